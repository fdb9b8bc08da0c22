package GalleLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Properties;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The logon/logoff sequence editor as the window program joins it: opened from the TELNET sub
 * panel's buttons, its list parsed from and written back to CNF5.szAlp.
 */
public class SequenceEditorTest
{
  /**
   * One token of every kind GetStringFromEntries writes.
   */
  static final String EVERY_KIND = "[Kab@@c][S[login:][S[pwd:^WSTIMEOUT=30][K@W05][K@WX][K@X][K@Y][K@Z]"
    + "[K@L][K@R][K@U][K@D][K@F][K@B][K@N][K@H][K@I][AEN][ACF][AP1][AP2][A07]";

  static
  {
    // The AWT file dialog, whose OK button a test can press, instead of the GTK one.
    System.setProperty("sun.awt.disableGtkFileDialogs", "true");
  }

  @Rule
  public TemporaryFolder m_Folder = new TemporaryFolder();

  @After
  public void CloseWindows() throws Exception
  {
    ConfigHarness.DisposeAll();
  }

  /**
   * Starts Config on a TELNET slot configuration with this szAlp and returns its window.
   */
  Config StartTelnet(String szAlp) throws Exception
  {
    File Home = m_Folder.getRoot();
    Files.write(new File(Home, "tcaccess.cfg").toPath(), "bUseAdminLogon=false\n".getBytes());
    Files.write(new File(Home, "tcajdbc.slc").toPath(), ("cComHandler=Q\nszAlp=" + szAlp + "\n").getBytes());
    ConfigHarness.Start(Home);
    return ConfigHarness.WaitFor(Config.class);
  }

  /**
   * Presses the button from the event queue without waiting, since it may open a modal dialog.
   */
  static void Press(final Button Pressed)
  {
    EventQueue.invokeLater(() -> Pressed.dispatchEvent(new ActionEvent(Pressed, ActionEvent.ACTION_PERFORMED, Pressed.getActionCommand())));
  }

  /**
   * Opens the editor with the TELNET panel's logon (0) or logoff (1) button.
   */
  static ListPanel OpenEditor(Config Window, int nType) throws Exception
  {
    TelnetPanel Telnet = Window.m_HostPanel.m_TelnetPanel;
    Press(nType == 0 ? Telnet.m_ButtonLogon : Telnet.m_ButtonLogoff);
    return ConfigHarness.WaitFor(SequenceDialog.class).m_Panel.m_ListPanel;
  }

  /**
   * Presses the button, fills the command dialog it opens and presses its OK.
   */
  static void Command(Button Pressed, final Consumer<EditCommandDialog> Fill) throws Exception
  {
    Press(Pressed);
    final EditCommandDialog Dialog = ConfigHarness.WaitFor(EditCommandDialog.class);
    ConfigHarness.OnEdt(() ->
    {
      Fill.accept(Dialog);
      Dialog.OkPressed();
    });
    ConfigHarness.WaitGone(EditCommandDialog.class);
    ConfigHarness.Flush();
    // A closed dialog keeps no native window.
    assertFalse(ConfigHarness.OnEdt(() -> Dialog.isDisplayable()));
  }

  static String Alp(Config Window)
  {
    return new String(Window.m_Cnf.szAlp, 0, ExtString.GetLength(Window.m_Cnf.szAlp));
  }

  /**
   * Parses the text into the list and writes the list back. This runs on the test's thread, so a
   * parser that loops for ever fails the test by its timeout and leaves the event thread free.
   */
  static String Reload(ListPanel List, String szText)
  {
    List.FillListBoxEntries(szText);
    return List.GetStringFromEntries();
  }

  static Sequence_Entry Entry(ListPanel List, int nIndex)
  {
    return (Sequence_Entry)List.m_ListVector.elementAt(nIndex);
  }

  static String KeyStroke(ListPanel List, int nIndex)
  {
    Sequence_Entry SequenceEntry = Entry(List, nIndex);
    return new String(SequenceEntry.szKeyStroke, 0, ExtString.GetLength(SequenceEntry.szKeyStroke));
  }

  /**
   * Types the file name into the file dialog the button opens and approves it.
   */
  static void ChooseFile(Button Pressed, final File Chosen) throws Exception
  {
    Press(Pressed);
    final FileDialog Dialog = ConfigHarness.WaitFor(FileDialog.class);
    while (ConfigHarness.OnEdt(() -> FirstButton(Dialog)) == null) Thread.sleep(50);
    ConfigHarness.OnEdt(() ->
    {
      Dialog.setDirectory(Chosen.getParent() + File.separator);
      Dialog.setFile(Chosen.getName());
      Button OK = FirstButton(Dialog);
      OK.dispatchEvent(new ActionEvent(OK, ActionEvent.ACTION_PERFORMED, OK.getActionCommand()));
    });
    ConfigHarness.WaitGone(FileDialog.class);
    ConfigHarness.Flush();
  }

  /**
   * The first button of the dialog, which approves the choice.
   */
  static Button FirstButton(Container Parent)
  {
    for (Component Child : Parent.getComponents())
    {
      Button Found = (Child instanceof Button) ? (Button)Child : (Child instanceof Container) ? FirstButton((Container)Child) : null;
      if (Found != null) return Found;
    }
    return null;
  }

  /**
   * Entries added through the command dialog, OK writes the logon sequence before the first
   * "[E]" and keeps the logoff sequence; the main window's Save stores it, and the console shows
   * it.
   */
  @Test
  public void AddedEntriesAreWrittenToTheLogonSequenceAndSaved() throws Exception
  {
    Config Window = StartTelnet("[Kold][E][Koff][E]");
    ListPanel List = OpenEditor(Window, 0);
    assertEquals(1, List.m_ListBox.getItemCount());
    Command(List.m_AddButton, Dialog ->
    {
      Dialog.m_CheckBoxGroup.setSelectedCheckbox(Dialog.m_LeftPanel.m_CheckBoxKey);
      Dialog.m_LeftPanel.m_TextFieldKey.setText("user@host");
    });
    Command(List.m_AddButton, Dialog ->
    {
      Dialog.m_CheckBoxGroup.setSelectedCheckbox(Dialog.m_LeftPanel.m_CheckBoxWaitFor);
      Dialog.m_LeftPanel.m_TextFieldWaitFor.setText("login:");
      Dialog.m_LeftPanel.m_TextFieldTimeout.setText("30");
    });
    Command(List.m_AddButton, Dialog -> Dialog.m_CheckBoxGroup.setSelectedCheckbox(Dialog.m_RightPanel.m_CheckBoxEnter));
    Command(List.m_AddButton, Dialog ->
    {
      Dialog.m_CheckBoxGroup.setSelectedCheckbox(Dialog.m_RightPanel.m_CheckBoxPFxx);
      Dialog.m_RightPanel.m_TextFieldPFxx.setText("7");
    });
    Press(ConfigHarness.WaitFor(SequenceDialog.class).m_ButtonPanel.m_OKButton);
    ConfigHarness.WaitGone(SequenceDialog.class);

    String szExpected = "[Kold][Kuser@@host][S[login:^WSTIMEOUT=30][AEN][A07][E][Koff][E]";
    assertEquals(szExpected, Alp(Window));
    ConfigHarness.OnEdt(() -> { Window.SavePressed(); });
    Properties Slot = new Properties();
    try (FileInputStream In = new FileInputStream(new File(m_Folder.getRoot(), "tcajdbc.slc")))
    {
      Slot.load(In);
    }
    assertEquals(szExpected, Slot.getProperty("szAlp"));

    SetupSession Session = new SetupSession(m_Folder.getRoot());
    String szOut = Session.Type("1", "1", "2", "5");
    Session.m_Process.destroy();
    assertTrue(szOut, szOut.contains("'[Kold][Kuser@@host][S[login:^WSTIMEOUT=30][AEN][A07]'"));
  }

  /**
   * Insert, Edit, the arrows and the Delete key change the list; Cancel leaves szAlp as it was.
   */
  @Test
  public void ListEditsAreDroppedOnCancel() throws Exception
  {
    Config Window = StartTelnet("[Ka][Kb][E][E]");
    final ListPanel List = OpenEditor(Window, 0);
    Command(List.m_InsertButton, Dialog -> Dialog.m_CheckBoxGroup.setSelectedCheckbox(Dialog.m_LeftPanel.m_CheckBoxUser));
    assertEquals("[K@X][Ka][Kb][E]", ConfigHarness.OnEdt(() -> List.GetStringFromEntries()));
    Press(List.m_UpDownPanel.m_DownButton);
    Command(List.m_EditButton, Dialog ->
    {
      Dialog.m_CheckBoxGroup.setSelectedCheckbox(Dialog.m_LeftPanel.m_CheckBoxKey);
      Dialog.m_LeftPanel.m_TextFieldKey.setText("x");
    });
    assertEquals("[Ka][Kx][Kb][E]", ConfigHarness.OnEdt(() -> List.GetStringFromEntries()));
    Press(List.m_UpDownPanel.m_UpButton);
    ConfigHarness.OnEdt(() -> List.m_ListBox.dispatchEvent(
      new KeyEvent(List.m_ListBox, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED)));
    assertEquals("[Ka][Kb][E]", ConfigHarness.OnEdt(() -> List.GetStringFromEntries()));

    final SequenceDialog Editor = ConfigHarness.WaitFor(SequenceDialog.class);
    Press(Editor.m_ButtonPanel.m_CancelButton);
    ConfigHarness.WaitGone(SequenceDialog.class);
    assertEquals("[Ka][Kb][E][E]", Alp(Window));
    ConfigHarness.Flush();
    assertFalse(ConfigHarness.OnEdt(() -> Editor.isDisplayable()));
  }

  /**
   * The logoff button lists the part after the first "[E]" without its closing marker, and OK
   * writes it back without touching the logon sequence.
   */
  @Test
  public void LogoffSequenceIsListedWithoutItsClosingMarker() throws Exception
  {
    Config Window = StartTelnet("[Kon][E][Koff][K@X][E]");
    ListPanel List = OpenEditor(Window, 1);
    assertEquals(2, List.m_ListBox.getItemCount());
    Press(ConfigHarness.WaitFor(SequenceDialog.class).m_ButtonPanel.m_OKButton);
    ConfigHarness.WaitGone(SequenceDialog.class);
    assertEquals("[Kon][E][Koff][K@X][E]", Alp(Window));
  }

  /**
   * Every token kind GetStringFromEntries writes loads back into the same entries.
   */
  @Test
  public void EveryTokenKindLoadsBackIntoTheSameEntries() throws Exception
  {
    ListPanel List = OpenEditor(StartTelnet("[E][E]"), 0);
    assertEquals(EVERY_KIND + "[E]", Reload(List, EVERY_KIND));
    assertEquals(22, List.m_ListBox.getItemCount());
    assertEquals("ab@c", KeyStroke(List, 0));
    assertEquals(30, Entry(List, 2).lWaitTime);
    assertEquals(5, Entry(List, 3).lWaitTime);
    assertEquals(7, Entry(List, 21).lPFxx);
  }

  /**
   * Literal '@'s, special keys and unknown codes inside keystroke text.
   */
  @Test(timeout = 10000)
  public void KeystrokeTextWithAtSignsParses() throws Exception
  {
    ListPanel List = OpenEditor(StartTelnet("[E][E]"), 0);
    // "@@" is one literal '@' inside the text.
    assertEquals("[Kab@@cd][E]", Reload(List, "[Kab@@cd]"));
    assertEquals("ab@cd", KeyStroke(List, 0));
    // Literal '@'s pending before a special key are a keystroke entry of their own.
    assertEquals("[K@@][K@X][E]", Reload(List, "[K@@@X]"));
    // Text after a special key does not take over what was cleared before.
    assertEquals("[Kabcdef][K@X][Kgh][E]", Reload(List, "[Kabcdef@Xgh]"));
    assertEquals("gh", KeyStroke(List, 2));
    // An unknown code or a trailing '@' is dropped.
    assertEquals("[Kab][Kcd][E]", Reload(List, "[Kab@Qcd]"));
    assertEquals("[Kab][E]", Reload(List, "[Kab@]"));
  }

  /**
   * A wait text with a leading blank keeps its timeout.
   */
  @Test
  public void WaitStringWithLeadingBlankKeepsItsTimeout() throws Exception
  {
    ListPanel List = OpenEditor(StartTelnet("[E][E]"), 0);
    assertEquals("[S[ login:^WSTIMEOUT=30][E]", Reload(List, "[S[ login:^WSTIMEOUT=30]"));
    assertEquals(30, Entry(List, 0).lWaitTime);
  }

  /**
   * Save writes the list to a file and Load reads it back, also from a file with a "SEQUENCE="
   * key; a name that does not exist loads nothing and creates no file; a save that fails says so.
   */
  @Test
  public void SaveToFileAndLoadBack() throws Exception
  {
    final ListPanel List = OpenEditor(StartTelnet("[Kab][K@X][AEN][E][E]"), 0);
    File Saved = new File(m_Folder.getRoot(), "logon.seq");
    ChooseFile(List.m_SaveButton, Saved);
    assertEquals("[Kab][K@X][AEN][E]", new String(Files.readAllBytes(Saved.toPath())));

    ConfigHarness.OnEdt(() -> List.FillListBoxEntries(""));
    ChooseFile(List.m_LoadButton, Saved);
    assertEquals("[Kab][K@X][AEN][E]", ConfigHarness.OnEdt(() -> List.GetStringFromEntries()));

    File Keyed = new File(m_Folder.getRoot(), "keyed.txt");
    try (FileWriter Writer = new FileWriter(Keyed))
    {
      Writer.write("NAME=host\nSEQUENCE=[K@Y][AP1][E]\nOTHER=[Kx]\n");
    }
    ChooseFile(List.m_LoadButton, Keyed);
    assertEquals("[K@Y][AP1][E]", ConfigHarness.OnEdt(() -> List.GetStringFromEntries()));

    File Missing = new File(m_Folder.getRoot(), "missing.seq");
    ChooseFile(List.m_LoadButton, Missing);
    assertFalse(Missing.exists());
    assertEquals("[K@Y][AP1][E]", ConfigHarness.OnEdt(() -> List.GetStringFromEntries()));

    ChooseFile(List.m_SaveButton, m_Folder.newFolder("folder", "sub").getParentFile());
    assertEquals("Save sequence", ConfigHarness.WaitFor(Dialog.class).getTitle());
  }
}
