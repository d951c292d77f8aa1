/*
 * Shows one participant's status in a single panel of five rows. updateStatus passes this module's
 * telegram part to the inherited update, then trims and splits it into space-separated tokens.
 * With at least ten tokens, it fills the second column: data[4] and data[5] each pick a text, and
 * the pairs data[6]/data[7] and data[8]/data[9] each pick a text from one shared table. Row five
 * shows a version-like string built from data[0] to data[3]. getBlockAddress needs
 * setParticipantAddress to have run first.
 */
package com.dalrato.tmssoft.visual.can;

import GUI.Globals;

import com.dalrato.tmssoft.tool.ReadIni;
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

public class CanEmergency extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

	/**
	 * Filled only by setParticipantAddress; getBlockAddress reads it without a null check.
	 */
	private DcwLeaf 		dcwLeaf;
	
	Emergency emergency;
	
	/**
	 * The panel is added to panels before createPane() so the pane is built with it.
	 */
	public CanEmergency(int dcwAddress) { 
		
		this.participantAddress = dcwAddress; 
		
		this.emergency = new Emergency(8738);
		this.panels.add(this.emergency);
	
    	createPane();
	}

	/**
	 * No setDimension2AllLabel call here; the 250x15 preferred size of the second column comes
	 * only from updateStatus.
	 */
	private class Emergency extends MyPanel{
		private	JLabel lblAllgemein_1			= new JLabel(); 
		private	JLabel lblAllgemein_2			= new JLabel(); 
		private	JLabel lblAllgemein_3 			= new JLabel(); 
		private	JLabel lblAllgemein_4			= new JLabel(); 
		private	JLabel lblAllgemein_5 			= new JLabel(); 
		
		private	JLabel lblAllgemein_1_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_2_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_3_2 		= new CounterLabel();
		private	JLabel lblAllgemein_4_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_5_2 		= new CounterLabel();
		
		public Emergency(int title) {
			super(title);
			// Entry i of each non-empty array belongs to row i; alleBytes and alleBytesAnzahl stay
			// empty, and all arrays are set before super.ini().
			this.allJLabel = new JLabel[] 	{	lblAllgemein_1, 			lblAllgemein_2, 			lblAllgemein_3, 				lblAllgemein_4, 		lblAllgemein_5}; 
			this.allJLabelCol_2 = new JLabel[] 	{	lblAllgemein_1_2,	 		lblAllgemein_2_2,	 		lblAllgemein_3_2,	 			lblAllgemein_4_2, 		lblAllgemein_5_2};  
			this.allTexte = new int[] 		{	8739, 					8740, 						8741, 							8742, 					8743}; 
			this.allToolTipText = new int[] {	-1,						-1,							-1,								-1,						-1}; 
			this.allMaskType = new int[]	{	2, 						2,							2,								2,						2};
			this.alleBytes = new int[]		{ 	};
			this.alleBytesAnzahl = new int[]{  };
			this.alleLedColor = new int[] 	{	-1, 					-1, 						-1,								-1,						-1};
			this.allMask = new int[] 		{	-1, 					-1, 						-1,								-1,						-1};
			super.ini();
		}

		@Override
		public GridBagConstraints	getGBC() {return makegbc(0, 0, 1, 4, 0.0, 0.0); }
	}

	/**
	 * Throws NullPointerException if setParticipantAddress has not stored a DcwLeaf yet.
	 */
	@Override
	public int getBlockAddress() {
		return dcwLeaf.getModulAddress();
	}

	/**
	 * Does nothing when getMyPart returns null; the decoding runs after update(tlg), so its texts
	 * are the last ones written to these labels.
	 */
	@Override
	public void updateStatus(TelegramFrame p_telegram) {
		
		String tlg = getMyPart(p_telegram);
		if (tlg != null) {
			update(tlg);	
			if(emergency != null)
			{
				emergency.lblAllgemein_1_2.setPreferredSize(new Dimension (250, 15));
				emergency.lblAllgemein_2_2.setPreferredSize(new Dimension (250, 15));
				emergency.lblAllgemein_3_2.setPreferredSize(new Dimension (250, 15));
				emergency.lblAllgemein_4_2.setPreferredSize(new Dimension (250, 15));
				emergency.lblAllgemein_5_2.setPreferredSize(new Dimension (250, 15));
				// trim removes all leading and trailing whitespace; spaces doubled between tokens
				// still leave empty entries that shift indexes.
				if(tlg.length()>= 1) tlg = tlg.trim();
				
				String[] data=tlg.split(" ");
				// Ten tokens are required because data[9] is read; fewer leaves the previous
				// frame's texts in place.
				if(data.length >=10 )
				{
					// data[2] and data[3] are joined and converted as one value, padded through
					// FillEmptySpace with width 3, and shown as data[0].data[1].value in row five.
					int dual_value = Globals.HexToDecimal_INT(data[2] + data[3]);
					String v = Globals.HexToDecimal_INT(data[0]) +"."+ Globals.HexToDecimal_INT(data[1]) 
								+"."+ Globals.FillEmptySpace(String.valueOf(dual_value),3);
					emergency.lblAllgemein_5_2.setText(v);

					if(data[4].equals("00"))
					{
						emergency.lblAllgemein_1_2.setText(ReadIni.getText(8582));
					}
					else if(data[4].equals("01"))
					{
						emergency.lblAllgemein_1_2.setText(ReadIni.getText(8583));
					}
					else
					{
						emergency.lblAllgemein_1_2.setText(ReadIni.getText(8591));
					}
				
					// Only exact "00" and "01" are mapped (texts 8749 and 8750); any other token
					// shows 8591.
					if(data[5].equals("00"))
					{
						emergency.lblAllgemein_2_2.setText(ReadIni.getText(8749));
					}
					else if(data[5].equals("01"))
					{
						emergency.lblAllgemein_2_2.setText(ReadIni.getText(8750));
					}
					else
					{
						emergency.lblAllgemein_2_2.setText(ReadIni.getText(8591));
					}
					
					// Pair lookup: "81" with "04" gives 9232 and with "05" gives 9233, beyond the
					// entries decoded for the EPS panel; "00","00" gives 8751, and unlisted pairs
					// give 8591.
					if(data[6].equals("00") && data[7].equals("00"))
					{
						emergency.lblAllgemein_3_2.setText(ReadIni.getText(8751));
					}
					else if(data[6].equals("81") && data[7].equals("00"))
					{
						emergency.lblAllgemein_3_2.setText(ReadIni.getText(9225));
					}
					else if(data[6].equals("81") && data[7].equals("10"))
					{
						emergency.lblAllgemein_3_2.setText(ReadIni.getText(9226));
					}
					else if(data[6].equals("81") && data[7].equals("20"))
					{
						emergency.lblAllgemein_3_2.setText(ReadIni.getText(9227));
					}
					else if(data[6].equals("81") && data[7].equals("40"))
					{
						emergency.lblAllgemein_3_2.setText(ReadIni.getText(9228));
					}
					else if(data[6].equals("81") && data[7].equals("50"))
					{
						emergency.lblAllgemein_3_2.setText(ReadIni.getText(9229));
					}
					else if(data[6].equals("81") && data[7].equals("02"))
					{
						emergency.lblAllgemein_3_2.setText(ReadIni.getText(9230));
					}
					else if(data[6].equals("81") && data[7].equals("03"))
					{
						emergency.lblAllgemein_3_2.setText(ReadIni.getText(9231));
					}
					else if(data[6].equals("81") && data[7].equals("04"))
					{
						emergency.lblAllgemein_3_2.setText(ReadIni.getText(9232));
					}
					else if(data[6].equals("81") && data[7].equals("05"))
					{
						emergency.lblAllgemein_3_2.setText(ReadIni.getText(9233));
					}
					else
					{
						emergency.lblAllgemein_3_2.setText(ReadIni.getText(8591));
					}
					
					// Same table as the data[6]/data[7] lookup, applied to data[8] and data[9] for
					// row four.
					if(data[8].equals("00") && data[9].equals("00"))
					{
						emergency.lblAllgemein_4_2.setText(ReadIni.getText(8751));
					}
					else if(data[8].equals("81") && data[9].equals("00"))
					{
						emergency.lblAllgemein_4_2.setText(ReadIni.getText(9225));
					}
					else if(data[8].equals("81") && data[9].equals("10"))
					{
						emergency.lblAllgemein_4_2.setText(ReadIni.getText(9226));
					}
					else if(data[8].equals("81") && data[9].equals("20"))
					{
						emergency.lblAllgemein_4_2.setText(ReadIni.getText(9227));
					}
					else if(data[8].equals("81") && data[9].equals("40"))
					{
						emergency.lblAllgemein_4_2.setText(ReadIni.getText(9228));
					}
					else if(data[8].equals("81") && data[9].equals("50"))
					{
						emergency.lblAllgemein_4_2.setText(ReadIni.getText(9229));
					}
					else if(data[8].equals("81") && data[9].equals("02"))
					{
						emergency.lblAllgemein_4_2.setText(ReadIni.getText(9230));
					}
					else if(data[8].equals("81") && data[9].equals("03"))
					{
						emergency.lblAllgemein_4_2.setText(ReadIni.getText(9231));
					}
					else if(data[8].equals("81") && data[9].equals("04"))
					{
						emergency.lblAllgemein_4_2.setText(ReadIni.getText(9232));
					}
					else if(data[8].equals("81") && data[9].equals("05"))
					{
						emergency.lblAllgemein_4_2.setText(ReadIni.getText(9233));
					}
					else
					{
						emergency.lblAllgemein_4_2.setText(ReadIni.getText(8591));
					}
				}
			}
		}		
	}	
	
	/**
	 * Passes the string straight to update; none of the token decoding or resizing in updateStatus
	 * happens here.
	 */
	@Override
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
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
