/*
 * Keeps the in-memory state of one door device for the status tree and door panel: its bus
 * address, names, device code, firmware and license, a hex status string plus extended status
 * slots, button permission and on flags, and the raw data of attached DCW, EW and CAN modules.
 * Values arrive through the constructors, one of which loads a Parameter row by address, and
 * through many update methods that compare with the stored value and set m_updataFlag when it
 * differs; updateDoorPanel then redraws the DoorPanel and clears that flag. Status, lock and alarm
 * queries parse two-digit hex groups from these strings and AND alarm bits with the notify mask.
 * Module leaves are created on first sight into maps keyed "type_address" and reused afterwards,
 * and each creation asks ViewDoorStatus to fetch status parameters.
 */
package com.dalrato.tmssoft.visual;

import GUI.Globals;

import com.dalrato.tmssoft.dataModel.AllDevices;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.Dcw_60_TvWcExt;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.event.MouseListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Tree node for one door: getNodeIcon, getTreeToolTip and getDescription feed the tree, and
 * getModulLeafs and getInternalLeafs supply its module children. m_updataFlag links the update
 * methods to updateDoorPanel; a plain setter that skips it changes state without making the next
 * updateDoorPanel call redraw, except on isTe devices, which redraw on every call.
 */
public class DoorLeaf implements VisualNodeInterface {

	private String m_name = "";
	private int m_address;
	private String m_Computer;
	private String m_Lonid;
	private String m_IpAddress;
	/**
	 * Status data as a string of " XX" hex groups with a leading space, so data byte n sits at
	 * characters 3n+1 and 3n+2; getStatusByte(n) and getStatusByte_1 to _5 (offsets 0 to 4) read
	 * it. An empty string means no status has arrived, which isStatusAvailable tests.
	 */
	private String m_status;
	/**
	 * Raw module data filled by updateDcw, which routes a decoded telegram into m_dcw, m_ew or
	 * m_can by the row's Type column; the DCW decoders and getDcwLeafs read m_dcw, the EW and CAN
	 * decoders the other two.
	 */
	private String m_dcw ="";
	private String m_ew = "";
	private String m_can = "";
	private short m_device;
	private short m_report;
	private int m_alarmArt;
	private int m_interval;
	/**
	 * Alarm enable mask: every is*Alert method builds a bit set from the status and reports an
	 * alarm when it shares a bit with this value. ini sets 65535, enabling bits 0 to 15 but none
	 * of the higher bits isSvps4xAlert can produce.
	 */
	private int m_notify;
	private int m_StatusNotify;
	/**
	 * State code chosen through setType; getNodeIcon maps it to an LED icon, and ini starts it at
	 * 10, the gray one.
	 */
	private int m_type;

	private String m_firmware;
	private Lizenz m_lizenz;
	private int m_revision;
	/**
	 * Dirty flag, set by update methods when a value changes and by updateModul when a child is
	 * dirty, and cleared by updateDoorPanel after it redraws.
	 */
	private boolean m_updataFlag;
	private DoorPanel m_doorPanel;

	/**
	 * Permission flags for buttons 1 to 5, read by getButtonFlag and isButtonActive; ini sets them
	 * all true, and the langzeit setters force theirs false on isSvp devices.
	 */
	private boolean m_kurzzeitFlag;
	private boolean m_langzeitFlag;
	private boolean m_dauerFlag;
	private boolean m_verriegelnFlag;
	private boolean m_freeFlag;

	/**
	 * On-state flags read by isButtonOn and, on non-SCU doors, by getButtonOn.
	 */
	private boolean m_kurzzeitOnFlag;
	private boolean m_langzeitOnFlag;
	private boolean m_permanentOnFlag;
	private boolean m_dauerOnFlag;
	private boolean m_verriegelnOnFlag;
	private boolean m_freeOnFlag;

	/**
	 * Returned by isButton for buttons 1 to 4; button 5 reads m_isFreeButton_Taster.
	 */
	private boolean m_kurzzeitButtonFlag;
	private boolean m_langzeitButtonFlag;
	private boolean m_dauerButtonFlag;
	private boolean m_verriegelnButtonFlag;
	private boolean m_isFreeButton_Taster;



	/**
	 * Per-button Taster flags for SCU doors: getButtonIcon and updateFreeButton give a button no
	 * LED while its flag is set. m_isFreeButton_Taster plays that role for button 5 on other
	 * doors.
	 */
	private boolean m_isFreeButton_Taster1;
	private boolean m_isFreeButton_Taster2;
	private boolean m_isFreeButton_Taster3;

	private boolean m_isFreeButton_Taster4;
	private boolean m_isFreeButton_Taster5;
	/**
	 * Stored by the updateOnETS*Flag methods and returned by getETS*Flag; a change marks the leaf
	 * dirty.
	 */
	private boolean m_EST1Flag;
	private boolean m_EST2Flag;
	private boolean m_EST3Flag;
	private boolean m_EST4Flag;

	private boolean m_EST5Flag;
	private boolean m_EST6Flag;
	/**
	 * Function codes stored by updateButtonNSCUFunction without comparison and without marking the
	 * leaf dirty.
	 */
	private int m_isButton1StandardFunction=0;
	private int m_isButton2StandardFunction=0;
	private int m_isButton3StandardFunction=0;
	private int m_isButton4StandardFunction=0;
	
	private String m_freiName;
	/**
	 * Plain stored values: m_DcwPollingFlag through setDcwPollingFlag, the history values through
	 * their setters; ini starts the history values at false and 0.
	 */
	private boolean m_DcwPollingFlag = false;
	private boolean m_HistoryFlag;
	private int m_HistoryInterval;
	private long m_HistoryStampTime;


	/**
	 * Keys are the upper-cased doorpanel_param column names except the first column, each starting
	 * as ""; getPanelParam and setPanelParam upper-case their key, so lookups ignore case.
	 */
	private HashMap<String, String> paramMap; // Parameter von Doorpanel wie

												// Icons und Logo
	private HashMap<String, DcwLeaf> dcwLeafMap; // Alle Modul Leafs
	/**
	 * Internal module leaves keyed by address as a string; getInternalLeafs and updateText use key
	 * "1".
	 */
	private HashMap<String, IntModulLeaf> internalLeafMap = new HashMap<String, IntModulLeaf>(); 

	/**
	 * Column names of doorpanel_param, loaded on first need and shared by all instances; makeMap
	 * builds every parameter map from it.
	 */
	private static Object[] tableNamens = null;

	/**
	 * Nine child slots indexed directly by updateModul, setModul and setModulType; an index
	 * outside 0 to 8 throws ArrayIndexOutOfBoundsException.
	 */
	private DoorLeaf[] moduls;
	private String[] modulType;

	private String description;

	/**
	 * Extended status slots: createstatusExt appends 15 null entries per call, so the size depends
	 * on the constructor; DoorLeaf(int) calls it twice and ends with 30, while the
	 * ViewDoorStatus.Modul constructor never calls it. getStatusExt reads slots 2 and 3 for
	 * extended telegrams.
	 */
	private ArrayList<String> m_statusExt = new ArrayList<String>(20);

	private int oeffnungsweite;
	private int fluegelType;
	/**
	 * Starts at -1 so the first updateFluegelAdr with any non-negative address counts as a change.
	 */
	private int fluegelAdr = -1;
	private long pgsAccess = 0;
	private int edesButtonAccess = 0;
	private int edesButtonAccessII = 0;
	private TelegramFrame configTlg = null;

	/**
	 * Masks and byte index for data byte 7 of extended slot 2, used by the Kommand5, Apotheke and
	 * NB queries.
	 */
	private final int ES_APOTHEKE_NB_MASK = 0x08;
	private final int ES_APOTHEKE_ACTIV_MASK = 0x80;
	private final int ES_NB_ACTIV_MASK = 0x20;
	private final int ES_KOMMAND5_ACTIV_MASK = 0x40;
	private final int ES_APOTHEKE_ENABLED = 0x02;
	private final int ES_KOMMAND5_INDEX = 7;
	public final int ES_APOTHEKE_INDEX = 7;
	public final int ES2020_APOTHEKE_INDEX = 7;
	private int subDevice;
	private String uid = "";
	private int subDoorsCounter;
	/**
	 * COM port number shown in the tooltip; defaults to 1 and is overwritten from the comx column.
	 */
	private int comx = 1;
	private String m_ShortUnlock;
	private String m_PermanentUnlock;
	private String m_LongUnlock;
	private String m_BoldLock;
	/**
	 * Type prefix of the most recently created module leaf; updateText, updateDcwTitle,
	 * getDcwTitle, getDcwExt, updateDcwExt and getDcwDescription build their map key from it, so
	 * they find only leaves of that type.
	 */
	private String modulTyp = "DCW";
	/**
	 * Set by setK1; isSvpActiv treats any positive value as active.
	 */
	private int k1;
	private int safetyFlag;
	private ArrayList<ViewDoorStatus.Modul> modulList;
	/**
	 * HTML rebuilt by makeTreeToolTip and returned by getTreeToolTip; null until the first build.
	 */
	String tooltip = null;
	private ViewDoorStatus.Modul scmcModul;
	/**
	 * Call counter for scmc20is2Update.
	 */
	private int scmc20Counter;

	/**
	 * Returned by isDcwPollingReady and set by setDcwPollingReady; starts true.
	 */
	private boolean dcwPolliggError = true;

	/**
	 * Bit masks used by isMPgsActiv for ES200 and ED bytes and by isFstActiv.
	 */
	private final static int MECH_PGS_ES = 0x10;
	
	private final static int MECH_PGS_ED =0x40;
	
	private final static int FST =0X01;

	/**
	 * Minimum firmware for DCW and history polling on TMS/MSVP devices.
	 */
	private static final double HISTORYPOLLING_AB_VERSION = 4.0;


/**
 * Builds a leaf from ini defaults, then gives it fresh module maps, replacing the
 * field-initialised internal map.
 */
public DoorLeaf(){

	ini();
		// Modules
		dcwLeafMap = new HashMap<String, DcwLeaf>();
		internalLeafMap = new HashMap<String, IntModulLeaf>();

	}
	
	/**
	 * Leaf for a module from ViewDoorStatus, named by its UID/DN. ini is not called, so m_status,
	 * m_firmware, m_lizenz, m_doorPanel, paramMap and moduls stay null and no extended slots
	 * exist; methods that read them need those values set first.
	 */
	public DoorLeaf(ViewDoorStatus.Modul scmcModul) {
		this.scmcModul = scmcModul;
		m_Lonid = " 00 00 00 00 00 00";
		m_IpAddress =" 00 00 00 00";
		m_name = scmcModul.getUidDn();
		uid = scmcModul.getUid();
		subDevice = scmcModul.getDn();
		
		// Modules
				dcwLeafMap = new HashMap<String, DcwLeaf>();
				internalLeafMap = new HashMap<String, IntModulLeaf>();
	}

	
	public DoorLeaf(String name) {
		m_name = name;
		// Modules
		dcwLeafMap = new HashMap<String, DcwLeaf>();
		internalLeafMap = new HashMap<String, IntModulLeaf>();

			ini();
	}

	/**
	 * Fills the leaf from explicit values; m_Lonid, m_IpAddress and m_freiName are not set here
	 * and stay null, so callers of getListName, isInitialized or getFreiName must set them first.
	 */
	public DoorLeaf(String name, int address, String status, String dcw, short device, short report, int interval, int alarmArt, 
			int notify, int type, String firmware, boolean kurzzeitFlag, boolean langzeitFlag, boolean dauerFlag, boolean verriegelnFlag,boolean freiFlag) {

		m_name = name;
		m_address = address;
		m_status = status;
		m_dcw = dcw;
		m_device = device;
		m_report = report;
		m_interval = interval;
		m_alarmArt = alarmArt;
		m_notify = notify;
		m_type = type;
		m_firmware = firmware;
		m_lizenz = new Lizenz();
		m_updataFlag = true;
		m_doorPanel = new DoorPanel(this);
		m_kurzzeitFlag = kurzzeitFlag;
		m_langzeitFlag = langzeitFlag;
		m_dauerFlag = dauerFlag;
		m_verriegelnFlag = verriegelnFlag;
		m_freeFlag = freiFlag;
		dcwLeafMap = new HashMap<String, DcwLeaf>();
		moduls = new DoorLeaf[9];
		modulType = new String[9];

		// The column cache is static, so a database query happens here only while no instance has
		// loaded it yet.
		if (tableNamens == null) {
			tableNamens = DbTool.getTableColumns("doorpanel_param");
		}
		makeMap();
		internalLeafMap = new HashMap<String, IntModulLeaf>();
		
		createstatusExt();

	}

	//Default Values
	public final void ini() {
		// Resets the basic fields to defaults and replaces the DoorPanel, parameter map and module
		// slots with new ones, so calling it on a filled leaf discards panel parameters and child
		// modules; the module leaf maps are left alone.
		createstatusExt();

		if (tableNamens == null) {
			tableNamens = DbTool.getTableColumns("doorpanel_param");
		}

		m_address = 0;
		m_Lonid = " 00 00 00 00 00 00";
		m_IpAddress = "";
		m_Computer = "";
		m_status = "";
		m_dcw = "";
		m_device = 0;
		m_report = 0;
		m_alarmArt = 0;
		m_interval = 0;
		m_notify = 65535;

		m_type = 10;
		m_firmware = "0.00";
		m_revision = 0;
		m_lizenz = new Lizenz();
		m_updataFlag = true;
		m_doorPanel = new DoorPanel(this);

		m_kurzzeitFlag = true;
		m_langzeitFlag = true;
		m_dauerFlag = true;
		m_verriegelnFlag = true;
		m_freeOnFlag = false;
		m_freeFlag = true;
		m_freiName = "";
		m_HistoryFlag = false;
		m_HistoryInterval = 0;
		m_HistoryStampTime = 0;
		
		makeMap();
		

		moduls = new DoorLeaf[9];
		modulType = new String[9];

	}

	/**
	 * Loads one door from Parameter joined with Ausweisdatei, xportdoors and neuelonAdressen by
	 * address. The maps are created before ini so that they exist when ini builds the DoorPanel.
	 */
	public DoorLeaf(int address) {
		dcwLeafMap = new HashMap<String, DcwLeaf>();
		internalLeafMap = new HashMap<String, IntModulLeaf>();
		ini();

			FastSQL sql = new FastSQL(); 
			// The statement is released after the try block, so it is returned after success and
			// after any caught exception alike.
			Statement stmt = FastSQL.getStatement();
			try {
				ResultSet rs = sql.getResultSet(stmt," SELECT ipAddress, Parameter.Adresse, GK, uidCpu, SubDevice, SubDoor, " 
			  		+ " Name, LON, T221, comx FROM Parameter"
                    + " LEFT JOIN Ausweisdatei ON Parameter.adresse = Ausweisdatei.adresse"
                    + " LEFT JOIN xportdoors ON Parameter.adresse = xportdoors.address"
                    + " LEFT JOIN neuelonAdressen ON Parameter.adresse = neuelonAdressen.address"
                    + " WHERE Parameter.Adresse = "+address);
			// If no row matches, every field except the panel and parameter map keeps its ini()
			// default.
			if (rs.next()) {
				 // setAddress runs before setName because setName(rs) builds its fallback name
				 // from m_address.
				 setAddress(address);
				 setDevice(rs);
				 setName(rs);
				 setLonid(rs);
				 setIpAddress(rs);
				 setFreiName(rs);
				 setUid( rs.getString("uidCpu"));
				 setSubDevice( rs.getInt("SubDevice"));
				 setSubDoorsCounter( rs.getInt("SubDoor"));
				 comx = rs.getInt("comx");
			
			}
		} catch (SQLException e) {
			// A lost database connection is handed to FastSQL; other failures show an error and
			// leave the ini defaults.
			FastSQL.testDatabaseLost(e);

		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		FastSQL.releaseStatement(stmt);
		
		// Panel and parameter map are rebuilt after the load so the panel is created with the
		// loaded values; this discards the instances ini made.
		m_doorPanel = new DoorPanel(this);
		makeMap();

		// Init Status extended buffer
		
		createstatusExt();
		

	}
	/**
	 * Appends 15 null slots without clearing existing ones, so repeated calls grow the list.
	 */
	private void createstatusExt() {

		for (int i = 0; i < 15; i++) {
			m_statusExt.add(null);
		}

	}

	/**
	 * Skips column index 0 and creates one empty-string entry per remaining column under its
	 * upper-cased name.
	 */
	private void makeMap() {

		if (tableNamens == null) {
			tableNamens = DbTool.getTableColumns("doorpanel_param");
		}

		paramMap = new HashMap<String, String>(tableNamens.length);
		for (int i = 1; i < tableNamens.length; i++) {
			paramMap.put(((String) tableNamens[i]).toUpperCase(), "");
		}

	}

	// Für JList Titel
	public String getListName() {
		// HTML label with address, name and a connection address: the IP address if set, else the
		// LON id unless it is the all-zero placeholder, else blank. m_IpAddress and m_Lonid must
		// be non-null.
		String adr = "";
		if (!m_IpAddress.equals(""))
			adr = m_IpAddress;
		else if (!m_Lonid.equals(" 00 00 00 00 00 00"))
			adr = m_Lonid;

		String str = "<html>" + ReadIni.getText(931) + ":<b>" + m_address + "</b>" + "<br>" + ReadIni.getText(932) + ":<b>" + m_name	+ "</b>" + "<br>"
				+ ReadIni.getText(933) + ":<b>" + adr + "</b>" + "</html>";

		return str;
	}
	
	/**
	 * Rebuilds the tooltip field as an HTML table; getTreeToolTip returns whatever was built last,
	 * so this must run again after state changes. The connection row shows the IP address with the
	 * LON id in parentheses, else the LON id unless it is the zero placeholder; without a license
	 * object the tooltip becomes empty.
	 */
	@Override
	public void makeTreeToolTip(){
		String adr = "";
		String ipAdr = "";
		String device = "";

		 if (m_IpAddress!= null && !m_IpAddress.equals("")){
			ipAdr = m_IpAddress;
			adr = ipAdr + "  ("+ m_Lonid +")";
		} else if ((m_Lonid != null) && (!m_Lonid.equals(" 00 00 00 00 00 00"))) {
			adr = m_Lonid;
		}
		
		device 	= Tools.getDeviceText(m_device);
		
		// comment 
				String text = getDcwDescription(0);
				// The door's own description, stored under module address 0, with newlines turned
				// into HTML breaks; null becomes empty.
				if (text!=null) {
					text = text.replace("\n", "<br>");
				} else {
					text = "";
				}
		String text_1 = "1";
		String text_2 = "1";
				
 // DIP
		text_1 = getMoreDoorsDipCounter()+"";
		
 //  besicherte Türen counter

		text_2 = getMoreDoorsSavedCounter()+"";
		
		
               if (m_lizenz!=null) {
		tooltip	=	"<html><tr><td align=right>" + ReadIni.getText(932)	+":</td><td><b>"			+ m_name              			+ "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(4669)		+":</td><td><b>"			+ ""+m_address+ "."			+subDevice+ "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(5969)	+":</td><td><b>"			+ subDoorsCounter				+ "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(5974)	+":</td><td><b>"			+ text_1				+ "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(5975)	+":</td><td><b>"			+ text_2            + "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(934)		+":</td><td><b>"			+ device				+ "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(938)	+":</td><td><b>"			+ m_firmware +"."+ m_revision+ "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(5575)		+":</td><td><b>"			+ m_lizenz.getName()  	+ "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(5617)		+":</td><td><b>"			+ m_lizenz.getOptionNamesHtml() 	+ "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(5743)			+":</td><td><b>"			+ uid          	+ "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(933)  +":</td><td><b>"			+ adr            		+ "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(1812)			+":</td><td><b>"			+comx+ "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(4411)		+":</td><td><b>"			+ m_Computer            + "</b></td>"+
		"<tr><td align=right>"	+ ReadIni.getText(978)+":</td><td>"              + text             		+ "</td>"+
		"</html>";
              } else tooltip = "";

	}
	
	@Override
	public String getTreeToolTip(){
		return	tooltip;
	}
	
	
	/**
	 * Bits 0 and 1 of status byte offset 3 plus one, giving 1 to 4: e.g. 0x06 gives (0x06 & 0x03)
	 * + 1 = 3, and a missing status reads as byte 0 and gives 1.
	 */
	public int getMoreDoorsSavedCounter() {
		int ret = 0;
		
		int byte_4 = getStatusByte(3);
     
          ret = (byte_4 & 0x03) + 1;
		
		
		return ret;
	}
	
	/**
	 * Bits 2 and 3 of the same byte plus one: 0x06 >> 2 = 1, & 0x03 = 1, + 1 = 2.
	 */
	public int getMoreDoorsDipCounter() {
		int ret = 0;
		
		int byte_4 = getStatusByte(3);
      
           ret = ((byte_4>>2) & 0x03) + 1;
		
		
		return ret;
	}

	// Setter
	public final void setFreeButton_TasterSchalterFlag(boolean value) {
		m_isFreeButton_Taster = value;
	}

	public final boolean isFreeButton_Taster() {
		return m_isFreeButton_Taster;
	}


	
	public final boolean isFreeButton_Taster1() { return m_isFreeButton_Taster1; }
	public final boolean isFreeButton_Taster2() { return m_isFreeButton_Taster2; }
	public final boolean isFreeButton_Taster3() {
		return m_isFreeButton_Taster3;
	}
	public final boolean isFreeButton_Taster4() { return m_isFreeButton_Taster4; }
	public final boolean isFreeButton_Taster5() { return m_isFreeButton_Taster5; }
	

	public final void setKurzzeitFlag(boolean kurzzeitFlag) {
		m_kurzzeitFlag = kurzzeitFlag;

	}

	/**
	 * Pattern of the update*Flag methods below: assign and mark the leaf dirty only when the new
	 * value differs, so repeated polling with unchanged data does not set the dirty flag.
	 */
	public final void updateKurzzeitFlag(boolean kurzzeitFlag) {
		if (m_kurzzeitFlag != kurzzeitFlag) {
			setUpdataFlag(true);
			m_kurzzeitFlag = kurzzeitFlag;
		}

	}



	/**
	 * ETS flags 1 to 6 follow the same compare-and-mark pattern.
	 */
	public final void updateOnETS1Flag(boolean value) {
		if (m_EST1Flag != value) {
			setUpdataFlag(true);
			m_EST1Flag = value;
		}
	}

	public final void updateOnETS2Flag(boolean value) {
		if (m_EST2Flag != value) {
			setUpdataFlag(true);
			m_EST2Flag = value;
		}

	}

	public final void updateOnETS3Flag(boolean value) {
		if (m_EST3Flag != value) {
			setUpdataFlag(true);
			m_EST3Flag = value;
		}
	}

	public final void updateOnETS4Flag(boolean value) {
		if (m_EST4Flag != value) {
			setUpdataFlag(true);
			m_EST4Flag = value;
		}

	}

	public final void updateOnETS5Flag(boolean value) {
		if (m_EST5Flag != value) {
			setUpdataFlag(true);
			m_EST5Flag = value;
		}
	}

	public final void updateOnETS6Flag(boolean value) {
		if (m_EST6Flag != value) {
			setUpdataFlag(true);
			m_EST6Flag = value;
		}
	}
	public final void updateOnFlagKurzzeit(boolean value) {

		if (m_kurzzeitOnFlag != value) {
			setUpdataFlag(true);
			m_kurzzeitOnFlag = value;
			
		}
		
	}

	public final void updateOnFlagFree(boolean value) {
		if (m_freeOnFlag!=value) {
			setUpdataFlag(true);
			m_freeOnFlag = value;
		}
	}

	/**
	 * For device type 5 the flag is forced false before the comparison, so it cannot report on.
	 */
	public final void updateOnFlagLangzeit(boolean flag) {
		boolean value = flag;
		if (getDeviceTyp()==5) {
			value = false;
		}
		if (m_langzeitOnFlag != value) {
			setUpdataFlag(true);
			m_langzeitOnFlag = value;
		}
	}

	/**
	 * Writes m_permanentOnFlag, which isButtonOn and getButtonOn do not read; their button 3 reads
	 * m_dauerOnFlag, set by updateDauerOnFlag.
	 */
	public final void updateOnFlagPermanent(boolean value) {
		if (m_permanentOnFlag!=value) {
			setUpdataFlag(true);
			m_permanentOnFlag = value;
		}
	}

	/**
	 * Both updateOnFlagBold and updateOnFlagVerriegeln write m_verriegelnOnFlag.
	 */
	public final void updateOnFlagBold(boolean value) {
		if (m_verriegelnOnFlag!=value) {
			setUpdataFlag(true);
			m_verriegelnOnFlag = value;
		}
		
	}

	public final void updateOnFlagVerriegeln(boolean value) {
		if (m_verriegelnOnFlag != value) {
			setUpdataFlag(true);
			m_verriegelnOnFlag = value;
		}
	}

	public final void updateKurzzeitButtonFlag(boolean value) {
		if (m_kurzzeitButtonFlag != value) {
			setUpdataFlag(true);
			m_kurzzeitButtonFlag = value;
		}
	}

	/**
	 * The four button-function setters store the code directly, without comparison or marking the
	 * leaf dirty.
	 */
	public final void updateButton1SCUFunction(int value) {

		m_isButton1StandardFunction = value;
	}

	public final void updateButton2SCUFunction(int value) {
	
			m_isButton2StandardFunction = value;
		
		

	}

	public final void updateButton3SCUFunction(int value) {

		m_isButton3StandardFunction = value;

	}

	public final void updateButton4SCUFunction(int value) {
	
			m_isButton4StandardFunction = value;
		
	}

	public int getButton1StandardFunction() {
		return m_isButton1StandardFunction;
	}

	public int getButton2StandardFunction() {
		return m_isButton2StandardFunction;
	}

	public int getButton3StandardFunction() {
		return m_isButton3StandardFunction;
	}

	public int getButton4StandardFunction() {
		return m_isButton4StandardFunction;
	}

	public final void updateVerriegelnButtonFlag(boolean value) {
		if (m_verriegelnButtonFlag != value) {
			setUpdataFlag(true);
			m_verriegelnButtonFlag = value;
		}
	}

	public final void updateLangzeitButtonFlag(boolean value) {
		if (m_langzeitButtonFlag != value) {
			setUpdataFlag(true);
			m_langzeitButtonFlag = value;
		}
	}

	public final void updateDauerButtonFlag(boolean value) {
		if (m_dauerButtonFlag != value) {
			setUpdataFlag(true);
			m_dauerButtonFlag = value;
		}
	}

	public final void updateDauerOnFlag(boolean value) {
		if (m_dauerOnFlag != value) {
			setUpdataFlag(true);
			m_dauerOnFlag = value;
		}
	}

	// Getter
	

	public final boolean getETS1Flag() {
		return m_EST1Flag;

	}

	public final boolean getETS2Flag() {
		return m_EST2Flag;

	}

	public final boolean getETS3Flag() {
		return m_EST3Flag;

	}

	public final boolean getETS4Flag() {
		return m_EST4Flag;

	}

	public final boolean getETS5Flag() {
		return m_EST5Flag;

	}

	public final boolean getETS6Flag() {
		return m_EST6Flag;

	}

	public final boolean getKurzzeitFlag() {
		return m_kurzzeitFlag;

	}

	/**
	 * On isSvp devices the flag is forced false whatever is passed.
	 */
	public final void setLangzeitFlag(boolean langzeitFlag) {
		boolean value = langzeitFlag;
		if (isSvp()) {
			value = false;
		}
		m_langzeitFlag = value;
	}

	public final void updateLangzeitFlag(boolean langzeitFlag) {
		boolean value = langzeitFlag;
		if (isSvp()) {
			value = false;
		}
		if (m_langzeitFlag != value) {
			setUpdataFlag(true);
			m_langzeitFlag = value;
		}
	}

	public final boolean getLangzeitFlag() {
		return m_langzeitFlag;

	}

	public final boolean getFreeFlag() {
		return m_freeFlag;

	}

	public final void setDauerFlag(boolean dauerFlag) {
		m_dauerFlag = dauerFlag;
	}

	public final void updateDauerFlag(boolean dauerFlag) {
		if (m_dauerFlag != dauerFlag) {
			setUpdataFlag(true);
			m_dauerFlag = dauerFlag;
			
		}
	}

	public final boolean getDauerFlag() {
		return m_dauerFlag;
	}

	public final void setVerriegelnFlag(boolean verriegelnFlag) {
		m_verriegelnFlag = verriegelnFlag;
	}

	public final void updateVerriegelnFlag(boolean verriegelnFlag) {
		if (m_verriegelnFlag != verriegelnFlag) {
			setUpdataFlag(true);
			m_verriegelnFlag = verriegelnFlag;
		}

	}

	public final boolean getVerriegelnFlag() {
		return m_verriegelnFlag;
	}

	public int getHistoryInterval() {
		return m_HistoryInterval;
	}

	public void setHistoryInterval(int historyInterval) {
		this.m_HistoryInterval = historyInterval;
	}

	public final void updateFreiFlag(boolean freiFlag) {
		if (m_freeFlag != freiFlag) {
			setUpdataFlag(true);
			m_freeFlag = freiFlag;
		}
	}

	/**
	 * A null name leaves m_freiName unchanged, since only the local parameter is reassigned. The
	 * != test compares references, so an equal string in another object is still stored; the leaf
	 * is not marked dirty either way.
	 */
	public final void updateFreiName(String name) {

		if (name == null) {
			name = "null";

		} else {
			if (m_freiName != name) {
				m_freiName = name;
			}

		}
	}

	public final boolean getFreiFunktion() {
		return m_freeFlag;
	}


	public final void setLonid(String lonid) {
		m_Lonid = lonid;
	}

	/**
	 * LON values that are null or shorter than the 18-character placeholder " 00 00 00 00 00 00"
	 * are replaced by that placeholder.
	 */
	public final void setLonid(ResultSet rs) throws SQLException {
		String valueString = rs.getString("LON");

		if (valueString == null || valueString.length() < 18) {
			valueString = " 00 00 00 00 00 00";
		}

		m_Lonid = valueString;

	}

	public final String getLonid() {
		return m_Lonid;
	}

	@Override
	public final void setName(String name) {
		m_name = name;
	}

	/**
	 * A null or empty NAME becomes ReadIni text 919 followed by the numeric address, so m_address
	 * must be set first.
	 */
	public final void setName(ResultSet rs) throws SQLException {
		String valueString = rs.getString("NAME");

		if ((valueString == null) || (valueString.length() == 0)) {
			String unbekannt = ReadIni.getText(919);
			valueString = unbekannt + m_address;
		}

		m_name = valueString;
	}

	public final void updateName(String name) {
		if (m_name.equals(name)) {
			return;
		} else {
			m_name = name;
			setUpdataFlag(true);
		}
	}

	/**
	 * A null NAME differs from any current name and is stored as null.
	 */
	public final void updateName(ResultSet rs) throws SQLException {
		String name = rs.getString("NAME");
		if (m_name.equals(name)) {
			return;
		} else {
			m_name = name;
			setUpdataFlag(true);
		}
	}

	/**
	 * Copies each parameter column of the row into the map; null values are skipped and keep the
	 * old value. The row must contain every key as a column, or getString throws. put on an
	 * existing key is not a structural change, so the running key iterator stays valid.
	 */
	public final void updateParamMap(ResultSet rs) throws SQLException {

		Iterator iter = paramMap.keySet().iterator();

		while (iter.hasNext()) {

			String key = (String) iter.next();

			String value = rs.getString(key.toUpperCase());
			if (value != null) {
				if (!paramMap.get(key.toUpperCase()).equals(value)) {
					setUpdataFlag(true);
					paramMap.put(key.toUpperCase(), value);
				}
			}

		}
	}

	@Override
	public String getName() {
		return m_name;
	}

	public final void setAddress(int address) {
		m_address = address;
	}

	/**
	 * Changes the address without marking the leaf dirty.
	 */
	public final void updateAddress(int address) {
		if (m_address != address) {
			m_address = address;
		}

	}

	/**
	 * Checks that the door has a usable connection address and shows an error dialog when not.
	 * With RS232 on at the local gateway, only SCU doors are checked, against the AN address of
	 * DoorDeviceAddress; otherwise the door needs a non-zero LON id or an IP address.
	 */
	public boolean isInitialized() {
		boolean ret = true;
		TmsGateway tmsGateway = new TmsGateway(Tools.getComputerName());
		if (tmsGateway.isRS232On()) {
			if (isScu()) {
				DoorDeviceAddress door = new DoorDeviceAddress(getAddress());
				if (door.getAnAddress().equals(" 00 00 00 00")) {
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(5914), false);

					ret = false;
				}
			}

		} else {
			if ((m_Lonid.equals(" 00 00 00 00 00 00") || m_Lonid.isEmpty()) && m_IpAddress.equals("")) {
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(1684, new String[] { getAddress() + "", m_Lonid, getIpAddress() }), false);
				ret = false;
			}
		}
		return ret;

	}

	/**
	 * Builds a new gateway object for this door's address on each call.
	 */
	public boolean isTpg4AdrOnline() {

		boolean ret = false;

		TmsGateway tmsGateway = new TmsGateway(getAddress());
		ret = tmsGateway.isOnline();
		return ret;
	}

	public int getStatusNotify() {
		return m_StatusNotify;

	}

	public final int getAddress() {
		return m_address;
	}

	/**
	 * Returns 0; updateText and getDcwDescription treat module address 0 as the door itself.
	 */
	@Override
	public final int getModulAddress() {
		return 0;
	}

	public final String getStringAddress() {
		return Integer.toString(m_address);
	}

	public final void setStatus(String status) {
		m_status = status;
	}

	/**
	 * Stores the telegram minus its first 15 characters, the first five " XX" groups; an all-zero
	 * seven-group telegram or one shorter than 21 characters becomes "". A 21-character telegram
	 * thus leaves two groups.
	 */
	public final void setStatus(ResultSet rs) throws SQLException {
		String value;
		if ((value = rs.getString("TELEGRAMM")) != null) {
			if (value.equals(" 00 00 00 00 00 00 00")||value.length()<21) {
				value = "";
			} else {
				value = value.substring(15, value.length());
			}
		} else {
			value = "";
		}
		m_status = value;
	}

	/**
	 * Unlike setStatus(ResultSet), the data part is cut out by the TelegramFrame for the device
	 * code. Null or all-zero telegrams yield "". Returns true and marks the leaf dirty only when
	 * the result differs from m_status, which must be non-null.
	 */
	public final boolean updateStatus(ResultSet rs) throws SQLException {
		String data = "";
		String value;
		if ((value = rs.getString("TELEGRAMM")) != null) {
			if (!value.equals(" 00 00 00 00 00 00 00")) {
				TelegramFrame tlgframe = Tools.getTlgFrame(getDeviceTyp());
				tlgframe.setTlg(value);
				data = tlgframe.getDataHexString();
			}
		}
		if (m_status.equals(data)) {
			return false;
		} else {
			m_status = data;
			setUpdataFlag(true);
			return true;
		}
	}

	public final boolean updatetStatus(String status) {
		if (m_status.equals(status)) {
			return false;
		} else {
			m_status = status;
			setUpdataFlag(true);
			return true;
		}

	}

	/**
	 * A different object, compared by reference, replaces the slot; the same object still marks
	 * this leaf dirty when the child itself is dirty, so child changes reach this leaf's redraw.
	 */
	public final void updateModul(int id, DoorLeaf doorLeaf) {
		DoorLeaf oldDoorLeaf = moduls[id];
		if (oldDoorLeaf != doorLeaf) {
			moduls[id] = doorLeaf;
			setUpdataFlag(true);
		} else if (doorLeaf != null && doorLeaf.getUpdataFlag()) {
			setUpdataFlag(true);
		}
	}

	/**
	 * Slot 1 is derived from m_status without its first " XX" group and is null when m_status has
	 * three characters or fewer; other indexes read the stored slot, and an index outside the list
	 * throws. A null m_status gives null for every index.
	 */
	public final String getStatusExt(int index) {
		String ret = null;

		if (m_status == null) {
			return ret;
		}

		if (index == 1 && m_status.length() > 3) {
			ret = m_status.substring(3);
		} else if (index != 1) {
			ret = m_statusExt.get(index);
		}

		return ret;
	}
	
	
	/**
	 * ES200/ES2020 and ED doors get a bit set from extended status: 0x01 closed, 0x02 open (only
	 * when not closed), 0x04 locked, 0x08 driving; an ES state byte of 0 counts as locked and
	 * closed, giving 0x05. Other doors pack four raw bytes with byte 4 highest, then 3, 1, 2:
	 * bytes 1 to 4 of 0x12, 0x34, 0x56, 0x78 give 0x78561234.
	 */
	public long getDoorPanelStatus() {
		long status=0;
		
		if (Tools.isES200(getDeviceTyp()) || isEs2020()) {
			if (isEsLock()) {
				status |=0x04;
			}
			if (isEsEdDriving()) {
				status |=0x08;
			}
			if (isEsEdClose()) {
				status |=0x01;
			} else if (isEsOpen()) {
				status |=0x02;
			}
		} else if (isEd()) {
			if (isEdLock()) {
				status |=0x04;
			}
			if (isEsEdDriving()) {
				status |=0x08;
			}
			if (isEsEdClose()) {
				status |=0x01;
			} else if (isEdOpen()) {
				status |=0x02;
			}

		} else {
			int byte_1 = getStatusByte_1();
			int byte_2 = getStatusByte_2();
			int byte_3 = getStatusByte_3();
			int byte_4 = getStatusByte_4();
			status = byte_4*16777216L+byte_3*65536+byte_1*256+byte_2;
			
		}
		
		return 	status;
	}
	
	
	public final String getStatus() {
		return m_status;
	}

	public final TelegramFrame getConfigTlg() {
		return this.configTlg;
	}
	
	public final TelegramData getStatusTlg() {
		TelegramData data = new TelegramData(m_status);
		return data;
	}
	
	public final void setDcw(String dcw) {
		m_dcw = dcw;
	}

	/**
	 * Telegrams of at least 20 characters lose their first 15; shorter or null ones become "".
	 */
	public final void setDcw(ResultSet rs) throws SQLException {
		String value = rs.getString("TELEGRAMM_DCW");
		if (value != null && value.length() >= 20) {
			value = value.substring(15, value.length());
		} else {
			value = "";
		}
		m_dcw = value;
	}

	/**
	 * The row's Type column chooses whether the decoded data goes to the DCW, EW or CAN string;
	 * other types are ignored. A null or short telegram is decoded as "". Each target is compared
	 * first, so the leaf is marked dirty only on a change.
	 */
	public final void updateDcw(ResultSet rs) throws SQLException {
		String data = "";
		String value = "";
		int type = -1;

		value = rs.getString("TELEGRAMM_DCW");
		type=rs.getInt("Type");
		if (value == null || value.length() < 20) {
			value = "";
		}

		TelegramFrame tlgframe = Tools.getTlgFrame(getDeviceTyp());
		tlgframe.setTlg(value);
		data = tlgframe.getDataHexString();

		if (m_dcw != null && type == Defines.MODUL_TYP_DCW) {
			if (m_dcw.equals(data)) {
				return;
			} else {
				m_dcw = data;
				setUpdataFlag(true);
			}
		} else if (m_ew != null && type == Defines.MODUL_TYP_EW) {
			if (m_ew.equals(data)) {
				return;
			} else {
				m_ew = data;

				setUpdataFlag(true);
			}
		} else if (m_can != null && type == Defines.MODUL_TYP_CAN) {
			if (m_can.equals(data)) {
				return;
			} else {
				m_can = data;

				setUpdataFlag(true);
			}
		}

		
	}

	// Aktual. grp modul text or IOSlave text
	public final void updateText(String dcwAddress, String p_text) {
		// "<2C>" stands for an escaped comma and is turned back into ",". Address "0" sets the
		// door description without marking the leaf dirty, "1" updates the internal module leaf,
		// and other addresses look up a module leaf under the current modulTyp prefix; leaves not
		// found are ignored.
		if(p_text!=null){
		p_text = p_text.replaceAll("<2C>", ",");
		}
		if (dcwAddress.equalsIgnoreCase("0")) {
			this.description = p_text;
		} else if (dcwAddress.equalsIgnoreCase("1")) {
			IntModulLeaf leaf = internalLeafMap.get(dcwAddress);
			if (leaf != null) {
				String value = leaf.getDescription();
				if (value == null || !value.equals(p_text)) {
					setUpdataFlag(true);
					leaf.setDescription(p_text);
				}
			}
		} else {
			DcwLeaf leaf = dcwLeafMap.get(modulTyp + "_" + dcwAddress);
			if (leaf != null) {
				String value = leaf.getDcwDescription();
				if (value == null || !value.equals(p_text)) {
					setUpdataFlag(true);
					leaf.setDcwDescription(p_text);
				}
			}
		}

	}

	// Aktual. Modul title
	public final void updateDcwTitle(String address, String p_text) {
		// Same escaping and routing as updateText minus the door case; a changed module title is
		// also passed to the leaf's Dcw_60_TvWcExt object when it has one.
		if(p_text!=null){
			p_text = p_text.replaceAll("<2C>", ",");
		}
		if (address.equalsIgnoreCase("1")) {
			IntModulLeaf leaf = internalLeafMap.get(address);
			if (leaf != null) {
				String value = leaf.getTitle();
				if (value == null || !value.equals(p_text)) {
					setUpdataFlag(true);
					leaf.setTitle(p_text);
				}
			}

		} else {
			String index = modulTyp + "_" + address;
			DcwLeaf leaf = dcwLeafMap.get(index);
			if (leaf != null) {
				String value = leaf.getTitle();
				if (value == null || !value.equals(p_text)) {
					setUpdataFlag(true);
					leaf.setTitle(p_text);
					Dcw_60_TvWcExt dcwTvWcExt = leaf.getDcwTvWcExt();
					if (dcwTvWcExt != null) {
						dcwTvWcExt.setTitle(leaf.getTitle());
					}

				}
			}

		}

	}

	public String getDcwTitle(int dcwAddress) {
		DcwLeaf dcwLeaf = dcwLeafMap.get(modulTyp + "_" + dcwAddress);
		String value = null;
		if (dcwLeaf != null) {
			value = dcwLeaf.getTitle();
		}
		return value;
	}

	/**
	 * Unlike the other lookups, this one uses the DCW_TYP prefix, not modulTyp.
	 */
	public DcwLeaf getDcwLeaf(int dcwAddress) {
		return dcwLeafMap.get(Defines.DCW_TYP + "_" + dcwAddress);
	}

	public String getDcwExt(String dcwAddress) {
		DcwLeaf dcwLeaf = dcwLeafMap.get(modulTyp + "_" + dcwAddress);
		String value = null;
		if (dcwLeaf != null) {
			value = dcwLeaf.getDcwExtStatus();
		}
		return value;
	}

	/**
	 * Returns the live map, so callers see later additions and can change its contents.
	 */
	public HashMap<String, DcwLeaf> getAllDcwExt() {
		return dcwLeafMap;
	}

	public final String getDcw() {
		return m_dcw;
	}

	public final String getEwYData() {
		return m_ew;
	}

	public final String getCanYData() {
		return m_can;
	}

	public final void setDevice(short device) {
		m_device = device;

	}

	public final void setDevice(ResultSet rs) throws SQLException {
		int gk = Tools.getIntAt(rs.getString("GK"));
		m_device = (short) gk;
	}

	/**
	 * Parses the value as hexadecimal, e.g. "1A" gives 26; on a parse error it shows the error and
	 * falls back to device code 2.
	 */
	public final void setDevice(String string) {
		short device = (short) 2;
		try {
			string = string.trim();
			device = Short.parseShort(string, 16);
		} catch (NumberFormatException e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(3030) + "  " + ReadIni.getText(1458) + " " + m_address, false);
			error.setError(e, false);
		}
		m_device = device;

	}

	/**
	 * A null GK leaves the device unchanged; an unparsable one shows an error and uses 2, which
	 * then counts as a change if the device code was different.
	 */
	public final void updateDevice(ResultSet rs) throws SQLException {
		String value = rs.getString("GK");

		short device = (short) 2;
		try {
			if (value == null)
				return;
			value = value.trim();

			device = Short.parseShort(value, 16);
		} catch (NumberFormatException e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(3030) + "  " + ReadIni.getText(1458) + " " + m_address, false);
			error.setError(e, false);
		}
		if (m_device == device)
			return;

		m_device = device;
		setUpdataFlag(true);

	}

	/**
	 * Redraws when the leaf is dirty, or on every call for isTe devices, then clears the flag even
	 * when no panel exists.
	 */
	public void updateDoorPanel() {
		if (m_updataFlag || isTe()) {
			if (m_doorPanel != null) {
				m_doorPanel.updateDoorPanelII();
			} else {
				int i=0;
			}
			setUpdataFlag(false);
		}

	}

	public final void updateDevice(short device) {
		if (m_device == device)
			return;

		m_device = device;
		setUpdataFlag(true);
	}

	public final short getDeviceTyp() {
		return m_device;
	}

	public final void setReport(short report) {
		m_report = report;

	}

	public final short getReport() {
		return m_report;
	}

	public final void setInterval(int interval) {
		m_interval = interval;
	}

	public final int getInterval() {
		return m_interval;

	}

	public final void setAlarmArt(int alarmArt) {
		m_alarmArt = alarmArt;
	}

	public final int getAlarmArt() {
		return m_alarmArt;
	}

	public final void setFirmware(String firmware) {
		m_firmware = firmware;
	}

	public final void setRevision(int value) {
		m_revision = value;
	}

	/**
	 * A null FIRMWARE value is stored as null, which getFirmwareDouble later replaces with "0.0".
	 */
	public final void updateFirmware(ResultSet rs) throws SQLException {
		String value = rs.getString("FIRMWARE");
		if (m_firmware != null && m_firmware.equals(value))
			return;

		m_firmware = value;
		setUpdataFlag(true);
	}

	/**
	 * Whether a new license counts as a change depends on Lizenz.equals.
	 */
	public final void updateLizenz(ResultSet rs) throws SQLException {
		Lizenz lizenz = new Lizenz(rs.getString("LIZENZ"));
		if (m_lizenz != null && m_lizenz.equals(lizenz))
			return;

		m_lizenz = lizenz;
		setUpdataFlag(true);
	}

	public final void updateRevision(ResultSet rs) throws SQLException {
		int value = rs.getInt("Revision");
		if (m_revision == value)
			return;

		m_revision = value;
		setUpdataFlag(true);
	}
	
	public final void updateFirmware(String firmware) {
		if (m_firmware.equals(firmware))
			return;

		m_firmware = firmware;
		setUpdataFlag(true);
	}

	public final void setLizenze(Lizenz lizenze) {
		m_lizenz = lizenze;
	}

	public Lizenz getLizenz() {
		return m_lizenz;
	}

	public final void updateLizenz(Lizenz lizenz) {
		if (m_lizenz.equals(lizenz))
			return;

		m_lizenz = lizenz;
		setUpdataFlag(true);

	}
	
	/**
	 * Compares the numeric license values; the stored license must be non-null.
	 */
	public boolean isLizenzOk(Lizenz lizenz) {
		
		boolean ret = false;
		
		if (m_lizenz.getValue()>=lizenz.getValue()) {
			ret = true;
		}
		
		return ret;
	}

	public final void updateLonid(String lonid) {
		m_Lonid = lonid;

	}
	
	public final String getFirmware() {
		return m_firmware;
	}

	public final int getRevision() {
		return m_revision;
	}
	

	/**
	 * E.g. firmware "4.2" revision 3: against (4.2, 5) the versions are equal and 3 < 5, so false;
	 * against (4.1, 9) the version is higher, so true.
	 */
	public boolean isFirmwareOk(double firmware,int revision) {
		boolean ret = false;
		
		// A newer version passes regardless of revision; the revision decides only for an
		// equal version.
		if (getFirmwareDouble()>firmware ||
				(getFirmwareDouble()==firmware && getRevision()>=revision)) {
			ret = true;
		}
		return ret;
	}

	public final void setNotify(int notify) {
		m_notify = notify;

	}

	public final void setStatusNotify(int notify) {
		m_StatusNotify = notify;

	}

	/**
	 * Returns whether the mask changed, and marks the leaf dirty in that case.
	 */
	public final boolean updateNotify(int notify) {
		boolean ret = false;
		if (m_notify != notify) {
			ret = true;
			m_notify = notify;
			setUpdataFlag(true);

		}
		return ret;

	}

	public final void updateStatusNotify(int statusNotify) {
		if (m_StatusNotify == statusNotify) {
			return;
		}

		m_StatusNotify = statusNotify;
		setUpdataFlag(true);

	}

	public final int getNotify() {
		return m_notify;
	}

	/**
	 * For isTe devices with status data, any requested type above 9 becomes 9, so e.g. 10 shows
	 * the blue LED instead of gray. Returns whether m_type changed; the leaf is not marked dirty
	 * here.
	 */
	@Override
	public final boolean setType(int type) {
		boolean ret = false;
		if (isTe() && type > 9 && isStatusAvailable()) {
			ret = updateType(9);
		} else {
			ret = updateType(type);
		}
		return ret;
	}

	public final boolean updateType(int type) {
		if (m_type != type) {
			m_type = type;
			return true;
		}
		return false;
	}

	/**
	 * Marks the leaf dirty when the type goes from null to a value, from one value to another, or
	 * from a value to null; null to null is no change.
	 */
	public final void setModulType(int id, String value) {
		if (modulType[id] == null && value != null) {
			modulType[id] = value;
			setUpdataFlag(true);
		} else if (modulType[id] != null && !modulType[id].equals(value)) {
			modulType[id] = value;
			setUpdataFlag(true);
		}
	}

	/**
	 * Sets every slot to null but keeps the list size.
	 */
	public void clrStatusExt() {
		for (int i = 0; i < m_statusExt.size(); i++) {
			m_statusExt.set(i, null);
		}

	}

	/**
	 * Indexes beyond the list are ignored. The comparison ignores case, so a change of letter case
	 * alone is not stored; null to null is no change.
	 */
	public final void updateStatusExt(int index, String element) {
		if(index<m_statusExt.size()){ 
		String data = m_statusExt.get(index);
		if (data == null && element != null) {
			m_statusExt.set(index, element);
			setUpdataFlag(true);		
		} else if (data != null && element == null) {
			m_statusExt.set(index, element);
			setUpdataFlag(true);
		} else if (data != null && !data.equalsIgnoreCase(element)) {
			m_statusExt.set(index, element);
			setUpdataFlag(true);
		}
		}
	}

	public String getModulType(int id) {
		return modulType[id];
	}

	/**
	 * True when any entry is non-zero, that is active or defective.
	 */
	public boolean isModulActiv(int[] moduleStatus) {
		boolean ret = false;
		for (int i = 0; i < moduleStatus.length; i++) {
			if (moduleStatus[i] != 0) {
				ret = true;

			}
		}
		return ret;

	}

	/**
	 * False when any entry is -1, the defective code.
	 */
	public boolean allModulCommOk(int[] moduleStatus) {

		boolean ret = true;
		for (int i = 0; i < moduleStatus.length; i++) {
			if (moduleStatus[i] == -1) {
				ret = false;

			}
		}

		return ret;

	}

	/**
	 * True when any module leaf reports status 1.
	 */
	public boolean isAnDcwFailt() {
		boolean ret = false;
		for (Map.Entry<String, DcwLeaf> entry : dcwLeafMap.entrySet()) {

			if (entry.getValue().getStatus() == 1) {
				ret = true;

			}
		}

		return ret;
	}

	/**
	 * Decodes dcwCouter consecutive modules starting at modAddress and reports whether any is
	 * active or defective.
	 */
	public boolean isAnModulActiv(int modAddress, int dcwCouter) {
		boolean ret = false;
		int[] moduleStatus = new int[dcwCouter];
		getModulStatusDCW(modAddress, moduleStatus);
		for (int i = 0; i < moduleStatus.length; i++) {
			if (moduleStatus[i] != 0) {
				ret = true;

			}
		}
		return ret;

	}

	/**
	 * The DCW string is a run of 6-character groups " AA CC": AA is the group's first module
	 * address, CC holds a 2-bit field per module with the active bit at the even position and the
	 * defect bit above it. A group covers AA to AA+3, or AA to AA+1 for 92 and 93. From
	 * modAddress's field upward, each array entry gets 0 inactive, -1 defective or 1 active, the
	 * masks moving two bits per entry.
	 */
	public void getModulStatusDCW(int modAddress, int[] moduleStatus) {
		int counter = 3;
		String dcwStatus = getDcw();
		if (dcwStatus == null) {
			return;
		}

		for (int i = 0; i < dcwStatus.length() / 6; i++) {
			String dcw = dcwStatus.substring((6 * i), (6 * i) + 6);
			if (dcw.length() < 6) {
				return;
			}
			if (modAddress == 92 || modAddress == 93) {
				counter = 1;
			}
			int address = Integer.parseInt(dcw.substring(1, 3), 16);
			if (address + counter >= modAddress && address <= modAddress) {
				int condition = Integer.parseInt(dcw.substring(4, 6), 16);
				// Field position is modAddress % 4: e.g. modAddress 13 in group " 0C 54" gives x =
				// 1 and masks 0x04 and 0x08; 0x54 has 0x04 set and 0x08 clear, so module 13 is
				// active. For 124 to 127, 90, 91, and 2 on non-Scmc20 devices the position is
				// shifted down by 3.
				int x = modAddress % 4;
				if (modAddress > 123 && modAddress < 128 || modAddress == 90 || modAddress == 91 || (!isScmc20() && modAddress == 2)) {
					x = x - 3;
				}

				int maskActiv = (int) Math.pow(4, x);
				int maskDefect = (int) Math.pow(4, x) * 2;

				// A matching group whose condition has no active bit ends the method with the
				// array unchanged.
				if ((condition & 0x55) == 0) {

					return;
				}

				for (int j = 0; j < moduleStatus.length; j++) {

					if ((condition & maskActiv) == 0) {

						moduleStatus[j] = 0;
					} else if ((condition & maskDefect) != 0) {

						moduleStatus[j] = -1;

					} else {

						moduleStatus[j] = 1;
					}
					maskActiv <<= 2;
					maskDefect <<= 2;

				}

			}

		}
	}

	/**
	 * CAN-family and EW leaves count as active for any non-zero status, defect included; DCW
	 * leaves count only with status 1, so a defective DCW module is reported inactive.
	 */
	public boolean isModulActiv(int participantAddress, DcwLeaf leaf) {
		boolean ret = false;

		if (leaf.getModulTyp().equals("CAN") || leaf.getModulTyp().equals("EPSCAN")
				|| leaf.getModulTyp().equals("EMERGENCYCAN") || leaf.getModulTyp().equals("EW")
				|| leaf.getModulTyp().equals("SWITCHCAN")) {

			int status = 0;
			if (leaf.getModulTyp().equals("CAN") || leaf.getModulTyp().equals("EPSCAN")
					|| leaf.getModulTyp().equals("EMERGENCYCAN") || leaf.getModulTyp().equals("SWITCHCAN")) {
				status = getModulStatusCAN(participantAddress);
			} else if (leaf.getModulTyp().equals("EW")) {
				status = getModulStatusEW(participantAddress);
			}
			if (status == 1 || status == -1 || status == 2) {
				ret = true;
			} else {
				ret = false;
			}
		} else {

			if (getModulStatusDCW(participantAddress) == 1) {
				ret = true;
			}

		}

		return ret;
	}

	/**
	 * Single-module form of the decoder above, returning 0, -1 or 1. A later matching group
	 * overrides an earlier one, and a matching group without active bits returns 0 at once.
	 */
	public int getModulStatusDCW(int modAddress) {
		int ret = 0;
		int counter = 3;
		String dcwStatus = getDcw();
		if (dcwStatus == null) {
			return 0;
		}
		for (int i = 0; i < dcwStatus.length() / 6; i++) {
			String dcw = dcwStatus.substring((6 * i), (6 * i) + 6);
			if (dcw.length() < 6) {
				return 0;
			}
			if (modAddress == 92 || modAddress == 93) {
				counter = 1;
			}
			int address = Integer.parseInt(dcw.substring(1, 3), 16);
			if (address + counter >= modAddress && address <= modAddress) {
				int condition = Integer.parseInt(dcw.substring(4, 6), 16);

				
				// For module 52 the defect bits are cleared, so it reports active or inactive but
				// not -1.
				if(modAddress==52){
					condition &= 0x55;
				}
				
				int x = modAddress % 4;
				if (modAddress > 123 && modAddress < 128 || modAddress == 90 || modAddress == 91 || (!isScmc20() && modAddress == 2)) {
					x = x - 3;
				}
				int maskActiv = (int) Math.pow(4, x);
				int maskDefect = (int) Math.pow(4, x) * 2;

				if ((condition & 0x55) == 0) {
					return 0;
				}
				if ((condition & maskActiv) == 0) {
					ret = 0;
				} else if ((condition & maskDefect) != 0) {
					ret = -1;
				} else {
					ret = 1;
				}
			}

		}
		return ret;
	}

	/**
	 * Reads two positions of the binary string Globals.HexToBinary makes from one hex byte: "00"
	 * gives 0, "01" gives 1, "10" and "11" give -1. The EPS, switch and emergency variants below
	 * decode the same way.
	 */
	private int getEW_Status(String Byte, int Bit1, int Bit2) {
		int ret = 0;
		String b = Globals.HexToBinary(Byte);
		String[] buffer = b.split("");
		if (buffer[Bit1].equals("0") && buffer[Bit2].equals("0")) {
			ret = 0;
		} else if (buffer[Bit1].equals("0") && buffer[Bit2].equals("1")) {
			ret = 1;
		} else if (buffer[Bit1].equals("1") && buffer[Bit2].equals("0")) {
			ret = -1;
		} else if (buffer[Bit1].equals("1") && buffer[Bit2].equals("1")) {
			ret = -1;
		}

		return ret;

	}

	private int getCAN_EPS_Status(String Byte, int Bit1, int Bit2) {
		int ret = 0;
		String b = Globals.HexToBinary(Byte);
		String[] buffer = b.split("");
		if (buffer[Bit1].equals("0") && buffer[Bit2].equals("0")) {
			ret = 0;
		} else if (buffer[Bit1].equals("0") && buffer[Bit2].equals("1")) {
			ret = 1;
		} else if (buffer[Bit1].equals("1") && buffer[Bit2].equals("0")) {
			ret = -1;
		} else if (buffer[Bit1].equals("1") && buffer[Bit2].equals("1")) {
			ret = -1;
		}

		return ret;

	}

	private int getCAN_SWITCH_Status(String Byte, int Bit1, int Bit2) {
		int ret = 0;
		String b = Globals.HexToBinary(Byte);
		String[] buffer = b.split("");
		if (buffer[Bit1].equals("0") && buffer[Bit2].equals("0")) {
			ret = 0;
		} else if (buffer[Bit1].equals("0") && buffer[Bit2].equals("1")) {
			ret = 1;
		} else if (buffer[Bit1].equals("1") && buffer[Bit2].equals("0")) {
			ret = -1;
		} else if (buffer[Bit1].equals("1") && buffer[Bit2].equals("1")) {
			ret = -1;
		}

		return ret;

	}

	private int getCAN_Emergency_Status(String Byte, int Bit1, int Bit2) {
		int ret = 0;
		String b = Globals.HexToBinary(Byte);
		String[] buffer = b.split("");
		if (buffer[Bit1].equals("0") && buffer[Bit2].equals("0")) {
			ret = 0;
		} else if (buffer[Bit1].equals("0") && buffer[Bit2].equals("1")) {
			ret = 1;
		} else if (buffer[Bit1].equals("1") && buffer[Bit2].equals("0")) {
			ret = -1;
		} else if (buffer[Bit1].equals("1") && buffer[Bit2].equals("1")) {
			ret = -1;
		}

		return ret;

	}

	/**
	 * Like the other decoders, except that "11" gives 2, which isModulActiv also counts as active.
	 */
	private int getCAN_Sensor_Status(String Byte, int Bit1, int Bit2) {
		int ret = 0;
		String b = Globals.HexToBinary(Byte);
		String[] buffer = b.split("");
		if (buffer[Bit1].equals("0") && buffer[Bit2].equals("0")) {
			ret = 0;
		} else if (buffer[Bit1].equals("0") && buffer[Bit2].equals("1")) {
			ret = 1;
		} else if (buffer[Bit1].equals("1") && buffer[Bit2].equals("0")) {
			ret = -1;
		} else if (buffer[Bit1].equals("1") && buffer[Bit2].equals("1")) {
			ret = 2;
		}

		return ret;

	}

	/**
	 * Splits the trimmed CAN data on spaces and needs at least 17 fields. Switch participants
	 * 71/72 read field 11, EPS 81/82 field 13, emergency 91/92 field 15; sensors 31 to 62 use
	 * fields 2 to 9, four per field, at positions (6,7), (4,5), (2,3), (0,1). E.g. 37 is the third
	 * sensor of field 3, so positions (2,3). Other addresses and short or null data give 0.
	 */
	public int getModulStatusCAN(int participantAddress) {

		String data = getCanYData();
		if (data != null) {
			if (data.length() >= 10) {
				data = data.trim();

				String[] CANs = data.split(" ");
				if (CANs.length >= 17) {
					if (participantAddress == 71) {
						String Byte = CANs[11];
						return getCAN_SWITCH_Status(Byte, 6, 7);
					} else if (participantAddress == 72) {
						String Byte = CANs[11];
						return getCAN_SWITCH_Status(Byte, 4, 5);
					} else if (participantAddress == 81) {
						String Byte = CANs[13];
						return getCAN_EPS_Status(Byte, 6, 7);
					} else if (participantAddress == 82) {
						String Byte = CANs[13];
						return getCAN_EPS_Status(Byte, 4, 5);
					} else if (participantAddress == 91) {
						String Byte = CANs[15];
						return getCAN_Emergency_Status(Byte, 6, 7);
					} else if (participantAddress == 92) {
						String Byte = CANs[15];
						return getCAN_Emergency_Status(Byte, 4, 5);
					}

					// CAN Sensor
					else if (participantAddress == 31) {
						String Byte = CANs[2];
						return getCAN_Sensor_Status(Byte, 6, 7);
					} else if (participantAddress == 32) {
						String Byte = CANs[2];
						return getCAN_Sensor_Status(Byte, 4, 5);
					} else if (participantAddress == 33) {
						String Byte = CANs[2];
						return getCAN_Sensor_Status(Byte, 2, 3);
					} else if (participantAddress == 34) {
						String Byte = CANs[2];
						return getCAN_Sensor_Status(Byte, 0, 1);
					} else if (participantAddress == 35) {
						String Byte = CANs[3];
						return getCAN_Sensor_Status(Byte, 6, 7);
					} else if (participantAddress == 36) {
						String Byte = CANs[3];
						return getCAN_Sensor_Status(Byte, 4, 5);
					} else if (participantAddress == 37) {
						String Byte = CANs[3];
						return getCAN_Sensor_Status(Byte, 2, 3);
					} else if (participantAddress == 38) {
						String Byte = CANs[3];
						return getCAN_Sensor_Status(Byte, 0, 1);
					} else if (participantAddress == 39) {
						String Byte = CANs[4];
						return getCAN_Sensor_Status(Byte, 6, 7);
					} else if (participantAddress == 40) {
						String Byte = CANs[4];
						return getCAN_Sensor_Status(Byte, 4, 5);
					} else if (participantAddress == 41) {
						String Byte = CANs[4];
						return getCAN_Sensor_Status(Byte, 2, 3);
					} else if (participantAddress == 42) {
						String Byte = CANs[4];
						return getCAN_Sensor_Status(Byte, 0, 1);
					} else if (participantAddress == 43) {
						String Byte = CANs[5];

						return getCAN_Sensor_Status(Byte, 6, 7);
					} else if (participantAddress == 44) {
						String Byte = CANs[5];
						return getCAN_Sensor_Status(Byte, 4, 5);
					} else if (participantAddress == 45) {
						String Byte = CANs[5];
						return getCAN_Sensor_Status(Byte, 2, 3);
					} else if (participantAddress == 46) {
						String Byte = CANs[5];
						return getCAN_Sensor_Status(Byte, 0, 1);
					} else if (participantAddress == 47) {
						String Byte = CANs[6];
						return getCAN_Sensor_Status(Byte, 6, 7);
					} else if (participantAddress == 48) {
						String Byte = CANs[6];
						return getCAN_Sensor_Status(Byte, 4, 5);
					} else if (participantAddress == 49) {
						String Byte = CANs[6];
						return getCAN_Sensor_Status(Byte, 2, 3);
					} else if (participantAddress == 50) {
						String Byte = CANs[6];
						return getCAN_Sensor_Status(Byte, 0, 1);
					} else if (participantAddress == 51) {
						String Byte = CANs[7];
						return getCAN_Sensor_Status(Byte, 6, 7);
					} else if (participantAddress == 52) {
						String Byte = CANs[7];
						return getCAN_Sensor_Status(Byte, 4, 5);
					} else if (participantAddress == 53) {
						String Byte = CANs[7];

						return getCAN_Sensor_Status(Byte, 2, 3);
					} else if (participantAddress == 54) {
						String Byte = CANs[7];
						return getCAN_Sensor_Status(Byte, 0, 1);
					} else if (participantAddress == 55) {
						String Byte = CANs[8];
						return getCAN_Sensor_Status(Byte, 6, 7);
					} else if (participantAddress == 56) {
						String Byte = CANs[8];
						return getCAN_Sensor_Status(Byte, 4, 5);
					} else if (participantAddress == 57) {
						String Byte = CANs[8];

						return getCAN_Sensor_Status(Byte, 2, 3);
					} else if (participantAddress == 58) {
						String Byte = CANs[8];
						return getCAN_Sensor_Status(Byte, 0, 1);
					} else if (participantAddress == 59) {
						String Byte = CANs[9];
						return getCAN_Sensor_Status(Byte, 6, 7);

					} else if (participantAddress == 60) {
						String Byte = CANs[9];
						return getCAN_Sensor_Status(Byte, 4, 5);
					} else if (participantAddress == 61) {
						String Byte = CANs[9];

						return getCAN_Sensor_Status(Byte, 2, 3);
					} else if (participantAddress == 62) {
						String Byte = CANs[9];
						return getCAN_Sensor_Status(Byte, 0, 1);

					}

				}
			}
		}
		return 0;

	}

	/**
	 * Needs at least 7 space-separated fields: 12 and 13 read field 2 at positions (6,7) and
	 * (4,5), 16 reads field 4 and 20 field 6, both at (6,7); other addresses give 0.
	 */
	public int getModulStatusEW(int participantAddress) {

		String data = getEwYData();
		if (data != null) {
			if (data.length() >= 10) {
				data = data.trim();

				String[] d = data.split(" ");
				if (d.length >= 7) {

					if (participantAddress == 12) {
						String Byte = d[2];
						return getEW_Status(Byte, 6, 7);
					} else if (participantAddress == 13) {
						String Byte = d[2];
						return getEW_Status(Byte, 4, 5);
					} else if (participantAddress == 16) {
						String Byte = d[4];
						return getEW_Status(Byte, 6, 7);
					} else if (participantAddress == 20) {
						String Byte = d[6];
						return getEW_Status(Byte, 6, 7);
					}
				}

			}
		}
		return 0;

	}

	// Getter
	@Override
	public ImageIcon getNodeIcon() {

		// Maps m_type to an LED: 10 gray, 0 green, 1 yellow, 4 LILA_LED, 9 blue, using the _I
		// variants of yellow and blue when no status data exists; other codes stay gray.
		ImageIcon imageIcon = Defines.GRAY_LED;

		switch (m_type) {
		
		case 10:
			imageIcon = Defines.GRAY_LED;
			break;
		
		case 0:
			imageIcon = Defines.GREEN_LED;
			break;

		case 1:
			if (isStatusAvailable()) {
				imageIcon = Defines.YELLOW_LED;
			} else {
				imageIcon = Defines.YELLOW_LED_I;
			}
			break;

		case 4:
			imageIcon = Defines.LILA_LED;
			break;

		case 9:
			if (isStatusAvailable()){
				imageIcon = Defines.BLUE_LED;
			} else {
				imageIcon = Defines.BLUE_LED_I;	
			}

		}

		return imageIcon;
	}
	
	
		
	@Override
	public final int getType() {
		return m_type;
	}

	public final void setDoorPanel(DoorPanel doorPanel) {
		this.m_doorPanel = doorPanel;
	}

	public final DoorPanel getDoorPanel() {
		return m_doorPanel;
	}

	/**
	 * The key is upper-cased; a name that is not a doorpanel_param column returns null.
	 */
	public final String getPanelParam(String key) {
		return paramMap.get(key.toUpperCase());

	}

	public final void setPanelParam(String key, String value) {
		paramMap.put(key.toUpperCase(), value);
	}

	/**
	 * Missing or empty values give 0; a non-numeric value throws NumberFormatException.
	 */
	public final int getPanelParamInt(String key) {
		String s = paramMap.get(key.toUpperCase());
		int x = 0;
		if (s != null && !s.isEmpty()) {
			x = Integer.parseInt(s);
		} else {
			x = 0;
		}
		return x;
	}

	public final boolean getUpdataFlag() {
		return m_updataFlag;
	}

	public final void setUpdataFlag(boolean flag) {
		m_updataFlag = flag;
	}

	@Override
	public final String toString() {
		return m_name;
	}

	/**
	 * Needs a DoorPanel, which the ViewDoorStatus.Modul constructor does not create.
	 */
	public final void addMouseListener(MouseListener ml) {
		m_doorPanel.addMouseListener(ml);
	}

	/**
	 * Fills an empty name with ReadIni text 410 on first read and keeps it; m_freiName must be
	 * non-null.
	 */
	public final String getFreiName() {
		if (m_freiName.isEmpty()) {
			m_freiName = ReadIni.getText(410);
		}
		return m_freiName;
	}

	

	/**
	 * Buttons 1 to 5 return m_kurzzeitFlag, m_langzeitFlag, m_dauerFlag, m_verriegelnFlag and
	 * m_freeFlag; other ids give false.
	 */
	public boolean getButtonFlag(int buttonId) {
		boolean value = false;

		switch (buttonId) {

		case 1:
			value = getKurzzeitFlag();
			break;
		case 2:
			value = getLangzeitFlag();
			break;
		case 3:
			value = getDauerFlag();
			break;
		case 4:
			value = getVerriegelnFlag();
			break;
		case 5:
			value = getFreeFlag();
			break;
		}

		return value;
	}

	/**
	 * On SCU doors buttons 1 to 4 use the names stored by updateShortUnlock, updateLongUnlock,
	 * updatePermanentUnlock and updateBoldLock; a null or empty one, and any non-SCU door, falls
	 * back to panel parameter TextButton1 to 4. Button 5 uses the free name; other ids give "".
	 */
	public String getButtonName(int buttonId) {
		String name = "";

		switch (buttonId) {
		case 1:

			if (isScu()) {
				name = getShortUnlock();
			}

			if (name == null || name.isEmpty()) {
				name = getPanelParam("TextButton1");
			}

			break;
		case 2:

			if (isScu()) {
				name = getLongUnlock();
			}
			if (name == null || name.isEmpty()) {
				name = getPanelParam("TextButton2");
			}

			break;
		case 3:
			if (isScu()) {
				name = getPermanentUnloc();
			}
			if (name == null || name.isEmpty()) {
				name = getPanelParam("TextButton3");
			}

			break;
		case 4:
			if (isScu()) {
				name = getBoldLock();
			}
			if (name == null || name.isEmpty()) {
				name = getPanelParam("TextButton4");
			}

			break;
		case 5:
			name = getFreiName();

		}

		return name;
	}

	/**
	 * Non-SCU doors get an LED for button 5 alone, when it is not a Taster; SCU doors get one for
	 * any button 1 to 5 whose own Taster flag is clear. The LED is green when getButtonOn reports
	 * on, gray otherwise; other cases return null.
	 */
	public ImageIcon getButtonIcon(int imt) {
		ImageIcon ret = null;
		boolean on = getButtonOn(imt);
		if(!isScu()) {
			if(imt == 5 && !isFreeButton_Taster()) {
				ret = on?Defines.GREEN_LED:Defines.GRAY_LED;
			}
		}else if (imt == 1 && !isFreeButton_Taster1()) {
			ret = on?Defines.GREEN_LED:Defines.GRAY_LED;
		}
		else if (imt == 2 && !isFreeButton_Taster2()) {
			ret = on?Defines.GREEN_LED:Defines.GRAY_LED;
		}
		else if (imt == 3 && !isFreeButton_Taster3()) {
			ret = on?Defines.GREEN_LED:Defines.GRAY_LED;
		}
		else if (imt == 4 && !isFreeButton_Taster4()) {
			ret = on?Defines.GREEN_LED:Defines.GRAY_LED;
		}
		else if (imt == 5 && !isFreeButton_Taster5()) {
			ret = on?Defines.GREEN_LED:Defines.GRAY_LED;
		} 
		
		return ret;
	}

	/**
	 * SCU doors read bit (button − 1) of status byte offset 4, so e.g. 0x05 turns buttons 1 and 3
	 * on; other doors read the stored on-flags. Ids outside 1 to 5 give false.
	 */
	public boolean getButtonOn(final int button) {
		boolean ret = false;

		switch (button) {
		case 1:
			if (isScu()) {
				ret = (getStatusByte(4) & 0x01) != 0;
			} else {
				ret = getKurzzeitOnFlag();
			}
			break;
		case 2:
			if (isScu()) {
				ret = (getStatusByte(4) & 0x02) != 0;
			} else {
				// Non-SCU button 2 reports the long-time flag.
				ret = getLangzeitOnFlag();
			}
			break;
		case 3:
			if (isScu()) {
				ret = (getStatusByte(4) & 0x04) != 0;
			} else {
				ret = getDauerOnFlag();
			}
			break;
		case 4:if (isScu()) {
			ret = (getStatusByte(4) & 0x08) != 0;
		} else {
			ret = getVerriegelnOnFlag();
		}
			break;
		case 5:if (isScu()) {
			ret = (getStatusByte(4) & 0x10) != 0;
		} else {
			ret = getFreeOnFlag();
		}
				break;
		default:
			break;
		}
		return ret;
	}

	public final void setFreiName(String string) {
		if (string == null || string.length() == 0) {
			string = ReadIni.getText(410);
		}
		m_freiName = string;
	}

	/**
	 * The name comes from column T221; null or empty uses ReadIni text 410.
	 */
	public final void setFreiName(ResultSet rs) throws SQLException {
		String string = rs.getString("T221");
		if (string == null || string.length() == 0) {
			string = ReadIni.getText(410);
		}
		m_freiName = string;

	}

	public final boolean getKurzzeitOnFlag() {

		return m_kurzzeitOnFlag;
	}

	public final boolean getLangzeitOnFlag() {
		return m_langzeitOnFlag;
	}

	public final boolean getDauerOnFlag() {
		return m_dauerOnFlag;
	}

	public final boolean getVerriegelnOnFlag() {
		return m_verriegelnOnFlag;
	}

	public final boolean getFreeOnFlag() {
		return m_freeOnFlag;
	}

	/**
	 * Returns the first button 1 to 4 whose ButtonLinkA parameter equals value, else 5 when value
	 * is 5, else 0. Unset parameters read as 0, so value 0 matches button 1 when ButtonLinkA1 is
	 * unset.
	 */
	public int getLink(int value) {

		int buttonId = 0;
		if (getPanelParamInt("ButtonLinkA1") == value) {
			buttonId = 1;
		} else if (getPanelParamInt("ButtonLinkA2") == value) {
			buttonId = 2;
		} else if (getPanelParamInt("ButtonLinkA3") == value) {
			buttonId = 3;
		} else if (getPanelParamInt("ButtonLinkA4") == value) {
			buttonId = 4;
		} else if (5 == value) {
			buttonId = 5;
		}
		return buttonId;
	}

	/**
	 * Reads the stored on-flags directly, unlike getButtonOn, which uses status bits on SCU doors.
	 */
	public boolean isButtonOn(int buttonId) {
		boolean ret = false;

		switch (buttonId) {
		case 1:
			ret = m_kurzzeitOnFlag;
			break;
		case 2:
			ret = m_langzeitOnFlag;
			break;
		case 3:
			ret = m_dauerOnFlag;
			break;
		case 4:
			ret = m_verriegelnOnFlag;
			break;
		case 5:
			ret = m_freeOnFlag;
			break;
		}

		return ret;
	}

	public boolean isButtonActive(int buttonId) {

		boolean ret = false;

		switch (buttonId) {
		case 1:
			ret = m_kurzzeitFlag;
			break;
		case 2:
			ret = m_langzeitFlag;
			break;
		case 3:
			ret = m_dauerFlag;
			break;
		case 4:
			ret = m_verriegelnFlag;
			break;
		case 5:
			ret = m_freeFlag;
			break;
		}
		return ret;
	}

	public boolean isButton(int buttonId) {

		boolean ret = false;

		switch (buttonId) {
		case 1:
			ret = m_kurzzeitButtonFlag;
			break;
		case 2:
			ret = m_langzeitButtonFlag;
			break;
		case 3:
			ret = m_dauerButtonFlag;
			break;
		case 4:
			ret = m_verriegelnButtonFlag;
			break;
		case 5:
			ret = m_isFreeButton_Taster;
			break;
		}
		return ret;
	}

	/**
	 * Sets m_freeOnFlag without marking the leaf dirty.
	 */
	public final void setFreeSwitchFlag(boolean freeSwitchFlag) {
		m_freeOnFlag = freeSwitchFlag;
	}

	public final void updateTasterSchalterFlag(boolean freeSwitchFlag) {
		if (m_isFreeButton_Taster != freeSwitchFlag) {
			m_isFreeButton_Taster = freeSwitchFlag;
			setUpdataFlag(true);
		}
	}
	public final void updateTasterSchalterFlag1(boolean freeSwitchFlag) {
		if (m_isFreeButton_Taster1 != freeSwitchFlag) {
			m_isFreeButton_Taster1 = freeSwitchFlag;
			setUpdataFlag(true);
		}
	}
	public final void updateTasterSchalterFlag2(boolean freeSwitchFlag) {
		if (m_isFreeButton_Taster2 != freeSwitchFlag) {
			m_isFreeButton_Taster2 = freeSwitchFlag;
			setUpdataFlag(true);
		}
	}
	public final void updateTasterSchalterFlag3(boolean freeSwitchFlag) {
		if (m_isFreeButton_Taster3 != freeSwitchFlag) {
			m_isFreeButton_Taster3 = freeSwitchFlag;
			setUpdataFlag(true);
		}
	}
	public final void updateTasterSchalterFlag4(boolean freeSwitchFlag) {
		if (m_isFreeButton_Taster4 != freeSwitchFlag) {
			m_isFreeButton_Taster4 = freeSwitchFlag;
			setUpdataFlag(true);
		}
	}
	public final void updateTasterSchalterFlag5(boolean freeSwitchFlag) {
		if (m_isFreeButton_Taster5 != freeSwitchFlag) {
			m_isFreeButton_Taster5 = freeSwitchFlag;
			setUpdataFlag(true);
		}
	}



	public boolean isHistoryOn() {
		return m_HistoryFlag;
	}

	public void setHistoryFlag(boolean historyFlag) {
		m_HistoryFlag = historyFlag;
	}

	public final void updateHistoryFlag(boolean historyFlag) {
		if (m_HistoryFlag == historyFlag) {
			return;
		}

		m_HistoryFlag = historyFlag;
		setUpdataFlag(true);

	}

	public final void updateHistoryInterval(int historyInterval) {
		if (m_HistoryInterval == historyInterval) {
			return;
		}

		m_HistoryInterval = historyInterval;
		setUpdataFlag(true);

	}

	public long getHistoryStampTime() {
		return m_HistoryStampTime;
	}

	public void setHistoryStampTime(long historyStampTime) {
		this.m_HistoryStampTime = historyStampTime;
	}

	public final void updateHistoryStampTime(long historyStampTime) {
		if (m_HistoryStampTime == historyStampTime) {
			return;
		}

		m_HistoryStampTime = historyStampTime;
		setUpdataFlag(true);

	}

	public String getIpAddress() {
		return m_IpAddress;
	}

	public void setIpAddress(String ipAddress) {
		m_IpAddress = ipAddress;
	}

	/**
	 * A null ipAddress becomes "", which getListName, isInitialized and the tooltip treat as no IP
	 * address.
	 */
	public void setIpAddress(ResultSet rs) throws SQLException {
		String valueString = rs.getString("ipAddress");

		if (valueString == null) {
			valueString = "";
		}

		m_IpAddress = valueString;

	}

	/**
	 * The device-class tests below delegate to Tools with the stored device code.
	 */
	public boolean isTe() {
		int device = getDeviceTyp();

		return Tools.istTe(device);
	}
	
	public boolean isTe25() {
		int device = getDeviceTyp();

		return Tools.istTe25(device);
	}

	public boolean isScmc20() {
		int device = getDeviceTyp();

		return Tools.istScmc20(device);
	}

	public boolean isTe60() {
		int device = getDeviceTyp();

		return Tools.istTe60(device);
	}

	public boolean isTe6080() {
		int device = getDeviceTyp();

		if (!Tools.istTe60(device) && !Tools.istScmc80(device)) {
			return false;
		}
		return true;
	}

	public boolean isEsEd() {
		int device = getDeviceTyp();
		if (!Tools.istEd(device) && !Tools.isES200(device) && !Tools.isES2020(device)) {
			return false;
		}
		return true;
	}

	public boolean isEs2020() {
		int device = getDeviceTyp();
		return Tools.isES2020(device);
	}
	
	/**
	 * Device codes 42 and 41 are tested directly here.
	 */
	public boolean isEs2020_FST() {
		int device = getDeviceTyp();
		if (device==42) {
			return true;
		} 
		return false;
	}
	public boolean isEs2020_STANDARD() {
		int device = getDeviceTyp();
		if (device==41) {
			return true;
		} 
		return false;
	}

	public boolean isEd() {
		int device = getDeviceTyp();
		return Tools.istEd(device);
	}

	/**
	 * Builds a CommunicationParam for this address on each call.
	 */
	public boolean isGsmComm() {
		boolean ret = false;
		CommunicationParam comparam = new CommunicationParam(getAddress());
		if (comparam.isGsmComm()) {
			ret = true;
		}

		return ret;
	}
	
	
	public boolean isEsFia() {
		int device = getDeviceTyp();
		if (Tools.istEs200Fia(device)) {
			return true;
		} 
		return false;
	}
	
	
	public boolean isEsFft() {
		int device = getDeviceTyp();
		if (Tools.istEs200Fft(device)) {
			return true;
		} 
		return false;
	}

	/**
	 * Reads extended slot 2: ES200 doors test mask 0x10 in the group at characters 19-20 (data
	 * byte 6), ED doors mask 0x40 at characters 22-23 (byte 7). A missing or too-short slot gives
	 * false, as do other device types.
	 */
	public boolean isMPgsActiv() {
		boolean ret = false;
		String tlg = getStatusExt(2);
		int status;
		if (Tools.isES200(getDeviceTyp())) {
		if (tlg != null && tlg.length() > 20) {
			status =Integer.parseInt(tlg.substring(19, 21), 16);
			if ((status & MECH_PGS_ES) != 0) {
				ret = true;
			}
		}
		}
		else if (Tools.istEd(getDeviceTyp())) {
			if(tlg != null && tlg.length() > 23) {
				status =Integer.parseInt(tlg.substring(22, 24),16);
				if((status & MECH_PGS_ED) != 0) {
					ret = true;
				}
			}
		}
		
		return ret;
	}

	/**
	 * ES2020 doors are enabled, other ES/ED doors are disabled while isMPgsActiv reports true, and
	 * any other device is enabled.
	 */
	public boolean isDcwPgsEnabled() {
		boolean ret = true;
		if (Tools.isES2020(getDeviceTyp())) {
			ret = true;
		} else if (Tools.istAllEsEd(getDeviceTyp())) {
			if (isMPgsActiv()) {
				ret = false;
			}
		}
		return ret;
	}
	/**
	 * ES200 doors: bit 0 of data byte 7 of extended slot 2 (characters 22-23); other devices give
	 * false.
	 */
	public boolean isFstActiv() {
		boolean ret = false;
		String tlg = getStatusExt(2);
		int status;
		if (Tools.isES200(getDeviceTyp())) {
		if (tlg != null && tlg.length() > 23) {
			status =Integer.parseInt(tlg.substring(22, 24), 16);
			if ((status & FST) == 1) {
				ret = true;
			}
		}
		}
		
		return ret;
	}

	/**
	 * Dispatch by device code; codes not listed give false.
	 */
	public boolean isUnlock(String ioDevice) {
		int device = getDeviceTyp();
		boolean ret = false;
		switch (device) {
		case 2:
		case 3:
		case 14:
		case 16:
		case 19:
		case 32:
		case 33:
		case 54:
			ret = isTmsUnlock();
			break;
		case 5:
			ret = isSvpUnlock();
			break;
		case 6:
			ret = isIoUnLock(ioDevice);
			break;

		}
		return ret;
	}

	/**
	 * Same dispatch plus the ES group 4, 18, 27, 41, 42, which isUnlock does not list; unlisted
	 * codes give false.
	 */
	public boolean isLock(String ioDevice) {
		int device = getDeviceTyp();
		boolean ret = false;
		switch (device) {
		case 2:
		case 3:
		case 14:
		case 16:
		case 19:
		case 32:
		case 33:
		case 54:
			ret = !isTmsUnlock();
			break;
		case 4:
		case 18:
		case 27:
		case 41:
		case 42:
			ret = isEsLock();
			break;
		case 5:
			ret = !isSvpUnlock();
			break;
		case 6:
			ret = isIoLock(ioDevice);
			break;

		}

		return ret;
	}

	/**
	 * ioDevice is a decimal code: 518 is unlocked when bit 0 of status byte 1 is clear, 1286 when
	 * bit 2 is set and bit 1 clear; other codes give false. A non-numeric string throws
	 * NumberFormatException.
	 */
	public boolean isIoUnLock(String ioDevice) {
		boolean ret = false;
		if (ioDevice != null) {
			int x = Integer.parseInt(ioDevice);
			int byte_1 = getStatusByte_1();
			switch (x) {
			case 518:
				ret = (byte_1 & 0x01) == 0;
				break;
			case 1286:
				ret = ((byte_1 & 0x04) != 0) & ((byte_1 & 0x02) == 0);
				break;
			}
		}

		return ret;
	}

	/**
	 * The state is data byte 1 of extended slot 2, and 0 means locked; isEsEdClose also treats 0
	 * as closed.
	 */
	public boolean isEsLock() {
		boolean ret = false;
		int status = getStatus2Data(1);
		
		
		if (status == 0) {
			ret = true;
		}
		
		
		return ret;
	}
	/**
	 * ED doors are locked when byte 1 is 5 and byte 2 is 2.
	 */
	public boolean isEdLock() {
		boolean ret = false;
		int zu = getStatus2Data(1);
		int verriegelt = getStatus2Data(2);
		if(zu == 5 && verriegelt == 2) {
			ret = true;
		}
		return ret;	
	}
	
	/**
	 * States 10 and 30 count as driving; isEsOpen uses 20 and 25, isEdOpen 20, isEsEdClose 0 and
	 * 5.
	 */
	public boolean isEsEdDriving() {
		boolean ret = false;
		int status = getStatus2Data(1);
		
		
		
		if (status == 10 || status == 30) {
			ret = true;
		}
		
		
		return ret;
	}
	/**
	 * Bit 0x40 of data byte 7 of extended slot 2.
	 */
	public boolean isEsKommand5Aktiv() {
		boolean ret = false;
		int status = getStatus2Data(ES_KOMMAND5_INDEX);
		if ((status & ES_KOMMAND5_ACTIV_MASK) != 0) {
			ret = true;
		}

		return ret;
	}
	public boolean isEsApothekenEnabled () {
		boolean ret = false;
		int status = getStatus2Data(ES_KOMMAND5_INDEX);
		if ((status & ES_APOTHEKE_ENABLED) != 0) {
			ret = true;
		}
		return ret;
		
	}
	
	public boolean isEsApothekeNbEnabled() {
		boolean ret = false;
		int byteIndex = ES_APOTHEKE_INDEX;
		if (isEs2020()) {
			byteIndex = ES2020_APOTHEKE_INDEX;
		}
		int status = getStatus2Data(byteIndex);
		if ((status & ES_APOTHEKE_NB_MASK) != 0) {
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Both index constants are 7, so ES2020 and other doors read the same byte.
	 */
	private int getApothekeStatus() {
		int ret = 0;
		int byteIndex = ES_APOTHEKE_INDEX;
		if (isEs2020()) {
			byteIndex = ES2020_APOTHEKE_INDEX;
		}
		ret = getStatus2Data(byteIndex);
		
		return ret ;
	}
	public boolean isEsApothekenActiv() {
		boolean ret = false;
		int status = getApothekeStatus();
		if ((status & ES_APOTHEKE_ACTIV_MASK) != 0) {
			ret = true;
		}
		return ret;
	}
	
	public boolean isEsApothekenEnabled_II () {
		boolean ret = false;
		int status = getApothekeStatus();
		if ((status & ES_APOTHEKE_ENABLED) != 0) {
			ret = true;
		}
		return ret;
		
	}
	
	public boolean isEsNBActiv() {
		boolean ret = false;
		int status = getApothekeStatus();
		if ((status & ES_NB_ACTIV_MASK) != 0) {
			ret = true;
		}
		return ret;
	}
	
	public boolean isEdKommand5Aktiv() {
		boolean ret = false;
		int status = getStatus2Data(ES_KOMMAND5_INDEX);
		if ((status & ES_KOMMAND5_ACTIV_MASK) != 0) {
			ret = true;
		}

		return ret;
	}
	public boolean isEsOpen() {
		boolean ret = false;
		int status = getStatus2Data(1);
		if (status == 25 || status == 20) {
			ret = true;
		}

		return ret;
	}

	public boolean isEdOpen() {
		boolean ret = false;
		int status = getStatus2Data(1);
		if ( status == 20) {
			ret = true;
		}

		return ret;
	}
	
	public boolean isEsEdClose() {
		boolean ret = false;
		int status = getStatus2Data(1);
		if (status == 5||status == 0) {
			ret = true;
		}

		return ret;
	}
	


	public boolean isIoLock(String ioDevice) {
		boolean ret = false;
		if (ioDevice != null) {
			int x = Integer.parseInt(ioDevice);
			int byte_1 = getStatusByte_1();
			switch (x) {
			case 518:
				ret = (byte_1 & 0x01) != 0;
				break;
			case 1286:
				ret = ((byte_1 & 0x04) == 0) & ((byte_1 & 0x02) != 0);
				break;
			}
		}
		return ret;
	}

	/**
	 * Dispatch by device code to the family's alarm test; codes not listed give false.
	 */
	public boolean isAlert() {
		int device = getDeviceTyp();
		boolean alert = false;
		switch (device) {
		case 2:
		case 3:
		case 16:
			alert = isTmsAlert();
			break;
		case 4:
		case 18:
		case 27:
		case 41:
		case 42:
			alert = isEs200Alert();
			break;
		case 5:
			alert = isAlertSvp();
			break;
		case 6:
			alert = isIoAlert();
			break;
		case 12:
		case 13:
		case 28:
			alert = isAlertEd();
			break;
		case 14:
		case 19:
			alert = isSvps4xAlert();
			break;
		case 15:
			alert = isSmsAlert();
			break;
		case 32:
		case 33:
		case 54:
			alert = isScuAlert();
			break;
			
		case 35:
			alert = isAlertScmc20();
			break;

		}
		return alert;
	}

	/**
	 * TelegramData is created unconditionally, so the -1 start value is replaced by the result of
	 * getDataByteAt.
	 */
	public int getStatus2Data(int byteIndex) {
		int ret = -1;
		TelegramData tlg = new TelegramData(getStatusExt(2));
		if (tlg != null) {
			ret = tlg.getDataByteAt(byteIndex);
		}
		return ret;
	}
	
	private int getStatus3Data(int byteIndex) {
		int ret = -1;
		TelegramData tlg = new TelegramData(getStatusExt(2));
		if (tlg != null) {
			ret = tlg.getDataByteAt(byteIndex);
		}
		return ret;
	}

	/**
	 * E.g. group 10 (characters 31-32) of 0x35 keeps bits 0x13, giving 0x11; a non-zero first
	 * group such as 0x02 adds 0x40, giving 0x51, which alarms with notify 0x40.
	 */
	public boolean isAlertEd() {
		boolean ret = false;
		String tlg = getStatusExt(3);
		if (tlg != null && tlg.length() >= 33) {
			// The fixed substrings assume a full extended telegram; a shorter string reports no
			// alarm.
			int alarmStatus = Integer.parseInt(tlg.substring(31, 33), 16);
			int allErrorMask = 0x13;
			alarmStatus &= allErrorMask;
			int alarmStatus_2 = Integer.parseInt(tlg.substring(1, 3), 16);
			if (alarmStatus_2 != 0) {
				alarmStatus |= 0x40;
			}
			if ((getNotify() & alarmStatus) != 0) {
				ret = true;
			}
		}

		return ret;
	}

	/**
	 * Bits 1 to 3 of status byte 1 against the notify mask.
	 */
	public boolean isSmsAlert() {
		boolean ret = false;
		int byte_1 = getStatusByte_1();
		int alarmStatus = byte_1;
		alarmStatus &= 0x0e;
		if ((getNotify() & alarmStatus) != 0) {
			ret = true;
		}

		return ret;
	}

	/**
	 * Status byte 1 and the panel's IO logic alarm value are both moved up four bits before the
	 * notify test, e.g. byte 0x03 becomes 0x30.
	 */
	private boolean isIoAlert() {
		boolean ret = false;
		int byte_1 = getStatusByte_1();
		int alarmStatus = (byte_1 << 4);
		getNotify();
		alarmStatus |= getDoorPanel().isIO_Logic_Alert() << 4;
		int test = getNotify() & alarmStatus;
		if ((getNotify() & alarmStatus) != 0) {
			ret = true;
		}

		return ret;
	}

	/**
	 * Like isAlertEd, but keeps bits 0x33 and needs more than 33 characters.
	 */
	public boolean isEs200Alert() {
		boolean ret = false;
		String tlg = getStatusExt(3);
		if (tlg != null && tlg.length() > 33) {
			int alarmStatus = Integer.parseInt(tlg.substring(31, 33), 16);
			int allErrorMask = 0x33;
			alarmStatus &= allErrorMask;
			int alarmStatus_2 = Integer.parseInt(tlg.substring(1, 3), 16);
			if (alarmStatus_2 != 0) {
				alarmStatus |= 0x40;
			}
			if ((getNotify() & alarmStatus) != 0) {
				ret = true;
			}
		}

		return ret;
	}
	
	/**
	 * Upper four bits of the group at characters 88-89 (data byte 29) of slot 3.
	 */
	public boolean isEs2020Alert() {
		boolean ret = false;
		String tlg = getStatusExt(3);
		if (tlg != null && tlg.length()>=90) {
			int alarmStatus = Integer.parseInt(tlg.substring(88, 90), 16);
			int allErrorMask = 0xF0;
			alarmStatus &= allErrorMask;
			
			if ((getNotify() & alarmStatus) != 0) {
				ret = true;
			}
		}

		return ret;
	}


	/**
	 * Word = byte 1 × 256 + byte 2. When any of bits 1-3 of byte 1 is set, word bit 3 (0x0008) is
	 * cleared; the mask then keeps 0xe0fb of the word. With more than two status bytes and
	 * firmware 4.2 or newer, the first set one of byte 3 bits 0, 2, 6 adds 0x4, 0x1000 or 0x200.
	 * E.g. bytes 0x80, 0x01 give 0x8001, which alarms with notify 0x0001.
	 */
	public boolean isTmsAlert() {
		boolean ret = false;
		int byte_1 = getStatusByte_1();
		int byte_2 = getStatusByte_2();
		int alarmStatus = byte_1 * 256 + byte_2;

		if ((byte_1 & 0x0e) != 0) {
			// Tür AUF off
			alarmStatus &= 0xfff7;
		}
		

		// cut information
		alarmStatus &= 0x40e0fb;
		


		if (is3ByteStatus() && getFirmwareDouble() >= 4.2) {

			int byte_3 = getStatusByte_3();
			if ((byte_3 & 0x01) != 0) {
				//  (Schließer gestartet)						
				alarmStatus |= 0x4;

			} else if ((byte_3 & 0x04) != 0) {
				// Bedienstr.geloescht
				alarmStatus |= 0x1000;

			} else  if ((byte_3 & 0x40) != 0) {
				// Wartung
				alarmStatus |= 0x200;
			}
		}
		

		
		
		if ((getNotify() & alarmStatus) != 0) {
			ret =  true;
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * Same start as isTmsAlert; with firmware 4.6 or newer byte 3 goes into bits 16-23 and the
	 * mask keeps its bits 0, 1, 2, 4 and 6. Those alarms need notify bits above 0xFFFF, which the
	 * ini default 65535 lacks.
	 */
	public boolean isSvps4xAlert() {
		boolean ret = false;
		int byte_1 = getStatusByte_1();
		int byte_2 = getStatusByte_2();
		int alarmStatus = byte_1 * 256 + byte_2;

		if ((byte_1 & 0x0e) != 0) {
			// Tür AUF off
			alarmStatus &= 0xfff7;
		}

		if (is3ByteStatus() && getFirmwareDouble() >= 4.6) {
			int byte_3 = getStatusByte_3();
			alarmStatus |= (byte_3 << 16);
		}

		// cut information
		alarmStatus &= 0x5760db;
		
		if ((getNotify() & alarmStatus) != 0) {
			ret =  true;
		} else {
			ret = false;
		}

		return ret;
	}
	
	/**
	 * Same start as isTmsAlert, but each set bit of byte 3 (0x01, 0x04, 0x40) and bit 0x40 of byte
	 * 5 adds its alarm bit, not just the first one; 0x1000 also needs license option type 4.
	 */
	public boolean isScuAlert() {
		boolean ret = false;
		int byte_1 = getStatusByte_1();
		int byte_2 = getStatusByte_2();
		int byte_3 = getStatusByte_3();
		int byte_5 = getStatusByte_5();
		
		int alarmStatus = byte_1 * 256 + byte_2;

		if ((byte_1 & 0x0e) != 0) {
			alarmStatus &= 0xfff7;
		}
		
		// cut information
		alarmStatus &= 0x40e0fb; 
		
		// Bit 02 >>> Byte 3 Bit 0
				if((byte_3 & 0x01) != 0) {	//(Schließer gestartet)						
					alarmStatus |= 0x0004;
				}
				
				//Bit12 >>> Byte 3: Bit 2  //(Bedienstr. geloescht)
				if((byte_3 & 0x04) != 0) {	 // Bedienstr.geloescht 
					if (getLizenz().isOptionTypeAvailable(4)) {
					alarmStatus |= 0x1000;
					}
				}
				
				// Bit 09 >>> Byte 3 Bit 6
				if((byte_3 & 0x40) != 0) {	//(Wartung)						
					alarmStatus |= 0x0200;
				}
				
				// --> Temperatur
				
				if((byte_5 & 0x40) != 0) {					
					alarmStatus |= 0x0800;
				}
				
		
		if ((getNotify() & alarmStatus) != 0) {
			ret =  true;
		} else {
			ret = false;
		}

		return ret;
	}

	/**
	 * setAdrError runs first because it rewrites m_status, so the bytes read after it come from
	 * the rewritten status.
	 */
	private boolean isAlertScmc20() {

		boolean ret = false;
		int alarmStatus = 0;
		setAdrError();
		
		int byte_1 = getStatusByte_1();
		int byte_2 = getStatusByte_2();
		int byte_3 = getStatusByte_3();
		
		// Each status bit is copied to its own alarm bit: byte 1 0x04, byte 2 0x40 and 0x80, byte
		// 3 0x10; any module leaf with status 1 adds 0x0001.
		if((byte_1 & 0x04) != 0) {//Kurzschluss	
			alarmStatus |= 0x0004;
		}
		
		if((byte_2 & 0x40) != 0) {//Verbindungsfehler (Wuepro)	
			alarmStatus |= 0x0040;
		
		}
		if((byte_2 & 0x80) != 0) {//Verbindungsfehler (Bosch)	
			alarmStatus |= 0x0080;
		
		}
		
		if((byte_3 & 0x10) != 0) {//doppelte Adresse	
			alarmStatus |= 0x0010;
		
		}
		
		if(isAnDcwFailt()){//Watchdog Fehler
			alarmStatus |= 0x0001;
			
			}

		if ((getNotify() & alarmStatus ) != 0) {
			ret =  true;
		} else {
			ret = false;
		}

		return ret;
	}

	/**
	 * Compares bits 2-3 with bits 4-5 of byte 1 as TelegramData numbers it: 0x24 gives 1 and 2, so
	 * bit 0x04 of byte 0 is set; 0x14 gives 1 and 1, so it is cleared. The result is written back
	 * to m_status without marking the leaf dirty.
	 */
	public void setAdrError() {
			TelegramData telegramData = getStatusTlg();
			int byte_0 = telegramData.getDataByteAt(0);
			int byte_1 = telegramData.getDataByteAt(1);
			int adr_1 = (byte_1 & 0x0C)>>2;
			int adr_2 = (byte_1 & 0x30)>>4;
			if (adr_1 != adr_2) {
				byte_0 |= 0x04;
			} else {
				byte_0 &= 0xfb;
			}
			telegramData.setStatusByte(0, byte_0);
			setStatus(telegramData.getDataStr());
	}

	/**
	 * Word from bytes 1 and 2; when bit 6 of byte 1 is set, word bit 8 (0x0100) is cleared, then
	 * only bits 0x190e are kept for the notify test.
	 */
	public boolean isAlertSvp() {
		boolean ret = false;
		int byte_1 = getStatusByte_1();
		int byte_2 = getStatusByte_2();
		int alarmStatus = byte_1 * 256 + byte_2;

		if ((byte_1 & 0x40) != 0) {
			// Tür AUF off
			alarmStatus &= 0xfeff;
		}

		// cut information
		alarmStatus &= 0x190e;

		
		
		if ((getNotify() & alarmStatus) != 0) {
			ret =  true;
		} else {
			ret = false;
		}

		return ret;
	}

	/**
	 * Unlocked when word bit 10 (0x0400) is set and bit 9 (0x0200) clear; any other combination
	 * gives false.
	 */
	public boolean isSvpUnlock() {
		boolean ret = false;
		int byte_1 = getStatusByte_1();
		int byte_2 = getStatusByte_2();
		int status = byte_1 * 256 + byte_2;
		if ((status & 0x0400) != 0 && (status & 0x0200) == 0) {
			ret = true;
		} else if ((status & 0x0400) == 0 && (status & 0x0200) != 0) {
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Unlocked when word bit 8, bit 0 of status byte 1, is clear.
	 */
	public boolean isTmsUnlock() {
		boolean ret = false;
		int byte_1 = getStatusByte_1();
		int byte_2 = getStatusByte_2();
		int status = byte_1 * 256 + byte_2;
		// falle zu
		if (((status & 0x0100) == 0)) {
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}

	public boolean isStatusAvailable() {
		boolean ret = false;
		if (m_status != null) {
			ret = !m_status.equalsIgnoreCase("");
		}
		return ret;
	}


	/**
	 * Byte n spans characters 3n+1 and 3n+2, so offset 4 reads characters 13-14. A null or
	 * too-short status gives 0; a string that passes the length check but ends inside the byte, or
	 * holds non-hex text, raises an exception that is reported and also gives 0.
	 */
	public int getStatusByte(int offset) {
		if (m_status == null || m_status.length() < offset * 3 + 1) {
			return 0;
		}
		int x = 0;

		{
			try {
				x = Integer.parseInt(m_status.substring(3 * offset + 1, 3 * offset + 3), 16);
			} catch (Exception e) {
				ErrorMessage error = new ErrorMessage();
				error.setError("Status byte " + offset + " Format Error", false);
			}
			return x;

		}

	}

	/**
	 * Fixed offsets 0 to 4 of the same layout, so getStatusByte_1 matches getStatusByte(0). These
	 * give -1 on non-hex text instead of 0, and m_status must be non-null.
	 */
	public int getStatusByte_1() {
		int ret = 0;
		if (m_status.length() > 3) {
			try {
				ret = Integer.parseInt(m_status.substring(1, 3), 16);
			} catch (NumberFormatException e) {
				ret = -1;
			}
		}

		return ret;
	}

	public int getStatusByte_2() {
		int ret = 0;

		if (m_status.length() > 5) {
			try {
				ret = Integer.parseInt(m_status.substring(4, 6), 16);
			} catch (NumberFormatException e) {
				ret = -1;
			}
		}
		return ret;
	}

	public int getStatusByte_3() {
		int ret = 0;

		if (m_status.length() > 8) {
			try {
				ret = Integer.parseInt(m_status.substring(7, 9), 16);
			} catch (NumberFormatException e) {
				ret = -1;
			}
		}
		return ret;
	}

	public int getStatusByte_4() {
		int ret = 0;

		if (m_status.length() > 11) {
			try {
				ret = Integer.parseInt(m_status.substring(10, 12), 16);
			} catch (NumberFormatException e) {
				ret = -1;
			}
		}
		return ret;
	}

	public int getStatusByte_5() {
		int ret = 0;

		if (m_status.length() > 14) {
			try {
				ret = Integer.parseInt(m_status.substring(13, 15), 16);
			} catch (NumberFormatException e) {
				ret = -1;
			}
		}
		return ret;
	}

	public void setModul(int id, DoorLeaf doorLeaf) {
		moduls[id] = doorLeaf;
	}

	public DoorLeaf getModul(int id) {
		return moduls[id];
	}

	/**
	 * Status bytes 1 and 2 as one 16-bit word, byte 1 high.
	 */
	public int getStatusWord() {
		int statusWord = 0;
		int byte_1 = getStatusByte_1();
		int byte_2 = getStatusByte_2();
		statusWord = byte_1 * 256 + byte_2;
		return statusWord;
	}

	public void updateComputer(ResultSet rs) throws SQLException {
		String value = rs.getString("Computer");
		if (m_Computer != null && m_Computer.equals(value))
			return;

		m_Computer = value;
	}
	

	public boolean isFirmwareOk(double d) {
		if (getFirmwareDouble() >= d) {
			return true;
		}
		return false;
	}

	/**
	 * A null firmware is replaced by "0.0" and kept; non-numeric text throws
	 * NumberFormatException.
	 */
	public double getFirmwareDouble() {
		
		if (m_firmware==null) {
			m_firmware = "0.0";
		}
		double d = Double.parseDouble(m_firmware);

		return d;
	}
	
	/**
	 * Adds the revision as thousandths: "4.2" revision 15 gives 4.215; a revision of 1000 or more
	 * spills into the version part.
	 */
	public final double getFirmwareRevisionDouble() {
		
		if (m_firmware==null) {
			m_firmware = "0.0";
		}
		double d = Double.parseDouble(m_firmware);
		double r = m_revision;

		return d+r/1000;
	}


	
	/**
	 * True when the status has more than 7 characters, so it reaches into the third " XX" group.
	 */
	public boolean is3ByteStatus() {

		if (getStatus().length() > 7) {
			return true;
		}
		return false;
	}

	/**
	 * Builds CAN-family leaves. In each field, positions (7,6) give the first participant, (5,4)
	 * the second, (3,2) the third and (1,0) the fourth; one is listed when either bit is set and
	 * DoorDcwTab.allDcwParticipants has its key. Existing leaves are reused, missing ones created,
	 * which also sets modulTyp, and only leaves with is4LizenzActiv are added.
	 */
	public void getCanLeafs(ArrayList<DcwLeaf> dcwLeafs) {

		// CAN
		String name = "";
		String b = "";
		String moduleStatus = getCanYData();
		if (moduleStatus != null && !moduleStatus.isEmpty()) {

			// One leading space is removed; the data must then be single-space separated for the
			// field indexes to line up.
			if (moduleStatus.substring(0, 1).equals(" ")) {
				moduleStatus = moduleStatus.substring(1, moduleStatus.length());
			}
			String[] CANs = moduleStatus.split(" ");
			if (CANs.length >= 17) {
				// Field 13 carries EPS participants 81 to 84.
				String dcw = CANs[13];
				b = Globals.HexToBinary(dcw);
				String[] buffer = b.split("");
				if (buffer[7].equals("1") || buffer[6].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.EPSCAN_TYP + "_81") != null) {

						name = ReadIni.getText(8570);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.EPSCAN_TYP + "_81");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 81, Defines.EPSCAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[5].equals("1") || buffer[4].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.EPSCAN_TYP + "_82") != null) {
						name = ReadIni.getText(8571);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.EPSCAN_TYP + "_82");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 82, Defines.EPSCAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[3].equals("1") || buffer[2].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.EPSCAN_TYP + "_83") != null) {
						name = ReadIni.getText(8572);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.EPSCAN_TYP + "_83");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 83, Defines.EPSCAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[1].equals("1") || buffer[0].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.EPSCAN_TYP + "_84") != null) {
						name = ReadIni.getText(8573);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.EPSCAN_TYP + "_84");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 84, Defines.EPSCAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				// Field 15 carries emergency participants 91 to 94.
				dcw = CANs[15];
				b = Globals.HexToBinary(dcw);
				buffer = b.split("");
				if (buffer[7].equals("1") || buffer[6].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.EMERGENCYCAN_TYP + "_91") != null) {

						name = ReadIni.getText(8734);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.EMERGENCYCAN_TYP + "_91");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 91, Defines.EMERGENCYCAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[5].equals("1") || buffer[4].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.EMERGENCYCAN_TYP + "_92") != null) {

						name = ReadIni.getText(8735);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.EMERGENCYCAN_TYP + "_92");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 92, Defines.EMERGENCYCAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[3].equals("1") || buffer[2].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.EMERGENCYCAN_TYP + "_93") != null) {

						name = ReadIni.getText(8736);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.EMERGENCYCAN_TYP + "_93");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 93, Defines.EMERGENCYCAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[1].equals("1") || buffer[0].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.EMERGENCYCAN_TYP + "_94") != null) {

						name = ReadIni.getText(8737);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.EMERGENCYCAN_TYP + "_94");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 94, Defines.EMERGENCYCAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				// Field 11 carries switch participants 71 to 74.
				dcw = CANs[11];
				b = Globals.HexToBinary(dcw);
				buffer = b.split("");
				if (buffer[7].equals("1") || buffer[6].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.SWITCHCAN_TYP + "_71") != null) {

						name = ReadIni.getText(9097);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.SWITCHCAN_TYP + "_71");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 71, Defines.SWITCHCAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[5].equals("1") || buffer[4].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.SWITCHCAN_TYP + "_72") != null) {

						name = ReadIni.getText(9098);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.SWITCHCAN_TYP + "_72");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 72, Defines.SWITCHCAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[3].equals("1") || buffer[2].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.SWITCHCAN_TYP + "_73") != null) {

						name = ReadIni.getText(8736);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.SWITCHCAN_TYP + "_73");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 73, Defines.SWITCHCAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[1].equals("1") || buffer[0].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.SWITCHCAN_TYP + "_74") != null) {

						name = ReadIni.getText(8737);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.SWITCHCAN_TYP + "_74");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 74, Defines.SWITCHCAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

					 
				}

				// CAN Sensor
				dcw = CANs[2];
				// Fields 2 to 9 carry CAN sensors 31 to 62, four per field.
				b = Globals.HexToBinary(dcw);
				buffer = b.split("");
				if (buffer[7].equals("1") || buffer[6].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_31") != null) {
						name = ReadIni.getText(8436);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_31");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 31, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[5].equals("1") || buffer[4].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_32") != null) {
						name = ReadIni.getText(8437);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_32");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 32, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[3].equals("1") || buffer[2].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_33") != null) {
						name = ReadIni.getText(8438);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_33");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 33, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[1].equals("1") || buffer[0].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_34") != null) {

						name = ReadIni.getText(8439);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_34");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 34, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				dcw = CANs[3];
				b = Globals.HexToBinary(dcw);
				buffer = b.split("");
				if (buffer[7].equals("1") || buffer[6].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_35") != null) {
						name = ReadIni.getText(8440);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_35");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 35, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[5].equals("1") || buffer[4].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_36") != null) {
						name = ReadIni.getText(8441);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_36");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 36, Defines.CAN_TYP);
						}
						// Sensor 36 has its type set to 4 on each pass.
						dcwLeaf.setType(4);
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}
				if (buffer[3].equals("1") || buffer[2].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_37") != null) {
						name = ReadIni.getText(8442);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_37");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 37, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[1].equals("1") || buffer[0].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_38") != null) {

						name = ReadIni.getText(8443);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_38");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 38, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				dcw = CANs[4];
				b = Globals.HexToBinary(dcw);
				buffer = b.split("");
				if (buffer[7].equals("1") || buffer[6].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_39") != null) {
						name = ReadIni.getText(8444);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_39");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 39, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[5].equals("1") || buffer[4].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_40") != null) {

						name = ReadIni.getText(8445);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_40");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 40, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}
				if (buffer[3].equals("1") || buffer[2].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_41") != null) {
						name = ReadIni.getText(8446);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_41");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 41, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[1].equals("1") || buffer[0].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_42") != null) {

						name = ReadIni.getText(8447);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_42");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 42, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				dcw = CANs[5];
				b = Globals.HexToBinary(dcw);
				buffer = b.split("");
				if (buffer[7].equals("1") || buffer[6].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_43") != null) {
						name = ReadIni.getText(8448);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_43");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 43, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[5].equals("1") || buffer[4].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_44") != null) {
						name = ReadIni.getText(8449);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_44");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 44, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}
				if (buffer[3].equals("1") || buffer[2].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_45") != null) {
						name = ReadIni.getText(8450);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_45");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 45, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[1].equals("1") || buffer[0].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_46") != null) {

						name = ReadIni.getText(8451);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_46");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 46, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				dcw = CANs[6];
				b = Globals.HexToBinary(dcw);
				buffer = b.split("");
				if (buffer[7].equals("1") || buffer[6].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_47") != null) {
						name = ReadIni.getText(8653);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_47");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 47, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[5].equals("1") || buffer[4].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_48") != null) {

						name = ReadIni.getText(8654);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_48");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 48, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}
				if (buffer[3].equals("1") || buffer[2].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_49") != null) {
						name = ReadIni.getText(8655);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_49");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 49, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[1].equals("1") || buffer[0].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_50") != null) {

						name = ReadIni.getText(8656);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_50");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 50, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				dcw = CANs[7];
				b = Globals.HexToBinary(dcw);
				buffer = b.split("");
				if (buffer[7].equals("1") || buffer[6].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_51") != null) {
						name = ReadIni.getText(8657);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_51");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 51, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[5].equals("1") || buffer[4].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_52") != null) {
						name = ReadIni.getText(8658);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_52");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 52, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);

						}

					}

				}
				if (buffer[3].equals("1") || buffer[2].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_53") != null) {
						name = ReadIni.getText(8659);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_53");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 53, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[1].equals("1") || buffer[0].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_54") != null) {

						name = ReadIni.getText(8660);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_54");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 54, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				dcw = CANs[8];
				b = Globals.HexToBinary(dcw);
				buffer = b.split("");
				if (buffer[7].equals("1") || buffer[6].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_55") != null) {
						name = ReadIni.getText(8661);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_55");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 55, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[5].equals("1") || buffer[4].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_56") != null) {
						name = ReadIni.getText(8662);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_56");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 56, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}
				if (buffer[3].equals("1") || buffer[2].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_57") != null) {
						name = ReadIni.getText(8663);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_57");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 57, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[1].equals("1") || buffer[0].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_58") != null) {

						name = ReadIni.getText(8664);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_58");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 58, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				dcw = CANs[9];
				b = Globals.HexToBinary(dcw);
				buffer = b.split("");
				if (buffer[7].equals("1") || buffer[6].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_59") != null) {
						name = ReadIni.getText(8665);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_59");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 59, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[5].equals("1") || buffer[4].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_60") != null) {
						name = ReadIni.getText(8666);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_60");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 60, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}
				if (buffer[3].equals("1") || buffer[2].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_61") != null) {
						name = ReadIni.getText(8667);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_61");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 61, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

				if (buffer[1].equals("1") || buffer[0].equals("1")) {
					if (DoorDcwTab.allDcwParticipants.get(Defines.CAN_TYP + "_62") != null) {

						name = ReadIni.getText(8668);
						DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.CAN_TYP + "_62");
						if (dcwLeaf == null) {
							dcwLeaf = creatModulLeaf(name, 62, Defines.CAN_TYP);
						}
						if (dcwLeaf.is4LizenzActiv()) {
							dcwLeafs.add(dcwLeaf);
						}

					}

				}

			}
		}

	}

	/**
	 * After trimming, the first two hex characters are dropped so the rest splits into " AA CC"
	 * groups, decoded as in getDcwLeafs: four 2-bit fields per group cover AA to AA+3, so " 0C 05"
	 * lists 12 and 13 as active. A listed module needs an entry in DoorDcwTab.allDcwParticipants,
	 * whose text number gives the name plus the field number. getEwYData must be non-null.
	 */
	public void getEwIoLeafs(ArrayList<DcwLeaf> dcwLeafs) {
		int offset = 550;
		String name = "aaa";
		String moduleStatus = getEwYData();
		if (moduleStatus.length() >= 1) {
			moduleStatus = moduleStatus.trim();
			moduleStatus = moduleStatus.substring(2, moduleStatus.length());
		}

		if (moduleStatus == null || moduleStatus.length() < 6) {
			return;
		}

		for (int i = 0; i < moduleStatus.length() / 6; i++) {
			String dcw = moduleStatus.substring((6 * i), (6 * i) + 6);
			if (dcw.length() < 6) {
				return;
			}
			int modulAddress = Integer.parseInt(dcw.substring(1, 3), 16);
			int condition = Integer.parseInt(dcw.substring(4, 6), 16);
			int maskActiv = 0x01;
			int maskDefect = 0x02;
			// Status numbering here is 0 inactive, 1 defective, 2 active, unlike the -1/1 codes of
			// getModulStatusDCW.
			if ((condition & 0x55) != 0) {
				for (int j = 0; j < 4; j++) {
					int status;
					if ((condition & maskActiv) == 0) {
						status = 0;
					} else if ((condition & maskDefect) != 0) {
						status = 1;
					} else {
						status = 2;
					}

					// The offset cancels out, so this stops the group once the address leaves 0 to
					// 256.
					if (modulAddress + offset < offset || modulAddress + offset > offset + 256) {
						break;
					}
					if (DoorDcwTab.allDcwParticipants != null) {
						if (status > 0) {
							if (DoorDcwTab.allDcwParticipants.get(Defines.EW_TYP + "_" + modulAddress) != null) {
								UpdateInterface ui = (UpdateInterface) DoorDcwTab.allDcwParticipants.get(Defines.EW_TYP + "_" + modulAddress);
								// ES2020 modules 12 and 13 get ReadIni text 9162 or 9163 between
								// base name and number.
								if (isEs2020()) {
									
									if (modulAddress==12) {
										name = ReadIni.getText(ui.getTextNummer())+" - "+ReadIni.getText(9162)+" "+(j+1);
									} else if (modulAddress==13) {
										name = ReadIni.getText(ui.getTextNummer())+" - "+ReadIni.getText(9163)+" "+(j+1);	
									} else {
										name = ReadIni.getText(ui.getTextNummer()) + " " + (j + 1);
									}
								} else {
									name = ReadIni.getText(ui.getTextNummer()) + " " + (j + 1);	
								}

								DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.EW_TYP + "_" + Integer.toString(modulAddress));
								if (dcwLeaf == null) {
									dcwLeaf = creatModulLeaf(name, modulAddress, Defines.EW_TYP);
								}
								
								if (dcwLeaf.is4LizenzActiv()) {
									dcwLeafs.add(dcwLeaf);
								}

							}

						}

					}
					modulAddress++;
					maskActiv <<= 2;
					maskDefect <<= 2;
				}

			}

		}

	}

	/**
	 * ES2020 doors list EW then CAN leaves, others DCW leaves. Leaf creation sets modulTyp, so the
	 * type created last decides which leaves the modulTyp-keyed lookups find.
	 */
	public ArrayList<DcwLeaf> getModulLeafs() {

		ArrayList<DcwLeaf> dcwLeafs = new ArrayList<DcwLeaf>();
		
		
		if (isEs2020()	){
			getEwIoLeafs(dcwLeafs);
			getCanLeafs(dcwLeafs);
		} else {
		
		getDcwLeafs(dcwLeafs);
		}
		
		return dcwLeafs;
	}

	/**
	 * Same group decoding as getEwIoLeafs over m_dcw; the name comes from Tools.getDcwName for the
	 * address and device code, and modules without a name are skipped.
	 */
	public void getDcwLeafs(ArrayList<DcwLeaf> dcwLeafs) {
		int offset = 550;
		String name = "aaa";

		String dcwstatus = getDcw();
		if (dcwstatus == null || dcwstatus.length() < 6) {
			return;
		}

		for (int i = 0; i < dcwstatus.length() / 6; i++) {
			String dcw = dcwstatus.substring((6 * i), (6 * i) + 6);
			if (dcw.length() < 6) {
				return;
			}
			int dcwAddress = Integer.parseInt(dcw.substring(1, 3), 16);
			int condition = Integer.parseInt(dcw.substring(4, 6), 16);
			int maskActiv = 0x01;
			int maskDefect = 0x02;
			if ((condition & 0x55) != 0) {
				// Both masks move two bits per step and the address advances with them, walking
				// the group's four modules.
				for (int j = 0; j < 4; j++) {
					int status;
					if ((condition & maskActiv) == 0) {
						status = 0;
					} else if ((condition & maskDefect) != 0) {
						status = 1;
					} else {
						status = 2;
					}

					if (dcwAddress + offset < offset || dcwAddress + offset > offset + 256) {
						break;
					}

					int gk = getDeviceTyp();

					name = Tools.getDcwName(dcwAddress, gk);

					if (status > 0) {
						if ((!name.isEmpty())) {

							DcwLeaf dcwLeaf = dcwLeafMap.get(Defines.DCW_TYP + "_" + Integer.toString(dcwAddress));
							if (dcwLeaf == null) {
								dcwLeaf = creatModulLeaf(name, dcwAddress, Defines.DCW_TYP);
							}
							if (dcwLeaf.is4LizenzActiv()) {
								dcwLeafs.add(dcwLeaf);
							}

						}

					}
					dcwAddress++;
					maskActiv <<= 2;
					maskDefect <<= 2;
				}

			}

		}

	}

	/**
	 * Registers the leaf under its address and asks ViewDoorStatus to fetch status parameters.
	 */
	private IntModulLeaf creatInternesLeaf(String name, int dcwAddress) {
		IntModulLeaf dcwLeaf = new IntModulLeaf(dcwAddress, name, this);
		internalLeafMap.put(Integer.toString(dcwAddress), dcwLeaf);

		final DescriptionAddress[] descriptionAddresses = new DescriptionAddress[] {new DescriptionAddress(getAddress(), dcwAddress) };
		ViewDoorStatus.setFetchStatusParameter( true);
		return dcwLeaf;

	}

	/**
	 * Also records typ as modulTyp and asks ViewDoorStatus to fetch status parameters.
	 */
	private DcwLeaf creatModulLeaf(String name, int dcwAddress, String typ) {
		DcwLeaf dcwLeaf = new DcwLeaf(dcwAddress, name, this);
		dcwLeaf.setModulTyp(typ);
		modulTyp = typ;
		dcwLeafMap.put(typ + "_" + Integer.toString(dcwAddress), dcwLeaf);
		ViewDoorStatus.setFetchStatusParameter( true);
		return dcwLeaf;
	}

	/**
	 * Looks the leaf up under modulTyp; leaves not found are ignored, and a changed status marks
	 * this leaf dirty.
	 */
	public void updateDcwExt(String dcwAddress, String dcwStatus) {

		DcwLeaf dcwLeaf = dcwLeafMap.get(modulTyp + "_" + dcwAddress);
		if (dcwLeaf != null) {
			String value = dcwLeaf.getDcwExtStatus();
			if (value == null || !value.equals(dcwStatus)) {
				setUpdataFlag(true);
				dcwLeaf.setDcwExtStatus(dcwStatus);
			}
		}

	}

	/**
	 * TMS/MSVP doors need firmware 4.0 or newer, or exactly 0.0, as with the ini default "0.00";
	 * ES/ED, SCU and Scmc20 doors qualify regardless. E.g. a TMS door with "3.9" gives false.
	 */
	public boolean isDcwPollingAvailable() {
		boolean ret = false;
		
		ret = (isTmsMsvp() && (getFirmwareDouble() >= HISTORYPOLLING_AB_VERSION||getFirmwareDouble()==0)) || isEsEd()||isScu()||isScmc20();
		return ret;

	}
	
	/**
	 * TMS/MSVP doors need firmware 4.0 or newer, SCU doors at least the standard license; ES2020
	 * and Scmc20 doors qualify regardless.
	 */
	public boolean isPollingHistory() {

		boolean ret = false;
		if ((getFirmwareDouble() >= HISTORYPOLLING_AB_VERSION && isTmsMsvp()) ||
				(isScu() && isLizenzOk(Lizenz.getStandardLizenz()))||
				isEs2020()||isScmc20()) {
			ret = true;
		}

		return (ret);
	}

	public String getDcwDescription(int dcwAddress) {
		String value = null;
		if (dcwAddress == 0) {
			value = this.description;
		} else {
			DcwLeaf dcwLeaf = dcwLeafMap.get(modulTyp + "_" + dcwAddress);
			if (dcwLeaf != null) {
				value = dcwLeaf.getDcwDescription();
			}

		}

		return value;
	}

	/**
	 * SCU and Scmc20 doors get a header with name, UID, firmware and license; the stored
	 * description follows after a break, so for other doors the text starts with "<br>" when a
	 * description exists.
	 */
	@Override
	public String getDescription() {
		String text = "";
		if (isScu() || isScmc20()) {
			text = getName() + "<br>UID:"+getUid()+ "<br>" + ReadIni.getText(938) + ": " + getFirmware()+ "."+getRevision() +"<br>" + ReadIni.getText(5575) + ": "
					+ getLizenz().getName() + "   " + getLizenz().getOptionNames();
		}
		if (description != null) {
			text = text + "<br>" + description;
		}

		return text;

	}

	public boolean isDcwPollingFlag() {
		return m_DcwPollingFlag;
	}

	public void setDcwPollingFlag(boolean dcwPollingFlag) {
		m_DcwPollingFlag = dcwPollingFlag;
	}

	/**
	 * Writes a slot without marking the leaf dirty; an index outside the list throws
	 * IndexOutOfBoundsException.
	 */
	public void setStatus(int index, String element) {
		m_statusExt.set(index, element);

	}

	/**
	 * Returns at most one internal leaf, at address 1; the first matching device branch picks its
	 * label, and TMS doors need firmware 4.0. ScuUp doors with Defines.MEHRTUEREN_OPTION list it
	 * for subDevice 1 alone. The leaf is created and registered on first use.
	 */
	public ArrayList<IntModulLeaf> getInternalLeafs() {
		ArrayList<IntModulLeaf> leafs = new ArrayList<IntModulLeaf>();
		int address = 0;
		String name = "aaa";

		if (getDeviceTyp() == 14) {
			name = ReadIni.getText(4343);
			address = 1;
			IntModulLeaf leaf = internalLeafMap.get(Integer.toString(address));
			if (leaf == null) {
				leaf = creatInternesLeaf(name, address);

			}

			leafs.add(leaf);

		} else if (getDeviceTyp() == 19) {
			name = ReadIni.getText(5427);
			address = 1;
			IntModulLeaf leaf = internalLeafMap.get(Integer.toString(address));
			if (leaf == null) {
				leaf = creatInternesLeaf(name, address);

			}

			leafs.add(leaf);

		} else if (Tools.istTms(getDeviceTyp()) && isFirmwareOk(4.0)) {
			name = ReadIni.getText(4687);
			address = 1;
			IntModulLeaf leaf = internalLeafMap.get(Integer.toString(address));
			if (leaf == null) {
				leaf = creatInternesLeaf(name, address);

			}

			leafs.add(leaf);

		} else if (Tools.istScuUp(getDeviceTyp())) {
			name = ReadIni.getText(5751);
			address = 1;
			IntModulLeaf leaf = internalLeafMap.get(Integer.toString(address));
			if (leaf == null) {
				leaf = creatInternesLeaf(name, address);
			}
			if(getLizenz().isOptionAvailable(Defines.MEHRTUEREN_OPTION)&&subDevice==1) {
				leafs.add(leaf);	
			} else if (! getLizenz().isOptionAvailable(Defines.MEHRTUEREN_OPTION)){
				leafs.add(leaf);
			}

		} else if (Tools.istScuDr(getDeviceTyp())) {
			name = ReadIni.getText(5968);
			address = 1;
			IntModulLeaf leaf = internalLeafMap.get(Integer.toString(address));
			if (leaf == null) {
				leaf = creatInternesLeaf(name, address);

			}

			leafs.add(leaf);
		} else if (Tools.isES2020(getDeviceTyp())) {
			name = ReadIni.getText(6152);
			address = 1;
			IntModulLeaf leaf = internalLeafMap.get(Integer.toString(address));
			if (leaf == null) {
				leaf = creatInternesLeaf(name, address);
				leaf.setTitle(6152);

			}
			leafs.add(leaf);

		} else if (Tools.isES200(getDeviceTyp())) {
			name = ReadIni.getText(5084);
			address = 1;
			IntModulLeaf leaf = internalLeafMap.get(Integer.toString(address));
			if (leaf == null) {
				leaf = creatInternesLeaf(name, address);
				leaf.setTitle(ReadIni.getText(5073));

			}
			leafs.add(leaf);

		} else if (isEd()) {
			name = ReadIni.getText(5085);
			address = 1;
			IntModulLeaf leaf = internalLeafMap.get(Integer.toString(address));
			if (leaf == null) {
				leaf = creatInternesLeaf(name, address);
				leaf.setTitle(ReadIni.getText(5459));

			}
			leafs.add(leaf);

		}

		else if (Tools.istScmc20(getDeviceTyp())) {
			name = ReadIni.getText(6682);
			address = 1;
			IntModulLeaf leaf = internalLeafMap.get(Integer.toString(address));
			if (leaf == null) {
				leaf = creatInternesLeaf(name, address);
			}
			leafs.add(leaf);
		}
		return leafs;
	}

	@Override
	public DoorLeaf getDoorLeaf() {
		return this;
	}

	public int getDoorNumber() {
		return subDevice;
	}

	/**
	 * Looks the door up in the AllDevices singleton by address.
	 */
	public DoorDeviceAddress getDoor() {
		DoorDeviceAddress door = AllDevices.getInstance().get(getAddress());
		return door;
	}

	public void setOeffnungseite(int value) {
		this.oeffnungsweite = value;

	}

	public int getOeffnungsweite() {
		return this.oeffnungsweite;
	}

	public void updateFluegelType(int value) {
		if (this.fluegelType == value)
			return;
		this.fluegelType = value;
		setUpdataFlag(true);

	}

	public void updateFluegelAdr(int value) {

		if (this.fluegelAdr == value)
			return;
		this.fluegelAdr = value;
		setUpdataFlag(true);

	}

	public int getFluegelType() {
		return fluegelType;
	}

	public int getFlugelAdr() {
		return fluegelAdr;
	}

	/**
	 * With status data, SCU doors show the button 5 on-state (status byte 4 bit 0x10) unless
	 * Taster5 is set; non-SCU doors that are not a Taster use the ED or ES Kommand5 bit, or
	 * m_freeOnFlag for other devices. Without status data the LED is gray, or none for a Taster.
	 * The label is set to the free name in every case.
	 */
	public void updateFreeButton(JButton kommand_5) {
		if (isStatusAvailable()) {
			if (isScu()) {
				if (!isFreeButton_Taster5()) {
					boolean on = getButtonOn(5);
					setKommand5Icon(on, kommand_5);
				} else {
					kommand_5.setIcon(Defines.NO_LED);
				}
			} else {
				if (isFreeButton_Taster()) {
					kommand_5.setIcon(Defines.NO_LED);
				} else {
					
					if (isEd()) {
						setKommand5Icon(isEdKommand5Aktiv(), kommand_5);
					} else if (Tools.isES200(getDeviceTyp())) {
						setKommand5Icon(isEsKommand5Aktiv(), kommand_5);
					}
				
					else if (Tools.isES2020(getDeviceTyp())) {
						setKommand5Icon(isEsKommand5Aktiv(), kommand_5);
					}
					
					else {
					setKommand5Icon(getFreeOnFlag(), kommand_5);
					}
				}

			}
		} else {
			if (isScu()) {
				if (isFreeButton_Taster5()) {
					kommand_5.setIcon(Defines.NO_LED);
				} else {
					kommand_5.setIcon(Defines.GRAY_LED);
				}
			} else {
				if (isFreeButton_Taster()) {
					kommand_5.setIcon(Defines.NO_LED);
				} else {
					kommand_5.setIcon(Defines.GRAY_LED);
				}
			}
		}

		kommand_5.setText(getFreiName());
		

	}

	private void setKommand5Icon(boolean value, JButton kommand_5) {
		if (value) {
			kommand_5.setIcon(Defines.GREEN_LED);
		} else {
			kommand_5.setIcon(Defines.GRAY_LED);
		}
	}

	/**
	 * Button 5 describes the free button; others list name, type, command link and rights. For
	 * ES200 doors an active button omits text 5572 and an active isMPgsActiv appends 5573; other
	 * doors include 5572 in every case. Debug mode adds the on and off command codes.
	 */
	public String getButtonToolTipText(int button) {
		String ret = "<html>";
		DoorPanel doorPanel = getDoorPanel();
		if (button == 5) {
			ret += ReadIni.getText(921,  new String[] { getFreiName() } );
			ret += "<br>" + ReadIni.getText(4036) + ": <b>" + doorPanel.getButtonTypText(5) + "</b>";
			ret += ReadIni.getText(5435,  new String[] { doorPanel.getCommandLink(button) } );
			if (Defines.DEBUG) {
				ret += "<br>DEBUG{<br>" + " Kommando AN Code: <b>(" + doorPanel.getCommand(button) + ")</b>" + "<br>"
						+ "Kommando AUS Code: <b>(" + doorPanel.getOffCommand(button) + ")</b> <br>";
			}

		} else {
			String rights = "";
			rights = (Tools.isES200(getDeviceTyp()) && isButtonActive(button)) ? "" : ReadIni.getText(5572) + ",";
			rights = rights + (Tools.isES200(getDeviceTyp()) && isMPgsActiv() ? ReadIni.getText(5573) : "");

			ret += ReadIni.getText(4295, new String[] { getButtonName(button), doorPanel.getButtonTypText(button), doorPanel.getCommandLink(button), rights });

			if (Defines.DEBUG) {
				ret += "<br>DEBUG{<br>" + " Kommando-AN Code: <b>(" + doorPanel.getCommand(button) + ")</b>" + "<br>" + " Kommando-AUS Code: <b>(" + doorPanel.getOffCommand(button)
						+ ")</b>" + "<br>";
				ret += "}";
			}
		}
		ret += "</html>";
		return ret;
	}

	public long getPgsAccess() {
		return pgsAccess;
	}

	public int getEsEdButtonAccsses() {
		return edesButtonAccess;
	}
	
	public int getEsEdButtonAccssesII() {
		return edesButtonAccessII;
	}

	public void setEdesButtonAccess(int value) {
		edesButtonAccess = value;

	}
	
	public void setEdesButtonAccessII(int value) {
		edesButtonAccessII = value;
		
	}


	public void setPgsAccess(long value) {
		pgsAccess = value;

	}

	/**
	 * The gateway tests below build a new TmsGateway for this address on each call.
	 */
	public boolean isRs232Direct() {
		TmsGateway tg = new TmsGateway(getAddress());
		if (tg.isRS232On()) {
			return true;
		}
		return false;
	}

	public boolean isRs232Aktiv() {
		TmsGateway tg = new TmsGateway(getAddress());
		if (tg.isRS232Activ()) {
			return true;
		}
		return false;
	}
	
	public boolean isTPGAktiv() {
		TmsGateway tg = new TmsGateway(getAddress());
		if (tg.isOnline()) {
			return true;
		}
		return false;
	}

	public boolean isRs232DirectActiv() {
		TmsGateway tg = new TmsGateway(getAddress());
		
		if (tg.isRS232On() && tg.isRS232Activ()) {
			return true;
		}
		return false;

	}

	/**
	 * && binds tighter than ||, so this is (online and initialized) or (RS232 on and active);
	 * isInitialized may show an error dialog.
	 */
	public boolean isDoorOnline() {

		boolean ret = false;
		TmsGateway tg = new TmsGateway(getAddress());
		if (tg.isOnline() && isInitialized() || tg.isRS232On() && tg.isRS232Activ()) {

			ret = true;
		}

		return ret;

	}

	public boolean isSvp() {
		boolean ret = false;
		int gk = getDeviceTyp();
		if (Tools.istSvp(gk)) {
			return true;
		}
		return ret;
	}

	public boolean isMsvp() {
		boolean ret = false;
		int gk = getDeviceTyp();
		if (Tools.istMsvp(gk)) {
			return true;
		}
		return ret;
	}

	public boolean istSx4() {
		boolean ret = false;
		int gk = getDeviceTyp();
		if (Tools.istSx4(gk)) {
			return true;
		}
		return ret;
	}

	/**
	 * Bit 1 of status byte 3.
	 */
	public boolean isTvSimulation() {
		boolean ret = false;
		int x = getStatusByte_3();
		if ((x & 0x02) != 0) {
			ret = true;
		}
		return ret;
	}

	
	/**
	 * Takes the new frame when none is stored or TelegramFrame.isNewData reports new data, and
	 * marks the leaf dirty.
	 */
	public boolean updateConfig(TelegramFrame p_config) {
		boolean ret = false;
		if (this.configTlg == null || this.configTlg.isNewData(p_config) ) {
			this.configTlg = p_config;
			setUpdataFlag(true);
			ret = true;
		}
		return ret;
	}

	public boolean isTms() {
		return Tools.istTms(getDeviceTyp());
	}

	public boolean isTmsMsvp() {
		return Tools.istTms_Msvp(getDeviceTyp());
	}

	public boolean istTmsBasic() {
		return Tools.istTmsBasic(getDeviceTyp());
	}

	public boolean isScu() {
		return Tools.istScu(getDeviceTyp());
	}

	public boolean isScuDr() {
		return Tools.istScuDr(getDeviceTyp());
	}

	public boolean isScuVDS() {
		return Tools.istScuVDS(getDeviceTyp());
	}
	

	
	
	public void setSubDevice(int value) {
		this.subDevice = value;
		
	}
	
	public int getSubDevice() {
		return subDevice;	
	}
	
	public  int getSubDoorsCounter() {
		return subDoorsCounter;
	}

	public void setSubDoorsCounter(int subDoorsCounter) {
		this.subDoorsCounter = subDoorsCounter;
	}

	public void setUid(String value) {
		this.uid = value;
		
	}
	
	public String getUid() {
		return uid;
		
	}

	/**
	 * Same null and reference handling as updateFreiName; the leaf is not marked dirty.
	 */
	public void updateShortUnlock(String name) {
		if (name == null) {
			name = "";

		} else {
			if (m_ShortUnlock != name) {
				m_ShortUnlock = name;
			}
		}
	}

	public String getShortUnlock() {
		return m_ShortUnlock;
	}
	
	public void updatePermanentUnlock(String name) {
		if (name == null) {
			name = "";

		} else {
			if (m_PermanentUnlock != name) {
				m_PermanentUnlock = name;
			}
		}
		
	}
	
	public String getPermanentUnloc() {return m_PermanentUnlock; }
		
	public void updateLongUnlock(String name) {
		if (name == null) {
			name = "";

		} else {
			if (m_LongUnlock != name) {
				m_LongUnlock = name;
			}
		}		
	}
	
	public String getLongUnlock() {
		return m_LongUnlock;
	}

	
	
	public void updateBoldLock(String name) {
		if (name == null) {
			name = "";

		} else {
			if (m_BoldLock != name) {
				m_BoldLock = name;
			}
		}
		
	}
	
	public String getBoldLock() {
		return m_BoldLock;
	}
	
	/**
	 * SCU doors take buttons 1 to 4 from bits 0-3 of TelegramData byte 3 of the status; every door
	 * takes the free flag from column A5 being 1.
	 */
	public void updateButtonOnFlag(ResultSet rs)  throws SQLException{
		int index = 3;
		if (isScu()) {
			TelegramData scuStatus = getStatusTlg();

			updateOnFlagKurzzeit(scuStatus.isByteBitOn(index,0x01));
			updateOnFlagLangzeit(scuStatus.isByteBitOn(index,0x02));
			updateOnFlagPermanent(scuStatus.isByteBitOn(index,0x04));
			updateOnFlagBold(scuStatus.isByteBitOn(index,0x08));			
			updateOnFlagFree(rs.getInt("A5")==1);
		}
		else{
			updateOnFlagFree(rs.getInt("A5")==1);
		}	
	}

	private boolean isCommandOn(int i) {
		
		
		return false;
	}

	/**
	 * Data bytes 8 and 9 of slot 2 as a big-endian number, e.g. 0x01, 0x2C give 300; ES2020 doors
	 * give 0.
	 */
	public int getCounter() {
		int ret = 0;
		if (!isEs2020()) {
			ret = getStatus2Data(8)*256+getStatus2Data(9);
		}
		return ret;
	}

	/**
	 * Active when k1 is positive or any of four modules from 72 is active or defective.
	 */
	public boolean isSvpActiv() {
		boolean ret = false;
		if (k1>0 || isAnModulActiv(72,4)) {
			ret = true;
		}
		return ret;
	}

	public void setK1(int p_k1) {
		 k1 = p_k1;
	}

	/**
	 * Upper 16 bits of the CPU id; getLowUid gives the lower 16, so 0x12345678 splits into 0x1234
	 * and 0x5678.
	 */
	public int getHighUid() {
		int ret = 0;
		DoorDeviceAddress door = new DoorDeviceAddress(getAddress());
		ret = door.getCpuIdInt()>>16;
		return ret;
	}
	
	public int getLowUid() {
		int ret = 0;
		DoorDeviceAddress door = new DoorDeviceAddress(getAddress());
		ret = door.getCpuIdInt()&0xFFFF;
		return ret;
	}

	
	/**
	 * The list is created with 64 null entries on first use, so childCount must be 0 to 63.
	 */
	public void setModul(ViewDoorStatus.Modul modul, int childCount) {
		if (modulList==null) {
			modulList = new ArrayList<ViewDoorStatus.Modul>();
			for (int i = 0; i < 64; i++) {
				modulList.add(null);
			}
		}
		// set() replaces the placeholder at the child index, so get(child) reads the module
		// registered for that child.
		modulList.set(childCount, modul);
	}

	
	/**
	 * Returns modul.y of the registered child, or 0 when none; getScmc80Nr returns modul.z the
	 * same way.
	 */
	public int getScmc80PortNr(int child) {
		int ret = 0;
		if (modulList!=null){
			ViewDoorStatus.Modul modul=modulList.get(child);
			if(modul!=null){
				ret = modul.y;
			}
		}
		return ret;
	}
	
	public int getScmc80Nr(int child) {
		int ret = 0;
		if (modulList!=null){
			ViewDoorStatus.Modul modul=modulList.get(child);
			if(modul!=null){
				ret = modul.z;
			}
		}
		return ret;
	}

	public int getScmc20SafetyFlag() {
		return safetyFlag;
	}

	public void setScmc20SafetyFlag(int safetyFlag) {
		this.safetyFlag = safetyFlag;
	}

	
	public ArrayList<ViewDoorStatus.Modul> getModulList() {
		return modulList;
	}

	public void setCommx(int newValue) {
		comx = newValue;
		
	}

	
	public boolean isScmc20toUpdate() {
		return m_updataFlag;
	}

	public void setScmcModul(ViewDoorStatus.Modul modul) {
		scmcModul= modul;
	}

	public ViewDoorStatus.Modul getScmcModul() {
		return scmcModul;
	}

	/**
	 * Returns true on every 31st call and restarts the count.
	 */
	public boolean scmc20is2Update() {
		boolean ret = false;
		scmc20Counter++;
		if (scmc20Counter>30) {
			scmc20Counter = 0;
			ret = true;
		}
		return ret;
	}

	//SVA SVI
		public boolean isSvaSvi() {
			if(k1==220) return true;
			return false;
		}

		// S5x-Geräte: die Variante steht in K1 (144 = M-SVP, 220 = SVA/SVI, wie svp_eu in CBStringsValues)
		public boolean istS5X_M_SVP() {
			return k1 == 144;
		}

		public boolean istS5X_SVA_SVI() {
			return isSvaSvi();
		}
		
		
		/**
		 * The value is kept in dcwPolliggError and read back by isDcwPollingReady.
		 */
		public void setDcwPollingReady(boolean b) {
			dcwPolliggError = b;
		}

		public boolean isDcwPollingReady() {
			return dcwPolliggError;
		}
}
