package GUI.elements;

import GUI.elements.components.GConnector;

/**
 * Tail of the SVP_2xxx_DCW connectors; drawn like the function tail.
 */
public class SVP_2xxx_DCW_TailSkin extends Funktion_TailSkin {

	public SVP_2xxx_DCW_TailSkin(GConnector connector) {
		super(connector);
	}
}
