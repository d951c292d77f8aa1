package com.dalrato.tmssoft.visual.interfaces;

import javax.swing.ImageIcon;

/**
 * Knoten im Kommunikationsbaum: Typ/ID, Symbol und Tooltip für den Renderer.
 */
public interface NodeInterface {
	int getID();

	ImageIcon getIcon();

	String getToolTipText();
}
