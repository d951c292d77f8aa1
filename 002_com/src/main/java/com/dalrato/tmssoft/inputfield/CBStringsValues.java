package com.dalrato.tmssoft.inputfield;
import java.util.HashMap;

public class CBStringsValues {

    public static HashMap<String, Items> allItems = null;
    private static Item[] can_sensorik_CurtainNumber = {new Item(8488, 0, 0, 0, null), new Item(8489, 1, 0, 0, null),
        new Item(8490, 2, 0, 0, null)};
    private static Item[] can_sensorik_MotionRedirection = {new Item(8491, 0, 0, 0, null),
        new Item(8492, 1, 0, 0, null), new Item(8493, 2, 0, 0, null)};
    private static Item[] can_sensorik_EmissionFrequency = {new Item(8494, 1, 0, 0, null),
        new Item(8495, 2, 0, 0, null)};
    private static Item[] can_sensorik_ReferenceStorage = {new Item(8506, 0, 0, 0, null), new Item(8507, 1, 0, 0, null)};
    private static Item[] can_sensorik_Reset_Presettings = {new Item(8508, 1, 0, 0, null),
        new Item(8509, 2, 0, 0, null), new Item(8510, 3, 0, 0, null), new Item(8511, 8, 0, 0, null),
        new Item(8512, 9, 0, 0, null)};
    private static Item[] can_sensorik_Setup = {new Item(8513, 1, 0, 0, null), new Item(8514, 2, 0, 0, null)};
    private static Item[] can_sensorik_RedSpots = {new Item(8515, 0, 0, 0, null), new Item(8516, 1, 0, 0, null)};
    private static Item[] can_sensorik_LED_Management = {new Item(8535, 0, 0, 0, null), new Item(8536, 1, 0, 0, null),
        new Item(8537, 2, 0, 0, null), new Item(8538, 3, 0, 0, null)};
    private static Item[] can_sensorik_DoorFilter = {new Item(8496, 0, 0, 0, null), new Item(8497, 1, 0, 0, null),
        new Item(8498, 2, 0, 0, null), new Item(8499, 3, 0, 0, null)};
    private static Item[] scmc80 = {new Item(6273, 0, 0, 0, null), new Item(4101, 1, 0, 0, null), new Item(6274, 2, 0, 0, null), new Item(4997, 14, 0, 0, null), new Item(4103, 5, 0, 0, null), new Item(4104, 518, 0, 0, null), new Item(4105, 1286, 0, 0, null)};
    public static Item[] es2020_sch_typ = {new Item(4973, 0, 0, 0, null), new Item(6269, 1, 0, 0, null)};
    public static Item[] es20_nt = {new Item(6183, 0, 0, 0, null), new Item(6184, 1, 0, 0, null), new Item(6185, 2, 0, 0, null)};
    public static Item[] es20_nb = {new Item(6179, 0, 0, 0, null), new Item(6180, 1, 0, 0, null), new Item(5017, 2, 0, 0, null)};
    public static Item[] es20_kk = {new Item(11, 0, 0, 0, null), new Item(6176, 1, 0, 0, null), new Item(6177, 2, 0, 0, null), new Item(6178, 3, 0, 0, null)};
    public static Item[] es20_mp_vb_fst = {new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6160, 2, 0, 0, null), new Item(6161, 3, 0, 0, null), new Item(6162, 4, 0, 0, null)};
    public static Item[] es20_mp_vb_standard = {new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6160, 2, 0, 0, null), new Item(6161, 3, 0, 0, null)};
    public static Item[] es20_st_vb = {new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6313, 2, 0, 0, null)};
    public static Item[] es20_st_vb_fia = {new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6313, 2, 0, 0, null), new Item(6315, 6, 0, 0, null)};
    public static Item[] es20_io_vb = {new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6160, 2, 0, 0, null), new Item(6161, 3, 0, 0, null), new Item(6162, 4, 0, 0, null)};
    public static Item[] svp_eu = {new Item(11, 0, 0, 0, null), new Item(9269, 6, 0, 0, null), new Item(6643, 98, 0, 0, null), new Item(6644, 143, 0, 0, null), new Item(9272, 144, 0, 0, null), new Item(6642, 190, 0, 0, null), new Item(6631, 220, 0, 0, null)};
    public static Item[] es20_uart = {new Item(11, 0, 0, 0, null), new Item(445, 1, 0, 0, null), new Item(6115, 2, 0, 0, null), new Item(6114, 3, 0, 0, null), new Item(6113, 4, 0, 0, null), new Item(4888, 5, 0, 0, null), new Item(6344, 6, 0, 0, null)};
    public static Item[] no_Funktion = {new Item(11, 100, 0, 0, null)};

    // Maps the description of each field type to the items that can be selected for it.
    public static void createAllItems() {
        allItems = new HashMap<>();

        String key = CBStringsValues.getDescription(190);
        Items items = new Items(pc_Cmd_Eu);
        allItems.put(key, items);

        allItems.put(key, items);

        key = CBStringsValues.getDescription(1);
        items = new Items(stR);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(2);
        items = new Items(stL);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(70);
        items = new Items(stL_Basic);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(29);
        items = new Items(strBasic);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(71);
        items = new Items(svpRiegelEin_Basic);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(3);
        items = new Items(svpRiegelEin);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(4);
        items = new Items(p135);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(5);
        items = new Items(ioIn);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(6);
        items = new Items(ioOut);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(7);
        items = new Items(io_Modus_O);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(8);
        items = new Items(buffer_In);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(83);
        items = new Items(bufferInComfort);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(34);
        items = new Items(bufferOut);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(9);
        items = new Items(stComb);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(10);
        items = new Items(input);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(11);
        items = new Items(output);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(12);
        items = new Items(n306);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(13);
        items = new Items(timer_F);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(14);
        items = new Items(outputSVP1);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(15);
        items = new Items(ioIntern);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(16);
        items = new Items(svpCommand);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(17);
        items = new Items(ioOutput);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(19);
        items = new Items(ioModus_I);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(20);
        items = new Items(te60);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(22);
        items = new Items(ioOut_Msvp);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(21);
        items = new Items(ioIn_Msvp);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(24);
        items = new Items(stR_Msvp);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(26);
        items = new Items(timerF_Msvp);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(27);
        items = new Items(bufferInMsvp);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(28);
        items = new Items(bufferOutMsvp);
        allItems.put(key, items);
        // svps4x
        key = CBStringsValues.getDescription(77);
        items = new Items(ioIn_svps4x);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(78);
        items = new Items(ioOut_svps4x);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(204);
        items = new Items(st_svps4x);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(205);
        items = new Items(p135_svps4x);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(80);
        items = new Items(ioInComfort);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(81);
        items = new Items(ioOutComfort);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(79);
        items = new Items(stFalle);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(82);
        items = new Items(timerF_Comfort);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(31);
        items = new Items(ioOutBasic);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(30);
        items = new Items(ioInBasic);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(32);
        items = new Items(bufferInBasic);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(33);
        items = new Items(bufferOutBasic);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(35);
        items = new Items(svpRigelAus);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(36);
        items = new Items(stL_Sms);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(37);
        items = new Items(stR_Sms);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(38);
        items = new Items(month);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(39);
        items = new Items(timer_f_es200);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(40);
        items = new Items(es_m_typ);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(41);
        items = new Items(es_v_typ);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(42);
        items = new Items(es_oe_typ);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(43);
        items = new Items(es_f_zahl);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(44);
        items = new Items(es_pm);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(45);
        items = new Items(es_tz);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(57);
        items = new Items(es_tz2);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(52);
        items = new Items(es_stz);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(46);
        items = new Items(es_sb);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(47);
        items = new Items(es_bf);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(48);
        items = new Items(es_am);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(49);
        items = new Items(es_sa);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(50);
        items = new Items(es_vpgs);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(51);
        items = new Items(es_st);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(53);
        items = new Items(es_uart0);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(54);
        items = new Items(es_uart1);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(55);
        items = new Items(es_uart1_tp);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(56);
        items = new Items(es_tv);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(58);
        items = new Items(es_sp);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(118);
        items = new Items(es2020_mp_fst);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(170);
        items = new Items(es2020_mp_standard);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(158);
        items = new Items(es2020_akkubetrieb);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(159);
        items = new Items(es2020_Programmmode);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(160);
        items = new Items(es2020_Verriegelungsmode);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(161);
        items = new Items(es2020_SetupLevel);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(156);
        items = new Items(es2020_com1);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(157);
        items = new Items(es2020_com2);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(155);
        items = new Items(es2020_kommand_fst);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(59);
        items = new Items(es_kommand);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(76);
        items = new Items(es_kommand_fst);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(72);
        items = new Items(ed_kommand);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(60);
        items = new Items(ed_montage);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(61);
        items = new Items(ed_tuertyp);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(62);
        items = new Items(ed_s_test);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(63);
        items = new Items(ed_b_art);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(64);
        items = new Items(ed_pgs_power);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(65);
        items = new Items(ed_s_kontakt);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(66);
        items = new Items(ed_aktiv_1);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(67);
        items = new Items(ed_aktiv_2);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(68);
        items = new Items(ed_aktiv_3);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(69);
        items = new Items(ed_level);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(73);
        items = new Items(es_io_Signals);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(74);
        items = new Items(ed_uart1);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(75);
        items = new Items(es_v_typ_fst);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(84);
        items = new Items(es_v_typ_fft);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(85);
        items = new Items(es_tv_fft);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(88);
        items = new Items(es_v_typ_fia);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(89);
        items = new Items(es_fia_modul);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(86);
        items = new Items(es_kommand_fft);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(87);
        items = new Items(ed900p_s_kontakt);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(90);
        items = new Items(io_In_Eu);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(200);
        items = new Items(io_In_Eu_Vds);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(91);
        items = new Items(io_Out_Eu);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(201);
        items = new Items(io_Out_Eu_Vds);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(92);
        items = new Items(st_r_eu);
        allItems.put(key, items);
        //        Button Eu
        key = CBStringsValues.getDescription(95);
        items = new Items(switch_Button);
        allItems.put(key, items);
        //        Button es2020
        key = CBStringsValues.getDescription(96);
        items = new Items(no_Funktion);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(104);
        items = new Items(kurz_Funktion);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(109);
        items = new Items(lang_Funktion);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(97);
        items = new Items(dauer_Funktion);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(98);
        items = new Items(verriegeln_Funktion);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(99);
        items = new Items(es20_av_typ);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(164);
        items = new Items(es2020_av_typ);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(100);
        items = new Items(es20_tv_typ);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(165);
        items = new Items(es2020_tv_typ);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(101);
        items = new Items(es20_er_typ);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(102);
        items = new Items(es20_pm);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(103);
        items = new Items(es20_a_typ);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(112);
        items = new Items(es20_st);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(171);
        items = new Items(es2020_io_in_fst);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(173);
        items = new Items(es2020_io_in_standard);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(172);
        items = new Items(es2020_io_out_fst);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(174);
        items = new Items(es2020_io_out_standard);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(115);
        items = new Items(es20_f_zahl);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(116);
        items = new Items(es20_uart);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(117);
        items = new Items(svp_eu);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(119);
        items = new Items(es20_mp_mode);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(120);
        items = new Items(es20_io_mode);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(122);
        items = new Items(es20_io_vb);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(121);
        items = new Items(es20_mp_vb_fst);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(203);
        items = new Items(es20_mp_vb_standard);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(162);
        items = new Items(es20_mp_st_kurz);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(168);
        items = new Items(es20_mp_st_kurz_fia);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(163);
        items = new Items(es20_mp_st_lang);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(169);
        items = new Items(es20_mp_st_lang_fia);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(124);
        items = new Items(es20_kk);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(125);
        items = new Items(es20_nb);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(126);
        items = new Items(es20_nt);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(127);
        items = new Items(fSchaltuhr);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(128);
        items = new Items(es2020_sch_typ);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(129);
        items = new Items(scmc80);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(166);
        items = new Items(es20_st_vb);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(167);
        items = new Items(es20_st_vb_fia);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(131);
        items = new Items(scmc80_cmd);
        allItems.put(key, items);

        //   Can Sensorik
        key = CBStringsValues.getDescription(141);
        items = new Items(can_sensorik_PresenceTime);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(142);
        items = new Items(can_sensorik_Immunity1);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(153);
        items = new Items(can_sensorik_Immunity2);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(143);
        items = new Items(can_sensorik_CurtainNumber);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(144);
        items = new Items(can_sensorik_MotionRedirection);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(145);
        items = new Items(can_sensorik_EmissionFrequency);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(146);
        items = new Items(can_sensorik_Width);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(147);
        items = new Items(can_sensorik_ReferenceStorage);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(148);
        items = new Items(can_sensorik_Reset_Presettings);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(149);
        items = new Items(can_sensorik_Setup);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(150);
        items = new Items(can_sensorik_RedSpots);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(151);
        items = new Items(can_sensorik_FieldSize);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(152);
        items = new Items(can_sensorik_Direction);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(154);
        items = new Items(can_sensorik_LED_Management);
        allItems.put(key, items);

        key = CBStringsValues.getDescription(175);
        items = new Items(can_sensorik_DoorFilter);
        allItems.put(key, items);
    }


}
