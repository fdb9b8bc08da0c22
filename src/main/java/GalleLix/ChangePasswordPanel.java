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

/**
 * Two masked fields for the new password and its confirmation. Whether they match is reported to
 * the logon dialog after every edit.
 */
class ChangePasswordPanel extends Panel implements TextListener, KeyListener
{
	
	Lng					      m_Lng;
	Group   				  m_Group1;
	Group   				  m_Group2;
	TextField					m_TextField1;
	TextField					m_TextField2;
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

		// Fifty columns is only the display width; textValueChanged limits the content to 20
		// characters.
		m_TextField1 = new TextField(50);
		m_TextField2 = new TextField(50);
		m_TextField1.setEchoChar('*');
		m_TextField2.setEchoChar('*');
		m_TextField1.addKeyListener(this);
		m_TextField2.addKeyListener(this);
		m_TextField1.addTextListener(this);
		m_TextField2.addTextListener(this);

		m_Group1 = new Group(250, 55, Lng.LoadString(703), 1, 1);
		m_Group1.InsertTextField(m_TextField1);
		c.anchor = GridBagConstraints.NORTH;
		c.fill   = GridBagConstraints.HORIZONTAL;
		c.weightx= 1.0;
		c.weighty= 1.0;
		c.gridwidth  = GridBagConstraints.REMAINDER;
		// RELATIVE places the first group above the last row, and its weights take up any spare
		// space.
		c.gridheight = GridBagConstraints.RELATIVE;	
		c.insets = new Insets(10, 10, 5, 10);
	    m_Gridbag.setConstraints(m_Group1, c);
	    this.add(m_Group1);

		m_Group2 = new Group(250, 55, Lng.LoadString(704), 1, 1);
		m_Group2.InsertTextField(m_TextField2);
		c.anchor = GridBagConstraints.NORTH;
		c.fill   = GridBagConstraints.HORIZONTAL;
		c.weightx= 0;
		c.weighty= 0;
		c.gridwidth  = GridBagConstraints.REMAINDER;
		c.gridheight = GridBagConstraints.REMAINDER;	
		c.insets = new Insets(5, 10, 10, 10);
	    m_Gridbag.setConstraints(m_Group2, c);
	    this.add(m_Group2);

		// Both fields start disabled. While both stay empty they match, so OK stays enabled.
		m_TextField1.setEditable(false);
		m_TextField1.setEnabled(false);
		
		m_TextField2.setEditable(false);
		m_TextField2.setEnabled(false);

		this.addKeyListener(this);
	    this.setVisible(true);
	    this.doLayout();
	    this.repaint();
	}
	//--------------------------------------------------------------------------------
	
	public Dimension getPreferredSize()
	{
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
		// Enter and Escape act as in the dialog itself, since these fields hold the focus.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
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
    	// Edits arriving after TerminateAdminLogonDialog has started must not touch the dialog.
    	if (m_LoginDialog.m_bCloseInProgress)
    	{
    		return;
    	}
    		
		// Each field is capped at 20 characters. For example, a paste of 25 characters keeps the
		// first 20, and the caret moves to the end.
		int nLength = 20;
 
 		String szText = m_TextField1.getText();
		if (szText != null && szText.length() > nLength)
		{
			szText = szText.substring(0, nLength);
			m_TextField1.setText(szText);
			m_TextField1.setCaretPosition(nLength);
		}
		
		szText = m_TextField2.getText();
		if (szText != null && szText.length() > nLength )
		{
			szText = szText.substring(0, nLength);
			m_TextField2.setText(szText);
			m_TextField2.setCaretPosition(nLength);
		} 	

    	String szNewPassword1 = m_TextField1.getText();
    	String szNewPassword2 = m_TextField2.getText();
    	
    	// The entries are valid only when equal, which includes both being empty. This check is
    	// case-sensitive, unlike the lowercased logon comparison.
    	if (
    		szNewPassword1.length() == szNewPassword2.length()  
    		&&
    		szNewPassword1.equals(szNewPassword2)
    	   )
    	{  
    		m_LoginDialog.NewPassWord(true);	   	
    	}
    	else
    	{
    		m_LoginDialog.NewPassWord(false);	   			
    	}
    }

    /**
     * Only sets the font; the child components do all the drawing.
     */
    public void paint(Graphics g)
    {
		g.setFont(m_Font);
    }

}
