/*
 * Holds a special-days sub-panel and reconciles the week and day time plans received from a door
 * device with the plans stored locally. Outgoing telegrams, validation, saving and the sent,
 * changed and test bookkeeping are forwarded to the entries of panelComponents. Incoming week
 * (0x57), day (0x52) and special-day (0x4C) frames are cut into records and matched against stored
 * plans. When a received plan's content is found under another local id, or its id is taken by
 * different content, the received id is mapped in newDayPlans or newWeekPlans to the local plan to
 * use. processBeforeDeviceLoad must run before day-plan frames arrive, because it creates
 * allDayPlans, and loadData must run before setFromTelegram, because only loadData assigns pwp.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.DayPlans;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.layout.data.WeekPlans;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.Vacation;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;

public class PanelFeiertage_II extends PanelDisplay implements
		PanelParameterInterface {

	private JPanel owner;

	/**
	 * Holds the child panels that every forwarding method iterates; here it holds only psd, so
	 * each loop runs once.
	 */
	protected Object[] panelComponents = new Object[1];

	public PanelSpecialdays psd;

	private PanelWeekPlan pwp;

	private IODayPlans ioDayPlans;

	private IOWeekPlans ioWeekPlans;

	private WeekPlans allWeekPlans;

	private DayPlans allDayPlans;

	/**
	 * Maps a received day-plan id, as a decimal string, to the local DayPlan used in its place;
	 * filled while parsing day records and read when week records name day ids.
	 */
	private HashMap<String, DayPlan> newDayPlans;

	/**
	 * Maps a received week-plan id, as a decimal string, to the local WeekPlan used in its place;
	 * cleared in processBeforeDeviceLoad and read after parsing to reselect the week plan in n412.
	 */
	private HashMap<String, WeekPlan> newWeekPlans;

	private double firmware = 4.3;

	protected final int frameTypeTLG_M = 0x4D;

	/**
	 * Frame type that setFromTelegram treats as special-day records.
	 */
	protected final int frameTypeTLG_L = 0x4C;

	/**
	 * When true, getTelegram collects nothing for doors whose GK is not 6.
	 */
	private boolean isK412Selected;

	public PanelFeiertage_II(Object panelParameter) {

		// panelParameter must be a JPanel that also implements PanelParameter, WeekPlanInterface
		// and ActionListener (addActionListener casts it); otherwise these casts throw
		// ClassCastException.
		owner = (JPanel) panelParameter;
		DoorDeviceAddress door = ((PanelParameter) panelParameter).getDoor();
		ioWeekPlans = ((WeekPlanInterface) owner).getIoWeekPlans();
		ioDayPlans = ((WeekPlanInterface) owner).getIoDayPlans();
		newWeekPlans = ((WeekPlanInterface) owner).getNewWeekPlans();

		// newDayPlans starts empty, while allDayPlans stays null until processBeforeDeviceLoad
		// creates it.
		newDayPlans = new HashMap<String, DayPlan>();
		allWeekPlans = new WeekPlans();
		allWeekPlans.loadWeekPlans();

		psd = new PanelSpecialdays(owner);
		psd.setDoor(door);

		panelComponents[0] = psd;

		ini();
		addActionListener();
	}

	public ArrayList<Vacation> getHolidays() {
		return psd.getAllHolidays();
	}

	/**
	 * Komponenten platzieren
	 */
	public void ini() {
		addComponent(this, psd, 0, 0, 1, 1, 0.0D, 0.0D);
	}

	/**
	 * Wochenprogramme 
	 * @return
	 */
	public Object[] getAllWeekPlansList() {

		// Descriptions keep the order of allWeekPlans, so index i of the result matches
		// allWeekPlans.get(i).
		Object[] objs = new Object[allWeekPlans.size()];
		for (int i = 0; i < allWeekPlans.size(); i++) {
			objs[i] = allWeekPlans.get(i).getDescription();
		}
		return objs;
	}

	public WeekPlans getWeekPlans() {
		return allWeekPlans;
	}

	public DayPlans getDayPlans() {
		return allDayPlans;
	}

	/**
	 * gibt Framenummer des Telegramms zurück.
	 */
	@Override
	public int getFrameType() {
		return 0;
	}

	/**
	 *  Telegramm für Parameterisierung
	 */
	@Override
	public Telegram[] getTelegram(DoorDeviceAddress door) {

		Vector<Telegram> telegramContainer = new Vector<Telegram>();
		Telegram[] tlgs = null;
		// GK 6 doors get the IO day plans attached before the child builds its telegrams; other
		// doors send the child's telegrams only when K412 is not selected, and otherwise an empty
		// array is returned.
		int gk = door.getGK();
		if (gk == 6) {
			door.addIoDayPlans(ioDayPlans);
			for (int i = 0; i < panelComponents.length; i++) {
				addTelegram(telegramContainer, ((PanelParameterInterface) panelComponents[i])
						.getTelegram(door));
			}
		} else {
			if (!isK412Selected) {
				for (int i = 0; i < panelComponents.length; i++) {
					addTelegram(telegramContainer, ((PanelParameterInterface) panelComponents[i])
							.getTelegram(door));
				}
			}
		}

		// A child that returned null contributes nothing, because addTelegram skips it.
		tlgs = new Telegram[telegramContainer.size()];

		for (int i = 0; i < telegramContainer.size(); i++) {
			tlgs[i] = telegramContainer.elementAt(i);
		}

		return tlgs;
	}

	private Telegram[] getClrTelegram(DoorDeviceAddress door) {

		Telegram[] telegrams = null;

		// Firmware older than 4.4 yields null, which addTelegram treats as nothing to send.
		if (door.getFirmwareVersion() < 4.4) {
			return telegrams;
		}

		String hexTlg = " 00";

		int divisor = 3;

		String frameType = " 68";

		int tlgName = 4115;

		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor,
				frameType, tlgName);

		return telegrams;
	}

	private Telegram[] getWpTelegram(DoorDeviceAddress door) {

		Telegram[] telegrams = null;

		String hexTlg = getHexWpTelegram(door);

		int divisor = 24;

		String frameType = " 57";

		int tlgName = 1780;

		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor,
				frameType, tlgName);

		return telegrams;
	}

	private Telegram[] getDpTelegram(DoorDeviceAddress door) {

		Telegram[] telegrams = null;

		String hexTlg = getHexDpTelegram(door);

		int divisor = 27;

		String frameType = " 52";

		int tlgName = 1781;

		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor,
				frameType, tlgName);

		return telegrams;
	}

	public String getHexWpTelegram(DoorDeviceAddress door) {

		StringBuffer sb = new StringBuffer(72);

		// Builds one record per IO week plan. Below firmware 4.4 each record is the 1-based slot
		// number followed by, for each day plan, one plus its position in ioDayPlans; an empty
		// slot is padded with seven " 00" fields, so every slot is written. From 4.4 on, empty
		// slots are skipped and records carry the plan's own id and the day plans' ids instead of
		// positions.
		for (int i = 0; i < ioWeekPlans.size(); i++) {

			WeekPlan wp = ioWeekPlans.getWeekPlan(i);

			if (door.getFirmwareVersion() < 4.4) {

				sb.append(Tools.toHex(i + 1));

				if (wp != null) {
					DayPlan[] dayPlans = wp.getDayPlans();
					for (int j = 0; j < dayPlans.length; j++) {
						DayPlan dp = dayPlans[j];
						// Example: for slot index 0 whose first day plan sits at position 2 in
						// ioDayPlans, the record starts with 1, then 3.
						sb.append(Tools.toHex(1 + ioDayPlans
								.getIndex4DayPlanId(dp
								.getIntId())));
					}
				} else {
					sb.append(" 00 00 00 00 00 00 00");
				}
			} else {
				if (wp != null) {
					sb.append(Tools.toHex(wp.getIntId()));
					DayPlan[] dayPlans = wp.getDayPlans();
					for (int j = 0; j < dayPlans.length; j++) {
						DayPlan dp = dayPlans[j];
						sb.append(Tools.toHex(dp.getIntId()));
					}
				}
			}
		}

		return sb.toString();

	}

	public String getHexDpTelegram(DoorDeviceAddress door) {

		StringBuffer sb = new StringBuffer(72);
		// Always walks 14 day-plan slots. Below firmware 4.4 each record is the slot number plus
		// the two BCD time zones, or eight " 00" placeholders; from 4.4 empty slots are omitted
		// and records start with the day plan's id.
		for (int i = 0; i < 14; i++) {
			DayPlan dp = ioDayPlans.getDayPlan(i);
			if (door.getFirmwareVersion() < 4.4) {
				sb.append(Tools.toHex(i + 1));

				if (dp != null) {
					sb.append(dp.getBcdTimeZone1());

					sb.append(dp.getBcdTimeZone2());
				} else {
					sb.append(" 00 00 00 00 00 00 00 00");
				}
			} else {
				if (dp != null) {

					sb.append(Tools.toHex(dp.getIntId()));

					sb.append(dp.getBcdTimeZone1());

					sb.append(dp.getBcdTimeZone2());
				}
			}
		}

		return sb.toString();
	}

	private boolean isToSend(DoorDeviceAddress door) {

		// & binds tighter than |, so this reads firmwareBelow44 | (onlyNewParam & !testSent());
		// the non-short-circuit operators call testSent() in every case.
		if (door.getFirmwareVersion() < 4.4 | door.getOnlyNewParam()
				& !testSent()) {
			return false;
		}

		return true;

	}

	private void addTelegram(Vector<Telegram> telegramContainer, Telegram[] tlgs) {
		// A null array is ignored, so children with nothing to send need no special handling.
		if (tlgs != null) {
			for (int i = 0; i < tlgs.length; i++) {
				telegramContainer.add(tlgs[i]);
			}
			return;
		}
		return;
	}

	@Override
	public boolean loadData(DoorDeviceAddress door, boolean setIsChanged,
			boolean setAll) {
		boolean ret = true;
		// A disabled special-days panel leaves everything untouched and reports success.
		if (psd.isEnabled()) {
			try {
				// The listener is removed so that filling the fields does not fire the owner's
				// ActionListener; it is re-added after the catch, so also after a failure.
				removeActionListener();
				// pwp is assigned only here, and setFromTelegram dereferences it.
				pwp = ((WeekPlanInterface) owner).getPanelWeekPlan();
				ret &= psd.loadData(door, setIsChanged, setAll);
				// After psd has loaded, it receives the week plan currently chosen in n412.
				WeekPlan wp = pwp.getTms().n412.getWeekPlan();
				psd.setWeekPlan(wp);

			} catch (Exception ex) {
				error.setError(ex, true);
				ret = false;
			}
			addActionListener();
		}
		return ret;
	}

	@Override
	public boolean saveData(DoorDeviceAddress door) {
		boolean ret = true;
		// Address 0 is treated as no device: nothing is checked or saved, and the result is true.
		int address = door.getInt();
		// -----------------------------------------------
		// check, if a valid device address is available
		// -----------------------------------------------
		if (address == 0)
			return ret;

		// -----------------------------------------------
		// test if all fields contain valid values
		// -----------------------------------------------
		PanelParameterInterface ppi;
		// All enabled children are validated before any save, so a range violation returns false
		// with nothing saved.
		for (int i = 0; i < panelComponents.length; i++) {
			ppi = (PanelParameterInterface) panelComponents[i];
			if (ppi.isEnabledExt() && !ppi.testRangeViolation())
				return false;
		}

		// -----------------------------------------------
		// all fields contain valid values
		// -----------------------------------------------
		try {
			// Saving stops at the first child that fails; children before it have already saved.
			for (int i = 0; i < panelComponents.length; i++) {
				ppi = (PanelParameterInterface) panelComponents[i];
				if (ppi.isEnabledExt() && !ppi.saveData(door))
					return false;
			}
		} catch (Exception e) {
			error.setError(e, true);
			return false;
		}
		return ret;
	}

	/**
	 * @param telegram
	 *            TelegramFrame
	 * @return boolean
	 */
	@Override
	public boolean setFromTelegram(TelegramFrame telegram) {
		// A disabled panel ignores the telegram entirely, including forwarding it to children.
		if (!isEnabled()) {
			return false;
		}
		// Plan records are parsed only for I/O and SCU doors; for other doors the telegram goes
		// straight to the children.
		if (((PanelParameter) owner).getDoor().istI_O()
				|| ((PanelParameter) owner).getDoor().istScu()) {
			if (isWeekPlanTelegramm(telegram)) {
				// Week records are 24 characters: a three-character plan-number field followed by
				// seven three-character day-plan fields. A trailing piece shorter than 24 is
				// dropped.
				int paramLength = 24;
				StringBuffer sb = new StringBuffer(telegram.getDataHexString());
				while (sb.length() >= paramLength) {
					updateWeekParameter(sb.substring(0, paramLength));
					sb.delete(0, paramLength);
				}
			} else if (isDayPlanTelegramm(telegram)) {
				// Day records are 27 characters, nine three-character fields; a shorter remainder
				// is ignored.
				int paramLength = 27;
				StringBuffer sb = new StringBuffer(telegram.getDataHexString());
				while (sb.length() >= paramLength) {
					updateDayParameter(sb.substring(0, paramLength));
					sb.delete(0, paramLength);
				}

			} else if (isSpecialVacationTelegramm(telegram)) {
				// Hex - Tlg mit variabler Laenge

				String plan = null;

				String tlgHex = psd.getData(telegram);

				// Special-day records vary in length, so psd derives each record's length from the
				// remaining data. The loop stops when fewer than 18 characters remain or the data
				// is used up. Records psd rejects are still consumed.
				int paramLength = psd.getParamLenght(tlgHex);

				StringBuffer sb = new StringBuffer(tlgHex);

				while ((sb.length() >= paramLength) && (sb.length() >= 18)) {
					plan = sb.substring(0, paramLength);
					// check if telegram is valid
					if (psd.isSpecialDayTlg(plan)) {
						psd.updateSpecialDay(plan);
					}

					sb.delete(0, paramLength);
					if (sb.length() == 0) {
						break;
					}
					paramLength = psd.getParamLenght(sb.toString());
				}
			}
		}

		// Children receive the raw telegram for every frame type, after the plan records have been
		// reconciled.
		for (int i = 0; i < panelComponents.length; i++) {
			((PanelParameterInterface) panelComponents[i])
					.setFromTelegram(telegram);
		}

		// Nachträglich TMS-parameter auf aktuelle Werte setzem
		TMSParameterN412 tms = pwp.getTms();
		// Reloading makes plans created during parsing visible. The selected week plan's id is
		// then looked up in newWeekPlans; if it was remapped, n412 gets the refreshed list and is
		// set to the local plan's id. The method always returns false.
		allWeekPlans.loadWeekPlans();
		String key = allWeekPlans.get(tms.n412.getSelectedIndex()).getId();
		WeekPlan wp = newWeekPlans.get(key);
		if (wp != null) {
			tms.n412.setWeekPlans(allWeekPlans);
			tms.n412.setValue(wp.getIntId());
		}

		return false;
	}

	/**
	 * 
	 * @param wp
	 */
	public void setnewWeekPlans(WeekPlan wp) {
		// Keyed by the plan's own id, so a later lookup of that id resolves to this plan.
		newWeekPlans.put(wp.getId(), wp);
		allWeekPlans.loadWeekPlans();
	}

	/**
	 * 
	 * @param plan
	 */
	private void updateSpecialDay(String plan) {
		int newId = 0;
		psd.loadAllHolidays();
		Vacation vac = psd.getSpecialDayPlan4Plan(plan);
		int planId = Tools.pickPlanNumber(plan);
		if (vac != null) {
			if (planId != vac.getIntId()) {
				// remap the day
				psd.add2NewSpecialDayPlan(Integer.toString(planId), vac);
			}
		} else {
			if (psd.isSpecialDayPlanIdAvailable(planId) >= 0) {
				vac = psd.getSpecialDay4Id(planId);
				if (psd.isSpetialDayPlanEqual(plan, vac)) {
					// do nothing, because the day id is valid
				} else {
					// create a new day
					newId = psd.getSpetialDayFreeEntry();
					vac = psd.newSpecialDayPlan(plan, newId);
					psd.add2NewSpecialDayPlan(Integer.toString(planId), vac);
					psd.loadAllHolidays();
				}
			} else {
				// create a new day plan with the received plan id
				vac = psd.newSpecialDayPlan(plan, planId);
				psd.add2NewSpecialDayPlan(Integer.toString(planId), vac);
				psd.loadAllHolidays();
			}
		}
	}

	/**
	 * 
	 * @param telegram
	 * @return
	 */
	private boolean isSpecialVacationTelegramm(TelegramFrame telegram) {
		boolean ret = false;
		ret = telegram.getFrameTyp() == frameTypeTLG_L;
		return ret;
	}

	/**
	 * 
	 * @param telegram
	 * @return
	 */
	private boolean isDayPlanTelegramm(TelegramFrame telegram) {
		if (telegram.getFrameTyp() == 0x52) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param plan
	 */
	private void updateDayParameter(String plan) {
		// Candidates are stored day plans with the same time zones. The loop stops on one whose id
		// equals the received id; if none matches, dp is left at the last candidate, so any
		// candidate makes dp non-null.
		ArrayList<DayPlan> plans = allDayPlans.getDayPlan4Zone(plan);
		DayPlan dp = null;
		int dpId = Tools.pickPlanNumber(plan);
		for (int i = 0; i < plans.size(); i++) {
			dp = plans.get(i);
			if (dpId == dp.getIntId()) {
				break;
			}
		}

		if (dp != null) {
			// Example: received plan 5 has the zones of stored plan 9 only; dp is plan 9, so "5"
			// maps to it and week records naming day 5 resolve to plan 9.
			if (dpId != dp.getIntId()) {
				// remap the day plan
				newDayPlans.put(Integer.toString(dpId), dp);
			}
		} else {
			// No stored plan has these zones. If the received id is already in use, a new plan is
			// stored at the first free id and the received id is mapped to it; otherwise the plan
			// is stored under the received id with no mapping.
			if (isDayPlanIdAvailable(plan)) {
				if (isDayPlanEqual(plan)) {
					// do nothing, because the day id is valid
				} else {
					// create a new day
					int newId = getDayFreeEntry();
					dp = newDayPlan(plan, newId);
					newDayPlans.put(Integer.toString(dpId), dp);
					allDayPlans.loadAllDayPlans();
				}
			} else {
				// create a new day with the received plan id
				newDayPlan(plan, dpId);
				// Reloading lets later records in the same frame see the new plan.
				allDayPlans.loadAllDayPlans();
			}
		}
	}

	/**
	 * 
	 * @return
	 */
	private int getDayFreeEntry() {

		int max = 65000;
		int val = 1;

		// Assumes allDayPlans is ordered by ascending id, and returns the first id from 1 that the
		// list skips, or one past the last. Example: ids 1, 2, 4 give 3; ids 1, 2, 3 give 4; an
		// empty list gives 1.
		for (int i = 0; i < allDayPlans.size();) {
			if ((allDayPlans.get(i).getIntId() != val) || (val > max)) {
				break;
			}
			val++;
			i++;
		}
		return val;
	}

	/**
	 * 
	 * @return
	 */
	private int getWeekFreeEntry() {

		int max = 65000;
		int val = 1;

		for (int i = 0; i < allWeekPlans.size();) {
			if ((allWeekPlans.get(i).getIntId() != val) || (val > max)) {
				break;
			}
			val++;
			i++;
		}
		return val;
	}

	/**
	 * 
	 * @param plan
	 * @param newId
	 * @return
	 */
	private DayPlan newDayPlan(String plan, int newId) {
		// The description is set from the number, so the plan is named by its id; it is saved at
		// once and logged.
		DayPlan dp = new DayPlan(0);
		dp.setId(newId);
		dp.setDescription(newId);
		dp.setZoneFromPlan(plan);
		dp.save();
		ErrorMessage error = new ErrorMessage();
		error.setLog(ReadIni.getText(4120,
				new String[] { dp.getDescription() }));
		return dp;
	}

	/**
	 * 
	 * @param plan
	 * @return
	 */
	private boolean isDayPlanEqual(String plan) {

		// Precondition: a stored plan with the received id exists, which isDayPlanIdAvailable
		// checks before this is called; only the zones are compared.
		int dpId = Tools.pickPlanNumber(plan);
		DayPlan loadDayPlan = new DayPlan(0);
		loadDayPlan.setZoneFromPlan(plan);
		DayPlan dp = allDayPlans.getDayPlan4Id(dpId);
		return dp.compareZone(loadDayPlan);
	}

	/**
	 * 
	 * @param plan
	 * @return
	 */
	private boolean isDayPlanIdAvailable(String plan) {
		int dpId = Tools.pickPlanNumber(plan);
		if (allDayPlans.getIndex4DayPlanId(dpId) >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param plan
	 * @return
	 */
	private ArrayList<WeekPlan> findWeekPlans4Plan(String plan) {
		ArrayList<WeekPlan> plans = new ArrayList<WeekPlan>();
		WeekPlan wp = null;
		// Reloading first makes plans created earlier in the same frame candidates.
		allWeekPlans.loadWeekPlans();
		for (int i = 0; i < allWeekPlans.size(); i++) {
			wp = allWeekPlans.get(i);
			if (isWeekPlanEqual(plan, wp)) {
				plans.add(wp);
			}
		}
		return plans;
	}

	/**
	 * 
	 * @param plan
	 */
	private void updateWeekParameter(String plan) {
		// Candidates are stored week plans whose day ids equal the received ones, with no day id
		// remapped. As with day plans, the loop falls back to the last candidate when none has the
		// received id.
		ArrayList<WeekPlan> plans = findWeekPlans4Plan(plan);
		WeekPlan wp = null;
		int wpId = Tools.pickPlanNumber(plan);
		for (int i = 0; i < plans.size(); i++) {
			wp = plans.get(i);
			if (wpId == wp.getIntId()) {
				break;
			}
		}

		if (wp != null) {
			// The content is stored under another id, so the received id is mapped to that plan.
			if (wpId != wp.getIntId()) {
				// remap week plan
				newWeekPlans.put(Integer.toString(wpId), wp);
			}
		} else {
			// False when this week id is not stored yet or was already mapped to its own new entry
			// during this load.
			if (isWeekPlanAvailable(plan) || (getNewIndex4WeekPlanId(wpId) >= 0
					&& getNewIndex4WeekPlanId(wpId) != wpId)) {
				// Looks for a stored plan whose day ids match once day remaps are applied. If none
				// exists, a new plan is stored at allWeekPlans' free id; either way, the received
				// id is mapped to it.
				wp = findWeekPlan4Plan(plan);

				if (wp == null) {
					// create a new week plan
					int newId = allWeekPlans.getWeekFreeEntry();
					wp = newWeekPlan(plan, newId);
					allWeekPlans.loadWeekPlans();
				}
				newWeekPlans.put(Integer.toString(wpId), wp);
			} else {
				// create a new week plan with the received plan id
				newWeekplan(plan);
				allWeekPlans.loadWeekPlans();
			}
		}
	}

	/**
	 * 
	 * @param plan
	 * @return
	 */
	private WeekPlan findWeekPlan4Plan(String plan) {
		WeekPlan wp = null;
		WeekPlan ret = null;
		allWeekPlans.loadWeekPlans();
		for (int i = 0; i < allWeekPlans.size(); i++) {
			wp = allWeekPlans.get(i);
			if (isWeekPlanDayIdEqual(plan, wp)) {
				ret = wp;
				break;
			}
		}
		return ret;
	}

	/**
	 * 
	 * @param plan
	 * @param wp
	 * @return
	 */
	private boolean isWeekPlanEqual(String plan, WeekPlan wp) {
		boolean ret = true;
		int paramLength = 3;
		int index = 0;
		int dpId = -1;
		int oldDpId = -1;
		// Skips the plan-number field, then reads characters 1-2 of each three-character field as
		// a hex day id. Example: " 07 01 0A" yields day ids 1 and 10, compared with wp's day plans
		// at index 0 and 1. A remapped day id counts as a mismatch.
		StringBuffer sb = new StringBuffer(plan.substring(3));
		while (sb.length() >= paramLength) {
			dpId = Integer.parseInt(sb.substring(1, paramLength), 16);
			oldDpId = wp.getDayPlan(index).getIntId();
			// differing day id or remapped day plan
			if (dpId != oldDpId
					|| newDayPlans.get(Integer.toString(dpId)) != null) {
				ret = false;
				break;
			}
			sb.delete(0, paramLength);
			index++;
		}
		return ret;
	}

	/**
	 * 
	 * @param plan
	 * @param wp
	 * @return
	 */
	private boolean isWeekPlanDayIdEqual(String plan, WeekPlan wp) {
		boolean ret = true;
		int paramLength = 3;
		int index = 0;
		int planIpId = -1;
		int availableDpId = -1;
		// Each received day id is first translated through newDayPlans, so a record naming
		// remapped day 5 matches a stored plan that uses day 9.
		StringBuffer sb = new StringBuffer(plan.substring(3));
		while (sb.length() >= paramLength) {
			planIpId = Integer.parseInt(sb.substring(1, paramLength), 16);
			DayPlan dp = newDayPlans.get(Integer.toString(planIpId));
			if (dp != null) {
				// day id has been remapped
				planIpId = dp.getIntId();
			}
			availableDpId = wp.getDayPlan(index).getIntId();
			if (planIpId != availableDpId) {
				ret = false;
				break;
			}
			sb.delete(0, paramLength);
			index++;
		}
		return ret;
	}

	/**
	 * 
	 * @param telegram
	 * @return
	 */
	private boolean isWeekPlanTelegramm(TelegramFrame telegram) {

		if (telegram.getFrameTyp() == 0x57) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param plan
	 * @return
	 */
	private boolean isWeekPlanAvailable(String plan) {
		int wpId = Tools.pickPlanNumber(plan);
		boolean ret = true;
		// An id already in newWeekPlans counts as not available; otherwise the id is available if
		// a stored plan has it.
		if (getNewIndex4WeekPlanId(wpId) >= 0) {
			ret = false;
		} else {
			ret = (allWeekPlans.getIndex4WeekPlanId(wpId) < 0) ? false : true;
		}
		return ret;
	}

	/**
	 * 
	 * @param wpId
	 * @return
	 */
	public int getNewIndex4WeekPlanId(int wpId) {
		// Returns the mapped plan's id, not a list index, or -1 when the id has no mapping.
		String key = Integer.toString(wpId);
		WeekPlan wp = newWeekPlans.get(key);
		int ret = -1;
		if (wp != null) {
			ret = wp.getIntId();
		}
		return ret;
	}

	/**
	 * 
	 * @param plan
	 */
	private void newWeekplan(String plan) {
		int wpId = Tools.pickPlanNumber(plan);
		ErrorMessage error = new ErrorMessage();
		WeekPlan wp;
		// The first record with this id creates the plan and maps the id to itself; a later record
		// with the same id updates that same object.
		if (getNewIndex4WeekPlanId(wpId) < 0) {
			wp = new WeekPlan();
			wp.setId(wpId);
			wp.setDescription(wpId);
			newWeekPlans.put(wp.getId(), wp);
		} else {
			wp = newWeekPlans.get(Integer.toString(wpId));
		}
		// get day plans
		StringBuffer sb = new StringBuffer(plan.substring(3));
		int paramLength = 3;
		int index = 0;
		DayPlan oldDay = null;
		// Each three-character field is resolved to a day plan and set at its index, logging the
		// old and new day plan ids; the plan is saved once, after all fields.
		while (sb.length() >= paramLength) {
			DayPlan dp = getDayPlan(sb.substring(0, paramLength), index);
			oldDay = wp.getDayPlan(index);
			wp.setDayPlan(dp, index);
			error.setLog(ReadIni.getText(4119,
					new String[] {
							wp.getDescription(),
							DbTool.getPlanName(Integer.toString(index)),
							oldDay.getId(), wp.getDayPlan(index).getId() }));
			sb.delete(0, paramLength);
			index++;
		}
		wp.save();
		error.setLog(ReadIni.getText(4118, new String[] { wp
				.getDescription() }));
	}

	/**
	 * 
	 * @param plan
	 * @param newId
	 */
	private WeekPlan newWeekPlan(String plan, int newId) {
		// Builds and saves a plan under newId without entering it in newWeekPlans;
		// updateWeekParameter then maps the received id to it.
		Tools.pickPlanNumber(plan);
		ErrorMessage error = new ErrorMessage();
		WeekPlan wp;
		wp = new WeekPlan();
		wp.setId(newId);
		wp.setDescription(newId);
		// get day plans
		StringBuffer sb = new StringBuffer(plan.substring(3));
		int paramLength = 3;
		int index = 0;
		DayPlan oldDay = null;
		while (sb.length() >= paramLength) {
			DayPlan dp = getDayPlan(sb.substring(0, paramLength), index);
			oldDay = wp.getDayPlan(index);
			wp.setDayPlan(dp, index);
			error.setLog(ReadIni.getText(4119,
					new String[] {
							wp.getDescription(),
							DbTool.getPlanName(Integer.toString(index)),
							oldDay.getId(), wp.getDayPlan(index).getId() }));
			sb.delete(0, paramLength);
			index++;
		}
		wp.save();
		error.setLog(ReadIni.getText(4118, new String[] { wp
				.getDescription() }));
		return wp;
	}

	/**
	 * 
	 * @param telegram
	 * @param index
	 * @return
	 */
	private DayPlan getDayPlan(String telegram, int index) {
		DayPlan dp = null;
		// Resolution order: remapped plan, then stored plan with this id, then a newly created and
		// saved plan with this id. The reload lets the following fields find it.
		int dpId = Integer.parseInt(telegram.substring(1, 3), 16);
		dp = newDayPlans.get(Integer.toString(dpId));

		if (dp == null) {
			dp = allDayPlans.getDayPlan4Id(dpId);
		}
		if (dp == null) {
			// unknown day plan: create it with the received id
			dp = new DayPlan(index);
			dp.setId(dpId);
			dp.save();
			ErrorMessage error = new ErrorMessage();
			error.setLog(ReadIni.getText(4117,
					new String[] { dp.toString() }));
			allDayPlans.loadAllDayPlans();
		}
		return dp;
	}

	@Override
	public boolean testRangeViolation() {
		boolean ret = true;
		PanelParameterInterface ppi;
		// Unlike saveData, this checks every enabled child without stopping at the first
		// violation.
		for (int i = 0; i < panelComponents.length; i++) {
			ppi = (PanelParameterInterface) panelComponents[i];
			if (ppi.isEnabledExt() && !ppi.testRangeViolation()) {
				ret = false;
			}
		}
		return ret;
	}

	public void addActionListener() {
		psd.addActionListener((ActionListener) owner);
	}

	public void removeActionListener() {
		psd.removeActionListener((ActionListener) owner);
	}

	@Override
	public boolean testSent() {
		// Returns true as soon as an enabled child reports it; disabled children are ignored.
		for (int i = 0; i < panelComponents.length; i++) {
			PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
			if (ppi.isEnabledExt() && ppi.testSent()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean testChanged() {
		for (int i = 0; i < panelComponents.length; i++) {
			PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
			if (ppi.isEnabledExt() && ppi.testChanged()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void updateLastValue(boolean logChanged) {
		for (int i = 0; i < panelComponents.length; i++) {
			PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
			if (ppi.isEnabledExt()) {
				ppi.updateLastValue(logChanged);
			}
		}
	}

	@Override
	public void updateTestValue() {
		for (int i = 0; i < panelComponents.length; i++) {
			PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
			if (ppi.isEnabledExt()) {
				ppi.updateTestValue();
			}
		}
	}

	@Override
	public void updateMinValue() {
		if (panelComponents != null) {
			for (int i = 0; i < panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.updateMinValue();
				}
			}
		}
		return;
	}

	@Override
	public void updateMaxValue() {
		if (panelComponents != null) {
			for (int i = 0; i < panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.updateMaxValue();
				}
			}
		}
		return;
	}

	@Override
	public void updateMinPlusValue(int offset) {
		if (panelComponents != null) {
			for (int i = 0; i < panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.updateMinPlusValue(offset);
				}
			}
		}
		return;
	}

	/**
	 * letzten Parameter, die zur BZE gesendet wurden setzen
	 */
	@Override
	public void updateSentValue() {
		for (int i = 0; i < panelComponents.length; i++) {
			PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
			if (ppi.isEnabledExt()) {
				ppi.updateSentValue();
			}
		}
	}

	@Override
	public void processBeforeDeviceLoad() {
		// Mappings from the previous device load are discarded. allDayPlans is created on first
		// use and reloaded, so day records are matched against current stored data.
		if (newWeekPlans != null) {
			newWeekPlans.clear();
		}

		if (allDayPlans == null) {
			allDayPlans = new DayPlans();
		}
		allDayPlans.loadAllDayPlans();
		for (int i = 0; i < panelComponents.length; i++) {

			((PanelParameterInterface) panelComponents[i])
					.processBeforeDeviceLoad();
		}

	}

	public void setNewWeekPlans(HashMap<String, WeekPlan> newWeekPlans) {
		// Replaces the map used for week remapping; later remaps and the clear in
		// processBeforeDeviceLoad act on the map passed here.
		this.newWeekPlans = newWeekPlans;
	}

	public void setIsK412Selected(boolean p_k412) {
		// The flag also decides whether getTelegram collects anything for doors other than GK 6.
		isK412Selected = p_k412;
		psd.setIsK412Selected(p_k412);
	}

	/**
	 * Empty body, so nothing is written to out.
	 */
	@Override
	public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out) {
	}

	@Override
	public void setVisable4Lizenz(DoorDeviceAddress door) {

	}
	
	public void setMaxHolidays(int maxHolidaysScu){
		psd.setMaxHolidays(maxHolidaysScu);
	}

	@Override
	public void setDoor(DoorDeviceAddress door) {
		
	}

}
