package GUI.elements.components;

import java.util.List;

import javafx.geometry.Point2D;
import javafx.scene.layout.StackPane;

/**
 * The skin of a node. Its root is a StackPane that the editor places at the node's position and
 * sizes to the node's width and height (never below the skin's minimum size); the editor selects
 * and moves it with the mouse. Connector roots are added to it by the subclass and placed with
 * setLayoutX/Y in layoutConnectors, which runs again whenever the root changes size.
 */
public abstract class GNodeSkin extends GSkin {

    private final GNode node;

    private final StackPane root = new StackPane();

    public GNodeSkin(GNode node) {
        this.node = node;
        root.widthProperty().addListener((o, oldValue, newValue) -> layoutConnectors());
        root.heightProperty().addListener((o, oldValue, newValue) -> layoutConnectors());
    }

    /**
     * Returns the node rendered by this skin.
     * @return the node rendered by this skin
     */
    public GNode getNode() {
        return node;
    }

    @Override
    public StackPane getRoot() {
        return root;
    }

    /**
     * Sets the skins of the node's connectors; the subclass adds their roots to its own root.
     * @param connectorSkins the skins of all connectors of the node
     */
    public abstract void setConnectorSkins(List<GConnectorSkin> connectorSkins);

    /**
     * Places the connector skins on the node.
     */
    public abstract void layoutConnectors();

    /**
     * Returns the point where connections attach to the connector, relative to the root.
     * @param connectorSkin the skin of one of this node's connectors
     * @return the point relative to the root
     */
    public abstract Point2D getConnectorPosition(GConnectorSkin connectorSkin);
}
