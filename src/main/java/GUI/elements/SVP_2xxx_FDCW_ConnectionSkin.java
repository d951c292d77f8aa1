package GUI.elements;

import GUI.elements.components.GConnection;

/**
 * Connection skin registered by the SVP_2xxx_FDCW components; draws like the function connection.
 */
public class SVP_2xxx_FDCW_ConnectionSkin extends Funktion_ConnectionSkin {

	public SVP_2xxx_FDCW_ConnectionSkin(GConnection connection) {
		super(connection);
	}
}
