/*
 * Shows the common settings of a configuration dialog in AWT controls and moves them between those
 * controls and a CNF5 record: a timeout, three checkboxes, two code-page choices and an MBCS
 * checkbox. The constructor lays out the groups, registers the panel as key, text and item
 * listener on the controls, then calls Initialize, which fills the controls from the Config's CNF5
 * and stores a CRC32 of the shown values as a baseline. GetValues writes the controls back into a
 * CNF5, including both 256-entry translation tables, and stores the MBCS state through the
 * IniChecker. GetCRC recomputes the checksum from the live controls so ValuesChanged can compare
 * it with the baseline.
 */
package GalleLix;

import TcaJdbc.CNF5;
import TcaJdbc.CodePagesASCII2EBCDIC;
import TcaJdbc.CodePagesEBCDIC2ASCII;
import TcaJdbc.Lng;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.zip.CRC32;

/**
 * The panel is its own listener for all three event kinds, so every handler below has to tell
 * controls apart by event source or treat them all the same way.
 */
class CommonPanel extends Panel implements TextListener, KeyListener, ItemListener

{
    /**
     * Language resource object taken from the Config; the labels themselves are read through the
     * static Lng.LoadString.
     */
    Lng            m_Lng;


    /**
     * Titled containers, one per settings block; each is placed in the grid bag as a single cell,
     * so the layout code below only positions these groups, never the controls inside them.
     */
    Group          m_GroupTimeout,          m_GroupEbcdicAscii,        m_GroupAsciiEbcdic,        m_GroupTransmission,
                   m_GroupHostStatistic,    m_GroupMbcs;

    /**
     * Holds the timeout as text; textValueChanged caps it at 20 characters and GetValues parses
     * and clamps it.
     */
    TextField      m_TextFieldTimeOut;

    Checkbox       m_CheckBoxCRC,         m_CheckBoxLZW,
                   m_CheckBoxHostStatistic,m_CheckBoxMbcs;

    /**
     * Both choices receive the same entries in the same order, so one index means the same code
     * page in either direction.
     */
    Choice         m_ChoiceEbcdicAscii,  m_ChoiceAsciiEbcdic;


    /**
     * Owning dialog: the source of the CNF5 record, admin rights and IniChecker, and the target of
     * OK, Cancel and title refresh calls.
     */
    Config         m_Config;
    /**
     * Kept as a field so setConstraints can be called on the same layout object that setLayout
     * installed.
     */
    GridBagLayout  m_Gridbag;

    /**
     * Both point at this panel; they exist only so the registration calls below read as listener
     * fields.
     */
    KeyListener    m_KeyListener;
    TextListener   m_TextListener;

    /**
     * Chosen by operating system in the constructor and applied to the whole panel.
     */
    Color          m_BackColor;
    Font           m_Font;

    /**
     * CRC32 baseline of the values shown after Initialize or the last ResetChangedFlag;
     * ValuesChanged compares GetCRC against it, and InvalidateChangedFlag sets it to 0.
     */
    long           m_lCRC;

    /**************************************** Constructor ***********************************************************/

    public CommonPanel(Config _Config)
           {
           // The Config must already hold its Lng, CNF5, IniChecker and admin flag, because the
           // constructor and the Initialize call at its end read all of them.
           m_Config     = _Config;
           m_Lng        = m_Config.m_Lng;
           m_Gridbag = new GridBagLayout();
           setLayout(m_Gridbag);

           GridBagConstraints c = new GridBagConstraints();

           // Picks the background by platform: Windows gets the control highlight system colour,
           // any other OS name gets the window colour.
           if (System.getProperty("os.name").startsWith("Win"))
              {
              m_BackColor = SystemColor.controlHighlight;
              }
           else
              {
              m_BackColor = SystemColor.window;
              }
           this.setBackground(m_BackColor);
           m_Font = new Font("Dialog",  Font.PLAIN, 11);
           this.setFont(m_Font);

           // Assigned before any control exists so the registration block near the end of the
           // constructor can use these fields.
           m_KeyListener  = this;
           m_TextListener = this;

           /************************ Time out **************************************/

           m_GroupTimeout = new Group(200, 55, Lng.LoadString(731), 2, 1);

           // The 50 is the column count that sizes the field; it does not limit input, which
           // textValueChanged does.
           m_TextFieldTimeOut = new TextField(50);
           m_GroupTimeout.InsertTextField(m_TextFieldTimeOut);
           m_GroupTimeout.InsertLabel(new Label("   " + Lng.LoadString(732)));

           //Constraints for Textfield Timeout

           c.anchor    = GridBagConstraints.NORTHWEST;
           c.fill      = GridBagConstraints.NONE;
           c.weightx   = 1.0;
           c.weighty   = 0.2;
           // RELATIVE makes this group the next-to-last cell of its row, so the host statistic
           // group that follows with REMAINDER closes the same row.
           c.gridwidth = GridBagConstraints.RELATIVE;
           c.gridheight= 1;
           c.insets    = new Insets(2, 10, 2, 10);
           // setConstraints stores a copy of the constraints, which is why the single object c can
           // be changed and reused for every later group.
           m_Gridbag.setConstraints(m_GroupTimeout, c);
           this.add(m_GroupTimeout);


           /*************************** Host statistic ********************************/

           m_GroupHostStatistic = new Group(268, 55, Lng.LoadString(747), 1, 1);

           m_CheckBoxHostStatistic = new Checkbox(Lng.LoadString(748));

           m_GroupHostStatistic.InsertCheckbox(m_CheckBoxHostStatistic);

           //Constraints for Group HostStatistic

           c.anchor    = GridBagConstraints.NORTHWEST;
           c.fill      = GridBagConstraints.NONE;
           c.weightx   = 1.0;
           c.weighty   = 0.2;
           // REMAINDER ends the first row, so the transmission group starts a new one.
           c.gridwidth = GridBagConstraints.REMAINDER;
           c.gridheight= 1;
           c.insets    = new Insets(2, 10, 2, 10);
           m_Gridbag.setConstraints(m_GroupHostStatistic, c);
           this.add(m_GroupHostStatistic);



           /*************************** Transmission Parameter ********************************/

           m_GroupTransmission = new Group(554,55, Lng.LoadString(741), 2, 1);

           m_CheckBoxCRC = new Checkbox(Lng.LoadString(742));
           m_CheckBoxLZW = new Checkbox(Lng.LoadString(743));

           m_GroupTransmission.InsertCheckbox(m_CheckBoxCRC);
           m_GroupTransmission.InsertCheckbox(m_CheckBoxLZW);

           //Constraints for Transmission Parameter

           c.anchor    = GridBagConstraints.NORTHWEST;
           c.fill      = GridBagConstraints.NONE;
           c.weightx   = 1.0;
           c.weighty   = 0.2;
           c.gridwidth = GridBagConstraints.REMAINDER;
           // Two rows high and REMAINDER wide, so this group takes a whole band of the grid below
           // the first row.
           c.gridheight= 2;
           c.insets    = new Insets(2, 10, 2, 10);
           m_Gridbag.setConstraints(m_GroupTransmission, c);
           this.add(m_GroupTransmission);



           /********************** EBCDIC --> ASCII Transformation ************************/

           m_GroupEbcdicAscii = new Group(268,55, Lng.LoadString(744), 1, 1);

           // Left empty here; Initialize inserts the code-page entries after the whole layout is
           // built.
           m_ChoiceEbcdicAscii  = new Choice();

           m_GroupEbcdicAscii.InsertChoice(m_ChoiceEbcdicAscii);

           //Constraints for Transformation

           c.anchor    = GridBagConstraints.NORTHWEST;
           c.fill      = GridBagConstraints.NONE;
           c.weightx   = 1.0;
           c.weighty   = 0.2;
           c.gridwidth = GridBagConstraints.RELATIVE;
           // RELATIVE height places this pair of choice groups above the last row, which the MBCS
           // group fills with its REMAINDER height.
           c.gridheight= GridBagConstraints.RELATIVE;
           c.insets    = new Insets(2, 10, 2, 10);
           m_Gridbag.setConstraints(m_GroupEbcdicAscii, c);
           this.add(m_GroupEbcdicAscii);



           /********************** ASCII --> EBCDIC Transformation ************************/

           m_GroupAsciiEbcdic = new Group(268,55, Lng.LoadString(745), 1, 1);

           m_ChoiceAsciiEbcdic  = new Choice();

           m_GroupAsciiEbcdic.InsertChoice(m_ChoiceAsciiEbcdic);

           //Constraints for Transformation

           c.anchor    = GridBagConstraints.NORTHWEST;
           c.fill      = GridBagConstraints.NONE;
           c.weightx   = 1.0;
           c.weighty   = 0.2;
           c.gridwidth = GridBagConstraints.REMAINDER;
           c.gridheight= GridBagConstraints.RELATIVE;
           c.insets    = new Insets(2, 10, 2, 10);
           m_Gridbag.setConstraints(m_GroupAsciiEbcdic, c);
           this.add(m_GroupAsciiEbcdic);


           /*************************** MBCS ********************************/
           m_GroupMbcs = new Group(268,55, Lng.LoadString(753), 1, 1);

           m_CheckBoxMbcs = new Checkbox(Lng.LoadString(754));
           m_GroupMbcs.InsertCheckbox(m_CheckBoxMbcs);

           //Constraints for MBCS

           c.anchor    = GridBagConstraints.NORTHWEST;
           c.fill      = GridBagConstraints.NONE;
           c.weightx   = 1.0;
           // Only this group has weighty 1.0, so it takes the extra vertical space and, with
           // NORTHWEST anchors, keeps the other groups packed at the top.
           c.weighty   = 1.0;
           c.gridwidth = GridBagConstraints.RELATIVE;
           c.gridheight= GridBagConstraints.REMAINDER;
           c.insets    = new Insets(2, 10, 2, 10);
           m_Gridbag.setConstraints(m_GroupMbcs, c);
           this.add(m_GroupMbcs);

           /*************************** Listeners ********************************/

           m_TextFieldTimeOut.addKeyListener(m_KeyListener);
           // Only the timeout field gets a text listener, which is why textValueChanged can cast
           // every event source to TextField.
           m_TextFieldTimeOut.addTextListener(m_TextListener);

           m_CheckBoxHostStatistic.addKeyListener(m_KeyListener);
           m_CheckBoxCRC.addKeyListener(m_KeyListener);
           m_CheckBoxLZW.addKeyListener(m_KeyListener);
           m_ChoiceEbcdicAscii.addKeyListener(m_KeyListener);
           m_ChoiceAsciiEbcdic.addKeyListener(m_KeyListener);

           // Each checkbox and choice change calls itemStateChanged, which refreshes the dialog
           // title and handles the MBCS lock.
           m_CheckBoxHostStatistic.addItemListener(this);
           m_CheckBoxCRC.addItemListener(this);
           m_CheckBoxLZW.addItemListener(this);
           m_ChoiceEbcdicAscii.addItemListener(this);
           m_ChoiceAsciiEbcdic.addItemListener(this);
           // The MBCS checkbox is registered for item events only; it has no key listener, so
           // Enter and Escape pressed on it do not reach keyPressed.
           m_CheckBoxMbcs.addItemListener(this);

           /*************************** Read only without admin rights ********************************/

           if (m_Config.m_bAdminRights == false)
              {
              m_TextFieldTimeOut.setEnabled(false);
              m_TextFieldTimeOut.setEditable(false);
              m_CheckBoxCRC.setEnabled(false);
              m_CheckBoxLZW.setEnabled(false);
              m_CheckBoxHostStatistic.setEnabled(false);
              m_ChoiceEbcdicAscii.setEnabled(false);
              m_ChoiceAsciiEbcdic.setEnabled(false);
              m_CheckBoxMbcs.setEnabled(false);
              }

           this.setVisible(true);
           // Layout is done before Initialize, so the controls exist and are placed when
           // Initialize fills them and takes the CRC baseline.
           this.doLayout();

           Initialize();

           this.repaint();

           }// END of Constructor





/*  ***************************** Initialize ************************************
 *
 *  Aufgabe: Initialisierungsroutine  ...
 *
 */

void Initialize()

     {
     // After the inserts, i equals the number of entries, and MAX_ENTRIES is kept equal to it, 27
     // or 28. The first switch below relies on this: a code page it does not know leaves i
     // unchanged and so equal to MAX_ENTRIES.
     int       i = 0;
     int       MAX_ENTRIES = 27;
     CNF5      Cnf;
     String    szEntry;
     CRC32     Crc;
     String    szTemp;

     // Reads the live CNF5 held by the Config; Initialize only reads it, and GetValues is the
     // method that writes a record back.
     Cnf = m_Config.m_Cnf;

     Crc = new CRC32();

     // The timeout is hashed as its decimal text, the same form GetCRC reads from the field. For
     // example, a stored 30 is hashed as "30", so if the user types "030" the CRCs differ even
     // though the number is equal.
     szTemp = (new StringBuffer()).append(Cnf.sTimeOut).toString();
     Crc.update(szTemp.getBytes());

     m_TextFieldTimeOut.setText(szTemp);

     m_CheckBoxHostStatistic.setState(Cnf.bWriteStatistics);
     // A boolean is fed to the CRC as the byte 1 or 0; GetCRC uses the same encoding in the same
     // order, which the baseline comparison depends on.
     Crc.update(Cnf.bWriteStatistics ? 1:0);

     m_CheckBoxCRC.setState(Cnf.bCRC);
     Crc.update(Cnf.bCRC ? 1:0);

     m_CheckBoxLZW.setState(Cnf.bLZW);
     Crc.update(Cnf.bLZW ? 1:0);

     /*************************** Code page entries ********************************/

     szEntry = Lng.LoadString(2750);
     // The same entry goes to the same index in both choices; i is only incremented on the second
     // insert, so the two lists stay aligned.
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     // The insert order fixes the indexes used by the switches in Initialize and GetValues; moving
     // an entry here requires changing both switch pairs, for example index 9 maps to code page
     // 850 in all four.
     szEntry = Lng.LoadString(2751);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2752);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2753);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2754);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2755);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2756);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2757);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2758);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2761);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2763);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2764);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2765);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2762);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2767);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2768);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(1750);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(1751);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(1752);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(1753);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(1754);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(1755);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(1756);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(1757);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(1758);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2766);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     szEntry = Lng.LoadString(2769);
     m_ChoiceEbcdicAscii.insert(szEntry, i);
     m_ChoiceAsciiEbcdic.insert(szEntry, i++);

     // code page 8000 is only offered to one licensed customer
     String szCust = new String(m_Config.m_IniChecker.GetCustomer());
     // Keeps only the first ExtString.GetLength characters of the value returned by GetCustomer
     // before the exact, case-sensitive comparison below.
     szCust = szCust.substring(0, ExtString.GetLength(szCust));
     if (szCust.equals("Example Customer AG"))
        {
        // Raised together with the extra insert, so MAX_ENTRIES still equals i, now 28.
        MAX_ENTRIES++;

        szEntry = "8000 - BIAC Spezial";
        m_ChoiceEbcdicAscii.insert(szEntry, i);
        m_ChoiceAsciiEbcdic.insert(szEntry, i++);
        }

     /*************************** EBCDIC --> ASCII selection ********************************/

     short  sEbcdicToAscii = Cnf.sCodePageEbcdic2Ascii;

     // Maps the stored code page to a list index. Example: 273 gives 2. A value not listed leaves
     // i at MAX_ENTRIES and falls back below. 8000 gives 27, which without the extra entry equals
     // MAX_ENTRIES (27) and so also falls back to index 0; with the extra entry MAX_ENTRIES is 28
     // and index 27 selects it.
     switch (sEbcdicToAscii)
            {
            case 500:  i = 0; break;
            case 37:   i = 1; break;
            case 273:  i = 2; break;
            case 277:  i = 3; break;
            case 278:  i = 4; break;
            case 280:  i = 5; break;
            case 284:  i = 6; break;
            case 285:  i = 7; break;
            case 297:  i = 8; break;
            case 850:  i = 9; break;
            case 859:  i = 10; break;
            case 870:  i = 11; break;
            case 875:  i = 12; break;
            case 420:  i = 13; break;
            case 424:  i = 14; break;

            case 1160: i = 15; break;
            case 1148: i = 16; break;
            case 1140: i = 17; break;
            case 1141: i = 18; break;
            case 1142: i = 19; break;
            case 1143: i = 20; break;
            case 1144: i = 21; break;
            case 1145: i = 22; break;
            case 1146: i = 23; break;
            case 1147: i = 24; break;
            case 1252: i = 25; break;
            case 8888: i = 26; break;
            case 8000: i = 27; break;

            default:
            }

     // unknown or unavailable code page: fall back to the first entry
     if (i == MAX_ENTRIES)
        {
        i = 0;
        }

     m_ChoiceEbcdicAscii.select(i);
     // CRC32.update(int) hashes only the low eight bits, which covers every index here; GetCRC
     // hashes getSelectedIndex in the same position.
     Crc.update(i);

     /*************************** ASCII --> EBCDIC selection ********************************/

     short  sAsciiToEbcdic = Cnf.sCodePageAscii2Ebcdic;

     // i still holds the first selection, so it is reset to MAX_ENTRIES; otherwise an unknown
     // ASCII-to-EBCDIC code page would silently inherit the EBCDIC-to-ASCII index instead of
     // falling back to 0.
     i = MAX_ENTRIES;
     switch (sAsciiToEbcdic)
            {
            case 500:  i = 0; break;
            case 37:   i = 1; break;
            case 273:  i = 2; break;
            case 277:  i = 3; break;
            case 278:  i = 4; break;
            case 280:  i = 5; break;
            case 284:  i = 6; break;
            case 285:  i = 7; break;
            case 297:  i = 8; break;
            case 850:  i = 9; break;
            case 859:  i = 10; break;
            case 870:  i = 11; break;
            case 875:  i = 12; break;
            case 420:  i = 13; break;
            case 424:  i = 14; break;

            case 1160: i = 15; break;
            case 1148: i = 16; break;
            case 1140: i = 17; break;
            case 1141: i = 18; break;
            case 1142: i = 19; break;
            case 1143: i = 20; break;
            case 1144: i = 21; break;
            case 1145: i = 22; break;
            case 1146: i = 23; break;
            case 1147: i = 24; break;
            case 1252: i = 25; break;
            case 8888: i = 26; break;
            case 8000: i = 27; break;

            default:
            }

     if (i == MAX_ENTRIES)
        {
        i = 0;
        }

     m_ChoiceAsciiEbcdic.select(i);
     Crc.update(i);

     /*************************** MBCS ********************************/

     m_CheckBoxMbcs.setState(m_Config.m_IniChecker.GetUseMbcs());
     // With MBCS on, both code-page choices start disabled, the same rule itemStateChanged applies
     // when the checkbox is toggled.
     if (m_Config.m_IniChecker.GetUseMbcs() == true)
        {
        m_ChoiceEbcdicAscii.setEnabled(false);
        m_ChoiceAsciiEbcdic.setEnabled(false);
        }
     Crc.update(m_Config.m_IniChecker.GetUseMbcs() ? 1:0);

       // This baseline covers the same seven values, in the same order, that GetCRC hashes, so
       // right after construction ValuesChanged reports false unless a code-page fallback changed
       // the selection.
       m_lCRC = Crc.getValue();

     } // END of Initialize()




/*  ***************************** GetValues *************************************
 *
 *  Aufgabe: Texte aus den Dialogfeldern auslesen
 *
 */

CNF5 GetValues (CNF5 Cnf)

     {
     // Copies the controls into the given CNF5, changing it in place, and returns the same object.
     // The first 256 entries of trans_tables receive the EBCDIC-to-ASCII table and entries 256 to
     // 511 the ASCII-to-EBCDIC table.
     String  szTimeout;
     short   sTimeout;
     int     nIndex1,  nIndex2;

     szTimeout = m_TextFieldTimeOut.getText();

     // Zero stays in place when parsing fails: an empty field, letters, or a number outside the
     // short range such as "40000" all store 0.
     Cnf.sTimeOut = 0;

     try{
        // Parsed values are clamped to 1..20000, for example "0" becomes 1 and "25000" becomes
        // 20000.
        sTimeout = Short.parseShort(szTimeout);
        if (sTimeout > 20000) sTimeout = 20000;
        if (sTimeout < 1)     sTimeout = 1;
        Cnf.sTimeOut = sTimeout;
        }
     catch(NumberFormatException e)
           {}

     // Checkbox states are copied as they are, whether or not the controls are enabled.
     Cnf.bWriteStatistics =  m_CheckBoxHostStatistic.getState();
     Cnf.bCRC             =  m_CheckBoxCRC.getState();
     Cnf.bLZW             =  m_CheckBoxLZW.getState();

     /*************************** EBCDIC --> ASCII table ********************************/

     nIndex1 = m_ChoiceEbcdicAscii.getSelectedIndex();
     // Each index sets the stored code page number and copies 256 entries of the matching
     // EBCDIC-to-ASCII table into the front of trans_tables.
     switch (nIndex1)
            {
            case 0:
            //  CodePage 500 = International

                   Cnf.sCodePageEbcdic2Ascii = 500;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp500, 0,
                                     Cnf.trans_tables, 0, 256);
                   break;

            case 1:
            //  CodePage 37 = USA, Canada
                   Cnf.sCodePageEbcdic2Ascii = 37;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp037,     0,
                                     Cnf.trans_tables,               0, 256);

                   break;

            case 2:
            // CodePage 273 = Deutschland und Oesterreich
                   Cnf.sCodePageEbcdic2Ascii = 273;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp273,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 3:
            // CodePage 277 = Danemark / Norwegen
                   Cnf.sCodePageEbcdic2Ascii = 277;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp277,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 4:
            // CodePage 278 = Finnland/Schweden
                   Cnf.sCodePageEbcdic2Ascii = 278;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp278,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 5:
            // CodePage 280 = Italien
                   Cnf.sCodePageEbcdic2Ascii = 280;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp280,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 6:
            // CodePage 284 = Spanien
                   Cnf.sCodePageEbcdic2Ascii = 284;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp284,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 7:
            // CodePage 285 = Vereinigtes Koenigreich
                   Cnf.sCodePageEbcdic2Ascii = 285;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp285,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 8:
            // CodePage 297 = Frankreich
                   Cnf.sCodePageEbcdic2Ascii = 297;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp297,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 9:
            // CodePage 850 = Multilingual Latin I
                   Cnf.sCodePageEbcdic2Ascii = 850;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp850,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 10:
            // CodePage 859
                   Cnf.sCodePageEbcdic2Ascii = 859;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp859,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 11:
            // CodePage 870 = Multilingual Latin II
                   Cnf.sCodePageEbcdic2Ascii = 870;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp870,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 12:
            // CodePage 875 = Greek
                   Cnf.sCodePageEbcdic2Ascii = 875;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp875,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 13:
            // CodePage 420 = Arabian
                   Cnf.sCodePageEbcdic2Ascii = 420;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp420,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 14:
            // CodePage 424 = Hebrew
                   Cnf.sCodePageEbcdic2Ascii = 424;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp424,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 15:
            // CodePage 1160 = Thai
                   Cnf.sCodePageEbcdic2Ascii = 1160;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp1160,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 16:
            // CodePage 1148 = International (with Euro Sign)
                   Cnf.sCodePageEbcdic2Ascii = 1148;
                   // The euro variants 1140 to 1148 reuse the base table of the related code page,
                   // for example cp500 here, and receive the euro sign from the patch after the
                   // switch.
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp500,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 17:
            // CodePage 1140 = USA, Canada (with Euro Sign)
                   Cnf.sCodePageEbcdic2Ascii = 1140;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp037,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 18:
            // CodePage 1141 = Deutschland und Oesterreich (with Euro Sign)
                   Cnf.sCodePageEbcdic2Ascii = 1141;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp273,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 19:
            // CodePage 1142 = Danemark / Norwegen (with Euro Sign)
                   Cnf.sCodePageEbcdic2Ascii = 1142;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp277,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 20:
            // CodePage 1143 = Finnland / Schweden (with Euro Sign)
                   Cnf.sCodePageEbcdic2Ascii = 1143;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp278,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 21:
            // CodePage 1144 = Italien  (with Euro Sign)
                   Cnf.sCodePageEbcdic2Ascii = 1144;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp280,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 22:
            // CodePage 1145 = Spanien (with Euro Sign)
                   Cnf.sCodePageEbcdic2Ascii = 1145;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp284,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 23:
            // CodePage 1146 = UK (with Euro Sign)
                   Cnf.sCodePageEbcdic2Ascii = 1146;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp285,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 24:
            // CodePage 1147 = France (with Euro Sign)
                   Cnf.sCodePageEbcdic2Ascii = 1147;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp297,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 25:
            // CodePage 1252
                   Cnf.sCodePageEbcdic2Ascii = 1252;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp1252,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 26:
            // CodePage 8888
                   Cnf.sCodePageEbcdic2Ascii = 8888;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp8888,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            case 27:
            // CodePage 8000
                   Cnf.sCodePageEbcdic2Ascii = 8000;
                   System.arraycopy (CodePagesEBCDIC2ASCII.cp8000,     0,
                                     Cnf.trans_tables,               0, 256);
                   break;

            // An index with no case, such as -1 from an empty choice, leaves both the stored code
            // page and the first table half unchanged.
            default:
            }

     // Euro code pages 1140-1148: put the euro sign at 0x5A for 1142/1143, else at 0x9F
     if (Cnf.sCodePageEbcdic2Ascii >= 1140 &&
         Cnf.sCodePageEbcdic2Ascii <= 1148)
        {
        // This runs after the switch, so the base table copied there does not overwrite the patch.
        // Only the first 256 entries are touched.
        if (Cnf.sCodePageEbcdic2Ascii == 1142 ||
            Cnf.sCodePageEbcdic2Ascii == 1143)
           {    
           Cnf.trans_tables[0x5a] = '\u20ac';         
           }    
        else    
           {
           Cnf.trans_tables[0x9f] = '\u20ac';
           }
        }

     /*************************** ASCII --> EBCDIC table ********************************/

     nIndex2 = m_ChoiceAsciiEbcdic.getSelectedIndex();
     // Same mapping as above for the other direction; the copies target offset 256, so the two
     // halves of trans_tables never overlap.
     switch (nIndex2)
            {
            case 0:
            //  CodePage 500 = International

                   Cnf.sCodePageAscii2Ebcdic = 500;
                   // The copy starts at 256 and covers 256 entries, so trans_tables must hold at
                   // least 512 entries.
                   System.arraycopy (CodePagesASCII2EBCDIC.cp500,   0,
                                     Cnf.trans_tables,             256,
                                     256);
                   break;

            case 1:
            //  CodePage 37 = USA, Canada
                   Cnf.sCodePageAscii2Ebcdic = 37;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp037,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 2:
            // CodePage 273 = Deutschland und Oesterreich
                   Cnf.sCodePageAscii2Ebcdic = 273;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp273,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 3:
            // CodePage 277 = Danemark / Norwegen
                   Cnf.sCodePageAscii2Ebcdic = 277;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp277,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 4:
            // CodePage 278 = Finnland/Schweden
                   Cnf.sCodePageAscii2Ebcdic = 278;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp278,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 5:
            // CodePage 280 = Italien
                   Cnf.sCodePageAscii2Ebcdic = 280;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp280,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 6:
            // CodePage 284 = Spanien
                   Cnf.sCodePageAscii2Ebcdic = 284;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp284,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 7:
            // CodePage 285 = Vereinigtes Koenigreich
                   Cnf.sCodePageAscii2Ebcdic = 285;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp285,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 8:
            // CodePage 297 = Frankreich
                   Cnf.sCodePageAscii2Ebcdic = 297;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp297,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 9:
            // CodePage 850 = Multilingual Latin I
                   Cnf.sCodePageAscii2Ebcdic = 850;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp850,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 10:
            // CodePage 859
                   Cnf.sCodePageAscii2Ebcdic = 859;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp859,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 11:
            // CodePage 870 = Multilingual Latin II
                   Cnf.sCodePageAscii2Ebcdic = 870;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp870,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 12:
            // CodePage 875 = Greek
                   Cnf.sCodePageAscii2Ebcdic = 875;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp875,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 13:
            // CodePage 420 = Arabian
                   Cnf.sCodePageAscii2Ebcdic = 420;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp420,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 14:
            // CodePage 424 = Hebrew
                   Cnf.sCodePageAscii2Ebcdic = 424;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp424,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 15:
            // CodePage 1160 = Thai
                   Cnf.sCodePageAscii2Ebcdic = 1160;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp1160,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 16:
            // CodePage 1148 = International (with Euro Sign)
                   Cnf.sCodePageAscii2Ebcdic = 1148;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp500,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 17:
            // CodePage 1140 = USA, Canada (with Euro Sign)
                   Cnf.sCodePageAscii2Ebcdic = 1140;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp037,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 18:
            // CodePage 1141 = Deutschland und Oesterreich (with Euro Sign)
                   Cnf.sCodePageAscii2Ebcdic = 1141;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp273,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 19:
            // CodePage 1142 = Danemark / Norwegen (with Euro Sign)
                   Cnf.sCodePageAscii2Ebcdic = 1142;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp277,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 20:
            // CodePage 1143 = Finnland / Schweden (with Euro Sign)
                   Cnf.sCodePageAscii2Ebcdic = 1143;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp278,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 21:
            // CodePage 1144 = Italien (with Euro Sign)
                   Cnf.sCodePageAscii2Ebcdic = 1144;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp280,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 22:
            // CodePage 1145 = Spanien (with Euro Sign)
                   Cnf.sCodePageAscii2Ebcdic = 1145;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp284,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 23:
            // CodePage 1146 = UK (with Euro Sign)
                   Cnf.sCodePageAscii2Ebcdic = 1146;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp285,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 24:
            // CodePage 1147 = France (with Euro Sign)
                   Cnf.sCodePageAscii2Ebcdic = 1147;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp297,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 25:
            // CodePage 1252
                   Cnf.sCodePageAscii2Ebcdic = 1252;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp1252,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 26:
            // CodePage 8888
                   Cnf.sCodePageAscii2Ebcdic = 8888;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp8888,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            case 27:
            // CodePage 8000
                   Cnf.sCodePageAscii2Ebcdic = 8000;
                   System.arraycopy (CodePagesASCII2EBCDIC.cp8000,     0,
                                     Cnf.trans_tables,               256,
                                     256);
                   break;

            default:
            }

     // The MBCS state is not part of CNF5; it is written to the IniChecker, where Initialize also
     // reads it from.
     m_Config.m_IniChecker.PutUseMbcs(m_CheckBoxMbcs.getState());

     // Returns the object that was passed in, so callers may use either reference.
     return(Cnf);

     } // END of GetValues()




/*  ***************************** GetCRC ****************************************
 *
 *  Aufgabe: CRC berechnen
 *
 */

  long GetCRC()

       {
       // Rebuilds the checksum from the live controls in the same order and encoding as
       // Initialize: timeout text bytes, three checkboxes as 1 or 0, the two choice indexes, and
       // the MBCS checkbox.
       CRC32     Crc;
       String    szTimeout;

       Crc = new CRC32();

       szTimeout = m_TextFieldTimeOut.getText();
       // Hashes the raw field text, so any edit to the text, even one that parses to the same
       // number, changes the result.
       Crc.update(szTimeout.getBytes());

       Crc.update(m_CheckBoxHostStatistic.getState() ? 1:0);

       Crc.update(m_CheckBoxCRC.getState() ? 1:0);

       Crc.update(m_CheckBoxLZW.getState() ? 1:0);

       // Only the low eight bits of each index enter the checksum, which is enough for lists of at
       // most 28 entries.
       Crc.update(m_ChoiceEbcdicAscii.getSelectedIndex());

       Crc.update(m_ChoiceAsciiEbcdic.getSelectedIndex());
       
       Crc.update(m_CheckBoxMbcs.getState() ? 1:0);

       return(Crc.getValue());

       } // END of GetCRC()




/*  ***************************** getPreferredSize ******************************
 *
 *  Aufgabe: PreferredSize berechnen
 *
 */

  public Dimension getPreferredSize()

        {
        // A fixed 100 by 100 size is reported; the minimum and maximum sizes below return the same
        // value, so a parent layout gets one fixed size from this panel.
        return new Dimension(100, 100);

        } // END of getPreferredSize()




/*  ***************************** getMinimumSize ********************************
 *
 *  Aufgabe: MinimumSize berechnen
 *
 */

  public Dimension getMinimumSize()

        {
        // Same fixed size as getPreferredSize.
        return getPreferredSize();

        } // END of getMinimumSize()
  



/*  ***************************** getMaximumSize ********************************
 *
 *  Aufgabe: MaximumSize berechnen
 *
 */

  public Dimension getMaximumSize()

        {
        // Same fixed size as getPreferredSize.
        return getPreferredSize();

        } // END of getMaximumSize()



/*  ***************************** keyTyped **************************************
 *
 *  Aufgabe: keine
 *
 */

    public void keyTyped(KeyEvent e)
           {
           }




/*  ***************************** keyReleased ***********************************
 *
 *  Aufgabe: keine
 *
 */

    public void keyReleased(KeyEvent e)
           {
           }




/*  ***************************** keyPressed ************************************
 *
 *  Aufgabe: Enter = OK, Escape = Abbrechen
 *
 */

    public void keyPressed(KeyEvent e)
           {
           // Enter confirms and Escape cancels the whole dialog through the Config, from whichever
           // registered control has focus; all other keys are ignored.
           if (e.getKeyCode() == KeyEvent.VK_ENTER)
              {
              m_Config.OkPressed();
              }
           else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
              {
              m_Config.CancelPressed();
              }
           }



/*  ***************************** textValueChanged ******************************
 *
 *  Aufgabe: Buchstabenlänge in Textfeldern Limitieren
 *
 */

    public void textValueChanged(TextEvent e)

           {
           // The cast holds because only the timeout field is registered as a text listener.
           TextField Textfield = (TextField) e.getSource();
           // Maximum length kept in the field; longer text is cut to its first 20 characters.
           int       nLength   = 20;
           String    szText    = Textfield.getText();

           if (szText != null && ExtString.GetLength(szText) > nLength)
              {
              szText = szText.substring(0, nLength);
              // If setText raises another text event, the text now has 20 characters, which does
              // not exceed the limit, so the second pass does not cut again.
              Textfield.setText(szText);

              try  {
                   // Moves the caret to the end of the cut text; any exception from positioning is
                   // ignored so the shortened text still stands.
                   Textfield.setCaretPosition(nLength);
                   } catch (Exception e1) {}
              }

           // Called on every text change, including changes shorter than the limit.
           SetChangedFlag();

           }  // END of textValueChanged()



/*  ***************************** itemStateChanged ******************************
 *
 *  Aufgabe: Aenderung melden, bei MBCS die Code-Page-Auswahl sperren
 *
 */

    public void itemStateChanged(ItemEvent e)

           {
           // The title is refreshed before the MBCS check, for every checkbox and choice change.
           SetChangedFlag();
           
           // Checking MBCS disables both code-page choices and unchecking enables them again; the
           // selected indexes stay as they were and are still written by GetValues.
           if (e.getSource() == m_CheckBoxMbcs)
              {
              m_ChoiceEbcdicAscii.setEnabled(!m_CheckBoxMbcs.getState());
              m_ChoiceAsciiEbcdic.setEnabled(!m_CheckBoxMbcs.getState());
              }
           
           }  // END of itemStateChanged()


/**
 * Reports a change by comparing a fresh GetCRC with the baseline; changing a value and then
 * restoring it yields the same CRC, so this returns false again.
 */
boolean ValuesChanged()

        {

        if (GetCRC() != m_lCRC)
           {
           return(true);
           }

        return(false); 
        }     


/**
 * Takes the current control values as the new baseline, so ValuesChanged returns false until the
 * next edit.
 */
void  ResetChangedFlag()

      {
      m_lCRC = GetCRC();

       }    


/**
 * Sets no state itself; it only asks the Config to redraw its title, and the change state is
 * derived from the CRC comparison.
 */
void SetChangedFlag()

     {
     m_Config.DisplayTitle();
     }


/**
 * With a zero baseline, ValuesChanged reports a change unless the current CRC happens to equal
 * zero.
 */
void InvalidateChangedFlag()

     {
     m_lCRC = 0;
     }
     

/**
 * Only sets the panel font on the graphics context; the child controls paint themselves.
 */
public void paint (Graphics g)

       {

       g.setFont(m_Font);
       }



       } // END of class CommonPanel
