package GUI.elements.components;

import java.util.List;

import javafx.geometry.Point2D;

/**
 * A GTailSkin class defines the way the tail of a connection is drawn.
 * 
 * GTailSkin may have different shapes.For example it can be a line or curve.
 * 
 */
public abstract class GTailSkin extends GSkin {
    
    /**
     * Fixed at construction and final, so a tail skin can never be moved to another connector.
     */
    private final GConnector connector;
    
    public GTailSkin(GConnector connector) {
        this.connector = connector;
    }
    
    /**
     * @return the connector
     */
    public GConnector getConnector() {
        return connector;
    }
    
    /**
     * @param connStart 1-st connection side
     * @param connEnd 2-nd connection side
     */
    public abstract void draw(Point2D connStart, Point2D connEnd);
    
    /**
     * The overloads differ in whether they take joint positions and a connector with an isStart
     * flag. Subclasses must implement all four.
     */
    public abstract void draw(Point2D start, Point2D end, GConnector connection, boolean isStart);
    
    public abstract void draw(Point2D start, Point2D end, List<Point2D> jointPositions);
    
    public abstract void draw(Point2D start, Point2D end, List<Point2D> jointPositions, GConnector connection, boolean isStart);
    
    /**
     * Returns a list of absolute coordinates describing the suggested positions
     * of all this tail's joints.
     * @return a list of absolute coordinates describing the suggested positions
     * of all this tail's joints
     */
    public abstract List<Point2D> allocateJointPositions();
}
