/*
 * Shows four license values (activation key, feature code, customer and expiration date), each in
 * its own titled text field inside one outer group. It loads them from the Config's IniChecker and
 * writes them back there. Initialize stores a CRC32 of the loaded texts as a base, and GetCRC
 * rebuilds that CRC from the current field texts in the same order, so ValuesChanged can tell
 * whether anything was edited. Every text change calls Config.DisplayTitle, and Enter or Escape in
 * any field is forwarded to Config.OkPressed or CancelPressed.
 */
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
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.zip.CRC32;

class LicencePanel extends Panel implements KeyListener, TextListener
{

   Lng           m_Lng;//Language object
   
   Group         m_GroupLicense;
   Group         m_GroupActivationKey;
   Group         m_GroupFeatureCode;
   Group         m_GroupCustomer;
   Group         m_GroupExpDate;
   TextField     m_TextFieldActivationKey;
   TextField     m_TextFieldFeatureCode;
   TextField     m_TextFieldCustomer;
   TextField     m_TextFieldExpDate;
   Config        m_Config;
   GridBagLayout m_Gridbag;
   Color         m_BackColor;
   Font          m_Font;
   /**
    * Base CRC32 of the four field texts; Initialize and ResetChangedFlag set it,
    * InvalidateChangedFlag sets it to 0, and ValuesChanged compares GetCRC against it.
    */
   long          m_lCRC;


   public LicencePanel ( Config C )
   {
      super();
      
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



      // The outer License group is filled with the four inner groups built below, each of which
      // holds exactly one text field.
      m_GroupLicense        = new Group ( 554, 280, Lng.LoadString ( 791 /*License*/ ), 1, 4 );
      m_TextFieldActivationKey    = new TextField ( 50 );
      m_TextFieldFeatureCode      = new TextField ( 50 );
      m_TextFieldCustomer         = new TextField ( 50 );
      m_TextFieldExpDate          = new TextField ( 50 );

      m_GroupActivationKey       = new Group ( 530, 55, Lng.LoadString ( 792 /*ActivationKey*/ ), 1, 1 );
      m_GroupActivationKey.InsertTextField ( m_TextFieldActivationKey );
      
      m_GroupFeatureCode         = new Group ( 530, 55, Lng.LoadString ( 793 /*FeatureCode*/ ), 1, 1 );
      m_GroupFeatureCode.InsertTextField ( m_TextFieldFeatureCode );
      
      m_GroupCustomer            = new Group ( 530, 55, Lng.LoadString ( 794 /*Customer*/ ), 1, 1 );
      m_GroupCustomer.InsertTextField ( m_TextFieldCustomer );
      
      m_GroupExpDate             = new Group ( 530, 55, Lng.LoadString ( 795 /*ExpirationDate*/ ), 1, 1 );
      m_GroupExpDate.InsertTextField ( m_TextFieldExpDate );
      
      m_GroupLicense.InsertGroup ( m_GroupActivationKey );
      m_GroupLicense.InsertGroup ( m_GroupFeatureCode );
      m_GroupLicense.InsertGroup ( m_GroupCustomer );
      m_GroupLicense.InsertGroup ( m_GroupExpDate );
      
      // The License group is the panel's only child: one cell covering the whole grid, centered
      // without stretching, with a 10-pixel margin on every side.
      c.anchor = c.CENTER;
      c.fill = c.NONE;
      c.weightx = 1.0;
      c.weighty = 1.0;
      c.gridwidth = c.REMAINDER;//End row
      c.gridheight = c.REMAINDER;
      c.insets = new Insets ( 10, 10, 10, 10 );//top,left,bottom,right = Panel Borders 
      m_Gridbag.setConstraints ( m_GroupLicense, c );
      add ( m_GroupLicense );



      // AWT delivers key events to the focused field, so each field gets this panel as its
      // KeyListener to pass Enter and Escape on to the Config.
      m_TextFieldActivationKey.addKeyListener ( this );//Enter/Escape handling
      m_TextFieldFeatureCode.addKeyListener ( this );//Enter/Escape handling
      m_TextFieldCustomer.addKeyListener ( this );//Enter/Escape handling
      m_TextFieldExpDate.addKeyListener ( this );//Enter/Escape handling
      
      // Every edit in any of the four fields reaches textValueChanged.
      m_TextFieldActivationKey.addTextListener ( this );
      m_TextFieldFeatureCode.addTextListener ( this );
      m_TextFieldCustomer.addTextListener ( this );
      m_TextFieldExpDate.addTextListener ( this );

      // Initialize runs after the listeners are attached and fills both the fields and the base
      // CRC.
      Initialize (  );

      setVisible ( true );
      doLayout (  );
      repaint (  );


   }//LicencePanel ( Config C )

   //===========================================================================
   void Initialize (  )//Initialize GUI objects
   {
      CRC32          Crc;
      String         szTemp;

      /*--- compute base selectionCRC ---*/
      Crc = new CRC32 (  );


      // Each value is copied, cut to ExtString.GetLength of itself, fed into the CRC and then
      // shown in its field, so the field holds the same text that was hashed and GetCRC on
      // unchanged fields reproduces the base.
      szTemp = new String ( m_Config.m_IniChecker.GetActivationKey (  ) );
      szTemp = szTemp.substring ( 0, ExtString.GetLength ( szTemp ) );
      Crc.update ( szTemp.getBytes (  ) );
      m_TextFieldActivationKey.setText ( szTemp );

      szTemp = new String ( m_Config.m_IniChecker.GetFeatureCode (  ) );
      szTemp = szTemp.substring ( 0, ExtString.GetLength ( szTemp ) );
      Crc.update ( szTemp.getBytes (  ) );
      m_TextFieldFeatureCode.setText ( szTemp );

      szTemp = new String ( m_Config.m_IniChecker.GetCustomer (  ) );
      szTemp = szTemp.substring ( 0, ExtString.GetLength ( szTemp ) );
      Crc.update ( szTemp.getBytes (  ) );
      m_TextFieldCustomer.setText ( szTemp );

      szTemp = new String ( m_Config.m_IniChecker.GetExpirationDate (  ) );
      szTemp = szTemp.substring ( 0, ExtString.GetLength ( szTemp ) );
      Crc.update ( szTemp.getBytes (  ) );
      m_TextFieldExpDate.setText ( szTemp );


      /*--- compute base selectionCRC if objects changed ---*/
      m_lCRC = Crc.getValue (  );

   }//Initialize (  )

   //===========================================================================
   CNF5 GetValues ( CNF5 Cnf )
   {
      // Writes the four current field texts to the IniChecker as entered; the Cnf argument is
      // returned unchanged, since none of this panel's values live in CNF5.
      m_Config.m_IniChecker.PutActivationKey ( m_TextFieldActivationKey.getText (  ) );
      m_Config.m_IniChecker.PutFeatureCode ( m_TextFieldFeatureCode.getText (  ) );
      m_Config.m_IniChecker.PutCustomer ( m_TextFieldCustomer.getText (  ) );
      m_Config.m_IniChecker.PutExpirationDate ( m_TextFieldExpDate.getText (  ) );

      return Cnf;
   }//GetValues ( CNF5 Cnf )

   //===========================================================================
   long GetCRC ( )
   {
      CRC32   Crc;
      String  szTemp;

      // Hashes the live field texts in the order activation key, feature code, customer,
      // expiration date, matching Initialize, because CRC32 depends on byte order.
      Crc = new CRC32 (  );

      szTemp = m_TextFieldActivationKey.getText (  );
      Crc.update ( szTemp.getBytes (  ) );

      szTemp = m_TextFieldFeatureCode.getText (  );
      Crc.update ( szTemp.getBytes (  ) );

      szTemp = m_TextFieldCustomer.getText (  );
      Crc.update ( szTemp.getBytes (  ) );

      szTemp = m_TextFieldExpDate.getText (  );
      Crc.update ( szTemp.getBytes (  ) );

      return Crc.getValue (  );

   }//GetCRC (  )


   //===========================================================================
   public Dimension getPreferredSize ( )
   {
      // Preferred, minimum and maximum size are all this fixed 100 by 100, since the other two
      // getters delegate here.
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

   public void keyTyped ( KeyEvent e )
   {
   }
   public void keyReleased ( KeyEvent e )
   {
   }
   //===========================================================================
   public void keyPressed ( KeyEvent e )
   {
      // Enter confirms and Escape cancels through the Config; every other key is ignored here.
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
   public void textValueChanged ( TextEvent e )//TextListener
   {
      // Any text change refreshes the title through the Config; the actual comparison is left to
      // ValuesChanged.
      SetChangedFlag (  );

   }//textValueChanged ( TextEvent e )

   //===========================================================================
   boolean ValuesChanged (  )//compute new CRC and compares with base
   {
      // True when the current CRC differs from the base; right after Initialize both match, so it
      // returns false until a field holds text with a different CRC.
      if ( GetCRC (  ) != m_lCRC )
         return ( true );
      return ( false );

   }//ValuesChanged

   //===========================================================================
   void SetChangedFlag (  )
   {
      m_Config.DisplayTitle (  );

   }//SetChangedFlag


   //===========================================================================
   void ResetChangedFlag (  )
   {
      // Makes the current field contents the new base, so ValuesChanged returns false until the
      // next edit.
      m_lCRC = GetCRC (  );
   }

   //===========================================================================
   void InvalidateChangedFlag ( )//only after erase !
   {
      // With the base at 0, ValuesChanged returns true for any field contents whose CRC32 is not
      // 0.
      m_lCRC = 0;//force setchangedflag 
   }

   //===========================================================================
   public void paint ( Graphics g )
   {
      // Sets the font on the graphics context and draws nothing itself.
      g.setFont ( m_Font );
   }//paint ( Graphics g )


}
