/*
 * Shows one five-row status panel with LED colour 5 for a module. updateStatus calls getMyPart
 * with a TelegramFrame, which resolves to the inherited MyDcwModul1 overload. That overload passes
 * the whole getData_2 string to update, or the panel is set void when the telegram is null.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MechEsPgs extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

	
	private static final int BLOCK_ADDRESS = 1;
	
	private int participantAddress;
	
	private IntModulLeaf leaf;

	TvStatus tvStatus = new TvStatus(5073);

	
	public MechEsPgs() {
		this.panels.add(tvStatus);
		this.createPane();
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
	 * Reads characters 15 to 17 with Tools.getIntAt, and if that value equals getBlockAddress()
	 * (1), returns everything from index 18 on. A string shorter than 18 characters throws
	 * StringIndexOutOfBoundsException, while one of exactly 18 characters yields an empty string.
	 */
	private String getMyPart(String p_telegram) {
		
		String tlg = null;
		if (p_telegram != null) {

			if(Tools.getIntAt(p_telegram.substring(15, 18)) == this.getBlockAddress()) {
				tlg = p_telegram.substring(18);
			}
		}
		return tlg;
	}
	
	
	
	/**********************************************************
	 * 
	 * TvStatus
	 *
	 */
	
	private class TvStatus extends MyPanel {
		
		
		private JPanel panel = null;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private CounterLabel iconLabel_6_1 = new CounterLabel();
		private VersionLabel iconLabel_7_1 = new VersionLabel();
		
	
		

		public TvStatus(int p_title) {
			super(p_title);
			
			this.esAuswertung = 1;

			this.allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3,jLabel_4, jLabel_5};
			// This panel has no second column, so all five entries are null.
			this.allJLabelCol_2 = new JLabel[] {null,null,null,null, null};
			// The mask order matches the PGS panel in MechEdPgs: the fourth row uses 16 and the
			// fifth row uses 8.
			this.allMask = new int[] {1, 2, 4, 16, 8}; 
			this.allMaskType =  new int[] {1,1,1,1,1} ;
			this.allTexte = new int[] {4579,4578,4577,4576,4575};
			this.allToolTipText = new int[] {-1,-1,-1,-1,-1};

			this.alleBytes = new int[5];
			this.alleBytesAnzahl = new int[] {1,1,1,1,1};
			this.alleLedColor = new int[] {5, 5, 5, 5, 5};
			    
			super.ini();   

		}


		public JPanel getPanel() {
			return this.panel;
		}
		
		public GridBagConstraints getGBC() {
			return this.makegbc(0, 0, 1, 1, 0, 0);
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
		// Anything other than an IntModulLeaf fails this cast with ClassCastException.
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
