/*
 * Contract for a component that exposes its DefaultListModel and can add an element taken from a
 * given JList.
 */
package com.dalrato.tmssoft.panel.Interfaces;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public interface ListListener {
	public void addElementFromList(JList list);
	public DefaultListModel getListModel();
}
