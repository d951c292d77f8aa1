/*
 * Lets a component hand out the Swing button it uses.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

import javax.swing.JButton;

public interface ButtonInterface {

    public JButton getButton();
}
