package GUI.elements;

import GUI.elements.components.GConnection;

/**
 * Connection skin registered by the Verbinder components; draws like the function connection.
 */
public class Verbinder_ConnectionSkin extends Funktion_ConnectionSkin {

	public Verbinder_ConnectionSkin(GConnection connection) {
		super(connection);
	}
}
