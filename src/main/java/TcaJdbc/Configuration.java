package TcaJdbc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Properties;

/**
 * Reads and writes the configuration files in the config directory: the main config
 * (tcaccess.cfg: admin logon switch and admin password) and one slot config (*.slc: every other
 * field of CNF5). Both are java.util.Properties text files with one key per CNF5 field; a char
 * array is stored as its text without the trailing '\0' padding.
 */
public class Configuration
{
  /**
   * The full path of the config directory.
   */
  public String m_szConfigDir;

  String     m_szMainConfigName;
  String     m_szSlotConfigName;
  String     m_szTraceFile;
  IniChecker m_IniChecker;
  /**
   * False when only the main config is read and written (the logon check).
   */
  boolean    m_bSlotConfig;
  /**
   * The main config as read, with the defaults where no file exists yet.
   */
  CNF5       m_MainCnf;
  /**
   * The record of both files, the default record, or null.
   */
  CNF5       m_Cnf;

  /**
   * These fields go to the main config, all others to the slot config.
   */
  static final String MAIN_FIELDS = " bUseAdminLogon szAdminPassword ";

  /**
   * @param szConfigDir      the config directory, null for "user.home"
   * @param IniChecker       used to write error traces
   * @param szTraceFile      the trace file
   * @param szSlotConfigName the slot config file name, null for "tcajdbc.slc"
   * @param szMainConfigName the main config file name, null for "tcaccess.cfg"
   * @param bSlotConfig      false reads only the main config
   */
  public Configuration(String szConfigDir, IniChecker IniChecker, String szTraceFile,
                       String szSlotConfigName, String szMainConfigName, boolean bSlotConfig)
  {
    m_szConfigDir      = (szConfigDir != null) ? szConfigDir : System.getProperty("user.home");
    m_szSlotConfigName = (szSlotConfigName != null) ? szSlotConfigName : "tcajdbc.slc";
    m_szMainConfigName = (szMainConfigName != null) ? szMainConfigName : "tcaccess.cfg";
    m_IniChecker       = IniChecker;
    m_szTraceFile      = szTraceFile;
    m_bSlotConfig      = bSlotConfig;

    m_MainCnf = CreateDefaults();
    boolean bMainRead = ReadFile(m_szMainConfigName, m_MainCnf);
    if (m_bSlotConfig && bMainRead)
    {
      CNF5 Cnf = SetMainFields(CreateDefaults(), m_MainCnf);
      if (ReadFile(m_szSlotConfigName, Cnf))
      {
        m_Cnf = Cnf;
      }
    }
  }

  /**
   * @return the main config, with the defaults where no file exists yet; never null.
   */
  public CNF5 GetMainConfig()
  {
    return m_MainCnf;
  }

  /**
   * @return the record loaded from both files or set by SetConfigDefaults, else null.
   */
  public CNF5 GetConfig()
  {
    return m_Cnf;
  }

  /**
   * Builds the default record, keeping the main config as read, and returns it.
   */
  public CNF5 SetConfigDefaults()
  {
    m_Cnf = SetMainFields(CreateDefaults(), m_MainCnf);
    return m_Cnf;
  }

  /**
   * Writes the main config and, unless only the main config was asked for, the slot config.
   * @return false on an I/O error.
   */
  public boolean SetConfig(CNF5 Cnf)
  {
    try
    {
      WriteFile(m_szMainConfigName, Cnf, true);
      if (m_bSlotConfig)
      {
        WriteFile(m_szSlotConfigName, Cnf, false);
      }
    }
    catch (IOException e)
    {
      WriteTraceln("Error writing configuration: " + e);
      return false;
    }
    m_Cnf = Cnf;
    SetMainFields(m_MainCnf, Cnf);
    return true;
  }

  /**
   * The default record: values every panel accepts as they are.
   */
  static CNF5 CreateDefaults()
  {
    CNF5 Cnf = new CNF5();
    Cnf.bUseAdminLogon          = true;
    Cnf.bShowLogonDialog        = true;
    Cnf.cComHandler             = 'P';
    Cnf.nTcpIpHostPort          = 3000;
    Cnf.nTelnetHostPort         = 23;
    Cnf.sTimeOut                = 60;
    Cnf.sDftInboundSize         = 4096;
    Cnf.sDftOutboundSize        = 4096;
    Cnf.sCodePageEbcdic2Ascii   = 500;
    Cnf.sCodePageAscii2Ebcdic   = 500;
    System.arraycopy(CodePagesEBCDIC2ASCII.cp500, 0, Cnf.trans_tables, 0, 256);
    System.arraycopy(CodePagesASCII2EBCDIC.cp500, 0, Cnf.trans_tables, 256, 256);
    PutText(Cnf.szTcpIpHostName, "localhost");
    PutText(Cnf.szComHandlerName, "TCP/IP Socket");
    PutText(Cnf.szAlp, "[E][E]");
    PutText(Cnf.szDB2Systables, "SYSIBM.SYSTABLES");
    PutText(Cnf.szDB2Syscolumns, "SYSIBM.SYSCOLUMNS");
    PutText(Cnf.szDB2Sysindexes, "SYSIBM.SYSINDEXES");
    PutText(Cnf.szDB2Syskeys, "SYSIBM.SYSKEYS");
    PutText(Cnf.szSQLDSSyscatalog, "SYSTEM.SYSCATALOG");
    PutText(Cnf.szSQLDSSyscolumns, "SYSTEM.SYSCOLUMNS");
    PutText(Cnf.szSQLDSSysindexes, "SYSTEM.SYSINDEXES");
    return Cnf;
  }

  static void PutText(char[] cTarget, String szText)
  {
    szText.getChars(0, Math.min(szText.length(), cTarget.length), cTarget, 0);
  }

  static CNF5 SetMainFields(CNF5 Target, CNF5 Source)
  {
    Target.bUseAdminLogon  = Source.bUseAdminLogon;
    Target.szAdminPassword = Source.szAdminPassword.clone();
    return Target;
  }

  /**
   * Reads every key of the file into the field of the same name.
   * @return false when the file could not be read.
   */
  boolean ReadFile(String szFileName, CNF5 Cnf)
  {
    File ConfigFile = new File(m_szConfigDir, szFileName);
    if (!ConfigFile.isFile()) return false;
    Properties Props = new Properties();
    try (InputStream In = new FileInputStream(ConfigFile))
    {
      Props.load(In);
      for (Field F : CNF5.class.getFields())
      {
        String szValue = Props.getProperty(F.getName());
        if (szValue == null) continue;
        Class<?> Type = F.getType();
        if (Type == boolean.class)   F.setBoolean(Cnf, Boolean.parseBoolean(szValue));
        else if (Type == char.class) F.setChar(Cnf, szValue.length() > 0 ? szValue.charAt(0) : '\0');
        else if (Type == int.class)  F.setInt(Cnf, Integer.parseInt(szValue));
        else if (Type == short.class) F.setShort(Cnf, Short.parseShort(szValue));
        else
        {
          char[] cField = new char[((char[])F.get(Cnf)).length];
          PutText(cField, szValue);
          F.set(Cnf, cField);
        }
      }
    }
    catch (IOException | IllegalAccessException | NumberFormatException e)
    {
      WriteTraceln("Error reading " + szFileName + ": " + e);
      return false;
    }
    return true;
  }

  /**
   * Writes the main config fields (bMain) or the slot config fields.
   */
  void WriteFile(String szFileName, CNF5 Cnf, boolean bMain) throws IOException
  {
    Properties Props = new Properties();
    try
    {
      for (Field F : CNF5.class.getFields())
      {
        if (MAIN_FIELDS.contains(" " + F.getName() + " ") != bMain) continue;
        Object Value = F.get(Cnf);
        String szValue;
        if (Value instanceof char[])
        {
          char[] cValue = (char[])Value;
          int nLength = cValue.length;
          while (nLength > 0 && cValue[nLength - 1] == '\0') nLength--;
          szValue = new String(cValue, 0, nLength);
        }
        else
        {
          szValue = String.valueOf(Value);
        }
        Props.setProperty(F.getName(), szValue);
      }
    }
    catch (IllegalAccessException e)
    {
      throw new IOException(e);
    }
    try (OutputStream Out = new FileOutputStream(new File(m_szConfigDir, szFileName)))
    {
      Props.store(Out, bMain ? "main config" : "slot config");
    }
  }

  void WriteTraceln(String szTrace)
  {
    if (m_IniChecker != null)
    {
      m_IniChecker.WriteTraceln(m_szTraceFile, szTrace);
    }
  }
}
