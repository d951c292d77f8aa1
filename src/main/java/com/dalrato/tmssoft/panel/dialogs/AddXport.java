/*
 * A modal dialog collects an IP address and a MAC address, checks the MAC length, and stores both
 * with the computer name of the parent panel's gateway in the xportdoors table. The add button
 * runs rangeViolation, then addToDb, then parent.updateTable so the panel refreshes. A short MAC
 * shows an error message and writes nothing. The dialog stays open after an add, and only the
 * cancel button hides it. getNewIp and getMacAddress read fields that exist only once the
 * constructor has built the content.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.InputIpField;
import com.dalrato.tmssoft.inputfield.InputMacField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class AddXport extends JDialog implements ActionListener {
	
	private Dimension maxFrameSize = new Dimension(400, 350); 
	private TmsButton addButton;
	private TmsButton cancelButton;
	private ViewCommunication.XportsPanel parent;
	private InputIpField ipAddress;
	private InputMacField macAddress;
	private AddXport addXport = this;
	
	
	public AddXport(ViewCommunication.XportsPanel parent) {
		
		// Modal, so a caller's setVisible(true) blocks until the cancel button hides the dialog.
		super(JOptionPane.getRootFrame(), "", true);
		this.parent = parent;
		
		this.setTitle(ReadIni.getText(1867));
		this.getContentPane().add(createContentPane());
		this.setDialogSize();
		this.setResizable(false);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		@SuppressWarnings("unused")
		Object src = e.getSource();
		
		
	}
	
	
	private void setDialogSize() {
		
		this.setSize(maxFrameSize);
		this.setLocationRelativeTo(Defines.tmsFrame);
		
	}
	
	
	private JPanel createContentPane () {
		
		JPanel ret = new JPanel (new BorderLayout());
		
		JPanel buttoPanel = new JPanel();
		JPanel headPanel = new JPanel();
		headPanel.setBackground(Color.WHITE);
		JLabel headLabel = new JLabel("");
		headLabel.setPreferredSize(new Dimension(200, 20));
		headPanel.add(headLabel);
		
		Component ipPanel = createIpPanel();
		
		addButton = new TmsButton(1866);
		cancelButton = new TmsButton(31);
		
		ButtonListener buttonListener = new ButtonListener();
		addButton.addActionListener(buttonListener);
		// Only the add button gets a fixed preferred size of 145 by 30; cancel keeps its default.
		addButton.setPreferredSize(new Dimension(145, 30));
		cancelButton.addActionListener(buttonListener);
		
		buttoPanel.add(addButton);
		buttoPanel.add(cancelButton);
		
		ret.add (headPanel, BorderLayout.NORTH);
		ret.add (ipPanel, BorderLayout.CENTER);
		ret.add (buttoPanel, BorderLayout.SOUTH);
		
		return ret;
	}


	private Component createIpPanel() {
		
		ipAddress = new InputIpField(1646, 20);
		macAddress = new InputMacField(1868, 20);
		// Prefills 9 characters, three two-digit groups each followed by a dash, leaving the user
		// to type the last three groups.
		macAddress.setText("00-20-4A-");
		
		JPanel ret = new JPanel();
		ret.add(new HorizontalPanel(933, new Object[]{ipAddress, macAddress}, 300, 100));
					
		return ret;
		
	}
	
	
	public String getNewIp() {
		
		return ipAddress.getText();
		
	}
	
	
	public String getMacAddress() {
		
		return macAddress.getText();
		
	}
	
	
	/**
	 * Returns true when the MAC text has at least 17 characters, the length of six two-digit
	 * groups joined by five dashes (12 + 5). With only the prefilled "00-20-4A-" (9 characters) it
	 * shows the error with the current text filled in and returns false. Only the length is
	 * checked, not the characters.
	 */
	private boolean rangeViolation() {
		
		boolean ret = true;
		
		if (macAddress.getText().length() < 17) {
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(1869, new String[]{macAddress.getText()}), true);
			ret = false;
		}
			
		return ret;
		
	}
	
	
	// Escapes backslashes and single quotes for use inside an SQL string literal
	private static String escapeSql(String value) {
		
		if (value == null)
			return null;
		
		// Doubles each backslash and each single quote, so for example O'Neil becomes O''Neil and
		// a\b becomes a\\b inside the quoted literal.
		return value.replace("\\", "\\\\").replace("'", "''");
		
	}
	
	
	private int addToDb() {
		
		int errorState = -1;
		FastSQL sql = new FastSQL();
		// REPLACE INTO inserts a new row or replaces an existing one that clashes on a unique key,
		// so adding an existing entry again overwrites it instead of failing; each value is
		// escaped and then wrapped in single quotes.
		String query = "REPLACE INTO xportdoors (ipAddress, MacAddress, Computer) VALUES('" + escapeSql(ipAddress.getText()) + "', '" + escapeSql(macAddress.getText()) + "', '" + escapeSql(parent.getGateway().getComputerName()) + "')";
		// The static executeUpdate runs the statement, and its result is passed back as this
		// method's return value.
		errorState = FastSQL.executeUpdate(query);
		
		return errorState;
	}
	
	
	private class ButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			Object obj = e.getSource();
					
			if (obj == addButton) {
				if (rangeViolation()) {
					addToDb();
					// Refreshes the parent's table only after a write attempt, and only when the
					// MAC length check passed.
					parent.updateTable();
				}
			} else if (obj == cancelButton) {
				// Cancel is the only control that hides this dialog; a successful add leaves it
				// open.
				setVisible(false);
			}
		}
	}

}
