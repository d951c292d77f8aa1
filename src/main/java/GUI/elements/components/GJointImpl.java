/*
 * Holds one bend point's id, type and x/y, and works out its owning connection from its container
 * instead of keeping a field for it. Each setter keeps the old value, assigns the new one, and
 * sends a SET notification only when eNotificationRequired() says something is listening.
 * eInverseAdd, eInverseRemove and eBasicRemoveFromContainerFeature keep this joint and its
 * connection's joints list in step. The reflective eGet/eSet/eUnset/eIsSet methods choose a
 * property by the GraphPackage GJOINT__ feature ids and pass any other id to the super class.
 */
package GUI.elements.components;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>GJoint</b></em>'.
 */
public class GJointImpl extends MinimalEObjectImpl.Container implements GJoint {

    /**
     * A null id counts as unset: eIsSet reports ID only while id is non-null, and eUnset puts this
     * null back.
     */
    protected static final String ID_EDEFAULT = null;
    protected String id = ID_EDEFAULT;

    protected static final String TYPE_EDEFAULT = null;
    protected String type = TYPE_EDEFAULT;

    /**
     * eIsSet compares x with this 0.0, so after setX(0.0) the X feature still reports as not set.
     */
    protected static final double X_EDEFAULT = 0.0;
    protected double x = X_EDEFAULT;

    protected static final double Y_EDEFAULT = 0.0;
    protected double y = Y_EDEFAULT;

    /**
     * Protected, so instances come from GraphFactoryImpl.createGJoint (also used by
     * GraphFactoryImpl.create).
     */
    protected GJointImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // The GJOINT meta class that the feature ids in the switches below are numbered against.
        return GraphPackage.Literals.GJOINT;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String newId) {
        // The old value is kept before the assignment so the notification can carry both old and
        // new id.
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GJOINT__ID, oldId, id));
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
            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GJOINT__TYPE, oldType, type));
    }

    @Override
    public GConnection getConnection() {
        // A joint with no container, or one held through some other feature, gives null, for
        // example a joint not yet added to a connection's joints.
        if (eContainerFeatureID() != GraphPackage.GJOINT__CONNECTION)
            return null;
        return (GConnection) eInternalContainer();
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public void setX(double newX) {
        double oldX = x;
        x = newX;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GJOINT__X, oldX, x));
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public void setY(double newY) {
        double oldY = y;
        y = newY;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GJOINT__Y, oldY, y));
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case GraphPackage.GJOINT__CONNECTION:
            // A joint has only one container, so it first leaves its current one; that removal's
            // notifications are chained into msgs before the new container is set.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, GraphPackage.GJOINT__CONNECTION, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case GraphPackage.GJOINT__CONNECTION:
            // Only the container pointer is cleared here; the connection's list removes the joint
            // on its own side.
            return eBasicSetContainer(null, GraphPackage.GJOINT__CONNECTION, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
        case GraphPackage.GJOINT__CONNECTION:
            // Asks the owning connection to drop this joint from its GCONNECTION__JOINTS list, so
            // the list matches once the joint leaves.
            return eInternalContainer().eInverseRemove(this, GraphPackage.GCONNECTION__JOINTS, GConnection.class, msgs);
        }
        return super.eBasicRemoveFromContainerFeature(msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case GraphPackage.GJOINT__ID:
            return getId();
        case GraphPackage.GJOINT__TYPE:
            return getType();
        case GraphPackage.GJOINT__CONNECTION:
            return getConnection();
        case GraphPackage.GJOINT__X:
            // The primitive x is boxed to a Double for the Object result.
            return getX();
        case GraphPackage.GJOINT__Y:
            return getY();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // There is no case for GJOINT__CONNECTION: the owner changes only through the connection's
        // joints list, so that id goes on to super.
        switch (featureID) {
        case GraphPackage.GJOINT__ID:
            setId((String) newValue);
            return;
        case GraphPackage.GJOINT__TYPE:
            setType((String) newValue);
            return;
        case GraphPackage.GJOINT__X:
            // The value is cast to Double and unboxed, so a null value throws a
            // NullPointerException.
            setX((Double) newValue);
            return;
        case GraphPackage.GJOINT__Y:
            setY((Double) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Resets go through the setters, so listeners receive a SET notification for each reset.
        switch (featureID) {
        case GraphPackage.GJOINT__ID:
            setId(ID_EDEFAULT);
            return;
        case GraphPackage.GJOINT__TYPE:
            setType(TYPE_EDEFAULT);
            return;
        case GraphPackage.GJOINT__X:
            setX(X_EDEFAULT);
            return;
        case GraphPackage.GJOINT__Y:
            setY(Y_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case GraphPackage.GJOINT__ID:
            return id != null;
        case GraphPackage.GJOINT__TYPE:
            return type != null;
        case GraphPackage.GJOINT__CONNECTION:
            return getConnection() != null;
        case GraphPackage.GJOINT__X:
            // The exact comparison with the 0.0 default means a joint at x = 0.0 counts as unset.
            return x != X_EDEFAULT;
        case GraphPackage.GJOINT__Y:
            return y != Y_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the super string, without the attribute values.
        if (eIsProxy())
            return super.toString();
        return super.toString() + " (id: " + id + ", type: " + type + ", x: " + x + ", y: " + y + ')';
    }
}
