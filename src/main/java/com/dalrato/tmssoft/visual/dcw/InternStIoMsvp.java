/*
 * Shows one module's status as three bit-status panels: four inputs, four outputs and a single
 * sabotage row. The constructor adds the panels to the inherited panels list and then calls
 * createPane to lay them out. updateStatus cuts a six-character segment out of a telegram
 * addressed to block 1 and passes it to the inherited update, which hands it to each panel in list
 * order. When no segment is found, the panels are set void. updateStatusParticipant skips the
 * extraction and passes its string straight to update.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InternStIoMsvp extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

	
	/**
	 * getBlockAddress returns this value, so getMyPart only accepts telegrams for which
	 * isBlockAddress(1) holds.
	 */
	private static final int BLOCK_ADDRESS = 1;
	
	private int participantAddress;

	private IntModulLeaf dcwLeaf;

    private int EINGANG_1 = 0x0001,
    			EINGANG_2 = 0x0002,
	            R_TASTER  = 0x0010,
	            L_TASTER  = 0x0020;

    /**
     * AUSGANG_3 and AUSGANG_4 reuse the mask values 0x0001 and 0x0002 that AUSGANG_1 and AUSGANG_2
     * do not use.
     */
    private int AUSGANG_1 = 0x0004,
                AUSGANG_2 = 0x0008,
                AUSGANG_3 = 0x0001,
                AUSGANG_4 = 0x0002;
    
    private int NOTTASTER = 0x0080;

	
	public InternStIoMsvp() {
		
		InStatus inStatus = new InStatus(448);
		StStatus stStatus = new StStatus(1967);
		OutStatus outStatus = new OutStatus(449);
		// The panels must be added before createPane, because it lays out only what the list holds
		// at that moment. List order is also the order in which update refreshes them.
		this.panels.add(outStatus);
		this.panels.add(inStatus);
		this.panels.add(stStatus);
		this.createPane();
	}

	
	private class InStatus extends MyPanel {
		
		
		private JPanel panel = null;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		

		public InStatus(int p_title) {
			super(p_title);

			// The row arrays run in parallel, with index i of every array describing the same row.
			// The second-column array holds only null.
			this.allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3,jLabel_4};
			this.allJLabelCol_2 = new JLabel[] {null,null,null,null};
			this.allMask = new int[] {  EINGANG_1, EINGANG_2, R_TASTER, L_TASTER};
			this.allMaskType =  new int[] {1, 1, 1, 1} ;
			this.allTexte = new int[] {265, 266, 4384, 4385};
			this.allToolTipText = new int[] {-1,-1,-1,-1};

			this.alleBytes = new int[4];
			this.alleBytesAnzahl = new int[] {1, 1, 1, 1};
			this.alleLedColor = new int[] {1, 1, 1, 1};
			    
			super.ini();   

		}


		public JPanel getPanel() {
			return this.panel;
		}
		
		public GridBagConstraints getGBC() {
			return this.makegbc(0, 0, 1, 1, 0, 0);
		}

	}
	

	private class OutStatus extends MyPanel {
		
		
		private JPanel panel = null;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		

		public OutStatus(int p_title) {
			super(p_title);

			this.allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3,jLabel_4};
			this.allJLabelCol_2 = new JLabel[] {null,null,null,null};
			this.allMask = new int[] { AUSGANG_1, AUSGANG_2, AUSGANG_3, AUSGANG_4};
			this.allMaskType =  this.allMaskType =  new int[] {1, 1, 1, 1} ;
			this.allTexte = new int[] {446, 447, 271, 272};
			this.allToolTipText = new int[] {-1,-1,-1,-1};
			
			this.alleBytes = new int[4];
			// Only rows 2 and 3 (AUSGANG_3, AUSGANG_4) get alleBytes value 1. Rows 0 and 1 keep
			// the array default of 0, which keeps them apart from the rows that share their low
			// mask values.
			this.alleBytes[2] = 1;
			this.alleBytes[3] = 1;
			this.alleBytesAnzahl = new int[] {1, 1, 1, 1};
			this.alleLedColor = new int[] {1, 1, 1, 1};
			    
			super.ini();   

		}


		public JPanel getPanel() {
			return this.panel;
		}
		
		public GridBagConstraints getGBC() {
			return this.makegbc(1, 0, 1, 1, 0, 0);
		}

	}
	

	
	private class StStatus extends MyPanel {
		
		
		private JPanel panel = null;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		
		private JLabel jLabel_1_1;
		private JLabel jLabel_2_1;
		private JLabel jLabel_3_1;
		private JLabel jLabel_4_1;
		private JLabel jLabel_5_1;
		


		public StStatus(int p_title) {
			super(p_title);

			this.allJLabel = new JLabel[] {jLabel_1};
			this.allJLabelCol_2 = new JLabel[] {jLabel_1_1};
			// This is a single row with the SABOTAGE mask and jLabel_1_1 as its second column,
			// using LED colour 4 where the other panels use 1.
			this.allMask = new int[] { SABOTAGE };
			this.allMaskType =  new int[] {1} ;
			this.allTexte = new int[] {1106};
			this.allToolTipText = new int[] {-1};

			this.alleBytes = new int[1];
			this.alleBytesAnzahl = new int[] {1};
			this.alleLedColor = new int[] {4};
			    
			super.ini();   

		}


		public JPanel getPanel() {
			return this.panel;
		}
		
		public GridBagConstraints getGBC() {
			return this.makegbc(0, 1, 2, 1, 0, 0);
		}
		

	}


	


	@Override
	public void updateStatus(TelegramFrame p_telegram)  {

		String tlg = getMyPart(p_telegram);
		if (tlg != null) {
				this.update(tlg);
		}else {
			this.setVoid();
		}
	}

	
	
	/**
	 * Overrides the base getMyPart. With bytes = 2 the segment is 3*2 = 6 characters. Because x is
	 * fixed at 0, it is always characters 0 to 5 of getData_2, and null is returned when the data
	 * is shorter than 6 characters. Unlike getMyPartII, the participant address plays no part
	 * here.
	 */
	protected String getMyPart(TelegramFrame p_telegram) {
		
		String tlg = null;
		int bytes = 2; 
		int zeichen = 3*bytes;
		if (p_telegram != null && p_telegram.isBlockAddress( this.getBlockAddress() )) {
			
			int x = 0;
			String s = p_telegram.getData_2();
			if (s.length() < (zeichen*x)+zeichen)
				return tlg;
			s = s.substring(zeichen*x, (zeichen*x)+zeichen);
			tlg = s;
		}
		return tlg;
	}

	/**
	 * Takes an already extracted string, so no block or length check is made.
	 */
	@Override
	public void updateStatusParticipant(String p_telegram) {
		this.update(p_telegram);
		
	}

	@Override
	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}

	@Override
	public void setParticipantAddress(Object p_dcwLeaf) {
		// Anything other than an IntModulLeaf fails this cast with ClassCastException.
		this.dcwLeaf = (IntModulLeaf)p_dcwLeaf;
		this.participantAddress = this.dcwLeaf.getAddress();
		
	}

	@Override
	public void setEnabled(int p_knoten, int p_enabled) {
	}

	public JPanel getPanel() {
		return this.panel;
	}

	public void setPanel(JPanel p_panel) {
		this.panel = p_panel;
	}


}
