/*
 * Builds a fresh MariaDB database with CreateTmsDb once for the class, seeds parameter and
 * ausweisdatei rows for doors 5, 7 and 8, then points the static FastSQL.con at it, so that
 * DoorParameter reads from it. Each test builds a DoorParameter for one address, turns its stored
 * values into telegrams, and looks each one up in the send table by its LfNr; two tests also check
 * its HTML print from saveData. The ini has to be loaded and the database created before the
 * CachedConnection is made. Door 6 has no rows and serves as the empty case.
 */
package com.dalrato.tmssoft.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrato.copydata.CreateTmsDb;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;

import java.io.BufferedWriter;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sending the stored parameters of doors (door table, tree menu 1173, parameter tab) and their
 * HTML print, on a database made by CreateTmsDb on the local MariaDB (db/setup.sh).
 */
public class DoorParameterTest {

	/**
	 * Dropped and created again in createDoor and dropped after the class, so a run leaves no
	 * database behind.
	 */
	private static final String DB = "tms_doorparam_test";
	private static final String USER = "Administrator";
	private static final String PASSWORD = "<db-password>"; // the account db/setup.sh creates
	private static final String SERVER = "jdbc:mariadb://localhost/";

	@BeforeClass
	public static void createDoor() throws Exception {
		// The ini name is read relative to the myDir property, so tms.ini is copied into a temp
		// folder and myDir points there, with a trailing separator, before getNewIni loads it.
		File dir = Files.createTempDirectory("tmsini").toFile();
		Files.copy(new File("tms.ini").toPath(), new File(dir, "tms.ini").toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("myDir", dir.getPath() + File.separator);
		ReadIni.getNewIni("tms.ini");

		try (Connection con = DriverManager.getConnection(SERVER, USER, PASSWORD)) {
			// Dropping first lets the class start on an empty database even if an earlier run
			// stopped before dropDatabase.
			con.createStatement().execute("DROP DATABASE IF EXISTS " + DB);
			// The StringWriter swallows the creation log; USER is the user row, as LoginTest's
			// createDatabase passes it.
			new CreateTmsDb(DB, con.createStatement(), new PrintWriter(new StringWriter()), 4, USER);
			// Door 5 stores N102 as the string '45', which the first test expects back unchanged
			// and scaled in the telegram.
			con.createStatement().executeUpdate("INSERT INTO " + DB + ".parameter (Adresse, Name, N102) VALUES (5, 'Door 5', '45')");
			PreparedStatement ps = con.prepareStatement("INSERT INTO " + DB + ".ausweisdatei (Adresse, GK, Firmware, Revision) VALUES (5, ' 02', '4.30', '007')");
			ps.executeUpdate();
			// doors of device types 0x0D and 0x0C with relay 1 (N31) set to "3"
			con.createStatement().executeUpdate("INSERT INTO " + DB + ".parameter (Adresse, Name, N31) VALUES (7, 'Door 7', '3'), (8, 'Door 8', '3')");
			con.createStatement().executeUpdate("INSERT INTO " + DB + ".ausweisdatei (Adresse, GK, Firmware, Revision) VALUES (7, ' 0D', '1.09', '007'), (8, ' 0C', '1.09', '007')");
		}
		// Made only after the tables exist; DoorParameter and the send-table queries below all go
		// through this static connection.
		FastSQL.con = new CachedConnection(ReadIni.getDriver(), SERVER, USER, PASSWORD, DB);
	}

	@AfterClass
	public static void dropDatabase() throws Exception {
		// Uses the shared connection itself, so it must still be open when the class ends.
		FastSQL.con.RunSQL("DROP DATABASE " + DB);
	}

	/**
	 * The stored parameters become 0x4D telegrams waiting in the send table of the door; times of
	 * parameters 100…110 go out in 1/100 s (N102 = 45 → 4500 = 0x1194).
	 */
	@Test
	public void storedParametersBecomeTelegrams() throws Exception {
		DoorParameter doorParameter = new DoorParameter(5);
		assertNotNull(doorParameter.allParameter);
		// allParameter maps column names to the stored strings, so N102 reads back as "45", not a
		// number.
		assertEquals("45", doorParameter.allParameter.get("N102"));

		// Each telegram ends up as a row of the send table, and its LfNr is the key looked up
		// below.
		Telegram[] telegrams = doorParameter.getTelegram();
		assertTrue(telegrams.length > 0);
		PreparedStatement ps = FastSQL.con.getStatement().getConnection()
				.prepareStatement("SELECT Telegramm, Antwort FROM send WHERE LFNr = ?");
		StringBuilder all = new StringBuilder();
		for (Telegram telegram : telegrams) {
			ps.setInt(1, telegram.getLfNr());
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertTrue(rs.getString(1), rs.getString(1).startsWith(" 00 04 00 4D"));
			// An Antwort of "empty" means no answer has come, so the telegram is still waiting to
			// go out.
			assertEquals("empty", rs.getString(2));
			all.append(rs.getString(1));
		}
		// The record for parameter 0x66 = 102 carries 0x1194 = 4500, which is 45 × 100.
		assertTrue(all.toString(), all.toString().contains(" 00 66 11 94"));

		StringWriter html = new StringWriter();
		BufferedWriter bw = new BufferedWriter(html);
		// The BufferedWriter holds the HTML until the flush below, so the check must come after
		// it.
		doorParameter.saveData(bw, "\n");
		bw.flush();
		assertTrue(html.toString(), html.toString().contains("<td>45</td>"));
	}

	/** The relay parameters of 0x0D and 0x0C doors are printed and sent with their others (N31 = 3 → 00 1F 00 03). */
	@Test
	public void relayParametersAreSent() throws Exception {
		for (int address : new int[] { 7, 8 }) {
			DoorParameter doorParameter = new DoorParameter(address);
			StringWriter html = new StringWriter();
			BufferedWriter bw = new BufferedWriter(html);
			doorParameter.saveData(bw, "\n");
			bw.flush();
			// Text 5024 is the row label; the next cell must hold the stored 3.
			assertTrue(html.toString(), html.toString().contains("<td>" + ReadIni.getText(5024) + "</td><td>3</td>"));
			StringBuilder all = new StringBuilder();
			PreparedStatement ps = FastSQL.con.getStatement().getConnection().prepareStatement("SELECT Telegramm FROM send WHERE LFNr = ?");
			for (Telegram telegram : doorParameter.getTelegram()) {
				ps.setInt(1, telegram.getLfNr());
				ResultSet rs = ps.executeQuery();
				assertTrue(rs.next());
				all.append(rs.getString(1));
			}
			// 0x1F is parameter 31 and 00 03 its value 3; the address is in the message to tell
			// the two doors apart.
			assertTrue(address + " " + all, all.toString().contains(" 00 1F 00 03"));
		}
	}

	/** A door without a Parameter row has nothing to send. */
	@Test
	public void doorWithoutParametersSendsNothing() {
		// With no rows, allParameter stays null while getTelegram still returns an empty array
		// rather than null.
		DoorParameter doorParameter = new DoorParameter(6);
		assertNull(doorParameter.allParameter);
		assertEquals(0, doorParameter.getTelegram().length);
	}
}
