/*
 * Shows one user's data in three sub-tabs: user, door rights and profile rights, under a title row
 * naming the selected user. Nothing is built in the constructor. When the outer tabbed pane
 * selects this panel, stateChanged runs init once and loads all three panels, while a selection in
 * the inner MyTabbedPane reloads only the panel shown. Choosing a user in the user panel fires
 * itemStateChanged, which rewrites the title. MyTabbedPane asks for confirmation before leaving a
 * sub-tab whose panel reports unsaved changes, and isSaved and load need the panels from init, so
 * the tab must have been selected once.
 */
package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.UsersComboBox;
import com.dalrato.tmssoft.panel.DoorRightsPanel;
import com.dalrato.tmssoft.panel.HeaderTextPanel;
import com.dalrato.tmssoft.panel.ProfileRightsPanel;
import com.dalrato.tmssoft.panel.SavedInterface;
import com.dalrato.tmssoft.panel.UserPanel;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class:              ViewUser
 */
public class ViewUser extends JPanel implements ChangeListener, ItemListener
{

	private JPanel mPanel;
	private MyTabbedPane myTabbedPane;

	private UserPanel userPanel;
	private DoorRightsPanel doorRightsPanel;
	private ProfileRightsPanel profileRightsPanel;

	// Markeerleiste
	private HeaderTextPanel flowTitleRow;

	private boolean initialized = false;

	public ViewUser(int idNummer)
	{
		super();

		// Content is built lazily, on first selection in stateChanged.
		setName(String.valueOf(idNummer));
	}

	/**
	 * Method:             init() 
	 * Remark:             Initalize and build the viewport 
	 */
	private void init()
	{
		// Set first so that later selections skip init.
		initialized = true;

		mPanel = this;

		mPanel.setLayout(new BorderLayout());
		mPanel.setBackground(Defines.PANEL_BACKGROUND);

		String value = ReadIni.getText(290);
		value += " " + DoorIndex.getSelectedUser();

		flowTitleRow = new HeaderTextPanel(value);
		mPanel.add(BorderLayout.NORTH, flowTitleRow);
		mPanel.add(BorderLayout.CENTER, flowContentPane());

		// Register as ItemListener of the user panel
		userPanel.addItemListener(this);
	}

	/**
	 * Method:             flowContentPane()
	 * Description:        Build TabPane for UserNavigation  
	 * Return Value:       JTabbedPane         
	 */
	private JTabbedPane flowContentPane()
	{
		myTabbedPane = new MyTabbedPane();
		// This panel listens to its own inner pane as well as to the outer one; stateChanged tells
		// them apart by the event source.
		myTabbedPane.addChangeListener(this);
		myTabbedPane.setBackground(Defines.PANEL_BACKGROUND);

		userPanel = new UserPanel();
		doorRightsPanel = new DoorRightsPanel();
		profileRightsPanel = new ProfileRightsPanel();

		myTabbedPane.add(userPanel, ReadIni.getText(295));
		myTabbedPane.add(doorRightsPanel, ReadIni.getText(1058));
		myTabbedPane.add(profileRightsPanel, ReadIni.getText(1059));

		return myTabbedPane;

	}

	//***************************************************************************
	// Name:        processButtonEvent(CreateButtonEvent e)
	//***************************************************************************
	public void processButtonEvent(CreateButtonEvent e)
	{
	}

	//***************************************************************************
	// Name:        itemStateChanged(ItemEvent e)
	//***************************************************************************
	public void itemStateChanged(ItemEvent e)
	{
		// The event source is cast to UsersComboBox; the selected user is shown in blue after the
		// label text from ReadIni.
		String value = "<html>" + ReadIni.getText(290) + ": ";
		value += "<font color = \"#0000FF\">" + ((UsersComboBox) e.getSource()).getSelectedItem()
			+ "</font></html>";

		flowTitleRow.setText(value);
	}

	/**
	 * Method:            isSaved()
	 * Description: isSaved() zurück geben
	 * Return Value:               boolean 
	 */
	public boolean isSaved()
	{
		// Only the sub-tab currently shown is checked; with no selection (-1) the result is false.
		int index = myTabbedPane.getSelectedIndex();

		boolean ret = false;

		switch (index)
		{
		case 0:
			ret = userPanel.isSaved();
			break;
		case 1:
			ret = doorRightsPanel.isSaved();
			break;
		case 2:
			ret = profileRightsPanel.isSaved();
			break;
		}

		return ret;
	}

	/**
	 * Method:            public void stateChanged(ChangeEvent e) 
	 * Return Value:               void   
	 */
	public void stateChanged(ChangeEvent e)
	{
		// Wird ausgeführt wenn ein Tab geöffnet wird	
		// Test ob der UserITab geöffnet wird
		JTabbedPane tp = (JTabbedPane) e.getSource();

		// Inner pane: reload just the panel now shown, and for the user tab also select
		// DoorIndex's selected user.
		if (tp == myTabbedPane)
		{
			int index = tp.getSelectedIndex();

			switch (index)
			{
			case 0:
				// Load userPanel Class
				userPanel.load();

				// Show selected user
				userPanel.setUser(DoorIndex.getSelectedUser());
				break;

			case 1:
				doorRightsPanel.load();
				break;

			case 2:
				profileRightsPanel.load();
				break;
			}
		}
		else
		{
			// Outer pane: react only when the selected component is a ViewUser, build once, then
			// reload every panel.
			if (tp.getSelectedIndex() >= 0)
				if (tp.getComponent(tp.getSelectedIndex()) instanceof ViewUser)
				{
					if (!initialized)
						init();

					load();
				}
		}

	}

	/**
	 * Method:     void load()
	 */	
	public void load()
	{
		userPanel.load();
		doorRightsPanel.load();
		profileRightsPanel.load();

	}

	/**
	 * Class:              MyTabbedPane
	 * Description:        Asks before leaving a tab with unsaved changes
	 */	
	private class MyTabbedPane extends JTabbedPane
	{
		/**
		 * Method:            setSelectedIndex(int index)
		 */
		public void setSelectedIndex(int index)
		{
			// -1 means nothing is selected yet, so the change is allowed without asking.
			int oldIndex = model.getSelectedIndex();
			Component component = null;

			if (oldIndex == -1)
			{
				super.setSelectedIndex(index);

				return;
			}

			// When the old page is null the request is ignored and the selection stays.
			component = super.getComponentAt(oldIndex);

			if (component != null)
			{
				// Every page must implement SavedInterface, or this cast throws
				// ClassCastException.
				SavedInterface si = (SavedInterface) component;

				if (!si.isSaved())
				{
					boolean res = false;

					String question = ReadIni.getText(1473);

					// On a false answer the selection is not changed, so the user stays on the
					// unsaved tab.
					res = Tools.askYesCancel(question);

					if (res)
						super.setSelectedIndex(index);
				}
				else
				{
					super.setSelectedIndex(index);
				}
			}
		}
	}
}
