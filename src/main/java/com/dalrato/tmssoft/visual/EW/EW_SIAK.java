/*
 * Builds the status view of a module with five contact inputs and two relay outputs, plus firmware
 * version, two error rows and a description panel, and refreshes it from incoming telegrams. Inner
 * panels set parallel arrays (labels, icons, bit masks, text numbers, byte entries) and then call
 * the inherited ini(). The constructor adds the panels to the inherited list before createPane.
 * updateStatus passes this module's telegram part to the inherited update for the bit rows, then
 * parses the firmware tokens itself, decoding two separate error code pairs with one shared table.
 * setParticipantAddress has to run before getBlockAddress, which reads the leaf it stores.
 */
package com.dalrato.tmssoft.visual.EW;

import GUI.Globals;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.Description;
import com.dalrato.tmssoft.visual.dcw.MyDcwModul1;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.UpdateParticipantInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class EW_SIAK extends MyDcwModul1 implements UpdateInterface,
		UpdateParticipantInterface {
	/**
	 * Null until setParticipantAddress stores the leaf; getBlockAddress and the description
	 * refresh both read it.
	 */
	private DcwLeaf dcwLeaf;

	/**
	 * Kept as a field because updateStatus writes the version and both error texts into its
	 * labels.
	 */
	private Firmware_Error firmware_error;
	
	private InStatus inStatus;
	private OutStatus outStatus;
	public EW_SIAK(int p_address) {
		super();
		setTextNummer(6194);
		description = new Description(978);
		// Both addresses start as the constructor argument; setParticipantAddress later replaces
		// participantAddress with the leaf's address.
		blockAddress=p_address;
		participantAddress=p_address;
		description.setGBC(0, 2, 2, 1, 0, 0);
		// Both status panels live only in the panel list, since nothing outside their own setup
		// touches their labels.
		InStatus leftTopPanel = new InStatus(448);OutStatus rightTopPanel = new OutStatus(449);
		firmware_error = new Firmware_Error(9222);
		this.panels.add(rightTopPanel);
		this.panels.add(leftTopPanel);
		this.panels.add(firmware_error);
		this.panels.add(description);
		// Called last, after all four panels are in the list and the addresses are set.
		createPane();
	}

/**
 * Five contact inputs. Row i takes the i-th entry of each parallel array, so adding an input means
 * extending every array by one.
 */
private class InStatus extends MyPanel {
		
		public InStatus( int p_TextNr) {
			super(p_TextNr);
			allJLabel = new JLabel[] { jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5};
			allJLabelCol_2 = new JLabel[] {iLabel_1,iLabel_2,iLabel_3,iLabel_4,iLabel_5};
			// CLOSE fills the on slot and OPEN the off slot; each icon label starts as OPEN.
			allJLabelCol_2_on=new Object[]{Defines.CLOSE,Defines.CLOSE,Defines.CLOSE,Defines.CLOSE,Defines.CLOSE};
			allJLabelCol_2_off=new Object[]{Defines.OPEN,Defines.OPEN,Defines.OPEN,Defines.OPEN,Defines.OPEN};
			// Masks 0x01 to 0x10 are bits 0 to 4. For a value of 0x12, only the masks of inputs 2
			// and 5 give a nonzero AND.
			allMask = new int[] { EINGANG_1,EINGANG_2,EINGANG_3,EINGANG_4,EINGANG_5 };
			allMaskType = new int[] { 1,1,1,1,1 };
			// Text numbers run in descending order, 6202 for the first row down to 6198 for the
			// fifth.
			allTexte = new int[] { 6202, 6201, 6200, 6199, 6198 };
			allToolTipText = new int[] { -1, -1, -1, -1, -1 };
			// All five entries are 0, the int default, while the output panel uses 2.
			alleBytes = new int[5];
			alleBytesAnzahl = new int[] {1,1,1,1,1 };
			alleLedColor = new int[] {1,1,1,1,1 };
			ini();
		}
			
		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0, 0);
		}

		private JLabel jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5;
		
		private JLabel iLabel_1 = new JLabel(Defines.OPEN),iLabel_2 = new JLabel(Defines.OPEN),iLabel_3 = new JLabel(Defines.OPEN),iLabel_4 = new JLabel(Defines.OPEN),iLabel_5 = new JLabel(Defines.OPEN);
		
		private int EINGANG_1 	= 0x01;
		private int EINGANG_2 	= 0x02;	
		private int EINGANG_3 	= 0x04;
		private int EINGANG_4 	= 0x08;
		private int EINGANG_5 	= 0x10;
	}//Ende class InStatus
	
	/**
	 * Two relay outputs. The fields named AUSGANG_3 and AUSGANG_4 hold masks 0x01 and 0x02, so
	 * these rows use bits 0 and 1 with alleBytes entry 2, not bits 2 and 3.
	 */
	private class OutStatus extends MyPanel {
		
		public OutStatus(int p_TextNr) {
			super(p_TextNr);
			output3Icon = new JLabel(Defines.RELAISNC);
			output4Icon = new JLabel(Defines.RELAISNC);
			
			allJLabel = new JLabel[] { jLabel_3, jLabel_4};
			allJLabelCol_2 = new JLabel[] { output3Icon, output4Icon};
			allMask = new int[] { AUSGANG_3, AUSGANG_4};
			allMaskType = new int[] {1, 1};
			allTexte = new int[] { 8709, 8710};
			allToolTipText = new int[] {-1, -1};
			alleBytes = new int[] {2,2};
			alleBytesAnzahl = new int[] {1, 1};
			alleLedColor = new int[] {1,1};
			// RELAISNC fills the on slot and RELAISNO the off slot, matching the RELAISNC icons
			// the labels start with.
			allJLabelCol_2_on=new Object[]{Defines.RELAISNC,Defines.RELAISNC};
			allJLabelCol_2_off=new Object[]{Defines.RELAISNO,Defines.RELAISNO};
			ini();
	     }
		
		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 1, 0, 0);
		}

		private JLabel jLabel_3,jLabel_4;
		
		private JLabel output3Icon, output4Icon;
		
		private int AUSGANG_3	= 0x01;
		private int AUSGANG_4	= 0x02;
	}//Ende class OutStatus

	/**
	 * Three text rows: version and two error codes. Their CounterLabels are written by
	 * updateStatus, so the masks are -1 and the byte arrays are empty.
	 */
	private class Firmware_Error extends MyPanel {
		
		public Firmware_Error( int p_TextNr) {
			super(p_TextNr);
			allJLabel = new JLabel[] { jLabel_1,jLabel_2,jLabel_3 };
			allJLabelCol_2 = new JLabel[] {  jLabel_1_2,jLabel_2_2,jLabel_3_2 };
			allMask = new int[] {-1, -1, -1 };
			allMaskType = new int[] {2, 2,2 };
			allTexte = new int[] { 8576, 9223,9224 };
			allToolTipText = new int[] {-1, -1,-1};
			
			alleBytes = new int[] {};
			alleBytesAnzahl = new int[] {};
			alleLedColor = new int[] {-1,-1,-1 };
			
			ini();
		
		}
		
		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 2, 1, 0, 0);
		}

		private JLabel jLabel_1=new JLabel(),jLabel_2=new JLabel(),jLabel_3=new JLabel();
		
		private JLabel jLabel_1_2=new CounterLabel(),jLabel_2_2=new CounterLabel(),jLabel_3_2=new CounterLabel();

	}//Ende class Firmware_Error
	
	
	/**
	 * Answers with the leaf's module address rather than the blockAddress field.
	 */
	@Override
	public int getBlockAddress() {
		return dcwLeaf.getModulAddress();
	}

	@Override
	public void updateStatus(TelegramFrame p_telegram) {
		// A null part means nothing in this telegram is for this module, and the whole refresh is
		// skipped.
		String tlg=getMyPart(p_telegram);
		if(tlg!=null)
	    {
			// Update alle Panel
			update(tlg);
			//Des Panel updaten
			if(description!=null)
			{
				description.setLeaf(dcwLeaf);
				description.updatePanel();
			}
			if (firmware_error != null) {
				// Reapplied on every telegram, fixing the three left-column labels at 250 by 15.
				firmware_error.jLabel_1.setPreferredSize(new Dimension(250, 15));
				firmware_error.jLabel_2.setPreferredSize(new Dimension(250, 15));
				firmware_error.jLabel_3.setPreferredSize(new Dimension(250, 15));
				
				if (tlg.length() >= 1) {
					tlg = tlg.trim();
				}
				// Tokens are space-separated hex byte strings; a double space would insert an
				// empty token and shift every later index.
				String[] data = tlg.split(" ");
				// Indices up to 10 are read, so eleven tokens are needed. The second error pair
				// takes data[5] and data[6], which pushes the version to data[7] through data[10].
				if (data.length >= 11) {
					// The two tokens are joined before conversion, so data[9]="00" and
					// data[10]="64" convert as the one string "0064".
					int dual_value = Globals.HexToDecimal_INT(data[9]+data[10]);
					// Tokens "01","03" at indices 7 and 8 give "1.3", and the joined build value
					// is then appended after a dot through FillEmptySpace with width 3.
					String v=Globals.HexToDecimal_INT(data[7])+"."+Globals.HexToDecimal_INT(data[8]);
					v+="."+Globals.FillEmptySpace(String.valueOf(dual_value),3);
					firmware_error.jLabel_1_2.setText(v);

					// The first error pair is data[3] and data[4], matched by exact string
					// equality; an unknown pair such as "81" "05" gets text 8591.
					if(data[3].equals("00")&&data[4].equals("00"))
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(8751)); //kein Fehler
					}
					else if(data[3].equals("81")&&data[4].equals("00"))
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9225)); //FLASH Boot
					}
					else if(data[3].equals("81")&&data[4].equals("10"))
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9226)); //FLASH read
					}
					else if(data[3].equals("81")&&data[4].equals("20"))
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9227)); //FLASH_write
					}
					else if(data[3].equals("81")&&data[4].equals("40"))
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9228)); //FLASH_init
					}
					else if(data[3].equals("81")&&data[4].equals("50"))
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9229)); //FLASH_init2
					}
                    else if(data[3].equals("81")&&data[4].equals("02")){
                        //First Wake up Error
                        firmware_error.jLabel_2_2.setText(ReadIni.getText(9230));
                    }
                    else if(data[3].equals("81")&&data[4].equals("03")){
                        //Transceiver Error
                        firmware_error.jLabel_2_2.setText(ReadIni.getText(9231));
                    }
                    else if(data[3].equals("81")&&data[4].equals("04")){
                        //Radio_Error
                        firmware_error.jLabel_2_2.setText(ReadIni.getText(9232));
                    }
                    else {
						firmware_error.jLabel_2_2.setText(ReadIni.getText(8591)); //keine Angabe
					}
					
					// The second pair, data[5] and data[6], goes through the same table into the
					// third row. The two pairs are decoded independently, so one row can read no
					// error while the other shows a code.
					if(data[5].equals("00")&&data[6].equals("00"))
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(8751)); //kein Fehler
					}
					else if(data[5].equals("81")&&data[6].equals("00"))
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9225)); //FLASH Boot
					}
					else if(data[5].equals("81")&&data[6].equals("10"))
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9226)); //FLASH read
					}
					else if(data[5].equals("81")&&data[6].equals("20"))
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9227)); //FLASH_write
					}
					else if(data[5].equals("81")&&data[6].equals("40"))
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9228)); //FLASH_init
					}
					else if(data[5].equals("81")&&data[6].equals("50"))
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9229)); //FLASH_init2
					}
                    else if(data[5].equals("81")&&data[6].equals("02")){
                        //First Wake up Error
                        firmware_error.jLabel_3_2.setText(ReadIni.getText(9230));
                    }
                    else if(data[5].equals("81")&&data[6].equals("03")){
                        //Transceiver Error
                        firmware_error.jLabel_3_2.setText(ReadIni.getText(9231));
                    }
                    else if(data[5].equals("81")&&data[6].equals("04")){
                        //Radio_Error
                        firmware_error.jLabel_3_2.setText(ReadIni.getText(9232));
                    }
                    else {
						firmware_error.jLabel_3_2.setText(ReadIni.getText(8591)); //keine Angabe
					}
				}
				
			} // ende firmware

	    }//Ende not null
	}

	/**
	 * Passes the raw string straight to the inherited update, skipping the firmware decoding done
	 * in updateStatus.
	 */
	@Override
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);		
	}
	
	@Override
	public void setEnabled(int p_BlockAdress,int p_ParticipantAdress) {}

	@Override
	public void setParticipantAddress(Object p_dcwLeaf) {
		dcwLeaf=(DcwLeaf)p_dcwLeaf;
		participantAddress=dcwLeaf.getAddress();
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

}
