package com.dalrato.tmssoft.sql;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.layout.TMSParameter;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Telegram;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

/**
 * The stored parameters of one door (its Parameter row) and the parameter page of its device type
 * (layout.TMSParameterXX, XX = device type in hex, as the parameter tab uses it) loaded with them:
 * the page builds the parameter download (getTelegram) and names the values for the HTML print
 * (saveData).
 */
public class DoorParameter {

	/** Column name (upper case) to stored value of the door's Parameter row; null without a row. */
	public HashMap<String, String> allParameter = null;

	private final DoorDeviceAddress door;

	/**
	 * ES2020 (PanelParameter: from N68): false = only serial numbers may be cleared, true = sensors
	 * may be released. The page loaded from the stored row sends the values as stored either way.
	 */
	private final boolean allowSensorRelease;

	private TMSParameter page = null;

	public DoorParameter(int address) {
		this(new DoorDeviceAddress(address));
	}

	public DoorParameter(DoorDeviceAddress door) {
		this(door, false);
	}

	public DoorParameter(DoorDeviceAddress door, boolean allowSensorRelease) {
		this.door = door;
		this.allowSensorRelease = allowSensorRelease;
		load();
	}

	/**
	 * Reads the Parameter row and loads the page of the device type with it. A device type without
	 * a parameter page (TE25) keeps the row but sends nothing.
	 */
	private void load() {
		Statement stmt = FastSQL.getStatement();
		try (PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT * FROM Parameter WHERE Adresse = ?")) {
			ps.setInt(1, door.getAddressInt());
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				allParameter = new HashMap<>();
				ResultSetMetaData meta = rs.getMetaData();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					allParameter.put(meta.getColumnLabel(i).toUpperCase(), rs.getString(i));
				}
			}
			ps.close();
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			new ErrorMessage().setError(e, true);
		}
		FastSQL.releaseStatement(stmt);

		if (allParameter == null)
			return;
		try {
			page = (TMSParameter) Class.forName(TMSParameter.class.getName() + String.format("%02X", door.getGK()))
					.getConstructor(Object.class).newInstance((Object) null);
		} catch (ClassNotFoundException e) {
			return;
		} catch (Exception e) {
			new ErrorMessage().setError(e, true);
			return;
		}
		if (page instanceof com.dalrato.tmssoft.layout.TMSParameter03) // as the panel does
			((com.dalrato.tmssoft.layout.TMSParameter03) page).updateCompactComfort(door);
		PanelParameterInterface ppi = (PanelParameterInterface) page;
		ppi.setDoor(door);
		ppi.setVisable(door);
		ppi.loadData(door, false, true);
		// as the parameter tab after loading: the stored values count as last and sent values
		ppi.updateLastValue(false);
		ppi.updateSentValue();
	}

	/**
	 * The parameter download of the door (0x4D telegrams, already entered in its send table with
	 * Antwort 'empty'); empty without stored parameters, and when only new parameters are to be
	 * sent, as this page takes the stored values for the values last sent.
	 */
	public Telegram[] getTelegram() {
		if (page == null || door.getOnlyNewParam())
			return new Telegram[0];
		return page.getTelegram(door);
	}

	/** One table row (name, stored value) for every parameter of the page. */
	public void saveData(BufferedWriter bw, String newline) throws IOException {
		if (page == null)
			return;
		Object[] components = page.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (!(components[i] instanceof SqlInterface))
				continue;
			SqlInterface sqli = (SqlInterface) components[i];
			String dbName = sqli.getDbName();
			if (dbName == null || dbName.isEmpty())
				continue;
			String label = sqli.getLabelText();
			if (label == null || label.isEmpty())
				label = dbName;
			String value = allParameter.get(dbName.toUpperCase());
			bw.write("  <tr valign=top><td>" + html(label) + "</td><td>" + html(value == null ? "" : value) + "</td></tr>");
			bw.write(newline);
		}
	}

	private static String html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
