/*
 * Shows a status panel for one module at a fixed block address. The constructor adds a single
 * StvStatus panel to the inherited panel list before createPane builds the pane. Status arrives in
 * one of two ways: as a full TelegramFrame, from which getMyPart takes this module's share, or as
 * a string that is already extracted. Both paths feed the inherited update. setParticipantAddress
 * needs a DcwLeaf, because the cast fails on any other type.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwSTV extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
	/**
	 * Block address of this instance, set by the constructor.
	 */
	private int blockAddress = 0;
	private int participantAddress;
	private DcwLeaf dcwLeaf;
	StvStatus status;
		
	public DcwSTV(int p_block) {
		blockAddress = p_block;

		// The status panel is added before createPane runs, so it is part of the built pane.
		status = new StvStatus(4665);
		panels.add(status);
		
		createPane();
	}
	
	
	public void updateStatus(TelegramFrame p_telegram) {
		String tlg = getMyPart(p_telegram); // genau ein DIO

		// A null part means the telegram held nothing for this module, so the display keeps its
		// previous values.
		if (tlg != null) {
			update(tlg);
		}
	}
	
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}
	


	public void setParticipantAddress(Object p_dcwLeaf) {
		dcwLeaf = (DcwLeaf) p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
	}

	public void setEnabled(int address, int state) {
	}

	public JPanel getPanel() {
		return panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Five rows, each read with mask type 2. The row arrays are parallel by index and each holds
	 * five entries, so adding or removing a row means changing every array.
	 */
	private class StvStatus extends MyPanel {
		private JPanel panel = null;

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		
		private StatusLabel  iconLabel_1_1 = new StatusLabel(3);
		private StatusLabel  iconLabel_2_1 = new StatusLabel(2);
		private CounterLabel  iconLabel_3_1 = new CounterLabel();
		private VersionLabel iconLabel_4_1 = new VersionLabel();
		private VersionLabel iconLabel_5_1 = new VersionLabel();
		
		public StvStatus(int p_title) {
			super(p_title);
			esAuswertung = 1;

			allJLabel = new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5};
			allJLabelCol_2 = new JLabel[]{iconLabel_1_1,iconLabel_2_1,iconLabel_3_1,iconLabel_4_1, iconLabel_5_1};
			allMask = new int[5];
			allMaskType = new int[]{2, 2, 2, 2, 2};
			allTexte = new int[] {4691, 4692,1968, 4693,4694};
			allToolTipText = new int[] {-1, -1,-1, -1,-1};
			
			// Row i starts at byte alleBytes[i] and spans alleBytesAnzahl[i] bytes: for example,
			// the fourth row covers bytes 3 to 5 and the fifth covers bytes 6 to 8.
			alleBytes = new int[]{0, 1, 2, 3, 6};
			alleBytesAnzahl = new int[]{1,1,1,3,3};
			alleLedColor = new int[] {-1, -1, -1,-1,-1};
			
			// ini runs last, after every row array has been assigned.
			ini();
		}

		public JPanel getPanel() {
			return panel;
		}
		public GridBagConstraints getGBC(){
			return makegbc(0,0,1,1, 0.0,0.0);
		}
	}

	
	public int getBlockAddress(){
		return blockAddress;
	}	
}
