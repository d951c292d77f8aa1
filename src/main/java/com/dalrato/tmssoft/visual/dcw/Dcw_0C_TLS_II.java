/*
 * Builds a Swing status view for one bus participant out of thirteen sub-panels, most of them
 * nested MyPanel subclasses that are set up through parallel arrays (labels, bit masks, byte
 * offsets, texts) before their base ini runs. The constructors store the address and then call
 * ini, which creates the panels, adds them to panels and finishes with createPane. A telegram
 * frame goes in through updateStatus, which takes this participant's part with getMyPart; a string
 * that is already extracted goes in through updateStatusParticipant. Call setParticipantAddress
 * once a tree leaf is known, because the address-dependent titles and the TvPanel UID mask switch
 * on participantAddress.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_0C_TLS_II extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

	/**
	 * Address that the no-argument constructor uses for both blockAddress and participantAddress;
	 * it is static but not final.
	 */
	private static int BLOCK_ADDRESS = 12;

	/**
	 * These three panels are fields, unlike most others, because updateStatus re-addresses them
	 * and setParticipantAddress retitles them after construction.
	 */
	IOStatus ioInStatus;
	OutputStatus ioOutStatus;
	StStatus stStatus;

	/**
	 * Kept as a field so that setParticipantAddress can hand the door leaf to the SafeParam panel.
	 */
	SafeParam sefePanel ;

	/**
	 * Both addresses are set before ini runs, so the panels are built after the address is known.
	 */
	public Dcw_0C_TLS_II(int adr) {
		super();
		this.blockAddress = adr;
		this.participantAddress = adr;
		ini();
	}

	/**
	 * Same as the int constructor with address 12.
	 */
	public Dcw_0C_TLS_II() {
		this.blockAddress = BLOCK_ADDRESS;
		this.participantAddress = BLOCK_ADDRESS;
		ini();
	}

	/**
	 * Each panel is created with a numeric title id, positioned with setGBC and then added to
	 * panels; all thirteen panels that are constructed here are added exactly once, and createPane
	 * runs last so it sees the full list.
	 */
	private void ini() {

		Status status = new Status(530);
		status.setGBC(0, 2, 1, 1, 0, 0);

		// The two firmware panels differ only in title id and firmware byte index (4 and 7).
		FirmwarePanelDcw firmwareCpu3 = new FirmwarePanelDcw(4682);
		firmwareCpu3.setFirmwareByteIndex(4);
		firmwareCpu3.setGBC(1, 0, 1, 1, 0, 0);

		FirmwarePanelDcw firmwareCpu1_2 = new FirmwarePanelDcw(4683);
		firmwareCpu1_2.setFirmwareByteIndex(7);
		firmwareCpu1_2.setGBC(2, 0, 1, 1, 0, 0);

		StatusDcw statusDcw = new StatusDcw(353);
		statusDcw.setByteIndex(3);
		statusDcw.setGBC(2, 1, 1, 1, 0, 0);

		
		// Title 0 here is a placeholder; setParticipantAddress replaces it through getIoTitle and
		// getStTitle.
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
		
		// description is assigned to an inherited field; setParticipantAddress later sets its leaf
		// again.
		description = new Description(978);
		description.setLeaf(leaf);
		description.setGBC(0, 5, 2, 1, 0, 0);
		
		TvPanel tvPanel = new TvPanel(239);
		tvPanel.setGBC(2, 2, 1, 1, 0, 0);
		
		sefePanel = new SafeParam(5928);
		sefePanel.setGBC(1, 1, 1, 2, 0, 0);
		
		
		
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
		

		// Must stay after every panels.add call.
		createPane();
	}

	/**
	 * Maps participant addresses 1, 12, 13, 14 and 15 to the consecutive ids 5761 to 5765, for
	 * example 13 gives 5763; any other address gives 0, the same title the panels were built with.
	 */
	private int getIoTitle() {
		int ret = 0;
		switch (participantAddress) {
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
	 * Same scheme as getIoTitle with ids 5756 to 5760, for example 12 gives 5757; unknown
	 * addresses give 0.
	 */
	private int getStTitle() {
		int ret = 0;
		switch (participantAddress) {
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
	 * A null result from getMyPart means the frame holds no part for this participant, so the
	 * whole view is voided instead of updated. Otherwise the three address-dependent panels get
	 * the current leaf address before update, so they use it for this telegram.
	 */
	public void updateStatus(TelegramFrame p_telegram) {
		String tlg = getMyPart(p_telegram);
		if (tlg != null)
		{
			ioInStatus.setAddress(getLeafAddress());
			ioOutStatus.setAddress(getLeafAddress());
			stStatus.setAddress(getLeafAddress());
			update(tlg);
			
		}
		else
		{
			setVoid();
		}
	}

	@Override
	public void updateStatusParticipant(String p_telegram) {
		// Unlike updateStatus this path skips getMyPart and the setAddress calls, so the three
		// panels keep whichever address was set last.
		update(p_telegram);
	}

	@Override
	public void setParticipantAddress(Object p_Leaf) {
		// A leaf that is not a VisualNodeInterface throws ClassCastException here.
		leaf = (VisualNodeInterface) p_Leaf;
		// participantAddress must be set before the title getters below, because they switch on
		// it.
		participantAddress = ((VisualNodeInterface) leaf).getModulAddress();
		description.setLeaf(leaf);
		// SafeParam checks the type again itself and ignores anything else.
		sefePanel.setDoorLeaf(leaf);
		ioInStatus.setTitle(getIoTitle());
		ioOutStatus.setTitle(getIoTitle());
		stStatus.setTitle(getStTitle());

	}

	public JPanel getPanel() {
		return panel;
	}

	/**
	 * Intentionally empty; enabling by address has no effect on this view.
	 */
	@Override
	public void setEnabled(int address, int state) {
	}

	@Override
	public int getBlockAddress() {
		// Returns participantAddress, not blockAddress; the two differ once setParticipantAddress
		// has taken a leaf with another module address.
		int ret = participantAddress;
		return ret;
	}
	
	/**
	 * Five counter rows. Byte offsets 16, 18, 24, 22 and 20 are read with lengths 2, 2, 1, 2 and
	 * 2, so the offset at 24 is a single byte. Only the first two rows have a dot position (3); -1
	 * marks none.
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

		public DiagnosePanel(int title) {
			super(title);
			
			// The jLabel fields are never assigned in this class, so this array holds nulls at
			// this point, while the second column holds real CounterLabel instances.
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4,jLabel_5};

			allJLabelCol_2 = new JLabel[] {cLabel_1, cLabel_2,cLabel_3,cLabel_4,cLabel_5 };

			allMask = new int[5];
			allMaskType = new int[] { 6, 6,3,5,5 };
			allDot = new int[] { 3, 3,-1,-1,-1 };

			allTexte = new int[] { 6250, 6251,6253,6252,4606 };
			allToolTipText = new int[] { -1, -1,-1,-1,-1};

			
			alleBytes = new int[] { 16, 18 ,24,22,20};
			alleBytesAnzahl = new int[] { 2, 2 ,1,2,2};
			alleLedColor = new int[] {1,1,1,1,1};
			super.ini();
		}
		
	}

	/**
	 * Shows up to four CPU UIDs taken from the configuration telegram instead of from the status
	 * telegram passed to updatePanel.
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
		
		/**
		 * Reloaded from the outer view on every updatePanel call.
		 */
		private TelegramFrame configTlg;

		public TvPanel(int title) {
			super(title);
			
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };

			allJLabelCol_2 = new JLabel[] {cLabel_1, cLabel_2, cLabel_3, cLabel_4,cLabel_5 ,cLabel_6 ,cLabel_7 ,cLabel_8 };

			allMask = new int[8];
			allMaskType = new int[] { 2, 2,2,2,2,2,2,2 };

			allTexte = new int[] { 5848, 5849,5850,5851,5752,5753,5754,5755 };
			allToolTipText = new int[] { -1, -1,-1,-1,-1,-1,-1,-1};

			alleBytes = new int[10];
			// Of the ten byte offsets only index 5 is non-zero.
			alleBytes[5] = 1;
			
			alleBytesAnzahl = new int[] { 1, 1 ,1,1,1,1,1,1};
			alleLedColor = new int[] {1,1,1,1,1,1,1,1};
			super.ini();
		}
		
		/**
		 * Single-bit masks 1, 2, 4 and 8 tested against the low four bits of the value from
		 * getMyTVMask.
		 */
		private int STV1 = 1;
		private int STV2 = 2;
		private int STV3 = 4;
		private int STV4 = 8;
		
		/**
		 * Addresses 12 and 13 share byte 28, and 14 and 15 share byte 29.
		 */
		private int NT_0_CONFIG = 27;
		private int NT_1_CONFIG = 28;
		private int NT_2_CONFIG = 28;
		private int NT_3_CONFIG = 29;
		private int NT_4_CONFIG = 29;
		
		/**
		 * The tlg argument is not used. setVoid clears the panel first, so labels whose mask bit
		 * is clear, or all labels when no configuration telegram exists, stay void; only counter
		 * labels 1 to 4 are filled here.
		 */
		@Override
		public void updatePanel(String tlg) 
		{
			configTlg = Dcw_0C_TLS_II.this.getConfigTlg();
			setVoid();
			if (configTlg!= null)
			{
				setUid(STV1,cLabel_1,1);
				setUid(STV2,cLabel_2,2);
				setUid(STV3,cLabel_3,3);
				setUid(STV4,cLabel_4,4);
			}
		}
		/**
		 * Writes UID uidNr into the label only when its bit is set in this participant's mask.
		 * Example: participant 12 with byte 28 = 0x35 gives 0x35 >> 4 = 3, so bits 1 and 2 are set
		 * and labels 1 and 2 receive UIDs 1 and 2.
		 */
		private void setUid(int stvNummer,CounterLabel label,int uidNr)
		{
			int mask = getMyTVMask(Dcw_0C_TLS_II.this.participantAddress);
			if ((mask&stvNummer) != 0)
			{
				label.setText(configTlg.getConfigCpuUid(uidNr));
			}
		}
		// two participants share a config byte; addresses 12 and 14 use its upper nibble
		private int getMyTVMask(int participantAddress )
		{
			// Addresses outside 1 and 12 to 15 keep 0, so no UID is shown. Addresses 1, 13 and 15
			// use the whole byte, but only bits 0 to 3 are ever tested: byte 28 = 0x35 for address
			// 13 sets bits 1 and 4, filling labels 1 and 3.
			int ret = 0;
			if (participantAddress == 1)
				ret = configTlg.getDataByteAt(NT_0_CONFIG);
			else if (participantAddress == 12)
				ret = configTlg.getDataByteAt(NT_1_CONFIG)>>4;
			else if (participantAddress == 13)
				ret = configTlg.getDataByteAt(NT_2_CONFIG);
			else if (participantAddress == 14)
				ret = configTlg.getDataByteAt(NT_3_CONFIG) >>4;
			else if (participantAddress == 15)
				ret = configTlg.getDataByteAt(NT_4_CONFIG);
			return ret;
		}
	}
	
	/**
	 * Three relay outputs tested with masks 0x01, 0x02 and 0x10; a set bit shows RELAISNC and a
	 * clear bit RELAISNO.
	 */
	private class OutputStatus extends MyPanel {

		
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;

		private JLabel iLabel_1 = new JLabel(Defines.RELAISNC);
		private JLabel iLabel_2 = new JLabel(Defines.RELAISNC);
		private JLabel iLabel_3 = new JLabel(Defines.RELAISNC);

		final int AUSGANG_1 = 0x01;
		final int AUSGANG_2 = 0x02;
		final int AUSGANG_G = 0x10;

		public OutputStatus(int title) {
			super(title);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3};

			allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2, iLabel_3};
			allJLabelCol_2_on = new Object[] { Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC};
			allJLabelCol_2_off = new Object[] { Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO};

			allMask = new int[] { AUSGANG_1, AUSGANG_2,AUSGANG_G};
			allMaskType = new int[] { 1, 1,1 };

			allTexte = new int[] { 269, 270,6368};

			alleBytes = new int[] {  0xF,   0xF,   0xF };
			// The third output uses a byte count of 21 where the other two use 1.
			alleBytesAnzahl = new int[] {1, 1, 21 };
			alleLedColor = new int[] {1,1,1};
			// Five parameter-name triples are appended in order, as many as the addresses handled
			// by getIoTitle; the base class decides which one is used.
			String[] alleParamNr0 = { "N47","N48","N96"};
			alleParam.add(alleParamNr0);
			alleParamNr0 = new String[]{ "N55","N56","N97"};
			alleParam.add(alleParamNr0);
			alleParamNr0 = new String[]{ "N63","N64","N98"};
			alleParam.add(alleParamNr0);
			alleParamNr0 = new String[]{ "N71","N72","N99"};
			alleParam.add(alleParamNr0);
			alleParamNr0 = new String[]{ "N251","N252","N95"};
			alleParam.add(alleParamNr0);
			
			super.ini();
		}
	}


	/**
	 * Four inputs from bits 0x01 to 0x08 of byte 2. The fourth row is inverted: a set bit shows
	 * CLOSE where the first three show OPEN, and it uses LED colour 1 instead of 4.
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

		int SABOTAGE_ST			= 0x01;
		int SABOTAGE_GEHAUSE	= 0x02;
		int SABOTAGE_TLG		= 0x04;
		int SABOTAGE_SERVICE		= 0x08;
		
		public InputStatus(int title) {
			super(title);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3 ,jLabel_4};

			allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2, iLabel_3,iLabel_4};
			allJLabelCol_2_on = new Object[] { Defines.OPEN, Defines.OPEN, Defines.OPEN ,Defines.CLOSE};
			allJLabelCol_2_off = new Object[] {  Defines.CLOSE,  Defines.CLOSE,  Defines.CLOSE,  Defines.OPEN};

			allMask = new int[] { SABOTAGE_ST, SABOTAGE_GEHAUSE, SABOTAGE_TLG ,SABOTAGE_SERVICE};
			allMaskType = new int[] { 1, 1,1 ,1};

			allTexte = new int[] { 5832, 5834, 5836  ,5838};
			allToolTipText = new int[] { 5833, 5835, 5837 ,5839};

			alleBytes = new int[] {   2 , 2 ,2,2};
			alleBytesAnzahl = new int[] { 1, 1 ,1 ,1};
			alleLedColor = new int[] {4,4,4,1};
			super.ini();
		}
	}
	
	/**
	 * Turns an error number into a five-row HTML table of texts looked up through ReadIni, then
	 * shows it through TextStatus.
	 */
	private class FehlerStatus extends  TextStatus  {

		public FehlerStatus(int title) {
			super(title);
		}
		public void updatePanel(String p_telegram)
		{
			// A new TelegramData is parsed from the string on every update.
			TelegramData telegramData = new TelegramData(p_telegram);
			
			// The shift drops the low three bits, for example data byte 0x5A (90) gives error 11.
			int error = telegramData.getDataByteAt(1) >> 3;
			
			String nrHeader = ReadIni.getText(5786);
			String bezeichnungHeader = ReadIni.getText(5439);
			String actionHeader = ReadIni.getText(5787);
			String beschreibungHeader = ReadIni.getText(5788);
			String quittierungHeader = ReadIni.getText(5789);

			// The number is shown even when no case matches.
			String nr = ""+error;
			String bezeichnung = "";
			String action = "";
			String beschreibung = "";
			String quittierung = "";
			
			// Code 19 and codes above 28 reach default and leave every text empty; codes 20 and 25
			// to 28 set only the name. Codes 21 to 24 share one description text and use one text
			// for both action and acknowledgement.
			switch (error) {
			case 0:
				bezeichnung = ReadIni.getText(5809);
				action = ReadIni.getText(5790);
				beschreibung = ReadIni.getText(5809);
				quittierung = ReadIni.getText(5819);
				break;
			case 1:
				bezeichnung = ReadIni.getText(5852);
				beschreibung = ReadIni.getText(5853);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5854);
				break;
			case 2:
				bezeichnung = ReadIni.getText(5855);
				beschreibung = ReadIni.getText(5856);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5857);
				break;
			case 3:
				bezeichnung = ReadIni.getText(5858);
				beschreibung = ReadIni.getText(5859);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5861);
				break;
			case 4:
				bezeichnung = ReadIni.getText(5862);
				beschreibung = ReadIni.getText(5863);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5864);
				break;
			case 5:
				bezeichnung = ReadIni.getText(5865);
				beschreibung = ReadIni.getText(5866);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5867);
				break;
			case 6:
				bezeichnung = ReadIni.getText(5868);
				beschreibung = ReadIni.getText(5869);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5870);
				break;
			case 7:
				bezeichnung = ReadIni.getText(5871);
				beschreibung = ReadIni.getText(5872);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5870);
				break;
			case 8:
				bezeichnung = ReadIni.getText(5800);
				beschreibung = ReadIni.getText(5873);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5870);
				break;
			case 9:
				bezeichnung = ReadIni.getText(5801);
				beschreibung = ReadIni.getText(5874);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5870);
				break;
			case 10:
				bezeichnung = ReadIni.getText(5802);
				beschreibung = ReadIni.getText(5874);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5870);
				break;
			case 11:
				bezeichnung = ReadIni.getText(5875);
				beschreibung = ReadIni.getText(5876);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5877);
				break;
			case 12:
				bezeichnung = ReadIni.getText(5878);
				beschreibung = ReadIni.getText(5879);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5880);
				break;
			case 13:
				bezeichnung = ReadIni.getText(5881);
				beschreibung = ReadIni.getText(5882);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5884);
				break;		
			case 14:
				bezeichnung = ReadIni.getText(5885);
				beschreibung = ReadIni.getText(5886);
				action = ReadIni.getText(5791);
				quittierung = ReadIni.getText(5887);
				break;
			case 15:
				bezeichnung = ReadIni.getText(5888);
				beschreibung = ReadIni.getText(5889);
				action = ReadIni.getText(5790);
				quittierung = ReadIni.getText(5884);
				break;
			case 16:
				bezeichnung = ReadIni.getText(5891);
				beschreibung = ReadIni.getText(5892);
				action = ReadIni.getText(5790);
				quittierung = ReadIni.getText(5819);
				break;
			case 17:
				bezeichnung = ReadIni.getText(5893);
				beschreibung = ReadIni.getText(6295);
				action = ReadIni.getText(5790);
				quittierung = ReadIni.getText(5819);
				break;
			case 18:
				bezeichnung = ReadIni.getText(5894);
				beschreibung = ReadIni.getText(5895);
				action = ReadIni.getText(5790);
				quittierung = ReadIni.getText(5796);
				break;
			case 20:
				bezeichnung = ReadIni.getText(5908);
				beschreibung = "";
				action = "";
				quittierung = "";
				break;
			case 21:
				bezeichnung = ReadIni.getText(5899);
				beschreibung = ReadIni.getText(5898);
				action = ReadIni.getText(5907);
				quittierung = ReadIni.getText(5907);
				break;
			case 22:
				bezeichnung = ReadIni.getText(5900);
				beschreibung = ReadIni.getText(5898);
				action = ReadIni.getText(5907);
				quittierung = ReadIni.getText(5907);
				break;
			case 23:
				bezeichnung = ReadIni.getText(5901);
				beschreibung = ReadIni.getText(5898);
				action = ReadIni.getText(5907);
				quittierung = ReadIni.getText(5907);
				break;
			case 24:
				bezeichnung = ReadIni.getText(5902);
				beschreibung = ReadIni.getText(5898);
				action = ReadIni.getText(5907);
				quittierung = ReadIni.getText(5907);
				break;
			case 25:
				bezeichnung = ReadIni.getText(5903);
				beschreibung = "";
				action = "";
				quittierung = "";
				break;
			case 26:
				bezeichnung = ReadIni.getText(5904);
				beschreibung = "";
				action = "";
				quittierung = "";
				break;
			case 27:
				bezeichnung = ReadIni.getText(5905);
				beschreibung = "";
				action = "";
				quittierung = "";
				break;
			case 28:
				bezeichnung = ReadIni.getText(5906);
				beschreibung = "";
				action = "";
				quittierung = "";
				break;
			default:
				break;
			}
			// Row order is number, name, action, acknowledgement, description, which differs from
			// the order in which the headers are fetched; the argument pairs must stay in this
			// order.
			String text = String.format("<html><table ><tr><th align=right >%s :</th><td> %s </td></tr><tr><th align=right>%s :</th><td> %s</td></tr><tr><th  align=right> %s :</th><td> %s</td></tr><tr><th  align=right> %s :</th><td> %s</td></tr><tr><th  align=right> %s :</th><td> %s</td></tr></table></html>",
					nrHeader,nr, bezeichnungHeader,bezeichnung,actionHeader,action,quittierungHeader,quittierung,beschreibungHeader,beschreibung);
			super.updatePanel(text);
		}
	}

	/**
	 * Two rows from byte 0; the first row tests bit 0x02 and the second 0x01, and a set bit shows
	 * CLOSE.
	 */
	private class StStatus extends MyPanel {

		
		private JLabel jLabel_1;
		private JLabel jLabel_2;
	
		private JLabel iLabel_1 = new JLabel(Defines.OPEN);
		private JLabel iLabel_2 = new JLabel(Defines.OPEN);
	

		int ST_L = 0x02;
		int ST_R = 0x01;
		
		public StStatus(int title) {
			super(title);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2};

			allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2};
			allJLabelCol_2_on = new Object[] { Defines.CLOSE, Defines.CLOSE};
			allJLabelCol_2_off = new Object[] {  Defines.OPEN,  Defines.OPEN};

			allMask = new int[] { ST_L, ST_R};
			allMaskType = new int[] { 1, 1};

			allTexte = new int[] { 1965, 1966};
			allToolTipText = new int[] { -1, -1};

			alleBytes = new int[] { 0,0};
			alleBytesAnzahl = new int[] { 1, 1};
			alleLedColor = new int[] {1,1,};
			String[] alleParamNr0 = { "N125","N122"};
			// Inserts its single parameter pair at index 0, while IOStatus appends five pairs.
			alleParam.add(0,alleParamNr0);
			super.ini();
		}
	}
	
	/**
	 * Two inputs from byte 1, with EINGANG_1 on bit 0x02 and EINGANG_2 on bit 0x01, so the row
	 * order is the reverse of the bit order.
	 */
	private class IOStatus extends MyPanel {

		
		private JLabel jLabel_1;
		private JLabel jLabel_2;
	
		private JLabel iLabel_1 = new JLabel(Defines.OPEN);
		private JLabel iLabel_2 = new JLabel(Defines.OPEN);
	

		int EINGANG_1 = 0x02;
		int EINGANG_2 = 0x01;
		
		public IOStatus(int title) {
			super(title);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2};

			allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2};
			allJLabelCol_2_on = new Object[] { Defines.CLOSE, Defines.CLOSE};
			allJLabelCol_2_off = new Object[] {  Defines.OPEN,  Defines.OPEN};

			allMask = new int[] { EINGANG_1, EINGANG_2};
			allMaskType = new int[] { 1, 1};

			allTexte = new int[] { 265, 266};
			allToolTipText = new int[] { 5830, 5831};

			alleBytes = new int[] { 1, 1};
			alleBytesAnzahl = new int[] { 1, 1};
			alleLedColor = new int[] {1,1};
			String[] alleParamNr0 = { "N43","N44"};
			alleParam.add(alleParamNr0);
			alleParamNr0 = new String[]{ "N51","N52"};
			alleParam.add(alleParamNr0);
			alleParamNr0 = new String[]{ "N59","N60"};
			alleParam.add(alleParamNr0);
			alleParamNr0 = new String[]{ "N67","N68"};
			alleParam.add(alleParamNr0);
			alleParamNr0 = new String[]{ "N249","N250"};
			alleParam.add(alleParamNr0);
			super.ini();
		}

		/**
		 * The second row is greyed out while bit 0x08 of status byte 10 is clear. Enabling happens
		 * before the base update so the new values are drawn in the new state.
		 */
		@Override
		public void updatePanel(String p_telegram) {
			boolean enabled = isAlarmsystemDeactiviert(p_telegram);
			allJLabel[1].setEnabled(enabled);
			allJLabelCol_2[1].setEnabled(enabled);
			super.updatePanel(p_telegram);
		}
		/**
		 * Returns true when bit 0x08 is set in the status byte at index 10, for example 0x0C gives
		 * true and 0x04 gives false.
		 */
		private boolean isAlarmsystemDeactiviert(String p_telegram)
		{
			int AS_Eingang = 0x08;
			boolean ret = false;
			int x = getStatusByte(p_telegram, 10);
			if ((x & AS_Eingang) == AS_Eingang)
				ret = true;
			return ret;
		}
	}
	
	/**
	 * Seven indicator rows with no second-column labels. FS and AS read byte 0, which is the
	 * default of the int array; AS_DEACTIV to CONFIG_ACTIV read byte 2 and TASTER reads byte 1.
	 */
	private class Status extends MyPanel{

		
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;

		/**
		 * AS and AS_DEACTIV have the same value 0x10 but are tested in different bytes.
		 */
		int AS = 0x10;
		int FS = 0x08;

		int AS_DEACTIV 	= 0x10;
		int TLG 		= 0x20;
		int NT_DEACTIV  = 0x40;
		int CONFIG_ACTIV		= 0x80;
		int TASTER 		= 0x04;

		public Status(int title) {
			super(title);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5,
					jLabel_6, jLabel_7 };

			allJLabelCol_2 = new JLabel[7];

			allMask = new int[] { FS, AS, AS_DEACTIV, TLG, NT_DEACTIV, CONFIG_ACTIV, TASTER };
			allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1 };

			allTexte = new int[] { 6263, 5828, 5840, 5842, 5844, 5846, 6367, };
			allToolTipText = new int[] { 5827, 5829, 5841, 5843, 5845, 5847, -1 };

			alleBytes = new int[7];
			alleBytes[2] = 2; 
			alleBytes[3] = 2;
			alleBytes[4] = 2; 
			alleBytes[5] = 2;
			alleBytes[6] = 1;
			
			alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1 };
			alleLedColor = new int[] {1,1,1,1,1,1,1};

			super.ini();
		}

		

	}
	
	/**
	 * Six flags from bits 0x01 to 0x20 of byte 10, and two counters from bytes 11 and 12. The
	 * counter rows use mask -1, mask type 2, LED -1 and the premium licence, while the flag rows
	 * have no licence and no second-column label.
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
		
		private JLabel jLabel_7_1 = new CounterLabel();
		private JLabel jLabel_8_1 = new CounterLabel();

		int AW 		= 0x01;
		int AN 		= 0x02;
		int AM 		= 0x04;
		int E_AS	= 0x08;
		int Z_1 	= 0x10;
		int Z_2 	= 0x20;
		DoorLeaf doorLeaf;
		
		

		public SafeParam(int title) {
			super(title);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5 ,jLabel_6 ,jLabel_7 ,jLabel_8};

			allJLabelCol_2 = new JLabel[] {   null,   null,   null,  null,null, null , jLabel_7_1 ,jLabel_8_1 };

			allMask = new int[] { AW, AN, AM, E_AS,Z_1,Z_2, -1, -1 };
			allMaskType = new int[] { 1, 1,1,1,1,1, 2, 2 };
			allLizenz = new Lizenz[] {  null,   null,   null,  null,null, null , Defines.PREMIUM_LIZENZ ,Defines.PREMIUM_LIZENZ };

			allTexte = new int[] { 5927, 5929,5953,5954,5955,5956,5957,5958, };
			allToolTipText = new int[] { 5959, 5960,5961,5962,5963,5964, -1,-1 };

			

			alleBytes = new int[] {10,10,10,10,10,10,11,12};
			alleBytesAnzahl = new int[] {  1, 1 ,1,1,1,1 ,1 ,1 };
			
			
			alleLedColor = new int[] {   1,   1,   1,  1,1, 1 ,-1 ,-1 };
			
			super.ini();
		}
		

	

		/**
		 * Accepts any object; anything that is not a VisualNodeInterface, including null, leaves
		 * the door leaf unchanged, otherwise the leaf's own door leaf is passed to the base
		 * setter.
		 */
		public void setDoorLeaf(Object leaf) {
			if (leaf instanceof VisualNodeInterface)
				super.setDoorLeaf(((VisualNodeInterface) leaf).getDoorLeaf());
		}
		
	}
	
	
}
