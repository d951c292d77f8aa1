/*
 * Builds a Swing status tab for one external door sensor and fills it on demand from the device.
 * The constructor maps the sensor's DCW address (0x1F to 0x26) to a sensor number 1 to 8 and a
 * matching update command, then lays out four status panels and an update button in a grid inside
 * a scroll pane. Pressing the button starts a background thread that first sends the update
 * command and waits for its acknowledgement, then asks each panel for its parameter requests. Each
 * request is written to the database as a telegram, its answer is polled from the send_antwort
 * table, and the decoded bytes are written into the panel labels. The request strings are kept in
 * shared fields so that an answer can be matched back to the parameter that produced it.
 */
package com.dalrato.tmssoft.visual;

import GUI.Globals;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadCommand;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.interfaces.UpdateExtStatusInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Owns the panel tree and the request strings; getPanel hands the outer scroll pane to the caller,
 * and update swaps the door leaf used by the next button press.
 */
public class DoorExtSensorStatusTab {

	private DoorLeaf       doorLeaf;
    private DcwLeaf        dcwLeaf;

    private GridBagLayout  gbl;
    private JPanel         panel;
    private JPanel         centerPanel;
    private JScrollPane    scrollPane;
    private ArrayList<JComponent> panels;
    /**
     * DCW address of the sensor; only 0x1F through 0x26 are mapped in the constructor.
     */
    private int DCW_Address = 0;
    /**
     * Sensor number 1 to 8 derived from DCW_Address; it offsets every parameter index. It stays 0
     * for an unmapped address, which puts each index one below its base, e.g. 0x18D8 for the
     * hardware version.
     */
    private int SensorNr = 0;
    /**
     * Request strings for the parameters, each built by a panel's getParam2Update and compared
     * with the sent command in sendParamPoling to pick the decoder. A command equal to
     * ErrorRegister or ManufacturerDeviceName is not decoded.
     */
    private String ErrorRegister = "";
    private String ManufacturerDeviceName ="";
    private String ManufacturerHardwareVersion = "";
    private String SoftwareVersion = "";
    private String VendorID = "";
    private String ProductCode = "";
    private String SerialNumber = "";
    private String RevisionNumber = "";
    private String EndOfLineResistor = "";
    private String Setup = "";
    private String PowerSupply = "";
    private String SensorPosition = "";
    /**
     * Each click starts a new UpdateThread; the listener is attached in the constructor.
     */
    private TmsButton buttonUpdateStatus = new TmsButton(5309,'F',5310,this,true);
    MainStatus mainStatus;
    UIMStatus uimStatus;
    MiscellaneousStatus miscellaneousStatus;
    SensorPositionStatus sensor_positionStatus;
    /**
     * Update command sent before the parameter polls; stays empty if the DCW address is not
     * mapped.
     */
    String cmd_UpdateES2020 = "";

	public DoorExtSensorStatusTab(DoorLeaf p_doorLeaf, DcwLeaf p_dcwLeaf) {
		doorLeaf = p_doorLeaf;
		dcwLeaf = p_dcwLeaf;
		DCW_Address = dcwLeaf.getAddress();
		
		// Each address step of one moves both the sensor number and the last command byte by one,
		// e.g. 0x21 gives sensor 3 and "00 24". Any other address leaves both defaults.
		switch(DCW_Address)
		  {
		  case 0x1F: 
			SensorNr = 1; 
			
			cmd_UpdateES2020 = "00 22";
			break;
		  case 0x20: 
			SensorNr = 2; 

			cmd_UpdateES2020 = "00 23";
			break;
		  case 0x21: 
			SensorNr = 3; 

			cmd_UpdateES2020 = "00 24";
			break;
		  case 0x22: 
			SensorNr = 4; 

			cmd_UpdateES2020 = "00 25";
			break;
		  case 0x23: 
			SensorNr = 5; 
			
			cmd_UpdateES2020 = "00 26";
			break;
		  case 0x24: 
			SensorNr = 6; 
			
			cmd_UpdateES2020 = "00 27";
			break;
		  case 0x25: 
			SensorNr = 7; 

			cmd_UpdateES2020 = "00 28";
			break;
		  case 0x26: 
			SensorNr = 8; 
			
			cmd_UpdateES2020 = "00 29";
			break;
		  }
		
		gbl = new GridBagLayout();
        panel = new JPanel(new BorderLayout());
        scrollPane = new JScrollPane();
        // The BorderLayout panel is the scroll pane's view and holds the grid panel in its center,
        // so getPanel returns the whole tree.
        scrollPane.getViewport().add(panel);
        centerPanel = new JPanel(gbl);
        
        buttonUpdateStatus.addActionListener(new ListenerUdate());
        buttonUpdateStatus.setPreferredSize(new Dimension(300,30));
        buttonUpdateStatus.setMinimumSize(new Dimension(300, 30));
        
	    panel.add(centerPanel,BorderLayout.CENTER);
	    
	    // createPanel has to run before addPanels, which iterates the panels list that createPanel
	    // fills.
	    createPanel();
	    addPanels();
	    
	}
	
	/**
	 * The work runs in a new thread, so the one-second and 200 ms sleeps are not spent on the
	 * Swing event thread.
	 */
	private class ListenerUdate implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent event) {
			UpdateThread ut = new UpdateThread();
			ut.start();		
		}

	}
	/**
	 * Does one full refresh: the ES2020 update command, then the parameter polls of every panel in
	 * list order.
	 */
	private class UpdateThread extends Thread{
		
		DoorDeviceAddress door;
		
		public UpdateThread(){
			
		}
		public void run(){
			
			// The door address is taken from doorLeaf when the thread runs, so a leaf set by
			// update is used by later runs.
			door = new DoorDeviceAddress(doorLeaf.getAddress());
			
			// The acknowledgement result is held until all parameters are polled; a missing
			// acknowledgement does not stop the polling.
			boolean b = UpdateES2020();
			
			Iterator<JComponent> iterator = panels.iterator();
			while (iterator.hasNext()) {
				JComponent comp = iterator.next();
				// getParam2Update also stores the request strings in the outer fields that
				// sendParamPoling needs to recognise each answer, so it has to be called before
				// polling that panel.
				if(comp instanceof UpdateExtStatusInterface){
					String[] param2Update = ((UpdateExtStatusInterface) comp).getParam2Update();
					if(param2Update!=null){
						sendParamPoling(param2Update);
					}
				}
			}
			
			// The warning texts come from ReadIni keys 9194 and 9195.
			if(b==false)
				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),ReadIni.getText(9194), ReadIni.getText(9195),JOptionPane.WARNING_MESSAGE);
		}
		
			// Sends the ES2020 update command and waits for the acknowledgement
			private boolean UpdateES2020(){				
				ThreadCommand tSend = new ThreadCommand(doorLeaf, cmd_UpdateES2020);
				tSend.start();
				// Loops in one-second steps until an answer object exists and either it is a real
				// answer or the sending thread has stopped; the ack flag of that answer decides
				// the result.
				while (tSend.getAnswer() == null || (!tSend.getAnswer().isAnswer()&&tSend.isRunning()))
					warte(1000);
				if (tSend.getAnswer().getAck()){
					return true;
				}
				else{
					return false;
				}
			}
		
		/**
		 * Sends each parameter request in turn and writes its decoded answer into a label; returns
		 * the data of the last request, which is empty if that request got no answer.
		 */
		private String sendParamPoling(String[] param){
			String tlg = "";
			String cmd="";
			String s = "";
			FastSQL sql = new FastSQL();
			// One statement is shared by all polls of this call.
			Statement stmt = FastSQL.getStatement();
			int LfNr = 0;
			int time = 0;
			int paramLength = 0;
			for(int i=0;i<param.length;i++){
				 cmd = param[i];
				// time and tlg are reset per request, so an earlier answer is never decoded for
				// the next command.
				time=0;
				tlg="";
				 try {
					// If the insert throws, this parameter is skipped and not polled.
					LfNr = sql.setTelegramToDb(cmd, door, 71, 1);
				} catch (Exception e1) {
					e1.printStackTrace();
					continue;
				}
				 // Poll the answer table for up to 10 seconds
				 while(time<10000){
					
					 try {
						
						// Only the first answer row by LFIdx is used.
						ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM send_antwort WHERE LfNr = " + LfNr + " ORDER BY LFIdx ASC");
						if (rs.next()) {
							TelegramFrame tlgFrame = door.getTelegramFrame(71);
							tlgFrame.setTlg(rs.getString("Antwort"));
							tlg = tlgFrame.getDataHexString();
							System.out.println("[rs->" + rs.getString("Antwort") +"]");
							// Setting time past 10000 ends the loop after this pass; the 200 ms
							// sleep below still runs once.
							time=20000;
						}

					} catch (Exception e) {
						e.printStackTrace();
						// A database or decoding error also ends the wait for this request.
						time=20000;
					}
					// Each pass counts 200 ms, so at most 50 passes wait for an answer.
					time = time+200;
					
					warte(200);
				 }
				 
				 
				 // A command that matches none of the branches below is ignored.
				 if(tlg!="" && !cmd.equals(ErrorRegister) && !cmd.equals(ManufacturerDeviceName)){
					
						if(cmd.equals(ManufacturerHardwareVersion)){
							
							
							paramLength = Tools.getParamLen(tlg);
							// Data bytes start at character 9 of the hex string and end at the
							// length from Tools.getParamLen; trimming and splitting on single
							// spaces gives one two-digit hex string per byte.
							s = tlg.substring(9, paramLength);
							s = s.trim();
							String[] m = s.split(" ");
							String s_res="";
							// Two zero bytes mean no version is stored, so the label is cleared;
							// otherwise each byte becomes one character.
							if(m[0].equals("00") && m[1].equals("00"))
							{
								s_res = "";
							}
							else
							{
								s_res = Globals.HexToChar(m[0])+Globals.HexToChar(m[1]);
							}
							mainStatus.lblAllgemein_1_2.setText(s_res);
						}
						else
						if(cmd.equals(SoftwareVersion)){
							
							
							paramLength = Tools.getParamLen(tlg);
							s = tlg.substring(9, paramLength);
							s = s.trim();
							String[] m = s.split(" ");
							String s_res="";
							if(m[0].equals("00") && m[1].equals("00") && m[2].equals("00") && m[3].equals("00"))
							{
								s_res = "";
							}
							else
							{
								// The shown version has the form of two characters, a dot and two
								// more characters; four zero bytes clear the label instead.
								s_res = Globals.HexToChar(m[0])+Globals.HexToChar(m[1])+"."+Globals.HexToChar(m[2])+Globals.HexToChar(m[3]);
							}	
							mainStatus.lblAllgemein_2_2.setText(s_res);
						}
						else
						if(cmd.equals(VendorID) || cmd.equals(ProductCode) || cmd.equals(SerialNumber) 
								|| cmd.equals(RevisionNumber)){
								
						}
						else
						if(cmd.equals(EndOfLineResistor)){
							
							
							paramLength = Tools.getParamLen(tlg);
							s = tlg.substring(9, paramLength);
							s = s.trim();
							String[] m = s.split(" ");
							
							// The first byte selects the label text: 00 and 01 have their own
							// texts, any other value a third.
							if(m[0].equals("00")) 
							{
								uimStatus.lblAllgemein_1_2.setText(ReadIni.getText(9241));
							}
							else
							if(m[0].equals("01")) 
							{
								uimStatus.lblAllgemein_1_2.setText(ReadIni.getText(9242));
							}
							else
							{
								uimStatus.lblAllgemein_1_2.setText(ReadIni.getText(9243));
							}
							
						}
						else
							if(cmd.equals(Setup)){
								
								
								paramLength = Tools.getParamLen(tlg);
								s = tlg.substring(9, paramLength);
								s = s.trim();
								String[] m = s.split(" ");
								
								// Setup values 00, 01 and 02 map to texts 9244 to 9246; any other
								// value clears the label.
								if(m[0].equals("00")) 
								{
									uimStatus.lblAllgemein_2_2.setText(ReadIni.getText(9244));
								}
								else
								if(m[0].equals("01")) 
								{
									uimStatus.lblAllgemein_2_2.setText(ReadIni.getText(9245));
								}
								else
								if(m[0].equals("02")) 
								{
									uimStatus.lblAllgemein_2_2.setText(ReadIni.getText(9246));
								}
								else
								{
									uimStatus.lblAllgemein_2_2.setText("");
								}
								
							}
						else
						if(cmd.equals(PowerSupply)){
							
							
							paramLength = Tools.getParamLen(tlg);
							s = tlg.substring(9, paramLength);
							s = s.trim();
							String[] m = s.split(" ");
							// The four bytes are joined into one hex number read by
							// HexToDecimal_INT and divided by 1000, so a value of 12000 shows as
							// "12.0 V".
							float v = Globals.HexToDecimal_INT(m[0] + m[1] + m[2]+ m[3]);
							v = (float)v/1000;
							miscellaneousStatus.lblAllgemein_1_2.setText(String.valueOf(v)+" V");
						}
						else
						if(cmd.equals(SensorPosition)){
							
							
							paramLength = Tools.getParamLen(tlg);
							s = tlg.substring(9, paramLength);
							s = s.trim();
							// The trimmed data bytes are joined and read as one hex number. Non-hex
							// data makes parseInt throw and ends this thread.
							int v = Integer.parseInt(s.replace(" ", ""), 16);
							// For data "01 2C" the joined text "012C" gives 300.
							sensor_positionStatus.lblAllgemein_1_2.setText(String.valueOf(v));
						}
				}

			}
			 
			return tlg;
		}
		/**
		 * Sleeps this thread; an interrupt is printed and only ends that wait early, the caller's
		 * loop goes on.
		 */
		private void warte(int time) {
			try {
				sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The list order fixes both the order in which addPanels adds the panels and the order in
	 * which UpdateThread polls them.
	 */
	private void createPanel(){
		mainStatus = new MainStatus();
		uimStatus = new UIMStatus();
		miscellaneousStatus = new MiscellaneousStatus();
		sensor_positionStatus = new SensorPositionStatus();
		panels = new ArrayList<JComponent>();
		panels.add(mainStatus);
		panels.add(uimStatus);
		panels.add(miscellaneousStatus);
		panels.add(sensor_positionStatus);
	}
	
	/**
	 * Splits a four-character hex string into two space-separated bytes, e.g. "18DB" becomes "18
	 * DB"; any other length gives an empty string, which leaves the request without its index
	 * bytes.
	 */
	private String splitHex(String s){
		String r ="";
		if(s.length()==4){
		r = s.substring(0,2)+" "+s.substring(2,4);
		}
		else r ="";
		return r;
	}
	/**
	 * Shows the hardware and software version of the sensor; its value labels are public and
	 * written directly by sendParamPoling.
	 */
	private class MainStatus extends MyPanel implements UpdateExtStatusInterface,UpdateStatusInterface{
        private JLabel      	lblAllgemein_1;
        
        private JLabel      	lblAllgemein_2;
        public JLabel           lblAllgemein_1_2 = new CounterLabel();
        public JLabel           lblAllgemein_2_2 = new CounterLabel();
        
		public MainStatus() {
	    	
	    	super(8556);

	    	// These arrays run in parallel, one entry per row, so all of them must have the same
	    	// length.
	    	allJLabel = new JLabel[]{
	    			lblAllgemein_1,
	    			lblAllgemein_2,
	    			};
	    	allJLabelCol_2 = new JLabel[]{
	    			lblAllgemein_1_2,
	    			lblAllgemein_2_2,
	    			};
	    	allTexte = new int[]{
	    			8551,
	    			8552,
	    			};
	    	allToolTipText = new int[]{
	    			-1,
	    			-1,
	    			};
	    	allMaskType = new int[]{
	    			2,
	    			2,
	    			};
	    	alleBytes = new int[]{
	    			1,
	    			1,
	    			};
	    	alleBytesAnzahl = new int[]{
	    			4,
	    			4,
	    			};

	    	alleLedColor = new int[]{
	    			-1,
	    			-1,
	    			};
	    	allMask = new int[]{
	    			-1,
	    			-1,
	    			};


	    	ini();

	    	setDimension2AllLabelCol2(new Dimension(180,15));

		}
		public String[] getParam2Update() {
			// The index is the base plus SensorNr minus one, e.g. 0x18D9 + 3 - 1 = 0x18DB for
			// sensor 3, then wrapped as " 02 <two bytes> A4".
			ManufacturerHardwareVersion = Globals.DualToHex(0x18D9 + SensorNr - 0x01);
			ManufacturerHardwareVersion = " 02 "+ splitHex(ManufacturerHardwareVersion)+" A4";
			
			SoftwareVersion = Globals.DualToHex(0x1901 + SensorNr - 0x01);
			SoftwareVersion = " 02 "+ splitHex(SoftwareVersion)+" A4";
			
			return new String[]{ManufacturerHardwareVersion, SoftwareVersion};
		}

		public void updatePanel() {


		}

		/**
		 * Top-left cell of the two-by-two grid; the other panels take (1,0), (1,1) and (0,1).
		 */
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0, 0);

		}
    }
	/**
	 * Shows end-of-line resistor and setup state; sendParamPoling writes its two value labels.
	 */
	private class UIMStatus extends MyPanel implements UpdateExtStatusInterface,UpdateStatusInterface{
        private JLabel      	lblAllgemein_1;
        
        private JLabel      	lblAllgemein_2;
        private JLabel          lblAllgemein_1_2 = new CounterLabel();
        private JLabel          lblAllgemein_2_2 = new CounterLabel();
        
		public UIMStatus() {
	    	
	    	super(8558);

	    	allJLabel = new JLabel[]{
	    			lblAllgemein_1,
	    			lblAllgemein_2,
	    			};
	    	allJLabelCol_2 = new JLabel[]{
	    			lblAllgemein_1_2,
	    			lblAllgemein_2_2,
	    			};
	    	allTexte = new int[]{
	    			8564,
	    			8565,
	    			};
	    	allToolTipText = new int[]{
	    			-1,
	    			-1,
	    			};
	    	allMaskType = new int[]{
	    			2,
	    			2,
	    			};
	    	alleBytes = new int[]{
	    			1,
	    			1,
	    			};
	    	alleBytesAnzahl = new int[]{
	    			1,
	    			1,
	    			};

	    	alleLedColor = new int[]{
	    			-1,
	    			-1,
	    			};
	    	allMask = new int[]{
	    			-1,
	    			-1,
	    			};


	    	ini();

	    	setDimension2AllLabelCol2(new Dimension(180,15));

		}
		
		public String[] getParam2Update() {
			// Sensor 1 uses 0x1C71 and 0x1C99 directly; each further sensor adds one to both.
			EndOfLineResistor = Globals.DualToHex(0x1C71 + SensorNr - 0x01);
			EndOfLineResistor =" 02 "+ splitHex(EndOfLineResistor)+" CC";
			
			Setup = Globals.DualToHex(0x1C99 + SensorNr - 0x01);
			Setup =" 02 "+  splitHex(Setup)+" CC";
			
			
			return new String[]{EndOfLineResistor, Setup};

		}

		public void updatePanel() {


		}

		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 1, 0, 0);

		}
    }
	/**
	 * One row with the power supply voltage.
	 */
	private class MiscellaneousStatus extends MyPanel implements UpdateExtStatusInterface,UpdateStatusInterface{
        private JLabel      lblAllgemein_1;
        
        private JLabel          lblAllgemein_1_2 = new CounterLabel();
        
		public MiscellaneousStatus() {
	    	
	    	super(8559);

	    	allJLabel = new JLabel[]{
	    			lblAllgemein_1,
	    			};
	    	allJLabelCol_2 = new JLabel[]{
	    			lblAllgemein_1_2,
	    			};
	    	allTexte = new int[]{
	    			8566,
	    			};
	    	allToolTipText = new int[]{
	    			-1,
	    			};
	    	allMaskType = new int[]{
	    			2,
	    			};
	    	alleBytes = new int[]{
	    			1,
	    			};
	    	alleBytesAnzahl = new int[]{
	    			1,
	    			};

	    	alleLedColor = new int[]{
	    			-1,
	    			};
	    	allMask = new int[]{
	    			-1,
	    			};


	    	ini();

	    	setDimension2AllLabelCol2(new Dimension(180,15));

		}
		
		public String[] getParam2Update() {
			// Index 0x1CC1 plus SensorNr minus one, sent with the closing byte CE instead of the
			// CC used for the UIM and position parameters.
			PowerSupply = Globals.DualToHex(0x1CC1 + SensorNr - 0x01);
			PowerSupply = " 02 "+ splitHex(PowerSupply)+" CE";
			
			return new String[]{PowerSupply};
		}

		public void updatePanel() {

		}

		public GridBagConstraints getGBC() {
			return makegbc(1, 1, 1, 1, 0, 0);

		}
    }
	/**
	 * One row with the sensor position shown as a decimal number.
	 */
	private class SensorPositionStatus extends MyPanel implements UpdateExtStatusInterface,UpdateStatusInterface {
        
		private JLabel      	lblAllgemein_1;
        
        private JLabel          lblAllgemein_1_2 = new CounterLabel();
        
		public SensorPositionStatus() {
	    	
	    	super(8560);

	    	allJLabel = new JLabel[]{
	    			lblAllgemein_1,
	    			};
	    	allJLabelCol_2 = new JLabel[]{
	    			lblAllgemein_1_2,
	    			};
	    	allTexte = new int[]{
	    			8567,
	    			};
	    	allToolTipText = new int[]{
	    			-1,
	    			};
	    	allMaskType = new int[]{
	    			2,
	    			};
	    	alleBytes = new int[]{
	    			1,
	    			};
	    	alleBytesAnzahl = new int[]{
	    			1,
	    			};

	    	alleLedColor = new int[]{
	    			-1,
	    			};
	    	allMask = new int[]{
	    			-1,
	    			};


	    	ini();

	    	setDimension2AllLabelCol2(new Dimension(180,15));

		}
		
		public String[] getParam2Update() {
			// Index 0x1CE9 plus SensorNr minus one, e.g. 0x1CF0 for sensor 8.
			SensorPosition = Globals.DualToHex(0x1CE9 + SensorNr - 0x01);
			SensorPosition = " 02 "+ splitHex(SensorPosition)+" CC";
			
			return new String[]{SensorPosition};
		}

		public void updatePanel() {


		}

		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0, 0);

		}
    }
	
	/**
	 * Adds each panel at the cell from its getGBC with 12 px vertical and 10 px horizontal insets;
	 * every list entry must implement UpdateStatusInterface or the cast fails.
	 */
	public void addPanels(){
		Iterator<JComponent> iterator = panels.iterator();
		while (iterator.hasNext()) {
			JComponent comp = iterator.next();
			GridBagConstraints gbc = ((UpdateStatusInterface)comp).getGBC();
			gbc.insets = new Insets(12,10,12,10);
			gbl.setConstraints(comp, gbc);
			centerPanel.add(comp);
		}
		
		// Aktualisieren Button
			JComponent comp = buttonUpdateStatus;
			// Row 6 spanning both columns keeps the button below the grid, centered and at its
			// preferred 300 by 30 size.
			GridBagConstraints gbc = Tools.makegbc(0, 6, 2, 1, 0, 0);
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.fill = GridBagConstraints.NONE;
			gbl.setConstraints(comp, gbc);
			centerPanel.add(comp);
	}
	
	/**
	 * Replaces the door leaf and resets each panel via setVoid and updatePanel; the updatePanel
	 * methods in this class do nothing.
	 */
	public void update(DoorLeaf p_doorLeaf) {
		doorLeaf = p_doorLeaf;
		

        Iterator<JComponent> iterator = panels.iterator();
        while (iterator.hasNext()) {
            JComponent comp = iterator.next();
            ((UpdateStatusInterface)comp).setVoid();
            ((UpdateStatusInterface)comp).updatePanel();
        }
     
    }

    /**
     * Returns the scroll pane, the outer component of the tab.
     */
    protected Component getPanel() {
        return scrollPane;
    }

}
