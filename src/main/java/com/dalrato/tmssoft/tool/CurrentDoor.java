/*
 * Keeps the current door and a flag in static fields, so every instance shares them; getAddress
 * reads the stored door, so setDoor must be called first.
 */
package com.dalrato.tmssoft.tool;

	public class CurrentDoor{
	    private static  boolean zuko=false;
	    private static DoorDeviceAddress door =null;
	    
	    public void setZuko(boolean s){
	        zuko=s;
	    }// end setZuko
	    
	    public boolean isZuko(){
	        return zuko;
	    } // end isZuko()
	    
	    
	    public static int getAddress(){
	        return door.getAddressInt();
	    }

		public static void setDoor(DoorDeviceAddress d){
			door=d;
		}
		
		public static DoorDeviceAddress getDoor(){
			return door;
		}
	     
		public CurrentDoor getInstance(){
			return this;
		}
	}// end CurrentDoor
