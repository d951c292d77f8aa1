package GUI.elements;

import GUI.elements.components.GConnector;

/**
 * Tail of the SVP_I_O connectors; drawn like the function tail.
 */
public class SVP_I_O_TailSkin extends Funktion_TailSkin {

	public SVP_I_O_TailSkin(GConnector connector) {
		super(connector);
	}
}
