/*
 * Builds a scrollable status tab for one door leaf: a GridBagLayout grid of status panels plus an
 * update button. Pressing the button starts a background thread that sends each panel's parameter
 * commands to the door, joins the hex data of the answers and hands it to that panel; for ES2020
 * devices the per-parameter records are unwrapped first. The same click also refreshes every panel
 * at once from data already stored on the leaf, without waiting for that thread. Device type 42
 * shows and type 41 hides three CPU-specific panels, both when the tab is built and in update().
 * Two command buttons each send one telegram and, when it is acknowledged, run the polling again.
 */
package com.dalrato.tmssoft.visual;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.thread.ThreadCommand;
import com.dalrato.tmssoft.thread.ThreadTelegramGOne;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.StatusLabel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateExtStatusInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DoorEs2020ExtStatusTab extends JScrollPane implements StatusTabInterface {
	
	/**
	 * Source of the device address, device type, extended status blocks and access bits. The field
	 * is only set in the constructor.
	 */
	private DoorLeaf doorLeaf;
	private GridBagLayout gbl;
	private JPanel panel;
	private JScrollPane scrollPane;
	private JPanel centerPanel;
	private ArrayList<JComponent> panels;
	/**
	 * Added to centerPanel by addPanels with its own constraints, after all status panels.
	 */
	private TmsButton buttonUpdateStatus = new TmsButton(5309,'F',5310,this,true);
	/**
	 * These typed references let createPanel and update toggle visibility, and let UpdateThread
	 * write version strings into labels, without searching the panels list.
	 */
	private Es2020CPU1Versionen es2020CPU1Versionen;
	private Es2020CPU2Versionen es2020CPU2Versionen;
	private Es2020AktuelleFehlermeldungen_CPU es2020AktuelleFehlermeldungen_CPU;
	private EsInfoCpuPanel esInfoCpuPanel;
	private EsButtonPanel1 esButtonPanel1;
	private EsButtonPanel2 esButtonPanel2;
	/**
	 * Final and null, so getRightsKey always returns null.
	 */
	private final String rightsKey = null;

	public String getRightsKey(){
		return rightsKey;
	}

	/**
	 * panels and centerPanel must exist before createPanel and addPanels run, because createPanel
	 * fills the list and addPanels lays its entries out in centerPanel using gbl.
	 */
	public DoorEs2020ExtStatusTab(DoorLeaf p_doorLeaf){
		doorLeaf = p_doorLeaf;
		gbl = new GridBagLayout();
		panel = new JPanel(new BorderLayout());
		// The BorderLayout panel is the scroll view; every status panel goes into centerPanel at
		// its center.
		getViewport().add(panel);
		centerPanel = new JPanel(gbl);
		JPanel buttonsPanel = new JPanel();
		buttonUpdateStatus.addActionListener(new ListenerUdate());
		buttonUpdateStatus.setPreferredSize(new Dimension(300, 30));
		buttonUpdateStatus.setMinimumSize(new Dimension(300, 30));
		buttonsPanel.add(buttonUpdateStatus);
		panel.add(centerPanel,BorderLayout.CENTER);
		panels = new ArrayList<JComponent>();
		createPanel();
		addPanels();
	}

	/**
	 * Each click starts a new poll and then calls updatePanel() on every panel straight away, from
	 * stored leaf data. The poll results reach the panels later, from the thread. Each element of
	 * panels is cast to UpdateStatusInterface, so any element that does not implement it throws
	 * ClassCastException here.
	 */
	private class ListenerUdate implements ActionListener{

		public void actionPerformed(ActionEvent event) {
			startUpdateExtStatus();

			Iterator<JComponent> iterator = panels.iterator();
			while(iterator.hasNext()){
				JComponent comp = iterator.next();
				((UpdateStatusInterface)comp).updatePanel();
			}
		}
	}			
	/**
	 * Each call starts a new, independent thread. It is called from the update button and from
	 * both command buttons after an acknowledged command.
	 */
	public void startUpdateExtStatus(){
		UpdateThread ut = new UpdateThread();
		ut.start();
	}
	
	/**
	 * gTlg holds the telegram thread for the command being sent. door is rebuilt from the leaf's
	 * current address at the start of each run.
	 */
	private class UpdateThread extends Thread{
		ThreadTelegramGOne gTlg = null;
		DoorDeviceAddress door;
		
		public UpdateThread(){
		}
		public void run(){
			door = new DoorDeviceAddress(doorLeaf.getAddress());
			// The record length last parsed; a negative one skips that panel with an error.
			int paramLength = 0;
			// Only panels that implement UpdateExtStatusInterface and return a non-null command
			// list are polled, in list order. The panels whose getParam2Update returns null are
			// skipped here and are only filled by the listener's updatePanel().
			Iterator<JComponent> iterator = panels.iterator();
			while(iterator.hasNext()){
				JComponent comp = iterator.next();
				if(comp instanceof UpdateExtStatusInterface){
					String[] param2Update = ((UpdateExtStatusInterface)comp).getParam2Update();
					if(param2Update!=null){
						if(Defines.DEBUG){
							for(int i=0;i< param2Update.length;i++){
								ErrorMessage error = new ErrorMessage();
								error.setLog("Send -> param2Update: " +param2Update[i].toString());
							}
						}
						// Holds the joined data of all commands, or "" as soon as one command is
						// not acknowledged.
						String tlg=sendParamPoling(param2Update);
	
						if(Defines.DEBUG){
							ErrorMessage error = new ErrorMessage();
							error.setLog("GET tlg -> " + tlg);
						}
	
	
						// For ES2020 devices the answer is a run of records. Tools.getParamLen
						// gives each record's length, characters 9 up to that length are kept, and
						// the rest is parsed next. Example: a length of 21 appends characters
						// 9..20, and the next record starts at 21. An empty answer skips the loop
						// and yields "".
						if(door.isES2020()){
							String s="";
							// Nutzdaten der einzelnen Parameter aneinanderhaengen
							while(tlg!= null && tlg.length()>0){
								paramLength = Tools.getParamLen(tlg);
								// A negative length stops the unwrapping; the check below then
								// drops the whole panel.
								if(paramLength<0){
									break;
								}
								s+=tlg.substring(9,paramLength);
								tlg = tlg.substring(paramLength);
							}
							// On a negative length the remaining telegram is logged and this panel
							// gets no update. paramLength is reset because it outlives the loop: a
							// stale negative value would otherwise make the next panel's check
							// fail even if its answer was empty and never parsed.
							if(paramLength<0){
								ErrorMessage error = new ErrorMessage();
								error.setError("setFromTelegram(): unknow MsgPackCode - " + tlg,false);
								paramLength = 0;
								continue;
							}
							// Both updatePanel(tlg) and the version parsing below see only the
							// joined payload, not the record headers.
							tlg = s;
						}
	
						((UpdateExtStatusInterface)comp).updatePanel(tlg);
	
	
						// The two version panels are recognised only by their exact first two
						// command strings. Changing those strings in getParam2Update silently
						// disables this parsing.
						if(param2Update.length>= 2){
							// CPU1 versions: the trimmed payload is split on spaces. Tokens 0-6
							// become the software version and tokens 7-13 the bootloader version,
							// each token converted by Globals.convertHexToString and concatenated.
							// With only 10 tokens, just jLabel_1_1 is set; with fewer than 7, both
							// labels keep their old text.
							if(param2Update[0].equals(" 02 0B B9 A7") && param2Update[1].equals(" 02 0B D6 A7")){
								tlg = tlg.trim();
								if(Defines.DEBUG){
									ErrorMessage error = new ErrorMessage();
									error.setLog("GET -> ES2020 [CPU1- und Bootloader-Version] (02 0B B9 A7 and 02 0B D6 A7): " +tlg);
								}
								String[] data = tlg.split(" ");
								if(data.length>= 7){
									String s = "";
									s+=Globals.convertHexToString(data[0]);
									s+=Globals.convertHexToString(data[1]);
									s+=Globals.convertHexToString(data[2]);
									s+=Globals.convertHexToString(data[3]);
									s+=Globals.convertHexToString(data[4]);
									s+=Globals.convertHexToString(data[5]);
									s+=Globals.convertHexToString(data[6]);
									es2020CPU1Versionen.jLabel_1_1.setText(s);
								}
								if(data.length>=14){
									String s = "";
									s+=Globals.convertHexToString(data[7]);
									s+=Globals.convertHexToString(data[8]);
									s+=Globals.convertHexToString(data[9]);
									s+=Globals.convertHexToString(data[10]);
									s+=Globals.convertHexToString(data[11]);
									s+=Globals.convertHexToString(data[12]);
									s+=Globals.convertHexToString(data[13]);
									es2020CPU1Versionen.jLabel_2_1.setText(s);
								}
	
							}
							// Same parsing as for CPU1, but written into the CPU2 panel's labels.
							if(param2Update[0].equals(" 02 0B BA A7") && param2Update[1].equals(" 02 0B D7 A7")){
								tlg = tlg.trim();
								if(Defines.DEBUG){
									ErrorMessage error = new ErrorMessage();
									error.setLog("GET -> ES2020 [CPU2- und Bootloader-Version] (02 0B BA A7 and 02 0B D7 A7): " +tlg);
								}
	
								String[] data = tlg.split(" ");
								if(data.length>= 7){
									String s = "";
									s+=Globals.convertHexToString(data[0]);
									s+=Globals.convertHexToString(data[1]);
									s+=Globals.convertHexToString(data[2]);
									s+=Globals.convertHexToString(data[3]);
									s+=Globals.convertHexToString(data[4]);
									s+=Globals.convertHexToString(data[5]);
									s+=Globals.convertHexToString(data[6]);
									es2020CPU2Versionen.jLabel_1_1.setText(s);
								}
								if(data.length>=14){
									String s = "";
									s+=Globals.convertHexToString(data[7]);
									s+=Globals.convertHexToString(data[8]);
									s+=Globals.convertHexToString(data[9]);
									s+=Globals.convertHexToString(data[10]);
									s+=Globals.convertHexToString(data[11]);
									s+=Globals.convertHexToString(data[12]);
									s+=Globals.convertHexToString(data[13]);
									es2020CPU2Versionen.jLabel_2_1.setText(s);
								}
	
							}
	
						}
	
					}
				}
			}	
		}

	
		/**
		 * Sends the commands one after another, each in its own ThreadTelegramGOne for this door.
		 * It polls every 100 ms until an answer exists and either counts as an answer or the
		 * thread has stopped. It appends the data hex string of each acknowledged answer and
		 * pauses 50 ms before the next command.
		 */
		private String sendParamPoling(String[] param){
			String tlg = "";
			for(int i=0;i<param.length;i++){
				String cmd=param[i];
				gTlg = new ThreadTelegramGOne(door,cmd,0);
				gTlg.start();
	
				while ( gTlg.getAnswer()==null || (!gTlg.getAnswer().isAnswer() && gTlg.isRunning()) ) {
					warte(100);
				}
				if(!gTlg.getAnswer().getAck()){
					// One unacknowledged command discards the data already collected, so the panel
					// gets "" rather than a partial result.
					return tlg = "";
				}
				TelegramFrame tlgFrame = gTlg.getAnswer().getTelegram();
				tlg+=tlgFrame.getDataHexString();
				warte(50);
			}
			return tlg;
		}

		/**
		 * Thread.sleep inherited from Thread. An interrupt only prints a stack trace, so the wait
		 * ends early and polling goes on.
		 */
		private void warte(int time)
		{
			try
			{
				sleep(time);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}


	/**
	 * The order of adding sets both the polling order and the order in which panels are added to
	 * the grid; grid positions come from each panel's getGBC. Device types other than 41 and 42
	 * leave the CPU panels' visibility unchanged.
	 */
	private void createPanel(){
		panels.add(new EsOeffnungPanel());
		panels.add(new DiagnosePanel());

		es2020CPU1Versionen = new Es2020CPU1Versionen();
		panels.add(es2020CPU1Versionen);
    
		es2020CPU2Versionen = new Es2020CPU2Versionen();
		panels.add(es2020CPU2Versionen);
		if(doorLeaf.getDeviceTyp()== 42)es2020CPU2Versionen.setVisible(true);
		else if(doorLeaf.getDeviceTyp()==41)es2020CPU2Versionen.setVisible(false);
    
    
		panels.add(new Es2020AlteFehlermeldungen());
		panels.add(new Es2020AktuelleFehlermeldungen());

		es2020AktuelleFehlermeldungen_CPU = new Es2020AktuelleFehlermeldungen_CPU();
		panels.add(es2020AktuelleFehlermeldungen_CPU);
		if(doorLeaf.getDeviceTyp()== 42)es2020AktuelleFehlermeldungen_CPU.setVisible(true);
		else if(doorLeaf.getDeviceTyp()==41)es2020AktuelleFehlermeldungen_CPU.setVisible(false);

		panels.add(new EsInfoPanel());

		esInfoCpuPanel = new EsInfoCpuPanel();
		panels.add(esInfoCpuPanel);
		if(doorLeaf.getDeviceTyp()== 42)esInfoCpuPanel.setVisible(true);
		else if(doorLeaf.getDeviceTyp()==41)esInfoCpuPanel.setVisible(false);


		esButtonPanel1 = new EsButtonPanel1();
		panels.add(esButtonPanel1);
    
		esButtonPanel2 = new EsButtonPanel2();
		panels.add(esButtonPanel2);	
    
	}

	/**
	 * Every status panel gets its own constraints from getGBC, overridden only by uniform insets
	 * of 12 px vertically and 10 px horizontally. The update button is centered and not stretched.
	 */
	public void addPanels(){
		Iterator<JComponent> iterator = panels.iterator();
		while(iterator.hasNext()){
			JComponent comp =(JComponent) iterator.next();
			GridBagConstraints gbc = ((UpdateStatusInterface)comp).getGBC();
			gbc.insets = new Insets(12,10,12,10);
			gbl.setConstraints(comp, gbc);
			centerPanel.add(comp);
		}
		JComponent comp = buttonUpdateStatus;
		GridBagConstraints gbc = Tools.makegbc(0, 9, 3, 1, 0.0, 0.0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbl.setConstraints(comp, gbc);
		centerPanel.add(comp);
	} 
		
	/**
	 * Applies the same 42/41 visibility rule as createPanel, using the given leaf's device type.
	 * It then refreshes both command buttons' enabled state from the stored doorLeaf, which this
	 * method does not replace.
	 */
	public void update(DoorLeaf p_doorLeaf){
		if			(p_doorLeaf.getDeviceTyp()== 42){
			es2020CPU2Versionen.setVisible(true);
			es2020AktuelleFehlermeldungen_CPU.setVisible(true);
			esInfoCpuPanel.setVisible(true);
		}else if	(p_doorLeaf.getDeviceTyp()==41){
			es2020CPU2Versionen.setVisible(false);
			es2020AktuelleFehlermeldungen_CPU.setVisible(false);
			esInfoCpuPanel.setVisible(false);
		}
		esButtonPanel1.updatePanel();
		esButtonPanel2.updatePanel();
	}
								
	protected Component getPanel(){return scrollPane;}							

	/**
	 * CPU 1- und Bootloader-Version
	 * 02 0B B9 A7			Software Version
	 * 02 0B D6 A7			Bootloader Version
	 * 
	 */
	private class Es2020CPU1Versionen extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface{

		/**
		 * Left unassigned; they are only passed into allJLabel so MyPanel can fill that column.
		 */
		private JLabel jLabel_1;
		private JLabel jLabel_2;
    
		/**
		 * Public so UpdateThread can write the parsed version strings into them directly.
		 */
		public JLabel jLabel_1_1 = new CounterLabel();
		public JLabel jLabel_2_1 = new CounterLabel();
    
		/**
		 * Each MyPanel array holds one entry per row, two here, in the same row order. super.ini()
		 * is called only after all of them are set.
		 */
		public Es2020CPU1Versionen(){
			super(8720);

			allJLabel	= new JLabel[]{
					jLabel_1,
					jLabel_2
			};
			allJLabelCol_2 = new JLabel[]{
					jLabel_1_1,
					jLabel_2_1
			};
			allMask	= new int[]{
					-1,
					-1
			};
			allMaskType = new int[]{
					2,
					2
			};
			allTexte	= new int[]{
					8722,
					8723
			};
			allToolTipText	= new int[]{
					-1,
					-1
			};
			alleBytes = new int[]{
					0 ,
					2
			};
			alleBytesAnzahl = new int[]{
					2,
					2
			};
			alleLedColor = new int[]{
					-1,
					-1 
			};
			super.ini();
		}
	
		/**
		 * UpdateThread matches these exact strings, in this order, to find this panel's version
		 * data.
		 */
		public String[] getParam2Update(){																					
			return new String[]{" 02 0B B9 A7"," 02 0B D6 A7"};
		}
		
		/**
		 * Grid row 7, directly above the CPU2 versions at row 8.
		 */
		public GridBagConstraints getGBC() {
			return makegbc(0, 7,2, 1, 0.0, 0.0);
		}

		/**
		 * Empty, so the listener's refresh does not change this panel; only polling fills it.
		 */
		public void updatePanel(){
		}
	}

	/**
	 * CPU 2- und Bootloader-Version
	 * 02 0B BA A7			Software Version
	 * 02 0B D7 A7			Bootloader Version
	 * 
	 */
	private class Es2020CPU2Versionen extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface{

		/**
		 * Left unassigned; they are only passed into allJLabel.
		 */
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		
		/**
		 * Public so UpdateThread can write the CPU2 version strings into them.
		 */
		public JLabel jLabel_1_1 = new CounterLabel();
		public JLabel jLabel_2_1 = new CounterLabel();
		
		/**
		 * Same two-row layout and texts as the CPU1 panel; only the title id differs.
		 */
		public Es2020CPU2Versionen(){
			super(8721);

			allJLabel	= new JLabel[]{
					jLabel_1,
					jLabel_2
			};
			allJLabelCol_2 = new JLabel[]{
					jLabel_1_1,
					jLabel_2_1
			};
			allMask	= new int[]{
					-1,
					-1
			};
			allMaskType = new int[]{
					2,
					2
			};
			allTexte	= new int[]{
					8722,
					8723
			};
			allToolTipText	= new int[]{
					-1,
					-1
			};
			alleBytes = new int[]{
					0 ,
					2
			};
			alleBytesAnzahl = new int[]{
					2,
					2
			};
			alleLedColor = new int[]{
					-1,
					-1 
			};
			super.ini();
		}
		/**
		 * UpdateThread compares these exact strings to route the parsed versions to this panel.
		 */
		public String[] getParam2Update(){																					
			return new String[]{" 02 0B BA A7"," 02 0B D7 A7"};
		}
		
		public GridBagConstraints getGBC() {
			return makegbc(0, 8,2, 1, 0.0, 0.0);
		}

		/**
		 * Empty; the content comes only from polling.
		 */
		public void updatePanel(){
		}
	}

  
	/**
	 * Three rows of counters, filled only by polling: its updatePanel() is empty.
	 */
	private class DiagnosePanel extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface{

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
    
		private JLabel jLabel_1_1 = new CounterLabel();
		private JLabel jLabel_2_1 = new CounterLabel();
		private JLabel jLabel_3_1 = new CounterLabel();
    
		public DiagnosePanel(){
			super(4668);

			allJLabel	= new JLabel[]{
					jLabel_1,
					jLabel_2,
					jLabel_3
			};
			allJLabelCol_2 = new JLabel[]{
					jLabel_1_1,
					jLabel_2_1,
					jLabel_3_1
			};
			allMask	= new int[]{
					-1,
					-1,
					-1
			};
			allMaskType = new int[]{
					2,
					2,
					2
			};
			allTexte	= new int[]{
					4952,
					5920,
					6187
			};
			allToolTipText	= new int[]{
					-1,
					-1,
					-1
			};
			alleBytes = new int[]{
					0 ,
					2,
					4
			};
			alleBytesAnzahl = new int[]{
					2,
					2,
					2
			};
			alleLedColor = new int[]{
					-1,
					-1,
					-1
			};
			// Only the third row sets allDot; the first two use -1 like the other unused settings.
			allDot = new int[]{
					-1, 
					-1, 
					1
			};
			super.ini();
		}
		public String[] getParam2Update(){																					
			// Three commands, one per row, each followed by the byte formatted by
			// Tools.getHexOneByte(205).
			return new String[]{" 02 0B D2" +Tools.getHexOneByte(205), " 02 0B D3" +Tools.getHexOneByte(205), " 02 0B D0" +Tools.getHexOneByte(205)};
		}
		
		public GridBagConstraints getGBC() {
			return makegbc(0, 6,2, 1, 0.0, 0.0);
		}

		public void updatePanel(){
		}
	}


  
	/**
	 * Two counter rows, filled only by polling.
	 */
	private class EsOeffnungPanel extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface{

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		
		private JLabel jLabel_1_1 = new CounterLabel();
		private JLabel jLabel_2_1 = new CounterLabel();
		
		public EsOeffnungPanel(){
			super(4949);

			allJLabel	= new JLabel[]{
					jLabel_1,
					jLabel_2
			};
			allJLabelCol_2 = new JLabel[]{
					jLabel_1_1,
					jLabel_2_1
			};
			allMask	= new int[]{
					-1,
					-1
			};
			allMaskType = new int[]{
					2,
					2
			};
			allTexte	= new int[]{
					4950,
					4767
			};
			allToolTipText	= new int[]{
					-1,
					-1
			};
			alleBytes = new int[]{
					0 ,
					2
			};
			alleBytesAnzahl = new int[]{
					2,
					2
			};
			alleLedColor = new int[]{
					-1,
					-1 
			};
			super.ini();
		}
		public String[] getParam2Update(){																					
			// The answers to both commands are joined, in this order, before updatePanel(tlg)
			// receives them.
			return new String[]{" 02 0B DA " +Tools.getHexOneByte(205)," 02 1F 41" +Tools.getHexOneByte(205)};
		}
		
		public GridBagConstraints getGBC() {
			return makegbc(0, 5,2, 1, 0.0, 0.0);
		}

		public void updatePanel(){
		}
	}

	
	/**
	 * Never polled, since getParam2Update returns null. The listener fills it from extended status
	 * block 3, reading one byte at each even offset from 0 to 18.
	 */
	private class Es2020AktuelleFehlermeldungen extends StatusTextPanel implements UpdateExtStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;
		private JLabel jLabel_10;

		private StatusLabel jLabel_1_1 = new StatusLabel(13);
		private StatusLabel jLabel_1_2 = new StatusLabel(13);
		private StatusLabel jLabel_1_3 = new StatusLabel(13);
		private StatusLabel jLabel_1_4 = new StatusLabel(13);
		private StatusLabel jLabel_1_5 = new StatusLabel(13);
		private StatusLabel jLabel_1_6 = new StatusLabel(13);
		private StatusLabel jLabel_1_7 = new StatusLabel(13);
		private StatusLabel jLabel_1_8 = new StatusLabel(13);
		private StatusLabel jLabel_1_9 = new StatusLabel(13);
		private StatusLabel jLabel_1_10 = new StatusLabel(13);

	  public Es2020AktuelleFehlermeldungen(){
	    super(8697);
	    // The ten label entries, ten texts and ten offset entries must stay the same length, since
	    // each index describes one row.
	    allJLabel               = new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5,jLabel_6,jLabel_7,jLabel_8,jLabel_9,jLabel_10};
	    allJLabelCol_2    = new StatusLabel[]{jLabel_1_1,jLabel_1_2,jLabel_1_3,jLabel_1_4,jLabel_1_5,jLabel_1_6,jLabel_1_7,jLabel_1_8,jLabel_1_9,jLabel_1_10};
	    allTexte                = new int[]{	8699,
							8700,
							8701,
							8702,
							8703,
							8704,
							8705,
							8706,
							8707,
							8708
	    							};
	    allToolTipText          = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
			alleBytes 							= new int[]{0,2,4,6,8,10,12,14,16,18};
			alleBytesAnzahl 				= new int[]{1,1,1,1,1,1,1,1,1,1};
			alleLedColor						= new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    	setup();
	  }
		public GridBagConstraints getGBC() {
			return makegbc(2, 0, 1, 4, 0.0, 0.0);
		}
		/**
		 * The odd bytes of the same block 3 are shown by the CPU error panel, so the two panels
		 * split the block between them.
		 */
		public void updatePanel(){
		  updatePanel(doorLeaf.getStatusExt(3));
		}
		public String[] getParam2Update(){																					
			return null;
		}
	}
	
	
	/**
	 * Historische Fehlernummern (02 0B BC bis 02 0B C4)
	 * 
	 */
	private class Es2020AlteFehlermeldungen extends StatusTextPanel implements UpdateExtStatusInterface{
		/**
		 * Nine rows, filled by polling nine consecutive commands; updatePanel() is empty, so the
		 * listener's refresh leaves them unchanged.
		 */
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;

		private StatusLabel jLabel_1_1 = new StatusLabel(13);
		private StatusLabel jLabel_1_2 = new StatusLabel(13);
		private StatusLabel jLabel_1_3 = new StatusLabel(13);
		private StatusLabel jLabel_1_4 = new StatusLabel(13);
		private StatusLabel jLabel_1_5 = new StatusLabel(13);
		private StatusLabel jLabel_1_6 = new StatusLabel(13);
		private StatusLabel jLabel_1_7 = new StatusLabel(13);
		private StatusLabel jLabel_1_8 = new StatusLabel(13);
		private StatusLabel jLabel_1_9 = new StatusLabel(13);

	  public Es2020AlteFehlermeldungen(){
	    super(8698);
	    allJLabel 							= new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5,jLabel_6,jLabel_7,jLabel_8,jLabel_9};
	    allJLabelCol_2    			= new StatusLabel[]{jLabel_1_1,jLabel_1_2,jLabel_1_3,jLabel_1_4,jLabel_1_5,jLabel_1_6,jLabel_1_7,jLabel_1_8,jLabel_1_9};
	    allTexte                = new int[]{	8699,
							8700,
							8701,
							8702,
							8703,
							8704,
							8705,
							8706,
							8707
	    							};
	    allToolTipText          = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1};
			// One byte per row at consecutive offsets, since the joined answers of the nine
			// commands are read in order.
			alleBytes 							= new int[]{0,1,2,3,4,5,6,7,8,9};
			alleBytesAnzahl 				= new int[]{1,1,1,1,1,1,1,1,1};
			alleLedColor						= new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1};
    	setup();
	  }
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 4, 0.0, 0.0);
		}

		public void updatePanel(){
		}
		public String[] getParam2Update(){																					
			// Each command ends with the byte from Tools.getHexOneByte(204), in contrast to the
			// 205 used by the counter panels.
			return new String[]{	" 02 0B BC "		+Tools.getHexOneByte(204),
														" 02 0B BD "		+Tools.getHexOneByte(204),
														" 02 0B BE "		+Tools.getHexOneByte(204),
														" 02 0B BF "		+Tools.getHexOneByte(204),
														" 02 0B C0 "		+Tools.getHexOneByte(204),
														" 02 0B C1 "		+Tools.getHexOneByte(204),
														" 02 0B C2 "		+Tools.getHexOneByte(204),
														" 02 0B C3 "		+Tools.getHexOneByte(204),
														" 02 0B C4 "		+Tools.getHexOneByte(204)};
		}
	}
	
	
	/**
	 * Aktuelle Fehlermeldung der CPU
	 */
	private class Es2020AktuelleFehlermeldungen_CPU extends StatusTextPanel implements UpdateExtStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;
		private JLabel jLabel_10;

		/**
		 * Declared before the label fields, so it is already set when their initializers run; all
		 * ten labels share this one Dimension object.
		 */
		Dimension dim = new Dimension(30, 22);
		private StatusLabel jLabel_1_1 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_2 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_3 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_4 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_5 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_6 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_7 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_8 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_9 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_10 = new StatusLabel(14, dim);

	  public Es2020AktuelleFehlermeldungen_CPU(){
	    super(6224);
	    allJLabel 							= new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5,jLabel_6,jLabel_7,jLabel_8,jLabel_9,jLabel_10};
	    allJLabelCol_2    			= new StatusLabel[]{jLabel_1_1,jLabel_1_2,jLabel_1_3,jLabel_1_4,jLabel_1_5,jLabel_1_6,jLabel_1_7,jLabel_1_8,jLabel_1_9,jLabel_1_10};
	    // All ten text ids are zero, as no value is assigned after the array is created.
	    allTexte= new int[10];
	    allToolTipText          = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
			// Odd offsets 1 to 19 of status block 3, interleaved with the even bytes shown by
			// Es2020AktuelleFehlermeldungen.
			alleBytes 							= new int[]{1,3,5,7,9,11,13,15,17,19};
			alleBytesAnzahl 				= new int[]{1,1,1,1,1,1,1,1,1,1};
			alleLedColor						= new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    	setup();
	  }
		/**
		 * Column 3, next to the error panel at column 2; device type 41 hides it.
		 */
		public GridBagConstraints getGBC() {
			return makegbc(3, 0, 1, 4, 0.0, 0.0);
		}
		public void updatePanel(){
		  updatePanel(doorLeaf.getStatusExt(3));
		}
		public String[] getParam2Update(){																					
			return null;
		}
	}
	
	/**
	 * ES Info Statusmeldungen
	 * 
	 */
	private class EsInfoPanel extends StatusTextPanel implements UpdateExtStatusInterface{
		/**
		 * Ten rows filled from extended status block 5, never by polling.
		 */
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;
		private JLabel jLabel_10;

		private StatusLabel jLabel_1_1 = new StatusLabel(17);
		private StatusLabel jLabel_1_2 = new StatusLabel(17);
		private StatusLabel jLabel_1_3 = new StatusLabel(17);
		private StatusLabel jLabel_1_4 = new StatusLabel(17);
		private StatusLabel jLabel_1_5 = new StatusLabel(17);
		private StatusLabel jLabel_1_6 = new StatusLabel(17);
		private StatusLabel jLabel_1_7 = new StatusLabel(17);
		private StatusLabel jLabel_1_8 = new StatusLabel(17);
		private StatusLabel jLabel_1_9 = new StatusLabel(17);
		private StatusLabel jLabel_1_10 = new StatusLabel(17);

	  public EsInfoPanel(){
	    super(5120);
	    allJLabel                = new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5,jLabel_6,jLabel_7,jLabel_8,jLabel_9,jLabel_10};
	    allJLabelCol_2     = new StatusLabel[]{jLabel_1_1,jLabel_1_2,jLabel_1_3,jLabel_1_4,jLabel_1_5,jLabel_1_6,jLabel_1_7,jLabel_1_8,jLabel_1_9,jLabel_1_10};
	    allTexte                = new int[]{	8699,
							8700,
							8701,
							8702,
							8703,
							8704,
							8705,
							8706,
							8707,
							8708
	    							};
	    allToolTipText          = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};			
			alleBytes 							= new int[]{0,2,4,6,8,10,12,14,16,18};
			alleBytesAnzahl 				= new int[]{1,1,1,1,1,1,1,1,1,1};
			alleLedColor						= new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    	setup();
	  }
		public GridBagConstraints getGBC() {
			return makegbc(2, 5, 1, 4, 0.0, 0.0);
		}
		/**
		 * Uses updatePanelInfo instead of updatePanel, unlike the other status panels, which read
		 * status block 3.
		 */
		public void updatePanel(){
		  updatePanelInfo(doorLeaf.getStatusExt(5));
		}
		public String[] getParam2Update(){																					
			return null;
		}
	}
	
	
	/**
	 * ES Info Statusmeldungen der CPU
	 * 
	 */
	private class EsInfoCpuPanel extends StatusTextPanel implements UpdateExtStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;
		private JLabel jLabel_10;

		/**
		 * Set before the labels below are built, and shared by all ten of them; 5 px narrower than
		 * in the CPU error panel.
		 */
		Dimension dim = new Dimension(25, 22);
		private StatusLabel jLabel_1_1 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_2 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_3 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_4 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_5 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_6 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_7 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_8 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_9 = new StatusLabel(14, dim);
		private StatusLabel jLabel_1_10 = new StatusLabel(14, dim);

	  public EsInfoCpuPanel(){
	    super(6224);
	    allJLabel 							= new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5,jLabel_6,jLabel_7,jLabel_8,jLabel_9,jLabel_10};
	    allJLabelCol_2    			= new StatusLabel[]{jLabel_1_1,jLabel_1_2,jLabel_1_3,jLabel_1_4,jLabel_1_5,jLabel_1_6,jLabel_1_7,jLabel_1_8,jLabel_1_9,jLabel_1_10};
	    allTexte= new int[10];
	    allToolTipText          = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
			// Odd bytes of status block 5, interleaved with the even bytes EsInfoPanel reads from
			// the same block.
			alleBytes 							= new int[]{1,3,5,7,9,11,13,15,17,19};
			alleBytesAnzahl 				= new int[]{1,1,1,1,1,1,1,1,1,1};
			alleLedColor						= new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    	setup();
	  }
		public GridBagConstraints getGBC() {
			return makegbc(3, 5, 1, 4, 0.0, 0.0);
		}
		/**
		 * Reads the same block 5 as EsInfoPanel, but through updatePanel.
		 */
		public void updatePanel(){
		  updatePanel(doorLeaf.getStatusExt(5));
		}
		public String[] getParam2Update(){																					
			return null;
		}
	}
		
	/**
	 * Holds one command button; its enabled state follows the leaf's access bits each time
	 * updatePanel() runs.
	 */
	public class EsButtonPanel1 extends JPanel implements UpdateStatusInterface{
		private TmsButton button = null;

		public EsButtonPanel1() {
			setMinimumSize(new Dimension(260, 60));
			if (button == null) {
				button = new TmsButton(4707);
				button.setPreferredSize(new Dimension(145, 30));
				// The command runs on a new thread so the event thread is not blocked while it
				// waits. The answer is checked once a second, and only an acknowledged " 00 0F"
				// starts a new status poll.
				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						new Thread() {
							public void run() {
								// Telegramm senden
								ThreadCommand tSend = new ThreadCommand(doorLeaf, " 00 0F");
								tSend.start();
								while (tSend.getAnswer() == null || (!tSend.getAnswer().isAnswer() && tSend.isRunning())) {
									warte(1000);
								}
								if (tSend.getAnswer().getAck()) {
									startUpdateExtStatus();
								}
							}
						}.start();
					}
				});
				add(button);
			}
		}
		/**
		 * An interrupt only prints a stack trace and ends the wait early.
		 */
		private void warte(int time) {
			try {
				Thread.sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		public GridBagConstraints getGBC() {
			return Tools.makegbc(0, 4, 2, 1, 0.0, 0.0);
		}

		/**
		 * The access value is turned into a 32-digit binary string and split into single elements.
		 * The button is enabled only when element 14 is "1", otherwise disabled.
		 */
		public void updatePanel(){
			long access = doorLeaf.getPgsAccess();
			String s = Globals.DualToBinary(access,32);
			String[] b = s.split("");
			if(b[14].equals("1")){
				button.setEnabled(true);
			}
			else{
				button.setEnabled(false);
			}	
		}

		public void setVoid() {
		}
	}
	/**
	 * Same pattern as EsButtonPanel1, but sends " 00 09" and is placed at grid column 2.
	 */
	public class EsButtonPanel2 extends JPanel implements UpdateStatusInterface{
		private TmsButton button = null;

		public EsButtonPanel2() {
			setMinimumSize(new Dimension(260, 60));
			if (button == null) {
				button = new TmsButton(4937);
				button.setPreferredSize(new Dimension(145, 30));
				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						new Thread() {
							public void run() {
								// Telegramm senden
								ThreadCommand tSend = new ThreadCommand(doorLeaf, " 00 09");
								tSend.start();
								// Waits in steps of one second; only an acknowledged answer starts
								// a new status poll.
								while (tSend.getAnswer() == null || (!tSend.getAnswer().isAnswer() && tSend.isRunning())) {
									warte(1000);
								}
								if (tSend.getAnswer().getAck()) {
									startUpdateExtStatus();
								}
							}
						}.start();
					}
				});
				add(button);
			}
		}
		private void warte(int time) {
			try {
				Thread.sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		public GridBagConstraints getGBC() {
			return Tools.makegbc(2, 4, 2, 1, 0.0, 0.0);
		}

		/**
		 * Enabled only when element 10 of the 32-digit binary access string is "1".
		 */
		public void updatePanel(){
			long access = doorLeaf.getPgsAccess();
			String s = Globals.DualToBinary(access,32);
			String[] b = s.split("");
			if(b[10].equals("1")){
				button.setEnabled(true);
			}
			else{
				button.setEnabled(false);
			}	
		}

		public void setVoid() {
		}
	}
}
