/*
 * Shows two bit-status panels for a module, each row pairing a text with a second-column label
 * that starts as Defines.OPEN and has Defines.CLOSE as its "on" value. Both panels are created as
 * field initialisers, so they exist before the constructor adds them to the panels list and calls
 * createPane. updateStatus takes the telegram's whole getData_2 through the inherited getMyPart
 * and disables all entries of the input panel. It re-enables them only when the door leaf passes
 * the firmware check, then updates every panel. A null part sets the panels void instead.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MechEdPgs extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

	
	private static final int BLOCK_ADDRESS = 1;
	
	private int participantAddress;
	
	private IntModulLeaf leaf;

	private PgsStatus pgsStatus = new PgsStatus(5465);
	private EdInputPanel edInputPanel = new EdInputPanel();

	
	public MechEdPgs() {
		this.panels.add(pgsStatus);
		this.panels.add(this.edInputPanel);
		this.createPane();
	}


	@Override
	public void updateStatus(TelegramFrame p_telegram)  {

		String tlg = getMyPart(p_telegram);
		
		// Inputs are disabled first on every call, so they stay disabled both for a null telegram
		// and for a leaf that fails the firmware check.
		this.edInputPanel.setEnabled2All(false);
		
		if (tlg != null) {
			
			// setParticipantAddress must have run first, because this.leaf is dereferenced here.
			// The update call below runs whether or not this check passes.
			if (this.leaf.getDoorLeaf().isFirmwareOk(1.08, 2))
				this.edInputPanel.setEnabled2All(true);
			
				this.update(tlg);
		}else {
			this.setVoid();
		}
	}

	
	
	/**********************************************************
	 * 
	 * PgsStatus
	 *
	 */
	
	private class PgsStatus extends MyPanel {
		
		
		private JPanel panel = null;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_1_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_2_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_3_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_4_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_5_1 = new JLabel(Defines.OPEN);
		
	
		

		public PgsStatus(int p_title) {
			super(p_title);
			
			this.esAuswertung = 1;

			this.allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3,jLabel_4, jLabel_5};
			this.allJLabelCol_2 = new JLabel[] {jLabel_1_1, jLabel_2_1, jLabel_3_1,jLabel_4_1, jLabel_5_1};
			// Each of the five rows gets Defines.CLOSE as its "on" and Defines.OPEN as its "off"
			// value, the latter matching the text the labels are created with.
			this.allJLabelCol_2_on  = new Object[] {Defines.CLOSE, Defines.CLOSE, Defines.CLOSE,Defines.CLOSE, Defines.CLOSE};
			this.allJLabelCol_2_off = new Object[] {Defines.OPEN,  Defines.OPEN,  Defines.OPEN, Defines.OPEN,  Defines.OPEN};
			// Masks are not in ascending bit order: the fourth row uses 16 and the fifth row uses
			// 8.
			this.allMask = new int[] {1, 2, 4, 16, 8}; 
			this.allMaskType =  new int[] {1,1,1,1,1} ;
			this.allTexte = new int[] {5460, 5461,5462,5463, 5464};
			this.allToolTipText = new int[] {-1,-1,-1,-1,-1};

			this.alleBytes = new int[5];
			this.alleBytesAnzahl = new int[] {1,1,1,1,1};
			this.alleLedColor = new int[] {1, 1, 1, 1, 1};
			    
			super.ini();   

		}


		public JPanel getPanel() {
			return this.panel;
		}
		
		public GridBagConstraints getGBC() {
			return this.makegbc(0, 0, 1, 1, 0, 0);
		}

	}

	
	/**********************************************************
	 * 
	 * EdInputPanel
	 *
	 */
	
	private class EdInputPanel extends MyPanel {
		
		

		private JLabel jLabel_0;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		
		
		private JLabel jLabel_1_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_2_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_3_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_4_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_5_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_6_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_7_1 = new JLabel(Defines.OPEN);
		

		
		private int RAUCHMELDER = 0x0008;
		private int SL_BGS 		= 0x0004;
		private int SL_BS 		= 0x0002;
		private int NOTAUS = 0x0001;
		
		private int NACHTBANK = 0x0080;
		private int AUSSENMELDER  = 0x0040;
		private int INNENMELDER  = 0x0020;
		
		
		
		
		
		

		public EdInputPanel() {
			// Passes the fixed title 4621, whereas the other panels take their title as a
			// constructor argument.
			super(4621);

			this.allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3,jLabel_4, jLabel_5, jLabel_6, jLabel_7 };
			this.allJLabelCol_2 = new JLabel[] {jLabel_1_1, jLabel_2_1, jLabel_3_1,jLabel_4_1, jLabel_5_1, jLabel_6_1, jLabel_7_1 };
			this.allJLabelCol_2_on = new Object[] {Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.CLOSE };
			this.allJLabelCol_2_off = new Object[] {Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.OPEN };
			// Rows from the top are INNENMELDER 0x20, AUSSENMELDER 0x40 and NACHTBANK 0x80,
			// followed by NOTAUS 0x01, SL_BS 0x02, SL_BGS 0x04 and RAUCHMELDER 0x08.
			this.allMask = new int[] {INNENMELDER, AUSSENMELDER, NACHTBANK, NOTAUS, SL_BS, SL_BGS, RAUCHMELDER }; 
			this.allMaskType =  new int[] {1,1,1,1,1,1,1,1,1} ;
			this.allTexte = new int[] {4610, 4611,4612,4613, 5039,5040,5041,5042,5043};
			this.allToolTipText = new int[] {-1,-1,-1,-1,-1,-1,-1};
			

			this.alleBytes = new int[7];
			// Rows 3 to 6, the four low-bit masks, get alleBytes value 1, while rows 0 to 2 keep
			// 0. This puts the two mask groups in different alleBytes entries.
			this.alleBytes[3] = 1;
			this.alleBytes[4] = 1;
			this.alleBytes[5] = 1;
			this.alleBytes[6] = 1;
			this.alleBytesAnzahl = new int[] {1,1,1,1,1,1,1};
			// The NOTAUS and RAUCHMELDER rows use LED colour 4; all other rows use 1.
			this.alleLedColor = new int[] {1, 1, 1, 4, 1, 1, 4 };
			    
			super.ini();  
			// Sets a fixed 230 x 15 size on all labels, after ini has run.
			this.setDimension2AllLabel(new Dimension(230, 15));
			

		}

		
		public GridBagConstraints getGBC() {
			return this.makegbc(1, 0, 1, 1, 0, 0);
		}

		public JPanel getPanel() {
			// Returns the outer MechEdPgs panel rather than one of its own. It is null until the
			// outer constructor has called createPane.
			return MechEdPgs.this.panel;
		}


		

	}
	

	




	@Override
	public void updateStatusParticipant(String p_telegram) {
		this.update(p_telegram);
		
	}

	@Override
	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}

	@Override
	public void setParticipantAddress(Object p_Leaf) {
		// Anything other than an IntModulLeaf fails the cast. The stored leaf is what updateStatus
		// uses for its firmware check.
		this.leaf = (IntModulLeaf)p_Leaf;
		this.participantAddress = this.leaf.getAddress();
		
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
