/*
 * Shows the door devices loaded through AllDevices in a sortable Swing table and offers a context
 * menu of operations on the selected rows: sending parameters, commands and raw telegrams, and
 * changing device type, name, address, PC name, CPU UID, licence, options and firmware. Each
 * operation turns selected view rows into model rows through the TableSorter, reads the
 * DoorDeviceAddress at that model index from deviceList, and then writes to the database or hands
 * telegram containers to a SendBox. It finishes with updateData, which reloads every device and
 * refills rowData, the Vector the table model is built on. deviceList and rowData must stay
 * index-aligned, because most methods look up devices by model index. A background UpdateThread,
 * started in the constructor, wakes every 500 ms to serve refresh requests and to copy
 * firmware-transfer progress from the database into the firmware columns. Column visibility
 * follows a per-user bit mask in the user table, one bit per column id constant.
 */
package com.dalrato.tmssoft.layout.data;

import com.dalrato.tmssoft.dataModel.AllDevices;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.GoToPopupMenu;
import com.dalrato.tmssoft.inputfield.InputAddressField;
import com.dalrato.tmssoft.inputfield.InputLonidField;
import com.dalrato.tmssoft.inputfield.InputUidField;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.dialogs.AddDoorDescription;
import com.dalrato.tmssoft.panel.dialogs.FirmwareUpdater;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.sql.DoorParameter;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.thread.PrintTableInterface;
import com.dalrato.tmssoft.thread.ThreadDelNetDoor;
import com.dalrato.tmssoft.thread.ThreadNewDoor;
import com.dalrato.tmssoft.thread.ThreadPrintTable;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DeviceTools;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.LizenzOption;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Table.XTableColumnModel;
import com.dalrato.tmssoft.tool.TableSorter;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DescriptionAddress;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Serves as the ActionListener for most popup items, filter checkboxes, SendBox dialogs, the
 * description dialog and ThreadNewDoor completions. It is also the table and page-format source
 * for printing (PrintTableInterface) and the receiver of edited descriptions
 * (DescriptionInterface).
 */
public class DoorTable implements ActionListener, PrintTableInterface,	DescriptionInterface
{
	private int viewID  = -1;
	private JLabel doorCounterLabel;
	/**
	 * The table shows the sorter, and the sorter wraps myTableModel, so every view row index must
	 * pass through sorter.modelIndex before it is used with rowData or deviceList.
	 */
	private MyTable myTable;
	private MyTableModel myTableModel;
 
	private TableSorter sorter = null;
	private FastSQL sql = null;
	private DoorIndex doorIndex = null;
	private UpdateThread updateThread = null;
	/**
	 * Keyed by String.valueOf(column id), for example "1" for ADDRESS and "4" for NAME.
	 * makeCheckBox gives each filter checkbox the same string as its name, so checkbox events find
	 * their column with one map lookup.
	 */
	private HashMap<String, Column> allColumns = new HashMap<String, Column> ();
	/**
	 * Slot i holds the Column whose position is i, so a model column index indexes this list
	 * directly; makeActivColumns builds it.
	 */
	private ArrayList<Column> activColumns = null;

	/**
	 * One Vector per shown device, with cells placed by Column position. The table model is
	 * constructed on this same Vector, so updateData clears and refills it in place rather than
	 * replacing it.
	 */
	private Vector<Object>  rowData = new Vector<Object> ();
	
	/**
	 * Each column id is a distinct single bit so ids can be combined into the saved filter mask
	 * and tested with &. For example, a mask of 0x05 keeps ADDRESS (0x01) and NAME (0x04) and
	 * drops the rest.
	 */
	public static final int ADDRESS = 0x01;	
	public static final int SPERRE  = 0x02;
	public static final int NAME    = 0x04; 
	public static final int NET_ID  = 0x08;
	public static final int COMPUTER= 0x10;	
	public static final int GK      = 0x20;
	public static final int DEFAULT = 0x40;
	public static final int FIRMWARE= 0x80;
	
	public static final int STATUS_PAR = 0x100;
	public static final int IO_DCW     = 0x200;
	public static final int LIZENZ_D   = 0x400;
	public static final int OPTIONS_D  = 0x800;
	public static final int ICON       = 0x1000;
	
	public static final int FIRMWARE_UPDATE       = 0x2000;
	public static final int FIRMWARE_UPDATE_INDEX = 0x4000;
	public static final int CPU_UID               = 0x8000;
	public static final int LIZENZ_S              = 0x10000;
	public static final int OPTIONS_S             = 0x20000;

	private GoToPopupMenu goToPopupMenu;
	/**
	 * Anonymous listener classes pass this reference when they need the outer DoorTable, because
	 * inside them this names the listener object.
	 */
	private DoorTable instance = null;
	
	private PageFormat pageFormat = null;		
	private JMenuItem sendAllParam;
	private JMenu sendTheParam;
	private JMenu sendMParam;
	private JMenuItem setDescription;
	
	private JMenuItem exportDevice;
	private JMenuItem importDevice;
	
	private JMenu changeDeviceTyp;
	private JTextField paramText;
	private JTextField paramText_2;
	
	private JMenu sendOpenClose;
	private JMenuItem sendCloseComm;
	private JMenuItem sendOpenComm;
	private JMenu standardOnOff;
	private JMenuItem standardOn;
	private JMenuItem standardOff;
	private JMenuItem onIoModulPolling;
	private JMenuItem ofIoModulPolling;
	private JMenu ioModulPoling;
	private JMenu  menueLizenz;
	private JMenu  optionen;
	private JMenuItem menueBasic;
	private JMenuItem menueStandard;
	private JMenuItem menueUniversal;
	private JMenu  mehrtuer;
	private JMenu  sluise;
	private JMenu  logic;
	private JMenu  dayalert;
	private JMenu  m_firmware;
	private JMenu  filterMenu;
	private JMenuItem mi_firmwareDownload;
	private JMenuItem mi_firmwareDownloadAbord;
	private JMenuItem mi_firmwareFlash;
	private JMenuItem mi_firmwareContinue;
	private JMenuItem mi_firmwareReadVersion;
	private JMenuItem menueOnlyOneDoor;
	private JMenuItem menuePlusOneDoor;
	private JMenuItem menuePlusTwoDoor;
	private JMenuItem menuePlusTreeDoor;
	private JMenuItem menuePlusFourDoor;
	private JMenuItem deleteOptions;
	private JMenuItem menuSluiseOn;
	private JMenuItem menuSluiseNo;	
	private JMenuItem menuLogicOn;
	private JMenuItem menuLogicOff;	
	private JMenuItem menuDalayOn;
	private JMenuItem menuDalayOff;
	private JMenuItem menuBluetoothOn;  
	private JMenuItem menuBluetoothOff;
	private JMenuItem menuAvOff;
	private JMenuItem menuAvDcw;
	private JMenuItem menuAvAudio;
	private JMenuItem menuAvVideo;
	
	private JMenu updateUid;
	private JMenuItem miUidFetch;
	private JMenuItem miUidSet;
	private JMenuItem miUidClr;
	private JMenu changeDeviceNameMenu;			
	private JMenu setDeviceNameMenu;
	private JMenu changeDeviceAddress;
	
	public NonCommaTextField changeDeviceAddressField;
	private NonCommaTextField  setNameField;
	private ArrayList<JCheckBox> deviceFilter;
	private ArrayList<JCheckBox> accessFilter;
	private ArrayList<String> firmwareList = new ArrayList<String>();
	/**
	 * Column model that can hide a column and show it again, looked up by model index; filter
	 * checkboxes and updateActivColumnAll toggle visibility through it.
	 */
	private final XTableColumnModel columnModel = new XTableColumnModel();
	/**
	 * Device objects in model row order, replaced on every fetchDataIII. Model row i of the table
	 * is read back through deviceList.get(i) throughout the class.
	 */
	private ArrayList<DoorDeviceAddress> deviceList; 

	/**
	 * Mask read by loadColFilter in updateActivColumnAll; each checkbox toggle XORs its column bit
	 * against this value before saving it.
	 */
	int colFilter = 0xFFFF;	
	/**
	 * At most one updater is referenced. Firmware actions add doors to it while getRunning() is
	 * true and otherwise replace it with a new, started one.
	 */
	private FirmwareUpdater firmwareUpdater = null;
		
	/**
	 * An empty string means devices of every computer are shown; setComputer changes it and the
	 * next updateData applies it.
	 */
	private String computerName = "";
	
	/**
	 * The build order is significant: columns are defined before the model, the model before the
	 * table, and renderers are installed before updateActivColumnAll hides any column. Renderer
	 * placement uses view indexes, which equal model positions only while every column is still
	 * visible.
	 */
	public DoorTable(JLabel counterLabel, int viewID)
	{
		// The ToolTipManager is shared, so this dismiss delay applies to every tooltip in the
		// application, not only to this table.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
		doorCounterLabel = counterLabel;	
		instance = this;
		this.viewID = viewID;
		doorIndex = DoorIndex.getInstance();
		sql = new FastSQL();
		updateThread = new UpdateThread();
				
		JMenuItem  print = new JMenuItem();
		String [] strings = ReadIni.getTextMnemonic(91);
		print.setText(strings[0]);
		// ReadIni.getTextMnemonic returns the text and an optional mnemonic; when the second
		// element is null the item gets no mnemonic.
		if(strings[1] != null)
		{
			print.setMnemonic(strings[1].charAt(0));
		}
		
		// menu für ändern des PC-Namens
		NonCommaTextField jTF_PcName = new NonCommaTextField(20);
		JMenu changePcName = new JMenu();
		changePcName.add(jTF_PcName);
		changePcName.setText(ReadIni.getText(937));
		jTF_PcName.addActionListener(new ChangePcNameListener()); 
		
		//menu für ändern des Gerätenamens
		setNameField = new NonCommaTextField(20);
		setDeviceNameMenu   = new JMenu(ReadIni.getText(6606));
		setDeviceNameMenu.add(setNameField);		
		setNameField.addActionListener(new SetDeviceName());		
		
		
		// menu für ändern des Gerätenamens
		NonCommaTextField changeNameField = new NonCommaTextField(30);		
		changeDeviceNameMenu   = new JMenu(ReadIni.getText(5656));
		changeDeviceNameMenu.add(changeNameField);		
		changeNameField.addActionListener(new ChangeDeviceName());
		// Default template for bulk renaming; ChangeDeviceName replaces each placeholder per
		// selected row.
		changeNameField.setText("<DEVICE>_<ADDRESS>_<LIZENZ>");		
		changeNameField.setToolTipText("<html>OLD_NAME - aktuelle Bezeichnung, <br>DEVICE - Gerätetyp, <br>ADDRESS- Adresse, <br>COUNTER - vorlaufende Nummer, <br>LIZENZ -Lizenz </html>");
	
		// menu für ändern der Geräte Adresse
		changeDeviceAddressField = new  NonCommaTextField(30);  
		// The address-change submenu and its listener exist only in debug builds; the field itself
		// is always created because it is public and ChangeDeviceAddress reads it.
		if(Defines.DEBUG)
		{
			changeDeviceAddress  = new JMenu("Adresse ändern");
			changeDeviceAddress.add(changeDeviceAddressField);		
			changeDeviceAddressField.addActionListener(new ChangeDeviceAddress());	
		}
				
		
		// menü für die CPU-UID
		InputUidField updateUidField = new InputUidField(0, 12);		
		updateUid    = new JMenu(ReadIni.getText(6022));
		miUidFetch    = new JMenuItem(ReadIni.getText(6023));
		miUidFetch.addActionListener(new FetchUid());
		updateUid.add(miUidFetch);			
		
		miUidClr    = new JMenuItem(ReadIni.getText(6363));
		miUidClr.addActionListener(new ClrUid());
		updateUid.add(miUidClr);	
		
		miUidSet    = new JMenu(ReadIni.getText(5741));
		miUidSet.add(updateUidField);	
		updateUid.add(miUidSet);
		updateUidField.addActionListener(new UpdateUid());
		updateUidField.setToolTipText(ReadIni.getText(5742));
				
		setDescription = new JMenuItem(ReadIni.getText(4338));
		setDescription.addActionListener(this);
		changeDeviceTyp = new JMenu(ReadIni.getText(4151)); //Gerätetyp ändern
		// Type changes arrive through the radio items added by createDeviceChangeMenu, whose
		// ItemListener calls changeDeviceTyp.
		changeDeviceTyp.addActionListener(this);	

		createDeviceChangeMenu();
		
		sendAllParam = new JMenuItem(ReadIni.getText(1605));
		sendAllParam.addActionListener(this);
		
		paramText = new JTextField(30);		
		// The single-parameter and multi-parameter submenus are not part of the popup yet; they
		// are appended only after the Control key is released over the table.
		sendTheParam = new JMenu(ReadIni.getText(6689)); // Parameter senden (einzel Parameter)		
		sendTheParam.add(paramText);
		paramText.addActionListener(new SendTheParamListener());
			
		paramText_2 = new JTextField(30);		
		sendMParam = new JMenu(ReadIni.getText(4302));
		sendMParam.add(paramText_2);
		paramText_2.addActionListener(new SendMParamListener());
					
		// Both items are routed through actionPerformed, which passes the fixed command strings to
		// sendCmd2Selected.
		sendCloseComm = new JMenuItem(ReadIni.getText(4362), Defines.LOCK);
		sendCloseComm.addActionListener(this);
		sendOpenComm = new JMenuItem(ReadIni.getText(4363), Defines.UNLOCK);
		sendOpenComm.addActionListener(this);
		sendOpenClose  = new JMenu(ReadIni.getText(6054));		
		sendOpenClose.add(sendCloseComm);
		sendOpenClose.add(sendOpenComm);
		
		// Polling konfiguration
		ioModulPoling = new JMenu(ReadIni.getText(4734));
		onIoModulPolling = new JMenuItem(ReadIni.getText(4736), Defines.LED_GREEN);
		onIoModulPolling.addActionListener(this);
		ofIoModulPolling = new JMenuItem(ReadIni.getText(4737), Defines.LED_GRAY);
		ofIoModulPolling.addActionListener(this);
		ioModulPoling.add(onIoModulPolling);
		ioModulPoling.add(ofIoModulPolling);
				
		standardOnOff = new JMenu(ReadIni.getText(5597));
		// createMenuItem registers this object as listener, and actionPerformed and testMenuItem
		// match the source by identity, so each returned item must be kept in its field.
		standardOff = createMenuItem(5624, standardOnOff);		
		standardOn = createMenuItem(5455, standardOnOff);
	
			
		// LizenzMenu
		menueLizenz = new JMenu(ReadIni.getText(5575));		
		optionen = new JMenu(ReadIni.getText(5617));		
		menueBasic = createMenuItem(5631, menueLizenz);
		menueStandard = createMenuItem(5632, menueLizenz);
		menueUniversal = createMenuItem(5633, menueLizenz);
		
		deleteOptions = createMenuItem(5655, optionen);
		mehrtuer = createMenu(5625, optionen);
		sluise = createMenu(5626, optionen);
		dayalert = createMenu(5627, optionen);
		logic = createMenu(5628, optionen);
		
		m_firmware = createMenu(6007, optionen);
		mi_firmwareDownload = createMenuItem(6008, m_firmware);
		mi_firmwareDownloadAbord = createMenuItem(6052, m_firmware);
		mi_firmwareFlash = createMenuItem(6009, m_firmware);
		mi_firmwareContinue = createMenuItem(9276, m_firmware);
		mi_firmwareReadVersion = createMenuItem(9345, m_firmware);
				
		// Several submenus reuse text 5641 for their first entry. Dispatch compares object
		// identity, not text, so identical labels do not clash.
		menueOnlyOneDoor = createMenuItem(5641, mehrtuer);
		menuePlusOneDoor = createMenuItem(6132, mehrtuer);
		menuePlusTwoDoor = createMenuItem(5638, mehrtuer);
		menuePlusTreeDoor = createMenuItem(5639, mehrtuer);
		menuePlusFourDoor = createMenuItem(5640, mehrtuer);
		
		menuSluiseNo    = createMenuItem(5641, sluise);
		menuSluiseOn    = createMenuItem(5642, sluise);
		menuLogicOff    = createMenuItem(5641, logic);
		menuLogicOn     = createMenuItem(5645, logic);
		menuDalayOff    = createMenuItem(5641, dayalert);
		menuDalayOn     = createMenuItem(5645, dayalert);
	
			
		
		exportDevice = new JMenuItem(ReadIni.getText(5690));  
		exportDevice.addActionListener(this);		
		importDevice = new JMenuItem(ReadIni.getText(5691));  
		importDevice.addActionListener(this);
	
		filterMenu = new JMenu(ReadIni.getText(5635)); //Menu Tabellenfilter...
		
		// Checkbox order here is only the order in the filter menu; column order comes from the
		// positions given in allColumns below.
		accessFilter = new ArrayList<JCheckBox>();
		accessFilter.add(makeCheckBox(ADDRESS, 931)); 
		accessFilter.add(makeCheckBox(ICON,    5657)); // Icon
		accessFilter.add(makeCheckBox(NAME, 932));
		accessFilter.add(makeCheckBox(GK, 934));
		accessFilter.add(makeCheckBox(NET_ID, 933));	
		accessFilter.add(makeCheckBox(COMPUTER,	4324));			
		accessFilter.add(makeCheckBox(LIZENZ_D, 6140));		
		accessFilter.add(makeCheckBox(OPTIONS_D, 6298));	
		accessFilter.add(makeCheckBox(LIZENZ_S, 6141));		
		accessFilter.add(makeCheckBox(OPTIONS_S, 6502));				
		accessFilter.add(makeCheckBox(FIRMWARE, 938));	
		accessFilter.add(makeCheckBox(FIRMWARE_UPDATE, 6008));	
		accessFilter.add(makeCheckBox(FIRMWARE_UPDATE_INDEX, 6053));										
		accessFilter.add(makeCheckBox(STATUS_PAR, 935));	
		accessFilter.add(makeCheckBox(DEFAULT, 936));	
		accessFilter.add(makeCheckBox(SPERRE, 4515));	
		accessFilter.add(makeCheckBox(IO_DCW, 4734));	
		accessFilter.add(makeCheckBox(CPU_UID, 5743));	
			
		for (int j = 0; j < accessFilter.size(); j++) 
		{
			filterMenu.add( accessFilter.get(j));
		}
		// The popup is assembled once. Its items are enabled or disabled on each right-click
		// according to the selection.
		goToPopupMenu = new GoToPopupMenu();
		goToPopupMenu.add(filterMenu);
		goToPopupMenu.addSeparator();
		goToPopupMenu.add(updateUid);
		
		goToPopupMenu.add(menueLizenz);
		goToPopupMenu.add(optionen);
		
		goToPopupMenu.addSeparator();
		goToPopupMenu.add(standardOnOff);
		goToPopupMenu.add(sendOpenClose);
		goToPopupMenu.add(ioModulPoling);
		goToPopupMenu.add(changePcName);
		goToPopupMenu.add(sendAllParam);
		goToPopupMenu.addSeparator();
		goToPopupMenu.add(changeDeviceTyp);	
		goToPopupMenu.add(setDescription);
		goToPopupMenu.add(setDeviceNameMenu);
		goToPopupMenu.add(changeDeviceNameMenu);
		if(Defines.DEBUG)
			goToPopupMenu.add(changeDeviceAddress);
		goToPopupMenu.add(exportDevice);
		goToPopupMenu.add(importDevice);
		goToPopupMenu.addSeparator();
		goToPopupMenu.add(m_firmware);
					
		
		// i++ hands out positions 0 to 17 in this order. A position is both the cell index inside
		// every row vector and the model column index. For example, FIRMWARE_UPDATE gets 12 and
		// FIRMWARE_UPDATE_INDEX gets 13, which updateDataII searches for.
		boolean active = true;
		int i = 0;
		allColumns.put(String.valueOf(ADDRESS), new Column(ADDRESS, ReadIni.getText(931),    active,  60,  i++));		
		allColumns.put(String.valueOf(ICON), new Column(ICON, ReadIni.getText(5657),         active, 60,   i++)); //Icon		
		allColumns.put(String.valueOf(GK), new Column(GK, ReadIni.getText(934),              active, 120,  i++));	
		allColumns.put(String.valueOf(NAME), new Column(NAME, ReadIni.getText(932),          active, 140,  i++));
		allColumns.put(String.valueOf(NET_ID), new Column(NET_ID, ReadIni.getText(933),      active, 100,  i++));	
		allColumns.put(String.valueOf(COMPUTER), new Column(COMPUTER, ReadIni.getText(4324), active, 110,   i++));	
		allColumns.put(String.valueOf(CPU_UID), new Column(CPU_UID, ReadIni.getText(5743),   active, 80,   i++));	
		allColumns.put(String.valueOf(LIZENZ_D), new Column(LIZENZ_D, ReadIni.getText(6140), active, 100,   i++));	
		allColumns.put(String.valueOf(OPTIONS_D), new Column(OPTIONS_D, ReadIni.getText(6298), active, 280,   i++));				
		allColumns.put(String.valueOf(LIZENZ_S), new Column(LIZENZ_S, ReadIni.getText(6141), active, 100,   i++));	
		allColumns.put(String.valueOf(OPTIONS_S), new Column(OPTIONS_S, ReadIni.getText(6502), active, 60,   i++));			
		allColumns.put(String.valueOf(FIRMWARE), new Column(FIRMWARE, ReadIni.getText(938),  active, 60,   i++));	
		allColumns.put(String.valueOf(FIRMWARE_UPDATE), new Column(FIRMWARE_UPDATE, ReadIni.getText(6008),   active, 120,   i++));	
		allColumns.put(String.valueOf(FIRMWARE_UPDATE_INDEX), new Column(FIRMWARE_UPDATE_INDEX, ReadIni.getText(6053),   active, 120,   i++));						
		allColumns.put(String.valueOf(STATUS_PAR), new Column(STATUS_PAR, ReadIni.getText(935), active, 80,   i++));	
		allColumns.put(String.valueOf(DEFAULT), new Column(DEFAULT, ReadIni.getText(936),       active, 90,   i++));	
		allColumns.put(String.valueOf(SPERRE), new Column(SPERRE, ReadIni.getText(4515),        active, 70,   i++));	
		allColumns.put(String.valueOf(IO_DCW), new Column(IO_DCW, ReadIni.getText(4734),        active, 80,   i++));	
				
		// 0xFFFFFF has a bit set for every id up to OPTIONS_S (0x20000), so all 18 columns start
		// active and activColumns has one entry per position.
		makeActivColumns(0xFFFFFF);
		myTableModel = new MyTableModel(rowData, getActivNames());
		// The sorter sits between model and table, and every later index conversion goes through
		// it.
		sorter = new TableSorter(myTableModel);

		myTable = new MyTable(sorter);
		
		sorter.setTableHeader(myTable.getTableHeader());
		myTable.setColumnModel(columnModel);
		// Fills the hideable column model from the table model, so at this point view column i is
		// model column i.
		myTable.createDefaultColumnsFromModel();
		myTable.setRowHeight(30);
		myTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// setColWith relies on view index equalling position, which holds only before any column
		// is hidden.
		setColWith();
		
		addMouseListener();		
		setSelectionListener();
		// Must run before updateActivColumnAll: renderers are attached by getColumn(position), and
		// after columns are hidden that call would address a different column.
		setColRenderer();
		
		updateActivColumnAll();
		
		// The raw-telegram submenus are revealed only after Control is released while the table
		// has focus, and they then stay in the popup.
		myTable.addKeyListener(new KeyAdapter()
		{
			@Override
			public void  keyReleased (KeyEvent e) 
			{
				if(e.getKeyCode() == KeyEvent.VK_CONTROL  && goToPopupMenu != null)
				{
					goToPopupMenu.add(sendTheParam);
					goToPopupMenu.add(sendMParam);
				}
			}			
		});
		
		goToPopupMenu.addActionListener(this);
	
		print.addMouseListener(new MouseAdapter()
		{
			@Override
		    public void mouseReleased(MouseEvent e)
		    {
				ThreadPrintTable t = new ThreadPrintTable(ReadIni.getText(226), instance);				
				t.start();				
		    }
		});
		
		// Opens the popup and adjusts its items to the current selection before showing it.
		getTable().addMouseListener(new  MouseAdapter()
        {
			// the popup trigger comes with the press on some platforms (X11), with the release on others
			@Override
			public void mousePressed(MouseEvent e)
			{
				mouseReleased(e);
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				if(e.isPopupTrigger()  & e.getSource() ==  getTable())
				{		
					// Both items are reset to disabled on every trigger, so a previous selection
					// cannot leave them enabled.
					updateUid.setEnabled(false);
					m_firmware.setEnabled(false);
					
					// Licence, options and UID editing apply to main SCU doors only; subdoors
					// alone disable them.
					if(isScuSelected())
					{
						menueLizenz.setEnabled(true);
						optionen.setEnabled(true);
						updateUid.setEnabled(true);
					}
					else
					{
						menueLizenz.setEnabled(false);
						optionen.setEnabled(false);
						updateUid.setEnabled(false);
					}
					
					// SCU mains without VDS and SCMC20 devices enable the firmware submenu; SCMC20
					// also enables the UID submenu.
					if(isScuSelected_Without_VDS())
					{	
						m_firmware.setEnabled(true);
					}
					if(isScmcSelected())
					{
						updateUid.setEnabled(true);
						m_firmware.setEnabled(true);	
					}
					
					// Only the first selected row drives the name field, the lock submenu and the
					// firmware continue item, even when several rows are selected.
					int [] selectedRows = getTable().getSelectedRows();
					int rowsCounter = selectedRows.length;
					DoorDeviceAddress  door = null;
					if(rowsCounter > 0)
					{
						int modelIndex =  sorter.modelIndex(selectedRows[0]);			
						door = deviceList.get(modelIndex);	
						setNameField.setText(door.getName());
						// A lock value of 2 is the case LockRenderer shows as text 918 instead of
						// a lock icon; for such a door the open/close submenu is disabled.
						if(door.getSperre() == 2)
						{				
							sendOpenClose.setEnabled(false);
						}
						else
						{
							sendOpenClose.setEnabled(true);
						}
						if(isScuSelected_Without_VDS() || isScmcSelected() )						
						{
							// Continue is offered when a transfer was aborted, or when it was
							// started but is not running now, for example after an interruption.
							if(door.isFirmwareUpdateStatus(DoorDeviceAddress.FU_ABORD) || (!door.isFirmwareUpdateRunning() && door.isFirmwareUpdateStatus(DoorDeviceAddress.FU_STARTED )))
							{
								mi_firmwareContinue.setEnabled(true);							
							}
							else
							{
								mi_firmwareContinue.setEnabled(false);	
							}			
							if(door.isFirmwareUpdateStatus(DoorDeviceAddress.FU_LOADED) || (!door.isFirmwareUpdateStatus(DoorDeviceAddress.FU_FLASH )))
							{
								mi_firmwareFlash.setEnabled(true);							
							}
							else
							{
								mi_firmwareFlash.setEnabled(true);	
							}				
						}
					}		
					goToPopupMenu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		});
	}
	
	/**
	 * Builds one radio item per device type from Defines.getDeviceItems inside a ButtonGroup, so
	 * at most one is selected. iListener is a field initialiser, which runs before the constructor
	 * body, so it is already set when the constructor calls this method.
	 */
	private void createDeviceChangeMenu()
	{
		ButtonGroup group = new ButtonGroup();
		String [] items = Defines.getDeviceItems();		
		for(int i = 0; i < items.length; i++ )
		{	
		JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(items[i], null);
		menuItem.addItemListener(iListener);
		group.add(menuItem);
		changeDeviceTyp.add(menuItem);
		}
	}
	
	/**
	 * Acts only on SELECTED: the previously chosen radio item fires DESELECTED, which is ignored.
	 * Choosing the item that is already selected fires no event, so it changes nothing.
	 */
	ItemListener  iListener = new ItemListener()
    {							
		@Override
		public void itemStateChanged( ItemEvent event)
		{
				AbstractButton aButton = (AbstractButton)event.getSource();
			
				int state = event.getStateChange();
				if (state == ItemEvent.SELECTED)
				{	
					changeDeviceTyp(aButton.getText());	
				}
		}		
    };	
    
    /**
     * Applies the chosen type to every selected row whose current type differs, compared
     * case-insensitively.
     */
    public void changeDeviceTyp(String newTyp)
    {
    	
    	int [] selectedRows = getTable().getSelectedRows();
		int rowsCounter = selectedRows.length;
		DoorDeviceAddress door = null;
		int adr = 0;
		for(int i = 0; i < rowsCounter; i++)
		{
			int modelIndex =  sorter.modelIndex(selectedRows[i]);
			door = deviceList.get(modelIndex);	
			String oldType = door.getDeviceName();
			adr = door.getAddressInt();	
			if(!oldType.equalsIgnoreCase(newTyp))
			{
				// TE60 and TE25 need a confirmation dialog that also removes their layout entries;
				// a refusal skips only that row. Every other old type passes straight through.
				if( oldType.equals("TE60")?   isUpdatedTE60(adr) : oldType.equals("TE25")?   isUpdatedTE25(adr): true	)							
					{						
						door.setZuko(Tools.isZuko(newTyp));
						door.setGK(Tools.gkText2IntCode(newTyp));
						// After the database write, ViewDoorStatus is told to refetch parameters
						// and rebuild its tree. updateData runs once per changed row and replaces
						// deviceList; later rows are still found through the sorter.
						DbTool.updateDeviceChanged(door);	
						ViewDoorStatus.setFetchStatusParameter(true);
						ViewDoorStatus.setMakeNewTree(true);
						updateData();
					}
				}
			}
    }
    
    /**
     * Returns true as soon as any selected door is a subdoor, and false for an empty selection.
     */
    public boolean isSubSelected()
    {
    	boolean ret =  false;
    	ArrayList<DoorDeviceAddress> doors = getSelectedDoors();
		DoorDeviceAddress door = null;
		for(int i = 0; i < doors.size(); i++)
		{		
			door = doors.get(i);		
			if(door.isSubdoor())
			{
				ret = true;
				break;
			}
		}
		return ret;
    }
    
    /**
     * Returns true when any selected main SCU has a subdoor counter above 1. For example, a
     * counter of 2 after one extra door has been added returns true.
     */
    public boolean isMehtürenScu()
    {
    	boolean ret =  false;
    	ArrayList<DoorDeviceAddress> doors = getSelectedDoors();
		DoorDeviceAddress door = null;
		for(int i = 0; i < doors.size(); i++)
		{		
			door = doors.get(i);		
			if(door.istScu() && !door.isSubdoor() && door.getSubDoorCounter() > 1)
			{
				ret = true;
				break;
			}
		}
		return ret;
    }
    
    /**
     * Returns true when any selected door is an SCU main door; subdoors do not count.
     */
    public boolean isScuSelected()
    {
    	boolean ret =  false;
    	ArrayList<DoorDeviceAddress> doors = getSelectedDoors();		
		for(int i = 0; i < doors.size(); i++)
		{
			if(doors.get(i).istScu() && !doors.get(i).isSubdoor() )
			{
				ret = true;
				break;
			}
		}
		return ret;
    }
    /**
     * Same as isScuSelected, except that VDS variants are excluded; the popup uses it to enable
     * firmware actions.
     */
    public boolean isScuSelected_Without_VDS()
    {
    	boolean ret =  false;
    	ArrayList<DoorDeviceAddress> doors = getSelectedDoors();		
		for(int i = 0; i < doors.size(); i++)
		{
			if(doors.get(i).istScu() &&  !doors.get(i).isSubdoor() && !doors.get(i).istScuVds())
			{
				ret = true;
				break;
			}
		}
		return ret;
    }
    /**
     * The ES2020 test is made on the GK code through Tools.isES2020.
     */
    public boolean isEs2020Selected()
    {
    	boolean ret =  false;
    	ArrayList<DoorDeviceAddress> doors = getSelectedDoors();		
		for(int i = 0; i < doors.size(); i++)
		{
			if(Tools.isES2020( doors.get(i).getGK()))
			{
				ret = true;
				break;
			}
		}
		return ret;
    }
    
    /**
     * An SCMC20 counts even as a subdoor, while SCU and ES2020 devices count only as main doors.
     */
    public boolean isFirmwareUpAvailable()
    {
    	boolean ret =  false;
    	ArrayList<DoorDeviceAddress> doors = getSelectedDoors();		
		for(int i = 0; i < doors.size(); i++)
		{
			if(doors.get(i).isScmc20() || ((doors.get(i).istScu() ||  doors.get(i).isES2020()) && !doors.get(i).isSubdoor() ) )			
			{
				ret = true;
				break;
			}
		}
		return ret;
    }
    
    
    
    public boolean isScmcSelected()
    {
    	boolean ret =  false;
    	ArrayList<DoorDeviceAddress> doors = getSelectedDoors();		
		for(int i = 0; i < doors.size(); i++)
		{
			if(doors.get(i).isScmc20() && !doors.get(i).isSubdoor() )
			{
				ret = true;
				break;
			}
		}
		return ret;
    }

	/**
	 * Creates an item with text looked up by number, makes this object its listener, appends it to
	 * the given menu and returns it so the caller can keep it for identity comparison.
	 */
	private JMenuItem createMenuItem(int textNumber, JMenu menue)
	{
		JMenuItem item = new JMenuItem( ReadIni.getText(textNumber));
		item.addActionListener(this);
		menue.add(item);
		return item;	
	}
	
	private JMenu createMenu(int textNumber, JMenu menue)
	{
		JMenu item = new JMenu( ReadIni.getText(textNumber));
		item.addActionListener(this);
		menue.add(item);
		return item;	
	}	
	
	
	/**
	 * The checkbox name carries the column id in decimal. For example, ICON (0x1000) becomes
	 * "4096", the same key allColumns uses.
	 */
	private JCheckBox makeCheckBox(int id, int textNummer) 
	{
		JCheckBox cb = new JCheckBox( ReadIni.getText(textNummer));
		cb.setName(String.valueOf(id));
		cb.addActionListener(this);		
		return cb;
	}
	
	
	/**
	 * Collects the addresses of all selected rows, writes the IO-module polling flag for them in
	 * one DbTool call, then refreshes and reselects the same view rows.
	 */
	private void setIoModulPolling(boolean value)
	{
		int [] selectedRows = getTable().getSelectedRows();
		int rowsCounter = selectedRows.length;
		int [] adr = new int[rowsCounter];
		DoorDeviceAddress door = null;
		for(int i = 0; i < rowsCounter; i++)
		{
			int modelIndex =  sorter.modelIndex(selectedRows[i]);
			door = deviceList.get(modelIndex);		
			adr[i] = door.getAddressInt();		
		}
		DbTool.updateIoDcw(value, adr);
		updateData();	
		setSelection(selectedRows);
	
	}
	
	/**
	 * Returns the devices in the order of the selected view rows; the list is empty when nothing
	 * is selected.
	 */
	public  ArrayList<DoorDeviceAddress> getSelectedDoors()
	{
		ArrayList <DoorDeviceAddress> ret = new ArrayList<DoorDeviceAddress>();
		int [] selectedRows = getTable().getSelectedRows();		
		int rowsCounter = selectedRows.length;		
		for(int i = 0; i < rowsCounter; i++)
		{
			int modelIndex = sorter.modelIndex(selectedRows[i]);
			DoorDeviceAddress  door = deviceList.get(modelIndex);		
			ret.add(door);
		}
		return ret;		
	}
	
	/**
	 * Builds one container per eligible selected door. Tools.isAbleToSentParam is told whether
	 * more than one row is selected, so it can apply different rules to bulk sends.
	 */
	private void sendCmd2Selected(String p_cmd)
	{
		Vector<TelegramContainer> vector = new  Vector<TelegramContainer>();
		int [] selectedRows = getTable().getSelectedRows();
		int rowsCounter = selectedRows.length;
		DoorDeviceAddress door = null;
		TelegramContainer telegramContainer = null;
		Telegram[]  telegrams = null;
		for(int i = 0; i < rowsCounter; i++)
		{
			int modelIndex =  sorter.modelIndex(selectedRows[i]);
			door = deviceList.get(modelIndex);		
			
			if(Tools.isAbleToSentParam(door, (selectedRows.length > 1)))
			{
				// The == test matches because string literals with equal content are the same
				// interned object; a command string built at run time would match neither branch.
				if(p_cmd == " 01 00 00") telegrams = getOpenTelegram(door);
				else if(p_cmd == " 81 00 00") telegrams = getCloseTelegram(door);
				// A container is added only when the door supports this command; otherwise the
				// telegrams built for it are dropped.
				if(door.isCommandoAvailable(p_cmd))
				{
					telegramContainer = new TelegramContainer(door, p_cmd);
					telegramContainer.add(telegrams);	
					vector.add(telegramContainer);	
				}
			}	
		}		
		if(!vector.isEmpty())
		{
			// This object is the SendBox listener, so the dialog's event reaches the SendBox
			// branch of actionPerformed, which requests a table refresh.
			SendBox sendBox  = new SendBox(JOptionPane.getRootFrame(), vector.toArray());			
			sendBox.addActionListener(this);
			sendBox.setVisible(true);
			sendBox = null;
		}			
	}
	
	/**
	 * Appends one command byte to the door's code telegram and lets Tools.createTlgFromHexString
	 * split it with the given divisor and frame type. The open telegram differs only in the
	 * appended byte and its display name.
	 */
	private Telegram[] getCloseTelegram( DoorDeviceAddress door)
	{			
		Telegram[]  telegrams = null;			
		String  hexTlg = door.getCodeTlg() + " 81";
		int divisor = 12;
		String frameType = " 4A";			
		String tlgName   =  ReadIni.getText(4364);			
		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);				
		return telegrams;
	}
	
	private Telegram[] getOpenTelegram( DoorDeviceAddress door)
	{			
		Telegram[]  telegrams = null;	
		String hexTlg = door.getCodeTlg() + " 01";
		int divisor = 12;
		String frameType = " 4A";			
		String tlgName   =  ReadIni.getText(4365);			
		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);				
		return telegrams;
	}
	
	
	/**
	 * Built from the address, the driver and COM bytes and the network address. The stored CPU id
	 * is cleared first, so the UID column stays empty until FetchUid stores the answer.
	 */
	private Telegram[] getGetUidTelegram( DoorDeviceAddress door)
	{
		Telegram[]  telegrams = null;		
		String hexTlg =  door.getAddressHex() + Tools.getHexOneByte(door.getDriver()) + Tools.getHexOneByte(door.getCom()) + door.getNetAddress();
		int divisor = 96;
		String frameType = " 77";		
		String tlgName   =  ReadIni.getText(6023);	
		door.setCpuId("");		
		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);				
		return telegrams;
	}
	
	private Telegram[] getAddressTelegram( DoorDeviceAddress door)
	{
		Telegram[]  telegrams = null;		
		String hexTlg =  door.getAddressHex().toString();
		int divisor = 12;
		String frameType = " 43";		
		String tlgName   =  ReadIni.getText(4410);		
		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);				
		return telegrams;
	}
	
	/**
	 * Works on exactly one row: with more than one selected it reports error 1951 and imports
	 * nothing.
	 */
	private void importDevice()
	{
		 int [] selectedRows = getTable().getSelectedRows();
		 int rowsCounter = selectedRows.length;
		 
		 if(rowsCounter > 1)
		 {
			ErrorMessage error	 = new ErrorMessage();
			error.setError(1951, true);
			return;
		 }
		
		 int modelIndex =  sorter.modelIndex(selectedRows[0]);
		 DoorDeviceAddress  door = deviceList.get(modelIndex);				 
		 DbTool dbTools = new DbTool();
		 dbTools.importDeviceData(door);
		 ErrorMessage error	 = new ErrorMessage();
		 String text = ReadIni.getText(5690);
		 error.setLog(text + ": " +  door.getName());
	}
	
	/**
	 * Exports each selected device into its own folder. When that folder already holds
	 * alertvolume.json the user is asked: the second option (index 1) skips the device, while the
	 * first option or closing the dialog (-1) exports over it.
	 */
	private void exportDevices()
	{		
		int [] selectedRows = getTable().getSelectedRows();
		DoorDeviceAddress door = null;
		int rowsCounter = selectedRows.length;
		for(int i = 0; i < rowsCounter; i++)
		{	
			int modelIndex =  sorter.modelIndex(selectedRows[i]);
			door = deviceList.get(modelIndex);	
			String path = makePath(door.getName());		
			String backupPath =  ReadIni.getEntryIni("DevicePath") + door.getName();
			File backupOrdner = new File(backupPath);
			
			if(backupOrdner.exists())
			{
				File file = new File(backupPath + File.separator + "alertvolume.json");
				if(file.exists())
				{
					String question = ReadIni.getText(1032);
					Object[] options = {ReadIni.getText(1014), ReadIni.getText(1016)};		

					int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),	question,  // Bezeichnung
							ReadIni.getText(901),	// Titel
							JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
							null, options, options[1]);
					if(ret == 1) path = null;
				}	
			}
			
			if(path != null)
			{
				DbTool dbTools = new DbTool();
				// On success, the export is written to the log with the target path.
				dbTools.exportDeviceData(path, 0, 1, door);				
				ErrorMessage error = new ErrorMessage();
				String text = ReadIni.getText(5690);
				error.setLog(text + ": " + path);
			}
		}
	}
	
	/**
	 * The ini entry is joined to the name without a separator, so the entry must end with one
	 * itself. For example, "devices/" and "Door1" give "devices/Door1". mkdirs also creates
	 * missing parent folders.
	 */
	private String makePath(String deviceName)
	{
		String backupPath =  ReadIni.getEntryIni("DevicePath") + deviceName;
		File backupOrdner = new File(backupPath);
		if(!backupOrdner.exists())
		{
		    backupOrdner.mkdirs();			   
		}
		else
		{
			String[] contents = backupOrdner.list();			
			int length = contents.length;
		}
		return backupPath;
	}
	
	
	
	
	/**
	 * Sends the complete parameter set to each eligible selected door. Each container carries the
	 * telegrams DoorParameter builds from the stored values and is flagged as a status-parameter
	 * send.
	 */
	public void sendParameter()
	{
		Vector<TelegramContainer> vector = new  Vector<TelegramContainer>();
		
		int [] selectedRows = getTable().getSelectedRows();
		int rowsCounter = selectedRows.length;
		DoorDeviceAddress door = null;
		for(int i = 0; i < rowsCounter; i++)
		{
			int modelIndex =  sorter.modelIndex(selectedRows[i]);
			door = deviceList.get(modelIndex);	
			
			if(Tools.isAbleToSentParam(door, (selectedRows.length > 1)))
			{
				TelegramContainer telegramContainer = new TelegramContainer(door, " 00 00");
				DoorParameter doorParameter = new  DoorParameter(door);							
				telegramContainer.add(doorParameter.getTelegram());
				telegramContainer.setStatusPar(true);
				vector.add(telegramContainer);				
			}
		}
		if(!vector.isEmpty())
		{
			SendBox sendBox  = new SendBox(JOptionPane.getRootFrame(), vector.toArray());			
			sendBox.addActionListener(this);
			sendBox.setVisible(true);
			sendBox = null;
		}			
	}
	
	/**
	 * Applies a licence to the selected SCU main doors whose licence differs; equal ones are left
	 * unsaved and unreported.
	 */
	public void setLizenz(Lizenz p_lizenz)
	{			
		int [] selectedRows = getTable().getSelectedRows();
		int rowsCounter = selectedRows.length;		
		for(int i = 0; i < rowsCounter; i++)
		{	
			int modelIndex =  sorter.modelIndex(selectedRows[i]);
			DoorDeviceAddress door = deviceList.get(modelIndex);
			
			if(door.istScu() && ! door.isSubdoor() && !door.getLizenz().isEquals(p_lizenz))
			{

				door.getLizenz().setType(p_lizenz.getType());
				door.getLizenz().setValue(p_lizenz.getValue());
				door.saveLizenz();	
				door.meldungLizenzDifferenz();
				// Subdoors sit at the next three addresses. For door 100 that is 101, 102 and 103;
				// addresses not present in AllDevices are skipped.
				for(int j = 1; j < 4; j++)
				{
					int address = door.getAddressInt(); 
					DoorDeviceAddress subDoor = AllDevices.getInstance().get(String.valueOf(address + j));										
					if(subDoor != null)
					{
						subDoor.getLizenz().setType(p_lizenz.getType());
						subDoor.getLizenz().setValue(p_lizenz.getValue());
						subDoor.saveLizenz();						
					}					
				}
				updateData();
			}		
		}
	}
	

	
	/**
	 * Adds or replaces one licence option on selected SCU doors and copies the resulting licence
	 * to their subdoors.
	 */
	public void setOption(LizenzOption p_lizenzOption)
	{		
		int [] selectedRows = getTable().getSelectedRows();	
		int rowsCounter = selectedRows.length;		
		for(int i = 0; i < rowsCounter; i++)
		{			
			int modelIndex =  sorter.modelIndex(selectedRows[i]);
			DoorDeviceAddress door = deviceList.get(modelIndex);		
			
			// Zuerst nachschauen was für Optionen auf den Türen schon vorhanden
			// sind. 
			if(door.istScu() && door.getLizenz().isOptionTypeAvailable(p_lizenzOption.getType())) // Die Option ändern
			{
				int index = door.getLizenz().getIndexAt(p_lizenzOption.getType());
				door.getLizenz().setOptionAt(index, p_lizenzOption);
				door.saveLizenz();				
			}
			else if(door.istScu() && !door.getLizenz().isOptionAvailable(p_lizenzOption))
			{
				door.getLizenz().addOption(p_lizenzOption);
				door.saveLizenz();				
			}
								
			// This propagation runs for every selected row, not only changed SCU doors, and gives
			// each subdoor the same Lizenz object as its main door.
			int address = 0;
			for(int j = 1; j < 4; j++)			
			{
				address = door.getAddressInt(); 
				DoorDeviceAddress subDoor = AllDevices.getInstance().get(String.valueOf(address + j));										
				if(subDoor != null)
				{
					subDoor.setLizenz(door.getLizenz());	
					subDoor.saveLizenz();				
				}
			}
			updateData();			
		}
		ViewDoorStatus.setFetchStatusParameter(true);	
	}
	
	
	/**
	 * Sets the multi-door option and the subdoor count on each allowed SCU main door. When the
	 * count grows, missing subdoors are created through ThreadNewDoor; when it shrinks, sub
	 * addresses are deleted after confirmation.
	 */
	public void setOptionM(LizenzOption p_lizenzOption, ViewCommunication.SystemPanel instance, int value)
	{	
		ArrayList<DoorDeviceAddress> doors =  new ArrayList<DoorDeviceAddress>();
		
		int [] selectedRows = getTable().getSelectedRows();
		int rowsCounter = selectedRows.length;
		int counter = 0;
		int oldValue = 0;
		ThreadNewDoor tNew = null;		
		for(int i = 0; i < rowsCounter; i++)
		{			
			// Despite its name, viewIndex holds a model index, as does viewIndex + 1 below.
			int viewIndex =  sorter.modelIndex(selectedRows[i]);		
			DoorDeviceAddress door = deviceList.get(viewIndex);	
			DoorDeviceAddress nextDoor;
		    // The neighbour is the next entry in deviceList; past the end, get throws and the
		    // neighbour counts as absent.
		    try
			{   
		    	nextDoor = deviceList.get(viewIndex + 1);
			} 
			catch (Exception e)
			{			
		    	nextDoor = null;
			}	
		    
			// Refuses when the next entry is another main door within three addresses. Door 100
			// with next main 102 is refused because 103 >= 102; with next main 104 it is allowed,
			// and so is a door whose next entry is a subdoor.
			boolean istErlaubt = !((nextDoor != null) && (!nextDoor.isSubdoor() && (((door.getAddressInt() + 3)) >= nextDoor.getAddressInt())));			
			if(door.istScu() && !door.isSubdoor() && istErlaubt)
			{
				if(door.getLizenz().isOptionTypeAvailable(p_lizenzOption.getType())) 
				{
					int index = door.getLizenz().getIndexAt(p_lizenzOption.getType());
					door.getLizenz().setOptionAt(index, p_lizenzOption);					
				}
				else if(!door.getLizenz().isOptionAvailable(p_lizenzOption))
				{
					door.getLizenz().addOption(p_lizenzOption);					
				}	
				door.saveLizenz();		
				updateData();
			    
				oldValue = door.getSubDoorCounter(); 
				// The count stays the same or grows: the new counter is saved and subdoors are
				// made for addresses 1 to value−1 above the main door.
				if(oldValue <= value)
				{					
					door.saveSubdoorCounter(value);
				
					for(int j = 1; j < value; j++)
					{
						// For value 3 on door 100 this makes 101 as door 2 and 102 as door 3; each
						// inherits COM, device counter and device licence.
						DoorDeviceAddress newDoor =  door.makeSubDoor(door.getAddressInt() + j);
						newDoor.setCom(door.getCom());										
						newDoor.setDoorNumber((byte) j + 1);
						newDoor.setDeviceSubDoorCounter(door.getDeviceSubDoorCounter());
						newDoor.setSubDoorCounter(value);
						newDoor.setDeviceLizenz(door.getDeviceLizenz());					
					
						// Addresses that already exist only get their device subdoor counter
						// saved; new ones are queued for creation.
						if(AllDevices.getInstance().containsKey(""+newDoor.getAddressInt())) 
						{
							newDoor.saveDeviceSubdoorCounter();
						}
						else
						{						
							doors.add(newDoor);	
							counter = 1;
						}	
					}
					if(counter > 0)
					{
						// ThreadNewDoor reports back to this object, and the ThreadNewDoor branch
						// of actionPerformed sends the assignment to each created door and
						// refreshes.
						tNew =new ThreadNewDoor (instance, counter, doors);						
						tNew.addActionListener(this);
						tNew.start();						
					}
				}
				else
				{							
					// Reducing the count needs confirmation; only the first option (index 0) saves
					// the new counter and deletes addresses.
					String question = ReadIni.getText(6133);
					Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};		
					int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),	question,  // Bezeichnung
								ReadIni.getText(1020),	// Titel
								JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
								null, options, options[1]);								
						if(ret == 0)
						{
							door.saveSubdoorCounter(value);
							int adr = door.getAddressInt();
							int a = oldValue - value;
							for(int j = a; j > 0; j-- )
							{	
								DbTool.deleteDoor(adr + j);																	
							}
							updateData();						
						}					
				}
			}
		}
		ViewDoorStatus.setFetchStatusParameter(true);			
	}
	
	/**
	 * Removes one option type from selected SCU doors that have it, reports the difference and
	 * copies the reduced licence to subdoors.
	 */
	public void removeOption(int p_lizenzOptionType)
	{		
		int [] selectedRows = getTable().getSelectedRows();	
		int rowsCounter = selectedRows.length;		
		for(int i = 0; i < rowsCounter; i++)
		{			
			int viewIndex =  sorter.modelIndex(selectedRows[i]);
			DoorDeviceAddress door = deviceList.get(viewIndex);	
			if(door.istScu() && door.getLizenz().isOptionTypeAvailable(p_lizenzOptionType)) // Die Option löschen
			{
				door.getLizenz().removeOption(p_lizenzOptionType);
				door.saveLizenz();				
				door.meldungLizenzOptionDifferenz();
				// Type 2 is the option the multi-door menu items set. Removing it resets the
				// counter to 1 and deletes the addresses above the main door. For example, with an
				// old counter of 4 on door 100 it deletes 103, 102 and 101.
				if(p_lizenzOptionType == 2)
				{
					int oldValue = door.getSubDoorCounter();
					door.saveSubdoorCounter(1);
					int adr = door.getAddressInt();
					int a = oldValue - 1;
					for(int j = a; j > 0; j-- )
					{	
						DbTool.deleteDoor(adr + j);																	
					}
				}
								
				int address = 0;
				for(int j = 1; j < 4; j++)			
				{
					address = door.getAddressInt(); 
					DoorDeviceAddress subDoor = AllDevices.getInstance().get(String.valueOf(address + j));										
					if(subDoor != null)
					{
						subDoor.setLizenz(door.getLizenz());	
						subDoor.saveLizenz();				
					}
				}
				updateData();				
			}
		}
		ViewDoorStatus.setFetchStatusParameter(true);
	}
	
	/**
	 * Clears every option on selected SCU doors and resets the subdoor counter to 1; no subdoor
	 * rows are deleted here.
	 */
	public void removeOptions()
	{		
		int [] selectedRows = getTable().getSelectedRows();	
		int rowsCounter = selectedRows.length;		
		for(int i = 0; i < rowsCounter; i++)
		{			
			int viewIndex =  sorter.modelIndex(selectedRows[i]);
			DoorDeviceAddress door = deviceList.get(viewIndex);	
			if(door.istScu())
			{
				door.getLizenz().removeOptions();					
				door.saveLizenz();				
				door.meldungLizenzOptionDifferenz();
				door.saveSubdoorCounter(1);
				updateData();				
			}
		}
	}
	
	public void  send2SelectedAddressTlg()
	{
		Vector<TelegramContainer> vector = new  Vector<TelegramContainer>();
		int [] selectedRows = getTable().getSelectedRows();	
		int rowsCounter = selectedRows.length;		
		
		TelegramContainer telegramContainer = null;
		int  modelIndex;
		DoorDeviceAddress door;
		// The gateway for this computer decides the mode. Without RS232, every selected door with
		// an initialised address is addressed; with RS232, exactly one row must be selected,
		// otherwise error 1951 is shown.
		TmsGateway tmsGateway = new TmsGateway(Tools.getComputerName());		
		if(!tmsGateway.isRS232On()  )
		{		
			for(int i = 0; i < rowsCounter; i++)
			{
				modelIndex = sorter.modelIndex(selectedRows[i]);
				door = deviceList.get(modelIndex);
				if(door.isAdrInitialized())
				{				
					telegramContainer = new TelegramContainer(door, " 03 00");			
					telegramContainer.add(getAddressTelegram(door));
					vector.add(telegramContainer);		
				}			
			}
		}
		else
		{
			 if(rowsCounter != 1)
			 {
				ErrorMessage error	 = new ErrorMessage();
				error.setError(1951, true);
				return;
			 }
			int viewIndex = selectedRows[0];
			modelIndex = sorter.modelIndex(viewIndex);
			door = deviceList.get(modelIndex);	
			telegramContainer = new TelegramContainer(door, " 03 00");
			telegramContainer.add(getAddressTelegram(door));
			vector.add(telegramContainer);		
		}
		// The SendBox opens even when no container was built.
		SendBox sendBox  = new SendBox(JOptionPane.getRootFrame(), vector.toArray());			
		sendBox.addActionListener(this);
		sendBox.setVisible(true);						
	}
	
	/**
	 * Sends the typed hex text as one raw telegram to each selected address.
	 */
	private class SendTheParamListener implements ActionListener
	{
		@Override
	    public void actionPerformed(ActionEvent e)
		{
			String p = paramText.getText();
			// The text must be space-separated pairs. "01 A2 FF" passes with spaces at indexes 2
			// and 5, "01A2" fails at index 2, and a single character fails the length test. A
			// leading space is ignored for the check, but the unchanged field text is what gets
			// sent.
			if(p.length() >= 2)
			{
				if(p.substring(0,1).equals(" ")) p = p.substring(1);	
				// x is the next index that must be a space; it advances by three for each pair.
				int x = 2;
				for( int i = 0; i < p.length(); i++)
				{
					if(i == x)
					{
						if(p.substring(i, i+1).equals(" "))
						{
							x += 3;
						}
						else
						{								
							 JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), 								 
									 ReadIni.getText(8757), ReadIni.getText(8753),
									 JOptionPane.INFORMATION_MESSAGE);
							return;
						}
					}
				}
			}
			else
			{
				 JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), 								 
						 ReadIni.getText(8757), ReadIni.getText(8753),
						 JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			
			Vector<TelegramContainer> vector = new  Vector<TelegramContainer>();
			
			int [] selectedRows = getTable().getSelectedRows();
			int rowsCounter = selectedRows.length;
			DoorDeviceAddress door = null;
			for(int i = 0; i < rowsCounter; i++)
			{
				int viewIndex = selectedRows[i];
				int address = getAddressAt(viewIndex);
				// A fresh DoorDeviceAddress is built from the address alone, so eligibility
				// depends only on Tools.isAbleToSentOnAddress.
				door = new DoorDeviceAddress(address) ;	
				
				if(Tools.isAbleToSentOnAddress(door.getAddressInt(), false))
				{
					TelegramContainer telegramContainer = new TelegramContainer(door, " 00 00");								
					telegramContainer.add(Tools.getXTelegram(paramText.getText(), door));
					vector.add(telegramContainer);
				}
			}
			// This SendBox gets no listener, so closing it does not trigger a table refresh; it
			// opens even when nothing was queued.
			SendBox sendBox  = new SendBox(JOptionPane.getRootFrame(), vector.toArray());		
			sendBox.setVisible(true);
			sendBox = null;
	    }
	}
	
	
	/**
	 * Same format check as the single-parameter field, but the telegram comes from
	 * Tools.getParamTelegram and the SendBox opens only when something was queued.
	 */
	private class SendMParamListener implements ActionListener
	{
		@Override
	    public void actionPerformed(ActionEvent e)
		{
			String p = paramText_2.getText();
			if(p.length() >= 2)
			{
				if(p.substring(0,1).equals(" ")) p = p.substring(1);	
				int x = 2;
				for( int i = 0; i < p.length(); i++)
				{
					if(i == x)
					{
						if(p.substring(i, i+1).equals(" "))
						{
							x += 3;
						}
						else
						{		
							 JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), 								 
									 ReadIni.getText(8757), ReadIni.getText(8753),
									 JOptionPane.INFORMATION_MESSAGE);							
							return;
						}
					}
				}
			}
			else
			{
				 JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), 								 
						 ReadIni.getText(8757), ReadIni.getText(8753),
						 JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			
			Vector<TelegramContainer> vector = new  Vector<TelegramContainer>();
			
			int [] selectedRows = getTable().getSelectedRows();
			int rowsCounter = selectedRows.length;
			DoorDeviceAddress door = null;
			for(int i = 0; i < rowsCounter; i++)
			{
				int viewIndex = selectedRows[i];
				int address = getAddressAt(viewIndex);
				door = new DoorDeviceAddress(address) ;	
				
				if(Tools.isAbleToSentOnAddress(door.getAddressInt(), false))
				{					
					TelegramContainer telegramContainer = new TelegramContainer(door, " 00 00");								
					telegramContainer.add(Tools.getParamTelegram(paramText_2.getText(), door));
					vector.add(telegramContainer);
				}
			}
			if(!vector.isEmpty())
			{
				SendBox sendBox  = new SendBox(JOptionPane.getRootFrame(), vector.toArray());		
				sendBox.setVisible(true);
				sendBox = null;
			}
	    }
	}
	
	/**
	 * After confirmation, writes the typed computer name for every selected address into three
	 * tables in one batch, then refreshes and reselects.
	 */
	private class ChangePcNameListener  implements ActionListener
	{
		@Override
	    public void actionPerformed(ActionEvent e)
		{				
			String question = ReadIni.getText(903);
			Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};		
			int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),	question,  // Bezeichnung
						ReadIni.getText(1020),	// Titel
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
						null, options, options[1]);							
					// Only the first option (index 0) applies the change.
					if(ret == 0)
					{
						Statement stmt = FastSQL.getStatement();	
						int [] selectedRows = getTable().getSelectedRows();
						int rowsCounter = selectedRows.length;			
						String newName = ((JTextField) e.getSource()).getText();
						String adress = null;
						DoorDeviceAddress door = null;
						for(int i = 0; i < rowsCounter; i++)
						{			
							int modelIndex =  sorter.modelIndex(selectedRows[i]);
							door = deviceList.get(modelIndex);		
							adress = door.getAddress();
							// The name is quote-escaped with escapeSql; the address comes from the
							// device object and is inserted as is.
							sql.addBatch(stmt,  "UPDATE Parameter SET Computer = '" + escapeSql(newName) + "' WHERE Adresse = " + adress);						
							sql.addBatch(stmt,  "UPDATE xportdoors SET Computer = '" + escapeSql(newName) + "' WHERE Address = " + adress);
							sql.addBatch(stmt,  "UPDATE neuelonadressen SET Computer = '" + escapeSql(newName) + "' WHERE Address = " + adress);						
						}
						sql.executeSQL(stmt);				
						FastSQL.releaseStatement(stmt);
						updateData();
						setSelection(selectedRows);
					}
	    }
	}
	
	/**
	 * Clears the CPU UID of the first selected row only. The database rows for its address and the
	 * next three are written only when Tools.isUidNull or DbTool.isDeviceUidNotAvailable accepts
	 * the value.
	 */
	private class ClrUid implements ActionListener
	{
		@Override
	    public void actionPerformed(ActionEvent e)
		{	
			int [] selectedRows = getTable().getSelectedRows();
			int rowsCounter = selectedRows.length;			
			String newValue = "00 00 00 00";
			String oldValue = "";		
		
			DoorDeviceAddress door = null;
			
			int modelIndex =  sorter.modelIndex(selectedRows[0]);			
			door = deviceList.get(modelIndex);	
			int address = door.getAddressInt();
			oldValue = door.getAnAddress();
			
			door.setCpuId(newValue);
			if(Tools.isUidNull(newValue) || DbTool.isDeviceUidNotAvailable(newValue))
			{		
				// The literal places a space before the value inside the quotes, the same stored
				// layout UpdateUid writes.
				FastSQL.executeUpdate("UPDATE Ausweisdatei SET UidCpu = ' " + newValue + "' WHERE Adresse = " + address);	
				FastSQL.executeUpdate("UPDATE Ausweisdatei SET UidCpu = ' " + newValue + "' WHERE Adresse = " + (address + 1) );
				FastSQL.executeUpdate("UPDATE Ausweisdatei SET UidCpu = ' " + newValue + "' WHERE Adresse = " + (address + 2));	
				FastSQL.executeUpdate("UPDATE Ausweisdatei SET UidCpu = ' " + newValue + "' WHERE Adresse = " + (address + 3)  );				
			}
			Tools.updateUid2Mehrtüren(door);
			updateData();
			setSelection(selectedRows);		
	    }
	}
	
	/**
	 * Starts one ThreadDelNetDoor per selected door with database deletion disabled, then blanks
	 * UidCpu for the first selected address and the three above it.
	 */
	private class ClrUid_II implements ActionListener
	{
		@Override
	    public void actionPerformed(ActionEvent e)
		{	
			Vector<ThreadDelNetDoor> vTelZ = new  Vector<ThreadDelNetDoor>();
			int [] selectedRows = getTable().getSelectedRows();
			int rowsCounter = selectedRows.length;			
			String newValue = " 00 00 00 00";
			String oldValue = "";		
		
			DoorDeviceAddress door = null;
			
			int modelIndex =  sorter.modelIndex(selectedRows[0]);			
			door = deviceList.get(modelIndex);	
			int address = door.getAddressInt();
			oldValue = door.getAnAddress();
			
			oldValue.equals(newValue);
			
			ArrayList<DoorDeviceAddress> devices = getSelectedDoors();
			
			int adr =0;
			
			for( int i = 0; i < rowsCounter; i++ )
			{
				door = devices.get(i); 
				adr = door.getAddressInt();
				boolean delInDb = false;				
				vTelZ.add(new ThreadDelNetDoor( adr , delInDb));
			}
			
			if (vTelZ.size() != 0) 
			{
				for (int i = 0; i < vTelZ.size(); i++)
				{
					vTelZ.elementAt(i).start();
				}
			}	
			
			FastSQL
			.executeUpdate("UPDATE Ausweisdatei SET UidCpu = ''" +  " WHERE Adresse = "+ address );			
			
			
			FastSQL.executeUpdate("UPDATE Ausweisdatei SET UidCpu = ''" 
					+  " WHERE Adresse = '" + (address+1)    + "'"    );
			FastSQL.executeUpdate("UPDATE Ausweisdatei SET UidCpu = ''"  
					+  " WHERE Adresse = '" + (address+2)    + "'"    );
			FastSQL.executeUpdate("UPDATE Ausweisdatei SET UidCpu = ''"  
					+  " WHERE Adresse = '" + (address+3)    + "'"    );			
			
			updateData();			
			setSelection(selectedRows);		
	    }
	}
	/**
	 * Stores a typed CPU UID for the first selected row when Tools.isUidNull or
	 * DbTool.isDeviceUidNotAvailable accepts it. The UID is written to the main address and the
	 * next three, then spread to the related doors by Tools.updateUid2Mehrtüren.
	 */
	private class UpdateUid implements ActionListener
	{
		@Override
	    public void actionPerformed(ActionEvent e)
		{	
			int [] selectedRows = getTable().getSelectedRows();
			
			String newName = ((JTextField) e.getSource()).getText();
			String oldName = "";		
			DoorDeviceAddress door = null;
			
			int modelIndex =  sorter.modelIndex(selectedRows[0]);			
			door = deviceList.get(modelIndex);		
			int address = door.getAddressInt();
			oldName = door.getCpuId();
				
				
			oldName.equals(newName);
			if(Tools.isUidNull(newName) || DbTool.isDeviceUidNotAvailable(newName))
			{		
				FastSQL
				.executeUpdate("UPDATE Ausweisdatei SET UidCpu = ' " + escapeSql(newName) +  "' WHERE Adresse = '"+ address +"'");				
				FastSQL.executeUpdate("UPDATE Ausweisdatei SET UidCpu = ' " + escapeSql(newName)   
						+ "' WHERE Adresse = '" + (address+1)    + "'"    );
				FastSQL.executeUpdate("UPDATE Ausweisdatei SET UidCpu = ' " + escapeSql(newName)   
						+ "' WHERE Adresse = '" + (address+2)    + "'"    );
				FastSQL.executeUpdate("UPDATE Ausweisdatei SET UidCpu = ' " + escapeSql(newName)   
						+ "' WHERE Adresse = '" + (address+3)    + "'"    );				
				door.setCpuId(newName);
				Tools.updateUid2Mehrtüren(door);			
			}			
			updateData();			
			setSelection(selectedRows);		
	    }
	}
	
	/**
	 * Sends the UID query to each eligible central unit, then reads each container's answers for
	 * its own door.
	 */
	private class FetchUid implements ActionListener
	{
		@Override
	    public void actionPerformed(ActionEvent e)
		{	
			Vector<TelegramContainer> vector = new  Vector<TelegramContainer>();
			Vector<DoorDeviceAddress> doors = new  Vector<DoorDeviceAddress>();
			DoorDeviceAddress door = null;
			int [] selectedRows = getTable().getSelectedRows();
			int rowsCounter = selectedRows.length;
			
		
			TelegramContainer telegramContainer = null;
			Telegram[]  telegrams = null;
			
			String p_cmd = " 02 00 00";
			for(int i = 0; i < rowsCounter; i++)
			{
				int modelIndex =  sorter.modelIndex(selectedRows[i]);
				door = deviceList.get(modelIndex);		

				// Only central units that Tools allows to receive the UID query take part; doors
				// and vector grow together, so index j pairs each container with its door.
				if(Tools.isAbleToSentFetchUid(door) && door.isZentrale())
				{
					telegrams = getGetUidTelegram(door);
					if(door.isCommandoAvailable(p_cmd))				
					{
						telegramContainer = new TelegramContainer(door, p_cmd);
						telegramContainer.add(telegrams);	
						vector.add(telegramContainer);	
						doors.add(door);
					}
				}	
			}		
			if(vector.size() > 0)
			{
				SendBox sendBox  = new SendBox(JOptionPane.getRootFrame(), vector.toArray());			
				// This object listens to the SendBox so its event triggers a refresh; the loop
				// below reads each telegram's AnswerObj after setVisible returns.
				sendBox.addActionListener(instance);
				sendBox.setVisible(true);							
				// Each container's answers are handled for its own door.
				for(int j = 0; j < vector.size(); j++)
				{
					telegramContainer = vector.elementAt(j);
					door = doors.elementAt(j);
					for(int i = 0; i < telegramContainer.size(); i++)
					{
						Telegram telegram = (Telegram)  telegramContainer.elementAt(i);
						if(telegram != null)
						{
							AnswerObj answerObj = telegram.getAnswerObj();
							// Only acknowledged answers whose frame type is 0x75 change anything.
							if(answerObj.isAck() && answerObj.getTelegram().getFrameTyp() ==  0x75)
							{
								 DoorDeviceAddress doorToDel;
								 // Finds the device that held this UID before: over RS232 by
								 // looking up the UID as subdoor 1, otherwise through a new object
								 // for this address. That holder's network address is reset and
								 // the UID removed before the new one is stored.
								 if(door.isRs232Connected())
								 {
									 int subdoor = 1;
									 doorToDel = AllDevices.getInstance().getDoor4Uid(answerObj.getVonUid(), subdoor);
								 }
								 else
								 {
									 doorToDel = new DoorDeviceAddress(door.getAddressInt());
								 }
								 if(doorToDel != null)
								 {
									 doorToDel.setNetAddress(" 00 00 00 00 00 00");
									 Tools.updateUid2Mehrtüren(doorToDel);
									 DbTool.removeUid(answerObj.getVonUid()); 
								 }								 								 
								 DbTool.updateDbUid(answerObj);							 								 
								 telegramContainer.isDeviceLizenzEqualsSoftLizenz();
							
								 // When setCpuId reports true, the door is marked in the database
								 // as having data to send.
								 boolean ret = door.setCpuId(answerObj.getVonUid() );
								 if(ret)
								 {
									 DbTool.updateToSend(door.getAddressInt());								 
								 }
								 if(door.isRs232Connected())
								 {
									 door.setNetAddress(" 00 00 00 00 02 32");							 
								 }
							
								 Tools.updateUid2Mehrtüren(door);
							 
							}							
						}
					}	
				}
				sendBox = null;
			}	
			updateData();
			vector.clear();
	    }
	}
	
	
	
	
	/**
	 * Renames only the first selected row. <COUNTER> always becomes "1", and <OLD_NAME> is not
	 * replaced in this variant.
	 */
	private class SetDeviceName implements ActionListener
	{
		@Override
	    public void actionPerformed(ActionEvent e)
		{				
			int [] selectedRows = getTable().getSelectedRows();
			int rowsCounter = selectedRows.length;			
			String newName = ((JTextField) e.getSource()).getText();
			String oldName = "";
			String isName = "";
			DoorDeviceAddress door = null;
			if(rowsCounter > 0)
			{	
				int modelIndex =  sorter.modelIndex(selectedRows[0]);			
				door = deviceList.get(modelIndex);		
				String address = door.getAddress();
				oldName = door.getName();
				// With the template "<DEVICE>_<ADDRESS>" and address 12, the result is the device
				// text followed by "_12".
				isName = newName.replaceAll("<ADDRESS>", address);
				isName = isName.replaceAll("<DEVICE>", door.getDeviceName());			
				isName = isName.replaceAll("<LIZENZ>", door.getSLizenzName());			
				isName = isName.replaceAll("<COUNTER>", "1");		
				
				// The name is written only when it differs from the current one and
				// DbTool.isDeviceNameAvailable returns true. Tools.notifyChangeToCCSoft is then
				// told "ChangeDoor=" plus the address.
				if(!oldName.equals(isName) &&  DbTool.isDeviceNameAvailable(isName))
				{
					FastSQL
					.executeUpdate("UPDATE Parameter SET Name = '" + escapeSql(isName) +  "' WHERE Adresse = "+ address );	
					Tools.notifyChangeToCCSoft("ChangeDoor=" + address);
				}				
			}	
			updateData();
			setSelection(selectedRows);
	    }
	}
	
	/**
	 * Renames every selected row from one template. <COUNTER> numbers rows 1, 2, 3 in selection
	 * order, and <OLD_NAME> inserts the current name; a name already in use skips that row.
	 */
	private class ChangeDeviceName implements ActionListener
	{
		@Override
	    public void actionPerformed(ActionEvent e)
		{	
			int [] selectedRows = getTable().getSelectedRows();
			int rowsCounter = selectedRows.length;			
			String newName = ((JTextField) e.getSource()).getText();
			String oldName = "";
			String isName = "";
			DoorDeviceAddress door = null;
			for(int i = 0; i < rowsCounter; i++ )
			{	
				int modelIndex =  sorter.modelIndex(selectedRows[i]);			
				door = deviceList.get(modelIndex);		
				String address = door.getAddress();
				oldName = door.getName();
				isName = newName.replaceAll("<OLD_NAME>", oldName);
				isName = isName.replaceAll("<ADDRESS>", address);
				isName = isName.replaceAll("<DEVICE>", door.getDeviceName());			
				isName = isName.replaceAll("<LIZENZ>", door.getSLizenzName());			
				isName = isName.replaceAll("<COUNTER>", "" + (i + 1));			
				
				if(!oldName.equals(isName) &&  DbTool.isDeviceNameAvailable(isName))
				{
					FastSQL
					.executeUpdate("UPDATE Parameter SET Name = '" + escapeSql(isName) +  "' WHERE Adresse = "+ address );	
					Tools.notifyChangeToCCSoft("ChangeDoor=" + address);
				}				
			}	
			updateData();
			setSelection(selectedRows);
	    }
	}
	
	
	private class ChangeDeviceAddress implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{		
			// Parallel arrays with 26 entries each: colName[j] is the address column of table[j],
			// so both must be edited together.
			String[] table = {  "alertvolume", "ausweisdatei", "description", "doorpanel_param", "door_rights",
								"feiertage", "group2address", "gsmdoors", "gui_map_components", "gui_map_connections",
								"historie", "historypolling", "logicscript", "maxparameter", "minparameter",
								"neuelonadressen", "parameter", "paramname", "tableau", "tablets",
								"vacation", "vacationtimezone", "visual", "xportdoors", "zeit",
								"zeitzonen"
			};
			String[] colName = {  "Address", "adresse", "Address", "Address", "door",
								  "Adresse", "address", "Address", "Adresse", "Adresse",
								  "Adresse", "Address", "Adresse", "Adresse", "Adresse",
								  "Address", "Adresse", "Adresse", "DoorAddress", "Address",
								  "Address", "Adresse", "Adresse", "Address", "Adresse",
								  "Adresse"
			};
			
			int [] selectedRows = getTable().getSelectedRows();
			int rowsCounter = selectedRows.length;			
			((JTextField) e.getSource()).getText();
			// Non-numeric text makes parseInt throw here, before any row is changed.
			int newAddress  = Integer.parseInt(changeDeviceAddressField.getText());
			DoorDeviceAddress door = null;
			String query = "";
			ErrorMessage log    = new ErrorMessage();
			
			for(int i = 0; i < rowsCounter; i++ )
			{	
				int modelIndex =  sorter.modelIndex(selectedRows[i]);			
				door = deviceList.get(modelIndex);					
				String oldAddress = door.getAddress();		
				
				// Row i moves to newAddress + i. For example, 200 with three selected rows gives
				// 200, 201 and 202; the rewrite happens only when DbTool.isDeviceAddressAvailable
				// returns false, otherwise "Door existing" is reported.
				if(!DbTool.isDeviceAddressAvailable(newAddress + i))
				{					
					for(int j = 0; j < table.length; j++)
					{
						// Every table's UPDATE statement is also written to the log.
						query = "UPDATE " + table[j] + " SET " + colName[j] + " = " + (newAddress + i) + " WHERE " + colName[j] + " = " + oldAddress;
						FastSQL.executeUpdate(query);
						log = new ErrorMessage();
						log.setLog(query);						
					}
				}
				else
				{										
					log.setError("Door existing", true);					
				}	
			}	
			updateData();
			setSelection(selectedRows);
	    }
	}
	
	public void stopUpdate()
	{
		updateThread.stopUpdate();
	}
	
	public void startUpdate()
	{
		updateThread.startUpdate();
	}
	
	
	public void startUpdate(ViewCommunication viewCommunication)
	{
		updateThread.startUpdate(viewCommunication);
	}
	
	/**
	 * Asks the update thread for an immediate firmware-progress poll instead of waiting for its
	 * three-second cycle.
	 */
	public void startUpdateOnlyFirmwareTransfer()
	{
		updateThread.startUpdateForFirmware();
	}
	
	/**
	 * Synchronized so the UI and the update thread never refill rowData at the same time. The
	 * model reads rowData directly, so fireTableDataChanged is all that is needed after the
	 * refill.
	 */
	public synchronized void updateData()
	{		
		rowData.removeAllElements();			
		fetchDataIII();
		doorCounterLabel.setText(ReadIni.getText(1639) + " " + getCounter() );
		myTableModel.fireTableDataChanged();			
	}
	
	/**
	 * Writes the byte count and status text into one address's row of the given table, which may
	 * be another DoorTable such as the gateway panel's. Columns are found by model index 13
	 * (FIRMWARE_UPDATE_INDEX) and 12 (FIRMWARE_UPDATE).
	 */
	public void updateDataII(int adresse, DoorTable doortable, int Bytes, String UpdateStatus)
	{
		int ColumnPosition_FIRMWARE_UPDATE = -1;
		int ColumnPosition_FIRMWARE_UPDATE_INDEX = -1;
		
		for(int i = 0; i < doortable.myTable.getColumnCount(); i++ )
		{
			TableColumn column = doortable.myTable.getColumnModel().getColumn(i);		
			int modelIndex = column.getModelIndex();		
			if (modelIndex == 13)
			{
				ColumnPosition_FIRMWARE_UPDATE_INDEX = i;					
			}			
			if (modelIndex == 12)
			{
				ColumnPosition_FIRMWARE_UPDATE = i;					
			}
			// The search stops once both columns are found; a hidden column is not in the view, so
			// its position stays −1.
			if ( (ColumnPosition_FIRMWARE_UPDATE_INDEX >= 0) && (ColumnPosition_FIRMWARE_UPDATE >= 0))
			{
				break;
			}
		}
		
		if(ColumnPosition_FIRMWARE_UPDATE_INDEX >= 0)
		{
			for(int index = 0; index < doortable.rowData.size(); index ++)
			{
				// Cell 0 holds the ADDRESS value (position 0) as an Integer; comparing it with the
				// int parameter unboxes it.
				Integer Adresse = (Integer)((Vector)doortable.rowData.elementAt(index)).elementAt(0);
				if(Adresse == adresse)
				{
					// The selection is saved before the writes and re-added afterwards.
					int [] Indexes = doortable.myTable.getSelectedRows();
			
					// index is a model row but setValueAt on JTable expects a view row, so it is
					// turned into the row the sorter shows it in.
					doortable.getTable().setValueAt(Bytes,doortable.sorter.viewIndex(index),ColumnPosition_FIRMWARE_UPDATE_INDEX);
					doortable.getTable().setValueAt(UpdateStatus,doortable.sorter.viewIndex(index),ColumnPosition_FIRMWARE_UPDATE);			
					setSelection(Indexes);			
					break;
				}
			}		
		}
	}
	
	
	
	/**
	 * Rebuilds rowData from a fresh load of all devices for computerName, one row per device with
	 * cells placed by Column position.
	 */
	public void fetchDataIII()
	{
		int colsNumber = allColumns.size();
		Vector<Object> col = null;
		Vector<String> emptyCol = new Vector<String> (colsNumber);		
		AllDevices.getInstance().loadAllDevices();
		
		deviceList = AllDevices.getDeviceList(computerName);
		// A template of 18 empty strings is cloned for each device, so any column without a case
		// below shows "".
		for(int i = 0; i < colsNumber; i ++)
		{
			emptyCol.add("");
		}
		Iterator<DoorDeviceAddress> iteratorDevice;
		Iterator<Column> iteratorColumn;
		
		int Addresse;
		String string;
		iteratorDevice = deviceList.iterator();		
		DoorDeviceAddress doorDevice;
		while(iteratorDevice.hasNext())
		{			
			doorDevice = iteratorDevice.next();	
			// Rows dropped here would shift rowData against deviceList, which is read by model
			// index elsewhere; the two stay aligned because every device getDeviceList returned
			// passes this check.
			if(computerName.isEmpty() || computerName.equalsIgnoreCase(doorDevice.getComputer()))
			{
				col = (Vector<Object>) emptyCol.clone();			
				// allColumns is a HashMap, but iteration order does not matter because each value
				// goes to its column's fixed position.
				iteratorColumn = allColumns.values().iterator();		
				while(iteratorColumn.hasNext())
				{
					Column column = iteratorColumn.next();
					int key = column.getId();				
				
					switch(key)
					{
						case ADDRESS:
							Addresse =  doorDevice.getAddressInt() ;
							col.setElementAt(Addresse, column.getPositon());						
							break;  							
						case GK: // GK	
							// The type text depends on both the GK code and the access-control
							// flag, passed as 1 or 0.
							int zuko = doorDevice.getZuko()? 1: 0;
							int gk   = doorDevice.getGK();							
							string = DeviceTools.getDeviceText(gk, zuko);																												
							col.setElementAt(string, column.getPositon());						
							break;
						case SPERRE: // SPERRE
							string = String.valueOf(doorDevice.getSperre());							
							col.setElementAt(string, column.getPositon());						
							break;
						case NET_ID: // NET_ID
							string = doorDevice.getLonOrIp();							
							col.setElementAt(string, column.getPositon());
							break;
						case NAME: // Name
							string = doorDevice.getName();							
							col.setElementAt(string, column.getPositon());
							break;
						case STATUS_PAR: // STATUS_PAR
							// Stored as "1" or "0" strings, which SendRenderer turns into text and
							// an LED icon.
							string = doorDevice.isToSend()? "1":"0";							
							col.setElementAt(string, column.getPositon());
							break;
						case DEFAULT: // Standard
							string = doorDevice.getStandard()?  ReadIni.getText(5597) : "";							
							col.setElementAt(string, column.getPositon());
							break;
						case COMPUTER: // COMPUTER
							string = doorDevice.getComputer();							
							col.setElementAt(string, column.getPositon());
							break;
						case FIRMWARE: //FIRMWARE	
							string	= doorDevice.getFirmwareString();							
							col.setElementAt(string, column.getPositon());
							break;
						case IO_DCW:
							string = String.valueOf(doorDevice.getIoDcwPoling());						
							col.setElementAt(string , column.getPositon());
							break;
						case LIZENZ_D:
							string = doorDevice.getLizenzColorName();						
							col.setElementAt(string, column.getPositon());
							break;
						case OPTIONS_D:
							string = doorDevice.getLizenzOptionColorName();
							col.setElementAt(string, column.getPositon());		
							break;
						case ICON:
							zuko = doorDevice.getZuko()? 1: 0;
							gk   = doorDevice.getGK();							
							// The cell carries the type text and the GK string joined by "@";
							// IconRenderer splits at "@" and uses the second part to pick the
							// icon.
							string =  DeviceTools.getDeviceText(gk, zuko) + "@" + doorDevice.getGkStr().trim();									
							col.setElementAt(string, column.getPositon());						
							break;
						case FIRMWARE_UPDATE:
							string = doorDevice.getFirmwareUpdateStatus();
							col.setElementAt(string, column.getPositon());
							break;
						case FIRMWARE_UPDATE_INDEX:
							// Stored as an Integer, matching the Integer class MyTableModel
							// reports for this column.
							int FirmwareUpdateInde = doorDevice.getFirmwareUpdateIndex();
							col.setElementAt(FirmwareUpdateInde, column.getPositon());
							break;
						case CPU_UID:
							string = doorDevice.getCpuId();						
							col.setElementAt(string, column.getPositon());
							break;
						case LIZENZ_S:
							string = doorDevice.getLizenz().getName();						
							col.setElementAt(string, column.getPositon());
							break;
						case OPTIONS_S:
							string = doorDevice.getLizenz().getOptionNames();						
							col.setElementAt(string, column.getPositon());
							break;
					}
				}
				rowData.add(col);
			}
		}
	}
	
	
	private int getActivColNumber(HashMap<String, Column> columns)
	{
		int size = 0;		
		Iterator<Column> iteratorColumn;	
		iteratorColumn = columns.values().iterator();		
		while(iteratorColumn.hasNext())
		{
			Column column = iteratorColumn.next();
			if(column.isActiv()) size++;
		}
		return size;
	}
	
	/**
	 * Marks each column active when its id bit is set in commFilter, then places the active ones
	 * at their positions. The list is pre-filled with nulls so set(position) works; positions must
	 * stay below the active count, which holds when every column is active as in the constructor.
	 */
	private void makeActivColumns(int commFilter)
	{
		Iterator<Column> iteratorColumn = allColumns.values().iterator();
		while(iteratorColumn.hasNext())
		{
			Column column = iteratorColumn.next();
			column.setActiv((commFilter & column.getId()) != 0);
		}
		int counter = getActivColNumber(allColumns); 			
		activColumns = new ArrayList<Column>(counter);
		for(int i = 0; i  < counter; i ++)
		{
		  activColumns.add(null);	
		}
		
		iteratorColumn = allColumns.values().iterator();
		int i = 0;
		while(iteratorColumn.hasNext())
		{
			Column column = iteratorColumn.next();
			if(column.isActiv()) activColumns.set( column.getPositon(), column);
		}
	}
	
	
	/**
	 * Header texts in position order, one for each slot in activColumns.
	 */
	private Vector<String> getActivNames()
	{
		Vector<String> ret = new Vector<String>();
		for(int i = 0; i < activColumns.size(); i ++)
		{
			ret.add(activColumns.get(i).getDescription());
		}
		return ret;
	}
	
	/**
	 * Matches the typed text anywhere in the address, ignoring case, and returns the view row of
	 * the first match in list order; for example "12" also finds "112" if it comes first. The text
	 * is used as a regular expression, so characters like "(" can throw PatternSyntaxException.
	 */
	public int getIndexAtAddress(String address)
	{
		int viewIndex;
		for(int i = 0; i < deviceList.size(); i++)
		{
			if(deviceList.get(i).getAddress().matches("(?i).*" + address + ".*"))
			{
				viewIndex =  sorter.viewIndex(i);
				return viewIndex;
			}
		}
		return -1;
	}
	
	
	public int getIndexAtLonid(String lonid)
	{
		int viewIndex;
		for(int i = 0; i < deviceList.size(); i++)
		{
			if(deviceList.get(i).getLonOrIp().matches("(?i).*" + lonid + ".*"))
			{
				viewIndex =  sorter.viewIndex(i);
				return viewIndex;
			}
		}
		return -1;
	}
	
	public int getIndexAtName(String name)
	{
		int viewIndex;
		for(int i = 0; i < deviceList.size(); i++)
		{
			if(deviceList.get(i).getName().matches("(?i).*" + name + ".*"))
			{
				viewIndex =  sorter.viewIndex(i);
				return viewIndex;
			}
		}
		return -1;
	}
	
	/**
	 * Searches cell 4, the NET_ID column position, and returns the view row of the first match.
	 */
	public int getIndexAtString(String name)
	{
		for(int index = 0; index < rowData.size(); index ++)
		{
			String str = (String)((Vector)rowData.elementAt(index)).elementAt(4);
			if(str.matches("(?i).*" + name + ".*"))
			{
				int viewlIndex = sorter.viewIndex(index);	
				return viewlIndex;					
			}
		}		
		return -1;
	}
	
	/**
	 * Converts a view row to a model row and returns that device's numeric address.
	 */
	public int getAddressAt(int index)
	{	
		int modelIndex = sorter.modelIndex(index);
		DoorDeviceAddress door = deviceList.get(modelIndex);		
		int address = door.getAddressInt();	
		return address;
	}
	
	/**
	 * The col argument does not take part in the lookup; the row alone selects the device.
	 */
	public String getAddressAt(int index, int col)
	{	
		int modelIndex = sorter.modelIndex(index);
		DoorDeviceAddress door = deviceList.get(modelIndex);		
		String address = door.getAddress();	
		return address;
	}
	
	public int[] getSelectedAddresses()
	{			
		int [] viewIndexes = myTable.getSelectedRows();
		int adresses[] = new int[viewIndexes.length];
	
		for(int i = 0; i <  viewIndexes.length; i ++)
		{
			int modelIndex =  sorter.modelIndex(viewIndexes[i]);
			DoorDeviceAddress door = deviceList.get(modelIndex);					
			adresses[i] = door.getAddressInt();				
		}
		return adresses;
	}
	
	
	public int getSelectedAddress()
	{
		int viewIndex =  myTable.getSelectedRow();
		int modelIndex =  sorter.modelIndex(viewIndex);
		DoorDeviceAddress door = deviceList.get(modelIndex);	
		int address = door.getAddressInt();				
		return address;
	}
	
	/**
	 * Returns model indexes, not the view indexes JTable reports.
	 */
	public int[] getSelectedRows()
	{
		int [] indexes = myTable.getSelectedRows();
		int [] modelIndexes = new int[indexes.length]; 
		for(int i = 0; i < indexes.length; i++)
		{
			modelIndexes[i] = sorter.modelIndex(indexes[i]);
		}
		return modelIndexes;	
	}
	
	public String getGkAt(int index)
	{
		int modelIndex = sorter.modelIndex(index);
		DoorDeviceAddress door = deviceList.get(modelIndex);				
		return door.getGkStr();
	}
	
	public int getSubDoor(int index)
	{
		int modelIndex = sorter.modelIndex(index);
		DoorDeviceAddress door = deviceList.get(modelIndex);				
		return door.getSubAddress();
	}
		
	public String getStringAddressAt(int index)
	{
		int modelIndex = sorter.modelIndex(index);
		DoorDeviceAddress door = deviceList.get(modelIndex);				
		return  door.getAddress();
	}
	
	private double getFirmwareAt(int index)
	{		
		double firmware = 0;
		double firmwareII = 0;
		try
		{				
			int modelIndex = sorter.modelIndex(index);
			firmwareII = Double.parseDouble(firmwareList.get(modelIndex));
		}
		catch(Exception e)
		{
			firmware = 0;
		}		
		return firmwareII;
	}
	
	public boolean getIoDcwAt(int index)
	{
		if(rowData.size() == 0) return false;	
		int modelIndex = sorter.modelIndex(index);
		Boolean value = (Boolean)((Vector)rowData.elementAt(modelIndex)).elementAt(512);
		boolean b = value;
		return b;
	}
	
	public String getNameAt(int index) 
	{	
		if(rowData.size() == 0) return null;		
		sorter.modelIndex(index);
		String name = "aaa";
		return  name;
	}
	
	public String getLonAt(int index)
	{	
		int modelIndex = sorter.modelIndex(index);
		DoorDeviceAddress door = deviceList.get(modelIndex);				
		return door.getLonOrIp();
	}	
	
	
	@Override
	public JTable getTable()
	{
		return myTable;
	}
	
	@Override
	public void setPageFormat(PageFormat pageFormat)
	{
		// Stored for printing through PrintTableInterface.
		this.pageFormat = pageFormat;				
	}
	
	@Override
	public PageFormat getPageFormat()
	{
		return pageFormat;
	}
	
	public boolean isTableEditing()
	{
		return myTable.isEditing();
	}
	
	
	public void addMouseListener()
	{
		myTable.addMouseListener(new  MouseAdapter()
        {
			@Override
			public void mouseClicked(MouseEvent event)
			{
				int tableColumn = myTable.columnAtPoint(event.getPoint());	
				if(event.getClickCount() < 2) 
				{
					super.mouseClicked(event);
					return;
				}					
				switch(tableColumn)
				{
					case DEFAULT:
						break;
					default:
						super.mouseClicked(event);
				}
			}			
		});
	}
	
	/**
	 * Turning the standard flag on first clears it from the door sql.getStandardDoor returns for
	 * this door, when that is a different door. Turning it off clears only the selected rows.
	 */
	private void setStandard2Selected(boolean stdOn)
	{	
		int [] selectedRows = getTable().getSelectedRows();
		int rowsCounter = selectedRows.length;
		DoorDeviceAddress door;
		DoorDeviceAddress oldStdDoor;
		
		for(int i = 0; i < rowsCounter; i++)
		{
			int modelIndex =  sorter.modelIndex(selectedRows[i]);
			door = deviceList.get(modelIndex);		
			int adressSel = door.getAddressInt();
			if(stdOn)
			{	
				oldStdDoor = sql.getStandardDoor(door);				
				if(oldStdDoor !=  null && adressSel != oldStdDoor.getAddressInt())
				{
					clrStandard(oldStdDoor.getAddressInt());
					setStandardDevice(adressSel);
				}
				else
				{
					setStandardDevice(adressSel);
				}
			}
			else
			{
				clrStandard(adressSel);
			}
		}
		
		updateData();	
		setSelection(selectedRows);
	}
	
	/**
	 * Adds each given view row to the selection without clearing it first. The rows are captured
	 * before a refresh, so they hit the same devices only while the row order is unchanged.
	 */
	private void setSelection(int [] selectedRows)
	{
		if(selectedRows.length != 0)
		{
			for(int i = 0; i < selectedRows.length; i++)
			{
				myTable.addRowSelectionInterval(selectedRows[i], selectedRows[i]);
			}
		}
	}
	
	private void setStandardDevice(int adressSel)
	{
		// The standard flag is stored as 'T' or 'F' in the Parameter table.
		FastSQL.executeUpdate("UPDATE Parameter SET Standard='T' WHERE Adresse=" + adressSel);
	}
	
	private void clrStandard(int oldStdAddsress)
	{
		FastSQL.executeUpdate("UPDATE Parameter SET Standard='F' WHERE Adresse=" + oldStdAddsress);
	}
	
	// Doubles single quotes so the value can be placed inside a quoted SQL literal
	private static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	@Override
	public void actionPerformed (ActionEvent e)
	{
		Object obj = e.getSource();	
		// testMenuItem runs first for every event. Its licence, option and firmware items match
		// none of the branches below, so they are handled only there.
		testMenuItem(obj);
		JTable jTable = getTable();		
				
		// The specific input field types are tested before the generic JTextField branch; if
		// either is a JTextField subclass, swapping the order would send it to the name search.
		if(obj instanceof InputAddressField)
		{
			String address = ((InputAddressField)obj).getText();
			int index = getIndexAtAddress(address);	
			if(index >= 0)
			{				
				// The selection is cleared, then changeSelection with toggle set selects the found
				// row and scrolls to it.
				jTable.removeRowSelectionInterval(0, jTable.getRowCount() - 1);
				jTable.changeSelection( index , 0, true, false);	
			}
		}
		else if(e.getSource() instanceof InputLonidField)
		{
			String lonid = ((InputLonidField)obj).getText();
			int index = getIndexAtLonid(lonid);						
			if(index >= 0)
			{
				jTable.removeRowSelectionInterval(0, jTable.getRowCount() - 1);
				jTable.changeSelection( index , 0, true, false);
			}
		
		}
		else if(obj instanceof JTextField)
		{
			String name = ((JTextField)obj).getText();
			int index = getIndexAtName(name);						
			if(index >= 0)
			{
				jTable.removeRowSelectionInterval(0, jTable.getRowCount() - 1);
				jTable.changeSelection( index , 0, true, false);
			}
		}
		else if(obj == exportDevice) 
		{			
			exportDevices();
		}
		else if(obj == importDevice) 
		{			
			importDevice();
		}
		else if(obj == sendAllParam) 
		{			
			sendParameter();			
		}
		else if(obj instanceof SendBox)
		{
			// Any SendBox event only requests a refresh; the update thread performs it.
			updateThread.startUpdate();
		} 
		else if(obj == setDescription)
		{
			int [] addresses = getSelectedAddresses();
			if(addresses.length > 0)	
			{
				// The dialog reports back to this object with action command "Description",
				// handled in the AddDoorDescription branch.
				AddDoorDescription dialog = new AddDoorDescription(instance, addresses, "Description");				
				dialog.setVisible(true);				
			}
			else 
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(3028, true);
			}
			
		}	
		
		else if(obj instanceof AddDoorDescription)
		{
			if(e.getActionCommand().equals("Description"))
			{
				Document doc = ((AddDoorDescription)obj).getDoc();
				setDescription(doc);
				ViewDoorStatus.setFetchStatusParameter(true);
				int [] selectedRows = getTable().getSelectedRows();
				updateData(); 
				setSelection(selectedRows);
				
			}
		}
		else if(obj == sendCloseComm)
		{		
			sendCmd2Selected(" 81 00 00");
			updateData();
		}
		else if(obj == sendOpenComm)
		{		
			sendCmd2Selected(" 01 00 00");
			updateData();
		}
		else if(obj ==  onIoModulPolling)
		{
			setIoModulPolling(true);
			updateData();
		}
		else if(obj ==  ofIoModulPolling)
		{
			setIoModulPolling(false);
			updateData();
		}
		
		else if(obj == standardOn)
		{
			setStandard2Selected(true);				
		}
		else if(obj == standardOff)
		{
			setStandard2Selected(false);				
		}
		else if(obj instanceof JCheckBox)
		{
			JCheckBox cb = (JCheckBox)e.getSource();	
			// "1" is the ADDRESS id, so the address column can never be hidden through the filter.
			if(cb.getName().equalsIgnoreCase("1")) return;
			
						
			Column col = allColumns.get(cb.getName());	 
			// The column is found by model position, its visibility flipped, and the Column's
			// active flag set to match the checkbox.
			TableColumn column = columnModel.getColumnByModelIndex(col.getPositon());
			boolean visible = columnModel.isColumnVisible(column);
			columnModel.setColumnVisible(column, !visible);
			updateActivColumn(cb);
			
			int key = allColumns.get(cb.getName()).getId();	
			// XOR flips this column's bit. For example, filter 0xFFFF and NAME (0x04) give 0xFFFB,
			// which is stored for the current user.
			int x = key ^ colFilter;										
			saveFilterInDb(x); 
		}
		else if(obj instanceof ThreadNewDoor)
		{
			// Sent by ThreadNewDoor after setOptionM created subdoors; each new door gets its
			// assignment sent before the table refreshes.
			ArrayList<DoorDeviceAddress> doors = ((ThreadNewDoor)e.getSource()).getDoors();
			for(int j = 0; j < doors.size(); j++)
			{
				Tools.sendAssignment(doors.get(j));
			}
			updateData();	
			return;
		}
	}
	
	private void testMenuItem(Object obj)
	{
		// Each on/off pair uses one option type number. The four door-count items all set type 2
		// and differ only in the subdoor count passed to setOptionM.
		if(obj ==  menuePlusOneDoor)
		{
			setOptionM(new LizenzOption(2, 1), ViewCommunication.systemPanel, 1);
		}
		else if(obj ==  menuePlusTwoDoor)
		{
			setOptionM(new LizenzOption(2, 1), ViewCommunication.systemPanel, 2);
		}
		else if(obj ==  menuePlusTreeDoor)
		{
			setOptionM(new LizenzOption(2, 1), ViewCommunication.systemPanel, 3);
		}
		else if(obj ==  menuePlusFourDoor)
		{
			setOptionM(new LizenzOption(2, 1), ViewCommunication.systemPanel, 4);
		}	
		else if(obj ==  menueOnlyOneDoor)
		{
			removeOption(2);
		}
		else if(obj ==  deleteOptions)
		{
			removeOptions();
		}
		else if(obj ==  menuSluiseOn)
		{
			setOption(new LizenzOption(3, 1));
		}
		else if(obj ==  menuSluiseNo)
		{
			removeOption(3);
		}
		else if(obj ==  menuLogicOn)
		{
			setOption(new LizenzOption(4, 1));
		}
		else if(obj ==  menuLogicOff)
		{
			removeOption(4);
		}
		else if(obj ==  menuDalayOn)
		{
			setOption(new LizenzOption(5, 1));
		}
		else if(obj ==  menuDalayOff)
		{
			removeOption(5);
		}
		else if(obj ==  menuAvDcw)
		{
			setOption(new LizenzOption(7, 1));
		}
		else if(obj ==  menuAvAudio)
		{
			setOption(new LizenzOption(7, 2));
		}
		else if(obj ==  menuAvVideo)
		{
			setOption(new LizenzOption(7, 3));
		}	
		else if(obj ==  menuAvOff)
		{
			removeOption(7);
		}
		else if(obj ==  menuBluetoothOn)
		{
			setOption(new LizenzOption(8, 1));
		}
		else if(obj ==  menuBluetoothOff)
		{
			removeOption(8);
		}
		else if(obj ==  menueBasic)
		{
			setLizenz(Lizenz.getBasicLizenz());
		}
		else if(obj ==  menueStandard)
		{
			setLizenz(Lizenz.getStandardLizenz());
		}
		else if(obj ==  menueUniversal)
		{
			setLizenz(Lizenz.getPremiumLizenz());
		}
		else if(obj ==  mi_firmwareDownload)
		{
			firmwareDownload();
		}
		else if(obj ==  mi_firmwareFlash)
		{
			firmwareFlashen();
		}
		else if(obj ==  mi_firmwareDownloadAbord)
		{
			firmwareDownloadAbord();
		}
		else if(obj ==  mi_firmwareContinue)
		{
			firmwareContinue();
		}
		else if(obj ==  mi_firmwareReadVersion)
		{
			firmwareReadVersion();
		}
		
	}
	
	/**
	 * Switches each firmware-capable selected door to the flash state, provided its transfer has
	 * status loaded, finished or already flash; otherwise error 6055 names the address. The door
	 * is queued for the updater in both cases.
	 */
	private void firmwareFlashen()
	{
		int [] selectedRows = getTable().getSelectedRows();
		int rowsCounter = selectedRows.length;
		int  modelIndex;
		DoorDeviceAddress door;
		ArrayList<DoorDeviceAddress> m_doors = new ArrayList<DoorDeviceAddress>();
		
		for(int i = 0; i < rowsCounter; i++)
		{
			modelIndex =  sorter.modelIndex(selectedRows[i]);
			door = deviceList.get(modelIndex);
			if(isFirmwareUpdate(door))
			{	
				if(door.isFirmwareUpdateStatus(DoorDeviceAddress.FU_LOADED) || 
					door.isFirmwareUpdateStatus(DoorDeviceAddress.FU_ENDE)	||
					door.isFirmwareUpdateStatus(DoorDeviceAddress.FU_FLASH ))
				{
					door.setFirmwareUpdateTlg(null);
					door.setFirmwareUpdateStatus(DoorDeviceAddress.FU_FLASH, true);
				}
				else
				{
					ErrorMessage error = new ErrorMessage();
					String text = String.format(ReadIni.getText(6055), door.getAddressInt()); 
					error.setError(text, true);
				}
				m_doors.add(door);
			}				
		}	
		// A running updater takes the new doors; otherwise a new updater is started with them.
		if(firmwareUpdater != null && firmwareUpdater.getRunning())
		{
			firmwareUpdater.addDoors(m_doors);
		}
		else
		{
			firmwareUpdater = new FirmwareUpdater(m_doors,this);
			firmwareUpdater.start();		
		}
		
	
	}
	
	/**
	 * Marks every firmware-capable selected door as aborted, clears its pending telegram and hands
	 * it to the updater.
	 */
	private void firmwareDownloadAbord()
	{
		int [] selectedRows = getTable().getSelectedRows();
		int rowsCounter = selectedRows.length;
		int  modelIndex;
		DoorDeviceAddress door;
	
		ArrayList<DoorDeviceAddress> m_doors = new ArrayList<DoorDeviceAddress>();
		
		for(int i = 0; i < rowsCounter; i++)
		{
			modelIndex =  sorter.modelIndex(selectedRows[i]);
			door = deviceList.get(modelIndex);
			if(isFirmwareUpdate(door))
			{	
				
				door.setFirmwareUpdateTlg(null);
				door.setFirmwareUpdateStatus(DoorDeviceAddress.FU_ABORD, true);				
				m_doors.add(door);
			}	
		
		}	
		if(firmwareUpdater != null && firmwareUpdater.getRunning())
		{
			firmwareUpdater.addDoors(m_doors);
		}
		else
		{
			firmwareUpdater = new FirmwareUpdater(m_doors,this);
			firmwareUpdater.start();		
		}
		startUpdate();
	}
	
	/**
	 * Reads the firmware version by sending the address telegram and then requesting a refresh.
	 */
	private void firmwareReadVersion()
	{
		send2SelectedAddressTlg();
		startUpdate();	
	}
	
	/**
	 * Resumes aborted or stalled transfers on SCU and SCMC20 doors. Each door reloads its TFU
	 * file, whose path is stored in ausweisdatei, and is positioned to continue with the block
	 * length from the ini entry SCU_blockLength.
	 */
	private void firmwareContinue()
	{
		int [] selectedRows = getTable().getSelectedRows();
		int rowsCounter = selectedRows.length;
		int  modelIndex;		
		DoorDeviceAddress door;
		boolean isContinuePossible = false;
		ArrayList<DoorDeviceAddress> m_doors = new ArrayList<DoorDeviceAddress>();
		
		for(int i = 0; i < rowsCounter; i++)
		{
			modelIndex =  sorter.modelIndex(selectedRows[i]);
			door = deviceList.get(modelIndex);
			if(isFirmwareUpdate(door))
			{	
				if((door.isFirmwareUpdateStatus(DoorDeviceAddress.FU_ABORD)|| (!door.isFirmwareUpdateRunning() && door.isFirmwareUpdateStatus(DoorDeviceAddress.FU_STARTED ))) && (door.istScu() || door.istScmc20()))
				{
					door.setFirmwareUpdateTlg(null);
					String tfu_file_path = FastSQL.con.getStringValue("SELECT TFUFile FROM ausweisdatei WHERE Adresse = "+ door.getAddressInt());
					File tfu_file = new File(tfu_file_path);
					if(tfu_file.exists())
					{
						// The buffer is sized to the whole file so the image is read in one call.
						byte [] tfu = new byte[(int) tfu_file.length()];
						FileInputStream fis;
						try
						{
							fis = new FileInputStream(tfu_file);
							fis.read(tfu);
							fis.close();
							if(tfu != null)
							{
								door.setTfu(tfu);
								int blockLength_SCU = Integer.parseInt(ReadIni.getEntryIni("SCU_blockLength"));
								// When setTFU2Continue returns false, a warning is shown and the
								// door is not queued.
								boolean r = door.setTFU2Continue(blockLength_SCU);
								if(r)
								{
									door.setFirmwareUpdateStatus(DoorDeviceAddress.FU_STARTED, true);	
									m_doors.add(door);
									isContinuePossible = true;
								}
								else
								{
									JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), 	ReadIni.getText(9278), ReadIni.getText(9195),JOptionPane.WARNING_MESSAGE);
								}
							}						
						} 
						catch (IOException e)
						{
							ErrorMessage error = new ErrorMessage();
							error.setError(e, true);
						}	
					}
					else
					{
						JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), 	ReadIni.getText(9277), ReadIni.getText(9195),JOptionPane.WARNING_MESSAGE);
					}
				}
			}	
		}
		// The updater is started or fed only when at least one door could be resumed.
		if(isContinuePossible)   
		{
			if(firmwareUpdater != null && firmwareUpdater.getRunning())
			{
				firmwareUpdater.addDoors(m_doors);
			}
			else
			{
				firmwareUpdater = new FirmwareUpdater(m_doors,this);
				firmwareUpdater.start();		
			}
		}
		startUpdate();
	}

	
	/**
	 * A door can be updated when it is the main unit (sub address 1) of an ETMS device, or when it
	 * is any ES2020.
	 */
	private boolean isFirmwareUpdate(DoorDeviceAddress door)
	{
		boolean ret = false;
		if(door.istEtms() && door.getSubAddress() == 1) 
		{		
			ret = true;
		}
		if(door.isES2020()) ret = true;
		
		return ret;
	}
	
	/**
	 * Prepares a fresh download for each firmware-capable selected door and queues it.
	 */
	private void firmwareDownload()
	{
				
		int [] selectedRows = getTable().getSelectedRows();
		int rowsCounter = selectedRows.length;
		int  modelIndex;
		DoorDeviceAddress door;
		int n;
		ArrayList<DoorDeviceAddress> m_doors = new ArrayList<DoorDeviceAddress>();		
		for(int i = 0; i < rowsCounter; i++)
		{
			modelIndex =  sorter.modelIndex(selectedRows[i]);
			door = deviceList.get(modelIndex);
			if(isFirmwareUpdate(door))
			{	
				// An already loaded image is discarded only after confirmation with the first
				// option; a refused door keeps its image but is still queued.
				if(door.isFirmwareUpdateStatus(DoorDeviceAddress.FU_LOADED))
				{
					Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
					n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), ReadIni.getText(6056),
								ReadIni.getText(291), JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE, null,
							options, 	options[1]);
						if(n == 0 )
						{
							door.setFirmwareUpdateTlg(null);
							door.setFirmwareUpdateStatus(DoorDeviceAddress.FU_NOINIT, true);
							door.setFirmwareUpdateIndex(0, true);
							door.clrFimwareBytes();
						}
				}
				else if(!door.isFirmwareUpdateStatus(DoorDeviceAddress.FU_STARTED ))
				{
					door.setFirmwareUpdateTlg(null);
					door.setFirmwareUpdateStatus(DoorDeviceAddress.FU_NOINIT, true);	
					door.setFirmwareUpdateIndex(0, true);
					door.clrFimwareBytes();
				}
				else
				{
					ErrorMessage error = new ErrorMessage();
					String text = String.format(ReadIni.getText(6055), door.getAddressInt()); 
					error.setError(text, true);
				}
			m_doors.add(door);		
			}				
		}	
		if(firmwareUpdater != null && firmwareUpdater.getRunning())
		{
			firmwareUpdater.addDoors(m_doors);
		}
		else
		{
			firmwareUpdater = new FirmwareUpdater(m_doors,this);
			firmwareUpdater.start();		
		}
		
		startUpdate();
	}
	
	/**
	 * Keeps the Column's active flag equal to its checkbox state.
	 */
	private void updateActivColumn(JCheckBox cb)
	{
		allColumns.get(cb.getName()).setActiv(cb.isSelected());
	}
	
	/**
	 * Loads the user's mask, sets every checkbox from its column bit, then shows or hides each
	 * column to match its active flag.
	 */
	private void updateActivColumnAll()
	{
		colFilter = loadColFilter();
		boolean activ = false;
		for(int j = 0; j < accessFilter.size(); j++)
		{
			filterMenu.add(accessFilter.get(j));
			int mask = Integer.valueOf(accessFilter.get(j).getName());
			int a = colFilter;
			activ = (a & mask) != 0;
			accessFilter.get(j).setSelected(activ);
			updateActivColumn(accessFilter.get(j));
		}		
		
		Iterator<Column> iteratorColumn = allColumns.values().iterator();			
		while(iteratorColumn.hasNext())
		{			
			Column col = iteratorColumn.next();
			TableColumn column = columnModel.getColumnByModelIndex(col.getPositon());
			columnModel.setColumnVisible(column, col.isActiv());
		}
	}
	
	/**
	 * Gives every selected address the same description text; if the text cannot be read, an empty
	 * string is stored.
	 */
	@Override
	public void setDescription(Document doc)
	{
		int [] selectedRows = getTable().getSelectedRows();
		int rowsCounter = selectedRows.length;
		
		DescriptionAddress[] addreses = new DescriptionAddress[rowsCounter];
		String[] texts = new String[rowsCounter];
		
		for(int i = 0; i < rowsCounter; i++)
		{
			int modelIndex =  sorter.modelIndex(selectedRows[i]);
			DoorDeviceAddress door = deviceList.get(modelIndex);		
			int address = door.getAddressInt();
			addreses[i] = new DescriptionAddress(address, 0);
			try
			{
				texts[i] = doc.getText(0, doc.getLength());
			}
			catch (BadLocationException e)
			{
				texts[i] = "";
			}
		}
		DbTool.updateDeviceDescription(texts, addreses);
	}
	
	/**
	 * Uses i as both view index and activColumns position, which is valid only before columns are
	 * hidden or moved.
	 */
	private void setColWith()
	{
		TableColumn column = null;
		for(int i = 0; i < myTable.getColumnCount(); i++)
		{
			column = myTable.getColumnModel().getColumn(i);
			column.setPreferredWidth(activColumns.get(i).getWidth());
		}
	}
	
	/**
	 * Reads the current user's filter and keeps its low 16 bits. When no row exists or the query
	 * fails, the default 0xFFFF is returned.
	 */
	private int loadColFilter()
	{
		int ret = 0xFFFF;	
		String user = DoorIndex.getSelectedUser();				
		Statement stmt = FastSQL.getStatement();
		try
		{	
			ResultSet rs = sql.getResultSet(stmt, "Select colFilter FROM user WHERE NAME ='" +  escapeSql(user) + "'");
			if (rs.next())
			{							
				ret = rs.getInt("colFilter") & 0xFFFF;			
			}		
		}
		catch (SQLException e) 
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();		
		}
		FastSQL.releaseStatement(stmt);
		return ret;
	}
	
	/**
	 * Stores the low 16 bits of the mask for the current user.
	 */
	private void saveFilterInDb(int colFilter) 
	{		
		String user = DoorIndex.getSelectedUser();
		int filter = colFilter & 0xFFFF;
		String query = "Update user set colFilter =" + filter + " WHERE NAME ='" +  escapeSql(user) + "'";
		FastSQL.executeUpdate(query);		
	}
	
	/**
	 * Attaches renderers by column position. OPTIONS_D and OPTIONS_S go to setColumnOptions, which
	 * installs nothing, so they keep the default renderer.
	 */
	private void setColRenderer()
	{	
		
		Iterator<Column> iteratorColumn = allColumns.values().iterator();
		
		while(iteratorColumn.hasNext())
		{
			Column column = iteratorColumn.next();
			int key = column.getId();		
			int position = column.getPositon();
			switch(key)
			{ 
				case SPERRE:
					setColumnSperre(position);
					break;
			case STATUS_PAR:
				setColumnSend2Device(position);
				break;
			case IO_DCW:
				setIoDcwCoumn(position);
				break;
			case OPTIONS_D:
				setColumnOptions(position);
				break;
			case OPTIONS_S:
				setColumnOptions(position);
				break;
			case ICON:
				setColumnIcon(position);
				break;
			}
		}	
	}
	public void setSelectionListener()
	{
		ListSelectionModel rowSM = myTable.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener() 
		{
			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				// Skips intermediate events while a selection is still being dragged.
				if (e.getValueIsAdjusting()) return;
				String name = "";
				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				if (!lsm.isSelectionEmpty())
				{
					int viewIndex = 0;	
					// The lowest selected view row is converted to a model index and published
					// through DoorIndex.
					viewIndex = lsm.getMinSelectionIndex();					
					int modelIndex =  sorter.modelIndex(viewIndex);
					doorIndex.setDoorIndex(modelIndex);
					name = getNameAt(modelIndex);
					DoorIndex.setDoorName(name);					
					if(name == null) name = "";					
				}
			}
		});
	}
	
	private class ChangeDeviceTypListnerField implements ItemListener
	{
		@Override		
		public void itemStateChanged(ItemEvent event) 
		{
			if(event.getStateChange() == ItemEvent.SELECTED) 
			{
			  Object item = event.getItem();
			  
		   }
		}
	}
	/**
	 * Shows a Boolean cell as a centred checkbox: null or false is unchecked, and any other value
	 * type throws ClassCastException. A disabled table greys it out and shows tooltip text 1500.
	 */
	private class Renderer extends JCheckBox	implements TableCellRenderer 
	{
		public Renderer() 
		{
			setHorizontalAlignment(JLabel.CENTER);
		}
	    
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
			{
				boolean enable = table.isEnabled();				
				setEnabled(enable);			
				if(enable)
				{
					setToolTipText(null);				
				}	
				else
				{
					setToolTipText(ReadIni.getText(1500));
				}
				
				if (isSelected)
				{
					setForeground(table.getSelectionForeground());
					super.setBackground(table.getSelectionBackground());
				}
				else
				{
					setForeground(table.getForeground());
					setBackground(table.getBackground());
				}
				setSelected((value != null && ((Boolean) value).booleanValue()));
				return this;
			}
	}
	
	private class GkCellEditor  extends DefaultCellEditor
	{
		private JComboBox comboBox;
		public GkCellEditor(JComboBox comboBox)
		{
			super(comboBox);
			this.comboBox = comboBox;
			// Editing starts on a double-click.
			setClickCountToStart(2);
		}
		@Override
		public boolean stopCellEditing()
		{
			String text = (String) getCellEditorValue();
			int row = myTable.getSelectedRow(); 
			if(row < 0) return super.stopCellEditing();
			String old = getGkAt(row);
			if(text.equals(old)) return super.stopCellEditing();	
			
			// Leaving a TE60 or TE25 type requires the confirmation dialog; a refusal ends editing
			// with no database change.
			if(old.equals("TE60"))
			{
				if(!isUpdatedTE60(getAddressAt(row))) return super.stopCellEditing();
			}
			else if(old.equals("TE25"))		
			{
				if(!isUpdatedTE25(getAddressAt(row))) return super.stopCellEditing();
			}			
			int address = getAddressAt(row);		
			// Status polling is paused while the type is written and restarted afterwards.
			ViewDoorStatus.stopUpdateStatus();
			double firmwareVersion = getFirmwareAt(row);
			DoorDeviceAddress door = new DoorDeviceAddress();	
			door.setAddress(address);
			door.setFirmwareVersion(firmwareVersion);
			
			door.setZuko(Tools.isZuko(text));
			door.setGK(Tools.gkText2IntCode(text));
			// If the database update fails, the combo box goes back to the previous type text.
			if(!DbTool.updateDeviceChanged(door)) comboBox.setSelectedItem(old);
			
			ViewDoorStatus.setFetchStatusParameter(true);
			ViewDoorStatus.setMakeNewTree(true);
			ViewDoorStatus.startUpdateStatus();
			
			return super.stopCellEditing();		
		}
	}
	
	/**
	 * Asks whether to leave the TE60 type. The first option removes its layout data and returns
	 * true; the second option or closing the dialog returns false.
	 */
	private boolean isUpdatedTE60(int address)
	{
		boolean ret = true;
		String question = ReadIni.getText(4153);
		Object[] options = {ReadIni.getText(6), ReadIni.getText(1016)};		
		int retJop = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(901), JOptionPane.CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,	null, options, options[1]);						
		// The cancel option is the second, index 1 (NO_OPTION); DEFAULT_OPTION (-1) is the value
		// returned when the dialog is closed.
		if(retJop == JOptionPane.NO_OPTION  || retJop == JOptionPane.DEFAULT_OPTION)		
		{		
			ret = false;
		}
		else if(retJop == 0) //YES
		{ 
			Statement stmt = FastSQL.getStatement();
			ResultSet rs;
			String query;				
			String te60Name  = "";
			String doorAddress = "0";				
			try
			{				 
				query = "Select name from parameter WHERE adresse =" +  address;
				rs = sql.getResultSet(stmt, query);				
				if (rs.next())
				{
					te60Name = rs.getString("name");				
				}				
				
				// Each door linked to this TE60 in tableau, excluding doorAddress −1, loses the
				// visual rows whose path contains the TE60's name; afterwards the TE60's tableau
				// rows are deleted.
				query = " Select doorAddress from tableau  where teaddress = " + address + " AND doorAddress != -1";
				rs = sql.getResultSet(stmt, query);				
				while (rs.next())
				{
					doorAddress = rs.getString("doorAddress");					
					query = " DELETE FROM visual WHERE Adresse = " + doorAddress + " AND Path LIKE '%" + escapeSql(te60Name) + "%'";
					 FastSQL.executeUpdate(query);
				}
				
				query = "DELETE FROM tableau WHERE TeAddress = " +  address;
				sql.executeUpdate(stmt, query);
				
			} catch (SQLException e)
			{
				FastSQL.testDatabaseLost(e);
				e.printStackTrace();
			}		
			FastSQL.releaseStatement(stmt);
		}
		return ret;
	}
	
	/**
	 * Same confirmation as for TE60. A yes unlinks the TE25 from every tableau row and deletes its
	 * visual rows.
	 */
	private boolean isUpdatedTE25(int address)
	{
		boolean ret = true;
		String question = ReadIni.getText(4154);
		Object[] options = {ReadIni.getText(6), ReadIni.getText(1016)};		
		int retJop = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(901), JOptionPane.CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,	null, options, options[1]);						
		if(retJop == JOptionPane.NO_OPTION  || retJop == JOptionPane.DEFAULT_OPTION)		
		{		
			ret = false;
		}
		else if(retJop == 0) //YES
		{ 			
			String query;		
			query = "UPDATE Tableau Set Te25Address = -1, Te25Index = -1 WHERE Te25Address = " + address;
			FastSQL.executeUpdate(query);
			query = "DELETE FROM visual WHERE Adresse = " + address;
			FastSQL.executeUpdate(query);
		}
		return ret;
	}
	
	public void setAddressColumn()
	{				
		TableColumn tableColumn = myTable.getColumnModel().getColumn(ADDRESS);			
		tableColumn.setPreferredWidth(60);
	}
	
	private void setGKColumn()
	{					
		TableColumn tableColumn = myTable.getColumnModel().getColumn(GK);
		JComboBox comboBox = new JComboBox();
		comboBox.setFont(Defines.TMS_FONT_12);
		String[] items = Defines.getDeviceItems();
		for(int i = 0; i < items.length; i++)
		{ 
			comboBox.addItem(items[i]);
		}				
		tableColumn.setCellEditor(new GkCellEditor(comboBox));
		tableColumn.setPreferredWidth(120);
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setToolTipText(ReadIni.getText(955)); //Double click zum ändern	
		tableColumn.setCellRenderer(renderer);	
	}
	
	public void setNameColumn()
	{
		NameCellEditor nameCellEditor = new NameCellEditor(new NonCommaTextField (25));
		
		
		TableColumn tableColumn = myTable.getColumnModel().getColumn(NAME);			
		tableColumn.setCellEditor(nameCellEditor);
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setToolTipText(ReadIni.getText(955,2)); //Double click zum ändern	
		tableColumn.setCellRenderer(renderer);	
	}
	
	public void setComputerColumn()
	{			
		NonCommaTextField jTextField = new NonCommaTextField (25);
		// Focusing the editor selects its text and pauses refreshes so the value is not
		// overwritten while typing; a successful edit restarts them.
		jTextField.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				JTextField inputField = (JTextField) e.getSource();
				inputField.selectAll();
				updateThread.stopUpdate();
			}				
		});	
		
		DefaultCellEditor tableCellEditor = new DefaultCellEditor(jTextField);
		tableCellEditor.addCellEditorListener(new CellEditorListener()
		{
			@Override
			public void editingStopped(ChangeEvent e)
			{
				Object obj = e.getSource();
				if(obj instanceof DefaultCellEditor)
				{
					Statement stmt = FastSQL.getStatement();
					try
					{						
						DefaultCellEditor tableCellEditor = (DefaultCellEditor)obj;
						String value = (String)tableCellEditor.getCellEditorValue();
						// DoorIndex.doorIndex is the value the selection listener stored.
						int viewlIndex = DoorIndex.doorIndex; 
						int adress = getAddressAt(viewlIndex);							
						sql.addBatch(stmt,  "UPDATE Parameter SET Computer = '" + escapeSql(value) + "' WHERE Adresse = " + adress);
						sql.executeSQL(stmt);						
						updateThread.startUpdate();
					}	
					catch(Exception ex)
					{
						ErrorMessage error = new ErrorMessage();
						error.setError(ex, true);
					}	
					FastSQL.releaseStatement(stmt);	
				}					
			}	
			@Override
			public void editingCanceled(ChangeEvent e){}				
		});		
		TableColumn tableColumn = myTable.getColumnModel().getColumn(COMPUTER);
		tableColumn.setCellEditor(tableCellEditor);

		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();	
		tableColumn.setCellRenderer(renderer);	
	}
	
	public void setColumnSend2Device(int col)
	{
		TableColumn tableColumn = myTable.getColumnModel().getColumn(col);
		DefaultTableCellRenderer renderer = new SendRenderer();
		tableColumn.setCellRenderer(renderer);
	}
	
	public void setColumnOptions(int col)
	{	
	}
	
	public void setColumnSperre(int col)
	{		
		TableColumn tableColumn = myTable.getColumnModel().getColumn(col);
		LockRenderer renderer = new LockRenderer();
		tableColumn.setCellRenderer(renderer);
	}
	
	public void setColumnIcon(int col)
	{		
		TableColumn tableColumn = myTable.getColumnModel().getColumn(col);
		IconRenderer renderer = new IconRenderer();		
		tableColumn.setCellRenderer(renderer);
	}
	
	
	/**
	 * Guards against an index beyond the current column count, which shrinks while columns are
	 * hidden.
	 */
	private void clrCellRenderrer(int col)
	{
		if(myTable.getColumnModel().getColumnCount() > col)
		{
			TableColumn tableColumn = myTable.getColumnModel().getColumn(col);		
			tableColumn.setCellRenderer(null);
		}
	}
	
	public void setLonidColumn()
	{
		LonidEditor lonidEditor = new LonidEditor(new InputLonidField(19)); 
		TableColumn tableColumn = myTable.getColumnModel().getColumn(NET_ID);			
		tableColumn.setCellEditor(lonidEditor);
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		tableColumn.setCellRenderer(renderer);	
	}
	
	
	
	private void setIoDcwCoumn(int col)
	{
		IoRenderer renderer = new IoRenderer();
		TableColumn tableColumn = myTable.getColumnModel().getColumn(col);
		tableColumn.setCellRenderer(renderer);
	}
	
	private class LonidEditor extends DefaultCellEditor
	implements FocusListener
	{
		public LonidEditor(JTextField jTextField)
		{
			super(jTextField);
			setClickCountToStart(2);
		}
		
		@Override
		public boolean stopCellEditing()
		{
			ErrorMessage error = new ErrorMessage();
			String lonid = (String) getCellEditorValue();
			// A valid value has 18 characters, six space-prefixed pairs as in " 00 00 00 00 00
			// 00". Any other length shows error 963 and returns false, which keeps the editor
			// open.
			if (lonid.length() == 18)
			{
				String oldLonid = getLonAt(myTable.getSelectedRow());
				if (lonid.equals(oldLonid)) 
				{				
					return super.stopCellEditing();
				}
				Statement stmt = FastSQL.getStatement();
				
				try 
				{	
					// That exact value skips the duplicate check; any other value already stored
					// in parameter is rejected with error 962.
					if (!lonid.equals(" 00 00 00 00 00 00")) 
					{
						ResultSet rs = sql
								.getResultSet(stmt,
										"SELECT COUNT(LON) AS Number FROM parameter "
												+ "WHERE LON = '" + escapeSql(lonid) + "'");
						rs.next();
						if (rs.getInt("Number") != 0)
						{
							String[] parameter = { lonid };
							String message = ReadIni.getText(962, parameter);
							error.setError(message, true);							
							FastSQL.releaseStatement(stmt);
							return false;
						}
					}
					int address = getAddressAt(myTable.getSelectedRow());
					sql.addBatch(stmt, "UPDATE Parameter SET LON = '" + escapeSql(lonid)
							+ "' " + "WHERE Adresse = " + address);
					sql.executeSQL(stmt);					
				} 
				catch (Exception ex) 
				{
					error.setError(ex, true);					
				}
				FastSQL.releaseStatement(stmt);
				updateThread.startUpdate();
				return super.stopCellEditing();
			} 
			else
			{
				String[] parameter = { lonid };
				String message = ReadIni.getText(963, parameter);
				error.setError(message, true);
				return false;				
			}
		}
		
		/**
		 * Returning false keeps a click into the editor from changing the row selection.
		 */
		@Override
		public boolean shouldSelectCell(EventObject anEvent) 
		{
			return false; // separat editieren
		}
		
		@Override
		public void focusGained(FocusEvent e)
		{
			if (e.getSource() instanceof InputLonidField)
			{
				updateThread.stopUpdate();
			}
		}
		
		@Override
		public void focusLost(FocusEvent e) {}
	}
	
    private class NameCellEditor extends DefaultCellEditor
	implements FocusListener
	{
    		    
	   public NameCellEditor(NonCommaTextField jTextField)
	    {
	        super(jTextField);
	        jTextField.addFocusListener(this);	        
	    }
	    @Override
	    public boolean stopCellEditing()
	    {
	        // An unchanged name ends editing without touching the database.
	        String name = (String) getCellEditorValue();
	        String tValue = getNameAt(myTable.getSelectedRow());
	        int address = getAddressAt(myTable.getSelectedRow());
	        if (name.equals(tValue)) {	          
	            return super.stopCellEditing();
	        }
	        Statement stmt = FastSQL.getStatement();	       
	        try
	        {
	        	ResultSet rs = sql.getResultSet(stmt, "SELECT Adresse FROM parameter WHERE " +
	        			"Name = '" + escapeSql(name) + "'");	
	        	// Any row already using this name rejects the edit with message 961; returning
	        	// false keeps the editor open.
	        	if(rs.next())
	        	{
	        		JOptionPane.showMessageDialog(JOptionPane
	                  .getFrameForComponent(getComponent()), 
	                ReadIni.getText(961));
	        		FastSQL.releaseStatement(stmt);
	        		return false;	        		
	        	}	   
	        }
	        catch(Exception ex)
	        {
	        	ErrorMessage error = new ErrorMessage();
				error.setError(ex, true);
	        }
	        sql.executeUpdate(stmt, "UPDATE Parameter SET Name = '" + escapeSql(name) +
	        		"' WHERE Adresse = " + address);
	        // After the rename, Tools.notifyChangeToCCSoft is told "ChangeDoor=" plus the address.
	        Tools.notifyChangeToCCSoft("ChangeDoor=" + address);
	        FastSQL.releaseStatement(stmt);
	        return super.stopCellEditing();
	    }
	    @Override
	    public boolean shouldSelectCell(EventObject anEvent)
	    {
	        return false;
	    }

		@Override
		public void focusGained(FocusEvent e)
		{
			JTextField inputField = (JTextField) e.getSource();
			inputField.selectAll();
			updateThread.stopUpdate();
		}

		@Override
		public void focusLost(FocusEvent e) {}
	}
    
	
	public class MyTable extends JTable
	{
		public MyTable(AbstractTableModel atm)
		{
			super(atm);
		}
		
		/**
		 * The address column shows the device's tree tooltip, the name column shows none, and
		 * every other column uses the renderer's tooltip.
		 */
		@Override
		public String getToolTipText(MouseEvent e)
		{
			String tip = null;
			Point p = e.getPoint();
			int rowIndex = rowAtPoint(p);
			int colIndex = columnAtPoint(p);
			// The view column is converted to a model index, which is also the position used to
			// index activColumns.
			int realColumnIndex = convertColumnIndexToModel(colIndex);
			Column column = activColumns.get(realColumnIndex);
			if(column.getId() == ADDRESS)
			{
				int modelIndex =  sorter.modelIndex(rowIndex);	
				tip = deviceList.get(modelIndex).getTreeToolTip();	
			}
			else if(column.getId() != NAME)
			{										
				tip = super.getToolTipText(e);				
			}				
			return tip;
		}
	}
	
	private class MyTableModel extends DefaultTableModel
	{
		public MyTableModel(Vector rowData, Vector columnNames)
		{
			super(rowData, columnNames);			
		}
		
		@Override
		public boolean isCellEditable(int row, int col)
		{
			// No cell is editable through the model, so table editing never starts from it.
			return false;
		}
		
		@Override
		public Class<?> getColumnClass(int columnIndex)
		{
			// Finds the column whose position equals columnIndex and reports Integer for address,
			// firmware and update index, Boolean for IO/DCW, and String otherwise.
			Class<?> type = String.class;
			int ID = -1;
			Column column;
			Iterator<Column> iteratorColumn = allColumns.values().iterator();
			while(iteratorColumn.hasNext())
			{
				column = iteratorColumn.next();
				if(columnIndex == column.getPositon())
				{
					ID = column.getId();
					break;
				}
			}
			switch(ID)
			{	
				case ADDRESS:
					type = Integer.class;
					break;
				case FIRMWARE:
					type = Integer.class;
					break;
				case FIRMWARE_UPDATE_INDEX:
					type = Integer.class;
					break;
				case IO_DCW:
					type = Boolean.class;
					break;
					default:
					type = String.class;
			}	
			return type;
		}
	}

	
	/**
	 * Casts both values to Comparable, so comparing non-comparable or mismatched types throws
	 * ClassCastException.
	 */
	public static final Comparator COMPARABLE_COMAPRATOR =
		new Comparator ()
	{
		@Override
		public int compare(Object o1, Object o2)
		{
			return ((Comparable) o1).compareTo(o2);
		}
	};
	
	private class LizenzRenderer extends DefaultTableCellRenderer
	{
		public LizenzRenderer()
		{
			super();
		}		
		
		@Override
		public void setValue(Object value)
		{
			try
			{
				if (value == null)
				{
					setText("");
				}
				else
				{
					boolean ret = ((String)value).equalsIgnoreCase("1");
				}
			}
			catch (Exception e)
			{}			
		}
	}
	
	public class OptionsCellRenderer extends DefaultTableCellRenderer 
	{
		  int rowHeight= 30;
	
		  @Override
		  public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
		  {
		    return this;
		  }
		}
	
	private class SendRenderer extends DefaultTableCellRenderer
	{
		public SendRenderer()
		{
			super();
		}		
		
		@Override
		public void setValue(Object value)
		{
			try
			{
				if (value == null)
				{
					setText("");
				}
				else
				{
					if(((String)value).equalsIgnoreCase("1"))
					{
						setText(ReadIni.getText(8));
						setIcon(Defines.LED_GRAY);
					}
					else if(((String)value).equalsIgnoreCase("0"))
					{
						setText(ReadIni.getText(6));
						setIcon(Defines.LED_GREEN);
					}
				}
			}
			catch (Exception e)
			{}			
		}
	}
	
	private class DeviceRenderer extends DefaultTableCellRenderer
	{
		public DeviceRenderer()
		{
			super();
		}		
		
		@Override
		public void setValue(Object value)
		{
			if (value == null)
			{
				setText("");
			}
			else
			{
				// The cell value is used as the key for AllDevices to find the device whose type
				// text is shown.
				DoorDeviceAddress device = AllDevices.getInstance().get(value);						
				int gk = device.getGK();
				int zuko = device.getZuko()? 1: 0;					
				setText(DeviceTools.getDeviceText(gk, zuko));
			}
		}	
	}
	
	
	private class IoRenderer extends DefaultTableCellRenderer
	{
		public IoRenderer()
		{
			super();
		}		
		
		@Override
		public void setValue(Object value)
		{

			if(value != null &&  ((String)value).equalsIgnoreCase("1")) 
			{
				setIcon(Defines.LED_GREEN);	
				setText(ReadIni.getText(5618));
			}
			else if(value != null &&  ((String)value).equalsIgnoreCase("0")) 
			{
				setIcon(Defines.LED_GRAY);	
				setText(ReadIni.getText(5619));			
			}
			else
			{
				setIcon(null);	
				setText(ReadIni.getText(918));
			}
		}	
	}
	
	
	private class IconRenderer extends DefaultTableCellRenderer
	{
		public IconRenderer()
		{
			super();
		}		
		
		@Override
		public void setValue(Object value)
		{
			if (value == null)
			{
				setText("");
				
			}
			else
			{
				// Expects the "type@GK" format fetchDataIII builds: the part after "@" becomes the
				// number that picks the icon.
				String []v = ((String)value).split("@");
				int x = Tools.getIntAt(v[1]);	
				setIcon(Defines.getIcon(x));				
			}
		}	
	}
	
	private class LockRenderer extends DefaultTableCellRenderer
	{
		

		@Override
		public void setValue(Object value)
		{
			if (value != null && (value.toString()).equalsIgnoreCase("0"))
			{				
				setIcon(Defines.LOCK);	
				setText(null);
			}
			else if (value != null && (value.toString()).equalsIgnoreCase("1"))
			{
				setIcon(Defines.UNLOCK);
				setText(null);
			}
			else if (value != null && (value.toString()).equalsIgnoreCase("2"))
			{
				setIcon(null);
				setText(ReadIni.getText(918) );
			}
			else if (value != null && (value.toString()).equalsIgnoreCase("3"))
			{
				setIcon(null);
				setText(ReadIni.getText(9285));
			}
		}
	}
	
	
	/**
	 * Background loop that every 500 ms performs requested full refreshes and periodically copies
	 * firmware progress from the database into the firmware columns.
	 */
	class UpdateThread extends Thread
	{
		private boolean m_run_all;
		private boolean m_run_firmwareupdate;
		private boolean m_isStarted = true;
		private int FirmwareUpdateDelay = 0;
		ViewCommunication viewCommunication = null;
		
		public UpdateThread()
		{
			super();
	    	m_run_all = false;
	    	m_run_firmwareupdate = false;
			setName("TableUpdateThread");
			setPriority(Thread.NORM_PRIORITY);
			// Starts at once from the constructor. Both request flags start false, so until a
			// request arrives the loop only sleeps, and the first firmware poll comes after six
			// sleeps.
			start();
		}
		
		@Override
		public void run()
		{			
			int[] Index;
			while (m_isStarted)
			{
				try
				{	
					if(m_run_all)
					{
						// The flag is cleared before the refresh, so a request arriving during
						// updateData causes one more pass.
						m_run_all = false;
						Index = myTable.getSelectedRows();
						updateData();
						setSelection(Index);
					}
					 // Polls every sixth pass, about every three seconds, or at once after
					 // startUpdateForFirmware.
					 if(FirmwareUpdateDelay >= 6  || m_run_firmwareupdate)
					{
						 FirmwareUpdateDelay = 0;
						 m_run_firmwareupdate = false;
						// Only rows flagged firmwareUpdateStarted = 1 are read. After each row's
						// progress reaches the tables, the flag is reset to 0, so the same
						// progress is applied only once until the updater sets it again.
						ResultSet rs = FastSQL.getResultSet("SELECT Adresse, firmwareUpdateStatus, firmwareUpdateIndex FROM ausweisdatei WHERE firmwareUpdateStarted = 1");
						while (rs.next())
						{
							int adresse = rs.getInt("Adresse");
							int Bytes =  rs.getInt("firmwareUpdateIndex");
							  int Status =  rs.getInt("firmwareUpdateStatus");
							  DoorDeviceAddress door =  AllDevices.getInstance().getDoor(adresse);
							  door.setFirmwareUpdateIndex(Bytes, false);
							  door.setFirmwareUpdateStatus(Status, false);
							  String UpdateStatus = door.getFirmwareUpdateStatus();
							  updateDataII(adresse, instance, Bytes, UpdateStatus);
							  if (viewCommunication != null)
							  {
							  		if(viewCommunication.gatewayPanel != null)
							  		{ 
							  			// The gateway panel's table, when it exists, receives the
							  			// same progress as this table.
							  			if(viewCommunication.gatewayPanel.doorTable != null)
							  			{
							  				updateDataII(adresse, viewCommunication.gatewayPanel.doorTable, Bytes, UpdateStatus);
							  			}
							  		}
							  }
							  FastSQL.executeUpdate("UPDATE ausweisdatei SET firmwareUpdateStarted=0 WHERE Adresse = " + adresse);
						}				
						if (rs != null)
						{
							rs.close();
							rs = null;
						}
					}					
					// The sleep is inside the try, so an exception earlier in the pass skips this
					// sleep and the counter step; the swallowed exception keeps the loop alive.
					sleep(500);
					FirmwareUpdateDelay ++;
				}
				catch (Exception e) {}
			}
		}
		
		public void startUpdate()
		{
			m_run_all = true;
		}
		
		public void startUpdate(ViewCommunication viewCommunication)
		{
			m_run_all = true;
			this.viewCommunication = viewCommunication;
		}
		public void startUpdateForFirmware()
		{
			m_run_firmwareupdate = true;
		}
		
		public void stopUpdate()
		{
			m_run_all = false;
			m_run_firmwareupdate = false;
		}
		
		public void endUpdate()
		{
			// Ends the loop after the current pass; the request flags alone never stop the thread.
			m_isStarted = false;
		}
	}
	
	public DoorDeviceAddress getDeviceAt(int row)
	{
		// Resolves the row's address string and returns the matching device from AllDevices.
		Column column = allColumns.get(String.valueOf(ADDRESS));			
		DoorDeviceAddress device = AllDevices.getInstance().get(getAddressAt(row, column.getPositon()));
		return device;
	}
	
	public int getCounter()
	{
		// Counts model rows, which is the number of devices that passed the computer check.
		return myTableModel.getRowCount();
	}	
	
	/**
	 * Description of one column: id is its bit flag, position is its model index and row cell
	 * index, and width is its preferred width.
	 */
	private class Column
	{
		private String description = "Col";
		private boolean active = true;
		private int id = 0;
		private int witdh = 30;
		private int position = 0;		
		public Column() {}		
		public void setPosition(int i)
		{
			position = i;
		}
		public void setActiv(boolean active)
		{
			this.active = active;	
		}
		public int getPositon()
		{
			return position;
		}
		public int getId()
		{
			return id;
		}
		public int getWidth()
		{
			return witdh;
		}
		public String getDescription()
		{
			return description;
		}
		public boolean  isActiv()
		{
			return active;
		}	
		public Column(int p_id, String p_description, boolean p_active, int p_width, int p_position)
		{			
			description = p_description;
			active = p_active;
			id = p_id;
			witdh = p_width;
			position = p_position;
		}
		@Override
		public String toString()
		{			
			return description;
		}
	}

	/**
	 * Only stores the filter; the next updateData shows devices of this computer, and an empty
	 * name shows all.
	 */
	public void setComputer(String computerName)
	{
		this.computerName = computerName;		
	}
}
