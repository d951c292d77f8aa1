/*
 * A combo box whose getSelectedArea reports selection indices 1 to 4 as area 1 and passes every
 * other index through.
 */
package com.dalrato.tmssoft.inputfield;

public class InputComboBST extends InputComboBox {

	private static final long serialVersionUID = 1L;

	public InputComboBST(String prefix, int iParameter, int type) {
		super( prefix,  iParameter, type);
	}

	public InputComboBST(String prefix, int iParameter, int type,
			int objectLabel) {
		super( prefix,  iParameter, type, objectLabel);
	}

	public InputComboBST(String prefix, int iParameter, int type,
			int objectLabel, int positionName) {
		super( prefix,  iParameter, type, objectLabel, positionName);
	}

	public InputComboBST(String prefix, int iParameter, int type,
			int objectLabel, String positionName) {
		super( prefix,  iParameter, type, objectLabel, positionName);
	}

	public int getSelectedArea() {
		// Example: index 3 gives 1, while 0 and 5 are returned unchanged.
		int x = getSelectedIndex();
		
		 // Index 1-4 gehoert zu Bereich 1
		if(x>0 && x<5)
			return 1;
					
		return x;
	}
	
}
