package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;

public class CollectValues{
	/**
	 * The same buffer is filled once in the constructor and is never reset, so one instance is
	 * built for exactly one mode.
	 */
	private StringBuffer s = new StringBuffer(5000);

	public static final int HEX = 0; // get HEX of the values
	public static final int FOR_UPDATE = 1; // get String for UPDATE of db
	public static final int FOR_SELECT = 2; // get String for SELECT from db

	/**
	* Konstruktor. Es muss das 'object' angegeben werden, genauso wie
	* das Flag, welche werte wie zusammengestellt werden sollen.
	*/
	public CollectValues(Object item[],int what,DoorDeviceAddress door){
		String str=null;
		SqlInterface sqli;

		switch(what){
		case HEX:
			for (int i=0;i<item.length;i++){
				sqli = (SqlInterface)item[i];
				s.append(sqli.getHex(door)); 
			}
			break;
		case FOR_UPDATE:
			for (int i=0;i<item.length;i++){
				sqli = (SqlInterface)item[i];
				str = sqli.getSQL();
				// Each getSQL() fragment is expected to end with ", ", because the last two
				// characters are cut off after the loop.
				if (!str.equals("")){
					s.append(str);
				}
			}// end for
			// The last two characters are cut whenever more than one character was appended,
			// whatever they are; an unknown mode leaves the buffer empty.
			if (s.length()>1){
				s.setLength(s.length()-2); // delete the last KOMMA
			}
			break;
		case FOR_SELECT:
			for (int i=0;i<item.length;i++){
				sqli = (SqlInterface)item[i];
				str = sqli.getDbName();
				if (!str.equals("")){
					s.append(str+", ");
				}
			} // end for
			if (s.length()>1){
				s.setLength(s.length()-2); // delete the last KOMMA
			}
			break;
		}// end switch
	} // end CollectValues()

	public String getString(){
		return s.toString();
	}

	public int length(){
		return s.length();
	}
} // end CollectValues
