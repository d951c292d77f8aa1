/*
 * Builds a Swing view for one module from a list of sub-panels placed on a grid, then refreshes it
 * from telegram strings. updateStatus takes this module's slice of a telegram frame, passes it to
 * the inherited update, and then recomputes whether the fourth input row is enabled;
 * updateStatusParticipant hands a string straight to update. The int field stvTyp is shared state:
 * StvTyp.updatePanel writes it from the low two bits of data byte 1, and InputStatus.enableFK
 * reads it. FehlerStatus takes an error number from the high nibble of that same byte and shows it
 * as an HTML table, while NtPanel fills its labels from a configuration telegram.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_04_ScuTv extends MyDcwModul1 implements UpdateInterface,UpdateParticipantInterface{

	/**
	 * Variant code, always 0..3 once written because it is masked with 0x03; it starts at 0, so
	 * the fourth input stays disabled until a telegram reports variant 2 or 3.
	 */
	private int stvTyp = 0;
	/**
	 * Kept as a field because updateStatus must call enableFK on this panel after every update.
	 */
	private InputStatus inputStatus;
	
	public Dcw_04_ScuTv() {

		// NtPanel subtracts this value from participantAddress to get the module number it asks
		// the configuration about.
		blockAddress=4;

		// This local named stvTyp shadows the int field of the same name; here it is the panel
		// object, not the variant code.
		StvTyp stvTyp = new StvTyp(5820);
		stvTyp.setGBC(0,0,1,1,0,0);
		FirmwarePanelDcw firmwareCpu1_2 = new FirmwarePanelDcw(4683);
		firmwareCpu1_2.setFirmwareByteIndex(5);
		firmwareCpu1_2.setGBC(2,0,1,1,0,0);

		StatusDcw statusDcw = new StatusDcw(353);
		statusDcw.setGBC(1,0,1,1,0,0);
		statusDcw.setByteIndex(2);
		Status status = new Status(530);
		status.setGBC(0,1,1,1,0,0);

		inputStatus = new InputStatus(1270);
		inputStatus.setGBC(1,1,1,1,0,0);
		NtPanel ntPanel = new NtPanel(5729);
		ntPanel.setGBC(2,1,1,1,0,0);
		
		FehlerStatus fehlerStatus = new FehlerStatus(5785);
		fehlerStatus.setGBC(0,3,2,1,0,0);

		description = new Description(978);
		description.setLeaf(leaf);
		description.setGBC(0,4,2,1,0,0);

		DiagnosePanel diagnosePanel = new DiagnosePanel(4668);
		diagnosePanel.setGBC(2,3,1,1,0,0);
		
		panels.add( stvTyp);
		panels.add( status);
		panels.add( statusDcw);
		panels.add( fehlerStatus);
		panels.add( diagnosePanel);
		panels.add( inputStatus);
		panels.add( description);
		panels.add( firmwareCpu1_2);
		panels.add( ntPanel);

		// Called only after all nine panels are in the list, so the pane is built from the full
		// set.
		createPane();
	}
	
	public void updateStatus(TelegramFrame p_telegram) {
		// A null part means the frame holds nothing for this module; then neither update nor
		// enableFK runs.
		String tlg = getMyPart(p_telegram);
		if (tlg != null) {
			update(tlg);
			// Runs after update, so it reads whatever stvTyp holds once this telegram has been
			// processed.
			inputStatus.enableFK();
		}
	}
	/**
	 * Unlike updateStatus, this path never calls enableFK, so it leaves the fourth input's enabled
	 * state unchanged.
	 */
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}
	public void setEnabled(int address, int state) {}
	public JPanel getPanel(){
		return panel;
	}
	public void setPanel(JPanel panel){
		this.panel = panel;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////
	
	private class FehlerStatus extends TextStatus { 
		public FehlerStatus(int title) {
			super (title);
		}
		public void updatePanel(String p_telegram) {
			TelegramData td = new TelegramData(p_telegram);
			// The shift keeps the high nibble, for example byte 0xA3 (163) gives 10; any value
			// outside 0..15 matches no case, so action, description and acknowledgement stay empty
			// while nr still shows the number.
			int error = td.getDataByteAt(1)>>4;
			
			String nrHeader = 			ReadIni.getText(5786)	;
			String actionHeader = 		ReadIni.getText(5787)	;
			String beschreibungHeader = ReadIni.getText(5788)	;
			String quittierungHeader =	ReadIni.getText(5789)	;	

			String nr = ""+error;
			String action ="";
			String beschreibung ="";
			String quittierung ="";
			
			// Codes 1 to 9 share action text 5791 and codes 0 and 11 to 14 share 5790, while 10
			// and 15 each have their own; codes 0 to 9 each get their own description text.
			switch (error) {
			case 0:
				action =ReadIni.getText(5790);
				beschreibung =ReadIni.getText(5809);
				quittierung =ReadIni.getText(5819);
				break;
			case 1:
				action =ReadIni.getText(5791);
				beschreibung =ReadIni.getText(5794);
				quittierung =ReadIni.getText(5810);
				break;
			case 2:
				action =ReadIni.getText(5791);
				beschreibung =ReadIni.getText(5795);
				quittierung =ReadIni.getText(5810);
				break;
			case 3:
				action =ReadIni.getText(5791);
				beschreibung =ReadIni.getText(5796);
				quittierung =ReadIni.getText(5810);
				break;
			case 4:
				action =ReadIni.getText(5791);
				beschreibung =ReadIni.getText(5797);
				quittierung =ReadIni.getText(5811);
				break;
			case 5:
				action =ReadIni.getText(5791);
				beschreibung =ReadIni.getText(5798);
				quittierung =ReadIni.getText(5812);
				break;
			case 6:
				action =ReadIni.getText(5791);
				beschreibung =ReadIni.getText(5799);
				quittierung =ReadIni.getText(5813);
				break;
			case 7:
				action =ReadIni.getText(5791);
				beschreibung =ReadIni.getText(5800);
				quittierung =ReadIni.getText(5814);
				break;
			case 8:
				action =ReadIni.getText(5791);
				beschreibung =ReadIni.getText(5801);
				quittierung =ReadIni.getText(5814);
				break;
			case 9:
				action =ReadIni.getText(5791);
				beschreibung =ReadIni.getText(5802);
				quittierung =ReadIni.getText(5813);
				break;
			case 10:
				action =ReadIni.getText(5792);
				beschreibung =ReadIni.getText(5803);
				quittierung =ReadIni.getText(5815);
				break;
			case 11:
				action =ReadIni.getText(5790);
				beschreibung =ReadIni.getText(5804);
				quittierung =ReadIni.getText(5816);
				break;
			case 12:
				action =ReadIni.getText(5790);
				beschreibung =ReadIni.getText(5805);
				quittierung =ReadIni.getText(5817);
				break;
			case 13:
				action =ReadIni.getText(5790);
				beschreibung =ReadIni.getText(5806);
				quittierung =ReadIni.getText(5814);
				break;
			case 14:
				action =ReadIni.getText(5790);
				beschreibung =ReadIni.getText(5807);
				quittierung =ReadIni.getText(5814);
				break;
			case 15:
				action =ReadIni.getText(5793);
				beschreibung =ReadIni.getText(5808);
				quittierung =ReadIni.getText(5818);
				break;
			}// end of switch

			String text ="<html>"+
					"<table >"+
					"<tr><th align=right >%s :</th><td> %s </td></tr>"+
					"<tr><th align=right>%s :</th><td> %s</td></tr>"+
					"<tr><th  align=right> %s :</th><td> %s</td></tr>"+
					"<tr><th  align=right> %s :</th><td> %s</td></tr>"+
					"</table>"+
				"</html>";
			// Arguments fill the rows in this order: number, action, acknowledgement, description,
			// so the acknowledgement row appears above the description row.
			text = String.format(text, nrHeader,nr,actionHeader,action,quittierungHeader,quittierung,beschreibungHeader,beschreibung); 
			super.updatePanel(text);
		}
	}

	private class StvTyp extends TextStatus { 
		public StvTyp(int title) {
			super (title);
		}
		public void updatePanel(String p_telegram) {
			TelegramData td = new TelegramData(p_telegram);
			// Same data byte as FehlerStatus, but only its low two bits, so byte 0xA3 gives
			// variant 3; because 0..3 are all handled, the initial text 5787 is always replaced.
			stvTyp = td.getDataByteAt(1) & 0x03;
			String beschriftung = ReadIni.getText(5821);
			String variante = ReadIni.getText(5787);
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
			}// end of switch

			String text ="<html>"+
					"<table >"+
					"<tr><th align=right >%s :</th><td> %s </td></tr>"+
					"</table>"+
				"</html>";
			text = String.format(text, beschriftung,variante); 
			super.updatePanel(text);
		}
	}
	
	////////////////////////////////////////////////////////////////////
	private class DiagnosePanel extends MyPanel {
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
			// The arrays below are parallel, one entry per row, and this panel shows four rows
			// with two-byte values read at offsets 8, 10, 14 and 12.
			allJLabel = new JLabel[]{jLabel_1,jLabel_2,jLabel_4,jLabel_5};
			allJLabelCol_2      = new JLabel[]{cLabel_1,cLabel_2,cLabel_4,cLabel_5};			
			allMask = new int[5];
			allMaskType = new int[] {6,6,5,5};
			allDot = new int[]{3,3,-1,-1};
			allTexte = new int[] {6250,6251,6258,4606};
			allToolTipText = new int[] {-1,-1,-1,-1};
			alleBytes = new int[] {8,10,14,12};
			alleBytesAnzahl = new int[] {2,2,2,2};
			alleLedColor = new int[] {1,1,1,1};
		// ini comes last so that it sees every array already filled.
		super.ini();
		}
	}//inner class DiagnosePanel
	
	////////////// StandartInputs//////////////////////////////////////////////////
	private class InputStatus extends MyPanel {
		private JPanel panel = null;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;			
		
		private JLabel iLabel_1 = 	new JLabel(Defines.OPEN);
		private JLabel iLabel_2 = 	new JLabel(Defines.OPEN);
		private JLabel iLabel_3 = 	new JLabel(Defines.OPEN);
		private JLabel iLabel_4 = 	new JLabel(Defines.OPEN);
		private JLabel iLabel_5 = 	new JLabel(Defines.OPEN);
		
		int DOOR_CLOSED = 2;
		int SABOTAGE = 4;
		int STOESSELKONTAKT = 8;
		int FALLENKONTAKT = 0x20;

		public InputStatus(int title) {
			super(title);
			allJLabel = new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4};
			allJLabelCol_2      = new JLabel[]{iLabel_1,iLabel_2,iLabel_3,iLabel_4};			
			// The fourth row is inverted compared with the first three: a set bit shows CLOSE
			// there, and OPEN for the others.
			allJLabelCol_2_on  =  new Object[]{Defines.OPEN,Defines.OPEN,Defines.OPEN,Defines.CLOSE} ;
			allJLabelCol_2_off =  new Object[]{Defines.CLOSE,Defines.CLOSE,Defines.CLOSE,Defines.OPEN};
			// All four masks test byte 0, so a value of 0x0A sets the door-closed and
			// tappet-contact rows and leaves the other two clear.
			allMask = new int[] {DOOR_CLOSED,SABOTAGE,STOESSELKONTAKT,FALLENKONTAKT};
			allMaskType = new int[] {1,1,1,1}; // Bit
			allTexte = new int[] {4059,4058,5769,5773};
			allToolTipText = new int[] {5767,5768,5770,5774};
			alleBytes = new int[] {0,0,0,0};
			alleBytesAnzahl = new int[] {1,1,1,1};
			alleLedColor = new int[] {5,4,5,1};  
			super.ini();
		}
		// the fourth input is only enabled for variants 2 and 3
		public void enableFK () {
			boolean value = false;
			// Variants 0 and 1 disable the row; only 2 and 3 enable it.
			if (stvTyp==3 || stvTyp==2)
				value = true;
			// Index 3 is the fourth row, the one tested with FALLENKONTAKT.
			setEnabledAt(3, value);
		}
	}// inner class InputStatus
	
	/////////Modul Stati//////////////////////////////////////////////////
	private class Status extends MyPanel {
		private JPanel panel = null;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;			
		
		private JLabel iLabel_1 = 	new JLabel(Defines.OPEN);
		private JLabel iLabel_2 = 	new JLabel(Defines.OPEN);
		private JLabel iLabel_3 = 	new JLabel(Defines.OPEN);
		private JLabel iLabel_4 = 	new JLabel(Defines.OPEN);
		private JLabel iLabel_5 = 	new JLabel(Defines.OPEN);
		
		int DOOR_LOCKING = 0x01;
		int FREISCHALTUNG = 0x10;
		int VERRIEGELN_BIT = 0x40;
		int PWR_ON_BIT = 0x80;
		int AUTO_RUECKSETZEN = 0x08;
		int NT_OK = 0x04;
		int VARIANT = 3;

		public Status(int title) {
			super(title);
			allJLabel = new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5,jLabel_6};
			// Left as six empty slots rather than filled with labels, unlike the other panels in
			// this class.
			allJLabelCol_2      = new JLabel[6];			
			allMask = new int[] {DOOR_LOCKING ,FREISCHALTUNG,VERRIEGELN_BIT,PWR_ON_BIT,AUTO_RUECKSETZEN,NT_OK};
			allMaskType = new int[] {1,1,1,1,1,1}; // Bit
			allTexte = new int[] {239,5771,5775,5777,5779,5781};
			allToolTipText = new int[] {-1,5772,5776,5778,5780,5782};
			// The first four flags are read from byte 0 and the last two from byte 1, so NT_OK
			// (0x04) and AUTO_RUECKSETZEN (0x08) never collide with the byte-0 masks.
			alleBytes = new int[] {0,0,0,0,1,1};
			alleBytesAnzahl = new int[] {1,1,1,1,1,1,1};
			alleLedColor = new int[] {1,1,1,1,1,1};  
			super.ini();
		}
	}// inner class Status
	
	////////////////////////////////////////////////////////////////////
	private class NtPanel extends MyPanel {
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

		public NtPanel(int title) {
			super(title);
			allJLabel = new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5};
			allJLabelCol_2      = new JLabel[]{cLabel_1,cLabel_2,cLabel_3,cLabel_4,cLabel_5};			
			allMask = new int[5];
			allMaskType = new int[] {2,2,2,2,2};
			allTexte = new int[] {6609,5718,5720,5727,5728};
			allToolTipText = new int[] {-1,-1,-1,-1,-1};
			alleBytes = new int[] {0,0,0,0,0,1,0};
			alleBytesAnzahl = new int[] {1,1,1,1,1};
			alleLedColor = new int[] {1,1,1,1,1};
		super.ini();
		}
		public void updatePanel(String tlg) {
			// Without a configuration telegram there is nothing to look up, so the panel is voided
			// and the labels keep their previous text.
			TelegramFrame config = getConfigTlg() ;
			if (config == null) {
				setVoid();
				return;
			}	
			
			// For example, a participant address of 6 with blockAddress 4 gives module number 2.
			int stvNr = participantAddress - blockAddress;

			// show the CPU UID of each configured module, otherwise leave the label empty
			if (Tools.getSTVConfigured(1, stvNr , config)) {
				cLabel_1.setText(config.getConfigCpuUid(0));
			}
			else
				cLabel_1.setText("");
				
			// Type 1 reads UID slot 0, while types 12 to 15 read slots 5 to 8, that is type minus
			// 7.
			if (Tools.getSTVConfigured(12, stvNr, config)) {
				cLabel_2.setText(config.getConfigCpuUid(5));
			}
			else
				cLabel_2.setText("");
							
			if (Tools.getSTVConfigured(13, stvNr, config)) {
				cLabel_3.setText(config.getConfigCpuUid(6));
			}
			else
				cLabel_3.setText("");
							
			if (Tools.getSTVConfigured(14, stvNr, config)) {
				cLabel_4.setText(config.getConfigCpuUid(7));
			}
			else
				cLabel_4.setText("");
							
			if (Tools.getSTVConfigured(15, stvNr, config)) {
				cLabel_5.setText(config.getConfigCpuUid(8));
			}
			else
				cLabel_5.setText("");				
		} // end of update()

	}//inner class NtPanel
	
	
	/**
	 * Returns the leaf address, not the blockAddress field set to 4 in the constructor.
	 */
	public int getBlockAddress() {
		int ret = getLeafAddress();
		return ret;
	}
}//outer class Dcw_04_ScuTv
