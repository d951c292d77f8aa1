/*
 * Builds a top bar that holds a door combo box inside a vertically stacked framed panel,
 * optionally followed by a fixed-size button. Both constructors store the thread name and create
 * the framed panel before setComboBox runs. setComboBox needs both to name and add the combo box.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JPanel;

public class CreateTopPanel extends JPanelExt
{
  private CreateVerticalFramedPanel box1;
  private DoorsComboBox cBox = null;
  private String nameOfThread = null;

  /**
   * Names the combo box after nameOfThread, fixes its size at 400 x 35, makes it non-editable and
   * adds it to box1. box1 must already exist, and the combo box is not kept in the cBox field.
   */
  public void setComboBox(DoorsComboBox  cBox)
  {
    Font f = Defines.TMS_FONT_12;
    Dimension d = new Dimension(400, 35);
    cBox.setName(nameOfThread);
    cBox.setFont(f);
    cBox.setPreferredSize(d);
    cBox.setMinimumSize(d);
    cBox.setEditable(false);
    box1.add(cBox);
  }

  public void removeComboBox(DoorsComboBox cBox)
  {
  }

  public CreateTopPanel(String nameOfThread)
  {
    this.nameOfThread = nameOfThread;
    JPanel p = new JPanel(new BorderLayout());
    box1 = new CreateVerticalFramedPanel(55);
    // cBox is still null here, so the combo box is only set once one exists.
    if (cBox != null)
      setComboBox(cBox);
    p.add(box1, BorderLayout.CENTER);
    add(p);
  }

  public CreateTopPanel(String nameOfThread, DoorsComboBox cBox, JButton btnSwitch)
  {
    // Left-aligned flow with 10 px horizontal and 20 px vertical gaps, so the framed combo box and
    // the button sit side by side.
    setLayout(new FlowLayout(FlowLayout.LEFT, 10, 20));
    this.nameOfThread = nameOfThread;
    box1 = new CreateVerticalFramedPanel(55);
    setComboBox(cBox);
    // The button's label is replaced by text read through ReadIni, and its size is pinned to 200 x
    // 35.
    btnSwitch.setText(ReadIni.getText(8131));
    Dimension dim = new Dimension(200, 35);
    btnSwitch.setMinimumSize(dim);
    btnSwitch.setPreferredSize(dim);
    btnSwitch.setMaximumSize(dim);
    add(box1, BorderLayout.WEST);
    add(btnSwitch, BorderLayout.EAST);
  }
}
