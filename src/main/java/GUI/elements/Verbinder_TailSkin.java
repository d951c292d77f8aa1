package GUI.elements;

import GUI.elements.components.GConnector;

/**
 * Tail of the Verbinder connectors; drawn like the function tail.
 */
public class Verbinder_TailSkin extends Funktion_TailSkin {

	public Verbinder_TailSkin(GConnector connector) {
		super(connector);
	}
}
