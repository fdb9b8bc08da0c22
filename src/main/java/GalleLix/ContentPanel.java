package GalleLix;

import java.awt.CardLayout;
import java.awt.Panel;

/**
ContentPanel is the lower part of a MultiPanel. It holds one content
panel per reiter and shows one of them at a time.
 
@see MultiPanel
*/

public class ContentPanel extends Panel {
   MultiPanel m_MultiPanel;                     // reference to the multipanel
   Panel m_Panels[];                            // one content panel per reiter
   Panel m_ActualPanel;                         // the panel shown, or null
   CardLayout m_CardLayout;                     // shows one panel and hides the others

   public ContentPanel( MultiPanel Multipanel, int nPanels ) {
      super();
      m_MultiPanel = Multipanel;
      m_Panels = new Panel[ nPanels ];
      m_CardLayout = new CardLayout();
      setLayout( m_CardLayout );
      setBackground( m_MultiPanel.m_BackColor );
      }

   /**
    * A panel set again for the same reiter replaces the one before.
    */
   void SetContentPanel( int nPanel, Panel panel ) {
      if ( m_Panels[ nPanel ] != null ) {
         remove( m_Panels[ nPanel ] );
         }
      if ( m_Panels[ nPanel ] == m_ActualPanel ) {
         m_ActualPanel = null;
         }
      m_Panels[ nPanel ] = panel;
      add( panel, Integer.toString( nPanel ) );
      }

   /**
    * Shows the panel of this reiter and hides the one shown before.
    */
   void ShowContentPanel( int nPanel ) {
      if ( m_Panels[ nPanel ] != null ) {
         m_CardLayout.show( this, Integer.toString( nPanel ) );
         m_ActualPanel = m_Panels[ nPanel ];
         validate();
         }
      }

   Panel GetActualPanel() {
      return m_ActualPanel;
      }

   void ReactOnResize() {
      doLayout();
      if ( m_ActualPanel != null ) {
         m_ActualPanel.doLayout();
         m_ActualPanel.repaint();
         }
      }
   }
