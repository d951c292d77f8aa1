/*
 * Shows one participant's status in three titled label panels, stacked by their grid constraints.
 * updateStatus takes this module's part of a telegram frame and passes it to the inherited update.
 * It then splits that part into space-separated hex tokens and decodes them itself. Tokens 4, 6
 * and 7 pick texts for the sensor panel, and tokens 0 to 3 form a version-like string. The bits of
 * token 5 colour the first-column labels of the other two panels. The panel fields are created in
 * the constructor before createPane and are then read on every frame.
 */
package com.dalrato.tmssoft.visual.can;

import GUI.Globals;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.MyDcwModul1;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.UpdateParticipantInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CanEPS extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

	/**
	 * Filled only by setParticipantAddress; getBlockAddress dereferences it without a null check,
	 * so that call must come first.
	 */
	private DcwLeaf 		dcwLeaf;
	
	/**
	 * Kept as fields, besides being in panels, so updateStatus can reach each panel's labels
	 * directly; all three are assigned in the constructor before createPane runs.
	 */
	CANSensor canSensor;
	CANBetriebsart canBetriebsart;
	CANStatus canStatus;
	
	/**
	 * Each panel is created and added to panels before createPane(), so the list holds all three,
	 * in this order, when the pane is built; the int passed to each panel goes to MyPanel as its
	 * title.
	 */
	public CanEPS(int dcwAddress) { 
		
		this.participantAddress = dcwAddress; 
		
		this.canSensor = new CANSensor(8577);
		this.panels.add(this.canSensor);
		
		this.canBetriebsart = new CANBetriebsart(8606);
		this.panels.add(this.canBetriebsart);
		
		this.canStatus = new CANStatus(8607);
		this.panels.add(this.canStatus);
			
    	createPane();
	}

	/**
	 * First-column labels are plain JLabels; the second-column CounterLabels receive the decoded
	 * texts written by updateStatus.
	 */
	private class CANSensor extends MyPanel{
		private	JLabel lblAllgemein_1			= new JLabel(); 
		private	JLabel lblAllgemein_2			= new JLabel(); 
		private	JLabel lblAllgemein_3 			= new JLabel(); 
		
		private	JLabel lblAllgemein_1_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_2_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_3_2 		= new CounterLabel();
		
		public CANSensor(int title) {
			super(title);
			// Entry i of the label, text, tooltip, mask-type, LED-colour and mask arrays belongs
			// to row i; alleBytes and alleBytesAnzahl stay empty, and every array is set before
			// super.ini() runs.
			this.allJLabel = new JLabel[] 	{	lblAllgemein_1, 			lblAllgemein_2, 			lblAllgemein_3}; 
			this.allJLabelCol_2 = new JLabel[] 	{	lblAllgemein_1_2,	 		lblAllgemein_2_2,	 		lblAllgemein_3_2};  
			this.allTexte = new int[] 		{	8574, 					8575, 						8576}; 
			this.allToolTipText = new int[] {	-1,						-1,							-1}; 
			this.allMaskType = new int[]	{	2, 						2,							2};
			this.alleBytes = new int[]		{ 	};
			this.alleBytesAnzahl = new int[]{  };
			this.alleLedColor = new int[] 	{	-1, 					-1, 						-1};
			this.allMask = new int[] 		{	-1, 					-1, 						-1};
			super.ini();
			// Sizes all labels to 150x15 here; updateStatus later sets the preferred size of this
			// panel's second-column labels to 250x15.
			setDimension2AllLabel(new Dimension(150, 15));
		}

		/**
		 * The three panels' constraints differ only in the second makegbc argument: 0 here, 4 for
		 * CANBetriebsart and 10 for CANStatus.
		 */
		@Override
		public GridBagConstraints	getGBC() {return makegbc(0, 0, 1, 4, 0.0, 0.0); }
	}
	
	/**
	 * updateStatus hides this panel's second column and shows state only through the backgrounds
	 * of the five first-column labels, driven by Bits[7] down to Bits[3].
	 */
	private class CANBetriebsart extends MyPanel{
		private	JLabel lblAllgemein_1			= new CounterLabel(); 
		private	JLabel lblAllgemein_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_3 			= new CounterLabel(); 
		private	JLabel lblAllgemein_4			= new CounterLabel(); 
		private	JLabel lblAllgemein_5 			= new CounterLabel(); 
		private	JLabel lblAllgemein_1_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_2_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_3_2 		= new CounterLabel();
		private	JLabel lblAllgemein_4_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_5_2 		= new CounterLabel();
		
		public CANBetriebsart(int title) {
			super(title);
			this.allJLabel = new JLabel[] 	{	lblAllgemein_1, 			lblAllgemein_2, 			lblAllgemein_3, 				lblAllgemein_4, 		lblAllgemein_5}; 
			this.allJLabelCol_2 = new JLabel[] 	{	lblAllgemein_1_2,	 		lblAllgemein_2_2,	 		lblAllgemein_3_2,	 			lblAllgemein_4_2, 		lblAllgemein_5_2};  
			this.allTexte = new int[] 		{	8585, 					8586, 						8587, 							8588, 					8589}; 
			this.allToolTipText = new int[] {	-1,						-1,							-1,								-1,						-1}; 
			this.allMaskType = new int[]	{	2, 						2,							2,								2,						2};
			this.alleBytes = new int[]		{ 	};
			this.alleBytesAnzahl = new int[]{  };
			this.alleLedColor = new int[] 	{	1, 						1, 							1,								1,						1};
			this.allMask = new int[] 		{	-1, 					-1, 						-1,								-1,						-1};
			super.ini();
			setDimension2AllLabel(new Dimension(150, 15));
		}

		@Override
		public GridBagConstraints	getGBC() {return makegbc(0, 4, 1, 4, 0.0, 0.0); }
	}

	/**
	 * Rows list text ids in descending order 8610, 8609, 8608; updateStatus colours rows 0 to 2
	 * from Bits[2], Bits[1] and Bits[0].
	 */
	private class CANStatus extends MyPanel{
		private	JLabel lblAllgemein_1			= new CounterLabel(); 
		private	JLabel lblAllgemein_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_3 			= new CounterLabel(); 
		
		private	JLabel lblAllgemein_1_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_2_2			= new CounterLabel(); 
		private	JLabel lblAllgemein_3_2 		= new CounterLabel();
		
		public CANStatus(int title) {
			super(title);
			this.allJLabel = new JLabel[] 	{	lblAllgemein_1, 			lblAllgemein_2, 			lblAllgemein_3}; 
			this.allJLabelCol_2 = new JLabel[] 	{	lblAllgemein_1_2,	 		lblAllgemein_2_2,	 		lblAllgemein_3_2};  
			this.allTexte = new int[] 		{	8610, 					8609, 						8608}; 
			this.allToolTipText = new int[] {	-1,						-1,							-1}; 
			this.allMaskType = new int[]	{	2, 						2,							2};
			this.alleBytes = new int[]		{ 	};
			this.alleBytesAnzahl = new int[]{  };
			this.alleLedColor = new int[] 	{	4, 						6, 							4};
			this.allMask = new int[] 		{	-1, 					-1, 						-1};
			super.ini();
			setDimension2AllLabel(new Dimension(150, 15));
		}

		@Override
		public GridBagConstraints	getGBC() {return makegbc(0, 10, 1, 4, 0.0, 0.0); }
	}
	
	/**
	 * Does nothing when getMyPart returns null. Otherwise update(tlg) runs first, and the label
	 * changes below run after it, so they take effect over anything update sets on the same
	 * labels. Decoding needs at least eight tokens, so a shorter part leaves the texts and colours
	 * from the previous frame in place.
	 */
	@Override
	public void updateStatus(TelegramFrame p_telegram) {
		
		String tlg = getMyPart(p_telegram);
		if (tlg != null) {
			update(tlg);	
			if(canSensor != null && canBetriebsart != null && canStatus != null)
			{
				// Set again on every frame, so the three sensor values always get 250x15 preferred
				// sizes.
				canSensor.lblAllgemein_1_2.setPreferredSize(new Dimension (250, 15));
				canSensor.lblAllgemein_2_2.setPreferredSize(new Dimension (250, 15));
				canSensor.lblAllgemein_3_2.setPreferredSize(new Dimension (250, 15));
				// Hidden on each frame after update(tlg), so these second columns stay hidden
				// whatever update did to them.
				canBetriebsart.lblAllgemein_1_2.setVisible(false);
				canBetriebsart.lblAllgemein_2_2.setVisible(false);
				canBetriebsart.lblAllgemein_3_2.setVisible(false);
				canBetriebsart.lblAllgemein_4_2.setVisible(false);
				canBetriebsart.lblAllgemein_5_2.setVisible(false);
				canStatus.lblAllgemein_1_2.setVisible(false);
				canStatus.lblAllgemein_2_2.setVisible(false);
				canStatus.lblAllgemein_3_2.setVisible(false);
				// Removes exactly one leading space so the first token lands in data[0]; " 01 02"
				// split on " " would otherwise yield an empty data[0]. Any further extra spaces
				// still produce empty entries that shift every index.
				if(tlg.length()>= 1 && tlg.substring(0, 1).equals(" "))
				{
					tlg = tlg.substring(1,tlg.length());
				}
				String[] data=tlg.split(" ");
				if(data.length>=8)
				{
					// Tokens are compared as exact strings, so "0", "1" or any other text falls
					// through to text id 8591.
					if(data[4].equals("00"))
					{
						canSensor.lblAllgemein_1_2.setText(ReadIni.getText(8582));
					}
					else if(data[4].equals("01"))
					{
						canSensor.lblAllgemein_1_2.setText(ReadIni.getText(8583));
					}
					else
					{
						canSensor.lblAllgemein_1_2.setText(ReadIni.getText(8591));
					}
					
					// data[6] and data[7] are read as a pair: for example "81" then "20" selects
					// text 9227, while "00","00" gives 8751. Any pair not listed, including "81"
					// with an unlisted second token, gives 8591.
					if(data[6].equals("00") && data[7].equals("00"))
					{
						canSensor.lblAllgemein_2_2.setText(ReadIni.getText(8751));
					}
					else if(data[6].equals("81") && data[7].equals("00"))
					{
						canSensor.lblAllgemein_2_2.setText(ReadIni.getText(9225));
					}
					else if(data[6].equals("81") && data[7].equals("10"))
					{
						canSensor.lblAllgemein_2_2.setText(ReadIni.getText(9226));
					}
					else if(data[6].equals("81") && data[7].equals("20"))
					{
						canSensor.lblAllgemein_2_2.setText(ReadIni.getText(9227));
					}
					else if(data[6].equals("81") && data[7].equals("40"))
					{
						canSensor.lblAllgemein_2_2.setText(ReadIni.getText(9228));
					}
					else if(data[6].equals("81") && data[7].equals("50"))
					{
						canSensor.lblAllgemein_2_2.setText(ReadIni.getText(9229));
					}
					else if(data[6].equals("81") && data[7].equals("02"))
					{
						canSensor.lblAllgemein_2_2.setText(ReadIni.getText(9230));
					}
					else if(data[6].equals("81") && data[7].equals("03"))
					{
						canSensor.lblAllgemein_2_2.setText(ReadIni.getText(9231));
					}
					else
					{
						canSensor.lblAllgemein_2_2.setText(ReadIni.getText(8591));
					}
				
					// data[2] and data[3] are joined and converted as one value, which then goes
					// through FillEmptySpace with width 3; the result is shown as
					// data[0].data[1].value in the third sensor row.
					int dual_value = Globals.HexToDecimal_INT(data[2] + data[3]);
					String v = Globals.HexToDecimal_INT(data[0]) +"."+ Globals.HexToDecimal_INT(data[1]) 
								+"."+ Globals.FillEmptySpace(String.valueOf(dual_value),3);
					
					canSensor.lblAllgemein_3_2.setText(v);
					
					// byte 5: each bit drives one operating-mode or status indicator
					String s = data[5];
					// Bits[7] down to Bits[0] are all read, so the string from HexToBinary needs
					// at least eight characters. A shorter one throws
					// ArrayIndexOutOfBoundsException after the texts above were already set.
					String b = Globals.HexToBinary(s);
					char[] Bits = b.toCharArray();
		
					// Bits[7] to Bits[3] map in turn to CANBetriebsart rows 0 to 4. A '1' paints
					// green, and anything else sets Color(0,0,0,0), whose alpha of 0 makes it
					// fully transparent.
					if(Bits[7]=='1')
					{
						canBetriebsart.allJLabel[0].setBackground(Defines.GREEN_COLOR);
					}
					else
					{
						canBetriebsart.allJLabel[0].setBackground(new Color(0, 0, 0, 0));
					}
					
					if(Bits[6]=='1')
					{
						canBetriebsart.allJLabel[1].setBackground(Defines.GREEN_COLOR);
					}
					else
					{
						canBetriebsart.allJLabel[1].setBackground(new Color(0, 0, 0, 0));
					}
					
					if(Bits[5]=='1')
					{
						canBetriebsart.allJLabel[2].setBackground(Defines.GREEN_COLOR);
					}
					else
					{
						canBetriebsart.allJLabel[2].setBackground(new Color(0, 0, 0, 0));
					}
					
					if(Bits[4]=='1')
					{
						canBetriebsart.allJLabel[3].setBackground(Defines.GREEN_COLOR);
					}
					else
					{
						canBetriebsart.allJLabel[3].setBackground(new Color(0, 0, 0, 0));
					}
					
					if(Bits[3]=='1')
					{
						canBetriebsart.allJLabel[4].setBackground(Defines.GREEN_COLOR);
					}
					else
					{
						canBetriebsart.allJLabel[4].setBackground(new Color(0, 0, 0, 0));
					}
					
					// Bits[2], Bits[1] and Bits[0] drive CANStatus rows 0, 1 and 2 with red,
					// yellow and red for '1', and transparent otherwise.
					if(Bits[2]=='1')
					{
						canStatus.allJLabel[0].setBackground(Defines.RED_COLOR);
					}
					else
					{
						canStatus.allJLabel[0].setBackground(new Color(0, 0, 0, 0));
					}
					
					if(Bits[1]=='1')
					{
						canStatus.allJLabel[1].setBackground(Defines.YELLOW_COLOR);
					}
					else
					{
						canStatus.allJLabel[1].setBackground(new Color(0, 0, 0, 0));
					}
					
					if(Bits[0]=='1')
					{
						canStatus.allJLabel[2].setBackground(Defines.RED_COLOR);
					}
					else
					{
						canStatus.allJLabel[2].setBackground(new Color(0, 0, 0, 0));
					}
				}
			}
		}	
	}
	
	/**
	 * Passes the string straight to update; none of the token decoding, resizing or hiding in
	 * updateStatus happens on this path.
	 */
	@Override
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}

	/**
	 * Casts without a check, so an argument that is not a DcwLeaf throws ClassCastException; it
	 * also replaces the address given to the constructor.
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
	
	
	/**
	 * Throws NullPointerException until setParticipantAddress has stored a DcwLeaf, since dcwLeaf
	 * starts null.
	 */
	@Override
	public int getBlockAddress(){
		return dcwLeaf.getModulAddress();
	}
}
