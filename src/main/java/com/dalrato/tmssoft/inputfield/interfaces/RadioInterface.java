/*
 * Exposes a component's radio buttons as an array.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

import javax.swing.JRadioButton;

public interface RadioInterface {
    public JRadioButton[] getRadioButtons();
}
