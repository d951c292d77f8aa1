/*
 * Shows a firmware version in a single counter label, read from four consecutive status bytes
 * starting at the index set by setFirmwareByteIndex. The first two bytes are major and minor, and
 * the last two form a build number with the high byte first. updatePanel prints the version in
 * dotted form unless all four bytes are zero. A null telegram calls setVoid.
 */
package com.dalrato.tmssoft.visual.dcw;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;

// Versions-Information ("Firmware")
public class FirmwarePanelScuSvp extends MyPanel {
	private javax.swing.JLabel jLabel_1;
	private JLabel jLabel_1_1 = new CounterLabel();

	public FirmwarePanelScuSvp(int textNummer) {
		super(textNummer);

		allJLabel = new JLabel[] { jLabel_1 };
		allJLabelCol_2 = new JLabel[] { jLabel_1_1 };
		allMask = new int[] { -1 };
		allMaskType = new int[] { 2 };
		allTexte = new int[] { 5437 };
		allToolTipText = new int[] { -1 };
		alleBytes = new int[1];
		alleBytesAnzahl = new int[] { 4 };
		alleLedColor = new int[] { -1 };
		super.ini();

	}
	
	public void setFirmwareByteIndex(int p_index) {
		alleBytes[0] = p_index;
	}

	@Override
	public void updatePanel(String p_tlg) {
		int byte_n, j;

		if (p_tlg != null) {
			for (int i = 0; i < allJLabel.length; i++) {
				int byteIndex = alleBytes[i];
				int byteCounter = alleBytesAnzahl[i];

				// The label is rewritten only when the telegram length reaches byteIndex * 3;
				// shorter telegrams leave it unchanged.
				if (p_tlg.length() >= byteIndex * 3) {
					j = 0;

					int x = 0;
					int hi = 0;
					int lo = 0;
					int rest = 0;

					// Unlike FirmwarePanelDcw, whole bytes are used here, so byte 1 with value 1
					// and byte 2 with value 2 give major 1 and minor 2.
					byte_n = getStatusByte(p_tlg, byteIndex + j++);
					hi = byte_n;

					byte_n = getStatusByte(p_tlg, byteIndex + j++);
					lo = byte_n;

					byte_n = getStatusByte(p_tlg, byteIndex + j++);
					rest = byte_n;
					// The third byte is the high byte, so bytes 1 then 2 give rest 258.
					rest = rest * 256;

					byte_n = getStatusByte(p_tlg, byteIndex + j++);
					rest += byte_n;
					
					// The sum is zero only when all four bytes are zero, which selects the
					// undotted form.
					x = hi + lo + rest;
					StringBuffer sb = new StringBuffer(String.format("%05d", x));
					// Major 1, minor 2 and rest 258 become "1.2.258"; zero is left undotted as
					// "00000".
					if (x > 0 && sb.length() > 0) {
						sb = new StringBuffer(String.format("%d.%d.%03d", hi, lo, rest));
					}
					if (allJLabelCol_2[i] != null) {
						allJLabelCol_2[i].setText(sb.toString());
					}
				}
			}
		} else {
			setVoid();
		}

	}

	public GridBagConstraints getGBC() {
		return makegbc(x, y, width, height, widthx, heighty);
	}
}
