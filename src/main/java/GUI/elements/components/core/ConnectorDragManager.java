/*
 * Lets a user connect two connectors by dragging, and lets the program add connections directly.
 * Mouse handlers on each connector skin track one gesture through the shared fields source and
 * hovered. A press starts the gesture and shows a tail. A drag finds the connector under the
 * pointer, styles it by the validator's answer and moves the tail. A release reads the tail's
 * joint positions, resets the state, validates, and creates the connection. The release and all
 * three public addConnection overloads end in createConnection. That method builds the id and the
 * joints, sets visibility, and adds the connection either through the command stack or directly.
 */
package GUI.elements.components.core;

import GUI.Globals;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GConnectorSkin;
import GUI.elements.components.GConnectorStyle;
import GUI.elements.components.GConnectorValidator;
import GUI.elements.components.GJoint;
import GUI.elements.components.GModel;
import GUI.elements.components.GraphFactory;
import GUI.elements.components.GraphPackage;

import java.util.List;

import javafx.geometry.Point2D;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;

/**
 * Connecting: dragging from a connector draws a tail; over another connector the validator's
 * answer is shown (allowed or forbidden style) and on release the connection is added, or the
 * validator's message is shown. Also adds connections for the program (loading, re-connecting).
 */
public class ConnectorDragManager {

    /**
     * conID values equal to one of these three names set the connection type instead of a
     * reference number.
     */
    private static final String REFERENCE = "Reference";
    private static final String LINE = "Line";
    private static final String BOTH = "Both";
    private static final String ID_PREFIX = "ID:";
    /**
     * This widens a connector's hit area by 3 pixels on each side. For a skin 10 wide, local x
     * from -3 through 13 counts as a hit.
     */
    private static final double HIT_TOLERANCE = 3;

    public final TailManager tailManager;

    /**
     * The validator is package-visible, so code in this package can swap it.
     */
    GConnectorValidator validator = new DefaultConnectorValidator();

    private final GraphEditorController controller;

    /**
     * source is set by a primary-button press and cleared on release. While it is null, the drag
     * and release handlers do nothing and let the event pass.
     */
    private GConnector source;
    /**
     * hovered is the connector skin last found under the pointer. The drag handler resets its
     * style when the pointer moves to another skin or to none.
     */
    private GConnectorSkin hovered;

    ConnectorDragManager(GraphEditorController controller) {
        this.controller = controller;
        tailManager = new TailManager(controller);
    }

    void addHandlers(GConnectorSkin skin) {
        // Consuming the event stops it from reaching handlers further along the event chain.
        skin.getRoot().addEventHandler(MouseEvent.MOUSE_PRESSED, event -> {
            if (event.getButton() == MouseButton.PRIMARY) {
                source = skin.getConnector();
                tailManager.show(source);
                event.consume();
            }
        });
        // In JavaFX, drag and release events of a press-drag-release gesture go to the node where
        // the press began. That is why the target is found from scene coordinates, not from the
        // event's target.
        skin.getRoot().addEventHandler(MouseEvent.MOUSE_DRAGGED, event -> {
            if (source != null) {
                dragged(event);
                event.consume();
            }
        });
        skin.getRoot().addEventHandler(MouseEvent.MOUSE_RELEASED, event -> {
            if (source != null) {
                released();
                event.consume();
            }
        });
    }

    private void dragged(MouseEvent event) {
        GConnectorSkin target = findConnectorSkin(event.getSceneX(), event.getSceneY());
        // The style changes only when the connector under the pointer changes, not on every mouse
        // move.
        if (target != hovered) {
            if (hovered != null) {
                hovered.applyStyle(GConnectorStyle.DEFAULT);
            }
            hovered = target;
            if (hovered != null) {
                // A target counts as allowed only if prevalidate passes and validate returns no
                // message. The same two checks decide the outcome on release.
                boolean allowed = validator.prevalidate(source, hovered.getConnector())
                        && validator.validate(source, hovered.getConnector()) == null;
                hovered.applyStyle(allowed ? GConnectorStyle.DRAG_OVER_ALLOWED : GConnectorStyle.DRAG_OVER_FORBIDDEN);
            }
        }
        // The tail snaps to the hovered connector. Otherwise it follows the pointer, converted
        // into the view's local coordinates.
        if (hovered != null) {
            tailManager.update(hovered.getConnector());
        } else {
            tailManager.update(controller.view.sceneToLocal(event.getSceneX(), event.getSceneY()));
        }
    }

    /**
     * Adds the connection if the validator allows it, otherwise shows its message.
     */
    private void released() {
        GConnector sourceConnector = source;
        GConnectorSkin targetSkin = hovered;
        // The joint positions are read before tailManager.clear(). The drag state is reset before
        // any check, so every early return below still ends the gesture.
        List<Point2D> jointPositions = tailManager.allocateJointPositions();
        source = null;
        hovered = null;
        tailManager.clear();
        // A release over no connector adds nothing.
        if (targetSkin == null) {
            return;
        }
        targetSkin.applyStyle(GConnectorStyle.DEFAULT);
        GConnector targetConnector = targetSkin.getConnector();
        // A failed prevalidation ends the gesture with no message. A failed validate on the next
        // lines shows its message instead.
        if (!validator.prevalidate(sourceConnector, targetConnector)) {
            return;
        }
        String message = validator.validate(sourceConnector, targetConnector);
        if (message != null) {
            // The alert gets no owner window when the view is not in a scene.
            Globals.AlertInformation(message, controller.view.getScene() == null ? null : controller.view.getScene().getWindow());
            return;
        }
        String type = validator.createConnectionType(sourceConnector, targetConnector);
        if (type == null) {
            type = Globals.DEFAULT_LINE_TYP;
        }
        int referenceNr = Globals.getMakeReferenceNr(sourceConnector, targetConnector);
        // Connections made by mouse are always visible and undoable, and they carry the joint type
        // the validator gives.
        createConnection(sourceConnector, sourceConnector.getConnectorName(), targetConnector,
                targetConnector.getConnectorName(), jointPositions,
                validator.createJointType(sourceConnector, targetConnector), type, referenceNr, true, true);
        Globals.setTargetSourceCustoms(targetConnector, sourceConnector);
        Globals.MC.setIsToSave(true);
    }

    /**
     * The connector skin (other than the one dragged from) whose area, getWidth() x getHeight() from
     * its root's origin widened by a few pixels, holds the scene point.
     */
    private GConnectorSkin findConnectorSkin(double sceneX, double sceneY) {
        for (GConnectorSkin skin : controller.skinManager.getConnectorSkins()) {
            // The dragged-from connector is skipped, so the press point does not count as a
            // target. Skins not in a scene are skipped too, since a scene is needed to map
            // coordinates.
            if (skin.getConnector() != source && skin.getRoot().getScene() != null) {
                Point2D local = skin.getRoot().sceneToLocal(sceneX, sceneY);
                if (local != null && local.getX() >= -HIT_TOLERANCE && local.getY() >= -HIT_TOLERANCE
                        && local.getX() <= skin.getWidth() + HIT_TOLERANCE
                        && local.getY() <= skin.getHeight() + HIT_TOLERANCE) {
                    // The first skin found in getConnectorSkins() order wins when hit areas
                    // overlap.
                    return skin;
                }
            }
        }
        return null;
    }

    /**
     * Adds a connection without joints.
     *
     * @param conID the reference number of the connection, as a number or as a connection id
     *            ending in "ID:&lt;number&gt;"; a line type ("Line", "Reference", "Both") gives the
     *            connection that type; otherwise the type follows visible and the reference is
     *            looked up (Globals.getReferenceNr)
     * @param visible whether the line is shown (false: only the references)
     * @param undoable true: added with a command of the command stack; false: added directly
     */
    public void addConnection(GConnector sourceConnector, GConnector targetConnector, String conID, boolean visible,
            boolean undoable) {
        String type = visible ? LINE : REFERENCE;
        int referenceNr = -1;
        if (conID != null) {
            // Only the text after the last "ID:" is checked as a number. For
            // "Source:1:a|Target:2:b|ID:7" the value is "7". A conID without "ID:" is checked
            // whole.
            String value = conID.contains(ID_PREFIX) ? conID.substring(conID.lastIndexOf(ID_PREFIX) + ID_PREFIX.length()) : conID;
            // The type names are compared with the whole conID. For example, "Both" gives type
            // Both and leaves the reference number to be looked up.
            if (conID.equals(LINE) || conID.equals(REFERENCE) || conID.equals(BOTH)) {
                type = conID;
            } else if (!value.isEmpty() && value.chars().allMatch(Character::isDigit)) {
                referenceNr = Integer.parseInt(value);
            }
        }
        // A reference number below 0 means none was given, so Globals.getReferenceNr supplies it.
        if (referenceNr < 0) {
            referenceNr = Globals.getReferenceNr(sourceConnector, targetConnector);
        }
        createConnection(sourceConnector, sourceConnector.getConnectorName(), targetConnector,
                targetConnector.getConnectorName(), null, null, type, referenceNr, visible, undoable);
    }

    /**
     * Adds a connection through the given joint positions.
     */
    public void addConnection(GConnector sourceConnector, GConnector targetConnector, List<Point2D> jointPositions,
            String connectionType, boolean visible, boolean undoable) {
        // The connection type is used exactly as given, the joints carry no type, and the
        // reference number is always looked up.
        createConnection(sourceConnector, sourceConnector.getConnectorName(), targetConnector,
                targetConnector.getConnectorName(), jointPositions, null, connectionType,
                Globals.getReferenceNr(sourceConnector, targetConnector), visible, undoable);
    }

    /**
     * Adds a connection stored in the layout tables, between the named connectors.
     */
    public void addConnection(GConnector sourceConnector, String sourceConnectorName, GConnector targetConnector,
            String targetConnectorName, List<Point2D> jointPositions, String jointType, boolean visible,
            boolean undoable, String connectionType) {
        // The connector names come from the caller and not from getConnectorName(), so the id is
        // built from these names.
        createConnection(sourceConnector, sourceConnectorName, targetConnector, targetConnectorName, jointPositions,
                jointType, connectionType, Globals.getReferenceNr(sourceConnector, targetConnector), visible, undoable);
    }

    /**
     * Creates the connection "Source:&lt;node&gt;:&lt;name&gt;|Target:&lt;node&gt;:&lt;name&gt;|ID:&lt;ref&gt;"
     * and adds it to the model and to both connectors. The line is hidden if not visible or if the
     * type is "Reference".
     */
    GConnection createConnection(GConnector sourceConnector, String sourceConnectorName, GConnector targetConnector,
            String targetConnectorName, List<Point2D> jointPositions, String jointType, String type, int referenceNr,
            boolean visible, boolean undoable) {
        GModel model = controller.getModel();
        GConnection connection = GraphFactory.eINSTANCE.createGConnection();
        // For node 3 connector "out" and node 5 connector "in" with reference 2, the id is
        // "Source:3:out|Target:5:in|ID:2". Each joint gets the id without the "|ID:2" part.
        String id = "Source:" + sourceConnector.getNodeId() + ":" + sourceConnectorName + "|Target:"
                + targetConnector.getNodeId() + ":" + targetConnectorName;
        connection.setId(id + "|" + ID_PREFIX + referenceNr);
        connection.setType(type);
        connection.setSource(sourceConnector);
        connection.setTarget(targetConnector);
        // When jointPositions is null, the connection has no joints. Otherwise each position
        // becomes one joint, in list order, with jointType, which may be null.
        if (jointPositions != null) {
            for (Point2D position : jointPositions) {
                GJoint joint = GraphFactory.eINSTANCE.createGJoint();
                joint.setX(position.getX());
                joint.setY(position.getY());
                joint.setType(jointType);
                joint.setId(id);
                connection.getJoints().add(joint);
            }
        }
        // The path is shown only when visible is true and the type is not "Reference".
        connection.getPath().setVisible(visible && !REFERENCE.equals(type));

        // The model list and both connector lists are updated in one compound command, so a single
        // undo removes all three. The package has no opposite for source and target, so each
        // connector list must be added to explicitly.
        if (undoable) {
            CompoundCommand command = new CompoundCommand();
            command.append(AddCommand.create(controller.getEditingDomain(), model,
                    GraphPackage.Literals.GMODEL__CONNECTIONS, connection));
            command.append(AddCommand.create(controller.getEditingDomain(), sourceConnector,
                    GraphPackage.Literals.GCONNECTOR__CONNECTIONS, connection));
            command.append(AddCommand.create(controller.getEditingDomain(), targetConnector,
                    GraphPackage.Literals.GCONNECTOR__CONNECTIONS, connection));
            // The onConnectionCreated callback can append more commands before anything runs.
            if (controller.graphEditor.onConnectionCreated != null) {
                controller.graphEditor.onConnectionCreated.accept(connection, command);
            }
            // When the command cannot execute, nothing is added, yet the new connection is still
            // returned.
            if (command.canExecute()) {
                controller.getCommandStack().execute(command);
            }
        } else {
            // Without undo, the lists are changed directly and the command stack never records the
            // change.
            sourceConnector.getConnections().add(connection);
            targetConnector.getConnections().add(connection);
            model.getConnections().add(connection);
        }
        return connection;
    }
}
