/*
 * Modal dialog that adds GSM numbers to the gsmDoors table for the computer of the parent panel's
 * gateway. Both the add button and Enter in the number field run addNewId, which checks the
 * length, writes the row, asks the parent panel to refresh its table and report a change, then
 * selects the field text so the next number can be typed over it. The dialog stays open for
 * further entries until cancel is pressed; Escape in the field only selects its text.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.InputGsmNumberField;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.Statement;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AddGsmId extends JDialog implements ActionListener
{
	private Dimension maxFrameSize = new Dimension(400, 350);
	private TmsButton addButton;
	private TmsButton cancelButton;
	/**
	 * Supplies the gateway whose computer name tags each row, and receives updateTable and
	 * notifyChanged after each insert.
	 */
	private ViewCommunication.GsmPanel parent;
	private InputGsmNumberField address;

	public AddGsmId(ViewCommunication.GsmPanel parent)
	{
		// set frame
		super(JOptionPane.getRootFrame(), "", true);

		this.parent = parent;
		setTitle(ReadIni.getText(4539));

		// content pane
		getContentPane().add(createContentPane());
		// setSize
		setDialogSize();
		setResizable(false);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Object obj = e.getSource();
	}
	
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
			
		Component centralPanel = createPanel();
		
		// Buttons
		addButton = new TmsButton(4540);
		cancelButton = new TmsButton(31);

		// Listener hinzufuegen
		ButtonListener buttonListener = new ButtonListener();
		addButton.addActionListener(buttonListener);
		cancelButton.addActionListener(buttonListener);

		buttoPanel.add(addButton);
		buttoPanel.add(cancelButton);

		panel.add(headPanel, BorderLayout.NORTH);
		panel.add(centralPanel, BorderLayout.CENTER);
		panel.add(buttoPanel, BorderLayout.SOUTH);
		return panel;
	}

	/*-------------------------------------------------------------------------------------------------*
	 * createPanel()
	 *-------------------------------------------------------------------------------------------------*/
	@SuppressWarnings("serial")
	private Component createPanel()
	{
		address = new InputGsmNumberField(4534, 20);
		address.setText("");
		// Escape here selects the text instead of closing the dialog, so a wrong number can be
		// retyped at once.
		address.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyReleased(KeyEvent e) 
			{
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
					addNewId();
				else if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
					address.selectAll();
			}
		});

		JPanel panel = new JPanel();
		panel.add(new HorizontalPanel(933, new Object[] {address}, 300, 150));
		
		return panel;
	}

	/**
	 * Nothing is written when the length check fails; the parent is refreshed whatever addToDb
	 * returns, and the dialog stays open.
	 */
	private void addNewId()
	{
		if (rangeViolation())
		{
			addToDb();
			parent.updateTable();
			parent.notifyChanged();
			
			address.selectAll();
		}
	}

	/*-------------------------------------------------------------------------------------------------*
	 * getLonIdAddress()
	 *-------------------------------------------------------------------------------------------------*/
	public String getLonIdAddress()
	{
		// Returns the number field's current text, which need not have been stored yet.
		return address.getText();
	}

	/*-------------------------------------------------------------------------------------------------*
	 * rangeViolation()
	 *-------------------------------------------------------------------------------------------------*/
	private boolean rangeViolation()
	{
		// true means the input is accepted, which needs at least 7 characters.
		boolean ret = true;

		// For example 12345 has 5 characters, so an error box with text 4541 showing the input
		// appears, the text is selected and false is returned.
		if (address.getText().length() < 7)
		{
			// Fehlermeldung mit textdatei füllen
			String errorText = ReadIni.getText(4541, new String[] {address.getText()});
			JOptionPane.showMessageDialog(
					this, errorText,
					ReadIni.getText(19),
					JOptionPane.ERROR_MESSAGE);

			// Text auswählen
			address.selectAll();

			ret = false;
		}

		return ret;
	}

	/*-------------------------------------------------------------------------------------------------*
	 * addToDb()
	 *-------------------------------------------------------------------------------------------------*/
	private int addToDb()
	{
		// The FastSQL statement only lends its connection; the prepared statement is closed by
		// try-with-resources, while the statement is handed back with releaseStatement after the
		// try, also on error.
		FastSQL sql = new FastSQL();
		Statement stmt = sql.getStatement();
		int ret = 0;

		// REPLACE writes the row and replaces any existing row that clashes with it on a unique
		// key instead of failing with a duplicate-key error.
		String query = "REPLACE INTO gsmDoors "
			+ "(number, Computer) VALUES(?, ?)";

		try (PreparedStatement ps = stmt.getConnection().prepareStatement(query))
		{
			ps.setString(1, address.getText());
			ps.setString(2, parent.getGateway().getComputerName());
			// ret holds the affected-row count, or stays 0 when an exception was reported through
			// ErrorMessage.
			ret = ps.executeUpdate();
		}
		catch(Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		sql.releaseStatement(stmt);
		return ret;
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
				addNewId();
			}
			else if(obj == cancelButton)
				setVisible(false);
		}
	}

}
