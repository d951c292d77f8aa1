/*
 * Shows the status of one CAN switch module whose address is given at construction. An update
 * telegram is cut to this module's part by the inherited getMyPart and passed to update. The
 * space-separated hex fields are then mapped to five text rows in the inner Can_Switch panel,
 * using texts from ReadIni. Fields that are not recognised show the fallback text 8591.
 */
package com.dalrato.tmssoft.visual.can;

import GUI.Globals;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.MyDcwModul1;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.UpdateParticipantInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CanSwitch extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

	/**
	 * Set only by setParticipantAddress; getBlockAddress reads it, so that call must come first or
	 * getBlockAddress dereferences null.
	 */
	private DcwLeaf dcwLeaf;

	/**
	 * The address goes straight into the inherited participantAddress; the panel must be added to
	 * panels before createPane builds the view.
	 */
	public CanSwitch(int dcwAddress){
		participantAddress = dcwAddress;

		can_switch = new Can_Switch(9086);
		panels.add(can_switch);
		createPane();
	}
	@Override
	public void updateStatus(TelegramFrame p_telegram) {
		// A null part means the telegram holds nothing for this module, and no label is touched.
		String tlg = getMyPart(p_telegram);
		if(tlg != null){
			// update runs before the labels are rewritten, so the texts set below replace anything
			// it put in the second column.
			update(tlg);
			if(can_switch != null){
				// Widths are reset to 250x15 on every update so that changing texts do not resize
				// the rows.
				can_switch.lblAllgemein_1_2.setPreferredSize(new Dimension(250,15));
				can_switch.lblAllgemein_2_2.setPreferredSize(new Dimension(250,15));
				can_switch.lblAllgemein_3_2.setPreferredSize(new Dimension(250,15));
				can_switch.lblAllgemein_4_2.setPreferredSize(new Dimension(250,15));
				can_switch.lblAllgemein_5_2.setPreferredSize(new Dimension(250,15));

				if (tlg.length() >= 1){
					// Trimming stops a leading space from making an empty first field after
					// split(" ").
					tlg = tlg.trim();
				}	

				String[] data = tlg.split(" ");
				// With fewer than eight fields the second column keeps its previous texts.
				if (data.length >= 8){

					// The two fields are joined into one string before conversion, so together
					// they form a single number.
					int dual_value = Globals.HexToDecimal_INT(data[2]+data[3]);

					// The first two fields are converted one at a time. The combined number is
					// padded by FillEmptySpace to width 3, and the three parts are joined with
					// dots.
					String v = Globals.HexToDecimal_INT(data[0])+"."+Globals.HexToDecimal_INT(data[1])+"."+Globals.FillEmptySpace(String.valueOf(dual_value),3);

					can_switch.lblAllgemein_1_2.setText(v);
					// Only "00" and "01" are known here; any other value, such as "FF", shows text
					// 8591.
					if (data[4].equals("00")){
						can_switch.lblAllgemein_2_2.setText(ReadIni.getText(8582));
					} else if (data[4].equals("01")){
						can_switch.lblAllgemein_2_2.setText(ReadIni.getText(8583));
					} else {
						can_switch.lblAllgemein_2_2.setText(ReadIni.getText(8591));
					}

					// Field 5 knows three values ("00", "01", "02"), while field 6 below knows
					// only two.
					if (data[5].equals("00")){
						can_switch.lblAllgemein_3_2.setText(ReadIni.getText(9087));
					} else if (data[5].equals("01")){
						can_switch.lblAllgemein_3_2.setText(ReadIni.getText(9088));
					} else if (data[5].equals("02")){
						can_switch.lblAllgemein_3_2.setText(ReadIni.getText(9089));
					} else {
						can_switch.lblAllgemein_3_2.setText(ReadIni.getText(8591));
					}

					if (data[6].equals("00")){
						can_switch.lblAllgemein_4_2.setText(ReadIni.getText(9090));
					} else if (data[6].equals("01")){
						can_switch.lblAllgemein_4_2.setText(ReadIni.getText(9091));
					} else {
						can_switch.lblAllgemein_4_2.setText(ReadIni.getText(8591));
					}

					// the status needs two bytes (data[7] and data[8])
					if (data.length < 9){
						// A telegram with exactly eight fields passes the outer check but has no
						// data[8], so this branch must be tested before data[8] is read.
						can_switch.lblAllgemein_5_2.setText(ReadIni.getText(8591));
					} else if (data[7].equals("00") && data[8].equals("00")){
						can_switch.lblAllgemein_5_2.setText(ReadIni.getText(8751));
					} else if (data[7].equals("81") && data[8].equals("00")){
						can_switch.lblAllgemein_5_2.setText(ReadIni.getText(9225));
					} else if (data[7].equals("81") && data[8].equals("10")){
						can_switch.lblAllgemein_5_2.setText(ReadIni.getText(9226));
					} else if (data[7].equals("81") && data[8].equals("20")){
						can_switch.lblAllgemein_5_2.setText(ReadIni.getText(9227));
					} else if (data[7].equals("81") && data[8].equals("40")){
						can_switch.lblAllgemein_5_2.setText(ReadIni.getText(9228));
					} else if (data[7].equals("81") && data[8].equals("50")){
						can_switch.lblAllgemein_5_2.setText(ReadIni.getText(9229));
					} else if (data[7].equals("81") && data[8].equals("02")){
						can_switch.lblAllgemein_5_2.setText(ReadIni.getText(9230));
					} else if (data[7].equals("81") && data[8].equals("03")){
						can_switch.lblAllgemein_5_2.setText(ReadIni.getText(9231));
					} else {
						can_switch.lblAllgemein_5_2.setText(ReadIni.getText(8591));
					}
				}
			}			
		}
	}

	@Override
	public void updateStatusParticipant(String p_telegram) {
		// The string goes to update as it is, with no part extraction and no rewriting of the
		// labels.
		update(p_telegram);
	}

	@Override
	public void setParticipantAddress(Object p_dcwLeaf) {
		// A leaf that is not a DcwLeaf throws ClassCastException here.
		dcwLeaf = (DcwLeaf)p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
	}

	@Override
	public void setEnabled(int address, int state) {
	}

	Can_Switch can_switch;
	/**
	 * Two columns of five labels: captions on the left and CounterLabel values on the right, which
	 * updateStatus fills.
	 */
	private class Can_Switch extends MyPanel{
		private JLabel lblAllgemein_1 			= new javax.swing.JLabel();
		private JLabel lblAllgemein_2 			= new javax.swing.JLabel();
		private JLabel lblAllgemein_3 			= new javax.swing.JLabel();
		private JLabel lblAllgemein_4 			= new javax.swing.JLabel();
		private JLabel lblAllgemein_5 			= new javax.swing.JLabel();

		private JLabel lblAllgemein_1_2 		= new CounterLabel();
		private JLabel lblAllgemein_2_2 		= new CounterLabel();
		private JLabel lblAllgemein_3_2 		= new CounterLabel();
		private JLabel lblAllgemein_4_2 		= new CounterLabel();
		private JLabel lblAllgemein_5_2 		= new CounterLabel();

		public Can_Switch(int title) {
			super(title);

			// Entries at the same index in these parallel arrays describe the same row, so every
			// array must keep five entries in the same order.
			allJLabel 		= new JLabel[] {lblAllgemein_1,lblAllgemein_2,lblAllgemein_3,lblAllgemein_4,lblAllgemein_5};
			allJLabelCol_2 	= new JLabel[]{lblAllgemein_1_2,lblAllgemein_2_2,lblAllgemein_3_2,lblAllgemein_4_2,lblAllgemein_5_2};
			allTexte 		= new int[]{9092,9093,9094,9095,9096};
			allToolTipText 	= new int[] {-1, -1,-1,-1,-1};
			allMaskType 	= new int[] {2, 2, 2, 2, 2};
			// No byte positions are listed, so the values in the second column come from
			// updateStatus.
			alleBytes 		= new int[] {};
			alleBytesAnzahl	= new int[] {};
			alleLedColor 	= new int[] {-1, -1, -1, -1, -1};
			allMask 		= new int[] { -1, -1, -1, -1, -1 };

			// Called last, after every array has been assigned.
			super.ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 4, 0.0, 0.0);
		}
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}
	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	@Override
	public int getBlockAddress() {
		// The module address comes from the leaf, not from the constructor's dcwAddress.
		return dcwLeaf.getModulAddress();
	}  

}
