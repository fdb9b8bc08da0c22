/*
 * Shows a modal, fixed-size dialog that lists the slot configuration names passed in. It
 * preselects the entry equal to tcajdbc.slc (ignoring case), or else the first one. The
 * constructor builds the layout, fills the list, registers this object as key, action and window
 * listener, and then shows the dialog; because the dialog is modal, the constructor returns only
 * after the dialog is hidden. OK, Enter, or an action on the list writes the selected name into
 * m_Config.m_szSlotConfigName, while Exit, Cancel, Escape and closing the window leave it
 * untouched. Whether leaving also ends the process depends on m_bCancelNotExit.
 */
package GalleLix;

import TcaJdbc.Lng;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

/** Dialog box to specify the configuration
 *
 */
class SlotConfigDialog extends Dialog implements KeyListener, WindowListener, ActionListener
	{
	protected Config
		m_Config;
	protected Lng
		m_Lng;
	/**
	 * Fixed size that is reported as preferred, minimum and maximum size, so pack() and setSize()
	 * both yield 280 by 260.
	 */
	protected Dimension m_BestSize = new Dimension(280, 260);

	List
		m_ListSlots;
	Group 
		m_GroupSlots;
	Button 
		m_ButtonOk, m_ButtonExit, m_ButtonCancel;
	GridBagLayout
		m_Gridbag;

	/**
	 * True shows a Cancel button and only closes the dialog; false shows Exit instead, and leaving
	 * the dialog then ends the process with status 1.
	 */
	boolean
		m_bCancelNotExit;


	SlotConfigDialog(Config config, Vector vSlotConfigs, boolean bCancelNotExit)
		{
		super(config, true);
		m_Config=config;
		m_bCancelNotExit = bCancelNotExit;
		setFont(new Font("Dialog", Font.PLAIN, 11));
		// On Windows the control highlight colour is used as the background; elsewhere the plain
		// window colour is used.
		if (System.getProperty("os.name").startsWith("Win"))
			setBackground(SystemColor.controlHighlight);
		else
			setBackground(SystemColor.window);

		m_Lng=m_Config.m_Lng;
		setTitle(Lng.LoadString(1502));

		setResizable(false);
		setSize(m_BestSize);

		Toolkit DTK = Toolkit.getDefaultToolkit();
		Dimension ScreenDim = DTK.getScreenSize();
		Dimension DialogDim = getPreferredSize();
		// Centres the dialog using the fixed preferred size; on a 1024x768 screen this gives
		// (1024-280)/2 = 372 and (768-260)/2 = 254.
		setLocation((ScreenDim.width - DialogDim.width) / 2, (ScreenDim.height - DialogDim.height) / 2);

		/* Set up a GridBagLayout */
		m_Gridbag = new GridBagLayout();
		setLayout(m_Gridbag);
		GridBagConstraints c = new GridBagConstraints();

		/* List of Slot Configurations ============================================ */
		m_ListSlots = new List();
		m_GroupSlots = new Group(250, 170, Lng.LoadString(1501), 1, 1);
		m_GroupSlots.InsertListBox(m_ListSlots);
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0; // 100 percent of space goes here:
		c.weighty = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		// RELATIVE height makes the list group the next-to-last row, which leaves the last row for
		// the buttons.
		c.gridheight = GridBagConstraints.RELATIVE;
		c.insets = new Insets(10, 10, 5, 10);
		m_Gridbag.setConstraints(m_GroupSlots, c);
		add(m_GroupSlots);

		/* OK, Cancel buttons ===================================================== */
		m_ButtonOk=      new Button(Lng.LoadString(4));
		m_ButtonExit=    new Button(Lng.LoadString(12));
		m_ButtonCancel=  new Button(Lng.LoadString(5));
		// OK takes the next-to-last cell of the bottom row, and the second button ends that row
		// with REMAINDER.
		c.gridwidth = GridBagConstraints.RELATIVE;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.insets = new Insets(5, 10, 10, 10);
		m_Gridbag.setConstraints(m_ButtonOk, c);
		add(m_ButtonOk);

		// Only one of Cancel or Exit is added to the dialog, although both receive listeners
		// below.
		if (bCancelNotExit)
			{
			c.gridwidth = GridBagConstraints.REMAINDER;
			m_Gridbag.setConstraints(m_ButtonCancel, c);
			add(m_ButtonCancel);
			}
		else
			{
			c.gridwidth = GridBagConstraints.REMAINDER;
			m_Gridbag.setConstraints(m_ButtonExit, c);
			add(m_ButtonExit);
			}

		/* Fill list of slot configurations ======================================= */
		int nDefaultPos = -1;
		// If several entries match tcajdbc.slc, the last match wins because nDefaultPos is
		// overwritten on each hit.
		for(int i=0; i < vSlotConfigs.size(); i++)
			{
			String szSlotConfig = (String) vSlotConfigs.elementAt(i);
			m_ListSlots.add(szSlotConfig);
			if (szSlotConfig.equalsIgnoreCase("tcajdbc.slc"))
				nDefaultPos = i;
			}
		if (nDefaultPos != -1)
			{
			m_ListSlots.makeVisible(nDefaultPos);
			m_ListSlots.select(nDefaultPos);
			}
		else
			{
			m_ListSlots.makeVisible(0);
			m_ListSlots.select(0);
			}

		/* Add listeners ========================================================== */
		m_GroupSlots.addKeyListener(this);
		m_ListSlots.addKeyListener(this);
		m_ListSlots.addActionListener(this);

		m_ButtonOk.addKeyListener(this);
		m_ButtonExit.addKeyListener(this);
		m_ButtonCancel.addKeyListener(this);
		m_ButtonOk.addActionListener(this);
		m_ButtonExit.addActionListener(this);
		m_ButtonCancel.addActionListener(this);
		// Every control and the dialog itself get this key listener, so Escape and Enter work
		// whichever of them has focus.
		addKeyListener(this);
		addWindowListener(this);
		doLayout();
		pack();
		repaint();
		// For this modal dialog the call blocks until OkPressed or ExitPressed hides it.
		setVisible(true);
		m_ListSlots.requestFocus();
		}

	public void setVisible(boolean fVisible)
		{
		// getPreferredSize returns m_BestSize, so this keeps the fixed size and reapplies it
		// before each show or hide.
		m_BestSize = getPreferredSize();
		setSize(m_BestSize);
		super.setVisible(fVisible);
		}

	public Dimension getMinimumSize()
		{
		return getPreferredSize();
		}

	public Dimension getMaximumSize()
		{
		return getPreferredSize();
		}

	public Dimension getPreferredSize()
		{
		return m_BestSize;
		}

	// WindowListener implementation ------------------------------------------------------------------------------
	public void windowClosing(WindowEvent e)
		{
		ExitPressed();
		}

	public void windowActivated(WindowEvent e)
		{
		}

	public void windowDeactivated(WindowEvent e)
		{
		}

	public void windowClosed(WindowEvent e)
		{
		}

	public void windowDeiconified(WindowEvent e)
		{
		}

	public void windowIconified(WindowEvent e)
		{
		}

	public void windowOpened(WindowEvent e)
		{
		}

	// KeyListener implementation ---------------------------------------------------------------------------------
	public void keyPressed(KeyEvent e)
		{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			ExitPressed();
		else if (e.getKeyCode() == KeyEvent.VK_ENTER)
			OkPressed();
		}

	public void keyTyped(KeyEvent e)
		{
		}

	public void keyReleased(KeyEvent e)
		{
		}

	// ActionListener implementation --------------------------------------------------------------
	public void actionPerformed(ActionEvent e)
		{
		// An action event from the list, such as a double-click on an entry, confirms the
		// selection just like OK.
		if (e.getSource().equals(m_ButtonOk))
			OkPressed();
		else if (e.getSource().equals(m_ListSlots))
			OkPressed();
		else if (e.getSource().equals(m_ButtonExit) || e.getSource().equals(m_ButtonCancel))
			 ExitPressed();
		}

	void OkPressed()
		{
		// getSelectedItem returns null when no entry is selected, and that null is then stored as
		// the name.
		m_Config.m_szSlotConfigName = m_ListSlots.getSelectedItem();
		TerminateSlotConfigDialog();
		}

	void ExitPressed()
		{
		TerminateSlotConfigDialog();
		// The dialog is hidden and disposed first, so the window is gone before the process exits
		// with status 1.
		if (!m_bCancelNotExit)
			System.exit(1);
		}

	void TerminateSlotConfigDialog()
		{
		setVisible(false);
		dispose();
		}
	}
