/*
 * A titled panel that shows a telegram string as plain text in one label. Its grid position is
 * stored by setGBC and turned into constraints by getGBC; the address setters and the no-argument
 * updatePanel do nothing.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.visual.UpdateStatusInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TextStatus extends JPanel implements MyDcwModul1.UpdateDcwPanelInterface,UpdateStatusInterface{
	private static final long serialVersionUID = 1L;
	
	private int x;
	private int y;
	private int width;
	private int height;
	private int widthx;
	private int heighty;
	private TmsTitledBorder tmsTitledBorder;
	protected GridBagLayout gbl;
	private JLabel text=new JLabel();

	private final Dimension DIMENSION=new Dimension(285,150);

	/**
	 * Only this constructor sets a grid position (0,0,1,1). With the other one, getGBC uses
	 * whatever setGBC stored.
	 */
	public TextStatus(int textNummer, Dimension dim) {
		this.setBackground(Defines.PANEL_BACKGROUND);
		setup(textNummer, dim);	
		setGBC(0,0,1,1, 0,0);
	}

	public TextStatus(int textNummer) {
		this.setBackground(Defines.PANEL_BACKGROUND);
		setup(textNummer, DIMENSION);	
	}

	/**
	 * The weights arrive as int and become the double weightx and weighty only in getGBC.
	 */
	public void setGBC(int px,int py,int pwidth,int pheight,int pwidthx,int pheighty){
		this.x=px;
		this.y=py;
		this.width=pwidth;
		this.height=pheight;
		this.widthx=pwidthx;
		this.heighty=pheighty;
	}
	
	private void setup(int textNummer, Dimension dim) {// ini
		gbl=new GridBagLayout();
		this.setLayout(gbl);
		tmsTitledBorder=new TmsTitledBorder(textNummer);
		this.setBorder(tmsTitledBorder);
		this.setBackground(Defines.PANEL_BACKGROUND);
		GridBagConstraints gbc_1 = makegbc(0, 0, 1, 1, 0.0, 0.0);
		gbl.setConstraints(text,gbc_1);
		this.add(text);
	}


	@Override
	public void updatePanel(String p_telegram) {
		text.setText(p_telegram);		
	}

	@Override
	public void updatePanel() {
		
	}
	@Override
	public void setVoid() {
		text.setText("");		
	}


	@Override
	public void setAddress(int address) {		
	}


	@Override
	public void setParticipantAddress(int address) {
		
	}



	
	@Override
	public GridBagConstraints getGBC(){
		 return makegbc(x,y,width,height,widthx,heighty); 
	}
	
	/**
	 * Every cell gets insets of 2 pixels top and bottom and 8 left and right, is anchored west,
	 * and fills both directions.
	 */
	public GridBagConstraints makegbc( int x,int y,int width,int height,double weightx,double weighty){
		GridBagConstraints gbc=new GridBagConstraints();
		gbc.gridx=x;
		gbc.gridy=y;
		gbc.gridwidth=width;
		gbc.gridheight=height;
		gbc.weightx=weightx;
		gbc.weighty=weighty;
		gbc.insets=new Insets(2,8, 2,8);
		gbc.ipadx=0;
		gbc.ipady=0;
		gbc.anchor=GridBagConstraints.WEST;
		gbc.fill=GridBagConstraints.BOTH;
		return gbc;
	}


}
