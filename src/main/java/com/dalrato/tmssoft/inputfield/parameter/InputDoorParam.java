/*
 * Shows a door address as a read-only text field, built from helper parameter objects added
 * through addParam in the order hi, lo, dn and safe. Each of the three setValue overloads reads
 * those helpers and formats them with the Tools hex helpers into text of the form hi+lo+": "+dn+":
 * "+safe. It then asks DbTool.getNamen for a name for hi, lo and dn, and shows that name or, when
 * there is none, the composed text. The composed text is kept in tip so getToolTip can show it
 * under the label. getIntValue parses prevValue, so a door entry must receive setValue(int) or
 * setValue(String) before another object reads its value.
 */
package com.dalrato.tmssoft.inputfield.parameter;

import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.interfaces.GuiInterface;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Dimension;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.ToolTipManager;

public class InputDoorParam extends InputParameter implements GuiInterface, LabelInterface {

	/**
	 * Helpers in the order they were added. setValue(ResultSet) needs four SqlInterface entries,
	 * and the other overloads need the casts noted there. In debug mode getToolTip casts every
	 * entry to SqlInterface.
	 */
	private ArrayList<Object> param = new ArrayList<>();

	public InputDoorParam(String prefix, int iParameter, int iDescription, double firmwareVersion) {
		super(prefix, iParameter, iDescription, firmwareVersion);
		ini(iDescription, iParameter);
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	public void addParam(Object obj) {
		param.add(obj);
	}

	private void ini(int iDescription, int iParameter) {
		// A non-numeric start value. istChanged sees no difference while the field is disabled,
		// and getIntValue throws NumberFormatException until a numeric setValue replaces it.
		prevValue = "aaa";
		gui = new JTextField();
		decor();
		gui.setName("JTextField" + iParameter);
		// gui is set just above, so the path is stored. It takes labelText as it is before the
		// assignment further down, and the four-argument super constructor leaves that value null.
		setPath(labelText);
		// The field only displays the door, and istChanged treats a disabled field as unchanged.
		gui.setEnabled(false);
		// The description text fills the field until a setValue call replaces it, and it also
		// becomes labelText for change logs.
		String t = ReadIni.getText(iDescription);
		((JTextField) gui).setText(t);
		labelText = t;
		label = new JLabelBlack(iDescription);
		gui.setMaximumSize(new Dimension(150, 22));
		gui.setMinimumSize(new Dimension(150, 22));
		gui.setPreferredSize(new Dimension(150, 22));
		((JTextField) gui).addActionListener(this);
	}

	@Override
	protected String getTextValue() {
		String ret = "";
		ret = ((JTextField) gui).getText();
		return ret;
	}

	private int getIntValue() {
		return Integer.parseInt(prevValue);

	}

	@Override
	public int setValue(ResultSet rs) {

		int ret = 0;
		String text = "";
		String hi = "0";
		String lo = "0";
		String dn = "1";
		String safe = "0";

		try {

			// Each column name comes from the helper's getDbName. An SQLException leaves the parts
			// not yet read at their defaults ("0", "0", "1", "0"), and the display is still
			// updated.
			int value = rs.getInt(((SqlInterface) param.get(0)).getDbName());
			hi = Tools.getHexTwoByte(value);

			value = rs.getInt(((SqlInterface) param.get(1)).getDbName());
			lo = Tools.getHexTwoByte(value);

			value = rs.getInt(((SqlInterface) param.get(2)).getDbName());
			dn = Tools.getHexOneByte(value);

			value = rs.getInt(((SqlInterface) param.get(3)).getDbName());
			safe = Tools.getHexOneByte(value);

		} catch (SQLException e) {
			// Lets FastSQL check whether the connection was lost before the trace is printed.
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}

		text = hi + lo + ": " + dn + ": " + safe;

		tip = text;

		// A null result means no name is known for this address, so the composed text is shown
		// instead.
		String doorName = DbTool.getNamen(hi, lo, dn);
		if (doorName == null) {
			doorName = text;
		}
		// Refreshed after tip is set, because getToolTip embeds tip.
		gui.setToolTipText(getToolTip());
		((JTextField) gui).setText(doorName);

		return ret;

	}

	@Override
	public int setValue(int value) {

		// Stored first, so if entry 0 is this object it reads the number just stored.
		prevValue = "" + value;

		String text = "";
		// Entry 0 must be an InputDoorParam and entries 1 to 3 must be InputNumberField, or the
		// casts fail. As in setValue(ResultSet), door and safety parts are one-byte hex.
		String hi = Tools.getHexTwoByte(((InputDoorParam) param.get(0)).getIntValue());
		String lo = Tools.getHexTwoByte(((InputNumberField) param.get(1)).getIntValue());
		String dn = Tools.getHexOneByte(((InputNumberField) param.get(2)).getIntValue());
		String safe = Tools.getHexOneByte(((InputNumberField) param.get(3)).getIntValue());

		text = hi + lo + ": " + dn + ": " + safe;

		tip = text;

		String doorName = DbTool.getNamen(hi, lo, dn);
		if (doorName == null) {
			doorName = text;
		}
		gui.setToolTipText(getToolTip());
		((JTextField) gui).setText(doorName);

		// Unlike the other two overloads, this one returns 1.
		return 1;
	}

	@Override
	public int setValue(String parameterString) {

		int ret = 0;

		// Stores the value once it is numeric; a bad string throws NumberFormatException before
		// any display is updated.
		prevValue = "" + Integer.parseInt(parameterString);

		String text = "";
		String hi = Tools.getHexTwoByte(((InputDoorParam) param.get(0)).getIntValue());
		String lo = Tools.getHexTwoByte(((InputNumberField) param.get(1)).getIntValue());
		String dn = Tools.getHexOneByte(((InputNumberField) param.get(2)).getIntValue());
		String safe = Tools.getHexOneByte(((InputNumberField) param.get(3)).getIntValue());

		text = hi + lo + ": " + dn + ": " + safe;

		tip = text;

		String doorName = DbTool.getNamen(hi, lo, dn);
		if (doorName == null) {
			doorName = text;
		}
		gui.setToolTipText(getToolTip());
		((JTextField) gui).setText(doorName);

		return ret;
	}

	@Override
	public String getDbName() {
		// Empty because the door has no column of its own; setValue(ResultSet) reads the helpers'
		// columns instead.
		return "";
	}

	@Override
	public String getToolTip() {
		String bezeichnung = "";
		// Builds HTML with the label text in bold, the composed address from tip and the optional
		// text 6362. In debug mode it adds the firmware, the parameter number and id with
		// four-digit hex (300 shows as 0x012C) and msgPackTyp with two-digit hex (0xC1 shows as
		// C1).
		String text = "<html>";
		if (label != null) {
			bezeichnung = label.getText();
		}
		text += "<b>" + bezeichnung + "</b><br>" + tip;

		String info = ReadIni.getText(6362);
		if (info != null) {
			text += "<br>" + info;
		}

		if (Defines.DEBUG) {
			text += "<br><span style=\"color:#A9A9A9\"><b>DEBUG:</b>";

			text += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;
			text += "<br>Parameter: " + prefix + thisParameter + "  (0x"
					+ String.format("%04X", thisParameter) + ")";
			text += "<br>ParameterID: " + prefix + id + "  (0x" + String.format("%04X", id) + ")";
			text += "<br>MsgPackTyp: (" + msgPackTyp + "  (0x" + String.format("%02X", msgPackTyp) + ")";

			for (int i = 0; i < param.size(); i++) {
				text += "<br>Parameter[ " + i + "]: " + ((SqlInterface) param.get(i)).getSQL() + ")";
			}

		}
		text += "</html>";

		return text;
	}

	@Override
	public JLabelBlack getLabelUnitText() {
		// No unit label is shown next to a door field.
		return null;
	}
}
