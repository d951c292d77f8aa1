/*
 * Builds a directory-only chooser that opens at the Device_Backup folder under the configured
 * backup path, with localized labels and only its own Filter.
 */
package com.dalrato.tmssoft.tool;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/*******************************************************************************
 * Einfacher Verzeichnisdialog für Gerätesicherungen
 * 
 ******************************************************************************/
public class ImportDeviceFileChooser extends JFileChooser {
	private String where;

	/**
	 * Erzeugt einen Importdialog für Gerätesicherungen
	 */
	public ImportDeviceFileChooser() {
		where = ReadIni.getEntryIni("BackupPath") + "Device_Backup" + "/";

		// Vorbereiten des Arbeitsplatzes
		File backupOrdner = new File(where);

		// UIManager defaults are global, so these labels also apply to every file chooser created
		// later.
		UIManager.put("FileChooser.lookInLabelText", ReadIni.getText(1035));
		UIManager.put("FileChooser.upFolderToolTipText", ReadIni.getText(1036));
		UIManager.put("FileChooser.newFolderToolTipText", ReadIni.getText(1037));
		UIManager.put("FileChooser.fileNameLabelText", ReadIni.getText(1038));
		UIManager.put("FileChooser.filesOfTypeLabelText", ReadIni.getText(1039));
		UIManager.put("FileChooser.cancelButtonText", ReadIni.getText(1040));
		UIManager.put("FileChooser.cancelButtonToolTipText", ReadIni.getText(1041));

		// Makes this chooser, already built by the superclass constructor, reread the labels set
		// above.
		updateUI();

		this.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		this.setDialogTitle(ReadIni.getText(5692));

		// Removes the currently selected filter, for a new chooser the accept-all one, so only
		// Filter remains.
		FileFilter ff = this.getFileFilter();
		this.removeChoosableFileFilter(ff);
		this.addChoosableFileFilter(new Filter());
		this.setSelectedFile(backupOrdner);
	}

	private class Filter extends FileFilter {

		// Accept all directories.
		public boolean accept(File f) {
			if (f.isDirectory()) {
				return true;
			}

			return false;
		}

		// The description of this filter
		public String getDescription() {
			return ReadIni.getText(1031);
		}

		// Get the extension of a file.
		public String getExtension(File f) {
			String ext = null;
			String s = f.getName();
			int i = s.lastIndexOf('.');

			// i > 0 skips names whose only dot is first, i < length-1 skips a trailing dot;
			// "data.ZIP" gives "zip", "README" gives null.
			if ((i > 0) && (i < (s.length() - 1))) {
				ext = s.substring(i + 1).toLowerCase();
			}
			return ext;
		}

	} // Filter Ende

}
