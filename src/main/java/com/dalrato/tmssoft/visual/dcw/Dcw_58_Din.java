/*
 * Shows a participant's status in four two-entry groups and a one-entry status panel, for a block
 * address supplied by the caller instead of a fixed one. updateStatus takes the participant's part
 * of a telegram through the inherited getMyPart. It passes that part to update, or calls setVoid
 * when getMyPart returns null. updateStatusParticipant sends an already-cut part directly to
 * update. Each panel fills its parallel arrays and then calls the inherited ini. The four groups
 * differ mainly in the bit they test (1, 2, 4 or 8) and in their makegbc arguments.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_58_Din extends MyDcwModul1 implements UpdateInterface,
		UpdateParticipantInterface {

	/**
	 * Neither static nor final. The constructor replaces the initial 0 with its dcwAddress
	 * argument, so getBlockAddress returns whatever address this instance was built for.
	 */
	private int BLOCK_ADDRESS = 0;
	private int participantAddress;
	private DcwLeaf dcwLeaf;
	private Group_1 group_1;
	private Group_2 group_2;
	private Group_3 group_3;
	private Group_4 group_4;
	private Status status;

	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}

	/**
	 * BLOCK_ADDRESS is set first. The five panels are then added to panels in the order group 1,
	 * 2, 3, 4 and status, and createPane runs only once all five are present.
	 */
	public Dcw_58_Din(int dcwAddress) {
		BLOCK_ADDRESS = dcwAddress;
		group_1 = new Group_1();
		group_2 = new Group_2();
		group_3 = new Group_3();
		group_4 = new Group_4();
		status = new Status(1740);
		panels.add(group_1);
		panels.add(group_2);
		panels.add(group_3);
		panels.add(group_4);
		panels.add(status);
		createPane();
	}

	/**
	 * When getMyPart returns null, setVoid is called instead of leaving the panels untouched.
	 */
	public void updateStatus(TelegramFrame p_telegram) {
		String tlg = getMyPart(p_telegram);
		if (tlg != null) {
			update(tlg);
		} else {
			setVoid();
		}
	}

	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}

	/**
	 * The cast throws ClassCastException for any argument that is not a DcwLeaf. The leaf and its
	 * address are stored in this class's own fields.
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
		this.participantAddress = this.dcwLeaf.getAddress();
	}

	public void setEnabled(int address, int state) {
	}

	public JPanel getPanel() {
		return this.panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	private class Group_1 extends MyPanel {
		private JPanel panel;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel output1Icon;

		/**
		 * The second entry of Group_1 is the only entry among the four groups that has a
		 * column-two icon. It starts as RELAISNC, and the on and off arrays give it RELAISNC and
		 * RELAISNO, while the first entry has null in all three arrays.
		 */
		public Group_1() {
			super(5284);
			this.output1Icon = new JLabel(Defines.RELAISNC);
			this.allJLabel = new JLabel[] { this.jLabel_1, this.jLabel_2 };
			this.allJLabelCol_2 = new JLabel[] { null, this.output1Icon };
			this.allJLabelCol_2_on = new Object[] { null, Defines.RELAISNC };
			this.allJLabelCol_2_off = new Object[] { null, Defines.RELAISNO };
			// Both entries test mask 1 but carry alleBytes values 0 and 2, so the same bit is
			// paired with two different alleBytes values.
			this.allMask = new int[] { 1, 1 };
			this.allMaskType = new int[] { 1, 1 };
			this.allTexte = new int[] { 4619, 4846 };
			this.allToolTipText = new int[] { -1, -1 };
			this.alleBytes = new int[] { 0, 2 };
			this.alleBytesAnzahl = new int[] { 1, 1 };
			this.alleLedColor = new int[] { 1, 1 };
			super.ini();
		}

		public JPanel getPanel() {
			return this.panel;
		}

		//
		// Constraints für das GridBadLayout
		//
		public GridBagConstraints getGBC() {
			// The first two makegbc arguments are (0,0) for Group_1, (1,0) for Group_2, (0,1) for
			// Group_3 and (1,1) for Group_4. Status passes (0,2) and is the only panel whose third
			// argument is 2.
			return makegbc(0, 0, 1, 1, 0.0D, 0.0D);
		}
	}

	private class Group_2 extends MyPanel {
		private JPanel panel;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel output1Icon;
		private JLabel jLabel_4;

		public Group_2() {
			super(5285);
			this.output1Icon = new JLabel(Defines.RELAISNC);
			this.allJLabel = new JLabel[] { this.jLabel_1, this.jLabel_2 };
			this.allJLabelCol_2 = new JLabel[] { null, null };
			this.allJLabelCol_2_on = new Object[] { null, null };
			this.allJLabelCol_2_off = new Object[] { null, null };
			// Groups 2, 3 and 4 share texts 5108 and 5109 and alleBytes values 0 and 2. They
			// differ only in this mask (2, 4 or 8) and in their makegbc arguments.
			this.allMask = new int[] { 2, 2 };
			this.allMaskType = new int[] { 1, 1 };
			this.allTexte = new int[] { 5108, 5109 };
			this.allToolTipText = new int[] { -1, -1 };
			this.alleBytes = new int[] { 0, 2 };
			this.alleBytesAnzahl = new int[] { 1, 1 };
			this.alleLedColor = new int[] { 1, 1 };
			super.ini();
		}

		public JPanel getPanel() {
			return this.panel;
		}

		//
		// Constraints für das GridBadLayout
		//
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 1, 0.0D, 0.0D);
		}
	}

	private class Group_3 extends MyPanel {
		private JPanel panel;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel output1Icon;
		private JLabel jLabel_4;

		public Group_3() {
			super(5286);
			this.output1Icon = new JLabel(Defines.RELAISNC);
			this.allJLabel = new JLabel[] { this.jLabel_1, this.jLabel_2 };
			this.allJLabelCol_2 = new JLabel[] { null, null };
			this.allJLabelCol_2_on = new Object[] { null, null };
			this.allJLabelCol_2_off = new Object[] { null, null };
			// Group_3 tests bit 4 in both of its entries.
			this.allMask = new int[] { 4, 4 };
			this.allMaskType = new int[] { 1, 1 };
			this.allTexte = new int[] { 5108, 5109 };
			this.allToolTipText = new int[] { -1, -1 };
			this.alleBytes = new int[] { 0, 2 };
			this.alleBytesAnzahl = new int[] { 1, 1 };
			this.alleLedColor = new int[] { 1, 1 };
			super.ini();
		}

		public JPanel getPanel() {
			return this.panel;
		}

		//
		// Constraints für das GridBadLayout
		//
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0D, 0.0D);
		}
	}

	private class Group_4 extends MyPanel {
		private JPanel panel;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel output1Icon;
		private JLabel jLabel_4;

		public Group_4() {
			super(5287);
			this.output1Icon = new JLabel(Defines.RELAISNC);
			this.allJLabel = new JLabel[] { this.jLabel_1, this.jLabel_2 };
			this.allJLabelCol_2 = new JLabel[] { null, null };
			this.allJLabelCol_2_on = new Object[] { null, null };
			this.allJLabelCol_2_off = new Object[] { null, null };
			// Group_4 tests bit 8 in both of its entries.
			this.allMask = new int[] { 8, 8 };
			this.allMaskType = new int[] { 1, 1 };
			this.allTexte = new int[] { 5108, 5109 };
			this.allToolTipText = new int[] { -1, -1 };
			this.alleBytes = new int[] { 0, 2 };
			this.alleBytesAnzahl = new int[] { 1, 1 };
			this.alleLedColor = new int[] { 1, 1 };
			super.ini();
		}

		public JPanel getPanel() {
			return this.panel;
		}

		//
		// Constraints für das GridBadLayout
		//
		public GridBagConstraints getGBC() {
			return makegbc(1, 1, 1, 1, 0.0D, 0.0D);
		}
	}

	private class Status extends MyPanel {
		private JPanel panel;
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private CounterLabel iconLabel_6_1 = new CounterLabel();

		public Status(int title) {
			super(title);
			this.allJLabel = new JLabel[] { this.jLabel_1 };
			// The single entry shows a CounterLabel in column two with LED color -1. No on or off
			// icon arrays are set for it.
			this.allJLabelCol_2 = new JLabel[] { this.iconLabel_6_1 };
			// new int[1] yields a one-entry mask array holding 0. This is the only panel in the
			// file with mask type 2.
			this.allMask = new int[1];
			this.allMaskType = new int[] { 2 };
			this.allTexte = new int[] { 1968 };
			this.allToolTipText = new int[] { -1 };
			this.alleBytes = new int[] { 1 };
			this.alleBytesAnzahl = new int[] { 1 };
			this.alleLedColor = new int[] { -1 };
			super.ini();
		}

		public JPanel getPanel() {
			return this.panel;
		}

		//
		// Constraints für das GridBadLayout
		//
		public GridBagConstraints getGBC() {
			return makegbc(0, 2, 2, 1, 0.0D, 0.0D);
		}
	}
}
