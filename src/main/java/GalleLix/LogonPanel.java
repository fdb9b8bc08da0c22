/*
 * Edits the default logon settings: a user id field, a password field and five checkboxes, all in
 * one Logon group. Initialize loads them from Config.m_Cnf, except the userid-as-SqlId flag, which
 * comes from the IniChecker, and stores a CRC32 of those values as a base. GetCRC rebuilds that
 * CRC from the controls in the same order, so ValuesChanged can detect edits. GetValues copies the
 * controls back into a caller's CNF5 and the IniChecker. Text edits are length-limited in
 * textValueChanged, the Windows-user checkbox toggles editability of both fields, and Enter or
 * Escape on any control goes to Config.OkPressed or CancelPressed.
 */
package GalleLix;

import TcaJdbc.CNF5;
import TcaJdbc.Lng;

import java.awt.Checkbox;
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

class LogonPanel extends Panel implements TextListener, KeyListener, ItemListener
{

   Lng                m_Lng;//Language object
   /*--- references to JTCACONFIG objects ---*/
   
   Group              m_GroupLogon;
   TextField          m_TextFieldLogonUsr;
   TextField          m_TextFieldLogonPwd;
   Checkbox           m_CheckBoxShowLogon;
   Checkbox           m_CheckBoxUppercase;
   Checkbox           m_CheckBoxPwdChangeable;
   Checkbox           m_CheckBoxUseWindowUser;
   Checkbox           m_CheckBoxUseridAsSqlid;

   Config             m_Config;
   GridBagLayout      m_Gridbag;
   KeyListener        m_KeyListener;//handles keys
   TextListener       m_TextListener;//handles text changes
   Color              m_BackColor;
   Font               m_Font;
   long               m_lCRC;//original CRC (computed if objects changed)


   public LogonPanel ( Config C )
   {
      super  ();

      m_Config = C;
      m_Lng = m_Config.m_Lng;
      m_Gridbag = new GridBagLayout (  );
      setLayout ( m_Gridbag );
      GridBagConstraints c = new GridBagConstraints (  );

      if ( System.getProperty ( "os.name" ).startsWith ( "Win" ) )
         m_BackColor = SystemColor.controlHighlight;
      else
         m_BackColor = SystemColor.window;

      setBackground ( m_BackColor );//Panel Background

      m_Font = new Font ( "Dialog", Font.PLAIN, 11 );
      setFont ( m_Font );



      // This panel itself serves as the key and text listener for all of its controls.
      m_KeyListener = this;
      m_TextListener = this;
      // The Logon group gets, in this order, a label and field for the user, a label and field for
      // the password, then the five checkboxes.
      m_GroupLogon                      = new Group ( 554, 170, Lng.LoadString ( 735 /*Logon*/ ), 2, 5 );
      m_TextFieldLogonUsr       = new TextField ( 50 );
      m_TextFieldLogonPwd       = new TextField ( 50 );
      m_CheckBoxShowLogon       = new Checkbox ( Lng.LoadString(736)/*always show dialog*/ );
      m_CheckBoxUppercase         = new Checkbox ( Lng.LoadString(737)/*capital only*/ );
      m_CheckBoxPwdChangeable         = new Checkbox ( Lng.LoadString(746)/*allow to modify host pwd*/ );
      m_CheckBoxUseWindowUser   = new Checkbox ( Lng.LoadString(749)/*use windows login*/ );
      m_CheckBoxUseridAsSqlid   = new Checkbox ( Lng.LoadString(750)/*Userid = SqlId*/ );
      m_GroupLogon.InsertLabel  ( new Label ( Lng.LoadString(738)/*login username*/ ) );
      m_GroupLogon.InsertTextField      ( m_TextFieldLogonUsr );
      m_GroupLogon.InsertLabel          ( new Label ( Lng.LoadString(701/*password*/)+":" ) );
      m_GroupLogon.InsertTextField      ( m_TextFieldLogonPwd );
      m_GroupLogon.InsertCheckbox       ( m_CheckBoxShowLogon );
      m_GroupLogon.InsertCheckbox       ( m_CheckBoxUppercase );
      m_GroupLogon.InsertCheckbox       ( m_CheckBoxPwdChangeable );
      m_GroupLogon.InsertCheckbox       ( m_CheckBoxUseWindowUser );
      m_GroupLogon.InsertCheckbox       ( m_CheckBoxUseridAsSqlid );

      // The group is the panel's only child, pinned to the top-left without stretching, with 2
      // pixels above, 3 below and 10 on each side.
      c.anchor = c.NORTHWEST;
      c.fill = c.NONE;
      c.weightx = 1.0;
      c.weighty = 1.0;
      c.gridwidth = c.REMAINDER;//End row
      c.gridheight = c.REMAINDER;
      c.insets = new Insets ( 2, 10, 3, 10 );//top,left,bottom,right = Panel Borders 
      m_Gridbag.setConstraints ( m_GroupLogon, c );
      add ( m_GroupLogon );

         m_TextFieldLogonUsr.addKeyListener ( m_KeyListener );//LogonPanel handles keys
         m_TextFieldLogonPwd.addKeyListener ( m_KeyListener );//LogonPanel handles keys
         m_TextFieldLogonUsr.addTextListener ( m_TextListener );
         m_TextFieldLogonPwd.addTextListener ( m_TextListener );
         // Checkboxes also get the key listener, so Enter and Escape work while a checkbox has
         // focus.
         m_CheckBoxShowLogon.addKeyListener ( m_KeyListener );
         m_CheckBoxUppercase.addKeyListener ( m_KeyListener );
         m_CheckBoxPwdChangeable.addKeyListener ( m_KeyListener );
         m_CheckBoxUseWindowUser.addKeyListener ( m_KeyListener );
         m_CheckBoxUseridAsSqlid.addKeyListener ( m_KeyListener );
         
         // Each checkbox change reaches itemStateChanged, which refreshes the title and, for the
         // Windows-user box, field editability.
         m_CheckBoxShowLogon.addItemListener ( this );
         m_CheckBoxUppercase.addItemListener ( this);
         m_CheckBoxPwdChangeable.addItemListener ( this );
         m_CheckBoxUseWindowUser.addItemListener ( this );
         m_CheckBoxUseridAsSqlid.addItemListener ( this );
      
      /*--- restrict rights if not admin ---*/
      if ( !m_Config.m_bAdminRights )
      {
         // Non-admin users see the settings, but every control is disabled; Initialize later
         // resets the text fields' editability from the config, yet they stay disabled and cannot
         // be changed.
         m_TextFieldLogonUsr.setEnabled ( false );
         m_TextFieldLogonUsr.setEditable ( false );
         m_TextFieldLogonPwd.setEnabled ( false );
         m_TextFieldLogonPwd.setEditable ( false );
         m_CheckBoxShowLogon.setEnabled ( false );
         m_CheckBoxUppercase.setEnabled ( false );
         m_CheckBoxPwdChangeable.setEnabled ( false );
         m_CheckBoxUseWindowUser.setEnabled ( false );
         m_CheckBoxUseridAsSqlid.setEnabled ( false );
      }

      setVisible ( true );
      doLayout (  );

      // Initialize runs after layout and after all listeners are attached.
      Initialize();

      repaint (  );

   }//public LogonPanel ( Config C )

   //===========================================================================
   void Initialize (  )//Initialize GUI objects
   {
      CNF5           Cnf;
      CRC32          Crc;
      String         szTemp;


      // The CNF5 is read straight from the Config here, whereas GetValues writes into one passed
      // in by the caller.
      Cnf = m_Config.m_Cnf;
      Crc = new CRC32 ();

      // The char array is cut to ExtString.GetLength of the array, then hashed and shown; both
      // text fields are editable only while the Windows-user flag is off.
      szTemp = new String ( Cnf.szDefaultUserId );
      szTemp = szTemp.substring ( 0, ExtString.GetLength ( Cnf.szDefaultUserId ) );
      Crc.update ( szTemp.getBytes (  ) );
      m_TextFieldLogonUsr.setText ( szTemp );
      m_TextFieldLogonUsr.setEditable ( !Cnf.bUserPasswordWindows );

      // The echo char masks the password on screen; getText still returns the real characters.
      m_TextFieldLogonPwd.setEchoChar ( '*' );
      szTemp = new String ( Cnf.szDefaultPassword );
      szTemp = szTemp.substring ( 0, ExtString.GetLength (Cnf.szDefaultPassword) );
      Crc.update ( szTemp.getBytes (  ) );
      m_TextFieldLogonPwd.setText ( szTemp );
      m_TextFieldLogonPwd.setEditable ( !Cnf.bUserPasswordWindows );

      m_CheckBoxShowLogon.setState ( Cnf.bShowLogonDialog );
      // CRC32.update(int) adds a single byte, so after the two texts each boolean contributes one
      // byte, 0 or 1.
      Crc.update ( Cnf.bShowLogonDialog?1:0 );

      m_CheckBoxUppercase.setState ( Cnf.bUserPasswordUppercase );
      Crc.update (  Cnf.bUserPasswordUppercase?1:0 );

      m_CheckBoxPwdChangeable.setState ( Cnf.bHostPasswordChangeable );
      Crc.update ( Cnf.bHostPasswordChangeable?1:0 );

      m_CheckBoxUseWindowUser.setState ( Cnf.bUserPasswordWindows );
      Crc.update ( Cnf.bUserPasswordWindows?1:0 );

      // This flag comes from the IniChecker rather than CNF5, matching where GetValues stores it.
      m_CheckBoxUseridAsSqlid.setState ( m_Config.m_IniChecker.GetUseridAsSqlid () );
      Crc.update ( m_Config.m_IniChecker.GetUseridAsSqlid ()?1:0 );


      /*--- compute base selectionCRC if objects changed ---*/
      m_lCRC = Crc.getValue (  );

   }//Initialize (  )

   //===========================================================================
   CNF5 GetValues ( CNF5 Cnf )//use cnf of caller
   {
      String       szDefaultUserId;
      String       szDefaultUserPwd;

      // Each char buffer is replaced by a fresh zero-filled array of the same length, and at most
      // length-1 characters are copied, so the last slot always stays '\0'. For example, a 9-char
      // array and the text "ABCDEFGHIJ" give "ABCDEFGH" plus a zero. The buffer must hold at least
      // one char, since a 0-length array gives getChars an end index of -1 and it throws.
      szDefaultUserId = m_TextFieldLogonUsr.getText (  );
      Cnf.szDefaultUserId = new char[Cnf.szDefaultUserId.length];
      szDefaultUserId.getChars (  0, Math.min ( szDefaultUserId.length (), Cnf.szDefaultUserId.length-1 ), Cnf.szDefaultUserId, 0 );

      szDefaultUserPwd = m_TextFieldLogonPwd.getText (  );
      Cnf.szDefaultPassword = new char[Cnf.szDefaultPassword.length];
      szDefaultUserPwd.getChars (  0, Math.min ( szDefaultUserPwd.length (), Cnf.szDefaultPassword.length-1 ), Cnf.szDefaultPassword, 0 );

      // The four checkbox states go into the caller's CNF5; the userid-as-SqlId state goes to the
      // IniChecker instead.
      Cnf.bShowLogonDialog = m_CheckBoxShowLogon.getState();
      Cnf.bUserPasswordUppercase = m_CheckBoxUppercase.getState();
      Cnf.bHostPasswordChangeable = m_CheckBoxPwdChangeable.getState();
      Cnf.bUserPasswordWindows = m_CheckBoxUseWindowUser.getState();
      m_Config.m_IniChecker.PutUseridAsSqlid( m_CheckBoxUseridAsSqlid.getState() );

      return Cnf;
   }//GetValues ( CNF5 Cnf )

   //===========================================================================
   long GetCRC ( )//compute CRC of objects
   {
      CRC32          Crc;
      String         szDefaultUserId;
      String         szDefaultUserPwd;

      // Same byte order as Initialize: user text, password text, then one byte per checkbox in the
      // order show dialog, uppercase, password changeable, Windows user, userid as SqlId.
      Crc = new CRC32();

      szDefaultUserId = m_TextFieldLogonUsr.getText (  );
      Crc.update ( szDefaultUserId.getBytes (  ) );

      szDefaultUserPwd = m_TextFieldLogonPwd.getText (  );
      Crc.update ( szDefaultUserPwd.getBytes (  ) );

      Crc.update (m_CheckBoxShowLogon.getState() ?1:0);
      Crc.update (m_CheckBoxUppercase.getState() ?1:0);
      Crc.update (m_CheckBoxPwdChangeable.getState()?1:0 );
      Crc.update (m_CheckBoxUseWindowUser.getState()?1:0 );
      Crc.update (m_CheckBoxUseridAsSqlid.getState()?1:0);
      
      return Crc.getValue (  );

   }//GetCRC (  )


   //===========================================================================
   public Dimension getPreferredSize ( )
   {
      // All three size getters report this fixed 100 by 100.
      return new Dimension ( 100, 100 );
   }

   //===========================================================================
   public Dimension getMinimumSize ( )
   {
      return getPreferredSize (  );
   }

   //===========================================================================
   public Dimension getMaximumSize ( )
   {
      return getPreferredSize (  );
   }

   //===========================================================================
   public void keyTyped ( KeyEvent e )
   {
   }
   //===========================================================================
   public void keyReleased ( KeyEvent e )
   {
   }
   //===========================================================================
   public void keyPressed ( KeyEvent e )
   {
      // Enter confirms and Escape cancels through the Config; other keys are left to the control.
      if ( e.getKeyCode (  ) == e.VK_ENTER )
      {
            m_Config.OkPressed (  );
      }
      else if ( e.getKeyCode (  ) == e.VK_ESCAPE )
      {
         m_Config.CancelPressed (  );
      }

   }//keyPressed ( KeyEvent e )

   //===========================================================================
   public void textValueChanged ( TextEvent e )
   {
      // Only the two text fields are registered with this listener, so the source is always a
      // TextField.
      TextField   Textfield = (TextField)e.getSource();
      // The default cap of 20 applies to the user id field.
      int         nLength = 20;
      

      /*--- limit logon password to 8 character ---*/
      if ( Textfield == m_TextFieldLogonPwd )
         nLength = 8;

      String         szText = Textfield.getText ();
      // Only when ExtString.GetLength reports more than the cap is the text cut to its first
      // nLength characters and written back; typing a ninth password character, for example,
      // leaves the first eight.
      if ( szText != null  && ExtString.GetLength ( szText ) > nLength )
      {
         szText = szText.substring ( 0 , nLength );
         Textfield.setText ( szText );

         /*--- setting the caret may fail on some platforms ---*/
         try
         {
            // Places the caret after the last kept character; an exception here is swallowed and
            // the truncated text stays.
            Textfield.setCaretPosition ( nLength );//force cursor to end of text
         }
         catch ( Exception e1 )
            {;}

      }

      // Called on every change, truncated or not.
      SetChangedFlag ();
   }

   //===========================================================================
   public void itemStateChanged ( ItemEvent e )
   {
      if    ( e.getSource () == m_CheckBoxUseWindowUser )//user windows logon
      {
         // Turning Windows logon on makes both fields read-only, and turning it off makes them
         // editable again, matching what Initialize sets.
         m_TextFieldLogonPwd.setEditable ( !m_CheckBoxUseWindowUser.getState() );
         m_TextFieldLogonUsr.setEditable ( !m_CheckBoxUseWindowUser.getState() );
      }
      SetChangedFlag ();
   }

   //===========================================================================
   boolean ValuesChanged (  )//compute new CRC and compares with base
   {
      // True when the CRC of the controls differs from the base; toggling a checkbox and back
      // restores the same bytes, so it returns false again.
      if( GetCRC ()  != m_lCRC )
            return( true );
      return( false );

   }//ValuesChanged


   //===========================================================================
   void ResetChangedFlag (  )
   {
      // Takes the current control state as the new base, so ValuesChanged returns false until the
      // next edit.
      m_lCRC = GetCRC (  );
   }

   //===========================================================================
   void SetChangedFlag (  )
   {
      m_Config.DisplayTitle (  );
   
   }//SetChangedFlag

   //===========================================================================
   void InvalidateChangedFlag ( )//only after erase !
   {
      // A base of 0 makes ValuesChanged true for every control state whose CRC32 is nonzero.
      m_lCRC = 0;//force setchangedflag 
   }

   //===========================================================================
   public void paint ( Graphics g )
   {
      // Only sets the font; the panel draws nothing itself.
      g.setFont ( m_Font );
   }

}//class LogonPanel extends Panel implements TextListener
