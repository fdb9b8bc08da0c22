/*
 * Holds two arrow buttons stacked in one column that call a ListPanel's MoveEntryUp or
 * MoveEntryDown. The constructor takes the ListPanel's key listener and adds it to this panel and
 * both buttons, so keys pressed here go to the same listener as keys in the list. Clicks reach
 * actionPerformed, which chooses the move by the button's action command.
 */
package GalleLix;

import TcaJdbc.Lng;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

//--------------------------------------------------------------------
// Panel, dass die Navigations-Buttons beinhaltet. Er uebernimmt die
// Steuerung des List-Panels
//--------------------------------------------------------------------
class UpDownPanel extends Panel implements ActionListener
{
	Lng m_Lng;				// Referenz auf Language
	Config m_Config;		// übergeordnete Klasse
	ListPanel m_ListPanel;	// Referenz auf Listen-Panel
	ArrowButton m_UpButton;	// Up-Button
	ArrowButton m_DownButton;// Down-Button
	GridBagLayout m_Gridbag;// Grid Bag Layout Manager
	/**
	 * Taken from the ListPanel, so it must already be set on that panel before this constructor
	 * runs.
	 */
	KeyListener m_KeyListener;// hier merke ich mir den Key-Listener
    Color m_BackColor;		// Hintergrundfarbe
	Font m_Font;			// Variable Font oder fixed Font

public UpDownPanel( Config config, ListPanel Listpanel )
{

	m_Config = config;
	m_Lng = m_Config.m_Lng;
	m_ListPanel = Listpanel;
	m_KeyListener = m_ListPanel.m_KeyListener;
	m_Gridbag = new GridBagLayout();
	setLayout( m_Gridbag );
	GridBagConstraints c = new GridBagConstraints();

	// On systems whose name starts with "Win" the background is controlHighlight; on all others it
	// is the window color.
	if( System.getProperty("os.name").startsWith("Win") )
		 m_BackColor = SystemColor.controlHighlight;
	else
		 m_BackColor = SystemColor.window;

	setBackground( m_BackColor );

	m_Font = new Font( "Dialog", Font.PLAIN, 11 );
	setFont( m_Font );

	addKeyListener( m_KeyListener );

	m_UpButton = new ArrowButton( 0 );
	// actionPerformed compares against "Up" and "Down", so these strings must match the ones
	// there.
	m_UpButton.setActionCommand( "Up" );
	m_UpButton.addActionListener( this );
	m_UpButton.addKeyListener( m_KeyListener );


	m_DownButton = new ArrowButton( 1 );
	m_DownButton.setActionCommand( "Down" );
	m_DownButton.addActionListener( this );
	m_DownButton.addKeyListener( m_KeyListener );

	c.anchor = GridBagConstraints.CENTER;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weightx = 1.0;
	c.weighty = 1.0;
	c.gridwidth = GridBagConstraints.REMAINDER;
	// RELATIVE height for the up button and REMAINDER for the down button stack them in one
	// column; weighty 1 on both gives them equal shares of the height.
	c.gridheight = GridBagConstraints.RELATIVE;
	c.insets = new Insets( 0, 0, 0, 0 );

	m_Gridbag.setConstraints( m_UpButton, c );

	add( m_UpButton );
	
	c.gridheight = GridBagConstraints.REMAINDER;

	m_Gridbag.setConstraints( m_DownButton, c );

	add( m_DownButton );


	setVisible(true);

   	doLayout();
	repaint();
}

/*****************************************************************************
* UpDownPanel.actionPerformed: registriert die Dialog Buttons                *
*****************************************************************************/
public void actionPerformed( ActionEvent e )
{
	
	// Any other action command is ignored.
	if( e.getActionCommand().equals( "Up" ) )
	   m_ListPanel.MoveEntryUp();
	else if( e.getActionCommand().equals( "Down" ) )
	   m_ListPanel.MoveEntryDown();
}

} // UpDownPanel
