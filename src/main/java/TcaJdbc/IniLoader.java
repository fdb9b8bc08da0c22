package TcaJdbc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads and saves the ini file tcajdbc.ini in the config directory ("user.home"). The entries
 * before the first [section] are the global part; each [section] holds the entries of one data
 * source and is handled through an IniChecker.
 */
public class IniLoader
{
  /**
   * The full path of the ini file.
   */
  String m_szIniFile;
  LinkedHashMap<String, String> m_Global = new LinkedHashMap<String, String>();
  LinkedHashMap<String, LinkedHashMap<String, String>> m_Sections = new LinkedHashMap<String, LinkedHashMap<String, String>>();

  /**
   * @param szIniFile   the ini file, null for tcajdbc.ini in "user.home"
   * @param szTraceFlag the trace flag given with /t: ("N" = off)
   * @param bReadIni    true reads the entries of an existing ini file
   */
  public IniLoader(String szIniFile, String szTraceFlag, boolean bReadIni)
  {
    m_szIniFile = (szIniFile != null) ? szIniFile : new File(System.getProperty("user.home"), "tcajdbc.ini").getPath();
    if (bReadIni)
    {
      ReadIni();
    }
  }

  /**
   * Hands out the checker for the data source sections.
   * @param szDataSourceName the data source to select, or null to select it later
   */
  public IniChecker GetIniChecker(String szDataSourceName, String szTraceFlag, String szLogFile)
  {
    IniChecker Checker = new IniChecker(this, szTraceFlag);
    if (szDataSourceName != null)
    {
      Checker.SetDataSourceName(szDataSourceName);
    }
    return Checker;
  }

  /**
   * @return the driver trace flag of the global part, "N" = off.
   */
  public String GetTrace()
  {
    String szTrace = m_Global.get("Trace");
    return (szTrace != null) ? szTrace : "N";
  }

  public void PutTrace(String szTrace)
  {
    m_Global.put("Trace", szTrace);
  }

  void ReadIni()
  {
    File IniFile = new File(m_szIniFile);
    if (!IniFile.isFile()) return;
    try (BufferedReader Reader = new BufferedReader(new FileReader(IniFile)))
    {
      Map<String, String> Section = m_Global;
      String szLine;
      while ((szLine = Reader.readLine()) != null)
      {
        szLine = szLine.trim();
        int nIndex = szLine.indexOf('=');
        if (szLine.startsWith("[") && szLine.endsWith("]"))
        {
          Section = GetSection(szLine.substring(1, szLine.length() - 1).trim());
        }
        else if (nIndex > 0 && !szLine.startsWith(";"))
        {
          Section.put(szLine.substring(0, nIndex).trim(), szLine.substring(nIndex + 1).trim());
        }
      }
    }
    catch (IOException e)
    {
      // An unreadable ini counts as empty; every entry then has its default.
    }
  }

  LinkedHashMap<String, String> GetSection(String szDataSourceName)
  {
    LinkedHashMap<String, String> Section = m_Sections.get(szDataSourceName);
    if (Section == null)
    {
      Section = new LinkedHashMap<String, String>();
      m_Sections.put(szDataSourceName, Section);
    }
    return Section;
  }

  /**
   * Writes the whole ini: the global part, then every data source section.
   * @return false on an I/O error.
   */
  boolean SaveIni()
  {
    try (PrintWriter Writer = new PrintWriter(new FileWriter(m_szIniFile)))
    {
      WriteEntries(Writer, m_Global);
      for (Map.Entry<String, LinkedHashMap<String, String>> Section : m_Sections.entrySet())
      {
        Writer.println();
        Writer.println("[" + Section.getKey() + "]");
        WriteEntries(Writer, Section.getValue());
      }
      return !Writer.checkError();
    }
    catch (IOException e)
    {
      return false;
    }
  }

  static void WriteEntries(PrintWriter Writer, Map<String, String> Entries)
  {
    for (Map.Entry<String, String> Entry : Entries.entrySet())
    {
      Writer.println(Entry.getKey() + "=" + Entry.getValue());
    }
  }
}
