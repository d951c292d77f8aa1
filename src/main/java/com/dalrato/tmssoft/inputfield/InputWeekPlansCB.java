/*
 * Shows a list of week plans in a combo box, where the selected index maps to a plan id through
 * the WeekPlans given to setWeekPlans. setWeekPlans has to be called before values are set, read
 * or sent. setValue turns a plan id from an int or a ResultSet into an index, and reloads the
 * plans once when the id is not found. getSQL and getHex turn the selected index back into the
 * plan id for a database assignment or a device hex string. lastValue and sentValue hold selection
 * indexes that are compared with the current selection to detect and log changes since the load
 * and since the last send.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.layout.PanelParameter;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.layout.data.WeekPlans;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ToolTipManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class InputWeekPlansCB extends JComboBox implements
		InterfaceInputComponents, SqlInterface,
		LabelInterface, ActionListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Both are combo indexes, not plan ids: lastValue is the selection at the last setLastValue,
	 * and sentValue the selection at the last setSentValue.
	 */
	protected int lastValue, sentValue;

	/**
	 * Index of the stored plan, as found by setDefaultValue; it stays 0 when the stored id is
	 * unknown or the field is disabled.
	 */
	private int defaultValue;

	protected int thisParameter;

	protected int paramType;

	protected String prefix;

	/**
	 * firmwareVersion is the lowest door firmware this field needs; getHex and setVisable compare
	 * it with the door's firmware.
	 */
	protected double firmwareVersion, comboboxVersion;
	private JLabelBlack label = null;
	private WeekPlans weekPlans;
	private IOWeekPlans ioWeekPlans;
	private HashMap<String, WeekPlan> newWeekPlans;
	/**
	 * Last plan id that setValue could not find at first; it is -1 until then, and setUnknownValue
	 * retries only ids above 0.
	 */
	private int unknownValue = -1;

	private String tip;

	private int id = -1;
	/**
	 * Set by setVisable and returned by isParamEnabled, so a hidden field also ignores setValue
	 * and gives empty SQL.
	 */
	private boolean visible = true;

	private String path = "...";

	public InputWeekPlansCB(String prefix, int iParameter,
			int labelText, double firmwareVersion) {
		super();
		this.prefix = prefix;
		// The label gets the same prefix-plus-number name that getDbName uses as the column name.
		setName("InputWeekPlansCB" + iParameter);
		label = new JLabelBlack(labelText);
		label.setName(prefix + iParameter);
		this.thisParameter = iParameter;
		this.firmwareVersion = firmwareVersion;
		init();
		addActionListener(this);
	}

	@Override
	public String getLabelText() {
		return label.getText();
	}


	private void init() {
		final Dimension DIMENSION = new Dimension(230, 22);
		setEditable(false);
		// A heavyweight popup is drawn above heavyweight components that would otherwise cover a
		// lightweight one.
		setLightWeightPopupEnabled(false);
		setMaximumRowCount(5);
		this.setRenderer(new MyComboBoxRenderer());
		setMaximumSize(DIMENSION);
		setMinimumSize(DIMENSION);
		setPreferredSize(DIMENSION);
		setSize(DIMENSION);
		// The dismiss delay is set on the shared ToolTipManager, so it applies to every tooltip in
		// the application.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	public void actionPerformed(ActionEvent e) {

		// Runs on each selection change, so the tooltip follows the newly selected plan.
		tip = weekPlans.getToolTip(getSelectedIndex(), true, 0);
		updateToolTip();
	}

	public void updateToolTip() {
		setToolTipText(getToolTip());
	}

	/**
	 * Builds an HTML tooltip; in debug mode, prefix "P" and parameter 291 give "Parameter: P291
	 * (0x0123)". The disabled note, the default entry and the firmware follow.
	 */
	private String getToolTip() {
		String text = "<html>";
		if (Defines.DEBUG) {

			text += "Parameter: " + prefix + thisParameter + "  (0x"
					+ String.format("%04X", thisParameter) + ")";
			text += "<br>ControlID: " + getName();
		}
		if (!isParamEnabled()) {
			text += "<br><b>" + ReadIni.getText(1500) + "</b>";
		}

		{
			// defaultValue is used as an index here, so the tooltip shows the default plan's
			// description, not its id.
			text += "<br>" + ReadIni.getText(113) + ": " + getItemAt(defaultValue);
		}
		text += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;
		text += "</html>";
		return text;
	}
	@Override
	public void setLastValue(boolean logChanged) {
		// Logs only when asked to and when the selection moved away from lastValue; lastValue is
		// updated below in every case.
		if (logChanged && lastValue != getSelectedIndex()) {
			final ErrorMessage error = new ErrorMessage();
			String labelName = "";
			if (label != null) {
				labelName = label.getText();
			}
			error.setLog(ReadIni.getText(
					1505,
					new String[] { prefix + thisParameter,
									getPath() + " / "+ labelName,
									(String) getItemAt(lastValue),
									(String) getSelectedItem() }));
		}
		lastValue = getSelectedIndex();
	}


	@Override
	public boolean testSentValue() {
		boolean ret = false;

		// True means the selection differs from what was last sent; the change is logged with the
		// lastValue entry as the old value.
		if (sentValue != getSelectedIndex()) {
			setChangetLog();
			ret = true;
		}

		return ret;
	}

	private void setChangetLog() {
		final ErrorMessage error = new ErrorMessage();
		String labelName = "";
		if (label != null) {
			labelName = label.getText();
		}
		// Same message as in setLastValue, followed by a line break and an empty extra text.
		String logText = ReadIni.getText(
				1505,
				new String[] {
						prefix + thisParameter,
						getPath() + " / "+ labelName,
						(String) getItemAt(lastValue),
						(String) getSelectedItem() });
		String extraText = "";
		error.setLog(logText + "<br>" + extraText);
	}

	@Override
	public void setSentValue() {
		sentValue = getSelectedIndex();
	}

	@Override
	public void showValue(boolean test) {
	}

	@Override
	public int getParamLength() {
		return 0;
	}



	@Override
	public int setValue(String parameterString) {
		int ret = 0;
		return ret;
	}

	/**
	 * Returns 0 when disabled and 1 when the plan was selected. It returns 2 when the id is still
	 * unknown after a reload, in which case the default index is selected and error 3015 is
	 * reported.
	 */
	@Override
	public int setValue(int value) {
		int ret = 0;
		if (this.isParamEnabled()) {
			int index = weekPlans.getIndex4WeekPlanId(value);
			// The index is also checked against the item count, because the model can hold fewer
			// entries than the plan list it was built from.
			if (index != -1 && getItemCount() > index) {
				this.setSelectedIndex(index);
				ret = 1;
			} else {
				unknownValue = value;

				// reload the week plans, the value may belong to a plan added meanwhile
				weekPlans.loadWeekPlans();
				// updateWeekPlans replaces the model, which moves the selection to the first item,
				// so the index found again is selected explicitly below.
				updateWeekPlans();
				index = weekPlans.getIndex4WeekPlanId(value);
				if (index == -1) {
					setDefault();
					setError3015(value);
					ret = 2;
				} else {
					this.setSelectedIndex(index);
					ret = 1;
				}
			}

		}
		this.repaint();
		return ret;
	}

	@Override
	public int setStandardMinValue(int offset) {
		// Selects the first plan by its id; the offset is not used.
		return setValue(weekPlans.get(0).getId());
	}

	@Override
	public int setStandardMaxValue(int offset) {
		// Selects the last plan by its id; the offset is not used.
		return setValue(weekPlans.get(weekPlans.size() - 1).getId());
	}

	public void setUnknownValue() {
		// Retries the id that setValue could not find, after reloading the plans; the selection
		// stays unchanged if the id is still missing.
		if (isParamEnabled() && unknownValue > 0) {
			weekPlans.loadWeekPlans();
			updateWeekPlans();
			int index = weekPlans.getIndex4WeekPlanId(unknownValue);
			if (index != -1) {
				this.setSelectedIndex(index);
			}
		}
	}

	private void newWeekPlan(int wpId) {
		WeekPlan wp = new WeekPlan();
		wp.setId(wpId);
		wp.setDescription(wpId);
		wp.save();
		newWeekPlans.put(wp.getId(), wp);
		final ErrorMessage error = new ErrorMessage();
		error.setLog(ReadIni.getText(4118, new String[] {wp.getDescription()}));
	}

	private void setDefault() {
		if (getItemCount() > 0) {
			// defaultValue is an index; setDefaultValue sets it to the stored plan, or 0 if unknown.
			this.setSelectedIndex(defaultValue);
		}
	}

	@Override
	public String getDefaultValue() {
		return "" + defaultValue;
	}

	/**
	 * Arguments for message 3015, in order: the value, the parameter name, the path and label
	 * twice, then the item that is now selected.
	 */
	private void setError3015(int value) {
		final ErrorMessage error = new ErrorMessage();
		String name;
		if (label == null) {
			name = "";
		} else {
			name = label.getText();
		}
		error.setError(ReadIni.getText(
				3015,
				new String[] {
						Integer.toString(value),
						prefix + thisParameter,
						getPath() + " / "+ name,
						getPath() + " / "+ name,
						(String) getSelectedItem() }), false);
	}

	/**
	 * Reads the column named by getDbName. Any exception, such as a missing column, is logged, the
	 * default is selected, and 3015 is reported with the value read so far (0 if getInt failed).
	 */
	@Override
	public int setValue(ResultSet rs) {
		int ret = 0;
		int value = 0;

		if (this.isParamEnabled()) {
			try {
				value = rs.getInt(getDbName());
				ret = setValue(value);
			} catch (final Exception e) {
				final ErrorMessage error = new ErrorMessage();
				error.setError(e, false);
				ret = 2;
				setDefault();
				setError3015(value);
			}
		}

		return ret;
	}

	/**
	 * Example: stored id 7 at position 2 sets defaultValue to 2; an unknown id gives 0 and selects
	 * the first item. On an SQLException defaultValue keeps its previous value.
	 */
	@Override
	public void setDefaultValue(ResultSet rs) {
		try {
			int index = 0;
			if (this.isParamEnabled()) {
				int value = rs.getInt(getDbName());
				index = weekPlans.getIndex4WeekPlanId(value);
				if (index == -1) {
					index = 0;
					if (getItemCount() > 0) {
						this.setSelectedIndex(0);
					}
					setError3015(value);
				}
			}
			defaultValue = index;
		} catch (final SQLException e) {

			FastSQL.testDatabaseLost(e);

			final ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
	}

	public int getLastValue() {
		return lastValue;
	}

	/**
	 * load strings from ini-file
	 *
	 * @param i
	 * @return String
	 */
	public String getText(int i) {
		return ReadIni.getText(i);
	}

	/**
	 * The two variants differ only in the last argument passed to weekPlans.getToolTip, 1 here and
	 * 2 below.
	 */
	public String getToolTip4Selected1(boolean withSpecialdays) {
		return weekPlans.getToolTip(this.getSelectedIndex(), withSpecialdays, 1);
	}

	public String getToolTip4Selected2(boolean withSpecialdays) {
		return weekPlans.getToolTip(this.getSelectedIndex(), withSpecialdays, 2);
	}

	@Override
	public boolean isSent() {
		if (sentValue != getSelectedIndex()) {
			return false;
		}
		return true;
	}

	@Override
	public boolean istChanged() {
		if (lastValue == getSelectedIndex()) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isInRange() {
		return true;
	}

	/**
	 * Drops an unsaved selection by going back to the index of the last setLastValue.
	 */
	public void resetBox() {
		this.setSelectedIndex(lastValue);
	}

	@Override
	public JLabelBlack getLabelBlack() {
		return label;
	}

	public void addPopUpListener(PanelParameter panelParam) {
		label.addMouseListener(panelParam.getLabelMouseListener());
	}

	@Override
	public int getParameterNumber() {
		return thisParameter;
	}

	@Override
	public int getParameterId() {
		return id;
	}

	/**
	 * Example: parameter 291 gives "123", which is padded to "0123", then " 0123", then " 01 23":
	 * two byte pairs, each with a leading space.
	 */
	public String getHexParameter() {
		char[] cArray = { '0', '0', '0', '0' };
		StringBuffer s = new StringBuffer(6);

		s.append(Integer.toHexString(thisParameter));
		s.insert(0, cArray, 0, 4 - s.length());
		s.insert(0, " ");
		s.insert(3, " ");
		return s.toString();
	}

	/**
	 * Returns the plan id at index x in lower-case hex, e.g. id 26 gives "1a"; a negative x is
	 * reported before the lookup.
	 */
	public String index2HexValue(int x) {
		if (x < 0) {
			ErrorMessage error = new ErrorMessage();
			error.setError("Parameter " + thisParameter + ": Invalid Value"
					+ "\n(index2HexValue(" + x + "))", true);
		}
		return Integer.toHexString(index2Value(x));
	}
	@Override
	public String getDbName() {
		return prefix + thisParameter;
	}

	@Override
	public String getHex(DoorDeviceAddress door) {
		String ret = "";
		int index = -1;
		boolean test = true;
		// The result is "" when the door firmware is older than this field needs, or when the door
		// takes only new parameters and nothing changed since the last send.
		if (firmwareVersion <= door.getFirmwareVersion()) {
			if (door.getOnlyNewParam() && sentValue == lastValue) {
				test = false;
			}
		} else {
			test = false;
		}

		if (test) {
			index = getSelectedIndex();
			char[] cArray = { '0', '0', '0', '0' };
			StringBuffer s = new StringBuffer(6);
			int ret1;
			// older firmware expects the 1-based position instead of the plan id
			if (door.getFirmwareVersion() < 4.4) {
				int ret2 = weekPlans.get(index).getIntId();
				// Below 4.4 the plan id is turned into its position in ioWeekPlans plus one, so a
				// plan at position 0 is sent as 1.
				ret1 = ioWeekPlans.getIndex4WeekPlanId(ret2);
				s.append(Integer.toHexString(ret1 + 1));
			} else {
				ret1 = weekPlans.get(index).getIntId();
				s.append(Integer.toHexString(ret1));
			}
			// The value is formatted like getHexParameter, so parameter 0x0123 with plan id 5
			// gives " 01 23 00 05".
			s.insert(0, cArray, 0, 4 - s.length());
			s.insert(0, " ");
			s.insert(3, " ");

			s.insert(0, getHexParameter());
			ret = s.toString();
		}

		return ret;
	}

	@Override
	public void setVisable(DoorDeviceAddress door) {
		// Example: a field that needs 4.5 on a door with 4.4 is hidden and disabled; a door
		// firmware of 0 keeps the field visible.
		double value = door.getFirmwareVersion();
		visible = true;
		if (firmwareVersion > value && value != 0){
			visible = false;
		}
		setVisible(visible);
		setToolTipText(getToolTip());

	}

	@Override
	public boolean isOnTheScreen() {
		return this.isShowing();
	}

	@Override
	public boolean isParamEnabled() {
		return visible;
	}

	public void setLabelEnabled(boolean value) {
		if (label != null) {
			label.setEnabled(value);
		}
	}

	@Override
	public double getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmware(double value) {
		this.firmwareVersion = value;
	}

	@Override
	public String getSQL() {
		StringBuffer s;

		if (!isParamEnabled()) {
			return "";
		}

		// The result ends in ", " so that fields can be joined one after another, e.g. "P12 = 7, "
		// for prefix P, parameter 12 and plan id 7.
		s = new StringBuffer(12);

		s.append(prefix + getParameterNumber() + " = "
				+ index2Value(getSelectedIndex()) + ", ");

		return s.toString();
	}

	private int index2Value(int index) {
		int ret = weekPlans.get(index).getIntId();
		return ret;
	}

	@Override
	public void addCompActionListener(Object owner) {
		// Registers both the owner and this component; removeCompActionListener removes the same
		// pair.
		if (owner instanceof ActionListener) {
			super.addActionListener((ActionListener) owner);
			super.addActionListener(this);
		}
	}

	@Override
	public void removeCompActionListener(Object owner) {
		if (owner instanceof ActionListener) {
			super.removeActionListener((ActionListener) owner);
			super.removeActionListener(this);
		}
	}

	public void setWeekPlans(WeekPlans weekPlans) {
		this.weekPlans = weekPlans;
		updateWeekPlans();
	}

	/**
	 * A DefaultComboBoxModel built from an array selects its first element, so rebuilding the list
	 * resets the selection.
	 */
	private void updateWeekPlans() {
		ComboBoxModel comboBoxModel = new DefaultComboBoxModel<Object>(
				getAllWeekPlansList());
		setModel(comboBoxModel);
	}

	public Object[] getAllWeekPlansList() {
		Object[] objs = new Object[weekPlans.size()];

		for (int i = 0; i < weekPlans.size(); i++) {
			// Entry i of the combo is plan i of weekPlans, which is what lets the selection index
			// be used for weekPlans.get.
			objs[i] = weekPlans.get(i).getDescription();
		}
		return objs;
	}

	public WeekPlan getWeekPlan() {
		int index = getSelectedIndex();
		WeekPlan wp = weekPlans.get(index);
		return wp;
	}

	/**
	 * Besides the colours, sets the popup list's tooltip to the details of the highlighted plan;
	 * index -1 is the closed box's own display and gets no tooltip.
	 */
	class MyComboBoxRenderer extends BasicComboBoxRenderer {

		@Override
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {

			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
				if (index > -1) {
					list.setToolTipText(weekPlans.getToolTip(index, true, 0));
				}
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());

			}

			setFont(list.getFont());
			setText((value == null) ? "" : value.toString());

			return this;
		}
	}

	/**
	 * ioWeekPlans is read only by getHex, for doors with firmware below 4.4.
	 */
	public void setIoWeekPlans(IOWeekPlans ioWeekPlans) {
		this.ioWeekPlans = ioWeekPlans;

	}

	public void setNewWeekPlans(HashMap<String, WeekPlan> newWeekPlans) {
		this.newWeekPlans = newWeekPlans;
	}

	@Override
	public JLabelBlack getLabelUnitText() {
		return null;
	}

	@Override
	public void setTip(int tip) {
	}
	@Override
	public void setPath(String text) {
		path = text;
	}

	@Override
	public String getPath() {
		return path;
	}

}
