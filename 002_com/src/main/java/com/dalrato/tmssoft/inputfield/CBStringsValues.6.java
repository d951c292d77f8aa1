package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;

/*
 * Item tables for the combo box input fields and a lookup that returns the
 * table for a numeric parameter type.
 */
public class CBStringsValues {

  public static Item[] es2020_sch_typ = {
          new Item(4973, 0x00, 0 ,0, null),
          new Item(6269, 0x01, 0 ,0, null),
  };

  public static Item[] es20_nt = {
          new Item(6183, 0x00, 0 ,0, null),
          new Item(6184, 0x01, 0 ,0, null),
          new Item(6185, 0x02, 0 ,0, null),
  };

  public static Item[] es20_nb = {
          new Item(6179, 0x00, 0 ,0, null),
          new Item(6180, 0x01, 0 ,0, null),
          new Item(5017, 0x02, 0 ,0, null),
  };

  public static Item[] es20_kk = {
          new Item(11, 0x00, 0 ,0, null),
          new Item(6176, 0x01, 0 ,0, null),
          new Item(6177, 0x02, 0 ,0, null),
          new Item(6178, 0x03, 0 ,0, null),
  };

  public static Item[] es20_mp_vb_fst = {
          new Item(6158, 0x00, 0 ,0, null),
          new Item(6159, 0x01, 0 ,0, null),
          new Item(6160, 0x02, 0 ,0, null),
          new Item(6161, 0x03, 0 ,0, null),
          new Item(6162, 0x04, 0 ,0, null),
  };

  public static Item[] es20_mp_vb_standard = {
          new Item(6158, 0x00, 0 ,0, null),
          new Item(6159, 0x01, 0 ,0, null),
          new Item(6160, 0x02, 0 ,0, null),
          new Item(6161, 0x03, 0 ,0, null),
  };

  public static Item[] es20_st_vb = {
          new Item(6158, 0x00, 0 ,0, null),
          new Item(6159, 0x01, 0 ,0, null),
          new Item(6313, 0x02, 0 ,0, null),
  };

  public static Item[] es20_st_vb_fia = {
          new Item(6158, 0x00, 0 ,0, null),
          new Item(6159, 0x01, 0 ,0, null),
          new Item(6313, 0x02, 0 ,0, null),
          new Item(6315, 0x06, 0 ,0, null),
  };

  public static Item[] es20_io_vb = {
          new Item(6158, 0x00, 0 ,0, null),
          new Item(6159, 0x01, 0 ,0, null),
          new Item(6160, 0x02, 0 ,0, null),
          new Item(6161, 0x03, 0 ,0, null),
          new Item(6162, 0x04, 0 ,0, null),
  };

  public static Item[] svp_eu = {
          new Item(11, 0x00, 0 ,0, null),
          new Item(9269, 0x06, 0 ,0, null),
          new Item(6643, 0x62, 0 ,0, null),
          new Item(6644, 0x8F, 0 ,0, null),
          new Item(9272, 0x90, 0 ,0, null),
          new Item(6642, 0xBE, 0 ,0, null),
          new Item(6631, 0xDC, 0 ,0, null),
  };

  public static Item[] es20_uart = {
          new Item(11, 0x00, 0 ,0, null),
          new Item(445, 0x01, 0 ,0, null),
          new Item(6115, 0x02, 0 ,0, null),
          new Item(6114, 0x03, 0 ,0, null),
          new Item(6113, 0x04, 0 ,0, null),
          new Item(4888, 0x05, 0 ,0, null),
          new Item(6344, 0x06, 0 ,0, null),
  };

  public static Item[] es20_f_zahl = {
          new Item(4761, 0x01, 0 ,0, null),
          new Item(4762, 0x02, 0 ,0, null),
  };

  private static Item[] can_sensorik_CurtainNumber = {
          new Item(8488, 0x00, 0 ,0, null),
          new Item(8489, 0x01, 0 ,0, null),
          new Item(8490, 0x02, 0 ,0, null),
  };

  private static Item[] can_sensorik_MotionRedirection = {
          new Item(8491, 0x00, 0 ,0, null),
          new Item(8492, 0x01, 0 ,0, null),
          new Item(8493, 0x02, 0 ,0, null),
  };

  private static Item[] can_sensorik_EmissionFrequency = {
          new Item(8494, 0x01, 0 ,0, null),
          new Item(8495, 0x02, 0 ,0, null),
  };

  private static Item[] can_sensorik_ReferenceStorage = {
          new Item(8506, 0x00, 0 ,0, null),
          new Item(8507, 0x01, 0 ,0, null),
  };

  private static Item[] can_sensorik_Reset_Presettings = {
          new Item(8508, 0x01, 0 ,0, null),
          new Item(8509, 0x02, 0 ,0, null),
          new Item(8510, 0x03, 0 ,0, null),
          new Item(8511, 0x08, 0 ,0, null),
          new Item(8512, 0x09, 0 ,0, null),
  };

  private static Item[] can_sensorik_Setup = {
          new Item(8513, 0x01, 0 ,0, null),
          new Item(8514, 0x02, 0 ,0, null),
  };

  private static Item[] can_sensorik_RedSpots = {
          new Item(8515, 0x00, 0 ,0, null),
          new Item(8516, 0x01, 0 ,0, null),
  };

  private static Item[] can_sensorik_LED_Management = {
          new Item(8535, 0x00, 0 ,0, null),
          new Item(8536, 0x01, 0 ,0, null),
          new Item(8537, 0x02, 0 ,0, null),
          new Item(8538, 0x03, 0 ,0, null),
  };

  private static Item[] can_sensorik_DoorFilter = {
          new Item(8496, 0x00, 0 ,0, null),
          new Item(8497, 0x01, 0 ,0, null),
          new Item(8498, 0x02, 0 ,0, null),
          new Item(8499, 0x03, 0 ,0, null),
  };

  private static Item[] scmc80 = {
          new Item(6273, 0, 0 ,0, null),
          new Item(4101, 1, 0 ,0, null),
          new Item(6274, 2, 0 ,0, null),
          new Item(4997, 14, 0 ,0, null),
          new Item(4103, 5, 0 ,0, null),
          new Item(4104, 518, 0 ,0, null),
          new Item(4105, 1286, 0 ,0, null),
  };

  public synchronized static Items getArray(int type) {
    Items items = null;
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
      default:
        ErrorMessage error = new ErrorMessage();
        error.setError("CBStringsValues.getIndex() - Requested Parametertype " + type + " unknown", true);
        return null;
    }
    items.setTyp(type);
    items.makeAllItems();
    return (items);
  }

}
