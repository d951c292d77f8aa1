/*
 * Shows the status of one door control unit of the SVP family, picking out its slice of a device
 * status telegram and fitting the panels to the variant it detects. The update path starts in
 * updateStatus: it refreshes participantAddress from the leaf, getMyPart cuts the telegram, and
 * updateStatusParticipant feeds the panels, detects the variant and renames the leaf.
 * setParticipantAddress must run before any update, because the update path casts and reads leaf.
 * The inner panel classes describe their rows as parallel arrays, one entry per row, which
 * MyPanel.ini turns into labels.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwSVPxx extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface
{
	private int BLOCK_ADDRESS = 72;
	private InputStatus inputStatus;
	private OutputStatus outputStatus;
	private FirmwarePanel_II firmwarePanel;
	private Description description;

	/**
	 * Mask for bit 2 of byte 2, the bit that separates M-SVP from the other variants.
	 */
	private final int MSVP = 4;

	public DcwSVPxx()
	{
		initialisieren();
	}

	public DcwSVPxx(int dcwAddress)
	{
		super();
		BLOCK_ADDRESS = dcwAddress;
		initialisieren();
	}

	public int getBlockAddress()
	{
		int ret = participantAddress;
		return ret;
	}

	/**
	 * Builds the five panels in the order they are added to panels, and calls createPane only once
	 * all of them are added.
	 */
	private void initialisieren()
	{	
		inputStatus = new InputStatus(1270);
		panels.add(inputStatus);
		outputStatus = new OutputStatus(284);
		panels.add(outputStatus);
		StatusDcw statusDcw = new StatusDcw(506);
		// The status panel reads byte 1 of the cut telegram, and the firmware panel below reads
		// byte 5.
		statusDcw.setByteIndex(1);
		statusDcw.setGBC(1,1,1,1,0,0);
		panels.add(statusDcw);
		firmwarePanel = new FirmwarePanel_II(4689);
		firmwarePanel.setFirmwareByteIndex(5);
		firmwarePanel.setGBC(1,2,1,1,0,0);
		panels.add(firmwarePanel);
		description = new Description(978);
		description.setGBC(0,5,2,0,0,0);
		panels.add(description);
		createPane();
	}
	
	
	public void updateStatus(TelegramFrame p_telegram)
	{
		// The address is read again here because getMyPart derives the unit slot from it.
		participantAddress = ((VisualNodeInterface)leaf).getModulAddress();
		String tlg = getMyPart(p_telegram);
		updateStatusParticipant(tlg);
	}
	
	/** SVP-S2x, ist nicht M-SVP und die Statuslänge dacu passt */
	private boolean isS2(String tlg)
	{
		// True only for lengths 1 to 14 with bit 2 clear, so a 14-long part with bit 2 clear
		// counts as S2x even though isSVP2000_1 would also accept it.
		Boolean ret = false;
		if (tlg.length() > 0 && tlg.length() < 15)
		{
			if((Tools.getByteAt(tlg,2) & MSVP) != MSVP)//Bit2
				ret = true;
		}
		return ret;
	}

	/** M-SVP, TMS M-SVP Bit ist gesetzt */
	private boolean isMSVP(String tlg)
	{
		Boolean ret = false;
		// Needs at least 12 characters; a shorter part with bit 2 set matches no variant at all,
		// so the panels get the data but keep their previous enabling and name.
		if (tlg.length() >= 12)
		{
			int msvpByte = Tools.getByteAt(tlg,2);
			if( (msvpByte & MSVP) == MSVP)//Bit 2 ist gesetzt
				ret = true;
		}
		return ret;
	}

	
	/**
	 * Shared by all variants: these methods switch only rows 0 to 2 and 9 to 16 of the input
	 * panel, and rows 3 to 8 stay as they are. Called with true, this hides the outputs, disables
	 * rows 0 to 2, 9, 10, 15 and 16, and enables rows 11 to 14.
	 */
	private void setMSVP(boolean msvp)
	{
		outputStatus.setVisible(false);
		inputStatus.setEnabledAt(0,!msvp);
		inputStatus.setEnabledAt(1,!msvp);
		inputStatus.setEnabledAt(2,!msvp);

		inputStatus.setEnabledAt(9,!msvp);
		inputStatus.setEnabledAt(10,!msvp);
		
		inputStatus.setEnabledAt(11,msvp);
		inputStatus.setEnabledAt(12,msvp);

		inputStatus.setEnabledAt(13,msvp);
		inputStatus.setEnabledAt(14,msvp);

		
		inputStatus.setEnabledAt(15,!msvp);

		inputStatus.setEnabledAt(16,!msvp);
	}
	
	/**
	 * With true, the output panel is shown and rows 0 to 2, 9 and 10 are enabled, while rows 11 to
	 * 16 are disabled; this is the only variant that shows outputs.
	 */
	private void setSVP2x(boolean svp2x)
	{
		outputStatus.setVisible(true);
		inputStatus.setEnabledAt(0,svp2x);
		inputStatus.setEnabledAt(1,svp2x);
		inputStatus.setEnabledAt(2,svp2x);

		inputStatus.setEnabledAt(9,svp2x);
		inputStatus.setEnabledAt(10,svp2x);
		
		inputStatus.setEnabledAt(11,!svp2x);
		inputStatus.setEnabledAt(12,!svp2x);
		inputStatus.setEnabledAt(13,!svp2x);
		inputStatus.setEnabledAt(14,!svp2x);
		inputStatus.setEnabledAt(15,!svp2x);

		inputStatus.setEnabledAt(16,!svp2x);
	}
	
	
	/**
	 * With true, the outputs are hidden, rows 9, 13, 15 and 16 are enabled and rows 0 to 2, 10,
	 * 11, 12 and 14 are disabled.
	 */
	private void setSVP2000_1(boolean svp2000)
	{
		outputStatus.setVisible(false);
		inputStatus.setEnabledAt(0,!svp2000);
		inputStatus.setEnabledAt(1,!svp2000);
		inputStatus.setEnabledAt(2,!svp2000);

		inputStatus.setEnabledAt(9,svp2000);
		inputStatus.setEnabledAt(10,!svp2000);
		
		inputStatus.setEnabledAt(11,!svp2000);
		inputStatus.setEnabledAt(12,!svp2000);
		inputStatus.setEnabledAt(13,svp2000);
		inputStatus.setEnabledAt(14,!svp2000);
		inputStatus.setEnabledAt(15,svp2000);

		inputStatus.setEnabledAt(16,svp2000);
	}
	
	/**
	 * Enables and disables exactly the same rows as setSVP2000_1.
	 */
	private void setSVP2000_2(boolean svp2000)
	{
		outputStatus.setVisible(false);
		inputStatus.setEnabledAt(0,!svp2000);
		inputStatus.setEnabledAt(1,!svp2000);
		inputStatus.setEnabledAt(2,!svp2000);

		inputStatus.setEnabledAt(9,svp2000);
		inputStatus.setEnabledAt(10,!svp2000);
		
		inputStatus.setEnabledAt(11,!svp2000);
		inputStatus.setEnabledAt(12,!svp2000);
		inputStatus.setEnabledAt(13,svp2000);
		inputStatus.setEnabledAt(14,!svp2000);
		inputStatus.setEnabledAt(15,svp2000);

		inputStatus.setEnabledAt(16,svp2000);
	}
	
	
	/** SVP-2000 (Serie 1) */
	private boolean isSVP2000_1(String tlg)
	{
		Boolean ret = false;
		// Lengths 13 to 35; these overlap isSVP2000_2 at 34 and 35, where the call order in
		// updateStatusParticipant makes this series win.
		if (tlg.length() > 12 && tlg.length() < 36)
		{
			ret = true;
		}
		return ret;
	}
	/** SVP-2000 (Serie 2) */
	private boolean isSVP2000_2(String tlg)
	{
		Boolean ret = false;
		if (tlg.length() > 33)
		{
			ret = true;
		}
		return ret;
	}

	
	/** Collects the part of a device status telegram that belongs to this DCW */
	protected String getMyPart(TelegramFrame tmsTelegram)
	{
		String tlg = null;
		// Slot of this unit within a group of four addresses, e.g. address 13 gives slot 1.
		int x = participantAddress % 4;
		// Returns null for an empty telegram, a telegram that is not a device status, a door leaf
		// of none of the three kinds, or slot 2 or 3 on TMS M-SVP and ES/ED leaves.
		if (!tmsTelegram.isNull())
		{
			if (tmsTelegram.isDeviceStatus())
			{
				if (((VisualNodeInterface)leaf).getDoorLeaf().isTmsMsvp())
				{
					if (x == 0) //Grundadr
					{
						// Slot 0 takes data 1 to 3, slot 1 takes data 4 to 6, and both append the
						// shared data 7.
						tlg = tmsTelegram.getDataStringAt(1, 3) + tmsTelegram.getDataStringAt(7);
					}
					else if (x == 1)
					{
						tlg = tmsTelegram.getDataStringAt(4, 6) + tmsTelegram.getDataStringAt(7);
					}
					else if ((x == 2) || (x == 3))
					{
						tlg = null;
					}
				}
				else if (((VisualNodeInterface)leaf).getDoorLeaf().isScu())
				{
					if ((x == 0) || (x == 1) || (x == 2) || (x == 3))
					{
						// On SCU leaves every slot from 0 to 3 gets the same data block.
						tlg = tmsTelegram.getData_2();
					}
				}
				else if (((VisualNodeInterface)leaf).getDoorLeaf().isEsEd())
				{
					if ((x == 0))
					{
						// Like the M-SVP case, with extra blocks added: slot 0 takes 8 to 11, 16
						// and 18, and slot 1 takes 12 to 15, 17 and 19.
						tlg = tmsTelegram.getDataStringAt(1, 3) 
							+ tmsTelegram.getDataStringAt(7)
							+ tmsTelegram.getDataStringAt(8, 11)
							+ tmsTelegram.getDataStringAt(16) + tmsTelegram.getDataStringAt(18);
					}
					else if (x == 1)
					{
							tlg = tmsTelegram.getDataStringAt(4, 6) 
							+ tmsTelegram.getDataStringAt(7)
							+ tmsTelegram.getDataStringAt(12, 15)
							+ tmsTelegram.getDataStringAt(17) + tmsTelegram.getDataStringAt(19);
					}
					else if ((x == 2) || (x == 3))
					{
						tlg = null;
					}
				}
			}
		}
		return tlg;
	}

	public void updateStatusParticipant(String tlg)
	{
		participantAddress = ((VisualNodeInterface)leaf).getModulAddress();
		// A null part, e.g. from slot 2, changes nothing: no update and no renaming.
		if (tlg != null)
		{
			update(tlg);
			// Unit number shown in the name is the slot plus one, e.g. address 13 gives slot 1 and
			// "DCW 2".
			int dcwAdr = (participantAddress % 4) + 1;
			// Hidden first so that it stays hidden unless an SVP-2000 series is detected.
			firmwarePanel.setVisible(false);
			// The checks run in a fixed order and the first match wins. Example: a 20-long part
			// with bit 2 clear fails isMSVP and isS2 (length 15 or more), then matches
			// isSVP2000_1.
			if (isMSVP(tlg)) //M-SVP
			{
				setMSVP(true);
				((VisualNodeInterface)leaf).setName("M-SVP DCW" + dcwAdr);
			}
			else if (isS2(tlg)) //SVP-S2x
			{
				setSVP2x(true);
				((VisualNodeInterface)leaf).setName("SVP-S2x DCW " + dcwAdr);
			}			
			else if (isSVP2000_1(tlg)) //SVP-2000
			{
				firmwarePanel.setVisible(true);
				setSVP2000_1(true);
				((VisualNodeInterface)leaf).setName("SVP-2000DCW " + dcwAdr);
			}			
			else if (isSVP2000_2(tlg)) //SVP-2000
			{
				firmwarePanel.setVisible(true);
				setSVP2000_2(true);
				((VisualNodeInterface)leaf).setName("SVP-2000DCW " + dcwAdr);
			}			
		}
	}

	/**
	 * Single-row panel that reads byte 1 with mask -1 and mask type 2.
	 */
	private class Status extends MyPanel
	{
		private JPanel panel = null;
		private JLabel jLabel_5;
		private JLabel jLabel_5_1 = new CounterLabel();

		public Status(int title)
		{
			super(title);
			allJLabel = new JLabel[]{jLabel_5};
			allJLabelCol_2 = new JLabel[]{jLabel_5_1};
			allMask = new int[]{-1};
			allMaskType = new int[]{2};
			allTexte = new int[]{1968};
			allToolTipText = new int[]{-1};
			alleBytes = new int[]{1};
			alleBytesAnzahl = new int[]{1};
			alleLedColor = new int[]{-1};
			allDot = new int[]{-1};
			super.ini();
		}

		public JPanel getPanel()
		{
			return panel;
		}
		
		@Override
		public GridBagConstraints getGBC()
		{
			return makegbc(1,1,1,1,0,0);
		}
	}

	/**
	 * Input panel with 17 rows. Index i of every array below describes row i, which is also the
	 * index used by setEnabledAt.
	 */
	private class InputStatus extends MyPanel
	{
		private JPanel panel = null;
		private JLabel jLabel_1;
		private JLabel jLabel_1_1= new JLabel(Defines.OPEN);

		private JLabel jLabel_2;
		private JLabel jLabel_2_1= new JLabel(Defines.OPEN);

		private JLabel jLabel_3;
		private JLabel jLabel_3_1= new JLabel(Defines.OPEN);

		private JLabel jLabel_4;
		private JLabel jLabel_4_1= new JLabel(Defines.OPEN);

		private JLabel jLabel_5;
		private JLabel jLabel_5_1= new JLabel(Defines.OPEN);

		private JLabel jLabel_6;
		private JLabel jLabel_6_1= new JLabel(Defines.OPEN);

		private JLabel jLabel_7;
		private JLabel jLabel_7_1= new JLabel(Defines.OPEN);

		private JLabel jLabel_8;
		
		private JLabel jLabel_9;

		private JLabel jLabel_10;
		private JLabel jLabel_10_1= new JLabel(Defines.OPEN);

		private JLabel jLabel_11;

		private JLabel jLabel_12;
		private JLabel jLabel_12_1= new JLabel(Defines.OPEN);

		private JLabel jLabel_13;

		private JLabel jLabel_14;
		
		private JLabel jLabel_15;

		private JLabel jLabel_16;

		private JLabel jLabel_17;

		private int SVP_I_1 = 64;
		private int SVP_I_2 = 128;
		private int SVP_I_3 = 32;

			
		public InputStatus(int title)
		{
			super(title);
			allJLabel = new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5,jLabel_6,jLabel_7,jLabel_8,jLabel_9,jLabel_10,jLabel_11,jLabel_12,jLabel_13,jLabel_14,jLabel_15,jLabel_16,jLabel_17}; 
			// Only some rows have a second column; the others stay null
			allJLabelCol_2 = new JLabel[]{jLabel_1_1,jLabel_2_1,jLabel_3_1,jLabel_4_1,jLabel_5_1,jLabel_6_1,jLabel_7_1,null,null,jLabel_10_1,null,jLabel_12_1,null,null,null,null,null}; 
			// When the masked bit is set, rows 0 to 5 show CLOSE and rows 6, 9 and 11 show OPEN;
			// the off array holds the reverse, and null entries match rows with no second column.
			allJLabelCol_2_on = new Object[]{Defines.CLOSE,Defines.CLOSE,Defines.CLOSE,Defines.CLOSE,Defines.CLOSE,Defines.CLOSE,Defines.OPEN,null,null,Defines.OPEN,null,Defines.OPEN,null,null,null,null,null};
			allJLabelCol_2_off = new Object[]{Defines.OPEN,Defines.OPEN,Defines.OPEN,Defines.OPEN,Defines.OPEN,Defines.OPEN,Defines.CLOSE,null,null,Defines.CLOSE,null,Defines.CLOSE,null,null,null,null,null};
			allTexte = new int[]{265,266,267,1969,1970,1971,4058,439,1105,1106,1107,4378,4379,4380,4381,5431,5432};
			// Each row tests one bit of its byte from alleBytes, e.g. row 0 tests mask 64 in byte
			// 0 and row 15 tests mask 1 in byte 4.
			allMask = new int[]{SVP_I_1,SVP_I_2,SVP_I_3,1,2,4,8,16,1,16,32,2,8,64,128,1,2};
			allMaskType = new int[]{1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
			allToolTipText = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
			// Rows 0 to 7 read byte 0, rows 8 to 14 read byte 2, and rows 15 and 16 read byte 4.
			alleBytes = new int[]{0,0,0,0,0,0,0,0,2,2,2,2,2,2,2,4,4};
			alleBytesAnzahl = new int[]{1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
			alleLedColor = new int[]{1,1,1,1,1,1,4,4,1,1,1,1,1,1,1,1,1};
			// Height is 18 pixels per row: 17 rows give 306.
			setAllDimensionaa(new Dimension(350,allJLabel.length*18));

			super.ini();
			
			
		}

		public JPanel getPanel()
		{
			return panel;
		}
		
		@Override
		public GridBagConstraints getGBC()
		{
			return makegbc(0,0,1,4,0,0);
		}
	}

	/**
	 * Relay output panel; its four entries read bits 0 to 3 of byte 3, showing RELAISNC when a bit
	 * is set and RELAISNO when it is clear.
	 */
	private class OutputStatus extends MyPanel
	{
		private JPanel panel = null;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_1_1= new JLabel(Defines.RELAISNC);
		private JLabel jLabel_2_1= new JLabel(Defines.RELAISNC);
		private JLabel jLabel_3_1= new JLabel(Defines.RELAISNC);
		private JLabel jLabel_4_1= new JLabel(Defines.RELAISNC);
		
		private int SVP_O_1 = 1;
		private int SVP_O_2 = 2;
		private int SVP_O_3 = 4;
		private int SVP_O_4 = 8;

		public OutputStatus(int title)
		{
			super(title);
			allJLabel = new JLabel[]{jLabel_1,jLabel_2}; 
			allJLabelCol_2 = new JLabel[]{jLabel_1_1,jLabel_2_1,jLabel_3_1,jLabel_4_1}; 
			allJLabelCol_2_on = new Object[]{Defines.RELAISNC,Defines.RELAISNC,Defines.RELAISNC,Defines.RELAISNC};
			allJLabelCol_2_off = new Object[]{Defines.RELAISNO,Defines.RELAISNO,Defines.RELAISNO,Defines.RELAISNO};
			allTexte = new int[]{269,270,269,270};
			allMask = new int[]{SVP_O_1, SVP_O_2, SVP_O_3, SVP_O_4};
			allMaskType = new int[]{1,1,1,1};
			allToolTipText = new int[]{-1,-1,-1,-1};
			alleBytes = new int[]{3,3,3,3};
			alleBytesAnzahl = new int[]{1,1,1,1};
			alleLedColor = new int[]{1,1,1,1};
			// Height uses the two labels in allJLabel plus one: 3 times 28 gives 84.
			setAllDimensionaa(new Dimension(350,(allJLabel.length+1)*28));

			super.ini();		
		}

		/**
		 * Makes all four rows visible, then hides one pair: state 1 leaves rows 2 and 3, any other
		 * value leaves rows 0 and 1.
		 */
		public void setOut(int state)
		{
			allJLabel[0].setVisible(true);
			allJLabel[1].setVisible(true);
			allJLabel[2].setVisible(true);
			allJLabel[3].setVisible(true);
			allJLabelCol_2[0].setVisible(true);
			allJLabelCol_2[1].setVisible(true);
			allJLabelCol_2[2].setVisible(true);
			allJLabelCol_2[3].setVisible(true);

			if (state == 1)
			{
				allJLabel[0].setVisible(false);
				allJLabel[1].setVisible(false);
				allJLabelCol_2[0].setVisible(false);
				allJLabelCol_2[1].setVisible(false);
			}
			else
			{
				allJLabel[2].setVisible(false);
				allJLabel[3].setVisible(false);
				allJLabelCol_2[2].setVisible(false);
				allJLabelCol_2[3].setVisible(false);
			}
		}
		
		public JPanel getPanel()
		{
			return panel;
		}
		
		@Override
		public GridBagConstraints getGBC()
		{
			return makegbc(1,0,1,1,0,0);
		}
	}

	/**
	 * The argument is cast to DcwLeaf, so another type throws ClassCastException.
	 * participantAddress is set only when the leaf also implements VisualNodeInterface, while
	 * description always receives the leaf.
	 */
	public void setParticipantAddress(Object p_dcwLeaf)
	{
		leaf = (DcwLeaf) p_dcwLeaf;
		if (leaf instanceof VisualNodeInterface)
		{
			participantAddress = ((VisualNodeInterface)leaf).getModulAddress();
		}
		description.setLeaf(leaf);
	}

	public void setEnabled(int address, int state)
	{		

	}

	public JPanel getPanel()
	{
		return panel;
	}

	public void setPanel(JPanel panel)
	{
		this.panel = panel;
	}


}
