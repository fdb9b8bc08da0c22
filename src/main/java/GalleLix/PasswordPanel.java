package GalleLix;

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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
PasswordPanel presents a field for the password which
has to be entered by the user to receive access to the
TCA Administration.
 
@see Panel
*/

class PasswordPanel extends Panel implements KeyListener, TextListener {
    /**
     * Language class, taken from the logon dialog.
     */
    Lng m_Lng;                                  // language class
    Group m_Group;                              // group to display the textfield
    TextField m_TextField;                      // textfield for the password
    AdminLogonDialog m_LoginDialog;             // reference to the AdminLogon dialog
    Checkbox m_CheckBox;                        // checkbox to active administrators password
    GridBagLayout m_Gridbag;
    Color m_BackColor;                          // default background color
    Font m_Font;                                // default font
    String m_szStoredPassword;                  // valid password for the user
 
/**
Constructor
@param LoginDialog 	- reference to the AdminLogonDialog
*/

    public PasswordPanel( AdminLogonDialog LoginDialog ) {
            
        //  Initialize
            
        m_LoginDialog = LoginDialog;
        m_Lng = m_LoginDialog.m_Lng;
            
        // OnCreate the panel
            
        m_Gridbag = new GridBagLayout();
        setLayout( m_Gridbag );
            
        GridBagConstraints c = new GridBagConstraints();
        if ( System.getProperty( "os.name" ).startsWith( "Win" ) ) {
            m_BackColor = SystemColor.controlHighlight;
            } 
        else {
            m_BackColor = SystemColor.window;
            }
                
        setBackground( m_BackColor );
        m_Font = new Font( "Dialog", Font.PLAIN, 11 );
        setFont( m_Font );
            
        // display a group to narrow up the editfield
            
        m_TextField = new TextField( 50 );
        // The echo character hides the typed password.
        m_TextField.setEchoChar( '*' );
            
        m_Group = new Group( 250, 55, Lng.LoadString( 701 ), 1, 1 );
        m_Group.InsertTextField( m_TextField );
            
        c.anchor = GridBagConstraints.NORTH;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0; 
        c.weighty = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        // RELATIVE puts the group in the next to last row, above the checkbox, which takes the
        // remaining row.
        c.gridheight = GridBagConstraints.RELATIVE;
        c.insets = new Insets( 10, 10, 10, 10 );
        m_Gridbag.setConstraints( m_Group, c );      
        add( m_Group );
            
        // display a checkbox to overwrite the use of administrative password
            
        m_CheckBox = new Checkbox( Lng.LoadString( 705 ) );
        c.anchor = GridBagConstraints.NORTH;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0; 
        c.weighty = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.insets = new Insets( 20, 10, 10, 10 );
        m_Gridbag.setConstraints( m_CheckBox, c );      
        add( m_CheckBox );
            
        // activate listener

        m_TextField.addKeyListener( this );
        m_TextField.addTextListener( this );
        // The checkbox gets the key listener too, so Enter and Escape also work while it has the
        // focus.
        m_CheckBox.addKeyListener( this );
            
        // The stored password is lowercased here and the typed text is lowercased in
        // textValueChanged, so the comparison ignores case.
        m_szStoredPassword = new String( m_LoginDialog.m_Config.m_Cnf.szAdminPassword ).toLowerCase();
        // textValueChanged compares against this cut string with equals, so only text of exactly
        // this length can match.
        m_szStoredPassword = m_szStoredPassword.substring( 0, ExtString.GetLength( m_szStoredPassword ) );
            
        // activate/deactivate checkbox
            
        if ( m_LoginDialog.m_Config.m_Cnf.bUseAdminLogon ) {
            m_CheckBox.setState( true );
            } 
        else {
            m_CheckBox.setState( false );
            }
                
        // Without admin rights the checkbox starts disabled; textValueChanged enables it once the
        // typed password matches.
        if ( m_LoginDialog.m_bAdminRights ) {
            m_CheckBox.setEnabled( true );
            }
        else {
            m_CheckBox.setEnabled( false );
            }                                    
              
        setVisible( true );
        doLayout();
        repaint();
        }    
        
/**
getPreferredSize()
*/

    public Dimension getPreferredSize() {
        // A fixed 100 x 100 is returned as preferred, minimum and maximum size.
        return new Dimension( 100, 100 );
        }

/**
getMinimumSize() returns the preferred size.
*/
	
    public Dimension getMinimumSize() {
        return getPreferredSize();
        }

/**
getMaximumSize()
*/	

    public Dimension getMaximumSize() {
        return getPreferredSize();
        }

/**
keyTyped(KeyEvent e) is not used.
@param e			- reference to the KeyEvent
*/

    public void keyTyped( KeyEvent e ) {
        }

/**
keyReleased(KeyEvent e) is not used.
@param e			- reference to the KeyEvent
*/

    public void keyReleased( KeyEvent e ) {
        }

/**
keyPressed(KeyEvent e) confirms the dialog on Enter when the new password
is valid and cancels it on Escape.
@param e			- reference to the KeyEvent
*/

    public void keyPressed( KeyEvent e ) {
        if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
            // Enter is ignored while the dialog reports the new password as invalid.
            if ( m_LoginDialog.m_bNewPassWordIsValid ) {
                m_LoginDialog.OkPressed();
                }
            }
        else if ( e.getKeyCode() == KeyEvent.VK_ESCAPE ) {
            m_LoginDialog.CancelPressed();
            }
        }

    /**
     * Runs on every edit. It keeps the field at 20 characters and enables the change-password
     * fields only while the text matches the stored password.
     */
    public void textValueChanged( TextEvent e ) {
        int nLength = 20;
            
        // Nothing is done while the dialog is closing.
        if ( m_LoginDialog.m_bCloseInProgress ) {
            return;
            }
            
        // ensure that the password field gets at most 20 characters
            
        TextField Textfield = m_LoginDialog.m_PasswordPanel.m_TextField;
            
        String szText = Textfield.getText();
        // Text longer than 20 characters is cut to its first 20. If setText raises another text
        // event, that pass finds at most 20 characters and does not cut again.
        if ( szText != null && szText.length() > nLength ) {
            szText = szText.substring( 0, nLength );
            Textfield.setText( szText );
                
            // After setText the caret is put back at the end of the cut text.
            Textfield.setCaretPosition( nLength );
            }
                
        // enable and disable the admin token
            
        String szPassword = Textfield.getText();
        // For example "Secret" typed against the stored "secret" gives true.
        boolean bSet = szPassword.toLowerCase().equals( m_szStoredPassword );
        // Both new-password fields follow the match on every edit, so changing a matching text
        // disables them again.
        m_LoginDialog.m_ChangePasswordPanel.m_TextFieldNewPassword.setEditable( bSet );
        m_LoginDialog.m_ChangePasswordPanel.m_TextFieldNewPassword.setEnabled( bSet );
        m_LoginDialog.m_ChangePasswordPanel.m_TextFieldConfirmPassword.setEditable( bSet );
        m_LoginDialog.m_ChangePasswordPanel.m_TextFieldConfirmPassword.setEnabled( bSet );
            
        // The checkbox stays enabled with admin rights and is otherwise enabled only while the
        // password matches.
        m_CheckBox.setEnabled( m_LoginDialog.m_bAdminRights  || bSet );  // if we have already admin rights, we can switch to personal control 
        }

/**
paint(Graphics) sets the default font
@param g			- graphics context
*/

    public void paint( Graphics g ) {
            
        // set default font for this group
            
        g.setFont( m_Font );
        }
    }
