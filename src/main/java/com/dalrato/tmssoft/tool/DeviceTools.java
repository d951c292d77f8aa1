/*
 * Classifies integer device-type codes: each isXxx method forwards to a Tools test and returns its
 * result, and getDeviceText turns a code into a short label.
 */
package com.dalrato.tmssoft.tool;

public class DeviceTools {

	
	public static boolean isTms(int device){
		if(Tools.istTmsMsvpScu(device)) return true;
		return false;
	}
	
	public static boolean isTe(int device){
		if(Tools.istTe(device)) return true;
		return false;
	}
	
	public static boolean isEd(int device){
		if(Tools.istEd(device)) return true;
		return false;
	}
	
	public static boolean isEs(int device){
		if(Tools.istEs200(device)) return true;
		return false;
	}
	
	public static boolean isSvp(int device){
		if(Tools.istSvp(device)) return true;
		return false;
	}
	
	public static boolean isMsvpSvpx(int device){
		// True when either of the two Tools tests matches the code.
		if(Tools.istMsvp(device) || Tools.istSx4(device)) return true;
		return false;
	}
	
	/**
	 * Several codes share one label, e.g. 12, 13 and 28 all give "ED"; any code not listed returns
	 * an empty string.
	 */
	public static String getDeviceText(int deviceType){
		String ret = "";
		switch(deviceType){
		case 6 :
			ret = "I/O";
			break;
		case 7 :
			ret = "TE60";
			break;
		case 8 :
			ret = "TE25";
			break;
		case 5 :
			ret = "SVP";
			break;
		case 12 :
		case 13 : 
		case 28 :
			ret = "ED";
			break;
		case 4 :
		case 18 :
		case 27 :
		case 41 :
		case 42 :
			ret = "ES";
			break;
		case 2 :
		case 3 : 
		case 16 :
			ret = "TMS";
			break;
		case 14 : 
		case 19 :
			ret = "M-SVP";
			break;
		case 15 : 
			ret = "SMS";
			break;
		case 35 :
		case 43 :
			ret = "SCMC";
			break;
		case 32 :
		case 33 :
		case 54 :
			ret = "SCU";
			break;
		case 256 :
			// The label for code 256 comes from the Defines constant rather than a literal.
			ret = Defines.ITEM_TIMERSWITCH;
			break;
		case 49 :
			ret = "ETS";
			break;
		case 257 :
			ret = "TMS-Soft";
			break;
		default:
			ret = "";
			break;
		}
		
		return ret;
	}

	public static String getDeviceText(int deviceType, int flag) {
		String ret = "";

		// Takes the label from Tools.getDeviceText, not from the mapping above, so the two
		// overloads can differ.
		ret = Tools.getDeviceText(deviceType);

		if (flag == 1) {
			ret = ret + ReadIni.getText(5590);
		} // END if(flag == 1){
		return ret;

	}
	
	public static boolean isScu(int device){
		if(Tools.istScu(device)) return true;
		return false;
	}
	
}
