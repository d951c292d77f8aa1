package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.sql.FastSQL;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

/**
 * Class for assigning a Device to some Door
 */
public class AssignDoorDialog extends JDialog implements ActionListener
{

	private Dimension maxFrameSize = new Dimension(450, 350);

	private TmsButton assignButton;
	private TmsButton cancelButton;

	private Object parent;
	private String netId = null;

	private AssignDoorDialog assignDoorDialog;

	private JList doorList = null;
	private ArrayList<TmsDoor> doors = null;
	// like a real list but a list that allows dynamic adding of items
	private DefaultListModel<TmsDoor> listModel = null;
	private int button;
	private int[] indexes;
	
	
	/**
	 * Contructor
	 * @param parent - Parent of object
	 */
	public AssignDoorDialog(Object parent)
	{
		// set true, because it must be a modal dialog
		super(JOptionPane.getRootFrame(), "", true);
		// Anonymous listeners use this stored reference as the event source, because inside them
		// "this" is the listener and not the dialog.
		this.assignDoorDialog = this;
		this.parent = parent;
		this.setTitle(ReadIni.getText(1657));
		this.getContentPane().add(createContentPane());

		// Set the size of the dialog
		setDialogSize();

		this.setResizable(false);
		button = 1;
	}

	public void start(boolean visible)
	{
		// The parent must implement NetIdInterface here, and only the first selected entry is
		// used. An empty selection array would throw before the dialog is shown.
		indexes = ((NetIdInterface) parent).getSelected();
		netId = ((NetIdInterface) parent).getNetId(indexes[0]);
		label.setText(netId);
		updateDoors();
		super.setVisible(visible);
	}

	public void actionPerformed(ActionEvent e)
	{

	}

	/**
	 * set the fixed dialog size and center it on the main frame
	 */
	private void setDialogSize()
	{
		this.setSize(maxFrameSize);
		// The dialog is centered on the main frame.
		this.setLocationRelativeTo(Defines.tmsFrame);
	}

	/**
	 * Create the content Panel
	 * 
	 * @return Content Panel
	 */
	private JPanel createContentPane()
	{
		JPanel panel = new JPanel(new java.awt.BorderLayout(5, 5));

		JPanel buttoPanel = new JPanel();

		JPanel headPanel = new JPanel();
		headPanel.setBackground(Color.WHITE);
		label = new JLabel();
		label.setPreferredSize(new Dimension(300, 20));
		headPanel.add(label);
		
		Component centerPanel = createCenterPanel();

		assignButton = new TmsButton(5);
		cancelButton = new TmsButton(31);

		ButtonListener buttonListener = new ButtonListener();
		assignButton.addActionListener(buttonListener);
		cancelButton.addActionListener(buttonListener);

		buttoPanel.add(assignButton);
		buttoPanel.add(cancelButton);
		panel.add(headPanel, "North");
		panel.add(centerPanel, "Center");
		panel.add(buttoPanel, "South");
		return panel;
	}
	/**
	 * Creates the center panel with the JList
	 * @return The center component (scroll pane containing the JList)
	 */
	private Component createCenterPanel()
	{
		// the scroll pane for the deviceList
		JScrollPane doorsScrollPane = new JScrollPane();
	

		doorList = getDoorList();

		//	 add the list to the scroll pane
		doorsScrollPane.getViewport().setView(doorList);
		
		// Listener on Key out of the JList
		doorList.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER && doorList.getSelectedIndex() >= 0)
				{
					// The result code is stored before the parent is notified, so the parent can
					// read it through getButton() while handling the event.
					button = JOptionPane.OK_OPTION;
					((DevicePanel) parent).actionPerformed(new ActionEvent(assignDoorDialog, JOptionPane.OK_OPTION, "keyReleased"));
				}
				else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
				{
					// Escape only hides the dialog and leaves the stored result code unchanged.
					setVisible(false);
				}
			}
		});
		// Listener on click out of the JList
		doorList.addMouseListener(new MouseAdapter()
		{

			public void mouseClicked(MouseEvent me)
			{
				// Is there some double click?
				if (me.getClickCount() == 2 && doorList.getSelectedIndex() >= 0)
				{
					button = JOptionPane.OK_OPTION;
					((DevicePanel) parent).actionPerformed(new ActionEvent(assignDoorDialog, JOptionPane.OK_OPTION, "mouseClicked"));
				}
			}
		});
		return doorsScrollPane;
	}


	/**
	 * Target how is the List fill
	 * @return JList
	 */
	private JList getDoorList()
	{
		// if it is not created yet
		if (doorList == null)
		{
			listModel = new DefaultListModel<TmsDoor>();
			doorList = new JList<TmsDoor>(listModel);
			// own small renderer
			doorList.setCellRenderer(new MyCellRenderer());
		}
		// if the ArrayList of door is null
		if (doors == null)
		{
			// The list must exist before loadDoors runs, because loadDoors clears and refills it.
			doors = new ArrayList<TmsDoor>(50);
		}
		// The doors are loaded once here when the list is built; start() loads them again through
		// updateDoors.
		loadDoors();
		for (int i = 0; i < doors.size(); i++)
		{
			TmsDoor door = doors.get(i);
			listModel.addElement(door);
		}
		return doorList;
	}

	/**
	 * update the list
	 */
	public void updateDoors()
	{
		loadDoors();
		// setListData gives the list a new model, so after the first update listModel no longer
		// backs the visible list.
		doorList.setListData(doors.toArray());
	}

	/**
	 * Load the doors for setting the devices
	 */
	private void loadDoors()
	{
		ResultSet rs = null;
		
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		
		try
		{
			// The list is emptied first so that repeated loads replace the doors instead of
			// appending duplicates.
			doors.clear();
			
			
			// Only parameter rows with this LON value, no matching xportdoors entry and a
			// subDevice of 0 or 1 are offered. Rows come sorted by address.
			rs = sql.getResultSet(stmt, " SELECT Name, Parameter.Adresse, GK, subDevice FROM Parameter " +
					" LEFT JOIN Ausweisdatei ON Ausweisdatei.Adresse = Parameter.Adresse " +
					" LEFT JOIN xportdoors ON xportdoors.Address = Parameter.Adresse " +
					" WHERE LON = ' 00 00 00 00 00 00' AND xportdoors.Address is NULL AND (subDevice=1 OR subDevice=0) Order by Adresse");
			
			while (rs.next())
			{
				TmsDoor door = new TmsDoor();
				// set the device
				door.setDevice(rs.getString("GK"));
				// the name of the door
				door.setDoorName(rs.getString("name"));
				// and the address of the door
				door.setAddress(rs.getString("Adresse"));

				doors.add(door);
			}
		}
		catch (SQLException sqle)
		{
			FastSQL.testDatabaseLost(sqle);
			ErrorMessage error = new ErrorMessage();
			error.setError(sqle, true);
		}
		// The statement is released after the try/catch, so it is also returned when the query
		// fails.
		FastSQL.releaseStatement(stmt);
	}

	/**
	 * return the for dialog chosen address
	 * @return The chosen address
	 */
	public String getSelectedAdr()
	{
		// This needs a selected entry; with nothing selected getSelectedValue() returns null and
		// the call throws.
		return ((TmsDoor) doorList.getSelectedValue()).getAddress();
	}

	private class ButtonListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			Object obj = e.getSource();
			// In case of assign
			if (obj == assignButton && doorList.getSelectedIndex() >= 0)
			{
				button = JOptionPane.OK_OPTION;
				((DevicePanel) parent).actionPerformed(new ActionEvent(assignDoorDialog, JOptionPane.OK_OPTION, "ButtonOkClicked"));
			}
			// In case of cancel
			else if (obj == cancelButton)
			{
				// This value is 1, the same as the constructor's default, which keeps it distinct
				// from OK_OPTION (0).
				button = 1;
				setVisible(false);
			}
		}

	}

	/**
	 * Own renderer for the JList
	 *
	 */
	class MyCellRenderer extends JLabel implements ListCellRenderer
	{

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{

			String s = value.toString();
			setText(s);

			// Every value in this list is expected to be a TmsDoor, because of this cast.
			ImageIcon icon = ((TmsDoor) value).getStateIcon();
			setIcon(icon);

			if (isSelected)
			{
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			}
			else
			{
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			setEnabled(list.isEnabled());
			setFont(list.getFont());
			// The label must be opaque, or the selection background set above would not be
			// painted.
			setOpaque(true);

			return this;
		}
	}
	
	/**
	 * class that contains the Door
	 *
	 */
	public class TmsDoor
	{
		/** The name of the door */
		private String doorName = null;
		/** The name of the device */
		private String device = null;
		/** Address of the device */
		private String address = null;

		public String toString()
		{
			// This text is what the renderer shows for each row: the door name, a label text and
			// the address.
			return doorName + "    " + ReadIni.getText(56) + ": " + address;
		}

		/**
		 * this method determine the icon for the device
		 */
		public ImageIcon getStateIcon()
		{
			// get the icon state
			int value = Integer.parseInt(device.replaceAll(" ", ""), 16);
			// get the icon
			ImageIcon ret = Defines.getIcon(value);
			// return it
			return ret;
		}

		/**
		 * @return the address
		 */
		public String getAddress()
		{
			return address;
		}

		/**
		 * @param address the address to set
		 */
		public void setAddress(String address)
		{
			this.address = address;
		}

		/**
		 * @return the device
		 */
		public String getDevice()
		{
			return device;
		}

		/**
		 * @param device the device to set
		 */
		public void setDevice(String device)
		{
			this.device = device;
		}

		/**
		 * @return the doorName
		 */
		public String getDoorName()
		{
			return doorName;
		}

		/**
		 * @param doorName the doorName to set
		 */
		public void setDoorName(String doorName)
		{
			this.doorName = doorName;
		}

	}
	
	public int getButton()
	{
		return button;
	}
	public void setButton(int button)
	{
		this.button = button;
	}
	JLabel label;
	public void setLabelText(String label)
	{
		this.label.setText(label);
	}
}
