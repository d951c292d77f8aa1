package GUI.elements.components;

import GUI.Globals;

import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/**
 * The skin of a connector. The editor starts a new connection when a connector root is dragged and
 * calls applyStyle while a connection is dragged over it.
 */
public abstract class GConnectorSkin extends GSkin {

    private final GConnector connector;

    public GConnectorSkin(GConnector connector) {
        this.connector = connector;
    }

    /**
     * Returns the connector rendered by this skin.
     * @return the connector rendered by this skin
     */
    public GConnector getConnector() {
        return connector;
    }

    /**
     * @return the width of the connector skin
     */
    public abstract double getWidth();

    /**
     * @return the height of the connector skin
     */
    public abstract double getHeight();

    /**
     * Shows whether a connection dragged over the connector may be dropped on it.
     * @param style the style to show
     */
    public abstract void applyStyle(GConnectorStyle style);

    /**
     * Marks where the references of a connector lead: a primary click on a reference number clears
     * every mark, then marks the lines of the connector (red lines and reference numbers at both
     * ends) and the node as having marked lines.
     *
     * @param event the mouse event on the reference number
     * @param nodeId the id of the node owning the connector
     * @param connector the connector whose references are marked
     */
    public void MarkReference(MouseEvent event, int nodeId, GConnector connector) {
        if (event.getButton() != MouseButton.PRIMARY) {
            return;
        }
        Globals.UnmarkAllObjects();
        for (GConnection connection : connector.getConnections()) {
            connection.markLine(true);
        }
        GNode node = Globals.GetNodeByID(nodeId);
        if (node != null) {
            node.setIsMarkLines(true);
        }
        event.consume();
    }
}
