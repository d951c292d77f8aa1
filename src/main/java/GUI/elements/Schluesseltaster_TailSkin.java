package GUI.elements;

import GUI.elements.components.GConnector;

/**
 * Tail of the Schluesseltaster connectors; drawn like the function tail.
 */
public class Schluesseltaster_TailSkin extends Funktion_TailSkin {

	public Schluesseltaster_TailSkin(GConnector connector) {
		super(connector);
	}
}
