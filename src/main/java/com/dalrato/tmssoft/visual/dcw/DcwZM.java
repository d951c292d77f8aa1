/*
 * Shows one titled status box for the module at block address 127 and rebuilds that box on every
 * update. A status word arrives either as a hex string through updateStatusParticipant, where
 * toInteger parses it, or as a type-66 telegram for address 127 through updateStatus. Either way
 * the outer panel is emptied, a new Status box is filled from the word, and the box is added
 * centred. Status sets two LEDs from bits 8 and 9, and an error LED plus a counter from the low
 * byte. updateStatus builds a new box only after setParticipantAddress has stored address 127, and
 * setEnabled acts on the box from the last update.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class DcwZM implements UpdateInterface, UpdateParticipantInterface 
{
	//******************************************************************************************
	// Private
	//******************************************************************************************	
	private static final int BLOCK_ADDRESS               = 127;
	//---------------------------------------------------------
	private Status              tlsStatus                = null;

	/**
	 * Layout of the outer panel, which holds at most one Status box at a time.
	 */
	private GridBagLayout gbl = new GridBagLayout();
	/**
	 * Shared scratch constraints: every makegbc call, including those inside the Status
	 * constructor, overwrites this field, so callers set it again after building a Status.
	 */
	private GridBagConstraints gbc;
	private JPanel panel = new JPanel(gbl);
	//---------------------------------------------------------
	private int                  participantAddress       ;
	private DcwLeaf dcwLeaf;
	//-------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------
	private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty)
	{
		// A fresh object on each call lets a caller change the anchor without touching other
		// components; the defaults are 5 px left and right insets, left alignment and no fill.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets(0, 5, 0,5);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		return gbc;
	}
	//******************************************************************************************
	//*
	//******************************************************************************************
	public void updateStatusParticipant(String p_telegram)
	{
		
		// Emptying first keeps a single Status box in the panel, since a new one is created on
		// every call.
		panel.removeAll();
		tlsStatus = new Status(677);
		// Example: "03 05" becomes 0x0305 = 773; bits 8 and 9 are set and the low byte is 5, so
		// both time LEDs turn green, the error LED turns yellow and the counter shows "5".
		tlsStatus.update(toInteger(p_telegram));
		gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
		// CENTER replaces the LINE_START default so the box sits in the middle of its weighted
		// column.
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(tlsStatus.getPanel(), gbc);
		panel.add(tlsStatus.getPanel());
		// Redraws the panel after its child was swapped.
		panel.updateUI();
	}

	/**
	 * Only a type-66 telegram for block 127 changes the display; a type-66 telegram for another
	 * address is ignored without an error.
	 */
	public void updateStatus(TelegramFrame telegram)
	{
		// Statustelegramm abfangen
		if (telegram != null && telegram.isTlg(66)){
			// Überprüfen, ob es sich um das richtige Modul handelt
			if (telegram.isDcwAddress(BLOCK_ADDRESS)){
				panel.removeAll();
				// A new box is built only when the stored participant address is 127; for any
				// other address the box from the previous update is added again.
				switch (participantAddress){
				case BLOCK_ADDRESS: 		tlsStatus = new Status(677);		
											tlsStatus.update(telegram.getStatusModul_1());
											break;
				}
				// This must run after the Status constructor, which overwrites gbc with its own
				// row constraints.
				gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
				gbc.anchor = GridBagConstraints.CENTER;
				gbl.setConstraints(tlsStatus.getPanel(), gbc);
				panel.add(tlsStatus.getPanel());
				panel.updateUI();
			}
		}
		else{
			// A null telegram or any type other than 66 raises error 3032 and logs the telegram
			// text.
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			error.setLog("DcwZm208.update()- Telegramm:'" + telegram + "'");
		}
	}
//------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------------------------------------------------------
	public void setParticipantAddress(Object p_dcwLeaf) {
		// An argument that is not a DcwLeaf throws ClassCastException here.
		dcwLeaf = (DcwLeaf)p_dcwLeaf;

		// This address decides whether updateStatus builds a new box.
		participantAddress = dcwLeaf.getAddress();
	}
	
	/**
	 * The address argument is ignored; state 0 greys out all four labels of the current box and
	 * any other value enables them, so an update must have created the box first.
	 */
	public void setEnabled(int address, int state) {
		if (state == 0){
			this.tlsStatus.setEnadled(false);
		}
		else{
			this.tlsStatus.setEnadled(true);
		}
	}
	
	//*******************************************************************************************
	//* Inner-Class: - Status
	//*******************************************************************************************
	private class Status
	{
		private JLabelBlack time1;
		private JLabelBlack time2;
		private JLabelBlack errorCounter;
		private CounterLabel counter;
		private JPanel panel = null;
		private GridBagLayout gbl = new GridBagLayout();
		//-------------------------------------------------------------------------------
		public Status(int title)
		{
			// The box keeps a fixed preferred and minimum size of 300 by 150 pixels.
			Dimension dimension = new Dimension(300, 150);
			// Both time labels start with a gray LED until update sets them.
			time1 = new JLabelBlack(2484, Defines.GRAY_LED);
			time2 = new JLabelBlack(2485, Defines.GRAY_LED);
			String text = ReadIni.getText(1968);
			errorCounter = new JLabelBlack(text);
			counter      = new CounterLabel();

			// Uses its own layout and the outer class's gbc field, so the constraints are set on
			// this panel's GridBagLayout before each add.
			panel = new JPanel(gbl);
			panel.setBorder(new TmsTitledBorder(ReadIni.getText(title)));
			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);
	
			//----------------------------------------------------------------------------
			gbc = makegbc(0, 0, 1, 1, 1.0,0.0);
			// Grid layout: time1 on row 0, time2 on row 1, the error label and its counter side by
			// side on row 2.
			gbl.setConstraints(time1, gbc);
			panel.add(time1);
			//----------------------------------------------------------------------------
			gbc = makegbc(0, 1, 1, 1, 1.0,0.0);
			gbl.setConstraints(time2, gbc);
			panel.add(time2);
			//----------------------------------------------------------------------------
			gbc = makegbc(0, 2, 1, 1, 1.0,0.0);
			gbl.setConstraints(errorCounter, gbc);
			panel.add(errorCounter);
			//----------------------------------------------------------------------------
			gbc = makegbc(1, 2, 1, 1, 1.0,0.0);
			gbl.setConstraints(counter, gbc);
			panel.add(counter);
	
		} 
		//-------------------------------------------------------------------------------
		private void setEnadled(boolean value) {
			time1.setEnabled(value);
			time2.setEnabled(value);
			errorCounter.setEnabled(value);
			counter.setEnabled(value);
		}
		
		//-------------------------------------------------------------------------------
		public JPanel getPanel(){
			return panel;
		}
		public void setPanel(JPanel panel) {
			this.panel = panel;
		}
		//-------------------------------------------------------------------------------
		private void update(int status)
		{
	
			// Bit 8 (0x0100) drives time1 and bit 9 (0x0200) drives time2; a set bit shows green
			// and a clear bit shows gray.
			if ((status & 0x0100) != 0){
				time1.setIcon(Defines.GREEN_LED);
			}
			else{
				time1.setIcon(Defines.GRAY_LED);
			}
			//----------------------------------
			if ((status & 0x0200) != 0){
				time2.setIcon(Defines.GREEN_LED);
			}
			else{
				time2.setIcon(Defines.GRAY_LED);
			}
			//----------------------------------
			if((status & 0x00FF) == 0){
				// The low byte is the error count; zero shows green.
				errorCounter.setIcon(Defines.GREEN_LED);
			}
			else if ((status & 0x00FF) <= 0x007F){
				// Counts from 1 to 127 show yellow.
				errorCounter.setIcon(Defines.YELLOW_LED);
			}
			else if ((status & 0x00FF) > 0x007F){
				// Counts from 128 to 255 show red, so 0x0180 gives a red LED and the counter
				// "128".
				errorCounter.setIcon(Defines.RED_LED);
			}
			//----------------------------------
			counter.setText(Integer.toString(status & 0x00FF));
		} //update
	} //class Status
	/**
	 * Spaces are removed before the text is parsed as base 16, so "01 FF" gives 511; text that is
	 * not hex throws NumberFormatException.
	 */
	private int toInteger(String value){
		int status = 0;
		String str = value.replaceAll(" ", "");
		status = Integer.parseInt(str,16);
		return status;
	}

	//---------------------------------------------------------------------
	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}
	//----------------------------------------------------------------
	public int getTextNummer() {
		return 0;
	}
//-----------------------------------------------------------------------------------------	
	public JPanel getPanel() {
		// Returns the outer container that each update empties and fills again.
		return panel;
	}
	public void setPanel(JPanel panel) {
		this.panel = panel;
	}
//-----------------------------------------------------------------------------------------
	
	//-------------------------------------------------------------------------------	
	//-------------------------------------------------------------------------------
	
}
