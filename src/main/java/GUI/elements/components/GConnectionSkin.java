package GUI.elements.components;

import java.util.List;

import javafx.geometry.Point2D;
import javafx.scene.shape.Path;

/**
 * The skin of a connection. The editor calls draw with the absolute points of the connection
 * whenever a node or joint moves. Skins draw the line into the connection's own path
 * (getConnection().getPath(), returned by getPath()), so that the model can hide it for
 * references and colour it when marked; getRoot() must contain that path.
 */
public abstract class GConnectionSkin extends GSkin {

    private final GConnection connection;

    public GConnectionSkin(GConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns the connection rendered by this skin.
     * @return the connection rendered by this skin
     */
    public GConnection getConnection() {
        return connection;
    }

    /**
     * @return the path of the connection, shared with the model
     */
    protected Path getPath() {
        return connection.getPath();
    }

    /**
     * Draws the connection.
     * @param points the source connector position, the joint positions and the target connector
     * position, in that order, in editor coordinates
     */
    public abstract void draw(List<Point2D> points);
}
