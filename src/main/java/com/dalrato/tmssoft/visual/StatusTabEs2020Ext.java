/*
 * Builds a scrollable status tab for an ES2020 door leaf. It shows a grid of sub-panels with
 * opening counts, diagnostics, old and current fault lists, info entries and version strings, plus
 * two command buttons and an update button. The constructor creates the panels in createPanel,
 * keeps them in the panels list, and lays them out in addPanels from each panel's own constraints.
 * Pressing the update button starts an UpdateThread that polls the device for every panel that
 * lists parameters. At the same moment it redraws all panels from the status the DoorLeaf already
 * holds. The visibility of three panels follows the device type, both at construction and in
 * update.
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

/**
 * Holds the panel list that both the event handlers and the background UpdateThread use. The list
 * is filled once during construction and only read afterward.
 */
public class StatusTabEs2020Ext extends JScrollPane implements StatusTabInterface {

	private DoorLeaf doorLeaf;
	private GridBagLayout gbl;
	private JPanel panel;
	private JScrollPane scrollPane; 
	private JPanel centerPanel;
	  
	
	/**
	 * Every sub-panel, in creation order, filled once by createPanel. addPanels and ListenerUdate
	 * cast every entry to UpdateStatusInterface. UpdateThread also polls the entries that
	 * implement UpdateExtStatusInterface.
	 */
	private ArrayList<JComponent> panels;
	/**
	 * The update button gets its listener in the constructor, and addPanels places it in the grid
	 * below the sub-panels.
	 */
	private TmsButton buttonUpdateStatus = new TmsButton(5309, 'F', 5310, this, true);
	
	/**
	 * These panels are also kept as fields, besides being in panels. UpdateThread writes version
	 * strings straight into the version panels' labels, and update() toggles the visibility of
	 * three panels and refreshes the two button panels.
	 */
	private Es2020CPU1Versionen es2020CPU1Versionen;
	private Es2020CPU2Versionen es2020CPU2Versionen;
	
	private Es2020AktuelleFehlermeldungen_CPU es2020AktuelleFehlermeldungen_CPU;
	
	private EsInfoCpuPanel esInfoCpuPanel;
	
	private EsButtonPanel1 esButtonPanel1;
	private EsButtonPanel2 esButtonPanel2;
	  
	/**
	 * Always null; getRightsKey returns it unchanged.
	 */
	private final String rightsKey = null;

	@Override
	public String getRightsKey() {
		return rightsKey;
	}

	/**
	 * Order matters here. panels must exist before createPanel adds to it, and gbl and centerPanel
	 * must exist before addPanels places components in them. The scroll pane's viewport shows
	 * panel, and the centre region of panel holds centerPanel with the grid.
	 */
	public StatusTabEs2020Ext(DoorLeaf p_doorLeaf) {
		doorLeaf = p_doorLeaf;
		gbl = new GridBagLayout();
		  
		panel = new JPanel(new BorderLayout());
		this.getViewport().add(panel);
		  
		centerPanel = new JPanel(gbl);
		  
		JPanel buttonsPanel = new JPanel();
		buttonUpdateStatus.addActionListener(new ListenerUdate());
		// Preferred and minimum size are both 300 by 30, so the grid keeps the button at that size
		// even when space is short.
		buttonUpdateStatus.setPreferredSize(new Dimension(300, 30));
		buttonUpdateStatus.setMinimumSize(new Dimension(300, 30));
		// A Swing component has only one parent. addPanels later adds this same button to
		// centerPanel, which takes it out of buttonsPanel.
		buttonsPanel.add(buttonUpdateStatus);
		panel.add(centerPanel, BorderLayout.CENTER);
		  
		 panels = new ArrayList<JComponent>();
		 createPanel();
		 addPanels();
	}
	
	/**
	 * Runs on the Swing event thread when the update button is pressed. The device poll starts in
	 * the background and is not awaited. The loop that follows therefore redraws each panel from
	 * data the DoorLeaf already holds, and the polled results reach their panels later through
	 * UpdateThread.
	 */
	private class ListenerUdate implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent event) {
			startUpdateExtStatus();
			
			Iterator<JComponent> iterator = panels.iterator();
			// Every entry must implement UpdateStatusInterface, because the cast inside this loop
			// would throw ClassCastException for anything else placed in panels.
			while (iterator.hasNext()) {
				JComponent comp = iterator.next();
	      	    ((UpdateStatusInterface) comp).updatePanel();
			}
		}
	}

	/**
	 * Each call starts a new thread and nothing serializes them. A second press while a poll is
	 * running starts a second poll alongside it.
	 */
	public void startUpdateExtStatus() {
		UpdateThread ut = new UpdateThread();
  	    ut.start();
	}
	
	/**
	 * Polls the device for each panel that lists parameters and hands the joined answer data to
	 * that panel. gTlg and door are this thread's own state, shared only between run and
	 * sendParamPoling.
	 */
	private class UpdateThread extends Thread {
		  ThreadTelegramGOne gTlg = null;
		  DoorDeviceAddress door;
		  
  	    public UpdateThread() {

  	    }

  	    @Override
  	    public void run() {
  	    	// The address is read from the DoorLeaf when the thread runs, not when the thread
  	    	// object is created.
  	    	door = new DoorDeviceAddress(doorLeaf.getAddress());
  	    	int paramLength = 0;
  	    	
  	      Iterator<JComponent> iterator = panels.iterator();
  	      while (iterator.hasNext()) {
  	    	  JComponent comp = iterator.next();

  	    	  // Panels that only implement UpdateStatusInterface, such as the two button panels,
  	    	  // are skipped here.
  	    	  if (comp instanceof UpdateExtStatusInterface) {
  	    	   String[] param2Update = ((UpdateExtStatusInterface) comp).getParam2Update();
  	    	   // A null parameter list means the panel is never polled; it changes only through
  	    	   // its own updatePanel() in ListenerUdate.
  	    	   if (param2Update != null) {
  				 // Debug logging only: one log entry for each parameter string before sending.
  				 if (Defines.DEBUG) {
  					 for (int i = 0; i < param2Update.length; i++) {
      		    		ErrorMessage error = new ErrorMessage();
    					error.setLog("Send -> param2Update: " + param2Update[i].toString());
  					 }
				     }
  	    	   	   // Returns the concatenated data hex of all answers. It returns an empty string
  	    	   	   // as soon as one parameter is not acknowledged.
  	    	   	   String tlg = sendParamPoling(param2Update);
  					 if (Defines.DEBUG) {
  		    		ErrorMessage error = new ErrorMessage();
  					error.setLog("GET tlg -> " + tlg);

  					 }
  					// The joined answer is split into per-parameter records only for ES2020
  					// addresses. Other devices pass the raw concatenation straight to the panel.
  					if (door.isES2020() == true) {
  						String s = "";
  					
  						// strip the 9-character header of each parameter and join the data parts
  						while ((tlg != null) && (tlg.length() > 0)) {
  								// Tools.getParamLen gives the length of the record at the start of
  								// tlg. If it returns 20, characters 9 to 19 are appended to s and
  								// tlg continues at index 20. The loop stops when nothing is left,
  								// and an empty tlg from a failed poll skips it, so s stays empty.
  								// An unknown code or a record shorter than its header gives a
  								// negative length, which stops the loop.
  								paramLength = Tools.getParamLen(tlg);
  								if (paramLength < 0) {
  									break;
  								}
  								s += tlg.substring(9, paramLength);
  							
  							tlg = tlg.substring(paramLength);
  						}
  						if (paramLength < 0) {
  							ErrorMessage error = new ErrorMessage();
  							error.setError("setFromTelegram(): unknow MsgPackCode - " + tlg, false);
  							paramLength = 0;
  							continue;
  						}
  						tlg = s;
  					}
  	    	   ((UpdateExtStatusInterface) comp).updatePanel(tlg);
  	    	   
  	    	  // Version panels get extra handling after the general update. Their exact parameter
  	    	  // pair identifies which panel sent them, and their data tokens are turned into text
  	    	  // and written into that panel's public labels. A panel with fewer than two
  	    	  // parameters never matches.
  	    	  if( param2Update.length >= 2) {
  	    		  if (param2Update[0].equals(" 02 0B B9 A7") && param2Update[1].equals(" 02 0B D6 A7") ) {
  	    			  // Trimming first matters. split(" ") on a string with a leading blank, such
  	    			  // as " a b", yields an empty first token and would shift every index below
  	    			  // by one.
  	    			  tlg = tlg.trim();
  	    			  
  						 if (Defines.DEBUG) {
  		    		ErrorMessage error = new ErrorMessage();
  					error.setLog("GET -> ES2020 [CPU1- und Bootloader-Version] (02 0B B9 A7 and 02 0B D6 A7): " + tlg);
  						 }
  						
  						String[] data = tlg.split(" ");
  						// Tokens 0 to 6 make the first label's text and tokens 7 to 13 the second,
  						// each token converted by Globals.convertHexToString and concatenated.
  						// With 10 tokens only the first label is set; with 14 or more both are,
  						// and any tokens past 13 are ignored.
  						if (data.length >= 7) {
  							String s = "";
  							
  							s += Globals.convertHexToString(data[0]);
  							s += Globals.convertHexToString(data[1]);
  							s += Globals.convertHexToString(data[2]);
  							s += Globals.convertHexToString(data[3]);
  							s += Globals.convertHexToString(data[4]);
  							s += Globals.convertHexToString(data[5]);
  							s += Globals.convertHexToString(data[6]);
  							  es2020CPU1Versionen.jLabel_1_1.setText(s);
  						}
  						if (data.length >= 14) {
  							String s = "";
  							
  							s += Globals.convertHexToString(data[7]);
  							s += Globals.convertHexToString(data[8]);
  							s += Globals.convertHexToString(data[9]);
  							s += Globals.convertHexToString(data[10]);
  							s += Globals.convertHexToString(data[11]);
  							s += Globals.convertHexToString(data[12]);
  							s += Globals.convertHexToString(data[13]);
  							es2020CPU1Versionen.jLabel_2_1.setText(s);
  						}
  	    		  }
  	    		  
  	    		  
  	    		  // Uses the same decoding as above for the CPU2 pair and writes into
  	    		  // es2020CPU2Versionen. The two checks are separate ifs, but a given pair can
  	    		  // only ever match one of them.
  	    		  if (param2Update[0].equals(" 02 0B BA A7") && param2Update[1].equals(" 02 0B D7 A7") ) {
	    			  tlg = tlg.trim();
	    			  
  						 if (Defines.DEBUG) {
  		    		ErrorMessage error = new ErrorMessage();
  					error.setLog("GET -> ES2020 [CPU2- und Bootloader-Version] (02 0B BA A7 and 02 0B D7 A7): " + tlg);
  						 }
  						
  						String[] data = tlg.split(" ");
  						if (data.length >= 7) {
  							String s = "";
  							
  							s += Globals.convertHexToString(data[0]);
  							s += Globals.convertHexToString(data[1]);
  							s += Globals.convertHexToString(data[2]);
  							s += Globals.convertHexToString(data[3]);
  							s += Globals.convertHexToString(data[4]);
  							s += Globals.convertHexToString(data[5]);
  							s += Globals.convertHexToString(data[6]);

  							es2020CPU2Versionen.jLabel_1_1.setText(s);
  						}
  						if (data.length >= 14) {
  							String s = "";
  							
  							s += Globals.convertHexToString(data[7]);
  							s += Globals.convertHexToString(data[8]);
  							s += Globals.convertHexToString(data[9]);
  							s += Globals.convertHexToString(data[10]);
  							s += Globals.convertHexToString(data[11]);
  							s += Globals.convertHexToString(data[12]);
  							s += Globals.convertHexToString(data[13]);
  							es2020CPU2Versionen.jLabel_2_1.setText(s);
  						}
	    		  }
	    	   }
  	    	  }
  	    	  }
  	      }
  	    }
  	    
  	    /**
  	     * Sends the parameters one at a time, each through its own ThreadTelegramGOne, and waits
  	     * for each answer before sending the next. The data of the acknowledged answers is
  	     * appended in order, so the records in the result follow the order of param.
  	     */
  	    private String sendParamPoling(String[] param) {
  	    	String tlgR = "";
  	    	for (int i = 0; i < param.length; i++) {
  	    	String com = param[i];
	    		 gTlg = new ThreadTelegramGOne(door, com, 0);
  		   gTlg.start();

  		   // Checks every 100 ms. It keeps waiting while no answer object exists, or while one
  		   // exists that is not yet an answer and the thread is still running.
  		   while ((gTlg.getAnswer() == null) || ((!gTlg.getAnswer().isAnswer()) && (gTlg.isRunning()))) {
  			 warte(100);
  		   }
  	      
  		   // One missing acknowledgement discards the data already collected for earlier
  		   // parameters and returns an empty string. The panel therefore receives either all of
  		   // its parameters or nothing.
  		   if (!gTlg.getAnswer().getAck()) {
	    		 tlgR = "";
	    		 return tlgR;
	    		 }
  		   TelegramFrame tlgFrame = gTlg.getAnswer().getTelegram();
  		   
  		 tlgR += tlgFrame.getDataHexString();
  		 // Leaves a 50 ms gap before the next parameter is sent.
  		 warte(50);
	    	}
  	      return tlgR;
  	    }


  	    /**
  	     * Sleeps on the update thread. An interrupt only prints the stack trace and cuts the pause
  	     * short; the calling loop carries on regardless.
  	     */
  	    private void warte(int time) {
	      try {
	    	  sleep(time);
	      } catch (InterruptedException e) {
	    	  e.printStackTrace();
	      }
  	    }
	}
	  
//	 --------------------------------------------------------------------------
	
	private void createPanel() {
		 // Panels are added in this order, which is also the order in which UpdateThread polls
		 // them and ListenerUdate redraws them. Their position on screen comes from each panel's
		 // getGBC instead.
		 panels.add(new EsOeffnungPanel());
		 panels.add(new DiagnosePanel());
		 es2020CPU1Versionen = new Es2020CPU1Versionen();
		 panels.add(es2020CPU1Versionen);
		 es2020CPU2Versionen = new Es2020CPU2Versionen();
		 panels.add(es2020CPU2Versionen);
	     // Device type 42 shows the panel and 41 hides it; any other type leaves the panel as
	     // constructed. The same rule is repeated for the two panels below and again in update().
	     if (doorLeaf.getDeviceTyp() == 42) {
	    	 es2020CPU2Versionen.setVisible(true);	 
	    	 } else if (doorLeaf.getDeviceTyp() == 41) {
	    	 es2020CPU2Versionen.setVisible(false);	 
	    	 }       
		 panels.add(new Es2020AlteFehlermeldungen());
		 panels.add(new Es2020AktuelleFehlermeldungen());
		 es2020AktuelleFehlermeldungen_CPU = new Es2020AktuelleFehlermeldungen_CPU();
		 panels.add(es2020AktuelleFehlermeldungen_CPU);
	     if (doorLeaf.getDeviceTyp() == 42) {
	    	 es2020AktuelleFehlermeldungen_CPU.setVisible(true);	 
	    	 } else if (doorLeaf.getDeviceTyp() == 41) {
	    	 es2020AktuelleFehlermeldungen_CPU.setVisible(false);	 
	    	 }
		 panels.add(new EsInfoPanel());
		 esInfoCpuPanel = new EsInfoCpuPanel();
		 panels.add(esInfoCpuPanel);
	     if (doorLeaf.getDeviceTyp() == 42) {
	    	 esInfoCpuPanel.setVisible(true);	 
	    	 } else if (doorLeaf.getDeviceTyp() == 41) {
	    	 esInfoCpuPanel.setVisible(false);	 
	    	 }
		 // The enabled state of these buttons is set only when their updatePanel runs, through
		 // update() or ListenerUdate.
		 esButtonPanel1 = new EsButtonPanel1();
		 panels.add(esButtonPanel1);  
		 esButtonPanel2 = new EsButtonPanel2();
		 panels.add(esButtonPanel2);
	      
		}
	
	  /**
	   * Places every panel in centerPanel with the constraints the panel supplies, then puts the
	   * update button below them. It must run after createPanel has filled panels.
	   */
	  public void addPanels() {
		    
	      Iterator<JComponent> iterator = panels.iterator();
	      while (iterator.hasNext()) {
	    	  JComponent comp = iterator.next();
	    	  GridBagConstraints gbc = ((UpdateStatusInterface) comp).getGBC();
	    	  // These insets replace whatever insets the panel's own constraints carried. Every
	    	  // panel gets a 12-pixel vertical and 10-pixel horizontal margin.
	    	  gbc.insets = new Insets(12, 10, 12, 10);
	    	  // GridBagLayout stores a copy of the constraints, so gbc can be dropped or changed
	    	  // afterward without moving the placed component.
	    	  gbl.setConstraints(comp, gbc);
	    	  centerPanel.add(comp);
	      }
		    
		   JComponent comp = buttonUpdateStatus;
		   // Passes 9 in the second position, one past the 8 that the CPU2 version panel passes
		   // there, with a span of three.
		   GridBagConstraints gbc = Tools.makegbc(0, 9, 3, 1, 0.0D, 0.0D);
		   // Anchor 10 is GridBagConstraints.CENTER and fill 0 is NONE. The button keeps its 300
		   // by 30 size, centred in its cell.
		   gbc.anchor = (10);
		   gbc.fill = 0;
		   gbl.setConstraints(comp, gbc);
		   centerPanel.add(comp);
		  }
	  
//	------------------------------------------------------------------------------
	    
	  
	  @Override
	  public void update(DoorLeaf p_doorLeaf)
	  {
	    // Only the device type of the passed DoorLeaf is read here. The button panels below still
	    // read the DoorLeaf given to the constructor.
	    if (p_doorLeaf.getDeviceTyp() == 42) {
	    	es2020CPU2Versionen.setVisible(true);
	    	es2020AktuelleFehlermeldungen_CPU.setVisible(true);
	    	esInfoCpuPanel.setVisible(true);
	 	    } else if (p_doorLeaf.getDeviceTyp() == 41) {
	 	    es2020CPU2Versionen.setVisible(false);
	 	    es2020AktuelleFehlermeldungen_CPU.setVisible(false);
	 	    esInfoCpuPanel.setVisible(false);
	 	}
	        
	    // Re-evaluates from the current access value which command buttons are enabled.
	    esButtonPanel1.updatePanel();
	    esButtonPanel2.updatePanel();
	}
	protected Component getPanel() {
		return scrollPane;
	}
	
//	------------------------------------------------------------------------------

	private class Es2020CPU1Versionen extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {
	    private JLabel jLabel_1;
	    private JLabel jLabel_2;
	    /**
	     * Public so that UpdateThread can write the two decoded version strings into them
	     * directly, bypassing the MyPanel update path.
	     */
	    public JLabel jLabel_1_1 = new CounterLabel();
	    public JLabel jLabel_2_1 = new CounterLabel();

		/**
		 * All configuration arrays are assigned before super.ini(), so that call sees this panel's
		 * two-row setup.
		 */
		public Es2020CPU1Versionen()  {
			super(8720);

			allJLabel	 	= new JLabel[]{
					jLabel_1
					, jLabel_2
			};

			allJLabelCol_2 	= new JLabel[]{
					jLabel_1_1
					, jLabel_2_1
			};

			allMask  		= new int[]{
					-1
					, -1
			};

			allMaskType		= new int[]{
					2
					, 2
			};

			allTexte		= new int[]{
					8722
					, 8723
			};

			allToolTipText	= new int[]{
					-1
					, -1
			};

			alleBytes 		= new int[]{
					0
					, 2
			};

			alleBytesAnzahl	= new int[]{
					2
					, 2
			};
			
			alleLedColor 	= new int[]{
					-1
					, -1
			};

			super.ini();
		}
										    
	    @Override
	    public String[] getParam2Update() {
        	// UpdateThread recognises this panel by exactly this pair in this order. Changing
        	// either string also requires changing the matching check in run.
        	return new String[] {" 02 0B B9 A7", " 02 0B D6 A7"};//(Bootloader) und CPU1 Versionen
          }

		/**
		 * Does nothing. A press of the update button leaves the version labels unchanged until
		 * UpdateThread writes them.
		 */
		@Override
		public void updatePanel() {
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 7, 2, 1, 0.0D, 0.0D);
		}

	}
//	------------------------------------------------------------------------------
	
	private class Es2020CPU2Versionen extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {
	    private JLabel jLabel_1;
	    private JLabel jLabel_2;
	    public JLabel jLabel_1_1 = new CounterLabel();
	    public JLabel jLabel_2_1 = new CounterLabel();

		/**
		 * Same rows and texts as the CPU1 version panel; only the constructor argument, the polled
		 * pair and the grid position differ.
		 */
		public Es2020CPU2Versionen()  {
			super(8721);

			allJLabel	 	= new JLabel[]{
					jLabel_1
					, jLabel_2
			};
  
			allJLabelCol_2 	= new JLabel[]{
					jLabel_1_1
					, jLabel_2_1
			};

			allMask  		= new int[]{
					-1
					, -1
			};

			allMaskType		= new int[]{
					2
					, 2
			};

			allTexte		= new int[]{
					8722
					, 8723
			};

			allToolTipText	= new int[]{
					-1
					, -1
			};

			alleBytes 		= new int[]{
					0
					, 2
			};

			alleBytesAnzahl	= new int[]{
					2
					, 2
			};
			
			alleLedColor 	= new int[]{
					-1
					, -1
			};

			super.ini();
		}
										    
	    @Override
	    public String[] getParam2Update() {
        	// Must match the pair checked in the CPU2 branch of UpdateThread.run.
        	return new String[] {" 02 0B BA A7", " 02 0B D7 A7"};//(Bootloader) und CPU2 Versionen
          }

		@Override
		public void updatePanel() {
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 8, 2, 1, 0.0D, 0.0D);
		}

	}
	
//	------------------------------------------------------------------------------
	
	private class DiagnosePanel extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {
	    private JLabel jLabel_1;
	    private JLabel jLabel_2;
	    private JLabel jLabel_3;
	    
	    private JLabel jLabel_1_1 = new CounterLabel();
    	private JLabel jLabel_2_1 = new CounterLabel();
    	private JLabel jLabel_3_1 = new CounterLabel();
    	
		/**
		 * Three rows; allDot is set only in this panel, and only for its third row.
		 */
		public DiagnosePanel()
		{
			super(4668);

			allJLabel = new JLabel[] { 
					jLabel_1
					, jLabel_2
					, jLabel_3
			};

			allJLabelCol_2 = new JLabel[] { 
					jLabel_1_1
					, jLabel_2_1
					, jLabel_3_1
			};

			allMask = new int[] { 
					-1
					, -1
					, -1
			};

			allMaskType = new int[] { 
					2
					, 2
					, 2
			};

			allTexte = new int[] { 
					4952
					, 5920
					, 6187
			};

			allToolTipText = new int[] { 
					-1
					, -1
					, -1
			};

			alleBytes = new int[] { 
					 0
					, 2
					, 4
			};

			alleBytesAnzahl = new int[] { 
					2
					, 2
					, 2
			};

			alleLedColor = new int[] { 
					-1
					, -1
					, -1
			};

			allDot = new int[] { 
					-1
					, -1
					, 1
			};

			super.ini();
		}

	    @Override
	    public String[] getParam2Update() {
	    // Three parameters, each a fixed prefix followed by Tools.getHexOneByte(205). Their
	    // answers are joined in this order before updatePanel(String) receives them.
	    return new String[] {" 02 0B D2" + Tools.getHexOneByte(205), " 02 0B D3" + Tools.getHexOneByte(205), " 02 0B D0" + Tools.getHexOneByte(205)};
	    }
		/**
		 * Does nothing, so this panel changes only when UpdateThread delivers data.
		 */
		@Override
		public void updatePanel() {
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 6, 2, 1, 0.0D, 0.0D);
		}

	}
	
	private class EsOeffnungPanel extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {
	    private JLabel jLabel_1;
	    private JLabel jLabel_2;
	    
	    private JLabel jLabel_1_1 = new CounterLabel();
    	private JLabel jLabel_2_1 = new CounterLabel();

		/**
		 * Two rows, filled only from the polled answers to the two parameters returned below.
		 */
		public EsOeffnungPanel()
		{
			super(4949);
			
			allJLabel = new JLabel[] { 
					jLabel_1
					, jLabel_2
			};

			allJLabelCol_2 = new JLabel[] { 
					jLabel_1_1
					, jLabel_2_1
			};

			allMask = new int[] { 
					-1
					, -1
			};

			allMaskType = new int[] { 
					2
					, 2
			};

			allTexte = new int[] { 
					4950
					, 4767
			};

			allToolTipText = new int[] { 
					-1
					, -1
			};

			alleBytes = new int[] { 
					 0
					, 2
			};

			alleBytesAnzahl = new int[] { 
					2
					, 2
			};

			alleLedColor = new int[] { 
					-1
					, -1
			};

			super.ini();
		}

	    @Override
	    public String[] getParam2Update() {
		return new String[] {" 02 0B DA " + Tools.getHexOneByte(205), " 02 1F 41" + Tools.getHexOneByte(205)};
	    }
		@Override
		public void updatePanel() {
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 5, 2, 1, 0.0D, 0.0D);
		}

	}
	
	private class Es2020AktuelleFehlermeldungen extends StatusTextPanel implements UpdateExtStatusInterface {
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

	  /**
	   * Ten rows at even offsets 0 to 18, one byte each. setup() is called only after every array
	   * is assigned.
	   */
	  public Es2020AktuelleFehlermeldungen() {
	    super(8697);

	    allJLabel = new JLabel[] { 
	      jLabel_1
	      , jLabel_2
	      , jLabel_3
	      , jLabel_4
	      , jLabel_5
	      , jLabel_6
	      , jLabel_7
	      , jLabel_8
	      , jLabel_9
	      , jLabel_10
	      };
	    allJLabelCol_2 = new StatusLabel[] { 
	      jLabel_1_1
	      , jLabel_1_2
	      , jLabel_1_3
	      , jLabel_1_4
	      , jLabel_1_5
	      , jLabel_1_6
	      , jLabel_1_7
	      , jLabel_1_8
	      , jLabel_1_9
	      , jLabel_1_10
	      };
	    
	    allTexte = new int[] { 
	      8699
	      , 8700
	      , 8701
	      , 8702
	      , 8703
	      , 8704
	      , 8705
	      , 8706
	      , 8707
	      , 8708
	    };
	    allToolTipText = new int[] { 
	      -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	    };

	    alleBytes = new int[] { 
	      0
	      , 2
	      , 4
	      , 6
	      , 8
	      , 10
	      , 12
	      , 14
	      , 16
	      , 18
	    };

	    alleBytesAnzahl = new int[] { 
	      1
	      , 1
	      , 1
	      , 1
	      , 1
	      , 1
	      , 1
	      , 1
	      , 1
	      , 1
	    };

	    alleLedColor = new int[] { 
	      -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	    };

	    setup();
	  } //Es2020AktuelleFehlermeldungen()

	  @Override
	  public GridBagConstraints getGBC() {
	    return makegbc(2, 0, 1, 4, 0.0D, 0.0D);
	  }

	  @Override
	  public String[] getParam2Update() {
	    // Not polled; this panel's data comes from the DoorLeaf instead.
	    return null;
	  }

	  @Override
	  public void updatePanel() {
	    // Redraws from getStatusExt(3). Es2020AktuelleFehlermeldungen_CPU reads the odd offsets of
	    // the same data, so the two panels always change together.
	    updatePanel(doorLeaf.getStatusExt(3));
	  }
	}
	
	private class Es2020AlteFehlermeldungen extends StatusTextPanel implements UpdateExtStatusInterface {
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

		/**
		 * Nine rows whose texts are the same as the first nine of Es2020AktuelleFehlermeldungen.
		 */
		public Es2020AlteFehlermeldungen()
		{
			super(8698);

			allJLabel = new JLabel[] { 
					jLabel_1
					, jLabel_2
					, jLabel_3
					, jLabel_4
					, jLabel_5
					, jLabel_6
					, jLabel_7
					, jLabel_8
					, jLabel_9
			};

			allJLabelCol_2 = new StatusLabel[] { 
					jLabel_1_1
					, jLabel_1_2
					, jLabel_1_3
					, jLabel_1_4
					, jLabel_1_5
					, jLabel_1_6
					, jLabel_1_7
					, jLabel_1_8
					, jLabel_1_9
			};

			allTexte = new int[] { 
					8699
					, 8700
					, 8701
					, 8702
					, 8703
					, 8704
					, 8705
					, 8706
					, 8707
			};

			allToolTipText = new int[] { 
					-1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
			};

			alleBytes = new int[] { 
					 0
					, 1
					, 2
					, 3
					, 4
					, 5
					, 6
					, 7
					, 8
					, 9
			};

			alleBytesAnzahl = new int[] { 
					1
					, 1
					, 1
					, 1
					, 1
					, 1
					, 1
					, 1
					, 1
			};

			alleLedColor = new int[] { 
					-1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
			};

			setup();
		}

	    @Override
	    public GridBagConstraints getGBC()
	    {
	    	return makegbc(0, 0, 1, 4, 0.0D, 0.0D);
	    }
	    
		/**
		 * Does nothing; this panel is filled only by UpdateThread from its nine polled parameters.
		 */
		@Override
		public void updatePanel() {
		}

		@Override
		public String[] getParam2Update() {
			// Nine parameters, each a prefix followed by Tools.getHexOneByte(204). The ES2020
			// header stripping in run joins their records in this order.
			return new String[] {" 02 0B BC " + Tools.getHexOneByte(204), " 02 0B BD " + Tools.getHexOneByte(204), " 02 0B BE " + Tools.getHexOneByte(204), " 02 0B BF " + Tools.getHexOneByte(204), " 02 0B C0 " + Tools.getHexOneByte(204), " 02 0B C1 " + Tools.getHexOneByte(204), " 02 0B C2 " + Tools.getHexOneByte(204), " 02 0B C3 " + Tools.getHexOneByte(204), " 02 0B C4 " + Tools.getHexOneByte(204)};
		}
	}
	
	private class Es2020AktuelleFehlermeldungen_CPU extends StatusTextPanel implements UpdateExtStatusInterface {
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
	   * Declared before the labels because field initializers run in text order. Placed below
	   * them, it would still be null when the StatusLabel constructors receive it.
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

	  	public Es2020AktuelleFehlermeldungen_CPU() {
	    super(6224);

	    allJLabel = new JLabel[] { 
	      jLabel_1
	      , jLabel_2
	      , jLabel_3
	      , jLabel_4
	      , jLabel_5
	      , jLabel_6
	      , jLabel_7
	      , jLabel_8
	      , jLabel_9
	      , jLabel_10
	    };

	    allJLabelCol_2 = new StatusLabel[] { 
	      jLabel_1_1
	      , jLabel_1_2
	      , jLabel_1_3
	      , jLabel_1_4
	      , jLabel_1_5
	      , jLabel_1_6
	      , jLabel_1_7
	      , jLabel_1_8
	      , jLabel_1_9
	      , jLabel_1_10
	    };
	    allTexte = new int[] { 
	      0
	      , 0
	      , 0
	      , 0
	      , 0
	      , 0
	      , 0
	      , 0
	      , 0
	      , 0
	    };

	    allToolTipText = new int[] { 
	      -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	    };

	    // Odd offsets 1 to 19 interleave with the even offsets of Es2020AktuelleFehlermeldungen on
	    // the same getStatusExt(3) data. Row 1 here reads offset 1, which lies between that
	    // panel's offsets 0 and 2.
	    alleBytes = new int[] { 
	      1
	      , 3
	      , 5
	      , 7
	      , 9
	      , 11
	      , 13
	      , 15
	      , 17
	      , 19
	    };

	    alleBytesAnzahl = new int[] { 
	      1
	      , 1
	      , 1
	      , 1
	      , 1
	      , 1
	      , 1
	      , 1
	      , 1
	      , 1
	    };

	    alleLedColor = new int[] { 
	      -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	      , -1
	    };

	    setup();
	  } //Es2020AktuelleFehlermeldungen_CPU()

	  @Override
	  public GridBagConstraints getGBC() {
	    return makegbc(3, 0, 1, 4, 0.0D, 0.0D);
	}
	  
	@Override
	public void updatePanel() {
	    // Same source as Es2020AktuelleFehlermeldungen, so each press of the update button
	    // refreshes both panels from identical data.
	    updatePanel(doorLeaf.getStatusExt(3));
	  }

	@Override
	public String[] getParam2Update() {
	    return null;
	}
}
	
	private class EsInfoPanel extends StatusTextPanel implements UpdateExtStatusInterface {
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

		/**
		 * Ten rows at even offsets 0 to 18 of the getStatusExt(5) data, one byte each.
		 */
		public EsInfoPanel()
		{
			super(5120);

			allJLabel = new JLabel[] { 
					jLabel_1
					, jLabel_2
					, jLabel_3
					, jLabel_4
					, jLabel_5
					, jLabel_6
					, jLabel_7
					, jLabel_8
					, jLabel_9
					, jLabel_10
			};

			allJLabelCol_2 = new StatusLabel[] { 
					jLabel_1_1
					, jLabel_1_2
					, jLabel_1_3
					, jLabel_1_4
					, jLabel_1_5
					, jLabel_1_6
					, jLabel_1_7
					, jLabel_1_8
					, jLabel_1_9
					, jLabel_1_10
			};

			allTexte = new int[] { 
					8699
					, 8700
					, 8701
					, 8702
					, 8703
					, 8704
					, 8705
					, 8706
					, 8707
					, 8708
			};

			allToolTipText = new int[] { 
					-1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
			};

			alleBytes = new int[] { 
					 0
					, 2
					, 4
					, 6
					, 8
					, 10
					, 12
					, 14
					, 16
					, 18
			};

			alleBytesAnzahl = new int[] { 
					1
					, 1
					, 1
					, 1
					, 1
					, 1
					, 1
					, 1
					, 1
					, 1
			};

			alleLedColor = new int[] { 
					-1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
			};

			setup();
		}

	    @Override
	    public GridBagConstraints getGBC()
	    {
	    	return makegbc(2, 5, 1, 4, 0.0D, 0.0D);
	    }
	    
		@Override
		public void updatePanel() {
			// Uses updatePanelInfo rather than updatePanel, unlike EsInfoCpuPanel, which reads the
			// odd offsets of the same getStatusExt(5) data.
			updatePanelInfo(doorLeaf.getStatusExt(5));
		}

		@Override
		public String[] getParam2Update() {
			return null;
		}

	}
	
	private class EsInfoCpuPanel extends StatusTextPanel implements UpdateExtStatusInterface {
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
	     * Declared before the labels for the same initialisation-order reason as in
	     * Es2020AktuelleFehlermeldungen_CPU.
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

		public EsInfoCpuPanel()
		{
			// Passes the same constructor argument as Es2020AktuelleFehlermeldungen_CPU.
			super(6224);

			allJLabel = new JLabel[] { 
					jLabel_1
					, jLabel_2
					, jLabel_3
					, jLabel_4
					, jLabel_5
					, jLabel_6
					, jLabel_7
					, jLabel_8
					, jLabel_9
					, jLabel_10
			};

			allJLabelCol_2 = new StatusLabel[] { 
					jLabel_1_1
					, jLabel_1_2
					, jLabel_1_3
					, jLabel_1_4
					, jLabel_1_5
					, jLabel_1_6
					, jLabel_1_7
					, jLabel_1_8
					, jLabel_1_9
					, jLabel_1_10
			};

			allTexte = new int[] { 
					0
					, 0
					, 0
					, 0
					, 0
					, 0
					, 0
					, 0
					, 0
					, 0
			};

			allToolTipText = new int[] { 
					-1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
			};

			// Odd offsets 1 to 19 of getStatusExt(5), interleaved with the even offsets that
			// EsInfoPanel reads.
			alleBytes = new int[] { 
					1
					, 3
					, 5
					, 7
					, 9
					, 11
					, 13
					, 15
					, 17
					, 19
			};

			alleBytesAnzahl = new int[] { 
					1
					, 1
					, 1
					, 1
					, 1
					, 1
					, 1
					, 1
					, 1
					, 1
			};

			alleLedColor = new int[] { 
					-1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
					, -1
			};

			setup();
		}

	    @Override
	    public GridBagConstraints getGBC()
	    {
	    	return makegbc(3, 5, 1, 4, 0.0D, 0.0D);
	    }
	    
		@Override
		public void updatePanel() {
			updatePanel(doorLeaf.getStatusExt(5));
		}

		@Override
		public String[] getParam2Update() {
			return null;
		}

	}
	 
	/**
	 * Holds one command button. Pressing it sends a fixed command and, if the device acknowledges
	 * it, starts a new status poll.
	 */
	public class EsButtonPanel1 extends JPanel  implements UpdateStatusInterface {
	 private TmsButton button = null;
	
	 public EsButtonPanel1() {
		 this.setMinimumSize(new Dimension(260, 60));

	      // button is always null at this point, so the block always runs.
	      if(button == null) {
	    	  button = new TmsButton(4707);
	    	  button.setPreferredSize(new Dimension(145,30));
	    	  button.addActionListener(new ActionListener(){
	    		  @Override
	    		  public void	actionPerformed(ActionEvent e) {
	    			  new Thread() {
	    				  @Override
	    				  public void run() {
	    					  // The command string goes out through ThreadCommand for the DoorLeaf held by
	    					  // the tab.
	    					  ThreadCommand tSend = new ThreadCommand(doorLeaf, " 00 0F");
	    					  tSend.start();

	    					  // This thread, not the Swing event thread, checks once a second. It ends
	    					  // only after the command thread has answered or ended.
	    					  while ((tSend.getAnswer() == null) || ((!tSend.getAnswer().isAnswer()) && (tSend.isRunning()))) {
	    						  warte(1000);
	    					  }
	    			  
	    					  // Only an acknowledged command triggers startUpdateExtStatus; any other
	    					  // answer ends the thread with no further action.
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
	  * Thread.sleep pauses the calling thread, which for the button handler is the thread it starts,
	  * not the event thread.
	  */
	 private void warte(int time) {
			try {
				Thread.sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	 @Override
	 public GridBagConstraints getGBC() {
				return  Tools.makegbc(0, 4, 2, 1, 0.0D, 0.0D);
			}
	
	  @Override
	  public void updatePanel() {
		  
	    	// Globals.DualToBinary turns the access value into a 32-character string, which is
	    	// split into single characters. Character 14 alone decides the button state: it is
	    	// enabled only when that character is "1".
	    	long access = doorLeaf.getPgsAccess();
	    	String s = Globals.DualToBinary(access, 32);
	    	String[] b = s.split("");

	    	if(b[14].equals("1")) {
	    		button.setEnabled(true);
	    	}else {
	    		button.setEnabled(false);
	    	}
	    }

	/**
	 * Does nothing for this panel.
	 */
	@Override
	public void setVoid() {
	}
 }   
	
	/**
	 * Works like EsButtonPanel1 but has its own command, grid position and access character.
	 */
	public class EsButtonPanel2 extends JPanel  implements UpdateStatusInterface {
		 private TmsButton button = null;
		
		 public EsButtonPanel2() {
			 this.setMinimumSize(new Dimension(260, 60));

		      if(button == null) {
		    	  button = new TmsButton(4937);
		    	  button.setPreferredSize(new Dimension(145,30));
		    	  button.addActionListener(new ActionListener(){
		    		  @Override
		    		  public void	actionPerformed(ActionEvent e) {
		    			  new Thread() {
		    				  @Override
		    				  public void run() {
		    					  // Sends a different command from EsButtonPanel1; the wait and the
		    					  // follow-up poll behave the same way.
		    					  ThreadCommand tSend = new ThreadCommand(doorLeaf, " 00 09");
		    					  tSend.start();

		    					  while ((tSend.getAnswer() == null) || ((!tSend.getAnswer().isAnswer()) && (tSend.isRunning()))) {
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

		 @Override
		 public GridBagConstraints getGBC() {
					return  Tools.makegbc(2, 4, 2, 1, 0.0D, 0.0D);
				}
		
		  @Override
		  public void updatePanel() {
			  
		    	long access = doorLeaf.getPgsAccess();
		    	String s = Globals.DualToBinary(access, 32);
		    	String[] b = s.split("");

		    	// Character 10 of the same 32-character access string controls this button, where
		    	// EsButtonPanel1 uses character 14.
		    	if(b[10].equals("1")) {
		    		button.setEnabled(true);
		    	}else {
		    		button.setEnabled(false);
		    	}
		    }

		@Override
		public void setVoid() {
		}

	 }   
	
}
