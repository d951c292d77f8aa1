/*
 * Builds the DCW I/O module view as a list of table-driven sub-panels (outputs, inputs,
 * sabotage/error counter and, with the address constructor, a description) that the superclass
 * lays out through panels and createPane. Each sub-panel only fills masks, byte indices, text
 * numbers and icons, then calls the inherited ini. updateStatus cuts this participant's part from
 * a telegram and hands it to the inherited update, or blanks the view with setVoid when no part is
 * found. setParticipantAddress must run first, because updateStatus reads the door leaf through
 * dcwLeaf.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwIO_II extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
	
	/**
	 * Static, so each address-taking constructor overwrites it for every instance; getBlockAddress
	 * reports participantAddress instead.
	 */
	private static int BLOCK_ADDRESS = 1;
	private DcwLeaf dcwLeaf;
	private InStatus inStatus;
	private OutStatus outStatus;
	Description description;
	
	public DcwIO_II () {
		inStatus = new InStatus(448);
		// The no-argument constructor titles the status panel with text 1967 instead of 530 and
		// adds no description.
		StStatus stStatus = new StStatus(1967);
		outStatus = new OutStatus(449);
		//zufügen der Teilmodule in ArrayList ist konfigurierbar bezüglich Reihenfolge
		panels.add (outStatus);
		panels.add (inStatus);
		panels.add (stStatus);
		createPane();
	}
	
	/**
	 * dcwAddress dient als eindeutige
	 * Modul identifikation.
	 */
	public DcwIO_II (int dcwAddress) {
		
		BLOCK_ADDRESS = dcwAddress;
		participantAddress = dcwAddress;

		inStatus = new InStatus(448);
		StStatus stStatus = new StStatus(530);
		outStatus = new OutStatus(449);
		// Only this constructor creates description; setParticipantAddress skips it on objects
		// built with the no-argument constructor.
		description = new Description(978);
		description.setGBC(0, 2, 2, 1, 0, 0);
		
		//zufügen der Teilmodule in ArrayList ist konfigurierbar bezüglich Reihenfolge
		panels.add (outStatus);	
		panels.add (inStatus);
		panels.add (stStatus);
		panels.add(description);
		createPane();
	}
	
	public void updateStatus(TelegramFrame p_telegram) {
			String tlg;
		
		// MSVP door leaves use the getMyPartII slicing with argument 3; all others use getMyPart.
		if(dcwLeaf.getDoorLeaf().isTmsMsvp()) {
			tlg = getMyPartII(p_telegram, 3);
		}else {
			tlg = getMyPart(p_telegram);
		}
		
		// The in and out panels get the current address before update runs, so they decode with
		// the address from the last setParticipantAddress call.
		if(tlg != null) {
			this.inStatus.setParticipantAddress(participantAddress);
			this.outStatus.setParticipantAddress(participantAddress);
			update(tlg);
		}else {
			setVoid();
		}	
	}
	
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}
	
	public void setParticipantAddress(Object p_dcwLeaf) {
		this.dcwLeaf = (DcwLeaf)p_dcwLeaf;
		
		// The address is only taken from leaves that also implement VisualNodeInterface; others
		// keep the previous participantAddress.
		if(this.dcwLeaf instanceof VisualNodeInterface) {
			this.participantAddress = this.dcwLeaf.getModulAddress();
		}
		if (this.description != null) {
			this.description.setLeaf(this.dcwLeaf);
		}
	}
	
	/**
	 * Four rows for inputs 1 to 4, read as bits 0x01 to 0x08 of byte 0; a set bit shows CLOSE and
	 * a clear bit OPEN. Each array holds one entry per row and all are assigned before super.ini
	 * runs at the end.
	 */
	private class InStatus extends MyPanel {
		private JPanel panel = null;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		
		private JLabel iLabel_1 = new JLabel(Defines.OPEN);
		private JLabel iLabel_2 = new JLabel(Defines.OPEN);
		private JLabel iLabel_3 = new JLabel(Defines.OPEN);
		private JLabel iLabel_4 = new JLabel(Defines.OPEN);
							
		private int EINGANG_1 = 0x01;
		private int EINGANG_2 = 0x02;
		private int EINGANG_3 = 0x04;
		private int EINGANG_4 = 0x08;

		public InStatus(int title) {
			// ruft super Konstruktor auf
			super (title);						
			allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3, jLabel_4};
			allJLabelCol_2 = new JLabel[] {iLabel_1, iLabel_2, iLabel_3, iLabel_4};
			allJLabelCol_2_on = new Object[] {Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.CLOSE};
			allJLabelCol_2_off = new Object[] {Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.OPEN};
			allMask = new int[] {EINGANG_1, EINGANG_2, EINGANG_3, EINGANG_4};
			allMaskType = new int[] {1, 1, 1, 1};
			allTexte = new int[] {265, 266, 267, 268};
			allToolTipText = new int[] {-1,-1,-1, -1}; // -1 kein Tooltiptext
			alleBytes = new int[] {0,0,0, 0};
			alleBytesAnzahl = new int[] {1,1,1, 1};

			alleLedColor = new int[] {1, 1, 1, 1};
			String[] alleParamNr0 = {"N140", "N141", "N142", "N143"};
			alleParam.add(0, alleParamNr0);
			String[] alleParamNr1 = {"N148", "N149", "N150", "N151"};
			alleParam.add(1, alleParamNr1);
			String[] alleParamNr2 = {"N156", "N157", "N158", "N159"};
			alleParam.add(2, alleParamNr2);
			String[] alleParamNr3 = {"N164", "N165", "N166", "N167"};
			alleParam.add(3, alleParamNr3);
			
			super.ini(); 
		} // Konstruktor ENDE
		
		
		public JPanel getPanel() {
			return this.panel;
		}


		public GridBagConstraints getGBC() {
			// Column 0, row 0 of the module grid.
			return makegbc( 0,0, 1, 1, 0, 0);
		}
	}

	/**
	 * Four rows for outputs 1 to 4, read as bits 0x01 to 0x08 of byte 2; here a set bit shows
	 * RELAISNC and a clear bit RELAISNO.
	 */
	private class OutStatus extends MyPanel {
		
		private JPanel panel = null;
		
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		
		private JLabel output1Icon = new JLabel(Defines.RELAISNC);
		private JLabel output2Icon = new JLabel(Defines.RELAISNC);
		private JLabel output3Icon = new JLabel(Defines.RELAISNC);
		private JLabel output4Icon = new JLabel(Defines.RELAISNC);
		
		private int AUSGANG_1 = 0x01;
		private int AUSGANG_2 = 0x02;
		private int AUSGANG_3 = 0x04;
		private int AUSGANG_4 = 0x08;

		
		public OutStatus(int title) {
			super (title);
			
			allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3, jLabel_4};
			allJLabelCol_2 = new JLabel[] {output1Icon, output2Icon, output3Icon, output4Icon};
			allMask = new int[] {AUSGANG_1, AUSGANG_2, AUSGANG_3, AUSGANG_4};
			allMaskType = new int[] {1, 1, 1, 1};
			allTexte = new int[] {446, 447, 271, 272};
			allToolTipText = new int[] {-1,-1,-1, -1}; // -1 kein Tooltiptext
			alleBytes = new int[] {2,2,2, 2};
			alleBytesAnzahl = new int[] {1,1,1, 1};
			alleLedColor = new int[] {1, 1, 1, 1};
			allJLabelCol_2_on = new Object[] {Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC};
			allJLabelCol_2_off = new Object[] {Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO};

			String[] alleParamNr0 = {"N144", "N145", "N146", "N147"};
			alleParam.add(0, alleParamNr0);
			String[] alleParamNr1 = {"N152", "N153", "N154", "N155"};
			alleParam.add(1, alleParamNr1);
			String[] alleParamNr2 = {"N160", "N161", "N162", "N163"};
			alleParam.add(2, alleParamNr2);
			String[] alleParamNr3 = {"N168", "N169", "N170", "N171"};
			alleParam.add(3, alleParamNr3);

			super.ini();
		} // Konstruktor ENDE
		
	public JPanel getPanel() {
		return this.panel;
	}

	public GridBagConstraints getGBC() {
		// Column 1, row 0, to the right of the inputs.
		return makegbc( 1,0, 1, 1, 0, 0);
	}
}
	
	
	/**
	 * Two rows: sabotage from bit 0x10 of byte 0 with OPEN when set and CLOSE when clear, and the
	 * error counter from byte 1, which has mask 0, mask type 0 and no icons.
	 */
	private class StStatus extends MyPanel {	
		private JPanel panel = null;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		
		private JLabel jLabel_1_1 = new JLabel(Defines.OPEN);
		private CounterLabel jLabel_1_2 = new CounterLabel();
		
		private int SABOTAGE = 0x10;

	public StStatus(int title) {
		super (title);
		
		allJLabel = new JLabel[] {jLabel_1, jLabel_2};
		allJLabelCol_2 = new JLabel[] {jLabel_1_1, jLabel_1_2};
		allJLabelCol_2_on = new Object[] {Defines.OPEN, null};
		allJLabelCol_2_off = new Object[] {Defines.CLOSE, null};
		allMask = new int[] {SABOTAGE, 0};
		allMaskType = new int[] {1, 0};
		allTexte = new int[] {1106, 1968};
		allToolTipText = new int[] {-1,-1}; // -1 kein Tooltiptext
		alleBytes = new int[] {0,1};
		alleBytesAnzahl = new int[] {1,1};
		alleLedColor = new int[] {4, -1};

				
		super.ini();
	} // Konstruktor ENDE
	
	public JPanel getPanel() {
		return this.panel;
	}

	public GridBagConstraints getGBC() {
		// Column 1, row 1, under the outputs.
		return makegbc( 1,1, 1, 1, 0, 0);
	}
}

	/**
	 * Enable and disable requests have no effect on this module.
	 */
	public void setEnabled(int address, int state) {
				
	}
	
	
	public JPanel getPanel() {
		return this.panel;
	}
	
	public void setPanel(JPanel panel) {
		this.panel = panel;
	}
	@Override
	public int getBlockAddress() {
		int address = participantAddress;
		return address;	
	}
}
