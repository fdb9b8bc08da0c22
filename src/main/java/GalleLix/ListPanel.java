/*
 * Shows an editable list of sequence entries taken from the text in m_Config.m_Cnf.szAlp, and
 * writes the edited list back. FillListBox picks the part of szAlp before or after its first
 * "[E]", depending on the dialog type. FillListBoxEntries turns the bracketed tokens in that part
 * into Sequence_Entry objects and matching display labels. GetStringFromEntries encodes the
 * entries back into the same token syntax, which SaveEntriesToConfig splices into szAlp and
 * SaveList writes to a file. The list box and m_ListVector are kept parallel: every add, insert,
 * edit, delete, move and reload changes both at the same index, and AdjustButtonsToListPanel then
 * updates which buttons are enabled.
 */
package GalleLix;

import TcaJdbc.CNF5;
import TcaJdbc.Lng;

import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * A Panel that owns the list box, its six buttons and the parallel entry vector, and is itself the
 * action, mouse and item listener for them, so every user event ends up in one of its handler
 * methods.
 */
class ListPanel extends Panel implements ActionListener, MouseListener, ItemListener
  {
    Lng						m_Lng;
    Config					m_Config;
    /**
     * Set only by AdjustButtonsToListPanel(UpDownPanel); it stays null until that overload has
     * run, and the no-argument overload depends on it.
     */
    UpDownPanel				m_UpDownPanel;
    List					m_ListBox;
    Button					m_InsertButton, m_AddButton, m_EditButton, m_DeleteButton, m_LoadButton, m_SaveButton;
    /**
     * Holds one Sequence_Entry per list box item, in the same order: item i of m_ListBox is the
     * label of element i here, so every change must touch both at the same index.
     */
    Vector					m_ListVector;
    GridBagLayout			m_Gridbag;
    /**
     * Taken from the SequenceDialog and attached to this panel, the list and each button, so key
     * presses reach the same handler whichever of them has focus.
     */
    KeyListener				m_KeyListener;
    Color					m_BackColor;
    Font					m_Font;
    SequenceDialog			m_SequenceDialog;

    public ListPanel(Config config, SequenceDialog Sequencedialog)
      {
        m_Config		 		= config;
        m_Lng					= m_Config.m_Lng;
        m_SequenceDialog 		= Sequencedialog;
        m_KeyListener			= m_SequenceDialog.m_KeyListener;
        m_ListVector			= new Vector(10, 10);
        m_Gridbag				= new GridBagLayout();
        setLayout(m_Gridbag);
        GridBagConstraints c	= new GridBagConstraints();
        // The OS name decides the background: a name starting with "Win" gets the control
        // highlight color, any other the window color.
        if( System.getProperty("os.name").startsWith("Win") )
          {
            m_BackColor = SystemColor.controlHighlight;
          }
        else
          {
            m_BackColor = SystemColor.window;
          }
        setBackground(m_BackColor);
        m_Font = new Font("Dialog", Font.PLAIN, 11);
        setFont(m_Font);
        addKeyListener(m_KeyListener);
        m_ListBox = new List();
        // The list takes all remaining columns of its row (REMAINDER) and the next-to-last row
        // (RELATIVE), with both weights 1.0, so it absorbs all extra width and height on resize
        // while the button row keeps its size.
        c.anchor		= GridBagConstraints.NORTH;
        c.fill			= GridBagConstraints.BOTH;
        c.weightx		= 1.0;
        c.weighty		= 1.0;
        c.gridwidth		= GridBagConstraints.REMAINDER;
        c.gridheight	= GridBagConstraints.RELATIVE;
        c.insets		= new Insets(5, 5, 5, 5);
        m_Gridbag.setConstraints(m_ListBox, c);
        // A monospaced font keeps the labels from BuildSequenceEntryLabel aligned, since each
        // caption is padded with spaces to a fixed column of 30 characters.
        m_ListBox.setFont(new Font("Courier", Font.PLAIN, 12));
        m_ListBox.addItemListener(this);
        m_ListBox.addMouseListener(this);
        m_ListBox.addKeyListener(m_KeyListener);
        add(m_ListBox);
        // Button captions come from localized strings, so actionPerformed tells the buttons apart
        // by the fixed action commands set below, never by their labels.
        m_InsertButton	= new Button(Lng.LoadString(1132));
        m_AddButton		= new Button(Lng.LoadString(1133));
        m_EditButton	= new Button(Lng.LoadString(1134));
        m_DeleteButton	= new Button(Lng.LoadString(1135));
        m_LoadButton	= new Button(Lng.LoadString(31));
        m_SaveButton	= new Button(Lng.LoadString(32));

        m_InsertButton.setActionCommand("Insert");
        m_AddButton.setActionCommand("Add");
        m_EditButton.setActionCommand("Edit");
        m_DeleteButton.setActionCommand("Delete");
        m_LoadButton.setActionCommand("Load");
        m_SaveButton.setActionCommand("Save");
        m_InsertButton.addActionListener(this);
        m_AddButton.addActionListener(this);
        m_EditButton.addActionListener(this);
        m_DeleteButton.addActionListener(this);
        m_LoadButton.addActionListener(this);
        m_SaveButton.addActionListener(this);
        // The same listener as the panel and list, so key shortcuts keep working while a button
        // has focus.
        m_InsertButton.addKeyListener(m_KeyListener);
        m_AddButton.addKeyListener(m_KeyListener);
        m_EditButton.addKeyListener(m_KeyListener);
        m_DeleteButton.addKeyListener(m_KeyListener);
        m_LoadButton.addKeyListener(m_KeyListener);
        m_SaveButton.addKeyListener(m_KeyListener);
        // The buttons share the last row (gridheight REMAINDER), keep their preferred size (fill
        // NONE, weighty 0) and sit with no insets.
        c.fill			= GridBagConstraints.NONE;
        c.weighty		= 0;
        c.gridwidth		= 1;
        c.insets		= new Insets(0, 0, 0, 0);
        c.gridheight	= GridBagConstraints.REMAINDER;
        m_Gridbag.setConstraints(m_InsertButton, c);
        add(m_InsertButton);
        c.gridwidth		= 2;
        m_Gridbag.setConstraints(m_AddButton, c);
        add(m_AddButton);
        c.gridwidth		= 3;
        m_Gridbag.setConstraints(m_EditButton, c);
        add(m_EditButton);
        c.gridwidth		= 4;
        m_Gridbag.setConstraints(m_DeleteButton, c);
        add(m_DeleteButton);
        // A 30-pixel left inset sets Load apart from the four edit buttons; the inset is reset
        // before Save so only Load gets the gap, and Save's REMAINDER width closes the row.
        c.insets		= new Insets(0, 30, 0, 0);
        c.gridwidth		= GridBagConstraints.RELATIVE;
        m_Gridbag.setConstraints(m_LoadButton, c);
        add(m_LoadButton);
        c.insets		= new Insets(0, 0, 0, 0);
        c.gridwidth		= GridBagConstraints.REMAINDER;
        m_Gridbag.setConstraints(m_SaveButton, c);
        add(m_SaveButton);

        // Fills the list before the panel is shown; AdjustButtonsToListPanel is not called here
        // because it needs an UpDownPanel, which this constructor does not receive.
        Initialize();
        setVisible(true);

        doLayout();

        repaint();
      }

    /**
     * Loads the entries from the configuration by delegating to FillListBox; the constructor calls
     * it once.
     */
    void Initialize()
      {
        FillListBox();
      }

    /**
     * Picks the part of Cnf.szAlp this dialog type edits and hands it to FillListBoxEntries: type
     * 1 edits the text after the first "[E]", any other type the text before it. If szAlp has no
     * "[E]" the method returns early and the list is left as it was, which is empty when called
     * from the constructor.
     */
    void FillListBox()
      {
        CNF5	Cnf=m_Config.m_Cnf;
        char	Token[]=null;
        String	szToken = null;

        // Type 1 starts three characters past "[E]" and drops the last three characters of the
        // length ExtString.GetLength reports, which removes the closing "[E]" that
        // GetStringFromEntries appends. Example: length 20 with "[E]" at index 8 gives 20 - 14 = 6
        // characters, copied from index 11 through 16.
        if( m_Config.m_HostPanel.m_TelnetPanel.m_nTypeOfDialog == 1 )
          {
            szToken = new String(Cnf.szAlp);
            int nIndex = 0;
            if( (nIndex = szToken.indexOf("[E]")) == -1 )     return;
            else
              {
                Token = new char[ExtString.GetLength(szToken) - (nIndex+6)];
                System.arraycopy(Cnf.szAlp, nIndex+3, Token, 0, ExtString.GetLength(szToken) - (nIndex+6));
              }
          }
        else
          {
            // Any other type takes everything before the first "[E]", without the marker: for
            // "[AEN][E]..." Token is "[AEN]".
            szToken = new String(Cnf.szAlp);
            int nIndex = 0;
            if( (nIndex = szToken.indexOf("[E]")) == -1 )     return;
            else
              {
                Token = new char[nIndex];
                System.arraycopy(Cnf.szAlp, 0, Token, 0, nIndex);
              }
          }
        FillListBoxEntries(new String(Token));
      }

    /**
     * Rebuilds the list and m_ListVector from a token string such as "[Kabc][AEN][S[Ready]". Both
     * are cleared first, so a string with no tokens leaves them empty, and an input equal to "[E]"
     * alone is treated the same way. Each '[' starts a token whose type letter follows it: K for
     * keystrokes and '@' codes, S for a wait string, A for attention keys. The first item is
     * selected when at least one '[' was seen.
     */
    void FillListBoxEntries(String szSequence)
      {
        // Scratch buffer for a K token's text plus its terminating '\0'; from here on, text is
        // handled as '\0'-terminated character arrays.
        char	szTemp[] = new char[256];
        String	szLabel = null;
        char	szToken[]=null;
        Sequence_Entry	SequenceEntry=null;
        szToken = szSequence.toCharArray();

        // i walks the input. j becomes the length of the current token's text after its type
        // letter; it stays -1 until the first '[' is found, which is what the final selection test
        // checks.
        int i=0, j=-1;
        boolean bEnd = szSequence.equals("[E]");

        m_ListBox.removeAll();
        m_ListVector.removeAllElements();
        while( i < szToken.length && !bEnd )
          {
            if(szToken[i] == '[')
              {
                // i now points at the type letter. j counts characters from one past the letter up
                // to the next ']': for "[Kabc]" j ends at 3, the length of "abc". The scan needs a
                // closing ']' to be present.
                i++;
                j = 0;
                while( szToken[i+j+1] != ']' )
                  j++;
                // A fresh entry for each token; the K case may replace it several times while it
                // emits entries of its own.
                SequenceEntry = new Sequence_Entry();
                switch( szToken[i+0] )
                  {
                    case 'K':
                      int nStart=0, nSearch=0;
                      char szAdd[] = new char[256];
                      // Copies the j characters after 'K' and terminates them. szStart then walks
                      // through this copy, while szAdd gathers literal text that has not been
                      // emitted yet.
                      System.arraycopy(szToken, i+1, szTemp, 0, j);
                      szTemp[j] = '\0';
                      szAdd[0] = '\0';
                      char szStart[], szSearch[];
                      nStart = 0;
                      szStart = szTemp;

                      // "@@" stands for a literal '@', '@' followed by a letter for a special key
                      while( (szSearch = ExtString.strchr(szStart, '@')) != null )
                        {
                          // The code uses szStart.length - szSearch.length as the number of
                          // literal characters in front of the '@' that strchr found.
                          if( szSearch[1] == '@' )
                            {
                              // An escaped "@@" appends the text before it and one '@' to szAdd,
                              // then shifts szStart past both '@'. Example: "a@@b" leaves szAdd
                              // "a@" and szStart "b", which become the single keystroke "a@b"
                              // after the loop.
                              if( szSearch.length < szStart.length )
                                {
                                  szAdd[ExtString.GetLength(szAdd)+szStart.length-szSearch.length] = '\0';
                                  System.arraycopy(szStart, 0, szAdd, ExtString.GetLength(szAdd), szStart.length-szSearch.length);
                                }
                              // The terminator is written one place further before the '@' goes
                              // into the old end, so szAdd stays '\0'-terminated for the next
                              // GetLength call.
                              szAdd[ExtString.GetLength(szAdd)+1] = '\0';
                              szAdd[ExtString.GetLength(szAdd)] = '@';
                              System.arraycopy(szSearch, 2, szStart, 0, szSearch.length-2);
                            }
                          else
                            {
                              // Before a special code, any text in front of it is emitted as its
                              // own keystroke entry (szAdd followed by that text), so the entries
                              // keep the order of the source. Example: "ab@Xcd" gives a keystroke
                              // "ab", a user-name entry and, after the loop, a keystroke "cd".
                              if( szSearch.length < szStart.length )
                                {
                                  SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_KEY_STROKE;
                                  System.arraycopy(szAdd, 0, SequenceEntry.szKeyStroke, 0, ExtString.GetLength(szAdd));
                                  System.arraycopy(szStart, 0, szAdd, 0, szStart.length-szSearch.length);
                                  szAdd[szStart.length-szSearch.length] = '\0';
                                  System.arraycopy(szAdd, 0, SequenceEntry.szKeyStroke, ExtString.GetLength(SequenceEntry.szKeyStroke), ExtString.GetLength(szAdd));
                                  szAdd[0] = '\0';
                                  szLabel = BuildSequenceEntryLabel(SequenceEntry);
                                  m_ListBox.add(szLabel);
                                  m_ListVector.addElement(SequenceEntry);
                                  SequenceEntry = new Sequence_Entry();
                                }
                              // Emits literal text left in szAdd by earlier "@@" pairs when no
                              // plain text stood directly before this code. Example: in "@@@X" the
                              // first pair leaves szAdd "@", which becomes a keystroke entry
                              // before the user-name entry.
                              if( szAdd[0] != '\0' )
                                {
                                  SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_KEY_STROKE;
                                  System.arraycopy(szAdd, 0, SequenceEntry.szKeyStroke, 0, ExtString.GetLength(szAdd));
                                  szAdd[0] = '\0';
                                  szLabel = BuildSequenceEntryLabel(SequenceEntry);
                                  m_ListBox.add(szLabel);
                                  m_ListVector.addElement(SequenceEntry);
                                  SequenceEntry = new Sequence_Entry();
                                }
                              // The letter after '@' selects the entry type; only W reads the
                              // characters after that letter.
                              if( szSearch[1] == 'X' )
                                SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_USER_NAME;
                              else if( szSearch[1] == 'Y' )
                                SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_PASSWORD;
                              else if( szSearch[1] == 'Z' )
                                SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_NEW_PASSWORD;
                              else if( szSearch[1] == 'L' )
                                SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_CURSOR_LEFT;
                              else if( szSearch[1] == 'R' )
                                SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_CURSOR_RIGHT;
                              else if( szSearch[1] == 'U' )
                                SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_CURSOR_UP;
                              else if( szSearch[1] == 'D' )
                                SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_CURSOR_DOWN;
                              else if( szSearch[1] == 'F' )
                                SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_TAB_FORWARD;
                              else if( szSearch[1] == 'B' )
                                SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_TAB_BACKWARD;
                              else if( szSearch[1] == 'N' )
                                SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_NEW_LINE;
                              else if( szSearch[1] == 'H' )
                                SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_CURSOR_HOME;
                              else if( szSearch[1] == 'I' )
                                SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_RESET;
                              else if( szSearch[1] == 'W' )
                                {
                                  // "@WX" stores WAIT_KBFREE. "@Wnn" stores a wait of exactly two
                                  // decimal digits: "@W05" gives 0*10+5 = 5 and "@W12" gives 12.
                                  // The shift makes szSearch[2..] point just past the whole code,
                                  // so the copy below drops "@WX" or "@Wnn" the same way it drops
                                  // "@X".
                                  if( szSearch[2] == 'X' )
                                    {
                                      SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_WAIT_KBFREE;
                                      System.arraycopy(szSearch, 1, szSearch, 0, szSearch.length-1);
                                    }
                                  else
                                    {
                                      SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_WAIT_TIME;
                                      SequenceEntry.lWaitTime = (szSearch[2] - '0') * 10 + szSearch[3] - '0';
                                      System.arraycopy(szSearch, 2, szSearch, 0, szSearch.length-2);
                                    }
                                }
                              else
                                {
                                  // An unknown code is skipped and dropped.
                                  System.arraycopy(szSearch, 2, szStart, 0, szSearch.length-2);
                                  continue;
                                }
                              // Emits the special entry, starts a new one, and shifts szStart past
                              // the two-character code; for W the earlier shift makes this skip
                              // the whole code.
                              szLabel = BuildSequenceEntryLabel(SequenceEntry);
                              m_ListBox.add(szLabel);
                              m_ListVector.addElement(SequenceEntry);
                              SequenceEntry = new Sequence_Entry();
                              System.arraycopy(szSearch, 2, szStart, 0, szSearch.length-2);
                            }
                        }
                      // The continue goes straight to the next scan step and skips the shared add
                      // after the switch, so no empty keystroke entry is added when the token
                      // ended with a special code.
                      if( szStart[0] == '\0' && szAdd[0] == '\0' )
                        {
                          // nothing left for a keystroke entry
                          SequenceEntry = null;
                          continue;
                        }
                      // The remaining literal text, szAdd followed by the rest of szStart, becomes
                      // the last keystroke entry; the shared code after the switch adds it.
                      SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_KEY_STROKE;
                      System.arraycopy(szAdd, 0, SequenceEntry.szKeyStroke, 0, ExtString.GetLength(szAdd));
                      System.arraycopy(szStart, 0, SequenceEntry.szKeyStroke, ExtString.GetLength(SequenceEntry.szKeyStroke), ExtString.GetLength(szStart));
                      szAdd[0] = '\0';
                      break;
                    case 'S':
                      // Wait-string tokens have the form "[S[text]". j also counts the inner '[',
                      // so the text is the j-1 characters from i+2. Example: "[S[Login]" gives j =
                      // 6 and text "Login".
                      SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_WAIT_STRING;
                      System.arraycopy(szToken, i+2, SequenceEntry.szWaitString, 0, j-1);
                      SequenceEntry.szWaitString[j-1] = '\0';
                      SequenceEntry.lWaitTime = 0;
                      String szTimeout = new String(SequenceEntry.szWaitString);
                      // An optional "^WSTIMEOUT=n" suffix sets a timeout. The suffix is zeroed out
                      // of the wait string, and the 11 characters of the marker are skipped before
                      // n is parsed. Example: "[S[Ready^WSTIMEOUT=30]" gives "Ready" and 30. trim
                      // also strips '\0' characters at the ends, since it removes every char up to
                      // U+0020; a number that still fails to parse leaves lWaitTime at 0.
                      int nTimeoutOffset = szTimeout.indexOf("^WSTIMEOUT=");
                      if (nTimeoutOffset != -1)
                      {
                        for (int nPos = nTimeoutOffset ; nPos < j-1 ; nPos++)
                          SequenceEntry.szWaitString[nPos] = 0;
                        szTimeout=szTimeout.substring(nTimeoutOffset+11);
                        szTimeout=szTimeout.trim();
                        try
                        {
                          SequenceEntry.lWaitTime=Long.parseLong(szTimeout);
                        }
                        catch ( Exception e ) {}
                      }
                      // Moves i past the inner '[' so the outer scan does not take it as the start
                      // of another token. For the other types i stays on the type letter, and the
                      // scan steps through the token text one character at a time.
                      i+=2;
                      break;
                    case 'A':
                      // A tokens carry a two-character code: a first character of 'E' gives Enter,
                      // 'C' gives Clear and 'P' a PA key, and any other first character is read as
                      // a two-digit PF number. For C and E only the first character is checked.
                      switch( szToken[i+1] )
                        {
                          case 'C':
                            SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_CLEAR;
                            break;
                          case 'E':
                            SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_ENTER;
                            break;
                          case 'P':
                            // "AP1" maps to PA1 and "AP" with any other third character to PA2.
                            // GetStringFromEntries writes PA2 back as "[AP2]".
                            if( szToken[i+2] == '1' )
                              SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_PA1;
                            else
                              SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_PA2;
                            break;
                          default:
                            // two-digit PF key number
                            SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_PF;
                            // Example: "[A05]" gives 0*10+5 = 5 and "[A12]" gives 12;
                            // GetStringFromEntries writes numbers below 10 with a leading zero, so
                            // they read back the same way.
                            SequenceEntry.lPFxx = (szToken[i+1]-'0')*10+(szToken[i+2]-'0');
                            break;
                        }
                      break;
                    default:
                      break;
                  }
                // Shared add for each token type. The continue skips the i++ below, so the next
                // step looks at i where the case left it.
                szLabel = BuildSequenceEntryLabel(SequenceEntry);
                m_ListBox.add(szLabel);
                m_ListVector.addElement(SequenceEntry);
                continue;
              }
            i++;
          }
        // Selects the first item once any token was seen; the caller adjusts the buttons
        // afterwards, as LoadList does.
        if(j != -1)
          m_ListBox.select(0);
      }

    /**
     * Swaps the selected entry with the one below it, in both the list and m_ListVector, and keeps
     * it selected at its new place. It needs a selection that is not the last item;
     * AdjustButtonsToListPanel disables the down button for the last item. Calling paint with the
     * list's own Graphics draws the swapped labels at once.
     */
    void MoveEntryDown()
      {
        int nSelectedIndex = m_ListBox.getSelectedIndex();
        if( nSelectedIndex != -1 )
          {
            String sz1 = m_ListBox.getItem(nSelectedIndex);
            String sz2 = m_ListBox.getItem(nSelectedIndex+1);
            Sequence_Entry SequenceEntry1 = (Sequence_Entry) m_ListVector.elementAt(nSelectedIndex);
            Sequence_Entry SequenceEntry2 = (Sequence_Entry) m_ListVector.elementAt(nSelectedIndex+1);
            m_ListBox.replaceItem(sz1, nSelectedIndex+1);
            m_ListBox.replaceItem(sz2, nSelectedIndex);
            m_ListVector.setElementAt(SequenceEntry1, nSelectedIndex+1);
            m_ListVector.setElementAt(SequenceEntry2, nSelectedIndex);
            m_ListBox.select(nSelectedIndex+1);
            AdjustButtonsToListPanel();
            m_ListBox.paint((m_ListBox).getGraphics());
          }
      }

    /**
     * Mirror of MoveEntryDown that swaps the selection with the item above. It needs a selection
     * other than the first item, for which AdjustButtonsToListPanel disables the up button.
     */
    void MoveEntryUp()
      {
        int nSelectedIndex = m_ListBox.getSelectedIndex();
        if( nSelectedIndex != -1 )
          {
            String sz1 = m_ListBox.getItem(nSelectedIndex-1);
            String sz2 = m_ListBox.getItem(nSelectedIndex);
            Sequence_Entry SequenceEntry1 = (Sequence_Entry) m_ListVector.elementAt(nSelectedIndex-1);
            Sequence_Entry SequenceEntry2 = (Sequence_Entry) m_ListVector.elementAt(nSelectedIndex);
            m_ListBox.replaceItem(sz1, nSelectedIndex);
            m_ListBox.replaceItem(sz2, nSelectedIndex-1);
            m_ListVector.setElementAt(SequenceEntry1, nSelectedIndex);
            m_ListVector.setElementAt(SequenceEntry2, nSelectedIndex-1);
            m_ListBox.select(nSelectedIndex-1);
            AdjustButtonsToListPanel();
            m_ListBox.paint((m_ListBox).getGraphics());
          }
      }

    /**
     * Reuses the stored m_UpDownPanel, so the overload that takes a panel must have run at least
     * once before; until then the field is null. Called after each change to the list and on each
     * selection change.
     */
    void AdjustButtonsToListPanel()
      {
        AdjustButtonsToListPanel(m_UpDownPanel);
      }

    /**
     * Stores the panel, then sets the buttons from the item count and the selection. With 0 or 1
     * items, up and down are off, and edit and delete are on only when there is exactly one item.
     * With more items and no selection, all four are off. Otherwise up is off on the first item,
     * down is off on the last, and both are on in between. Example: 3 items with index 2 selected
     * enables up, edit and delete and disables down.
     */
    void AdjustButtonsToListPanel(UpDownPanel UpDownpanel)
      {
        m_UpDownPanel	= UpDownpanel;
        int nListItems	= m_ListBox.getItemCount();
        int nSelectedItem	= m_ListBox.getSelectedIndex();
        if( nListItems <= 1 )
          {
            // Each up/down button gets setEnabled and SetActive with the same value in every
            // branch.
            m_UpDownPanel.m_UpButton.setEnabled(false);
            m_UpDownPanel.m_UpButton.SetActive(false);
            m_UpDownPanel.m_DownButton.setEnabled(false);
            m_UpDownPanel.m_DownButton.SetActive(false);
            if( nListItems == 0 )
              {
                m_DeleteButton.setEnabled(false);
                m_EditButton.setEnabled(false);
              }
            else
              {
                m_DeleteButton.setEnabled(true);
                m_EditButton.setEnabled(true);
              }
          }
        else if( nSelectedItem == -1 )
          {
            m_UpDownPanel.m_UpButton.setEnabled(false);
            m_UpDownPanel.m_UpButton.SetActive(false);
            m_UpDownPanel.m_DownButton.setEnabled(false);
            m_UpDownPanel.m_DownButton.SetActive(false);
            m_DeleteButton.setEnabled(false);
            m_EditButton.setEnabled(false);
          }
        else if( nSelectedItem == 0 )
          {
            m_UpDownPanel.m_UpButton.setEnabled(false);
            m_UpDownPanel.m_UpButton.SetActive(false);
            m_UpDownPanel.m_DownButton.setEnabled(true);
            m_UpDownPanel.m_DownButton.SetActive(true);
            m_DeleteButton.setEnabled(true);
            m_EditButton.setEnabled(true);
          }
        else if( nSelectedItem == nListItems-1 )
          {
            m_UpDownPanel.m_UpButton.setEnabled(true);
            m_UpDownPanel.m_UpButton.SetActive(true);
            m_UpDownPanel.m_DownButton.setEnabled(false);
            m_UpDownPanel.m_DownButton.SetActive(false);
            m_DeleteButton.setEnabled(true);
            m_EditButton.setEnabled(true);
          }
        else
          {
            m_UpDownPanel.m_UpButton.setEnabled(true);
            m_UpDownPanel.m_UpButton.SetActive(true);
            m_UpDownPanel.m_DownButton.setEnabled(true);
            m_UpDownPanel.m_DownButton.SetActive(true);
            m_DeleteButton.setEnabled(true);
            m_EditButton.setEnabled(true);
          }
        // Repaints both arrow buttons after their state has been set in whichever branch ran.
        m_UpDownPanel.m_UpButton.repaint();
        m_UpDownPanel.m_DownButton.repaint();
      }

    /**
     * Builds the display text for one entry: a localized caption padded to column 30, then the
     * entry's value. Keystroke and wait-string values are cut at the length ExtString.GetLength
     * reports. User-name, password and key-type entries show a bracketed localized name, PF
     * entries show their number such as "[5]", and WAIT_KBFREE shows its caption alone. Types not
     * listed here leave the result null.
     */
    String BuildSequenceEntryLabel(Sequence_Entry SequenceEntry)
      {
        String szReturn = null;
        int nTabPos = 30;
        if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_KEY_STROKE )
          {
            szReturn  = Lng.LoadString(1101);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn += new String(SequenceEntry.szKeyStroke,0,ExtString.GetLength(SequenceEntry.szKeyStroke));
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_WAIT_STRING )
          {
            szReturn = Lng.LoadString(1102);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn += new String(SequenceEntry.szWaitString,0,ExtString.GetLength(SequenceEntry.szWaitString));
            // A nonzero timeout follows the wait string as " (caption: n abbr.)". The abbreviation
            // is the first three characters of localized string 732 plus a dot, so that string
            // needs at least three characters.
            if (SequenceEntry.lWaitTime != 0)
              {
                szReturn += " (";
                szReturn += Lng.LoadString(731);
                szReturn += ": ";
                szReturn += SequenceEntry.lWaitTime;
                String szSeconds=Lng.LoadString(732);
                szSeconds=szSeconds.substring(0,3)+".";
                szReturn += " "+szSeconds;
                szReturn += ")";
              }
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_WAIT_TIME )
          {
            szReturn  = Lng.LoadString(1103);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn += Long.toString(SequenceEntry.lWaitTime);
            szReturn += Lng.LoadString(1104);
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_WAIT_KBFREE )
          {
            szReturn  = Lng.LoadString(1123);
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_USER_NAME )
          {
            szReturn  = Lng.LoadString(1101);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1105) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_PASSWORD )
          {
            szReturn  = Lng.LoadString(1101);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1106) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_NEW_PASSWORD )
          {
            szReturn  = Lng.LoadString(1101);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1107) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_CURSOR_LEFT )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1109) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_CURSOR_RIGHT )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1110) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_CURSOR_UP )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1111) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_CURSOR_DOWN )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1112) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_TAB_FORWARD )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1113) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_TAB_BACKWARD )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1114) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_NEW_LINE )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1115) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_CURSOR_HOME )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1116) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_ENTER )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1117) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_CLEAR )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1118) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_RESET )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1119) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_PA1 )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1120) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_PA2 )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  "[" + Lng.LoadString(1121) + "]";
          }
        else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_PF )
          {
            szReturn  = Lng.LoadString(1108);
            szReturn = AddSpacesTillLength(szReturn, nTabPos);
            szReturn +=  Lng.LoadString(1122);
            szReturn += "["+Long.toString(SequenceEntry.lPFxx)+"]";
          }
        return szReturn;
      }

    /**
     * Appends spaces until the string is nLength characters long. A longer string comes back
     * unchanged, so an overlong caption pushes the value column to the right.
     */
    String AddSpacesTillLength(String szString, int nLength)
      {
        while( szString.length() < nLength )
          szString += " ";
        return szString;
      }

    /**
     * Writes the edited list back into Cnf.szAlp. Type 0 replaces everything up to and including
     * the first "[E]" with the new string, which ends with its own "[E]". Type 1 keeps everything
     * up to and including the first "[E]" and replaces the rest. Any other type writes szAlp back
     * unchanged. The result goes into a new array of the old length, so longer text is cut off and
     * shorter text is followed by '\0' characters.
     */
    void SaveEntriesToConfig()
      {
        String newAlp = "";
        int nTypeOfDialog			= m_Config.m_HostPanel.m_TelnetPanel.m_nTypeOfDialog;
        CNF5	Cnf					= m_Config.m_Cnf;
        newAlp						= GetStringFromEntries();
        String szAlp				= new String(Cnf.szAlp);
        int nIndex					= szAlp.indexOf("[E]");
        if( nTypeOfDialog == 0 )
          szAlp						= newAlp + szAlp.substring(nIndex+3);
        else if( nTypeOfDialog == 1 )
          szAlp						= szAlp.substring(0, nIndex+3) + newAlp;
        Cnf.szAlp					= new char[Cnf.szAlp.length];
        szAlp.getChars(0, Math.min(szAlp.length(), Cnf.szAlp.length), Cnf.szAlp, 0);
      }

    /**
     * Encodes m_ListVector in the token syntax FillListBoxEntries reads, one token per entry in
     * list order, and always ends with "[E]". Examples: PF 7 gives "[A07]", a wait of 5 gives
     * "[K@W05]", and wait string "Ready" with timeout 30 gives "[S[Ready^WSTIMEOUT=30]". An empty
     * list yields just "[E]". The loop bound comes from the list box, relying on both holding the
     * same number of items.
     */
    String GetStringFromEntries()
      {
        String newAlp = "";
        int nEntries = m_ListBox.getItemCount();
        for( int nEntry = 0; nEntry < nEntries; nEntry++ )
          {
            Sequence_Entry SequenceEntry = (Sequence_Entry) m_ListVector.elementAt(nEntry);
            if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_ENTER )
              {
                newAlp += "[AEN]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_CLEAR )
              {
                newAlp += "[ACF]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_PA1 )
              {
                newAlp += "[AP1]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_PA2 )
              {
                newAlp += "[AP2]";
              }
            else if (SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_PF)
              {
                newAlp+= "[A";
                newAlp+= (SequenceEntry.lPFxx < 10) ? "0" : "";
                newAlp+= SequenceEntry.lPFxx;
                newAlp+= "]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_WAIT_STRING )
              {
                String szWait = new String(SequenceEntry.szWaitString, 0, ExtString.GetLength(SequenceEntry.szWaitString));
                if (SequenceEntry.lWaitTime == 0)
                  {
                    newAlp += "[S[" + szWait + "]";
                  }
                else
                  {
                    newAlp += "[S[" + szWait + "^WSTIMEOUT=" + SequenceEntry.lWaitTime + "]";
                  }
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_KEY_STROKE )
              {
                String szKeyStroke = new String(SequenceEntry.szKeyStroke, 0, ExtString.GetLength(SequenceEntry.szKeyStroke));
                int nIndex;
                String szNewKeyStroke = "";
                // escape every '@' as "@@"
                while( (nIndex = szKeyStroke.indexOf("@")) != -1 )
                  {
                    // Example: "a@b@" becomes "a@@b@@" and is stored as "[Ka@@b@@]"; the parser
                    // turns each "@@" back into one '@', so the keystroke text survives the round
                    // trip.
                    if( nIndex > 0 )
                      szNewKeyStroke = szNewKeyStroke + szKeyStroke.substring(0, nIndex) + "@@";
                    else
                      szNewKeyStroke = szNewKeyStroke + "@@";
                    szKeyStroke = szKeyStroke.substring(nIndex+1);
                  }
                szNewKeyStroke = szNewKeyStroke + szKeyStroke;
                newAlp += "[K" + szNewKeyStroke + "]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_USER_NAME )
              {
                newAlp += "[K@X]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_PASSWORD )
              {
                newAlp += "[K@Y]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_NEW_PASSWORD )
              {
                newAlp += "[K@Z]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_CURSOR_LEFT )
              {
                newAlp += "[K@L]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_CURSOR_RIGHT )
              {
                newAlp += "[K@R]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_CURSOR_UP )
              {
                newAlp += "[K@U]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_CURSOR_DOWN )
              {
                newAlp += "[K@D]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_TAB_FORWARD )
              {
                newAlp += "[K@F]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_TAB_BACKWARD )
              {
                newAlp += "[K@B]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_NEW_LINE )
              {
                newAlp += "[K@N]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_CURSOR_HOME )
              {
                newAlp += "[K@H]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_RESET )
              {
                newAlp += "[K@I]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_WAIT_TIME )
              {
                newAlp += "[K@W" + (SequenceEntry.lWaitTime < 10 ? "0" : "") + SequenceEntry.lWaitTime + "]";
              }
            else if( SequenceEntry.eType == Sequence_Entry.ENTRYTYPE_WAIT_KBFREE )
              {
                newAlp += "[K@WX]";
              }
          }
        newAlp += "[E]";

        return newAlp;
      }

    /**
     * Opens an EditCommandDialog for a new entry. If m_SequenceEntry holds an entry once the
     * constructor returns, the entry is inserted after the selected item in both the list and
     * m_ListVector and then selected. With no selection nIndex is -1, so the entry goes to the top
     * at index 0.
     */
    void AddEntry()
      {
        int nIndex				= m_ListBox.getSelectedIndex();
        EditCommandDialog EC	= new EditCommandDialog(m_Config, null);
        if( EC.m_SequenceEntry != null )
          {
            String szEntry = BuildSequenceEntryLabel(EC.m_SequenceEntry);
            m_ListBox.add(szEntry, nIndex+1);
            try
              {
                m_ListVector.insertElementAt(EC.m_SequenceEntry, nIndex+1);
              }
            catch ( ArrayIndexOutOfBoundsException e )
              {
                m_ListVector.ensureCapacity(nIndex+1);
                m_ListVector.insertElementAt(EC.m_SequenceEntry, nIndex+1);
              }
            m_ListBox.select(nIndex+1);
            AdjustButtonsToListPanel();
          }
      }

    /**
     * Works like AddEntry but inserts before the selected item; with no selection it uses index 0,
     * the top of the list.
     */
    void InsertEntry()
      {
        int nIndex = m_ListBox.getSelectedIndex();
        if( nIndex == -1 ) nIndex = 0;
        EditCommandDialog EC	= new EditCommandDialog(m_Config, null);
        if( EC.m_SequenceEntry != null )
          {
            String szEntry = BuildSequenceEntryLabel(EC.m_SequenceEntry);
            m_ListBox.add(szEntry, nIndex);
            try
              {
                m_ListVector.insertElementAt(EC.m_SequenceEntry, nIndex);
              }
            catch ( ArrayIndexOutOfBoundsException e )
              {
                m_ListVector.ensureCapacity(nIndex);
                m_ListVector.insertElementAt(EC.m_SequenceEntry, nIndex);
              }
            m_ListBox.select(nIndex);
            AdjustButtonsToListPanel();
          }
      }

    /**
     * Opens the dialog on the selected entry and, when it returns one, replaces the label and the
     * vector element at the same index. It needs a selected item, since the entry is fetched by
     * the selected index; double clicks also arrive here.
     */
    void EditEntry()
      {
        int nIndex = m_ListBox.getSelectedIndex();
        Sequence_Entry SequenceEntry = (Sequence_Entry) m_ListVector.elementAt(nIndex);
        EditCommandDialog EC = new EditCommandDialog(m_Config, SequenceEntry);
        if( EC.m_SequenceEntry != null )
          {
            String szEntry = BuildSequenceEntryLabel(EC.m_SequenceEntry);
            m_ListBox.replaceItem(szEntry, nIndex);
            try
              {
                m_ListVector.setElementAt(EC.m_SequenceEntry, nIndex);
              }
            catch ( ArrayIndexOutOfBoundsException e )
              {
                m_ListVector.ensureCapacity(nIndex);
                m_ListVector.setElementAt(EC.m_SequenceEntry, nIndex);
              }
            m_ListBox.select(nIndex);
            AdjustButtonsToListPanel();
          }
      }

    /**
     * Removes the selected item from both the list and m_ListVector, then selects the item that
     * moved into its place or, when the last one was removed, the new last item. Example: with 3
     * items, deleting index 2 leaves 2 items and selects index 1, while deleting index 0 selects
     * the new index 0. It needs a selected item.
     */
    void DeleteEntry()
      {
        int nIndex = m_ListBox.getSelectedIndex();
        m_ListBox.remove(nIndex);
        m_ListVector.removeElementAt(nIndex);
        if( nIndex >= m_ListBox.getItemCount() )
          m_ListBox.select(m_ListBox.getItemCount() - 1);
        else
          m_ListBox.select(nIndex);
        AdjustButtonsToListPanel();
      }

    /**
     * Asks for a file and writes the encoded list, ending in "[E]", as bytes in the platform's
     * default charset. Cancelling leaves getFile null and nothing is written; open and write
     * errors show a localized message.
     */
    void SaveList()
      {
        FileDialog FD = new FileDialog(m_SequenceDialog.m_Config, Lng.LoadString(1138), FileDialog.SAVE);
        FD.show();
        String szFile = FD.getFile();
        String szDir = FD.getDirectory();
        if( szFile != null && szDir != null )
          try
            {
              File file = new File(szDir + szFile);
              // An existing file is deleted first because opening it with "rw" does not shorten
              // it; otherwise a shorter list would leave the old file's tail after the new text.
              if( file.exists() )
                file.delete();
              RandomAccessFile RAF = new RandomAccessFile(file, "rw");
              String szAlp = GetStringFromEntries();
              byte bArray[] = szAlp.getBytes();
              RAF.write(bArray);
              RAF.close();
            }
          catch ( FileNotFoundException e )
            {
              m_Config.ShowMessage(Lng.LoadString(1138), Lng.LoadString(1139));
            }
          catch ( IOException e )
            {
              m_Config.ShowMessage(Lng.LoadString(1138), Lng.LoadString(1139));
            }
      }

    /**
     * Asks for a file and rebuilds the list from it. A file containing "SEQUENCE=" is cut to the
     * text after that marker, up to and including the first "[E]" after it. A trailing "[E]" is
     * then removed before parsing, so "x SEQUENCE=[AEN][E]more" becomes "[AEN]", and a file
     * written by SaveList loads the same way. Cancelling does nothing, and errors while opening or
     * reading are ignored, leaving the list unchanged.
     */
    void LoadList()
      {
        FileDialog FD = new FileDialog(m_SequenceDialog.m_Config, Lng.LoadString(1137), FileDialog.LOAD);
        FD.show();
        String szFile = FD.getFile();
        String szDir = FD.getDirectory();
        if( szFile != null && szDir != null )
          try
            {
              File file = new File(szDir + szFile);
              RandomAccessFile RAF = new RandomAccessFile(file, "r");
              // An array sized to the file length receives one read call, and the bytes are
              // decoded with the platform's default charset.
              byte bArray[]		= new byte[(int) RAF.length()];
              RAF.read(bArray);
              String szAlp	= new String(bArray);
              int nSequence		= szAlp.indexOf("SEQUENCE=");
              if( nSequence != -1 )
                {
                  szAlp = szAlp.substring(nSequence+9);
                  int nEnd		= szAlp.indexOf("[E]");
                  if( nEnd != -1 )
                    {
                      szAlp		= szAlp.substring(0, nEnd+3);
                    }
                }
              // Strips the closing marker so the text has the same form FillListBox passes,
              // without a final "[E]".
              if( szAlp.endsWith("[E]") )
                szAlp		= szAlp.substring(0, szAlp.length() - 3);
              FillListBoxEntries(szAlp);
              AdjustButtonsToListPanel();
              RAF.close();
            }
          catch ( FileNotFoundException e )
            {
            }
          catch ( IOException e )
            {
            }
      }

    /**
     * Empty bodies required by MouseListener; only clicks are handled, in mouseClicked.
     */
    public void mouseEntered(MouseEvent e)
      {
      }

    public void mouseExited(MouseEvent e)
      {
      }

    public void mousePressed(MouseEvent e)
      {
      }

    public void mouseReleased(MouseEvent e)
      {
      }

    /**
     * A click count above 1 opens EditEntry for the selected item; single clicks are left to the
     * list's own selection handling, which leads to itemStateChanged.
     */
    public void mouseClicked(MouseEvent e)
      {
        boolean bDoubleClicked = e.getClickCount() > 1;
        if( bDoubleClicked )
          {
            EditEntry();
          }
      }

    /**
     * Dispatches on the fixed action commands set in the constructor, so the localized button
     * captions never affect which handler runs.
     */
    public void actionPerformed(ActionEvent e)
      {
        if( e.getActionCommand().equals("Insert") )
          {
            InsertEntry();
          }
        else if( e.getActionCommand().equals("Add") )
          {
            AddEntry();
          }
        else if( e.getActionCommand().equals("Edit") )
          {
            EditEntry();
          }
        else if( e.getActionCommand().equals("Delete") )
          {
            DeleteEntry();
          }
        else if( e.getActionCommand().equals("Load") )
          {
            LoadList();
          }
        else if( e.getActionCommand().equals("Save") )
          {
            SaveList();
          }
      }

    /**
     * Each selection change updates which buttons are enabled.
     */
    public void itemStateChanged(ItemEvent e)
      {
        AdjustButtonsToListPanel();
      }
  }
