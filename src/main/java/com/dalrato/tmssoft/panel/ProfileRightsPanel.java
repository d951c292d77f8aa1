package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.inputfield.ProfileComboBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * ProfileRightsPanel to assign profile rights
 * 
 */

public class ProfileRightsPanel extends javax.swing.JPanel implements CreateButtonListener, ItemListener, ActionListener, SavedInterface {
	/**
	 * Button for all element selection.
	 */
	private CreateButton bAll = new CreateButton( 1161, 'N', 1162, this, true);
	/**
	 * Button for creating new profile.
	 */
	private CreateButton bNew = new CreateButton( 1165, 'N', 1166, this, true );
	/**
	 * Button for saving profile.
	 */
	private CreateButton bSave = new CreateButton( 23, 'S', 303, this, true );
	/**
	 * Button to delete profile.
	 */
	private CreateButton bDelete = new CreateButton( 301, 'L', 302, this, true );
	/**
	 * Profile combo box.
	 */
	private ProfileComboBox jCb_Profile;
	/**
	 * Panel with the rights check boxes.
	 */
	private ProfileTreePane profilepanel;
	/**
	 * Error message
	 */
	private ErrorMessage error = new ErrorMessage();
	
	/**
	 * Fast SQL for database access.
	 */
	private FastSQL sql = new FastSQL();
	/**
	 * Information if data saved
	 */
	private boolean saved = false;
	/**
	 * Last selected index
	 */
	private int lastIndex = 0;

	/**
	 * ProfileRightsPanel Constructor
	 */
	public ProfileRightsPanel() {
		// The three parts are built north to south; flowContentPane must run before anything calls
		// profilepanel, and the combo box listener is only attached later by load().
		this.setLayout( new BorderLayout() );
		this.add( flowProfileChoicePane(), BorderLayout.NORTH );
		this.add( flowContentPane(), BorderLayout.CENTER );
		this.add( flowButtonRow(), BorderLayout.SOUTH );
	}

	/**
	 * Combo box is changed.
	 * @param pE Item event
	 */
	@Override
	public void itemStateChanged( ItemEvent pE ) {
		if (pE.getStateChange() == ItemEvent.SELECTED) {
				String profile = jCb_Profile.getSelectedProfile();
				// Profile codes of 100 and above are system profiles whose rights are shown
				// read-only; a non-numeric code throws NumberFormatException here.
				if( Integer.parseInt( profile ) >=  100 )
					profilepanel.setCheksEnabled( false );
				else
					profilepanel.setCheksEnabled( true );
				
				profilepanel.load( profile );

				bSave.setRed( false );
				jCb_Profile.setEditable( false );

				// Selecting lastIndex again fires no new SELECTED event when it is already
				// selected, so this does not recurse endlessly.
				if( lastIndex != -1 ) {
					jCb_Profile.setSelectedIndex( lastIndex );
				}
        
		}
		else if (pE.getStateChange() == ItemEvent.DESELECTED ) {
				// Remembers the index being left so that a later load() can restore the same
				// selection.
				lastIndex = jCb_Profile.getSelectedIndex();
		}
	}

	/**
	 * Button is pressed
	 * @param pEvent Button event
	 */
	@Override
	public void processButtonEvent( CreateButtonEvent pEvent) {
		if( pEvent.getID() == bDelete.getID() ) {
			removeProfile();
		}
		else if( pEvent.getID() == bNew.getID() ) {
			createProfile();
		}
		else if( pEvent.getID() == bSave.getID() ) {
			updateProfile();
		}
		else if( pEvent.getID() == bAll.getID() ) {
			// select-all is not supported
		}
	}

	/**
	 * Set layout with main parts
	 * @return Profile tree panel
	 */
	private JPanel flowContentPane() {
		profilepanel = new ProfileTreePane( this, 2 );
		return profilepanel;
	}

	/**
	 * Button panel
	 * @return Button panel with button row
	 */
	private JPanel flowButtonRow() {
       JPanel panel = new JPanel( new FlowLayout( FlowLayout.CENTER, 5,5 ) );
	   panel.setBackground( Defines.PANEL_BACKGROUND );
       panel.add( bNew );
       panel.add( bDelete );
	   panel.add( bSave );
       return panel;
	}

	/**
	 * Profile choice panel
	 * @return Panel with the profile combo box
	 */
	private JPanel flowProfileChoicePane() {
   		JPanel panel = new JPanel( new FlowLayout( FlowLayout.CENTER, 5,5 ) );
		
		panel.setBackground(Defines.PANEL_BACKGROUND);
		panel.setBorder(new TmsTitledBorder("")); // leeren Rahmen erzeugen
		
		jCb_Profile = new ProfileComboBox();
		jCb_Profile.setPreferredSize( new Dimension(400, 25) );

		panel.add(jCb_Profile);
		
   		return panel;
	}

	/**
	 * Create a new profile
	 */
	public void createProfile() {
		// The listener is detached so that clearing the text below does not trigger a profile
		// load; it is attached again only by load().
		jCb_Profile.removeItemListener( this );
		jCb_Profile.setEditable( true );
		profilepanel.setCheksEnabled( true );
		
		// The rights of the currently selected profile are loaded as a template for the new one
		// before the name is cleared.
		profilepanel.load( jCb_Profile.getSelectedProfile() );
		jCb_Profile.setSelectedItem("");
		bSave.setRed( true );
		saved = false;
	}
	
	/**
	 * Check if a profile is already available in the database.
	 * @param stmt SQL statement
	 * @param profile Profile name as string
	 * @return Profile available true yes, false no.
	 * @throws SQLException
	 */
	public boolean isProfileAvailable( Statement stmt, String profile ) throws SQLException {
		boolean ret = false;
		StringBuffer where = new StringBuffer();
		where.append(" Description = '");
		// quotes in the name are doubled for the SQL literal
		where.append( profile == null ? null : profile.replace( "'", "''" ) );
		where.append("' AND Device = 'ALL'");
		// Only profiles with Device 'ALL' are considered, so a name used for a single device does
		// not count as existing.
		if( isEntry( stmt, "Description" , "rights_profiles", where.toString() ) )
			ret = true;

		return ret;
	}

  /**
   * Abfrage ob ein Wert vorhanden ist
   *
   * @param stmt SQL-Statement
   * @param tR Tabellenreference
   * @param tT Tabellentyp
   * @param where WHERE-Bedingung
   * @return true wenn ein Wert vorhanden ist
   */
  public boolean isEntry(Statement stmt, String tR, String tT, String where) {
    // Any failure, including a bad WHERE clause, is reported as "no entry" rather than thrown.
    boolean isAValue = false;
    ResultSet rs = null;
    StringBuffer sb = new StringBuffer(128);

    sb.append("SELECT COUNT(");
    sb.append(tR);
    sb.append(") AS Anzahl FROM ");
    sb.append(tT);
    sb.append(" WHERE ");
    sb.append(where);
    try {
      rs = sql.getResultSet(stmt, sb.toString());
      if (rs.next()) {
        // COUNT always yields one row, so rs.next() is true whenever the query ran.
        if (rs.getInt(1) > 0)
          isAValue = true;
        else
          isAValue= false;
      }
    }
    catch (Exception e) {
      isAValue = false;
    }
    sb.delete(0, sb.length());
    sql.releaseResultSet( rs );
    return isAValue;
  }

/**
 * Test if the profile is still used by any door.
 * @param stmt SQL state ment
 * @return true if used, else false
 * @throws SQLException
 */
public boolean isProfleUsed( Statement stmt ) throws SQLException {
		String profile = jCb_Profile.getSelectedProfile();

		// Any row in door_rights for the selected code means the profile is still assigned to a
		// door.
		ResultSet rs = sql.getResultSet( stmt, " SELECT door FROM door_rights WHERE Rights = '" + profile + " '" );
		if( rs.next() )
      		return true;

  		return false;
	}

	/**
	 * @see com.dalrato.tmssoft.panel.SavedInterface#isSaved()
	 */
	@Override
	public boolean isSaved() {
		return saved;
	}

	/**
	 * Load profile data from database
	 */
	public void load() {
		jCb_Profile.removeItemListener( this );
		jCb_Profile.load();
    	// The combo box is filled first so that lastIndex refers to the freshly loaded list.
    	jCb_Profile.setSelectedIndex( lastIndex );
        String profile = jCb_Profile.getSelectedProfile();
		profilepanel.load( profile );
		if( Integer.parseInt( profile ) >=  100 )
			profilepanel.setCheksEnabled( false );
		else
			profilepanel.setCheksEnabled( true );
		jCb_Profile.addItemListener( this );
		bSave.setRed( false );
		saved = true;
	}

	/**
	 * Update a already existing profile.
	 */
	public void updateProfile() {
        Statement stmt = sql.getStatement();

        try {
        	boolean ret = false;
            String profileName = (String)jCb_Profile.getSelectedItem();
            // An empty name is rejected with a message; the statement is released on this early
            // return as well.
            if( profileName.length() == 0 ) {
                String s = ReadIni.getText( 34 ) + ": " + ReadIni.getText( 157 );
                error.setError( s, true );
 	  	  		sql.releaseStatement( stmt );
 	  	  		return;
            }
        	if( isProfileAvailable( stmt, profileName  ) ) {
				String profileCode = jCb_Profile.getSelectedProfile();

				// do not save for default system role
				if( jCb_Profile.getIntProfil() >= 100 ) {
					error.setError( 1172, true );
					jCb_Profile.setEditable( false );
					bSave.setRed( false );
					saved = true;
	 	  	  		sql.releaseStatement( stmt );
	 	  	  		return;                        
				}
				else {
					ret = profilepanel.save(profileCode);
    				// After the rights are stored, every door using this profile is brought up to
    				// date.
    				profilepanel.updateProfileOnAllDoors(profileCode);
				}
        	}
        	else {
				// A name not yet in the database is treated as a new profile and gets a fresh
				// code.
				int value = newProfile( stmt );
				if( value > 0 ) {
					ret = profilepanel.save( Integer.toString(value) );
				}
				if( ret ) {
					// Reloading refreshes the combo box list, then the new name is selected again.
					load();
					jCb_Profile.setSelectedItem( profileName );
				}
        	}
        	
     		// saved stays false when storing failed, so the save button remains marked.
     		if( ret ) {
				bSave.setRed( false );
				saved = true;
    	    }
     	    

        }
        catch(SQLException ex) {
     	  FastSQL.testDatabaseLost( ex );
         System.out.println(ex);
         error.setError(ex, true);
        }
        catch( Exception ex ) {
        	System.out.println( ex );
        	error.setError( ex, true );
        }
  	  	// Reached on success and on any exception, so the statement is always released here.
  	  	sql.releaseStatement( stmt );
		jCb_Profile.setEditable( false );
	}
	
	/**
	 * Create new profile in database.
	 * @param stmt SQL statement
	 * @return Profile index
	 * @throws SQLException
	 */
	public int newProfile( Statement stmt ) throws SQLException {
		String profileName = (String)jCb_Profile.getSelectedItem();
    	// New profile codes are allocated downward from 100 into the range 1..100; codes above 100
    	// are never created here.
    	int profile = 100;
    	int min = 0;
    	int number = 0;
   		int j = 100;
  	    ResultSet rs = sql.getResultSet( stmt, " SELECT MIN(Profile), COUNT(Profile)  FROM rights_profiles WHERE Profile <= 100 AND Device = 'ALL'" );
    	if( rs.next() ) {
    		min = rs.getInt( 1 );
    		number = rs.getInt( 2 );
    		if ( number != 0 ) {
    			// If the codes from min to 100 are contiguous, count equals 101-min, e.g. min 97
    			// with 4 rows, and the next code is min-1 (96); otherwise the first gap below 100
    			// is used.
    			if( (101-min) != number ) {
    				rs = sql.getResultSet( stmt, " SELECT Profile FROM rights_profiles  WHERE Profile <= 100 AND Device = 'ALL' ORDER BY Profile DESC " );
    				while( rs.next() ) {
    					// Walks codes in descending order; the first one that differs from the
    					// expected j marks a free code j, e.g. rows 100, 99, 97 give 98.
    					profile = rs.getInt( 1 );
    					if(  j != profile ) {
    						profile = j;
    						break;
    					}
    					else
    						j--;
    				}
    			}
    			else
    				profile = min - 1;
    		}
    		
	   		// A result of 0 means all codes 1..100 are taken, which is reported as error 1171.
	   		if( profile > 0 )      {
		     	DbTool.insertProfil( stmt, profileName, profile  );
				return profile;
	  	   	}
			else
				error.setError( 1171, true );
    	}
		// -1 is returned when no row was read or no free code was left; the caller then stores
		// nothing.
		return -1;
	}

	/**
	 * Remove a profile
	 */
	public void removeProfile() {
		Statement stmt = sql.getStatement();
		try {
			int profile = Integer.parseInt( jCb_Profile.getSelectedProfile() );
			// System profiles cannot be deleted.
			if( profile >= 100 ) {
				error.setError( 1172, true );
				bSave.setRed( false );
				saved = true;
				sql.releaseStatement( stmt );
				return;
			}
			// Profiles still assigned to a door are not deleted.
			if( isProfleUsed( stmt ) ) {
	    		error.setError(1170, true);
				bSave.setRed( false );
				saved = true;
		  	  	sql.releaseStatement( stmt );
				return;
			}

			sql.addBatch( stmt, " DELETE FROM rights_profiles WHERE Profile = '" + profile +"'" );
			sql.executeSQL( stmt, 100 );
			jCb_Profile.removeSelectedItem();
		}
		catch( SQLException ex ) {
			FastSQL.testDatabaseLost( ex );
			System.out.println(ex);
			error.setError( ex, true );
			error.setError( 219, true );
		}
		catch( Exception ex ) {
			System.out.println( ex );
			error.setError( ex, true );
			error.setError( 219, true );
		}
  	  	// Runs after success and after errors alike, so the panel always ends in the saved state.
  	  	sql.releaseStatement( stmt );
  	  	bSave.setRed( false );
		saved = true;
	}

	/**
	 * Check box events
	 * @param e Action event
	 */
	@Override
	public void actionPerformed(ActionEvent e){
		// Any check box toggle in the rights tree marks the profile as changed.
		if ( e.getSource() instanceof JCheckBox ) { 
			bSave.setRed( true );
			saved = false;
		}
	}

}
