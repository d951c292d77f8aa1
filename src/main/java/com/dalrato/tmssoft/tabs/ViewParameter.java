/*
 * Shows and edits the parameters of one door device in a tab. Choosing a door in the combo box
 * runs switchDoor: it asks whether to keep unsaved edits, takes the door and its Access rights,
 * and picks a parameter panel by the door's group code in setContentPane. Panels are built once
 * and then reused. The Save, Send, Load, Default and Previous buttons start work on that panel and
 * turn the buttons off. The panel turns them back on by firing action commands that
 * actionPerformed hands to updateButtons. For SCU doors, switchGui swaps the table view for a
 * second graphical view, and a flag records which of the two is showing.
 */
package com.dalrato.tmssoft.tabs;

import GUI.Globals;

import com.dalrato.copydata.CreateTmsDb;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.layout.EmptyPanelParameter;
import com.dalrato.tmssoft.layout.PanelParameter;
import com.dalrato.tmssoft.layout.PanelParameter02;
import com.dalrato.tmssoft.layout.PanelParameter03;
import com.dalrato.tmssoft.layout.PanelParameter04;
import com.dalrato.tmssoft.layout.PanelParameter05;
import com.dalrato.tmssoft.layout.PanelParameter06;
import com.dalrato.tmssoft.layout.PanelParameter07;
import com.dalrato.tmssoft.layout.PanelParameter0C;
import com.dalrato.tmssoft.layout.PanelParameter0D;
import com.dalrato.tmssoft.layout.PanelParameter0E;
import com.dalrato.tmssoft.layout.PanelParameter0F;
import com.dalrato.tmssoft.layout.PanelParameter10;
import com.dalrato.tmssoft.layout.PanelParameter12;
import com.dalrato.tmssoft.layout.PanelParameter13;
import com.dalrato.tmssoft.layout.PanelParameter1B;
import com.dalrato.tmssoft.layout.PanelParameter1C;
import com.dalrato.tmssoft.layout.PanelParameter20;
import com.dalrato.tmssoft.layout.PanelParameter21;
import com.dalrato.tmssoft.layout.PanelParameter23;
import com.dalrato.tmssoft.layout.PanelParameter29;
import com.dalrato.tmssoft.layout.PanelParameter2A;
import com.dalrato.tmssoft.layout.PanelParameter2B;
import com.dalrato.tmssoft.layout.PanelParameter36;
import com.dalrato.tmssoft.layout.PanelParameterGUI;
import com.dalrato.tmssoft.panel.DoorChooserPanel;
import com.dalrato.tmssoft.panel.HeaderTextPanel;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.dialogs.WaitBoxModal;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadTelegramGOne;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A Swing panel that is also the change listener of its tab pane, the action listener of the door
 * combo box, the GUI switch and the parameter panels, and the listener of its own CreateButtons.
 */
@SuppressWarnings("serial")

public class ViewParameter extends	 JPanelExt implements ChangeListener, ActionListener, CreateButtonListener
{
	/**
	 * A modal wait box opened when the graphical view is initialised; closeWait hides it.
	 */
	private WaitBoxModal waitBox;
	/**
	 * Set at the start of init so that stateChanged never builds the components twice.
	 */
	private boolean initialized = false;
	private DoorIndex doorIndex;
	/**
	 * A static flag, so every instance shares it.
	 */
	public static boolean finishLoading = false;
	/**
	 * Holds the door combo box and the GUI switch button in the title row; it is built in
	 * flowTitleRow.
	 */
	private DoorChooserPanel chooseDoor = null;
	private HeaderTextPanel headerTextPanel;
	/**
	 * The graphical view; it is shown only for SCU doors while ShowGUI is true.
	 */
	public PanelParameterGUI panelParameterNEW_GUI;
	/**
	 * Scrolls a card panel that holds both the table view and the graphical view.
	 */
	public JScrollPane scrollPane = new JScrollPane();
	//Old GUI
	public JPanel panelParameterOLD_GUI = new JPanel(new BorderLayout());
	/**
	 * Reset to true each time a panel is chosen.
	 */
	boolean checked = false;
	boolean PWD_OK = false;
	/**
	 * The static panel that is currently active, shared by every ViewParameter instance, so
	 * switching doors in one tab replaces the panel that all of them use; it is null when the
	 * door's group code has no panel.
	 */
	public static PanelParameter contentPane = null;
	public FastSQL sql;
	public DoorsComboBox tName;
	public JButton btnSwitch;
	/**
	 * The door now selected; switchDoor replaces it with the combo box's door.
	 */
	public DoorDeviceAddress door;
	/**
	 * One field for each group code handled in setContentPane; each is built the first time that
	 * code is chosen and reused after that.
	 */
	private PanelParameter02 panelParameter02;
	private PanelParameter03 panelParameter03;
	private PanelParameter05 panelParameter05;
	private PanelParameter06 panelParameter06;
	private PanelParameter07 panelParameter07;
	private PanelParameter0E panelParameter0E;
	private PanelParameter0F panelParameter0F;
	private PanelParameter10 panelParameter10;
	private PanelParameter04 panelParameter04;
	private PanelParameter0C panelParameter0C;
	private PanelParameter0D panelParameter0D;
	private EmptyPanelParameter emptyPanelParameter;
	private PanelParameter13  panelParameter13;
	private PanelParameter1C  panelParameter1C;
	private PanelParameter1B  panelParameter1B;
	private PanelParameter12  panelParameter12;
	public PanelParameter20  panelParameter20;
	public PanelParameter21  panelParameter21;
	public PanelParameter36  panelParameter36;
	private PanelParameter2A  panelParameter2A;
	private PanelParameter29  panelParameter29;
	private PanelParameter2B  panelParameter2B;
	private PanelParameter23  panelParameter23;
	
	/**
	 * All five action buttons report to processButtonEvent, which compares each event ID with the
	 * ID of the matching button.
	 */
	public CreateButton buttonSave;
	public CreateButton buttonSend;
	public CreateButton buttonPrevious;
	public CreateButton buttonDefault;
	public CreateButton buttonUpdateDefault;
	public CreateButton buttonLoad;
	/**
	 * The rights of the current door, built again in switchDoor on each selection; isOneTabOff
	 * reads it.
	 */
	private Access access;
	/**
	 * True while the graphical view is shown and false while the table view is shown.
	 */
	public boolean ShowGUI = false;
	
	
	/**
	 * The tab's name is the given number as text.
	 */
	public ViewParameter(int idNummer)
	{
		super();
		this.setName(String.valueOf(idNummer));
		init();
	}
	
	/**
	 * Builds the door handles, the SQL helper, the combo box and all five buttons, then lays out
	 * the title row, the scroll area and the button row.
	 */
	private void init()
	{
		// Set before any building, so a failure later on still counts as initialised and is
		// reported only through the error handler.
		initialized = true;
		
		ShowGUI = false;
		headerTextPanel = new HeaderTextPanel(152);
		door = new DoorDeviceAddress();
		sql = new FastSQL();
		doorIndex = new DoorIndex();
		tName = new DoorsComboBox();
		tName.addActionListener(this);	
		btnSwitch = new JButton();
		btnSwitch.addActionListener(this);
		
		// Each CreateButton receives this panel as its listener, so its clicks reach
		// processButtonEvent.
		buttonSave = new CreateButton(23, 'S', 175, this, true);
		buttonSave.setPreferredSize(new Dimension(180, 30));
		
		buttonSend = new CreateButton(168, 'b', 169, this, true);
		buttonSend.setPreferredSize(new Dimension(180, 30));
		
		buttonPrevious = new CreateButton(173, 'Z', 174, this, true);
		buttonPrevious.setPreferredSize(new Dimension(180, 30));
		
		buttonDefault = new CreateButton(177, 'D', 178, this, true);
		buttonDefault.setPreferredSize(new Dimension(180, 30));
		
		buttonLoad = new CreateButton(459, 'l', 460, this, true);
		buttonLoad.setPreferredSize(new Dimension(220, 30));
		
		// With a vertical BoxLayout, the order of the add calls below sets the order from top to
		// bottom: title row, scrolled parameter area, button row.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		try 
		{
			panelParameterNEW_GUI = new PanelParameterGUI();
			// A CardLayout holds both views; switchDoor and switchGui then pick which one shows by
			// setting each view's visibility.
			JPanel panel = new JPanel(new CardLayout());
			panel.add(panelParameterOLD_GUI);
			panel.add(panelParameterNEW_GUI);
			scrollPane.getViewport().add(panel);
		
			add(BorderLayout.NORTH, this.flowTitleRow());
			add(BorderLayout.CENTER, scrollPane);
			add(BorderLayout.SOUTH, flowButtonRow());
		}
		catch (Exception e)
		{
			// A failure in layout is reported and does not stop construction, so the tab can exist
			// without its views.
			error.setError(e, false);
		}
	}
	
	/**
	 * Builds the centred row of the five action buttons and stores it in buttonPanel, so the debug
	 * popup can be shown over it.
	 */
	public JPanel flowButtonRow()
	{
		
		JPanel p = createGridBagLayoutPanel();
		buttonPanel = p;
		p.setLayout(new FlowLayout(FlowLayout.CENTER, 5,5));
		p.setMaximumSize(new Dimension(1024, 40));
		p.add(buttonSave);		
		p.add(buttonSend);
		p.add(buttonDefault);
		p.add(buttonPrevious);
		p.add(buttonLoad);	
		
		// The debug popup is built only when DEBUG is set; otherwise the row gets no mouse
		// listener.
		if(Defines.DEBUG)
		{
			// A JMenuItem's action command defaults to its text, and the comparison ignores case,
			// so the item "set Min Plus 1" matches the branch "set Min plus 1".
			ActionListener menuListener = new ActionListener() {
		            public void actionPerformed(ActionEvent event) 
		            {
		            	if(event.getActionCommand().equalsIgnoreCase("start Test"))
		            	{
		            		// The buttons are turned off before the test flag is set, because
		            		// updateButtons returns at once while the door is in test mode; in the
		            		// other order the buttons would stay on.
		            		updateButtons(false);
		            		door.setTest(true);
		            		contentPane.startTest();
		            	}
		            	else if(event.getActionCommand().equalsIgnoreCase("stop Test"))
		            	{
		            		contentPane.stopTest();
		            		// The test flag is cleared before the buttons are turned back on, for
		            		// the same reason.
		            		door.setTest(false);
		            		updateButtons(true);
		            	}
		            	else if(event.getActionCommand().equalsIgnoreCase("set Defaults"))
		            	{
		            		updateDefaults();
		            	}
		            	else if( event.getActionCommand().equalsIgnoreCase("save device2Json"))
		            	{
		            		contentPane.saveData2Janson();
		            	}
		            	else if(event.getActionCommand().equalsIgnoreCase("save device2Html"))
		            	{
		            		contentPane.saveData2Html();
		            	}
		            	else if(event.getActionCommand().equalsIgnoreCase("set Min"))
		            	{
		            		contentPane.updateMinValue();
		            	}
		            	else if(event.getActionCommand().equalsIgnoreCase("set Min plus 1"))
		            	{
		            		// The test flag is set only around this single call, so any
		            		// updateButtons call made during it is ignored.
		            		door.setTest(true);
		            		contentPane.updateMinValue(1);
		            		door.setTest(false);
		            	}
		            	else if(event.getActionCommand().equalsIgnoreCase("set Max"))
		            	{
		            		door.setTest(true);
		            		contentPane.updateMaxValue();
		            		door.setTest(false);
		            	}
		            }
		    };
		    popup = new JPopupMenu("DEBUG");
		 
		    JMenuItem item_1 = new JMenuItem("start Test");
		    JMenuItem item_2 = new JMenuItem("stop Test");
		    JMenuItem item_3 = new JMenuItem("set Defaults");
		    
		    item_1.addActionListener(menuListener);
		    item_2.addActionListener(menuListener);
		    item_3.addActionListener(menuListener);
		    
		    popup.add(item_1);
		    popup.add(item_2);
		    popup.add(item_3);
		    
		    JMenuItem item_4 = new JMenuItem("save device2Json");
		    item_4.addActionListener(menuListener);
		    popup.add(item_4);
		    
		    JMenuItem item_4_1 = new JMenuItem("save device2Html");
		    item_4_1.addActionListener(menuListener);
		    popup.add(item_4_1);
		    
		    JMenuItem item_5 = new JMenuItem("set Min");
		    item_5.addActionListener(menuListener);
		    popup.add(item_5);
		    
		    JMenuItem item_6 = new JMenuItem("set Min Plus 1");
		    item_6.addActionListener(menuListener);
		    popup.add(item_6);
		    
		    JMenuItem item_7 = new JMenuItem("set Max");
		    item_7.addActionListener(menuListener);
		    popup.add(item_7);
		    
		    // The right-click listener sits on the button row, so the popup opens only over that
		    // row.
		    p.addMouseListener(new MousePopupListener());
		}
		
		return p;
	}
	
	
	/**
	 * Runs all six default-parameter update routines on one shared Statement and then executes it;
	 * it does nothing when no door is loaded.
	 */
	private void updateDefaults() 
	{
		if(tName.getItemCount() > 0)
		{
			updateButtons(false);
			String db = ReadIni.getDb();
			// One Statement from the pool is used for every update and is returned to the pool
			// after the try block.
			Statement stmt = FastSQL.getStatement();
			
			try {
				CreateTmsDb.updateScuDrDefaultParam(stmt, db);
				CreateTmsDb.updateScuUpDefaultParam(stmt, db);
				CreateTmsDb.updateES2020FST_DefaultParam(stmt, db);
				CreateTmsDb.updateES2020STANDARD_DefaultParam(stmt, db);
				CreateTmsDb.updateScmc80DefaultParam(stmt, db);
				CreateTmsDb.updateScmc20DefaultParam(stmt, db);
				
				// The Statement filled by the six calls above is run here in a single step.
				sql.executeSQL(stmt);
			} 
			catch (SQLException e1) 
			{
				// The SQL error goes first to the lost-database check and is then printed; the
				// code after the block still runs.
				FastSQL.testDatabaseLost(e1);
				e1.printStackTrace();
			}
			
			FastSQL.releaseStatement(stmt);
			
			// The log entry is written and the buttons are turned back on whether the update
			// succeeded or failed.
			error.setLog(ReadIni.getText(1530)+"  <b>"+ReadIni.getTextMnemonic(177)[0]+"</b> "+ReadIni.getText(1458)+" "+door.getAddress());
			updateButtons(true);
		}
	}
	
	private JPopupMenu popup;
	private JPanel buttonPanel;

	/**
	 * Checks press, click and release, because the event that counts as a popup trigger differs
	 * from one platform to another.
	 */
	class MousePopupListener extends MouseAdapter {

		public void mousePressed(MouseEvent e) {
			checkPopup(e);
		}

		public void mouseClicked(MouseEvent e) {
			checkPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			checkPopup(e);
		}

		/**
		 * Shows the popup over the button row at the mouse position.
		 */
		private void checkPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				popup.show(buttonPanel, e.getX(), e.getY());
			}
		}
	}
	
	
	
	/**
	 * Chooses the panel for the current door's group code. It hides the old panel, builds the new
	 * one the first time and adds it to the table view, then sets it up through updateContentPane.
	 * For example, group code 5 builds PanelParameter05 once; later selections of that code reuse
	 * it.
	 */
	public void setContentPane()
	{
		int gk = door.getGK();
				
		// The previous panel is hidden before the switch, so only one panel in the table view is
		// visible.
		if(contentPane != null)
			contentPane.setVisible(false);
		
		switch(gk)
		{	
			case 2:
					if(panelParameter02 == null)
					{
						panelParameter02 = new PanelParameter02(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter02);
					}
					
					updateContentPane(panelParameter02);
					break;
					
			case 3:
					if(panelParameter03 == null)
					{
						panelParameter03 = new PanelParameter03(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter03);
					}
					
					updateContentPane(panelParameter03);					
					break;
					
			// For this code and the other codes checked with isAutomaticDevicesEnabled, the panel
			// is built only when that switch is on and BASIC is 0. When it is off, the buttons are
			// turned off, and a panel that was never built leaves contentPane null.
			case 4:
					if(Defines.isAutomaticDevicesEnabled())
					{
						if(panelParameter04 == null && Defines.BASIC == 0)
						{
							panelParameter04 = new PanelParameter04(door, this, tName);
							panelParameterOLD_GUI.add(panelParameter04);
						}
					}
					else
					{
						updateButtons(false);
					}
					
					// Unlike the plain cases, this call is made even if the panel was not built;
					// updateContentPane accepts null and then only sets contentPane to null.
					updateContentPane(panelParameter04);
					break;
					
			case 5:
					if(panelParameter05 == null)
					{
						panelParameter05 = new PanelParameter05(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter05);
					}
					updateContentPane(panelParameter05);
					break;
					
			case 6:
					if(panelParameter06 == null)
					{
						panelParameter06 = new PanelParameter06(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter06);
					}
					
					updateContentPane(panelParameter06);
					break;
					
			case 7:
					if(panelParameter07 == null)
					{
						panelParameter07 = new PanelParameter07(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter07);
					}
					
					updateContentPane(panelParameter07);
					break;
			
			// Code 8 uses the empty panel and skips updateContentPane, so the buttons stay off.
			case 8:
					if(emptyPanelParameter == null)
					{
						emptyPanelParameter = new EmptyPanelParameter(door, this, tName);
						panelParameterOLD_GUI.add(emptyPanelParameter);
					}
					contentPane = emptyPanelParameter;
					updateButtons(false);
					break;
					
			case 12:
					 if(Defines.isAutomaticDevicesEnabled())
					 {
						 if(panelParameter0C == null && Defines.BASIC == 0)
						 {
							 panelParameter0C = new PanelParameter0C(door, this, tName);
							 panelParameterOLD_GUI.add(panelParameter0C);
						 }
					 }
					 else
					 {
						 updateButtons(false);
					 }
					 updateContentPane(panelParameter0C);
					break;
					
			case 13:
					if(Defines.isAutomaticDevicesEnabled())
					{
						if(panelParameter0D == null && Defines.BASIC == 0)
						{
							panelParameter0D = new PanelParameter0D(door, this, tName);
							panelParameterOLD_GUI.add(panelParameter0D);
						}
					}
					else
					{
						updateButtons(false);
					}
					
					updateContentPane(panelParameter0D);
					break;
					
			case 14:
					if(panelParameter0E == null)
					{
						panelParameter0E = new PanelParameter0E(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter0E);
					}
					updateContentPane(panelParameter0E);
					break;
					
			case 15:
					if(panelParameter0F == null)
					{
						panelParameter0F = new PanelParameter0F(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter0F);
					}
					
					updateContentPane(panelParameter0F);
					break;
				
			case 16:
					if(panelParameter10 == null)
					{
						panelParameter10 = new PanelParameter10(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter10);
					}
					
					updateContentPane(panelParameter10);					
					break;
					
			case 18:
					if(Defines.isAutomaticDevicesEnabled())
					{
						if(panelParameter12 == null && Defines.BASIC == 0)
						{
							panelParameter12 = new PanelParameter12(door, this, tName);
							panelParameterOLD_GUI.add(panelParameter12);
						}
					}
					else
					{
						updateButtons(false);
					}
					
					updateContentPane(panelParameter12);
					break;
					
			case 19:
					if(panelParameter13 == null)
					{
						panelParameter13 = new PanelParameter13(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter13);
					}
					
					updateContentPane(panelParameter13);
					break;
					
			case 27:
					if(Defines.isAutomaticDevicesEnabled())
					{
						if(panelParameter1B == null && Defines.BASIC == 0)
						{
							panelParameter1B = new PanelParameter1B(door, this, tName);
							panelParameterOLD_GUI.add(panelParameter1B);
						}
					}
					else
					{
						updateButtons(false);
					}
					
					updateContentPane(panelParameter1B);
					break;
					
			case 28:
					if(Defines.isAutomaticDevicesEnabled())
					{
						if(panelParameter1C == null && Defines.BASIC == 0)
						{
							panelParameter1C = new PanelParameter1C(door, this, tName);
							panelParameterOLD_GUI.add(panelParameter1C);
						}
					}
					else
					{
						updateButtons(false);
					}
						
					updateContentPane(panelParameter1C);
					break;
					
			case 32:
					if(panelParameter20 == null)
					{
						panelParameter20 = new PanelParameter20(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter20);
					}
					
					updateContentPane(panelParameter20);
					break;
					
			case 33:
					if(panelParameter21 == null)
					{
						panelParameter21 = new PanelParameter21(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter21);
					}
					
					updateContentPane(panelParameter21);
					break;
					
			case 35:
					if(panelParameter23 == null)
					{
						panelParameter23 = new PanelParameter23(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter23);
					}
					
					updateContentPane(panelParameter23);
					break;
					
			// setEs2020Standard builds the panel and reads its sensors only on first use; it is
			// added to the table view on every selection.
			case 41: //***************************************************** ES2020STANDARD
					if(Defines.isAutomaticDevicesEnabled())
					{
						setEs2020Standard();
						panelParameterOLD_GUI.add(panelParameter29);
					}
					else
					{
						updateButtons(false);
					}
					updateContentPane(panelParameter29);
					break;
					
			case 42: //***************************************************** ES2020FST
					if(Defines.isAutomaticDevicesEnabled())
					{
						setEs2020Fst();
						panelParameterOLD_GUI.add(panelParameter2A);
					}
					else
					{
						updateButtons(false);
					}
					updateContentPane(panelParameter2A);
					break;
					
			case 43:
					if(panelParameter2B == null)
					{
						panelParameter2B = new PanelParameter2B(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter2B);
					}
					
					updateContentPane(panelParameter2B);
					break;
					
			case 54:
					if(panelParameter36 == null)
					{
						panelParameter36 = new PanelParameter36(door, this, tName);
						panelParameterOLD_GUI.add(panelParameter36);
					}
					
					updateContentPane(panelParameter36);
					
					// When the door's licence is not the premium licence, an information dialog is
					// shown after the panel has been set up.
					if(!door.getLizenz().isEquals(Defines.PREMIUM_LIZENZ))
					{
						JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9264) , ReadIni.getText(9166), JOptionPane.INFORMATION_MESSAGE);
					}
					break;
					
			// An unknown group code leaves no active panel, so isDoing returns false and nothing
			// is made visible.
			default:
					contentPane = null;
					break;
		}
		
		// The new panel is shown only after it has been fully set up.
		if(contentPane != null)
			contentPane.setVisible(true);
		
		repaint();
		
	}


	/**
	 * Builds the panel for group code 41 once. It reads which of eight sensors are present from
	 * the door's CAN status, then sets up the panel's sensor tabs and access and turns the buttons
	 * on.
	 */
	private void setEs2020Standard()
	{
		// All of this runs only on first use, so the sensor flags are read just once for each
		// ViewParameter.
		if(panelParameter29 == null && Defines.BASIC == 0 && Defines.isAutomaticDevicesEnabled() )
		{
			PWD_OK = true;
				
			if(PWD_OK)
			{
				if(panelParameter29 == null)
				{
					panelParameter29 = new PanelParameter29(door, this, tName);
					panelParameter29.addActionListener(this);
				}
				
				//is Sensor1 Aktiv
				String can_status = DbTool.getStatusCAN(door.getAddressInt());
				// With no CAN status, or fewer than 23 fields separated by spaces, the sensor
				// flags keep whatever values the panel starts with.
				if(can_status != null)
				{
					can_status = can_status.trim();
					String CANs[] = can_status.split(" ");
					if(CANs.length >= 23)
					{
						// Field 7, written in hex, becomes a binary string. The code then reads
						// positions 0 to 7, so it needs at least eight characters. Splitting on
						// the empty string yields one character per element.
						String binary = Globals.HexToBinary(CANs[7]);
						binary = Globals.FillEmptySpace(binary, 8);
						String bit[] = binary.split("");
						
						// Each sensor is tested by a pair of bits counted from the right end. For
						// example, with 00000011 both bit[7] and bit[6] are "1", so sensor 1
						// exists and sensors 2 to 4 do not.
						if(bit[7].equals("1") || bit[6].equals("1"))
						{
							panelParameter29.Sensor1Exists = true;
						}
						else
						{
							panelParameter29.Sensor1Exists = false;
						}
						
						if(bit[5].equals("1") || bit[4].equals("1"))
						{
							panelParameter29.Sensor2Exists = true;
						}
						else
						{
							panelParameter29.Sensor2Exists = false;
						}
						
						if(bit[3].equals("1") || bit[2].equals("1"))
						{
							panelParameter29.Sensor3Exists = true;
						}
						else
						{
							panelParameter29.Sensor3Exists = false;
						}
						
						if(bit[1].equals("1") || bit[0].equals("1"))
						{
							panelParameter29.Sensor4Exists = true;
						}
						else
						{
							panelParameter29.Sensor4Exists = false;
						}
						
						// Field 8 holds sensors 5 to 8 in the same pairs of bits, from the right
						// end.
						binary = Globals.HexToBinary(CANs[8]);
						binary = Globals.FillEmptySpace(binary, 8);;
						bit = binary.split("");
						
						if(bit[7].equals("1") || bit[6].equals("1"))
						{
							panelParameter29.Sensor5Exists = true;
						}
						else
						{
							panelParameter29.Sensor5Exists = false;
						}
						
						if(bit[5].equals("1") || bit[4].equals("1"))
						{
							panelParameter29.Sensor6Exists = true;
						}
						else
						{
							panelParameter29.Sensor6Exists = false;
						}
						
						if(bit[3].equals("1") || bit[2].equals("1"))
						{
							panelParameter29.Sensor7Exists = true;
						}
						else
						{
							panelParameter29.Sensor7Exists = false;
						}
						
						if(bit[1].equals("1") || bit[0].equals("1"))
						{
							panelParameter29.Sensor8Exists = true;
						}
						else
						{
							panelParameter29.Sensor8Exists = false;
						}
					}
				}
				
				// contentPane is set here, before setContentPane calls updateContentPane with the
				// same panel.
				panelParameter29.SetSensorenTabs();
				contentPane = panelParameter29;
				panelParameter29.setAccess();
				updateButtons(true);
			}
		}
	}
	
	/**
	 * The same steps as setEs2020Standard, for group code 42 and its panel.
	 */
	private void setEs2020Fst()
	{
		// Only on first use, as for code 41.
		if(panelParameter2A == null && Defines.BASIC == 0 && Defines.isAutomaticDevicesEnabled())
		{
			PWD_OK = true;
				
			if(PWD_OK)
			{
				if(panelParameter2A == null)
				{
					panelParameter2A = new PanelParameter2A(door, this, tName);
					panelParameter2A.addActionListener(this);
				}
				
				//is Sensor1 Aktiv
				String can_status = DbTool.getStatusCAN(door.getAddressInt());
				// Fields 7 and 8 of the CAN status are decoded into eight sensor flags, exactly as
				// for code 41.
				if(can_status != null)
				{
					can_status = can_status.trim();
					String CANs[] = can_status.split(" ");
					if(CANs.length >= 23)
					{
						String binary = Globals.HexToBinary(CANs[7]);
						binary = Globals.FillEmptySpace(binary, 8);
						String bit[] = binary.split("");
						
						// Sensor 1 from the two rightmost bits of field 7.
						if(bit[7].equals("1") || bit[6].equals("1"))
						{
							panelParameter2A.Sensor1Exists = true;
						}
						else
						{
							panelParameter2A.Sensor1Exists = false;
						}
						
						if(bit[5].equals("1") || bit[4].equals("1"))
						{
							panelParameter2A.Sensor2Exists = true;
						}
						else
						{
							panelParameter2A.Sensor2Exists = false;
						}
						
						if(bit[3].equals("1") || bit[2].equals("1"))
						{
							panelParameter2A.Sensor3Exists = true;
						}
						else
						{
							panelParameter2A.Sensor3Exists = false;
						}
						
						if(bit[1].equals("1") || bit[0].equals("1"))
						{
							panelParameter2A.Sensor4Exists = true;
						}
						else
						{
							panelParameter2A.Sensor4Exists = false;
						}
						
						// Sensors 5 to 8 from field 8.
						binary = Globals.HexToBinary(CANs[8]);
						binary = Globals.FillEmptySpace(binary, 8);;
						bit = binary.split("");
						
						if(bit[7].equals("1") || bit[6].equals("1"))
						{
							panelParameter2A.Sensor5Exists = true;
						}
						else
						{
							panelParameter2A.Sensor5Exists = false;
						}
						
						if(bit[5].equals("1") || bit[4].equals("1"))
						{
							panelParameter2A.Sensor6Exists = true;
						}
						else
						{
							panelParameter2A.Sensor6Exists = false;
						}
						
						if(bit[3].equals("1") || bit[2].equals("1"))
						{
							panelParameter2A.Sensor7Exists = true;
						}
						else
						{
							panelParameter2A.Sensor7Exists = false;
						}
						
						if(bit[1].equals("1") || bit[0].equals("1"))
						{
							panelParameter2A.Sensor8Exists = true;
						}
						else
						{
							panelParameter2A.Sensor8Exists = false;
						}
					}
				}
				
				
				// The tabs are set up after all eight flags have been set.
				panelParameter2A.SetSensorenTabs();
				contentPane = panelParameter2A;
				panelParameter2A.setAccess();				
				updateButtons(true);
			}
		}
	}
	
	/**
	 * The thread used for the telegram now being sent by sendParamPoling.
	 */
	private ThreadTelegramGOne gTlg = null;
	/**
	 * Sends each command in turn to the door and joins the hex data of the answers into one
	 * string. If any answer has no ACK, the whole result becomes the empty string. It blocks the
	 * calling thread while it waits.
	 */
	private String sendParamPoling(String[] param)
	{
		String tlg = "";
		
		for(int i = 0; i < param.length; i++)
		{
			String cmd = param[i];
			
			gTlg = new ThreadTelegramGOne(this.door, cmd, 0);
			gTlg.start();
			
			// Because && binds tighter than ||, this loop waits while there is no answer yet, or
			// while the answer is neither a reply nor an error. It checks every 100 ms and has no
			// time limit.
			while(gTlg.getAnswer() == null || !gTlg.getAnswer().isAnswer() && !gTlg.getAnswer().isError())
			{
				warte(100);
			}
			
			// Data already collected is thrown away, so a partial result is never returned.
			if(gTlg.getAnswer().getAck() == false)
			{
				//error
				tlg = "";
				break;
			}
			
			TelegramFrame tlgFrame = gTlg.getAnswer().getTelegram();
			// For example, answers with data "01 02" and then "03" give the joined result of both,
			// in the order the commands were sent.
			tlg += tlgFrame.getDataHexString();
			
			// A short pause between two telegrams.
			warte(50);
		}
		
		return tlg;
	}

	/**
	 * Sleeps for the given number of milliseconds.
	 */
	private void warte(int time) 
	{
		try 
		{
			Thread.sleep(time);
		} 
		catch (InterruptedException e) 
		{
			// An interrupt ends the sleep early; it is printed and otherwise ignored, so callers
			// carry on polling.
			e.printStackTrace();
		}
	}
		
	/**
	 * Makes the given panel the active one and, when it is not null, refreshes it for the current
	 * door and turns the buttons on.
	 */
	private void updateContentPane(Object parameterPanel)
	{
		// Casting null is allowed, so a panel that was never built simply leaves contentPane null.
		contentPane = (PanelParameter) parameterPanel;
		if(contentPane != null)
		{																	
			/**********************  setting Access ************************************/
			contentPane.setDoor(door);
			
			contentPane.setAccess();
			
			/**********************  setting IO naming ************************************/
			contentPane.updateIONames();
			
			/**********************  setting TAB LED ************************************/
			contentPane.updateTabbedPaneLED();
			
			// Turns the buttons on only after the panel's access, IO names and tab LEDs are
			// refreshed; updateButtons also reads the door's access list.
			updateButtons(true);
			
		}
	}
	
	
	/**
	 * Builds the title row: the header text and the door chooser, aligned to the left.
	 */
	private JComponent flowTitleRow()
	{
		final JPanel p = createGridBagLayoutPanel();
		
		p.setLayout(new FlowLayout(FlowLayout.LEFT, 2,2));
		// A very wide maximum width lets the row stretch across the tab, while the height stays at
		// most 60.
		Dimension dim = new Dimension(3924, 60);
		
		p.setMaximumSize(dim);	
		
		// The chooser shares the combo box and the switch button, whose events come to
		// actionPerformed.
		chooseDoor = new DoorChooserPanel("aaaaaaaa", tName, btnSwitch);
		
		p.add(headerTextPanel);
		p.add(chooseDoor);
		
		return p;   
	}
	
	public DoorDeviceAddress getDoor()
	{
		return door;
	}
	
	/**
	 * True when the current door has no unsaved changes.
	 */
	public boolean isSaved()
	{
		return (!door.isChanged());
	}
	
	/**
	 * Asks the active panel whether it is loading; with no panel the answer is false.
	 */
	public boolean isDoing()
	{
		boolean ret = false;
		if(contentPane != null)
			ret = contentPane.isLoading();
		
		return ret;
	}
	
	@Override
	public void stateChanged(ChangeEvent e)
	{
		// Runs when the selected tab changes. It acts only when the selected component is a
		// ViewParameter, and a negative index means no tab is selected.
		JTabbedPane tp = (JTabbedPane) e.getSource();
		if(tp.getSelectedIndex() >=0 && tp.getComponent(tp.getSelectedIndex()) instanceof ViewParameter)
		{
			if(!initialized)
			{
				init();				
			}
			
			// The listener is removed while the door list is reloaded, so filling the list does
			// not start switchDoor. It is added back before setSelectedIndex, so the selection
			// made next does reach switchDoor.
			tName.removeActionListener(this);
			tName.loadDoors();
			tName.repaint();
			tName.addActionListener(this);
			
			// Selects the door index that DoorIndex remembered earlier, and records it as the
			// position to return to when a switch is cancelled.
			if(tName.getItemCount() > 0)
			{
				tName.setSelectedIndex(DoorIndex.getDoorIndex());
				tName.setOldPosition(tName.getSelectedIndex());
			}
			else if(contentPane != null)
			{
				// With no doors left, the active panel is removed.
				this.remove(contentPane);
			}
		}	
	}
	
	/**
	 * Asks whether to save the current door. Only the first button gives true; the second button,
	 * or closing the dialog, gives false.
	 */
	public boolean saveDoorWarning()
	{
	   //Custom button text
		Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
		
	   int choice = JOptionPane.showOptionDialog(JOptionPane.getFrameForComponent(this),
	                                             "<html> <b>"+door.getName()+"</b> "+ReadIni.getText(351),
	                                             ReadIni.getText(352),
	                                             JOptionPane.YES_NO_OPTION,
	                                             JOptionPane.QUESTION_MESSAGE,
	                                             null,
	                                             options,
	                                             options[0]);    
	   
	   if(choice == JOptionPane.YES_OPTION)
		   return true;
	   
	   return false;
	}
	
	/**
	 * Saves the active panel only when the tab is initialised, the door has changes and the user
	 * confirms. The buttons are turned off first and come back on when the panel fires "saved".
	 */
	public void save()
	{		
		if(this.initialized && door.isChanged())
		{
			if(saveDoorWarning()) //User is Sure to save this door
			{
				updateButtons(false);
				
				contentPane.saveParameter();
							
				
				// For panels 20, 21 and 36, Globals.MC is also told to save.
				if(contentPane.equals(panelParameter20) || contentPane.equals(panelParameter21) || contentPane.equals(panelParameter36))
				{
					Globals.MC.Save(true);
				}
			}
		}
	}
	
	/**
	 * Passes the save straight to the active panel, so a panel must have been chosen first.
	 */
	public void saveParameter()
	{
		contentPane.saveParameter();
	}
	
	/**
	 * Marks the current door as unchanged without saving anything.
	 */
	public void clearSave()
	{
		door.setIsChanged(false);
	}

	/**
	 * Colours the Save button red while there are unsaved changes, and the Send button red while
	 * data is waiting to be sent; both are green otherwise.
	 */
	public void updateButtonsColor()
	{
		// The null check covers calls that arrive before init has built the buttons.
		if(buttonSave != null && buttonSend != null)
		{
			buttonSave.setBackground(door.isChanged() ? lightRed : lightGreen);
			buttonSend.setBackground((door.isToSend() || door.isPcToSend()) ? lightRed : lightGreen);	
		}
	}
	
	/**
	 * The colours used by updateButtonsColor.
	 */
	private Color lightRed = new Color(255,128,128);
	private Color lightGreen = new Color(155,240,180);
	public void updateButtons(boolean enable)
	{
		// Panels report from their load threads while a field's document is locked; the cursor
		// change below needs the tree lock the painting event thread holds (deadlock): run it there.
		if(!SwingUtilities.isEventDispatchThread())
		{
			SwingUtilities.invokeLater(() -> updateButtons(enable));
			return;
		}
		// While a debug test is running, no buttons are changed.
		if(door.isTest())
		{
			return;
		}
		
		updateButtonsColor();
	
		buttonSave.setEnabled(enable);	
		buttonSave.revalidate();
		
		buttonSend.setEnabled(enable);
		buttonPrevious.setEnabled(enable);
		buttonLoad.setEnabled(enable);
		tName.setEnabled(enable);
		boolean value = true;
		
		// Default is turned on only when the door has every right in its access list and enable is
		// true; a door with no list allows it.
		value = isOneTabOff();
		
		buttonDefault.setEnabled(value&enable);
		// Puts back the normal cursor after the wait cursor set by switchGui, once a panel reports
		// it has finished.
		btnSwitch.setCursor(defCursor);
		panelParameterNEW_GUI.setCursor(defCursor);
	}
	
	/**
	 * The normal cursor that updateButtons restores.
	 */
	private Cursor defCursor = new Cursor(Cursor.DEFAULT_CURSOR);	
	
	
	/**
	 * Returns true only when the current door's Access grants every name in getDeviceAccess, or
	 * when the door has no list at all.
	 */
	private boolean isOneTabOff()
	{
		boolean value = true;
		// The list is chosen by the door's group code, so access must already match the same door;
		// switchDoor sets both.
		String[] array = getDeviceAccess();
		
		
		// AND over all names: a single denied name makes the result false.
		if(array != null)
		{
			for(int i = 0; i < array.length; i++)
			{
				value &= access.getAccess(array[i]);
			}	
			
			return value;
		}
		
		return value;
	}

	/**
	 * The opposite combination: true as soon as any name in the list is granted; false for an
	 * empty or missing list.
	 */
	private boolean allTabOff(Access access)
	{
		boolean value = false;
		String[] array = getDeviceAccess();
		
		if(array != null)
		{
			for(int i = 0; i < array.length; i++)
			{
				value |= access.getAccess(array[i]);
			}	
			
			return value;
		}
		
		return value;
	}


	/**
	 * Returns the names of the access rights that matter for the current door type. The tests run
	 * in order and the first match wins.
	 */
	public String[] getDeviceAccess() 
	{
		String[] tmsAccsess = {"Unlock_", "KeySwitch", "SvpFunctions", "SvpHeadfunktions", "SvpIoModules", "SpecialFunctions", 
				   "OtherSF", "SwitchCmdSF", "VolumeSF", "CCSoftSF", "NetworkVariable", "ZM208SF",
				   "InOutModul", "LogFunktions", "TimerSwitch", "SettingTS", "TimeTS", "TimeZonesTS", "HolidaysTS", "VacationsTS", 
				   "FunctionTS", "Service", "IDCardsS", "FunctionS", "MaintenanceS"};
		
		String[] tmsBasicAccsess = {"Unlock_", "KeySwitch", "SvpFunctions", "SvpHeadfunktions", "SvpIoModules", "SpecialFunctions", 
				   "OtherSF", "SwitchCmdSF", "VolumeSF", "NetworkVariable",
				   "InOutModul", "LogFunktions", "TimerSwitch",
				   "TimeZonesTS", "HolidaysTS", "VacationsTS", 
				   "FunctionTS"};
		
		String[] svpAccsess = {"Unlock_", "SpecialFunctions", 
				   					  "OtherSF", "SwitchCmdSF",
				   					  "InOutModul", "TimerSwitch", "SettingTS", "TimeTS", "TimeZonesTS", "HolidaysTS", "VacationsTS", 
				   					  "FunctionTS"};
		
		String[] esAccsess = {"Unlock_", "KeySwitch", "LogFunktions", "SpecialFunctions", 
				   					  "OtherSF", "SwitchCmdSF",
				   					  "InOutModul", "TimerSwitch", "SettingTS", "TimeZonesTS", "HolidaysTS", "VacationsTS", 
				   					  "FunctionTS", "Service", "IDCardsS", "MaintenanceS"};
		
		
		String[] edAccsess = {"Unlock_", "KeySwitch", "SpecialFunctions",  		
										"SwitchCmdSF",
				   						"InOutModul", "TimerSwitch", "SettingTS", "TimeZonesTS", "HolidaysTS", "VacationsTS", 
				   						"FunctionTS", "Service", "IDCardsS", "MaintenanceS"};
		
		
		String[] msvpAccsess = {"Unlock_", "KeySwitch", "SvpFunctions", "SvpHeadfunktions", 
				   								"SpecialFunctions",
				   								"OtherSF", "SwitchCmdSF", "CCSoftSF", "NetworkVariable",
				   								"InOutModul",
				   							  	"LogFunktions" ,  "TimerSwitch", "SettingTS", "TimeTS",
				   								"TimeZonesTS", "HolidaysTS", "VacationsTS", 
				   								"FunctionTS", "Service", "IDCardsS", "FunctionS",  "MaintenanceS"};
		
		
		// Devices matched as TE60 or SCMC80 use this two-name list.
		String[] te60Accsess = {"TE60_Moduls", "TE60_Times"};
		
		String[] ioAccsess = {"InOutModul", "TimerSwitch", "SettingTS", "TimeTS", "TimeZonesTS", "HolidaysTS", "VacationsTS", 
				   					  "FunctionTS"};
		
		// Stays null when no type below matches, and isOneTabOff treats null as allowed.
		String[] array = null;
		int gk = door.getGK();
		
		
		
		// The order matters when a group code matches more than one test, since only the first
		// matching branch sets the list.
		if(Tools.istSvp(gk))
		{
			array = svpAccsess;
		}
		else if(Tools.istIo(gk))
		{
			array = ioAccsess;
		}
		else if(Tools.istTe25(gk))
        {
            // TE25 devices have no access list.
            array = null;
        }
		else if(Tools.istTe60(gk) || Tools.istScmc80(gk))
        {
            array = te60Accsess;
        }
		else if(Tools.istTms(gk))
        {
            array = tmsAccsess;
        }
		else if(Tools.istScu(gk))
        {
            array = tmsAccsess;
        }
		else if(Tools.istTmsBasic(gk))
        {
            array = tmsBasicAccsess;
        }
		else if(Tools.istSx4(gk))
        {
            array = msvpAccsess;
        }
        else if(Tools.istMsvp(gk))
        {
            array = msvpAccsess;
        }
        else if(Tools.isES200(gk))
        {
            array = esAccsess;
        }
        else if(Tools.istEd(gk))
        {
            array = edAccsess;
        }

		return array;

	}
		
	
	/**
	 * Sends each button's click to the matching operation on the active panel. Every branch needs
	 * at least one door, turns the buttons off and writes a log line; the panel turns the buttons
	 * back on when it reports back.
	 */
	public void processButtonEvent(CreateButtonEvent e) 
	{
		int id = e.getID();
		if(id == buttonSave.getID())
		{
			if(tName.getItemCount() > 0)
			{
				// Before saving or sending, records whether a reload is needed, based on whether
				// the door had changes at that moment.
				Globals.setIsToLoad(door.isChanged());
				updateButtons(false);
				
				contentPane.saveParameter();
				error.setLog(ReadIni.getText(1530)+" <b>'"+ReadIni.getTextMnemonic(23)[0]+"'</b> "+ReadIni.getText(9257)+", "+ReadIni.getText(1458)+" "+door.getAddress());												
			}
		}	
		else if(id == buttonSend.getID())
		{
			if(tName.getItemCount() > 0)
			{	
				Globals.setIsToLoad(door.isChanged());
				updateButtons(false);
			
				// For Send the log line is written before the send starts; for the other buttons
				// it is written after the call.
				error.setLog(ReadIni.getText(1530)+" <b>'"+ReadIni.getTextMnemonic(168)[0]+"'</b> "+ReadIni.getText(9257)+", "+ReadIni.getText(1458)+" "+door.getAddress());
				
				contentPane.sendParameter();
			}
		}
		else if(id == buttonLoad.getID())
		{
			if(tName.getItemCount() > 0)
			{
				// Loads the parameters currently held by the device into the panel.
				updateButtons(false);
				contentPane.loadDeviceParameter();	
				error.setLog(ReadIni.getText(1530)+" <b>'"+ReadIni.getTextMnemonic(459)[0]+"'</b> "+ReadIni.getText(9257)+", "+ReadIni.getText(1458)+" "+door.getAddress());						
			}
		}					
		else if(id == buttonDefault.getID())
		{
			if(tName.getItemCount() > 0)
			{
				updateButtons(false);
				contentPane.loadDefaultParameter();	
				error.setLog(ReadIni.getText(1530)+" <b>'"+ReadIni.getTextMnemonic(177)[0]+"'</b> "+ReadIni.getText(9257)+", "+ReadIni.getText(1458)+" "+door.getAddress());						
			}
		}			
		else if(id == buttonPrevious.getID())
		{
			if(tName.getItemCount() > 0)
			{
				updateButtons(false);
				contentPane.loadPreviousParameter();	
				error.setLog(ReadIni.getText(1530)+" <b>'"+ReadIni.getTextMnemonic(173)[0]+"'</b> "+ReadIni.getText(9257)+", "+ReadIni.getText(1458)+" "+door.getAddress()+"<br>");
			}
		}
		
	}

	/**
	 * Handles three kinds of source: a parameter panel reporting back, the door combo box, and a
	 * JButton. btnSwitch is the only JButton this class registers on.
	 */
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		Object obj = e.getSource();
		
		// Each report from a panel ("saved", "sent", "loaded", "updated", "Update Buttons") turns
		// the buttons back on; any other command is ignored.
		if(obj instanceof PanelParameter)
		{
			String command = e.getActionCommand();
			
			if(command.equals("saved"))
			{
				updateButtons(true);
			}
			else if (command.equals("sent"))
			{			
				updateButtons(true);
			}
			else if (command.equals("loaded"))
			{			
				updateButtons(true);
			}
			else if (command.equals("updated"))
			{
				updateButtons(true);
			}
			else if(command.equals("Update Buttons"))
			{
				updateButtons(true);
			}
		}
		else if(obj instanceof DoorsComboBox)
		{
			// A selection in the combo box starts a door switch.
			switchDoor(obj);
			int i = 0;
		}
		else if(obj instanceof JButton)
		{
			// A click on btnSwitch toggles between the table view and the graphical view.
			switchGui();
		}	
	}

	/**
	 * Changes to the door chosen in the combo box. Unsaved changes are handled first, then the
	 * door, its rights and its panel are set, then its parameters are loaded. The view is chosen
	 * last. Any exception is reported and stops the switch at that point.
	 */
	private void switchDoor(Object obj)
	{
		try
		{
				DoorsComboBox comboBox = (DoorsComboBox)obj;
				int index = comboBox.getSelectedIndex();
				// A negative index means nothing is selected.
				if(index < 0)
					return;
				
				boolean fetchParameter = true;
			
				Globals.setIsToLoad(true);
				// For a door with changes, the user can save, discard or cancel. Cancel, or a save
				// that fails, puts the combo box back to the old door and returns without
				// switching.
				if(door.isChanged())
				{
					String question = ReadIni.getText(6554, new String[] {door.getName()});
					// Closing the dialog gives the empty string, which matches no branch, so the
					// switch goes on as for "No".
					question = questionYesNoCancel(question);
					
					
					if(question.equals("Cancel"))
					{
						fetchParameter = false;
						tName.goToOldPosition();
						return;
					}
					else if(question.equals("Yes"))
					{
						// In the graphical view the save goes through Globals.MC; in the table
						// view the active panel saves and reports whether it succeeded.
						if(ShowGUI)
						{
							Globals.MC.Save(true);
							Globals.setIsToLoad(true);
						} 
						else if(!contentPane.saveParameter())
						{
							fetchParameter = false; 
							tName.goToOldPosition();
							return;
						}
					}
					else if(question.equals("No"))
					{
					
					}
				}
							
				// Remembers the new position, so the same door is selected again when the tab is
				// next shown.
				doorIndex.setDoorIndex(index);
				DoorIndex.setDoorName(tName.getAddressString());
			
				comboBox.setOldPosition(index);
				door = tName.getDoor();
				// New rights are fetched for the door's address; isOneTabOff and the panels'
				// setAccess rely on them.
				access = new Access(door.getAddress());   //prueft die Berechtigung
				Globals.door = door;
				
				// The licence name and its option names are shown in red under the door name, or
				// nothing when the door has no licence.
				String lizenzName = "";
				if (door.getLizenz() != null)
				{
					lizenzName = door.getLizenz().getName()+door.getLizenz().getOptionNames();
				}
				
				headerTextPanel.setText("<html>"+ReadIni.getText(152)+": "+"<font color = \"#0000FF\">"+tName.getNameString()+"</font>   <br>"+
										"<span style=\"color:#F26666;font-size:10pt\">"+ lizenzName +"</span>" +
										"</html>");
			
				// Chooses and shows the panel for the new door's group code before any parameters
				// are loaded.
				setContentPane();
				Globals.Adresse = door.getAddressInt();
				
				// The switch to the graphical view is offered only for SCU doors.
				btnSwitch.setVisible(false);
				if(door.istScu())
				{
					btnSwitch.setVisible(true);
				}
			
				// Parameters are fetched unless BASIC is 1 and the door is automatic. For example,
				// with BASIC 0 every door loads.
				if(fetchParameter && !(Defines.BASIC == 1 && door.isAutomatic()))
				{
					// The combo box stays off until the panel reports that loading is done.
					tName.setEnabled(false);
					if(contentPane != null)
					{
						contentPane.loadAllParameter();
					}
					else
					{
						tName.setEnabled(true);
					}
					
					// The empty panel and a missing panel never report back, so the combo box is
					// turned back on here.
					if(contentPane instanceof EmptyPanelParameter)
					{
						tName.setEnabled(true);
					}
					
				}
				// Doors other than SCU always show the table view, so the graphical view is left
				// even if it was showing.
				if(!door.istScu())
				{
					
					panelParameterOLD_GUI.setVisible(true);
					panelParameterNEW_GUI.setVisible(false);
					repaint();
					ShowGUI = false;
					btnSwitch.setText(ReadIni.getText(8131));
					setButtonsVisible(true);
				}
				else
				{
					// An SCU door selected while the graphical view is showing builds that view
					// again for the new door, behind a wait box.
					if(ShowGUI)
					{
						waitBox = new WaitBoxModal();
						waitBox.setText1(4);
						panelParameterNEW_GUI.init(door, this, tName, contentPane);
					}
				}
			
		}
		catch(Exception ex)
		{
			// The second argument differs from the one used in init.
			error.setError(ex, true);
		}
		
	}
	
	/**
	 * Switches between the table view and the graphical view for the current door. Unsaved changes
	 * are handled first; Cancel, or a failed save, leaves the view as it is.
	 */
	private void switchGui()
	{
		// Nothing happens before a door has been chosen, since Globals.door is set in switchDoor.
		if(GUI.Globals.door != null)
		{
			// In the graphical view, Yes saves through Globals.MC and No only marks the data for
			// reloading.
			if(GUI.Globals.door.isChanged() && ShowGUI) // IN GUI Modus
			{
				String question = ReadIni.getText(6555, new String[] {door.getName()});
				question = questionYesNoCancel(question);
				
				if(question.equals("Cancel"))
				{
					return;
				}
				else if(question.equals("Yes"))
				{
					Globals.MC.Save(true);
				}
				else if(question.equals("No"))
				{
					Globals.setIsToLoad(true);
				}
			}
			else if(GUI.Globals.door.isChanged() && !ShowGUI) //In Tabellen Modus
			{
				// In the table view, Yes saves the active panel, and No reloads all its parameters
				// so the edits are thrown away.
				String question = ReadIni.getText(6555, new String[] {door.getName()});
				question = questionYesNoCancel(question);
				
				if(question.equals("Cancel"))
				{
					return;
				}
				else if(question.equals("Yes"))
				{
					Globals.setIsToLoad(true);
					// A failed save returns before the view is switched.
					if(!contentPane.saveParameter())
					{
						tName.goToOldPosition();
						return;
					}
				}
				else if(question.equals("No"))
				{
					if(contentPane != null)
					{
						contentPane.loadAllParameter();
					}
				}
						
				
			}
			
			
			// Changing to the graphical view: the combo box is off and wait cursors are shown
			// until updateButtons resets them.
			if(!ShowGUI)
			{
				ShowGUI = true;
				btnSwitch.setText(ReadIni.getText(8132));
				tName.setEnabled(false);
				
				btnSwitch.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				panelParameterNEW_GUI.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				
				
				panelParameterOLD_GUI.setVisible(false);
				panelParameterNEW_GUI.setVisible(true);
				repaint();
				waitBox = new WaitBoxModal();
				waitBox.setText1(4);
				// The graphical view is built from the current door and the active panel; the
				// action buttons are hidden while it is showing.
				panelParameterNEW_GUI.init(door, this, tName, contentPane);
				setButtonsVisible(false);
				tName.setVisible(true);
			}
			else
			{
				// Going back to the table view reloads the panel's parameters, so edits made in
				// the graphical view appear in the table.
				ShowGUI = false;
				panelParameterOLD_GUI.setVisible(true);
				panelParameterNEW_GUI.setVisible(false);
				// The combo box is off and wait cursors are shown only when a reload is started,
				// because the panel's report then turns them back.
				if(contentPane != null)
				{
					tName.setEnabled(false);
					btnSwitch.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					panelParameterNEW_GUI.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					
					contentPane.loadAllParameter();
				}
				repaint();
				btnSwitch.setText(ReadIni.getText(8131));
				setButtonsVisible(true);
			}
		}
	}
	
	/**
	 * Shows or hides all five action buttons together.
	 */
	private void setButtonsVisible(boolean visible)
	{
		buttonLoad.setVisible(visible);
		buttonSave.setVisible(visible);
		buttonSend.setVisible(visible);
		buttonDefault.setVisible(visible);
		buttonPrevious.setVisible(visible);
	}
	
	/**
	 * A dialog with two choices that defaults to the second option; only the first button gives
	 * true, and closing the dialog gives false.
	 */
	public boolean saveQuestion(String question)
	{
		
		Object[] options = {   						 
   							 ReadIni.getText(6),
   							 ReadIni.getText(1016)
							};
				 
		int ret = JOptionPane.showOptionDialog(JOptionPane.getFrameForComponent(this),
   											   question,
   											   ReadIni.getText(101),
   											   JOptionPane.YES_NO_OPTION,
   											   JOptionPane.WARNING_MESSAGE,
   											   null,
   											   options,
   											   options[1]);
		if(ret == JOptionPane.YES_OPTION)
			return true;
		
		
		return false;
		
	}
	
	/**
	 * Shows three choices and returns "Yes", "No" or "Cancel" for the first, second or third
	 * button. The second button is the default.
	 */
	public String questionYesNoCancel(String question)
	{
		
		Object[] options = {   						 
   							 ReadIni.getText(6),
   							 ReadIni.getText(8),
   							 ReadIni.getText(1016)
							};
				 
		int ret = JOptionPane.showOptionDialog(JOptionPane.getFrameForComponent(this),
   											   question,
   											   ReadIni.getText(101),
   											   JOptionPane.YES_NO_CANCEL_OPTION,
   											   JOptionPane.WARNING_MESSAGE,
   											   null,
   											   options,
   											   options[1]);
		if(ret == JOptionPane.YES_OPTION)
			return "Yes";
		else if(ret == JOptionPane.NO_OPTION)
			return "No";
		
		else if(ret == JOptionPane.CANCEL_OPTION)
			return "Cancel";
		
		
		// Closing the dialog gives the empty string, which callers treat as none of the three
		// answers.
		return "";
		
	}
	
	
	/**
	 * Hides the wait box opened for the graphical view; it does nothing if none was ever opened.
	 */
	public void closeWait()
	{
		if(waitBox != null)
		{
			waitBox.setVisible(false);
		}
	}
}
