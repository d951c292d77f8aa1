/*
 * Stand-in for the outside gateway program (a Windows program, not in this tree) and for the door
 * devices behind it, for running the program on this machine. It does what the program expects of
 * the gateway: it reads the request rows the program writes into send, e_send and send_pas
 * (Antwort = 'empty'), answers each from the simulated door (data frames into send_antwort first,
 * then ACK or NAK into Antwort), keeps the doors' status rows, parameter.RS232 and its own row in
 * communication (start stamp, watchdog) current, and writes a stop stamp when it ends.
 * Each door it serves has an ausweisdatei and a parameter row; it keeps the door's device type,
 * firmware, revision (read from ausweisdatei when it first sees the door), parameter values, clock,
 * status bytes and pending history records in memory. As licence it reports only the non-zero
 * bytes the program stored for the door (ausweisdatei.DeviceLizenz): it makes up none.
 * Requests it serves: 0x43 (identity), 0x44, 0x47 (all parameters, clock), 0x4A (lock/unlock
 * communication), 0x4D, 0x50, 0x54, 0x56, 0x5A (network assignment), 0x45 and 0x73 for the modules on
 * a door's DCW bus (put there with setDcwModule, or an SCU's SVP and E/A modules its status_dcw
 * list reports on the bus, with their idle status; the module list also into status_dcw), SCU firmware
 * update (0x56 00 00 start/abort/activate/reset, 0x7A blocks in order; activating takes the version
 * in the file's header as the door's firmware); 0x45 02 01 for an SCU's internal module (its
 * status bytes with the door's firmware) and a TMS's internal ST/IO module (firmware 4.0 on); the
 * lists downloaded with a door's pages (0x41 ID PINs, 0x46 holidays, 0x55 time zones; I/O 0x4C, 0x57, 0x52, 0x68), kept in the door; the device search (0x77
 * broadcast), answered by the devices put on the bus with addBusDevice; the UID request (0x77 broadcast
 * naming an ETMS door's address), answered 0x75 with the CPU uid of the device on its line; the gateway's own restart
 * command (client 5, 03); LAN adapters of xportdoors in send_service (ping, records FD/Cx, record 0 read); any other request gets a NAK with code 3 (NAK_NOT_SERVED). A telegram for a door it does not know
 * gets no answer.
 * Run: java -cp <mariadb-java-client jar> stubs/gateway/gateway/GatewayStandIn.java <jdbc-url> <user> <password> [<gk>:<uid> …]
 */
package gateway;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class GatewayStandIn implements Runnable {

	/** NAK code for a request the stand-in does not serve. */
	public static final int NAK_NOT_SERVED = 3;
	/** Firmware reported for a door whose ausweisdatei row holds none (0.00). */
	static final String DEFAULT_FIRMWARE = "4.5";
	static final int POLL_MS = 50;
	static final int WATCHDOG_INTERVAL_MS = 2000;
	static final int ACK = 0x51, NAK = 0x4E;
	/** Client number of the telegrams the program sends to the gateway program itself (T_P_G_Command). */
	static final int GATEWAY_CLIENT = 5;

	private final String url, user, password, host;
	private final Map<Integer, Door> doors = new HashMap<>();
	/** doors that do not answer (as a door off the bus), for the programs' time-out paths */
	private final java.util.Set<Integer> muted = java.util.concurrent.ConcurrentHashMap.newKeySet();
	private final List<int[]> busDevices = new java.util.concurrent.CopyOnWriteArrayList<>();
	/** The running device search: LFNr and the gateway uid of its request; the uids reported in it. */
	private int[] search;
	private final java.util.Set<String> reported = new java.util.HashSet<>();
	/** record 0 of each LAN adapter (by IP) as its last FD telegram wrote it */
	private final Map<String, int[]> lanRecords = new HashMap<>();
	private Connection con;
	private volatile boolean running;
	private Thread thread;
	private long lastTick;

	/** A simulated door device. */
	static class Door {
		int address, gk, revision, subDevice;
		String firmware;
		int[] uid = new int[4];
		int[] status;
		final TreeMap<Integer, Integer> parameters = new TreeMap<>();
		/** lists downloaded to the door (ID PINs, holidays, time zones, plans): frame type → data of its last frame */
		final Map<Integer, int[]> lists = new java.util.concurrent.ConcurrentHashMap<>();
		long clockOffsetMs;
		int[] dst = new int[4];
		final ArrayDeque<int[]> history = new ArrayDeque<>();
		int historyNumber;
		/** modules on the door's DCW bus: DCW address → the status bytes it reports (0x45 02/05/08); also those status_dcw lists */
		final Map<Integer, int[]> dcwBus = new java.util.concurrent.ConcurrentSkipListMap<>();
		/** modules the door has found on its bus since its list was last cleared (0x45 01) */
		final java.util.Set<Integer> dcwKnown = new java.util.concurrent.ConcurrentSkipListSet<>();
		/** firmware file received in 0x7A blocks since the start command; null: no download started */
		java.io.ByteArrayOutputStream image;
		int imageBlocks;

		boolean isEtms() {
			return gk == 32 || gk == 33 || gk == 54 || gk == 35;
		}

		boolean isScu() {
			return gk == 32 || gk == 33 || gk == 54;
		}

		/** ES/ED and ES2020 have parameters of other lengths than the 4-byte records served here. */
		boolean hasWordRecords() {
			return !(gk == 4 || gk == 27 || gk == 18 || gk == 12 || gk == 13 || gk == 28 || gk == 41 || gk == 42);
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: java -cp <mariadb-java-client jar> GatewayStandIn.java <jdbc-url> <user> <password> [<gk>:<uid hex 8> …]");
			System.exit(2);
		}
		GatewayStandIn gateway = new GatewayStandIn(args[0], args[1], args[2]);
		for (int i = 3; i < args.length; i++) { // devices on the bus for the device search, e.g. 32:11223344
			String[] dev = args[i].split(":");
			int[] uid = hexBytes(dev[1].replaceAll("(..)", "$1 "), 4);
			gateway.addBusDevice(Integer.parseInt(dev[0]), uid[0], uid[1], uid[2], uid[3]);
		}
		Runtime.getRuntime().addShutdownHook(new Thread(gateway::stop));
		gateway.start();
		System.out.println("Gateway stand-in running for computer " + gateway.host + " on " + args[0] + " (Ctrl+C ends it)");
		gateway.thread.join();
	}

	public GatewayStandIn(String url, String user, String password) throws UnknownHostException {
		this.url = url;
		this.user = user;
		this.password = password;
		// the name the program takes for this machine (Tools.getComputerName)
		this.host = InetAddress.getLocalHost().getHostName();
	}

	/**
	 * Puts a device on the bus that no door of the database has yet: it answers the device search
	 * (0x77 broadcast in e_send) with its CPU uid (as ausweisdatei.uidCpu writes it) until a door
	 * with that uid exists. gk: device type (SCU 32, 33, 54).
	 */
	public synchronized void addBusDevice(int gk, int... uid) {
		busDevices.add(new int[] { gk, uid[0], uid[1], uid[2], uid[3] });
	}

	/** Connects, marks the gateway started in communication and starts serving in a daemon thread. */
	public synchronized void start() throws SQLException {
		con = DriverManager.getConnection(url, user, password);
		String stamp = stamp();
		update("REPLACE INTO communication (Computer, Driver, Start, Stop, Pause, Watchdog, WatchdogInterval, LAN, LON, TC65, RS232) "
				+ "VALUES (?, 'RS232', ?, '', '', ?, ?, '', '', '', ?)", host, stamp, String.valueOf(System.currentTimeMillis()),
				WATCHDOG_INTERVAL_MS, stamp);
		// AutoLogin 0: the program starts no gateway program of its own for this computer
		update("INSERT IGNORE INTO tms_pc_param (Computer, AutoLogin) VALUES (?, 0)", host);
		// its own LAN key (record C1 to a LAN adapter carries it), made once for this computer
		StringBuilder key = new StringBuilder();
		java.security.SecureRandom random = new java.security.SecureRandom();
		for (int i = 0; i < 16; i++)
			key.append(i == 0 ? "" : " ").append(String.format("%02X", random.nextInt(256)));
		update("INSERT IGNORE INTO communication_param (Driver, Computer, Param_Name, Value) VALUES ('LAN', ?, 'LanAesKey', ?)", host, key.toString());
		lastTick = 0;
		running = true;
		thread = new Thread(this, "GatewayStandIn");
		thread.setDaemon(true);
		thread.start();
	}

	/** Lets the door at this address answer nothing (true) or answer again (false). */
	public void mute(int address, boolean mute) {
		if (mute)
			muted.add(address);
		else
			muted.remove(address);
	}

	/** Sets a parameter value in the door at this address, as if changed at the device; false if no such door is served yet. */
	public synchronized boolean setParameter(int address, int number, int value) {
		Door d = doors.get(address);
		if (d != null)
			d.parameters.put(number, value);
		return d != null;
	}

	/** The value the door at this address holds for a parameter (as downloaded to it); null if none. */
	public synchronized Integer getParameter(int address, int number) {
		Door d = doors.get(address);
		return d == null ? null : d.parameters.get(number);
	}

	/**
	 * Puts a module on the DCW bus of the door at this address with the status bytes it reports
	 * (status null takes it off the bus); false if no such door is served yet.
	 */
	public synchronized boolean setDcwModule(int address, int dcwAddress, int[] status) {
		Door d = doors.get(address);
		if (d != null && status != null)
			d.dcwBus.put(dcwAddress, status.clone());
		else if (d != null)
			d.dcwBus.remove(dcwAddress);
		return d != null;
	}

	/** Stops serving, writes the stop stamp and closes the connection. */
	public synchronized void stop() {
		if (!running)
			return;
		running = false;
		thread.interrupt();
		try {
			thread.join(5000);
			update("UPDATE communication SET Stop = ? WHERE Computer = ?", stamp(), host);
			con.close();
		} catch (InterruptedException | SQLException e) {
			System.err.println("GatewayStandIn.stop: " + e);
		}
	}

	@Override
	public void run() {
		while (running) {
			try {
				if (System.currentTimeMillis() - lastTick >= 1000)
					tick();
				serve("send");
				serve("e_send");
				serve("send_pas");
				reportFound();
				serveService();
				Thread.sleep(POLL_MS);
			} catch (InterruptedException e) {
				return;
			} catch (SQLException | RuntimeException e) {
				System.err.println("GatewayStandIn: " + e);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ie) {
					return;
				}
			}
		}
	}

	/** Once a second: watchdog, doors added meanwhile, parameter.RS232 of the doors served. */
	private void tick() throws SQLException {
		lastTick = System.currentTimeMillis();
		update("UPDATE communication SET Watchdog = ? WHERE Computer = ?", String.valueOf(lastTick), host);
		try (PreparedStatement ps = con.prepareStatement("SELECT a.Adresse, a.GK, a.Firmware, a.Revision, a.uidCpu, a.subDevice "
				+ "FROM ausweisdatei a JOIN parameter p ON p.Adresse = a.Adresse WHERE a.Adresse > 0")) {
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				Door known = doors.get(rs.getInt(1));
				if (known != null) { // device type, uid and door number as the program has stored them meanwhile
					try {
						known.gk = Integer.parseInt(rs.getString(2).replace(" ", ""), 16);
						known.uid = hexBytes(rs.getString(5), 4);
						known.subDevice = rs.getInt(6);
					} catch (RuntimeException e) {
						// keep what was read before
					}
					continue;
				}
				Door d = new Door();
				d.address = rs.getInt(1);
				try {
					d.gk = Integer.parseInt(rs.getString(2).replace(" ", ""), 16);
					d.uid = hexBytes(rs.getString(5), 4);
				} catch (RuntimeException e) {
					continue; // no device type or uid the program could have written
				}
				double fw = parseDouble(rs.getString(3));
				d.firmware = fw >= 1 ? rs.getString(3).trim() : DEFAULT_FIRMWARE;
				d.revision = (int) parseDouble(rs.getString(4));
				d.subDevice = rs.getInt(6);
				d.status = new int[d.isEtms() ? 6 : 3];
				doors.put(d.address, d);
				writeStatus(d);
			}
		}
		update("UPDATE parameter p JOIN ausweisdatei a ON a.Adresse = p.Adresse SET p.RS232 = 'active' "
				+ "WHERE a.Adresse > 0 AND p.RS232 <> 'active'");
	}

	/** Answers every pending row of one send table. */
	private void serve(String table) throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		boolean restart = false;
		try (PreparedStatement ps = con.prepareStatement("SELECT LFNr, Telegramm, Adresse, Client FROM " + table + " WHERE Antwort = 'empty'")) {
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				rows.add(new Object[] { rs.getInt(1), rs.getString(2), rs.getObject(3), rs.getInt(4) });
		}
		for (Object[] row : rows) {
			int lfNr = (Integer) row[0];
			int[] req;
			try {
				req = hexBytes((String) row[1], -1);
			} catch (NumberFormatException e) {
				continue; // not a telegram
			}
			boolean etms = table.equals("e_send");
			if (req.length < (etms ? 12 : table.equals("send") ? 5 : 2))
				continue;
			List<String> frames = new ArrayList<>();
			String answer;
			if (table.equals("send") && (Integer) row[3] == GATEWAY_CLIENT) {
				// a command to the gateway program itself (T_P_G_Command): ACK, then restart for 03
				answer = hex(new int[] { req[0], req[1], 0, ACK, 1 });
				if (req[3] == 0x03)
					restart = true;
			} else if (table.equals("send_pas")) {
				// PAS requests are commands (V) or address assignments (Z): ACK from slave to master
				answer = hex(new int[] { req[1], req[0], 0, ACK, 49 });
			} else if (etms && req[9] == 0x77 && req.length >= 14 && doors.get(req[12] * 256 + req[13] + 1) != null
					&& doors.get(req[12] * 256 + req[13] + 1).isEtms()) {
				// UID request for one door (its address in the data): the device on its line answers 0x75 with its CPU uid
				Door d = doors.get(req[12] * 256 + req[13] + 1);
				int[] uid = cpuUid(d);
				if (uid == null)
					continue; // no device on the line
				answer = hex(new int[] { req[4], req[5], req[6], req[7], uid[3], uid[2], uid[1], uid[0], 0, 0x75, d.gk, req[11] });
			} else if (etms && req[9] == 0x77 && req[0] == 0 && req[1] == 0 && req[2] == 0 && req[3] == 0) {
				// device search (broadcast): ACK; the devices found follow one by one (reportFound)
				search = new int[] { lfNr, req[4], req[5], req[6], req[7] };
				reported.clear();
				answer = hex(new int[] { req[4], req[5], req[6], req[7], 0, 0, 0, 0, 0, ACK, 32, 1 });
			} else {
				Door d = etms ? findEtmsDoor(req) : doors.get(req[0] * 256 + req[1] + 1);
				if (d == null) { // a door the program has just added or changed (e.g. by a device search)
					tick();
					d = etms ? findEtmsDoor(req) : doors.get(req[0] * 256 + req[1] + 1);
				}
				if (d == null || d.isEtms() != etms || muted.contains(d.address))
					continue; // no such device on the bus: no answer
				answer = answer(d, req, frames);
			}
			update("DELETE FROM send_antwort WHERE LFNr = ?", lfNr);
			for (int i = 0; i < frames.size(); i++)
				update("INSERT INTO send_antwort (LFNr, LFIdx, Antwort) VALUES (?, ?, ?)", lfNr, i + 1, frames.get(i));
			if (update("UPDATE " + table + " SET Antwort = ? WHERE LFNr = ? AND Antwort = 'empty'", answer, lfNr) == 0)
				update("DELETE FROM send_antwort WHERE LFNr = ?", lfNr);
		}
		if (restart) { // as the gateway program does on its restart command: stop stamp, then a new start
			update("UPDATE communication SET Stop = ? WHERE Computer = ?", stamp(), host);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			update("UPDATE communication SET Start = ?, Stop = '' WHERE Computer = ?", stamp(), host);
		}
	}

	/**
	 * After a device search: whenever the program has taken the last answer row of the search, the
	 * next device on the bus that no door has yet answers with its uid (ETMS frame, FT 0x77).
	 */
	private void reportFound() throws SQLException {
		if (search == null)
			return;
		try (PreparedStatement ps = con.prepareStatement("SELECT COUNT(*) FROM send_antwort WHERE LFNr = ?")) {
			ps.setInt(1, search[0]);
			ResultSet rs = ps.executeQuery();
			if (rs.next() && rs.getInt(1) > 0)
				return;
		}
		for (int[] dev : busDevices) {
			String uid = hex(new int[] { dev[1], dev[2], dev[3], dev[4] });
			if (reported.contains(uid) || doors.values().stream().anyMatch(d -> hex(d.uid).equals(uid)))
				continue;
			reported.add(uid);
			update("INSERT INTO send_antwort (LFNr, LFIdx, Antwort) VALUES (?, 1, ?)", search[0],
					hex(new int[] { search[1], search[2], search[3], search[4], dev[4], dev[3], dev[2], dev[1], 0, 0x77, dev[0], 1 }));
			return;
		}
	}

	/**
	 * LAN adapters (send_service, " 01 <IP> <command> …"): an adapter of this computer in xportdoors
	 * at that IP answers a ping (10) with 08, a record written (FD, C0…CF) with FB, the read of record 0
	 * (E0) with the record the last FD wrote as D0, anything else with 09; other IPs stay silent.
	 */
	private void serveService() throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		try (PreparedStatement ps = con.prepareStatement("SELECT LFNr, Telegram FROM send_service WHERE Answer = 'empty' AND Computer = ?")) {
			ps.setString(1, host);
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				rows.add(new Object[] { rs.getInt(1), rs.getString(2) });
		}
		for (Object[] row : rows) {
			int[] req = hexBytes((String) row[1], -1);
			String ip = req.length < 6 ? "" : req[1] + "." + req[2] + "." + req[3] + "." + req[4];
			try (PreparedStatement ps = con.prepareStatement("SELECT COUNT(*) FROM xportdoors WHERE ipAddress = ? AND Computer = ?")) {
				ps.setString(1, ip);
				ps.setString(2, host);
				ResultSet rs = ps.executeQuery();
				if (!rs.next() || rs.getInt(1) == 0)
					continue;
			}
			int[] head = java.util.Arrays.copyOf(req, 6);
			if (req[5] == 0xFD)
				lanRecords.put(ip, java.util.Arrays.copyOfRange(req, 6, req.length));
			if (req[5] == 0x10)
				head[0] = 0x08;
			else if (req[5] == 0xFD || (req[5] & 0xF0) == 0xC0)
				head[5] = 0xFB;
			else if (req[5] == 0xE0 && lanRecords.containsKey(ip))
				head = concat(new int[] { 0x01, req[1], req[2], req[3], req[4], 0xD0 }, lanRecords.get(ip));
			else
				head[0] = 0x09;
			update("UPDATE send_service SET Answer = ? WHERE LFNr = ? AND Answer = 'empty'", hex(head), row[0]);
		}
	}

	/** The CPU uid of the device on the door's line: the door's own, else the first bus device no door holds yet; null if none. */
	private int[] cpuUid(Door d) {
		if (java.util.Arrays.stream(d.uid).anyMatch(b -> b != 0))
			return d.uid;
		for (int[] dev : busDevices)
			if (doors.values().stream().noneMatch(o -> hex(o.uid).equals(hex(new int[] { dev[1], dev[2], dev[3], dev[4] }))))
				return new int[] { dev[1], dev[2], dev[3], dev[4] };
		return null;
	}

	private Door findEtmsDoor(int[] req) {
		for (Door d : doors.values()) {
			if (d.isEtms() && d.subDevice == req[11] && d.uid[0] == req[3] && d.uid[1] == req[2] && d.uid[2] == req[1]
					&& d.uid[3] == req[0])
				return d;
		}
		return null;
	}

	/** Applies one request to the door; returns the final answer, data frames go into frames. */
	private String answer(Door d, int[] req, List<String> frames) throws SQLException {
		int d0 = d.isEtms() ? 12 : 5;
		int ft = req[d.isEtms() ? 9 : 3];
		int[] data = new int[Math.max(0, req.length - d0)];
		System.arraycopy(req, d0, data, 0, data.length);
		if (ft == 0x45 || ft == 0x73)
			takeListedModules(d);
		switch (ft) {
		case 0x43: // configuration request: ACK with firmware, revision and the licence stored for the door
			int[] fw = firmware(d);
			// 00 bytes carry no licence (echoed, the program would store one more " 00" each time)
			int[] lic = java.util.Arrays.stream(hexBytes(deviceLicence(d.address), -1)).filter(b -> b != 0).toArray();
			int[] id = { fw[0], fw[1], d.revision >> 8, d.revision & 0xFF, lic.length };
			return frame(d, req, ACK, concat(id, lic));
		case 0x44: // status request
			writeStatus(d);
			return frame(d, req, ACK);
		case 0x47: // read: all parameters ('' or 00) or the clock (01)
			if (data.length == 1 && data[0] == 0x01) {
				frames.add(frame(d, req, 0x54, clock(d)));
				return frame(d, req, ACK);
			}
			if (data.length > 1 || (data.length == 1 && data[0] != 0) || !d.hasWordRecords())
				break;
			List<Integer> records = new ArrayList<>();
			for (Map.Entry<Integer, Integer> p : d.parameters.entrySet()) {
				records.add(p.getKey() >> 8);
				records.add(p.getKey() & 0xFF);
				records.add(p.getValue() >> 8);
				records.add(p.getValue() & 0xFF);
				if (records.size() == 32) {
					frames.add(frame(d, req, 0x4D, toArray(records)));
					records.clear();
				}
			}
			if (!records.isEmpty())
				frames.add(frame(d, req, 0x4D, toArray(records)));
			frames.add(frame(d, req, 0x4D, new int[] { 0xFF, 0xFF }));
			return frame(d, req, ACK);
		case 0x4D: // parameter download: records PNhi PNlo VALhi VALlo
			if (!d.hasWordRecords() || data.length == 0 || data.length % 4 != 0)
				break;
			for (int i = 0; i < data.length; i += 4)
				d.parameters.put(data[i] * 256 + data[i + 1], data[i + 2] * 256 + data[i + 3]);
			return frame(d, req, ACK);
		case 0x50: // history polling: the oldest pending record, or ACK when there is none
			int[] rec = d.history.poll();
			return rec == null ? frame(d, req, ACK) : frame(d, req, 0x48, rec);
		case 0x54: // set clock: ss mm hh dd MM dow yy (BCD) + 4 summer/winter time bytes
			try {
				LocalDateTime t = LocalDateTime.of(2000 + bcd(data[6]), bcd(data[4]), bcd(data[3]), bcd(data[2]), bcd(data[1]),
						bcd(data[0]));
				d.clockOffsetMs = Duration.between(LocalDateTime.now(), t).toMillis();
				for (int i = 0; i < 4 && 7 + i < data.length; i++)
					d.dst[i] = data[7 + i];
				return frame(d, req, ACK);
			} catch (RuntimeException e) {
				break; // not a valid date
			}
		case 0x5A: // network assignment (address, driver, COM, net address)
		case 0x4A: // lock (81) or unlock (01) the door's communication
			return frame(d, req, ACK);
		case 0x45: // DCW bus: '' or 00 the module list, 01 clear the list and search again, 02/05/08 <module> its status
			if (data.length == 0 || data[0] <= 0x01) {
				if (data.length > 0 && data[0] == 0x01)
					d.dcwKnown.clear();
				d.dcwKnown.addAll(d.dcwBus.keySet());
				String list = frame(d, req, 0x59, dcwList(d));
				int a = d.address - 1;
				update("REPLACE INTO status_dcw (AddressInt, Type, Adresse, Telegramm) VALUES (?, 0, ?, ?)", d.address,
						String.format(" %02x %02x", a >> 8, a & 0xFF), list);
				return data.length > 0 && data[0] == 0x01 ? frame(d, req, ACK) : list;
			}
			int[] module = data.length > 1 ? d.dcwBus.get(data[1]) : null;
			if (module == null && d.isScu() && data.length > 1 && data[1] == 0x01)
				module = internalModule(d); // the SCU's own internal module (not on the DCW bus)
			else if (module == null && (d.gk == 2 || d.gk == 3) && firmware(d)[0] >= 4 && data.length > 1 && data[1] == 0x01)
				module = new int[1]; // a TMS's internal ST/IO module (from firmware 4.0, InternStIo): one status byte, idle 0
			if (module != null && (data[0] == 0x02 || data[0] == 0x05 || data[0] == 0x08))
				return frame(d, req, 0x42, concat(new int[] { data[1] }, module));
			break;
		case 0x73: // to a DCW module (data0: its address), e.g. the SVP module's next DCW address: ACK if it is on the bus
			if (data.length > 0 && d.dcwBus.containsKey(data[0]))
				return frame(d, req, ACK);
			break;
		case 0x76: // configuration request (SCU): ACK; the device's configuration would follow in status_config
			return frame(d, req, ACK);
		case 0x7A: // firmware block: 2-byte block index + data, in order after the start command
			if (d.image == null || data.length < 3 || data[0] * 256 + data[1] != d.imageBlocks)
				break;
			d.imageBlocks++;
			for (int i = 2; i < data.length; i++)
				d.image.write(data[i]);
			return frame(d, req, ACK);
		case 0x56: // door command; SCU 00 00 <c>: firmware update start (01), abort (02), activate (04), reset (20)
			if (d.isScu() && data.length == 3 && data[0] == 0 && data[1] == 0) {
				byte[] image = d.image == null ? new byte[0] : d.image.toByteArray();
				d.image = data[2] == 0x01 ? new java.io.ByteArrayOutputStream() : null;
				d.imageBlocks = 0;
				if (data[2] != 0x04)
					return frame(d, req, ACK);
				// activate: the version the file's header holds (length byte at 4, text from 5) becomes the door's firmware
				if (image.length < 5 || image.length < 5 + image[4])
					break;
				String version = new String(image, 5, image[4], java.nio.charset.StandardCharsets.ISO_8859_1);
				if (!version.matches("\\d+\\.\\d.*"))
					break;
				d.firmware = version;
				return frame(d, req, ACK);
			}
			if (data.length > 0 && command(d, data[0])) {
				writeStatus(d);
				d.history.add(historyRecord(d));
			}
			return frame(d, req, ACK);
		case 0x41: // ID PINs: 3 × 3 bytes, digits in the nibbles, F unused
		case 0x46: // holidays: DD MM pairs (BCD), 00 00 unused
		case 0x55: // time zones of the week plan
		case 0x4C: // I/O special days
		case 0x57: // I/O week plans
		case 0x52: // I/O day plans
		case 0x68: // I/O: clear the plans
			if (!validList(ft, data))
				break;
			if (ft == 0x68)
				d.lists.clear();
			d.lists.put(ft, data);
			return frame(d, req, ACK);
		default:
			break;
		}
		return frame(d, req, NAK, new int[] { 0x00, NAK_NOT_SERVED });
	}

	/** Whether the data of a list download fits its frame type (PINs: 9 bytes of digits or F; holidays: dates or 00 00). */
	private static boolean validList(int ft, int[] data) {
		if (ft == 0x41)
			return data.length == 9 && java.util.Arrays.stream(data).allMatch(b -> (b >> 4 < 10 || b >> 4 == 15) && ((b & 15) < 10 || (b & 15) == 15));
		if (ft == 0x46) {
			if (data.length % 2 != 0)
				return false;
			for (int i = 0; i < data.length; i += 2)
				if ((data[i] != 0 || data[i + 1] != 0) && (bcdOrMinus(data[i]) < 1 || bcdOrMinus(data[i]) > 31 || bcdOrMinus(data[i + 1]) < 1 || bcdOrMinus(data[i + 1]) > 12))
					return false;
			return true;
		}
		return data.length > 0;
	}

	private static int bcdOrMinus(int b) {
		return (b >> 4) < 10 && (b & 15) < 10 ? bcd(b) : -1;
	}

	/** Changes the status bytes as the command's first byte says; true if they changed. */
	private static boolean command(Door d, int c) {
		int[] before = d.status.clone();
		if (d.isScu()) {
			d.status[3] ^= c & 0x0F; // short, long, permanent release, bolt
		} else if (d.gk == 6) {
			d.status[1] |= c & 0x0F; // I/O: outputs A1..A4 on (low nibble), off (high nibble)
			d.status[1] &= ~(c >> 4) & 0xFF;
		} else {
			// TMS: short (01), long (02), permanent release (04) and lock (08) toggle status bits 02, 04, 08, 01
			d.status[0] ^= ((c << 1) & 0x0E) | ((c >> 3) & 0x01);
		}
		return !java.util.Arrays.equals(before, d.status);
	}

	/**
	 * The door's DCW list as the gateway stores it in status_dcw: per group of four addresses the
	 * first address and a condition byte with 2 bits a module (01 found, 11 found but gone from the bus).
	 */
	private static int[] dcwList(Door d) {
		TreeMap<Integer, Integer> groups = new TreeMap<>();
		for (int m : d.dcwKnown)
			groups.merge(m & ~3, (d.dcwBus.containsKey(m) ? 1 : 3) << (2 * (m & 3)), (x, y) -> x | y);
		List<Integer> list = new ArrayList<>();
		groups.forEach((base, condition) -> {
			list.add(base);
			list.add(condition);
		});
		return toArray(list);
	}

	/**
	 * Takes the modules the door's DCW list in status_dcw (Type 0; the gateway's record of the bus,
	 * e.g. as the program's test tool writes it) reports on the bus (bits 01) into the door's bus
	 * when the stand-in has not known them yet, each with its idle status (idleModule).
	 */
	private void takeListedModules(Door d) throws SQLException {
		int[] list;
		try (PreparedStatement ps = con.prepareStatement("SELECT Telegramm FROM status_dcw WHERE AddressInt = ? AND Type = 0")) {
			ps.setInt(1, d.address);
			ResultSet rs = ps.executeQuery();
			if (!rs.next())
				return;
			list = hexBytes(rs.getString(1), -1);
		} catch (NumberFormatException e) {
			return; // not a telegram
		}
		for (int i = d.isEtms() ? 12 : 5; i + 1 < list.length; i += 2)
			for (int j = 0; j < 4; j++) {
				int m = list[i] + j;
				int[] idle = ((list[i + 1] >> 2 * j) & 3) == 1 && !d.dcwKnown.contains(m) && !d.dcwBus.containsKey(m) ? idleModule(d, m) : null;
				if (idle != null) {
					d.dcwBus.put(m, idle);
					d.dcwKnown.add(m);
				}
			}
	}

	/**
	 * Idle status of a module on an SCU's DCW bus as its pane reads it (0x42 data after the module
	 * address): SVP module 72-75 (Dcw_48_SVPxx, SVP-2000 layout, 9 bytes): inputs, counter, outputs 0,
	 * at 5-8 its firmware (FirmwarePanelScuSvp: major, minor, revision high, low) = the door's;
	 * E/A module 68-71 (Dcw_44_IO_4_II, 3 bytes): inputs, counter, outputs 0. Null for other modules.
	 */
	private static int[] idleModule(Door d, int m) {
		if (!d.isScu())
			return null;
		if (m >= 72 && m <= 75) {
			int[] fw = firmware(d);
			return new int[] { 0, 0, 0, 0, 0, fw[0], fw[1], d.revision >> 8, d.revision & 0xFF };
		}
		return m >= 68 && m <= 71 ? new int[3] : null;
	}

	/**
	 * Status bytes of an SCU's internal module (address 01, its node under the door in the
	 * visualisation) as its pane reads them (Dcw_0C_TLS_II, InternScuDrIo): 25 bytes, the versions
	 * of CPU 3 at 4-6 and of CPU 1/2 at 7-9 (major/minor nibbles, revision low, high) = the door's
	 * firmware and revision; inputs, outputs, error number (byte 1 >> 3) and diagnosis 0.
	 */
	private static int[] internalModule(Door d) {
		int[] fw = firmware(d);
		int[] status = new int[25];
		for (int i = 4; i <= 7; i += 3) {
			status[i] = fw[0] << 4 | fw[1];
			status[i + 1] = d.revision & 0xFF;
			status[i + 2] = d.revision >> 8;
		}
		return status;
	}

	/** The door's firmware "major.minor…" as {major, first digit of minor}. */
	private static int[] firmware(Door d) {
		String[] fw = d.firmware.split("\\.");
		return new int[] { Integer.parseInt(fw[0]), fw.length > 1 && !fw[1].isEmpty() ? fw[1].charAt(0) - '0' : 0 };
	}

	/** A history record of the door's current status at the door's time, as HistoryPolling decodes it. */
	private static int[] historyRecord(Door d) {
		LocalDateTime t = LocalDateTime.now().plus(Duration.ofMillis(d.clockOffsetMs));
		int n = ++d.historyNumber & 0xFFFF;
		int[] time = { toBcd(t.getDayOfMonth()), toBcd(t.getMonthValue()), toBcd(t.getYear() % 100), toBcd(t.getHour()),
				toBcd(t.getMinute()) };
		int[] s = d.status;
		if (d.isScu()) // number, source 4 bytes, alert 2 bytes, source byte, alert bytes 4 and 3, time
			return concat(new int[] { n >> 8, n & 0xFF, 0, 0, 0, 0, s[0], s[1], 0, s[3], s[2] }, time);
		// number, source 5 bytes, alert 2 bytes, time
		return concat(new int[] { n >> 8, n & 0xFF, 0, 0, 0, 0, 0, s[0], s[1] }, time);
	}

	/** The door's clock: ss mm hh dd MM dow yy (BCD) + the stored summer/winter time bytes. */
	private static int[] clock(Door d) {
		LocalDateTime t = LocalDateTime.now().plus(Duration.ofMillis(d.clockOffsetMs));
		return concat(new int[] { toBcd(t.getSecond()), toBcd(t.getMinute()), toBcd(t.getHour()), toBcd(t.getDayOfMonth()),
				toBcd(t.getMonthValue()), t.getDayOfWeek().getValue(), toBcd(t.getYear() % 100) }, d.dst);
	}

	/** status row: TMS " HH LL 01 58 GK s1 s2 s3", ETMS with the door's uid as sender and its door number. */
	private void writeStatus(Door d) throws SQLException {
		int a = d.address - 1;
		int[] head = d.isEtms()
				? new int[] { 0, 0, 0, 0, d.uid[3], d.uid[2], d.uid[1], d.uid[0], 0x01, 0x58, d.gk, d.subDevice }
				: new int[] { a >> 8, a & 0xFF, 0x01, 0x58, d.gk };
		update("REPLACE INTO status (AddressInt, Adresse, Telegramm) VALUES (?, ?, ?)", d.address,
				String.format(" %02x %02x", a >> 8, a & 0xFF), hex(concat(head, d.status)));
	}

	private String deviceLicence(int address) throws SQLException {
		try (PreparedStatement ps = con.prepareStatement("SELECT DeviceLizenz FROM ausweisdatei WHERE Adresse = ?")) {
			ps.setInt(1, address);
			ResultSet rs = ps.executeQuery();
			return rs.next() && rs.getString(1) != null && rs.getString(1).trim().matches("([0-9A-Fa-f]{2}( +|$))*")
					? rs.getString(1) : "";
		}
	}

	/** Answer frame: TMS address as in the request; ETMS with AN and VON of the request swapped. */
	private static String frame(Door d, int[] req, int ft, int... data) {
		int[] head = d.isEtms()
				? new int[] { req[4], req[5], req[6], req[7], req[0], req[1], req[2], req[3], 0, ft, d.gk, req[11] }
				: new int[] { req[0], req[1], 0, ft, d.gk };
		return hex(concat(head, data));
	}

	private int update(String sql, Object... values) throws SQLException {
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			return ps.executeUpdate();
		}
	}

	private static String stamp() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
	}

	/** " 0A 1B" → {10, 27}; count > 0 pads or cuts to count bytes. */
	static int[] hexBytes(String text, int count) {
		List<Integer> list = new ArrayList<>();
		StringTokenizer st = new StringTokenizer(text == null ? "" : text);
		while (st.hasMoreTokens())
			list.add(Integer.parseInt(st.nextToken(), 16));
		while (count > 0 && list.size() < count)
			list.add(0);
		return toArray(count > 0 ? list.subList(0, count) : list);
	}

	static String hex(int[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int b : bytes)
			sb.append(String.format(" %02X", b & 0xFF));
		return sb.toString();
	}

	private static int bcd(int b) {
		return Integer.parseInt(String.format("%02X", b));
	}

	private static int toBcd(int n) {
		return n / 10 * 16 + n % 10;
	}

	private static double parseDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static int[] concat(int[] a, int[] b) {
		int[] r = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	private static int[] toArray(List<Integer> list) {
		return list.stream().mapToInt(Integer::intValue).toArray();
	}
}
