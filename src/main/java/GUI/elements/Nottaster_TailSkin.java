package GUI.elements;

import GUI.elements.components.GConnector;

/**
 * Tail of the Nottaster connectors; drawn like the function tail.
 */
public class Nottaster_TailSkin extends Funktion_TailSkin {

	public Nottaster_TailSkin(GConnector connector) {
		super(connector);
	}
}
