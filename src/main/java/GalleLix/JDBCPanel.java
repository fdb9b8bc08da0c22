/*
 * Shows a radio choice of database type plus option checkboxes, loads them from the Config's ini
 * checker, writes them back, and detects unsaved edits by comparing a CRC32 of the control states
 * with a saved CRC. Initialize fills the controls and stores the starting CRC in m_lCRC,
 * ResetChangedFlag re-stores it, InvalidateChangedFlag zeroes it, and ValuesChanged compares it
 * with a fresh GetCRC. GetValues copies the controls into the ini checker and sets only the trace
 * flag on the CNF5 it returns. Checkbox changes make Config redraw its title, and Enter or Escape
 * on any checkbox runs Config's OK or Cancel action.
 */
package GalleLix;

import TcaJdbc.CNF5;
import TcaJdbc.Lng;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.zip.CRC32;

/**
 * Listens to its own checkboxes: key presses map to the dialog's OK and Cancel, and item changes
 * refresh the dialog title.
 */
class JDBCPanel extends Panel implements KeyListener, TextListener, ItemListener
{
   Lng m_Lng;

   // Group windows
   Group m_GroupHostType;
   Group m_GroupCommonSettings;
   Group m_GroupTrace;
   /**
    * Holds the transaction and index options; GetValues saves both whichever database type is
    * chosen.
    */
   Group m_GroupDB2SQLDS;

   // Radio button group
   CheckboxGroup m_CheckBoxGroup;

   // Checkbox
   Checkbox m_CheckBoxSqlEngine;
   Checkbox m_CheckBoxDB2;
   Checkbox m_CheckBoxSQLDS;
   Checkbox m_CheckBoxOwnerAsPrefix;
   Checkbox m_CheckBoxWriteTrace;
   Checkbox m_CheckBoxSupportTransaction;
   Checkbox m_CheckBoxFixedFieldSize;
   Checkbox m_CheckBoxUseIndexInformation;

   Config        m_Config;
   GridBagLayout m_Gridbag;
   KeyListener   m_KeyListener;  // For keyboard events
   Color         m_BackColor;
   Font          m_Font;

   // Variables for change test
   long m_lCRC;      // CRC of values

   public JDBCPanel(Config parent)
   {
   // Save parent
      m_Config = parent;
      m_Lng = m_Config.m_Lng;

   // Create layout manager for panel
      m_Gridbag = new GridBagLayout();
      setLayout(m_Gridbag);
      GridBagConstraints c = new GridBagConstraints();

      if (System.getProperty("os.name").startsWith("Win"))
         { m_BackColor = SystemColor.controlHighlight; }
      else
         { m_BackColor = SystemColor.window; }
      setBackground(m_BackColor);

      m_Font = new Font("Dialog", Font.PLAIN, 11);
      setFont(m_Font);

   // Key listener for keyboard
      m_KeyListener = this;

   // Create group windows

    // Host Type
      m_GroupHostType = new Group(300, 85, Lng.LoadString(771), 1, 3);
      // All three database-type boxes share this group, so only one can be checked; the SQL engine
      // box starts checked until Initialize picks the configured type.
      m_CheckBoxGroup = new CheckboxGroup();
      m_CheckBoxSqlEngine = new Checkbox(Lng.LoadString(772), m_CheckBoxGroup, true);
      m_CheckBoxDB2   = new Checkbox(Lng.LoadString(773), m_CheckBoxGroup, false);
      m_CheckBoxSQLDS = new Checkbox(Lng.LoadString(774), m_CheckBoxGroup, false);
    // Insert Checkboxes into Group of check boxes
      m_GroupHostType.InsertCheckbox(m_CheckBoxSqlEngine);
      m_GroupHostType.InsertCheckbox(m_CheckBoxDB2);
      m_GroupHostType.InsertCheckbox(m_CheckBoxSQLDS);

      c.anchor=GridBagConstraints.NORTHWEST;
      c.fill= GridBagConstraints.NONE;
      c.weightx=1.0;
      c.weighty=0.1;
      // RELATIVE here and REMAINDER on the next group put host type and DB2/SQLDS side by side on
      // the first row.
      c.gridwidth=GridBagConstraints.RELATIVE;
      c.gridheight=1;
      c.insets = new Insets(5, 8, 5, 5);
      m_Gridbag.setConstraints(m_GroupHostType, c);
      add(m_GroupHostType);

    // DB2/SQLDS Settings
      m_GroupDB2SQLDS = new Group(240, 85, Lng.LoadString(778), 1, 2);
      m_CheckBoxSupportTransaction = new Checkbox( Lng.LoadString(779) );
      m_CheckBoxUseIndexInformation = new Checkbox( Lng.LoadString(789) );
      m_GroupDB2SQLDS.InsertCheckbox(m_CheckBoxSupportTransaction);
      m_GroupDB2SQLDS.InsertCheckbox(m_CheckBoxUseIndexInformation);

      c.anchor=GridBagConstraints.NORTHWEST;
      c.fill= GridBagConstraints.NONE;
      c.weightx=1.0;
      c.weighty=0.1;
      c.gridwidth=GridBagConstraints.REMAINDER;
      c.gridheight=1;
      c.insets = new Insets(5, 5, 5, 10);
      m_Gridbag.setConstraints(m_GroupDB2SQLDS, c);
      add(m_GroupDB2SQLDS);

    // Common settings
      m_GroupCommonSettings = new Group(300, 75, Lng.LoadString(775), 1, 2);
      m_CheckBoxOwnerAsPrefix = new Checkbox( Lng.LoadString(777) );
      m_CheckBoxFixedFieldSize = new Checkbox( Lng.LoadString(788) );
      m_GroupCommonSettings.InsertCheckbox(m_CheckBoxOwnerAsPrefix);
      m_GroupCommonSettings.InsertCheckbox(m_CheckBoxFixedFieldSize);

      c.anchor=GridBagConstraints.NORTHWEST;
      c.fill= GridBagConstraints.NONE;
      c.weightx=1.0;
      c.weighty=0.1;
      c.gridwidth=GridBagConstraints.REMAINDER;
      // RELATIVE height leaves the last row for the trace group, so common settings sit on the
      // second row.
      c.gridheight=GridBagConstraints.RELATIVE;
      c.insets = new Insets(5, 8, 5, 5);
      m_Gridbag.setConstraints(m_GroupCommonSettings, c);
      add(m_GroupCommonSettings);

    // Trace
      m_GroupTrace = new Group(300, 55, Lng.LoadString(752), 1, 1);
      m_CheckBoxWriteTrace = new Checkbox( Lng.LoadString(740) );
      m_GroupTrace.InsertCheckbox(m_CheckBoxWriteTrace);

      c.anchor=GridBagConstraints.NORTHWEST;
      c.fill= GridBagConstraints.NONE;
      c.weightx=1.0;
      // This is the only group with weighty 1.0, so it takes the extra vertical space and the rows
      // above stay packed at the top.
      c.weighty=1.0;
      c.gridwidth=GridBagConstraints.REMAINDER;
      c.gridheight=GridBagConstraints.REMAINDER;
      c.insets = new Insets(5, 8, 15, 10);
      m_Gridbag.setConstraints(m_GroupTrace, c);
      add(m_GroupTrace);

   // Assign key listener to check boxes
      m_CheckBoxSqlEngine.addKeyListener(m_KeyListener);
      m_CheckBoxDB2.addKeyListener(m_KeyListener);
      m_CheckBoxSQLDS.addKeyListener(m_KeyListener);
      m_CheckBoxOwnerAsPrefix.addKeyListener(m_KeyListener);
      m_CheckBoxFixedFieldSize.addKeyListener(m_KeyListener);
      m_CheckBoxWriteTrace.addKeyListener(m_KeyListener);
      m_CheckBoxSupportTransaction.addKeyListener(m_KeyListener);
      m_CheckBoxUseIndexInformation.addKeyListener(m_KeyListener);

   // Capture CheckBox changes
      m_CheckBoxSqlEngine.addItemListener(this);
      m_CheckBoxDB2.addItemListener(this);
      m_CheckBoxSQLDS.addItemListener(this);
      m_CheckBoxOwnerAsPrefix.addItemListener(this);
      m_CheckBoxFixedFieldSize.addItemListener(this);
      m_CheckBoxWriteTrace.addItemListener(this);
      m_CheckBoxSupportTransaction.addItemListener(this);
      m_CheckBoxUseIndexInformation.addItemListener(this);

   // Fill dialog with values
      Initialize();

   // Show stuff
      setVisible(true);
      doLayout();
      repaint();
   }

   void Initialize( )
   {
      // Update order must match GetCRC exactly: transactions, index info, type name, creator
      // prefix, fixed field size, trace; changing one without the other makes ValuesChanged report
      // a change right after loading.
      CRC32 Crc = new CRC32();

      // Upper-cased first like the creator prefix below, so "y" counts as yes too.
      boolean bSupportsTransaction = m_Config.m_IniChecker.GetSupportsTransactions().toUpperCase().equals("Y");
      m_CheckBoxSupportTransaction.setState(bSupportsTransaction);
      Crc.update(bSupportsTransaction? 1 : 0);
      boolean bUseIndexInformation = m_Config.m_IniChecker.GetUseIndexInformation();
      m_CheckBoxUseIndexInformation.setState(bUseIndexInformation);
      Crc.update(bUseIndexInformation? 1 : 0);

      // Any value other than "DB2" or "SQLDS" selects the SQL engine box; the name is rewritten to
      // "SQL" so the hash matches what GetCRC hashes for that box.
      String szDataBaseType = m_Config.m_IniChecker.GetDataBaseType();

      if (szDataBaseType.equals("DB2"))
      {
         m_CheckBoxGroup.setSelectedCheckbox(m_CheckBoxDB2);
      }
      else if (szDataBaseType.equals("SQLDS"))
      {
         m_CheckBoxGroup.setSelectedCheckbox(m_CheckBoxSQLDS);
      }
      else
      {
         m_CheckBoxGroup.setSelectedCheckbox(m_CheckBoxSqlEngine);
         szDataBaseType = "SQL";
      }
      // The name of the selected box is hashed, as GetCRC does.
      Crc.update(szDataBaseType.getBytes());

      boolean bUseCreatorAsPrefix = m_Config.m_IniChecker.GetUseCreatorAsPrefix().toUpperCase().equals("Y");               
      m_CheckBoxOwnerAsPrefix.setState(bUseCreatorAsPrefix);
      Crc.update(bUseCreatorAsPrefix? 1 : 0);

      m_CheckBoxFixedFieldSize.setState(m_Config.m_IniChecker.GetFixedFieldSize());
      // Calls GetFixedFieldSize a second time instead of reusing the value set on the checkbox.
      Crc.update(m_Config.m_IniChecker.GetFixedFieldSize()? 1 : 0);

      // Trace values "C", "F" and "B" in any case all show as checked; every other value shows
      // unchecked.
      if (m_Config.m_IniChecker.GetTrace().equalsIgnoreCase("C") ||
          m_Config.m_IniChecker.GetTrace().equalsIgnoreCase("F") ||
          m_Config.m_IniChecker.GetTrace().equalsIgnoreCase("B"))
      {
         m_CheckBoxWriteTrace.setState(true);
         Crc.update(1);
      }
      else
      {
         m_CheckBoxWriteTrace.setState(false);
         Crc.update(0);
      }

      m_lCRC = Crc.getValue();
   }

   CNF5 GetValues(CNF5 Cnf)
   {
      // Save trace in CNF5
      if (m_CheckBoxWriteTrace.getState())
      {
         // A checked box always writes "F", so a loaded "C" or "B" becomes "F" once saved.
         m_Config.m_IniChecker.PutTrace("F");
         Cnf.bTrace = true;
      }
      else
      {
         m_Config.m_IniChecker.PutTrace("N");
         Cnf.bTrace = false;
      }

      Checkbox CheckBox = m_CheckBoxGroup.getSelectedCheckbox();

      // All three branches write the same transaction and index options and differ only in the
      // type name; with no box selected none of these three settings is written.
      if (CheckBox == m_CheckBoxSqlEngine)
      {
         m_Config.m_IniChecker.PutDataBaseType("SQL");
         if (m_CheckBoxSupportTransaction.getState())
         {
            m_Config.m_IniChecker.PutSupportsTransactions("Y");
         }
         else
         {
            m_Config.m_IniChecker.PutSupportsTransactions("N");
         }
         m_Config.m_IniChecker.PutUseIndexInformation(m_CheckBoxUseIndexInformation.getState());
      }
      else if (CheckBox == m_CheckBoxDB2)
      {
         m_Config.m_IniChecker.PutDataBaseType("DB2");
         if (m_CheckBoxSupportTransaction.getState())
         {
            m_Config.m_IniChecker.PutSupportsTransactions("Y");
         }
         else
         {
            m_Config.m_IniChecker.PutSupportsTransactions("N");
         }
         m_Config.m_IniChecker.PutUseIndexInformation(m_CheckBoxUseIndexInformation.getState());
      }
      else if (CheckBox == m_CheckBoxSQLDS)
      {
         m_Config.m_IniChecker.PutDataBaseType("SQLDS");
         if (m_CheckBoxSupportTransaction.getState())
         {
            m_Config.m_IniChecker.PutSupportsTransactions("Y");
         }
         else
         {
            m_Config.m_IniChecker.PutSupportsTransactions("N");
         }
         m_Config.m_IniChecker.PutUseIndexInformation(m_CheckBoxUseIndexInformation.getState());
      }

      // Written as "Y"/"N", the strings Initialize reads back through an upper-cased comparison.
      if (m_CheckBoxOwnerAsPrefix.getState())
      {
         m_Config.m_IniChecker.PutUseCreatorAsPrefix("Y");
      }
      else
      {
         m_Config.m_IniChecker.PutUseCreatorAsPrefix("N");
      }
      m_Config.m_IniChecker.PutFixedFieldSize(m_CheckBoxFixedFieldSize.getState());

      return Cnf;
   }

   /**
    * Rebuilds the CRC from the live controls in the same order as Initialize, so equal states give
    * the same value.
    */
   long GetCRC()
   {
      // Standard function for comparing values

      CRC32 Crc = new CRC32();
      Crc.update(m_CheckBoxSupportTransaction.getState() ? 1:0);
      Crc.update(m_CheckBoxUseIndexInformation.getState() ? 1:0);

        // Defaults to "SQL", so a missing selection hashes the same as the SQL engine box.
        String szTemp = "SQL";
        Checkbox CheckBox = m_CheckBoxGroup.getSelectedCheckbox();
        
        if (CheckBox == m_CheckBoxSqlEngine)
        {
            szTemp = "SQL";
        }
        else if (CheckBox == m_CheckBoxDB2)
        {
            szTemp = "DB2";
        }
        else if (CheckBox == m_CheckBoxSQLDS)
        {
            szTemp = "SQLDS";
        }

        Crc.update(szTemp.getBytes());

        Crc.update(m_CheckBoxOwnerAsPrefix.getState() ? 1:0);
      Crc.update(m_CheckBoxFixedFieldSize.getState() ? 1:0);
      Crc.update(m_CheckBoxWriteTrace.getState() ? 1:0);

      // Return CRC
      return (Crc.getValue());
   }

   /**
    * A fixed 100 by 100 size, also returned as the minimum and maximum, so the layout of the
    * parent decides the real size.
    */
   public Dimension getPreferredSize()
   {
      return (new Dimension(100, 100));
   }

   public Dimension getMinimumSize()
   {
      return(getPreferredSize());
   }

   public Dimension getMaximumSize()
   {
      return(getPreferredSize());
   }

   public void keyTyped(KeyEvent e) {}
   public void keyReleased(KeyEvent e) {}
   /**
    * Only Enter and Escape act; other keys are ignored.
    */
   public void keyPressed(KeyEvent e)
   {
      if(e.getKeyCode() == KeyEvent.VK_ENTER )
      {
         m_Config.OkPressed();
      }
      else if(e.getKeyCode() == KeyEvent.VK_ESCAPE )
      {
         m_Config.CancelPressed();
      }
   }

   public void textValueChanged(TextEvent e)
   {
      SetChangedFlag();
   }

   /**
    * Only refreshes the title through Config; whether anything differs is decided later by
    * ValuesChanged.
    */
   public void itemStateChanged(ItemEvent e)
   {
      SetChangedFlag();
   }

   /**
    * Returns true when the live CRC differs from the saved one, for example after one checkbox
    * toggle, and false again if the box is toggled back.
    */
   boolean ValuesChanged()
   {
      if (GetCRC() == m_lCRC)
         return (false);
      else
         return (true);
   }

   void SetChangedFlag()
   {
      m_Config.DisplayTitle();
   }

   // Resets the "HasChanged" flag of this panel
   void ResetChangedFlag()
   {
      // Makes the current control states the new baseline, so ValuesChanged returns false until
      // the next edit.
      m_lCRC      = GetCRC();
   }

   void InvalidateChangedFlag()
   {
      // Zero makes ValuesChanged report a change unless the live CRC happens to be zero.
      m_lCRC      = 0;
   }

   public void paint(Graphics g)
   {
      // Sets the panel's 11-point Dialog font on the graphics; nothing else is drawn here.
      g.setFont(m_Font);
   }
}
