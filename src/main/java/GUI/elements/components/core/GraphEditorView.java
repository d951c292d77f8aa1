/*
 * A Region that stacks the editor's layers and sizes itself to fit the nodes, the viewport and a
 * minimum, plus some margin. Layout is requested when the viewport size, the grid properties or
 * the content change. layoutChildren then stretches the node layer over the whole view and
 * rebuilds the grid path. The grid is rebuilt only when width, height or spacing differ from the
 * last drawn values. The container supplies the viewport size and may register onContentChanged to
 * react after each sync.
 */
package GUI.elements.components.core;

import GUI.elements.components.GNode;
import GUI.elements.components.GModel;
import GUI.elements.components.GraphEditorProperties;

import javafx.beans.InvalidationListener;
import javafx.geometry.Insets;
import javafx.scene.Group;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.Rectangle;

/**
 * The view of the editor: layers for the grid, the connections, the nodes, the joints and the tail
 * of a connection being dragged, and the selection box. Its size covers all nodes and the visible
 * area (set by the container), and at least 3000 x 2250, so there is room to pan.
 */
public class GraphEditorView extends Region {

    /**
     * Added beyond the outermost node edge so there is free space past the last node.
     */
    private static final double MARGIN = 100;
    /** The smallest size of the drawing area, so that there is room to pan and place nodes. */
    private static final double MIN_WIDTH = 3000;
    private static final double MIN_HEIGHT = 2250;
    private static final Color GRID_COLOR = Color.rgb(220, 220, 220);

    final Path grid = new Path();
    final Group connectionLayer = new Group();
    final Pane nodeLayer = new Pane();
    final Group jointLayer = new Group();
    final Group tailLayer = new Group();
    final Rectangle selectionBox = new Rectangle();

    private final DefaultGraphEditor graphEditor;
    private GraphEditorProperties properties;
    /**
     * Kept in a field so setEditorProperties can remove this listener from the previous
     * properties.
     */
    private final InvalidationListener gridListener = o -> requestLayout();

    private double viewportWidth = 0;
    private double viewportHeight = 0;
    /**
     * -1 can never equal a real width, height or usable spacing, so the first drawGrid always
     * builds the path.
     */
    private double lastGridWidth = -1;
    private double lastGridHeight = -1;
    private double lastGridSpacing = -1;
    private Runnable onContentChanged;

    GraphEditorView(DefaultGraphEditor graphEditor) {
        this.graphEditor = graphEditor;
        getStyleClass().add("graph-editor");
        setBackground(new Background(new BackgroundFill(Color.WHITE, CornerRadii.EMPTY, Insets.EMPTY)));
        grid.setStroke(GRID_COLOR);
        grid.setMouseTransparent(true);
        grid.setManaged(false);
        connectionLayer.setManaged(false);
        // Empty parts of the node layer do not catch mouse events, so clicks there reach the view
        // itself.
        nodeLayer.setPickOnBounds(false);
        jointLayer.setManaged(false);
        tailLayer.setManaged(false);
        tailLayer.setMouseTransparent(true);
        selectionBox.setManaged(false);
        selectionBox.setVisible(false);
        selectionBox.setMouseTransparent(true);
        selectionBox.setFill(Color.rgb(100, 150, 255, 0.15));
        selectionBox.setStroke(Color.rgb(100, 150, 255));
        // The order of children is the paint order: grid at the back, then connections, nodes,
        // joints, tail, and the selection box in front.
        getChildren().addAll(grid, connectionLayer, nodeLayer, jointLayer, tailLayer, selectionBox);
        setEditorProperties(graphEditor.getProperties());
    }

    void setEditorProperties(GraphEditorProperties newProperties) {
        if (properties != null) {
            properties.gridVisibleProperty().removeListener(gridListener);
            properties.gridSpacingProperty().removeListener(gridListener);
        }
        properties = newProperties;
        properties.gridVisibleProperty().addListener(gridListener);
        properties.gridSpacingProperty().addListener(gridListener);
        // Forces the next drawGrid to rebuild, even if the size and spacing match what was last
        // drawn.
        lastGridSpacing = -1;
        requestLayout();
    }

    /**
     * Sets the size of the area the container shows, in view coordinates.
     */
    public void setViewportSize(double width, double height) {
        // Exact comparison skips the layout request when the container reports the same size
        // again.
        if (width != viewportWidth || height != viewportHeight) {
            viewportWidth = width;
            viewportHeight = height;
            requestLayout();
        }
    }

    public void setOnContentChanged(Runnable onContentChanged) {
        this.onContentChanged = onContentChanged;
    }

    /**
     * Called after the skins were synced with the model.
     */
    void contentChanged() {
        requestLayout();
        if (onContentChanged != null) {
            onContentChanged.run();
        }
    }

    /**
     * @return the extent of the nodes (right and bottom edge of the outermost node)
     */
    public double[] getContentExtent() {
        // Starting at 0 makes a null or empty model give {0, 0}, and nodes at negative positions
        // never push the extent below 0.
        double maxX = 0;
        double maxY = 0;
        GModel model = graphEditor.getModel();
        if (model != null) {
            for (GNode node : model.getNodes()) {
                maxX = Math.max(maxX, node.getX() + node.getWidth());
                maxY = Math.max(maxY, node.getY() + node.getHeight());
            }
        }
        return new double[] { maxX, maxY };
    }

    @Override
    protected double computePrefWidth(double height) {
        // Example: nodes reaching x = 3500 and a viewport width of 1200 give max(3600, 1200, 3000)
        // = 3600; an empty model gives max(100, viewport, 3000).
        return Math.max(Math.max(getContentExtent()[0] + MARGIN, viewportWidth), MIN_WIDTH);
    }

    @Override
    protected double computePrefHeight(double width) {
        return Math.max(Math.max(getContentExtent()[1] + MARGIN, viewportHeight), MIN_HEIGHT);
    }

    @Override
    protected void layoutChildren() {
        // The node layer covers the whole view, so node positions in the layer equal view
        // coordinates.
        nodeLayer.resizeRelocate(0, 0, getWidth(), getHeight());
        drawGrid();
    }

    private void drawGrid() {
        boolean visible = properties.gridVisibleProperty().get();
        grid.setVisible(visible);
        double spacing = properties.getGridSpacing();
        // Spacing of 0 or less would never advance the loops below. Returning early also leaves
        // the cached values as they were.
        if (!visible || spacing <= 0) {
            return;
        }
        if (getWidth() == lastGridWidth && getHeight() == lastGridHeight && spacing == lastGridSpacing) {
            return;
        }
        lastGridWidth = getWidth();
        lastGridHeight = getHeight();
        lastGridSpacing = spacing;
        grid.getElements().clear();
        // Lines start one spacing in, so none lies on the 0 edge; with spacing 20 and width 70
        // they fall at x = 20, 40 and 60. The +0.5 puts a one-pixel stroke on a pixel centre so it
        // is not blurred over two pixels.
        for (double x = spacing; x < getWidth(); x += spacing) {
            grid.getElements().addAll(new MoveTo(x + 0.5, 0), new LineTo(x + 0.5, getHeight()));
        }
        for (double y = spacing; y < getHeight(); y += spacing) {
            grid.getElements().addAll(new MoveTo(0, y + 0.5), new LineTo(getWidth(), y + 0.5));
        }
    }
}
