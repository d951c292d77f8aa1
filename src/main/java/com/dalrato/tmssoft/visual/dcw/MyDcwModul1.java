/*
 * Base for module views built from several child panels. Subclasses fill panels in their
 * constructor and call createPane, which arranges every child in one JPanelDecorated using
 * GridBagLayout. update and setVoid then walk the same list, so the children must implement
 * UpdateDcwPanelInterface. getMyPart and getMyPartII choose the part of a telegram that the
 * children receive. The leaf set in setParticipantAddress supplies the addresses and door leaf
 * that the other methods read.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.panel.JPanelDecorated;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.VisualNodeInterface;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class MyDcwModul1{

	
	/**
	 * Every entry of panels is cast to this interface by createPane, update and setVoid, so a
	 * child that does not implement it causes a ClassCastException.
	 */
	public interface UpdateDcwPanelInterface {

		public void updatePanel(String tlg);
		public void setVoid();
		public void setAddress(int p_adr);
		public void setParticipantAddress(int p_address);
		
		public GridBagConstraints getGBC();

	}


	


	protected GridBagLayout gbl;
	protected JPanel panel;
	private GridBagConstraints gbc;
	protected ArrayList<JComponent> panels;
	protected JPanel buttonsPanel;

	protected int address;


	protected int gk;


	protected int participantAddress;


	/**
	 * getMyPartII checks telegrams against this field. It stays 0 unless a subclass changes it.
	 */
	protected int blockAddress = 0;

	protected Object leaf;

	
	
	
	
	
	protected Description description;


	
	

	public MyDcwModul1() {
		this.panels = new ArrayList<JComponent>();
	}

	
	
	
	
	
	/**
	 * Builds a new layout and panel on each call and assigns panel only at the end. Children added
	 * to panels afterwards do not appear until this method runs again. A non-null buttonsPanel is
	 * placed at column 0, row 3.
	 */
	protected void createPane() {
		
		this.gbl = new GridBagLayout();
		
		JPanel newPanel = new JPanelDecorated(this.gbl);
		
		Iterator<JComponent> iterator =  this.panels.iterator();
		while (iterator.hasNext()) {
			
			JComponent comp = iterator.next();
		
			this.gbc = ((UpdateDcwPanelInterface)comp).getGBC();
			this.gbl.setConstraints(comp, this.gbc);
			newPanel.add(comp);
		}
		
		if (this.buttonsPanel != null) {
			this.gbc = this.makegbcTV(0, 3, 1, 1, 0, 0);
			this.gbl.setConstraints(this.buttonsPanel, this.gbc);
			newPanel.add(buttonsPanel);
		}
		
		
		
		
		this.panel = newPanel;
	}
	



	
	/**
	 * Insets are 2 pixels at top and bottom and 10 pixels at left and right; the component is
	 * anchored north-west and fills both directions.
	 */
	protected GridBagConstraints makegbcTV(int x, int y, int width, int height, double weightx, double weighty) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets(2, 10, 2, 10);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		return gbc;
	}
	
	
	
	
	
	
	
	private int textNummer = 0;


	/**
	 * Returns 0 when leaf is null or is not a VisualNodeInterface; otherwise returns the address
	 * of its door leaf.
	 */
	public int getLeafAddress() {
		
		int ret = 0;
		
		if(this.leaf instanceof com.dalrato.tmssoft.visual.VisualNodeInterface) {
			ret = ((VisualNodeInterface)this.leaf).getDoorLeaf().getAddress();
		}
		return ret;
	}

	
	
	
	/**
	 * Casts without a type check, so leaf must be a VisualNodeInterface. A null leaf leads to a
	 * NullPointerException.
	 */
	public TelegramFrame getConfigTlg() {
		return ((VisualNodeInterface)this.leaf).getDoorLeaf().getConfigTlg();
	}

	
	
	
	
	
	public JPanel getPanel() {
		return panel;
	}


	
	
	public int getBlockAddress() {
		return blockAddress;
	}

	
	
	
	public int getTextNummer() {
		return textNummer;
	}


	protected void setTextNummer(int p_i) {
		this.textNummer = p_i;
	}


	public DoorLeaf getDoorLeaf() {
		return  ((VisualNodeInterface)this.leaf).getDoorLeaf();
		
	}

	
	/**
	 * For each child in list order, the address is set only when a leaf exists, then the
	 * participant address is set, and only then is the telegram handed over. This way a child
	 * already has both addresses when updatePanel runs.
	 */
	public void update(String p_telegram) {

		Iterator<JComponent> iterator = this.panels.iterator();
		
		while (iterator.hasNext() ) {

			JComponent comp = iterator.next();
			
			if(leaf != null) {
				((UpdateDcwPanelInterface)comp).setAddress(this.getLeafAddress());
			}
			
			((UpdateDcwPanelInterface)comp).setParticipantAddress(this.participantAddress );
			
			((UpdateDcwPanelInterface)comp).updatePanel(p_telegram);
		}

	}


	public void setVoid() {
		Iterator<JComponent> iterator = this.panels.iterator();
		while (iterator.hasNext()) {
			JComponent comp = iterator.next();
			((UpdateDcwPanelInterface)comp).setVoid();
		}
	}

	

	
	
	





	/**
	 * Returns the telegram's full getData_2 with no block or participant check. It returns null
	 * only for a null telegram.
	 */
	protected String getMyPart(TelegramFrame p_telegram) {
		String tlg = null;
		if (p_telegram == null)
			return tlg;
		tlg = p_telegram.getData_2();
		return tlg;
	}

	/**
	 * Compares against the blockAddress field rather than getBlockAddress(). For example,
	 * participantAddress 6 and p_bytes 2 give x = 2 and a 6-character slot, so characters 12 to 17
	 * are returned. Data shorter than 18 characters yields null.
	 */
	protected String getMyPartII(TelegramFrame p_telegram, int p_bytes) {
		
		String tlg = null;
		if (p_telegram != null && p_telegram.isBlockAddress( this.blockAddress )) {
			
			// up to four participants share a block, each with 3 characters per byte
			int x = this.participantAddress % 4;
			int bytes = p_bytes;
			int zeichen = 3*bytes;
			String s = p_telegram.getData_2();
			if (s.length() < (zeichen*x)+zeichen)
				return tlg;
			s = s.substring(zeichen*x, (zeichen*x)+zeichen);
			tlg = s;
		}
		return tlg;
	}
	

	/**
	 * Requires a DcwLeaf; any other type fails the cast. The leaf is also handed to description
	 * when one is set.
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		this.leaf = (DcwLeaf)p_dcwLeaf;
		
		this.participantAddress = ((DcwLeaf)p_dcwLeaf).getAddress();
		if (this.description != null)
			this.description.setLeaf(this.leaf);
	}

	
	
	
}
