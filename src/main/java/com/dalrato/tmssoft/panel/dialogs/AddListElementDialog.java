/*
 * Modal dialog that lets the user pick elements from a list whose model comes from the parent and
 * hand them back to it. The parent must implement ListListener: getListModel supplies the model
 * the JList displays directly, and addElementFromList receives the JList itself so the parent can
 * read its selection. Double click, Enter and the add button all take that same path and then hide
 * the dialog once the model has no elements left, so the dialog stays open while choices remain.
 * Each element in the model must implement ListElementListener, which the cell renderer uses for
 * text and icon.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.Interfaces.ListElementListener;
import com.dalrato.tmssoft.panel.Interfaces.ListListener;
import com.dalrato.tmssoft.tool.Defines;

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

public class AddListElementDialog extends JDialog implements ActionListener
{
	private Dimension maxFrameSize = new Dimension(600, 600);
	private TmsButton addElementButton;
	private TmsButton cancelButton;
	private Object parent;
	private JList jList;
	private AddListElementDialog instance;
	
	public AddListElementDialog(Object parent)
	{
		// set frame
		super(JOptionPane.getRootFrame(), "", true);

		instance = this;
		this.parent = parent;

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
	
	private void closeIfEmpty()
	{
		// Read after the parent has handled the selection, so elements the parent removed from the
		// shared model are already gone; a size of 0 hides the dialog.
		int elemente = jList.getModel().getSize();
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

		// List
		jList = new JList<>(((ListListener) parent).getListModel());
		jList.setCellRenderer(new MyCellRenderer());
		
		JScrollPane jspDoors = new JScrollPane(jList);
		// Listener hinzufuegen
		
		jList.addMouseListener(new MouseAdapter()
		{
			/*-------------------------------------------------------------------------------------------------*
			 * mouseReleased()
			 *-------------------------------------------------------------------------------------------------*/
			public void mouseReleased(MouseEvent e) 
			{ 
			}

			/*-------------------------------------------------------------------------------------------------*
			 * mouseClicked()
			 *-------------------------------------------------------------------------------------------------*/
			public void mouseClicked(MouseEvent e) 
			{ 
				// Only a double click adds; single clicks just change the selection.
				if(e.getClickCount() == 2)
				{
					((ListListener) parent).addElementFromList(jList);
					closeIfEmpty();
				}
			}
		});
		
		// Enter behaves like the add button; Escape hides the dialog without adding anything.
		jList.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyReleased(KeyEvent e) 
			{ 
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					((ListListener) parent).addElementFromList(jList);
					closeIfEmpty();
				}
				else if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
					setVisible(false);
			}
		});

		JPanel buttoPanel = new JPanel();
		JPanel headPanel = new JPanel();
		JLabel label = new JLabel("");
		label.setPreferredSize(new Dimension(200, 20));
		headPanel.add(label);

		// Buttons
		addElementButton = new TmsButton(990);
		cancelButton = new TmsButton(31);

		// Listener hinzufuegen
		ButtonListener buttonListener = new ButtonListener();
		addElementButton.addActionListener(buttonListener);
		cancelButton.addActionListener(buttonListener);

		buttoPanel.add(addElementButton);
		buttoPanel.add(cancelButton);

		panel.add(headPanel, BorderLayout.NORTH);
		panel.add(jspDoors, BorderLayout.CENTER);
		panel.add(buttoPanel, BorderLayout.SOUTH);
		return panel;
	}

	/*-------------------------------------------------------------------------------------------------*
	 * Button-Listener()
	 *-------------------------------------------------------------------------------------------------*/
	private class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Object obj = e.getSource();

			if (obj == addElementButton)
			{
				((ListListener) parent).addElementFromList(jList);
				closeIfEmpty();
			}
			else if(obj == cancelButton)
			{
				setVisible(false);
			}

		}
	}
	
	/**
	 * A single JLabel is reused for every cell: each call overwrites text, icon, colours and font
	 * and returns itself. Any element that is not a ListElementListener makes the cast throw
	 * ClassCastException.
	 */
	class MyCellRenderer extends JLabel implements ListCellRenderer 
	{
		/**
		 * Constructor for MyCellRenderer class.
		 */
		public MyCellRenderer() 
		{
		  super();
		}
		/*-------------------------------------------------------------------------------------------------*
		 * getListCellRendererComponent()
		 *-------------------------------------------------------------------------------------------------*/
		public Component getListCellRendererComponent(JList list, Object value, 
						int index, boolean isSelected, boolean cellHasFocus) 
		{

			setText(((ListElementListener) value).getListName());
			setIcon(((ListElementListener) value).getListIcon());

			// Copying the list's selection colours keeps selected rows highlighted;
			// setOpaque(true) further down is needed for the label to paint that background at
			// all.
			if(isSelected) 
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
			setOpaque(true);

		  return this;
		}
	}
  
	/**
	 * Works only after the constructor has created addElementButton; nr is passed straight to
	 * TmsButton.setText.
	 */
	public void setOKButton(int nr)
	{
		addElementButton.setText(nr);
	}

}
