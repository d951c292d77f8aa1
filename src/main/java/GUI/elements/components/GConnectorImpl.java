/*
 * Models one connector of a node: its id "<nodeId>:<name>", skin type, position, the connections
 * attached to it and several editor values. It classifies the connector from its name and its
 * parent node. The name helpers split the id at the first colon, and isFunction, isParameter and
 * getInputNumber read that name. Reference numbers live in the ids of the attached connections, so
 * getCountReferenceConnections and setReferenzNumber go through each connection. The skin supplies
 * a Ref through setReferences, and the visibility setters forward to it only once it is set. The
 * inverse EMF methods keep containment in a GConnectable in step.
 */
package GUI.elements.components;

import GUI.Globals;
import GUI.Logic;
import GUI.Ref;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * An implementation of the model object '<em><b>GConnector</b></em>'. Id, type, parent,
 * connections, x, y and connectionDetachedOnDrag are features of the meta-model; the other values
 * are plain fields of the editor.
 */
public class GConnectorImpl extends MinimalEObjectImpl.Container implements GConnector {

    protected static final String ID_EDEFAULT = null;
    protected String id = ID_EDEFAULT;

    protected static final String TYPE_EDEFAULT = null;
    protected String type = TYPE_EDEFAULT;

    protected EList<GConnection> connections;

    protected static final double X_EDEFAULT = 0.0;
    protected double x = X_EDEFAULT;

    protected static final double Y_EDEFAULT = 0.0;
    protected double y = Y_EDEFAULT;

    /**
     * The default is true, so eIsSet reports this feature as set only when it is false.
     */
    protected static final boolean CONNECTION_DETACHED_ON_DRAG_EDEFAULT = true;
    protected boolean connectionDetachedOnDrag = CONNECTION_DETACHED_ON_DRAG_EDEFAULT;

    /**
     * Copied from the global default when the connector is built, so later changes of that default
     * do not reach existing connectors.
     */
    protected String lineType = Globals.getDefaultLinieType();
    protected String allowedFunctionsList = null;
    protected String assemblerCode = null;
    protected boolean invertOut = false;
    protected String text = "";
    protected boolean onlyLogic = false;

    /** View state: the skin that drew this connector last and its reference drawing. */
    protected GConnectorSkin skinInstance;
    protected Ref references;

    protected GConnectorImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return GraphPackage.Literals.GCONNECTOR;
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
            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GCONNECTOR__ID, oldId, id));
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
            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GCONNECTOR__TYPE, oldType, type));
    }

    @Override
    public GConnectable getParent() {
        // Only a container reached through the parent feature counts; an uncontained connector, or
        // one held through another feature, returns null.
        if (eContainerFeatureID() != GraphPackage.GCONNECTOR__PARENT)
            return null;
        return (GConnectable) eInternalContainer();
    }

    @Override
    public EList<GConnection> getConnections() {
        if (connections == null) {
            // Attached connections are referenced, not owned. The list has no inverse, so adding a
            // connection here sets neither its source nor its target.
            connections = new EObjectResolvingEList<GConnection>(GConnection.class, this,
                    GraphPackage.GCONNECTOR__CONNECTIONS);
        }
        return connections;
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
            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GCONNECTOR__X, oldX, x));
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
            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GCONNECTOR__Y, oldY, y));
    }

    @Override
    public boolean isConnectionDetachedOnDrag() {
        return connectionDetachedOnDrag;
    }

    @Override
    public void setConnectionDetachedOnDrag(boolean newConnectionDetachedOnDrag) {
        boolean old = connectionDetachedOnDrag;
        connectionDetachedOnDrag = newConnectionDetachedOnDrag;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    GraphPackage.GCONNECTOR__CONNECTION_DETACHED_ON_DRAG, old, connectionDetachedOnDrag));
    }

    @Override
    public String getLineType() {
        return lineType;
    }

    @Override
    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    @Override
    public String getAllowedFunctionsList() {
        return allowedFunctionsList;
    }

    @Override
    public void setAllowedFunctionsList(String allowedFunctionsList) {
        this.allowedFunctionsList = allowedFunctionsList;
    }

    @Override
    public String getAssemblerCode() {
        return assemblerCode;
    }

    @Override
    public void setAssemblerCode(String assemblerCode) {
        this.assemblerCode = assemblerCode;
    }

    @Override
    public boolean getInvertOut() {
        return invertOut;
    }

    @Override
    public void setInvertOut(boolean invertOut) {
        this.invertOut = invertOut;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getNodeId() {
        if (id == null)
            return null;
        // Splits at the first colon: "n5:NN1" gives "n5", and an id without a colon is returned
        // whole.
        int i = id.indexOf(':');
        return i < 0 ? id : id.substring(0, i);
    }

    @Override
    public String getConnectorId() {
        if (id == null)
            return null;
        int i = id.indexOf(':');
        // Takes everything after the first colon: "n5:NN1" gives "NN1", "a:b:c" gives "b:c", and
        // an id without a colon gives an empty name.
        return i < 0 ? "" : id.substring(i + 1);
    }

    @Override
    public String getConnectorName() {
        // Returns the same value as getConnectorId, including "" for an id without a colon and
        // null for a null id.
        return getConnectorId();
    }

    @Override
    public int getInputNumber() {
        String name = getConnectorId();
        // Walks back over trailing digits: for "NN12" the index stops at 2 and "12" is parsed to
        // 12. For "NN", "" or a null name no digit is found, and the result is 0.
        int i = name == null ? 0 : name.length();
        while (i > 0 && Character.isDigit(name.charAt(i - 1)))
            i--;
        if (name == null || i == name.length())
            return 0;
        return Integer.parseInt(name.substring(i));
    }

    @Override
    public ArrayList<Integer> getCountReferenceConnections(GConnector connector) {
        ArrayList<Integer> ret = new ArrayList<Integer>();
        // Reads the given connector's connections, not this one's. Numbers of 0 or below are
        // dropped and duplicates are kept once in first-seen order, so references 4, 0, 4, 7 give
        // [4, 7].
        for (GConnection connection : connector.getConnections()) {
            int nr = connection.getReferenceNr();
            if (nr > 0 && !ret.contains(nr))
                ret.add(nr);
        }
        return ret;
    }

    @Override
    public ArrayList<Integer> getReferences_2() {
        return getCountReferenceConnections(this);
    }

    @Override
    public void setReferenzNumber(int referenzNumber) {
        // Each connection's id is rewritten, and because a connection is shared with its other
        // end, that end sees the new number too.
        for (GConnection connection : getConnections())
            connection.setReferenze(referenzNumber);
    }

    @Override
    public void setSkinInstance(GConnectorSkin skin) {
        skinInstance = skin;
    }

    @Override
    public void setReferences(Ref references) {
        this.references = references;
    }

    @Override
    public Ref getReferences() {
        return references;
    }

    @Override
    public void setRefVisible(boolean visible) {
        // Until the skin has supplied a Ref, this and setConVisible do nothing.
        if (references != null)
            references.setVisible(visible);
    }

    @Override
    public void setConVisible(boolean visible) {
        if (references != null)
            references.setVisibleCon(visible);
    }

    @Override
    public boolean isConnected() {
        // Goes through getConnections, so asking creates the empty list on first use.
        return !getConnections().isEmpty();
    }

    @Override
    public boolean isConnectedTo(GConnector connector) {
        for (GConnection connection : getConnections()) {
            // Compares by identity and accepts the given connector at either end of a connection.
            if (connection.getSource() == connector || connection.getTarget() == connector)
                return true;
        }
        return false;
    }

    @Override
    public boolean isConnectorIn() {
        // Substring match on the skin type: "Function-left-input-grey" is an input. A type holding
        // both words counts as input and output, and a null type counts as neither.
        return type != null && type.contains("input");
    }

    @Override
    public boolean isConnectorOut() {
        return type != null && type.contains("output");
    }

    @Override
    public boolean isFunction() {
        String name = getConnectorId();
        // Needs at least one character, all of them digits: "3" or "144" qualify, while "NN1" and
        // "" do not. Any connector of a logic or Merker node is excluded first.
        return !isLogicOrMerker() && name != null && !name.isEmpty() && name.chars().allMatch(Character::isDigit);
    }

    @Override
    public boolean isLogic() {
        // False when there is no parent or the parent is not a GNode; otherwise the node decides.
        return getParent() instanceof GNode && ((GNode) getParent()).isLogic();
    }

    @Override
    public boolean isLogicOrMerker() {
        return isLogic() || (getParent() instanceof GNode && ((GNode) getParent()).isNodeTyp(Logic.MERKER));
    }

    @Override
    public boolean isOnlyLogic() {
        return onlyLogic;
    }

    @Override
    public void setLOnlyLogic(boolean onlyLogic) {
        this.onlyLogic = onlyLogic;
    }

    @Override
    public boolean isParameter() {
        String name = getConnectorId();
        // Needs 'N' followed by at least one digit and nothing else: "N144" qualifies, while "N"
        // and "NN1" do not. Logic and Merker connectors are excluded.
        return !isLogicOrMerker() && name != null && name.length() > 1 && name.charAt(0) == 'N'
                && name.substring(1).chars().allMatch(Character::isDigit);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case GraphPackage.GCONNECTOR__PARENT:
            // A connector has one container, so before taking the new parent it is removed from
            // any current one, and the notifications of that removal are chained onto msgs.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, GraphPackage.GCONNECTOR__PARENT, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case GraphPackage.GCONNECTOR__PARENT:
            // Only clears the container link; the list entry is handled on the parent's side.
            return eBasicSetContainer(null, GraphPackage.GCONNECTOR__PARENT, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
        case GraphPackage.GCONNECTOR__PARENT:
            // Asks the parent to drop this connector from its connectors list through
            // GConnectableImpl.eInverseRemove, which removes it without calling back here.
            return eInternalContainer().eInverseRemove(this, GraphPackage.GCONNECTABLE__CONNECTORS,
                    GConnectable.class, msgs);
        }
        return super.eBasicRemoveFromContainerFeature(msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // eGet covers only the seven meta-model features, and eSet and eUnset also leave out
        // parent; lineType, text and the other plain fields cannot be reached through them.
        switch (featureID) {
        case GraphPackage.GCONNECTOR__ID:
            return getId();
        case GraphPackage.GCONNECTOR__TYPE:
            return getType();
        case GraphPackage.GCONNECTOR__PARENT:
            return getParent();
        case GraphPackage.GCONNECTOR__CONNECTIONS:
            return getConnections();
        case GraphPackage.GCONNECTOR__X:
            return getX();
        case GraphPackage.GCONNECTOR__Y:
            return getY();
        case GraphPackage.GCONNECTOR__CONNECTION_DETACHED_ON_DRAG:
            return isConnectionDetachedOnDrag();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case GraphPackage.GCONNECTOR__ID:
            setId((String) newValue);
            return;
        case GraphPackage.GCONNECTOR__TYPE:
            setType((String) newValue);
            return;
        case GraphPackage.GCONNECTOR__CONNECTIONS:
            // Clear followed by addAll replaces the whole list; the value must be a collection of
            // GConnection.
            getConnections().clear();
            getConnections().addAll((Collection<? extends GConnection>) newValue);
            return;
        case GraphPackage.GCONNECTOR__X:
            // Numeric and flag features arrive boxed and are unboxed here, so the value must be a
            // Double or Boolean of the matching kind.
            setX((Double) newValue);
            return;
        case GraphPackage.GCONNECTOR__Y:
            setY((Double) newValue);
            return;
        case GraphPackage.GCONNECTOR__CONNECTION_DETACHED_ON_DRAG:
            setConnectionDetachedOnDrag((Boolean) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case GraphPackage.GCONNECTOR__ID:
            setId(ID_EDEFAULT);
            return;
        case GraphPackage.GCONNECTOR__TYPE:
            setType(TYPE_EDEFAULT);
            return;
        case GraphPackage.GCONNECTOR__CONNECTIONS:
            getConnections().clear();
            return;
        case GraphPackage.GCONNECTOR__X:
            setX(X_EDEFAULT);
            return;
        case GraphPackage.GCONNECTOR__Y:
            setY(Y_EDEFAULT);
            return;
        case GraphPackage.GCONNECTOR__CONNECTION_DETACHED_ON_DRAG:
            setConnectionDetachedOnDrag(CONNECTION_DETACHED_ON_DRAG_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case GraphPackage.GCONNECTOR__ID:
            return id != null;
        case GraphPackage.GCONNECTOR__TYPE:
            return type != null;
        case GraphPackage.GCONNECTOR__PARENT:
            // Derived from getParent, so a container held through another feature counts as unset.
            return getParent() != null;
        case GraphPackage.GCONNECTOR__CONNECTIONS:
            return connections != null && !connections.isEmpty();
        case GraphPackage.GCONNECTOR__X:
            // Coordinates equal to 0.0 count as unset, so a connector placed exactly at the origin
            // is reported as not set.
            return x != X_EDEFAULT;
        case GraphPackage.GCONNECTOR__Y:
            return y != Y_EDEFAULT;
        case GraphPackage.GCONNECTOR__CONNECTION_DETACHED_ON_DRAG:
            return connectionDetachedOnDrag != CONNECTION_DETACHED_ON_DRAG_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();
        // lineType and assemblerCode are plain fields outside the meta-model but still appear in
        // the text.
        return super.toString() + " (id: " + id + ", type: " + type + ", lineType: " + lineType
                + ", assemblerCode: " + assemblerCode + ", x: " + x + ", y: " + y + ')';
    }
}
