package GUI.elements.components;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The graph: it owns the nodes and the connections.
 */
public interface GModel extends EObject {

    public EList<GNode> getNodes();

    public EList<GConnection> getConnections();

    /**
     * The node whose subgraph this model is, null for the top model.
     */
    public GNode getOwningNode();
}
