/*
 * Connector skin that adds nothing of its own: the constructor passes the connector to
 * Gatter_ConnectorSkin, so all behavior comes from that class.
 */
package GUI.elements;

import GUI.elements.components.GConnector;

//===================================================================================
//NewComponent Connector based on Gatter_ConnectorSkin
//===================================================================================
public class ANDGatter_ConnectorSkin extends Gatter_ConnectorSkin {

    public ANDGatter_ConnectorSkin(GConnector connector) {
        super(connector);
    }

}
