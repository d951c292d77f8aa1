package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * TScreen
 * 
 * Anzeige der Firmwareversion, des Sabotagestatus und der Taster der Menues
 * eines TScreen.
 */

public class DcwTScreen implements UpdateInterface, UpdateParticipantInterface {

	private static final int BLOCK_ADDRESS = 192;

	private Menue2Button menue5;

	private Menue4Button menue3;

	private Menue4Button menue4;

	private TScreenStatus status;

	private GridBagLayout gbl = new GridBagLayout();

	private GridBagConstraints gbc;

	private JPanel panel = new JPanel(gbl);

	/**
	 * Erzeugt die Anzeige für den TScreen.
	 */
	public DcwTScreen() {
		// Preferred, minimum and maximum are all 450x300, so the layout cannot resize this panel.
		panel.setPreferredSize(new Dimension(450, 300));
		panel.setMinimumSize(new Dimension(450, 300));
		panel.setMaximumSize(new Dimension(450, 300));
		// This changes the global tooltip dismiss delay for the whole application, not just this
		// panel.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	/**
	 * Erzeugt einen GridBag
	 * 
	 * @param x
	 *            Spaltenposition
	 * @param y
	 *            Zeilenposition
	 * @param width
	 *            benuzte Spaltenanzahl
	 * @param height
	 *            benutzte Zeilenanzahl
	 * @param weightx
	 *            x-Koordinaten Vergrößerung
	 * @param weighty
	 *            y-Koordinatenn Vergrößerung
	 * 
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

		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.ipadx = 0;
		gbc.ipady = 0;

		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		return gbc;
	}

	@Override
	public void updateStatusParticipant(final String telegramm) {
		// The parts are created lazily on first use and then reused. Only the layout is rebuilt,
		// so the button states persist between updates.
		panel.removeAll();
		if (menue3 == null) {
			menue3 = new Menue4Button(1989, 1);
		}
		if (menue4 == null) {
			menue4 = new Menue4Button(1990, 4);
		}
		if (status == null) {
			status = new TScreenStatus();
		}
		if (menue5 == null) {
			menue5 = new Menue2Button(1991, 7);
		}
		panel.removeAll();
		// Layout: row 0 is the status across both columns, row 1 is menus 3 and 4 side by side,
		// and row 2 is menu 5 across both columns.
		gbc = makegbc(0, 1, 1, 1, 0.0, 0.0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(menue3.getPanel(), gbc);
		panel.add(menue3.getPanel());

		gbc = makegbc(1, 1, 1, 1, 0.0, 0.0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(menue4.getPanel(), gbc);
		panel.add(menue4.getPanel());

		gbc = makegbc(0, 0, 2, 1, 0.0, 0.0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(status.getPanel(), gbc);
		panel.add(status.getPanel());

		gbc = makegbc(0, 2, 2, 1, 0.0, 0.0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(menue5.getPanel(), gbc);
		panel.add(menue5.getPanel());
		
		try {
			// Fields are two hex characters taken at fixed offsets 1, 7, 10, 13 and 16, so the
			// string needs at least 18 characters. Only a short string is caught, as error 5689.
			// Non-hex characters throw NumberFormatException, which is not caught here. The
			// components are already laid out before parsing, so a failure leaves them with their
			// old values.
			status.updateVersion(toInteger(telegramm.substring(1, 3)));
			status.updateSabotage(toInteger(telegramm.substring(7, 9)));
			menue3.updateMenue(toInteger(telegramm.substring(10, 12)));
			menue4.updateMenue(toInteger(telegramm.substring(13, 15)));
			menue5.updateMenue(toInteger(telegramm.substring(16, 18)));
			panel.updateUI();
			panel.validate();			
		} catch(StringIndexOutOfBoundsException e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(5689, true);			
		}
	}

	/**
	 * The layout is rebuilt for every telegram, even a null one, before the validity check. Only
	 * block 192 updates the values.
	 */
	@Override
	public void updateStatus(TelegramFrame telegram) {
		if (menue3 == null) {
			menue3 = new Menue4Button(1989, 1);
		}
		if (menue4 == null) {
			menue4 = new Menue4Button(1990, 4);
		}
		if (status == null) {
			status = new TScreenStatus();
		}
		if (menue5 == null) {
			menue5 = new Menue2Button(1991, 7);
		}
		panel.removeAll();
		gbc = makegbc(0, 1, 1, 1, 0.0, 0.0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(menue3.getPanel(), gbc);
		panel.add(menue3.getPanel());

		gbc = makegbc(1, 1, 1, 1, 0.0, 0.0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(menue4.getPanel(), gbc);
		panel.add(menue4.getPanel());

		gbc = makegbc(0, 0, 2, 1, 0.0, 0.0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(status.getPanel(), gbc);
		panel.add(status.getPanel());

		gbc = makegbc(0, 2, 2, 1, 0.0, 0.0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(menue5.getPanel(), gbc);
		panel.add(menue5.getPanel());
		if ((telegram != null) && (telegram.isTlg(0x42))) {
			if (telegram.isDcwAddress(192)) {
				// Bytes 1, 3, 4, 5 and 6 of the data block map to version, sabotage and menus 3, 4
				// and 5. Byte 2 is not read.
				status.updateVersion(telegram.getDcwByteAt(1));
				status.updateSabotage(telegram.getDcwByteAt(3));
				menue3.updateMenue(telegram.getDcwByteAt(4));
				menue4.updateMenue(telegram.getDcwByteAt(5));
				menue5.updateMenue(telegram.getDcwByteAt(6));
				
				panel.updateUI();
				panel.validate();
			}
		} else {
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			error.setLog("DcwIO.update()- Telegramm:'" + telegram + "'");
		}
	}

	@Override
	public int getBlockAddress() {
		return 192;
	}

	@Override
	public int getTextNummer() {
		return 0;
	}
	
	@Override
	public void setParticipantAddress(Object p_dcwLeaf) {
		// Der TScreen benötigt keine Teilnehmeradresse.
	}
	
	/**
	 * Mit Hilfe dieser methode werden alle Elemente im Bereich markiert ob sie
	 * aktiviert oder Deaktiviert angezeigt werden müssen.
	 * 
	 * @param address
	 *            Adresse des Elementes
	 * @param state
	 *            Zustand des Elementes, 0 für deaktiviert
	 */
	@Override
	public void setEnabled(int address, int state) {
		// Only menu 5 is enabled or disabled; the other menus and the status are unaffected.
		// Before the first update menue5 is null, so this call would throw.
		if (state == 0) {
			menue5.setEnabled(false);
		} else {
			menue5.setEnabled(true);
		}
	}

	/**
	 * @param tel
	 *            String, der einen HexString enthält.
	 * @return int
	 */
	private int toInteger(final String tel) {
		int status = 0;
		String str = tel.replaceAll(" ", "");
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
	 * It shows the firmware version and the sabotage state. Its constructor sets the shared gbc
	 * field and uses the outer gbl.
	 */
	private class TScreenStatus {

		private JLabelBlack menuVersion;

		private CounterLabel counter;

		private JLabelBlack sabotage;

		private JLabel sabotageIcon;

		private JPanel panel = null;

		private TmsTitledBorder border;

		boolean lintelEnabled = false;

		/**
		 * Diese Methode Generiert den Anzeigebereich für die Firmwareversion und
		 * die Anzeiger für Sabotage.
		 */
		public TScreenStatus() {
			Dimension dimension = new Dimension(405, 60);
			/**
			 * Anzeiger für die Version der Firmware.
			 */
			menuVersion = new JLabelBlack(1992);
			counter = new CounterLabel();
			counter.setToolTipText(null);
			sabotage = new JLabelBlack(4058, Defines.GRAY_LED);
			sabotageIcon = new JLabel(Defines.OPEN);
			panel = new JPanel(gbl);
			border = new TmsTitledBorder(1993);
			panel.setBorder(border);
			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);
			panel.setMaximumSize(dimension);

			gbc = makegbc(0, 0, 1, 1, 1.0, 0);
			gbl.setConstraints(menuVersion, gbc);
			panel.add(menuVersion);

			gbc = makegbc(1, 0, 1, 1, 1.0, 0);
			gbl.setConstraints(counter, gbc);
			panel.add(counter);

			gbc = makegbc(0, 1, 1, 1, 1.0, 0);
			gbl.setConstraints(sabotage, gbc);
			panel.add(sabotage);

			gbc = makegbc(1, 1, 1, 1, 0.0, 0);
			gbl.setConstraints(sabotageIcon, gbc);
			panel.add(sabotageIcon);
		}

		public JPanel getPanel() {
			return panel;
		}

		public void setPanel(JPanel panel) {
			this.panel = panel;
		}

		/**
		 * Diese Methode zeigt die Firmwareversion an.
		 * 
		 * @param status
		 *            Versionsnummer
		 */
		private void updateVersion(final int status) {
			// The version is always shown with ".0" appended, for example byte 3 gives "3.0".
			counter.setText(Integer.toString(status) + ".0");
		}

		/**
		 * Diese Methode zeigt den Sabotagestatus des TScreen an.
		 * 
		 * @param status
		 *            Bitmaske des Sabotagebytes.
		 */
		private void updateSabotage(final int status) {
			// Only bit 0 of the sabotage byte is checked. When it is set, the display shows red
			// and open.
			if ((status & 0x00000001) != 0) {
				sabotage.setIcon(Defines.RED_LED);
				sabotageIcon.setIcon(Defines.OPEN);
			} else {
				sabotage.setIcon(Defines.GREEN_LED);
				sabotageIcon.setIcon(Defines.CLOSE);
			}
		}
	}

	/**
	 * Diese Klasse definiert den Bereich, welcher 2 Taste der Menue 5 anzeigt
	 */
	private class Menue2Button {

		private JLabelBlack taster7;

		private JLabelBlack taster8;

		private JPanel panel = null;

		private TmsTitledBorder border;

		boolean lintelEnabled = false;

		/**
		 * Diese Methode Generiert die Leiste für 2 Taster.
		 * 
		 * @param title
		 *            Textnummer des Titels über dem Bereich
		 * @param number
		 *            Nummer der ersten Taste
		 */
		public Menue2Button(int title, int number) {
			Dimension dimension = new Dimension(405, 60);
			taster7 = new JLabelBlack(ReadIni.getText(1986) + " " + number,
					Defines.GRAY_LED);
			number++;
			taster8 = new JLabelBlack(ReadIni.getText(1986) + " " + number,
					Defines.GRAY_LED);
			panel = new JPanel(gbl);
			border = new TmsTitledBorder(ReadIni.getText(title));
			panel.setBorder(border);
			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);
			panel.setMaximumSize(dimension);

			gbc = makegbc(0, 0, 1, 1, 1.0, 0);
			gbl.setConstraints(taster7, gbc);
			panel.add(taster7);

			gbc = makegbc(0, 1, 1, 1, 1.0, 0);
			gbl.setConstraints(taster8, gbc);
			panel.add(taster8);
		}

		private void setEnabled(boolean value) {
			taster7.setEnabled(value);
			taster8.setEnabled(value);
		}

		public JPanel getPanel() {
			return panel;
		}

		public void setPanel(JPanel panel) {
			this.panel = panel;
		}

		/**
		 * Diese Methode Visualisiert die Daten des Menues.
		 * 
		 * @param status
		 *            Zustand des Menues
		 */
		private void updateMenue(final int status) {
			// Bit 0 drives the first button and bit 1 the second. Higher bits are ignored.
			if ((status & 0x00000001) != 0) {
				// Taster 7 aktiviert
				taster7.setIcon(Defines.GREEN_LED);
			} else {
				// Taster 7 nicht aktiviert
				taster7.setIcon(Defines.GRAY_LED);
			}

			if ((status & 0x00000002) != 0) {
				// Taster 8 aktiviert
				taster8.setIcon(Defines.GREEN_LED);
			} else {
				taster8.setIcon(Defines.GRAY_LED);
			}
		}
	}

	/**
	 * <pre>
	 * {@code
	 * 		Diese Klasse definiert den Bereich, welcher 3 Taster eines Menues anzeigt
	 * }
	 * </pre>
	 */
	private class Menue4Button {

		private JLabelBlack taster1;

		private JLabelBlack taster2;

		private JLabelBlack taster3;

		private JPanel panel = null;

		private TmsTitledBorder border;

		/**
		 * Diese Methode Generiert die Leiste für 3 Taster.
		 * 
		 * @param title
		 *            Textnummer des Titels über dem Bereich
		 * @param number
		 *            Nummer der ersten Taste
		 */
		public Menue4Button(int title, int number) {
			Dimension dimension = new Dimension(200, 100);
			taster1 = new JLabelBlack(ReadIni.getText(1986) + " " + number,
					Defines.GRAY_LED);
			number++;
			taster2 = new JLabelBlack(ReadIni.getText(1986) + " " + number,
					Defines.GRAY_LED);
			number++;
			taster3 = new JLabelBlack(ReadIni.getText(1986) + " " + number,
					Defines.GRAY_LED);
			panel = new JPanel(gbl);
			border = new TmsTitledBorder(ReadIni.getText(title));
			panel.setBorder(border);
			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);
			panel.setMaximumSize(dimension);

			gbc = makegbc(0, 0, 1, 1, 1.0, 0);
			gbl.setConstraints(taster1, gbc);
			panel.add(taster1);

			gbc = makegbc(0, 1, 1, 1, 1.0, 0);
			gbl.setConstraints(taster2, gbc);
			panel.add(taster2);

			gbc = makegbc(0, 2, 1, 1, 1.0, 0);
			gbl.setConstraints(taster3, gbc);
			panel.add(taster3);
		}

		public JPanel getPanel() {
			return panel;
		}

		public void setPanel(JPanel panel) {
			this.panel = panel;
		}

		/**
		 * Diese Methode Visualisiert die Daten des Menues.
		 * 
		 * @param status
		 *            Zustand des Menues
		 */
		private void updateMenue(final int status) {
			// Bits 0 to 2 map to the three buttons. For example, 0x05 lights the first and third
			// buttons.
			if ((status & 0x00000001) != 0) {
				// erster Taster aktiviert
				taster1.setIcon(Defines.GREEN_LED);
			} else {
				// erster Taster nicht aktiviert
				taster1.setIcon(Defines.GRAY_LED);
			}

			if ((status & 0x00000002) != 0) {
				// zweiter Taster aktiviert
				taster2.setIcon(Defines.GREEN_LED);
			} else {
				taster2.setIcon(Defines.GRAY_LED);
			}

			if ((status & 0x00000004) != 0) {
				// dritter Taster aktiviert
				taster3.setIcon(Defines.GREEN_LED);
			} else {
				taster3.setIcon(Defines.GRAY_LED);
			}
		}

	}
}
