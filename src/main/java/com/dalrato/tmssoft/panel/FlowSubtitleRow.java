/*
 * Row with one label centred in it, its text read through ReadIni and set in the 12 pt font.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.FlowLayout;

/**
 * centered subtitle row
 */
public class FlowSubtitleRow extends JPanelExt
{
  public FlowSubtitleRow(int name)
  {
    // Centred flow with no horizontal gap and 3 px vertical gap.
    setLayout(new FlowLayout(FlowLayout.CENTER, 0, 3));
    JLabelBlack jL = new JLabelBlack(ReadIni.getText(name));
    jL.setFont(Defines.TMS_FONT_12);
    add(jL);
  }
}
