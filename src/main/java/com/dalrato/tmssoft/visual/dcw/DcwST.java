/*
 * Shows the status of one ST participant in a titled box: the tasterR and tasterL states,
 * sabotage, and an error counter. Only updateStatus feeds it. For a type 66 telegram with DCW
 * address 40, it clears the panel, builds a new StStatus titled by the participant address and
 * fills it from one status word. The six LED and contact icons are static, loaded once from
 * classpath images and shared by all instances. setParticipantAddress has to come before updates,
 * since the switch reads the stored address.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwST implements UpdateInterface {
	
	/**
	 * Returned by getBlockAddress.
	 */
	private static final int BLOCK_ADDRESS =  64; 
	
	/**
	 * Loaded through the system class loader from the bilder folder; getSystemResource returns
	 * null when an image is not on the classpath.
	 */
	private static ImageIcon GREEN_LED = new ImageIcon(ClassLoader
			.getSystemResource("bilder/green-ball.gif"));
	private static ImageIcon RED_LED = new ImageIcon(ClassLoader
			.getSystemResource("bilder/red-ball.gif"));
	private static ImageIcon YELLOW_LED = new ImageIcon(ClassLoader
			.getSystemResource("bilder/yellow-ball.gif"));
	private static ImageIcon GRAY_LED = new ImageIcon(ClassLoader
			.getSystemResource("bilder/gray-ball.gif"));
	private static ImageIcon CLOSE = new ImageIcon(ClassLoader
			.getSystemResource("bilder/kclose.gif"));
	private static ImageIcon OPEN = new ImageIcon(ClassLoader
			.getSystemResource("bilder/kopen.gif"));
	private StStatus stStatus = null;
	
	private GridBagLayout gbl = new GridBagLayout();
	private GridBagConstraints gbc;
	private JPanel panel = new JPanel(gbl);
	private int participantAddress;
	@SuppressWarnings("unused")
	private DcwLeaf dcwLeaf;
	
	/**
	 * Builds the constraints for one cell: 5 pixel side insets, no padding, line-start anchor and
	 * no fill; the caller overrides anchor to centre the status box.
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

	
	public void updateStatus(TelegramFrame telegram) {
		// A null telegram, or one that is not type 66, is reported as error 3032 and logged; other
		// DCW addresses are skipped without any message.
		if (telegram != null && telegram.isTlg(66)){
			if (telegram.isDcwAddress(40)){
				panel.removeAll();
				// Addresses 64 to 66 read word indexes 1, 3 and 5, and 67 reads index 17; the
				// title keys run from 614 to 617. Any other address builds nothing new, and the
				// previous stStatus is added again.
				switch (participantAddress) {
					case 64: 
						stStatus = new StStatus(614);						
						stStatus.update(telegram.getDcwIntAt(1));
						break;
					case 65: 
						stStatus = new StStatus(615);
						stStatus.update(telegram.getDcwIntAt(3));
						break;
					case 66: 
						stStatus = new StStatus(616);
						stStatus.update(telegram.getDcwIntAt(5));
						break;
					case 67: 
						stStatus = new StStatus(617);
						stStatus.update(telegram.getDcwIntAt(17));
						break;
				}			
				// A single centred cell with weightx 1 keeps the box in the middle of the panel.
				gbc = makegbc(0,0,1,1,1,0);
				gbc.anchor = GridBagConstraints.CENTER;
				gbl.setConstraints(stStatus.getPanel(), gbc);
				panel.add(stStatus.getPanel());
				panel.updateUI();
			}
		}else{
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			error.setLog("DcwST.update()- Telegramm:'"+telegram+"'");				
		}

	}
	/**
	 * The argument is cast to DcwLeaf, so any other type throws ClassCastException; the address
	 * stored here selects the case in updateStatus.
	 */
	public void setParticipantAddress(Object p_dcwLeaf){
		dcwLeaf = (DcwLeaf)p_dcwLeaf;	
		participantAddress = dcwLeaf.getAddress();
	}
	/**
	 * Only state 0 disables; any other value enables the labels of the stStatus built by the last
	 * update.
	 */
	public void setEnabled(int address,int state){
		if(state == 0){
			stStatus.setEnadled(false);
		}else{
			stStatus.setEnadled(true);
		}
	}
	
	/**
	 * Strips spaces and parses the rest as hex, so "04 05" gives 0x0405; any other non-hex
	 * character makes Integer.parseInt throw NumberFormatException.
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
	 * A 300 by 150 titled box with four rows, each a label and its icon: tasterR, tasterL,
	 * sabotage, then the error-count label with the count.
	 */
	private class StStatus{
		private JLabelBlack tasterR;
		private JLabel  tasterRIcon;
		private JLabelBlack tasterL;
		private JLabel  tasterLIcon;
		private JLabelBlack  sabotage;
		private JLabel  sabotageIcon;
		private JLabelBlack errorCounter;
		private CounterLabel counter;
		private JPanel panel = null;
		/**
		 * title is the text key that ReadIni.getText turns into the border caption.
		 */
		public StStatus(int title){
			Dimension dimension = new Dimension(300,150);
			tasterR = new JLabelBlack(1966,GRAY_LED);
			tasterRIcon = new JLabel(OPEN);
			tasterL = new JLabelBlack(1965,GRAY_LED);
			tasterLIcon = new JLabel(OPEN);
			sabotage = new JLabelBlack(4058,GRAY_LED);
			sabotageIcon = new JLabel(OPEN);
			String text = ReadIni.getText(1968);
			errorCounter = new JLabelBlack(text);
			counter = new CounterLabel();
			
			// Uses its own layout and reassigns the outer gbc field.
			GridBagLayout gbl = new GridBagLayout();
			panel = new JPanel(gbl);
			panel.setBorder(new TmsTitledBorder(ReadIni.getText(title)));
			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);
		
			gbc = makegbc(0,0,1,1,1,0);
			gbl.setConstraints(tasterR, gbc);
			panel.add(tasterR);
			// Icon cells use weightx 0, so extra width goes to the label column.
			gbc = makegbc(1,0,1,1,0,0);
			gbl.setConstraints(tasterRIcon, gbc);
			panel.add(tasterRIcon);
			gbc = makegbc(0,1,1,1,1,0);
			gbl.setConstraints(tasterL, gbc);
			panel.add(tasterL);
			gbc = makegbc(1,1,1,1,0,0);
			gbl.setConstraints(tasterLIcon, gbc);
			panel.add(tasterLIcon);
			gbc = makegbc(0,2,1,1,1,0);
			gbl.setConstraints(sabotage, gbc);		
			panel.add(sabotage);
			gbc = makegbc(1,2,1,1,0,0);
			gbl.setConstraints(sabotageIcon, gbc);
			panel.add(sabotageIcon);		
			gbc = makegbc(0,3,1,1,1,0);
			gbl.setConstraints(errorCounter, gbc);
			panel.add(errorCounter);
			gbc = makegbc(1,3,1,1,1,0);
			gbl.setConstraints(counter, gbc);
			panel.add(counter);
			
			
		}
		private void setEnadled(boolean value){
			tasterR.setEnabled(value);
			tasterL.setEnabled(value);
			sabotage.setEnabled(value);				
			errorCounter.setEnabled(value);
			tasterRIcon.setEnabled(value);
			tasterLIcon.setEnabled(value);
			sabotageIcon.setEnabled(value);	
			counter.setEnabled(value);
		}
		
		public JPanel getPanel() {		
			return panel;
		}
		public void setPanel(JPanel panel) {
			this.panel = panel;
		}
		private void update(int status){
			// For example, 0x0305 sets bits 0x0100 and 0x0200, giving tasterR and tasterL green
			// LEDs and closed icons; bit 0x0400 is clear, so sabotage shows green and closed; the
			// low byte 5 gives a yellow counter showing "5".
			if((status & 0x0100) != 0){
				tasterR.setIcon(GREEN_LED);
				tasterRIcon.setIcon(CLOSE);
			}else{
				tasterR.setIcon(GRAY_LED);
				tasterRIcon.setIcon(OPEN);
			}
			if((status & 0x0200) != 0){
				tasterL.setIcon(GREEN_LED);
				tasterLIcon.setIcon(CLOSE);
			}else{
				tasterL.setIcon(GRAY_LED);
				tasterLIcon.setIcon(OPEN);
			}
			// When the sabotage bit is clear this view shows green, while DcwReader shows gray.
			if((status & 0x0400) != 0){
				sabotage.setIcon(RED_LED);
				sabotageIcon.setIcon(OPEN);
			}else{
				sabotage.setIcon(GREEN_LED);
				sabotageIcon.setIcon(CLOSE);
			}
			// The low byte is the error count: 0 is green, 1 to 127 yellow, over 127 red.
			if((status & 0x00FF) == 0){
				errorCounter.setIcon(GREEN_LED);
			}else if((status & 0x00FF) <= 0x7F){
				errorCounter.setIcon(YELLOW_LED);
			}else if((status & 0x00FF) > 0x7F){
				errorCounter.setIcon(RED_LED);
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
