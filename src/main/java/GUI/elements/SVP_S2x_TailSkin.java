package GUI.elements;

import GUI.elements.components.GConnector;

/**
 * Tail of the SVP_S2x connectors; drawn like the function tail.
 */
public class SVP_S2x_TailSkin extends Funktion_TailSkin {

	public SVP_S2x_TailSkin(GConnector connector) {
		super(connector);
	}
}
