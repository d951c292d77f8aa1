/*
 * Shows one module's four input bits, four output relay states and an error counter as three
 * MyPanel sections inside the panel inherited from MyDcwModul1. The constructor picks text keys by
 * block address, registers the sections in the inherited panels list and calls createPane. Status
 * then arrives either from a telegram, where getMyPart extracts this module's part, or directly as
 * a string; both paths pass the string to the inherited update. Each section gives per row a mask,
 * mask type, byte index, byte count and LED colour for the base class to evaluate.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwSCHL extends MyDcwModul1 implements
		UpdateInterface, UpdateParticipantInterface {
	
	/**
	 * Unlike in the other views this is an instance field, set from the constructor argument and
	 * returned by getBlockAddress.
	 */
	private int BLOCK_ADDRESS = 0;
	private int participantAddress;
	private DcwLeaf dcwLeaf;
	private InputStatus iStatus;
	private OutputStatus oStatus;
	private Status status;
	
	
	public DcwSCHL(int dcwAddress) {
		
		BLOCK_ADDRESS = dcwAddress;
		// Only 0x31 and 0x30 build input and output sections. Both share the last input text key
		// 5098 and differ in the other seven. Any other address leaves iStatus and oStatus null
		// when they are added to panels.
		if(BLOCK_ADDRESS == 0x31){
			int[] allTexte = {5095,5096,5097,5098};
			iStatus = new InputStatus(allTexte);
			int[] allOutTexte = {5104,5105,5106,5107};
			oStatus = new OutputStatus(allOutTexte);
		}else if(BLOCK_ADDRESS == 0x30){
			int[] allTexte = {5110,5111,5112,5098};
			iStatus = new InputStatus(allTexte);
			int[] allOutTexte = {5100,5101,5102,5103};
			oStatus = new OutputStatus(allOutTexte);
		}
		status = new Status();
		// The adding order is the order in which sections reach createPane; each section's grid
		// position comes from its own getGBC.
		panels.add(iStatus);
		panels.add(oStatus);
		panels.add(status);
		createPane();
	}
	
	public void updateStatus(TelegramFrame p_telegram) {
		// A null part means the telegram carries nothing for this module, and the view is left
		// unchanged.
		String tlg = getMyPart(p_telegram);
		if(tlg != null){
			update(tlg);
		}
	}
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}
	
	/**
	 * The cast throws ClassCastException for anything but a DcwLeaf; the stored address is not
	 * read elsewhere in this class.
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
	}

	/**
	 * Has an empty body, so enable state never changes for this view.
	 */
	public void setEnabled(int address, int parameter) {
		
	}

	public JPanel getPanel() {
		return panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}
	
	private class InputStatus extends MyPanel{
		private JPanel panel = null;
		private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4;
		/**
		 * Masks 0x01 to 0x08 select bits 0 to 3, each of type 0x01, read one byte from byte index
		 * 0 (alleBytes is zero-filled). The tooltip key -1 is used for every row.
		 */
		public InputStatus(int[] p_allTexte){
			super(448);
			this.allJLabel = new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4};
			this.allJLabelCol_2 = new JLabel[4];
			this.allMask = new int[]{ 0x01, 0x02, 0x04, 0x08};
			this.allMaskType = new int[]{ 0x01, 0x01, 0x01, 0x01};
			this.allTexte = p_allTexte;
			this.allToolTipText = new int[]{-1, -1, -1, -1};
			this.alleBytes = new int[4];
			this.alleBytesAnzahl = new int[]{1, 1, 1, 1};		
			this.alleLedColor = new int[]{1, 1, 1, 1};
			super.ini();
		}
		public JPanel getPanel() {
			return panel;
		}
		public GridBagConstraints getGBC() {			
			return makegbc(0,0,1,1,0,0);
		}
	}
	
	private class OutputStatus extends MyPanel{
		private JPanel panel = null;
		private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4;
		private JLabel  output1Icon = new JLabel(Defines.RELAISNC);
		private JLabel  output2Icon = new JLabel(Defines.RELAISNC);
		private JLabel  output3Icon = new JLabel(Defines.RELAISNC);
		private JLabel  output4Icon = new JLabel(Defines.OPEN);
		public OutputStatus(int[] p_allTexte){
			super(449);
			this.allJLabel = new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4};
			// Each row pairs a second-column label with an on icon and an off icon at the same
			// index: relay icons for the first three rows, and a closed or open pair for the
			// fourth.
			this.allJLabelCol_2 = new JLabel[]{output1Icon,output2Icon,output3Icon,output4Icon};
			this.allJLabelCol_2_on = new Object[]{Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, Defines.CLOSE};
			this.allJLabelCol_2_off = new Object[]{Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO,Defines.OPEN};
			this.allMask = new int[]{ 0x01, 0x02, 0x04, 0x08};
			this.allMaskType = new int[]{ 0x01, 0x01, 0x01, 0x01};
			this.allTexte = p_allTexte;
			this.allToolTipText = new int[]{-1, -1, -1, -1};
			// Same bit masks as the inputs, but read from byte index 2.
			this.alleBytes = new int[]{2, 2, 2, 2};
			this.alleBytesAnzahl = new int[]{1, 1, 1, 1};		
			this.alleLedColor = new int[]{1, 1, 1, 1};
			super.ini();
		}
		public JPanel getPanel() {
			return panel;
		}
		public GridBagConstraints getGBC() {			
			// Inputs take column 0 of row 0, outputs column 1 of row 0, and the status row spans
			// both columns of row 1.
			return makegbc(1,0,1,1,0,0);
		}
	}
	
	private class Status extends MyPanel{
		private JPanel panel = null;
		private JLabel jLabel_1, jLabel_2;
		private CounterLabel  iconLabel_6_1 = new CounterLabel();
		public Status(){		
			super(1740);
			this.allJLabel = new JLabel[]{jLabel_1};
			this.allJLabelCol_2 = new JLabel[]{iconLabel_6_1};
			// One row of mask type 0x02 with a zero mask, reading byte 1 into a CounterLabel; its
			// colour is -1, where the input and output rows use 1.
			this.allMask = new int[1];
			this.allMaskType = new int[]{0x02};
			this.allTexte = new int[]{1968};
			this.allToolTipText = new int[]{-1};
			this.alleBytes = new int[]{1};
			this.alleBytesAnzahl = new int[]{1};		
			this.alleLedColor = new int[]{-1};
			super.ini();
		}
		public JPanel getPanel() {
			return panel;
		}
		public GridBagConstraints getGBC() {			
			return makegbc(0,1,2,1,0,0);
		}
	}
	public int getBlockAddress(){
		return BLOCK_ADDRESS;
	}

}
