/*
 * Shows one participant's status as a single panel of sixteen entries, taken from telegrams that
 * carry block address 80. updateStatus asks getMyPart for this participant's nine-character slice
 * and calls the inherited update only when a slice was found. updateStatusParticipant passes an
 * already-cut slice straight to update. setParticipantAddress has to run before telegrams arrive,
 * because the slice position is derived from the participant address. The inner TvStatus panel
 * fills parallel arrays, where index i of each array describes the same entry, and then calls the
 * inherited ini.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_50_I_15 extends MyDcwModul1 implements UpdateInterface,
		UpdateParticipantInterface {

	/**
	 * It is initialized at its declaration, so it already exists when the constructor adds it to
	 * panels ahead of createPane.
	 */
	TvStatus tvStatus = new TvStatus(4457);

	private static final int BLOCK_ADDRESS = 80;
	private DcwLeaf dcwLeaf;

	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}

	public Dcw_50_I_15() {
		panels.add(tvStatus);
		createPane();
	}

	public void updateStatus(TelegramFrame p_telegram) {
		String tlg = getMyPart(p_telegram);
		if (tlg != null) {
			update(tlg);
		}
	}

	/**
	 * Returns null for any other block. Otherwise it stores the telegram's address and device in
	 * the inherited fields, even when the data part turns out too short to yield a slice.
	 */
	protected String getMyPart(TelegramFrame telegram) {
		String tlg = null;
		if (!telegram.isBlockAddress(BLOCK_ADDRESS))
			return tlg;
		this.address = telegram.getAddress();
		this.gk = telegram.getDevice();
		// The remainder picks one of four nine-character slots. For example, address 6 gives slot
		// 2, which is characters 18 to 26, so the data part needs at least 27 characters.
		// Addresses four apart, such as 2 and 6, read the same slot.
		int x = this.participantAddress % 4;
		String s = telegram.getData_2();
		// each participant occupies 9 characters of the data part
		if (s.length() < 9 * x + 9)
			return tlg;
		s = s.substring(9 * x, 9 * x + 9);
		tlg = s;
		return tlg;
	}

	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}

	/**
	 * Casts without a check, so an argument of any other type throws ClassCastException. The leaf
	 * is kept and its address is copied for getMyPart.
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
		this.participantAddress = this.dcwLeaf.getAddress();
	}

	public void setEnabled(int address, int state) {
	}

	public JPanel getPanel() {
		return this.panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	private class TvStatus extends MyPanel {
		private JPanel panel;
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
		private JLabel jLabel_11;
		private JLabel jLabel_12;
		private JLabel jLabel_13;
		private JLabel jLabel_14;
		private JLabel jLabel_15;
		private JLabel jLabel_17;
		private CounterLabel iconLabel_12 = new CounterLabel();

		public TvStatus(int title) {
			super(title);
			// Every jLabel field is still null here, so this array starts as sixteen null slots in
			// entry order.
			this.allJLabel = new JLabel[] { this.jLabel_1, this.jLabel_2,
					this.jLabel_3, this.jLabel_4, this.jLabel_5, this.jLabel_6,
					this.jLabel_7, this.jLabel_8, this.jLabel_9, this.jLabel_10,
					this.jLabel_11, this.jLabel_12, this.jLabel_13,
					this.jLabel_14, this.jLabel_15, this.jLabel_17 };
			this.allJLabelCol_2 = new JLabel[] { null, null, null, null, null,
					null, null, null, null, null, null, null, null, null, null,
					this.iconLabel_12 };
			// Entries 0 to 7 test masks 1 to 128 with alleBytes value 1, and entries 8 to 14 test
			// masks 1 to 64 with value 0, so no two of the first fifteen share a mask and byte
			// pair. Entry 15 has mask 0, mask type 0, LED color -1, a CounterLabel in column two
			// and a null parameter name.
			this.allMask = new int[] { 1, 2, 4, 8, 16, 32, 64, 128, 1, 2, 4, 8,
					16, 32, 64, 0 };
			this.allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
					1, 1, 1, 0 };
			this.allTexte = new int[] { 265, 266, 267, 268, 4445, 4446, 4447,
					4448, 4449, 4450, 4451, 4452, 4453, 4454, 4455, 1968 };
			this.allToolTipText = new int[] { -1, -1, -1, -1, -1, -1, -1, -1,
					-1, -1, -1, -1, -1, -1, -1, -1 };
			this.alleBytes = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0,
					0, 0, 2 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
					1, 1, 1, 1, 1 };
			this.alleLedColor = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
					1, 1, 1, -1 };
			String[] alleParamNr0 = { "N326", "N327", "N328", "N329", "N330",
					"N331", "N332", "N333", "N334", "N335", "N336", "N337",
					"N338", "N339", "N340", null };
			this.alleParam.add(0, alleParamNr0);
			String[] alleParamNr1 = { "N341", "N342", "N343", "N344", "N345",
					"N346", "N347", "N348", "N349", "N350", "N351", "N352",
					"N353", "N354", "N355", null };
			this.alleParam.add(1, alleParamNr1);
			super.ini();
		}

		public JPanel getPanel() {
			return this.panel;
		}

		//
		// Constraints für das GridBadLayout
		//
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0D, 0.0D);
		}
	}
}
