package com.dalrato.tmssoft.visual;

import GUI.Globals;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.thread.ThreadCommand;
import com.dalrato.tmssoft.thread.ThreadTelegramV_Dcw;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.Description;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DoorStatusTab extends JScrollPane implements CreateButtonListener, StatusTabInterface {

	private DoorLeaf doorLeaf;

	private int m_Notify;
	private String m_Status = "";
	private final Font FONT_11 = Defines.TMS_FONT_11;

	private final Dimension DIMENSION_18_16 = new Dimension(18, 16);

	private final Dimension DIMENSION_230_15 = new Dimension(320, 15);
	private Es2020DoorTypPanel es2020DoorTypPanel = null;

	private CreateButton jButtonKurzzeit = new CreateButton(541, 'K', 906, this, true);
	private CreateButton jButtonLangzeit = new CreateButton(542, 'L', 907, this, true);
	private CreateButton jButtonDauer = new CreateButton(543, 'D', 908, this, true);
	private CreateButton jButtonVerriegeln = new CreateButton(5071, 'V', 905, this, true);
	private CreateButton jButtonFrei = new CreateButton(4732, 'O', 4731, this, true);

	JPanel zusattzButtonsPanel;

	Description description;

	public ArrayList<JComponent> panels;

	/**
	 * Sends a button event to the door. Device type 15 gets a DCW telegram per extension instead
	 * of the normal command, and the method returns so both are never sent.
	 */
	private void sendButtonEvent(int event) {
		if (doorLeaf != null) {
			// TelegramV an alle DCW-Erweiterungen der Tuerstation
			if (doorLeaf.getDeviceTyp() == 15) {

				HashMap<String, DcwLeaf> map = doorLeaf.getAllDcwExt();
				Set entries = map.entrySet();
				Iterator it = entries.iterator();
				// Event 1 maps to command 8, 2 to 2 and 4 to 1. Any other event leaves cmd
				// unchanged, so on the first extension it sends -1.
				int cmd = -1;
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					switch (event) {

					case 1:
						cmd = 8;
						break;
					case 2:
						cmd = 2;
						break;
					case 4:
						cmd = 1;
						break;

					default:
						break;
					}
					// Door position polling is paused around each telegram and resumed once that
					// telegram's thread has finished.
					Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus(); // wir brauchen im dieser Phase nicht um die Tuerstellungsabfrage
					ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(((DcwLeaf) entry.getValue()), cmd);
					tSend.start();

					// warten bis der Thread tSend fertig ist
					while (tSend.isRunning()) {
						try {
							Thread.sleep(500);

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus(); // jetzt dürfen wir wieder Status abfragen

				}
				return;

			}

			// Telegramm an alle andere Tuerstationen
			String cmd = doorLeaf.getDoorPanel().getCommand(event);
			// For all other stations the command is started only if testeNorm accepts it.
			if (doorLeaf.getDoorPanel().testeNorm(cmd)) {

				{
					ThreadCommand tSend = new ThreadCommand(doorLeaf, event);
					tSend.start();
				}

			}
		}
	}

	private JCheckBox createCheckBox(int TextNumber) {

		JCheckBox jCheckBox = new JCheckBox();
		// The checkbox name carries its notify bit mask as a decimal string. The listener parses
		// it back and XORs it with the leaf's notify value.
		jCheckBox.setName(Integer.toString(TextNumber));
		jCheckBox.setPreferredSize(DIMENSION_18_16);
		jCheckBox.setFocusPainted(false);
		jCheckBox.setSelected(true);
		jCheckBox.setToolTipText(ReadIni.getText(1743));

		jCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {

				Object obj = event.getSource();

				String mask = ((JCheckBox) obj).getName();

				int m_Notify = DoorStatusTab.this.doorLeaf.getNotify();

				m_Notify = m_Notify ^ Integer.parseInt(mask);

			}
		});
		return jCheckBox;
	}

	private JLabel createLabelIcon(final int textNumber) {
		String text = ReadIni.getText(textNumber);
		final JLabel label = new JLabel(text);
		label.setFont(FONT_11);
		label.setForeground(Color.black);
		label.setPreferredSize(DIMENSION_230_15);
		if (ReadIni.getWithIcon()) {
			label.setIcon(Defines.GRAY_LED);
		} else {
			label.setBorder(BorderFactory.createEmptyBorder());
			label.setOpaque(true);
			label.setBackground(Tools.getLabelAlertColor(false));
		}
		return label;
	}

	private JLabel createLabelIcon(final int textNumber, Dimension dim) {
		String text = ReadIni.getText(textNumber);
		final JLabel label = new JLabel(text);
		label.setFont(FONT_11);
		label.setForeground(Color.black);
		label.setPreferredSize(dim);
		if (ReadIni.getWithIcon()) {
			label.setIcon(Defines.GRAY_LED);
		} else {
			label.setBorder(BorderFactory.createEmptyBorder());
			label.setOpaque(true);
			label.setBackground(Tools.getLabelAlertColor(false));
		}
		return label;
	}

	private JLabel createOutputLabelIcon() {
		final JLabel label = new JLabel(Defines.SWITCHOFF);
		return label;
	}

	private JLabel createLabel(final String text) {
		final JLabel label = new JLabel(text);
		label.setFont(FONT_11);
		label.setForeground(Color.black);
		label.setPreferredSize(DIMENSION_230_15);
		return label;
	}

	/**
	 * Stores the leaf and refreshes all status panels, then the buttons. If isEs2020_FST or
	 * isEs2020_STANDARD is true, es2020DoorTypPanel must already be set.
	 */
	public void update(DoorLeaf p_doorLeaf) {

		this.doorLeaf = p_doorLeaf;

		if(description!=null) {
			description.setLeaf(doorLeaf);
		}
		if (p_doorLeaf.isEs2020_FST()) {
			es2020DoorTypPanel.allJLabel[0].setText(ReadIni.getText(5561));

		}else if(p_doorLeaf.isEs2020_STANDARD()){
			es2020DoorTypPanel.allJLabel[0].setText(ReadIni.getText(9076));
		}


        this.m_Notify = p_doorLeaf.getNotify();
		this.m_Status = p_doorLeaf.getStatus();


		// Every entry in panels is cast to UpdateStatusInterface. An empty status clears the
		// panels instead of showing values.
		for (JComponent comp : panels) {

			if (m_Status.equals("")) {
				((UpdateStatusInterface) comp).setVoid();
			} else {
				((UpdateStatusInterface) comp).updatePanel();
			}
		}

		updateButtons(p_doorLeaf);
	}

	private ArrayList<CreateButton> standardTasten;

	private void updateButtons(DoorLeaf m_doorLeaf) {

		for (int i = 0; i < standardTasten.size(); i++) {
			CreateButton button = standardTasten.get(i);
			int imt = button.getIMT();
			// Zustandabhangig enabled schalten (an Turentyp und Status angepasst)
			boolean en;
			// Only wing types 0, 1 and 3 take the per-button flag. Every other type disables all
			// standard buttons.
			if (m_doorLeaf.getFluegelType() == 1 || m_doorLeaf.getFluegelType() == 0
					|| m_doorLeaf.getFluegelType() == 3) {
				en = m_doorLeaf.getButtonFlag(imt);
			} else {
				en = false;
			}

			// text setzen
			button.setText(m_doorLeaf.getButtonName(imt));

			// Icon setzen
			button.setIcon(m_doorLeaf.getButtonIcon(imt));

			// Flag setzen
			button.setEnabled(en);
		}

		// maschinentyp abhangig buttons sichtbar schalten... oder nicht...
		if (Tools.istIo(m_doorLeaf.getDeviceTyp())) {
			// On IO devices the fifth standard button is both disabled and hidden, so
			// standardTasten needs at least five entries.
			CreateButton button = standardTasten.get(4);
			button.setEnabled(false);
			button.setVisible(false);
		}

		// Zusatzbuttons anzeigen oder nicht... ES200
		if (Tools.isES200(m_doorLeaf.getDeviceTyp())) {
			zusattzButtonsPanel.setVisible(true);
		} else {
			zusattzButtonsPanel.setVisible(false);
		}

		// Zusatzbuttons anzeigen oder nicht... ES / Ed
		if (Tools.istAllEsEd(m_doorLeaf.getDeviceTyp())) {

			long accsess = m_doorLeaf.getPgsAccess();
			boolean enabled = m_doorLeaf.isDcwPgsEnabled();

			// Dauer needs access bit 0x08 and Verriegeln needs bit 0x80. Both also need DCW PGS
			// enabled and their own door flag.
			jButtonDauer.setEnabled((accsess & 0x00000008) != 0 && enabled && m_doorLeaf.getDauerFlag());
			jButtonVerriegeln.setEnabled(
					(accsess & 0x00000080) != 0 && enabled && m_doorLeaf.getVerriegelnFlag());

			boolean isPGS_AUS_active = true;

			// The first data byte of extended status 2 decides PGS: 1 means AUS and disables
			// Kurzzeit, any other value enables it.
			TelegramData tlg = new TelegramData(doorLeaf.getStatusExt(2));
			if (tlg != null) {
				if(tlg.getDataByteAt(0) == 1){
					isPGS_AUS_active = true; // AUS
				}else{
					isPGS_AUS_active = false; // EIN
				}
			}
			if(isPGS_AUS_active) {
				jButtonKurzzeit.setEnabled(false);
			}else{
				jButtonKurzzeit.setEnabled(true);
			}
		}

		// Zusatzbuttons anzeigen oder nicht... ES2020
		if (Tools.isES2020(m_doorLeaf.getDeviceTyp())) {

			// Freigeben
			long access = m_doorLeaf.getPgsAccess();

			
			// The access value is turned into a string of binary digits and split into single
			// characters. b[8] gates Kurzzeit and b[17] gates Frei, counted from the start of that
			// string.
			String s = Globals.DualToBinary(access, 32);
            String[] b = s.split("");


			boolean isPGS_AUS_active = true;

			TelegramData tlg = new TelegramData(doorLeaf.getStatusExt(2));
			if (tlg != null) {
				if(tlg.getDataByteAt(0) == 1){
					isPGS_AUS_active = true; // AUS
				}else{
					isPGS_AUS_active = false; // EIN
				}
			}

			jButtonKurzzeit.setVisible(true);
		    if(b[8].equals("1")) {
		    	if(isPGS_AUS_active) {
		    		jButtonKurzzeit.setEnabled(false);
		    	}else {
		    		jButtonKurzzeit.setEnabled(true);
		    	}

		    }else {
		    	jButtonKurzzeit.setEnabled(false);
		    }

		    // On ES2020 only Kurzzeit and Frei can be shown. Langzeit, Dauer and Verriegeln are
		    // always hidden here.
		    jButtonLangzeit.setVisible(false);
		    jButtonDauer.setVisible(false);
		    jButtonVerriegeln.setVisible(false);

		    if(b[17].equals("1")) {
		    	jButtonFrei.setEnabled(true);
		    	jButtonFrei.setVisible(true);
		    }else {
		    	jButtonFrei.setEnabled(false);
		    	jButtonFrei.setVisible(false);
		    }


		}
	}

	/**
	 * If the mask bit is clear in the leaf's notify value, the label turns gray with tooltip text
	 * 4356, otherwise black with 4355. The label text is passed into the tooltip.
	 */
	private void setLabel(JLabel p_label, int p_mask) {
		int notify = doorLeaf.getNotify();
		if ((notify & p_mask) == 0) {
			p_label.setForeground(Color.gray);
			p_label.setToolTipText(ReadIni.getText(4356, new String[] { p_label.getText() }));
		} else {
			p_label.setForeground(Color.black);
			p_label.setToolTipText(ReadIni.getText(4355, new String[] { p_label.getText() }));
		}
	}

	// IoIn Panel
	private class IoInPanel_II extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		public IoInPanel_II() {
			super(448);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[4];

			// These arrays run in parallel, one entry per input, so all of them must keep the same
			// length of four.
			allMask = new int[] { 0x00000001, 0x00000002, 0x00000004, 0x00000008 };
			allMaskType = new int[] { 1, 1, 1, 1 };
			allTexte = new int[] { 265, 266, 267, 268 };
			allToolTipText = new int[] { 5681, 5682, 5683, 5684 };
			alleBytes = new int[4];
			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1 };
			super.ini();
		}

		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}

		public void updatePanel() {

			// Shows the leaf's values first, then replaces the label texts with panel parameters
			// E1_Text to E4_Text where present.
			updatePanel(DoorStatusTab.this.doorLeaf);

			// nun noch Text setzen...
			DoorStatusTab.this.updateText(allJLabel[0], "E1_Text");
			DoorStatusTab.this.updateText(allJLabel[1], "E2_Text");
			DoorStatusTab.this.updateText(allJLabel[2], "E3_Text");
			DoorStatusTab.this.updateText(allJLabel[3], "E4_Text");
		}
	}

	/**
	 * A missing parameter (null) leaves the current label text unchanged.
	 */
	private void updateText(JLabel label, String key) {
		String s = doorLeaf.getPanelParam(key);
		if (s != null) {
			label.setText(s);
		}
	}

	// IoOut Panel
	private class IoOutPanel_II extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		private JLabel output1Icon = new JLabel(Defines.RELAISNC);
		private JLabel output2Icon = new JLabel(Defines.RELAISNC);
		private JLabel output3Icon = new JLabel(Defines.RELAISNC);
		private JLabel output4Icon = new JLabel(Defines.RELAISNC);

		public IoOutPanel_II() {
			super(449);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[] { output1Icon, output2Icon, output3Icon, output4Icon };

			allMask = new int[] { 0x00000001, 0x00000002, 0x00000004, 0x00000008 };
			allMaskType = new int[] { 1, 1, 1, 1 };
			allTexte = new int[] { 446, 447, 271, 272 };
			allToolTipText = new int[] { 5685, 5686, 5687, 5688 };
			alleBytes = new int[] { 1, 1, 1, 1 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1 };
			// Index by index, the on and off entries give the relay icon for each output.
			allJLabelCol_2_on = new Object[] { Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC };
			allJLabelCol_2_off = new Object[] { Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO };
			super.ini();
		}

		public GridBagConstraints getGBC() {
			// Placed in row 1, below the input panel in row 0.
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}

		public void updatePanel() {

			updatePanel(DoorStatusTab.this.doorLeaf);

			// nun noch Text setzen...
			DoorStatusTab.this.updateText(allJLabel[0], "TextButton1");
			DoorStatusTab.this.updateText(allJLabel[1], "TextButton2");
			DoorStatusTab.this.updateText(allJLabel[2], "TextButton3");
			DoorStatusTab.this.updateText(allJLabel[3], "TextButton4");
		}
	}
}
