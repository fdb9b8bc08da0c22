/*
 * Draws a titled, etched frame and lays controls out inside it. The outer panel has no layout
 * manager and a fixed size from the constructor, reported as minimum, preferred and maximum. An
 * inner GridLayout panel inside the frame receives every control passed to the Insert methods, and
 * SetDistance moves that panel and the painted frame inward by per-side margins that paint also
 * reads.
 */
package GalleLix;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;

class Group extends Panel
{
  int          m_Width,
               m_Height,
               m_nColumns,
               m_nRows,
               m_nFontHeight,
               m_nStringWidth,
               m_nDistanceTop,
               m_nDistanceLeft,
               m_nDistanceBottom,
               m_nDistanceRight;

  String       m_szLabel;

  CheckboxGroup
               m_CheckboxGroup;

  GridLayout   m_GridLayout;

  Panel        m_PanelArea;

  Font         m_Font;
  FontMetrics  m_FM;
  Color        m_BackColor;

  Group(
        int nWidth,
        int nHeight,
        String szLabel,
        int nColumns,
        int nRows)
   {
   m_Width = nWidth;
   m_Height = nHeight;
   m_nColumns = nColumns;
   m_nRows = nRows;
   m_szLabel = szLabel;

   m_CheckboxGroup = new CheckboxGroup();
   m_GridLayout = new GridLayout(m_nRows,m_nColumns,1,1);
   m_PanelArea  = new Panel(m_GridLayout);
   m_Font       = new Font("Dialog", Font.PLAIN, 11);
   m_FM         = getFontMetrics(m_Font);

   // The font's point size, not its metrics, serves as the text height in every position computed
   // here and in paint.
   m_nFontHeight = m_Font.getSize();
   m_nStringWidth = m_FM.stringWidth(m_szLabel);

   if((System.getProperty("os.name")).startsWith ("Win"))
       m_BackColor = SystemColor.control;
   else
       m_BackColor = SystemColor.window;

   setLayout(null);
   add(m_PanelArea);

   // Leaves room for the title above and 10 pixels at each side; a 300 by 45 group with size 11
   // puts the area at x 10, y 16, 280 wide, 19 high.
   m_PanelArea.setBounds(10,(m_nFontHeight + 5),(m_Width - 20),(m_Height - m_nFontHeight - 15));
   setSize(m_Width,m_Height);
   doLayout();
   }

   /**
    * Adds margins to the fixed insets; with top 5, left 4, bottom 0, right 6 on 300 by 45, the
    * area becomes x 14, y 21, 270 wide, 14 high.
    */
   void SetDistance(int nTop,int nLeft,int nBottom,int nRight)
   {
   m_nDistanceTop      = nTop;
   m_nDistanceLeft     = nLeft;
   m_nDistanceBottom   = nBottom;
   m_nDistanceRight    = nRight;

   m_PanelArea.setBounds((10 + m_nDistanceLeft),(m_nFontHeight + 5 + m_nDistanceTop),(m_Width - 20 - m_nDistanceLeft - m_nDistanceRight),(m_Height - m_nFontHeight - 15 - m_nDistanceTop - m_nDistanceBottom));
   }


   void SetGrid(int nHorz,int nVert)
   {
   m_GridLayout.setHgap(nHorz);
   m_GridLayout.setVgap(nVert);
   }

   /**
    * Controls fill the grid in the order added; since the row count is nonzero, GridLayout derives
    * the columns from the component count, so one row with two controls shows them side by side.
    */
   void InsertCheckbox(Checkbox CheckBox)
   {
   m_PanelArea.add(CheckBox);
   doLayout();
   }

   void InsertListBox(List ListBox)
   {
   m_PanelArea.add(ListBox);
   doLayout();
   }

   void InsertTextField(TextField Textfield)
   {
   m_PanelArea.add(Textfield);
   doLayout();
   }

   void InsertGroup(Group group)
   {
   m_PanelArea.add(group);
   doLayout();
   }

   void InsertLabel(Label label)
   {
   m_PanelArea.add(label);
   doLayout();
   }

   void InsertChoice(Choice choice)
   {
   m_PanelArea.add(choice);
   doLayout();
   }

   void InsertButton(Button button)
   {
   m_PanelArea.add(button);
   doLayout();
   }

   void InsertPanel(Panel panel)
   {
   m_PanelArea.add(panel);
   doLayout();
   }


   /**
    * Fixed at the constructor size, so GridBagLayout with fill NONE keeps each group exactly this
    * big.
    */
   public Dimension getMaximumSize()
   {
      return new Dimension(m_Width,m_Height);
 }


      public Dimension getPreferredSize()
      {
         return getMaximumSize();
       }


      public Dimension getMinimumSize()
      {
         return getMaximumSize();
       }

      public void paint(Graphics g)
      {
      Dimension Dim;

         Dim = getSize();
         g.setFont(m_Font);

         g.setColor(SystemColor.controlText);
         g.drawString(m_szLabel,(10 + m_nDistanceLeft),(m_nFontHeight + m_nDistanceTop));

         g.setColor(SystemColor.inactiveCaption);

         // The top edge runs at half the font size in two pieces, from x 8 leftward and from the
         // right edge back to 2 pixels past the label, leaving a gap for the title; a 60-pixel
         // label leaves x 8 to 72 open.
         g.drawLine((8+ m_nDistanceLeft),((m_nFontHeight / 2) + m_nDistanceTop),(0+ m_nDistanceLeft),((m_nFontHeight / 2) + m_nDistanceTop));
         g.drawLine((0+ m_nDistanceLeft),((m_nFontHeight / 2) + m_nDistanceTop),(0+ m_nDistanceLeft),(Dim.height - 2 - m_nDistanceBottom));
         g.drawLine((0+ m_nDistanceLeft),(Dim.height - 2 - m_nDistanceBottom),(Dim.width - 2 - m_nDistanceRight),(Dim.height - 2 - m_nDistanceBottom));
         g.drawLine((Dim.width - 2 - m_nDistanceRight),(Dim.height - 2 - m_nDistanceBottom),(Dim.width - 2 - m_nDistanceRight),((m_nFontHeight / 2) + m_nDistanceTop));
         g.drawLine((Dim.width - 2 - m_nDistanceRight),((m_nFontHeight / 2) + m_nDistanceTop),(10 + m_nDistanceLeft + m_nStringWidth + 2),((m_nFontHeight / 2) + m_nDistanceTop));

         // The light lines repeat the frame one pixel right and down of the dark ones, giving the
         // etched look.
         g.setColor(SystemColor.controlLtHighlight);

         g.drawLine((8 + m_nDistanceLeft),((m_nFontHeight / 2) + 1 + m_nDistanceTop),(1 + m_nDistanceLeft),((m_nFontHeight / 2) + 1+ m_nDistanceTop));
         g.drawLine((1 + m_nDistanceLeft),((m_nFontHeight / 2) + 1 + m_nDistanceTop),(1 + m_nDistanceLeft),(Dim.height - 3 - m_nDistanceBottom));
         g.drawLine((0 + m_nDistanceLeft),(Dim.height - 1 - m_nDistanceBottom),(Dim.width - 1 - m_nDistanceRight),(Dim.height - 1 - m_nDistanceBottom));
         g.drawLine((Dim.width - 1 - m_nDistanceRight),(Dim.height - 1 - m_nDistanceBottom),(Dim.width - 1 - m_nDistanceRight),((m_nFontHeight / 2) + m_nDistanceTop));
         g.drawLine((Dim.width - 3 - m_nDistanceRight),((m_nFontHeight / 2) + 1 + m_nDistanceTop),(10 + m_nDistanceLeft + m_nStringWidth + 2),((m_nFontHeight / 2) + 1 + m_nDistanceTop));

         g.setColor(m_BackColor);
         g.drawLine(0,0,3,0);
      }
   }
