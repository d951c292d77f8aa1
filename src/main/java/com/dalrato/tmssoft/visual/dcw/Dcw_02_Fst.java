/*
 * Builds a diagnostic view for one module block from four status panels and feeds telegram text
 * into them. Each constructor sets the block address and then calls initialisieren. initialisieren
 * adds the input-bit, output-bit, counter and firmware panels to the inherited panels list, then
 * calls createPane. Telegrams arrive either as a full TelegramFrame, from which getMyPart cuts
 * this block's text, or already cut through updateStatusParticipant; both paths end in the
 * inherited update. The firmware panel overrides updatePanel to turn raw bytes into a dotted
 * version string.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_02_Fst extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

	
	/**
	 * Set only by setParticipantAddress; it holds the leaf whose address became
	 * participantAddress.
	 */
	private DcwLeaf dcwLeaf;
	
	/**
	 * The default block address is 2; the other constructor takes any address and builds the same
	 * panels.
	 */
	public Dcw_02_Fst() {
		
		this.blockAddress = 2;
		
		initialisieren();
	}
	
	
	public Dcw_02_Fst(int dcwAddress) {
		
		this.blockAddress = dcwAddress;
		
		initialisieren();
		
	}
	
	
	/**
	 * These two panels are kept in fields as well as in the list, while Status and the firmware
	 * panel are held only by the list.
	 */
	private InputStatus inputStatus;
	private OutputStatus outputStatus;
	
	private void initialisieren() {
		
		inputStatus = new InputStatus(1270);
		outputStatus = new OutputStatus(1271);
		
		// Panels are added before createPane runs, in this order: input bits, output bits,
		// counters, firmware.
		this.panels.add(inputStatus);
		this.panels.add(outputStatus);
		this.panels.add(new Status(530));
		this.panels.add(new EsFirmwarePanel());
		
		this.createPane();
		

	}
	

	@Override
	public void updateStatus(TelegramFrame p_telegram) {
		
		// getMyPart returns null when the frame holds no part for this block, and then no panel is
		// updated.
		String tlg = this.getMyPart(p_telegram);
		if (tlg != null) {
			this.update(tlg);
		}
	}
	

	@Override
	public void updateStatusParticipant(String p_telegram) {
		// Unlike updateStatus, there is no null check here: the text is passed to update as given.
		this.update(p_telegram);
	}

	
	@Override
	public void setParticipantAddress(Object p_dcwLeaf) {
		
		// The cast throws ClassCastException for any object that is not a DcwLeaf, and a null
		// argument fails at getAddress.
		this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
		this.participantAddress = dcwLeaf.getAddress();
		
	}


	@Override
	public JPanel getPanel() {
		
		return panel;
	}

	/**
	 * Shows four flag rows read from status byte 8, one byte each. The parallel arrays give, per
	 * row, the label, bit mask, text number, byte offset and byte count, so they all have the same
	 * length.
	 */
	private class InputStatus extends MyPanel {
		
		private JPanel panel = null;
		
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;

		private CounterLabel iconLabel_6_1 = new CounterLabel();
		private VersionLabel iconLabel_7_1 = new VersionLabel();
		
		/**
		 * The single-bit masks 0x1 to 0x8, one per row, make the four rows test the low four bits
		 * of the byte.
		 */
		private int PGS_II_EBENE = 0x0001;
		private int	KT8_VERRIEGELN = 0x0002;
		private int KT8_ENTRRIEGELN = 0x0004;
		private int INNENMELDER = 0x0008;
		
		
		public InputStatus(int title) {
			
			super(title);
			
			esAuswertung = 1;
			
			allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4};
			allJLabelCol_2 = new JLabel[4];
			allMask = new int[]{PGS_II_EBENE,KT8_VERRIEGELN,KT8_ENTRRIEGELN,INNENMELDER};
			allMaskType = new int[]{1,1,1,1};
			allTexte = new int[]{5092,5093,5094,4610};
			allToolTipText = new int[]{-1, -1, -1,-1};
			alleBytes = new int[]{8,8,8,8};
			alleBytesAnzahl = new int[]{1,1,1,1};
			alleLedColor = new int[]{1,1,1,1};
			
			// ini runs last, after every array is filled.
			super.ini();
		}
		
		public JPanel getPanel() {
			
			return panel;
		}
		
		@Override
		public GridBagConstraints getGBC() {
			
			return super.makegbc(0, 0, 1, 1, 0, 0);
		}
		
	}
	
	/**
	 * Same layout as InputStatus, but the four flags come from the low four bits of status byte
	 * 10.
	 */
	private class OutputStatus extends MyPanel {
		
		private JPanel panel = null;
		
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;

		private CounterLabel iconLabel_6_1 = new CounterLabel();
		private VersionLabel iconLabel_7_1 = new VersionLabel();
		
		
		private int STÖRUNG = 0x0001, MOTOR = 0x0002,  VERRIEGELUNG_ENTRIEGELN = 0x0004, VERRIEGELUNG_VERRIEGELN = 0x0008;
		
		public OutputStatus(int title) {
			
			super(title);
			
			esAuswertung = 1;
			
			allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4};
			allJLabelCol_2 = new JLabel[4];
			allMask = new int[]{STÖRUNG,MOTOR,VERRIEGELUNG_ENTRIEGELN,VERRIEGELUNG_VERRIEGELN};
			allMaskType = new int[]{1,1,1,1};
			allTexte = new int[]{4556,5278,5279,5280};
			allToolTipText = new int[]{-1, -1, -1,-1};
			alleBytes = new int[]{10,10,10,10};
			alleBytesAnzahl = new int[]{1,1,1,1};
			alleLedColor = new int[]{1,1,1,1};
			
			super.ini();
		
		}
		
		public JPanel getPanel() {
			
			return panel;
		}
		
		@Override
		public GridBagConstraints getGBC() {
			
			return super.makegbc(1, 0, 1, 1, 0, 0);
		}
		
		
	}
	
	/**
	 * Five value rows with CounterLabel cells in the second column and no bit masks (-1). Rows one
	 * to four read two bytes each at offsets 11, 13, 15 and 17; the fifth reads one byte at offset
	 * 9.
	 */
	private class Status extends MyPanel {
		
		private JPanel panel = null;
		
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;

		private JLabel jLabel_1_1 = new CounterLabel();
		private JLabel jLabel_2_1 = new CounterLabel();
		private JLabel jLabel_3_1 = new CounterLabel();
		private JLabel jLabel_4_1 = new CounterLabel();
		private JLabel jLabel_5_1 = new CounterLabel();
		
		public Status(int title) {
			
			super(title);
			
			allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5};
			allJLabelCol_2 = new JLabel[]{jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1, jLabel_5_1};
			allMask = new int[]{-1,-1,-1,-1,-1};
			allMaskType = new int[]{2,2,2,2,2};
			allTexte = new int[]{4952,5275,4954,4953,1968};
			allToolTipText = new int[]{-1, -1, -1,-1,-1};
			alleBytes = new int[]{11,13,15,17,9};
			alleBytesAnzahl = new int[]{2,2,2,2,1};
			alleLedColor = new int[]{-1,-1,-1,-1,-1};
			// Only the third and fourth rows set allDot.
			allDot = new int[]{-1,-1,1,1,-1};
			
			super.ini();
		}
		
		public JPanel getPanel() {
			
			return panel;
		}
		
		@Override
		public GridBagConstraints getGBC() {
			
			return super.makegbc(0, 1, 2, 1, 0, 0);
		}
		
		
		
	}


	/**
	 * Two rows, each built from four bytes: the first from bytes 0 to 3, the second from bytes 4
	 * to 7.
	 */
	private class EsFirmwarePanel extends MyPanel {
		
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		private JLabel jLabel_1_1 = new CounterLabel();
		private JLabel jLabel_2_1 = new CounterLabel();
		private JLabel jLabel_3_1 = new CounterLabel();
		private JLabel jLabel_4_1 = new CounterLabel();
		
		public EsFirmwarePanel() {
			
			super(4568);
			
			allJLabel = new JLabel[]{jLabel_1, jLabel_2};
			allJLabelCol_2 = new JLabel[]{jLabel_1_1, jLabel_2_1};
			allMask = new int[]{-1,-1};
			allMaskType = new int[]{2,2};
			allTexte = new int[]{4570,4572};
			allToolTipText = new int[]{-1, -1};
			alleBytes = new int[]{0,4};
			alleBytesAnzahl = new int[]{4,4};
			alleLedColor = new int[]{-1,-1};
			
			super.ini();
		}

		@Override
		public void updatePanel(String tlg) {

			if (tlg != null) {

				for (int i = 0; i < allJLabel.length; i++) {

					int byteIndex = alleBytes[i];
					int byteCounter = alleBytesAnzahl[i];
					int byte_n;

					// Each byte takes three characters of the telegram, so byte 4 needs at least
					// 12 characters; a row failing this keeps its old text.
					if (tlg.length() >= byteIndex * 3) {
						
						int x = 0;
						int a = 0;
						// x only decides between the dotted form and the padded fallback, while
						// build becomes the third byte times 256 plus the fourth.
						int major = 0, minor = 0, build = 0;
						
						// firmware version assembled from up to four status bytes
						for (int j = 0; j < byteCounter; j++) {
							byte_n = getStatusByte(tlg, byteIndex+j);
							
							if (j == 0) {
								x = byte_n * 10000;
								major = byte_n;
							}else if (j == 1) {
								x = x + (byte_n * 1000);
								minor = byte_n;
							} else if (j == 2) {
								x = x + (byte_n * 256);
								build = byte_n * 256;
							}else if (j ==3) {
								x=x+byte_n;
								build += byte_n;
							}
							
							}
	

						// Padded to at least five characters; a zero version stays "    0".
						StringBuffer sb = new StringBuffer(String.format("%5d", x));
						
					// Bytes 1, 2, 0, 5 become "1.2.005", bytes 1, 2, 4, 0 "1.2.1024". A zero
					// value is left undotted as "    0".
					if (x>0 && sb.length()>0) {
						// Bytes 3, 0, 1, 7 give major 3, minor 0, build 263 and x 30263, shown as
						// "3.0.263".
						sb = new StringBuffer(String.format("%d.%d.%03d", major, minor, build));
					}
					
					if(allJLabelCol_2[i]!=null) {
							allJLabelCol_2[i].setText(sb.toString());
					
						}
					}
				}

			} else {
				// A null telegram clears the panel through setVoid instead of writing versions.
				setVoid();
			}
		}
		
	
		@Override
		public GridBagConstraints getGBC() {
	
			return super.makegbc(0, 2, 2, 1, 0, 0);
		}
	}
	

	/**
	 * Both arguments are ignored.
	 */
	@Override
	public void setEnabled(int address, int state) {
		
	}
	
	/**
	 * Replaces the panel that getPanel returns.
	 */
	public void setPanel(JPanel panel) {
		this.panel = panel;
	}


	@Override
	public int getBlockAddress() {

		// This is either 2 or the address passed to the constructor.
		return blockAddress;
	}
	
}
