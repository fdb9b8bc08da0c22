package GalleLix;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;

/**
MultiPanel is a panel with a reiter selection and a space for a
context panel.
 
@see Panel
*/

public class MultiPanel extends Panel {
   int m_nPanels;                               // Number of panels to be displayed.
   int m_nWidth;                                // fixed Width for the panel
   double m_dFactor;                            // Percent value for the relation from the size.width from the parent depends to the local required width
   ReiterPanel m_ReiterPanel;
   ContentPanel m_ContentPanel;
   Color m_BackColor;                           // default background color
   Font m_Font;                                 // default font for the panel
   GridBagLayout m_Gridbag;

   public MultiPanel( int nPanels ) {
      super();
      
      // create a layout
      
      m_nPanels = nPanels;                      // save the number of panels to be displayed
      m_Gridbag = new GridBagLayout();
      setLayout( m_Gridbag );
      GridBagConstraints c = new GridBagConstraints();
      // Windows gets the control highlight colour as background, other systems the window colour;
      // ReiterPanel reads m_BackColor for its own background and erase fills, so it must be set
      // before that panel is created.
      if ( System.getProperty( "os.name" ).startsWith( "Win" ) ) {
         m_BackColor = SystemColor.controlHighlight;
      } else {
         m_BackColor = SystemColor.window;
      }
      setBackground( m_BackColor );
      
      // create a reiter panel
      
      m_ReiterPanel = new ReiterPanel( this, m_nPanels );
      c.anchor = GridBagConstraints.NORTH;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1.0; 
      c.gridwidth = GridBagConstraints.REMAINDER;
      // RELATIVE puts the reiter row next to last, so the content panel added with REMAINDER takes
      // the last row below it.
      c.gridheight = GridBagConstraints.RELATIVE;
      // No bottom inset here and no top inset on the content panel, so the reiter row sits
      // directly on the content.
      c.insets = new Insets( 5, 5, 0, 5 );
      m_Gridbag.setConstraints( m_ReiterPanel, c );      

     // create a content panel

      m_ContentPanel = new ContentPanel( this, m_nPanels );
      c.fill = GridBagConstraints.BOTH;
      c.weightx = 1.0;
      // Only the content panel has vertical weight, so all extra height goes to it and the reiter
      // row keeps its preferred height.
      c.weighty = 1.0;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.gridheight = GridBagConstraints.REMAINDER;
      c.insets = new Insets( 0, 5, 5, 5 );
      m_Gridbag.setConstraints( m_ContentPanel, c );      

      // add panels

      add( m_ReiterPanel );                    
      add( m_ContentPanel );

      // do a layout to display the panel
      
      m_Gridbag.layoutContainer( this );
      }

   void SetReiterText( int nReiter, String strReiter ) {
      m_ReiterPanel.SetReiterText( nReiter, strReiter );
      }

   void SetSelectedReiter( int nReiter ) {
      m_ReiterPanel.SetSelectedReiter( nReiter );
      }

   int GetSelectedReiter() {
      return m_ReiterPanel.GetSelectedReiter();
      }

   void SetContentPanel( int nPanel, Panel panel ) {
      m_ContentPanel.SetContentPanel( nPanel, panel );
      }

   void ShowContentPanel( int nPanel ) {

      // display the panel

      if ( nPanel == GetSelectedReiter() ) {
         m_ContentPanel.ShowContentPanel( nPanel );

      }

      // modify the panel

      Panel ActualPanel = m_ContentPanel.GetActualPanel();
      // GetActualPanel may return null while no content panel is shown yet.
      if ( ActualPanel != null ) {
         ActualPanel.doLayout();
         ActualPanel.repaint();
      }  
   }

   /**
    * Empty hook that ReiterPanel calls after a click has changed the selection.
    */
   void NotifyPanelChange( int nPanel ) {
      }

   /**
    * Empty hook that ReiterPanel calls before a click changes the selection.
    */
   void NotifyPanelWillChange( int nPanel ) {
      }

   Panel GetActivePanel() {
      return m_ContentPanel.GetActualPanel();
      }

   void SetWidth( int nWidth ) {
      m_nWidth = nWidth;
      }

   void SetFactor( double dFactor ) {
      m_dFactor = dFactor;
      }

   void SetFont( Font font ) {
      m_Font = font;
      m_ReiterPanel.SetFont( m_Font );
      }

   public Dimension getMaximumSize() {
      return new Dimension( 2000, 2000 );
      }

/**
getPreferredSize() returns the parent's width scaled by the factor
and the current height.
*/
  
   public Dimension getPreferredSize() {
      // Preferred width is the parent's width times m_dFactor, e.g. parent 600 wide and factor 0.5
      // gives 300. The result is stored in m_nWidth, so SetWidth only matters while there is no
      // parent.
      Container Parent = getParent();
      int nWidth = m_nWidth;
      if ( Parent != null ) {
         nWidth = ( int ) ( Parent.getSize().width * m_dFactor );
         m_nWidth = nWidth;
         }
      // The height is the current height, so the preferred size never asks the layout for more
      // height.
      return new Dimension( m_nWidth, getSize().height );
      }

   public Dimension getMinimumSize() {
      // Minimum equals preferred, so a layout cannot shrink the panel below the scaled width.
      return getPreferredSize();
      }

   void ReactOnResize() {
      // This panel is laid out first, so both children already have their new sizes when they
      // rebuild.
      doLayout();
      repaint();
      m_ReiterPanel.ReactOnResize();
      m_ContentPanel.ReactOnResize();
      }
    
/**
paint(Graphics) draws the border around the panel
@param g			- graphics context
*/

   public void paint( Graphics g ) {
      Dimension Dim;

      // display the panel border
      
      Dim = getSize();
      // The top and left edges are dark and the bottom and right edges light, which gives a sunken
      // frame. Width - 1 and height - 1 are the last pixel row and column.
      g.setColor( SystemColor.controlShadow );
      g.drawLine( 0, 0, Dim.width - 2, 0 );
      g.drawLine( 0, 0, 0, Dim.height - 2 );

      g.setColor( SystemColor.controlDkShadow );
      g.drawLine( 1, 1, Dim.width - 3, 1 );
      g.drawLine( 1, 1, 1, Dim.height - 3 );

      g.setColor( SystemColor.controlLtHighlight );
      g.drawLine( 0, Dim.height - 1, Dim.width - 1, Dim.height - 1 );
      g.drawLine( Dim.width - 1, Dim.height - 1, Dim.width - 1, 0 );
      }
   }
