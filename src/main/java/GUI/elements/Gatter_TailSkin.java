package GUI.elements;

import GUI.elements.components.GConnector;

/**
 * Tail of the Gatter connectors; drawn like the function tail.
 */
public class Gatter_TailSkin extends Funktion_TailSkin {

	public Gatter_TailSkin(GConnector connector) {
		super(connector);
	}
}
