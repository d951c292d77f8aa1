package GUI.elements;

import GUI.elements.components.GConnection;

/**
 * Connection skin registered by the Schluesseltaster components; draws like the function connection.
 */
public class Schluesseltaster_ConnectionSkin extends Funktion_ConnectionSkin {

	public Schluesseltaster_ConnectionSkin(GConnection connection) {
		super(connection);
	}
}
