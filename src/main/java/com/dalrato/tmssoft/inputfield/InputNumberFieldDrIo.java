/*
 * Number field that decides from a door's licence whether it should be shown. setVisable first
 * marks the field visible. It then clears m_visible when the field's parameter number is one of
 * eight checked ones and Tools.isDcwAdr4LizenzVisible refuses the matching index for that door.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.Tools;

/****************************************************************** 
* Setzt die Box abhängig von der Lizenz der Tür sichtbar oder nicht sichtbar.
*****************************************************************/
public class InputNumberFieldDrIo extends InputNumberField
{

   /**
    * Passes all arguments unchanged to InputNumberField.
    */
   public InputNumberFieldDrIo(int rowCount, int minValue, int maxValue, String paramPrefix, int iParameter, int labelName, double firmwareVersion,
           int locationName)
   {
      super(rowCount, minValue, maxValue, paramPrefix, iParameter, labelName, firmwareVersion, locationName);

   }
   
   public void setVisable(DoorDeviceAddress door)
   {
      Lizenz lizenz = door.getLizenz();
      int doorNumber = door.getDoorNumber();
      int doorCouter = door.getSubDoorCounter();

      // Reset first, so a field hidden for an earlier door becomes visible again when the next
      // door allows it. Parameters not listed below always stay visible. The method only sets
      // m_visible and does not change the component's visibility itself.
      m_visible = true;

      // Hide address parameters that the licence does not allow for this door
      if (thisParameter == 275)
      {
         if (!Tools.isDcwAdr4LizenzVisible(lizenz, doorCouter, doorNumber, 1))
         {
            m_visible = false;
         }
      }
      else if (thisParameter == 276)
         {
            if (!Tools.isDcwAdr4LizenzVisible(lizenz, doorCouter, doorNumber, 2))
            {
               m_visible = false;
            }
         }
      else if (thisParameter == 18)
         {
            if (!Tools.isDcwAdr4LizenzVisible(lizenz, doorCouter, doorNumber, 3))
            {
               m_visible = false;
            }
         }
      else if (thisParameter == 19)
         {
            if (!Tools.isDcwAdr4LizenzVisible(lizenz, doorCouter, doorNumber, 4))
            {
               m_visible = false;
            }
         }
      else if (thisParameter == 253)
         {
            if (!Tools.isDcwAdr4LizenzVisible(lizenz, doorCouter, doorNumber, 1))
            {
               m_visible = false;
            }
         }
      else if (thisParameter == 254)
         {
            if (!Tools.isDcwAdr4LizenzVisible(lizenz, doorCouter, doorNumber, 2))
            {
               m_visible = false;
            }
         }
      else if (thisParameter == 21)
         {
            if (!Tools.isDcwAdr4LizenzVisible(lizenz, doorCouter, doorNumber, 3))
            {
               m_visible = false;
            }
         }
      else if (thisParameter == 22)
         {
            if (!Tools.isDcwAdr4LizenzVisible(lizenz, doorCouter, doorNumber, 4))
            {
               m_visible = false;
            }
         }
   }
}
