/*
 * Holds the settings and runtime state of one door device, keyed by a numeric address: its network
 * route, device type code (gk), firmware version and revision, two licenses, sub-door layout, lock
 * and polling settings, and firmware-update progress. State is loaded from the database through
 * updateDeviceInfo and updateDoor, setFirst, aaasetLON or setName, or copied from a parent object
 * by makeSubDoor. The type predicates pass gk and the combined firmware version to Tools, and the
 * telegram helpers use the same predicates to pick frame classes and address bytes. Firmware
 * transfer keeps a byte image with a byte pointer, a block index and a sent-byte count, which the
 * getTfu2Send methods move together and write through DbTool. setSperre and setIoDcwPoling read gk
 * and firmware, so those must be set first, as updateDoor does.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.dataModel.AllDevices;
import com.dalrato.tmssoft.dataModel.AllTpg;
import com.dalrato.tmssoft.dataModel.DcwStatus;
import com.dalrato.tmssoft.dataModel.TmsPcGatParam;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.ZonePlans;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

public class DoorDeviceAddress
{
	private int index;
	public boolean isChanged = false;
	public boolean isToSave = false;
	public boolean isPcToSend = false;
	public boolean isToSend = false;
	/**
	 * Device address; the constructors start it at 0xFFFF (65535) until a real address is
	 * assigned.
	 */
	private int address = 0;
	private String lon;
	private String macAddress;
	private String gsmNumber;
	private String netAddress;
	/**
	 * Serial port number, written by setCom from the COMx column and emitted by getWData.
	 */
	private int com_2 = 1;
	private boolean zuko;
	private String door_device_name;
	private String computer;
	private int gk;
	/**
	 * Major firmware version only; getFirmwareVersion adds the revision as extra decimal places.
	 */
	private double firmware;
	private Lizenz m_lizenz;
	private Lizenz m_deviceLizenz;
	private int revision;
	private boolean isEntry;
	private boolean onlyNewParam = false;
	private IODayPlans ioDayPlans;
	private boolean k412;
	private String code;
	private int driver = 0;
	private boolean standard = false;
	/**
	 * Lock setting; setSperre accepts or ignores a value depending on isLockAvailable.
	 */
	private int sperre = 1;
	private int ioDcwPoling;
	private String description = "";
	/**
	 * Sub-device number: 1 marks the central unit (isZentrale), above 1 a sub door, 0 neither. It
	 * is stored as a byte.
	 */
	private byte doorNumber = 0;
	private int subDoorCounter = 1;
	private int deviceSubDoorCounter = 1;
	/**
	 * Four CPU uid values, most significant first, as parsed by setAnAddress(String) and
	 * setCpuId(String).
	 */
	int[] anAddress = null;
	/**
	 * Cached communication timeout; 0 means getTimeout has not loaded it yet.
	 */
	int timeout = 0;
	private File file = null;
	/**
	 * Firmware image that the getTfu2Send methods read block by block.
	 */
	private byte[] tfu = null;
	/**
	 * Byte offset of the next block in tfu; the send methods set it to -1 when there is no image
	 * or it has passed the end, and it stays -1 until resetTfuPoiter or setTFU2Continue changes
	 * it.
	 */
	public int tfuPoiter = 0;
	/**
	 * Block number written in front of each firmware block.
	 */
	public int tfuIndexr = 0;
	/**
	 * Count of firmware bytes sent so far; isAllSend compares it with the image length.
	 */
	private int firmwareBytes = 0;
	private int firmwareUpdateStatus = 0;
	private boolean isFirmwareUpdateRunning = false;
	private Telegram firmwareUpdateTlg = null;
	public static final int SCU_RESET_TIME = 15000;
	/**
	 * Same column list and joins that updateDoor reads, without a WHERE clause.
	 */
	public static final String MY_QUERY = "SELECT Number, ipAddress, Parameter.Adresse, LON, Name, Parameter.Computer, "
	      + "CCSoft, ioDcw, StatusPar, Standard,GK, Firmware, Lizenz, DeviceLizenz, Revision, Passwort, K412, subDevice, "
	      + "subDoor, deviceSubDoor, uidCpu, neuelonAdressen.COMx, sperre, firmwareUpdateStatus, firmwareUpdateIndex, text "
	      + "FROM Parameter LEFT JOIN Ausweisdatei ON Ausweisdatei.Adresse = Parameter.Adresse LEFT JOIN xportdoors ON "
	      + "xportdoors.MacAddress = Parameter.LON LEFT JOIN neuelonAdressen ON neuelonAdressen.Address = Parameter.Adresse "
	      + "LEFT JOIN gsmdoors ON gsmdoors.Address = Parameter.Adresse LEFT JOIN description ON description.Address = Parameter.Adresse "
	      + "AND DcwAddress=0 ";
	private int resetTime = 0;
	/**
	 * Firmware-update status codes; getFirmwareUpdateStatus maps each of them to a text, with 0
	 * and 10 sharing one.
	 */
	public static final int FU_NOINIT = 0;
	public static final int FU_INIT = 1;
	public static final int FU_ENDE = 6;
	public static final int FU_STARTED = 3;
	public static final int FU_ABORD = 4;
	public static final int FU_LOADED = 5;
	public static final int FU_FLASH = 2;
	public static final int FU_ERROR = 7;
	public static final int FU_RELOAD = 8;
	public static final int FU_RESET = 9;
	public static final int FU_NOT_STARTED = 10;
	private DcwStatus dcwStatus;
	private int firmwareUpdateIndex = 0;
	private AnswerObj firmwareUpdateAnswer;
	private ArrayList<Vacation> deviceHolidays;
	private Vector<Vacation> deviceVacations;
	private ZonePlans deviceTimePlans;
	private boolean test = false;

	public int NACK_27_Counter = 0;

	/**
	 * Creates a placeholder device: address 0xFFFF, an all-FF LON in the space-separated hex byte
	 * format used throughout, and gk 2, the same default fetchGK uses when no row exists.
	 */
	public DoorDeviceAddress()
	{
		address = Integer.parseInt("FFFF", 16);
		lon = " FF FF FF FF FF FF";
		door_device_name = "---";
		gk = 2;
		isEntry = false;
		computer = "";
		firmware = 0.0;
		revision = 0;
		zuko = false;
		macAddress = "";
	}

	/**
	 * Starts with the same defaults, then loads the device from the database. Errors are reported
	 * through ErrorMessage and not thrown. Because updateDeviceInfo assigns the address before
	 * querying, a failed load leaves the new address with default or partly loaded fields.
	 */
	public DoorDeviceAddress( int value )
	{
		address = Integer.parseInt("FFFF", 16);
		lon = " FF FF FF FF FF FF";
		door_device_name = "---";
		gk = 2;
		isEntry = false;
		computer = "";
		firmware = 0.0;
		revision = 0;
		zuko = false;
		macAddress = "";
		try
		{
			updateDeviceInfo(value, true);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}

	public void setChanged( boolean isChanged )
	{
		this.isChanged = isChanged;
	}

	public boolean isChanged()
	{
		return this.isChanged;
	}

	public void setOnlyNewParam( boolean value )
	{
		onlyNewParam = value;
	}

	public void setIsChanged( boolean isChanged )
	{
		this.isChanged = isChanged;
	}

	public boolean isToSave()
	{
		return isToSave;
	}

	public void setIsToSave( boolean isToSave )
	{
		this.isToSave = isToSave;
	}

	public boolean isToSend()
	{
		return isToSend;
	}

	/**
	 * This and the predicates below pass the current gk to Tools, so their results change as soon
	 * as setGK is called.
	 */
	public boolean istTms_Msvp()
	{
		boolean ret = false;
		if (Tools.istTms_Msvp(getGK()))
		{
			ret = true;
		}
		return ret;
	}

	public boolean istSvp()
	{
		boolean ret = false;
		if (Tools.istSvp(getGK()))
		{
			ret = true;
		}
		return ret;
	}

	/**
	 * Uses the combined version, so firmware 4.3 with revision 12 gives 4.3012 and passes a 4.3
	 * threshold.
	 */
	public boolean istSvpFromVersion( double ver )
	{
		boolean ret = false;
		if (Tools.istSvp(getGK()) && getFirmwareVersion() >= ver)
		{
			ret = true;
		}
		return ret;
	}

	public boolean istTms()
	{
		boolean ret = false;
		if (Tools.istTms(getGK()))
		{
			ret = true;
		}
		return ret;
	}

	public boolean istScu()
	{
		boolean ret = false;
		if (Tools.istScu(getGK()))
		{
			ret = true;
		}
		return ret;
	}

	public boolean istScmc20()
	{
		boolean ret = false;
		if (Tools.istScmc20(getGK()))
		{
			ret = true;
		}
		return ret;
	}

	public boolean istScmc80()
	{
		boolean ret = false;
		if (Tools.istScmc80(getGK()))
		{
			ret = true;
		}
		return ret;
	}

	public boolean istEtms()
	{
		boolean ret = false;
		if (Tools.istEtms(getGK()))
		{
			ret = true;
		}
		return ret;
	}

	public boolean isPas()
	{
		boolean ret = false;
		if (Tools.isPas(getGK()))
		{
			ret = true;
		}
		return ret;
	}

	public boolean isES200()
	{
		boolean ret = Tools.isES200(getGK());
		return ret;
	}

	public boolean isES2020()
	{
		boolean ret = Tools.isES2020(getGK());
		return ret;
	}

	/**
	 * True for ES2020 and for the ES200 and ED types grouped by isES_ED.
	 */
	public boolean isAutomatic()
	{
		boolean ret = false;
		if (Tools.isES2020(getGK()) || isES_ED())
		{
			ret = true;
		}
		return ret;
	}

	/**
	 * I/O type with a combined version below 4.4, for example 4.3999 with firmware 4.3 and
	 * revision 9999.
	 */
	public boolean istI_Ound4_4()
	{
		boolean ret = false;
		if (Tools.istIo(getGK()) && getFirmwareVersion() < 4.4)
		{
			ret = true;
		}
		return ret;
	}

	public boolean istI_O()
	{
		boolean ret = Tools.istIo(getGK());
		return ret;
	}

	public boolean istEd()
	{
		boolean ret = Tools.istEd(getGK());
		return ret;
	}

	public boolean isTe60()
	{
		boolean ret = Tools.istTe60(getGK());
		return ret;
	}

	public boolean isScmc80()
	{
		boolean ret = Tools.istScmc80(getGK());
		return ret;
	}

	public boolean isScmc20()
	{
		boolean ret = Tools.istScmc20(getGK());
		return ret;
	}

	public boolean isTe6080()
	{
		boolean ret = false;
		if (Tools.istTe60(getGK()) || (Tools.istScmc80(getGK())))
		{
			ret = true;
		}
		return ret;
	}

	public boolean isES_ED()
	{
		boolean ret = false;
		if (isES200() || istEd())
		{
			ret = true;
		}
		return ret;
	}

	public boolean istTmsBasic()
	{
		boolean ret = false;
		if (Tools.istTmsBasic(getGK()))
		{
			ret = true;
		}
		return ret;
	}

	/**
	 * TMS qualifies only when the version is above 4.3 or still unknown (0.0). For example, 4.3
	 * with revision 0 gives false and revision 1 gives 4.3001, true. SCU, ES/ED, ES2020, MSVP and
	 * SX4 types always qualify.
	 */
	public boolean isLockAvailable()
	{
		boolean ret = false;
		if (istTms() && (getFirmwareVersion() > 4.3 || getFirmwareVersion() == 0.0))
		{
			ret = true;
		}
		else if (istScu())
		{
			ret = true;
		}
		else if (isES_ED() || isES2020())
		{
			ret = true;
		}
		else if (Tools.istMsvp(getGK()) || Tools.istSx4(getGK()))
		{
			ret = true;
		}
		return ret;
	}
	
	/**
	 * setIoDcwPoling relies on this, so gk must be set before the polling value is stored.
	 */
	public boolean isDcwIoPollingAvailable()
	{
		boolean ret = false;
		if (istTms_Msvp() || istEtms() || isES_ED())
		{
			ret = true;
		}
		return ret;
	}

	public boolean isPcToSend()
	{
		return isPcToSend;
	}

	public void setPcToSend( boolean isPcToSend )
	{
		this.isPcToSend = isPcToSend;
	}
	
	public void setIsToSend( boolean isToSend )
	{
		this.isToSend = isToSend;
	}


	/**
	 * The rs argument is overwritten and never read; a new query on the same statement reads the
	 * GK for the current address, and a missing row resets gk to 2.
	 */
	private void fetchGK( Statement stm, ResultSet rs )
			throws SQLException, Exception
	{
		FastSQL sql = new FastSQL();
		rs = sql.getResultSet(stm,
				"SELECT GK FROM Ausweisdatei WHERE Adresse=" + address);
		if (rs.next())
		{
			gk = Tools.getIntAt(rs.getString("GK"));
		}
		else
		{
			gk = 2;
		}
	}

	/**
	 * The address is assigned even when askDB is false. When the database is asked, only the first
	 * matching row is applied, and a missing row leaves every field except the address unchanged.
	 * The statement is released in finally, so it is returned even if the query throws.
	 */
	public void updateDeviceInfo( int i, boolean askDB )
			throws SQLException
	{
		address = i;
		if (askDB)
		{
			// Decided once, before the query, and passed to updateDoor to choose between local
			// serial and network settings.
			boolean rs232 = Tools.isRs232OnAndStartedLocal();
			FastSQL sql = new FastSQL();
			Statement stmt = FastSQL.getStatement();
			try
			{
			ResultSet rs = sql.getResultSet(stmt, "SELECT Number, ipAddress, Parameter.Adresse, LON, Name, Parameter.Computer, "
		      + "CCSoft, ioDcw, StatusPar, Standard,GK, Firmware, Lizenz, DeviceLizenz, Revision, Passwort, K412, subDevice, "
		      + "subDoor, deviceSubDoor, uidCpu, neuelonAdressen.COMx, sperre, firmwareUpdateStatus, firmwareUpdateIndex, text "
		      + "FROM Parameter LEFT JOIN Ausweisdatei ON Ausweisdatei.Adresse = Parameter.Adresse LEFT JOIN xportdoors ON "
		      + "xportdoors.MacAddress = Parameter.LON LEFT JOIN neuelonAdressen ON neuelonAdressen.Address = Parameter.Adresse "
		      + "LEFT JOIN gsmdoors ON gsmdoors.Address = Parameter.Adresse LEFT JOIN description ON description.Address = Parameter.Adresse "
		      + "AND DcwAddress=0 WHERE Parameter.Adresse = " + address);
			if (rs.next())
			{
				updateDoor(rs, rs232);
			}
			}
			finally
			{
				FastSQL.releaseStatement(stmt);
			}
		}
	}

	/**
	 * Copies one joined Parameter row into this object. In serial mode the computer is the local
	 * machine and driver 0; otherwise the route comes from LON and ipAddress, with no GSM number
	 * passed. Firmware, revision and GK are set before ioDcw and sperre because those two setters
	 * check the device type.
	 */
	public void updateDoor( ResultSet rs, boolean rs232 )
			throws SQLException
	{
		if (rs232)
		{
			this.setComputer(Tools.getComputerName());
			this.setDriver(0);
		}
		else
		{
			this.setNetAddress(rs.getString("LON"), rs.getString("ipAddress"), null);
			this.setComputer(rs.getString("Computer"));
		}
		this.setDoorDeviceName(rs.getString("Name"));
		this.setStandard(rs.getString("Standard"));
		this.setFirmwareVersion(rs.getDouble("Firmware"));
		this.setRevision(rs.getInt("Revision"));
		this.setGK(rs.getString("GK"));
		// StatusPar equal to "1" (case-insensitive) marks the device for sending.
		this.setIsToSend(rs.getString("StatusPar").equalsIgnoreCase("1"));
		this.setZuko(rs.getString("CCSoft"));
		this.setLizenz(new Lizenz(rs.getString("Lizenz")));
		this.setDeviceLizenz(new Lizenz(rs.getString("deviceLizenz")));
		this.setCode(rs.getString("Passwort"));
		this.setIoDcwPoling(rs.getInt("ioDcw"));
		this.setDescription(rs.getString("text"));
		this.setDoorNumber(rs.getByte("subDevice"));
		this.setDeviceSubDoorCounter(rs.getByte("deviceSubDoor"));
		this.setSubDoorCounter(rs.getByte("SubDoor"));
		this.setAnAddress(rs.getString("uidCpu"));
		this.setCode(rs.getString("Passwort"));
		this.setK412(rs.getString("K412").equalsIgnoreCase("T"));
		this.setZuko(!(rs.getString("CCSoft").equals("F")));
		this.setCom(rs.getByte("COMx"));
		this.setSperre(rs.getInt("sperre"));
		this.updateFirmwareUpdateStatus(rs.getInt("FirmwareUpdateStatus"));
		this.updateFirmwareUpdateIndex(rs.getInt("FirmwareUpdateIndex"));
	}

	/**
	 * Strips spaces and parses hexadecimal, so " 1B" becomes 27. Null leaves gk unchanged, and
	 * non-hex text throws NumberFormatException.
	 */
	public void setGK( String gk )
	{
		if (gk != null)
			this.gk = Integer.parseInt(gk.replaceAll(" ", ""), 16);
	}

	public void setAddress( int value )
	{
		address = value;
	}

	public void setFirmwareVersion( double firmware )
	{
		this.firmware = firmware;
	}

	public void setGK( int gk )
	{
		this.gk = gk;
	}

	/**
	 * With askDB the address is reset to 0 and then taken from the first Parameter row with this
	 * LON and a nonzero address, together with its name. If every row has address 0, the last
	 * row's values remain. fetchGK then loads the type for the chosen address.
	 */
	public void aaasetLON( String lon, boolean askDB )
			throws SQLException, Exception
	{
		this.lon = lon;
		if (askDB)
		{
			address = 0;
			FastSQL sql = new FastSQL();
			Statement stmt = FastSQL.getStatement();
			this.isEntry = sql.isEntry(stmt, "LON",
					"Parameter", lon.toString(), false);
			if (this.isEntry)
			{
				ResultSet rs = sql.getResultSet(stmt,
						" SELECT Adresse, Name FROM Parameter  WHERE LON = '"
								+ sqlText(lon) + "'");
				while (rs.next())
				{
					address = rs.getInt(1);
					this.door_device_name = rs.getString(2);
					if (address != 0)
					{
						break;
					}
				}
				fetchGK(stmt, rs);
			}
			FastSQL.releaseStatement(stmt);
		}
	}

	public void aaasetLON( String lon )
	{
		this.lon = lon;
	}

	/**
	 * Doubles single quotes so the value can sit inside a quoted SQL literal, for example O'Neil
	 * becomes O''Neil; null is returned as null.
	 */
	private static String sqlText( String value )
	{
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * An empty name skips the database. If the name exists, the address and LON of the first row
	 * with a nonzero address are adopted and the GK reloaded. Otherwise, when this object already
	 * has a nonzero address, that Parameter row is renamed.
	 */
	public void setName( String t, boolean askDB )
			throws SQLException, Exception
	{
		door_device_name = t;
		if (askDB && door_device_name.length() > 0)
		{
			FastSQL sql = new FastSQL();
			Statement stmt = FastSQL.getStatement();
			this.isEntry = sql.isEntry(stmt, "Name",
					"Parameter", door_device_name, false);
			
			if (this.isEntry)
			{
				ResultSet rs = sql.getResultSet(stmt, "SELECT Adresse,LON FROM  Parameter WHERE Name='" + this.door_device_name.replace("'", "''") + "'");
				while (rs.next())
				{
					address = rs.getInt(1);
					lon = rs.getString(2);
					if (address != 0)
					{
						break;
					}
				}
				fetchGK(stmt, rs);
			}
			else if (t != null && getInt() != 0)
			{
				sql.addBatch(stmt, "UPDATE Parameter SET Name='" + t.replace("'", "''")
						+ "' WHERE " + "Adresse=" + getInt());
				sql.executeSQL(stmt);
			}
			FastSQL.releaseStatement(stmt);
		}
	}

	/**
	 * Loads the device with the lowest Adresse. Unlike updateDoor, code is taken from the User
	 * column here.
	 */
	public void setFirst()
			throws SQLException, Exception
	{
		ResultSet rs;
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		rs = sql.getResultSet(stmt, " SELECT Parameter.Adresse, LON, Name, Computer, GK, Firmware, Revision, User  FROM Parameter LEFT JOIN Ausweisdatei "
						+ " ON Parameter.Adresse = Ausweisdatei.adresse ORDER BY Adresse");
		if (rs.next())
		{
			address = rs.getInt("Adresse");
			this.lon = rs.getString("LON");
			this.door_device_name = rs.getString("Name");
			this.computer = rs.getString("Computer");
			gk = Tools.getIntAt(rs.getString("GK"));
			firmware = rs.getDouble("Firmware");
			revision = rs.getInt("Revision");
			this.code = rs.getString("User");
		}
		FastSQL.releaseStatement(stmt);
	}

	public int getInt()
	{
		return this.address;
	}

	public int getAddressInt()
	{
		return this.address;
	}

	/**
	 * Telegram addresses are one below the device address, so device 1 is sent as 0.
	 */
	public int getTlgAddress()
	{
		return (address - 1);
	}

	public String getAddress()
	{
		return Integer.toString(this.address);
	}

	/**
	 * Pads the hex telegram address to four digits and splits it into two space-prefixed bytes.
	 * For example, address 300 gives 299 = 0x12b, which becomes "012b" and then " 01 2b"
	 * (lowercase, from Integer.toHexString).
	 */
	public StringBuffer getAddressHex()
	{
		StringBuffer hex = new StringBuffer(6);
		hex.append(Integer.toHexString(this.getTlgAddress()));
		while (hex.length() < 4)
		{
			hex.insert(0, "0");
		}
		hex.insert(0, " ");
		hex.insert(3, " ");
		return hex;
	}

	/**
	 * Joins the major version with the revision padded to three digits, for example 4.3 and 12
	 * give "4.3.012".
	 */
	public String getFirmwareString()
	{
		double firmware = getOnlyFirmware();
		int revision = getRevision();
		String string = String.format("%s.%03d", String.valueOf(firmware),
				revision);
		return string;
	}

	public double getFirmware()
	{
		return getFirmwareVersion();
	}

	public double getOnlyFirmware()
	{
		return this.firmware;
	}

	/**
	 * Revision 12 adds 12/10000, so firmware 4.3 becomes 4.3012; rounding to five places removes
	 * binary floating-point remainders from the sum.
	 */
	public double getFirmwareVersion()
	{
		// the revision forms the decimal places after the firmware version
		double y = revision;
		double x = y / 10000;
		return roundOff(firmware + x, 5);
	}

	/**
	 * Scales, rounds and scales back: 4.30120000001 at 5 places becomes 430120.000001, then
	 * 430120, then 4.3012.
	 */
	static double roundOff( double x, int position )
	{
		double a = x;
		double temp = Math.pow(10.0, position);
		a *= temp;
		a = Math.round(a);
		return (a / temp);
	}

	public int getGK()
	{
		return this.gk;
	}

	public String getGkStr()
	{
		return Tools.toHex(gk);
	}

	/**
	 * Uses the raw zuko flag as 0 or 1, not getZuko, so the Defines switch does not affect it.
	 */
	public String getDeviceName()
	{
		return DeviceTools.getDeviceText(gk, (this.zuko ? 1 : 0));
	}

	public boolean getOnlyNewParam()
	{
		return this.onlyNewParam;
	}

	public String getLON()
	{
		return this.lon;
	}

	/**
	 * Reports false whenever Defines.CODIC_ON is off, whatever was stored.
	 */
	public boolean getZuko()
	{
		boolean ret = false;
		if(Defines.CODIC_ON )
		{
			ret = this.zuko;
		}
		return ret;
	}

	public String getName()
	{
		return this.door_device_name;
	}

	public String getComputer()
	{
		return computer;
	}

	public boolean getIsEntry()
	{
		return this.isEntry;
	}

	/**
	 * Driver 6 is the route setNetAddress picks when an IP address is given.
	 */
	public boolean isLan()
	{
		boolean ret = false;
		if (driver == 6)
		{
			ret = true;
		}
		return ret;
	}

	/**
	 * Only meaningful for driver 6, where netAddress holds the IP in hex form.
	 */
	public String getIpAddress()
	{
		return Tools.getIpDecimal( netAddress );
	}

	public String getWData()
	{
		String ret = "";
		// Concatenates the telegram address, driver, COM port and network address, all in the
		// space-prefixed hex format.
		ret = getAddressHex() + Tools.toHex(driver) + Tools.toHex(com_2) + getNetAddress();
		return ret;
	}

	public boolean isOnlineInitialized()
	{
		return Tools.isAbleToSentOnAddress(address, true );
	}

	public boolean isOnlineInitialized( boolean meldung)
	{
		return Tools.isAbleToSentOnAddress(address, meldung );
	}
	
	public boolean isOnline()
	{
		return Tools. isAbleToSentParamII(address);		
	}
	
	public boolean isDoorActiv()
	{
		boolean ret = false;
		ret = DbTool.isDoorActiv(this.getAddressInt(), this.getGK());
		return ret;
	}

	public boolean isTpgOnline()
	{
		return Tools.isTpgOnline(address);
	}

	/**
	 * When the local gateway runs in RS232 mode the result is always true. Otherwise an empty,
	 * missing or all-zero network address shows message 1684 with this address and returns false.
	 */
	public boolean isAdrInitialized()
	{
		boolean ret = true;
		TmsGateway tmsGateway = new TmsGateway(Tools.getComputerName() );
		if( tmsGateway.isRS232On() )
		{
			if( this.istEtms() )
			{
				ret = true;
			}
		}
		else
		{
		if ((netAddress == null) || (netAddress.isEmpty())
				|| netAddress.equals(" 00 00 00 00 00 00"))
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(1684, new String[] { getAddress() }),
					false);
			ret = false;
		}
		}
		return ret;
	}

	public boolean isLonAdrInitialized()
	{
		return (!getLON().equals(" 00 00 00 00 00 00"));
	}

	public void addIoDayPlans( IODayPlans ioDayPlans )
	{
		this.ioDayPlans = ioDayPlans;
	}
	
	@SuppressWarnings("unused")
	private void addTimePlane( TimeZoneTMS element )
	{
		deviceTimePlans.add(element);
	}

	public IODayPlans getIoDayPlans()
	{
		return this.ioDayPlans;
	}

	/**
	 * Any value other than exactly "F" counts as true, including "f" and the empty string.
	 */
	public void setZuko( String s )
	{
		this.zuko = !(s.equals("F"));
	}

	public void setZuko( boolean zuko )
	{
		this.zuko = zuko;
	}

	public void setComputer( String computer )
	{
		this.computer = computer;
	}

	public void setDoorDeviceName( String name )
	{
		this.door_device_name = name;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex( int index )
	{
		this.index = index;
	}

	public String getItemName()
	{
		return door_device_name + "   " + ReadIni.getText(56) + ": " + address;
	}

	/**
	 * Only "T", in either case, sets the flag.
	 */
	public void setK412( String b )
	{
		this.k412 = b.equalsIgnoreCase("T");
	}

	public void setK412( boolean b )
	{
		k412 = b;
	}

	public boolean isK412()
	{
		return k412;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode( String code )
	{
		this.code = code;
	}

	/**
	 * Splits the first six characters of code into three space-prefixed pairs, for example
	 * "123456" becomes " 12 34 56". A code shorter than six characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getCodeTlg()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(" ").append(code.substring(0, 2));
		sb.append(" ").append(code.substring(2, 4));
		sb.append(" ").append(code.substring(4, 6));
		return sb.toString();
	}

	/**
	 * The match is case-insensitive and includes the leading space. For the first two commands,
	 * TMS/MSVP types need raw firmware of at least 4.3 (revision not counted), while ES200, ED,
	 * ES2020 and SCU always qualify. The third command is allowed only for ETMS, and any other
	 * string gives false.
	 */
	public boolean isCommandoAvailable( String value )
	{
		boolean ret = false;
		if( value.equalsIgnoreCase( " 81 00 00") ||
				value.equalsIgnoreCase( " 01 00 00") )
		{
			if( istTms_Msvp())
			{
				if( firmware >= 4.3 )
				{
					ret = true;
				}
			}
			else if( isES200() || istEd() || isES2020())
			{
				ret = true;
			}
			else if( istScu())
			{
				ret = true;
			}
		}
		else if( value.equalsIgnoreCase( " 02 00 00") )
		{
			if( istEtms())
			{
				ret = true;
			}
		}
		return ret;
	}
	
	public int getDriver()
	{
		return this.driver;
	}

	public void setDriver( int driver )
	{
		this.driver = driver;
	}

	/**
	 * Never returns null or empty; an unset address falls back to " 00 00 00 00 00 01".
	 */
	public String getNetAddress()
	{
		String ret = netAddress;
		if ((netAddress == null) || (netAddress.isEmpty()))
		{
			ret = " 00 00 00 00 00 01";
		}
		return ret;
	}

	/**
	 * Chooses the value stored in the LON column by driver: the LON for 5, the MAC for 6, the GSM
	 * number for 4, and all zeros for any other driver, including serial.
	 */
	public String getNetAddress4Param()
	{
		String netHexAddress = " 00 00 00 00 00 00";
		if (this.driver == 5)
		{
			netHexAddress = getNetAddress();
		}
		else if (this.driver == 6)
		{
			netHexAddress = getMacAddress();
		}
		else if (this.driver == 4)
		{
			netHexAddress = getNetAddress();
		}
		return netHexAddress;
	}

	public void setNetAddress( String netHexAddress )
	{
		this.netAddress = netHexAddress;
	}

	/**
	 * Priority is IP, then a nonzero LON, then GSM, then none. With an IP, the LON is kept as the
	 * MAC address. For example, an all-zero LON with no IP and no GSM number gives driver 0 and an
	 * empty netAddress.
	 */
	public void setNetAddress( String lonId, String ipAddress,
			String gsmNumber )
	{
		if ((ipAddress != null) && (!ipAddress.isEmpty()))
		{
			this.driver = 6;
			netAddress = Tools.formatIp2Hex(ipAddress); 
			this.macAddress = lonId;
		}
		else if ((lonId != null) && (!lonId.isEmpty()) && (!lonId.equalsIgnoreCase(" 00 00 00 00 00 00")))
		{
			this.driver = 5;
			this.netAddress = lonId;
		}
		else if ((gsmNumber != null) && (!gsmNumber.isEmpty()))
		{
			this.driver = 4;
			this.netAddress = gsmNumber;
		}
		else
		{
			this.driver = 0;
			this.netAddress = "";
		}
	}

	@SuppressWarnings("unused")
	private String getGsmNumber()
	{
		return gsmNumber;
	}

	/**
	 * Picks a count per device type, sometimes split by combined firmware version. For example, gk
	 * 5 at version 3.5 gives 6, gk 6 at 4.4 gives 20, and an unlisted type gives 1.
	 */
	public int getAnswerCounter()
	{
		int counter = 1;
		int gk = this.getGK();
		switch (gk)
		{
		case 4:
		case 18:
		case 27:
		case 41:
		case 42:
			if (getFirmwareVersion() < 2.0)
			{
				counter = 200;
			}
			else
			{
				counter = 200;
			}
			break;
		case 2:
		case 3:
			if (getFirmwareVersion() < 4.0)
			{
				counter = 22;
			}
			else
			{
				counter = 28;
			}
			break;
		case 6:
			if (getFirmwareVersion() < 4.4)
			{
				counter = 46;
			}
			else
			{
				counter = 20;
			}
			break;
		case 16:
			counter = 28;
			break;
		case 5:
			if (getFirmwareVersion() < 2.0)
			{
				counter = 1;
			}
			else if (getFirmwareVersion() < 4.0)
			{
				counter = 6;
			}
			else
			{
				counter = 11;
			}
			break;
		case 14:
		case 19:
			counter = 30;
			break;
		case 12:
		case 13:
		case 28:
		case 32:
		case 33:
		case 35:
		case 54:
			counter = 200;
			break;
		default:
			counter = 1;
			break;
		}
		return counter;
	}

	public void setRevision( int value )
	{
		revision = value;
	}

	public int getSperre()
	{
		return sperre;
	}

	/**
	 * When a lock is available, every value except 2 is stored; otherwise only 2 is stored. For
	 * example, a device without a lock keeps its default 1 after setSperre(0). gk and firmware
	 * must be set before this call.
	 */
	public void setSperre( int sperre )
	{
		if( this.isLockAvailable())
		{
			if( sperre != 2 )
				this.sperre = sperre;
		}
		else if( sperre == 2 )
		{
			this.sperre = sperre;
		}
		
	}
	
	public int getRevision()
	{
		return revision;
	}

	public Lizenz getLizenz()
	{
		return m_lizenz;
	}

	public void setLizenz( Lizenz lizenz )
	{
		m_lizenz = lizenz;
	}
	public void setStandard( String string )
	{
		this.standard = !(string.equals("F"));
	}
	
	
	public boolean getStandard()
	{
		return this.standard;
	}
	
	public void setGsmNumber( String string )
	{
		gsmNumber = string;
	}

	/**
	 * For driver 6 the hex IP is converted to decimal; for other drivers the stored text is
	 * returned as is.
	 */
	public String getLonOrIp()
	{
		String ret = "";
		if (driver == 6)
		{
			ret = Tools.getIpDecimal( netAddress );
		}
		else
		{
			ret = netAddress;
		}
		return ret;
	}

	public String getGkText()
	{
		// Passes the raw code, zuko and major firmware without the revision.
		String ret = Tools.gkCode2StdText(code, zuko, firmware);
		return ret;
	}

	public int getIoDcwPoling()
	{
		return ioDcwPoling;
	}

	/**
	 * Forced to 2 unless the device type supports polling; for example, setIoDcwPoling(1) on an
	 * unsupported type stores 2.
	 */
	public void setIoDcwPoling( int value )
	{
		ioDcwPoling = 2;
		if( isDcwIoPollingAvailable())
			ioDcwPoling = value;
	}
	
	/**
	 * This and the next two return null when the relevant license has not been set.
	 */
	public String getOptionNames()
	{
		String ret =null;
		if( m_lizenz != null )
		{
			ret = m_lizenz. getOptionNames();
		}
		return ret;
	}
	
	public String getLizenzName()
	{
		String ret =null;
		if( m_deviceLizenz != null )
		{
			ret = m_deviceLizenz.getName();
		}
		return ret;
	}
	
	public String getSLizenzName()
	{
		String ret =null;
		if( m_lizenz != null )
		{
			ret = m_lizenz.getName();
		}
		return ret;
	}
	
	public void setDescription( String p_description )
	{
		description = p_description;
	}

	/**
	 * The formatted fallback text appears only when description is null, for example after a LEFT
	 * JOIN row with no text; an empty string is returned unchanged.
	 */
	public String getDescription()
	{
		String ret = String.format(ReadIni.getText(5636), this.getName());
		if( description != null )
		{
			ret = description;
		}
		return ret;
	}

	/**
	 * Builds an HTML table of labelled values. Both licenses must be non-null, because their names
	 * and options are read directly. Lock shows the first yes/no text when sperre is 0, polling
	 * when it is 1.
	 */
	public String getTreeToolTip()
	{
		String str = "<html>";
			str += "<tr><td align=right>" + ReadIni.getText(932) + ":</td><td><b>" + this.getName() + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(4669) + ":</td><td><b>" + this.getAddress() + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(5678) + ":</td><td><b>" + this.getSubAddress() + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(934) + ":</td><td><b>" + this.getDeviceName() + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(938) + ":</td><td><b>"+ this.getFirmwareString() + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(6140) + ":</td><td><b>" + m_deviceLizenz.getName() + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(5617) + ":</td><td><b>" + m_deviceLizenz.getOptionNamesHtml()	+ "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(6141) + ":</td><td><b>" + m_lizenz.getName()  + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(5617) + ":</td><td><b>" + m_lizenz.getOptionNamesHtml() + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(5975) + ":</td><td><b>" + this.getDeviceSubDoorCounter()	+ "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(5969) + ":</td><td><b>" + this.getSubDoorCounter() + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(933) + ":</td><td><b>" + this.getNetAddress() + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(2304) + ":</td><td><b>" + this.getLonOrIp() + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(4411) + ":</td><td><b>" + this.getComputer() + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(5637) + ":</td><td><b>" + (this.isToSend() ? ReadIni.getText(6) : ReadIni.getText(8)) + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(463)  + ":</td><td><b>" + (this.getSperre() == 0 ? ReadIni.getText(6) : ReadIni.getText(8)) + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(4734) + ":</td><td><b>" + (this.getIoDcwPoling() == 1 ? ReadIni.getText(6) : ReadIni.getText(8)) + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(5597) + ":</td><td><b>" + (this.getStandard() ? ReadIni.getText(6) : ReadIni.getText(8)) + "</b></td>";
			str += "<tr><td align=right>" + ReadIni.getText(978) + ":</td><td>" + this.getDescription() + "</td>";
		str += "</html>";
		return str;
	}
	
	public int getSubAddress()

	{
		return doorNumber;
	}

	/**
	 * Returns null when there is no CPU id, no matching row, or an SQL error; otherwise the
	 * addresses that share this CPU uid, leaving out subDevice 1.
	 */
	public List<Integer> getSubAdressen()
	{
		List<Integer> r = null;
		if (getCpuId().isEmpty())
		{
			return r;
		}
		String query = "SELECT Adresse FROM ausweisdatei WHERE uidCPU = '" + getCpuId() + "' AND subDevice != 1";
		ResultSet rs = null;
		try
		{
			rs = FastSQL.getResultSet(query);
			while (rs.next())
			{
				if (r == null)
				{
					r = new ArrayList<Integer>();
				}
				r.add(rs.getInt(1));
			}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		if (rs != null)
		{
			FastSQL.releaseStatement(rs);
		}
		return r;
	}

	public void saveLizenz()
	{
		new FastSQL();
		FastSQL.executeUpdate("UPDATE Ausweisdatei SET Lizenz='" + m_lizenz.getDbString() + "' WHERE Adresse = " + getInt());
	}
	
	/**
	 * Writes the software license into both the Lizenz and DeviceLizenz columns, together with the
	 * uid, and stores the route and computer in Parameter.
	 */
	public void saveLizenzNetzTpgUid() 
	{ 
		new FastSQL();
		FastSQL.executeUpdate("UPDATE Ausweisdatei SET  Lizenz='" + m_lizenz.getDbString() + "', DeviceLizenz='" + m_lizenz.getDbString() +"', uidCpu='" + getCpuId() + "' WHERE Adresse = " + getInt());
		FastSQL.executeUpdate("UPDATE parameter SET  LON='" + sqlText(getNetAddress4Param()) + "', Computer='" + sqlText(getComputer()) + "' WHERE Adresse = " + getInt());
	}
	
	/**
	 * Shown only while the device is online; this and the option variant below use the same text
	 * template.
	 */
	public void meldungLizenzDifferenz()
	{
		if( isOnline() )
		{
		String text =	String.format( ReadIni.getText(6005), 
				this.m_lizenz.getName(), this.getAddressInt(), 
				this.m_deviceLizenz.getName());
		JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), text, ReadIni.getText(101), JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	public void meldungLizenzOptionDifferenz()
	{
		if( isOnline() )
		{
		String text =	String.format( ReadIni.getText(6005), 
				this.m_lizenz.getOptionNames(), this.getAddressInt(), 
				this.m_deviceLizenz.getOptionNames());
		JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), text, ReadIni.getText(101), JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * The type, firmware and revision come from the given door, while the route and computer come
	 * from this object, and both are written to this address. The revision is zero-padded, so 7
	 * becomes "007".
	 */
	public void saveSubdoorParam( DoorDeviceAddress door )
	{
		String rev = String.format("%03d", door.getRevision());
		String query = " UPDATE Ausweisdatei SET GK= '" + door.getGkStr() + "'" + ", Firmware ='"
				+ door.getOnlyFirmware() + "'" + ", Revision ='" + rev + "'" + " WHERE Adresse = " + address;
		FastSQL.executeUpdate(query);
		query = " UPDATE Parameter SET LON = '" + sqlText(this.getNetAddress4Param()) + "'," + " Computer ='"
				+ sqlText(this.getComputer()) + "'" + " WHERE Adresse = " + address;
		FastSQL.executeUpdate(query);
	}
		
	public void saveSubdoorParam()
	{
		String rev = String.format("%03d", this.getRevision() );
		String query = " UPDATE Ausweisdatei SET GK= '" + this.getGkStr() + "', Firmware ='"
				+ this.getOnlyFirmware() + "', Revision ='" + rev + "' WHERE Adresse = " + address;
		FastSQL.executeUpdate(query);
		query = " UPDATE Parameter SET LON = '" + sqlText(this.getNetAddress4Param()) + "'," + " Computer ='"
				+ sqlText(this.getComputer()) + "'" + " WHERE Adresse = " + address;
		FastSQL.executeUpdate(query);
	}
	
	/**
	 * Warns if the device is online and reports a different counter, then writes subDoor to this
	 * address and the next three, for example 10, 11, 12 and 13. The in-memory subDoorCounter is
	 * not changed.
	 */
	public void saveSubdoorCounter(int value)
	{
		new FastSQL();
		Statement stmt = FastSQL.getStatement();
		if( this.isOnline() && this.getDeviceSubDoorCounter() != value  )
		{
		String text =String.format( ReadIni.getText(6004), value,  this.getAddressInt(), 
				this.deviceSubDoorCounter );
		JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), text, ReadIni.getText(101), JOptionPane.INFORMATION_MESSAGE);
		}
		try
		{
		int adr = getAddressInt();
		String query = 	" UPDATE Ausweisdatei SET subDoor= " + value + " WHERE Adresse =" + adr + 
											" OR  Adresse =" + (adr+1) + 
											" OR  Adresse =" + (adr+2) + 
											" OR  Adresse =" + (adr+3);
		
		FastSQL.executeUpdate(query);
		
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
		FastSQL.releaseStatement(stmt);
	}

	/**
	 * Writes the in-memory device counter to the same four consecutive addresses as
	 * saveSubdoorCounter.
	 */
	public void saveDeviceSubdoorCounter( )
	{
		new FastSQL();
		Statement stmt = FastSQL.getStatement();
		try
		{
			int adr = getAddressInt();
			String query = 	" UPDATE Ausweisdatei SET DeviceSubDoor= " + this. getDeviceSubDoorCounter() + " WHERE Adresse =" + adr + 
											" OR  Adresse =" + (adr+1) + 
											" OR  Adresse =" + (adr+2) + 
											" OR  Adresse =" + (adr+3);
			
			FastSQL.executeUpdate(query);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
		FastSQL.releaseStatement(stmt);
	}

	/**
	 * Starts from the default constructor and copies the route, computer, type, zuko, CPU id,
	 * firmware and revision. The license object is shared, not duplicated. The door number, name,
	 * device license and lock setting keep their defaults.
	 */
	public DoorDeviceAddress makeSubDoor( int address )
	{
		DoorDeviceAddress ret = new DoorDeviceAddress();

		ret.setAddress(address);
		ret.setDriver(this.getDriver());
		ret.setNetAddress(this.getNetAddress());
		ret.setMacAddress(this.getNetAddress4Param());
		ret.setComputer		(this.getComputer());
		ret.setGK			(this.getGK());
		ret.setZuko 		( zuko );				
		ret.setLizenz		(this.getLizenz());
		ret.setCpuId        (this.getCpuId());	
		ret.setFirmwareVersion(this.getOnlyFirmware());
		ret.setRevision(this.revision);
		return ret;
	}

	public boolean isSubdoor()
	{
		if (doorNumber > 1)
			return true;
		else
			return false;
	}
	
	public boolean isZentrale()
	{
		if (doorNumber == 1)
			return true;
		else
			return false;
	}
	public int getDoorNumber()
	{
		return doorNumber;
	}
	
	/**
	 * Narrowed to a byte, so values above 127 wrap, for example 200 becomes -56.
	 */
	public void setDoorNumber( int dn )
	{
		doorNumber = (byte)dn;
	}

	public void setSubDoorCounter( int value )
	{
		subDoorCounter = value;
	}
	
	public int getSubDoorCounter()
	{
		return subDoorCounter;
	}
	
	public int getDeviceSubDoorCounter()
	{
		return deviceSubDoorCounter;
	}
	
	public void setDeviceSubDoorCounter( int value )
	{
		deviceSubDoorCounter = value;
	}
	
	/**
	 * ETMS gets an EtmsFrame, PAS a PASFrame, and every other type a TmsFrame; the String overload
	 * below has no PAS branch.
	 */
	public TelegramFrame getTelegramFrame( int TelegramType )
	{
		TelegramFrame frame = null;
		if (istEtms())
		{
			frame = new EtmsFrame(TelegramType);
		}
		else if( isPas())
		{
			frame = new PASFrame(TelegramType);
		}
		else
		{
			frame = new TmsFrame(TelegramType);
		}
		return frame;
	}

	public TelegramFrame getTelegramFrame( String tlg )
	{
		TelegramFrame frame = null;
		if (istEtms())
		{
			frame = new EtmsFrame(tlg);
		}
		else
		{
			frame = new TmsFrame(tlg);
		}
		return frame;
	}

	/**
	 * For PAS only types 86 and 90 fill the frame, and other types return the hex of an unfilled
	 * frame. All other devices get addresses, data and the door number.
	 */
	public String getTlg( int TelegramType, String data )
	{
		String ret = "";
		TelegramFrame frame = getTelegramFrame(TelegramType);
		if (Tools.isPas(getGK()))
		{
			if (TelegramType == 86)
			{
				frame.setAnAdr(this.getAnAdr());
				frame.setVonAdr(this.getVonAdr());
				frame.setTlgAt(data, 2);
			}
			else if (TelegramType == 90)
			{
				frame.setAnAdr(this.getAnAdr());
				frame.setVonAdr(this.getVonAdr());
				frame.setLength(8);
				frame.setData(data);
			}
		}
		else
		{
			frame.setAnAdr(this.getAnAdr());
			frame.setVonAdr(this.getVonAdr());
			frame.setData(data); // data without Adressen
			frame.setDoorNumber(doorNumber);
		}
		ret = frame.getTelegramHex();
		return ret;
	}

	/**
	 * ETMS uses the four uid bytes in reverse order and PAS the single byte 2. Other types use the
	 * telegram address high byte first, so address 300 gives 299 = {0x01, 0x2B}.
	 */
	public int[] getAnAdr()
	{
		int[] ret;
		if (istEtms())
		{
			ret = getAnAddress4Tlg();
		}
		else if (Tools.isPas(getGK()))
		{
			ret = new int[1];
			ret[0] = 2;
		}
		else
		{
			ret = new int[2];
			ret[1] = getTlgAddress() & 0xFF;
			ret[0] = (getTlgAddress() >> 8) & 0xFF;
		}
		return ret;
	}

	/**
	 * For ETMS with driver 0, the computer field is overwritten with the local machine name before
	 * the TPG uid is looked up. The uid is stored reversed into four slots, and a missing uid is
	 * logged and leaves zeros. PAS uses 1, and other types use the same two bytes as getAnAdr.
	 */
	public int[] getVonAdr()
	{
		int[] ret = new int[4];
		if (istEtms())
		{
			if( driver == 0 )
			{
				computer = Tools.getComputerName();
			}
			TmsPcGatParam tpg = AllTpg.getInstance().getTpg(computer);
			int[] pcAddress = tpg.getIntArray("uid");
			if( pcAddress != null )
			{
				int j = 3;
				for( int i = 0; i < pcAddress.length; i++ )
				{
					ret[j--] = pcAddress[i];
				}
			}
			else
			{
			ErrorMessage error = new ErrorMessage();
			error.setLog(String.format("DoorDeviceAddress.getVonAdr(): "
				+ "Computer unbekannt driver = %d", driver), true);
			}
		}
		else if (Tools.isPas(getGK()))
		{
			ret = new int[1];
			ret[0] = 1;
		}
		else
		{
			ret = new int[2];
			ret[1] = getTlgAddress() & 0xFF;
			ret[0] = (getTlgAddress() >> 8) & 0xFF;
		}
		return ret;
	}
	
	public String getSendTabelle()
	{
		String tabelle = "";
		if (istEtms())
		{
			tabelle = "e_send";
		}
		else if ( Tools.isPas(gk) )
		{
			tabelle = "send_pas";
		}
		else
		{
			tabelle = "send";
		}
		return tabelle;
	}

	/**
	 * Joins each uid value as hex and returns "" when Tools judges the result a null uid.
	 */
	public String getCpuId()
	{
		String uid = "";
		if (anAddress != null)
		{
			for (int i = 0; i < anAddress.length; i++)
			{
				uid += Tools.getHexOneByte(anAddress[i]);
			}
			if( Tools.isUidNull( uid ))
			{
				uid = "";
			}
		}
		return uid;
	}


	
	/**
	 * Combines four values with the first as the most significant byte, so {0x12, 0x34, 0x56,
	 * 0x78} gives 0x12345678. A first value of 0x80 or more makes the int negative. Needs at least
	 * four entries.
	 */
	public int getCpuIdInt()
	{
		int ret = 0;
		if (anAddress != null)
		{
			ret = anAddress[3] + anAddress[2] * 0x100 + anAddress[1] * 0x10000 + anAddress[0] * 0x1000000;
		}
		return ret;
	}
	
	/**
	 * Hex text of the uid in reverse order; empty unless at least four values are present.
	 */
	public String getAnAddress()
	{
		String ret = "";
		if (anAddress != null && anAddress. length >3)
		{
			for (int i = 3; i >=0; i--)
			{
				ret += Tools.getHexOneByte(anAddress[i]);
			}
		}
		return ret;
	}

	/**
	 * Reversed copy of the uid in four slots, all zeros when none is set.
	 */
	public int[] getAnAddress4Tlg()
	{
		int[] ret = new int[4];
		int j = 0;
		if (anAddress != null && anAddress.length > 3)
		{
			for (int i = 3; i >=0; i--)
			{
				ret[j++] = anAddress[i];
			}
		}
		return ret;
	}

	public void setAnAddress( int[] anAddress )
	{
		this.anAddress = anAddress;
	}
	
	/**
	 * Parses up to four space-separated hex tokens, and missing tokens stay 0, so " 12 34" gives
	 * {0x12, 0x34, 0, 0}. Null keeps the current uid.
	 */
	public void setAnAddress( String value )
	{
		if( value != null )
		{
			StringTokenizer st = new StringTokenizer(value, " ");
			int i = 0;
			int[] b = new int[4];
			while (st.hasMoreElements())
			{
				String s = (String) st.nextElement();
				b[i] = Integer.parseInt(s, 16);
				if (++i > 3)
					break;
			}
			this.anAddress = b;
		}
	}
	
	/**
	 * Parses like setAnAddress but reports whether every parsed token equalled the old uid. With
	 * no previous uid and at least one token the result is false, and an empty string returns true
	 * with a zeroed uid.
	 */
	public boolean setCpuId( String value )
	{
		boolean ret = true;
		StringTokenizer st = new StringTokenizer(value, " ");
		int i = 0;
		int[] b = new int[4];
		while (st.hasMoreElements())
		{
			String s = (String) st.nextElement();
			b[i] = Integer.parseInt(s, 16);
			if( anAddress == null || anAddress[i] != b[i] )
			{
				ret = false;
			}
			if (++i > 3)
				break;
		}
		anAddress = b;
		return ret;
	}
	

	public void setCpuId( int[] value )
	{
		this.anAddress = value;
	}
	
	/**
	 * Loaded once and cached; a loaded value of 0 causes a new load on the next call.
	 */
	public int getTimeout()
	{
		if (timeout == 0)
		{
			CommunicationParam comParam = new CommunicationParam( this.address );
			timeout = comParam.getTimeOut();
		}
		return timeout;
	}

	public String getMacAddress()
	{
		return macAddress;
	}

	public void setMacAddress( String macAddress )
	{
		this.macAddress = macAddress;
	}

	public void setDeviceLizenz( Lizenz lizenz )
	{
		m_deviceLizenz = lizenz;
	}

	public Lizenz getDeviceLizenz()
	{
		return m_deviceLizenz;
	}
	
	public boolean isFirmwareUpdateStarted()
	{
		return isFirmwareUpdateStatus( FU_STARTED );
	}

	public boolean isFirmwareUpdateStoped()
	{
		return isFirmwareUpdateStatus( FU_ENDE );
	}

	public boolean isFirmwareUpdateRunning()
	{
		return this.isFirmwareUpdateRunning;
	}
	
	public void setFirmwareUpdateRunning( boolean value )
	{
		isFirmwareUpdateRunning = value;
	}
	
	public boolean isFirmwareUpdateAbord()
	{
		return isFirmwareUpdateStatus( FU_ABORD );
	}
	
	public boolean isFirmwareUpdateNoInit()
	{
		return isFirmwareUpdateStatus( FU_NOINIT );
	}

	public boolean isFirmwareUpdateInit()
	{
		return isFirmwareUpdateStatus( FU_INIT );
	}

	/**
	 * The named checks above compare firmwareUpdateStatus with one FU_ constant each.
	 */
	public boolean isFirmwareUpdateStatus( int value )
	{
		boolean ret = false;
		if( firmwareUpdateStatus == value )
		{
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Sets memory only; setFirmwareUpdateStatus with saveInDatabase also persists the value.
	 */
	public void updateFirmwareUpdateStatus( int value )
	{
		firmwareUpdateStatus = value;
	}

	public void updateFirmwareUpdateIndex( int value )
	{
		firmwareUpdateIndex = value;
	}
	
	/**
	 * Saves this address, and if this is the central unit, fans out to each sub address. Each sub
	 * door object from AllDevices is updated and saved recursively, then written once more through
	 * DbTool. The fan-out repeats only for sub doors whose doorNumber is 1.
	 */
	public void setFirmwareUpdateStatus( int value, boolean saveInDatabase )
	{
		firmwareUpdateStatus = value;
		if( saveInDatabase )
		{
			DbTool.setFirmwareUpdateStaus( firmwareUpdateStatus, address );
			if( isZentrale() )
			{
				List<Integer> l = this.getSubAdressen();
				if( l != null )
				{
					if( l.size() >= 1 )
					{
						for( int i = 0; i < l.size(); i++ )
						{
							DoorDeviceAddress subdoor = AllDevices.getInstance().getDoor( l.get( i ));
							subdoor.setFirmwareUpdateStatus( firmwareUpdateStatus, true );
							DbTool.setFirmwareUpdateStaus( firmwareUpdateStatus, l.get( i ));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Unlike the status setter, sub doors are updated only in the database; their in-memory index
	 * is untouched.
	 */
	public void setFirmwareUpdateIndex( int value, boolean saveInDatabase )
	{
		firmwareUpdateIndex = value;
		if( saveInDatabase )
		{
			DbTool.setFirmwareUpdateIndex( firmwareUpdateIndex, address );
			if( isZentrale() )
			{
				List<Integer> l = this.getSubAdressen();
				if( l != null )
				{
					if( l.size() >= 1 )
					{
						for( int i = 0; i < l.size(); i++ )
						{
							DbTool.setFirmwareUpdateIndex( firmwareUpdateIndex, l.get( i ));
						}
					}
				}
			}
		}
	}
	
	public void setTfu( byte[] p_tfu )
	{
		tfu = p_tfu;
	}
	
	/**
	 * Rewinds the pointer, block number and stored index, but not firmwareBytes; clrFimwareBytes
	 * clears that.
	 */
	public void resetTfuPoiter()
	{
		tfuPoiter = 0;
		tfuIndexr = 0;
		firmwareUpdateIndex = 0;
	}
	
	public byte[] getTfu()
	{
		return tfu;
	}
	
	/**
	 * True once the counted bytes equal the image length.
	 */
	public boolean isAllSend( int blockLenght )
	{
		boolean ret = false;
		if( tfu != null )
		{
			ret = (tfu.length == firmwareBytes );
		}
		return ret;
	}
	
	/**
	 * Resumes from the saved index, for example 2048 bytes with 256-byte blocks gives pointer 2048
	 * and block 8. An index of 0 leaves the current values. Returns true only if bytes, pointer
	 * and block number are all at least 1, so a saved count below one block gives false.
	 */
	public boolean setTFU2Continue( int blockLenght )
	{
		boolean ret = false;
		int bytes = getFirmwareUpdateIndex();
		if( bytes >= 1 )
		{
			firmwareBytes = bytes;
			tfuPoiter = firmwareBytes;
			tfuIndexr = firmwareBytes / blockLenght;
		}
		if( firmwareBytes >= 1 && tfuPoiter >= 1 && tfuIndexr >= 1)
		{
			ret = true;
		}
		return ret;
	}
	
	
	/**
	 * Reads one block at the pointer and prefixes its two-byte block number. It then advances the
	 * pointer and block number and adds the block's byte count, the hex text length divided by
	 * three. The new count is saved for this device and its sub doors. For example, 128-byte
	 * blocks from pointer 0 send block 0 and leave pointer 128 and block 1.
	 */
	public String getTfu2Send(int blockLenght)
	{
		String data = "";
		String tlg = "";
		if (tfu == null || tfuPoiter > tfu.length)
		{
			tfuPoiter = -1;
		}
		if (tfuPoiter >= 0)
		{
			tlg = Tools.intToHexString(tfu, tfuPoiter, blockLenght);
			if( !tlg.isEmpty() )
			{
				data = Tools.getHexTwoByte( tfuIndexr ) + tlg;
				tfuPoiter += blockLenght;
				tfuIndexr++;
				firmwareBytes += tlg.length()/3;
				setFirmwareUpdateIndex( firmwareBytes, true);
			}
		}
		return data;
	}	
	
	/**
	 * Rebuilds the current block without moving the pointer or counter, and saves the count only
	 * for this address.
	 */
	public String getTfu2Send_Again(int blockLenght)
	{
		String data = "";
		String tlg = "";
		if (tfu == null || tfuPoiter > tfu.length)
		{
			tfuPoiter = -1;
		}
		if (tfuPoiter >= 0)
		{
			tlg = Tools.intToHexString(tfu, tfuPoiter, blockLenght);
			if( !tlg.isEmpty() )
			{
				data = Tools.getHexTwoByte( tfuIndexr ) + tlg;
				DbTool.setFirmwareUpdateIndex( firmwareBytes, this.address);

			}
		}
		return data;
	}	

	/**
	 * Jumps to a given block, with 0 or less treated as 1. For example, index 3 and 128-byte
	 * blocks read from 384, leave the pointer at 512 and the block number at 4, and set the count
	 * to 384 plus the bytes read.
	 */
	public String getTfu2Send_Back(int index, int blockLenght)
	{
		String data = "";
		String tlg = "";
		if (tfu == null || tfuPoiter > tfu.length)
		{
			tfuPoiter = -1;
		}
		if (tfuPoiter >= 0)
		{
			if(index <= 0)
				index = 1;
			tfuPoiter = (index * blockLenght);
			tlg = Tools.intToHexString(tfu, tfuPoiter, blockLenght);
			if( !tlg.isEmpty() )
			{
				data = Tools.getHexTwoByte( index ) + tlg;
				tfuPoiter += blockLenght;
				tfuIndexr = index + 1;
				firmwareBytes = index * blockLenght;
				firmwareBytes += tlg.length()/3;
				DbTool.setFirmwareUpdateIndex(firmwareBytes, this.address);

			}
		}
		return data;
	}
	
	/**
	 * Moves the pointer and block number forward first, then adds the size of the block found at
	 * the new position and saves the count for this address.
	 */
	public void FW_Forward(int blockLenght)
	{
		String tlg = "";
		if (tfu == null || tfuPoiter > tfu.length)
		{
			tfuPoiter = -1;
		}
		if (tfuPoiter >= 0)
		{
			tfuPoiter += blockLenght;
			tfuIndexr ++;
			tlg = Tools.intToHexString(tfu, tfuPoiter, blockLenght);
			firmwareBytes += ((int)(tlg.length()/3));
			DbTool.setFirmwareUpdateIndex( firmwareBytes, this.address );
		}
	}
	
	/**
	 * Steps back one full block with no bounds check; a negative pointer makes the send methods
	 * return "".
	 */
	public void decTfuPoiter(int blockLenght)
	{
		tfuPoiter -= blockLenght;
		tfuIndexr--;
		firmwareBytes -= blockLenght;
	}
	
	
	public int getCom()
	{
		return com_2;
	}
	
	public void setCom(int value)
	{
		com_2 = value;
	}
	
	/**
	 * False when offline; otherwise each call builds a fresh DcwStatus snapshot.
	 */
	public boolean isDoorOnlineAndTheDcwAdr(int dcwAdr)
	{
		boolean ret = false;
		if( this.isOnline() )
		{
			dcwStatus = new DcwStatus( this );
			ret = dcwStatus.isTheModulActiv(dcwAdr);
		}
		return  ret;
	}
	
	/**
	 * True when offline or when no module list is visible. Otherwise it ORs the status of each
	 * listed offset at dcwAdr + a - 1, so dcwAdr 10 with "1,3" checks modules 10 and 12.
	 */
	public boolean isDooreOnlineAndAnDcwActiv( int dcwAdr )
	{
		boolean ret = true;
		int a = 0;
		String module = Tools.isAnDcwModul4DoorVisable( this );
		if( this.isOnline() && module != null )
		{
			ret = false;
			dcwStatus = new DcwStatus( this );
			StringTokenizer st = new StringTokenizer( module, "," );
			while( st.hasMoreTokens() )
			{
				a=Integer.parseInt( st.nextToken() );
			ret |= dcwStatus.isTheModulActiv( ((dcwAdr  + a) - 1) );
			}
		}
		return  ret;
	}
	
	/**
	 * This and the next three checks default to true while the device is offline.
	 */
	public boolean isSvpActiv()
	{
		boolean ret = true;
		if( this.isOnline() )
		{
		dcwStatus = new DcwStatus( this );
		ret = dcwStatus.isAnModulActiv( 72 );
		}
		return  ret;
	}

	public boolean isTheIoActiv()
	{
		boolean ret = true;
		if( this.isOnline() )
		{
		dcwStatus = new DcwStatus( this );
		ret = dcwStatus.isTheModulActiv( 68 );
		}
		return  ret;
	}
	
	public boolean isStActiv()
	{
		boolean ret = true;
		if( this.isOnline() )
		{
		dcwStatus = new DcwStatus( this );
		ret = dcwStatus.isAnModulActiv( 64 );
		}
		return  ret;
	}
	
	public boolean isScuNtActiv()
	{
		boolean ret = true;
		if( this.isOnline() )
		{
		dcwStatus = new DcwStatus( this );
		ret = dcwStatus.isAnModulActiv( 12 );
		}
		return  ret;
	}

	public boolean isScuDrActiv()
	{
		boolean ret = false;
		ret = Tools.istScuDr ( gk );
		return  ret;
	}
	
	/**
	 * Unlike isScuDrActiv, this also accepts the VDS type.
	 */
	public boolean istScuDr()
	{
		return  Tools.istScuDr( gk ) |	Tools.istScuVDS( gk );
	}
	
	public boolean isScuUp()
	{
		return  Tools.istScuUp ( gk );
	}

	public boolean istScuVds()
	{
		return  Tools.istScuVDS ( gk );
	}
	
	/**
	 * Appends a two-byte mask to the fixed prefix: sluice 2 gives 2, sluice 3 gives 4, and any
	 * other number gives 1.
	 */
	public String getSetSluis( int sluisNumber)
	{
		String data = " 01 8D";
		int sluis = 0;
		int mask = 1;
		if( sluisNumber == 2 )
		{
			mask = 2;
		}
		else if( sluisNumber == 3 )
		{
			mask = 4;
		}
		int x = sluis | mask;
		data += Tools.getHexTwoByte( x );
		return data;
	}
	
	/**
	 * Statuses 0 and 10 share one text; an unlisted status falls back to text number 0.
	 */
	public String getFirmwareUpdateStatus()
	{
		String ret = "";
		int textNum = 0;
		switch (firmwareUpdateStatus)
		{
		case 0:
		case 10:
			textNum = 6058;
			break;
		case 1:
			textNum = 6059;
			break;
		case 2:
			textNum = 6060;
			break;
		case 3:
			textNum = 6061;
			break;
		case 4:
			textNum = 6062;
			break;
		case 5:
			textNum = 6063;
			break;
		case 6:
			textNum = 6064;
			break;
		case 7:
			textNum = 6065;
			break;
		case 8:
			textNum = 6066;
			break;
		case 9:
			textNum = 6067;
			break;
		default:
			break;
		}
		ret = ReadIni.getText(textNum);
		return ret;
	}
	
	public int getFirmwareUpdateIndex()
	{
		return firmwareUpdateIndex;
	}

	public void setFirmwareUpdateAnswerObj( AnswerObj aOb )
	{
		firmwareUpdateAnswer = aOb;
	}
	
	public void clrFimwareBytes()
	{
		firmwareBytes = 0;
	}

	public Telegram getFirmwareUpdateTlg()
	{
		return firmwareUpdateTlg;
	}

	public void setFirmwareUpdateTlg( Telegram firmwareUpdateTlg )
	{
		this.firmwareUpdateTlg = firmwareUpdateTlg;
	}
	
	public int getResetTime()
	{
		return resetTime;
	}
	
	public void setResetTime( int i )
	{
		resetTime = i;
	}
	
	/**
	 * True when the required version is at or below the device's combined version, or when the
	 * device version is unknown (0). For example, requiring 4.4 on a 4.3012 device gives false.
	 */
	public boolean isFirmwareVersionOk( double firmwareVersion )
	{
		boolean ret = true;
		double doorFirmware = getFirmwareVersion();
		if( (firmwareVersion <= doorFirmware)|| 
				doorFirmware == 0 )
		{ }
		else
		{
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Each call replaces the cached list with a fresh load from the database.
	 */
	public ArrayList<Vacation> loadHolidays()
	{
		deviceHolidays = new  ArrayList<Vacation>();
		DbTool.loadHolidays(deviceHolidays, this.getAddressInt());
		return deviceHolidays;
	}

	public Vector<Vacation> loadVacations()
	{
		deviceVacations = new Vector<Vacation>();
		DbTool.loadVacations( deviceVacations, this.getAddressInt());
		return deviceVacations;
	}

	public void setMaxTimePlans( ZonePlans timePlans )
	{
		deviceTimePlans = timePlans;
	}
	
	/**
	 * Only SCU devices are compared; a mismatch reports message 6297 and returns false. An SCU
	 * needs a device license set.
	 */
	public boolean isSoftLizenzEqualDeviceLizenz()
	{
		boolean ret = true;
		if( this.istScu() && !m_deviceLizenz.isLizenzEquals( m_lizenz ))
					{
			ErrorMessage error = new ErrorMessage();
			String text = String.format(ReadIni.getText( 6297 ),
					m_deviceLizenz.getName() + m_deviceLizenz.getOptionNames());
			error.setError(text, true);
			ret =false;
					}
		return ret;
	}
	
	public boolean isLizenzSoftDeviceEqual()
	{
		boolean ret = true;
		if( this.istScu() == false ||  m_deviceLizenz.isLizenzEquals( m_lizenz ) )
		{
			ret = true;
		}
		else
		{
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Unlike the two checks above, a missing device license is tolerated and gives true.
	 */
	public boolean is2showLizenzMessage()
	{
		boolean ret = true;
		if( m_deviceLizenz != null && this.istScu() )
		{
			if( m_deviceLizenz.isLizenzEquals( m_lizenz ) )
			{
				ret = true;
			}
			else
			{
				ret = false;

			}
		}
		return ret;
	}

	public boolean isNoTest()
	{
		return !test;
	}

	public boolean isTest()
	{
		return test;
	}

	public void setTest(boolean test)
	{
		this.test = test;
	}
	
	/**
	 * Green when the two licenses are equal by equals, red otherwise; the checks above use
	 * isLizenzEquals.
	 */
	public String getLizenzColorName()
	{
		String grün = "<font data-value='" + this.getDeviceLizenz().getName() + "' color = \"#006600\">";
		String red = "<font data-value='" + this.getDeviceLizenz().getName() + "' color = \"#F26666\">";
		String color = grün;
		if( !m_lizenz.equals( m_deviceLizenz ))
		{
			color = red;
		}
		String ret = "<html>" + color + this.getDeviceLizenz().getName() +"</html>";
		return ret;
	}

	/**
	 * Colours each device option by whether the software license contains it. Afterwards every
	 * [[CHANGE]] placeholder is replaced with the full slash-joined option list, for example " / A
	 * / B". Gives "" when the device license has no options.
	 */
	public String getLizenzOptionColorName()
	{
		String ret = "";
		String grün = "<font data-value='[[CHANGE]]' color = \"#006600\">";
		String red = "<font data-value='[[CHANGE]]' color = \"#F26666\">";
		String color = grün;
		String text = "";
		String original = "";
		for( int i = 0; i < m_deviceLizenz.getAllOptions().size(); i++ )
		{
			LizenzOption option = m_deviceLizenz.getOption(i);
			if( m_lizenz.isOptionAvailable(option) )
			{
				color = grün;
			}
			else
			{
				color = red;
			}
			text = text + " / " + color + option.getName();
			original = original + " / " + option.getName();
		}
		if( m_deviceLizenz.getAllOptions().size() <= 0 )
		{
			ret = "";
		}
		else
		{
			text = text.replace("[[CHANGE]]", original );
			ret = "<html>" + text + "</html>";
		}
		return ret;
	}
	
	/**
	 * Unlike isZentrale, this also requires the SCU-UP type.
	 */
	public boolean istZentrale()
	{
		if( isScuUp() && getSubAddress() == 1 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean istUidAvailable()
	{
		// Also false when no uid is stored, since getCpuIdInt returns 0 then.
		if( getCpuIdInt() == 0 )
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public boolean isRs232Connected()
	{
		// Driver 0 is the value updateDoor sets in serial mode and setNetAddress sets when no
		// route is known.
		if( this.driver == 0 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
