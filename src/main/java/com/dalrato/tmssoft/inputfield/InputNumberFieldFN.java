/*
 * Loads a number field's default, minimum and maximum from one fixed-layout string.
 * setValue(String) reads three six-character slices, converts each through Tools.fntof, installs
 * the new limits, applies the converted default through setValue(int) and refreshes the tooltip. A
 * limit that differs from the current one is written to the log with its old and new value before
 * it is replaced. While the parameter is disabled, nothing changes and 0 is returned.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import javax.swing.ToolTipManager;

public class InputNumberFieldFN extends InputNumberField {

	public InputNumberFieldFN(int linesToDisplay, int minInt, int maxInt,
			String g_prefix, int name, int textNummer) {
		
		super(linesToDisplay, minInt, maxInt, g_prefix, name, textNummer);
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}


	public int setValue(String x) {
		int ret = 0;
		int defaultVal = 0;		
		int mi = 0;
		int ma = 0;

		if( isParamEnabled() ) {
			
			// The slices 6–12, 12–18 and 18–24 hold the default, minimum and maximum. A string
			// shorter than 24 characters makes substring throw StringIndexOutOfBoundsException.
			defaultVal = Tools.getIntAt( x.substring(6, 12));
			mi = Tools.getIntAt( x.substring(12, 18));
			ma = Tools.getIntAt( x.substring(18, 24));
			
			// The limits are installed before the value, so setValue(int) runs with the new min
			// and max already in place.
			setMin( mi);
			setMax( ma);
			
			ret = setValue((int) Tools.fntof( defaultVal));
			setToolTipText(getToolTip());
		}
		return ret;
	}

	private void setMax(int ma) {
		// Neue Daten besorgen
		int x = (int) Tools.fntof( ma);
		
		// An unchanged limit returns without logging. Otherwise text 4913 gets the parameter name,
		// label, old max and new max, and only then is max replaced.
		if ( max == x)
			return;
		else {
			ErrorMessage log = new ErrorMessage();
			String mess = ReadIni.getText( 4913,
			new String[] { prefix + thisParameter,
					label.getText(),
					Integer.toString( max),
					Integer.toString( x)
					
				});
			log.setLog( mess);
			max = x;			
		}
	}

	public void setMin( int mi) {
		// Neue Daten besorgen
		int x = (int) Tools.fntof( mi);
		
		// Same as setMax but with text 4912. The old min must be read into the message before it
		// is overwritten.
		if ( min == x)
			return;
		else {
			ErrorMessage log = new ErrorMessage();
			String mess = ReadIni.getText( 4912,
			new String[] { prefix + thisParameter,
					label.getText(),
					Integer.toString( min),
					Integer.toString( x)
					
				});
			log.setLog( mess);
			min = x;			
		}
	}	
}
