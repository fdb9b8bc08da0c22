package TcaJdbc;

/**
 * One configuration record. The fields bUseAdminLogon and szAdminPassword belong to the main
 * config (tcaccess.cfg); all other fields belong to the slot config (*.slc). The char arrays are
 * fixed in size and padded with '\0'; the first '\0' ends the text.
 */
public class CNF5
{
  // Main config
  public boolean bUseAdminLogon;
  /**
   * The logon dialog copies up to 20 characters into a new array of this length.
   */
  public char[]  szAdminPassword       = new char[21];

  // Slot config
  public boolean bBackgroundCommunication;
  public boolean bCRC;
  public boolean bLZW;
  public boolean bWriteStatistics;
  public boolean bShowLogonDialog;
  public boolean bUserPasswordUppercase;
  public boolean bHostPasswordChangeable;
  public boolean bUserPasswordWindows;
  public boolean bUseSsl;
  public boolean bTrace;

  /**
   * 'P' is the TCP/IP socket, 'Q' TELNET 3270.
   */
  public char    cComHandler;
  public int     nTcpIpHostPort;
  public int     nTelnetHostPort;

  public short   sTimeOut;
  public short   sDftInboundSize;
  public short   sDftOutboundSize;
  public short   sCodePageEbcdic2Ascii;
  public short   sCodePageAscii2Ebcdic;

  /**
   * The logon panel keeps the user id to 20 characters and the password to 8, plus the '\0'.
   */
  public char[]  szDefaultUserId       = new char[21];
  public char[]  szDefaultPassword     = new char[9];
  /**
   * Host name, start transaction and LU name are copied from the panels without a bound, and the
   * console reads at most 2000 bytes a line, so these take a whole console line.
   */
  public char[]  szTcpIpHostName       = new char[2000];
  public char[]  szComHandlerName      = new char[32];
  public char[]  szStartTransaction    = new char[2000];
  public char[]  szLuName              = new char[2000];
  /**
   * The logon sequence and the logoff sequence, each closed by "[E]".
   */
  public char[]  szAlp                 = new char[4096];

  public char[]  szDB2Systables        = new char[64];
  public char[]  szDB2Syscolumns       = new char[64];
  public char[]  szDB2Sysindexes       = new char[64];
  public char[]  szDB2Syskeys          = new char[64];
  public char[]  szSQLDSSyscatalog     = new char[64];
  public char[]  szSQLDSSyscolumns     = new char[64];
  public char[]  szSQLDSSysindexes     = new char[64];

  /**
   * Entries 0-255 map EBCDIC to ASCII, entries 256-511 map ASCII to EBCDIC.
   */
  public char[]  trans_tables          = new char[512];
}
