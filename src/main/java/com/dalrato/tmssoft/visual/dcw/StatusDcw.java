/*
 * A one-row panel whose value column is a CounterLabel, with mask -1 and mask type 2. By default
 * it reads byte 1.
 */
package com.dalrato.tmssoft.visual.dcw;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusDcw extends MyPanel {
	private JLabel jLabel_5,
			jLabel_5_1=(JLabel)new CounterLabel();;

	public StatusDcw(int title){
		super(title);
		allJLabel=new JLabel[] { jLabel_5 };
		allJLabelCol_2=new JLabel[] { jLabel_5_1 };
		allMask=new int[] { -1 };
		allMaskType=new int[] { 2 };
		allTexte=new int[] { 1968 };
		allToolTipText=new int[] { -1 };
		alleBytes=new int[] { 1 };
		alleBytesAnzahl=new int[] { 1 };
		alleLedColor=new int[] { -1 };
		allDot=new int[]{-1};
		
		super.ini();
	}

	/**
	 * Replaces the byte the single row reads; call it after construction.
	 */
	public void setByteIndex(int index){
		alleBytes[0]=index;
	}
	
	public JPanel getPanel(){
		return this;
	}
}
