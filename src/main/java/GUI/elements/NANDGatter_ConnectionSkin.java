package GUI.elements;

import GUI.elements.components.GConnection;

/**
 * Connection skin registered by the NANDGatter components; draws like the function connection.
 */
public class NANDGatter_ConnectionSkin extends Funktion_ConnectionSkin {

	public NANDGatter_ConnectionSkin(GConnection connection) {
		super(connection);
	}
}
