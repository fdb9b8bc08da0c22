/*
 * Shows seven editable catalog table names in two framed groups, four under a DB2 heading and
 * three under an SQLDS heading, taken from the char arrays in m_Config.m_Cnf. The constructor
 * builds and lays out the groups, then calls Initialize to fill the fields and record a CRC32
 * baseline of their text in m_lCRC. ValuesChanged compares a fresh checksum (GetCRC) against that
 * baseline. GetValues copies the edited text back into a CNF5. Enter and Escape in any field go to
 * the owning Config's OkPressed and CancelPressed, and every text edit asks Config to redraw its
 * title.
 */
package GalleLix;

import TcaJdbc.CNF5;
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
import java.util.zip.CRC32;

//
//------------------------------------------------------------------------------------
//    Klasse:			SQLPanel
//    Package:			GalleLix
//
//------------------------------------------------------------------------------------
//
class SQLPanel
	extends Panel
	implements  KeyListener, TextListener
	{

	Lng 			m_Lng;
	
	/**
	 * Each outer group holds several sub-groups, and each sub-group wraps exactly one of the text
	 * fields below.
	 */
	Group			m_GroupDB2;
	Group			m_GroupDB2Tables;
	Group			m_GroupDB2Columns;
	Group			m_GroupDB2Indices;
	Group			m_GroupDB2Keys;
	Group			m_GroupSQLDS;
	Group			m_GroupSQLDSCatalog;
	Group			m_GroupSQLDSColumns;
	Group			m_GroupSQLDSIndices;
	TextField		m_TextFieldDB2Tables;
	TextField		m_TextFieldDB2Columns;
	TextField		m_TextFieldDB2Indices;
	TextField		m_TextFieldDB2Keys;
	TextField		m_TextFieldSQLDSCatalog;
	TextField		m_TextFieldSQLDSColumns;
	TextField		m_TextFieldSQLDSIndices;

	Config			m_Config;
	GridBagLayout 	m_Gridbag;
	Color			m_BackColor;
	Font			m_Font;
	/**
	 * Baseline checksum of all seven field texts. Initialize and ResetChangedFlag set it,
	 * InvalidateChangedFlag zeroes it, and ValuesChanged compares against it.
	 */
	long			m_lCRC;


	public SQLPanel (Config Config)
		{
		m_Config = Config;
		m_Lng = m_Config.m_Lng;
		
		m_Gridbag = new GridBagLayout ();
		setLayout (m_Gridbag);
		
		GridBagConstraints c = new GridBagConstraints ();
		
		// The background depends on the platform: the control highlight colour on Windows, the
		// window colour elsewhere.
		if (System.getProperty ("os.name").startsWith ("Win"))
			m_BackColor = SystemColor.controlHighlight;
		else
			m_BackColor = SystemColor.window;
		setBackground (m_BackColor);
		
		m_Font  = new Font ("Dialog", Font.PLAIN, 11);
		setFont (m_Font);

		m_TextFieldDB2Tables = new TextField (50);
		m_TextFieldDB2Columns = new TextField (50);
		m_TextFieldDB2Indices = new TextField (50);
		m_TextFieldDB2Keys = new TextField (50);
		m_TextFieldSQLDSCatalog = new TextField (50);
		m_TextFieldSQLDSColumns = new TextField (50);
		m_TextFieldSQLDSIndices = new TextField (50);

		// Headings come from Lng.LoadString by number; the sub-groups use consecutive numbers
		// after the outer group's.
		m_GroupDB2 = new Group (554, 140, Lng.LoadString (1801), 2, 2);

			m_GroupDB2Tables = new Group (260, 55, Lng.LoadString(1802), 1, 1);
			m_GroupDB2Tables.SetDistance (2, 5, 3, 5);
			m_GroupDB2Tables.InsertTextField (m_TextFieldDB2Tables);
			
			m_GroupDB2Indices = new Group (260, 55, Lng.LoadString(1804), 1, 1);
			m_GroupDB2Indices.SetDistance (2, 5, 3, 5);
			m_GroupDB2Indices.InsertTextField (m_TextFieldDB2Indices);
			
			m_GroupDB2Columns = new Group (260, 55, Lng.LoadString(1803), 1, 1);
			m_GroupDB2Columns.SetDistance (2, 5, 3, 5);
			m_GroupDB2Columns.InsertTextField (m_TextFieldDB2Columns);

			m_GroupDB2Keys = new Group (260, 55, Lng.LoadString(1805), 1, 1);
			m_GroupDB2Keys.SetDistance (2, 5, 3, 5);
			m_GroupDB2Keys.InsertTextField (m_TextFieldDB2Keys);

		m_GroupSQLDS = new Group (554, 140, Lng.LoadString(1806),  2, 2);
			
			m_GroupSQLDSCatalog = new Group (260, 55, Lng.LoadString(1807), 1, 1);
			m_GroupSQLDSCatalog.SetDistance (2, 5, 3, 5);
			m_GroupSQLDSCatalog.InsertTextField (m_TextFieldSQLDSCatalog);
			
			m_GroupSQLDSIndices = new Group (260, 55, Lng.LoadString(1809), 1, 1);
			m_GroupSQLDSIndices.SetDistance (2, 5, 3, 5);
			m_GroupSQLDSIndices.InsertTextField (m_TextFieldSQLDSIndices);

			m_GroupSQLDSColumns = new Group (260, 55, Lng.LoadString(1808), 1, 1);
			m_GroupSQLDSColumns.SetDistance (2, 5, 3, 5);
			m_GroupSQLDSColumns.InsertTextField (m_TextFieldSQLDSColumns);

		// The DB2 group receives four sub-groups and the SQLDS group three; they are inserted
		// here, not in the order the fields are listed or checksummed.
		m_GroupDB2.InsertGroup (m_GroupDB2Tables);
		m_GroupDB2.InsertGroup (m_GroupDB2Indices);
		m_GroupDB2.InsertGroup (m_GroupDB2Columns);
		m_GroupDB2.InsertGroup (m_GroupDB2Keys);

		m_GroupSQLDS.InsertGroup (m_GroupSQLDSCatalog);
		m_GroupSQLDS.InsertGroup (m_GroupSQLDSIndices);
		m_GroupSQLDS.InsertGroup (m_GroupSQLDSColumns);

		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		// With gridwidth REMAINDER, gridheight RELATIVE makes the DB2 group the next-to-last row,
		// and the SQLDS group's REMAINDER puts it on the last row; the 5-pixel bottom and top
		// insets add up to a 10-pixel gap between them.
		c.gridheight = GridBagConstraints.RELATIVE;
		c.insets = new Insets (10, 10, 5, 10);
		m_Gridbag.setConstraints (m_GroupDB2, c);

		add (m_GroupDB2);

		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.insets = new Insets (5, 10, 10, 10);
		m_Gridbag.setConstraints (m_GroupSQLDS, c);

		add (m_GroupSQLDS);

		// The panel itself is the key and text listener for all seven fields, so keyPressed and
		// textValueChanged serve every field alike.
		m_TextFieldDB2Tables.addKeyListener (this);
		m_TextFieldDB2Columns.addKeyListener (this);
		m_TextFieldDB2Indices.addKeyListener (this);
		m_TextFieldDB2Keys.addKeyListener (this);
		m_TextFieldSQLDSCatalog.addKeyListener (this);
		m_TextFieldSQLDSColumns.addKeyListener (this);
		m_TextFieldSQLDSIndices.addKeyListener (this);

		m_TextFieldDB2Tables.addTextListener (this);
		m_TextFieldDB2Columns.addTextListener (this);
		m_TextFieldDB2Indices.addTextListener (this);
		m_TextFieldDB2Keys.addTextListener (this);
		m_TextFieldSQLDSCatalog.addTextListener (this);
		m_TextFieldSQLDSColumns.addTextListener (this);
		m_TextFieldSQLDSIndices.addTextListener (this);
		
		// Initialize must run after the fields exist, because it fills them, may lock them, and
		// computes the baseline checksum from their contents.
		Initialize ();

		setVisible (true);
		doLayout ();
		repaint ();
		}

	/**
	 * Each config char array is turned into a String, cut to the length ExtString.GetLength
	 * reports, fed into one running CRC32, and shown in its field. The final value becomes m_lCRC.
	 */
	void Initialize ()
		{
		CRC32			Crc = new CRC32 ();
		String	szTemp;
		
		szTemp = new String (m_Config.m_Cnf.szDB2Systables);
		// Cutting the string keeps the unused tail of the fixed-size array out of both the field
		// and the checksum, so the baseline matches what GetCRC later reads back from the
		// unchanged fields.
		szTemp = szTemp.substring (0, ExtString.GetLength (szTemp));
		// The seven updates here run in the same field order as GetCRC; if that order differs, an
		// untouched panel would report a change.
		Crc.update (szTemp.getBytes ());
		m_TextFieldDB2Tables.setText (szTemp);
		
		szTemp = new String (m_Config.m_Cnf.szDB2Syscolumns);
		szTemp = szTemp.substring (0, ExtString.GetLength (szTemp));
		Crc.update (szTemp.getBytes ());
		m_TextFieldDB2Columns.setText (szTemp);
		
		szTemp = new String (m_Config.m_Cnf.szDB2Sysindexes);
		szTemp = szTemp.substring (0, ExtString.GetLength (szTemp));
		Crc.update (szTemp.getBytes ());
		m_TextFieldDB2Indices.setText (szTemp);

		szTemp = new String (m_Config.m_Cnf.szDB2Syskeys);
		szTemp = szTemp.substring (0, ExtString.GetLength (szTemp));
		Crc.update (szTemp.getBytes ());
		m_TextFieldDB2Keys.setText (szTemp);

		szTemp = new String (m_Config.m_Cnf.szSQLDSSyscatalog);
		szTemp = szTemp.substring (0, ExtString.GetLength (szTemp));
		Crc.update (szTemp.getBytes ());
		m_TextFieldSQLDSCatalog.setText (szTemp);

		szTemp = new String (m_Config.m_Cnf.szSQLDSSyscolumns);
		szTemp = szTemp.substring (0, ExtString.GetLength (szTemp));
		Crc.update (szTemp.getBytes ());
		m_TextFieldSQLDSColumns.setText (szTemp);

		szTemp = new String (m_Config.m_Cnf.szSQLDSSysindexes);
		szTemp = szTemp.substring (0, ExtString.GetLength (szTemp));
		Crc.update (szTemp.getBytes ());
		m_TextFieldSQLDSIndices.setText (szTemp);

		// Without admin rights every field is both disabled and read-only, so the values can be
		// viewed but not edited.
		if (!m_Config.m_bAdminRights)
			{
			m_TextFieldDB2Tables.setEnabled (false);
			m_TextFieldDB2Tables.setEditable (false);
			m_TextFieldDB2Columns.setEnabled (false);
			m_TextFieldDB2Columns.setEditable (false);
			m_TextFieldDB2Indices.setEnabled (false);
			m_TextFieldDB2Indices.setEditable (false);
			m_TextFieldDB2Keys.setEnabled (false);
			m_TextFieldDB2Keys.setEditable (false);
			m_TextFieldSQLDSCatalog.setEnabled (false);
			m_TextFieldSQLDSCatalog.setEditable (false);
			m_TextFieldSQLDSColumns.setEnabled (false);
			m_TextFieldSQLDSColumns.setEditable (false);
			m_TextFieldSQLDSIndices.setEnabled (false);
			m_TextFieldSQLDSIndices.setEditable (false);
			}
		
		m_lCRC = Crc.getValue ();
		}


	/**
	 * Replaces each char array in Cnf with a new zero-filled array of the same length and copies
	 * the field text into it, returning the same Cnf. At most length minus one characters are
	 * copied, so the last slot stays zero.
	 */
	CNF5 GetValues (CNF5 Cnf)
		{
		String szDB2Systables = m_TextFieldDB2Tables.getText ();
		Cnf.szDB2Systables = new char [Cnf.szDB2Systables.length];
		// Example: for an array of length 19 and a 25-character text, min(25, 18) copies 18
		// characters and index 18 stays zero; an empty field copies nothing and leaves all zeros.
		szDB2Systables.getChars (0, Math.min (szDB2Systables.length (), Cnf.szDB2Systables.length-1), Cnf.szDB2Systables, 0);
		
		String szDB2Syscolumns = m_TextFieldDB2Columns.getText ();
		Cnf.szDB2Syscolumns = new char [Cnf.szDB2Syscolumns.length];
		szDB2Syscolumns.getChars (0, Math.min (szDB2Syscolumns.length (), Cnf.szDB2Syscolumns.length-1), Cnf.szDB2Syscolumns, 0);

		String szDB2Sysindexes = m_TextFieldDB2Indices.getText ();
		Cnf.szDB2Sysindexes = new char [Cnf.szDB2Sysindexes.length];
		szDB2Sysindexes.getChars (0, Math.min (szDB2Sysindexes.length (), Cnf.szDB2Sysindexes.length-1), Cnf.szDB2Sysindexes, 0);

		String szDB2Syskeys = m_TextFieldDB2Keys.getText ();
		Cnf.szDB2Syskeys = new char [Cnf.szDB2Syskeys.length];
		szDB2Syskeys.getChars (0, Math.min (szDB2Syskeys.length (), Cnf.szDB2Syskeys.length-1), Cnf.szDB2Syskeys, 0);

		String szSQLDSSyscatalog = m_TextFieldSQLDSCatalog.getText ();
		Cnf.szSQLDSSyscatalog = new char [Cnf.szSQLDSSyscatalog.length];
		szSQLDSSyscatalog.getChars (0, Math.min (szSQLDSSyscatalog.length (), Cnf.szSQLDSSyscatalog.length-1), Cnf.szSQLDSSyscatalog, 0);

		String szSQLDSSyscolumns = m_TextFieldSQLDSColumns.getText ();
		Cnf.szSQLDSSyscolumns = new char [Cnf.szSQLDSSyscolumns.length];
		szSQLDSSyscolumns.getChars (0, Math.min (szSQLDSSyscolumns.length (), Cnf.szSQLDSSyscolumns.length-1), Cnf.szSQLDSSyscolumns, 0);

		String szSQLDSSysindexes = m_TextFieldSQLDSIndices.getText ();
		Cnf.szSQLDSSysindexes = new char [Cnf.szSQLDSSysindexes.length];
		szSQLDSSysindexes.getChars (0, Math.min (szSQLDSSysindexes.length (), Cnf.szSQLDSSysindexes.length-1), Cnf.szSQLDSSysindexes, 0);

		return Cnf;
		}

	/**
	 * Builds a CRC32 over the current text of the seven fields in the order Initialize uses. No
	 * state is changed.
	 */
	long GetCRC ()
		{
		CRC32 Crc = new CRC32 ();

		Crc.update (m_TextFieldDB2Tables.getText ().getBytes ());
		Crc.update (m_TextFieldDB2Columns.getText ().getBytes ());
		Crc.update (m_TextFieldDB2Indices.getText ().getBytes ());
		Crc.update (m_TextFieldDB2Keys.getText ().getBytes ());
		Crc.update (m_TextFieldSQLDSCatalog.getText ().getBytes ());
		Crc.update (m_TextFieldSQLDSColumns.getText ().getBytes ());
		Crc.update (m_TextFieldSQLDSIndices.getText ().getBytes ());

		return Crc.getValue ();
		}
	
	
	/**
	 * A fixed 100×100 size is reported, and the minimum and maximum sizes return the same value.
	 */
	public Dimension getPreferredSize ()
		{
		return new Dimension (100, 100);
		}

	public Dimension getMinimumSize ()
		{
		return getPreferredSize ();
		}

	public Dimension getMaximumSize ()
		{
		return getPreferredSize ();
		}

	public void keyTyped (KeyEvent e)
		{
		}

	public void keyReleased (KeyEvent e)
		{
		}

	/**
	 * Enter confirms and Escape cancels through Config, so either key in any field closes or
	 * confirms the whole configuration, not just this panel.
	 */
	public void keyPressed (KeyEvent e)
		{
		if (e.getKeyCode () == KeyEvent.VK_ENTER)
			m_Config.OkPressed ();
		else if (e.getKeyCode () == KeyEvent.VK_ESCAPE)
			m_Config.CancelPressed ();
		}

	/**
	 * No flag is stored here; the title refresh lets Config show the current state, which
	 * ValuesChanged works out from the checksum on demand.
	 */
	public void textValueChanged (TextEvent e)
		{
		SetChangedFlag ();
		}


	/**
	 * Reports a change whenever the checksum of the current texts differs from the baseline, so
	 * typing and then restoring the old text counts as unchanged.
	 */
	boolean ValuesChanged ()
		{
		if (GetCRC () != m_lCRC)
			return true;
		return false;
		}

	void SetChangedFlag ()
		{
		m_Config.DisplayTitle ();
		}

	/**
	 * Takes the current texts as the new baseline, for example after they have been saved.
	 */
	void ResetChangedFlag ()
		{
		m_lCRC = GetCRC ();
		}

	/**
	 * With the baseline at zero, ValuesChanged reports a change unless the current checksum
	 * happens to equal zero.
	 */
	void InvalidateChangedFlag ()
		{
		m_lCRC = 0L;
		}

	/**
	 * Only the panel font is set on the graphics context; nothing is drawn here.
	 */
	public void paint (Graphics g)
		{
		g.setFont (m_Font);
		}
	}
