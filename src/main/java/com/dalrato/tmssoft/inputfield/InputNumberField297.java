/*
 * A number field that displays ten times the value it works with. setText multiplies the given
 * number by 10 before display, and getText divides the shown number by 10, so every inherited path
 * reading or writing text sees the unscaled value. setValue takes a number from a fixed slice of
 * the parameter string and checks it against min and max; out of range it falls back to the
 * default with error 3015. The default comes from the database row and falls back to min with
 * error 3017 when out of range. getSQL writes the value as an assignment fragment.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ToolTipManager;

public class InputNumberField297 extends InputNumberField {

	private static final long serialVersionUID = 1L;

	public InputNumberField297( int rowCount, int minValue, int maxValue, String paramPrefix, int parameter, int name )
	{
		super(rowCount, minValue, maxValue, paramPrefix, parameter, name );
		// The delay is set on the shared ToolTipManager, so it applies to every tooltip in the
		// application.
		ToolTipManager.sharedInstance().setDismissDelay( Defines.TOOLTIP_DELAY );  

	}
	
	/**
	 * Wandelt einen Parameterstring in den Parameterwert um.
	 * @param parameterString
	 * @return
	 *  <pre>
	 * 		0: Parameter nicht aktiv
	 * 		1: Alles ok
	 * 		2: Wandl Ok, Ausgabewert jedoch ausserhalb von Min/Max
	 *  </pre> 
	 */
	@Override
	public int setValue( String parameterString )	{

		int ret = 0;

		if( isParamEnabled() )
		{
			int value = 0;

			// With index 9 and len 2, the slice runs from character 27 to 33, and Tools.getIntAt
			// converts it.
			int index = 9; 
			int len = 2;

			value = Tools.getIntAt( parameterString.substring( index*3, (len+index)*3 ) );

			ret = setValue( value );
		}  		
		
		return ret;
	}


	/**
	 * Setzt den Text von einem Int Wert
	 * @param value
	 * @return
	 */
	@Override
	public int setValue( int value )
	{
		int ret = 0;

		if( isParamEnabled() )
		{
			int x = value;

			// Example: with min 0 and max 50, value 12 shows "120" and returns 1. Value 60 shows
			// the default times ten, reports 3015 and returns 2.
			if( x>= min && x <= max)
			{
				setText( Integer.toString( x ) );
				ret = 1 ;
			}
			else
			{
				ret = 2 ;
				setText( defaultValue);
				setError3015( value );
			}
		}
		return ret;
	}
	

	@Override
	public String getSQL()
	{
		String ret = "";

		if( isParamEnabled() )
		{
			int x = 0;


			String s = getText();

			if( ! s.isEmpty() )
			{	
				x = string2Int( s );
			}
				
			// getText already divides by ten and never returns an empty string, so a shown "120"
			// writes '12' and an empty field writes '0'.
			ret = prefix + thisParameter + " = '" + x + "', ";

		}  		

		return ret;
	}


	
	private void setMax( int fnValue ) {

		int x = fnValue;

		if( max == x )
			return;
		
		ErrorMessage log = new ErrorMessage();

		String message = ReadIni.getText( 4913, 
				new String[] { prefix + thisParameter, label.getText(), 
					Integer.toString( max ), Integer.toString( x ) } );

		log.setLog( message );
		
		updateToolTip();

		max = x;
	}


	/**
	 * An unchanged minimum returns early without logging. Otherwise message 4912 logs the old and
	 * new minimum before the tooltip is refreshed.
	 */
	@Override
	public void setMin( int fnValue ) {

		int x = fnValue;

		if( min == x )
			return;
		
		ErrorMessage log = new ErrorMessage();

		String message = ReadIni.getText( 4912, 
				new String[] { prefix + thisParameter, label.getText(), 
					Integer.toString( min ), Integer.toString( x ) } );

		log.setLog( message );

		min = x;
		updateToolTip();
	}

	
	
	@Override
	public void setDefaultValue( ResultSet rs ) {

		gesperrt = "";


		if( isParamEnabled() )
		{

			try {
				int value = rs.getInt( getDbName() ) ;

				// A database value outside min..max is replaced by min and reported as error 3017.
				if( value >= min && value <= max )
				{
					defaultValue = "" + value;
				}
				else
				{
					defaultValue = Integer.toString( min );
										
					setError3017( "" + value );		
				}

				updateToolTip();

			} catch (SQLException e) {

 				// Checks whether the connection is lost before showing the SQL error.
 				FastSQL.testDatabaseLost( e );

				ErrorMessage error = new ErrorMessage();
				error.setError( e, true );
			}
		}
	}

	

	@Override
	public String getText()
	{
		 // im Speicher 10-fachen Wert saven
		String s = super.getText();
		
		int x = 0;
		
		if( ! s.isEmpty() )
		{
			// Integer division drops the last digit, so a shown "125" reads back as "12".
			x = string2Int( s ) / 10 ;
		}

		return "" + x;
	}

	@Override
	public void setText( String t )
	{
		// im Speicher 10-fachen Wert saven
		
		int x = 0;
		
		// An empty string is shown as "0", and "7" is shown as "70".
		if( ! t.isEmpty() )
		{	
			x = string2Int( t ) * 10 ;
		}
			
		super.setText( "" + x  );

		updateToolTip();
	}
}
