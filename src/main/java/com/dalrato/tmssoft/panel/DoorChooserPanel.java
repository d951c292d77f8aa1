/*
 * Door selection bar: a door combo box inside a framed vertical panel, optionally next to a
 * fixed-size button. The thread name and box1 are set before setComboBox is called, since it uses
 * both to name the combo box and add it.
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

public class DoorChooserPanel extends JPanelExt
{
  private CreateVerticalFramedPanel box1;
  private DoorsComboBox cBox = null;
  private String nameOfThread = null;

  /**
   * Styles the given combo box with the 12 pt font, a 400 x 35 size and no editing, names it after
   * nameOfThread, and adds it to box1. The field cBox stays untouched.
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

  public DoorChooserPanel(String nameOfThread)
  {
    this.nameOfThread = nameOfThread;
    JPanel p = new JPanel(new BorderLayout());
    box1 = new CreateVerticalFramedPanel(55);
    // cBox is still null here, so no combo box is added yet.
    if (cBox != null)
      setComboBox(cBox);
    p.add(box1, BorderLayout.CENTER);
    add(p);
  }

  public DoorChooserPanel(String nameOfThread, DoorsComboBox cBox, JButton btnSwitch)
  {
    // Left-aligned flow with the default gaps, unlike the 10/20 gaps used by the otherwise
    // matching top panel.
    setLayout(new FlowLayout(FlowLayout.LEFT));
    this.nameOfThread = nameOfThread;
    box1 = new CreateVerticalFramedPanel(55);
    setComboBox(cBox);
    // The button gets its label from ReadIni and a fixed 200 x 35 size on all three size settings.
    btnSwitch.setText(ReadIni.getText(8131));
    Dimension dim = new Dimension(200, 35);
    btnSwitch.setMinimumSize(dim);
    btnSwitch.setPreferredSize(dim);
    btnSwitch.setMaximumSize(dim);
    add(box1, BorderLayout.WEST);
    add(btnSwitch, BorderLayout.EAST);
  }
}
