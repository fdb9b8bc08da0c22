/*
 * Maps a fixed set of numbers to the English texts that the window program shows. The pairs in
 * STRINGS are copied into a hash map once, when the class is loaded, and LoadString then answers
 * each lookup from that map. A number without a pair yields an empty string rather than null, so
 * callers can use the result directly.
 */
package TcaJdbc;

import java.util.HashMap;

/**
 * The texts of the window program by number. One language (English); the language setting in
 * the ini file is stored for the driver.
 */
public class Lng
{
  /**
   * Filled by the static block below. It must be declared before that block, because static
   * initializers run in source order and the block would otherwise put into a null map.
   */
  static final HashMap<Integer, String> m_Strings = new HashMap<Integer, String>();

  /**
   * Each row is {number, text}. The number literal is autoboxed to Integer here and cast back when
   * copied, so a row whose first element is not an Integer, or whose second is not a String, would
   * fail the class load with a ClassCastException.
   */
  static final Object[][] STRINGS =
  {
    {4, "OK"}, {5, "Cancel"}, {12, "Exit"},
    {31, "Load"}, {32, "Save"}, {33, "Save As"}, {34, "Info"},

    // Logon dialog
    {700, "Administrator logon"}, {701, "Password"}, {702, "Change password"},
    {703, "New password"}, {704, "Confirm new password"}, {705, "Administrator logon needed"},

    // Reiters and title of the main window
    {706, "Host"}, {707, "Common"}, {708, "Logon"}, {709, "SQL"}, {710, "JDBC"},
    {711, "Licence"}, {712, "Global"}, {713, "Configuration utility"},

    // Host, TCP/IP and TELNET panels
    {714, "Type of connection"}, {715, "Host address"}, {716, "Port"},
    {717, "Start transaction"}, {718, "LU name"}, {719, "Packet size"},
    {720, "Inbound"}, {721, "Outbound"}, {722, "Bytes"}, {723, "Sequences"},
    {724, "Logoff sequence..."}, {725, "Logon sequence..."}, {726, "Use SSL"},

    // Common, logon, JDBC and global panels
    {729, "Directory of trace files"}, {731, "Timeout"}, {732, "seconds"},
    {735, "Logon"}, {736, "Show user logon dialog"}, {737, "User ID/password to uppercase"},
    {738, "User ID:"}, {740, "Write trace"}, {741, "Transmission"},
    {742, "CRC cyclic redundancy check"}, {743, "Compressed data transfer"},
    {744, "Codepage EBCDIC to ASCII"}, {745, "Codepage ASCII to EBCDIC"},
    {746, "Allow password changing"}, {747, "Statistics"}, {748, "Send statistics to host"},
    {749, "Use logon name"}, {750, "Use user ID as SQLID"}, {751, "Driver trace"},
    {752, "Connection trace"}, {753, "MBCS"}, {754, "Use MBCS feature"},
    {771, "Host data base"}, {772, "SQL-Engine"}, {773, "DB2"}, {774, "SQL/DS"},
    {775, "Common settings"}, {777, "Use creator as prefix for table name"},
    {778, "Data base options"}, {779, "Support transactions"}, {780, "Language"},
    {782, "Deutsch"}, {783, "English (UK)"}, {784, "Italiano"}, {785, "Francais"},
    {786, "English (USA)"}, {787, "Background communication"}, {788, "Fixed field size"},
    {789, "Use index information"},

    // Licence panel
    {791, "Licence codes"}, {792, "Activation key"}, {793, "Feature code"},
    {794, "Customer"}, {795, "Expiration date"},

    // Sequence editor
    {1101, "Keystrokes"}, {1102, "Wait for string"}, {1103, "Wait time"}, {1104, " seconds"},
    {1105, "User name"}, {1106, "Password"}, {1107, "New password"}, {1108, "Special key"},
    {1109, "Cursor left"}, {1110, "Cursor right"}, {1111, "Cursor up"}, {1112, "Cursor down"},
    {1113, "Tab forward"}, {1114, "Tab backward"}, {1115, "New line"}, {1116, "Home"},
    {1117, "Enter"}, {1118, "Clear"}, {1119, "Reset"}, {1120, "PA1"}, {1121, "PA2"},
    {1122, "PF"}, {1123, "Wait until keyboard is free"},
    {1130, "Logon sequence"}, {1131, "Logoff sequence"}, {1132, "Insert"}, {1133, "Add"},
    {1134, "Edit"}, {1135, "Delete"}, {1136, "Edit command"}, {1137, "Load sequence"},
    {1138, "Save sequence"}, {1139, "Error writing the sequence file. Sequence not saved!"},

    // Slot dialogs and save errors
    {1501, "Slot configurations"}, {1502, "Select slot configuration"},
    {1503, "Name of the slot configuration"},
    {1504, "Error writing configuration files. Changes not saved!"},
    {1505, "Error writing ini file. Changes not saved!"},

    // Code pages
    {2750, "500  - International (Swiss)"}, {2751, "037  - US English"},
    {2752, "273  - Germany/Austria"}, {2753, "277  - Danmark/Norway"},
    {2754, "278  - Sweden/Finnland"}, {2755, "280  - Italy"}, {2756, "284  - Spain"},
    {2757, "285  - UK English"}, {2758, "297  - France"}, {2761, "850  - Latin-1"},
    {2762, "420  - Arabic"}, {2763, "859  - Turkey"}, {2764, "870  - East Europe"},
    {2765, "875  - Greek"}, {2766, "1252 - IBM Ansi"}, {2767, "424  - Hebrew"},
    {2768, "1160 - Thai"}, {2769, "8888 - Identity"},
    {1750, "1148 - International (Swiss) (Euro)"}, {1751, "1140 - US English (Euro)"},
    {1752, "1141 - Germany/Austria (Euro)"}, {1753, "1142 - Danmark/Norway (Euro)"},
    {1754, "1143 - Sweden/Finnland (Euro)"}, {1755, "1144 - Italy (Euro)"},
    {1756, "1145 - Spain (Euro)"}, {1757, "1146 - UK English (Euro)"},
    {1758, "1147 - France (Euro)"},

    // SQL panel
    {1801, "DB2"}, {1802, "SYSTABLES"}, {1803, "SYSCOLUMNS"}, {1804, "SYSINDEXES"},
    {1805, "SYSKEYS"}, {1806, "SQL/DS"}, {1807, "SYSCATALOG"}, {1808, "SYSCOLUMNS"},
    {1809, "SYSINDEXES"},
  };

  /**
   * Runs once when the class is initialized, so the map is complete before the first LoadString
   * call returns.
   */
  static
  {
    for (Object[] Entry : STRINGS)
    {
      // If a number appeared in two rows, put would keep the text of the later row. The comment
      // lines that group the rows have no effect on the map.
      m_Strings.put((Integer)Entry[0], (String)Entry[1]);
    }
  }

  /**
   * @return the text of this number, or "" for an unknown number.
   */
  public static String LoadString(int nId)
  {
    // nId is boxed to Integer for the lookup, and HashMap.get returns null for a number that has
    // no row.
    String szText = m_Strings.get(nId);
    // Example: LoadString(32) finds the row {32, "Save"} and returns "Save", while LoadString(3)
    // has no row and returns "".
    return (szText != null) ? szText : "";
  }
}
