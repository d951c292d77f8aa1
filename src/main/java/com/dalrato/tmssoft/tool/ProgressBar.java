/*
 * Shows progress from ProgressCounter events as a blue, text-painted bar. The bar registers with a
 * counter built with 0, which starts no thread. Because ProgressCounter's listener list is static,
 * the bar receives events from every counter, taking each event's count as its value and the
 * sender's name as its text.
 */
package com.dalrato.tmssoft.tool;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * <b>Ein im TMS-Stil verwendeter Fortschrittsbalken
 */
public class ProgressBar extends JProgressBar implements ProgressListener
{
	/**
	 * This value serves as both the bar's maximum and its preferred width. It equals the final
	 * count 250 that run() fires, so that event fills the bar.
	 */
	private int max = 250;
	private Color color;
	private Dimension size;
	private int value = 0;
	/**Counter, dessen Ereignisse der Balken anzeigt*/
	private ProgressCounter counter = new ProgressCounter(0);
	/**Gemeinsam genutztes Label*/
    private static JLabel label = new JLabel();
        
	public ProgressBar()
	{
		color = Color.blue;		
		size = new Dimension(max,12);

        this.setMaximum(max);
        this.setBorderPainted(false);		
        this.setForeground(color);
        this.setPreferredSize(size);
        this.setStringPainted(true);
        this.setString("");
		this.counter.addProgressListener(this);		
	}
	public void handleProgress(ProgressEvent evt) 
	{
		this.value = evt.getCounter();
		this.setValue(this.value);		
		this.setString(((ProgressCounter)evt.getSource()).getName());	
	}	

    public static JLabel getLabel() {
        return(label);
    }

    public static void setLabel(JLabel labelNeu) {
        label = labelNeu;
    }
}
