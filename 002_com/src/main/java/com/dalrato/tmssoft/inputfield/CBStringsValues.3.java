package com.dalrato.tmssoft.inputfield;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.LizenzOption;

public class CBStringsValues {

    private static Lizenz premiumlLizenz = Defines.PREMIUM_LIZENZ;
    private static Lizenz standardLizenz = Defines.STANDARD_LIZENZ;
    private static Lizenz basicLizenz = Defines.BASIC_LIZENZ;
    private static Lizenz standardLizenzAndLogicOn = Lizenz.getStandardLizenz(new LizenzOption(4, 1));

    public static Item[] io_Out_Eu = {
    // ToDo: Java - Die Liste sollte geprüft werden. Es gibt mehrere Items mit dem gleichen Wert aber einem anderen Funktionsnamen.
    /* 0 */ new Item(11, 100, 10, 0, basicLizenz),
    /* 1 */ new Item(123, 200, 19006, 10, 10, 0, basicLizenz),
    /* 2 */ new Item(124, 201, 19006, 10, 10, 0, basicLizenz),
    /* 3 */ new Item(246, 202, 10, 0, basicLizenz),
    /* 4 */ new Item(5705, 203, 10, 0, basicLizenz),
    /* 5 */ new Item(126, 204, 10, 0, basicLizenz),
    /* 6 */ new Item(127, 205, 19006, 10, 10, 0, basicLizenz),
    /* 7 */ new Item(128, 206, 10, 0, basicLizenz),
    /* 8 */ new Item(6603, 207, 10, 0, basicLizenz),
    /* 9 */ new Item(1182, 208, 3002, 0, basicLizenz),

    /* 10 */ new Item(131, 209, 10, 0, basicLizenz),
    /* 11 */ new Item(132, 210, 10, 0, basicLizenz),
    /* 12 */ new Item(247, 211, 10, 0, basicLizenz),
    /* 13 */ new Item(6617, 285, 17002, 0, basicLizenz),
    /* 14 */ new Item(5706, 212, 10, 0, basicLizenz),
    /* 15 */ new Item(1187, 243, 10, 0, basicLizenz),
    /* 16 */ new Item(1192, 218, 10, 0, basicLizenz),

    /* 17 */ new Item(1174, 213, 10, 0, basicLizenz),
    /* 18 */ new Item(6605, 214, 10, 0, basicLizenz),
    /* 19 */ new Item(250, 215, 10, 5584, basicLizenz),
    /* 20 */ new Item(251, 216, 10, 0, basicLizenz),
    /* 21 */ new Item(134, 217, 10, 0, basicLizenz),
    /* 22 */ new Item(238, 219, 10, 5444, basicLizenz),

    /* 23 */ new Item(142, 222, 10, 0, standardLizenzAndLogicOn),
    /* 24 */ new Item(145, 223, 3022, 0, standardLizenzAndLogicOn),
    /* 25 */ new Item(146, 224, 3022, 0, standardLizenzAndLogicOn),
    /* 26 */ new Item(147, 225, 3022, 0, standardLizenzAndLogicOn), 
    /* 27 */ new Item(1188, 226, 3022, 0, standardLizenzAndLogicOn),
    /* 28 */ new Item(1189, 227, 3022, 0, standardLizenzAndLogicOn),

    /* 29 */ new Item(6431, 246, 3022, 0, standardLizenzAndLogicOn),
    /* 30 */ new Item(6432, 247, 3022, 0, standardLizenzAndLogicOn),
    /* 31 */ new Item(6433, 248, 3022, 0, standardLizenzAndLogicOn),
    /* 32 */ new Item(6434, 249, 3022, 0, standardLizenzAndLogicOn),
    /* 33 */ new Item(1703, 250, 3022, 0, standardLizenzAndLogicOn),
    /* 34 */ new Item(1704, 251, 3022, 0, standardLizenzAndLogicOn),
    /* 35 */ new Item(1705, 268, 3022, 0, standardLizenzAndLogicOn),
    /* 36 */ new Item(1706, 269, 3022, 0, standardLizenzAndLogicOn),
    /* 37 */ new Item(1707, 270, 3022, 0, standardLizenzAndLogicOn),
    /* 38 */ new Item(1708, 271, 3022, 0, standardLizenzAndLogicOn),
    /* 39 */ new Item(6435, 272, 3022, 0, standardLizenzAndLogicOn),
    /* 40 */ new Item(6436, 273, 3022, 0, standardLizenzAndLogicOn),
    /* 41 */ new Item(6437, 274, 3022, 0, standardLizenzAndLogicOn),
    /* 42 */ new Item(6438, 275, 3022, 0, standardLizenzAndLogicOn),

    /* 43 */ new Item(1203, 233, 10, 0, premiumlLizenz),
    /* 44 */ new Item(1204, 234, 10, 0, premiumlLizenz),
    /* 45 */ new Item(1205, 235, 10, 0, premiumlLizenz),
    /* 46 */ new Item(1206, 236, 10, 0, premiumlLizenz),
    /* 47 */ new Item(1207, 237, 10, 0, premiumlLizenz),
    /* 48 */ new Item(1208, 238, 10, 0, premiumlLizenz),
    /* 49 */ new Item(1209, 239, 10, 0, premiumlLizenz),
    /* 50 */ new Item(1210, 240, 10, 0, premiumlLizenz),

    /* 51 */ new Item(6125, 244, 10, 0, Defines.BASIC_AND_VERZOEGERUNG_TIMER_1),
    /* 52 */ new Item(6126, 245, 11002, 0, Defines.PREMIUM_LIZENZ),

    /* 53 */ new Item(5472, 252, 10, 0, basicLizenz),
    /* 54 */ new Item(5473, 253, 10, 0, basicLizenz),

    /* 55 */ new Item(5701, 255, 10, 0, basicLizenz),
    /* 56 */ new Item(5702, 256, 10, 0, basicLizenz),
    /* 57 */ new Item(4361, 257, 10, 0, basicLizenz),
    /* 58 */ new Item(5428, 258, 10, 0, basicLizenz),

    /* 59 */ new Item(5577, 254, 10, 0, basicLizenz),

    /* 60 */ new Item(4506, 259, 10, 0, basicLizenz),
    /* 61 */ new Item(6116, 260, 10, 0, basicLizenz),
    /* 62 */ new Item(6117, 261, 10, 0, basicLizenz),
    /* 63 */ new Item(6118, 262, 10, 0, basicLizenz),
    /* 64 */ new Item(1176, 263, 10, 0, basicLizenz),
    /* 65 */ new Item(6634, 265, 10, 0, basicLizenz),

    /* 66 */ new Item(6119, 264, 10, 0, standardLizenz),
    /* 67 */ new Item(6369, 266, 10, 0, basicLizenz),
    /* 68 */ new Item(6421, 267, 11002, 0, basicLizenz),
    /* 69 */ new Item(4505, 276, 11002, 0, basicLizenz),
    /* 70 */ new Item(1201, 241, 10, 0, basicLizenz),
    /* 71 */ new Item(1202, 242, 10, 0, basicLizenz),
    /* 72 */ new Item(6575, 279, 17010, 0, basicLizenz),
    /* 73 */ new Item(6576, 280, 17010, 0, basicLizenz),
    /* 74 */ new Item(6577, 281, 17010, 0, basicLizenz),
    /* 75 */ new Item(6578, 282, 17010, 0, basicLizenz),
    /* 76 */ new Item(6579, 283, 17010, 0, basicLizenz),
    /* 77 */ new Item(6580, 284, 17010, 0, basicLizenz),
    /* 78 */ new Item(6634, 286, 17010, 0, basicLizenz),
    /* 79 */ new Item(9252, 278, 10, 0, basicLizenz),
    /* 80 */ new Item(6652, 288, 18002, 0, basicLizenz)};

    public static Item[] io_Out_Eu_Vds = { 
    /* 0 */ new Item(11, 100, 10, 0, basicLizenz),
    /* 1 */ new Item(123, 200, 10, 0, standardLizenz),
    /* 2 */ new Item(124, 201, 10, 0, standardLizenz),
    /* 3 */ new Item(246, 202, 10, 0, basicLizenz),
    /* 4 */ new Item(5705, 203, 10, 0, basicLizenz),
    /* 5 */ new Item(126, 204, 10, 0, basicLizenz),
    /* 6 */ new Item(127, 205, 10, 0, standardLizenz),
    /* 7 */ new Item(128, 206, 10, 0, basicLizenz),
    /* 8 */ new Item(129, 207, 10, 0, basicLizenz),
    /* 9 */ new Item(1182, 208, 3002, 0, basicLizenz),
    /* 10 */ new Item(131, 209, 10, 0, basicLizenz),
    /* 11 */ new Item(132, 210, 10, 0, basicLizenz),
    /* 12 */ new Item(1201, 241, 10, 0, basicLizenz),
    /* 13 */ new Item(1202, 242, 10, 0, basicLizenz),
    
    /* 14 */ new Item(247, 211, 10, 0, basicLizenz),
    /* 15 */ new Item(6617, 285, 17002, 0, basicLizenz),
    /* 16 */ new Item(5706, 212, 10, 0, basicLizenz),
    /* 17 */ new Item(1187, 243, 10, 0, basicLizenz),
    
    /* 18 */ new Item(1192, 218, 10, 0, basicLizenz),
    /* 19 */ new Item(1174, 213, 10, 0, basicLizenz),
    /* 20 */ new Item(1175, 214, 10, 0, basicLizenz),
    /* 21 */ new Item(250, 215, 10, 5584, basicLizenz),
    /* 22 */ new Item(251, 216, 10, 0, basicLizenz),
    /* 23 */ new Item(134, 217, 10, 0, basicLizenz),
    /* 24 */ new Item(238, 219, 10, 5444, basicLizenz),
    
    /* 25 */ new Item(142, 222, 10, 0, standardLizenzAndLogicOn),
    /* 26 */ new Item(145, 223, 3022, 0, standardLizenzAndLogicOn),
    /* 27 */ new Item(146, 224, 3022, 0, standardLizenzAndLogicOn),
    /* 28 */ new Item(147, 225, 3022, 0, standardLizenzAndLogicOn),
    /* 29 */ new Item(1188, 226, 3022, 0, standardLizenzAndLogicOn),
    /* 30 */ new Item(1189, 227, 3022, 0, standardLizenzAndLogicOn),

    /* 31 */ new Item(6431, 246, 3022, 0, standardLizenzAndLogicOn),
    /* 32 */ new Item(6432, 247, 3022, 0, standardLizenzAndLogicOn),
    /* 33 */ new Item(6433, 248, 3022, 0, standardLizenzAndLogicOn),
    /* 34 */ new Item(6434, 249, 3022, 0, standardLizenzAndLogicOn),
    /* 35 */ new Item(1703, 250, 3022, 0, standardLizenzAndLogicOn),
    /* 36 */ new Item(1704, 251, 3022, 0, standardLizenzAndLogicOn),
    /* 37 */ new Item(1705, 268, 3022, 0, standardLizenzAndLogicOn),
    /* 38 */ new Item(1706, 269, 3022, 0, standardLizenzAndLogicOn),
    /* 39 */ new Item(1707, 270, 3022, 0, standardLizenzAndLogicOn),
    /* 40 */ new Item(1708, 271, 3022, 0, standardLizenzAndLogicOn),
    /* 41 */ new Item(6435, 272, 3022, 0, standardLizenzAndLogicOn),
    /* 42 */ new Item(6436, 273, 3022, 0, standardLizenzAndLogicOn),
    /* 43 */ new Item(6437, 274, 3022, 0, standardLizenzAndLogicOn),
    /* 44 */ new Item(6438, 275, 3022, 0, standardLizenzAndLogicOn),

    /* 45 */ new Item(1203, 233, 10, 0, premiumlLizenz),
    /* 46 */ new Item(1204, 234, 10, 0, premiumlLizenz),
    /* 47 */ new Item(1205, 235, 10, 0, premiumlLizenz),
    /* 48 */ new Item(1206, 236, 10, 0, premiumlLizenz),
    /* 49 */ new Item(1207, 237, 10, 0, premiumlLizenz),
    /* 50 */ new Item(1208, 238, 10, 0, premiumlLizenz),
    /* 51 */ new Item(1209, 239, 10, 0, premiumlLizenz),
    /* 52 */ new Item(1210, 240, 10, 0, premiumlLizenz),

    /* 53 */ new Item(6125, 244, 10, 0, Defines.BASIC_AND_VERZOEGERUNG_TIMER_1),
    /* 54 */ new Item(6126, 245, 11002, 0, Defines.PREMIUM_LIZENZ),

    /* 55 */ new Item(5472, 252, 10, 0, basicLizenz),
    /* 56 */ new Item(5473, 253, 10, 0, basicLizenz),

    /* 57 */ new Item(5701, 255, 10, 0, basicLizenz),
    /* 58 */ new Item(5702, 256, 10, 0, basicLizenz),
    /* 59 */ new Item(4361, 257, 10, 0, basicLizenz),
    /* 60 */ new Item(5428, 258, 10, 0, basicLizenz),

    /* 61 */ new Item(5577, 254, 10, 0, basicLizenz),
    /* 62 */ new Item(4506, 259, 10, 0, basicLizenz),
    
    /* 63 */ new Item(6116, 260, 10, 0, basicLizenz),
    /* 64 */ new Item(6117, 261, 10, 0, basicLizenz),
    /* 65 */ new Item(6118, 262, 10, 0, basicLizenz),
    /* 66 */ new Item(1998, 263, 10, 0, basicLizenz),
    
    /* 67 */ new Item(6119, 264, 10, 0, standardLizenz),
    /* 68 */ new Item(4288, 265, 10, 0, basicLizenz),
    /* 69 */ new Item(6369, 266, 10, 0, basicLizenz),
    /* 70 */ new Item(6421, 267, 11002, 0, basicLizenz),
    
    /* 71 */ new Item(4505, 276, 11002, 0, basicLizenz),
    /* 72 */ new Item(9251, 277, 10, 0, premiumlLizenz),
    /* 73 */ new Item(9252, 278, 10, 0, premiumlLizenz)};

    private static int[][] ioInBasic;
    private static int[][] ioInComfort;
    private static int[][] ioOutComfort;
    private static int[][] ioOutBasic;
    
    private static int[][] ioIn_svps4x;
    private static int[][] ioOut_svps4x;
    private static int[][] st_svps4x;
    
    private static int[][] ioIn_Msvp;
    private static int[][] ioOut_Msvp;
    public static int[][] buffer_In;

    private static int[][] bufferInComfort;
    private static int[][] bufferOut;

    private static int[][] bufferInBasic;
    private static int[][] bufferOutBasic;

    private static int[][] bufferInMsvp;
    private static int[][] bufferOutMsvp;

    public static int[][] ioIntern;

    private static int[][] ioModus_I;
    private static int[][] io_Modus_O;

    private static int[][] ioOutput;
    private static int[][] stComb;
    private static int[][] stR;

    public static Item[] pc_Cmd_Eu;

    public static Item[] fSchaltuhr;
    public static Item[] st_r_eu;

    private static int[][] stR_Msvp;
    private static int[][] stL;
    private static int[][] stL_Basic;

    private static int[][] strBasic;

    private static int[][] svpRiegelEin;
    public static Item[] svp_eu_v;

    public static Item[] svp_eu_in;

    public static Item[] svp_eu_out;

    private static int[][] svpRiegelEin_Basic;
    private static int[][] svpRigelAus;

    private static int[][] p135;

    private static int[][] p135_svps4x;

    private static int[][] stFalle;

    private static int[][] input;
    private static int[][] svpCommand;
    private static int[][] output;
    private static int[][] outputSVP1;
    
    private static int[][] n306;
    private static int[][] timer_F;
    private static int[][] timerF_Comfort;
    private static int[][] timerF_Msvp;
    
    private static int[][] te60;
    private static int[][] stR_Sms;
    private static int[][] stL_Sms;
    private static int[][] month;

    private static int[][] timer_f_es200;

    private static int[][] es_m_typ;
    private static int[][] es_v_typ;
    private static int[][] es_v_typ_fft;
    private static int[][] es_v_typ_fia;
    private static int[][] es_v_typ_fst;
    private static int[][] es_oe_typ;
    private static int[][] es_f_zahl;
    private static int[][] es_pm;
    private static int[][] es_tz;
    private static int[][] es_tz2;
    private static int[][] es_stz;
    private static int[][] es_sb;
    private static int[][] es_bf;
    private static int[][] es_am;
    private static int[][] es_sa;
    private static int[][] es_vpgs;
    private static int[][] es_st;
    private static int[][] es_uart0;
    private static int[][] es_uart1;
    private static int[][] es_uart1_tp;
    private static int[][] es_uart1_tp_fft;
    private static int[][] es_tv;
    private static int[][] es_tv_fft;
    private static int[][] es_fia_modul;
    private static int[][] es_sp;

    private static int[][] es_io_Signals;

    private static int[][] es2020_kommand_fst;
    private static int[][] es2020_akkubetrieb;
    private static int[][] es2020_Programmmode;
    private static int[][] es2020_SetupLevel;
    private static int[][] es2020_Verriegelungsmode;
    private static int[][] es2020_com1;
    private static int[][] es2020_com2;

    private static int[][] es_kommand;
    private static int[][] es_kommand_fst;
    private static int[][] es_kommand_fft;

    private static int[][] ed_kommand;
    private static int[][] ed_montage;
    private static int[][] ed_tuertyp;
    private static int[][] ed_s_test;
    private static int[][] ed_b_art;
    private static int[][] ed_pgs_power;
    private static int[][] ed_s_kontakt;

    private static int[][] ed900p_s_kontakt;

    private static int[][] ed_aktiv_1;
    private static int[][] ed_aktiv_2;
    private static int[][] ed_aktiv_3;
    private static int[][] ed_level;
    private static int[][] ed_uart1;
}
