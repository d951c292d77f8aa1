package GUI.elements;

import GUI.elements.components.GConnector;

/**
 * Tail of the SVP_2xxx_MSVP connectors; drawn like the function tail.
 */
public class SVP_2xxx_MSVP_TailSkin extends Funktion_TailSkin {

	public SVP_2xxx_MSVP_TailSkin(GConnector connector) {
		super(connector);
	}
}
