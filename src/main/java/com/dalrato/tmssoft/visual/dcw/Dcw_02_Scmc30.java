/*
 * Shows one status panel of four flag rows for a block whose participant address is fixed at 2.
 * The block address comes from the constructor or defaults to 2. Telegrams reach the inherited
 * update either cut from a TelegramFrame by getMyPart or already cut through
 * updateStatusParticipant.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;

import javax.swing.JLabel;

public class Dcw_02_Scmc30 extends MyDcwModul1
		implements UpdateInterface, UpdateParticipantInterface {

	private static int BLOCK_ADDRESS = 2;

	public Dcw_02_Scmc30(int adr) {

		this.blockAddress = adr;
		this.participantAddress = 2;
		ini();

	}

	public Dcw_02_Scmc30() {

		this.blockAddress = BLOCK_ADDRESS;
		this.participantAddress = 2;
		ini();
	}

	private void ini() {

		// Size and grid placement are set before the panel is added and createPane is called.
		Status status = new Status(530);
		status.setAllDimensionaa(new Dimension(440, 150));
		status.setGBC(0, 0, 1, 1, 0, 0);
		
		panels.add(status);
		createPane();

	}

	/**
	 * All four rows test byte 0, one bit each from 0x1 to 0x8.
	 */
	private class Status extends MyPanel {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		int SCHLÜSSEL_LINKS = 0x0001, ABBRUCH_TASTE = 0x0002, FEHLER = 0x0004, AD_ACKTIV = 0x0008;

		public Status(int title) {

			super(title);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[4];
			allMask = new int[] { SCHLÜSSEL_LINKS, ABBRUCH_TASTE, FEHLER, AD_ACKTIV };
			allMaskType = new int[] { 1, 1, 1, 1 };
			allTexte = new int[] { 6410, 6407, 6409, 6387 };
			alleBytes = new int[] { 0, 0, 0, 0 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1 };

			super.ini();
		}

	}

	@Override
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}

	@Override
	public void updateStatus(TelegramFrame p_telegram) {

		// When getMyPart finds no part for this block, nothing is updated.
		String tlg = this.getMyPart(p_telegram);
		if (tlg != null) {
			this.update(tlg);
		}
	}

	@Override
	public void setEnabled(int address, int state) {
		
	}
}
