/*
 * Panel that stacks its children top to bottom and can draw a lowered soft bevel around them.
 */
package com.dalrato.tmssoft.panel;

import javax.swing.BoxLayout;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

/**
 * class for building a vertical line of (framed) input panels
 */
public class CreateVerticalPanel extends JPanelExt
{
  private Border loweredBorder = new SoftBevelBorder(BevelBorder.LOWERED);
  public CreateVerticalPanel(boolean threeD)
  {
    // Y_AXIS BoxLayout places each added child below the previous one. Without threeD the panel
    // gets no border here, which leaves a subclass free to set its own.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setAlignmentY(TOP_ALIGNMENT);
    if (threeD)
      setBorder(loweredBorder);
  }

}
