/*
 * Builds the other AWT panel of the command editor: fourteen checkboxes in the CheckboxGroup taken
 * from the EditCommandDialog, stacked one per row, with the last one paired with a two-column text
 * field. As in EditLeftPanel, the constructor reads the dialog's group and both listeners, so the
 * dialog must have set them first. Each box sends item changes to m_OnItem, and the panel, every
 * box and the field register the dialog's m_KeyListener. Because the group is shared, choosing a
 * box here clears any box selected in a left panel built from the same dialog.
 */
package GalleLix;

import TcaJdbc.Lng;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;

class EditRightPanel extends Panel
{
	//
	// Class Instance Variables
	//

	  Lng m_Lng;
	  Config m_Config;
  EditCommandDialog m_EditCommandDialog;
  /**
   * Borrowed from the dialog, not created here. The shared instance is what makes these boxes
   * exclusive with the left panel's.
   */
  CheckboxGroup m_CheckBoxGroup;
  Checkbox m_CheckBoxCursorLeft;
  Checkbox m_CheckBoxCursorRight;
  Checkbox m_CheckBoxCursorUp;
  Checkbox m_CheckBoxCursorDown;
  Checkbox m_CheckBoxTabFwd;
  Checkbox m_CheckBoxTabBwd;
  Checkbox m_CheckBoxNewLine;
  Checkbox m_CheckBoxCursorHome;
  Checkbox m_CheckBoxEnter;
  Checkbox m_CheckBoxClear;
  Checkbox m_CheckBoxReset;
  Checkbox m_CheckBoxPA1;
  Checkbox m_CheckBoxPA2;
  /**
   * The only box paired with an input: m_TextFieldPFxx sits to its right in the last row.
   */
  Checkbox m_CheckBoxPFxx;

  /**
   * Only the key listener is attached to this field; no item or text listener is registered here.
   */
  TextField m_TextFieldPFxx;

  GridBagLayout m_Gridbag;

  /**
   * Both listeners are taken from the dialog. AWT silently ignores a null listener passed to
   * addKeyListener or addItemListener, so construction order matters.
   */
  KeyListener m_KeyListener;
  ItemListener m_OnItem;

  Color m_BackColor;
  Font m_Font;
  
  //
  // Class Methods
	//
  
  public EditRightPanel (Config config, EditCommandDialog EditCommanddialog)
    {
    m_Config = config;
    m_Lng = m_Config.m_Lng;

    m_EditCommandDialog = EditCommanddialog;
    m_CheckBoxGroup = m_EditCommandDialog.m_CheckBoxGroup;
    m_OnItem = m_EditCommandDialog.m_OnItem;
    m_KeyListener = m_EditCommandDialog.m_KeyListener;

    m_Gridbag = new GridBagLayout();
    setLayout(m_Gridbag);
    GridBagConstraints c = new GridBagConstraints();

    // Any os.name beginning with "Win" selects controlHighlight, matching EditLeftPanel; other
    // systems get window.
    if (System.getProperty("os.name").startsWith("Win"))
      m_BackColor = SystemColor.controlHighlight;
    else
      m_BackColor = SystemColor.window;
    setBackground(m_BackColor);
    
    m_Font = new Font("Dialog", Font.PLAIN, 11);
    setFont(m_Font);

    // Registered on the panel and on each component, so key presses reach the dialog whatever
    // holds focus.
    addKeyListener(m_KeyListener);

    // Captions come from consecutive string ids loaded through Lng. The order of these lines has
    // no layout effect, since placement depends on the add calls below.
    m_CheckBoxCursorLeft = new Checkbox(Lng.LoadString(1109), false, m_CheckBoxGroup);
    m_CheckBoxCursorRight = new Checkbox(Lng.LoadString(1110), false, m_CheckBoxGroup);
    m_CheckBoxCursorUp = new Checkbox(Lng.LoadString(1111), false, m_CheckBoxGroup);
    m_CheckBoxCursorDown = new Checkbox(Lng.LoadString(1112), false, m_CheckBoxGroup);
    m_CheckBoxTabFwd = new Checkbox(Lng.LoadString(1113), false, m_CheckBoxGroup);
    m_CheckBoxTabBwd = new Checkbox(Lng.LoadString(1114), false, m_CheckBoxGroup);
    m_CheckBoxNewLine = new Checkbox(Lng.LoadString(1115), false, m_CheckBoxGroup);
    m_CheckBoxCursorHome = new Checkbox(Lng.LoadString(1116), false, m_CheckBoxGroup);
    m_CheckBoxEnter = new Checkbox(Lng.LoadString(1117), false, m_CheckBoxGroup);
    m_CheckBoxClear = new Checkbox(Lng.LoadString(1118), false, m_CheckBoxGroup);
    m_CheckBoxReset = new Checkbox(Lng.LoadString(1119), false, m_CheckBoxGroup);
    m_CheckBoxPA1 = new Checkbox(Lng.LoadString(1120), false, m_CheckBoxGroup);
    m_CheckBoxPA2 = new Checkbox(Lng.LoadString(1121), false, m_CheckBoxGroup);
    m_CheckBoxPFxx = new Checkbox(Lng.LoadString(1122), false, m_CheckBoxGroup);

    // These names are the per-box tag the shared m_OnItem can read through getName. Keep them in
    // step with any code that compares them.
    m_CheckBoxCursorLeft.setName("CursorLeft");
    m_CheckBoxCursorRight.setName("CursorRight");
    m_CheckBoxCursorUp.setName("CursorUp");
    m_CheckBoxCursorDown.setName("CursorDown");
    m_CheckBoxTabFwd.setName("TabFwd");
    m_CheckBoxTabBwd.setName("TabBwd");
    m_CheckBoxNewLine.setName("NewLine");
    m_CheckBoxCursorHome.setName("CursorHome");
    m_CheckBoxEnter.setName("Enter");
    m_CheckBoxClear.setName("Clear");
    m_CheckBoxReset.setName("Reset");
    m_CheckBoxPA1.setName("PA1");
    m_CheckBoxPA2.setName("PA2");
    m_CheckBoxPFxx.setName("PFxx");

    m_CheckBoxCursorLeft.addItemListener(m_OnItem);
    m_CheckBoxCursorRight.addItemListener(m_OnItem);
    m_CheckBoxCursorUp.addItemListener(m_OnItem);
    m_CheckBoxCursorDown.addItemListener(m_OnItem);
    m_CheckBoxTabFwd.addItemListener(m_OnItem);
    m_CheckBoxTabBwd.addItemListener(m_OnItem);
    m_CheckBoxNewLine.addItemListener(m_OnItem);
    m_CheckBoxCursorHome.addItemListener(m_OnItem);
    m_CheckBoxEnter.addItemListener(m_OnItem);
    m_CheckBoxClear.addItemListener(m_OnItem);
    m_CheckBoxReset.addItemListener(m_OnItem);
    m_CheckBoxPA1.addItemListener(m_OnItem);
    m_CheckBoxPA2.addItemListener(m_OnItem);
    m_CheckBoxPFxx.addItemListener(m_OnItem);

    m_CheckBoxCursorLeft.addKeyListener(m_KeyListener);
    m_CheckBoxCursorRight.addKeyListener(m_KeyListener);
    m_CheckBoxCursorUp.addKeyListener(m_KeyListener);
    m_CheckBoxCursorDown.addKeyListener(m_KeyListener);
    m_CheckBoxTabFwd.addKeyListener(m_KeyListener);
    m_CheckBoxTabBwd.addKeyListener(m_KeyListener);
    m_CheckBoxNewLine.addKeyListener(m_KeyListener);
    m_CheckBoxCursorHome.addKeyListener(m_KeyListener);
    m_CheckBoxEnter.addKeyListener(m_KeyListener);
    m_CheckBoxClear.addKeyListener(m_KeyListener);
    m_CheckBoxReset.addKeyListener(m_KeyListener);
    m_CheckBoxPA1.addKeyListener(m_KeyListener);
    m_CheckBoxPA2.addKeyListener(m_KeyListener);
    m_CheckBoxPFxx.addKeyListener(m_KeyListener);

    // gridwidth REMAINDER with weightx 1.0 makes each box fill its own row up to PA2. Only the
    // first row gets a 10-pixel top inset, which is reset to 0 for the rest. With weighty 1.0 on
    // every row, spare height is shared equally among rows.
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = 1;
    c.insets = new Insets(10,0,0,0);
    m_Gridbag.setConstraints(m_CheckBoxCursorLeft, c);
    add(m_CheckBoxCursorLeft);

    // Because c is reused, only gridheight changes for the next boxes; anchor, weights, width and
    // the zeroed inset carry over.
    c.gridheight = 2;
    c.insets = new Insets(0,0,0,0);
    m_Gridbag.setConstraints(m_CheckBoxCursorRight, c);
    add(m_CheckBoxCursorRight);

    c.gridheight = 3;
    m_Gridbag.setConstraints(m_CheckBoxCursorUp, c);
    add(m_CheckBoxCursorUp);

    c.gridheight = 4;
    m_Gridbag.setConstraints(m_CheckBoxCursorDown, c);
    add(m_CheckBoxCursorDown);
    
    c.gridheight = 5;
    m_Gridbag.setConstraints(m_CheckBoxTabFwd, c);
    add(m_CheckBoxTabFwd);

    c.gridheight = 6;
    m_Gridbag.setConstraints(m_CheckBoxTabBwd, c);
    add(m_CheckBoxTabBwd);

    c.gridheight = 7;
    m_Gridbag.setConstraints(m_CheckBoxNewLine, c);
    add(m_CheckBoxNewLine);

    c.gridheight = 8;
    m_Gridbag.setConstraints(m_CheckBoxCursorHome, c);
    add(m_CheckBoxCursorHome);

    c.gridheight = 9;
    m_Gridbag.setConstraints(m_CheckBoxEnter, c);
    add(m_CheckBoxEnter);

    c.gridheight = 10;
    m_Gridbag.setConstraints(m_CheckBoxClear, c);
    add(m_CheckBoxClear);

    c.gridheight = 11;
    m_Gridbag.setConstraints(m_CheckBoxReset, c);
    add(m_CheckBoxReset);

    c.gridheight = 12;
    m_Gridbag.setConstraints(m_CheckBoxPA1, c);
    add(m_CheckBoxPA1);

    // RELATIVE makes PA2 the next-to-last row. REMAINDER set for PFxx makes its row the last.
    c.gridheight = GridBagConstraints.RELATIVE;
    m_Gridbag.setConstraints(m_CheckBoxPA2, c);
    add(m_CheckBoxPA2);

    // PFxx switches to RELATIVE with weightx 0, so the text field added after it with REMAINDER
    // shares its row and takes the spare width.
    c.weightx = 0.0;
    c.gridwidth = GridBagConstraints.RELATIVE;
    c.gridheight = GridBagConstraints.REMAINDER;
    m_Gridbag.setConstraints(m_CheckBoxPFxx, c);
    add(m_CheckBoxPFxx);
    m_TextFieldPFxx = new TextField(2);
    c.weightx = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    // The bottom inset of 10 applies to the field only and sets the last row off the panel's
    // bottom edge.
    c.insets = new Insets(0,0,10,0);
    m_Gridbag.setConstraints(m_TextFieldPFxx, c);
    m_TextFieldPFxx.addKeyListener(m_KeyListener);
    add(m_TextFieldPFxx);
    
    // Lays out immediately, so the components get positions without waiting for the next
    // validation.
    setVisible(true);
    doLayout();
    repaint();
    }
  }
