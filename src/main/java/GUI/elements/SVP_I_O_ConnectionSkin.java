package GUI.elements;

import GUI.elements.components.GConnection;

/**
 * Connection skin registered by the SVP_I_O components; draws like the function connection.
 */
public class SVP_I_O_ConnectionSkin extends Funktion_ConnectionSkin {

	public SVP_I_O_ConnectionSkin(GConnection connection) {
		super(connection);
	}
}
