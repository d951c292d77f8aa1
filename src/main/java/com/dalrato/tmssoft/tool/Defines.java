/*
 * Central store for the program's shared constants and a few global settings. It holds device type
 * codes (GT_*) and their display names (ITEM_*), telegram letters and command fragments written as
 * space-prefixed hex bytes, and bit masks for status, notify and signal words. It also holds
 * icons, fonts, colours and license objects built while the class initializes. A handful of static
 * methods read ini entries to override debug flags, map a device code to a tree icon, format the
 * version string and hand out fixed item lists. tmsFrame and doorStatusTab are static references
 * to the main window and door status tab, shared by the whole program.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.visual.DoorStatusTab;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.time.LocalDateTime;

import javax.swing.ImageIcon;

/**
 * Fields that are static final primitives or Strings set from literals are compile-time constants,
 * so javac copies their values into every class that uses them; changing one means recompiling
 * those users. Non-final statics such as DEBUG, BASIC or TIMEOUT are read at run time, so
 * assignments made while the program runs take effect at once. Reading an icon, a font, a license
 * or ITEM_TIMERSWITCH, or calling a method, triggers class initialization, which builds every icon
 * and license object below.
 */
public class Defines {
	/**
	 * getSoftwareVersion joins this with BUILD using a dot, giving "V5.0.048" inside the full
	 * version text.
	 */
	public static final String SOFTWARE_VERSION = "V5.0";
	public static final String BUILD = "048";
	
    /**
     * Only the value 1 counts as Basic in getSoftwareVersion; every other value, including 0 or 2,
     * yields the "Pro" edition text. The field is mutable, so the edition can be switched at run
     * time.
     */
    public static int BASIC =1;

    public static int TOOLTIP_DELAY = 8000;
    public static int Parametrierung_Automatik_Tueren = 0;

    
    /**
     * In Java source each doubled backslash is one backslash, so the runtime string ends in a
     * single separator and a file name can be appended directly without adding one.
     */
    public static  String  ConfiguratorPath="C:\\Program Files (x86)\\dormakaba\\SafeRoute Konfigurationssoftware V1.0.018\\";

    /**
     * BROADCAST and IPADDRESS are two alternative addressing choices with the distinct values 0
     * and 1.
     */
    public final static int BROADCAST = 0;
    public final static int IPADDRESS = 1;



	/**
	 * Built once during class initialization and shared by every reader; the meaning of the two
	 * constructor arguments belongs to Lizenz.
	 */
	public final static Lizenz PROGRAM_TYP = new Lizenz(1,3);



    /**
     * Mutable debug switches, all off by default except DEBUG_WATCHDOG_ON and LOAD_LOGIC_MODEL.
     * loadDebug can overwrite DEBUG and DEBUG_LOGIC from the ini file, and DEBUG decides whether
     * debugPrintln prints anything.
     */
    public static boolean DEBUG = false;
    public static boolean DEBUG_PARAM_VISIBLE = false;
    public static boolean DEBUG_PARAM_UNKNOW = false;
    public static boolean DEBUG_SEND = false;
    public static boolean DEBUGFIRMWARE = false;
    public static  boolean DEBUG_PARAM_TEST = false;
    public static  boolean DEBUG_LOGIC = false;
    public static boolean DEBUG_WATCHDOG_ON = true;
    public static boolean DEBUG_DCW_STATUS_ON = false;
    public static boolean LOAD_LOGIC_MODEL = true;
      
	
    public static String  FIRMWARE="1.0";		
    /**
     * Version numbers held as doubles compare numerically, so 5.047003 sorts above 5.047 and below
     * 5.05.
     */
    public final static double SOFTWARE_VERSION_DOUBLE = 99.99;
    public final static double DATABASE_VERSION = 5.047003;
    
	 
	public final static String FIRM_NAME = "Copyright Example Vendor Ltd "; 
	public final static int SHOW_PARAM_NUMBER = 1;
	
	
	/**
	 * Capacity limits per device family; the IO and SCU plan tables have different sizes, for
	 * example 14 day plans for IO against 10 for SCU.
	 */
	public final static int DAYPLAN_MAX_IO = 14;
	public final static int WEEKPLAN_MAX_IO = 10;
	public final static int DAYPLAN_MAX_SCU = 10;
	public final static int WEEKPLAN_MAX_SCU = 10;
	public final static int TIME_ZONE_MAX_SCU = 20;
	public final static int VACATION_MAX_SCU = 20;
	public final static int HOLIDAY_MAX_SCU = 20;
	
	
	/**
	 * Four distinct lock states numbered 0 to 3; the code compares them by equality, not as bit
	 * flags.
	 */
	public final static int SPERRE_AKTIV = 0;
	public final static int SPERRE_NICHT_AKTIV = 1;
	public final static int SPERRE_NICHT_VORHANDEN = 2;
	public final static int SPERRE_VERWENDBAR = 3;
	
	public final static int UPDATE_GATEWAY = 0;
	
	
	
	/**
	 * Telegram type codes are stored as the character's int value, so TLG_A is 65 and compares
	 * directly with a char or byte read from a telegram. Upper and lower case differ: TLG_S is 83
	 * while TLG_s is 115.
	 */
	public final static int TLG_A = 'A';
	public final static int TLG_B = 'B';
	public final static int TLG_C = 'C';
	public final static int TLG_D = 'D';
	public final static int TLG_E = 'E';
	public final static int TLG_F = 'F';
	public final static int TLG_G = 'G';
	public final static int TLG_H = 'H';
	public final static int TLG_I = 'I';
	public final static int TLG_L = 'L';
	public final static int TLG_M = 'M';
	public final static int TLG_N = 'N';
	public final static int TLG_P = 'P';
	public final static int TLG_Q = 'Q';
	public final static int TLG_R = 'R';
	public final static int TLG_S = 'S';
	public final static int TLG_s = 's';
	public final static int TLG_T = 'T';
	public final static int TLG_U = 'U';
	/**
	 * Declared as byte rather than int; 'V' is 86 and fits, and in a comparison with an int the
	 * byte is widened, so it still matches the same value.
	 */
	public final static byte TLG_V = 'V';
	public final static int TLG_W = 'W';
	public final static int TLG_X = 'X';
	public final static int TLG_Y = 'Y';
	public final static int TLG_Z = 'Z';
	public final static int TLG_l = 'l';
	public final static int TLG_h = 'h';
	
	public final static int TLG_u = 'u';
	public final static int TLG_v = 'v';
	public final static int TLG_w = 'w';
	public final static int TLG_x = 'x';
	public final static int TLG_z = 'z';
	

	/**
	 * Tab indices are not in declaration order: TAB_EMU is 4 and TAB_GSM is 5, so reordering tabs
	 * in the UI means checking both.
	 */
	public final static int TAB_TLG = 0;
	public final static int TAB_RS232 = 1;
	public final static int TAB_LAN = 2;
	public final static int TAB_LDV = 3;
	public final static int TAB_GSM = 5;
	public final static int TAB_EMU = 4;

	/**
	 * Indices of the three status tabs, 0 to 2.
	 */
	public final static int TAB_DOOR_STATUS = 0;
	public final static int TAB_DCW_STATUS = 1;
	public final static int TAB_TMS_STATUS = 2;
	
	
	/**
	 * Short labels for the PC-side connection types, matching the COM_* channel numbers below in
	 * meaning but stored as text.
	 */
	public static final String PC_DEVICE_RS232 = "RS232";
	public static final String PC_DEVICE_LAN = "LAN";
	public static final String PC_DEVICE_ILS = "ILS";
	public static final String PC_DEVICE_LDV = "LDV";
	public static final String PC_DEVICE_GATEWAY = "Gateway";
	public static final String PC_DEVICE_TC65 = "TC65";
	
	public static final String PAUSE = "<PAUSE>";
	
	/**
	 * Compile-time false constants; javac may drop code guarded by if (WITH_TC65) or if
	 * (WITH_EMU), so turning one on needs a rebuild, not just a settings change.
	 */
	public static final boolean WITH_TC65 = false;
	public static final boolean WITH_EMU = false;


	/**
	 * Channel identifiers 0 to 7, with -1 kept for an unknown channel so it can never collide with
	 * a real index.
	 */
	public static final int COM_UNKNOW = -1;
	public static final int COM_RS232 = 0;
	public static final int COM_GATEWAY = 1;
	public static final int COM_ILS = 2;
	public static final int COM_LDV = 3;
	public static final int COM_GSM = 4;
	public static final int COM_LON = 5;
	public static final int COM_LAN = 6;
	public static final int COM_EMU = 7;
	
	
	public static final int ZM208_TO_ACTIV = 141;
	public static final int SCU_INPUT_2_FUNKTION = 100;
	/**
	 * Node type codes are plain numbers, not bits: ON is 9 and OFF is 10, so a node cannot be
	 * both.
	 */
	public static final int NODE_TYPE_OFF = 10;
	public static final int NODE_TYPE_ON = 9;
	public static final int NODE_TYPE_ALERT = 1;
	public static final int NODE_TYPE_HISTORY = 4;
	
	
	/**
	 * Telegram fragments are hex bytes, each written as a space followed by two uppercase digits,
	 * so they can be appended to or searched in a telegram string. The NACK_ reason codes are two
	 * bytes without the leading space.
	 */
	public static final String ACK = " 51";
	public static final String NACK = " 4E";
	public static final String NACK_10 = "00 10";
	public static final String NACK_19 = "00 19";
	public static final String NACK_25 = "00 25";
	public static final String NACK_1B = "00 1B";
	public static final String TMS_DEVICE_STATUS = " 42";
	public static final String TLG_HISTORIE_ANSWER = " 48";
	public static final String TLG_HISTORIE_POLLING = " 50";
	public static final String TLG_NEW_NET_ADDRESS = " 5A";
	public static final String TLG_PARAMETER = " 4D";
	
	/**
	 * View indices 0 to 6 run without gaps; VIEW_DOOR at 1111 lies far outside that range, so it
	 * cannot be mistaken for one of them.
	 */
	public final static int VIEW_DOOR_STATUS = 0;
	public final static int VIEW_COMMUNICATION = 1;
	public final static int VIEW_PARAMETER = 2;
	public final static int VIEW_USER = 3;
	public final static int VIEW_MONITOR = 4;
	public final static int VIEW_HISTORY = 5;
	public final static int VIEW_TEMPLATE = 6;


	public final static int VIEW_DOOR = 1111;
	
	/**
	 * Logic operator codes 1 to 3; zero is not used, so an unset int field does not match any
	 * operator.
	 */
	public final static int UND = 1;
	public final static int ODER = 2;
	public final static int BUFFER = 3;

	public final static int VISUAL_RIGHT = 100;

	/**
	 * This is GT_PC, value 1, written in the space-prefixed hex byte form used in telegrams.
	 */
	public final static String GT_PC_STRING = " 01";

	/**
	 * Device type codes as carried in device data. getIcon switches on the same numbers written as
	 * literals, so renumbering a GT_ constant also needs the matching case there.
	 */
	public final static int GT_GATEWAY = 0;
	public final static int GT_PC = 1;
	public final static int GT_TMS = 2;
	public final static int GT_TMS_COMPACT = 3;
	/**
	 * TMS Basic has code 16, outside the low run of codes, though getIcon shows it with the same
	 * icon as GT_TMS (2).
	 */
	public final static int GT_TMS_BASIC = 16;
	public final static int GT_ES200 = 4;
	public final static int GT_SVP = 5;
	public final static int GT_I_O = 6;
	public final static int GT_TE60 = 7;
	public final static int GT_TE25 = 8;
	public final static int GT_ED100 = 12;
	public final static int GT_ED250 = 13;
	
	public final static int GT_M_SVP = 14;
	public final static int GT_SMS = 15;
	public final static int GT_ES200_FIA = 18;
	public final static int GT_SVP_S4X = 19;
	public final static int GT_ES200_FFT = 27;
	public final static int GT_ED900p = 28;
	
	
	public final static int GT_ED50 = 47;
	
	
	public final static int GT_SCU_UP = 32;
	public final static int GT_SCU_DR = 33;
	public final static int GT_SCU_DR_VDS = 54;
	 
	public final static int GT_ES2020_FST = 42;
	public final static int GT_ES2020_STANDARD = 41;
	
	public final static int GT_SCMC80 = 43;
	public final static int GT_SCMC20 = 35;
	public final static int GT_SCMC25 = 44;
	public final static int GT_ETS = 49;
	
	
	/**
	 * GT_TIMERSWITCH (0x100, 256) and GT_TMS_SOFT (0x101, 257) are above the one-byte range of the
	 * other codes, and their decimal forms match ALERT_TIMERSWITCH_COMMAND "256" and
	 * ALERT_TMS_SOFT_COMMAND "257".
	 */
	public final static int GT_TIMERSWITCH = 0x100;
	public final static int GT_TMS_SOFT = 0x101;
	/**
	 * -1 acts as a wildcard for all device types and matches no real code.
	 */
	public final static int GT_ALL = -1;

	
	/**
	 * Display names for device types. getDeviceItems returns the same texts as literals, so
	 * renaming an ITEM_ value here also needs the matching entry there.
	 */
	public final static String ITEM_TMS_COMPACT_CCSOFT = "TMS Compact/Comfort (ZuKo)";

	public final static String ITEM_TMS = "TMS";
	public final static String ITEM_TMS_SCU_UP ="SCU-UP";
	public final static String ITEM_TMS_SCU_DR ="SCU-DR";
	public final static String ITEM_TMS_SCU_DR_VDS ="SCU-DR VDS";
	public final static String ITEM_TMS_BASIC = "TMS Basic";
	public final static String ITEM_TMS_CCSOFT = "TMS(ZuKo)";
	public final static String ITEM_TMS_COMPACT = "TMS Compact/Comfort";
	
	public final static String ITEM_SVP = "SVP";
	public final static String ITEM_SVP_S4X = "SVP-S4x";
	public final static String ITEM_SVP_S4X_CCSOFT = "SVP-S4x(ZuKo)";	
	public final static String ITEM_I_O = "I/O";
	public final static String ITEM_TE60 = "TE60";
	public final static String ITEM_TE25 = "TE25";
	public final static String ITEM_M_SVP = "M-SVP";
	public final static String ITEM_MSVP_CCSOFT = "M-SVP(ZuKo)";
	public final static String ITEM_SMS = "SMS";
	public final static String ITEM_SMS_CCSOFT = "SMS(ZuKo)";
	public final static String ITEM_ED100 = "ED100";
	public final static String ITEM_ED250 = "ED250";
	
	public final static String ITEM_ED900p = "ED900+";
	public final static String ITEM_ES200 = "ES200";
	public final static String ITEM_FFT = "ES200-FFT";
	public final static String ITEM_FIA = "ES200-FIA";
	
	public final static String ITEM_ES2020_FST = "ES250/400 PRO FST";
	public final static String ITEM_ES2020_STANDARD = "ES250/400 PRO";
	
	public final static String ITEM_SCMC20 = "SCMC20";
	public final static String ITEM_SCMC80 = "SCMC80";
	
	public final static String ITEM_ETS = "ETS";
	

	/**
	 * Family prefixes ES, ED, SCU and SCMC plus "ALL" are the group texts that getRightsItems
	 * returns in its list.
	 */
	public final static String ITEM_ESxxx = "ES";
	public final static String ITEM_EDxxx = "ED";
	public final static String ITEM_XXX = "ALL";
	public final static String ITEM_SCUXX = "SCU";
	public final static String ITEM_SCMC = "SCMC";
		
	/**
	 * Not a compile-time constant: the text comes from ReadIni.getText while the class
	 * initializes. Its value is fixed from that moment, and reading it from another class triggers
	 * initialization of this class.
	 */
	public final static String ITEM_TIMERSWITCH = ReadIni.getText(4390);
	public final static String ITEM_TMS_SOFT = "TMS-Soft";
	public final static String ITEM_ALL = "";
	
	
		
	/**
	 * Several DCW codes share a value: DCW_IN_TLS and DCW_SCU are both 1, DCW_TL_S,
	 * DCW_SCU_NOTTASTER and DCW_TLS are all 12, and DCW_SVP equals DCW_M_SVP_1 at 72. A switch
	 * cannot list two of these as separate case labels, since Java rejects duplicate case values.
	 */
	public final static int DCW_SAFE = 0;
	public final static int DCW_IN_TLS = 1;
	public final static int DCW_SCU = 1;
	public final static int DCW_ES_FST = 2;
	public final static int DCW_SCMC20 = 8;
	
	public final static int DCW_SCMC30 = 2;
	public final static int DCW_SCMC40 = 3;  
	public final static int DCW_TV = 4;
	public final static int DCW_STV = 4;	
	public final static int DCW_TL_S = 12;
	public final static int DCW_SCU_NOTTASTER = 12;
	public final static int DCW_SCMC80 = 32;
	public final static int DCW_AT = 44;
	public final static int DCW_TLS = 12;
	
	public final static int DCW_ST = 64;
	public final static int DCW_IO = 68;
	public final static int DCW_IO_ES200 = 48;
	public final static int DCW_LOGIC = 52;
	public final static int DCW_I_15 = 80;
	public final static int DCW_O_15 = 84;
	public final static int DCW_SVP = 72;
	/**
	 * The four M-SVP codes run 72 to 75, so a module number n from 1 to 4 maps to DCW_M_SVP_1 + n
	 * - 1.
	 */
	public final static int DCW_M_SVP_1 = 72;
	public final static int DCW_M_SVP_2 = 73;
	public final static int DCW_M_SVP_3 = 74;
	public final static int DCW_M_SVP_4 = 75;
	public final static int DCW_TS_DP1 = 120;
	public final static int DCW_LESER = 160;
	public final static int DCW_DISPLAY = 192;
	public final static int DCW_STV_ETS =172;
	 
	/**
	 * The low 16 bits select the TMS_NOTIFY_ bits treated as alerts: 0xFB keeps 0x01, 0x02, 0x08,
	 * 0x10, 0x20, 0x40 and 0x80 but not 0x04, and 0xE000 keeps VORALARM, HAUPTALARM and
	 * NOTTASTER_BETÄTIGT. Bits 0x100, 0x200 and 0x1000 are left out.
	 */
	public final static int TMS_ALERTS_MASK = 0x40E0FB;
	
	/**
	 * BYTE_1 and BYTE_2 equal the lowest and second-lowest bytes of TMS_ALERTS_MASK (0xFB and
	 * 0xE0), for code that tests a status one byte at a time.
	 */
	public final static int TMS_ALERTS_MASK_BYTE_1 = 0xFB;
	public final static int TMS_ALERTS_MASK_BYTE_2 = 0xE0;
	public final static int TMS_ALERTS_MASK_BYTE_3 = 0x04;
	
	/**
	 * Against the SVP_NOTIFY_ bits, 0x0E selects RAUCHALARM, VORALARM and HAUPTALARM, and 0x1900
	 * selects DRÜCKER_BETÄTIGT (0x100), SABOTAGEALARM (0x800) and STÖRUNG_SVP (0x1000).
	 */
	public final static int SVP_ALERTS_MASK = 0x00190E;
	/**
	 * The top bit 0x10000000 is IO_NOTIFY_SABOTAGEALARM, so a sabotage notification always passes
	 * this mask.
	 */
	public final static int IO_ALERTS_MASK = 0x1000001F;
	public final static int SCU_ALERTS_MASK_BYTE_1 = 0xFB;
	public final static int SCU_ALERTS_MASK_BYTE_2 = 0xE0;
	public final static int SCU_ALERTS_MASK_BYTE_3 = 0x0C;

	public final static int SMS_ALERTS_MASK_BYTE_1 = 0x0E;
	public final static int SCMC20_ALERTS_MASK = 0x08C004;
	/**
	 * ANDing with this clears bit 0x08, which is TMS_NOTIFY_DRÜCKER_BETÄTIGT, along with anything
	 * above bit 15; for example 0x1F & 0xFFF7 gives 0x17. Identifiers with umlauts are legal Java,
	 * but the source must be compiled with the encoding it was saved in.
	 */
	public final static int TMS_DRÜCKER_MASK = 0xFFF7;
	/**
	 * Clears 0x100, the value of SVP_NOTIFY_DRÜCKER_BETÄTIGT, and everything above bit 15; for
	 * example 0x0300 & 0xFEFF gives 0x0200.
	 */
	public final static int SVP_DRÜCKER_MASK = 0xFEFF;
	/**
	 * 0x0E is TMS_MASK_KURZ (0x02) | TMS_MASK_LANG (0x04) | TMS_MASK_DAUER (0x08), so one AND
	 * picks out all three unlock durations.
	 */
	public final static int TMS_SHORT_LONG_DAUER_MASK = 0x0E;

	
	/**
	 * Some notify bits share a value: WARTUNG and SVP_VERRIEGELT are both 0x04, three constants
	 * use 0x1000, and LIZENZALARM repeats 0x01. A single bit test cannot tell them apart; the
	 * meaning depends on which word is being tested.
	 */
	public final static int TMS_NOTIFY_SABOTAGEALARM = 0x01;
	public final static int TMS_NOTIFY_RAUCHALARM = 0x02;
	public final static int TMS_NOTIFY_WARTUNG = 0x04;
	public final static int TMS_NOTIFY_SVP_VERRIEGELT = 0x04;
	public final static int TMS_NOTIFY_DRÜCKER_BETÄTIGT = 0x08;
	public final static int TMS_NOTIFY_FALSCHCODEALARM = 0x10;
	public final static int TMS_NOTIFY_HARDWARE_FEHLER = 0x20;
	public final static int TMS_NOTIFY_FEHLER_DCW = 0x40;
	public final static int TMS_NOTIFY_STÖRUNG_SVP = 0x80;
	public final static int TMS_NOTIFY_TV_VERRIEGELT = 0x100;
	public final static int TMS_NOTIFY_AUFBRUCHVERSUCH = 0x200;
	
	public final static int TMS_NOTIFY_TS_BUSUNTERBRECHUNG = 0x1000;
	public final static int TMS_NOTIFY_LOGIC_ERROR = 0x1000;
	public final static int TMS_NOTIFY_TÜRGEÖFFNET = 0x1000;
	
	public final static int TMS_NOTIFY_VORALARM = 0x2000;
	public final static int TMS_NOTIFY_HAUPTALARM = 0x4000;
	public final static int TMS_NOTIFY_NOTTASTER_BETÄTIGT = 0x8000;
	public final static int TMS_NOTIFY_LIZENZALARM = 0x01;

	/**
	 * The four TMS lock states are consecutive bits 0x100 to 0x800 and equal TMS_SIGNAL_TV,
	 * KURZZEIT, LANGZEIT and DAUER below, so a state value can be used as the matching signal bit
	 * unchanged.
	 */
	public final static int TMS_DAUERENTRIEGELUNG = 0x800;
	public final static int TMS_LANGZEITENTRIEGELUNG = 0x400;
	public final static int TMS_KURZZEITENTRIEGELUNG = 0x200;
	public final static int TMS_VERRIGELT = 0x100;
	
	/**
	 * Byte-wide status masks. The values repeat, for example 0x01 for SABOTAGEALARM, TV_VERRIEGELT
	 * and MSVP_VERRIEGELT, so each mask has meaning only against the status byte it is applied to.
	 */
	public final static int TMS_MASK_SABOTAGEALARM = 0x01;
	public final static int TMS_MASK_RAUCHALARM = 0x02;
	public final static int TMS_MASK_SVP_VERRIEGELT = 0x04;
	public final static int TMS_MASK_MSVP_FALLE = 0x04;
	public final static int TMS_MASK_DRÜCKER_BETÄTIGT = 0x08;
	public final static int TMS_MASK_FALSCHCODEALARM = 0x10;
	public final static int TMS_MASK_HARDWARE_FEHLER = 0x20;
	public final static int TMS_MASK_FEHLER_DCW = 0x40;
	public final static int TMS_MASK_STÖRUNG_SVP = 0x80;
    public final static int TMS_MASK_TV_VERRIEGELT = 0x01;
    public final static int TMS_MASK_MSVP_VERRIEGELT = 0x01;
	public final static int TMS_MASK_KURZ = 0x02;
	public final static int TMS_MASK_LANG = 0x04;
	public final static int TMS_MASK_DAUER = 0x08;
	
	/**
	 * All six ETS values carry 0x20 and differ in the low three bits (1 to 6), so they overlap:
	 * 0x23 & ETS4_MASK (0x21) equals 0x21. A bitwise test cannot single out one button; only a
	 * full equality comparison can.
	 */
	public final static int ETS1_MASK = 0x023;
	public final static int ETS2_MASK = 0x026;
	public final static int ETS3_MASK = 0x024;
	public final static int ETS4_MASK = 0x021;
	public final static int ETS5_MASK = 0x025;
	public final static int ETS6_MASK = 0x022;
	

	
	/**
	 * Two byte layouts follow: 0x10 to 0x80 for door, alarm and emergency button, then 0x01 to
	 * 0x80 of another status byte starting with WARTUNG_NOTWENDIG.
	 */
	public final static int TMS_MASK_TUER_AUF_ZU = 0x10;
	public final static int TMS_MASK_VORALARM = 0x20;
	public final static int TMS_MASK_HAUPTALARM = 0x40;
	public final static int TMS_MASK_NOTTASTER_BETÄTIGT = 0x80;
	public final static int TMS_MASK_WARTUNG_NOTWENDIG = 0x01;
	public final static int TMS_MASK_TV_SIMULIERT = 0x02;
	public final static int TMS_MASK_TS_BUSUNTERBRECHUNG = 0x04;
	public final static int TMS_MASK_TEILENTRIEGELUNG_TV_AKTIV = 0x08;
	public final static int TMS_MASK_TEILENTRIEGELUNG_SVP_AKTIV = 0x10;
	public final static int TMS_MASK_SCHALTUHRAUSGANG_AKTIV = 0x20;
	public final static int TMS_MASK_AUFBRUCHVERSUCH = 0x40;
	public final static int TMS_MASK_TAGESFALLENFUNKTION = 0x80;
	
		
	/**
	 * ZEITVERZOEGERTE_FREISCHALTUNG and T1_AKTIV share 0x10, and SLUIS_DOOR_LOCK shares 0x80 with
	 * other SCU masks, so a test is only meaningful against the right status byte.
	 */
	public final static int SCU_MASK_ZEITVERZOEGERTE_FREISCHALTUNG = 0x10;
	public final static int SCU_MASK_T1_AKTIV = 0x10;
	public final static int SCU_MASK_T2_AKTIV = 0x20;
	public final static int SCU_MASK_LON_SLUIS_AKTIV = 0x40;
	public final static int SCU_MASK_SLUIS_DOOR_LOCK = 0x80;  
	/**
	 * 0x80000000 is the int sign bit (Integer.MIN_VALUE); a status with this bit set is negative,
	 * so test it with (value & mask) != 0 rather than > 0.
	 */
	public final static int SCU_STATUS_MASK_SLUIS_DOOR_LOCK = 0x80000000;  

	/**
	 * These literals start with 0 and are therefore octal: 010 is 8 and 020 is 16, so the five
	 * command masks are the bits 1, 2, 4, 8 and 16.
	 */
	public final static int SCU_MASK_CMD_1 = 01;
	public final static int SCU_MASK_CMD_2 = 02;
	public final static int SCU_MASK_CMD_3 = 04;
	public final static int SCU_MASK_CMD_4 = 010;
	public final static int SCU_MASK_CMD_5 = 020;
		
	public final static int SCU_MASK_EMA_SCHARF_AKTIV = 0x80;
	public final static int SCU_MASK_NOTTASTER_OFF = 0x02;
	public final static int SCU_MASK_LOGIC_FEHLER = 0x04;
	public final static int SCU_MASK_TEILENTRIEGELUNG_TV_AKTIV = 0x08;
	public final static int SCU_MASK_TEILENTRIEGELUNG_SVP_AKTIV = 0x10;
	/**
	 * NOTTASTER_BETÄTIGT is 0x40 in one SCU byte while the II variant is 0x08 in another, and the
	 * notify form is 0x800; the three values are not derived from each other.
	 */
	public final static int SCU_MASK_NOTTASTER_BETÄTIGT = 0x40;
	public final static int SCU_MASK_II_NOTTASTER_BETÄTIGT = 0x08;
	public final static int SCU_MASK_FREIGESCHALTET = 0x80;
	public final static int SCU_NOTIFY_NOTTASTER_BETÄTIGT = 0x800;
	public final static int SCU_NOTIFY_FREIGESCHALTET = 0x8000;
	public final static int SCU_NOTIFY_LOGIKFEHLER = 0x1000;

	public final static int SCU_HISTORY_MASK_KONFIG = 0x1;
    public final static int SCMC20_MASK_SCMC20_ERROR = 0x40;;
    public final static int SCMC20_MASK_SCMC30_ERROR = 0x80;
    
	/**
	 * NOTIFY_SCMC20_ERROR and NOTIFY_SCMC30_ERROR equal the SIGNAL_ values of the same name (0x40
	 * and 0x80).
	 */
	public final static int SCMC20_NOTIFY_SCMC20_ERROR = 0x40;
	public final static int SCMC20_NOTIFY_SCMC30_ERROR = 0x80;
	/**
	 * SCMC20 signal bits span three bytes: 0x1 to 0x80 in the lowest, 0x100 to 0x8000 in the next,
	 * and 0x10000 to 0x80000 above, so a combined signal needs at least 20 bits of an int.
	 */
	public final static int SCMC20_SIGNAL_ALL_LOCK = 0x100;
	public final static int SCMC20_SIGNAL_ALL_UNLOCK = 0x200;
	/**
	 * SCMC20_SIGNAL_04 is 0x400 and SCMC20_SIGNAL_40 is 0x4000.
	 */
	public final static int SCMC20_SIGNAL_04 = 0x400;
	public final static int SCMC20_SIGNAL_AS_SCMC = 0x800;
	public final static int SCMC20_SIGNAL_AS_ONE_SCU = 0x1000;
	public final static int SCMC20_SIGNAL_ACCESS_DENIED = 0x2000;
	public final static int SCMC20_SIGNAL_40 = 0x4000;
	public final static int SCMC20_SIGNAL_AD_ONE_SCMC = 0x8000;
	public final static int SCMC20_SIGNAL_NT_PUSH = 0x1;
	public final static int SCMC20_SIGNAL_SCU_FREE = 0x2;
	public final static int SCMC20_SIGNAL_DIP_0_EPROM = 0x4;
	public final static int SCMC20_SIGNAL_DIP_1_EPROM = 0x8;
	public final static int SCMC20_SIGNAL_DIP_0 = 0x10;
	public final static int SCMC20_SIGNAL_DIP_1 = 0x20;
	public final static int SCMC20_SIGNAL_SCMC20_ERROR = 0x40;
	public final static int SCMC20_SIGNAL_SCMC30_ERROR = 0x80;

	public static final int SCMC20_SIGNAL_SCMC80_BUTTONS_DISABLED = 0x10000;

	public final static int SCMC20_SIGNAL_ONE_T1 = 0x20000;
	public final static int SCMC20_SIGNAL_ONE_T2 = 0x40000;
	public static final int SCMC20_SIGNAL_TOTMAN = 0x80000;
	
	/**
	 * One bit per flag across a full byte, 0x1 to 0x80; FREE_2 and FREE_6 hold the otherwise
	 * unnamed bits 0x4 and 0x40.
	 */
	public final static int SCMC20_MASK_ALL_LOCK = 0x1;
	public final static int SCMC20_MASK_ALL_UNLOCK = 0x2;;
	public final static int SCMC20_MASK_FREE_2 = 0x4;
	public final static int SCMC20_MASK_AS_SCMC = 0x8;;
	public final static int SCMC20_MASK_AS_SCU = 0x10;;
	public final static int SCMC20_MASK_AD = 0x20;;;
	public final static int SCMC20_MASK_FREE_6 = 0x40;
	public final static int SCMC20_MASK_AD_SCMC = 0x80;;

	public final static int SCMC20_MASK_SCMC_NT = 0x1;;

	public final static int SCMC20_MASK_ONE_SCU_UNLOOK = 0x2;;

	public static final int SCMC20_MASK_SCMC80_BUTTONS_D = 0x01;

	public final static int SCMC20_MASK_T_1_ACTIV = 0x2;;
	public final static int SCMC20_MASK_T_2_ACTIV = 0x4;;
    public final static int SCMC20_MASK_ERROR_SCMC20 = 0x40;;
    public final static int SCMC20_MASK_ERROR_SCMC30 = 0x80;;
	public final static int SCMC20_MASK_ERROR_SCMC40 = 0x10;
	public final static int SCMC20_MASK_ERROR_SCMC20_ADR = 0x4;
	public final static int SCMC20_MASK_ERROR_DCW = 0x1;
	
	/**
	 * A1 and A2 are two-bit fields: (value & SCMC20_MASK_A1) >> 2 and (value & SCMC20_MASK_A2) >>
	 * 4 each yield a number from 0 to 3.
	 */
	public final static int SCMC20_MASK_A1 = 0xc;
	public final static int SCMC20_MASK_A2 = 0x30;
	public final static int SCMC20_MASK_TOTMANN = 0x8;
	
	/**
	 * Signal word bits, where 0x00 means no signal. The unlock signals 0x100 to 0x800 line up with
	 * the TMS lock states above.
	 */
	public final static int TMS_SIGNAL_OFF = 0x00;
	public final static int TMS_SIGNAL_1 = 0x01;
	public final static int TMS_SIGNAL_2 = 0x02;

	
	public final static int TMS_SIGNAL_SVP_VERRIGELT = 0x04;
	public final static int TMS_SIGNAL_TÜR_AUF = 0x1000;
	public final static int TMS_SIGNAL_TV = 0x100;
	public final static int TMS_SIGNAL_KURZZEIT = 0x200;
	public final static int TMS_SIGNAL_LANGZEIT = 0x400;
	public final static int TMS_SIGNAL_DAUER = 0x800;
	/**
	 * The partial-unlock and timer-output signals sit in the third byte (0x80000, 0x100000,
	 * 0x200000), while the mask forms of the same states use 0x08, 0x10 and 0x20 within a byte.
	 */
	public final static int TMS_SIGNAL_TEILENTRIEGELUNG_TV_AKTIV = 0x80000;
	public final static int TMS_SIGNAL_TEILENTRIEGELUNG_SVP_AKTIV = 0x100000;
	public final static int TMS_SIGNAL_SCHALTUHRAUSGANG_AKTIV = 0x200000;
	/**
	 * Equals TMS_SIGNAL_TV (0x100) plus bit 0x10000000; the SVP-S4x form has the same value, so a
	 * test cannot tell which device family produced it.
	 */
	public final static int TMS_SIGNAL_TV_STANDARD = 0x10000100;
	public final static int SVP_S4X_SIGNAL_TV_STANDARD = 0x10000100;
	
	public final static int TMS_SIGNAL_ALERT = 1;
	
	
	
	/**
	 * Built from the SVPS4X_NOTIFY_ bits: 0xDB covers SABOTAGE, RAUCH, DRÜCKER, FALSCHCODE,
	 * FEHLER_DCW and STÖRUNG_SVP, 0x6000 covers VORALARM and HAUPTALARM, and 0x570000 covers
	 * WARTUNG, both PR faults, DRÜCKER_SVI and AUFBRUCHVERSUCH. SVP_VERRIEGELT, the 0x1000 group
	 * and NOTTASTER are left out.
	 */
	public final static int SVPS4X_ALERTS_MASK = 0x5760db;
	
	public final static int SVPS4X_NOTIFY_SABOTAGEALARM = 0x01;
	public final static int SVPS4X_NOTIFY_RAUCHALARM = 0x02;
	public final static int SVPS4X_NOTIFY_DRÜCKER_BETÄTIGT = 0x08;
	public final static int SVPS4X_NOTIFY_FALSCHCODEALARM = 0x10;
	public final static int SVPS4X_NOTIFY_FEHLER_DCW = 0x40;
	public final static int SVPS4X_NOTIFY_STÖRUNG_SVP = 0x80;
	/**
	 * For the S4x the locked notify is 0x100, whereas the TMS variant uses 0x04, so these tables
	 * cannot be swapped.
	 */
	public final static int SVPS4X_NOTIFY_SVP_VERRIEGELT = 0x100;
	public final static int SVPS4X_NOTIFY_TS_BUSUNTERBRECHUNG = 0x1000;
	public final static int SVPS4X_NOTIFY_LOGIC_ERROR = 0x1000;
	public final static int SVPS4X_NOTIFY_TÜRGEÖFFNET = 0x1000;
	public final static int SVPS4X_NOTIFY_VORALARM = 0x2000;
	public final static int SVPS4X_NOTIFY_HAUPTALARM = 0x4000;
	public final static int SVPS4X_NOTIFY_NOTTASTER_BETÄTIGT = 0x8000;
	public final static int SVPS4X_NOTIFY_WARTUNG = 0x10000;
	public final static int SVPS4X_NOTIFY_STÖRUNG_PR_SVA = 0x20000;
	public final static int SVPS4X_NOTIFY_STÖRUNG_PR_SVI = 0x40000;
	public final static int SVPS4X_NOTIFY_DRÜCKER_BETÄTIGT_SVI = 0x100000;
	public final static int SVPS4X_NOTIFY_AUFBRUCHVERSUCH = 0x400000;
			
	/**
	 * Byte masks for the S4x status: ENTRIGELT is 0x80 in the SVA byte and 0x20 for the SVI, and
	 * DRÜCKER is 0x08 for the SVA but 0x10 for the SVI.
	 */
	public final static int SVPS4X_MASK_SVP_SVA_MSVP_VERRIGELT = 0x01;
	public final static int SVPS4X_MASK_SVP_SVA_MSVP_ENTRIGELT = 0x80;
	public final static int SVPS4X_MASK_SVP_SVA_DRÜCKER = 0x08;
	public final static int SVPS4X_MASK_SVI_ENTRIGELT = 0x20;
	public final static int SVPS4X_MASK_STORUNG_PR_MODUL = 0x02;
	public final static int SVPS4X_MASK_STORUNG_PR_MODUL_SVI = 0x04;
	public final static int SVPS4X_MASK_SVI_VERRIGELT = 0x08;
	public final static int SVPS4X_MASK_SVI_DRUECKER = 0x10;
	
	
	/**
	 * The module fault is bit 0x02 in the status byte and 0x20000 in the notify word, the same
	 * value as SVPS4X_NOTIFY_STÖRUNG_PR_SVA.
	 */
	public final static int MSVP_MASK_STORUNG_PR_MODUL = 0x02;
	public final static int MSVP_NOTIFY_STORUNG_PR_MODUL = 0x20000;
		
		

	/**
	 * SVP notify bits from 0x100 upward equal the SVP_SIGNAL_ bits of the same meaning (DRÜCKER
	 * 0x100, VERRIEGELT 0x200, ENTRIEGELT 0x400, TÜR_AUF 0x2000), so the two can be compared
	 * directly.
	 */
	public final static int SVP_NOTIFY_RAUCHALARM = 0x02;
	public final static int SVP_NOTIFY_VORALARM = 0x04;
	public final static int SVP_NOTIFY_HAUPTALARM = 0x08;
	public final static int SVP_NOTIFY_DRÜCKER_BETÄTIGT = 0x100;
	public final static int SVP_NOTIFY_VERRIEGELT = 0x200;
	public final static int SVP_NOTIFY_ENTRIEGELT = 0x400;
	public final static int SVP_NOTIFY_SABOTAGEALARM = 0x800;
	public final static int SVP_NOTIFY_STÖRUNG_SVP = 0x1000;
	public final static int SVP_NOTIFY_TÜR_AUF = 0x2000;

	

	/**
	 * Two SVP status bytes use the same bit range; this first group runs from DRÜCKER at 0x01 to
	 * 0x80, and the next group begins again at 0x01 with MOTOR_BLOKIERT.
	 */
	public final static int SVP_MASK_DRÜCKER_BETÄTIGT = 0x01;
	public final static int SVP_MASK_SVP_VERRIEGELT = 0x02;
	public final static int SVP_MASK_SVP_ENTRIEGELT = 0x04;
	public final static int SVP_MASK_SABOTAGEALARM = 0x08;
	public final static int SVP_MASK_STOERUNG = 0x10;
	public final static int SVP_MASK_TUER_ZU = 0x20;
	public final static int SVP_MASK_KURZ_DAUER_AKTIV = 0x40;
	public final static int SVP_MASK_2000_6000 = 0x80;
	
	/**
	 * Bits of the second SVP status byte. DAUER at 0x80 equals SVP_SIGNAL_DAUER_AKTIV below.
	 */
	public final static int SVP_MASK_MOTOR_BLOKIERT = 0x01;
	public final static int SVP_MASK_RAUCHALARM = 0x02;
	public final static int SVP_MASK_VORALARM = 0x04;
	public final static int SVP_MASK_HAUPTALARM = 0x08;
	public final static int SVP_MASK_SABOTAGE_SWITCH = 0x10;
	public final static int SVP_MASK_SABOTAGE_KABEL = 0x20;
	public final static int SVP_MASK_AUFBRUCH = 0x40;
	public final static int SVP_MASK_DAUER = 0x80;
	
	public final static int SVP_SIGNAL_DAUER_AKTIV = 0x80;
	

	
	
	/**
	 * The low-byte signal bits (0x01, 0x10, 0x20, 0x40) equal the second status byte masks
	 * MOTOR_BLOKIERT, SABOTAGE_SWITCH, SABOTAGE_KABEL and AUFBRUCH, so those bits pass into the
	 * signal unchanged.
	 */
	public final static int SVP_SIGNAL_OFF = 0x00;
	public final static int SVP_SIGNAL_DRÜCKER_BETÄTIGT = 0x100;
	public final static int SVP_SIGNAL_SVP_VERRIEGELT = 0x200;

	public final static int SVP_SIGNAL_SVP_ENTRIEGELT = 0x400;
	public final static int SVP_SIGNAL_MOTOR_BLOKIERT = 0x01;
	public final static int SVP_SIGNAL_SABOTAGE_SWITCH = 0x10;
	public final static int SVP_SIGNAL_SABOTAGE_KABEL = 0x20;
	public final static int SVP_SIGNAL_AUFBRUCH = 0x40;

	public final static int SVP_SIGNAL_KURZ_DAUER_AKTIV = 0x4000;
	public final static int SVP_SIGNAL_TÜR_AUF          = 0x2000;

	
	/**
	 * DCW bit sets reuse low values across bytes: 0x01 stands for DRÜCKER, STEUERFALLE and
	 * MOTOR_BLOKIERT, and 0x10 for both SABOTAGE_SWITCH and STÖRUNG, each in its own byte.
	 */
	public static final int SVP_DCW_DRÜCKER_BETÄTIGT = 0x01;
	public static final int SVP_DCW_SVP_VERRIEGELT = 0x02;
	public static final int SVP_DCW_SVP_ENTRIEGELT = 0x04;
	public static final int SVP_DCW_SVP_SABOTAGE = 0x08;
	public static final int SVP_DCW_STEUERFALLE = 0x01;
	public static final int SVP_DCW_ZYLINDEKONTAKT = 0x02;
 
	public static final int SVP_DCW_MOTOR_BLOKIERT = 0x01;
	public static final int SVP_DCW_SABOTAGE_SWITCH = 0x10;
	public static final int SVP_DCW_SABOTAGE_KABEL = 0x20;
	public static final int SVP_DCW_AUFBRUCH = 0x40;
	public static final int SVP_DCW_STÖRUNG = 0x10;

	
	/**
	 * Bit 0x10000000 plus SVP_SIGNAL_SVP_VERRIEGELT (0x200), built the same way as
	 * TMS_SIGNAL_TV_STANDARD.
	 */
	public final static int SVP_SIGNAL_TV_STANDARD = 0x10000200;
	
	public final static int SMS_MASK_AKIV = 0x01;;
	public final static int SMS_MASK_SAMMELSTOERUNG = 0x02;;
	public final static int SMS_MASK_DCW_FEHLER = 0x04;;
	public final static int SMS_MASK_SABOTAGE = 0x08;;

	public final static int MSVP_PARKPOSITION = 0x08;;
	public final static int MSVP_TURKONTAKT = 0x02;  
	public final static int MSVP_AUFBRUCH = 0x40;  
	public final static int MSVP_TAGESFALLE = 0x80;  
	
	/**
	 * IO inputs are the low four bits, with sabotage at 0x10; outputs use the same four low bits
	 * in a separate byte.
	 */
	public final static int IO_MASK_EINGANG_1 = 0x01;
	public final static int IO_MASK_EINGANG_2 = 0x02;
	public final static int IO_MASK_EINGANG_3 = 0x04;
	public final static int IO_MASK_EINGANG_4 = 0x08;
	public final static int IO_MASK_SABOTAGE = 0x10;
	
	public final static int IO_MASK_AUSGANG_1 = 0x01;
	public final static int IO_MASK_AUSGANG_2 = 0x02;
	public final static int IO_MASK_AUSGANG_3 = 0x04;
	public final static int IO_MASK_AUSGANG_4 = 0x08;
	
	/**
	 * Each input alarm is the input mask shifted left by four: IO_MASK_EINGANG_1 (0x01) << 4 gives
	 * 0x10, and input 4 (0x08) gives 0x80.
	 */
	public final static int IO_NOTIFY_E1_ALARM = 0x10;
	public final static int IO_NOTIFY_E2_ALARM = 0x20;
	public final static int IO_NOTIFY_E3_ALARM = 0x40;
	public final static int IO_NOTIFY_E4_ALARM = 0x80;

	public final static int IO_NOTIFY_S_SHALTER_ALARM = 0x100;
	public final static int IO_NOTIFY_SABOTAGEALARM = 0x10000000;

	/**
	 * For ES devices each NOTIFY bit has the same value as its MASK bit (AUFBRUCH 0x8, SABOTAGE
	 * 0x4, up to NOTAUF 0x80), so a masked status byte maps to notify bits without shifting.
	 */
	public final static int SMS_NOTIFY_SAMMELSTOERUNG = 0x10;
	public final static int SMS_NOTIFY_DCW_FEHLER = 0x100;
	public final static int SMS_NOTIFY_SABOTAGEALARM = 0x1000;
	public final static int ES_NOTIFY_AUFBRUCH = 0x8;
	public final static int ES_NOTIFY_SABOTAGE = 0x4;
	public final static int ES_NOTIFY_WARTUNGZYKLEN = 0x2;
	public final static int ES_NOTIFY_WARTUNGINTERWALL = 0x1;
	public final static int ES_NOTIFY_FEHLERMELDUNG = 0x40; 
	public final static int ES_NOTIFY_LERNFAHRT_NOTWENDIG = 0x10; 
	public final static int ES_NOTIFY_POWERFAIL = 0x20;
	public final static int ES_NOTIFY_NOTAUF = 0x80;
	public final static int ES_MASK_AUFBRUCH = 0x8;
	public final static int ES_MASK_SABOTAGE = 0x4;
	public final static int ES_MASK_WARTUNGZYKLEN = 0x2;
	public final static int ES_MASK_WARTUNGINTERWALL = 0x1;
	public final static int ES_MASK_FEHLERMELDUNG = 0x40; 
	public final static int ES_MASK_LERNFAHRT_NOTWENDIG = 0x10;  
	public final static int ES_MASK_POWERFAIL = 0x20;            
	public final static int ES_MASK_NOTAUF = 0x80;            
	/**
	 * Door state bits 0x1 to 0x8 of a separate ES status byte; they overlap the fault masks above
	 * in value only.
	 */
	public final static int ES_MASK_TUER_IST_ZU = 0x1;
	public final static int ES_MASK_TUER_IST_AUF = 0x2;
	public final static int ES_MASK_VERRIGELT = 0x4;
	public final static int ES_MASK_FAEHRT = 0x8;
	
	/**
	 * Input 5 sits at 0x10000000, the same bit IO_NOTIFY_SABOTAGEALARM uses in IO words.
	 */
	public final static int ES_MASK_EINGANG_5  = 0x10000000; 
    
	public final static int ES_BYTE_MASK_DAUER = 0x01;
	
	
	public final static int ES_BYTE_MASK_FST_AKTIV = 0x01;
	public final static int ES_BYTE_MASK_FST_TEST_AKTIV = 0x04;
	/**
	 * The ES2020 FST test flag is 0x40, while the older ES uses 0x04 for the same flag.
	 */
	public final static int ES2020_BYTE_MASK_FST_TEST_AKTIV = 0x40;

	public final static int ES_BYTE_MASK_KURTZZEIT = 0x04;
	public final static int ES_BYTE_MASK_LANGZEIT = 0x08;
	
	/**
	 * ES2020 mirrors the ES maintenance and power bits in reverse order: WARTUNGZYKLEN is 0x80
	 * here but 0x2 for ES, and the NOTIFY and MASK values are equal.
	 */
	public final static int ES2020_NOTIFY_WARTUNGZYKLEN = 0x80;
	public final static int ES2020_NOTIFY_WARTUNGINTERWALL = 0x40; 
	public final static int ES2020_NOTIFY_POWERFAIL = 0x20; 
	public final static int ES2020_NOTIFY_LERNFAHRT_NOTWENDIG = 0x10;

	public final static int ES2020_MASK_WARTUNGZYKLEN = 0x80;
	public final static int ES2020_MASK_WARTUNGINTERWALL = 0x40; 
	public final static int ES2020_MASK_POWERFAIL = 0x20;            
	public final static int ES2020_MASK_LERNFAHRT_NOTWENDIG = 0x10; 
	
	/**
	 * ED short and long unlock bits are 0x10 and 0x20, while ES uses 0x04 and 0x08 for the same
	 * pair; DAUER is 0x01 in both.
	 */
	public final static int ED_BYTE_MASK_KURTZZEIT = 0x10;
	public final static int ED_BYTE_MASK_LANGZEIT = 0x20;
	public final static int ED_BYTE_MASK_DAUER = 0x01;
	
	/**
	 * Values 1 to 5 are not single bits: LED_3 (0x03) contains LED_1 and LED_2, and LED_5 (0x05)
	 * contains LED_1 and LED_4, so a bitwise test with LED_3 also matches a value of 1.
	 */
	public final static int LED_1_STATUS_MASK = 0x01;
	public final static int LED_2_STATUS_MASK = 0x02;
	public final static int LED_3_STATUS_MASK = 0x03;
	public final static int LED_4_STATUS_MASK = 0x04;
	public final static int LED_5_STATUS_MASK = 0x05;
	
	/**
	 * Inputs 2 to 6 occupy bits 0x02 to 0x20; bit 0x01 is the alert flag, not input 1.
	 */
	public final static int TE25_MASK_EINGANG_2 = 0x02;
	public final static int TE25_MASK_EINGANG_3 = 0x04;
	public final static int TE25_MASK_EINGANG_4 = 0x08;
	public final static int TE25_MASK_EINGANG_5 = 0x10;
	public final static int TE25_MASK_EINGANG_6 = 0x20;
	public final static int TE25_MASK_ALERT = 0x01;
	
	
	
	/**
	 * TE25 notify and command bits above the first byte; LOCK_TE60_BUTTONS (0x800) and UNLOCK
	 * (0x1000) are separate bits, not one on/off bit.
	 */
	public final static int TE25_NOTIFY_RAUCHALARM = 0x100;
	public final static int TE25_LOCK_TE60_BUTTONS = 0x800;
	public final static int TE25_UNLOCK_TE60_BUTTONS = 0x1000;

	/**
	 * Single-bit masks from 0x2 up to 0x20000000, each one bit above the previous, so 29 faults
	 * fit one int; bit 0x1 is not assigned.
	 */
	public final static int HALLEY_MASK_TUERBLOCKIERUNG = 0x2;
	public final static int HALLEY_MASK_VERSCHLUSSALARM  = 0x4;
	public final static int HALLEY_MASK_VERRIEGELUNGSFEHLER  = 0x8;
	public final static int HALLEY_MASK_RAUCHMELDUNG  = 0x10;
	public final static int HALLEY_MASK_FEHLER_11  = 0x20;
	public final static int HALLEY_MASK_FEHLERHAFTER_SENSORTEST_BS  = 0x40;
	public final static int HALLEY_MASK_FEHLERHAFTER_SENSORTEST_BGS  = 0x80;
	public final static int HALLEY_MASK_INKREMENTALGEBERFEHLER_5  = 0x100;
	public final static int HALLEY_MASK_INKREMENTALGEBERFEHLER_51  = 0x200;
	public final static int HALLEY_MASK_INKREMENTALGEBERFEHLER_52  = 0x400;
	public final static int HALLEY_MASK_INKREMENTALGEBERFEHLER_53  = 0x800;
	public final static int HALLEY_MASK_KOMMUNIKATIN_DFLG  = 0x1000;
	public final static int HALLEY_MASK_FIRMWARE_DFLG  = 0x2000;
	public final static int HALLEY_MASK_BRANDSCHUTZ_DFLG  = 0x4000;
	public final static int HALLEY_MASK_EEPROM_DEFEKT  = 0x8000;
	public final static int HALLEY_MASK_SYSTEMFEHLER_ABSCHALTWEG  = 0x10000;
	public final static int HALLEY_MASK_SYSTEMFEHLER_STROMMESSSCHALTUNG  = 0x20000;
	public final static int HALLEY_MASK_STROMMESSSCHALTUNGTEST  = 0x40000;
	public final static int HALLEY_MASK_SYSTEMFEHLER_BREMSSCHALTUNG  = 0x80000;
	public final static int HALLEY_MASK_TREIBRIEGELENDSCHALTER  = 0x100000;
	public final static int HALLEY_MASK_ÜBERSTROM  = 0x200000;
	public final static int HALLEY_MASK_MOTORFEHLER  = 0x400000;
	public final static int HALLEY_MASK_DAUERÜBERSTROM  = 0x800000;
	public final static int HALLEY_MASK_BREMSSCHALTUNGSTEST  = 0x1000000;
	public final static int HALLEY_MASK_LERNFAHRTFEHLER  = 0x2000000;
	public final static int HALLEY_MASK_POWERFAIL  = 0x4000000;
	public final static int HALLEY_MASK_DCWBETRIEBSARTENSCHALTER  = 0x8000000;
	public final static int HALLEY_MASK_CONTAINERMODULFEHLER  = 0x10000000;
	public final static int HALLEY_MASK_DCWFEHLER  = 0x20000000;
	
	
	/**
	 * Unlike the masks above, these are numeric codes compared by equality; INKREMENTALGEBERFEHLER
	 * uses the decimal numbers 5, 51, 52 and 53, and the SYSTEMFEHLER subcodes run 0x47 to 0x49.
	 */
	public final static int HALLEY_VERRIEGELUNGSFEHLER = 0x2;
	public final static int HALLEY_FEHLERHAFTER_SENSORTEST = 0x4;
	
	public final static int HALLEY_INKREMENTALGEBERFEHLER_5 = 5;
	public final static int HALLEY_INKREMENTALGEBERFEHLER_51 = 51;
	public final static int HALLEY_INKREMENTALGEBERFEHLER_52 = 52;
	public final static int HALLEY_INKREMENTALGEBERFEHLER_53 = 53;
	
	
	public final static int HALLEY_SONDERFUNKTIONSFEHLER = 0x6;
	
	public final static int HALLEY_SYSTEMFEHLER = 0x7;
	public final static int HALLEY_SYSTEMFEHLER_ABSCHALTWEG = 0x47;
	public final static int HALLEY_SYSTEMFEHLER_STROMMESSSCHALTUNG = 0x48;
	public final static int HALLEY_SYSTEMFEHLER_BREMSSCHALTUNG = 0x49;
		
	public final static int HALLEY_MOTORFEHLER = 0xa;
	
	
	public final static int HALLEY_EEPROM_DEFEKT = 0xc;

	/**
	 * Lock states of a module, coded 1 to 4; the module availability states below reuse 0 to 3 in
	 * a separate field.
	 */
	public final static int HALLEY_VERRIGELT = 0x2;
	public final static int HALLEY_BESCHÄFTIGT = 0x3;
	public final static int HALLEY_ENTRIEGELT = 0x1;
	public final static int HALLEY_ENTRIEGELT_PARKPOSITION = 0x4;
	public final static int HALLEY_MODUL_GESPERT = 0x0;;
	public final static int HALLEY_MODUL_GESCHALTET = 0x1;
	public final static int HALLEY_MODUL_ACTIV = 0x2;
	public final static int HALLEY_MODUL_FEHLT = 0x3;;
	
	

	
	/**
	 * The ES20 program-switch states are one bit each (0x1 to 0x20), whereas the ES states below
	 * are sequential numbers 1 to 5, with 0xee for an error and 0xff when no switch is present.
	 */
	public final static int PGS_ES20_AUS =   0x1;
	public final static int PGS_ES20_AUTOMATIC =  0x2;
	public final static int PGS_ES20_AUAUSGANG =  0x4;
	public final static int PGS_ES20_TEILOFFEN =  0x8;
	public final static int PGS_ES20_DAUERAUF =  0x10;
	public final static int PGS_ES20_NOT_AUS =  0x20;
	
	public final static int PGS_ES_AUS = 0x1;
	public final static int PGS_ES_AUTOMATIC = 0x2;
	public final static int PGS_ES_AUSGANG = 0x3;
	public final static int PGS_ES_TEILOFFEN = 0x4;
	public final static int PGS_ES_DAUERAUF = 0x5;
	public final static int PGS_ES_FEHLER = 0xee;
	public final static int NO_ES_PGS = 0xff;
	
	/**
	 * ED states are bits, but TEILOFFEN (0x10) and DAUERAUF (0x8) are out of ascending order. The
	 * ACCESS masks count down from 0x80 for AUS to 0x8 for DAUERAUF and equal the ON_CMD_ED_PGS_
	 * values below.
	 */
	public final static int PGS_ED_AUS = 0x1;
	public final static int PGS_ED_AUTOMATIC = 0x2;
	public final static int PGS_ED_AUSGANG = 0x4;
	public final static int PGS_ED_TEILOFFEN = 0x10;
	public final static int PGS_ED_DAUERAUF = 0x8;
	public final static int PGS_ED_FEHLER = 0x20;
	public final static int NO_ED_PGS = 0x40;
	public final static int PGS_ED_AUS_ACCESS =          0x80;
	public final static int PGS_ED_AUTOMATIC_ACCESS =    0x40;
	public final static int PGS_ED_AUAUSGANG_ACCESS =    0x20;
	public final static int PGS_ED_TEILOFFEN_ACCESS =    0x10;
	public final static int PGS_ED_DAUERAUF_ACCESS =     0x8;
	
	
	/**
	 * Door commands are two hex bytes with a single bit set, such as " 01 00" for a short unlock
	 * and " 04 00" for a permanent unlock. CMD_RAUCHALARM sets a bit in the second byte instead.
	 */
	public final static String CMD_DOOR_PARAM=" 00 00";
	public final static String CMD_DOOR_FIRMWARE=" 06 00";
	public final static String CMD_DOOR_ADRESS=" 03 00";
	public final static String CMD_DOOR_TIME=" 05 00";
	public final static String CMD_SHORT_UNLOCK=" 01 00";
	public final static String CMD_LONG_UNLOCK=" 02 00";
	public final static String CMD_PERMANENT_UNLOCK=" 04 00";
	public final static String CMD_BOLT_LOCK=" 08 00";
	public final static String CMD_COMMAND5_ON=" 10 00";
	public final static String CMD_COMMAND5_OFF=" 20 00";
	
	public final static String CMD_RAUCHALARM=" 00 10";
	
	
	/**
	 * SCU command flags are one bit each from 0x1 to 0x20, so several can be combined with OR.
	 */
	public final static int CMD_SCU_START_SEND_FIRMWARE= 0x1;
	public final static int CMD_SCU_ABBRUCH_SEND_FIRMWARE= 0x2;
	public final static int CMD_SCU_FLASH_FIRMWARE_ERLAUBT= 0x4;
	public final static int CMD_SCU_SCHALTUHR_AN= 0x8;
	public final static int CMD_SCU_SCHALTUHR_AUS= 0x10;
	public final static int CMD_SCU_RESET= 0x20;
	

	
	
	/**
	 * Alert identifiers are decimal strings from 256 upward, above any one-byte code; 256 and 257
	 * match the decimal values of GT_TIMERSWITCH and GT_TMS_SOFT.
	 */
	public final static String ALERT_TIMERSWITCH_COMMAND = "256";
	public final static String ALERT_TMS_SOFT_COMMAND = "257";
	public final static String ALERT_NACK = "258";
	public final static String ALERT_WATCHDOG = "259";
	public final static String ALERT_STATUS_ALERT = "260";
	
	
	public final static String ALERT_NO_COMMUNICATION = "261";
	
	
	/**
	 * Each OFF command is the ON bit shifted left by four in the first byte: output 1 is 0x01 on
	 * and 0x10 off, output 4 is 0x08 on and 0x80 off. CMD_AUSGANG_1_ON is the same string as
	 * CMD_SHORT_UNLOCK, so the bytes alone do not tell which is meant.
	 */
	public final static String CMD_AUSGANG_1_ON = " 01 00";
	public final static String CMD_AUSGANG_2_ON = " 02 00";
	public final static String CMD_AUSGANG_3_ON = " 04 00";
	public final static String CMD_AUSGANG_4_ON = " 08 00";
	public final static String CMD_AUSGANG_1_OFF = " 10 00";
	public final static String CMD_AUSGANG_2_OFF = " 20 00";
	public final static String CMD_AUSGANG_3_OFF = " 40 00";
	public final static String CMD_AUSGANG_4_OFF = " 80 00";
	

	
	
	/**
	 * TE command bits: unlock 0x200 and lock 0x1000 are separate bits, and CMD_TE25_LOCK equals
	 * TE25_UNLOCK_TE60_BUTTONS in value.
	 */
	public final static int CMD_TE25_UNLOCK = 0x200;
	public final static int CMD_TE60_BUTTON_UN_LOCK = 0x400;
	public final static int CMD_TE60_SIGNAL_OFF = 0x100;
	public final static int CMD_TE25_LOCK = 0x1000;
	
	
	
	
	public final static String CMD_INPUT_5 = " 10 00";
	/**
	 * The three-byte session commands start with the COMM_ bytes below: CMD_CLOSE_COMM begins with
	 * COMM_CLOSE " 81" and CMD_OPEN_COMM with COMM_OPEN " 01".
	 */
	public final static String CMD_CLOSE_COMM         = " 81 00 00";
	public final static String CMD_OPEN_COMM          = " 01 00 00";
	public final static String CMD_FETCH_UID          = " 02 00 00";
	public final static String COMM_CLOSE = " 81";
	public final static String COMM_OPEN   = " 01";
		
	
	public final static int PRG_LOCK           = 0;
	public final static int PRG_OPEN           = 1;

	
	/**
	 * Door leaf types 0 to 2 and master/slave roles 3 and 4 are numbered so the two groups never
	 * share a value.
	 */
	public final static int EINFLÜGELIG = 0;
	public final static int GANGFLÜGEL = 1;
	public final static int STANDFLÜGEL = 2;
			
	public final static int MASTER = 3;
	public final static int SLAVE = 4;
	
	/**
	 * ES commands keep the first byte 00 and count the second from 0x01 to 0x1A; CMD_ES_BOLT_LOCK
	 * is the exception and equals CMD_BOLT_LOCK " 08 00".
	 */
	public final static String CMD_ES_CLOSE_LOCK  = " 00 01";
	public final static String CMD_ES_SHORT_IMPULS  = " 00 02";
	public final static String CMD_ES_LONG_IMPULS  = " 00 03";
	public final static String CMD_ES_AUS           = " 00 04";
	public final static String CMD_ES_AUTOMATIC = " 00 05";
	public final static String CMD_ES_AUSGANG = " 00 06";
	public final static String CMD_ES_TEILOFFEN = " 00 07";
	public final static String CMD_ES_PGS_DAUERAUF = " 00 08";
	public final static String CMD_ES_FEHLER_QUITTIEREN = " 00 09";
	public final static String CMD_ES_SCHALTUHR_AN = " 00 0A";
	public final static String CMD_ES_SCHALTUHR_AUS = " 00 0B";
	public final static String CMD_ES_SONDIEREN = " 00 0C";
	
	public final static String CMD_ES_DCW_RESET = " 00 0D";
	public final static String CMD_ES_WERKSEINSTELLUNG = " 00 0E";
	public final static String CMD_ES_FEHLER_LOESCHEN = " 00 0F";
	public final static String CMD_ES_LERNFAHRT = " 00 10";
	public final static String CMD_ES_SOFTRESET = " 00 11";
	public final static String CMD_ES_KOMMANDO5_AN = " 00 12";
	public final static String CMD_ES_KOMMANDO5_AUS = " 00 13";
	public final static String CMD_ES_LANG = " 00 14";
	public final static String CMD_ES_KURZ = " 00 15";
	public final static String CMD_ES_DAUERAUF = " 00 16";
	public final static String CMD_ES_APOTHEKE_AN = " 00 17";
	public final static String CMD_ES_APOTHEKE_AUS = " 00 18";
	public final static String CMD_ES_NB_AN = " 00 19";
	public final static String CMD_ES_NB_AUS = " 00 1A";
	public final static String CMD_ES_BOLT_LOCK  = " 08 00";
	
	/**
	 * Bit positions used when a command is active. Values repeat, for example 0x80 for
	 * SHORT_IMPULS, PGS_AUS and SOFTRESET, so each is only meaningful within its own byte.
	 * CLOSE_LOCK is 0, so no bit marks it.
	 */
	public final static int ON_CMD_ES_CLOSE_LOCK  = 0x0;
	public final static int ON_CMD_ES_SHORT_IMPULS  = 0x80;
	public final static int ON_CMD_ES_LONG_IMPULS  = 0x40;
	public final static int ON_CMD_ES_PGS_AUS  = 0x80;
	public final static int ON_CMD_ES_PGS_AUTOMATIC = 0x40;
	public final static int ON_CMD_ES_PGS_AUSGANG = 0x20;
	public final static int ON_CMD_ES_PGS_TEILOFFEN = 0x10;
	public final static int ON_CMD_ES_PGS_DAUERAUF = 0x8;
	public final static int ON_CMD_ES_FEHLER_QUITTIEREN = 0x20;
	
	public final static int ON_CMD_ES_SCHALTUHR = 0x10;
	public final static int ON_CMD_ES_SONDIEREN = 0x10;
	public final static int ON_CMD_ES_DCW_RESET = 0x8;
	public final static int ON_CMD_ES_WERKSEINSTELLUNG = 0x4;
	public final static int ON_CMD_ES_FEHLER_LOESCHEN = 0x2;
	public final static int ON_CMD_ES_LERNFAHRT = 0x1;
	public final static int ON_CMD_ES_SOFTRESET = 0x80;
    public final static int ON_CMD_ES_KOMMANDO5_AN = 0x40;

    public final static int ON_CMD_ES_LANG = 0x4;
    public final static int ON_CMD_ES_KURZ = 0x2;
    public final static int ON_CMD_ES_DAUERAUF = 0x1;
    public final static int ON_CMD_ES_APOTHEKE = 0x8;
    
    
    /**
     * For ES2020 the command-5 bit is 0x20, where ES uses 0x40.
     */
    public final static int ON_CMD_ES2020_KOMMANDO5_AN = 0x20;
	
	
	/**
	 * The ED command numbers equal the ES numbers for the same action up to APOTHEKE at 0x17; ED
	 * has no separate off code for APOTHEKE or NB.
	 */
	public final static String CMD_ED_CLOSE_LOCK  = " 00 01";
	public final static String CMD_ED_SHORT_IMPULS  = " 00 02";
	public final static String CMD_ED_LONG_IMPULS  = " 00 03";
	public final static String CMD_ED_AUS           = " 00 04";
	public final static String CMD_ED_AUTOMATIC = " 00 05";
	public final static String CMD_ED_AUSGANG = " 00 06";
	public final static String CMD_ED_TEILOFFEN = " 00 07";
	public final static String CMD_ED_PGS_DAUERAUF = " 00 08";
	public final static String CMD_ED_FEHLER_QUITTIEREN = " 00 09";
	public final static String CMD_ED_SCHALTUHR_AN = " 00 0A";
	public final static String CMD_ED_SCHALTUHR_AUS = " 00 0B";
	public final static String CMD_ED_SONDIEREN = " 00 0C";
	
	public final static String CMD_ED_DCW_RESET = " 00 0D";
	public final static String CMD_ED_WERKSEINSTELLUNG = " 00 0E";
	public final static String CMD_ED_FEHLER_LOESCHEN = " 00 0F";
	public final static String CMD_ED_LERNFAHRT = " 00 10";
	public final static String CMD_ED_SOFTRESET = " 00 11";
	public final static String CMD_ED_KOMMANDO5_AN = " 00 12";
	public final static String CMD_ED_KOMMANDO5_AUS = " 00 13";
	public final static String CMD_ED_LANG = " 00 14";
	public final static String CMD_ED_KURZ = " 00 15";
	public final static String CMD_ED_DAUERAUF = " 00 16";
	public final static String CMD_ED_APOTHEKE = " 00 17";
	public final static String CMD_ED_BOLT_LOCK  = " 08 00";
	
	/**
	 * The ED bit table repeats the ES table value for value, including the overlaps within each
	 * byte.
	 */
	public final static int ON_CMD_ED_CLOSE_LOCK  = 0x0;
	public final static int ON_CMD_ED_SHORT_IMPULS  = 0x80;
	public final static int ON_CMD_ED_LONG_IMPULS  = 0x40;
	public final static int ON_CMD_ED_PGS_AUS  = 0x80;
	public final static int ON_CMD_ED_PGS_AUTOMATIC = 0x40;
	public final static int ON_CMD_ED_PGS_AUSGANG = 0x20;
	public final static int ON_CMD_ED_PGS_TEILOFFEN = 0x10;
	public final static int ON_CMD_ED_PGS_DAUERAUF = 0x8;
	public final static int ON_CMD_ED_FEHLER_QUITTIEREN = 0x20;
	
	public final static int ON_CMD_ED_SCHALTUHR = 0x10;
	public final static int ON_CMD_ED_SONDIEREN = 0x10;
	public final static int ON_CMD_ED_DCW_RESET = 0x8;
	public final static int ON_CMD_ED_WERKSEINSTELLUNG = 0x4;
	public final static int ON_CMD_ED_FEHLER_LOESCHEN = 0x2;
	public final static int ON_CMD_ED_LERNFAHRT = 0x1;
	public final static int ON_CMD_ED_SOFTRESET = 0x80;
	public final static int ON_CMD_ED_KOMMANDO5_AN = 0x40;
	public final static int ON_CMD_ED_LANG = 0x4;
	public final static int ON_CMD_ED_KURZ = 0x2;
	public final static int ON_CMD_ED_DAUERAUF = 0x1;
    public final static int ON_CMD_ED_APOTHEKE = 0x8;
	
	
	
	/**
	 * DCW command bits: UNLOCK 0x1, LOCK 0x2, CLEANING 0x8, CLR_EXPLOITATION 0x10 and
	 * CLR_DCW_ERROR 0x20; 0x4 is unused, and the bits can be combined.
	 */
	public final static int DCW_CMD_UNLOCK = 0x1;
	public final static int DCW_CMD_CLEANING = 0x8;
	public final static int DCW_CMD_LOCK = 0x2;
	public final static int DCW_CMD_CLR_DCW_ERROR = 0x20;
	public final static int DCW_CMD_CLR_EXPLOITATION = 0x10;
	
	
	
	
	/**
	 * ADMIN_PROFILE is 111, larger than MAX_PERMANENT_PROFILES (100), so it does not coincide with
	 * a numbered profile in that range.
	 */
	public final static int MAX_PERMANENT_PROFILES = 100;
	public final static int ADMIN_PROFILE = 111;
	
	/**
	 * Function codes start at 100; PC_FUNKTION has the same value as KURZZEITENTRIEGELUNG_FUNKTION
	 * (102), so a comparison cannot tell them apart, while ES_ED_KEINE_FUNKTION uses 0 instead of
	 * 100.
	 */
	public final static int KEINE_FUNKTION = 100;
	public final static int KURZZEITENTRIEGELUNG_FUNKTION = 102;
	public final static int LANGZEITENTRIEGELUNG_FUNKTION = 103;
	public final static int DAUERZEITENTRIEGELUNG_FUNKTION = 104;
	public final static int VERRIEGELN_FUNKTION = 106;
	public final static int ES_ED_KEINE_FUNKTION = 0;
	
	
	public final static int PC_FUNKTION = 102;


	
	/**
	 * Database column names and ID placeholders; the placeholders use the same space-prefixed hex
	 * form as telegrams, six bytes for LON and GSM and four for LAN and CPU.
	 */
	public final static String COL_LONADDRESSE = "LONADRESSE";
	public final static String COL_COMPUTER = "computer";
	public final static String NULL_LONID = " 00 00 00 00 00 00";
	public final static String NULL_GSMID = " 00 00 00 00 00 00";
	public final static String NULL_LANID = " 00 00 00 00";
	public final static String NULL_CPU_UID = " 00 00 00 00";
	public final static String NULL_IP= "";
	public final static String COL_ADRESSE = "ADRESSE";
	public final static String COL_NAME = "NAME";
	public final static String COL_N217 = "N217";
	public final static String COL_N218 = "N218";
	public final static String COL_N219 = "N219";
	public final static String COL_N220 = "N220";
	public final static String COL_N221 = "N221";
	public final static String COL_T221 = "T221";
	
	public final static String COL_GK = "GK";
	public final static String COL_LIZENZ = "LIZENZ";
	public final static String COL_FIRMWARE = "FIRMWARE";
	public final static String COL_TELEGRAMM = "TELEGRAMM";
	public final static String COL_DCW_TELEGRAMM = "TELEGRAMM_DCW";
	public final static String COL_NOTIFY = "NOTIFY";
	
	/**
	 * Text keys for the unlock and lock actions, kept separate from the hex command fragments they
	 * correspond to.
	 */
	public final static String SHORT_UNLOCK = "SHORTUNLOCK";
	public final static String LONG_UNLOCK = "LONGUNLOCK";
	public final static String PERMANENT_UNLOCK = "PERMANENTUNLOCK";
	public final static String BOLT_LOCK = "BOLTLOCK";
	public final static String FREE_SWITCH = "FREESWITCH";
	
	
	/**
	 * Wrapping SystemColor.control gives the current look-and-feel's control colour, not a fixed
	 * RGB value.
	 */
	public final static Color PANEL_BACKGROUND = SystemColor.control;
	/**
	 * Each icon is read through ClassLoader.getSystemResource during class initialization, so the
	 * image must be on the system class path. If a resource is missing the URL is null and the
	 * ImageIcon constructor throws, which aborts initialization of the whole class.
	 */
	public final static ImageIcon LOGO = new ImageIcon(ClassLoader.getSystemResource("bilder/dormakaba.png"));
	public final static TitleImage LOGO_II = new TitleImage("bilder/dormakaba.png");
	
	/**
	 * Small status LED icons; the _I variants are separate PNG files, while the plain ones are
	 * GIFs.
	 */
	public static final ImageIcon GREEN_LED = new ImageIcon(ClassLoader.getSystemResource("bilder/green-ball.gif"));
	public static final ImageIcon LILA_LED = new ImageIcon(ClassLoader.getSystemResource("bilder/lila-ball.gif"));
	public static final ImageIcon NO_LED = new ImageIcon(ClassLoader.getSystemResource("bilder/no-ball.gif"));
	public static final ImageIcon BLUE_LED = new ImageIcon(ClassLoader.getSystemResource("bilder/blue-ball.gif"));
	public static final ImageIcon BLUE_LED_I = new ImageIcon(ClassLoader.getSystemResource("bilder/led_blue_!.png"));
	public static final ImageIcon RED_LED = new ImageIcon(ClassLoader.getSystemResource("bilder/red-ball.gif"));
	public static final ImageIcon YELLOW_LED = new ImageIcon(ClassLoader.getSystemResource("bilder/yellow-ball.gif"));
	public static final ImageIcon YELLOW_LED_I = new ImageIcon(ClassLoader.getSystemResource("bilder/led_yellow_!.png"));
	
	public static final ImageIcon GRAY_LED = new ImageIcon(ClassLoader.getSystemResource("bilder/gray-ball.gif"));
	
	/**
	 * Relay and contact images used to show switching state; RELAIS_EMPTY is a PNG while the
	 * others are GIFs.
	 */
	public static final ImageIcon CLOSE = new ImageIcon(ClassLoader.getSystemResource("bilder/kclose.gif"));
	public static final ImageIcon OPEN = new ImageIcon(ClassLoader.getSystemResource("bilder/kopen.gif"));
	public static final ImageIcon RELAISNO = new ImageIcon(ClassLoader.getSystemResource("bilder/relaisno.gif"));
	public static final ImageIcon RELAISNC = new ImageIcon(ClassLoader.getSystemResource("bilder/relaisnc.gif"));
	public static final ImageIcon RELAIS_EMPTY = new ImageIcon(ClassLoader.getSystemResource("bilder/relais_empty.png"));
	
	
	public static final ImageIcon ICON_KURZ = new ImageIcon(ClassLoader.getSystemResource("bilder/kurz.png"));
	public static final ImageIcon ICON_LANG = new ImageIcon(ClassLoader.getSystemResource("bilder/lang.png"));
	public static final ImageIcon ICON_DAUER = new ImageIcon(ClassLoader.getSystemResource("bilder/dauer.png"));
	/**
	 * Pressed and released images for the six ETS buttons, numbered like ETS1_MASK to ETS6_MASK.
	 */
	public static final ImageIcon ICON_ETS1_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/etsbutton1on.png"));
	public static final ImageIcon ICON_ETS2_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/etsbutton2on.png"));
	public static final ImageIcon ICON_ETS3_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/etsbutton3on.png"));
	public static final ImageIcon ICON_ETS4_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/etsbutton4on.png"));
	public static final ImageIcon ICON_ETS5_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/etsbutton5on.png"));
	public static final ImageIcon ICON_ETS6_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/etsbutton6on.png"));
	public static final ImageIcon ICON_ETS1_OFF = new ImageIcon(ClassLoader.getSystemResource("bilder/etsbutton1off.png"));
	public static final ImageIcon ICON_ETS2_OFF = new ImageIcon(ClassLoader.getSystemResource("bilder/etsbutton2off.png"));
	public static final ImageIcon ICON_ETS3_OFF = new ImageIcon(ClassLoader.getSystemResource("bilder/etsbutton3off.png"));
	public static final ImageIcon ICON_ETS4_OFF = new ImageIcon(ClassLoader.getSystemResource("bilder/etsbutton4off.png"));
	public static final ImageIcon ICON_ETS5_OFF = new ImageIcon(ClassLoader.getSystemResource("bilder/etsbutton5off.png"));
	public static final ImageIcon ICON_ETS6_OFF = new ImageIcon(ClassLoader.getSystemResource("bilder/etsbutton6off.png"));
	
	/**
	 * _ON variants of the unlock-duration icons, paired with ICON_KURZ, ICON_LANG and ICON_DAUER
	 * above.
	 */
	public static final ImageIcon ICON_KURZ_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/kurz_on.png"));
	public static final ImageIcon ICON_LANG_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/lang_on.png"));
	public static final ImageIcon ICON_DAUER_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/dauer_on.png"));
	public static final ImageIcon ICON_LOCK_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/lock_on.png"));
	
	public static final ImageIcon ICON_OTHER = new ImageIcon(ClassLoader.getSystemResource("bilder/other.png"));
	public static final ImageIcon ICON_LOCK = new ImageIcon(ClassLoader.getSystemResource("bilder/lock.png"));
	
	
	public final static ImageIcon YELLOW_BIG = new ImageIcon(ClassLoader.getSystemResource("bilder/f-yellow-ball-g.gif"));
	public final static ImageIcon RED_BIG = new ImageIcon(ClassLoader.getSystemResource("bilder/red-ball-g.gif"));
	public final static ImageIcon GREEN_BIG = new ImageIcon(ClassLoader.getSystemResource("bilder/green-ball-g.gif"));
	public final static ImageIcon GRAY_BIG = new ImageIcon(ClassLoader.getSystemResource("bilder/gray-ball-g.gif"));
	public final static ImageIcon KURZ_BIG = new ImageIcon(ClassLoader.getSystemResource("bilder/kurz-ball-g.gif"));
	public final static ImageIcon LANG_BIG = new ImageIcon(ClassLoader.getSystemResource("bilder/lang-ball-g.gif"));
	
	public final static ImageIcon KURZ = new ImageIcon(ClassLoader.getSystemResource("bilder/led-kurz.gif"));
	public final static ImageIcon LANG = new ImageIcon(ClassLoader.getSystemResource("bilder/led-lang.gif"));
	
	/**
	 * Device pictures; TMS_C is also the icon getIcon returns for TMS Compact and every SCU type.
	 */
	public final static ImageIcon TMS_ICON = new ImageIcon(ClassLoader.getSystemResource("bilder/tms.gif"));
	public final static ImageIcon TMS_C = new ImageIcon(ClassLoader.getSystemResource("bilder/tms_c14.png"));
	public final static ImageIcon TMS_ICON_14 = new ImageIcon(ClassLoader.getSystemResource("bilder/tms14.png"));
	public final static ImageIcon TE25 = new ImageIcon(ClassLoader.getSystemResource("bilder/te25.png"));
	public final static ImageIcon TE60 = new ImageIcon(ClassLoader.getSystemResource("bilder/te60.png"));
	public final static ImageIcon SCMC20 = new ImageIcon(ClassLoader.getSystemResource("bilder/scmc20.png"));
	public final static ImageIcon SCMC80 = new ImageIcon(ClassLoader.getSystemResource("bilder/scmc80.png"));
	
	
	public final static ImageIcon SVP_ICON = new ImageIcon(ClassLoader.getSystemResource("bilder/svp.gif"));
	public final static ImageIcon SVP_ICON_14 = new ImageIcon(ClassLoader.getSystemResource("bilder/svp14.png"));
	public final static ImageIcon IO_ICON_14 = new ImageIcon(ClassLoader.getSystemResource("bilder/io14.png"));

	public final static ImageIcon COMPUTER = new ImageIcon(ClassLoader.getSystemResource("bilder/comp.gif"));
	public final static ImageIcon PROPERTIES = new ImageIcon(ClassLoader.getSystemResource("bilder/prop.gif"));
	public final static ImageIcon ICON_GREEN = new ImageIcon(ClassLoader.getSystemResource("bilder/icon_green.jpg"));
	public final static ImageIcon ICON_YELLOW = new ImageIcon(ClassLoader.getSystemResource("bilder/icon_yellow.jpg"));
	public final static ImageIcon ICON_RED = new ImageIcon(ClassLoader.getSystemResource("bilder/icon_red.jpg"));
	public final static ImageIcon ICON_NET = new ImageIcon(ClassLoader.getSystemResource("bilder/icon_netz.jpg"));
	public final static ImageIcon TMS_NET = new ImageIcon(ClassLoader.getSystemResource("bilder/tms_net.gif"));
	public final static ImageIcon TMS_NET_YELOW = new ImageIcon(ClassLoader.getSystemResource("bilder/tms_net_yelow.gif"));
	public final static ImageIcon TMS_NET_GRAY = new ImageIcon(ClassLoader.getSystemResource("bilder/tms_net_gray.gif"));
	
	public final static ImageIcon MONITOR = new ImageIcon(ClassLoader.getSystemResource("bilder/mon.jpg"));
	public final static ImageIcon ICON = new ImageIcon(ClassLoader.getSystemResource("bilder/icon192.png"));
	public final static ImageIcon ICON_ALERT = new ImageIcon(ClassLoader.getSystemResource("bilder/icon192alert.png"));
	
	public final static ImageIcon VAC = new ImageIcon(ClassLoader.getSystemResource("bilder/vac.jpg"));
	public final static ImageIcon ICON_PLAY = new ImageIcon(ClassLoader.getSystemResource("bilder/play_2.png"));
	public final static ImageIcon ICON_RESTART = new ImageIcon(ClassLoader.getSystemResource("bilder/restart.png"));
	public final static ImageIcon ICON_STOP = new ImageIcon(ClassLoader.getSystemResource("bilder/stop_2.png"));
	public final static ImageIcon ICON_CANCEL = new ImageIcon(ClassLoader.getSystemResource("bilder/cancel_2.png"));
	public final static ImageIcon ICON_A1 = new ImageIcon(ClassLoader.getSystemResource("bilder/a1.jpg"));
	public final static ImageIcon ICON_A2 = new ImageIcon(ClassLoader.getSystemResource("bilder/a2.jpg"));
	public final static ImageIcon ICON_A3 = new ImageIcon(ClassLoader.getSystemResource("bilder/a3.jpg"));
	public final static ImageIcon ICON_A4 = new ImageIcon(ClassLoader.getSystemResource("bilder/a4.jpg"));
	
	public final static ImageIcon ICON_A1_GREEN = new ImageIcon(ClassLoader.getSystemResource("bilder/a1_green.png"));
	public final static ImageIcon ICON_A2_GREEN = new ImageIcon(ClassLoader.getSystemResource("bilder/a2_green.png"));
	public final static ImageIcon ICON_A3_GREEN = new ImageIcon(ClassLoader.getSystemResource("bilder/a3_green.png"));
	public final static ImageIcon ICON_A4_GREEN = new ImageIcon(ClassLoader.getSystemResource("bilder/a4_green.png"));
	
	public final static ImageIcon ICON_A1_GRAY = new ImageIcon(ClassLoader.getSystemResource("bilder/a1_gray.png"));
	public final static ImageIcon ICON_A2_GRAY = new ImageIcon(ClassLoader.getSystemResource("bilder/a2_gray.png"));
	public final static ImageIcon ICON_A3_GRAY = new ImageIcon(ClassLoader.getSystemResource("bilder/a3_gray.png"));
	public final static ImageIcon ICON_A4_GRAY = new ImageIcon(ClassLoader.getSystemResource("bilder/a4_gray.png"));
	
	public final static ImageIcon SWITCHOFF = new ImageIcon(ClassLoader.getSystemResource("bilder/switchoff.gif"));
	public final static ImageIcon SWITCHON = new ImageIcon(ClassLoader.getSystemResource("bilder/switchon.gif"));
	public final static ImageIcon BUTTON = new ImageIcon(ClassLoader.getSystemResource("bilder/button.gif"));
	public final static ImageIcon CAL_1_DAY = new ImageIcon(ClassLoader.getSystemResource("bilder/1day_16.png"));
	public final static ImageIcon CAL_7_DAY = new ImageIcon(ClassLoader.getSystemResource("bilder/7days_16.png"));
	
	

	public final static ImageIcon STAR = new ImageIcon(ClassLoader.getSystemResource("bilder/bookmark.png"));
	
	public final static ImageIcon DB_COMIT = new ImageIcon(ClassLoader.getSystemResource("bilder/db_comit.png"));
	public final static ImageIcon DB_REMOVE = new ImageIcon(ClassLoader.getSystemResource("bilder/db_remove.png"));
	public final static ImageIcon DB_UPDATE = new ImageIcon(ClassLoader.getSystemResource("bilder/db_update.png"));

	public final static ImageIcon NEW = new ImageIcon(ClassLoader.getSystemResource("bilder/edit_add.png"));
	public final static ImageIcon REMOVE = new ImageIcon(ClassLoader.getSystemResource("bilder/edit_remove.png"));
	public final static ImageIcon XCLOCK = new ImageIcon(ClassLoader.getSystemResource("bilder/xclock.png"));
	
	/**
	 * Six DCW LED colours; LED_LILA further down loads the same dcw_led_lila.png file into a
	 * separate ImageIcon.
	 */
	public final static ImageIcon DCW_LED_RED = new ImageIcon(ClassLoader.getSystemResource("bilder/dcw_led_red.png"));
	public final static ImageIcon DCW_LED_GRAY = new ImageIcon(ClassLoader.getSystemResource("bilder/dcw_led_gray.png"));
	public final static ImageIcon DCW_LED_GREEN = new ImageIcon(ClassLoader.getSystemResource("bilder/dcw_led_green.png"));
	public final static ImageIcon DCW_LED_YELLOW = new ImageIcon(ClassLoader.getSystemResource("bilder/dcw_led_yellow.png"));
	public final static ImageIcon DCW_LED_LILA = new ImageIcon(ClassLoader.getSystemResource("bilder/dcw_led_lila.png"));
	public final static ImageIcon DCW_LED_BROWN = new ImageIcon(ClassLoader.getSystemResource("bilder/dcw_led_braun.png"));

	
	public final static ImageIcon LED_GRAY = new ImageIcon(ClassLoader.getSystemResource("bilder/led_gray.png"));
	public final static ImageIcon LED_GREEN = new ImageIcon(ClassLoader.getSystemResource("bilder/led_green.png"));
	public final static ImageIcon LED_YELLOW = new ImageIcon(ClassLoader.getSystemResource("bilder/led_yellow.png"));
	public final static ImageIcon LED_LILA = new ImageIcon(ClassLoader.getSystemResource("bilder/dcw_led_lila.png"));
	
	
	/**
	 * LOCK and LOCKWC load the same image file as two separate ImageIcon objects.
	 */
	public final static ImageIcon UNLOCK = new ImageIcon(ClassLoader.getSystemResource("bilder/unlock12x18.png"));
	public final static ImageIcon LOCK = new ImageIcon(ClassLoader.getSystemResource("bilder/lock12x18.png"));
	public final static ImageIcon LOCKWC = new ImageIcon(ClassLoader.getSystemResource("bilder/lock12x18.png"));
	
	/**
	 * RUN loads the same dauer.png as ICON_DAUER.
	 */
	public final static ImageIcon RUN = new ImageIcon(ClassLoader.getSystemResource("bilder/dauer.png"));
	public final static ImageIcon WORK = new ImageIcon(ClassLoader.getSystemResource("bilder/eimer.png"));
	public final static ImageIcon IMT = new ImageIcon(ClassLoader.getSystemResource("bilder/imt20.png"));
	
	public final static ImageIcon GROUP = new ImageIcon(ClassLoader.getSystemResource("bilder/imtgroup20.png"));
	public final static ImageIcon HELP_24 = new ImageIcon(ClassLoader.getSystemResource("bilder/manual.png"));
	public final static ImageIcon NEW_24 = new ImageIcon(ClassLoader.getSystemResource("bilder/new24x24.gif"));
	public final static ImageIcon ICON_24 = new ImageIcon(ClassLoader.getSystemResource("bilder/icon24.png"));
	 
	/**
	 * Program-switch images for ED and ES, each with an _ON variant for the selected state; the ES
	 * set lacks the ES_ prefix on AUTOMATIC_PGS_ON.
	 */
	public final static ImageIcon ED_AUS_PGS = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_ed_aus.png"));
	public final static ImageIcon ED_AUTOMATIC_PGS = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_ed_automatic.png"));
	public final static ImageIcon ED_AUSGANG_PGS = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_ed_ausgang.png"));
	public final static ImageIcon ED_TEILOFFEN_PGS = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_ed_teiloffen.png"));
	public final static ImageIcon ED_DAUERAUF_PGS = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_ed_dauerauf.png"));
	
	
	public final static ImageIcon ED_AUS_PGS_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_ed_aus_on.png"));
	public final static ImageIcon ED_AUTOMATIC_PGS_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_ed_automatic_on.png"));
	public final static ImageIcon ED_AUSGANG_PGS_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_ed_ausgang_on.png"));
	public final static ImageIcon ED_TEILOFFEN_PGS_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_ed_teiloffen_on.png"));
	public final static ImageIcon ED_DAUERAUF_PGS_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_ed_dauerauf_on.png"));


	public final static ImageIcon ES_PGS_AUS_ICON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_aus.png"));
	public final static ImageIcon ES_PGS_AUTOMATIC_ICON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_automatic.png"));
	public final static ImageIcon ES_PGS_AUSGANG_ICON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_ausgang.png"));
	public final static ImageIcon ES_PGS_TEILOFFEN_ICON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_teiloffen.png"));
	public final static ImageIcon ES_PGS_DAUERAUFS_ICON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_dauerauf.png"));
	
	public final static ImageIcon ES_AUS_PGS_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_aus_on.png"));
	public final static ImageIcon AUTOMATIC_PGS_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_automatic_on.png"));
	public final static ImageIcon ES_AUSGANG_PGS_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_ausgang_on.png"));
	public final static ImageIcon ES_TEILOFFEN_PGS_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_teiloffen_on.png"));
	public final static ImageIcon ES_DAUERAUF_PGS_ON = new ImageIcon(ClassLoader.getSystemResource("bilder/pgs_dauerauf_on.png"));
	public final static ImageIcon START = new ImageIcon(ClassLoader.getSystemResource("bilder/start.png"));
	public final static ImageIcon ED = new ImageIcon(ClassLoader.getSystemResource("bilder/ed.png"));
	public final static ImageIcon ES = new ImageIcon(ClassLoader.getSystemResource("bilder/es.png"));
	public final static ImageIcon ES_FFT = new ImageIcon(ClassLoader.getSystemResource("bilder/es_fft.png"));
	public final static ImageIcon ETS = new ImageIcon(ClassLoader.getSystemResource("bilder/ets.png"));
	/**
	 * Style 0 equals Font.PLAIN, and "monospaced" is a Java logical font name mapped to a real
	 * font by the runtime.
	 */
	public static final Font MONITOR_FONT_12 = new Font("monospaced", 0, 12);
	public final static Font TMS_FONT_12           = new Font("Arial", Font.PLAIN, 12);
	/**
	 * Despite the name, the point size is 30.
	 */
	public final static Font TMS_FONT_34           = new Font("Arial", Font.PLAIN, 30);
	public final static Font TMS_FONT_11           = new Font("Arial", Font.PLAIN, 11);
	
	/**
	 * IO firmware threshold held as a double, so comparisons are numeric, for example 4.5 > 4.4.
	 */
	public static final double IO_Firmware_4_4 =4.4;
	public static final String NULL_STATUS = " 00 00 00 00 00 00 00";
	

	/**
	 * Limits for holiday and vacation entries per device family; SVP allows 14 vacations where IO
	 * allows 16.
	 */
	public final static int MAX_HOLIDAYS_TMS = 16;
	public final static int MAX_VACATIONS_IO = 16;
	public final static int MAX_VACATIONS_SVP = 14;
	
	public final static int MAX_HOLIDAYS_SCU = 50;
	public final static int MAX_VACATIONS_SCU = 10;

	
	/**
	 * Database kinds numbered 1 to 4; 0 is not assigned.
	 */
	public final static int DB_MySQL = 1;
	public final static int DB_H2 = 2;
	public final static int DB_MsSql = 3;
	public final static int DB_MariaDB = 4;
	
	
	/**
	 * Mutable, default off; loadCodic overwrites it from the ini file.
	 */
	public static  boolean CODIC_ON = false;
	public static final boolean AUTOBACKUP_DEBUG = false;
	public static final boolean AD = false;
	 	 	 	
	/**
	 * Default name template with three angle-bracket tokens; it is not final, so it can be
	 * replaced at run time.
	 */
	public static String nameFilter = "<DEVICE>_<ADDRESS>_<LIZENZ>";

	
	/**
	 * These options must stay above the licenses that use them: static fields initialize in source
	 * order, and a forward reference by simple name would not compile. Both delay options share
	 * the first argument 5 and differ only in the second.
	 */
	public static final LizenzOption MEHRTUEREN_OPTION = new LizenzOption(2,1);
	public static final LizenzOption LOGIC_OPTION = new LizenzOption(4,1);
	public static final LizenzOption DCW_SLUIS_OPTION = new LizenzOption(3,1);
	public static final LizenzOption VERZOEGERUNG_1_OPTION = new LizenzOption(5,1);
	public static final LizenzOption VERZOEGERUNG_2_OPTION = new LizenzOption(5,2);

	/**
	 * Each license is built once by a Lizenz factory during class initialization and then shared
	 * by every reader.
	 */
	public static final Lizenz  BASIC_LIZENZ = Lizenz.getBasicLizenz();
	public static final Lizenz  STANDARD_LIZENZ = Lizenz.getStandardLizenz();
	public static final Lizenz  PREMIUM_LIZENZ = Lizenz.getPremiumLizenz();
	public static final Lizenz  AUS_LIZENZ = Lizenz.getAusschaltenLizenz();
 
	/**
	 * Builds a new LizenzOption(3,1) with the same arguments as DCW_SLUIS_OPTION instead of
	 * reusing that object.
	 */
	public static final Lizenz basicLizenzAndSluis = Lizenz.getBasicLizenz(new LizenzOption(3,1));
	public static final Lizenz standardLizenzAndSluis = Lizenz.getStandardLizenz(DCW_SLUIS_OPTION);
    public static final Lizenz standardLizenzAndLogic = Lizenz.getStandardLizenz(LOGIC_OPTION);
    
    
    public static final Lizenz standardLizenzAndMoreDoors = Lizenz.getStandardLizenz(MEHRTUEREN_OPTION);
    public static final Lizenz basicLizenzAndMoreDoors = Lizenz.getBasicLizenz(MEHRTUEREN_OPTION);
    
    public static final Lizenz BASIC_AND_VERZOEGERUNG_TIMER_1 = Lizenz.getBasicLizenz(VERZOEGERUNG_1_OPTION);
    public static final Lizenz BASIC_AND_VERZOEGERUNG_TIMER_2 = Lizenz.getBasicLizenz(VERZOEGERUNG_2_OPTION);
    
	 
	/**
	 * Each suffix is the hex form of the decimal value: 0x1A is 26, 0x25 is 37, 0x27 is 39 and
	 * 0x19 is 25, while 04 and 05 are the same in both bases.
	 */
	public final static int  FIRMWAREUPDATE_ERROR_1A =  26; 
	public static final int FIRMWAREUPDATE_ERROR_04 = 4;
	public static final int FIRMWAREUPDATE_ERROR_05 = 5;
	public static final int FIRMWAREUPDATE_ERROR_25 = 37;
	public static final int FIRMWAREUPDATE_ERROR_27 = 39;
	public static final int FIRMWAREUPDATE_ERROR_19 = 25;
	
	/**
	 * These match MessagePack type bytes: 0xcc, 0xcd and 0xce for 8, 16 and 32-bit unsigned, and
	 * 0xd0 and 0xd1 for 8 and 16-bit signed integers.
	 */
	public static final int UINT8  = 0xcc;
	public static final int UINT16 = 0xcd;
	public static final int UINT32 = 0xce;
	public static final int INT8   = 0xd0;
	public static final int INT16  = 0xd1;
	
	/**
	 * 0xa0 is the MessagePack fixstr prefix with length zero; in that format the low five bits
	 * carry a length up to 31, so a 5-byte string starts with 0xa5.
	 */
	public static final int PARA_STRING = 0xa0;
	
	/**
	 * 0xc1 is the one byte MessagePack leaves unassigned, so it cannot clash with a real type
	 * marker.
	 */
	public static final int MSGPACK_NEVER_USED = 0xc1;
	
	public static final String NULL_SCRIPT = " FF FF";
	
	
	/**
	 * Each canned status string is paired with a compile-time false flag; code guarded by these
	 * flags can only be enabled by rebuilding.
	 */
	public static final boolean DCW_DEBUG = false;
	public static final String DCW_STATUS = " 0B 55 04 55 00 29 00";
	
	public static final boolean EW_DEBUG = false;
	public static final String EW_STATUS = " 0C 01 10 01 14 01";
	
	public static final boolean CAN_DEBUG = false;
	public static final String CAN_STATUS = " 1F 00 00 00 00 33 00 3D 00";
	
	 
	/**
	 * MAX_TIMEZONE_SCU has the same value as TIME_ZONE_MAX_SCU above (20).
	 */
	public static final int MAX_TIMEZONE_SCU = 20;
	 
	public static final int MAX_IMT_SCU = 40;
	 
	public static final int DEBUG_MIN_PLUS_OFFSET = 1;
	
	
	public static final int TAB_POSITION = 2;
	

	/**
	 * Module type numbers compared by equality; they are not bits or indices.
	 */
	public static final int SVP_S_2xDCW = 6;
	public static final int SVP_2xxxDCW = 98;
	public static final int MSVP_2xxxDCW = 144;
	public static final int SVP_2xxxFDCW = 143;
	
	public static final int SVP_I_O = 190;
	public static final int SVA_SVI = 220;
	 
	 
	/**
	 * BASIC_2 combines version and revision as version + revision / 10000: 1.9 + 6 / 10000 gives
	 * 1.9006, the same as BASIC_2_FVERSION.
	 */
	public final static double BASIC_2 = 1.9006;
	public final static double BASIC_2_VERSION = 1.9;
	public final static int BASIC_2_REVISION = 6;
	
	public final static double BASIC_2_FVERSION = 1.9006;
	
	/**
	 * Not final, so the references can be reassigned at run time; java.awt.Color objects
	 * themselves cannot be changed.
	 */
	public static Color GREEN_COLOR = new Color (155,240,180);
	
	public static Color WHITE_COLOR = new Color (255,255,255);
	public static Color RED_COLOR = new Color (255,0,0 );
	public static Color YELLOW_COLOR = new Color (255,255,0 );
	
	
	/**
	 * Mutable timeout value shared by all readers; its unit is set by the code that uses it.
	 */
	public static int TIMEOUT = 10000;

	/**
	 * Module type numbers 0, 3 and 6 with matching type names below; the numbers are compared by
	 * equality.
	 */
	public static int MODUL_TYP_DCW = 0;
	public static int MODUL_TYP_CAN = 3;
	public static int MODUL_TYP_EW = 6;
	
	public static String CAN_TYP = "CAN";
	public static String EPSCAN_TYP = "EPSCAN";
	public static String EMERGENCYCAN_TYP = "EMERGENCYCAN";
	public static String SWITCHCAN_TYP = "SWITCHCAN";
	public static String EW_TYP = "EW";
	public static String DCW_TYP = "DCW";
	
	
	/**
	 * Shared references to the main frame and the door status tab. tmsFrame defaults to null like
	 * any static field, so readers get null until another class assigns it.
	 */
	public static TMSFrame tmsFrame;

	public static DoorStatusTab doorStatusTab = null;
	 
	static public boolean ONLY_DEVELOPMENT = false;



	/**
	 * Every member is static, so an instance carries no state of its own.
	 */
	public Defines() {
	}
	
	/**
	 * Each of the three keys is handled on its own: only the text true or false, in any case,
	 * changes the flag, and anything else leaves the current value. For example "TRUE" passes
	 * equalsIgnoreCase and parseBoolean turns it into true, while "yes" changes nothing.
	 */
	public static void loadDebug(){
		String s = ReadIni.getEntryIni("DEBUG");
		if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))
			Defines.DEBUG = Boolean.parseBoolean(s);
		s = ReadIni.getEntryIni("ONLY_DEVELOPMENT");
		if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))
			ONLY_DEVELOPMENT = Boolean.parseBoolean(s);
		s = ReadIni.getEntryIni("DEBUG_LOGIC");
		if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))
			Defines.DEBUG_LOGIC = Boolean.parseBoolean(s);
	}
	
	/**
	 * Same rule as loadDebug for the CODIC_ON key: only true or false, in any case, replaces the
	 * current value.
	 */
	public static void loadCodic() {
		String s = ReadIni.getEntryIni("CODIC_ON");
		if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))
			Defines.CODIC_ON = Boolean.parseBoolean(s);
	}

   
    // Small tree icon for a device type (GT_* code), null for unknown types
    public static ImageIcon getIcon(int device){
    	// Cases group several GT_ codes: 2 and 16 are TMS and TMS Basic, 5, 14 and 19 are the SVP
    	// types, 12, 13 and 28 are ED100, ED250 and ED900+, and 32, 33 and 54 are the SCU types.
    	// Codes without a case keep the initial null, for example GT_ED50 (47) and GT_SMS (15).
    	ImageIcon icon = null;
    	switch (device) {
		case 2: 
			case 16: icon = Defines.TMS_ICON_14;break;
		case 3:
			icon = Defines.TMS_C;break;
			case 4: icon = Defines.ES;break;
			case 5: 
				case 14:
					case 19: icon = Defines.SVP_ICON_14;break;
			case 6: icon = Defines.IO_ICON_14;break;
			case 7: icon = Defines.TE60;break;
		case 8: icon = Defines.TE25;break;
		case 12:
			case 13:
				case 28: 
		icon = Defines.ED;break;
		// 18 and 27 are GT_ES200_FIA and GT_ES200_FFT; the two ES2020 codes 41 and 42 below also
		// use the FFT image.
		case 18:
			case 27: 
					icon = Defines.ES_FFT;break;
			case 32:
				case 33:
					icon = Defines.TMS_C;break;
		case 35: icon = Defines.SCMC20;break;
		case 41:	icon = Defines.ES_FFT;break;
			case 42: icon = Defines.ES_FFT;break;
		case 43: icon = Defines.SCMC80;break;
		case 49: icon = Defines.ETS;break;
		case 54: icon = Defines.TMS_C;break;
	}
    	return icon;
    }
    
    /**
     * Returns true only when the AutomaticDevices entry lower-cases to "true": "True" gives true,
     * while a missing (null) entry, "1" or "yes" gives false. The boxed Boolean is unboxed on
     * return.
     */
    public static boolean isAutomaticDevicesEnabled(){
        Boolean r = false;
   	    if(ReadIni.getEntryIni("AutomaticDevices") != null && ReadIni.getEntryIni("AutomaticDevices").toLowerCase().equals("true"))
   		{
   	    	r = true;
   		}
       return r;
    }
    
    /**
     * With BASIC == 1 this returns "TMS-Soft Basic V5.0.048"; with any other value it returns
     * "TMS-Soft Pro V5.0.048".
     */
    public static String getSoftwareVersion(){
    	
    	String s = "TMS-Soft ";
    	if(Defines.BASIC == 1)
    		s += "Basic ";
    	else
    		s += "Pro ";
    	s = s+Defines.SOFTWARE_VERSION+"."+Defines.BUILD;
    	 
    	return s;
    }

    /**
     * The array initializer creates a new 27-entry array on each call, so callers may change it
     * without affecting others. The texts equal the ITEM_ constants, though some, such as
     * ITEM_SMS, are not included.
     */
    public static String[] getDeviceItems(){

        String[] devices = {"SCU-DR","SCU-DR VDS","SCU-UP","TMS Basic","TMS","TMS(ZuKo)","TMS Compact/Comfort","TMS Compact/Comfort (ZuKo)",
				"SVP","M-SVP","M-SVP(ZuKo)","SVP-S4x","SVP-S4x(ZuKo)","I/O","TE25","TE60",
				"ES250/400 PRO FST","ES250/400 PRO","ES200","ES200-FFT","ED100","ED250","ED900+","ES200-FIA",
				"SCMC20","SCMC80","ETS"};
        return devices;
    }

    /**
     * Nine group names, equal to ITEM_XXX, ITEM_TMS, ITEM_M_SVP, ITEM_SVP, ITEM_I_O, ITEM_TE60,
     * ITEM_EDxxx, ITEM_ESxxx and ITEM_SCUXX; a new array is built on each call.
     */
    public static String[] getRightsItems(){

        String[] devices = {"ALL","TMS","M-SVP","SVP","I/O","TE60","ED","ES","SCU"};
 
        return devices;
    }
    

    public static void debugParam(final int thisParameter)
    {
    	if (thisParameter == 0x0110)
    	{
    		int a = 0;
    		a++;
    	}
    }

    public static void println (String s) {
    	System.out.println(s);
    }
    
    /**
     * DEBUG is read on every call, so a change made by loadDebug or other code applies to the next
     * message. The prefix is LocalDateTime's ISO-8601 text, date and time joined by T, followed by
     * a colon and the message.
     */
    public static void debugPrintln (String s) {
    	if (Defines.DEBUG){
    		LocalDateTime e = LocalDateTime.now();
    		System.out.println(e.toString() + ": " + s);
    	}
    }
    
   
}
