package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * Groups several input components and forwards most interface calls to each of them in list order.
 * Many methods index the list directly, so they depend on how many entries were added and in what
 * order.
 */
public class MoreParamWrapper implements InterfaceInputComponents, SqlInterface,
        InterfaceComponentLizenz
{
    private String path = "...";

    ArrayList<Object> param = new ArrayList<Object>();

    /**
     * Stores the number field at index 0 and the combo box at index 1, in parameter order.
     */
    public MoreParamWrapper( InputNumberField number, InputComboBioR combo )
    {
        param.add( number );
        param.add( combo );
    }

    public MoreParamWrapper()
    {

    }

    public void add( Object obj )
    {
        param.add( obj );
    }

    /**
     * @return Liefert Comboobox
     */
    public InputComboBioR getMode()
    {
        // Casts the entry at index 1. With the two-argument constructor that entry is the combo
        // box.
        return (InputComboBioR) param.get( 1 );
    }

    public InputNumberField getTime()
    {
        // Casts the entry at index 0, which the two-argument constructor fills with the number field.
        return (InputNumberField) param.get( 0 );
    }

    /**
     * ActionListener hinzufügen
     * 
     * @param owner (InputComoBio)
     */
    public void addCompActionListener( Object owner )
    {
        // Every entry must implement InterfaceInputComponents, otherwise the cast throws
        // ClassCastException.
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ((InterfaceInputComponents) object).addCompActionListener( owner );
        }
    }

    /**
     * ActionListener entfernen
     * 
     * @param owner (InputComboBioR)
     */
    public void removeCompActionListener( Object owner )
    {
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ((InterfaceInputComponents) object).removeCompActionListener( owner );
        }
    }

    /**
     * Wert aus der Datenbank rs lesen
     * 
     * @param rs (ResultSet)
     * @return int
     */
    public int setValue( ResultSet rs )
    {
        int ret = 0;
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ret += ((InterfaceInputComponents) object).setValue( rs );
        }
        // Returns 2 only when every member returned 1, so each member's contribution to the sum is
        // 1. Any other sum returns 1. An empty list gives a sum of 0, which equals a size of 0, so
        // it also returns 2.
        if ( ret == param.size() )
            ret = 2;
        else
            ret = 1;
        return ret;
    }

    public void setDefaultValue( ResultSet rs )
    {
        // When the entry at index 1 is a combo box whose parameter number is 1000, no member gets
        // a default value. A list with fewer than two entries throws IndexOutOfBoundsException
        // here.
        if ( param.get( 1 ) instanceof InputComboBioR
                && getMode().getParameterNumber() == 1000 )
        {
            return;
        }
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ((InterfaceInputComponents) object).setDefaultValue( rs );
        }
    }

    public String getDefaultValue()
    {
        int x = 0;
        // With exactly three entries, the values at index 1 and 2 are packed. Any other size
        // returns "0".
        if ( param.size() == 3 )
        {
            // Packs the first value into the upper byte, so 3 and 5 give 3*256+5 = 773.
            x = Integer.parseInt( ((InterfaceInputComponents) param.get( 1 )).getDefaultValue() )
                    * 256 + Integer.parseInt( ((InterfaceInputComponents) param.get( 2 )).getDefaultValue() );
        }
        return x + "";

    }

    /**
     * Wert setzten
     * 
     * @param value Wert (Integer)
     * @return int (1 = ok | 2 = ungültiger Wert)
     */
    public int setValue( int value )
    {
        return 1;
    }

    public int getParamLength()
    {
        return 0;
    }

    public int setValue( String parameterString )
    {
        int ret = 0;
        return ret;
    }

    /**
     * Last Value speichern
     * 
     * @param logChanged Hervorheben?
     */
    public void setLastValue( boolean logChanged )
    {
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ((InterfaceInputComponents) object).setLastValue( logChanged );
        }
    }

    /**
     * Vergleicht last und z value Wichtig:Am Anfang devicespeziefisch nochmal nachschauen, ob das
     * Parameter überhaupt verschickt wird!!!
     * 
     * @return true ==> geändert!!
     */
    public boolean testSentValue()
    {
        // Starts false and ORs every result, so the result is true if any member reports
        // true. An empty list returns false.
        boolean ret = false;
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ret |= ((InterfaceInputComponents) object).testSentValue();
        }
        return ret;
    }

    /**
     * Setzt den Minimalwert (min+zusaetzlichen Wert, z.B. bei Longfeld Beginn Rechtebereich)
     * 
     * @param a zus. Wert
     * @return int 1=ok|2=Fehlerhafter Wert
     */
    public int setStandardMinValue( int a )
    {
        // value is always 0, so each member receives exactly a.
        int value = 0;
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ((InterfaceInputComponents) object).setStandardMinValue( value + a );
        }
        return 1;
    }

    /**
     * Setzt den Maximalwert (min+zusaetzlichen Wert, z.B. bei Longfeld Beginn Rechtebereich)
     * 
     * @param a zus. Wert
     * @return int 1=ok|2=Fehlerhafter Wert
     */
    public int setStandardMaxValue( int a )
    {
        int value = 0;
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ((InterfaceInputComponents) object).setStandardMaxValue( value + a );
        }
        return 1;
    }

    /**
     * Wert für Datenbank abrufen
     * 
     * @return String (DB Name)
     */
    public String getDbName()
    {
        StringBuffer value = new StringBuffer();

        // Builds a comma-separated list of column names only when the index 1 entry is an enabled
        // combo box whose parameter number is not 1000. Otherwise it returns an empty string.
        if ( param.get( 1 ) instanceof InputComboBioR
                && getMode().getParameterNumber() != 1000
                && ((InterfaceInputComponents) param.get( 1 )).isParamEnabled() )
        {
            for ( int i = 0; i < param.size(); i++ )
            {
                Object object = param.get( i );
                value.append( ((SqlInterface) object).getDbName() + ", " );
            }
            // Removes the trailing ", " left by the last append. The loop runs at least once here
            // because index 1 exists.
            value.delete( value.length() - 2, value.length() );
        }
        return value.toString();
    }

    /**
     * Erzeugt einen gesamten Hexteildatensatz aktuellen String
     * 
     * @param door (DoorDeviceAddress)
     * @return String
     */
    public String getHex( DoorDeviceAddress door )
    {
        String value = null;
        return value;
    }

    /**
     * Erzeugt einen gesamten SQLteildatensatz bzw. aktuellen Insert String ACHTUNG Ist nicht in der
     * Kombibox select true =>Böse
     * 
     * @return String
     */
    public String getSQL()
    {
        StringBuffer value = new StringBuffer();
        // Enablement is taken from the entry at index 1 alone. When it is disabled, no member
        // contributes SQL.
        if ( ((InterfaceInputComponents) param.get( 1 )).isParamEnabled() )
        {
            for ( int i = 0; i < param.size(); i++ )
            {
                Object object = param.get( i );
                value.append( ((SqlInterface) object).getSQL() );
            }
        }
        return value.toString();
    }

    public int getParameterNumber()
    {
        // These delegate to index 2, so they need at least three entries.
        return ((InterfaceInputComponents) param.get( 2 )).getParameterNumber();
    }

    public int getParameterId()
    {
        return ((InterfaceInputComponents) param.get( 2 )).getParameterId();
    }

    public void showValue( boolean showValue )
    {
        ((InterfaceInputComponents) param.get( 2 )).showValue( showValue );
    }

    /**
     * Gibt zurück, ob parameter geändert wurde
     * 
     * @return boolean
     */
    public boolean istChanged()
    {
        boolean ret = false;
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            // Returns true if any member has changed.
            ret |= ((InterfaceInputComponents) object).istChanged();
        }
        return ret;
    }

    /**
     * Gibt zurück ob der Wert ausserhalb des gültigen Bereich liegt gelb/weißer InputField
     * 
     * @return boolean
     */
    public boolean isInRange()
    {
        // Returns true as soon as any member reports true. An empty list gives false.
        boolean ret = false;
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ret |= ((InterfaceInputComponents) object).isInRange();
        }
        return ret;
    }

    public boolean isSent()
    {
        boolean ret = true;
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ret &= ((InterfaceInputComponents) object).isSent();
        }
        return ret;
    }

    /**
     * Gibt ein was darzustellen ist, false = Nichts wird dargestellt hat nur Bedeutung in einer
     * Kombination
     * 
     * @return boolean
     */
    public boolean isParamEnabled()
    {
        return ((InterfaceInputComponents) param.get( 1 )).isParamEnabled();
    }

    /**
     * 
     * @return ist es auf cem Compter zu sehen
     */
    public boolean isOnTheScreen()
    {
        // The entry at index 1 must be a JComponent.
        return ((JComponent) param.get( 1 )).isShowing();
    }

    public void setSentValue()
    {
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ((InterfaceInputComponents) object).setSentValue();
        }
    }

    /**
     * @param door Touchscreenfirmware etc
     */
    public void setVisable( DoorDeviceAddress door )
    {
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ((InterfaceInputComponents) object).setVisable( door );
        }
    }

    public void setEnabled( boolean enabled )
    {
    }

    public void setVisable4Lizenz( DoorDeviceAddress door )
    {
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ((InterfaceComponentLizenz) object).setVisable4Lizenz( door );
        }
    }

    /**
     * The combo argument is ignored, and every member, including the combo box, receives number.
     */
    public void setValue( int combo, int number )
    {
        for ( int i = 0; i < param.size(); i++ )
        {
            Object object = param.get( i );
            ((InterfaceInputComponents) object).setValue( number );
        }
    }

    /* (non-Javadoc)
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#getFirmwareVersion()
     */
    public double getFirmwareVersion()
    {
        return 0;
    }

    /* (non-Javadoc)
     * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents#getLabelText()
     */
    public String getLabelText()
    {
        /*
         * Anzeige des Auswahlbuttons für verschiedene lastumschaltungen am Türöffner
         * Dafür haben wir eigentlich keinen Text
         */return path;
    }

    @Override
    public void setPath( String text )
    {
        this.path = text;

    }

    @Override
    public void setTip( int id )
    {

    }

    @Override
    public String getPath()
    {
        return path;
    }

    @Override
    public com.dalrato.tmssoft.tool.Lizenz getLizenz()
    {
        // The entry at index 1 must implement InterfaceComponentLizenz.
        return ((InterfaceComponentLizenz) param.get( 1 )).getLizenz();
    }
}
