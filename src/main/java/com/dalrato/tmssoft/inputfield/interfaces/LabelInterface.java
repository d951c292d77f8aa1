/*
 * Gives access to a component's label and unit text, both as JLabelBlack.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

import com.dalrato.tmssoft.panel.JLabelBlack;

public interface LabelInterface {

    public JLabelBlack getLabelBlack();

    public JLabelBlack getLabelUnitText();
}
