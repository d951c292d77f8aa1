/*
 * Shows the week plan parameter N412 in a single field and checks it against a maximum number of
 * time zones. As in the other panels, the field is built only when the parent is a JPanel, and
 * loadData stores the door before delegating to the base class. getRangeViolation rejects a week
 * plan with too many time zones, unless no door is set or the door is a K412.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputWeekPlansCB;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.awt.Color;

import javax.swing.JPanel;

/**
 *
 * Klasse: die anzeiege der Parameter von N412
 *
 */
public class TMSParameterN412 extends TMSParameter
implements PanelParameterInterface{

	public InputWeekPlansCB n412 = null;

	/**
	 * Limit used by the time zone check. It stays 2 until setMaxTimeZone changes it.
	 */
	private int maxTimeZone = 2;

	//~ Konstruktoren ................................
	public TMSParameterN412( Object parent ) {
		if ( parent instanceof JPanel ) {
			vad = (PanelParameter) parent;
			init() ;
			addActionListenerVad(vad);
		}
		else{
			error.setError(161, true);
		}
	}

	//~ ------------------------------------------------------------------------------------------

	private final void init(){

		n412    = new InputWeekPlansCB("N", 412, 1748, 1.0);
		final Color color = new Color(168,0,84);

		myComponents = new Object[] {n412};

		super.createComonentMap();
	}

	//~ ------------------------------------------------------------------------------------------
	public int getMaxTimeZone() {
		return maxTimeZone;
	}


	public void setMaxTimeZone(int maxTimeZone) {
		this.maxTimeZone = maxTimeZone;
	}

	public boolean loadData(DoorDeviceAddress p_door, boolean aaa, boolean setAll) {
		boolean ret = false;
		m_door = p_door;
		try{
			ret = super.loadData(m_door,vad,setAll);
		}
		catch(Exception ex){
			error.setError(ex, true);
		}
		return ret;
	}

	@Override
	public boolean getRangeViolation(final int dbNum){
		boolean ret = true;
		switch (dbNum) {
		case 412:
			final WeekPlan wp = n412.getWeekPlan();
			// On a violation, an error with ini text 5507 is shown and false is returned. Every
			// other parameter number passes.
			if(isMaxTimeZoneAlarm(wp)){
				final String text = ReadIni.getText(5507);
				error.setError(text, true);
				ret = false;
			}
			break;
		}
		return ret;
	}

	//Maximale Anzahl Time Zones (Schaltzeiten) pruefen
	private boolean isMaxTimeZoneAlarm(final WeekPlan wp){
		boolean ret = false;
		// No alarm while no door is loaded or when the door is a K412. Only otherwise is the week
		// plan's own isMaxTimeZone consulted with the current limit.
		if (m_door!=null && !m_door.isK412() && wp.isMaxTimeZone(maxTimeZone) )
			ret = true;
		return ret;
	}


	/**
	 * Delegates to the week plan field, which marks its own value as unknown.
	 */
	public void updateUnknownValue(){
		n412.setUnknownValue();
	}

} // ============================================================================
  // End of File
