/*
 * A number field that can stand in for a list of reserved values. When setValue receives a value
 * listed in hiddenValues, it keeps that value in hiddenValue and greys out the field. From then on
 * getInt, getValue, getSQL, getHex, setSentValue, istChanged and isSent use hiddenValue instead of
 * the text. Other values are shown as text when within min..max; otherwise the default is shown
 * and an error is reported. lastValue and sentValue hold the value last read and last sent, and
 * the change checks compare against them. getHex encodes the value for a door device and scales
 * some parameters by 100.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Locale;

public class InputNumberFieldH extends InputNumberField {

	/**
	 * The value in force while hidden is true; the visible text may still show something else.
	 */
	private int hiddenValue;
	private int[] hiddenValues;
	public InputNumberFieldH(int linesToDisplay, int minInt, int maxInt, String g_prefix, int iParameter, int textNummer, int[] hiddenContent) {
		
		super(linesToDisplay, minInt, maxInt, g_prefix, iParameter, textNummer);
		setName( InputNumberFieldH.class.getSimpleName() + iParameter);
		// The array is copied, so later changes to the caller's int[] do not alter which values
		// hide the field.
		hiddenValues = hiddenContent.clone();
		hidden = false;
	}
	public void setHiddenValue(int x)  {
		hiddenValue = x;
	}	
	
	public int getHiddenValue() {
		return hiddenValue;
	}

	/**
	 * Only the flag and editability change; the text is left as it was.
	 */
	public void setHidden(boolean x) {
		hidden = x;
		setEditable(!x); // editierbar/nicht editierbar
		setEnabled(!x);  // grau (nicht grau)
	}
	
    /**
     * Sets lastValue and logs a change against the previous lastValue
     */
    public void setLastValue( boolean write) {        

    	// With write false, or with no earlier lastValue, nothing is logged and only lastValue is
    	// updated. Text 1505 gets parameter name, path and label, old value, new value.
    	if( hidden) {
    		if (lastValue != null && write && !lastValue.equals( String.valueOf( hiddenValue))) {
    			//hier wird der alte wert (der Wert, den wir im aktuellen System lesen) mit dem hiddenvalue verglichen.
        		String label = "";
        		if ( this.label != null) {
        			label = this.label.getText();
        		}
        		ErrorMessage error = new ErrorMessage();
        		error.setLog( ReadIni.getText( 1505,
        		        new String[] {
        		          this.prefix + this.thisParameter, 
        		          getPath() + " / " + label, 
        		          this.lastValue, String.valueOf( hiddenValue)
        		        }));       		
    		}
    		lastValue =  String.valueOf( hiddenValue);
    	}
    	else {    	
    		if (lastValue != null && write && !lastValue.equals( getText())) {
    			//hier wird der alte wert (der Wert, den wir im aktuellen System lesen) mit dem aktuellen Text verglichen.
        		String label = "";
        		if ( this.label != null) {
        			label = this.label.getText();
        		}
        		ErrorMessage error = new ErrorMessage();
        		error.setLog( ReadIni.getText( 1505,
        		        new String[] {
        		          this.prefix + this.thisParameter, 
        		          getPath() + " / " + label, 
        		          this.lastValue, getText()
        		        }));       		
    		}
    		lastValue = getText();
    	}
    }	

	/**
	 * Returns 2 only when a visible value falls outside min..max and the default is substituted.
	 * Every other path returns 1, including a disabled parameter.
	 */
	public int setValue(int value) {
	  	int ret = 1;
    
		if( isParamEnabled() ) {
			// A reserved value bypasses the range check, so it may lie outside min..max.
			if( this.contentHidden( value)) {
				hiddenValue = value;
				setHidden(true);
				
				// An empty field gets the default text so a hidden field does not appear blank.
				if ( getText().equals("")) {
					setText( defaultValue);
				}
				
				return 1;	
			}
			else {
				setHidden( false);
		        ret = 0;

		        // US locale without grouping, so 12345 is shown as "12345", not "12,345".
		        NumberFormat integerFormatter = NumberFormat.getNumberInstance(Locale.US);
		        integerFormatter.setParseIntegerOnly(true);
		        integerFormatter.setGroupingUsed(false);
		        if (value >= min && value <= max) {
		            setText( integerFormatter.format(value));		            
		            ret = 1;
		        } else {
		        	// Wert ausserhalb des Bereichs, Defaultwert setzen
		        	ret = 2;
		        	setText( defaultValue);
		        	ErrorMessage error = new ErrorMessage();
		        	String parameterName = "";
		        	JLabelBlack label = getLabelBlack();
		        	if ( label != null) {
		        		parameterName = label.getText();
		        	}
		        	error.setError( ReadIni.getText( 3015, new String[] {
		        			Integer.toString( value),
		        			prefix + thisParameter,
		        			super.getPath() + " / " + parameterName,
		        			super.getPath() + " / " + parameterName,
		        			defaultValue
		        	} ), false);
		        }
			}
		}
        return ret;
	}
	
	/**
	 * Reads the column named by getDbName(). A null or non-numeric entry makes Integer.parseInt
	 * throw NumberFormatException, which this method does not catch.
	 */
	public void setDefaultValue(ResultSet rs) {
		if( super.isParamEnabled() ) {
			try {
				String setValue = rs.getString( getDbName() );
				int defaultValues = Integer.parseInt( setValue );

				// && binds tighter than ||, so the value is accepted when it is in range or is one
				// of the reserved values. Otherwise min becomes the default and error 3017 is
				// shown.
				if (defaultValues >= min && defaultValues <= max || contentHidden(defaultValues) ) {
					defaultValue = setValue;
				} else {
					ErrorMessage error = new ErrorMessage();
					defaultValue = Integer.toString(min);
					error.setError( ReadIni.getText( 3017, new String[] {
					setValue,
					new StringBuilder(String.valueOf(prefix)).append(thisParameter).toString(),
					new StringBuilder(String.valueOf(getPath())).append(" / ").append(label.getText()).toString(),
					new StringBuilder(String.valueOf(getPath())).append(" / ").append(label.getText()).toString(),
					defaultValue}), false);
				}
			} catch (SQLException e) {
				// The connection check runs before the error is shown. defaultValue keeps its
				// previous content.
				FastSQL.testDatabaseLost( e);
				ErrorMessage error = new ErrorMessage();
				error.setError( e, true);
			}
		}
	}
	
	/**
	 * Linear scan; an empty hiddenValues array never hides anything.
	 */
	public boolean contentHidden(int value) {
		for(int i = 0; i < hiddenValues.length ; i++) {
			if( hiddenValues[i] == value)
				return true;
		}		
		return false;
	}

	public void setSentValue() {
		if( hidden)
			sentValue = String.valueOf( hiddenValue);
		else
			sentValue = getText();
	}
	
	public boolean isParamEnabled() {
		return m_visible;
	}
	
	/**
	 * False while either text or lastValue is null. When hidden, lastValue must parse as an int,
	 * for example "0" against hiddenValue 0 counts as unchanged.
	 */
	public boolean istChanged() {
		if( getText() != null && lastValue != null) {
			if( hidden) {
				if( Integer.parseInt( lastValue) != hiddenValue)
					return true;
				return false;
			}
			return !lastValue.equalsIgnoreCase( getText());
		}
		return false;
	}
	
	/**
	 * Mirrors istChanged against sentValue: a hidden field counts as sent when sentValue parses to
	 * hiddenValue.
	 */
	public boolean isSent() {
		if( getText() != null && sentValue != null) {
			if( hidden) {
				if( Integer.parseInt( sentValue) == hiddenValue)
					return true;
				return false;				
			}
			return sentValue.equalsIgnoreCase( getText());
		}
		return false;
	}
	
	public int getInt() {
		return hidden ? hiddenValue : string2Int( getText());
	}
	
	/**
	 * With prefix "X", parameter 12 and value 30 this yields "X12 = 30, ". The trailing comma lets
	 * callers chain fields. A disabled parameter contributes "".
	 */
	public String getSQL() {		
		if ( !isParamEnabled() )
			return "";
		
		int x = 0;
		if ( hidden)
			 x = hiddenValue;
		else
			 x = string2Int( getText());
		
		return new StringBuilder().append(prefix).append(
				thisParameter).append(" = ").append(x).append(", ")
				.toString();
	}
	
	public String getHex(int y, boolean shortResult, DoorDeviceAddress door) {
	
		// Nothing is sent when the device firmware is older than the parameter, or when only new
		// parameters are wanted and the value is unchanged since it was sent. A value that has not
		// been sent yet never counts as equal.
		if ( firmwareVersion > door.getFirmwareVersion() || (door.getOnlyNewParam() && sentValue != null && sentValue.equals(lastValue)) ) {
			return "";
		}
		// Zero digits used to pad the hex value on the left.
		char[] cArray = { '0', '0', '0', '0' };
		int x=0;
		// hidden das Feld ist nicht sichtbar und stellt den Wert da, der gesendet wird.
		if( hidden) { 
			x = hiddenValue;
		}
		else {			
			x = string2Int( getText());			
			// Parameters 109 and 248 send the sum with partnerObject's value. Parameter 310 sends
			// 255 when disabled.
			switch( thisParameter)
			{
			// Doppelwert
				case 109:
				case 248:
					x += partnerObject.getInt(); 
					break;
			
				case 310:
					if( !isParamEnabled() )
						x = 255;
					break;
				default:
					break;
			}				
			
		    // SCU doors receive the value unscaled.
		    if( door.istScu())   // fur SCU Waert nicht multiplizieren
		    	;
		    else {
		    	// Parameters 100–110 except 104, plus 247 and 248, are sent in hundredths, for
		    	// example 5 becomes 500.
		    	if ( (thisParameter > 99 && thisParameter < 111 && thisParameter != 104)
		    		 || thisParameter == 247 || thisParameter == 248) {
		    		x = x * 100;
		    	}		    	
		    }
		}


		// Long or Short
		StringBuffer s = new StringBuffer(12);

		s.append(Integer.toHexString(x));

		// Pads to 2 hex digits when short and 4 when long. A value needing more digits makes the
		// count negative, and StringBuffer.insert then throws.
		s.insert(0, cArray, 0, (shortResult ? 2 : 4) - s.length());
		s.insert(0, " ");
		// shortResult - Doppelpacket
		if (!shortResult) {
			// Long form, for example x=500: "1f4" → "01f4" → " 01f4" → " 01 f4", then the
			// parameter code is put in front. Short form for x=10 gives " 0a".
			s.insert(3, " ");
			s.insert(0, getHexParameter());
		}
		return s.toString();
	}

    public String getValue() {
		return 	hidden ? String.valueOf( hiddenValue) : getText();  		
	}

	public void showValue(boolean show) {
		setEnabled( !show);
		hidden = !show;
	}
	
    /**
     * Hidden or disabled fields always pass. Non-numeric text restores the default, shows error
     * 3015 and returns false. A number outside min..max is reset through showRangeError.
     */
    public boolean isInRange() {    
        if ( hidden | !isParamEnabled() )
            return true;

        String param = "";
        int x = 0;
        try {
            param = getText();

            x = Integer.parseInt(param);
        } catch (Exception e) {
            setText( defaultValue);
             
            String parameterName = "";
            if ( this.label != null)
                parameterName = label.getText();           
            
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(3015, new String[] {
					param,
					new StringBuilder(String.valueOf(prefix)).append(thisParameter).toString(),
					new StringBuilder(String.valueOf(getPath())).append(" / ").append(parameterName).toString(),
					new StringBuilder(String.valueOf(getPath())).append(" / ").append(parameterName).toString(),
					defaultValue}), true);      
            return false;
        }

        if (x >= min && x <= max)
            return true;
        else
            showRangeError();

        return false;
    }
    
    protected void showRangeError(){
    	// The entered text is captured before reset overwrites it, so message 970 can show it next
    	// to the label and lastValue.
    	String entered = getText();
    	reset();

        String label = "";
        if( this.label != null) {
            label = this.label.getText();
        }
        String mess = ReadIni.getText( 970,
                new String[] { 
        		entered,          		
                label,
                lastValue});
        ErrorMessage error = new ErrorMessage();
        error.setError( mess, true);
    }
    
    /**
     * lastValue is replayed through setValue, so a reserved value hides the field again. A null or
     * non-numeric lastValue throws NumberFormatException.
     */
    public void reset() {
    	// Hidden-Value oder letzte Value einsetzen
    	int value = Integer.parseInt( lastValue);    	
    	setValue( value);
    }

	public boolean isHidden() {
		return hidden;
	}	
}
