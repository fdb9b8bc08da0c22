/*
 * Shows a modal, fixed-size dialog with one text field that asks for a slot configuration name,
 * and reports the result through m_Config.m_szSlotConfigName. The constructor lays out the field
 * and the OK and Cancel buttons, registers this object as listener, and shows the dialog, blocking
 * until it is hidden. OK, or Enter in the field, stores the typed text; Cancel, Escape and closing
 * the window store null, so a caller can tell a cancelled entry from an empty one. Either path
 * then hides and disposes the dialog.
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
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/** Dialog box to specify the configuration name
 *
 */
class SlotNameDialog extends Dialog implements KeyListener, WindowListener, ActionListener
	{
	protected Config
		m_Config;
	protected Lng
		m_Lng;
	/**
	 * Fixed 280 by 140 size that is returned as preferred, minimum and maximum size, so pack()
	 * keeps the dialog at exactly this size.
	 */
	protected Dimension m_BestSize = new Dimension(280, 140);

	TextField
		m_TextFieldCnfName;
	Group 
		m_GroupCnfName;
	Button 
		m_ButtonOk, m_ButtonCancel;
	GridBagLayout
		m_Gridbag;

	SlotNameDialog(Config config)
		{
		super(config, true);
		m_Config=config;
		setFont(new Font("Dialog", Font.PLAIN, 11));
		if (System.getProperty("os.name").startsWith("Win"))
			setBackground(SystemColor.controlHighlight);
		else
			setBackground(SystemColor.window);

		m_Lng=m_Config.m_Lng;
		setTitle(Lng.LoadString(33));

		setResizable(false);

		Toolkit DTK = Toolkit.getDefaultToolkit();
		Dimension ScreenDim = DTK.getScreenSize();
		Dimension DialogDim = getPreferredSize();
		// Centres the dialog using the fixed size; on a 1280x1024 screen this gives (1280-280)/2 =
		// 500 and (1024-140)/2 = 442.
		setLocation((ScreenDim.width - DialogDim.width) / 2, (ScreenDim.height - DialogDim.height) / 2);

		/*set up a gridbag layout*/
		m_Gridbag = new GridBagLayout();
		setLayout(m_Gridbag);
		GridBagConstraints c = new GridBagConstraints();

		/* Edit field for configuration name */
		m_TextFieldCnfName = new TextField(50);
		m_GroupCnfName = new Group(250, 55, Lng.LoadString(1503), 1, 1);
		m_GroupCnfName.InsertTextField(m_TextFieldCnfName);
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0; // 100 percent of space goes here:
		c.weighty = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		// RELATIVE height places the name group in the next-to-last row, which keeps the last row
		// for the buttons.
		c.gridheight = GridBagConstraints.RELATIVE;
		c.insets = new Insets(10, 10, 5, 10);
		m_Gridbag.setConstraints(m_GroupCnfName, c);
		add(m_GroupCnfName);

		/* OK, Cancel buttons ===================================================== */
		m_ButtonOk=      new Button(Lng.LoadString(4));
		m_ButtonCancel=  new Button(Lng.LoadString(5));
		// OK takes the next-to-last cell of the bottom row, and Cancel ends that row with
		// REMAINDER.
		c.gridwidth = GridBagConstraints.RELATIVE;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.insets = new Insets(5, 10, 10, 10);
		m_Gridbag.setConstraints(m_ButtonOk, c);
		add(m_ButtonOk);

		c.gridwidth = GridBagConstraints.REMAINDER;
		m_Gridbag.setConstraints(m_ButtonCancel, c);
		add(m_ButtonCancel);

		/* Add listeners ========================================================== */
		m_TextFieldCnfName.addKeyListener(this);
		m_ButtonOk.addActionListener(this);
		m_ButtonCancel.addActionListener(this);

		addKeyListener(this);
		addWindowListener(this);
		doLayout();
		pack();
		repaint();
		// For this modal dialog the call blocks until OkPressed or CancelPressed hides it.
		setVisible(true);
		}

	public void setVisible(boolean fVisible)
		{
		// getPreferredSize returns m_BestSize, so the fixed size is simply reapplied before each
		// show or hide.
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

	// WindowListener implementation --------------------------------------------------------------
	public void windowClosing(WindowEvent e)
		{
		CancelPressed();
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
	// KeyListener implementation -----------------------------------------------------------------
	public void keyPressed(KeyEvent e)
		{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			CancelPressed();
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
		if (e.getSource().equals(m_ButtonOk))
			OkPressed();
		else if (e.getSource().equals(m_ButtonCancel))
			CancelPressed();
		}

	void OkPressed()
		{
		// The text is stored as is, without trimming or checking, so an empty field yields an
		// empty string.
		m_Config.m_szSlotConfigName = m_TextFieldCnfName.getText();
		TerminateSlotNameDialog();
		}

	void CancelPressed()
		{
		// Null rather than an empty string marks a cancelled entry.
		m_Config.m_szSlotConfigName = null;
		TerminateSlotNameDialog();
		}

	void TerminateSlotNameDialog()
		{
		setVisible(false);
		dispose();
		}
	}
