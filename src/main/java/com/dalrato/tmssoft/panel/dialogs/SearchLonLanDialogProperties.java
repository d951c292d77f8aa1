/*
 * Builds a modal Swing dialog that gathers settings for a device search and holds them for the
 * caller to read once it is hidden. The constructor builds the form through createContentPane and
 * createPanel, adding the subnet checkbox, the start and end IP fields and the assignKnown
 * checkbox only when type is 6. Search, cancel, closing the window, and Enter or Escape in the
 * subnet and start IP controls hide the dialog; all but Escape record in pushed how it was left.
 * setVisualGroup ties the enabled state of the visual checkbox, group, assignKnown and format
 * fields to addDevice. clrPushed resets pushed so the same dialog can be shown again.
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
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SearchLonLanDialogProperties extends JDialog implements ActionListener
{
	/**
	 * Fixed size applied by setDialogSize and kept by setResizable(false).
	 */
	private Dimension maxFrameSize = new Dimension(600, 500);
	private TmsButton searchButton;
	private TmsButton cancelButton;

	private InputIpField vonIpAddress;
	private InputIpField toIpAddress;
	private InputMacField macAddress;
	private SearchLonLanDialogProperties properties;
	/**
	 * Control that last closed the dialog, or null before that and after clrPushed; the
	 * window-close handler stores cancelButton here.
	 */
	private TmsButton pushed;

	private JCheckBox visualCheckBox;
	private JCheckBox deviceCheckBox;

	private InputNoCommaTextField group;
	private InputNoCommaTextField format;

	private JCheckBox subnetSearch;

	private JCheckBox assignKnown;

	private int type;

	/**
	 * Read into the checkboxes only while createPanel runs; the setters change the returned values
	 * but not the checkboxes.
	 */
	private boolean add2Visual=false;
	private boolean addDevice=false;
	/**
	 * Seeds the format and group fields; replaced by their text on each search and kept on cancel
	 * or close.
	 */
	private String nameFilter="<DEVICE>_<ADDRESS>_<LIZENZ>";
	private String groupName="new Device";

	/**
	 * Scan IP Dialog
	 */
	public SearchLonLanDialogProperties(int p_type, int textNumber)
	{
		// Modal over the shared root frame, so setVisible(true) on it blocks the caller until a
		// listener hides it.
		super(JOptionPane.getRootFrame(), "", true);
		properties = this;
		type = p_type;
		setTitle(ReadIni.getText(textNumber));
		getContentPane().add(createContentPane());
		setDialogSize();
		setResizable(false);

		//-----------------------------------------------
		// Fenster schliessen
		//-----------------------------------------------
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				setVisible(false);
				pushed = cancelButton;
			}
		});

	}

	public void actionPerformed(ActionEvent e)
	{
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

	private void setDialogSize()
	{
		setSize(maxFrameSize);
		setLocationRelativeTo(Defines.tmsFrame);
	}

	private JPanel createContentPane()
	{
		JPanel panel = new JPanel(new BorderLayout());
		JPanel buttoPanel = new JPanel();
		JPanel headPanel = new JPanel();
		
		headPanel.setBackground(Color.WHITE);
		JLabel headLabel = new JLabel("");
		headLabel.setPreferredSize(new Dimension(200,20));
		headPanel.add(headLabel);

		// The form is built before the buttons; the listeners read the button fields only when
		// they fire.
		Component ipPanel = createPanel();

		searchButton = new TmsButton(1873);
		cancelButton = new TmsButton(31);

		ButtonListener buttonListener = new ButtonListener();
		searchButton.addActionListener(buttonListener);
		cancelButton.addActionListener(buttonListener);

		buttoPanel.add(searchButton);
		buttoPanel.add(cancelButton);

		panel.add(headPanel, BorderLayout.NORTH);
		panel.add(ipPanel, BorderLayout.CENTER);
		panel.add(buttoPanel, BorderLayout.SOUTH);

		return panel;
	}

	private Component createPanel()
	{
		JPanel panel = new JPanel();
		
		// Left-aligned flow with 60 pixel horizontal and 5 pixel vertical gaps between the grouped
		// rows.
		panel.setLayout(new FlowLayout(FlowLayout.LEFT,60,5));

		// onlyKnownIP, isBrodcastSearch and the address getters read controls created only here,
		// so they need a dialog built with type 6.
		if (type == 6)
		{
			// Subnet
			subnetSearch = new JCheckBox(ReadIni.getText(1874));
			subnetSearch.setPreferredSize(new Dimension(500, 5));
			subnetSearch.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Subnet mode disables the range fields, whose text the address getters then
					// ignore.
					if (subnetSearch.isSelected())
					{
						vonIpAddress.setEnabled(false);
						toIpAddress.setEnabled(false);
					}
					else
					{
						vonIpAddress.setEnabled(true);
						toIpAddress.setEnabled(true);
					}
				}
			});

			// IP Address
			vonIpAddress = new InputIpField(4459, 20);
			toIpAddress = new InputIpField(4460, 20);
			macAddress = new InputMacField(1868, 20);
			macAddress.setText("00-20-4A-");

			// Starts in subnet mode with the range fields disabled to match; setSelected fires no
			// action event, so the listener above does not run here.
			subnetSearch.setSelected(true);
			vonIpAddress.setEnabled(false);
			toIpAddress.setEnabled(false);
			if (Defines.DEBUG)
			{
				vonIpAddress.setText("10.136.9.0");
				toIpAddress.setText("10.136.9.254");
			}

			// Enter and Escape are handled only while focus is in these two controls.
			subnetSearch.addKeyListener(new MyKeyListener());
			vonIpAddress.addKeyListener(new MyKeyListener());


			// Created only for type 6, which is why setVisualGroup checks it for null.
			assignKnown = new JCheckBox(ReadIni.getText(5676));
			assignKnown.setPreferredSize(new Dimension(500, 20));
			assignKnown.setSelected(true);
			 

			panel.add(new HorizontalPanel(1643, new Object[] { subnetSearch,vonIpAddress, toIpAddress }, 500, 120));
			
		}

		visualCheckBox = new JCheckBox(ReadIni.getText(5669));
		visualCheckBox.setSelected(isAdd2Visual());
		visualCheckBox.setPreferredSize(new Dimension(300, 20));
		visualCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Besides tracking add2Visual, this box drives the group field directly: ticked
				// enables it and unticked disables it.
				if (visualCheckBox.isSelected())
				{
				    add2Visual = true;
				    group.setEnabled(true);
				}
				else
				{
				    add2Visual = false;
				    group.setEnabled(false);
				}
			}
		});

		deviceCheckBox = new JCheckBox(ReadIni.getText(5671));
		deviceCheckBox.setSelected(isAddDevice());
		deviceCheckBox.setPreferredSize(new Dimension(300, 20));
		deviceCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (deviceCheckBox.isSelected())
				{
				    addDevice = true;
				    setVisualGroup(addDevice);
				}
				else
				{
				    addDevice = false;
				    setVisualGroup(addDevice);
				    group.setEnabled(false);
				}
			}
		});
		// Disabled as soon as it is built, so the user cannot tick it here; addDevice keeps its
		// initial value unless setAddDevice is called.
		deviceCheckBox.setEnabled(false);
		
		group = new InputNoCommaTextField(5666, 30);
		format = new InputNoCommaTextField(5667, 60);
		Dimension dim = new Dimension(200,22);
		format.setPreferredSize(dim);
		format.setMinimumSize(dim);
		
		group.setText(groupName);
		format.setText(nameFilter);
		
		// With addDevice false by default, this disables the visual checkbox, group, assignKnown
		// and format fields at start.
		setVisualGroup(addDevice);
		
		panel.add(visualCheckBox);
		panel.add(new HorizontalPanel(4106, new Object[] { deviceCheckBox,assignKnown,format }, 500, 130));
		panel.add(new HorizontalPanel(151, new Object[] { visualCheckBox,group }, 500, 80));

		return panel;
	}
	
	private void setVisualGroup(boolean value)
	{
		visualCheckBox.setEnabled(value);
		// group needs both value and a ticked visual checkbox; for example, value true with the
		// box unticked leaves group disabled.
		group.setEnabled(value & visualCheckBox.isSelected());
		// assignKnown is null unless the dialog was built with type 6.
		if (assignKnown != null)
			assignKnown.setEnabled(value);
		format.setEnabled(value);
	}

	// No input validation; the entered values are always accepted
	private boolean rangeViolation()
	{
		boolean ret = true;
		return ret;
	}

	public boolean isCancelButton()
	{
		if (pushed == cancelButton)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isSearchButton()
	{
		if (pushed == searchButton)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean onlyKnownIP()
	{
		return assignKnown.isSelected();
	}

	public boolean isBrodcastSearch()
	{
		return subnetSearch.isSelected();
	}

	/**
	 * In subnet mode this and getStopIpAddress return the same fixed string; otherwise the typed
	 * field text is converted by Tools.formatIp2Hex.
	 */
	public String getStartIpAddress()
	{
		if (subnetSearch.isSelected())
		{
			return " FF FF FF FF";
		}
		else
		{
			return Tools.formatIp2Hex(vonIpAddress.getText());
		}
	}

	public String getStopIpAddress()
	{
		if (subnetSearch.isSelected())
		{
			return " FF FF FF FF";
		}
		else
		{
			return Tools.formatIp2Hex(toIpAddress.getText());
		}
	}

	private class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Object obj = e.getSource();
			if (obj == searchButton)
			{
				// Copies the format and group text before hiding, so the getters return what was
				// entered.
				if (rangeViolation())
				{
					nameFilter=format.getText();
					groupName=group.getText();
					setVisible(false);
					pushed = searchButton;
				}
			}
			else if (obj == cancelButton)
			{
				setVisible(false);
				pushed = cancelButton;
			}
		}
	}

	public String getNameFilter() {
		return nameFilter;
	}

	public void setNameFilter(String nameFilter) {
		this.nameFilter = nameFilter;
		format.setText(nameFilter);
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
		group.setText(groupName);
	}

	private class MyKeyListener extends KeyAdapter
	{
		public void keyReleased(KeyEvent e)
		{
			// Escape hides the dialog but leaves pushed unchanged, unlike the window-close
			// handler.
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				properties.setVisible(false);
			}
			else if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				// Enter counts as search and, like the search button, copies the format and group
				// fields into nameFilter and groupName.
				if (rangeViolation())
				{
					nameFilter=format.getText();
					groupName=group.getText();
					setVisible(false);
					pushed = searchButton;
				}
			}
		}
	}

	/**
	 * Without this reset, a reused dialog left with Escape would still report the button from its
	 * previous use through isSearchButton or isCancelButton.
	 */
	public void clrPushed()
	{
		pushed=null;
	}
}
