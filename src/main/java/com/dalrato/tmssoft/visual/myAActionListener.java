/*
 * An ActionListener whose actionPerformed is empty, so every event it receives is ignored.
 */
package com.dalrato.tmssoft.visual;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class myAActionListener implements ActionListener{

	public myAActionListener()
	{
		super();
	}
	
	@Override
	public void actionPerformed( ActionEvent e)
	{
		
	}
}
