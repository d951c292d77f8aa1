/*
 * Saves the minimum values of the shared PanelParameter20 instance, reloads all parameters, and
 * asserts that the reload reports no change.
 */
package autoTests;

import com.dalrato.tmssoft.layout.PanelParameter20;

import junit.framework.TestCase;

public class PanelParameter20_Test extends TestCase
{
	protected PanelParameter20 pp20 = PanelParameter20.instance;

	public void testMinValues()
	{
		boolean value;
		pp20.updateMinValue();
		pp20.saveData();
		pp20.loadAllParameter();
		value = pp20.testChanged();
		assertFalse("Min Werte Überprüfung, Änderungen in Protokoll", value);

	}

}
