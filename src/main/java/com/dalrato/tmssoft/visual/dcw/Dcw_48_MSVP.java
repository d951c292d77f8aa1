package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_48_MSVP implements UpdateInterface {

	private final static int BLOCK_ADDRESS = 0x48;
	private SVPStatus status;
	private GridBagLayout gbl = new GridBagLayout();
	private GridBagConstraints gbc;
	private JPanel panel = new JPanel(gbl);

	private int participantAddress;

	private DcwLeaf dcwLeaf;;

	/**
	 * Every cell is left-aligned with a 5 pixel left inset and no fill; callers change the anchor
	 * afterwards where they need it.
	 */
	private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets(0, 5, 0, 0); // 5 Pixel Einschub
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		return gbc;
	}

	/**
	 * @see com.dalrato.tmssoft.visual.interfaces.UpdateInterface#updateStatus(TelegramFrame)
	 */
	public void updateStatus(TelegramFrame telegram) {

		// Erst wenn das Status-Objekt definiert ist kann
		// aktualisiert werden
		if (status == null) {
			// The status panel is built lazily on the first call, so setEnabled before any
			// updateStatus finds a null status and does nothing.
			status = new SVPStatus(261);
		}

		if (telegram != null && telegram.isTlg(66)) {
			if (telegram.isDcwAddress(BLOCK_ADDRESS)) {
				// The panel is emptied and the status panel added again on every matching
				// telegram, so it holds exactly one child and repeated updates never stack copies.
				panel.removeAll();
				// Only participant address 0x48 updates the indicators; any other address still
				// re-adds the panel, showing the initial gray and open icons.
				switch (participantAddress) {
				case 0x48:
					status.setTitle(4382);
					// The int from position 1 carries the bit flags in its high byte and the error
					// counter in its low byte; the byte at position 3 holds the SVP status bits.
					status.updateInputError(telegram.getDcwIntAt(1));
					status.updateSvpError(telegram.getDcwByteAt(3));
					break;
				default:
				}
				this.gbc = makegbc(0, 0, 1, 1, 1, 0);
				this.gbc.anchor = GridBagConstraints.CENTER;
				this.gbl.setConstraints(status.getPanel(), gbc);
				this.panel.add(status.getPanel());
				// updateUI re-applies the look and feel and repaints the rebuilt panel so the new
				// child becomes visible.
				this.panel.updateUI();
			}
		} else {
			// Wenn kein gültiges Telegramm übergeben wurde, wird ein Fehler erzeugt und
			// entsprechend behandelt !
			ErrorMessage error = new ErrorMessage();
			// A null telegram or one of a different type is reported as error 3032; a type-66
			// telegram for another block address is ignored without an error.
			error.setError(3032, true);
			error.setLog("DcwIO.update()- Telegramm:'" + telegram + "'");
		}
	}

	/**
	 * @see com.dalrato.tmssoft.visual.interfaces.UpdateInterface#setParticipantAddress(Object)
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		// The argument must be a DcwLeaf, otherwise the cast throws ClassCastException; its
		// address selects the branch taken in updateStatus.
		this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
		participantAddress = this.dcwLeaf.getAddress();
	}

	/**
	 * @see com.dalrato.tmssoft.visual.interfaces.UpdateInterface#setEnabled(int, int)
	 */
	public void setEnabled(int address, int state) {
		if (status == null) {
			return;
		}
		if (state == 0) {
			status.setEnadled(false);
		} else {
			status.setEnadled(true);
		}
	}

	/**
	 * Wandelt einen Hex-String (Leerzeichen werden ignoriert) in einen Integer-Wert
	 */
	private int toInteger(String value) {
		int status = 0;
		// Spaces are removed before parsing, so "1A 2B" gives 0x1A2B; other characters raise
		// NumberFormatException.
		String str = value.replaceAll(" ", "");
		status = Integer.parseInt(str, 16);
		return status;
	}

	/**
	 * Diese Klasse stellt den MSVP-Status dar und passt die Anzeigen an,
	 * wenn ein Status-Telegramm angekommen ist.
	 */
	private class SVPStatus {

		// Lever
		private JLabelBlack lever;
		private JLabel leverIcon;
		private JLabelBlack svpLooking;
		private JLabel svpLookingIcon;
		private JLabelBlack svpUnlooking;
		private JLabel svpUnlookingIcon;
		private JLabelBlack sabotage;
		private JLabelBlack error;
		private JLabelBlack motor;
		private JLabelBlack errorCounter;
		private CounterLabel counter;
		private JPanel panel = null;
		private TmsTitledBorder border;
		private JLabelBlack doorClosed;
		private JLabel doorClosedIcon;
		private JLabelBlack parkposition;
		private JLabelBlack afbruch;
		private JLabelBlack tagesfalle;

		public SVPStatus(int title) {

			// Preferred and minimum size are the same 340 by 280 so the layout cannot shrink the
			// status box.
			Dimension dimension = new Dimension(340, 280);

			// Lever
			lever = new JLabelBlack(1969, Defines.GRAY_LED);
			leverIcon = new JLabel(Defines.OPEN);
			svpLooking = new JLabelBlack(4376, Defines.GRAY_LED);
			svpLookingIcon = new JLabel(Defines.OPEN);
			svpUnlooking = new JLabelBlack(4377, Defines.GRAY_LED);
			svpUnlookingIcon = new JLabel(Defines.OPEN);
			sabotage = new JLabelBlack(438, Defines.GRAY_LED);
			error = new JLabelBlack(439, Defines.GRAY_LED);
			motor = new JLabelBlack(1105, Defines.GRAY_LED);
			String text = ReadIni.getText(1968);
			errorCounter = new JLabelBlack(text);

			doorClosed = new JLabelBlack(4378, Defines.GRAY_LED);
			doorClosedIcon = new JLabel(Defines.OPEN);
			parkposition = new JLabelBlack(4379, Defines.GRAY_LED);
			afbruch = new JLabelBlack(4380, Defines.GRAY_LED);
			tagesfalle = new JLabelBlack(4381, Defines.GRAY_LED);

			counter = new CounterLabel();

			// Panel mit Preferredsize und Layout belegen
			panel = new JPanel(gbl);
			// The inner panel shares the outer GridBagLayout instance, so constraints set through
			// gbl apply to components of both panels.
			border = new TmsTitledBorder(ReadIni.getText(title));
			panel.setBorder(border);
			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);

			// Zeile 4
			gbc = makegbc(0, 4, 1, 1, 1, 0);
			gbl.setConstraints(lever, gbc);
			panel.add(lever);

			gbc = makegbc(2, 4, 1, 1, 0, 0);
			gbl.setConstraints(leverIcon, gbc);
			panel.add(leverIcon);

			// Zeile 5
			gbc = makegbc(0, 5, 1, 1, 1, 0);
			gbl.setConstraints(svpLooking, gbc);
			panel.add(svpLooking);

			gbc = makegbc(2, 5, 1, 1, 0, 0);
			gbl.setConstraints(svpLookingIcon, gbc);
			panel.add(svpLookingIcon);

			// Zeile 6
			gbc = makegbc(0, 6, 1, 1, 1, 0);
			gbl.setConstraints(svpUnlooking, gbc);
			panel.add(svpUnlooking);

			gbc = makegbc(2, 6, 1, 1, 0, 0);
			gbl.setConstraints(svpUnlookingIcon, gbc);
			panel.add(svpUnlookingIcon);

			// Zeile 7
			gbc = makegbc(0, 7, 2, 1, 1, 0);
			gbl.setConstraints(doorClosed, gbc);
			panel.add(doorClosed);

			gbc = makegbc(2, 7, 1, 1, 0, 0);
			gbl.setConstraints(doorClosedIcon, gbc);
			panel.add(doorClosedIcon);

			// Zeile 8
			gbc = makegbc(0, 8, 1, 1, 1, 0);
			gbl.setConstraints(sabotage, gbc);
			panel.add(sabotage);

			// Zeile 9
			gbc = makegbc(0, 9, 2, 1, 1, 0);
			gbl.setConstraints(parkposition, gbc);
			panel.add(parkposition);

			// Zeile 10
			gbc = makegbc(0, 10, 1, 1, 0, 0);
			gbl.setConstraints(afbruch, gbc);
			panel.add(afbruch);

			// Zeile 11
			gbc = makegbc(0, 11, 1, 1, 0, 0);
			gbl.setConstraints(tagesfalle, gbc);
			panel.add(tagesfalle);

			// Zeile 12
			gbc = makegbc(0, 12, 1, 1, 1, 0);
			gbl.setConstraints(error, gbc);
			panel.add(error);
			// Zeile 13
			gbc = makegbc(0, 13, 1, 1, 1, 0);
			gbl.setConstraints(motor, gbc);
			panel.add(motor);
			// Zeile 14
			gbc = makegbc(0, 14, 2, 1, 1, 0);
			gbl.setConstraints(errorCounter, gbc);
			panel.add(errorCounter);

			gbc = makegbc(2, 14, 1, 1, 1, 0);
			gbl.setConstraints(counter, gbc);
			panel.add(counter);
		}

		private void setEnadled(boolean value) {
		}

		/**
		 * Liefert das Panel eines Statusfeldes
		 * 
		 * @return
		 */

		public JPanel getPanel() {
			return panel;
		}

		/**
		 * Setzt das interne Panel mit einem anderen Wert
		 * 
		 * @param panel
		 */

		public void setPanel(JPanel panel) {
			this.panel = panel;
		}

		/**
		 * Setzt den Titel neu
		 * 
		 * @param textNummer
		 */

		private void setTitle(int textNummer) {
			this.border.setTitle(ReadIni.getText(textNummer));
		}

		/**
		 * Setzt die Anzeigen aus dem Eingangs-/Fehlerstatus. Bit 8 Griff, Bit 9 SVP
		 * geklinkt, Bit 10 SVP entriegelt, Bit 11 Sabotage, Bit 12 Fehler; das
		 * niederwertige Byte ist der Fehlerzähler.
		 * 
		 * @param status
		 */

		private void updateInputError(int status) {
			// Masks are single bits of the high byte: 256 is bit 8, 512 bit 9, 1024 bit 10, 2048
			// bit 11, 4096 bit 12. For example, 0x0905 lights lever and sabotage and shows a count
			// of 5.
			this.lever.setIcon(Tools.getGreenGrayLed(status, 256));
			this.leverIcon.setIcon(Tools.getCloseOpenIcon(status, 256));
			this.svpLooking.setIcon(Tools.getGreenGrayLed(status, 512));

			this.svpLookingIcon.setIcon(Tools.getCloseOpenIcon(status, 512));
			this.svpUnlooking.setIcon(Tools.getGreenGrayLed(status, 1024));
			this.svpUnlookingIcon.setIcon(Tools.getCloseOpenIcon(status, 1024));

			this.sabotage.setIcon(Tools.getRedGreenLed(status, 2048));
			this.error.setIcon(Tools.getRedGreenLed(status, 4096));

			// Wenn das Byte 00 ist
			if ((status & 0x00ff) == 0x00) {
				this.errorCounter.setIcon(Defines.GREEN_LED);
			} else if ((status & 0x00ff) <= 0x7f) {
				this.errorCounter.setIcon(Defines.YELLOW_LED);
			} else if ((status & 0x00ff) > 0x7f) {
				this.errorCounter.setIcon(Defines.RED_LED);
			}
			this.counter.setText(Integer.toString(status & 0x00ff));
		}

		/**
		 * Setzt die Anzeigen aus dem SVP-Statusbyte. Bit 0 Motor, Bit 1 Tuerpos.
		 * geschl., Bit 3 Parkpos. erreicht, Bit 6 Abbruch, Bit 7 Tagesfalle aktiv
		 * 
		 * @param status
		 */

		private void updateSvpError(int status) {
			// Masks 1, 2, 8, 64 and 128 are bits 0, 1, 3, 6 and 7 of the status byte; bits 2, 4
			// and 5 are not shown.
			this.motor.setIcon(Tools.getRedGreenLed(status, 1));

			this.doorClosed.setIcon(Tools.getGreenGrayLed(status, 2));
			this.doorClosedIcon.setIcon(Tools.getCloseOpenIcon(status, 2));
			this.parkposition.setIcon(Tools.getGreenGrayLed(status, 8));
			this.tagesfalle.setIcon(Tools.getGreenGrayLed(status, 128));
			this.afbruch.setIcon(Tools.getRedGrayLed(status, 64));
		}

	}

	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}

	public int getTextNummer() {
		return 0;
	}

	public JPanel getPanel() {
		return panel;
	}

	/**
	 * @param panel
	 *            the panel to set
	 */
	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

}
