/*
 * Holds the selectable choices for each combo-box parameter type, and filters them for one device.
 * Each choice list is either an int table, whose rows give a text key, a parameter value, a
 * firmware version and sometimes a fourth number, or an Item array that also carries a license.
 * getArray maps a type number to its table, wrapped in a new Items, and getDescription maps the
 * same number to a name; createAllItems uses that name as the key of the shared allItems map. The
 * filter helpers keep only entries whose version is not above the device firmware (or the firmware
 * is 0), whose license passes and whose value is not in ignoreList. getIndex, getInt, getFirmware
 * and getTextArray convert between a value and its position in such a list, so a value and a
 * position only agree when both come from matching overloads.
 */
package com.dalrato.tmssoft.inputfield;
import java.util.HashMap;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.LizenzOption;
import com.dalrato.tmssoft.tool.ReadIni;
import java.util.Iterator;
import java.util.Vector;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import java.util.Comparator;
import java.util.Enumeration;
import static com.dalrato.tmssoft.inputfield.CBStringsValues_Automatic.*;

/**
 * Every member is static. A table that names a license field such as basicLizenz by simple name
 * must be declared below that field, because Java rejects forward references by simple name in
 * static field initializers. This is why basicLizenzAndDcwSluis sits directly above pc_Cmd_Eu and
 * the four license fields sit above the first table that uses them.
 */
public class CBStringsValues {

    /**
     * A name-keyed view of the tables, filled by createAllItems when getAllItems finds it null or
     * empty. getAllItems returns the stored Items objects themselves, so anything a caller removes
     * or reorders in one stays that way for the next lookup by that name. getArray, by contrast,
     * builds a new Items on every call.
     */
    public static HashMap<String, Items> allItems = null;
    /**
     * Choices for type 143. Each Item here is built with a version of 0 and a null license, and
     * every license filter in this class keeps an entry whose license is null. As in the int
     * tables, the first three numbers are the text key, the parameter value and the version; the
     * filters read them back as columns 0, 1 and 2 of getValues.
     */
    private static Item[] can_sensorik_CurtainNumber = {new Item(8488, 0, 0, 0, null), new Item(8489, 1, 0, 0, null),
        new Item(8490, 2, 0, 0, null)};
    /**
     * Choices for type 144: three values, 0 to 2, which the licensed lookups return in this order.
     */
    private static Item[] can_sensorik_MotionRedirection = {new Item(8491, 0, 0, 0, null),
        new Item(8492, 1, 0, 0, null), new Item(8493, 2, 0, 0, null)};
    /**
     * Choices for type 145. The values start at 1, so a combo position and its value differ by
     * one: position 0 holds value 1 as long as no entry is filtered out.
     */
    private static Item[] can_sensorik_EmissionFrequency = {new Item(8494, 1, 0, 0, null),
        new Item(8495, 2, 0, 0, null)};
    /**
     * Choices for type 147, with values 0 and 1.
     */
    private static Item[] can_sensorik_ReferenceStorage = {new Item(8506, 0, 0, 0, null), new Item(8507, 1, 0, 0, null)};
    /**
     * Choices for type 148. The values 1, 2, 3, 8 and 9 leave a gap, so a position cannot be
     * computed from a value. Value 8 sits at table position 3, and the licensed getIndex returns 3
     * for it only while no earlier entry is filtered away.
     */
    private static Item[] can_sensorik_Reset_Presettings = {new Item(8508, 1, 0, 0, null),
        new Item(8509, 2, 0, 0, null), new Item(8510, 3, 0, 0, null), new Item(8511, 8, 0, 0, null),
        new Item(8512, 9, 0, 0, null)};
    /**
     * Choices for type 149, with values 1 and 2.
     */
    private static Item[] can_sensorik_Setup = {new Item(8513, 1, 0, 0, null), new Item(8514, 2, 0, 0, null)};
    /**
     * Choices for type 150, with values 0 and 1.
     */
    private static Item[] can_sensorik_RedSpots = {new Item(8515, 0, 0, 0, null), new Item(8516, 1, 0, 0, null)};
    /**
     * Choices for type 154, with values 0 to 3 in ascending order.
     */
    private static Item[] can_sensorik_LED_Management = {new Item(8535, 0, 0, 0, null), new Item(8536, 1, 0, 0, null),
        new Item(8537, 2, 0, 0, null), new Item(8538, 3, 0, 0, null)};
    /**
     * Choices for type 175. createAllItems stores this table under the name that getDescription
     * gives for 175.
     */
    private static Item[] can_sensorik_DoorFilter = {new Item(8496, 0, 0, 0, null), new Item(8497, 1, 0, 0, null),
        new Item(8498, 2, 0, 0, null), new Item(8499, 3, 0, 0, null)};
    /**
     * Choices for type 129. Four entries reuse text keys and values from te60 (type 20), but text
     * 4101 stands for value 1 here and for value 0 in te60. A text key therefore does not fix the
     * parameter value across tables. All versions here are 0 and all licenses are null.
     */
    private static Item[] scmc80 = {new Item(6273, 0, 0, 0, null), new Item(4101, 1, 0, 0, null), new Item(6274, 2, 0, 0, null), new Item(4997, 14, 0, 0, null), new Item(4103, 5, 0, 0, null), new Item(4104, 518, 0, 0, null), new Item(4105, 1286, 0, 0, null)};
    // command table of the scmc80 (description 131); no source in the tree holds its entries
    private static Item[] scmc80_cmd = {};
    /**
     * Choices for type 128. Like the other es20 tables below it, this one is public, unlike the
     * sensor tables above.
     */
    public static Item[] es2020_sch_typ = {new Item(4973, 0, 0, 0, null), new Item(6269, 1, 0, 0, null)};
    /**
     * Choices for type 126, with values 0 to 2.
     */
    public static Item[] es20_nt = {new Item(6183, 0, 0, 0, null), new Item(6184, 1, 0, 0, null), new Item(6185, 2, 0, 0, null)};
    /**
     * Choices for type 125, with values 0 to 2.
     */
    public static Item[] es20_nb = {new Item(6179, 0, 0, 0, null), new Item(6180, 1, 0, 0, null), new Item(5017, 2, 0, 0, null)};
    /**
     * Choices for type 124. Its first entry uses text key 11, the key that sorting moves to the
     * front of a sorted list.
     */
    public static Item[] es20_kk = {new Item(11, 0, 0, 0, null), new Item(6176, 1, 0, 0, null), new Item(6177, 2, 0, 0, null), new Item(6178, 3, 0, 0, null)};
    /**
     * Choices for type 121. Type 122 uses es20_io_vb, whose five entries are identical to these.
     * Type 203 uses es20_mp_vb_standard, which is this table without value 4.
     */
    public static Item[] es20_mp_vb_fst = {new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6160, 2, 0, 0, null), new Item(6161, 3, 0, 0, null), new Item(6162, 4, 0, 0, null)};
    /**
     * Choices for type 203: the first four entries of es20_mp_vb_fst.
     */
    public static Item[] es20_mp_vb_standard = {new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6160, 2, 0, 0, null), new Item(6161, 3, 0, 0, null)};
    /**
     * Choices for type 166. es20_st_vb_fia (type 167) repeats these three entries and adds value
     * 6.
     */
    public static Item[] es20_st_vb = {new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6313, 2, 0, 0, null)};
    public static Item[] es20_st_vb_fia = {new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6313, 2, 0, 0, null), new Item(6315, 6, 0, 0, null)};
    public static Item[] es20_io_vb = {new Item(6158, 0, 0, 0, null), new Item(6159, 1, 0, 0, null), new Item(6160, 2, 0, 0, null), new Item(6161, 3, 0, 0, null), new Item(6162, 4, 0, 0, null)};
    /**
     * Choices for type 117. The values 0, 6, 98, 143, 144, 190 and 220 are sparse, so callers must
     * go through getIndex and getInt and must not use a value as a list position.
     */
    public static Item[] svp_eu = {new Item(11, 0, 0, 0, null), new Item(9269, 6, 0, 0, null), new Item(6643, 98, 0, 0, null), new Item(6644, 143, 0, 0, null), new Item(9272, 144, 0, 0, null), new Item(6642, 190, 0, 0, null), new Item(6631, 220, 0, 0, null)};
    /**
     * Choices for type 116: values 0 to 6, starting with text key 11.
     */
    public static Item[] es20_uart = {new Item(11, 0, 0, 0, null), new Item(445, 1, 0, 0, null), new Item(6115, 2, 0, 0, null), new Item(6114, 3, 0, 0, null), new Item(6113, 4, 0, 0, null), new Item(4888, 5, 0, 0, null), new Item(6344, 6, 0, 0, null)};
    /**
     * Choices for type 96. With this single entry, such a combo offers only value 100.
     */
    public static Item[] no_Funktion = {new Item(11, 100, 0, 0, null)};

    // Maps the description of each field type to the items that can be selected for it.
    public static void createAllItems() {
        // Each call creates a new map, so Items objects returned by an earlier getAllItems are no
        // longer the ones stored. Type 93, which getArray serves with io_Out_Eu, has no name in
        // getDescription and gets no entry here.
        allItems = new HashMap<>();

        // The keys are the names from getDescription. For a type without a name the key would be
        // null, which HashMap accepts, and getDescription would also report the unknown type
        // through ErrorMessage.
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
        // Type 96 maps to the one-entry no_Funktion table, the same table that getArray returns
        // for 96.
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
        // scmc80 shares text keys with te60 but is an Item table with version 0 on every entry.
        // The two names stay separate keys, so a lookup by "scmc80" never returns te60's rows.
        items = new Items(scmc80);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(166);
        items = new Items(es20_st_vb);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(167);
        items = new Items(es20_st_vb_fia);
        allItems.put(key, items);
        key = CBStringsValues.getDescription(131);
        // scmc80_cmd is an empty array, so the Items stored under this name has no entries, and
        // the name-based getIndex finds no value in it.
        items = new Items(scmc80_cmd);
        allItems.put(key, items);

        //   Can Sensorik
        key = CBStringsValues.getDescription(141);
        // The sensor tables for 141, 142, 146, 151, 152 and 153 are not declared in this class.
        // These names resolve through the static import of CBStringsValues_Automatic, as do
        // several es20 and es2020 tables used above.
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
        // This is the last put. A type added to getArray and getDescription also needs a put here
        // before getAllItems, or getIndex by name, can find it.
        items = new Items(can_sensorik_DoorFilter);
        allItems.put(key, items);
    }

    /**
     * Read once from Defines while this class initializes. The tables below use this field by
     * simple name, so it has to stay declared above them.
     */
    private static Lizenz premiumlLizenz = Defines.PREMIUM_LIZENZ;

    /**
     * Read once from Defines at class initialization. Entries with this license pass only when
     * isLizenzOk accepts the door license.
     */
    private static Lizenz standardLizenz = Defines.STANDARD_LIZENZ;

    /**
     * Package-private, unlike the other license fields. It is read from Defines at class
     * initialization in the same way.
     */
    static Lizenz basicLizenz = Defines.BASIC_LIZENZ;

    /**
     * A standard license combined with LizenzOption(4, 1). It gates one block of entries in
     * io_In_Eu, io_In_Eu_Vds, io_Out_Eu and io_Out_Eu_Vds. On the input side these are values 121
     * to 124, 137, 138, 143 to 148 and 167 to 174.
     */
    private static Lizenz standardLizenzAndLogicOn = Lizenz.getStandardLizenz(new LizenzOption(4, 1));

    /**
     * Choices for type 118. The values run 0 to 9 and then 51 to 61, so position and value part
     * ways after the tenth entry: value 51 sits at table position 10. Only the entries for values
     * 1 to 9 carry a non-zero fourth number.
     */
    public static Item[] es2020_mp_fst = {
         new Item(8597, 0, 0, 0, null)
        ,new Item(8599, 1, 0, 6099, null)
        ,new Item(8598, 2, 0, 6098, null)
        ,new Item(4794, 3, 0, 6100, null)
        ,new Item(4795, 4, 0, 6101, null)
        ,new Item(6089, 5, 0, 6102, null)
        ,new Item(6090, 6, 0, 6103, null)
        ,new Item(4796, 7, 0, 6104, null)
        ,new Item(4846, 8, 0, 6105, null)
        ,new Item(6091, 9, 0, 6106, null)

        ,new Item(4657, 51, 0, 0, null)
        ,new Item(4827, 52, 0, 0, null)
        ,new Item(4936, 53, 0, 0, null)
        ,new Item(6093, 54, 0, 0, null)
        ,new Item(6094, 55, 0, 0, null)
        ,new Item(6095, 56, 0, 0, null)
        ,new Item(4904, 57, 0, 0, null)
        ,new Item(6092, 58, 0, 0, null)
        ,new Item(6096, 59, 0, 0, null)

        ,new Item(9216, 60, 0, 0, null)
        ,new Item(9217, 61, 0, 0, null)
    };

    /**
     * Choices for type 119. Text 6156 stands for value 2 here but value 1 in es20_io_mode (type
     * 120), and text 6155 comes after it with value 3, so the texts are not listed in value order.
     */
    public static Item[] es20_mp_mode = {
        new Item(6153, 0, 0, 0, null)
        ,new Item(6154, 1, 0, 0, null)
        ,new Item(6156, 2, 0, 0, null)
        ,new Item(6155, 3, 0, 0, null)
    };

    /**
     * Choices for type 120: two entries whose text keys reappear in es20_mp_mode with other
     * values.
     */
    public static Item[] es20_io_mode = {
        new Item(6153, 0, 0, 0, null)
        ,new Item(6156, 1, 0, 0, null)
    };

    /**
     * Choices for type 95. The trailing comma after the last entry is allowed in a Java array
     * initializer and adds no element.
     */
    public static Item[] switch_Button = {
        new Item(1985, 0, 0, 0, null),
        new Item(1986, 1, 0, 0, null),
    };

    /**
     * Choices for type 104: text 11 with value 100, plus value 102. Both versions are 0, while the
     * dauer, lang and verriegeln tables list version 10.
     */
    public static Item[] kurz_Funktion = {
            new Item(11, 100, 0, 0, null),
            new Item(13, 102, 0, 0, null)
    };

    /**
     * Choices for type 97, with values 100 and 104.
     */
    public static Item[] dauer_Funktion = {
            new Item(11, 100, 10, 0, null),
            new Item(15, 104, 10, 0, null)
    };

    /**
     * Choices for type 109, with values 100 and 103.
     */
    public static Item[] lang_Funktion = {
            new Item(11, 100, 10, 0, null),
            new Item(14, 103, 10, 0, null)
    };

    /**
     * Choices for type 98, with values 100 and 106.
     */
    public static Item[] verriegeln_Funktion = {
            new Item(11, 100, 10, 0, null),
            new Item(17, 106, 10, 0, null)
    };

    /**
     * Choices for type 5. Every entry has a null license, so only the version and ignoreList
     * decide what shows. The entries are not in value order (value 129 follows 101). The export
     * puts a dot after the first digit of the version, so it writes the entry 1600/129/400 as
     * Value="129" FromVersion="4.00".
     */
    public static Item[] ioIn = {
            new Item(11, 100, 100, 0, null),
            new Item(12, 101, 100, 0, null),
            new Item(1600, 129, 400, 0, null),
            new Item(13, 102, 100, 0, null),
            new Item(14, 103, 100, 0, null),
            new Item(1601, 130, 400, 0, null),
            new Item(1602, 131, 400, 0, null),
            new Item(15, 104, 100, 0, null),
            new Item(16, 105, 100, 0, null),
            new Item(17, 106, 100, 0, null),
            new Item(118, 107, 100, 6687, null),
            new Item(86, 108, 100, 0, null),
            new Item(87, 109, 100, 0, null),
            new Item(119, 110, 100, 0, null),
            new Item(120, 111, 100, 0, null),
            new Item(252, 112, 100, 0, null),
            new Item(121, 113, 100, 0, null),
            new Item(122, 114, 100, 0, null),
            new Item(88, 115, 100, 0, null),
            new Item(89, 116, 100, 0, null),
            new Item(90, 117, 100, 0, null),
            new Item(92, 118, 100, 0, null),
            new Item(93, 119, 100, 0, null),
            new Item(95, 120, 100, 0, null),
            new Item(1304, 132, 400, 0, null),
            new Item(1305, 133, 400, 0, null),
            new Item(96, 121, 100, 0, null),
            new Item(97, 122, 100, 0, null),
            new Item(98, 123, 100, 0, null),
            new Item(99, 124, 100, 0, null),
            new Item(1183, 137, 400, 0, null),
            new Item(1184, 138, 400, 0, null),
            new Item(1930, 143, 420, 0, null),
            new Item(1931, 144, 420, 0, null),
            new Item(1932, 145, 420, 0, null),
            new Item(1933, 146, 420, 0, null),
            new Item(1934, 147, 420, 0, null),
            new Item(1935, 148, 420, 0, null),
            new Item(103, 127, 100, 0, null),
            new Item(104, 128, 100, 0, null),
            new Item(1185, 139, 400, 0, null),
            new Item(1186, 140, 400, 0, null),
            new Item(350, 125, 100, 0, null),
            new Item(1180, 126, 400, 0, null),
            new Item(1613, 134, 400, 0, null),
            new Item(1181, 135, 400, 0, null),
            new Item(130, 136, 400, 0, null),
            new Item(1390, 141, 410, 0, null),
            new Item(1693, 142, 420, 0, null),
            new Item(5468, 149, 430, 0, null),
            new Item(5469, 150, 430, 0, null),
            new Item(5470, 151, 430, 0, null),
            new Item(5471, 152, 430, 0, null),
    };

    /**
     * Choices for type 6, as an int table. One row, 238/219, has a fourth column. Code in this
     * class reads only columns 0 to 2, so rows may hold three or four numbers. The order is not
     * value order: value 241 appears between 210 and 211.
     */
    public static int[][] ioOut = {
            {11, 100, 100},
            {123, 200, 100},
            {124, 201, 100},
            {246, 202, 100},
            {125, 203, 100},
            {126, 204, 100},
            {127, 205, 100},
            {128, 206, 100},
            {129, 207, 100},
            {16, 105, 100},
            {1182, 208, 100},
            {131, 209, 100},
            {132, 210, 100},
            {1201, 241, 400},
            {1202, 242, 400},
            {247, 211, 100},
            {248, 212, 100},
            {1187, 243, 400},
            {1192, 218, 400},
            {1174, 213, 100},
            {1175, 214, 100},
            {250, 215, 100},
            {251, 216, 100},
            {134, 217, 100},
            {238, 219, 100, 5444},
            {138, 220, 100},
            {141, 221, 100},
            {1303, 232, 400},
            {142, 222, 100},
            {145, 223, 100},
            {146, 224, 100},
            {147, 225, 100},
            {1188, 226, 400},
            {1189, 227, 400},
            {1703, 246, 420},
            {1704, 247, 420},
            {1705, 248, 420},
            {1706, 249, 420},
            {1707, 250, 420},
            {1708, 251, 420},
            {150, 228, 100},
            {255, 229, 100},
            {1190, 230, 400},
            {1191, 231, 400},
            {1203, 233, 400},
            {1204, 234, 400},
            {1205, 235, 400},
            {1206, 236, 400},
            {1207, 237, 400},
            {1208, 238, 400},
            {1209, 239, 400},
            {1210, 240, 400},
            {1391, 244, 410},
            {1392, 245, 410},
            {5472, 252, 430},
            {5473, 253, 430}
    };

    /**
     * Choices for type 90. Each entry carries its own license (basicLizenz, standardLizenz or
     * standardLizenzAndLogicOn), and isLizenzOk checks it against the door license. Entries built
     * with seven arguments carry extra numbers before the license. destiliereItems reads their
     * version through getFromFirmwareDouble with the door license, while the other filters use
     * getVersion or column 2.
     */
    public static Item[] io_In_Eu = {
            new Item(11, 100, 10, 0, basicLizenz),
            new Item(12, 101, 19006, 10, 10, 0, basicLizenz),
            new Item(5926, 165, 10, 0, basicLizenz),
            new Item(1600, 129, 10, 0, standardLizenz),
            new Item(13, 102, 10, 0, basicLizenz),
            new Item(14, 103, 19006, 10, 10, 0, basicLizenz),
            new Item(1601, 130, 10, 0, standardLizenz),
            new Item(1602, 131, 10, 0, standardLizenz),
            new Item(15, 104, 10, 0, basicLizenz),
            new Item(16, 105, 10, 0, basicLizenz),
            new Item(17, 106, 10, 0, basicLizenz),
            new Item(118, 107, 10, 6687, standardLizenz),
            new Item(86, 108, 10, 0, basicLizenz),
            new Item(87, 109, 15001, 0, standardLizenz),
            new Item(6637, 111, 10, 0, basicLizenz),
            new Item(6638, 112, 10, 0, basicLizenz),
            new Item(6639, 113, 10, 0, basicLizenz),
            new Item(6640, 125, 10, 0, basicLizenz),
            new Item(4360, 164, 10, 0, basicLizenz),
            new Item(1180, 126, 10, 0, basicLizenz),
            new Item(122, 114, 10, 0, basicLizenz),
            new Item(96, 121, 10, 0, standardLizenzAndLogicOn),
            new Item(97, 122, 3022, 0, standardLizenzAndLogicOn),
            new Item(98, 123, 3022, 0, standardLizenzAndLogicOn),
            new Item(99, 124, 3022, 0, standardLizenzAndLogicOn),
            new Item(1183, 137, 3022, 0, standardLizenzAndLogicOn),
            new Item(1184, 138, 3022, 0, standardLizenzAndLogicOn),
            new Item(6413, 143, 3022, 0, standardLizenzAndLogicOn),
            new Item(6414, 144, 3022, 0, standardLizenzAndLogicOn),
            new Item(6415, 145, 3022, 0, standardLizenzAndLogicOn),
            new Item(6416, 146, 3022, 0, standardLizenzAndLogicOn),
            new Item(1930, 147, 3022, 0, standardLizenzAndLogicOn),
            new Item(1931, 148, 3022, 0, standardLizenzAndLogicOn),
            new Item(1932, 167, 3022, 0, standardLizenzAndLogicOn),
            new Item(1933, 168, 3022, 0, standardLizenzAndLogicOn),
            new Item(1934, 169, 3022, 0, standardLizenzAndLogicOn),
            new Item(1935, 170, 3022, 0, standardLizenzAndLogicOn),
            new Item(6417, 171, 3022, 0, standardLizenzAndLogicOn),
            new Item(6418, 172, 3022, 0, standardLizenzAndLogicOn),
            new Item(6419, 173, 3022, 0, standardLizenzAndLogicOn),
            new Item(6420, 174, 3022, 0, standardLizenzAndLogicOn),
            new Item(1181, 135, 10, 0, basicLizenz),
            new Item(130, 136, 10, 0, basicLizenz),
            new Item(5468, 149, 10, 0, basicLizenz),
            new Item(5469, 150, 10, 0, basicLizenz),
            new Item(5711, 161, 10, 0, basicLizenz),
            new Item(5712, 162, 10, 0, basicLizenz),
            new Item(5470, 151, 10, 0, basicLizenz),
            new Item(5471, 152, 10, 0, basicLizenz),
            new Item(5581, 155, 10, 0, basicLizenz),
            new Item(5582, 156, 10, 0, basicLizenz),
            new Item(5578, 153, 10, 5579, basicLizenz),
            new Item(5580, 154, 10, 0, standardLizenz),
            new Item(5713, 163, 10, 0, basicLizenz),
            new Item(5707, 157, 10, 0, basicLizenz),
            new Item(5708, 158, 10, 0, basicLizenz),
            new Item(5709, 159, 10, 0, basicLizenz),
            new Item(5710, 160, 10, 0, basicLizenz),
            new Item(5725, 166, 10, 0, basicLizenz),
            new Item(6586, 176, 19006, 17010, 17010, 0, basicLizenz),
            new Item(6587, 177, 17010, 0, basicLizenz),
            new Item(6588, 178, 19006, 17010, 17010, 0, basicLizenz),
            new Item(6589, 179, 17010, 0, basicLizenz),
            new Item(6590, 180, 17010, 0, basicLizenz)
    };

    /**
     * Choices for type 200. Compared with io_In_Eu, values 101 and 103 need standardLizenz and use
     * the five-argument form, value 111 and some others use different text keys, and the extra
     * value 175 needs premiumlLizenz.
     */
    public static Item[] io_In_Eu_Vds = {
            new Item(11, 100, 10, 0, basicLizenz),
            new Item(12, 101, 10, 0, standardLizenz),
            new Item(5926, 165, 10, 0, basicLizenz),
            new Item(1600, 129, 10, 0, standardLizenz),
            new Item(13, 102, 10, 0, basicLizenz),
            new Item(14, 103, 10, 0, standardLizenz),
            new Item(1601, 130, 10, 0, standardLizenz),
            new Item(1602, 131, 10, 0, standardLizenz),
            new Item(15, 104, 10, 0, basicLizenz),
            new Item(16, 105, 10, 0, basicLizenz),
            new Item(17, 106, 10, 0, basicLizenz),
            new Item(118, 107, 10, 6687, standardLizenz),
            new Item(86, 108, 10, 0, basicLizenz),
            new Item(87, 109, 15001, 0, standardLizenz),
            new Item(120, 111, 10, 0, basicLizenz),
            new Item(252, 112, 10, 0, basicLizenz),
            new Item(121, 113, 10, 0, basicLizenz),
            new Item(122, 114, 10, 0, basicLizenz),
            new Item(96, 121, 10, 0, standardLizenzAndLogicOn),
            new Item(97, 122, 3022, 0, standardLizenzAndLogicOn),
            new Item(98, 123, 3022, 0, standardLizenzAndLogicOn),
            new Item(99, 124, 3022, 0, standardLizenzAndLogicOn),
            new Item(1183, 137, 3022, 0, standardLizenzAndLogicOn),
            new Item(1184, 138, 3022, 0, standardLizenzAndLogicOn),
            new Item(6413, 143, 3022, 0, standardLizenzAndLogicOn),
            new Item(6414, 144, 3022, 0, standardLizenzAndLogicOn),
            new Item(6415, 145, 3022, 0, standardLizenzAndLogicOn),
            new Item(6416, 146, 3022, 0, standardLizenzAndLogicOn),
            new Item(1930, 147, 3022, 0, standardLizenzAndLogicOn),
            new Item(1931, 148, 3022, 0, standardLizenzAndLogicOn),
            new Item(1932, 167, 3022, 0, standardLizenzAndLogicOn),
            new Item(1933, 168, 3022, 0, standardLizenzAndLogicOn),
            new Item(1934, 169, 3022, 0, standardLizenzAndLogicOn),
            new Item(1935, 170, 3022, 0, standardLizenzAndLogicOn),
            new Item(6417, 171, 3022, 0, standardLizenzAndLogicOn),
            new Item(6418, 172, 3022, 0, standardLizenzAndLogicOn),
            new Item(6419, 173, 3022, 0, standardLizenzAndLogicOn),
            new Item(6420, 174, 3022, 0, standardLizenzAndLogicOn),
            new Item(350, 125, 10, 0, basicLizenz),
            new Item(4360, 164, 10, 0, basicLizenz),
            new Item(1180, 126, 10, 0, basicLizenz),
            new Item(1181, 135, 10, 0, basicLizenz),
            new Item(130, 136, 10, 0, basicLizenz),
            new Item(5468, 149, 10, 0, basicLizenz),
            new Item(5469, 150, 10, 0, basicLizenz),
            new Item(5711, 161, 10, 0, basicLizenz),
            new Item(5712, 162, 10, 0, basicLizenz),
            new Item(5470, 151, 10, 0, basicLizenz),
            new Item(5471, 152, 10, 0, basicLizenz),
            new Item(5581, 155, 10, 0, basicLizenz),
            new Item(5582, 156, 10, 0, basicLizenz),
            new Item(5578, 153, 10, 5579, basicLizenz),
            new Item(5580, 154, 10, 0, standardLizenz),
            new Item(5713, 163, 10, 0, basicLizenz),
            new Item(5707, 157, 10, 0, basicLizenz),
            new Item(5708, 158, 10, 0, basicLizenz),
            new Item(5709, 159, 10, 0, basicLizenz),
            new Item(5710, 160, 10, 0, basicLizenz),
            new Item(5725, 166, 10, 0, basicLizenz),
            new Item(9250, 175, 10, 0, premiumlLizenz),
    };

    /**
     * Choices for types 91 and 93. The position comments count from 0, which gives the table
     * position the licensed lookups see before filtering. Entries 51 and 52 take their licenses
     * directly from Defines instead of from the fields above.
     */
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

    /**
     * Choices for type 201, a variant of io_Out_Eu. Values 200, 201 and 205 need standardLizenz in
     * place of the seven-argument form, and values 277 and 278 need premiumlLizenz.
     */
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

    /**
     * Choices for type 30. Row lengths vary between three and four numbers, and the first row ends
     * in an explicit 0. Only columns 0 to 2 are read in this class, so the extra column never
     * affects filtering.
     */
    private static int[][] ioInBasic =
   {
   {11, 100, 100, 0},
   {12, 101, 100},
   {1600, 129, 400},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {4490, 149, 440},
   {4491, 151, 440},
   {4492, 153, 440},
   {4493, 150, 440},
   {4494, 152, 440},
   {4495, 154, 440},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {118, 107, 100},
   {86, 108, 100},
   {87, 109, 100},
   {119, 110, 100},
   {120, 111, 100},
   {252, 112, 100},
   {121, 113, 100},
   {122, 114, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {350, 125, 100},
   {1180, 126, 400},
   {1181, 135, 400},
   {130, 136, 400},
   {1693, 142, 420},
   {4511, 155, 440},
   {5326, 156, 450, 5337},
   {5327, 157, 450, 5338},
   {5328, 158, 450},
   {5329, 159, 450},
   {5330, 160, 450},
   {5331, 161, 450, 5339},
   {5332, 162, 450, 5339},
   {5333, 163, 450, 5340},
   {5334, 164, 450},
   {5335, 165, 450},
   {5336, 166, 450},
   {5355, 167, 450, 5358},
   {5356, 168, 450, 5359},
   {5468, 169, 460},
   {5469, 170, 460},
   {5470, 171, 460},
   {5471, 172, 460},
   };
    /**
     * Choices for type 80. Its last four rows, values 149 to 152, list version 470 where ioIn
     * lists 430.
     */
    private static int[][] ioInComfort =
   {
      {11, 100, 100},
      {12, 101, 100},
      {1600, 129, 400},
      {13, 102, 100},
      {14, 103, 100},
      {1601, 130, 400},
      {1602, 131, 400},
      {15, 104, 100},
      {16, 105, 100},
      {17, 106, 100},
      {118, 107, 100},
      {86, 108, 100},
      {87, 109, 100},
      {119, 110, 100},
      {120, 111, 100},
      {252, 112, 100},
      {121, 113, 100},
      {122, 114, 100},
      {88, 115, 100},
      {89, 116, 100},
      {90, 117, 100},
      {92, 118, 100},
      {93, 119, 100},
      {95, 120, 100},
      {1304, 132, 400},
      {1305, 133, 400},
      {96, 121, 100},
      {97, 122, 100},
      {98, 123, 100},
      {99, 124, 100},
      {1183, 137, 400},
      {1184, 138, 400},
      {1930, 143, 420},
      {1931, 144, 420},
      {1932, 145, 420},
      {1933, 146, 420},
      {1934, 147, 420},
      {1935, 148, 420},
      {103, 127, 100},
      {104, 128, 100},
      {1185, 139, 400},
      {1186, 140, 400},
      {350, 125, 100},
      {1180, 126, 400},
      {1613, 134, 400},
      {1181, 135, 400},
      {130, 136, 400},
      {1390, 141, 410},
      {1693, 142, 420},
      {5468, 149, 470},
      {5469, 150, 470},
      {5470, 151, 470},
      {5471, 152, 470},
   };
    /**
     * Choices for type 81. It ends with values 252 and 253 at version 470, where ioOut lists 430.
     */
    private static int[][] ioOutComfort =
   {
      {11, 100, 100},
      {123, 200, 100},
      {124, 201, 100},
      {246, 202, 100},
      {125, 203, 100},
      {126, 204, 100},
      {127, 205, 100},
      {128, 206, 100},
      {129, 207, 100},
      {16, 105, 100},
      {1182, 208, 100},
      {131, 209, 100},
      {132, 210, 100},
      {1201, 241, 400},
      {1202, 242, 400},
      {247, 211, 100},
      {248, 212, 100},
      {1187, 243, 400},
      {1192, 218, 400},
      {1174, 213, 100},
      {1175, 214, 100},
      {250, 215, 100},
      {251, 216, 100},
      {134, 217, 100},
      {238, 219, 100, 5444},
      {138, 220, 100},
      {141, 221, 100},
      {1303, 232, 400},
      {142, 222, 100},
      {145, 223, 100},
      {146, 224, 100},
      {147, 225, 100},
      {1188, 226, 400},
      {1189, 227, 400},
      {1703, 246, 420},
      {1704, 247, 420},
      {1705, 248, 420},
      {1706, 249, 420},
      {1707, 250, 420},
      {1708, 251, 420},
      {150, 228, 100},
      {255, 229, 100},
      {1190, 230, 400},
      {1191, 231, 400},
      {1203, 233, 400},
      {1204, 234, 400},
      {1205, 235, 400},
      {1206, 236, 400},
      {1207, 237, 400},
      {1208, 238, 400},
      {1209, 239, 400},
      {1210, 240, 400},
      {1391, 244, 410},
      {1392, 245, 410},
      {5472, 252, 470},
      {5473, 253, 470},
   };
    /**
     * Choices for type 31. Here values 252 and 253 belong to text keys 4505 and 4506, while ioOut
     * gives them to 5472 and 5473, which this table puts at 266 and 267. A value only has meaning
     * within its own table.
     */
    private static int[][] ioOutBasic =
   {
   {11, 100, 100, 0},
   {123, 200, 100},
   {124, 201, 100},
   {246, 202, 100},
   {125, 203, 100},
   {126, 204, 100},
   {127, 205, 100},
   {128, 206, 100},
   {4506, 253, 440},
   {129, 207, 100},
   {16, 105, 100},
   {1182, 208, 100},
   {131, 209, 100},
   {132, 210, 100},
   {247, 211, 100},
   {4505, 252, 440},
   {248, 212, 100},
   {1192, 218, 400},
   {1174, 213, 100},
   {1175, 214, 100},
   {250, 215, 100},
   {251, 216, 100},
   {134, 217, 100},
   {238, 219, 100, 5444},
   {138, 220, 100},
   {141, 221, 100},
   {1303, 232, 400},
   {142, 222, 100},
   {145, 223, 100},
   {146, 224, 100},
   {147, 225, 100},
   {1188, 226, 400},
   {1189, 227, 400},
   {1703, 246, 420},
   {1704, 247, 420},
   {1705, 248, 420},
   {1706, 249, 420},
   {1707, 250, 420},
   {1708, 251, 420},
   {150, 228, 100},
   {255, 229, 100},
   {1190, 230, 400},
   {1191, 231, 400},
   {1201, 241, 400},
   {1202, 242, 400},
   {1203, 233, 400},
   {1204, 234, 400},
   {1205, 235, 400},
   {1206, 236, 400},
   {1207, 237, 400},
   {1208, 238, 400},
   {1209, 239, 400},
   {1210, 240, 400},
   {5341, 254, 450},
   {5342, 255, 450, 5351},
   {5343, 256, 450, 5352},
   {5344, 257, 450},
   {5345, 258, 450},
   {5346, 259, 450},
   {5347, 260, 450},
   {5348, 261, 450},
   {5349, 262, 450, 5360},
   {5350, 263, 450},
   {5357, 264, 460, 5361},
   {5362, 265, 460},
   {5472, 266, 460},
   {5473, 267, 460},
   {6575, 279, 470},
   {6576, 280, 470},
   {6577, 281, 470},
   {6578, 282, 470},
   {6579, 283, 470},
   {6580, 284, 470},
   };
    
    /**
     * Choices for type 77. Values 176 to 180 come right after text 11, at version 470. The
     * licensed lookups return this table order, not value order.
     */
    private static int[][] ioIn_svps4x =
   {
   {11, 100, 100},
   {6586, 176, 470},
   {6587, 177, 470},
   {6588, 178, 470},
   {6589, 179, 470},
   {6590, 180, 470},
   {6594, 101, 100},
   {6596, 102, 100},
   {6597, 103, 100},
   {6595, 129, 400},
   {6598, 130, 400},
   {6599, 131, 400},
   {6600, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {118, 107, 100},
   {86, 108, 100},
   {87, 109, 100},
   {119, 110, 100},
   {122, 114, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {6603, 125, 450},
   {1613, 134, 400},
   {1181, 135, 400},
   {130, 136, 400},
   {1693, 142, 420},
   {5423, 150, 450},
   {5468, 151, 460},
   {5469, 152, 460},
   {5470, 153, 460},
   {5471, 154, 460},
  };
    /**
     * Choices for type 78. Values 279 to 284 sit in the middle of the table, between 214 and 216.
     */
    private static int[][] ioOut_svps4x =
   {
   {11, 100, 100},
   {123, 200, 100},
   {124, 201, 100},
   {126, 204, 100},
   {127, 205, 100},
   {128, 206, 100},
   {1182, 208, 100},
   {131, 209, 100},
   {132, 210, 100},
   {247, 211, 100},
   {248, 212, 100},
   {1187, 243, 400},
   {1192, 218, 400},
   {1176, 203, 100},
   {1174, 213, 100},
   {1175, 214, 100},
   {6575, 279, 470},
   {6576, 280, 470},
   {6577, 281, 470},
   {6578, 282, 470},
   {6579, 283, 470},
   {6580, 284, 470},
   {251, 216, 100},
   {134, 217, 100},
   {238, 219, 100, 5444},
   {138, 220, 100},
   {141, 221, 100},
   {1303, 232, 400},
   {142, 222, 100},
   {145, 223, 100},
   {146, 224, 100},
   {147, 225, 100},
   {1188, 226, 400},
   {1189, 227, 400},
   {1703, 246, 420},
   {1704, 247, 420},
   {1705, 248, 420},
   {1706, 249, 420},
   {1707, 250, 420},
   {1708, 251, 420},
   {150, 228, 100},
   {255, 229, 100},
   {1190, 230, 400},
   {1191, 231, 400},
   {1203, 233, 400},
   {1204, 234, 400},
   {1205, 235, 400},
   {1206, 236, 400},
   {1207, 237, 400},
   {1208, 238, 400},
   {1209, 239, 400},
   {1210, 240, 400},
   {5422, 253, 460},
   {5433, 254, 460},
   {5472, 255, 460},
   {5473, 256, 460},
  };
    /**
     * Choices for type 204. It shares its opening rows with ioIn_svps4x but lists values 176 to
     * 179 without 180.
     */
    private static int[][] st_svps4x =
  {
  {11, 100, 100},
  {6586, 176, 470},
  {6587, 177, 470},
  {6588, 178, 470},
  {6589, 179, 470},
  {6594, 101, 100},
  {6596, 102, 100},
  {6597, 103, 100},
  {6595, 129, 400},
  {6598, 130, 400},
  {6599, 131, 400},
  {6600, 104, 100},
  {16, 105, 100},
  {17, 106, 100},
  {86, 108, 100},
  {88, 115, 100},
  {89, 116, 100},
  {90, 117, 100},
  {92, 118, 100},
  {93, 119, 100},
  {95, 120, 100},
  {1304, 132, 400},
  {1305, 133, 400},
  {96, 121, 100},
  {97, 122, 100},
  {98, 123, 100},
  {99, 124, 100},
  {1183, 137, 400},
  {1184, 138, 400},
  {1930, 143, 420},
  {1931, 144, 420},
  {1932, 145, 420},
  {1933, 146, 420},
  {1934, 147, 420},
  {1935, 148, 420},
  {103, 127, 100},
  {104, 128, 100},
  {1185, 139, 400},
  {1186, 140, 400},
  {1693, 142, 420},
  {5423, 150, 450},
  {5468, 151, 460},
  {5469, 152, 460},
  };
    
    /**
     * Choices for type 21. Values 151 to 154 come before 150, which is listed last.
     */
    private static int[][] ioIn_Msvp =
   {
   {11, 100, 100},
   {12, 101, 100},
   {1600, 129, 400},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {118, 107, 100},
   {86, 108, 100},
   {87, 109, 100},
   {119, 110, 100},
   {122, 114, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {1613, 134, 400},
   {1181, 135, 400},
   {1693, 142, 420},
   {4360, 149, 100},
   {5417, 125, 450},
   {5468, 151, 460},
   {5469, 152, 460},
   {5470, 153, 460},
   {5471, 154, 460},
   {5423, 150, 460},
  };
    /**
     * Choices for type 22. Here value 203 has text key 4479, and values 213 and 214 have keys 4367
     * and 4368, where ioOut uses other keys.
     */
    private static int[][] ioOut_Msvp =
   {
   {11, 100, 100},
   {123, 200, 100},
   {124, 201, 100},
   {126, 204, 100},
   {127, 205, 100},
   {128, 206, 100},
   {1182, 208, 100},
   {131, 209, 100},
   {132, 210, 100},
   {247, 211, 100},
   {248, 212, 100},
   {1187, 243, 400},
   {1192, 218, 400},
   {4479, 203, 100},
   {4367, 213, 100},
   {4368, 214, 100},
   {251, 216, 100},
   {134, 217, 100},
   {238, 219, 100, 5444},
   {138, 220, 100},
   {141, 221, 100},
   {1303, 232, 400},
   {142, 222, 100},
   {145, 223, 100},
   {146, 224, 100},
   {147, 225, 100},
   {1188, 226, 400},
   {1189, 227, 400},
   {1703, 246, 420},
   {1704, 247, 420},
   {1705, 248, 420},
   {1706, 249, 420},
   {1707, 250, 420},
   {1708, 251, 420},
   {150, 228, 100},
   {255, 229, 100},
   {1190, 230, 400},
   {1191, 231, 400},
   {1203, 233, 400},
   {1204, 234, 400},
   {1205, 235, 400},
   {1206, 236, 400},
   {1207, 237, 400},
   {1208, 238, 400},
   {1209, 239, 400},
   {1210, 240, 400},
   {4361, 252, 100},
   {5472, 255, 460},
   {5473, 256, 460},
   {5422, 253, 460},
   {5433, 254, 460},
  };
    /**
     * Choices for type 8. This table is public. It mixes values from the input range (100 to 142)
     * and the output range (200 to 253) in one list.
     */
    public static int[][] buffer_In =
   {
   {11, 100, 100},
   {12, 101, 100},
   {1600, 129, 400},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {86, 108, 100},
   {87, 109, 100},
   {119, 110, 100},
   {120, 111, 100},
   {252, 112, 100},
   {122, 114, 100},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {350, 125, 100},
   {1180, 126, 400},
   {1181, 135, 400},
   {123, 200, 100},
   {124, 201, 100},
   {246, 202, 100},
   {125, 203, 100},
   {126, 204, 100},
   {127, 205, 100},
   {128, 206, 100},
   {129, 207, 100},
   {1182, 208, 400},
   {131, 209, 100},
   {132, 210, 100},
   {247, 211, 100},
   {248, 212, 100},
   {1187, 243, 400},
   {1192, 218, 400},
   {1175, 214, 100},
   {1174, 213, 100},
   {250, 215, 100},
   {251, 216, 100},
   {134, 217, 100},
   {238, 219, 100, 5444},
   {138, 220, 100},
   {141, 221, 100},
   {1303, 232, 400},
   {142, 222, 100},
   {145, 223, 100},
   {146, 224, 100},
   {147, 225, 100},
   {1188, 226, 400},
   {1189, 227, 400},
   {1703, 246, 420},
   {1704, 247, 420},
   {1705, 248, 420},
   {1706, 249, 420},
   {1707, 250, 420},
   {1708, 251, 420},
   {150, 228, 100},
   {255, 229, 100},
   {1190, 230, 400},
   {1191, 231, 400},
   {1203, 233, 400},
   {1204, 234, 400},
   {1205, 235, 400},
   {1206, 236, 400},
   {1207, 237, 400},
   {1208, 238, 400},
   {1209, 239, 400},
   {1210, 240, 400},
   {1201, 241, 400},
   {1202, 242, 400},
   {1613, 134, 400},
   {1390, 141, 410},
   {1693, 142, 420},
   {1391, 244, 410},
   {1392, 245, 410},
   {5472, 252, 430},
   {5473, 253, 430},
   };

    /**
     * Choices for type 83: the rows of buffer_In, with version 470 instead of 430 on the last two.
     */
    private static int[][] bufferInComfort =
   {
   {11, 100, 100},
   {12, 101, 100},
   {1600, 129, 400},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {86, 108, 100},
   {87, 109, 100},
   {119, 110, 100},
   {120, 111, 100},
   {252, 112, 100},
   {122, 114, 100},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {350, 125, 100},
   {1180, 126, 400},
   {1181, 135, 400},
   {123, 200, 100},
   {124, 201, 100},
   {246, 202, 100},
   {125, 203, 100},
   {126, 204, 100},
   {127, 205, 100},
   {128, 206, 100},
   {129, 207, 100},
   {1182, 208, 400},
   {131, 209, 100},
   {132, 210, 100},
   {247, 211, 100},
   {248, 212, 100},
   {1187, 243, 400},
   {1192, 218, 400},
   {1175, 214, 100},
   {1174, 213, 100},
   {250, 215, 100},
   {251, 216, 100},
   {134, 217, 100},
   {238, 219, 100, 5444},
   {138, 220, 100},
   {141, 221, 100},
   {1303, 232, 400},
   {142, 222, 100},
   {145, 223, 100},
   {146, 224, 100},
   {147, 225, 100},
   {1188, 226, 400},
   {1189, 227, 400},
   {1703, 246, 420},
   {1704, 247, 420},
   {1705, 248, 420},
   {1706, 249, 420},
   {1707, 250, 420},
   {1708, 251, 420},
   {150, 228, 100},
   {255, 229, 100},
   {1190, 230, 400},
   {1191, 231, 400},
   {1203, 233, 400},
   {1204, 234, 400},
   {1205, 235, 400},
   {1206, 236, 400},
   {1207, 237, 400},
   {1208, 238, 400},
   {1209, 239, 400},
   {1210, 240, 400},
   {1201, 241, 400},
   {1202, 242, 400},
   {1613, 134, 400},
   {1390, 141, 410},
   {1693, 142, 420},
   {1391, 244, 410},
   {1392, 245, 410},
   {5472, 252, 470},
   {5473, 253, 470},
   };
    /**
     * Choices for type 34. Despite the name, it holds only values from 100 to 142.
     */
    private static int[][] bufferOut =
   {
   {11, 100, 100},
   {12, 101, 100},
   {1600, 129, 400},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {118, 107, 100},
   {86, 108, 100},
   {87, 109, 100},
   {119, 110, 100},
   {120, 111, 100},
   {252, 112, 100},
   {121, 113, 100},
   {122, 114, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {350, 125, 100},
   {1180, 126, 400},
   {1613, 134, 400},
   {1181, 135, 400},
   {1390, 141, 410},
   {1693, 142, 420},
   };

    /**
     * Choices for type 32. It mixes a few input values with output values up to 267.
     */
    private static int[][] bufferInBasic =
   {
   {11, 100, 100},
   {16, 105, 100},
   {17, 106, 100},
   {87, 109, 100},
   {350, 125, 100},
   {1180, 126, 400},
   {1181, 135, 400},
   {123, 200, 100},
   {124, 201, 100},
   {246, 202, 100},
   {125, 203, 100},
   {126, 204, 100},
   {127, 205, 100},
   {128, 206, 100},
   {4506, 253, 440},
   {129, 207, 100},
   {131, 209, 100},
   {132, 210, 100},
   {247, 211, 100},
   {4505, 252, 440},
   {248, 212, 100},
   {1192, 218, 400},
   {1175, 214, 100},
   {1174, 213, 100},
   {250, 215, 100},
   {251, 216, 100},
   {134, 217, 100},
   {238, 219, 100, 5444},
   {138, 220, 100},
   {141, 221, 100},
   {1303, 232, 400},
   {142, 222, 100},
   {145, 223, 100},
   {146, 224, 100},
   {147, 225, 100},
   {1188, 226, 400},
   {1189, 227, 400},
   {1703, 246, 420},
   {1704, 247, 420},
   {1705, 248, 420},
   {1706, 249, 420},
   {1707, 250, 420},
   {1708, 251, 420},
   {150, 228, 100},
   {255, 229, 100},
   {1190, 230, 400},
   {1191, 231, 400},
   {1203, 233, 400},
   {1204, 234, 400},
   {1205, 235, 400},
   {1206, 236, 400},
   {1207, 237, 400},
   {1208, 238, 400},
   {1209, 239, 400},
   {1210, 240, 400},
   {1201, 241, 400},
   {1202, 242, 400},
   {1182, 208, 400},
   {5341, 254, 450},
   {5342, 255, 450, 5351},
   {5343, 256, 450, 5352},
   {5344, 257, 450},
   {5345, 258, 450},
   {5346, 259, 450},
   {5347, 260, 450},
   {5348, 261, 450},
   {5349, 262, 450, 5360},
   {5350, 263, 450},
   {5357, 264, 450, 5361},
   {5362, 265, 450},
   {5472, 266, 460},
   {5473, 267, 460},
   };
    /**
     * Choices for type 33. Values 149 to 154 are listed in the order 149, 151, 153, 150, 152, 154.
     */
    private static int[][] bufferOutBasic =
   {
   {11, 100, 100},
   {12, 101, 100},
   {1600, 129, 400},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {4490, 149, 440},
   {4491, 151, 440},
   {4492, 153, 440},
   {4493, 150, 440},
   {4494, 152, 440},
   {4495, 154, 440},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {118, 107, 100},
   {86, 108, 100},
   {87, 109, 100},
   {119, 110, 100},
   {120, 111, 100},
   {252, 112, 100},
   {121, 113, 100},
   {122, 114, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {350, 125, 100},
   {130, 136, 100},
   {1180, 126, 400},
   {1181, 135, 400},
   {1693, 142, 420},
   {4511, 155, 440},
   {5326, 156, 450, 5337},
   {5327, 157, 450, 5338},
   {5328, 158, 450},
   {5329, 159, 450},
   {5330, 160, 450},
   {5331, 161, 450, 5339},
   {5332, 162, 450, 5339},
   {5333, 163, 450, 5340},
   {5334, 164, 450},
   {5335, 165, 450},
   {5336, 166, 450},
   {5355, 167, 450, 5358},
   {5356, 168, 450, 5359},
   };

    /**
     * Choices for type 27. It holds only output values, from 200 to 253.
     */
    private static int[][] bufferInMsvp =
   {
   {11, 100, 100},
   {123, 200, 100},
   {124, 201, 100},
   {246, 202, 100},
   {126, 204, 100},
   {127, 205, 100},
   {128, 206, 100},
   {129, 207, 100},
   {1182, 208, 100},
   {131, 209, 100},
   {132, 210, 100},
   {247, 211, 100},
   {248, 212, 100},
   {1187, 243, 400},
   {1192, 218, 400},
   {4479, 203, 100},
   {4367, 213, 100},
   {4368, 214, 100},
   {250, 215, 100},
   {251, 216, 100},
   {134, 217, 100},
   {238, 219, 100, 5444},
   {138, 220, 100},
   {141, 221, 100},
   {1303, 232, 400},
   {142, 222, 100},
   {145, 223, 100},
   {146, 224, 100},
   {147, 225, 100},
   {1188, 226, 400},
   {1189, 227, 400},
   {1703, 246, 420},
   {1704, 247, 420},
   {1705, 248, 420},
   {1706, 249, 420},
   {1707, 250, 420},
   {1708, 251, 420},
   {150, 228, 100},
   {255, 229, 100},
   {1190, 230, 400},
   {1191, 231, 400},
   {1203, 233, 400},
   {1204, 234, 400},
   {1205, 235, 400},
   {1206, 236, 400},
   {1207, 237, 400},
   {1208, 238, 400},
   {1209, 239, 400},
   {1210, 240, 400},
   {5472, 252, 470},
   {5473, 253, 470},
   };
    /**
     * Choices for type 28. It holds only input values, from 100 to 154.
     */
    private static int[][] bufferOutMsvp =
   {
   {11, 100, 100},
   {12, 101, 100},
   {1600, 129, 400},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {118, 107, 100},
   {86, 108, 100},
   {87, 109, 100},
   {119, 110, 100},
   {122, 114, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {1613, 134, 400},
   {1181, 135, 400},
   {130, 136, 400},
   {1693, 142, 420},
   {4360, 149, 100},
   {5468, 151, 460},
   {5469, 152, 460},
   {5470, 153, 460},
   {5471, 154, 460},
   };

    /**
     * Choices for type 15. This table is public, with values 1 to 3.
     */
    public static int[][] ioIntern =
   {
      {256, 1, 100},
      {1603, 2, 400},
      {1604, 3, 400},
   };

    /**
     * Choices for type 19. Every row lists version 10.
     */
    private static int[][] ioModus_I =
   {
      {256, 1, 10},
      {1746, 2, 10},
      {1747, 3, 10},
   };
    /**
     * Choices for type 7, with values 1 to 5 at version 10.
     */
    private static int[][] io_Modus_O =
   {
      {256, 1, 10},
      {257, 2, 10},
      {258, 3, 10},
      {259, 4, 10},
      {273, 5, 10},
   };

    /**
     * Choices for type 17, with values 100 to 102.
     */
    private static int[][] ioOutput =
   {
      {11, 100, 100},
      {135, 101, 100},
      {1745, 102, 100},
   };
    /**
     * Choices for type 9.
     */
    private static int[][] stComb =
   {
   {11, 100, 100},
   {12, 101, 100},
   {1600, 129, 400},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {86, 108, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {350, 125, 100},
   {1180, 126, 400},
   {1390, 141, 410},
   {1693, 142, 420},
   };
    /**
     * Choices for type 1. stL (type 2) places value 129 after 103 instead of after 101, and has no
     * value 141, so the two combos list different choices.
     */
    private static int[][] stR =
   {
   {11, 100, 100},
   {12, 101, 100},
   {1600, 129, 400},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {86, 108, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {1390, 141, 410},
   {1693, 142, 420},
   };
   /**
    * Declared directly above pc_Cmd_Eu because that table names it by simple name. Only the entry
    * there with value 109 uses it.
    */
   private static Lizenz basicLizenzAndDcwSluis = Lizenz.getBasicLizenz(new LizenzOption(3, 1));

    /**
     * Choices for type 190. This is the first table that createAllItems stores.
     */
    public static Item[] pc_Cmd_Eu = {
      new Item(11, 100, 10, 0, basicLizenz),
      new Item(12, 101, 19006, 10, 10, 0, basicLizenz),
      new Item(5926, 165, 10, 0, basicLizenz),
      new Item(1600, 129, 10, 0, standardLizenz),
      new Item(13, 102, 10, 0, basicLizenz),
      new Item(14, 103, 19006, 10, 10, 0, basicLizenz),
      new Item(1601, 130, 10, 0, standardLizenz),
      new Item(1602, 131, 10, 0, standardLizenz),
      new Item(15, 104, 10, 0, basicLizenz),
      new Item(16, 105, 10, 0, basicLizenz),
      new Item(17, 106, 10, 0, basicLizenz),
      new Item(86, 108, 10, 0, basicLizenz),
      new Item(87, 109, 17001, 0, basicLizenzAndDcwSluis),
      new Item(6637, 111, 10, 0, basicLizenz),
      new Item(6638, 112, 10, 0, basicLizenz),
      new Item(6639, 113, 10, 0, basicLizenz),
      new Item(6640, 125, 10, 0, basicLizenz),
      new Item(1180, 126, 10, 0, basicLizenz),
      new Item(122, 114, 10, 0, basicLizenz),
      new Item(96, 121, 10001, 0, standardLizenz),
      new Item(97, 122, 10001, 0, standardLizenz),
      new Item(98, 123, 10001, 0, standardLizenz),
      new Item(99, 124, 10001, 0, standardLizenz),
      new Item(1183, 137, 10001, 0, standardLizenz),
      new Item(1184, 138, 10001, 0, standardLizenz),
      new Item(6413, 143, 10001, 0, standardLizenz),
      new Item(6414, 144, 10001, 0, standardLizenz),
      new Item(6415, 145, 10001, 0, standardLizenz),
      new Item(6416, 146, 10001, 0, standardLizenz),
      new Item(1930, 147, 10001, 0, standardLizenz),
      new Item(1931, 148, 10001, 0, standardLizenz),
      new Item(1932, 167, 10001, 0, standardLizenz),
      new Item(1933, 168, 10001, 0, standardLizenz),
      new Item(1934, 169, 10001, 0, standardLizenz),
      new Item(1935, 170, 10001, 0, standardLizenz),
      new Item(6417, 171, 10001, 0, standardLizenz),
      new Item(6418, 172, 10001, 0, standardLizenz),
      new Item(6419, 173, 10001, 0, standardLizenz),
      new Item(6420, 174, 10001, 0, standardLizenz),
      new Item(5468, 149, 10, 0, basicLizenz),
      new Item(5469, 150, 10, 0, basicLizenz),
      new Item(5711, 161, 10, 0, basicLizenz),
      new Item(5712, 162, 10, 0, basicLizenz),
      new Item(5470, 151, 10, 0, basicLizenz),
      new Item(5471, 152, 10, 0, basicLizenz),
      new Item(5581, 155, 10, 0, basicLizenz),
      new Item(5582, 156, 10, 0, basicLizenz),
      new Item(5578, 153, 10, 5579, basicLizenz),
      new Item(5580, 154, 10, 0, standardLizenz),
      new Item(5713, 163, 10, 0, basicLizenz),
      new Item(5707, 157, 10, 0, basicLizenz),
      new Item(5708, 158, 10, 0, basicLizenz),
      new Item(5709, 159, 10, 0, basicLizenz),
      new Item(5710, 160, 10, 0, basicLizenz),
      new Item(1693, 142, 10, 0, basicLizenz),
      new Item(4360, 164, 10, 0, basicLizenz),
      new Item(5725, 166, 10, 0, basicLizenz),
      new Item(6587, 177, 17010, 0, basicLizenz),
      new Item(6588, 178, 19006, 17010, 17010, 0, basicLizenz),
      new Item(6589, 179, 17010, 0, basicLizenz),
      new Item(6590, 180, 17010, 0, basicLizenz),
   };

    /**
     * Choices for type 127. Only its first entry needs basicLizenz; all the others need
     * standardLizenz.
     */
    public static Item[] fSchaltuhr = {
      new Item(11, 100, 10, 0, basicLizenz),
      new Item(13, 102, 10, 0, standardLizenz),
      new Item(14, 103, 10, 0, standardLizenz),
      new Item(1601, 130, 10, 0, standardLizenz),
      new Item(1602, 131, 10, 0, standardLizenz),
      new Item(15, 104, 10, 0, standardLizenz),
      new Item(16, 105, 10, 0, standardLizenz),
      new Item(86, 108, 10, 0, standardLizenz),
      new Item(5725, 166, 10, 0, standardLizenz),
      new Item(96, 121, 10001, 0, standardLizenz),
      new Item(97, 122, 10001, 0, standardLizenz),
      new Item(98, 123, 10001, 0, standardLizenz),
      new Item(99, 124, 10001, 0, standardLizenz),
      new Item(1183, 137, 10001, 0, standardLizenz),
      new Item(1184, 138, 10001, 0, standardLizenz),
      new Item(6413, 143, 10001, 0, standardLizenz),
      new Item(6414, 144, 10001, 0, standardLizenz),
      new Item(6415, 145, 10001, 0, standardLizenz),
      new Item(6416, 146, 10001, 0, standardLizenz),
      new Item(1930, 147, 10001, 0, standardLizenz),
      new Item(1931, 148, 10001, 0, standardLizenz),
      new Item(1932, 167, 10001, 0, standardLizenz),
      new Item(1933, 168, 10001, 0, standardLizenz),
      new Item(1934, 169, 10001, 0, standardLizenz),
      new Item(1935, 170, 10001, 0, standardLizenz),
      new Item(6417, 171, 10001, 0, standardLizenz),
      new Item(6418, 172, 10001, 0, standardLizenz),
      new Item(6419, 173, 10001, 0, standardLizenz),
      new Item(6420, 174, 10001, 0, standardLizenz),
      new Item(6586, 176, 17010, 0, standardLizenz),
      new Item(6587, 177, 17010, 0, standardLizenz),
      new Item(6588, 178, 17010, 0, standardLizenz),
      new Item(6589, 179, 17010, 0, standardLizenz),
      new Item(6590, 180, 17010, 0, standardLizenz),
   };
    /**
     * Choices for type 92. Values 121 to 174 list version 19002 and need standardLizenz.
     */
    public static Item[] st_r_eu = {
      new Item(11, 100, 10, 0, basicLizenz),
      new Item(12, 101, 19006, 10, 10, 0, basicLizenz),
      new Item(5926, 165, 10, 0, basicLizenz),
      new Item(1600, 129, 10, 0, standardLizenz),
      new Item(13, 102, 10, 0, basicLizenz),
      new Item(14, 103, 19006, 10, 10, 0, basicLizenz),
      new Item(1601, 130, 10, 0, standardLizenz),
      new Item(1602, 131, 10, 0, standardLizenz),
      new Item(15, 104, 10, 0, basicLizenz),
      new Item(16, 105, 10, 0, basicLizenz),
      new Item(17, 106, 10, 0, basicLizenz),
      new Item(86, 108, 10, 0, basicLizenz),
      new Item(1693, 142, 10, 0, basicLizenz),
      new Item(5725, 166, 10, 0, basicLizenz),
      new Item(6586, 176, 19006, 17010, 17010, 0, basicLizenz),
      new Item(6641, 183, 18002, 0, basicLizenz),
      new Item(6587, 177, 17010, 0, basicLizenz),
      new Item(6588, 178, 19006, 17010, 17010, 0, basicLizenz),
      new Item(6589, 179, 17010, 0, basicLizenz),
      new Item(6590, 180, 17010, 0, basicLizenz),
      new Item(96, 121, 19002, 0, standardLizenz),
      new Item(97, 122, 19002, 0, standardLizenz),
      new Item(98, 123, 19002, 0, standardLizenz),
      new Item(99, 124, 19002, 0, standardLizenz),
      new Item(1183, 137, 19002, 0, standardLizenz),
      new Item(1184, 138, 19002, 0, standardLizenz),
      new Item(6413, 143, 19002, 0, standardLizenz),
      new Item(6414, 144, 19002, 0, standardLizenz),
      new Item(6415, 145, 19002, 0, standardLizenz),
      new Item(6416, 146, 19002, 0, standardLizenz),
      new Item(1930, 147, 19002, 0, standardLizenz),
      new Item(1931, 148, 19002, 0, standardLizenz),
      new Item(1932, 167, 19002, 0, standardLizenz),
      new Item(1933, 168, 19002, 0, standardLizenz),
      new Item(1934, 169, 19002, 0, standardLizenz),
      new Item(1935, 170, 19002, 0, standardLizenz),
      new Item(6417, 171, 19002, 0, standardLizenz),
      new Item(6418, 172, 19002, 0, standardLizenz),
      new Item(6419, 173, 19002, 0, standardLizenz),
      new Item(6420, 174, 19002, 0, standardLizenz),
   };

    /**
     * Choices for type 24.
     */
    static private int[][] stR_Msvp =
   {
   {11, 100, 100},
   {12, 101, 100},
   {1600, 129, 400},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {86, 108, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {1693, 142, 420},
   };
    /**
     * Choices for type 2.
     */
    static private int[][] stL =
   {
   {11, 100, 100},
   {12, 101, 100},
   {13, 102, 100},
   {14, 103, 100},
   {1600, 129, 400},
   {1601, 130, 400},
   {1602, 131, 400},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {86, 108, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {1693, 142, 420},
   };
    /**
     * Choices for type 70. Its rows with 5326 and similar carry a fourth column.
     */
    static private int[][] stL_Basic =
   {
   {11, 100, 100},
   {12, 101, 100},
   {13, 102, 100},
   {14, 103, 100},
   {1600, 129, 400},
   {1601, 130, 400},
   {1602, 131, 400},
   {4490, 149, 440},
   {4491, 151, 440},
   {4492, 153, 440},
   {4493, 150, 440},
   {4494, 152, 440},
   {4495, 154, 440},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {86, 108, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {1693, 142, 420},
   {5326, 156, 450, 5337},
   {5327, 157, 450, 5338},
   {5328, 158, 450},
   {5329, 159, 450},
   {5330, 160, 450},
   {5331, 161, 450, 5339},
   {5332, 162, 450, 5339},
   {5333, 163, 450, 5340},
   {5334, 164, 450},
   {5335, 165, 450},
   {5336, 166, 450},
   {5355, 167, 450, 5358},
   {5356, 168, 450, 5359},
   };

    /**
     * Choices for type 29. Its first row has a fourth column of 0.
     */
    static private int[][] strBasic =
   {
   {11, 100, 100, 0},
   {12, 101, 100},
   {13, 102, 100},
   {14, 103, 100},
   {1600, 129, 400},
   {1601, 130, 400},
   {1602, 131, 400},
   {4490, 149, 440},
   {4491, 151, 440},
   {4492, 153, 440},
   {4493, 150, 440},
   {4494, 152, 440},
   {4495, 154, 440},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {86, 108, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {4511, 155, 440},
   {5326, 156, 450, 5337},
   {5327, 157, 450, 5338},
   {5328, 158, 450},
   {5329, 159, 450},
   {5330, 160, 450},
   {5331, 161, 450, 5339},
   {5332, 162, 450, 5339},
   {5333, 163, 450, 5340},
   {5334, 164, 450},
   {5335, 165, 450},
   {5336, 166, 450},
   {5355, 167, 450, 5358},
   {5356, 168, 450, 5359},
   };

    /**
     * Choices for type 3. Its first row lists version 10, while the rest list 100 or more.
     */
    static private int[][] svpRiegelEin =
   {
   {11, 100, 10},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {86, 108, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   };
    public static Item[] svp_eu_v =
   {
      new Item(11, 100, 10, 0, basicLizenz),
      new Item(17, 106, 10, 0, basicLizenz),
   };

    public static Item[] svp_eu_in =
   {
      new Item(11, 100, 10, 0, basicLizenz),
      new Item(17, 106, 10, 0, basicLizenz),
      };

    public static Item[] svp_eu_out =
   {
      new Item(11, 100, 10, 0, basicLizenz),
      new Item(17, 106, 10, 0, basicLizenz),
   };

    /**
     * Choices for type 71.
     */
    static private int[][] svpRiegelEin_Basic =
   {
   {11, 100, 100},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {4491, 151, 440},
   {4492, 153, 440},
   {4494, 152, 440},
   {4495, 154, 440},
   {86, 108, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   };
    /**
     * Choices for type 35.
     */
    static private int[][] svpRigelAus =
  {
  {11, 100, 100},
  {17, 106, 100},
  {88, 115, 100},
  {89, 116, 100},
  {90, 117, 100},
  {92, 118, 100},
  {93, 119, 100},
  {95, 120, 100},
  {1304, 132, 400},
  {1305, 133, 400},
  {96, 121, 100},
  {97, 122, 100},
  {98, 123, 100},
  {99, 124, 100},
  {1183, 137, 400},
  {1184, 138, 400},
  {1930, 143, 420},
  {1931, 144, 420},
  {1932, 145, 420},
  {1933, 146, 420},
  {1934, 147, 420},
  {1935, 148, 420},
  {103, 127, 100},
  {104, 128, 100},
  {1185, 139, 400},
  {1186, 140, 400},
  };

    /**
     * Choices for type 4.
     */
    static private int[][] p135 =
   {
   {11, 100, 100},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   };

    /**
     * Choices for type 205.
     */
    static private int[][] p135_svps4x =
   {
   {11, 100, 100},
   {6587, 177, 470},
   {6588, 178, 470},
   {6596, 102, 100},
   {6597, 103, 100},
   {6598, 130, 400},
   {6599, 131, 400},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   };

    /**
     * Choices for type 79. After text 11, its first value is 115.
     */
    static private int[][] stFalle =
   {
   {11, 100, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {130, 136, 400},
   };

    /**
     * Choices for type 10. The values here run 100 to 105, so the same text keys carry other
     * values than in ioIn: text 86 is value 103 here and 108 there.
     */
    static private int[][] input =
   {
   {11, 100, 100},
   {436, 101, 100},
   {130, 102, 100},
   {86, 103, 310},
   {96, 104, 400},
   {118, 105, 400},
   };
    /**
     * Choices for type 16: the rows of input without values 102 and 105.
     */
    static private int[][] svpCommand =
   {
   {11, 100, 100},
   {436, 101, 100},
   {86, 103, 310},
   {96, 104, 400},
   };
    /**
     * Choices for type 11. The values run 200 to 211 with text keys that ioOut uses for other
     * values; for example, text 1175 is value 200 here and 214 in ioOut.
     */
    static private int[][] output =
   {
   {11, 100, 100},
   {1175, 200, 100},
   {1174, 201, 100},
   {1176, 202, 100},
   {437, 203, 100},
   {438, 204, 100},
   {439, 205, 100},
   {123, 206, 100},
   {124, 207, 100},
   {238, 208, 100},
   {516, 209, 100},
   {142, 210, 400},
   {1178, 211, 410},
   };
    /**
     * Choices for type 14: the first seven rows of output.
     */
    static private int[][] outputSVP1 =
   {
   {11, 100, 100},
   {1175, 200, 100},
   {1174, 201, 100},
   {1176, 202, 100},
   {437, 203, 100},
   {438, 204, 100},
   {439, 205, 100},
   };
    
    /**
     * Choices for type 12: two rows at version 10.
     */
    static private int[][] n306 =
   {
   {11, 100, 10},
   {15, 101, 10},
   };
    /**
     * Choices for type 13.
     */
    static private int[][] timer_F =
   {
   {11, 100, 100},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {15, 104, 100},
   {16, 105, 100},
   {86, 108, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {350, 125, 100},
   {1180, 126, 400},
   {5468, 149, 430},
   {5469, 150, 430},
   {5470, 151, 430},
   {5471, 152, 430},
   };
    /**
     * Choices for type 82: the rows of timer_F with version 470 instead of 430 on the last four.
     */
    static private int[][] timerF_Comfort =
   {
   {11, 100, 100},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {15, 104, 100},
   {16, 105, 100},
   {86, 108, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {350, 125, 100},
   {1180, 126, 400},
   {5468, 149, 470},
   {5469, 150, 470},
   {5470, 151, 470},
   {5471, 152, 470},
   };
    /**
     * Choices for type 26.
     */
    static private int[][] timerF_Msvp =
   {
   {11, 100, 100},
   {13, 102, 100},
   {14, 103, 100},
   {1601, 130, 400},
   {1602, 131, 400},
   {15, 104, 100},
   {16, 105, 100},
   {17, 106, 100},
   {86, 108, 100},
   {88, 115, 100},
   {89, 116, 100},
   {90, 117, 100},
   {92, 118, 100},
   {93, 119, 100},
   {95, 120, 100},
   {1304, 132, 400},
   {1305, 133, 400},
   {96, 121, 100},
   {97, 122, 100},
   {98, 123, 100},
   {99, 124, 100},
   {1183, 137, 400},
   {1184, 138, 400},
   {1930, 143, 420},
   {1931, 144, 420},
   {1932, 145, 420},
   {1933, 146, 420},
   {1934, 147, 420},
   {1935, 148, 420},
   {103, 127, 100},
   {104, 128, 100},
   {1185, 139, 400},
   {1186, 140, 400},
   {4360, 149, 100},
   {5468, 151, 460},
   {5469, 152, 460},
   {5470, 153, 460},
   {5471, 154, 460},
   };
    
    /**
     * Choices for type 20. It lists version 100 on every row, while scmc80 gives values 14, 5, 518
     * and 1286 version 0.
     */
    static private int[][] te60 =
   {
   {4101, 0, 100},
   {4102, 2, 100},
   {4997, 14, 100},
   {4103, 5, 100},
   {4104, 518, 100},
   {4105, 1286, 100},
   };
    /**
     * Choices for type 37.
     */
    static private int[][] stR_Sms =
   {
   {11, 100, 100},
   {16, 105, 100},
   };
    /**
     * Choices for type 36.
     */
    static private int[][] stL_Sms =
   {
   {11, 100, 100},
   {16, 105, 100},
   {15, 104, 100},
   };
    /**
     * Choices for type 38: twelve rows with values 1 to 12.
     */
    static private int[][] month =
   {
   {4710, 1, 100},
   {4711, 2, 100},
   {4712, 3, 100},
   {4713, 4, 100},
   {4714, 5, 100},
   {4715, 6, 100},
   {4716, 7, 100},
   {4717, 8, 100},
   {4718, 9, 100},
   {4719, 10, 100},
   {4720, 11, 100},
   {4721, 12, 100},
   };

    /**
     * Choices for type 39. The first row lists version 100 and the others 0.
     */
    static private int[][] timer_f_es200 =
   {
   {11, 0, 100},
   {4740, 4, 0},
   {4741, 5, 0},
   {4742, 6, 0},
   {4743, 7, 0},
   {4744, 8, 0},
   };

    /**
     * Choices for type 40.
     */
    static private int[][] es_m_typ =
   {
   {4748, 0, 100},
   {4749, 1, 100},
   };
    /**
     * Choices for type 41. es_v_typ_fft (84) is its first four rows, es_v_typ_fst (75) keeps
     * values 0, 2 and 5, and es_v_typ_fia (88) pairs value 0 with a new value 7.
     */
    static private int[][] es_v_typ =
   {
   {4751, 0, 100},
   {4752, 1, 100},
   {4753, 2, 100},
   {4754, 3, 100},
   {4755, 4, 100},
   {4756, 5, 100},
   };
    static private int[][] es_v_typ_fft =
   {
   {4751, 0, 100},
   {4752, 1, 100},
   {4753, 2, 100},
   {4754, 3, 100},
   };
    static private int[][] es_v_typ_fia =
   {
   {4751, 0, 100},
   {5556, 7, 100},
   };
    static private int[][] es_v_typ_fst =
   {
   {4751, 0, 100},
   {4753, 2, 100},
   {4756, 5, 100},
   };
    /**
     * Choices for type 42. Both rows list version 0.
     */
    static private int[][] es_oe_typ =
   {
   {4758, 0, 0},
   {4759, 1, 0},
   };
    /**
     * Choices for type 43, with values 0 and 1. es20_f_zahl (type 115) uses the same text keys for
     * values 1 and 2.
     */
    static private int[][] es_f_zahl =
   {
   {4761, 0, 10},
   {4762, 1, 10},
   };
    /**
     * Choices for type 44.
     */
    static private int[][] es_pm =
   {
   {4764, 0, 100},
   {4765, 1, 100},
   {4766, 2, 100},
   };
    /**
     * Choices for type 45. es_tz2 (57) adds value 8, and es_stz (52) adds value 6 with version 0
     * on every row.
     */
    static private int[][] es_tz =
   {
   {4791, 0, 100},
   {4792, 1, 100},
   {4793, 2, 100},
   {4794, 3, 100},
   {4795, 4, 100},
   {4796, 5, 100},
   };
    static private int[][] es_tz2 =
   {
   {4791, 0, 100},
   {4792, 1, 100},
   {4793, 2, 100},
   {4794, 3, 100},
   {4795, 4, 100},
   {4796, 5, 100},
   {4904, 8, 100},
   };
    static private int[][] es_stz =
   {
   {4791, 0, 0},
   {4792, 1, 0},
   {4793, 2, 0},
   {4794, 3, 0},
   {4795, 4, 0},
   {4796, 5, 0},
   {4846, 6, 0},
   };
    /**
     * Choices for type 46.
     */
    static private int[][] es_sb =
   {
   {4804, 0, 0},
   {4805, 1, 0},
   {4806, 2, 0},
   };
    /**
     * Choices for type 47.
     */
    static private int[][] es_bf =
   {
   {4808, 0, 0},
   {4809, 1, 0},
   {4810, 2, 0},
   };
    /**
     * Choices for type 48.
     */
    static private int[][] es_am =
   {
   {4812, 0, 0},
   {4813, 1, 0},
   {4814, 2, 0},
   {4815, 3, 0},
   };
    /**
     * Choices for type 49.
     */
    static private int[][] es_sa =
   {
   {4822, 0, 0},
   {4823, 1, 0},
   {4824, 2, 0},
   {4825, 3, 0},
   };
    /**
     * Choices for type 50.
     */
    static private int[][] es_vpgs =
   {
   {4829, 0, 0},
   {4830, 1, 0},
   {4831, 2, 0},
   {4832, 3, 0},
   };
    /**
     * Choices for type 51.
     */
    static private int[][] es_st =
   {
   {4838, 0, 100},
   {4839, 1, 100},
   {4840, 2, 100},
   {4841, 3, 100},
   };
    /**
     * Choices for type 53, with values 0, 6 and 7.
     */
    static private int[][] es_uart0 =
   {
   {4893, 0, 100},
   {4889, 6, 100},
   {4890, 7, 100},
   };
    /**
     * Choices for type 54. Value 8 is listed before value 5, so table order and value order
     * differ.
     */
    static private int[][] es_uart1 =
   {
   {4893, 0, 100},
   {4894, 1, 100},
   {4895, 2, 100},
   {4887, 4, 100},
   {4891, 8, 100},
   {4888, 5, 100},
   };
    /**
     * Choices for type 55. The values start at 1.
     */
    static private int[][] es_uart1_tp =
   {
   {4897, 1, 0},
   {4898, 2, 0},
   {4899, 3, 0},
   {4900, 4, 0},
   };
    static private int[][] es_uart1_tp_fft =
   {
   {4897, 1, 100},
   {4899, 3, 100},
   {4900, 4, 100},
   };
    /**
     * Choices for type 56. Its last two rows need version 400.
     */
    static private int[][] es_tv =
   {
   {4798, 0, 100},
   {4799, 1, 100},
   {4800, 2, 400},
   {4801, 3, 400},
   };
    /**
     * Choices for type 85. It takes the last two texts of es_tv and gives them values 0 and 1.
     */
    static private int[][] es_tv_fft =
   {
   {4800, 0, 100},
   {4801, 1, 100},
   };
    /**
     * Choices for type 89.
     */
    static private int[][] es_fia_modul =
   {
   {4168, 0, 100},
   {4657, 1, 100},
   };
    /**
     * Choices for type 58, with values 1 and 2.
     */
    static private int[][] es_sp =
   {
   {4843, 1, 100},
   {4844, 2, 100},
   };

    /**
     * Choices for type 73, with values 0 to 8.
     */
    static private int[][] es_io_Signals =
   {
   {5110, 0, 100},
   {5111, 1, 100},
   {5112, 2, 100},
   {5098, 3, 100},
   {5095, 4, 100},
   {5096, 5, 100},
   {5097, 6, 100},
   {5109, 7, 100},
   {4846, 8, 100},
   };

    /**
     * Choices for type 155. The values skip 1, 4, 12 and 18 to 21, so positions and values diverge
     * after the first entry.
     */
    static private int[][] es2020_kommand_fst =
   {
   {11, 0, 100},
   {8618, 2, 0},
   {8619, 3, 0},
   {8620, 5, 0},
   {8621, 6, 0},
   {8622, 7, 0},
   {8623, 8, 0},
   {8624, 9, 0},
   {8625, 10, 0},
   {8626, 11, 0},
   {8627, 13, 0},
   {8628, 14, 0},
   {8629, 15, 0},
   {8630, 16, 0},
   {8631, 17, 0},
   {8633, 22, 0},
   {8634, 23, 0},
   {8635, 24, 0},
   };
    /**
     * Choices for type 158.
     */
    static private int[][] es2020_akkubetrieb =
   {
   {9078, 0, 0},
   {9079, 1, 0},
   {9080, 2, 0},
   {9081, 3, 0},
   };
    /**
     * Choices for type 159.
     */
    static private int[][] es2020_Programmmode =
   {
   {9104, 0, 0},
   {9105, 1, 0},
   };
    /**
     * Choices for type 161, with values 1 to 3.
     */
    static private int[][] es2020_SetupLevel =
   {
   {9151, 1, 0},
   {9152, 2, 0},
   {9153, 3, 0},
   };
    /**
     * Choices for type 160.
     */
    static private int[][] es2020_Verriegelungsmode =
   {
   {9106, 0, 0},
   {9107, 1, 0},
   {9108, 2, 0},
   {9109, 3, 0},
   };
    /**
     * Choices for type 156: values 0 to 5, with the text keys not in value order.
     */
    static private int[][] es2020_com1 =
   {
   {8639, 0, 0},
   {8643, 1, 0},
   {8640, 2, 0},
   {8644, 3, 0},
   {8641, 4, 0},
   {8642, 5, 0},
   };
    /**
     * Choices for type 157, laid out like es2020_com1.
     */
    static private int[][] es2020_com2 =
   {
   {8646, 0, 0},
   {8650, 1, 0},
   {8647, 2, 0},
   {8651, 3, 0},
   {8648, 4, 0},
   {8649, 5, 0},
   };

    /**
     * Choices for type 59.
     */
    static private int[][] es_kommand =
   {
   {11, 0, 100},
   {4795, 1, 100},
   {4935, 2, 100},
   {4936, 3, 100},
   {4740, 4, 100},
   {4741, 5, 100},
   {4742, 6, 100},
   {4743, 7, 100},
   {4744, 8, 100},
   {4937, 9, 100},
   {4707, 10, 100},
   {5066, 23, 100},
   {5067, 24, 100},
   };
    /**
     * Choices for type 76. Every row lists version 0.
     */
    static private int[][] es_kommand_fst =
   {
   {11, 0, 0},
   {4935, 2, 0},
   {4936, 3, 0},
   {4937, 9, 0},
   {4707, 10, 0},
   {5066, 23, 0},
   {5067, 24, 0},
   };
    /**
     * Choices for type 86.
     */
    static private int[][] es_kommand_fft =
   {
   {11, 0, 100},
   {4935, 2, 100},
   {4936, 3, 100},
   {4740, 4, 100},
   {4741, 5, 100},
   {4742, 6, 100},
   {4743, 7, 100},
   {4744, 8, 100},
   {4937, 9, 100},
   {4707, 10, 100},
   };

    /**
     * Choices for type 72. Text 4707 has value 15 here, but 10 in es_kommand.
     */
    static private int[][] ed_kommand =
   {
   {11, 0, 100},
   {4935, 2, 100},
   {4936, 3, 100},
   {4740, 4, 100},
   {4741, 5, 100},
   {4742, 6, 100},
   {4743, 7, 100},
   {4744, 8, 100},
   {4937, 9, 100},
   {4707, 15, 100},
   };
    /**
     * Choices for type 60. Its last row lists version 108014. The export inserts only one dot
     * after the first digit, so it writes this version as "1.08014".
     */
    static private int[][] ed_montage =
   {
   {4965, 0, 100},
   {4966, 1, 100},
   {5508, 2, 108014},
   };
    /**
     * Choices for type 61.
     */
    static private int[][] ed_tuertyp =
   {
   {4970, 0, 100},
   {4971, 1, 100},
   {4972, 2, 100},
   {4973, 3, 100},
   {4974, 4, 100},
   };
    /**
     * Choices for type 62.
     */
    static private int[][] ed_s_test =
   {
   {4975, 0, 100},
   {4976, 1, 100},
   {4977, 2, 100},
   {4978, 3, 100},
   {4979, 4, 100},
   {4980, 5, 100},
   {4981, 6, 100},
   };
    /**
     * Choices for type 63. Its last row lists version 108901.
     */
    static private int[][] ed_b_art =
   {
   {4986, 0, 100},
   {4987, 1, 100},
   {4988, 2, 100},
   {5057, 3, 100},
   {5551, 4, 108901},
   };
    /**
     * Choices for type 64.
     */
    static private int[][] ed_pgs_power =
   {
   {4990, 0, 100},
   {4991, 1, 100},
   };
    /**
     * Choices for type 65. Text 4793 has value 1 and text 4792 has value 2, which is the reverse
     * of their order in es_tz.
     */
    static private int[][] ed_s_kontakt =
   {
   {4791, 0, 100},
   {4793, 1, 100},
   {4792, 2, 100},
   {4794, 3, 100},
   {4706, 4, 108014},
   {5553, 5, 108901},
   {5554, 6, 108901},
   };

    /**
     * Choices for type 87: the same texts and values as ed_s_kontakt, with version 101012 on the
     * last three rows.
     */
    static private int[][] ed900p_s_kontakt =
   {
   {4791, 0, 100},
   {4793, 1, 100},
   {4792, 2, 100},
   {4794, 3, 100},
   {4706, 4, 101012},
   {5553, 5, 101012},
   {5554, 6, 101012},
   };

    /**
     * Choices for type 66.
     */
    static private int[][] ed_aktiv_1 =
   {
   {5018, 0, 100},
   {5019, 1, 100},
   {5020, 2, 100},
   };
    /**
     * Choices for type 67. Value 3 sits between values 0 and 2.
     */
    static private int[][] ed_aktiv_2 =
   {
   {5018, 0, 100},
   {5010, 3, 100},
   {5020, 2, 100},
   };
    /**
     * Choices for type 68.
     */
    static private int[][] ed_aktiv_3 =
   {
   {5018, 0, 100},
   {5020, 2, 100},
   };
    /**
     * Choices for type 69.
     */
    static private int[][] ed_level =
   {
   {5033, 1, 100},
   {5034, 2, 100},
   };
    /**
     * Choices for type 74. The values are listed as 1, 0, 3, 2.
     */
    static private int[][] ed_uart1 =
   {
   {5322, 1, 100},
   {5236, 0, 100},
   {5237, 3, 100},
   {5323, 2, 100},
   };

	/** 
	 * Dieses Array gibt an welche Signale nicht angezeigt werden sollen.
	 */
	public static int[] ignoreList=null; 
	
	/**
	 * Gibt das sortierte reine Text Array f?r die passende Firmwareversion zur?ck.
	 */
	public static String[] getTextArray(int type, double firmwareVersion){
		String[] value=null;
		
	    Items items=getArray(type);
	    // Sorting comes before filtering, so the positions of the returned texts match
	    // getIndex(param, type, fw) and getInt(number, type, fw), which sort the same way. They do
	    // not match the licensed lookups, which keep table order. For an unknown type, getArray
	    // returns null and sorting throws NullPointerException.
	    items=sorting(items);
	    
	    // Uses the filter that has no license check, so licensed entries are kept whenever their
	    // version and ignoreList allow.
	    value=makeTextArray(items, firmwareVersion);
	        
		return value;
	}

	/**
	 * Gibt das reine Text Array f?r die passende Firmwareversion und Lizenz zur?ck.
	 */
	public static String[] getTextArray(int type, double firmwareVersion, Lizenz lizenz){
		String[] value=null;
		
	    // No sort here, so the texts follow table order after filtering. That is the order used by
	    // getIndex(param, element, fw, lizenz) and getInt(number, typ, fw, lizenz).
	    Items items=getArray(type);
	    
	    value=makeTextArray(items, firmwareVersion, lizenz);
	        
		return value;
	}

	/**
	 * Gibt eine Liste der auf die Firmware passenden Zeichenketten zur?ck
	 */
	public static Items getItems(int type, double firmwareVersion, Lizenz lizenz){

		// getArray builds a new Items on each call, so the removals that follow act on this object
		// and not on the one held in allItems.
		Items items=getArray(type);

		//Unpassende rausfiltern
		destiliereItems(items, firmwareVersion, lizenz);

		// Returns the pruned object. An unknown type gives null from getArray, and destiliereItems
		// then throws NullPointerException.
		return items;
	}


	/**
	 * Liefert den Text, der zum Parameter 'orbisId' im gefilterten Text Array geh?rt.
	 */
	public static String getText(int orbisId, int type, double firmwareVersion, Lizenz lizenz){
		// getIndex and getTextArray both filter getArray(type) in table order with the same
		// license, so a found index points at the matching text.
		int index=getIndex(orbisId, type, firmwareVersion, lizenz);
		String[] array=getTextArray(type, firmwareVersion, lizenz);
		// When orbisId is not among the filtered values, getIndex returns -1 and this access
		// throws ArrayIndexOutOfBoundsException.
		return array[index];
	}

//-----------------------------------------------------------------------

	/**
	 * Liefert die Tooltiptexte der Items. Das Array ist entsprechend der Firmwareversion
	 * und Lizenz gefiltert und enth?lt f?r die nicht passenden Elemente null.
	 *
	 * @param items Items des Interesses
	 * @param firmwareVersion Einsatzfirmware
	 * @param glizenz Lizenz des Ger?tes
	 * @return ToolTipArray gefiltert f?r firmwareVersion
	 */
	public static String[] makeToolTipTexte(Items items, double firmwareVersion, Lizenz glizenz){




	    // The array has one slot per table entry, not per surviving entry, so positions stay table
	    // positions. With five entries where entry 2 needs newer firmware, slot 2 stays null and
	    // slots 0, 1, 3 and 4 hold texts.
	    String[] texte=new String[items.length()];

	    for(int i=0;i<items.length();i++){

	        // A firmware of 0 removes the version limit, so every entry passes this test.
	        if((items.getVersion(i)<=firmwareVersion)||(firmwareVersion==0)){
                Lizenz lizenz=items.getLizenz(i);
                // glizenz may be null. An entry with its own license is then kept only if
                // isLizenzOk(null) accepts it, while an entry without a license is always kept.
                if(lizenz==null||lizenz.isLizenzOk(glizenz)){
                    if(isNoIgnore(items.getValue(i))){
    	                texte[i]=items.getText(i);
                	}
                }
            }
	    }
		return texte;
	}
	
	/**
	 * Liefert zu bestimmten Listenindex, Type und Firmwareversion den passenden Tooltip
	 * bzw. null bei negativem Index.
	 */
	public static synchronized String getToolTip(int index, int type, double firmwareVersion){
	    // index is a table position, because makeToolTipTexte keeps every slot. It is not a
	    // position in the filtered, sorted list from getTextArray(type, fw). A negative index
	    // gives null, and an index at or beyond the table length throws.
	    Items items=getArray(type);
		String[] texte=makeToolTipTexte(items, firmwareVersion, null);
		if(texte!=null && index>=0){
			return texte[index];
		}else return null;
	}

	/**
	 * The licensed form checks entries against this license instead of null. The index is still a
	 * table position.
	 */
	public static synchronized String getToolTip(int index, int type, double firmwareVersion, Lizenz lizenz){
	    Items items=getArray(type);
		String[] texte=makeToolTipTexte(items, firmwareVersion, lizenz);
		if(texte!=null && index>=0){
			return texte[index];
		}else return null;
	}

//-----------------------------------------------------------------------

    /**
     * Filtert die Items nach Firmware und gibt die passenden Paramvalues zur?ck.
     */
    public static Vector<Integer> makeParamArray(Items items, double firmwareVersion){
		// Column 1 of each row is the value returned, and column 2 is the version compared through
		// getDouble. This overload never looks at licenses.
		int[][] values= items.getValues();
		Vector<Integer> buf=new Vector<Integer>(values.length);
		for(int i=0;i<values.length;i++){
			// Firmware 0 lets every version through.
			if((getDouble(values[i][2])<=firmwareVersion)||(firmwareVersion==0)){
				if(isNoIgnore(values[i][1])){
					buf.addElement(new Integer(values[i][1]));
				}
			}
		}
		return buf;
	}

    /**
     * Filtert die Items nach Lizenz und Firmware und gibt nur die passenden Paramvalues zur?ck.
     */
    public static Vector<Integer> makeParamArray(Items items, double firmwareVersion, Lizenz doorlizenz){
    	// The license of entry i comes from items.getLizenz(i) and its value from row i of
    	// getValues, so both views must list entries in the same order.
    	int[][] values= items.getValues();
		Vector<Integer> buf=new Vector<Integer>(values.length);
		Lizenz lizenz;
		for(int i=0;i<values.length;i++){
			if((getDouble(values[i][2])<=firmwareVersion)||(firmwareVersion==0)){
				lizenz=items.getLizenz(i);
				// A null entry license passes. Otherwise isLizenzOk decides, even when doorlizenz
				// is null.
				if(lizenz==null||lizenz.isLizenzOk(doorlizenz)){
	                if(isNoIgnore(values[i][1])){
						buf.addElement(new Integer(values[i][1]));
					}
				}
			}
		}
		return buf;
    }

	/**
	 * Applies the same three checks in the same order as the licensed makeParamArray, so element i
	 * here is the version of element i there. getFirmware relies on this pairing.
	 */
	public static Vector<Double> makeFirmwareArray(Items items, double firmwareVersion, Lizenz doorlizenz){
    	int[][] values= items.getValues();
		Vector<Double> buf=new Vector<Double>(values.length);
		Lizenz lizenz;
		for(int i=0;i<values.length;i++){
			if((getDouble(values[i][2])<=firmwareVersion)||(firmwareVersion==0)){
				lizenz=items.getLizenz(i);
				if(lizenz==null||lizenz.isLizenzOk(doorlizenz)){
	                if(isNoIgnore(values[i][1])){
						buf.addElement(getDouble(values[i][2]));
					}
				}
			}
		}
		return buf;
    }

//-----------------------------------------------------------------------

    private static boolean isNoIgnore(int value){
        // Scans ignoreList linearly. A null list keeps every value. The list is one shared static
        // array consulted by every filter, so setting it to {105}, for example, removes value 105
        // from all tables until it is changed again.
        boolean ret=true;

        if(ignoreList!=null){
           for(int j=0;j<ignoreList.length;j++){
               if(ignoreList[j]==value){
                   ret=false;
                   break;
               }
           }
        }

        return ret;
    }

	/**
	 * Filters by version and ignoreList only, in table order, and returns just the texts that
	 * survive.
	 */
	public static String[] makeTextArray(Items items, double firmwareVersion){

		Vector<String> buf=new Vector<String>(items.length());

		for(int i=0; i<items.length(); i++){
			if(((items.getVersion(i)<=firmwareVersion)||(firmwareVersion==0))){
	            if(isNoIgnore(items.getValue(i))){
					buf.addElement(items.getText(i));
				}
			}
		}

		// Copies the surviving texts into an array of the exact size, so the result has no null
		// slots, unlike makeToolTipTexte.
		String[] texte=new String[buf.size()];
		for(int i=0;i<buf.size();i++){
			texte[i]=buf.elementAt(i);
		}
		return texte;
	}

    /**
     * The licensed form uses the same checks as makeParamArray with a license, which keeps the
     * texts aligned with the values getIndex searches.
     */
    public static String[] makeTextArray(Items items, double firmwareVersion, Lizenz doorlizenz){

		Vector<String>buf=new Vector<String>(items.length());
		Lizenz lizenz;
		for(int i=0; i<items.length(); i++){
			if(((items.getVersion(i)<=firmwareVersion)||(firmwareVersion==0))){
				lizenz=items.getLizenz(i);
				if(lizenz==null||lizenz.isLizenzOk(doorlizenz)){
	                if(isNoIgnore(items.getValue(i))){
						buf.addElement(items.getText(i));
					}
				}
			}
		}


		String[] texte=new String[buf.size()];
		for(int i=0;i<buf.size();i++){
			texte[i]=buf.elementAt(i);
		}
		return texte;
	}

    /**
     * Filtert die Items und ?bernimmt im Items alle Elemente die auf Firmware und
     * Lizenz des Ger?tes passen
     */
    public static void destiliereItems(Items items, double firmwareVersion, Lizenz doorlizenz){

		// Runs from the last entry to the first, so removeItem(i) only shifts entries that have
		// already been checked. A forward loop would skip the entry that moves into slot i.
		for(int i=items.length()-1;i>=0;i--){
	    	Item item=items.getItem(i);
	    	// Reads the version through getFromFirmwareDouble with the door license, where the
	    	// other filters use getVersion(i) or column 2 of getValues.
	    	if((item.getFromFirmwareDouble(doorlizenz)<=firmwareVersion)||(firmwareVersion==0)){
               Lizenz lizenz=item.getLizenz();
               // Unlike the other filters, a null door license keeps every entry here, whatever
               // license the entry has.
               if(lizenz==null||doorlizenz==null||lizenz.isLizenzOk(doorlizenz)){
	    		   if(isNoIgnore(items.getValue(i))){
	    			   // All three checks passed, so the entry stays.
	    			   continue;
	    		   }
               }
	    	}
	    	// Reached when any check fails; the entry is dropped from this Items object.
	    	items.removeItem(i);
	    }
	}

	/**
	 * Despite its name, this only filters. The result keeps table order, so getItem positions
	 * match the licensed getIndex and not the sorted one.
	 */
	public static Vector<Item> sortItems(Items items, double firmwareVersion, Lizenz doorlizenz){

		Vector<Item> buf=new Vector<Item>(items.length());
		Lizenz lizenz;
		for(int i=0; i<items.length(); i++){
			if(((items.getVersion(i)<=firmwareVersion)||(firmwareVersion==0))){
				lizenz=items.getLizenz(i);
				if(lizenz==null||lizenz.isLizenzOk(doorlizenz)){
                  if(isNoIgnore(items.getValue(i))){
	                  buf.addElement(items.getItem(i));
                  }
				}
			}
		}
		return buf;
	}

	private static double getDouble(int x){
		if (x==19006){
			int it=0;
		}

		// Converts a stored version number into the double that is compared with the device
		// firmware.
		return Item.getDouble(x);
	}

	/**
	 * Gibt alle Signale der gegebenen Typen zur?ck, jedes Signal nur einmal.
	 *
	 * Die Eintr?ge des Vectors sind wie folgt aufgebaut:
	 * s[i][0] -> Text-Schl?ssel (f?r ReadIni.getText)
	 * s[i][1] -> Parameterwert
	 */
	 public static Vector<int[]> getAllSignals(int[] types, double firmwareVersion){
		 // Merges several types into one list. Each element holds the text key and the value, so
		 // callers can build both texts and parameters from it.
		 Vector<int[]> buf=new Vector<int[]>();
		 for(int i=0;i<types.length;i++){
			 // An unknown type gives null from getArray, and getValues then throws
			 // NullPointerException.
			 Items items=getArray(types[i]);
			 int[][] values=items.getValues();
			 for(int j=0;j<values.length;j++){
				 if((getDouble(values[j][2])<=firmwareVersion)||(firmwareVersion==0)){
					 if(isNoIgnore(values[j][1])){
						 // Deduplicates by value, and the first table listed wins. For types {5,
						 // 8}, value 100 comes from ioIn and buffer_In's row with text 11 is
						 // skipped, while value 200 first enters from buffer_In. The scan is
						 // quadratic in the number of signals.
						 if(!available(values[j][1], buf)){
							 buf.addElement(new int[]{values[j][0],values[j][1]});
						 }
					 }
				 }
			 }
		 }
		 return buf;
	 }

	 /**
	  * A linear search on column 1, the value. Text keys are ignored, so two rows with equal
	  * values but different texts count as the same signal.
	  */
	 private static boolean available(int x, Vector<int[]> v){
		 boolean ret=false;
		 for(Iterator<int[]> i=v.iterator();i.hasNext();){
			 int[] is=i.next();
			 if(is[1]==x){
				 ret=true;
				 break;
			 }
		 }
		 return ret;
	 }
	 
	 /**
	  * Turns each row's text key into its display text through ReadIni. There is no filtering, so
	  * the result has exactly one entry per row.
	  */
	 public static String[] makeTextArray(int[][] i){
		 String[] ret=new String[i.length];
		 for(int j=0;j<i.length;j++){
			 ret[j]=ReadIni.getText(i[j][0]);
		 }
		 return ret;
	 }

  /**
   * Choices for type 115, with values 1 and 2 written in hex. It uses the same text keys as
   * es_f_zahl (type 43), whose values are 0 and 1.
   */
  public static Item[] es20_f_zahl = {
          new Item(4761, 0x01, 0 ,0, null),
          new Item(4762, 0x02, 0 ,0, null),
  };

  /**
   * Builds a new Items from the table of the given type, records the type and calls makeAllItems.
   * Synchronized on the class, like most lookups here, so concurrent calls run one at a time.
   */
  public synchronized static Items getArray(int type) {
    Items items = null;
    // Type numbers follow getDescription, except that 93 has a case only here. Both switches must
    // be extended together when a table is added.
    switch (type) {
      case 1:
        items = new Items(stR);
        break;
      case 2:
        items = new Items(stL);
        break;
      case 3:
        items = new Items(svpRiegelEin);
        break;
      case 4:
        items = new Items(p135);
        break;
      case 5:
        items = new Items(ioIn);
        break;
      case 6:
        items = new Items(ioOut);
        break;
      case 7:
        items = new Items(io_Modus_O);
        break;
      case 8:
        items = new Items(buffer_In);
        break;
      case 9:
        items = new Items(stComb);
        break;
      case 10:
        items = new Items(input);
        break;
      case 11:
        items = new Items(output);
        break;
      case 12:
        items = new Items(n306);
        break;
      case 13:
        items = new Items(timer_F);
        break;
      case 14:
        items = new Items(outputSVP1);
        break;
      case 15:
        items = new Items(ioIntern);
        break;
      case 16:
        items = new Items(svpCommand);
        break;
      case 17:
        items = new Items(ioOutput);
        break;
      case 19:
        items = new Items(ioModus_I);
        break;
      case 20:
        items = new Items(te60);
        break;
      case 21:
        items = new Items(ioIn_Msvp);
        break;
      case 22:
        items = new Items(ioOut_Msvp);
        break;
      case 24:
        items = new Items(stR_Msvp);
        break;
      case 26:
        items = new Items(timerF_Msvp);
        break;
      case 27:
        items = new Items(bufferInMsvp);
        break;
      case 28:
        items = new Items(bufferOutMsvp);
        break;
      case 29:
        items = new Items(strBasic);
        break;
      case 30:
        items = new Items(ioInBasic);
        break;
      case 31:
        items = new Items(ioOutBasic);
        break;
      case 32:
        items = new Items(bufferInBasic);
        break;
      case 33:
        items = new Items(bufferOutBasic);
        break;
      case 34:
        items = new Items(bufferOut);
        break;
      case 35:
        items = new Items(svpRigelAus);
        break;
      case 36:
        items = new Items(stL_Sms);
        break;
      case 37:
        items = new Items(stR_Sms);
        break;
      case 38:
        items = new Items(month);
        break;
      case 39:
        items = new Items(timer_f_es200);
        break;
      case 40:
        items = new Items(es_m_typ);
        break;
      case 41:
        items = new Items(es_v_typ);
        break;
      case 42:
        items = new Items(es_oe_typ);
        break;
      case 43:
        items = new Items(es_f_zahl);
        break;
      case 44:
        items = new Items(es_pm);
        break;
      case 45:
        items = new Items(es_tz);
        break;
      case 46:
        items = new Items(es_sb);
        break;
      case 47:
        items = new Items(es_bf);
        break;
      case 48:
        items = new Items(es_am);
        break;
      case 49:
        items = new Items(es_sa);
        break;
      case 50:
        items = new Items(es_vpgs);
        break;
      case 51:
        items = new Items(es_st);
        break;
      case 52:
        items = new Items(es_stz);
        break;
      case 53:
        items = new Items(es_uart0);
        break;
      case 54:
        items = new Items(es_uart1);
        break;
      case 55:
        items = new Items(es_uart1_tp);
        break;
      case 56:
        items = new Items(es_tv);
        break;
      case 57:
        items = new Items(es_tz2);
        break;
      case 58:
        items = new Items(es_sp);
        break;
      case 59:
        items = new Items(es_kommand);
        break;
      case 60:
        items = new Items(ed_montage);
        break;
      case 61:
        items = new Items(ed_tuertyp);
        break;
      case 62:
        items = new Items(ed_s_test);
        break;
      case 63:
        items = new Items(ed_b_art);
        break;
      case 64:
        items = new Items(ed_pgs_power);
        break;
      case 65:
        items = new Items(ed_s_kontakt);
        break;
      case 66:
        items = new Items(ed_aktiv_1);
        break;
      case 67:
        items = new Items(ed_aktiv_2);
        break;
      case 68:
        items = new Items(ed_aktiv_3);
        break;
      case 69:
        items = new Items(ed_level);
        break;
      case 70:
        items = new Items(stL_Basic);
        break;
      case 71:
        items = new Items(svpRiegelEin_Basic);
        break;
      case 72:
        items = new Items(ed_kommand);
        break;
      case 73:
        items = new Items(es_io_Signals);
        break;
      case 74:
        items = new Items(ed_uart1);
        break;
      case 75:
        items = new Items(es_v_typ_fst);
        break;
      case 76:
        items = new Items(es_kommand_fst);
        break;
      case 77:
        items = new Items(ioIn_svps4x);
        break;
      case 78:
        items = new Items(ioOut_svps4x);
        break;
      case 79:
        items = new Items(stFalle);
        break;
      case 80:
        items = new Items(ioInComfort);
        break;
      case 81:
        items = new Items(ioOutComfort);
        break;
      case 82:
        items = new Items(timerF_Comfort);
        break;
      case 83:
        items = new Items(bufferInComfort);
        break;
      case 84:
        items = new Items(es_v_typ_fft);
        break;
      case 85:
        items = new Items(es_tv_fft);
        break;
      case 86:
        items = new Items(es_kommand_fft);
        break;
      case 87:
        items = new Items(ed900p_s_kontakt);
        break;
      case 88:
        items = new Items(es_v_typ_fia);
        break;
      case 89:
        items = new Items(es_fia_modul);
        break;
      case 90:
        items = new Items(io_In_Eu);
        break;
      case 91:
      case 93: // output functions, also for the inverted time-switch outputs of the SCU configuration
        items = new Items(io_Out_Eu);
        break;
      case 92:
        items = new Items(st_r_eu);
        break;
      case 95:
    	  items = new Items(switch_Button);
    	  break;
      case 96:
    	  items = new Items(no_Funktion);
    	  break;
      case 104:
    	  items = new Items(kurz_Funktion);
    	  break;
      case 109:
    	  items = new Items(lang_Funktion);
    	  break;
      case 97:
    	  items = new Items(dauer_Funktion);
    	  break;
      case 98:
    	  items = new Items(verriegeln_Funktion);
    	  break;
      case 99:
    	  items = new Items(es20_av_typ);
    	  break;
      case 100:
    	  items = new Items(es20_tv_typ);
    	  break;
      case 101:
    	  items = new Items(es20_er_typ);
    	  break;
      case 102:
    	  items = new Items(es20_pm);
    	  break;
      case 103:
    	  items = new Items(es20_a_typ);
    	  break;
      case 112:
    	  items = new Items(es20_st);
    	  break;
      case 115:
    	  items = new Items(es20_f_zahl);
    	  break;
      case 116:
    	  items = new Items(es20_uart);
    	  break;
      case 117:
    	  items = new Items(svp_eu);
    	  break;
      case 121:
    	  items = new Items(es20_mp_vb_fst);
    	  break;
      case 122:
    	  items = new Items(es20_io_vb);
    	  break;
      case 120:
    	  items = new Items(es20_io_mode);
    	  break;
      case 119:
    	  items = new Items(es20_mp_mode);
    	  break;
      case 118:
    	  items = new Items(es2020_mp_fst);
    	  break;  
      case 124:
    	  items = new Items(es20_kk);
    	  break;  
      case 125:
    	  items = new Items(es20_nb);
    	  break;
      case 126:
    	  items = new Items(es20_nt);
    	  break;
      case 127:
    	  items = new Items(fSchaltuhr);
    	  break;
      case 128:
    	  items = new Items(es2020_sch_typ);
    	  break;
      case 129:
    	  items = new Items(scmc80);
    	  break;
      case 131:
    	  items = new Items(scmc80_cmd);
    	  break;
      case 141:
    	  items = new Items(can_sensorik_PresenceTime);
    	  break;
      case 142:
    	  items = new Items(can_sensorik_Immunity1);
          break;
      case 143:
    	  items = new Items(can_sensorik_CurtainNumber);
    	  break;
      case 144:
    	  items = new Items(can_sensorik_MotionRedirection);
          break;
      case 145:
    	  items = new Items(can_sensorik_EmissionFrequency);
    	  break;
      case 146:
    	  items = new Items(can_sensorik_Width);
          break;
      case 147:
    	  items = new Items(can_sensorik_ReferenceStorage);
    	  break;
      case 148:
    	  items = new Items(can_sensorik_Reset_Presettings);
          break;
      case 149:
    	  items = new Items(can_sensorik_Setup);
	      break;
      case 150:
    	  items = new Items(can_sensorik_RedSpots);
		  break;
      case 151:
    	  items = new Items(can_sensorik_FieldSize);
          break;
      case 152:
    	  items = new Items(can_sensorik_Direction);
          break;
      case 153:
    	  items = new Items(can_sensorik_Immunity2);
          break;
      case 154:
    	  items = new Items(can_sensorik_LED_Management);
    	  break;
      case 155:
    	  items = new Items(es2020_kommand_fst);
    	  break;	  
      case 156:
    	  items = new Items(es2020_com1);
    	  break;
      case 157:
    	  items = new Items(es2020_com2);
    	  break;
      case 158:
    	  items = new Items(es2020_akkubetrieb);
    	  break;
      case 159:
    	  items = new Items(es2020_Programmmode);
    	  break;
      case 161:
    	  items = new Items(es2020_SetupLevel);
    	  break;
      case 160:
    	  items = new Items(es2020_Verriegelungsmode);
    	  break;
      case 162:
    	  items = new Items(es20_mp_st_kurz);
    	  break;
      case 163:
    	  items = new Items(es20_mp_st_lang);
    	  break;
      case 164:
    	  items = new Items(es2020_av_typ);
    	  break;
      case 165:
    	  items = new Items(es2020_tv_typ);
    	  break;
      case 166:
     	  items = new Items(es20_st_vb);
     	  break;
      case 167:
      	  items = new Items(es20_st_vb_fia);
      	  break;
      case 168:
      	  items = new Items(es20_mp_st_kurz_fia);
      	  break;
      case 169:
      	  items = new Items(es20_mp_st_lang_fia);
      	  break;
      case 170:
    	  items = new Items(es2020_mp_standard);
    	  break;
      case 171:
    	  items = new Items(es2020_io_in_fst);
    	  break;
      case 172:
    	  items = new Items(es2020_io_out_fst);
    	  break;
      case 173:
    	  items = new Items(es2020_io_in_standard);
    	  break;
      case 174:
    	  items = new Items(es2020_io_out_standard);
    	  break;
      case 175:
    	  items = new Items(can_sensorik_DoorFilter);
		  break;
      case 190:
    	  items = new Items(pc_Cmd_Eu);
      	  break;
      case 200:
      	  items = new Items(io_In_Eu_Vds);
      	  break;
      case 201:
        	  items = new Items(io_Out_Eu_Vds);
        	  break;
      case 203:
    	  items = new Items(es20_mp_vb_standard);
    	  break;  
      case 204:
    	  items = new Items(st_svps4x);
      	  break;
      case 205:
    	  items = new Items(p135_svps4x);
      	  break;
      // Type numbers without a case, such as 18, 23, 25 or 94, end here. The error is reported
      // through ErrorMessage with its flag set to true, and null is returned before setTyp.
      // Callers such as getIndex and getTextArray then throw NullPointerException.
      default:
        ErrorMessage error = new ErrorMessage();
        error.setError("CBStringsValues.getIndex() - Requested Parametertype " + type + " unknown", true);
        return null;
    }
    // Reached only for known types. setTyp and makeAllItems run on every Items handed out, and
    // getAllItems also calls makeAllItems before it returns a stored object.
    items.setTyp(type);
    items.makeAllItems();
    return (items);
  }

    /**
     * Gives the name used as the key in allItems and as the ValueEnum name in the XML export. Most
     * names equal the table's field name, but some differ: 7 gives "ioModusO" for io_Modus_O, 90
     * gives "io_in_eu" for io_In_Eu and 96 gives "noFunktion" for no_Funktion. Renaming a field
     * therefore does not change its key.
     */
    public static synchronized String getDescription(int typ)
    {

        String description = null;
        switch (typ)
        {
            case 1: // stR
                description = "stR";
                break;
            case 2: // stL
                description = "stL";
                break;
            case 3: // svpRiegelEin
                description = "svpRiegelEin";
                break;
            case 4: // p135
                description = "p135";
                break;
            case 5: // ioIn
                description = "ioIn";
                break;
            case 6: // ioOut
                description = "ioOut";
                break;
            case 7: // ioModusO
                description = "ioModusO";
                break;
            case 8: // bufferIn
                description = "bufferIn";
                break;
            case 9: // stComb
                description = "stComb";
                break;
            case 10: // input
                description = "input";
                break;
            case 11: // output
                description = "output";
                break;
            case 12: // n306
                description = "n306";
                break;
            case 13: // timer_f
                description = "timer_f";
                break;
            case 14: // outputSVP1
                description = "outputSVP1";
                break;
            case 15: // ioIntern
                description = "ioIntern";
                break;
            case 16: // svpCommand
                description = "svpCommand";
                break;
            case 17: // ioOutput
                description = "ioOutput";
                break;
            case 19: // ioModus_I
                description = "ioModus_I";
                break;
            case 20: // te60
                description = "te60";
                break;
            case 21: // ioIn_Msvp
                description = "ioIn_Msvp";
                break;
            case 22: // ioOut_Msvp
                description = "ioOut_Msvp";
                break;
            case 24: // stR_Msvp
                description = "stR_Msvp";
                break;
            case 26: // timerF_Msvp
                description = "timerF_Msvp";
                break;
            case 27: // bufferInMsvp
                description = "bufferInMsvp";
                break;
            case 28: // bufferOutMsvp
                description = "bufferOutMsvp";
                break;
            case 29: // strBasic
                description = "strBasic";
                break;
            case 30: // ioInBasic
                description = "ioInBasic";
                break;
            case 31: // ioOutBasic
                description = "ioOutBasic";
                break;
            case 32: // bufferInBasic
                description = "bufferInBasic";
                break;
            case 33: // bufferOutBasic
                description = "bufferOutBasic";
                break;
            case 34: // bufferOut
                description = "bufferOut";
                break;
            case 35:// svpRigelAus
                description = "svpRigelAus";
                break;
            case 36:
                description = "stL_Sms";
                break;
            case 37:
                description = "stR_Sms";
                break;
            case 38:
                description = "month";
                break;
            case 39:
                description = "timer_f_es200";
                break;
            case 40:
                description = "es_m_typ";
                break;
            case 41:
                description = "es_v_typ";
                break;
            case 42:
                description = "es_oe_typ";
                break;
            case 43:
                description = "es_f_zahl";
                break;
            case 44:
                description = "es_pm";
                break;
            case 45:
                description = "es_tz";
                break;
            case 46:
                description = "es_sb";
                break;
            case 47:
                description = "es_bf";
                break;
            case 48:
                description = "es_am";
                break;
            case 49:
                description = "es_sa";
                break;
            case 50:
                description = "es_vpgs";
                break;
            case 51:
                description = "es_st";
                break;
            case 52:
                description = "es_stz";
                break;
            case 53:
                description = "es_uart0";
                break;
            case 54:
                description = "es_uart1";
                break;
            case 55:
                description = "es_uart1_tp";
                break;
            case 56:
                description = "es_tv";
                break;
            case 57:
                description = "es_tz2";
                break;
            case 58:
                description = "es_sp";
                break;
            case 59:
                description = "es_kommand";
                break;
            case 60:
                description = "ed_montage";
                break;
            case 61:
                description = "ed_tuertyp";
                break;
            case 62:
                description = "ed_s_test";
                break;
            case 63:
                description = "ed_b_art";
                break;
            case 64:
                description = "ed_pgs_power";
                break;
            case 65:
                description = "ed_s_kontakt";
                break;
            case 66:
                description = "ed_aktiv_1";
                break;
            case 67:
                description = "ed_aktiv_2";
                break;
            case 68:
                description = "ed_aktiv_3";
                break;
            case 69:
                description = "ed_level";
                break;
            case 70:
                description = "stL_Basic";
                break;
            case 71:
                description = "svpRiegelEin_Basic";
                break;
            case 72:
                description = "ed_kommand";
                break;
            case 73:
                description = "es_io_Signals";
                break;
            case 74:
                description = "ed_uart1";
                break;
            case 75:
                description = "es_v_typ_fst";
                break;
            case 76:
                description = "es_kommand_fst";
                break;
            case 77:
                description = "ioIn_svps4x";
                break;
            case 78:
                description = "ioOut_svps4x";
                break;
            case 79:
                description = "stFalle";
                break;
            case 80:
                description = "ioInComfort";
                break;
            case 81:
                description = "ioOutComfort";
                break;
            case 82:
                description = "timerF_Comfort";
                break;
            case 83:
                description = "bufferInComfort";
                break;
            case 84:
                description = "es_v_typ_fft";
                break;
            case 85:
                description = "es_tv_fft";
                break;
            case 86:
                description = "es_kommand_fft";
                break;
            case 87:
                description = "ed900p_s_kontakt";
                break;
            case 88:
                description = "es_v_typ_fia";
                break;
            case 89:
                description = "es_fia_modul";
                break;
            case 90:
                description = "io_in_eu";
                break;
            case 91:
                description = "io_out_eu";
                break;
            case 92:
                description = "st_r_eu";
                break;
            case 95:
                description = "switch_Button";
                break;
            case 96:
                description = "noFunktion";
                break;
            case 97:
                description = "dauerFunktion";
                break;
            case 98:
                description = "verriegelnFunktion";
                break;
            case 99:
                description = "es20_av_typ";
                break;
            case 100:
                description = "es20_tv_typ";
                break;
            case 101:
                description = "es20_er_typ";
                break;
            case 102:
                description = "es20_pm";
                break;
            case 103:
                description = "es20_a_typ";
                break;
            case 104:
                description = "kurzFunktion";
                break;
            case 109:
                description = "langFunktion";
                break;
            case 112:
                description = "es20_st";
                break;
            case 115:
                description = "es20_f_zahl";
                break;
            case 116:
                description = "es20_uart";
                break;
            case 127:
                description = "fSchaltuhr";
                break;
            case 128:
                description = "es2020_sch_typ";
                break;
            case 129:
                description = "scmc80";
                break;
            case 117:
                description = "svp_eu";
                break;
            case 118:
                description = "es2020_mp_fst";
                break;
            case 119:
                description = "es20_mp_mode";
                break;
            case 120:
                description = "es20_io_mode";
                break;
            case 121:
                description = "es20_mp_vb_fst";
                break;
            case 122:
                description = "es20_io_vb";
                break;
            case 124:
                description = "es20_kk";
                break;
            case 125:
                description = "es20_nb";
                break;
            case 126:
                description = "es20_nt";
                break;
            case 131:
                description = "scmc80_cmd";
                break;
            case 141:
                description = "can_sensorik_PresenceTime";
                break;
            case 142:
                description = "can_sensorik_Immunity1";
                break;
            case 143:
                description = "can_sensorik_CurtainNumber";
                break;
            case 144:
                description = "can_sensorik_MotionRedirection";
                break;
            case 145:
                description = "can_sensorik_EmissionFrequency";
                break;
            case 146:
                description = "can_sensorik_Width";
                break;
            case 147:
                description = "can_sensorik_ReferenceStorage";
                break;
            case 148:
                description = "can_sensorik_Reset_Presettings";
                break;
            case 149:
                description = "can_sensorik_Setup";
                break;
            case 150:
                description = "can_sensorik_RedSpots";
                break;
            case 151:
                description = "can_sensorik_FieldSize";
                break;
            case 152:
                description = "can_sensorik_Direction";
                break;
            case 153:
                description = "can_sensorik_Immunity2";
                break;
            case 154:
                description = "can_sensorik_LED_Management";
                break;
            case 155:
                description = "es2020_kommand_fst";
                break;
            case 156:
                description = "es2020_com1";
                break;
            case 157:
                description = "es2020_com2";
                break;
            case 158:
                description = "es2020_akkubetrieb";
                break;
            case 159:
                description = "es2020_Programmmode";
                break;
            case 160:
                description = "es2020_Verriegelungsmode";
                break;
            case 161:
                description = "es2020_SetupLevel";
                break;
            case 162:
                description = "es20_mp_st_kurz";
                break;
            case 163:
                description = "es20_mp_st_lang";
                break;
            case 164:
                description = "es2020_av_typ";
                break;
            case 165:
                description = "es2020_tv_typ";
                break;
            case 166:
                description = "es20_st_vb";
                break;
            case 167:
                description = "es20_st_vb_fia";
                break;
            case 168:
                description = "es20_mp_st_kurz_fia";
                break;
            case 169:
                description = "es20_mp_st_lang_fia";
                break;
            case 170:
                description = "es2020_mp_standard";
                break;
            case 171:
                description = "es2020_io_in_fst";
                break;
            case 172:
                description = "es2020_io_out_fst";
                break;
            case 173:
                description = "es2020_io_in_standard";
                break;
            case 174:
                description = "es2020_io_out_standard";
                break;
            case 175:
                description = "can_sensorik_DoorFilter";
                break;
            case 190:
                description = "pc_Cmd_Eu";
                break;
            case 200:
                description = "io_In_Eu_Vds";
                break;
            case 201:
                description = "io_Out_Eu_Vds";
                break;
            case 203:
                description = "es20_mp_vb_standard";
                break;
            case 204:
                description = "st_svps4x";
                break;
            case 205:
                description = "p135_svps4x";
                break;
            // Type 93 has no case here although getArray serves it, so it lands in this branch.
            // The error is reported with flag false, unlike getArray's true, and null is returned,
            // which createAllItems would use as a key.
            default:
                final ErrorMessage errMsg = new ErrorMessage();
                errMsg.setError("CBStringsValues.getDescription(typ) - Requested Parametertype " + typ + " unknown",
                        false);
        }
        return description;
    }

    /**
     * Returns the position of a value in the table-order list filtered by version, license and
     * ignoreList. This is the index that the licensed getTextArray and getInt(number, typ, fw,
     * lizenz) use. Returns -1 when the value is filtered out or absent.
     */
    public static synchronized int getIndex(final int param, final int element, final double firmwareVersion,
                                            final Lizenz lizenz)
    {
        Items arrays = getArray(element);
        final Vector<Integer> params = makeParamArray(arrays, firmwareVersion, lizenz);
        if (params == null)
        {
            return -1;
        }
        for (int i = 0; i < params.size(); i++)
        {
            // elementAt returns an Integer and param is an int, so == unboxes and compares values,
            // not references. Value 253, which lies outside the Integer cache, still matches.
            if (params.elementAt(i) == param)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Works like the licensed getIndex but takes the license from the door. With a null door, the
     * license passed on is null, and entries with a license are checked with isLizenzOk(null).
     */
    public static synchronized int getIndex(final int param, final int element, final double firmwareVersion,
                                            final DoorDeviceAddress door)
    {
        Items arrays = getArray(element);
        Lizenz lizenz = null;
        if (door != null)
        {
            lizenz = door.getLizenz();
        }
        final Vector<Integer> params = makeParamArray(arrays, firmwareVersion, lizenz);
        if (params == null)
        {
            return -1;
        }
        for (int i = 0; i < params.size(); i++)
        {
            if (params.elementAt(i) == param)
            {
                return i;
            }
        }
        return -1;
    }

    public static synchronized int getIndex(final int param, final String name, final double firmwareVersion,
                                            final DoorDeviceAddress door)
    {
        // Looks the table up in the shared map by its getDescription name. An unknown name returns
        // -1 here instead of the NullPointerException that the type-number forms give for an
        // unknown type.
        final Items arrays = getAllItems(name);
        if (null == arrays)
        {
            return -1;
        }
        Lizenz lizenz = null;
        if (door != null)
        {
            lizenz = door.getLizenz();
        }
        // Filters the shared stored object without changing it, since makeParamArray only reads
        // from it.
        final Vector<Integer> params = makeParamArray(arrays, firmwareVersion, lizenz);
        if (params == null)
        {
            return -1;
        }
        for (int i = 0; i < params.size(); i++)
        {
            if (params.elementAt(i) == param)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sorts before filtering and uses a null license. It pairs with getTextArray(type, fw) and
     * getInt(number, typ, fw).
     */
    public static synchronized int getIndex(final int param, final int element, final double firmwareVersion)
    {
        Items arrays = getArray(element);
        arrays = sorting(arrays);
        // Unlike getInt(number, typ, fw), this applies a license check with null. The positions
        // agree only while every licensed entry passes isLizenzOk(null).
        final Vector<Integer> params = makeParamArray(arrays, firmwareVersion, null);
        if (params == null)
        {
            return -1;
        }
        for (int i = 0; i < params.size(); i++)
        {
            if (params.elementAt(i) == param)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Inverse of the sorted getIndex: given a position in the sorted, version-filtered list,
     * returns the value stored there. No license is checked.
     */
    public static synchronized int getInt(final int number, final int typ, final double firmwareVersion)
    {
        Items arrays = getArray(typ);
        arrays = sorting(arrays);
        final Vector<Integer> params = makeParamArray(arrays, firmwareVersion);
        if (params == null || number < 0)
        {
            return -1;
        }
        // A number at or beyond the filtered size throws ArrayIndexOutOfBoundsException from
        // Vector.elementAt. Only a negative number gives -1.
        return params.elementAt(number);
    }

    /**
     * number is a position in table order after filtering. sortItems does not reorder, so this
     * matches the licensed getIndex, not the sorted one.
     */
    public static synchronized Item getItem(final int number, final int typ, final double firmwareVersion,
                                            final Lizenz lizenz)
    {
        final Items arrays = getArray(typ);
        final Vector<Item> params = sortItems(arrays, firmwareVersion, lizenz);
        if (params == null || number < 0)
        {
            return null;
        }
        return params.elementAt(number);
    }

    /**
     * Enumerates the filtered Item objects in table order. An unknown type throws
     * NullPointerException in sortItems.
     */
    public static synchronized Enumeration<Item> getItem(final int typ, final double firmwareVersion, final Lizenz lizenz)
    {
        final Items arrays = getArray(typ);
        final Vector<Item> params = sortItems(arrays, firmwareVersion, lizenz);
        Enumeration<Item> items = params.elements();

        return items;
    }

    /**
     * Inverse of the licensed getIndex. If getIndex maps a value to 3, position 3 here returns
     * that value, because both filter the same table with the same license in the same order.
     */
    public static synchronized int getInt(final int number, final int typ, final double firmwareVersion,
                                          final Lizenz lizenz)
    {
        final Items arrays = getArray(typ);
        final Vector<Integer> params = makeParamArray(arrays, firmwareVersion, lizenz);
        if (params == null || number < 0)
        {
            return -1;
        }
        return params.elementAt(number);
    }

    /**
     * Returns the whole filtered value list in table order, the list that the licensed getIndex
     * searches.
     */
    public static synchronized Vector<Integer> getInt(final int typ, final double firmwareVersion, final Lizenz lizenz)
    {
        final Items arrays = getArray(typ);
        final Vector<Integer> params = makeParamArray(arrays, firmwareVersion, lizenz);
        if (params == null)
        {
            return null;
        }
        return params;
    }

    /**
     * Returns the version of the entry at a filtered position, in table order and with a null
     * license. getInt(number, typ, fw) sorts first, so the same number can point at different
     * entries in the two methods.
     */
    public static synchronized double getFirmware(final int number, final int typ, final double firmwareVersion)
    {
        final Items arrays = getArray(typ);
        final Vector<Double> params = makeFirmwareArray(arrays, firmwareVersion, null);
        if (params == null || number < 0)
        {
            return -1;
        }
        return params.elementAt(number);
    }

    /**
     * The licensed form. Its positions line up with getInt(number, typ, fw, lizenz) because
     * makeFirmwareArray and makeParamArray apply the same checks in the same order.
     */
    public static synchronized double getFirmware(final int number, final int typ, final double firmwareVersion, final Lizenz lizenz)
    {
        final Items arrays = getArray(typ);
        final Vector<Double> params = makeFirmwareArray(arrays, firmwareVersion, lizenz);
        if (params == null || number < 0)
        {
            return -1;
        }
        return params.elementAt(number);
    }

    /**
     * Orders entries by Item.toString, then pins the entry with text key 11 to position 0. An
     * empty list comes back untouched, and a null argument throws NullPointerException. The same
     * Items object is returned.
     */
    public static Items sorting(Items records)
    {
        // sorts the items by their text and moves the item with text number 11 to the front
        if (records.getArrayList().size() >= 1)
        {
            // List.sort is stable, so entries whose strings compare equal keep their table order.
            records.getArrayList().sort(Comparator.comparing(s -> s.toString()));
            Item KeineFunktion = null;
                // The loop does not stop at the first match, so if several entries use text key
                // 11, the last one in sorted order is the one moved.
                for(Item i :records.getArrayList() ) {
                    if (i.getTextNumber() == 11) {
                KeineFunktion= i;
                    }
            }
            if(KeineFunktion != null)
            {
                // Removing before inserting at index 0 keeps the entry from appearing twice.
                records.getArrayList().remove(KeineFunktion);
                records.getArrayList().add(0,KeineFunktion);
            }
            return records;
        }

        return records;

    }

    /**
     * Builds the map on first use. This method is not synchronized itself, but the name-based
     * getIndex calls it while holding the class lock.
     */
    public static Items getAllItems(final String name)
    {
        // An empty map is rebuilt as well, so clearing allItems forces a fresh build on the next
        // lookup.
        if (allItems == null || allItems.isEmpty())
        {
            createAllItems();
        }
        // An unknown name gives null, which callers must check, as the name-based getIndex does.
        final Items items = allItems.get(name);
        if (items != null)
        {
            // Runs on the shared stored object on every lookup, not on a new one.
            items.makeAllItems();
        }
        return items;
    }


}
