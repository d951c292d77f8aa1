package GUI;

import java.util.Objects;

/**
 * Klasse um einem Key (gespeicherter Wert) einen Value (angezeigter Text) zuzuordnen.
 * toString() liefert den Anzeigetext für ComboBox und ListView; zwei Paare sind gleich,
 * wenn Key und Value gleich sind.
 */
public class KeyValuePair {
	private final String key;
	private final String value;

	public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey()		{return key;}
	public String getValue()	{return value;}

	@Override
	public String toString() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof KeyValuePair)) return false;
		KeyValuePair k = (KeyValuePair) o;
		return Objects.equals(key, k.key) && Objects.equals(value, k.value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(key, value);
	}
}
