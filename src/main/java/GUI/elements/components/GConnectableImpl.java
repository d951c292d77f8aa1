/*
 * Keeps the connectors owned by a graph object in a containment list that is created on first use
 * and whose inverse is each connector's parent, and exposes that list to EMF's reflective access
 * by feature id. Adding a connector to the list makes this object its container. eInverseAdd and
 * eInverseRemove are the entry points the connector side uses, so the list changes without calling
 * back again. eSet, eUnset and eIsSet all work on the same list.
 */
package GUI.elements.components;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>GConnectable</b></em>'.
 */
public abstract class GConnectableImpl extends MinimalEObjectImpl.Container implements GConnectable {

    /**
     * The cached value of the '{@link #getConnectors() <em>Connectors</em>}' containment reference list.
     */
    protected EList<GConnector> connectors;

    protected GConnectableImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return GraphPackage.Literals.GCONNECTABLE;
    }

    @Override
    public EList<GConnector> getConnectors() {
        // Created on first access, so objects without connectors hold no list; eIsSet reads the
        // field directly to avoid creating it.
        if (connectors == null) {
            connectors = new EObjectContainmentWithInverseEList<GConnector>(GConnector.class, this,
                    GraphPackage.GCONNECTABLE__CONNECTORS, GraphPackage.GCONNECTOR__PARENT);
        }
        return connectors;
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case GraphPackage.GCONNECTABLE__CONNECTORS:
            // basicAdd inserts without notifying the connector again, because the connector side
            // started the change; calling add here would loop back into the inverse.
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getConnectors()).basicAdd(otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case GraphPackage.GCONNECTABLE__CONNECTORS:
            return ((InternalEList<?>) getConnectors()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case GraphPackage.GCONNECTABLE__CONNECTORS:
            return getConnectors();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case GraphPackage.GCONNECTABLE__CONNECTORS:
            // Clearing first detaches every current connector, whose parent turns null, before the
            // new collection is added, so the result holds exactly the given elements; a value
            // that is not a collection fails the cast.
            getConnectors().clear();
            getConnectors().addAll((Collection<? extends GConnector>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case GraphPackage.GCONNECTABLE__CONNECTORS:
            getConnectors().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case GraphPackage.GCONNECTABLE__CONNECTORS:
            // An empty list counts as unset, so a list that was created but is empty is treated
            // like no list.
            return connectors != null && !connectors.isEmpty();
        }
        return super.eIsSet(featureID);
    }
}
