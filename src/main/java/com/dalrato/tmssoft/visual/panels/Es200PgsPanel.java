/*
 * A status panel of five LED labels for a module's door leaf, built like EdPgsPanel. The
 * constructor fills MyPanel's parallel per-entry arrays and calls ini, setParticipantAddress binds
 * the IntModulLeaf and its door leaf, and updateStatus passes incoming telegrams to updatePanel_0.
 * A single click sends the clicked entry's command on its own ThreadCommand thread. Unlike
 * EdPgsPanel, it reports block address 0, gives every entry a command, and getPanel returns the
 * panel itself.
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

public class Es200PgsPanel extends MyPanel implements UpdateInterface, UpdateStatusInterface
{
	private static final long serialVersionUID = 1L;
	private DoorLeaf doorLeaf;
	private IntModulLeaf leaf;
	private JLabel jLabel_1;
	private JLabel jLabel_2;
	private JLabel jLabel_3;
	private JLabel jLabel_4;
	private JLabel jLabel_5;

	public Es200PgsPanel()
	{
		super(4573);
		allButtons = new JButton[] { null, null, null, null, null };
		allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5 };
		allJLabelCol_2 = new JLabel[] { null, null, null, null, null };
		// Entry i has mask value i + 1, e.g. the third label uses 3.
		allMask = new int[] { 1,
							  2,
							  3,
							  4,
							  5 };
		allMaskType = new int[] { 2,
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
								4575 };
		allToolTipText = new int[] { -1, 
									 -1, 
									 -1,
									 -1,
									 -1 };
		alleBytes = new int[] { 0, 
								0, 
								0, 
								0, 
								0 };
		alleBytesAnzahl = new int[] { 1, 
									  1, 
									  1, 
									  1, 
									  1 };
		alleLedColor = new int[] { 1,
								   1,
								   1,
								   1,
								   1 };
		
		myMouseListener = new MyMouseListener();
		// One command per label, in label order, so every entry has something to send when
		// clicked.
		allCommands = new String[] { " 00 04",
									 " 00 05",
									 " 00 06",
									 " 00 07",
									 " 00 08" };

		// Runs after all arrays and the listener have been assigned.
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
		// Fixed at 0, where EdPgsPanel reports 1.
		return 0;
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
				// A negative index means the source is not one of this panel's entries, so nothing
				// is sent.
				if (i >= 0)
				{
					// doorLeaf stays null until setParticipantAddress has run. The command goes
					// out on a new thread, off the Swing event thread.
					ThreadCommand tSend = new ThreadCommand(doorLeaf, allCommands[i]);
					tSend.start();
				}
			}
		}
	}

	//----------------------------------------------------------------
	@Override
	public JPanel getPanel()
	{
		// The panel is its own content, so unlike EdPgsPanel no separate panel has to be stored
		// first.
		return this;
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

		// A first data byte of 0xFF grays and disables all five labels and returns early;
		// otherwise they are re-enabled and updatePanel_0 handles the telegram.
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

	//-------------------------------------------------------------------
	@Override
	public void updatePanel()
	{
	}
}
