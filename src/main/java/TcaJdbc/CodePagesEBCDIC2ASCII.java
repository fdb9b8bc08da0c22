package TcaJdbc;

import java.nio.charset.Charset;

/**
 * EBCDIC to ASCII tables: entry n is the character of EBCDIC byte n. The tables are decoded from
 * the JDK's own EBCDIC charsets when the class loads. Where the JDK has no charset of that
 * number the nearest one is used: 859 (Turkey) IBM1026, 1160 (Thai) IBM838, 850 and 1252
 * (Latin-1) IBM500; 8888 and 8000 have no public code page and are identity tables.
 */
public class CodePagesEBCDIC2ASCII
{
  public static char[] cp500  = Decode("IBM500");
  public static char[] cp037  = Decode("IBM037");
  public static char[] cp273  = Decode("IBM273");
  public static char[] cp277  = Decode("IBM277");
  public static char[] cp278  = Decode("IBM278");
  public static char[] cp280  = Decode("IBM280");
  public static char[] cp284  = Decode("IBM284");
  public static char[] cp285  = Decode("IBM285");
  public static char[] cp297  = Decode("IBM297");
  public static char[] cp850  = Decode("IBM500");
  public static char[] cp859  = Decode("IBM1026");
  public static char[] cp870  = Decode("IBM870");
  public static char[] cp875  = Decode("IBM875");
  public static char[] cp420  = Decode("IBM420");
  public static char[] cp424  = Decode("IBM424");
  public static char[] cp1160 = Decode("IBM838");
  public static char[] cp1252 = Decode("IBM500");
  public static char[] cp8888 = Decode(null);
  public static char[] cp8000 = Decode(null);

  /**
   * Decodes the bytes 0-255 one by one; null gives the identity table.
   */
  static char[] Decode(String szCharset)
  {
    char[] cTable = new char[256];
    for (int i = 0; i < 256; i++)
    {
      cTable[i] = (szCharset == null) ? (char)i
                : new String(new byte[] {(byte)i}, Charset.forName(szCharset)).charAt(0);
    }
    return cTable;
  }
}
