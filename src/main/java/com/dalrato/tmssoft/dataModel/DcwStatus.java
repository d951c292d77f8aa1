/*
 * Decodes the module status telegram of one door. load takes the door address, GK value and status
 * frame from the door; the query methods then walk the frame as entries of [address, condition]
 * read through getDcwStatus, one per two data bytes. Each condition byte holds four two-bit
 * fields, one per module at entry address plus 0 to 3, with the active flag low (0x01, 0x04, 0x10,
 * 0x40) and the defect flag above it.
 */
package com.dalrato.tmssoft.dataModel;

import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.TelegramFrame;

public class DcwStatus{

    private TelegramFrame dcwStatus=null;
    /**
     * Set from the door by load, but the parse methods overwrite it with each scanned entry's
     * address.
     */
    int address=0;
    int gk=0;

    public DcwStatus(DoorDeviceAddress door){
        load(door);
    }

    /**
     * Loads the DCW status telegram of the door.
     * @param door
     */
    public void load(DoorDeviceAddress door){
    	
        address = door.getAddressInt();
        gk = door.getGK();
        dcwStatus = door.getTelegramFrame(DbTool.getStatusDcw(address));
    }

    
    /**
     * Give back true when one ore more Module for this group address is activ. 
     * @param dcwGroupAdr
     * @return boolean ret
     */
    public boolean isAnModulActiv(int dcwGroupAdr){
        boolean ret=false;
        ret = (1==parseAnActiv(dcwGroupAdr));
        return ret;
    }

    public boolean isTheModulActiv(int dcwAddress){
        boolean ret=false;
        ret = (1==parseTheActiv(dcwAddress));
        return ret;
    }

    // 0 = inactive, 1 = active, 2 = defect
    private int parseStatus(int modAddress){
        int ret=0, condition=0;
        // Reads bits 0 and 1 of a matching entry: no bit of 0x55 set returns 0 at once, bit 0
        // clear gives 0, bits 0 and 1 set give 2, bit 0 alone gives 1.
        for (int i = 0; i < dcwStatus.getDataLength() / 2; i++) {
            int[] dcw = dcwStatus.getDcwStatus(i);
            address = dcw[0];
            if(address==modAddress){
                condition = dcw[1];
                int maskActiv=0x01, maskDefect=0x02;
                if((condition&0x55)==0){
                    return ret;
                }
                if((condition&maskActiv)==0)
                    ret = 0;
                else
                    if((condition&maskDefect)!=0)
                        ret = 2;
                    else
                        ret = 1;
                maskActiv = maskActiv<<2;
                maskDefect = maskDefect<<2;
            }
        }
        return ret;
    }

    private int parseAnActiv(int dcwAdresse){
        int ret=0, condition=0;
        for (int i = 0; i < dcwStatus.getDataLength() / 2; i++) {
            int[] dcw = dcwStatus.getDcwStatus(i);
            address = dcw[0];
            if(address==dcwAdresse){
                condition = dcw[1];
                // Any of the four active bits counts, so condition 0x10 for the group address
                // gives 1.
                if((condition&0x55)!=0){
                    ret=1;
                    break;
                }
            }
        }
        return ret;
    }

    private int parseTheActiv(int dcwAdresse){
        int ret=0, condition=0;
        for (int i = 0; i < dcwStatus.getDataLength() / 2; i++) {
            int[] dcw = dcwStatus.getDcwStatus(i);
            address = dcw[0];
            condition = dcw[1];
            int maskActiv=0x01, maskDefect=0x02;
            // Module j sits at address+j with active mask 0x01 shifted by 2j. Example: dcwAdresse
            // 9, entry 8, condition 0x04: j=0 misses, mask becomes 0x04, j=1 matches and returns
            // 1; the defect bit is not checked.
            for(int j=0;j<4;j++){
                if(address+j==dcwAdresse){
                    if((condition&maskActiv)!=0)
                        ret=1;
                    break;
                }
                maskActiv = maskActiv<<2;
                maskDefect = maskDefect<<2;
            }
            if(ret==1)
                break;
        }
        return ret;
    }


}
