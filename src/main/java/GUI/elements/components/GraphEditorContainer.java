package GUI.elements.components;

import GUI.elements.components.core.GraphEditorView;
import GUI.elements.components.window.GraphEditorMinimap;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.Point2D;
import javafx.scene.CacheHint;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.Region;
import javafx.scene.shape.Rectangle;

/**
 * The window onto the graph editor's view: it shows the part of the (scaled) view that starts at
 * windowX/windowY, pans with the middle mouse button, the mouse wheel (Shift: sideways) and the
 * minimap, and keeps the minimap in its top right corner.
 */
public class GraphEditorContainer extends Region {

    private static final double MINIMAP_INSET = 10;
    private static final double SCROLL_STEP = 1;

    private final DoubleProperty windowX = new SimpleDoubleProperty(this, "windowX", 0);
    private final DoubleProperty windowY = new SimpleDoubleProperty(this, "windowY", 0);
    private final Rectangle clip = new Rectangle();

    /** The overview of the whole graph; exists from construction, shown by initializeMinimap(). */
    public final GraphEditorMinimap minimap = new GraphEditorMinimap(this);

    private GraphEditor graphEditor;
    private Region content;
    private boolean cacheWhilePanning = true;
    private Point2D panOrigin;
    private double panStartX;
    private double panStartY;

    public GraphEditorContainer() {
        setClip(clip);
        windowX.addListener((o, oldValue, newValue) -> requestLayout());
        windowY.addListener((o, oldValue, newValue) -> requestLayout());

        addEventHandler(MouseEvent.MOUSE_PRESSED, event -> {
            if (event.getButton() == MouseButton.MIDDLE) {
                panOrigin = new Point2D(event.getSceneX(), event.getSceneY());
                panStartX = windowX.get();
                panStartY = windowY.get();
                setContentCache(cacheWhilePanning);
            }
        });
        addEventHandler(MouseEvent.MOUSE_DRAGGED, event -> {
            if (panOrigin != null) {
                panTo(panStartX - (event.getSceneX() - panOrigin.getX()), panStartY - (event.getSceneY() - panOrigin.getY()));
            }
        });
        addEventHandler(MouseEvent.MOUSE_RELEASED, event -> {
            if (panOrigin != null && event.getButton() == MouseButton.MIDDLE) {
                panOrigin = null;
                setContentCache(false);
            }
        });
        addEventHandler(ScrollEvent.SCROLL, event -> {
            if (!event.isControlDown()) {
                if (event.isShiftDown()) {
                    panTo(windowX.get() - SCROLL_STEP * (event.getDeltaX() != 0 ? event.getDeltaX() : event.getDeltaY()), windowY.get());
                } else {
                    panTo(windowX.get() - SCROLL_STEP * event.getDeltaX(), windowY.get() - SCROLL_STEP * event.getDeltaY());
                }
                event.consume();
            }
        });
    }

    /**
     * Shows the view of the graph editor in this container.
     */
    public void setGraphEditor(GraphEditor graphEditor) {
        if (content != null) {
            getChildren().remove(content);
        }
        this.graphEditor = graphEditor;
        content = graphEditor == null ? null : graphEditor.getView();
        if (content != null) {
            getChildren().add(0, content);
            if (content instanceof GraphEditorView) {
                ((GraphEditorView) content).setOnContentChanged(minimap::refresh);
            }
        }
        minimap.setGraphEditor(graphEditor);
        requestLayout();
    }

    public GraphEditor getGraphEditor() {
        return graphEditor;
    }

    /**
     * Adds the minimap to the container and draws it.
     */
    public void initializeMinimap() {
        if (!getChildren().contains(minimap)) {
            getChildren().add(minimap);
        }
        minimap.refresh();
    }

    /**
     * Moves the window to the given position of the scaled view, kept between 0 and the end of the
     * view.
     */
    public void panTo(double x, double y) {
        windowX.set(Math.max(0, Math.min(x, getMaxWindowX())));
        windowY.set(Math.max(0, Math.min(y, getMaxWindowY())));
    }

    public DoubleProperty windowXProperty() {
        return windowX;
    }

    public DoubleProperty windowYProperty() {
        return windowY;
    }

    /**
     * Whether the view is cached as a bitmap while it is panned.
     */
    public void setCacheWhilePanning(boolean cacheWhilePanning) {
        this.cacheWhilePanning = cacheWhilePanning;
    }

    /**
     * @return the zoom of the view (its scale in the container)
     */
    public double getScale() {
        return content == null ? 1 : content.getLocalToParentTransform().getMxx();
    }

    public double getMaxWindowX() {
        return content == null ? 0 : Math.max(0, content.getWidth() * getScale() - getWidth());
    }

    public double getMaxWindowY() {
        return content == null ? 0 : Math.max(0, content.getHeight() * getScale() - getHeight());
    }

    private void setContentCache(boolean cache) {
        if (content != null) {
            content.setCache(cache);
            content.setCacheHint(cache ? CacheHint.SPEED : CacheHint.DEFAULT);
        }
    }

    @Override
    protected void layoutChildren() {
        clip.setWidth(getWidth());
        clip.setHeight(getHeight());
        if (content != null) {
            double scale = getScale();
            if (content instanceof GraphEditorView) {
                ((GraphEditorView) content).setViewportSize((windowX.get() + getWidth()) / scale,
                        (windowY.get() + getHeight()) / scale);
            }
            content.resize(content.prefWidth(-1), content.prefHeight(-1));
            content.relocate(-windowX.get(), -windowY.get());
        }
        if (getChildren().contains(minimap)) {
            double width = minimap.prefWidth(-1);
            double height = minimap.prefHeight(-1);
            minimap.resizeRelocate(getWidth() - width - MINIMAP_INSET, MINIMAP_INSET, width, height);
            minimap.toFront();
        }
    }
}
