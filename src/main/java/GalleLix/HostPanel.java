package GalleLix;

import TcaJdbc.CNF5;
import TcaJdbc.Lng;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.zip.CRC32;

/**
 * Panel for choosing the host communication handler (TCP/IP socket or Telnet 3270). It shows the
 * matching sub panel and detects edits by comparing CRC32 values of the shown settings against
 * stored baselines.
 */
class HostPanel extends Panel implements KeyListener, ItemListener
{
   Lng           m_Lng;

   Group         m_Group;
   List          m_ListBox;
   Panel         m_ActualPanel;
   TCPIPPanel    m_TcpIpPanel;
   TelnetPanel   m_TelnetPanel;
   Config        m_Config;
   GridBagLayout m_Gridbag;
   KeyListener   m_Key;
   Color         m_BackColor;
   Font          m_Font;

   // Variables for change test
   long m_lCRC;      // CRC of values

   public HostPanel(Config ParentConfig)
   {
   // Save parent
      m_Config = ParentConfig;
      m_Lng = m_Config.m_Lng;

   // Create layout manager for panel
      m_Gridbag = new GridBagLayout();
      setLayout( m_Gridbag );
      GridBagConstraints c = new GridBagConstraints();

      // On Windows the background uses the control highlight colour; on any other system it uses
      // the window colour.
      if (System.getProperty("os.name").startsWith("Win"))
         { m_BackColor = SystemColor.controlHighlight; }
      else
         { m_BackColor = SystemColor.window; }
      setBackground(m_BackColor);

      m_Font = new Font("Dialog", Font.PLAIN, 11);
      setFont(m_Font);

   // List of possible host systems
      m_ListBox = new List();
      m_ListBox.addKeyListener(this);

   // Create upper group frame
      m_Group = new Group(240, 280, Lng.LoadString(714), 1, 1);
      m_Group.InsertListBox(m_ListBox);

      c.anchor=GridBagConstraints.WEST;
      c.fill= GridBagConstraints.VERTICAL;
      c.weightx=1.0;
      c.weighty=0.0;
      // RELATIVE makes the group frame the next-to-last cell in its row, so the sub panels added
      // below fill the rest of it.
      c.gridwidth=GridBagConstraints.RELATIVE;
      c.gridheight=GridBagConstraints.REMAINDER;
      c.insets = new Insets(10, 10, 10, 10);
      m_Gridbag.setConstraints(m_Group, c);
      add(m_Group);

   // Add possible host systems to the top ListBox
      m_ListBox.add("TCP/IP Socket");
      m_ListBox.add("TCP/IP TELNET 3270");
      m_ListBox.addItemListener(this);

   // Create panels for the various host systems
      m_TcpIpPanel = new TCPIPPanel(m_Config);
      m_TelnetPanel = new TelnetPanel(m_Config);

   // Add TCP/IP and TELNET panels to main panel
      c.anchor=GridBagConstraints.WEST;
      c.fill= GridBagConstraints.BOTH;
      c.weightx=1.0;
      c.weighty=0.0;
      c.gridwidth=GridBagConstraints.REMAINDER;
      c.gridheight=GridBagConstraints.REMAINDER;
      c.insets = new Insets(10, 10, 10, 10);
      // Both sub panels share one cell with the same constraints. Only one is visible at a time.
      m_Gridbag.setConstraints(m_TcpIpPanel, c);
      m_Gridbag.setConstraints(m_TelnetPanel, c);
      add(m_TcpIpPanel);
      add(m_TelnetPanel);

   // Fill fields with values from CNF5
      Initialize();

   // Disable control if no admin rights
      if (!m_Config.m_bAdminRights)
      {
         // Only the handler list is disabled here. The sub panel fields are left as they are.
         m_ListBox.setEnabled(false);
      }

   // Show stuff
      setVisible(true);
      doLayout();
      repaint();
   }

   /**
    * Loads the handler choice from the configuration and stores the baseline CRC.
    */
   void Initialize( )
   {
      CRC32 Crc = new CRC32();

   // Select host panel by Com Handler
      if (m_Config.m_Cnf.cComHandler == 'P')
      {
         m_ActualPanel = m_TcpIpPanel;
         m_ListBox.select(0);
         m_TcpIpPanel.setVisible(true);
         m_TelnetPanel.setVisible(false);
         // Hashes 0 for socket and 1 for Telnet, exactly as GetCRC does, so an unchanged selection
         // yields an equal CRC.
         Crc.update(0);
      }
      else
      {
         m_ActualPanel = m_TelnetPanel;
         m_ListBox.select(1);
         m_TcpIpPanel.setVisible(false);
         m_TelnetPanel.setVisible(true);
         Crc.update(1);
      }

   // Save CRC of settings
      m_lCRC = Crc.getValue();

   // Fill fields on the sub panels
   m_TcpIpPanel.Initialize();
   m_TelnetPanel.Initialize();
   }

   /**
    * Copies the fields of the selected handler's panel into Cnf and returns the same object. If
    * nothing is selected, Cnf is returned unchanged.
    */
   CNF5 GetValues(CNF5 Cnf)
   {
      String szHandlerNameTcpIp = "TCP/IP Socket";
      String szHandlerNameTelnet = "TCP/IP TELNET 3270";

      String szSelected;
      String szHost;
      int    nPort;
      String szTemp;

      szSelected = m_ListBox.getSelectedItem();
      if (szSelected != null)
      {
         if (szSelected.equals(szHandlerNameTcpIp))
         {
          // Set the communication handler
            Cnf.cComHandler = 'P';
         // Save socket name in CNF5
            Cnf.szComHandlerName = new char[Cnf.szComHandlerName.length];
            szHandlerNameTcpIp.getChars(0, szHandlerNameTcpIp.length(),
                                                Cnf.szComHandlerName, 0);
         // Save host name from dialog to CNF5
            Cnf.szTcpIpHostName = new char[Cnf.szTcpIpHostName.length];
            szHost = m_TcpIpPanel.m_TextFieldHostAdr.getText();
            szHost.getChars(0, szHost.length(), Cnf.szTcpIpHostName, 0);
         // Save host port from dialog to CNF5
            szTemp = m_TcpIpPanel.m_TextFieldHostPort.getText();
            // Empty or non-numeric port text stores 0. For example, "abc" gives 0.
            nPort = 0;
            try {
            nPort = Integer.parseInt(szTemp);
            } catch(NumberFormatException Ex) { }
            Cnf.nTcpIpHostPort = nPort;
         // Save SSL flag from dialog to CNF5
            Cnf.bUseSsl = m_TcpIpPanel.m_CheckBoxSsl.getState();
         // Start transaction to CNF5
            szTemp = m_TcpIpPanel.m_TextFieldStartTrans.getText();
            if (szTemp != null)
            {
               Cnf.szStartTransaction = new char[Cnf.szStartTransaction.length];
               szTemp.getChars(0, szTemp.length(), Cnf.szStartTransaction, 0);
            }
         }
         else if (szSelected.equals(szHandlerNameTelnet))
         {
            // 'Q' is the code written for Telnet, and Initialize maps it back to Telnet.
            Cnf.cComHandler = 'Q'; // Telnet 3270
         // Save socket name in CNF5
            Cnf.szComHandlerName = new char[Cnf.szComHandlerName.length];
            szHandlerNameTelnet.getChars(0, szHandlerNameTelnet.length(),
                                                Cnf.szComHandlerName, 0);
         // Save host name from dialog to CNF5
            Cnf.szTcpIpHostName = new char[Cnf.szTcpIpHostName.length];
            szHost = m_TelnetPanel.m_TextFieldHostAdr.getText();
            szHost.getChars(0, szHost.length(), Cnf.szTcpIpHostName, 0);
         // Save host port from dialog to CNF5
            szTemp = m_TelnetPanel.m_TextFieldHostPort.getText();
            nPort = 0;
            try {
            nPort = Integer.parseInt(szTemp);
            } catch(NumberFormatException Ex) { }
            Cnf.nTelnetHostPort = nPort;
         // Save LU name to CNF5
            szTemp = m_TelnetPanel.m_TextFieldLuName.getText();
            if (szTemp != null)
            {
               Cnf.szLuName = new char[Cnf.szLuName.length];
               szTemp.getChars(0, szTemp.length(), Cnf.szLuName, 0);
            }
         // Save SSL flag from dialog to CNF5
            Cnf.bUseSsl = m_TelnetPanel.m_CheckBoxSsl.getState();
         // Save inbound buffer size to CNF5
            szTemp = m_TelnetPanel.m_TextFieldInbound.getText();
            // Empty, non-numeric or out-of-short-range text parses as 0. The size is then clamped
            // to 1000..8000. For example, "500" gives 1000, "9000" gives 8000, and "40000" fails
            // to parse and gives 1000.
            short sTemp = 0;
            try {
            sTemp = Short.parseShort(szTemp);
            } catch(NumberFormatException Ex) { }
            if (sTemp < 1000) sTemp = 1000;
            if (sTemp > 8000) sTemp = 8000;
            Cnf.sDftInboundSize = sTemp;
         // Save outbound buffer size to CNF5
            szTemp = m_TelnetPanel.m_TextFieldOutbound.getText();
            sTemp = 0;
            try {
            sTemp = Short.parseShort(szTemp);
            } catch(NumberFormatException Ex) { }
            if (sTemp < 1000) sTemp = 1000;
            if (sTemp > 8000) sTemp = 8000;
            Cnf.sDftOutboundSize = sTemp;
         }
      }
      return Cnf;
   }

// Return CRC from panel values
   long GetCRC()
   {
   // Standard function for comparing values

      String szSelected;
      String szHandlerNameTcpIp = "TCP/IP Socket";
      String szHandlerNameTelnet = "TCP/IP TELNET 3270";
      CRC32  Crc = new CRC32();

      szSelected = m_ListBox.getSelectedItem();
      if (szSelected != null)
      {
      // Add selected host type
         if (szSelected.equals(szHandlerNameTcpIp))
         {
            Crc.update(0);
         }
         else if (szSelected.equals(szHandlerNameTelnet))
         {
            Crc.update(1);
         }
      }
   // Return CRC
      return (Crc.getValue());
   }

   /**
    * The order of updates must stay fixed, because the result is compared with a baseline computed
    * the same way.
    */
   long GetTcpIpCRC()
   {
   // Standard function for comparing values

      CRC32 Crc = new CRC32();
      Crc.update(m_TcpIpPanel.m_TextFieldHostAdr.getText().getBytes());
      Crc.update(m_TcpIpPanel.m_TextFieldHostPort.getText().getBytes());
      Crc.update(m_TcpIpPanel.m_CheckBoxSsl.getState()? 1 : 0);
      Crc.update(m_TcpIpPanel.m_TextFieldStartTrans.getText().getBytes());

   // Return CRC
      return (Crc.getValue());
   }

   long GetTelnetCRC()
   {
   // Standard function for comparing values

      CRC32 Crc = new CRC32();

      Crc.update(m_TelnetPanel.m_TextFieldHostAdr.getText().getBytes());
      Crc.update(m_TelnetPanel.m_TextFieldHostPort.getText().getBytes());
      Crc.update(m_TelnetPanel.m_TextFieldLuName.getText().getBytes());
      Crc.update(m_TelnetPanel.m_CheckBoxSsl.getState()? 1 : 0);
      Crc.update(m_TelnetPanel.m_TextFieldInbound.getText().getBytes());
      Crc.update(m_TelnetPanel.m_TextFieldOutbound.getText().getBytes());

      // This value comes from the configuration, not from a panel field. It is cut to the length
      // ExtString.GetLength reports before hashing.
      String szTemp = new String(m_Config.m_Cnf.szAlp);
      szTemp = szTemp.substring(0, ExtString.GetLength(szTemp));
      Crc.update(szTemp.getBytes());

   // Return CRC
      return (Crc.getValue());
   }

   /**
    * Minimum and maximum return the preferred size, so the panel always reports 100 x 100.
    */
   public Dimension getPreferredSize()
   {
      return new Dimension(100, 100);
   }

   public Dimension getMinimumSize()
   {
      return(getPreferredSize());
   }

   public Dimension getMaximumSize()
   {
      return( getPreferredSize());
   }

// Selection in the list box changed
   public void itemStateChanged(ItemEvent e)
   {
      String szSelected;

   // Save the item selected
      szSelected = m_ListBox.getSelectedItem();
      // If the text matches neither entry, the current sub panel is kept and shown again.
      if (szSelected != null)
      {
      // Make actual sub panel invisible
         m_ActualPanel.setVisible(false);

      // Check which sub panel is new panel
         if (szSelected.equals("TCP/IP Socket"))
         {
            m_ActualPanel = m_TcpIpPanel;
         }
         else if (szSelected.equals("TCP/IP TELNET 3270"))
         {
            m_ActualPanel = m_TelnetPanel;
         }

      // Make new sub panel visible
         m_ActualPanel.setVisible(true);
         m_ActualPanel.doLayout();

      doLayout();
      repaint();

      }

      // Runs even when nothing is selected. m_ActualPanel is always set by Initialize, so it is
      // never null here.
      SetChangedFlag();
      m_ActualPanel.doLayout();
   }

   public void keyTyped(KeyEvent e) {}
   public void keyReleased(KeyEvent e) {}
   /**
    * Enter and Escape in the list box act as the dialog's OK and Cancel.
    */
   public void keyPressed(KeyEvent e)
   {
      if(e.getKeyCode()==KeyEvent.VK_ENTER )
      {
         m_Config.OkPressed();
      }
      else if(e.getKeyCode()==KeyEvent.VK_ESCAPE )
      {
         m_Config.CancelPressed();
      }
   }

   /**
    * No flag is stored here. ValuesChanged recomputes the state from the CRCs each time it is
    * called.
    */
   void SetChangedFlag()
   {
      m_Config.DisplayTitle();
   }

   // Resets the "HasChanged" flag for all panels
   void ResetChangedFlag()
   {
      // Takes the current values as the new unchanged baseline, for this panel and for both sub
      // panels.
      m_lCRC = GetCRC();
      m_TcpIpPanel.m_lCRC = GetTcpIpCRC();
      m_TelnetPanel.m_lCRC = GetTelnetCRC();
   }

   void InvalidateChangedFlag()
   {
      // A baseline of 0 makes ValuesChanged report a change, unless a current CRC happens to be 0.
      m_lCRC = 0;
      m_TcpIpPanel.m_lCRC = 0;
      m_TelnetPanel.m_lCRC = 0;
   }

   /**
    * Any one of the three CRCs differing counts as a change.
    */
   boolean ValuesChanged()
   {
      if (GetCRC() == m_lCRC
       && GetTcpIpCRC() == m_TcpIpPanel.m_lCRC
       && GetTelnetCRC() == m_TelnetPanel.m_lCRC) return (false);
      return (true);
   }

   public void paint(Graphics g)
   {
      g.setFont(m_Font);
   }
}
