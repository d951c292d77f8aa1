package GUI.elements.components;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;

/**
 * Editor settings: the grid (shown or not, snapping, spacing) and free-form properties for skins.
 */
public class GraphEditorProperties {

    public static final double DEFAULT_GRID_SPACING = 12;

    private final BooleanProperty gridVisible = new SimpleBooleanProperty(this, "gridVisible", false);
    private final BooleanProperty snapToGrid = new SimpleBooleanProperty(this, "snapToGrid", false);
    private final DoubleProperty gridSpacing = new SimpleDoubleProperty(this, "gridSpacing", DEFAULT_GRID_SPACING);

    private final Map<String, String> customProperties = new HashMap<>();

    /**
     * @return whether the grid is drawn behind the nodes
     */
    public BooleanProperty gridVisibleProperty() {
        return gridVisible;
    }

    /**
     * @return whether moved nodes are placed on the grid
     */
    public BooleanProperty snapToGridProperty() {
        return snapToGrid;
    }

    public double getGridSpacing() {
        return gridSpacing.get();
    }

    public void setGridSpacing(double spacing) {
        gridSpacing.set(spacing);
    }

    public DoubleProperty gridSpacingProperty() {
        return gridSpacing;
    }

    /**
     * @return properties read by skins, e.g. "default-connection-skin-show-detours"
     */
    public Map<String, String> getCustomProperties() {
        return customProperties;
    }
}
