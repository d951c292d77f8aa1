/*
 * A modal dialog shows the list model supplied by its parent, with each item drawn by its own name
 * and icon. A double click, the Enter key or the add button hands the list back to the parent. The
 * parent object must implement ListListener: it supplies the model in createContentPane and
 * receives the JList in addListElements2Parent. After each hand-over, closeIfEmpty hides the
 * dialog once the shared model holds no entries, while Esc and the cancel button hide it at once.
 * The list's values must implement ListElementListener for the renderer to draw them.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.Interfaces.ListElementListener;
import com.dalrato.tmssoft.panel.Interfaces.ListListener;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

@SuppressWarnings("serial")
public class AddTimeZone extends JDialog implements ActionListener {
	
	/**
	 * Fixed size applied by setDialogSize; the constructor then turns off resizing so it stays at
	 * 300 by 400.
	 */
	private Dimension maxFrameSize = new Dimension(300, 400); 
	private TmsButton addButton;
	private TmsButton cancelButton;
	/**
	 * Held as Object and cast to ListListener at each use, so a parent lacking that interface
	 * fails with a ClassCastException as soon as the content pane is built.
	 */
	private Object parent;
	private JList jList;
	private AddTimeZone instance = this;
	
	
	public AddTimeZone(Object parent, int textNummer) {		
		// Modal and owned by the shared root frame, so a caller's setVisible(true) blocks until
		// one of the close paths hides the dialog.
		super(JOptionPane.getRootFrame(), "", true);
		
		this.parent = parent;
		
		// The title text is looked up through ReadIni with the number the caller passes in.
		this.setTitle(ReadIni.getText(textNummer));
		this.getContentPane().add(createContentPane());
		this.setDialogSize();
		this.setResizable(false);
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		@SuppressWarnings("unused")
		Object src = e.getSource();
		
		
	}
	
	
	/**
	 * Runs after the parent has processed the list, so whether the dialog hides depends on what
	 * addElementFromList left in the shared model; with entries left it stays open for further
	 * picks.
	 */
	private void closeIfEmpty() {
		
		int elemente = jList.getModel().getSize();
		
		if (elemente == 0)
			setVisible(false);
		
	}
	

	/**
	 * Passes the whole JList rather than a selected value, leaving it to the parent to read the
	 * selection.
	 */
	private void addListElements2Parent(JList jList) {
		
		 ((ListListener) parent).addElementFromList(jList);
		
	}
	
	
	private void setDialogSize() {
		
		this.setSize(maxFrameSize);
		// The size is set before centring, so the placement over Defines.tmsFrame uses the final
		// 300 by 400 size.
		this.setLocationRelativeTo(Defines.tmsFrame);
		
	}
	
	
	private JPanel createContentPane () {
		
		JPanel ret = new JPanel (new BorderLayout());
		
		// The list is built on the parent's own model, so any change the parent makes to that
		// model shows here at once.
		jList = new JList(((ListListener) parent).getListModel());
		jList.setCellRenderer(new MyCellRenderer());

		
		JScrollPane jspDoors = new JScrollPane (jList);
		
        jList.addMouseListener(new MouseAdapter() {
            @Override public void mouseReleased(MouseEvent evt) {    
            }

			@Override
			public void mouseClicked(MouseEvent e) {
				
				// Only a double click transfers; a single click just changes the selection.
				if (e.getClickCount() == 2) {
					addListElements2Parent (jList);
					closeIfEmpty();
				}
				
			}
        });
       
        jList.addKeyListener(new KeyAdapter() {

			// Key events reach this listener only while the list has keyboard focus.
			public void keyReleased(KeyEvent e) {
				
				if (e.getKeyCode() == 10) { // Enter
					addListElements2Parent (jList);
					closeIfEmpty();
				} else if (e.getKeyCode() == 27) { // Esc 
					setVisible(false);
				}
				
			}
		});
		
        
		JPanel buttoPanel = new JPanel();
		JPanel headPanel = new JPanel();
		
		JLabel label = new JLabel("");
		label.setPreferredSize(new Dimension(200, 20));
		headPanel.add(label);
		
		addButton = new TmsButton(4320);
		
		cancelButton = new TmsButton(31);
		
		ButtonListener buttonListener = new ButtonListener();
		addButton.addActionListener(buttonListener);
		cancelButton.addActionListener(buttonListener);
		
		buttoPanel.add(addButton);
		buttoPanel.add(cancelButton);
		
		
		ret.add (headPanel, BorderLayout.NORTH);
		ret.add (jspDoors, BorderLayout.CENTER);
		ret.add (buttoPanel, BorderLayout.SOUTH);
		
		return ret;
	}
	
	
	/**
	 * Routes the two buttons; the add branch runs the same hand-over and close check as a double
	 * click or Enter, so all three paths behave alike.
	 */
	private class ButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			Object obj = e.getSource();
					
			if (obj == addButton) {
				addListElements2Parent (jList);
				closeIfEmpty();
			} else if (obj == cancelButton) {
				setVisible(false);
			}
		}
	}
	
	
	  /**
	   * One label is reused for every cell, so each call must reset the text, icon, colours and
	   * enabled state; setOpaque(true) lets the chosen background actually paint.
	   */
	  class MyCellRenderer extends JLabel implements ListCellRenderer {
			
			public MyCellRenderer() {
			    setOpaque(true);
			  }


			@Override
			public Component getListCellRendererComponent(JList list, Object value,
					int index, boolean isSelected, boolean cellHasFocus) {
				
			    	// An element that does not implement ListElementListener throws a
			    	// ClassCastException here while the list paints.
			    	setText(((ListElementListener) value).getListName());
			    	setIcon(((ListElementListener) value).getListIcon());
			    	
			        if (isSelected) {
			          setBackground(list.getSelectionBackground());
			          setForeground(list.getSelectionForeground());
			        }
			        
			        else {
			          setBackground(list.getBackground());
			          setForeground(list.getForeground());
			        }

			        setEnabled(list.isEnabled());
					return this;
			}
		}
	  
	  
	public static void main(String[] args) {
		
	}

}
