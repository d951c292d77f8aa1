/*
 * Draws a connector as a fixed 11 by 11 square inside an unmanaged pane and shows drag-over
 * feedback on it. applyStyle first stops any running colour animation. It then sets the "allowed"
 * or "forbidden" pseudo-class to match the style and starts the matching animated colour. Any
 * other style turns both pseudo-classes off and leaves no animation running.
 */
package GUI.elements.components.core;

import GUI.elements.components.GConnector;
import GUI.elements.components.GConnectorSkin;
import GUI.elements.components.GConnectorStyle;

import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

/**
 * The skin of connectors whose type has no registered skin: a small square.
 */
public class DefaultConnectorSkin extends GConnectorSkin {

    private static final double SIZE = 11;
    private static final String STYLE_CLASS = "default-connector";
    private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
    private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");

    private final Pane root = new Pane();
    private final Rectangle shape = new Rectangle(SIZE, SIZE);
    /**
     * There is one animated colour per drag-over outcome. Each is created once with the skin and
     * reused on every applyStyle call.
     */
    private final AnimatedColor allowed = new AnimatedColor("-animated-color-allowed", Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
    private final AnimatedColor forbidden = new AnimatedColor("-animated-color-forbidden", Color.WHITE, Color.TOMATO, Duration.millis(500));

    public DefaultConnectorSkin(GConnector connector) {
        super(connector);
        shape.getStyleClass().add(STYLE_CLASS);
        // Because the pane is unmanaged and sized here, parent layout does not resize it. Its
        // owner places it through layout coordinates, as DefaultNodeSkin does.
        root.setManaged(false);
        root.resize(SIZE, SIZE);
        // With picking on bounds turned off, mouse events hit only the drawn square, not the
        // pane's bounding box.
        root.setPickOnBounds(false);
        root.getChildren().add(shape);
    }

    @Override
    public Node getRoot() {
        return root;
    }

    @Override
    public double getWidth() {
        return SIZE;
    }

    @Override
    public double getHeight() {
        return SIZE;
    }

    @Override
    public void applyStyle(GConnectorStyle style) {
        // Removing the animation first stops an earlier highlight from carrying over when the
        // style changes, e.g. from forbidden back to the plain style.
        ColorAnimationUtils.removeAnimation(shape);
        shape.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, style == GConnectorStyle.DRAG_OVER_ALLOWED);
        shape.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, style == GConnectorStyle.DRAG_OVER_FORBIDDEN);
        if (style == GConnectorStyle.DRAG_OVER_ALLOWED) {
            ColorAnimationUtils.animateColor(shape, allowed);
        } else if (style == GConnectorStyle.DRAG_OVER_FORBIDDEN) {
            ColorAnimationUtils.animateColor(shape, forbidden);
        }
    }
}
