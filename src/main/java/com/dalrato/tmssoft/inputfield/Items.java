/*
 * Collects a parameter's Items into one list, which makeAllItems fills either from an Item array
 * or from an int table with one row per item. It then adds values from the database for the type
 * set with setTyp, and it has to run before any lookup, since the constructors only store their
 * input. Lookups go by list index, or by value through getIndex, which returns the first matching
 * index or -1. Firmware values are taken for the license of the current door in Globals when one
 * is set.
 */
package com.dalrato.tmssoft.inputfield;

import GUI.Globals;

import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;

import java.util.ArrayList;
import java.util.Vector;

public class Items {
	/**
	 * Column positions within a table row: text, value and firmware, then an optional tooltip.
	 */
	private int textIndex = 0;
	private int valueIndex = 1;
	private int tooltipIndex = 3;
		private int versionIndex = 2;
	private int stringIndex = 4;

	/**
	 * Type passed to DbTool.getNewParamValue; it is -1 until setTyp is called.
	 */
	private int typ = -1;
	private int[][] values = null;
	private Item[] itemArray = null;
	private ArrayList<Item> allItems = new ArrayList<Item>();

	public Items(int[][] p_values) {
		values = p_values;
	}

	public Items(Item[] p_values) {
		itemArray = p_values;
	}

	public Items() {
	}
	public int getTyp() {
		return typ;
	}

	public void setTyp(int typ) {
		this.typ = typ;
	}

	public int length() {
		int ret = 0;
		ret = allItems.size();
		return ret;
	}

	public double getVersion(int i) {
		Lizenz l = null;
		if (Globals.door != null) {
			l = Globals.door.getLizenz();
		}
		return allItems.get(i).getFromFirmwareDouble(l);
	}

	public void loadUnknowItems(int type){
		DbTool.getNewParamValue(type);
	}

	/**
	 * Linear scan that returns the first index whose value equals x, or -1 when there is none.
	 */
	private int available(int x) {
		int ret = -1;

		for (int i = 0; i < allItems.size(); i++) {
			if (getValue(i) == x) {
				ret = i;
				break;
			}
		}
		return ret;
	}

	/**
	 * Builds a four-column table in the same column order as the input table, with the firmware
	 * taken for the current door's license.
	 */
	public int[][] getValues() {
		int[][] a = new int[allItems.size()][4];
		Lizenz l = null;
		if (Globals.door != null) {
			l = Globals.door.getLizenz();
		}
		for (int x = 0; x < allItems.size(); x++) {
			a[x][textIndex] = allItems.get(x).getTextNumber();
			a[x][valueIndex] = allItems.get(x).getValue();
			a[x][versionIndex] = allItems.get(x).getFromFirmware(l);
			a[x][tooltipIndex] = allItems.get(x).getTooltipTextNumber();
		}
		return a;
	}

	public void makeAllItems() {
		// Database values are fetched before the list is built and are merged after it.
		ArrayList<Item> newValues = DbTool.getNewParamValue(typ);
		if (itemArray != null) {
			for (int i = 0; i < itemArray.length; i++) {
				allItems.add(itemArray[i]);
			}
		} else {
			// Each row needs at least three columns; a fourth column sets the tooltip, and a text
			// number of -1 drops the row.
			for (int i = 0; i < values.length; i++) {
				Item item = new Item(values[i][textIndex], values[i][valueIndex], values[i][versionIndex]);
				if (values[i].length == 4) {
					item.setTooltipTextNumber(values[i][tooltipIndex]);
				}
				
				if (item.getTextNumber() != -1) {
					allItems.add(item); 
				}
			}
		}
		// add values from the database that are not yet in the list
		if (newValues != null) {
			for (int i = 0; i < newValues.size(); i++) {
				int value = newValues.get(i).getValue();
				
				// A database item is skipped when its value is already listed or its text number
				// is -1; e.g. value 5 is skipped when a table row already has value 5.
				if (available(value) < 0 && newValues.get(i).getTextNumber() != -1) {
					allItems.add(newValues.get(i));
				}
			}
		}
		
	}

	public String getText(int i) {
		String ret = null;
		int textNumber = 0;
		textNumber = getIntArray(i).getTextNumber();
		// Text numbers of 0 or below fall back to nameUnknown, which is null unless it was set.
		if (textNumber > 0) {
			ret = ReadIni.getText(textNumber);
		} else {
			ret = allItems.get(i).getNameUnknown();
		}
		return ret;
	}

	public int getValue(int i) {
		return allItems.get(i).getValue();
	}

	public Item getItem(int i) {
		return allItems.get(i);
	}

	private Item getIntArray(int index) {
		return allItems.get(index);
	}

	public Lizenz getLizenz(int index) {
		Lizenz lizenz = null;
		lizenz = allItems.get(index).getLizenz();
		return lizenz;
	}
	
	public String getLizenzText(int index) {
		String ret = "";
		Lizenz lizenz = null;
		lizenz = allItems.get(index).getLizenz();
		if (lizenz != null) {
			ret = lizenz.getName();
		}
		return ret;
	}

	public int getIndex(int value) {
		return available(value);
	}

	/**
	 * @param index
	 */
	public void removeItem(int index) {
		allItems.remove(index);
	}

	/**
	 * @param item
	 */
	public void removeItem(Item item) {
		allItems.remove(item);
	}

	/**
	 * @return the visible items
	 */
	public Vector<Item> getCbModel() {
		// Keeps only visible items, in list order, so an index in this model can differ from the
		// index in allItems once any item is hidden.
		Vector<Item> ret = new Vector<Item>(allItems.size());
		for (int i = 0; i < allItems.size(); i++) {
			if (allItems.get(i).isVisible()) {
				ret.add(allItems.get(i));				
			}
		}
		return ret;
	}

	/**
	 * Returns the internal list itself, so changes made through it change this Items.
	 */
	public ArrayList<Item> getArrayList() {
		return allItems;
	}
}
