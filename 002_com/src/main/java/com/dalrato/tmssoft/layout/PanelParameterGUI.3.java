package com.dalrato.tmssoft.layout;
import GUI.Globals;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.AlertDataModelScu.AlertParameter;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

/**
 * Specialisation of PanelParamter interfacing the GUI panel and the system
 * parameters.
 */
public final class PanelParameterGUI extends PanelParameter implements ActionListener, WeekPlanInterface {

    public static PanelParameter panelParameter;

    public static int wAlarmlautstaerke1;
    public static int wAlarmlautstaerke2;
    public static int wAlarmlautstaerke3;
    public static int wAlarmlautstaerke4;
    public static int wAlarmlautstaerke5;
    public static int wAlarmlautstaerke6;
    public static int wAlarmlautstaerke7;
    public static int wAlarmlautstaerke8;
    public static int wAlarmlautstaerke9;
    public static int wAlarmlautstaerke10;
    public static int wAlarmlautstaerke11;
    public static int wAlarmlautstaerke12;
    public static int wAlarmlautstaerke13;
    public static int wAlarmlautstaerke14;
    public static int wAlarmlautstaerke15;
    public static int wAlarmlautstaerke16;
    public static int wAlarmlautstaerke17;
    public static int wAlarmlautstaerke18;
    public static int wAlarmlautstaerke19;
    public static int wAlarmlautstaerke20;

    public static double txtAlarmmanagement1;
    public static double txtAlarmmanagement2;
    public static double txtAlarmmanagement3;
    public static double txtAlarmmanagement4;
    public static double txtAlarmmanagement5;
    public static double txtAlarmmanagement6;
    public static double txtAlarmmanagement7;
    public static double txtAlarmmanagement8;
    public static double txtAlarmmanagement9;
    public static double txtAlarmmanagement10;
    public static double txtAlarmmanagement11;
    public static double txtAlarmmanagement12;
    public static double txtAlarmmanagement13;
    public static double txtAlarmmanagement14;

    public static boolean chkWiederverriegelungUeberTuerkontakt;
    public static boolean chkRauchmelder;
    public static boolean chkWartungsalarm;
    
    public static String cboSchaltbefehl1FunktionAn = "";
    public static String cboSchaltbefehl2FunktionAn = "";
    public static String cboSchaltbefehl3FunktionAn = "";
    public static String cboSchaltbefehl4FunktionAn = "";
    public static String cboSchaltbefehl5FunktionAn = "";
       
    public static String cboSchaltbefehl1FunktionAus = "";
    public static String cboSchaltbefehl2FunktionAus = "";
    public static String cboSchaltbefehl3FunktionAus = "";
    public static String cboSchaltbefehl4FunktionAus = "";
    public static String cboSchaltbefehl5FunktionAus = "";

    public static String cboArt1 = "";
    public static String cboArt2 = "";
    public static String cboArt3 = "";
    public static String cboArt4 = "";
    public static String cboArt5 = "";

    public static String txtBezeichnung1;
    public static String txtBezeichnung2;
    public static String txtBezeichnung3;
    public static String txtBezeichnung4;
    public static String txtBezeichnung5;
    public static String txtProgrammiertastaturPWD;

    public static String cboSchleuse = "";
    public static int chkDCWSChleuse = 0;
    public static String cboSchleuseSonderfunktion1 = "";
    public static String cboSchleuseSonderfunktion2 = "";
    public static String cboSchleuseSonderfunktion3 = "";
    public static String cbonviTMSFunktion1 = "";
    public static String cbonviTMSFunktion2 = "";
    public static String cbonviTMSFunktion3 = "";
    public static String cbonviTMSFunktion4 = "";
    public static String cbonvoTMSFb1 = "";
    public static String cbonvoTMSFb2 = "";
    public static String cbonvoTMSFb3 = "";
    public static String cbonvoTMSFb4 = "";

    public static double txtKurzzeitentriegelung3180;
    public static double txtKurzzeitentriegelung2120;
    public static double txtAktivierungLangzeitentriegelung320;
    public static double txtAktivierungLangzeitentriegelung530;
    public static double txtZeitBisVoralarm5180_1;
    public static double txtDauerDesVoralarms10475_1;
    public static double txtDauerDesHauptalarms5180;
    public static double txtZeitBisVoralarm5180_2;
    public static double txtDauerDesVoralarms10475_2;

    public static boolean chkOhneKurzzeitentriegelung;
    public static boolean chkOhneLangzeitentriegelung;
    public static boolean chkOhneDauerzeitentriegelung;
    public static boolean chkKomplett;

    public static Date dpWartungsalarm;

    //Lesebereich
    public static String ST_Zentrale_Rechtstastung1;
    public static String ST_Zentrale_Rechtstastung2;
    public static String ST_Zentrale_Rechtstastung3;
    public static String ST_Zentrale_Linkstastung1;
    public static String ST_Zentrale_Linkstastung2;
    public static String ST_1_Rechtstastung1;
    public static String ST_1_Rechtstastung2;
    public static String ST_1_Rechtstastung3;
    public static String ST_1_Linkstastung1;
    public static String ST_1_Linkstastung2;
    public static String ST_2_Rechtstastung1;
    public static String ST_2_Rechtstastung2;
    public static String ST_2_Rechtstastung3;
    public static String ST_2_Linkstastung1;
    public static String ST_2_Linkstastung2;
    public static String ST_3_Rechtstastung1;

 
    public static String SVP_Typ;
  

    /**
     * Picks the branch by the runtime class name of panelParameter (Parameter20, Parameter21 or
     * Parameter36). Any other class matches no branch and leaves every field at its previous
     * value. A null panelParameter throws before any field is touched.
     */
    static public void LoadPanelParameterGUI() {
        if (panelParameter.getClass().toString().contains("Parameter20")) {
        	// The Parameter20 branch sets UP and clears DR. The Parameter21 and Parameter36
        	// branches do the reverse, so these flags always follow the last panel loaded.
        	Globals.UP = true;
        	Globals.DR = false;
           //Falls das Wartungsdatum auf !=0 gesetzt wurde, wird es übernommen
            System.out.println("Starten der Methode: LoadPanelParameterGUI() mit Parameter20");
            // Licence level 3 reads the live panel values. Any other level resets the fields to
            // empty, false or zero, so values from an earlier load with a higher licence do not
            // linger.
            if(Globals.Lizenz == 3){
                chkWartungsalarm = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n274.getSelectedValue();
                Long l = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).h277.getValue();
                // A stored value of 0 means no maintenance date is set. In that case
                // dpWartungsalarm keeps whatever it held before; it is only cleared to null
                // outside licence level 3.
                if (l != 0) {
                    Date d = new Date(l);
                    dpWartungsalarm = d;
                }
                txtProgrammiertastaturPWD =    ((PanelProgAusweis)panelParameter.getPanelComponents()[Globals.paw]).getPW1();
            } else {
                chkWartungsalarm =false;
                dpWartungsalarm = null ;
                txtProgrammiertastaturPWD ="";
            }
            ST_Zentrale_Rechtstastung1 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n122.getSelectedValue();
            ST_Zentrale_Rechtstastung2 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n123.getSelectedValue();
            ST_Zentrale_Rechtstastung3 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n124.getSelectedValue();
            ST_Zentrale_Linkstastung1 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n125.getSelectedValue();
            ST_Zentrale_Linkstastung2 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n292.getSelectedValue();
            ST_1_Rechtstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n38.getSelectedValue();
            ST_1_Rechtstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n39.getSelectedValue();
            ST_1_Rechtstastung3  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n40.getSelectedValue();
            ST_1_Linkstastung1     = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n41.getSelectedValue();
            ST_1_Linkstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n42.getSelectedValue();
            ST_2_Rechtstastung1   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n23.getSelectedValue();
            ST_2_Rechtstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n24.getSelectedValue();
            ST_2_Rechtstastung3   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n25.getSelectedValue();
            ST_2_Linkstastung1   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n26.getSelectedValue();
            ST_2_Linkstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n27.getSelectedValue();
            ST_3_Rechtstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n28.getSelectedValue();
            ST_3_Rechtstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n29.getSelectedValue();
            ST_3_Rechtstastung3  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n30.getSelectedValue();
            ST_3_Linkstastung1     = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n31.getSelectedValue();
            ST_3_Linkstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n32.getSelectedValue();
            ST_4_Rechtstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n33.getSelectedValue();
            ST_4_Rechtstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n34.getSelectedValue();
            ST_4_Rechtstastung3   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n35.getSelectedValue();
            ST_4_Linkstastung1   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n36.getSelectedValue();
            ST_4_Linkstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n37.getSelectedValue();
            STXX_DCW_1_Rechtstastung1   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n112.getSelectedValue();
            STXX_DCW_1_Rechtstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n113.getSelectedValue();
            STXX_DCW_1_Rechtstastung3   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n114.getSelectedValue();
            STXX_DCW_1_Linkstastung1   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n115.getSelectedValue();
            STXX_DCW_1_Linkstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n293.getSelectedValue();
            STXX_DCW_2_Rechtstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n116.getSelectedValue();
            STXX_DCW_2_Rechtstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n294.getSelectedValue();
            STXX_DCW_2_Rechtstastung3  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n1.getSelectedValue();
            STXX_DCW_2_Linkstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n117.getSelectedValue();
            STXX_DCW_2_Linkstastung2 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n2.getSelectedValue();
            STXX_DCW_3_Rechtstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n118.getSelectedValue();
            STXX_DCW_3_Rechtstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n4.getSelectedValue();
            STXX_DCW_3_Rechtstastung3   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n5.getSelectedValue();
            STXX_DCW_3_Linkstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n119.getSelectedValue();
            STXX_DCW_3_Linkstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n3.getSelectedValue();
            STXX_DCW_4_Rechtstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n120.getSelectedValue();
            STXX_DCW_4_Rechtstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n7.getSelectedValue();
            STXX_DCW_4_Rechtstastung3   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n8.getSelectedValue();
            STXX_DCW_4_Linkstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n121.getSelectedValue();
            STXX_DCW_4_Linkstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n6.getSelectedValue();
            
           if(Globals.Lizenz == 3 ){
                chkWiederverriegelungUeberTuerkontakt = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n126.getSelectedValue();
                chkRauchmelder = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n130.getSelectedValue();
            } else {
                chkWiederverriegelungUeberTuerkontakt = false;
                chkRauchmelder =false;
            }

            if (Globals.Lizenz == 3) {
                // Both the "An" and the "Aus" value of switch command 2 come from the same combo
                // n218. Commands 1, 3, 4 and 5 likewise take "An" and "Aus" from one combo each
                // (n217, n219, n220, n221).
                if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedIndex() != -1) {
                    cboSchaltbefehl2FunktionAn = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedValue(); }
                if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedIndex() != -1) {
                    cboSchaltbefehl2FunktionAus = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedValue(); }
                txtBezeichnung1 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).t217.getValue();
                txtBezeichnung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).t218.getValue();
                txtBezeichnung3  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).t219.getValue();
                txtBezeichnung4 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).t220.getValue();
                if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n88.getSelectedIndex() != -1) {
                    cboArt1 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n88.getSelectedValue(); }
                if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n89.getSelectedIndex() != -1) {
                    cboArt2 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n89.getSelectedValue(); }
                if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n90.getSelectedIndex() != -1) {
                    cboArt3 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n90.getSelectedValue(); }
                if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n91.getSelectedIndex() != -1) {
                    cboArt4 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n91.getSelectedValue(); }
            } else {
                cboSchaltbefehl2FunktionAn ="";
                cboSchaltbefehl2FunktionAus ="";
                txtBezeichnung1 ="";
                txtBezeichnung2 ="";
                txtBezeichnung3 ="";
                txtBezeichnung4 ="";
                cboArt1 ="";
                cboArt2 ="";
                cboArt3 ="";
                cboArt4 ="";
            }

          
            // A selected index of -1 means nothing is selected. The field then keeps its previous
            // value instead of taking a null selection, and this holds for every guarded combo
            // read here.
            if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedIndex() != -1) {
                cboSchaltbefehl1FunktionAn = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedValue(); }

            if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedIndex() != -1) {
                cboSchaltbefehl3FunktionAn = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedValue(); }

            if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedIndex() != -1) {
                cboSchaltbefehl4FunktionAn = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedValue(); }

            if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedIndex() != -1) {
                cboSchaltbefehl5FunktionAn = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedValue(); }


           if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedIndex() != -1) {
               cboSchaltbefehl1FunktionAus = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedValue(); }

           if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedIndex() != -1) {
               cboSchaltbefehl3FunktionAus = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedValue(); }

           if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedIndex() != -1) {
               cboSchaltbefehl4FunktionAus = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedValue(); }

           if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedIndex() != -1) {
               cboSchaltbefehl5FunktionAus = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedValue(); }

           txtBezeichnung5 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).t221.getValue();
            if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n240.getSelectedIndex() != -1) {
                cboArt5 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n240.getSelectedValue(); }

           //Schleusenparameter
            if(Globals.checkLicense("31")) {
             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n398.getSelectedIndex() != -1) {
                 cboSchleuse = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n398.getSelectedValue(); }
                chkDCWSChleuse=   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n397.getValue();
           } else {
                 cboSchleuse = "";
                 chkDCWSChleuse=0;
           }

            //Schleusenparameter
           if(Globals.Lizenz == 3) {
             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n269.getSelectedIndex() != -1) {
                 cboSchleuseSonderfunktion1 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n269.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n270.getSelectedIndex() != -1) {
                 cboSchleuseSonderfunktion2=   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n270.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n271.getSelectedIndex() != -1) {
                 cboSchleuseSonderfunktion3=((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n271.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n138.getSelectedIndex() != -1) {
                 cbonviTMSFunktion1=      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n138.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n139.getSelectedIndex() != -1) {
                 cbonviTMSFunktion2=   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n139.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n198.getSelectedIndex() != -1) {
                 cbonviTMSFunktion3=    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n198.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n199.getSelectedIndex() != -1) {
                 cbonviTMSFunktion4 =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n199.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n201.getSelectedIndex() != -1) {
                 cbonvoTMSFb1 =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n201.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n202.getSelectedIndex() != -1) {
                 cbonvoTMSFb2 =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n202.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n203.getSelectedIndex() != -1) {
                 cbonvoTMSFb3 =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n203.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n204.getSelectedIndex() != -1) {
                 cbonvoTMSFb4 =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n204.getSelectedValue(); }
            } else {
              cboSchleuseSonderfunktion1 = "";
              cboSchleuseSonderfunktion2 = "";
              cboSchleuseSonderfunktion3 = "";
              cbonviTMSFunktion1 = "";
              cbonviTMSFunktion2 = "";
              cbonviTMSFunktion3 = "";
              cbonviTMSFunktion4 = "";
              cbonvoTMSFb1 = "";
              cbonvoTMSFb2 = "";
              cbonvoTMSFb3 = "";
              cbonvoTMSFb4 = "";
            }

            if (Globals.Lizenz == 3) {
                // Double.valueOf throws NumberFormatException on empty or non-numeric text, and
                // Integer.parseInt does the same for n10. An exception aborts the load and leaves
                // the fields partly updated.
                txtKurzzeitentriegelung3180 =    Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n102.getValue());
                txtKurzzeitentriegelung2120    =  Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n103.getValue());
                txtAktivierungLangzeitentriegelung320 =  Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n100.getText());
                txtAktivierungLangzeitentriegelung530    =  Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n101.getText());
                txtZeitBisVoralarm5180_1  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n108.getValue());
                txtDauerDesVoralarms10475_1   = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n109.getValue());
                txtDauerDesHauptalarms5180  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n110.getValue());
                txtZeitBisVoralarm5180_2 =  Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n247.getValue());
                txtDauerDesVoralarms10475_2   = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n248.getValue());

             chkOhneKurzzeitentriegelung = false;
             chkOhneLangzeitentriegelung = false;
             chkOhneDauerzeitentriegelung = false;
             chkKomplett = false;
             // The n10 code selects at most one mode: 0 sets complete, 1 sets without short-term,
             // 2 sets without long-term, and 4 sets without permanent release. Any other value,
             // for example 3, leaves all four flags false.
             int x10 = Integer.parseInt(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n10.getValue());
             switch (x10) {
                 case 0: chkKomplett = true;
                         break;
                 case 1: chkOhneKurzzeitentriegelung = true;
                         break;
                 case 2: chkOhneLangzeitentriegelung = true;
                         break;
                 case 4: chkOhneDauerzeitentriegelung = true;
                         break;
             } 
            } else {
                txtKurzzeitentriegelung3180  =0.0;
                txtKurzzeitentriegelung2120 = 0.0;
                txtAktivierungLangzeitentriegelung320 = 0.0;
                txtAktivierungLangzeitentriegelung530 = 0.0;
                txtZeitBisVoralarm5180_1 = 0.0;
                txtDauerDesVoralarms10475_1 = 0.0;
                txtDauerDesHauptalarms5180 = 0.0;
                txtZeitBisVoralarm5180_2 = 0.0;
                txtDauerDesVoralarms10475_2 = 0.0;
                chkOhneKurzzeitentriegelung = false;
                chkOhneLangzeitentriegelung =false;
                chkOhneDauerzeitentriegelung =false;
                chkKomplett = false;
            }

            if (Globals.Lizenz == 3) {
                txtAlarmmanagement1  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n452.getSpinnerValue());
                txtAlarmmanagement2  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n453.getSpinnerValue());
                txtAlarmmanagement3   = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n454.getSpinnerValue());
                txtAlarmmanagement4   = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n455.getSpinnerValue());
                txtAlarmmanagement5    = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n456.getSpinnerValue());
                txtAlarmmanagement6   =  Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n457.getSpinnerValue());
                txtAlarmmanagement7  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n458.getSpinnerValue());
                txtAlarmmanagement8     = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n459.getSpinnerValue());
                txtAlarmmanagement9   = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n460.getSpinnerValue());
                txtAlarmmanagement10  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n461.getSpinnerValue());
                txtAlarmmanagement11    = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n462.getSpinnerValue());
                txtAlarmmanagement12  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n463.getSpinnerValue());
                txtAlarmmanagement13    = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n464.getSpinnerValue());
                txtAlarmmanagement14   =  Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n465.getSpinnerValue());

            } else {
                txtAlarmmanagement1    = 0.0;
                txtAlarmmanagement2 = 0.0;
                txtAlarmmanagement3 = 0.0;
                txtAlarmmanagement4 = 0.0;
                txtAlarmmanagement5 = 0.0;
                txtAlarmmanagement6 = 0.0;
                txtAlarmmanagement7 = 0.0;
                txtAlarmmanagement8 = 0.0;
                txtAlarmmanagement9 = 0.0;
                txtAlarmmanagement10 = 0.0;
                txtAlarmmanagement11 = 0.0;
                txtAlarmmanagement12 = 0.0;
                txtAlarmmanagement13 = 0.0;
                txtAlarmmanagement14 = 0.0;

            }

            if (Globals.Lizenz == 3) {



                    // The volume fields are looked up by fixed parameter numbers in
                    // alertDataModel, and the numbers are not in ascending order. The mapping of
                    // each wAlarmlautstaerkeN to its number must stay paired as written.
                    AlertParameter z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(236);
                    wAlarmlautstaerke1 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(237);
                    wAlarmlautstaerke2 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(238);
                    wAlarmlautstaerke3 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(325);
                    wAlarmlautstaerke4 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(239);
                    wAlarmlautstaerke5 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(241);
                    wAlarmlautstaerke6 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(278);
                    wAlarmlautstaerke7 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(322);
                    wAlarmlautstaerke8 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(323);
                    wAlarmlautstaerke9 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
                    wAlarmlautstaerke10 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
                    wAlarmlautstaerke11 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
                    wAlarmlautstaerke12 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
                    wAlarmlautstaerke13 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
                    wAlarmlautstaerke14 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
                    wAlarmlautstaerke15 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
                    wAlarmlautstaerke16 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
                    wAlarmlautstaerke17 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
                    wAlarmlautstaerke18 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
                    wAlarmlautstaerke19 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
                    wAlarmlautstaerke20 = z.getValue();



            } else {
                wAlarmlautstaerke1 = 0;
                wAlarmlautstaerke2 = 0;
                wAlarmlautstaerke3 = 0;
                wAlarmlautstaerke4 = 0;
                wAlarmlautstaerke5 = 0;
                wAlarmlautstaerke6 = 0;
                wAlarmlautstaerke7 = 0;
                wAlarmlautstaerke8 = 0;
                wAlarmlautstaerke9 = 0;
                wAlarmlautstaerke10 = 0;
                wAlarmlautstaerke11 = 0;
                wAlarmlautstaerke12 = 0;
                wAlarmlautstaerke13 = 0;
                wAlarmlautstaerke14 = 0;
                wAlarmlautstaerke15 = 0;
                wAlarmlautstaerke16 = 0;
                wAlarmlautstaerke17 = 0;
                wAlarmlautstaerke18 = 0;
                wAlarmlautstaerke19 = 0;
                wAlarmlautstaerke20 = 0;
            }
           // Parameter20 has no DR I/O module, so those outputs are blanked here. The Parameter21
           // and Parameter36 branches instead blank the NT_Zentrale and ST_Zentrale fields.
           IOModul_DR_Eingang1  = "";
           IOModul_DR_Eingang2    =  "";
           IOModul_DR_Eingang3 = "";
           IOModul_DR_Eingang4 =  "";
           IOModul_DR_Ausgang1   =  "";
           IOModul_DR_Ausgang2   =  "";
           IOModul_DR_Ausgang3   =  "";
           IOModul_DR_Ausgang4  = "";

           NT_Zentrale_Eingang1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n249.getSelectedValue();
           NT_Zentrale_Eingang2   =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n250.getSelectedValue();
           NT_Zentrale_Ausgang1   =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n251.getSelectedValue();
           NT_Zentrale_Ausgang2    =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n252.getSelectedValue();
           NT_I_Eingang1    =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n43.getSelectedValue();
           NT_I_Eingang2   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n44.getSelectedValue();
           NT_I_Ausgang1  =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n47.getSelectedValue();
           NT_I_Ausgang2  =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n48.getSelectedValue();
           NT_II_Eingang1  =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n51.getSelectedValue();
           NT_II_Eingang2  =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n52.getSelectedValue();
           NT_II_Ausgang1  =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n55.getSelectedValue();
           NT_II_Ausgang2 =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n56.getSelectedValue();
           NT_III_Eingang1   =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n59.getSelectedValue();
           NT_III_Eingang2   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n60.getSelectedValue();
           NT_III_Ausgang1   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n63.getSelectedValue();
           NT_III_Ausgang2    =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n64.getSelectedValue();
           NT_IV_Eingang1   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n67.getSelectedValue();
           NT_IV_Eingang2  =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n68.getSelectedValue();
           NT_IV_Ausgang1  =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n71.getSelectedValue();
           NT_IV_Ausgang2   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n72.getSelectedValue();

           SVP_Typ   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).k1.getSelectedValue();
           SVP_N224   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n224.getSelectedValue();
           SVP_N225    =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n225.getSelectedValue();
           SVP_N133   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n133.getSelectedValue();
           SVP_N134   =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n134.getSelectedValue();
           SVP_N222   =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n222.getSelectedValue();
           SVP_N223   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n223.getSelectedValue();

           SVP_N387   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n387.getSelectedValue();
           SVP_N388   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n388.getSelectedValue();

           IOModul_I_Eingang1    =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n140.getSelectedValue();
           IOModul_I_Eingang2     = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n141.getSelectedValue();
           IOModul_I_Eingang3   =        ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n142.getSelectedValue();
           IOModul_I_Eingang4    =     ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n143.getSelectedValue();
           IOModul_I_Ausgang1     =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n144.getSelectedValue();
           IOModul_I_Ausgang2    =     ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n145.getSelectedValue();
           IOModul_I_Ausgang3      =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n146.getSelectedValue();
           IOModul_I_Ausgang4   =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n147.getSelectedValue();
           IOModul_II_Eingang1   =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n148.getSelectedValue();
           IOModul_II_Eingang2    =      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n149.getSelectedValue();
           IOModul_II_Eingang3    =      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n150.getSelectedValue();
           IOModul_II_Eingang4    =      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n151.getSelectedValue();
           IOModul_II_Ausgang1   =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n152.getSelectedValue();
           IOModul_II_Ausgang2   =        ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n153.getSelectedValue();
           IOModul_II_Ausgang3    =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n154.getSelectedValue();
           IOModul_II_Ausgang4    =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n155.getSelectedValue();
           IOModul_III_Eingang1  =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n156.getSelectedValue();
           IOModul_III_Eingang2  =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n157.getSelectedValue();
           IOModul_III_Eingang3    =     ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n158.getSelectedValue();
           IOModul_III_Eingang4   =      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n159.getSelectedValue();
           IOModul_III_Ausgang1   =     ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n160.getSelectedValue();
           IOModul_III_Ausgang2    =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n161.getSelectedValue();
           IOModul_III_Ausgang3    =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n162.getSelectedValue();
           IOModul_III_Ausgang4    =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n163.getSelectedValue();
           IOModul_IV_Eingang1    = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n164.getSelectedValue();
           IOModul_IV_Eingang2   =      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n165.getSelectedValue();
           IOModul_IV_Eingang3   =         ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n166.getSelectedValue();
           IOModul_IV_Eingang4    =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n167.getSelectedValue();
           IOModul_IV_Ausgang1   =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n168.getSelectedValue();
           IOModul_IV_Ausgang2    =      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n169.getSelectedValue();
           IOModul_IV_Ausgang3   =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n170.getSelectedValue();
           IOModul_IV_Ausgang4  =        ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n171.getSelectedValue();


        } else //Abfragecode für Parameter aus Parameter21
            if (panelParameter.getClass().toString().contains("Parameter21")) {
                System.out.println("Starten der Methode: LoadPanelParameterGUI() mit Parameter21");
                Globals.UP=false;
                Globals.DR=true;
              //Falls das Wartungsdatum auf !=0 gesetzt wurde, wird es übernommen
                if(Globals.Lizenz == 3){
                    chkWartungsalarm = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n274.getSelectedValue();
                    Long l = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).h277.getValue();
                    if (l != 0) {
                        Date d = new Date(l);
                        dpWartungsalarm = d;
                    }
                    txtProgrammiertastaturPWD =    ((PanelProgAusweis)panelParameter.getPanelComponents()[Globals.paw]).getPW1();
                } else {
                    chkWartungsalarm = false;
                    dpWartungsalarm = null ;
                    txtProgrammiertastaturPWD ="";
                }

                // This panel variant has no central-unit button mapping, so these fields are set
                // to empty rather than left over from an earlier Parameter20 load.
                ST_Zentrale_Rechtstastung1 = "";
                ST_Zentrale_Rechtstastung2 = "";
                ST_Zentrale_Rechtstastung3 = "";
                ST_Zentrale_Linkstastung1 = "";
                ST_Zentrale_Linkstastung2 = "";
                ST_1_Rechtstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n38.getSelectedValue();
                ST_1_Rechtstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n39.getSelectedValue();
                ST_1_Rechtstastung3  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n40.getSelectedValue();
                ST_1_Linkstastung1     = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n41.getSelectedValue();
                ST_1_Linkstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n42.getSelectedValue();
                ST_2_Rechtstastung1   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n23.getSelectedValue();
                ST_2_Rechtstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n24.getSelectedValue();
                ST_2_Rechtstastung3   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n25.getSelectedValue();
                ST_2_Linkstastung1   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n26.getSelectedValue();
                ST_2_Linkstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n27.getSelectedValue();
                ST_3_Rechtstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n28.getSelectedValue();
                ST_3_Rechtstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n29.getSelectedValue();
                ST_3_Rechtstastung3  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n30.getSelectedValue();
                ST_3_Linkstastung1     = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n31.getSelectedValue();
                ST_3_Linkstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n32.getSelectedValue();
                ST_4_Rechtstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n33.getSelectedValue();
                ST_4_Rechtstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n34.getSelectedValue();
                ST_4_Rechtstastung3   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n35.getSelectedValue();
                ST_4_Linkstastung1   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n36.getSelectedValue();
                ST_4_Linkstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n37.getSelectedValue();
                STXX_DCW_1_Rechtstastung1   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n112.getSelectedValue();
                STXX_DCW_1_Rechtstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n113.getSelectedValue();
                STXX_DCW_1_Rechtstastung3   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n114.getSelectedValue();
                STXX_DCW_1_Linkstastung1   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n115.getSelectedValue();
                STXX_DCW_1_Linkstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n293.getSelectedValue();
                STXX_DCW_2_Rechtstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n116.getSelectedValue();
                STXX_DCW_2_Rechtstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n294.getSelectedValue();
                STXX_DCW_2_Rechtstastung3  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n1.getSelectedValue();
                STXX_DCW_2_Linkstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n117.getSelectedValue();
                STXX_DCW_2_Linkstastung2 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n2.getSelectedValue();
                STXX_DCW_3_Rechtstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n118.getSelectedValue();
                STXX_DCW_3_Rechtstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n4.getSelectedValue();
                STXX_DCW_3_Rechtstastung3   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n5.getSelectedValue();
                STXX_DCW_3_Linkstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n119.getSelectedValue();
                STXX_DCW_3_Linkstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n3.getSelectedValue();
                STXX_DCW_4_Rechtstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n120.getSelectedValue();
                STXX_DCW_4_Rechtstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n7.getSelectedValue();
                STXX_DCW_4_Rechtstastung3   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n8.getSelectedValue();
                STXX_DCW_4_Linkstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n121.getSelectedValue();
                STXX_DCW_4_Linkstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n6.getSelectedValue();

                if(Globals.Lizenz == 3 ){
                    chkWiederverriegelungUeberTuerkontakt = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n126.getSelectedValue();
                    chkRauchmelder = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n130.getSelectedValue();
                } else {
                    chkWiederverriegelungUeberTuerkontakt = false;
                    chkRauchmelder =false;
                }

                // Unlike the Parameter20 branch, this branch does not set
                // cboSchaltbefehl2FunktionAus under licence level 3. That field is cleared only in
                // the else branch.
                if (Globals.Lizenz == 3) {
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedIndex() != -1) {
                        cboSchaltbefehl2FunktionAn = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedValue(); }
                    txtBezeichnung1 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).t217.getValue();
                    txtBezeichnung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).t218.getValue();
                    txtBezeichnung3  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).t219.getValue();
                    txtBezeichnung4 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).t220.getValue();
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n88.getSelectedIndex() != -1) {
                        cboArt1 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n88.getSelectedValue(); }
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n89.getSelectedIndex() != -1) {
                        cboArt2 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n89.getSelectedValue(); }
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n90.getSelectedIndex() != -1) {
                        cboArt3 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n90.getSelectedValue(); }
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n91.getSelectedIndex() != -1) {
                        cboArt4 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n91.getSelectedValue(); }
                } else {
                    cboSchaltbefehl2FunktionAn ="";
                    cboSchaltbefehl2FunktionAus ="";
                    txtBezeichnung1 ="";
                    txtBezeichnung2 ="";
                    txtBezeichnung3 ="";
                    txtBezeichnung4 ="";
                    cboArt1 ="";
                    cboArt2 ="";
                    cboArt3 ="";
                    cboArt4 ="";
                }


                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedIndex() != -1) {
                    cboSchaltbefehl1FunktionAn = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedValue(); }

                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedIndex() != -1) {
                    cboSchaltbefehl3FunktionAn = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedValue(); }

                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedIndex() != -1) {
                    cboSchaltbefehl4FunktionAn = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedValue(); }

                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedIndex() != -1) {
                    cboSchaltbefehl5FunktionAn = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedValue(); }


                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedIndex() != -1) {
                    cboSchaltbefehl1FunktionAus = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedValue(); }

                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedIndex() != -1) {
                    cboSchaltbefehl3FunktionAus = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedValue(); }

                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedIndex() != -1) {
                    cboSchaltbefehl4FunktionAus = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedValue(); }

                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedIndex() != -1) {
                    cboSchaltbefehl5FunktionAus = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedValue(); }

                txtBezeichnung5 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).t221.getValue();
                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n240.getSelectedIndex() != -1) {
                    cboArt5 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n240.getSelectedValue(); }

                //Schleusenparameter
                if(Globals.checkLicense("31")) {
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n398.getSelectedIndex() != -1) {
                        cboSchleuse = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n398.getSelectedValue(); }
                       chkDCWSChleuse=   ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n397.getValue();
                } else {
                       cboSchleuse = "";
                       chkDCWSChleuse=0;
                }

                //Schleusenparameter
                if(Globals.Lizenz == 3) {
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n269.getSelectedIndex() != -1) {
                        cboSchleuseSonderfunktion1 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n269.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n270.getSelectedIndex() != -1) {
                        cboSchleuseSonderfunktion2=   ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n270.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n271.getSelectedIndex() != -1) {
                        cboSchleuseSonderfunktion3=((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n271.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n138.getSelectedIndex() != -1) {
                        cbonviTMSFunktion1=      ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n138.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n139.getSelectedIndex() != -1) {
                        cbonviTMSFunktion2=   ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n139.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n198.getSelectedIndex() != -1) {
                        cbonviTMSFunktion3=    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n198.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n199.getSelectedIndex() != -1) {
                        cbonviTMSFunktion4 =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n199.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n201.getSelectedIndex() != -1) {
                        cbonvoTMSFb1 =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n201.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n202.getSelectedIndex() != -1) {
                        cbonvoTMSFb2 =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n202.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n203.getSelectedIndex() != -1) {
                        cbonvoTMSFb3 =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n203.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n204.getSelectedIndex() != -1) {
                        cbonvoTMSFb4 =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n204.getSelectedValue(); }
                } else {
                    cboSchleuseSonderfunktion1 = "";
                    cboSchleuseSonderfunktion2 = "";
                    cboSchleuseSonderfunktion3 = "";
                    cbonviTMSFunktion1 = "";
                    cbonviTMSFunktion2 = "";
                    cbonviTMSFunktion3 = "";
                    cbonviTMSFunktion4 = "";
                    cbonvoTMSFb1 = "";
                    cbonvoTMSFb2 = "";
                    cbonvoTMSFb3 = "";
                    cbonvoTMSFb4 = "";
                }

                if (Globals.Lizenz == 3) {
                    txtKurzzeitentriegelung3180 =    Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n102.getValue());
                    txtKurzzeitentriegelung2120    =  Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n103.getValue());
                    txtAktivierungLangzeitentriegelung320 =  Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n100.getText());
                    txtAktivierungLangzeitentriegelung530    =  Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n101.getText());
                    txtZeitBisVoralarm5180_1  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n108.getValue());
                    txtDauerDesVoralarms10475_1   = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n109.getValue());
                    txtDauerDesHauptalarms5180  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n110.getValue());
                    txtZeitBisVoralarm5180_2 =  Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n247.getValue());
                    txtDauerDesVoralarms10475_2   = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n248.getValue());

                    chkOhneKurzzeitentriegelung = false;
                    chkOhneLangzeitentriegelung = false;
                    chkOhneDauerzeitentriegelung = false;
                    chkKomplett = false;
                    int x10 = Integer.parseInt(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n10.getValue());
                    switch (x10) {
                        case 0: chkKomplett = true;
                            break;
                        case 1: chkOhneKurzzeitentriegelung = true;
                            break;
                        case 2: chkOhneLangzeitentriegelung = true;
                            break;
                        case 4: chkOhneDauerzeitentriegelung = true;
                            break;
                    }
                } else {
                    txtKurzzeitentriegelung3180  =0.0;
                    txtKurzzeitentriegelung2120 = 0.0;
                    txtAktivierungLangzeitentriegelung320 = 0.0;
                    txtAktivierungLangzeitentriegelung530 = 0.0;
                    txtZeitBisVoralarm5180_1 = 0.0;
                    txtDauerDesVoralarms10475_1 = 0.0;
                    txtDauerDesHauptalarms5180 = 0.0;
                    txtZeitBisVoralarm5180_2 = 0.0;
                    txtDauerDesVoralarms10475_2 = 0.0;
                    chkOhneKurzzeitentriegelung = false;
                    chkOhneLangzeitentriegelung =false;
                    chkOhneDauerzeitentriegelung =false;
                    chkKomplett = false;
                }

                if (Globals.Lizenz == 3) {
                    txtAlarmmanagement1  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n452.getSpinnerValue());
                    txtAlarmmanagement2  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n453.getSpinnerValue());
                    txtAlarmmanagement3   = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n454.getSpinnerValue());
                    txtAlarmmanagement4   = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n455.getSpinnerValue());
                    txtAlarmmanagement5    = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n456.getSpinnerValue());
                    txtAlarmmanagement6   =  Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n457.getSpinnerValue());
                    txtAlarmmanagement7  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n458.getSpinnerValue());
                    txtAlarmmanagement8     = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n459.getSpinnerValue());
                    txtAlarmmanagement9   = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n460.getSpinnerValue());
                    txtAlarmmanagement10  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n461.getSpinnerValue());
                    txtAlarmmanagement11    = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n462.getSpinnerValue());
                    txtAlarmmanagement12  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n463.getSpinnerValue());
                    txtAlarmmanagement13    = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n464.getSpinnerValue());
                    txtAlarmmanagement14   =  Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n465.getSpinnerValue());

                } else {
                    txtAlarmmanagement1    = 0.0;
                    txtAlarmmanagement2 = 0.0;
                    txtAlarmmanagement3 = 0.0;
                    txtAlarmmanagement4 = 0.0;
                    txtAlarmmanagement5 = 0.0;
                    txtAlarmmanagement6 = 0.0;
                    txtAlarmmanagement7 = 0.0;
                    txtAlarmmanagement8 = 0.0;
                    txtAlarmmanagement9 = 0.0;
                    txtAlarmmanagement10 = 0.0;
                    txtAlarmmanagement11 = 0.0;
                    txtAlarmmanagement12 = 0.0;
                    txtAlarmmanagement13 = 0.0;
                    txtAlarmmanagement14 = 0.0;

                }

                if (Globals.Lizenz == 3) {



                    AlertParameter z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(236);
                    wAlarmlautstaerke1 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(237);
                    wAlarmlautstaerke2 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(238);
                    wAlarmlautstaerke3 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(325);
                    wAlarmlautstaerke4 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(239);
                    wAlarmlautstaerke5 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(241);
                    wAlarmlautstaerke6 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(278);
                    wAlarmlautstaerke7 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(322);
                    wAlarmlautstaerke8 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(323);
                    wAlarmlautstaerke9 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
                    wAlarmlautstaerke10 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
                    wAlarmlautstaerke11 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
                    wAlarmlautstaerke12 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
                    wAlarmlautstaerke13 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
                    wAlarmlautstaerke14 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
                    wAlarmlautstaerke15 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
                    wAlarmlautstaerke16 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
                    wAlarmlautstaerke17 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
                    wAlarmlautstaerke18 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
                    wAlarmlautstaerke19 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
                    wAlarmlautstaerke20 = z.getValue();



                } else {
                    wAlarmlautstaerke1 = 0;
                    wAlarmlautstaerke2 = 0;
                    wAlarmlautstaerke3 = 0;
                    wAlarmlautstaerke4 = 0;
                    wAlarmlautstaerke5 = 0;
                    wAlarmlautstaerke6 = 0;
                    wAlarmlautstaerke7 = 0;
                    wAlarmlautstaerke8 = 0;
                    wAlarmlautstaerke9 = 0;
                    wAlarmlautstaerke10 = 0;
                    wAlarmlautstaerke11 = 0;
                    wAlarmlautstaerke12 = 0;
                    wAlarmlautstaerke13 = 0;
                    wAlarmlautstaerke14 = 0;
                    wAlarmlautstaerke15 = 0;
                    wAlarmlautstaerke16 = 0;
                    wAlarmlautstaerke17 = 0;
                    wAlarmlautstaerke18 = 0;
                    wAlarmlautstaerke19 = 0;
                    wAlarmlautstaerke20 = 0;
                }

                IOModul_DR_Eingang1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n389.getSelectedValue();
                IOModul_DR_Eingang2    =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n390.getSelectedValue();
                IOModul_DR_Eingang3 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n15.getSelectedValue();
                IOModul_DR_Eingang4 =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n16.getSelectedValue();
                IOModul_DR_Ausgang1   =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n391.getSelectedValue();
                IOModul_DR_Ausgang2   =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n392.getSelectedValue();
                IOModul_DR_Ausgang3   =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n12.getSelectedValue();
                IOModul_DR_Ausgang4   =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n13.getSelectedValue();

                NT_Zentrale_Eingang1  ="";
                NT_Zentrale_Eingang2   = "";
                NT_Zentrale_Ausgang1   =    ""; 
                NT_Zentrale_Ausgang2    =    "";
                NT_I_Eingang1    =     ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n43.getSelectedValue();
                NT_I_Eingang2   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n44.getSelectedValue();
                NT_I_Ausgang1  =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n47.getSelectedValue();
                NT_I_Ausgang2  =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n48.getSelectedValue();
                NT_II_Eingang1  =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n51.getSelectedValue();
                NT_II_Eingang2  =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n52.getSelectedValue();
                NT_II_Ausgang1   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n55.getSelectedValue();
                NT_II_Ausgang2  =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n56.getSelectedValue();
                NT_III_Eingang1   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n59.getSelectedValue();
                NT_III_Eingang2   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n60.getSelectedValue();
                NT_III_Ausgang1   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n63.getSelectedValue();
                NT_III_Ausgang2    =     ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n64.getSelectedValue();
                NT_IV_Eingang1   =     ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n67.getSelectedValue();
                NT_IV_Eingang2  =      ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n68.getSelectedValue();
                NT_IV_Ausgang1  =      ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n71.getSelectedValue();
                NT_IV_Ausgang2   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n72.getSelectedValue();

                SVP_Typ   =     ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).k1.getSelectedValue();
                SVP_N224   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n224.getSelectedValue();
                SVP_N225    =   ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n225.getSelectedValue();
                SVP_N133   =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n133.getSelectedValue();
                SVP_N134   =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n134.getSelectedValue();
                SVP_N222   =         ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n222.getSelectedValue();
                SVP_N223   =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n223.getSelectedValue();

                SVP_N387   =         ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n387.getSelectedValue();
                SVP_N388   =         ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n388.getSelectedValue();


                IOModul_I_Eingang1    =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n140.getSelectedValue();
                IOModul_I_Eingang2     =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n141.getSelectedValue();
                IOModul_I_Eingang3   =                ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n142.getSelectedValue();
                IOModul_I_Eingang4    =                ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n143.getSelectedValue();


                IOModul_I_Ausgang1     =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n144.getSelectedValue();
                IOModul_I_Ausgang2    =             ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n145.getSelectedValue();
                IOModul_I_Ausgang3      =           ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n146.getSelectedValue();
                IOModul_I_Ausgang4   =             ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n147.getSelectedValue();
                IOModul_II_Eingang1   =               ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n148.getSelectedValue();
                IOModul_II_Eingang2    =               ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n149.getSelectedValue();
                IOModul_II_Eingang3    =                ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n150.getSelectedValue();
                IOModul_II_Eingang4    =              ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n151.getSelectedValue();
                IOModul_II_Ausgang1   =               ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n152.getSelectedValue();
                IOModul_II_Ausgang2   =              ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n153.getSelectedValue();
                IOModul_II_Ausgang3    =           ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n154.getSelectedValue();
                IOModul_II_Ausgang4    =          ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n155.getSelectedValue();
                IOModul_III_Eingang1  =           ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n156.getSelectedValue();
                IOModul_III_Eingang2  =           ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n157.getSelectedValue();
                IOModul_III_Eingang3    =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n158.getSelectedValue();
                IOModul_III_Eingang4   =       ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n159.getSelectedValue();
                IOModul_III_Ausgang1   =         ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n160.getSelectedValue();
                IOModul_III_Ausgang2    =     ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n161.getSelectedValue();
                IOModul_III_Ausgang3    =       ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n162.getSelectedValue();
                IOModul_III_Ausgang4    =      ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n163.getSelectedValue();
                IOModul_IV_Eingang1    =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n164.getSelectedValue();
                IOModul_IV_Eingang2   =          ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n165.getSelectedValue();
                IOModul_IV_Eingang3   =            ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n166.getSelectedValue();
                IOModul_IV_Eingang4    =          ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n167.getSelectedValue();
                IOModul_IV_Ausgang1   =           ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n168.getSelectedValue();
                IOModul_IV_Ausgang2    =         ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n169.getSelectedValue();
                IOModul_IV_Ausgang3   =           ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n170.getSelectedValue();
                IOModul_IV_Ausgang4  =               ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n171.getSelectedValue();


            }   else //Abfragecode für Parameter aus Parameter36
                if (panelParameter.getClass().toString().contains("Parameter36")) {
                    System.out.println("Starten der Methode: LoadPanelParameterGUI() mit Parameter36");
                    Globals.UP=false;
                    Globals.DR=true;
                    //Falls das Wartungsdatum auf !=0 gesetzt wurde, wird es übernommen
                    if(Globals.Lizenz == 3){
                        chkWartungsalarm = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n274.getSelectedValue();
                        Long l = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).h277.getValue();
                        if (l != 0) {
                            Date d = new Date(l);
                            dpWartungsalarm = d;
                        }
                        txtProgrammiertastaturPWD =    ((PanelProgAusweis)panelParameter.getPanelComponents()[Globals.paw]).getPW1();
                    } else {
                        chkWartungsalarm = false;
                        dpWartungsalarm = null ;
                        txtProgrammiertastaturPWD ="";
                    }

                    ST_Zentrale_Rechtstastung1 = "";
                    ST_Zentrale_Rechtstastung2 = "";
                    ST_Zentrale_Rechtstastung3 = "";
                    ST_Zentrale_Linkstastung1 = "";
                    ST_Zentrale_Linkstastung2 = "";
                    ST_1_Rechtstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n38.getSelectedValue();
                    ST_1_Rechtstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n39.getSelectedValue();
                    ST_1_Rechtstastung3  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n40.getSelectedValue();
                    ST_1_Linkstastung1     = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n41.getSelectedValue();
                    ST_1_Linkstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n42.getSelectedValue();
                    ST_2_Rechtstastung1   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n23.getSelectedValue();
                    ST_2_Rechtstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n24.getSelectedValue();
                    ST_2_Rechtstastung3   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n25.getSelectedValue();
                    ST_2_Linkstastung1   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n26.getSelectedValue();
                    ST_2_Linkstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n27.getSelectedValue();
                    ST_3_Rechtstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n28.getSelectedValue();
                    ST_3_Rechtstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n29.getSelectedValue();
                    ST_3_Rechtstastung3  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n30.getSelectedValue();
                    ST_3_Linkstastung1     = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n31.getSelectedValue();
                    ST_3_Linkstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n32.getSelectedValue();
                    ST_4_Rechtstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n33.getSelectedValue();
                    ST_4_Rechtstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n34.getSelectedValue();
                    ST_4_Rechtstastung3   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n35.getSelectedValue();
                    ST_4_Linkstastung1   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n36.getSelectedValue();
                    ST_4_Linkstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n37.getSelectedValue();
                    STXX_DCW_1_Rechtstastung1   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n112.getSelectedValue();
                    STXX_DCW_1_Rechtstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n113.getSelectedValue();
                    STXX_DCW_1_Rechtstastung3   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n114.getSelectedValue();
                    STXX_DCW_1_Linkstastung1   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n115.getSelectedValue();
                    STXX_DCW_1_Linkstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n293.getSelectedValue();
                    STXX_DCW_2_Rechtstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n116.getSelectedValue();
                    STXX_DCW_2_Rechtstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n294.getSelectedValue();
                    STXX_DCW_2_Rechtstastung3  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n1.getSelectedValue();
                    STXX_DCW_2_Linkstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n117.getSelectedValue();
                    STXX_DCW_2_Linkstastung2 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n2.getSelectedValue();
                    STXX_DCW_3_Rechtstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n118.getSelectedValue();
                    STXX_DCW_3_Rechtstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n4.getSelectedValue();
                    STXX_DCW_3_Rechtstastung3   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n5.getSelectedValue();
                    STXX_DCW_3_Linkstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n119.getSelectedValue();
                    STXX_DCW_3_Linkstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n3.getSelectedValue();
                    STXX_DCW_4_Rechtstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n120.getSelectedValue();
                    STXX_DCW_4_Rechtstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n7.getSelectedValue();
                    STXX_DCW_4_Rechtstastung3   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n8.getSelectedValue();
                    STXX_DCW_4_Linkstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n121.getSelectedValue();
                    STXX_DCW_4_Linkstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n6.getSelectedValue();

                    if(Globals.Lizenz == 3 ){
                        chkWiederverriegelungUeberTuerkontakt = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n126.getSelectedValue();
                        chkRauchmelder = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n130.getSelectedValue();
                    } else {
                        chkWiederverriegelungUeberTuerkontakt = false;
                        chkRauchmelder =false;
                    }

                    if (Globals.Lizenz == 3) {
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedIndex() != -1) {
                            cboSchaltbefehl2FunktionAn = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedValue(); }
                        txtBezeichnung1 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).t217.getValue();
                        txtBezeichnung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).t218.getValue();
                        txtBezeichnung3  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).t219.getValue();
                        txtBezeichnung4 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).t220.getValue();
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n88.getSelectedIndex() != -1) {
                            cboArt1 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n88.getSelectedValue(); }
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n89.getSelectedIndex() != -1) {
                            cboArt2 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n89.getSelectedValue(); }
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n90.getSelectedIndex() != -1) {
                            cboArt3 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n90.getSelectedValue(); }
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n91.getSelectedIndex() != -1) {
                            cboArt4 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n91.getSelectedValue(); }
                    } else {
                        cboSchaltbefehl2FunktionAn ="";
                        cboSchaltbefehl2FunktionAus ="";
                        txtBezeichnung1 ="";
                        txtBezeichnung2 ="";
                        txtBezeichnung3 ="";
                        txtBezeichnung4 ="";
                        cboArt1 ="";
                        cboArt2 ="";
                        cboArt3 ="";
                        cboArt4 ="";
                    }


                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedIndex() != -1) {
                        cboSchaltbefehl1FunktionAn = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedValue(); }

                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedIndex() != -1) {
                        cboSchaltbefehl3FunktionAn = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedValue(); }

                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedIndex() != -1) {
                        cboSchaltbefehl4FunktionAn = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedValue(); }

                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedIndex() != -1) {
                        cboSchaltbefehl5FunktionAn = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedValue(); }


                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedIndex() != -1) {
                        cboSchaltbefehl1FunktionAus = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedValue(); }

                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedIndex() != -1) {
                        cboSchaltbefehl3FunktionAus = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedValue(); }

                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedIndex() != -1) {
                        cboSchaltbefehl4FunktionAus = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedValue(); }

                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedIndex() != -1) {
                        cboSchaltbefehl5FunktionAus = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedValue(); }

                    txtBezeichnung5 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).t221.getValue();
                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n240.getSelectedIndex() != -1) {
                        cboArt5 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n240.getSelectedValue(); }

                    //Schleusenparameter
                    if(Globals.checkLicense("31")) {
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n398.getSelectedIndex() != -1) {
                            cboSchleuse = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n398.getSelectedValue(); }
                        chkDCWSChleuse=   ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n397.getValue();
                    } else {
                        cboSchleuse = "";
                        chkDCWSChleuse=0;
                    }

                    //Schleusenparameter
                    if(Globals.Lizenz == 3) {
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n269.getSelectedIndex() != -1) {
                            cboSchleuseSonderfunktion1 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n269.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n270.getSelectedIndex() != -1) {
                            cboSchleuseSonderfunktion2=   ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n270.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n271.getSelectedIndex() != -1) {
                            cboSchleuseSonderfunktion3=((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n271.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n138.getSelectedIndex() != -1) {
                            cbonviTMSFunktion1=      ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n138.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n139.getSelectedIndex() != -1) {
                            cbonviTMSFunktion2=   ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n139.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n198.getSelectedIndex() != -1) {
                            cbonviTMSFunktion3=    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n198.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n199.getSelectedIndex() != -1) {
                            cbonviTMSFunktion4 =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n199.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n201.getSelectedIndex() != -1) {
                            cbonvoTMSFb1 =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n201.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n202.getSelectedIndex() != -1) {
                            cbonvoTMSFb2 =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n202.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n203.getSelectedIndex() != -1) {
                            cbonvoTMSFb3 =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n203.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n204.getSelectedIndex() != -1) {
                            cbonvoTMSFb4 =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n204.getSelectedValue(); }
                    } else {
                        cboSchleuseSonderfunktion1 = "";
                        cboSchleuseSonderfunktion2 = "";
                        cboSchleuseSonderfunktion3 = "";
                        cbonviTMSFunktion1 = "";
                        cbonviTMSFunktion2 = "";
                        cbonviTMSFunktion3 = "";
                        cbonviTMSFunktion4 = "";
                        cbonvoTMSFb1 = "";
                        cbonvoTMSFb2 = "";
                        cbonvoTMSFb3 = "";
                        cbonvoTMSFb4 = "";
                    }

                    if (Globals.Lizenz == 3) {
                        txtKurzzeitentriegelung3180 =    Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n102.getValue());
                        txtKurzzeitentriegelung2120    =  Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n103.getValue());
                        txtAktivierungLangzeitentriegelung320 =  Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n100.getText());
                        txtAktivierungLangzeitentriegelung530    =  Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n101.getText());
                        txtZeitBisVoralarm5180_1  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n108.getValue());
                        txtDauerDesVoralarms10475_1   = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n109.getValue());
                        txtDauerDesHauptalarms5180  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n110.getValue());
                        txtZeitBisVoralarm5180_2 =  Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n247.getValue());
                        txtDauerDesVoralarms10475_2   = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n248.getValue());

                        chkOhneKurzzeitentriegelung = false;
                        chkOhneLangzeitentriegelung = false;
                        chkOhneDauerzeitentriegelung = false;
                        chkKomplett = false;
                        int x10 = Integer.parseInt(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n10.getValue());
                        switch (x10) {
                            case 0: chkKomplett = true;
                                break;
                            case 1: chkOhneKurzzeitentriegelung = true;
                                break;
                            case 2: chkOhneLangzeitentriegelung = true;
                                break;
                            case 4: chkOhneDauerzeitentriegelung = true;
                                break;
                        }
                    } else {
                        txtKurzzeitentriegelung3180  =0.0;
                        txtKurzzeitentriegelung2120 = 0.0;
                        txtAktivierungLangzeitentriegelung320 = 0.0;
                        txtAktivierungLangzeitentriegelung530 = 0.0;
                        txtZeitBisVoralarm5180_1 = 0.0;
                        txtDauerDesVoralarms10475_1 = 0.0;
                        txtDauerDesHauptalarms5180 = 0.0;
                        txtZeitBisVoralarm5180_2 = 0.0;
                        txtDauerDesVoralarms10475_2 = 0.0;
                        chkOhneKurzzeitentriegelung = false;
                        chkOhneLangzeitentriegelung =false;
                        chkOhneDauerzeitentriegelung =false;
                        chkKomplett = false;
                    }

                    if (Globals.Lizenz == 3) {
                        txtAlarmmanagement1  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n452.getSpinnerValue());
                        txtAlarmmanagement2  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n453.getSpinnerValue());
                        txtAlarmmanagement3   = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n454.getSpinnerValue());
                        txtAlarmmanagement4   = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n455.getSpinnerValue());
                        txtAlarmmanagement5    = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n456.getSpinnerValue());
                        txtAlarmmanagement6   =  Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n457.getSpinnerValue());
                        txtAlarmmanagement7  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n458.getSpinnerValue());
                        txtAlarmmanagement8     = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n459.getSpinnerValue());
                        txtAlarmmanagement9   = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n460.getSpinnerValue());
                        txtAlarmmanagement10  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n461.getSpinnerValue());
                        txtAlarmmanagement11    = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n462.getSpinnerValue());
                        txtAlarmmanagement12  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n463.getSpinnerValue());
                        txtAlarmmanagement13    = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n464.getSpinnerValue());
                        txtAlarmmanagement14   =  Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n465.getSpinnerValue());

                    } else {
                        txtAlarmmanagement1    = 0.0;
                        txtAlarmmanagement2 = 0.0;
                        txtAlarmmanagement3 = 0.0;
                        txtAlarmmanagement4 = 0.0;
                        txtAlarmmanagement5 = 0.0;
                        txtAlarmmanagement6 = 0.0;
                        txtAlarmmanagement7 = 0.0;
                        txtAlarmmanagement8 = 0.0;
                        txtAlarmmanagement9 = 0.0;
                        txtAlarmmanagement10 = 0.0;
                        txtAlarmmanagement11 = 0.0;
                        txtAlarmmanagement12 = 0.0;
                        txtAlarmmanagement13 = 0.0;
                        txtAlarmmanagement14 = 0.0;

                    }

                    if (Globals.Lizenz == 3) {



                        AlertParameter z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(236);
                        wAlarmlautstaerke1 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(237);
                        wAlarmlautstaerke2 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(238);
                        wAlarmlautstaerke3 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(325);
                        wAlarmlautstaerke4 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(239);
                        wAlarmlautstaerke5 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(241);
                        wAlarmlautstaerke6 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(278);
                        wAlarmlautstaerke7 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(322);
                        wAlarmlautstaerke8 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(323);
                        wAlarmlautstaerke9 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
                        wAlarmlautstaerke10 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
                        wAlarmlautstaerke11 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
                        wAlarmlautstaerke12 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
                        wAlarmlautstaerke13 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
                        wAlarmlautstaerke14 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
                        wAlarmlautstaerke15 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
                        wAlarmlautstaerke16 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
                        wAlarmlautstaerke17 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
                        wAlarmlautstaerke18 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
                        wAlarmlautstaerke19 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
                        wAlarmlautstaerke20 = z.getValue();



                    } else {
                        wAlarmlautstaerke1 = 0;
                        wAlarmlautstaerke2 = 0;
                        wAlarmlautstaerke3 = 0;
                        wAlarmlautstaerke4 = 0;
                        wAlarmlautstaerke5 = 0;
                        wAlarmlautstaerke6 = 0;
                        wAlarmlautstaerke7 = 0;
                        wAlarmlautstaerke8 = 0;
                        wAlarmlautstaerke9 = 0;
                        wAlarmlautstaerke10 = 0;
                        wAlarmlautstaerke11 = 0;
                        wAlarmlautstaerke12 = 0;
                        wAlarmlautstaerke13 = 0;
                        wAlarmlautstaerke14 = 0;
                        wAlarmlautstaerke15 = 0;
                        wAlarmlautstaerke16 = 0;
                        wAlarmlautstaerke17 = 0;
                        wAlarmlautstaerke18 = 0;
                        wAlarmlautstaerke19 = 0;
                        wAlarmlautstaerke20 = 0;
                    }

                    IOModul_DR_Eingang1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n389.getSelectedValue();
                    IOModul_DR_Eingang2    =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n390.getSelectedValue();
                    IOModul_DR_Eingang3 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n15.getSelectedValue();
                    IOModul_DR_Eingang4 =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n16.getSelectedValue();
                    IOModul_DR_Ausgang1   =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n391.getSelectedValue();
                    IOModul_DR_Ausgang2   =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n392.getSelectedValue();
                    IOModul_DR_Ausgang3   =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n12.getSelectedValue();
                    IOModul_DR_Ausgang4   =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]). n13.getSelectedValue();

                    NT_Zentrale_Eingang1  ="";
                    NT_Zentrale_Eingang2   = "";
                    NT_Zentrale_Ausgang1   =    "";
                    NT_Zentrale_Ausgang2    =    "";
                    NT_I_Eingang1    =     ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n43.getSelectedValue();
                    NT_I_Eingang2   =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n44.getSelectedValue();
                    NT_I_Ausgang1  =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n47.getSelectedValue();
                    NT_I_Ausgang2  =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n48.getSelectedValue();
                    NT_II_Eingang1  =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n51.getSelectedValue();
                    NT_II_Eingang2  =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n52.getSelectedValue();
                    NT_II_Ausgang1   =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n55.getSelectedValue();
                    NT_II_Ausgang2  =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n56.getSelectedValue();
                    NT_III_Eingang1   =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n59.getSelectedValue();
                    NT_III_Eingang2   =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n60.getSelectedValue();
                    NT_III_Ausgang1   =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n63.getSelectedValue();
                    NT_III_Ausgang2    =   ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n64.getSelectedValue();
                    NT_IV_Eingang1   =     ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n67.getSelectedValue();
                    NT_IV_Eingang2  =      ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n68.getSelectedValue();
                    NT_IV_Ausgang1  =      ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n71.getSelectedValue();
                    NT_IV_Ausgang2   =     ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n72.getSelectedValue();

                    SVP_Typ   =        ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).k1.getSelectedValue();
                    SVP_N224   =       ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n224.getSelectedValue();
                    SVP_N225    =      ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n225.getSelectedValue();
                    SVP_N133   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n133.getSelectedValue();
                    SVP_N134   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n134.getSelectedValue();
                    SVP_N222   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n222.getSelectedValue();
                    SVP_N223   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n223.getSelectedValue();

                    SVP_N387   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n387.getSelectedValue();
                    SVP_N388   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n388.getSelectedValue();


                    IOModul_I_Eingang1    =        ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n140.getSelectedValue();
                    IOModul_I_Eingang2     =       ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n141.getSelectedValue();
                    IOModul_I_Eingang3   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n142.getSelectedValue();
                    IOModul_I_Eingang4    =        ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n143.getSelectedValue();


                    IOModul_I_Ausgang1     =        ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n144.getSelectedValue();
                    IOModul_I_Ausgang2    =        ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n145.getSelectedValue();
                    IOModul_I_Ausgang3      =      ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n146.getSelectedValue();
                    IOModul_I_Ausgang4   =              ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n147.getSelectedValue();
                    IOModul_II_Eingang1   =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n148.getSelectedValue();
                    IOModul_II_Eingang2    =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n149.getSelectedValue();
                    IOModul_II_Eingang3    =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n150.getSelectedValue();
                    IOModul_II_Eingang4    =                ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n151.getSelectedValue();
                    IOModul_II_Ausgang1   =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n152.getSelectedValue();
                    IOModul_II_Ausgang2   =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n153.getSelectedValue();
                    IOModul_II_Ausgang3    =                ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n154.getSelectedValue();
                    IOModul_II_Ausgang4    =              ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n155.getSelectedValue();
                    IOModul_III_Eingang1  =              ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n156.getSelectedValue();
                    IOModul_III_Eingang2  =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n157.getSelectedValue();
                    IOModul_III_Eingang3    =             ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n158.getSelectedValue();
                    IOModul_III_Eingang4   =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n159.getSelectedValue();
                    IOModul_III_Ausgang1   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n160.getSelectedValue();
                    IOModul_III_Ausgang2    =       ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n161.getSelectedValue();
                    IOModul_III_Ausgang3    =       ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n162.getSelectedValue();
                    IOModul_III_Ausgang4    =     ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n163.getSelectedValue();
                    IOModul_IV_Eingang1    =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n164.getSelectedValue();
                    IOModul_IV_Eingang2   =             ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n165.getSelectedValue();
                    IOModul_IV_Eingang3   =              ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n166.getSelectedValue();
                    IOModul_IV_Eingang4    =             ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n167.getSelectedValue();
                    IOModul_IV_Ausgang1   =              ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n168.getSelectedValue();
                    IOModul_IV_Ausgang2    =             ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n169.getSelectedValue();
                    IOModul_IV_Ausgang3   =             ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n170.getSelectedValue();
                    IOModul_IV_Ausgang4  =            ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n171.getSelectedValue();




                }

    }

    /**
     * Both action commands do the same thing, a full reload. The comparison ignores case, and a
     * null action command throws.
     */
    @Override public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase("LoadPanelParameterGUI")) {
            LoadPanelParameterGUI();
        }
        if (e.getActionCommand().equalsIgnoreCase("LoadGUIAgain")) {
            LoadPanelParameterGUI();
        }
    }

    // ------------------------------------------------------------------------
    // Shortcut Helper
    // ------------------------------------------------------------------------

    private static void handleUndoKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.undo();
        }
    }

    private static void handleSelectAllKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.selectAll();
        }
    }

    private static void handleClearSelectionKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.clearSelection();
        }
    }

    private static void handleReferenzKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.toReferenz();
        }
    }

    private static void handleLineKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.toLine();
        }
    }

    private static void handleRefLineKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.toRefLine();
        }
    }

    /**
     * Matches only the DELETE key code, without checking modifiers, unlike the other handlers,
     * which match a full key combination.
     */
    private static void handleDeleteKey(KeyEvent ke) {
        if (ke.getCode() == KeyCode.DELETE) {
            Globals.DeleteSelection();
        }
    }

    private static void handleMoveDownKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.moveSelectionDown(ke);
        }
    }

    private static void handleMoveUpKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.moveSelectionUp(ke);
        }
    }

    private static void handleMoveLeftKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.moveSelectionLeft(ke);
        }
    }

    private static void handleMoveRightKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.moveSelectionRight(ke);
        }
    }

}
