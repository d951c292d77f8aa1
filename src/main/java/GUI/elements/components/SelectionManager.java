package GUI.elements.components;

import javafx.collections.ObservableList;

/**
 * The selection of the editor: nodes, connections and joints.
 */
public interface SelectionManager {

    public ObservableList<GNode> getSelectedNodes();

    public ObservableList<GConnection> getSelectedConnections();

    public ObservableList<GJoint> getSelectedJoints();

    /**
     * Selects all nodes, connections and joints.
     */
    public void selectAll();

    public void selectAllNodes();

    public void selectAllJoints();

    public void clearSelection();

    /**
     * Deletes the selected nodes (with their connections) and the selected connections.
     */
    public void deleteSelection();

    /**
     * Pastes the editor's clipboard. The editor offers no copy (nodes carry ids and values that an
     * EMF copy would not take over), so the clipboard stays empty and nothing is pasted.
     */
    public void paste();
}
