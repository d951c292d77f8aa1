/*
 * Shows the two K412 parameter fields, a coloured check box and a combo box, and loads their
 * values for a door through the base class. The fields are built only when the parent is a JPanel.
 * Otherwise error 161 is raised and k412 and l412 stay null.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputCheckBox412;
import com.dalrato.tmssoft.inputfield.InputComboBST;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class TMSParameterK412 extends TMSParameter
implements PanelParameterInterface{

	public InputCheckBox412 k412 = null;
	public InputComboBST l412 = null;

	//~ Konstruktoren ................................
	public TMSParameterK412( Object parent ) {

		// The cast assumes any JPanel parent is a PanelParameter; another JPanel subtype would
		// throw ClassCastException.
		if (parent instanceof JPanel ) {
			vad = (PanelParameter) parent;
			init() ;
			addActionListenerVad(vad);
		}
		else{
			error.setError(161, true);
		}
		// Runs in either branch and changes the dismiss delay of the shared ToolTipManager, so it
		// affects every tooltip in the application.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
		
	}

	//~ ------------------------------------------------------------------------------------------

	private final void init(){

		k412 = new InputCheckBox412("K",4297,412, 0.0);
		k412.setLizenz(standardLizenz);
		final Color color = new Color(168,0,84);
		k412.setForeground(color);
		k412.setToolTipText(ReadIni.getText(389));
		// The check box starts selected before any data is loaded.
		k412.setSelected(true);
		l412 = new InputComboBST("L", 412, 12, 4322);
		l412.setLizenz(standardLizenz);
		myComponents = new Object[] {k412, l412};

		super.createComonentMap();
	}

	//~ ------------------------------------------------------------------------------------------


	public boolean loadData(DoorDeviceAddress p_door, boolean aaa, boolean setAll) {
		boolean ret = false;

		m_door = p_door;
		try{
			// The boolean aaa is ignored. Exceptions are reported through error, and false is
			// returned.
			ret = super.loadData(m_door,vad, setAll);
		}
		catch(Exception ex){
			error.setError(ex, true);
		}
		return ret;
	}
	
	@Override
	public boolean getRangeViolation( int dbNum){
		boolean ret = true;
		switch (dbNum) {
		default:
			return ret;
		}
	}

} // ============================================================================
// End of File
