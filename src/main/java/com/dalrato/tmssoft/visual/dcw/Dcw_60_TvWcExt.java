/*
 * Shows the cabin status and malfunction LEDs for one participant of DCW block 96, and sends
 * operator commands for that participant. On the receive path, updateStatus calls getMyPart, which
 * cuts this participant's 18-character part out of the telegram data, and passes that part to the
 * inherited update. updateStatusParticipant skips the slicing and passes a ready string to update.
 * setParticipantAddress sets the address used for slicing and the leaf used by the command
 * threads. Each button starts a ThreadTelegramV_Dcw for the current leaf with its own command
 * value.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JPanelDecorated;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.thread.ThreadTelegramV_Dcw;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

/**
 * 
 * In dieser Klasse werden die Status- Bits des DCW- TvWcExt realisiert
 */
public class Dcw_60_TvWcExt extends MyDcwModul1 implements UpdateInterface,
		UpdateParticipantInterface {

	/**
	 * Block- Adresse TV_WC_Ext
	 */
	private static final int BLOCK_ADDRESS = 96;
	
	/**
	 * Set only by setParticipantAddress; until then it is 0, so getMyPart reads slot 0.
	 */
	private int participantAddress;
	/**
	 * Passed to every command thread, so commands go to the leaf most recently set by the
	 * constructor or setParticipantAddress.
	 */
	private DcwLeaf dcwLeaf;

	private CabinStatus cabinStatus;
	/**
	 * Both panels go into the inherited panels list.
	 */
	private Malfunktion malfunktion;
	/**
	 * Clean sends 0x8, LookTV sends 0x2 and UnLookTV sends 0x1.
	 */
	private TmsButton jButtonClean = new TmsButton(Defines.WORK);
	private TmsButton jButtonLookTV = new TmsButton(Defines.LOCKWC);
	private TmsButton jButtonUnLookTV = new TmsButton(Defines.RUN);
	private TmsTitledBorder titledBorder;

	/**
	 * Konstruktor
	 * 
	 */
	public Dcw_60_TvWcExt(DcwLeaf p_dcwLeaf) {
		super();
		this.dcwLeaf = p_dcwLeaf;

		// The numbers are passed to each panel's constructor as its title value.
		cabinStatus = new CabinStatus(4557);// Status im Panel
		malfunktion = new Malfunktion(4556);// malfunktion im Panel
		// The button panel is built here, before createPane() is called further down.
		buttonsPanel = createButtonPane(); // es ist ein gemeinsamer Button- Pane für alle Tür- Panels, wir erschaffen ihn so,
											// dass es auch noch mehr Bittons, über Vererbung möglich ist

		jButtonClean.setToolTipText(ReadIni.getText(4545));
		// Tooltip texts come from ReadIni by text number.
		jButtonLookTV.setToolTipText(ReadIni.getText(4463));
		jButtonUnLookTV.setToolTipText(ReadIni.getText(4462));

		// allem in die ArrayList einfügen
		panels.add(cabinStatus);
		// CabinStatus is added first, then Malfunktion.
		panels.add(malfunktion);

		createPane();
		// The panel gets its border only after createPane(), and the title is the leaf name.
		titledBorder = new TmsTitledBorder(p_dcwLeaf.getName());
		titledBorder.setTitleColor(SystemColor.black);
		getPanel().setBorder(titledBorder);
		
		// Set how long tooltips stay visible.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	/**
	 * Erschaffung des Panels für die Buttons
	 * 
	 * @return Button-Panel
	 */

	private JPanel createButtonPane() {
		JPanel panel = new JPanelDecorated();
		// Each button gets its own listener, and each listener sends one fixed command value.
		jButtonUnLookTV.addActionListener(new ListenerUnLookTv());
		jButtonLookTV.addActionListener(new ListenerLookTv());
		jButtonClean.addActionListener(new ListenerClean());

		TmsTitledBorder tmsTitledBorder = new TmsTitledBorder(
				TitledBorder.DEFAULT_JUSTIFICATION);
		panel.setBorder(tmsTitledBorder);

		// The buttons are added to the panel in this order: Clean, UnLook, Look.
		panel.add(jButtonClean);
		panel.add(jButtonUnLookTV);
		panel.add(jButtonLookTV);
		return panel;
	}


	/**
	 * If getMyPart returns null, the telegram is ignored and the display keeps its previous state.
	 */
	public void updateStatus(TelegramFrame p_telegram) {
			String tlg = getMyPart(p_telegram);
				if(tlg!=null)
					update(tlg);	
		}

	@Override
	protected String getMyPart(TelegramFrame p_telegram) {
		String  tlg = null;
		if (p_telegram!=null && !p_telegram.isBlockAddress(participantAddress)){
			// The slot is the address modulo 4. Address 96 gives slot 0, and 99 gives slot 3.
			int index = participantAddress%4;
			int blockLength = 18; // Datenlänge je Teilnehmer im Telegramm
			String s =p_telegram.getData_2();
			// Takes blockLength characters, e.g. slot 1 gives substring(18, 36); a shorter data string
			// gives a shorter slice, which the length check below rejects.
			s=s.substring(Math.min(blockLength*index, s.length()), Math.min(blockLength*index+blockLength, s.length()));
			if (s.length()<blockLength)
				return tlg;
			tlg=s;
		}
		return tlg;
	}

	/**
	 * This path has no slicing and no length check; the string goes to update unchanged.
	 */
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}

	/* (non-Javadoc)
	 * @see com.dalrato.tmssoft.visual.interfaces.UpdateParticipantInterface#setParticipantAddress(java.lang.Object)
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		// Throws ClassCastException if the argument is not a DcwLeaf.
		this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
	}

	/**
	 * Has an empty body; calling it has no effect on this module.
	 */
	public void setEnabled(int address, int state) {
	}

	public void setTitle(String title) {
		// Replaces the title set from the leaf name in the constructor.
		titledBorder.setTitle(title);
	}

	public JPanel getPanel() {
		return panel;
	}

	/**
	 * Methode weist diesem Objekt das mitgegebene Panel zu
	 * 
	 * @param TMS-Panel
	 *            Ein MVB- Panel wird mitgegeben
	 */
	public void setPanel(JPanel panel) {
		// Only replaces the reference returned by getPanel; the titled border stays on the panel
		// it was set on.
		this.panel = panel;
	}

	// ----------------------------------------------------------
	// --- Inner Class-- Malfunktion

	private class Malfunktion extends MyPanel {
		private JPanel panel = null;
		private JLabel jLabel_1, jLabel_2;

		public Malfunktion(int title) {
			super(title);

			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2 };
			this.allJLabelCol_2 = new JLabel[] { null, null };
			// Bits 0x20 and 0x40 of the status byte; CabinStatus uses the other six bits.
			this.allMask = new int[] { 0x20, 0x40 };
			this.allMaskType = new int[] { 1, 1 };
			// The arrays are parallel, so entry i of each one describes the same LED.
			this.allTexte = new int[] { 4559, 4558 };
			this.allToolTipText = new int[] { -1, -1 };
			this.alleBytes = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 5, 2 };
			this.alleBytesAnzahl = new int[] { 1, 1 };
			this.alleLedColor = new int[] { 6, 6 };

			ini();
		}

		public JPanel getPanel() {

			return panel;
		}
		public GridBagConstraints getGBC() {
			// Row 1 places the malfunction panel below the cabin status panel at row 0.
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}
	}

	// ----------------------------------------------------------
	// --- Inner Class-- CabinStatus

	private class CabinStatus extends MyPanel {
		private JPanel panel = null;
		
		// variables
		private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5,
				jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10, jLabel_11,
				jLabel_12, jLabel_13, jLabel_14;

		private CounterLabel iconLabel_11_1, iconLabel_12_1;

		// constructor
		public CabinStatus(int title) {
			super(title);
			iconLabel_11_1 = new CounterLabel();
			iconLabel_12_1 = new CounterLabel();
			iconLabel_12_1.setToolTipText(ReadIni.getText(4518));

			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3,jLabel_4, jLabel_5, jLabel_6};
			this.allJLabelCol_2 = new JLabel[] { null, null, null, null,
					null, null };
			// Six bits are shown, and 0x20 and 0x40 are left to the Malfunktion panel.
			this.allMask = new int[] { 0x01, 0x02, 0x04, 0x08, 0x10,
					0x80 };
			this.allMaskType = new int[] { 1, 1, 1, 1, 1, 1 };
			this.allTexte = new int[] { 4560, 4561, 4562,
					4563, 4564, 4565 };
			this.allToolTipText = new int[] { -1, -1, -1, -1, -1, -1 };
			// All six entries are 0.
			this.alleBytes = new int[6];
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1,
					1, 1 };
			this.alleLedColor = new int[] { 4, 4, 4, 4, 4, 4 };
			ini();
		}

		public JPanel getPanel() {
			return panel;
		}
		public GridBagConstraints getGBC() {
			// The panel sits at row 0, column 0.
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}
		
	}

	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}

	/**
	 * Button Unlook TV- pushed
	 * 
	 *  
	 */
	private class ListenerUnLookTv implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			try {
				// start() returns at once, so only failures in creating or starting the thread
				// reach the catch block. They are reported through ErrorMessage with false as the
				// second argument.
				ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf,0x1);
				tSend.start();

			} catch (Exception exep) {
				ErrorMessage error = new ErrorMessage();
				error.setError(exep, false);
			}

		}

	}

	private class ListenerLookTv implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			try {
				// Same pattern as the unlock listener, with command value 0x2.
				ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf,0x2);
				tSend.start();

			} catch (Exception exep) {
				ErrorMessage error = new ErrorMessage();
				error.setError(exep, false);
			}

		}

	}

	private class ListenerClean implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			try {
				// Same pattern, with command value 0x8.
				ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf,0x8);
				tSend.start();

			} catch (Exception exep) {
				ErrorMessage error = new ErrorMessage();
				error.setError(exep, false);
			}

		}

	}
	private class ListenerClrCounter implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			try {
				// Sends command value 0x10 for the current leaf, in the same way as the other
				// listeners.
				ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf,0x10);
				tSend.start();

			} catch (Exception exep) {
				ErrorMessage error = new ErrorMessage();
				error.setError(exep, false);
			}

		}
	}

	private class ListenerClrDcwError implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			try {
				// Sends command value 0x20 for the current leaf, in the same way as the other
				// listeners.
				ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf,0x20);
				tSend.start();

			} catch (Exception exep) {
				ErrorMessage error = new ErrorMessage();
				error.setError(exep, false);
			}

		}
	}

	
}
