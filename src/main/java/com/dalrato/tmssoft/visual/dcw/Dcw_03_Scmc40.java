/*
 * Same structure as Dcw_02_Scmc30, but with participant address 3 and a default block address of
 * 0. Its status panel shows two flag rows, the low two bits of byte 0, and telegrams reach the
 * inherited update either through getMyPart or already cut.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;

import javax.swing.JLabel;

public class Dcw_03_Scmc40 extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

	private static int BLOCK_ADDRESS = 0;

	public Dcw_03_Scmc40(int adr) {

		this.blockAddress = adr;
		this.participantAddress = 3;
		ini();

	}

	public Dcw_03_Scmc40() {

		this.blockAddress = BLOCK_ADDRESS;
		this.participantAddress = 3;
		ini();
	}

	private void ini() {

		// Dimension and grid placement are applied before the panel enters the list and createPane
		// runs.
		Status status = new Status(530);
		status.setAllDimensionaa(new Dimension(440, 150));
		status.setGBC(0, 0, 1, 1, 0, 0);
		
		panels.add(status);
		createPane();

	}

	private class Status extends MyPanel {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		int SCHLÜSSEL = 0x0001, ABBRUCH_TASTE = 0x0002, FEHLER = 0x0004, AD_ACKTIV = 0x0008;

		public Status(int title) {

			super(title);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2};
			allJLabelCol_2 = new JLabel[2];
			allMask = new int[] { SCHLÜSSEL, ABBRUCH_TASTE};
			allMaskType = new int[] { 1, 1 };
			allTexte = new int[] { 6411, 6407};
			alleBytes = new int[] { 0, 0 };
			alleBytesAnzahl = new int[] { 1, 1 };
			alleLedColor = new int[] { 1, 1 };

			super.ini();
		}
		
		/**
		 * Delegates unchanged to MyPanel's updatePanel.
		 */
		@Override
		public void updatePanel(String stlg) {
			
			super.updatePanel(stlg);
			
			
		}

	}

	@Override
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}

	@Override
	public void updateStatus(TelegramFrame p_telegram) {

		// A null part from getMyPart means no update.
		String tlg = this.getMyPart(p_telegram);
		if (tlg != null) {
			this.update(tlg);
		}
	}

	@Override
	public void setEnabled(int address, int state) {
		
	}
}
