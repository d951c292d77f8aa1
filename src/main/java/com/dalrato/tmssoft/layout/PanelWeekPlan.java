/*
 * Provides a Swing panel for choosing a door's week plan. It builds the telegrams that send the
 * plan and merges week and day plans read back from a device into the local plan store. The
 * constructor takes the shared IO week plan collections and the new-week-plan map from the owner.
 * It hands these to its single child, TMSParameterN412, which is the only entry in
 * panelComponents, so each delegating loop reaches just that child. getTelegram takes the IO path
 * for gk 6 and the time-zone path for other doors. setFromTelegram splits incoming frames of type
 * 87, 82 or 85 into fixed-length records and creates, reuses or remaps plans. allDayPlans is only
 * created in processBeforeDeviceLoad, so that call must come before telegrams are parsed.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.DayPlans;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.layout.data.WeekPlans;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.awt.Color;
import java.awt.Dimension;
import java.io.BufferedWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelWeekPlan extends PanelDisplay implements PanelParameterInterface {
	/**
	 * The owner is cast to WeekPlanInterface, PanelParameter and JPanel in different methods, so
	 * the object passed to the constructor must be all three.
	 */
	private Object owner;
	private Object[] panelComponents = new Object[1];
	public TMSParameterN412 tms;
	private IODayPlans ioDayPlans;
	private IOWeekPlans ioWeekPlans;
	private WeekPlans allWeekPlans;
	private DayPlans allDayPlans;
	/**
	 * Maps a day plan id received from the device, as a decimal string, to the local DayPlan that
	 * stands in for it. Filled by updateDayParameter and cleared in processBeforeDeviceLoad.
	 */
	private HashMap<String, DayPlan> newDayPlans;
	/**
	 * The same map object the owner returns from getNewWeekPlans, also handed to n412. Keys are
	 * plan ids as strings.
	 */
	private HashMap<String, WeekPlan> newWeekPlans;
	protected final int frameTypeTLG_M = 0x4d;
	protected final int frameTypeTLG_L = 0x4c;

	private JLabel tipLabel1;
	private JLabel tipLabel2;

	/**
	 * When true, non-IO doors get no time-zone telegram and incoming type-85 frames are ignored.
	 * It also selects the tooltip variant in testRangeViolation.
	 */
	private boolean isK412Selected;

	/**
	 * Holds the two halves of a received time-zone transfer: [0] is the first frame's hex data,
	 * [1] is the flagged second frame with its flag bit cleared.
	 */
	private String[] zeitzonenTlg;
	
	public PanelWeekPlan(Object panelParameter){
		super();
		owner = panelParameter; 
		zeitzonenTlg = new String[2];
		zeitzonenTlg[0]=null;
		zeitzonenTlg[1]=null;
		ioWeekPlans = ((WeekPlanInterface)owner).getIoWeekPlans();
		ioDayPlans = ioWeekPlans.getIoDayPlans();	
		newWeekPlans = ((WeekPlanInterface)owner).getNewWeekPlans();
		newDayPlans = new HashMap<String, DayPlan>();
		allWeekPlans = new WeekPlans();
		// Week plans are loaded before they are passed to n412, so the combo starts with the
		// stored list.
		allWeekPlans.loadWeekPlans(); 
		tms = new TMSParameterN412(owner);
		tms.n412.setWeekPlans(allWeekPlans);
		tms.n412.setNewWeekPlans(newWeekPlans);
		tms.n412.setIoWeekPlans(ioWeekPlans);
		tms.n412.setPreferredSize(new Dimension(140,25));
		tms.n412.setMaximumSize(new Dimension(140,25));
		tms.n412.setMinimumSize(new Dimension(140,25));
		
		panelComponents[0] = tms;
		tipLabel1 = new JLabel();
		tipLabel1.setForeground(Color.gray);
		tipLabel2 = new JLabel();
		tipLabel2.setForeground(Color.gray);
		
		// The layout is built first, then the owner's listener is attached to tms.
		ini();
		addActionListener();
	}
	public void ini() {
	    JPanel p = createGridBagLayoutPanel();
	 
	    // Row 0 holds the week plan selector; row 1 holds an info panel with the two grey tip
	    // labels filled in testRangeViolation.
	    addComponent( p, new HorizontalPanel( 9283, new Object[]{tms.n412},-1, 80), 0, 0, 1, 1, 0, 0 );
	    
	    JPanel pInfo = new JPanel();
	    pInfo.setBorder(new TmsTitledBorder( 9284 ));
	    addComponent( pInfo, tipLabel1, 0, 0, 1, 1, 4, 0 );
	    addComponent( pInfo, tipLabel2, 4, 0, 1, 1, 0, 0 );
	    addComponent( p, pInfo, 0, 1, 1, 1, 0, 0 );
	    add( p );
	}
	/**
	 * Returns descriptions in list order; the array is empty when no week plans are loaded.
	 */
	public Object[] getAllWeekPlansList() {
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
	  public int getFrameType() {
		    return tms.getFrameType();
	  }
	/**
	 * Returns null for non-IO doors while isK412Selected is true, so callers must handle a null
	 * array.
	 */
	public Telegram[] getTelegram(DoorDeviceAddress door) {
		Telegram[] tlgs = null;
		int gk = door.getGK();

		if (gk == 6) {
			tlgs = getIoTlg(door);
		} else {
			if (!isK412Selected) {

				tlgs = getZeitzonenTlg(door);
			}
		}
		return tlgs;
	}
	@Deprecated
	private Telegram[] getIoTlg(DoorDeviceAddress door) {
		Vector<Telegram> telegramContainer = new Vector<Telegram>();
		door.addIoDayPlans(ioDayPlans);

		addTelegram(telegramContainer, getClrTelegram(door));

		for (int i = 0; i < panelComponents.length; i++) {
			addTelegram(telegramContainer, ((PanelParameterInterface) panelComponents[i]).getTelegram(door));
		}

		addTelegram(telegramContainer, getWpTelegram(door));
		addTelegram(telegramContainer, getDpTelegram(door));

		// Copies the Vector into an array of exactly its size; it is empty if every part returned
		// null.
		Telegram[] tlgs = new Telegram[telegramContainer.size()];
		for (int i = 0; i < telegramContainer.size(); i++) {
			tlgs[i] = (Telegram) telegramContainer.elementAt(i);
		}

		return tlgs;

	}
	private Telegram[] getZeitzonenTlg(DoorDeviceAddress door) {

		Telegram[] telegrams = null;
		// Returns null when firmware is below 2.0, or when the door wants only new parameters and
		// no child reports a sent value. Both operands are evaluated because | and & are not
		// short-circuit.
		if ((door.getFirmwareVersion() < 2.0) | ((door.getOnlyNewParam() & !testSent()))) {
			return telegrams;
		}
		String hexTlg = null;
		WeekPlan weekPlan = tms.n412.getWeekPlan();
		// Concatenates two BCD zone strings for each day of the selected week plan; 72 is only the
		// initial buffer capacity.
		DayPlan[] dayPlans = weekPlan.getDayPlans();
		StringBuffer sb = new StringBuffer(72);
		for (int i = 0; i < dayPlans.length; i++) {
			DayPlan dayPlan = dayPlans[i];
			sb.append(dayPlan.getBcdMMHHTimeZone1());
			sb.append(dayPlan.getBcdMMHHTimeZone2());
		}

		// the last byte gets the high bit set
		String sT = sb.substring(85, 87);
		int x = 0;
		try {
			// The high bit is ORed in, e.g. "17" gives 0x17 | 0x80 = 0x97, written back as "97".
			// Any value of 0x80 or more prints as two hex digits, so the buffer length stays the
			// same. On a parse error the error is recorded and x stays 0.
			x = Integer.parseInt(sT, 16) | 0x80;
		} catch (NumberFormatException e) {
			error.setError(e, false);

		}
		sb.replace(85, 87, Integer.toHexString(x));

		hexTlg = sb.toString();
		int divisor = 84;
		String frameType = " 55";
		int tlgName = 1780;
		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);
		return telegrams;
	}
	private Telegram[] getClrTelegram(DoorDeviceAddress door) {

		Telegram[] telegrams = null;
		// The clear telegram carries a single zero byte and exists only for firmware 4.40 and up.
		if (door.getFirmwareVersion() < 4.40) {
			return telegrams;
		}
		String hexTlg =  " 00";
		int divisor = 3;
		String frameType = " 68";
		int tlgName = 4115;
		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);
		return telegrams;
	}
	
	private Telegram[] getWpTelegram(DoorDeviceAddress door) {
		Telegram[] telegrams = null;
		String hexTlg = getHexWpTelegram(door);
		int divisor = 24;
		String frameType = " 57";
		int tlgName = 1780;
		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);
		return telegrams;
	}
	private Telegram[] getDpTelegram(DoorDeviceAddress door) {

		Telegram[] telegrams = null;
		String hexTlg = getHexDpTelegram(door);
		int divisor = 27;
		String frameType = " 52";
		int tlgName = 1781;
		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);
		return telegrams;

	}
	/**
	 * Below firmware 4.40, each slot writes its 1-based slot number, then for each day the 1-based
	 * position of that day plan in ioDayPlans. Empty slots are padded with seven zero bytes. For
	 * example, slot i=0 writes toHex(1), and a day plan at index 2 writes toHex(3). From 4.40 on,
	 * empty slots are skipped and real plan and day ids are written.
	 */
	public String getHexWpTelegram(DoorDeviceAddress door) {
		StringBuffer sb = new StringBuffer(72);
		for (int i = 0; i < ioWeekPlans.size(); i++) {
			WeekPlan wp = ioWeekPlans.getWeekPlan(i);
			if (door.getFirmwareVersion() < 4.40) {
				sb.append(Tools.toHex(i + 1));
				if (wp != null) {
					DayPlan[] dayPlans = wp.getDayPlans();
					for (int j = 0; j < dayPlans.length; j++) {
						DayPlan dp = dayPlans[j];
						sb.append(Tools.toHex(1 + ioDayPlans.getIndex4DayPlanId(dp.getIntId())));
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
		// There are 14 fixed day plan slots. Below 4.40, each slot gives its 1-based number plus
		// both zones, or eight zero bytes when empty. From 4.40 on, only filled slots are written,
		// led by their id.
		for (int i = 0; i < 14; i++) {
			DayPlan dp = ioDayPlans.getDayPlan(i);
			if (door.getFirmwareVersion() < 4.40) {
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
		// Uses the same rule as getZeitzonenTlg but with the 4.40 firmware threshold.
		if ((door.getFirmwareVersion() < 4.40) | (door.getOnlyNewParam() & !testSent())) {
			return false;
		}
		return true;
	}

	private void addTelegram(Vector<Telegram> telegramContainer, Telegram[] tlgs) {
		if (tlgs != null) {
			for (int i = 0; i < tlgs.length; i++) {
				telegramContainer.add(tlgs[i]);
			}
		}
	}
	/**
	 * The owner's listener is detached while the plan list is reloaded and n412 is refreshed. It
	 * is re-attached after the try block, so it also comes back when loading throws.
	 */
	public boolean loadData(final DoorDeviceAddress door, boolean setIsChanged, boolean setAll) {
		boolean ret = false;
		try {
			
			removeActionListener();
			
			DbTool.loadWeekPlans(allWeekPlans);
			
			tms.n412.setWeekPlans(allWeekPlans);
			ret = tms.loadData(door, setIsChanged, setAll);
		} catch (Exception ex) {
			error.setError(ex, true);
			ret = false;
		}
		
		addActionListener();
		
		return ret;
	}
	public boolean saveData(final DoorDeviceAddress door) {
		// For address 0, child validation and saving are skipped, but gk 6 doors still update the
		// IO plans below.
		int address = door.getInt();
		if (address != 0x00) {
			for (int i = 0; i < panelComponents.length; i++) {
				// testRangeViolation returns true when the values are valid, so false here stops
				// the save.
				if (!((PanelParameterInterface) panelComponents[i]).testRangeViolation()) {
					return false;
				}
			}

			try {
				for (int i = 0; i < panelComponents.length; i++) {
					if (!((PanelParameterInterface) panelComponents[i]).saveData(door)) {
						return false;
					}
				}
			} catch (Exception e) {
				error.setError(e, true);

				return false;
			}
		}
		boolean ret = true;
		if (door.getGK() == 6) {
			ret = updateIoDayWeekPlans();
		}
		return ret;
	}
	private boolean updateIoDayWeekPlans() {
		// Adds the currently selected week plan to the shared IO week plan collection.
		WeekPlan wp = tms.n412.getWeekPlan();
		boolean ret = ioWeekPlans.add(wp, true);
		return ret;
	}
	/**
	 * Always returns false. Week plan records are 24 hex characters: 3 for the plan id plus 7 days
	 * of 3. Day plan records are 27: 3 for the id plus 8 zone bytes of 3. A trailing fragment
	 * shorter than a record is dropped; e.g. 50 characters yield two week records and 2 unused
	 * characters.
	 */
	public boolean setFromTelegram(TelegramFrame telegram) {
		  int gk = ((PanelParameter)owner).getDoor().getGK();
		  if ((gk == 6) || (Tools.istScu(gk))) {
				if (isWeekPlanTelegramm(telegram)) {
					int paramLength = 24;
					StringBuffer sb = new StringBuffer(telegram.getDataHexString());
					while (sb.length() >= paramLength) {
						updateWeekParameter(sb.substring(0, paramLength));
						sb.delete(0, paramLength);
					}
					tms.updateUnknownValue();

				} else {
					if (isDayPlanTelegramm(telegram)) {
						int paramLength = 27;
						StringBuffer sb = new StringBuffer(telegram.getDataHexString());
						while (sb.length() >= paramLength) {
							updateDayParameter(sb.substring(0, paramLength));
							sb.delete(0, paramLength);
						}
					}
				}
				for (int i = 0; i < panelComponents.length; i++) {
					((PanelParameterInterface) panelComponents[i]).setFromTelegram(telegram);
				}
				// If the selected plan's id was remapped during parsing, the selector switches to
				// the local replacement plan.
				String key = allWeekPlans.get(tms.n412.getSelectedIndex()).getId();
				WeekPlan wp = newWeekPlans.get(key);
				if (wp != null) {
					tms.n412.setWeekPlans(allWeekPlans);

					tms.n412.setValue(wp.getIntId());
				}

			return false;
		} else {
			if (isTimeZoneTelegramm(telegram)) {
				// Byte 0 with its high bit set marks the second frame. For example, 0x97 gives x =
				// 0x17, and the data is rebuilt as toHex(0x17) followed by the rest. Only then is
				// the week plan resolved from both halves.
				if (!isK412Selected) {
					int value = telegram.getDataByteAt(0);
					int x = value & 0x80;
					if (x != 0) {
						x = value & 0x7f;

						zeitzonenTlg[1] = Tools.toHex(x) + telegram.getDataStringAt(1);
						WeekPlan wp = allWeekPlans.updateWeekParameter4ZeitzonenTlg(zeitzonenTlg, allDayPlans);
						if (wp != null) {
							tms.n412.setWeekPlans(allWeekPlans);

							tms.n412.setValue(wp.getIntId());
						}
					} else {
						zeitzonenTlg[0] = telegram.getDataHexString();
					}
				}

			}
		}
		return false;
	}
	/**
	 * Registers the plan under its id and reloads the list so the new plan is visible.
	 */
	public void setnewWeekPlans(WeekPlan wp) {
		newWeekPlans.put(wp.getId(), wp);
		allWeekPlans.loadWeekPlans();
	}
	private boolean isDayPlanTelegramm(TelegramFrame telegram) {
		if (telegram.getFrameTyp() == 82) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Creates, saves and logs a day plan whose id and description are newId, with zones taken from
	 * the record.
	 */
	private DayPlan newDayPlan(String plan,int newId){
		DayPlan dp = new DayPlan(0);
		dp.setId(newId);
		dp.setDescription(newId);
		dp.setZoneFromPlan(plan);
		dp.save();
		ErrorMessage error = new ErrorMessage();
		error.setLog(ReadIni.getText(4120,new String[]{dp.getDescription()}));
		return dp;
	}
	/**
	 * Dereferences the stored plan directly, so callers first confirm the id exists via
	 * isDayPlanIdAvailable.
	 */
	private boolean isDayPlanEqual(String plan) {
		int dpId = Tools.pickPlanNumber(plan);
		DayPlan newDayPlan = new DayPlan(0);
		newDayPlan.setZoneFromPlan(plan);
		
		DayPlan dp = allDayPlans.getDayPlan4Id(dpId);
		return dp.compareZone(newDayPlan);
	}
	private boolean isDayPlanIdAvailable(String plan) {
		int dpId = Tools.pickPlanNumber(plan);
		if (allDayPlans.getIndex4DayPlanId(dpId) >= 0) {
			return true;
		}
		return false;
	}
	private boolean isWeekPlanIdAvailable(String plan) {
		int id = Tools.pickPlanNumber(plan);
		if (allWeekPlans.getIndex4WeekPlanId(id) >= 0) {
			return true;
		}
		return false;
	}
	/**
	 * Candidates are local week plans with identical day ids. The loop leaves wp on the candidate
	 * with the received id, otherwise on the last candidate. If a candidate has another id and the
	 * received id is free locally, a plan is created under the received id. Otherwise the received
	 * id is mapped to the candidate. With no candidate, a known id is resolved through remapped
	 * day ids or given a new free id, and an unknown id is created via newWeekplan.
	 */
	private void updateWeekParameter(String plan) {
		ArrayList<WeekPlan> plans = findWeekPlans4Plan(plan);
		
		WeekPlan wp = null;
		int planId = Tools.pickPlanNumber(plan);
		
		for (int i = 0; i < plans.size(); i++) {
			wp = (WeekPlan) plans.get(i);
			if (planId == wp.getIntId()) {
				break;
			}
		}
		if (wp!= null) {
			if ((planId != wp.getIntId()) && (allWeekPlans.getIndex4WeekPlanId(planId) < 0)) {
				newWeekPlan(plan, planId);
				allWeekPlans.loadWeekPlans();
			} else {
				newWeekPlans.put(Integer.toString(planId), wp);
			}
		} else {
			if (isWeekPlanIdAvailable(plan)) {
				// If a plan matches after day id translation, nothing is created or mapped.
				wp = findWeekPlan4Plan(plan);
				if (wp == null) {
					int newId = allWeekPlans.getWeekFreeEntry();
					wp = newWeekPlan(plan, newId);
					allWeekPlans.loadWeekPlans();
					newWeekPlans.put(Integer.toString(planId), wp);
				}
			} else {
				newWeekplan(plan);
				allWeekPlans.loadWeekPlans();
			}
		}
	}
	/**
	 * Works like updateWeekParameter for day plans, matching on zones. A known id whose zones
	 * differ gets a free id and a mapping. A known id with equal zones needs no change. An unknown
	 * id is created as received.
	 */
	private void updateDayParameter(String plan) {
		DayPlan dp = arePlans4WeekPlan(plan);
		int planId = Tools.pickPlanNumber(plan);
		if (dp!= null) {
			
			
			if ((planId != dp.getIntId()) && (allDayPlans.getIndex4DayPlanId(planId) < 0)) {
				
				newDayPlan(plan, planId);
				allDayPlans.loadAllDayPlans();
			} else {
				if (planId != dp.getIntId()) {
					newDayPlans.put(Integer.toString(planId), dp);
				}
				
			}
		} else {
			if (isDayPlanIdAvailable(plan)) {
				if (!isDayPlanEqual(plan)) {
					int newId = allDayPlans.getDayFreeEntry();
					
					dp = newDayPlan(plan, newId);
					newDayPlans.put(Integer.toString(planId), dp);
					allDayPlans.loadAllDayPlans();
				}
			} else {
				newDayPlan(plan, planId);
				allDayPlans.loadAllDayPlans();
			}
		}
	}
	/**
	 * Returns the zone match with the same id, otherwise the last zone match, or null if no stored
	 * plan has these zones.
	 */
	private DayPlan arePlans4WeekPlan(String plan) {
		ArrayList<DayPlan> plans =  allDayPlans.getDayPlan4Zone(plan);
		DayPlan dp = null;
		int planId = Tools.pickPlanNumber(plan);
		for (int i =0;i<plans.size();i++) {
			dp = (DayPlan) plans.get(i);
			if (planId==dp.getIntId()) {
				break;
			}	
		}
		return dp;
		
	}
	/**
	 * Reloads allWeekPlans before scanning, so plans saved earlier in the same telegram are
	 * included.
	 */
	private ArrayList<WeekPlan> findWeekPlans4Plan(String plan){
		ArrayList<WeekPlan> plans = new ArrayList<WeekPlan>();
		WeekPlan wp = null;
		
		allWeekPlans.loadWeekPlans();
		for (int i=0;i<allWeekPlans.size();i++) {
			wp =allWeekPlans.get(i);
			if (isWeekPlanEqual(plan,wp)) {
				plans.add(wp);
			}
		}
		return plans;
	}
	private WeekPlan findWeekPlan4Plan(String plan){
		WeekPlan wp = null;
		WeekPlan ret = null;
		allWeekPlans.loadWeekPlans();
		for (int i=0;i<allWeekPlans.size();i++) {
			wp =allWeekPlans.get(i);
			if (isWeekPlanDayIdEqual(plan,wp)) {
				ret = wp;
				break;
			}
		}
		return ret;
	}
	/**
	 * Skips the 3-character plan id, then reads each 3-character day entry from its two hex
	 * digits, e.g. " 0A" gives 10. A day id already remapped in newDayPlans counts as a mismatch,
	 * so such plans are not reused as they stand.
	 */
	private boolean isWeekPlanEqual(String plan, WeekPlan wp) {
		boolean ret = true;
		
		final int paramLength = 3;
		int index = 0;
		int dpId = -1;
		int oldDpId = -1;
		StringBuffer sb = new StringBuffer(plan.substring(3));
		while (sb.length() >= paramLength) {
			dpId = Integer.parseInt(sb.substring(1, paramLength), 16);
			oldDpId = wp.getDayPlan(index).getIntId();
			if ((dpId != oldDpId) || (newDayPlans.get(Integer.toString(dpId)) != null)) {
				ret = false;
				break;
			}
			sb.delete(0, paramLength);
			index++;
		}
		return ret;
	}
	/**
	 * Unlike isWeekPlanEqual, remapped day ids are first translated to their local replacement
	 * before comparing.
	 */
	private boolean isWeekPlanDayIdEqual(String plan, WeekPlan wp) {
		boolean ret = true;
		
		final int paramLength = 3;
		int index = 0;
		int planIpId = -1;
		int availableDpId = -1;
		
		StringBuffer sb = new StringBuffer(plan.substring(3));
		while (sb.length() >= paramLength) {
			planIpId = Integer.parseInt(sb.substring(1, paramLength), 16);
			DayPlan dp = newDayPlans.get(Integer.toString(planIpId));
			if (dp!=null) {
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
	private boolean isWeekPlanTelegramm(TelegramFrame telegram) {
		if (telegram.getFrameTyp() == 87) {
			return true;
		} else {
			return false;
		}
	}
	private boolean isTimeZoneTelegramm(TelegramFrame telegram) {
		if (telegram.getFrameTyp() == 85) {
			return true;
		} else {
			return false;
		}
	}
	private boolean isWeekPlanAvailable(String plan) {
		// Returns false if the id is already remapped, otherwise whether a stored week plan has
		// that id.
		int wpId = Tools.pickPlanNumber(plan);
		boolean ret = true;

		if (getNewIndex4WeekPlanId(wpId) >= 0) {
			ret = false;
		} else {
			ret = allWeekPlans.getIndex4WeekPlanId(wpId) >= 0;
		}
		return ret;
	}
	/**
	 * Despite the name, returns the mapped plan's own id rather than an index, or -1 when the id
	 * is not mapped.
	 */
	public int getNewIndex4WeekPlanId(int wpId) {
		String key = Integer.toString(wpId);
		WeekPlan wp = newWeekPlans.get(key);
		int ret = -1; 
		if (wp != null) {
			ret = wp.getIntId();
		}
		return ret;
	}
	/**
	 * Reuses a plan already mapped under the received id, or creates one with that id. It then
	 * sets each day, logging the old and new day ids, and saves.
	 */
	private void newWeekplan(String plan) {
		int wpId = Tools.pickPlanNumber(plan);
		ErrorMessage error = new ErrorMessage();
		WeekPlan wp; 
		if (getNewIndex4WeekPlanId(wpId) < 0) {
			wp = new WeekPlan();
			
			wp.setId(wpId);
			wp.setDescription(wpId);
			newWeekPlans.put(wp.getId(), wp);
		} else {
			wp= newWeekPlans.get(Integer.toString(wpId));
		}
		
		final int paramLength = 3;
		int index = 0;
		DayPlan dp;
		DayPlan oldDay = null;
		StringBuffer sb = new StringBuffer(plan.substring(3));
		while (sb.length() >= paramLength) {
			dp = getDayPlan(sb.substring(0, paramLength), index);
			oldDay = wp.getDayPlan(index);
			wp.setDayPlan(dp, index);
			error.setLog(ReadIni.getText(4119,new String[]{wp.getDescription(),DbTool.getPlanName(Integer.toString(index)),oldDay.getId(),wp.getDayPlan(index).getId()}));
			sb.delete(0, paramLength);
			index++;
		}
		wp.save();
		error.setLog(ReadIni.getText(4118,new String[]{wp.getDescription()}));
	}
	/**
	 * Always builds a fresh plan with newId, fills and saves it like newWeekplan, and returns it.
	 */
	private WeekPlan newWeekPlan(String plan,int newId) {
		ErrorMessage error = new ErrorMessage();
		WeekPlan wp;  
		wp = new WeekPlan();
		wp.setId(newId);
		wp.setDescription(newId);
		final int paramLength = 3;
		int index = 0;
		DayPlan dp;
		DayPlan oldDay = null;
		StringBuffer sb = new StringBuffer(plan.substring(3));
		while (sb.length() >= paramLength) {
			dp = getDayPlan(sb.substring(0, paramLength), index);
			oldDay = wp.getDayPlan(index);
			wp.setDayPlan(dp, index);
			error.setLog(ReadIni.getText(4119,new String[]{wp.getDescription(),DbTool.getPlanName(Integer.toString(index)),oldDay.getId(),wp.getDayPlan(index).getId()}));
			sb.delete(0, paramLength);
			index++;
		}
		wp.save();
		error.setLog(ReadIni.getText(4118,new String[]{wp.getDescription()}));
		return wp;
	}
	/**
	 * Resolves a day id in order: remapped plan, stored plan, then a newly saved placeholder built
	 * with weekIndex, after which allDayPlans is reloaded.
	 */
	private DayPlan getDayPlan(String telegram, int weekIndex) {
		DayPlan dp = null;
		int dpId = Integer.parseInt(telegram.substring(1, 3), 16);
		dp = newDayPlans.get(Integer.toString(dpId));
		if (dp == null) {
			dp = allDayPlans.getDayPlan4Id(dpId);
		}
		if (dp == null) {
			dp = new DayPlan(weekIndex);
			dp.setId(dpId);
			dp.save();
			ErrorMessage error = new ErrorMessage();
			error.setLog(ReadIni.getText(4117,new String[]{dp.toString()}));
			allDayPlans.loadAllDayPlans();
		}
		return dp;
	}
	public boolean testChanged() {
		for (int i = 0; i < panelComponents.length; i++) {
			if (((PanelParameterInterface) panelComponents[i]).testChanged()) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Besides validating, refreshes both tip labels, using the true variant for IO or SCU doors or
	 * when K412 is selected.
	 */
	public boolean testRangeViolation() {
		boolean ret = true;
		ret = tms.testRangeViolation();
				
		DoorDeviceAddress door = ((PanelParameter)owner).getDoor();
		if (door.istI_O() || door.istScu() || isK412Selected) {
			tipLabel1.setText(tms.n412.getToolTip4Selected1(true));
			tipLabel2.setText(tms.n412.getToolTip4Selected2(true));
		}else{
			tipLabel1.setText(tms.n412.getToolTip4Selected1(false));
			tipLabel2.setText(tms.n412.getToolTip4Selected2(false));
		}
		return ret;
	}
	  public void addActionListener() {
	    tms.addActionListenerVad((JPanel)owner);
	  }

	  public void removeActionListener() {
	    tms.removeActionListenerVad((JPanel)owner);
	  }
	/**
	 * True as soon as any child reports a sent value.
	 */
	public boolean testSent() {
		for (int i = 0; i < panelComponents.length; i++) {
			if (((PanelParameterInterface) panelComponents[i]).testSent()) {
				return true;
			}
		}
		return false;
	}
	public void updateLastValue(boolean logChanged) {
		for (int i = 0; i < panelComponents.length; i++) {
			((PanelParameterInterface) panelComponents[i]).updateLastValue(logChanged);
		}
	}
	/**
	 * The min, max and min-plus updates reach only children whose isEnabledExt is true.
	 */
	public void updateMinValue() {
		if (panelComponents != null) {
			for (int i = 0; i < panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.updateMinValue();
				}
			}
		}
	}
	public void updateMaxValue() {
		if (panelComponents != null) {
			for (int i = 0; i < panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.updateMaxValue();
				}
			}
		}
	}
	public void updateMinPlusValue(int amount) {
		if (panelComponents != null) {
			for (int i = 0; i < panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.updateMinPlusValue(amount);
				}
			}
		}
	}
	public void updateSentValue() {
		for (int i = 0; i < panelComponents.length; i++) {
			((PanelParameterInterface) panelComponents[i]).updateSentValue();
		}
	}
	public void updateTestValue() {
		for (int i = 0; i < panelComponents.length; i++) {
			((PanelParameterInterface) panelComponents[i]).updateTestValue();
		}
	}
	/**
	 * Clears both remapping maps, creates allDayPlans on first use and reloads it, then forwards
	 * the call to the children.
	 */
	public void processBeforeDeviceLoad() {
		if (newWeekPlans != null) {
			newWeekPlans.clear();
		}
		newDayPlans.clear();
		if (allDayPlans== null) {
			allDayPlans = new DayPlans();
		}
		allDayPlans.loadAllDayPlans();
		for (int i = 0; i < panelComponents.length; i++) {
			((PanelParameterInterface) panelComponents[i]).processBeforeDeviceLoad();
		}
	}
	public void setDoor(DoorDeviceAddress door) {
		
	}
	/**
	 * Replaces only this panel's reference; n412 keeps the map it was given in the constructor.
	 */
	public void setNewWeekPlans(HashMap<String,WeekPlan> newWeekPlans) {
		this.newWeekPlans = newWeekPlans;
	}

	@Override
	public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out) {

	}
	@Override
	public void setVisable4Lizenz(DoorDeviceAddress door) {
		
	}
	public TMSParameterN412 getTms() {
		return tms;
	}
	public void setIsK412Selected(boolean k412) {
		isK412Selected = k412;
	}
	public void setMaxTimeZone(int maxTimeZone) {
		tms.setMaxTimeZone(maxTimeZone);
		
	}


}
