/*
 * Lays out a list panel with an up/down panel to its right, inside a beveled double frame that
 * paint draws by hand. Both children and this panel share the SequenceDialog's key listener. The
 * up/down panel is built with the list panel, and AdjustButtonsToListPanel links the two once both
 * exist.
 */
package GalleLix;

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
import java.awt.event.KeyListener;

class MainPanel extends Panel
{
   Lng            m_Lng;//Language object
   Config         m_Config;
   SequenceDialog m_SequenceDialog;
   ListPanel      m_ListPanel;
   UpDownPanel    m_UpDownPanel;
   GridBagLayout  m_Gridbag;
   KeyListener    m_KeyListener;
   Color          m_BackColor;
   Font           m_Font;


   public MainPanel ( Config C, SequenceDialog SD )
   {
      super  (  );
      
      m_Config = C;
      m_Lng = m_Config.m_Lng;
      m_SequenceDialog = SD;
      // The key listener is taken from the dialog, so key presses on this panel and on both
      // children go to one handler.
      m_KeyListener = m_SequenceDialog.m_KeyListener;
      
      
      m_Gridbag = new GridBagLayout (  );
      setLayout ( m_Gridbag );
      GridBagConstraints c = new GridBagConstraints (  );

      if ( System.getProperty ( "os.name" ).startsWith ( "Win" ) )
         m_BackColor = SystemColor.controlHighlight;
      else
         m_BackColor = SystemColor.window;

      setBackground ( m_BackColor );//Panel Background

      m_Font = new Font ( "Dialog", Font.PLAIN, 11 );
      setFont ( m_Font );

      addKeyListener ( m_KeyListener );//keys go to the dialog's key listener

      m_ListPanel    = new ListPanel (  m_Config, m_SequenceDialog );
      m_ListPanel.addKeyListener ( m_KeyListener );

      // The list panel takes every column but the last and, with weightx 1, absorbs all extra
      // width, while fill BOTH stretches it both ways.
      c.anchor = c.NORTH;
      c.fill = c.BOTH;
      c.weightx = 1.0;
      c.weighty = 1.0;
      c.gridwidth = c.RELATIVE;//next to last in row
      c.gridheight = c.REMAINDER;   //end of column
      c.insets = new Insets ( 10, 6, 10, 0 );
      m_Gridbag.setConstraints ( m_ListPanel, c );
      add ( m_ListPanel );

      m_UpDownPanel    = new UpDownPanel (  m_Config, m_ListPanel);
      m_UpDownPanel.addKeyListener ( m_KeyListener );
                                          
      // The same constraints object is reused, so anchor, fill, weighty and gridheight carry over;
      // with weightx 0 the button column keeps its preferred width, 15 pixels from the right edge.
      c.weightx = 0.0;//the rest fixed
      c.gridwidth = c.REMAINDER;//end of row
      c.insets = new Insets ( 10, 0, 10, 15 );
      m_Gridbag.setConstraints ( m_UpDownPanel, c );
      add ( m_UpDownPanel );

      // Called only after both panels exist, since it takes the up/down panel as argument.
      m_ListPanel.AdjustButtonsToListPanel ( m_UpDownPanel );

      setVisible ( true );
      doLayout (  );

      repaint (  );

   }//MainPanel ( Config C, SequenceDialog SD )

   //===========================================================================
   public void paint ( Graphics g )
   {

      /*--- Groupbox ---*/
      Dimension      Dim = getSize (  );

      // The outer frame is dark at top-left and light at bottom-right, so it looks sunken; the
      // inner frame, 4 to 7 pixels in, is dark at bottom-right and light at top-left. For a 200 by
      // 100 panel, the outer right line is at x 199, the inner right lines at x 194 and 193, and
      // the inner top line at y 4.
      g.setColor ( SystemColor.controlShadow );//left,top grey
      g.drawLine ( 0, 0, Dim.width - 2, 0 );
      g.drawLine ( 0, 0, 0, Dim.height - 2 );

      g.setColor ( SystemColor.controlDkShadow );//left,top darkgrey
      g.drawLine ( 1, 1, Dim.width - 3, 1 );
      g.drawLine ( 1, 1, 1, Dim.height - 3 );

      g.setColor ( SystemColor.controlLtHighlight );//right,bottom lt
      g.drawLine ( 0, Dim.height - 1, Dim.width - 1, Dim.height - 1 );
      g.drawLine ( Dim.width - 1, Dim.height - 1, Dim.width - 1, 0 );


      g.setColor ( SystemColor.controlDkShadow );//right,bottom darkgrey
      g.drawLine ( Dim.width - 6, 4, Dim.width - 6, Dim.height - 6 );
      g.drawLine ( Dim.width - 6, Dim.height - 6, 5, Dim.height - 6 );

      g.setColor ( SystemColor.controlShadow );
      g.drawLine ( Dim.width - 7, 5, Dim.width - 7, Dim.height - 7 );
      g.drawLine ( Dim.width - 7, Dim.height - 7, 6, Dim.height - 7 );


      g.setColor ( SystemColor.controlLtHighlight );//left,top
      g.drawLine ( 5, Dim.height - 7, 5, 4 );
      g.drawLine ( 5, 4, Dim.width - 7, 4 );

    
   }//paint

}
