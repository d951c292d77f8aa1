/*
 * Builds a diagnostic view for one DCW module out of eight sub-panels: two firmware panels, input
 * and output states, sabotage inputs, status flags, temperature and voltage readings, and a
 * description. Each inner panel sets up its rows by filling inherited parallel arrays, one entry
 * per row, and then calls super.ini(). Telegrams reach the panels through updateStatus, which
 * first cuts out this module's part, or directly through updateStatusParticipant.
 * setParticipantAddress must run before any update, because the input and output panels cast the
 * stored leaf to IntModulLeaf to decide which rows are enabled.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InternScuDrIo extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

	/**
	 * This field is not final. The no-argument constructor uses it as both the block address and
	 * the participant address.
	 */
	private static int BLOCK_ADDRESS = 1;

	IOStatus ioStatus;

	Description description;

	private OutputStatus ioOutStatus;



	/**
	 * adr serves as both addresses. setParticipantAddress can later replace the participant
	 * address.
	 */
	public InternScuDrIo(int adr) {
		blockAddress = adr;
		participantAddress = adr;
		ini();
	}

	public InternScuDrIo() {
		blockAddress = BLOCK_ADDRESS;
		participantAddress = BLOCK_ADDRESS;
		ini();
	}

	/**
	 * Each panel gets a setGBC position and is added to panels in display order. createPane runs
	 * only after the list is complete. The description is the only panel whose third setGBC
	 * argument is 2.
	 */
	private void ini() {
		int visual = 4682;
		FirmwarePanelDcw firmwareCpu3 = new FirmwarePanelDcw(visual);
		firmwareCpu3.setFirmwareByteIndex(4);
		firmwareCpu3.setGBC(0, 0, 1, 1, 0, 0);

		visual = 4683;
		FirmwarePanelDcw firmwareCpu1_2 = new FirmwarePanelDcw(visual);
		firmwareCpu1_2.setFirmwareByteIndex(7);
		firmwareCpu1_2.setGBC(1, 0, 1, 1, 0, 0);

		visual = 0;
		// ioStatus and ioOutStatus are kept in fields, unlike the other panels, because
		// updateStatus has to pass them the leaf address.
		ioStatus = new IOStatus(visual);
		ioStatus.setGBC(0, 1, 1, 1, 0, 0);

		visual = 284;
		ioOutStatus = new OutputStatus(visual);
		ioOutStatus.setGBC(1, 1, 1, 1, 0, 0);

		visual = 4661;
		InputStatus sabo = new InputStatus(visual);
		sabo.setGBC(0, 2, 1, 1, 0, 0);

		visual = 530;
		Status status = new Status(visual);
		status.setGBC(1, 2, 1, 1, 0, 0);

		visual = 4668;
		DiagnosePanel diagnosePanel = new DiagnosePanel(visual);
		diagnosePanel.setGBC(2, 2, 1, 1, 0, 0);

		visual = 978;
		description = new Description(visual);
		description.setGBC(0, 3, 2, 1, 0, 0);

		panels.add(firmwareCpu3);
		panels.add(firmwareCpu1_2);
		panels.add(ioStatus);
		panels.add(ioOutStatus);
		panels.add(sabo);
		panels.add(status);
		panels.add(diagnosePanel);
		panels.add(description);

		createPane();

	}

	/**
	 * getMyPart yields null when the telegram has no part for this module, and then nothing
	 * changes. Otherwise the current leaf address is pushed into the input and output panels
	 * before update(tlg) runs.
	 */
	public void updateStatus(TelegramFrame p_telegram) {
		String tlg = getMyPart(p_telegram);
		if (tlg != null) {
			ioStatus.setAddress(getLeafAddress());
			ioOutStatus.setAddress(getLeafAddress());
			update(tlg);
		}
	}

	/**
	 * The string goes to update unchanged, without the block check or the address refresh that
	 * updateStatus performs.
	 */
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}

	/**
	 * The leaf is stored even when it is not a VisualNodeInterface; in that case
	 * participantAddress keeps its previous value. The description panel receives the leaf either
	 * way.
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		leaf = p_dcwLeaf;
		if (leaf instanceof VisualNodeInterface) {
			participantAddress = ((VisualNodeInterface) leaf).getModulAddress();
		}

		description.setLeaf(leaf);
	}

	public JPanel getPanel() {
		return panel;
	}

	public void setEnabled(int address, int state) {
	}

	/**
	 * Returns the participant address, not blockAddress. After setParticipantAddress it can
	 * therefore reflect the leaf's module address.
	 */
	public int getBlockAddress() {
		int ret = participantAddress;

		return ret;
	}

	/**
	 * Four relay output rows. The masks 1, 2, 4 and 8 select bits 0 to 3 of the same byte offset
	 * 15, so a byte value of 0x05 sets the mask bits of outputs 1 and 3.
	 */
	private class OutputStatus extends MyPanel {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel iLabel_1 = new JLabel(Defines.RELAISNC);
		private JLabel iLabel_2 = new JLabel(Defines.RELAISNC);
		private JLabel iLabel_3 = new JLabel(Defines.RELAISNC);
		private JLabel iLabel_4 = new JLabel(Defines.RELAISNC);

		final int AUSGANG_1 = 1;
		final int AUSGANG_2 = 2;
		final int AUSGANG_3 = 4;
		final int AUSGANG_4 = 8;

		public OutputStatus(int title) {
			super(title);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2, iLabel_3, iLabel_4 };
			allJLabelCol_2_on = new Object[] { Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC };
			allJLabelCol_2_off = new Object[] { Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO };
			allMask = new int[] { AUSGANG_1, AUSGANG_2, AUSGANG_3, AUSGANG_4 };
			allMaskType = new int[] { 1, 1, 1, 1 };
			allTexte = new int[] { 269, 270, 271, 272 };
			alleBytes = new int[] { 15, 15, 15, 15 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1 };

			String[] alleParamNr0 = { "N391", "N392", "N12", "N13", "N95" };
			alleParam.set(4, alleParamNr0);

			super.ini();
		}

		@Override
		public void updatePanel(String p_telegram) {
			DoorLeaf doorLeaf = ((IntModulLeaf) InternScuDrIo.this.leaf).getDoorLeaf();
			setEnabledAt(0, Tools.isDcwAdr4LizenzVisible(doorLeaf.getLizenz(), doorLeaf.getMoreDoorsSavedCounter(),
					doorLeaf.getDoorNumber(), 1));
			setEnabledAt(1, Tools.isDcwAdr4LizenzVisible(doorLeaf.getLizenz(), doorLeaf.getMoreDoorsSavedCounter(),
					doorLeaf.getDoorNumber(), 2));
			setEnabledAt(2, Tools.isDcwAdr4LizenzVisible(doorLeaf.getLizenz(), doorLeaf.getMoreDoorsSavedCounter(),
					doorLeaf.getDoorNumber(), 3));
			setEnabledAt(3, Tools.isDcwAdr4LizenzVisible(doorLeaf.getLizenz(), doorLeaf.getMoreDoorsSavedCounter(),
					doorLeaf.getDoorNumber(), 4));

			super.updatePanel(p_telegram);
		}
	}

	private class DiagnosePanel extends MyPanel {

		private JPanel panel = null;

		private JLabel jLabel_1; // Temperatur
		private JLabel jLabel_2; // Vext
		private JLabel jLabel_3; // Vint
		private JLabel jLabel_4; // Vss
		private JLabel jLabel_5; // Vbat

		private CounterLabel cLabel_1 = new CounterLabel(); // Temperatur
		private CounterLabel cLabel_2 = new CounterLabel(); // Vext
		private CounterLabel cLabel_3 = new CounterLabel(); // Vint
		private CounterLabel cLabel_4 = new CounterLabel(); // Vss
		private CounterLabel cLabel_5 = new CounterLabel(); // Vbat

		public DiagnosePanel(int title) {
			super(title);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5 };
			allJLabelCol_2 = new JLabel[] { cLabel_1, cLabel_2, cLabel_3, cLabel_4, cLabel_5 };
			allMask = new int[] { 0, 0, 0, 0, 0 };
			allMaskType = new int[] { 6, 6, 3, 5, 5 };
			allDot = new int[] {3,3,-1,-1,-1};
			allTexte = new int[] { 6250, 6251, 6253, 6252, 4606 };
			allToolTipText = new int[] { -1, -1, -1, -1, -1 };
			// Following the field comments, Temperatur spans bytes 16–17, Vext 18–19, Vint is the
			// single byte 24, Vss spans 22–23 and Vbat 20–21. All five use mask 0.
			alleBytes = new int[] { 16, 18, 24, 22, 20 };
			alleBytesAnzahl = new int[] { 2, 2, 1, 2, 2 };
			alleLedColor = new int[] { 1, 1, 1, 1, 1 };

			super.ini();
		}

	}

	/**
	 * Only SABOTAGE_GEHAUSE (0x02) and SABOTAGE_SERVICE (0x08) become rows, and both read byte
	 * offset 2. Their icon mappings are opposite: the first row shows OPEN in its _on state, the
	 * second shows CLOSE.
	 */
	private class InputStatus extends MyPanel {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel iLabel_1 = new JLabel(Defines.OPEN);
		private JLabel iLabel_2 = new JLabel(Defines.OPEN);
		private JLabel iLabel_3 = new JLabel(Defines.OPEN);
		private JLabel iLabel_4 = new JLabel(Defines.OPEN);

		int SABOTAGE_ST = 0x01; // Bit 0
		int SABOTAGE_GEHAUSE = 0x02; // Bit 1

		int SABOTAGE_TLG = 0x04; // Bit 2
		int SABOTAGE_SERVICE = 0x08; // Bit 3

		public InputStatus(int title) {
			super(title);
			allJLabel = new JLabel[] { jLabel_2, jLabel_4 };
			allJLabelCol_2 = new JLabel[] { iLabel_2, iLabel_4 };

			allJLabelCol_2_on = new Object[] { Defines.OPEN, Defines.CLOSE };
			allJLabelCol_2_off = new Object[] { Defines.CLOSE, Defines.OPEN };

			allMask = new int[] { SABOTAGE_GEHAUSE, SABOTAGE_SERVICE };
			allMaskType = new int[] { 1, 1 };

			allTexte = new int[] { 5834, 5838 };
			allToolTipText = new int[] { -1, 5839 };

			alleBytes = new int[] { 2, 2 };
			alleBytesAnzahl = new int[] { 1, 1 };
			alleLedColor = new int[] { 5, 1 };
			super.ini();
		}

	}

	/**
	 * AS and AS_DEACTIV share the value 0x10 but read bytes 0 and 2, so they report bit 4 of two
	 * different bytes. CONFIG_ACTIV reads bit 7 of byte 2 and TASTER reads bit 2 of byte 1.
	 * allJLabelCol_2 holds four empty slots.
	 */
	private class Status extends MyPanel {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;

		int AS = 0x10; // Bit 4
		int FS = 0x08; // Bit 3

		int AS_DEACTIV = 0x10;
		int TLG = 0x20;
		int NT_DEACTIV = 0x40;
		int CONFIG_ACTIV = 0x80;

		int TASTER = 0x04;

		public Status(int title) {
			super(title);
			allJLabel = new JLabel[] { jLabel_2, jLabel_3, jLabel_6, jLabel_7 };
			allJLabelCol_2 = new JLabel[4];

			allMask = new int[] { AS, AS_DEACTIV, CONFIG_ACTIV, TASTER };
			allMaskType = new int[] { 1, 1, 1, 1 };

			allTexte = new int[] { 5828, 5840, 5846, 6367 };
			allToolTipText = new int[] { 5829, 5841, 5847, -1 };

			alleBytes = new int[] { 0, 2, 2, 1 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1 };
			super.ini();
		}

	}

	/**
	 * The bits are not in label order. Rows 1 and 2 read bit 1 (0x02) and bit 0 (0x01) of byte
	 * offset 1; rows 3 and 4 read bit 2 (0x04) and bit 5 (0x20) of byte offset 0.
	 */
	private class IOStatus extends MyPanel {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel iLabel_1 = new JLabel(Defines.OPEN);
		private JLabel iLabel_2 = new JLabel(Defines.OPEN);
		private JLabel iLabel_3 = new JLabel(Defines.OPEN);
		private JLabel iLabel_4 = new JLabel(Defines.OPEN);

		int EINGANG_1 = 0x02;
		int EINGANG_2 = 0x01;
		int EINGANG_3 = 0x04;
		int EINGANG_4 = 0x20;

		public IOStatus(int title) {
			super(title);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2, iLabel_3, iLabel_4 };

			allJLabelCol_2_on = new Object[] { Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.CLOSE };
			allJLabelCol_2_off = new Object[] { Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.OPEN };

			allMask = new int[] { EINGANG_1, EINGANG_2, EINGANG_3, EINGANG_4 };
			allMaskType = new int[] { 1, 1, 1, 1 };

			allTexte = new int[] { 265, 266, 267, 268 };
			allToolTipText = new int[] { -1, -1, -1, -1 };

			alleBytes = new int[] { 1, 1, 0, 0 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1 };

			String[] alleParamNr0 = { "N389", "N390", "N15", "N16" };
			alleParam.set(4, alleParamNr0);

			super.ini();

		}

		@Override
		public void updatePanel(String p_telegram) {
			DoorLeaf doorLeaf = ((IntModulLeaf) InternScuDrIo.this.leaf).getDoorLeaf();
			setEnabledAt(0, Tools.isDcwAdr4LizenzVisible(doorLeaf.getLizenz(), doorLeaf.getMoreDoorsSavedCounter(),
					doorLeaf.getDoorNumber(), 1));
			setEnabledAt(1, Tools.isDcwAdr4LizenzVisible(doorLeaf.getLizenz(), doorLeaf.getMoreDoorsSavedCounter(),
					doorLeaf.getDoorNumber(), 2));
			setEnabledAt(2, Tools.isDcwAdr4LizenzVisible(doorLeaf.getLizenz(), doorLeaf.getMoreDoorsSavedCounter(),
					doorLeaf.getDoorNumber(), 3));
			setEnabledAt(3, Tools.isDcwAdr4LizenzVisible(doorLeaf.getLizenz(), doorLeaf.getMoreDoorsSavedCounter(),
					doorLeaf.getDoorNumber(), 4));

			super.updatePanel(p_telegram);
		}
	}
}
