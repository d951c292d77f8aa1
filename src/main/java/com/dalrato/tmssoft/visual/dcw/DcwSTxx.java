/*
 * Shows the status of a door module made of an input, status and description panel. updateStatus
 * refreshes participantAddress from the leaf, cuts this module's slice out of a device-status
 * telegram, updates the panels, and enables input rows 3 and 4 only for an ST55. It also renames
 * the leaf by the type bits in that slice. setParticipantAddress must be called before
 * updateStatus or getBlockAddress, because all three dereference leaf.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwSTxx extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
	/**
	 * Used when the no-argument constructor is called and no SCU is involved.
	 */
	private int BLOCK_ADDRESS = 64;
	private InputStatus inputStatus;
	Description	description;
	
	public DcwSTxx() {
		initialisieren();
	}
	public DcwSTxx(int b) {
		BLOCK_ADDRESS = b;
		initialisieren();
	}

	private void initialisieren(){
		
		FirmwarePanelDcw firmwarePanelDcw = new FirmwarePanelDcw(4689);
		firmwarePanelDcw.setFirmwareByteIndex(4);
		firmwarePanelDcw.setGBC(0, 2, 1, 1, 0, 0);

		StatusDcw statusDcw = new StatusDcw(530);
		statusDcw.setGBC(0, 1, 1, 1, 0, 0);

		description = new Description(978);
		description.setGBC(0, 3, 1, 1, 0, 0);
		
		inputStatus = new InputStatus(1270);
		panels.add(inputStatus);

		panels.add(statusDcw);
		panels.add(description);

		createPane();		
	}

	public void updateStatus(TelegramFrame p_telegram) {
		// The address is read again on every telegram, so the slot chosen by getMyPart follows the
		// leaf's current module address.
		participantAddress = ((VisualNodeInterface)leaf).getModulAddress();
		String tlg = getMyPart(p_telegram); // genau ein DIO
		if (tlg != null) {
			update(tlg);
			// The input rows are reset before the type check, so rows enabled for an earlier ST55
			// telegram do not stay enabled.
			setI(false);
			if(isST55(tlg)){
				setI(true);
				// The slot number shown is one-based. For example, address 6 gives 6 % 4 = 2 and
				// the name "ST55 DCW 3".
				int x = participantAddress % 4;
				((VisualNodeInterface)leaf).setName("ST55 DCW "+(x+1));
			}
			else if(isST52(tlg)){
				int x = participantAddress % 4;
				((VisualNodeInterface)leaf).setName("ST52 DCW "+(x+1));
			}
		}
	}

	private boolean isST55(String tlg){
		Boolean ret = false;
		// The first flag byte is taken from characters 1 to 2. If it held 0xC0, both the ST55 and
		// ST52 checks would match, and updateStatus names it ST55 because that check comes first.
		if((Tools.getIntAt(tlg.substring(1,3)) & 0x80) == 0x80){
			ret = true;
		}
		return ret;
	}

	private boolean isST52(String tlg){
		Boolean ret = false;
		if((Tools.getIntAt(tlg.substring(1,3)) & 0x40) == 0x40){
			ret = true;
		}
		return ret;
	}

	private boolean isST3x(String tlg){
		Boolean ret = false;
		if((Tools.getIntAt(tlg.substring(1,3)) & 0xC0) == 0x00){
			ret = true;
		}
		return ret;
	}

	/**
	 * Rows 3 and 4 use the touch sensor and pre-alarm masks (8 and 16).
	 */
	private void setI(boolean p_b){
		inputStatus.setEnabledAt(3,p_b);
		inputStatus.setEnabledAt(4,p_b);
	}


	protected String getMyPart(TelegramFrame tmsTelegram) {
		String tlg = null;
		// The low two bits of the address select one of four slots in a shared telegram.
		int x = participantAddress % 4;
	
		// z.Z. ohne Fehlerbehandlung
		if (!tmsTelegram.isNull() && tmsTelegram.isDeviceStatus()) {
			// Under an SCU, the telegram belongs to this module alone, so the first slot is always
			// used.
			if (((VisualNodeInterface)leaf).getDoorLeaf().isScu())
				tlg = tmsTelegram.getDataStringAt(1,2);
			else {
				// Longer data carries extra sub-telegrams. Slot x takes the data string at offset
				// 1 + 2x and the sub-telegram from 9 + 4x to 12 + 4x; for example, x = 1 gives
				// offset 3 and the range 13 to 16.
				if(tmsTelegram.getData_2().length() > 23) {
	
					if (x == 0) {
						tlg = tmsTelegram.getDataStringAt(1, 2) + tmsTelegram.getSubTelegram(9,12);
					}
					else if (x == 1) {
						tlg = tmsTelegram.getDataStringAt(3, 2) + tmsTelegram.getSubTelegram(13,16);
					}
					else if (x == 2) {
						tlg = tmsTelegram.getDataStringAt(5, 2) + tmsTelegram.getSubTelegram(17,20);
					}
					else if (x == 3) {
						tlg = tmsTelegram.getDataStringAt(7, 2) + tmsTelegram.getSubTelegram(21,24);
					}
					
				}
				else{
					if (x == 0) {
						tlg = tmsTelegram.getDataStringAt(1, 2);
					}
					else if (x == 1) {
						tlg = tmsTelegram.getDataStringAt(3, 2);
					}
					else if (x == 2) {
						tlg = tmsTelegram.getDataStringAt(5, 2);
					}
					else if (x == 3) {
						tlg = tmsTelegram.getDataStringAt(7, 2);
					}
				}
			}
		}
		return tlg;
	
	}

	/**
	 * Unlike updateStatus, this path neither renames the leaf nor rereads the address.
	 */
	public void updateStatusParticipant(String p_telegram) {
		if (p_telegram != null) {
			update(p_telegram);
			setI(false);
			if(isST55(p_telegram)){
				setI(true);
			}
		}
	}

	public void setEnabled(int address, int state) {
	}

	public JPanel getPanel() {
		return panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	private class InputStatus extends MyPanel {
		private JPanel panel = null;

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_1_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_2_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_3_1 = new JLabel(Defines.OPEN);
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		
		private int ST_LINKS = 2;
		private int ST_RECHTS = 1;
		private int SABOTAGE = 4;
		private int TOUCH_SENSOR = 8;
		private int VORALARM = 16;
		
		public InputStatus(int p_title) {
			super(p_title);
			setAllDimensionaa(new Dimension(350,120));
			allJLabel = new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5};
			// Only the first three rows have a second-column label. In rows 0 and 1 the "on" state
			// shows CLOSE, while row 2 is inverted.
			allJLabelCol_2 = new JLabel[]{jLabel_1_1,jLabel_2_1,jLabel_3_1,null,null};
			allJLabelCol_2_on = new Object[]{Defines.CLOSE,Defines.CLOSE,Defines.OPEN,null,null};
			allJLabelCol_2_off = new Object[]{Defines.OPEN,Defines.OPEN,Defines.CLOSE,null,null};
			
			// Each mask is a single bit of the row's byte.
			allMask = new int[] {ST_LINKS,ST_RECHTS,SABOTAGE, TOUCH_SENSOR, VORALARM   };
			allMaskType = new int[]{1, 1, 1, 1, 1};
			allTexte = new int[] {1965, 1966,4058, 5522,5523};
			allToolTipText = new int[] {-1, -1,-1, -1,-1};
			// Every entry is zero, so every row tests its bit in byte 0 of the part.
			alleBytes = new int[6];
			alleBytesAnzahl = new int[]{1,1,1,1,1,1};
			alleLedColor = new int[] {1, 1,4,1,1};

			ini();
		}

		public JPanel getPanel() {
			return panel;
		}
		public GridBagConstraints getGBC(){
			return makegbc(0,0,1,1, 0.0,0.0);
		}
	}

	public void setParticipantAddress(Object p_dcwLeaf){
		leaf = (VisualNodeInterface)p_dcwLeaf;
		if(leaf instanceof VisualNodeInterface)
			participantAddress = ((VisualNodeInterface)leaf).getModulAddress();
		// The description panel gets the same leaf, so it must be built before this is called, as
		// the constructors do.
		description.setLeaf(leaf);
	}

	public int getBlockAddress(){
		int ret = BLOCK_ADDRESS;
		// Under an SCU, the module is addressed directly by its participant address instead of the
		// block address.
		if(((VisualNodeInterface)leaf).getDoorLeaf().isScu())
			ret = participantAddress;

		return ret;
	}	

}
