package GalleLix;

import TcaJdbc.CNF5;
import TcaJdbc.Configuration;
import TcaJdbc.Constants;
import TcaJdbc.IniChecker;
import TcaJdbc.IniLoader;

import java.io.File;
import java.util.Vector;

/**
 * This class is the implementation of the setup or console mode of the tcACCESS configuration utility.
 * If the configuration utility starts up in setup mode, all configuration
 * options (except the slot configurations) will be configured on the command line.
 */
public class Setup
{
  // Variables

  /**
   * The full qualified path name of the tcACCESS config directory
   */
  String m_szGalleLix;

  /**
   * The file name of the selected slot configuration
   */
  String m_szSlotConfigName;
  /**
   * The instance to access the configuration files.
   */
  Configuration m_Config;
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
   * A flag indicating if the actual user has administrator rights or not.
   */
  boolean m_bAdminRights;
  /**
   * A flag indicating if the user canceled setup.
   */
  boolean m_bCancel;
  /**
   * A flag indicating if the administrator password was changed or not.
   */
  boolean m_bAdminPwdChanged;
  /**
   * A flag indicating if the administrator logon is necessary or not.
   */
  boolean m_bAdminLogonNeeded;
  /**
   * A flag indicating if the user wants to display the admin logon dialog every time or not.
   */
  boolean m_bForceAdminLogonDialog;
  /**
   * A flag indicating if trace is on or not.
   */
  boolean m_bTrace;
  /**
   * A flag indicating if the title of the dialog should be displayed.
   */
  boolean m_bDontDisplayTitle;
  /**
   * A flag indicating if the admin logon necessary option is changed.
   */
  boolean m_bAdminLogonNeededChanged;
  /**
   * The trace flag.
   */
  String m_szTraceFlag;
  /**
   * The administrator password.
   */
  String m_szAdminPassword;
  /**
   * A vector holding all slot configurations found.
   */
  Vector m_vSlotConfigs;
  /**
   * The name of the trace file if trace is enabled
   */
  String m_szTraceFile;

  /**
   * One input buffer is reused by every GetInputString call, so each call overwrites the previous
   * bytes.
   */
  byte[] m_bArray = new byte[2000];
  
  /**
   * This file name is appended to the trace directory to form m_szTraceFile.
   */
  static String LOG_FILE = "tcasetup.log";

  // Menu constants
  private int m_nActualMenu;
  private boolean m_bWindows;
  
  /**
   * These are ANSI escape sequences (ESC [ attribute ; colour m). Attribute 1 is bold, and colours
   * 31, 32, 33 and 37 are red, green, yellow and white.
   */
  private static final char[]
    RED_COLOR      = {'\033', '[', '1', ';', '3', '1', 'm'},
    GREEN_COLOR    = {'\033', '[', '0', ';', '3', '2', 'm'},
    YELLOW_COLOR   = {'\033', '[', '1', ';', '3', '3', 'm'},
    NORMAL_COLOR   = {'\033', '[', '0', ';', '3', '7', 'm'},
    HIGH_COLOR     = {'\033', '[', '1', ';', '3', '7', 'm'}
  ;
    
  /**
   * These values are only state identifiers for the switch in Start and must stay distinct.
   */
  private static final int
    MENU_MAIN                          = 0,
  
    MENU_CONNECTION                    = 1,
    MENU_GENERAL                       = 2,
    MENU_LOGON                         = 3,
    MENU_SQL                           = 4,
    MENU_JDBC                          = 5,
    MENU_LICENCE                       = 6,
    MENU_GLOBAL                        = 7,
    
    MENU_CONNECTION_TYPE               = 8,
    MENU_CONNECTION_TYPE_TCPIP         = 9,
    MENU_CONNECTION_TYPE_TELNET        = 10,
    MENU_CONNECTION_TYPE_TELNET_LOGON  = 11,
    MENU_CONNECTION_TYPE_TELNET_LOGOFF = 12,
    MENU_GLOBAL_LANGUAGE               = 13,
    MENU_GENERAL_CODEPAGE_ASCII2EBCDIC  = 14,
    MENU_GENERAL_CODEPAGE_EBCDIC2ASCII  = 15,
    MENU_JDBC_DATABASE                 = 16
  ;
  
  // Constructors
  
  /**
   * The default constructor.
   * This constructor is called first when calling the configuration utility in the console mode.
   * It triggers the initialization and and starts the setup dialog.
   * @param args[] The arguments passed to the configuration utility.
   */
  public Setup(String[] args)
  {
    // Start never returns, so the constructor never completes. The program ends only through
    // System.exit in TerminateTcaSetup.
    Initialize(args);
    Start();
  }

  // Methods
  
  /**
   * The function to start the console mode of tcACCESS configuration utility.
   * @param args[] The arguments passed to the configuration utility.
   */
  public static void main(String[] args)
  {
    new Setup(args);
  }
  
  /**
   * This method starts the logic for the setup dialog.
   */
  void Start()
  {
    // Each menu method sets m_nActualMenu to the menu for the next round; the loop itself has no
    // exit condition.
    while (true)
    {
      // A value without a case here would make the loop spin without any output, so every new
      // MENU_ constant needs a case.
      switch(m_nActualMenu)
      {
        case MENU_MAIN:                                     MainMenu();                     break;
        
        case MENU_LICENCE:                                  SubLicence();                   break;
        case MENU_JDBC:                                     SubJdbc();                      break;
        case MENU_SQL:                                      SubSql();                       break;
        
        case MENU_GENERAL:                                  SubGeneral();                   break;
        case MENU_GENERAL_CODEPAGE_ASCII2EBCDIC:             SubGeneralCodepages(false);     break;
        case MENU_GENERAL_CODEPAGE_EBCDIC2ASCII:             SubGeneralCodepages(true);      break;
        
        case MENU_LOGON:                                    SubLogon();                     break;
        
        case MENU_GLOBAL:                                   SubGlobal();                    break;
        case MENU_GLOBAL_LANGUAGE:                          SubGlobalLanguage();            break;
        
        case MENU_CONNECTION:                               SubConnection();                break;
        case MENU_CONNECTION_TYPE:                          SubConnectionType();            break;
        case MENU_CONNECTION_TYPE_TCPIP:                    SubConnectionTypeTcpIp();       break;
        case MENU_CONNECTION_TYPE_TELNET:                   SubConnectionTypeTelnet();      break;
        case MENU_CONNECTION_TYPE_TELNET_LOGON:             SubConnectionTypeTelnetLogonLogoff(true);  break;
        case MENU_CONNECTION_TYPE_TELNET_LOGOFF:            SubConnectionTypeTelnetLogonLogoff(false); break;
          
        case MENU_JDBC_DATABASE:                            SubJdbcDatabase();              break;
      }
    }
  }

  /**
   * This method initializes the setup dialog.
   * @param args[ ] The arguments passed to the configuration utility.
   */
  void Initialize(String[] args)
  {
    String szOS;
    /*
     * Check the operating system.
     */
    m_bWindows = false;
    szOS = System.getProperty("os.name");
    // Any os.name containing "win" in any letter case turns colour output off.
    if (szOS.toLowerCase().indexOf("win") != -1)
    {
      m_bWindows = true;
    }
    
    PrintOutln(HIGH_COLOR, "tcACCESS configuration tool.");
    PrintOut(HIGH_COLOR, Constants.COPYRIGHTDATE + " by ");
    PrintOutln(HIGH_COLOR, "Sample Vendor Corp.");
    // Arguments are parsed before the IniLoader is created because m_szTraceFlag is passed to it.
    CheckArguments(args);
    /*
     * Create an instance of the ini file loader and get an instance of the ini checker
     */
    m_IniLoader = new IniLoader(null, m_szTraceFlag, true);
    m_IniChecker = m_IniLoader.GetIniChecker(null, m_szTraceFlag, LOG_FILE);
    String szFileSeparator = System.getProperty("file.separator");
    /*
     * Open the file to write trace info (only needed for error situations)
     */
    m_szTraceFile = m_IniChecker.GetLogDir();
    /*
     * If the trace directory is empty in tcajdbc.ini, the "user.home" property
     * will be used as trace directory.
     */
    if (m_szTraceFile == null || m_szTraceFile.length() == 0)
    {
      try
      {
        // An empty or missing log directory entry falls back to user.home, and to the current
        // directory if reading that property is not permitted.
        m_szTraceFile  = System.getProperty("user.home",  ".");
      }
      catch (SecurityException se)
      {
        m_szTraceFile = ".";
      }
    }
    // A separator is appended only when missing, so "logs" and "logs/" both give
    // "logs/tcasetup.log" where the separator is "/".
    if (!m_szTraceFile.endsWith(szFileSeparator))
    {
      m_szTraceFile = m_szTraceFile + szFileSeparator;
    }
    m_szTraceFile = m_szTraceFile + LOG_FILE;

    m_bAdminRights = false;
    // The logon dialog must run before CreateConfig. It sets m_szGalleLix, which GetSlotConfigs
    // scans, and it leaves m_Cnf null for CreateConfig to fill.
    DisplayLogonDialog();
    CreateConfig();
    m_nActualMenu = MENU_MAIN;
  }

  /**
   * This method checks the arguments passed to the configuration utility.
   * @param args[ ] The arguments passed from command line to the configuration utility.
   */
  void CheckArguments(String[] args)
  {
    m_bForceAdminLogonDialog = false;
    m_szTraceFlag = "N";

    // Later arguments override earlier ones, and unknown arguments are ignored.
    for(int i = 0; i < args.length; i++)
    {
      // "/f" matches in any letter case. It forces the administrator password prompt even when the
      // main config turns the logon off.
      if(args[i].equalsIgnoreCase("/f"))
      {
        m_bForceAdminLogonDialog = true;
      }
      // Only the first character after "/t:" is used, upper-cased, so "/t:full" gives "F". A bare
      // "/t:" fails the length check and the flag stays "N".
      if(args[i].toLowerCase().startsWith("/t:") && args[i].length() >= 4)
      {
        m_szTraceFlag = args[i].substring(3, 4);
        m_szTraceFlag = m_szTraceFlag.toUpperCase();
      }
    }
  }

  /**
   * This method will load the appropriate configuration files (or create the default configuration)
   */
  void CreateConfig()
  {
    /*
     * Check if there are slot configurations in the tca config directory.
     */
    m_vSlotConfigs = GetSlotConfigs();
    // With more than one slot file the user is asked, and exactly one is used without asking. With
    // none, m_szSlotConfigName stays null and a default is created below.
    if(m_vSlotConfigs.size() > 1)
    {
      /*
       * There are more than one slot configurations in the tca config directory,
       * so show the slot configuration dialog and ask for the slot configuration to configure.
       */
      int nSlot;
      nSlot = AskForSlotConfig();
      m_szSlotConfigName = (String)m_vSlotConfigs.elementAt(nSlot);
    }
    else if(m_vSlotConfigs.size() == 1)
    {
      /*
       * The config directory contains exact one slot configuration file, so use this file.
       */
      m_szSlotConfigName = (String)m_vSlotConfigs.elementAt(0);
      System.out.println("\nFound in directory: " + m_szGalleLix);
    }
    else
    {
      /*
       * There exist no slot config files, so a default slot configuration is created below.
       */
      PrintOutln(YELLOW_COLOR, "\nNo slot configuration file found. Creating default slot configuration.");
    }
    
    // This is null only when GetSlotConfigs returned no usable slot file.
    if (m_szSlotConfigName == null)
    {
      /*
       * No slot configuration was selected, so create a default configuration.
       */
      m_Config = new Configuration(null, m_IniChecker, m_szTraceFile, null, null, true);
      /*
       * Set the default configuration name.
       */
      m_szSlotConfigName = "tcajdbc.slc";
      // With this name SetDataSourceName registers the data source "tcajdbc".
      m_Config.SetConfigDefaults();
      PrintOutln(GREEN_COLOR, "\nCreated default slot configuration.");
      /*
       * Check the ini entries. If specific entries for the default slot configuration
       * are missing, create these entries.
       */
      SetDataSourceName(m_szSlotConfigName);
    }
    else
    {
      /*
       * A slot config file was selected, so instantiate class Configuration with it.
       */
      m_Config = new Configuration(null, m_IniChecker, m_szTraceFile, m_szSlotConfigName, null, true);
      /*
       * Check the ini entries. If specific entries for the slot configuration
       * are missing, create these entries.
       */
      SetDataSourceName(m_szSlotConfigName);
    }

    /*
     * Get an instance of the configuration data.
     */
    m_Cnf = m_Config.GetConfig();
    // If the files cannot be loaded, defaults are built in memory; if even that fails, the utility
    // exits with status 1.
    if(m_Cnf == null)
    {
      WriteTraceln("Configuration files not found. Default configuration will be created.");
      PrintOutln(YELLOW_COLOR, "Configuration files not found. Default configuration will be created.");
      /*
       * Couldn't load the config files, so create a default config in memory.
       */
      m_Cnf = m_Config.SetConfigDefaults();
      if(m_Cnf == null)
      {
        WriteTraceln("Error creating default configuration. Program will be terminated.");
        PrintOutln(RED_COLOR, "Error creating default configuration. Program will be terminated.");
        TerminateTcaSetup();
      }
    }
    else
    {
      PrintOutln(GREEN_COLOR, "Configuration files have been found.");
    }

    System.out.println("\nConfiguring slot configuration '"+m_szSlotConfigName+"'.");
  }

  /**
   * This method scans the tca config directory for slot configuration files.
   * @return <CODE>GetSlotConfigs</CODE> returns a vector containing all slot configuration files found in the tca config directory.
   *         This vector is only filled if the tca config directory also contains the file tcaccess.cfg.
   */
  Vector GetSlotConfigs()
  {
    /*
     * Create the container to hold the slot configs.
     * The container will grow automatically if necessary (see below)
     */
    Vector vSlotConfigs = new Vector(5, 5);
    boolean bCfgFound = false;

    // Without a config directory no slot files are listed, and CreateConfig falls back to the
    // default configuration.
    if(m_szGalleLix == null)
    {
      return vSlotConfigs;
    }

    /*
     * Get the list of files in the tca config directory.
     */
    File file = new File(m_szGalleLix);
    // File.list returns null when the path is not a directory or cannot be read; that case is
    // handled like an empty directory.
    String[] szFiles = file.list();
    if(szFiles != null)
    {
      for(int i = 0; i < szFiles.length; i++)
      {
        /*
         * Check if the file is a slot configuration file.
         */
        if(szFiles[i].toLowerCase().endsWith(".slc"))
        {
          /*
           * Add the file name to the vector holding the slot configurations
           */
          vSlotConfigs.addElement(szFiles[i]);
        }
        else if(szFiles[i].toLowerCase().equals("tcaccess.cfg"))
        {
          bCfgFound = true;
        }
      }
    }

    // Slot files count only next to tcaccess.cfg. A directory with .slc files but no tcaccess.cfg
    // is treated as having none.
    if(!bCfgFound)
    {
      /*
       * If the tcaccess.cfg was missing, get rid of any slot configurations found.
       */
      vSlotConfigs.removeAllElements();
    }

    return vSlotConfigs;
  }

  /**
   * The method takes the name of the slot config file for instantiation.
   * It sets the data source name, checks the ini file entries belonging to this data source name.
   * If there are any entries missing, they will be added.
   * @param    szDataSourceName The name of the data source and the corresponding slot config.
   */
  void SetDataSourceName(String szDataSourceName)
  {
    /*
     * Change also the entry belonging to this configuration file in the ini file
     */
    String szTemp = szDataSourceName;
    int nIndex;
    // The search runs on a lower-cased copy so ".SLC" is found too, while the cut keeps the
    // original case: "Prod.SLC" gives "Prod". The first ".slc" wins, so "a.slc.slc" gives "a".
    szTemp = szTemp.toLowerCase();
    nIndex = szTemp.indexOf(".slc");
    /*
     * Get the name of the new data source name. The name of the selected configuration
     * file without .slc is used as data source name.
     */
    if(nIndex != -1)
    {
      szDataSourceName = szDataSourceName.substring(0, nIndex);
    }
    /*
     * Store the new data source name in the ini file to check if this data source name
     * exists and to set global default entries for this data source name.
     * If the data source name does not exist in the ini file, it will be created and
     * the default settings will be set.
     */
    m_IniChecker.SetDataSourceName(szDataSourceName);

    /*
     * Check if this ini entries are exist for this data source name and create them
     * if not.
     */
    CreateIniDefaultEntries();
  }

  /**
   * This method loads several entries from the ini file to check out if
   * they exist and puts the current value again if they exist.
   * If one or more entries were missing, the methods creates these
   * entries in the ini file.
   */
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
   * This method terminates the tcACCESS configuration utility and
   * releases the used instances.
   */
  void TerminateTcaSetup()
  {
    /*
     * Release the used instances
     */
    m_szGalleLix   = null; m_Config = null;  m_IniChecker = null;  m_Cnf = null;
    /*
     * Terminate the tcACCESS module.
     */
    System.exit(1);
  }
  /**
   * This method shows the slot dialog.
   * @return <CODE>AskForSlotConfig</CODE> returns the index of the selected slot configuration.
   */

  int AskForSlotConfig()
  {
    int nSlotConfigs = m_vSlotConfigs.size();

    PrintOutln(HIGH_COLOR, "\nAvailable slot configurations (*.slc)");
    System.out.println(" Found in directory: "+m_szGalleLix);
    
    // Entries are listed from 1, while the vector is indexed from 0.
    for(int i = 1; i <= nSlotConfigs; i++)
    {
        String szSlotConfig = i + " : " + (String)m_vSlotConfigs.elementAt(i - 1);
        System.out.println(szSlotConfig);
    }

    System.out.println("");
    PrintOut(HIGH_COLOR, "Please enter the number of the slot configuration to configure (1 - " + nSlotConfigs + "): ");
    String szSlotNumber = GetInputString();
    int nSlot = 0;

    try
    {
      nSlot = Integer.parseInt(szSlotNumber);
    }
    catch(NumberFormatException e)
    {
      PrintOutln(RED_COLOR, "Input is NOT a number.");
      System.out.println("Hit ENTER to continue...");
      GetInputChar();
      // Invalid input asks again through recursion, so the method returns only with an index
      // inside the vector.
      return AskForSlotConfig();
    }
    if(nSlot < 1 || nSlot > nSlotConfigs)
    {
      PrintOutln(RED_COLOR, "Number of slot configuration is NOT within valid range (1 - "+nSlotConfigs+").");
      System.out.println("Hit ENTER to continue...");
      GetInputChar();

      return AskForSlotConfig();
    }

    // This converts the 1-based choice back to the vector index, e.g. input 2 selects
    // elementAt(1).
    return nSlot - 1;
  }

  /**
   * This method shows the logon dialog
   */
  void DisplayLogonDialog()
  {
    boolean bUseAdminLogon;
    m_bCancel = false;
    Configuration TempConfig = new Configuration(null, m_IniChecker, m_szTraceFile, null, null, false);

    // m_Cnf holds the main config here only to read the logon setting and the stored password; it
    // is reset to null below.
    m_Cnf = TempConfig.GetMainConfig();
    /*
     * Set a default value for bUseAdminLogon. If GetMainConfig was able to get an instance of
     * MainConfig, bUseAdminLogon will be set to the value of MainConfig.bUseAdminLogon.
     */
    bUseAdminLogon = true;
    if(m_Cnf != null)
    {
      bUseAdminLogon = m_Cnf.bUseAdminLogon;
    }
    /*
     * If bUseAdminLogon is set to true, the administrator logon dialog will be displayed,
     * otherwise the administrator never has to logon to the configuration utility.
     * If the user switches from using the administrator logon to not use it later on,
     * the logon dialog will never be displayed again if m_bForceAdminLogonDialog is not set to true.
     *
     */
    if(!bUseAdminLogon && !m_bForceAdminLogonDialog)
    {
      /*
       * The administrator has no need to logon. m_bAdminRights is set to true to be able to change all
       * configuration entries.
       */
      m_bAdminRights = true;
    }
    else
    {
      /*
       * The administrator is required to logon. Display the logon dialog.
       */
      PrintOut(HIGH_COLOR, "Please enter administrator password: ");
      String szPassword = GetInputString();
      /*
       * Compare the entered password with the stored one, ignoring the case.
       */
      String szStoredPassword = new String(m_Cnf.szAdminPassword).toLowerCase();
      // The stored password is cut to the length ExtString.GetLength reports before comparing.
      // Both sides are lower-cased, so letter case is ignored.
      szStoredPassword = szStoredPassword.substring(0, ExtString.GetLength(szStoredPassword));
      // A wrong password does not stop the utility. It continues without administrator rights, and
      // only the reduced main menu is offered.
      if(szPassword.toLowerCase().equals(szStoredPassword))
      {
        m_bAdminRights = true;
      }
    }
    if(m_bCancel)
    {
      TerminateTcaSetup();
    }

    /*
     * Remember the config directory and release the temporary configuration data.
     */
    m_szGalleLix = TempConfig.m_szConfigDir;
    m_Cnf = null;

    System.out.println("");
    if(m_bAdminRights)
    {
      PrintOutln(GREEN_COLOR, "Running setup WITH administrator rights.");
    }
    else
    {
      PrintOutln(YELLOW_COLOR, "Running setup WITOUT administrator rights.");
      System.out.println("Hit ENTER to continue.");
      GetInputChar();
    }
  }

  /**
   * This method saves the changes to the main config.
   */
  void SaveChanges()
  {
    // Both writes are attempted regardless of the other's result.
    boolean bConfigSaved = m_Config.SetConfig(m_Cnf);
    if(!bConfigSaved)
    {
      PrintOutln(RED_COLOR, "\n\nError writing configuration files. Changes not saved!");
    }
    if(!m_IniChecker.SaveIni())
    {
      PrintOutln(RED_COLOR, "\n\nError writing ini file. Changes not saved!");
    }
    else if(bConfigSaved) PrintOutln(GREEN_COLOR, "\n\nChanges saved.\n");
  }
                            
  /**
   * This method shows the main menu of the setup utility.
   */
  void MainMenu()
  {
    int nSubMenu = 0;
    // With administrator rights ten entries are offered; without them the list has six and the
    // numbers shift. Cases 1 to 6 below therefore map differently depending on m_bAdminRights.
    int nMaxSubMenu = 10;
    
    PrintOutln(HIGH_COLOR, "\nMain menu:");
    if (m_bAdminRights)
    {
      System.out.println("1. Host connection");
      System.out.println("2. General");
      System.out.println("3. Logon");
      System.out.println("4. SQL settings");
      System.out.println("5. JDBC");
      System.out.println("6. Licence codes");
      System.out.println("7. Global");
      System.out.println("\n8.  Save changes");
      System.out.println("9.  Save changes and exit");
      System.out.println("10. Exit without save");
    }
    else
    {
      System.out.println("1. JDBC");
      System.out.println("2. Licence codes");
      System.out.println("3. Global");
      System.out.println("\n4. Save changes");
      System.out.println("5. Save changes and exit");
      System.out.println("6. Exit without save");
      nMaxSubMenu = 6;
    }

    // On invalid input the main menu is simply shown again.
    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the submenu to configure (1 - %d): ", nMaxSubMenu)) == -1)
    {
      m_nActualMenu = MENU_MAIN;
      return;
    }
    
    switch (nSubMenu)
    {
      case 1: if (m_bAdminRights) m_nActualMenu = MENU_CONNECTION;
              else m_nActualMenu = MENU_JDBC;
              break;
      case 2: if (m_bAdminRights) m_nActualMenu = MENU_GENERAL;
              else m_nActualMenu = MENU_LICENCE;
              break;
      case 3: if (m_bAdminRights) m_nActualMenu = MENU_LOGON;
              else m_nActualMenu = MENU_GLOBAL;
              break;
      case 4: if (m_bAdminRights)
                m_nActualMenu = MENU_SQL;
              else
              {
                SaveChanges();
                m_nActualMenu = MENU_MAIN;
              }
              break;
      case 5: if (m_bAdminRights) m_nActualMenu = MENU_JDBC;
              else
              {
                SaveChanges();
                TerminateTcaSetup();
              }
              break;
      case 6: if (m_bAdminRights) m_nActualMenu = MENU_LICENCE;
              else TerminateTcaSetup();
              break;
      // Entries 7 to 10 exist only with administrator rights; nMaxSubMenu keeps them unreachable
      // otherwise.
      case 7: m_nActualMenu = MENU_GLOBAL; break;
      case 8: SaveChanges(); m_nActualMenu = MENU_MAIN; break;
      case 9: SaveChanges(); TerminateTcaSetup(); break;
      case 10: PrintOut(YELLOW_COLOR, "\nChanges will NOT be saved. Are you sure (y/n)? "); 
               String szTemp = GetInputString();
               // Only "y" in either case confirms; any other answer returns to the main menu.
               if (szTemp.equalsIgnoreCase("y")) TerminateTcaSetup();
               else m_nActualMenu = MENU_MAIN;
               break;
    }
  }

  /**
   * This method shows the global menu of the setup utility.
   */
  void SubGlobal()
  {
    int nSubMenu = 0;

    PrintOutln(HIGH_COLOR, "\nGlobal menu:");
    System.out.println("  The actual setting is displayed in brackets.");

    System.out.println("1. Background communication ("+m_Cnf.bBackgroundCommunication+")");
    String szTemp = m_IniChecker.GetLanguage();
    // The first letter of the ini language entry selects the display name; an unrecognised letter
    // is shown as stored.
    if (szTemp.charAt(0) == 'D')
    {
      szTemp = "Deutsch";
    }
    else if (szTemp.charAt(0) == 'E')
    {
      szTemp = "English (UK)";
    }
    else if (szTemp.charAt(0) == 'U')
    {
      szTemp = "English (USA)";
    }
    else if (szTemp.charAt(0) == 'F')
    {
      szTemp = "Francais";
    }
    else if (szTemp.charAt(0) == 'I')
    {
      szTemp = "Italiano";
    }
    System.out.println("2. Language ("+szTemp+")");

    szTemp = m_IniChecker.GetLogDir();
    szTemp = szTemp.substring(0, ExtString.GetLength(szTemp));
    System.out.println("3. Directory of trace files ("+szTemp+")");

    szTemp = m_IniLoader.GetTrace();
    // For the loader's trace setting, anything other than "N" counts as on. Toggling writes "F" or
    // "N".
    boolean bWriteTrace = !szTemp.equalsIgnoreCase("N");
    System.out.println("4. Write driver trace ("+bWriteTrace+")");

    System.out.println("\n5. Back");

    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", 5)) == -1)
    {
      m_nActualMenu = MENU_GLOBAL;
      return;
    }

    switch (nSubMenu)
    {
      case 1: m_Cnf.bBackgroundCommunication = !m_Cnf.bBackgroundCommunication; m_nActualMenu = MENU_GLOBAL; break;
      case 2: m_nActualMenu = MENU_GLOBAL_LANGUAGE; break;
      case 3: PrintOut(HIGH_COLOR, "\nEnter the trace directory: ");
              szTemp = GetInputString();
              m_IniChecker.PutLogDir(szTemp);
              m_nActualMenu = MENU_GLOBAL;
              break;
      case 4: bWriteTrace = !bWriteTrace;
              m_IniLoader.PutTrace(bWriteTrace ? "F" : "N");
              m_nActualMenu = MENU_GLOBAL;
              break;
      case 5: m_nActualMenu = MENU_MAIN; break;
    }
  }

  /**
   * This method shows the global language menu of the setup utility.
   */
  void SubGlobalLanguage()
  {
    int nSubMenu = 0;

    PrintOutln(HIGH_COLOR, "\nLanguage menu:");
    System.out.println("  The actual setting is marked with an asterisk");
    String szTemp = m_IniChecker.GetLanguage();
    char cLanguage = szTemp.charAt(0);

    CreateLanguageEntry(1,'D',"Deutsch",cLanguage);
    CreateLanguageEntry(2,'E',"English (UK)",cLanguage);
    CreateLanguageEntry(3,'U',"English (USA)",cLanguage);
    CreateLanguageEntry(4,'F',"Francais",cLanguage);
    CreateLanguageEntry(5,'I',"Italiano",cLanguage);

    System.out.println("\n6. Back");
    System.out.println("7. Main menu");

    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", 7)) == -1)
    {
      m_nActualMenu = MENU_GLOBAL_LANGUAGE;
      return;
    }

    switch (nSubMenu)
    {
      case 1: m_IniChecker.PutLanguage("D"); m_nActualMenu = MENU_GLOBAL_LANGUAGE; break;
      case 2: m_IniChecker.PutLanguage("E"); m_nActualMenu = MENU_GLOBAL_LANGUAGE; break;
      case 3: m_IniChecker.PutLanguage("U"); m_nActualMenu = MENU_GLOBAL_LANGUAGE; break;
      case 4: m_IniChecker.PutLanguage("F"); m_nActualMenu = MENU_GLOBAL_LANGUAGE; break;
      case 5: m_IniChecker.PutLanguage("I"); m_nActualMenu = MENU_GLOBAL_LANGUAGE; break;
      case 6: m_nActualMenu = MENU_GLOBAL; break;
      case 7: m_nActualMenu = MENU_MAIN; break;
    }
  }
  
  /**
   * This method prints out one entry of international language menu.
   */
  void CreateLanguageEntry(int nEntry, char cLanguage, String szLanguage, char cActualLanguage)
  {
    String szEntry = "";

    // Single-digit entries get a leading space so the numbers align, as in " 9. " and "10. ".
    if (nEntry < 10) szEntry += " ";
    szEntry += Integer.toString(nEntry);
    szEntry += ". ";
    System.out.print(szEntry);

    // The current language gets a highlighted asterisk; other entries get two spaces to keep the
    // columns aligned.
    if (cActualLanguage == cLanguage) szEntry = "* ";
    else szEntry = "  ";

    PrintOut(HIGH_COLOR, szEntry);

    szEntry = szLanguage;
    szEntry +="\n";
    System.out.print(szEntry);
  }
  
  /**
   * This method shows the licence menu of the setup utility.
   */
  void SubLicence()
  {
    int nSubMenu = 0;

    PrintOutln(HIGH_COLOR, "\nLicence codes menu:");
    System.out.println("  The actual setting is displayed in brackets.");

    String szTemp = new String(m_IniChecker.GetActivationKey());
    szTemp = szTemp.substring(0, ExtString.GetLength(szTemp));
    System.out.println("1. Activation Key ("+szTemp+")");
    szTemp = new String(m_IniChecker.GetFeatureCode());
    szTemp = szTemp.substring(0, ExtString.GetLength(szTemp));
    System.out.println("2. Feature Code ("+szTemp+")");
    szTemp = new String(m_IniChecker.GetCustomer());
    szTemp = szTemp.substring(0, ExtString.GetLength(szTemp));
    System.out.println("3. Customer ("+szTemp+")");
    szTemp = new String(m_IniChecker.GetExpirationDate());
    szTemp = szTemp.substring(0, ExtString.GetLength(szTemp));
    System.out.println("4. Expiration date ("+szTemp+")");

    System.out.println("\n5. Back");

    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", 5)) == -1)
    {
      m_nActualMenu = MENU_LICENCE;
      return;
    }

    switch (nSubMenu)
    {
      case 1: PrintOut(HIGH_COLOR, "\nEnter the Activation Key: ");
              szTemp = GetInputString();
              m_IniChecker.PutActivationKey(szTemp);
              m_nActualMenu = MENU_LICENCE;
              break;
      case 2: PrintOut(HIGH_COLOR, "\nEnter the Feature Code: ");
              szTemp = GetInputString();
              m_IniChecker.PutFeatureCode(szTemp);
              m_nActualMenu = MENU_LICENCE;
              break;
      case 3: PrintOut(HIGH_COLOR, "\nEnter the Customer: ");
              szTemp = GetInputString();
              m_IniChecker.PutCustomer(szTemp);
              m_nActualMenu = MENU_LICENCE;
              break;
      case 4: PrintOut(HIGH_COLOR, "\nEnter the Expiration date: ");
              szTemp = GetInputString();
              m_IniChecker.PutExpirationDate(szTemp);
              m_nActualMenu = MENU_LICENCE;
              break;
      case 5: m_nActualMenu = MENU_MAIN; break;
    }
  }
  
  /**
   * This method shows the JDBC menu of the setup utility.
   */
  void SubJdbc()
  {
    int nSubMenu = 0;

    PrintOutln(HIGH_COLOR, "\nJDBC menu:");
    System.out.println("  The actual setting is displayed in brackets.");
    String szDataBaseType = m_IniChecker.GetDataBaseType();
    // "SQLDS" is stored but shown as "SQL/DS". Every other value, including "SQL", is shown as the
    // SQL-Engine.
    if (szDataBaseType.equals("DB2"))
    {
      szDataBaseType = "DB2";
    }
    else if (szDataBaseType.equals("SQLDS"))
    {
      szDataBaseType = "SQL/DS";
    }
    else
    {
      szDataBaseType = "tcACCESS SQL-Engine";
    }
    // Only "Y" in any case counts as true.
    boolean bSupportsTransactions = m_IniChecker.GetSupportsTransactions().toUpperCase().equals("Y");
    boolean bUseCreatorAsPrefix   = m_IniChecker.GetUseCreatorAsPrefix().toUpperCase().equals("Y");
    boolean bFixedFieldSize       = m_IniChecker.GetFixedFieldSize();
    boolean bWriteTrace           = false;
    // Here only "C", "F" or "B" count as on. Toggling writes "F" or "N", so a former "C" or "B" is
    // replaced.
    if(m_IniChecker.GetTrace().equalsIgnoreCase("C") || m_IniChecker.GetTrace().equalsIgnoreCase("F") ||
       m_IniChecker.GetTrace().equalsIgnoreCase("B"))
    {
      bWriteTrace = true;
    }

    System.out.println("1. Host data base ("+szDataBaseType+")");
    System.out.println("2. Support transactions ("+bSupportsTransactions+")");
    System.out.println("3. Use creator as prefix for table name ("+bUseCreatorAsPrefix+")");
    System.out.println("4. Fixed field size ("+bFixedFieldSize+")");
    System.out.println("5. Write connection trace ("+bWriteTrace+")");

    System.out.println("\n6. Back");

    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", 6)) == -1)
    {
      m_nActualMenu = MENU_JDBC;
      return;
    }

    switch (nSubMenu)
    {
      case 1: m_nActualMenu = MENU_JDBC_DATABASE; break;
      case 2: bSupportsTransactions = !bSupportsTransactions;
              m_IniChecker.PutSupportsTransactions(bSupportsTransactions ? "Y" : "N");
              m_nActualMenu = MENU_JDBC;
              break;
      case 3: bUseCreatorAsPrefix = !bUseCreatorAsPrefix;
              m_IniChecker.PutUseCreatorAsPrefix(bUseCreatorAsPrefix ? "Y" : "N");
              m_nActualMenu = MENU_JDBC;
              break;
      case 4: bFixedFieldSize = !bFixedFieldSize;
              m_IniChecker.PutFixedFieldSize(bFixedFieldSize);
              m_nActualMenu = MENU_JDBC;
              break;
      case 5: bWriteTrace = !bWriteTrace;
              m_IniChecker.PutTrace(bWriteTrace ? "F" : "N");
              m_nActualMenu = MENU_JDBC;
              break;
      case 6: m_nActualMenu = MENU_MAIN; break;
    }
  }
  
  /**
   * This method shows the JDBC Database menu of the setup utility.
   */
  void SubJdbcDatabase()
  {
    String szDataBaseType = m_IniChecker.GetDataBaseType();
    int nSubMenu = 0;
    int nDataBaseType = 0;

    // nDataBaseType stays 0 for "SQL" and for any unrecognised value, so the SQL-Engine line gets
    // the asterisk.
    if (szDataBaseType.equals("DB2"))
    {
      nDataBaseType = 1;
    }
    else if (szDataBaseType.equals("SQLDS"))
    {
      nDataBaseType = 2;
    }
    
    PrintOutln(HIGH_COLOR, "\n\nHost data base menu:");
    System.out.println("  The actual setting is marked with an asterisk");

    System.out.println("1. tcACCESS SQL-Engine "+(nDataBaseType == 0 ? "*" : ""));
    System.out.println("2. DB2 "+(nDataBaseType == 1 ? "*" : ""));
    System.out.println("3. SQL/DS "+(nDataBaseType == 2 ? "*" : ""));

    System.out.println("\n4. Back");
    System.out.println("5. Main menu");

    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", 5)) == -1)
    {
      m_nActualMenu = MENU_JDBC_DATABASE;
      return;
    }

    switch (nSubMenu)
    {
      // The SQL-Engine is stored as "SQL".
      case 1: m_IniChecker.PutDataBaseType("SQL"); m_nActualMenu = MENU_JDBC_DATABASE; break;
      case 2: m_IniChecker.PutDataBaseType("DB2"); m_nActualMenu = MENU_JDBC_DATABASE; break;
      case 3: m_IniChecker.PutDataBaseType("SQLDS"); m_nActualMenu = MENU_JDBC_DATABASE; break;
      case 4: m_nActualMenu = MENU_JDBC; break;
      // Only choice 5 reaches default, since CheckSubSelection limits input to 1 to 5.
      default: m_nActualMenu = MENU_MAIN; break;
    }
  }
  
  /**
   * This method shows the Sql Settings menu of the setup utility.
   */
  void SubSql()
  {
    int nSubMenu = 0;

    PrintOutln(HIGH_COLOR, "\nSql settings menu:");
    System.out.println("  The actual setting is displayed in brackets.");

    String szTemp = new String(m_Cnf.szDB2Systables);
    szTemp = szTemp.substring(0, ExtString.GetLength(m_Cnf.szDB2Systables));
    System.out.println("1. DB2 SYSTABLES     ("+szTemp+")");
    szTemp = new String(m_Cnf.szDB2Syscolumns);
    szTemp = szTemp.substring(0, ExtString.GetLength(m_Cnf.szDB2Syscolumns));
    System.out.println("2. DB2 SYSCOLUMNS    ("+szTemp+")");
    szTemp = new String(m_Cnf.szDB2Sysindexes);
    szTemp = szTemp.substring(0, ExtString.GetLength(m_Cnf.szDB2Sysindexes));
    System.out.println("3. DB2 SYSINDEXES    ("+szTemp+")");
    szTemp = new String(m_Cnf.szDB2Syskeys);
    szTemp = szTemp.substring(0, ExtString.GetLength(m_Cnf.szDB2Syskeys));
    System.out.println("4. DB2 SYSKEYS       ("+szTemp+")");
    szTemp = new String(m_Cnf.szSQLDSSyscatalog);
    szTemp = szTemp.substring(0, ExtString.GetLength(m_Cnf.szSQLDSSyscatalog));
    System.out.println("5. SQL/DS SYSCATALOG ("+szTemp+")");
    szTemp = new String(m_Cnf.szSQLDSSyscolumns);
    szTemp = szTemp.substring(0, ExtString.GetLength(m_Cnf.szSQLDSSyscolumns));
    System.out.println("6. SQL/DS SYSCOLUMNS ("+szTemp+")");
    szTemp = new String(m_Cnf.szSQLDSSysindexes);
    szTemp = szTemp.substring(0, ExtString.GetLength(m_Cnf.szSQLDSSysindexes));
    System.out.println("7. SQL/DS SYSINDEXES ("+szTemp+")");

    System.out.println("\n8. Back");

    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", 8)) == -1)
    {
      m_nActualMenu = MENU_SQL;
      return;
    }

    char[] cTemp = null;
    switch (nSubMenu)
    {
      case 1: PrintOut(HIGH_COLOR, "\nEnter the DB2 SYSTABLES: "); cTemp = m_Cnf.szDB2Systables; break;
      case 2: PrintOut(HIGH_COLOR, "\nEnter the DB2 SYSCOLUMNS: "); cTemp = m_Cnf.szDB2Syscolumns; break;
      case 3: PrintOut(HIGH_COLOR, "\nEnter the DB2 SYSINDEXES: "); cTemp = m_Cnf.szDB2Sysindexes; break;
      case 4: PrintOut(HIGH_COLOR, "\nEnter the DB2 SYSKEYS: "); cTemp = m_Cnf.szDB2Syskeys; break;
      case 5: PrintOut(HIGH_COLOR, "\nEnter the SQL/DS SYSCATALOG: "); cTemp = m_Cnf.szSQLDSSyscatalog; break;
      case 6: PrintOut(HIGH_COLOR, "\nEnter the SQL/DS SYSCOLUMNS: "); cTemp = m_Cnf.szSQLDSSyscolumns; break;
      case 7: PrintOut(HIGH_COLOR, "\nEnter the SQL/DS SYSINDEXES: "); cTemp = m_Cnf.szSQLDSSysindexes; break;
      // This returns directly so the assignment after the switch does not send the user back into
      // the SQL menu.
      case 8: m_nActualMenu = MENU_MAIN; return;
    }
    if (cTemp != null)
    {
      szTemp = GetInputString();
      // The fixed-size field is cleared first so a shorter entry leaves no trailing characters of
      // the old value. Longer input is truncated to the field length.
      for (int i = 0; i < cTemp.length; i++) cTemp[i] = '\0';
      char[] cArray = szTemp.toCharArray();
      System.arraycopy(cArray, 0, cTemp, 0, Math.min(cArray.length, cTemp.length));
    }
    m_nActualMenu = MENU_SQL;
  }
  
  /**
   * This method shows the logon menu of the setup utility.
   */
  void SubLogon()
  {
    int nSubMenu = 0;

    PrintOutln(HIGH_COLOR, "\nLogon menu:");
    System.out.println("  The actual setting is displayed in brackets.");

    String szUser = new String(m_Cnf.szDefaultUserId);
    szUser = szUser.substring(0, ExtString.GetLength(m_Cnf.szDefaultUserId));
    System.out.println("1. User ID ("+szUser+")");

    System.out.println("2. Password");
    System.out.println("3. Show user logon dialog ("+m_Cnf.bShowLogonDialog+")");
    System.out.println("4. User ID/Password to uppercase ("+m_Cnf.bUserPasswordUppercase+")");
    System.out.println("5. Allow password changing ("+m_Cnf.bHostPasswordChangeable+")");
    System.out.println("6. Use logon name ("+m_Cnf.bUserPasswordWindows+")");
    System.out.println("7. Use User ID as SQLID ("+m_IniChecker.GetUseridAsSqlid()+")");

    System.out.println("\n8. Back");

    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", 8)) == -1)
    {
      m_nActualMenu = MENU_LOGON;
      return;
    }

    switch (nSubMenu)
    {
      case 1: PrintOut(HIGH_COLOR, "\nEnter the User ID: ");
              szUser = GetInputString();
              // This follows the same clear-then-copy rule as SubSql, and the user id is truncated
              // to the field length.
              for(int i = 0; i < m_Cnf.szDefaultUserId.length; i++)
              {
                m_Cnf.szDefaultUserId[i] = '\0';
              }
              char[] cArray = szUser.toCharArray();
              System.arraycopy(cArray, 0, m_Cnf.szDefaultUserId, 0, Math.min(cArray.length, m_Cnf.szDefaultUserId.length));
              m_nActualMenu = MENU_LOGON;
              break;
      case 2: {
              PrintOut(HIGH_COLOR, "\nEnter the password: ");
              String szPassword = GetInputString();
              // The password is stored the same way but never shown in the menu.
              for (int i = 0; i < m_Cnf.szDefaultPassword.length; i++) m_Cnf.szDefaultPassword[i] = '\0';
              char[] cPassword = szPassword.toCharArray();
              System.arraycopy(cPassword, 0, m_Cnf.szDefaultPassword, 0, Math.min(cPassword.length,m_Cnf.szDefaultPassword.length));
              m_nActualMenu = MENU_LOGON;
              break;
              }
      case 3: m_Cnf.bShowLogonDialog = !m_Cnf.bShowLogonDialog; m_nActualMenu = MENU_LOGON; break;
      case 4: m_Cnf.bUserPasswordUppercase = !m_Cnf.bUserPasswordUppercase; m_nActualMenu = MENU_LOGON; break;
      case 5: m_Cnf.bHostPasswordChangeable = !m_Cnf.bHostPasswordChangeable; m_nActualMenu = MENU_LOGON; break;
      case 6: m_Cnf.bUserPasswordWindows = !m_Cnf.bUserPasswordWindows; m_nActualMenu = MENU_LOGON; break;
      case 7: m_IniChecker.PutUseridAsSqlid(!m_IniChecker.GetUseridAsSqlid()); m_nActualMenu = MENU_LOGON; break;
      case 8: m_nActualMenu = MENU_MAIN; break;
    }
  }
  
  /**
   * This method shows the general menu of the setup utility.
   */
  void SubGeneral()
  {
    int nSubMenu = 0;
    boolean bUseMbcs = m_IniChecker.GetUseMbcs();

    PrintOutln(HIGH_COLOR, "\nGeneral menu:");
    System.out.println("  The actual setting is displayed in brackets.");

    System.out.println("1. Timeout ("+m_Cnf.sTimeOut+" sec."+")");
    System.out.println("2. Send statistics to host ("+m_Cnf.bWriteStatistics+")");
    System.out.println("3. CRC Cyclic Redundancy Check ("+m_Cnf.bCRC+")");
    System.out.println("4. Compressed data transfer ("+m_Cnf.bLZW+")");
    System.out.println("5. Codepage EBCDIC to ASSCII ("+m_Cnf.sCodePageEbcdic2Ascii+")");
    System.out.println("6. Codepage ASSCII to EBCDIC ("+m_Cnf.sCodePageAscii2Ebcdic+")");
    System.out.println("7. Use MBCS feature ("+bUseMbcs+")");

    System.out.println("\n8. Back");

    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", 8)) == -1)
    {
      m_nActualMenu = MENU_GENERAL;
      return;
    }

    switch (nSubMenu)
    {
      case 1: String szTimeout;
              int nTimeout = 0;
              PrintOut(HIGH_COLOR, "\nEnter the timeout in seconds: ");
              szTimeout = GetInputString();
              try
              {
                nTimeout = Integer.parseInt(szTimeout);
              }
              catch(NumberFormatException e)
              {
                PrintOutln(RED_COLOR, "Input is NOT a number.");
                System.out.println("Hit ENTER to continue...");
                GetInputChar();
                m_nActualMenu = MENU_GENERAL;
                return;
              }
              if (nTimeout < 0 || nTimeout > Short.MAX_VALUE)
              {
                PrintOutln(RED_COLOR, "Input is NOT a valid timeout.");
                System.out.println("Hit ENTER to continue...");
                GetInputChar();
                m_nActualMenu = MENU_GENERAL;
                return;
              }
              m_Cnf.sTimeOut = (short)nTimeout;
              m_nActualMenu = MENU_GENERAL;
              break;
      case 2: m_Cnf.bWriteStatistics = !m_Cnf.bWriteStatistics; m_nActualMenu = MENU_GENERAL; break;
      case 3: m_Cnf.bCRC = !m_Cnf.bCRC; m_nActualMenu = MENU_GENERAL; break;
      case 4: m_Cnf.bLZW = !m_Cnf.bLZW; m_nActualMenu = MENU_GENERAL; break;
      case 5: m_nActualMenu = MENU_GENERAL_CODEPAGE_EBCDIC2ASCII;  break;
      case 6: m_nActualMenu = MENU_GENERAL_CODEPAGE_ASCII2EBCDIC;  break;
      case 7: bUseMbcs = !bUseMbcs;
              m_IniChecker.PutUseMbcs(bUseMbcs);
              m_nActualMenu = MENU_GENERAL; 
              break;
      case 8: m_nActualMenu = MENU_MAIN;
    }
  }
  
  /**
   * This method shows the ASCII <-> EBCIDIC codepage menu of the setup utility.
   */
  void SubGeneralCodepages(boolean bEbcdic2Ascii)
  {
    // The order of this array must match the numbered CreateCodepageEntry lines below. Menu entry
    // n selects sCodepages[n - 1], so entry 2 stores 37 and entry 26 stores 1252.
    short []
    sCodepages = {500, 37, 273, 277, 278, 280, 284, 285, 297, 850, 859, 870, 875,
                  420, 424, 1160, 1148, 1140, 1141, 1142, 1143, 1144, 1145, 1146, 1147, 1252};
    short sActualCodepage = -1;

    if (bEbcdic2Ascii)
    {
      PrintOutln(HIGH_COLOR, "\nCodepage EBCDIC to ASCII menu:");
      sActualCodepage = m_Cnf.sCodePageEbcdic2Ascii;

      System.out.println("  The actual codepage is "+sActualCodepage);
    }
    else
    {
      PrintOutln(HIGH_COLOR, "\nCodepage ASCII to EBCDIC menu:");
      sActualCodepage = m_Cnf.sCodePageAscii2Ebcdic;
      System.out.println("  The actual codepage is "+sActualCodepage);
    }
    /*  1 */  CreateCodepageEntry(1,  500, "500  - International (Swiss)", sActualCodepage);
    /*  2 */  CreateCodepageEntry(2,  37,  "037  - US English", sActualCodepage);
    /*  3 */  CreateCodepageEntry(3,  273, "273  - Germany/Austria", sActualCodepage);
    /*  4 */  CreateCodepageEntry(4,  277, "277  - Danmark/Norway", sActualCodepage);
    /*  5 */  CreateCodepageEntry(5,  278, "278  - Sweden/Finnland", sActualCodepage);
    /*  6 */  CreateCodepageEntry(6,  280, "280  - Italy", sActualCodepage);
    /*  7 */  CreateCodepageEntry(7,  284, "284  - Spain", sActualCodepage);
    /*  8 */  CreateCodepageEntry(8,  285, "285  - UK English", sActualCodepage);
    /*  9 */  CreateCodepageEntry(9,  297, "297  - France", sActualCodepage);
    /* 10 */  CreateCodepageEntry(10, 850, "850  - Latin-1", sActualCodepage);
    /* 11 */  CreateCodepageEntry(11, 859, "859  - Turkey", sActualCodepage);
    /* 12 */  CreateCodepageEntry(12, 870, "870  - East Europe", sActualCodepage);
    /* 13 */  CreateCodepageEntry(13, 875, "875  - Greek", sActualCodepage);
    /* 14 */  CreateCodepageEntry(14, 420, "420  - Arabic", sActualCodepage);
    /* 15 */  CreateCodepageEntry(15, 424, "424  - Hebrew", sActualCodepage);
    /* 16 */  CreateCodepageEntry(16, 1160, "1160 - Thai", sActualCodepage);
    /* 17 */  CreateCodepageEntry(17, 1148, "1148 - International (Swiss) (Euro)", sActualCodepage);
    /* 18 */  CreateCodepageEntry(18, 1140, "1140 - US English (Euro)", sActualCodepage);
    /* 19 */  CreateCodepageEntry(19, 1141, "1141 - Germany/Austria (Euro)", sActualCodepage);
    /* 20 */  CreateCodepageEntry(20, 1142, "1142 - Danmark/Norway (Euro)", sActualCodepage);
    /* 21 */  CreateCodepageEntry(21, 1143, "1143 - Sweden/Finnland (Euro)", sActualCodepage);
    /* 22 */  CreateCodepageEntry(22, 1144, "1144 - Italy (Euro)", sActualCodepage);
    /* 23 */  CreateCodepageEntry(23, 1145, "1145 - Spain (Euro)", sActualCodepage);
    /* 24 */  CreateCodepageEntry(24, 1146, "1146 - UK Englisch (Euro)", sActualCodepage);
    /* 25 */  CreateCodepageEntry(25, 1147, "1147 - France (Euro)", sActualCodepage);
    /* 26 */  CreateCodepageEntry(26, 1252, "1252 - IBM Ansi", sActualCodepage);

    System.out.println("\n27.  Back");
   System.out.println("28.  Main menu");

    PrintOut(HIGH_COLOR, "\nEnter your choice: ");
    String szCodePage = GetInputString();
    int nCodePage = 0;
    try
    {
      nCodePage = Integer.parseInt(szCodePage);
    }
    catch(NumberFormatException e)
    {
      PrintOutln(RED_COLOR, "Input is NOT a number.");
      System.out.println("Hit ENTER to continue...");
      GetInputChar();
      if(bEbcdic2Ascii)
      {
        m_nActualMenu = MENU_GENERAL_CODEPAGE_EBCDIC2ASCII;
      }
      else
      {
        m_nActualMenu = MENU_GENERAL_CODEPAGE_ASCII2EBCDIC;
      }
      return;
    }
    // Entries 1 to 26 select a codepage and 27 and 28 navigate. Anything else is rejected and the
    // same codepage menu is shown again.
    if (nCodePage < 1 || nCodePage > 28)
    {
      PrintOutln(RED_COLOR, "Input is NOT a valid codepage.");
      System.out.println("Hit ENTER to continue...");
      GetInputChar();
      if (bEbcdic2Ascii)
      {
        m_nActualMenu = MENU_GENERAL_CODEPAGE_EBCDIC2ASCII;
      }
      else
      {
        m_nActualMenu = MENU_GENERAL_CODEPAGE_ASCII2EBCDIC;
      }
      return;
    }
    if (nCodePage == 27)
    {
      m_nActualMenu = MENU_GENERAL;
    }
    else if (nCodePage == 28)
    {
      m_nActualMenu = MENU_MAIN;
    }
    else
    {
      if (bEbcdic2Ascii)
      {
         // The codepage number itself is stored, not the menu entry number.
         m_Cnf.sCodePageEbcdic2Ascii = sCodepages[nCodePage - 1];
         m_nActualMenu = MENU_GENERAL_CODEPAGE_EBCDIC2ASCII;
      }
      else
      {
        m_Cnf.sCodePageAscii2Ebcdic = sCodepages[nCodePage - 1];
        m_nActualMenu = MENU_GENERAL_CODEPAGE_ASCII2EBCDIC;
      }
    }
  }
  
  /**
   * This method prints out one entry of ASCII <-> EBCIDIC codepage menu.
   */
  void CreateCodepageEntry(int nEntry, int nCodepage, String szCodepage, short sActualCodepage)
  {
    String szEntry = "";

    if (nEntry < 10) szEntry += " ";
    szEntry += Integer.toString(nEntry);
    szEntry += ". ";
    System.out.print(szEntry);

    // The current codepage is marked the same way, comparing the short value with the entry's
    // number.
    if (sActualCodepage == nCodepage) szEntry = "* ";
    else szEntry = "  ";

    PrintOut(HIGH_COLOR, szEntry);

    szEntry = szCodepage;
    szEntry +="\n";
    System.out.print(szEntry);
  }
  
  /**
   * This method shows the host connection menu of the setup utility.
   */
  void SubConnection()
  {
    int nSubMenu = 0;
    int nMaxSubMenu = 3;

    PrintOutln(HIGH_COLOR, "\nHost connection menu:");
    System.out.println("  The actual setting is displayed in brackets.");

    // 'P' means socket; any other value is shown as TELNET 3270.
    System.out.println("1. Type of connection ("+(m_Cnf.cComHandler == 'P' ? "TCP/IP Socket" : "TCP/IP TELNET 3270")+")");

    String szTemp = new String(m_Cnf.szTcpIpHostName);
    szTemp = szTemp.substring(0, ExtString.GetLength(m_Cnf.szTcpIpHostName));
    System.out.println("2. Host address ("+szTemp+")");

    // The SSL entry is offered only when the SSL socket class can be loaded, which moves Back from
    // 3 to 4.
    boolean bSslAvailable = SslAvailable();
    if (bSslAvailable)
    {
      System.out.println("3. Use SSL ("+m_Cnf.bUseSsl+")");
      System.out.println("\n4. Back");
      nMaxSubMenu++;
    }
    else
    {
      System.out.println("\n3. Back");
    }
    // No return is needed here, because -1 matches no case below and m_nActualMenu keeps this
    // assignment.
    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", nMaxSubMenu)) == -1)
    {
      m_nActualMenu = MENU_CONNECTION;
    }

    switch (nSubMenu)
    {
      case 1: m_nActualMenu = MENU_CONNECTION_TYPE; break;
      case 2: PrintOut(HIGH_COLOR, "\nEnter the host address: ");
              String szAddress = GetInputString();
              // The host address is cleared and copied like the other fixed-size fields, and it is
              // truncated to the array length.
              for (int i = 0; i < m_Cnf.szTcpIpHostName.length; i++) m_Cnf.szTcpIpHostName[i] = '\0';
              char[] cArray = szAddress.toCharArray();
              System.arraycopy(cArray, 0, m_Cnf.szTcpIpHostName, 0, Math.min(cArray.length,m_Cnf.szTcpIpHostName.length));
              m_nActualMenu = MENU_CONNECTION;
              break;
      // Without SSL, 3 is the Back entry.
      case 3: if( bSslAvailable)
              {
                m_Cnf.bUseSsl = !m_Cnf.bUseSsl;
                m_nActualMenu = MENU_CONNECTION;
              }
              else m_nActualMenu = MENU_MAIN;
              break;
      case 4: m_nActualMenu = MENU_MAIN; break;
    }
  }
  
  /**
   * This method shows the host connection type menu of the setup utility.
   */
  void SubConnectionType()
  {
    int nSubMenu = 0;

    PrintOutln(HIGH_COLOR, "\n\nHost connection type menu:");
    System.out.println("  The actual setting is marked with an asterisk");

    System.out.println("1. TCP/IP Socket "+(m_Cnf.cComHandler == 'P' ? "*" : ""));
    System.out.println("2. TCP/IP TELNET 3270 "+(m_Cnf.cComHandler != 'P' ? "*" : ""));

    System.out.println("\n3. Back");
    System.out.println("4. Main menu");

    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", 4)) == -1)
    {
      m_nActualMenu = MENU_CONNECTION_TYPE;
      return;
    }

    switch (nSubMenu)
    {
      // Choosing a type switches cComHandler at once and opens that type's settings menu.
      case 1: m_Cnf.cComHandler = 'P'; m_nActualMenu = MENU_CONNECTION_TYPE_TCPIP;break;
      // 'Q' is stored for TELNET 3270, while the menus test only for 'P'.
      case 2: m_Cnf.cComHandler = 'Q';m_nActualMenu = MENU_CONNECTION_TYPE_TELNET; break;
      case 3: m_nActualMenu = MENU_CONNECTION; break;
      default: m_nActualMenu = MENU_MAIN; break;
    }
  }
  
  /**
   * This method shows the TCP/IP socket connection menu of the setup utility.
   */
  void SubConnectionTypeTcpIp()
  {
    int nSubMenu = 0;

    PrintOutln(HIGH_COLOR, "\nTCP/IP Socket menu:");
    System.out.println("  The actual setting is displayed in brackets.");

    System.out.println("1. Port ("+m_Cnf.nTcpIpHostPort+")");
    System.out.println("2. Start transaction ("+
                       new String(m_Cnf.szStartTransaction, 0, ExtString.GetLength(m_Cnf.szStartTransaction))+")");

    System.out.println("\n3. Back");
    System.out.println("4. Main menu");

    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", 4)) == -1)
    {
      m_nActualMenu = MENU_CONNECTION_TYPE_TCPIP;
      return;
    }
 
    switch (nSubMenu)
    {
      case 1: String szPort;
              int nPort = 0;
              PrintOut(HIGH_COLOR, "\nEnter the port for TCP/IP Socket connection: ");
              szPort = GetInputString();
              try
              {
                nPort = Integer.parseInt(szPort);
              }
              catch(NumberFormatException e)
              {
                PrintOutln(RED_COLOR, "Input is NOT a number.");
                System.out.println("Hit ENTER to continue...");
                GetInputChar();
                m_nActualMenu = MENU_CONNECTION_TYPE_TCPIP;
                return;
              }
              // Only negative ports are rejected; any other int is stored unchanged.
              if (nPort < 0)
              {
                PrintOutln(RED_COLOR, "Input is NOT a valid port.");
                System.out.println("Hit ENTER to continue...");
                GetInputChar();
                m_nActualMenu = MENU_CONNECTION_TYPE_TCPIP;
                return;
              }
              m_Cnf.nTcpIpHostPort = nPort;
              m_nActualMenu = MENU_CONNECTION_TYPE_TCPIP;
              break;
      case 2: PrintOut(HIGH_COLOR, "\nEnter the start transaction for TCP/IP Socket connection: ");
              String szStartTransaction = GetInputString();
              // The start transaction follows the same clear-then-copy rule, and it is truncated
              // to the field length.
              for (int i = 0; i < m_Cnf.szStartTransaction.length; i++) m_Cnf.szStartTransaction[i] = '\0';
              char[] cArray = szStartTransaction.toCharArray();
              System.arraycopy(cArray, 0, m_Cnf.szStartTransaction, 0, Math.min(cArray.length,m_Cnf.szStartTransaction.length));
              m_nActualMenu = MENU_CONNECTION_TYPE_TCPIP;
              break;
      case 3: m_nActualMenu = MENU_CONNECTION_TYPE; break;
      default: m_nActualMenu = MENU_MAIN; break;
    }
  }
  
  /**
   * This method shows the TCP/IP Telnet 3270 connection menu of the setup utility.
   */
  void SubConnectionTypeTelnet()
  {
    int nSubMenu = 0;
    int nIndex = -1;

    String szLogon = new String(m_Cnf.szAlp);
    // The logon sequence is everything before the first "[E]". If szAlp holds no marker at all,
    // both sequences are treated as empty.
    if ((nIndex = szLogon.indexOf("[E]")) != -1)
    {
      char[] cLogon = new char[nIndex];
      System.arraycopy(m_Cnf.szAlp, 0, cLogon, 0, nIndex);
      szLogon = new String(cLogon);
    }
    else
    {
      szLogon = "";
    }

    String szLogoff = new String(m_Cnf.szAlp);
    if ((nIndex = szLogoff.indexOf("[E]")) != -1)
    {
      // szAlp holds the logon sequence, the marker "[E]", the logoff sequence and a second "[E]".
      // The logoff length is the reported length minus the logon part and both three-character
      // markers. For "ABC[E]XY[E]" with a reported length of 11 and nIndex 3, 11 - (3 + 6) = 2
      // characters are copied from index 6, giving "XY".
      char cLogoff[] = new char[ExtString.GetLength(szLogoff)-(nIndex + 6)];
      System.arraycopy(m_Cnf.szAlp, nIndex + 3, cLogoff, 0, ExtString.GetLength(szLogoff) - (nIndex + 6));
      szLogoff = new String(cLogoff);
    }
    else
    {
      szLogoff = "";
    }

    PrintOutln(HIGH_COLOR, "\nTCP/IP TELNET 3270 menu:");
    System.out.println("  The actual setting is displayed in brackets.");

    System.out.println("1. Port ("+m_Cnf.nTelnetHostPort+")");
    System.out.println("2. LU name ("+new String(m_Cnf.szLuName, 0, ExtString.GetLength(m_Cnf.szLuName))+")");
    System.out.println("3. Packet size inbound ("+m_Cnf.sDftInboundSize+")");
    System.out.println("4. Packet size outbound ("+m_Cnf.sDftOutboundSize+")");
    System.out.println("5. Logon sequence" + (szLogon.length() > 0 ? " *" : ""));
    System.out.println("6. Logoff sequence" + (szLogoff.length() > 0 ? " *" : ""));

    System.out.println("\n7. Back");
    System.out.println("8. Main menu");

    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", 8)) == -1)
    {
      m_nActualMenu = MENU_CONNECTION_TYPE_TELNET;
      return;
    }

    switch (nSubMenu)
    {
      case 1: String szPort;
              int nPort = 0;
              PrintOut( HIGH_COLOR, "\nEnter the port for TCP/IP TELNET 3270 connection: ");
              szPort = GetInputString();
              try
              {
                nPort = Integer.parseInt(szPort);
              }
              catch(NumberFormatException e)
              {
                PrintOutln(RED_COLOR, "Input is NOT a number.");
                System.out.println("Hit ENTER to continue...");
                GetInputChar();
                m_nActualMenu = MENU_CONNECTION_TYPE_TELNET;
                return;
              }
              // As for the socket port, only negative values are rejected.
              if (nPort < 0)
              {
                PrintOutln(RED_COLOR, "Input is NOT a valid port.");
                System.out.println("Hit ENTER to continue...");
                GetInputChar();
                m_nActualMenu = MENU_CONNECTION_TYPE_TELNET;
                return;
              }
              m_Cnf.nTelnetHostPort = nPort;
              m_nActualMenu = MENU_CONNECTION_TYPE_TELNET;
              break;
      case 2: PrintOut(HIGH_COLOR, "\nEnter the LU name for TCP/IP TELNET 3270 connection: ");
              String szLu = GetInputString();
              // The LU name follows the same clear-then-copy rule, and it is truncated to the
              // field length.
              for (int i = 0; i < m_Cnf.szLuName.length; i++) m_Cnf.szLuName[i] = '\0';
              char[] cArray = szLu.toCharArray();
              System.arraycopy(cArray, 0, m_Cnf.szLuName, 0, Math.min(cArray.length,m_Cnf.szLuName.length));
              m_nActualMenu = MENU_CONNECTION_TYPE_TELNET;
              break;
      // Inbound and outbound sizes share the parsing and checks; nSubMenu decides which field
      // receives the value.
      case 3:
      case 4: String szSize;
              int nSize = 0;
              if( nSubMenu == 3)
              {
                PrintOut(HIGH_COLOR, "\nEnter the inbound packet size for TCP/IP TELNET 3270 connection: ");
              }
              else
              {
                PrintOut(HIGH_COLOR, "\nEnter the outbound packet size for TCP/IP TELNET 3270 connection: ");
              }
              szSize = GetInputString();
              try
              {
                nSize = Integer.parseInt(szSize);
              }
              catch(NumberFormatException e)
              {
                PrintOutln(RED_COLOR, "Input is NOT a number.");
                System.out.println("Hit ENTER to continue...");
                GetInputChar();
                m_nActualMenu = MENU_CONNECTION_TYPE_TELNET;
                return;
              }
              if (nSize < 0 || nSize > Short.MAX_VALUE)
              {
                PrintOutln(RED_COLOR, "Input is NOT a valid size.");
                System.out.println("Hit ENTER to continue...");
                GetInputChar();
                m_nActualMenu = MENU_CONNECTION_TYPE_TELNET;
                return;
              }
              if(nSubMenu == 3)
              {
                m_Cnf.sDftInboundSize = (short)nSize;
              }
              else
              {
                m_Cnf.sDftOutboundSize = (short)nSize;
              }
              m_nActualMenu =MENU_CONNECTION_TYPE_TELNET;
              break;
      case 5: m_nActualMenu = MENU_CONNECTION_TYPE_TELNET_LOGON; break;
      case 6: m_nActualMenu = MENU_CONNECTION_TYPE_TELNET_LOGOFF; break;
      case 7: m_nActualMenu = MENU_CONNECTION_TYPE; break;
      default: m_nActualMenu = MENU_MAIN; break;
    }
  }
  
  /**
   * This method shows the logon or logoff sequence menu of the setup utility.
   */
  void SubConnectionTypeTelnetLogonLogoff(boolean bLogonSequence)
  {
    int nSubMenu = 0;
    int nIndex = -1;

    String szLogon = new String(m_Cnf.szAlp);
    // Both sequences are parsed even though only one is edited, because the buffer is always
    // rewritten with both of them.
    if ((nIndex = szLogon.indexOf("[E]")) != -1)
    {
      char[] cLogon = new char[nIndex];
      System.arraycopy(m_Cnf.szAlp, 0, cLogon, 0, nIndex);
      szLogon = new String(cLogon);
    }
    else
    {
      szLogon = "";
    }

    String szLogoff = new String(m_Cnf.szAlp);
    if ((nIndex = szLogoff.indexOf("[E]")) != -1)
    {
      // This uses the same layout rule as SubConnectionTypeTelnet. The logoff text starts right
      // after the first marker and ends before the second, so its length is the reported length
      // minus nIndex and six marker characters.
      char[] cLogoff = new char[ExtString.GetLength(szLogoff) - (nIndex + 6)];
      System.arraycopy(m_Cnf.szAlp, nIndex + 3, cLogoff, 0, ExtString.GetLength(szLogoff) - (nIndex + 6));
      szLogoff = new String(cLogoff);
    }
    else
    {
      szLogoff = "";
    }

    // The sequence that is not being edited keeps its parsed value, so rewriting szAlp below
    // preserves it.
    String szNewLogon = szLogon;
    String szNewLogoff = szLogoff;
    if (bLogonSequence)
    {
      PrintOutln(HIGH_COLOR, "\nLogon sequence menu:");
    }
    else
    {
      PrintOutln(HIGH_COLOR, "\nLogoff sequence menu:");
    }
    PrintOutln(YELLOW_COLOR, "  WARNING !!!  This option is for advanced users only!");
    PrintOutln(YELLOW_COLOR, "  If you do not know what to specify here, please use the GUI configuration");
    PrintOutln(YELLOW_COLOR, "  (java GalleLix.Config)");
    if (bLogonSequence)
    {
      System.out.println("\nCurrent logon sequence: ");
      System.out.print("'");
      System.out.print(szLogon);
      System.out.println("'");
      System.out.println("\n1. Enter new logon sequence");
      System.out.println("2. Delete logon sequence");
    }
    else
    {
      System.out.println("\nCurrent logoff sequence: ");
      System.out.print("'");
      System.out.print(szLogoff);
      System.out.println("'");
      System.out.println("\n1. Enter new logoff sequence");
      System.out.println("2. Delete logoff sequence");
    }
    
    System.out.println("\n3. Back");
    System.out.println("4. Main menu");

    if ((nSubMenu = CheckSubSelection("\nPlease enter the number of the option to configure (1 - %d): ", 4)) == -1)
    {
      if (bLogonSequence)
      {
        m_nActualMenu = MENU_CONNECTION_TYPE_TELNET_LOGON;
      }
      else
      {
        m_nActualMenu = MENU_CONNECTION_TYPE_TELNET_LOGOFF;
      }
      return;
    }
    
    switch (nSubMenu)
    {
      case 1: if (bLogonSequence)
              {
                PrintOutln(HIGH_COLOR, "\nEnter the new logon sequence: ");
                szNewLogon = GetInputString();
              }
              else
              {
                PrintOutln(HIGH_COLOR, "\nEnter the new logoff sequence: ");
                szNewLogoff = GetInputString();
              }
              // The whole buffer is cleared before writing, so characters of a longer previous
              // content do not survive behind the new second marker.
              for (int i = 0; i < m_Cnf.szAlp.length; i++) m_Cnf.szAlp[i] = '\0';
              // Each sequence is written with its own trailing "[E]". The logoff part starts at
              // offset cArrayLogon.length, directly after the first marker, which is the layout
              // the parsing above expects.
              char[] cArrayLogon = new StringBuffer(szNewLogon).append("[E]").toString().toCharArray();
              System.arraycopy(cArrayLogon, 0, m_Cnf.szAlp, 0, Math.min(cArrayLogon.length,m_Cnf.szAlp.length));
              char[] cArrayLogoff = new StringBuffer(szNewLogoff).append("[E]").toString().toCharArray();
              System.arraycopy(cArrayLogoff, 0, m_Cnf.szAlp, cArrayLogon.length,Math.min(cArrayLogoff.length,m_Cnf.szAlp.length-cArrayLogon.length));
              if (bLogonSequence)
              {
                m_nActualMenu = MENU_CONNECTION_TYPE_TELNET_LOGON;
              }
              else
              {
                m_nActualMenu = MENU_CONNECTION_TYPE_TELNET_LOGOFF;
              }
              break;
      // Deleting keeps the marker. With the logon deleted and logoff "XY", szAlp becomes
      // "[E]XY[E]", which parses back to an empty logon (nIndex 0) and "XY".
      case 2: if (bLogonSequence)
                  szNewLogon = "";
              else
                  szNewLogoff = "";
              for (int i = 0; i < m_Cnf.szAlp.length; i++) m_Cnf.szAlp[i] = '\0';
              cArrayLogon = new StringBuffer(szNewLogon).append("[E]").toString().toCharArray();
              System.arraycopy(cArrayLogon, 0, m_Cnf.szAlp, 0, Math.min(cArrayLogon.length,m_Cnf.szAlp.length));
              cArrayLogoff = new StringBuffer(szNewLogoff).append("[E]").toString().toCharArray();
              System.arraycopy(cArrayLogoff, 0, m_Cnf.szAlp, cArrayLogon.length, Math.min(cArrayLogoff.length,m_Cnf.szAlp.length-cArrayLogon.length));
              if (bLogonSequence)
              {
                m_nActualMenu = MENU_CONNECTION_TYPE_TELNET_LOGON;
              }
              else
              {
                m_nActualMenu = MENU_CONNECTION_TYPE_TELNET_LOGOFF;
              }
              break;
      case 3: m_nActualMenu = MENU_CONNECTION_TYPE_TELNET; break;
      case 4: m_nActualMenu = MENU_MAIN; break;
    }
  }

  /**
   * This method returns the entered value of the actual menu option.
   * @return Returns the entered value of the actual menu option.
   */
  int CheckSubSelection(String szText, int nMaxValue)
  {
    int nSubSelection = 0;
    int nIndex = -1;

    if ((nIndex = szText.indexOf("%d")) != -1)
    {
      // Only the first "%d" is replaced, e.g. "(1 - %d): " with 8 becomes "(1 - 8): ".
      szText = new StringBuffer(szText.substring(0, nIndex)).append(Integer.toString(nMaxValue)).append(szText.substring(nIndex + 2)).toString();
    }
    
    PrintOut(HIGH_COLOR, szText);
    String szSubSelection = GetInputString();
    try
    {
      nSubSelection = Integer.parseInt(szSubSelection);
    }
    catch(NumberFormatException e)
    {
      PrintOutln(RED_COLOR, "Input is NOT a number.");
      System.out.println("Hit ENTER to continue...");
      GetInputChar();
      return -1;
    }
    // Callers treat -1 as "show this menu again".
    if(nSubSelection < 1 || nSubSelection > nMaxValue)
    {
      PrintOutln(RED_COLOR, "Number is NOT within valid range (1 - " + nMaxValue + "): ");
      System.out.println("Hit ENTER to continue...");
      GetInputChar();
      nSubSelection = -1;
    }
    return nSubSelection;
  }
  
  /**
   * This method checks the existence of the ssl classes. 
   * @return Returns true if the ssl classes exist otherwise false.
   */
  boolean SslAvailable()
  {
    try
    {
      // Any exception while loading the class counts as SSL not available.
      final Class SSLClass = Class.forName("javax.net.ssl.SSLSocket");
      if (SSLClass == null) return false;
      else return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /**
   * This method reads one line from the command line.
   * @return <CODE>GetInputString</CODE> returns the line read from the command line.
   */
  String GetInputString()
  {
    int nRead = 0;
    try
    {
      // One read fills the 2000-byte buffer shared by all calls, so a longer line is returned in
      // pieces by successive calls. Bytes are decoded with the platform default charset.
      nRead = System.in.read(m_bArray);
    }
    catch (Exception e)
    {
    }

    String szInput = new String(m_bArray, 0, nRead);
    // Both "\r\n" and "\n" endings are stripped, so pressing only ENTER returns an empty string.
    if (szInput.endsWith("\r\n"))
    {
      szInput = szInput.substring(0, szInput.length() - 2);
    }
    else if (szInput.endsWith("\n"))
    {
      szInput = szInput.substring(0, szInput.length() - 1);
    }

    return szInput;
  }
  
  /**
   * This method reads one character from the command line.
   * @return <CODE>GetInputChar</CODE> returns the character read from the command line.
   */
  char GetInputChar()
  {
    char cRead = (char)0;
    try
    {
      // This reads a single byte and is used to wait for ENTER after a message. A read error is
      // ignored and gives '\0'.
      cRead = (char)System.in.read();
    }
    catch (Exception e)
    {
    }

    return cRead;
  }

  /**
   * Use this method to write information to the trace file.
   * @param    szTrace  The string to write into the trace file.
   */
  void WriteTrace(String szTrace)
  {
    // Trace output written before the IniChecker exists is dropped.
    if(m_IniChecker != null)
    {
      m_IniChecker.WriteTrace(m_szTraceFile, szTrace);
    }
  }

  /**
   * Use this method to write a single line of information to the trace file.
   * @param    szTrace  The string to write into the trace file.
   */
  void WriteTraceln(String szTrace)
  {
    if(m_IniChecker != null)
    {
      m_IniChecker.WriteTraceln(m_szTraceFile, szTrace);
    }
  }
                   
  /**
   * Prints the text in the given color; on Windows the text is printed without color codes.
   */
  void PrintOut(char[] cColor, String szText)
  {
    if (m_bWindows)
    {
      System.out.print(szText);
    }
    else
    {
      // The colour sequence precedes the text and NORMAL_COLOR follows it, so the terminal colour
      // is reset after every call.
      System.out.print(new StringBuffer().append(cColor).append(szText).append(NORMAL_COLOR).toString());
    } 
  }
  void PrintOutln(char[] cColor, String szText)
  {
    if (m_bWindows)
    {
      System.out.println(szText);
    }
    else
    {
      System.out.println(new StringBuffer().append(cColor).append(szText).append(NORMAL_COLOR).toString());
    }
  }
}
