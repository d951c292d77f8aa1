/*
 * A modal dialog that lists doors from its parent's list model. A double click, the Enter key or
 * the add button passes the list to the parent's addDoorFromList, and the dialog hides once the
 * list is empty. Escape and the cancel button hide it at once. The parent must be a
 * ViewDoorStatus: the content and every handler cast it to that type.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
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

/**
 * Modal dialog to add doors from a list
 */
public class AddDoor extends	JDialog implements ActionListener
{
	
	/** the max frame size */
	private Dimension	maxFrameSize = new Dimension( 300, 400);
	private	TmsButton	addDoors;
	private	TmsButton	cancelButton;
	/**
	 * This must be a ViewDoorStatus; any other type throws ClassCastException while the content
	 * pane is being built.
	 */
	private Object		parent;
	private JList       jList;
	private AddDoor     addDoor      = this;

	/**
	 * The dialog is modal, so showing it blocks the caller until it is hidden. The content is
	 * built before the size and location are set.
	 */
	public AddDoor( Object para)
	{
        super( JOptionPane.getRootFrame(),"",true);
		parent = para;
		setTitle( ReadIni.getText( 537)); 
       	getContentPane().add( createContentPane());
    	setDialogSize();
    	setResizable( false);
	}

	/**
	 * The dialog buttons do not call this method; they report to ButtonListener.
	 */
	public void actionPerformed( ActionEvent e)
	{
	    Object obj = e.getSource();
	}

    /**
     * Hides the dialog, without disposing it, once the shared list model has size 0. For example,
     * this happens after the last door has been added.
     */
    private void closeIfEmpty()
	{
		int elemente = jList.getModel().getSize();
		
		if( elemente == 0)
		{
			setVisible( false);
		}
	}

	/**
	 * Set the dialog size and position
	 */
	private void setDialogSize()
	{
		this.setSize( maxFrameSize);
		setLocationRelativeTo( Defines.tmsFrame);
	}
    
	/** 
     * Creat the aktiv content pane
     * 
     * @return JPanel with the content fields 
     */
    private JPanel createContentPane()
    {
		JPanel   panel     = new JPanel( new BorderLayout());
		// The list uses the parent's model directly, so entries that addDoorFromList removes from
		// that model disappear from this view at once.
		jList = new JList( ((ViewDoorStatus)parent).getListModel());
		jList.setCellRenderer( new MyCellRenderer());
		JScrollPane jspDoors = new JScrollPane( jList);
		jList.addMouseListener( new MouseAdapter()
        {
			// the popup trigger comes with the press on some platforms (X11), with the release on others
			public void mousePressed( MouseEvent e)
			{
				((ViewDoorStatus)parent).checkPopupMenu( e);
			}
			public void mouseReleased( MouseEvent e)
			{
				((ViewDoorStatus)parent).checkPopupMenu( e);
			}
			public void mouseClicked( MouseEvent e)
		    {
			    // Only a double click adds; a single click just selects.
			    if( e.getClickCount() == 2)
			    {
			  		((ViewDoorStatus)parent).addDoorFromList( jList);
			  		closeIfEmpty();
			    }
		    }			    
		});
		jList.addKeyListener( new KeyAdapter()
		{
			public void keyReleased( KeyEvent e)
		    {
		        if( e.getKeyCode() == KeyEvent.VK_ENTER)
			    {
				  	((ViewDoorStatus)parent).addDoorFromList( jList);
				  	closeIfEmpty();
			    }
			    else if( e.getKeyCode() == KeyEvent.VK_ESCAPE)
			    {
			        setVisible( false);
			    }
		    }			    
		});

		JPanel   buttoPanel = new JPanel();
		JPanel   headPanel  = new JPanel();	
		// An empty label whose 200x20 preferred size leaves a blank strip above the list.
		JLabel   l          = new JLabel( "");
			
		l.setPreferredSize( new Dimension( 200, 20));
		headPanel.add( l);

		// set the add button
		addDoors	    = new TmsButton( 808);
		cancelButton    = new TmsButton( 31);
		
		// define the button behavior
		ButtonListener       buttonListener   = new ButtonListener();
        // Both buttons share one listener, which tells them apart by the event source.
        addDoors.addActionListener(buttonListener);
		cancelButton.addActionListener(buttonListener);
		
		// and add the button
		buttoPanel.add( addDoors);
		buttoPanel.add( cancelButton);
		
		panel.add( headPanel,  BorderLayout.NORTH);
		panel.add( jspDoors,   BorderLayout.CENTER);
		panel.add( buttoPanel, BorderLayout.SOUTH);
		
	    return panel;
    }

	/**
	 * Dialog events
	 */
	private class ButtonListener implements java.awt.event.ActionListener
	{
		/**
	     * Override the ActionListener
	     *
         *@param e ActionEvent
         */
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            Object obj = e.getSource();
			if( obj == addDoors)
			{
				((ViewDoorStatus)parent).addDoorFromList( jList);
			  	closeIfEmpty();
			}
			else if( obj == cancelButton)
			{
			    setVisible( false);
			}
	   }
	}
	
	/**
	 * Every list value must be a ViewDoorStatus.ListDoorLeaf; the renderer shows its list name and
	 * icon.
	 */
	class MyCellRenderer extends JLabel implements ListCellRenderer
	{
		public MyCellRenderer()
		{
		    // A JLabel is not opaque by default, and without this the selection background would
		    // not be painted.
		    setOpaque( true);
		}

		public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
		    setText( ((ViewDoorStatus.ListDoorLeaf)value).getListName());
		    setIcon( ((ViewDoorStatus.ListDoorLeaf)value).getIcon());
		    if( isSelected)
		    {
		        setBackground( list.getSelectionBackground());
		        setForeground( list.getSelectionForeground());
		    }
		    else
		    {
		        setBackground( list.getBackground());
		        setForeground( list.getForeground());
		    }
		    // A disabled list draws its entries in the disabled style.
		    setEnabled( list.isEnabled());
		    return this;
		}
	}
}
