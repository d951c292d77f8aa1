package GUI.elements;

import GUI.elements.components.GConnection;

/**
 * Connection skin registered by the SVP_2xxx_MSVP components; draws like the function connection.
 */
public class SVP_2xxx_MSVP_ConnectionSkin extends Funktion_ConnectionSkin {

	public SVP_2xxx_MSVP_ConnectionSkin(GConnection connection) {
		super(connection);
	}
}
