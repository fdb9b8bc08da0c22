/*
 * Collects a new administrator password twice in masked fields and tells the owning
 * AdminLogonDialog whether the two entries agree. Each text change in either field first truncates
 * both fields to 20 characters. It then calls NewPassWord with the result of the comparison, which
 * sets the dialog's validity flag and the OK button's state. OkPressed later reads the new
 * password from m_TextFieldNewPassword, and Enter and Escape in the fields are forwarded to the
 * dialog's OK and Cancel handling.
 */
package GalleLix;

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

class ChangePasswordPanel extends Panel implements TextListener, KeyListener
{
	
	Lng					      m_Lng;
	Group   				  m_GroupNewPassword;
	Group   				  m_GroupConfirmPassword;
	TextField					m_TextFieldNewPassword;
	TextField					m_TextFieldConfirmPassword;
	AdminLogonDialog 			m_LoginDialog;
	GridBagLayout 				m_Gridbag;
	Color						m_BackColor;
	Font 						m_Font;

	//--------------------------------------------------------------------------------
	//
	//                 Constructor
	//
	//--------------------------------------------------------------------------------
   
	public ChangePasswordPanel(AdminLogonDialog LoginDialog)
	{
		m_LoginDialog = LoginDialog;
		// The dialog must set m_Lng before constructing this panel.
		m_Lng         = m_LoginDialog.m_Lng;
		
		m_Gridbag = new GridBagLayout();
		this.setLayout(m_Gridbag);
		GridBagConstraints	c = new GridBagConstraints();
		if ((System.getProperty("os.name")).startsWith("Win"))
		{
			m_BackColor = SystemColor.controlHighlight;
		}
		else
		{
			m_BackColor = SystemColor.window;
		}
		this.setBackground(m_BackColor);
		
		m_Font = new Font("Dialog", Font.PLAIN, 11);
		this.setFont(m_Font);

		m_TextFieldNewPassword = new TextField(50);
		m_TextFieldConfirmPassword = new TextField(50);
		// The echo character masks the typed password in both fields.
		m_TextFieldNewPassword.setEchoChar('*');
		m_TextFieldConfirmPassword.setEchoChar('*');
		// Both fields share this panel as key and text listener, so one handler serves both.
		m_TextFieldNewPassword.addKeyListener(this);
		m_TextFieldConfirmPassword.addKeyListener(this);
		m_TextFieldNewPassword.addTextListener(this);
		m_TextFieldConfirmPassword.addTextListener(this);

		m_GroupNewPassword = new Group(250, 55, Lng.LoadString(703), 1, 1);
		m_GroupNewPassword.InsertTextField(m_TextFieldNewPassword);
		c.anchor = GridBagConstraints.NORTH;
		c.fill   = GridBagConstraints.HORIZONTAL;
		c.weightx= 1.0;
		// The first group takes all spare height (weighty 1), and RELATIVE places it above the
		// last row. The second group, with weights 0 and REMAINDER, fills the last row at its own
		// height.
		c.weighty= 1.0;
		c.gridwidth  = GridBagConstraints.REMAINDER;
		c.gridheight = GridBagConstraints.RELATIVE;	
		c.insets = new Insets(10, 10, 5, 10);
	    m_Gridbag.setConstraints(m_GroupNewPassword, c);
	    this.add(m_GroupNewPassword);

		m_GroupConfirmPassword = new Group(250, 55, Lng.LoadString(704), 1, 1);
		m_GroupConfirmPassword.InsertTextField(m_TextFieldConfirmPassword);
		c.anchor = GridBagConstraints.NORTH;
		c.fill   = GridBagConstraints.HORIZONTAL;
		c.weightx= 0;
		c.weighty= 0;
		c.gridwidth  = GridBagConstraints.REMAINDER;
		c.gridheight = GridBagConstraints.REMAINDER;	
		c.insets = new Insets(5, 10, 10, 10);
	    m_Gridbag.setConstraints(m_GroupConfirmPassword, c);
	    this.add(m_GroupConfirmPassword);

		// Both fields start disabled and read-only, so nothing can be typed into them until they
		// are enabled elsewhere.
		m_TextFieldNewPassword.setEditable(false);
		m_TextFieldNewPassword.setEnabled(false);
		
		m_TextFieldConfirmPassword.setEditable(false);
		m_TextFieldConfirmPassword.setEnabled(false);

		this.addKeyListener(this);
	    this.setVisible(true);
	    this.doLayout();
	    this.repaint();
	}
	//--------------------------------------------------------------------------------
	
	public Dimension getPreferredSize()
	{
		// A fixed 100x100, also returned as minimum and maximum size.
		return new Dimension(100, 100);
	}
	//--------------------------------------------------------------------------------
	
	public Dimension getMinimumSize()
	{
		return this.getPreferredSize();
	}
	//--------------------------------------------------------------------------------
	
	public Dimension getMaximumSize()
	{
		return this.getPreferredSize();
	}
	//--------------------------------------------------------------------------------
		
	//--------------------------------------------------------------------------------
	//
	//                Methods implemented for key listener
	//
	//--------------------------------------------------------------------------------
	
	public void keyTyped(KeyEvent e)
	{
		
	}
	//--------------------------------------------------------------------------------
	
	public void keyReleased(KeyEvent e)
	{

	}
	//--------------------------------------------------------------------------------
	
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// Enter confirms only while both entries agree, the same gate the dialog applies to
			// its own Enter key.
			if (m_LoginDialog.m_bNewPassWordIsValid == true)
			{
				m_LoginDialog.OkPressed();
			
			}
		}
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			m_LoginDialog.CancelPressed();		
		}
	} 


	//--------------------------------------------------------------------------------
	//
	//                Methods for handling Text events
	//
	//--------------------------------------------------------------------------------
	
    public void textValueChanged(TextEvent e)
    {
    	// Text events raised while the dialog is closing are ignored, so no callback reaches a
    	// dialog whose button bar has been cleared.
    	if (m_LoginDialog.m_bCloseInProgress)
    	{
    		return;
    	}
    		
		// The maximum password length. Both fields are checked on every event from either one.
		int nLength = 20;
 
 		String szText = m_TextFieldNewPassword.getText();
		if (szText != null && szText.length() > nLength)
		{
			// A 21-character entry is cut to its first 20 characters and the caret moved to the
			// end. The setText may raise a further text event, which then finds the text within
			// the limit.
			szText = szText.substring(0, nLength);
			m_TextFieldNewPassword.setText(szText);
			m_TextFieldNewPassword.setCaretPosition(nLength);
		}
		
		szText = m_TextFieldConfirmPassword.getText();
		if (szText != null && szText.length() > nLength )
		{
			szText = szText.substring(0, nLength);
			m_TextFieldConfirmPassword.setText(szText);
			m_TextFieldConfirmPassword.setCaretPosition(nLength);
		} 	

    	String szNewPassword = m_TextFieldNewPassword.getText();
    	String szConfirmPassword = m_TextFieldConfirmPassword.getText();
    	
    	// Two empty fields count as equal, so validity is true at the start and OK stays enabled;
    	// OkPressed then ignores the empty new password.
    	if (
    		szNewPassword.length() == szConfirmPassword.length()  
    		&&
    		szNewPassword.equals(szConfirmPassword)
    	   )
    	{  
    		// Reported on every change, so the OK button and the Enter key follow the current
    		// state.
    		m_LoginDialog.NewPassWord(true);	   	
    	}
    	else
    	{
    		m_LoginDialog.NewPassWord(false);	   			
    	}
    }

    public void paint(Graphics g)
    {
		// Only sets the font on the graphics context; nothing is drawn.
		g.setFont(m_Font);
    }

}
