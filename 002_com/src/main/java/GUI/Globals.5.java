package GUI;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds shared, mutable static state: the device address in use and one counter per component
 * type, which CheckConfig reads to decide whether that type may be used.
 */
public final class Globals {

	 /**
	  * Hands each connection of the connector to DeleteConnection one at a time, each wrapped in
	  * its own single-element list. A connector with no connections does nothing.
	  */
	 public static void deleteConnection(GConnector connector) {
	        List<GConnection> connectionsToDelete = connector.getConnections();
			for (GConnection gConnection : connectionsToDelete) {
				// A fresh list per connection, so each DeleteConnection call sees exactly one
				// entry.
				List<GConnection> temp = new ArrayList<GConnection>();
				temp.add(gConnection);
				
				DeleteConnection(temp);
			}
	    }

	 	/**
	 	 * Must be set before CheckConfig is called with type 2 or 3, which dereference it without
	 	 * a null check.
	 	 */
	 	public static DoorDeviceAddress door = null;
	 	
	 	/**
	 	 * Per-type counters, all starting at 0, so every type checked against them counts as not
	 	 * configured until a value is assigned. A value of 1 or more enables the type. A value of
	 	 * -1 enables only the logic elements that test for it explicitly (RS flip-flop, AND,
	 	 * Merker, OR, XOR, NAND, Inverter, Verbinder). For every other type, -1 counts as not
	 	 * configured.
	 	 */
	 	public static int Max_RSFlipflop = 0;
	 	public static int Max_STXXDCW = 0;
	    public static int Max_ANDGatter = 0;
	    public static int Max_Merker = 0;
	    public static int Max_ORGatter = 0;
	    public static int Max_XORGatter = 0;
	    public static int Max_NANDGatter = 0;
	    public static int Max_Inverter = 0;
	    public static int Max_Verbinder = 0;
	    public static int Max_ST_Zentrale = 0;
	    public static int Max_ST = 0;
	    public static int Max_Dauerentriegelung = 0;
	    public static int Max_Alarmquittierung = 0;
	    public static int Max_Verriegeln = 0;
	    public static int Max_Verriegelt_aktiv = 0;
	    public static int Max_StatischeAnsteuerung = 0;
	    public static int Max_NottasterBetaetigt = 0;
	    public static int Max_DauerentriegelungAktiv = 0;
	    public static int Max_SabotagealarmGehaeusekontakte = 0;
	    public static int Max_WartungsalarmLoeschen = 0;
	    public static int Max_HardwarefehlerImNotabschaltkreis = 0;
	    public static int Max_FehlerDCWBus = 0;
	    public static int Max_AlarmdauerbegrenzungAktiv = 0;
	    public static int Max_Sammelalarm = 0;
	    public static int Max_RauchalarmRSDCW = 0;
	    public static int Max_Sabotagekontakt = 0;
	    public static int Max_TuerkontaktEingang = 0;
	    public static int Max_TuerkontaktAusgang = 0;
	    public static int Max_EndeDowncounterT1 = 0;
	    public static int Max_EndeDowncounterT2 = 0;
	    public static int Max_EndeKurzzeitenentriegelung = 0;
	    public static int Max_EndeLangzeitenentriegelung = 0;
	    public static int Max_TouchsensorSTAktivieren = 0;
	    public static int Max_LEDST = 0;
	    public static int Max_LEDSCUNottaster = 0;
	    public static int Max_SignalTouchsensorST = 0;
	    public static int Max_MSVP_Tagesfallenfunktion_aktiv = 0;
	    public static int Max_Tagesfallenfunktion_einschalten = 0;
	    public static int Max_Stoerung_PR_Modul = 0;
	    public static int Max_AlarmsystemAusgeloest = 0;
	    public static int Max_IOModul_DCW_I_Eingang = 0;
	    public static int Max_IOModul_DCW_I_Ausgang = 0;
	    public static int Max_IOModul_DCW_II_Eingang = 0;
	    public static int Max_IOModul_DCW_II_Ausgang = 0;
	    public static int Max_IOModul_DCW_III_Eingang = 0;
	    public static int Max_IOModul_DCW_III_Ausgang = 0;
	    public static int Max_IOModul_DCW_IV_Eingang = 0;
	    public static int Max_IOModul_DCW_IV_Ausgang = 0;
	    public static int Max_NT = 0;
	    public static int Max_KurzzeitentriegelungUE1 = 0;
	    public static int Max_KurzzeitentriegelungUE2= 0;
	    public static int Max_SVPDrueckerBetaetigtEingang= 0;
	    public static int Max_SVPVerriegeltEingang= 0;
	    public static int Max_SVPEntriegelt_Eingang= 0;
	    public static int Max_SVPEntriegelt_Ausgang= 0;
	    public static int Max_Radarmelder= 0;
	    public static int Max_TeilentriegelungSVP= 0;
	    public static int Max_TeilentriegelungSVPAktiv= 0;
	    public static int Max_KurzzeitentriegelungAktiv= 0;
	    public static int Max_AnsteuerungSVPSchloss= 0;
	    public static int Max_AnsteuerungED250Impuls= 0;
	    public static int Max_AnsteuerungED250Radar= 0;
	    public static int Max_AnsteuerungEDImpulsOhneSVP= 0;
	    public static int Max_AnsteuerungEDRadarOhneSVP= 0;
	    public static int Max_SVPVerriegeltAusgang= 0;
	    public static int Max_GMA_BMA_Rauchmelder= 0;
	    public static int Max_SVPDrueckerBetaetigtAusgang= 0;
	    public static int Max_KurzzeitLangzeitDauerentriegelungUE1= 0;
	    public static int Max_KurzzeitLangzeitDauerentriegelungUE2= 0;
	    public static int Max_LangzeitentriegelungUE1= 0;
	    public static int Max_LangzeitentriegelungUE2= 0;
	    public static int Max_ZutrittskontrolleVorOrt= 0;
	    public static int Max_SabotagelinieAbschalten= 0;
	    public static int Max_WartungNotwendig= 0;
	    public static int Max_TeilentriegelungSTV= 0;
	    public static int Max_TeilentriegelungSTVAktiv= 0;
	    public static int Max_LangzeitentriegelungAktiv= 0;
	    public static int Max_Kurzzeit_DauerentriegelungUE1= 0;
	    public static int Max_Reset_RS_Wartungszaehler= 0;
	    public static int Max_Powerfail= 0;
	    public static int Max_Timer1aktiv= 0;
	    public static int Max_Timer2aktiv= 0;
	    public static int Max_ScreenTaster1= 0;
	    public static int Max_ScreenTaster2= 0;
	    public static int Max_ScreenTaster3= 0;
	    public static int Max_ScreenTaster4= 0;
	    public static int Max_ScreenTaster5= 0;
	    public static int Max_ScreenTaster6= 0;
	    public static int Max_ScreenTaster7= 0;
	    public static int Max_ScreenTaster8= 0;
	    public static int Max_Voralarm= 0;
	    public static int Max_Hauptalarm= 0;
	    public static int Max_SVP_Steurfallenkontakt= 0;
	    public static int Max_Entriegelung_Aktiv= 0;
	    public static int Max_SVP_Zylinderkontakt= 0;
	    public static int Max_Falschcodealarm= 0;
	    public static int Max_MSVP= 0;

	 
	/**
	 * Prueft ob das Element konfiguriert ist
	 */
	 public static boolean CheckConfig(int CompTypeID)
		{
			// Order matters only where ranges could overlap. The carrier range below is exclusive
			// on both ends and covers 147 to 186. So 146 (Delay) and 187 and above fall through to
			// their own branches or to the final default.
			if(CompTypeID == 194) // Pause
				return true;
			else if(CompTypeID == 4) // NOT
				return true;
			else if((CompTypeID > 146) && (CompTypeID < 187)) //Traeger
				return true;
			else if(CompTypeID == 1) // NT
			{
				// Types that only test ">= 1" treat 0 and every negative value, including -1, as
				// not configured.
				if (Max_NT >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 6) // SVP S 2xx DCW
			{
				if (Max_SVP_S_2x_DCW >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 98) // SVP 2xxx DCW
			{
				if (Max_SVP_2xxx_DCW >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 96) // I/O Modul DCW-I Eingang
			{
				if (Max_IOModul_DCW_I_Eingang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 97) // I/O Modul DCW-I Ausgang
			{
				if (Max_IOModul_DCW_I_Ausgang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 137) // I/O Modul DCW-II Eingang
			{
				if (Max_IOModul_DCW_II_Eingang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 136) // I/O Modul DCW-II Ausgang
			{
				if (Max_IOModul_DCW_II_Ausgang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 139) // I/O Modul DCW-III Eingang
			{
				if (Max_IOModul_DCW_III_Eingang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 138) // I/O Modul DCW-III Ausgang
			{
				if (Max_IOModul_DCW_III_Ausgang >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 141) // I/O Modul DCW-IV Eingang
			{
				if (Max_IOModul_DCW_IV_Eingang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 140) // I/O Modul DCW-IV Ausgang
			{
				if (Max_IOModul_DCW_IV_Ausgang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 2) //T
			{
				// Types 2 and 3 depend on the door device rather than on a counter. A null door
				// throws NullPointerException here.
				return door.istScuDr();
			}
			else if(CompTypeID == 3) // T (Freigang)
			{
				return door.istScuDr();
			}
			else if(CompTypeID == 66) // ST-xx D C W
			{
				if (Max_STXXDCW >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 111) // RS Flipflop
			{
				// -1 is accepted alongside positive counts. For example, Max_RSFlipflop = -1 gives
				// true, 0 gives false, and 3 gives true.
				if ((Max_RSFlipflop >= 1) || (Max_RSFlipflop == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == 9) // AND-Gatter
			{
				if ((Max_ANDGatter >= 1) || (Max_ANDGatter == -1))
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 146) // Delay
			{
				// Delay is always allowed, independent of any counter.
				return true;
			}
			else if(CompTypeID == 145) // Merker
			{
				if ((Max_Merker >= 1) || (Max_Merker == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == 10) // OR-Gatter
			{
				if ((Max_ORGatter >= 1) || (Max_ORGatter == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == 107) // XOR-Gatter
			{
				if ((Max_XORGatter >= 1) || (Max_XORGatter == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == 13) // NAND-Gatter
			{
				if ((Max_NANDGatter >= 1) || (Max_NANDGatter == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == 14) // Inverter
			{
				if ((Max_Inverter >= 1) || (Max_Inverter == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == 18) // Verbinder
			{
				if ((Max_Verbinder >= 1) || (Max_Verbinder == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == 19) // Steuerzentrale
			{
				if (Max_ST_Zentrale >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 54) // STV Steuereinheit
			{
				if (Max_ST >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 20) // Dauerentriegelung
			{
				if (Max_Dauerentriegelung >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 119) // Rauchalarmrücksetzung
			{
				if (Max_RauchalarmRSDCW >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 22) // Sammelalarm
			{
				if (Max_Sammelalarm >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 23) // AlarmdauerbegrenzungAktiv
			{
				if (Max_AlarmdauerbegrenzungAktiv >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 24) // Fehler DCW Bus
			{
				if (Max_FehlerDCWBus >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 25) // Hardwarefehler im Notabschaltkreis
			{
				if (Max_HardwarefehlerImNotabschaltkreis >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 26) // Wartungsalarm löschen
			{
				if (Max_WartungsalarmLoeschen >= 1)
					return true;
				else
					return false;
			}
			 
			else if(CompTypeID == 27) // Sabotagealarm Gehäusekontakte
			{
				if (Max_SabotagealarmGehaeusekontakte >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 28) // Dauerentriegelung aktiv
			{
				if (Max_DauerentriegelungAktiv >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 29) // Nottaster betätigt
			{
				if (Max_NottasterBetaetigt >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 30) // Statische Ansteuerung aktiviert
			{
				if (Max_StatischeAnsteuerung >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 31) // Verriegeln
			{
				if (Max_Verriegeln >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 63) // Verriegelt Aktiv
			{
				if (Max_Verriegelt_aktiv >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 32) // Alarmquittierung
			{
				if (Max_Alarmquittierung >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 33) // Sabotagekontakt
			{
				if (Max_Sabotagekontakt >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 34) // Türkontakt Eingang
			{
				if (Max_TuerkontaktEingang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 100) // Türkontakt Ausgang
			{
				if (Max_TuerkontaktAusgang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 108) // Ende Downcounter T1
			{
				if (Max_EndeDowncounterT1 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 112) // Ende Downcounter T2
			{
				if (Max_EndeDowncounterT2 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 109) // Ende Kurzzeitentriegelung
			{
				if (Max_EndeKurzzeitenentriegelung >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 110) // Ende Langzeitentriegelung
			{
				if (Max_EndeLangzeitenentriegelung >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 35) // Touchsensor ST freigeben
			{
				if (Max_TouchsensorSTAktivieren >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 39) // LED ST 
			{
				if (Max_LEDST >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 43) // LED SC-U 
			{
				if (Max_LEDSCUNottaster >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 47) // Signal Touchsensor ST 
			{
				if (Max_SignalTouchsensorST >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 51) // MSVP Tagesfallenfunktion aktiv
			{
				if (Max_MSVP_Tagesfallenfunktion_aktiv >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 99) // Tagesfallenfunktion einschalten
			{
				if (Max_Tagesfallenfunktion_einschalten >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 52) // Störung PR Modul 
			{
				if (Max_Stoerung_PR_Modul >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 68) // Kurzzeitentriegelung
			{
				// Types 68 and 69 share the same comment but read separate counters, UE1 and UE2.
				// The same pairing applies to 87/88 and 89/90.
				if (Max_KurzzeitentriegelungUE1 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 69) // Kurzzeitentriegelung
			{
				if (Max_KurzzeitentriegelungUE2 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 71) // SVP Drücker betätigt Eingang
			{
				if (Max_SVPDrueckerBetaetigtEingang >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 72) // SVP Verriegelt Eingang
			{
				if (Max_SVPVerriegeltEingang >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 73) // SVP Entriegelt Eingang
			{
				if (Max_SVPEntriegelt_Eingang >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 129) // SVP Entriegelt Ausgang
			{
				if (Max_SVPEntriegelt_Ausgang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 74) // Radarmelder
			{
				if (Max_Radarmelder >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 75) // Teilentriegelung SVP
			{
				if (Max_TeilentriegelungSVP >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 113) // Teilentriegelung SVP Aktiv
			{
				if (Max_TeilentriegelungSVPAktiv >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 76) // Kurzzeitentriegelung Aktiv
			{
				if (Max_KurzzeitentriegelungAktiv >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 77) // Ansteuerung SVP Schloss
			{
				if (Max_AnsteuerungSVPSchloss >= 1)
					return true;
				else
					return false;
			}
				
			else if(CompTypeID == 78) // Ansteuerung E-D250 Impuls
			{
				if (Max_AnsteuerungED250Impuls >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 79) // Ansteuerung E-D250 Radar
			{
				if (Max_AnsteuerungED250Radar >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 80) // Ansteuerung ED Impuls ohne SVP
			{
				if (Max_AnsteuerungEDImpulsOhneSVP >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 81) // Ansteuerung Radar ohne SVP
			{
				if (Max_AnsteuerungEDRadarOhneSVP >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 83) // SVP verriegelt Ausgang
			{
				if (Max_SVPVerriegeltAusgang >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 106) // GMA/BMA Rauchmelder
			{
				if (Max_GMA_BMA_Rauchmelder >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 84) // SVP Drücker betätigt Ausgang
			{
				if (Max_SVPDrueckerBetaetigtAusgang >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 87) // Kurzzeit-Langzeit-Dauerentriegelung
			{
				if (Max_KurzzeitLangzeitDauerentriegelungUE1 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 88) // Kurzzeit-Langzeit-Dauerentriegelung
			{
				if (Max_KurzzeitLangzeitDauerentriegelungUE2 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 89) // Langzeitentriegelung
			{
				if (Max_LangzeitentriegelungUE1 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 90) // Langzeitentriegelung
			{
				if (Max_LangzeitentriegelungUE2 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 91) // Zutrittskontrolle vor Ort
			{
				if (Max_ZutrittskontrolleVorOrt >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 92) // Sabotagelinie Abschalten
			{
				if (Max_SabotagelinieAbschalten >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 93) // Wartung notwendig
			{
				if (Max_WartungNotwendig >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 94) // Teilentriegelung STV
			{
				if (Max_TeilentriegelungSTV >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 114) // Teilentriegelung STV Aktiv
			{
				if (Max_TeilentriegelungSTVAktiv >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 95) // Langzeitentriegelung Aktiv
			{
				if (Max_LangzeitentriegelungAktiv >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 53) // Alarmsystem ausgelöst
			{
				if (Max_AlarmsystemAusgeloest >= 1)
					return true;
				else
					return false;
			}
		
			else if(CompTypeID == 115) // Kurzzeit-/Dauerentriegelung
			{
				if (Max_Kurzzeit_DauerentriegelungUE1 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 116) // RS Wartungszähler rücksetzen
			{
				if (Max_Reset_RS_Wartungszaehler >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 118) // Power Fail
			{
				if (Max_Powerfail >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 120) // Timer 1 aktiv
			{
				if (Max_Timer1aktiv >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 130) // Timer 2 aktiv
			{
				if (Max_Timer2aktiv >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 121) // Screen Taster 1
			{
				if (Max_ScreenTaster1 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 122) // Screen Taster 2
			{
				if (Max_ScreenTaster2 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 123) // Screen Taster 3
			{
				if (Max_ScreenTaster3 >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 124) // Screen Taster 4
			{
				if (Max_ScreenTaster4 >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 125) // Screen Taster 5
			{
				if (Max_ScreenTaster5 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 126) // Screen Taster 6
			{
				if (Max_ScreenTaster6 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 127) // Screen Taster 7
			{
				if (Max_ScreenTaster7 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 128) // Screen Taster 8
			{
				if (Max_ScreenTaster8 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 131) // Voralarm
			{
				if (Max_Voralarm >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 132) // Hauptalarm
			{
				if (Max_Hauptalarm >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 133) // SVP Steuerfallenkontakt
			{
				if (Max_SVP_Steurfallenkontakt >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 142) // Entriegelung Aktiv
			{
				if (Max_Entriegelung_Aktiv >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 134) // SVP Zylinderkontakt
			{
				if (Max_SVP_Zylinderkontakt >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 135) // Falschcodealarm
			{
				if (Max_Falschcodealarm >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 143) // SVP2xxx FDCW
			{
				if (Max_SVP_2xxx_FDCW >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 144) // MSVP
			{
				if (Max_MSVP >= 1)
					return true;
				else
					return false;
			}
			
			else
				return true;
		}
	 
	 
	 /**
	  * Removes from the connector every connection whose id equals the id of an entry in
	  * connectionsToDelete. Ids are compared with equals, so getId must not return null for
	  * connections on the connector. A null connector is ignored, and an empty delete list leaves
	  * the connector unchanged.
	  */
	 private static void DeleteConnectionInConnector(GConnector Connector, List<GConnection> connectionsToDelete) {
			if (Connector != null) {
				
			
				// The outer loop runs over the entries to delete, and the inner loop scans the
				// connector's live list. The inner bound is re-read on every pass because removal
				// shrinks that list.
				for(int k = 0; k <= connectionsToDelete.size()-1;k++)
				{
					for (int i = 0; i <= Connector.getConnections().size() - 1; i++) {
						if (( Connector.getConnections().get(i).getId().equals(connectionsToDelete.get(k).getId()) )) {
							// Removes by index from the list returned by getConnections. This
							// changes the connector only if that list is its own backing list and
							// not a copy.
							Connector.getConnections().remove(i);
						}
						
					}
				}
			}
		}

}
