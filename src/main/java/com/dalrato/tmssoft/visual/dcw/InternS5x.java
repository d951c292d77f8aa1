/*
 * Shows a module's diagnostic state as a grid of panels, each decoding its own bytes of one status
 * telegram. ini builds nine panels, places them by grid coordinates and passes them to createPane.
 * Updates arrive through updateStatus, which first cuts this module's part out of a frame, or
 * through updateStatusParticipant with a telegram that is already cut out, and both end in update.
 * setParticipantAddress must run before any telegram reaches DiagnosePanel, because that panel
 * reads the door leaf from the stored leaf. The same call also rebinds the address that
 * getBlockAddress reports.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InternS5x extends MyDcwModul1 implements UpdateInterface,UpdateParticipantInterface{
	/**
	 * Address used by the no-argument constructor for both the block and the participant address.
	 */
	private static int BLOCK_ADDRESS = 1;
	/**
	 * Kept as a field, with ioOutStatus, so updateStatus can refresh its address before each
	 * update.
	 */
	IOStatus ioStatus;
	private OutputStatus ioOutStatus;
	/**
	 * Both addresses are set before ini, so they already hold the given value when the panels are
	 * built and laid out.
	 */
	public InternS5x(int adr) {
		super();
		blockAddress=adr;
		participantAddress=adr;
		ini();
	}
	public InternS5x() {
		super();
		blockAddress=BLOCK_ADDRESS;
		participantAddress=BLOCK_ADDRESS;
		ini();
	}
	/**
	 * The first four setGBC arguments are grid x, y, width and height, as getGBC in Firmware
	 * passes them to makegbc. Column 0 holds firmware, inputs, sabotage and the description, which
	 * spans two columns. Column 1 holds the error status (two columns wide at the top), outputs
	 * and status. Column 2 holds diagnosis and CAN status. Every panel must be added to panels
	 * before createPane, or it is left out of the pane.
	 */
	private void ini() {

		Firmware firmwareCpu3 = new Firmware(4689);// Firmware
		firmwareCpu3.setGBC(0,0,1,1,0,0);

		FehlerStatus fehlerStatus = new  FehlerStatus(4195);// Fehler-Status
		fehlerStatus.setGBC(1,0,2,1,0,0);

		ioStatus = new  IOStatus(0);//IO-Status Eingänge 
		ioStatus.setGBC(0,1,1,1,0,0);

		ioOutStatus = new  OutputStatus(284);// IO Status (Ausgänge)
		ioOutStatus.setGBC(1,1,1,1,0,0);

		// Created without a comment, so note that this panel sits in the bottom-right cell (2,2).
		StatusCan statusCan = new  StatusCan(6719);
		statusCan.setGBC(2,2,1,1,0,0);

		InputStatus sabo = new  InputStatus(4661);// Eingang
		sabo.setGBC(0,2,1,1,0,0);

		Status status = new  Status(530);// Status DCW und Keyswitch
		status.setGBC(1,2,1,1,0,0);


		DiagnosePanel diagnosePanel = new  DiagnosePanel(4668);
		diagnosePanel.setGBC(2,1,1,1,0,0);

		description = new Description(978);//Beschreibung
		description.setGBC(0,3,2,1,0,0);
		
		panels.add(firmwareCpu3);
		panels.add(fehlerStatus);
		panels.add(ioStatus);
		panels.add(ioOutStatus);
		panels.add(statusCan);
		panels.add(sabo);
		panels.add(status);
		panels.add(diagnosePanel);
		panels.add(description);
		

		createPane();
	}
	@Override
	public void updateStatus(TelegramFrame p_telegram) {
		// A null result means the frame holds no part for this module, and the method returns
		// before any panel or address is touched.
		String tlg = getMyPart(p_telegram);
		if (tlg == null) {
			return;
		}
		// The two IO panels get the current leaf address before every update, so they follow
		// whichever leaf is assigned at that moment.
		ioStatus.setAddress(getLeafAddress());
		ioOutStatus.setAddress(getLeafAddress());
		update(tlg);
	}
	@Override
	public void updateStatusParticipant(String p_telegram) {
		// The telegram goes straight to update, with no extraction and no refresh of the IO panel
		// addresses.
		update(p_telegram);
		
	}

	@Override
	public void setParticipantAddress(Object p_dcwLeaf) {
		// The leaf is stored even when it is not a VisualNodeInterface; only then does the
		// participant address stay unchanged.
		leaf = p_dcwLeaf;
		if (leaf instanceof VisualNodeInterface) {
			participantAddress = ((VisualNodeInterface) leaf).getModulAddress();
		}
		description.setLeaf(leaf);
		
	}
	@Override
	public JPanel getPanel() {
		return panel;
	}
	@Override
	public void setEnabled(int address, int state) {
	}
	@Override
	public int getBlockAddress() {
		// Returns the participant address, not blockAddress, so after setParticipantAddress the
		// value follows the leaf's module address.
		int ret = participantAddress;
		return ret;
	}

	
	/**
	 * Seven relay outputs, each one bit of telegram byte 1. A set bit shows RELAISNC and a clear
	 * bit shows RELAISNO.
	 */
	private class OutputStatus extends MyPanel {
		
		private static final long serialVersionUID = 1L;
		private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7;
		private JLabel iLabel_1 = new JLabel(Defines.RELAISNC);
		private JLabel iLabel_2 = new JLabel(Defines.RELAISNC);
		private JLabel iLabel_3 = new JLabel(Defines.RELAISNC);
		private JLabel iLabel_4 = new JLabel(Defines.RELAISNC);
		private JLabel iLabel_5 = new JLabel(Defines.RELAISNC);
		private JLabel iLabel_6 = new JLabel(Defines.RELAISNC);
		private JLabel iLabel_7 = new JLabel(Defines.RELAISNC);
	
		/**
		 * Bits 0x01 to 0x40 map to the seven rows in order. AUSGANG_1_G is the seventh row, bit 6.
		 */
		final int AUSGANG_1 = 0x01;
		final int AUSGANG_2 = 0x02;
		final int AUSGANG_3 = 0x04;
		final int AUSGANG_4 = 0x08;
		final int AUSGANG_5 = 0x10;
		final int AUSGANG_6 = 0x20;
		final int AUSGANG_1_G = 0x40;
		public OutputStatus(int title) {
			super(title);


			//JLabel Spalte 1
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7};
			allJLabelCol_2 = new JLabel[] { iLabel_1,iLabel_2, iLabel_3, iLabel_4, iLabel_5, iLabel_6, iLabel_7};
			allJLabelCol_2_on = new Object[] { Defines.RELAISNC,Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC};
			allJLabelCol_2_off = new Object[] { Defines.RELAISNO,Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO};

			allMask = new int[] { AUSGANG_1, AUSGANG_2, AUSGANG_3, AUSGANG_4, AUSGANG_5, AUSGANG_6, AUSGANG_1_G };
			allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1 };
			allTexte = new int[] { 269,270,271,272 ,6711,5390,6368};

			alleBytes = new int[] { 1,1 , 1, 1, 1, 1, 1};// Byte
			alleBytesAnzahl = new int[] { 1,1 , 1, 1, 1, 1, 1};
			alleLedColor = new int[] { 1,1 , 1, 1, 1, 1, 1};
			// One parameter name per output row, in row order.
			String[] alleParamNr0 = { "N251", "N252","N188","N189","N310","N311","N309"};
			alleParam.set(4, alleParamNr0);
			// super.ini must come last, after every array is filled, since it builds the rows from
			// them.
			super.ini();
		}
		
	}


	/**
	 * Counters and values read from multi-byte fields. With the start byte and byte count taken
	 * together, the rows read bytes 16–17, 18–19, 20, 8–9, 10–11, 12–13 and 21.
	 */
	private class DiagnosePanel extends MyPanel {
		private static final long serialVersionUID = 1L;
		
		private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_5, jLabel_6, jLabel_7, jLabel_8;
		private CounterLabel cLabel_1 = new CounterLabel();
		private CounterLabel cLabel_2 = new CounterLabel();
		private CounterLabel cLabel_3 = new CounterLabel();
		private CounterLabel cLabel_5 = new CounterLabel();
		private CounterLabel cLabel_6 = new CounterLabel();
		private CounterLabel cLabel_7 = new CounterLabel();
		private CounterLabel cLabel_8 = new CounterLabel();
		public DiagnosePanel(int title) {
			super(title);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_5, jLabel_6, jLabel_7, jLabel_8 };
			allJLabelCol_2 = new JLabel[] { cLabel_1, cLabel_2, cLabel_3, cLabel_5, cLabel_6, cLabel_7, cLabel_8 };
			allMask = new int[] { 0, 0, 0, 0, 0, 0, 0 };
			allMaskType = new int[] { 6, 6, 3, 5, 5, 5, 3 };
			// Only the first two rows get a dot setting of 3; -1 marks rows without one.
			allDot = new int[] { 3, 3, -1,-1, -1, -1,-1 };
			allTexte = new int[] { 6250, 6251, 6253, 4606, 6716, 6718, 4274 };

			allToolTipText = new int[] { -1, -1, -1,-1,-1,-1,-1 };
			alleBytes = new int[] { 16, 18, 20, 8, 10, 12,21 };
			alleBytesAnzahl = new int[] { 2, 2, 1, 2, 2, 2, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1, 1, 1, 1 };
			super.ini();

		}
		/**
		 * The superclass fills the values first. This override then sets the row visibility and
		 * the fifth row's caption from the door leaf type.
		 */
		public void updatePanel(String p_telegram) {
			super.updatePanel(p_telegram);

			// Requires that setParticipantAddress was given a VisualNodeInterface leaf; otherwise
			// the cast or getDoorLeaf fails here.
			DoorLeaf doorLeaf = ((VisualNodeInterface)InternS5x.this.leaf).getDoorLeaf();
			// The sixth row is hidden on every update and shown again only for the SVA/SVI leaf
			// type, so a change of leaf type takes effect on the next telegram.
			allJLabel[5].setVisible(false);
			allJLabelCol_2[5].setVisible(false);
			if(doorLeaf.istS5X_M_SVP()){
				allJLabel[4].setText(ReadIni.getText(6816));//Modus
			}else if(doorLeaf.istS5X_SVA_SVI()){
				allJLabel[5].setVisible(true);
				allJLabelCol_2[5].setVisible(true);
			}else{
				allJLabel[4].setText(ReadIni.getText(6716));//KNX FT
			}
			
			
		}
	}

	/**
	 * Sabotage inputs taken from bits 0x40 and 0x80 of byte 0. IOStatus reads the low bits of the
	 * same byte.
	 */
	private class InputStatus extends MyPanel {
		private static final long serialVersionUID = 1L;
		
		private JLabel jLabel_1, jLabel_2;
		private JLabel iLabel_1 = new JLabel(Defines.OPEN);
		private JLabel iLabel_2 = new JLabel(Defines.OPEN);

		int SABOTAGEKONTAKT = 0x40;
		int SABOTAGE_SERVICE = 0x80;
		public InputStatus(int title) {
			super(title);

			//JLabel Spalte 1
			allJLabel = new JLabel[] { jLabel_1, jLabel_2 };
			allJLabelCol_2 = new JLabel[] { iLabel_1,iLabel_2 };
			allJLabelCol_2_on = new Object[] { Defines.CLOSE,Defines.CLOSE };
			allJLabelCol_2_off = new Object[] { Defines.OPEN,Defines.OPEN };
			allMask = new int[] { SABOTAGEKONTAKT,SABOTAGE_SERVICE };
			allMaskType = new int[] { 1, 1};
			allTexte = new int[] { 4058,5838 };
			// Only the second row has a tooltip; -1 means none.
			allToolTipText = new int[] { -1,5839 };
			alleBytes = new int[] { 0,0};// Byte
			alleBytesAnzahl = new int[] { 1,1};
			alleLedColor = new int[] { 1,1};
			super.ini();
		}
	}

	/**
	 * Flags from byte 2. Only the first row has a value label. The other rows pass null in column
	 * 2, so they show just their caption.
	 */
	private class Status extends MyPanel {
		private static final long serialVersionUID = 1L;
		
		private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5;
		private JLabel iLabel_1 = new CounterLabel();

		int DCW_CAN =0x01;
		int CAN_ACTIV=0x02;
		int SERVICE_BUTTON=0x04;
		int SECURE=0x08;
		int DEVELOPER_KEYS=0x10;
		
		

		public Status(int title) {
			super(title);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2,jLabel_3,jLabel_4,jLabel_5 };
			allJLabelCol_2 = new JLabel[] { iLabel_1, null, null, null, null };
			allMask = new int[] { DCW_CAN,CAN_ACTIV,SERVICE_BUTTON,SECURE,DEVELOPER_KEYS};
			allMaskType = new int[] { 1, 1, 1, 1, 1 };
			allTexte = new int[] { 6712, 6713, 6714, 6715,6817 };
			allToolTipText = new int[] { -1,-1,-1,-1,-1 };

			alleBytes = new int[] {  2, 2, 2, 2,2 };
			alleBytesAnzahl = new int[] { 1,1,1,1,1 };
			alleLedColor = new int[] { 1,1,1,1,1 };
			super.ini();
		}
		
		public void updatePanel(String p_telegram) {
			// The counter label must be filled by the superclass before its text can be turned
			// into DCW or CAN.
			super.updatePanel(p_telegram);
			// the counter shows 0 for DCW, any other value for CAN
			if(iLabel_1.getText().equalsIgnoreCase("0")){
				iLabel_1.setText("DCW");
			}else{
				iLabel_1.setText("CAN");	
			}
		}


	}
	
	/**
	 * Shows two version numbers, each as major, minor and build separated by dots.
	 */
	public class Firmware extends MyPanel {
		private static final long serialVersionUID = 1L;
		private static final int LOHI_REV_MASK = 0;
		private static final int LOW_HIGH_LOW_HIGH_MASK = 1;

		private JLabel jLabel_1, jLabel_2; 
		private JLabel jLabel_1_1 = new CounterLabel();
		private JLabel jLabel_2_1 = new CounterLabel();

		public Firmware(int textNummer) {
			super(textNummer);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2};
			allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1};
	
			// -1 masks: these rows are decoded by updatePanel below, not by bit tests.
			allMask = new int[] { -1, -1};
			allMaskType = new int[] { LOW_HIGH_LOW_HIGH_MASK, LOHI_REV_MASK};
			allTexte = new int[] { 6818,6819 };

			allToolTipText = new int[] { -1, -1};

			// The first row reads four bytes from byte 3 and the second reads two bytes from byte
			// 14.
			alleBytes = new int[] { 3, 14};// Byte
			alleBytesAnzahl = new int[] { 4, 2};
			alleLedColor = new int[] { -1, -1};
			super.ini();
		}

		/**
		 * Moves only the first row's start byte; the second row keeps byte 14.
		 */
		public void setFirmwareByteIndex(int index){
			this.alleBytes[0]=index;
		}

		@Override
		public void updatePanel(String tlg) {

			if (tlg == null) {
				// A null telegram clears the panel through setVoid instead of decoding.
				setVoid();
			} else {

				for (int i = 0; i < allJLabel.length; i++) {
					int byteIndex = alleBytes[i];
					int byteCounter = alleBytesAnzahl[i];
					// A row is skipped, leaving its old text, when the telegram is shorter than
					// three characters per byte up to the start byte.
					if (tlg.length() >= byteIndex * 3) {
						int a = 0, b = 0, major = 0, minor = 0;
						// Four bytes b0..b3 give major b0, minor b1 and build b2 + b3*256. For
						// example 1, 2, 45, 1 gives "1.2.301".
						if (allMaskType != null && allMaskType[i] == LOW_HIGH_LOW_HIGH_MASK) {
							a = 0;
							b = 0;
							for (int j = 0; j < byteCounter; j++) {
								int byte_n = getStatusByte(tlg, byteIndex + j);
								if (j == 0) {
									a = byte_n * 10000;
									major = byte_n;
								} else if (j == 1) {
									a += byte_n * 1000;
									minor = byte_n;
								} else if (j == 2) {
									b = byte_n;
								} 
								else if (j == 3) {
									b += byte_n * 256;
								}
							}
							a = a + b;
						}else if (allMaskType != null && allMaskType[i] == LOHI_REV_MASK) {							
							a = 0;
							b = 0;
							for (int j = 0; j < byteCounter; j++) {
								int byte_n = getStatusByte(tlg, byteIndex + j);
								if (j == 0) {// high nibble -> thousands, low nibble -> ten thousands
									a  = ((byte_n & 0xF0)>>4) * 1000;
									a  += (byte_n & 0x0F) * 10000;
									major = byte_n & 0x0F;
									minor = (byte_n & 0xF0)>>4;
								} else if (j == 1) {
									b = byte_n;
								} 
							}
							a = a + b;
						}
						// A zero value stays "00000" with no dots.
						StringBuffer sb = new StringBuffer(String.format("%05d", a));
						if(a>0 &&sb.length()>0){
							sb = new StringBuffer(String.format("%d.%d.%03d", major, minor, b));
						}
						// Rows with no value label are decoded but not shown.
						if (allJLabelCol_2[i] != null) {
							allJLabelCol_2[i].setText(sb.toString());
						}
					}
				}
			}
		}

		@Override
		public GridBagConstraints getGBC() {

			// Builds the constraints from the grid values stored by setGBC.
			return makegbc(x, y, width, height, widthx, heighty);
		}
	}
	/**
	 * Two four-byte values from bytes 22 and 26 and a single byte at 30. updatePanel adds nothing
	 * to the superclass decoding.
	 */
	private class StatusCan extends MyPanel {
		private static final long serialVersionUID = 1L;
		
		
		private JLabel jLabel_1, jLabel_2, jLabel_3;
		private CounterLabel iLabel_1 = new CounterLabel();
		private CounterLabel iLabel_2 = new CounterLabel();
		private CounterLabel iLabel_3 = new CounterLabel();
		
		
		public StatusCan(int title) {
			super(title);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2,jLabel_3 };
			allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2, iLabel_3};
			allMask = new int[] { 0,0,0};
			allMaskType = new int[] { 6, 6, 6};
			allTexte = new int[] { 8562, 8563, 8551};

			allToolTipText = new int[] { -1,-1,-1 };

			alleBytes = new int[] {  22, 26, 30};
			alleBytesAnzahl = new int[] { 4,4,1 };
			alleLedColor = new int[] { 1,1,1 };
			super.ini();
		}

		@Override
		public void updatePanel(String p_telegram) {
			super.updatePanel(p_telegram);
			

		}


	}

	/**
	 * Turns the error number in data byte 7 into an HTML table of number, name, action,
	 * acknowledgement and description.
	 */
	private class FehlerStatus extends TextStatus {
		private static final long serialVersionUID = 1L;
		
		public FehlerStatus(int title) {
			super(title);

		}

		public void updatePanel(String p_telegram) {

	
			TelegramData td = new TelegramData(p_telegram);
			// The number shown is always this raw byte, including 0, which the switch treats as
			// the ready state.
			int error = td.getDataByteAt(7);
			String nrHeader = ReadIni.getText(5786);// Nr
			String bezeichnungHeader = ReadIni.getText(5439);// Bezeichnung
			String actionHeader = ReadIni.getText(5787);// Aktion
			String beschreibungHeader = ReadIni.getText(5788);// Beschreibung
			String quittierungHeader = ReadIni.getText(5789);// Quittierung
			String nr = "" +  error;// Fehler-Nr.
			String bezeichnung = "";
			String action = "";
			String beschreibung = "";
			String quittierung = "";
			// A value outside 0–14 matches no case, so the table shows only the number, with empty
			// name, action, acknowledgement and description cells.
			switch (error) {
			case 0:
				bezeichnung = ReadIni.getText(5809);// Funktionsbereit
				action =  ReadIni.getText(5790);// Einreichweg oder Automatik
				beschreibung = ReadIni.getText(5809);// Funktionsbereit
				quittierung =  ReadIni.getText(5819);// Keine

				break;
			case 1:
				bezeichnung = ReadIni.getText(6720);// Betriebsmodus 4
				beschreibung = ReadIni.getText(6721);// Der KNX-Bus will eine 4. Betriebsart schalten.
				action = ReadIni.getText(6722);// Nur Modus 1-3, 0x00 erlaubt
				quittierung =	ReadIni.getText(6723);// Allgemeines Quittieren
				break;
			case 2:
				bezeichnung = ReadIni.getText(6728);// Betriebsmodus 1 nicht erlaubt
				beschreibung = ReadIni.getText(6729);// Betriebsart 1 vom KNX-Bus 
				action = ReadIni.getText(6722);// Nur Modus 1-3, 0x00 erlaubt
				quittierung =	ReadIni.getText(6730);// Betriebsart aktualisieren
				break;
			case 3:
				bezeichnung = ReadIni.getText(6731);//Betriebsmodus 4 nicht erlaubt
				beschreibung = ReadIni.getText(6732);// Die 4. Betriebsart wurde vom KNX-Bus 
				action = ReadIni.getText(6733);//Nur 1-3, 0X00 erlaubt
				quittierung =	ReadIni.getText(6734);// Betriebsart aktualisieren
				break;
			case 4:
				bezeichnung = ReadIni.getText(6735);// Modus1out of window
				beschreibung = ReadIni.getText(6736);// Der MODUS1OUT_OF_WINDOW 
				action = ReadIni.getText(6737);// Setzen von Modus 0 erlaubt
				quittierung =	ReadIni.getText(6738);// Setzen von Modus 0
				break;
			case 5:
				bezeichnung = ReadIni.getText(6724);// Betriebsmodus 3 nicht möglich
				beschreibung = ReadIni.getText(6725);// Die 3. Betriebsart kann nicht 
				action = ReadIni.getText(6726);// Nur Betriebsmodus 1, 2 und 0x00 möglich
				quittierung =	ReadIni.getText(6727);// Neuanlernen in Modus 3
				break;
			case 6:
				bezeichnung = ReadIni.getText(6739);// Modus4/Timer1 out of window
				beschreibung = ReadIni.getText(6740);// Der MODUS4/TIMER1OUT_OF_WINDWOW 
				action = ReadIni.getText(6737);// Setzen von Modus 0 erlaubt
				quittierung =	ReadIni.getText(6741);// Setzen von Modus 0 thermisch
				break;
			case 7:
				bezeichnung = ReadIni.getText(6750);// Fehler Lern-Wiegand-Code
				beschreibung = ReadIni.getText(6751);// Das Türterminal hat einen ungültigen 
				action = ReadIni.getText(6752);// Neue Codes (über 8 Byte)
				quittierung =	ReadIni.getText(6753);// Lernen neuer Wiegand-Codes an das
				break;
			case 8:
				bezeichnung = ReadIni.getText(6746);// B_Ent min dauerhaft geöffnet
				beschreibung = ReadIni.getText(6747);// Ein Impuls der Breite B_EnT minimal (Taster) 
				action = ReadIni.getText(6748);//Impuls B_Ent minimal
				quittierung =	ReadIni.getText(6749);// Aktives, logische 1
				break;
			case 9:
				bezeichnung = ReadIni.getText(6742);// TimerF3&F34 out of window
				beschreibung = ReadIni.getText(6743);// Der TimerF3&F4_OUT_OF_WINDOW ist aktiv.
				action = ReadIni.getText(6744);// Setzen des Timers über 
				quittierung =	ReadIni.getText(6745);// Setzen von F3&F4 (Reception).
				break;
			case 10:
				bezeichnung = ReadIni.getText(6754);// B_AUF min gershlossen
				beschreibung = ReadIni.getText(6755);// Ein Impuls der Breite B_AUF minimal (Taster) 
				action = ReadIni.getText(6756);//Impuls B_AUF minimal
				quittierung =	ReadIni.getText(6757);// Aktives B_AUF in logischer 0
				break;
			case 11:
				bezeichnung = ReadIni.getText(6758);// B_NACHT min geschlossen
				beschreibung = ReadIni.getText(6759);// Ein Impuls der Breite B_NACHT minimal (Taster) 
				action = ReadIni.getText(6760);//VSS-Eingang muss aktiv werden
				quittierung =	ReadIni.getText(6761);// Aktives B_Nacht in der logischen Null
				break;
			case 12:
				bezeichnung = ReadIni.getText(6762);// B_ann nicht ausgewählt
				beschreibung = ReadIni.getText(6763);// Ein Wechsel von B_ANN kann nicht ausgeführt 
				action = ReadIni.getText(6760);//VSS-Eingang muss aktiv werden
				quittierung =	ReadIni.getText(6764);//Ramp entfernen //und //VSS-Eingang 
				break;
			case 13:
				bezeichnung = ReadIni.getText(6765);//VST Pin A out of staus
				beschreibung = ReadIni.getText(6766);// Der VST Pin A hat einen Median außerhalb des möglichen Bereiches ausgegeben. 
				action = ReadIni.getText(6760);//VSS-Eingang muss aktiv werden
				quittierung =	ReadIni.getText(674);//Reset
				break;
			case 14:
				bezeichnung = ReadIni.getText(6789);//Animation Timeout
				beschreibung = ReadIni.getText(6790);// Die Animation ist nicht beendet oder der AN_ENDE Pin ist nicht gesetzt worden
				action = ReadIni.getText(6760);//VSS-Eingang muss aktiv werden
				quittierung =	ReadIni.getText(6791);
				break;	
				
			
			}
			// The row order differs from the order in which the strings are filled. The format
			// arguments must stay in header/value pairs matching the five rows: number, name,
			// action, acknowledgement, description.
			String text = String.format("<html>" + 
					"<table >" +
					"<tr><th align=right >%s :</th><td> %s </td></tr>" +
					"<tr><th align=right>%s :</th><td> %s</td></tr>" +
					"<tr><th  align=right> %s :</th><td> %s</td></tr>"+
					"<tr><th  align=right> %s :</th><td> %s</td></tr>"+
					"<tr><th  align=right> %s :</th><td> %s</td></tr>" +
					"</table></html>", nrHeader, nr, bezeichnungHeader, bezeichnung, actionHeader, action, quittierungHeader, quittierung, beschreibungHeader, beschreibung);

			// The finished HTML, not the telegram, is passed to the superclass for display.
			super.updatePanel(text);
		}

	}
	/**
	 * Five digital inputs from byte 0: bits 0x01–0x08 and 0x20. A set bit shows CLOSE and a clear
	 * bit shows OPEN.
	 */
	private class IOStatus extends MyPanel {
		private static final long serialVersionUID = 1L;
		
		private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_6;
		private JLabel iLabel_1 = new JLabel(Defines.OPEN);
		private JLabel iLabel_2 = new JLabel(Defines.OPEN);
		private JLabel iLabel_3 = new JLabel(Defines.OPEN);
		private JLabel iLabel_4 = new JLabel(Defines.OPEN);
		private JLabel iLabel_6 = new JLabel(Defines.OPEN);

		int EINGANG_1 = 0x01;
		int EINGANG_2 = 0x02;
		int EINGANG_3 = 0x04;
		int EINGANG_4 = 0x08;
		int EINGANG_6 = 0x20;

		
		public IOStatus(int title) {
			super(title);

			//JLabel Spalte 1
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_6 };
			allJLabelCol_2 = new JLabel[] { iLabel_1,iLabel_2, iLabel_3, iLabel_4, iLabel_6 };
			allJLabelCol_2_on = new Object[] { Defines.CLOSE, Defines.CLOSE,Defines.CLOSE,Defines.CLOSE,Defines.CLOSE };
			allJLabelCol_2_off = new Object[] { Defines.OPEN,Defines.OPEN,Defines.OPEN, Defines.OPEN, Defines.OPEN };
			allMask = new int[] { EINGANG_1, EINGANG_2,EINGANG_3,EINGANG_4,EINGANG_6 };
			allMaskType = new int[] { 1, 1, 1, 1, 1};
			allTexte = new int[] { 265,266,267,268,6696 };
			allToolTipText = new int[] { -1,-1,-1,-1,-1 };
			alleBytes = new int[] { 0,0,0,0,0};// Byte
			alleBytesAnzahl = new int[] { 1,1,1,1,1};
			alleLedColor = new int[] { 1,1,1,1,1};
			// The fifth input has no parameter name, so its entry is null.
			String[] alleParamNr0 = { "N249", "N250","N298","N299",null};
			alleParam.set(4, alleParamNr0);
			super.ini();
		}


	}
}
