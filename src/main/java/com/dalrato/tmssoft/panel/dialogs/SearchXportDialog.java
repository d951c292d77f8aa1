/*
 * A modal dialog that asks how to search for devices: either a subnet-wide broadcast, which is the
 * default, or a manual start-to-stop IP range. After the dialog is hidden, the caller asks
 * isSearchButton or isCancelButton which way it was closed. It then reads the addresses through
 * getStartIpAddress and getStopIpAddress, which return space-separated hex bytes. Search, Enter
 * and Cancel all pass through the shared pushed field, and both Search and Enter first run the
 * start-address check in rangeViolation.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.InputIpField;
import com.dalrato.tmssoft.inputfield.InputMacField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.HorizontalPanel;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SearchXportDialog extends JDialog implements ActionListener
{
    /**
     * The size is fixed by setDialogSize, and the constructor turns resizing off, so the content
     * has to fit in this box.
     */
    private Dimension maxFrameSize = new Dimension(400, 350);
	private TmsButton searchButton;
	private TmsButton cancelButton;
	private ViewCommunication.XportsPanel parent;
	private InputIpField vonIpAddress;
	private InputIpField toIpAddress;
	private InputMacField macAddress;
	private SearchXportDialog addXport = this;
	/**
	 * Holds the button that ended the dialog. It is null until Search, Enter, Cancel or a window
	 * close sets it, so before then both isSearchButton and isCancelButton return false.
	 */
	private TmsButton pushed;
	private JCheckBox subnetSearch;

    public SearchXportDialog(ViewCommunication.XportsPanel parent)
    {
        // The dialog is modal, so setVisible(true) blocks the caller until one of the paths below
        // hides it.
        super(JOptionPane.getRootFrame(), "", true);
        this.parent = parent;
        setTitle(ReadIni.getText(1872));
        getContentPane().add(createContentPane());
        setDialogSize();
        setResizable(false);
        addWindowListener( new WindowAdapter() {
      	  @Override
      	  public void windowClosed(WindowEvent e) {
      		  setVisible(false);
								  // Closing the window counts as cancel.
								  pushed = cancelButton;
	          }
      	  @Override
      	  public void windowClosing(WindowEvent e) {
      		   System.out.println("jdialog window closing event received");
      	  }
        });
    }

	@Override
	public void actionPerformed(ActionEvent e)
	{
		e.getSource();
	}

    /**
     * In subnet mode the broadcast bytes are returned in the same space-prefixed format that
     * getIpAddress produces, so callers can use either result the same way.
     */
    public String getStartIpAddress()
	{
		// subnet search uses the broadcast address
		if (subnetSearch.isSelected()) return " FF FF FF FF";
        return getIpAddress(vonIpAddress);
	}

	public String getStopIpAddress()
	{
		if (subnetSearch.isSelected()) return " FF FF FF FF";
        return getIpAddress(toIpAddress);
	}

	// Converts a dotted IP address to space-separated two-digit hex bytes
	public String getIpAddress(InputIpField ipAddress)
	{
        String ipString = "";

		if (!ipAddress.getText().equals(""))
		{
            ipString = "";
			StringTokenizer st = new StringTokenizer(ipAddress.getText(), ".");
			while (st.hasMoreTokens())
			{
				int x = Integer.parseInt(st.nextToken());
				String hexString = Integer.toString(x, 16);
				if (hexString.length() == 1) hexString = "0" + hexString;
				ipString = ipString + " " + hexString;
			}

            return ipString;
		}

        else return ipString;
	}

	private void setDialogSize()
	{
		setSize(maxFrameSize);
		// Centres the dialog over the main application frame.
		setLocationRelativeTo(Defines.tmsFrame);
	}

	private JPanel createContentPane()
	{
		// Create a panel that uses BorderLayout
		JPanel panel = new JPanel(new BorderLayout());
		JPanel buttoPanel = new JPanel();
		JPanel headPanel = new JPanel();
		headPanel.setBackground(Color.WHITE);
		JLabel headLabel = new JLabel("");
		headLabel.setPreferredSize(new Dimension(200, 20));
		headPanel.add(headLabel);
		Component ipPanel = createIpPanel();
		searchButton = new TmsButton(1873);
		cancelButton = new TmsButton(31);
		// One listener serves both buttons and tells them apart by the event source.
		ButtonListener buttonListener =  new ButtonListener();
		searchButton.addActionListener(buttonListener);
		cancelButton.addActionListener(buttonListener);
		buttoPanel.add(searchButton);
		buttoPanel.add(cancelButton);
		panel.add(headPanel, BorderLayout.NORTH);
		panel.add(ipPanel, BorderLayout.CENTER);
		panel.add(buttoPanel, BorderLayout.SOUTH);
		return panel;
	}

	private Component createIpPanel()
	{
		subnetSearch = new JCheckBox(ReadIni.getText(1874));
		subnetSearch.setPreferredSize(new Dimension(300, 20));
		// The address fields can be edited only while subnet search is off.
		subnetSearch.addActionListener(new ActionListener()
      {
			@Override
			public void actionPerformed(final ActionEvent e)
			{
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

		vonIpAddress = new InputIpField(4459, 20);
		toIpAddress = new InputIpField(4460, 20);
		macAddress = new InputMacField(1868, 20);
		macAddress.setText("00-20-4A-");

		// setSelected fires no action event, so the fields are disabled here by hand to match the
		// checkbox's starting state.
		subnetSearch.setSelected(true);
		vonIpAddress.setEnabled(false);
		toIpAddress.setEnabled(false);
		if (Defines.DEBUG)
		{
			vonIpAddress.setText("10.136.9.0");
			toIpAddress.setText("10.136.9.254");
		}

		// Enter and Escape are handled only while the checkbox or the start field has focus.
		subnetSearch.addKeyListener(new MyKeyListener());
		vonIpAddress.addKeyListener(new MyKeyListener());

		JPanel panel = new JPanel();
		panel.add(subnetSearch);
		panel.add(new HorizontalPanel(1651, new Object[] { vonIpAddress, toIpAddress }, 300, 100));
		return panel;
	}

	/**
	 * Returns the raw dotted text of the start field, not the hex form from getStartIpAddress.
	 */
	public String getNewIp()
	{
		return vonIpAddress.getText();
	}

	public String getMacAddress()
	{
		return macAddress.getText();
	}

	// Class for Actionslistener
	private class ButtonListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			Object obj = e.getSource();
			if (obj == searchButton)
			{
				// Search closes the dialog only when the check passes; otherwise the error has
				// already been shown and the dialog stays open.
				if (rangeViolation())
				{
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

	// Returns false and shows an error if a manual range search has no start address
	private boolean rangeViolation()
	{
		boolean ret = true;
		// The check fails only in range mode with an empty start field, and an empty stop field
		// passes. The single & evaluates both sides.
		if (!subnetSearch.isSelected() & vonIpAddress.getText().equalsIgnoreCase(""))
		{
			ErrorMessage error = new ErrorMessage();
			// The error text is filled in with the start field's label.
			error.setError(ReadIni.getText(3029, new String[] { vonIpAddress.getLabelBlack().getText() }), true);
			ret = false;
		}

		return ret;
	}

	public boolean isCancelButton()
	{
		if (pushed == cancelButton)
		    return true;
		return false;
	}

	public boolean isSearchButton()
	{
		if (pushed == searchButton)
		    return true;
		return false;
	}

	// KeyListener
	private class MyKeyListener extends KeyAdapter
	{
		@Override
		public void keyReleased(KeyEvent e)
		{
			int keyCode = e.getKeyCode();
			if (keyCode == KeyEvent.VK_ESCAPE)
			{
				// Escape hides the dialog without setting pushed, so both query methods keep their
				// earlier result.
				addXport.setVisible(false);
			}

            else if (keyCode == KeyEvent.VK_ENTER)
			{
				// Enter goes through the same validation and outcome as the Search button.
				if (rangeViolation())
				{
					setVisible(false);
					pushed = searchButton;
				}
			}

		}
	}

	/**
	 * When true, the start and stop getters return the broadcast bytes instead of the typed range.
	 */
	public boolean isBrodcastSearch()
  {
	    return subnetSearch.isSelected();
  }
}
