/*
 * Shows one DCW module's status and works out, from this module's slice of the telegram, which
 * variant it is. updateStatus reads the module address from the attached leaf and cuts this
 * module's part out of a device-status telegram in getMyPart. It passes that part to
 * updateStatusParticipant, which draws it with update and then picks a variant from one flag bit
 * and the string length. The chosen variant sets which input rows are enabled, whether the output
 * and firmware panels show, and the leaf's display name. setParticipantAddress must run first,
 * because both update paths cast and read the leaf it stores.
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

public class Dcw_48_SVPxx extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface
{
	private int BLOCK_ADDRESS = 16*4+8;

	private InputStatus inputStatus;
	private OutputStatus outputStatus;
	private FirmwarePanelScuSvp firmwarePanel;
	private Description description;

	/**
	 * Bit tested in the value Tools.getByteAt returns for index 2: set means M-SVP, clear leaves
	 * the other variants to be told apart by length.
	 */
	private final int MSVP = 4;
	
	public Dcw_48_SVPxx()
	{
		initialisieren();
	}
	
	public Dcw_48_SVPxx(int dcwAddress)
	{
		BLOCK_ADDRESS = dcwAddress;
		initialisieren();
	}

	@Override
	public int getBlockAddress()
	{
		// Returns the module address cached from the leaf by setParticipantAddress or by the
		// update methods.
		return participantAddress;
	}
	
	private void initialisieren() 
	{
		inputStatus = new InputStatus(1270);
		panels.add(inputStatus);
		outputStatus = new OutputStatus(284);
		panels.add(outputStatus);
		StatusDcw statusDcw = new StatusDcw(506);
		// The status panel reads byte 1 of the slice and the firmware panel starts at byte 5.
		statusDcw.setByteIndex(1);
		statusDcw.setGBC(1, 1, 1, 1, 0, 0);
		panels.add(statusDcw);
		firmwarePanel = new FirmwarePanelScuSvp(4689);
		firmwarePanel.setFirmwareByteIndex(5);
		firmwarePanel.setGBC(1, 2, 1, 1, 0, 0);
		panels.add(firmwarePanel);
		description = new Description(978);
		description.setGBC(0, 5, 2, 0, 0, 0);
		panels.add(description);
		createPane();
	}

	@Override
	public void updateStatus(TelegramFrame p_telegram)
	{
		// The address is re-read on every telegram so that getMyPart picks the slice for the
		// leaf's current module address.
		participantAddress = ((VisualNodeInterface) leaf).getModulAddress();
		String tlg = getMyPart(p_telegram);
		updateStatusParticipant(tlg);
	}

	/**
	 * True for a non-empty string shorter than 15 chars whose index-2 value has the MSVP bit
	 * clear; the length check also keeps getByteAt from being called on an empty string.
	 */
	private boolean isS2(String tlg)
	{
		Boolean ret = false;
		if((tlg.length() > 0) && (tlg.length() < 15))
		{
			if((Tools.getByteAt(tlg, 2) & 4) != MSVP)
				ret = true;
		}
		return ret;
	}

	/**
	 * True for a string of at least 12 chars whose index-2 value has the MSVP bit set.
	 */
	private boolean isMSVP(String tlg)
	{
		Boolean ret = false;
		if((tlg.length() >= 12))
		{
			if((Tools.getByteAt(tlg, 2) & 4) == MSVP)
				ret = true;
		}
		return ret;
	}

	/**
	 * Each of the four variant setters writes the same eleven input rows (0-2 and 9-16), so
	 * switching variants fully replaces the previous pattern, while rows 3-8 are never touched and
	 * keep their earlier state. With true, M-SVP enables only rows 11-14 and hides the output
	 * panel; false flips each listed row.
	 */
	private void setMSVP(boolean active)
	{
		outputStatus.setVisible(false);
		
		inputStatus.setEnabledAt(0, !active);
		inputStatus.setEnabledAt(1, !active);
		inputStatus.setEnabledAt(2, !active);
		inputStatus.setEnabledAt(9, !active);
		inputStatus.setEnabledAt(10, !active);
		inputStatus.setEnabledAt(11, active);
		inputStatus.setEnabledAt(12, active);
		inputStatus.setEnabledAt(13, active);
		inputStatus.setEnabledAt(14, active);
		inputStatus.setEnabledAt(15, !active);
		inputStatus.setEnabledAt(16, !active);
	}
	
	/**
	 * With true, rows 0-2, 9 and 10 are enabled and 11-16 disabled; this is the only variant that
	 * shows the output panel.
	 */
	private void setSVP2x(boolean active)
	{
		outputStatus.setVisible(true);
		
		inputStatus.setEnabledAt(0, active);
		inputStatus.setEnabledAt(1, active);
		inputStatus.setEnabledAt(2, active);
		inputStatus.setEnabledAt(9, active);
		inputStatus.setEnabledAt(10, active);
		inputStatus.setEnabledAt(11, !active);
		inputStatus.setEnabledAt(12, !active);
		inputStatus.setEnabledAt(13, !active);
		inputStatus.setEnabledAt(14, !active);
		inputStatus.setEnabledAt(15, !active);
		inputStatus.setEnabledAt(16, !active);
	}

	/**
	 * With true, rows 9, 13, 15 and 16 are enabled and the other seven of the eleven are disabled.
	 */
	private void setSVP2000_1(boolean active)
	{
		outputStatus.setVisible(false);
		
		inputStatus.setEnabledAt(0, !active);
		inputStatus.setEnabledAt(1, !active);
		inputStatus.setEnabledAt(2, !active);
		inputStatus.setEnabledAt(9, active);
		inputStatus.setEnabledAt(10, !active);
		inputStatus.setEnabledAt(11, !active);
		inputStatus.setEnabledAt(12, !active);
		inputStatus.setEnabledAt(13, active);
		inputStatus.setEnabledAt(14, !active);
		inputStatus.setEnabledAt(15, active);
		inputStatus.setEnabledAt(16, active);
	}

	/**
	 * With true, row 9 is the only one of the eleven left enabled.
	 */
	private void setSVP2000_2(boolean active)
	{
		outputStatus.setVisible(false);

		inputStatus.setEnabledAt(0, !active);
		inputStatus.setEnabledAt(1, !active);
		inputStatus.setEnabledAt(2, !active);
		inputStatus.setEnabledAt(9, active);
		inputStatus.setEnabledAt(10, !active);
		inputStatus.setEnabledAt(11, !active);
		inputStatus.setEnabledAt(12, !active);
		inputStatus.setEnabledAt(13, !active);
		inputStatus.setEnabledAt(14, !active);
		inputStatus.setEnabledAt(15, !active);
		inputStatus.setEnabledAt(16, !active);
	}

	/**
	 * A length test only, 13 to 38 chars. In updateStatusParticipant it is reached only after
	 * isMSVP and isS2 have failed, so in practice it matches lengths 15 to 38 with the bit clear.
	 */
	private boolean isSVP2000_1(String tlg)
	{
		Boolean ret = false;
		if(tlg.length() > 12 && tlg.length() < 39)
			ret = true;
		return ret;
	}

	/**
	 * Length above 39; a string of exactly 39 chars matches neither SVP-2000 test.
	 */
	private boolean isSVP2000_2(String tlg)
	{
		Boolean ret = false;
		if(tlg.length() > 39)
			ret = true;
		return ret;
	}
	/**
	 * Returns null unless the telegram is device status and the leaf's door type and position have
	 * a slice defined below.
	 */
	@Override
	protected String getMyPart(TelegramFrame tmsTelegram)
	{
		String tlg = null;
		// Java's remainder gives positions 0 to 3 for a non-negative address but a negative value
		// for a negative one, which no branch accepts, so tlg stays null.
		int x = participantAddress % 4;
		if(!tmsTelegram.isNull() && tmsTelegram.isDeviceStatus())
		{
			// Door types are tried in this order; a leaf of none of them yields null.
			if( ((VisualNodeInterface) leaf).getDoorLeaf().isTmsMsvp() )
			{
				if(x == 0)
				{
					// Positions 0 and 1 each take their own three-item range and both append item
					// 7; positions 2 and 3 get nothing.
					tlg = tmsTelegram.getDataStringAt(1, 3)
							+ tmsTelegram.getDataStringAt(7);
				}
				else if(x == 1)
				{
					tlg = tmsTelegram.getDataStringAt(4, 6)
							+ tmsTelegram.getDataStringAt(7);
				}
				else if(x == 2 || x == 3)
				{
					tlg = null;
				}
			}
			else if( ((VisualNodeInterface) leaf).getDoorLeaf().isScu() )
			{
				// Every non-negative position gets the whole second data part.
				if(x == 0 || x == 1 || x == 2 || x == 3)
				{
					tlg = tmsTelegram.getData_2();
				}
			}
			else if( ((VisualNodeInterface) leaf).getDoorLeaf().isEsEd() )
			{
				if(x == 0)
				{
					// Built like the M-SVP slice, extended with this position's own extra items:
					// position 0 adds 8-11, 16 and 18, and position 1 adds 12-15, 17 and 19.
					tlg = tmsTelegram.getDataStringAt(1, 3)
							+ tmsTelegram.getDataStringAt(7)
							+ tmsTelegram.getDataStringAt(8, 11)
							+ tmsTelegram.getDataStringAt(16)
							+ tmsTelegram.getDataStringAt(18);
				}
				else if(x == 1)
				{
					tlg = tmsTelegram.getDataStringAt(4, 6)
							+ tmsTelegram.getDataStringAt(7)
							+ tmsTelegram.getDataStringAt(12, 15)
							+ tmsTelegram.getDataStringAt(17)
							+ tmsTelegram.getDataStringAt(19);
				}
				else if(x == 2 || x == 3)
				{
					tlg = null;
				}
			}  
		}
		return tlg;
	}
	
	@Override
	public void updateStatusParticipant(String tlg) 
	{
		// Re-read here as well because this public entry point can be called directly with a
		// prepared string, bypassing updateStatus.
		participantAddress = ((VisualNodeInterface) leaf).getModulAddress();
		
		// A null slice leaves every panel, row state and name as it was.
		if(tlg != null)
		{
			update(tlg);
			// The display number is the position plus one; for example, module address 6 gives 6 %
			// 4 = 2 and the name suffix "DCW 3".
			int dcwAdr = (participantAddress % 4) + 1;
			// Hidden first so that only the two SVP-2000 branches end up showing it.
			firmwarePanel.setVisible(false);
			// Tests run in this order, so M-SVP wins over every length rule. For example, a
			// 20-char string with the bit clear fails isMSVP (bit) and isS2 (too long), then
			// matches isSVP2000_1 and is named SVP-2000. A string that matches none, such as one
			// of 39 chars or one under 12 chars with the bit set, keeps the old name and rows.
			if(isMSVP(tlg))
			{
				setMSVP(true);
				((VisualNodeInterface) leaf).setName("M-SVP DCW " + dcwAdr);
			}
			else if(isS2(tlg))
			{
				setSVP2x(true);
				((VisualNodeInterface) leaf).setName("SVP-S2x DCW " + dcwAdr);
			}
			else if(isSVP2000_1(tlg))
			{
				firmwarePanel.setVisible(true);
				setSVP2000_1(true);
				((VisualNodeInterface) leaf).setName("SVP-2000 DCW " + dcwAdr);
			}
			else if(isSVP2000_2(tlg))
			{
				firmwarePanel.setVisible(true);
				setSVP2000_2(true);
				((VisualNodeInterface) leaf).setName("SVP-2000 DCW " + dcwAdr);
			}
		}
	}
	
	@Override
	public void setParticipantAddress(Object p_dcwLeaf)
	{
		// Throws ClassCastException for anything that is not a DcwLeaf; the address is read only
		// when the leaf also implements VisualNodeInterface.
		leaf = (DcwLeaf) p_dcwLeaf;
		if(leaf instanceof VisualNodeInterface)
			participantAddress = ((VisualNodeInterface) leaf).getModulAddress();
		description.setLeaf(leaf);
	}
	
	@Override
	public void setEnabled(int address, int state)
	{
	}

	@Override
	public JPanel getPanel()
	{
		return panel;
	}

	public void setPanel(JPanel panel)
	{
		this.panel = panel;
	}
	
	/**
	 * One-row panel holding a counter label, read from byte 1 with mask type 2.
	 */
	private class Status extends MyPanel
	{
		
		private JPanel panel = null;

		private JLabel jLabel_5;
		private JLabel jLabel_5_1 = new CounterLabel();

		public Status(int title)
		{
			super(title);
			allJLabel = new JLabel[]
			{ jLabel_5 };

			allJLabelCol_2 = new JLabel[]
			{ jLabel_5_1};

			allMask = new int[]
			{ -1 }; // keine Maske
			allMaskType = new int[]
			{ 2 };
			allTexte = new int[]
			{ 1968 };
			allToolTipText = new int[]
			{ -1 };
			alleBytes = new int[]
			{ 1 };
			alleBytesAnzahl = new int[]
			{ 1 };
			alleLedColor = new int[]
			{ -1 };
			allDot = new int[]
			{ -1 };
			ini();
		}

		public JPanel getPanel()
		{
			return panel;
		}

		@Override
		public GridBagConstraints getGBC()
		{
			return super.makegbc(1, 1, 1, 1, 0, 0);
		}

	}
	
	/**
	 * The arrays are parallel, so index i of each describes input row i and all 17 entries must
	 * stay aligned when a row is added or moved. The row indices used by the variant setters refer
	 * to these positions.
	 */
	private class InputStatus extends MyPanel
	{

		private JPanel panel = null;

		private JLabel jLabel_1;
		private JLabel jLabel_1_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_2;
		private JLabel jLabel_2_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_3;
		private JLabel jLabel_3_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_4;
		private JLabel jLabel_4_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_5;
		private JLabel jLabel_5_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_6;
		private JLabel jLabel_6_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_7;
		private JLabel jLabel_7_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_8;
		private JLabel jLabel_9;
		private JLabel jLabel_10;
		private JLabel jLabel_10_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_11;
		private JLabel jLabel_12;
		private JLabel jLabel_12_1 = new JLabel(Defines.OPEN);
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
			allJLabel = new JLabel[]
			{ jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10,
					jLabel_11, jLabel_12, jLabel_13, jLabel_14, jLabel_15, jLabel_16, jLabel_17 };
			// Only rows 0-6, 9 and 11 have an icon in the second column; null marks the rows
			// without one.
			allJLabelCol_2 = new JLabel[]
			{ jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1, jLabel_5_1, jLabel_6_1, jLabel_7_1, null, null,
					jLabel_10_1, null, jLabel_12_1, null, null, null, null, null };
			// Rows 0-5 show CLOSE for the on state and OPEN for off; rows 6, 9 and 11 are the
			// other way round.
			allJLabelCol_2_on = new Object[]
			{ Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.OPEN,
					null, null, Defines.OPEN, null, Defines.OPEN, null, null, null, null, null };
			allJLabelCol_2_off = new Object[]
			{ Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.CLOSE,
					null, null, Defines.CLOSE, null, Defines.CLOSE, null, null, null, null, null };

			allTexte = new int[]
			{ 265, 266, 267, 1969, 1970, 1971, 4058, 439, 1105, 1106, 1107, 4378, 4379, 4380, 4381, 5431, 5432 }; 
			allMask = new int[]
			{ SVP_I_1, SVP_I_2, SVP_I_3, 0x01, 0x02, 0x04, 0x08, 0x10, 0x01, 0x10, 0x20, 0x02, 0x08, 0x40, 0x80, 0x01,
					0x02 };
			allMaskType = new int[]
			{ 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			allToolTipText = new int[]
			{ -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
			// Rows 0-7 read byte 0, rows 8-14 read byte 2 and rows 15-16 read byte 4, each with
			// the mask at the same index; for example, row 1 tests 128 in byte 0.
			alleBytes = new int[]
			{ 0, 0, 0, 0, 0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2, 4, 4 };
			alleBytesAnzahl = new int[]
			{ 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			alleLedColor = new int[]
			{ 1, 1, 1, 1, 1, 1, 4, 4, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			// Height is 17 rows x 18 = 306 pixels.
			setAllDimensionaa(new Dimension(350, allJLabel.length * 18));
			ini();
		}

		public JPanel getPanel()
		{

			return panel;
		}

		@Override
		public GridBagConstraints getGBC()
		{
			return super.makegbc(0, 0, 1, 4, 0, 0);
		}

	}
	
	/**
	 * Four relay rows, all read from byte 3 with masks 0x01 to 0x08; rows 0 and 2 share one text,
	 * as do rows 1 and 3.
	 */
	private class OutputStatus extends MyPanel
	{

		private JPanel panel = null;

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_1_1 = new JLabel(Defines.RELAISNC);
		private JLabel jLabel_2_1 = new JLabel(Defines.RELAISNC);
		private JLabel jLabel_3_1 = new JLabel(Defines.RELAISNC);
		private JLabel jLabel_4_1 = new JLabel(Defines.RELAISNC);

		private int SVP_O_1 = 0x01;
		private int SVP_O_2 = 0x02;
		private int SVP_O_3 = 0x04;
		private int SVP_O_4 = 0x08;

		public OutputStatus(int title)
		{
			super(title);
			allJLabel = new JLabel[]
			{ jLabel_1, jLabel_2 };
			allJLabelCol_2 = new JLabel[]
			{ jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1 };
			// RELAISNC is shown for the on state and RELAISNO for off.
			allJLabelCol_2_on = new Object[]
			{ Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC };
			allJLabelCol_2_off = new Object[]
			{ Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO };

			allTexte = new int[]
			{ 269, 270, 269, 270 };
			allMask = new int[]
			{ SVP_O_1, SVP_O_2, SVP_O_3, SVP_O_4 };
			allMaskType = new int[]
			{ 1, 1, 1, 1 };
			allToolTipText = new int[]
			{ -1, -1, -1, -1 };
			alleBytes = new int[]
			{ 3, 3, 3, 3 };
			alleBytesAnzahl = new int[]
			{ 1, 1, 1, 1 };
			alleLedColor = new int[]
			{ 1, 1, 1, 1 };
			// Height is (2 + 1) x 28 = 84 pixels, taken from the two-entry allJLabel.
			setAllDimensionaa(new Dimension(350, (allJLabel.length + 1) * 28));
			ini();
		}
		
		/**
		 * Shows all four rows, then hides one pair: state 1 keeps rows 2 and 3 visible, and any
		 * other value keeps rows 0 and 1.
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

			if(state==1)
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

			return super.makegbc(1, 0, 1, 1, 0, 0);
		}

	}
}
