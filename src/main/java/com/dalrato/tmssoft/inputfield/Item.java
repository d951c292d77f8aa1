/*
 * Holds one selectable value of a parameter: a text number looked up through ReadIni for display,
 * the raw value, a tooltip text number, an optional license and a visibility flag. The lowest
 * firmware is kept in three slots, and the door's license picks one of them through
 * getindex4Lizenz. Constructors that take a single firmware number fill all three slots with it.
 * Firmware numbers are stored as integers and converted to version numbers by getDouble.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;

public class Item {
	
	/**
	 * Display name used by Items.getText when textNumber is 0 or below.
	 */
	private String nameUnknown = null;
	private int textNumber = 0;
	private int value = 0;
	/**
	 * Slots 0 to 2 hold fromFirmwareB, fromFirmwareS and fromFirmwareP, in that order.
	 */
	private int[] fromFirmware = new int[3];
	private int tooltipTextNumber = 0;
	private Lizenz lizenz= null;
	private boolean visible = true;
	/** Zusatzwerte der S5x-Tabellen (CBStringsValues_SVP); werden nicht ausgewertet */
	private int[] extra = null;
	
	public Item(int textNumber, int value, int fromFirmwareB, int fromFirmwareS, int fromFirmwareP, int tooltipTextNumber, Lizenz lizenz) {
		super();
		this.textNumber = textNumber;
		this.value = value;
		fromFirmware[0] = fromFirmwareB;
		fromFirmware[1] = fromFirmwareS;
		fromFirmware[2] = fromFirmwareP;
		this.tooltipTextNumber = tooltipTextNumber;
		this.lizenz = lizenz;
	}
	
	public Item(int textNumber, int value, int fromFirmware, int tooltipTextNumber, Lizenz lizenz) {
		super();
		this.textNumber = textNumber;
		this.value = value;
		this.fromFirmware[0] = fromFirmware;
		this.fromFirmware[1] = fromFirmware;
		this.fromFirmware[2] = fromFirmware;
		this.tooltipTextNumber = tooltipTextNumber;
		this.lizenz = lizenz;
	}

	public Item(int textNumber, int value, int fromFirmware, int tooltipTextNumber, Lizenz lizenz, int[] extra) {
		this(textNumber, value, fromFirmware, tooltipTextNumber, lizenz);
		this.extra = extra;
	}

	/**
	 * Leaves the tooltip text number at 0 and the license at null.
	 */
	public Item(int textNumber, int value, int fromFirmware) {
		super();
		this.textNumber = textNumber;
		this.value = value;
		this.fromFirmware[0] = fromFirmware;
		this.fromFirmware[1] = fromFirmware;
		this.fromFirmware[2] = fromFirmware;
		this.tooltipTextNumber = 0;
		this.lizenz = null;
	}

	public String getNameUnknown() {
		return nameUnknown;
	}

	public void setNameUnknown(String nameUnknown) {
		this.nameUnknown = nameUnknown;
	}

	public int getTextNumber() {
		return textNumber;
	}
	public String getText4Number() {
		return ReadIni.getText(textNumber);
	}

	public void setTextNumber(int textNumber) {
		this.textNumber = textNumber;
	}

	/**
	 * Returns the ini text, so the item shows that text when it is placed directly into a Swing
	 * list model.
	 */
	@Override
	public String toString() {
		return ReadIni.getText(textNumber);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getFromFirmware(Lizenz doorLizenz) {
		int index = getindex4Lizenz(doorLizenz);
		return fromFirmware[index];
	}

	public double getFromFirmwareDouble(Lizenz doorLizenz) {
		int index = getindex4Lizenz(doorLizenz);
		return Item.getDouble(fromFirmware[index]);
	}

	public void setFromFirmware(int fromFirmware, Lizenz doorLizenz) {
		int index = getindex4Lizenz(doorLizenz);
		this.fromFirmware[index] = fromFirmware;
	}

	/**
	 * A null license, or one that matches neither 3 nor 4, uses slot 0; isEquals(3) uses slot 1,
	 * and isEquals(4) uses slot 2.
	 */
	private int getindex4Lizenz(Lizenz doorLizenz) {
		int ret = 0;
		if (doorLizenz != null && doorLizenz.isEquals(3)) {
			ret = 1;
		} else if (doorLizenz != null && doorLizenz.isEquals(4)) {
			ret = 2;
		}
		return ret;
	}

	/**
	 * @param x 
	 * input-format: 400 --> output: 4.00<br>
	 * input-format: 20000 --> output: 2.00<br>
	 * input-format: 200000 --> output: 2.00
	 * @return
	 */
	public static double getDouble(int x) {
		// Below 1000 the value is divided by 100, below 99000 by 10000, and otherwise by 100000;
		// e.g. 440 and 44000 both give 4.4.
		double ret = 0;
		double value = x;
		if (value < 1000) {
			// 400 --> 4.00
			ret = (value / 100);
		} else if (value < 99000) {
			// 20000 --> 2.00
			ret = (value / 10000);
		} else {
			// 200000 --> 2.00
			ret = (value / 100000);			
		}
		
		return ret;
	}
	
	public int getTooltipTextNumber() {
		return tooltipTextNumber;
	}

	public String getTooltipText() {
		return ReadIni.getText(tooltipTextNumber);
	}

	public void setTooltipTextNumber(int tooltipTextNumber) {
		this.tooltipTextNumber = tooltipTextNumber;
	}

	public String getLizenzText() {
		String s = "";
		if (lizenz != null) {
			s = lizenz.getName() + " / " + lizenz.getOptionNames();
		}
		return s;
	}

	public Lizenz getLizenz() {
		return lizenz;
	}

	public void setLizenz(Lizenz lizenz) {
		this.lizenz = lizenz;
	}
	/**
	 * Decides whether Items.getCbModel includes this item.
	 */
	public void setVisible(boolean b) {
		visible = b;
		
	}

	public boolean isVisible() {		
		return visible;
	}
}
