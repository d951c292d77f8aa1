/*
 * Modal dialog that registers a LON address in the neuelonadressen table for the computer of the
 * parent panel's gateway, either for one COM port or for all three. The user enters the address
 * and a program ID and picks LON or SLON; choosing SLON shows the COM selection, and each choice
 * reloads the program ID from the ini file. The add button or Enter in the address field runs
 * addNewLonId, which checks the address length, derives the port value, calls addToDb and then has
 * the parent refresh its table. addToDb rejects an address already stored for that computer and
 * port, otherwise inserts one row per port as a batch and hides the dialog.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.InputLonidField;
import com.dalrato.tmssoft.inputfield.PropTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AddLonId extends JDialog implements ActionListener
{
	private Dimension maxFrameSize = new Dimension(450, 400);
	private TmsButton addButton;
	private TmsButton cancelButton;
	/**
	 * Provides the table interface used to prefill the address, the gateway for computer name and
	 * host ID, and the refresh callbacks.
	 */
	private ViewCommunication.LonPanel parent;
	private String ComputerName;
	private InputLonidField lonAddress;
	private PropTextField programID;
	private JComboBox<String> lonmodulTyp;
	private JComboBox<String> lonmodulCom;
	private HorizontalPanel comPanel;
	
	// AddLonId
	public AddLonId(ViewCommunication.LonPanel parent, String Current_ComputerName)
	{
		// set frame
		super(JOptionPane.getRootFrame(), "", true);

		this.parent = parent;
		this.ComputerName = Current_ComputerName;
		setTitle(ReadIni.getText(1876));

		// content pane
		getContentPane().add(createContentPane());
		
		// Runs after createContentPane because lonAddress is created there. Only the part before
		// the first colon of the network address is kept, e.g. abc:2 gives abc; any exception,
		// such as a missing table interface, leaves the field empty.
		try
		{
			String netzId = parent.getTableInterface().getNetAddress();
			if (netzId != null)
			{
				lonAddress.setText(netzId.split(":")[0]);
			}
		}
		catch (Exception e)
		{
			
		}
		// setSize
		setDialogSize();
		setResizable(false);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object obj = e.getSource();
	}

	/*-------------------------------------------------------------------------------------------------*
	 * setDialogSize()
	 *-------------------------------------------------------------------------------------------------*/
	private void setDialogSize()
	{
		setSize(maxFrameSize);
		setLocationRelativeTo(Defines.tmsFrame);
	}

	/*-------------------------------------------------------------------------------------------------*
	 * createContentPane()
	 *-------------------------------------------------------------------------------------------------*/
	@SuppressWarnings("serial")
	private JPanel createContentPane()
	{
		JPanel panel = new JPanel(new BorderLayout());
		JPanel buttoPanel = new JPanel();
		JPanel headPanel = new JPanel();
		headPanel.setBackground(Color.WHITE);
		JLabel headLabel = new JLabel("");
		headLabel.setPreferredSize(new Dimension(200, 20));
		headPanel.add(headLabel);
		Component ipPanel = createIpPanel();

		// Buttons
		addButton = new TmsButton(1875);
		cancelButton = new TmsButton(31);

		// Listener hinzufuegen
		ButtonListener buttonListener = new ButtonListener();
		addButton.addActionListener(buttonListener);
		cancelButton.addActionListener(buttonListener);

		buttoPanel.add(addButton);
		buttoPanel.add(cancelButton);

		panel.add(headPanel, BorderLayout.NORTH);
		panel.add(ipPanel, BorderLayout.CENTER);
		panel.add(buttoPanel, BorderLayout.SOUTH);
		return panel;
	}

	/*-------------------------------------------------------------------------------------------------*
	 * createIpPanel()
	 *-------------------------------------------------------------------------------------------------*/
	@SuppressWarnings("serial")
	private Component createIpPanel()
	{
		lonAddress = new InputLonidField(1877, 20, true);

		lonAddress.setPreferredSize(new Dimension(150, 22));
		lonAddress.setMinimumSize(new Dimension(150, 22));
		lonAddress.setSize(new Dimension(150, 22));

		lonAddress.setText("");
		// Enter adds the address; Escape only selects the text so it can be retyped, and the
		// dialog stays open.
		lonAddress.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyReleased(KeyEvent e) 
			{
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
					addNewLonId();
				else if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
					lonAddress.selectAll();
			}
		});
		
		// Starts with the ini entry ProgId_SLON, matching the SLON type selected by default
		// further down.
		programID = new PropTextField(9292, -1, "", "ProgramID", true);
		programID.setPreferredSize(new Dimension(150, 22));
		programID.setMinimumSize(new Dimension(150, 22));
		programID.setSize(new Dimension(150, 22));
		String ID = ReadIni.getEntryIni("ProgId_SLON");
		programID.setValue(ID);

		JPanel panel = new JPanel();
		panel.add(new HorizontalPanel(933, new Object[] {lonAddress, programID}, 300, 100));

		String[] types={"LON","SLON"};
		lonmodulTyp = new JComboBox<String>(types);
		// Fires on every selection, including the setSelectedIndex call below; SLON shows the COM
		// panel, anything else hides it, and each case reloads programID from its own ini entry,
		// overwriting what the user typed.
		lonmodulTyp.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				JComboBox<String> cb = (JComboBox<String>) e.getSource();
				if(cb.getSelectedItem().equals("SLON"))
				{
					comPanel.setVisible(true);
					String ID = ReadIni.getEntryIni("ProgId_SLON");
					programID.setValue(ID);
				}
				else
				{
					comPanel.setVisible(false);
					String ID = ReadIni.getEntryIni("ProgId_LON");
					programID.setValue(ID);
				}
			}
		});
		panel.add(new HorizontalPanel(6500, new Object[] {lonmodulTyp} , 300 , 70));
		
		// Index 0 stands for all three ports and indexes 1 to 3 for a single port, because the
		// selected index is used directly as the comx value.
		String[] com1={"COM1,COM2,COM3","COM1","COM2","COM3"};
		lonmodulCom = new JComboBox<String>(com1);
		comPanel = new HorizontalPanel(9293, new Object[] {lonmodulCom}, 300, 70);
		comPanel.setVisible(false);
		
		panel.add(comPanel);
		
		// Must stay after comPanel is assigned: selecting SLON fires the type listener, which
		// calls comPanel.setVisible and would hit null earlier. The result is SLON with the COM
		// panel shown and COM1 preselected.
		lonmodulTyp.setSelectedIndex(1);
		lonmodulCom.setSelectedIndex(1);
		
		return panel;
	}

	/*-------------------------------------------------------------------------------------------------*
	 * addNewLonId()
	 *-------------------------------------------------------------------------------------------------*/
	private void addNewLonId()
	{
		if (rangeViolation())
		{
			// LON always uses port 1; for SLON the COM index is taken, e.g. COM2 gives 2 and the
			// combined entry gives 0, which addToDb expands to ports 1 to 3.
			int comCount = 1;
			
			if (lonmodulTyp.getSelectedIndex() == 1)
			{
				comCount = lonmodulCom.getSelectedIndex();
			}
			
			
			// The return value of addToDb is not used, so the table is refreshed and the text
			// selected also after a duplicate or failed insert.
			addToDb(comCount);
			parent.updateTable();
			parent.notifyChanged();
			
			lonAddress.selectAll();
		}
	}

	/*-------------------------------------------------------------------------------------------------*
	 * getLonIdAddress()
	 *-------------------------------------------------------------------------------------------------*/
	public String getLonIdAddress()
	{
		return lonAddress.getText();
	}

	/*-------------------------------------------------------------------------------------------------*
	 * rangeViolation()
	 *-------------------------------------------------------------------------------------------------*/
	private boolean rangeViolation()
	{
		// true means accepted: the address needs at least 18 characters; a shorter one shows error
		// text 1878 with the input, selects it and returns false.
		boolean ret = true;

		if ((lonAddress.getText().length() < 18))
		{
			// Fehlermeldung mit textdatei füllen
			String errorText = ReadIni.getText(1878, new String[] {lonAddress.getText()});
			JOptionPane.showMessageDialog(
					this, errorText,
					ReadIni.getText(19),
					JOptionPane.ERROR_MESSAGE);

			// Text auswählen
			lonAddress.selectAll();

			ret = false;
		}

		return ret;
	}

	/*-------------------------------------------------------------------------------------------------*
	 * addToDb()
	 *-------------------------------------------------------------------------------------------------*/
	private boolean addToDb(int com)
	{
		boolean ret = false;
		// The FastSQL statement only lends its connection to both prepared statements and is
		// released on every exit path below.
		FastSQL sql = new FastSQL();
		
		Statement stmt = sql.getStatement();
		
		// The program ID is stored with a leading space put before the field text.
		String progId = " " + programID.getText();
		TmsGateway gateway = parent.getGateway();
		
		// The gateway's HostLonId parameter is written as Remote_ID of every new row.
		String hostLonId = gateway.getTpgParam().getString("HostLonId");
		
		
		// Fixed timestamp string written unchanged into every new row.
		String time = "20000000000000";
		
		String query ="REPLACE INTO neuelonadressen (LONAdresse, Computer, comx, ProgId, Remote_ID, timeStamp) VALUES(?, ?, ?, ?, ?, ?)";
		PreparedStatement ps = null;

		try
		{
			// prüfen ob LonId bereits in TPG vorhanden
			int c = 0;
			// The duplicate check uses the given com value; with com 0 (all ports) it matches rows
			// on any port.
			try (PreparedStatement count = stmt.getConnection().prepareStatement("SELECT COUNT(*) FROM neuelonadressen WHERE LONAdresse = ? AND (comx = ? OR ? = 0) AND Computer = ?"))
			{
				count.setString(1, lonAddress.getText());
				count.setInt(2, com);
				count.setInt(3, com);
				count.setString(4, parent.getGateway().getComputerName());
				try (ResultSet rs = count.executeQuery())
				{
					if (rs.next())
						c = rs.getInt(1);
				}
			}
			
			// An address already present stops the insert with an info box; the early return releases
			// the statement and skips hiding the dialog.
			if (c >= 1)
			{
				// Fehlermeldung mit textdatei füllen
				JOptionPane.showMessageDialog(JOptionPane.getRootFrame()
						, ReadIni.getText(9291)
						, ReadIni.getText(9166)
						, JOptionPane.INFORMATION_MESSAGE);
				sql.releaseStatement(stmt);
				return false;
			}
			
			
			// Only reached when no matching row exists; each addLonRow call adds one bound
			// parameter set to this batch.
			ps = stmt.getConnection().prepareStatement(query);

			// com == 0: all three COM ports
			if (com == 0)
			{
				// Ports 1, 2 and 3, one row each.
				for(int i=1; i<4; ++i)
				{
					addLonRow(ps, lonAddress.getText(), gateway.getComputerName(), i, progId, hostLonId, time);
				}
			}
			else
			{
				addLonRow(ps, lonAddress.getText(), gateway.getComputerName(), com, progId, hostLonId, time);
			}
			
			// Sends all queued rows at once; ret becomes true only if no exception occurred up to
			// here.
			ps.executeBatch();
			ret = true;
		}
		catch(Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		
		// ps is closed by hand since it lives outside try-with-resources; a failure while closing
		// is ignored.
		if (ps != null)
		{
			try
			{
				ps.close();
			}
			catch (SQLException e)
			{
			}
		}
		sql.releaseStatement(stmt);
		// Hides the dialog after success and after a reported error alike; only the duplicate case
		// above leaves it open.
		setVisible(false);
		
		return ret;
	}

	/**
	 * Binds the six values in the order of the column list in query, then queues the row; changing
	 * that column list needs matching changes here.
	 */
	private void addLonRow(PreparedStatement ps, String lonId, String computer, int comx, String progId, String remoteId, String time) throws SQLException
	{
		ps.setString(1, lonId);
		ps.setString(2, computer);
		ps.setInt(3, comx);
		ps.setString(4, progId);
		ps.setString(5, remoteId);
		ps.setString(6, time);
		ps.addBatch();
	}

	/*-------------------------------------------------------------------------------------------------*
	 * Button-Listener()
	 *-------------------------------------------------------------------------------------------------*/
	private class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Object obj = e.getSource();

			if (obj == addButton)
			{
				addNewLonId();
			}
			else if(obj == cancelButton)
				setVisible(false);

		}
	}
}
