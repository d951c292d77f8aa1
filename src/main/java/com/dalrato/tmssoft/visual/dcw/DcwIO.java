/*
 * Shows the input, output, sabotage and error-counter state of one DCW I/O participant in a single
 * titled Swing panel. Incoming data arrives either as a type-66 block telegram, handled by
 * updateStatus, or as a hex string for one participant, handled by updateStatusParticipant. Both
 * decode it into bit fields that switch LED and relay icons in the inner IOStatus view. The
 * participant address set by setParticipantAddress picks which three-byte slot of a block telegram
 * is read. IOStatus builds its panel with the outer GridBagLayout and writes to the outer gbc
 * field, so the two share that layout state.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwIO implements UpdateInterface, UpdateParticipantInterface {

	/**
	 * Block address that telegrams must carry to be shown; 68 unless the int constructor overrides
	 * it, and returned by getBlockAddress.
	 */
	private int BLOCK_ADDRESS = 68;
	private IOStatus ioStatus;
	private GridBagLayout gbl = new GridBagLayout();
	private GridBagConstraints gbc;
	private JPanel panel;
	/**
	 * Stays 0 until setParticipantAddress is called, so before that updateStatus matches no slot
	 * when BLOCK_ADDRESS is nonzero.
	 */
	private int participantAddress;
	private DcwLeaf dcwLeaf;
	
	public DcwIO() {
		panel = new JPanel(gbl);
	}
	
	public DcwIO(int dcwAddress) {
		this.BLOCK_ADDRESS = dcwAddress;
		panel = new JPanel(gbl);	

	}
	
	 /**
	  * Every constraint starts with a 5-pixel left inset, LINE_START anchor and no fill; callers
	  * override the anchor or insets afterwards where a row needs to differ.
	  */
	 private GridBagConstraints makegbc( int x, int y,
             int width, int height,
		double weightx, double weighty ) {
	 	
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x; 
		gbc.gridy = y; 
		gbc.gridwidth = width; 
		gbc.gridheight = height;
		gbc.weightx = weightx; 
		gbc.weighty = weighty;
		gbc.insets = new Insets( 0, 5, 0, 0 );
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
	
	return gbc;
	}
	
	 /**
	 * Methode gibt nur den "Block"(Gleichnamige Teilnehmer) Anteil in einem String zurück
	 */
	private String getMyPart(String p_telegram) {
		
		String tlg = null;
		
		// Characters 15 to 17 hold the block address; only a telegram for this participant yields
		// a part, and any other yields null.
		if(p_telegram != null && Tools.getIntAt(p_telegram.substring(15, 18)) == this.participantAddress) {// Blockadresse
			
			// Four participants share a block, each with a nine-character field. For example,
			// address 70 gives index 2, so after the 18-character header the slice runs from 18 to
			// 28.
			int index = participantAddress % 4;
			String part = p_telegram.substring(18);
			part = part.substring(9 * index, 9 * index + 9 + 1);
			
			if(part.length() < 9) {
				
				return tlg;
			}		
			
		tlg = part; 					
		}

	return tlg;
	}

	/* (non-Javadoc)
	 * @see com.dalrato.tmssoft.visual.dcw.UpdateParticipantInterface#updateStatusParticipant(java.lang.String)
	 */
	public void updateStatusParticipant(String telegram) {
		if(telegram!= null) {
			
			// The view is built lazily if needed and added to the panel only once.
			if(ioStatus == null || ioStatus.getPanel().getParent() != panel) {
				
				if(ioStatus == null) {
					ioStatus = new IOStatus(261);
				}
				gbc = makegbc(0,0,1,1,1,0);
				gbc.anchor = GridBagConstraints.CENTER;
				gbl.setConstraints(ioStatus.getPanel(), gbc);
				panel.add(ioStatus.getPanel());
			}
			// The first six characters hold the input and error word and the next three hold the
			// output byte. For example, "01 205" becomes 0x1205: input 2 lights green, sabotage
			// turns red and the counter shows 5 in yellow.
			ioStatus.updateInputError(toInteger(telegram.substring(0,6))); //FehlerzaehlerUndInputs
			ioStatus.updateOutput(toInteger(telegram.substring(6,9)));
		}
	}
	
	public void updateStatus(TelegramFrame telegram) {		

		// Created before the telegram is checked, so the view exists even when the telegram is
		// rejected.
		if(ioStatus == null) {
			ioStatus = new IOStatus(261);
		}
		
		// Only the telegram type is checked here; a null or non-66 telegram logs error 3032, while
		// a type-66 telegram for another block is silently ignored.
		if (telegram != null && telegram.isTlg(66)) {
			
			if (telegram.isBlockAddress(BLOCK_ADDRESS)) {
								
				// Clearing first lets the view be re-added below without being nested twice.
				panel.removeAll();
				
				// Offset k = participantAddress - BLOCK_ADDRESS, from 0 to 3, selects title 261+k,
				// the input/error word at 1+3k and the output byte at 3+3k. For example, block 68
				// and participant 70 give title 263, word 7 and byte 9. Any other offset re-adds
				// the view unchanged.
				if(participantAddress == BLOCK_ADDRESS) {
					this.ioStatus.setTitle(261);
					ioStatus.updateInputError(telegram.getDcwIntAt(1)); //FehlerzaehlerUndInputs
					ioStatus.updateOutput(telegram.getDcwByteAt(3));
					
				}
				
				else if(participantAddress == BLOCK_ADDRESS+1) {
					this.ioStatus.setTitle(262);
					ioStatus.updateInputError(telegram.getDcwIntAt(4));
					ioStatus.updateOutput(telegram.getDcwByteAt(6));
				
				}
				
				else if(participantAddress == BLOCK_ADDRESS+2) {
					this.ioStatus.setTitle(263);
					ioStatus.updateInputError(telegram.getDcwIntAt(7));
					ioStatus.updateOutput(telegram.getDcwByteAt(9));
				}
				
				else if(participantAddress == BLOCK_ADDRESS+3) {
					this.ioStatus.setTitle(264);
					ioStatus.updateInputError(telegram.getDcwIntAt(10)); //FehlerzaehlerUndInputs
					ioStatus.updateOutput(telegram.getDcwByteAt(12));
				}
				gbc = makegbc(0,0,1,1,1,0);
				gbc.anchor = GridBagConstraints.CENTER;
				gbl.setConstraints(ioStatus.getPanel(), gbc);
				panel.add(ioStatus.getPanel());
				// Re-lays out the panel after its children were replaced.
				panel.updateUI();		
			}
			}
			else {
				ErrorMessage error = new ErrorMessage();
				error.setError(3032, true);
				error.setLog("DcwIO.update()- Telegramm:'" + telegram +"'");
			}
		}
	
	/**
	 * The argument must be a DcwLeaf or the cast throws; the address it reports is what
	 * updateStatus and getMyPart compare against.
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		this.dcwLeaf = (DcwLeaf)p_dcwLeaf;
		this.participantAddress = this.dcwLeaf.getAddress();
	}
	/**
	 * Holds the labels of one participant view and maps status words onto their icons; a grid of
	 * inputs in column 0, outputs with relay icons in columns 1 and 2, then sabotage and
	 * error-counter rows.
	 */
	private class IOStatus {
	
		private JLabelBlack input1;
		private JLabelBlack input2;
		private JLabelBlack input3;
		private JLabelBlack input4;

		private JLabelBlack output1;
		private JLabelBlack output2;
		private JLabelBlack output3;
		private JLabelBlack output4;
		
		private JLabel output1Icon;
		private JLabel output2Icon;
		private JLabel output3Icon;
		private JLabel output4Icon;
		
		private JLabelBlack sabotage;
		private JLabel sabotageIcon;
		private JLabelBlack errorCounter;
		private CounterLabel counter;
		
		private JPanel panel = null;
		private TmsTitledBorder border;
		
		public IOStatus (int title) {

			Dimension dimension = new Dimension (300, 200);
			
			input1 	= new JLabelBlack(265, Defines.GRAY_LED);
			input2 	= new JLabelBlack(266, Defines.GRAY_LED);
			input3 	= new JLabelBlack(267, Defines.GRAY_LED);
			input4 	= new JLabelBlack(268, Defines.GRAY_LED);
			
			output1 = new JLabelBlack(269, Defines.GRAY_LED);
			output2 = new JLabelBlack(270, Defines.GRAY_LED);
			output3 = new JLabelBlack(271, Defines.GRAY_LED);
			output4 = new JLabelBlack(272, Defines.GRAY_LED);
			
			output1Icon = new JLabel(Defines.RELAISNC);
			output2Icon = new JLabel(Defines.RELAISNC);
			output3Icon = new JLabel(Defines.RELAISNC);
			output4Icon = new JLabel(Defines.RELAISNC);
								
			sabotage 	= new JLabelBlack(4058, Defines.GRAY_LED);
			sabotageIcon = new JLabel(Defines.OPEN);
			
			String text = ReadIni.getText(1968);
			errorCounter 	= new JLabelBlack(text);
			
			counter 	= new CounterLabel();
			
			// Uses the outer class's layout object, so constraints set here and in the outer
			// methods live in one GridBagLayout.
			panel = new JPanel(gbl);
			border = new TmsTitledBorder ( ReadIni.getText( title));
			panel.setBorder(border);
			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);

			gbc = makegbc(0,0,1,1,1,0);
			gbl.setConstraints(input1, gbc);
			panel.add(input1);
			
			gbc = makegbc(0,1,1,1,1,0);
			gbl.setConstraints(input2, gbc);
			panel.add(input2);

			gbc = makegbc(0,2,1,1,1,0);
			gbl.setConstraints(input3, gbc);
			panel.add(input3);

			gbc = makegbc(0,3,1,1,1,0);
			gbl.setConstraints(input4, gbc);
			panel.add(input4);
			
			gbc = makegbc(1,0,1,1,1,0);
			gbl.setConstraints(output1, gbc);
			panel.add(output1);
			
			gbc = makegbc(2,0,1,1,0,0);
			gbl.setConstraints(output1Icon, gbc);
			panel.add(output1Icon);
			
			gbc = makegbc(1,1,1,1,1,0);
			gbl.setConstraints(output2, gbc);
			panel.add(output2);
			
			gbc = makegbc(2,1,1,1,0,0);
			gbl.setConstraints(output2Icon, gbc);
			panel.add(output2Icon);
			
			gbc = makegbc(1,2,1,1,1,0);
			gbl.setConstraints(output3, gbc);
			panel.add(output3);
			
			gbc = makegbc(2,2,1,1,0,0);
			gbl.setConstraints(output3Icon, gbc);
			panel.add(output3Icon);
			
			gbc = makegbc(1,3,1,1,1,0);
			gbl.setConstraints(output4, gbc);
			panel.add(output4);
			
			gbc = makegbc(2,3,1,1,0,0);
			gbl.setConstraints(output4Icon, gbc);
			panel.add(output4Icon);
			
			// The sabotage and error-counter rows span two columns and get extra top insets of 10
			// and 15 pixels to separate them from the I/O grid.
			gbc = makegbc(0,4,2,1,1,0);
			gbc.insets = new Insets( 10, 5, 0, 0 );
			gbl.setConstraints(sabotage, gbc);
			panel.add(sabotage);
			
			gbc = makegbc(2,4,1,1,0,0);
			gbc.insets = new Insets( 10, 5, 0, 0 );
			gbl.setConstraints(sabotageIcon, gbc);
			panel.add(sabotageIcon);
			
			gbc = makegbc(0,5,2,1,0,0);
			gbc.insets = new Insets( 15, 5, 0, 0 );
			gbl.setConstraints(errorCounter, gbc);
			panel.add(errorCounter);
			
			gbc = makegbc(2,5,1,1,0,0);
			gbc.insets = new Insets( 15, 5, 0, 0 );
			gbl.setConstraints(counter, gbc);
			panel.add(counter);	

		}//Konstruktor ENDE
		
		private void setEnadled(boolean value) {
			this.input1.setEnabled(value);
			this.input2.setEnabled(value);
			this.input3.setEnabled(value);
			this.input4.setEnabled(value);
			this.output1.setEnabled(value);
			this.output2.setEnabled(value);
			this.output3.setEnabled(value);
			this.output4.setEnabled(value);
			this.errorCounter.setEnabled(value);
			// Only disabling rewrites the counter text, to the label followed by " = ...";
			// enabling leaves whatever text is there, and the icon labels and counter value are
			// not touched.
			if(!value) {
				this.errorCounter.setText(ReadIni.getText(1968) +" = ...");
			}
			this.sabotage.setEnabled(value);
		}
		
		public JPanel getPanel() {
			return panel;
		}
		
		public void setPanel(JPanel panel) {
			this.panel = panel;
		}
		
		
		private void setTitle(int textNummer) {
			border.setTitle(ReadIni.getText(textNummer));
		}
		
		
		/**
		 * Bits 8 to 11 (0x100 to 0x800) drive inputs 1 to 4, bit 12 (0x1000) drives sabotage, and
		 * the low byte is the error count shown in the counter.
		 */
		private void updateInputError(int status) {
			if ((status & 0x100) != 0) {
				input1.setIcon(Defines.GREEN_LED);
			} else {
				input1.setIcon(Defines.GRAY_LED);
			}
			if ((status & 0x200) != 0) {
				input2.setIcon(Defines.GREEN_LED);
			} else {			
				input2.setIcon(Defines.GRAY_LED);
			}
			if ((status & 0x400) != 0) {
				input3.setIcon(Defines.GREEN_LED);
			} else {			
				input3.setIcon(Defines.GRAY_LED);
			}
			if ((status & 0x800) != 0) {
				input4.setIcon(Defines.GREEN_LED);
			} else {
				input4.setIcon(Defines.GRAY_LED);
			}
			
			if ((status & 0x1000) != 0) {
				sabotage.setIcon(Defines.RED_LED);
				sabotageIcon.setIcon(Defines.OPEN);
			} else {
				sabotage.setIcon(Defines.GREEN_LED);
				sabotageIcon.setIcon(Defines.CLOSE);
			}
			
			// The low byte is the error count: 0 is green, 1 to 127 is yellow and 128 or more
			// is red.
			if ((status & 0xff) == 0) {
				
				errorCounter.setIcon(Defines.GREEN_LED);
			}else if ((status & 0xff) <= 127){
				
				errorCounter.setIcon(Defines.YELLOW_LED);
			}else if ((status & 0xff) > 127){
				
				errorCounter.setIcon(Defines.RED_LED);
			}
			
			counter.setText(Integer.toString(status & 0xff));
	
		}
		
		/**
		 * Only bits 0 to 3 are read; a set bit shows a green LED with the RELAISNO icon and a
		 * clear bit shows gray with RELAISNC.
		 */
		private void updateOutput(int status) {
			if ((status & 0x01) != 0) {
				output1.setIcon(Defines.GREEN_LED);
				output1Icon.setIcon(Defines.RELAISNO);
			} else {
				output1.setIcon(Defines.GRAY_LED);
				output1Icon.setIcon(Defines.RELAISNC);
			}
			if ((status & 0x02) != 0) {
				output2.setIcon(Defines.GREEN_LED);
				output2Icon.setIcon(Defines.RELAISNO);
			} else {			
				output2.setIcon(Defines.GRAY_LED);
				output2Icon.setIcon(Defines.RELAISNC);
			}
			if ((status & 0x04) != 0) {
				output3.setIcon(Defines.GREEN_LED);
				output3Icon.setIcon(Defines.RELAISNO);
			} else {			
				output3.setIcon(Defines.GRAY_LED);
				output3Icon.setIcon(Defines.RELAISNC);
			}
			if ((status & 0x08) != 0) {
				output4.setIcon(Defines.GREEN_LED);
				output4Icon.setIcon(Defines.RELAISNO);
			} else {
				output4.setIcon(Defines.GRAY_LED);
				output4Icon.setIcon(Defines.RELAISNC);
			}
		}
		
	}

	private int toInteger(String value) {
		int status = 0;

		// Spaces are removed so a field such as "01 205" parses as hex 1205; an empty or non-hex
		// field makes Integer.parseInt throw NumberFormatException.
		String trimmed = value.replaceAll(" ","");
		status = Integer.parseInt(trimmed,16);
		
		return (status);
	}
	
	public JPanel getPanel() {
		return panel;
	}
	
	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	/**
	 * Creates ioStatus if neither updateStatus nor updateStatusParticipant has created it yet.
	 */
	public void setEnabled(int address, int state) {
		if(ioStatus == null) {
			ioStatus = new IOStatus(261);
		}
		if(state == 0) {
			this.ioStatus.setEnadled(false);
		}else {
			this.ioStatus.setEnadled(true);
		}
		
	}

	public int getTextNummer() {
		// Always 0 for this module.
		return 0;
	}

	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}

}//Klasse ENDE
