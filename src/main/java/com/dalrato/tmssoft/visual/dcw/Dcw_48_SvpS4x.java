/*
 * Shows the status of one module at block address 72 as a single ten-row status panel.
 * updateStatus accepts only telegrams of that block, takes their second data part and cuts out the
 * slice for the module's position, which is the address modulo 4. updateStatusParticipant makes
 * the same cut on a string it is given. setParticipantAddress supplies the address that picks the
 * slice, along with the leaf for the description.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_48_SvpS4x extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface
{
	private static final int BLOCK_ADDRESS = 16 * 4 + 8;

	private DcwLeaf dcwLeaf;

	Status status = new Status(5416);
	Description description = new Description(978);  // Description
	
	public Dcw_48_SvpS4x()
	{
		// dcwLeaf is still null at this point; setParticipantAddress hands the real leaf to
		// description later.
		description.setLeaf(dcwLeaf);
		description.setGBC(1, 0, 2, 1, 0, 0);
		panels.add(status);
		createPane();
	}

	@Override
	protected String getMyPart(TelegramFrame p_telegram)
	{
		String tlg = null;
		if(p_telegram == null || !p_telegram.isBlockAddress(BLOCK_ADDRESS))
			return tlg;
		String data = p_telegram.getData_2();
		tlg = getMyDataPart(data);
		return tlg;
	}

	@Override
	public void updateStatus(TelegramFrame p_telegram)
	{
		String tlg = getMyPart(p_telegram);
		// Null only comes from a null telegram or one of another block. Any other telegram yields
		// at least an empty string.
		if(tlg != null)
			update(tlg);
		else
			setVoid();
	}

	@Override
	public void updateStatusParticipant(String p_telegram)
	{
		// Unlike updateStatus there is no null path here: an unmatched position or short input
		// draws an empty string, and a null argument throws NullPointerException at length().
		String tlg = getMyDataPart(p_telegram);
		update(tlg);
	}

	/**
	 * Position 0 takes chars 0-8 plus 18-20, giving 12 chars. Position 3 takes everything from
	 * char 27 on. Input shorter than 21 or 27 characters respectively gives an empty string.
	 */
	private String getMyDataPart(String p_telegram)
	{
		String ret = "";
		// Positions 1 and 2, and negative addresses, always give an empty string. For example, a
		// 30-char input at position 3 yields chars 27-29.
		int x = participantAddress % 4;
		if(x == 0 && p_telegram.length() >= 21)
		{
			ret = p_telegram.substring(0, 9) + p_telegram.substring(18,21);
		}
		else if(x == 3 && p_telegram.length() >= 27)
		{
			ret = p_telegram.substring(27);
		}
		return ret;
	}

	@Override
	public void setParticipantAddress(Object p_dcwLeaf)
	{
		dcwLeaf = (DcwLeaf) p_dcwLeaf;
		// The cast above throws ClassCastException for anything that is not a DcwLeaf.
		participantAddress = dcwLeaf.getAddress();
		description.setLeaf(dcwLeaf);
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
	 * Rows 0-8 are single bits from bytes 0, 2 and 3. Row 9 is a counter read from byte 1 with
	 * mask type 2 and mask 0, and it is the only row with a second-column label.
	 */
	private class Status extends MyPanel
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
		private JLabel jLabel_9;

		private JLabel jLabel_10;
		private CounterLabel iconLabel_9 = new CounterLabel();

		public Status(int title)
		{
			super(title);
			allJLabel = new JLabel[]
			{ jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10 };

			allJLabelCol_2 = new JLabel[]
			{ null, null, null, null, null, null, null, null, null, iconLabel_9 };

			allMask = new int[]
			{ 0x01, 0x02, 0x04, 0x01, 0x02, 0x08, 0x40, 0x10, 0x01, 0};
			allMaskType = new int[]
			{ 1, 1, 1, 1, 1, 1, 1, 1, 1, 2 };
			allTexte = new int[]
			{ 1969, 5426, 5430, 5431, 5432, 438, 4380, 439, 1105, 1968 };
			allToolTipText = new int[]
			{ -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
			alleBytes = new int[]
			{ 0, 0, 0, 3, 3, 0, 2, 0, 2, 1 };
			alleBytesAnzahl = new int[]
			{ 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			// LED colour 1 is used for rows 0-4, 4 for rows 5-8, and -1 for the counter row.
			alleLedColor = new int[]
			{ 1, 1, 1, 1, 1, 4, 4, 4, 4, -1};
			ini();
		}

		public JPanel getPanel()
		{

			return panel;
		}

		@Override
		public GridBagConstraints getGBC()
		{
			return super.makegbc(0, 0, 1, 1, 0, 0);
		}

	}

	@Override
	public int getBlockAddress()
	{
		return BLOCK_ADDRESS;
	}

}
