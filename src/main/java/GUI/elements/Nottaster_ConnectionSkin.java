package GUI.elements;

import GUI.elements.components.GConnection;

/**
 * Connection skin registered by the Nottaster components; draws like the function connection.
 */
public class Nottaster_ConnectionSkin extends Funktion_ConnectionSkin {

	public Nottaster_ConnectionSkin(GConnection connection) {
		super(connection);
	}
}
