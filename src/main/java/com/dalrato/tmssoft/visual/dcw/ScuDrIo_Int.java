/*
 * Builds a status view for one module out of seven sub-panels: two firmware panels, input states,
 * relay outputs, a sabotage contact, a status memory and a description. Each inner MyPanel
 * subclass describes its rows as parallel arrays indexed by row (label, bit mask, byte index, text
 * number, LED colour) and then calls super.ini(). Telegram text reaches the module through
 * updateStatus, which first cuts out this module's part, or through updateStatusParticipant, which
 * passes it on unfiltered. Both paths end in update.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ScuDrIo_Int extends MyDcwModul1 implements UpdateInterface,UpdateParticipantInterface {
	/**
	 * Address used by the no-argument constructor for both the block and the participant address.
	 */
	private static int BLOCK_ADDRESS=0x01;
	IOStatus ioStatus;
	/**
	 * Kept as a field because setParticipantAddress hands the leaf on to it after construction.
	 */
	Description description;
	
	/**
	 * The same address serves as both the block address and the participant address until
	 * setParticipantAddress replaces the latter.
	 */
	public ScuDrIo_Int (int adr) {
		blockAddress=adr;
		participantAddress=adr;
		ini();
	}

	public ScuDrIo_Int () {
		blockAddress=BLOCK_ADDRESS;
		participantAddress=BLOCK_ADDRESS;
		ini();
	}
	
	private void ini(){
		
		//************************************************
		// Firmware CPU3
		//************************************************
		FirmwarePanelDcw firmwareCpu3=new FirmwarePanelDcw(4682);
		// The two firmware panels read different byte positions, 4 here and 7 below.
		firmwareCpu3.setFirmwareByteIndex(4);
		firmwareCpu3.setGBC(0, 0, 1, 1, 0, 0);
		
		//************************************************
		// Firmware CPU1, CPU2
		//************************************************
		FirmwarePanelDcw firmwareCpu1_2=new FirmwarePanelDcw(4683);
		firmwareCpu1_2.setFirmwareByteIndex(7);
		firmwareCpu1_2.setGBC(1, 0, 1, 1, 0, 0);
		
		//***********************************************
		// IO Status
		//***********************************************
		ioStatus=new IOStatus(0);
		ioStatus.setGBC(0, 1, 1, 1, 0, 0);
		
		//************************************************
		// Ausgagne
		//************************************************
		OutputStatus ioOutStatus=new OutputStatus(284);
		ioOutStatus.setGBC(1, 1, 1, 1, 0, 0);
		
		//************************************************
		// Sabotagekontakte
		//************************************************
		InputStatus sabo=new InputStatus(4661);
		sabo.setGBC(0, 2, 1, 1, 0, 0);
		
		//************************************************
		// Statusspeicher
		//************************************************
		Status status=new Status(530);
		status.setGBC(1, 2, 1, 1, 0, 0);
		
		//************************************************
		// Beschreibung
		//************************************************
		description=new Description(978);
		description.setGBC(0, 3,2,1, 0, 0);

		// The order of adding here is the order the panels sit in panels. createPane runs only
		// after all seven are added.
		panels.add(firmwareCpu3);
		panels.add(firmwareCpu1_2);
		panels.add(ioStatus);
		panels.add(ioOutStatus);
		panels.add(sabo);
		panels.add(status);
		panels.add(description);

		createPane();
	}
	
	
	/**
	 * Four input rows. EINGANG_1 (0x02) and EINGANG_2 (0x01) are tested in byte 1, EINGANG_3
	 * (0x04) and EINGANG_4 (0x20) in byte 0. A set bit shows CLOSE and a clear bit shows OPEN.
	 */
	private class IOStatus extends MyPanel {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		
		private JLabel iLabel_1=new JLabel(Defines.OPEN);
		private JLabel iLabel_2=new JLabel(Defines.OPEN);
		private JLabel iLabel_3=new JLabel(Defines.OPEN);
		private JLabel iLabel_4=new JLabel(Defines.OPEN);

		int EINGANG_1=0x02;
		int EINGANG_2=0x01;
		int EINGANG_3=0x04;
		int EINGANG_4=0x20;

		
		public IOStatus(int title){
			super(title);
			allJLabel=new JLabel[] {jLabel_1,jLabel_2,jLabel_3,jLabel_4};
			allJLabelCol_2=new JLabel[] {iLabel_1,iLabel_2,iLabel_3,iLabel_4};
			allJLabelCol_2_on=new Object[] {Defines.CLOSE,Defines.CLOSE,Defines.CLOSE,Defines.CLOSE};
			allJLabelCol_2_off=new Object[] {Defines.OPEN,Defines.OPEN,Defines.OPEN,Defines.OPEN};
			allMask=new int[] {EINGANG_1,EINGANG_2,EINGANG_3,EINGANG_4};
			allMaskType=new int[] {1,1,1,1};
			allTexte=new int[] {265,266,267,268};
			allToolTipText=new int[] {-1,-1,-1,-1};
			alleBytes=new int[] { 1,1,0,0 };
			alleBytesAnzahl=new int[] { 1,1,1,1 };
			alleLedColor=new int[] { 1,1,1,1 };
			String [] alleParamNr0={"N389","N390","N15","N16"};
			alleParam.add(alleParamNr0);

			// Runs only after every row array is assigned.
			super.ini();
		}
	}
	
	/**
	 * Four relay rows on bits 0x01 to 0x08. A set bit shows RELAISNC and a clear bit shows
	 * RELAISNO, and the labels start as RELAISNC.
	 */
	private class OutputStatus extends MyPanel {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel iLabel_1=new JLabel(Defines.RELAISNC);
		private JLabel iLabel_2=new JLabel(Defines.RELAISNC);
		private JLabel iLabel_3=new JLabel(Defines.RELAISNC);
		private JLabel iLabel_4=new JLabel(Defines.RELAISNC);

		final int AUSGANG_1=0x01;
		final int AUSGANG_2=0x02;
		final int AUSGANG_3=0x04;
		final int AUSGANG_4=0x08;

		
		public OutputStatus(int title){
			super(title);
			allJLabel=new JLabel[] {jLabel_1,jLabel_2,jLabel_3,jLabel_4};
			allJLabelCol_2=new JLabel[] {iLabel_1,iLabel_2,iLabel_3,iLabel_4};
			allJLabelCol_2_on=new Object[] {Defines.RELAISNC,Defines.RELAISNC,Defines.RELAISNC,Defines.RELAISNC};
			allJLabelCol_2_off=new Object[] {Defines.RELAISNO,Defines.RELAISNO,Defines.RELAISNO,Defines.RELAISNO};
			allMask=new int[] {AUSGANG_1,AUSGANG_2,AUSGANG_3,AUSGANG_4};
			allMaskType=new int[] {1,1,1,1};
			allTexte=new int[] {269,270,271,272};
			alleBytes=new int[] { 0x0F,0x0F,0x0F,0x0F };
			alleBytesAnzahl=new int[] { 1,1,1,1 };
			alleLedColor=new int[] { 1,1,1,1 };
			String [] alleParamNr0={"N391","N392","N12","N13","N95"};
			alleParam.add(alleParamNr0);
			
			super.ini();
		}
	}

	// Sabotage contacts
	private class InputStatus extends MyPanel {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		
		private JLabel iLabel_1=new JLabel(Defines.OPEN);
		private JLabel iLabel_2=new JLabel(Defines.OPEN);
		private JLabel iLabel_3=new JLabel(Defines.OPEN);
		private JLabel iLabel_4=new JLabel(Defines.OPEN);

		int SABOTAGE_ST=0x01;
		int SABOTAGE_GEHAUSE=0x02;
		int SABOTAGE_TLG=0x04;
		int SABOTAGE_SERVICE=0x08;
		
		/**
		 * Of the four masks defined, only SABOTAGE_SERVICE (0x08 in byte 2) becomes a row, shown
		 * with the fourth label.
		 */
		public InputStatus(int title){
			super(title);
			allJLabel=new JLabel[] {jLabel_4};
			allJLabelCol_2=new JLabel[] {iLabel_4};
			allJLabelCol_2_on=new Object[] {Defines.CLOSE};
			allJLabelCol_2_off=new Object[] {Defines.OPEN};
			allMask=new int[] {SABOTAGE_SERVICE};
			allMaskType=new int[] {1};
			allTexte=new int[] {5838};
			allToolTipText=new int[] {5839};
			alleBytes=new int[] { 2 };
			alleBytesAnzahl=new int[] { 1 };
			alleLedColor=new int[] { 1 };
			
			super.ini();
		}
	}

	// Statusspeicher 
	private class Status extends MyPanel {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;

		int AS=0x10;
		int FS=0x08;
		int AS_DEACTIV=0x10;
		int TLG=0x20;
		int NT_DEACTIV=0x40;
		int CONFIG_ACTIV=0x80;
		
		/**
		 * Three rows taken from six labels. AS and AS_DEACTIV share the value 0x10 but are read
		 * from bytes 0 and 2. CONFIG_ACTIV is 0x80 in byte 2. The second column is a three-slot
		 * array with nothing in it, and no on/off texts are set.
		 */
		public Status(int title){
			super(title);
			allJLabel=new JLabel[] {jLabel_2,jLabel_3,jLabel_6};
			allJLabelCol_2=new JLabel[3];
			allMask=new int[] {AS,AS_DEACTIV,CONFIG_ACTIV};
			allMaskType=new int[] {1,1,1};
			allTexte=new int[] {5828,5840,5846};
			allToolTipText=new int[] {5829,5841,5847};
			alleBytes=new int[] { 0,2,2};
			alleBytesAnzahl=new int[] { 1,1,1 };
			alleLedColor=new int[] { 1,1,1 };
			
			super.ini();
		}
	}
	
	
	public void updateStatus(TelegramFrame p_telegram){
		// A null result means the telegram holds no part for this module, so nothing is updated.
		String tlg=getMyPart(p_telegram);
		if (tlg!=null)
			update(tlg);
	}

	public void updateStatusParticipant(String p_telegram) {
		// No filtering here: the caller must already pass this participant's part.
		update(p_telegram);
	}
	
	public void setParticipantAddress(Object p_dcwLeaf) {
		leaf = p_dcwLeaf;
		// The participant address changes only for a VisualNodeInterface leaf; other leaves keep
		// the earlier address, but the description still receives the leaf.
		if (leaf instanceof VisualNodeInterface)
			participantAddress = ((VisualNodeInterface) leaf)
					.getModulAddress();
		description.setLeaf(leaf);
	}
	public JPanel getPanel(){
		return panel;
	}	
	public void setEnabled(int address,int p_status){
	}
	/**
	 * Returns the participant address, not blockAddress, so after setParticipantAddress it
	 * reflects the leaf's module address.
	 */
	public int getBlockAddress(){
		int ret=this.participantAddress;
		return ret;
	}
	
}
