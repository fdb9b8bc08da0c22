package GalleLix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import TcaJdbc.CodePagesASCII2EBCDIC;
import TcaJdbc.CodePagesEBCDIC2ASCII;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The window program as Config joins it, on configuration folders made by the tests.
 */
public class ConfigTest
{
  static final String TITLE = "Configuration utility - ";

  @Rule
  public TemporaryFolder m_Folder = new TemporaryFolder();

  @After
  public void CloseWindows() throws Exception
  {
    ConfigHarness.DisposeAll();
  }

  /**
   * An empty folder: the logon dialog, then the window with its seven reiters; Save writes the
   * three files and the title loses its mark.
   */
  @Test
  public void StartsOnEmptyFolderAndSaves() throws Exception
  {
    File Home = m_Folder.getRoot();
    ConfigHarness.Start(Home);
    final Config Window = ConfigHarness.LogOn("");
    assertEquals(7, Window.m_MultiPanel.m_ReiterPanel.m_nReiters);
    assertTrue(Window.getTitle(), Window.getTitle().endsWith("tcajdbc.slc *"));
    ConfigHarness.OnEdt(() -> { Window.SavePressed(); });
    assertTrue(Window.getTitle(), Window.getTitle().endsWith("tcajdbc.slc"));
    assertTrue(new File(Home, "tcaccess.cfg").isFile());
    assertTrue(new File(Home, "tcajdbc.slc").isFile());
    assertTrue(new File(Home, "tcajdbc.ini").isFile());
  }

  /**
   * A wrong password unlocks nothing; the right one (any case) unlocks the logon switch and
   * the new-password fields; OK is off while the two new passwords differ (Enter too); OK stores
   * the new password and the switch, and the next start asks no more.
   */
  @Test
  public void LogonUnlocksAndStoresNewPassword() throws Exception
  {
    File Home = m_Folder.getRoot();
    Write(Home, "tcaccess.cfg", "bUseAdminLogon=true", "szAdminPassword=secret");
    ConfigHarness.Start(Home);
    AdminLogonDialog Dialog = ConfigHarness.WaitFor(AdminLogonDialog.class);
    PasswordPanel Logon = Dialog.m_PasswordPanel;
    ChangePasswordPanel Change = Dialog.m_ChangePasswordPanel;
    Button OK = Dialog.m_ButtonBar.m_OKButton;
    ConfigHarness.Type(Logon.m_TextField, "secreT1");
    assertFalse(Logon.m_CheckBox.isEnabled());
    assertFalse(Change.m_TextFieldNewPassword.isEnabled());
    ConfigHarness.Key(Logon.m_TextField, KeyEvent.VK_BACK_SPACE);
    assertTrue(Logon.m_CheckBox.isEnabled());
    assertTrue(Change.m_TextFieldNewPassword.isEnabled() && Change.m_TextFieldConfirmPassword.isEnabled());
    ConfigHarness.Push(Logon.m_CheckBox);
    ConfigHarness.Reiter(Dialog.m_MultiPanel, 1);
    ConfigHarness.Type(Change.m_TextFieldNewPassword, "new1");
    ConfigHarness.Type(Change.m_TextFieldConfirmPassword, "new");
    assertFalse(OK.isEnabled());
    ConfigHarness.Key(Change.m_TextFieldConfirmPassword, KeyEvent.VK_ENTER);
    assertTrue(Dialog.isShowing());
    ConfigHarness.Type(Change.m_TextFieldConfirmPassword, "1");
    assertTrue(OK.isEnabled());
    ConfigHarness.Push(OK);
    assertTrue(ConfigHarness.WaitFor(Config.class).m_bAdminRights);
    Expect(Props(Home, "tcaccess.cfg"), "szAdminPassword=new1", "bUseAdminLogon=false");

    ConfigHarness.DisposeAll();
    ConfigHarness.Start(Home);
    assertTrue(ConfigHarness.WaitFor(Config.class).m_bAdminRights);
  }

  /**
   * Without admin rights the Host, Common, Logon and SQL fields are disabled; JDBC, Licence
   * and Global stay open, as in the console's reduced menu.
   */
  @Test
  public void WrongPasswordLocksAdminFields() throws Exception
  {
    File Home = m_Folder.getRoot();
    Write(Home, "tcaccess.cfg", "bUseAdminLogon=true", "szAdminPassword=secret");
    ConfigHarness.Start(Home);
    Config Window = ConfigHarness.LogOn("wrong");
    assertFalse(Window.m_bAdminRights);
    Component[] Locked = { Window.m_HostPanel.m_ListBox, Window.m_HostPanel.m_TcpIpPanel.m_TextFieldHostAdr,
      Window.m_HostPanel.m_TelnetPanel.m_ButtonLogon, Window.m_CommonPanel.m_TextFieldTimeOut,
      Window.m_CommonPanel.m_ChoiceEbcdicAscii, Window.m_CommonPanel.m_CheckBoxMbcs,
      Window.m_LogonPanel.m_TextFieldLogonUsr, Window.m_LogonPanel.m_CheckBoxUseridAsSqlid,
      Window.m_SQLPanel.m_TextFieldDB2Tables };
    for (Component C : Locked) assertFalse(C.toString(), C.isEnabled());
    Component[] Open = { Window.m_JDBCPanel.m_CheckBoxDB2, Window.m_LicencePanel.m_TextFieldCustomer,
      Window.m_GlobalPanel.m_ChoiceLanguage };
    for (Component C : Open) assertTrue(C.toString(), C.isEnabled());
  }

  /**
   * Several slot files: the dialog lists them with the default slot picked; Enter on another
   * loads that one, and the title names it.
   */
  @Test
  public void SlotDialogPicksOneOfSeveral() throws Exception
  {
    File Home = m_Folder.getRoot();
    Write(Home, "tcaccess.cfg", "bUseAdminLogon=false");
    Write(Home, "a.slc", "szTcpIpHostName=alpha");
    Write(Home, "b.slc", "szTcpIpHostName=beta");
    Write(Home, "tcajdbc.slc", "szTcpIpHostName=gamma");
    ConfigHarness.Start(Home);
    final SlotConfigDialog Dialog = ConfigHarness.WaitFor(SlotConfigDialog.class);
    final List<String> Slots = Arrays.asList(Dialog.m_ListSlots.getItems());
    assertEquals(3, Slots.size());
    assertEquals("tcajdbc.slc", Dialog.m_ListSlots.getSelectedItem());
    ConfigHarness.OnEdt(() -> Dialog.m_ListSlots.select(Slots.indexOf("b.slc")));
    ConfigHarness.Key(Dialog.m_ListSlots, KeyEvent.VK_ENTER);
    Config Window = ConfigHarness.WaitFor(Config.class);
    assertEquals(TITLE + "b.slc", Window.getTitle());
    assertEquals("beta", Window.m_HostPanel.m_TcpIpPanel.m_TextFieldHostAdr.getText());
  }

  /**
   * A saved slot with start transaction and SSL starts without the change mark; a typed
   * character sets it, the Save button writes the value and takes it away.
   */
  @Test
  public void TitleMarksAnEditUntilSave() throws Exception
  {
    File Home = m_Folder.getRoot();
    Write(Home, "tcaccess.cfg", "bUseAdminLogon=false");
    Write(Home, "tcajdbc.slc", "szTcpIpHostName=host1", "szStartTransaction=CSTR", "bUseSsl=true");
    ConfigHarness.Start(Home);
    Config Window = ConfigHarness.WaitFor(Config.class);
    TCPIPPanel TcpIp = Window.m_HostPanel.m_TcpIpPanel;
    assertEquals("CSTR", TcpIp.m_TextFieldStartTrans.getText());
    assertTrue(TcpIp.m_CheckBoxSsl.getState());
    assertEquals(TITLE + "tcajdbc.slc", Window.getTitle());
    ConfigHarness.Type(TcpIp.m_TextFieldHostAdr, "x");
    assertEquals(TITLE + "tcajdbc.slc *", Window.getTitle());
    ConfigHarness.Push(Window.m_ButtonBar.m_SaveButton);
    assertEquals(TITLE + "tcajdbc.slc", Window.getTitle());
    Expect(Props(Home, "tcajdbc.slc"), "szTcpIpHostName=host1x");
  }

  /**
   * TCP/IP shows its sub panel, the list's Down key switches to TELNET; SSL is kept the same
   * on both; packet sizes are kept within 1000..8000; all comes back on a new start.
   */
  @Test
  public void HostTabSwitchesTcpIpAndTelnet() throws Exception
  {
    File Home = m_Folder.getRoot();
    ConfigHarness.Start(Home);
    final Config Window = ConfigHarness.LogOn("");
    HostPanel Host = Window.m_HostPanel;
    final TelnetPanel Telnet = Host.m_TelnetPanel;
    assertTrue(Host.m_TcpIpPanel.isVisible() && !Telnet.isVisible());
    ConfigHarness.Push(Host.m_TcpIpPanel.m_CheckBoxSsl);
    assertTrue(Telnet.m_CheckBoxSsl.getState());
    ConfigHarness.Key(Host.m_ListBox, KeyEvent.VK_DOWN);
    assertTrue(Telnet.isVisible() && !Host.m_TcpIpPanel.isVisible());
    ConfigHarness.OnEdt(() ->
    {
      Telnet.m_TextFieldHostAdr.setText("tn.host");
      Telnet.m_TextFieldLuName.setText("LU01");
      Telnet.m_TextFieldInbound.setText("");
      Telnet.m_TextFieldOutbound.setText("");
    });
    ConfigHarness.Type(Telnet.m_TextFieldInbound, "500");
    ConfigHarness.Type(Telnet.m_TextFieldOutbound, "80001");
    assertEquals("8000", Telnet.m_TextFieldOutbound.getText());
    ConfigHarness.OnEdt(() -> { Window.SavePressed(); });
    Expect(Props(Home, "tcajdbc.slc"), "cComHandler=Q", "szTcpIpHostName=tn.host", "szLuName=LU01",
      "bUseSsl=true", "sDftInboundSize=1000", "sDftOutboundSize=8000");

    ConfigHarness.DisposeAll();
    ConfigHarness.Start(Home);
    TelnetPanel Shown = ConfigHarness.LogOn("").m_HostPanel.m_TelnetPanel;
    assertTrue(Shown.isVisible());
    assertEquals("tn.host", Shown.m_TextFieldHostAdr.getText());
    assertEquals("1000", Shown.m_TextFieldInbound.getText());
    assertTrue(Shown.m_CheckBoxSsl.getState());
  }

  /**
   * Group.SetDistance: the widgets of a group whose frame is moved in (Telnet packet sizes, SQL
   * tables) keep the margin to the frame that a plain group has, on every side.
   */
  @Test
  public void MovedFramesKeepTheirWidgetsInside() throws Exception
  {
    ConfigHarness.Start(m_Folder.getRoot());
    Config Window = ConfigHarness.LogOn("");
    TelnetPanel Telnet = Window.m_HostPanel.m_TelnetPanel;
    int[] Plain = Margins(Telnet.m_GroupHostAdr);
    for (Group G : new Group[] { Telnet.m_GroupInbound, Telnet.m_GroupOutbound, Window.m_SQLPanel.m_GroupDB2Tables })
    {
      assertArrayEquals(G.m_szLabel, Plain, Margins(G));
    }
  }

  /**
   * Timeout kept within 1..20000; a code page copies its table, the euro sign patched in only
   * for 1140-1148 (0x5A for 1142/1143); MBCS locks both lists, also on a new start.
   */
  @Test
  public void CommonTabCopiesCodePagesAndMbcsLocksLists() throws Exception
  {
    File Home = m_Folder.getRoot();
    ConfigHarness.Start(Home);
    final Config Window = ConfigHarness.LogOn("");
    final CommonPanel Common = Window.m_CommonPanel;
    ConfigHarness.Reiter(Window.m_MultiPanel, 1);
    ConfigHarness.OnEdt(() -> { Common.m_TextFieldTimeOut.setText(""); Common.m_ChoiceAsciiEbcdic.select(2); });
    ConfigHarness.Type(Common.m_TextFieldTimeOut, "25000");
    ConfigHarness.Push(Common.m_CheckBoxCRC);
    // code page, its list entry, the base table, where the euro sign goes (-1: nowhere)
    Object[][] Pages = { { 273, 2, CodePagesEBCDIC2ASCII.cp273, -1 }, { 1141, 18, CodePagesEBCDIC2ASCII.cp273, 0x9F },
      { 1142, 19, CodePagesEBCDIC2ASCII.cp277, 0x5A }, { 1252, 25, CodePagesEBCDIC2ASCII.cp1252, -1 } };
    for (final Object[] Page : Pages)
    {
      ConfigHarness.OnEdt(() -> { Common.m_ChoiceEbcdicAscii.select((Integer)Page[1]); Window.SavePressed(); });
      Properties Slot = Props(Home, "tcajdbc.slc");
      char[] Table = ((char[])Page[2]).clone();
      if ((Integer)Page[3] >= 0) Table[(Integer)Page[3]] = '\u20ac';
      assertEquals(Page[0].toString(), new String(Table), Slot.getProperty("trans_tables").substring(0, 256));
      assertEquals(new String(CodePagesASCII2EBCDIC.cp273), Slot.getProperty("trans_tables").substring(256, 512));
      Expect(Slot, "sCodePageEbcdic2Ascii=" + Page[0], "sCodePageAscii2Ebcdic=273", "sTimeOut=20000", "bCRC=true");
    }
    ConfigHarness.Push(Common.m_CheckBoxMbcs);
    assertFalse(Common.m_ChoiceEbcdicAscii.isEnabled() || Common.m_ChoiceAsciiEbcdic.isEnabled());
    ConfigHarness.OnEdt(() -> { Window.SavePressed(); });
    Expect(Ini(Home), "tcajdbc/UseMbcs=Y");

    ConfigHarness.DisposeAll();
    ConfigHarness.Start(Home);
    Config Again = ConfigHarness.LogOn("");
    CommonPanel Common2 = Again.m_CommonPanel;
    assertEquals("20000", Common2.m_TextFieldTimeOut.getText());
    assertTrue(Common2.m_CheckBoxMbcs.getState());
    assertFalse(Common2.m_ChoiceEbcdicAscii.isEnabled() || Common2.m_ChoiceAsciiEbcdic.isEnabled());
    ConfigHarness.Reiter(Again.m_MultiPanel, 1);
    ConfigHarness.Push(Common2.m_CheckBoxMbcs);
    assertTrue(Common2.m_ChoiceEbcdicAscii.isEnabled() && Common2.m_ChoiceAsciiEbcdic.isEnabled());
  }

  /**
   * Files as Setup or a hand edit leave them: a lower-case "y" for transactions, a data base type
   * other than the three names, Setup's "U" for English (USA), an unknown ASCII-to-EBCDIC code
   * page. The window shows them, reports no change and saves them as Setup reads them.
   */
  @Test
  public void ValuesWrittenElsewhereShowUntouched() throws Exception
  {
    File Home = m_Folder.getRoot();
    Write(Home, "tcaccess.cfg", "bUseAdminLogon=false");
    Write(Home, "tcajdbc.slc", "sCodePageEbcdic2Ascii=273", "sCodePageAscii2Ebcdic=1234");
    Write(Home, "tcajdbc.ini", "[tcajdbc]", "SupportsTransactions=y", "DataBaseType=sql", "Language=U");
    ConfigHarness.Start(Home);
    final Config Window = ConfigHarness.WaitFor(Config.class);
    assertEquals(2, Window.m_CommonPanel.m_ChoiceEbcdicAscii.getSelectedIndex());
    assertEquals(0, Window.m_CommonPanel.m_ChoiceAsciiEbcdic.getSelectedIndex());
    assertTrue(Window.m_JDBCPanel.m_CheckBoxSupportTransaction.getState());
    assertSame(Window.m_JDBCPanel.m_CheckBoxSqlEngine, Window.m_JDBCPanel.m_CheckBoxGroup.getSelectedCheckbox());
    assertEquals("English (USA)", Window.m_GlobalPanel.m_ChoiceLanguage.getSelectedItem());
    assertEquals(TITLE + "tcajdbc.slc", Window.getTitle());
    ConfigHarness.OnEdt(() -> { Window.SavePressed(); });
    Expect(Ini(Home), "tcajdbc/SupportsTransactions=Y", "tcajdbc/DataBaseType=SQL", "tcajdbc/Language=U");
  }

  /**
   * Every field of the Logon, SQL, JDBC, Licence and Global tabs goes to the key the console
   * reads, and a new start shows it again without a change mark.
   */
  @Test
  public void OtherTabsSaveEveryField() throws Exception
  {
    File Home = m_Folder.getRoot();
    ConfigHarness.Start(Home);
    final Config Window = ConfigHarness.LogOn("");
    final Object[] Fields = Fields(Window);
    ConfigHarness.OnEdt(() ->
    {
      for (int i = 0; i < Fields.length; i += 2)
      {
        if (Fields[i] instanceof TextField) ((TextField)Fields[i]).setText((String)Fields[i + 1]);
        if (Fields[i] instanceof Checkbox) ((Checkbox)Fields[i]).setState((Boolean)Fields[i + 1]);
        if (Fields[i] instanceof Choice) ((Choice)Fields[i]).select((Integer)Fields[i + 1]);
      }
      Window.SavePressed();
    });
    Expect(Props(Home, "tcajdbc.slc"), "szDefaultUserId=USER1", "szDefaultPassword=PW1", "bShowLogonDialog=false",
      "bUserPasswordUppercase=true", "bHostPasswordChangeable=true", "bUserPasswordWindows=true",
      "szDB2Systables=D.TAB", "szDB2Syscolumns=D.COL", "szDB2Sysindexes=D.IDX", "szDB2Syskeys=D.KEY",
      "szSQLDSSyscatalog=S.CAT", "szSQLDSSyscolumns=S.COL", "szSQLDSSysindexes=S.IDX", "bTrace=true",
      "bBackgroundCommunication=true");
    Expect(Ini(Home), "tcajdbc/UseridAsSqlid=Y", "tcajdbc/DataBaseType=DB2", "tcajdbc/SupportsTransactions=N",
      "tcajdbc/UseIndexInformation=N", "tcajdbc/UseCreatorAsPrefix=Y", "tcajdbc/FixedFieldSize=Y", "tcajdbc/Trace=F",
      "tcajdbc/ActivationKey=AK1", "tcajdbc/FeatureCode=FC1", "tcajdbc/Customer=CU1", "tcajdbc/ExpirationDate=2030-12-31",
      "tcajdbc/Language=U", "tcajdbc/LogDir=/tmp/trace", "/Trace=N");

    ConfigHarness.DisposeAll();
    ConfigHarness.Start(Home);
    Config Again = ConfigHarness.LogOn("");
    Object[] Shown = Fields(Again);
    for (int i = 0; i < Shown.length; i += 2)
    {
      Object Value = (Shown[i] instanceof TextField) ? ((TextField)Shown[i]).getText()
                   : (Shown[i] instanceof Checkbox) ? (Object)((Checkbox)Shown[i]).getState()
                   : (Object)((Choice)Shown[i]).getSelectedIndex();
      assertEquals(Shown[i].toString(), Shown[i + 1], Value);
    }
    assertEquals(TITLE + "tcajdbc.slc", Again.getTitle());
  }

  /**
   * Save As writes a new slot and its ini section; Load with Cancel keeps the current slot
   * and its edit, Load with OK shows the other; Info names the program, copyright and vendor.
   */
  @Test
  public void SaveAsLoadAndInfo() throws Exception
  {
    File Home = m_Folder.getRoot();
    ConfigHarness.Start(Home);
    final Config Window = ConfigHarness.LogOn("");
    ConfigHarness.Push(Window.m_ButtonBar.m_SaveButton);
    ConfigHarness.Push(Window.m_ButtonBar.m_SaveAsButton);
    SlotNameDialog Name = ConfigHarness.WaitFor(SlotNameDialog.class);
    ConfigHarness.Type(Name.m_TextFieldCnfName, "second");
    ConfigHarness.Key(Name.m_TextFieldCnfName, KeyEvent.VK_ENTER);
    ConfigHarness.WaitGone(SlotNameDialog.class);
    ConfigHarness.Flush();
    assertEquals(TITLE + "second.slc", Window.getTitle());
    assertTrue(new File(Home, "second.slc").isFile());
    Expect(Ini(Home), "second/DataBaseType=SQL");

    ConfigHarness.Type(Window.m_HostPanel.m_TcpIpPanel.m_TextFieldHostAdr, "x");
    ConfigHarness.Push(Window.m_ButtonBar.m_LoadButton);
    SlotConfigDialog Load = ConfigHarness.WaitFor(SlotConfigDialog.class);
    assertEquals(2, Load.m_ListSlots.getItemCount());
    ConfigHarness.Push(Load.m_ButtonCancel);
    ConfigHarness.WaitGone(SlotConfigDialog.class);
    assertEquals(TITLE + "second.slc *", Window.getTitle());
    assertEquals("localhostx", Window.m_HostPanel.m_TcpIpPanel.m_TextFieldHostAdr.getText());
    ConfigHarness.Push(Window.m_ButtonBar.m_LoadButton);
    ConfigHarness.Push(ConfigHarness.WaitFor(SlotConfigDialog.class).m_ButtonOk);
    ConfigHarness.WaitGone(SlotConfigDialog.class);
    ConfigHarness.Flush();
    assertEquals(TITLE + "tcajdbc.slc", Window.getTitle());
    assertEquals("localhost", Window.m_HostPanel.m_TcpIpPanel.m_TextFieldHostAdr.getText());

    ConfigHarness.Push(Window.m_ButtonBar.m_InfoButton);
    Dialog Info = ConfigHarness.WaitFor(Dialog.class);
    StringBuilder Text = new StringBuilder(Info.getTitle());
    Button OK = Collect(Info, Text);
    assertEquals("Info|Configuration utility|Copyright (c) 2026 by Sample Vendor Corp.", Text.toString());
    ConfigHarness.Push(OK);
    ConfigHarness.WaitGone(Dialog.class);
  }

  /**
   * The paths that end the program, each in a child process: Esc in the logon dialog, Exit in
   * the slot dialog, the Exit button and Esc in a field (an edit is not saved), Enter in a field
   * (saved). The program ends with exit code 1.
   */
  @Test
  public void EndingPathsExitTheProgram() throws Exception
  {
    File Logon = m_Folder.newFolder("logon");
    Write(Logon, "tcaccess.cfg", "bUseAdminLogon=true");
    assertEquals(1, Child(Logon, "LogonEsc"));
    assertFalse(new File(Logon, "tcajdbc.slc").exists());

    File Slots = m_Folder.newFolder("slots");
    Write(Slots, "tcaccess.cfg", "bUseAdminLogon=false");
    Write(Slots, "a.slc", "szTcpIpHostName=a");
    Write(Slots, "b.slc", "szTcpIpHostName=b");
    assertEquals(1, Child(Slots, "SlotExit"));

    File Home = m_Folder.newFolder("home");
    Write(Home, "tcaccess.cfg", "bUseAdminLogon=false");
    Write(Home, "tcajdbc.slc", "szTcpIpHostName=h");
    for (String szAction : new String[] { "Exit", "Esc" })
    {
      assertEquals(szAction, 1, Child(Home, szAction));
      Expect(Props(Home, "tcajdbc.slc"), "szTcpIpHostName=h");
    }
    assertEquals(1, Child(Home, "Enter"));
    Expect(Props(Home, "tcajdbc.slc"), "szTcpIpHostName=hx");
  }

  // Helpers

  /**
   * The fields of the Logon, SQL, JDBC, Licence and Global tabs, each with a value to set.
   */
  static Object[] Fields(Config W)
  {
    LogonPanel L = W.m_LogonPanel;
    SQLPanel S = W.m_SQLPanel;
    JDBCPanel J = W.m_JDBCPanel;
    LicencePanel C = W.m_LicencePanel;
    GlobalPanel G = W.m_GlobalPanel;
    return new Object[] { L.m_TextFieldLogonUsr, "USER1", L.m_TextFieldLogonPwd, "PW1", L.m_CheckBoxShowLogon, false,
      L.m_CheckBoxUppercase, true, L.m_CheckBoxPwdChangeable, true, L.m_CheckBoxUseWindowUser, true, L.m_CheckBoxUseridAsSqlid, true,
      S.m_TextFieldDB2Tables, "D.TAB", S.m_TextFieldDB2Columns, "D.COL", S.m_TextFieldDB2Indices, "D.IDX",
      S.m_TextFieldDB2Keys, "D.KEY", S.m_TextFieldSQLDSCatalog, "S.CAT", S.m_TextFieldSQLDSColumns, "S.COL",
      S.m_TextFieldSQLDSIndices, "S.IDX",
      J.m_CheckBoxDB2, true, J.m_CheckBoxSupportTransaction, false, J.m_CheckBoxUseIndexInformation, false,
      J.m_CheckBoxOwnerAsPrefix, true, J.m_CheckBoxFixedFieldSize, true, J.m_CheckBoxWriteTrace, true,
      C.m_TextFieldActivationKey, "AK1", C.m_TextFieldFeatureCode, "FC1", C.m_TextFieldCustomer, "CU1",
      C.m_TextFieldExpDate, "2030-12-31",
      G.m_CheckBoxBackgroundCommunication, true, G.m_ChoiceLanguage, 4, G.m_TextFieldTraceDir, "/tmp/trace",
      G.m_CheckBoxWriteTrace, false };
  }

  /**
   * The margins between a group's frame (as paint draws it) and its widget area: left, top,
   * right, bottom.
   */
  static int[] Margins(Group G)
  {
    Rectangle R = G.m_PanelArea.getBounds();
    return new int[] { R.x - G.m_nDistanceLeft, R.y - G.m_nDistanceTop,
      G.m_Width - G.m_nDistanceRight - R.x - R.width, G.m_Height - G.m_nDistanceBottom - R.y - R.height };
  }

  /**
   * Appends the texts of the labels under this container and returns its button.
   */
  static Button Collect(Container Parent, StringBuilder Text)
  {
    Button Found = null;
    for (Component C : Parent.getComponents())
    {
      if (C instanceof Label) Text.append('|').append(((Label)C).getText());
      if (C instanceof Button) Found = (Button)C;
      if (C instanceof Container && Found == null) Found = Collect((Container)C, Text);
    }
    return Found;
  }

  /**
   * Runs ConfigEnd in a child process and returns its exit code.
   */
  static int Child(File Home, String szAction) throws Exception
  {
    Process Child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-cp", "target/classes" + File.pathSeparator + "target/test-classes", "GalleLix.ConfigEnd",
      Home.getPath(), szAction).inheritIO().start();
    if (!Child.waitFor(40, TimeUnit.SECONDS)) Child.destroyForcibly();
    ConfigHarness.ReleaseKeys();
    return Child.waitFor();
  }

  static void Write(File Dir, String szName, String... Lines) throws Exception
  {
    Files.write(new File(Dir, szName).toPath(), Arrays.asList(Lines));
  }

  static Properties Props(File Dir, String szName) throws Exception
  {
    Properties Props = new Properties();
    try (Reader In = new FileReader(new File(Dir, szName)))
    {
      Props.load(In);
    }
    return Props;
  }

  /**
   * The ini file as "section/key" entries; the global part has the section "".
   */
  static Properties Ini(File Dir) throws Exception
  {
    Properties Ini = new Properties();
    String szSection = "";
    for (String szLine : Files.readAllLines(new File(Dir, "tcajdbc.ini").toPath()))
    {
      if (szLine.startsWith("[")) szSection = szLine.substring(1, szLine.length() - 1);
      else if (szLine.contains("=")) Ini.setProperty(szSection + "/" + szLine.substring(0, szLine.indexOf('=')),
                                                       szLine.substring(szLine.indexOf('=') + 1));
    }
    return Ini;
  }

  /**
   * Checks "key=value" entries.
   */
  static void Expect(Properties Props, String... Entries)
  {
    for (String szEntry : Entries)
    {
      int nIndex = szEntry.indexOf('=');
      assertEquals(szEntry, szEntry.substring(nIndex + 1), Props.getProperty(szEntry.substring(0, nIndex)));
    }
  }
}
