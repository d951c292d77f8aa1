/*
 * Modal dialog for editing the description text of one or more device addresses, prefilled from
 * the first address's database record. Both constructors fill addresses before init builds the UI,
 * because createContentPane reads that array. Pressing Enter pushes the text area's Document to
 * the parent through DescriptionInterface. The add button instead sends the parent an ActionEvent
 * whose source is this dialog and whose command is the action string, so the parent must implement
 * both DescriptionInterface and ActionListener for both paths to work. After either path the
 * dialog hides itself only when the text is empty.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.DescriptionAddress;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;

// AddDoorDescription (Beschreibung für Tuer)
public class AddDoorDescription extends JDialog implements ActionListener
{
	private Dimension maxFrameSize = new Dimension(360, 450);
	private TmsButton addDoorsDescription;
	private TmsButton cancelButton;
	private Object parent;
	private JTextArea jTextArea;
	/**
	 * Refers to the dialog and is used as the event source inside ButtonListener, where this names
	 * the listener.
	 */
	private AddDoorDescription instance;
	private DescriptionAddress[] addresses;
	/**
	 * Command string forwarded in the add event; the value DCW_Title (case ignored) makes the text
	 * area start with the device name instead of its description.
	 */
	private String action;
	private JLabel label;

	public AddDoorDescription(Object p_parent, DescriptionAddress[] p_addresses, String p_action)
	{
		// set frame
		super(JOptionPane.getRootFrame(), "", true);
		addresses = p_addresses;
		init(p_parent, p_action);
	}
	
	/**
	 * Wraps each plain address in a DescriptionAddress with second argument 0; for example {5, 7}
	 * gives two entries, so init picks title text 4340 instead of 4338.
	 */
	public AddDoorDescription(Object p_parent, int[] p_addresses, String p_action)
	{
		// set frame
		super(JOptionPane.getRootFrame(), "", true);
		addresses = new DescriptionAddress[p_addresses.length];
		for (int i=0; i<p_addresses.length; i++)
			addresses[i] = new DescriptionAddress(p_addresses[i], 0);
		
		init(p_parent, p_action);
	}
	
	private void init(Object p_parent, String p_action)
	{
		action = p_action;
		instance = this;
		parent = p_parent;
		// Exactly one address selects the singular title text; zero or several select the other
		// one.
		if (addresses.length == 1)
			setTitle(ReadIni.getText(4338));
		else
			setTitle(ReadIni.getText(4340));

		// content pane
		getContentPane().add(createContentPane());
		// setSize
		setDialogSize();
		setResizable(true);
	}
	
	public void setTitle(int textNumber)
	{
		super.setTitle(ReadIni.getText(textNumber));
	}
	
	/**
	 * Only valid after construction, since label is created in createContentPane.
	 */
	public void setHeaderText(int textNumber)
	{
		label.setText(ReadIni.getText(textNumber));
	}

	public void actionPerformed(ActionEvent e)
	{
		Object obj = e.getSource();
	}
	
	/**
	 * Hides the dialog only when the document has length 0; any text left in it keeps the dialog
	 * open after saving.
	 */
	private void closeIfEmpty()
	{
		int elemente = jTextArea.getDocument().getLength();
		if (elemente == 0)
			setVisible(false);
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

		// TextField
		jTextArea = new JTextArea();

		// With an empty address array the text area starts blank; otherwise only the first address
		// supplies the initial text, even when several addresses are edited together.
		if (addresses.length > 0)
		{
			if (action.equalsIgnoreCase("DCW_Title"))
				jTextArea.setText(DbTool.getDeviceName(addresses[0]));
			else
				jTextArea.setText(DbTool.getDeviceDescription(addresses[0]));
		}
		JScrollPane jspDoors = new JScrollPane(jTextArea);
		
		// Registered on the dialog itself, not on the text area; Enter saves first and then
		// applies closeIfEmpty, Escape hides without saving.
		addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyReleased(KeyEvent e) 
			{ 
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					saveText();
					closeIfEmpty();
				}
				else if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
					setVisible(false);
			}
		});

		JPanel buttoPanel = new JPanel();
		JPanel headPanel = new JPanel();
		label = new JLabel("");
		label.setPreferredSize(new Dimension(350, 20));
		headPanel.add(label);

		// Buttons
		addDoorsDescription = new TmsButton(4339);
		cancelButton = new TmsButton(31);
		
		// Listener hinzufuegen
		ButtonListener buttonListener = new ButtonListener();
		addDoorsDescription.addActionListener(buttonListener);
		cancelButton.addActionListener(buttonListener);

		buttoPanel.add(addDoorsDescription);
		buttoPanel.add(cancelButton);

		panel.add(headPanel, BorderLayout.NORTH);
		panel.add(jspDoors, BorderLayout.CENTER);
		panel.add(buttoPanel, BorderLayout.SOUTH);
		return panel;
	}

	/*-------------------------------------------------------------------------------------------------*
	 * saveText()
	 *-------------------------------------------------------------------------------------------------*/
	private void saveText()
	{
		// Hands over the live Document rather than a string, so the parent sees the text area's
		// current content; a parent that is not a DescriptionInterface makes the cast throw
		// ClassCastException.
		Document doc = jTextArea.getDocument();
		((DescriptionInterface) parent).setDescription(doc);
	}
	
	public Document getDoc()
	{
		Document doc = jTextArea.getDocument();
		return doc;
	}

	/*-------------------------------------------------------------------------------------------------*
	 * ButtonListener()
	 *-------------------------------------------------------------------------------------------------*/
	private class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Object obj = e.getSource();

			// The add button does not call saveText; the parent gets an event with id 1 and the
			// action as command, and can reach the text through getDoc on the event source, after
			// which the dialog hides only if the text is empty.
			if (obj == addDoorsDescription)
			{
				((ActionListener) parent).actionPerformed(new ActionEvent(instance, 1, action));
				closeIfEmpty();
			}
			else if(obj == cancelButton)
			{
				setVisible(false);
			}

		}
	}
}
