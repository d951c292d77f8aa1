package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.TmsFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dcw Bild fuer den Block TLS
 */
public class Dcw_0C_TLS implements UpdateInterface,
		UpdateParticipantInterface {

	/**
	 * Base address of the TLS block; participants 0x0C to 0x0F each select one of the four module
	 * status words in updateStatus.
	 */
	private static final int BLOCK_ADDRESS = 0x0C;

	/**
	 * Rebuilt on every matching telegram, so setEnabled before the first update throws a
	 * NullPointerException.
	 */
	private TlsStatus tlsStatus = null;

	/**
	 * Last state requested by setEnabled, applied to every rebuilt status panel.
	 */
	private boolean enabled = true;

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
		// A fresh constraints object per call keeps one component's settings from leaking into the
		// next, since setConstraints is applied per component.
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

	public Dcw_0C_TLS() {
		super();
	}

	/**
	 * setzt die Daten auf dem Panel
	 * 
	 * @param telegram
	 *            TelegramFrame
	 */
	public void updateStatus(TelegramFrame telegram) {
		// Only telegram 66 is handled; a null telegram or any other type falls through to the
		// error branch and is logged.
		if (telegram != null && telegram.isTlg(66)) {
			// Telegrams for other blocks are ignored silently, without the error entry.
			if (telegram.isDcwAddress(BLOCK_ADDRESS)) {
				// The old status panel is removed first, otherwise each telegram would stack
				// another panel into the grid.
				panel.removeAll();
				// If the participant address is outside 0x0C to 0x0F, no case matches and the
				// previous tlsStatus is shown again, or a NullPointerException follows if there
				// was none yet.
				switch (participantAddress) {
				case BLOCK_ADDRESS: {
					// The number is the text id for the panel title, one per module (562 to 565).
					tlsStatus = new TlsStatus(562);
					tlsStatus.update(telegram.getStatusModul_1());
					break;
				}
				case BLOCK_ADDRESS + 1: {
					tlsStatus = new TlsStatus(563);
					tlsStatus.update(telegram.getStatusModul_2());
					break;
				}
				case BLOCK_ADDRESS + 2: {
					tlsStatus = new TlsStatus(564);
					tlsStatus.update(telegram.getStatusModul_3());
					break;
				}
				case BLOCK_ADDRESS + 3: {
					tlsStatus = new TlsStatus(565);
					tlsStatus.update(telegram.getStatusModul_4());
					break;
				}
				}
				tlsStatus.setEnadled(enabled);
				// The single status panel sits centered in cell 0,0, unlike the rows inside it,
				// which are left aligned.
				gbc = makegbc(0, 0, 1, 1, 1, 0);
				gbc.anchor = GridBagConstraints.CENTER;
				gbl.setConstraints(tlsStatus.getPanel(), gbc);
				panel.add(tlsStatus.getPanel());

				// updateUI forces the new child to be laid out and painted right after the swap.
				panel.updateUI();
			}
		} else {
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			// The log text names DoorTms, not this class.
			error.setLog("DoorTms.update()- Telegramm:'"+telegram+"'");
		}
	}

	/**
	 * setzt die Daten auf dem Panel (Telegramm ohne Header)
	 * 
	 * @param telegram
	 *            String
	 */
	public void updateStatusParticipant(String telegram) {
		// Wraps the headerless data in a type-66 frame for this block so it goes through the same
		// path as a full telegram.
		TmsFrame tmsFrame = new TmsFrame(66);
		tmsFrame.setDcwAddress(BLOCK_ADDRESS);
		// Data is placed from offset 1, leaving position 0 for the frame's own fields.
		tmsFrame.setDataAt(telegram, 1);
		updateStatus(tmsFrame);
	}

	/**
	 * setzt die Adresse des Teilenhmers
	 * 
	 * @param p_dcwLeaf
	 *            Object
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		// The argument must be a DcwLeaf, otherwise the cast throws ClassCastException.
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
		// Any option other than 0 enables; the address argument is not used.
		enabled = option != 0;
		if (option == 0) {
			tlsStatus.setEnadled(false);
		} else {
			tlsStatus.setEnadled(true);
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
		// Only plain spaces are removed; other whitespace or an empty string makes parseInt throw
		// NumberFormatException.
		String str = string.replaceAll(" ", "");
		status = Integer.parseInt(str, 16);
		return status;
	}

	/**
	 * Innere Klasse fuer den Status eines TLS-Moduls
	 */
	private class TlsStatus {

		private JLabelBlack tasterR;

		private JLabel tasterRIcon;

		private JLabelBlack tasterL;

		private JLabel tasterLIcon;

		private JLabelBlack emergencySwitch;

		private JLabel emergencySwitchIcon;

		private JLabelBlack sabotage;

		private JLabel sabotageIcon;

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
		public TlsStatus(int title) {
			// Fixed preferred and minimum size of each module panel, in pixels.
			int wIst = 400;
			int hIst = 150;

			Dimension dimension = new java.awt.Dimension(wIst, hIst);

			tasterR = new JLabelBlack(1966, Defines.GRAY_LED);
			tasterRIcon = new JLabel(Defines.OPEN);

			tasterL = new JLabelBlack(1965, Defines.GRAY_LED);
			tasterLIcon = new JLabel(Defines.OPEN);

			emergencySwitch = new JLabelBlack(4050, Defines.GRAY_LED);
			emergencySwitchIcon = new JLabel(Defines.OPEN);

			sabotage = new JLabelBlack(4058, Defines.GRAY_LED);
			sabotageIcon = new JLabel(Defines.OPEN);

			String text = ReadIni.getText(1968);
			errorCounter = new JLabelBlack(text);
			counter = new CounterLabel();

			// The inner panel has its own layout object gbl, so its constraints are dropped with it.
			GridBagLayout gbl = new GridBagLayout();
			panel = new JPanel(gbl);
			panel.setBorder(new TmsTitledBorder(ReadIni.getText(title)));

			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);

			// Column 0 holds the texts and takes the extra width, column 1 holds the icons, one
			// row per signal.
			gbc = makegbc(0, 0, 1, 1, 1, 0);
			gbl.setConstraints(tasterR, gbc);
			panel.add(tasterR);

			gbc = makegbc(1, 0, 1, 1, 0, 0);
			gbl.setConstraints(tasterRIcon, gbc);
			panel.add(tasterRIcon);

			gbc = makegbc(0, 1, 1, 1, 1, 0);
			gbl.setConstraints(tasterL, gbc);
			panel.add(tasterL);

			gbc = makegbc(1, 1, 1, 1, 0, 0);
			gbl.setConstraints(tasterLIcon, gbc);
			panel.add(tasterLIcon);

			gbc = makegbc(0, 2, 1, 1, 1, 0);
			gbl.setConstraints(sabotage, gbc);
			panel.add(sabotage);

			gbc = makegbc(1, 2, 1, 1, 0, 0);
			gbl.setConstraints(sabotageIcon, gbc);
			panel.add(sabotageIcon);

			gbc = makegbc(0, 3, 1, 1, 1, 0);
			gbl.setConstraints(emergencySwitch, gbc);
			panel.add(emergencySwitch);

			gbc = makegbc(1, 3, 1, 1, 0, 0);
			gbl.setConstraints(emergencySwitchIcon, gbc);
			panel.add(emergencySwitchIcon);

			gbc = makegbc(0, 4, 1, 1, 1, 0);
			gbl.setConstraints(errorCounter, gbc);
			panel.add(errorCounter);

			// Here the counter also gets weight 1, so both columns share the width in the last
			// row.
			gbc = makegbc(1, 4, 1, 1, 1, 0);
			gbl.setConstraints(counter, gbc);
			panel.add(counter);
		}

		/**
		 * Nickt alle JLabels aus oder ein
		 * @param enadled boolean
		 */
		private void setEnadled(boolean enadled) {
			tasterR.setEnabled(enadled);
			tasterL.setEnabled(enadled);
			sabotage.setEnabled(enadled);
			emergencySwitch.setEnabled(enadled);
			errorCounter.setEnabled(enadled);

			tasterRIcon.setEnabled(enadled);
			tasterLIcon.setEnabled(enadled);
			sabotageIcon.setEnabled(enadled);
			emergencySwitchIcon.setEnabled(enadled);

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
		 * Update
		 * @param status int
		 */
		private void update(int status) {

			// Taster R
			if ((status & 0x100) != 0) {
				tasterR.setIcon(Defines.GREEN_LED);
				tasterRIcon.setIcon(Defines.CLOSE);
			} else {
				tasterR.setIcon(Defines.GRAY_LED);
				tasterRIcon.setIcon(Defines.OPEN);
			}

			// Taster L
			if ((status & 0x200) != 0) {
				tasterL.setIcon(Defines.GREEN_LED);
				tasterLIcon.setIcon(Defines.CLOSE);
			} else {
				tasterL.setIcon(Defines.GRAY_LED);
				tasterLIcon.setIcon(Defines.OPEN);
			}

			// Sabotage
			if ((status & 0x400) != 0) {
				sabotage.setIcon(Defines.RED_LED);
				sabotageIcon.setIcon(Defines.OPEN);
			} else {
				sabotage.setIcon(Defines.GREEN_LED);
				sabotageIcon.setIcon(Defines.CLOSE);
			}

			// emergency switch
			if ((status & 0x800) != 0) {
				emergencySwitch.setIcon(Defines.GREEN_LED);
				emergencySwitchIcon.setIcon(Defines.OPEN);
			} else {
				emergencySwitch.setIcon(Defines.GRAY_LED);
				emergencySwitchIcon.setIcon(Defines.CLOSE);
			}

			// Fehlerzaehler im unteren Byte
			if ((status & 0x00FF) == 0) {
				errorCounter.setIcon(Defines.GREEN_LED);
			} else if ((status & 0xFF) <= 0x7F) {
				errorCounter.setIcon(Defines.YELLOW_LED);
			} else if ((status & 0xFF) > 0x7F) {
				errorCounter.setIcon(Defines.RED_LED);
			}

			// The count is shown in decimal, for example status 0x0A05 shows 5.
			counter.setText(Integer.toString(status & 0xFF));

		}
	}

	/**
	 * Liefert die Block Adressen
	 * 
	 * @return int
	 */
	public int getBlockAddress() {
		// The block address is fixed; participant addresses run from it to it plus 3.
		return BLOCK_ADDRESS;
	}

	/**
	 * @return int
	 */
	public int getTextNummer() {
		return 0;
	}

}
