/*
 * Keeps the selected nodes, connections and joints in three observable lists and shows them on the
 * skins. Any change to any list reruns applySelection, which walks the model and sets each skin's
 * selected flag and each joint skin's visibility. Mouse handlers are attached per skin through
 * addHandlers, and to the view background in the constructor. Pressing a node or joint selects it
 * and records start positions. Dragging moves only the skins, and the release turns the final skin
 * positions into one compound set command on the editing domain's stack. Pressing, dragging and
 * releasing on the background draws the selection box and adds the nodes and joints it covers.
 */
package GUI.elements.components.core;

import GUI.Globals;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnectionSkin;
import GUI.elements.components.GConnector;
import GUI.elements.components.GJoint;
import GUI.elements.components.GJointSkin;
import GUI.elements.components.GModel;
import GUI.elements.components.GNode;
import GUI.elements.components.GNodeSkin;
import GUI.elements.components.GraphPackage;
import GUI.elements.components.SelectionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;

/**
 * Selection by mouse (click, Ctrl+click, selection box on the background) and moving of the
 * selected nodes and joints by dragging. A move is stored with one undoable command when the mouse
 * is released, on the grid if snapping is on.
 */
public class DefaultSelectionManager implements SelectionManager {

    private final GraphEditorController controller;

    private final ObservableList<GNode> selectedNodes = FXCollections.observableArrayList();
    private final ObservableList<GConnection> selectedConnections = FXCollections.observableArrayList();
    private final ObservableList<GJoint> selectedJoints = FXCollections.observableArrayList();

    /** Positions of the dragged nodes and joints when the drag started. */
    private final Map<EObject, Point2D> dragStart = new HashMap<>();
    /**
     * This is the press point in the view's local coordinates. Null means no drag is in progress,
     * and drag and endDrag then do nothing.
     */
    private Point2D dragOrigin;
    /**
     * This stays false when a press is released without movement, so a plain click runs no
     * command.
     */
    private boolean dragged;
    /**
     * This is set only by a press on the background. While it is null, the background drag and
     * release handlers do nothing, e.g. after a press that landed on a node.
     */
    private Point2D boxOrigin;

    DefaultSelectionManager(GraphEditorController controller) {
        this.controller = controller;
        // One listener serves all three lists. Each change event on any of them reapplies the
        // whole selection to every node, connection and joint in the model.
        ListChangeListener<Object> listener = change -> applySelection();
        selectedNodes.addListener(listener);
        selectedConnections.addListener(listener);
        selectedJoints.addListener(listener);

        GraphEditorView view = controller.view;
        // These are handlers on the view, so events from child skins that were not consumed bubble
        // up to them. isBackground limits the press handler to presses aimed at the view itself.
        view.addEventHandler(MouseEvent.MOUSE_PRESSED, this::backgroundPressed);
        view.addEventHandler(MouseEvent.MOUSE_DRAGGED, this::backgroundDragged);
        view.addEventHandler(MouseEvent.MOUSE_RELEASED, this::backgroundReleased);
    }

    @Override
    public ObservableList<GNode> getSelectedNodes() {
        return selectedNodes;
    }

    @Override
    public ObservableList<GConnection> getSelectedConnections() {
        return selectedConnections;
    }

    @Override
    public ObservableList<GJoint> getSelectedJoints() {
        return selectedJoints;
    }

    @Override
    public void selectAll() {
        GModel model = controller.getModel();
        if (model != null) {
            // setAll replaces a list's content in one change, so applySelection runs once per list
            // rather than once per object.
            selectedNodes.setAll(model.getNodes());
            selectedConnections.setAll(model.getConnections());
            selectAllJoints();
        }
    }

    @Override
    public void selectAllNodes() {
        GModel model = controller.getModel();
        if (model != null) {
            selectedNodes.setAll(model.getNodes());
        }
    }

    @Override
    public void selectAllJoints() {
        GModel model = controller.getModel();
        if (model != null) {
            List<GJoint> joints = new ArrayList<>();
            for (GConnection connection : model.getConnections()) {
                joints.addAll(connection.getJoints());
            }
            selectedJoints.setAll(joints);
        }
    }

    @Override
    public void clearSelection() {
        selectedNodes.clear();
        selectedConnections.clear();
        selectedJoints.clear();
    }

    /**
     * Deletes the selected connections and nodes the way the editor's menus do (Globals.DeleteConnection,
     * Globals.DeleteNode), so that the node list and the output flags stay in step with the model.
     */
    @Override
    public void deleteSelection() {
        // Copies are taken before clearing so the deletion still knows what was selected.
        List<GNode> nodes = new ArrayList<>(selectedNodes);
        List<GConnection> connections = new ArrayList<>(selectedConnections);
        clearSelection();
        GModel model = controller.getModel();
        // Connections no longer in the model are dropped from the list, and an empty list is not
        // passed on. All connections are deleted in one call, before any node is.
        connections.removeIf(connection -> !model.getConnections().contains(connection));
        if (!connections.isEmpty()) {
            Globals.DeleteConnection(connections);
        }
        for (GNode node : nodes) {
            // Each node is checked against the model just before its own deletion, so a node that
            // is no longer there is skipped.
            if (model.getNodes().contains(node)) {
                Globals.DeleteNode(node);
            }
        }
    }

    @Override
    public void paste() {
        // The editor has no copy, so its clipboard is always empty.
    }

    /**
     * Drops objects no longer in the model from the selection and shows the selection on the skins.
     */
    void pruneSelection() {
        GModel model = controller.getModel();
        if (model != null) {
            selectedNodes.removeIf(node -> !model.getNodes().contains(node));
            selectedConnections.removeIf(connection -> !model.getConnections().contains(connection));
            // A joint counts as gone once it has no connection or its connection has left the
            // model, even though the joint object still exists.
            selectedJoints.removeIf(joint -> joint.getConnection() == null
                    || !model.getConnections().contains(joint.getConnection()));
        }
        // This runs even when no removeIf changed anything (which fires no list change), so the
        // skins are refreshed anyway. Without a model it does nothing.
        applySelection();
    }

    /**
     * Shows the selection on the skins.
     */
    private void applySelection() {
        GModel model = controller.getModel();
        if (model != null) {
            for (GNode node : model.getNodes()) {
                GNodeSkin skin = controller.skinManager.lookupNodeSkin(node);
                if (skin != null) {
                    // A model object with no skin yet gets null from the lookup and is skipped.
                    skin.setSelected(selectedNodes.contains(node));
                }
            }
            for (GConnection connection : model.getConnections()) {
                GConnectionSkin skin = controller.skinManager.lookupConnection(connection);
                if (skin != null) {
                    skin.setSelected(selectedConnections.contains(connection));
                }
                for (GJoint joint : connection.getJoints()) {
                    GJointSkin jointSkin = controller.skinManager.lookupJoint(joint);
                    if (jointSkin != null) {
                        jointSkin.setSelected(selectedJoints.contains(joint));
                        // A joint skin is visible while the joint or its connection is selected,
                        // and hidden otherwise, matching its hidden state from addHandlers.
                        jointSkin.getRoot().setVisible(selectedJoints.contains(joint)
                                || selectedConnections.contains(connection));
                    }
                }
            }
        }
    }

    void addHandlers(GNodeSkin skin) {
        Node root = skin.getRoot();
        // This is a filter, so selection and the drag start happen in the capturing phase, before
        // any child such as a connector skin can consume the press.
        root.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> {
            if (event.getButton() == MouseButton.PRIMARY) {
                select(selectedNodes, skin.getNode(), event.isControlDown() || event.isShortcutDown());
                startDrag(event);
            }
        });
        root.addEventHandler(MouseEvent.MOUSE_DRAGGED, event -> {
            // The node must still be selected. A Ctrl+press that deselected it moves nothing, and
            // the event is then not consumed.
            if (event.getButton() == MouseButton.PRIMARY && skin.isSelected()) {
                drag(event);
                event.consume();
            }
        });
        root.addEventHandler(MouseEvent.MOUSE_RELEASED, event -> {
            if (event.getButton() == MouseButton.PRIMARY) {
                // Consuming the release stops it from bubbling to the view's background release
                // handler.
                endDrag();
                event.consume();
            }
        });
    }

    void addHandlers(GConnectionSkin skin) {
        skin.getRoot().addEventHandler(MouseEvent.MOUSE_PRESSED, event -> {
            if (event.getButton() == MouseButton.PRIMARY) {
                select(selectedConnections, skin.getConnection(), event.isControlDown() || event.isShortcutDown());
            }
        });
    }

    void addHandlers(GJointSkin skin) {
        Node root = skin.getRoot();
        // Joints start hidden; applySelection shows them once they or their connection are
        // selected.
        root.setVisible(false);
        root.addEventHandler(MouseEvent.MOUSE_PRESSED, event -> {
            if (event.getButton() == MouseButton.PRIMARY) {
                select(selectedJoints, skin.getJoint(), event.isControlDown() || event.isShortcutDown());
                startDrag(event);
            }
        });
        root.addEventHandler(MouseEvent.MOUSE_DRAGGED, event -> {
            if (event.getButton() == MouseButton.PRIMARY) {
                drag(event);
                event.consume();
            }
        });
        root.addEventHandler(MouseEvent.MOUSE_RELEASED, event -> {
            // Unlike the node handler, this ends the drag on the release of any mouse button.
            endDrag();
            event.consume();
        });
    }

    /**
     * A click selects the object alone; with Ctrl it toggles the object and keeps the rest.
     * A click on an already selected object keeps the selection, so that it can be dragged.
     */
    private <T> void select(ObservableList<T> list, T object, boolean toggle) {
        // With Ctrl a press flips membership. For example, Ctrl+clicking a selected joint removes
        // only that joint and keeps everything else.
        if (toggle) {
            if (list.contains(object)) {
                list.remove(object);
            } else {
                list.add(object);
            }
        } else if (!list.contains(object)) {
            // clearSelection empties all three lists, so a plain click on a node also deselects
            // connections and joints.
            clearSelection();
            list.add(object);
        }
    }

    private void startDrag(MouseEvent event) {
        // The origin is measured in the view's local coordinates, the same space each drag step
        // uses to compute its delta.
        dragOrigin = controller.view.sceneToLocal(event.getSceneX(), event.getSceneY());
        dragged = false;
        dragStart.clear();
        // Start positions come from the model, not the skins, so every drag step offsets from the
        // stored model values.
        for (GNode node : selectedNodes) {
            dragStart.put(node, new Point2D(node.getX(), node.getY()));
        }
        for (GJoint joint : selectedJoints) {
            dragStart.put(joint, new Point2D(joint.getX(), joint.getY()));
        }
    }

    /**
     * Moves the skins of the dragged nodes and joints; the model follows on release.
     */
    private void drag(MouseEvent event) {
        if (dragOrigin == null) {
            return;
        }
        Point2D position = controller.view.sceneToLocal(event.getSceneX(), event.getSceneY());
        double dx = position.getX() - dragOrigin.getX();
        double dy = position.getY() - dragOrigin.getY();
        dragged = true;
        for (Map.Entry<EObject, Point2D> entry : dragStart.entrySet()) {
            // Positions are clamped at zero. For example, a node at x 10 dragged 30 to the left is
            // placed at x 0.
            double x = Math.max(0, entry.getValue().getX() + dx);
            double y = Math.max(0, entry.getValue().getY() + dy);
            if (entry.getKey() instanceof GNode) {
                GNodeSkin skin = controller.skinManager.lookupNodeSkin((GNode) entry.getKey());
                if (skin != null) {
                    skin.getRoot().relocate(x, y);
                }
            } else {
                GJointSkin skin = controller.skinManager.lookupJoint((GJoint) entry.getKey());
                if (skin != null) {
                    Node root = skin.getRoot();
                    // A joint's model coordinates are its centre, so the skin is shifted by half
                    // its size. endDrag adds that half back.
                    root.setLayoutX(x - root.getLayoutBounds().getWidth() / 2);
                    root.setLayoutY(y - root.getLayoutBounds().getHeight() / 2);
                }
            }
        }
    }

    /**
     * Stores the new positions (nodes with their connectors, joints) with one command.
     */
    private void endDrag() {
        if (dragOrigin == null) {
            return;
        }
        // The origin is cleared first, so any further release event before the next press returns
        // at once.
        dragOrigin = null;
        if (!dragged) {
            return;
        }
        CompoundCommand command = new CompoundCommand();
        for (EObject object : dragStart.keySet()) {
            if (object instanceof GNode) {
                GNode node = (GNode) object;
                GNodeSkin skin = controller.skinManager.lookupNodeSkin(node);
                if (skin == null) {
                    continue;
                }
                // The stored value is snapped from the skin's position, so it can differ from
                // where the skin was dropped. For example, with spacing 10, a node released at x
                // 47 is stored at 50.
                double x = snap(skin.getRoot().getLayoutX());
                double y = snap(skin.getRoot().getLayoutY());
                appendSet(command, node, GraphPackage.Literals.GNODE__X, x);
                appendSet(command, node, GraphPackage.Literals.GNODE__Y, y);
                for (GConnector connector : node.getConnectors()) {
                    // Each connector moves by the node's own shift, computed from the node's model
                    // position before the command runs. For example, a node moved from 100 to 150
                    // moves a connector at 120 to 170.
                    appendSet(command, connector, GraphPackage.Literals.GCONNECTOR__X, connector.getX() + x - node.getX());
                    appendSet(command, connector, GraphPackage.Literals.GCONNECTOR__Y, connector.getY() + y - node.getY());
                }
            } else {
                GJoint joint = (GJoint) object;
                GJointSkin skin = controller.skinManager.lookupJoint(joint);
                if (skin == null) {
                    continue;
                }
                Node root = skin.getRoot();
                appendSet(command, joint, GraphPackage.Literals.GJOINT__X,
                        snap(root.getLayoutX() + root.getLayoutBounds().getWidth() / 2));
                appendSet(command, joint, GraphPackage.Literals.GJOINT__Y,
                        snap(root.getLayoutY() + root.getLayoutBounds().getHeight() / 2));
            }
        }
        dragStart.clear();
        // If any set in the compound cannot run, nothing is stored and the skin manager's sync is
        // asked to redraw the skins from the model.
        if (command.canExecute()) {
            controller.getCommandStack().execute(command);
            if (Globals.MC != null) {
                Globals.MC.setIsToSave(true);
            }
        } else {
            controller.skinManager.sync(false);
        }
    }

    private void appendSet(CompoundCommand command, EObject owner, EAttribute attribute, double value) {
        // SetCommand.create goes through the editing domain. The value changes only when the
        // compound command executes, and undo reverts the whole compound.
        command.append(SetCommand.create(controller.getEditingDomain(), owner, attribute, value));
    }

    private double snap(double position) {
        double spacing = controller.graphEditor.getProperties().getGridSpacing();
        if (controller.graphEditor.getProperties().snapToGridProperty().get() && spacing > 0) {
            // The position is rounded to the nearest grid line. For example, with spacing 10, 47
            // gives 50 and 44 gives 40. A spacing of zero or less leaves the position unchanged.
            return Math.round(position / spacing) * spacing;
        }
        return position;
    }

    /**
     * A press on the empty background clears the selection (unless Ctrl is down) and starts a
     * selection box.
     */
    private void backgroundPressed(MouseEvent event) {
        if (event.getButton() != MouseButton.PRIMARY || !isBackground(event)) {
            return;
        }
        // With Ctrl or the shortcut key held, the selection is kept, so the box adds to it.
        if (!event.isControlDown() && !event.isShortcutDown()) {
            clearSelection();
            if (Globals.MC != null) {
                Globals.UnmarkAllObjects();
            }
        }
        boxOrigin = controller.view.sceneToLocal(event.getSceneX(), event.getSceneY());
    }

    private void backgroundDragged(MouseEvent event) {
        if (boxOrigin == null) {
            return;
        }
        // min and abs let the box be dragged in any direction. For example, origin (50, 50) with
        // the cursor at (20, 80) gives x 20, y 50, and a box 30 by 30.
        Point2D position = controller.view.sceneToLocal(event.getSceneX(), event.getSceneY());
        controller.view.selectionBox.setX(Math.min(boxOrigin.getX(), position.getX()));
        controller.view.selectionBox.setY(Math.min(boxOrigin.getY(), position.getY()));
        controller.view.selectionBox.setWidth(Math.abs(position.getX() - boxOrigin.getX()));
        controller.view.selectionBox.setHeight(Math.abs(position.getY() - boxOrigin.getY()));
        controller.view.selectionBox.setVisible(true);
    }

    /**
     * Selects the nodes and joints inside the box.
     */
    private void backgroundReleased(MouseEvent event) {
        if (boxOrigin == null) {
            return;
        }
        boxOrigin = null;
        // A press and release without dragging never shows the box, so a plain background click
        // only clears the selection.
        if (!controller.view.selectionBox.isVisible()) {
            return;
        }
        controller.view.selectionBox.setVisible(false);
        Bounds box = controller.view.selectionBox.getBoundsInParent();
        GModel model = controller.getModel();
        List<GNode> nodes = new ArrayList<>();
        for (GNode node : model.getNodes()) {
            GNodeSkin skin = controller.skinManager.lookupNodeSkin(node);
            // A node counts if its bounds touch the box at all; a joint below counts only if its
            // model centre lies inside the box.
            if (skin != null && box.intersects(skin.getRoot().getBoundsInParent())) {
                nodes.add(node);
            }
        }
        List<GJoint> joints = new ArrayList<>();
        for (GConnection connection : model.getConnections()) {
            for (GJoint joint : connection.getJoints()) {
                if (box.contains(joint.getX(), joint.getY())) {
                    joints.add(joint);
                }
            }
        }
        // Objects are only ever added here, each once, so the box extends the current selection.
        // Connections are never box-selected.
        for (GNode node : nodes) {
            if (!selectedNodes.contains(node)) {
                selectedNodes.add(node);
            }
        }
        for (GJoint joint : joints) {
            if (!selectedJoints.contains(joint)) {
                selectedJoints.add(joint);
            }
        }
    }

    private boolean isBackground(MouseEvent event) {
        Object target = event.getTarget();
        // Only presses whose target is the view itself or its node layer count as background.
        return target == controller.view || target == controller.view.nodeLayer;
    }
}
