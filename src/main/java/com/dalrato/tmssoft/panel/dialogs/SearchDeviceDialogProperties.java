/*
 * Collects the options for a device search in a modal dialog and keeps them for the caller to read
 * after the dialog is hidden. Type 6 adds a subnet check box, a from/to IP range, a MAC field and
 * an "assign known" check box; every type gets the visual/device check boxes and the group and
 * name-format fields. Search, or Enter in a listening field, copies the format and group texts
 * into nameFilter and groupName, hides the dialog and records searchButton in pushed. Cancel
 * records cancelButton, so the caller tells the outcome apart with isSearchButton and
 * isCancelButton.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.inputfield.InputIpField;
import com.dalrato.tmssoft.inputfield.InputMacField;
import com.dalrato.tmssoft.inputfield.InputNoCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SearchDeviceDialogProperties extends JDialog implements ActionListener {
	
	private Dimension maxFrameSize;
	private TmsButton searchButton,cancelButton;
	private InputIpField vonIpAddress, toIpAddress;
	private InputMacField macAddress;
	private SearchDeviceDialogProperties properties;
	private TmsButton pushed;
	private JCheckBox visualCheckBox,deviceCheckBox;
	private InputNoCommaTextField group,format;
	private JCheckBox subnetSearch,assignKnown;
	private int type;
	/**
	 * These defaults set the initial check box states and field texts when the panel is built.
	 */
	private boolean add2Visual = true;
	private boolean addDevice = true;
	private String nameFilter = "<DEVICE>_<ADDRESS>_<LIZENZ>";
	private String groupName = "new Device";

	public SearchDeviceDialogProperties(int p_type, int textNumber) {
		super(JOptionPane.getRootFrame(), "",true);

		// properties is kept so that the inner key listener can hide this dialog.
		properties=this;
		type=p_type;
		maxFrameSize = new Dimension(650,450);
		setTitle(ReadIni.getText(textNumber));
		getContentPane().add(createContentPane());
		setDialogSize();
		setResizable(false);
	}



	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
	
	}
	
	public boolean isAdd2Visual() {
		return add2Visual;
	}

	public void setAdd2Visual(boolean add2Visual) {
		this.add2Visual = add2Visual;
	}



	public boolean isAddDevice() {
		return addDevice;
	}



	public void setAddDevice(boolean addDevice) {
		this.addDevice = addDevice;
	}



	private void setDialogSize() {
		setSize(maxFrameSize);
		setLocationRelativeTo( Defines.tmsFrame );
	}

	private JPanel createContentPane() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel buttoPanel = new JPanel();
		
		JPanel headPanel = new JPanel();
		headPanel.setBackground(Color.WHITE);
		
		JLabel headLabel = new JLabel("");
		headLabel.setPreferredSize(new Dimension(200,20));
		headPanel.add(headLabel);
		
		Component ipPanel = createPanel();
		
		searchButton=new TmsButton(1873);
		cancelButton=new TmsButton(31);
		
		ButtonListener buttonListener = new ButtonListener();
	    searchButton.addActionListener(buttonListener);
	    cancelButton.addActionListener(buttonListener);
	    
		buttoPanel.add(searchButton);
		buttoPanel.add(cancelButton);
		
		panel.add(headPanel,BorderLayout.NORTH);
		panel.add(ipPanel,BorderLayout.CENTER);
		panel.add(buttoPanel,BorderLayout.SOUTH);
		return panel;
	}

	
	private Component createPanel() {
		JPanel panel = new JPanel();
		// Only type 6 creates subnetSearch, the IP fields and assignKnown; for other types they
		// stay null, and methods that read them require type 6.
		if(type==6) {
			subnetSearch = new JCheckBox(ReadIni.getText(1874));
			subnetSearch.setPreferredSize(new Dimension(500,20));
			subnetSearch.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Ticking subnet search disables both IP fields, because the start and stop
					// getters then ignore their text.
					if(subnetSearch.isSelected()) {
						vonIpAddress.setEnabled(false);
						toIpAddress.setEnabled(false);
					} else {
						vonIpAddress.setEnabled(true);
						toIpAddress.setEnabled(true);
					}
				}});
			vonIpAddress = new InputIpField(4459,20);
			toIpAddress = new InputIpField(4460,20);
			macAddress = new InputMacField(1868,20);
			macAddress.setText("00-20-4A-");
	
			// The initial state matches the listener: the check box is ticked and both range
			// fields are disabled.
			subnetSearch.setSelected(true);
			vonIpAddress.setEnabled(false);
			toIpAddress.setEnabled(false);
			if(Defines.DEBUG) {
				vonIpAddress.setText("10.136.9.0");
				toIpAddress.setText("10.136.9.254");
			}
			
			subnetSearch.addKeyListener( new MyKeyListener());
			vonIpAddress.addKeyListener( new MyKeyListener());
			
			assignKnown = new JCheckBox( ReadIni.getText(5676) );
			assignKnown.setPreferredSize(new Dimension(500,20));
			assignKnown.setSelected(true);
			panel.add(subnetSearch);
			panel.add(new HorizontalPanel(1651,new Object[]{vonIpAddress,toIpAddress}, 500, 100));

		}
		
		visualCheckBox = new JCheckBox(ReadIni.getText(5669));
		visualCheckBox.setSelected(isAdd2Visual());
		visualCheckBox.setPreferredSize(new Dimension(300,20));
		visualCheckBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if(visualCheckBox.isSelected()) {
					add2Visual = true;
				} else {
					add2Visual = false;
				}
			}});

		deviceCheckBox = new JCheckBox(ReadIni.getText(5671));
		deviceCheckBox.setSelected(isAddDevice());
		deviceCheckBox.setPreferredSize(new Dimension(300,20));
		deviceCheckBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if(deviceCheckBox.isSelected()) {
					// assignKnown is null-checked because it exists only for type 6. group is
					// created below, but the listener runs only after construction, so it is set
					// by then.
					if(assignKnown != null)
						assignKnown.setEnabled(true);
					addDevice = true;
					visualCheckBox.setEnabled(true);
					group.setEnabled(true);
				} else {
					if(assignKnown != null)
						assignKnown.setEnabled(false);
					addDevice = false;
					visualCheckBox.setEnabled(false);
					group.setEnabled(false);
				}
			}});
		group = new InputNoCommaTextField(5666,30);
		format = new InputNoCommaTextField(5667,60);	
		Dimension dim = new Dimension(200,22);
		format.setPreferredSize(dim);
		format.setMinimumSize(dim);
		group.setText(groupName);
		format.setText(this.nameFilter);
		panel.add(visualCheckBox);
		panel.add(deviceCheckBox);
		panel.add(new HorizontalPanel(5670,new Object[]{assignKnown,format}, 500, 90));
		panel.add(new HorizontalPanel(151,new Object[]{visualCheckBox, group}, 500, 80));
		return panel;
	}
	
	private boolean rangeViolation() {
		// The search path proceeds only when this returns true, and as shown it always returns
		// true.
		boolean ret = true;
	
		return ret;
	}
	
	public boolean isCancelButton() {
		// pushed starts as null and is never reset, so after a window close on first showing both
		// checks return false.
		if(pushed==cancelButton )
			return true;
		return false;
	}
	
	public boolean isSearchButton() {
		if(pushed==searchButton )
			return true;
		return false;
	}

	public boolean onlyKnownIP () {
		return assignKnown.isSelected();
	}
	
	public boolean isBrodcastSearch() {
		return subnetSearch.isSelected();
	}
	
	public String getStartIpAddress() {

		// With subnet search ticked, a fixed hex string is returned instead of converting the
		// field text.
		if(subnetSearch.isSelected()==true)
			return " FF FF FF FF";
		
		// The range text is passed unchanged to Tools.formatIp2Hex, which performs the conversion.
		return Tools.formatIp2Hex(vonIpAddress.getText());
	}
	
	public String getStopIpAddress() {
		if(subnetSearch.isSelected()==true)
			return " FF FF FF FF";
		return Tools.formatIp2Hex(toIpAddress.getText());
	}
	
	private class ButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			Object obj=e.getSource();
			if(obj==searchButton) {
				if(rangeViolation()) {
					// The field texts are copied only on Search, so edits followed by Cancel leave
					// nameFilter and groupName unchanged.
					nameFilter = format.getText();
					groupName = group.getText();
					setVisible(false);
					pushed=searchButton;
				}
				
			} else if(obj==cancelButton) {
				setVisible(false);
				pushed=cancelButton;
			}
		}
	}


	public String getNameFilter() {
		return nameFilter;
	}



	public void setNameFilter(String nameFilter) {
		this.nameFilter = nameFilter;
		// The setters update both the stored value and the visible field, so a reopened dialog
		// shows the value the caller set.
		format.setText(nameFilter);
	}



	public String getGroupName() {
		return groupName;
	}



	public void setGroupName(String groupName) {
		this.groupName = groupName;
		group.setText(groupName);
	}



	private class MyKeyListener extends KeyAdapter {
		
		/**
		 * This listener is attached only to subnetSearch and vonIpAddress, so the keys work only
		 * while one of those has focus.
		 */
		public void keyReleased(KeyEvent e) {
			
			if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				// Escape hides the dialog without changing pushed, so pushed keeps its previous
				// value.
				properties.setVisible(false);
			}	
			else if(e.getKeyCode() == KeyEvent.VK_ENTER) {
				// Enter acts like Search and copies the name filter and group fields.
				if(rangeViolation()) {
					nameFilter = format.getText();
					groupName = group.getText();
					setVisible(false);
					pushed=searchButton;
				}
			}
				
		}

	}
}
