/*
 * Builds one AWT panel of the command editor: seven checkboxes, all in the CheckboxGroup taken
 * from the EditCommandDialog, so selecting one clears the others. Three of the boxes sit beside
 * Group boxes holding text fields for a key, a wait-for text with its timeout, and a wait value.
 * The constructor reads the dialog's group and listeners, so the dialog must have set them first.
 * Every box reports item changes to the dialog's m_OnItem, and the panel, each box and each field
 * register its m_KeyListener. Layout uses GridBagLayout, with each checkbox starting its own row.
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
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;

class EditLeftPanel extends Panel
{
	//
	// Class Instance Variables
	//

	  Lng m_Lng;
	  Config m_Config;
  EditCommandDialog m_EditCommandDialog;
  /**
   * Not created here: the dialog's group is reused, so these boxes are mutually exclusive with any
   * other box in that group, including EditRightPanel's when it is built from the same dialog. If
   * the dialog's field is still null, Checkbox treats the null group as none and the boxes become
   * independent toggles.
   */
  CheckboxGroup m_CheckBoxGroup;
  Checkbox m_CheckBoxKey;
  Checkbox m_CheckBoxWaitFor;
  Checkbox m_CheckBoxWait;
  Checkbox m_CheckBoxWaitKbFree;
  Checkbox m_CheckBoxUser;
  Checkbox m_CheckBoxPwd;
  Checkbox m_CheckBoxNewPwd;

  TextField m_TextFieldKey;
  TextField m_TextFieldWaitFor;
  TextField m_TextFieldWait;
  TextField m_TextFieldTimeout;

  GridBagLayout m_Gridbag;

  /**
   * Both listeners come from the dialog. AWT ignores a null listener passed to addItemListener or
   * addKeyListener, so building this panel before the dialog sets them leaves the components
   * without these listeners.
   */
  ItemListener m_OnItem;
  KeyListener m_KeyListener;

  /**
   * Chosen once in the constructor from the os.name property and applied to this panel only.
   */
  Color m_BackColor;
  Font m_Font;
  
	//
	// Class Methods
	//
  
  public EditLeftPanel (Config config, EditCommandDialog EditCommanddialog)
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

    // Any os.name starting with "Win" picks controlHighlight; every other system gets window.
    if (System.getProperty("os.name").startsWith("Win"))
      m_BackColor = SystemColor.controlHighlight;
    else
      m_BackColor = SystemColor.window;
    setBackground(m_BackColor);
    
    m_Font = new Font("Dialog", Font.PLAIN, 11);
    setFont(m_Font);
    
    // The listener is registered on the panel and then on every box and field below, so key
    // presses reach the dialog's listener whichever of them holds focus.
    addKeyListener(m_KeyListener);

    // The first three boxes get empty captions, and their describing text is loaded into the Group
    // added to their right instead. The other four carry their own loaded captions.
    m_CheckBoxKey = new Checkbox("", false, m_CheckBoxGroup);
    m_CheckBoxWaitFor = new Checkbox("", false, m_CheckBoxGroup);
    m_CheckBoxWait = new Checkbox("", false, m_CheckBoxGroup);
    m_CheckBoxWaitKbFree = new Checkbox(Lng.LoadString(1123), false, m_CheckBoxGroup);
    m_CheckBoxUser = new Checkbox(Lng.LoadString(1105), false, m_CheckBoxGroup);
    m_CheckBoxPwd = new Checkbox(Lng.LoadString(1106), false, m_CheckBoxGroup);
    m_CheckBoxNewPwd = new Checkbox(Lng.LoadString(1107), false, m_CheckBoxGroup);

    // Every box reports to the one m_OnItem, so these names are the per-box tag a handler can read
    // through getName. Keep them in step with any code that compares them.
    m_CheckBoxKey.setName("Key");
    m_CheckBoxWaitFor.setName("WaitFor");
    m_CheckBoxWait.setName("Wait");
    m_CheckBoxWaitKbFree.setName("WaitKbFree");
    m_CheckBoxUser.setName("User");
    m_CheckBoxPwd.setName("Pwd");
    m_CheckBoxNewPwd.setName("NewPwd");

    m_CheckBoxKey.addItemListener(m_OnItem);
    m_CheckBoxWaitFor.addItemListener(m_OnItem);
    m_CheckBoxWait.addItemListener(m_OnItem);
    m_CheckBoxWaitKbFree.addItemListener(m_OnItem);
    m_CheckBoxUser.addItemListener(m_OnItem);
    m_CheckBoxPwd.addItemListener(m_OnItem);
    m_CheckBoxNewPwd.addItemListener(m_OnItem);

    m_CheckBoxKey.addKeyListener(m_KeyListener);
    m_CheckBoxWaitFor.addKeyListener(m_KeyListener);
    m_CheckBoxWait.addKeyListener(m_KeyListener);
    m_CheckBoxWaitKbFree.addKeyListener(m_KeyListener);
    m_CheckBoxUser.addKeyListener(m_KeyListener);
    m_CheckBoxPwd.addKeyListener(m_KeyListener);
    m_CheckBoxNewPwd.addKeyListener(m_KeyListener);

    // RELATIVE puts the checkbox next-to-last in its row, so the Group added next with REMAINDER
    // closes the row on its right. weightx 0 against the Group's 1.0 gives all spare width to the
    // Group column. The 25-pixel top inset starts the box lower than the Group, whose top inset is
    // only 10.
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;
    c.weightx = 0.0;
    c.weighty = 1.0;
    c.gridwidth = GridBagConstraints.RELATIVE;
    c.gridheight = 1;
    c.insets = new Insets(25,0,0,0);
    m_Gridbag.setConstraints(m_CheckBoxKey, c);
    add(m_CheckBoxKey);

    Group GroupKey = new Group(150, 55, Lng.LoadString(1101), 1, 1);
    m_TextFieldKey = new TextField(20);
    m_TextFieldKey.addKeyListener(m_KeyListener);
    GroupKey.InsertTextField(m_TextFieldKey);
    c.weightx = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets = new Insets(10,0,0,0);
    m_Gridbag.setConstraints(GroupKey, c);
    add(GroupKey);

    // Each later checkbox resets weightx and gridwidth because c is reused. Without the reset, the
    // leftover REMAINDER and 1.0 from the previous Group would put the box on a row of its own at
    // full weight.
    c.weightx = 0.0;
    c.gridwidth = GridBagConstraints.RELATIVE;
    c.gridheight = 2;
    c.insets = new Insets(30,0,0,0);
    m_Gridbag.setConstraints(m_CheckBoxWaitFor, c);
    add(m_CheckBoxWaitFor);

    Group GroupWaitFor = new Group(150, 80, Lng.LoadString(1102), 1, 2);
    m_TextFieldWaitFor = new TextField(20);
    m_TextFieldWaitFor.addKeyListener(m_KeyListener);
    GroupWaitFor.InsertTextField(m_TextFieldWaitFor);
    // The timeout row is a nested Panel with its own GridBagLayout, so the label, the five-column
    // field and the unit label stay together inside the wait-for Group along with its text field.
    GridBagLayout TimeoutGridbag = new GridBagLayout();
    Panel TimeoutPanel = new Panel(TimeoutGridbag);
    GridBagConstraints cTimeout = new GridBagConstraints();
    m_TextFieldTimeout = new TextField(5);
    m_TextFieldTimeout.addKeyListener(m_KeyListener);
    cTimeout.anchor = GridBagConstraints.NORTHWEST;
    cTimeout.fill = GridBagConstraints.NONE;
    // The leading label gets weightx 1.2 against 1.0 for the field and the unit label, so it takes
    // a slightly larger share of spare width. With 32 spare pixels it gets 12 and the other two
    // get 10 each.
    cTimeout.weightx = 1.2;
    cTimeout.weighty = 1.0;
    cTimeout.gridwidth = 1;
    // The label, the field and the unit label all reach the bottom and share one row. Their
    // gridwidth values set the left-to-right order.
    cTimeout.gridheight = GridBagConstraints.REMAINDER;
    cTimeout.insets = new Insets(5,0,0,5);
    Label label = new Label(Lng.LoadString(731)+":");
    TimeoutGridbag.setConstraints(label, cTimeout);
    TimeoutPanel.add(label);
    cTimeout.weightx = 1.0;
    cTimeout.insets = new Insets(5,0,0,0);
    cTimeout.gridwidth = GridBagConstraints.RELATIVE;
    TimeoutGridbag.setConstraints(m_TextFieldTimeout, cTimeout);
    TimeoutPanel.add(m_TextFieldTimeout);
    String szSeconds = Lng.LoadString(732);
    // Keeps only the first three characters plus a period, so "abcdef" becomes "abc.". A loaded
    // string shorter than three characters throws StringIndexOutOfBoundsException here and aborts
    // the constructor.
    szSeconds = szSeconds.substring(0, 3) + ".";
    label = new Label(szSeconds);
    cTimeout.gridwidth = GridBagConstraints.REMAINDER;
    cTimeout.insets = new Insets(5,5,0,0);
    TimeoutGridbag.setConstraints(label, cTimeout);
    TimeoutPanel.add(label);
    GroupWaitFor.InsertPanel(TimeoutPanel);
    // The Group gets no top inset while its checkbox has 30, so again the box starts lower than
    // the Group's top edge.
    c.weightx = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets = new Insets(0,0,0,0);
    m_Gridbag.setConstraints(GroupWaitFor, c);
    add(GroupWaitFor);

    c.weightx = 0.0;
    c.gridwidth = GridBagConstraints.RELATIVE;
    c.gridheight = 3;
    c.insets = new Insets(15,0,0,0);
    m_Gridbag.setConstraints(m_CheckBoxWait, c);
    add(m_CheckBoxWait);

    Group GroupWait = new Group(150, 55, Lng.LoadString(1103), 2, 1);
    m_TextFieldWait = new TextField(5);
    m_TextFieldWait.addKeyListener(m_KeyListener);
    GroupWait.InsertTextField(m_TextFieldWait);
    Label LabelWait = new Label(Lng.LoadString(1104));
    GroupWait.InsertLabel(LabelWait);
    c.weightx = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets = new Insets(0,0,0,0);
    m_Gridbag.setConstraints(GroupWait, c);
    add(GroupWait);

    // From here the boxes anchor SOUTHWEST with weighty 0.2, so these rows take one fifth of the
    // extra height a 1.0 row gets, and each box sits at the bottom of its cell. c.gridwidth is
    // still REMAINDER from the Wait Group, so each of these boxes fills its row alone.
    c.anchor = GridBagConstraints.SOUTHWEST;
    c.weighty = 0.2;
    c.gridheight = 4;
    c.insets = new Insets(0,0,20,0);
    m_Gridbag.setConstraints(m_CheckBoxWaitKbFree, c);
    add(m_CheckBoxWaitKbFree);

    c.anchor = GridBagConstraints.SOUTHWEST;
    c.weighty = 0.2;
    c.gridheight = 5;
    c.insets = new Insets(0,0,0,0);
    m_Gridbag.setConstraints(m_CheckBoxUser, c);
    add(m_CheckBoxUser);

    // RELATIVE makes Pwd the next-to-last row. REMAINDER below makes NewPwd the last row.
    c.gridheight = GridBagConstraints.RELATIVE;
    m_Gridbag.setConstraints(m_CheckBoxPwd, c);
    add(m_CheckBoxPwd);

    c.gridheight = GridBagConstraints.REMAINDER;
    // Only the last box gets a 10-pixel bottom inset, which spaces it from the panel's bottom
    // edge.
    c.insets = new Insets(0,0,10,0);
    m_Gridbag.setConstraints(m_CheckBoxNewPwd, c);
    add(m_CheckBoxNewPwd);

    // Lays the panel out at once, so the components get positions without waiting for the next
    // validation.
    setVisible(true);
    doLayout();
    repaint();
    }
  }
