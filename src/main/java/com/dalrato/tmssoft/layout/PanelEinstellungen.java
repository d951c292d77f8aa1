/*
 * Holds a single settings component, a TMSParameterK412 created for the owner, and passes most
 * panel calls on to it through the panelComponents array. The owner must be a PanelParameter,
 * because ini reads its door to decide whether the k412 field is shown, and a JPanel, because
 * listener attach and detach cast it. loadData runs with those listeners detached, and saveData
 * checks ranges on all components before saving any of them. Telegrams are never taken and none
 * are built here.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputComboBST;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;

import java.io.BufferedWriter;

import javax.swing.JPanel;

/**
 * Einstellungen fuer Device.
 * 
 * 
 */
public class PanelEinstellungen extends PanelDisplay implements PanelParameterInterface {

	private Object owner;

	/**
	 * Every entry is cast to PanelParameterInterface in the loops below, so each must implement
	 * it.
	 */
	private Object[] panelComponents = new Object[1];

	public TMSParameterK412 tms;

	private double firmware = 0;

	public PanelEinstellungen(Object panelParameter) {

		owner = panelParameter;
		tms = new TMSParameterK412(owner);
		panelComponents[0] = tms;
		// ini dereferences the owner's door, so getDoor must already return a door during
		// construction.
		ini();
	}

	public void ini() {
		DoorDeviceAddress door = ((PanelParameter) owner).getDoor();

		// The k412 row is added for any door whose getGK() is not 6. For 6 the panel stays empty.
		if (door.getGK() != 6) {

			addComponent(this, new HorizontalPanel(4298,
					new Object[] { tms.k412 }, 400, -1), 0, 0, 1, 1, 0, 0);

		}

	}

	public void setVisable(DoorDeviceAddress door) {

		for (int i = 0; i < panelComponents.length; i++) {

			// Only components that are TMSParameter receive the door, and others are skipped.
			if (panelComponents[i] instanceof TMSParameter) {

				TMSParameter parameter = (TMSParameter) panelComponents[i];
				parameter.setVisable(door);
			}

		}
	}

	public boolean isK412Selected() {
		return tms.k412.isSelected();
	}

	public int getFrameType() {
		return tms.getFrameType();
	}

	public Telegram[] getTelegram(DoorDeviceAddress door) {
		Telegram[] result = null;
		return result;
	}

	public boolean loadData(DoorDeviceAddress door, boolean setIsChanged, boolean setAll) {

		boolean ret = true;

		// A disabled panel loads nothing and reports success.
		if (isEnabled()) {

			try {
				removeActionListener();
				ret = tms.loadData(door, setIsChanged, setAll);
			} catch (Exception e) {
				error.setError(e, true);
				ret = false;
			}
			// Listeners are reattached after the try block, so they return even when loading
			// throws.
			addActionListener();
		}

		return ret;
	}

	public void removeActionListener() {
		tms.removeActionListenerVad((JPanel) owner);
	}

	public void addActionListener() {
		tms.addActionListenerVad((JPanel) owner);
	}

	public void processBeforeDeviceLoad() {
	}

	public boolean saveData(DoorDeviceAddress door) {

		boolean result = true;

		int address = door.getInt();

		// Address 0 skips range checks and saving and still returns true.
		if (address != 0) {

			for (int i = 0; i < panelComponents.length; i++) {

				// All components must pass the range check before any is saved, and the first
				// failure returns false.
				if (!((PanelParameterInterface) panelComponents[i]).testRangeViolation()) {

					return false;
				}
			}
			try {
				for (int i = 0; i < panelComponents.length; i++) {

					// Saving stops at the first component that returns false, after earlier
					// components have already been saved.
					if (!((PanelParameterInterface) panelComponents[i]).saveData(door)) {

						return false;
					}
				}

			} catch (Exception e) {
				error.setError(e, true);
				return false;
			}
		}
		return result;
	}

	public boolean setFromTelegram(TelegramFrame telegram) {
		return false;
	}

	public boolean testChanged() {

		for (int i = 0; i < panelComponents.length; i++) {

			// Any component that reports a change makes the whole panel count as changed.
			if (((PanelParameterInterface) panelComponents[i]).testChanged()) {
				return true;
			}
		}
		return false;
	}

	public boolean testRangeViolation() {

		boolean ret = true;

		// Only tms is asked, which with a single component gives the same result as the loop in
		// saveData.
		ret = tms.testRangeViolation();

		return ret;
	}

	public boolean testSent() {

		for (int i = 0; i < panelComponents.length; i++) {

			if (((PanelParameterInterface) panelComponents[i]).testSent()) {

				return true;
			}
		}
		return false;
	}

	public void updateLastValue(boolean logChanged) {
		// The logChanged flag is passed on to every component.
		for (int i = 0; i < panelComponents.length; i++) {

			((PanelParameterInterface) panelComponents[i]).updateLastValue(logChanged);
		}
	}

	public void updateTestValue() {
		for (int i = 0; i < panelComponents.length; i++) {

			((PanelParameterInterface) panelComponents[i]).updateTestValue();
		}
	}

	public void updateSentValue() {
		for (int i = 0; i < panelComponents.length; i++) {

			((PanelParameterInterface) panelComponents[i]).updateSentValue();
		}
	}

	public void updateMinValue() {
	}

	public void updateMaxValue() {
	}

	public void updateMinPlusValue(int offset) {
	}

	public InputComboBST getL412() {
		return tms.l412;
	}
	
	public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out) {
		
	}
	
	public void setDoor(DoorDeviceAddress door) {
		
	}
}
