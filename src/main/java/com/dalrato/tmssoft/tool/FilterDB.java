package com.dalrato.tmssoft.tool;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * Filter für die Anzeige von Filtern in einem JFileChooser.
 * 
 **/
public class FilterDB extends FileFilter {
	
	private String filterExt;
	private String filterText;
/**
 * Überschriebenes Oberverfahren zum ermitteln der Gültigkeit der Datei.
 */
	public boolean accept(File f) {
		// ".*" accepts everything; otherwise the lowercase name must end with the extension, or
		// the file must be a directory. The extension itself is not lowercased, so ".TXT" would
		// match nothing.
		return filterExt.equals(".*") ? true : f.getName().toLowerCase().endsWith(filterExt) || f.isDirectory();
	}

	public String getDescription() {
		return filterText + " (*" + filterExt + ")";
	}

 /**
  * 
  * @param filter Datei-Erweiterung, bsp ".txt"
  * @param text Beschreibung, bsp "Textdateien"
  */
	public FilterDB(String filter, String text) {
		filterExt = filter;
		filterText = text;
		// A leading "*" triggers a warning and is then stripped up to the first dot, e.g. "*.txt"
		// becomes ".txt".
		if (filterExt.startsWith("*")) {
			JOptionPane.showMessageDialog(new JFrame(), "BAKA! Definiere Filter als \".xxx\", ohne Sternchen davor!",
					"Syntaxfehler bei Filterdefinition", JOptionPane.WARNING_MESSAGE);
		}
		while(filterExt.startsWith("*")) filterExt = filterExt.substring(filterExt.indexOf('.'));
	}
}// END public class FilterDB extends FileFilter {
