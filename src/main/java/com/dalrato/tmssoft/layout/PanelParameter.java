/*
 * Abstract Swing base for the parameter pages of one door device. It keeps the page's input
 * components in panelComponents and passes each operation to every component through
 * PanelParameterInterface: loading defaults or previous values, reading from the device, range
 * checks, saving and sending. Loading runs on a GetData thread and reading from the device runs on
 * a ThreadTelegramG. Both report back through inner ActionListeners, which recompute the door's
 * changed, to-send and PC-to-send flags and then fire string events such as "loaded", "updated",
 * "sent" or "Update Buttons". Sending saves first, then gathers a DoorParameter telegram plus each
 * page's own telegrams into a TelegramContainer and shows it in a SendBox. Call setDoor, setTName
 * and setComponents before these operations, because many of them dereference door, tName and
 * panelComponents without a null check.
 */
package com.dalrato.tmssoft.layout;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.ParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.layout.tab.Tab;
import com.dalrato.tmssoft.layout.tab.Tabs;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.RadioBGroupPanel;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.sql.CachedConnection;
import com.dalrato.tmssoft.sql.DoorParameter;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.thread.ThreadTelegramG;
import com.dalrato.tmssoft.thread.ThreadTelegramV;
import com.dalrato.tmssoft.thread.ThreadWithListener;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public abstract class PanelParameter extends JPanelExt {
	/**
	 * Filled from the checkbox in GetData's firmware-mismatch dialog; while true that dialog is
	 * skipped. loadAllParameter sets it back to false, so every full load can warn again.
	 */
	private boolean noMoreMessage = false;
	/**
	 * Filled from the checkbox in GetData's default-value warning dialog. loadAllParameter does
	 * not reset it, unlike noMoreMessage, so once ticked the warning stays off for the life of
	 * this panel.
	 */
	private boolean noMoreMessage2 = false;
	/**
	 * The page's components, in the order given to setComponents. Most loops cast every element to
	 * PanelParameterInterface, so each element must implement it. Element 1 is cast to
	 * TMSParameter2A when getGK() is 42 and to TMSParameter29 when it is 41.
	 */
	protected Object[] panelComponents;
	private TMSParameter myTms;
	protected DoorDeviceAddress door;
	/**
	 * Combo box of doors. Most public operations do nothing unless it holds at least one item, and
	 * loadAllParameter takes the current door from it.
	 */
	private DoorsComboBox tName;
	public FastSQL sql = new FastSQL();
	/**
	 * The most recently started loading thread. Each load replaces it, and
	 * GetIsRunning_loadAllParameter and isLoading read its running flag.
	 */
	private GetData tGetData;
	/**
	 * Built fresh by onlySendParameter and sendTestParameter and read afterwards by MonSend, so
	 * MonSend must run only after a send has created one.
	 */
	private TelegramContainer telegramContainer;
	/**
	 * Passed to every component's loadData. loadDefaultParameter sets it to false when the user
	 * picks the second option of its dialog, and each new load sets it back to true first.
	 */
	private boolean setAll = true;
	/**
	 * Created once with the panel. Its run method polls telegramContainer, so starting it before a
	 * container exists fails on the first loop pass.
	 */
	public MonSend monSend = new MonSend();
	public CachedConnection con;
	/**
	 * Thread of the latest device read. isLoading checks it and MonTelGListener reads its sequence
	 * number and success flag.
	 */
	private ThreadTelegramG tTelG;
	/**
	 * Shared by the subclasses' labels so that a popup trigger on any JLabelBlack opens the rename
	 * popup.
	 */
	protected MyMouseListener labelMouseListener = new MyMouseListener();
	private MyProgressMonitor progressMonitor;
	/**
	 * Day and week plan editors. MonLoadListener resets their limits after every full load.
	 */
	protected IODayPlans ioDayPlans;
	protected IOWeekPlans ioWeekPlans;
	protected HashMap<String, WeekPlan> newWeekPlans;
	protected Tabs tabsParam;
	protected Tabs tabsSchaltuhr;
	protected JTabbedPane jtpSvpFunctions;
	protected JTabbedPane tabbedPaneIOMod;
	protected JTabbedPane tabbedPaneSTMod;
	protected Tabs tabsIoModule;
	protected Tabs tabsKey;
	protected Tabs tabsScuNt;
	protected Tabs tabsSvp;
	protected Tabs tabsSt;

	protected Tab tabSvpIo;
	protected HorizontalPanel svp2000Dcw;
	protected RadioBGroupPanel svp6000Dcw;
	protected HorizontalPanel entVer;
	protected HorizontalPanel funktionenSvp;
	protected JPanel pDoorControlling;

	protected enum TimerSwitchTab {
		SETTINGS, DATUM, WEKKDAY, HOLIDAY, VACATION, FUNKTIONS
	};

	public PanelParameter() {
		setBackground(Defines.PANEL_BACKGROUND);
	}

	public Object[] getPanelComponents() {
		return panelComponents;
	}

	public HashMap getMyComponentsMap() {
		return myTms.componentsMap;
	}

	public Object[] getMyComponents() {
		return myTms.myComponents;
	}

	public void fireParameterEvent(String action) {
		fireActionEvent(action);
	}

	public MyMouseListener getLabelMouseListener() {
		return labelMouseListener;
	}

	/**
	 * If the selected tab is disabled, selects the first enabled tab and returns true, or returns
	 * false if no tab is enabled. If the selected tab is already enabled it changes nothing and
	 * returns true. Example: tabs 0 and 1 disabled with tab 0 selected and tab 2 enabled, so tab 2
	 * is selected. A tab must be selected when this is called.
	 */
	public boolean setToFirsSelected(JTabbedPane jtp) {
		if (!jtp.isEnabledAt(jtp.getSelectedIndex())) {
			for (int i = 0; i < jtp.getTabCount(); i++) {
				if (jtp.isEnabledAt(i)) {
					jtp.setSelectedIndex(i);
					return true;
				}
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Stores a shallow copy: later changes to the caller's array do not reach this panel, but the
	 * component objects themselves are shared.
	 */
	public void setComponents(Object[] myComponents) {
		this.panelComponents = myComponents.clone();
	}

	public TMSParameter getMyTms() {
		return myTms;
	}

	public void setTms(TMSParameter tms) {
		myTms = tms;
	}

	/**
	 * Each component first receives the new door, and each enabled component then has its sent
	 * value refreshed. A null panelComponents only stores the door.
	 */
	public void setDoor(DoorDeviceAddress door) {
		this.door = door;
		if (panelComponents != null) {
			for (int i = 0; i < panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
				ppi.setDoor(door);
				if (ppi.isEnabledExt()) {
					ppi.updateSentValue();
				}
			}
		}
	}

	public void setTName(DoorsComboBox tName) {
		this.tName = tName;
	}

	/**
	 * Disables every tab of the given pane without changing the selection.
	 */
	public void setAllTabDisabled(JTabbedPane tab) {
		for (int i = 0; i < tab.getTabCount(); i++) {
			tab.setEnabledAt(i, false);
		}
	}

	/**
	 * Unlike most loops here, this one skips null entries and entries that do not implement
	 * PanelParameterInterface. panelComponents itself must not be null.
	 */
	protected void setVisible4Firmware(DoorDeviceAddress door) {
		for (int i = 0; i < this.panelComponents.length; i++) {
			if (this.panelComponents[i] != null && this.panelComponents[i] instanceof PanelParameterInterface) {
				((PanelParameterInterface) this.panelComponents[i]).setVisable(door);
			}
		}
	}

	// *******************************************************************************
	// Werk parameter wieder setzen
	public boolean updateWerkParam() {
		if (this.panelComponents != null) {
			for (int i = 0; i < this.panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.updateSentValue();
				}
			}
		} else
			return true;

		return true;
	}

	public void updateIONames() {
		// Delegates to the TMSParameter passed to setTms, so setTms must have been called.
		myTms.updateIONames(door);
	}

	/**
	 * Sets module status LEDs as tab icons from the map returned by Tools.getModuleStatus for the
	 * current door, one block per tab pane that a subclass has created.
	 */
	public void updateTabbedPaneLED() {
		ImageIcon icon;
		HashMap hm = Tools.getModuleStatus(door);

		// IO_Module
		if (tabbedPaneIOMod != null) {
			// Tabs beyond the status array get the gray LED. Example: 4 tabs with 2 statuses give
			// tabs 0 and 1 their status icons and tabs 2 and 3 gray.
			ImageIcon[] modulestatus = (ImageIcon[]) hm.get("IO");
			for (int i = 0; i < tabbedPaneIOMod.getTabCount(); i++) {
				if (i < modulestatus.length) {
					icon = modulestatus[i];
				} else {
					icon = Defines.GRAY_LED;
				}
				tabbedPaneIOMod.setIconAt(i, icon);
			}
		}
		// SVP_Module
		if (jtpSvpFunctions != null) {
			ImageIcon[] modulestatus = (ImageIcon[]) hm.get("SVP");
			// Starts at index 1, so tab 0 of this pane keeps its icon. A null status entry shows
			// the gray LED.
			for (int i = 1; i < modulestatus.length; i++) {
				icon = modulestatus[i];
				if (icon == null) {
					icon = Defines.GRAY_LED;
				}
				jtpSvpFunctions.setIconAt(i, icon);
			}
		}
		// Key-Modul
		if (tabbedPaneSTMod != null) {
			ImageIcon[] modulestatus = (ImageIcon[]) hm.get("ST");
			for (int i = 0; i < modulestatus.length; i++) {
				icon = modulestatus[i];
				if (icon == null) {
					icon = Defines.GRAY_LED;
				}
				if (tabbedPaneSTMod.getTabCount() < i) {
					tabbedPaneSTMod.setIconAt(i, icon);
				}
			}
		}
		// IO_MODUL SCU-UP
		if (tabsIoModule != null) {
			// The "_SCU" entries are checked for null before use and passed whole to the Tabs,
			// which sets the icons itself.
			ImageIcon[] modulestatus = (ImageIcon[]) hm.get("IO_SCU");
			if (modulestatus != null) {
				tabsIoModule.setIconAt(modulestatus);
			}
		}
		// SVP_MODUL SCU-UP
		if (tabsSvp != null) {
			ImageIcon[] modulestatus = (ImageIcon[]) hm.get("SVP_SCU");
			if (modulestatus != null) {
				tabsSvp.setIconAt(modulestatus);
			}
		}
		// ST_MODUL SCU-UP
		if (tabsKey != null) {
			ImageIcon[] modulestatus = (ImageIcon[]) hm.get("ST_SCU");
			if (modulestatus != null) {
				tabsKey.setIconAt(modulestatus);
			}
		}
		// NT_MODUL SCU-UP
		if (tabsScuNt != null) {
			ImageIcon[] modulestatus = (ImageIcon[]) hm.get("NT_SCU");
			if (modulestatus != null) {
				tabsScuNt.setIconAt(modulestatus);
			}
		}

	}

	// *******************************************************************************
	// letzten gesendeten Wert setzen
	public boolean updateLastValue() {
		if (this.panelComponents != null) {
			for (int i = 0; i < this.panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.updateLastValue(false);
				}
			}
		} else
			return true;

		return true;
	}

	/**
	 * Reaches every component, enabled or not, and requires panelComponents to be set.
	 */
	public void updateTestValue() {
		for (int i = 0; i < this.panelComponents.length; i++) {
			((PanelParameterInterface) this.panelComponents[i]).updateTestValue();
		}
	}

	// *******************************************************************************
	// Min Wert setzen
	public boolean updateMinValue() {
		if (this.panelComponents != null) {
			for (int i = 0; i < this.panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.updateMinValue();
				}
			}
		} else
			return true;

		return true;
	}

	/**
	 * Same as updateMinValue(), but each enabled component receives the offset through
	 * updateMinPlusValue.
	 */
	public boolean updateMinValue(int offset) {
		if (this.panelComponents != null) {
			for (int i = 0; i < this.panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.updateMinPlusValue(offset);
				}
			}
		} else
			return true;

		return true;
	}

	// *******************************************************************************
	// Max Wert setzen
	public boolean updateMaxValue() {
		if (this.panelComponents != null) {
			for (int i = 0; i < this.panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.updateMaxValue();
				}
			}
		} else
			return true;

		return true;
	}

	// *******************************************************************************
	// Testet ob ein Wert geändert wurde
	public boolean testChanged() {
		for (int i = 0; i < this.panelComponents.length; i++) {
			PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
			if (ppi.isEnabledExt()) {
				if (ppi.testChanged()) {
					if (this.panelComponents[i] instanceof SqlInterface) {
						SqlInterface sqlComponent = (SqlInterface) this.panelComponents[i];
						error.setError("Changed: " + sqlComponent.getDbName(), false);
					}
					return true;
				}
			}
		}
		return false;
	}

	// *******************************************************************************
	// Testet ob Daten an die Steuerung gesendet wurden, aber noch nicht gespeichert
	public boolean testSent() {
		for (int i = 0; i < this.panelComponents.length; i++) {
			PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
			if (ppi.isEnabledExt()) {
				if (ppi.testSent()) {
					return true;
				}
			}
		}
		return false;
	}

	// *******************************************************************************
	// lade Standard Parameter
	public void loadDefaultParameter() {
		// nachfragen
		if (door.getInt() != 0 && tName.getItemCount() > 0 && !istTest()) {
			// A true result means the user kept the existing logic, so the load is abandoned and
			// only "updated" is fired.
			if (logikÜberwachung()) {
				fireParameterEvent("updated");
				return;
			} else {
				// Starts with text 1383. It is replaced by the standard door's name and address
				// only when a standard door exists and its license suits this door.
				String doorNumber = ReadIni.getText(1383);
				DoorDeviceAddress standardDoor = sql.getStandardDoor(door); // Standard Door
																			// für die Firmware Version
																			// holen

				if (standardDoor != null) {
					if (testScuLizenz(standardDoor, door)) { // testen ob die Lizenz kompatible ist (SCU-UP)
						doorNumber = standardDoor.getName() + "; " + ReadIni.getText(931) + " = "
								+ standardDoor.getAddress();
					}
				}
				String question = "<html>" + ReadIni.getText(1021) + "<br>" + ReadIni.getText(1384) + " : <b>"
						+ doorNumber + "</b> </html>";
				Object[] options = { ReadIni.getText(946), ReadIni.getText(947), ReadIni.getText(1040) };
				// Option index 2 is the default button. Closing the dialog returns -1, which falls
				// through to loading with setAll still true.
				int ret = JOptionPane.showOptionDialog(JOptionPane.getFrameForComponent(this), question,
						ReadIni.getText(901), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
						options, options[2]);
				// Reset before reading the answer, so an earlier "No" does not carry over into
				// this load.
				setAll = true;
				// Cancel
				if (ret == 2) {
					// Cancel fires "updated" so listeners refresh without any values changing.
					fireParameterEvent("updated");
					return;
				}
				// Nein
				else if (ret == 1)
					setAll = false;
			}
		}
		// Ja dann führe Standard setzen aus
		boolean setIsToSend = false;
		boolean notifyChanged = true;
		int paramTyp = 0;
		// Address 0 makes GetData look up the standard door for this door's firmware.
		// notifyChanged true hands the flag recomputation to MonDefListener.
		tGetData = new GetData(setIsToSend, paramTyp, notifyChanged);
		tGetData.addActionListener(new MonDefListener());
		tGetData.start();
	}

	/**
	 * Only asks when DbTool.isLogicVorhanden reports logic for the door. Option 0 deletes the
	 * door's components, requests a reload and returns false, so loading continues. Option 1
	 * returns true, which aborts. Closing the dialog also returns false, but deletes nothing.
	 */
	private boolean logikÜberwachung() {
		boolean ret = false;
		int option = 0;

		if (DbTool.isLogicVorhanden(door)) {

			String question = ReadIni.getText(6564);
			String titel = ReadIni.getText(901);
			Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
			option = JOptionPane.showOptionDialog(JOptionPane.getFrameForComponent(this), question, titel,
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

			if (option == 0) {
				DbTool.deleteComponents(door);
				Globals.setIsToLoad(true);
			} else if (option == 1) {
				ret = true;
			}

		}

		return ret;
	}

	// *******************************************************************************
	// lade vorherige Parameter
	public void loadPreviousParameter() {
		boolean notifyChanged = true;
		if (door.getInt() != 0 && tName.getItemCount() > 0) {
			int address = door.getInt();
			tGetData = new GetData(true, address, notifyChanged);
			tGetData.addActionListener(new MonResetListener());
			tGetData.start();
		}
	}

	/**
	 * Blocks the calling thread while polling ViewParameter.finishLoading every 10 ms, up to 300
	 * polls (about 3 s). GetData sets the flag true at the end of its run.
	 */
	public void loadPreviousParameterWait() {
		Defines.debugPrintln("loadPreviousParameter() - gestartet");
		// Cleared first so a flag left true by an earlier load does not end the wait at once.
		ViewParameter.finishLoading = false;
		// If loadPreviousParameter starts no thread, nothing sets the flag, so the wait runs to
		// its limit and error 6670 is reported.
		loadPreviousParameter();

		long timeOut = 300;
		while (timeOut > 0 && ViewParameter.finishLoading == false) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			timeOut--;
		}
		// Timeout aufgetreten
		if (timeOut <= 0) {
			ErrorMessage error = new ErrorMessage();
			error.setError(6670, true);
		}

		long time = 10;
		// Elapsed time counts only the sleeps. Example: the loop ends with timeOut 250, so 10 ×
		// (300 − 250) = 500 ms is logged.
		time *= (300 - timeOut);
		Defines.debugPrintln(String.format("loadPreviousParameter() - beendet time = %d[ms] ", time));
	}

	// *******************************************************************************
	// lade Geräte Parameter
	public void loadDeviceParameter() {

		// nachfragen
		if (door.getInt() != 0 && tName.getItemCount() > 0) {
			if (door.istI_Ound4_4()) {
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(4082, new String[] { Double.toString(door.getFirmwareVersion()) }), true);
				fireParameterEvent("loaded");
				return;
			}
			if (Tools.isAbleToSentParam(door, false) && door.isSoftLizenzEqualDeviceLizenz()) {
				if (istTest() == false) {
					String question = ReadIni.getText(1050, new String[] { door.getName() });
					Object[] options = { ReadIni.getText(6), ReadIni.getText(1016) };
					// Option 1 aborts. Option 0 or closing the dialog (-1) proceeds to the read.
					int ret = JOptionPane.showOptionDialog(JOptionPane.getFrameForComponent(this), question,
							ReadIni.getText(901), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
							options, options[1]);
					// Nein
					if (ret == 1) {
						fireParameterEvent("loaded");
						return;
					}
				}
				// ES 2020 notwendig bei SCU
				loadESSensors();
				startLoadFromDoor();
			} else {
				fireParameterEvent("loaded");
			}
		}
	}

	/**
	 * Runs only when getGK() is 42 or 41. It reads the CAN status text for the door and splits it
	 * on single spaces, needing at least 23 tokens. Tokens 7 and 8 are turned into 8-character bit
	 * strings, and each pair of characters marks one sensor, four per token. Only the any-sensor
	 * result is used.
	 */
	private void loadESSensors() {
		// Für die ES2020 die Seriennummern sollen beim Lesen direkt in die TAbs eingetragen
		// werden
		if (door.getGK() == 42 || door.getGK() == 41) {
			boolean Sensor1Exists = false;
			boolean Sensor2Exists = false;
			boolean Sensor3Exists = false;
			boolean Sensor4Exists = false;
			boolean Sensor5Exists = false;
			boolean Sensor6Exists = false;
			boolean Sensor7Exists = false;
			boolean Sensor8Exists = false;
			String can_status = DbTool.getStatusCAN(door.getAddressInt());
			if (can_status != null) {
				can_status = can_status.trim();
				// Ends are trimmed, but runs of inner spaces would give empty tokens and shift the
				// indexes read below.
				String[] CANs = can_status.split(" ");
				if (CANs.length >= 23) {
					String b = Globals.HexToBinary(CANs[7]);
					b = Globals.FillEmptySpace(b, 8);
					// On Java 8 and later, split("") yields one element per character, so bit[0]
					// is the leftmost character. Example: b = "00000011" has bit[6] and bit[7]
					// set, so sensor 1 exists and sensors 2 to 4 do not.
					String[] bit = b.split("");
					if (bit[7].equals("1") || bit[6].equals("1")) {
						Sensor1Exists = true;
					} else {
						Sensor1Exists = false;
					}
					if (bit[5].equals("1") || bit[4].equals("1")) {
						Sensor2Exists = true;
					} else {
						Sensor2Exists = false;
					}
					if (bit[3].equals("1") || bit[2].equals("1")) {
						Sensor3Exists = true;
					} else {
						Sensor3Exists = false;
					}
					if (bit[1].equals("1") || bit[0].equals("1")) {
						Sensor4Exists = true;
					} else {
						Sensor4Exists = false;
					}

					b = Globals.HexToBinary(CANs[8]);
					b = Globals.FillEmptySpace(b, 8);
					bit = b.split("");
					if (bit[7].equals("1") || bit[6].equals("1")) {
						Sensor5Exists = true;
					} else {
						Sensor5Exists = false;
					}
					if (bit[5].equals("1") || bit[4].equals("1")) {
						Sensor6Exists = true;
					} else {
						Sensor6Exists = false;
					}
					if (bit[3].equals("1") || bit[2].equals("1")) {
						Sensor7Exists = true;
					} else {
						Sensor7Exists = false;
					}
					if (bit[1].equals("1") || bit[0].equals("1")) {
						Sensor8Exists = true;
					} else {
						Sensor8Exists = false;
					}
				}
			}

			// Contacts the device only if at least one sensor pair was set. A refused update shows
			// warning 9194 but does not stop the read that follows.
			if (Sensor1Exists == true || Sensor2Exists == true || Sensor3Exists == true || Sensor4Exists == true
					|| Sensor5Exists == true || Sensor6Exists == true || Sensor7Exists == true
					|| Sensor8Exists == true) {
				if (UpdateES2020() == false) {
					JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9194),
							ReadIni.getText(9195), JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

	/**
	 * Sends the fixed telegram "00 32" with text id 9199 and suppresses the thread's own error
	 * display. It then polls once a second while there is no answer yet, or while the answer is
	 * not final and the thread still runs. The result is the answer's acknowledge flag.
	 */
	private boolean UpdateES2020() {
		ThreadTelegramV gTlg = new ThreadTelegramV(door, "00 32", 9199);
		gTlg.DontShowError = true;
		gTlg.start();
		// Warte auf Antwort
		while (gTlg.getAnswer() == null || (gTlg.getAnswer().isAnswer() == false && gTlg.isRunning())) {
			warte(1000);
		}

		if (gTlg.getAnswer().getAck()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sleeps for the given milliseconds. An interruption ends the sleep early, and only its stack
	 * trace is printed.
	 */
	private void warte(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only while a Test thread is set and Defines.DEBUG is on. Callers use it to skip
	 * confirmation dialogs.
	 */
	private boolean istTest() {
		if (test != null && Defines.DEBUG)
			return true;
		return false;
	}

	// *******************************************************************************
	// Speichere Daten in DB ("Param" und "Param_Minus")
	public boolean saveParameter() {
		boolean ret = true;

		if (door.getInt() != 0 && tName.getItemCount() > 0) {
			// speichern & zurücksetzen
			if (saveData()) {
				door.setIsChanged(false);
			} else {
				error.setError(ReadIni.getText(1028), true);
				ret = false;
			}
			fireParameterEvent("saved");
		}
		return ret;
	}

	// *******************************************************************************
	// Sendet Parameter an Geräte
	public void sendParameter() {
		if (door.getInt() != 0 && tName.getItemCount() > 0) {

			// Wenn es eine SCU 2020 ist
			if (door.isES2020()) {
				if (door.getGK() == 42) {
					TMSParameter2A t = (TMSParameter2A) panelComponents[1]; // von der
																			// Reiter
																			// Verschieden Parameter
					if (t.n9.getValue() == 0) { // ES 2020 deaktiviert
						JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9167),
								ReadIni.getText(9166), JOptionPane.INFORMATION_MESSAGE);

						fireParameterEvent("sent");
						return;
					}
				}
				if (door.getGK() == 41) {
					TMSParameter29 t = (TMSParameter29) panelComponents[1]; // von der
																			// Reiter
																			// Verschieden Parameter
					if (t.n9.getValue() == 0) { // ES 2020 deaktiviert
						JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9167),
								ReadIni.getText(9166), JOptionPane.INFORMATION_MESSAGE);

						fireParameterEvent("sent");
						return;
					}
				}
			}

			// speichern & senden
			if (saveData()) {
				onlySendParameter();
			} else {
				error.setError(ReadIni.getText(1028), true);
			}
			fireParameterEvent("sent");
		}
	}

	/**
	 * Needs the debug send switch, or a device that can take parameters and whose license matches
	 * the software license. Sending here means building one TelegramContainer, showing it in a
	 * SendBox and, if everything was sent, marking the components' values as sent.
	 */
	public void onlySendParameter() {
		if (Defines.DEBUG_SEND || (Tools.isAbleToSentParam(door, false) && door.isSoftLizenzEqualDeviceLizenz())) {
			door.setIsChanged(false);
			// Both sides are always evaluated, so the user query runs every time. Example: the
			// user setting is "T" but the door still has unsent data (isToSend true), so
			// onlyNewParam becomes false and the full set goes out.
			door.setOnlyNewParam(getOnlyNewParam() & !door.isToSend);
			telegramContainer = new TelegramContainer(door, " 00 00");
			DoorParameter doorParameter = null;
			// Wenn die Steuerung eine 2020 ist
			if (door.isES2020()) {
				// For getGK() 42, field n68 on page 1 decides which DoorParameter variant is
				// built. For 41 the restricted variant is always used.
				if (door.getGK() == 42) {
					TMSParameter2A t = (TMSParameter2A) panelComponents[1]; // von der
																			// Reiter
																			// Verschieden Parameter
					if (t.n68.getValue() == 0) { // Sensor Tauschen deaktiviert
						doorParameter = new DoorParameter(door, false); // -> dann darf man
																		// nur
																		// Seriennummern loeschen
					} else {
						doorParameter = new DoorParameter(door, true); // Nun duerfen auch die
																		// Sensoren
																		// Freigegeben werden
					}
				} else if (door.getGK() == 41) {
					doorParameter = new DoorParameter(door, false);
				}

			} else {
				doorParameter = new DoorParameter(door);
			}
			// keine Parameter vorhanden und Gerät nicht gesperrt: Hinweis anzeigen
			if (doorParameter.allParameter == null && door.getSperre() == 0) {
				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9286),
						ReadIni.getText(9287), JOptionPane.INFORMATION_MESSAGE);
			} else {
				if (door.getSperre() == 0)
					JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9290),
							ReadIni.getText(9287), JOptionPane.INFORMATION_MESSAGE);
				telegramContainer.add(doorParameter.getTelegram());
				// the pages' own telegrams (holidays, ID cards, …); the parameter page's come from doorParameter,
				// with only new parameters from this panel's pages, which know the values last sent
				for (Object c : this.panelComponents)
					if (c instanceof PanelParameterInterface && (door.getOnlyNewParam() || !(c instanceof TMSParameter)))
						telegramContainer.add(((PanelParameterInterface) c).getTelegram(door));
				// The container is marked to set the parameter status, which MonSend later
				// confirms with sql.setStatusPar.
				telegramContainer.setStatusPar(true);

				Vector<TelegramContainer> vector = new Vector<TelegramContainer>();
				if (telegramContainer.isEmpty() == false) {
					vector.add(telegramContainer);
				}
				// An empty container is left out, so the SendBox then gets an empty array.
				SendBox sendBox = new SendBox(JOptionPane.getRootFrame(), vector.toArray());
				sendBox.setVisible(true);
				sendBox = null;

				// updateSentValue must run before testSent so the test sees the values just sent.
				// The door keeps PcToSend only if some enabled component still reports unsent
				// data.
				if (telegramContainer.getAllSend()) {
					// LastValue setzen
					door.setIsToSend(false);
					// PcToSend zurück setzen
					boolean changed = false;
					for (int i = 0; i < this.panelComponents.length; i++) {
						PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
						if (ppi.isEnabledExt()) {
							ppi.updateSentValue();
						}
					}
					for (int i = 0; i < this.panelComponents.length; i++) {
						PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
						if (ppi.isEnabledExt()) {
							changed |= ppi.testSent();
						}
					}
					door.setPcToSend(changed);
				}
			}
			System.out.println("PanelParameter::onlySendParameter()");
		}
	}

	/**
	 * A variant of sendParameter without the getGK() checks, the license comparison or
	 * DoorParameter. It sends only the telegrams of components that implement ParameterInterface,
	 * and shows the SendBox only when there is something to send. It fires "sent" once a door and
	 * list entry exist.
	 */
	public void sendTestParameter() {
		// speichern & senden
		if (door.getInt() != 0 && tName.getItemCount() > 0) {
			if (saveData()) {
				if (Tools.isAbleToSentParam(door, false)) {
					door.setIsChanged(false);
					door.setOnlyNewParam(getOnlyNewParam() & !door.isToSend);
					telegramContainer = new TelegramContainer(door, " 00 00");
					for (int i = 0; i < this.panelComponents.length; i++) {
						if (this.panelComponents[i] instanceof ParameterInterface) {
							telegramContainer.add(((ParameterInterface) this.panelComponents[i]).getTelegram(door));
						}
					}
					telegramContainer.setStatusPar(true);

					Vector<TelegramContainer> vector = new Vector<TelegramContainer>();
					if (telegramContainer.isEmpty() == false) {
						vector.add(telegramContainer);
						SendBox sendBox = new SendBox(JOptionPane.getRootFrame(), vector.toArray());
						sendBox.setVisible(true);
						sendBox = null;
					}
					if (telegramContainer.getAllSend()) {
						// LastValue setzen
						door.setIsToSend(false);
						// PcToSend zurück setzen
						boolean changed = false;
						for (int i = 0; i < this.panelComponents.length; i++) {
							PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
							if (ppi.isEnabledExt()) {
								ppi.updateSentValue();
							}
						}
						for (int i = 0; i < this.panelComponents.length; i++) {
							PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
							if (ppi.isEnabledExt()) {
								changed |= ppi.testSent();
							}
						}
						door.setPcToSend(changed);
					}
				}
			} else {
				error.setError(ReadIni.getText(1028), true);
			}
			fireParameterEvent("sent");
		}
	}

	/**
	 * Reads the OnlyNewParam column for the current user. Single quotes in the name are doubled
	 * inside the SQL literal, and a null user becomes the text "null". The result is true only for
	 * the value "T". No matching row or an SQL error gives false, and the error is reported.
	 */
	private boolean getOnlyNewParam() {
		String query = new StringBuilder("SELECT OnlyNewParam FROM User WHERE Name = '")
				.append(String.valueOf(ReadIni.getUser()).replace("'", "''")).append("'").toString();
		ResultSet rs = null;
		Statement stmt = FastSQL.getStatement();
		boolean ret = false;

		try {
			rs = sql.getResultSet(stmt, query);
			if (rs.next())
				ret = rs.getString("OnlyNewParam").equals("T");
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
			ret = false;
		}

		FastSQL.releaseStatement(stmt);
		return ret;
	}

	// *******************************************************************************
	// sende alle Gerätedaten an Gerätetabelle
	public void startLoadFromDoor() {
		tTelG = new ThreadTelegramG(door);
		tTelG.addActionListener(new MonTelGListener());
		tTelG.start();
	}

	// *******************************************************************************
	// aktualisiere bereich "Param" mit dem Ergebnis von Geräteanfrage
	private void updateParameters(String telegram) {
		int stringFT = 0;
		boolean ret = false;
		TelegramFrame tlgFrame = door.getTelegramFrame(telegram);
		stringFT = tlgFrame.getFrameTyp();
		for (int i = 0; i < this.panelComponents.length; i++) {
			PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
			if (ppi.isEnabledExt()) {
				ret = ppi.setFromTelegram(tlgFrame);
			}
		}
	}

	// *******************************************************************************
	// löscht alle Componente im Panel
	private void clearPanel() {
		for (int i = 0; i < this.panelComponents.length; i++) {
			((PanelParameterInterface) this.panelComponents[i]).processBeforeDeviceLoad();
		}
	}

	// *******************************************************************************
	// Speichere Daten vom Gerät in dbName = "Param" und "Param_Minus"
	public boolean saveData() {
		boolean ret = true;
		int address = door.getInt();

		if (address != 0 && tName.getItemCount() > 0 && this.panelComponents != null) {
			// Test Range Violation of all components
			for (int i = 0; i < this.panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
				if (ppi.isEnabledExt()) {
					if (ppi.testRangeViolation() == false) {
						ret = false;
					}
				}
			}
			// Save Data
			if (ret) {
				try {
					for (int i = 0; i < this.panelComponents.length; i++) {
						PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
						if (ppi.isEnabledExt()) {
							if (ppi.saveData(door) == false) {
								ret = false;
							}
						}
					}
				} catch (Exception e) {
					error.setError(e, true);
					ret = false;
				}
			}
		}
		return ret;
	}

	/**
	 * Writes the current door's enabled parameters to a JSON file in the json folder under the
	 * working directory. The file is named from Tools.getDeviceText for getGK() plus the license
	 * name. The outer object and its "Parameter" object are opened and closed here, and each
	 * enabled component writes its own entries into the writer.
	 */
	public void saveData2Janson() {
		int j = 0;
		try {
			String text = Tools.getDeviceText(door.getGK()) + door.getLizenzName();

			FileWriter fstream = new FileWriter(".\\json\\" + text + ".json");
			BufferedWriter out = new BufferedWriter(fstream);

			out.write("{\n \"Gerätekennung\": \"" + door.getDeviceName() + "\",\n");
			out.write(" \"Parameter\": {\n");
			for (int i = 0; i < this.panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) this.panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.exportCurrentDoorJson(door, out);
				}
				// Set for every index, enabled or not, so the error message names the last
				// component reached before the failure.
				j = i;
			}
			out.write("\n" + "}\n" + "}");
			out.close();
		} catch (Exception e) {
			// Errors are only printed to standard error. "Export Fertig" is still printed
			// afterwards.
			System.err.println(String.format("Error: i=%d, Message:%s ", j, e.getMessage()));
		}

		System.err.println("Export Fertig");

	}

	// Exportiere Daten als html
	public void saveData2Html() {

		int j = 0;
		for (int i = 0; i < this.panelComponents.length; i++) {
			if (this.panelComponents[i] instanceof ExportInterface) {
				ExportInterface ei = (ExportInterface) this.panelComponents[i];
				ei.export("html");
			}
		}
		System.err.println("Export Fertig");
	}

	// *******************************************************************************
	// Lade alle gespeicherten Parameter der ausgewählten Tür
	public void loadAllParameter() {
		boolean notifyChanged = false;
		try {
			// Re-enables the firmware-mismatch dialog for this load.
			setNoMoreMessage(false);
			door = tName.getDoor();
			door.setPcToSend(false);
			door.setIsToSend(false);
			door.setIsChanged(false);

			ViewParameter.finishLoading = false;

			error.setLog(ReadIni.getText(6025) + ReadIni.getText(1458) + " <b>" + door.getAddress() + "</b>");
			setAll = true;
			tGetData = new GetData(true, door.getInt(), notifyChanged);
			tGetData.addActionListener(new MonLoadListener());
			tGetData.start();
		} catch (Exception ex) {
			error.setError(ex, true);
		}

	}

	/**
	 * Reads the flag of the most recent GetData. A load must have been started at least once.
	 */
	public boolean GetIsRunning_loadAllParameter() {
		return tGetData.isRunning;
	}

	// *******************************************************************************
	class MonResetListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			boolean sent = false;
			door.setIsChanged(false);
			for (int i = 0; i < panelComponents.length; i++) {
				sent |= ((PanelParameterInterface) panelComponents[i]).testSent();
				((PanelParameterInterface) panelComponents[i]).testRangeViolation();
			}
			door.setPcToSend(sent);
			fireParameterEvent("loaded");
		}
	}

	// *******************************************************************************
	// thread monitor für Senden
	class MonSend extends Thread {

		@Override
		public void run() {
			boolean running = true;
			int tlgNumber = 0;
			int progress = 100;
			do {
				try {
					switch (telegramContainer.watchAnswer()) {
						// Bereit zum senden oder Wiederholen
						case 0:
							if (progressMonitor.isCanceled()) {
								running = false;
							} else {
								tlgNumber = telegramContainer.getTlgNumber();
								// Shows how many telegrams remain. Example: 12 telegrams with
								// current index 4 show 8.
								int currentProgress = tlgNumber - telegramContainer.getCurrentIndex();
								progressMonitor.setCounter(currentProgress);
								// progress starts at 100 and grows by 100 after each 100 ms sleep.
								// Example: the first three passes set 100, 200 and 300, and
								// setting stops once the value passes the monitor's maximum.
								if (progressMonitor.getMaximum() >= progress) {
									progressMonitor.setProgress(progress);
								}
								String note = "<html><b>" + ReadIni.getText(1060) + ":</b>  <font color = \"#0000FF\">"
										+ telegramContainer.getCurrentTelegram() + "</font></html>";
								progressMonitor.setNote(note);
								try {
									sleep(100);
									progress += 100;
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

							}
							break;
						// OK
						case 1:
							boolean changed = false;
							String note = "<html><b>" + ReadIni.getText(1060) + ":</b>  <font color = \"#0000FF\">"
									+ telegramContainer.getCurrentTelegram() + "</font></html>";
							progressMonitor.setNote(note);
							sql.setStatusPar(door.getInt());
							door.setIsToSend(false);
							// Throws if the history insert fails, which the generic catch below
							// reports before polling again.
							commandToLog();

							// lösche gesetzte Send Flags
							for (int i = 0; i < panelComponents.length; i++) {
								((PanelParameterInterface) panelComponents[i]).updateSentValue();
							}
							// PcToSend zurück setzen
							for (int i = 0; i < panelComponents.length; i++) {
								changed |= ((PanelParameterInterface) panelComponents[i]).testSent();
							}
							door.setPcToSend(changed);

							running = false;
							break;
						// Fehler
						default:
							error.setError(ReadIni.getText(1066), true);
							running = false;
							break;
					}
				} catch (SQLException e) {
					FastSQL.testDatabaseLost(e);
					watchSQLException(e);
				} catch (Exception e) {
					watchException(e);
				}
			} while (running);
			progressMonitor.close();

			telegramContainer.clearDb();

			fireParameterEvent("sent");
		}

	}

	/**
	 * Waits 5 s before reporting, which also spaces out retries in MonSend's loop. The report is
	 * non-fatal.
	 */
	private void watchException(Exception e) {
		try {
			Thread.sleep(5000);
		} catch (Exception e1) {
		}

		ErrorMessage error = new ErrorMessage();
		error.setError(e, false);
	}

	/**
	 * A lost database connection is reported as text 1512 after a 5 s pause. Any other SQL error
	 * is reported at once. Both reports are non-fatal.
	 */
	private void watchSQLException(SQLException e) {
		ErrorMessage error = new ErrorMessage();
		if (FastSQL.testDatabaseLost(e)) {
			try {
				Thread.sleep(5000);
			} catch (Exception e1) {
			}
			error.setError(1512, false);
		} else {
			error.setError(e, false);
		}
	}

	protected void disableAllSubTabs(JTabbedPane tab) {
		for (int i = 0; i < tab.getTabCount(); i++) {
			tab.setEnabledAt(i, true);
		}
	}

	// *******************************************************************************
	class MonDefListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			boolean changed = false;
			boolean sent = false;
			for (int i = 0; i < panelComponents.length; i++) {
				changed |= ((PanelParameterInterface) panelComponents[i]).testChanged();
				sent |= ((PanelParameterInterface) panelComponents[i]).testSent();
				((PanelParameterInterface) panelComponents[i]).testRangeViolation();
			}
			door.setIsChanged(changed);
			door.setPcToSend(sent);
			fireParameterEvent("updated");
		}
	}

	// *******************************************************************************
	class MonTelGListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equalsIgnoreCase("Device read")) {
				boolean changed = false;
				int LfNr = tTelG.getLfNr();
				Statement stmt = FastSQL.getStatement();
				try {
					if (tTelG.getSuccess()) {
						clearPanel();
						ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM Send_Antwort  WHERE LfNr = "
								+ LfNr + " ORDER BY LFIdx ASC");

						// process message
						while (rs.next()) {
							updateParameters(rs.getString("Antwort"));

						}
						// Must follow the answer loop, because it copies values the answers have
						// just written into page 1.
						dasGehörtHiernicht();

						// noch zu sendende Daten als zu speichern markieren
						if (door.isToSend) {
							door.setIsToSave(true);
						}
						// Cleared only after the check above has moved pending data into the
						// to-save flag. Reversing the order would lose that data's mark.
						door.setIsToSend(false);
						door.setPcToSend(false);
						for (int i = 0; i < panelComponents.length; i++) {
							boolean componentChanged = ((PanelParameterInterface) panelComponents[i]).testChanged();
							changed |= componentChanged;
							((PanelParameterInterface) panelComponents[i]).testRangeViolation();
						}
						door.setIsChanged(changed);
					}
					// Runs even when the read failed, so stored answers never outlive their read.
					// An exception earlier in the try skips it.
					sql.addBatch(stmt, new StringBuilder("DELETE FROM Send_Antwort WHERE LFNr = ").append(LfNr)
							.toString());
					sql.executeSQL(stmt);
				} catch (Exception exp) {
					error.setError(exp, true);
				}
				FastSQL.releaseStatement(stmt);

				fireParameterEvent("Update Buttons");
			}
		}
	}

	// Seriennummern der ES2020-Sensoren in die Felder eintragen
	private void dasGehörtHiernicht() {
		if (door.getGK() == 42) {
			int IN_Sensor1 = getIN_Sensor_FST(19);
			int IN_Sensor2 = getIN_Sensor_FST(20);
			int IN_Sensor3 = getIN_Sensor_FST(21);
			int IN_Sensor4 = getIN_Sensor_FST(22);
			int IN_Sensor5 = getIN_Sensor_FST(23);
			int IN_Sensor6 = getIN_Sensor_FST(24);
			int IN_Sensor7 = getIN_Sensor_FST(25);
			int IN_Sensor8 = getIN_Sensor_FST(26);

			if (IN_Sensor1 >= 1) {
				((TMSParameter2A) panelComponents[1]).t45.setValue2(getSeriennummer_ES2020FST(IN_Sensor1));
			}
			if (IN_Sensor2 >= 1) {
				((TMSParameter2A) panelComponents[1]).t46.setValue2(getSeriennummer_ES2020FST(IN_Sensor2));
			}
			if (IN_Sensor3 >= 1) {
				((TMSParameter2A) panelComponents[1]).t49.setValue2(getSeriennummer_ES2020FST(IN_Sensor3));
			}
			if (IN_Sensor4 >= 1) {
				((TMSParameter2A) panelComponents[1]).t50.setValue2(getSeriennummer_ES2020FST(IN_Sensor4));
			}
			if (IN_Sensor5 >= 1) {
				((TMSParameter2A) panelComponents[1]).t53.setValue2(getSeriennummer_ES2020FST(IN_Sensor5));
			}
			if (IN_Sensor6 >= 1) {
				((TMSParameter2A) panelComponents[1]).t54.setValue2(getSeriennummer_ES2020FST(IN_Sensor6));
			}
			if (IN_Sensor7 >= 1) {
				((TMSParameter2A) panelComponents[1]).t57.setValue2(getSeriennummer_ES2020FST(IN_Sensor7));
			}
			if (IN_Sensor8 >= 1) {
				((TMSParameter2A) panelComponents[1]).t58.setValue2(getSeriennummer_ES2020FST(IN_Sensor8));
			}

		}

		if (door.getGK() == 41) {
			int IN_Sensor1 = getIN_Sensor_STANDARD(17);
			int IN_Sensor2 = getIN_Sensor_STANDARD(18);
			int IN_Sensor3 = getIN_Sensor_STANDARD(19);
			int IN_Sensor4 = getIN_Sensor_STANDARD(20);
			int IN_Sensor5 = getIN_Sensor_STANDARD(21);
			int IN_Sensor6 = getIN_Sensor_STANDARD(22);
			int IN_Sensor7 = getIN_Sensor_STANDARD(23);
			int IN_Sensor8 = getIN_Sensor_STANDARD(24);

			if (IN_Sensor1 >= 1) {
				((TMSParameter29) panelComponents[1]).t45.setValue2(getSeriennummer_ES2020STANDARD(IN_Sensor1));
			}
			if (IN_Sensor2 >= 1) {
				((TMSParameter29) panelComponents[1]).t46.setValue2(getSeriennummer_ES2020STANDARD(IN_Sensor2));
			}
			if (IN_Sensor3 >= 1) {
				((TMSParameter29) panelComponents[1]).t49.setValue2(getSeriennummer_ES2020STANDARD(IN_Sensor3));
			}
			if (IN_Sensor4 >= 1) {
				((TMSParameter29) panelComponents[1]).t50.setValue2(getSeriennummer_ES2020STANDARD(IN_Sensor4));
			}
			if (IN_Sensor5 >= 1) {
				((TMSParameter29) panelComponents[1]).t53.setValue2(getSeriennummer_ES2020STANDARD(IN_Sensor5));
			}
			if (IN_Sensor6 >= 1) {
				((TMSParameter29) panelComponents[1]).t54.setValue2(getSeriennummer_ES2020STANDARD(IN_Sensor6));
			}
			if (IN_Sensor7 >= 1) {
				((TMSParameter29) panelComponents[1]).t57.setValue2(getSeriennummer_ES2020STANDARD(IN_Sensor7));
			}
			if (IN_Sensor8 >= 1) {
				((TMSParameter29) panelComponents[1]).t58.setValue2(getSeriennummer_ES2020STANDARD(IN_Sensor8));
			}

		}
	}

	// Für Standard Geräte
	private String getSeriennummer_ES2020STANDARD(int Nr) {
		String r = "";
		switch (Nr) {
			case 1:
				r = ((TMSParameter29) panelComponents[1]).t172.getValue();
				break;

			case 2:
				r = ((TMSParameter29) panelComponents[1]).t173.getValue();
				break;

			case 3:
				r = ((TMSParameter29) panelComponents[1]).t174.getValue();
				break;

			case 4:
				r = ((TMSParameter29) panelComponents[1]).t175.getValue();
				break;

			case 5:
				r = ((TMSParameter29) panelComponents[1]).t176.getValue();
				break;

			case 6:
				r = ((TMSParameter29) panelComponents[1]).t177.getValue();
				break;

			case 7:
				r = ((TMSParameter29) panelComponents[1]).t178.getValue();
				break;

			case 8:
				r = ((TMSParameter29) panelComponents[1]).t179.getValue();
				break;

			case 9:
				r = ((TMSParameter29) panelComponents[1]).t180.getValue();
				break;

			case 10:
				r = ((TMSParameter29) panelComponents[1]).t181.getValue();
				break;

			case 11:
				r = ((TMSParameter29) panelComponents[1]).t182.getValue();
				break;

			case 12:
				r = ((TMSParameter29) panelComponents[1]).t183.getValue();
				break;

			case 13:
				r = ((TMSParameter29) panelComponents[1]).t184.getValue();
				break;

			case 14:
				r = ((TMSParameter29) panelComponents[1]).t185.getValue();
				break;

			case 15:
				r = ((TMSParameter29) panelComponents[1]).t186.getValue();
				break;

			case 16:
				r = ((TMSParameter29) panelComponents[1]).t187.getValue();
				break;

			case 17:
				r = ((TMSParameter29) panelComponents[1]).t230.getValue();
				break;

			case 18:
				r = ((TMSParameter29) panelComponents[1]).t231.getValue();
				break;

			case 19:
				r = ((TMSParameter29) panelComponents[1]).t232.getValue();
				break;

			case 20:
				r = ((TMSParameter29) panelComponents[1]).t233.getValue();
				break;

			case 21:
				r = ((TMSParameter29) panelComponents[1]).t310.getValue();
				break;

			case 22:
				r = ((TMSParameter29) panelComponents[1]).t311.getValue();
				break;

			case 23:
				r = ((TMSParameter29) panelComponents[1]).t312.getValue();
				break;

			case 24:
				r = ((TMSParameter29) panelComponents[1]).t18.getValue();
				break;

			case 25:
				r = ((TMSParameter29) panelComponents[1]).t253.getValue();
				break;

			case 26:
				r = ((TMSParameter29) panelComponents[1]).t254.getValue();
				break;

			case 27:
				r = ((TMSParameter29) panelComponents[1]).t275.getValue();
				break;

			case 28:
				r = ((TMSParameter29) panelComponents[1]).t276.getValue();
				break;

			case 29:
				r = ((TMSParameter29) panelComponents[1]).t318.getValue();
				break;

			case 30:
				r = ((TMSParameter29) panelComponents[1]).t404.getValue();
				break;

			case 31:
				r = ((TMSParameter29) panelComponents[1]).t405.getValue();
				break;

			case 32:
				r = ((TMSParameter29) panelComponents[1]).t406.getValue();
				break;

			case 33:
				r = ((TMSParameter29) panelComponents[1]).t407.getValue();
				break;

			case 34:
				r = ((TMSParameter29) panelComponents[1]).t408.getValue();
				break;

			case 35:
				r = ((TMSParameter29) panelComponents[1]).t409.getValue();
				break;

			case 36:
				r = ((TMSParameter29) panelComponents[1]).t410.getValue();
				break;

			case 37:
				r = ((TMSParameter29) panelComponents[1]).t411.getValue();
				break;

			case 38:
				r = ((TMSParameter29) panelComponents[1]).t294.getValue();
				break;

			case 39:
				r = ((TMSParameter29) panelComponents[1]).t295.getValue();
				break;

			case 40:
				r = ((TMSParameter29) panelComponents[1]).t17.getValue();
				break;
		}
		return r;

	}

	// Für FST Geräte
	private String getSeriennummer_ES2020FST(int Nr) {
		String r = "";
		switch (Nr) {
			case 1:
				r = ((TMSParameter2A) panelComponents[1]).t172.getValue();
				break;

			case 2:
				r = ((TMSParameter2A) panelComponents[1]).t173.getValue();
				break;

			case 3:
				r = ((TMSParameter2A) panelComponents[1]).t174.getValue();
				break;

			case 4:
				r = ((TMSParameter2A) panelComponents[1]).t175.getValue();
				break;

			case 5:
				r = ((TMSParameter2A) panelComponents[1]).t176.getValue();
				break;

			case 6:
				r = ((TMSParameter2A) panelComponents[1]).t177.getValue();
				break;

			case 7:
				r = ((TMSParameter2A) panelComponents[1]).t178.getValue();
				break;

			case 8:
				r = ((TMSParameter2A) panelComponents[1]).t179.getValue();
				break;

			case 9:
				r = ((TMSParameter2A) panelComponents[1]).t180.getValue();
				break;

			case 10:
				r = ((TMSParameter2A) panelComponents[1]).t181.getValue();
				break;

			case 11:
				r = ((TMSParameter2A) panelComponents[1]).t182.getValue();
				break;

			case 12:
				r = ((TMSParameter2A) panelComponents[1]).t183.getValue();
				break;

			case 13:
				r = ((TMSParameter2A) panelComponents[1]).t184.getValue();
				break;

			case 14:
				r = ((TMSParameter2A) panelComponents[1]).t185.getValue();
				break;

			case 15:
				r = ((TMSParameter2A) panelComponents[1]).t186.getValue();
				break;

			case 16:
				r = ((TMSParameter2A) panelComponents[1]).t187.getValue();
				break;

			case 17:
				r = ((TMSParameter2A) panelComponents[1]).t230.getValue();
				break;

			case 18:
				r = ((TMSParameter2A) panelComponents[1]).t231.getValue();
				break;

			case 19:
				r = ((TMSParameter2A) panelComponents[1]).t232.getValue();
				break;

			case 20:
				r = ((TMSParameter2A) panelComponents[1]).t233.getValue();
				break;

			case 21:
				r = ((TMSParameter2A) panelComponents[1]).t310.getValue();
				break;

			case 22:
				r = ((TMSParameter2A) panelComponents[1]).t311.getValue();
				break;

			case 23:
				r = ((TMSParameter2A) panelComponents[1]).t312.getValue();
				break;

			case 24:
				r = ((TMSParameter2A) panelComponents[1]).t18.getValue();
				break;

			case 25:
				r = ((TMSParameter2A) panelComponents[1]).t253.getValue();
				break;

			case 26:
				r = ((TMSParameter2A) panelComponents[1]).t254.getValue();
				break;

			case 27:
				r = ((TMSParameter2A) panelComponents[1]).t275.getValue();
				break;

			case 28:
				r = ((TMSParameter2A) panelComponents[1]).t276.getValue();
				break;

			case 29:
				r = ((TMSParameter2A) panelComponents[1]).t318.getValue();
				break;

			case 30:
				r = ((TMSParameter2A) panelComponents[1]).t404.getValue();
				break;

			case 31:
				r = ((TMSParameter2A) panelComponents[1]).t405.getValue();
				break;

			case 32:
				r = ((TMSParameter2A) panelComponents[1]).t406.getValue();
				break;

			case 33:
				r = ((TMSParameter2A) panelComponents[1]).t407.getValue();
				break;

			case 34:
				r = ((TMSParameter2A) panelComponents[1]).t408.getValue();
				break;

			case 35:
				r = ((TMSParameter2A) panelComponents[1]).t409.getValue();
				break;

			case 36:
				r = ((TMSParameter2A) panelComponents[1]).t410.getValue();
				break;

			case 37:
				r = ((TMSParameter2A) panelComponents[1]).t411.getValue();
				break;

			case 38:
				r = ((TMSParameter2A) panelComponents[1]).t294.getValue();
				break;

			case 39:
				r = ((TMSParameter2A) panelComponents[1]).t295.getValue();
				break;

			case 40:
				r = ((TMSParameter2A) panelComponents[1]).t17.getValue();
				break;
		}
		return r;

	}

	/**
	 * Compares the decimal text of SensorNr with fields n701 to n770 of the TMSParameter29 page in
	 * a fixed order. The first match returns the number in its trailing comment, and those numbers
	 * repeat 1 to 10 in each group. No match returns 0. The comparison is on text, so "19" matches
	 * but "019" does not. Example: with n705 = "19", getIN_Sensor_STANDARD(19) returns 5 unless an
	 * earlier field also holds "19".
	 */
	private int getIN_Sensor_STANDARD(int SensorNr) {
		String n701 = ((TMSParameter29) panelComponents[1]).n701.getValue();
		if (n701.equals(String.valueOf(SensorNr))) /* 1 */
			return 1;

		String n702 = ((TMSParameter29) panelComponents[1]).n702.getValue();
		if (n702.equals(String.valueOf(SensorNr))) /* 2 */
			return 2;

		String n703 = ((TMSParameter29) panelComponents[1]).n703.getValue();
		if (n703.equals(String.valueOf(SensorNr))) /* 3 */
			return 3;

		String n704 = ((TMSParameter29) panelComponents[1]).n704.getValue();
		if (n704.equals(String.valueOf(SensorNr))) /* 4 */
			return 4;

		String n705 = ((TMSParameter29) panelComponents[1]).n705.getValue();
		if (n705.equals(String.valueOf(SensorNr))) /* 5 */
			return 5;

		String n706 = ((TMSParameter29) panelComponents[1]).n706.getValue();
		if (n706.equals(String.valueOf(SensorNr))) /* 6 */
			return 6;

		String n707 = ((TMSParameter29) panelComponents[1]).n707.getValue();
		if (n707.equals(String.valueOf(SensorNr))) /* 7 */
			return 7;

		String n708 = ((TMSParameter29) panelComponents[1]).n708.getValue();
		if (n708.equals(String.valueOf(SensorNr))) /* 8 */
			return 8;

		String n709 = ((TMSParameter29) panelComponents[1]).n709.getValue();
		if (n709.equals(String.valueOf(SensorNr))) /* 9 */
			return 9;

		String n710 = ((TMSParameter29) panelComponents[1]).n710.getValue();
		if (n710.equals(String.valueOf(SensorNr))) /* 10 */
			return 10;

		String n711 = ((TMSParameter29) panelComponents[1]).n711.getValue();
		if (n711.equals(String.valueOf(SensorNr))) /* 1 */
			return 1;

		String n712 = ((TMSParameter29) panelComponents[1]).n712.getValue();
		if (n712.equals(String.valueOf(SensorNr))) /* 2 */
			return 2;

		String n713 = ((TMSParameter29) panelComponents[1]).n713.getValue();
		if (n713.equals(String.valueOf(SensorNr))) /* 3 */
			return 3;

		String n714 = ((TMSParameter29) panelComponents[1]).n714.getValue();
		if (n714.equals(String.valueOf(SensorNr))) /* 4 */
			return 4;

		String n720 = ((TMSParameter29) panelComponents[1]).n720.getValue();
		if (n720.equals(String.valueOf(SensorNr))) /* 5 */
			return 5;

		String n721 = ((TMSParameter29) panelComponents[1]).n721.getValue();
		if (n721.equals(String.valueOf(SensorNr))) /* 6 */
			return 6;

		String n722 = ((TMSParameter29) panelComponents[1]).n722.getValue();
		if (n722.equals(String.valueOf(SensorNr))) /* 7 */
			return 7;

		String n723 = ((TMSParameter29) panelComponents[1]).n723.getValue();
		if (n723.equals(String.valueOf(SensorNr))) /* 8 */
			return 8;

		String n724 = ((TMSParameter29) panelComponents[1]).n724.getValue();
		if (n724.equals(String.valueOf(SensorNr))) /* 9 */
			return 9;

		String n730 = ((TMSParameter29) panelComponents[1]).n730.getValue();
		if (n730.equals(String.valueOf(SensorNr))) /* 10 */
			return 10;

		String n731 = ((TMSParameter29) panelComponents[1]).n731.getValue();
		if (n731.equals(String.valueOf(SensorNr))) /* 1 */
			return 1;

		String n732 = ((TMSParameter29) panelComponents[1]).n732.getValue();
		if (n732.equals(String.valueOf(SensorNr))) /* 2 */
			return 2;

		String n733 = ((TMSParameter29) panelComponents[1]).n733.getValue();
		if (n733.equals(String.valueOf(SensorNr))) /* 3 */
			return 3;

		String n734 = ((TMSParameter29) panelComponents[1]).n734.getValue();
		if (n734.equals(String.valueOf(SensorNr))) /* 4 */
			return 4;

		String n740 = ((TMSParameter29) panelComponents[1]).n740.getValue();
		if (n740.equals(String.valueOf(SensorNr))) /* 5 */
			return 5;

		String n741 = ((TMSParameter29) panelComponents[1]).n741.getValue();
		if (n741.equals(String.valueOf(SensorNr))) /* 6 */
			return 6;

		String n742 = ((TMSParameter29) panelComponents[1]).n742.getValue();
		if (n742.equals(String.valueOf(SensorNr))) /* 7 */
			return 7;

		String n743 = ((TMSParameter29) panelComponents[1]).n743.getValue();
		if (n743.equals(String.valueOf(SensorNr))) /* 8 */
			return 8;

		String n744 = ((TMSParameter29) panelComponents[1]).n744.getValue();
		if (n744.equals(String.valueOf(SensorNr))) /* 9 */
			return 9;

		String n750 = ((TMSParameter29) panelComponents[1]).n750.getValue();
		if (n750.equals(String.valueOf(SensorNr))) /* 10 */
			return 10;

		String n751 = ((TMSParameter29) panelComponents[1]).n751.getValue();
		if (n751.equals(String.valueOf(SensorNr))) /* 1 */
			return 1;

		String n752 = ((TMSParameter29) panelComponents[1]).n752.getValue();
		if (n752.equals(String.valueOf(SensorNr))) /* 2 */
			return 2;

		String n753 = ((TMSParameter29) panelComponents[1]).n753.getValue();
		if (n753.equals(String.valueOf(SensorNr))) /* 3 */
			return 3;

		String n754 = ((TMSParameter29) panelComponents[1]).n754.getValue();
		if (n754.equals(String.valueOf(SensorNr))) /* 4 */
			return 4;

		String n760 = ((TMSParameter29) panelComponents[1]).n760.getValue();
		if (n760.equals(String.valueOf(SensorNr))) /* 5 */
			return 5;

		String n761 = ((TMSParameter29) panelComponents[1]).n761.getValue();
		if (n761.equals(String.valueOf(SensorNr))) /* 6 */
			return 6;

		String n762 = ((TMSParameter29) panelComponents[1]).n762.getValue();
		if (n762.equals(String.valueOf(SensorNr))) /* 7 */
			return 7;

		String n763 = ((TMSParameter29) panelComponents[1]).n763.getValue();
		if (n763.equals(String.valueOf(SensorNr))) /* 8 */
			return 8;

		String n764 = ((TMSParameter29) panelComponents[1]).n764.getValue();
		if (n764.equals(String.valueOf(SensorNr))) /* 9 */
			return 9;

		String n770 = ((TMSParameter29) panelComponents[1]).n770.getValue();
		if (n770.equals(String.valueOf(SensorNr))) /* 10 */
			return 10;

		return 0;
	}

	/**
	 * Same search as getIN_Sensor_STANDARD, over the TMSParameter2A page.
	 */
	private int getIN_Sensor_FST(int SensorNr) {
		String n701 = ((TMSParameter2A) panelComponents[1]).n701.getValue();
		if (n701.equals(String.valueOf(SensorNr))) /* 1 */
			return 1;

		String n702 = ((TMSParameter2A) panelComponents[1]).n702.getValue();
		if (n702.equals(String.valueOf(SensorNr))) /* 2 */
			return 2;

		String n703 = ((TMSParameter2A) panelComponents[1]).n703.getValue();
		if (n703.equals(String.valueOf(SensorNr))) /* 3 */
			return 3;

		String n704 = ((TMSParameter2A) panelComponents[1]).n704.getValue();
		if (n704.equals(String.valueOf(SensorNr))) /* 4 */
			return 4;

		String n705 = ((TMSParameter2A) panelComponents[1]).n705.getValue();
		if (n705.equals(String.valueOf(SensorNr))) /* 5 */
			return 5;

		String n706 = ((TMSParameter2A) panelComponents[1]).n706.getValue();
		if (n706.equals(String.valueOf(SensorNr))) /* 6 */
			return 6;

		String n707 = ((TMSParameter2A) panelComponents[1]).n707.getValue();
		if (n707.equals(String.valueOf(SensorNr))) /* 7 */
			return 7;

		String n708 = ((TMSParameter2A) panelComponents[1]).n708.getValue();
		if (n708.equals(String.valueOf(SensorNr))) /* 8 */
			return 8;

		String n709 = ((TMSParameter2A) panelComponents[1]).n709.getValue();
		if (n709.equals(String.valueOf(SensorNr))) /* 9 */
			return 9;

		String n710 = ((TMSParameter2A) panelComponents[1]).n710.getValue();
		if (n710.equals(String.valueOf(SensorNr))) /* 10 */
			return 10;

		String n711 = ((TMSParameter2A) panelComponents[1]).n711.getValue();
		if (n711.equals(String.valueOf(SensorNr))) /* 1 */
			return 1;

		String n712 = ((TMSParameter2A) panelComponents[1]).n712.getValue();
		if (n712.equals(String.valueOf(SensorNr))) /* 2 */
			return 2;

		String n713 = ((TMSParameter2A) panelComponents[1]).n713.getValue();
		if (n713.equals(String.valueOf(SensorNr))) /* 3 */
			return 3;

		String n714 = ((TMSParameter2A) panelComponents[1]).n714.getValue();
		if (n714.equals(String.valueOf(SensorNr))) /* 4 */
			return 4;

		String n720 = ((TMSParameter2A) panelComponents[1]).n720.getValue();
		if (n720.equals(String.valueOf(SensorNr))) /* 5 */
			return 5;

		String n721 = ((TMSParameter2A) panelComponents[1]).n721.getValue();
		if (n721.equals(String.valueOf(SensorNr))) /* 6 */
			return 6;

		String n722 = ((TMSParameter2A) panelComponents[1]).n722.getValue();
		if (n722.equals(String.valueOf(SensorNr))) /* 7 */
			return 7;

		String n723 = ((TMSParameter2A) panelComponents[1]).n723.getValue();
		if (n723.equals(String.valueOf(SensorNr))) /* 8 */
			return 8;

		String n724 = ((TMSParameter2A) panelComponents[1]).n724.getValue();
		if (n724.equals(String.valueOf(SensorNr))) /* 9 */
			return 9;

		String n730 = ((TMSParameter2A) panelComponents[1]).n730.getValue();
		if (n730.equals(String.valueOf(SensorNr))) /* 10 */
			return 10;

		String n731 = ((TMSParameter2A) panelComponents[1]).n731.getValue();
		if (n731.equals(String.valueOf(SensorNr))) /* 1 */
			return 1;

		String n732 = ((TMSParameter2A) panelComponents[1]).n732.getValue();
		if (n732.equals(String.valueOf(SensorNr))) /* 2 */
			return 2;

		String n733 = ((TMSParameter2A) panelComponents[1]).n733.getValue();
		if (n733.equals(String.valueOf(SensorNr))) /* 3 */
			return 3;

		String n734 = ((TMSParameter2A) panelComponents[1]).n734.getValue();
		if (n734.equals(String.valueOf(SensorNr))) /* 4 */
			return 4;

		String n740 = ((TMSParameter2A) panelComponents[1]).n740.getValue();
		if (n740.equals(String.valueOf(SensorNr))) /* 5 */
			return 5;

		String n741 = ((TMSParameter2A) panelComponents[1]).n741.getValue();
		if (n741.equals(String.valueOf(SensorNr))) /* 6 */
			return 6;

		String n742 = ((TMSParameter2A) panelComponents[1]).n742.getValue();
		if (n742.equals(String.valueOf(SensorNr))) /* 7 */
			return 7;

		String n743 = ((TMSParameter2A) panelComponents[1]).n743.getValue();
		if (n743.equals(String.valueOf(SensorNr))) /* 8 */
			return 8;

		String n744 = ((TMSParameter2A) panelComponents[1]).n744.getValue();
		if (n744.equals(String.valueOf(SensorNr))) /* 9 */
			return 9;

		String n750 = ((TMSParameter2A) panelComponents[1]).n750.getValue();
		if (n750.equals(String.valueOf(SensorNr))) /* 10 */
			return 10;

		String n751 = ((TMSParameter2A) panelComponents[1]).n751.getValue();
		if (n751.equals(String.valueOf(SensorNr))) /* 1 */
			return 1;

		String n752 = ((TMSParameter2A) panelComponents[1]).n752.getValue();
		if (n752.equals(String.valueOf(SensorNr))) /* 2 */
			return 2;

		String n753 = ((TMSParameter2A) panelComponents[1]).n753.getValue();
		if (n753.equals(String.valueOf(SensorNr))) /* 3 */
			return 3;

		String n754 = ((TMSParameter2A) panelComponents[1]).n754.getValue();
		if (n754.equals(String.valueOf(SensorNr))) /* 4 */
			return 4;

		String n760 = ((TMSParameter2A) panelComponents[1]).n760.getValue();
		if (n760.equals(String.valueOf(SensorNr))) /* 5 */
			return 5;

		String n761 = ((TMSParameter2A) panelComponents[1]).n761.getValue();
		if (n761.equals(String.valueOf(SensorNr))) /* 6 */
			return 6;

		String n762 = ((TMSParameter2A) panelComponents[1]).n762.getValue();
		if (n762.equals(String.valueOf(SensorNr))) /* 7 */
			return 7;

		String n763 = ((TMSParameter2A) panelComponents[1]).n763.getValue();
		if (n763.equals(String.valueOf(SensorNr))) /* 8 */
			return 8;

		String n764 = ((TMSParameter2A) panelComponents[1]).n764.getValue();
		if (n764.equals(String.valueOf(SensorNr))) /* 9 */
			return 9;

		String n770 = ((TMSParameter2A) panelComponents[1]).n770.getValue();
		if (n770.equals(String.valueOf(SensorNr))) /* 10 */
			return 10;

		return 0;
	}

	// *******************************************************************************

	class MonLoadListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {

			if (door.getGK() == 6) {
				ioDayPlans.setMaxDayPlans(14);
				ioWeekPlans.setMaxWeekPlans(10);
			} else {
				// Zurücksetzen der Balken auf die Grundeinstellung nach dem lesen eines neuen
				// Busteilnehmers
				if (ioDayPlans != null && ioWeekPlans != null) {
					ioDayPlans.setMaxDayPlans(-1);
					ioWeekPlans.setMaxWeekPlans(-1);
				}
			}

			fireParameterEvent("Update Buttons");
			fireParameterEvent("UpdateTimerswich");
			fireParameterEvent("UpdateSpetialComoboBox");
			testRangeViolation();
			fireActionEvent("loadedGui");
		}
	}

	// *******************************************************************************
	// ///////////////
	// threads test
	// ///////////////
	class Test extends Thread implements ActionListener {
		boolean running = true;
		String state = "";

		public void run() {
			try {
				while (running) {
					error.setLog("TEST: load all default to Parameter");
					loadDefaultParameter();
					error.setLog("TEST: save and send all default Parameter");
					sendParameter();

					error.setLog("TEST: load all device Parameter");
					loadDeviceParameter();

					boolean value = testChanged();

					// check
					if (value) {
						// A change after the round trip is reported as a fatal error with fixed
						// German text.
						error.setError("Test 'Standard setzen-Übertragen-Laden - Speichern' fehlgeschlagen", value);
					}
					sleep(5000);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		public void setStop() {
			this.running = false;
		}

		/**
		 * Stores the last command if it is one of the three listed. Any other command leaves state
		 * unchanged.
		 */
		public void actionPerformed(ActionEvent e) {
			if ((e.getActionCommand().equals("isChanged"))) {
				state = e.getActionCommand();
			} else if ((e.getActionCommand().equals("send"))) {
				state = e.getActionCommand();
			} else if ((e.getActionCommand().equals("loaded"))) {
				state = e.getActionCommand();
			}

		}
	}

	/**
	 * Non-null only between startTest and stopTest. istTest reads it to skip dialogs.
	 */
	private Test test = null;

	/**
	 * Starts at most one test thread. stopTest clears the field at once, so a new test can start
	 * while the old thread finishes its pass.
	 */
	public void startTest() {
		if (test == null) {
			test = new Test();
			test.start();
			error.setLog("TEST: start");
		}
	}

	public void stopTest() {
		if (test != null) {
			test.setStop();
			test = null;
			error.setLog("TEST: stop");
		}
	}

	// *******************************************************************************

	class GetData extends ThreadWithListener {

		private boolean setIsToSendFlag;
		private boolean notifyChanged = false;
		private int address;
		private double standardDoorFirmware;
		/**
		 * Public and read by GetIsRunning_loadAllParameter and isLoading. It becomes false when
		 * run ends or the user aborts at the firmware dialog.
		 */
		public boolean isRunning = true;

		public GetData(boolean setIsToSend, int address, boolean notifyChanged) {
			this.setIsToSendFlag = setIsToSend;
			this.notifyChanged = notifyChanged;
			this.address = address;
		}

		public void run() {
			isRunning = true;
			boolean warningDefault = false;
			Object[] message = new Object[2];
			try {
				// loadDoor copies the door's identity, so the components load for the same door
				// number, revision, license and device kind without changing door.
				DoorDeviceAddress loadDoor = new DoorDeviceAddress();
				double version = door.getFirmwareVersion();
				// An unknown firmware version of 0.0 is loaded as 99.99.
				if (version == 0.0)
					version = 99.99;
				loadDoor.setDoorNumber(door.getDoorNumber());
				loadDoor.setFirmwareVersion(version);
				loadDoor.setRevision(door.getRevision());
				loadDoor.setK412(door.isK412());
				loadDoor.setLizenz(door.getLizenz());
				loadDoor.setGK(door.getGK());
				// The standard-door path. Without a standard door, or with an unsuitable SCU
				// license, loadDoor keeps address 0 and the current computer.
				if (address == 0) {
					DoorDeviceAddress standartDoor = sql.getStandardDoor(door);

					if (standartDoor != null && testScuLizenz(standartDoor, door)) { // testen
																					 // ob
																					 // die
																					 // Lizenz
																					 // kompatible
																					 // ist
																					 // (SCU-UP)
						loadDoor.setAddress(standartDoor.getAddressInt());
						standardDoorFirmware = standartDoor.getFirmwareVersion();
						message[1] = new JCheckBox(ReadIni.getText(1382));
						Object[] options = { ReadIni.getText(6), ReadIni.getText(1016) };

						// The dialog appears only when both versions differ, the door's version is
						// known and the user has not suppressed it. Example: door 3.1 with
						// standard 3.4 shows text 1380, door 3.5 shows 1381, and door 0.0 shows
						// nothing. A standard version of 0.0 also selects 1380.
						if (((door.getFirmwareVersion() != standardDoorFirmware) & (door.getFirmwareVersion() != 0.0))
								& (!noMoreMessage)) {
							if (door.getFirmwareVersion() < standardDoorFirmware || standardDoorFirmware == 0.0)
								message[0] = ReadIni.getText(1380, new String[] { door.getName(),
										Double.toString(door.getFirmwareVersion()), standartDoor.getName(),
										Double.toString(standartDoor.getFirmwareVersion()) });
							else if (door.getFirmwareVersion() > standardDoorFirmware)
								message[0] = ReadIni.getText(1381);

							int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), message,
									ReadIni.getText(101), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
									options, options[0]);
							// The checkbox is read after the dialog closes, so its state applies
							// to later loads.
							noMoreMessage = ((JCheckBox) message[1]).isSelected();
							// Answer 1 or closing the dialog ends run here, which skips the
							// finishLoading flag and the "loaded" event at the end.
							if (ret == 1 || ret == -1) {
								isRunning = false;
								return;
							}

						}
						// SCU-UP: Komponenten der Standardtür übernehmen
						if (loadDoor.istScu()) {
							if (standartDoor.getLizenz().isLizenzOk(door.getLizenz())) {
								// DB alle Komponenten löschen
								DbTool.deleteComponents(door);
								// DB Bytecode kopieren
								DbTool.copyByteCode(loadDoor, door);
								// DB Standardlogik kopieren
								DbTool.copyDefaultsLogic(loadDoor, door);

								Globals.setIsToLoad(true);

							} else {
								String s = loadDoor.getLizenz().getFehlendeLizenzen(standartDoor);
								error.setError(String.format(ReadIni.getText(6501), s), true);// Fehlende Lizenz
							}
						}
					} else {
						loadDoor.setAddress(address);
						loadDoor.setGK(door.getGK());
						loadDoor.setComputer(door.getComputer());
					}
				} else {
					loadDoor.setAddress(door.getAddressInt());
					loadDoor.setGK(door.getGK());
					loadDoor.setComputer(door.getComputer());
				}

				if (panelComponents != null) {
					for (int i = 0; i < panelComponents.length; i++) {
						if (panelComponents[i] != null) {
							PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
							// A false result from any component's loadData sets warningDefault.
							// The loop still loads the rest.
							warningDefault |= (ppi.loadData(loadDoor, notifyChanged, setAll) == false);
						}
					}
				}
				if (setIsToSendFlag && door != null && myTms != null) {
					door.setIsToSend(myTms.getTranster());
				}
				// Only loadAllParameter takes this path. A component that could not load its value
				// leaves the door marked changed and to-send, and shows warning 1385 unless
				// suppressed.
				if (notifyChanged == false) {
					updateLastValue();
					updateWerkParam();
					if (warningDefault) {
						door.setIsChanged(true);
						door.setPcToSend(true);
						if (!noMoreMessage2) {
							message[0] = ReadIni.getText(1385);
							message[1] = new JCheckBox(ReadIni.getText(1382));
							JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), message, ReadIni.getText(101),
									JOptionPane.WARNING_MESSAGE);
							noMoreMessage2 = ((JCheckBox) message[1]).isSelected();
						}
					} else {
						door.setIsChanged(false);
						door.setPcToSend(false);
					}
				}
			} catch (HeadlessException e) {
				error.setError(e, true);
			}
			isRunning = false;
			ViewParameter.finishLoading = true;
			// Reaches the listener the starter added: MonDefListener, MonResetListener or
			// MonLoadListener.
			fireActionEvent("loaded");
			error.setLog(String.format(ReadIni.getText(6026), door.getAddressInt()));
		}

		public boolean isRunning() {
			return isRunning;
		}
	}

	// *******************************************************************************

	public boolean isLoading() {
		boolean ret = false;
		if (tTelG != null) {
			ret = tTelG.isRunning();
			ret |= tGetData.isRunning();
		}
		return ret;
	}

	/**
	 * Only matters for SCU load doors: the standard door's license must accept the load door's
	 * license. For any other door it returns true.
	 */
	public boolean testScuLizenz(DoorDeviceAddress standartDoor, DoorDeviceAddress loadDoor) {
		boolean ret = true;
		if (loadDoor.istScu()) {
			if (!standartDoor.getLizenz().isLizenzOk(loadDoor.getLizenz())) {
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * Lets each enabled component check its own range. Nothing is returned, and a null
	 * panelComponents does nothing.
	 */
	public void testRangeViolation() {
		if (panelComponents != null) {
			for (int i = 0; i < panelComponents.length; i++) {
				PanelParameterInterface ppi = (PanelParameterInterface) panelComponents[i];
				if (ppi.isEnabledExt()) {
					ppi.testRangeViolation();
				}
			}
		}
	}

	/**
	 * Writes a history row only when the door's access rights grant "CommandLog". The row holds
	 * the door address, the current time number, the command " 00 00" and the user name (single
	 * quotes doubled) followed by the computer. SQL errors pass to the caller.
	 */
	public void commandToLog() throws Exception {
		Statement stmt = FastSQL.getStatement();
		String command = " 00 00"; // Parameter an Steuerung Übertragen
		String time;
		String s_address = door.getAddress();
		int i_address = door.getInt();

		Access access = new Access(s_address);
		if (access.getAccess("CommandLog")) {
			time = DateTimeTool.makeTimeNumber();
			stmt.executeUpdate(new StringBuilder(
					"INSERT INTO Historie (LfNr, Adresse, Zeit, Command, Quser)VALUES (NULL,").append(i_address)
							.append(",'").append(time).append("'").append(",'").append(command).append("'").append(",'")
							.append(String.valueOf(ReadIni.getUser()).replace("'", "''")).append(" ")
							.append(door.getComputer()).append("')").toString());

		}
		FastSQL.releaseStatement(stmt);
	}

	public boolean isNoMoreMessage() {
		return noMoreMessage;
	}

	/**
	 * loadAllParameter sets this to false before each full load.
	 */
	public void setNoMoreMessage(boolean noMoreMessage) {
		this.noMoreMessage = noMoreMessage;
	}

	// **********************************************************************
	private class MyMouseListener extends MouseAdapter {
		GoToPopupMenu goToPopupMenu = new GoToPopupMenu();

		// the popup trigger comes with the press on some platforms (X11), with the release on others
		public void mousePressed(MouseEvent e) {
			mouseReleased(e);
		}

		public void mouseReleased(MouseEvent e) {
			Object obj = e.getSource();

			// The popup remembers the label's name as the column to update, and starts with the
			// label's signal name as its text.
			if (e.isPopupTrigger() & obj instanceof JLabelBlack) {
				goToPopupMenu.show(e.getComponent(), e.getX(), e.getY());
				goToPopupMenu.setInvokerName(((JLabelBlack) obj).getName());
				String toolTipText = ((JLabelBlack) obj).getToolTipText();
				if ((toolTipText == null) || toolTipText.equals(ReadIni.getText(1504)))
					toolTipText = "";
				goToPopupMenu.setStartText(((JLabelBlack) obj).getSignalName());
			}
		}

		/**
		 * A one-field popup. Pressing Enter in the field stores its text in the ParamName column
		 * named by invokerName for the current door's address, then hides the popup and reloads
		 * the IO names.
		 */
		public class GoToPopupMenu extends JPopupMenu implements ActionListener {

			private NonCommaTextField jTF_NodeName = new NonCommaTextField(20);
			private String invokerName;

			public GoToPopupMenu() {
				add(jTF_NodeName);
				jTF_NodeName.addActionListener(this);
			}

			public void setInvokerName(String value) {
				invokerName = value;
			}

			public void setStartText(String value) {
				jTF_NodeName.setText(value);
			}

			public void actionPerformed(ActionEvent e) {
				JTextField jTF = (JTextField) e.getSource();
				String text = null;

				Statement stmt = FastSQL.getStatement();
				try {
					// Empty input leaves text null, which the concatenation below writes as a NULL
					// value. Example: O'Neil becomes 'O''Neil'.
					if (!jTF.getText().equals(""))
						text = "'" + jTF.getText().replace("'", "''") + "'";

					// invokerName is inserted as the column name unquoted, so it must be a valid
					// column of ParamName.
					sql.addBatch(stmt, "UPDATE ParamName SET " + invokerName + " = " + text + " WHERE Adresse ="
							+ door.getAddress());
					sql.executeSQL(stmt, 110);

					goToPopupMenu.setVisible(false);
					updateIONames();
				} catch (Exception exp) {
					error.setError(exp, true);
				}
				FastSQL.releaseStatement(stmt);
			}
		}
	}

	public IODayPlans getIoDayPlans() {
		return ioDayPlans;
	}

	public IOWeekPlans getIoWeekPlans() {
		return ioWeekPlans;
	}

	public DoorDeviceAddress getDoor() {
		return door;
	}

	public HashMap<String, WeekPlan> getNewWeekPlans() {
		return newWeekPlans;
	}

	public void setNewWeekPlans(HashMap<String, WeekPlan> newWeekPlans) {
		this.newWeekPlans = newWeekPlans;
	}

	/**
	 * Enables or disables one tab according to the named access right, and returns that right so
	 * callers can decide about sub-tabs.
	 */
	protected boolean setTabAccess(Access access, JTabbedPane parentTab, int index, String dbAccess) {
		boolean subTabAccess = access.getAccess(dbAccess);
		parentTab.setEnabledAt(index, subTabAccess);
		return subTabAccess;
	}

	/**
	 * Rebuilds the parameter tabs for the current door. All tabs are removed and flagged visible.
	 * The access, license, firmware and component filters then run before addVisableTabs adds back
	 * the flagged ones. Finally component visibility is set by firmware and pDoorControlling is
	 * hidden if empty.
	 */
	public void setAccess() {

		tabsParam.removeAll();
		tabsParam.setFlagVisable2All();

		Access access = new Access(door.getAddressInt());
		// SCU_UP_NT follows the SCU_XX right.
		String value = access.getAccess("SCU_XX") ? "T" : "F";
		if (door.getDoorNumber() != 1 && Tools.istScuUp(door.getGK())) { // NT-Modul nur bei Türnummer 1
			value = "F";
		}
		access.put("SCU_UP_NT", value);
		tabsParam.updateAccess(door, access);
		tabsParam.updateLizenzAccess(door);
		tabsParam.updateFirmwareAccess(door);
		tabsParam.setCompVisible(door);
		tabsParam.addVisableTabs();
		setVisible4Firmware(door);
		removeEmptyPanel();
	}

	/**
	 * Keeps pDoorControlling visible only if at least one child is visible. A panel without
	 * children is hidden.
	 */
	private void removeEmptyPanel() {
		boolean ret = false;
		if (pDoorControlling != null) {
			Component[] comp = pDoorControlling.getComponents();
			for (int i = 0; i < comp.length; i++) {
				ret |= comp[i].isVisible();
			}
			pDoorControlling.setVisible(ret);
		}
	}

	protected void updateAccess() {
		updateAccess(tabsParam);
	}

	/**
	 * Rebuilds the given Tabs from its currently visible tabs.
	 */
	protected void updateAccess(Tabs tabs) {
		tabs.removeAll();
		tabs.addVisableTabs();
	}

	/**
	 * Everything starts hidden; value then decides what to show. 6 shows the IO tab, the 6000
	 * panel, funktionenSvp and entVer. 98, 0x8f and 220 show the 2000 panel, funktionenSvp and
	 * entVer. 0x90 shows only funktionenSvp and entVer. 0xbe does the same but leaves tabSvpIo as
	 * reset. Any other value leaves all hidden.
	 */
	protected void updateSvpTabComponents(int value) {
		tabSvpIo.setVisible(false);
		updateAccess(tabsSvp);
		svp2000Dcw.setVisible(false);
		svp6000Dcw.setVisible(false);
		funktionenSvp.setVisible(false);
		entVer.setVisible(false);

		if (value == 6) {// wenn SVP IO Modul ist
			// tabsSvp is rebuilt after tabSvpIo's visibility changes, so its tab list includes or
			// drops the IO tab.
			tabSvpIo.setVisible(true);
			updateAccess(tabsSvp);
			svp6000Dcw.setVisible(true);
			svp2000Dcw.setVisible(false);
			funktionenSvp.setVisible(true);
			entVer.setVisible(true);
		} else if (value == 98) {// wenn SVP 2000 ist
			tabSvpIo.setVisible(false);
			updateAccess(tabsSvp);
			svp6000Dcw.setVisible(false);
			svp2000Dcw.setVisible(true);
			funktionenSvp.setVisible(true);
			entVer.setVisible(true);
		} else if (value == 0x90) {// wenn SVP IK Klasse B ist
			tabSvpIo.setVisible(false);
			updateAccess(tabsSvp);
			svp6000Dcw.setVisible(false);
			svp2000Dcw.setVisible(false);
			funktionenSvp.setVisible(true);
			entVer.setVisible(true);
		} else if (value == 0x8f) {// wenn SVP IK Klasse C ist
			tabSvpIo.setVisible(false);
			updateAccess(tabsSvp);
			svp6000Dcw.setVisible(false);
			svp2000Dcw.setVisible(true);
			funktionenSvp.setVisible(true);
			entVer.setVisible(true);
		} else if (value == 0xbe) {// wenn SVP IK Klasse D ist
			updateAccess(tabsSvp);
			funktionenSvp.setVisible(true);
			entVer.setVisible(true);
		} else if (value == 220) {// wenn SVP LESER für Türstation ist
			tabSvpIo.setVisible(false);
			updateAccess(tabsSvp);
			svp6000Dcw.setVisible(false);
			svp2000Dcw.setVisible(true);
			funktionenSvp.setVisible(true);
			entVer.setVisible(true);
		}
	}

}
