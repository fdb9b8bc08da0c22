package TcaJdbc;

import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * Gives access to the ini entries of one data source, chosen by SetDataSourceName. A Get of a
 * missing entry returns its default. Switches are stored as "Y" or "N".
 */
public class IniChecker
{
  IniLoader m_IniLoader;
  /**
   * The trace flag given with /t:; "N" writes no trace.
   */
  String    m_szTraceFlag;
  /**
   * The entries of the selected data source; empty until one is selected.
   */
  LinkedHashMap<String, String> m_Section = new LinkedHashMap<String, String>();

  IniChecker(IniLoader Loader, String szTraceFlag)
  {
    m_IniLoader   = Loader;
    m_szTraceFlag = szTraceFlag;
  }

  /**
   * Selects the section of this data source; a new one is created empty.
   */
  public void SetDataSourceName(String szDataSourceName)
  {
    m_Section = m_IniLoader.GetSection(szDataSourceName);
  }

  /**
   * Writes the whole ini file, global part included.
   * @return false on an I/O error.
   */
  public boolean SaveIni()
  {
    return m_IniLoader.SaveIni();
  }

  String Get(String szKey, String szDefault)
  {
    String szValue = m_Section.get(szKey);
    return (szValue != null) ? szValue : szDefault;
  }

  boolean GetSwitch(String szKey, boolean bDefault)
  {
    return Get(szKey, bDefault ? "Y" : "N").equalsIgnoreCase("Y");
  }

  void PutSwitch(String szKey, boolean bValue)
  {
    m_Section.put(szKey, bValue ? "Y" : "N");
  }

  /** The connection trace: "N" off, "F", "C" or "B" on. */
  public String  GetTrace()                  { return Get("Trace", "N"); }
  public void    PutTrace(String sz)         { m_Section.put("Trace", sz); }
  public String  GetLogDir()                 { return Get("LogDir", ""); }
  public void    PutLogDir(String sz)        { m_Section.put("LogDir", sz); }
  /** D, E (UK), U (USA), F or I. */
  public String  GetLanguage()               { return Get("Language", "E"); }
  public void    PutLanguage(String sz)      { m_Section.put("Language", sz); }
  public String  GetSupportsTransactions()   { return Get("SupportsTransactions", "Y"); }
  public void    PutSupportsTransactions(String sz) { m_Section.put("SupportsTransactions", sz); }
  public String  GetUseCreatorAsPrefix()     { return Get("UseCreatorAsPrefix", "N"); }
  public void    PutUseCreatorAsPrefix(String sz) { m_Section.put("UseCreatorAsPrefix", sz); }
  public boolean GetFixedFieldSize()         { return GetSwitch("FixedFieldSize", false); }
  public void    PutFixedFieldSize(boolean b) { PutSwitch("FixedFieldSize", b); }
  /** "SQL", "DB2" or "SQLDS". */
  public String  GetDataBaseType()           { return Get("DataBaseType", "SQL"); }
  public void    PutDataBaseType(String sz)  { m_Section.put("DataBaseType", sz); }
  public boolean GetUseridAsSqlid()          { return GetSwitch("UseridAsSqlid", false); }
  public void    PutUseridAsSqlid(boolean b) { PutSwitch("UseridAsSqlid", b); }
  public boolean GetUseMbcs()                { return GetSwitch("UseMbcs", false); }
  public void    PutUseMbcs(boolean b)       { PutSwitch("UseMbcs", b); }
  public boolean GetUseIndexInformation()    { return GetSwitch("UseIndexInformation", true); }
  public void    PutUseIndexInformation(boolean b) { PutSwitch("UseIndexInformation", b); }
  public String  GetActivationKey()          { return Get("ActivationKey", ""); }
  public void    PutActivationKey(String sz) { m_Section.put("ActivationKey", sz); }
  public String  GetFeatureCode()            { return Get("FeatureCode", ""); }
  public void    PutFeatureCode(String sz)   { m_Section.put("FeatureCode", sz); }
  public String  GetCustomer()               { return Get("Customer", ""); }
  public void    PutCustomer(String sz)      { m_Section.put("Customer", sz); }
  public String  GetExpirationDate()         { return Get("ExpirationDate", ""); }
  public void    PutExpirationDate(String sz) { m_Section.put("ExpirationDate", sz); }

  /**
   * Appends the text to the file while trace is on.
   */
  public void WriteTrace(String szFile, String szTrace)
  {
    if (m_szTraceFlag == null || m_szTraceFlag.equalsIgnoreCase("N") || szFile == null) return;
    try (FileWriter Writer = new FileWriter(szFile, true))
    {
      Writer.write(szTrace);
    }
    catch (IOException e)
    {
      // A trace that cannot be written is dropped.
    }
  }

  public void WriteTraceln(String szFile, String szTrace)
  {
    WriteTrace(szFile, szTrace + System.getProperty("line.separator"));
  }
}
