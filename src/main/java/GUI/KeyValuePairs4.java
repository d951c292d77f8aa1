/*
 * Holds a final String key with three String values. The key is fixed by the constructor, while
 * each value can be replaced through its setter.
 */
package GUI;

public class KeyValuePairs4 {
	private final String key;
	private String Value1;
	private String Value2;
	private String Value3;


	public KeyValuePairs4(String key, String Value1, String Value2, String Value3) {
	    this.key 	= key;
	    this.Value1 = Value1;
	    this.Value2 = Value2;
	    this.Value3 = Value3;
	}

	public String getKey()     	 {return key;}
	public String getValue1()     {return Value1;}
	public String getValue2()     {return Value2;}
	public String getValue3()     {return Value3;}

    public void setValue1(String value) { Value1 = value; }
    public void setValue2(String value) { Value2 = value; }
    public void setValue3(String value) { Value3 = value; }


}
