/*
 * Shows and edits the Telnet connection settings of the configuration dialog: host address, port,
 * LU name, SSL flag and the inbound and outbound buffer sizes, plus buttons that open the logon
 * and logoff sequence dialogs. The constructor builds the controls and registers this panel as
 * their listener. Initialize then copies the values from m_Config.m_Cnf into the fields and
 * records a CRC32 of them in m_lCRC. Each edit, button press or checkbox change ends in
 * SetChangedFlag, and Enter or Escape in a control is forwarded to Config's OK and Cancel
 * handlers, while both buffer fields are held between 0 and 8000.
 */
package GalleLix;

import TcaJdbc.CNF5;
import TcaJdbc.Lng;

import java.awt.Button;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.zip.CRC32;

//--------------------------------------------------------------------
// TelnetPanel (für Anzeige der Telnet-Parameter)
//--------------------------------------------------------------------
class TelnetPanel extends Panel implements ActionListener, KeyListener, TextListener, ItemListener
{
	Config m_Config;				// übergeordnete Klasse
	Lng m_Lng;						// Referenz auf Language

	TextField m_TextFieldHostAdr;	// TCP/IP-Host-Adresse
	TextField m_TextFieldHostPort;	// TCP/IP-Host-Port
	TextField m_TextFieldLuName;	// Telnet-LuName
	TextField m_TextFieldInbound;	// Inbound-Buffer
	TextField m_TextFieldOutbound;	// Outbound-Buffer
	/**
	 * Last accepted inbound size; textValueChanged puts this value back into the field when new
	 * text is out of range.
	 */
	int m_nInBound;					// Inbound Buffer
	/**
	 * Last accepted outbound size, restored into its field in the same way as the inbound one.
	 */
	int m_nOutBound;				// Outbound Buffer
	/**
	 * Hidden when the JSSE classes cannot be loaded; itemStateChanged copies its state into the
	 * SSL checkbox of the TCP/IP panel.
	 */
	Checkbox  m_CheckBoxSsl;

	Group m_GroupHostAdr;			// Host-Adresse
	Group m_GroupHostPort;			// Host-Port
	Group m_GroupLuName;			// LU-Name
	Group m_GroupPacketSize;		// Paketgrößen
	Group m_GroupInbound;			// Inbound
	Group m_GroupOutbound;			// Outbound
	Group m_GroupSequence;			// Logon/Logoff Sequenzen
	Button m_ButtonLogon;			// Logon-Button
	Button m_ButtonLogoff;			// Logoff-Button

	GridBagLayout m_Gridbag;		// Grid Bag Layout Manager

	Color m_BackColor;				// Hintergrundfarbe
	Font m_Font;					// Variable Font oder fixed Font

	/**
	 * 0 for the logon sequence, 1 for logoff; set just before a SequenceDialog is created and
	 * passed to it.
	 */
	int m_nTypeOfDialog;			// Typ des Dialoges (Login/Logoff)

	/**
	 * CRC32 over the values Initialize loads, taken in the order they are hashed there.
	 */
	long m_lCRC;					// hier wird das Chaeck-CRC mitgefuehrt

/*******************************************************************************
* TelnetPanel.TelnetPanel: constructor                                         *
*******************************************************************************/
public TelnetPanel(Config config)
{
	m_Config = config;
	m_Lng = m_Config.m_Lng;
	m_Gridbag = new GridBagLayout();
	setLayout( m_Gridbag );
	// One constraints object is reused for every component; GridBagLayout.setConstraints stores a
	// copy, so later changes to c leave components already registered unaffected.
	GridBagConstraints c = new GridBagConstraints();
	
	m_TextFieldHostAdr = new TextField( 50 );
	m_GroupHostAdr= new Group( 264, 55, Lng.LoadString( 715 ), 1, 1 );
	m_GroupHostAdr.InsertTextField( m_TextFieldHostAdr );

	c.anchor = GridBagConstraints.NORTH;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weightx = 1.0;
	c.weighty = 0.0;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.gridheight = 1;
    c.insets = new Insets( 2, 10, 0, 10 );

	// The host address group fills the whole first row (REMAINDER) and stretches horizontally.
	m_Gridbag.setConstraints( m_GroupHostAdr, c ); 
    m_TextFieldHostAdr.addKeyListener( this );
	m_TextFieldHostAdr.setFont( m_Font );
	add( m_GroupHostAdr );


	m_TextFieldHostPort = new TextField( 50 );
	m_GroupHostPort= new Group( 120, 55, Lng.LoadString( 716 ), 1, 1 );
	m_GroupHostPort.InsertTextField( m_TextFieldHostPort );

	c.anchor = GridBagConstraints.WEST;
	c.fill = GridBagConstraints.NONE;
	c.weightx = 1.0;
	c.weighty = 0.0;
	// RELATIVE makes the port group the next-to-last cell of its row, so the LU-name group added
	// next with REMAINDER sits beside it.
	c.gridwidth = GridBagConstraints.RELATIVE;
	c.gridheight = 2;
    c.insets = new Insets( 2, 10, 0, 10 );

	m_Gridbag.setConstraints( m_GroupHostPort, c );
	m_TextFieldHostPort.addKeyListener( this );
	m_TextFieldHostPort.setFont( m_Font );
	add( m_GroupHostPort );
	


	
	m_TextFieldLuName = new TextField( 50 );
	m_GroupLuName = new Group( 120, 55, Lng.LoadString( 718 ), 1, 1 );
	m_GroupLuName.InsertTextField( m_TextFieldLuName );

	c.anchor = GridBagConstraints.SOUTH;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weightx = 1.0;
	c.weighty = 0.0;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.gridheight = 2;
    c.insets = new Insets( 2, 10, 0, 10 );

	m_Gridbag.setConstraints( m_GroupLuName, c );
	m_TextFieldLuName.addKeyListener( this );
	m_TextFieldLuName.setFont( m_Font );
	add( m_GroupLuName );

	// The SSL checkbox gets a row of its own; it needs both the key listener and the item
	// listener.
	m_CheckBoxSsl = new Checkbox( m_Lng.LoadString( 726 ) );
    c.anchor = GridBagConstraints.NORTH;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weightx = 1.0;
	c.weighty = 0.0;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.gridheight = 3;
    c.insets = new Insets( 2, 10, 0, 10 );
    m_Gridbag.setConstraints( m_CheckBoxSsl, c );
    m_CheckBoxSsl.addKeyListener( this );
	m_CheckBoxSsl.addItemListener( this );
    m_CheckBoxSsl.setFont( m_Font );
	add( m_CheckBoxSsl );

	// Packet Sizes
	m_GroupPacketSize = new Group( 264, 80, m_Lng.LoadString( 719 ), 2, 1 );

	// With weighty 1 the packet-size group takes extra vertical space, and RELATIVE height makes
	// it the next-to-last row, leaving the last row to the sequence group.
	c.anchor = GridBagConstraints.NORTHWEST;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weightx = 1.0;
	c.weighty = 1.0;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.gridheight = GridBagConstraints.RELATIVE;
    c.insets = new Insets( 2, 10, 5, 10 );

	m_Gridbag.setConstraints( m_GroupPacketSize, c );


	// The inbound and outbound groups each hold a text field and a label with the same text, and
	// are nested in the packet-size group instead of being added to the panel directly.
	m_GroupInbound = new Group( 120, 55, m_Lng.LoadString( 720 ), 2, 1 );
	
	m_TextFieldInbound = new TextField( 50 );
    m_TextFieldInbound.addKeyListener( this );

	m_GroupInbound.SetDistance( 0, 0, 0, 14 );
    m_GroupInbound.InsertTextField( m_TextFieldInbound );

    m_GroupInbound.InsertLabel( new Label( "   "+m_Lng.LoadString( 722 ) ) );

	m_GroupPacketSize.InsertGroup( m_GroupInbound );


	
	m_GroupOutbound = new Group( 120, 55, m_Lng.LoadString( 721 ), 2, 1 );
	
	m_TextFieldOutbound = new TextField( 50 );
    m_TextFieldOutbound.addKeyListener( this );

	m_GroupOutbound.SetDistance( 0, 9, 0, 0 );
    m_GroupOutbound.InsertTextField( m_TextFieldOutbound );

    m_GroupOutbound.InsertLabel( new Label( "   "+m_Lng.LoadString( 722 ) ) );

	m_GroupPacketSize.InsertGroup( m_GroupOutbound );


	add( m_GroupPacketSize );


	// Logon und Logoff Sequenzen
	m_GroupSequence = new Group( 264, 45, m_Lng.LoadString( 723 ), 2, 1 );

	// REMAINDER height makes the sequence group the last row of the layout.
	c.anchor = GridBagConstraints.NORTHWEST;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weightx = 1.0;
	c.weighty = 1.0;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.gridheight = GridBagConstraints.REMAINDER;
    c.insets = new Insets( 0, 10, 5, 10 );

	m_Gridbag.setConstraints( m_GroupSequence, c );

	m_ButtonLogon = new Button( m_Lng.LoadString( 725 ) );
	m_ButtonLogoff = new Button( m_Lng.LoadString( 724 ) );

    m_ButtonLogon.addKeyListener( this );
    m_ButtonLogoff.addKeyListener( this );

    m_ButtonLogon.addActionListener( this );
    m_ButtonLogoff.addActionListener( this );

	// All five fields share one text listener, so a change in any of them runs textValueChanged,
	// which rechecks both buffer fields.
	m_TextFieldHostAdr.addTextListener( this );
	m_TextFieldHostPort.addTextListener( this );
	m_TextFieldLuName.addTextListener( this );
	m_TextFieldInbound.addTextListener( this );
	m_TextFieldOutbound.addTextListener( this );

	m_GroupSequence.SetGrid( 20, 0 );
	m_GroupSequence.InsertButton( m_ButtonLogon );
	m_GroupSequence.InsertButton( m_ButtonLogoff );
	
	add( m_GroupSequence );


	
	// Without admin rights every text field, both sequence buttons and the SSL checkbox are
	// disabled, leaving the panel for display only; Initialize still fills them.
	if( m_Config.m_bAdminRights == false )
	{
		m_TextFieldHostAdr.setEnabled( false );
		m_TextFieldHostAdr.setEditable( false );
		m_TextFieldHostPort.setEnabled( false );
		m_TextFieldHostPort.setEditable( false );
		m_TextFieldLuName.setEnabled( false );
		m_TextFieldLuName.setEditable( false );
		m_TextFieldInbound.setEnabled( false );
		m_TextFieldInbound.setEditable( false );
		m_TextFieldOutbound.setEnabled( false );
		m_TextFieldOutbound.setEditable( false );
		m_ButtonLogon.setEnabled( false );
		m_ButtonLogoff.setEnabled( false );
		m_CheckBoxSsl.setEnabled( false );
	}

	// check for JSSE Extensions (SSL)
	try
	{
		// If any of these JSSE classes cannot be loaded, Class.forName throws
		// ClassNotFoundException, which is caught below. The checkbox is then only hidden, not
		// removed, so Initialize can still set its state.
		Class.forName("javax.net.ssl.TrustManager");
		Class.forName("javax.net.ssl.X509TrustManager");
		Class.forName("javax.net.ssl.SSLContext");
		Class.forName("javax.net.ssl.SSLSocketFactory");
		Class.forName("javax.net.ssl.SSLSocket");
	}
	catch( Exception e )
	{
		m_CheckBoxSsl.setVisible( false );
	}


	doLayout();
}

/*******************************************************************************
* TelnetPanel.Initialize: uebernimmt die Werte aus der Konfiguration           *
*******************************************************************************/
void Initialize()
{
CNF5 Cnf = m_Config.m_Cnf;
CRC32 Crc;
String szTemp;

	// The CRC covers host name, port, LU name, SSL flag, inbound size, outbound size and szAlp, in
	// that order; a checksum meant to match m_lCRC has to be built with the same order and text
	// forms.
	Crc = new CRC32();

	szTemp = new String( Cnf.szTcpIpHostName );
	// The raw value is cut to the length ExtString.GetLength reports, and that shortened text is
	// both hashed and shown.
	szTemp = szTemp.substring( 0, ExtString.GetLength( Cnf.szTcpIpHostName ) );

	Crc.update( szTemp.getBytes() );
	m_TextFieldHostAdr.setText( szTemp );
	m_TextFieldHostPort.setText( Cnf.nTelnetHostPort + "" );

	// Numbers are hashed as their decimal text: port 23 adds the two bytes of "23", not the int
	// itself.
	szTemp = Cnf.nTelnetHostPort + "";
	Crc.update( szTemp.getBytes() );
	szTemp = new String( Cnf.szLuName );
	szTemp = szTemp.substring( 0, ExtString.GetLength( Cnf.szLuName ) );

	Crc.update( szTemp.getBytes() );
	m_TextFieldLuName.setText( szTemp );
	
	m_CheckBoxSsl.setState( Cnf.bUseSsl );
	// CRC32.update(int) adds a single byte: 1 when SSL is on, 0 when it is off.
	Crc.update( Cnf.bUseSsl ? 1 : 0 );
	
	m_nInBound = Cnf.sDftInboundSize;
	m_TextFieldInbound.setText( m_nInBound + "" );

	szTemp = Cnf.sDftInboundSize + "";
	Crc.update( szTemp.getBytes() );

	m_nOutBound = Cnf.sDftOutboundSize;
	m_TextFieldOutbound.setText( m_nOutBound + "" );

	szTemp = Cnf.sDftOutboundSize + "";
	Crc.update( szTemp.getBytes() );

	// szAlp goes into the checksum, but no field of this panel shows it.
	szTemp = new String( Cnf.szAlp );
	szTemp = szTemp.substring( 0, ExtString.GetLength( szTemp ) );

	Crc.update( szTemp.getBytes() );

	m_lCRC = Crc.getValue();
}


/********************************************************************************
* TelnetPanel.ShowLogonSequenceDialog: zeigt Logon-Sequenz Dialog an            *
********************************************************************************/
void ShowLogonSequenceDialog()
{
	// Type 0 selects the logon sequence; it is stored in m_nTypeOfDialog and handed to the new
	// SequenceDialog.
	m_nTypeOfDialog = 0;

	new SequenceDialog( m_Config, m_nTypeOfDialog );
}

/********************************************************************************
* TelnetPanel.ShowLogoffSequenceDialog: zeigt Logoff-Sequenz Dialog an          *
********************************************************************************/
void ShowLogoffSequenceDialog()
{
	// Type 1 selects the logoff sequence.
	m_nTypeOfDialog = 1;

	new SequenceDialog( m_Config, m_nTypeOfDialog );
}

/*****************************************************************************
* TelnetPanel.keyTyped: ueberschriebener Listener                            *
*****************************************************************************/
public void keyTyped ( KeyEvent e )
{
}

/*****************************************************************************
* TelnetPanel.keyReleased: ueberschriebener Listener                         *
*****************************************************************************/
public void keyReleased ( KeyEvent e )
{
}

/*****************************************************************************
* TelnetPanel.keyPressed: ueberschriebener Listener                          *
*****************************************************************************/
public void keyPressed ( KeyEvent e )
{
	// The text fields, the checkbox and both buttons all send their keys here, so Enter confirms
	// and Escape cancels the whole configuration dialog from any of them; other keys are ignored.
	if( e.getKeyCode() == KeyEvent.VK_ENTER ) m_Config.OkPressed();
	else if( e.getKeyCode() == KeyEvent.VK_ESCAPE ) m_Config.CancelPressed();
}

/********************************************************************************
* TelnetPanel.actionPerformed: ueberschriebener Listener                        *
********************************************************************************/
public void actionPerformed( ActionEvent e )
{
	if( e.getSource().equals( m_ButtonLogon ) ) ShowLogonSequenceDialog();
	else if( e.getSource().equals( m_ButtonLogoff ) ) ShowLogoffSequenceDialog();
	// Runs after either button, so opening a sequence dialog counts as a change even if nothing in
	// it is edited.
	SetChangedFlag();
}

/********************************************************************************
* TelnetPanel.itemStateChanged: ueberschriebener Listener                       *
********************************************************************************/
public void itemStateChanged( ItemEvent e )
{
	// Reaches the TCP/IP panel through m_Config.m_HostPanel and gives its SSL checkbox the same
	// state as this one.
	m_Config.m_HostPanel.m_TcpIpPanel.m_CheckBoxSsl.setState(m_CheckBoxSsl.getState());
    SetChangedFlag();
}


/*****************************************************************************
* TelnetPanel.textValueChanged: ueberschriebener Listener                    *
*****************************************************************************/
public void textValueChanged( TextEvent e )
{
int nInbound;
int nOutbound;
int nPos;
   String szInbound = m_TextFieldInbound.getText();

   nInbound = -1;
   // The caret position is saved before a possible setText, so the cursor can be put back where
   // the user was typing.
   nPos = m_TextFieldInbound.getCaretPosition();
   try
   {
      nInbound = Integer.parseInt( szInbound );
   }
   catch( java.lang.NumberFormatException ex )
   {
	  // Text that is not an integer, including an empty field, counts as 0 and is accepted, so
	  // clearing the field sets m_nInBound to 0.
	  nInbound = 0;
   }

   // Example: with 800 stored, typing another 0 gives 8000, which is accepted. One more 0 gives
   // 80000, which fails this check, so the field is reset to "8000" and the caret restored.
   // Negative input such as "-5" is rejected the same way.
   if( nInbound >= 0 && nInbound <= 8000 )
   {
	  m_nInBound = nInbound;
	  // Called whenever the value is in range, including when another field was edited and this
	  // one did not change.
	  SetChangedFlag();
   }
   else
   {
	  m_TextFieldInbound.setText( m_nInBound+"" );
      m_TextFieldInbound.setCaretPosition( nPos );
   }


   String szOutbound = m_TextFieldOutbound.getText();
   
   nOutbound = -1;
   // The outbound field follows the same parse, range and restore rules as the inbound field
   // above.
   nPos = m_TextFieldOutbound.getCaretPosition();
   try
   {
      nOutbound = Integer.parseInt( szOutbound );
   }
   catch( java.lang.NumberFormatException ex )
   {
	  nOutbound = 0;
   }

   if( nOutbound >= 0 && nOutbound <= 8000 )
   {
	  m_nOutBound = nOutbound;
	  SetChangedFlag();
   }
   else
   {
	  m_TextFieldOutbound.setText( m_nOutBound+"" );
      m_TextFieldOutbound.setCaretPosition( nPos );
   }
}

/*******************************************************************************
* TelnetPanel.SetChangedFlag: aktualisiert den Titel (Aenderungsanzeige)       *
*******************************************************************************/
void SetChangedFlag()
{
	// Only asks Config to redraw its title; this panel stores no changed flag of its own.
	m_Config.DisplayTitle();
}

/*****************************************************************************
* TelnetPanel.paint: malt das Panel (ich nehme das, um den Rand hübscher zu *
*                    machen                                                 *
*****************************************************************************/
public void paint( Graphics g )
{
Dimension Dim;

	// Draws two-pixel edges: dark shadow on the outer right and bottom, lighter shadow one pixel
	// inside, and highlight along the left and top. Width-1 and height-1 are the last pixel
	// columns and rows.
	Dim = getSize();

	g.setColor( SystemColor.controlDkShadow );
	g.drawLine( Dim.width-1, 0, Dim.width-1, Dim.height-1 );
	g.drawLine( Dim.width-1, Dim.height-1, 0, Dim.height-1 );

	g.setColor( SystemColor.controlShadow );
	g.drawLine( Dim.width-2, 1, Dim.width-2, Dim.height-2 );
	g.drawLine( Dim.width-2, Dim.height-2, 1, Dim.height-2 );

	g.setColor( SystemColor.controlLtHighlight );
	g.drawLine( 0, Dim.height-2, 0, 0 );
	g.drawLine( 0, 0, Dim.width-2, 0 );
}

} // TelnetPanel
