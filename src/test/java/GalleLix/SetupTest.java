package GalleLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The console setup run as the README starts it, on configuration folders made by the tests.
 */
public class SetupTest
{
  @Rule
  public TemporaryFolder m_Folder = new TemporaryFolder();

  /**
   * An empty folder gets the default slot; a changed value is saved and shown on the next start.
   */
  @Test
  public void SavedValueComesBackOnTheNextStart() throws Exception
  {
    File Home = m_Folder.getRoot();
    SetupSession Session = new SetupSession(Home);
    String szOut = Session.Type("", "1", "2", "host.example", "4", "9");
    assertTrue(szOut, szOut.contains("Host address (host.example)"));
    assertTrue(szOut, szOut.contains("Changes saved."));
    assertEquals(1, Session.ExitCode());
    assertTrue(new File(Home, "tcaccess.cfg").isFile());
    assertTrue(new File(Home, "tcajdbc.slc").isFile());
    assertTrue(new File(Home, "tcajdbc.ini").isFile());

    Session = new SetupSession(Home);
    szOut = Session.Type("", "1");
    assertTrue(szOut, szOut.contains("Host address (host.example)"));
  }

  /**
   * The right password (any letter case) gives the full menu; with the logon switched off
   * there is no prompt, /f asks all the same; /t:F writes errors to tcasetup.log, no /t does not.
   */
  @Test
  public void LogonPasswordForceAndTrace() throws Exception
  {
    File Home = m_Folder.getRoot();
    Write(Home, "tcaccess.cfg", "bUseAdminLogon=true\nszAdminPassword=secret\n");
    Write(Home, "bad.slc", "sTimeOut=x\n");
    SetupSession Session = new SetupSession(Home);
    assertTrue(Session.Output(), Session.Output().contains("Please enter administrator password"));
    String szOut = Session.Type("Secret");
    assertTrue(szOut, szOut.contains("Running setup WITH administrator rights."));
    assertTrue(szOut, szOut.contains("1. Host connection") && szOut.contains("10. Exit without save"));
    Session.Type("10", "y");
    assertEquals(1, Session.ExitCode());
    assertFalse(new File(Home, "tcasetup.log").exists());

    Write(Home, "tcaccess.cfg", "bUseAdminLogon=false\nszAdminPassword=secret\n");
    Session = new SetupSession(Home);
    szOut = Session.Output();
    assertFalse(szOut, szOut.contains("administrator password"));
    assertTrue(szOut, szOut.contains("Running setup WITH administrator rights."));
    Session.Type("10", "y");

    Session = new SetupSession(Home, "/f", "/t:F");
    assertTrue(Session.Output(), Session.Output().contains("Please enter administrator password"));
    szOut = Session.Type("secret", "10", "y");
    assertTrue(szOut, szOut.contains("Running setup WITH administrator rights."));
    assertTrue(Read(Home, "tcasetup.log").contains("Error reading bad.slc"));
  }

  /**
   * Several slot files are listed; a letter and a number out of range ask again; the chosen
   * one is loaded and its data source gets an ini section with the default entries.
   */
  @Test
  public void SlotListAsksAgainAndUsesTheChosenSlot() throws Exception
  {
    File Home = m_Folder.getRoot();
    Write(Home, "tcaccess.cfg", "bUseAdminLogon=false\n");
    Write(Home, "a.slc", "");
    Write(Home, "b.slc", "szTcpIpHostName=bhost\n");
    Write(Home, "c.slc", "");
    SetupSession Session = new SetupSession(Home);
    Matcher Slot = Pattern.compile("(\\d) : b\\.slc").matcher(Session.Output());
    assertTrue(Session.Output(), Slot.find());
    String szOut = Session.Type("x", "");
    assertTrue(szOut, szOut.contains("Input is NOT a number.") && szOut.contains(" : c.slc"));
    szOut = Session.Type("4", "");
    assertTrue(szOut, szOut.contains("NOT within valid range (1 - 3).") && szOut.contains(" : c.slc"));
    szOut = Session.Type(Slot.group(1), "1");
    assertTrue(szOut, szOut.contains("Configuring slot configuration 'b.slc'."));
    assertTrue(szOut, szOut.contains("Host address (bhost)"));
    Session.Type("4", "9");
    String szIni = Read(Home, "tcajdbc.ini");
    assertTrue(szIni, szIni.contains("[b]") && szIni.contains("DataBaseType=SQL"));
  }

  /**
   * The socket port rejects a letter and a negative number; port, start transaction and
   * the SSL switch are saved and shown on the next start.
   */
  @Test
  public void HostConnectionSocketSettings() throws Exception
  {
    File Home = m_Folder.getRoot();
    SetupSession Session = new SetupSession(Home);
    String szOut = Session.Type("", "1", "1", "1", "1", "abc", "");
    assertTrue(szOut, szOut.contains("TCP/IP Socket menu:") && szOut.contains("Input is NOT a number."));
    szOut = Session.Type("1", "-5", "");
    assertTrue(szOut, szOut.contains("Input is NOT a valid port."));
    Session.Type("1", "4711", "2", "TRX1", "3", "3", "3", "4", "9");

    Session = new SetupSession(Home);
    szOut = Session.Type("", "1");
    assertTrue(szOut, szOut.contains("Type of connection (TCP/IP Socket)") && szOut.contains("Use SSL (true)"));
    szOut = Session.Type("1", "1");
    assertTrue(szOut, szOut.contains("Port (4711)") && szOut.contains("Start transaction (TRX1)"));
  }

  /**
   * TELNET 3270 values; a packet size past the short field is rejected, 32767 is kept;
   * deleting the logon sequence keeps the logoff sequence.
   */
  @Test
  public void TelnetSettingsAndSequences() throws Exception
  {
    File Home = m_Folder.getRoot();
    SetupSession Session = new SetupSession(Home);
    Session.Type("", "1", "1", "2", "1", "2323", "2", "LU01");
    String szOut = Session.Type("3", "32768", "");
    assertTrue(szOut, szOut.contains("Input is NOT a valid size."));
    Session.Type("3", "32767", "4", "1024", "5", "1", "LOGON1", "3", "6", "1", "BYE", "3");
    szOut = Session.Type("5", "2");
    assertTrue(szOut, szOut.contains("Current logon sequence: \n''"));
    Session.Type("4", "9");
    assertTrue(Read(Home, "tcajdbc.slc").contains("szAlp=[E]BYE[E]\n"));

    Session = new SetupSession(Home);
    szOut = Session.Type("", "1");
    assertTrue(szOut, szOut.contains("Type of connection (TCP/IP TELNET 3270)"));
    szOut = Session.Type("1", "2");
    assertTrue(szOut, szOut.contains("Port (2323)") && szOut.contains("LU name (LU01)"));
    assertTrue(szOut, szOut.contains("inbound (32767)") && szOut.contains("outbound (1024)"));
    assertTrue(szOut, szOut.contains("5. Logon sequence\n") && szOut.contains("6. Logoff sequence *"));
    szOut = Session.Type("6");
    assertTrue(szOut, szOut.contains("Current logoff sequence: \n'BYE'"));
  }

  /**
   * A letter at the General prompt shows the General menu again; a timeout past the short
   * field is rejected; the switches and the code page numbers are saved and shown again.
   */
  @Test
  public void GeneralMenuAndCodePages() throws Exception
  {
    File Home = m_Folder.getRoot();
    SetupSession Session = new SetupSession(Home);
    Session.Type("", "2");
    String szOut = Session.Type("x", "");
    assertTrue(szOut, szOut.contains("General menu:") && !szOut.contains("Host connection menu:"));
    szOut = Session.Type("1", "32768", "");
    assertTrue(szOut, szOut.contains("Input is NOT a valid timeout."));
    szOut = Session.Type("1", "32767", "2", "3", "4", "5", "0", "");
    assertTrue(szOut, szOut.contains("Input is NOT a valid codepage."));
    szOut = Session.Type("3");
    assertTrue(szOut, szOut.contains("The actual codepage is 273"));
    Session.Type("27", "6", "19", "28", "2", "7", "8", "9");
    assertTrue(Read(Home, "tcajdbc.slc").contains("sCodePageAscii2Ebcdic=1141"));

    Session = new SetupSession(Home);
    szOut = Session.Type("", "2");
    assertTrue(szOut, szOut.contains("Timeout (32767 sec.)") && szOut.contains("statistics to host (true)"));
    assertTrue(szOut, szOut.contains("Redundancy Check (true)") && szOut.contains("data transfer (true)"));
    assertTrue(szOut, szOut.contains("EBCDIC to ASSCII (273)") && szOut.contains("ASSCII to EBCDIC (1141)"));
    assertTrue(szOut, szOut.contains("MBCS feature (true)"));
  }

  /**
   * Every logon entry and the seven catalog table names are saved and shown again.
   */
  @Test
  public void LogonAndSqlSettings() throws Exception
  {
    File Home = m_Folder.getRoot();
    SetupSession Session = new SetupSession(Home);
    Session.Type("", "3", "1", "usr1", "2", "pw1", "3", "4", "5", "6", "7", "8", "4");
    for (int i = 1; i <= 7; i++) Session.Type("" + i, "T" + i);
    Session.Type("8", "9");
    assertTrue(Read(Home, "tcajdbc.slc").contains("szDefaultPassword=pw1\n"));

    Session = new SetupSession(Home);
    String szOut = Session.Type("", "3");
    assertTrue(szOut, szOut.contains("User ID (usr1)") && szOut.contains("logon dialog (false)"));
    assertTrue(szOut, szOut.contains("uppercase (true)") && szOut.contains("password changing (true)"));
    assertTrue(szOut, szOut.contains("logon name (true)") && szOut.contains("as SQLID (true)"));
    szOut = Session.Type("8", "4");
    for (int i = 1; i <= 7; i++) assertTrue(szOut, szOut.contains(i + ". ") && szOut.contains("(T" + i + ")"));
  }

  /**
   * A wrong password: the reduced menu reaches JDBC, Licence and Global; Save
   * stays in the menu, Exit leaves; the values (language "U" for English (USA)) are in the ini
   * and shown again.
   */
  @Test
  public void WrongPasswordReducedMenuJdbcLicenceGlobal() throws Exception
  {
    File Home = m_Folder.getRoot();
    Write(Home, "tcaccess.cfg", "bUseAdminLogon=true\nszAdminPassword=secret\n");
    SetupSession Session = new SetupSession(Home);
    String szOut = Session.Type("wrong", "");
    assertTrue(szOut, szOut.contains("WITOUT administrator rights") && szOut.contains("1. JDBC"));
    assertTrue(szOut, szOut.contains("6. Exit without save") && !szOut.contains("Host connection"));
    Session.Type("1", "1", "2", "4", "2", "3", "4", "5", "6");
    Session.Type("2", "1", "AK1", "2", "FC1", "3", "Cust", "4", "2030-12-31", "5");
    String szDir = new File(Home, "trace").getPath();
    Session.Type("3", "1", "2", "3", "6", "3", szDir, "4", "5");
    szOut = Session.Type("4");
    assertTrue(szOut, szOut.contains("Changes saved.") && szOut.contains("1. JDBC"));
    Session.Type("6");
    assertEquals(1, Session.ExitCode());
    String szIni = Read(Home, "tcajdbc.ini");
    assertTrue(szIni, szIni.startsWith("Trace=F\n") && szIni.contains("[tcajdbc]\nTrace=F\n"));
    assertTrue(szIni, szIni.contains("Language=U\n") && szIni.contains("DataBaseType=DB2\n"));
    assertTrue(szIni, szIni.contains("SupportsTransactions=N\n") && szIni.contains("UseCreatorAsPrefix=Y\n"));
    assertTrue(szIni, szIni.contains("FixedFieldSize=Y\n") && szIni.contains("ExpirationDate=2030-12-31\n"));

    Session = new SetupSession(Home);
    szOut = Session.Type("wrong", "", "1");
    assertTrue(szOut, szOut.contains("Host data base (DB2)") && szOut.contains("transactions (false)"));
    assertTrue(szOut, szOut.contains("table name (true)") && szOut.contains("Fixed field size (true)"));
    assertTrue(szOut, szOut.contains("connection trace (true)"));
    szOut = Session.Type("6", "2");
    assertTrue(szOut, szOut.contains("Key (AK1)") && szOut.contains("Code (FC1)") && szOut.contains("Customer (Cust)"));
    assertTrue(szOut, szOut.contains("Expiration date (2030-12-31)"));
    szOut = Session.Type("5", "3");
    assertTrue(szOut, szOut.contains("communication (true)") && szOut.contains("Language (English (USA))"));
    assertTrue(szOut, szOut.contains("trace files (" + szDir + ")") && szOut.contains("driver trace (true)"));
  }

  /**
   * Save stays in the main menu; exit without save asks, "n" goes back, "y" ends and leaves
   * the files as they were.
   */
  @Test
  public void SaveThenExitWithoutSaveKeepsFiles() throws Exception
  {
    File Home = m_Folder.getRoot();
    SetupSession Session = new SetupSession(Home);
    String szOut = Session.Type("", "1", "2", "hostA", "4", "8");
    assertTrue(szOut, szOut.contains("Changes saved.") && szOut.endsWith("(1 - 10): "));
    String szFiles = Read(Home, "tcaccess.cfg") + Read(Home, "tcajdbc.slc") + Read(Home, "tcajdbc.ini");
    szOut = Session.Type("1", "2", "hostB", "4", "10", "n");
    assertTrue(szOut, szOut.contains("Are you sure (y/n)?") && szOut.endsWith("(1 - 10): "));
    Session.Type("10", "y");
    assertEquals(1, Session.ExitCode());
    assertTrue(szFiles.contains("szTcpIpHostName=hostA\n"));
    assertEquals(szFiles, Read(Home, "tcaccess.cfg") + Read(Home, "tcajdbc.slc") + Read(Home, "tcajdbc.ini"));
  }

  /**
   * Saving fails: when the ini or the slot file cannot be written, "Changes saved." is not
   * claimed.
   */
  @Test
  public void FailedSaveIsNotReportedAsSaved() throws Exception
  {
    File Home = m_Folder.newFolder();
    new File(Home, "tcajdbc.ini").mkdir();
    String szOut = new SetupSession(Home).Type("", "9");
    assertTrue(szOut, szOut.contains("Error writing ini file. Changes not saved!"));
    assertFalse(szOut, szOut.contains("Changes saved."));

    Home = m_Folder.newFolder();
    Write(Home, "tcaccess.cfg", "bUseAdminLogon=false\n");
    new File(Home, "tcajdbc.slc").mkdir();
    szOut = new SetupSession(Home).Type("9");
    assertTrue(szOut, szOut.contains("Error writing configuration files. Changes not saved!"));
    assertFalse(szOut, szOut.contains("Changes saved."));
  }

  static void Write(File Home, String szName, String szText) throws Exception
  {
    Files.write(new File(Home, szName).toPath(), szText.getBytes());
  }

  static String Read(File Home, String szName) throws Exception
  {
    return new String(Files.readAllBytes(new File(Home, szName).toPath()));
  }
}
