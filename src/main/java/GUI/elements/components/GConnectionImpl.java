/*
 * Holds one edge of the graph: its id string, line type, source and target connectors and a
 * contained list of joints. It also holds a JavaFX Path and a marking flag that live only in the
 * view. The reference number is not a separate field but a suffix "|ID:<n>" kept inside the id;
 * getReferenceNr reads it and setReferenze rewrites it. markLine and updateLineType change both
 * model state and the shared path, and markLine then recolours the reference labels of both end
 * connectors through updateRefColor. The EMF switch methods map feature ids to the typed
 * accessors.
 */
package GUI.elements.components;

import GUI.Ref;

import java.util.Collection;

import javafx.scene.paint.Color;
import javafx.scene.shape.Path;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>GConnection</b></em>'.
 */
public class GConnectionImpl extends MinimalEObjectImpl.Container implements GConnection {

    /**
     * Only this exact string hides the path; any other type, null included, leaves it visible.
     */
    private static final String REFERENCE = "Reference";
    private static final String ID_PREFIX = "|ID:";

    protected static final String ID_EDEFAULT = null;
    protected String id = ID_EDEFAULT;

    protected static final String TYPE_EDEFAULT = null;
    protected String type = TYPE_EDEFAULT;

    protected GConnector source;
    protected GConnector target;
    protected EList<GJoint> joints;

    /** View state. */
    protected Path path;
    protected boolean lineMarked = false;

    protected GConnectionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return GraphPackage.Literals.GCONNECTION;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String newId) {
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GCONNECTION__ID, oldId, id));
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String newType) {
        String oldType = type;
        type = newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GCONNECTION__TYPE, oldType, type));
    }

    @Override
    public GConnector getSource() {
        return source;
    }

    /**
     * Stores the reference and notifies only; the connector's connections list is not touched, so
     * the two ends are kept in step separately.
     */
    @Override
    public void setSource(GConnector newSource) {
        GConnector oldSource = source;
        source = newSource;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GCONNECTION__SOURCE, oldSource, source));
    }

    @Override
    public GConnector getTarget() {
        return target;
    }

    @Override
    public void setTarget(GConnector newTarget) {
        GConnector oldTarget = target;
        target = newTarget;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GCONNECTION__TARGET, oldTarget, target));
    }

    @Override
    public EList<GJoint> getJoints() {
        // Joints are contained with the connection as their inverse, so adding a joint here sets
        // its connection and removes it from any previous one.
        if (joints == null) {
            joints = new EObjectContainmentWithInverseEList<GJoint>(GJoint.class, this,
                    GraphPackage.GCONNECTION__JOINTS, GraphPackage.GJOINT__CONNECTION);
        }
        return joints;
    }

    @Override
    public Path getPath() {
        // Created lazily and then kept, so the skin and the model share one Path instance.
        if (path == null)
            path = new Path();
        return path;
    }

    @Override
    public int getReferenceNr() {
        if (id != null) {
            // lastIndexOf takes the final marker: for "Source:n1:3|Target:n2:NN1|ID:7" the text
            // after "|ID:" is "7", giving 7. A null id, no marker, or non-numeric text such as
            // "|ID:x" gives -1.
            int i = id.lastIndexOf(ID_PREFIX);
            if (i >= 0) {
                try {
                    return Integer.parseInt(id.substring(i + ID_PREFIX.length()).trim());
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    @Override
    public void setReferenze(int referenceNr) {
        // Cuts everything from the last marker on and appends the new one: the id
        // "Source:a|Target:b|ID:4" with 9 becomes "Source:a|Target:b|ID:9", and a null id becomes
        // "|ID:9". The update goes through setId, so listeners are notified.
        String base = id == null ? "" : id;
        int i = base.lastIndexOf(ID_PREFIX);
        if (i >= 0)
            base = base.substring(0, i);
        setId(base + ID_PREFIX + referenceNr);
    }

    @Override
    public boolean isConnected2Logic(GConnector connector) {
        // Any connector that is not the source, including one that is neither end, selects the
        // source as the other end; a missing other end counts as not logic.
        GConnector other = connector == source ? target : source;
        return other != null && other.isLogic();
    }

    @Override
    public boolean isLineMarked() {
        return lineMarked;
    }

    @Override
    public void markLine(boolean mark) {
        lineMarked = mark;
        // Red for a marked line, black otherwise; the reference labels follow in red or white.
        getPath().setStroke(mark ? Color.RED : Color.BLACK);
        updateRefColor();
    }

    @Override
    public void updateLineType(String lineType) {
        setType(lineType);
        // The type is stored first through setType, so listeners see the change; the path
        // visibility then follows.
        getPath().setVisible(!REFERENCE.equals(lineType));
    }

    @Override
    public void updateRefColor() {
        String color = lineMarked ? "red" : "white";
        // Checks both ends and skips any end that has no connector, no Ref, or a Ref without a
        // number label yet.
        for (GConnector connector : new GConnector[] { source, target }) {
            Ref ref = connector == null ? null : connector.getReferences();
            if (ref != null && ref.lblNumberRef != null)
                ref.setColor(color);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case GraphPackage.GCONNECTION__JOINTS:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getJoints()).basicAdd(otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case GraphPackage.GCONNECTION__JOINTS:
            return ((InternalEList<?>) getJoints()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case GraphPackage.GCONNECTION__ID:
            return getId();
        case GraphPackage.GCONNECTION__TYPE:
            return getType();
        case GraphPackage.GCONNECTION__SOURCE:
            return getSource();
        case GraphPackage.GCONNECTION__TARGET:
            return getTarget();
        case GraphPackage.GCONNECTION__JOINTS:
            return getJoints();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case GraphPackage.GCONNECTION__ID:
            setId((String) newValue);
            return;
        case GraphPackage.GCONNECTION__TYPE:
            setType((String) newValue);
            return;
        case GraphPackage.GCONNECTION__SOURCE:
            setSource((GConnector) newValue);
            return;
        case GraphPackage.GCONNECTION__TARGET:
            setTarget((GConnector) newValue);
            return;
        case GraphPackage.GCONNECTION__JOINTS:
            // Clearing before addAll leaves the joints list with exactly the given elements; the
            // value must be a collection of GJoint.
            getJoints().clear();
            getJoints().addAll((Collection<? extends GJoint>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case GraphPackage.GCONNECTION__ID:
            setId(ID_EDEFAULT);
            return;
        case GraphPackage.GCONNECTION__TYPE:
            setType(TYPE_EDEFAULT);
            return;
        case GraphPackage.GCONNECTION__SOURCE:
            setSource(null);
            return;
        case GraphPackage.GCONNECTION__TARGET:
            setTarget(null);
            return;
        case GraphPackage.GCONNECTION__JOINTS:
            getJoints().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case GraphPackage.GCONNECTION__ID:
            // Id and type count as set whenever they are non-null, which matches their null
            // defaults.
            return id != null;
        case GraphPackage.GCONNECTION__TYPE:
            return type != null;
        case GraphPackage.GCONNECTION__SOURCE:
            return source != null;
        case GraphPackage.GCONNECTION__TARGET:
            return target != null;
        case GraphPackage.GCONNECTION__JOINTS:
            return joints != null && !joints.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // The view fields path and lineMarked are left out of the text.
        if (eIsProxy())
            return super.toString();
        return super.toString() + " (id: " + id + ", type: " + type + ')';
    }
}
