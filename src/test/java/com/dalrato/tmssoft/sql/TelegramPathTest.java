package com.dalrato.tmssoft.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrato.copydata.CreateTmsDb;
import com.dalrato.tmssoft.tabs.TabHelp;
import com.dalrato.tmssoft.tester.DcwStatusEtms;
import com.dalrato.tmssoft.tester.DevicePanel;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.TmsFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.Dcw_48_SVPxx;
import com.dalrato.tmssoft.visual.dcw.Dcw_48_SvpS4x;
import com.dalrato.tmssoft.visual.dcw.Dcw_60_TvWcExt;
import com.dalrato.tmssoft.visual.dcw.Dcw_A0_Reader;
import com.dalrato.tmssoft.visual.dcw.FirmwarePanelDcw;
import com.dalrato.tmssoft.visual.dcw.FirmwarePanelScuSvp;

import gateway.GatewayStandIn;

import java.awt.Component;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The telegram path to the doors: the program's own FastSQL/TelegramContainer calls against the
 * gateway stand-in (stubs/gateway) running in the test, on a database of its own on the local
 * MariaDB (db/setup.sh: accounts and server settings).
 */
public class TelegramPathTest {

	private static final String DB = "tms_gateway_test";
	private static final String USER = "Administrator";
	private static final String PASSWORD = "<db-password>"; // the service account db/setup.sh creates
	private static final int ADDRESS = 5;
	/** an SCU-UP door (ETMS) */
	private static final int SCU = 6;
	private static final int WAIT = 3000;

	private static GatewayStandIn gateway;
	private static final FastSQL sql = new FastSQL();

	@BeforeClass
	public static void startGateway() throws Exception {
		File dir = Files.createTempDirectory("tmsini").toFile();
		Files.copy(new File("tms.ini").toPath(), new File(dir, "tms.ini").toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("myDir", dir.getPath() + File.separator);
		ReadIni.getNewIni("tms.ini");
		ReadIni.setEntryIni("db", DB);

		try (Connection con = DriverManager.getConnection("jdbc:mariadb://localhost/", USER, PASSWORD)) {
			con.createStatement().execute("DROP DATABASE IF EXISTS " + DB);
			new CreateTmsDb(DB, con.createStatement(), new PrintWriter(new StringWriter()), 4, USER);
			PreparedStatement ps = con.prepareStatement("INSERT INTO parameter (Adresse, Name, COMPUTER) VALUES (?, 'Door 5', ?)");
			ps.setInt(1, ADDRESS);
			ps.setString(2, Tools.getComputerName());
			ps.executeUpdate();
			ps = con.prepareStatement("INSERT INTO ausweisdatei (Adresse, GK, Firmware, Revision) VALUES (?, ' 02', '4.30', '007')");
			ps.setInt(1, ADDRESS);
			ps.executeUpdate();
			ps = con.prepareStatement("INSERT INTO parameter (Adresse, Name, COMPUTER) VALUES (?, 'SCU 6', ?)");
			ps.setInt(1, SCU);
			ps.setString(2, Tools.getComputerName());
			ps.executeUpdate();
			ps = con.prepareStatement("INSERT INTO ausweisdatei (Adresse, GK, Firmware, Revision, uidCpu, subDevice) VALUES (?, ' 20', '4.30', '007', ' 11 22 33 44', 1)");
			ps.setInt(1, SCU);
			ps.executeUpdate();
		}
		FastSQL.con = new CachedConnection(ReadIni.getDriver(), "jdbc:mariadb://localhost/", USER, PASSWORD, DB);

		gateway = new GatewayStandIn("jdbc:mariadb://localhost/" + DB, USER, PASSWORD);
		gateway.start();
		// the stand-in has taken the doors once it marks them active (both in one tick)
		for (int t = 0; t < WAIT && !"active".equals(value("SELECT RS232 FROM parameter WHERE Adresse = " + SCU)); t += 100)
			Thread.sleep(100);
	}

	@AfterClass
	public static void stopGateway() throws Exception {
		gateway.stop();
		FastSQL.con.RunSQL("DROP DATABASE " + DB);
	}

	/** Send a door's parameters (two 0x4D telegrams) and load them back (0x47). */
	@Test
	public void parametersAreSentAndLoadedBack() throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress(ADDRESS);
		StringBuilder records = new StringBuilder();
		for (int pn = 1; pn <= 9; pn++)
			records.append(String.format(" 00 %02X %02X %02X", pn, pn, pn * 16));
		Telegram[] telegrams = Tools.createTlgFromHexString(door, records.toString(), 0x60, " 4D", 0x5b8);
		assertEquals(2, telegrams.length);
		TelegramContainer container = new TelegramContainer(door, "");
		container.add(telegrams);
		container.setTimeout(container.size());
		int state;
		while ((state = container.watchAnswer()) == 0)
			Thread.sleep(100);
		container.clearDb();
		assertEquals(1, state);

		int lfNr = sql.setTelegramToDb("", door, 0x47);
		AnswerObj answer = sql.getAnswerExt(lfNr, ADDRESS, false, WAIT, true, door.getGK());
		sql.cleanSendTable(door.getSendTabelle(), lfNr);
		assertTrue(answer.getAck());
		StringBuilder loaded = new StringBuilder();
		Statement stmt = FastSQL.getStatement();
		ResultSet rs = sql.getResultSet(stmt, "SELECT Antwort FROM Send_Antwort WHERE LfNr = " + lfNr + " ORDER BY LFIdx ASC");
		while (rs.next()) {
			TelegramFrame frame = door.getTelegramFrame(0x47);
			frame.setTlg(rs.getString("Antwort"));
			assertEquals(0x4D, frame.getFrameTyp());
			if (frame.getDataByteAt(0) != 255)
				loaded.append(frame.getDataHexString());
		}
		FastSQL.releaseStatement(stmt);
		sql.cleanSendAnswerTable(lfNr);
		assertEquals(records.toString(), loaded.toString());
	}

	/** Set a door's clock (0x54) and read it back (0x47 01). */
	@Test
	public void clockIsSetAndRead() throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress(ADDRESS);
		// 24.12.2025 (Wednesday) 12:15:00, no summer time
		AnswerObj answer = send(door, " 00 15 12 24 12 03 25 00 00 00 00", 0x54);
		assertTrue(answer.getAck());

		int lfNr = sql.setTelegramToDb(" 01", door, 0x47, 1);
		answer = sql.getAnswerExt(lfNr, ADDRESS, false, WAIT, true, door.getGK());
		sql.cleanSendTable(door.getSendTabelle(), lfNr);
		assertTrue(answer.getAck());
		TelegramFrame clock = door.getTelegramFrame(0x47);
		clock.setTlg(value("SELECT Antwort FROM send_antwort WHERE LFNr = " + lfNr + " ORDER BY LFIdx"));
		sql.cleanSendAnswerTable(lfNr);
		assertEquals(0x54, clock.getFrameTyp());
		assertEquals(" 15 12 24 12 03 25", clock.getDataStringAt(1, 6));
	}

	/** A door command of the visualisation (long release) changes the door's status row. */
	@Test
	public void doorCommandChangesStatus() throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress(ADDRESS);
		boolean before = longReleaseOn();
		assertTrue(send(door, " 02 00", 0x56).getAck());
		assertEquals(!before, longReleaseOn());
	}

	/** History polling (0x50): a door command leaves a record, then nothing is pending. */
	@Test
	public void historyPollingFetchesRecord() throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress(ADDRESS);
		for (int i = 0; i < 20 && !send(door, "01", 0x50).getAck(); i++)
			; // records of earlier tests
		assertTrue(send(door, " 04 00", 0x56).getAck());
		AnswerObj answer = send(door, "01", 0x50);
		assertFalse(answer.getAck());
		assertEquals(0, answer.getFehlerNr());
		TelegramFrame record = answer.getTelegram();
		assertTrue(record.isTlg(0x48));
		assertTrue(record.getDcwIntAt(0) > 0);
		assertEquals(status().getDataStringAt(0, 2), record.getDataStringAt(7, 2));
		assertTrue(send(door, "01", 0x50).getAck());
	}

	/** The configuration request 0x43 answers with identity; the door's licence stays as stored. */
	@Test
	public void configurationRequestGivesIdentity() throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress(ADDRESS);
		AnswerObj answer = send(door, "", 0x43);
		assertTrue(answer.getAck());
		assertEquals("4.3", answer.getFirmware());
		assertEquals(7, answer.getRevision());
		sql.updateGkFirmware(ADDRESS, answer);
		assertEquals("4.3", value("SELECT Firmware FROM ausweisdatei WHERE Adresse = " + ADDRESS));
		assertEquals(" 00", new Lizenz(value("SELECT DeviceLizenz FROM ausweisdatei WHERE Adresse = " + ADDRESS)).getDbLizenzString());
	}

	/**
	 * The status of an SCU's internal module (its node under the door in the visualisation):
	 * 0x45 " 02 01" as IntModulLeaf.updateGuiStatus sends it, the answer read by the module's pane
	 * (Dcw_01_TLS_II_Int: data after the module address; CPU 3 firmware at byte 4, error number);
	 * likewise a TMS's internal module from firmware 4.0.
	 */
	@Test
	public void scuInternalModuleStatus() throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress(SCU);
		AnswerObj answer = send(door, " 02" + Tools.toHex(1), 0x45);
		assertTrue(answer.isAnswer());
		assertEquals(0x42, answer.getTelegram().getFrameTyp());
		assertTrue(answer.getTelegram().isBlockAddress(1));
		FirmwarePanelDcw cpu3 = new FirmwarePanelDcw(4682);
		cpu3.setFirmwareByteIndex(4);
		cpu3.updatePanel(answer.getTelegram().getData_2());
		assertEquals("4.3.007", com.dalrato.tmssoft.TestProgram.find(cpu3, CounterLabel.class).getText());
		assertEquals(0, new TelegramData(answer.getTelegram().getData_2()).getDataByteAt(1) >> 3);
		// a TMS from firmware 4.0 (its "Intern ST/IO" node, InternStIo): one status byte, in the TMS frame
		answer = send(new DoorDeviceAddress(ADDRESS), " 02" + Tools.toHex(1), 0x45);
		assertTrue(answer.getTelegram().isDeviceStatus() && answer.getTelegram().isBlockAddress(1));
		assertEquals(" 00", answer.getTelegram().getData_2());
	}

	/**
	 * An SVP module an SCU's DCW list in status_dcw reports (as the program's test tool writes it)
	 * is answered, when its node asks (0x45 " 02 48", DoorDcwTab.updateDcw), the way its pane reads
	 * it: Dcw_48_SVPxx takes it for an SVP-2000 and shows its firmware.
	 */
	@Test
	public void scuModuleListedInStatusDcw() throws Exception {
		DevicePanel testTool = new DevicePanel(32);
		testTool.setDcwDevices(new int[] { 0x48, 1, 0x44, 1 });
		FastSQL.executeUpdate(String.format("REPLACE INTO Status_dcw(Adresse, Telegramm, AddressInt ) VALUES('%s', '%s', %d)",
				Tools.getHexAddress(SCU), new DcwStatusEtms(testTool, 0x59).getTelegram(), SCU));
		AnswerObj answer = send(new DoorDeviceAddress(SCU), " 02" + Tools.toHex(0x48), 0x45);
		DoorLeaf door = new DoorLeaf("SCU 6");
		door.setDevice((short) 32);
		DcwLeaf svp = new DcwLeaf(0x48, "SVP-Modul 1", door);
		Dcw_48_SVPxx pane = new Dcw_48_SVPxx();
		pane.setParticipantAddress(svp);
		pane.updateStatus(answer.getTelegram());
		assertEquals("SVP-2000 DCW 1", svp.getName());
		FirmwarePanelScuSvp firmware = com.dalrato.tmssoft.TestProgram.find(pane.getPanel(), FirmwarePanelScuSvp.class);
		assertEquals("4.3.007", com.dalrato.tmssoft.TestProgram.find(firmware, CounterLabel.class).getText());
	}

	/**
	 * A TV-WC module in the last slot of its block (0x63) reads the last 6 of the 24 data bytes of
	 * a 0x42 DCW status for block 0x60; bit 0x01 of its byte 0 lights the cabin's first LED.
	 */
	@Test
	public void tvWcLastSlotStatusIsShown() throws Exception {
		DcwLeaf tv = new DcwLeaf(0x63, "TV-WC 4", new DoorLeaf("Door 5"));
		Dcw_60_TvWcExt pane = new Dcw_60_TvWcExt(tv);
		pane.setParticipantAddress(tv);
		TmsFrame frame = new TmsFrame(66);
		frame.setDcwAddress(0x60);
		frame.setDataAt(" 00 00 00 00 00 00".repeat(3) + " 01 00 00 00 00 00", 1);
		pane.updateStatus(frame);
		assertEquals(Defines.RED_LED, label(pane.getPanel(), ReadIni.getText(4560)).getIcon());
	}

	/** An error count of 127 (bit 0x80 clear) shows the yellow LED of a reader's error counter. */
	@Test
	public void readerErrorCount127IsYellow() throws Exception {
		Dcw_A0_Reader reader = new Dcw_A0_Reader();
		reader.updateStatusParticipant("00 7F");
		assertEquals(Defines.YELLOW_LED, label(reader.getPanel(), ReadIni.getText(1968)).getIcon());
	}

	private static JLabel label(Component c, String text) {
		for (JLabel label : TabHelp.findAll(c, JLabel.class))
			if (text.equals(label.getText()))
				return label;
		return null;
	}

	/** A telegram to a door nobody answers for times out with error 2. */
	@Test
	public void noAnswerTimesOut() throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress(ADDRESS + 100);
		int lfNr = sql.setTelegramToDb("", door, 0x43);
		AnswerObj answer = sql.getAnswerExt(lfNr, ADDRESS + 100, false, 1000, true, door.getGK());
		sql.cleanSendTable(door.getSendTabelle(), lfNr);
		assertTrue(answer.isTimeOut());
		assertEquals(2, answer.getFehlerNr());
	}

	/** A request the door can't serve is answered with a NAK and its error code. */
	@Test
	public void unservedRequestGetsNakWithCode() throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress(ADDRESS);
		AnswerObj answer = send(door, " 02 48", 0x45); // no module at DCW address 0x48 on its bus
		assertTrue(answer.isNack());
		assertEquals(GatewayStandIn.NAK_NOT_SERVED, answer.getFehlerNr());
		assertEquals(GatewayStandIn.NAK_NOT_SERVED, answer.getDeviceError());
	}

	/** A thread asks for the computer of a door that has no parameter row: no row gives null at once. */
	@Test(timeout = 10000)
	public void computerOfAnUnknownDoorIsNull() throws Exception {
		Statement stmt = FastSQL.getStatement();
		assertEquals(null, new FastSQL().getResultString(stmt, " SELECT Computer FROM Parameter WHERE Adresse = " + (ADDRESS + 100)));
		FastSQL.releaseStatement(stmt);
	}

	/** A batch of updates that runs reports success (as the logic editor's save clears its layout rows). */
	@Test
	public void batchUpdateReportsSuccess() throws Exception {
		int ret = FastSQL.executeBatchUpdate(new String[] { "DELETE FROM gui_map_components WHERE Adresse = " + ADDRESS,
				"DELETE FROM gui_map_connections WHERE Adresse = " + ADDRESS });
		assertTrue(String.valueOf(ret), ret != -1);
	}

	private static AnswerObj send(DoorDeviceAddress door, String data, int frameType) throws Exception {
		int lfNr = sql.setTelegramToDb(data, door, frameType);
		AnswerObj answer = sql.getAnswerExt(lfNr, door.getAddressInt(), false, WAIT, true, door.getGK());
		sql.cleanSendTable(door.getSendTabelle(), lfNr);
		return answer;
	}

	private static TelegramFrame status() throws Exception {
		String telegram = value("SELECT Telegramm FROM status WHERE AddressInt = " + ADDRESS);
		assertNotNull(telegram);
		return new TmsFrame(telegram);
	}

	/** TMS status byte 1, bit 0x04: long release on (DoorPanel.TmsActionPanel). */
	private static boolean longReleaseOn() throws Exception {
		return (status().getDataByteAt(0) & 0x04) != 0;
	}

	private static String value(String query) throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:mariadb://localhost/" + DB, USER, PASSWORD)) {
			ResultSet rs = con.createStatement().executeQuery(query);
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * An SVP-S4x module (0x48) of an SVP-S4x door: its pane (Dcw_48_SvpS4x) shows a 0x42 DCW status
	 * of its block; a status of another block, or one too short for its slot, leaves its LEDs gray.
	 */
	@Test
	public void svpS4xStatusOfItsBlockOnly() throws Exception {
		DoorLeaf door = new DoorLeaf("Door 5");
		door.setDevice((short) 19);
		DcwLeaf svp = new DcwLeaf(0x48, "SVP-S4x 1", door);
		Dcw_48_SvpS4x pane = new Dcw_48_SvpS4x();
		pane.setParticipantAddress(svp);
		TmsFrame frame = new TmsFrame(66);
		frame.setDcwAddress(0x48);
		frame.setDataAt(" 01 00 00 00 00 00 00", 1);
		pane.updateStatus(frame);
		assertEquals(Defines.GREEN_LED, label(pane.getPanel(), ReadIni.getText(1969)).getIcon());
		frame.setDcwAddress(0x50);
		pane.updateStatus(frame);
		assertEquals(Defines.GRAY_LED, label(pane.getPanel(), ReadIni.getText(1969)).getIcon());
		frame = new TmsFrame(66);
		frame.setDcwAddress(0x48);
		frame.setDataAt(" 01 00 00", 1);
		pane.updateStatus(frame);
		assertEquals(Defines.GRAY_LED, label(pane.getPanel(), ReadIni.getText(1969)).getIcon());
	}

	/** An XPort's record 1 read back (D1) as C1 writes it with AES off (first byte 0x62, Tools.fillRecord_Cx) stores AES_On 0. */
	@Test
	public void xportRecordD1StoresAesOff() throws Exception {
		FastSQL.executeUpdate("INSERT INTO xportdoors (MacAddress, ipAddress) VALUES ('00-20-4A-00-00-01', '192.168.1.20')");
		ServiceAnswer answer = new ServiceAnswer("00-20-4A-00-00-01");
		answer.setTelegram(" 01 C0 A8 01 14 D1 62" + " 00".repeat(119));
		assertTrue(answer.updateParam());
		assertEquals("0", value("SELECT AES_On FROM xportdoors WHERE MacAddress = '00-20-4A-00-00-01'"));
	}
}
