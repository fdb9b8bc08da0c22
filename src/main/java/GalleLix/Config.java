package GalleLix;

import TcaJdbc.CNF5;
import TcaJdbc.Configuration;
import TcaJdbc.Constants;
import TcaJdbc.IniChecker;
import TcaJdbc.IniLoader;
import TcaJdbc.Lng;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

/**
 * This class is the window mode of the configuration utility. It does for the window what Setup
 * does for the console: logon, slot choice, one reiter per settings panel and a button bar.
 */
public class Config extends Frame
{
  // Variables

  /**
   * The full qualified path name of the config directory
   */
  String m_szGalleLix;
  /**
   * The file name of the selected slot configuration
   */
  String m_szSlotConfigName;
  /**
   * The instance to access the configuration files.
   */
  Configuration m_Configuration;
  /**
   * The instance to access the ini file.
   */
  IniChecker m_IniChecker;
  /**
   * The instance to open and close the ini file.
   */
  IniLoader m_IniLoader;
  /**
   * The instance holding the configuration data.
   */
  CNF5 m_Cnf;
  /**
   * The language object handed on to the panels and dialogs.
   */
  Lng m_Lng;
  /**
   * The flags and the password filled by the admin logon dialog.
   */
  boolean m_bAdminRights;
  boolean m_bCancel;
  boolean m_bAdminPwdChanged;
  boolean m_bAdminLogonNeeded;
  boolean m_bAdminLogonNeededChanged;
  String m_szAdminPassword;
  /**
   * A flag indicating if the user wants to display the admin logon dialog every time or not.
   */
  boolean m_bForceAdminLogonDialog;
  /**
   * A flag indicating that the configuration was created from defaults and is not saved yet.
   */
  boolean m_bDefaultConfig;
  /**
   * The trace flag.
   */
  String m_szTraceFlag;
  /**
   * The name of the trace file if trace is enabled
   */
  String m_szTraceFile;
  /**
   * A vector holding all slot configurations found.
   */
  Vector m_vSlotConfigs;

  static String LOG_FILE = "tcaconfig.log";

  // Window parts
  MultiPanel   m_MultiPanel;
  ButtonBar    m_ButtonBar;
  HostPanel    m_HostPanel;
  CommonPanel  m_CommonPanel;
  LogonPanel   m_LogonPanel;
  SQLPanel     m_SQLPanel;
  JDBCPanel    m_JDBCPanel;
  LicencePanel m_LicencePanel;
  GlobalPanel  m_GlobalPanel;

  // Constructors

  /**
   * Runs the logon and the slot choice, then shows the main window.
   * @param args[] The arguments passed to the configuration utility.
   */
  public Config(String[] args)
  {
    super();
    Initialize(args);
  }

  // Methods

  /**
   * The function to start the window mode of the configuration utility.
   * @param args[] The arguments passed to the configuration utility.
   */
  public static void main(String[] args)
  {
    new Config(args);
  }

  /**
   * This method initializes the configuration utility in the order of Setup.Initialize.
   * @param args[ ] The arguments passed to the configuration utility.
   */
  void Initialize(String[] args)
  {
    m_Lng = new Lng();
    CheckArguments(args);
    m_IniLoader = new IniLoader(null, m_szTraceFlag, true);
    m_IniChecker = m_IniLoader.GetIniChecker(null, m_szTraceFlag, LOG_FILE);
    String szFileSeparator = System.getProperty("file.separator");
    m_szTraceFile = m_IniChecker.GetLogDir();
    if (m_szTraceFile == null || m_szTraceFile.length() == 0)
    {
      m_szTraceFile = System.getProperty("user.home", ".");
    }
    if (!m_szTraceFile.endsWith(szFileSeparator))
    {
      m_szTraceFile = m_szTraceFile + szFileSeparator;
    }
    m_szTraceFile = m_szTraceFile + LOG_FILE;

    m_bAdminRights = false;
    DisplayLogonDialog();
    CreateConfig();
    CreateWindow();
  }

  /**
   * This method checks the arguments as Setup.CheckArguments does: /f and /t:X.
   * @param args[ ] The arguments passed from command line to the configuration utility.
   */
  void CheckArguments(String[] args)
  {
    m_bForceAdminLogonDialog = false;
    m_szTraceFlag = "N";

    for(int i = 0; i < args.length; i++)
    {
      if(args[i].equalsIgnoreCase("/f"))
      {
        m_bForceAdminLogonDialog = true;
      }
      if(args[i].toLowerCase().startsWith("/t:") && args[i].length() >= 4)
      {
        m_szTraceFlag = args[i].substring(3, 4).toUpperCase();
      }
    }
  }

  /**
   * This method shows the admin logon dialog when the main config asks for it or /f was given,
   * and stores a new password or logon switch in the main config.
   */
  void DisplayLogonDialog()
  {
    m_bCancel = false;
    Configuration TempConfig = new Configuration(null, m_IniChecker, m_szTraceFile, null, null, false);

    // The dialog reads the logon switch and the stored password from m_Cnf.
    m_Cnf = TempConfig.GetMainConfig();
    m_bAdminLogonNeeded = m_Cnf.bUseAdminLogon;
    if(!m_Cnf.bUseAdminLogon && !m_bForceAdminLogonDialog)
    {
      m_bAdminRights = true;
    }
    else
    {
      new AdminLogonDialog(this, m_bAdminRights);
      if(m_bCancel)
      {
        TerminateConfig();
      }
      if(m_bAdminPwdChanged || m_bAdminLogonNeededChanged)
      {
        m_Cnf.bUseAdminLogon = m_bAdminLogonNeeded;
        if(!TempConfig.SetConfig(m_Cnf))
        {
          ShowMessage(Lng.LoadString(700), Lng.LoadString(1504));
        }
      }
    }

    m_szGalleLix = TempConfig.m_szConfigDir;
    m_Cnf = null;
  }

  /**
   * This method picks the slot configuration as Setup.CreateConfig does, through the slot dialog
   * when there are several, and loads it.
   */
  void CreateConfig()
  {
    m_vSlotConfigs = GetSlotConfigs();
    if(m_vSlotConfigs.size() > 1)
    {
      new SlotConfigDialog(this, m_vSlotConfigs, false);
    }
    else if(m_vSlotConfigs.size() == 1)
    {
      m_szSlotConfigName = (String)m_vSlotConfigs.elementAt(0);
    }
    LoadConfig();
  }

  /**
   * This method loads the slot configuration m_szSlotConfigName, or the default configuration
   * "tcajdbc.slc" when no name is set or the files cannot be read.
   */
  void LoadConfig()
  {
    m_bDefaultConfig = (m_szSlotConfigName == null);
    if(m_bDefaultConfig)
    {
      m_szSlotConfigName = "tcajdbc.slc";
    }
    m_Configuration = new Configuration(null, m_IniChecker, m_szTraceFile, m_szSlotConfigName, null, true);
    SetDataSourceName(m_szSlotConfigName);
    m_Cnf = m_Configuration.GetConfig();
    if(m_bDefaultConfig || m_Cnf == null)
    {
      WriteTraceln("Configuration files not found. Default configuration will be created.");
      m_bDefaultConfig = true;
      m_Cnf = m_Configuration.SetConfigDefaults();
    }
  }

  /**
   * This method scans the config directory for slot configuration files, as Setup does.
   * @return the slot configuration files; empty when the directory holds no tcaccess.cfg.
   */
  Vector GetSlotConfigs()
  {
    Vector vSlotConfigs = new Vector(5, 5);
    boolean bCfgFound = false;
    String[] szFiles = (m_szGalleLix == null) ? null : new File(m_szGalleLix).list();

    if(szFiles != null)
    {
      for(int i = 0; i < szFiles.length; i++)
      {
        if(szFiles[i].toLowerCase().endsWith(".slc"))
        {
          vSlotConfigs.addElement(szFiles[i]);
        }
        else if(szFiles[i].toLowerCase().equals("tcaccess.cfg"))
        {
          bCfgFound = true;
        }
      }
    }
    if(!bCfgFound)
    {
      vSlotConfigs.removeAllElements();
    }
    return vSlotConfigs;
  }

  /**
   * The name of the slot config file without ".slc" is the data source name; its ini section
   * gets the default entries it misses, as in Setup.
   */
  void SetDataSourceName(String szDataSourceName)
  {
    int nIndex = szDataSourceName.toLowerCase().indexOf(".slc");
    if(nIndex != -1)
    {
      szDataSourceName = szDataSourceName.substring(0, nIndex);
    }
    m_IniChecker.SetDataSourceName(szDataSourceName);
    CreateIniDefaultEntries();
  }

  void CreateIniDefaultEntries()
  {
    m_IniChecker.PutTrace(m_IniChecker.GetTrace());
    m_IniChecker.PutLogDir(m_IniChecker.GetLogDir());
    m_IniChecker.PutLanguage(m_IniChecker.GetLanguage());
    m_IniChecker.PutSupportsTransactions(m_IniChecker.GetSupportsTransactions());
    m_IniChecker.PutUseCreatorAsPrefix(m_IniChecker.GetUseCreatorAsPrefix());
    m_IniChecker.PutFixedFieldSize(m_IniChecker.GetFixedFieldSize());
    m_IniChecker.PutDataBaseType(m_IniChecker.GetDataBaseType());
    m_IniChecker.PutUseridAsSqlid(m_IniChecker.GetUseridAsSqlid());
  }

  /**
   * This method builds the main window: the reiters with their panels and the button bar.
   */
  void CreateWindow()
  {
    setFont(new Font("Dialog", Font.PLAIN, 11));
    setBackground(System.getProperty("os.name").startsWith("Win") ? SystemColor.controlHighlight : SystemColor.window);
    setLayout(new BorderLayout());

    m_MultiPanel = new MultiPanel(7);
    for(int i = 0; i < 7; i++)
    {
      m_MultiPanel.SetReiterText(i, Lng.LoadString(706 + i));
    }
    CreatePanels();
    add("Center", m_MultiPanel);

    m_ButtonBar = new ButtonBar(m_Lng, this);
    add("South", m_ButtonBar);

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        CancelPressed();
      }
    });

    Dimension ScreenDim = Toolkit.getDefaultToolkit().getScreenSize();
    setSize(640, 480);
    setLocation((ScreenDim.width - 640) / 2, (ScreenDim.height - 480) / 2);
    DisplayTitle();
    setVisible(true);
  }

  /**
   * This method builds the panels anew from m_Cnf and puts them under their reiters.
   */
  void CreatePanels()
  {
    m_HostPanel = null; m_CommonPanel = null; m_LogonPanel = null; m_SQLPanel = null;
    m_JDBCPanel = null; m_LicencePanel = null; m_GlobalPanel = null;

    m_HostPanel    = new HostPanel(this);
    m_CommonPanel  = new CommonPanel(this);
    m_LogonPanel   = new LogonPanel(this);
    m_SQLPanel     = new SQLPanel(this);
    m_JDBCPanel    = new JDBCPanel(this);
    m_LicencePanel = new LicencePanel(this);
    m_GlobalPanel  = new GlobalPanel(this);

    m_MultiPanel.SetContentPanel(0, m_HostPanel);
    m_MultiPanel.SetContentPanel(1, m_CommonPanel);
    m_MultiPanel.SetContentPanel(2, m_LogonPanel);
    m_MultiPanel.SetContentPanel(3, m_SQLPanel);
    m_MultiPanel.SetContentPanel(4, m_JDBCPanel);
    m_MultiPanel.SetContentPanel(5, m_LicencePanel);
    m_MultiPanel.SetContentPanel(6, m_GlobalPanel);
    m_MultiPanel.ShowContentPanel(m_MultiPanel.GetSelectedReiter());

    // A configuration created from defaults is marked as not saved yet.
    if(m_bDefaultConfig)
    {
      m_HostPanel.InvalidateChangedFlag();
      m_CommonPanel.InvalidateChangedFlag();
      m_LogonPanel.InvalidateChangedFlag();
      m_SQLPanel.InvalidateChangedFlag();
      m_JDBCPanel.InvalidateChangedFlag();
      m_LicencePanel.InvalidateChangedFlag();
      m_GlobalPanel.InvalidateChangedFlag();
    }
    validate();
  }

  /**
   * The title names the slot configuration and ends with " *" while a panel has unsaved changes.
   * Panels still being built are left out.
   */
  void DisplayTitle()
  {
    boolean bChanged = (m_HostPanel != null && m_HostPanel.ValuesChanged())
                    || (m_CommonPanel != null && m_CommonPanel.ValuesChanged())
                    || (m_LogonPanel != null && m_LogonPanel.ValuesChanged())
                    || (m_SQLPanel != null && m_SQLPanel.ValuesChanged())
                    || (m_JDBCPanel != null && m_JDBCPanel.ValuesChanged())
                    || (m_LicencePanel != null && m_LicencePanel.ValuesChanged())
                    || (m_GlobalPanel != null && m_GlobalPanel.ValuesChanged());
    setTitle(Lng.LoadString(713) + " - " + m_szSlotConfigName + (bChanged ? " *" : ""));
  }

  /**
   * This method takes the values of every panel and writes the configuration files and the ini.
   * @return false when a file could not be written; the user is told so.
   */
  boolean SavePressed()
  {
    m_HostPanel.GetValues(m_Cnf);
    m_CommonPanel.GetValues(m_Cnf);
    m_LogonPanel.GetValues(m_Cnf);
    m_SQLPanel.GetValues(m_Cnf);
    m_JDBCPanel.GetValues(m_Cnf);
    m_LicencePanel.GetValues(m_Cnf);
    m_GlobalPanel.GetValues(m_Cnf);

    if(!m_Configuration.SetConfig(m_Cnf))
    {
      ShowMessage(Lng.LoadString(32), Lng.LoadString(1504));
      return false;
    }
    if(!m_IniChecker.SaveIni())
    {
      ShowMessage(Lng.LoadString(32), Lng.LoadString(1505));
      return false;
    }
    m_bDefaultConfig = false;
    m_HostPanel.ResetChangedFlag();
    m_CommonPanel.ResetChangedFlag();
    m_LogonPanel.ResetChangedFlag();
    m_SQLPanel.ResetChangedFlag();
    m_JDBCPanel.ResetChangedFlag();
    m_LicencePanel.ResetChangedFlag();
    m_GlobalPanel.ResetChangedFlag();
    DisplayTitle();
    return true;
  }

  /**
   * This method saves the configuration under a new slot name, which becomes the current one.
   */
  void SaveAsPressed()
  {
    String szOldName = m_szSlotConfigName;
    new SlotNameDialog(this);
    if(m_szSlotConfigName == null)
    {
      m_szSlotConfigName = szOldName;
      return;
    }
    if(!m_szSlotConfigName.toLowerCase().endsWith(".slc"))
    {
      m_szSlotConfigName = m_szSlotConfigName + ".slc";
    }
    m_Configuration = new Configuration(null, m_IniChecker, m_szTraceFile, m_szSlotConfigName, null, true);
    SetDataSourceName(m_szSlotConfigName);
    SavePressed();
  }

  /**
   * This method loads another slot configuration and builds the panels anew; Cancel keeps the
   * current one with its unsaved edits.
   */
  void LoadPressed()
  {
    String szOldName = m_szSlotConfigName;
    m_szSlotConfigName = null;
    new SlotConfigDialog(this, GetSlotConfigs(), true);
    if(m_szSlotConfigName == null)
    {
      m_szSlotConfigName = szOldName;
      return;
    }
    LoadConfig();
    CreatePanels();
    DisplayTitle();
  }

  /**
   * Enter in a field: save, then end.
   */
  void OkPressed()
  {
    if(SavePressed())
    {
      TerminateConfig();
    }
  }

  /**
   * Esc, the Exit button or closing the window: end without saving.
   */
  void CancelPressed()
  {
    TerminateConfig();
  }

  void InfoPressed()
  {
    ShowMessage(Lng.LoadString(34), Lng.LoadString(713) + "\n" + Constants.COPYRIGHTDATE + " by Sample Vendor Corp.");
  }

  /**
   * Shows a small modal dialog with one label per line of the text and an OK button.
   */
  void ShowMessage(String szTitle, String szText)
  {
    final Dialog MessageDialog = new Dialog(this, szTitle, true);
    String[] szLines = szText.split("\n");
    Panel TextPanel = new Panel(new GridLayout(szLines.length, 1));
    for(int i = 0; i < szLines.length; i++)
    {
      TextPanel.add(new Label(szLines[i], Label.CENTER));
    }
    Button OKButton = new Button(Lng.LoadString(4));
    OKButton.addActionListener(e -> MessageDialog.dispose());
    Panel ButtonPanel = new Panel();
    ButtonPanel.add(OKButton);
    MessageDialog.add("Center", TextPanel);
    MessageDialog.add("South", ButtonPanel);
    MessageDialog.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        MessageDialog.dispose();
      }
    });
    MessageDialog.pack();
    MessageDialog.setLocationRelativeTo(this);
    MessageDialog.setVisible(true);
  }

  /**
   * This method ends the configuration utility as Setup.TerminateTcaSetup does.
   */
  void TerminateConfig()
  {
    dispose();
    System.exit(1);
  }

  void WriteTraceln(String szTrace)
  {
    m_IniChecker.WriteTraceln(m_szTraceFile, szTrace);
  }
}
