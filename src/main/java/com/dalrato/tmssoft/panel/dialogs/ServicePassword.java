/*
 * Shows a small modal dialog with one password field for entering a PIN. Add marks the dialog as
 * changed and hides it, while Cancel hides it without that mark. After the modal call returns, the
 * caller checks isChanged and reads the entry with getPin.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class ServicePassword  extends JDialog implements ActionListener {
	
	/**
	 * Fixed size of 300 by 150; the dialog is not resizable.
	 */
	private Dimension maxFrameSize= new Dimension(300,150);
	private TmsButton addButton;
	private TmsButton cancelButton;
	private Object parent;
	private JPasswordField eingabeFeld;
	
	private boolean isChanged;

	
	public ServicePassword(	Object parent)
	{
		// Owned by the JOptionPane root frame and modal, so setVisible(true) blocks the caller
		// until Add or Cancel hides the dialog.
		super( JOptionPane.getRootFrame(),"",true);
		this.parent= parent;
		this.setTitle(ReadIni.getText(1901));
		
		getContentPane().add(createContentPane());
		
		setDialogSize();
		setResizable(false);
		isChanged= false;
		
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Object obj= e.getSource();
	}
	
	private void setDialogSize()
	{
		setSize(maxFrameSize);
		setLocationRelativeTo(Defines.tmsFrame);
	}
	
	private JPanel createContentPane()
	{
		JPanel panel= new JPanel(new BorderLayout());
		JPanel buttoPanel= new JPanel();
		JPanel headPanel= new JPanel();
		headPanel.setBackground(Color.WHITE);
		JLabel headLabel= new JLabel("");
		headLabel.setPreferredSize( new Dimension(200,20));
		headPanel.add(headLabel);
		Component contentPanel= createPanel();
		
		addButton= new TmsButton(5);	
		cancelButton= new TmsButton(31);
		ButtonListener buttonListener= new ButtonListener();
		addButton.addActionListener(buttonListener);				
		cancelButton.addActionListener(buttonListener);	
		
		buttoPanel.add(addButton);	
		buttoPanel.add(cancelButton);	
	
		panel.add(headPanel,BorderLayout.NORTH);
		panel.add( contentPanel, BorderLayout.CENTER);
		panel.add( buttoPanel,BorderLayout.SOUTH);	
		
		return panel;
	}	
	private Component createPanel()
	{
		eingabeFeld = new JPasswordField(20);
		JLabelBlack label= new JLabelBlack(1902);
		JPanel panel= new JPanel();
		panel.add(label);
		panel.add(eingabeFeld);
		return(panel);	
	}
	/**
	 * Add accepts whenever this returns true; as written, it returns true for any entry.
	 */
	private boolean rangeViolation()
	{
		boolean ret= true;
		return ret;
	}
	
	public boolean isChanged()
	{
		return isChanged;
	}
	
	public String getPin()
	{
		// Builds a String from the field's char array; an empty field gives an empty string.
		return(String.valueOf(eingabeFeld.getPassword()));		
	}
	
	
	private class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Object obj= e.getSource();
			if( obj== addButton)
			{
			
				if(rangeViolation())
				{
					// save changes
					isChanged= true;
					// Hiding ends the modal call, and isChanged is already true when the caller
					// checks it.
					setVisible(false);
				}
			}
			else if( obj== cancelButton)
			{
				// Cancel only hides the dialog; isChanged stays false, so the caller can tell it
				// apart from Add.
				setVisible(false);
			}
						
		}
	}
}
