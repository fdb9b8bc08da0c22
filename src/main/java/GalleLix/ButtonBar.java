/*
 * Builds the row of command buttons for one of two owners, fixed by which constructor is used. A
 * Config window gets Load, Save, Save As, Cancel and Info separated by blank labels, while an
 * AdminLogonDialog gets OK and Cancel side by side in a GridBagLayout. Exactly one of m_Config and
 * m_LoginDialog is non-null, and actionPerformed uses that to route each button's action command
 * to the owner's matching method. The bar always asks for a fixed 600x30 size.
 */
package GalleLix;

import TcaJdbc.Lng;

import java.awt.Button;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonBar extends Panel implements ActionListener
{
	
	/**
	 * Exactly one of this field and m_LoginDialog is set; Initialize and actionPerformed branch on
	 * whether m_Config is null.
	 */
	Config 							m_Config;
	AdminLogonDialog    			m_LoginDialog;
	Button	 						m_OKButton;
	Button	 						m_CancelButton;
	Button	 						m_SaveButton;
	Button	 						m_SaveAsButton;
	Button	 						m_LoadButton;
	Button	 						m_InfoButton;
	Lng		 						m_Lng;
	Font		   	 				m_Font;
	Color 							m_BackColor;	

	//--------------------------------------------------------------------------------
	//
	//                 Constructor
	//
	//--------------------------------------------------------------------------------
  
	public ButtonBar(Lng lng, Config config)
	{
		m_Config      = config;
		m_LoginDialog = null;
		m_Lng         = lng;	
		Initialize();
	}
	//--------------------------------------------------------------------------------
  
	public ButtonBar(Lng lng, AdminLogonDialog LoginDialog)
	{
		m_Config      = null;
		m_LoginDialog = LoginDialog;
		m_Lng         = lng;	
		Initialize();
	}

	//--------------------------------------------------------------------------------
	//
	//                 Creates and lays out the buttons
	//
	//--------------------------------------------------------------------------------
   
	void Initialize()
	{
		// Windows uses the control highlight colour and other systems the window colour, the same
		// choice ArrowButton makes.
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
	
		// All six buttons are created in both modes, but only the ones added below are shown and
		// wired to this listener.
		m_OKButton 		= new Button(Lng.LoadString(4));
		m_CancelButton 	= new Button(Lng.LoadString(12));
		m_SaveButton   	= new Button(Lng.LoadString(32));
		m_SaveAsButton 	= new Button(Lng.LoadString(33));
		m_LoadButton   	= new Button(Lng.LoadString(31));
		m_InfoButton   	= new Button(Lng.LoadString(34));
	
		// actionPerformed matches on these command strings, so renaming one here means changing it
		// there too.
		m_OKButton.setActionCommand("OK");
		m_CancelButton.setActionCommand("Cancel");
		m_SaveButton.setActionCommand("Save");
		m_LoadButton.setActionCommand("Load");
		m_SaveAsButton.setActionCommand("SaveAs");
		m_InfoButton.setActionCommand("Info");

		m_OKButton.setFont(m_Font);
		m_CancelButton.setFont(m_Font);
		m_SaveButton.setFont(m_Font);
		m_LoadButton.setFont(m_Font);
		m_SaveAsButton.setFont(m_Font);
		m_InfoButton.setFont(m_Font);
	
		// Config mode keeps the Panel's default flow layout, with labels of two or three spaces as
		// gaps between buttons. The OK button is not added in this mode.
		if (m_Config != null)
		{
		    this.add(m_LoadButton);
		    this.add(new Label("  "));
		    this.add(m_SaveButton);
		    this.add(new Label("  "));
		    this.add(m_SaveAsButton);
		    this.add(new Label("   "));
		    this.add(m_CancelButton);
		    this.add(new Label("   "));
		    this.add(m_InfoButton);
		    
		    m_LoadButton.addActionListener(this);
		    m_SaveButton.addActionListener(this);
		    m_SaveAsButton.addActionListener(this);
   		    m_CancelButton.addActionListener(this);
			m_InfoButton.addActionListener(this);
			
	    }
	    else
		{
			GridBagLayout 		Gridbag; 
		    GridBagConstraints	c = new GridBagConstraints();;
		    Gridbag = new GridBagLayout();
		    this.setLayout(Gridbag);
		    c.anchor = GridBagConstraints.NORTH;
		    c.fill   = GridBagConstraints.HORIZONTAL;
		    c.weightx= 1.0;
		    c.weighty= 1.0;
		    // RELATIVE makes OK the next-to-last cell of the row, and REMAINDER on Cancel makes it
		    // the last. The equal weightx gives both buttons the same share of the width.
		    c.gridwidth = GridBagConstraints.RELATIVE;
		    c.gridheight= GridBagConstraints.REMAINDER;	

		    // Each button gets 10-pixel margins left and right and 5 pixels above and below.
		    c.insets = new Insets(5, 10, 5, 10);
		    
		    Gridbag.setConstraints(m_OKButton, c);
		    this.add(m_OKButton);

			c.gridwidth = GridBagConstraints.REMAINDER;		
		    Gridbag.setConstraints(m_CancelButton, c);
		    this.add(m_CancelButton);
		
		    m_OKButton.addActionListener(this);
		    m_CancelButton.addActionListener(this);
		}
		
	    this.setVisible(true);
	    this.doLayout();	
	}
	//--------------------------------------------------------------------------------
	
	public Dimension getMaximumSize()
	{
		// A fixed 600x30. Preferred and minimum size return the same value, so the bar never grows
		// or shrinks with its buttons.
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
	    // Each command goes to the Config owner when there is one, otherwise to the logon dialog.
	    // Load, Save, SaveAs and Info have no logon-dialog counterpart and are ignored in that
	    // mode.
	    if (e.getActionCommand().equals("OK"))
	    {
	    	if (m_Config != null)
	    	{
	    		m_Config.OkPressed();
	    	}
	    	else
	    	{
	    		m_LoginDialog.OkPressed();	
	    	}
	    }
		else if (e.getActionCommand().equals("Cancel"))
	    {
	    	if (m_Config != null)
	    	{
	        	m_Config.CancelPressed();
	   	    }
	    	else
	    	{
	    		m_LoginDialog.CancelPressed();	
	    	}
	    }
	    else if (e.getActionCommand().equals("Load"))
	    {
	    	if (m_Config != null)
	    	{
	        	m_Config.LoadPressed();
	    	}
	    }
		else if (e.getActionCommand().equals("Save"))
	    {
	    	if (m_Config != null)
	    	{ 
 	    		m_Config.SavePressed();
	    	}
	    }
		else if (e.getActionCommand().equals("SaveAs"))
	    {
	    	if (m_Config != null)
	    	{
	    		m_Config.SaveAsPressed();
	    	}
	    }
		else if (e.getActionCommand().equals("Info"))
	    {
	    	if (m_Config != null)
	    	{
	    		m_Config.InfoPressed();
	    	}
	    }
	}
    /**
     * Draws nothing of its own over the panel background.
     */
    public void paint(Graphics g)
    {
    }
}
