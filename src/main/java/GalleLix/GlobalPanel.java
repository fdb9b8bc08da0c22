/*
 * Shows four framed groups of settings (background communication, language, trace directory, write
 * trace) and moves their values between the controls and the configuration held by m_Config.
 * Initialize copies values from m_Config's CNF5 record and its two ini objects into the controls,
 * then stores a CRC32 over them as a baseline. GetValues writes the controls back. ValuesChanged
 * compares GetCRC, a checksum of the current controls, with that baseline, and each text or item
 * event asks m_Config to redraw its title.
 */
package GalleLix;

import TcaJdbc.CNF5;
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

class GlobalPanel extends Panel implements KeyListener,TextListener,ItemListener
{
 Lng          m_Lng;
 Group        m_GroupCommonSettings,
              m_GroupTrace,
              m_GroupWriteTrace,
              m_GroupLanguage;

 TextField    m_TextFieldTraceDir;

 Checkbox     m_CheckBoxWriteTrace,
              m_CheckBoxBackgroundCommunication;

 Choice       m_ChoiceLanguage;

 Config       m_Config;

 GridBagLayout m_Gridbag;

 KeyListener  m_KeyListener;
 Color        m_BackColor;
 Font         m_Font;
 /**
  * Baseline checksum of the control values, set by Initialize and ResetChangedFlag, or 0 after
  * InvalidateChangedFlag.
  */
 long         m_lCRC;


public GlobalPanel(Config config)
{
GridBagConstraints c;

   m_Config = config;
   m_Lng = m_Config.m_Lng;

   m_Gridbag = new GridBagLayout();
   setLayout(m_Gridbag);
   c = new GridBagConstraints();

   if((System.getProperty("os.name")).startsWith ("Win"))
       m_BackColor = SystemColor.controlHighlight;
   else
       m_BackColor = SystemColor.window;

   setBackground(m_BackColor);
   m_Font = new Font("Dialog", Font.PLAIN, 11);
   setFont(m_Font);

   m_KeyListener = this;
/*
** Groups
*/
   m_GroupCommonSettings = new Group(300,45,Lng.LoadString(775),1,1);
   m_CheckBoxBackgroundCommunication = new Checkbox(Lng.LoadString(787));
   m_GroupCommonSettings.InsertCheckbox(m_CheckBoxBackgroundCommunication);

   // Each group gets gridwidth REMAINDER, so the groups stack in one column in the order added,
   // top-left anchored at their own preferred size since fill is NONE.
   c.anchor    = GridBagConstraints.NORTHWEST;
   c.fill      = GridBagConstraints.NONE;
   c.weightx   = 1.0;
   c.weighty   = 0.1;
   c.gridwidth = GridBagConstraints.REMAINDER;
   c.gridheight= 1;
   c.insets    = new Insets(5, 8, 5, 5);
   m_Gridbag.setConstraints(m_GroupCommonSettings,c);
   add(m_GroupCommonSettings);

   m_GroupLanguage = new Group(300,45,Lng.LoadString(780),1,1);
   m_ChoiceLanguage = new Choice();
   m_GroupLanguage.InsertChoice(m_ChoiceLanguage);

   c.anchor    = GridBagConstraints.NORTHWEST;
   c.fill      = GridBagConstraints.NONE;
   c.weightx   = 1.0;
   c.weighty   = 0.1;
   c.gridwidth = GridBagConstraints.REMAINDER;
   c.gridheight= 2;
   c.insets    = new Insets(5, 8, 5, 8);
   m_Gridbag.setConstraints(m_GroupLanguage,c);
   add(m_GroupLanguage);

   m_GroupTrace = new Group(554,55,Lng.LoadString(729),1,1);
   m_TextFieldTraceDir = new TextField(50);
   m_GroupTrace.InsertTextField(m_TextFieldTraceDir);

   c.anchor    = GridBagConstraints.NORTHWEST;
   c.fill      = GridBagConstraints.NONE;
   c.weightx   = 1.0;
   c.weighty   = 0.1;
   c.gridwidth = GridBagConstraints.REMAINDER;
   c.gridheight= GridBagConstraints.RELATIVE;
   c.insets    = new Insets(5, 8, 5, 10);
   m_Gridbag.setConstraints(m_GroupTrace,c);
   add(m_GroupTrace);

   m_GroupWriteTrace = new Group(300,55,Lng.LoadString(751),1,1);
   m_CheckBoxWriteTrace = new Checkbox(Lng.LoadString(740));
   m_GroupWriteTrace.InsertCheckbox(m_CheckBoxWriteTrace);

   // Only this last group has weighty 1.0, so it takes the spare height and the groups above it
   // stay packed at the top.
   c.anchor    = GridBagConstraints.NORTHWEST;
   c.fill      = GridBagConstraints.NONE;
   c.weightx   = 1.0;
   c.weighty   = 1.0;
   c.gridwidth = GridBagConstraints.REMAINDER;
   c.gridheight= GridBagConstraints.REMAINDER;
   c.insets    = new Insets(5, 8, 15, 10);
   m_Gridbag.setConstraints(m_GroupWriteTrace,c);
   add(m_GroupWriteTrace);

   // Every control sends its keys to keyPressed, so Enter or Escape works wherever the focus is
   // inside the panel.
   m_CheckBoxBackgroundCommunication.addKeyListener(m_KeyListener);
   m_CheckBoxWriteTrace.addKeyListener(m_KeyListener);
   m_TextFieldTraceDir.addKeyListener(m_KeyListener);
   m_ChoiceLanguage.addKeyListener(m_KeyListener);

   m_CheckBoxBackgroundCommunication.addItemListener(this);
   m_CheckBoxWriteTrace.addItemListener(this);
   m_ChoiceLanguage.addItemListener(this);
   m_TextFieldTraceDir.addTextListener(this);

   Initialize();

   setVisible(true);
   doLayout();
   repaint();
}

void Initialize()
{
String szTemp;
CNF5 Cnf = m_Config.m_Cnf;
CRC32 Crc = new CRC32();
int nLanguage = 0;

   m_CheckBoxBackgroundCommunication.setState(Cnf.bBackgroundCommunication);
   // CRC32.update(int) uses only the low byte, so each flag adds one byte, 1 or 0; GetCRC must
   // feed the same values in the same order.
   Crc.update((Cnf.bBackgroundCommunication)?1:0);

   szTemp = m_Config.m_IniChecker.GetLogDir();
   // Cuts the stored directory at its first NUL, so a value of "logs" followed by NUL padding
   // becomes "logs" in both the field and the checksum.
   szTemp = szTemp.substring(0,ExtString.GetLength(szTemp));

   Crc.update(szTemp.getBytes());
   m_TextFieldTraceDir.setText(szTemp);

   szTemp = m_Config.m_IniLoader.GetTrace();
   // The box is checked for any stored value except N in either case, so an empty or unknown value
   // shows as checked; GetValues writes F back when checked.
   m_CheckBoxWriteTrace.setState(!(szTemp.equalsIgnoreCase("N")));
   Crc.update((!(szTemp.equalsIgnoreCase("N")))?1:0);

   // The insert order fixes the mapping from index to code (D, E, F, I, U) used here and in
   // GetValues.
   m_ChoiceLanguage.insert(Lng.LoadString(782),0);
   m_ChoiceLanguage.insert(Lng.LoadString(783),1);
   m_ChoiceLanguage.insert(Lng.LoadString(785),2);
   m_ChoiceLanguage.insert(Lng.LoadString(784),3);
   m_ChoiceLanguage.insert(Lng.LoadString(786),4);
   // A code matching none of D, E, F, I, U leaves nLanguage at 0, so the first entry is selected.
   if(m_Config.m_IniChecker.GetLanguage().toUpperCase().equals("D"))
      nLanguage = 0;
   else if(m_Config.m_IniChecker.GetLanguage().toUpperCase().equals("E"))
      nLanguage = 1;
   if(m_Config.m_IniChecker.GetLanguage().toUpperCase().equals("F"))
      nLanguage = 2;
   if(m_Config.m_IniChecker.GetLanguage().toUpperCase().equals("I"))
      nLanguage = 3;
   if(m_Config.m_IniChecker.GetLanguage().toUpperCase().equals("U"))
      nLanguage = 4;

   m_ChoiceLanguage.select(nLanguage);
   // The checksum takes the selected index, not the code letter, matching what GetCRC hashes.
   Crc.update(nLanguage);

   m_lCRC = Crc.getValue();
}

/**
 * Writes the directory as typed and the language code through IniChecker, the trace flag as F or N
 * through IniLoader, and the background flag into the given Cnf, which it returns. m_lCRC is left
 * as it was, so ValuesChanged keeps reporting true until ResetChangedFlag runs; with no selection
 * (index -1) no language is written.
 */
CNF5 GetValues(CNF5 Cnf)
{
String szTraceDir;

   szTraceDir = m_TextFieldTraceDir.getText();
   m_Config.m_IniChecker.PutLogDir(szTraceDir);

   Cnf.bBackgroundCommunication = m_CheckBoxBackgroundCommunication.getState();

   m_Config.m_IniLoader.PutTrace((m_CheckBoxWriteTrace.getState())?"F":"N");
   if(m_ChoiceLanguage.getSelectedIndex() == 0)
     m_Config.m_IniChecker.PutLanguage("D");
   else if(m_ChoiceLanguage.getSelectedIndex() == 1)
     m_Config.m_IniChecker.PutLanguage("E");
   else if(m_ChoiceLanguage.getSelectedIndex() == 2)
     m_Config.m_IniChecker.PutLanguage("F");
   else if(m_ChoiceLanguage.getSelectedIndex() == 3)
     m_Config.m_IniChecker.PutLanguage("I");
   else if(m_ChoiceLanguage.getSelectedIndex() == 4)
     m_Config.m_IniChecker.PutLanguage("U");


   return Cnf;
}

 /**
  * Hashes in the same order and form as Initialize: background byte, directory bytes, trace byte,
  * language index. Any difference in order or form would make an untouched panel differ from
  * m_lCRC.
  */
 long GetCRC()
 {
 CRC32 Crc = new CRC32();

   Crc.update((m_CheckBoxBackgroundCommunication.getState())?1:0);
   Crc.update(m_TextFieldTraceDir.getText().getBytes());
   Crc.update((m_CheckBoxWriteTrace.getState())?1:0);
   Crc.update(m_ChoiceLanguage.getSelectedIndex());

   return (Crc.getValue());
 }

public Dimension getPreferredSize()
{
   return new Dimension(100, 100);
 }


public Dimension getMinimumSize()
{
   return getPreferredSize();
 }


public Dimension getMaximumSize()
{
   return getPreferredSize();
 }

   public void keyTyped(KeyEvent e)
   {
   }

   public void keyReleased(KeyEvent e)
   {
   }

   /**
    * Only Enter and Escape have an effect here; other keys are ignored.
    */
   public void keyPressed(KeyEvent e)
   {
   if(e.getKeyCode() == KeyEvent.VK_ENTER)
      m_Config.OkPressed();
   else
      if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
         m_Config.CancelPressed();

   }

   public void textValueChanged(TextEvent e)
   {
   SetChangedFlag();
   }

   public void itemStateChanged(ItemEvent e)
   {
   SetChangedFlag();
   }

   boolean ValuesChanged()
   {
     if(GetCRC() != m_lCRC)
        return true;
     else
        return false;
   }

   /**
    * Sets no state itself; it asks m_Config to redisplay its title after any text or item change.
    */
   void SetChangedFlag()
   {
   m_Config.DisplayTitle();
   }

   void ResetChangedFlag()
   {
   m_lCRC = GetCRC();
   }

   void InvalidateChangedFlag()
   {
   // With the baseline at 0, ValuesChanged reports true for every control state whose checksum is
   // not 0.
   m_lCRC = 0;
   }

   /**
    * Only sets the font; the frames are drawn by the Group children.
    */
   public void paint(Graphics g)
   {
   g.setFont(m_Font);
   }
}
