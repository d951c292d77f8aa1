/*
 * A combo box for parameters whose hex value is one byte and whose visibility depends on the
 * door's DCW module slots. The constructors only delegate, and one of them also sets the path from
 * a text id. getHex pads the value to two hex digits after the parameter code, getDbName yields an
 * empty name for disabled boxes and parameter 1000, and setVisable applies the base rules before
 * overriding combpVisible for eight parameter numbers.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

public class InputComboBioR extends InputComboBox {

  private static final long serialVersionUID = 1L;

  public InputComboBioR(String iPrefix, int iParameter, int iSelect,
                   double firmware) {
      super(iPrefix, iParameter,iSelect, firmware);
  }

  public InputComboBioR(String iPrefix, int iParameter, int iSelect,
                   double firmware,int positonName) {
      super(iPrefix, iParameter,iSelect, firmware);
      // The path text is looked up by id and set after the base construction.
      super.setPath(ReadIni.getText(positonName));
  }

  public InputComboBioR(String iPrefix, int iParameter, int iSelect,
                   int objectLabel) {
      super(iPrefix, iParameter,iSelect, objectLabel);
  }

  public InputComboBioR(String iPrefix, int iParameter,
      int iSelect, int objectLabel, int positionName) {
    super(iPrefix, iParameter, 
        iSelect, objectLabel, positionName);
  }

  public InputComboBioR(String iPrefix, int iParameter, int iSelect) {
      super(iPrefix,iParameter, iSelect);
  }

  /*******************************************************************************
   *******************************************************************************
   * Ab Auswahlindex 2 wird die Zeiteingabe freigeschaltet
   * 
   * @return true, wenn die Zeiteingabe angezeigt wird
   */
  public boolean showTime() {	 
    // Indices 0 and 1 hide the time input; index 2 and above show it.
    if( getSelectedIndex()< 2)
      return false;
    return true;
  }
  

  /*******************************************************************************
   * Umetzung parameterwert liefert den ProgrammierCode: 
   * gibt die 4 Stelliger Parameter im Hex umgewandet zurück
   * 
   */
  public String getHex(DoorDeviceAddress door) {
      // Nothing is sent when the door firmware is older than required, or when only new values are
      // wanted and sentValue equals lastValue.
      if (firmwareVersion > door.getFirmwareVersion() ||
    	  door.getOnlyNewParam() && sentValue == lastValue)
          return "";



      char[] nullen = { '0', '0', '0', '0' };
      StringBuffer s = new StringBuffer(6);
      // The value comes from index2Value(getLastValue()), not from the current selection index.
      s.append(Integer.toHexString(index2Value(getLastValue())));
      // Pads to two hex digits. Example: value 5 gives "5", then "05", then " 05" after the
      // parameter code. A value above 0xFF would make the pad count negative and the insert throw.
      s.insert(0, nullen, 0, 2 - s.length());
      s.insert(0, " ");
      s.insert(0, getHexParameter());
      return s.toString();
  }

  @Override
  public String getDbName() {

	  // An empty name stands for no database column, both for disabled boxes and for parameter
	  // 1000.
	  if(!isParamEnabled())
		  return "";
	  if(thisParameter == 1000)
		  return "";
	  return (prefix + thisParameter );
  }
  /**
   * Blendet die Combobox an der Doorposition ein oder aus
   */
  public void setVisable(DoorDeviceAddress door) {
  	
	  // The base rules run first; only the eight parameter numbers below then have combpVisible
	  // replaced.
	  super.setVisable(door);
	  
	  // Slot mapping: 393 and 395 use module 1, 394 and 396 use 2, 18 and 21 use 3, and 19 and 22
	  // use 4.
	  if(thisParameter==393)
		  combpVisible = Tools.isDcwModul4DoorVisable(door, 1);
	  else if(thisParameter==394)
		  combpVisible = Tools.isDcwModul4DoorVisable(door, 2);
	  else if(thisParameter==18)
		  combpVisible = Tools.isDcwModul4DoorVisable(door, 3);
	  else if(thisParameter==19)
		  combpVisible = Tools.isDcwModul4DoorVisable(door, 4);
	  
	  
	  else if(thisParameter==395)
		  combpVisible = Tools.isDcwModul4DoorVisable(door, 1);
	  else if(thisParameter==396)
		  combpVisible = Tools.isDcwModul4DoorVisable(door, 2);
	  else if(thisParameter==21)
		  combpVisible = Tools.isDcwModul4DoorVisable(door, 3);
	  else if(thisParameter==22)
		  combpVisible = Tools.isDcwModul4DoorVisable(door, 4);
  }

}
