/*
 * Shows the state of one door participant as a grid of status panels. The constructor places each
 * panel with setGBC and adds it to panels before createPane builds the view. Updates arrive either
 * as a TelegramFrame, cut down by getMyPart, or as an already cut string, and both paths call
 * update and then InputStatus.enableFK. StvTyp.updatePanel stores the two-bit type in the stvTyp
 * field, which enableFK reads to enable or disable the last input row. setParticipantAddress must
 * run before getBlockAddress or an NtPanel update, since both read dcwLeaf.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwScuTv extends MyDcwModul1 implements UpdateInterface,
		UpdateParticipantInterface {
	private DcwLeaf		dcwLeaf;
	private InputStatus		inputStatus;
	private Description		description;
	/**
	 * Last type value decoded by StvTyp, 0 to 3; it starts at 0, which enableFK treats as a type
	 * without the last input.
	 */
	private int				stvTyp	= 0;

	public DcwScuTv() {
		// NtPanel subtracts this from participantAddress to get the station number, so participant
		// 6 gives station 2.
		blockAddress = 4;

		// This local panel hides the int field stvTyp only inside the constructor; the inner class
		// StvTyp writes the field.
		StvTyp stvTyp = new StvTyp(5820);
		stvTyp.setGBC(0, 0, 1, 1, 0, 0);

		FirmwarePanelDcw firmwareCpu1_2 = new FirmwarePanelDcw(4683);
		firmwareCpu1_2.setFirmwareByteIndex(5);
		firmwareCpu1_2.setGBC(2, 0, 1, 1, 0, 0);

		// Statusfelder
		StatusDcw statusDcw = new StatusDcw(353);
		statusDcw.setGBC(1, 0, 1, 1, 0, 0);
		statusDcw.setByteIndex(2);

		Status status = new Status(530);
		status.setGBC(0, 1, 1, 1, 0, 0);

		// Eingangsstatus
		inputStatus = new InputStatus(1270);
		inputStatus.setGBC(1, 1, 1, 1, 0, 0);

		NtPanel ntPanel = new NtPanel(5729);
		ntPanel.setGBC(2, 1, 1, 1, 0, 0);

		FehlerStatus fehlerStatus = new FehlerStatus(5785);
		fehlerStatus.setGBC(0, 3, 2, 1, 0, 0);

		description = new Description(978);
		// dcwLeaf is still unset at this point; setParticipantAddress hands the real leaf to
		// description later.
		description.setLeaf(dcwLeaf);
		description.setGBC(0, 4, 2, 1, 0, 0);

		DiagnosePanel diagnosePanel = new DiagnosePanel(
				4668);
		diagnosePanel.setGBC(2, 3, 1, 1, 0, 0);

		panels.add(stvTyp);
		panels.add(status);
		panels.add(statusDcw);
		panels.add(fehlerStatus);
		panels.add(diagnosePanel);

		panels.add(inputStatus);

		panels.add(description);
		panels.add(firmwareCpu1_2);
		panels.add(ntPanel);

		// Runs after every panel is in the panels list.
		createPane();

	}

	// ******************************************************************
	// UpdateInterface
	// ******************************************************************
	@Override
	public void updateStatus(TelegramFrame p_telegram) {
		String tlg = getMyPart(p_telegram);
		// A null part means nothing is updated, so the panels keep their last values.
		if(tlg != null) {
			update(tlg);
			// Called after update so the last input row follows the type value that
			// StvTyp.updatePanel has just stored.
			inputStatus.enableFK();
		}
	}

	// ******************************************************************
	// UpdateParticipantInterface
	// ******************************************************************
	@Override
	public void updateStatusParticipant(String p_telegram) {
		// The string is used as given, without a getMyPart cut.
		update(p_telegram);
		inputStatus.enableFK();
	}

	@Override
	public void setParticipantAddress(Object p_dcwLeaf) {
		// Any object that is not a DcwLeaf makes this cast throw ClassCastException.
		dcwLeaf = (DcwLeaf) p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
		description.setLeaf(dcwLeaf);
	}

	@Override
	public void setEnabled(int address, int state) {
	}

	@Override
	public int getBlockAddress() {
		// Taken from the leaf, not from the blockAddress field set in the constructor, so it needs
		// setParticipantAddress first.
		int ret = dcwLeaf.getModulAddress();
		return ret;
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	// ******************************************************************
	// Inner Classen
	// ******************************************************************
	private class StvTyp extends TextStatus {
		public StvTyp(int title) {
			super(title);
		}

		@Override
		public void updatePanel(String p_telegram) {
			TelegramData td = new TelegramData(p_telegram);
			// Only the low two bits count: a data byte of 0x2D gives 0x2D & 0x03 = 1, which picks
			// text 5823.
			stvTyp = td.getDataByteAt(1) & 0x03;
			String beschriftung = ReadIni.getText(5821);
			String variante = ReadIni.getText(5787);
			// The mask keeps the value in 0 to 3, so one of the four cases always replaces the
			// text read just above.
			switch (stvTyp) {
				case 0:
					variante = ReadIni.getText(5822);
					break;
				case 1:
					variante = ReadIni.getText(5823);
					break;
				case 2:
					variante = ReadIni.getText(5824);
					break;
				case 3:
					variante = ReadIni.getText(5825);
					break;
				default:
					break;
			}
			String text = String
					.format("<html><table ><tr><th align=right >%s :</th><td> %s </td></tr></table></html>",
							beschriftung, variante);
			// The parent panel receives the formatted HTML row instead of the raw telegram.
			super.updatePanel(text);

		}
	}

	private class FehlerStatus extends TextStatus {
		public FehlerStatus(int title) {
			super(title);
		}

		@Override
		public void updatePanel(String p_telegram) {
			TelegramData td = new TelegramData(p_telegram);
			// The high nibble gives the error number, e.g. 0xA3 >> 4 = 10, which selects case
			// 0x0a; a value outside 0 to 15 falls to default and leaves the three fields empty.
			int error = td.getDataByteAt(1) >> 4;
			String nrHeader = ReadIni.getText(5786);
			String actionHeader = ReadIni.getText(5787);
			String beschreibungHeader = ReadIni.getText(5788);
			String quittierungHeader = ReadIni.getText(5789);

			String nr = error + "";
			String action = "";
			String beschreibung = "";
			String quittierung = "";

			// Each case picks an action, a description and an acknowledgement text; several codes
			// share the same action and acknowledgement texts.
			switch (error) {
				case 0x00:
					action = ReadIni.getText(5790);
					beschreibung = ReadIni.getText(5809);
					quittierung = ReadIni.getText(5819);
					break;
				case 0x01:
					action = ReadIni.getText(5791);
					beschreibung = ReadIni.getText(5794);
					quittierung = ReadIni.getText(5810);
					break;
				case 0x02:
					action = ReadIni.getText(5791);
					beschreibung = ReadIni.getText(5795);
					quittierung = ReadIni.getText(5810);
					break;
				case 0x03:
					action = ReadIni.getText(5791);
					beschreibung = ReadIni.getText(5796);
					quittierung = ReadIni.getText(5810);
					break;
				case 0x04:
					action = ReadIni.getText(5791);
					beschreibung = ReadIni.getText(5797);
					quittierung = ReadIni.getText(5811);
					break;
				case 0x05:
					action = ReadIni.getText(5791);
					beschreibung = ReadIni.getText(5798);
					quittierung = ReadIni.getText(5812);
					break;
				case 0x06:
					action = ReadIni.getText(5791);
					beschreibung = ReadIni.getText(5799);
					quittierung = ReadIni.getText(5813);
					break;
				case 0x07:
					action = ReadIni.getText(5791);
					beschreibung = ReadIni.getText(5800);
					quittierung = ReadIni.getText(5814);
					break;
				case 0x08:
					action = ReadIni.getText(5791);
					beschreibung = ReadIni.getText(5801);
					quittierung = ReadIni.getText(5814);
					break;
				case 0x09:
					action = ReadIni.getText(5791);
					beschreibung = ReadIni.getText(5802);
					quittierung = ReadIni.getText(5813);
					break;
				case 0x0a:
					action = ReadIni.getText(5792);
					beschreibung = ReadIni.getText(5803);
					quittierung = ReadIni.getText(5815);
					break;
				case 0x0b:
					action = ReadIni.getText(5790);
					beschreibung = ReadIni.getText(5804);
					quittierung = ReadIni.getText(5816);
					break;
				case 0x0c:
					action = ReadIni.getText(5790);
					beschreibung = ReadIni.getText(5805);
					quittierung = ReadIni.getText(5817);
					break;
				case 0x0d:
					action = ReadIni.getText(5790);
					beschreibung = ReadIni.getText(5806);
					quittierung = ReadIni.getText(5814);
					break;
				case 0x0e:
					action = ReadIni.getText(5790);
					beschreibung = ReadIni.getText(5807);
					quittierung = ReadIni.getText(5814);
					break;
				case 0x0f:
					action = ReadIni.getText(5793);
					beschreibung = ReadIni.getText(5808);
					quittierung = ReadIni.getText(5818);
					break;
				default:
					break;
			}

			// Rows are filled in the order number, action, acknowledgement, description, not in
			// the order the headers were read.
			String text = String
					.format("<html><table ><tr><th align=right >%s :</th><td> %s </td></tr><tr><th align=right>%s :</th><td> %s</td></tr><tr><th  align=right> %s :</th><td> %s</td></tr><tr><th  align=right> %s :</th><td> %s</td></tr></table></html>",
							nrHeader, nr, actionHeader, action, quittierungHeader, quittierung,
							beschreibungHeader, beschreibung);

			super.updatePanel(text);

		}
	}

	private class Status extends MyPanel {
		private JPanel		panel		= null;

		private JLabel		jLabel_1;
		private JLabel		jLabel_2;
		private JLabel		jLabel_3;
		private JLabel		jLabel_4;
		private JLabel		jLabel_5;
		private JLabel		jLabel_6;
		private JLabel		jLabel_7;
		private JLabel		jLabel_8;

		private JLabel		iLabel_1	= new JLabel(Defines.OPEN);

		private JLabel		iLabel_2	= new JLabel(Defines.OPEN);

		private JLabel		iLabel_3	= new JLabel(Defines.OPEN);

		private JLabel		iLabel_4	= new JLabel(Defines.OPEN);

		private JLabel		iLabel_5	= new JLabel(Defines.OPEN);

		int					DOOR_LOCKING	= 0x01;

		int					FREISCHALTUNG	= 0x10;

		int					VERRIEGELN_BIT	= 0x40;

		int					PWR_ON_BIT		= 0x80;

		int					AUTO_RUECKSETZEN	= 0x08;

		int					NT_OK		= 0x04;

		int					VARIANT		= 0x03;

		public Status(int title) {
			super(title);

			// The label, text, tooltip, mask and byte arrays are parallel and describe six rows;
			// row i is tested with allMask[i].
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6 };

			allJLabelCol_2 = new JLabel[6];

			// VARIANT is not in this list; the type bits are shown by StvTyp instead.
			allMask = new int[] { DOOR_LOCKING, FREISCHALTUNG, VERRIEGELN_BIT, PWR_ON_BIT, AUTO_RUECKSETZEN, NT_OK };

			allMaskType = new int[] { 1, 1, 1, 1, 1, 1 };

			allTexte = new int[] {
					239,
					5771,
					5775,
					5777,
					5779, 5781 };

			// -1 gives the first row no tooltip text id.
			allToolTipText = new int[] {
					-1,
					5772,
					5776,
					5778,
					5780, 5782 };

			alleBytes = new int[6];
			// Rows 4 and 5 (auto reset and NT ok) use entry 1, while the other rows keep the
			// default 0.
			alleBytes[4] = 1;
			alleBytes[5] = 1;

			alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1 };

			alleLedColor = new int[] { 1, 1, 1, 1, 1, 1 };

			super.ini();
		}
	}

	private class DiagnosePanel extends MyPanel {

		private JPanel		panel		= null;

		private JLabel		jLabel_1;
		private JLabel		jLabel_2;
		private JLabel		jLabel_3;
		private JLabel		jLabel_4;
		private JLabel		jLabel_5;

		private CounterLabel		cLabel_1	= new CounterLabel();
		private CounterLabel		cLabel_2	= new CounterLabel();
		private CounterLabel		cLabel_3	= new CounterLabel();
		private CounterLabel		cLabel_4	= new CounterLabel();
		private CounterLabel		cLabel_5	= new CounterLabel();

		public DiagnosePanel(int title) {
			super(title);

			// Only four rows are built; jLabel_3 and cLabel_3 are left out of every array, so row
			// i here is not label i.
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_4, jLabel_5 };

			allJLabelCol_2 = new JLabel[] { cLabel_1, cLabel_2, cLabel_4, cLabel_5 };

			allMask = new int[] { 0, 0, 0, 0, 0 };

			// The first two rows use mask type 6 with allDot 3, the last two use type 5 with no
			// dot (-1).
			allMaskType = new int[] { 6, 6, 5, 5 };

			allDot = new int[] { 3, 3, -1, -1 };

			allTexte = new int[] { 6250, 6251, 6258,
					4606 };

			allToolTipText = new int[] {
					-1,
					-1, -1, -1, };

			// Each row reads two bytes; rows 3 and 4 start at 14 and 12, so their order differs
			// from the byte order.
			alleBytes = new int[] { 8, 10, 14, 12, };

			alleBytesAnzahl = new int[] { 2, 2, 2, 2, };

			alleLedColor = new int[] { 1, 1, 1, 1, };

			super.ini();

		}
	}

	private class NtPanel extends MyPanel {

		private JPanel		panel		= null;

		private JLabel		jLabel_1;
		private JLabel		jLabel_2;
		private JLabel		jLabel_3;
		private JLabel		jLabel_4;
		private JLabel		jLabel_5;

		private CounterLabel		cLabel_1	= new CounterLabel();
		private CounterLabel		cLabel_2	= new CounterLabel();
		private CounterLabel		cLabel_3	= new CounterLabel();
		private CounterLabel		cLabel_4	= new CounterLabel();
		private CounterLabel		cLabel_5	= new CounterLabel();

		public NtPanel(int title) {
			super(title);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5 };

			allJLabelCol_2 = new JLabel[] { cLabel_1, cLabel_2, cLabel_3, cLabel_4, cLabel_5 };

			allMask = new int[] { 0, 0, 0, 0, 0 };

			allMaskType = new int[] { 2, 2, 2, 2, 2 };

			allTexte = new int[] { 5729,
					5718, 5720,
					5727, 5728 };

			allToolTipText = new int[] {
					-1,
					-1, -1, -1, -1, };

			alleBytes = new int[] { 0, 0, 0, 0, 0, 1, 0 };

			alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, };

			alleLedColor = new int[] { 1, 1, 1, 1, 1 };

			super.ini();

		}

		@Override
		public void updatePanel(String tlg) {
			// The passed telegram is ignored; values come from the door leaf's configuration
			// telegram, and without one the panel is voided.
			TelegramFrame config = dcwLeaf.getDoorLeaf().getConfigTlg();

			if(config == null)
				setVoid();
			else {
				// With blockAddress 4, participant 7 gives station 3, which is then checked
				// against each configuration entry.
				int stvNr = participantAddress - blockAddress;

				// Configuration entries 1, 12, 13, 14 and 15 map to CPU UID indices 0, 5, 6, 7 and
				// 8; an entry not configured for this station shows an empty label.
				if(Tools.getSTVConfigured(1, stvNr, config))
					cLabel_1.setText(config.getConfigCpuUid(0));
				else
					cLabel_1.setText("");

				if(Tools.getSTVConfigured(12, stvNr, config))
					cLabel_2.setText(config.getConfigCpuUid(5));
				else
					cLabel_2.setText("");

				if(Tools.getSTVConfigured(13, stvNr, config))
					cLabel_3.setText(config.getConfigCpuUid(6));
				else
					cLabel_3.setText("");

				if(Tools.getSTVConfigured(14, stvNr, config))
					cLabel_4.setText(config.getConfigCpuUid(7));
				else
					cLabel_4.setText("");

				if(Tools.getSTVConfigured(15, stvNr, config))
					cLabel_5.setText(config.getConfigCpuUid(8));
				else
					cLabel_5.setText("");
			}
		}

	}

	private class InputStatus extends MyPanel {
		private JPanel		panel	= null;

		private JLabel		jLabel_1;
		private JLabel		jLabel_2;
		private JLabel		jLabel_3;
		private JLabel		jLabel_4;
		private JLabel		jLabel_5;
		private JLabel		jLabel_6;
		private JLabel		jLabel_7;
		private JLabel		jLabel_8;

		private JLabel		iLabel_1	= new JLabel(Defines.OPEN);
		private JLabel		iLabel_2	= new JLabel(Defines.OPEN);
		private JLabel		iLabel_3	= new JLabel(Defines.OPEN);
		private JLabel		iLabel_4	= new JLabel(Defines.OPEN);
		private JLabel		iLabel_5	= new JLabel(Defines.OPEN);

		int					DOOR_CLOSED	= 0x02;

		int					SABOTAGE	= 0x04;

		int					STOESSELKONTAKT	= 0x08;

		int					FALLENKONTAKT	= 0x20;

		public InputStatus(int title) {
			super(title);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, };

			allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2, iLabel_3, iLabel_4 };

			// Rows one to three show OPEN when their bit is set, the fourth row shows CLOSE, so
			// its icons are reversed.
			allJLabelCol_2_on = new Object[] { Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.CLOSE };

			allJLabelCol_2_off = new Object[] { Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.OPEN };

			// Row 3, used by enableFK, is the FALLENKONTAKT row with mask 0x20.
			allMask = new int[] { DOOR_CLOSED, SABOTAGE, STOESSELKONTAKT, FALLENKONTAKT };

			allMaskType = new int[] { 1, 1, 1, 1, };

			allTexte = new int[] { 4059, 4058,
					5769, 5773 };

			allToolTipText = new int[] {
					5767,
					5768,
					5770,
					5774, };

			alleBytes = new int[] { 0, 0, 0, 0 };

			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };

			alleLedColor = new int[] { 5, 4, 5, 1 };

			super.ini();
		}

		// The last input is only shown for connection types 2 and 3
		public void enableFK() {
			boolean value = false;
			if(stvTyp == 3 || stvTyp == 2)
				value = true;
			// Index 3 is the fourth row; types 0 and 1 disable it.
			setEnabledAt(3, value);
		}

	}

}
