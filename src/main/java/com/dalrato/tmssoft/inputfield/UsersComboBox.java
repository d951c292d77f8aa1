/*
 * Lists user names from the User table, sorted by name, and keeps each user's Rechte value in
 * v_profile at the same index as the name. position and oldPosition remember two selection indexes
 * that can be selected again later.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JComboBox;

public class UsersComboBox extends JComboBox
{
	private int oldPosition = 0;
	private int position = 0;
	private FastSQL sql = new FastSQL();
	
	public com.dalrato.tmssoft.sql.CachedConnection con;
	private Vector v_profile;	
	
	public UsersComboBox()
	{
		super();
		setLightWeightPopupEnabled( false );
		setMaximumRowCount( 10 );
		v_profile = new Vector();
	}
	
	public void load()
	{
		Statement stmt = null;

		try
		{
			stmt = FastSQL.getStatement();
			
			ResultSet rs = sql.getResultSet( stmt, "SELECT Name, Rechte FROM User ORDER BY Name" );
			String name;
	
			// Both lists are cleared together so their indexes stay aligned while refilling.
			v_profile.removeAllElements();
			removeAllItems();

	        while( rs.next() )
			{
				name = rs.getString(1);
				v_profile.add( rs.getString(2) );
				addItem(name);
			}
		}
		catch (Exception e)
		{
			com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
			error.setError( e, false );
		}
		
		// This runs after the catch, so the statement is released on error as well.
		FastSQL.releaseStatement( stmt );
		
	}
	
	public void setPosition(int index)
	{
		// The previous position becomes the old one.
		oldPosition = position;
		position = index;
	}
	
	public void goToOldPosition()
	{
		if( oldPosition >= 0 )
		{
			setSelectedIndex( oldPosition );
		}
	}
	
	public void setOldPosition( int index )
	{
		if( index >= 0 )
		{
			oldPosition = index;
		}
	}
	
	public void goToPosition()
	{
		if( position >= 0 )
		{
			setSelectedIndex( position );
		}
	}

	public String getSelectedProfile()
	{
		// With nothing selected the index is -1, and Vector.get throws.
		return (String) v_profile.get( getSelectedIndex() );
	}
	
	public void removeSelectedItem()
	{
		int index = getSelectedIndex();
		if( index < 0 )
		{
			return;
		}
		
		// Removes from the profile list first so both lists stay aligned.
		v_profile.removeElementAt( index );		
		super.removeItemAt( index );
	
		// Selects the first item if any remain.
		if( getItemCount() > 0 )
		{
			super.setSelectedIndex( 0 );
		}
	}
	
	public void setProfile( String profile )
	{
		// Replaces the profile at the selected index; with nothing selected the index is -1, and
		// Vector.setElementAt throws.
		v_profile.setElementAt( profile, getSelectedIndex() );
	}

}
