/*
 * Shows one of up to four participants that share the telegram block at address 72. getMyPart
 * picks this participant's 9-character slice from the block data by address modulo 4 and appends a
 * hex byte built from data string 7. updateStatus feeds that string to the Status and Description
 * panels, or voids them when nothing usable arrives.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwSvpS4x extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
	private static final int	BLOCK_ADDRESS	= 72;
	private int					participantAddress;

	private DcwLeaf				dcwLeaf;

	Status						status			= new Status(5416);
	Description					description		= new Description(978);

	public DcwSvpS4x() {

		description.setLeaf(dcwLeaf);
		description.setGBC(1, 0, 2, 1, 0, 0);

		panels.add(status);
		panels.add(description);

		createPane();
	}

	@Override
	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}

	/**
	 * Teil aus Status pin ausschneiden
	 */
	@Override
	protected String getMyPart(TelegramFrame p_telegram) {
		String tlg = null;
		if(p_telegram != null && p_telegram.isBlockAddress(BLOCK_ADDRESS)) {
			// Slot within the shared block: address 73 gives x = 1, so characters 9 to 17 are
			// used.
			int x = participantAddress % 4;
			String s = p_telegram.getData_2();
			// A data string too short for this slot yields null, which updateStatus turns into
			// setVoid.
			if(s.length() < 9 * x + 9) {
				return tlg;
			}
			s = s.substring(9 * x, 9 * x + 9);
			// Status hier in "flanken" Byte eintragen
			int value = Tools.getIntAt(p_telegram.getDataStringAt(7));
			// Slots 0, 2 and 3 keep the value unshifted; only slot 1 is shifted right by two bits
			// before it is appended.
			if(x == 0)
				;
			else if(x == 1)
				value = (value >> 2);
			tlg = s + Tools.getHexOneByte(value);
		}
		else {
			return tlg;
		}

		return tlg;
	}

	// ******************************************************************
	// Interface Update
	// ******************************************************************
	@Override
	public void updateStatus(TelegramFrame p_telegram) {
		String tlg = getMyPart(p_telegram);
		if(tlg != null) {
			// A null part, from a missing frame, another block or short data, clears the panels
			// instead of keeping old values.
			update(tlg);
		}
		else
			setVoid();
	}

	@Override
	public void updateStatusParticipant(String p_telegram) {
		// The string is used as given, without the slicing done in getMyPart.
		update(p_telegram);
	}

	@Override
	public void setParticipantAddress(Object p_dcwLeaf) {
		dcwLeaf = (DcwLeaf) p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
		description.setLeaf(dcwLeaf);

	}

	@Override
	public void setEnabled(int address, int state) {
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	// ******************************************************************
	// Private - Klasse Status
	// ******************************************************************

	private class Status extends MyPanel {
		private JPanel		panel	= null;

		private JLabel		jLabel_1;

		private JLabel		jLabel_2;

		private JLabel		jLabel_3;

		private JLabel		jLabel_4;

		private JLabel		jLabel_5;

		private JLabel		jLabel_6;

		private JLabel		jLabel_7;

		private JLabel		jLabel_8;

		private JLabel		jLabel_9;

		private JLabel		jLabel_10;

		private CounterLabel	iconLabel_9	= new CounterLabel();

		public Status(int title) {
			super(title);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7,
					jLabel_8, jLabel_9, jLabel_10 };

			// Only the tenth row has a second-column label; the other nine rows use null there.
			allJLabelCol_2 = new JLabel[] { null, null, null, null, null, null, null, null, null,
					iconLabel_9 };

			allMask = new int[] { 0x01, 0x02, 0x04, 0x01,
					0x02, 0x08, 0x40, 0x10,
					0x01, 0 };

			allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, };

			allTexte = new int[] { 1969,
					5426, 5430,
					5431, 5432,
					438, 4380, 439,
					1105, 1968 };

			allToolTipText = new int[] {
					-1,
					-1,
					-1,
					-1, -1, -1,
					-1, -1, -1, -1 };

			alleBytes = new int[10];
			// Rows 4 and 5 use entry 3, rows 7 and 9 use entry 2, row 10 uses entry 1, and the
			// rest keep 0.
			alleBytes[3] = 3;
			alleBytes[4] = 3;
			alleBytes[6] = 2;
			alleBytes[8] = 2;
			alleBytes[9] = 1;

			alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };

			alleLedColor = new int[] { 1, 1, 1, 1, 1, 4, 4, 4, 4, -1 };

			super.ini();
		}

		public JPanel getPanel() {
			return panel;
		}

		@Override
		public GridBagConstraints getGBC() {
			// Fixed grid cell (0, 0); the Description panel is placed at column 1 and spans two
			// columns.
			return super.makegbc(0, 0, 1, 1, 0.0, 0.0);
		}

	}

}
