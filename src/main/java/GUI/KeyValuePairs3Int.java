/*
 * Holds an int key with two int values; the key has no setter, while both values can be replaced
 * after construction.
 */
package GUI;

/**
 * Klasse um Integer ihren Integer Values zu speichern
 *
 */
public class KeyValuePairs3Int {
	private int key;
	private int Value1;
	private int Value2;

	public KeyValuePairs3Int(int key, int Value1, int Value2) {
		this.key = key;
		this.Value1 = Value1;
		this.Value2 = Value2;
	}

	public int getKey()     	{return key;}
	public int getValue1()     	{return Value1;}
	public int getValue2()     	{return Value2;}

    public void setValue1(int value) { Value1 = value; }
    public void setValue2(int value) { Value2 = value; }

}
