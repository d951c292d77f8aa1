/*
 * Shows one participant's output status for telegrams that carry block address 84, as a single
 * panel of sixteen entries. The control path matches the input module beside it. getMyPart checks
 * the block, records the telegram's address and device, and cuts a nine-character slice for this
 * participant. updateStatus hands that slice to the inherited update only when it is non-null. The
 * inner Status panel adds a relay icon to each of the first fifteen entries, together with on and
 * off icon arrays, before calling ini.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_54_O_15 extends MyDcwModul1 implements UpdateInterface,
		UpdateParticipantInterface {

	/**
	 * Created at its declaration, so the constructor can add it to panels before createPane runs.
	 */
	private Status tvStatus = new Status(5402);

	protected static final int BLOCK_ADDRESS = 84;

	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}

	public Dcw_54_O_15() {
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
	 * Returns null unless the block address is 84. The address and device fields are overwritten
	 * as soon as the block matches, before the length check.
	 */
	protected String getMyPart(TelegramFrame telegram) {
		String tlg = null;
		if (!telegram.isBlockAddress(BLOCK_ADDRESS))
			return tlg;
		this.address = telegram.getAddress();
		this.gk = telegram.getDevice();
		// participantAddress % 4 selects the slot. For example, address 3 gives slot 3, which is
		// characters 27 to 35, so the data part must be at least 36 characters long, or null is
		// returned.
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
	 * Only the leaf's address is kept, not the leaf itself. The cast throws ClassCastException for
	 * any argument that is not a DcwLeaf.
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		this.participantAddress = ((DcwLeaf) p_dcwLeaf).getAddress();
	}

	public void setEnabled(int address, int state) {
	}

	public JPanel getPanel() {
		return this.panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	private class Status extends MyPanel {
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
		private JLabel outputIcon_1;
		private JLabel outputIcon_2;
		private JLabel outputIcon_3;
		private JLabel outputIcon_4;
		private JLabel outputIcon_5;
		private JLabel outputIcon_6;
		private JLabel outputIcon_7;
		private JLabel outputIcon_8;
		private JLabel outputIcon_9;
		private JLabel outputIcon_10;
		private JLabel outputIcon_11;
		private JLabel outputIcon_12;
		private JLabel outputIcon_13;
		private JLabel outputIcon_14;
		private JLabel outputIcon_15;
		private JLabel jLabel_17;
		private CounterLabel iconLabel_17 = new CounterLabel();

		public Status(int title) {
			super(title);
			// All fifteen relay icons start with the RELAISNC icon, the same icon the on array
			// below assigns.
			this.outputIcon_1 = new JLabel(Defines.RELAISNC);
			this.outputIcon_2 = new JLabel(Defines.RELAISNC);
			this.outputIcon_3 = new JLabel(Defines.RELAISNC);
			this.outputIcon_4 = new JLabel(Defines.RELAISNC);
			this.outputIcon_5 = new JLabel(Defines.RELAISNC);
			this.outputIcon_6 = new JLabel(Defines.RELAISNC);
			this.outputIcon_7 = new JLabel(Defines.RELAISNC);
			this.outputIcon_8 = new JLabel(Defines.RELAISNC);
			this.outputIcon_9 = new JLabel(Defines.RELAISNC);
			this.outputIcon_10 = new JLabel(Defines.RELAISNC);
			this.outputIcon_11 = new JLabel(Defines.RELAISNC);
			this.outputIcon_12 = new JLabel(Defines.RELAISNC);
			this.outputIcon_13 = new JLabel(Defines.RELAISNC);
			this.outputIcon_14 = new JLabel(Defines.RELAISNC);
			this.outputIcon_15 = new JLabel(Defines.RELAISNC);
			// These label fields are never assigned in this constructor, so the array holds
			// sixteen nulls at this point.
			this.allJLabel = new JLabel[] { this.jLabel_1, this.jLabel_2,
					this.jLabel_3, this.jLabel_4, this.jLabel_5, this.jLabel_6,
					this.jLabel_7, this.jLabel_8, this.jLabel_9, this.jLabel_10,
					this.jLabel_11, this.jLabel_12, this.jLabel_13,
					this.jLabel_14, this.jLabel_15, this.jLabel_17 };
			// Column two pairs entry i with outputIcon_i for entries 0 to 14. The last slot holds
			// the CounterLabel, which has null on and off icons and LED color -1.
			this.allJLabelCol_2 = new JLabel[] { this.outputIcon_1,
					this.outputIcon_2, this.outputIcon_3, this.outputIcon_4,
					this.outputIcon_5, this.outputIcon_6, this.outputIcon_7,
					this.outputIcon_8, this.outputIcon_9, this.outputIcon_10,
					this.outputIcon_11, this.outputIcon_12,
					this.outputIcon_13, this.outputIcon_14,
					this.outputIcon_15, this.iconLabel_17 };
			// The on array names RELAISNC and the off array names RELAISNO for every relay entry,
			// so both arrays must stay the same length and order as allJLabelCol_2.
			this.allJLabelCol_2_on = new Object[] { Defines.RELAISNC,
					Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC,
					Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC,
					Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC,
					Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC,
					Defines.RELAISNC, Defines.RELAISNC, null };
			this.allJLabelCol_2_off = new Object[] { Defines.RELAISNO,
					Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO,
					Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO,
					Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO,
					Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO,
					Defines.RELAISNO, Defines.RELAISNO, null };
			// The masks match the input module's pattern: bits 1 to 128 for entries 0 to 7, bits 1
			// to 64 for entries 8 to 14, and 0 for the counter.
			this.allMask = new int[] { 1, 2, 4, 8, 16, 32, 64, 128, 1, 2, 4, 8,
					16, 32, 64, 0 };
			this.allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
					1, 1, 1, 0 };
			this.allTexte = new int[] { 5385, 5386, 5387, 5388, 5389, 5390,
					5391, 5392, 5393, 5394, 5395, 5396, 5397, 5398, 5399, 1968 };
			this.allToolTipText = new int[] { -1, -1, -1, -1, -1, -1, -1, -1,
					-1, -1, -1, -1, -1, -1, -1, -1 };
			// The alleBytes values are 2 for entries 0 to 7, 1 for entries 8 to 14 and 0 for the
			// counter. Each of these is one higher than the input module's value for the same
			// entry.
			this.alleBytes = new int[] { 2, 2, 2, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1,
					1, 1, 0 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
					1, 1, 1, 1, 1 };
			this.alleLedColor = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
					1, 1, 1, -1 };
			// Parameter names N356 to N370 and N371 to N385 fill rows 0 and 1 of alleParam. The
			// sixteenth name in each row is null, matching the counter entry.
			String[] alleParamNr0 = { "N356", "N357", "N358", "N359", "N360",
					"N361", "N362", "N363", "N364", "N365", "N366", "N367",
					"N368", "N369", "N370", null };
			this.alleParam.add(0, alleParamNr0);
			String[] alleParamNr1 = { "N371", "N372", "N373", "N374", "N375",
					"N376", "N377", "N378", "N379", "N380", "N381", "N382",
					"N383", "N384", "N385", null };
			this.alleParam.add(1, alleParamNr1);
			// ini is called only after every array and both parameter rows have been set.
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
