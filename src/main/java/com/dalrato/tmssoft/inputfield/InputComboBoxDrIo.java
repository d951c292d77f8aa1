package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Tools;

/**
 * Die ComboBoxen mit unterschiedlichen Texten zur Anzeige der IO
 * Funktionen Eine extra Klasse wegen der jeweils abweichenden
 * KartenNr
 * 
 *
 */
public class InputComboBoxDrIo extends InputComboBox
{
  /**
   * Abgleitete Klasse  
   * 
   * @param prePrefix Prefix für Control, ID
   * @param par Parameter Nummer
   * @param ctype IN oder ID für ppm CT_IONAME_IN_MPP --> setName, getValue  
   * @param p_labeltext Labeltext ToolTip: ComboxText.getText(LabelText)
   * @param firmware0 Firmwar Version 
   * @param fileId Die Id in der Inidatei für den Pfad zu den Parametern
   */
  public InputComboBoxDrIo(String prePrefix, int par, int ctype, int p_labeltext,
                            double firmware0, int fileId)
  {
      // Konstruktor des ComboBox Objekte
      super(prePrefix, par , ctype, p_labeltext, firmware0, fileId);
  }
  
  /* (non-Javadoc)
 * @see com.dalrato.tmssoft.inputfield.InputComboBox#setVisable(
 * com.dalrato.tmssoft.tool.DoorDeviceAddress)
  */
  @Override
  public void setVisable(DoorDeviceAddress door)
  {
    // The superclass decides visibility first; the branches below overwrite combpVisible only for
    // the listed parameters, all others keep the inherited result.
    super.setVisable(door);
    // Es muss überprüft werden, ob es sich um einen DCW in einer PPM Tür handelt 
    // und der Parameter in einem ElektromagnetschlossParam enthalten ist sein.
    if(thisParameter == 389)
    {
      // Parameters 389, 390, 15 and 16 map to DCW module slots 1 to 4; 391, 392, 12 and 13 repeat
      // the same slot mapping.
      combpVisible = Tools.isDcwModul4DoorVisable(door, 1);
    }
    else if(thisParameter == 390)
    {
      combpVisible = Tools.isDcwModul4DoorVisable(door, 2);
    }
    else if(thisParameter == 15)
    {
      combpVisible = Tools.isDcwModul4DoorVisable(door, 3);
    }
    else if(thisParameter == 16)
    {
      combpVisible = Tools.isDcwModul4DoorVisable(door, 4);
    }
    else if(thisParameter == 391)
    {
      combpVisible = Tools.isDcwModul4DoorVisable(door, 1);
    }
    else if(thisParameter == 392)
    {
      combpVisible = Tools.isDcwModul4DoorVisable(door, 2);
    }
    else if(thisParameter == 12)
    {
      combpVisible = Tools.isDcwModul4DoorVisable(door, 3);
    }
    else if(thisParameter == 13)
    {
      combpVisible = Tools.isDcwModul4DoorVisable(door, 4);
    }
    else if(thisParameter == 95)
    {
      // Parameter 95 is shown only on door number 1, independent of any DCW module.
      combpVisible = door.getDoorNumber() == 1;
    }      
  }
  

} // Ende InputComboBoxDrIo
