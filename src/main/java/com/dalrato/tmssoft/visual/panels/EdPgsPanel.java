/*
 * A status panel of six LED labels for a module's door leaf. The constructor fills MyPanel's
 * parallel arrays, which give each entry its text id, mask, byte position, byte count, LED colour
 * and command string, and then calls ini. setParticipantAddress binds the panel to an IntModulLeaf
 * and its door leaf. updateStatus turns an incoming telegram into label states through
 * updatePanel_0, and a single click on an entry sends that entry's command on a new ThreadCommand
 * thread. getPanel returns whatever setPanel stored, null before that.
 */
package com.dalrato.tmssoft.visual.panels;

import com.dalrato.tmssoft.thread.ThreadCommand;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.UpdateStatusInterface;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EdPgsPanel extends MyPanel implements UpdateInterface, UpdateStatusInterface
{
	private static final long serialVersionUID = 1L;
	private DoorLeaf doorLeaf;
	private IntModulLeaf leaf;
	private JLabel jLabel_1;
	private JLabel jLabel_2;
	private JLabel jLabel_3;
	private JLabel jLabel_4;
	private JLabel jLabel_5;
	private JLabel jLabel_6;
	
	/**
	 * Returned by getBlockAddress; Es200PgsPanel returns 0 there instead.
	 */
	private int BLOCK_ADDRESS = 1;

	private JPanel panel;

	public EdPgsPanel()
	{
		super(5085);
		allButtons = new JButton[] { null, null, null, null, null, null };
		allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6 };
		allJLabelCol_2 = new JLabel[] { null, null, null, null, null, null };
		// One mask per label in label order; the fourth and fifth entries test 16 and 8, so the
		// label order does not follow ascending bit order.
		allMask = new int[] { 1,
							  2,
							  4,
							  16,
							  8,
							  32 };
		allMaskType = new int[] { 2,
				  				  2,
				  				  2,
				  				  2,
				  				  2,
				  				  2,
				  				  2 
								 };
		allTexte = new int[] { 	4579, 
								4578, 
								4577,
								4576,
								4575,
								4574 };
		allToolTipText = new int[] { -1, 
									 -1, 
									 -1,
									 -1,
									 -1,
									 -1 };
		alleBytes = new int[] { 0, 
								0, 
								0, 
								0, 
								0, 
								0 };
		alleBytesAnzahl = new int[] { 1, 
									  1, 
									  1, 
									  1, 
									  1,
									  1 };
		// The first five entries use colour value 1 and the sixth uses 6, so the last LED is drawn
		// with a different colour value.
		alleLedColor = new int[] { 1,
								   1,
								   1,
								   1,
								   1,
								   6 };
		
		myMouseListener = new MyMouseListener();
		// Index i here matches label i; the sixth label has no command string.
		allCommands = new String[] { " 00 04",
									 " 00 05",
									 " 00 06",
									 " 00 07",
									 " 00 08",
									 null };

		// Called last, after every array and the listener have been assigned.
		super.ini();
	}
	//----------------------------------------------------------------
	@Override
	public GridBagConstraints getGBC()
	{
		GridBagConstraints gbc = makegbc(0, 0, 1, 1, 0.0, 0.0);
		return gbc;
	}

	@Override
	public int getBlockAddress()
	{
		return BLOCK_ADDRESS;
	}
	
	public class MyMouseListener extends MouseAdapter
	{
		@Override
		public void mouseClicked(MouseEvent e)
		{
			int i;
			Object obj = e.getSource();
			
			// Only single clicks act; the second event of a double click has count 2 and is
			// ignored.
			if (e.getClickCount() == 1)
			{
				i = getIndex(obj);
				// A negative index means the clicked source is not one of the panel's entries, so
				// nothing is sent.
				if (i >= 0)
				{
					// doorLeaf stays null until setParticipantAddress has run. The command is sent
					// from a new thread, off the Swing event thread.
					ThreadCommand tSend = new ThreadCommand(doorLeaf, allCommands[i]);
					tSend.start();
				}
			}
		}
	}

	//----------------------------------------------------------------
	@Override
	public void setEnabled(int address, int state)
	{
	}


	//-------------------------------------------------------------------
	@Override
	public void setParticipantAddress(Object p_leaf)
	{
		// p_leaf must be an IntModulLeaf, or the cast throws ClassCastException.
		leaf = (IntModulLeaf)p_leaf;
		doorLeaf = leaf.getDoorLeaf();
	}


	//-------------------------------------------------------------------
	@Override
	public void updateStatus(TelegramFrame telegram)
	{
		TelegramData tlg = new TelegramData(telegram.getTelegramHex());

		// A first data byte of 0xFF grays and disables every label and skips updatePanel_0; any
		// other value re-enables them and hands the telegram to updatePanel_0.
		if ((tlg == null) || (tlg.getDataByteAt(0) == 0xFF))
		{
			for (int i = 0; i < allJLabel.length; i++)
			{			
				allJLabel[i].setIcon(Defines.GRAY_LED);
				allJLabel[i].setEnabled(false);
			}
			return ;
		}
		else
		{
			for (int i = 0; i < allJLabel.length; i++)
			{			
				allJLabel[i].setEnabled(true);
			}
		}
		updatePanel_0(tlg);
	}
	//----------------------------------------------------------------
	@Override
	public JPanel getPanel()
	{
		return panel;
	}

	public void setPanel(JPanel panel)
	{
		this.panel = panel;
	}

	//-------------------------------------------------------------------
	@Override
	public void updatePanel()
	{
	}
}
