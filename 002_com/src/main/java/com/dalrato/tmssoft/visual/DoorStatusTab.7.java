package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Status tab of a door leaf with panels for history, SCU and SVP information.
 */
public class DoorStatusTab extends JScrollPane implements CreateButtonListener, StatusTabInterface {

	private DoorLeaf doorLeaf;

	/**
	 * One FlowLayout instance is shared by every history panel of this tab.
	 */
	private final FlowLayout FLOW_LAYOUT = new FlowLayout(FlowLayout.LEFT, 5, 5);
	private final Dimension DIMENSION_HIS = new Dimension(370, 70);

	private class ScuTvPanel_II extends MyPanel implements
			UpdateStatusInterface {
		public JLabel jLabel_1;
		public JLabel jLabel_2;
		public JLabel jLabel_3;
		public JLabel jLabel_4;
		public JLabel jLabel_5;
		public JLabel jLabel_6;
		public JLabel jLabel_7;

		public ScuTvPanel_II() {
			super(505);
			// The row count (7 or 6) is fixed once, from doorLeaf at construction time. A later
			// change of isScuVDS() does not add or remove the extra row.
			if (doorLeaf != null && doorLeaf.isScuVDS()) {
				// All arrays below are parallel, one index per row, and must keep the same length
				// and order.
				allJLabel = new JLabel[] { jLabel_1, jLabel_6, jLabel_2,
						jLabel_3, jLabel_4, jLabel_5, jLabel_7 };
				allJLabelCol_2 = new JLabel[7];
				allMask = new int[] { 1, 1, 2, 4, 8, 16, 128 };
				allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1 };
				allLizenz = new Lizenz[] { null, null, null,
						Defines.STANDARD_LIZENZ, null, null, null };
				allTexte = new int[] { 507, 5680, 508, 509, 510, 511, 9251 };
				allToolTipText = new int[] { -1, -1, -1, -1, -1, -1, -1 };
				alleBytes = new int[] { 0, 0, 0, 0, 0, 0, 4 };
				alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1 };
				alleLedColor = new int[] { 4, 5, 1, 1, 1, 5, 1 };
			} else {
				allJLabel = new JLabel[] { jLabel_1, jLabel_6, jLabel_2,
						jLabel_3, jLabel_4, jLabel_5 };
				allJLabelCol_2 = new JLabel[6];
				allMask = new int[] { 1, 1, 2, 4, 8, 16 };
				allMaskType = new int[] { 1, 1, 1, 1, 1, 1 };
				allLizenz = new Lizenz[] { null, null, null,
						Defines.STANDARD_LIZENZ, null, null };
				allTexte = new int[] { 507, 5680, 508, 509, 510, 511 };
				allToolTipText = new int[] { -1, -1, -1, -1, -1, -1 };
				alleBytes = new int[] { 0, 0, 0, 0, 0, 0 };
				alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1 };
				alleLedColor = new int[] { 4, 5, 1, 1, 1, 5 };
			}
			ini();
		}

		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0, 0.0);
		}

		public void updatePanel() {
			// Row 0's text is swapped before updatePanel(doorLeaf) so that this pass already uses
			// it. The else branch restores the defaults when simulation is switched off.
			if (doorLeaf != null && doorLeaf.isTvSimulation()) {
				allTexte[0] = 1722;
				allToolTipText[0] = 1723;
			} else {
				allTexte[0] = 507;
				allToolTipText[0] = -1;
			}
			updatePanel(doorLeaf);
		}
	}

	private class TmsSvpPanel_II extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;

		public TmsSvpPanel_II() {
			super(504);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3 };
			allJLabelCol_2 = new JLabel[3];
			allMask = new int[] { 4, 4, 8 };
			allMaskType = new int[] { 1, 1, 1 };
			allTexte = new int[] { 520, 1998, 521 };
			allToolTipText = new int[] { -1, -1, -1 };
			alleBytes = new int[] { 1, 1, 1 };
			alleBytesAnzahl = new int[] { 1, 1, 1 };
			alleLedColor = new int[] { 4, 5, 1 };
			ini();
		}

		public GridBagConstraints getGBC() {
			return makegbc(0, 3, 1, 1, 0, 0.0);
		}

		public void updatePanel() {
			// Unlike ScuTvPanel_II, this method dereferences doorLeaf without a null check, so
			// doorLeaf must be set before it is called.
			boolean activ = doorLeaf.isSvpActiv();
			// Rows are refreshed only while SVP is active. While the panel is hidden, its labels
			// keep their last values.
			if (activ) {
				if (doorLeaf.isSvaSvi()) {
					allTexte[0] = 6579;
					allTexte[1] = 6578;
					allTexte[2] = 6577;
				} else {
					allTexte[0] = 520;
					allTexte[1] = 1998;
					allTexte[2] = 521;
				}
				updatePanel(doorLeaf);
			}
			setVisible(activ);
		}
	}

	private class ScuAlertPanel_II extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;
		private JLabel jLabel_10;

		public ScuAlertPanel_II() {
			super(502);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4,
					jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10 };
			allJLabelCol_2 = new JLabel[10];
			allMask = new int[] { 32, 64, 64, 128, 1, 64, 2, 16, 8, 1 };
			allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			// Parallel to allMask, and read by updateNotify for the same row index.
			allNotifyMask = new int[] { 8192, 16384, 2048, 32768, 0x01, 0x0200,
					0x02, 0x10, 0x08, 0x04 };
			allNotifyVersion = new double[] { 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1,
					0.1, 0.1, 0.1 };
			allTexte = new int[] { 512, 513, 4050, 6263, 515, 4508, 516, 517,
					521, 1721 };
			allToolTipText = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
			alleBytes = new int[] { 0, 0, 4, 0, 1, 2, 1, 1, 1, 2 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			alleLedColor = new int[] { 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 };
			ini();
		}

		public GridBagConstraints getGBC() {
			return makegbc(1, 1, 1, 1, 0.0, 0.0);
		}

		public void updatePanel() {
			updatePanel(doorLeaf);
			updateNotify(doorLeaf);
			int b = doorLeaf.getStatusByte_1();
			// Mask 14 tests the bits with values 2, 4 and 8 of status byte 1. This call comes
			// after both row updates, so they cannot undo it in the same pass.
			if ((b & 14) != 0) {
				setPassiv(7);
			}
		}
	}

	private class ScuErrorPanel extends MyPanel implements
			UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		public ScuErrorPanel() {
			super(19);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[4];
			allMask = new int[] { 32, 64, 128, 4 };
			allMaskType = new int[] { 1, 1, 1, 1 };
			allNotifyMask = new int[] { 32, 64, 128, 4096 };
			allLizenz = new Lizenz[] { null, null, null, Defines.standardLizenzAndLogic };
			allNotifyVersion = new double[] { 0.1, 0.1, 0.1, 0.1 };
			allTexte = new int[] { 518, 519, 522, 6267 };
			allToolTipText = new int[] { -1, -1, -1, -1 };
			alleBytes = new int[] { 1, 1, 1, 2 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			alleLedColor = new int[] { 4, 4, 4, 4 };
			ini();
		}

		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 1, 0.0, 0.0);
		}

		public void updatePanel() {
			boolean activ = doorLeaf.isSvpActiv();
			// Row 1 is shown only while SVP is active. When SVP is inactive, allTexte[2] keeps
			// whichever text was last chosen.
			allJLabel[1].setVisible(activ);
			if (activ) {
				if (doorLeaf.isSvaSvi()) {
					allTexte[2] = 6633;
				} else {
					allTexte[2] = 522;
				}
			}
			updatePanel(doorLeaf);
			updateNotify(doorLeaf);
		}
	}

	private class ScuExtStatusPanel extends MyPanel implements
			UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;
		private JLabel jLabel_10;
		private JLabel jLabel_11;
		private JLabel jLabel_12 = new JLabel();
		private JLabel jLabel_13 = new JLabel();
		private JLabel jLabel_14;

		private JLabel jLabel_12_1 = new CounterLabel();
		private JLabel jLabel_13_1 = new CounterLabel();

		public ScuExtStatusPanel() {
			super(4290);
			// Only jLabel_12 and jLabel_13 have initializers, so they are the only non-null
			// entries when this array is built. All other jLabel fields are still null.
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4,
					jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10,
					jLabel_11, jLabel_12, jLabel_13 };
			allJLabelCol_2 = new JLabel[13];
			// Only indexes 11 and 12 get a second-column label here. Every other entry of
			// allJLabelCol_2 stays null.
			allJLabelCol_2[11] = jLabel_12_1;
			allJLabelCol_2[12] = jLabel_13_1;

			allMask = new int[] { 8, 16, 32, 64, 128, 2, 1, 2, 4, 8, 16, 16, 32 };
			allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2 };

			allLabelVersion = new double[] { 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1,
					0.1, 0.1, 0.1, 0.1, 0.1, 0.1 };

			allLizenz = new Lizenz[] { null, null, null, Defines.standardLizenzAndSluis,
					Defines.standardLizenzAndSluis, null, Defines.AUS_LIZENZ, Defines.AUS_LIZENZ,
					Defines.AUS_LIZENZ, Defines.AUS_LIZENZ, Defines.AUS_LIZENZ,
					Defines.BASIC_AND_VERZOEGERUNG_TIMER_1, Defines.PREMIUM_LIZENZ };

			allTexte = new int[] { 4287, 4288, 4289, 6028, 6029, 6030, 5736,
					5737, 5738, 5739, 410, 2484, 2485 };
			allToolTipText = new int[] { 4211, 4211, 4211, -1, -1, -1, -1, -1,
					-1, -1, -1, -1, -1 };

			alleBytes = new int[] { 2, 2, 2, 3, 3, 2, 4, 4, 4, 4, 4, 3, 3 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			ini();
		}

		public void updatePanel() {
			boolean activ = doorLeaf.isSvpActiv();
			// Same rule as in ScuErrorPanel: row 1 follows SVP activity, and its text is swapped
			// only while active.
			allJLabel[1].setVisible(activ);
			if (activ) {
				if (doorLeaf.isSvaSvi()) {
					allTexte[1] = 6632;
				} else {
					allTexte[1] = 4288;
				}
			}
			updatePanel(doorLeaf);

			int b3 = doorLeaf.getStatusByte(3);
			int b5 = doorLeaf.getStatusByte(5);

			// Runs after updatePanel(doorLeaf), so this reset overrides whatever the generic
			// update set for rows 11 and 12. Both counters start hidden and gray on every pass.
			jLabel_12_1.setVisible(false);
			jLabel_13_1.setVisible(false);
			setGray(allJLabel[11]);
			setGray(allJLabel[12]);

			// Counter rows are mutually exclusive. Bit 32 of status byte 3 wins over bit 16, and a
			// counter only shows when status byte 5 is above zero. Example: b3 = 48, b5 = 3 turns
			// row 12 green with the counter "3", while row 11 stays gray.
			if ((b3 & 32) != 0 && b5 > 0) {
				jLabel_13_1.setVisible(true);
				jLabel_13_1.setText(b5 + "");
				setGreen(allJLabel[12]);
			} else {
				if ((b3 & 16) != 0 && b5 > 0) {
					jLabel_12_1.setVisible(true);
					jLabel_12_1.setText(b5 + "");
					setGreen(allJLabel[11]);
				}
			}
		}

		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}
	}

	private class TmsHistoryPanel extends JPanel implements UpdateStatusInterface {

		private JLabel interval;

		private JLabel intervalData;

		public TmsHistoryPanel() {
			super();
			setLayout(FLOW_LAYOUT);
			setBorder(new TmsTitledBorder(ReadIni.getText(1131)));
			// Setting the minimum as well as the preferred size keeps the history panel from being
			// shrunk below 370 x 70.
			setPreferredSize(DIMENSION_HIS);
			setMinimumSize(DIMENSION_HIS);

			interval = createLabelIcon(1129);
			add(interval);

			intervalData = createLabel(ReadIni.getText(1138));

			add(intervalData);

			setBackground(Defines.PANEL_BACKGROUND);
		}

		public void updatePanel() {
			String status = doorLeaf.getStatus();
			// A null status or one shorter than 6 characters resets the texts. Visibility is left
			// as it was, so a hidden panel stays hidden.
			if (status == null || status.length() < 6) {
				setVoid();
			} else {
				// The firmware string is parsed as a number. A non-numeric value throws
				// NumberFormatException, and null throws NullPointerException. Versions below 3.4
				// hide the panel.
				boolean firmware = Double
						.parseDouble(doorLeaf.getFirmware()) >= 3.4;
				if (firmware) {

					setVisible(true);
					if (doorLeaf.isHistoryOn()) {
						interval.setIcon(Defines.LILA_LED);
					} else {
						interval.setIcon(Defines.GRAY_LED);
					}

					// An interval of 0 shows text 1133 instead of a number and unit.
					if (doorLeaf.getHistoryInterval() == 0) {
						interval.setText(ReadIni
								.getText(1129)
								+ ": "
								+ " "
								+ ReadIni.getText(1133));
					} else {
						interval.setText(ReadIni
								.getText(1129)
								+ ": "
								+ Integer.toString(doorLeaf
										.getHistoryInterval())
								+ " "
								+ ReadIni.getText(1135));
					}

					intervalData
							.setText(ReadIni
									.getText(1138)
									+ " "
									+ DateTimeTool.getDateTimeText(doorLeaf
											.getHistoryStampTime()));
				} else {
					setVisible(false);
				}
			}
		}

		public void setVoid() {
			interval.setIcon(Defines.GRAY_LED);
			interval.setText(ReadIni.getText(1129) + ": ");
			intervalData.setText(ReadIni
					.getText(1138));
		}

		public GridBagConstraints getGBC() {
			return makegbc(1, 3, 1, 1, 0.0, 0.0);
		}
	}

	private class MsvpHistoryPanel extends TmsHistoryPanel {
		private MsvpHistoryPanel() {
			super();
		}

		/**
		 * Same constraints as TmsHistoryPanel and ScuHistoryPanel, so all three history panels
		 * request the same cell.
		 */
		public GridBagConstraints getGBC() {
			return makegbc(1, 3, 1, 1, 0.0, 0.0);
		}
	}

	private class ScuHistoryPanel extends JPanel implements
			UpdateStatusInterface {

		private JLabel interval;

		private JLabel intervalData;

		public ScuHistoryPanel() {
			super();
			setLayout(FLOW_LAYOUT);
			setBorder(new TmsTitledBorder(ReadIni.getText(1131)));
			setPreferredSize(DIMENSION_HIS);
			setMinimumSize(DIMENSION_HIS);

			interval = createLabelIcon(1129);
			add(interval);

			intervalData = createLabel(ReadIni.getText(1138));

			add(intervalData);

			setBackground(Defines.PANEL_BACKGROUND);
		}

		public void updatePanel() {
			String status = doorLeaf.getStatus();
			if (status == null || status.length() < 6) {
				setVoid();
			} else {
				// Unlike TmsHistoryPanel, this panel uses the firmware check plus a
				// standard-licence check. Failing either one hides the panel.
				boolean firmware = doorLeaf.isFirmwareOk(0.2);
				if (firmware && doorLeaf.isLizenzOk(Lizenz.getStandardLizenz())) {

					setVisible(true);
					if (doorLeaf.isHistoryOn()) {
						interval.setIcon(Defines.LILA_LED);
					} else {
						interval.setIcon(Defines.GRAY_LED);
					}

					if (doorLeaf.getHistoryInterval() == 0) {
						interval.setText(ReadIni
								.getText(1129)
								+ ": "
								+ " "
								+ ReadIni.getText(1133));
					} else {
						interval.setText(ReadIni
								.getText(1129)
								+ ": "
								+ Integer.toString(doorLeaf
										.getHistoryInterval())
								+ " "
								+ ReadIni.getText(1135));
					}

					intervalData
							.setText(ReadIni
									.getText(1138)
									+ " "
									+ DateTimeTool.getDateTimeText(doorLeaf
											.getHistoryStampTime()));
				} else {
					setVisible(false);
				}
			}
		}

		public void setVoid() {
			interval.setIcon(Defines.GRAY_LED);
			interval.setText(ReadIni.getText(1129) + ": ");
			intervalData.setText(ReadIni
					.getText(1138));
		}

		public GridBagConstraints getGBC() {
			return makegbc(1, 3, 1, 1, 0.0, 0.0);
		}
	}
}
