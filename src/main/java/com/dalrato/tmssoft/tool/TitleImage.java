/*
 * Swing panel that loads an image from the classpath once in its constructor and draws it at the
 * panel's top-left corner on every repaint. When loading fails it only prints a message, and the
 * panel paints nothing from img.
 */
package com.dalrato.tmssoft.tool;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JPanel;

public class TitleImage extends JPanel
{		
		private Image img;
		private int id;

	public void paintComponent(Graphics g)
	{
	    super.paintComponent(g);
		g.drawImage(img, 0, 0, this);
	}
			
	public TitleImage(String path)
	{
		URL url;
		// Looks the path up through the system class loader; null means no such resource.
		url = ClassLoader.getSystemResource(path);
		if(url != null) 
		{
			try
			{
				img = Toolkit.getDefaultToolkit().getImage(url);
				id = 0;
				// MediaTracker blocks until the image is fully loaded, so the first paint has
				// complete pixels. An InterruptedException is caught by the general handler.
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(img, id);
				tracker.waitForID(id);
			}
			catch(Exception e)
			{
				System.out.println("Image not found: "+path);
			}
		}
		else 
			System.out.println("Image not found: "+path);
	}
}


// ***************************************************************
// **************** Ende *****************************************
// ***************************************************************
