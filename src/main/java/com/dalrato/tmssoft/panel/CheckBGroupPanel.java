/*
 * Lays out the controls of a check box group, or any array of components, in a titled panel with
 * one control per row and a fixed size. The caller always gives the width. The height is either
 * worked out from the row count or passed in.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.inputfield.InputCheckBoxGroupII;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;

public class CheckBGroupPanel extends JPanelExt
{

  /**
   * titled panel showing the check boxes of the group one per row
   */
  public CheckBGroupPanel(int title, InputCheckBoxGroupII group, int width)
  {
    JComponent[] components = group.getElements();
    int counter = components.length;
    setLayout(new GridLayout(counter, 1, 5, 0));
    setBorder(new TmsTitledBorder(title));
    // Height is a base of 20 plus 30 per row, so a group of 3 boxes gives 20 + 30 * 3 = 110.
    // Preferred, maximum and minimum sizes are equal, so the layout can neither stretch nor shrink
    // the panel.
    setPreferredSize(new Dimension(width, 20 + 30 * counter));
    setMaximumSize(new Dimension(width, 20 + 30 * counter));
    setMinimumSize(new Dimension(width, 20 + 30 * counter));
    for (int i = 0; i < components.length; i++)
      add(components[i]);
  }

  /**
   * Same layout as the first constructor, but the caller fixes the height instead of it being
   * derived from the number of rows.
   */
  public CheckBGroupPanel(int title, InputCheckBoxGroupII group, int width, int high)
  {
    JComponent[] components = group.getElements();
    int counter = components.length;
    setLayout(new GridLayout(counter, 1, 5, 0));
    setBorder(new TmsTitledBorder(title));
    setPreferredSize(new Dimension(width, high));
    setMaximumSize(new Dimension(width, high));
    setMinimumSize(new Dimension(width, high));
    for (int i = 0; i < components.length; i++)
      add(components[i]);
  }

  public CheckBGroupPanel(int title, Object[] components, int width, int high)
  {
    int counter = components.length;
    setLayout(new GridLayout(counter, 1, 5, 0));
    setBorder(new TmsTitledBorder(title));
    setPreferredSize(new Dimension(width, high));
    setMaximumSize(new Dimension(width, high));
    setMinimumSize(new Dimension(width, high));
    // Each element is cast to JComponent, so an array holding anything else throws
    // ClassCastException while the panel is being built.
    for (int i = 0; i < components.length; i++)
      add((JComponent) components[i]);
  }
}
