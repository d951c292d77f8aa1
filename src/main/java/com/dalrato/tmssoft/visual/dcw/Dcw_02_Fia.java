/*
 * Builds a module view from four MyPanel sections: input bits, output bits, counters and firmware
 * versions. The block address is 2 by default or the value given to the constructor. updateStatus
 * hands the telegram to getMyPart, which keeps the text after character 18 only when characters 15
 * to 17 name this block; updateStatusParticipant passes its text on without that check. Each
 * section's getGBC returns its grid position: input at column 0 and output at column 1 on row 0,
 * with counters on row 1 and firmware on row 2, each spanning two columns. The firmware section
 * assembles dotted version strings from four bytes.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_02_Fia extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
	//***************************************************************************************
	//* private
	//***************************************************************************************
	private DcwLeaf             dcwLeaf;	
	private InputStatus          inputStatus;
	private OutputStatus         outputStatus;
	//--------------------------------------------------------------------------------------------------------------------------------
	public Dcw_02_Fia ()
	{
		// The block address is set before initialisieren builds the sections.
		blockAddress = 2;
		initialisieren();
	}
	public Dcw_02_Fia (int dcwAddress)
	{
		blockAddress = dcwAddress;
		initialisieren();
	}
	private void initialisieren ()
	{
		// Input and output sections are also kept in fields; the counter and firmware sections
		// live only in the panels list.
		inputStatus = new InputStatus (1270);
		outputStatus = new OutputStatus (1271);
		panels.add(inputStatus);
		panels.add(outputStatus);
		panels.add(new Status(530));
		panels.add(new EsFirmwarePanel());
		// createPane runs only after all four sections have been added to panels.
		createPane();

	}
	public void updateStatus(TelegramFrame p_telegram)
	{
		String tlg = getMyPart(p_telegram); 
		// getMyPart returns null for a null telegram or a different block, and then nothing is
		// updated.
		if (tlg != null) update(tlg);
	}
	private String getMyPart (String p_telegram) {
		String tlg = null;
		// Characters 15 to 17 hold the block number; a string shorter than 18 characters makes
		// substring throw StringIndexOutOfBoundsException.
		if (p_telegram != null && Tools.getIntAt(p_telegram.substring(15,18)) == blockAddress)
		{
			tlg = p_telegram.substring(18);
			return tlg;
		}
		return tlg;
	}
	public void updateStatusParticipant(String p_telegram)
	{
		// No block check here; the whole string goes to update.
		update(p_telegram);
	}
	//------------------------------------------------------------------------------
	public void setParticipantAddress(Object p_dcwLeaf)
	{
		dcwLeaf = (DcwLeaf)p_dcwLeaf;
	}
	//-------------------------------------------------------------------------------	
	public void setEnabled(int address, int state) 
	{
	}
	//-----------------------------------------------------------------------------------------	
	public JPanel getPanel ()
	{
		return panel;
	}
	public void setPanel (JPanel panel)
	{
		this.panel = panel;
	}
	//------------------------------------------------------------------------------------------------------------------------------ 
	private class Status extends MyPanel
	{
		private JPanel panel = null;
		//---------------------------------------------------------------------------------------
		private JLabel  jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7;
		private JLabel jLabel_1_1 = new CounterLabel();
		private JLabel jLabel_2_1 = new CounterLabel();
		private JLabel jLabel_3_1 = new CounterLabel();
		private JLabel jLabel_4_1 = new CounterLabel();
		private JLabel jLabel_5_1 = new CounterLabel();
		//------------------------------------------------------
		public Status(int title) 
		{
			super(title);
			// Five rows: two-byte values starting at bytes 11, 13, 15 and 17 and a one-byte value
			// at byte 9, as alleBytes and alleBytesAnzahl give, each shown in a second-column
			// counter label.
			allJLabel       = new JLabel[]  {jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5};
			allJLabelCol_2  = new JLabel[]  {jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1, jLabel_5_1};
			allMask         = new int[]     {-1, -1, -1, -1, -1} ;
			allMaskType     = new int[]     {2, 2, 2, 2, 2} ;
			allTexte        = new int[]     {4952, 5275, 4954, 4953, 1968} ;
			allToolTipText  = new int[]     {-1, -1, -1, -1, -1} ;
			alleBytes       = new int[]     {11, 13, 15, 17, 9};
			alleBytesAnzahl = new int[]     {2, 2, 2, 2, 1};
			alleLedColor    = new int[]     {-1, -1, -1, -1, -1} ;
			allDot          = new int[]     {-1, -1, 1, 1, -1} ;
			//---------------------------
			ini();
		}
		//-------------------------------------------------------------------------------
		public JPanel getPanel(){
			return panel;
		}
		//-------------------------------------------------------------------------------		
		public GridBagConstraints getGBC()
		{
			// x,y,width,height
			return makegbc(0,1,2,1,0.0,0.0);
		}
	}//class

	//------------------------------------------------------------------------------------------------------------------------------ 
	private class InputStatus extends MyPanel
	{
		private JPanel panel = null;
		//---------------------------------------------------------------------------------------
		private JLabel  jLabel_1, jLabel_2, jLabel_3, jLabel_4;
		/**
		 * Bits 0 to 3 of input byte 8, one row each.
		 */
		private int PGS_II_EBENE    = 0B0000000000000001;
		private int KT8_VERRIEGELN  = 0B0000000000000010;
		private int KT8_ENTRRIEGELN = 0B0000000000000100;
		private int INNENMELDER     = 0B0000000000001000;
		//------------------------------------------------------
		public InputStatus(int title) 
		{
			super(title);
			esAuswertung = 1;
			allJLabel       = new JLabel[]  {jLabel_1, jLabel_2, jLabel_3, jLabel_4};
			allJLabelCol_2  = new JLabel[]  {null, null, null, null} ;
			allMask         = new int[]     {PGS_II_EBENE, KT8_VERRIEGELN, KT8_ENTRRIEGELN, INNENMELDER} ;
			allMaskType     = new int[]     {1,            1,              1,               1} ;
			allTexte        = new int[]     {5092,         5569,         5565,             4610} ;
			allToolTipText  = new int[]     {-1,           -1,             -1,               -1} ;
			alleBytes       = new int[]     {8,            8,              8,                8};
			alleBytesAnzahl = new int[]     {1,            1,              1,                1};
			alleLedColor    = new int[]     {1,            1,              1,                1} ;
			//---------------------------
			ini();
		}
		//-------------------------------------------------------------------------------
		public JPanel getPanel(){
			return panel;
		}
		//-------------------------------------------------------------------------------		
		public GridBagConstraints getGBC()
		{
			// x,y,width,height
			return makegbc(0,0,1,1,0.0,0.0);
		}
		//-------------------------------------------------------------------------------
	}//class

	//------------------------------------------------------------------------------------------------------------------------------ 
	private class OutputStatus extends MyPanel
	{
		private JPanel panel = null;
		//---------------------------------------------------------------------------------------
		private JLabel  jLabel_1, jLabel_2, jLabel_3;       
		//--------------------------------------------------
		private int STÖRUNG                  = 0B0000000000000001;
		/**
		 * These masks apply to output byte 10, with one row per mask placed in allMask.
		 */
		private int MOTOR                    = 0B0000000000000010;
		private int VERRIEGELUNG_ENTRIEGELN  = 0B0000000000000100;
		private int VERRIEGELUNG_VERRIEGELN  = 0B0000000000001000;

		//------------------------------------------------------
		public OutputStatus(int title) 
		{
			super(title);
			esAuswertung = 1;
			allJLabel       = new JLabel[]  {jLabel_1, jLabel_2, jLabel_3};
			allJLabelCol_2  = new JLabel[]  {null,null,null};
			allMask         = new int[]     {STÖRUNG, MOTOR,  VERRIEGELUNG_VERRIEGELN} ;
			allMaskType     = new int[]     {1, 1, 1} ;

			allTexte        = new int[]     {4556, 5278, 507} ;
			allToolTipText  = new int[]     {-1,-1,-1} ;
			
			alleBytes       = new int[]     {10,10,10};
			alleBytesAnzahl = new int[]     {1,1,1};
			
			alleLedColor    = new int[]     {1,1,1} ;
			//---------------------------
			ini();
		}
		//-------------------------------------------------------------------------------
		public JPanel getPanel(){
			return panel;
		}
		//-------------------------------------------------------------------------------		
		public GridBagConstraints getGBC()
		{
			// x,y,width,height
			return makegbc(1,0,1,1,0.0,0.0);
		}
	}//class
	private class EsFirmwarePanel extends MyPanel
	{
		private JLabel  jLabel_1, jLabel_2, jLabel_3, jLabel_4;
		private JLabel jLabel_1_1 = new CounterLabel();
		private JLabel jLabel_2_1 = new CounterLabel();
		private JLabel jLabel_3_1 = new CounterLabel();
		private JLabel jLabel_4_1 = new CounterLabel();
		//--------------------------------------------------
		public EsFirmwarePanel()
		{
			// Two rows, each built from four bytes: the first starts at byte 0 and the second at
			// byte 4.
			super(4568) ;
			allJLabel       = new JLabel[]  {jLabel_1, jLabel_2};
			allJLabelCol_2  = new JLabel[]  {jLabel_1_1, jLabel_2_1};
			allMask         = new int[]     {-1 , -1} ;
			allMaskType     = new int[]     {2,  2} ;
			
			allTexte        = new int[]     {4570, 4572} ;
			allToolTipText  = new int[]     {-1,-1} ;
			
			alleBytes       = new int[]     {0,4};
			alleBytesAnzahl = new int[]     {4,4};			
			alleLedColor    = new int[]     {-1,-1} ;
			//---------------------------
			ini();
		}
		//------------------------------------------------------------------------------
		 public GridBagConstraints getGBC()
		 {
			 // x,y,width,height
			 return makegbc(0,2,2,1,0.0,0.0);
		 }
		//------------------------------------------------------------------------------
		 public void updatePanel(String tlg)
		 {
			 // Versionsnummer aus vier Bytes zusammensetzen und mit Punkten formatieren
			 if (tlg != null)
			 {
			    // Runs over allJLabel, which has two entries, so only the first two counter labels
			    // are written.
			    for (int i = 0; i < allJLabel.length ; i++)
			    {
					 int byteIndex = alleBytes[i] ;
					 int byteCounter = alleBytesAnzahl[i] ;
					 // Rows run only when the text has at least byteIndex * 3 characters; for the
					 // row at byte 4 that means 12 characters.
					 if (tlg.length() >= byteIndex * 3)
					 {
						 // x serves only to tell a zero version apart; major, minor and build form
						 // the dotted text.
						 int x = 0, major = 0, minor = 0, build = 0;
						 for (int j = 0; j < byteCounter; j++){
							 int byte_n = getStatusByte(tlg, byteIndex + j);
							 int bit = 0;
							 // Major, minor, then the build from byte 3 * 256 + byte 4. Bytes 1, 2,
							 // 0, 5 give x = 10000 + 2000 + 0 + 5 = 12005.
							 if (j == 0)      { x =  byte_n * 10000; major = byte_n; }
							 else if (j == 1) { x += byte_n * 1000	; minor = byte_n; }
							 else if (j == 2) { x += byte_n * 256	; build = byte_n * 256; }
							 else if (j == 3) { x += byte_n ; build += byte_n; }
						 }
						 // Padded to at least five characters; a zero version stays "    0".
						 StringBuffer sb = new StringBuffer(String.format("%5d",x));
						 // With x above zero the padded number is replaced by the dotted form, so
						 // the padded x is shown only when it is zero or less.
						 if (x > 0 && sb.length() > 0)
						 {
							 // Bytes 1, 2, 0, 5 become "1.2.005", bytes 1, 2, 4, 0 "1.2.1024".
							 sb = new StringBuffer(String.format("%d.%d.%03d", major, minor, build));
						 }
						 // Rows without a second-column label are computed but not shown.
						 if (allJLabelCol_2[i] != null) allJLabelCol_2[i].setText(sb.toString());
					 }
			   } // for i
			 }// if
			 else setVoid();
		 }//updatePanel
    } //class
	//---------------------------------------------
	public int getBlockAddress(){		
		// Returns 2, or the address passed to the constructor.
		return blockAddress;
	}
}//class
