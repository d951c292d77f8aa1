/*
 * Shows one participant's main status as two rows in a single panel. Both update paths hand the
 * telegram text to the inherited update and then hide the two second-column labels. This leaves
 * only the first column visible.
 */
package com.dalrato.tmssoft.visual.can;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.MyDcwModul1;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.UpdateParticipantInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CanSensor extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

	/**
	 * Filled only by setParticipantAddress; getBlockAddress dereferences it without a null check.
	 */
	private DcwLeaf 		dcwLeaf;
	
	MainStatus mainStatus;
	
	public CanSensor(int dcwAddress) { 
		
		this.participantAddress = dcwAddress; 
		
		this.mainStatus = new MainStatus(8556);
		this.panels.add(this.mainStatus);
	
    	createPane();
	}

	/**
	 * Unlike the panels in the other two classes, both rows here set tooltip ids, alleBytes,
	 * alleBytesAnzahl and allMask entries. All of them are assigned before super.ini() runs.
	 */
	private class MainStatus extends MyPanel{
		private	JLabel lblAllgemein_1			= new JLabel(); 
		private	JLabel lblAllgemein_2			= new JLabel(); 

		private	JLabel lblAllgemein_1_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_2_2			= new CounterLabel(); 
		
		public MainStatus(int title) {
			super(title);
			this.allJLabel = new JLabel[] 	{	lblAllgemein_1, 			lblAllgemein_2}; 
			this.allJLabelCol_2 = new JLabel[] 	{	lblAllgemein_1_2,	 		lblAllgemein_2_2};  
			this.allTexte = new int[] 		{	8579, 						8578}; 
			this.allToolTipText = new int[] {	8581,						8580}; 
			this.allMaskType = new int[]	{	1, 							1};
			this.alleBytes = new int[]		{ 	4, 							4};
			this.alleBytesAnzahl = new int[]{  1,							1};
			this.alleLedColor = new int[] 	{	4, 							1};
			this.allMask = new int[] 		{	2, 						1};
			super.ini();
			setDimension2AllLabel(new Dimension(300, 15));
		}

		@Override
		public GridBagConstraints	getGBC() {return makegbc(0, 0, 4, 1, 0.0, 0.0); }
	}

	/**
	 * Throws NullPointerException until setParticipantAddress has run.
	 */
	@Override
	public int getBlockAddress() {
		return dcwLeaf.getModulAddress();
	}

	/**
	 * Does nothing when getMyPart returns null; hiding runs after update(tlg), matching
	 * updateStatusParticipant, so both paths leave the second column hidden.
	 */
	@Override
	public void updateStatus(TelegramFrame p_telegram) {
		
		String tlg = getMyPart(p_telegram);
		if (tlg != null) {
			update(tlg);	
			if(mainStatus != null)
			{
				this.mainStatus.lblAllgemein_1_2.setVisible(false);
				this.mainStatus.lblAllgemein_2_2.setVisible(false);
			}
		}		
	}	
	
	@Override
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
		if(mainStatus != null)
		{
			this.mainStatus.lblAllgemein_1_2.setVisible(false);
			this.mainStatus.lblAllgemein_2_2.setVisible(false);
		}
	}
	
	/**
	 * Casts without a check, so a non-DcwLeaf argument throws ClassCastException.
	 */
	@Override
    public void setParticipantAddress(Object p_dcwLeaf) {
		dcwLeaf = (DcwLeaf)p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
	}

	@Override
	public void setEnabled(int address, int state) {
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}
	
	public void setPanel(JPanel panel) {
		this.panel = panel;
	}
}
