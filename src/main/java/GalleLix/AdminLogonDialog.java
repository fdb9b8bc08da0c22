/*
 * Runs a modal administrator logon. A two-tab MultiPanel holds a PasswordPanel for the current
 * password and a ChangePasswordPanel for a new one, with an OK/Cancel ButtonBar below. OK, the
 * Enter key or the OK button call OkPressed, which checks the typed password against the stored
 * one, sets the admin-rights and logon-needed flags on the shared Config and may write a new
 * password into it. Escape, the close box or Cancel call CancelPressed, which records the cancel
 * on Config. Both end in TerminateAdminLogonDialog, whose m_bCloseInProgress flag tells
 * ChangePasswordPanel to ignore text events during teardown.
 */
package GalleLix;

import TcaJdbc.Lng;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class AdminLogonDialog extends Dialog implements WindowListener, KeyListener
{
	
	protected  Config 			m_Config;
	protected  ButtonBar		m_ButtonBar;
	protected  MultiPanel		m_MultiPanel;
	protected  Dimension		m_BestSize = new Dimension(500, 400);
	protected  Lng				m_Lng;
	protected  boolean			m_bCancel;
	boolean       				m_bAdminRights;
	/**
	 * Cleared by NewPassWord while the new and confirm fields differ, and it gates OK from the
	 * Enter key. It starts true because both fields start empty and so agree.
	 */
	boolean						m_bNewPassWordIsValid = true;
	/**
	 * Set before the dialog is hidden, so ChangePasswordPanel.textValueChanged returns at once
	 * instead of calling back into a dialog being dismantled.
	 */
	boolean						m_bCloseInProgress;

	PasswordPanel				m_PasswordPanel;
   	ChangePasswordPanel    		m_ChangePasswordPanel;
   	
	//--------------------------------------------------------------------------------
	//
	//                 Constructor
	//
	//--------------------------------------------------------------------------------
	
	AdminLogonDialog(Config config, boolean bAdminRights)
		  
	{
		// A modal dialog owned by the Config window, so the setVisible(true) at the end of this
		// constructor does not return until the dialog is disposed.
		super(config, true);

		m_bAdminRights = bAdminRights;

		m_bCancel = false;
		m_bCloseInProgress = false;
		m_Config = config;

		int nHeightAdd = 0;	
		this.setFont(new Font("Dialog", Font.PLAIN, 11));
		// Outside Windows the dialog gets a light gray background instead of the platform default.
		if (System.getProperty("os.name").startsWith("Win") == false)
		{
			this.setBackground(Color.lightGray);
			nHeightAdd = 10;
		}
		
		// ChangePasswordPanel reads m_Lng from this dialog in its constructor, so it must be set
		// before the panels are created below.
		m_Lng = m_Config.m_Lng;
		setTitle(Lng.LoadString(700));

		
		setResizable(false);
	
			
		Toolkit    DTK       = Toolkit.getDefaultToolkit();
		Dimension  ScreenDim = DTK.getScreenSize();	
		Dimension  LoginDim  = getPreferredSize();

		// Centres on the screen using the fixed 300x240 preferred size. On a 1920x1080 screen the
		// corner lands at (810, 420).
		this.setLocation((ScreenDim.width-LoginDim.width)/2, (ScreenDim.height-LoginDim.height)/2);
				
		// Create multi panel
		m_MultiPanel = new MultiPanel(2);
		m_MultiPanel.SetReiterText(0, Lng.LoadString(701));
		m_MultiPanel.SetReiterText(1, Lng.LoadString(702));

		// Create panels
		m_PasswordPanel = new PasswordPanel(this);
		m_ChangePasswordPanel = new ChangePasswordPanel(this);
		
		m_MultiPanel.SetContentPanel(0,m_PasswordPanel);
		m_MultiPanel.SetContentPanel(1,m_ChangePasswordPanel);

		// Opens on the password tab; index 1 is the change-password tab.
		m_MultiPanel.ShowContentPanel(0);

		m_MultiPanel.setVisible(true);

		// Create layout and add all objects

		this.setLayout(new BorderLayout());     
		this.add("Center", m_MultiPanel);
		  
		// Create buttonbar 
		m_ButtonBar = new ButtonBar(m_Lng, this);
		// Created after the panels, which is why NewPassWord tolerates a null m_ButtonBar.
		this.add("South",  m_ButtonBar);


		this.addKeyListener(this);
  	    this.addWindowListener(this);	

		this.doLayout();
		this.pack();
		this.repaint();
		// Blocks here until OkPressed or CancelPressed disposes the dialog.
		this.setVisible(true);
	}
	
	//--------------------------------------------------------------------------------
	//
	//                 Methods for window handling
	//
	//--------------------------------------------------------------------------------
	
	public void setVisible(boolean fVisible)
	{
		
		// Every call, including the hide in TerminateAdminLogonDialog, resets the size to the
		// fixed 300x240 from getPreferredSize.
		m_BestSize = this.getPreferredSize();
		this.setSize(m_BestSize);
			  
		super.setVisible(fVisible);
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
	
	public Dimension getPreferredSize()
	{    
		// The size is fixed and independent of the content. getMinimumSize and getMaximumSize
		// return the same value, so layout never stretches or shrinks the dialog.
		return new Dimension(300, 240);
	}
	//--------------------------------------------------------------------------------
	
	public void windowActivated (WindowEvent e)
	{  
	}
	//--------------------------------------------------------------------------------
	
	public void windowDeactivated (WindowEvent e)
	{
	}
	//--------------------------------------------------------------------------------
	
	public void windowClosed(WindowEvent e)
	{
	}
	//--------------------------------------------------------------------------------
	
	public void windowDeiconified(WindowEvent e)
	{
	}
	//--------------------------------------------------------------------------------
	
	public void windowIconified(WindowEvent e)
	{
	}
	//--------------------------------------------------------------------------------
	
	public void windowOpened(WindowEvent e)
	{
	} 
	//--------------------------------------------------------------------------------
	
	public void windowClosing (WindowEvent e)
	{
		// Closing the window counts as a cancel.
		CancelPressed();
	} 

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
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) 
		{
			CancelPressed();
		}
		else if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// Enter confirms only while the new and confirm password fields agree, matching the
			// enabled state of the OK button.
			if (m_bNewPassWordIsValid == true)
			{
				OkPressed();
			}
		}
	}
	
	//--------------------------------------------------------------------------------
	//
	//                  OkPressed  -  Ok Button pressed, update values 
	//                                 in configuration
	//
	//--------------------------------------------------------------------------------
	
	void OkPressed()
	{
		// Rights start granted when admin logon is switched off in the stored configuration;
		// otherwise they stay denied unless the password check below succeeds.
		if (m_Config.m_Cnf.bUseAdminLogon == false)
		{
			m_Config.m_bAdminRights = true;
		}
		else
		{
			m_Config.m_bAdminRights = false;
		}
		

		
		String szPassword = m_PasswordPanel.m_TextField.getText();
		
		// Case is ignored on both sides, so a typed "Secret" matches a stored "secret".
		String szStoredPassword = (new String(m_Config.m_Cnf.szAdminPassword)).toLowerCase();

		// Cuts the stored text to the length ExtString.GetLength reports before comparing, since
		// the stored password lives in a fixed-length char array.
		szStoredPassword = szStoredPassword.substring(0, ExtString.GetLength(szStoredPassword));
		
		if (szPassword.toLowerCase().equals(szStoredPassword))
		{
			m_Config.m_bAdminRights = true;
		}
		
		// The checkbox on the password tab decides whether a logon will be required. The changed
		// flag is only ever set here, never cleared, and only when the choice differs from the
		// stored setting.
		if (m_PasswordPanel.m_CheckBox.getState() == true)
		{
			m_Config.m_bAdminLogonNeeded = true;
		}
		else
		{
			m_Config.m_bAdminLogonNeeded = false;
		}

		if (m_Config.m_bAdminLogonNeeded != m_Config.m_Cnf.bUseAdminLogon)
		{
			m_Config.m_bAdminLogonNeededChanged = true;
		}
		
		// Reset on every OK and set again only if a new password is stored below.
		m_Config.m_bAdminPwdChanged = false;

		String szNewPassword = m_ChangePasswordPanel.m_TextFieldNewPassword.getText();
		
		// A new password is only accepted with admin rights, meaning either a matching current
		// password or admin logon turned off. An empty new-password field leaves the stored
		// password unchanged.
		if (m_Config.m_bAdminRights == true)
		{
			if (
			    szNewPassword != null && 
			    szNewPassword.length()!= 0
			   )
			{
				// Replaces the array with a zero-filled one of the same length and copies the new
				// text to its start. The new password must not be longer than that array, or
				// getChars throws IndexOutOfBoundsException. For example, a 6-character password
				// in a 20-char array leaves 14 zero chars after it.
				m_Config.m_Cnf.szAdminPassword = new char[m_Config.m_Cnf.szAdminPassword.length];
			
			 	szNewPassword.getChars(0, szNewPassword.length(), m_Config.m_Cnf.szAdminPassword, 0);
				m_Config.m_bAdminPwdChanged = true;
			 	m_Config.m_szAdminPassword = szNewPassword;
		 	}
		}
		
		// The dialog closes after OK whether or not the password matched; the outcome is left only
		// in the Config flags.
		TerminateAdminLogonDialog();		
	}

	//--------------------------------------------------------------------------------
	//
	//      CancelPressed  -  Cancel Button pressed, mark cancel and shut down window
	//
	//--------------------------------------------------------------------------------
	
	void CancelPressed()
	{
		// Records the cancel on the shared Config before closing.
		m_Config.m_bCancel = true;
		TerminateAdminLogonDialog();	
	}
	
	//--------------------------------------------------------------------------------
	//
	//         NewPassWord  -  Stores whether the new password entries are valid
	//                         and enables the OK button accordingly
	//--------------------------------------------------------------------------------
	
	void NewPassWord(boolean bNewPassWordIsValid)
	{
		m_bNewPassWordIsValid = bNewPassWordIsValid;
		// This is null before the constructor builds the button bar and again after
		// TerminateAdminLogonDialog clears it.
		if (m_ButtonBar != null)
		{
			// Keeps the OK button's enabled state in step with the flag that gates the Enter key.
			m_ButtonBar.m_OKButton.setEnabled(m_bNewPassWordIsValid);
		}	
	}
	
	//--------------------------------------------------------------------------------
	//
	//     TerminateAdminLogonDialog  -  Terminate Dialog and dispose it
	//
	//--------------------------------------------------------------------------------
	
	void TerminateAdminLogonDialog()
	{
		// The flag goes up first, so ChangePasswordPanel ignores text events raised while the
		// components are hidden and disposed.
		m_bCloseInProgress = true;
		m_ButtonBar = null;
		m_MultiPanel = null;
		m_BestSize  = null;		
		// Hiding and then disposing ends the modal wait in the constructor.
		this.setVisible(false);
		this.dispose();
	}


}
