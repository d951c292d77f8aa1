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

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Anzeige des Status eines TLS Moduls (Taster, Sabotage, Notschalter und
 * Fehlerzähler).
 */
public class DcwTLS implements UpdateInterface {

	private static final int BLOCK_ADDRESS = 12;

	private TlsStatus tlsStatus = null;

	private boolean enabled = true;

	private GridBagLayout gbl = new GridBagLayout();

	private GridBagConstraints gbc;

	private JPanel panel = new JPanel(gbl);

	private int participantAddress;

	private DcwLeaf dcwLeaf;

	/**
	 * Liefert einen Gridbagconstraint
	 * 
	 * @param x
	 *            Spalte im Gridbag
	 * @param y
	 *            Zeile im Gridbag
	 * @param width
	 *            Anzahl der Spalten weite
	 * @param height
	 *            Anzahl der Zeilen weite
	 * @param weightx
	 *            Vergrößerung in x Richtung
	 * @param weighty
	 *            Vergrößerung in y Richtung
	 * @return Gridbagconstraint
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

		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		return gbc;
	}

	@Override
	public void updateStatus(TelegramFrame telegram) {
		if ((telegram != null) && (telegram.isTlg(0x42))) {
			/** Zerlege Daten und teile diese auf die einzelnen Bereiche auf. */
			if (telegram.isDcwAddress(12)) {
				// The whole panel is cleared and a fresh TlsStatus is built on every telegram for
				// block 12. The enable/disable state set earlier is applied again to the new panel.
				panel.removeAll();
				// Addresses 12 to 15 select status module 1 to 4 and the title text 562 to 565.
				// For any other address tlsStatus stays as before, which is null on the first
				// telegram, so the getPanel call below would then throw a NullPointerException.
				switch (participantAddress) {
				case 12:
					tlsStatus = new TlsStatus(562);
					tlsStatus.update(telegram.getStatusModul_1());
					break;
				case 13:
					tlsStatus = new TlsStatus(563);
					tlsStatus.update(telegram.getStatusModul_2());
					break;
				case 14:
					tlsStatus = new TlsStatus(564);
					tlsStatus.update(telegram.getStatusModul_3());
					break;
				case 15:
					tlsStatus = new TlsStatus(565);
					tlsStatus.update(telegram.getStatusModul_4());
					break;
				default:
					break;
				}
				tlsStatus.setEnadled(enabled);

				// A single cell with weightx 1.0 and CENTER anchor centres the module panel
				// horizontally in the outer panel.
				gbc = makegbc(0, 0, 1, 1, 1.0, 0);
				gbc.anchor = GridBagConstraints.CENTER;
				gbl.setConstraints(tlsStatus.getPanel(), gbc);
				panel.add(tlsStatus.getPanel());
				/** aktualisiere Anzeige. */
				panel.updateUI();
			}
		} else {
			// Error 3032 is raised both for a null telegram and for a telegram that is not type
			// 0x42. A 0x42 telegram for another block is ignored silently.
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			error.setLog("DoorTms.update()- Telegramm:'" + telegram + "'");
		}
	}

	/**
	 * Erhält das Elternobjekt, aus dem die Teilnehmeradresse gelesen wird.
	 * 
	 * @param p_dcwLeaf
	 *            Elterndcwleafobject
	 */
	@Override
	public void setParticipantAddress(Object p_dcwLeaf) {
		dcwLeaf = (DcwLeaf) p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
	}

	/**
	 * Mit Hilfe dieser Methode werden alle Elemente im Bereich markiert ob sie
	 * aktiviert oder Deaktiviert angezeigt werden müssen.
	 * 
	 * @param address
	 *            Adressdes Elementes, welches verändert werden soll.
	 * @param state
	 *            Zustandd es Elementes
	 */
	@Override
	public void setEnabled(int address, int state) {
		// Only state 0 disables. Any other value, including negative ones, enables. The address
		// argument is not used. tlsStatus must already exist, so this must not be called before
		// the first matching telegram.
		enabled = (state != 0);
		if (state == 0) {
			// deaktiviere Anzeigeelement
			tlsStatus.setEnadled(false);
		} else {
			// aktiviere Anzeigeelement
			tlsStatus.setEnadled(true);
		}
	}

	/**
	 * @param value
	 *            String, der einen HexString enthält.
	 * @return int
	 */
	private int toInteger(String value) {
		// Spaces are removed before parsing, so "0 1" gives 1 and "1F" gives 31. An empty or
		// non-hex string throws NumberFormatException.
		int status = 0;
		String str = value.replaceAll(" ", "");
		status = Integer.parseInt(str, 16);
		return status;
	}

	/**
	 * Instanz des JPanels in welchem die LedPanels dargestellt werden.
	 * 
	 * @return Panel der Anzeige
	 */
	@Override
	public JPanel getPanel() {
		return panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	/**
	 * Diese Klasse erzeugt den Bereich, welcher den Status des TLS Moduls
	 * beinhaltet.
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

		private JPanel panel = null;

		public TlsStatus(int title) {
			Dimension dimension = new Dimension(400, 150);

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

			// It uses its own GridBagLayout, so the outer panel's layout keeps no constraints of
			// these components.
			GridBagLayout gbl = new GridBagLayout();
			panel = new JPanel(gbl);
			panel.setBorder(new TmsTitledBorder(ReadIni.getText(title)));
			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);

			gbc = makegbc(0, 0, 1, 1, 1.0, 0);
			gbl.setConstraints(tasterR, gbc);
			panel.add(tasterR);

			gbc = makegbc(1, 0, 1, 1, 0, 0);
			gbl.setConstraints(tasterRIcon, gbc);
			panel.add(tasterRIcon);

			gbc = makegbc(0, 1, 1, 1, 1.0, 0);
			gbl.setConstraints(tasterL, gbc);
			panel.add(tasterL);

			gbc = makegbc(1, 1, 1, 1, 0.0, 0);
			gbl.setConstraints(tasterLIcon, gbc);
			panel.add(tasterLIcon);

			gbc = makegbc(0, 2, 1, 1, 1.0, 0);
			gbl.setConstraints(sabotage, gbc);
			panel.add(sabotage);

			gbc = makegbc(1, 2, 1, 1, 0.0, 0);
			gbl.setConstraints(sabotageIcon, gbc);
			panel.add(sabotageIcon);

			gbc = makegbc(0, 3, 1, 1, 1.0, 0);
			gbl.setConstraints(emergencySwitch, gbc);
			panel.add(emergencySwitch);

			gbc = makegbc(1, 3, 1, 1, 0.0, 0);
			gbl.setConstraints(emergencySwitchIcon, gbc);
			panel.add(emergencySwitchIcon);

			gbc = makegbc(0, 4, 1, 1, 1.0, 0);
			gbl.setConstraints(errorCounter, gbc);
			panel.add(errorCounter);

			gbc = makegbc(1, 4, 1, 1, 1.0, 0);
			gbl.setConstraints(counter, gbc);
			panel.add(counter);
		}

		private void setEnadled(boolean value) {
			tasterR.setEnabled(value);
			tasterL.setEnabled(value);
			sabotage.setEnabled(value);
			emergencySwitch.setEnabled(value);
			errorCounter.setEnabled(value);
			tasterRIcon.setEnabled(value);
			tasterLIcon.setEnabled(value);
			sabotageIcon.setEnabled(value);
			emergencySwitchIcon.setEnabled(value);
			counter.setEnabled(value);
		}

		public JPanel getPanel() {
			return panel;
		}

		public void setPanel(JPanel panel) {
			this.panel = panel;
		}

		/**
		 * Diese Methode zeigt den Status des TLS Moduls an.
		 * 
		 * @param status
		 *            Statuswert, der dargestellt werden soll.
		 */
		private void update(int status) {
			// Bits 8 to 11 carry the binary inputs and the low byte carries the error counter. For
			// example, 0x0903 means right button pressed, emergency switch set, and counter 3.
			if ((status & 0x0100) != 0) {
				tasterR.setIcon(Defines.GREEN_LED);
				tasterRIcon.setIcon(Defines.CLOSE);
			} else {
				// Taster rechts nicht aktiviert
				tasterR.setIcon(Defines.GRAY_LED);
				tasterRIcon.setIcon(Defines.OPEN);
			}

			if ((status & 0x0200) != 0) {
				tasterL.setIcon(Defines.GREEN_LED);
				tasterLIcon.setIcon(Defines.CLOSE);
			} else {
				tasterL.setIcon(Defines.GRAY_LED);
				tasterLIcon.setIcon(Defines.OPEN);
			}

			// Sabotage is inverted compared with the buttons: a set bit shows red and open, a
			// clear bit shows green and closed.
			if ((status & 0x0400) != 0) {
				sabotage.setIcon(Defines.RED_LED);
				sabotageIcon.setIcon(Defines.OPEN);
			} else {
				sabotage.setIcon(Defines.GREEN_LED);
				sabotageIcon.setIcon(Defines.CLOSE);
			}

			// A set emergency-switch bit shows a green LED with the OPEN icon. A clear bit shows
			// gray with CLOSE.
			if ((status & 0x0800) != 0) {
				emergencySwitch.setIcon(Defines.GREEN_LED);
				emergencySwitchIcon.setIcon(Defines.OPEN);
			} else {
				// Notschalter nicht aktiviert
				emergencySwitch.setIcon(Defines.GRAY_LED);
				emergencySwitchIcon.setIcon(Defines.CLOSE);
			}

			// Fehlerzähler steht im unteren Byte des Status.
			if ((status & 0x00FF) == 0) {
				errorCounter.setIcon(Defines.GREEN_LED);
			} else if ((status & 0x00FF) <= 127) {
				errorCounter.setIcon(Defines.YELLOW_LED);
			} else if ((status & 0x00FF) > 127) {
				errorCounter.setIcon(Defines.RED_LED);
			}

			// The text always shows the raw low byte in decimal, for example 0x01FF gives "255".
			counter.setText(Integer.toString(status & 0x00FF));
		}
	}

	@Override
	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}
	
	@Override
	public int getTextNummer() {
		return 0;
	}
}
