/*
 * Shows the status of one reader participant in a Swing panel: a sabotage LED with an open or
 * closed icon, and an error-count LED with its number. Status arrives either as a hex string
 * through updateStatusParticipant or as a type 66 telegram through updateStatus. Each update
 * clears the panel, builds a fresh ReaderStatus, feeds it one status word and adds its panel back.
 * setParticipantAddress has to run before updateStatus, because the stored address picks both the
 * telegram word and the title. setEnabled acts on whichever ReaderStatus the last update built.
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

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwReader implements UpdateInterface, UpdateParticipantInterface {

	
	/**
	 * updateStatus only acts on telegrams whose DCW address equals this block address, and
	 * getBlockAddress returns it.
	 */
	private static final int BLOCK_ADDRESS = 160;
	
	/**
	 * Stays null until the first update; each later update replaces it with a new instance instead
	 * of reusing it.
	 */
	private ReaderStatus readerStatus = null;
	
	private GridBagLayout gbl = new GridBagLayout();
	/**
	 * Shared constraint holder, reassigned both by setGui and by every ReaderStatus constructor.
	 */
	private GridBagConstraints gbc;
	private JPanel panel = new JPanel(gbl);
	private int participantAddress;
	
	@SuppressWarnings("unused")
	private DcwLeaf dcwLeaf;
	
	/**
	 * Builds the constraints for one cell: 5 pixel left and right insets, no internal padding,
	 * anchored at line start and not stretched; callers change anchor afterwards when they want
	 * centring.
	 */
	private GridBagConstraints makegbc(int x, int y, int width,int height, double weightx, double weighty){
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets(0,5,0,5);
		gbc.ipadx=0;
		gbc.ipady=0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		return gbc;
	}

	/**
	 * Expects readerStatus to be already built, so call this only after a ReaderStatus has been
	 * created.
	 */
	private void setGui(){
		// A single cell with weightx 1 and a centre anchor keeps the status box in the middle of
		// the outer panel.
		gbc = makegbc(0,0,1,1,1,0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(readerStatus.getPanel(), gbc);
		panel.add(readerStatus.getPanel());
		panel.updateUI();
	}
	
	/**
	 * String path: spaces are stripped and the rest is parsed as hex, so "10 05" becomes 0x1005,
	 * which shows sabotage and an error count of 5. The title key is fixed at 510 here, while
	 * updateStatus picks the key by address.
	 */
	public void updateStatusParticipant(String p_telegram) {
		panel.removeAll();
		readerStatus = new ReaderStatus(510);
		readerStatus.update(toInteger(p_telegram));			
		setGui();		
	}
	
	public void updateStatus(TelegramFrame telegram) {
		// A null telegram, or one that is not type 66, is reported as error 3032 and logged; a
		// type 66 telegram for another block address is ignored without any message.
		if (telegram != null && telegram.isTlg(66)){
			if (telegram.isDcwAddress(BLOCK_ADDRESS)){
				// The panel is cleared first so that the old status box never stays beside the new
				// one.
				panel.removeAll();
				// Addresses 160 to 163 read the odd word indexes 1, 3, 5 and 7. Any other address
				// builds no new status and leaves readerStatus as it was.
				switch (participantAddress) {
					case 160: 
						readerStatus = new ReaderStatus(710);						
						readerStatus.update(telegram.getDcwIntAt(1));
						break;
					case 161: 
						readerStatus = new ReaderStatus(711);
						readerStatus.update(telegram.getDcwIntAt(3));
						break;
					case 162: 
						readerStatus = new ReaderStatus(712);
						readerStatus.update(telegram.getDcwIntAt(5));
						break;
					case 163: 
						readerStatus = new ReaderStatus(713);
						readerStatus.update(telegram.getDcwIntAt(7));
						break;
				}			
				setGui();
			}
		}else{
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			error.setLog("DcwReader.update()- Telegramm:'"+telegram+"'");				
		}

	}
	/**
	 * The argument is cast to DcwLeaf, so any other type throws ClassCastException; the address
	 * read here drives the switch in updateStatus.
	 */
	public void setParticipantAddress(Object p_dcwLeaf){
		dcwLeaf = (DcwLeaf)p_dcwLeaf;	
		participantAddress = dcwLeaf.getAddress();
	}
	/**
	 * Only state 0 disables; any other value enables. This acts on the current readerStatus, so an
	 * update must have built one first.
	 */
	public void setEnabled(int address,int state){
		if(state == 0){
			readerStatus.setEnadled(false);
		}else{
			readerStatus.setEnadled(true);
		}
	}
	
	/**
	 * Only spaces are removed; any other non-hex character, or a value above Integer.MAX_VALUE
	 * such as "FFFFFFFF", makes Integer.parseInt throw NumberFormatException.
	 */
	private int toInteger(String value){
		int status = 0;
		String str = value.replaceAll(" ", "");
		status = Integer.parseInt(str,16);
		return status;
	}
	public JPanel getPanel() {		
		return panel;
	}
	public void setPanel(JPanel panel) {
		this.panel = panel;
	}
	/**
	 * A titled 300 by 150 box with two rows: the sabotage label and icon, then the error-count
	 * label and the count.
	 */
	private class ReaderStatus{
		private JLabelBlack  sabotage;
		private JLabel  sabotageIcon;
		private JLabelBlack errorCounter;
		private CounterLabel counter;
		private JPanel panel = null;
		/**
		 * title is a text key, looked up through ReadIni.getText for the border caption.
		 */
		public ReaderStatus(int title){
			Dimension dimension = new Dimension(300,150);
			sabotage = new JLabelBlack(4058,Defines.GRAY_LED);
			sabotageIcon = new JLabel(Defines.OPEN);
			String text = ReadIni.getText(1968);
			errorCounter = new JLabelBlack(text);
			counter = new CounterLabel();
			
			// Uses its own gbl, and makegbc overwrites the outer gbc field.
			GridBagLayout gbl = new GridBagLayout();
			panel = new JPanel(gbl);
			panel.setBorder(new TmsTitledBorder(ReadIni.getText(title)));
			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);
		
			gbc = makegbc(0,0,1,1,1,0);
			gbl.setConstraints(sabotage, gbc);
			panel.add(sabotage);
			// The icon column has weightx 0, so spare width goes to the label column.
			gbc = makegbc(1,0,1,1,0,0);
			gbl.setConstraints(sabotageIcon, gbc);
			panel.add(sabotageIcon);		
			gbc = makegbc(0,1,1,1,1,0);
			gbl.setConstraints(errorCounter, gbc);
			panel.add(errorCounter);
			gbc = makegbc(1,1,1,1,1,0);
			gbl.setConstraints(counter, gbc);
			panel.add(counter);
			
			
		}
		private void setEnadled(boolean value){
			
			sabotage.setEnabled(value);				
			errorCounter.setEnabled(value);
			sabotageIcon.setEnabled(value);	
			counter.setEnabled(value);
		}
		
		public JPanel getPanel() {		
			return panel;
		}
		public void setPanel(JPanel panel) {
			this.panel = panel;
		}
		/**
		 * Bit 0x1000 means sabotage (red LED, open icon). The low byte is the error count: 0 is
		 * green, 1 to 127 yellow, above 127 red.
		 */
		private void update(int status){
			// Bits other than 0x1000 and the low byte are ignored; for example, 0x1085 gives a red
			// sabotage LED with the open icon, and its low byte 0x85 = 133 gives a red counter LED
			// showing "133".
			if((status & 0x1000) != 0){
				sabotage.setIcon(Defines.RED_LED);
				sabotageIcon.setIcon(Defines.OPEN);
			}else{
				sabotage.setIcon(Defines.GRAY_LED);
				sabotageIcon.setIcon(Defines.CLOSE);
			}
			if((status & 0x00FF) == 0){
				errorCounter.setIcon(Defines.GREEN_LED);
			}else if((status & 0x00FF) <= 0x7F){
				errorCounter.setIcon(Defines.YELLOW_LED);
			}else if((status & 0x00FF) > 0x7F){
				errorCounter.setIcon(Defines.RED_LED);
			}
			counter.setText(Integer.toString(status & 0x00FF));
		}
	}
	
	public int getBlockAddress(){
		return BLOCK_ADDRESS;
	}
	
	/**
	 * Always returns 0.
	 */
	public int getTextNummer(){
		return 0;
	}
}
