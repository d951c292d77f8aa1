/*
 * Holds a graph as two containment lists, nodes and connections, each created on first access, and
 * works out the node it belongs to when it is that node's subgraph. The inverse methods keep the
 * lists and the node's GNODE__SUBGRAPH reference in step on both sides. The reflective methods
 * choose a list or the owning node by the GraphPackage GMODEL__ ids.
 */
package GUI.elements.components;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>GModel</b></em>'.
 */
public class GModelImpl extends MinimalEObjectImpl.Container implements GModel {

    /**
     * These stay null until their getter first runs; eIsSet checks for null so it does not create
     * them.
     */
    protected EList<GNode> nodes;
    protected EList<GConnection> connections;

    protected GModelImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return GraphPackage.Literals.GMODEL;
    }

    @Override
    public EList<GNode> getNodes() {
        // The containment list makes this model the container of each added node and takes that
        // node out of its previous container.
        if (nodes == null)
            nodes = new EObjectContainmentEList<GNode>(GNode.class, this, GraphPackage.GMODEL__NODES);
        return nodes;
    }

    @Override
    public EList<GConnection> getConnections() {
        if (connections == null)
            connections = new EObjectContainmentEList<GConnection>(GConnection.class, this,
                    GraphPackage.GMODEL__CONNECTIONS);
        return connections;
    }

    @Override
    public GNode getOwningNode() {
        // The top model, or a model held by anything other than a node's subgraph, gives null.
        if (eContainerFeatureID() != GraphPackage.GMODEL__OWNING_NODE)
            return null;
        return (GNode) eInternalContainer();
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case GraphPackage.GMODEL__OWNING_NODE:
            // Leaves its current owner before the new owning node is set, so it is never held by
            // two nodes at once.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, GraphPackage.GMODEL__OWNING_NODE, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case GraphPackage.GMODEL__NODES:
            // basicRemove takes the object out without calling back into it, because that object
            // is already handling the removal on its side.
            return ((InternalEList<?>) getNodes()).basicRemove(otherEnd, msgs);
        case GraphPackage.GMODEL__CONNECTIONS:
            return ((InternalEList<?>) getConnections()).basicRemove(otherEnd, msgs);
        case GraphPackage.GMODEL__OWNING_NODE:
            return eBasicSetContainer(null, GraphPackage.GMODEL__OWNING_NODE, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
        case GraphPackage.GMODEL__OWNING_NODE:
            // Asks the owning node to clear its subgraph reference when this model leaves it.
            return eInternalContainer().eInverseRemove(this, GraphPackage.GNODE__SUBGRAPH, GNode.class, msgs);
        }
        return super.eBasicRemoveFromContainerFeature(msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case GraphPackage.GMODEL__NODES:
            return getNodes();
        case GraphPackage.GMODEL__CONNECTIONS:
            return getConnections();
        case GraphPackage.GMODEL__OWNING_NODE:
            return getOwningNode();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case GraphPackage.GMODEL__NODES:
            // Replaces the whole content: clear first, then addAll; the containment list moves
            // each added node out of its previous container.
            getNodes().clear();
            getNodes().addAll((Collection<? extends GNode>) newValue);
            return;
        case GraphPackage.GMODEL__CONNECTIONS:
            getConnections().clear();
            getConnections().addAll((Collection<? extends GConnection>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case GraphPackage.GMODEL__NODES:
            getNodes().clear();
            return;
        case GraphPackage.GMODEL__CONNECTIONS:
            getConnections().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case GraphPackage.GMODEL__NODES:
            // An empty list counts as unset, the same as a list that was never created.
            return nodes != null && !nodes.isEmpty();
        case GraphPackage.GMODEL__CONNECTIONS:
            return connections != null && !connections.isEmpty();
        case GraphPackage.GMODEL__OWNING_NODE:
            return getOwningNode() != null;
        }
        return super.eIsSet(featureID);
    }
}
