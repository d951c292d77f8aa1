/*
 * Single-method contract for objects that take a Swing text Document through setDescription.
 */
package com.dalrato.tmssoft.panel.Interfaces;

import javax.swing.text.Document;

public interface DescriptionInterface {
	public void setDescription(Document document);
}
