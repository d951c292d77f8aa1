/*
 * Lets a component expose the AWT Component that shows it.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

import java.awt.Component;

public interface GuiInterface {

    public Component getGui();

}
