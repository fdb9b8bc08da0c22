/*
 * Builds the panel that edits the TCP/IP settings held in m_Config.m_Cnf: host address, host port,
 * an SSL checkbox and a start transaction. The constructor creates and lays out the controls,
 * disables them for users without admin rights, and hides the checkbox when the SSL socket class
 * cannot be loaded. Initialize copies the stored values into the controls and records a CRC32 of
 * them in m_lCRC. Text edits and checkbox changes call Config.DisplayTitle, while Enter and Escape
 * in any of the four controls are forwarded to the Config's OkPressed and CancelPressed.
 */
package GalleLix;

import TcaJdbc.CNF5;
import TcaJdbc.Lng;

import java.awt.Checkbox;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.zip.CRC32;

/** Panel for configuring the TCP  lines
 */
class TCPIPPanel extends Panel implements KeyListener, TextListener, ItemListener
	{
    Config	
		m_Config;
	Lng
    	m_Lng;
	TextField
		m_TextFieldHostAdr, m_TextFieldHostPort, m_TextFieldStartTrans;
	Checkbox
		m_CheckBoxSsl;
	Group
		m_GroupHostAdr,	m_GroupHostPort, m_GroupStartTrans;
    GridBagLayout
    	m_Gridbag;
    Color
    	m_BackColor;
    Font
    	m_Font;
    /**
     * CRC32 of the values loaded by Initialize, computed over host name bytes, port digits, SSL
     * flag and start transaction in that order.
     */
    long
    	m_lCRC;


    public TCPIPPanel(Config config)
		{
		m_Config=config;
        m_Lng=m_Config.m_Lng;

        /*set up a gridbag layout*/
        m_Gridbag = new GridBagLayout();
        setLayout(m_Gridbag);
        GridBagConstraints c = new GridBagConstraints();

		/* Host address */
		m_TextFieldHostAdr = new TextField(50);
		m_GroupHostAdr = new Group(264, 55, Lng.LoadString(715),1, 1);
		m_GroupHostAdr.InsertTextField(m_TextFieldHostAdr);
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		// With weighty 0 the upper rows keep their own height; only the start transaction row
		// takes extra vertical space.
		c.weighty = 0.0;
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		c.gridheight = 1;
		c.insets = new Insets(2, 10, 0, 10);
		m_Gridbag.setConstraints(m_GroupHostAdr, c);
		m_TextFieldHostAdr.addKeyListener(this);
		m_TextFieldHostAdr.setFont(m_Font);
		add(m_GroupHostAdr);

		m_TextFieldHostPort = new TextField(50);
		m_GroupHostPort = new Group(120, 55, Lng.LoadString(716),1, 1);
		m_GroupHostPort.InsertTextField(m_TextFieldHostPort);
		c.anchor = GridBagConstraints.WEST;
		// No fill and a WEST anchor keep the 120-wide port group at its own width on the left
		// instead of stretching it.
		c.fill = GridBagConstraints.NONE;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		c.gridheight = 2;
		c.insets = new Insets(2, 10, 0, 10);
		m_Gridbag.setConstraints(m_GroupHostPort, c);
		m_TextFieldHostPort.addKeyListener(this);
		m_TextFieldHostPort.setFont(m_Font);
		add(m_GroupHostPort);

		m_CheckBoxSsl = new Checkbox(Lng.LoadString(726));
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		c.gridheight = GridBagConstraints.RELATIVE;
		c.insets = new Insets(2, 10, 0, 10);
		m_Gridbag.setConstraints(m_CheckBoxSsl, c);
		m_CheckBoxSsl.addKeyListener(this);
		m_CheckBoxSsl.addItemListener(this);
		m_CheckBoxSsl.setFont(m_Font);
		add(m_CheckBoxSsl);

		m_TextFieldStartTrans = new TextField(50);
		m_GroupStartTrans = new Group(264, 55, Lng.LoadString(717),1, 1);
		m_GroupStartTrans.InsertTextField(m_TextFieldStartTrans);
		c.anchor = GridBagConstraints.SOUTH;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		// This last row is anchored SOUTH with weighty 1, so it absorbs the leftover height and
		// pushes the start transaction group to the bottom of the panel.
		c.gridheight = GridBagConstraints.REMAINDER;
		c.insets = new Insets(8, 10, 8, 10);
		m_Gridbag.setConstraints(m_GroupStartTrans, c);
		m_TextFieldStartTrans.addKeyListener(this);
		m_TextFieldStartTrans.setFont(m_Font);
		add(m_GroupStartTrans);

		// Without admin rights the text fields are disabled and made read-only and the checkbox is
		// disabled; Initialize still fills them, so the values remain visible.
		if ( !m_Config.m_bAdminRights )
        	{
			m_TextFieldHostAdr.setEnabled(false);
			m_TextFieldHostAdr.setEditable(false);
			m_TextFieldHostPort.setEnabled(false);
			m_TextFieldHostPort.setEditable(false);
			m_TextFieldStartTrans.setEnabled(false);
			m_TextFieldStartTrans.setEditable(false);
			m_CheckBoxSsl.setEnabled(false);
        	}

		Class SSLClass=null;
    	try
    		{
    		// Only show the SSL checkbox if the SSL/TLS classes are available
			SSLClass = Class.forName("javax.net.ssl.SSLSocket");
			// Class.forName either returns the class or throws, so this test succeeds whenever it
			// is reached.
			if ( SSLClass != null )
				m_CheckBoxSsl.setVisible(true);	
		    }
		catch(Exception e)
			{
			// No SSL classes in CLASSPATH, forget it
			m_CheckBoxSsl.setVisible(false);	
			SSLClass=null;
		    }
    		
		m_TextFieldHostAdr.addTextListener(this);
		m_TextFieldHostPort.addTextListener(this);
		m_TextFieldStartTrans.addTextListener(this);
		doLayout();
		}


	void Initialize()
		{
		CNF5 Cnf = m_Config.m_Cnf;
		CRC32	Crc = new CRC32();

		String szTemp = new String(Cnf.szTcpIpHostName);
        // The stored value is cut to the length that ExtString.GetLength reports for the array,
        // both for display and for the checksum.
        szTemp = szTemp.substring(0, ExtString.GetLength(Cnf.szTcpIpHostName));
        // getBytes uses the platform default charset, so for non-ASCII text the checksum depends
        // on that charset.
        Crc.update(szTemp.getBytes());        
		m_TextFieldHostAdr.setText(szTemp);
		m_TextFieldHostPort.setText("" + Cnf.nTcpIpHostPort);

		// The port is checksummed as its decimal text; for example, 8080 feeds the four bytes of
		// "8080".
		szTemp = "" + Cnf.nTcpIpHostPort;
		Crc.update(szTemp.getBytes());

		m_CheckBoxSsl.setState(Cnf.bUseSsl);
		// update(int) adds a single byte: 1 when SSL is on, 0 when it is off.
		Crc.update(Cnf.bUseSsl ? 1 : 0);
		
		szTemp = new String(Cnf.szStartTransaction);
		szTemp = szTemp.substring(0, ExtString.GetLength(Cnf.szStartTransaction));
		Crc.update(szTemp.getBytes());        
		m_TextFieldStartTrans.setText(szTemp);
		
		// Kept as the checksum of the settings exactly as just loaded.
		m_lCRC=Crc.getValue();
		}

	/* Event handling methods */
	public void keyTyped(KeyEvent e)
		{
		}

	public void keyReleased(KeyEvent e)
		{
		}

	public void keyPressed(KeyEvent e)
		{
		if (e.getKeyCode() == KeyEvent.VK_ENTER) 
			{
	        // Enter and Escape act on the whole Config dialog, not just on this panel.
	        m_Config.OkPressed();
			}
	    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)  
			{
	        m_Config.CancelPressed();
	        }
	    }

	public void textValueChanged(TextEvent e)
		{
		SetChangedFlag();
        }

 	/**
 	 * Each toggle is copied into m_Config.m_HostPanel.m_TelnetPanel before the title is refreshed,
 	 * so that panel must exist by the time the user can click.
 	 */
 	public void itemStateChanged(ItemEvent e)
        {
		// keep the SSL checkbox of the TelnetPanel in sync
        m_Config.m_HostPanel.m_TelnetPanel.m_CheckBoxSsl.setState(m_CheckBoxSsl.getState());
        SetChangedFlag();
        }

	/* Service methods */
	void SetChangedFlag()
		{
		// Each change only refreshes the title through Config.DisplayTitle; this panel stores no
		// change flag of its own.
		m_Config.DisplayTitle();
		}

	/**
	 * Draws a two-pixel raised bevel: dark shadow along the outer right and bottom edges, normal
	 * shadow one pixel inside them, and a light highlight on the left and top. For a 300x200 panel
	 * the outer right line runs at x=299 from y=0 to y=199.
	 */
	public void paint(Graphics g)
		{
		Dimension Dim = getSize();
		g.setColor(SystemColor.controlDkShadow);
		g.drawLine(  Dim.width-1, 0,      Dim.width-1, Dim.height-1);
		g.drawLine(  Dim.width-1, Dim.height-1, 0,     Dim.height-1);

		g.setColor(SystemColor.controlShadow);
		g.drawLine(  Dim.width-2,1, Dim.width-2,Dim.height-2);
		g.drawLine(  Dim.width-2, Dim.height-2,1, Dim.height-2);

		g.setColor(SystemColor.controlLtHighlight);
		g.drawLine(     0, Dim.height-2,0,0);
		g.drawLine(     0,0, Dim.width-2, 0);
		}
	}
