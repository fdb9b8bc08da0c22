package GalleLix;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
ReiterPanel draws the row of reiters of a MultiPanel and lets the user
select or scroll them.
*/

public class ReiterPanel extends Panel implements ComponentListener, MouseListener {
    static final int REITER_HEIGHT = 20;            // height in pixel from the reiter panel
    static final int REITER_DISTANCE = 14;          // distance in pixel between the reiter name to the dividing line in between
    MultiPanel m_MultiPanel;                        // reference to the multipanel
    int m_nReiters;                                 // number of reiters used for this panel
    int m_nSelectedReiter;                          // current selected reiter
    /**
     * Only reiters from this index onward are drawn and can be clicked.
     */
    int m_nStartReiter;                             // first index for a reiter to be displayed on the screen. Shownot displayed reiters must be accessed with a scroll action
    /**
     * Index of the first reiter that no longer fits, or the last index when all fit. Clicks are
     * tested from m_nStartReiter up to and including this index.
     */
    int m_nBreaker;                                 // last index for the reiter
    String m_strReiters[];                          // array of strings with the reiter names
    Rectangle m_rcReiters[];                        // array of rectangles with the active areas of the reiter
    Font m_Font;                                    // font object for this panel
    FontMetrics m_FontMetrics;                      // FontMetrics of the font used
    boolean m_bDrawScrollArrows;                    // flag to draw the scroll arrows
    Rectangle m_rcArrows[];                         // active rectancle for scrolls arrows
    Image m_OffScreen;
    Graphics m_OffScreen_Graphics;
    boolean m_bPaintAllowed;

        
    //
    // Implementation
    //
    
    public ReiterPanel( MultiPanel Multipanel, int nReiters ) {
        super();

        // save handles
            
        m_MultiPanel = Multipanel;
            
        // create reeiter panel
            
        m_nReiters = nReiters;
        m_strReiters = new String[ m_nReiters ];
        m_rcReiters = new Rectangle[ m_nReiters ];
        m_nBreaker = m_nReiters - 1;
        m_bDrawScrollArrows = false;
        // Both elements stay null until paint draws the arrows. OnLButtonDown reads them only when
        // m_bDrawScrollArrows is set, and the same paint that sets the flag also fills them.
        m_rcArrows = new Rectangle[ 2 ];
            
        // Every slot starts with an empty string and an empty rectangle, so paint can measure and
        // hit testing can run before SetReiterText is called.
        for ( int i = 0; i < m_nReiters; i++ ) {
            m_strReiters[ i ] = "";
            m_rcReiters[ i ] = new Rectangle();
            }
                
        m_Font = null;
        m_FontMetrics = null;
                
        // do additional initialization
                
        setBackground( m_MultiPanel.m_BackColor );
        addMouseListener( this );
        addComponentListener( this );
        }

/**
getPreferredSize()

*/

    public Dimension getPreferredSize() {
        // The height is fixed at REITER_HEIGHT; the width of 100 is stretched by the parent's
        // horizontal fill.
        return new Dimension( 100, REITER_HEIGHT );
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

    void SetReiterText( int nReiter, String strReiter ) {
        // nReiter must be below the count passed to the constructor.
        m_strReiters[ nReiter ] = strReiter;
        }

    /**
     * Selecting from code does not call the Notify hooks; only a mouse click does.
     */
    void SetSelectedReiter( int nReiter ) {
        m_nSelectedReiter = nReiter;
        repaint();
        m_MultiPanel.ShowContentPanel( m_nSelectedReiter );
        }

    int GetSelectedReiter() {
        return m_nSelectedReiter;
        }

    void SetFont( Font font ) {
        m_Font = font;
        }

/**
CreateNewOffScreen() creates the off-screen image in the current size.
*/

    void CreateNewOffScreen() {
        int nWidth = getSize().width;
        int nHeight = getSize().height;
            
        // A zero width or height keeps the previous image. createImage returns null while the
        // panel is not displayable, and then the previous Graphics is kept.
        if ( nWidth != 0 && nHeight != 0 ) {
            m_OffScreen = createImage( nWidth, nHeight );
            }
        if ( m_OffScreen != null ) {
            m_OffScreen_Graphics = m_OffScreen.getGraphics();
            }
        }
    
/**
reactOnResize(), if something has changed,
@param None
*/
	
    void ReactOnResize() {
        // A new image in the new size is needed, otherwise update would copy the image of the old
        // size.
        CreateNewOffScreen();
        repaint();
        }
	
//
// Implementation of the ComponentListener
//

/**
componentMoved(ComponentEvent e) is required by ComponentListener.
@param e			- reference to the ComponentEvent
*/
	
    public void componentMoved( ComponentEvent e ) {
        }
	
/**
componentHidden(ComponentEvent e) is required by ComponentListener.
@param e			- reference to the ComponentEvent
*/
	
    public void componentHidden( ComponentEvent e ) {
        }
    
/**
componentResized(ComponentEvent e) rebuilds the off-screen image.
@param e			- reference to the ComponentEvent
*/
	
    public void componentResized( ComponentEvent e ) {
        ReactOnResize();
        }

/**
componentShown(ComponentEvent e) repaints the panel.
@param e			- reference to the ComponentEvent
*/

    public void componentShown( ComponentEvent e ) {
        repaint();
        }

/**
OnLButtonDown(MouseEvent) scrolls the reiters when an arrow was clicked,
otherwise selects the clicked reiter
@param e			- Reference to the MouseEvent
 */
	
    void OnLButtonDown( MouseEvent e ) {
        Point pt = e.getPoint();
        int i;
            
        // Check if we have to scroll left or right
            
        if ( m_bDrawScrollArrows ) {
            if ( m_rcArrows[ 0 ].contains( pt ) ) {
                ScrollLeft();
                return;
                }
            else if ( m_rcArrows[ 1 ].contains( pt ) ) {
                ScrollRight();
                return;
                }
            }
                
        // Check if we select a new reiter
                
        for ( i = m_nStartReiter; i <= m_nBreaker; i++ ) {
            if ( m_rcReiters[ i ].contains( pt ) ) {
                // Clicking the reiter that is already selected does nothing.
                if ( m_nSelectedReiter != i ) {
                    m_nSelectedReiter = i;
                    repaint();
                    // The order is: announce the change, show the content, then report it.
                    m_MultiPanel.NotifyPanelWillChange( m_nSelectedReiter );
                    m_MultiPanel.ShowContentPanel( m_nSelectedReiter );
                    m_MultiPanel.NotifyPanelChange( m_nSelectedReiter );
                    break;
                    }
                }
            }
        }

    void ScrollLeft() {
        if ( m_nStartReiter > 0 ) {
            m_nStartReiter--;
            repaint();
            }
        }

    void ScrollRight() {
        // Scrolling stops when the last reiter is the first one shown.
        if ( m_nStartReiter < m_nReiters - 1 ) {
            m_nStartReiter++;
            repaint();
            }
        }

//	
// implementation of MouseListener
//

/**
mouseReleased(MouseEvent e) is required by MouseListener.
@param e	- reference to the MouseEvent
*/
	
    public void mouseReleased( MouseEvent e ) {
        }

/**
mouseClicked(MouseEvent e) is required by MouseListener.
@param e	- reference to the MouseEvent
*/
		
    public void mouseClicked( MouseEvent e ) {
        }
	
/**
mouseEntered(MouseEvent e) is required by MouseListener.
@param e	- reference to the MouseEvent
*/
	
    public void mouseEntered( MouseEvent e ) {
        }

/**
mouseExited(MouseEvent e) is required by MouseListener.
@param e	- reference to the MouseEvent
*/
	
    public void mouseExited( MouseEvent e ) {
        }

/**
mousePressed(MouseEvent e) is required by MouseListener.
Passes the click on to OnLButtonDown.
@param e	- reference to the MouseEvent
*/
	
    public void mousePressed( MouseEvent e ) {
        // The selection reacts on press, not on the completed click.
        OnLButtonDown( e );
        }    

/**
update(Graphics) paints into the off-screen image and copies
the image to the screen.
*/
		
    public void update( Graphics g ) {
        if ( m_OffScreen_Graphics == null ) {
            CreateNewOffScreen();
            }
            
        // The flag is true only during this call. paint therefore draws only into the off-screen
        // image, and a direct paint from AWT is sent back here.
        m_bPaintAllowed = true;
        paint( m_OffScreen_Graphics );
        m_bPaintAllowed = false;
        g.drawImage( m_OffScreen, 0, 0, this );
        }

/**
paint(Graphics) draws the reiters and, if needed, the scroll arrows
@param g			- graphics context
*/

    public void paint( Graphics g ) {
        int i;
            
        // Any paint call outside update goes through update, so the screen only ever receives the
        // finished image.
        if ( !m_bPaintAllowed ) {
            update( g );
            return;
        }
            
        // cerate font

        if ( m_Font == null ) {
            m_Font = new Font( "Dialog", Font.PLAIN, 11 );
            }
                
        g.setFont( m_Font );
        if ( m_FontMetrics == null ) {
            m_FontMetrics = g.getFontMetrics( m_Font );
            }
                
        // check whether the scroll arrows have to be displayed
                
        int nSum = 0;
        // Starting at 2 leaves room for the selected reiter, which is widened 2 px to the left and
        // so can reach x = 0.
        int nWidthSum = 2;
        // -1 means no reiter overflows, so the last-tag clipping below never applies.
        int nBreaker = -1;
        Dimension Dim = getSize();
                
        m_bDrawScrollArrows = false;
        m_nBreaker = m_nReiters - 1;
                
        for ( i = m_nStartReiter; i < m_nReiters; i++ ) {
            // Each reiter is its text width plus REITER_DISTANCE wide. For example, with a width
            // of 200 and texts of 60, 70 and 80 px, the sums are 74, 158 and 252. 252 > 196, so
            // index 2 is the breaker.
            nSum += m_FontMetrics.stringWidth( m_strReiters[ i ] ) + REITER_DISTANCE;
            if ( nSum > Dim.width  - 4 ) {
                m_bDrawScrollArrows = true;
                m_nBreaker = i;
                nBreaker = i;
                break;
                }
            }
                
        // Once scrolled, the arrows stay visible even when the rest fits, so the user can scroll
        // back.
        if ( m_nStartReiter != 0 ) {
            m_bDrawScrollArrows = true;
            }
                
        // erase the background
                
        g.setColor( m_MultiPanel.m_BackColor );
        g.fillRect( 0, 0, Dim.width, Dim.height );
                
        // loop through all reiters
                
        for ( i = m_nStartReiter; i < m_nReiters; i++ ) {
           int nWidth = m_FontMetrics.stringWidth( m_strReiters[ i ] ) + REITER_DISTANCE;
            
           m_rcReiters[ i ].x = nWidthSum;
           m_rcReiters[ i ].y = 2;
           // One pixel less than the step leaves the column for the right edge line drawn at x +
           // width.
           m_rcReiters[ i ].width = nWidth - 1;
           m_rcReiters[ i ].height = REITER_HEIGHT - 2; 
            
           // The selected reiter grows by 2 px to the left, right and top, so it stands above its
           // neighbours and covers their adjoining edges.
           if ( i == m_nSelectedReiter ) {
                m_rcReiters[ i ].x -= 2;
                m_rcReiters[ i ].y -= 2;
                m_rcReiters[ i ].width += 4;
                m_rcReiters[ i ].height += 2;
                }
                        
             // do draw the last tag
                        
             if ( m_bDrawScrollArrows && i == nBreaker ) {
                if ( m_rcReiters[ i ].x + m_rcReiters[ i ].width > Dim.width ) {
                    m_rcReiters[ i ].width -= m_rcReiters[ i ].x + m_rcReiters[ i ].width - Dim.width;
                    }
                m_rcReiters[ i ].width -= 35;
                }
                
            g.setColor( SystemColor.controlText );
            // The text starts 7 px in, which is half of REITER_DISTANCE.
            g.drawString( m_strReiters[ i ], m_rcReiters[ i ].x + 7, m_rcReiters[ i ].y + 13 );
                
          
            g.setColor( SystemColor.controlLtHighlight );
            // The reiter right of the selected one has no left edge because the widened selected
            // reiter covers it. It keeps its edge when it is the first one shown.
            if ( i != m_nSelectedReiter + 1 || ( i == m_nSelectedReiter + 1 && i == m_nStartReiter ) ) {
                g.drawLine( m_rcReiters[ i ].x, m_rcReiters[ i ].height, m_rcReiters[ i ].x, m_rcReiters[ i ].y + 2 ); 
                g.drawLine( m_rcReiters[ i ].x + 1, m_rcReiters[ i ].y + 1, m_rcReiters[ i ].x + 1, m_rcReiters[ i ].y + 1 );
                }
                        
            g.drawLine( m_rcReiters[ i ].x + 2, m_rcReiters[ i ].y, m_rcReiters[ i ].x + m_rcReiters[ i ].width - 2, m_rcReiters[ i ].y ); 
                        
            // The reiter left of the selected one has no right edge, for the same reason.
            if ( i != m_nSelectedReiter - 1 ) {
                g.setColor( SystemColor.controlShadow );
                g.drawLine( m_rcReiters[ i ].x + m_rcReiters[ i ].width - 1, m_rcReiters[ i ].height, m_rcReiters[ i ].x + m_rcReiters[ i ].width - 1, m_rcReiters[ i ].y + 2 );	
                
                g.setColor( SystemColor.controlDkShadow );
                g.drawLine( m_rcReiters[ i ].x + m_rcReiters[ i ].width - 1, m_rcReiters[ i ].y + 1, m_rcReiters[ i ].x + m_rcReiters[ i ].width - 1, m_rcReiters[ i ].y + 1 );   
                 
                g.drawLine( m_rcReiters[ i ].x + m_rcReiters[ i ].width, m_rcReiters[ i ].height, m_rcReiters[ i ].x + m_rcReiters[ i ].width, m_rcReiters[ i ].y + 2 ); 
                }
                 
            nWidthSum += nWidth;
            }
                
        g.setColor( SystemColor.controlLtHighlight );
        // When the selected reiter is visible, the base line has a gap below it, so it looks
        // joined to the content. When it is scrolled out of view, the line runs unbroken.
        if ( m_nStartReiter <= m_nSelectedReiter ) { 
            g.drawLine( 0, m_rcReiters[ m_nSelectedReiter ].height - 1, m_rcReiters[ m_nSelectedReiter ].x, m_rcReiters[ m_nSelectedReiter ].height - 1 );
            g.drawLine( m_rcReiters[ m_nSelectedReiter ].x + m_rcReiters[ m_nSelectedReiter ].width + 1, m_rcReiters[ m_nSelectedReiter ].height - 1, Dim.width - 2, m_rcReiters[ m_nSelectedReiter].height - 1 );
            }
        else {
            g.drawLine( 0, m_rcReiters[ m_nSelectedReiter ].height - 1, Dim.width - 2, m_rcReiters[ m_nSelectedReiter ].height - 1 );
            }
                
        g.setColor( SystemColor.controlDkShadow );
        g.drawLine( Dim.width - 1, m_rcReiters[ m_nSelectedReiter ].height - 1, Dim.width - 1, m_rcReiters[ m_nSelectedReiter ].height - 1 );
        
        // Draw the arrows

        if ( m_bDrawScrollArrows ) {
            int nPointXOne[] = new int[ 3 ];
            int nPointYOne[] = new int[ 3 ];  
            int nPointXTwo[] = new int[ 3 ];
            int nPointYTwo[] = new int[ 3 ];
                        
            g.setColor( m_MultiPanel.m_BackColor );
            // The background fill erases any reiter that runs into the arrow area before the
            // buttons are drawn.
            g.fillRect( Dim.width - 36, 0, Dim.width - 1, REITER_HEIGHT );
                        
            g.setColor( SystemColor.controlLtHighlight );
            g.drawLine( Dim.width - 36, 19, Dim.width - 1, 19 ); // outer border (top out)
            g.drawLine( Dim.width - 35, 2, Dim.width - 35, 15 );
            g.drawLine( Dim.width - 35, 2, Dim.width - 21, 2 );
            g.drawLine( Dim.width - 17, 2, Dim.width - 17, 15 );
            g.drawLine( Dim.width - 17, 2, Dim.width - 3, 2 );
            g.setColor( SystemColor.controlShadow );
            g.drawLine( Dim.width - 35, 16, Dim.width - 20, 16 ); // inner border (top on
            g.drawLine( Dim.width - 20, 16, Dim.width - 20, 2 );            // buttons (up)
            g.drawLine( Dim.width - 17, 16, Dim.width - 2, 16 );            // buttons (up)
            g.drawLine( Dim.width - 2, 2, Dim.width - 2, 16 );
            g.setColor( SystemColor.controlDkShadow );
            g.drawLine( Dim.width - 36, 17, Dim.width - 1, 17 );            // lower border (bottom out)
            g.drawLine( Dim.width - 1, 17, Dim.width - 1, 1 );
            g.drawLine( Dim.width - 19, 17, Dim.width - 19, 1 );            // middle border 
                        
            // The left triangle points left with its tip at width - 29; the right one points right
            // with its tip at width - 7. Both span y 5 to 13.
            nPointXOne[ 0 ] = Dim.width - 25;
            nPointYOne[ 0 ] = REITER_HEIGHT - 7;
            nPointXOne[ 1 ] = Dim.width - 25;
            nPointYOne[ 1 ] = REITER_HEIGHT - 15;
            nPointXOne[ 2 ] = Dim.width - 29;
            nPointYOne[ 2 ] = REITER_HEIGHT - 11;
                        
            g.fillPolygon( nPointXOne, nPointYOne, 3 );
                        
            nPointXTwo[ 0 ] = Dim.width - 11;
            nPointYTwo[ 0 ] = REITER_HEIGHT - 7;
            nPointXTwo[ 1 ] = Dim.width - 11;
            nPointYTwo[ 1 ] = REITER_HEIGHT - 15;
            nPointXTwo[ 2 ] = Dim.width - 7;
            nPointYTwo[ 2 ] = REITER_HEIGHT - 11;
                        
            g.fillPolygon( nPointXTwo, nPointYTwo, 3 );
                        
            // The hit areas are rebuilt from the current width on every paint, so they follow
            // resizes and match the drawn buttons.
            m_rcArrows[ 0 ] = new Rectangle( Dim.width - 35, 2, 15, 14 );
            m_rcArrows[ 1 ] = new Rectangle( Dim.width - 17, 2, 15, 14 );
            }    
        }    
    }
