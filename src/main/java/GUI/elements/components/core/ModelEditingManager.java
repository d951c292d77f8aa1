/*
 * Turns a delete into one CompoundCommand on the command stack, so that a single undo restores
 * everything. The command removes the given connections, every connection on any connector of the
 * given nodes, and the nodes themselves. The editor's onConnectionRemoved hook may append its own
 * commands for each connection before the node removal is appended.
 */
package GUI.elements.components.core;

import GUI.elements.components.Commands;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GModel;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphPackage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.RemoveCommand;

/**
 * Removes nodes and connections from the model with one undoable command.
 */
public class ModelEditingManager {

    private final GraphEditorController controller;

    ModelEditingManager(GraphEditorController controller) {
        this.controller = controller;
    }

    /**
     * Removes the nodes, their connections and the given connections.
     */
    public void remove(List<GNode> nodes, List<GConnection> connections) {
        GModel model = controller.getModel();
        // The set drops duplicates, such as a connection that was also given or that joins two
        // removed nodes, while keeping the given order.
        Set<GConnection> allConnections = new LinkedHashSet<>(connections);
        for (GNode node : nodes) {
            for (GConnector connector : node.getConnectors()) {
                allConnections.addAll(connector.getConnections());
            }
        }
        CompoundCommand command = new CompoundCommand();
        Commands.appendRemoveConnections(controller.getEditingDomain(), command, model, new ArrayList<>(allConnections));
        if (controller.graphEditor.onConnectionRemoved != null) {
            for (GConnection connection : allConnections) {
                controller.graphEditor.onConnectionRemoved.accept(connection, command);
            }
        }
        List<GNode> nodesInModel = new ArrayList<>(nodes);
        // Only nodes still in the model's node list go into the node removal, and if none are left
        // no node command is appended.
        nodesInModel.removeIf(node -> !model.getNodes().contains(node));
        if (!nodesInModel.isEmpty()) {
            command.append(RemoveCommand.create(controller.getEditingDomain(), model,
                    GraphPackage.Literals.GMODEL__NODES, nodesInModel));
        }
        // A compound that cannot execute, such as one with nothing to remove, is never put on the
        // stack.
        if (command.canExecute()) {
            controller.getCommandStack().execute(command);
        }
    }

    /**
     * Removes the connections from the model and from their connectors.
     */
    public void remove(List<GConnection> connections) {
        // An empty node list, so only the given connections are removed.
        remove(new ArrayList<>(), connections);
    }
}
