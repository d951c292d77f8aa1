package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import java.io.File;
import java.io.FilenameFilter;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * DbTool Class.
 * <p>Short database tools
 */
public class DbTool {
	
	private static FastSQL sql = new FastSQL();

	/**
	 * Returns column names of table as a string.
	 * @param tableName table
	 * @param colCounter column counter handed on to arrayToString
	 * @return column names, null on error
	 */
	private String getColNames(String tableName, int colCounter) {
		String colNames = null;
		// The statement is released after the try block on both paths, so it is always given back,
		// including after an error.
		Statement stmt = FastSQL.getStatement();
		ResultSet rs = null;
		String query = new StringBuilder("Show Columns from ").append(tableName).toString();
		try {
			rs = sql.getResultSet(stmt, query);
			// Column 1 of the SHOW COLUMNS result is read, which is the column name.
			colNames = arrayToString(getColArray(rs, 1), colCounter);
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			// On any error the message is shown and null is returned, so callers must handle a
			// null result.
			colNames = null;
		}
		FastSQL.releaseStatement(stmt);
		return colNames;
	}

	/**
	 * A {java.io.FilenameFilter} that accepts only files having extension "json"
	 * inside the device backup folder.
	 */
	private class JsonFilenameFilter implements FilenameFilter {
		/**
		 * The backup folder here is the BackupPath entry with "Device_Backup" appended as plain
		 * text, so the entry must end with a path separator for this to point inside it.
		 */
		private File backupOrdner = new File(new StringBuilder(String.valueOf(ReadIni.getEntryIni("BackupPath"))).append("Device_Backup").toString());

		/**
		 * Tests whether a given file has the JSON extension.
		 * @param dir directory as File object
		 * @param name file name as string
		 * @return <code>true</code> if JSON file found on given directory, <code>false</code> otherwise
		 */
		@Override
		public boolean accept(File dir, String name) {
			// Only files directly inside the backup folder are accepted; File.equals compares
			// paths, so the same folder named by another path is rejected.
			if (!dir.equals(backupOrdner)) {
				return false;
			}
			String extension = getExtension(name);
			if (extension != null && extension.equalsIgnoreCase("json")) {
				return true;
			}
			return false;
		}

		/**
		 * @param backupOrdner the backupOrdner to set
		 */
		public void setBackupOrdner(File backupOrdner) {
			this.backupOrdner = backupOrdner;
		}

		/**
		 * Returns the extension part of filename
		 * @param filename full filename
		 * @return file name extension
		 *
		 */
		public String getExtension(String filename) {
			String ext = null;
			String s = filename;
			int i = s.lastIndexOf('.');
			// A dot at position 0 or at the end yields null, so ".json" and "name." have no
			// extension and are rejected.
			if (i > 0 && i < s.length() - 1) {
				// The extension is lower-cased here, so the case-insensitive compare in accept
				// also matches it.
				ext = s.substring(i + 1).toLowerCase();
			}
			return ext;
		} 	// end of getExtension
	} // end of class

	/**
	 * A {java.io.FilenameFilter} that accepts only files having
	 * extension "csv" inside the backup folder.
	 */
	private class CsvFilenameFilter implements FilenameFilter {
		/**
		 * Unlike the JSON filter, this one uses the BackupPath folder itself.
		 */
		private File backupOrdner = new File(ReadIni.getEntryIni("BackupPath"));

		/**
		 * Tests whether a given file has the identifying extension.
		 */
		@Override
		public boolean accept(File dir, String name) {
			if (!dir.equals(backupOrdner)) {
				return false;
			}
			String extension = getExtension(name);
			if (extension != null && extension.equalsIgnoreCase("csv")) {
				return true;
			}
			return false;
		}

		/**
		 * @param backupOrdner the backupOrdner to set
		 */
		public void setBackupOrdner(File backupOrdner) {
			this.backupOrdner = backupOrdner;
		}

		/**
		 * Returns the extension part of filename
		 * @param filename full filename
		 * @return file name extension
		 *
		 */
		public String getExtension(String filename) {
			String ext = null;
			String s = filename;
			int i = s.lastIndexOf('.');
			if (i > 0 && i < s.length() - 1) {
				ext = s.substring(i + 1).toLowerCase();
			}
			return ext;
		} 	// end of getExtension
	}

	/**
	 * A {java.io.FilenameFilter} that accepts only files having
	 * extension "sql" inside the backup folder.
	 */
	private class SqlFilenameFilter implements FilenameFilter {
		private File backupOrdner = new File(ReadIni.getEntryIni("BackupPath"));


		/**
		 * Tests whether a given file has the identifying extension.
		 */
		@Override
		public boolean accept(File dir, String name) {
			if (!dir.equals(backupOrdner)) {
				return false;
			}
			String extension = getExtension(name);
			if (extension != null && extension.equalsIgnoreCase("sql")) {
				return true;
			}
			return false;
		}

		/**
		 * @param backupOrdner the backupOrdner to set
		 */
		public void setBackupOrdner(File backupOrdner) {
			this.backupOrdner = backupOrdner;
		}

		/**
		 * Returns the extension part of filename
		 * @param filename full filename
		 * @return file name extension
		 *
		 */
		public String getExtension(String filename) {
			String ext = null;
			String s = filename;
			int i = s.lastIndexOf('.');
			if (i > 0 && i < s.length() - 1) {
				ext = s.substring(i + 1).toLowerCase();
			}
			return ext;
		} 	// end of getExtension
	}

	/**
	 * File chooser for importing files, opened in the backup folder.
	 */
	private class ImportFileChooser extends JFileChooser {
		// folder containing files
		private String where = ReadIni.getEntryIni("BackupPath");
		private File backupOrdner = new File(where);

		/**
		 * To state filter or not
		 * @param csvFilter state of filter to CSV files
		 * @param sqlFilter state of filter to SQL files
		 */
		public ImportFileChooser(boolean csvFilter, boolean sqlFilter) {
			super();

			// The chooser labels are set in UIManager, which applies to every chooser created
			// later, and updateUI is needed so this already built chooser picks them up.
			UIManager.put("FileChooser.lookInLabelText", ReadIni.getText(1035));
			UIManager.put("FileChooser.upFolderToolTipText", ReadIni.getText(1036));
			UIManager.put("FileChooser.newFolderToolTipText", ReadIni.getText(1037));
			UIManager.put("FileChooser.fileNameLabelText", ReadIni.getText(1038));
			UIManager.put("FileChooser.filesOfTypeLabelText", ReadIni.getText(1039));
			UIManager.put("FileChooser.cancelButtonText", ReadIni.getText(1040));
			UIManager.put("FileChooser.cancelButtonToolTipText", ReadIni.getText(1041));
			updateUI();
			setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			setMultiSelectionEnabled(true);
			setDialogTitle(ReadIni.getText(1033));

			// With both flags false no extra filters are added and the chooser shows every file.
			if (csvFilter == true) {
				addChoosableFileFilter(new CsvFileFilter());
			}
			if (sqlFilter == true) {
				addChoosableFileFilter(new SqlFileFilter());
			}
			// The start folder is set last, after the look was rebuilt by updateUI.
			setCurrentDirectory(backupOrdner);
		}

		/**
		 * A {javax.swing.filechooser.FileFilter} that tests whether it accepts only files having
		 * extension "csv".
		 */
		private class CsvFileFilter extends FileFilter {

			/**
			 * Tests whether a given file has the identifying extension.
			 */
			@Override
			public boolean accept(File f) {
				// Directories are rejected, so within this filter folders are not listed and
				// cannot be opened to browse.
				if (f.isDirectory()) {
					return false;
				}
				String extension = getExtension(f);
				if (extension != null && extension.equalsIgnoreCase("csv")) {
					return true;
				}
				return false;
			}

			/*
			 * (non-Javadoc)
			 * @see javax.swing.filechooser.FileFilter#getDescription()
			 */
			@Override
			public String getDescription() {
				return ReadIni.getText(1034);
			}

			/**
			 * Returns the extension part of filename
			 * @param file the file
			 * @return file name extension
			 *
			 */
			public String getExtension(File file) {
				String ext = null;
				String s = file.getName();
				int i = s.lastIndexOf('.');
				if (i > 0 && i < s.length() - 1) {
					ext = s.substring(i + 1).toLowerCase();
				}
				return ext;
			} 	// end of getExtension
		} 	// end of class

		/**
		 * A {javax.swing.filechooser.FileFilter} that tests whether it accepts only files having
		 * extension "sql".
		 */
		private class SqlFileFilter extends FileFilter {

			/**
			 * Tests whether a given file has the identifying extension.
			 */
			@Override
			public boolean accept(File f) {
				// Directories are rejected here as well, as in the CSV filter.
				if (f.isDirectory()) {
					return false;
				}
				String extension = getExtension(f);
				if (extension != null && extension.equalsIgnoreCase("sql")) {
					return true;
				}
				return false;
			}

			/*
			 * (non-Javadoc)
			 * @see javax.swing.filechooser.FileFilter#getDescription()
			 */
			@Override
			public String getDescription() {
				return ReadIni.getText(9340);
			}

			/**
			 * Returns the extension part of filename
			 * @param file the file
			 * @return file name extension
			 *
			 */
			public String getExtension(File file) {
				String ext = null;
				String s = file.getName();
				int i = s.lastIndexOf('.');
				if (i > 0 && i < s.length() - 1) {
					ext = s.substring(i + 1).toLowerCase();
				}
				return ext;
			} 	// end of getExtension
		} 	// end of class
	}	// end of class

	/*****************************************************************************************
	 * this part is used to fill doorpanel_param table with the correct values
	 * depending on the product family
	 ******************************************************************************************/

	/**
	 * Writes the standard door panel parameters matching the terminal type (gk)
	 * into the doorpanel_param table for the given door panel address.
	 * @param p_stmt statement used for the update
	 * @param gk of door panel
	 * @param address of door panel
	 */
	public static void updateDoorPanelParam(Statement p_stmt, int gk, int address) {
		FastSQL sql = new FastSQL();
		// TMS parameters are the default, so a gk matching none of the branches, and the branches
		// that only hold a comment, still write the TMS set.
		String param = getStdDoorPanelParamTms();		//default
		if (Tools.istSvp(gk)) {
			param = getStdDoorPanelParamSvp();
		} else if (Tools.istIo(gk)) {
			param = getStdDoorPanelParamIo();
		} else if (Tools.istTe25(gk)) {
			param = getStdDoorPanelParamTe25();
		} else if (Tools.istTe60(gk)) {
			// keeps the default parameters
		} else if (Tools.istTms(gk)) {
			param = getStdDoorPanelParamTms();
		} else if (Tools.istScu(gk)) {
			param = getStdDoorPanelParamTms();
		} else if (Tools.istTmsBasic(gk)) {
			param = getStdDoorPanelParamTms();
		} else if (Tools.istSx4(gk)) {
			param = getStdDoorPanelParamSvps4x();
		} else if (Tools.istMsvp(gk)) {
			param = getStdDoorPanelParamMsvp();
		} else if (Tools.isES200(gk)) {
			param = getEsSql();
		} else if (Tools.isES2020(gk)) {
			param = getEs2020Sql();
		} else if (Tools.istEd(gk)) {
			param = getEdSql();
		} else if (Tools.istSms(gk)) {
			param = getStdDoorPanelParamSms();
		} else if (Tools.istScmc20(gk)) {
			// keeps the default parameters
		} else if (Tools.istScmc80(gk)) {
			// keeps the default parameters
		} else if (Tools.isPas(gk)) {
			// keeps the default parameters
		}
		// The row is first created or replaced with only its address so the following UPDATE
		// always has a row to hit; REPLACE drops any earlier parameters for this address, so every
		// column not set in param falls back to its table default.
		sql.addBatch(p_stmt, new StringBuilder("REPLACE INTO doorpanel_param (Address) VALUES (").append(address).append(")").toString());
		sql.executeSQL(p_stmt);
		// Each piece of param ends with a comma except the last, so param can be appended directly
		// after SET; a new entry in a param builder must keep that comma rule or the UPDATE fails
		// to parse.
		sql.addBatch(p_stmt, new StringBuilder(" UPDATE doorpanel_param SET ").append(param).append(" WHERE Address = ").append(address).toString());
		sql.executeSQL(p_stmt);
	}

	private static String getStdDoorPanelParamScmc80() {
		return (null);
	}

	private static String getStdDoorPanelParamScmc20() {
		return (null);
	}

	private static String getStdDoorPanelParamEst() {
		return (null);
	}

	/**
	 * Builds the SET clause of column assignments for TMS door panels; the texts come from ReadIni
	 * and are placed between single quotes as they are.
	 */
	private static String getStdDoorPanelParamTms() {
		StringBuffer sb = new StringBuffer();
		String[] array = {
				new StringBuilder("StatusText  \t='").append(ReadIni.getText(532)).append("',").toString(),
				new StringBuilder("AlarmText   \t='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("TextButton1 \t='").append(ReadIni.getText(508)).append("',").toString(),
				new StringBuilder("TextButton2 \t='").append(ReadIni.getText(509)).append("',").toString(),
				new StringBuilder("TextButton3 \t='").append(ReadIni.getText(510)).append("',").toString(),
				new StringBuilder("TextButton4 \t='").append(ReadIni.getText(534)).append("',").toString(),
				new StringBuilder("TipTextButton1 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(508), ReadIni.getText(508)})).append("',").toString(),
				new StringBuilder("TipTextButton2 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(509), ReadIni.getText(509)})).append("',").toString(),
				new StringBuilder("TipTextButton3 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(510), ReadIni.getText(510)})).append("',").toString(),
				new StringBuilder("TipTextButton4 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(534), ReadIni.getText(534)})).append("',").toString(),
				" IconOnS1 = 1,",
				" IconOnS2 = 0,",
				" IconOnS3 = 0,",
				" IconOnS4 = 0,",
				" IconOnS5 = 3,",
				" IconOffS1 = 2,",
				" IconOffS2 = 0,",
				" IconOffS3 = 0,",
				" IconOffS4 = 0,",
				" IconOffS5 = 4,",
				new StringBuilder("Status1Text  \t='").append(ReadIni.getText(532)).append("',").toString(),
				new StringBuilder("Status2Text   ='").append(ReadIni.getText(530)).append("',").toString(),
				new StringBuilder("Status3Text  \t='").append(ReadIni.getText(530)).append("',").toString(),
				new StringBuilder("Status4Text   ='").append(ReadIni.getText(530)).append("',").toString(),
				new StringBuilder("Status5Text  \t='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("Status1Logic  \t='").append(String.format("%08X", 256)).append("',").toString(),
				new StringBuilder("Status2Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status3Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status4Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status5Logic  \t='").append(String.format("%08X", 1)).append("' ").toString()
		};
		// Entries are joined with nothing in between, so each entry carries its own separating
		// comma or space.
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
		}
		return sb.toString();
	}

	/**
	 * Builds the SET clause for ES2020 door panels, including the E1 to E4 texts and icons that
	 * the other builders leave out.
	 */
	private static String getEs2020Sql() {
		StringBuffer sb = new StringBuffer();
		String[] array = {
				new StringBuilder("Status1Text ='").append(ReadIni.getText(4723)).append("',").toString(),
				new StringBuilder("Status2Text ='").append(ReadIni.getText(5061)).append("',").toString(),
				new StringBuilder("Status3Text ='").append(ReadIni.getText(4724)).append("',").toString(),
				new StringBuilder("Status4Text ='").append(ReadIni.getText(9213)).append("',").toString(),
				new StringBuilder("Status5Text ='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("Status1Logic ='").append(ReadIni.getText(1730)).append("',").toString(),
				new StringBuilder("Status2Logic ='").append(ReadIni.getText(1731)).append("',").toString(),
				new StringBuilder("Status3Logic ='").append(ReadIni.getText(1732)).append("',").toString(),
				new StringBuilder("Status4Logic ='").append(ReadIni.getText(1733)).append("',").toString(),
				new StringBuilder("Status5Logic ='").append(ReadIni.getText(1734)).append("',").toString(),
				new StringBuilder("TextButton1 ='").append(ReadIni.getText(4705)).append("',").toString(),
				new StringBuilder("TextButton2 ='").append(ReadIni.getText(4959)).append("',").toString(),
				new StringBuilder("TextButton3 ='").append(ReadIni.getText(4575)).append("',").toString(),
				new StringBuilder("TextButton4 ='").append(ReadIni.getText(5071)).append("',").toString(),
				new StringBuilder("TipTextButton1 = '").append(ReadIni.getText(4295, new String[]{"1", ReadIni.getText(1761), ReadIni.getText(4705), ReadIni.getText(508)})).append("',").toString(),
				new StringBuilder("TipTextButton2 = '").append(ReadIni.getText(4295, new String[]{"2", ReadIni.getText(1761), ReadIni.getText(4959), ReadIni.getText(509)})).append("',").toString(),
				new StringBuilder("TipTextButton3 = '").append(ReadIni.getText(4295, new String[]{"3", ReadIni.getText(1761), ReadIni.getText(4774), ReadIni.getText(510)})).append("',").toString(),
				new StringBuilder("TipTextButton4 = '").append(ReadIni.getText(4295, new String[]{"4", ReadIni.getText(1761), ReadIni.getText(4740), ReadIni.getText(534)})).append("',").toString(),
				new StringBuilder(" E1_Text='").append(ReadIni.getText(4024)).append("',").toString(),
				new StringBuilder(" E2_Text='").append(ReadIni.getText(4025)).append("',").toString(),
				new StringBuilder(" E3_Text='").append(ReadIni.getText(4026)).append("',").toString(),
				new StringBuilder(" E4_Text='").append(ReadIni.getText(4027)).append("',").toString(),
				" IconOnE1 = 2,",
				" IconOnE2 = 2,",
				" IconOnE3 = 2,",
				" IconOnE4 = 2,",
				" IconOffE1 = 4,",
				" IconOffE2 = 4,",
				" IconOffE3 = 4,",
				" IconOffE4 = 4,",
				" IconOnS1 = 1,",
				" IconOnS2 = 2,",
				" IconOnS3 = 2,",
				" IconOnS4 = 2,",
				" IconOnS5 = 3,",
				" IconOffS1 = 2,",
				" IconOffS2 = 4,",
				" IconOffS3 = 4,",
				" IconOffS4 = 4,",
				" IconOffS5 = 4"
		};
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
		}
		return sb.toString();
	}

	/**
	 * Builds the SET clause for SVP door panels; it differs from the TMS set in the status texts,
	 * IconOffS1 and Status1Logic.
	 */
	private static String getStdDoorPanelParamSvp() {
		StringBuffer sb = new StringBuffer();
		String[] array = {
				new StringBuilder("StatusText  \t='").append(ReadIni.getText(456)).append("',").toString(),
				new StringBuilder("AlarmText   \t='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("TextButton1 \t='").append(ReadIni.getText(508)).append("',").toString(),
				new StringBuilder("TextButton2 \t='").append(ReadIni.getText(509)).append("',").toString(),
				new StringBuilder("TextButton3 \t='").append(ReadIni.getText(510)).append("',").toString(),
				new StringBuilder("TextButton4 \t='").append(ReadIni.getText(534)).append("',").toString(),
				new StringBuilder("TipTextButton1 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(508), ReadIni.getText(508)})).append("',").toString(),
				new StringBuilder("TipTextButton2 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(509), ReadIni.getText(509)})).append("',").toString(),
				new StringBuilder("TipTextButton3 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(510), ReadIni.getText(510)})).append("',").toString(),
				new StringBuilder("TipTextButton4 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(534), ReadIni.getText(534)})).append("',").toString(),
				" IconOnS1 = 1,",
				" IconOnS2 = 0,",
				" IconOnS3 = 0,",
				" IconOnS4 = 0,",
				" IconOnS5 = 3,",
				" IconOffS1 = 4,",
				" IconOffS2 = 0,",
				" IconOffS3 = 0,",
				" IconOffS4 = 0,",
				" IconOffS5 = 4,",
				new StringBuilder("Status1Text  \t='").append(ReadIni.getText(456)).append("',").toString(),
				new StringBuilder("Status2Text   ='").append(ReadIni.getText(530)).append(2).append("',").toString(),
				new StringBuilder("Status3Text  \t='").append(ReadIni.getText(530)).append(3).append("',").toString(),
				new StringBuilder("Status4Text   ='").append(ReadIni.getText(530)).append(4).append("',").toString(),
				new StringBuilder("Status5Text  \t='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("Status1Logic  \t='").append(String.format("%08X", 268435968)).append("',").toString(),
				new StringBuilder("Status2Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status3Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status4Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status5Logic  \t='").append(String.format("%08X", 1)).append("' ").toString()
		};
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
		}
		return sb.toString();
	}

	/**
	 * Builds the SET clause for MSVP door panels; it matches the SVP set except for Status1Text
	 * and Status1Logic.
	 */
	private static String getStdDoorPanelParamMsvp() {
		StringBuffer sb = new StringBuffer();
		String[] array = {
				new StringBuilder("StatusText  \t='").append(ReadIni.getText(456)).append("',").toString(),
				new StringBuilder("AlarmText   \t='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("TextButton1 \t='").append(ReadIni.getText(508)).append("',").toString(),
				new StringBuilder("TextButton2 \t='").append(ReadIni.getText(509)).append("',").toString(),
				new StringBuilder("TextButton3 \t='").append(ReadIni.getText(510)).append("',").toString(),
				new StringBuilder("TextButton4 \t='").append(ReadIni.getText(534)).append("',").toString(),
				new StringBuilder("TipTextButton1 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(508), ReadIni.getText(508)})).append("',").toString(),
				new StringBuilder("TipTextButton2 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(509), ReadIni.getText(509)})).append("',").toString(),
				new StringBuilder("TipTextButton3 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(510), ReadIni.getText(510)})).append("',").toString(),
				new StringBuilder("TipTextButton4 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(534), ReadIni.getText(534)})).append("',").toString(),
				" IconOnS1 = 1,",
				" IconOnS2 = 0,",
				" IconOnS3 = 0,",
				" IconOnS4 = 0,",
				" IconOnS5 = 3,",
				" IconOffS1 = 2,",
				" IconOffS2 = 0,",
				" IconOffS3 = 0,",
				" IconOffS4 = 0,",
				" IconOffS5 = 4,",
				new StringBuilder("Status1Text  \t='").append(ReadIni.getText(4342)).append("',").toString(),
				new StringBuilder("Status2Text   ='").append(ReadIni.getText(530)).append(2).append("',").toString(),
				new StringBuilder("Status3Text  \t='").append(ReadIni.getText(530)).append(3).append("',").toString(),
				new StringBuilder("Status4Text   ='").append(ReadIni.getText(530)).append(4).append("',").toString(),
				new StringBuilder("Status5Text  \t='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("Status1Logic  \t='").append(String.format("%08X", 268435712)).append("',").toString(),
				new StringBuilder("Status2Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status3Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status4Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status5Logic  \t='").append(String.format("%08X", 1)).append("' ").toString()
		};
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
		}
		return sb.toString();
	}

}	// end of class
