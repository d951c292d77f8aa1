package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.Dcw_60_TvWcExt;
import com.dalrato.tmssoft.visual.dcw.DoorPositionLabel;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.StatusLabel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Scroll pane holding one panel per status block. Each panel's updatePanel() reads its own
 * telegram from doorLeaf, either getStatus() or getStatusExt(n).
 */
public class DoorStatusTab extends JScrollPane implements CreateButtonListener, StatusTabInterface {

	private class Svps4xStatusPanel extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_1_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;

		public Svps4xStatusPanel() {
			super(5425);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_1_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6,
					jLabel_7, jLabel_8, jLabel_9 };
			// The same mask can appear on several rows. Rows 1 and 2 both test mask 1 in byte 0
			// and differ only in text, notify version and LED colour. Mask 8 is tested in bytes 0,
			// 1 and 2.
			this.allMask = new int[] { 1, 1, 2, 4, 8, 8, 16, 8, 32, 16 };
			this.allJLabelCol_2 = new JLabel[10];

			// ---------- Traduction ----------
			this.allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			this.allTexte = new int[] { 6593, 6592, 508, 509, 510, 6605, 511, 6576, 6575, 6577 };
			this.allToolTipText = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
			this.alleBytes = new int[] { 0, 0, 0, 0, 0, 1, 0, 2, 1, 2 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			this.allNotifyVersion = new double[] { 1.0, 4.7, 1.0, 1.0, 1.0, 1.0, 1.0, 4.7, 4.7, 4.7 };
			this.alleLedColor = new int[] { 4, 5, 1, 1, 1, 1, 1, 4, 1, 1 };
			// ---------- Traduction ----------
			super.ini();
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatus());
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}
	}

	public class Tv10Panel extends JPanel implements UpdateStatusInterface {
		public Tv10Panel() {
			super();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}

		@Override
		public void updatePanel() {
			// The panel is rebuilt on every update, so a leaf whose extended status has gone null
			// drops out instead of keeping a stale view.
			removeAll();
			final int start = 96;
			final int ende = 112;
			// Scans the 16 DCW leaf slots 96 to 111; the end index 112 is exclusive. Slots whose
			// leaf is null or has no extended status add nothing.
			for (int i = start; i < ende; i++) {
				final DcwLeaf l = doorLeaf.getDcwLeaf(i);
				if (l != null) {
					final String tlg = l.getDcwExtStatus();
					Dcw_60_TvWcExt p = l.getDcwTvWcExt();
					if (tlg != null) {
						if (p != null) {
							p.update(tlg);
						} else {
							// The view is created on the first telegram and stored on the leaf, so
							// later updates and rebuilds reuse the same object instead of making a
							// new one each time.
							p = new Dcw_60_TvWcExt(l);
							p.setTitle(l.getTitle());
							p.update(tlg);
							l.setDcwTvWcExt(p);
						}
						add(p.getPanel());
						p.getPanel().repaint();
					}
				}
			}
		}

		@Override
		public void setVoid() {
		}
	}

	private class Es200ParamPanel extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_1_1 = new CounterLabel();
		private JLabel jLabel_2_1 = new CounterLabel();
		private JLabel jLabel_3_1 = new CounterLabel();

		public Es200ParamPanel() {
			super(4678);
			this.allJLabel = new JLabel[] { jLabel_1 };
			this.allJLabelCol_2 = new JLabel[] { jLabel_1_1 };
			this.allMask = new int[] { 0 };

			// ---------- Traduction ----------
			this.allMaskType = new int[] { 1 };
			this.allTexte = new int[] { 4679 };
			this.allToolTipText = new int[] { -1 };
			// The single row reads two bytes starting at byte 3 of extended status 2, which is
			// bytes 3 and 4.
			this.alleBytes = new int[] { 3 };
			this.alleBytesAnzahl = new int[] { 2 };
			this.alleLedColor = new int[] { -1 };
			// ---------- Traduction ----------
			super.ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 2, 1, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(2));
		}
	}

	private class EdWartungPanel extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_1_1 = new CounterLabel();
		private JLabel jLabel_2_1 = new CounterLabel();
		private JLabel jLabel_3_1 = new CounterLabel();
		private JLabel jLabel_4_1 = new CounterLabel();
		private JLabel jLabel_5_1 = new CounterLabel();

		public EdWartungPanel() {
			super(4608);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5 };
			this.allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1, jLabel_5_1 };
			this.allMask = new int[] { 0, 0, 0, 0, 0 };

			// ---------- Traduction ----------
			this.allTexte = new int[] { 4605, 4656, 4606, 5524, 5525 };
			this.allToolTipText = new int[] { -1, -1, -1, -1, -1 };
			// Each row reads four bytes, and the offsets follow row order, not byte order: row 2
			// reads bytes 8 to 11 and row 3 reads bytes 4 to 7.
			this.alleBytes = new int[] { 0, 8, 4, 16, 20 };
			this.alleBytesAnzahl = new int[] { 4, 4, 4, 4, 4 };
			this.alleLedColor = new int[] { -1, -1, -1, -1, -1 };
			// ---------- Traduction ----------
			super.ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 2, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(4));
		}
	}

	private class EdAlertsPanel extends MyPanel implements UpdateStatusInterface {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;

		public EdAlertsPanel() {
			super(4664);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5 };
			this.allJLabelCol_2 = new JLabel[] { null, null, null, null, null };
			this.allMask = new int[] { LERNFAHRT_NOTWENDIG, WARTUNG_ZYKLEN, WARTUNG_INTERWALL, AKTELLER_FEHLER,
					SABOTAGE };

			// ---------- Traduction ----------
			this.allMaskType = new int[] { 1, 1, 1, 2, 1, 1, 1 };
			// Unlike the status masks, these notify masks are literal values. Row 4, mask type 2
			// on byte 0, uses notify mask 64.
			this.allNotifyMask = new int[] { 16, 2, 1, 64, 4 };
			this.allTexte = new int[] { 5072, 4662, 4663, 4725, 4661 };

			this.allToolTipText = new int[] { -1, -1, -1, -1, -1 };
			this.alleBytes = new int[] { 10, 10, 10, 0, 10 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1 };
			this.alleLedColor = new int[] { 6, 6, 6, 7, 6 };
			// ---------- Traduction ----------
			super.ini();
			// The height is taken from the bounds after ini() plus a fixed 140. Setting both
			// minimum and preferred size keeps a GridBagLayout from giving the panel less than
			// that.
			setMinimumSize(new Dimension(getBounds().width, getBounds().height + 140));
			setPreferredSize(new Dimension(getBounds().width, getBounds().height + 140));

		}

		@Override
		public GridBagConstraints getGBC() {
			// Returns the same constraints as EsAlertsPanel and Es2020AlertsPanel.
			return makegbc(1, 1, 2, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(3));
			updateNotify(doorLeaf);
		}
	}

	private class EsAlertsPanel extends MyPanel implements UpdateStatusInterface {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;

		public EsAlertsPanel() {
			super(4664);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5 };
			this.allJLabelCol_2 = new JLabel[] { null, null, null, null, null };
			// The status masks equal the notify masks row by row. The last row reads byte 0 with
			// mask type 2, while the others are flags in byte 10.
			this.allMask = new int[] { 16, 32, 2, 1, 64 };

			// ---------- Traduction ----------

			this.allMaskType = new int[] { 1, 1, 1, 1, 2 };
			this.allNotifyMask = new int[] { 16, 32, 2, 1, 64 };

			this.allTexte = new int[] { 5072, 5091, 4662, 4663, 4725 };
			this.allToolTipText = new int[] { -1, -1, -1, -1, -1 };
			this.alleBytes = new int[] { 10, 10, 10, 10, 0 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1 };
			this.alleLedColor = new int[] { 6, 6, 6, 6, 7 };
			// ---------- Traduction ----------

			super.ini();
			setMinimumSize(new Dimension(getBounds().width, getBounds().height + 120));
			setPreferredSize(new Dimension(getBounds().width, getBounds().height + 120));

		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 1, 2, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(3));
			updateNotify(doorLeaf);
		}
	}

	private class Es2020AlertsPanel extends MyPanel implements UpdateStatusInterface {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		public Es2020AlertsPanel() {
			super(4664);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			this.allJLabelCol_2 = new JLabel[] { null, null, null, null };
			this.allMask = new int[] { 128, 64, 32, 16 };

			// ---------- Traduction ----------

			this.allMaskType = new int[] { 1, 1, 1, 1 };
			this.allNotifyMask = new int[] { 128, 64, 32, 16 };

			this.allTexte = new int[] { 9209, 9210, 9211, 9212 };
			this.allToolTipText = new int[] { -1, -1, -1,
					-1 };
			// All four flags are in byte 29, from bit 7 (128) down to bit 4 (16), and each bit is
			// also its notify mask.
			this.alleBytes = new int[] { 29, 29, 29, 29 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			this.alleLedColor = new int[] { 6, 6, 6, 6 };
			// ---------- Traduction ----------

			super.ini();
			setMinimumSize(new Dimension(getBounds().width, getBounds().height + 120));
			setPreferredSize(new Dimension(getBounds().width, getBounds().height + 120));

		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 1, 2, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			String tlg = doorLeaf.getStatusExt(3);
			super.updatePanel(tlg);
			updateNotify(doorLeaf);
		}
	}

	private class EdInputPanel extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_0;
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
		private JLabel jLabel_12;
		private JLabel jLabel_13;
		private DoorPositionLabel jLabel_0_1 = new DoorPositionLabel();

		private int BODYGUARD = 0x01;
		private int RAUCHMELDER = 0x02;
		private int SL_BGS = 0x04;
		private int SL_BS = 0x08;
		private int NOTAUS = 0x10;
		private int NACHTBANK = 0x20;
		private int AUSSENMELDER = 0x40;
		private int INNENMELDER = 0x80;

		private int LERNFAHRT_GEMACHT = 0x08;
		private int KURZZEIT = 0x10;
		private int LANGZEIT = 0x20;
		private int MECH_PGS = 0x40;
		/**
		 * PUSH_GO has the same value as INNENMELDER. The two stay apart only because PUSH_GO is
		 * read from byte 7, per alleBytes.
		 */
		private int PUSH_GO = 0x80;

		public EdInputPanel() {
			super(4621);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7,
					jLabel_8, jLabel_9 };
			this.allJLabelCol_2 = new JLabel[] { null, null, null, null, null, null, null, null, null };
			// Rows run from bit 7 down to bit 0 of byte 6 (INNENMELDER 0x80 to BODYGUARD 0x01).
			// PUSH_GO is last and is read from byte 7.
			this.allMask = new int[] { INNENMELDER, AUSSENMELDER, NACHTBANK, NOTAUS, SL_BS, SL_BGS,
					RAUCHMELDER, BODYGUARD, PUSH_GO };
			// ---------- Traduction ----------
			this.allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1 };

			this.allTexte = new int[] { 4610, 4611, 4612, 4613, 5039, 5040, 5041, 5042, 5043 };
			this.allToolTipText = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1 };
			this.alleBytes = new int[] { 6, 6, 6, 6, 6, 6, 6, 6, 7 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			this.alleLedColor = new int[] { 1, 1, 1, 4, 1, 1, 1, 1, 1 };
			// ---------- Traduction ----------
			super.ini();
			setDimension2AllLabel(new Dimension(230, 15));
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(2, 2, 1, 2, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(2));
		}
	}

	private class EdStatusPanel extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private StatusLabel jLabel_1_1 = new StatusLabel(5);
		private StatusLabel jLabel_2_1 = new StatusLabel(4);
		private DoorPositionLabel jLabel_3_1 = new DoorPositionLabel();
		private StatusLabel jLabel_4_1 = new StatusLabel(6);

		public EdStatusPanel() {
			super(505);
			this.jLabel_4_1.setPreferredSize(new Dimension(300, 40));
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			this.allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1 };
			this.allMask = new int[] { 0, 0, 0, 0 };
			// ---------- Traduction ----------
			this.allMaskType = new int[] { 2, 2, 2, 2 };

			this.allTexte = new int[] { 4603, 4609, 5044, 5120 };
			this.allToolTipText = new int[] { -1, -1, -1, -1 };
			// Rows start at bytes 1, 2, 4 and 11. The door position row reads two bytes, 4 and 5,
			// so byte 3 is not read.
			this.alleBytes = new int[] { 1, 2, 4, 11 };
			this.alleBytesAnzahl = new int[] { 1, 1, 2, 1 };
			this.alleLedColor = new int[] { -1, -1, -1, -1 };
			// ---------- Traduction ----------
			ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 2, 1, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(2));
		}
	}

	private class Es200VerrigelungPanel extends StatusTextPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private StatusLabel jLabel_1_1 = new StatusLabel(2);

		public Es200VerrigelungPanel() {
			super(4609);

			// This row has no text label and no text id; only the status label in the second
			// column is shown. A mask of -1 has every bit of the int set.
			this.allJLabel = new JLabel[] { null };
			this.allJLabelCol_2 = new StatusLabel[] { jLabel_1_1 };
			this.allMask = new int[] { -1 };

			// ---------- Traduction ----------
			this.allTexte = new int[] { -1 };
			this.allToolTipText = new int[] { -1 };
			this.alleBytes = new int[] { 2 };
			this.alleBytesAnzahl = new int[] { 1 };
			this.alleLedColor = new int[] { -1 };
			// ---------- Traduction ----------
			setup();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(2));
		}
	}

	private class SmsAlertPanel extends MyStatusPanel {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		public SmsAlertPanel() {
			super(4566);
			super.setDimension(new Dimension(350, 100));
			this.allJLabel = new JLabel[] { jLabel_2, jLabel_3, jLabel_4 };
			this.allMask = new int[] { 2, 4, 8 };

			// ---------- Traduction ----------
			this.allTexte = new int[] { 4438, 4440, 4441 };
			// A value of -1 means no tooltip. Only rows 2 and 3 get one.
			this.allToolTipText = new int[] { -1, 4439, 4442 };
			this.alleBytes = new int[] { 0, 0, 0 };
			// ---------- Traduction ----------
			super.ini();
		}

		@Override
		public void updatePanel() {
			updateNotify();
			updateAlerts();
		}

		@Override
		public GridBagConstraints getGBC() {
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			// The 20-pixel top inset spaces this panel from the one above. WEST with NONE keeps
			// its own width, aligned to the left.
			gbc.insets = new Insets(20, 0, 0, 0);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			return gbc;
		}
	}

	private class MsvpErrorPanel extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;

		public MsvpErrorPanel() {
			super(439);
			this.allMask = new int[] { 64, 128, 2 };

			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3 };
			this.allJLabelCol_2 = new JLabel[] { null, null, null };

			// ---------- Traduction ----------
			this.allMaskType = new int[] { 1, 1, 1 };
			// Notify masks are not bound to the one status byte a row reads. 131072 is 0x20000,
			// bit 17, while its status mask 2 is tested in byte 2.
			this.allNotifyMask = new int[] { 64, 128, 131072 };
			this.allNotifyVersion = new double[] { 1.0, 1.0, 1.0 };

			this.allTexte = new int[] { 519, 522, 5428 };
			this.allToolTipText = new int[] { -1, -1, -1 };
			this.alleBytes = new int[] { 1, 1, 2 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1 };
			this.alleLedColor = new int[] { 4, 4, 4 };
			// ---------- Traduction ----------

			ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 1, 1, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			updatePanel(doorLeaf.getStatus());
			updateNotify(doorLeaf);
		}
	}

	private class MsvpAlertPanel extends MyPanel implements UpdateStatusInterface {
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

		public MsvpAlertPanel() {
			super(502);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7,
					jLabel_8 };
			// Equal masks are told apart by their byte. Mask 64 is read from byte 0 on row 2 and
			// from byte 2 on row 4, and mask 1 from byte 1 on row 3 and from byte 2 on row 8.
			this.allMask = new int[] { 32, 64, 1, 64, 2, 16, 8, 1 };

			this.allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			this.allNotifyMask = new int[] { 8192, 16384, 1, 512, 2, 16, 8, 4 };
			this.allTexte = new int[] { 512, 513, 515, 4380, 516, 517, 521, 4371 };

			this.alleBytes = new int[] { 0, 0, 1, 2, 1, 1, 1, 2 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1 };
			this.alleLedColor = new int[] { 6, 6, 6, 6, 6, 6, 6, 6 };

			// ---------- Traduction ----------
			super.ini();
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatus());
			updateNotify(doorLeaf);
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 1, 0, 0);
		}
	}

	/**
	 * Every panel's updatePanel() reads from this field, so it must be set before the first update
	 * or a NullPointerException follows.
	 */
	private DoorLeaf doorLeaf;
}
