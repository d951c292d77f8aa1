package GUI.elements.components;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Model changes through the command stack of the model's editing domain, so that they can be
 * undone. The model must be in a resource of the editing domain (see DefaultGraphEditor.setModel).
 */
public class Commands {

    /**
     * Adds a node to the model.
     */
    public static void addNode(GModel model, GNode node) {
        EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);
        Command command = AddCommand.create(editingDomain, model, GraphPackage.Literals.GMODEL__NODES, node);
        if (command.canExecute()) {
            editingDomain.getCommandStack().execute(command);
        }
    }

    /**
     * Removes a node with its connections (also from the connectors at their other ends).
     */
    public static void removeNode(GModel model, GNode node) {
        EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);
        CompoundCommand command = new CompoundCommand();
        List<GNode> nodes = new ArrayList<>();
        nodes.add(node);
        appendRemoveConnections(editingDomain, command, model, connectionsOf(nodes));
        command.append(RemoveCommand.create(editingDomain, model, GraphPackage.Literals.GMODEL__NODES, node));
        if (command.canExecute()) {
            editingDomain.getCommandStack().execute(command);
        }
    }

    /**
     * Removes all connections and nodes of the model in one undoable step.
     */
    public static void clear(GModel model) {
        EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);
        CompoundCommand command = new CompoundCommand();
        appendRemoveConnections(editingDomain, command, model, new ArrayList<>(model.getConnections()));
        if (!model.getNodes().isEmpty()) {
            command.append(RemoveCommand.create(editingDomain, model, GraphPackage.Literals.GMODEL__NODES,
                    new ArrayList<>(model.getNodes())));
        }
        if (command.canExecute()) {
            editingDomain.getCommandStack().execute(command);
        }
    }

    /**
     * Removes all connectors of the given nodes together with their connections.
     */
    public static void clearConnectors(GModel model, List<GNode> nodes) {
        EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);
        CompoundCommand command = new CompoundCommand();
        appendRemoveConnections(editingDomain, command, model, connectionsOf(nodes));
        for (GNode node : nodes) {
            if (!node.getConnectors().isEmpty()) {
                command.append(RemoveCommand.create(editingDomain, node, GraphPackage.Literals.GCONNECTABLE__CONNECTORS,
                        new ArrayList<>(node.getConnectors())));
            }
        }
        if (command.canExecute()) {
            editingDomain.getCommandStack().execute(command);
        }
    }

    /**
     * Undoes the last command of the model's command stack, if there is one.
     */
    public static void undo(GModel model) {
        EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);
        if (editingDomain != null) {
            CommandStack stack = editingDomain.getCommandStack();
            if (stack.canUndo()) {
                stack.undo();
            }
        }
    }

    /**
     * Appends the removal of each connection from the model and from the connection lists of its
     * source and target connectors.
     */
    public static void appendRemoveConnections(EditingDomain editingDomain, CompoundCommand command, GModel model,
            List<GConnection> connections) {
        for (GConnection connection : connections) {
            if (model.getConnections().contains(connection)) {
                command.append(RemoveCommand.create(editingDomain, model, GraphPackage.Literals.GMODEL__CONNECTIONS,
                        connection));
            }
            for (GConnector connector : new GConnector[] { connection.getSource(), connection.getTarget() }) {
                if (connector != null && connector.getConnections().contains(connection)) {
                    command.append(RemoveCommand.create(editingDomain, connector,
                            GraphPackage.Literals.GCONNECTOR__CONNECTIONS, connection));
                }
            }
        }
    }

    private static List<GConnection> connectionsOf(List<GNode> nodes) {
        Set<GConnection> connections = new LinkedHashSet<>();
        for (GNode node : nodes) {
            for (GConnector connector : node.getConnectors()) {
                connections.addAll(connector.getConnections());
            }
        }
        return new ArrayList<>(connections);
    }
}
