package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.tool.ReadIni;

/**
* class for building a vertical line of (framed) input panels
* With title
*/
public class CreateVerticalFramedPanel
    extends CreateVerticalPanel
{

  public CreateVerticalFramedPanel(int name)
  {
    // No bevel border, because the titled border set next replaces it.
    super(false);
    setBorder(new TmsTitledBorder(ReadIni.getText(name)));
  }

}
