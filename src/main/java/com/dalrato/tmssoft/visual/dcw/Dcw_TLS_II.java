/*
 * Builds the Swing status view for one bus participant out of MyPanel subclasses, each set up by
 * parallel arrays that give, row by row, the label, bit mask, mask type, text id, tooltip id, byte
 * offset, byte count and LED colour. createPane lays them out once they are all in panels.
 * Telegram text reaches the view through updateStatus, which first extracts this module's part
 * with getMyPart, or through updateStatusParticipant, and both hand it to update.
 * setParticipantAddress binds the tree leaf and takes participantAddress from it, which then picks
 * the IO and ST panel titles and the configuration byte TvPanel reads. Some panels override
 * updatePanel to derive their content instead of mapping bits.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_TLS_II extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface
{
	/**
	 * Both addresses start as adr; setParticipantAddress may later replace participantAddress with
	 * the leaf's module address.
	 */
	public Dcw_TLS_II(int adr)
	{
		blockAddress = adr;
		participantAddress = adr;
		ini();
	}

	/**
	 * Falls back to BLOCK_ADDRESS, which is 12, one of the five addresses the title and TV-mask
	 * lookups know.
	 */
	public Dcw_TLS_II()
	{
		blockAddress = BLOCK_ADDRESS;
		participantAddress = BLOCK_ADDRESS;
		ini();
	}

	/**
	 * Each panel gets its place from setGBC; SafeParam and InputStatus pass 2 in the fourth slot
	 * and FehlerStatus and Description pass 2 in the third, where every other panel passes 1.
	 */
	private void ini()
	{
		Status status = new Status(530);
		status.setGBC(0, 2, 1, 1, 0, 0);
		FirmwarePanelDcw firmwareCpu3 = new FirmwarePanelDcw(4682);
		firmwareCpu3.setFirmwareByteIndex(4);
		firmwareCpu3.setGBC(1, 0, 1, 1, 0, 0);
		FirmwarePanelDcw firmwareCpu1_2 = new FirmwarePanelDcw(4683);
		firmwareCpu1_2.setFirmwareByteIndex(7);
		firmwareCpu1_2.setGBC(2, 0, 1, 1, 0, 0);
		StatusDcw statusDcw = new StatusDcw(353);
		statusDcw.setByteIndex(3);
		statusDcw.setGBC(2, 1, 1, 1, 0, 0);
		// ioInStatus, ioOutStatus, stStatus and description are stored in fields because
		// setParticipantAddress retitles or relinks them later; the other panels stay local.
		ioInStatus = new IOStatus(0);
		ioInStatus.setGBC(1, 3, 1, 1, 0, 0);
		ioOutStatus = new OutputStatus(0);
		ioOutStatus.setGBC(2, 3, 1, 1, 0, 0);
		stStatus = new StStatus(0);
		stStatus.setGBC(0, 3, 1, 1, 0, 0);
		InputStatus inputStatus = new InputStatus(1270);
		inputStatus.setGBC(0, 0, 1, 2, 0, 0);
		FehlerStatus fehlerStatus = new FehlerStatus(4195);
		fehlerStatus.setGBC(0, 4, 2, 1, 0, 0);
		DiagnosePanel diagnosePanel = new DiagnosePanel(4668);
		diagnosePanel.setGBC(2, 4, 1, 1, 0, 0);
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		TvPanel tvPanel = new TvPanel(239);
		tvPanel.setGBC(2, 2, 1, 1, 0, 0);
		SafeParam sefePanel = new SafeParam(5928);
		sefePanel.setGBC(1, 1, 1, 2, 0, 0);
		// Every panel has to be in panels before createPane runs, which is why createPane comes
		// last.
		panels.add(sefePanel);
		panels.add(tvPanel);
		panels.add(ioInStatus);
		panels.add(ioOutStatus);
		panels.add(stStatus);
		panels.add(status);
		panels.add(statusDcw);
		panels.add(fehlerStatus);
		panels.add(diagnosePanel);
		panels.add(inputStatus);
		panels.add(description);
		panels.add(firmwareCpu3);
		panels.add(firmwareCpu1_2);
		createPane();
	}

	/**
	 * Maps the five known participant addresses to a text id for both IO panels, e.g. address 13
	 * gives 5763; any other address returns 0.
	 */
	private int getIoTitle()
	{
		int ret = 0;
		switch (participantAddress)
		{
			case 1:
				ret = 5761;
				break;
			case 12:
				ret = 5762;
				break;
			case 13:
				ret = 5763;
				break;
			case 14:
				ret = 5764;
				break;
			case 15:
				ret = 5765;
				break;

			default:
				break;
		}
		return ret;
	}

	/**
	 * Same lookup for the ST panel title, e.g. address 14 gives 5759 and an unknown address gives
	 * 0.
	 */
	private int getStTitle()
	{
		int ret = 0;
		switch (participantAddress)
		{
			case 1:
				ret = 5756;
				break;
			case 12:
				ret = 5757;
				break;
			case 13:
				ret = 5758;
				break;
			case 14:
				ret = 5759;
				break;
			case 15:
				ret = 5760;
				break;

			default:
				break;
		}
		return ret;
	}

	/**
	 * Index i of every array describes row i: six single-bit flags in byte 10, then two counter
	 * rows that read bytes 11 and 12 with mask type 2, mask -1, no tooltip and LED colour -1.
	 */
	private class SafeParam extends MyPanel
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		/**
		 * Only the two counter rows get a second-column label; the first six slots of
		 * allJLabelCol_2 are null.
		 */
		private JLabel jLabel_7_1 = new CounterLabel();
		private JLabel jLabel_8_1 = new CounterLabel();

		// @formatter:off
		int AW = 1;
		/**
		 * Each mask is a distinct power of two, so every flag row tests exactly one bit of byte
		 * 10.
		 */
		int AN = 2;
		int AM = 4;
		int E_AS = 8;
		int Z_1 = 16;
		int Z_2 = 32;
		//@formatter:on

		public SafeParam(int title)
		{
			super(title);
			allJLabel = new JLabel[]
			{ jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8 };
			allJLabelCol_2 = new JLabel[]
			{ null, null, null, null, null, null, jLabel_7_1, jLabel_8_1 };
			allMask = new int[]
			{ AW, AN, AM, E_AS, Z_1, Z_2, -1, -1 };
			allMaskType = new int[]
			{ 1, 1, 1, 1, 1, 1, 2, 2 };
			allTexte = new int[]
			{ 5927, 5929, 5953, 5954, 5955, 5956, 5957, 5958 };
			allToolTipText = new int[]
			{ 5959, 5960, 5961, 5962, 5963, 5964, -1, -1 };
			alleBytes = new int[]
			{ 10, 10, 10, 10, 10, 10, 11, 12 };
			alleBytesAnzahl = new int[]
			{ 1, 1, 1, 1, 1, 1, 1, 1 };
			alleLedColor = new int[]
			{ 1, 1, 1, 1, 1, 1, -1, -1 };
			// super.ini is called only after every array has been assigned.
			super.ini();
		}
	}

	/**
	 * Six flag rows: FS (8) and AS (16) test byte 0, the other four test byte 2, so AS and
	 * AS_DEACTIV share the value 16 but sit in different bytes.
	 */
	private class Status extends MyPanel
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;

		// @formatter:off
		 int AS = 16;
		 int FS = 8;
		 int AS_DEACTIV = 16; 
		 int TLG = 32;
		 int NT_DEACTIV = 64;
		 int CONFIG_ACTIV = 128;
		//@formatter:on

		public Status(int title)
		{
			super(title);
			allJLabel = new JLabel[]
			{ jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6 };
			// A six-slot array of nulls, so no flag row has a second-column label.
			allJLabelCol_2 = new JLabel[6];
			allMask = new int[]
			{ FS, AS, AS_DEACTIV, TLG, NT_DEACTIV, CONFIG_ACTIV };
			allMaskType = new int[]
			{ 1, 1, 1, 1, 1, 1 };
			allTexte = new int[]
			{ 514, 5828, 5840, 5842, 5844, 5846 };
			allToolTipText = new int[]
			{ 5827, 5829, 5841, 5843, 5845, 5847 };
			alleBytes = new int[]
			{ 0, 0, 2, 2, 2, 2 };
			alleBytesAnzahl = new int[]
			{ 1, 1, 1, 1, 1, 1 };
			alleLedColor = new int[]
			{ 1, 1, 1, 1, 1, 1 };
			super.ini();
		}
	}

	/**
	 * Two inputs tested at bits 0x01 and 0x02 of byte 1; the second column shows CLOSE when the
	 * bit is set and OPEN when it is clear.
	 */
	private class IOStatus extends MyPanel
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;

		private JLabel iLabel_1 = new JLabel(Defines.OPEN);
		private JLabel iLabel_2 = new JLabel(Defines.OPEN);

		// @formatter:off
	    int EINGANG_1 = 0x01;	
		int EINGANG_2 = 0x02;
		//@formatter:on

		public IOStatus(int title)
		{
			super(title);
			allJLabel = new JLabel[]
			{ jLabel_1, jLabel_2 };
			allJLabelCol_2 = new JLabel[]
			{ iLabel_1, iLabel_2 };
			allJLabelCol_2_on = new Object[]
			{ Defines.CLOSE, Defines.CLOSE };
			allJLabelCol_2_off = new Object[]
			{ Defines.OPEN, Defines.OPEN };
			allMask = new int[]
			{ EINGANG_1, EINGANG_2 };
			allMaskType = new int[]
			{ 1, 1 };
			allTexte = new int[]
			{ 265, 266 };
			allToolTipText = new int[]
			{ 5830, 5831 };
			alleBytes = new int[]
			{ 1, 1 };
			alleBytesAnzahl = new int[]
			{ 1, 1 };
			alleLedColor = new int[]
			{ 1, 1 };
			super.ini();
		}

		/**
		 * Greys out both columns of the second input row while the flag in status byte 2 is set
		 * and re-enables them once it clears.
		 */
		public void updatePanel(String p_telegram)
		{
			boolean enabled = !isAlarmsystemDeactiviert(p_telegram);
			allJLabel[1].setEnabled(enabled);
			allJLabelCol_2[1].setEnabled(enabled);
		}

		/**
		 * Tests bit 0x10 of status byte 2, the same bit Status shows as AS_DEACTIV; e.g. a byte of
		 * 0x30 gives 0x30 & 0x10 = 0x10, so this returns true.
		 */
		private boolean isAlarmsystemDeactiviert(String p_telegram)
		{
			boolean ret = false;
			int x = getStatusByte(p_telegram, 2);
			if ((x & 0x10) == 0x10)
			{
				ret = true;
			}
			return ret;
		}
	}

	/**
	 * Both rows test byte 0; ST_L (0x02) is listed first, so the first row shows bit 1 and the
	 * second row bit 0, neither clashing with FS and AS in the same byte.
	 */
	private class StStatus extends MyPanel
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel iLabel_1 = new JLabel(Defines.OPEN);
		private JLabel iLabel_2 = new JLabel(Defines.OPEN);

		// @formatter:off
	    int ST_L = 0x02;	
		int ST_R = 0x01	;
		//@formatter:on

		public StStatus(int title)
		{
			super(title);
			allJLabel = new JLabel[]
			{ jLabel_1, jLabel_2 };
			allJLabelCol_2 = new JLabel[]
			{ iLabel_1, iLabel_2 };
			allJLabelCol_2_on = new Object[]
			{ Defines.CLOSE, Defines.CLOSE };
			allJLabelCol_2_off = new Object[]
			{ Defines.OPEN, Defines.OPEN };
			allMask = new int[]
			{ ST_L, ST_R };
			allMaskType = new int[]
			{ 1, 1 };
			allTexte = new int[]
			{ 1965, 1966, };
			// -1 means these rows carry no tooltip.
			allToolTipText = new int[]
			{ -1, -1, };
			alleBytes = new int[]
			{ 0, 0 };
			alleBytesAnzahl = new int[]
			{ 1, 1 };
			alleLedColor = new int[]
			{ 1, 1 };
			super.ini();
		}
	}

	/**
	 * Four flags in the low nibble of byte 2, below the bits Status reads there. The first three
	 * rows are inverted: a set bit shows OPEN and a clear bit CLOSE, with LED colour 4; the fourth
	 * shows CLOSE when set, with colour 1.
	 */
	private class InputStatus extends MyPanel
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		private JLabel iLabel_1 = new JLabel(Defines.OPEN);
		private JLabel iLabel_2 = new JLabel(Defines.OPEN);
		private JLabel iLabel_3 = new JLabel(Defines.OPEN);
		private JLabel iLabel_4 = new JLabel(Defines.OPEN);

		// @formatter:off
	    int SABOTAGE_ST = 0x01;
		int SABOTAGE_GEHAUSE = 0x02;
		int SABOTAGE_TLG = 0x04;
		int SABOTAGE_SERVICE = 0x08	;
		//@formatter:on

		public InputStatus(int title)
		{
			super(title);
			allJLabel = new JLabel[]
			{ jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[]
			{ iLabel_1, iLabel_2, iLabel_3, iLabel_4 };
			allJLabelCol_2_on = new Object[]
			{ Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.CLOSE };
			allJLabelCol_2_off = new Object[]
			{ Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.OPEN };
			allMask = new int[]
			{ SABOTAGE_ST, SABOTAGE_GEHAUSE, SABOTAGE_TLG, SABOTAGE_SERVICE };
			allMaskType = new int[]
			{ 1, 1, 1, 1 };
			allTexte = new int[]
			{ 5832, 5834, 5836, 5838, };
			allToolTipText = new int[]
			{ 5833, 5835, 5837, 5839, };
			alleBytes = new int[]
			{ 2, 2, 2, 2 };
			alleBytesAnzahl = new int[]
			{ 1, 1, 1, 1 };
			alleLedColor = new int[]
			{ 4, 4, 4, 1 };
			super.ini();
		}
	}

	/**
	 * Turns an error code from the telegram into a four-row HTML table of number, action,
	 * acknowledgement and description, then shows that text.
	 */
	private class FehlerStatus extends TextStatus
	{

		public FehlerStatus(int title)
		{
			super(title);
		}

		public void updatePanel(String p_telegram)
		{
			String text;
			TelegramData td = new TelegramData(p_telegram);
			// The code sits in the upper five bits of data byte 1, e.g. 0x2B (43) >> 3 = 5, which
			// selects case 0x05; a byte of 0..255 yields 0..31.
			int error = td.getDataByteAt(1) >> 3;
			String nrHeader = ReadIni.getText(5786);
			String actionHeader = ReadIni.getText(5787);
			String beschreibungHeader = ReadIni.getText(5788);
			String quittierungHeader = ReadIni.getText(5789);

			// The number row always shows the decimal code, even when no case matches.
			String nr = "" + error;
			String bezeichnung = "";
			String action = "";
			String beschreibung = "";
			String quittierung = "";

			// Codes without a case, such as 0x13 or 0x1D and above, fall to default and leave
			// action, acknowledgement and description empty.
			switch (error)
			{
				case 0x00:
					bezeichnung = ReadIni.getText(5909);
					action = ReadIni.getText(5790);
					beschreibung = ReadIni.getText(5809);
					quittierung = ReadIni.getText(5819);
					break;
				// Codes 0x01 to 0x0E share action text 5791 and differ only in their other texts.
				case 0x01:
					bezeichnung = ReadIni.getText(5852);
					beschreibung = ReadIni.getText(5853);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5854);
					break;
				case 0x02:
					bezeichnung = ReadIni.getText(5855);
					beschreibung = ReadIni.getText(5856);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5857);

					break;
				case 0x03:
					bezeichnung = ReadIni.getText(5858);
					beschreibung = ReadIni.getText(5859);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5861);
					break;
				case 0x04:
					bezeichnung = ReadIni.getText(5862);
					beschreibung = ReadIni.getText(5863);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5864);
					break;
				case 0x05:
					bezeichnung = ReadIni.getText(5865);
					beschreibung = ReadIni.getText(5866);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5867);
					break;
				case 0x06:
					bezeichnung = ReadIni.getText(5868);
					beschreibung = ReadIni.getText(5869);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5870);
					break;
				case 0x07:
					bezeichnung = ReadIni.getText(5871);
					beschreibung = ReadIni.getText(5872);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5870);
					break;
				case 0x08:
					bezeichnung = ReadIni.getText(5800);
					beschreibung = ReadIni.getText(5873);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5870);
					break;
				case 0x09:
					bezeichnung = ReadIni.getText(5801);
					beschreibung = ReadIni.getText(5874);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5870);
					break;
				case 0x0A:
					bezeichnung = ReadIni.getText(5802);
					beschreibung = ReadIni.getText(5874);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5870);
					break;
				case 0x0B:
					bezeichnung = ReadIni.getText(5875);
					beschreibung = ReadIni.getText(5876);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5877);
					break;
				case 0x0C:
					bezeichnung = ReadIni.getText(5878);
					beschreibung = ReadIni.getText(5879);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5880);
					break;
				case 0x0D:
					bezeichnung = ReadIni.getText(5881);
					beschreibung = ReadIni.getText(5882);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5884);
					break;
				case 0x0E:
					bezeichnung = ReadIni.getText(5885);
					beschreibung = ReadIni.getText(5886);
					action = ReadIni.getText(5791);
					quittierung = ReadIni.getText(5887);
					break;
				// Codes 0x0F to 0x12 use action text 5790, as code 0x00 does.
				case 0x0F:
					bezeichnung = ReadIni.getText(5888);
					beschreibung = ReadIni.getText(5889);
					action = ReadIni.getText(5790);
					quittierung = ReadIni.getText(5884);
					break;
				case 0x10:
					bezeichnung = ReadIni.getText(5891);
					beschreibung = ReadIni.getText(5892);
					action = ReadIni.getText(5790);
					quittierung = ReadIni.getText(5819);
					break;
				case 0x11:
					bezeichnung = ReadIni.getText(5893);
					beschreibung = ReadIni.getText(5892);
					action = ReadIni.getText(5790);
					quittierung = ReadIni.getText(5819);
					break;
				case 0x12:
					bezeichnung = ReadIni.getText(5894);
					beschreibung = ReadIni.getText(5895);
					action = ReadIni.getText(5790);
					quittierung = ReadIni.getText(5796);
					break;
				// Code 0x14, like 0x19 to 0x1C, leaves the printed action, acknowledgement and
				// description empty, so only the number row has a value.
				case 0x14:
					bezeichnung = ReadIni.getText(5908);
					beschreibung = "";
					action = "";
					quittierung = "";
					break;
				// Codes 0x15 to 0x18 share description 5898 and use text 5907 for both action and
				// acknowledgement.
				case 0x15:
					bezeichnung = ReadIni.getText(5899);
					beschreibung = ReadIni.getText(5898);
					action = ReadIni.getText(5907);
					quittierung = ReadIni.getText(5907);

					break;
				case 0x16:
					bezeichnung = ReadIni.getText(5900);
					beschreibung = ReadIni.getText(5898);
					action = ReadIni.getText(5907);
					quittierung = ReadIni.getText(5907);
					break;
				case 0x17:
					bezeichnung = ReadIni.getText(5901);
					beschreibung = ReadIni.getText(5898);
					action = ReadIni.getText(5907);
					quittierung = ReadIni.getText(5907);
					break;
				case 0x18:
					bezeichnung = ReadIni.getText(5902);
					beschreibung = ReadIni.getText(5898);
					action = ReadIni.getText(5907);
					quittierung = ReadIni.getText(5907);
					break;
				case 0x19:
					bezeichnung = ReadIni.getText(5903);
					beschreibung = "";
					action = "";
					quittierung = "";
					break;
				case 0x1A:
					bezeichnung = ReadIni.getText(5904);
					beschreibung = "";
					action = "";
					quittierung = "";
					break;
				case 0x1B:
					bezeichnung = ReadIni.getText(5905);
					beschreibung = "";
					action = "";
					quittierung = "";
					break;
				case 0x1C:
					bezeichnung = ReadIni.getText(5906);
					beschreibung = "";
					action = "";
					quittierung = "";
					break;
				default:
					break;
			}

			// Eight placeholders taken as header/value pairs; the rows come out as number, action,
			// acknowledgement, description, not in the order the headers were read.
			text = String
					.format("<html><table >"
							+ "<tr><th align=right >%s :</th><td> %s </td></tr>" + "<tr><th align=right>%s :</th><td> %s</td></tr>"
							+ "<tr><th  align=right> %s :</th><td> %s</td></tr>" + "<tr><th  align=right> %s :</th><td> %s</td></tr>"
							+ "</table></html>",
							nrHeader,
							nr,
							actionHeader,
							action,
							quittierungHeader,
							quittierung,
							beschreibungHeader,
							beschreibung);
			// Hands the finished HTML, not the raw telegram, to TextStatus.updatePanel.
			super.updatePanel(text);
		}
	}

	/**
	 * Shows the configuration-CPU UIDs that this participant's TV mask selects, read from the door
	 * leaf's configuration telegram rather than from the status telegram.
	 */
	private class TvPanel extends MyPanel
	{
		private JPanel panel = null;

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;

		private CounterLabel cLabel_1 = new CounterLabel();
		private CounterLabel cLabel_2 = new CounterLabel();
		private CounterLabel cLabel_3 = new CounterLabel();
		private CounterLabel cLabel_4 = new CounterLabel();

		private CounterLabel cLabel_5 = new CounterLabel();
		private CounterLabel cLabel_6 = new CounterLabel();
		private CounterLabel cLabel_7 = new CounterLabel();
		private CounterLabel cLabel_8 = new CounterLabel();
		private TelegramFrame configTlg;

		public TvPanel(int title)
		{
			super(title);
			allJLabel = new JLabel[]
			{ jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[]
			{ cLabel_1, cLabel_2, cLabel_3, cLabel_4, cLabel_5, cLabel_6, cLabel_7, cLabel_8 };
			allMask = new int[]
			{ 0, 0, 0, 0, 0, 0, 0, 0 };
			allMaskType = new int[]
			{ 2, 2, 2, 2, 2, 2, 2, 2 };
			allTexte = new int[]
			{ 5848, 5849, 5850, 5851, 5752, 5753, 5754, 5755 };
			allToolTipText = new int[]
			{ -1, -1, -1, -1, -1, -1, -1, -1 };
			// Ten offsets, all 0 except index 5, which reads byte 1.
			int[] is = new int[10];
			is[5] = 1;
			alleBytes = is;
			alleBytesAnzahl = new int[]
			{ 1, 1, 1, 1, 1, 1, 1, 1 };
			alleLedColor = new int[]
			{ 1, 1, 1, 1, 1, 1, 1, 1 };
			super.ini();
		}

		/**
		 * One bit per UID slot: bit 0x01 selects UID 1 up to bit 0x08 for UID 4.
		 */
		private int STV1 = 0x01;
		private int STV2 = 0x02;
		private int STV3 = 0x04;
		private int STV4 = 0x08;

		/**
		 * Data byte indices per participant: address 1 uses byte 27, 12 and 13 share byte 28, and
		 * 14 and 15 share byte 29.
		 */
		private int NT_0_CONFIG = 27;
		private int NT_1_CONFIG = 28;
		private int NT_2_CONFIG = 28;
		private int NT_3_CONFIG = 29;
		private int NT_4_CONFIG = 29;

		/**
		 * Ignores tlg; the leaf must already be bound through setParticipantAddress, since a null
		 * leaf makes getDoorLeaf throw NullPointerException. setVoid runs before any UID is
		 * written.
		 */
		public void updatePanel(String tlg)
		{
			configTlg = ((VisualNodeInterface) leaf).getDoorLeaf().getConfigTlg();

			setVoid();
			// Without a configuration telegram the labels keep whatever setVoid left.
			if (configTlg != null)
			{
				setUid(STV1, cLabel_1, 1);
				setUid(STV2, cLabel_2, 2);
				setUid(STV3, cLabel_3, 3);
				setUid(STV4, cLabel_4, 4);
			}
		}

		/**
		 * Writes the UID only when its bit is set in the participant's mask; otherwise the label
		 * is left as setVoid set it.
		 */
		private void setUid(int stvNummer, CounterLabel label, int uidNr)
		{
			// The mask is recomputed on each of the four calls per update.
			int mask = getMyTVMask(participantAddress);
			if ((mask & stvNummer) != 0)
			{
				label.setText(configTlg.getConfigCpuUid(uidNr));
			}
		}

		/**
		 * Addresses 12 and 14 take the high nibble of their byte, the others the whole byte, but
		 * setUid only tests bits 0x01 to 0x08. E.g. byte 28 = 0x53: address 12 gets 0x5 (UIDs 1
		 * and 3), address 13 gets 0x53, whose low bits select UIDs 1 and 2. Any other address
		 * gives 0, so no UID is shown.
		 */
		private int getMyTVMask(int participantAddress)
		{
			int ret = 0;
			if (participantAddress == 1)
			{
				ret = configTlg.getDataByteAt(NT_0_CONFIG);
			}
			else if (participantAddress == 12)
			{
				ret = configTlg.getDataByteAt(NT_1_CONFIG) >> 4;
			}
			else if (participantAddress == 13)
			{
				ret = configTlg.getDataByteAt(NT_2_CONFIG);
			}
			else if (participantAddress == 14)
			{
				ret = configTlg.getDataByteAt(NT_3_CONFIG) >> 4;
			}
			else if (participantAddress == 15)
			{
				ret = configTlg.getDataByteAt(NT_4_CONFIG);
			}
			return ret;
		}

	}

	/**
	 * Two relay outputs at bits 0x01 and 0x02 of byte 15; a set bit shows RELAISNC and a clear bit
	 * RELAISNO.
	 */
	private class OutputStatus extends MyPanel
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;

		private JLabel iLabel_1 = new JLabel(Defines.RELAISNC);
		private JLabel iLabel_2 = new JLabel(Defines.RELAISNC);

		// @formatter:off
		final int AUSGANG_1 = 0x01;
		final int AUSGANG_2 = 0x02;
		//@formatter:on

		public OutputStatus(int title)
		{
			super(title);
			allJLabel = new JLabel[]
			{ jLabel_1, jLabel_2 };
			allJLabelCol_2 = new JLabel[]
			{ iLabel_1, iLabel_2 };
			allJLabelCol_2_on = new Object[]
			{ Defines.RELAISNC, Defines.RELAISNC };
			allJLabelCol_2_off = new Object[]
			{ Defines.RELAISNO, Defines.RELAISNO };
			allMask = new int[]
			{ AUSGANG_1, AUSGANG_2 };
			allMaskType = new int[]
			{ 1, 1 };
			allTexte = new int[]
			{ 269, 270 };
			alleBytes = new int[]
			{ 15, 15 };
			alleBytesAnzahl = new int[]
			{ 1, 1 };
			alleLedColor = new int[]
			{ 1, 1 };
			super.ini();
		}
	}

	IOStatus ioInStatus;

	OutputStatus ioOutStatus;

	StStatus stStatus;

	Description description;

	/**
	 * Default address for the no-argument constructor.
	 */
	private static int BLOCK_ADDRESS = 12;

	/**
	 * getMyPart returns null when the frame holds nothing for this module; then no panel is
	 * updated.
	 */
	public void updateStatus(TelegramFrame p_telegram)
	{
		String tlg = getMyPart(p_telegram);
		if (tlg != null)
		{
			update(tlg);
		}
	}

	/**
	 * Expects the participant's part already extracted and passes it on unchanged.
	 */
	public void updateStatusParticipant(String p_telegram)
	{
		update(p_telegram);
	}

	/**
	 * A non-null argument that is not a VisualNodeInterface throws ClassCastException at the cast;
	 * null passes the cast, fails instanceof and keeps the old participantAddress. The titles are
	 * set after the address, so they follow the new one.
	 */
	@Override
	public void setParticipantAddress(Object p_dcwLeaf)
	{
		leaf = (VisualNodeInterface) p_dcwLeaf;
		if (leaf instanceof VisualNodeInterface)
		{
			participantAddress = ((VisualNodeInterface) leaf).getModulAddress();
		}
		description.setLeaf(leaf);
		// Input and output panels get the same title id.
		ioInStatus.setTitle(getIoTitle());
		ioOutStatus.setTitle(getIoTitle());
		stStatus.setTitle(getStTitle());
	}

	@Override
	public JPanel getPanel()
	{
		return panel;
	}

	/**
	 * Does nothing for this module.
	 */
	@Override
	public void setEnabled(int address, int state)
	{
	}

	/**
	 * Returns participantAddress rather than blockAddress, so once a leaf is bound it reports the
	 * leaf's module address.
	 */
	@Override
	public int getBlockAddress()
	{
		int ret = participantAddress;
		return ret;
	}

	/**
	 * Five value rows read from bytes 16, 18, 20 and 22 (two bytes each) and byte 24 (one byte).
	 * Mask types 6, 6, 3, 5, 5 choose how each value is decoded, and allDot is 3 for the first two
	 * rows and -1 for the rest. The third row reads byte 24 and the fourth byte 20, so the byte
	 * offsets are not in row order.
	 */
	private class DiagnosePanel extends MyPanel
	{
		private JPanel panel = null;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private CounterLabel cLabel_1 = new CounterLabel();
		private CounterLabel cLabel_2 = new CounterLabel();
		private CounterLabel cLabel_3 = new CounterLabel();
		private CounterLabel cLabel_4 = new CounterLabel();
		private CounterLabel cLabel_5 = new CounterLabel();

		public DiagnosePanel(int title)
		{
			super(title);
			allJLabel = new JLabel[]
			{ jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5 };
			allJLabelCol_2 = new JLabel[]
			{ cLabel_1, cLabel_2, cLabel_3, cLabel_4, cLabel_5 };
			allMask = new int[5];
			allMaskType = new int[]
			{ 6, 6, 3, 5, 5 };
			allDot = new int[]
			{ 3, 3, -1, -1, -1 };
			allTexte = new int[]
			{ 6250, 6251, 6253, 6252, 4606 };
			allToolTipText = new int[]
			{ -1, -1, -1, -1, -1 };
			alleBytes = new int[]
			{ 16, 18, 24, 20, 22 };
			alleBytesAnzahl = new int[]
			{ 2, 2, 1, 2, 2 };
			alleLedColor = new int[]
			{ 1, 1, 1, 1, 1 };
			super.ini();
		}
	}
}
