package GUI.elements;

import GUI.elements.components.GConnector;

/**
 * Tail of the SVP_2xxx_FDCW connectors; drawn like the function tail.
 */
public class SVP_2xxx_FDCW_TailSkin extends Funktion_TailSkin {

	public SVP_2xxx_FDCW_TailSkin(GConnector connector) {
		super(connector);
	}
}
