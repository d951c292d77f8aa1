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
 * Dcw Bild fuer den Block AT
 */
public class Dcw_2C_AT implements UpdateInterface,
		UpdateParticipantInterface {

	/**
	 * Base address of the AT block; participants 0x2C to 0x2F map to the four module status words.
	 */
	private static final int BLOCK_ADDRESS = 0x2C;

	/**
	 * Holds an AtStatus despite the name; it is null until the first update, so setEnabled needs a
	 * prior update.
	 */
	private AtStatus atStatus = null;

	/**
	 * Layout Manager
	 */
	private java.awt.GridBagLayout gbl = new GridBagLayout();

	/**
	 * Grid Bag Constr.
	 */
	private GridBagConstraints gbc;

	/**
	 * Panel in den alle Komponenten gesetzt werden
	 */

	private JPanel panel = new JPanel(gbl);

	/**
	 * Adresse des Teilnehmers
	 */
	private int participantAddress;

	private DcwLeaf dcwLeaf;

	/**
	 * erzeugt einen GBC
	 * 
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param width
	 *            int
	 * @param height
	 *            int
	 * @param weightx
	 *            double
	 * @param weighty
	 *            double
	 * @return GridBagConstraints
	 */
	private GridBagConstraints makegbc(int x, int y, int width, int height,
			double weightx, double weighty) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets(0, 5, 0, 5);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		return gbc;
	}

	public Dcw_2C_AT() {
		super();
	}

	/**
	 * setzt die Daten auf dem Panel (Telegramm ohne Header)
	 * 
	 * @param p_telegram
	 *            String
	 */
	public void updateStatusParticipant(String p_telegram) {
		// The headerless path ignores the participant address and always uses title 530 with the
		// whole parsed hex value.
		panel.removeAll();
		atStatus = new AtStatus(530);
		// The string is parsed as hex after removing spaces, so "00 05" yields 5; other characters
		// throw NumberFormatException.
		atStatus.update(toInteger(p_telegram));
		gbc = makegbc(0, 0, 1, 1, 1, 0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(atStatus.getPanel(), gbc);
		panel.add(atStatus.getPanel());

		panel.updateUI();
	}
	
	/**
	 * setzt die Daten auf dem Panel
	 * 
	 * @param telegram
	 *            TelegramFrame
	 */
	public void updateStatus(TelegramFrame telegram) {
		if (telegram != null && telegram.isTlg(66)) {
			// Telegrams for other blocks are dropped without a log entry.
			if (telegram.isDcwAddress(BLOCK_ADDRESS)) {
				panel.removeAll();
				// An address outside 0x2C to 0x2F leaves atStatus as it was; before the first
				// match this means a NullPointerException below.
				switch (participantAddress) {
				case BLOCK_ADDRESS: {
					// Title text ids 594 to 597, one per module.
					atStatus = new AtStatus(594);
					atStatus.update(telegram.getStatusModul_1());
					break;
				}
				case BLOCK_ADDRESS + 1: {
					atStatus = new AtStatus(595);
					atStatus.update(telegram.getStatusModul_2());
					break;
				}
				case BLOCK_ADDRESS + 2: {
					atStatus = new AtStatus(596);
					atStatus.update(telegram.getStatusModul_3());
					break;
				}
				case BLOCK_ADDRESS + 3: {
					atStatus = new AtStatus(597);
					atStatus.update(telegram.getStatusModul_4());
					break;
				}
				}
				gbc = makegbc(0, 0, 1, 1, 1, 0);
				gbc.anchor = GridBagConstraints.CENTER;
				gbl.setConstraints(atStatus.getPanel(), gbc);
				panel.add(atStatus.getPanel());
				panel.updateUI();
			}
		} else {
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			// A null or non-66 telegram is recorded under error 3032.
			error.setLog("DcwAT.update()- Telegramm:'"+telegram+"'");
		}
	}



	/**
	 * setzt die Adresse des Teilenhmers
	 * 
	 * @param p_dcwLeaf
	 *            Object
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		dcwLeaf = (DcwLeaf) p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
	}

	/**
	 * Nickt benutzte JLabels im Panel aus
	 * 
	 * @param address
	 *            int
	 * @param option
	 *            int 0 - ausnicken
	 */
	public void setEnabled(int address, int option) {
		if (option == 0) {
			atStatus.setEnadled(false);
		} else {
			atStatus.setEnadled(true);
		}
	}

	/**
	 * liefert das Panel auf dem die Komponenten platziert werden
	 * 
	 * @return JPanel
	 */
	public JPanel getPanel() {
		return panel;
	}

	/**
	 * @param panel
	 *            JPanel
	 */
	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	/**
	 * wandelt einen Hex-String (Leerzeichen werden entfernt) in int
	 * 
	 * @param string
	 *            String
	 * @return int
	 */
	private int toInteger(String string) {
		int status = 0;
		String str = string.replaceAll(" ", "");
		status = Integer.parseInt(str, 16);
		return status;
	}

	/**
	 * Innere Klasse fuer den Status eines AT-Moduls
	 */
	private class AtStatus {

		private JLabelBlack errorCounter;

		private CounterLabel counter;

		/**
		 * Panel fuer den Status
		 */
		private JPanel panel = null;

		/**
		 * Konstruktor 1
		 * @param title int
		 */
		public AtStatus(int title) {
			// Narrower than the TLS panel because only the counter row is shown.
			int wIst = 300;
			int hIst = 150;

			Dimension dimension = new java.awt.Dimension(wIst, hIst);

			String text = ReadIni.getText(1968);
			errorCounter = new JLabelBlack(text);
			counter = new CounterLabel();

			// The inner panel has its own GridBagLayout instance.
			GridBagLayout gbl = new GridBagLayout();
			panel = new JPanel(gbl);
			panel.setBorder(new TmsTitledBorder(ReadIni.getText(title)));

			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);

			// errorCounter
			gbc = makegbc(0, 0, 1, 1, 1, 0);
			gbl.setConstraints(errorCounter, gbc);
			panel.add(errorCounter);
			// counter
			gbc = makegbc(1, 0, 1, 1, 1, 0);
			gbl.setConstraints(counter, gbc);
			panel.add(counter);
		}

		/**
		 * Nickt alle JLabels aus oder ein
		 * @param enadled boolean
		 */
		private void setEnadled(boolean enadled) {
			errorCounter.setEnabled(enadled);
			counter.setEnabled(enadled);
		}

		/**
		 * liefert das Panel dieses Status
		 * @return JPanel
		 */
		public JPanel getPanel() {
			return panel;
		}

		/**
		 * @param panel
		 *            JPanel
		 */
		public void setPanel(JPanel panel) {
			this.panel = panel;
		}

		/**
		 * @param status int
		 */
		private void update(int status) {

			// Fehlerzaehler im unteren Byte
			if ((status & 0x00FF) == 0) {
				errorCounter.setIcon(Defines.GREEN_LED);
			} else if ((status & 0xFF) <= 0x7F) {
				errorCounter.setIcon(Defines.YELLOW_LED);
			} else if ((status & 0xFF) > 0x7F) {
				errorCounter.setIcon(Defines.RED_LED);
			}

			counter.setText(Integer.toString(status & 0xFF));

		}
	}

	/**
	 * Liefert die Block Adressen
	 * 
	 * @return int
	 */
	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}

	/**
	 * @return int
	 */
	public int getTextNummer() {
		return 0;
	}


}
