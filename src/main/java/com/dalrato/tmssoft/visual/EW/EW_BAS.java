/*
 * Builds the status view for one device module and fills it from incoming telegrams. The
 * constructor creates four panels (input bits, firmware and error texts, status bits,
 * description), adds them to the inherited panel list and lays them out with createPane.
 * updateStatus takes this module's part of a telegram and passes it to the inherited update. It
 * then splits that part into space-separated hex tokens to show the firmware version and two error
 * texts. dcwLeaf is set only by setParticipantAddress and is read by updateStatus and
 * getBlockAddress, so getBlockAddress throws NullPointerException until setParticipantAddress has
 * run.
 */
package com.dalrato.tmssoft.visual.EW;

import GUI.Globals;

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

/**
 * Full telegrams come in through updateStatus and raw strings through updateStatusParticipant;
 * only the first path does the firmware decoding.
 */
public class EW_BAS extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface
{
//------------------------------   Variablen  
	private DcwLeaf dcwLeaf;
	/**
	 * Kept as a field, unlike the other panels, because updateStatus writes straight into its
	 * labels.
	 */
	private Firmware_Error firmware_error;

//------------------------------   Konstruktor  
	public EW_BAS(int dcwAddress)
	{
		       
        //*****************************   Texte und JPanels erzeugen  
		this.setTextNummer(6193);
		// Both addresses start as the constructor argument; setParticipantAddress later replaces
		// participantAddress with the leaf's address.
		this.blockAddress = dcwAddress;
		this.participantAddress = dcwAddress;

		this.description = new Description(978);
		this.description.setGBC(0, 2, 2, 1, 0, 0);
		InStatus inStatus = new InStatus(448);
        
		firmware_error = new Firmware_Error(9222);
         //-----------------------   Status_TEXT 
		Status stStatus = new Status(530);
        
         //*****************************   JPanels zur Panel_Liste hinzufügen  
		panels.add(inStatus);
		// The panel list is complete before createPane runs, so the panels are added in this
		// order.
		panels.add(firmware_error);
		panels.add(stStatus);
		panels.add(description);

		createPane();
	}
//******************************   updateStatus  

	public void updateStatus(TelegramFrame p_telegram)
	{
		// A null part skips every update below, so foreign telegrams leave all labels as they
		// were.
		String tlg = getMyPart(p_telegram);

		if (tlg != null)
		{
			// The inherited update gets the untrimmed part; trimming below only affects the local
			// copy used for firmware parsing.
			update(tlg);
			if (description != null)
			{
				// The current dcwLeaf is handed over on every telegram, and it is still null if
				// setParticipantAddress has not been called yet.
				description.setLeaf(dcwLeaf);
				description.updatePanel();
			}

			if (firmware_error != null)
			{
				// Widths are reapplied at 250 by 15 on each telegram, not once at construction.
				firmware_error.jLabel_1.setPreferredSize(new Dimension(250, 15));
				firmware_error.jLabel_2.setPreferredSize(new Dimension(250, 15));
				firmware_error.jLabel_3.setPreferredSize(new Dimension(250, 15));
				if (tlg.length() >= 1)
				{
					// Trimming removes leading spaces that would otherwise give an empty first
					// token and shift every index below by one.
					tlg = tlg.trim();
				}
				// Splitting on a single space means two spaces in a row give an empty token and
				// shift the positions.
				String[] data = tlg.split(" ");

				// Indices up to 10 are read, so at least 11 tokens are needed; a shorter part
				// leaves the firmware and error labels unchanged.
				if (data.length >= 11)
				{
					// Tokens 9 and 10 are joined into one string, token 9 first, before
					// conversion, so "01" and "2C" become "012C".
					int dual_value = Globals.HexToDecimal_INT(data[9] + data[10]);
					// The version text is built as token 7, a dot, token 8, a dot, then the
					// combined value passed through FillEmptySpace with width 3.
					String v = Globals.HexToDecimal_INT(data[7]) + "." + Globals.HexToDecimal_INT(data[8]) + "." + Globals.FillEmptySpace(String.valueOf(dual_value), 3);
					firmware_error.jLabel_1_2.setText(v);

					// error code of the first module from bytes 3 and 4
					if (data[3].equals("00") == true && data[4].equals("00") == true)
					{
						// The pair 00 00 shows text 8751. The pairs 81 00, 10, 20, 40, 50, 02, 03
						// and 04 map in that order to texts 9225 to 9232. Comparison is exact
						// string equality, so "0" does not match "00".
						firmware_error.jLabel_2_2.setText(ReadIni.getText(8751));
					} else if (data[3].equals("81") == true && data[4].equals("00") == true)
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9225));
					} else if (data[3].equals("81") == true && data[4].equals("10") == true)
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9226));
					} else if (data[3].equals("81") == true && data[4].equals("20") == true)
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9227));
					} else if (data[3].equals("81") == true && data[4].equals("40") == true)
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9228));
					} else if (data[3].equals("81") == true && data[4].equals("50") == true)
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9229));
					} else if (data[3].equals("81") == true && data[4].equals("02") == true)
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9230));
					} else if (data[3].equals("81") == true && data[4].equals("03") == true)
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9231));
					} else if (data[3].equals("81") == true && data[4].equals("04") == true)
					{
						firmware_error.jLabel_2_2.setText(ReadIni.getText(9232));
					} else
					{
						// Any pair not listed above, including an unknown first token, shows text
						// 8591.
						firmware_error.jLabel_2_2.setText(ReadIni.getText(8591));
					}

					// error code of the second module from bytes 5 and 6
					if (data[5].equals("00") == true && data[6].equals("00") == true)
					{
						// The same table is applied to tokens 5 and 6, so any change to the first
						// table must be repeated here.
						firmware_error.jLabel_3_2.setText(ReadIni.getText(8751));
					} else if (data[5].equals("81") == true && data[6].equals("00") == true)
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9225));
					} else if (data[5].equals("81") == true && data[6].equals("10") == true)
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9226));
					} else if (data[5].equals("81") == true && data[6].equals("20") == true)
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9227));
					} else if (data[5].equals("81") == true && data[6].equals("40") == true)
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9228));
					} else if (data[5].equals("81") == true && data[6].equals("50") == true)
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9229));
					} else if (data[5].equals("81") == true && data[6].equals("02") == true)
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9230));
					} else if (data[5].equals("81") == true && data[6].equals("03") == true)
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9231));
					} else if (data[5].equals("81") == true && data[6].equals("04") == true)
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(9232));
					} else
					{
						firmware_error.jLabel_3_2.setText(ReadIni.getText(8591));
					}
				}
			}
		}
	}

	/**
	 * The raw string goes to update directly, without getMyPart and without the firmware decoding.
	 */
	public void updateStatusParticipant(String p_telegram)
	{
		update(p_telegram);
	}

	/**
	 * Enable requests are ignored.
	 */
	public void setEnabled(int address, int state)
	{
	}

	public void setParticipantAddress(Object p_dcwLeaf)
	{
		// A non-DcwLeaf argument throws ClassCastException here, and null fails on getAddress.
		dcwLeaf = (DcwLeaf) p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
	}

	public JPanel getPanel()
	{
		return panel;
	}

	public void setPanel(JPanel panel)
	{
		this.panel = panel;
	}

    //##########################################################################
    //                              Panels                                    #
    //##########################################################################
	private class Status extends MyPanel
	{
//**************************************   Variablen 

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		/**
		 * These two values make up allMask below, so the first label uses mask 1 and the second
		 * uses mask 2.
		 */
		private int X5 = 2;
		private int X4 = 1;

		public Status(int title)
		{
			super(title);

			//***************************   JLabel-Array 
			allJLabel = new JLabel[]
			{
				jLabel_1, jLabel_2
			};

			allJLabelCol_2 = new JLabel[2];

			//***************************   AllTexte-Array 
			allTexte = new int[]
			{
				6196, 6195
			};
			//***************************   allToolTipText-Array 
			allToolTipText = new int[]
			{
				-1, -1
			};

			//***************************   allMaskType - Array 
			allMaskType = new int[]
			{
				1, 1
			};

			//***************************   allMask - Array 
			allMask = new int[]
			{
				X4, X5
			};

			// Each array is parallel to allJLabel, one entry per label; both labels point at 2 and
			// differ only in mask.
			alleBytes = new int[]
			{
				2, 2
			};
			alleBytesAnzahl = new int[]
			{
				1, 1
			};
			alleLedColor = new int[]
			{
				1, 1
			};

			// ini is called last so it sees every array set above.
			super.ini();
		}

		public GridBagConstraints getGBC()
		{
			// The first two grid arguments are (1,0), while InStatus uses (0,0) and Firmware_Error
			// uses (0,1), so the three panels get distinct cells.
			return makegbc(1, 0, 1, 1, 0.0, 0.0);
		}
	}

	private class InStatus extends MyPanel
	{
//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&   Variablen 

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;

		public InStatus(int title)
		{
			super(title);
			// Set after super(title) but before ini, so ini sees the value.
			esAuswertung = 1;

			//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&   JLabel-Array 
			allJLabel = new JLabel[]
			{
				jLabel_1,
				jLabel_2,
				jLabel_3,
				jLabel_4,
				jLabel_5,
				jLabel_6
			};

			//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&   AllTexte-Array 
			allTexte = new int[]
			{
				8711, 8712, 8713, 8714, 8715, 8716
			};
			//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&   allToolTipText-Array 
			allToolTipText = new int[]
			{
				-1, -1, -1, -1, -1, -1
			};

			//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&   allMask-Array 
			allMask = new int[]
			{
				1, 2, 4, 8, 16, 32
			};

			//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&   allMaskType-Array 
			allMaskType = new int[]
			{
				1, 1, 1, 1, 1, 1
			};

			//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&   alleBytes-Array 
			alleBytes = new int[6];

			//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&   alleBytesAnzahl-Array 
			alleBytesAnzahl = new int[]
			{
				1, 1, 1, 1, 1, 1
			};
			// Six labels use single-bit masks 1 to 32; alleBytes is all zeros, so every label
			// reads entry 0.
			alleLedColor = new int[]
			{
				1, 1, 1, 1, 1, 1
			};

			super.ini();  //&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&   wichtig !!!

		}

		public GridBagConstraints getGBC()
		{
			return makegbc(0, 0, 1, 1, 0.0, 0.0);

		}
	}

	private class Firmware_Error extends MyPanel
	{
        //**************************************   Variablen
		private JLabel jLabel_1 = new JLabel();
		private JLabel jLabel_2 = new JLabel();
		private JLabel jLabel_3 = new JLabel();
		private JLabel jLabel_1_2 = new CounterLabel();
		private JLabel jLabel_2_2 = new CounterLabel();
		private JLabel jLabel_3_2 = new CounterLabel();

		public Firmware_Error(int title)
		{
			super(title);

			//***************************   JLabel-Array 
			allJLabel = new JLabel[]
			{
				jLabel_1, jLabel_2, jLabel_3
			};
			//***************************   JLabel-Array 
			allJLabelCol_2 = new JLabel[]
			{
				jLabel_1_2, jLabel_2_2, jLabel_3_2
			};
			//***************************   AllTexte-Array 

			allTexte = new int[]
			{
				8576,
				9223,
				9224
			};

			//***************************   allToolTipText-Array 
			allToolTipText = new int[]
			{
				-1, -1, -1
			};

			//***************************   allMaskType - Array 
			allMaskType = new int[]
			{
				2, 2, 2
			};

			//***************************   allMask - Array 
			allMask = new int[]
			{
				-1, -1, -1
			};
			// The byte arrays are empty because updateStatus sets the second-column texts
			// directly.
			alleBytes = new int[0];
			alleBytesAnzahl = new int[0];
			alleLedColor = new int[]
			{
				-1, -1, -1
			};

			super.ini();
		}

		public GridBagConstraints getGBC()
		{
			// The third argument is 2, the same span the description gets in the constructor.
			return makegbc(0, 1, 2, 1, 0.0, 0.0);
		}
	}

	/**
	 * Returns the leaf's module address, not the blockAddress set in the constructor.
	 */
	public int getBlockAddress()
	{
		return (dcwLeaf.getModulAddress());
	}

}
