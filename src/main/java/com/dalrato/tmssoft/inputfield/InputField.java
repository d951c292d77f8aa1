package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.MinMaxInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * <p>Description:<br>
 * Ein Eingabefeld das einen bestimmten Wertebereich auf vernünftige Eingaben überprüft</p>
 *
 */
public class InputField implements InterfaceComponentLizenz,MinMaxInterface,
		InterfaceInputComponents,SqlInterface, ActionListener,LabelInterface { 
	
	private static final Dimension DIMENSION = new Dimension(62,20);
	protected int standardMin, standardMax;

	protected int         min, max;	
	private int n104, n103;

	/** Das dazugehörige Feld mit der Bits für den Parameter */
	protected InputNumberField partnerObject;
	protected int thisParameter;
	/** Letzter bekannter Wert */
	protected String lastValue;
	protected String defaultValue;
	/** Letzter an das Gerät gesendeter Wert */
	protected String sentValue;
	/** Prefix für dbName */
	protected String prefix;
	/** Versionsnummer, das der Parameter mindestens braucht zum senden */
	protected double firmwareVersion = 0.1;
	/** für das label vor dem Eingabefeld */
	protected JLabelBlack label = null;
	/** Parameter durch Firmwareversion oder Lizenz gesperrt */
	protected boolean  hidden = false;
	/** Parametertyp */
	private String paramType = "";
	/** Tip für Bedienung */
	private String tip = null;
	/** Parameter länge */
	private int paramLength = 4;
	private String gesperrt = "";
	private boolean m_visible=true;
	private int id;
	private String path="...";
    protected JComponent component=null;
    private Lizenz m_lizenz;
	/** Konstruktor */
	public InputField (int max_len, int min,int max,String prefix,int parameter){
		super();
		label = new JLabelBlack("...");
		this.id=-1;
		init( max_len,  min, max, prefix, parameter);
	}
	/** Konstruktor */
	public InputField (int max_len, int min,int max,String prefix,int parameter,int nameId){
		super();
		label= new JLabelBlack(nameId);
		this.id=-1;
		init( max_len,  min, max, prefix, parameter);
	}
	public InputField (int max_len, int min,int max,String prefix,int parameter,int nameId,double firmware){
		super();
		label= new JLabelBlack(nameId);
		this.id=-1;
		init( max_len,  min, max, prefix, parameter);
		this.firmwareVersion=firmware;
	}
	public InputField (int max_len, int min,int max,String prefix,int parameter,int nameId,double firmware,int dbId){
		super();
        setPath(ReadIni.getText(dbId));
		label= new JLabelBlack(nameId);
		this.id=-1;
		init( max_len,  min, max, prefix, parameter);
		this.firmwareVersion=firmware;
	}
	public InputField (int max_len, int min,int max,String prefix,int parameter,double firmware){
		super();
		label = new JLabelBlack("...");
		this.id=-1;
		init( max_len,  min, max, prefix, parameter);
		setFirmware(firmware);
	}

	/** Initialisiert das Eingabefeld */
	public void init(int max_len, int min,int max,String prefix,int parameter){
		m_lizenz=new Lizenz(); 
		this.standardMin=min;
		this.standardMax=max;
		this.min=min;
		this.max=max;
		this.thisParameter = parameter;
		n104=0;
		this.prefix=prefix;
		firmwareVersion = 0.1;
		// The number format built here is local and not used afterwards.
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
	    nf.setParseIntegerOnly(true);
	    // Sets the dismiss delay of the shared tooltip manager, which affects all tooltips in the
	    // application.
	    javax.swing.ToolTipManager.sharedInstance().setDismissDelay(
				Defines.TOOLTIP_DELAY);
	}
	
	public void setComponnet(){
        if (component!=null){
        	component.setToolTipText(this.getToolTip());
        	component.setMaximumSize(DIMENSION);
        	component.setMinimumSize(DIMENSION);
        	component.setPreferredSize(DIMENSION);
        	component.setSize(DIMENSION);	
            if (component instanceof JTextField ){
                JTextField textField=(JTextField) component;
                textField.setMargin(new Insets(0, 5, 0, 5));
                textField.setHorizontalAlignment(JTextField.RIGHT);
            }
        }
	}
	
	public String getToolTip(){
		String bezeichnung="";  
		String text="<html>";
		if (label != null) {
			bezeichnung=label.getText(); 
		}
		text+="<b>"+bezeichnung+"</b>";
		if (hidden) {
			text+="<br><b>"+ReadIni.getText(5069,new String[]{" "+Double.toString(firmwareVersion)})+"</b>";
		}
		//Zusätzliche Infos anzeigen
		text+="<br>"+ReadIni.getText(113)+": "+defaultValue; //Standard
		text+="<br>"+ReadIni.getText(4914)+": "+standardMin; //Standard Minimum
		text+="<br>"+ReadIni.getText(4915)+": "+standardMax; //Standard Maximum
		text+="<br>"+ReadIni.getText(4858)+": "+min; //Min	
		text+="<br>"+ReadIni.getText(4859)+": "+max; //Max
		// The blocked reasons collected in gesperrt each start with ", ".
		text+="<br><span style=\"color:#F26666\">"+ReadIni.getText(5576)+": "+gesperrt+"</span>";
		if (tip != null) {
			text+="<br>"+ReadIni.getText(4861)+": ";
			text+=tip; //Tip
		}
		if (Defines.DEBUG){
			text+="<br><span style=\"color:#A9A9A9\"><b>DEBUG:</b>";
			text+="<br>"+ReadIni.getText(938)+": "+firmwareVersion; //Version
			text+="<br>"+ReadIni.getText(5575)+": <span style=\"color:#F26666\">"+m_lizenz.getName()+"</span>";
			text+="<br>Parameter: "+this.prefix+this.thisParameter+"  (0x"+String.format("%04X",this.thisParameter)+")";
		}
		text+="</html>";
		return text;
	}
	
	/**
	 * Die Grundeinstellung vor Veränderung
	 */
	public void reset() {
		// Restores the last known value first, then the default, then min as last resort.
		if (lastValue!=null){
			setText(lastValue);
		}else{
			if (defaultValue!=null){
				setText(defaultValue);            
			}
			else{
				setText(Integer.toString(min));	
			}
		}
	}
	
	/**
	 * Setzt den richtige Wert
	 * @param iReturn Zahl
	 * @return int 0 = kein Eintrag; 1 = Eintrag ok; 2 = Eintrag ungültig
	 */
	public int setValue(int iReturn) {
		int intReturn=0;
		    if (!hidden){
		    	if (isParamEnabled()) {
					component.setToolTipText(this.getToolTip());
		    		// Out of range values are replaced by defaultValue and reported; result 2
		    		// signals this to the caller.
		    		if (iReturn >= min && iReturn <=max){
		    			setText(Integer.toString(iReturn));
		    			intReturn=1;
		    		}else{
		    			ErrorMessage aError =  new ErrorMessage();
		    			intReturn=2;
		    			setText(defaultValue);
		    			String bezeichnung="";
		    			if (label != null) {
		    				bezeichnung=label.getText();
		    			}
		    			aError.setError(ReadIni.getText(3015, new String[] {
		    	    			Integer.toString(iReturn),""+prefix+thisParameter,
		    					""+getPath()+" / "+bezeichnung,
		    					getPath()+" / "+bezeichnung,defaultValue}),false);
		    		}
		    	}
		    }
		return intReturn;
	}

	/**
	 * Setzt den minimum Werte
	 * @param n Zahl (Erst)
	 * @return int 0 = kein Eintrag; 1 = Eintrag ok; 2 = Eintrag ungültig
	 */
	public int setStandardMinValue(int n) {
		// Sets min plus the offset n; n is an offset, not an absolute value.
		return setValue(min+n);
	}

	/**
	 * Setzt den maximum Werte
	 * @param n Zahl (Erst)
	 * @return int 0 = kein Eintrag; 1 = Eintrag ok; 2 = Eintrag ungültig
	 */
	public int setStandardMaxValue(int n) {
		// The argument n is ignored; the field is always set to max.
		return setValue(max);
	}

	/**
	 * Setzt den richtige Wert
	 * @param rs Zahl
	 * @return int 0 = kein Eintrag; 1 = Eintrag ok; 2 = Eintrag ungültig
	 */
	public int setValue(ResultSet rs) {
		int intReturn=0, iReturn=0;
	    if (!hidden){
	    	if (isParamEnabled()) {
	    		try{
		    		// Read failures from the result set end in the same default value and error
		    		// report as an out-of-range value.
		    		iReturn = rs.getInt(getDbName());
		    		intReturn=setValue(iReturn);
	    		} catch (Exception e) {	
				ErrorMessage aError=new ErrorMessage();
					aError.setError(e,true);				
	    			intReturn=2;
	    			setText(defaultValue);   
	    			String bezeichnung="";
	    			if (label != null) {
	    				bezeichnung=label.getText();
	    			}
		    		aError.setError(ReadIni.getText(3015, new String[] {
		    	    		Integer.toString(iReturn), ""+prefix+thisParameter,
		    	    		""+getPath()+" / "+bezeichnung,
		    				getPath()+" / "+bezeichnung,defaultValue}),false);	    			
	    		}
	    	}
	    }
		return intReturn;
	}

	/**
	 * Setzt den richtige Wert
	 * @param rs Zahl
	 * @return void
	 */
	public void setDefaultValue(ResultSet rs) {
		String s;
		int i;
		// Resets the list of block reasons, since setVisable and setVisable4Lizenz only append to
		// it.
		gesperrt="";
	    if (!hidden){
			try {
				s = rs.getString(getDbName());
				i=Integer.parseInt(s);
				
		 	    // An out-of-range database default is replaced by min, so defaultValue always lies
		 	    // within min..max after this.
		 	    if (i < min || i > max){
					ErrorMessage aError=new ErrorMessage();
					defaultValue=Integer.toString(min);
					aError.setError(ReadIni.getText(3017,new String[] {
							s,""+prefix+thisParameter,
							""+getPath()+" / "+label.getText(),
							getPath()+" / "+label.getText(),defaultValue}),false);					
		 	    }else{
		 	    	defaultValue=s;
		 	    }
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
				ErrorMessage aError=new ErrorMessage();				
				aError.setError(e,true);
			}
	    }
	}
	
	/**
	 * Setzt partner Objekt
	 * @param partnerObject
	 */
	public void setPartnerObject(InputNumberField partnerObject){
		this.partnerObject = partnerObject;
	}
	
	public void setN103(int nr) {
		n103=nr;
		
	}

	/**
	 * Parameter versteckt oder sichtbar machen, je nach Firmwareversion des Gerätes
	 * @param doorOption Gerät mit Firmwareversion
	 */
	public void setVisable(DoorDeviceAddress doorOption) {
		double firmware=doorOption.getFirmwareVersion();
		if (thisParameter == 247){
			int i =0;
		}
		// A device firmware of 0 counts as unknown and never hides the parameter.
		if ((firmwareVersion > firmware) && (firmware != 0)){
			m_visible=false;	
			hidden=true;
			gesperrt+=", "+ReadIni.getText(4689);//Firmwareversion  
            if (Defines.DEBUG_PARAM_VISIBLE){
				ErrorMessage aError = new ErrorMessage();
				aError.setLog(String.format("Parameter: <b>%s</b> duch Firmwareversion: <b>%s</b> gesperrt",
						this.getDbName(),this.getFirmwareVersion()));
            }
		}else{
			m_visible=true;
			hidden=false;
		}
		setVisibleAll(m_visible);
		// The component is enabled only when the firmware has the parameter.
		showValue(!hidden);
		setToolTipText(getToolTip());
	}
   
    private void setToolTipText(String toolTip){
        if (component!=null){
            component.setToolTipText(toolTip);
        }
    }
    @Override
    public void setEnabled(boolean enable){
        if (component!=null){
        	component.setEnabled(enable);
        }
        setLabelEnabled(enable);
    }
	
	public void setLabelEnabled(boolean enable){
		if (label!=null){
			label.setEnabled(enable);
		}
	}
	public void setVisibleAll(boolean visible){
		if (component!=null){
			component.setVisible(visible);
		}
		if (label!=null){
			label.setVisible(visible);
		}
	}

	
	/**
	 * Setzt die Firmware-Versionsnummer des Parameters
	 * @param firmware Versionsnummer
	 */
	public void setFirmware(double firmware) {
		this.firmwareVersion = firmware;
	}

	
	public void setLizenz(Lizenz lizenz) {
		this.m_lizenz = lizenz;
		
	}
	
	/**
	 * Parameter versteckt oder sichtbar machen, je nach Lizenz des Gerätes
	 * @param doorOption Gerät mit Lizenz
	 */
	public void setVisable4Lizenz(DoorDeviceAddress doorOption) {
		// Leaves m_visible unchanged and clears hidden; a missing license then sets m_visible to
		// false, while hidden keeps whatever value it had.
		m_visible&=true;
		hidden=false;
		if (m_lizenz !=null){
			boolean ok=m_lizenz.isLizenzOk(doorOption.getLizenz());
			if (!ok) {
				gesperrt+=", "+ReadIni.getText(5575);//Lizenz Funktion 
				m_visible=false;
				hidden&=true;
	            if (Defines.DEBUG_PARAM_VISIBLE){
					ErrorMessage aError = new ErrorMessage();
					aError.setLog(String.format("Parameter: <b>%s</b> duch Lizenz: <b>%s</b> gesperrt",
							this.getDbName(),this.getLizenzName()));
	            }
			}
		}
		setVisibleAll(m_visible);
	}
	/**
	 * Setzt die Parameter Nummer
	 * @param parameter PArameternummer
	 */
	public void setThisParameter(int parameter) {
		thisParameter = parameter;
	}
	
	/**
	 * Gibt die Firmware-Versionsnummer des Parameters
	 * @return double Versionsnummer
	 */
	public double getFirmwareVersion() {
		return this.firmwareVersion;
	}


	/**
	 * Merkt sich den letzen Parameterwert
	 */
	public void setLastValue(boolean log) {
		if (log){	
			// Logs only a real change; the first call with lastValue null just records the current
			// text.
			if (lastValue != null && !lastValue.equals(getText())) {
				ErrorMessage aError=new ErrorMessage(); 
				String bezeichnung="";
				if (label != null) {
					bezeichnung=label.getText();
				}
				aError.setLog(ReadIni.getText(1505,
						new String[] { prefix + thisParameter,
								this.getPath()+" / "+bezeichnung,
								lastValue,getText() }));
			}
		}
		lastValue = getText();
	}
	
	/**
	 * Merkt sich den letzen Sende Parameterwert
	 * @return boolean nur, wenn Wert geändert 
	 */	
	public boolean testSentValue() {
		boolean ret=false;
        // A never sent value (null) counts as changed, so the first send always goes out.
        if (sentValue == null || !sentValue.equals(getText())) {
        	setChangetLog();  
        	ret =true;
        }
        return ret;
	}
	private void setChangetLog(){
		ErrorMessage aError=new ErrorMessage(); 
		String bezeichnung="";
		if (label != null) {
			bezeichnung=label.getText();
		}
		String msg=ReadIni.getText(1505,
				new String[] { prefix + thisParameter,
						this.getPath()+" / "+bezeichnung,
						lastValue,getText() });
		
		String msg2="";
		if (Defines.DEBUG_PARAM_TEST) {
			msg2=String.format(ReadIni.getText(6296), prefix + thisParameter,0,0,0,0,0,
								lastValue,getText());
			
		}
		msg+="<br>"+msg2;
		aError.setLog(msg);
	}
	/**
	 * Merkt sich den letzen Sende Parameterwert
	 */	
	public void setSentValue() {
		sentValue = getText();	
	}

	/**
	 * Testet auf Änderung
	 * @return boolean True bei Änderung
	 */
	public boolean istChanged() {
		if (hidden){
			return false;
		}
		if (getText() != null && lastValue != null && !lastValue.equalsIgnoreCase(getText())) {
			return true;
		} else {
			return false;
		}
	}	
	
	private void setText(String s){
        if (component!=null && component instanceof JTextField){
        ((JTextField)component).setText(s);
        }
	}
	private String getText(){
	    String s="";
        if (component!=null && component instanceof JTextField){
            s=((JTextField)component).getText();
        }
		return s;
	}
	
	/**
	 * Abfrage auf Lizenz und Firwareversion
	 * @return boolean (true: aktiv)
	 */ 
	public boolean isParamEnabled() {
		// True only if the parameter is neither hidden by license nor by firmware.
		return m_visible & !hidden;
	}
	
	/**
	 * Abfrage, ob das Eingabefeld auf dem Bildschirm angezeigt wird
	 * @return boolean (true: angezeigt)
	 */ 
	public boolean isOnTheScreen() {
		return component.isShowing();
	}
	
	
	/**
	 * Testet auf Änderung
	 * @return boolean True bei Änderung
	 */
	public boolean getChanged() {
		// Unlike istChanged this ignores hidden, so hidden fields still report edits.
		if (getText() != null && lastValue != null && !lastValue.equalsIgnoreCase(getText())) {
			return true;
		} else {
			return false;
		}
	}


	public boolean isSent() {
		// An unsent field counts as not sent, even if empty.
		if (getText() != null && sentValue != null) {
			return sentValue.equalsIgnoreCase(getText());
		} else {
			return false;
		}
	}

	/**
	 * Gibt den Wert des Feldes als Integer zurück.
	 * @return int Wert
	 */
	public int getInt() {
		String s =getText();
		return string2Int(s);

	}	
	
	/**
	 * Gibt die Parameter-Nummer zurück
	 * @return int Wert
	 */
	public int getParameterNumber() {
		return thisParameter;
	}

	/**
	 * Gibt die Parameter-ID zurück
	 * @return int Wert
	 */
	public int getParameterId(){
		return id;
	}
	
	/**
	 * Gibt das Label-Feld zurück
	 * @return JLabel
	 */
	public JLabelBlack getLabelBlack() {
		return this.label;
	}
   

	   public String getLabelText(){
	      String r = label.getText();
	      return r;
	    }

	/**
	 * Abfrage des JDBC Ergebnissfeldes
	 * @return String Datenbanknamen
	 */
	public String getDbName() {
		// Parameter 1000 has no database column and maps to the empty name.
		if (thisParameter==1000){
			return "";
		}
		return prefix + thisParameter;
	}

	public int string2Int(String s){
  	  int x=0;
	  try {
		x=Integer.parseInt(s);
	} catch (Exception e) {
		setText(defaultValue);
		String bezeichnung="";
		if (label != null) {
			bezeichnung=label.getText();
		}
		// Falls back to defaultValue; if defaultValue is null or not numeric this parse throws out
		// of string2Int.
		x=Integer.parseInt(defaultValue);
		ErrorMessage aError=new ErrorMessage();
		aError.setError(ReadIni.getText(3015,
				new String[] { 
				s, prefix + thisParameter,
                getPath()+" / "+bezeichnung,
                getPath()+" / "+bezeichnung,defaultValue}),false);
	}
	  return x;
	}
	
	/**
	 * Gibt für die UPDATE Zeile des Parameters zurück
	 * @return String Parameterwert für einen Update String 
	 */
	public String getSQL() {
		String s="";
		int x=0;
		// Hidden or license-blocked parameters contribute nothing, so the UPDATE string only lists
		// visible fields; each entry ends in ", " for the caller to trim.
		if (isParamEnabled() && !hidden){   
			s=getText();
			x=string2Int(s);
			// Writes the parsed value, so leading zeros or bad text are normalised before storage.
			s=prefix + thisParameter + " = '" + x + "', ";
		}
		return s;
	}

	/** Gibt für die UPDATE Zeile des Parameters den Minimumwert zurück
	 * @return String Parameter und Minimalwert in einen Update String
	 */
	public String getMinSql() {
		if (hidden){
			return "";
		}else{
			return prefix + thisParameter + " = '" + min + "', ";	
		}

	}

	/** Gibt für die UPDATE Zeile des Parameters den Maximumwert zurück
	 * @return String Parameter und Maximalwert in einen Update String
	 */
	public String getMaxSql() {
		if (hidden){
			return "";
		}else{
		return prefix + thisParameter + " = '" + max + "', ";
		}
	}

	protected String getHexParameter() {
		final char[] fill = {'0', '0', '0', '0' };
		StringBuffer s;
		s = new StringBuffer(6);
		s.append(Integer.toHexString(thisParameter));
		// Pads the hex parameter number to 4 digits, then inserts spaces so the result reads as
		// two bytes, e.g. 247 becomes " 00 f7".
		s.insert(0, fill, 0, fill.length - s.length());
		s.insert(0, " ");
		s.insert(3, " ");
		return s.toString();
	}
	
	public String getN104(){
		final char[] fill = {'0', '0', '0', '0' };
		StringBuffer s;
		s = new StringBuffer(12);
		s.append(Integer.toHexString(n104));
		// Pads n104 to 4 hex digits, separates the two bytes, and prefixes the fixed bytes " 00 68
		// ".
		s.insert(0, fill, 0, fill.length - s.length());
		s.insert(2, " ");
		s.insert(0, " 00 68 ");
		return s.toString();
	}
	public int getN103(){
		return n103;
	}
	
	/**
	 * Gibt für den Updatestring des Parameters zurück.
	 * @return String Parameterwert für einen Update String 
	 */
	public String getHex(DoorDeviceAddress doorAddress) {
		return getHex(0,false,doorAddress);
	}
	
	public String getHex(int typ, boolean isProplemView, DoorDeviceAddress doorOption) {
		// Skipped (empty result) when the parameter needs a newer firmware than the device
		// reports, or when only new parameters are wanted and the sent value equals the last known
		// value; a value that has not been sent yet never counts as equal.
		if ((firmwareVersion > doorOption.getFirmwareVersion()) | ((doorOption.getOnlyNewParam()) && sentValue != null && (sentValue.equals(lastValue)))) {	
			return "";
		}
		final char[] fill = {'0', '0', '0', '0' };
		StringBuffer s;
		String sReturn;
		// The parameter number is kept in n2 because only x is altered below; n2 becomes the
		// two-byte header of the telegram.
		int n2=thisParameter;
		int x = string2Int(getText());
		// Parameters 109 and 248 send the sum of this field and its partner field, so
		// partnerObject must be set before getHex runs for them; parameter 310 sends 255 while
		// hidden.
		switch (thisParameter) {
		case 109:   x=x+partnerObject.getInt(); break;
		case 248:   x=x+partnerObject.getInt(); break;
		case 310:
			if (hidden){
				x=255;
			}
			break;

		default:
			break;
		}
		// On devices that are not SCU, parameters 100 to 110 except 104, plus 247 and 248, are
		// scaled by 100 before encoding; for example a field value of 5 is sent as 500, hex 1f4.
		if (!doorOption.istScu()){
			if (((thisParameter <111) && (thisParameter !=104)&& (thisParameter >99)) || (thisParameter ==247 )|| (thisParameter ==248 )){ 	
				x=x*100;
			}
		}
		s = new StringBuffer(12);
		s.append(Integer.toHexString(x));
		// Left-pads the hex digits with zeros to 4 digits, or to 2 in problem view; a value
		// already longer than the target width gives a negative count and makes insert throw.
		s.insert(0, fill, 0, (isProplemView ? 2 : 4) - s.length());
		s.insert(0, " ");
		if (!isProplemView){
			// Splits the 4 hex digits into two bytes, e.g. 500 becomes " 01 f4" and then gets the
			// parameter number prepended.
			s.insert(3, " ");
			s.insert(0,Tools.getHexTwoByte(n2));
		}
		// paramType is prepended unchanged; its default is the empty string, so untyped parameters
		// start directly with the parameter bytes.
		sReturn=paramType+s.toString();
		return sReturn;
	}

	
	/**
	 * Gibt den Wert des Parameters als Text zurück.
	 */
	public String getValue() {
		return getText();
	}

	/**
	 * Gibt den Integer-Wert des Parameters zurück, -1 bei leerem Feld.
	 */
	public int getIntValue() {
		String s = getValue();
		int x;
		// An empty field returns -1; any other non-numeric text throws NumberFormatException here,
		// unlike getInt.
		if (s == null || s.isEmpty()) {
			x = -1;
		} else {
			x = Integer.parseInt(s);
		}

		return x;
	}

	/**
	 * Setzt den Parameter auf aktiv oder inaktiv
	 * @param true: aktiv
	 */
	public void showValue(boolean param) {
		setEnabled(param);
	}

	/**
	 * Überprüft ob der Wert im richtigen Wertebereich ist
	 * @return boolean false bei Fehler.
	 */
	public boolean isInRange() {
		String s="";
		if (!hidden){
			int x = 0; 
			try{
				s=getText();		
				x=Integer.parseInt(s);
			} catch (Exception e) {
				setText(defaultValue);
				String bezeichnung="";
				if (label != null) {
					bezeichnung=label.getText();
				}
				ErrorMessage aError=new ErrorMessage();
				aError.setError(ReadIni.getText(3015,
						new String[] { 
						s, prefix + thisParameter,
                        getPath()+" / "+bezeichnung,
                        getPath()+" / "+bezeichnung,defaultValue}),true);
                return false;				
			}
            if (x < min || x > max) {
            	showRangeError();	
                return false;
            }
            
        }
        return true;
	}

    /**
     * Create the underlying model for a text field.
     * This can be reimplemented to provide
     * a different model for the field, in an
     * effort to provide more constrained input.
     *
     * @return the default model implementation
     */
    protected Document createDefaultModel() {
		return new InputTextFieldDocument();

    }

    /**
     * Dokument, das nur Ziffern bis zum Maximalwert annimmt.
     */
    protected class InputTextFieldDocument extends PlainDocument {

	// ----- Document methods ------------------------------------------------

		@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		// Keeps only digits; any non-digit beeps and drops the whole insert, e.g. "12a3" inserts
		// nothing.
		char[] value = str.toCharArray();
		char[] result = new char[value.length];
		Toolkit theToolkit = Toolkit.getDefaultToolkit();
		int j = 0;
		for (int i = 0; i < result.length; i++) {
			if (Character.isDigit(value[i]))
				result[j++] = value[i];
			else {
				theToolkit.beep();
				j=0;
				break;
			}
		}
		String newString = new String(result, 0, j);

		// Checks the whole text as it would look after the insert, so pasting in the middle is
		// validated too, not just the new characters.
		StringBuffer isValue=new StringBuffer(getText(0, getLength()));
		isValue.insert(offs,newString);
		
		try {
			// Rejects the insert when the resulting number exceeds max or cannot be parsed (empty
			// or too long for int); min is not checked here because partial input is still typed,
			// that is done on focus loss by isInRange.
			int x = Integer.parseInt(isValue.substring(0));
			if (x > max) {
				newString="";
			}
		} catch (Exception e) {
			newString="";
		}
		super.insertString(offs, newString, a);
		// Every accepted or rejected insert notifies action listeners, so dependent views update
		// while typing.
		fireActionPerformed();
	}

    }
    
    private void fireActionPerformed(){
        if (component!=null && component instanceof JTextField){
            ((JTextField)component).postActionEvent();
        }
    }
	
	 class KListener implements KeyListener {
		
	public void keyPressed(KeyEvent e) {
		
	}

	public void keyReleased(KeyEvent e) {
		int key=e.getKeyCode();
		// Deletions do not pass through insertString, so Delete and Backspace fire the action
		// event themselves.
		if ((key == KeyEvent.VK_DELETE) || (key == KeyEvent.VK_BACK_SPACE)) {
			fireActionPerformed();
		}
		
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}
		
	}


	 class FListener implements FocusListener {

		
		public void focusGained(FocusEvent e) {
			
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Temporary focus loss, e.g. to another window or a popup, does not trigger the range
			// check.
			if (!e.isTemporary()) {
				if (!isInRange()) {
					// isInRange already calls showRangeError for values outside min..max, so such
					// values report the error twice here.
					showRangeError();
				}
			}
		}
		
	}
	
	protected void showRangeError(){
		// reset runs before the message, so getText in the message shows the restored value rather
		// than the rejected input.
		reset();
		String bezeichnung="";
		if (label != null) {
			bezeichnung=label.getText();
		}
		String msg=ReadIni.getText(970,new String[]{getText(),bezeichnung,lastValue});
		ErrorMessage aError=new ErrorMessage();
		aError.setError(msg,true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o=e.getSource();
		switch (thisParameter){
		// Parameters 300 and 310 are switched by a check box; any other source type for them would
		// fail the cast.
		case 300:boolean aktiv=((JCheckBox)o).isSelected();setEnabled(aktiv);break;
		case 310:boolean aktiv2=((JCheckBox)o).isSelected();setEnabled(aktiv2);break;
		}		
	}
	
   	public void addCompActionListener(Object eventListener) {
		if (eventListener instanceof ActionListener){
			// The non-short-circuit & still evaluates instanceof, which is false for null, so a
			// null component is handled.
			if (component!=null & component instanceof JTextField){
				((JTextField)component).addActionListener((ActionListener)eventListener);
			}  
		}
	}
   	public void removeCompActionListener(Object eventListener) {
		if (eventListener instanceof ActionListener){
			if (component!=null & component instanceof JTextField){
				((JTextField)component).removeActionListener((ActionListener)eventListener);
			}  
		}
	}
	
	public String getParamType() {
		return paramType;
	}

	public void setParamType(String sType){
		paramType = sType;
	}

	public void setTip(int i){
		tip=ReadIni.getText(i);
		setToolTipText(this.getToolTip());
	}
	public void setTip(String s){
		tip=s;
		setToolTipText(this.getToolTip());
	}
	public int getParamLength() {
		return paramLength;
	}
	
	@Override
	public int setValue(String mp) {
		int iReturn=0;
		if (isParamEnabled()){
			int value=0, min=0, max=0;
			// The device answer carries value, min and max as three 6-character fields starting at
			// offset 6; min and max are applied before the value so it is checked against the new
			// range.
			value=Tools.getIntAt(mp.substring(6,12));
			min=Tools.getIntAt(mp.substring(12,18));
			max=Tools.getIntAt(mp.substring(18,24));
			setMin(min);
			setMax(max);	
			iReturn = setValue(value);
			setToolTipText(this.getToolTip()); 
		}
		return iReturn;
	}
	private void setMax(int max2) {
		// setMax and setMin log only real changes of the limit; equal values return without
		// logging.
		if (max==max2){
			return;
		}
		ErrorMessage aLog = new ErrorMessage();
		String msg=ReadIni.getText(4913, new String[]{prefix + thisParameter,
				label.getText(),Integer.toString(max),Integer.toString(max2)});
		aLog.setLog(msg);
		max=max2;		
	}

	public void setMin(int min2) {
		if (min==min2){
			return;
		}
		ErrorMessage aLog = new ErrorMessage();
		String msg=ReadIni.getText(4912, new String[]{prefix + thisParameter,
				label.getText(),Integer.toString(min),Integer.toString(min2)});
		aLog.setLog(msg);
		min=min2;	
		setToolTipText(this.getToolTip());
	}
	
	public void setMinToStandard() {
		min=standardMin;
	}

	public void setMaxToStandard() {
		max=standardMax;	
	}
	public int getStandardMin() {
		return standardMin;
	}

	public int getStandardMax() {
		return standardMax;
	}
	
	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}	
	/**
	 * Parameter länge für Wort 8 oder 16 
	 * @param int Bit Länge
	 */
	public void setParamLength(int length){
		paramLength = length;
	}
	/**
	 * Setzt den maximum Wert
	 * @param rs Zahl
	 * @return int 0 = kein Eintrag; 1 = Eintrag ok; 2 = Eintrag ungültig
	 */
	public int setMax(ResultSet rs) {
		int intReturn=0, iReturn=0;
		try{
    		iReturn = rs.getInt(getDbName());
    		intReturn=1;
    		if (thisParameter == 166){
    			int i=0;
    		}
    		// The maximum from the database replaces max directly without checking against min.
    		this.max=iReturn;
		} catch (Exception e) {	
			ErrorMessage aError=new ErrorMessage();
			aError.setError(e,true);				
			intReturn=2;
			// On a read failure the limit falls back to the standard value given at construction.
			this.max=standardMax;    
			String bezeichnung="";
			if (label != null) {
				bezeichnung=label.getText();
			}
    		aError.setError(ReadIni.getText(4927, new String[] {
    	    		Integer.toString(iReturn), prefix+thisParameter,
    	    		getPath()+" / "+bezeichnung, 
    				getPath()+" / "+bezeichnung,Integer.toString(standardMax)}),false);
		}
		setToolTipText(this.getToolTip());
		
		return intReturn;
	}
	
	/**
	 * Setzt den Minimum
	 * @param rs Zahl
	 * @return int 0 = kein Eintrag; 1 = Eintrag ok; 2 = Eintrag ungültig
	 */
	public int setMin(ResultSet rs) {
		int intReturn=0, iReturn=0;
		try{
    		iReturn = rs.getInt(getDbName());
    		intReturn=1;
    		this.min=iReturn;
		} catch (Exception e) { 
			ErrorMessage aError=new ErrorMessage();
			aError.setError(e,true);				
			intReturn=2;
			this.min=standardMin; 
			String bezeichnung="";
			if (label != null) {
				bezeichnung=label.getText();
			}
    		aError.setError(ReadIni.getText(4928, new String[] {
    	    		Integer.toString(iReturn), prefix+thisParameter,
    	    		getPath()+" / "+bezeichnung, 
    				getPath()+" / "+bezeichnung,Integer.toString(standardMin)}),false);
		}
		setToolTipText(this.getToolTip());
		return intReturn;
	}

	@Override
	public Lizenz getLizenz() {
		return m_lizenz;
	}
	
	private String getLizenzName() {
		String ret="";
		if (m_lizenz !=null){
			ret=m_lizenz.getName();
		}
		return ret;
	}

	@Override
	public String getDefaultValue() {
		return defaultValue;
	}

    @Override
    public JLabelBlack getLabelUnitText() {
        return null;
    }

	@Override
	public void setPath(String dbPath) {
		this.path=dbPath;
	}

	@Override
	public String getPath() {
		return this.path;
	}

}
