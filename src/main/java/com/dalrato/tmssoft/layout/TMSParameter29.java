/*
 * Builds one device parameter page and keeps its input components in step with the device. init
 * creates every component, gives most of them an identifier and a packing type code, and collects
 * them in myComponents before the superclass builds its component map from that array. The
 * constructor runs init first and only then attaches listeners through addActionListenerVad.
 * loadData and saveData wrap the superclass calls with the min/max load and save steps, and
 * updateParameter writes one incoming message into the matching component. getRangeViolation
 * reacts to selector changes by showing, hiding, enabling or prefilling dependent fields.
 */
package com.dalrato.tmssoft.layout;

import GUI.Globals;

import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputCheckBoxGroup32;
import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputDatumDDMMJJJJ;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.InputRadioButtonGroupII;
import com.dalrato.tmssoft.inputfield.InputRadioKommand5;
import com.dalrato.tmssoft.inputfield.InputTextField;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TwoParamWrapper;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Relies on inherited state that this file uses but does not declare: vad, m_door, error,
 * myComponents and ioNames. The public fields are the components that init creates, so other
 * classes can reach them directly. Each override below wraps or specialises a superclass operation
 * for this page.
 */
public class TMSParameter29 extends TMSParameter implements PanelParameterInterface, ExportInterface {

    /**
     * Built in init with the eight-argument constructor, which receives UINT8 directly instead of
     * through a later setMsgPackTypLen call. Their last argument repeats the field number, except
     * for n4, which gets 2007.
     */
    public InputComboBox n1; //MODULKONFIG OBERBLICK 1
    public InputComboBox n2; //MODULKONFIG OBERBLICK 2
    public InputComboBox n3; //MODULKONFIG OBERBLICK 3
    public InputComboBox n5; //MODULKONFIG OBERBLICK 3
    public InputComboBox n6; //MODULKONFIG OBERBLICK 3
    public InputComboBox n7; //MODULKONFIG OBERBLICK 3
    public InputComboBox n4; // MODULKONFIG ADR
    public InputCheckBox n8; // MODULKONFIG ON1
    public InputComboBox n9;
    /**
     * init builds n50–n57 and n58–n64 as parallel sets. Each pair has the same second and third
     * constructor arguments: 0/9, 10/90, 0/9, 0/30, 3/9, 5/31 and 0/180. Their ids are 1003–1008
     * and 1012 in the first set, and 1016–1021 and 1013 in the second. n56 has no partner.
     */
    public InputNumberField n50; //Bediensignal Maxzeit
    public InputNumberField n51; //Bediensignal Abklingzeit
    public InputNumberField n52; //Bediensignal Maxzeit n62
    public InputNumberField n53; //k40
    public InputNumberField n54; //k42
    public InputNumberField n55; //k43
    public InputNumberField n56; //cval CV 66912
    public TwoParamWrapper w172;
    public TwoParamWrapper w173;
    public TwoParamWrapper w174;
    public TwoParamWrapper w175;
    public TwoParamWrapper w176;
    public TwoParamWrapper w177;
    public TwoParamWrapper w178;
    public TwoParamWrapper w179;
    public TwoParamWrapper w180;
    public TwoParamWrapper w181;
    public TwoParamWrapper w182;
    public TwoParamWrapper w183;
    public TwoParamWrapper w184;
    public TwoParamWrapper w185;
    public TwoParamWrapper w186;
    public TwoParamWrapper w187;
    public TwoParamWrapper w230;
    public TwoParamWrapper w231;
    public TwoParamWrapper w232;
    public TwoParamWrapper w233;
    public TwoParamWrapper w253;
    public TwoParamWrapper w254;
    public TwoParamWrapper w275;
    public TwoParamWrapper w276;
    public InputNumberField n172text;
    public InputNumberField n173text;
    public InputNumberField n174text;
    public InputNumberField n175text;
    public InputNumberField n176text;
    public InputNumberField n177text;
    public InputNumberField n178text;
    public InputNumberField n179text;
    public InputNumberField n180text;
    public InputNumberField n181text;
    public InputNumberField n182text;
    public InputNumberField n183text;
    public InputNumberField n184text;
    public InputNumberField n185text;
    public InputNumberField n186text;
    public InputNumberField n187text;
    public InputNumberField n230text;
    public InputNumberField n231text;
    public InputNumberField n232text;
    public InputNumberField n233text;
    public InputNumberField n275text;
    public InputNumberField n276text;
    public InputNumberField n1000text;
    public InputNumberField n1001text;
    public InputNumberField n253text;
    public InputNumberField n254text;
    public InputNumberField n57; //k27
    public InputNumberField n58; //Bediensignal Maxzeit Aussen
    public InputNumberField n59; //Bediensignal Abklingzeit Aussen
    public InputNumberField n60; //Bediensignal Maxzeit
    public InputNumberField n61; //k40
    public InputNumberField n62; //k42
    public InputNumberField n63; //k43
    public InputNumberField n64; //k27
    public InputNumberField n65;
    public InputNumberField n66; //Bediensignal H RTLH
    public InputNumberField n67; //Bediensignal H LTRH
    public InputCheckBox n69; //Ev1 Debug
    public InputNumberField n71; //Dosierung für TAmpel
    public InputNumberField n72; //D30
    public InputNumberField n75; //Mindestoeffnung Bedienelemente innen
    public InputNumberField n76; //Sicherheit.38
    public InputNumberField n77; // maximale Torgewichte [kg] Funktion
    public InputNumberField n78; // CVKM1
    public InputNumberField n79; //D50
    public InputNumberField n80; //D51
    /**
     * Forty number fields, from n701 through n770, created in init with identical arguments apart
     * from the field number. In construction order they receive the consecutive ids 5891 to 5930.
     */
    public InputNumberField n701;
    public InputNumberField n702;
    public InputNumberField n703;
    public InputNumberField n704;
    public InputNumberField n705;
    public InputNumberField n706;
    public InputNumberField n707;
    public InputNumberField n708;
    public InputNumberField n709;
    public InputNumberField n710;
    public InputNumberField n711;
    public InputNumberField n712;
    public InputNumberField n713;
    public InputNumberField n714;
    public InputNumberField n720;
    public InputNumberField n721;
    public InputNumberField n722;
    public InputNumberField n723;
    public InputNumberField n724;
    public InputNumberField n730;
    public InputNumberField n731;
    public InputNumberField n732;
    public InputNumberField n733;
    public InputNumberField n734;
    public InputNumberField n740;
    public InputNumberField n741;
    public InputNumberField n742;
    public InputNumberField n743;
    public InputNumberField n744;
    public InputNumberField n750;
    public InputNumberField n751;
    public InputNumberField n752;
    public InputNumberField n753;
    public InputNumberField n754;
    public InputNumberField n760;
    public InputNumberField n761;
    public InputNumberField n762;
    public InputNumberField n763;
    public InputNumberField n764;
    public InputNumberField n770;

    /**
     * Created with the eight-argument combo constructor using id 2026. It is one of the few combos
     * here whose sixth argument is 76, not 4862 or 4666.
     */
    public InputComboBox n81; //D51
    //************************************************************************//
    public InputComboBox n100; //i3
    public InputNumberField n101;
    //************************************************************************//
    public InputComboBox n105; //i9
    public InputComboBox n106; //i10
    /**
     * These eight text fields are disabled when init creates them. Code in this file never
     * re-enables them, yet they are still listed in myComponents.
     */
    public InputTextField t45;
    public InputTextField t46;
    public InputTextField t49;
    public InputTextField t50;
    public InputTextField t53;
    public InputTextField t54;
    public InputTextField t57;
    public InputTextField t58;
    //**********************************************************
    public InputComboBox n102; //Optin 274
    public InputComboBox n103; //Optin 275
    public InputComboBox n104; //Optin 276
    public InputComboBox n145; //Optintext 276
    public InputComboBox n146; //Optintext 277
    public InputComboBox n147; //Optintext 278

    public InputComboBox n172; //Optintext 279
    public InputComboBox n173; //Optintext 280
    public InputComboBox n174; //Optintext 281
    public InputComboBox n175; //Optintext 282

    /**
     * The four outputs that getRangeViolation fills from the n213 selector. n213 itself carries id
     * 2101, and the other four take the odd ids 2093 to 2099.
     */
    public InputComboBox n205;
    public InputComboBox n206;
    public InputComboBox n207;
    public InputComboBox n208;
    public InputComboBox n213;

    /**
     * n247–n250 are the main selectors prefilled by n246. n251–n254 are companion combos whose
     * visibility getRangeViolation ties to their partner: n251 follows n247, n252 follows n248,
     * and so on. A companion is visible only while its partner holds one of the values listed
     * there.
     */
    public InputComboBox n247; //Optin 176
    public InputComboBox n248; //Optin 177
    public InputComboBox n249; //Optin 178
    public InputComboBox n250; //Optin 179
    public InputComboBox n251; //Optin 176.1
    public InputComboBox n252; //Optin 177.1
    public InputComboBox n253; //Optin 178.1
    public InputComboBox n254; //Optin 179.1
    public InputComboBox n246;//Optin 175
    public InputComboBox n140;//Optin 273
    public InputComboBox n141;
    public InputComboBox n256;//Optin 273 SPAR COM OPT
    public InputComboBioR n275; //Optin 131
    public InputComboBioR n276; //Optin 133
    public InputComboBioR n1000; //Optin 296
    public InputComboBioR n1001; //Optin 297
    //*********************** OPTION NEO *********************************************
    public InputNumberField n191; //Verz_Eco
    public InputNumberField n198; //Eco Endpunkt
    //***************************************************************
    public InputCheckBox n46; //Fenstersensor
    public InputTextField n47;
    public InputTextField n48; //Fenstersensor Zeit
    //**********************************************************
    public InputTextField n49; //MKG
    /**
     * Thirty-two text fields, t501 through t532, created with the same last argument 395. Unlike
     * the T fields near t172, they receive neither setMsgPackTypLen nor setId.
     */
    public InputTextField t501; //MKG
    public InputTextField t502; //MKG
    public InputTextField t503; //MKG
    public InputTextField t504; //MKG
    public InputTextField t505; //MKG
    public InputTextField t506; //MKG
    public InputTextField t507; //MKG
    public InputTextField t508; //MKG
    public InputTextField t509; //MKG
    public InputTextField t510; //MKG
    public InputTextField t511; //MKG
    public InputTextField t512; //MKG
    public InputTextField t513; //MKG
    public InputTextField t514; //MKG
    public InputTextField t515; //MKG
    public InputTextField t516; //MKG
    public InputTextField t517; //MKG
    public InputTextField t518; //MKG
    public InputTextField t519; //MKG
    public InputTextField t520; //MKG
    public InputTextField t521; //MKG
    public InputTextField t522; //MKG
    public InputTextField t523; //MKG
    public InputTextField t524; //MKG
    public InputTextField t525; //MKG
    public InputTextField t526; //MKG
    public InputTextField t527; //MKG
    public InputTextField t528; //MKG
    public InputTextField t529; //MKG
    public InputTextField t530; //MKG
    public InputTextField t531; //MKG
    public InputTextField t532; //MKG
    //**********************************************************
    public InputComboBox n109; //Einstellung Endpunktlernen
    public InputNumberField n108; //SafeGate
    public InputNumberField n110;  //BS2 Freigabezeit
    public InputComboBox n111;  //BS2 Ruhestrom
    public InputCheckBox n114;  //Opto Schalterdurchsage
    public InputComboBox n117;
    /**
     * A radio group whose two option labels are read from ReadIni just before construction, and
     * whose type code is UINT8 with id 2021.
     */
    public InputRadioButtonGroupII n120;
    public InputComboBox n122;
    //**********************************************************
    public InputTextField t17;//Sa1
    public InputTextField t18;//ON9 Aussen Text
    public InputTextField t404;//Modba 1
    public InputTextField t405;//Modba 2
    public InputTextField t406;//Modba 3
    public InputTextField t407;//Modba 4
    public InputTextField t408;//Modba 5
    public InputTextField t409;//Modba 6
    public InputTextField t410;//Modba 7
    public InputTextField t411;//Modba 8
    public InputTextField t294;//Ansteuerung Zweittor 1
    public InputTextField t295;//Ansteuerung Zweittor 2
    public InputTextField t275;//Lüfter Drehzahl langsam
    public InputTextField t276;//Lüfter Drehzahl schnell
    public InputTextField t318;//Lüfter Drehzahl schnell

    public InputTextField t253;//Abgleich Sicherheit
    public InputTextField t254;//Abgleich Bedienelemente
    public InputTextField t312;//Koppel AU
    public InputTextField t231;//Ampel AU
    public InputTextField t230;//Lüfter AU
    public InputTextField t232;//Außenstrahler AU
    public InputTextField t233;//Innenbeleuchtung
    public InputTextField t172;//Stufe1
    public InputTextField t173;//Stufe2
    public InputTextField t174;//Stufe3
    public InputTextField t175;//Stufe4
    public InputTextField t176;//Stufe5
    public InputTextField t177;//Stufe6
    public InputTextField t178;//Stufe7
    public InputTextField t179;//Stufe8
    public InputTextField t180;//Stufe9
    public InputTextField t181;//Stufe10
    public InputTextField t182;//Stufe11
    public InputTextField t183;//Stufe12
    public InputTextField t184;//Stufe13
    public InputTextField t185;//Stufe14
    public InputTextField t186;//Stufe15
    public InputTextField t187;//Stufe16
    public InputTextField t310;//PM10Eigene Beleuchtung
    public InputTextField t311;//PM10 Abgleich Sicherheit
    /**
     * Eight groups of fourteen combos, each group followed by a trailing combo n771–n783 built in
     * init. For position k (0–13) in group g (1–8) the id is 6720 + g + 40k. For example, n443,
     * the fourteenth combo of group two, gets 6720 + 2 + 520 = 7242. Every member receives the
     * same setPath text.
     */
    public InputComboBox n401;
    public InputComboBox n402;
    public InputComboBox n403;
    public InputComboBox n404;
    public InputComboBox n405;
    public InputComboBox n406;
    public InputComboBox n407;
    public InputComboBox n408;
    public InputComboBox n409;
    public InputComboBox n410;
    public InputComboBox n411;
    public InputComboBox n255;
    public InputComboBox n413;
    public InputComboBox n414;
    public InputComboBox n420;
    public InputComboBox n421;
    public InputComboBox n422;
    public InputComboBox n423;
    public InputComboBox n424;
    public InputComboBox n430;
    public InputComboBox n431;
    public InputComboBox n432;
    public InputComboBox n433;
    public InputComboBox n434;
    public InputComboBox n440;
    public InputComboBox n441;
    public InputComboBox n442;
    public InputComboBox n443;
    public InputComboBox n444;
    public InputComboBox n450;
    public InputComboBox n451;
    public InputComboBox n452;
    public InputComboBox n453;
    public InputComboBox n454;
    public InputComboBox n455;
    public InputComboBox n456;
    public InputComboBox n457;
    public InputComboBox n458;
    public InputComboBox n459;
    public InputComboBox n460;
    public InputComboBox n461;
    public InputComboBox n462;
    public InputComboBox n463;
    public InputComboBox n464;
    public InputComboBox n465;
    public InputComboBox n466;
    public InputComboBox n467;
    public InputComboBox n468;
    public InputComboBox n469;
    public InputComboBox n470;
    public InputComboBox n471;
    public InputComboBox n472;
    public InputComboBox n473;
    public InputComboBox n474;
    public InputComboBox n480;
    public InputComboBox n481;
    public InputComboBox n482;
    public InputComboBox n483;
    public InputComboBox n484;
    public InputComboBox n500;
    public InputComboBox n501;
    public InputComboBox n502;
    public InputComboBox n503;
    public InputComboBox n504;
    public InputComboBox n505;
    public InputComboBox n506;
    public InputComboBox n507;
    public InputComboBox n508;
    public InputComboBox n509;
    public InputComboBox n510;
    public InputComboBox n511;
    public InputComboBox n512;
    public InputComboBox n513;
    public InputComboBox n514;
    public InputComboBox n520;
    public InputComboBox n521;
    public InputComboBox n522;
    public InputComboBox n523;
    public InputComboBox n524;
    public InputComboBox n530;
    public InputComboBox n531;
    public InputComboBox n532;
    public InputComboBox n533;
    public InputComboBox n534;
    public InputComboBox n540;
    public InputComboBox n541;
    public InputComboBox n542;
    public InputComboBox n543;
    public InputComboBox n544;
    public InputComboBox n550;
    public InputComboBox n551;
    public InputComboBox n552;
    public InputComboBox n553;
    public InputComboBox n554;
    public InputComboBox n560;
    public InputComboBox n561;
    public InputComboBox n562;
    public InputComboBox n563;
    public InputComboBox n564;
    public InputComboBox n570;
    public InputComboBox n571;
    public InputComboBox n572;
    public InputComboBox n573;
    public InputComboBox n574;
    public InputComboBox n580;
    public InputComboBox n581;
    public InputComboBox n582;
    public InputComboBox n583;
    public InputComboBox n584;
    public InputComboBox n600;
    public InputComboBox n601;
    public InputComboBox n602;
    /**
     * Trailing combo of each of the eight groups. Its id is 7440 plus the group number, so n771
     * gets 7441 and n783 gets 7448. Its fifth constructor argument is 1.0504 where all the group
     * members pass 0.0.
     */
    public InputComboBox n771;//Nachlaufsteuerung CPU
    public InputComboBox n772;//Fliegendes Tor linx Sciene
    public InputComboBox n773;//Fliegendes Tor rechtx Sciene
    public InputComboBox n774;//Fliegendes Tor rechtx CPU
    public InputComboBox n780;//Nachlaufsteuerung Bus
    public InputComboBox n781;//Fliegendes Tor links Bus
    public InputComboBox n782;//Fliegendes Tor rechts Bus
    public InputComboBox n783;//Fliegendes Tor rechts Bus

    /**
     * n125 is a UINT8 number field bounded 0..60 with a tooltip key. The checkboxes n112, n115,
     * n123 and n129 use the shared "0"/"1" state pairing.
     */
    public InputNumberField n125;//Modulariespflicht Intervall Data 1
    public InputCheckBox n112;//BS2 Kabelbruch
    public InputCheckBox n115;//Config No Bedienelement Data1
    public InputCheckBox n123;//Sicherheitskantepruefung Neo z1500
    public InputCheckBox n129;//Sicherheitskantepruefung Neo Extern z1500
    public InputComboBox n11;  //Antriebstyp
    public InputComboBox n133;
    public InputComboBox n134;
    public InputComboBox n135;
    public InputComboBox n136;
    /**
     * Declared without an access modifier, so unlike its neighbours it is visible only within the
     * package. getRangeViolation reads its elements array directly when case 142 fires.
     */
    InputCheckBoxGroup32 n142; //export & import
    /**
     * Date fields packed as PARA_STRING with ids 3113 and 3108. init pins both the field and its
     * amButton to fixed sizes.
     */
    public InputDatumDDMMJJJJ n189; //Einschaltdatum
    public InputDatumDDMMJJJJ n190; //Betriebsstundendatum
    public InputTextField n192; //Typenbezeichnung E
    public InputTextField n193; //Benutzertext
    public InputTextField n195;
    public InputCheckBox n197; //Priorität Innentaster
    public InputComboBox n194; //Zustandsruecksetzung
    public InputComboBox n196; //erweiterte ZRS
    public InputTextField n240; //ECO USER TEXT
    public InputTextField n241; //NEO USER TEXT
    public InputTextField n242; //Nachlaufsteuerung Text
    //kommandos
    public InputRadioKommand5 k221; //Neuanlernung
    public InputTextField t221; //Bedarf Seriennummer
    //buttons
    public TmsButton werksButton;
    public TmsButton lernfahrtButton;
    public TmsButton softresetButton;
    public TmsButton accuResetButton;
    /**
     * Created at declaration so init can set their text and fixed sizes. They are not placed in
     * myComponents.
     */
    public JLabel WartungsalarmInfo1 = new JLabel();
    public JLabel WartungsalarmInfo2 = new JLabel();
    
    /**
     * Selector values that getRangeViolation compares against the combo values of n213, n256 and
     * n246. They are plain instance ints, not constants, so reassigning one changes every branch
     * that tests it.
     */
    private int BENUTZER = 0;
    private int STANDARD = 1;
    private int STATUS = 2;
    private int APOTHEKEN = 3;
    private int ENTWICKLUNG = 4;
    /**
     * Shares the value 2 with STATUS. A 2 in n213 therefore picks the Feuerwehrschaltung preset,
     * and a 2 in n256 or n246 picks the STATUS preset.
     */
    private int Feuerwehrschaltung = 2;
    /**
     * Only the n213 branch tests FIA. A 6 in n256 or n246 matches none of their branches.
     */
    private int FIA = 6;
    /**
     * Konstruktor
     *
     * @param a_reparablesHaveValues Instanzzeiger zum Parameterpanel
     */
    public TMSParameter29(Object a_reparablesHaveValues) {
        // Casts the argument to PanelParameter and stores it in vad. A non-PanelParameter object
        // raises ClassCastException here, while null passes the cast and is stored as null.
        super();
        vad = (PanelParameter) a_reparablesHaveValues;
        // Runs before addActionListenerVad, so the listener setup sees the components and
        // myComponents that init has already filled.
        init();
        addActionListenerVad(vad);
    }

    /**
     * Builds every component, sets its packing type and id where needed, and fills myComponents.
     * It then hands over to createComonentMap, clears ioNames and installs the popup listener. The
     * order matters: myComponents must be complete before createComonentMap runs.
     */
    private void init() {
        werksButton = new TmsButton(Defines.START);
        lernfahrtButton = new TmsButton(Defines.START);
        softresetButton = new TmsButton(Defines.START);
        accuResetButton = new TmsButton(Defines.START);
        // UINT8, UINT16 and UINT32 are 204, 205 and 206, which are 0xCC, 0xCD and 0xCE in hex.
        // Those are the MessagePack type bytes for unsigned 8-, 16- and 32-bit integers, and the
        // same tags getText tests for. PARA_STRING is 160, or 0xA0, which getText does not
        // recognise.
        int PARA_STRING = 160;
        int UINT8 = 204;
        int UINT16 = 205;
        int UINT32 = 206;
        // Each label gets equal minimum, maximum and preferred sizes, so a layout manager cannot
        // stretch or shrink it. The first label is pinned at 200x30 and the second at 200x150.
        WartungsalarmInfo1.setText(ReadIni.getText(9281));
        WartungsalarmInfo1.setMinimumSize(new Dimension(200, 30));
        WartungsalarmInfo1.setMaximumSize(new Dimension(200, 30));
        WartungsalarmInfo1.setPreferredSize(new Dimension(200, 30));
        WartungsalarmInfo2.setText(ReadIni.getText(9282));
        WartungsalarmInfo2.setMinimumSize(new Dimension(200, 150));
        WartungsalarmInfo2.setMaximumSize(new Dimension(200, 150));
        WartungsalarmInfo2.setPreferredSize(new Dimension(200, 150));
        //************************************************
        n1 = new InputComboBox("N", 1, 164, 5930, 0.0d, 4666, UINT8, 1);
        n2 = new InputComboBox("N", 2, 165, 239, 0.0d, 4666, UINT8, 2);
        n3 = new InputComboBox("N", 3, 115, 4760, 0.0d, 4666, UINT8, 3);
        n4 = new InputComboBox("N", 4, 158, 9077, 0.0d, 4666, UINT8, 2007);
        n5 = new InputComboBox("N", 5, 42, 8613, 0.0d, 4666, UINT8, 5);
        n6 = new InputComboBox("N", 6, 101, 5931, 0.0d, 4666, UINT8, 6);
        n7 = new InputComboBox("N", 7, 102, 5934, 0.0d, 4666, UINT8, 7);
        n9 = new InputComboBox("N", 9, 126, 6112, 0.0d, 4666, UINT8, 9);

        // Every checkbox in init receives this same "0"/"1", 0/1 pairing through setUnselSel, then
        // UINT8 and an id.
        n46 = new InputCheckBox("N", 6272, 46, 0.0d);
        n46.setUnselSel("0", "1", 0, 1);
        n46.setMsgPackTypLen(UINT8);
        n46.setId(2092);
        // Text fields passed 16, 16 are the ones packed as PARA_STRING. The same pattern appears
        // later for n192, n193, n195 and n240–n242.
        n47 = new InputTextField(16, 16, "N", 47, 6111);
        n47.setMsgPackTypLen(PARA_STRING);
        n47.setId(3117);
        
        n48 = new InputTextField(16, 16, "N", 48, 4883);
        n48.setMsgPackTypLen(PARA_STRING);
        n48.setId(3116);

        //***********************************************************************************************
        n50 = new InputNumberField(10, 0, 9, "N", 50, 9173);
        n50.setMsgPackTypLen(UINT8);
        n50.setId(1003);

        n51 = new InputNumberField(10, 10, 90, "N", 51, 9174);
        n51.setMsgPackTypLen(UINT8);
        n51.setId(1004);
        
        n52 = new InputNumberField(10, 0, 9, "N", 52, 9175);
        n52.setMsgPackTypLen(UINT8);
        n52.setId(1005);

        n53 = new InputNumberField(10, 0, 30, "N", 53, 9176);
        n53.setMsgPackTypLen(UINT8);
        n53.setId(1007);

        n54 = new InputNumberField(10, 3, 9, "N", 54, 9177);
        n54.setMsgPackTypLen(UINT8);
        n54.setId(1006);
        
        n55 = new InputNumberField(10, 5, 31, "N", 55, 6070);
        n55.setMsgPackTypLen(UINT8);
        n55.setId(1008);
        
        // Bounded 700..8000, so it is packed as UINT16, unlike the UINT8 fields around it.
        n56 = new InputNumberField(10, 700, 8000, "N", 56, 9178);
        n56.setMsgPackTypLen(UINT16);
        n56.setId(1025);
        
        n57 = new InputNumberField(10, 0, 180, "N", 57, 9180);
        n57.setMsgPackTypLen(UINT8);
        n57.setId(1012);

        // n66 and n67 share the narrow bounds 0..2 and take the adjacent ids 1030 and 1031.
        n66 = new InputNumberField(10, 0, 2, "N", 66, 8615);
        n66.setMsgPackTypLen(UINT8);
        n66.setId(1030);

        n67 = new InputNumberField(10, 0, 2, "N", 67, 8616);
        n67.setMsgPackTypLen(UINT8);
        n67.setId(1031);
        
        n58 = new InputNumberField(10, 0, 9, "N", 58, 9181);
        n58.setMsgPackTypLen(UINT8);
        n58.setId(1016);

        n59 = new InputNumberField(10, 10, 90, "N", 59, 9182);
        n59.setMsgPackTypLen(UINT8);
        n59.setId(1017);
        
        n60 = new InputNumberField(10, 0, 9, "N", 60, 9184);
        n60.setMsgPackTypLen(UINT8);
        n60.setId(1018);

        n61 = new InputNumberField(10, 0, 30, "N", 61, 9185);
        n61.setMsgPackTypLen(UINT8);
        n61.setId(1020);

        n62 = new InputNumberField(10, 3, 9, "N", 62, 4780);
        n62.setMsgPackTypLen(UINT8);
        n62.setId(1019);
        
        n63 = new InputNumberField(10, 5, 31, "N", 63, 6080);
        n63.setMsgPackTypLen(UINT8);
        n63.setId(1021);

        n64 = new InputNumberField(10, 0, 180, "N", 64, 4783);
        n64.setMsgPackTypLen(UINT8);
        n64.setId(1013);
        
        // Sets the type code before the state pairing, the reverse of the other checkboxes. Both
        // calls still happen before setId.
        n69 = new InputCheckBox("N", 6077, 69, 0.0d);
        n69.setMsgPackTypLen(UINT8);
        n69.setUnselSel("0", "1", 0, 1);
        n69.setId(1026);
        
        n71 = new InputNumberField(10, 0, 9, "N", 71, 6071);
        n71.setMsgPackTypLen(UINT8);
        n71.setId(1009);
                
        n72 = new InputNumberField(10, 0, 6, "N", 72, 6072);
        n72.setMsgPackTypLen(UINT8);
        n72.setId(1010);

        n75 = new InputNumberField(10, 0, 9, "N", 75, 9186);
        n75.setMsgPackTypLen(UINT8);
        n75.setId(1022);

        n76 = new InputNumberField(10, 0, 9, "N", 76, 6075);
        n76.setMsgPackTypLen(UINT8);
        n76.setId(1023);
        
        // n77 is bounded 20..800 and n78 is bounded 250..8000. Both exceed 255, hence UINT16.
        n77 = new InputNumberField(10, 20, 800, "N", 77, 6076);
        n77.setMsgPackTypLen(UINT16);
        n77.setId(1024);
        
        n78 = new InputNumberField(10, 250, 8000, "N", 78, 5557);
        n78.setMsgPackTypLen(UINT16);
        n78.setId(1027);
        
        n79 = new InputNumberField(10, 0, 60, "N", 79, 6079);
        n79.setMsgPackTypLen(UINT8);
        n79.setId(1028);
        
        n80 = new InputNumberField(10, 0, 800, "N", 80, 6174);
        n80.setMsgPackTypLen(UINT16);
        n80.setId(2025);
        
        // Each field in this run differs only in its field number and id. The ids rise by one in
        // construction order, from 5891 for n701 to 5930 for n770, so inserting a field means
        // renumbering the ones after it.
        n701 = new InputNumberField(10, 0, 800, "N", 701, 9196);
        n701.setMsgPackTypLen(UINT16);
        n701.setId(5891);
        
        n702 = new InputNumberField(10, 0, 800, "N", 702, 9196);
        n702.setMsgPackTypLen(UINT16);
        n702.setId(5892);
        
        n703 = new InputNumberField(10, 0, 800, "N", 703, 9196);
        n703.setMsgPackTypLen(UINT16);
        n703.setId(5893);
        
        n704 = new InputNumberField(10, 0, 800, "N", 704, 9196);
        n704.setMsgPackTypLen(UINT16);
        n704.setId(5894);
        
        n705 = new InputNumberField(10, 0, 800, "N", 705, 9196);
        n705.setMsgPackTypLen(UINT16);
        n705.setId(5895);
        
        n706 = new InputNumberField(10, 0, 800, "N", 706, 9196);
        n706.setMsgPackTypLen(UINT16);
        n706.setId(5896);
        
        n707 = new InputNumberField(10, 0, 800, "N", 707, 9196);
        n707.setMsgPackTypLen(UINT16);
        n707.setId(5897);
        
        n708 = new InputNumberField(10, 0, 800, "N", 708, 9196);
        n708.setMsgPackTypLen(UINT16);
        n708.setId(5898);
        
        n709 = new InputNumberField(10, 0, 800, "N", 709, 9196);
        n709.setMsgPackTypLen(UINT16);
        n709.setId(5899);
        
        n710 = new InputNumberField(10, 0, 800, "N", 710, 9196);
        n710.setMsgPackTypLen(UINT16);
        n710.setId(5900);
        
        n711 = new InputNumberField(10, 0, 800, "N", 711, 9196);
        n711.setMsgPackTypLen(UINT16);
        n711.setId(5901);
        
        n712 = new InputNumberField(10, 0, 800, "N", 712, 9196);
        n712.setMsgPackTypLen(UINT16);
        n712.setId(5902);
        
        n713 = new InputNumberField(10, 0, 800, "N", 713, 9196);
        n713.setMsgPackTypLen(UINT16);
        n713.setId(5903);
        
        n714 = new InputNumberField(10, 0, 800, "N", 714, 9196);
        n714.setMsgPackTypLen(UINT16);
        n714.setId(5904);
        
        n720 = new InputNumberField(10, 0, 800, "N", 720, 9196);
        n720.setMsgPackTypLen(UINT16);
        n720.setId(5905);
        
        n721 = new InputNumberField(10, 0, 800, "N", 721, 9196);
        n721.setMsgPackTypLen(UINT16);
        n721.setId(5906);
        
        n722 = new InputNumberField(10, 0, 800, "N", 722, 9196);
        n722.setMsgPackTypLen(UINT16);
        n722.setId(5907);
        
        n723 = new InputNumberField(10, 0, 800, "N", 723, 9196);
        n723.setMsgPackTypLen(UINT16);
        n723.setId(5908);
        
        n724 = new InputNumberField(10, 0, 800, "N", 724, 9196);
        n724.setMsgPackTypLen(UINT16);
        n724.setId(5909);
        
        n730 = new InputNumberField(10, 0, 800, "N", 730, 9196);
        n730.setMsgPackTypLen(UINT16);
        n730.setId(5910);
        
        n731 = new InputNumberField(10, 0, 800, "N", 731, 9196);
        n731.setMsgPackTypLen(UINT16);
        n731.setId(5911);
        
        n732 = new InputNumberField(10, 0, 800, "N", 732, 9196);
        n732.setMsgPackTypLen(UINT16);
        n732.setId(5912);
        
        n733 = new InputNumberField(10, 0, 800, "N", 733, 9196);
        n733.setMsgPackTypLen(UINT16);
        n733.setId(5913);
        
        n734 = new InputNumberField(10, 0, 800, "N", 734, 9196);
        n734.setMsgPackTypLen(UINT16);
        n734.setId(5914);
        
        n740 = new InputNumberField(10, 0, 800, "N", 740, 9196);
        n740.setMsgPackTypLen(UINT16);
        n740.setId(5915);
        
        n741 = new InputNumberField(10, 0, 800, "N", 741, 9196);
        n741.setMsgPackTypLen(UINT16);
        n741.setId(5916);
        
        n742 = new InputNumberField(10, 0, 800, "N", 742, 9196);
        n742.setMsgPackTypLen(UINT16);
        n742.setId(5917);
        
        n743 = new InputNumberField(10, 0, 800, "N", 743, 9196);
        n743.setMsgPackTypLen(UINT16);
        n743.setId(5918);
        
        n744 = new InputNumberField(10, 0, 800, "N", 744, 9196);
        n744.setMsgPackTypLen(UINT16);
        n744.setId(5919);
        
        n750 = new InputNumberField(10, 0, 800, "N", 750, 9196);
        n750.setMsgPackTypLen(UINT16);
        n750.setId(5920);
        
        n751 = new InputNumberField(10, 0, 800, "N", 751, 9196);
        n751.setMsgPackTypLen(UINT16);
        n751.setId(5921);
        
        n752 = new InputNumberField(10, 0, 800, "N", 752, 9196);
        n752.setMsgPackTypLen(UINT16);
        n752.setId(5922);
        
        n753 = new InputNumberField(10, 0, 800, "N", 753, 9196);
        n753.setMsgPackTypLen(UINT16);
        n753.setId(5923);
        
        n754 = new InputNumberField(10, 0, 800, "N", 754, 9196);
        n754.setMsgPackTypLen(UINT16);
        n754.setId(5924);
        
        n760 = new InputNumberField(10, 0, 800, "N", 760, 9196);
        n760.setMsgPackTypLen(UINT16);
        n760.setId(5925);
        
        n761 = new InputNumberField(10, 0, 800, "N", 761, 9196);
        n761.setMsgPackTypLen(UINT16);
        n761.setId(5926);
        
        n762 = new InputNumberField(10, 0, 800, "N", 762, 9196);
        n762.setMsgPackTypLen(UINT16);
        n762.setId(5927);
        
        n763 = new InputNumberField(10, 0, 800, "N", 763, 9196);
        n763.setMsgPackTypLen(UINT16);
        n763.setId(5928);
        
        n764 = new InputNumberField(10, 0, 800, "N", 764, 9196);
        n764.setMsgPackTypLen(UINT16);
        n764.setId(5929);
        
        n770 = new InputNumberField(10, 0, 800, "N", 770, 9196);
        n770.setMsgPackTypLen(UINT16);
        n770.setId(5930);

        // Forty UINT32 text fields take ids 5781 to 5820 in construction order: t172–t187,
        // t230–t233, t310–t312, t18, t253, t254, t275, t276, t318, t404–t411, t294, t295 and
        // finally t17. updateParameter recognises exactly this range and decodes their incoming
        // values with getText.
        t172 = new InputTextField(50, 50, "T", 172, 9197);
        t172.setMsgPackTypLen(UINT32);
        t172.setId(5781);
        
        t173 = new InputTextField(50, 50, "T", 173, 9197);
        t173.setMsgPackTypLen(UINT32);
        t173.setId(5782);
        
        t174 = new InputTextField(50, 50, "T", 174, 9197);
        t174.setMsgPackTypLen(UINT32);
        t174.setId(5783);
        
        t175 = new InputTextField(50, 50, "T", 175, 9197);
        t175.setMsgPackTypLen(UINT32);
        t175.setId(5784);
        
        t176 = new InputTextField(50, 50, "T", 176, 9197);
        t176.setMsgPackTypLen(UINT32);
        t176.setId(5785);
        
        t177 = new InputTextField(50, 50, "T", 177, 9197);
        t177.setMsgPackTypLen(UINT32);
        t177.setId(5786);
        
        t178 = new InputTextField(50, 50, "T", 178, 9197);
        t178.setMsgPackTypLen(UINT32);
        t178.setId(5787);
        
        t179 = new InputTextField(50, 50, "T", 179, 9197);
        t179.setMsgPackTypLen(UINT32);
        t179.setId(5788);
        
        t180 = new InputTextField(50, 50, "T", 180, 9197);
        t180.setMsgPackTypLen(UINT32);
        t180.setId(5789);
        
        t181 = new InputTextField(50, 50, "T", 181, 9197);
        t181.setMsgPackTypLen(UINT32);
        t181.setId(5790);
        
        t182 = new InputTextField(50, 50, "T", 182, 9197);
        t182.setMsgPackTypLen(UINT32);
        t182.setId(5791);
        
        t183 = new InputTextField(50, 50, "T", 183, 9197);
        t183.setMsgPackTypLen(UINT32);
        t183.setId(5792);
        
        t184 = new InputTextField(50, 50, "T", 184, 9197);
        t184.setMsgPackTypLen(UINT32);
        t184.setId(5793);
        
        t185 = new InputTextField(50, 50, "T", 185, 9197);
        t185.setMsgPackTypLen(UINT32);
        t185.setId(5794);
        
        t186 = new InputTextField(50, 50, "T", 186, 9197);
        t186.setMsgPackTypLen(UINT32);
        t186.setId(5795);
        
        t187 = new InputTextField(50, 50, "T", 187, 9197);
        t187.setMsgPackTypLen(UINT32);
        t187.setId(5796);
        
        t230 = new InputTextField(50, 50, "T", 230, 9197);
        t230.setMsgPackTypLen(UINT32);
        t230.setId(5797);
        
        t231 = new InputTextField(50, 50, "T", 231, 9197);
        t231.setMsgPackTypLen(UINT32);
        t231.setId(5798);
        
        t232 = new InputTextField(50, 50, "T", 232, 9197);
        t232.setMsgPackTypLen(UINT32);
        t232.setId(5799);
        
        t233 = new InputTextField(50, 50, "T", 233, 9197);
        t233.setMsgPackTypLen(UINT32);
        t233.setId(5800);
        
        t310 = new InputTextField(50, 50, "T", 310, 9197);
        t310.setMsgPackTypLen(UINT32);
        t310.setId(5801);
        
        t311 = new InputTextField(50, 50, "T", 311, 9197);
        t311.setMsgPackTypLen(UINT32);
        t311.setId(5802);
        
        t312 = new InputTextField(50, 50, "T", 312, 9197);
        t312.setMsgPackTypLen(UINT32);
        t312.setId(5803);
        
        // Although its field number is 18, it takes id 5804 because it is built after t312 in the
        // run.
        t18 = new InputTextField(50, 50, "T", 18, 9197);
        t18.setMsgPackTypLen(UINT32);
        t18.setId(5804);
        
        t253 = new InputTextField(50, 50, "T", 253, 9197);
        t253.setMsgPackTypLen(UINT32);
        t253.setId(5805);
        
        t254 = new InputTextField(50, 50, "T", 254, 9197);
        t254.setMsgPackTypLen(UINT32);
        t254.setId(5806);
        
        t275 = new InputTextField(50, 50, "T", 275, 9197);
        t275.setMsgPackTypLen(UINT32);
        t275.setId(5807);
        
        t276 = new InputTextField(50, 50, "T", 276, 9197);
        t276.setMsgPackTypLen(UINT32);
        t276.setId(5808);
        
        t318 = new InputTextField(50, 50, "T", 318, 9197);
        t318.setMsgPackTypLen(UINT32);
        t318.setId(5809);
        
        t404 = new InputTextField(50, 50, "T", 404, 9197);
        t404.setMsgPackTypLen(UINT32);
        t404.setId(5810);
        
        t405 = new InputTextField(50, 50, "T", 405, 9197);
        t405.setMsgPackTypLen(UINT32);
        t405.setId(5811);
        
        t406 = new InputTextField(50, 50, "T", 406, 9197);
        t406.setMsgPackTypLen(UINT32);
        t406.setId(5812);
        
        t407 = new InputTextField(50, 50, "T", 407, 9197);
        t407.setMsgPackTypLen(UINT32);
        t407.setId(5813);
        
        t408 = new InputTextField(50, 50, "T", 408, 9197);
        t408.setMsgPackTypLen(UINT32);
        t408.setId(5814);
        
        t409 = new InputTextField(50, 50, "T", 409, 9197);
        t409.setMsgPackTypLen(UINT32);
        t409.setId(5815);
        
        t410 = new InputTextField(50, 50, "T", 410, 9197);
        t410.setMsgPackTypLen(UINT32);
        t410.setId(5816);
        
        t411 = new InputTextField(50, 50, "T", 411, 9197);
        t411.setMsgPackTypLen(UINT32);
        t411.setId(5817);
        // These close the UINT32 text run, so t17 holds the last id, 5820. A new field added here
        // would fall outside updateParameter's decoding range unless that range is widened.
        t294 = new InputTextField(50, 50, "T", 294, 9197);
        t294.setMsgPackTypLen(UINT32);
        t294.setId(5818);
        t295 = new InputTextField(50, 50, "T", 295, 9197);
        t295.setMsgPackTypLen(UINT32);
        t295.setId(5819);
        t17 = new InputTextField(50, 50, "T", 17, 9197);
        t17.setMsgPackTypLen(UINT32);
        t17.setId(5820);
        //************************************************************************//
        n81 = new InputComboBox("N", 81, 124, 6175, 0.0d, 76, UINT8, 2026);
        // n100 is a combo and n101 a number field bounded 0..52. Both are packed as UINT8.
        n100 = new InputComboBox("N", 100, 56, 4797, 0.0d, 76);
        n100.setMsgPackTypLen(UINT8);
        n101 = new InputNumberField(10, 0, 52, "N", 101, 4802);
        n101.setMsgPackTypLen(UINT8);
        // n246 drives the preset block at the end of getRangeViolation, and n247–n250 are its
        // outputs. All of them share the sixth argument 4862 with the other option combos.
        n246 = new InputComboBox("N", 246, 203, 6157, 0.0d, 4862, UINT8, 2023);
        n247 = new InputComboBox("N", 247, 170, 6144, 0.0d, 4862, UINT8, 2001);
        n248 = new InputComboBox("N", 248, 170, 6145, 0.0d, 4862, UINT8, 2002);
        n249 = new InputComboBox("N", 249, 170, 6146, 0.0d, 4862, UINT8, 2003);
        n250 = new InputComboBox("N", 250, 170, 6147, 0.0d, 4862, UINT8, 2004);
        // n251–n254 reuse the fourth arguments 6144–6147 of n247–n250, but pass 119 where their
        // partners pass 170. Their ids are 2029–2032.
        n251 = new InputComboBox("N", 251, 119, 6144, 0.0d, 4862, UINT8, 2029);
        n252 = new InputComboBox("N", 252, 119, 6145, 0.0d, 4862, UINT8, 2030);
        n253 = new InputComboBox("N", 253, 119, 6146, 0.0d, 4862, UINT8, 2031);
        n254 = new InputComboBox("N", 254, 119, 6147, 0.0d, 4862, UINT8, 2032);
        //**********************************************************
        n140 = new InputComboBox("N", 140, 173, 265, 0.0d, 4862, UINT8, 2033);
        n141 = new InputComboBox("N", 141, 173, 266, 0.0d, 4862, UINT8, 2034);
        n102 = new InputComboBox("N", 102, 173, 267, 0.0d, 4862, UINT8, 2035);
        n103 = new InputComboBox("N", 103, 173, 268, 0.0d, 4862, UINT8, 2036);
        n104 = new InputComboBox("N", 104, 174, 6107, 0.0d, 4862, UINT8, 2049);
        n145 = new InputComboBox("N", 145, 174, 6108, 0.0d, 4862, UINT8, 2050);
        n146 = new InputComboBox("N", 146, 174, 6109, 0.0d, 4862, UINT8, 2051);
        n147 = new InputComboBox("N", 147, 174, 6110, 0.0d, 4862, UINT8, 2052);
        // n256 is the selector examined in getRangeViolation case 256.
        n256 = new InputComboBox("N", 256, 122, 6157, 0.0d, 4862, UINT8, 2081);
        // n172–n175 reuse the fourth arguments 265–268 of n140, n141, n102 and n103, with 120 in
        // place of 173. Their ids are 2065–2068.
        n172 = new InputComboBox("N", 172, 120, 265, 0.0d, 4862, UINT8, 2065);
        n173 = new InputComboBox("N", 173, 120, 266, 0.0d, 4862, UINT8, 2066);
        n174 = new InputComboBox("N", 174, 120, 267, 0.0d, 4862, UINT8, 2067);
        n175 = new InputComboBox("N", 175, 120, 268, 0.0d, 4862, UINT8, 2068);
        //**********************************************************
        n205 = new InputComboBox("N", 205, 162, 6165, 0.0d, 6308, UINT8, 2093);
        n206 = new InputComboBox("N", 206, 163, 6166, 0.0d, 6308, UINT8, 2095);
        n207 = new InputComboBox("N", 207, 162, 6163, 0.0d, 6308, UINT8, 2097);
        n208 = new InputComboBox("N", 208, 163, 6164, 0.0d, 6308, UINT8, 2099);
        n213 = new InputComboBox("N", 213, 166, 6157, 0.0d, 6308, UINT8, 2101);
        //*********************************************************
        n105 = new InputComboBox("N", 105, 46, 4803, 0.0d, 76, UINT8, 2005);
        n106 = new InputComboBox("N", 106, 47, 4807, 0.0d, 76, UINT8, 2006);
        //*********************************************************

        n401 = new InputComboBox("N", 401, 141, 8456, 0.0d, 76, UINT8, 6721);
        n401.setPath(ReadIni.getText(8435));
        n402 = new InputComboBox("N", 402, 142, 8457, 0.0d, 76, UINT8, 6761);
        n402.setPath(ReadIni.getText(8435));
        n403 = new InputComboBox("N", 403, 143, 8458, 0.0d, 76, UINT8, 6801);
        n403.setPath(ReadIni.getText(8435));
        n404 = new InputComboBox("N", 404, 144, 8459, 0.0d, 76, UINT8, 6841);
        n404.setPath(ReadIni.getText(8435));
        n405 = new InputComboBox("N", 405, 145, 8460, 0.0d, 76, UINT8, 6881);
        n405.setPath(ReadIni.getText(8435));
        n406 = new InputComboBox("N", 406, 146, 8461, 0.0d, 76, UINT8, 6921);
        n406.setPath(ReadIni.getText(8435));
        n407 = new InputComboBox("N", 407, 147, 8462, 0.0d, 76, UINT8, 6961);
        n407.setPath(ReadIni.getText(8435));
        n408 = new InputComboBox("N", 408, 148, 8463, 0.0d, 76, UINT8, 7001);
        n408.setPath(ReadIni.getText(8435));
        n409 = new InputComboBox("N", 409, 149, 8464, 0.0d, 76, UINT8, 7041);
        n409.setPath(ReadIni.getText(8435));
        n410 = new InputComboBox("N", 410, 150, 8465, 0.0d, 76, UINT8, 7081);
        n410.setPath(ReadIni.getText(8435));
        n411 = new InputComboBox("N", 411, 151, 8466, 0.0d, 76, UINT8, 7121);
        n411.setPath(ReadIni.getText(8435));
        n255 = new InputComboBox("N", 255, 152, 8467, 0.0d, 76, UINT8, 7161);
        n255.setPath(ReadIni.getText(8435));
        n413 = new InputComboBox("N", 413, 153, 8468, 0.0d, 76, UINT8, 7201);
        n413.setPath(ReadIni.getText(8435));
        n414 = new InputComboBox("N", 414, 154, 8470, 0.0d, 76, UINT8, 7241);
        n414.setPath(ReadIni.getText(8435));
        // Closes group one with id 7441. Its 175 third argument and 9235 fourth argument recur in
        // every trailing combo.
        n771 = new InputComboBox("N", 771, 175, 9235, 1.0504d, 76, UINT8, 7441);
        n771.setPath(ReadIni.getText(8435));
        // Group two repeats group one's third and fourth arguments, with ids one higher (6722,
        // 6762, …, 7242).
        n420 = new InputComboBox("N", 420, 141, 8456, 0.0d, 76, UINT8, 6722);
        n420.setPath(ReadIni.getText(8435));
        n421 = new InputComboBox("N", 421, 142, 8457, 0.0d, 76, UINT8, 6762);
        n421.setPath(ReadIni.getText(8435));
        n422 = new InputComboBox("N", 422, 143, 8458, 0.0d, 76, UINT8, 6802);
        n422.setPath(ReadIni.getText(8435));
        n423 = new InputComboBox("N", 423, 144, 8459, 0.0d, 76, UINT8, 6842);
        n423.setPath(ReadIni.getText(8435));
        n424 = new InputComboBox("N", 424, 145, 8460, 0.0d, 76, UINT8, 6882);
        n424.setPath(ReadIni.getText(8435));
        n430 = new InputComboBox("N", 430, 146, 8461, 0.0d, 76, UINT8, 6922);
        n430.setPath(ReadIni.getText(8435));
        n431 = new InputComboBox("N", 431, 147, 8462, 0.0d, 76, UINT8, 6962);
        n431.setPath(ReadIni.getText(8435));
        n432 = new InputComboBox("N", 432, 148, 8463, 0.0d, 76, UINT8, 7002);
        n432.setPath(ReadIni.getText(8435));
        n433 = new InputComboBox("N", 433, 149, 8464, 0.0d, 76, UINT8, 7042);
        n433.setPath(ReadIni.getText(8435));
        n434 = new InputComboBox("N", 434, 150, 8465, 0.0d, 76, UINT8, 7082);
        n434.setPath(ReadIni.getText(8435));
        n440 = new InputComboBox("N", 440, 151, 8466, 0.0d, 76, UINT8, 7122);
        n440.setPath(ReadIni.getText(8435));
        n441 = new InputComboBox("N", 441, 152, 8467, 0.0d, 76, UINT8, 7162);
        n441.setPath(ReadIni.getText(8435));
        n442 = new InputComboBox("N", 442, 153, 8468, 0.0d, 76, UINT8, 7202);
        n442.setPath(ReadIni.getText(8435));
        n443 = new InputComboBox("N", 443, 154, 8470, 0.0d, 76, UINT8, 7242);
        n443.setPath(ReadIni.getText(8435));

        // Trailing combo of group two, id 7442.
        n772 = new InputComboBox("N", 772, 175, 9235, 1.0504d, 76, UINT8, 7442);
        n772.setPath(ReadIni.getText(8435));
        n444 = new InputComboBox("N", 444, 141, 8456, 0.0d, 76, UINT8, 6723);
        n444.setPath(ReadIni.getText(8435));
        n450 = new InputComboBox("N", 450, 142, 8457, 0.0d, 76, UINT8, 6763);
        n450.setPath(ReadIni.getText(8435));
        n451 = new InputComboBox("N", 451, 143, 8458, 0.0d, 76, UINT8, 6803);
        n451.setPath(ReadIni.getText(8435));
        n452 = new InputComboBox("N", 452, 144, 8459, 0.0d, 76, UINT8, 6843);
        n452.setPath(ReadIni.getText(8435));
        n453 = new InputComboBox("N", 453, 145, 8460, 0.0d, 76, UINT8, 6883);
        n453.setPath(ReadIni.getText(8435));
        n454 = new InputComboBox("N", 454, 146, 8461, 0.0d, 76, UINT8, 6923);
        n454.setPath(ReadIni.getText(8435));
        n455 = new InputComboBox("N", 455, 147, 8462, 0.0d, 76, UINT8, 6963);
        n455.setPath(ReadIni.getText(8435));
        n456 = new InputComboBox("N", 456, 148, 8463, 0.0d, 76, UINT8, 7003);
        n456.setPath(ReadIni.getText(8435));
        n457 = new InputComboBox("N", 457, 149, 8464, 0.0d, 76, UINT8, 7043);
        n457.setPath(ReadIni.getText(8435));
        n458 = new InputComboBox("N", 458, 150, 8465, 0.0d, 76, UINT8, 7083);
        n458.setPath(ReadIni.getText(8435));
        n459 = new InputComboBox("N", 459, 151, 8466, 0.0d, 76, UINT8, 7123);
        n459.setPath(ReadIni.getText(8435));
        n460 = new InputComboBox("N", 460, 152, 8467, 0.0d, 76, UINT8, 7163);
        n460.setPath(ReadIni.getText(8435));
        n461 = new InputComboBox("N", 461, 153, 8468, 0.0d, 76, UINT8, 7203);
        n461.setPath(ReadIni.getText(8435));
        n462 = new InputComboBox("N", 462, 154, 8470, 0.0d, 76, UINT8, 7243);
        n462.setPath(ReadIni.getText(8435));

        // Trailing combo of group three, id 7443. It precedes group four, whose ids end in 4.
        n773 = new InputComboBox("N", 773, 175, 9235, 1.0504d, 76, UINT8, 7443);
        n773.setPath(ReadIni.getText(8435));
        n463 = new InputComboBox("N", 463, 141, 8456, 0.0d, 76, UINT8, 6724);
        n463.setPath(ReadIni.getText(8435));
        n464 = new InputComboBox("N", 464, 142, 8457, 0.0d, 76, UINT8, 6764);
        n464.setPath(ReadIni.getText(8435));
        n465 = new InputComboBox("N", 465, 143, 8458, 0.0d, 76, UINT8, 6804);
        n465.setPath(ReadIni.getText(8435));
        n466 = new InputComboBox("N", 466, 144, 8459, 0.0d, 76, UINT8, 6844);
        n466.setPath(ReadIni.getText(8435));
        n467 = new InputComboBox("N", 467, 145, 8460, 0.0d, 76, UINT8, 6884);
        n467.setPath(ReadIni.getText(8435));
        n468 = new InputComboBox("N", 468, 146, 8461, 0.0d, 76, UINT8, 6924);
        n468.setPath(ReadIni.getText(8435));
        n469 = new InputComboBox("N", 469, 147, 8462, 0.0d, 76, UINT8, 6964);
        n469.setPath(ReadIni.getText(8435));
        n470 = new InputComboBox("N", 470, 148, 8463, 0.0d, 76, UINT8, 7004);
        n470.setPath(ReadIni.getText(8435));
        n471 = new InputComboBox("N", 471, 149, 8464, 0.0d, 76, UINT8, 7044);
        n471.setPath(ReadIni.getText(8435));
        n472 = new InputComboBox("N", 472, 150, 8465, 0.0d, 76, UINT8, 7084);
        n472.setPath(ReadIni.getText(8435));
        n473 = new InputComboBox("N", 473, 151, 8466, 0.0d, 76, UINT8, 7124);
        n473.setPath(ReadIni.getText(8435));
        n474 = new InputComboBox("N", 474, 152, 8467, 0.0d, 76, UINT8, 7164);
        n474.setPath(ReadIni.getText(8435));
        n480 = new InputComboBox("N", 480, 153, 8468, 0.0d, 76, UINT8, 7204);
        n480.setPath(ReadIni.getText(8435));
        n481 = new InputComboBox("N", 481, 154, 8470, 0.0d, 76, UINT8, 7244);
        n481.setPath(ReadIni.getText(8435));

        // Trailing combo of group four, id 7444. Group five follows with ids ending in 5.
        n774 = new InputComboBox("N", 774, 175, 9235, 1.0504d, 76, UINT8, 7444);
        n774.setPath(ReadIni.getText(8435));
        n482 = new InputComboBox("N", 482, 141, 8456, 0.0d, 76, UINT8, 6725);
        n482.setPath(ReadIni.getText(8435));
        n483 = new InputComboBox("N", 483, 142, 8457, 0.0d, 76, UINT8, 6765);
        n483.setPath(ReadIni.getText(8435));
        n484 = new InputComboBox("N", 484, 143, 8458, 0.0d, 76, UINT8, 6805);
        n484.setPath(ReadIni.getText(8435));
        n500 = new InputComboBox("N", 500, 144, 8459, 0.0d, 76, UINT8, 6845);
        n500.setPath(ReadIni.getText(8435));
        n501 = new InputComboBox("N", 501, 145, 8460, 0.0d, 76, UINT8, 6885);
        n501.setPath(ReadIni.getText(8435));
        n502 = new InputComboBox("N", 502, 146, 8461, 0.0d, 76, UINT8, 6925);
        n502.setPath(ReadIni.getText(8435));
        n503 = new InputComboBox("N", 503, 147, 8462, 0.0d, 76, UINT8, 6965);
        n503.setPath(ReadIni.getText(8435));
        n504 = new InputComboBox("N", 504, 148, 8463, 0.0d, 76, UINT8, 7005);
        n504.setPath(ReadIni.getText(8435));
        n505 = new InputComboBox("N", 505, 149, 8464, 0.0d, 76, UINT8, 7045);
        n505.setPath(ReadIni.getText(8435));
        n506 = new InputComboBox("N", 506, 150, 8465, 0.0d, 76, UINT8, 7085);
        n506.setPath(ReadIni.getText(8435));
        n507 = new InputComboBox("N", 507, 151, 8466, 0.0d, 76, UINT8, 7125);
        n507.setPath(ReadIni.getText(8435));
        n508 = new InputComboBox("N", 508, 152, 8467, 0.0d, 76, UINT8, 7165);
        n508.setPath(ReadIni.getText(8435));
        n509 = new InputComboBox("N", 509, 153, 8468, 0.0d, 76, UINT8, 7205);
        n509.setPath(ReadIni.getText(8435));
        n510 = new InputComboBox("N", 510, 154, 8470, 0.0d, 76, UINT8, 7245);
        n510.setPath(ReadIni.getText(8435));

        // Trailing combo of group five, id 7445. Group six follows with ids ending in 6.
        n780 = new InputComboBox("N", 780, 175, 9235, 1.0504d, 76, UINT8, 7445);
        n780.setPath(ReadIni.getText(8435));
        n511 = new InputComboBox("N", 511, 141, 8456, 0.0d, 76, UINT8, 6726);
        n511.setPath(ReadIni.getText(8435));
        n512 = new InputComboBox("N", 512, 142, 8457, 0.0d, 76, UINT8, 6766);
        n512.setPath(ReadIni.getText(8435));
        n513 = new InputComboBox("N", 513, 143, 8458, 0.0d, 76, UINT8, 6806);
        n513.setPath(ReadIni.getText(8435));
        n514 = new InputComboBox("N", 514, 144, 8459, 0.0d, 76, UINT8, 6846);
        n514.setPath(ReadIni.getText(8435));
        n520 = new InputComboBox("N", 520, 145, 8460, 0.0d, 76, UINT8, 6886);
        n520.setPath(ReadIni.getText(8435));
        n521 = new InputComboBox("N", 521, 146, 8461, 0.0d, 76, UINT8, 6926);
        n521.setPath(ReadIni.getText(8435));
        n522 = new InputComboBox("N", 522, 147, 8462, 0.0d, 76, UINT8, 6966);
        n522.setPath(ReadIni.getText(8435));
        n523 = new InputComboBox("N", 523, 148, 8463, 0.0d, 76, UINT8, 7006);
        n523.setPath(ReadIni.getText(8435));
        n524 = new InputComboBox("N", 524, 149, 8464, 0.0d, 76, UINT8, 7046);
        n524.setPath(ReadIni.getText(8435));
        n530 = new InputComboBox("N", 530, 150, 8465, 0.0d, 76, UINT8, 7086);
        n530.setPath(ReadIni.getText(8435));
        n531 = new InputComboBox("N", 531, 151, 8466, 0.0d, 76, UINT8, 7126);
        n531.setPath(ReadIni.getText(8435));
        n532 = new InputComboBox("N", 532, 152, 8467, 0.0d, 76, UINT8, 7166);
        n532.setPath(ReadIni.getText(8435));
        n533 = new InputComboBox("N", 533, 153, 8468, 0.0d, 76, UINT8, 7206);
        n533.setPath(ReadIni.getText(8435));
        n534 = new InputComboBox("N", 534, 154, 8470, 0.0d, 76, UINT8, 7246);
        n534.setPath(ReadIni.getText(8435));

        // Trailing combo of group six, id 7446. Group seven follows with ids ending in 7.
        n781 = new InputComboBox("N", 781, 175, 9235, 1.0504d, 76, UINT8, 7446);
        n781.setPath(ReadIni.getText(8435));
        n540 = new InputComboBox("N", 540, 141, 8456, 0.0d, 76, UINT8, 6727);
        n540.setPath(ReadIni.getText(8435));
        n541 = new InputComboBox("N", 541, 142, 8457, 0.0d, 76, UINT8, 6767);
        n541.setPath(ReadIni.getText(8435));
        n542 = new InputComboBox("N", 542, 143, 8458, 0.0d, 76, UINT8, 6807);
        n542.setPath(ReadIni.getText(8435));
        n543 = new InputComboBox("N", 543, 144, 8459, 0.0d, 76, UINT8, 6847);
        n543.setPath(ReadIni.getText(8435));
        n544 = new InputComboBox("N", 544, 145, 8460, 0.0d, 76, UINT8, 6887);
        n544.setPath(ReadIni.getText(8435));
        n550 = new InputComboBox("N", 550, 146, 8461, 0.0d, 76, UINT8, 6927);
        n550.setPath(ReadIni.getText(8435));
        n551 = new InputComboBox("N", 551, 147, 8462, 0.0d, 76, UINT8, 6967);
        n551.setPath(ReadIni.getText(8435));
        n552 = new InputComboBox("N", 552, 148, 8463, 0.0d, 76, UINT8, 7007);
        n552.setPath(ReadIni.getText(8435));
        n553 = new InputComboBox("N", 553, 149, 8464, 0.0d, 76, UINT8, 7047);
        n553.setPath(ReadIni.getText(8435));
        n554 = new InputComboBox("N", 554, 150, 8465, 0.0d, 76, UINT8, 7087);
        n554.setPath(ReadIni.getText(8435));
        n560 = new InputComboBox("N", 560, 151, 8466, 0.0d, 76, UINT8, 7127);
        n560.setPath(ReadIni.getText(8435));
        n561 = new InputComboBox("N", 561, 152, 8467, 0.0d, 76, UINT8, 7167);
        n561.setPath(ReadIni.getText(8435));
        n562 = new InputComboBox("N", 562, 153, 8468, 0.0d, 76, UINT8, 7207);
        n562.setPath(ReadIni.getText(8435));
        n563 = new InputComboBox("N", 563, 154, 8470, 0.0d, 76, UINT8, 7247);
        n563.setPath(ReadIni.getText(8435));
        // Trailing combo of group seven, id 7447.
        n782 = new InputComboBox("N", 782, 175, 9235, 1.0504d, 76, UINT8, 7447);
        n782.setPath(ReadIni.getText(8435));
        
        // Group eight, ids ending in 8, from 6728 up to 7248 for n602.
        n564 = new InputComboBox("N", 564, 141, 8456, 0.0d, 76, UINT8, 6728);
        n564.setPath(ReadIni.getText(8435));
        n570 = new InputComboBox("N", 570, 142, 8457, 0.0d, 76, UINT8, 6768);
        n570.setPath(ReadIni.getText(8435));
        n571 = new InputComboBox("N", 571, 143, 8458, 0.0d, 76, UINT8, 6808);
        n571.setPath(ReadIni.getText(8435));
        n572 = new InputComboBox("N", 572, 144, 8459, 0.0d, 76, UINT8, 6848);
        n572.setPath(ReadIni.getText(8435));
        n573 = new InputComboBox("N", 573, 145, 8460, 0.0d, 76, UINT8, 6888);
        n573.setPath(ReadIni.getText(8435));
        n574 = new InputComboBox("N", 574, 146, 8461, 0.0d, 76, UINT8, 6928);
        n574.setPath(ReadIni.getText(8435));
        n580 = new InputComboBox("N", 580, 147, 8462, 0.0d, 76, UINT8, 6968);
        n580.setPath(ReadIni.getText(8435));
        n581 = new InputComboBox("N", 581, 148, 8463, 0.0d, 76, UINT8, 7008);
        n581.setPath(ReadIni.getText(8435));
        n582 = new InputComboBox("N", 582, 149, 8464, 0.0d, 76, UINT8, 7048);
        n582.setPath(ReadIni.getText(8435));
        n583 = new InputComboBox("N", 583, 150, 8465, 0.0d, 76, UINT8, 7088);
        n583.setPath(ReadIni.getText(8435));
        n584 = new InputComboBox("N", 584, 151, 8466, 0.0d, 76, UINT8, 7128);
        n584.setPath(ReadIni.getText(8435));
        n600 = new InputComboBox("N", 600, 152, 8467, 0.0d, 76, UINT8, 7168);
        n600.setPath(ReadIni.getText(8435));
        n601 = new InputComboBox("N", 601, 153, 8468, 0.0d, 76, UINT8, 7208);
        n601.setPath(ReadIni.getText(8435));
        n602 = new InputComboBox("N", 602, 154, 8470, 0.0d, 76, UINT8, 7248);
        n602.setPath(ReadIni.getText(8435));
        // Trailing combo of group eight and of the whole block, id 7448.
        n783 = new InputComboBox("N", 783, 175, 9235, 1.0504d, 76, UINT8, 7448);
        n783.setPath(ReadIni.getText(8435));
        //****************************Bestätigungssigual *********************************************
        n108 = new InputNumberField(10, 0, 10, "N", 108, 6186);
        n108.setMsgPackTypLen(UINT8);
        n108.setId(1011);
        
        n110 = new InputNumberField(10, 0, 100, "N", 110, 4820);
        n110.setMsgPackTypLen(UINT8);
        n110.setId(2010);
        
        // n111 and n109 are pinned to 80x22 through setAllSize after the eight-argument
        // constructor has already set their type and id.
        n111 = new InputComboBox("N", 111, 49, 4821, 0.0d, 76, UINT8, 2011);
        n111.setAllSize(new Dimension(80, 22));
        n109 = new InputComboBox("N", 109, 128, 6268, 0.0d, 76, UINT8, 2020);
        n109.setAllSize(new Dimension(80, 22));
        // n112 gets no tooltip, while n114, n115, n123 and n129 receive a setTip key. n115 and
        // n129 set it after their id, the others before.
        n112 = new InputCheckBox("N", 5321, 112, 0.0d);
        n112.setUnselSel("0", "1", 0, 1);
        n112.setMsgPackTypLen(UINT8);
        n112.setId(2013);
        
        n114 = new InputCheckBox("N", 4833, 114, 0.0d);
        n114.setUnselSel("0", "1", 0, 1);
        n114.setMsgPackTypLen(UINT8);
        n114.setTip(5305);
        n114.setId(2015);
        
        n115 = new InputCheckBox("N", 4836, 115, 0.0d);
        n115.setUnselSel("0", "1", 0, 1);
        n115.setMsgPackTypLen(UINT8);
        n115.setId(2018);
        n115.setTip(4864);
        
        // n117 uses the eight-argument form with id 2019 and needs no further calls.
        n117 = new InputComboBox("N", 117, 112, 4837, 0.0d, 76, UINT8, 2019);
        // The two entries become the radio options of n120, so their order decides which option
        // holds which position.
        String[] items = new String[2];
        items[0] = ReadIni.getText(4848);
        items[1] = ReadIni.getText(4849);
        n120 = new InputRadioButtonGroupII(items, "N", 120);
        
        n120.setMsgPackTypLen(UINT8);
        n120.setId(2021);
        
        // Uses the six-argument form, then sets UINT8 and id 2022 explicitly. Its sixth argument,
        // 4787, appears nowhere else.
        n122 = new InputComboBox("N", 122, 125, 6173, 0.0d, 4787);
        n122.setMsgPackTypLen(UINT8);
        n122.setId(2022);
        
        // Checkbox with id 2012 and tooltip key 4868.
        n123 = new InputCheckBox("N", 4826, 123, 0.0d);
        n123.setUnselSel("0", "1", 0, 1);
        n123.setMsgPackTypLen(UINT8);
        n123.setTip(4868);
        n123.setId(2012);
        
        // Bounded 0..60, so it is packed as UINT8. Its tooltip key is 4860.
        n125 = new InputNumberField(10, 0, 60, "N", 125, 9187);
        n125.setMsgPackTypLen(UINT8);
        n125.setId(2016);
        n125.setTip(4860);
        
        n129 = new InputCheckBox("N", 4835, 129, 0.0d);
        n129.setUnselSel("0", "1", 0, 1);
        n129.setMsgPackTypLen(UINT8);
        n129.setId(2017);
        n129.setTip(5306);
     
        //******Sprache ********************

        t501 = new InputTextField(50, 50, "T", 501, 395);
        t502 = new InputTextField(50, 50, "T", 502, 395);
        t503 = new InputTextField(50, 50, "T", 503, 395);
        t504 = new InputTextField(50, 50, "T", 504, 395);
        t505 = new InputTextField(50, 50, "T", 505, 395);
        t506 = new InputTextField(50, 50, "T", 506, 395);
        t507 = new InputTextField(50, 50, "T", 507, 395);
        t508 = new InputTextField(50, 50, "T", 508, 395);
        t509 = new InputTextField(50, 50, "T", 509, 395);
        t510 = new InputTextField(50, 50, "T", 510, 395);
        t511 = new InputTextField(50, 50, "T", 511, 395);
        t512 = new InputTextField(50, 50, "T", 512, 395);
        t513 = new InputTextField(50, 50, "T", 513, 395);
        t514 = new InputTextField(50, 50, "T", 514, 395);
        t515 = new InputTextField(50, 50, "T", 515, 395);
        t516 = new InputTextField(50, 50, "T", 516, 395);
        t517 = new InputTextField(50, 50, "T", 517, 395);
        t518 = new InputTextField(50, 50, "T", 518, 395);
        t519 = new InputTextField(50, 50, "T", 519, 395);
        t520 = new InputTextField(50, 50, "T", 520, 395);
        t521 = new InputTextField(50, 50, "T", 521, 395);
        t522 = new InputTextField(50, 50, "T", 522, 395);
        t523 = new InputTextField(50, 50, "T", 523, 395);
        t524 = new InputTextField(50, 50, "T", 524, 395);
        t525 = new InputTextField(50, 50, "T", 525, 395);
        t526 = new InputTextField(50, 50, "T", 526, 395);
        t527 = new InputTextField(50, 50, "T", 527, 395);
        t528 = new InputTextField(50, 50, "T", 528, 395);
        t529 = new InputTextField(50, 50, "T", 529, 395);
        t530 = new InputTextField(50, 50, "T", 530, 395);
        t531 = new InputTextField(50, 50, "T", 531, 395);
        t532 = new InputTextField(50, 50, "T", 532, 395);
        //***********materielalahlen ********************************
        t45 = new InputTextField(50, 50, "T", 45, 9198);
        t45.setEnabled(false);
        t46 = new InputTextField(50, 50, "T", 46, 9198);
        t46.setEnabled(false);
        t49 = new InputTextField(50, 50, "T", 49, 9198);
        t49.setEnabled(false);
        t50 = new InputTextField(50, 50, "T", 50, 9198);
        t50.setEnabled(false);
        t53 = new InputTextField(50, 50, "T", 53, 9198);
        t53.setEnabled(false);
        t54 = new InputTextField(50, 50, "T", 54, 9198);
        t54.setEnabled(false);
        t57 = new InputTextField(50, 50, "T", 57, 9198);
        t57.setEnabled(false);
        t58 = new InputTextField(50, 50, "T", 58, 9198);
        t58.setEnabled(false);
        //****************Kommunukatiucanal****************************
        n133 = new InputComboBox("N", 133, 39, 4289, 0.0d, 338, UINT8, 4005);
        n134 = new InputComboBox("N", 134, 39, 5118, 0.0d, 340, UINT8, 4006);
        n135 = new InputComboBox("N", 135, 155, 4933, 0.0d, 4666, UINT8, 4007);
        // Pinned to 200x22. n135 and n136 are later enabled or disabled together with t221 in
        // getRangeViolation case 142.
        n135.setMinimumSize(new Dimension(200, 22));
        n135.setPreferredSize(new Dimension(200, 22));
        n135.setMaximumSize(new Dimension(200, 22));
        n135.setMsgPackTypLen(UINT8);
        n136 = new InputComboBox("N", 136, 155, 4934, 0.0d, 4666, UINT8, 4008);
        n136.setMinimumSize(new Dimension(200, 22));
        n136.setPreferredSize(new Dimension(200, 22));
        n136.setMaximumSize(new Dimension(200, 22));
        n136.setMsgPackTypLen(UINT8);
        //****************CAN Import & Export****************************
        int[] elements = {
            -1, 4741, 4742, 4743,
            4744, -1, -1, -1,
            4705, 4959, 4937, -1,
            8617, 4916, 9169, 4873,
            4939, 8636, -1, -1,
            9120, 9121, 9122, 9123,
            9170, 9236, 9237, 9238,
            -1, -1, -1, -1};
        // The table has 32 slots, the bit width of UINT32, and that type is passed both to the
        // constructor and to setMsgPackTypLen. Index 17 of the table holds 8636, and
        // getRangeViolation case 142 reads n142.elements[17].
        n142 = new InputCheckBoxGroup32("N", 142, 0, 0.0d, elements, UINT32, 4012);
        n142.setMsgPackTypLen(UINT32);
        //***************Abdeckungs neo Ersatzbetankt *****************
        n194 = new InputComboBox("N", 194, 156, 8637, 0.0d, 4668, UINT8, 3090);
        n196 = new InputComboBox("N", 196, 157, 8638, 0.0d, 4668, UINT8, 3091);
        //**********************Antriebstye ************************************************
        n11 = new InputComboBox("N", 11, 161, 9150, 0.0d, 4668, UINT8, 3151);
        //****************Einschaltdatum****************************//
        n189 = new InputDatumDDMMJJJJ("N", 189, 4880, 4880, 0.0d);
        n189.setMinimumSize(new Dimension(100, 20)); // skin darf den Wert nicht überschreiben
        n189.setPreferredSize(new Dimension(100, 20));
        n189.setMaximumSize(new Dimension(100, 20));
        n189.amButton.setMinimumSize(new Dimension(25, 20));
        n189.amButton.setPreferredSize(new Dimension(25, 20));
        n189.amButton.setMaximumSize(new Dimension(25, 20));

        n189.setMsgPackTypLen(PARA_STRING);
        n189.setId(3113);
    
        
        //****************Betrriebststundenatum*********************//
        n190 = new InputDatumDDMMJJJJ("N", 190, 4709, 4709, 0.0d);
        n190.setMinimumSize(new Dimension(100, 20)); // skin darf den Wert nicht überschreiben
        n190.setPreferredSize(new Dimension(100, 20));
        n190.setMaximumSize(new Dimension(100, 20));
        n190.amButton.setMinimumSize(new Dimension(25, 20));
        n190.amButton.setPreferredSize(new Dimension(25, 20));
        n190.amButton.setMaximumSize(new Dimension(25, 20));
        
        n190.setMsgPackTypLen(PARA_STRING);
        n190.setId(3108);
    
        
        //*******Vorzeich Eco*****************
        n191 = new InputNumberField(40, 0, 60, "N", 191, 9188);
        n191.setMsgPackTypLen(UINT8);
        n191.setId(3107);
        n191.setMinimumSize(new Dimension(100, 20));
        n191.setPreferredSize(new Dimension(100, 20));
        n191.setMaximumSize(new Dimension(100, 20));
        
        //***********Typebezeichnunge E****************************
        n192 = new InputTextField(16, 16, "N", 192, 4878);

        // n192, n193 and n195 are 16-character PARA_STRING text fields with ids 3111, 3112 and
        // 3115.
        n192.setMsgPackTypLen(PARA_STRING);
        n192.setId(3111);
        
        n193 = new InputTextField(16, 16, "N", 193, 4879);

        n193.setMsgPackTypLen(PARA_STRING);
        n193.setId(3112);
        
        n195 = new InputTextField(16, 16, "N", 195, 4882);
        n195.setMsgPackTypLen(PARA_STRING);
        n195.setId(3115);
        //****************Priotetät Innentaster*****************************************
        n197 = new InputCheckBox("N", 4874, 197, 0.0d, 3029);
        n197.setUnselSel("0", "1", 0, 1);
        n197.setMsgPackTypLen(UINT8);
        n197.setId(3029);
        
        //******************Eco Endpunkt ****************************
        n198 = new InputNumberField(40, 0, 1000, "N", 198, 8726);

        // Bounded 0..1000, so it is packed as UINT16, with id 3106. The size pinning follows.
        n198.setMsgPackTypLen(UINT16);
        n198.setId(3106);

        
        n198.setMinimumSize(new Dimension(100, 20));
        n198.setPreferredSize(new Dimension(100, 20));
        n198.setMaximumSize(new Dimension(100, 20));
        
        //Inbetriebnehmen
        String[] radioNames = new String[2];
        // The two labels become the options of k221, in this order.
        radioNames[0] = ReadIni.getText(1985);
        radioNames[1] = ReadIni.getText(1986);
        k221 = new InputRadioKommand5(radioNames, "K", 221);
        k221.setPath(ReadIni.getText(4466));
        
        
        // Uses a five-argument constructor ending in true, then a path and a firmware value of
        // 0.0. getRangeViolation case 142 toggles whether it is enabled.
        t221 = new InputTextField(20, "T", 221, 395, true);
        t221.setPath(ReadIni.getText(4666));
        t221.setFirmware(0.0);
        //************ECO USER Text*******************
        n240 = new InputTextField(16, 16, "N", 240, 4876);
        n240.setMsgPackTypLen(PARA_STRING);
        n240.setId(3109);
        
        //***************
        n241 = new InputTextField(16, 16, "N", 241, 4877);
        
        n241.setMsgPackTypLen(PARA_STRING);
        n241.setId(3110);
        
        n242 = new InputTextField(16, 16, "N", 242, 4881);
        n242.setMsgPackTypLen(PARA_STRING);
        n242.setId(3114);
        //*************component Map****************************
        myComponents = new Object[]{
            n1,
            n2,
            n3,
            n4,
            n5,
            n7,
            n9,
            n11,
            n46,
            n47,
            n48,
            n50,
            n51,
            n52,
            n53,
            n54,
            n55,
            n56,
            n57,
            n58,
            n59,
            n60,
            n61,
            n62,
            n63,
            n64,
            n66,
            n67,
            n69,
            n71,
            n72,
            n75,
            n76,
            n77,
            n78,
            n79,
            n80,
            n81,
            n102,
            n103,
            n104,
            n105,
            n106,
            n108,
            n109,
            n110,
            n111,
            n112,
            n133, //Verbidung
            n134, //Verbidung
            n114,
            n115,
            n117,
            n120,
            n122,
            n123,
            n125,
            n129,
            n140,
            n141,
            n142,
            n145,
            n146,
            n147,
            n172,
            n173,
            n174,
            n175,
            n246,
            n247,
            n248,
            n249,
            n250,
            n251,
            n252,
            n253,
            n254,
            n189,
            n190,
            n191,
            n192,
            n193,
            n195,
            n197,
            n198,
            n240,
            n241,
            n242,
            n256, //Spariefliestete Modus
            
            n135, //ECAN 1
            n136, //ECAN 2
            //*************Automatische Zustandsrückgestzetung*************************************************************************
            n194,
            n196,
            //*************Lock Panel Tecxhicker*****************************************
            n401,
            n402,
            n403,
            n404,
            n405,
            n406,
            n407,
            n408,
            n409,
            n410,
            n411,
            n255,
            n413,
            n414,
            n420,
            n421,
            n422,
            n423,
            n424,
            n430,
            n431,
            n432,
            n433,
            n434,
            n440,
            n441,
            n442,
            n443,
            n444,
            n450,
            n451,
            n452,
            n453,
            n454,
            n455,
            n456,
            n457,
            n458,
            n459,
            n460,
            n461,
            n462,
            n463,
            n464,
            n465,
            n466,
            n467,
            n468,
            n469,
            n470,
            n471,
            n472,
            n473,
            n474,
            n480,
            n481,
            n482,
            n483,
            n484,
            n500,
            n501,
            n502,
            n503,
            n504,
            n505,
            n506,
            n507,
            n508,
            n509,
            n510,
            n511,
            n512,
            n513,
            n514,
            n520,
            n521,
            n522,
            n523,
            n524,
            n530,
            n531,
            n532,
            n533,
            n534,
            n540,
            n541,
            n542,
            n543,
            n544,
            n550,
            n551,
            n552,
            n553,
            n554,
            n560,
            n561,
            n562,
            n563,
            n564,
            n570,
            n571,
            n572,
            n573,
            n574,
            n580,
            n581,
            n582,
            n583,
            n584,
            n600,
            n601,
            n602,
            n701,n702,n703,n704,n705,n706,n707,n708,n709,n710,
            n711,n712,n713,n714,n720,n721,n722,n723,n724,n730,
            n731,n732,n733,n734,n740,n741,n742,n743,n744,n750,
            n751,n752,n753,n754,n760,n761,n762,n763,n764,n770,
            n771,n772,n773,n774,n780,n781,n782,n783,t172,t172,
            t173,t174,t175,t176,t177,t178,t179,t180,t181,t182,
            t183,t184,t185,t186,t187,t230,t231,t232,t233,t310,
            t311,t312,t18,t253,t254,t275,t276,t318,t404,t405,
            t406,t407,t408,t409,t410,t411,t294,t295,t17,t501,
            t502,t503,t504,t505,t506,t507,t508,t509,t510,t511,
            t512,t513,t514,t515,t516,t517,t518,t519,t520,t521,
            t522,t523,t524,t525,t526,t527,t528,t529,t530,t531,
            t532,t45,t46,t49,t50,t53,t54,t57,t58,k221,
            t221,
            n205,n206,n207,n208,n213};
            
        // Called only after myComponents has been assigned the full array above. Moving it earlier
        // would pass the superclass whatever array was there before.
        super.createComonentMap();
        // Starts this page with an empty ioNames array.
        ioNames = new Object[0];
        // Installed last, once all components exist.
        setPopUpListener();
    }

    /**
     * Stores the door address in m_door. It then runs loadMin, loadMax and the superclass load
     * with vad and the notification flag, in that order. Any exception from these steps goes to
     * error.setError, which leaves ret false, and the later steps are skipped.
     */
    @Override
    public boolean loadData(DoorDeviceAddress a_door, boolean a_all, boolean a_withNotification) {
        boolean ret = false;
        m_door = a_door;
        try {
            loadMin(m_door);
            loadMax(m_door);
            // The result of the superclass load becomes the return value only when all three steps
            // complete without throwing.
            ret = super.loadData(m_door, vad , a_withNotification);
        } catch (Exception ex) {
            error.setError(ex, true);
        }
        return ret;
    }

    /**
     * Finds the target component for one message and writes the message into it. Its return value
     * stays true on every path, including the not-found and unknown-type cases, which only record
     * an error.
     */
    @Override
    public boolean updateParameter(String a_portionOfMessage) {
        boolean ret = true;
        Object temp = pickParameter(a_portionOfMessage);
        String value="";
        int parameterid=0;
        // A message that pickParameter cannot match only records an error and returns true. No
        // listener is removed in that case.
        if (temp == null) {
            error.setError("updateParameter(): Param not found - " + a_portionOfMessage, false);
        } else {
            if (temp instanceof InterfaceInputComponents) {
                parameterid = ((InterfaceInputComponents) temp).getParameterId();
                // Listeners are detached before the value is written and re-attached afterwards.
                // If setValue or setValue2 throws, the re-attach step is not reached.
                removeActionListener();
                InterfaceInputComponents iic = (InterfaceInputComponents) temp;             
                // The forty ids tested here form the contiguous range 5781–5820 that init gives
                // the UINT32 text fields. For example, t404 with id 5810 takes the getText path
                // and then setValue2. n50 with id 1003 falls to the else branch and gets the raw
                // message.
                if (   parameterid == 5781               
                    || parameterid ==5782
                    || parameterid ==5783
                    || parameterid ==5784
                    || parameterid ==5785
                    || parameterid ==5786
                    || parameterid ==5787
                    || parameterid ==5788
                    || parameterid ==5789
                    || parameterid ==5790
                    || parameterid ==5791
                    || parameterid ==5792
                    || parameterid ==5793
                    || parameterid ==5794
                    || parameterid ==5795
                    || parameterid ==5796
                    || parameterid ==5797
                    || parameterid ==5798
                    || parameterid ==5799
                    || parameterid ==5800
                    || parameterid ==5801
                    || parameterid ==5802
                    || parameterid ==5803
                    || parameterid ==5804
                    || parameterid ==5805
                    || parameterid ==5806
                    || parameterid ==5807
                    || parameterid ==5808
                    || parameterid ==5809
                    || parameterid ==5810
                    || parameterid ==5811
                    || parameterid ==5812
                    || parameterid ==5813
                    || parameterid ==5814
                    || parameterid ==5815
                    || parameterid ==5816
                    || parameterid ==5817
                    || parameterid ==5818
                    || parameterid ==5819
                    || parameterid ==5820) {
                 value = getText(a_portionOfMessage);
                 ((InputTextField) iic).setValue2(value);
                } else {
                    // Every other component receives the whole untouched message string.
                    iic.setValue(a_portionOfMessage);
                }
                // Runs only for components matched as InterfaceInputComponents.
                addActionListener();
            } else {
                error.setError("updateParameter(): unknow InterfaceInputComponents - " + a_portionOfMessage, false);
            }
        }
        // Always true here.
        return ret;
    }
    
    /**
     * Extracts a number from a space-separated hex message. Characters 6–7 are the type tag, the
     * character at index 8 is skipped, and everything from index 9 on, without spaces, goes to
     * Globals.HexToDecimal_LONG. For example, "12 34 CE 00 00 01 2C" has tag CE, and "0000012C" is
     * converted. Any other tag, or a trimmed string shorter than eight characters, returns "".
     */
    public String getText(String S) {
        String ReturnString = "";
        String MsgPackTyp = "";
        int Start = 9;
        int LenBytes = 0;
        S = S.trim();
        // A trimmed string of exactly eight characters with a recognised tag reaches substring(9)
        // below, which throws StringIndexOutOfBoundsException.
        if (S.length() >= 8) {
            // The tag comparison is case-sensitive, so "cc" is treated as an unknown tag.
            MsgPackTyp = S.substring(6, 8);
            /*
            * sonst unsigned Short oder unsigned long
            */
            if (MsgPackTyp.equals("CC")) {
                LenBytes = 1;
            } else if (MsgPackTyp.equals("CD")) {
                LenBytes = 2;
            } else if (MsgPackTyp.equals("CE")) {
                LenBytes = 4;
            }
            // LenBytes only decides whether decoding happens. The number of hex digits taken is
            // whatever follows index 9, not the byte count chosen above.
            if (LenBytes >= 1) {
                S = S.substring(Start);
                S = S.replace(" ", "");
                // The converted long is returned as its decimal string. updateParameter passes
                // that string to setValue2.
                long number = Globals.HexToDecimal_LONG(S);
                ReturnString = Long.toString(number);
            }
        }
        return ReturnString;
    }
 
    /**
     * Saves the min and max values before the superclass save, and returns only the superclass
     * result. A failure inside saveMin or saveMax is not caught here.
     */
    @Override
    public boolean saveData(DoorDeviceAddress p_door) {
        saveMin(p_door);
        saveMax(p_door);
        return super.saveData(p_door);
    }

    /**
     * Reacts to a change of the component with the given field number. Every path returns true.
     * Cases 142 and 246 break out of the switch into the n246 preset block at the end, while all
     * other cases return from inside the switch.
     */
    @Override
    public boolean getRangeViolation(int objectID) {
        switch (objectID) {     
            // Enables t221, n135 and n136 only while element 17 of n142 is selected. The break
            // then leads into the n246 preset block, so a change to n142 also reapplies that
            // preset.
            case 142:
                if (n142.elements[17].isSelected()) {
                    t221.setEnabled(true);
                    n135.setEnabled(true);
                    n136.setEnabled(true);
                } else {
                    t221.setEnabled(false);
                    n135.setEnabled(false);
                    n136.setEnabled(false);
                }
                break;
                // The visibility test and the three prefill tests are separate ifs, not an else
                // chain. BENUTZER (0) matches none of the prefills, so values the user typed
                // remain.
                case 213:
                {
                    InputComboBox[] allInput = {n207, n208,n205,n206};
                    // Only BENUTZER shows the four fields. Any other value, including ones without
                    // a preset such as 3, hides them.
                    if(n213.getValue() == BENUTZER){
                        setHidden(allInput, false);// show fields
                    }else {
                        setHidden(allInput, true);// hide fields
                    }
                    // For example, n213 = 1 sets n207=0, n208=3, n205=1 and n206=4, and the four
                    // fields stay hidden.
                    if(n213.getValue() == STANDARD){
                        n207.setValue(0);
                        n208.setValue(3);
                        n205.setValue(1);
                        n206.setValue(4);
                    }
                    // A 2 selects this branch because Feuerwehrschaltung equals 2, giving n207=0,
                    // n208=6, n205=2 and n206=5.
                    if(n213.getValue() == Feuerwehrschaltung){
                        n207.setValue(0);
                        n208.setValue(6);
                        n205.setValue(2);
                        n206.setValue(5);
                    }
                    // For 6 the prefill is n207=7, n208=0, n205=8 and n206=0.
                    if(n213.getValue() == FIA){
                        n207.setValue(7);
                        n208.setValue(0);
                        n205.setValue(8);
                        n206.setValue(0);                               
                    }
                    // Returns without reaching the n246 preset block.
                    return true;
                }
            // Breaks, so the preset block below reapplies whatever n246 now selects.
            case 246:   
                break;
            // Shows n251 only when n247 is one of 10, 51–61 or 99, and hides it otherwise. For
            // example, 55 shows it and 50 hides it. The cases for 248–250 repeat this list, so
            // changing it means changing all four.
            case 247:
                
                if(n247.getValue() == 10 || n247.getValue() == 51 || n247.getValue() == 52 || n247.getValue() == 53 || n247.getValue() == 54|| n247.getValue() == 55|| n247.getValue() == 60|| n247.getValue() == 61 || n247.getValue() == 56 || n247.getValue() == 57|| n247.getValue() == 58|| n247.getValue() == 59|| n247.getValue() == 99){
                    n251.setVisible(true);
                }else{
                    n251.setVisible(false);
                }
                return true;
            // Same test as case 247, applied to n248 and n252.
            case 248:
                if(n248.getValue() == 10 || n248.getValue() == 51 || n248.getValue() == 52 || n248.getValue() == 53 || n248.getValue() == 54|| n248.getValue() == 55|| n248.getValue() == 60|| n248.getValue() == 61 || n248.getValue() == 56 || n248.getValue() == 57|| n248.getValue() == 58|| n248.getValue() == 59|| n248.getValue() == 99){
                    n252.setVisible(true);
                }else{
                    n252.setVisible(false);
                }
                return true;
            case 249:
                if(n249.getValue() == 10 || n249.getValue() == 51 || n249.getValue() == 52 || n249.getValue() == 53 || n249.getValue() == 54|| n249.getValue() == 55|| n249.getValue() == 60|| n249.getValue() == 61 || n249.getValue() == 56 || n249.getValue() == 57|| n249.getValue() == 58|| n249.getValue() == 59|| n249.getValue() == 99 ){
                     n253.setVisible(true);
                }else{
                     n253.setVisible(false);
                }
                return true;
            case 250:
                if(n250.getValue() == 10 || n250.getValue() == 51 || n250.getValue() == 52 || n250.getValue() == 53 || n250.getValue() == 54|| n250.getValue() == 55|| n250.getValue() == 60|| n250.getValue() == 61 || n250.getValue() == 56 || n250.getValue() == 57|| n250.getValue() == 58|| n250.getValue() == 59|| n250.getValue() == 99){
                    n254.setVisible(true);
                }else{
                    n254.setVisible(false);
                }
                return true;
            // Visibility follows n256, and the else-if chain fills the twelve outputs for
            // STANDARD, STATUS, APOTHEKEN or ENTWICKLUNG. Other values, BENUTZER included, leave
            // them unchanged.
            case 256:
                {
                    // Holds every output of n256. All twelve are shown or hidden together.
                    InputComboBox[] allInput = {n140, n141, n102, n103, n172, n173, n174, n175,n104,n145,n146,n147};
                    if(n256.getValue() == BENUTZER){
                        setHidden(allInput, false);// show fields
                    }else {
                        setHidden(allInput, true);// hide fields
                    }
                    // STANDARD sets n140=53, n141=51, n102=54, n103=52, n104=1, n145=2, n146=3 and
                    // n147=8. n172–n175 are cleared to 0 in all four presets.
                    if(n256.getValue() == STANDARD){
                        n140.setValue(53);
                        n141.setValue(51);
                        n102.setValue(54);
                        n103.setValue(52);
                        n104.setValue(1);
                        n145.setValue(2);
                        n146.setValue(3);
                        n147.setValue(8);
                        n172.setValue(0);
                        n173.setValue(0);
                        n174.setValue(0);
                        n175.setValue(0);
                    }else if(n256.getValue() == STATUS){//satus only outer gate
                        n140.setValue(53);
                        n141.setValue(54);
                        n102.setValue(55);
                        n103.setValue(56);
                        n104.setValue(1);
                        n145.setValue(2);
                        n146.setValue(3);
                        n147.setValue(4);
                        n172.setValue(0);
                        n173.setValue(0);
                        n174.setValue(0);
                        n175.setValue(0);
                    }else if(n256.getValue() == APOTHEKEN){//Apotheke only inner gate
                        n140.setValue(54);
                        n141.setValue(53);
                        n102.setValue(51);
                        n103.setValue(52);
                        n104.setValue(7);
                        n145.setValue(3);
                        n146.setValue(4);
                        n147.setValue(8);
                        n172.setValue(0);
                        n173.setValue(0);
                        n174.setValue(0);
                        n175.setValue(0);
                    }else if(n256.getValue() == ENTWICKLUNG){//entwicklung only inner gate
                        n140.setValue(51);
                        n141.setValue(53);
                        n102.setValue(54);
                        n103.setValue(52);
                        n104.setValue(7);
                        n145.setValue(3);
                        n146.setValue(4);
                        n147.setValue(8);
                        n172.setValue(0);
                        n173.setValue(0);
                        n174.setValue(0);
                        n175.setValue(0);
                    }
                    // Returns without reaching the n246 preset block.
                    return true;
                }
            // Any other field number has no dependent fields and returns true at once.
            default:
                return true;
        }
        // reached for 142 and 246: apply the preset selected in n246
        if(n246.getValue() == STANDARD){                //standard only inner gate
            // STANDARD fixes n247–n250 at 1, 8, 50 and 53 and disables them. It sets visibility
            // directly: n253 is shown with 2 and n254 with 0, even though 50 in n249 would fail
            // case 249's list.
            n247.setValue(1);
            n248.setValue(8);
            n249.setValue(50);
            n250.setValue(53);
            n251.setVisible(false);
            n252.setVisible(false);
            n253.setVisible(true);
            n254.setVisible(true);
            n253.setValue(2);
            n254.setValue(0);
            n247.setEnabled(false);
            n248.setEnabled(false);
            n249.setEnabled(false);
            n250.setEnabled(false);
        }else if(n246.getValue() == STATUS){           //satus only outer gate
            n247.setValue(1);
            n248.setValue(8);
            n249.setValue(5);
            n250.setValue(2);
            n251.setVisible(false);
            n252.setVisible(false);
            n253.setVisible(false);
            n254.setVisible(false);
            n247.setEnabled(false);
            n248.setEnabled(false);
            n249.setEnabled(false);
            n250.setEnabled(false);
        }else if(n246.getValue() == APOTHEKEN){         //Apotheke only inner gate
            n247.setValue(4);
            n248.setValue(8);
            n249.setValue(5);
            n250.setValue(51);
            n251.setVisible(false);
            n252.setVisible(false);
            n253.setVisible(false);
            n254.setVisible(true);
            n254.setValue(0);
            n247.setEnabled(false);
            n248.setEnabled(false);
            n249.setEnabled(false);
            n250.setEnabled(false);
        }else if(n246.getValue() == BENUTZER){      //individuel value for inner and outser gate
            n247.setEnabled(true);
            n248.setEnabled(true);
            n249.setEnabled(true);
            n250.setEnabled(true);
        }
        // Reached for cases 142 and 246 whatever n246 holds.
        return true;
    }

    /**
     * Passes the flag unchanged to each combo's own setHidden, so true hides and false shows,
     * despite the parameter name. An empty array does nothing, and a null element throws
     * NullPointerException.
     */
    private void setHidden(InputComboBox[] is2hidden, boolean enabled) {
        for (int x = 0; x < is2hidden.length; x++) {
             is2hidden[x].setHidden(enabled);
        }
    }
    
    /**
     * Delegates to the two-argument superclass export, supplying this page's fixed title along
     * with the caller's path.
     */
    @Override
    public void export(String path) {
        super.export("Parameter ES2020 (0x29)",path);
    }
//*************************************************************************

}
