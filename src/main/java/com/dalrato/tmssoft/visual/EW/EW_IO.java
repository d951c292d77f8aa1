/*
 * Builds the status view of a module with four inputs and four relay outputs, plus firmware
 * version and error rows and a description panel, and refreshes that view from incoming telegrams.
 * Each inner panel declares parallel arrays (labels, icons, bit masks, text numbers, byte
 * entries), and the inherited ini() is called once they are set. The constructor adds the panels
 * to the inherited list and then calls createPane. updateStatus takes this module's part of a
 * telegram, passes it to the inherited update for the bit rows, and then decodes the firmware
 * tokens itself.
 */
package com.dalrato.tmssoft.visual.EW;

import GUI.Globals;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.Description;
import com.dalrato.tmssoft.visual.dcw.MyDcwModul1;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.UpdateParticipantInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class EW_IO extends MyDcwModul1 implements UpdateInterface,
		UpdateParticipantInterface {

	/**
	 * Null until setParticipantAddress stores the leaf, so getBlockAddress throws
	 * NullPointerException if it is called before that.
	 */
	private DcwLeaf dcwLeaf;

	/**
	 * Kept as a field, unlike the two status panels, because updateStatus writes the version and
	 * error text straight into its labels.
	 */
	private Firmware_Error firmware_error;

	public EW_IO(int p_address) {
		super();
		setTextNummer(6192);
		InStatus leftTopPanel = new InStatus(448);
		OutStatus rightTopPanel = new OutStatus(449);

		firmware_error = new Firmware_Error(9222);

		// Both addresses start as the constructor argument; setParticipantAddress later replaces
		// participantAddress with the leaf's own address.
		blockAddress = p_address;
		participantAddress = p_address;
		description = new Description(978);
		description.setGBC(0, 2, 2, 1, 0, 0);

		this.panels.add(rightTopPanel);
		this.panels.add(leftTopPanel);
		this.panels.add(firmware_error);
		this.panels.add(description);

		// Called last, once every panel is in the list and both addresses are set.
		createPane();
	}

	/**
	 * Four input rows. Row i takes the i-th label, icon, mask, text number and byte entry, so
	 * adding an input means extending every array by one.
	 */
	private class InStatus extends MyPanel {

		public InStatus(int p_TextNr) {
			super(p_TextNr);
			output1Icon = new JLabel(Defines.RELAIS_EMPTY);
			output2Icon = new JLabel(Defines.RELAIS_EMPTY);
			output3Icon = new JLabel(Defines.RELAIS_EMPTY);
			output4Icon = new JLabel(Defines.RELAIS_EMPTY);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[] { output1Icon, output2Icon,
					output3Icon, output4Icon };
			// One bit per input: 0x01, 0x02, 0x04 and 0x08 are bits 0 to 3. For a value of 0x05,
			// only the masks of inputs 1 and 3 give a nonzero AND.
			allMask = new int[] { EINGANG_1, EINGANG_2, EINGANG_3, EINGANG_4 };
			allMaskType = new int[] { 1, 1, 1, 1 };
			allTexte = new int[] { 265, 266,
					267, 268 };
			allToolTipText = new int[] { -1, -1, -1, -1 };
			// Every entry is 0, the int default, whereas the output panel uses 2 for each row.
			alleBytes = new int[4];
			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1 };

			ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0, 0);
		}

		public JLabel jLabel_1;

		private JLabel jLabel_2, jLabel_3, jLabel_4;

		private JLabel output1Icon, output2Icon, output3Icon, output4Icon;

		private int EINGANG_1 = 0x01;
		private int EINGANG_2 = 0x02;
		private int EINGANG_3 = 0x04;
		private int EINGANG_4 = 0x08;
	}

	/**
	 * Four relay output rows with the same parallel-array layout as InStatus, masks 0x01 to 0x08
	 * and alleBytes entry 2 for every row.
	 */
	private class OutStatus extends MyPanel {

		public OutStatus(int p_TextNr) {
			super(p_TextNr);
			output1Icon = new JLabel(Defines.RELAISNC);
			output2Icon = new JLabel(Defines.RELAISNC);
			output3Icon = new JLabel(Defines.RELAISNC);
			output4Icon = new JLabel(Defines.RELAISNC);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[] { output1Icon, output2Icon,
					output3Icon, output4Icon };
			allMask = new int[] { AUSGANG_1, AUSGANG_2, AUSGANG_3, AUSGANG_4 };
			allMaskType = new int[] { 1, 1, 1, 1 };
			allTexte = new int[] { 446, 447,
					271, 272 };
			allToolTipText = new int[] { -1, -1, -1, -1 };
			alleBytes = new int[] { 2, 2, 2, 2 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1 };

			// RELAISNC fills the on slot and RELAISNO the off slot; each icon label starts as
			// RELAISNC.
			allJLabelCol_2_on = new Object[] { Defines.RELAISNC,
					Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC };
			allJLabelCol_2_off = new Object[] { Defines.RELAISNO,
					Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO };
			ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 1, 0, 0);
		}

		private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4;

		private JLabel output1Icon, output2Icon, output3Icon, output4Icon;

		private int AUSGANG_1 = 0x01;
		private int AUSGANG_2 = 0x02;
		private int AUSGANG_3 = 0x04;
		private int AUSGANG_4 = 0x08;

	}

	/**
	 * Two text rows, firmware version and error code. Their right-hand CounterLabels are written
	 * by updateStatus, not driven by bit masks, so the byte arrays stay empty and the masks are
	 * -1.
	 */
	private class Firmware_Error extends MyPanel {

		public Firmware_Error(int p_TextNr) {
			super(p_TextNr);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2 };
			allJLabelCol_2 = new JLabel[] { jLabel_1_2, jLabel_2_2 };
			allMask = new int[] { -1, -1, -1 };
			allMaskType = new int[] { 2, 2 };
			allTexte = new int[] { 8576, 9234 };
			allToolTipText = new int[] { -1, -1 };

			alleBytes = new int[] {};
			alleBytesAnzahl = new int[] {};
			alleLedColor = new int[] { -1, -1 };

			ini();

		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 2, 1, 0, 0);
		}

		private JLabel jLabel_1 = new JLabel(), jLabel_2 = new JLabel();

		private JLabel jLabel_1_2 = new CounterLabel(), jLabel_2_2 = new CounterLabel();

	}

	/**
	 * Answers with the leaf's module address, not the blockAddress field set in the constructor.
	 */
	@Override
	public int getBlockAddress() {
		return dcwLeaf.getModulAddress();
	}

	@Override
	public void updateStatus(TelegramFrame p_telegram) {
		// A null part means the telegram holds nothing for this module, and the whole refresh is
		// skipped.
		String tlg = getMyPart(p_telegram);
		if (tlg != null) {
			// Update alle Panel
			update(tlg);
			// Des Panel updaten
			if (description != null) {
				description.setLeaf(dcwLeaf);
				description.updatePanel();
			}
			if (firmware_error != null) {
				// Reapplied on every telegram, fixing both left-column labels at 250 by 15.
				firmware_error.jLabel_1.setPreferredSize(new Dimension(250, 15));
				firmware_error.jLabel_2.setPreferredSize(new Dimension(250, 15));

				if (tlg.length() >= 1) {
					tlg = tlg.trim();
				}
				// Tokens are space-separated hex byte strings. Two spaces in a row would give an
				// empty token and shift every later index.
				String[] data = tlg.split(" ");
				// Indices up to 8 are read, so at least nine tokens are needed; a shorter part
				// leaves both labels unchanged.
				if (data.length >= 9) {
					// The two tokens are joined before conversion, so data[7]="01" and
					// data[8]="2C" convert as the single string "012C".
					int dual_value = Globals.HexToDecimal_INT(data[7]
							+ data[8]);
					// Version text is built as first.second.third. Tokens "02","05","00","07" at
					// indices 5 to 8 give "2.5." followed by FillEmptySpace applied to "7" with
					// width 3.
					String v = Globals.HexToDecimal_INT(data[5]) + "."
							+ Globals.HexToDecimal_INT(data[6]);
					v += "."
							+ Globals.FillEmptySpace(
									String.valueOf(dual_value), 3);
					firmware_error.jLabel_1_2.setText(v);

					// data[3] and data[4] form the error code and are matched by exact string
					// equality. A pair outside this table, such as "81" "05" or "00" "01", falls
					// through to text 8591.
					if (data[3].equals("00") && data[4].equals("00")) {
						firmware_error.jLabel_2_2.setText(ReadIni.getText(8751)); // kein
																					// Fehler
					} else if (data[3].equals("81") && data[4].equals("00")) {
						firmware_error.jLabel_2_2.setText(ReadIni
								.getText(9225)); // FLASH Boot
					} else if (data[3].equals("81") && data[4].equals("10")) {
						firmware_error.jLabel_2_2.setText(ReadIni
								.getText(9226)); // FLASH read
					} else if (data[3].equals("81") && data[4].equals("20")) {
						firmware_error.jLabel_2_2.setText(ReadIni
								.getText(9227)); // FLASH_write
					} else if (data[3].equals("81") && data[4].equals("40")) {
						firmware_error.jLabel_2_2.setText(ReadIni
								.getText(9228)); // FLASH_init
					} else if (data[3].equals("81") && data[4].equals("50")) {
						firmware_error.jLabel_2_2.setText(ReadIni
								.getText(9229)); // FLASH_init2
					} else if (data[3].equals("81") && data[4].equals("02")) {
						// First Wake up Error
						firmware_error.jLabel_2_2.setText(ReadIni
								.getText(9230));
					} else if (data[3].equals("81") && data[4].equals("03")) {
						// Transceiver Error
						firmware_error.jLabel_2_2.setText(ReadIni
								.getText(9231));
					} else if (data[3].equals("81") && data[4].equals("04")) {
						// Radio_Error
						firmware_error.jLabel_2_2.setText(ReadIni
								.getText(9232));
					} else {
						firmware_error.jLabel_2_2.setText(ReadIni
								.getText(8591)); // keine Angabe
					}
				}

			}
		}
	}

	/**
	 * Passes the raw string straight to the inherited update, without the firmware decoding done
	 * in updateStatus.
	 */
	@Override
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}

	@Override
	public void setEnabled(int p_BlockAdress, int p_ParticipantAddress) {
	}

	@Override
	public void setParticipantAddress(Object p_dcwLeaf) {
		dcwLeaf = (DcwLeaf) p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

}
