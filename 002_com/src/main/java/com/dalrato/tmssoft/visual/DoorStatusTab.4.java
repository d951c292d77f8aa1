package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.Description;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DoorStatusTab extends JScrollPane implements CreateButtonListener, StatusTabInterface {

	private final ErrorMessage error = new ErrorMessage();
	/**
	 * Filled by the create methods; null until iniPanels runs.
	 */
	public ArrayList<JComponent> panels;
	private final Font FONT_11 = Defines.TMS_FONT_11;
	private final Dimension DIMENSION_18_16 = new Dimension(18,16);
	private final Dimension DIMENSION_210_16 = new Dimension(210,16);
	private final Dimension DIMENSION_Alert_TV = new Dimension(370, 290);

	private Es2020DoorTypPanel es2020DoorTypPanel = null;
	private Es2020PgsPanel es2020PgsPanel = null;

	private DoorLeaf doorLeaf;
	private GridBagLayout gbl;
	private JPanel m_panel;
	
	Description description;

	private class MsvpHistoryPanel extends TmsHistoryPanel {

		private MsvpHistoryPanel() {
			super();
		}

		/**
		 * Uses the enclosing tab's grid helper so the history panel sits at column 1, row 3 in
		 * this layout.
		 */
		@Override
		public GridBagConstraints getGBC() {
			return DoorStatusTab.this.makegbc(1, 3, 1, 1, 0.0, 0.0);
		}
	}

	private class MsvpExtStatusPanel extends MyPanel implements UpdateStatusInterface {

		private JLabel jLabel_3;

		/**
		 * All arrays hold one entry, so the panel shows a single line. super.ini() runs only after
		 * every array is assigned.
		 */
		public MsvpExtStatusPanel() {
			super (4290);

			allJLabel = new JLabel[] {jLabel_3};
			allMask = new int[] {32};
			allMaskType = new int[] {1};
			allJLabelCol_2 = new JLabel[1];
			allTexte = new int[] {4289};
			allToolTipText = new int[] {4211};
			alleBytes = new int[] {2};
			alleBytesAnzahl = new int[] {1};
			alleLedColor = new int[] {1};

			super.ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}
		/**
		 * Reads from the door leaf current at update time, not at construction.
		 */
		@Override
		public void updatePanel() {
			super.updatePanel(DoorStatusTab.this.doorLeaf);
		}

	}

	private class IoTvPanel extends JPanel implements UpdateStatusInterface {

		private GridBagLayout gbl_E;
		private JPanel pE;
		private GridBagLayout gbl_A;
		private JPanel pA;
		/**
		 * One counter is shared by addLineE and addLineA, so the output rows in pA start at row 4.
		 * GridBagLayout gives rows without components no height, so this leaves no visible gap.
		 */
		private int rowIndex = 0;
		private JLabel jLabel1, jLabel2, jLabel3, jLabel4;
		private JLabel jLabel5, jLabel6, jLabel7, jLabel8;
		private JLabel jLabel05, jLabel06, jLabel07, jLabel08;
		private int m_StatusNotify;

		/**
		 * The inputs panel pE goes to row 0 and the outputs panel pA to row 1, both stretching
		 * horizontally.
		 */
		public IoTvPanel() {
			GridBagLayout gbl = new GridBagLayout();
			setLayout(gbl);
			setBorder(new TmsTitledBorder(ReadIni.getText(1740)));
			setPreferredSize(DIMENSION_Alert_TV);
			setMinimumSize(DIMENSION_Alert_TV);
			setBackground(Defines.PANEL_BACKGROUND);

			pE = new JPanel(gbl_E = new GridBagLayout());
			pE.setBorder(new TmsTitledBorder(ReadIni.getText(1741)));
			pE.setBackground(Defines.PANEL_BACKGROUND);
		
			jLabel1 = createLabelIcon(1735, DIMENSION_210_16);
			addLineE(new Component[]{createLabel(1730), jLabel1});

			jLabel2 = createLabelIcon(1735, DIMENSION_210_16);
			addLineE(new Component[]{createLabel(1731), jLabel2});

			jLabel3 = createLabelIcon(1735, DIMENSION_210_16);
			addLineE(new Component[]{createLabel(1732), jLabel3});

			jLabel4 = createLabelIcon(1735, DIMENSION_210_16);
			addLineE(new Component[]{createLabel(1733), jLabel4});

			pA = new JPanel(gbl_A = new GridBagLayout());
			pA.setBackground(Defines.PANEL_BACKGROUND);
			pA.setBorder(new TmsTitledBorder(ReadIni.getText(1742)));

			jLabel5 = createLabelIcon(1735, DIMENSION_210_16);
			jLabel05 = createOutputLabelIcon();
			addLineA(new Component[] {createLabel(1736), jLabel05, jLabel5});

			jLabel6 = createLabelIcon(1735, DIMENSION_210_16);
			jLabel06 = createOutputLabelIcon();
			addLineA(new Component[] {createLabel(1737), jLabel06, jLabel6});

			jLabel7 = createLabelIcon(1735, DIMENSION_210_16);
			jLabel07 = createOutputLabelIcon();
			addLineA(new Component[] {createLabel(1738), jLabel07, jLabel7});

			jLabel8 = createLabelIcon(1735, DIMENSION_210_16);
			jLabel08 = createOutputLabelIcon();
			addLineA(new Component[] {createLabel(1739), jLabel08, jLabel8});

			GridBagConstraints gbc = makegbc(0, 0, 1, 1, 1, 0.0);
			gbl.setConstraints(pE, gbc);
			add(pE);

			gbc = makegbc(0, 1, 1, 1, 1, 0.0);
			gbl.setConstraints(pA, gbc);
			add(pA);
		}

		private JCheckBox createCheckBox(int TextNumber) {
			final JCheckBox jCheckBox = new JCheckBox();
			jCheckBox.setName(Integer.toString(TextNumber));
			jCheckBox.setPreferredSize(DIMENSION_18_16);
			jCheckBox.setFocusPainted(false);
			jCheckBox.setSelected(true);
			jCheckBox.setToolTipText(ReadIni.getText(1744));
			jCheckBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent event) {
					Object obj = event.getSource();
					String mask = ((JCheckBox) obj).getName();
					// The checkbox name holds its text number, which is XORed into m_StatusNotify,
					// so a second click clears the bits the first one set. The new value is stored
					// and the door leaf is flagged for an update.
					m_StatusNotify = Integer.parseInt(mask) ^ m_StatusNotify;
					DbTool.updateVisualStatusNotify(m_StatusNotify,doorLeaf.getAddress());
					doorLeaf.setUpdataFlag(true);

				}
			});
			return jCheckBox;
		}

		private JLabel createLabel(int textNumber) {
			String text = ReadIni.getText(textNumber);
			JLabel label = new JLabel(text);
			return label;
		}

		private JLabel createELabelIcon(int textNumber, Dimension dim) {
			String text = ReadIni.getText(textNumber);
			JLabel label = new JLabel(text);
			label.setFont(FONT_11);
			label.setForeground(Color.black);
			label.setPreferredSize(dim);
			label.setIcon(Defines.GRAY_LED);
			return label;
		}

		private void addLineE(Component[] component) {
		    for (int i = 0; i < component.length; i++) {
		    	GridBagConstraints gbc = makegbc (i, rowIndex, 1, 1, 1.0, 0.0);
		    	if (i == 0) {
		    		gbc.insets = new Insets(0, 5, 0, 0);
		    	} else {
		    		// The value column is set 27 pixels off its caption.
		    		gbc.insets = new Insets(0, 27, 0, 0);
		    	}
		    	gbl_E.setConstraints(component[i], gbc);
		    	pE.add(component[i]);
		    }
		    rowIndex++;
		}

		private void addLineA(Component[] component){
		    for (int i = 0; i < component.length; i++) {
		    	// Output lines start at column 1, leaving column 0 empty. Only the first component
		    	// gets a left inset.
		    	GridBagConstraints gbc = makegbc (i+1, rowIndex, 1, 1, 1.0, 0.0);
		    	if (i == 0) {
		    		gbc.insets = new Insets(0, 5, 0, 0);
		    	}
		    	gbl_A.setConstraints(component[i], gbc);
		    	pA.add(component[i]);
		    }
		    rowIndex++;
		}

		/**
		 * Each call returns a new constraints object, so callers may change insets without
		 * affecting other cells.
		 */
		private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty) {
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = x;
			gbc.gridy = y;
			gbc.gridwidth = width;
			gbc.gridheight = height;
			gbc.weightx = weightx;
			gbc.weighty = weighty;
			gbc.insets = new Insets(0, 0, 0, 0);
			gbc.ipadx = 0;
			gbc.ipady = 0;
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			return gbc;
		}

		@Override
		public void updatePanel() {
			// Reloaded on every update, so a checkbox toggle works on the value last read from the
			// door leaf.
			m_StatusNotify = doorLeaf.getStatusNotify();
			jLabel1.setText(doorLeaf.getPanelParam("E1_Text"));
			jLabel2.setText(doorLeaf.getPanelParam("E2_Text"));
			jLabel3.setText(doorLeaf.getPanelParam("E3_Text"));
			jLabel4.setText(doorLeaf.getPanelParam("E4_Text"));

			jLabel5.setText(doorLeaf.getPanelParam("TextButton1"));
			jLabel6.setText(doorLeaf.getPanelParam("TextButton2"));
			jLabel7.setText(doorLeaf.getPanelParam("TextButton3"));
			jLabel8.setText(doorLeaf.getPanelParam("TextButton4"));
			
			
			// Status must have at least 6 characters; shorter values grey out all LEDs. Characters
			// 1-2 and 4-5 are read as hex bytes, skipping 0 and 3. For "x1F x0A", byte_1 = 0x1F =
			// 31 and byte_2 = 0x0A = 10. Non-hex text there throws NumberFormatException.
			String status = doorLeaf.getStatus();
			if (status.length() < 6) {
				setVoid();
			} else {
				int byte_1 = Integer.parseInt(status.substring(1, 3), 16);
				int byte_2 = Integer.parseInt(status.substring(4, 6), 16);

				jLabel1.setIcon(Tools.isInputLedOn(byte_1, 1, doorLeaf));
				jLabel2.setIcon(Tools.isInputLedOn(byte_1, 2, doorLeaf));
				jLabel3.setIcon(Tools.isInputLedOn(byte_1, 4, doorLeaf));
				jLabel4.setIcon(Tools.isInputLedOn(byte_1, 8, doorLeaf));

				// The same byte_2 bits drive both the switch icon and the LED of each output. With
				// byte_2 = 10, outputs 2 and 4 show on and outputs 1 and 3 show off.
				jLabel05.setIcon(isSwitchOn(byte_2, 1));
				jLabel06.setIcon(isSwitchOn(byte_2, 2));
				jLabel07.setIcon(isSwitchOn(byte_2, 4));
				jLabel08.setIcon(isSwitchOn(byte_2, 8));

				jLabel5.setIcon(isLedOn(byte_2, 1));
				jLabel6.setIcon(isLedOn(byte_2, 2));
				jLabel7.setIcon(isLedOn(byte_2, 4));
				jLabel8.setIcon(isLedOn(byte_2, 8));
			}
		}

		@Override
		public void setVoid() {
			jLabel1.setIcon(Defines.GRAY_LED);
			jLabel2.setIcon(Defines.GRAY_LED);
			jLabel3.setIcon(Defines.GRAY_LED);
			jLabel4.setIcon(Defines.GRAY_LED);

			jLabel5.setIcon(Defines.GRAY_LED);
			jLabel6.setIcon(Defines.GRAY_LED);
			jLabel7.setIcon(Defines.GRAY_LED);
			jLabel8.setIcon(Defines.GRAY_LED);
		}

		/**
		 * Any bit of mask set in value turns the LED green; otherwise it is grey.
		 */
		private ImageIcon isLedOn(int value, int mask) {
			if ((value & mask) != 0) {
				return Defines.GREEN_LED;
			}
			return Defines.GRAY_LED;
		}

		/**
		 * Any bit of mask set in value shows the switch as on.
		 */
		private ImageIcon isSwitchOn(int value, int mask) {
			if ((value & mask) != 0) {
				return Defines.SWITCHON;
			}
			return Defines.SWITCHOFF;
		}

		private boolean isStatusNotifyOn(int mask) {
			if ((m_StatusNotify & mask) != 0) {
				return true;
			}
			return false;
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}

	}

	private void iniPanels() {
		panels = new ArrayList<JComponent>();
	}

	/**
	 * Needs panels, gbl and m_panel set beforehand. The device number picks which sub-panels are
	 * added to panels; several numbers share one layout.
	 */
	public void createDoorStatus(int device) {
		JPanel panel = new JPanel(gbl);
		panel.setBackground(Defines.PANEL_BACKGROUND);
		switch (device) {
			case 2:
				createTmsPanel();
				break;
			case 3:
				createTmsPanel();
				break;
			case 4:
				createEsPanel(device);
				break;
			case 5:
				createSvpPanel();
				break;
			case 6:
				createIOPanel();
				break;
			case 7:
				panels.add(new Te60TvPanel());
				break;
			case 8:
				createTe25Panel();
				break;
			case 12:
				createEdPanel();
				break;
			case 13:
				createEdPanel();
				break;
			case 14:
				createMsvpPanel();
				break;
			case 15:
				createSmsPanel();
				break;
			case 16:
				createTmsPanel();
				break;
			case 18:
				createEsPanel(device);
				break;
			case 19:
				createSvps4xPanel();
				break;
			case 27:
				createEsPanel(device);
				break;
			case 28:
				createEdPanel();
				break;
			case 32:
			case 54:
				createScuPanel();
				break;
			case 33:
				createScuPanel();
				break;
			case 35:
				createScmc20Panel();
				break;
			case 41:
			case 42:
				createEs2020Panel(device);
				break;
			case 43:
				panels.add(new Scmc80TvPanel());
				break;
			default:
				// An unknown device is only reported. Panels already in the list are still laid
				// out below.
				error.setError("Device number fault " + device, false);
		}

		Iterator<JComponent> iterator = panels.iterator();
		while (iterator.hasNext()) {
			JComponent comp = iterator.next();
			// Every entry in panels must implement UpdateStatusInterface, or this cast throws
			// ClassCastException. The insets set here replace any the panel's own constraints
			// carry.
			GridBagConstraints gbc = ((UpdateStatusInterface) comp).getGBC();
			gbc.insets = new Insets(5, 4, 5, 4);
			gbl.setConstraints(comp, gbc);
			panel.add(comp);
		}
		m_panel.add(panel, BorderLayout.CENTER);

	}

	/**
	 * The same size is set on the scroll pane itself and handed to the status panel so both match.
	 */
	private void createScmc20Panel () {
		Dimension dim = new Dimension(350, 300);
		setPreferredSize(dim);
		setMinimumSize(dim);
		Scmc20StatusPanel scmc = new Scmc20StatusPanel();
		scmc.setAllDimensionaa(dim);
		panels.add(scmc);
		panels.add(new Scmc20ErrorPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createTmsPanel() {
		panels.add(new TmsTvPanel_II());
		panels.add(new TmsSvpPanel_II());
		panels.add(new TmsHistoryPanel());
		panels.add(new TmsAlertPanel_II());
		panels.add(new TmsErrorPanel_II());
		panels.add(new TmsExtStatusPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createScuPanel() {
		panels.add(new ScuTvPanel_II());
		panels.add(new TmsSvpPanel_II());
		panels.add(new ScuHistoryPanel());
		panels.add(new ScuAlertPanel_II());
		panels.add(new ScuErrorPanel());
		panels.add(new ScuExtStatusPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createMsvpPanel() {
		panels.add(new MsvpStatusPanel());
		panels.add(new MsvpExtStatusPanel());
		panels.add(new MsvpHistoryPanel());
		panels.add(new MsvpAlertPanel());
		panels.add(new MsvpErrorPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	/**
	 * The same size is set on the scroll pane itself and handed to the status panel so both match.
	 */
	private void createSvps4xPanel() {
		Dimension dim = new Dimension(285, 300);
		setPreferredSize(dim);
		setMinimumSize(dim);
		Svps4xStatusPanel svp4x = new Svps4xStatusPanel();
		svp4x.setAllDimensionaa(dim);
		panels.add(svp4x);
		panels.add(new MsvpExtStatusPanel());
		panels.add(new MsvpHistoryPanel());
		panels.add(new Svps4xAlertPanel());
		panels.add(new Svp4xErrorPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createSvpPanel() {
		panels.add(new SvpErrorPanel_II());
		panels.add(new SvpTvPanel_II());
		panels.add(new SvpAlertPanel_II());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createIOPanel() {
		panels.add(new IoInPanel_II());
		panels.add(new IoOutPanel_II());
		panels.add(new IoAlarmPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createSmsPanel() {
		panels.add(new Tv10Panel());
		panels.add(new SmsAlertPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	/**
	 * Device 18 gets the FIA alerts panel. Device 27 replaces the button and visual panels with a
	 * single FFT visual panel.
	 */
	private void createEsPanel(int device) {
		panels.add(new EsDoorTypPanel());
		panels.add(new Es200StatusPanel());
		if (device == 18) {
			panels.add(new EsFiaAlertsPanel());
		} else {
			panels.add(new EsAlertsPanel());
		}
		panels.add(new EsWartungPanel());
		panels.add(new EsInputPanel());
		if (device == 27) {
			EsFftVisualPanel_II e = new EsFftVisualPanel_II();
			panels.add(e);
		} else {
			panels.add(new EsButtonPanel(device));
			panels.add(new EsVisualPanel());
		}
		panels.add(new EsPgsPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	/**
	 * The door type and PGS panels are kept in fields as well as in the list. They stay null for
	 * other device types.
	 */
	private void createEs2020Panel(int device) {
		es2020DoorTypPanel = new Es2020DoorTypPanel(device);
		panels.add(es2020DoorTypPanel);
		panels.add(new Es2020StatusPanel());
		panels.add(new Es2020AlertsPanel());
		panels.add(new EsWartungPanel());
		panels.add(new Es2020InputPanel());
		panels.add(new Es2020Input_II_Panel());
		panels.add(new Es2020ButtonPanel(device));
		panels.add(new EsVisualPanel());
		es2020PgsPanel = new Es2020PgsPanel();
		panels.add(es2020PgsPanel);
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createEs20Panel(int device) {
		panels.add(new EsDoorTypPanel());
		panels.add(new Es2020StatusPanel());
		if (device == 18) {
			panels.add(new EsFiaAlertsPanel());
		} else {
			panels.add(new Es2020AlertsPanel());
		}
		panels.add(new EsWartungPanel());
		panels.add(new Es2020InputPanel());
		panels.add(new Es2020Input_II_Panel());
		if (device == 27) {
			EsFftVisualPanel_II e = new EsFftVisualPanel_II();
			panels.add(e);
		} else {
			panels.add(new Es2020ButtonPanel(device));
			panels.add(new EsVisualPanel());
		}
		panels.add(new Es2020PgsPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createEdPanel() {
		panels.add(new EdStatusPanel());
		panels.add(new EdAlertsPanel());
		panels.add(new EdWartungPanel());
		panels.add(new EdInputPanel());
		panels.add(new EdVisualPanel());
		panels.add(new EdPgsPanel());
		description = new Description(978);
		// Spans three columns here, where the other layouts use two.
		description.setGBC(0, 5, 3, 1, 0, 0);
		panels.add (description);
	}

	/**
	 * Reads the notify value from the door leaf on every call.
	 */
	private boolean isNotifyOn(int mask) {
		int m_Notify = doorLeaf.getNotify();
		if ((m_Notify & mask) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * This layout adds no description entry.
	 */
	private void createTe25Panel() {
		panels.add(new Te25AlarmPanel());
		panels.add(new Te25TvPanel());
	}
}
