package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Spezielle ComboBox für Profile
 * 
 */
@SuppressWarnings({ "unchecked", "serial" })
public class ProfileComboBox extends JComboBox
{
    private int oldPosition = 0;
    private int position = 0;
    // Holds the profile keys, with indexes parallel to the combo box items.
    private Vector v_Profile = new Vector();

    /**
     * Konstruktor
     */
    public ProfileComboBox()
    {
        // A heavyweight popup is used so it can draw over heavyweight components.
        setLightWeightPopupEnabled( false );

        // Anzahl Zeilen in der Combobox
        setMaximumRowCount( 10 );
    }

    /**
     * Standard aus der DB laden
     */
    public void load()
    {
        FastSQL sql = new FastSQL();
        Statement stmt = null;

        try
        {
            stmt = FastSQL.getStatement();
            // Only profiles with Device = 'ALL' are loaded, sorted by description.
            ResultSet rs =
                    sql.getResultSet( stmt,
                            "SELECT Profile, Description FROM rights_profiles WHERE Device = 'ALL' ORDER BY Description" );
            String Profile;
            String description;
            // Vektor entleeren
            v_Profile.removeAllElements();
            // Combobox entleeren
            removeAllItems();

            while ( rs.next() )
            {
                Profile = rs.getString( 1 );
                description = rs.getString( 2 );

                // Das Profil wird intern als String gehalten
                v_Profile.add( Profile );

                // Anzuzeigende Daten zufügen
                addItem( description );
            }
        }
        catch ( Exception e )
        {
            ErrorMessage error = new ErrorMessage();
            error.setError( e, false );
        }
        // The statement is released even after an exception.
        FastSQL.releaseStatement( stmt );
    }

    /**
     * Das Profil als Int
     * 
     * @return Int Profil
     */
    public int getIntProfil()
    {
        int index = getSelectedIndex();

        if ( v_Profile.size() == 0 || index < 0 )
        {
            return -1;
        }
        // Throws NumberFormatException if the profile key is not numeric.
        return Integer.parseInt( (String) v_Profile.get( index ) );
    }

    /**
     * Setzen des Profils
     * 
     * @param profile
     *            (String)
     */
    public void setProfile( String profile )
    {
        int index = v_Profile.indexOf( profile );
        // A profile that is not in the list gives -1, which clears the selection.
        setSelectedIndex( index );
    }

    /**
     * Die Position die gemerkt wird
     * 
     * @param index
     */
    public void setPosition( int index )
    {
        // Keeps the previous position so that goToOldPosition can return to it.
        oldPosition = position;
        position = index;
    }

    /**
     * Setzt der Alte wert wenn auf <br>
     * Abbrechen usw gedrückt wurde oder das Importprofil abgebrochen wurde.
     */
    public void goToOldPosition()
    {
        if ( oldPosition >= 0 )
        {
            setSelectedIndex( oldPosition );
        }
    }

    /**
     * 
     * @param index
     *            Element Index nummer
     */
    public void setOldPosition( int index )
    {
        if ( index >= 0 )
        {
            oldPosition = index;
        }
    }

    /**
     * Setzt der merkwert wenn auf <br>
     * einen Button gedrückt wurde
     */
    public void goToPosition()
    {
        if ( position >= 0 )
        {
            setSelectedIndex( position );
        }
    }

    /**
     * Löscht ein Wert aus der aktuellen Index
     */
    public void removeSelectedItem()
    {
        int index = getSelectedIndex();

        // With no selection, the index is -1 and this throws.
        v_Profile.removeElementAt( index );
        removeItemAt( index );
    }

    /**
     * Liefert das aktuell ausgewählte Profil
     */
    public String getSelectedProfile()
    {
        int index = getSelectedIndex();

        if ( v_Profile.size() == 0 || index < 0 )
        {
            return "0";
        }
        return (String) v_Profile.get( getSelectedIndex() );
    }
}
