/*
 * Declares a single operation that exports data to a named file.
 */
package com.dalrato.tmssoft.layout;

public interface ExportInterface {
	
	public void export(String filename);
}
