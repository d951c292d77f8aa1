/*
 * Pairs an optional label with an input component for a group panel and reads the component's
 * value as text. A text field gives its text. A combo box gives its selected index or its selected
 * item, depending on indexValue.
 */
package Template;

import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class InputItem implements LabelInterface, GroupsPanel.ComponentInterface {

	public InputItem(int labelText, Object value) {
		super();
		// No label is created for a text id of zero or less, so both label getters then return
		// null.
		if (labelText > 0) {
			label = new JLabelBlack(labelText);
		}
		obj = value;
	}

	private JLabelBlack label = null;
	private Object obj;
	private boolean indexValue = true;

	@Override
	public JLabelBlack getLabelBlack() {
		return label;
	}

	@Override
	public Component getComponent() {
		return (Component) obj;
	}

	@Override
	public JLabelBlack getLabelUnitText() {
		return label;
	}

	public boolean isIndexValue() {
		return indexValue;
	}

	public void setIndexValue(boolean indexValue) {
		this.indexValue = indexValue;
	}

	/**
	 * For example, a combo box with its third entry selected gives "2" while indexValue is true.
	 * Components other than these two give "".
	 */
	public String getItemValue() {
		String ret = "";
		if (obj instanceof JTextField) {
			ret = ((JTextField) obj).getText();
		} else if (obj instanceof JComboBox) {
			if (indexValue) {
				ret = Integer.toString(((JComboBox) obj).getSelectedIndex());
			} else {
				ret = (String) ((JComboBox) obj).getSelectedItem();
			}
		}
		return ret;
	}

	public String getItemKey() {
		String ret = "";
		getComponent().getName();
		return ret;
	}
}
