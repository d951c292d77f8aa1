package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;

import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/*
 * Lookups that map parameter types and indexes to descriptions, item lists,
 * parameter values and firmware values.
 */
public class CBStringsValues
{
    public static HashMap<String, Items> allItems = null;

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
                description = "ed_s_kontakt";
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
            default:
                final ErrorMessage errMsg = new ErrorMessage();
                errMsg.setError("CBStringsValues.getDescription(typ) - Requested Parametertype " + typ + " unknown",
                        false);
        }
        return description;
    }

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
            if (params.elementAt(i) == param)
            {
                return i;
            }
        }
        return -1;
    }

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

    public static synchronized int getIndex(final int param, final int element, final double firmwareVersion)
    {
        Items arrays = getArray(element);
        arrays = sorting(arrays);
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

    public static synchronized int getInt(final int number, final int typ, final double firmwareVersion)
    {
        Items arrays = getArray(typ);
        arrays = sorting(arrays);
        final Vector<Integer> params = makeParamArray(arrays, firmwareVersion);
        if (params == null || number < 0)
        {
            return -1;
        }
        return params.elementAt(number);
    }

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

    public static synchronized Enumeration<Item> getItem(final int typ, final double firmwareVersion, final Lizenz lizenz)
    {
        final Items arrays = getArray(typ);
        final Vector<Item> params = sortItems(arrays, firmwareVersion, lizenz);
        Enumeration<Item> items = params.elements();

        return items;
    }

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

    public static Items sorting(Items records)
    {
        // sorts the items by their text and moves the item with text number 11 to the front
        if (records.getArrayList().size() >= 1)
        {
            records.getArrayList().sort(Comparator.comparing(s -> s.toString()));
            Item KeineFunktion = null;
                for(Item i :records.getArrayList() ) {
                    if (i.getTextNumber() == 11) {
                KeineFunktion= i;
                    }
            }
            if(KeineFunktion != null)
            {
                records.getArrayList().remove(KeineFunktion);
                records.getArrayList().add(0,KeineFunktion);
            }
            return records;
        }

        return records;

    }

    public static Items getAllItems(final String name)
    {
        if (allItems == null || allItems.isEmpty())
        {
            createAllItems();
        }
        final Items items = allItems.get(name);
        if (items != null)
        {
            items.makeAllItems();
        }
        return items;
    }

}
