/*
 * Opens a modal, fixed-size 600×400 dialog centred on the screen, titled by text 1130 when
 * nTypeOfDialog is 0 and text 1131 otherwise. It holds a MainPanel above a ButtonPanel, both given
 * this dialog. OK saves the list panel's entries to the configuration before disposing the dialog,
 * while Cancel, Escape and the window close button dispose it without saving. The constructor does
 * not return until the dialog is gone.
 */
package GalleLix;

import TcaJdbc.Lng;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

//
//------------------------------------------------------------------------------------
//	Klasse:				SequenceDialog
//	Package:			GalleLix
//
//	Beschreibung:		
//							Dies ist die Klasse für den Dialog, mit dem ein ListPanel gemanaged wird
//     	
//------------------------------------------------------------------------------------
//
class SequenceDialog
	extends Dialog
	implements  WindowListener, KeyListener
	{
	//
	//------------------------------------------------------------------------------------
	//	Membervariablen
	//------------------------------------------------------------------------------------
	//
	protected Config			m_Config;
	/**
	 * This single size serves as the preferred, minimum and maximum size and as the size used for
	 * centring.
	 */
	protected Dimension			m_BestSize = new Dimension (600, 400);
	protected Lng				m_Lng;

	Color				m_BackColor;
	Font				m_Font;
	GridBagLayout 		m_Gridbag;
	KeyListener			m_KeyListener;

	MainPanel			m_Panel;
	ButtonPanel			m_ButtonPanel;
	
	//
	//	ctor
 	//
	SequenceDialog (Config Config, int nTypeOfDialog)
		{
		super (Config, true);
		m_Config = Config;
		m_Lng = m_Config.m_Lng;
		
		if (System.getProperty ("os.name").startsWith ("Win"))
			m_BackColor = SystemColor.controlHighlight;
		else
			m_BackColor = SystemColor.window;
		setBackground (m_BackColor);
		
		m_Font  = new Font ("Dialog", Font.PLAIN, 11);
		setFont (m_Font);

		if (nTypeOfDialog == 0)
			setTitle (Lng.LoadString (1130));
		else
			setTitle (Lng.LoadString (1131));
		
		setSize (m_BestSize);
		setResizable (false);

		Toolkit DTK = Toolkit.getDefaultToolkit ();
		Dimension ScreenDim = DTK.getScreenSize ();
		Dimension DialogDim = getPreferredSize ();
		// The position comes from the preferred size, not the screen contents. Example: a
		// 1920×1080 screen gives ((1920-600)/2, (1080-400)/2) = (660, 340).
		setLocation ((ScreenDim.width-DialogDim.width)/2, (ScreenDim.height-DialogDim.height)/2);
		
		m_Gridbag = new GridBagLayout ();
		setLayout (m_Gridbag);
		
		GridBagConstraints c = new GridBagConstraints ();
		
		m_KeyListener = this;

		// The main panel fills the remaining space and takes all the vertical weight.
		m_Panel = new MainPanel (m_Config, this);
		
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = GridBagConstraints.RELATIVE; 
		c.insets = new Insets (0, 0, 0, 0); 
		m_Gridbag.setConstraints (m_Panel, c);
		add (m_Panel);

		m_ButtonPanel = new ButtonPanel (m_Config, this);
	
		// Anchor NORTH and weightx carry over from the main panel's constraints; only fill,
		// weighty and gridheight change, so the button row keeps its natural height on the last
		// row.
		c.fill = GridBagConstraints.NONE;
		c.weighty = 0.0;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.insets = new Insets (0, 0, 0, 0);
		m_Gridbag.setConstraints (m_ButtonPanel, c);
		add (m_ButtonPanel);
	
		addKeyListener (m_KeyListener);
		addWindowListener (this);

		doLayout ();
		// pack sizes the dialog from getPreferredSize, so it stays at m_BestSize.
		pack ();
		repaint ();
		// For a modal dialog setVisible (true) returns only once it is hidden or disposed.
		setVisible (true);
		}

	public Dimension getMinimumSize ()
		{
		return getPreferredSize ();
		}

	public Dimension getMaximumSize ()
		{
		return getPreferredSize ();
		}

	public Dimension getPreferredSize ()
		{
		return m_BestSize;
		}

	public void keyTyped (KeyEvent e)
		{
		}

	public void keyReleased (KeyEvent e)
		{
		}

	/**
	 * Escape is checked on its own, but because the key codes differ, at most one of the three
	 * actions runs per key press. Delete removes an entry through the main panel's list panel.
	 */
	public void keyPressed (KeyEvent e)
		{
		if (e.getKeyCode () == KeyEvent.VK_ESCAPE)
			CancelPressed ();
		if (e.getKeyCode () == KeyEvent.VK_ENTER)
			OkPressed ();
		else if (e.getKeyCode () == KeyEvent.VK_DELETE)
			m_Panel.m_ListPanel.DeleteEntry ();
		}
//
//	WindowListener
//
	public  void windowActivated (WindowEvent e) {}
	public  void windowDeactivated (WindowEvent e) {}
	public  void windowClosed (WindowEvent e) {}
	public  void windowDeiconified (WindowEvent e) {}
	public  void windowIconified (WindowEvent e) {}
	public  void windowOpened (WindowEvent e) {}
	
	public void windowClosing (WindowEvent e) 
		{
		CancelPressed ();
		}

	/**
	 * Entries are saved before the dialog is disposed, so the list panel is still intact while it
	 * writes to the configuration.
	 */
	void OkPressed ()
		{
		m_Panel.m_ListPanel.SaveEntriesToConfig ();
		TerminateSequenceDialog ();
		}
	
	void CancelPressed ()
		{
		TerminateSequenceDialog ();
		}
	
	void TerminateSequenceDialog ()
		{
		dispose ();
		}
	}
