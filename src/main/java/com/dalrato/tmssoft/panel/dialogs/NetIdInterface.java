/*
 * Supplies a net ID, the selected indices, and the ID for each index.
 */
package com.dalrato.tmssoft.panel.dialogs;

public interface NetIdInterface {

	public String getNetId();

	public  int[] getSelected();

	public String getNetId(int index);

}
