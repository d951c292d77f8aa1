/*
 * Builds a modal settings dialog with tabs for database and autosave paths, alerts and log limits,
 * general settings (language, config tool path, serial code), and a nested updates tab for Java
 * runtime and firmware. The constructor builds every tab first and only then calls loadOptions and
 * loadParam, because those loaders fill checkboxes and number fields that the panel builders
 * create. OK writes fixed ini keys plus every item registered in allIniItems, then the current
 * user's row, the Tms_Pc_Param table and jvms.json through PanelUpdates. The shared changed flag
 * is set when a registered field loses focus or the language changes, and it decides whether
 * Cancel or closing the window asks for confirmation.
 */
package com.dalrato.tmssoft.panel.dialogs;

import Template.InputItem;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.inputfield.PropNumberField;
import com.dalrato.tmssoft.inputfield.SpinField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.HorizontalPanelLeft;
import com.dalrato.tmssoft.panel.JCheckBoxBlack;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ExportFileChooser;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.ZM208Access;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonReader;
import javax.json.JsonValue;
import javax.json.JsonWriter;
import javax.json.stream.JsonParsingException;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class PropertiesDialog extends JDialog implements CreateButtonListener, CaretListener {

	private static final long serialVersionUID = 1L;

	// Variablen

	private int size = 400;          // General initiation variable

	/**
	 * Fixed 800x600 size; the dialog is made non-resizable, so all null-layout bounds below assume
	 * this size.
	 */
	private Dimension maxSize;

	/**
	 * The dialog is the listener of both buttons, so processButtonEvent tells them apart by
	 * comparing the event ID with each button's ID.
	 */
	private CreateButton bOk=new CreateButton(1,'O',231,this,true);
	CreateButton bCancel=new CreateButton(31,'A',230,this,true);

	private ErrorMessage error = new ErrorMessage();  // Class: ErrorMessage

	private JLabel jL_Interval;
	private JLabel jL_BackupFolderPath;
	private JLabel jL_ExportFolderPath;
	private JLabel jL_Autosave;
	private SpinField jCb_interval;
	/**
	 * Current autosave interval, kept in step with jCb_interval by a property change listener and
	 * written on OK as AutoBackupInterval.
	 */
	private int spinField;

	private JTextField jTF_path;
	private JTextField jTF_path_Device;
	private JTextField jTF_path_Firmware;

	private JTextField jtfConfigPath;

	private JButton jB_search;
	private JButton configpath_search;

	private JCheckBox jChB_autosave;
	private JCheckBox jChB_AlertBeep;
	private JCheckBox jChB_AlertEnd;
	private JCheckBox jChB_AlertMaximize;
	private JCheckBox jChB_onlyNewParam;


	/**
	 * Alias of this, so anonymous listeners can pass the dialog as parent of their file choosers.
	 */
	public JDialog propertiesDialog;
	private Access access;

	private TextFieldWithLabel inputSoftNr;
	private TextFieldWithLabel inputCode;

	/**
	 * Both number fields are filled from Tms_Pc_Param by loadParam and written back by saveParam.
	 */
	private PropNumberField monitor;
	private PropNumberField history;

	/**
	 * Holds monitor and history once panelAlerts has run; showRangeError and setLastValue cast
	 * each entry to InputComponentsInterface.
	 */
	private Object[] components;

	private JTabbedPane jTabbedPane;

	/**
	 * Tab indices for setActivTab; they match the add order in flowContentPane.
	 */
	public static final int DATABASE_TAB = 0;
	public static final int ALERTS_TAB = 1;
	public static final int PARAMETER_TAB = 2;

	/**
	 * Set by focus loss or a language change and cleared on OK; while true, Cancel and window
	 * closing ask before hiding.
	 */
	private boolean changed = false;

	/**
	 * A focus listener, not an action listener: any focus loss marks the dialog changed, even when
	 * the text was not edited.
	 */
	private FocusListener actionListener;

	/**
	 * Ini key to input item; panelDbAutosave adds dbServer, panelAllgemein adds language and
	 * PanelUpdates adds onSoftwareStart, and OK writes each value under its key.
	 */
	HashMap<String, InputItem> allIniItems = new HashMap<>();

	private PanelUpdates panelUpdates;
	private PanelUpdatesFirmware panelUpdatesFirmware;

	// Constructor

	public PropertiesDialog(JFrame jFrame) {
		// Modal dialog owned by the given frame; the title is set further down.
		super(jFrame, "", true);

		propertiesDialog = this;
		Toolkit.getDefaultToolkit ().getScreenSize ();
		maxSize = new Dimension(800, 600);
		access = new Access();
		try {

			setSize(maxSize);

			setResizable(false);

			setModal(true);

			// The title is the first element returned by getTextMnemonic.
			setTitle(ReadIni.getTextMnemonic(233)[0]);    //Set title

			setLocationRelativeTo(Defines.tmsFrame);  // set dialog location , regarded to TmsFrame

			actionListener = new FocusListener() {

				@Override
				public void focusGained(FocusEvent e) {
					// nothing to do
				}

				@Override
				public void focusLost(FocusEvent e) {
					changed = true;
				}
			};

			// The tabbed pane is built before loadOptions and loadParam run, since they
			// dereference the checkboxes and number fields created here.
			jTabbedPane = flowContentPane();

			getContentPane().add(jTabbedPane, BorderLayout.CENTER);
			getContentPane().add(flowButtonRow(), BorderLayout.SOUTH);

			loadOptions();
			loadParam();

			// DO_NOTHING_ON_CLOSE hands closing to the listener below; if the user declines the
			// warning, setVisible(true) keeps the dialog open.
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					super.windowClosing(e);
					if(changed) {
						boolean ret = warning();
						if(ret) {
							setVisible(false);
						}
						else {
							setVisible(true);
						}
					}
					else {
						setVisible(false);
					}

				}
			});

		} catch (Exception e) {
			// Any exception while building is reported without rethrowing, so the dialog can
			// remain partly built.
			error.setError(e, false);
		}
	}

	/** OptionPanel must warn before quit without saving.
	 * @return
	 */
	private boolean warning() {
		// Returns true only when the first option (index 0) is chosen; the second option is the
		// default, and dismissing the option dialog returns -1, which keeps the dialog open.
		boolean ret = false;
		String question = ReadIni.getText(4323);
		Object[] options = { ReadIni.getText(6),
				ReadIni.getText(8) };
		int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
		if (n == 0) {
			ret = true;
		} 
		return ret;
	}


	/**
	 * React on push button.
	 *
	 */
	@Override
	public void processButtonEvent(CreateButtonEvent e) {
		// On OK the order is: set ini entries, write the ini once, update the user row, update
		// parameters, rewrite jvms.json, store the code, then hide.
		if (e.getID() == bOk.getID()) {   	// OK -Button

			String s = "false";
			if (jChB_autosave.isSelected()) 
				s = "true";  

			ReadIni.setEntryIni("AutoBackup",s);         			   		// IniFile Entry set Autobackup 
			// Backslashes become forward slashes before storing, e.g. "C:\data\" is saved as
			// "C:/data/"; the same happens for DevicePath and FirmwarePath.
			ReadIni.setEntryIni("BackupPath",jTF_path.getText().replace('\\','/'));      		   	// IniFile Entry set BackupPath
			ReadIni.setEntryIni("ConfigToolPath",jtfConfigPath.getText());
			// The stored interval comes from spinField, which the spinner's listener keeps
			// current.
			ReadIni.setEntryIni("AutoBackupInterval",Integer.toString(spinField));
			ReadIni.setEntryIni("DevicePath",jTF_path_Device.getText().replace('\\','/')); 
			ReadIni.setEntryIni("FirmwarePath",jTF_path_Firmware.getText().replace('\\','/'));

			if (jChB_AlertEnd.isSelected()) 
				ReadIni.setEntryIni("AutoEnd","1");
			else 
				ReadIni.setEntryIni("AutoEnd","0");

			// Writes the current value of each registered item, such as the language combo,
			// dbServer and onSoftwareStart.
			for (Map.Entry<String, InputItem> entry :allIniItems.entrySet()) {
				String key = entry.getKey();
				ReadIni.setEntryIni(key, allIniItems.get(key).getItemValue());
			}

			// All setEntryIni calls only stage values; writeIni persists them in one step.
			ReadIni.writeIni();
			saveOption();                  
			saveParam();

			// update parameters speichern:
			panelUpdates.saveUpdateParam();

			// A non-empty code is stored in the current user's row, then ZM208Access is reloaded;
			// an empty field leaves the stored code untouched.
			if(!inputCode.getText().equals("")) {
				ZM208Access.isCodeVerify(inputCode.getText());
				// Single quotes are doubled so the value stays one SQL literal, e.g. a'b becomes
				// a''b.
				String query = "UPDATE User SET ZM208Code= '" + inputCode.getText().replace("'", "''") + "'  WHERE Name = '" + ReadIni.getUser().replace("'", "''") + "'";
				FastSQL.executeUpdate(query);
				(new ZM208Access()).load();
			}

			changed = false;
			setVisible(false);                                                    // Dialog hide
		}
		else if (e.getID()==bCancel.getID()) {  // Button "Abbrechen" Press
			// Cancel discards edits; with pending changes it hides only after the user confirms in
			// warning().
			if(changed) {
				boolean ret = warning();
				if(ret) {
					setVisible(false); 
				}
			}
			else {
				setVisible(false);
			}
		} 
	}
	// *** Definition of Panels ***

	/** Panel for Alert settings
	 *
	 * @return
	 */
	private JPanel panelAlerts() {
		GridBagConstraints gbc;
		GridBagLayout gbl = new GridBagLayout();
		JPanel jPanel = new JPanel(gbl);

		// Beep and maximize start unselected and get their state from the User row in loadOptions.
		jChB_AlertBeep = new JCheckBox(ReadIni.getText(1461));      // checkbox: alert beep
		jChB_AlertMaximize = new JCheckBox(ReadIni.getText(1462));  // checkbox: alert maximize
		// Auto end is read from the ini and is selected only when the entry is exactly "1".
		jChB_AlertEnd = new JCheckBox(ReadIni.getText(4001), ReadIni.getEntryIni("AutoEnd").equals("1"));         // checkbox: auto end

		HorizontalPanel alert = new HorizontalPanel(1459,                          // alert panel
				new Object[]{jChB_AlertBeep,jChB_AlertMaximize, jChB_AlertEnd} ,
				size,-1);

		// Row 0 of the alerts grid; the protocol panel goes in row 1.
		gbc = makegbc(0, 0, 1, 1, 0, 0);
		gbl.setConstraints(alert, gbc);

		jPanel.add(alert);

		int n = 429467295;
		// Both fields get the same numeric arguments and default text; loadParam later replaces
		// the text with the stored values.
		monitor = new PropNumberField(100L,n,1818,1819,"10000","MaxMonitorLength");
		history = new PropNumberField(100L,n,1820,1821,"10000","MaxAlertLogLength");

		// Registers the two fields for the range and last-value loops used by saveParam.
		components = new Object[]{monitor,history};

		HorizontalPanel protocol = new HorizontalPanel(1817,
				new Object[] {monitor,history},size,-1);
		gbc = makegbc(0, 1, 1, 1, 0, 0);
		gbl.setConstraints(protocol, gbc);

		jPanel.add(protocol);

		return jPanel;
	}

	/**
	 * Builds constraints for one cell at (x, y): no fill, zero insets and padding, anchored at the
	 * line start; every caller passes zero weights, so extra space is never given to a cell.
	 */
	private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_START;
		return gbc;
	}

	/** Panel for software and other settings
	 *
	 * @return
	 */
	private JPanel panelAllgemein(){
		// The serial code is shown read-only; only the code field next to it is editable.
		String code = ZM208Access.getStringSerialCode();
		Access access;
		GridBagLayout gbl;
		GridBagConstraints gbc;
		JPanel p;
		access = new Access();
		gbl = new GridBagLayout();
		p = new JPanel(gbl);

		jChB_onlyNewParam = new JCheckBoxBlack(1463);      // checkbox: only new parameters by parameter editor
		inputSoftNr = new TextFieldWithLabel(2488);
		inputSoftNr.setText(code);
		inputSoftNr.setEditable(false);
		inputCode = new TextFieldWithLabel(2489);
		// Each caret move in the code field calls caretUpdate, which recolours the LED as the code
		// is typed.
		inputCode.addCaretListener(this);
		// Initial LED state reflects whether ZM208Access is currently enabled.
		if(ZM208Access.isEnabled())
			inputCode.getLabelBlack().setIcon(Defines.GREEN_LED);
		else
			inputCode.getLabelBlack().setIcon(Defines.RED_LED);

		// layout
		HorizontalPanel hb = new HorizontalPanel(2487,
				new Object[]{inputSoftNr,inputCode},
				550,
				-1);

		// Grid rows of this tab: language in row 0, config tool path in row 1, serial and code in
		// row 2, whatever the add order.
		gbc = makegbc(0, 2, 1, 1, 0, 0);
		gbl.setConstraints(hb, gbc);
		p.add(hb);

		// Without the ZM208SF right, both fields and their labels are shown disabled.
		if (!access.getAccess("ZM208SF")) {
			inputSoftNr.setEnabled(false);
			inputSoftNr.getLabelBlack().setEnabled(false);
			inputCode.setEnabled(false);
			inputCode.getLabelBlack().setEnabled(false);
		}

		// ------- Language ....
		JLabel jL_Lang = new JLabel(ReadIni.getText(15015));     // Label
		// Absolute bounds work because the language panel below uses a null layout.
		jL_Lang.setBounds(10, 25, 150, 20);

		// combo box with language states
		JComboBox<String> comp = new JComboBox<>(new String[] {"system","de","de_ch", "es","fr","gb"});
		String key = "language";
		// On a non-editable JComboBox an ini value that is not in the list is ignored, so the
		// first entry stays selected.
		comp.setSelectedItem(ReadIni.getEntryIni(key));
		comp.setBounds(469, 25, 70, 20);
		// Any selection change shows a notice and marks the dialog changed; the new language is
		// stored only when OK is pressed.
		comp.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				String message = ReadIni.getText(6540);

				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), message);
				changed = true;
			}
		});


		InputItem item;
		item = new InputItem(1, comp);
		item.setIndexValue(false);

		// Registered under "language", so OK writes the combo's value to that ini key.
		allIniItems.put(key, item);

		JPanel p1 = new JPanel(null);
		p1.setBorder(new TmsTitledBorder(6505));
		p1.setPreferredSize(new Dimension(550, 60));
		p1.setMinimumSize(new Dimension(550, 60));
		p1.setPreferredSize(new Dimension(550, 60));

		gbc = makegbc(0, 0, 1, 1, 0, 0);
		gbl.setConstraints(p1, gbc);

		p1.add(jL_Lang);

		p1.add(comp);

		p.add(p1);

		// -------ConfigToolPath ....
		String p2 = ReadIni.getEntryIni("ConfigToolPath");
		// An entry of "XXXX" is shown as an empty field.
		if(p2.equals("XXXX")) 
			p2="";
		jtfConfigPath= new JTextField(p2);
		jtfConfigPath.setMinimumSize(new Dimension(475, 22));
		jtfConfigPath.setPreferredSize(new Dimension(475, 22));
		jtfConfigPath.setMaximumSize(new Dimension(475, 22));
		configpath_search = new JButton(">>");
		configpath_search.setFont(Defines.TMS_FONT_12);
		// Opens a chooser at the field's current text; a chosen folder gets a trailing "/" and
		// forward slashes, e.g. "C:\tools" becomes "C:/tools/".
		configpath_search.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String wo,FilterText;

				wo = jtfConfigPath.getText();
				FilterText = ReadIni.getText(9350);

				ExportFileChooser exportFileChooser =new ExportFileChooser(wo,FilterText);

				int returnVal = exportFileChooser.showDialog(propertiesDialog, ReadIni.getText(5));

				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File backupOrdner = exportFileChooser.getSelectedFile();
					String where  = backupOrdner.getPath() + "/";
					where = where.replace("\\", "/");
					jtfConfigPath.setText(where);                                 
				}

			}
		});
		configpath_search.setPreferredSize(new Dimension(50, 22));
		// Flow layout keeps the fixed-size text field and the search button side by side.
		JPanel pConfigTool = new JPanel(new FlowLayout(FlowLayout.LEFT,5,5));
		pConfigTool.setBorder(new TmsTitledBorder(9329));
		pConfigTool.setPreferredSize(new Dimension(550, 60));
		pConfigTool.setMinimumSize(new Dimension(550, 60));
		pConfigTool.setPreferredSize(new Dimension(550, 60));
		gbc = makegbc(0, 1, 1, 1, 0, 0);
		gbl.setConstraints(pConfigTool, gbc);
		pConfigTool.add(jtfConfigPath);
		pConfigTool.add(configpath_search);

		p.add(pConfigTool);

		return p;
	}
	
	/** components for text field with label
	 *
	 */
	private class TextFieldWithLabel extends JTextField implements LabelInterface{
		 
		private static final long serialVersionUID = 1L;
		private JLabelBlack label;
		private final Dimension DIMENSION = new Dimension(70, 22);

		public TextFieldWithLabel(int textNumber) {
			label = new JLabelBlack(textNumber);
			super.setMaximumSize(DIMENSION);
			super.setMinimumSize(DIMENSION);
			super.setPreferredSize(DIMENSION);
		}

		@Override
		public JLabelBlack getLabelBlack() {

			return label;
		}

		@Override
		public JLabelBlack getLabelUnitText() {

			return null;
		}
	}
	/** Panel for data base and backup paths
	 *
	 * @return
	 */
	private JPanel panelDbAutosave() {
		GridBagConstraints gbc=new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		JPanel p = new JPanel(gbl);
		
		// DataBase server
		int index = 0;
		String key = "dbServer";
		JTextField jtf = new JTextField(ReadIni.getEntryIni(key));
		// Losing focus in the server field marks the dialog changed.
		jtf.addFocusListener(actionListener);
		jtf.setMinimumSize(new Dimension(175, 20));
		jtf.setPreferredSize(new Dimension(175, 20));
		jtf.setMaximumSize(new Dimension(175, 20));

		InputItem item = new InputItem(6506,jtf);
		allIniItems.put(key, item);

		// A one-element array, because HorizontalPanelLeft takes an array of items.
		InputItem[] items = new InputItem[1];
		items[index++] = item ;

		HorizontalPanelLeft hpb = new HorizontalPanelLeft(5734,
				items,550,-1);

		gbc = makegbc(0, 0, 1, 1, 0, 0);
		gbl.setConstraints(hpb, gbc);
		p.add(hpb);

		// *** Panel "Autosave" ***

		JPanel p1 = new JPanel(null);
		p1.setBorder(new TmsTitledBorder(1125));
		p1.setPreferredSize(new Dimension(550, 135));
		p1.setMinimumSize(new Dimension(550, 135));
		p1.setPreferredSize(new Dimension(550, 135));
		gbc = makegbc(0, 1, 1, 1, 0, 0);
		gbl.setConstraints(p1, gbc);

		jL_BackupFolderPath = new JLabel(ReadIni.getText(15014));			     // Label backup folder path
		jL_BackupFolderPath.setBounds(10, 90, 150, 22);

		jL_Autosave = new JLabel(ReadIni.getText(1128));	        	// label: autosave enabled
		jL_Autosave.setBounds(10, 30, 150, 22);

		jL_Interval = new JLabel(ReadIni.getText(1126)); 		          // label: interval
		jL_Interval.setBounds(10, 60, 150, 22);

		// parseInt throws on a non-numeric entry, and the constructor's catch then reports it,
		// leaving the rest of the dialog unbuilt.
		spinField = Integer.parseInt(ReadIni.getEntryIni("AutoBackupInterval"));

		jCb_interval = new SpinField(1,800,spinField);

		// Only the "value" property updates spinField, so other property events on the spinner are
		// ignored.
		jCb_interval.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (e.getPropertyName().equals("value")) {
					spinField = (Integer) e.getNewValue();
				}   
			}
		});		
		jTF_path = new JTextField(ReadIni.getEntryIni("BackupPath"));
		jTF_path.setBounds(180, 90, 305, 22);

		this.jB_search = new JButton(">>");
		this.jB_search.setFont(Defines.TMS_FONT_12);
		this.jB_search.setBounds(490, 90, 50, 22);

		// Autosave counts as enabled only when the ini entry is exactly "true"; otherwise the
		// interval, path and search button start disabled.
		boolean autobackup = ReadIni.getEntryIni("AutoBackup").equals("true");

		jCb_interval.setEnabled(autobackup);
		jTF_path.setEnabled(autobackup);
		this.jB_search.setEnabled(autobackup);

		jChB_autosave = new JCheckBox();
		jChB_autosave.setSelected(autobackup);
		jChB_autosave.setBounds(178, 32, 150, 22);

		this.jB_search.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String wo;

				// The chooser starts at the stored BackupPath plus the ini's db entry and "/", not
				// at the text currently in the field.
				wo = ReadIni.getEntryIni("BackupPath") + ReadIni.getEntryIni("db") + "/";

				ExportFileChooser exportFileChooser =new ExportFileChooser(wo,"");

				int returnVal = exportFileChooser.showDialog(propertiesDialog, ReadIni.getText(5));

				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File backupOrdner = exportFileChooser.getSelectedFile();
					// The chosen path keeps a trailing backslash here; OK converts it to slashes
					// when saving.
					String where  = backupOrdner.getPath() + "\\";
					jTF_path.setText(where);                                 
				}

			}
		});

		// Toggling the checkbox enables or disables the interval, path and search button together.
		jChB_autosave.addActionListener(new ActionListener() {         // Listener for autosave changes

			@Override
			public void actionPerformed(ActionEvent e) {
				setElementsEnabled(jChB_autosave.isSelected());
			}
		});

		jChB_autosave.setPreferredSize(new Dimension(200, 25));
		// The negative left margin lines the checkbox up with the fields at x 180.
		jChB_autosave.setMargin(new Insets(0, -2, 0, 0));

		jCb_interval.setBounds(180, 60, 100, 22);                       // spin field with interval

		p1.add(jL_BackupFolderPath);
		p1.add(jTF_path);
		p1.add(this.jB_search);
		p1.add(jChB_autosave);

		p1.add(jL_Autosave);
		p1.add(jL_Interval);
		p1.add(jCb_interval);
		p.add(p1);

		JPanel p2 = new JPanel(null);		
		p2.setBorder(new TmsTitledBorder(6509));
		p2.setPreferredSize(new Dimension(550, 75));
		p2.setMinimumSize(new Dimension(550, 75));
		p2.setPreferredSize(new Dimension(550, 75));
		gbc = makegbc(0, 2, 1, 1, 0, 0);
		gbl.setConstraints(p2, gbc);

		// export folder
		final String key_Device = "DevicePath";
		jTF_path_Device= new JTextField(ReadIni.getEntryIni(key_Device),35);

		// This local button is a separate instance from the jB_search field, so setElementsEnabled
		// does not affect it.
		JButton jB_search = new JButton(">>");
		jB_search.setFont(Defines.TMS_FONT_12);
		jB_search.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String wo;

				// The device chooser starts at the stored DevicePath, not at the field's current
				// text.
				wo = ReadIni.getEntryIni(key_Device);   

				ExportFileChooser exportFileChooser =new ExportFileChooser(wo,"");

				int returnVal = exportFileChooser.showDialog(propertiesDialog, ReadIni.getText(5));

				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File backupOrdner = exportFileChooser.getSelectedFile();
					String where  = backupOrdner.getPath() + "\\";
					where = where.replace('\\' , '/');
					jTF_path_Device.setText(where); 
				}
			}
		});

		// Uses the same text number as the backup folder label.
		jL_ExportFolderPath = new JLabel(ReadIni.getText(15014));			     // Label backup folder path
		jL_ExportFolderPath.setBounds(10,30, 150, 22);

		jB_search.setBounds(490, 30, 50, 22);
		jTF_path_Device.addFocusListener(actionListener);
		jTF_path_Device.setBounds(180, 30, 305, 22);


		p2.add(jTF_path_Device);
		p2.add(jB_search);
		p2.add(jL_ExportFolderPath);

		p.add(p2);

		return p;

	}

	// *** Options Support Methods ***----------------------------------------

	/** Save form information into database
	 * 
	 */
	private void saveOption() {

		// Each flag is stored as "T" or "F" in the current user's row; loadOptions reads them back
		// the same way.
		String query = "UPDATE User Set AlertMaximize = '" + ((jChB_AlertMaximize.isSelected()) ? "T": "F") + "',  " +
				"AlertBeep= '" + ((jChB_AlertBeep.isSelected()) ? "T": "F") + "', " +
				"OnlyNewParam = '" + ((jChB_onlyNewParam.isSelected()) ? "T": "F") + "' " +
				"WHERE Name = '" + ReadIni.getUser().replace("'", "''") + "'";

		FastSQL.executeUpdate(query);

	}

	/** Load user informations from Database
	 *
	 */
	private void loadOptions() {

		// Only the first matching row is used; with no row the checkboxes keep their defaults.
		String query = "SELECT * FROM User WHERE Name = '" + ReadIni.getUser().replace("'", "''") + "'";
		ResultSet rs = null;

		FastSQL sql = FastSQL.getInstance();
		Statement stmt = FastSQL.getStatement();
		try {
			rs = sql.getResultSet(stmt, query);

			if (rs.next()) {
				jChB_AlertMaximize.setSelected(rs.getString("AlertMaximize").equals("T"));
				jChB_AlertBeep.setSelected(rs.getString("AlertBeep").equals("T"));
				jChB_onlyNewParam.setSelected(rs.getString("OnlyNewParam").equals("T"));

			}

		} catch (SQLException e) {
			// testDatabaseLost runs before the error is reported; the statement is released
			// whether or not the query failed.
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
		}
		FastSQL.releaseStatement(stmt);
	}


	// *** Other Methodes ***-----------------------------------------

	/** Load parameter form database
	 *
	 */
	private void loadParam() {
		// Reads only the first row of Tms_Pc_Param into the two number fields.
		String query = "SELECT MaxMonitorLength, MaxAlertLogLength FROM Tms_Pc_Param";

		ResultSet rs = null;

		FastSQL sql = FastSQL.getInstance();
		Statement stmt = FastSQL.getStatement();
		try {
			rs = sql.getResultSet(stmt, query);

			if (rs.next()) {
				monitor.setText(rs.getString("MaxMonitorLength"));
				history.setText(rs.getString("MaxAlertLogLength"));
			}

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
		}
		FastSQL.releaseStatement(stmt);
	}

	/** Save parameter
	 *
	 * @return
	 */
	private boolean saveParam() {


		int ret = 0;


		// checks whether the inputs are in range

		showRangeError();

		// Values are trimmed and parsed as long; empty or non-numeric text shows error 3032 and
		// writes nothing.
		long maxMonitorLength;
		long maxAlertLogLength;
		try {
			maxMonitorLength = Long.parseLong(monitor.getText().trim());
			maxAlertLogLength = Long.parseLong(history.getText().trim());
		} catch (NumberFormatException e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			return false;
		}

		// The UPDATE has no WHERE clause, so it sets every row of tms_pc_param.
		ret += FastSQL.executeUpdate("UPDATE tms_pc_param SET " +
				" MaxMonitorLength = " + maxMonitorLength + ", " +
				"MaxAlertLogLength = " + maxAlertLogLength);

		// A negative result from executeUpdate counts as failure and shows error 3032.
		if (ret < 0) {
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			return false;
		}


		// After a successful write, each number field is told to take its current value as the
		// last value.
		setLastValue(true);
		return true;

	}

	/** test if values are out of range
	 *
	 * @return
	 */
	private boolean showRangeError() {
		// isInRange is called on every component; returns true when one of them is out of range.
		boolean value = false;
		for (int i = 0; i < components.length; i++ ) {
			value = !((InputComponentsInterface)components[i]).isInRange() || value;
		}
		return value;
	}

	private void setLastValue(boolean value) {
		for (int i = 0; i < components.length; i++ ) {
			((InputComponentsInterface)components[i]).setLastValue(value);
		}
	}

	// set jCb_interval, jTF_path and jB_search enabled
	public void setElementsEnabled(boolean value) {

		// Switches the interval spinner, backup path field and backup search button together.
		jCb_interval.setEnabled(value);
		jTF_path.setEnabled(value);
		jB_search.setEnabled(value);
	}

	public void setActivTab(int value) {
		// Expects DATABASE_TAB, ALERTS_TAB or PARAMETER_TAB; after removeAll in flowContentPane
		// any index throws IndexOutOfBoundsException.
		jTabbedPane.setSelectedIndex(value);
	}

	private JTabbedPane flowContentPane() {
		// Tab order 0 to 2 is database, alerts, general; tab 3 holds a nested pane with the Java
		// update and firmware panels.
		JTabbedPane p = new JTabbedPane();
		p.add(ReadIni.getText(274),panelDbAutosave());
		p.add(ReadIni.getText(1460),panelAlerts());
		p.add(ReadIni.getText(1464),panelAllgemein());

		JTabbedPane tp = new JTabbedPane();
		p.add(ReadIni.getText(6485) , tp);
		panelUpdates = new PanelUpdates();
		tp.add(ReadIni.getText(6499) , panelUpdates.getPanel());

		panelUpdatesFirmware = new PanelUpdatesFirmware();
		tp.add(ReadIni.getText(5887) , panelUpdatesFirmware.getPanel());

		
		// Each tab is enabled by a user right; tabs 2 and 3 share PropertiesM_C.
		p.setEnabledAt(0, access.getAccess("DatabaseM_C"));
		p.setEnabledAt(1, access.getAccess("AlertsM_C"));
		p.setEnabledAt(2, access.getAccess("PropertiesM_C"));
		p.setEnabledAt(3, access.getAccess("PropertiesM_C"));
		// Selects the first enabled tab among 0 to 2; if none is enabled, all tabs are removed,
		// which also drops tab 3 since it shares tab 2's right.
		if (p.isEnabledAt(0)) {
			p.setSelectedIndex(0);
		}
		else {
			if (p.isEnabledAt(1)) {
				p.setSelectedIndex(1);
			}
			else {
				if (p.isEnabledAt(2)) { 
					p.setSelectedIndex(2);
				}
				else {
					p.removeAll();
				}
			}
		}

		return p;
	}

	private JPanel flowButtonRow() {

		JPanel bRow = new JPanel(new FlowLayout(FlowLayout.CENTER,5,5));
		// A one-pixel line along the top separates the buttons from the tabs.
		bRow.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, SystemColor.scrollbar));

		// Add Button
		bRow.add(bOk);
		bRow.add(bCancel);
		// Return bRow
		return bRow;
	}

	private class PanelUpdatesFirmware {
		/**
		 * Builds the firmware path panel; the text field it creates is the outer
		 * jTF_path_Firmware, which OK reads.
		 */
		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		JPanel p = new JPanel(gbl);

		public PanelUpdatesFirmware() {

			JPanel p1 = new JPanel(null);		
			p1.setBorder(new TmsTitledBorder(5887));
			p1.setPreferredSize(new Dimension(550, 75));
			p1.setMinimumSize(new Dimension(550, 75));
			p1.setPreferredSize(new Dimension(550, 75));
			// Row 1 of this panel's own grid.
			gbc = makegbc(0, 1, 1, 1, 0, 0);
			gbl.setConstraints(p1, gbc);

			JLabel jL_FirmwarePath;
			jL_FirmwarePath = new JLabel(ReadIni.getText(15014));			     // Label firmware folder path
			String key = "FirmwarePath";
			jTF_path_Firmware= new JTextField(ReadIni.getEntryIni(key),35);

			JButton jB_search = new JButton(">>");
			jB_search.setFont(Defines.TMS_FONT_12);
			jB_search.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					String wo;

					// The chooser starts at the stored FirmwarePath; a chosen folder gets a
					// trailing "/" with forward slashes.
					wo = ReadIni.getEntryIni(key);   

					ExportFileChooser exportFileChooser =new ExportFileChooser(wo,"");

					int returnVal = exportFileChooser.showDialog(propertiesDialog, ReadIni.getText(5));

					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File backupOrdner = exportFileChooser.getSelectedFile();
						String where  = backupOrdner.getPath() + "\\";
						where = where.replace('\\' , '/');
						jTF_path_Firmware.setText(where); 
					}
				}
			});

			// Losing focus in the firmware path marks the dialog changed.
			jTF_path_Firmware.addFocusListener(actionListener);
			jL_FirmwarePath.setBounds(10,30, 150, 22);

			jB_search.setBounds(490, 30, 50, 22);
			jTF_path_Firmware.setBounds(180, 30, 305, 22);

			p1.add(jTF_path_Firmware);
			p1.add(jB_search);
			p1.add(jL_FirmwarePath);

			p.add(p1);
		}

		Component getPanel() {
			return p;
		}
	}
	
	private class PanelUpdates {
		GridBagConstraints gbc;
		GridBagLayout gbl = new GridBagLayout();
		JPanel p = new JPanel(gbl);

		
		/**
		 * jvms.json key to input item, read by saveUpdateParam to replace those keys' values.
		 */
		HashMap<String, InputItem> allJavaConfigItems = new HashMap<>();

		/**
		 * Loaded as a field initializer, so it exists before the constructor body; it is null when
		 * the file is missing or not valid JSON, and then the panel stays empty.
		 */
		private JsonObject javaConfig = loadConfig();

		private PanelUpdates() {
			if (javaConfig != null) {

				InputItem[]items;
				InputItem item;
				JTextField jtf;
				String key;
				final int width = 600;
				int index;


				index = 0;
				items = new InputItem[3];

				key = "java_home";
				// getString throws when the key is absent or its value is not a string, so
				// jvms.json must contain each key read here.
				jtf = new JTextField(javaConfig.getString(key));
				jtf.setMinimumSize(new Dimension(252, 20));
				jtf.setPreferredSize(new Dimension(252, 20));
				jtf.setMaximumSize(new Dimension(252, 20));
				// java_home is shown read-only but still registered, so its value is written back
				// on OK.
				jtf.setEditable(false);
				item = new InputItem(6486,jtf);
				allJavaConfigItems.put(key, item);
				items[index++] = item;

				key = "javaLink";
				jtf = new JTextField(javaConfig.getString(key));
				jtf.addFocusListener(actionListener);
				item = new InputItem(6487,jtf);
				allJavaConfigItems.put(key, item);
				items[index++] = item;

				key = "javaGroup";
				jtf = new JTextField(javaConfig.getString(key));
				jtf.addFocusListener(actionListener);
				item = new InputItem(6489,jtf);
				allJavaConfigItems.put(key, item);
				items[index++] = item;

				HorizontalPanelLeft hpb = new HorizontalPanelLeft(6494,
						items,width,-1);
				gbc = makegbc(0, 0, 1, 1, 0, 0);
				gbl.setConstraints(hpb, gbc);
				p.add(hpb);

				index = 0;
				items = new InputItem[3];

				key = "distribution";
				jtf = new JTextField(javaConfig.getString(key));
				jtf.addFocusListener(actionListener);
				item = new InputItem(6490,jtf);
				allJavaConfigItems.put(key, item);
				items[index++] = item;

				key = "current_jdk_version";
				jtf = new JTextField(javaConfig.getString(key));
				jtf.addFocusListener(actionListener);
				item = new InputItem(6491,jtf);
				items[index++] = item;
				allJavaConfigItems.put(key, item);

				key = "original_path";
				jtf = new JTextField(javaConfig.getString(key));
				jtf.addFocusListener(actionListener);
				jtf.setMinimumSize(new Dimension(319, 20));
				jtf.setPreferredSize(new Dimension(319, 20));
				jtf.setMaximumSize(new Dimension(319, 20));
				item = new InputItem(6492,jtf);
				allJavaConfigItems.put(key, item);
				items[index++] = item;

				hpb = new HorizontalPanelLeft(6495,
						items,width,-1);
				gbc = makegbc(0, 1, 1, 1, 0, 0);
				gbl.setConstraints(hpb, gbc);
				p.add(hpb);

				index = 0;
				items = new InputItem[1];


				// Three scheduler choices, matched by index in the listener below: 0, 1 and 2.
				JComboBox<String> comp = new JComboBox<>(new String[] {ReadIni.getText(11), ReadIni.getText(6497), ReadIni.getText(6498)});
				comp.setSelectedIndex(getScheduler());
				comp.setMinimumSize(new Dimension(350, 20));
				comp.setPreferredSize(new Dimension(350, 20));
				comp.setMaximumSize(new Dimension(350, 20));
				comp.addFocusListener(actionListener);

				// runs the matching update task script with elevated rights
				comp.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						int index = ((JComboBox<?>)e.getSource()).getSelectedIndex();
						String command = "removeTask.cmd";

						if (index == 1) {
							command = "onlyTest.cmd";
						}
						else if (index == 2) {
							command = "autoupdate.cmd";
						}

						// "net session" succeeds only in an elevated shell; otherwise PowerShell
						// starts the script with runas, which asks for elevation.
						String cmd = String.format(" net session >nul 2>&1 || (powershell -EP Bypass -NoP -C start %s -verb runas &exit /b)", command);
						try {
							String javabaseDir = ReadIni.getEntryIni("javaBaseDir");
							// The command runs with javaBaseDir as working directory, where the
							// script is looked up; an IOException is only logged.
							Runtime.getRuntime().exec("cmd /c " + cmd,  null,  new File(javabaseDir)); 
						} catch (IOException e1) {
							error = new ErrorMessage();
							error.setLog(e1.getMessage());
						}
					}
				});

				key = "scheduler";
				item = new InputItem(0,comp);
				allJavaConfigItems.put(key, item);
				items[index++] = item;

				hpb = new HorizontalPanelLeft(6496,
						items,width,-1);
				hpb.setMinimumSize(new Dimension(466, 60));
				hpb.setPreferredSize(new Dimension(466, 60));
				hpb.setMaximumSize(new Dimension(466,60));
				gbc = makegbc(0, 2, 1, 1, 0, 0);
				gbl.setConstraints(hpb, gbc);

				p.add(hpb);

				index = 0;
				items = new InputItem[1];

				comp = new JComboBox<>(new String[] {ReadIni.getText(11), ReadIni.getText(6497)});

				key = "onSoftwareStart";

				// The stored index is parsed with Tools.aToi; setSelectedIndex throws
				// IllegalArgumentException for a value outside 0 to 1.
				comp.setSelectedIndex(Tools.aToi(ReadIni.getEntryIni(key)));
				comp.setMaximumSize(new Dimension(250, 20));
				comp.addFocusListener(actionListener);

				item = new InputItem(0,comp);
				// Registered in the outer allIniItems, so OK writes this choice to the ini rather
				// than to jvms.json.
				allIniItems.put(key, item);
				items[index++] = item;

				hpb = new HorizontalPanelLeft(6504,
						items,width,-1);

				hpb.setMinimumSize(new Dimension(466, 60));
				hpb.setPreferredSize(new Dimension(466, 60));
				hpb.setMaximumSize(new Dimension(466,60));
				gbc = makegbc(0, 3, 1, 1, 0, 0);
				gbl.setConstraints(hpb, gbc);
				p.add(hpb);

				TmsButton b = new TmsButton(6497);


				b.setPreferredSize(new Dimension(250, 22));
				b.setMinimumSize(new Dimension(250, 22));
				b.setMaximumSize(new Dimension(250, 22));
				b.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						// Runs the version check right away with a "cmd /C start" prefix.
						startTestProcess("cmd /C start");
					}
				});
				gbc = makegbc(0, 4, 1, 1, 0, 0);
				gbl.setConstraints(b, gbc);
				p.add(b);

				b = new TmsButton(6498);
				b.setPreferredSize(new Dimension(250, 22));
				b.setMinimumSize(new Dimension(250, 22));
				b.setMaximumSize(new Dimension(250, 22));
				b.addActionListener(new ActionListener() {

					// Logs text 6498, then starts updatePause.cmd with the same elevation pattern
					// as the scheduler choice.
					public void actionPerformed(ActionEvent e) {
						String command = "updatePause.cmd";
						try {
							
							ErrorMessage error = new ErrorMessage();
							error.setLog(6498);
							String javabaseDir = ReadIni.getEntryIni("javaBaseDir");
							String cmd = String.format(" net session >nul 2>&1 || (powershell -EP Bypass -NoP -C start %s -verb runas &exit /b)", command);
							Runtime.getRuntime().exec("cmd /c " + cmd,  null,  new File(javabaseDir));
						} catch (IOException e1) {
							error = new ErrorMessage();
							error.setLog(e1.getMessage());
						} 
					}
				});
				gbc = makegbc(0, 5, 1, 1, 0, 0);
				gbl.setConstraints(b, gbc);
				p.add(b);
		
			}
		}

		private int getScheduler() {
			String key = "scheduler";

			int ret = 0;
			try {
				ret = Tools.aToi(javaConfig.getString(key));
			}
			catch(Exception ex) {
				ret = 0;
			}
			return ret;
		}

		private JsonObject loadConfig() {
			// The file name is appended straight onto javaBaseDir, so that entry must end with a
			// path separator.
			String javabaseDir = ReadIni.getEntryIni("javaBaseDir");
			File f = new File(javabaseDir +"jvms.json");

			FileInputStream fis = null;
			JsonObject jo = null;
			JsonReader reader = null;
			try {
				fis = new FileInputStream(f);
				reader = Json.createReader(fis);
				jo = reader.readObject();

			} catch (JsonParsingException e) {
				error = new ErrorMessage();
				error.setLog(e.getMessage());
			} catch (FileNotFoundException e) {
				error = new ErrorMessage();
				error.setLog(e.getMessage());
			}

			// The reader is closed after a successful or failed read; other exceptions propagate
			// to the constructor of the dialog.
			if (reader != null) {
				reader.close();
			}
			return jo;
		}

		/** Get Panel Java Software Update
		 *
		 * @return
		 */
		Component getPanel() {
			return p;
		}


		public void saveUpdateParam() {

			// nothing to save if jvms.json could not be loaded
			if (javaConfig == null) {
				return;
			}

			// Rebuilds the object in the original key order: keys with an input item take its
			// current value and all others keep their stored JSON value, so no new keys are added.
			JsonObjectBuilder builder = Json.createObjectBuilder();

			for (Map.Entry<String, JsonValue> entry :javaConfig.entrySet()) {

				InputItem value = allJavaConfigItems.get(entry.getKey());

				if (value == null) {
					builder.add(entry.getKey(),entry.getValue());
				}
				else {
					builder.add(entry.getKey(),value.getItemValue());
				}
			}
			JsonObject newJavaConfig = builder.build();

			try {
				String javabaseDir = ReadIni.getEntryIni("javaBaseDir");
				// Overwrites jvms.json in javaBaseDir; a write error is only logged.
				FileWriter fw = new FileWriter(javabaseDir + "jvms.json");
				JsonWriter jsonWriter = Json.createWriter(fw);

				jsonWriter.writeObject(newJavaConfig);
				jsonWriter.close();
				fw.close();

			} catch (IOException e) {
				error = new ErrorMessage();
				error.setLog(e.getMessage());
			}

		}

	}

	@Override
	public void caretUpdate(CaretEvent e) {
		// Only inputCode registers this listener, so its text is checked; an empty field leaves
		// the LED as it was.
		if (e.getSource() instanceof TextFieldWithLabel) {

			String text = inputCode.getText();

			if(!text.equals(""))
				if(ZM208Access.isCodeVerify(text)) {
					inputCode.getLabelBlack().setIcon(Defines.GREEN_LED);
				}
				else { 
					inputCode.getLabelBlack().setIcon(Defines.RED_LED);
				}
		}
	}

	/** Start process isNew     
	 *
	 * @param prefix for start process
	 */
	public static void startTestProcess(final String prefix) {
		// Static and independent of dialog state; with the prefix "cmd /C start" the command
		// becomes "cmd /C start jvms.exe isnew -info", run in javaBaseDir.
		String javabaseDir = ReadIni.getEntryIni("javaBaseDir");
		String cmd = " jvms.exe isnew -info";
		final ErrorMessage error = new ErrorMessage();
		// The start is logged before the process runs, so the log entry exists even if exec fails.
		error.setLog(6497);

		try {

			Runtime.getRuntime().exec(prefix + cmd,  null,  new File(javabaseDir));


		} catch (IOException e1) {
			error.setLog(e1.getMessage());
		} 

	}
}
