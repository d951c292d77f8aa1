/*
 * Contract for panels that name the parameters they need and take updates as a string.
 */
package com.dalrato.tmssoft.visual.interfaces;

public interface UpdateExtStatusInterface {
	public String [] getParam2Update();
	public void updatePanel(String para);
}
