package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.event.EventListenerList;

/**
 * Speichert ein Parameter, aber wird nicht angezeigt
 *
 */
public class N104 implements InterfaceInputComponents, SqlInterface
{
    /**
     * A parameter that is kept in memory, read from the database and sent as hex, but never shown
     * on screen.
     */
    private EventListenerList listenerList = new javax.swing.event.EventListenerList();
    private double firmwareVersion;

    private int min, max, defaultValue, value = 0, lastValue = 0, sentValue;
    private String prefix = "";
    private String name;
    private int thisParameter;
    /**
     * Four '0' characters used to left-pad the hex value to four digits.
     */
    private char cArray[] =
    { '0', '0', '0', '0' };
    private int id = -1;
    private String path = "...";

    /**
     *
     * @param min Minimaler erlaubter Wert
     * @param max Maximal erlaubter Wert
     * @param paramPrefix Präfix
     * @param iParameter Parameternummer
     * @param name Name für LOG
     */
    public N104( int min, int max, String paramPrefix, int iParameter, int name )
    {
        this.min = min;
        this.max = max;
        this.prefix = paramPrefix;
        this.thisParameter = iParameter;
        this.name = ReadIni.getText( name );
    }

    /**
     * @return Name für GUI
     * <p>Method: getLabelText</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#getLabelText()
     */
    public String getLabelText()
    {
        return name;
    }

    /**
     * @return FirmwareVersion
     * <p>Method: getFirmwareVersion</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#getFirmwareVersion()
     */
    public double getFirmwareVersion()
    {
        return firmwareVersion;
    }

    /**
     * @param owner wird nicht verwendet
     * <p>Method: addCompActionListener</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#addCompActionListener(java.lang.Object)
     */
    public void addCompActionListener( Object owner )
    {
    }

    /**
     * @param owner Meisst nicht Notwendig
     * <p>Method: removeCompActionListener</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#removeCompActionListener(java.lang.Object)
     */
    public void removeCompActionListener( Object owner )
    {

    }

    /**
     * @param logChanged Wenn true wird immer der Speicherprozess aktiviert
     * <p>Method: setLastValue</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#setLastValue(boolean)
     */
    public void setLastValue( boolean logChanged )
    {
        // Logs only when the value differs from lastValue. The message holds lastValue as the old
        // value and value as the new one.
        if ( logChanged )
        {
            if ( lastValue != value )
            {
                ErrorMessage error = new ErrorMessage();
                error.setLog( ReadIni.getText(
                        1505,
                        new String[]
                        {
                                prefix + thisParameter, name, Integer.toString( lastValue ),
                                Integer.toString( value ) } ) );
            }
        }
        // Always updated, whether or not anything was logged.
        lastValue = value;
    }

    /**
     * @return true wenn sich die Werte geändert haben
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#testSentValue()
     */
    public boolean testSentValue()
    {
        boolean ret = false;
        // Returns true and writes a log entry when the current value has not been sent yet.
        if ( sentValue != value )
        {
            setChangetLog();
            ret = true;
        }
        return ret;
    }

    private void setChangetLog()
    {
        ErrorMessage error = new ErrorMessage();
        String text_1 =
                ReadIni.getText(
                        1505,
                        new String[]
                        {
                                prefix + thisParameter, name, Integer.toString( lastValue ),
                                Integer.toString( lastValue ) } );
        String text_2 = "";
        if ( Defines.DEBUG_PARAM_TEST )
        {
            // Only in debug mode, the message also includes the default, the range and both the
            // old and new values.
            text_2 = String.format( ReadIni.getText( 6296 ), prefix + thisParameter, defaultValue,
                    min, max, min, max, lastValue, value );
        }
        error.setLog( text_1 + "<br>" + text_2 );

    }

    /**
     * @param rs Speichert ein Wert aus der Abfrage Ergebnis, das Ergebnis wird nochmal getestet
     * <p>Method: setValue</p>
     * @return int (2= Fehlerhafter Wert)
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#setValue(java.sql.ResultSet)
     */
    public int setValue( ResultSet rs )
    {
        int ret = 0;
        try
        {
            // The column name is prefix plus the parameter number. Any failure, including a
            // missing column or a non-numeric string, falls back to defaultValue and returns 2.
            String value = rs.getString( getDbName() );
            ret = setValue( Integer.parseInt( value ) );
        }
        catch ( Exception e )
        {
            ErrorMessage error = new ErrorMessage();
            error.setError( e, false );
            ret = 2;
            this.value = this.defaultValue;
            error.setError(
                    ReadIni.getText(
                            3015,
                            new String[]
                            {
                                    Integer.toString( this.value ), prefix + thisParameter, name,
                                    name, Integer.toString( defaultValue ) } ), false );
        }

        // Listeners are notified on both success and failure.
        fireActionEvent( new ActionEvent( this, 0, "changed" ) );
        return ret;
    }

    /**
     * @param rs Speichert ein Inhalt aus der Datenbank als Default Wert
     * <p>Method: setDefaultValue</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#setDefaultValue(java.sql.ResultSet)
     */
    public void setDefaultValue( ResultSet rs )
    {
        ErrorMessage error = new ErrorMessage();
        try
        {
            String value = rs.getString( getDbName() );
            int intValue = Integer.parseInt( value );
            // A database default outside min to max is replaced by min. A NumberFormatException is
            // not caught here and propagates to the caller.
            if ( intValue < min || intValue > max )
            {
                defaultValue = min;
                error.setError(
                        ReadIni.getText(
                                3017,
                                new String[]
                                {
                                        value, prefix + thisParameter, name, name,
                                        Integer.toString( defaultValue ) } ), false );
            }
            else
            {
                defaultValue = intValue;
            }
        }
        catch ( SQLException e )
        {
            FastSQL.testDatabaseLost( e );
            error.setError( e, false ); // Fehler aus der DB
        }
    }

    /**
     * @return DEFAULT Wert (Werkseinstellung)
     * <p>Method: getDefaultValue</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#getDefaultValue()
     */
    public String getDefaultValue()
    {
        return defaultValue + "";
    }

    /* (non-Javadoc)
     * <p>Method: getParamLength</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#getParamLength()
     */
    public int getParamLength()
    {
        return 0;
    }

    /* (non-Javadoc)
     * <p>Method: setValue</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#setValue(java.lang.String)
     */
    public int setValue( String parameterString )
    {
        int ret = 0;
        return ret;
    }

    /**
     * @param value Anzuzeigender Wert
     * @return (2= Fehlerhafter Wert)
     * <p>Method: setValue</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#setValue(int)
     */
    public int setValue( int value )
    {
        ErrorMessage error = new ErrorMessage();
        int ret = 0;
        // Values outside the range are replaced by defaultValue, which is returned as 2, and an
        // error is logged.
        if ( value >= min && value <= max )
        {
            this.value = value;
            ret = 1;
        }
        else
        {
            ret = 2;
            this.value = this.defaultValue;
            error.setError(
                    ReadIni.getText(
                            3015,
                            new String[]
                            {
                                    Integer.toString( value ), prefix + thisParameter, name, name,
                                    Integer.toString( defaultValue ) } ), false );
        }
        fireActionEvent( new ActionEvent( this, 0, "changed" ) );
        return ret;
    }

    /**
     * Setzt den Minimalwert
     * 
     * @param offset wird nicht verwendet
     * <p>Method: setStandardMinValue</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#setStandardMinValue(int)
     */
    public int setStandardMinValue( int offset )
    {
        // The offset is ignored and the value is set to the boundary itself.
        return setValue( min );
    }

    /**
     * Setzt den Maximalwert
     * 
     * @param offset wird nicht verwendet
     * <p>Method: setStandardMaxValue</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#setStandardMaxValue(int)
     */
    public int setStandardMaxValue( int offset )
    {
        return setValue( max );
    }

    /**
     * @return Datenbankname
     * <p>Method: getDbName</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.SqlInterface#getDbName()
     */
    public String getDbName()
    {
        return prefix + thisParameter;
    }

    /**
     * Bildet den Hexteldatensatz
     * 
     * @param door
     *            Welches Türgerät wurde selektiert
     * @return Hexbefehl
     * <p>Method: getHex</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.SqlInterface#getHex(com.dalrato.tmssoft.tool.DoorDeviceAddress)
     */
    public String getHex( DoorDeviceAddress door )
    {
        // Returns nothing for a device with older firmware, or when only new parameters are wanted
        // and the value is unchanged since it was sent.
        if ( firmwareVersion > door.getFirmwareVersion()
                || door.getOnlyNewParam() && sentValue == lastValue )
            return "";
        // 00 68 ff ff
        StringBuffer s = new StringBuffer( 3 * 4 );
        s.append( Integer.toHexString( value ) );
        // Pads to four hex digits, so 0x68 becomes "0068". Values above 0xFFFF give a negative
        // count and throw.
        s.insert( 0, cArray, 0, 4 - s.length() );
        // Splits into two bytes, so "0068" becomes "00 68", prefixed with " 00 68 ".
        s.insert( 2, " " );
        s.insert( 0, " 00 68 " );
        return s.toString();
    }

    /**
     * Bildet den SQL Befehl
     * <p>Method: getSQL</p>
     * @return Befehlsstring :-)
     * @see com.dalrato.tmssoft.inputfield.interfaces.SqlInterface#getSQL()
     */
    public String getSQL()
    {
        // The trailing ", " is left for the caller to trim.
        return prefix + thisParameter + " = " + value + ", ";
    }

    /* (non-Javadoc) <p>Method: getParameterNumber</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#getParameterNumber()
     */
    public int getParameterNumber()
    {
        return thisParameter;
    }

    /* (non-Javadoc) <p>Method: getParameterId</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#getParameterId()
     */
    public int getParameterId()
    {
        return this.id;
    }

    /* (non-Javadoc) <p>Method: showValue</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#showValue(boolean)
     */
    public void showValue( boolean showValue )
    {
    }

    /**
     * @return true wenn sich die Werte geändert haben
     * <p>Method: istChanged</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#istChanged()
     */
    public boolean istChanged()
    {
        if ( lastValue != value )
            return true;
        return false;
    }

    /**
     * 
     * @return True or Flase
     * <p>Method: isInRange</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#isInRange()
     */
    public boolean isInRange()
    {
        return true;
    }

    /**
     * Darstellungswert
     * 
     * @return Den eigentlichen internen Wert als Integer :-)
     */
    public int getIntValue()
    {
        return value;
    }

    /* (non-Javadoc) <p>Method: isParamEnabled</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#isParamEnabled()
     */
    public boolean isParamEnabled()
    {
        // Always false, so a wrapper that asks this object gets no SQL from it.
        return false;
    }

    /* (non-Javadoc) <p>Method: isOnTheScreen</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#isOnTheScreen()
     */
    public boolean isOnTheScreen()
    {
        return true;
    }

    /* (non-Javadoc) <p>Method: isSent</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#isSent()
     */
    public boolean isSent()
    {
        if ( sentValue == value )
            return true;
        return false;
    }

    /* (non-Javadoc) <p>Method: setSentValue</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#setSentValue()
     */
    public void setSentValue()
    {
        sentValue = value;
    }

    /**
     * <p>Method: setVisable</p>
     * @param door
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#setVisable(com.dalrato.tmssoft.tool.DoorDeviceAddress)
     */
    public void setVisable( DoorDeviceAddress door )
    {
    }

    /**
     * <p>Method: setEnabled</p>
     * @param enabled
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#setEnabled(boolean)
     */
    public void setEnabled( boolean enabled )
    {
    }

    public void addActionListener( java.awt.event.ActionListener l )
    {
        listenerList.add( java.awt.event.ActionListener.class, l );
    }

    public void removeActionListener( java.awt.event.ActionListener l )
    {
        listenerList.remove( java.awt.event.ActionListener.class, l );
    }

    protected void fireActionEvent( java.awt.event.ActionEvent e )
    {
        Object[] listeners = listenerList.getListenerList();
        // Walks the listener list backwards in class/listener pairs, in the usual
        // EventListenerList pattern.
        for ( int i = listeners.length - 2; i >= 0; i -= 2 )
        {
            if ( listeners[i] == java.awt.event.ActionListener.class )
            {
                ( (java.awt.event.ActionListener) listeners[i + 1] ).actionPerformed( e );
            }
        }
    }

    public void fireActionEvent( String command )
    {
        fireActionEvent( new java.awt.event.ActionEvent( this, java.awt.event.ActionEvent.ACTION_PERFORMED, command ) );
    }

    /* (non-Javadoc)
     * <p>Method: setTip</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#setTip(int)
     */
    public void setTip( int tip )
    {

    }

    /* (non-Javadoc)
     * <p>Method: setPath</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#setPath(java.lang.String)
     */
    public void setPath( String text )
    {
        path = text;
    }

    /**
     * @return Liefert den Textpfad
     * <p>Method: getPath</p>
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#getPath()
     */
    public String getPath()
    {
        return path;
    }
}
