/*
 * Provides the OK and Cancel buttons of a SequenceDialog. The dialog's key listener is attached to
 * the panel and to both buttons, so keys pressed while either button has focus still reach the
 * dialog's handler. OK first writes the list panel's entries back to the configuration and then
 * closes the dialog; Cancel closes it without saving.
 */
package GalleLix;

import TcaJdbc.Lng;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

class ButtonPanel extends Panel implements ActionListener
{
	
	Config 							m_Config;
	SequenceDialog    				m_SequenceDialog;
	Button	 						m_OKButton;
	Button	 						m_CancelButton;
	Lng		 						m_Lng;
	Font		   	 				m_Font;
	KeyListener						m_KeyListener;
	Color 							m_BackColor;		
	
	//--------------------------------------------------------------------------------
	//
	//                 Constructor
	//
	//--------------------------------------------------------------------------------
  
	public ButtonPanel(Config config, SequenceDialog Sequencedialog)
	{
		m_Config         = config;
		m_SequenceDialog = Sequencedialog;
		m_Lng            = m_Config.m_Lng;
		// The SequenceDialog must have its key listener ready before this panel is built, because
		// the listener is registered right away.
		m_KeyListener    = m_SequenceDialog.m_KeyListener;
		
		if ((System.getProperty("os.name")).startsWith("Win"))
		{
			m_BackColor = SystemColor.controlHighlight;
		}
		else
		{
			m_BackColor = SystemColor.window;
		}
		this.setBackground(m_BackColor);
	
		m_Font   = new Font("Dialog", Font.PLAIN, 11);
		this.setFont(m_Font);
		this.addKeyListener(m_KeyListener);
	
		m_OKButton 		= new Button(Lng.LoadString(4));
		m_CancelButton 	= new Button(Lng.LoadString(5));
		 	
		m_OKButton.setActionCommand("OK");
		m_CancelButton.setActionCommand("Cancel");
	

		// Added to the Panel's default flow layout, side by side in one row.
		this.add(m_OKButton);
		this.add(m_CancelButton);
		    
		m_OKButton.addActionListener(this);
	    m_CancelButton.addActionListener(this);
		m_OKButton.addKeyListener(m_KeyListener);
		m_CancelButton.addKeyListener(m_KeyListener);
	
		
	    this.setVisible(true);
	    this.doLayout();	
	}
	//--------------------------------------------------------------------------------
	
	public Dimension getMaximumSize()
	{
		// A fixed 600x30, also returned as preferred and minimum size.
		return new Dimension(600, 30);
	}
	//--------------------------------------------------------------------------------
	
	public Dimension getPreferredSize()
	{
		return this.getMaximumSize();
	}
	//--------------------------------------------------------------------------------
	
	public Dimension getMinimumSize()
	{
		return this.getMaximumSize();
	}
	//--------------------------------------------------------------------------------

    public void actionPerformed(ActionEvent e)
    {
	    if (e.getActionCommand().equals("OK"))
	    {
	    	// Entries are saved before the dialog is terminated; Cancel skips this step.
	    	m_SequenceDialog.m_Panel.m_ListPanel.SaveEntriesToConfig();
	    	m_SequenceDialog.TerminateSequenceDialog();
	    }
		else if (e.getActionCommand().equals("Cancel"))
	    {
        	m_SequenceDialog.TerminateSequenceDialog();
	    }
	}
    /**
     * Draws nothing of its own over the panel background.
     */
    public void paint(Graphics g)
    {
    }
}
