/*
 * Lists a DayPlan's time zones and mirrors them into a ViewTemplate.ViewPlan, which must be set
 * through setViewPlan first. Every path that uses it (update, selection, model events)
 * dereferences it without a check. Selecting rows pushes the selected zones to the plan, and the
 * Delete key removes them. Once an action listener is registered, each model change fires a
 * "Changed" action event and refreshes the plan.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.panel.Interfaces.ListElementListener;
import com.dalrato.tmssoft.tabs.ViewTemplate;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.TimeZoneTMS;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Liste der Zeitzonen.
 */

public class ZoneListPanel extends JPanelExt{

	private JList zoneList;
	/**
	 * Elements are cast to TimeZoneTMS by the selection and change code and to ListElementListener
	 * by the renderer, so they must satisfy both.
	 */
	private DefaultListModel zoneListModel = new DefaultListModel();
	ViewTemplate.ViewPlan viewPlan;
	
	/**
	 * One shared instance, so each removeActionListener unregisters what addActionListener added.
	 */
	private MyListDataListener myListDataListener = new MyListDataListener();
		
	public ZoneListPanel(){
		super();

		setLayout(new BorderLayout());
		zoneList = new JList(zoneListModel);
		zoneList.setVisibleRowCount(4);
		zoneList.setCellRenderer(new MyCellRenderer());
		zoneList.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DELETE) {
					deleteTimeZone();
				}

			}

		});
		ListSelectionModel listSelectionModel = zoneList.getSelectionModel();
		listSelectionModel.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				 // An empty selection is not forwarded, so the plan keeps whatever it last
				 // received.
				 if (!lsm.isSelectionEmpty()) {
					  int minIndex = lsm.getMinSelectionIndex();
					  int maxIndex = lsm.getMaxSelectionIndex();
					  ArrayList<TimeZoneTMS> timeZones = new ArrayList<TimeZoneTMS>();
					  // With several separate intervals the range min..max can contain gaps. Only
					  // truly selected indices are collected, so selecting 0 and 2 sends those
					  // two, not 1.
					  for(int i=minIndex;i<=maxIndex;i++){
						  if(lsm.isSelectedIndex(i))
							  timeZones.add((TimeZoneTMS) zoneListModel.get(i));
					  }
					  viewPlan.setTimeZone(timeZones);
				 }
					
			}
		});

		JScrollPane zoneScrolPane = new JScrollPane(zoneList);
		add(zoneScrolPane);
				
	}
	
	/**
	 * Clears the plan and the model, then adds each zone to both in order. With the data listener
	 * registered, the clear and every add each fire "Changed" and a full plan update.
	 */
	public void update(DayPlan dayPlan) {
		
		viewPlan.clear();
		zoneListModel.clear();
		for(int i = 0; i < dayPlan.getZoneCounter(); i++){
			zoneListModel.addElement(dayPlan.getTimeZone(i));
			// Start and end values are narrowed from long to int.
			viewPlan.addTimeZone((int)dayPlan.getStartZoneLong(i), (int)dayPlan.getEndZoneLong(i));
		}
		
		zoneList.validate();
		
		viewPlan.repaint();
		
	}

	/**
	 * Selecting the match also triggers the selection listener, which sends it to the plan. With
	 * no match the current selection is left unchanged.
	 */
	public void update(TimeZoneTMS p_timeZone) {
		int index = getTimeZoneIndex(p_timeZone);
		if(index >= 0)
			zoneList.setSelectedIndex(index);
	}

	
	/**
	 * The loop does not stop at the first hit, so with matches at 1 and 3 this returns 3. With no
	 * match it returns -1.
	 */
	public int getTimeZoneIndex(TimeZoneTMS p_timeZone) {
			
		int ret = -1;
		for (int i = 0; i < zoneListModel.size(); i++) {
			if (p_timeZone.compare((TimeZoneTMS) zoneListModel.get(i)))
				ret = i;
		}
			
		return ret;
	}

	
	public void deleteTimeZone(){
		if (!zoneList.isSelectionEmpty()) {			
			// Objects are gathered before any removal, because removing by index would shift the
			// later indices mid-loop.
			int[] sel = zoneList.getSelectedIndices();
			TimeZoneTMS[] toDel = new TimeZoneTMS[sel.length];
			for(int i=0;i<sel.length;i++){
				TimeZoneTMS timeZone = (TimeZoneTMS)zoneListModel.get(sel[i]);
				toDel[i]=timeZone;
			}
			for(int i=0;i<toDel.length;i++){
				zoneListModel.removeElement(toDel[i]);
			}
			zoneList.setSelectedIndex(zoneList.getFirstVisibleIndex());
			zoneList.updateUI();
		}
	}
	
	/**
	 * Registers the passed listener together with the internal data listener, which reports every
	 * model change to it as "Changed". Registering twice adds both twice.
	 */
	public void addActionListener(ActionListener l){
		super.addActionListener(l);
		zoneListModel.addListDataListener(myListDataListener);
	}
	
	/**
	 * Removes one copy of the data listener, matching one earlier addActionListener call.
	 */
	public void removeActionListener(ActionListener l){
		super.removeActionListener(l);
		zoneListModel.removeListDataListener(myListDataListener);
	}


	
	private class MyListDataListener implements ListDataListener{

		/**
		 * All three events react the same way: report "Changed" and hand the whole model to the
		 * plan.
		 */
		public void contentsChanged(ListDataEvent e) {
			fireActionEvent("Changed");
			viewPlan.update(zoneListModel);
			
		}



		@Override
		public void intervalAdded(ListDataEvent e) {
			fireActionEvent("Changed");
			viewPlan.update(zoneListModel);
			
		}



		@Override
		public void intervalRemoved(ListDataEvent e) {
			fireActionEvent("Changed");
			viewPlan.update(zoneListModel);
			
		}
		
	}
	

	/**
	 * One label is reused for every cell. setOpaque(true) is needed because a JLabel is
	 * transparent by default and would not paint the selection background.
	 */
	class MyCellRenderer extends JLabel implements ListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {

			setText(((ListElementListener) value).getListName());
			setIcon(((ListElementListener) value).getListIcon());
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			setEnabled(list.isEnabled());
			setFont(list.getFont());
			setOpaque(true);
			return this;
		}

	}

	public static void main(String[] args) {
	}

	/**
	 * @return the viewPlan
	 */
	public ViewTemplate.ViewPlan getViewPlan() {
		return viewPlan;
	}

	/**
	 * @param viewPlan the viewPlan to set
	 */
	public void setViewPlan(ViewTemplate.ViewPlan viewPlan) {
		this.viewPlan = viewPlan;
	}

	public void setButtons(boolean b) {
	}
	
	/**
	 * Order-sensitive: a differing count, or any position whose zones do not compare equal, counts
	 * as changed. A plan with 3 zones against 2 listed gives true.
	 */
	public boolean testChanged(DayPlan currentDayPlan) {
		TimeZoneTMS timeZone;
		boolean ret = false;

		if (zoneListModel.size() == currentDayPlan.getZoneCounter()) {
			for (int i = 0; i < zoneListModel.size(); i++) {
				timeZone = currentDayPlan.getTimeZone(i);
				if (!timeZone.compare((TimeZoneTMS) zoneListModel.elementAt(i))) {
					ret = true;
					break;
				}

			}
		} else
			ret = true;

		return ret;
	}
	
	/**
	 * Returns a new list holding the same zone objects as the model.
	 */
	public ArrayList<TimeZoneTMS> getTimaZones(){
		ArrayList<TimeZoneTMS> timeZones = new ArrayList<TimeZoneTMS>();
		
		TimeZoneTMS timeZone;
		for(int i=0; i<zoneListModel.size(); i++){
			timeZone = (TimeZoneTMS) zoneListModel.elementAt(i);
			timeZones.add(timeZone);
		}
		return timeZones;
	}
	
	/**
	 * The live model is returned, so changes made through it fire the data listener like any other
	 * edit.
	 */
	public DefaultListModel getListModel(){
		return zoneListModel;
	}

}
