/*
 * Presents one device parameter as a Swing combo box whose entries map list indices to numeric
 * parameter values, and moves that value between the database, device messages and the screen.
 * setVisable stores the door and, when the door firmware, licence or module setting calls for it,
 * rebuilds the entries from CBStringsValues into the items field that the index/value conversions
 * go through; until then m_door and items are null. Values arrive through setValue from a
 * ResultSet, an int or a message string, and leave through getSQL and getHex. lastValue and
 * sentValue hold selected indices used to detect and log changes. Visibility is kept in
 * combpVisible, which a setVisable rebuild sets and the licence and module checks can only clear.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.ReloadInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.inputfield.interfaces.ValueInterface;
import com.dalrato.tmssoft.layout.InterfaceComponentModul;
import com.dalrato.tmssoft.layout.PanelParameter;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.LizenzOption;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.ZM208Access;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class InputComboBox extends JComboBox implements InterfaceComponentLizenz, InterfaceInputComponents, SqlInterface, LabelInterface,
		ReloadInterface, ActionListener, ValueInterface,InterfaceComponentModul {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Selected index (not parameter value) at the last setLastValue call; resetBox returns to it
	 * and change logs use it as the old entry.
	 */
	protected int lastValue;
	/**
	 * Selected index recorded by setSentValue; isSent and testSentValue compare against it, and
	 * getHex skips the parameter when it equals lastValue and the door wants only new parameters.
	 */
	protected int sentValue;
	/**
	 * Index of the default entry, set by setDefaultValue; used as fallback selection for unknown
	 * values and shown in the tool tip.
	 */
	private int defaultValue;
	/**
	 * Raw default parameter value read from the database, before it is mapped to an index.
	 */
	private int defaultWert;
	protected int thisParameter;
	protected int paramType;

	protected String prefix;

	/**
	 * Lowest door firmware this parameter needs; getHex produces nothing for a door with older
	 * firmware.
	 */
	protected double firmwareVersion = 0;
	/**
	 * Door firmware the current entries were built for; setVisable rebuilds when the door's
	 * differs, and setModel passes it to CBStringsValues.
	 */
	protected double comboboxVersion;

	/**
	 * Door licence the current entries were built for; null until the first setVisable, which
	 * therefore always rebuilds.
	 */
	protected Lizenz currentLizenz = null;
	public JLabelBlack label = null;
	protected int labelText = 0;
	/**
	 * Lets getSQL write the value even while the box is hidden.
	 */
	private boolean isToSave = false;
	private String tip;
	/**
	 * Byte length of the parameter in a device message; replaced from the message pack type by
	 * setMsgPackTypLen.
	 */
	private int paramLength = 4;
	private boolean firmwareEnabled;
	protected Lizenz m_lizenz;
	/**
	 * Collects reasons the parameter was blocked; setDefaultValue clears it and setVisable4Lizenz
	 * appends to it.
	 */
	private String gesperrt = "";
	
	/**
	 * Visible state shared by setVisable, setVisable4Lizenz and setVisable4Modul; it also decides
	 * whether setValue and getSQL act at all.
	 */
	protected boolean combpVisible = true;
	protected boolean hidden = true;
	private Vector<Item> cbDatamodel = null;
	protected DoorDeviceAddress m_door;

	/**
	 * Parameter id for device messages; -1 makes getHexParameter fall back to thisParameter.
	 */
	public int id = -1;
	/**
	 * Message pack type; 0xC1 selects the fixed two-byte layout in setValue(String).
	 */
	protected int msgPackTyp = 0xC1;
	private JComboBox gui;
	private int usedLogik = 1;
	/**
	 * Menu path text shown in logs and tool tips until a constructor or setPath replaces it.
	 */
	private String path = "...";
	/**
	 * Owner listener kept so setVisable can detach it while the entries are rebuilt.
	 */
	ActionListener ownerActionListener;
	/**
	 * Index/value/text mapping behind the entries; null until setModel runs.
	 */
	Items items;
	/**
	 * -1 skips setVisable4Modul; 0 shows the box only when door.isZentrale() holds; above 0 lets
	 * Tools decide. Any value other than 0, the default included, also makes setVisable rebuild on
	 * every call.
	 */
	private int modul = -1;

	/**
	 * Each constructor names the box and label from prefix plus parameter number, stores type and
	 * parameter and ends with init; none builds the entries, which waits for setVisable.
	 */
	public InputComboBox(String prefix, int iParameter, int type, int p_labelText, double firmwareVersion,Lizenz lizenz) {
		setName("InputComboBox" + prefix + iParameter);
		this.prefix = prefix;
		labelText = p_labelText;
		label = new JLabelBlack(labelText);
		label.setName(prefix + "" + iParameter);

		setParamType(type);
		thisParameter = iParameter;
		this.firmwareVersion = firmwareVersion;
		this.m_lizenz = lizenz;
		init();

	}

	public InputComboBox(String prefix, int iParameter, int type, int p_labelText, double firmwareVersion) {
		setName("InputComboBox" + prefix + iParameter);
		this.prefix = prefix;
		labelText = p_labelText;
		label = new JLabelBlack(labelText);
		label.setName(prefix + "" + iParameter);

		setParamType(type);
		thisParameter = iParameter;
		this.firmwareVersion = firmwareVersion;
		init();

	}

	/**
	 * Resolves the path text from its ReadIni number.
	 */
	public InputComboBox(String prefix, int iParameter, int type, int p_labelText, int positonName, double firmwareVersion) {

		setName("InputComboBox" + prefix + iParameter);
		setPath(ReadIni.getText(positonName));
		this.prefix = prefix;
		labelText = p_labelText;
		label = new JLabelBlack(labelText);
		label.setName(prefix + "" + iParameter);

		setParamType(type);
		thisParameter = iParameter;
		this.firmwareVersion = firmwareVersion;
		init();

	}
	
	/**
	 * Sets the message pack type first so paramLength follows it, and an id that replaces the
	 * parameter number in messages.
	 */
	public InputComboBox(String prefix, int iParameter, int type, int p_labelText, double firmwareVersion, int positonName, int msgPackTyp,int id) {

		setName("InputComboBox" + prefix + iParameter);
		setPath(ReadIni.getText(positonName));
		setMsgPackTypLen(msgPackTyp);
		setId(id);
		this.prefix = prefix;
		setLabel(p_labelText,prefix, iParameter);

		setParamType(type);
		thisParameter = iParameter;
		this.firmwareVersion = firmwareVersion;
		init();

	}
	
	public void setMsgPackTypLen(int msgPack){
		setParamLength(Tools.getLen4MsgPackTyp(msgPack));
		msgPackTyp = msgPack;
	}
	public void setId(int id){
		this.id = id;
	}
	
	
	@Override
	public int getParameterId() {
		return id;
	}
	public void setLabel(int p_labelText, String prefix, int iParameter){
		labelText = p_labelText;
		label = new JLabelBlack(labelText);
		label.setName(prefix + "" + iParameter);
	}

	public InputComboBox(String prefix, int iParameter, int type, int p_labelText, double firmwareVersion, int positonName) {

		setName("InputComboBox" + prefix + iParameter);
		setPath(ReadIni.getText(positonName));
		this.prefix = prefix;
		labelText = p_labelText;
		label = new JLabelBlack(labelText);
		label.setName(prefix + "" + iParameter);

		setParamType(type);
		thisParameter = iParameter;
		this.firmwareVersion = firmwareVersion;
		init();

	}

	/**
	 * No label is created here, so label stays null and only the null-checking label methods are
	 * usable.
	 */
	public InputComboBox(String prefix, int iParameter, int type, double firmwareVersion) {
		this.prefix = prefix;
		setName("InputComboBox" + prefix + iParameter);
		setParamType(type);
		thisParameter = iParameter;
		this.firmwareVersion = firmwareVersion;
		init();

	}

	/**
	 * Without a firmware argument the required firmware defaults to 0.1.
	 */
	public InputComboBox(String prefix, int iParameter, int type, int p_labelText) {

		setName("InputComboBox" + prefix + iParameter);
		this.prefix = prefix;
		labelText = p_labelText;
		label = new JLabelBlack(labelText);
		label.setName(prefix + "" + iParameter);

		setParamType(type);
		thisParameter = iParameter;
		firmwareVersion = 0.1;
		init();

	}

	/**
	 * A label is created only for a positive text number; otherwise label stays null.
	 */
	public InputComboBox(String prefix, int iParameter, int type, int p_labelText, int positonName) {
		setName("InputComboBox" + prefix + iParameter);
		setPath(ReadIni.getText(positonName));

		this.prefix = prefix;
		labelText = p_labelText;
		if (p_labelText > 0) {
			label = new JLabelBlack(p_labelText);
			label.setName(prefix + "" + iParameter);
		}

		setParamType(type);
		thisParameter = iParameter;
		firmwareVersion = 0.1;
		init();
	}

	/**
	 * Takes the path text directly instead of a ReadIni number.
	 */
	public InputComboBox(String prefix, int iParameter, int type, int p_labelText, String positonName) {
		setName("InputComboBox" + prefix + iParameter);
		setPath(positonName);

		this.prefix = prefix;
		labelText = p_labelText;
		if (p_labelText > 0) {
			label = new JLabelBlack(p_labelText);
			label.setName(prefix + "" + iParameter);
		}

		setParamType(type);
		thisParameter = iParameter;
		firmwareVersion = 0.1;
		init();
	}

	public InputComboBox(String prefix, int iParameter, int type) {
		setName("InputComboBox" + prefix + iParameter);
		this.prefix = prefix;

		setParamType(type);
		thisParameter = iParameter;
		firmwareVersion = 0.1;
		init();
	}

	/**
	 * Common setup run last by every constructor: heavyweight popup, five visible rows, and all
	 * four size bounds pinned to 200 by 22 so layout managers that honour them keep that size. The
	 * dismiss delay is set on the shared ToolTipManager, so it applies to every tool tip in the
	 * application.
	 */
	private void init() {
		gui = this;
		gui.setRenderer(new MyComboBoxRenderer());
		setEditable(false);
		setLightWeightPopupEnabled(false);
		setMaximumRowCount(5);

		Dimension DIMENSION = new Dimension(200, 22);
		setAllSize(DIMENSION);
		

	
		tip = ReadIni.getText(4487);
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);

	}
	
	/**
	 * Draws entries with the list's selection colours and font, and puts a tool tip for the
	 * highlighted entry on the whole popup list.
	 */
	private class MyComboBoxRenderer extends BasicComboBoxRenderer {

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			// Row 0 and the closed box's own display, rendered with index -1, leave the list tool
			// tip unchanged.
			if (index > 0) {
				list.setToolTipText(getItemToolTip(list));
			}
	
			setFont(list.getFont());
			setText((value == null) ? "" : value.toString());

			return this;
		}

		/**
		 * Builds the HTML tip from the list's selected (highlighted) index rather than the row
		 * being rendered, looked up in items; needs m_door, since the entry's firmware is read
		 * against the door licence. A tooltip number of 0 leaves the description empty.
		 */
		private String getItemToolTip(JList list) {
			String ret = "<html>";

			int tooltipNumber = 0;
			String lizenzText = "";
			int fromFirmware = 0;

			int index = list.getSelectedIndex();
			if (index >= 0) {
				Item item = items.getItem(index);
				if (item != null) {
					tooltipNumber = item.getTooltipTextNumber();
					fromFirmware = item.getFromFirmware(m_door.getLizenz());
					lizenzText = item.getLizenzText();
				}

				ret += "<b>" + list.getSelectedValue() + "</b>";
				ret += "<br>" + ReadIni.getText(4299) + ": "
						+ ((tooltipNumber == 0) ? "" : ReadIni.getText(tooltipNumber));

				// Debug builds add the raw value plus the entry's firmware and licence text.
				if (Defines.DEBUG) {
					ret += "<span style=\"color:#A9A9A9\">";
					ret += "<br>" + "<b>DEBUG:</b>";
					ret += "<br>" + ReadIni.getText(5354) + getValue(index);
					ret += "<br>" + ReadIni.getText(938) + " : " + fromFirmware;
					ret += "<br>" + ReadIni.getText(5575) + " : " + lizenzText;
				}
			}

			ret += "</html>";
			return ret;
		}

	}
	



	/**
	 * Pins maximum, minimum, preferred and current size to the same dimension.
	 */
	public void setAllSize(Dimension DIMENSION) {
		setMaximumSize(DIMENSION);
		setMinimumSize(DIMENSION);
		setPreferredSize(DIMENSION);
		setSize(DIMENSION);
	}

	public void setLizenz(Lizenz lizenz) {
		m_lizenz = lizenz;
	}
	/**
	 * The option is added to the object passed in, not to a new one created here.
	 */
	public void setLizenz(Lizenz basicLizenz, LizenzOption op) {
		m_lizenz = basicLizenz;
		m_lizenz.addOption(op);
	}

	/**
	 * Checks a user selection; skipped when ZM208Access is enabled, nothing is selected or the box
	 * is disabled. Value 141 is refused at once: a warning is shown and the selection returns to
	 * lastValue, which fires another action event. The two door-specific warnings are queued with
	 * invokeLater so they appear after the event finishes and leave the new selection in place.
	 */
	public void actionPerformed(ActionEvent e) {
		if (!ZM208Access.isEnabled()) {
			int index = ((JComboBox) e.getSource()).getSelectedIndex();
			if (index >= 0) {
				if (isEnabled()) {
					int value = index2Value(index);
					if (value == 141) {
						String message = ReadIni.getText(1393);
						JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), message, ReadIni.getText(101),
								JOptionPane.WARNING_MESSAGE);
						resetBox();
					}

					else if (m_door.isNoTest() && m_door.istScu() && isEingang_2() && value != 100) {

						SwingUtilities.invokeLater((new Runnable() {
							public void run() {
								String message = ReadIni.getText(6006);
								JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), message, ReadIni.getText(101),
										JOptionPane.WARNING_MESSAGE);
							}
						}));
					} else if (m_door.isNoTest() && m_door.istScuVds() && isEmaParam()) {
						SwingUtilities.invokeLater((new Runnable() {
							public void run() {
								String message = ReadIni.getText(6619);
								JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), message, ReadIni.getText(101),
										JOptionPane.WARNING_MESSAGE);
							}
						}));
					}

				}

			}
		}
	}

	private boolean isEingang_2() {
		boolean ret = false;
		if (this.thisParameter == 250 ||
				this.thisParameter == 44 ||
				this.thisParameter == 52 ||
				this.thisParameter == 60 ||
				this.thisParameter == 68) {
			ret = true;
		}

		return ret;
	}

	private boolean isEmaParam() {
		boolean ret = false;

		if (this.thisParameter == 140 ||
				this.thisParameter == 144 ||
				this.thisParameter == 391 ||
				this.thisParameter == 75
		) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Records the current index as baseline for change detection; with logChanged set a differing
	 * index is logged first, while lastValue still holds the old entry for the log text.
	 */
	public void setLastValue(boolean logChanged) {
		if (logChanged && lastValue != getSelectedIndex()) {
			setChangetLog();
		}
		lastValue = getSelectedIndex();

	}

	/**
	 * Returns true and logs when the selection differs from the index recorded by setSentValue;
	 * the log's old entry still comes from lastValue, not sentValue.
	 */
	public boolean testSentValue() {
		boolean ret = false;
		if (sentValue != gui.getSelectedIndex()) {
			setChangetLog();
			ret = true;
		}
		return ret;
	}

	/**
	 * Logs old and new entry text, looked up in items by lastValue and the current index, with
	 * database name and path / label; debug parameter builds append default and range details.
	 */
	private void setChangetLog() {
		ErrorMessage error = new ErrorMessage();

		String bezeichnung = "";
		if (label != null) {
			bezeichnung = label.getText();
		}
		String text = ReadIni.getText(1505, new String[] {getDbName(), getPath() + " / " + bezeichnung,
				items.getText(lastValue), items.getText(gui.getSelectedIndex()) });
		String text2 = "";
		if (Defines.DEBUG_PARAM_TEST) {

			text2 = String.format(ReadIni.getText(6296),
					getDbName(),
					defaultValue + "", items.getText(0),
					items.getText(items.length()), items.getText(0), items.getText(items.length()), items.getText(lastValue),
					items.getText(gui.getSelectedIndex()));
		}

		error.setLog(text + "<br>" + text2);
	}

	public void setSentValue() {
		sentValue = getSelectedIndex();
	}

	/**
	 * Hides or shows the box together with its label.
	 */
	public void showValue(boolean value) {
		super.setVisible(value);
		setLabelEnabled(value);
	}

	public int getParamLength() {
		return paramLength;
	}

	/**
	 * Reads the value bytes from a device message string: 0xC1 holds two bytes from byte 2
	 * (characters 6 to 12), other types hold (msgPackTyp & 3) + 1 bytes from byte 3, so 0xC2 gives
	 * three bytes at characters 9 to 18. The number then goes through setValue(int).
	 */
	@Override
	public int setValue(String parameterString) {
		int ret = 0;
		int index;
		int len;
		int value = 0;
		// each byte takes three characters; offset and length depend on the message pack type
		if (msgPackTyp == 0xC1) {
			index = 2;
			len = 2;	
		}
		else {
			index = 3;
			len = (msgPackTyp & 3) +1;
		}
		value = Tools.getIntAt(parameterString.substring(index * 3, (len + index) * 3));
		ret = setValue(value);
		return ret;
	}

	/**
	 * Selects the entry for a value and returns 1 when it is listed. An unknown value is logged,
	 * registered through DbTool.addNewParamValue and looked up again: if found it is selected and
	 * 0 returned, otherwise the default index is selected, error 3015 logged and 2 returned.
	 * Returns 0 without selecting while hidden or before entries exist. Value 141 also disables
	 * box and label unless ZM208Access is enabled.
	 */
	@Override
	public int setValue(int value) {
		int index = 0;
		int ret = 0;

		if (isParamEnabled() && items != null) {

			index = items.getIndex(value);
			if (index == -1) {
				String str = ReadIni.getText(5528) + "(" + value + ")";
				DbTool.addNewParamValue(value, paramType, comboboxVersion, str + "");
				index = items.getIndex(value);
				setErrorNewValue(value);

				if (index != -1) {
					setSelectedIndex(index);
				} else {
					ret = 2;
					setSelectedIndex(defaultValue);
					setError3015(value);
				}

			} else {
				setSelectedIndex(index);
				ret = 1;
				if (!ZM208Access.isEnabled()) {
					if (value == 141) {
						setEnabled(false);
						setLabelEnabled(false);
						this.setToolTipText(ReadIni.getText(1393));
					}
				}

			}
		}
		repaint();
		return ret;
	}

	/**
	 * Applies the value at index offset, so offset 0 takes the first entry.
	 */
	@Override
	public int setStandardMinValue(int offset) {
		int index = 0 + offset;
		int value = items.getValue(index);
		return setValue(value);
	}

	/**
	 * Applies the value at index items.length() - offset; offset 1 with length 10 uses index 9.
	 */
	@Override
	public int setStandardMaxValue(int offset) {
		int index = items.length() - offset;
		int value = items.getValue(index);
		return setValue(value);
	}

	/**
	 * Logs message 3015 for a value not in the list, naming database name, path / label and the
	 * entry selected at that moment.
	 */
	private void setErrorNewValue(int value) {
		ErrorMessage err = new ErrorMessage();

		String bezeichnung = "";
		if (label == null) {
			bezeichnung = "";
		} else {
			bezeichnung = label.getText();
		}
		err.setError(ReadIni.getText(3015, new String[] { Integer.toString(value), prefix + thisParameter,
				getPath() + " / " + bezeichnung, getPath() + " / " + bezeichnung, items.getText(gui.getSelectedIndex()) }), false);
	}

	public void setError3015(int value) {
		ErrorMessage err = new ErrorMessage();

		String bezeichnung = "";
		if (label == null) {
			bezeichnung = "";
		} else {
			bezeichnung = label.getText();
		}
		err.setError(ReadIni.getText(3015, new String[] { Integer.toString(value), prefix + thisParameter,
				getPath() + " / " + bezeichnung, getPath() + " / " + bezeichnung, items.getText(gui.getSelectedIndex()) }), false);
	}

	/**
	 * Message 3017, used by setDefaultValue for a default outside the list.
	 */
	private void setError3017(int value) {
		ErrorMessage err = new ErrorMessage();
		String bezeichnung = "";
		if (label == null) {
			bezeichnung = "";
		} else {
			bezeichnung = label.getText();
		}
		err.setError(ReadIni.getText(3017, new String[] { Integer.toString(value), prefix + thisParameter,
				getPath() + " / " + bezeichnung, getPath() + " / " + bezeichnung, items.getText(gui.getSelectedIndex()) }), false);
	}

	/**
	 * Replaces the hint text from ReadIni and rebuilds the whole tool tip at once.
	 */
	public void setTip(int i) {
		tip = ReadIni.getText(i);
		this.setToolTipText(getToolTip());
	}

	public void setTip(String text) {
		tip = text;
		this.setToolTipText(getToolTip());
	}

	/**
	 * Reads the column named prefix plus parameter number and applies it; returns 0 untouched
	 * while hidden. Any failure, a missing column included, logs the exception, selects the
	 * default index and returns 2, reporting value 0 if the read itself failed.
	 */
	public int setValue(ResultSet rs) {
		int ret = 0;
		int value = 0;
		if (thisParameter == 2) {
			int test = 0;
		}

		if (isParamEnabled()) {
			try {
				value = rs.getInt(getDbName());
				ret = setValue(value);

			} catch (Exception ex) {
				ErrorMessage err = new ErrorMessage();
				err.setError(ex, false);
				ret = 2;
				setSelectedIndex(defaultValue);
				setError3015(value);
			}
		}

		return ret;
	}

	public boolean isParamEnabled() {
		return combpVisible;
	}

	public boolean isOnTheScreen() {
		return isShowing();
	}

	/**
	 * Stores the database default raw in defaultWert and as an entry index in defaultValue; needs
	 * items, so it must follow setVisable. A known default leaves the selection alone; one missing
	 * from the list selects entry 0, logs 3017 and keeps index 0. On SQLException the
	 * database-lost check runs and defaultValue stays 0.
	 */
	public void setDefaultValue(ResultSet rs) {
		gesperrt = "";
		int value;
		try {
			int index = 0;

			defaultValue = 0;
			value = rs.getInt(getDbName());

			defaultWert = value;
			
			Lizenz lizenz = null;
			if (m_door != null)
				lizenz = m_door.getLizenz();
			if (thisParameter == 141) {
				int test = 0;
			}

			index = items.getIndex(value);
			
			if (index == -1) {
				setSelectedIndex(0);
				setError3017(value);
				defaultValue = 0;
			} else {
				defaultValue = index;
			}

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage err = new ErrorMessage();
			err.setError("Error Param: " + thisParameter, false);
			err.setError(e, false);
		}

	}

	public int getDefaultWert() {
		return defaultWert;
	}

	public void setParamType(int type) {
		paramType = type;
	}

	public void setThisParameter(int value) {
		thisParameter = value;
	}

	public int getParamType() {
		return paramType;
	}

	public int getLastValue() {
		return lastValue;
	}

	public int getSentValue() {
		return sentValue;
	}

	public String getText(int i) {
		return ReadIni.getText(i);
	}


	public String getLabelText() {
		if (label != null) {
			return label.getText();
		} else {
			return "";
		}
	}

	public boolean isSent() {
		if (sentValue != getSelectedIndex()) {
			return false;
		}
		return true;
	}

	public boolean istChanged() {
		if (lastValue == getSelectedIndex()) {
			return false;
		}
		return true;
	}

	public boolean isInRange() {
		return true;
	}

	/**
	 * Returns to the index recorded by setLastValue; like any setSelectedIndex this fires action
	 * events.
	 */
	public void resetBox() {
		setSelectedIndex(lastValue);
	}

	public JLabelBlack getLabelBlack() {
		return label;
	}

	/**
	 * Expects a label; boxes built without a label text have none.
	 */
	public void addPopUpListener(PanelParameter panelParam) {
		label.addMouseListener(panelParam.getLabelMouseListener());
	}

	public int getParameterNumber() {
		return thisParameter;
	}

	/**
	 * Two-byte hex of id when it is set (id >= 0), else of the parameter number.
	 */
	public String getHexParameter() {
		String ret = "";

		if (id >= 0) {
			ret = Tools.getHexTwoByte(id);
		} else {
			ret = Tools.getHexTwoByte(thisParameter);
		}
		return ret;
	}

	/**
	 * Maps a list index to its value; a negative index or a failed lookup logs an error and yields
	 * -1, which getSQL then writes as is.
	 */
	public int index2Value(int index) {
		if (index < 0) {
			ErrorMessage err = new ErrorMessage();
			err.setError("Parameter " + thisParameter + ": Invalid Value" + "\n(InputComboBox.index2Value(" + index + "))", true);
			return -1;
		}
		int value = -1;
		try {

			value = items.getValue(index);

		} catch (Exception e) {
			ErrorMessage err = new ErrorMessage();
			err.setError("Error on index2Value() Parameter = " + thisParameter, true);
			err.setError(e, false);
			value = -1;
		}
		return value;
	}

	/**
	 * Gives the value as lowercase hex without padding, so 141 becomes 8d; a negative index is
	 * only logged first.
	 */
	public String index2HexValue(int index) {
		if (index < 0) {
			ErrorMessage err = new ErrorMessage();
			err.setError("Parameter " + thisParameter + ": Invalid Value" + "\n(InputComboBox.index2Value(" + index + "))", true);
		}
		return Integer.toHexString(items.getValue(index));
	}

	public int value2Index(int value) {
		return items.getIndex(value);
	}

	public String getSelectedValue() {
		int i = this.getSelectedIndex();

		return Integer.toString(this.getValue(i));
	}

	private String getHexValue(int index) {

		return Tools.getHexTwoByte(getValue(index));
	}

	/**
	 * Returns the default's index, not its value; getDefaultWert gives the value.
	 */
	public String getDefaultValue() {
		return defaultValue + "";
	}

	/**
	 * Value of the current entry, or -1 when nothing is selected.
	 */
	public int getValue() {
		int ret = -1;
		int i = this.getSelectedIndex();
		Lizenz l = null;
		if (i >= 0) {
			if (m_door != null)
				l = m_door.getLizenz();

			ret = getValue(i);
		}

		return ret;
	}

	public int getValue(int index) {
		int ret = 0;
		ret = items.getValue(index);
		return ret;
	}

	/**
	 * Column name and key: prefix followed by the parameter number, so prefix P and parameter 12
	 * give P12.
	 */
	public String getDbName() {
		String ret = prefix + thisParameter;
		return ret;
	}

	/**
	 * Builds parameter hex followed by two-byte value hex. Empty when the door firmware is older
	 * than firmwareVersion, or when the door wants only new parameters and sentValue equals
	 * lastValue.
	 */
	public String getHex(DoorDeviceAddress door) {
		String ret = "";
		if (!(firmwareVersion > door.getFirmwareVersion())) {
			if (!(door.getOnlyNewParam() && (sentValue == lastValue))) {
				int index = this.getSelectedIndex();
				ret = getHexParameter() + Tools.getHexTwoByte(this.getValue(index));
			}
		} else {
			ret = "";
		}
		return ret;
	}

	/**
	 * Hides the box when its licence is not met by the door licence and appends the reason to
	 * gesperrt. It never sets combpVisible back to true, so it has to run after setVisable, whose
	 * rebuild resets it.
	 */
	public void setVisable4Lizenz(DoorDeviceAddress door) {
		if (thisParameter == 24) {
			int test = 0;
		}

		if (m_lizenz != null) {
			boolean ok = m_lizenz.isLizenzOk(door.getLizenz());
			if (!ok) {
				gesperrt += "" + ReadIni.getText(5575);
				this.combpVisible = false;
				if (Defines.DEBUG_PARAM_VISIBLE) {
					ErrorMessage er = new ErrorMessage();
					er.setLog(String.format("Parameter: <b>%s</b> duch Lizenz: <b>%s</b> gesperrt", getDbName(), getLizenzName()));
				}
			}
		}
		showValue(combpVisible);
	}

	private String getLizenzName() {
		String ret = "";
		if (m_lizenz != null) {
			ret = m_lizenz.getName();
			ret += m_lizenz.getOptionNames();
		}
		return ret;
	}

	/**
	 * Binds the box to a door and rebuilds entries when the door firmware differs from
	 * comboboxVersion, the licence differs from currentLizenz, or modul is not 0. A rebuild first
	 * checks Tools.testeFirmware4Lizenz: failing hides the box and keeps the old entries; passing
	 * replaces them with the owner listener detached, so clearing and refilling do not reach it.
	 * ES200 doors get entries rebuilt again on every call; then hint text and visibility are
	 * applied.
	 */
	public void setVisable(DoorDeviceAddress door) {
		if (thisParameter == 144) {
			int i = 0;
		}

		m_door = door;
		double doorFirmware = door.getFirmwareVersion();
		boolean gleicheLizenz = false;
		if (currentLizenz != null) {
			gleicheLizenz = currentLizenz.isLizenzEquals(door.getLizenz());
		}

		if ((doorFirmware != comboboxVersion) || !gleicheLizenz || (modul != 0)) {
			combpVisible = true;

			comboboxVersion = doorFirmware;
			currentLizenz = door.getLizenz();
			if (!Tools.testeFirmware4Lizenz(door, m_lizenz, firmwareVersion)) {
				firmwareEnabled = false;
				combpVisible = false;
				if (Defines.DEBUG_PARAM_VISIBLE) {
					ErrorMessage er = new ErrorMessage();
					er.setLog(String.format("Parameter: <b>%s</b> duch Firmware: <b>%s</b> gesperrt", getDbName(),
							getFirmwareVersion()));
				}
			} else {
				removeActionListener(ownerActionListener);
				removeAllItems();

				setModel();
				combpVisible = true;
				firmwareEnabled = true;
				addActionListener(ownerActionListener);
			}

		}
		if (door.isES200()) {
			removeActionListener(ownerActionListener);
			updateVisableEsFst(door, paramType);
			addActionListener(ownerActionListener);
		}

		// InputComboBioR keeps the hint it set itself, except on ES_ED doors.
		if (door.isES_ED()) {
			this.tip = ReadIni.getText(4486);
		} else if (!(this instanceof InputComboBioR)) {
			this.tip = ReadIni.getText(4487);
		}
		setToolTipText(this.getToolTip());

		showValue(combpVisible);
	}

	/**
	 * Rebuilds entries for the given type from the stored m_door and comboboxVersion, not from the
	 * door passed in.
	 */
	public void updateVisableEsFst(DoorDeviceAddress door, int p_paramType) {

		paramType = p_paramType;
		double doorFirmware = door.getFirmwareVersion();
		removeAllItems();
		setModel();

	}

	/**
	 * Fills the box with plain strings from CBStringsValues.getTextArray; the items field is not
	 * touched, so index/value lookups keep the mapping from the last setModel.
	 */
	public void setNewItems(DoorDeviceAddress door, int p_paramType) {

		paramType = p_paramType;
		double doorFirmware = door.getFirmwareVersion();
		removeAllItems();

		String[] items = CBStringsValues.getTextArray(p_paramType, doorFirmware, door.getLizenz());
		DefaultComboBoxModel cbDatamodel = new DefaultComboBoxModel(items);
		setModel(cbDatamodel);

	}

	public void updateToolTip() {
		setToolTipText(this.getToolTip());

	}

	/**
	 * HTML tool tip of current entry, path, label, default entry by defaultValue index and hint;
	 * debug builds add firmware, licence with first option, parameter and id as four-digit hex
	 * (250 shows 0x00FA), combo type, message pack type and component name.
	 */
	private String getToolTip() {
		String bezeichnung = "";
		String text = "<html>";

		text += "<b>" + this.getSelectedText() + "</b>";

		text += "<br>" + ReadIni.getText(1371) + ": <b>" + getPath() + "</b>";

		if (label != null) {
			bezeichnung = label.getText();
		}
		text += "<br>" + ReadIni.getText(4444) + ": <b>" + bezeichnung + "</b>";

		text += "<br>" + ReadIni.getText(113) + ": <b>" + this.getItemAt(defaultValue) + "</b>";

		if (tip != null) {
			text += "<br>" + ReadIni.getText(4861) + ": ";
			text += tip;
		}

		if (Defines.DEBUG) {
			text += "<span style=\"color:#A9A9A9\">";
			text += "<br>" + "<b>DEBUG:</b>";
			text += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;

			String lz = "";
			if (m_lizenz != null) {
				lz = m_lizenz.getName();
			}
			String op = "";
			if (m_lizenz != null) {
				if (m_lizenz.getOption(0) != null) {
					op = m_lizenz.getOption(0).getName();
				}
			}

			text += "<br>" + ReadIni.getText(5575) + ":" + lz + " + " + op;
			text += "<br>" + "Parameter: " + prefix + thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")";
			text += "<br>" + "ParameterID: " + prefix + id + "  (0x" + String.format("%04X", id) + ")";

			text += "<br>" + "ComboTyp: (" + paramType + ") " + CBStringsValues.getDescription(paramType);

			text += "<br>" + "MsgPackTyp: (" + msgPackTyp + "  (0x" + String.format("%02X", msgPackTyp) + ")";
			text += "<br>" + "ControlID: " + getName();

		}
		text += "</html>";
		return text;
	}

	/**
	 * Empty text while no entries are built or nothing is selected.
	 */
	public String getSelectedText() {
		String ret = "";
		if (items != null && this.getSelectedIndex() >= 0) {
			ret = items.getText(this.getSelectedIndex());
		} else {
			ret = "";
		}
		return ret;

	}

	/**
	 * Controls only the label's visibility, not its enabled state.
	 */
	public void setLabelEnabled(boolean value) {
		if (label != null)
			label.setVisible(value);
	}

	/**
	 * Disables, rather than hides, box and label.
	 */
	public void setHidden(boolean value) {
		setEnabled(!value);
		if (label != null)
			label.setEnabled(!value);
	}

	public double getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmware(double value) {
		firmwareVersion = value;

	}

	public Lizenz getLizenz() {
		return m_lizenz;
	}

	/**
	 * Returns one assignment fragment with a trailing comma for the caller to join, such as P12 =
	 * '3', for value 3; empty while hidden unless isToSave is set.
	 */
	@Override
	public String getSQL() {
		String ret = "";

		if (thisParameter == 152) {
			int i = 0;
		}
		if (isParamEnabled() || isToSave) {
			StringBuffer sql = new StringBuffer(12);
			sql.append(prefix + getParameterNumber() + " = '" + index2Value(this.getSelectedIndex()) + "', ");
			ret = sql.toString();
		}
		return ret;
	}

	/**
	 * Keeps the owner for setVisable, then registers owner and this box; JComboBox notifies the
	 * last added listener first, so this box's checks run before the owner until setVisable
	 * re-adds the owner.
	 */
	@Override
	public void addCompActionListener(Object owner) {
		ownerActionListener = (ActionListener) owner;
		if (owner instanceof ActionListener) {
			super.addActionListener((ActionListener) owner);
			super.addActionListener(this);
		}
	}

	/**
	 * Removes both listeners added by addCompActionListener; ownerActionListener stays stored.
	 */
	@Override
	public void removeCompActionListener(Object owner) {

		if (owner instanceof ActionListener) {
			super.removeActionListener((ActionListener) owner);
			super.removeActionListener(this);
		}
	}

	public boolean isToSave() {
		return this.isToSave;
	}

	public void setToSave(boolean isToSave) {
		this.isToSave = isToSave;
	}

	public void setParamLength(int paramLength) {
		this.paramLength = paramLength;
	}

	/**
	 * Rebuilds entries with a new ignore list and reselects the previous value, read while the
	 * static CBStringsValues.ignoreList is cleared. The list then stays set for all later
	 * CBStringsValues calls until reassigned. With nothing selected the old value is -1, which
	 * setValue handles as unknown unless -1 is an entry.
	 */
	@Override
	public void reloadValue(int[] ignoreList) {
		CBStringsValues.ignoreList = null;
		int oldValue = getValue();
		CBStringsValues.ignoreList = ignoreList;
		setModel();
		setValue(oldValue);
	}

	/**
	 * Loads entries for paramType at comboboxVersion and the stored door's licence, sorts them and
	 * installs a new model over their vector; needs m_door from setVisable.
	 */
	private void setModel() {


		items = CBStringsValues.getItems(paramType, comboboxVersion, m_door.getLizenz());
		items = CBStringsValues.sorting(items);
		cbDatamodel = items.getCbModel();
		gui.setModel(new DefaultComboBoxModel<Item>(cbDatamodel));
	}

	public double getComboboxVersion() {
		return comboboxVersion;
	}

	public void setComboboxVersion(double comboboxVersion) {
		this.comboboxVersion = comboboxVersion;
	}

	@Override
	public JLabelBlack getLabelUnitText() {
		return null;
	}

	@Override
	public void setLastValue(String s) {

	}

	@Override
	public String getValueStr() {
		return Integer.toString(this.getValue());
	}

	@Override
	public String getLastValueStr() {
		return null;
	}

	public void setPath(String text) {
		path = text;
	}

	@Override
	public String getPath() {
		return path;
	}

	/**
	 * For modul 0 only door.isZentrale() keeps the box visible; above 0
	 * Tools.isDcwModul4DoorVisable decides. The result is ANDed into combpVisible, so it can hide
	 * but never reshow the box; -1 skips the check.
	 */
	@Override
	public void setVisable4Modul(DoorDeviceAddress door) {
		if (modul >= 0) {
			boolean visible = false;
			if (modul > 0) {
				visible = Tools.isDcwModul4DoorVisable(door, modul);
			} else if (modul == 0 & door.isZentrale()) {
				visible = true;
			}
			combpVisible &= visible;
			this.showValue(combpVisible);
		}
	}

	public void setModul(int p_modul) {
		modul = p_modul;
	}

	public int getModulNr() {
		return modul;
	}

	/**
	 * Sets licence, required firmware and module together; they are read by the next setVisable
	 * and visibility checks.
	 */
	public void setLizenzFirmwareModul(Lizenz basicLizenz, double firmware, int modul) {
		this.setLizenz(basicLizenz);
		this.setFirmware(firmware);
		this.setModul(modul);
	}

}
