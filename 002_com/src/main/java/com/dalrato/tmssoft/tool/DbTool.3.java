package com.dalrato.tmssoft.tool;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonString;
import javax.swing.JOptionPane;

public class DbTool {
	private static FastSQL sql = new FastSQL();

	class DbImportThread extends Thread {
		private int counter = 48;
		private boolean OnlyUser = false;

		public DbImportThread(boolean OnlyUser) {
			this.OnlyUser = OnlyUser;
		}

		@Override
		public void run() {
			progressMonitor = new MyProgressMonitor(JOptionPane.getRootFrame(), ReadIni.getText(1644),
					" ", 0, counter);
			progressMonitor.setMillisToDecideToPopup(20);
			progressMonitor.setStringPainted(false);

			importFiles2Tables(OnlyUser);

			progressMonitor.close();
			progressMonitor = null;

			progress = 0;
			ViewDoorStatus.setMakeNewTree(true);
			ViewDoorStatus.setFetchStatusParameter(true);
			ViewDoorStatus.startUpdateStatus();
		}
	}

	private class ItemMap {
		public String tabeleName;
		public String key;

		public ItemMap(String table, String p_key) {
			this.tabeleName = table;
			this.key = p_key;
		}
	}

	private boolean loadTableFormDeviceFile(DoorDeviceAddress door, String dbKey, File jsonInputFile) {
		boolean ret = true;
		try {
			FileInputStream is = new FileInputStream(jsonInputFile);
			JsonReader reader = Json.createReader(is);
			JsonObject jo = reader.readObject();
			reader.close();
			String gk = getString(jo, "deviceTyp");
			String fileLizenz = getString(jo, "lizenz");

			Lizenz glizenz = new Lizenz(fileLizenz);
			if (door.getGK() == Integer.valueOf(gk)) {
				if (door.istScu() && !glizenz.isLizenzOk(door.getLizenz())) {
					ErrorMessage error = new ErrorMessage();
					String doorLizenz = (door.getLizenz() == null) ? "" : door.getLizenz().getName();
					String isLizenz = (glizenz == null) ? "" : glizenz.getName();

					String text = String.format(ReadIni.getText(6539), jsonInputFile, doorLizenz, isLizenz);
					error.setError(text, false);
					ret = false;
				} else {
					String tableName = toTableName(jsonInputFile);
					// fails early if the file has no table key
					jo.getString("tableKey");

					JsonArray arr_arr = jo.getJsonArray("data");
					
					if(!arr_arr.isEmpty()) {
					if (tableName.equalsIgnoreCase("gui_map_components")
							|| tableName.equalsIgnoreCase("gui_map_connections")) {
						updateGuiTables(jo, door, tableName);
					}else {
						updateTables(jo, door, tableName);
					}
				}
					
				}

			} else {
				ErrorMessage error = new ErrorMessage();
				String text = String.format(ReadIni.getText(5695), jsonInputFile);
				error.setError(text, false);
				ret = false;
			}
		} catch (FileNotFoundException e) {
			ErrorMessage error = new ErrorMessage();
			error.setError("File not Found :" + jsonInputFile, true);
			e.printStackTrace();
			ret = false;
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}
	
	
	
	private void updateTables(JsonObject jo, DoorDeviceAddress door, String tableName) throws SQLException {
		String tableKey = jo.getString("tableKey");
		StringBuilder sb = new StringBuilder();

		JsonArray arr_arr = jo.getJsonArray("data");

		Statement stmt = FastSQL.getStatement();
		Set<String> columns = getColumnNames(stmt, tableName);
		String keyColumn = toColumn(columns, tableKey);

		for (int j = 0; j < arr_arr.size(); j++) {
			JsonArray arr = arr_arr.getJsonArray(j);
			ArrayList<String> values = new ArrayList<String>();

			for (int i = 0; i < arr.size(); i++) {
				JsonArray ja = arr.getJsonArray(i);
				String js0 = ja.getString(0);
				String js1 = ja.getString(1);
				
				if (js0.equalsIgnoreCase(tableKey)) {
					js1 = door.getAddressInt() + "";
				}
				sb.append(toColumn(columns, js0) + " = ");
				if (js1.equalsIgnoreCase("null")) {
					sb.append(" NULL, ");
				} else {
					sb.append(" ?, ");
					values.add(js1);
				}
			}
			sb.deleteCharAt(sb.length() - 2);

			String query = "Update %s Set %s Where %s = " + door.getAddressInt();
			query = String.format(query, tableName, sb.toString(), keyColumn);
			sb.setLength(0);

			ErrorMessage error = new ErrorMessage();
			error.setLog("Import: " + tableName + " " + (j + 1));
			executeUpdate(stmt, query, values);
		}
		FastSQL.releaseStatement(stmt);
	}

	private void updateGuiTables(JsonObject jo, DoorDeviceAddress door, String tableName) throws SQLException {
		String tableKey = jo.getString("tableKey");
	

		Statement stmt = FastSQL.getStatement();
		Set<String> columns = getColumnNames(stmt, tableName);
		String query = "DELETE FROM " + tableName + " where " + toColumn(columns, tableKey) + "="
				+ door.getAddressInt();
		stmt.executeUpdate(query);

		JsonArray arr_arr = jo.getJsonArray("data");
		StringBuilder sb_1 = new StringBuilder();
		StringBuilder sb_2 = new StringBuilder();
		for (int j = 0; j < arr_arr.size(); j++) {
			JsonArray arr = arr_arr.getJsonArray(j);
			ArrayList<String> values = new ArrayList<String>();

			for (int i = 0; i < arr.size(); i++) {
				JsonArray ja = arr.getJsonArray(i);
				String js0 = ja.getString(0);
				String js1 = ja.getString(1);

				if (!js0.isEmpty()) {

					if (js0.contains("GUIMAP")) {
						js1 = "null";
					} else if (js0.equalsIgnoreCase(tableKey)) {
						js1 = door.getAddressInt() + "";
					} else if (tableName.equalsIgnoreCase("parameter") && js0.equalsIgnoreCase("Name")) {
						js1 = door.getName() + "";
					} 
					sb_1.append(toColumn(columns, js0) + ", ");
					if (js1.equalsIgnoreCase("null")) {
						sb_2.append("NULL,");
					} else {
						sb_2.append("?, ");
						values.add(js1);
					}
				}
			}

			sb_1.deleteCharAt(sb_1.lastIndexOf(","));
			sb_2.deleteCharAt(sb_2.lastIndexOf(","));
			query = "Insert Into %s (%s) Values (%s)";
			query = String.format(query, tableName, sb_1, sb_2);
			sb_1.setLength(0);
			sb_2.setLength(0);

			ErrorMessage error = new ErrorMessage();
			error.setLog("Import: " + tableName + " " + (j + 1));
			executeUpdate(stmt, query, values);
		}

		FastSQL.releaseStatement(stmt);
	}

	private boolean loadTableFormDeviceFileOld(DoorDeviceAddress door, String dbKey, File jsonInputFile) {

		boolean ret = true;
		StringBuilder sb = new StringBuilder();
		ArrayList<String> values = new ArrayList<String>();
		Statement stmt = FastSQL.getStatement();
		try {
			FileInputStream is = new FileInputStream(jsonInputFile);
			JsonReader reader = Json.createReader(is);
			JsonObject jo = reader.readObject();
			reader.close();
			String gk = getString(jo, "deviceTyp");
			String fileLizenz = getString(jo, "Lizenz");

			Lizenz glizenz = new Lizenz(fileLizenz);
			String tableValue = null;
			if (door.getGK() == Integer.valueOf(gk)) {
				if (door.istScu() && !door.getLizenz().isLizenzOk(glizenz)) {
					ErrorMessage error = new ErrorMessage();
					String doorLizenz = (door.getLizenz() == null) ? "" : door.getLizenz().getName();
					String isLizenz = (glizenz == null) ? "" : glizenz.getName();

					String text = String.format(ReadIni.getText(6539), jsonInputFile, doorLizenz, isLizenz);
					error.setError(text, false);
					ret = false;
				} else {

					String tableKey = jo.getString("tableKey");

					JsonArray arr_arr = jo.getJsonArray("data");

					if (!arr_arr.isEmpty()) {
						String tableName = toTableName(jsonInputFile);
						Set<String> columns = getColumnNames(stmt, tableName);

						for (int j = 0; j < arr_arr.size(); j++) {
							JsonArray arr = arr_arr.getJsonArray(j);

							for (int i = 0; i < arr.size(); i++) {
								JsonArray ja = arr.getJsonArray(i);
								String js0 = ja.getString(0);
								String js1 = ja.getString(1);
								if (!dbKey.equalsIgnoreCase(js0)) {
									sb.append(toColumn(columns, js0) + " = ");
									if (js1.equalsIgnoreCase("null")) {
										sb.append(" NULL, ");
									} else {
										sb.append(" ?, ");
										values.add(js1);
									}
								}
							}

							sb.deleteCharAt(sb.length() - 2);
							if (tableName.equalsIgnoreCase("gui_map_components")
									|| tableName.equalsIgnoreCase("gui_map_connections")) {

								String keyColumn = toColumn(columns, tableKey);
								sql.addBatch(stmt, "DELETE FROM tableName where Adresse ="
										+ door.getAddressInt());
								String query = "Insert Into %s (%s) Values (%s)";
								query = String.format(query, tableName, keyColumn, tableValue);
								sql.addBatch(stmt, query);

								query = "Update %s Set %s Where %s = " + tableValue;
								query = String.format(query, tableName, sb.toString(), keyColumn);

								ErrorMessage error = new ErrorMessage();
								error.setLog("Import: " + tableName + " " + (j + 1));
								sql.executeSQL(stmt);
								executeUpdate(stmt, query, values);
							} else {
								String query = "Update %s Set %s Where %s = " + door.getAddressInt();
								query = String.format(query, tableName, sb.toString(), dbKey);

								ErrorMessage error = new ErrorMessage();
								error.setLog("Import: " + tableName + " " + (j + 1));
								executeUpdate(stmt, query, values);
							}

						}
					}
				}
			} else {
				ErrorMessage error = new ErrorMessage();
				String text = String.format(ReadIni.getText(5695), jsonInputFile);
				error.setError(text, false);
				ret = false;
			}

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			e.printStackTrace();
			ret = false;
		} catch (FileNotFoundException e) {
			ErrorMessage error = new ErrorMessage();
			error.setError("File not Found :" + jsonInputFile, true);
			e.printStackTrace();
			ret = false;
		}

		FastSQL.releaseStatement(stmt);
		return ret;
	}

	private String getString(JsonObject jo, String key) {
		String ret = null;
		if (jo != null) {
			JsonString s = jo.getJsonString(key);
			if (s != null) {
				ret = s.getString();
			}
		}
		return ret;
	}

	private Set<String> getColumnNames(Statement stmt, String tableName) throws SQLException {
		Set<String> columns = new HashSet<String>();
		ResultSet rs = stmt.executeQuery("SELECT * FROM " + tableName + " WHERE 1 = 0");
		try {
			ResultSetMetaData md = rs.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				columns.add(md.getColumnName(i).toLowerCase(Locale.ROOT));
			}
		} finally {
			rs.close();
		}
		return columns;
	}

	private String toColumn(Set<String> columns, String name) throws SQLException {
		if (name == null || !columns.contains(name.toLowerCase(Locale.ROOT))) {
			throw new SQLException("Unknown column: " + name);
		}
		return name;
	}

	private void executeUpdate(Statement stmt, String query, ArrayList<String> values) throws SQLException {
		PreparedStatement ps = stmt.getConnection().prepareStatement(query);
		try {
			for (int i = 0; i < values.size(); i++) {
				ps.setString(i + 1, values.get(i));
			}
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	private String isMyDeviceTable(String name) {
		String ret = null;
		for (int i = 0; i < items.length; i++) {
			ItemMap im = items[i];
			if (im.tabeleName.equalsIgnoreCase(name)) {
				ret = im.key;
				break;
			}
		}
		return ret;
	}

	/**
	 * Starts the import of all tables in a background thread.
	 */
	public void importDatabase() {
		DbImportThread dbit = new DbImportThread(false);
		dbit.start();
	}
	
	/**
	 * Asks for confirmation and imports only the user tables; only offered for database type 4.
	 */
	public void importUserDatabase() {
		if (FastSQL.getDbTyp() == 4) {
			Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
			String question = ReadIni.getText(9351);
			int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);

			if (n == JOptionPane.YES_OPTION) {
				DbImportThread dbit = new DbImportThread(true);
				dbit.start();
			}
		} else {
			JOptionPane.showMessageDialog(null, ReadIni.getText(9353), ReadIni.getText(1019), JOptionPane.WARNING_MESSAGE);
		}
	}

	private ArrayList<String> getTPGs() {
		ArrayList<String> r = new ArrayList<String>();
		String query = "SELECT Computer FROM communication ORDER BY Computer";
		Statement st = FastSQL.getStatement();
		ResultSet rs;
		try {
			rs = st.executeQuery(query);
			while (rs.next()) {
				r.add(rs.getString("Computer"));
			}
			if (rs != null) {
				rs.close();
				rs = null;
			}
			if (st != null) {
				st.close();
				
			}
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		return r;
	}
	
}
