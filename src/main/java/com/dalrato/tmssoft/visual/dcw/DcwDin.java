package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Die DigitalInput Baugruppe
 */
public class DcwDin extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface{

	//ihre BlockAdresse
	private int BLOCK_ADDRESS = 0;
	

	// Die BaugruppenAdresse als Teilnehmer in der Zentrale
	private int participantAddress;

	//die Referenze zu die Baugruppe
	private DcwLeaf dcwLeaf;

	//4 Blöcke
	private 	Group_1 group_1;
	/**
	 * Each group fills one cell of the 2x2 grid, with the status block on the row below.
	 */
	private 	Group_2 group_2;
	private 	Group_3 group_3;
	private 	Group_4 group_4;

	//Status block
	private 	Status status;

	/**************************************************************************
	 * Constructor
	 *
	 *@param Dcw Adress
	 * 
	 **************************************************************************/

	public DcwDin(int dcwAddress) {

		// The field is named as a constant but is set per instance from the constructor.
		this.BLOCK_ADDRESS = dcwAddress;

			


			group_1 = new Group_1();
			group_2 = new Group_2();
			group_3 = new Group_3();
			group_4 = new Group_4();
			// Text 1740 is the title of the status block.
			status=new Status(1740);

			// The order of adding is the order createPane uses to build the panes.
			panels.add(group_1);
			panels.add(group_2);
			panels.add(group_3);
			panels.add(group_4);
			panels.add(status);
			 
			// Must run after all panels are in the list, or later panels would not be shown.
			createPane();

	}



	/**************************************************************************
	 * Das UpdateInterface
	 * 
	 * @param String Telegram der Baugruppe
	 * 
	 **************************************************************************/

	public void updateStatusParticipant(String p_telegram) {

		// The whole string is passed on without checking the block address, unlike updateStatus.
		update(p_telegram);

	}



	/**************************************************************************
	 * Die Klasse Update ruft oft
	 * 
	 * @param String Telegram und DCW Leaf Baugruppe
	 * 
	 **************************************************************************/


	public void updateStatus(TelegramFrame p_telegram) {

		// Null comes back when the telegram is not for this block address.
		String tlg=getMyPart(p_telegram);

		// When no part matches, setVoid clears the display instead of leaving old values.
		if (tlg !=null){

			//jetzt aktualizieren
			update(tlg);

		}else setVoid();	
	}



	/**************************************************************************
	 * Das UpdateParticipantInterface
	 * Diese Methode setz die Adresse zu dieser Baugruppe
	 * 
	 * @param Object die DcwLeaf Baugruppe, deren Adresse übernommen wird
	 * 
	 **************************************************************************/

	public void setParticipantAddress(Object p_dcwLeaf)
	{
		// A non-DcwLeaf argument throws ClassCastException.
		dcwLeaf=(DcwLeaf) p_dcwLeaf;

		participantAddress= dcwLeaf.getAddress();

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




	/**************************************************************************
	 * Die Get-Method des Panels
	 * 
	 * @return Panel
	 * 
	 **************************************************************************/

	public JPanel getPanel() 
	{


		// The panel built by createPane in the superclass.
		return panel;
	}
	/**************************************************************************
	 *  Setz die Panel
	 *
	 * Das Panel setzen
	 * 
	 * @param Panel
	 * 
	 **************************************************************************/
	public void setPanel(JPanel panel) {
		// Replacing it does not remove the old panel from any container it is already in.
		this.panel = panel;
	}



	/**************************************************************************
	 * Die Inner Klasse für Gruppe 1
	 *  
	 **************************************************************************/


	private class Group_1 extends MyPanel {

		//JPanel Beschreibe Status

		private JPanel panel=null;

		//für jeder Panel immer reservieren
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		//das Label ohne Text. Hier wird ein Relais Icon Zeichen nur
		private 	JLabel output1Icon 	= new JLabel(Defines.RELAISNC);


		/**************************************************************************
		 * Constructor
		 * 
		 **************************************************************************/

		public Group_1() {
			// Group 1 tests bit 0x01 in bytes 0 and 2; groups 2 to 4 use 0x02, 0x04 and 0x08 on
			// the same bytes.
			super(5284);

			// The labels are still null here; ini is expected to create them from these arrays.
			allJLabel=new JLabel[]{jLabel_1,jLabel_2};
			// Only the second row has a relay icon, switching between normally closed and normally
			// open.
			allJLabelCol_2=new JLabel[]{null,output1Icon};
			allJLabelCol_2_on=new Object[]{null,Defines.RELAISNC};
			allJLabelCol_2_off=new Object[]{null,Defines.RELAISNO};
			// Mask type 1 means a single bit is tested with the mask.
			allMask=new int[]{1,1};
			allMaskType=new int[]{1,1};
			allTexte=new int[]{4619,4846};
			allToolTipText=new int[]{-1,-1};
			// Byte 0 and byte 2 of the block part: the first row comes from byte 0, the second
			// from byte 2.
			alleBytes=new int[]{0,2};
			alleBytesAnzahl=new int[]{1,1};
			alleLedColor=new int[]{1,1};
			// ini must come last, since it reads every array set above.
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
			// Cell (0,0) of the grid.
			return makegbc(0, 0, 1, 1,
					0.0, 0.0);
		}



	}

	/**************************************************************************
	 * Die Inner Klasse für Gruppe 2
	 *  
	 **************************************************************************/



	private class Group_2 extends MyPanel  {

		//JPanel Beschreibe Status

		private JPanel panel=null;



		//für jeder Panel immer reservieren
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		//das Label ohne Text. Hier wird ein Relais Icon Zeichen nur
		private 	JLabel output1Icon 	= new JLabel(Defines.RELAISNC);
		private JLabel jLabel_4;


		/**************************************************************************
		 * Constructor
		 * 
		 **************************************************************************/

		public Group_2() {
			// Groups 2 to 4 differ from group 1 only in their title, mask and missing relay icon.
			super(5285);


			allJLabel=new JLabel[]{jLabel_1,jLabel_2};
			allJLabelCol_2=new JLabel[]{null,null};
			allJLabelCol_2_on=new Object[]{null,null};
			allJLabelCol_2_off=new Object[]{null,null};
			// Bit 0x02 in both bytes.
			allMask=new int[]{2,2};
			allMaskType=new int[]{1,1};
			allTexte=new int[]{5108,5109};
			allToolTipText=new int[]{-1,-1};
			alleBytes=new int[]{0,2};
			alleBytesAnzahl=new int[]{1,1};
			alleLedColor=new int[]{1,1};
			// ini reads the arrays set above, so it must come after them.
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
	 * Die Inner Klasse für Gruppe 3
	 *  
	 **************************************************************************/


	private class Group_3 extends MyPanel  {

		//JPanel Beschreibe Status

		private JPanel panel=null;


		//für jeder Panel immer reservieren
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		//das Label ohne Text. Hier wird ein Relais Icon Zeichen nur
		private 	JLabel output1Icon 	= new JLabel(Defines.RELAISNC);
		private JLabel jLabel_4;



		/**************************************************************************
		 * Constructor
		 * 
		 **************************************************************************/

		public Group_3() {
			super(5286);

			allJLabel=new JLabel[]{jLabel_1,jLabel_2};
			allJLabelCol_2=new JLabel[]{null,null};
			allJLabelCol_2_on=new Object[]{null,null};
			allJLabelCol_2_off=new Object[]{null,null};
			// Bit 0x04 in both bytes.
			allMask=new int[]{4,4};
			allMaskType=new int[]{1,1};
			allTexte=new int[]{5108,5109};
			allToolTipText=new int[]{-1,-1};
			alleBytes=new int[]{0,2};
			alleBytesAnzahl=new int[]{1,1};
			alleLedColor=new int[]{1,1};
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
			// Cell (0,1).
			return makegbc(0, 1, 1, 1,
					0.0, 0.0);
		}

	}
	/**************************************************************************
	 * Die Inner Klasse für Gruppe 4
	 *  
	 **************************************************************************/



	private class Group_4 extends MyPanel  {

		//JPanel Beschreibe Status

		private JPanel panel=null;



		//für jeder Panel immer reservieren
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		//das Label ohne Text. Hier wird ein Relais Icon Zeichen nur
		private 	JLabel output1Icon 	= new JLabel(Defines.RELAISNC);
		private JLabel jLabel_4;


		/**************************************************************************
		 * Constructor
		 * 
		 **************************************************************************/

		public Group_4() {
			super(5287);


			allJLabel=new JLabel[]{jLabel_1,jLabel_2};
			allJLabelCol_2=new JLabel[]{null,null};
			allJLabelCol_2_on=new Object[]{null,null};
			allJLabelCol_2_off=new Object[]{null,null};
			// Bit 0x08 in both bytes.
			allMask=new int[]{8,8};
			allMaskType=new int[]{1,1};
			allTexte=new int[]{5108,5109};
			allToolTipText=new int[]{-1,-1};
			alleBytes=new int[]{0,2};
			alleBytesAnzahl=new int[]{1,1};
			alleLedColor=new int[]{1,1};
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
			// Cell (1,1).
			return makegbc(1, 1, 1, 1,
					0.0, 0.0);
		}



	}


	/**************************************************************************
	 * Die Inner Klasse für den Status
	 *  
	 **************************************************************************/




	private class Status  extends MyPanel {

		//JPanel Beschreibe Status

		private JPanel panel=null;


		//für jeder Panel immer reservieren
		private JLabel jLabel_1;
		private JLabel jLabel_2;


		/**
		 * The counter value is shown here, in the second column.
		 */
		private CounterLabel iconLabel_6_1   		= new CounterLabel();


		/**************************************************************************
		 * Constructor
		 * 
		 * @param title Text
		 * 
		 **************************************************************************/




		public Status(int title) {
			super(title);


			allJLabel=new JLabel[]{jLabel_1};
			allJLabelCol_2=new JLabel[]{iconLabel_6_1};
			allMask=new int[]{0};
			// Mask type 2 shows the value of the byte as a number, without a bit mask.
			allMaskType=new int[]{2};
			allTexte=new int[]{1968};
			allToolTipText=new int[]{-1};
			// The counter is in byte 1 and is 1 byte long.
			alleBytes=new int[]{1};
			alleBytesAnzahl=new int[]{1};
			// -1 means no LED for this row.
			alleLedColor=new int[]{-1};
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
			// Row 2 across both columns, below the four groups.
			return makegbc(0, 2, 2, 1,
					0.0, 0.0);
		}

	}

    public int getBlockAddress() {	
        return BLOCK_ADDRESS;
    }



}
