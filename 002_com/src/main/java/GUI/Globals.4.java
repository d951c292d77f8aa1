package GUI;
import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.inputfield.Item;
import com.dalrato.tmssoft.layout.TMSParameter20;
import com.dalrato.tmssoft.layout.TMSParameter21;
import com.dalrato.tmssoft.layout.TMSParameter36;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashMap;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

// Shared device state and the maxima table loaded from the database, plus helpers
// that fill combo boxes from the current device parameters.
public final class Globals {

    public static DoorDeviceAddress door = null;
	public static int DeviceTypeID;
	public static String DeviceTypeName;
	public static int Lizenz;
    public static int tms=5;
    
	public static HashMap<String, Integer> maxima = new HashMap<>();
	
	/**
	 * Builds the maxima table for the current DeviceTypeID and Lizenz from gui_map_standardconfig,
	 * keyed by element number as a string. It returns true whenever the query runs, even if no row
	 * matched or the firmware check failed, and false only if an exception was thrown.
	 */
	public static boolean loadMaxima4DeviceII() {
        boolean ret = false;
		ResultSet rs = null;
		Statement st = null;
		
		try {
			String query="SELECT * FROM gui_map_standardconfig WHERE DeviceTypeID="+DeviceTypeID+" AND LizenzID="+Lizenz+" ORDER BY Firmware";
			
			st = FastSQL.con.getStatement();
			rs = st.executeQuery(query);

			double d=0.0;
			// Only the first row is read. Because of ORDER BY Firmware, this is the row with the
			// lowest firmware for the type and licence. Later rows are never looked at.
			if(rs.next()) {
				d=rs.getDouble("Firmware");
				double f=door.getOnlyFirmware();
				// A device firmware of 0.0 accepts the row regardless of its firmware. If the
				// row's firmware is above a nonzero device firmware, nothing is written and maxima
				// keeps whatever it held before. The map is never cleared here, so values from an
				// earlier load stay unless overwritten.
				if(d<=f || f==0.0) {
					DeviceTypeName=rs.getString("DeviceTypeName");
					// These counts come from the door, not the row, so they follow the number of
					// DCW modules actually reported by the device.
					maxima.put("1",Tools.getDcwModulCounter(door));
		            maxima.put("2",Tools.getDcwModulCounter(door));
		            maxima.put("3",Tools.getDcwModulCounter(door));	            
					maxima.put("33",rs.getInt("Max_Sabotagekontakt"));
					maxima.put("34",rs.getInt("Max_TuerkontaktEingang"));
					maxima.put("100",rs.getInt("Max_TuerkontaktAusgang"));
					maxima.put("108",rs.getInt("Max_EndeDowncounterT1"));
					maxima.put("112",rs.getInt("Max_EndeDowncounterT2"));
					maxima.put("109",rs.getInt("Max_EndeKurzzeitenentriegelung"));
					maxima.put("110",rs.getInt("Max_EndeLangzeitenentriegelung"));
					maxima.put("35",Tools.getDcwModulCounter(door));
                    maxima.put("39",Tools.getDcwModulCounter(door));
	            	// a central unit counts one more
	            	int max=Tools.getDcwModulCounter(door);
	            	if(door.istZentrale())
	            		max++;
	            	maxima.put("43",max);
					maxima.put("47",Tools.getDcwModulCounter(door));
	            	maxima.put("51",rs.getInt("Max_MSVP_Tagesfallenfunktion_aktiv"));
	            	maxima.put("99",rs.getInt("Max_Tagesfallenfunktion_einschalten"));
					maxima.put("52",rs.getInt("Max_Stoerung_PR_Modul"));
					maxima.put("53",rs.getInt("Max_AlarmsystemAusgeloest"));
					maxima.put("66",Tools.getDcwModulCounter(door));
                    maxima.put("111",rs.getInt("Max_RSFlipflop"));
                    maxima.put("9",rs.getInt("Max_ANDGatter"));
                    // Key 145 is written again on the next line, so it always ends as 50 and the
                    // Max_Merker column only has to be readable.
                    maxima.put("145",rs.getInt("Max_Merker"));
                    maxima.put("145",50);
                    maxima.put("10",rs.getInt("Max_ORGatter"));
                    maxima.put("107",rs.getInt("Max_XORGatter"));
                    maxima.put("13",rs.getInt("Max_NANDGatter"));
                    maxima.put("14",rs.getInt("Max_Inverter"));
                    maxima.put("18",rs.getInt("Max_Verbinder"));                   
                    maxima.put("19",rs.getInt("Max_ST_Zentrale"));                   
                    maxima.put("54",Tools.getDcwModulCounter(door));    
                    maxima.put("28",rs.getInt("Max_Dauerentriegelung"));    
                    maxima.put("119",rs.getInt("Max_RauchalarmRSDCW"));   
                    // Key 28 is put here from Max_Dauerentriegelung and again below from
                    // Max_DauerentriegelungAktiv. With HashMap the last put wins, so moving lines
                    // changes the stored value.
                    maxima.put("20",rs.getInt("Max_Dauerentriegelung"));  
	            	
					maxima.put("22",rs.getInt("Max_Sammelalarm"));
					maxima.put("23",rs.getInt("Max_AlarmdauerbegrenzungAktiv"));
					maxima.put("24",rs.getInt("Max_FehlerDCWBus"));
					maxima.put("25",rs.getInt("Max_HardwarefehlerImNotabschaltkreis"));
					maxima.put("26",rs.getInt("Max_WartungsalarmLoeschen"));
					maxima.put("27",rs.getInt("Max_SabotagealarmGehauusekontakte"));
					maxima.put("28",rs.getInt("Max_DauerentriegelungAktiv"));
					maxima.put("29",rs.getInt("Max_NottasterBetaetigt"));
					maxima.put("30",rs.getInt("Max_StatischeAnsteuerung"));
					maxima.put("31",rs.getInt("Max_Verriegeln"));
                    maxima.put("63",rs.getInt("Max_Verriegelt_aktiv"));
					maxima.put("32",rs.getInt("Max_Alarmquittierung"));
					maxima.put("96",rs.getInt("Max_IOModul_DCW_I_Eingang"));
					maxima.put("97",rs.getInt("Max_IOModul_DCW_I_Ausgang"));
					maxima.put("137",rs.getInt("Max_IOModul_DCW_II_Eingang"));
					maxima.put("136",rs.getInt("Max_IOModul_DCW_II_Ausgang"));
					maxima.put("139",rs.getInt("Max_IOModul_DCW_III_Eingang"));
					maxima.put("138",rs.getInt("Max_IOModul_DCW_III_Ausgang"));
					maxima.put("141",rs.getInt("Max_IOModul_DCW_IV_Eingang"));
					maxima.put("140",rs.getInt("Max_IOModul_DCW_IV_Ausgang"));
					maxima.put("6",rs.getInt("Max_SVP_S_2x_DCW"));
					// Key 143 is overwritten further down by Max_SVP_2xxx_FDCW. The column read
					// here still has to exist, or getInt throws and the method returns false.
					maxima.put("143",rs.getInt("Max_SVP_2xxx_DCW"));
					maxima.put("68",rs.getInt("Max_KurzzeitentriegelungUE1"));
					maxima.put("69",rs.getInt("Max_KurzzeitentriegelungUE2"));
					maxima.put("71",rs.getInt("Max_SVPDrueckerBetaetigtEingang"));
					maxima.put("72",rs.getInt("Max_SVPVerriegeltEingang"));
					maxima.put("73",rs.getInt("Max_SVPEntriegelt_Eingang"));
					// Key 83 is overwritten below by Max_SVPVerriegeltAusgang, so that later value
					// is the one that stays.
					maxima.put("83",rs.getInt("Max_SVPEntriegelt_Ausgang"));
					maxima.put("74",rs.getInt("Max_Radarmelder"));
					maxima.put("75",rs.getInt("Max_TeilentriegelungSVP"));
					maxima.put("76",rs.getInt("Max_KurzzeitentriegelungAktiv"));
					maxima.put("77",rs.getInt("Max_AnsteuerungSVPSchloss"));
					maxima.put("78",rs.getInt("Max_AnsteuerungED250Impuls"));
					maxima.put("79",rs.getInt("Max_AnsteuerungED250Radar"));
					maxima.put("80",rs.getInt("Max_AnsteuerungEDImpulsOhneSVP"));
					maxima.put("81",rs.getInt("Max_AnsteuerungEDRadarOhneSVP"));
					maxima.put("83",rs.getInt("Max_SVPVerriegeltAusgang"));
					maxima.put("106",rs.getInt("Max_GMA_BMA_Rauchmelder"));
					maxima.put("191",rs.getInt("Max_EMA_Scharf"));
                    maxima.put("192",rs.getInt("Max_EMA_Scharf_aktiv"));
					maxima.put("193",rs.getInt("Max_Sabotage_DR_Alle_Tueren"));

					maxima.put("84",rs.getInt("Max_SVPDrueckerBetaetigtAusgang"));
					maxima.put("87",rs.getInt("Max_KurzzeitLangzeitDauerentriegelungUE1"));
					maxima.put("88",rs.getInt("Max_KurzzeitLangzeitDauerentriegelungUE2"));
					maxima.put("89",rs.getInt("Max_LangzeitentriegelungUE1"));
					maxima.put("90",rs.getInt("Max_LangzeitentriegelungUE2"));
					maxima.put("91",rs.getInt("Max_ZutrittskontrolleVorOrt"));
					maxima.put("92",rs.getInt("Max_SabotagelinieAbschalten"));
					maxima.put("93",rs.getInt("Max_WartungNotwendig"));
					maxima.put("94",rs.getInt("Max_TeilentriegelungSTV"));
					maxima.put("95",rs.getInt("Max_LangzeitentriegelungAktiv"));
					maxima.put("113",rs.getInt("Max_TeilentriegelungSVPAktiv"));
					maxima.put("114",rs.getInt("Max_TeilentriegelungSTVAktiv"));
					maxima.put("115",rs.getInt("Max_Kurzzeit_DauerentriegelungUE1"));
					maxima.put("116",rs.getInt("Max_Reset_RS_Wartungszaehler"));
					maxima.put("118",rs.getInt("Max_Powerfail"));
					maxima.put("120",rs.getInt("Max_Timer1aktiv"));           
					maxima.put("130",rs.getInt("Max_Timer2aktiv"));          
                    maxima.put("121",rs.getInt("Max_ScreenTaster1"));          
                    maxima.put("122",rs.getInt("Max_ScreenTaster2"));          
                    maxima.put("123",rs.getInt("Max_ScreenTaster3"));          
                    maxima.put("124",rs.getInt("Max_ScreenTaster4"));          
                    maxima.put("125",rs.getInt("Max_ScreenTaster5"));          
                    maxima.put("126",rs.getInt("Max_ScreenTaster6"));          
                    maxima.put("127",rs.getInt("Max_ScreenTaster7"));          
                    maxima.put("128",rs.getInt("Max_ScreenTaster8"));          
                    maxima.put("129",rs.getInt("Max_SVPEntriegelt_Ausgang"));          
                    maxima.put("131",rs.getInt("Max_Voralarm"));         
                    maxima.put("132",rs.getInt("Max_Hauptalarm"));          

                    maxima.put("133",rs.getInt("Max_SVP_Steurfallenkontakt"));          
                    maxima.put("142",rs.getInt("Max_Entriegelung_Aktiv"));          
                    maxima.put("134",rs.getInt("Max_SVP_Zylinderkontakt"));          
                    maxima.put("135",rs.getInt("Max_Falschcodealarm"));          
                    maxima.put("143",rs.getInt("Max_SVP_2xxx_FDCW"));  
					maxima.put("144",rs.getInt("Max_MSVP"));  
					// Key 146 gets -1 and keys 147 to 205 get fixed values, independent of the
					// database row.
					maxima.put("146",-1);  
					maxima.put("147",1);  
					maxima.put("148",1);  
					maxima.put("149",1);  
					maxima.put("150",1);  
					maxima.put("151",1);  
					maxima.put("152",1);  
					maxima.put("153",1);  
					maxima.put("154",1);  
					maxima.put("155",1);  
					maxima.put("156",1);  
					maxima.put("157",1);  
					maxima.put("158",1);  
					maxima.put("159",1);  
					maxima.put("160",1);  
					maxima.put("161",1);  
					maxima.put("162",1);  
					maxima.put("163",1);  
					maxima.put("164",1);  
					maxima.put("165",1);  
					maxima.put("166",1);  
					maxima.put("167",1);  
					maxima.put("168",1);  
					maxima.put("169",1);  
					maxima.put("170",1);  
					maxima.put("171",1);  
					maxima.put("172",1);  
					maxima.put("173",1);  
					maxima.put("174",1);  
					maxima.put("175",1);  
					maxima.put("176",1);  
					maxima.put("177",1);  
					maxima.put("178",1);  
					maxima.put("179",1);  
					maxima.put("180",1);  
					maxima.put("181",1);  
					maxima.put("182",1);  
					maxima.put("183",1);  
					maxima.put("184",1);  
					maxima.put("185",1);  
					maxima.put("186",1);  
					maxima.put("187",1);  
					maxima.put("188",1);  
					maxima.put("194",1);  

                    maxima.put("200",1);  
                    maxima.put("201",1);  
                    maxima.put("202",1);  
                    maxima.put("203",1);  
                    maxima.put("204",1);  
                    maxima.put("205",1);  		
				}
			}
			// This close is skipped when an exception is thrown. The statement is still handed
			// back below in both cases.
			rs.close();  

            ret=true;
            
		} catch (Exception e) { 
            e.printStackTrace();
			ret=false;
		}
        
		// Runs on success and on failure, so the statement from FastSQL.con is always released.
		FastSQL.releaseStatement(st);	
        return ret;
	}
    
    
    /**
     * Fills cbo_to_fill from the option list for CBStringsValue, filtered by the door's firmware
     * and licence. It selects the entry matching the stored parameter and enables or clears
     * txt_to_fill for it. Items are appended, so calling this twice on the same box duplicates
     * them.
     */
    public static void FillComboBoxIOModul(ComboBox<KeyValuePair> cbo_to_fill, int CBStringsValue, String  source_cbo_connectorname, TextField txt_to_fill, String  source_txt_connectorname, String deactivated_ids) {
		Enumeration<Item> items = CBStringsValues.getItem(CBStringsValue,door.getOnlyFirmware(),door.getLizenz());
		String value = "";
		String key = "";
		int i=0;
				
		// Only device types 32, 33 and 54 read the stored value from the panel at index tms. For
		// any other type, i stays 0 and an item with key 0 is selected if present.
		if(DeviceTypeID==32)
			i=((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[tms]).getCBOValue(source_cbo_connectorname);
		else if(DeviceTypeID==33)
			i=((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[tms]).getCBOValue(source_cbo_connectorname);
		else if(DeviceTypeID==54)
			i=((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[tms]).getCBOValue(source_cbo_connectorname);
		
		while (items.hasMoreElements()) {
			Item item = items.nextElement();
			value = ReadIni.getText(item.getTextNumber());
			key = String.valueOf(item.getValue());
			KeyValuePair mode = new KeyValuePair(key, value);
			cbo_to_fill.getItems().add(mode);
			// Keys are compared as decimal strings. If several items share the key, the last one
			// ends up selected.
			if(key.equals(String.valueOf(i))) {
					cbo_to_fill.setValue(mode);
			        // This is a substring test on deactivated_ids. For example, a selection of 1
			        // counts as deactivated when the list holds "12". The text field is only
			        // touched when a matching item exists.
			        if(!deactivated_ids.contains(String.valueOf(i))) {
			        	txt_to_fill.setDisable(false);
			        	if(DeviceTypeID==32)
			        		txt_to_fill.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[tms]).getTextField(source_txt_connectorname).getValue());
			        	else if(DeviceTypeID==33)
			        		txt_to_fill.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[tms]).getTextField(source_txt_connectorname).getValue());
			        	else if(DeviceTypeID==54)
			        		txt_to_fill.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[tms]).getTextField(source_txt_connectorname).getValue());
			        }else {
			        	// A deactivated selection empties and locks the text field, so a stale
			        	// value is not shown or edited.
			        	txt_to_fill.setText("");
			        	txt_to_fill.setDisable(true);
			        }
			}
		}
	}
    
	/**
	 * Same as FillComboBoxIOModul without the text field. Items are appended, and the selection
	 * follows the stored value for types 32, 33 and 54, otherwise key 0.
	 */
	public static void FillComboBox(ComboBox<KeyValuePair> cbo_to_fill, int CBStringsValue, String source_cbo_connectorname) {
		Enumeration<Item> items = CBStringsValues.getItem(CBStringsValue,door.getOnlyFirmware(),door.getLizenz());
		String value = "";
		String key = "";
		int i=0;
		
		if(DeviceTypeID==32)
			i=((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[tms]).getCBOValue(source_cbo_connectorname);
		else if(DeviceTypeID==33)
			i=((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[tms]).getCBOValue(source_cbo_connectorname);
		else if(DeviceTypeID==54)
			i=((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[tms]).getCBOValue(source_cbo_connectorname);
		
		while (items.hasMoreElements()) {
			Item item = items.nextElement();
			value = ReadIni.getText(item.getTextNumber());
			key = String.valueOf(item.getValue());
			KeyValuePair mode = new KeyValuePair(key, value);
			cbo_to_fill.getItems().add(mode);
			if(key.equals(String.valueOf(i))) {
					cbo_to_fill.setValue(mode);
			}
		}
	}
	

}
