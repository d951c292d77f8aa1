/*
 * Holds one license option as a type/value pair. getDbString packs the type into the high four
 * bits and the value into the low four, the same layout that Lizenz.setLizenz decodes. Lizenz
 * compares these pairs through equals and the getters. getName picks display text via
 * ReadIni.getText by type and, for the audio/video type, adds text for the value. Both fields are
 * set only in the constructor.
 */
package com.dalrato.tmssoft.tool;

public class LizenzOption {

    private int type = 0;					//msb 4 bit
    private int value = 0;					//lsb 4bit

    //Typen für die Lizenzen
    public final static int MEHRTUEREN = 2;
    public final static int SCHLEUSE = 3;
    public final static int LOGIC = 4;
    public final static int VERZOEGERUNG = 5;
    public final static int aaa = 6;
    public final static int AUDIO_VIDEO = 7;			//VIDEO
    public final static int BLUETOOTH = 8;

    /**
     * Values for the low nibble; their meaning depends on the type, so the same number, such as 1,
     * means different things under different types.
     */
    public final static int LOGIC_ON = 1;
    public final static int MEHRTUEREN_ON = 1;
    public final static int SCHLEUSE_ON = 1;
    public final static int TIMER_1 = 1;
    public final static int TIMER_2 = 2;
    public final static int PLUS_ONE  = 1;
    public final static int PLUS_TWO  = 2;
    public final static int PLUS_THREE  = 3;
    public static int TAGESALARM_ON = 1;
    public final static int AV_DCW = 1;
    public final static int AV_AUDIO= 2;

    public final static int AV_VIDEO= 3;

    public final static int BLUETOOTH_ON = 1;


    //Konstruktor
    public LizenzOption(int p_typ, int p_value){
        // Neither number is range-checked; only 0 to 15 each fit the packed byte of getDbString.
        type  = p_typ;
        value = p_value;
    }

    //Prüft die LizenzOption
    public boolean equals(LizenzOption lizenze){
        boolean ret=false;
        // Compares both fields; the argument must not be null, since its getters are called
        // directly.
        if (this.getValue() == lizenze.getValue() & this.getType() == lizenze.getType()){
            ret = true;
        }
        return ret;
    }

    //Getter Typ
    public int getType() {
        return type;
    }

    //Getter Value
    public int getValue() {
        return value;
    }


    //Gibt den String von der LizenzOption
    public String getName(int type){
        String text = "";
        // The switch uses the parameter, but the audio/video suffix and the debug suffix read this
        // object's own fields; for example getName(7) on option (2,1) appends the AV_DCW text,
        // because the own value is 1.
        switch(type){
            case MEHRTUEREN:
                text = ReadIni.getText(5649);
                break;
            case SCHLEUSE:
                text = ReadIni.getText(5650);
                break;
            case LOGIC:
                text = ReadIni.getText(5651);
                break;
            case VERZOEGERUNG:
                text = ReadIni.getText(5627);
                break;
            case AUDIO_VIDEO:
                text = ReadIni.getText(5653);
                // Values 1 to 3 append a value text; any other value appends nothing.
                switch(this.getValue()){
                    case AV_DCW:
                        text+=" "+ReadIni.getText(5646);
                        break;
                    case AV_AUDIO:
                        text+=" "+ReadIni.getText(5647);
                        break;
                    case AV_VIDEO:
                        text+=" "+ReadIni.getText(5648);
                        break;
                }
                break;
            case BLUETOOTH:
                text = " BLUETOOTH";
                break;
        }
        // In debug mode the raw pair is appended, for example " (7.2)".
        if(Defines.DEBUG) text+= " ("+ getType()+"."+ getValue()+")";
        return text;
    }

    /*
     * Gibt den String von der LizenzOption
     * anhand des eigenen Typs.
     */
    public String getName(){
        String text = "";
        // A type without a case, such as 6, leaves the text empty, apart from the debug suffix.
        switch(type){
            case MEHRTUEREN:
                text = ReadIni.getText(5649);
                break;
            case SCHLEUSE:
                text = ReadIni.getText(5650);
                break;
            case LOGIC:
                text = ReadIni.getText(5651);
                break;
            case VERZOEGERUNG:
                text = ReadIni.getText(5627);
                break;
            case AUDIO_VIDEO:
                text = ReadIni.getText(5653);
                switch(this.getValue()){
                    case AV_DCW:
                        text+=" "+ReadIni.getText(5646);
                        break;
                    case AV_AUDIO:
                        text+=" "+ReadIni.getText(5647);
                        break;
                    case AV_VIDEO:
                        text+=" "+ReadIni.getText(5648);
                        break;
                }
                break;
            case BLUETOOTH:
                text = " BLUETOOTH";
                break;
        }
        if(Defines.DEBUG) text+= " ("+ getType()+"."+ getValue()+")";
        return text;
    }
    public String getDbString() {
        String ret = "";
        // Type 7 and value 2 give 114, which is 0x72, the packed byte that Lizenz.getDbString
        // appends after the main license.
        int x = (type * 16) + value;
        ret = Tools.getHexOneByte(x);
        return ret;
    }
}
