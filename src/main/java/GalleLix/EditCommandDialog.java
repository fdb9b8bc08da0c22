/*
 * Shows a modal AWT dialog that lets the user pick one sequence command type with a radio button
 * and enter its parameters, then turns the choice into a new Sequence_Entry. The constructor
 * builds two panels and an OK/Cancel row. It copies a given entry into the controls with
 * FillDialog, and ReactOnItemChange enables only the text fields that the selected type uses. The
 * constructor then blocks in setVisible until OK, Cancel, Enter, Escape or the window close button
 * disposes the dialog. When it returns, m_SequenceEntry holds the entry built by
 * GetResultFromDialog, or null if the dialog was cancelled.
 */
package GalleLix;

import TcaJdbc.Lng;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Modal dialog to create or edit a single sequence command.
 */
class EditCommandDialog    extends Dialog
                           implements ItemListener,
                                      KeyListener,
                                      WindowListener,
                                      ActionListener
{
    // pointer to main configuration object
    protected Config m_Config = null;

    // the size of the dialog window
    protected Dimension m_BestSize = new Dimension( 350, 400 );

    // pointer to current language object
    protected Lng m_Lng;

    // initialization flag
    boolean m_bInitialized = false;

    // distinguishes blank dialog from modify dialog
    boolean m_bEditDialog = false;

    // panels holding all controls
    EditLeftPanel m_LeftPanel;
    EditRightPanel m_RightPanel;

    // the radio buttons
    CheckboxGroup m_CheckBoxGroup;

    // the two buttons
    Button  m_OKButton;
    Button  m_CancelButton;
 
    // all event listener   
    ActionListener m_OnButtonPressed;
    /**
     * These three listener fields, like m_KeyListener, are set to the dialog itself in the
     * constructor, so every event the dialog registers for comes back to the methods at the end of
     * this class.
     */
    ItemListener   m_OnItem;
    KeyListener    m_KeyListener;

    // save layout design
    Color m_BackColor;
    Font m_Font;
    GridBagLayout m_Gridbag;

    // the result sequence entry
    Sequence_Entry m_SequenceEntry;

    // incoming sequence entry 
    Sequence_Entry m_GivenSequenceEntry;

    /**
     * Constructor sets up a modal dialog for editing a sequence command.
     *
     * @param Config is pointer to global config object
     * @param SequenceEntry is the entry to edit, or null for a new one
     */
    EditCommandDialog( Config Config, Sequence_Entry SequenceEntry )
    {
        // The true flag makes the dialog modal with the config object as owner, so Config has to
        // be a type that Dialog accepts as an owner.
        super( Config, true );

        m_Config = Config;
        m_Lng   = m_Config.m_Lng;
        m_GivenSequenceEntry = SequenceEntry;
        
        // On Windows the background is the control-highlight system color, and on other platforms
        // it is the window color; the panels and buttons inherit it unless they set their own.
        if( System.getProperty("os.name").startsWith("Win") )
        {
            m_BackColor = SystemColor.controlHighlight;
        }
        else
        {
            m_BackColor = SystemColor.window;
        }
        setBackground( m_BackColor );

        m_Font = new Font("Dialog", Font.PLAIN, 11);
        setFont( m_Font );

        setTitle( Lng.LoadString(1136) );
        setSize( m_BestSize );
        setResizable( false );

        // The window is centred on the preferred size, which is always m_BestSize; for example, a
        // 1024x768 screen gives (1024-350)/2 = 337 and (768-400)/2 = 184.
        Toolkit   DTK = Toolkit.getDefaultToolkit();
        Dimension ScreenDim = DTK.getScreenSize();
        Dimension DialogDim  = getPreferredSize();
        setLocation((ScreenDim.width-DialogDim.width)/2,
                       (ScreenDim.height-DialogDim.height)/2);

        m_Gridbag = new GridBagLayout( );
        setLayout(m_Gridbag);

        // One constraints object is reused for all four components, so any field not reassigned
        // before a later setConstraints call carries over, such as the 5-pixel insets and weightx
        // of 1.0.
        GridBagConstraints c = new GridBagConstraints( );

        // The radio group must exist before FillDialog and ReactOnItemChange run, because both
        // read or set its selected checkbox.
        m_CheckBoxGroup = new CheckboxGroup( );

        m_KeyListener    = this;
        m_OnItem         = this;
        m_OnButtonPressed= this;

        m_LeftPanel = new EditLeftPanel( Config, this );
        c.anchor  = GridBagConstraints.NORTH;
        c.fill    = GridBagConstraints.BOTH;  
        c.weightx = 1.0;
        c.weighty = 1.0;
        // RELATIVE width puts the left panel next to last in its row, and RELATIVE height puts the
        // panel row above a last row that the buttons fill below.
        c.gridwidth =  GridBagConstraints.RELATIVE;
        c.gridheight =  GridBagConstraints.RELATIVE;
        c.insets = new Insets(5,5,5,5);
        m_Gridbag.setConstraints( m_LeftPanel, c ); 
        add( m_LeftPanel );

        m_RightPanel = new EditRightPanel( Config, this );
        // REMAINDER ends the row, so the right panel sits beside the left one with the same
        // weights and fill.
        c.gridwidth =  GridBagConstraints.REMAINDER;
        m_Gridbag.setConstraints( m_RightPanel, c ); 
        add( m_RightPanel );

        // Escape and Enter are handled in keyPressed, which is registered on the dialog, both
        // panels and both buttons so the keys work wherever one of these has focus.
        addKeyListener( m_KeyListener );
        addWindowListener( this );

        m_OKButton     = new Button( Lng.LoadString(4) );
        m_CancelButton = new Button( Lng.LoadString(5) );

        // actionPerformed dispatches on these exact command strings, so the strings here and there
        // must stay identical.
        m_OKButton.setActionCommand("OK");
        m_CancelButton.setActionCommand("Cancel");

        m_OKButton.addActionListener( m_OnButtonPressed );
        m_CancelButton.addActionListener( m_OnButtonPressed );

        m_LeftPanel.addKeyListener( m_KeyListener );
        m_RightPanel.addKeyListener( m_KeyListener );

        m_OKButton.addKeyListener( m_KeyListener );
        m_CancelButton.addKeyListener( m_KeyListener );

        // In the button row, fill is NONE so the buttons keep their natural size, and weighty is
        // 0.0 so all extra height goes to the panel row above.
        c.anchor  = GridBagConstraints.SOUTH;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridwidth =  GridBagConstraints.RELATIVE;
        c.gridheight =  GridBagConstraints.REMAINDER;
        m_Gridbag.setConstraints( m_OKButton, c ); 
        add( m_OKButton );
        c.gridwidth = GridBagConstraints.REMAINDER;
        m_Gridbag.setConstraints( m_CancelButton, c ); 
        add( m_CancelButton );

        // FillDialog must run before ReactOnItemChange because the latter enables fields from the
        // selected radio button; setting the selection from code raises no item event, so the
        // explicit call is needed.
        FillDialog( SequenceEntry );
        ReactOnItemChange( );

        // pack sizes the window to getPreferredSize, which is fixed at m_BestSize, so the 350x400
        // size and the centred location set earlier are kept.
        doLayout();
        pack();
        repaint();
        // For a modal dialog this call does not return until dispose is called in
        // TerminateEditCommandDialog, so the constructor only finishes after the user has
        // confirmed or cancelled.
        setVisible(true);
    }
    /**
     * Just calls preferred size
     * 
     * @return a minimum size for the dialog
     */
    public Dimension getMinimumSize()
    {
        // Minimum, maximum and preferred size all return the same m_BestSize, so layout managers
        // treat the dialog as fixed at 350x400.
        return getPreferredSize();
    }
    /**
     * Just calls preferred size
     * 
     * @return a maximum size for the dialog
     */
    public Dimension getMaximumSize()
    {
        return getPreferredSize();
    }
    /**
     * Just returns the pre defined best size
     * 
     * @return a best size for the dialog
     */
    public Dimension getPreferredSize()
    {
        return m_BestSize;
    }
    /**
     * The OK button was pressed. Get result data from dialog.
     */
    void OkPressed( )
    {
        // The result is read from the controls before dispose, while the fields still hold the
        // user's input.
        GetResultFromDialog( ); 
        TerminateEditCommandDialog( );
    }
    /**
     * The Cancel button was pressed. Discards the result.
     */
    void CancelPressed( )
    {
        // A null result marks the dialog as cancelled; Escape and the window close button take
        // this same path.
        m_SequenceEntry = null;
        TerminateEditCommandDialog( );
    }
    /**
     * Terminate dialog.
     */
    void TerminateEditCommandDialog( )
    {
        // dispose ends the modal setVisible call in the constructor, so control returns to whoever
        // created the dialog.
        this.dispose( );
    }
    /**
     * Edit fields enable/disable
     */
    void ReactOnItemChange( )
    {
        // All five parameter fields are first disabled and made read-only, so only the ones that
        // belong to the current selection are turned back on below.
        m_LeftPanel.m_TextFieldKey.setEditable( false );
        m_LeftPanel.m_TextFieldKey.setEnabled( false );
        m_LeftPanel.m_TextFieldWaitFor.setEditable( false );
        m_LeftPanel.m_TextFieldWaitFor.setEnabled( false );
        m_LeftPanel.m_TextFieldTimeout.setEditable( false );
        m_LeftPanel.m_TextFieldTimeout.setEnabled( false );
        m_LeftPanel.m_TextFieldWait.setEditable( false );
        m_LeftPanel.m_TextFieldWait.setEnabled( false );

        m_RightPanel.m_TextFieldPFxx.setEditable( false );
        m_RightPanel.m_TextFieldPFxx.setEnabled( false );

        // The group has no selection when FillDialog got an entry type it does not map, and in
        // that case every field stays disabled.
        Checkbox CheckBox = m_CheckBoxGroup.getSelectedCheckbox();
        if( CheckBox != null )
        {    
            String szName = CheckBox.getName();
            // The match is on the checkbox's component name, not its label, so names other than
            // Key, WaitFor, Wait and PFxx (for example the user or cursor types) leave all fields
            // disabled.
            if( szName.equals("Key") )
            {
                m_LeftPanel.m_TextFieldKey.setEditable( true );
                m_LeftPanel.m_TextFieldKey.setEnabled( true );
                m_LeftPanel.m_TextFieldKey.requestFocus( );
            }
            else if( szName.equals("WaitFor") )
            {
                // A wait-for-string command has two parameters, the text and its timeout, so both
                // fields are enabled while focus goes to the text.
                m_LeftPanel.m_TextFieldWaitFor.setEditable( true );
                m_LeftPanel.m_TextFieldWaitFor.setEnabled( true );
                m_LeftPanel.m_TextFieldTimeout.setEditable( true );
                m_LeftPanel.m_TextFieldTimeout.setEnabled( true );
                m_LeftPanel.m_TextFieldWaitFor.requestFocus( );
            }
            else if( szName.equals("Wait") )
            {
                m_LeftPanel.m_TextFieldWait.setEditable( true );
                m_LeftPanel.m_TextFieldWait.setEnabled( true );
                m_LeftPanel.m_TextFieldWait.requestFocus( );
            }
            else if( szName.equals("PFxx") )
            {
                m_RightPanel.m_TextFieldPFxx.setEditable( true );
                m_RightPanel.m_TextFieldPFxx.setEnabled( true );
                m_RightPanel.m_TextFieldPFxx.requestFocus( );
            }
        }
    }
    /**
     * Fill the dialog.
     */
    void FillDialog( Sequence_Entry SequenceEntry )
    {
        Checkbox SelectedCheckBox = null;
        // With no entry given, the dialog opens as a new key-stroke command with an empty key
        // field.
        if( SequenceEntry != null )
        {
            switch( SequenceEntry.eType )
            {
                case Sequence_Entry.ENTRYTYPE_KEY_STROKE:
                    SelectedCheckBox = m_LeftPanel.m_CheckBoxKey;
                    // The text shown is the leading part of the entry's char array, with the
                    // length taken from ExtString.GetLength rather than from the array size.
                    m_LeftPanel.m_TextFieldKey.setText(
                        new String(
                            SequenceEntry.szKeyStroke, 0,
                            ExtString.GetLength( SequenceEntry.szKeyStroke )
                        )
                    );
                    break;
                case Sequence_Entry.ENTRYTYPE_WAIT_STRING:
                    SelectedCheckBox = m_LeftPanel.m_CheckBoxWaitFor;
                    m_LeftPanel.m_TextFieldWaitFor.setText(
                        new String(
                            SequenceEntry.szWaitString, 0,
                            ExtString.GetLength( SequenceEntry.szWaitString )
                        )
                    );
                    // The timeout is shown as a plain decimal, for example 30 becomes "30".
                    m_LeftPanel.m_TextFieldTimeout.setText(
                        Long.toString( SequenceEntry.lWaitTime )
                    );
                    break;
                case Sequence_Entry.ENTRYTYPE_WAIT_TIME:
                    SelectedCheckBox = m_LeftPanel.m_CheckBoxWait;
                    m_LeftPanel.m_TextFieldWait.setText(
                        Long.toString( SequenceEntry.lWaitTime )
                    );
                    break;
                case Sequence_Entry.ENTRYTYPE_USER_NAME:
                    // User, password, new password, the cursor and tab keys, new line, home,
                    // Enter, clear, reset, PA1, PA2 and keyboard-free wait carry no parameter, so
                    // only the radio button is set for them.
                    SelectedCheckBox = m_LeftPanel.m_CheckBoxUser;
                    break;
                case Sequence_Entry.ENTRYTYPE_PASSWORD:
                    SelectedCheckBox = m_LeftPanel.m_CheckBoxPwd;
                    break;
                case Sequence_Entry.ENTRYTYPE_NEW_PASSWORD:
                    SelectedCheckBox = m_LeftPanel.m_CheckBoxNewPwd;
                    break;
                case Sequence_Entry.ENTRYTYPE_CURSOR_LEFT:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxCursorLeft;
                    break;
                case Sequence_Entry.ENTRYTYPE_CURSOR_RIGHT:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxCursorRight;
                    break;
                case Sequence_Entry.ENTRYTYPE_CURSOR_UP:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxCursorUp;
                    break;
                case Sequence_Entry.ENTRYTYPE_CURSOR_DOWN:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxCursorDown;
                    break;
                case Sequence_Entry.ENTRYTYPE_TAB_FORWARD:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxTabFwd;
                    break;
                case Sequence_Entry.ENTRYTYPE_TAB_BACKWARD:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxTabBwd;
                    break;
                case Sequence_Entry.ENTRYTYPE_NEW_LINE:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxNewLine;
                    break;
                case Sequence_Entry.ENTRYTYPE_CURSOR_HOME:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxCursorHome;
                    break;
                case Sequence_Entry.ENTRYTYPE_ENTER:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxEnter;
                    break;
                case Sequence_Entry.ENTRYTYPE_CLEAR:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxClear;
                    break;
                case Sequence_Entry.ENTRYTYPE_RESET:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxReset;
                    break;
                case Sequence_Entry.ENTRYTYPE_PA1:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxPA1;
                    break;
                case Sequence_Entry.ENTRYTYPE_PA2:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxPA2;
                    break;
                case Sequence_Entry.ENTRYTYPE_PF:
                    SelectedCheckBox = m_RightPanel.m_CheckBoxPFxx;
                    // The PF key number is shown as a decimal, for example 12 becomes "12".
                    m_RightPanel.m_TextFieldPFxx.setText(  
                        Long.toString( SequenceEntry.lPFxx )
                    );
                    break;
                case Sequence_Entry.ENTRYTYPE_WAIT_KBFREE:
                    SelectedCheckBox = m_LeftPanel.m_CheckBoxWaitKbFree;
                    break;
                // For an unknown type SelectedCheckBox stays null, and passing null to
                // setSelectedCheckbox clears every radio button in the group.
                default: ;
            }
        }
        else
        {
            SelectedCheckBox = m_LeftPanel.m_CheckBoxKey;
        }
        // and now really set checkbox
        m_CheckBoxGroup.setSelectedCheckbox( SelectedCheckBox );
    }
    /**
     * Get Result Data from Dialog.
     */
    void GetResultFromDialog( )
    {
        // The checkbox picked here decides which branch below builds the entry, and each branch
        // compares it with the panel checkboxes using equals.
        Checkbox SelectedCheckBox = m_CheckBoxGroup.getSelectedCheckbox( );

        // A new entry is built on every call, so no value from the entry given to the constructor
        // carries over into the result.
        m_SequenceEntry = new Sequence_Entry();
        String szKey;

        if( SelectedCheckBox.equals( m_LeftPanel.m_CheckBoxKey ) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_KEY_STROKE;
            szKey = m_LeftPanel.m_TextFieldKey.getText( );
            // Copies the typed characters into the start of the entry's keystroke array, with the
            // count taken from ExtString.GetLength of the text.
            szKey.getChars( 0, ExtString.GetLength( szKey ), 
                             m_SequenceEntry.szKeyStroke,0);
        }
        else if( SelectedCheckBox.equals( m_LeftPanel.m_CheckBoxWaitFor ) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_WAIT_STRING;
            String szWaitFor = m_LeftPanel.m_TextFieldWaitFor.getText( );
            szWaitFor.getChars( 
                0, ExtString.GetLength(szWaitFor), 
                m_SequenceEntry.szWaitString, 0
            );
            // A timeout that does not parse, including empty text, becomes 0; unlike the wait
            // time, it is not clamped to a range.
            String szTimeout = m_LeftPanel.m_TextFieldTimeout.getText();
            try
            {
                m_SequenceEntry.lWaitTime = Long.parseLong( szTimeout );
            }
            catch( Exception e )
            {
                m_SequenceEntry.lWaitTime = 0;
            }
        }
        else if( SelectedCheckBox.equals( m_LeftPanel.m_CheckBoxWait ) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_WAIT_TIME;
            String szWait = m_LeftPanel.m_TextFieldWait.getText( );
            try
            {
                // Long.parseLong does not trim spaces, so " 5" fails to parse just as "abc" does,
                // and both fall back to 1.
                m_SequenceEntry.lWaitTime = Long.parseLong( szWait );
            }
            catch( java.lang.NumberFormatException e )
            {
                m_SequenceEntry.lWaitTime = 1;
            }
            // The wait time is clamped to 1..99: "0" or "-4" gives 1, "150" gives 99, and "20"
            // stays 20.
            if( m_SequenceEntry.lWaitTime < 1 )
            {
                m_SequenceEntry.lWaitTime = 1;
            }
            if( m_SequenceEntry.lWaitTime > 99 )
            {
                m_SequenceEntry.lWaitTime = 99;
            }
        }
        else if( SelectedCheckBox.equals(m_LeftPanel.m_CheckBoxWaitKbFree) )
        {
            // Types without parameters only set eType and leave the entry's other fields at
            // whatever the new Sequence_Entry holds.
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_WAIT_KBFREE;
        }
        else if( SelectedCheckBox.equals(m_LeftPanel.m_CheckBoxUser) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_USER_NAME;
        }
        else if( SelectedCheckBox.equals(m_LeftPanel.m_CheckBoxPwd))
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_PASSWORD;
        }
        else if( SelectedCheckBox.equals(m_LeftPanel.m_CheckBoxNewPwd) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_NEW_PASSWORD;
        }
        else if( SelectedCheckBox.equals(m_RightPanel.m_CheckBoxCursorLeft) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_CURSOR_LEFT;
        }
        else if( SelectedCheckBox.equals(m_RightPanel.m_CheckBoxCursorRight))
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_CURSOR_RIGHT;
        }
        else if( SelectedCheckBox.equals(m_RightPanel.m_CheckBoxCursorUp))
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_CURSOR_UP;
        }
        else if( SelectedCheckBox.equals(m_RightPanel.m_CheckBoxCursorDown))
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_CURSOR_DOWN;
        }
        else if( SelectedCheckBox.equals( m_RightPanel.m_CheckBoxTabFwd) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_TAB_FORWARD;
        }
        else if( SelectedCheckBox.equals( m_RightPanel.m_CheckBoxTabBwd) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_TAB_BACKWARD;
        }
        else if( SelectedCheckBox.equals( m_RightPanel.m_CheckBoxNewLine))
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_NEW_LINE;
        }
        else if( SelectedCheckBox.equals(m_RightPanel.m_CheckBoxCursorHome))
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_CURSOR_HOME;
        }
        else if( SelectedCheckBox.equals( m_RightPanel.m_CheckBoxEnter) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_ENTER;
        }
        else if( SelectedCheckBox.equals( m_RightPanel.m_CheckBoxClear) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_CLEAR;
        }
        else if( SelectedCheckBox.equals( m_RightPanel.m_CheckBoxReset) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_RESET;
        }
        else if( SelectedCheckBox.equals( m_RightPanel.m_CheckBoxPA1) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_PA1;
        }
        else if( SelectedCheckBox.equals( m_RightPanel.m_CheckBoxPA2) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_PA2;
        }
        else if( SelectedCheckBox.equals( m_RightPanel.m_CheckBoxPFxx) )
        {
            m_SequenceEntry.eType = Sequence_Entry.ENTRYTYPE_PF;
            String szPFxx = m_RightPanel.m_TextFieldPFxx.getText( );
            try
            {
                // The PF key number is parsed the same way as the wait time; text that fails to
                // parse falls back to 1.
                m_SequenceEntry.lPFxx = Long.parseLong( szPFxx );
            }
            catch( java.lang.NumberFormatException e )
            {
                m_SequenceEntry.lPFxx = 1;
            }
            // The PF key number is clamped to 1..24, so "0" gives 1, "30" gives 24, and "12" stays
            // 12.
            if( m_SequenceEntry.lPFxx < 1 )
            {
                m_SequenceEntry.lPFxx = 1;
            }
            if( m_SequenceEntry.lPFxx > 24 )
            {
                m_SequenceEntry.lPFxx = 24;
            }
        }
    }
    /**
     * The paint method 
     *
     * @param g is the graphics environment
     */
    public void paint( Graphics g )
    {
        // The flag makes this run only on the first paint, once the dialog is on screen, so the
        // focus request goes to a displayed component; later repaints do nothing here.
        if( !m_bInitialized )
        {
            m_bInitialized = true;
            if( m_GivenSequenceEntry == null )
            {
                m_LeftPanel.m_TextFieldKey.requestFocus( );
            }
            else
            {
                // Focus goes to the first text field of a type that has parameters, and otherwise
                // to the radio button of the given type, so the user starts at the control that
                // matches the entry being edited.
                switch( m_GivenSequenceEntry.eType )
                {
                    case Sequence_Entry.ENTRYTYPE_KEY_STROKE:
                        m_LeftPanel.m_TextFieldKey.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_WAIT_STRING:
                        m_LeftPanel.m_TextFieldWaitFor.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_WAIT_TIME:
                        m_LeftPanel.m_TextFieldWait.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_USER_NAME:
                        // For types without parameters the radio button itself gets focus, since
                        // their fields are all disabled.
                        m_LeftPanel.m_CheckBoxUser.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_PASSWORD:
                        m_LeftPanel.m_CheckBoxPwd.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_NEW_PASSWORD:
                        m_LeftPanel.m_CheckBoxNewPwd.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_CURSOR_LEFT:
                        m_RightPanel.m_CheckBoxCursorLeft.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_CURSOR_RIGHT:
                        m_RightPanel.m_CheckBoxCursorRight.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_CURSOR_UP:
                        m_RightPanel.m_CheckBoxCursorUp.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_CURSOR_DOWN:
                        m_RightPanel.m_CheckBoxCursorDown.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_TAB_FORWARD:
                        m_RightPanel.m_CheckBoxTabFwd.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_TAB_BACKWARD:
                        m_RightPanel.m_CheckBoxTabBwd.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_NEW_LINE:
                        m_RightPanel.m_CheckBoxNewLine.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_CURSOR_HOME:
                        m_RightPanel.m_CheckBoxCursorHome.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_ENTER:
                        m_RightPanel.m_CheckBoxEnter.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_CLEAR:
                        m_RightPanel.m_CheckBoxClear.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_RESET:
                        m_RightPanel.m_CheckBoxReset.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_PA1:
                        m_RightPanel.m_CheckBoxPA1.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_PA2:
                        m_RightPanel.m_CheckBoxPA2.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_PF:
                        m_RightPanel.m_TextFieldPFxx.requestFocus( );
                        break;
                    case Sequence_Entry.ENTRYTYPE_WAIT_KBFREE:
                        m_LeftPanel.m_CheckBoxWaitKbFree.requestFocus( );
                        break;
                    default: ;
                }
            }
        }
    }
    /**
     * Key listener when a key is typed.
     *
     * @param e is event data
     */
    public void keyTyped(KeyEvent e)
    {
    }
    /**
     * Key listener when a key is released.
     *
     * @param e is event data
     */
    public void keyReleased(KeyEvent e)
    {
    }
    /**
     * Key listener when a key is pressed.
     *
     * @param e is event data
     */
    public void keyPressed(KeyEvent e)
    {
        // Escape cancels with a null result, the same as pressing the Cancel button.
        if( e.getKeyCode() == KeyEvent.VK_ESCAPE )
        {
            CancelPressed( );
        }
        // Enter confirms with the current control values, the same as pressing the OK button; the
        // two key codes differ, so at most one branch runs per key press.
        if( e.getKeyCode() == KeyEvent.VK_ENTER )
        {
            OkPressed( );
        }
    }
    /**
     * Window listener void method
     *
     * @param e is event data
     */
    public void windowActivated(WindowEvent e)
    {
    }
    /**
     * Window listener void method
     *
     * @param e is event data
     */
    public void windowDeactivated(WindowEvent e)
    {
    }
    /**
     * Window listener void method
     *
     * @param e is event data
     */
    public void windowClosed(WindowEvent e)
    {
    }
    /**
     * Window listener void method
     *
     * @param e is event data
     */
    public void windowDeiconified(WindowEvent e)
    {
    }
    /**
     * Window listener void method
     *
     * @param e is event data
     */
    public void windowIconified(WindowEvent e)
    {
    }
    /** 
     * Window listener void method
     *
     * @param e is event data
     */
    public void windowOpened(WindowEvent e)
    {
    }
    /**
     * Window listener close event, acts like Cancel.
     *
     * @param e is event data
     */
    public void windowClosing(WindowEvent e)
    {
        // Closing the window from its title bar discards the input, just as Cancel does.
        CancelPressed( );
    }
    /**
     * OK or Cancel button pressed.
     */
    public void actionPerformed(ActionEvent e)
    {
        // The command strings were set on the two buttons in the constructor; any other action
        // command is ignored.
        if(e.getActionCommand().equals("OK"))
        {
            OkPressed( );
        }
        else if(e.getActionCommand().equals("Cancel"))
        {
            CancelPressed( );
        }
    }
    /**
     * Item changed, checkbox selected.
     */
    public void itemStateChanged( ItemEvent e )
    {
        // Each change of the selected radio button enables the matching fields again and moves
        // focus into them.
        ReactOnItemChange( );
    }
}
