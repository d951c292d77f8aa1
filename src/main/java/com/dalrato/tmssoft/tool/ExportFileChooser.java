package com.dalrato.tmssoft.tool;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/*******************************************************************************
 * Einfacher Verzeichnisdialog für den Export
 * 
 ******************************************************************************/
public class ExportFileChooser extends JFileChooser {
	/**
	 * Start directory; the default constructor builds it from the backup path plus the database
	 * name.
	 */
	private String where;
	/**
	 * Stays null with the default constructor, so the filter falls back to text 1031.
	 */
	private String FilterText;

	/**
	 * Erzeugt einen Exportdialog im Sicherungsverzeichnis der Datenbank
	 */
	public ExportFileChooser() {
		where = ReadIni.getEntryIni("BackupPath") + ReadIni.getEntryIni("db") + "/";
		init();
	}

	/**
	 * Konstruktor für die eigentlich Einstellmöglichkeiten des JFileChoosers
	 * 
	 * @param where Der Ort wo der Dialog im Standard sein soll
	 * @param FilterText Filterdefinition
	 */
	public ExportFileChooser(String where, String FilterText) {
		this.where = where;
		this.FilterText = FilterText;
		init();
	}

	/**
	 * Creates the start folder first so setSelectedFile below points at an existing directory.
	 */
	private void init() {
		// Vorbereiten des Arbeitsplatzes
		File backupOrdner = new File(where);
		if (!backupOrdner.exists()) {
			backupOrdner.mkdirs();
		} // END if (!backupOrdner.exists())

		// Dateiauswahlbox initialisieren/bauen
		UIManager.put("FileChooser.lookInLabelText", ReadIni.getText(1035));
		UIManager.put("FileChooser.upFolderToolTipText", ReadIni.getText(1036));
		UIManager.put("FileChooser.newFolderToolTipText", ReadIni.getText(1037));
		UIManager.put("FileChooser.fileNameLabelText", ReadIni.getText(1038));
		UIManager.put("FileChooser.filesOfTypeLabelText", ReadIni.getText(1039));
		UIManager.put("FileChooser.cancelButtonText", ReadIni.getText(1040));
		UIManager.put("FileChooser.cancelButtonToolTipText", ReadIni.getText(1041));

		updateUI();

		this.setApproveButtonMnemonic('A');

		this.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		this.setDialogTitle(ReadIni.getText(1030));

		// Replaces the default accept-all filter so only the directory filter is offered.
		FileFilter ff = this.getFileFilter();
		this.removeChoosableFileFilter(ff);
		this.addChoosableFileFilter(new DbFilter());
		this.setSelectedFile(backupOrdner);
	}

	private class DbFilter extends javax.swing.filechooser.FileFilter {

		// Accept all directories.
		public boolean accept(File f) {
			if (f.isDirectory()) {
				return true;
			}

			return false;
		}

		// The description of this filter
		public String getDescription() {
			// An empty filter text counts as unset.
			if ((FilterText != null) && (FilterText.length() >= 1)) {
				return FilterText;
			}
			else return ReadIni.getText(1031);
		}

		// Get the extension of a file.
		public String getExtension(File f) {
			String ext = null;
			String s = f.getName();
			int i = s.lastIndexOf('.');

			if ((i > 0) && (i < (s.length() - 1))) {
				ext = s.substring(i + 1).toLowerCase();
			}
			return ext;
		}

	} // DbFilter Ende

}
