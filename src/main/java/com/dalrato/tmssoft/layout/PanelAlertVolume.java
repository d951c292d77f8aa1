/*
 * A Swing panel that shows and edits a door device's alert parameters in a table, handing all
 * per-parameter work to an SCU or a TMS data model chosen by the door. Values are loaded with the
 * model's load query, saved with its save query, read from incoming telegrams of frame type 0x4D
 * and written into outgoing telegrams. The flag enabledForThisDoor is set only in setVisable from
 * the firmware and license check, and it gates telegram handling, saving and most update and test
 * calls, so setVisable must run for a door before these act. JSON export covers only the SCU
 * model.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.layout.data.AlertDataModelScu;
import com.dalrato.tmssoft.layout.data.AlertDataModelTms;
import com.dalrato.tmssoft.panel.Interfaces.AlertDataInterface;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableModel;

public class PanelAlertVolume extends PanelDisplay implements PanelParameterInterface, ActionListener {

	/**
	 * Matched in setFromTelegram and returned by getFrameType; getTelegram passes the same type
	 * separately as the text " 4D", so both must change together.
	 */
	private static final int frameType = 0x4D;

	public AlertDataInterface alertDataModel;
	
	private JTable table;
	private DoorDeviceAddress door;
	public PanelAlertVolume panelAlertVolume;
	/**
	 * The minimum firmware version given to Tools.testeFirmware4Lizenz; the constructor argument
	 * and setFirmwareversion overwrite this default of 4.
	 */
	private double sinceVersion = 4;
	/**
	 * Starts false, so until setVisable has passed the check, telegrams, saving and the update
	 * methods have no effect.
	 */
	private boolean enabledForThisDoor;
	
	// Menu
	private JPopupMenu popUpMenu;
	private JMenuItem aus;
	private JMenuItem leise;
	private JMenuItem mittel;
	private JMenuItem laut;

	
	public PanelAlertVolume(DoorDeviceAddress newDoor , double version) {
		
		door = newDoor;
		this.panelAlertVolume = this;
		
		// The model must exist before buildTable, because the table takes its model and editors
		// from it.
		if(door.istScu()){
			this.alertDataModel = new AlertDataModelScu(newDoor , this);
		}else {
			this.alertDataModel = new AlertDataModelTms(newDoor , this);
		}
		
		JScrollPane jScrollPane = new JScrollPane();
		jScrollPane.setPreferredSize(new Dimension(700, 270));
		jScrollPane.getViewport().add(buildTable());
		add(jScrollPane);
		this.sinceVersion = version;
		jScrollPane.getViewport().setBackground(Defines.PANEL_BACKGROUND);
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
 	}
	
	@Override
	public boolean setFromTelegram(TelegramFrame telegram) {
		
		boolean allUpdated = false;
		
		int tlgFrameType  = telegram.getFrameTyp() ;

		// A foreign frame type returns false, and so does a matching frame while the panel is
		// disabled for this door.
		if (tlgFrameType != frameType) {
			return false;
		} else if (this.enabledForThisDoor) {
			allUpdated = true;
			// Each parameter takes 12 hex characters: 30 characters give two chunks, and the
			// trailing 6 are ignored. With no full chunk the result stays true.
			int paramLength = 12;
			StringBuffer sb = new StringBuffer(telegram.getDataHexString());
			while (sb.length() >= paramLength){
				allUpdated &= alertDataModel.updateParamFromTlg(sb.substring(0, paramLength));
				sb.delete(0, paramLength);
			}
			// The table model is refreshed once, after all chunks are applied.
			alertDataModel.updateTableModel();
		}

		return allUpdated;
	}



	/**
	 * Entfernt das erste Zeichen (bei mehr als 3 Zeichen zusätzlich das
	 * vierte) und wertet den Rest als Hex-Zahl aus.
	 * @param string
	 * @return		Hex-Zahl als int
	 */
	public static int toInt(String string) {
		
		// Example: "0AB" becomes "AB" = 171; "0A1B2" loses index 3 first, then index 0, giving
		// "A12" = 2578. Removing index 3 before index 0 keeps the indices tied to the original
		// string. Strings shorter than 3 characters throw StringIndexOutOfBoundsException.
		int code;
		StringBuffer sb = new StringBuffer(string);
		
		if (string.length() == 3) {
			sb.deleteCharAt(0);
		} else {
			sb.deleteCharAt(3);
			sb.deleteCharAt(0);
		}
		
		code = Integer.parseInt(sb.toString(), 0x10);
		
		return code;
	}
	
	@Override
	public boolean loadData(DoorDeviceAddress p_door ,boolean setIsChanged ,  boolean setAll){
		
		// Every path returns true; nothing loads when the panel is disabled, the firmware or
		// license check fails, or it is not showing and setAll is false.
		if (isEnabled()) {
			door = p_door;
			int address = door.getAddressInt();
			setVisable(door);
			door.getFirmwareVersion();
			if ( !Tools.testeFirmware4Lizenz(door , this.m_lizenz  ,sinceVersion)) {
				return true;
			}
			if (!isShowing() & !setAll) {
				return true;
			} else {
				// Address 0 is replaced by the standard door's address when sql.getStandardDoor
				// finds one.
				if (address == 0) {
					DoorDeviceAddress lookDoor = sql.getStandardDoor(door);
					if (lookDoor != null){
						address = lookDoor.getAddressInt();
					}
				}
				
				Statement stmt = null;
				
				String query;
				try {
					stmt = FastSQL.getStatement();
					query = alertDataModel.getLoadQuery(address , door);
					ResultSet rs = sql.getResultSet(stmt, query);
					// Only the first result row is used; an empty result is reported with text 913
					// and the query.
					if (rs.next()) {
						alertDataModel.setData(rs);
					} else {
						error.setError(ReadIni.getText(913) + " \" " + query + "\"" , true);
					}
				} catch (SQLException e) {
					FastSQL.testDatabaseLost(e);
					error.setError(e , false);
				} catch (Exception e) {
					error.setError(e, true);
				}
				// Reached after success and after either caught exception, so the statement is
				// released in all three cases.
				FastSQL.releaseStatement(stmt);

				if (setIsChanged) {
					fireActionChanged();
				}
			}
		}
		
		return true;
		
	}
	
	public void fireActionChanged() {
		this.fireActionEvent(new ActionEvent (this , 0 , "isChanged"));
	}
	
	@Override
	public void setVisable(DoorDeviceAddress door) {
		door.getFirmwareVersion();
		alertDataModel.setVisable(door);
		if (!Tools.testeFirmware4Lizenz(door , this.m_lizenz  , sinceVersion)) {
			enabledForThisDoor = false;
		} else {
			enabledForThisDoor = true;
			// The background is set white only in the enabled branch; a failed check leaves it
			// unchanged.
			table.setBackground(Color.WHITE);
		}
		setVisable4Lizenz(door);
		// The flag also requires the panel itself to be enabled.
		enabledForThisDoor &= isEnabled();
	}
	
	@Override
	public void setVisable4Lizenz(DoorDeviceAddress door) {}
	
	private boolean testRanges() {
		return true;
	}

	@Override
	public boolean saveData(DoorDeviceAddress door) {
		
		if (this.enabledForThisDoor) {
			int address = door.getInt();;
			
			String param = null;
			String query = null;
			
			param = alertDataModel.getSQL(1 , door);
			// Collapses doubled commas in the model's SQL fragment, e.g. "a,,b" becomes "a,b"; in
			// one pass ",,," becomes ",,".
			param = param.replaceAll(",," , ",");
			
			if (!testRanges()) {
				return false;
			}
			
			Statement stmt = null;
			try {
				stmt = FastSQL.getStatement();
				query = alertDataModel.getSaveQuery(address, param);
				sql.addBatch(stmt , query);
				sql.executeSQL(stmt);
			} catch (Exception e) {
				error.setError(e, false);
				// On failure the statement is released and false returned without updating the
				// last values.
				FastSQL.releaseStatement(stmt);
				return false;
			}
			FastSQL.releaseStatement(stmt);
			// After a successful save, the stored values become the new baseline, with logging.
			updateLastValue(true);
		}
		return true;
	}
	
	@Override
	public void exportCurrentDoorJson(DoorDeviceAddress door ,BufferedWriter out){
		
		int j = 0;
		// Only the SCU model is exported; for a TMS model nothing is written.
		if (this.alertDataModel instanceof AlertDataModelScu) {

			AlertDataModelScu adms = (AlertDataModelScu) this.alertDataModel;
			door.getLizenzName();
			
			System.err.println("Export PanelAlertVolume to JSON ");
			
			int ret = 0;
			
			// Alert, limit and acknowledgement entries are written in that order; j counts across
			// all three groups, so j-1 in a message is the zero-based overall index of the failing
			// entry, and one failure does not stop the rest.
			AlertDataModelScu.AlertParameter[] ap = adms.getMyAlert();
			for (int i = 0 ; i < ap.length ; i ++ ) {
				try {
					j ++;
					Object obj = ap[i];
					ret = addParamRowJson(obj , out);
				} catch (Exception e) {
					System.err.println(String.format ("Error: j=%d, Message:%s " , j-1 , e.getMessage()));
				}
			}
	
			/** 
			 * Limit:
			 * *************************************************************************
			 */
			ap = adms.getMyLimit();
			for (int i = 0 ; i < ap.length ; i ++ ) {
				try {
					j ++;
					Object obj = ap[i];
					ret = addParamRowJson(obj , out);
				} catch (Exception e) {
					System.err.println(String.format ("Error: j=%d, Message:%s " , j-1 , e.getMessage()));
				}
			}

			/**Quitierung:
			 * *************************************************************************
			 */
			ap = adms.getMyAcknowlegement();
			for (int i = 0 ; i < ap.length ; i ++ ) {
				try {
					j ++;
					Object obj = ap[i];
					ret = addParamRowJson(obj , out);
				} catch (Exception e) {
					System.err.println(String.format ("Error: j=%d, Message:%s " , j-1 , e.getMessage()));
				}
			}
			
			System.err.println("Fertig PanelAlertVolume to JSON");
		}
		
	}

	private int addParamRowJson(Object obj, BufferedWriter out) throws IOException {
		int ret = 0;
		
		if (obj instanceof AlertDataModelScu.AlertParameter) {
			AlertDataModelScu.AlertParameter ap = (AlertDataModelScu.AlertParameter)obj;
			
			Lizenz li = ap.getLizenz();
			
			// Entries whose license does not fit the door's license are skipped and return 1;
			// written or non-matching objects return 0.
			if (li != null ) {
				if (!li.isLizenzOk(door.getLizenz()) ) {
					return 1;
				}
			}
			
			// Each entry begins with a comma, so it forms valid JSON only after a preceding member
			// of the enclosing object.
			out.write("\n,\"" + ap.getNumber() + "\":{\n");
			out.write("\"type\": \"number\",\n");
			out.write("\"subtype\": \"uint16\",\n");
			out.write("\"label\":{\"de:DE\":\"" + ap.getPath() + "\"},\n");
			out.write("\"minimum\": " + ap.getMin() + ",\n");
			out.write("\"maximum\": " + ap.getMax() + ",\n");
			out.write("\"default\": " + ap.getDefault() + "\n");
			out.write("}");
		}
		
		return ret;
	}
	
	@Override
	public int getFrameType() {
		return frameType;
	}

	@Override
	public Telegram[] getTelegram(DoorDeviceAddress door) {

		Telegram[] telegrams = null;
		
		if (!this.enabledForThisDoor) {
			return telegrams;
		}

		String hexTlg = alertDataModel.getHexTelegram(door);
		
		// An ini value of "1" selects 12, one parameter length as used in setFromTelegram;
		// otherwise 96, eight such lengths.
		String value = ReadIni.getEntryIni("OneParameter");
		
		int divisor;
		if (value != null && value.equalsIgnoreCase("1")) {
			divisor = 12;
		} else {
			divisor = 96;
		}
		
		int tlgName = 1464;
		
		String frameTypeHex = " 4D";

		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameTypeHex, tlgName);
		
		return telegrams;
	}
	
	private JTable buildTable() {
		
		DefaultTableModel alertVolumeTM = alertDataModel.getAlertVolumeTM();

		table =  new JTable(alertVolumeTM);
		// Selects the first row only when rows exist, since setRowSelectionInterval throws
		// IllegalArgumentException on an empty table.
		if (table.getRowCount() > 0) {
			table.setRowSelectionInterval(0, 0);
		}
		alertDataModel.setLimitationEditor (table);
		alertDataModel.setVolumeEditor(table);
		alertDataModel.setQuitierungEditor(table);
		addMouseListener();
		
		return table;
		
	}

	
	@Override
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() instanceof JMenuItem) {
			JMenuItem menu = (JMenuItem)event.getSource();
			String value = menu.getText();
			int[] rows = table.getSelectedRows();
			for (int i = 0 ; i < rows.length ; i ++) {
				// Writes the chosen menu text into column 3 of each selected row and lets the
				// model update that row's parameter; with no selection only the change event
				// fires.
				table.getModel().setValueAt(value, rows[i], 3);
				alertDataModel.updateParam(rows[i]);
			}
			fireActionChanged();
		}
		
	}

	private void addMouseListener() {
		
		popUpMenu = new JPopupMenu();
		JMenuItem[] items = { 
				this.aus = new JMenuItem(ReadIni.getText(1527)),
				this.leise = new JMenuItem(ReadIni.getText(1524)),
				this.mittel = new JMenuItem(ReadIni.getText(1525)),
				this.laut = new JMenuItem(ReadIni.getText(1526))
										};
		JComboBox comboBox = new JComboBox(items);
		comboBox.setFont(Defines.TMS_FONT_12);
		// The submenu holds the four volume items in order, each reporting to actionPerformed; the
		// popup is attached to the table.
		JMenu m1 = new JMenu(ReadIni.getText(1523));
		
		for (int i = 0 ; i < items.length ; i ++) {
			m1.add(items[i]);
			items[i].addActionListener(this);
		}
		this.popUpMenu.add(m1);
		table.setComponentPopupMenu(this.popUpMenu);
	}

	
	@Override
	public boolean testRangeViolation() {
		return true;
	}

	@Override
	public boolean testChanged() {
		if (this.enabledForThisDoor) {
			return alertDataModel.testChanged();
		} else {
			return false;
		}
	}

	@Override
	public boolean testSent() {
		if (this.enabledForThisDoor) {
			// The model's result is negated before it is returned.
			return !alertDataModel.testSent();
		} else {
			return false;
		}
	}

	@Override
	public void updateSentValue() {
		if (this.enabledForThisDoor) {
			alertDataModel.updateSentValue();
		}
	}

	@Override
	public void updateTestValue() {
	}

	@Override
	public void updateLastValue(boolean logChanged) {
		if (this.enabledForThisDoor) {
			alertDataModel.updateLastValue(logChanged);
		}
	}

	@Override
	public void processBeforeDeviceLoad() {
	}

	@Override
	public void updateMinValue() {
		if (this.enabledForThisDoor) {
			alertDataModel.updateMinValue();
		}
	}

	@Override
	public void updateMaxValue() {
		if (this.enabledForThisDoor) {
			alertDataModel.updateMaxValue();
		}
	}

	@Override
	public void updateMinPlusValue(int offset) {
		if (this.enabledForThisDoor) {
			alertDataModel.updateMinPlusValue(offset);

		}
	}

	@Override
	public void setDoor(DoorDeviceAddress door) {
		this.door = door;
	}

	public void setFirmwareversion(double firmwareVersion) {
		this.sinceVersion = firmwareVersion;
	}
}
