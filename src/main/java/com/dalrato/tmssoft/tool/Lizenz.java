/*
 * Holds a license made of a main type/value pair plus a list of option pairs, each packed into one
 * byte with the type in the high four bits and the value in the low four. setLizenz decodes a
 * space-separated string of such bytes: the token whose type equals TMS fills the main fields, and
 * every other token becomes an option. getDbString writes the same packed form back. The
 * comparison methods read the main value, the type and the options of two instances, and the
 * static factories build preset licenses. getAllOptions hands out the field's own list, so callers
 * and this object share one mutable list.
 */
package com.dalrato.tmssoft.tool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class Lizenz {

    /**
     * Main type from the high nibble; 0 means no license is set, and isEmpty and getName treat it
     * that way.
     */
    private int type = 0;                   //msb 4 bit
    private int value = 0;                  //lsb 4bit

    /**
     * Option pairs in insertion order; duplicates are allowed, and the list is exposed directly
     * through getAllOptions.
     */
    private ArrayList<LizenzOption> options;

    /**
     * Type code that marks a token in setLizenz as the main license rather than an option.
     */
    public final static int TMS = 1;        //Lizenz fuer TMS-pro

    /**
     * Level codes for the value field; getName only gives text for 1 to 4, so AUS (5) has no name
     * there.
     */
    public final static int MINI = 1;
    public final static int BASIC = 2;
    public final static int STANDARD = 3;
    public final static int PREMIUM = 4;
    public final static int AUS = 5;

    /*
     * Konstruktor
     */
    public Lizenz(){
        this.options = new ArrayList<LizenzOption>(2);

    }

    /*
     * Konstruktor
     */
    public Lizenz(int p_type, int p_value){
        this();
        // Stores both numbers unchecked; only 0 to 15 each survive the packing in getDbString.
        this.type = p_type;
        this.value = p_value;
    }

    /*
     * Konstruktor
     * als Parameter wird ein String reingegeben,
     * z.B. "08 1A 25 38"
     */
    public Lizenz(String text){
        this();
        // Null or empty text leaves type and value at 0, so the license counts as empty.
        if(text != null && !text.isEmpty()){
            setLizenz(text);
        }
    }

    /*
     * Setzt die Lizenz
     * Als Parameter wird ein String reingegeben,
     * z.B. "08 1A 25 38"
     *
     */
    public void setLizenz(String text){
        try{
            StringTokenizer st = new StringTokenizer(text);
            while(st.hasMoreTokens()){
                String tok = st.nextToken();
                // Only the first two characters of each token are read as hex; for example "12"
                // gives 18, which splits into value 2 and type 1.
                int x=(int) Integer.parseInt(tok.replace(" ", "").substring(0, 2),16);		//hex wert in int umwandeln
                int p_value = x & 0x0F;
                int p_type = (x & 0xf0) >> 4;
                // A later TMS token overwrites an earlier one; for example "25" has type 2 and is
                // kept as option (2,5).
                if(p_type == Lizenz.TMS){
                    this.type = p_type;
                    this.value = p_value;
                }else{
                    options.add( new LizenzOption(p_type, p_value));
                }
            }
        }catch(Exception e){
            // A token shorter than two characters or with non-hex digits ends parsing here; tokens
            // read before it stay applied.
            System.out.println("Format Error on Lizenz.setLizenz() ");
        }
    }

    /*
     * Fuegt eine Option hinzu.
     */
    public void addOption(LizenzOption option){
        options.add(option);
    }

    /*
     * Gibt die Lizenz als Integer heraus.
     *
     * 1 MINI
     * 2 Basic
     * 3 Standard
     * 4 Premium
     */
    public int getValue(){
        return value;
    }

    /*
     * Setzt die Lizenzen als Integer rein.
     *
     * 1 MINI
     * 2 Basic
     * 3 Standard
     * 4 Premium
     */
    public void setValue(int value){
        this.value = value;
    }

    public int getType(){
        return type;
    }

    /*
     * Setzt den Typ der Lizenz.
     */
    public void setType(int type){
        this.type = type;
    }

    /*
     * Gibt die Lizenzen in Textform.
     */
    public String getName(){
        String text = "";
        // A type or value of 0 gives an empty name; a value outside 1 to 4 also gives no level
        // text.
        if ((value>0)&&(type>0)){
            switch(value){
                case 1:
                    text = "MINI";
                    break;
                case 2:
                    text = "Basic";
                    break;
                case 3:
                    text = "Standard";
                    break;
                case 4:
                    text = "Premium";
                    break;
            }
            // In debug mode the raw pair is appended, for example " (1.3)".
            if(Defines.DEBUG) text+= " ("+ getType()+"."+ getValue()+")";
        }
        return text;
    }

    /*
     * Gibt die ArrayListe mit den Optionen.
     */
    public ArrayList<LizenzOption> getAllOptions() {
        return options;
    }

    public LizenzOption getOption(int index) {
        LizenzOption option = null;
        // Null is returned only for an empty list; otherwise the index must be within the list.
        if (options.size()>0){
            option = options.get(index);
        }
        return option;
    }

    /*
     * Prueft die Lizenzen.
     */
    public boolean equals(Lizenz lizenz){
        boolean ret = false;
        if(lizenz != null){
            // Compares type and value only; options are ignored.
            if (this.getValue() == lizenz.getValue() & this.getType() == lizenz.getType()){
                ret = true;
            }
        }
        return ret;
    }

    /*
     * Prueft, ob der Wert der Lizenz richtig ist,
     * dafuer wird als Parameter ein Wert für den Vergleich gegeben.
     */
    public boolean isLizenzOk(Lizenz lizenz){
        boolean ret = false;
        // Passes when no reference is given, when this value is not above the reference value, or
        // when the reference has type and value 0; for example own 3 against reference 4 passes.
        if(lizenz == null || (this.getValue() <= lizenz.getValue()) || ( (lizenz.getValue()==0) && (lizenz.getType()==0) ) ){
            ret = true;
        }
        if(ret && lizenz != null){
            if(options.size()>0){
                // Only this license's first option is checked: the reference needs an option of
                // the same type with an equal or higher value, so own (5,1) passes against (5,2)
                // and fails against (5,0).
                ret &= lizenz.isOptionBiger(options.get(0));
            }
        }
        return ret;
    }

    /*
     * Prueft die Lizenzen,
     * in dem der Wert geprüft wird, Moeglichkeiten ob eine Lizenz passt
     * OB die Lizenz ausreicht und OB sie gleich ist.
     */
    public boolean isLizenzEquals(Lizenz lizenz){
        boolean ret = false;
        if(this.equals(lizenz) && lizenz!=null){
            // damit man die optionen vergleichen kann die gleiche Groesse haben sollte
            if (options.size() == lizenz.options.size()){
                ret = true;
                for (int i=0; i< options.size(); i++){
                    // Each own option must occur in the reference with the same type and value;
                    // order does not matter.
                    ret &= lizenz.isOptionAvailable(options.get(i));
                }
            }
        }
        return ret;
    }

    /*
     * Prueft OB die Option vorhanden ist.
     */
    public boolean isOptionAvailable(LizenzOption option){
        boolean ret = false;
        for(LizenzOption lizenze : options){
            if(lizenze.equals(option)){
                ret = true;
                break;
            }
        }
        return ret;
    }

    /*
     * Prueft die Options.
     * Es wird geguckt, bei Großer oder gleich normaler Option.
     */
    private boolean isOptionBiger(LizenzOption option){
        boolean ret = false;
        for(LizenzOption lizenze : options){
            // Same type, with a value at least as high.
            if(lizenze.getType() == option.getType() && lizenze.getValue() >= option.getValue()){
                ret = true;
                break;
            }
        }
        return ret;
    }

    /*
     * Gibt den Namen der Options als HTML-Code heraus.
     */
    public String getOptionNamesHtml(){
        String text= "";
        if (options.size()>0){
            Iterator iterator = options.iterator();
            while(iterator.hasNext()){
                LizenzOption lizenze = (LizenzOption)iterator.next();
                // The separator follows every name, the last one included.
                text += lizenze.getName() + " <br> ";
            }
        }
        return text;
    }

    /*
     * Gibt die Option als Text heraus.
     */
    public String getOptionNames(){
        String text= "";
        if (options.size()>0){
            Iterator iterator = options.iterator();
            while(iterator.hasNext()){
                LizenzOption lizenze = (LizenzOption)iterator.next();
                // Every name is prefixed, so the result starts with the separator, as in " / A /
                // B".
                text += " / "+lizenze.getName();
            }
        }
        return text;
    }

    /*
     * Gibt die Basic-Lizenz heraus.
     */
    public static Lizenz getBasicLizenz(){
        Lizenz lizenz = new Lizenz(Lizenz.TMS, Lizenz.BASIC);
        return lizenz;
    }

    /*
     * Gibt die Premium-Lizenz heraus.
     */
    public static Lizenz getPremiumLizenz() {
        Lizenz lizenz = new Lizenz(Lizenz.TMS, Lizenz.PREMIUM);
        // Adds four option constants from Defines to the premium preset.
        lizenz.addOption(Defines.MEHRTUEREN_OPTION);
        lizenz.addOption(Defines.DCW_SLUIS_OPTION);
        lizenz.addOption(Defines.LOGIC_OPTION);
        lizenz.addOption(Defines.VERZOEGERUNG_1_OPTION);
        return lizenz;
    }

    /*
     * Gibt die Ausschalten-Lizenz heraus.
     */
    public static Lizenz getAusschaltenLizenz() {
        Lizenz lizenz = new Lizenz(Lizenz.TMS, Lizenz.AUS);
        return lizenz;
    }

    /*
     * Gibt die Standard-Lizenz heraus.
     */
    public static Lizenz getStandardLizenz() {
        Lizenz lizenz = new Lizenz(Lizenz.TMS, Lizenz.STANDARD);
        return lizenz;
    }

    public static Lizenz getStandardLizenz(LizenzOption lo) {
        Lizenz lizenz = new Lizenz(Lizenz.TMS, Lizenz.STANDARD);
        lizenz.addOption(lo);
        return lizenz;
    }

    public static Lizenz getBasicLizenz(LizenzOption lo) {
        Lizenz lizenz = new Lizenz(Lizenz.TMS, Lizenz.BASIC);
        lizenz.addOption(lo);
        return lizenz;
    }

    public boolean isEmpty() {
        boolean ret = false;
        // Only the type decides emptiness; the value is not read.
        if(type == 0) {
            ret = true;
        }
        return ret;
    }


    public String getDbString() {
        String ret = "";
        // Type 1 and value 3 give 19, which is 0x13, the form setLizenz reads back; each option's
        // packed byte follows, separated by a space.
        int x = (type * 16) + value;
        ret = Tools.getHexOneByte(x);
        for(LizenzOption lo: options){
            ret += " " + lo.getDbString();
        }
        return ret;
    }

    public String getDbLizenzString() {
        String ret = "";
        // Same packed main byte as getDbString, without the options.
        int x = (type * 16) + value;
        ret = Tools.getHexOneByte(x);
        return ret;
    }

    public boolean isEquals(Lizenz p_lizenz) {
        // vergeliche die Lizenzen
        boolean ret = false;
        if(p_lizenz != null){
            // Compares the value only, not the type or the options.
            if (this.getValue() == p_lizenz.getValue()){
                ret = true;
            }
        }
        return ret;
    }

    public boolean isEquals(int value) {
        // vergeliche die Lizenzen
        boolean ret = false;
        if (this.getValue() == value){
            ret = true;
        }
        return ret;
    }

    /*
     * Prueft die Option.
     */
    private boolean isOptionEquals(LizenzOption option) {
        boolean ret = false;
        for(LizenzOption lizenze : options){
            if(lizenze.getType() == option.getType() && lizenze.getValue() == option.getValue()){
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Matches on the type alone, whatever the value.
     */
    public boolean isOptionTypeAvailable(int p_lizenzOptionType) {
        boolean ret = false;
        for(LizenzOption lizenze : options){
            if(lizenze.getType() == p_lizenzOptionType){
                ret = true;
                break;
            }
        }
        return ret;
    }

    public int getIndexAt(int p_lizenzOptionType){
        int ret = -1;
        // The loop does not break, so the index of the last option with that type is returned; -1
        // when there is none.
        for (int i = 0; i < options.size(); i++) {
            LizenzOption lizenze = options.get(i);
            if(lizenze.getType() == p_lizenzOptionType){
                ret = i;
            }
        }
        return ret;
    }

    public void removeOption(int p_lizenzOptionType) {
        for(LizenzOption lizenze : options){
            if(lizenze.getType() == p_lizenzOptionType){
                // Only the first option of that type is removed.
                options.remove(lizenze);
                // The loop has to stop right after the removal, because the for-each iterator
                // would throw ConcurrentModificationException on its next step.
                break;
            }
        }
    }
    public void setOptionAt(int index, LizenzOption p_lizenzOption) {
        // The index must already exist; the entry is replaced in place.
        options.set(index, p_lizenzOption);
    }

    public void removeOptions() {
        // Clears the shared list, so lists obtained earlier from getAllOptions become empty too.
        options.clear();
    }

    public String getFehlendeLizenzen(DoorDeviceAddress door) {
        String ret = "";
        // Reads the options of the door's license; the local name hides the field.
        ArrayList<LizenzOption> options = door.getLizenz().getAllOptions();
        Iterator iterator = options.iterator();
        while(iterator.hasNext()){
            LizenzOption lizenze = (LizenzOption)iterator.next();
            // Each door option that is missing here by type and value is appended as "; name"; for
            // example door options (2,1) and (4,1) against own (2,1) give "; " plus the name of
            // (4,1).
            if(!isOptionAvailable(lizenze)){
                ret += "; " + lizenze.getName();
            }
        }
        return ret;
    }
}
