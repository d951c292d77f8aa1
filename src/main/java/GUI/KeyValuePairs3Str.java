/*
 * Holds a String key with two String values; the key has no setter, so only Value1 and Value2 can
 * change after construction.
 */
package GUI;

/**
 * Klasse um Strings ihren Stings Values zu speichern
 *
 */
public class KeyValuePairs3Str{
	private String key;
	private String Value1;
	private String Value2;

	public KeyValuePairs3Str(String key, String Value1, String Value2) {
	    this.key = key;
	    this.Value1 = Value1;
	    this.Value2 = Value2;
	}

	public String getKey()     	{return key;}
	public String getValue1()     	{return Value1;}
	public String getValue2()     	{return Value2;}

    public void setValue1(String value) { Value1 = value; }
    public void setValue2(String value) { Value2 = value; }

}
