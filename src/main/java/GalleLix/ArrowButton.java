/*
 * Draws a small AWT button as an up or down arrow with a hand-painted 3D border. The direction
 * fixed at construction picks the arrow shape, and SetActive picks a darker or lighter arrow
 * colour. The mouse listener toggles m_bPressed, so paint draws a sunken frame while the button is
 * held and a raised one otherwise. All drawing uses fixed pixel offsets sized for the 24x23 size
 * the button reports.
 */
package GalleLix;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class ArrowButton extends    Button
                  implements MouseListener
{
	
	/**
	 * Returned as preferred, minimum and maximum size, so layouts keep the button at 24x23 and the
	 * fixed arrow coordinates in paint stay in place.
	 */
	Dimension   m_Size = new Dimension(24, 23);
	boolean		m_bActive = false;
	boolean		m_bPressed = false;
	/**
	 * 0 draws an up arrow and 1 a down arrow; any other value draws only the border.
	 */
	int			m_nDirection;
	/**
	 * Used in paint to cut gaps into the arrow head. It is chosen by the same operating-system
	 * test as in ButtonBar.
	 */
	Color		m_BackColor;
	
	//--------------------------------------------------------------------------------
	//
	//                 Constructor
	//
	//--------------------------------------------------------------------------------
	
	ArrowButton(int nDirection)
	{
		m_nDirection = nDirection;
		if ((System.getProperty("os.name")).startsWith("Win"))
		{
			m_BackColor = SystemColor.controlHighlight;
		}
		else
		{
			m_BackColor = SystemColor.window;
		}
		addMouseListener(this);
	}
	//--------------------------------------------------------------------------------
	
	public void mouseClicked(MouseEvent e)
	{

	}
	//--------------------------------------------------------------------------------
	
	public void mouseEntered(MouseEvent e)
	{                                    
	}
	//--------------------------------------------------------------------------------
	
	public void mouseExited(MouseEvent e)
	{
	}
	//--------------------------------------------------------------------------------
	
	public void mousePressed(MouseEvent e)
	{
		// Only the frame drawn in paint depends on this flag.
		m_bPressed = true;
		this.repaint();
	}
	//--------------------------------------------------------------------------------
	
	public void mouseReleased(MouseEvent e)
	{   
	    m_bPressed = false;
		this.repaint();
	}
	//--------------------------------------------------------------------------------
	
	void SetActive(boolean bActive)
	{
		// Takes effect on the next paint; no repaint is requested here.
		m_bActive = bActive;
	}
	//--------------------------------------------------------------------------------
	
	public Dimension getMaximumSize()
	{
		return m_Size;
	}
	//--------------------------------------------------------------------------------
	
	public Dimension getPreferredSize()
	{
		return m_Size;
	}
	//--------------------------------------------------------------------------------
	
	public Dimension getMinimumSize()
	{
		return m_Size;
	}
	//--------------------------------------------------------------------------------
	
	public void paint(Graphics g)
	{
		
		Dimension Dim = this.getSize();
		
		if (m_bActive == true)
		{
			g.setColor(SystemColor.controlDkShadow);
		}
		else
		{
			g.setColor(SystemColor.controlShadow);
		}

		int nNeck = 3;
		// Direction 0: arrow pointing up
		if (m_nDirection == 0)
		{
			
			// The head is built from 2-pixel bands that widen by one pixel per side: widths 3, 5,
			// 7 and 9 from the tip at y 5 down to y 12.
			g.fillRect(10, 5, nNeck, 2);
			g.fillRect(9, 7, nNeck+2, 2);
			g.fillRect(8, 9, nNeck+4, 2);
			g.fillRect(7, 11, nNeck+6, 2);

			// The shaft, 3 pixels wide, runs from y 12 to y 17 below the head.
			g.fillRect(10,12, nNeck, 6);

			// A one-pixel centre line at x 11 from y 3 to y 18 extends past the filled shapes at
			// both ends.
			g.drawLine(11, 3, 11, 18);	    	 
		
			g.setColor(m_BackColor);
			// Two-pixel gaps either side of the shaft, drawn in the background colour on the
			// head's lowest row, shape the base of the head.
			g.drawLine(8, 12, 9, 12);	    	 
			g.drawLine(13, 12, 14, 12);	    	 
		}
		// Direction 1: arrow pointing down
		else if (m_nDirection == 1)
		{
			// Mirrors the up arrow: the shaft starts at y 4, then bands of width 9, 7, 5 and 3
			// narrow to the tip at y 16.
			g.fillRect(10, 4, nNeck, 6);
			g.fillRect(7, 9, nNeck+6, 2);
			g.fillRect(8, 11, nNeck+4, 2);
			g.fillRect(9, 13, nNeck+2, 2);
			g.fillRect(10,15, nNeck,  2);
	
			g.drawLine(11, 3, 11, 18);	    	 
		
			g.setColor(m_BackColor);
			g.drawLine(8, 9, 9, 9);	    	 
			g.drawLine(13, 9, 14, 9);	
		    	 
		}
			
		
		// Pressed draws a dark outer frame and a shadow inner frame for a sunken look. Released
		// draws light top-left edges and dark bottom-right edges for a raised look.
		if (m_bPressed == true)
		{
			 g.setColor(SystemColor.controlShadow);	 
			 g.drawRect(1, 1, Dim.width-2, Dim.height-2);
			 
			 g.setColor(SystemColor.controlDkShadow);	 
			 g.drawRect(0, 0, Dim.width-1, Dim.height-1);						 
		}
		else
		{
			 g.setColor(SystemColor.controlLtHighlight);	 
			 g.drawLine(0, Dim.height-2, 0, 0);
			 g.drawLine(0, 0, Dim.width-2, 0);					 
			 
			 g.setColor(SystemColor.controlShadow);	 
			 g.drawLine(1, Dim.height-2, Dim.width-2, Dim.height-2);	     
			 g.drawLine(Dim.width-2, Dim.height-2, Dim.width-2, 1);			 

			 g.setColor(SystemColor.controlDkShadow);	 
			 g.drawLine(0, Dim.height-1, Dim.width-1, Dim.height-1);	     
			 g.drawLine(Dim.width-1, Dim.height-1, Dim.width-1, 0);			
		}	
	}
	//--------------------------------------------------------------------------------
}
