package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Die DCW FIA Baugruppe.
 */
public class DcwFia extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface{



	//die Referenze zu die Baugruppe
	private DcwLeaf dcwLeaf;

	//2 Blöcke
	private InputStatus inputStatus;
	private OutputStatus outputStatus;

	
	
	/**************************************************************************
	 *  Constructor mit der BlockAdresse 2
	 * 
	 **************************************************************************/

	public DcwFia() {

		// Without an argument the block address is 2.
		this.blockAddress = 2;
		initialisieren();

	}
	
	
	/**************************************************************************
	 *  Constructor
	 * 
	 *@param dcw Address
	 * 
	 **************************************************************************/

	public DcwFia(int dcwAddress) {

		this.blockAddress = dcwAddress;
		initialisieren();

	}
	
	/**************************************************************************
	 *  die Initial methode hilft uns die ganze Panels zu erzeugen
	 * 
	 **************************************************************************/

	private void initialisieren()
	{
		// Numbers passed in are title text ids.
		inputStatus= new InputStatus(1270);
		outputStatus=new OutputStatus(1271);

		panels.add(inputStatus);
		panels.add(outputStatus);


		// Made before createPane like the others, but not kept in a field.
		Status status=new Status(530);
		panels.add(status);

		//dieser Baugruppe hat ein Panel mit ES FirmwarePanel
		EsFirmwarePanel esFirmwarePanel= new EsFirmwarePanel();
		panels.add(esFirmwarePanel);

		
		// Must run after all panels are in the list.
		createPane();

	}	



	/**************************************************************************
	 * Die Klasse Update ruft oft
	 * 
	 * @param String Telegram und DCW Leaf Baugruppe
	 * 
	 **************************************************************************/


	public void updateStatus(TelegramFrame p_telegram) 
	{


		// This call is resolved by the TelegramFrame version in the superclass; the private String
		// overload below is never called by it.
		String tlg=getMyPart(p_telegram);

		if (tlg !=null){
			//jetzt aktualizieren
			update(tlg);

		}

	}




	/**************************************************************************
	 *  Diese Methode gibt den Teil mein Telegramm ab Position 18 zurueck,
	 *  wenn die BlockAdresse übereinstimmt
	 * 
	 * @param String DCW Telegram der grossen Zentrale
	 * 
	 **************************************************************************/

	private String getMyPart(String p_telegram) 
	{
		String tlg=null;

		// A string shorter than 18 characters throws StringIndexOutOfBoundsException.
		if(p_telegram!=null)
			if(Tools.getIntAt(p_telegram.substring(15, 18))==blockAddress)
			{

				// Characters 15 to 17 hold the block address; the part from 18 on is this module's
				// data.
				tlg=p_telegram.substring(18);

				return tlg;
			}

		return tlg;

	}





	/**************************************************************************
	 *  Das UpdateInterface
	 * 
	 * @param String Telegram, 
	 * 
	 **************************************************************************/

	public void updateStatusParticipant(String p_telegram) 
	{

		// The whole string is taken without checking the block address.
		update(p_telegram);

	}//Ende update

	/**************************************************************************
	 * Das UpdateParticipantInterface
	 * Diese Methode setz die Referenz zu dieser Baugruppe
	 * 
	 * @param Object die DcwLeaf Baugruppe
	 * 
	 **************************************************************************/

	public void setParticipantAddress(Object p_dcwLeaf)
	{
		// Only the reference is kept; the address is not read here.
		dcwLeaf=(DcwLeaf) p_dcwLeaf;

	}

	/**************************************************************************
	 * Das UpdateParticipantInterface
	 * Für diese Baugruppe ohne Wirkung
	 * 
	 * @param address die Adresse die der Teilnehmer hat
	 *        state ist der Teilnehmer in die Zentrale da oder nicht da.
	 * 
	 **************************************************************************/

	public void setEnabled(int address, int state) 
	{

	}


	//**************************************************************************
	//                                                                          *
	//                          Die PanelKlasse                                 *
	//                                                                          *
	//**************************************************************************		


	/*continue super Klasse MyPanel*/
	private class Status  extends MyPanel {




		//für jeder Panel immer reservieren
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;


		//list of PANEL
		@SuppressWarnings("unused")
		private JPanel panel=null;
		/**
		 * The numeric values are shown in these counter labels, one per row.
		 */
		private JLabel jLabel_1_1   				= new CounterLabel();
		private JLabel jLabel_2_1   				= new CounterLabel();
		private JLabel jLabel_3_1   				= new CounterLabel();
		private JLabel jLabel_4_1   				= new CounterLabel();
		private JLabel jLabel_5_1   				= new CounterLabel();



		/**************************************************************************
		 * Constructor
		 * 
		 * @param title Text
		 * 
		 **************************************************************************/




		public Status(int title) {
			super(title);


			allJLabel=new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5};
			allJLabelCol_2=new JLabel[]{jLabel_1_1,jLabel_2_1,jLabel_3_1,jLabel_4_1,jLabel_5_1};
			allMask=new int[]{-1,-1,-1,-1,-1};
			allMaskType=new int[]{2,2,2,2,2};
			allTexte=new int[]{4952,5275,4954,4953,1968};
			allToolTipText=new int[]{-1,-1,-1,-1,-1};
			// Byte indexes in the block part; the first four values are 2 bytes wide, the fifth is
			// 1 byte at 9.
			alleBytes=new int[]{11,13,15,17,9};
			alleBytesAnzahl=new int[]{2,2,2,2,1};
			alleLedColor=new int[]{-1,-1,-1,-1,-1};
			// A value of 1 asks for a decimal point in the third and fourth values.
			allDot= new int[]{-1,-1,1,1,-1};
			super.ini();
		}

		public 	JPanel getPanel()
		{
			return panel;
		}


		/**************************************************************************
		 * Diese Methode gibt den GridBagConstraints zurück
		 * 
		 * 
		 * @return  gibt die GridBagConstraints zurück.
		 * 
		 * 
		 **************************************************************************/


		public GridBagConstraints getGBC() {
			// Row 1 across both columns.
			return makegbc(0, 1, 2, 1, 0.0, 0.0);
		}



	}


	//**************************************************************************
	//                                                                          *
	//                          Die PanelKlasse                                 *
	//                                                                          *
	//**************************************************************************		


	/*continue super Klasse MyPanel*/
	private class InputStatus extends MyPanel {

		//Bitmasken der Eingänge in Dualdarstellung
		private int PGS_II_EBENE 				= 0x01;
		private int KT8_VERRIEGELN 			= 0x02;			
		private int KT8_ENTRRIEGELN    = 0x04;
		private int INNENMELDER    					= 0x08;



		//für jeder Panel immer reservieren
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;


		private JPanel panel=null;




		/**************************************************************************
		 * Constructor
		 * 4 Eingaenge, jedes Eingang wird über 1 Bit ausgewertet
		 *
		 *@param title Text
		 * 
		 **************************************************************************/
		public InputStatus(int title) 
		{
			super(title);
			//  über 1 es wird durch die nur 1 Bit ausgewaehlt
			esAuswertung=1;

			allJLabel=new JLabel[]{jLabel_1,jLabel_2,jLabel_3,jLabel_4};
			allJLabelCol_2=new JLabel[]{null,null,null,null};
			// Each input is one bit in byte 8: 0x01, 0x02, 0x04 and 0x08.
			allMask=new int[]{PGS_II_EBENE,KT8_VERRIEGELN,KT8_ENTRRIEGELN,INNENMELDER};
			//da 1 von 4 bits ausgewaehlt wird, macht einfacher 1
			allMaskType=new int[]{1,1,1,1};
			allTexte=new int[]{5092,5569,5565,4610};
			allToolTipText=new int[]{-1,-1,-1,-1};
			alleBytes=new int[]{8,8,8,8};
			alleBytesAnzahl=new int[]{1,1,1,1};
			alleLedColor=new int[]{1,1,1,1};
			super.ini();


		}

		public 	JPanel getPanel()
		{
			return panel;
		}


		/**************************************************************************
		 * Diese Methode gibt den GridBagConstraints zurück
		 * 
		 * 
		 * @return  gibt die GridBagConstraints zurück.
		 * 
		 * 
		 **************************************************************************/

		public GridBagConstraints getGBC() 
		{
			// Cell (0,0).
			return makegbc(0, 0, 1, 1,
					0.0, 0.0);

		}


	}



	/**************************************************************************
	 *                                                                         *
	 *     Die Gruppe der Ausgänge                                             *
	 *                                                                         *
	 **************************************************************************/				

	/*continue super Klasse MyPanel*/
	private class OutputStatus extends MyPanel {


		//fuer FIA werden nur 3 Ausgangswerte angezeigt

		//Bitmasken der Ausgänge in Dualdarstellung
		private int STÖRUNG 	   				= 0x01;
		/**
		 * All masks are declared, but only 0x01, 0x02 and 0x08 are shown; 0x04 is left out.
		 */
		private int MOTOR 					= 0x02;			
		private int VERRIEGELUNG_ENTRIEGELN = 0x04;     
		private int VERRIEGELUNG_VERRIEGELN = 0x08;

		//für jeder Panel immer reservieren
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;



		//list of PANEL
		@SuppressWarnings("unused")
		private JPanel panel=null;


		/**************************************************************************
		 * Constructor
		 *
		 *@param title num
		 * 
		 **************************************************************************/
		public OutputStatus(int title) 
		{
			super(title);
			//  über 1 es wird durch die nur 1 Bit ausgewaehlt
			esAuswertung=1;

			allJLabel=new JLabel[]{jLabel_1,jLabel_2,jLabel_3};
			allJLabelCol_2=new JLabel[]{null,null,null};
			allMask=new int[]{STÖRUNG,MOTOR,VERRIEGELUNG_VERRIEGELN};
			//da 1 von 4 bits ausgewaehlt wird, macht einfacher 1
			allMaskType=new int[]{1,1,1};
			allTexte=new int[]{4556,5278,507};
			allToolTipText=new int[]{-1,-1,-1};
			// All three outputs are read from byte 10.
			alleBytes=new int[]{10,10,10};
			alleBytesAnzahl=new int[]{1,1,1};
			alleLedColor=new int[]{1,1,1};
			super.ini();



		}

		public 	JPanel getPanel()
		{
			return panel;
		}


		/**************************************************************************
		 * Diese Methode gibt den GridBagConstraints zurück
		 * 
		 * 
		 * @return  gibt die GridBagConstraints zurück.
		 * 
		 * 
		 **************************************************************************/


		public GridBagConstraints getGBC() 
		{
			// Cell (1,0).
			return makegbc(1, 0, 1, 1,
					0.0, 0.0);
		}



	}

	/**************************************************************************
	 *  													*
	 *        	ES Firmware Group              								*
	 *  												*
	 **************************************************************************/


	/*continue super Klasse MyPanel*/
	private class EsFirmwarePanel extends MyPanel  {


		//für jeder Panel immer reservieren
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;


		//list of PANEL
		@SuppressWarnings("unused")
		private JPanel panel					= null;
		/**
		 * The third and fourth counter labels are made but not used.
		 */
		private JLabel jLabel_1_1   				= new CounterLabel();
		private JLabel jLabel_2_1   				= new CounterLabel();
		private JLabel jLabel_3_1   				= new CounterLabel();
		private JLabel jLabel_4_1   				= new CounterLabel();



		/**************************************************************************
		 * Constructor
		 *
		 **************************************************************************/
		public EsFirmwarePanel() 
		{
			// Only two rows are shown, from byte 0 and byte 4, 4 bytes each.
			super(4568);

			allJLabel=new JLabel[]{jLabel_1,jLabel_2};
			allJLabelCol_2=new JLabel[]{jLabel_1_1,jLabel_2_1};
			allMask=new int[]{-1,-1};
			allMaskType=new int[]{2,2};
			allTexte=new int[]{4570,4572};
			allToolTipText=new int[]{-1,-1};
			alleBytes=new int[]{0,4};
			//je Versionsangabe 4 Bytes
			alleBytesAnzahl=new int[]{4,4};
			alleLedColor=new int[]{-1,-1};
			super.ini();


		}
		/*************************************************************************
		 * Diese Methode update die Panel
		 * Die 4 Bytes werden zu einer Versionsnummer mit Punkten zusammengesetzt
		 *
		 * @Parameter Status Telegramm
		 * 
		 *************************************************************************/	

		public void updatePanel(String tlg)
		{

			if(tlg!=null)
			{

				int byte_1;
				int x;

				//fur Beide	
				for(int i=0; i<allJLabel.length;i++)
				{
					// Start byte and byte count for this row.
					int byteIndex=alleBytes[i];
					int byteCounter=alleBytesAnzahl[i];


					// Each byte takes 3 characters of the string, so the row is only filled when
					// that many are present.
					if(tlg.length() >= byteIndex*3)
					{


						// The sum restarts for each row.
						x=0;
						int major=0, minor=0, patch=0;


						for(int j=0; j < byteCounter; j++) {
							// Bytes are weighted 10000, 1000, 256 and 1. Bytes 1,2,3,4 give
							// 10000+2000+768+4 = 12772.
							byte_1 = getStatusByte(tlg,byteIndex+j);
							int byte_2 = 0;
							if (j==0) {
								byte_2 = byte_1 * 10000;
								x = byte_2;
								major = byte_1;
							} else if (j==1) {
								byte_2 = byte_1 * 1000;
								x += byte_2;
								minor = byte_1;
							} else if (j==2) {
								byte_2 = byte_1 * 256;
								x+= byte_2;
								patch = byte_2;
							} else if (j==3) {
								byte_2 = byte_1;
								x+= byte_2;
								patch += byte_2;
							}

						}

						// Padded to at least 5 characters; a zero version stays "    0".
						StringBuffer sb = new StringBuffer(String.format("%5d",x));
						if (x>0 && sb.length() > 0) {


							// Bytes 1,2,3,4 become 1.2.772.
							sb = new StringBuffer(String.format("%d.%d.%03d", major, minor, patch));

						}

						// A row without a value label is skipped.
						if(allJLabelCol_2[i]!=null)
							allJLabelCol_2[i].setText(sb.toString());



					}

				}//ende for
			}else	setVoid();



		}

		//ueberladen
		public 	JPanel getPanel()
		{
			// Null here; the overall panel lives in the outer class.
			return panel;
		}


		/**************************************************************************
		 * Diese Methode gibt den GridBagConstraints zurück
		 * 
		 * 
		 * @return  gibt die GridBagConstraints zurück.
		 * 
		 * 
		 **************************************************************************/


		public GridBagConstraints getGBC() {
			// Row 2 across both columns, below the inputs and outputs.
			return makegbc(0, 2, 2, 1, 0.0, 0.0);
		}



	}

	


	public JPanel getPanel() 
	{
		return panel;
	}


	/**************************************************************************
	 *  Setz die Panel
	 * 
	 * Das Panel setzen
	 * 
	 * @Parameter Panel
	 * 
	 **************************************************************************/
	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

    /**
     * Either 2 or the value given to the constructor.
     */
    public int getBlockAddress() {
        return blockAddress;
    }

}
