/*
 * Holds one tester device's settings: type, door numbers, telegram table and column names,
 * lengths, a DCW device array and its Items. setItems must run before setPanel, which builds a
 * vertical Swing panel and hands each checkbox back to its Item so Item.isActive and setActive can
 * use it. getDeviceType gives the type as the decimal string DevicePanels uses as key.
 */
package com.dalrato.tmssoft.tester;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DevicePanel {
	private Item[] m_items;
	private int m_deviceType;
	private JPanel gui = null;
	private String table = "status";
	private String col = "telegramm";
	private int tlgLenght = 25;
	/**
	 * Null until setDcwDevices; getData returns this same array, which the DCW status telegrams
	 * copy into their data area.
	 */
	private int[] dcwDevices = null;

	/**
	 * @return the dataLength
	 */
	public int getDataLength() {
		return dataLength;
	}

	/**
	 * @param dataLength
	 *            the dataLength to set
	 */
	public void setDataLength(int dataLength) {
		this.dataLength = dataLength;
	}

	/**
	 * @return the tlgLenght
	 */
	public int getTlgLenght() {
		return tlgLenght;
	}

	/**
	 * @param tlgLenght
	 *            the tlgLenght to set
	 */
	public void setTlgLenght(int tlgLenght) {
		this.tlgLenght = tlgLenght;
	}

	/**
	 * @return the col
	 */
	public String getCol() {
		return col;
	}

	/**
	 * @param col
	 *            the col to set
	 */
	public void setCol(String col) {
		this.col = col;
	}

	/**
	 * @return the table
	 */
	public String getTable() {
		return table;
	}

	/**
	 * @param table
	 *            the table to set
	 */
	public void setTable(String table) {
		this.table = table;
	}

	private int m_doorNumber;
	private int m_SubDoor;
	/**
	 * Default of three data bytes; StatusTms uses it as its data length.
	 */
	private int dataLength = 3;

	public DevicePanel(int deviceType) {
		super();
		m_deviceType = deviceType;
	}

	public void setPanel() {
		gui = new JPanel();
		BoxLayout boxLayout = new BoxLayout(gui, BoxLayout.Y_AXIS);
		gui.setLayout(boxLayout);

		for (int i = 0; i < m_items.length; i++) {
			// Items built with a position of zero or less get a negative byte index and show as a
			// separator label, not a checkbox.
			if (m_items[i].getByteIndex() < 0)  {
				gui.add(new JLabel("-------------------" + m_items[i].getName()));
			} else {
				JCheckBox cb = new JCheckBox(m_items[i].getName());
				m_items[i].setGui(cb);
				gui.add(cb);
			}
		}

	}

	public void setItems(Item[] items) {
		m_items = items;

	}

	public Item[] getItems() {
		return m_items;
	}

	public String getDeviceType() {
		return "" + m_deviceType;
	}

	public int getDeviceTypeInt() {
		return m_deviceType;
	}

	public JPanel getPanel() {
		return gui;
	}

	public void setDcwDevices(int[] tlg) {
		dcwDevices = tlg;

	}

	public int[] getData() {
		return dcwDevices;
	}

	public void setDeviceType(int value) {
		m_deviceType = value;

	}

	public void setDoorNumber(int value) {
		m_doorNumber = value;

	}

	public int getDoorNumber() {
		return m_doorNumber;
	}

	public void setDoorNumberInt(int value) {
		m_SubDoor = value;
	}

	public int getDoorNumberInt() {
		return m_SubDoor;
	}
}
