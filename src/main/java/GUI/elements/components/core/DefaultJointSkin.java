package GUI.elements.components.core;

import GUI.elements.components.GJoint;
import GUI.elements.components.GJointSkin;

import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * The skin of joints: a small square, shown while the joint or its connection is selected.
 */
public class DefaultJointSkin extends GJointSkin {

    private static final double SIZE = 7;

    private final Rectangle root = new Rectangle(SIZE, SIZE);

    public DefaultJointSkin(GJoint joint) {
        super(joint);
        root.setFill(Color.WHITE);
        root.setStroke(Color.DODGERBLUE);
        root.setManaged(false);
        selectedProperty().addListener((o, oldValue, newValue) -> root.setFill(newValue ? Color.DODGERBLUE : Color.WHITE));
    }

    @Override
    public Node getRoot() {
        return root;
    }
}
