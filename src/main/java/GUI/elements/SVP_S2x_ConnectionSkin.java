package GUI.elements;

import GUI.elements.components.GConnection;

/**
 * Connection skin registered by the SVP_S2x components; draws like the function connection.
 */
public class SVP_S2x_ConnectionSkin extends Funktion_ConnectionSkin {

	public SVP_S2x_ConnectionSkin(GConnection connection) {
		super(connection);
	}
}
