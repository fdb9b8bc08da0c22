package TcaJdbc;

/**
 * ASCII to EBCDIC tables: entry n is the EBCDIC byte of character n, the inverse of the table of
 * the same name in CodePagesEBCDIC2ASCII. A character the code page lacks maps to the EBCDIC
 * substitute 0x3F.
 */
public class CodePagesASCII2EBCDIC
{
  public static char[] cp500  = Invert(CodePagesEBCDIC2ASCII.cp500);
  public static char[] cp037  = Invert(CodePagesEBCDIC2ASCII.cp037);
  public static char[] cp273  = Invert(CodePagesEBCDIC2ASCII.cp273);
  public static char[] cp277  = Invert(CodePagesEBCDIC2ASCII.cp277);
  public static char[] cp278  = Invert(CodePagesEBCDIC2ASCII.cp278);
  public static char[] cp280  = Invert(CodePagesEBCDIC2ASCII.cp280);
  public static char[] cp284  = Invert(CodePagesEBCDIC2ASCII.cp284);
  public static char[] cp285  = Invert(CodePagesEBCDIC2ASCII.cp285);
  public static char[] cp297  = Invert(CodePagesEBCDIC2ASCII.cp297);
  public static char[] cp850  = Invert(CodePagesEBCDIC2ASCII.cp850);
  public static char[] cp859  = Invert(CodePagesEBCDIC2ASCII.cp859);
  public static char[] cp870  = Invert(CodePagesEBCDIC2ASCII.cp870);
  public static char[] cp875  = Invert(CodePagesEBCDIC2ASCII.cp875);
  public static char[] cp420  = Invert(CodePagesEBCDIC2ASCII.cp420);
  public static char[] cp424  = Invert(CodePagesEBCDIC2ASCII.cp424);
  public static char[] cp1160 = Invert(CodePagesEBCDIC2ASCII.cp1160);
  public static char[] cp1252 = Invert(CodePagesEBCDIC2ASCII.cp1252);
  public static char[] cp8888 = Invert(CodePagesEBCDIC2ASCII.cp8888);
  public static char[] cp8000 = Invert(CodePagesEBCDIC2ASCII.cp8000);

  static char[] Invert(char[] cEbcdic2Ascii)
  {
    char[] cTable = new char[256];
    java.util.Arrays.fill(cTable, (char)0x3F);
    // Downwards, so the lowest EBCDIC byte wins where two bytes give the same character.
    for (int i = 255; i >= 0; i--)
    {
      if (cEbcdic2Ascii[i] < 256) cTable[cEbcdic2Ascii[i]] = (char)i;
    }
    return cTable;
  }
}
