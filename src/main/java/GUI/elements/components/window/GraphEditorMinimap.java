/*
 * Draws the graph's nodes at a reduced size together with a frame marking the part of the graph
 * the container currently shows, and pressing or dragging with the primary button recentres the
 * container there. refresh derives one scale from the minimap's preferred size and the editor
 * view's size. The node rectangles and the frame are both drawn with that scale, and panTo divides
 * by it to map back. Moving the container's window redraws only the frame, while resizing the
 * container redraws everything. Nothing is drawn until setGraphEditor supplies an editor with a
 * view.
 */
package GUI.elements.components.window;

import GUI.elements.components.GModel;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;

import javafx.geometry.Insets;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * The overview of the whole graph: the nodes drawn small and a locator frame for the visible part.
 * A click or drag in it moves the container's window there.
 */
public class GraphEditorMinimap extends Pane {

    /** The minimap takes this part of the editor area given to setSize. */
    private static final double SIZE_FRACTION = 0.2;

    private final GraphEditorContainer container;
    private final MinimapNodeGroup nodeGroup = new MinimapNodeGroup();
    private final Rectangle locator = new Rectangle();

    private GraphEditor graphEditor;
    /**
     * Minimap pixels per unit of unzoomed graph content. It stays 1 until refresh first runs with
     * an editor.
     */
    private double scale = 1;
    /**
     * Zero means the area size is unknown, so the preferred-size methods fall back to the
     * container's size.
     */
    private double areaWidth = 0;
    private double areaHeight = 0;

    public GraphEditorMinimap(GraphEditorContainer container) {
        this.container = container;
        setBackground(new Background(new BackgroundFill(Color.rgb(255, 255, 255, 0.85), CornerRadii.EMPTY, Insets.EMPTY)));
        setBorder(new Border(new BorderStroke(Color.GREY, BorderStrokeStyle.SOLID, CornerRadii.EMPTY, BorderWidths.DEFAULT)));
        locator.setFill(Color.TRANSPARENT);
        locator.setStroke(Color.DODGERBLUE);
        locator.setMouseTransparent(true);
        nodeGroup.setMouseTransparent(true);
        getChildren().addAll(nodeGroup, locator);

        container.windowXProperty().addListener(o -> drawLocator());
        container.windowYProperty().addListener(o -> drawLocator());
        container.widthProperty().addListener(o -> refresh());
        container.heightProperty().addListener(o -> refresh());

        addEventHandler(MouseEvent.MOUSE_PRESSED, this::panTo);
        addEventHandler(MouseEvent.MOUSE_DRAGGED, this::panTo);
    }

    public void setGraphEditor(GraphEditor graphEditor) {
        this.graphEditor = graphEditor;
        nodeGroup.setGraphEditor(graphEditor);
        refresh();
    }

    /**
     * Sizes the minimap for an editor area of the given size; while that size is not known (0), the
     * container's size is used.
     */
    public void setSize(double width, double height) {
        areaWidth = width;
        areaHeight = height;
        // The container has to lay out again to pick up the new preferred size.
        container.requestLayout();
        refresh();
    }

    @Override
    protected double computePrefWidth(double height) {
        return SIZE_FRACTION * (areaWidth > 0 ? areaWidth : container.getWidth());
    }

    @Override
    protected double computePrefHeight(double width) {
        return SIZE_FRACTION * (areaHeight > 0 ? areaHeight : container.getHeight());
    }

    /**
     * Draws the nodes and the locator anew.
     */
    public void refresh() {
        if (graphEditor == null || graphEditor.getView() == null) {
            return;
        }
        // The floor of 1 avoids dividing by zero while the view has no size yet.
        double contentWidth = Math.max(graphEditor.getView().getWidth(), 1);
        double contentHeight = Math.max(graphEditor.getView().getHeight(), 1);
        // Taking the smaller ratio keeps the aspect ratio and fits both directions. For example, a
        // 200x100 minimap over a 1000x1000 view gives min(0.2, 0.1) = 0.1.
        scale = Math.min(prefWidth(-1) / contentWidth, prefHeight(-1) / contentHeight);
        nodeGroup.draw(scale);
        drawLocator();
    }

    private void drawLocator() {
        double zoom = container.getScale();
        // The window position is in zoomed units. Dividing by the zoom gives graph units, and
        // multiplying by scale gives minimap pixels: window x 400 at zoom 2 and scale 0.1 puts the
        // frame at 20.
        locator.setX(container.windowXProperty().get() / zoom * scale);
        locator.setY(container.windowYProperty().get() / zoom * scale);
        // The cap keeps the frame inside the minimap when the whole graph fits in the window.
        locator.setWidth(Math.min(container.getWidth() / zoom * scale, prefWidth(-1)));
        locator.setHeight(Math.min(container.getHeight() / zoom * scale, prefHeight(-1)));
    }

    /**
     * Centres the container's window on the point of the graph under the mouse.
     */
    private void panTo(MouseEvent event) {
        // The scale check avoids dividing by zero below.
        if (event.getButton() != MouseButton.PRIMARY || scale <= 0) {
            return;
        }
        double zoom = container.getScale();
        // This reverses the locator mapping and then subtracts half the container size so the
        // clicked point ends up centred. A click at x 30 with scale 0.1 and zoom 2 gives 600,
        // minus half of an 800-wide container, which is 200.
        double x = event.getX() / scale * zoom - container.getWidth() / 2;
        double y = event.getY() / scale * zoom - container.getHeight() / 2;
        container.panTo(x, y);
        event.consume();
    }

    /**
     * The nodes of the model as small rectangles.
     */
    private static class MinimapNodeGroup extends MinimapContentRepresentation {

        private GraphEditor graphEditor;

        void setGraphEditor(GraphEditor graphEditor) {
            this.graphEditor = graphEditor;
        }

        @Override
        public void draw(double scale) {
            // Each draw rebuilds the children from scratch, so nodes removed from the model
            // disappear.
            getChildren().clear();
            GModel model = graphEditor == null ? null : graphEditor.getModel();
            if (model == null) {
                return;
            }
            for (GNode node : model.getNodes()) {
                // The 1-pixel minimum keeps very small nodes visible at low scales.
                Rectangle rectangle = new Rectangle(node.getX() * scale, node.getY() * scale,
                        Math.max(1, node.getWidth() * scale), Math.max(1, node.getHeight() * scale));
                rectangle.setFill(Color.LIGHTSTEELBLUE);
                rectangle.setStroke(Color.STEELBLUE);
                getChildren().add(rectangle);
            }
        }
    }
}
