/*
 * Modal settings dialog with four tabs. Its fields are filled from the ini store, from the User
 * and Tms_Pc_Param database tables, and from a jvms.json file in the javaBaseDir folder, and they
 * are written back to all three when OK is pressed. The constructor builds every tab through
 * flowContentPane, which creates the widgets that loadOptions and loadParam fill afterwards, so
 * those loads must run after the panels exist. Ini-backed inputs are collected by key in
 * allIniItems and JSON-backed ones in PanelUpdates.allJavaConfigItems, so the OK handler saves
 * them without knowing each widget. A shared changed flag decides whether Cancel or closing the
 * window asks for confirmation, and some update controls run Windows command scripts at once.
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Handles its own OK and Cancel buttons through processButtonEvent, since both buttons are
 * constructed with this dialog. It also receives caret events from the activation-code field.
 */
public class PropertiesDialog extends JDialog implements CreateButtonListener, CaretListener
{
	private Dimension				sSize;
	private Dimension				maxSize;

	private CreateButton			bOk			= new CreateButton(1, 'O',	231, this, true);
	CreateButton					bCancel		= new CreateButton(31,'A', 230, this, true);
	
	private ErrorMessage			error		= new ErrorMessage();
	private FastSQL					sql;
	
	private JLabel					jL_Interval;
	private JLabel					jL_Interval2;
	private SpinField				jCb_interval;
	/**
	 * Copy of the interval spinner's value, kept current by the spinner's property-change listener
	 * and written as AutoBackupInterval on OK.
	 */
	private int						spinField;
	private JTextField				jTF_path;
	private JTextField				jtfConfigPath;
	private JButton					jB_search;
	private JButton					configpath_search;
	private JCheckBox				jChB_autosave;
	private JCheckBox				jChB_AlertBeep;
	private JCheckBox				jChB_AlertEnd;
	
	private JCheckBox				jChB_AlertMaximize;
	private JCheckBox				jChB_onlyNewParam;
	
	/**
	 * Self reference used as the file chooser parent inside anonymous listeners, where this would
	 * mean the listener object.
	 */
	public JDialog					propertiesDialog;
	private Access					access;
	
	private TextFieldWithLabel inputSoftNr;
	private TextFieldWithLabel inputCode;

	private TextFieldWithLabel	inputPfad;
	private PropNumberField		monitor;
	private PropNumberField		history;
	/**
	 * Holds the two number fields of the alerts tab. showRangeError and setLastValue cast every
	 * element to InputComponentsInterface, so only such components may be stored here.
	 */
	private Object []			components;
	private JTabbedPane			jTabbedPane;


	/**
	 * Indexes of the top-level tabs in the order flowContentPane adds them; the updates tab
	 * follows at PARAMETER_TAB+1.
	 */
	public static final int DATABASE_TAB	= 0;
	public static final int ALERTS_TAB		= 1;
	public static final int PARAMETER_TAB	= 2;

	/**
	 * Dirty flag read by Cancel and by the window-closing handler; OK resets it after saving.
	 */
	private boolean 			changed		= false;
	/**
	 * Shared focus listener that sets changed whenever a registered field loses focus, even if its
	 * content was not edited.
	 */
	private FocusListener		actionListener;
	
	/**
	 * Maps ini keys to input items; on OK every entry's current value is written to the ini under
	 * its key.
	 */
	HashMap<String,InputItem> allIniItems = new HashMap<String,InputItem>();	

	private PanelUpdates 		panelUpdates;
	private PanelUpdatesFirmware panelUpdatesFirmware;
	private PanelUpdatesDevice 	panelUpdatesDevice;
	
	public PropertiesDialog(JFrame jFrame)
	{
		super(jFrame,"",true);
		propertiesDialog = this;

		sSize			= Toolkit.getDefaultToolkit().getScreenSize();
		maxSize			= new Dimension(800,600);
		access		= new Access();
		
		try
		{
			setSize(maxSize);
			setResizable(false);
			setModal(true);
			setTitle(ReadIni.getTextMnemonic(233)[0]);
			setLocationRelativeTo(Defines.tmsFrame);
			// Must be created before flowContentPane, because the panels attach it to their
			// fields; a null listener would be ignored by AWT and no field would mark changes.
			actionListener = new FocusListener()
			{
				@Override
				public void focusGained(FocusEvent e)
				{
				}
				
				@Override
				public void focusLost(FocusEvent e)
				{
					changed = true;
				}
			};
			jTabbedPane = flowContentPane();

			getContentPane().add(jTabbedPane,BorderLayout.CENTER);
			getContentPane().add(flowButtonRow(),BorderLayout.SOUTH);	
	   
			// Runs only after the panels exist, because both loads set values on checkboxes and
			// number fields that the panel builders create.
			loadOptions();
			loadParam();
			
			// With the JDialog default of hiding on close, the window would disappear before the
			// listener below could ask for confirmation.
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			addWindowListener(new WindowAdapter(){
			     public void windowClosing(WindowEvent e)
			     {
			            super.windowClosing(e);
			            if (changed)
			            {
			            	// If the user declines the warning, the dialog is made visible again
			            	// and changed stays set.
			            	boolean ret = warning();
			            	if(ret)
			            	{
		            			setVisible(false);
			            	}
			            	else
			            	{
			            		setVisible(true);
			            	}
			            }
			            else
			            {
				            setVisible(false);
			            }
			            
			        }
			});
		}
		catch (Exception e)
		{
         // Any exception while building, for example a non-numeric AutoBackupInterval or a missing
         // key in jvms.json, ends construction here, and the dialog is left only partly built.
         error.setError(e, false);
		}
   
	}
	
	/**
	 * Returns true only when the first of the two options is chosen. The second option is
	 * preselected, and closing the prompt returns JOptionPane.CLOSED_OPTION (-1), which also gives
	 * false.
	 */
	private boolean warning()
	{
      boolean ret = false;
      String question = ReadIni.getText(4323);
      Object[] options = new Object[] {ReadIni.getText(6), ReadIni.getText(8)};
      int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);		    	                              		
      if (n == 0) ret = true;
      return ret;
	}

	/**
	 * OK saves in this order: ini entries, then the ini file, user flags, the parameter table,
	 * jvms.json and finally the activation code, and then hides the dialog. Cancel hides it, first
	 * asking for confirmation when changed is set.
	 */
	public void processButtonEvent(CreateButtonEvent e)
	{
		if (e.getID() == bOk.getID())
		{
			String s = "false";
			if (jChB_autosave.isSelected()) s = "true";
			jtfConfigPath.getText(); 
			ReadIni.setEntryIni("AutoBackup",s);
			// Backslashes become slashes, so a path chosen as C:\Backup\ is stored as C:/Backup/.
			ReadIni.setEntryIni("BackupPath",jTF_path.getText().replace('\\','/'));
			ReadIni.setEntryIni("ConfigToolPath",jtfConfigPath.getText());
			ReadIni.setEntryIni("AutoBackupInterval",Integer.toString(spinField));
         
			if (jChB_AlertEnd.isSelected()) ReadIni.setEntryIni("AutoEnd","1");
			else ReadIni.setEntryIni("AutoEnd","0");
         
			// Covers the language, dbServer, FirmwarePath, DevicePath and onSoftwareStart items
			// registered by the panel builders.
			for (Map.Entry<String, InputItem > entry : allIniItems.entrySet()) 
			{
				String key = entry.getKey();
			    ReadIni.setEntryIni(key,allIniItems.get(key).getItemValue());
			}
         
			// Called once, after all setEntryIni calls of this handler.
			ReadIni.writeIni();
			saveOption();
			saveParam();
			panelUpdates.saveUpdateParam();
			
			// The code is stored only when the field is not empty. Single quotes are doubled for
			// the SQL literal, so ab'c becomes 'ab''c'. ZM208Access is then reloaded so that it
			// picks up the stored code.
			if(!inputCode.getText().equals(""))
			{
				ZM208Access.isCodeVerify(inputCode.getText());
				String query = "UPDATE User SET ZM208Code= '" + inputCode.getText().replace("'", "''") + "'  WHERE Name = '" + ReadIni.getUser()+"'";
				FastSQL.executeUpdate(query);
				new ZM208Access().load();
			}
			changed = false;
			setVisible(false);
		}
		else if (e.getID() == bCancel.getID())
		{
			if (changed)
			{
				boolean ret = warning();
		    	// There is no else branch, so a declined warning leaves the dialog open with
		    	// changed still set.
		    	if(ret)
		    	{
		    		setVisible(false);
		    	}
			}
			else
			{
        		setVisible(false);
			}
		}
	}

	/**
	 * Row 0 holds the three alert checkboxes and row 1 the two log-length fields.
	 */
	private JPanel panelAlerts()
	{
		GridBagLayout 		gbl = new GridBagLayout();
		JPanel 				jPanel = new JPanel(gbl);
		HorizontalPanel 	alert;
		GridBagConstraints 	gbc;
		
		jChB_AlertBeep		= new JCheckBox(ReadIni.getText(1461));
		jChB_AlertMaximize	= new JCheckBox(ReadIni.getText(1462));
		// Only the auto-end box gets its initial state here, selected when the AutoEnd entry
		// equals "1". The beep and maximize boxes are set later by loadOptions from the User row.
		jChB_AlertEnd		= new JCheckBox(ReadIni.getText(4001), ReadIni.getEntryIni("AutoEnd").equals("1"));
		alert = new HorizontalPanel(1459, new Object[]{jChB_AlertBeep, jChB_AlertMaximize, jChB_AlertEnd}, 380, -1);
		gbc = makegbc(0,0,1,1,0.0,0.0);
		gbl.setConstraints(alert, gbc);
		jPanel.add(alert);
		
		int n = 429467295;
		monitor		= new PropNumberField(100L, n, 1818,			1819   , "10000" , "MaxMonitorLength");
		history		= new PropNumberField(100L, n, 1820,			1821   , "10000" , "MaxAlertLogLength");
		// Must be assigned before saveParam runs, because showRangeError and setLastValue loop
		// over this array.
		components	= new Object[]{monitor, history};
		HorizontalPanel protocol      = new HorizontalPanel(1817, new Object[]{monitor, history}, 380, -1);
		gbc = makegbc(0,1,1,1,0.0,0.0);
		gbl.setConstraints(protocol, gbc);
		jPanel.add(protocol);
		return (jPanel);
	}

	/**
	 * Every cell is anchored WEST with no fill and no insets or internal padding, so components
	 * keep their preferred size and line up on the left. Callers vary only the position, span and
	 * weights.
	 */
	private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty)
	{
	   GridBagConstraints gbc = new GridBagConstraints();
	   gbc.gridx       = x;
	   gbc.gridy       = y;
	   gbc.gridwidth   = width;
	   gbc.gridheight  = height;
	   gbc.weightx     = weightx;
	   gbc.weighty     = weighty;
	   gbc.insets      = new Insets(0,0,0,0);  // padding
	   gbc.ipadx       = 0;  // x padding
	   gbc.ipady       = 0;  // y padding
	   gbc.fill        = GridBagConstraints.NONE;
	   gbc.anchor      = GridBagConstraints.WEST;

	   return gbc;
	}
	
	/**
	 * Row 0 shows the serial code read-only next to the activation-code input, row 1 holds the
	 * language choice, and row 2 holds the configurator path with its search button.
	 */
	private JPanel panelParameter()
	{
		String code = ZM208Access.getStringSerialCode();
		Access access = new Access();
		
		GridBagLayout 		gbl 			= new GridBagLayout();
		JPanel 				panel 			= new JPanel(gbl);
		HorizontalPanel		hb;
		GridBagConstraints 	gbc;
		
		jChB_onlyNewParam = new JCheckBoxBlack(1463);
		
		inputSoftNr = new TextFieldWithLabel(2488);
		inputSoftNr.setText(code);
		inputSoftNr.setEditable(false);
		inputCode = new TextFieldWithLabel(2489);
		// Each caret move re-verifies the typed code and switches the LED icon through
		// caretUpdate.
		inputCode.addCaretListener(this);
		// The initial icon reflects ZM208Access.isEnabled(), not the text in the field.
		if(ZM208Access.isEnabled()) inputCode.getLabelBlack().setIcon(Defines.GREEN_LED);
		else						inputCode.getLabelBlack().setIcon(Defines.RED_LED);
		
		hb = new HorizontalPanel(2487, new Object[]{inputSoftNr, inputCode});
		gbc = makegbc(0,0,1,1,0.0,0.0);
		gbl.setConstraints(hb, gbc);
		panel.add(hb);
		
		// Without the ZM208SF right, both fields and their labels are shown disabled.
		if ( ! access.getAccess("ZM208SF"))
		{
			inputSoftNr.setEnabled(false);
			inputSoftNr.getLabelBlack().setEnabled(false);
			inputCode.setEnabled(false);
			inputCode.getLabelBlack().setEnabled(false);
		}
		int index = 0;
		InputItem[]  items = new InputItem[1];
		JComboBox<?>  		comp;
		InputItem 			item;
		HorizontalPanelLeft	hpb;

		comp = new JComboBox<Object>(new String[] {"system","de","es","fr","gb"});
		final String key = "language";
		// On a non-editable JComboBox, setSelectedItem with a value that is not in the list leaves
		// the selection unchanged, so an unknown stored language shows as the first entry,
		// "system".
		comp.setSelectedItem(ReadIni.getEntryIni(key));
		comp.setMinimumSize(new Dimension(250,20));
				
		// The listener is added after the initial selection, so loading the stored value neither
		// shows the message nor sets changed.
		comp.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				String message = ReadIni.getText(6540);
				JOptionPane.showMessageDialog(JOptionPane.getRootFrame() ,message);
				changed = true;
			}
		});
		item = new InputItem(0,comp);
		item.setIndexValue(false);
		allIniItems.put(key, item);
		items[index++] = item;
		hpb = new HorizontalPanelLeft(6505,items ,350, -1);
		gbc = makegbc(0,1,1,1,0.0,0.0);
		gbl.setConstraints(hpb, gbc);
		panel.add(hpb);
		// The placeholder "XXXX" is treated as empty, and an empty entry falls back to
		// Defines.ConfiguratorPath.
		String p = ReadIni.getEntryIni("ConfigToolPath");
		if(p.equals("XXXX")) p = "";
		if(p.equals("") || p == null) p = Defines.ConfiguratorPath;
		jtfConfigPath = new JTextField(p,33);
		configpath_search = new JButton(">>");
		configpath_search.setFont(Defines.TMS_FONT_12);
		configpath_search.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ExportFileChooser exportFileChooser;
				String wo = jtfConfigPath.getText();

				String FilterText = ReadIni.getText(9350);
				exportFileChooser = new ExportFileChooser(wo,FilterText);
				int returnVal = exportFileChooser.showDialog(propertiesDialog,ReadIni.getText(5));

				// A return of 0 is taken as approval. The chosen path gets a trailing slash and
				// slashes instead of backslashes, so C:\Tools\Config becomes C:/Tools/Config/.
				if(returnVal == 0)
				{
					File backupOrdner = exportFileChooser.getSelectedFile();
					String where = backupOrdner.getPath()+"/";
					where=where.replace("\\","/");
					jtfConfigPath.setText(where);
				}
			}
		});
		configpath_search.setPreferredSize(new Dimension(50,25));
		JPanel pConfigTool = new JPanel(new FlowLayout(FlowLayout.LEFT,5,5));
		pConfigTool.setBorder(new TmsTitledBorder(9329));
		pConfigTool.setPreferredSize(new Dimension(350,60));
		pConfigTool.setMinimumSize(new Dimension(350,60));
		pConfigTool.setPreferredSize(new Dimension(350,60));
		gbc = makegbc(0,2,1,1,0.0,0.0);
		gbl.setConstraints(pConfigTool, gbc);
		pConfigTool.add(jtfConfigPath);
		pConfigTool.add(configpath_search);
		panel.add(pConfigTool);
		return (panel);
	}
	
	/**
	 * Text field with a fixed 70x22 size that carries its own JLabelBlack. This lets
	 * HorizontalPanel lay out label and field together through LabelInterface.
	 */
	private class TextFieldWithLabel extends JTextField implements LabelInterface
	{
		private JLabelBlack label;
		private final Dimension DIMENSION = new Dimension(70,22); 
		
		public TextFieldWithLabel(int textNumber)
		{
			label = new JLabelBlack(textNumber);
			super.setMaximumSize(DIMENSION);
			super.setMinimumSize(DIMENSION);
			super.setPreferredSize(DIMENSION);
		}
		@Override
		public JLabelBlack getLabelBlack()
		{
			return label;
		}

		@Override
		public JLabelBlack getLabelUnitText()
		{
			// This field has no unit label.
			return null;
		}
	}

	/**
	 * Row 0 holds the autosave checkbox with the interval spinner, row 1 the backup path with its
	 * search button, and row 2 the dbServer field.
	 */
	private JPanel panelDbAutosave()
	{
		GridBagLayout 		gbl 	= new GridBagLayout();
		JPanel 				p 		= new JPanel(gbl);
		GridBagConstraints 	gbc;
		
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,5));
		p1.setBorder(new TmsTitledBorder(1125));
		p1.setPreferredSize(new Dimension(550,60));
      p1.setMinimumSize(new Dimension(550,60));
      p1.setPreferredSize(new Dimension(550,60));
		gbc = makegbc(0,1,1,1,0.0,0.0);
		gbl.setConstraints(p1, gbc);

		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,5));
		p2.setBorder(new TmsTitledBorder(1129));
		p2.setPreferredSize(new Dimension(550,60));
      p2.setMinimumSize(new Dimension(550,60));
      p2.setPreferredSize(new Dimension(550,60));
		gbc = makegbc(0,0,1,1,0.0,0.0);
		gbl.setConstraints(p2, gbc);
		
		jL_Interval = new JLabel(ReadIni.getText(1126));
		jL_Interval2 = new JLabel(ReadIni.getText(1127));
		// Integer.parseInt throws NumberFormatException on a missing or non-numeric entry, and
		// that aborts the constructor.
		spinField = Integer.parseInt(ReadIni.getEntryIni("AutoBackupInterval"));
		jCb_interval = new SpinField(1,800,spinField);
		// Only "value" events update spinField; other property changes of the spinner are ignored.
		jCb_interval.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals("value"))
				{
					spinField = ((Integer)e.getNewValue()).intValue();
				}			
			}
		});
		
		jTF_path  = new JTextField(ReadIni.getEntryIni("BackupPath"),40);
		jB_search = new JButton(">>");
		jB_search.setFont(Defines.TMS_FONT_12);
		
		// Autosave is on only when the entry is exactly "true", matching the string that OK
		// writes.
		boolean autobackup = ReadIni.getEntryIni("AutoBackup").equals("true");		
		jCb_interval.setEnabled(autobackup);
		jChB_autosave = new JCheckBox(ReadIni.getText(1128),autobackup);
		jB_search.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ExportFileChooser exportFileChooser;
				
				// The chooser starts in the stored backup path joined with the db entry, not in
				// the path currently typed in the field.
				String wo = ReadIni.getEntryIni("BackupPath")+ReadIni.getEntryIni("db")+"/";
				exportFileChooser = new ExportFileChooser(wo,"");
				int returnVal = exportFileChooser.showDialog(propertiesDialog,ReadIni.getText(5));
				
				if(returnVal == 0)
				{
					File backupOrdner = exportFileChooser.getSelectedFile();
					// The trailing backslash is turned into a slash when OK saves BackupPath.
					String where = backupOrdner.getPath()+"\\";
					jTF_path.setText(where);
				}
			}
		});
		
		jChB_autosave.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Only the interval spinner follows the checkbox; the backup path field stays
				// enabled either way.
				setElementsEnabled(jChB_autosave.isSelected());
			}
		});
		
      jChB_autosave.setPreferredSize(new Dimension(200,25));
      jChB_autosave.setMargin(new Insets(0,-2,0,0));
      jCb_interval.setPreferredSize(new Dimension(50,25));
      jL_Interval2.setPreferredSize(new Dimension(50,25));
      jB_search.setPreferredSize(new Dimension(50,25));
      
      p1.add(jTF_path);
      p1.add(jB_search);

		p2.add(jChB_autosave);
		p2.add(jL_Interval);
		p2.add(jCb_interval);
		p2.add(jL_Interval2);

		// The order of adding does not affect the layout: GridBagLayout places p2 in row 0 above
		// p1 in row 1 from their constraints.
		p.add(p2);
		p.add(p1);

		int index = 0;
		final String key = "dbServer";
		// Registered in allIniItems under dbServer and wired to the focus listener, so leaving
		// this field marks the dialog changed.
		JTextField jtf = new JTextField(ReadIni.getEntryIni(key));
		jtf.addFocusListener(actionListener);
		jtf.setMinimumSize(new Dimension(175,20));
		jtf.setPreferredSize(new Dimension(175,20));
		jtf.setMaximumSize(new Dimension(175,20));
		InputItem item = new InputItem(6506, jtf);
		allIniItems.put(key, item);
		InputItem[]			items = new InputItem[1];
		items  [index++] = item;

		HorizontalPanelLeft hpb = new HorizontalPanelLeft(5734, items,550, -1);
		gbc = makegbc(0,2,1,1,0.0,0.0);
		gbl.setConstraints(hpb, gbc);
		p.add(hpb);

		return (p);
	}

	/**
	 * Each flag is stored as "T" or "F" in the current user's row, the same encoding loadOptions
	 * compares against.
	 */
	private void saveOption()
	{
		String query =		"UPDATE User Set "+
						"AlertMaximize = '"		+ (jChB_AlertMaximize.isSelected() 	? "T" : "F") + "', "+
						" AlertBeep= '"			+ (jChB_AlertBeep	 .isSelected()	? "T" : "F") + "',"+
						" OnlyNewParam = '"		+ (jChB_onlyNewParam.isSelected()	? "T" : "F") + "' "+
						"WHERE Name = '" + ReadIni.getUser() + "'";
		FastSQL.executeUpdate(query);
	}
	
	/**
	 * Reads only the first matching User row. With no row, the three checkboxes keep their
	 * unselected default. The catch block does not return, so the statement is released on both
	 * the success and the SQLException paths.
	 */
	private void loadOptions()
	{
		String query = "SELECT * FROM User WHERE Name = '" + ReadIni.getUser() + "'";
		ResultSet rs = null;
		FastSQL sql = FastSQL.getInstance();
		Statement stmt = FastSQL.getStatement();
		try
		{
			rs = sql.getResultSet(stmt,query);
			if(rs.next())
			{
				jChB_AlertMaximize.setSelected	(rs.getString("AlertMaximize").equals("T"));
				jChB_AlertBeep.setSelected		(rs.getString("AlertBeep").equals("T"));
				jChB_onlyNewParam.setSelected	(rs.getString("OnlyNewParam").equals("T"));
			}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			error.setError(e,true);
		}
		FastSQL.releaseStatement(stmt);
	}
	
	/**
	 * Reads the first row of Tms_Pc_Param into the two number fields. It releases its statement on
	 * both paths, as loadOptions does.
	 */
	private void loadParam()
	{
		String query = "SELECT MaxMonitorLength, MaxAlertLogLength FROM Tms_Pc_Param";
		ResultSet rs = null;
		FastSQL sql = FastSQL.getInstance();
		Statement stmt = FastSQL.getStatement();
		try
		{
			rs = sql.getResultSet(stmt,query);
			if(rs.next())
			{
				monitor.setText	(rs.getString("MaxMonitorLength"));
				history.setText	(rs.getString("MaxAlertLogLength"));
			}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			error.setError(e,true);
		}
		FastSQL.releaseStatement(stmt);
	}

	/**
	 * Returns true when both fields parse and the update does not report a negative result. For
	 * example, " 250 " parses as 250 after trimming, while "abc" sets ret to -1 and raises error
	 * 3032.
	 */
	private boolean saveParam()
	{
		int ret = 0;
		showRangeError();
		try
		{
			long maxMonitorLength	= Long.parseLong(monitor.getText().trim());
			long maxAlertLogLength	= Long.parseLong(history.getText().trim());
			ret += FastSQL.executeUpdate("UPDATE tms_pc_param SET " +
						" MaxMonitorLength = "	+ maxMonitorLength+
						", MaxAlertLogLength = "+ maxAlertLogLength); 
		}
		catch (NumberFormatException e)
		{
			ret = -1;
		}
		if (ret < 0)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			return false;
		}
		else
		{
			// Runs only after a successful save.
			setLastValue(true);
			return true;
		}
	}
	
	/**
	 * isInRange is called on every component; returns true when one of them is out of range.
	 */
	private boolean showRangeError()
	{
		boolean value = false;
		for(int i=0;i<components.length;i++)
		{
			// The negated check comes first in the OR, so isInRange is still evaluated for later
			// components after one has already failed; with value first, short-circuiting would
			// skip those calls.
			value = !((InputComponentsInterface)components[i]).isInRange() || value;
		}
		return value;
	}
	
	private void setLastValue(boolean value)
	{
		for(int i=0;i<components.length;i++)
		{
			((InputComponentsInterface)components[i]).setLastValue(value);
		}
	}
	
	public void setElementsEnabled(boolean value)
	{
		jCb_interval.setEnabled(value);
	}
	
	/**
	 * The value must be an existing tab index, such as DATABASE_TAB. JTabbedPane throws
	 * IndexOutOfBoundsException otherwise, for example after flowContentPane removed every tab.
	 */
	public void setActivTab(int value)
	{
		jTabbedPane.setSelectedIndex(value);
	}
	
	/**
	 * Builds the top-level tabs in the order the tab constants expect. The fourth tab nests the
	 * Java, firmware and device update panels, and their helper objects are stored in fields so OK
	 * can reach panelUpdates.
	 */
	private JTabbedPane flowContentPane()
	{
		JTabbedPane p = new JTabbedPane();
      p.add (ReadIni.getText(274)	, panelDbAutosave());
      p.add (ReadIni.getText(1460)		, panelAlerts());
      p.add (ReadIni.getText(1464)		, panelParameter());
		JTabbedPane tp = new JTabbedPane();
		p.add(ReadIni.getText(6485)	, tp);
		panelUpdates = new PanelUpdates();
		tp.add(ReadIni.getText(6499)	, panelUpdates.getPanel());
		panelUpdatesFirmware = new PanelUpdatesFirmware();
		tp.add(ReadIni.getText(5887)	, panelUpdatesFirmware.getPanel());
		panelUpdatesDevice = new PanelUpdatesDevice();
		tp.add(ReadIni.getText(6510)	, panelUpdatesDevice.getPanel());

      p.setEnabledAt(DATABASE_TAB,access		.getAccess("DatabaseM_C"));
      p.setEnabledAt(ALERTS_TAB,access			.getAccess("AlertsM_C"));
      p.setEnabledAt(PARAMETER_TAB, access		.getAccess("PropertiesM_C"));
      // The updates tab shares the PropertiesM_C right with the parameter tab.
      p.setEnabledAt(PARAMETER_TAB+1, access		.getAccess("PropertiesM_C"));
      
		// Selects the first enabled tab among the first three. If none of them is enabled,
		// removeAll drops every tab, including the updates tab.
		if (p.isEnabledAt(DATABASE_TAB))
		{
			p.setSelectedIndex(DATABASE_TAB);
		}
		else if (p.isEnabledAt(ALERTS_TAB))
		{
			p.setSelectedIndex(ALERTS_TAB);
		}
		else if (p.isEnabledAt(PARAMETER_TAB))
		{
			p.setSelectedIndex(PARAMETER_TAB);
		}
		else
		{
			p.removeAll();
		}

		return (p);
	}
	
	/**
	 * Builds the firmware-path row. The path field is registered in allIniItems under
	 * FirmwarePath, so OK writes its text to the ini.
	 */
	private class PanelUpdatesFirmware
	{
		GridBagConstraints 	gbc;
		GridBagLayout 		gbl = new GridBagLayout();
		JPanel 				p 	= new JPanel(gbl);
		
		public PanelUpdatesFirmware()
		{
			final String key = "FirmwarePath";
			
			JTextField jTF_path  = new JTextField(ReadIni.getEntryIni(key),35);
			JButton jB_search = new JButton(">>");
			jB_search.setFont(Defines.TMS_FONT_12);

			jB_search.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					ExportFileChooser exportFileChooser;
					// The chooser starts at the stored ini value, not at the text currently in the
					// field.
					String wo = ReadIni.getEntryIni(key);
					exportFileChooser = new ExportFileChooser(wo,"");
					int returnVal = exportFileChooser.showDialog(propertiesDialog,ReadIni.getText(5));
					
					if(returnVal == 0)
					{
						File backupOrdner = exportFileChooser.getSelectedFile();
						// A chosen D:\fw becomes D:/fw\ and then, after replacing backslashes,
						// D:/fw/.
						String where = backupOrdner.getPath()+"\\";
						where=where.replace('\\','/');
						jTF_path.setText(where);
					}
				}
			});
			gbc = makegbc(1,0,1,1,0.0,0.0);
			gbl.setConstraints(jB_search, gbc);
			
			jTF_path.setPreferredSize(new Dimension(400,20));
			jTF_path.addFocusListener(actionListener);
			InputItem item = new InputItem(6507, jTF_path);
			InputItem item_2 = new InputItem(0,jB_search);
			allIniItems.put(key, item);
			int index = 0;
			InputItem[]			items = new InputItem[2];
			items  [index++] = item;
			items  [index++] = item_2;

			HorizontalPanelLeft hpb = new HorizontalPanelLeft(938, items,550, -1);
			gbc = makegbc(0,0,1,1,0.0,0.0);
			gbl.setConstraints(hpb, gbc);
			p.add(hpb);
		}
		Component getPanel()
		{
			return p;
		}
		
	}

	/**
	 * Same layout and behaviour as the firmware row, but for the DevicePath ini entry.
	 */
	private class PanelUpdatesDevice
	{
		GridBagConstraints 	gbc;
		GridBagLayout 		gbl = new GridBagLayout();
		JPanel 				p 	= new JPanel(gbl);
		
		public PanelUpdatesDevice()
		{
			final String key = "DevicePath";
			
			JTextField jTF_path  = new JTextField(ReadIni.getEntryIni(key),35);
			JButton jB_search = new JButton(">>");
			jB_search.setFont(Defines.TMS_FONT_12);

			jB_search.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					ExportFileChooser exportFileChooser;
					String wo = ReadIni.getEntryIni(key);
					exportFileChooser = new ExportFileChooser(wo,"");
					int returnVal = exportFileChooser.showDialog(propertiesDialog,ReadIni.getText(5));
					
					if(returnVal == 0)
					{
						File backupOrdner = exportFileChooser.getSelectedFile();
						String where = backupOrdner.getPath()+"\\";
						where=where.replace('\\','/');
						jTF_path.setText(where);
					}
				}
			});
			gbc = makegbc(1,0,1,1,0.0,0.0);
			gbl.setConstraints(jB_search, gbc);
			
			jTF_path.setPreferredSize(new Dimension(400,20));
			jTF_path.addFocusListener(actionListener);
			InputItem item = new InputItem(6508, jTF_path);
			InputItem item_2 = new InputItem(0,jB_search);
			allIniItems.put(key, item);
			int index = 0;
			InputItem[]			items = new InputItem[2];
			items  [index++] = item;
			items  [index++] = item_2;

			HorizontalPanelLeft hpb = new HorizontalPanelLeft(6509, items,550, -1);
			gbc = makegbc(0,0,1,1,0.0,0.0);
			gbl.setConstraints(hpb, gbc);
			p.add(hpb);
		}
		Component getPanel()
		{
			return p;
		}
		
	}

	
	/**
	 * Shows selected entries of jvms.json for editing. If loading fails, javaConfig stays null,
	 * the panel stays empty and saveUpdateParam does nothing.
	 */
	private class PanelUpdates
	{
		GridBagConstraints 	gbc;
		GridBagLayout 		gbl = new GridBagLayout();
		JPanel 				p 	= new JPanel(gbl);
		HashMap<String,InputItem> allJavaConfigItems = new HashMap<String,InputItem>();	
		private JsonObject 	javaConfig;

		private PanelUpdates()
		{
			javaConfig = loadConfig();
			if(javaConfig != null)
			{
				InputItem[] items;
				HorizontalPanelLeft hpb;
				InputItem item;
				JTextField jtf;
				JComboBox<String> comp;
				int width = 600;

				int index = 0;
				items = new InputItem[3];

				final String javaHomeKey = "java_home";
				// JsonObject.getString throws if the key is missing or its value is not a JSON
				// string, and that ends the dialog constructor in its catch block.
				jtf = new JTextField(javaConfig.getString(javaHomeKey));
				jtf.setMinimumSize(new Dimension(252,20));
				jtf.setPreferredSize(new Dimension(252,20));
				jtf.setMaximumSize(new Dimension(252,20));
				// This field is read-only, but it is still registered, so its unchanged text is
				// written back on save.
				jtf.setEditable(false);
				item = new InputItem(6486, jtf);
				allJavaConfigItems.put(javaHomeKey, item);
				items[index++] = item;
				
				final String javalinkKey = "javaLink";
				jtf = new JTextField(javaConfig.getString(javalinkKey));
				jtf.addFocusListener(actionListener);
				item = new InputItem(6487, jtf);
				allJavaConfigItems.put(javalinkKey, item);
				items[index++] = item;

				final String groupKey = "javaGroup";
				jtf = new JTextField(javaConfig.getString(groupKey));
				jtf.addFocusListener(actionListener);
				item = new InputItem(6489, jtf);
				allJavaConfigItems.put(groupKey, item);
				items[index++] = item;

				hpb = new HorizontalPanelLeft(6494, items ,width, -1);
				gbc = PropertiesDialog.this.makegbc(0,0,1,1,0.0,0.0);
				gbl.setConstraints(hpb, gbc);
				p.add(hpb);

				index = 0;
				items = new InputItem[3];
				final String distributionKey = "distribution";
				jtf = new JTextField(javaConfig.getString(distributionKey));
				jtf.addFocusListener(actionListener);
				item = new InputItem(6490, jtf);
				allJavaConfigItems.put(distributionKey, item);
				items[index++] = item;

				final String jdk_versionKey = "current_jdk_version";
				jtf = new JTextField(javaConfig.getString(jdk_versionKey));
				jtf.addFocusListener(actionListener);
				item = new InputItem(6491, jtf);
				items[index++] = item;
				allJavaConfigItems.put(jdk_versionKey, item);

				final String original_pathKey = "original_path";
				jtf = new JTextField(javaConfig.getString(original_pathKey));
				jtf.addFocusListener(actionListener);
				jtf.setMinimumSize(new Dimension(319,20));
				jtf.setPreferredSize(new Dimension(319,20));
				jtf.setMaximumSize(new Dimension(319,20));
				item = new InputItem(6492, jtf);
				allJavaConfigItems.put(original_pathKey, item);
				items[index++] = item;

				hpb = new HorizontalPanelLeft(6495, items ,width, -1);
				gbc = PropertiesDialog.this.makegbc(0,1,1,1,0.0,0.0);
				gbl.setConstraints(hpb, gbc);
				p.add(hpb);

				index = 0;
				items = new InputItem[1];
				comp = new JComboBox<String>(new String[] {ReadIni.getText(11) ,ReadIni.getText(6497), ReadIni.getText(6498)});
				final String schedulerKey = "scheduler";
				// The stored index is set before the action listener is added, so opening the
				// dialog runs no script.
				comp.setSelectedIndex(getScheduler());
				comp.setMinimumSize(new Dimension(350,20));
				comp.setPreferredSize(new Dimension(350,20));
				comp.setMaximumSize(new Dimension(350,20));
				comp.addFocusListener(actionListener);				
				// A change of selection runs its script at once rather than on OK. The selected
				// index is also saved to jvms.json on OK through allJavaConfigItems.
				comp.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						int index = ((JComboBox<?>)e.getSource()).getSelectedIndex();
						String command = "removeTask.cmd";
						// Index 1 runs onlyTest.cmd, index 2 runs autoupdate.cmd, and any other
						// index, including 0, runs removeTask.cmd.
						if(index == 1) command = "onlyTest.cmd";
						else if(index == 2) command = "autoupdate.cmd";
						// net session succeeds only with administrator rights. If it fails,
						// PowerShell starts the script with the runas verb, which requests
						// elevation.
						String cmd = String.format(" net session >nul 2>&1 || (powershell -EP Bypass -NoP -C start %s -verb runas &exit /b)",command);  
						Runtime r = Runtime.getRuntime();
						try
						{
							String javabaseDir = ReadIni.getEntryIni("javaBaseDir");
							// javaBaseDir is the working directory, so the script name is resolved
							// relative to that folder.
							r.exec("cmd /c " + cmd,null,new File(javabaseDir));
						}
						catch (IOException e1)
						{
							// There is no error field in PanelUpdates, so this replaces the
							// dialog's own error field.
							error = new ErrorMessage();
							error.setLog(e1.getMessage());
						}						
					}
				});

				item = new InputItem(0, comp);
				allJavaConfigItems.put(schedulerKey, item);
				items[index++] = item;
				hpb = new HorizontalPanelLeft(6496, items ,width, -1);
				hpb.setMinimumSize(new Dimension(466,60));
				hpb.setPreferredSize(new Dimension(466,60));
				hpb.setMaximumSize(new Dimension(466,60));
				gbc = PropertiesDialog.this.makegbc(0,2,1,1,0.0,0.0);
				gbl.setConstraints(hpb, gbc);
				p.add(hpb);

				index = 0;
				items = new InputItem[1];
				comp = new JComboBox<String>(new String[] {ReadIni.getText(11) ,ReadIni.getText(6497)});
				final String updateBeiSoftwarestartKey = "onSoftwareStart";
				// Unlike the other controls on this tab, this choice goes into allIniItems and is
				// saved to the ini, not to jvms.json.
				comp.setSelectedIndex(Tools.aToi(ReadIni.getEntryIni(updateBeiSoftwarestartKey)));
				comp.setMaximumSize(new Dimension(250,20));
				comp.addFocusListener(actionListener);

				item = new InputItem(0, comp);
				allIniItems.put(updateBeiSoftwarestartKey, item);
				items[index++] = item;
				hpb = new HorizontalPanelLeft(6504, items ,width, -1);
				hpb.setMinimumSize(new Dimension(466,60));
				hpb.setPreferredSize(new Dimension(466,60));
				hpb.setMaximumSize(new Dimension(466,60));
				gbc = PropertiesDialog.this.makegbc(0,3,1,1,0.0,0.0);
				gbl.setConstraints(hpb, gbc);
				p.add(hpb);

				TmsButton b = new TmsButton(6497);
				b.setPreferredSize(new Dimension(250,22));
				b.setMinimumSize(new Dimension(250,22));
				b.setMaximumSize(new Dimension(250,22));
				b.addActionListener(new ActionListener()
				{
					
					public void actionPerformed(ActionEvent e)
					{					
						// Produces the command "cmd /C start jvms.exe isnew -info", run in
						// javaBaseDir.
						startTestProcess("cmd /C start");
					}
				});
				gbc = makegbc(0,4,1,1,0.0,0.0);
				gbl.setConstraints(b, gbc);
				p.add(b);

				b = new TmsButton(6498);
				b.setPreferredSize(new Dimension(250,22));
				b.setMinimumSize(new Dimension(250,22));
				b.setMaximumSize(new Dimension(250,22));
				b.addActionListener(new ActionListener()
				{
					
					public void actionPerformed(ActionEvent e)
					{					
						String command = "updatePause.cmd";
				        Runtime r;
						try
						{
							// This local error exists only inside the try block, so the catch
							// block below logs through the dialog's error field instead.
							ErrorMessage error = new ErrorMessage();
							error.setLog(6498);
							String javabaseDir = ReadIni.getEntryIni("javaBaseDir");
					        r = Runtime.getRuntime();
							String cmd = String.format(" net session >nul 2>&1 || (powershell -EP Bypass -NoP -C start %s -verb runas &exit /b)",command);  
							r.exec("cmd /c " + cmd,null,new File(javabaseDir));
						}
						catch (IOException e1)
						{
							error = new ErrorMessage();
							error.setLog(e1.getMessage());
						}
						
					}
				});
				gbc = makegbc(0,5,1,1,0.0,0.0);
				gbl.setConstraints(b, gbc);
				p.add(b);
			}
		}
		
		/**
		 * Any failure to read the entry, such as a missing key, gives 0, the first scheduler
		 * choice.
		 */
		private int getScheduler()
		{
			String key = "scheduler";
			int ret = 0;
			try
			{
				ret = Tools.aToi(javaConfig.getString(key));
			}
			catch(Exception e)
			{
				ret = 0;
			}
			return ret;
		}
		
		/**
		 * The file name is appended directly, so javaBaseDir must end with a separator; for
		 * example C:/tms/java/ gives C:/tms/java/jvms.json. A missing or unparsable file is logged
		 * and null is returned.
		 */
		private JsonObject loadConfig()
		{
			String javabaseDir = ReadIni.getEntryIni("javaBaseDir");
			File f = new File(javabaseDir+"jvms.json");
			FileInputStream fis = null;
			JsonObject jo 		= null;
			JsonReader reader	= null;
			try
			{
				fis = new FileInputStream(f);
		        reader = Json.createReader(fis);
				jo = reader.readObject();
			}
			catch (JsonParsingException e)
			{
				error = new ErrorMessage();
				error.setLog(e.getMessage());
			}
			catch (FileNotFoundException e)
			{
				error = new ErrorMessage();
				error.setLog(e.getMessage());
			}
			// Closing the JsonReader also closes the stream it reads from.
			if(reader != null) reader.close();
			return jo;
		}
		
		Component getPanel()
		{
			return p;
		}
		
		/**
		 * Rebuilds the object only from the keys already in the file. Keys with a registered item
		 * take the item's value, and all others are copied unchanged. Registered keys that the
		 * file lacks are not added. The file is then overwritten in javaBaseDir.
		 */
		public void saveUpdateParam()
		{
			if (javaConfig == null) return;
			JsonObjectBuilder builder = Json.createObjectBuilder();
			InputItem value;
			for (Map.Entry<String, JsonValue > entry : javaConfig.entrySet()) 
			{
				value = allJavaConfigItems.get(entry.getKey());
				if(value == null) 	builder.add(entry.getKey(), entry.getValue());
				else				builder.add(entry.getKey(), value.getItemValue());
			}
			JsonObject newJavaConfig = builder.build();
			FileWriter fw;
			try
			{
				String javabaseDir = ReadIni.getEntryIni("javaBaseDir");
				fw = new FileWriter(javabaseDir+"jvms.json");
				JsonWriter jsonWriter = Json.createWriter(fw);
				jsonWriter.writeObject(newJavaConfig);
				jsonWriter.close();
				fw.close();
			}
			catch (IOException e)
			{
				error = new ErrorMessage();
				error.setLog(e.getMessage());
			}
		}
	}
	
	/**
	 * According to this definition the Ok- and Cancel-button will be created.
	 *
	 * @return The JPanel with the Ok- and Cancel-Button.
	 */
	private JPanel flowButtonRow()
	{
		// Cancel is placed left of OK.
		JPanel bRow = new JPanel(new FlowLayout(FlowLayout.CENTER,5,5));
		bRow.add(bCancel);
		bRow.add(bOk);
		return (bRow);
	}

	/**
	 * Only inputCode registers this listener. An empty text leaves the current LED icon in place,
	 * and any other text sets it green or red from ZM208Access.isCodeVerify.
	 */
	@Override
	public void caretUpdate(CaretEvent e)
	{
		if(e.getSource() instanceof TextFieldWithLabel)
		{
			String text = inputCode.getText();
			if(!text.equals(""))
			{
				if(ZM208Access.isCodeVerify(text))
				{
					inputCode.getLabelBlack().setIcon(Defines.GREEN_LED);
				}
				else
				{
					inputCode.getLabelBlack().setIcon(Defines.RED_LED);
				}
			}
		}
	}

	/**
	 * Static, so it can be used without a dialog instance. The prefix is joined directly to the
	 * command, so "cmd /C start" yields "cmd /C start jvms.exe isnew -info", run with javaBaseDir
	 * as the working directory. IOException messages are logged, not thrown.
	 */
	public static void startTestProcess(String prefix)
	{
	    Runtime 			r;
		String javabaseDir	= ReadIni.getEntryIni("javaBaseDir");
		String cmd			= " jvms.exe isnew -info";
		ErrorMessage error 	= new ErrorMessage();
		error.setLog(6497);

		try
		{
			r = Runtime.getRuntime();
			r.exec(prefix + cmd,null, new File(javabaseDir));
		}
		catch (IOException e1)
		{
			error.setLog(e1.getMessage());
		}
	}
}
