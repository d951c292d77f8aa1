/*
 * Displays the status of the module at block address 1 in a panel with one TvStatus section. A
 * TelegramFrame passes through updateStatus, where getMyPart cuts out the 9-character status field
 * for this participant, and update fills the TvStatus labels. A missing telegram, one for another
 * block address, or too little data blanks the panel. setParticipantAddress should run first,
 * because the slice depends on the participant address.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Statusanzeige des internen PGS-Moduls (Blockadresse 1).
 */
public class InternPgs extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
	private static final int BLOCK_ADDRESS = 1;

	private int participantAddress;
	private IntModulLeaf dcwLeaf;

	TvStatus tvStatus = new TvStatus(4652);
	
	public InternPgs() {
		// Statusfelder...
		panels.add(tvStatus);

		createPane();
	}

	public void updateStatus(TelegramFrame p_telegram) {
		String tlg = getMyPart(p_telegram);

		if (tlg != null) {
			update(tlg);
		} else {
			setVoid();
		}
	}

	protected String getMyPart(TelegramFrame p_telegram) {
		String tlg = null;

		if (p_telegram != null) {
			if (p_telegram.isBlockAddress(BLOCK_ADDRESS)) {
				// Four participants share one data field in 9-character slots, so address 6 gives
				// slot 2, characters 18 to 26, and needs at least 27 characters.
				int x = participantAddress % 4;

				String s = p_telegram.getData_2(); // Fuer DCW verwenden wir nur das 9-Byte Statusfeld
				
				// Data that is too short yields null, so updateStatus blanks the panel.
				if (s.length() < x * 9 + 9) {
					return tlg;
				}
				s = s.substring(x * 9, x * 9 + 9); // 9-stellen Statusfeld !
				tlg = s;

			}
		}
		return tlg;
	}

	@Override
	public void updateStatusParticipant(String p_telegram) {
		// Unlike updateStatus, the string is used as given, without selecting a slot.
		update(p_telegram);
	}

	/**
	 * Setzt die Teilnehmeradresse aus dem Modul-Blatt.
	 * 
	 * @param p_dcwLeaf
	 *            Modul-Blatt (IntModulLeaf)
	 * 
	 */
	@Override
	public void setParticipantAddress(Object p_dcwLeaf) {
		// Any object that is not an IntModulLeaf throws ClassCastException here.
		dcwLeaf = (IntModulLeaf) p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
	}

	public void setEnabled(int address, int state) {
	}

	public JPanel getPanel() {
		return panel;
	}
	public void setPanel(JPanel p_panel) {
		panel = p_panel;
	}

	/**
	 * Statuspanel des Moduls.
	 */
	private class TvStatus extends MyPanel {
		private JPanel panel = null;

		private javax.swing.JLabel jLabel_1;
		private javax.swing.JLabel jLabel_2;
		private javax.swing.JLabel jLabel_3;
		private javax.swing.JLabel jLabel_4;
		private javax.swing.JLabel jLabel_5;
		private CounterLabel iconLabel_12 = new CounterLabel();

		public TvStatus(int p_textNummer) {
			super(p_textNummer);

			// The arrays are parallel, one entry per row: five LED rows that test masks 1 to 5 in
			// status byte 1, then a counter row with no left label.
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, null };
			allJLabelCol_2 = new JLabel[] { null, null, null, null, null, iconLabel_12 };
			allMask = new int[] { 1, 2, 3, 4, 5, 0 };
			allTexte = new int[] { 4579, 4578, 4577, 4576, 4575, 1968 };
			allToolTipText = new int[] { -1, -1, -1, -1, -1 , -1};
			alleBytes = new int[] { 1, 1, 1, 1, 1, 1};
			alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1, 1, -1 };

			super.ini();

		}

		public JPanel getPanel() {
			return panel;
		}

		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0, 0);
		}

	}
	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}

}
