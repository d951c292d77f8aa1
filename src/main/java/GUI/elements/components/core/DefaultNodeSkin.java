/*
 * Builds a node's look from three unmanaged rectangles in the root region and places connector
 * skins around its edges. The border is bound to the root's size, and the background to the border
 * minus two stroke widths. The halo is sized only while it is visible. Connector skins passed to
 * setConnectorSkins become children of the root. They are grouped by the side their connector type
 * maps to and spread evenly along that side. Selecting the node shows the halo, sets the
 * background's pseudo-class and brings the node to the front.
 */
package GUI.elements.components.core;

import GUI.elements.components.GConnectorSkin;
import GUI.elements.components.GNode;
import GUI.elements.components.GNodeSkin;
import GUI.elements.components.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

import javafx.css.PseudoClass;
import javafx.geometry.Point2D;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.shape.Rectangle;

/**
 * The default node skin: a border rectangle with an inset background, a selection halo, and the
 * connectors spread evenly over the side their type names, centred on the edge.
 */
public class DefaultNodeSkin extends GNodeSkin {

    private static final String STYLE_CLASS_BORDER = "default-node-border";
    private static final String STYLE_CLASS_BACKGROUND = "default-node-background";
    private static final String STYLE_CLASS_SELECTION_HALO = "default-node-selection-halo";
    private static final PseudoClass PSEUDO_CLASS_SELECTED = PseudoClass.getPseudoClass("selected");

    /**
     * The halo extends this far past each edge, so it is 10 larger than the node in each
     * dimension.
     */
    private static final double HALO_OFFSET = 5;
    private static final double MIN_WIDTH = 41;
    private static final double MIN_HEIGHT = 41;

    private final Rectangle border = new Rectangle();
    private final Rectangle background = new Rectangle();
    private final Rectangle selectionHalo = new Rectangle();

    private final List<GConnectorSkin> connectorSkins = new ArrayList<>();

    public DefaultNodeSkin(GNode node) {
        super(node);

        border.getStyleClass().setAll(STYLE_CLASS_BORDER);
        background.getStyleClass().setAll(STYLE_CLASS_BACKGROUND);
        border.widthProperty().bind(getRoot().widthProperty());
        border.heightProperty().bind(getRoot().heightProperty());
        // The stroke is subtracted twice to leave room for it on both sides. For example, a node
        // 100 wide with a stroke of 1 gets a background 98 wide. The 1-pixel layout offset below
        // centres it inside the border when the stroke is 1.
        background.widthProperty().bind(border.widthProperty().subtract(border.strokeWidthProperty().multiply(2)));
        background.heightProperty().bind(border.heightProperty().subtract(border.strokeWidthProperty().multiply(2)));
        border.setManaged(false);
        background.setManaged(false);
        background.setLayoutX(1);
        background.setLayoutY(1);

        selectionHalo.getStyleClass().setAll(STYLE_CLASS_SELECTION_HALO);
        selectionHalo.setManaged(false);
        // Being mouse-transparent, the halo lets clicks in its margin fall through to whatever
        // lies underneath instead of hitting this node.
        selectionHalo.setMouseTransparent(true);
        selectionHalo.setVisible(false);
        selectionHalo.setLayoutX(-HALO_OFFSET);
        selectionHalo.setLayoutY(-HALO_OFFSET);

        // Child order sets drawing order: the background draws over the border and the halo draws
        // on top. Connector skins added later draw above all three.
        getRoot().getChildren().addAll(border, background, selectionHalo);
        getRoot().setMinSize(MIN_WIDTH, MIN_HEIGHT);

        // Visibility is set before layoutSelectionHalo runs, because that method sizes the halo
        // only while it is visible.
        selectedProperty().addListener((o, oldValue, newValue) -> {
            selectionHalo.setVisible(newValue);
            background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, newValue);
            layoutSelectionHalo();
            if (newValue) {
                // toFront moves the root to the end of its parent's children, so a newly selected
                // node draws over any neighbours it overlaps.
                getRoot().toFront();
            }
        });
    }

    @Override
    public void setConnectorSkins(List<GConnectorSkin> skins) {
        // The old connector roots are removed before the list is cleared. Otherwise they would
        // stay in the scene with nothing tracking them.
        for (GConnectorSkin skin : connectorSkins) {
            getRoot().getChildren().remove(skin.getRoot());
        }
        connectorSkins.clear();
        if (skins != null) {
            for (GConnectorSkin skin : skins) {
                connectorSkins.add(skin);
                // The skins are unmanaged so the region's own layout leaves them alone; only
                // layoutConnectors positions them.
                skin.getRoot().setManaged(false);
                getRoot().getChildren().add(skin.getRoot());
            }
        }
        layoutConnectors();
    }

    @Override
    public void layoutConnectors() {
        // Each side is collected separately so the spacing counts only that side's connectors. A
        // connector for which getSide returns null matches no side and is not moved.
        for (Side side : Side.values()) {
            List<GConnectorSkin> onSide = new ArrayList<>();
            for (GConnectorSkin skin : connectorSkins) {
                if (side.equals(DefaultConnectorTypes.getSide(skin.getConnector().getType()))) {
                    onSide.add(skin);
                }
            }
            for (int i = 0; i < onSide.size(); i++) {
                GConnectorSkin skin = onSide.get(i);
                Point2D centre = getCentre(side, i, onSide.size());
                Node root = skin.getRoot();
                // Subtracting half the skin size puts the skin's centre on the edge point, half
                // inside the node and half outside. For example, an 11-wide connector centred at x
                // 0 passes -5.5 to moveOnPixel.
                root.setLayoutX(GeometryUtils.moveOnPixel(centre.getX() - skin.getWidth() / 2));
                root.setLayoutY(GeometryUtils.moveOnPixel(centre.getY() - skin.getHeight() / 2));
            }
        }
        // Sizing the halo here keeps it matched to the root's current size each time the
        // connectors are laid out.
        layoutSelectionHalo();
    }

    /**
     * Connections attach at the centre of the connector skin.
     */
    @Override
    public Point2D getConnectorPosition(GConnectorSkin connectorSkin) {
        Node root = connectorSkin.getRoot();
        // This reads the layout position, so it gives the edge point only after layoutConnectors
        // has placed the skin.
        return new Point2D(root.getLayoutX() + connectorSkin.getWidth() / 2,
                root.getLayoutY() + connectorSkin.getHeight() / 2);
    }

    /**
     * The centre of connector i of count on the side: e.g. two connectors on the left of a node 90
     * high sit at heights 30 and 60.
     */
    private Point2D getCentre(Side side, int i, int count) {
        double width = getRoot().getWidth();
        double height = getRoot().getHeight();
        switch (side) {
        case LEFT:
            // Dividing by count + 1 leaves equal gaps between connectors and at both ends. The
            // default case below handles the one remaining side, BOTTOM.
            return new Point2D(0, height * (i + 1) / (count + 1));
        case RIGHT:
            return new Point2D(width, height * (i + 1) / (count + 1));
        case TOP:
            return new Point2D(width * (i + 1) / (count + 1), 0);
        default:
            return new Point2D(width * (i + 1) / (count + 1), height);
        }
    }

    private void layoutSelectionHalo() {
        if (selectionHalo.isVisible()) {
            // Widening by twice the offset, with the halo laid out at minus the offset, centres it
            // on the node. For example, a node at its 41 by 41 minimum gets a 51 by 51 halo.
            selectionHalo.setWidth(getRoot().getWidth() + 2 * HALO_OFFSET);
            selectionHalo.setHeight(getRoot().getHeight() + 2 * HALO_OFFSET);
        }
    }
}
