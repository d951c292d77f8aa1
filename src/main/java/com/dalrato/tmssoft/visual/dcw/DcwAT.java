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

import javax.swing.JPanel;

/**
 * Die Ticket Leser Baugruppe 
 */
public class DcwAT implements UpdateInterface, UpdateParticipantInterface{

	//im block Status
	//ihre BlockAdresse
	private static final int BLOCK_ADDRESS = 44;


	/**
	 * The status block is replaced on every update; setEnabled relies on it being non-null, so it
	 * must not be called before the first update.
	 */
	@SuppressWarnings("unused")
	private AtStatus atStatus=null;

	// zuletzt gesetzter Enabled-Zustand, wird auf jeden neuen Status übertragen
	private boolean enabled=true;

	/**
	 * Layout of this panel; every AtStatus panel has its own.
	 */
	private 	GridBagLayout gbl 		= 		new GridBagLayout();
	private 	GridBagConstraints gbc;

	// Variablen für jedes Panel
	private JPanel panel=new JPanel(gbl);



	// Die BaugruppenAdresse als Teilnehmer in der Zentrale
	private int participantAddress;

	//die Referenze zu die Baugruppe
	private DcwLeaf dcwLeaf;






	/**************************************************************************
	 * Diese Methode  erzeugt ein GridBagConstraints für ein GridBagLayout
	 * Das erzeugtes GridBagConstraints dient als ein Panel Constrains zu Hinzufügen
	 * 
	 * @param int x , y, Grid x Wert und y wert , int width, int height, Breite, Höhe
	 *        double weightx , double weighty) gewicht in X und Y Richtung
	 * 
	 * @return gibt der GridBagConstraints zurück
	 * 
	 **************************************************************************/

	private GridBagConstraints makegbc
	( int x, int y, int width, int height,
			double weightx, double weighty)
	{
		// Each call builds fresh constraints; callers may change fields such as anchor without
		// affecting other components.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		// 5 pixels left and right give the horizontal gap between the columns.
		gbc.insets = new Insets(0, 5, 0, 5);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		return gbc;
	}


	/**************************************************************************
	 * Das UpdateInterface
	 * 
	 * @param String Telegram, Status als Hex-String, Leerzeichen werden entfernt
	 * 
	 **************************************************************************/

	public void updateStatusParticipant(String p_telegram) 
	{

		//lösche die ganze Panel
		panel.removeAll();

		//mache ein Status 
		atStatus=new AtStatus(530);
		//Status ist der Fehlerzähler
		atStatus.update(toInteger(p_telegram));

		// GridBagConstraints
		gbc=makegbc(0, 0, 1, 1, 1.0, 0.0); gbc.anchor = GridBagConstraints.CENTER;
		// Constraints must be registered on the layout before the panel is added, or it would be
		// placed with defaults.
		gbl.setConstraints(atStatus.getPanel(), gbc);
		panel.add(atStatus.getPanel());


		// Needed after removeAll and add so the new contents are laid out and repainted.
		panel.updateUI();

	}


	/**************************************************************************
	 * Die Klasse Update ruft oft
	 * 
	 * @param String Telegram und DCW Leaf Baugruppe
	 * 
	 **************************************************************************/


	public void updateStatus(TelegramFrame telegram) 
	{

		//wenn es eine Statusmeldung ist
		if ((telegram != null)&&(telegram.isTlg(0x42)))
		{
			//ist es der Slave mein BlockAdresse ?			
			if(telegram.isDcwAddress(BLOCK_ADDRESS))
			{

				//lösche alle die ganze Panel
				panel.removeAll();


				//für jeder Slave		
				switch (participantAddress)
				{
				// The participant address 44 to 47 chooses which module byte of the telegram is
				// shown and which title text is used.
				case 44: atStatus=new AtStatus(594);atStatus.update(telegram.getStatusModul_1());
					break;
				case 45: atStatus=new AtStatus(595);atStatus.update(telegram.getStatusModul_2());
					break;
				case 46: atStatus=new AtStatus(596);atStatus.update(telegram.getStatusModul_3());
					break;
				case 47: atStatus=new AtStatus(597);atStatus.update(telegram.getStatusModul_4());
					break;

				// For any other address no new status is made, and the previous one, or null if
				// none exists, is added again.
				default:;
				}

				atStatus.setEnadled(enabled);

				// GridBagConstraints
				gbc=makegbc(0, 0, 1, 1, 1.0, 0.0); gbc.anchor = GridBagConstraints.CENTER;
				gbl.setConstraints(atStatus.getPanel(), gbc);
				panel.add(atStatus.getPanel());

				panel.updateUI();

			}
			// Telegrams of type 0x42 for other block addresses are ignored without an error; only
			// a null or non-0x42 telegram is logged.
			return;
		}else
		{
			// Error 3032 is raised and the telegram text is logged.
			ErrorMessage error= new ErrorMessage();
			error.setError(3032, true);
			error.setLog("DcwAT.update()- Telegramm:'" + telegram + "'");
		}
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
		// The argument must be a DcwLeaf; any other type throws ClassCastException.
		dcwLeaf=(DcwLeaf) p_dcwLeaf;

		participantAddress= dcwLeaf.getAddress();

	}

	/**************************************************************************
	 * Das UpdateParticipantInterface
	 * Diese Methode setz die TlR Status auf Enabled oder Disabled
	 * 
	 * @param address die Adresse die der Teilnehmer hat
	 *        state 0 = Disabled, sonst Enabled
	 * 
	 **************************************************************************/

	public void setEnabled(int address, int state) 
	{
		// Only a state of 0 disables; every other value enables.
		enabled=(state!=0);
		if(state==0)
		{
			//disabled
			atStatus.setEnadled(false);
		}
		else
		{
			//enabled
			atStatus.setEnadled(true);
		}

	}


	/**************************************************************************
	 * Die Klasse AtStatus zeigt den Fehlerzähler an
	 **************************************************************************/	

	private class AtStatus {


		//der Text des Status
		private JLabelBlack errorCounter;
		private CounterLabel counter;

		//JPanel Beschreibe Status

		private JPanel panel=null;

		/**************************************************************************
		 * Constructor
		 * Zeichnen eine neue Panel mit 2 Label 
		 * 
		 * @param Text zu Title der Status
		 * 
		 **************************************************************************/	

		public AtStatus(int title) {

			// Preferred and minimum size are both 300x150, so the panel does not collapse smaller
			// than that.
			Dimension dimension = new Dimension(300,150);
			// Text 1968 is the caption in front of the counter.
			String text=ReadIni.getText(1968);

			//String zu Label
			errorCounter =new JLabelBlack(text);
			counter =new CounterLabel();

			//das Panel erzeugen
			GridBagLayout gbl = new GridBagLayout();
			panel= new JPanel(gbl);

			// The number passed in is a text id, not the title itself.
			panel.setBorder(new TmsTitledBorder(ReadIni.getText(title)));

			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);

			//Zeichnen Error Counter Anzahl

			gbc=makegbc(0, 0, 1, 1, 1.0, 0.0);
			gbl.setConstraints(errorCounter, gbc);
			panel.add(errorCounter);

			//Die Ziffer

			gbc=makegbc(1, 0, 1, 1, 1.0, 0.0);
			gbl.setConstraints(counter, gbc);
			panel.add(counter);


		}

		/*************************************************************************
		 * Diese Methode setz die  Enabled oder Disable-State
		 *
		 * @Parameter boolean Enaled oder Disable
		 * 
		 *************************************************************************/	

		private void setEnadled(boolean value)
		{
			// Both labels are greyed together, so the caption and the value always share one
			// state.
			errorCounter.setEnabled(value);
			counter.setEnabled(value);	
		}


		/**************************************************************************
		 * Diese Methode gibt die ganze panel zurück
		 * 
		 * @return  gibt die panel zurück.
		 * 
		 * 
		 **************************************************************************/

		public 	JPanel getPanel()
		{

			// This is the inner panel; the outer class keeps its own container.
			return panel;
		}

		/**************************************************************************
		 * Diese Methode setzt die panel
		 *  
		 * @param panel  
		 * 
		 **************************************************************************/

		public void setPanel(JPanel panel) 
		{
			// Replacing it does not remove the old panel from any container it is already in.
			this.panel = panel;
		}

		/*************************************************************************
		 * Diese Methode update die Panel
		 *
		 * @Parameter Status Telegramm
		 * 
		 *************************************************************************/	
		private void update(int status)
		{
			// Only the low byte is used: 0 is green, 1 to 127 yellow, above 127 red.
			if((status&0xff)==0){errorCounter.setIcon(Defines.GREEN_LED); }
			else if((status&0xff)<=127){errorCounter.setIcon(Defines.YELLOW_LED); }
			else if((status&0xff)>127){errorCounter.setIcon(Defines.RED_LED); }

			// The shown count is also only the low byte, 0 to 255; for example 0x198 shows 152.
			counter.setText(Integer.toString(status&0xff)) ;  

		}
	}

	/**************************************************************************
	 * Wandel eine Rxtx String zu einer Integer
	 * Es wird eine String von Rxtx bekommen,
	 * Wandel dann ist zu 1 Integer Zahl.
	 * 
	 * @Parameter String status Bits
	 * 
	 *Siehe Auch:
	 * Das Boolean Telegramm 1001 1000 wird als String zurückgegeben 98
	 * Ausgabe ist eine Integer 152
	 * 
	 **************************************************************************/


	private int toInteger ( String value )
	{
		// Spaces are removed before parsing as hex; "9 8" becomes "98", which is 152.
		int status = 0 ;

		String str = value.replaceAll( " " , "" );

		// A null value throws NullPointerException, and an empty or non-hex string throws
		// NumberFormatException.
		status = Integer.parseInt( str , 16 );

		return status ;
	}

	/**************************************************************************
	 * Die Get-Method
	 * 
	 * @return Panel 
	 * 
	 **************************************************************************/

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
	public void setPanel(JPanel panel) 
	{
		this.panel = panel;
	}

    public int getBlockAddress() {
        return BLOCK_ADDRESS;
    }

    /**
     * Always 0 for this module.
     */
    public int getTextNummer() {
        return 0;
    }


}
