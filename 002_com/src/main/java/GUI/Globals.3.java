package GUI;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;

/**
 * Process-wide state shared by the GUI: the selected door, its device type and licence, and
 * per-function maximum counts. All members are static and mutable, so every caller sees the last
 * loaded values.
 */
public final class Globals 
{
    /**
     * Must be set before loadMaxima4Device runs, since its firmware decides whether a
     * configuration row applies.
     */
    public static DoorDeviceAddress door = null;

    /**
     * Together with Lizenz, this selects the rows of the standard configuration table.
     */
    public static int DeviceTypeID = 0;
    public static String DeviceTypeName;

    /**
     * Licence ID, matched against the LizenzID column.
     */
    public static int Lizenz = 0;
    
    public static int Max_RSFlipflop = 0;    //Anzahl der RS Flipflops
    public static int Max_STXXDCW = 0;    //Max. Soll Byte XX
    
    public static int Max_ANDGatter = 0;    
    public static int Max_Merker = 0;
    /**
     * Has no initializer, so it defaults to 0 until loadMaxima4Device sets it to -1.
     */
    public static int Max_GatterFunktion;
    public static int Max_ORGatter = 0;
    public static int Max_XORGatter = 0;
    public static int Max_NANDGatter = 0;
    public static int Max_Inverter = 0;
    public static int Max_Verbinder = 0;
    
    public static int Max_ST_Zentrale = 0;
    public static int Max_ST = 0;
    public static int Max_Dauerentriegelung = 0;
    public static int Max_Alarmquittierung=0;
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
    public static int Max_MSVP_Tagesfallenfunktion_aktiv =0;
    public static int Max_Tagesfallenfunktion_einschalten =0;
    public static int Max_Stoerung_PR_Modul=0;
    public static int Max_AlarmsystemAusgeloest=0;   
  
    public static int Max_IOModul_DCW_I_Eingang = 0;
    public static int Max_IOModul_DCW_I_Ausgang = 0;
    public static int Max_IOModul_DCW_II_Eingang = 0;
    public static int Max_IOModul_DCW_II_Ausgang = 0;
    public static int Max_IOModul_DCW_III_Eingang = 0;
    public static int Max_IOModul_DCW_III_Ausgang = 0;
    public static int Max_IOModul_DCW_IV_Eingang = 0;
    public static int Max_IOModul_DCW_IV_Ausgang = 0;
    public static int Max_IOModul_DRPlatine_Eingang = 0;
    public static int Max_IOModul_DRPlatine_Ausgang = 0;
    
    public static int Max_NT_Zentrale = 0;
    public static int Max_NT = 0;
    
    public static int Max_KurzzeitentriegelungUE1 = 0;
    public static int Max_KurzzeitentriegelungUE2 = 0;
    
    public static int Max_SVPDrueckerBetaetigtEingang = 0;
    public static int Max_SVPVerriegeltEingang = 0;
    public static int Max_SVPEntriegelt_Eingang = 0;
    public static int Max_SVPEntriegelt_Ausgang = 0;
    public static int Max_Radarmelder = 0;
    public static int Max_TeilentriegelungSVP = 0;
    public static int Max_TeilentriegelungSVPAktiv = 0;
    public static int Max_KurzzeitentriegelungAktiv = 0;
    public static int Max_AnsteuerungSVPSchloss = 0;
    public static int Max_AnsteuerungED250Impuls = 0;
    public static int Max_AnsteuerungED250Radar = 0;
    public static int Max_AnsteuerungEDImpulsOhneSVP = 0;
    public static int Max_AnsteuerungEDRadarOhneSVP = 0;
    public static int Max_SVPVerriegeltAusgang = 0;
    public static int Max_GMA_BMA_Rauchmelder = 0;
    public static int Max_SVPDrueckerBetaetigtAusgang = 0;
    public static int Max_KurzzeitLangzeitDauerentriegelungUE1 = 0;
    public static int Max_KurzzeitLangzeitDauerentriegelungUE2 = 0;
    public static int Max_LangzeitentriegelungUE1 = 0;
    public static int Max_LangzeitentriegelungUE2 = 0;
    public static int Max_ZutrittskontrolleVorOrt = 0;
    public static int Max_SabotagelinieAbschalten = 0;
    public static int Max_WartungNotwendig = 0;
    public static int Max_TeilentriegelungSTV = 0;
    public static int Max_TeilentriegelungSTVAktiv = 0;
    public static int Max_LangzeitentriegelungAktiv = 0;
    public static int Max_Kurzzeit_DauerentriegelungUE1 = 0;
    public static int Max_Reset_RS_Wartungszaehler = 0;
    public static int Max_Powerfail = 0;
    public static int Max_Timer1aktiv=0;
    public static int Max_Timer2aktiv=0;
    
    public static int Max_ScreenTaster1 = 0;
    public static int Max_ScreenTaster2 = 0;
    public static int Max_ScreenTaster3 = 0;
    public static int Max_ScreenTaster4 = 0;
    public static int Max_ScreenTaster5 = 0;
    public static int Max_ScreenTaster6 = 0;
    public static int Max_ScreenTaster7 = 0;
    public static int Max_ScreenTaster8 = 0;
    
    /**
     * Loads the maximum values for the current device type and licence from the standard configuration table.
     * @return indicates if process has been successfully ended
     */
    @Deprecated
    public static boolean loadMaxima4Device() 
    {
        boolean ret = false;
        
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;
        try
        {   
            // ORDER BY Firmware sorts ascending, so the single row read below is the one with the
            // lowest firmware for this device type and licence.
            final String query = "SELECT * FROM gui_map_standardconfig WHERE DeviceTypeID=" + DeviceTypeID + " AND LizenzID=" + Lizenz + " ORDER BY Firmware";
            
            st = com.dalrato.tmssoft.sql.FastSQL.con.getStatement();
            rs = st.executeQuery(query);
           
            double d = 0.0;
            // Only the first row is ever read. An empty result leaves every maximum at its
            // previous value, and the method still returns true.
            if (rs.next()) 
            {
                // This is the minimum firmware the row applies to. It is compared against the
                // firmware reported by the connected door.
                d = rs.getDouble("Firmware");
                
                // door must be set before this is called. If it is null, the exception lands in
                // the catch below and the method returns false.
                final double f = door.getOnlyFirmware();
                
                // a firmware of 0.0 accepts the first configuration row
                if (d <= f || f == 0.0)
                {
                    // DeviceTypeName keeps its default of null until a matching row has been
                    // applied.
                    DeviceTypeName = rs.getString("DeviceTypeName");
                    
                    Max_Sabotagekontakt = rs.getInt("Max_Sabotagekontakt");
                    Max_TuerkontaktEingang = rs.getInt("Max_TuerkontaktEingang");
                    Max_TuerkontaktAusgang = rs.getInt("Max_TuerkontaktAusgang");

                    Max_EndeDowncounterT1 = rs.getInt("Max_EndeDowncounterT1");
                    Max_EndeDowncounterT2 = rs.getInt("Max_EndeDowncounterT2");
                    Max_EndeKurzzeitenentriegelung = rs.getInt("Max_EndeKurzzeitenentriegelung");
                    Max_EndeLangzeitenentriegelung = rs.getInt("Max_EndeLangzeitenentriegelung");
                    
                    Max_TouchsensorSTAktivieren = rs.getInt("Max_TouchsensorSTAktivieren");
                    Max_LEDST = rs.getInt("Max_LEDST");
                    Max_LEDSCUNottaster = rs.getInt("Max_LEDSCUNottaster");
                    Max_SignalTouchsensorST = rs.getInt("Max_SignalTouchsensorST");
                    Max_MSVP_Tagesfallenfunktion_aktiv = rs.getInt("Max_MSVP_Tagesfallenfunktion_aktiv");
                    Max_Tagesfallenfunktion_einschalten = rs.getInt("Max_Tagesfallenfunktion_einschalten");
                    Max_Stoerung_PR_Modul = rs.getInt("Max_Stoerung_PR_Modul");
                    Max_AlarmsystemAusgeloest =rs.getInt("Max_AlarmsystemAusgeloest");
                    
                    Max_STXXDCW = rs.getInt("Max_STXXDCW"); //Max. Soll Byte XX
                    Max_RSFlipflop = rs.getInt("Max_RSFlipflop");
                    
                    Max_ANDGatter = rs.getInt("Max_ANDGatter");
                    Max_Merker = rs.getInt("Max_Merker");
                    // This is not read from the table. It is always reset to -1 whenever a row is
                    // applied.
                    Max_GatterFunktion = -1;
                    Max_ORGatter = rs.getInt("Max_ORGatter");
                    Max_XORGatter = rs.getInt("Max_XORGatter");
                    Max_NANDGatter = rs.getInt("Max_NANDGatter");
                    Max_Inverter = rs.getInt("Max_Inverter");
                    Max_Verbinder = rs.getInt("Max_Verbinder");
                    
                    Max_ST_Zentrale = rs.getInt("Max_ST_Zentrale");
                    Max_ST = rs.getInt("Max_ST");
                    Max_Dauerentriegelung = rs.getInt("Max_Dauerentriegelung");
                    Max_RauchalarmRSDCW = rs.getInt("Max_RauchalarmRSDCW");
                    Max_Sammelalarm = rs.getInt("Max_Sammelalarm");
                    Max_AlarmdauerbegrenzungAktiv = rs.getInt("Max_AlarmdauerbegrenzungAktiv");
                    
                    Max_FehlerDCWBus = rs.getInt("Max_FehlerDCWBus");
                    Max_HardwarefehlerImNotabschaltkreis = rs.getInt("Max_HardwarefehlerImNotabschaltkreis");
                    Max_WartungsalarmLoeschen = rs.getInt("Max_WartungsalarmLoeschen");                    
                    Max_SabotagealarmGehaeusekontakte = rs.getInt("Max_SabotagealarmGehauusekontakte");
                    Max_DauerentriegelungAktiv = rs.getInt("Max_DauerentriegelungAktiv");
                    Max_NottasterBetaetigt = rs.getInt("Max_NottasterBetaetigt");
                    Max_StatischeAnsteuerung = rs.getInt("Max_StatischeAnsteuerung");
                    Max_Verriegeln = rs.getInt("Max_Verriegeln");
                    Max_Verriegelt_aktiv = rs.getInt("Max_Verriegelt_aktiv");
                    Max_Alarmquittierung = rs.getInt("Max_Alarmquittierung");
                    
                    Max_IOModul_DCW_I_Eingang = rs.getInt("Max_IOModul_DCW_I_Eingang");
                    Max_IOModul_DCW_I_Ausgang = rs.getInt("Max_IOModul_DCW_I_Ausgang");
                    Max_IOModul_DCW_II_Eingang = rs.getInt("Max_IOModul_DCW_II_Eingang");
                    Max_IOModul_DCW_II_Ausgang = rs.getInt("Max_IOModul_DCW_II_Ausgang");
                    Max_IOModul_DCW_III_Eingang = rs.getInt("Max_IOModul_DCW_III_Eingang");
                    Max_IOModul_DCW_III_Ausgang = rs.getInt("Max_IOModul_DCW_III_Ausgang");
                    Max_IOModul_DCW_IV_Eingang = rs.getInt("Max_IOModul_DCW_IV_Eingang");
                    Max_IOModul_DCW_IV_Ausgang = rs.getInt("Max_IOModul_DCW_IV_Ausgang");
                    Max_IOModul_DRPlatine_Eingang = rs.getInt("Max_IOModul_DRPlatine_Eingang");
                    Max_IOModul_DRPlatine_Ausgang = rs.getInt("Max_IOModul_DRPlatine_Ausgang");
                    
                    Max_NT_Zentrale = rs.getInt("Max_Nottaster_Zentrale");
                    Max_NT = rs.getInt("Max_Nottaster");
                    
                    Max_SVP_S_2x_DCW = rs.getInt("Max_SVP_S_2x_DCW");
                    Max_SVP_2xxx_DCW = rs.getInt("Max_SVP_2xxx_DCW");
                    
                    Max_KurzzeitentriegelungUE1 = rs.getInt("Max_KurzzeitentriegelungUE1");
                    Max_KurzzeitentriegelungUE2 = rs.getInt("Max_KurzzeitentriegelungUE2");  
                    
                    Max_SVPDrueckerBetaetigtEingang = rs.getInt("Max_SVPDrueckerBetaetigtEingang");
                    Max_SVPVerriegeltEingang = rs.getInt("Max_SVPVerriegeltEingang");
                    Max_SVPEntriegelt_Eingang = rs.getInt("Max_SVPEntriegelt_Eingang");
                    Max_SVPEntriegelt_Ausgang = rs.getInt("Max_SVPEntriegelt_Ausgang");
                    Max_Radarmelder = rs.getInt("Max_Radarmelder");
                    Max_TeilentriegelungSVP = rs.getInt("Max_TeilentriegelungSVP");
                    Max_TeilentriegelungSVPAktiv = rs.getInt("Max_TeilentriegelungSVPAktiv");
                    Max_KurzzeitentriegelungAktiv = rs.getInt("Max_KurzzeitentriegelungAktiv");
                    Max_AnsteuerungSVPSchloss = rs.getInt("Max_AnsteuerungSVPSchloss");
                    Max_AnsteuerungED250Impuls = rs.getInt("Max_AnsteuerungED250Impuls");
                    Max_AnsteuerungED250Radar = rs.getInt("Max_AnsteuerungED250Radar");
                    Max_AnsteuerungEDImpulsOhneSVP = rs.getInt("Max_AnsteuerungEDImpulsOhneSVP");
                    Max_AnsteuerungEDRadarOhneSVP = rs.getInt("Max_AnsteuerungEDRadarOhneSVP");
                    Max_SVPVerriegeltAusgang = rs.getInt("Max_SVPVerriegeltAusgang");
                    Max_GMA_BMA_Rauchmelder = rs.getInt("Max_GMA_BMA_Rauchmelder");
                    Max_SVPDrueckerBetaetigtAusgang = rs.getInt("Max_SVPDrueckerBetaetigtAusgang");
                    
                    Max_KurzzeitLangzeitDauerentriegelungUE1 = rs.getInt("Max_KurzzeitLangzeitDauerentriegelungUE1");
                    Max_KurzzeitLangzeitDauerentriegelungUE2 = rs.getInt("Max_KurzzeitLangzeitDauerentriegelungUE2");
                    
                    Max_LangzeitentriegelungUE1 = rs.getInt("Max_LangzeitentriegelungUE1");
                    Max_LangzeitentriegelungUE2 = rs.getInt("Max_LangzeitentriegelungUE2");  
                    
                    Max_ZutrittskontrolleVorOrt = rs.getInt("Max_ZutrittskontrolleVorOrt");
                    Max_SabotagelinieAbschalten = rs.getInt("Max_SabotagelinieAbschalten");
                    Max_WartungNotwendig = rs.getInt("Max_WartungNotwendig");
                    
                    Max_TeilentriegelungSTV = rs.getInt("Max_TeilentriegelungSTV");
                    Max_TeilentriegelungSTVAktiv = rs.getInt("Max_TeilentriegelungSTVAktiv");
                    Max_LangzeitentriegelungAktiv = rs.getInt("Max_LangzeitentriegelungAktiv");
                    Max_Kurzzeit_DauerentriegelungUE1 = rs.getInt("Max_Kurzzeit_DauerentriegelungUE1");
                    
                    Max_Reset_RS_Wartungszaehler = rs.getInt("Max_Reset_RS_Wartungszaehler");
                    
                    Max_Powerfail = rs.getInt("Max_Powerfail");
                    Max_Timer1aktiv = rs.getInt("Max_Timer1aktiv");
                    Max_Timer2aktiv = rs.getInt("Max_Timer2aktiv");
                    
                    Max_ScreenTaster1 = rs.getInt("Max_ScreenTaster1");
                    Max_ScreenTaster2 = rs.getInt("Max_ScreenTaster2");
                    Max_ScreenTaster3 = rs.getInt("Max_ScreenTaster3");
                    Max_ScreenTaster4 = rs.getInt("Max_ScreenTaster4");
                    Max_ScreenTaster5 = rs.getInt("Max_ScreenTaster5");
                    Max_ScreenTaster6 = rs.getInt("Max_ScreenTaster6");
                    Max_ScreenTaster7 = rs.getInt("Max_ScreenTaster7");
                    Max_ScreenTaster8 = rs.getInt("Max_ScreenTaster8");
                    
                    Max_Voralarm = rs.getInt("Max_Voralarm");
                    Max_Hauptalarm  = rs.getInt("Max_Hauptalarm");
                    Max_SVP_Steurfallenkontakt = rs.getInt("Max_SVP_Steurfallenkontakt");
                    Max_Entriegelung_Aktiv = rs.getInt("Max_Entriegelung_Aktiv");
                    Max_SVP_Zylinderkontakt = rs.getInt("Max_SVP_Zylinderkontakt");
                    Max_Falschcodealarm = rs.getInt("Max_Falschcodealarm");
                    Max_SVP_2xxx_FDCW = rs.getInt("Max_SVP_2xxx_FDCW");
                    Max_MSVP = rs.getInt("Max_MSVP");
                }
            }
            rs.close();
            
            // true only means the query ran without throwing. It does not mean a row matched and
            // the maxima were loaded.
            ret = true;
        }
        catch (Exception e)
        {
            // Any failure is only printed. Fields assigned before the failure keep their new
            // values, so the maxima can be left partly updated.
            e.printStackTrace();
            ret = false;
        }
        
        // The statement is released on both the success and the failure path, because this line
        // comes after the try/catch.
        com.dalrato.tmssoft.sql.FastSQL.releaseStatement(st);
        
        return ret;
    }
}
