/*
 * Builds and registers the Ecore meta-model for a graph of models, nodes, connectors, connections
 * and joints, so that EMF factories, commands and notifications can work on these objects. init()
 * is the entry point: it reuses or constructs the package, then calls createPackageContents() and
 * initializePackageContents() in that order, freezes the package and puts it in the global
 * registry. createPackageContents() makes the classes and their features, and the getters later
 * read those features by position. initializePackageContents() then gives them names, types,
 * bounds, defaults, containment and opposite ends. Three flags make repeated calls return early
 * instead of building twice.
 */
package GUI.elements.components;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>: builds the meta-model (classes, attributes and
 * references) that EMF's commands, notifications and copy work on.
 */
public class GraphPackageImpl extends EPackageImpl implements GraphPackage {

    /**
     * The meta-classes stay null until createPackageContents() runs. initializePackageContents()
     * and every getter besides getGraphFactory() dereference or return them.
     */
    private EClass gModelEClass;
    private EClass gConnectableEClass;
    private EClass gNodeEClass;
    private EClass gConnectorEClass;
    private EClass gConnectionEClass;
    private EClass gJointEClass;

    /**
     * This flag is static, so it is shared by the whole class. Once set, init() returns the
     * registry's entry instead of building again.
     */
    private static boolean isInited = false;
    /**
     * These flags are per instance. They make a second call to createPackageContents() or
     * initializePackageContents() return at once.
     */
    private boolean isCreated = false;
    private boolean isInitialized = false;

    /**
     * The constructor is private, so instances come only from init().
     */
    private GraphPackageImpl() {
        super(eNS_URI, GraphFactory.eINSTANCE);
    }

    /**
     * Creates, registers and initializes the package once.
     */
    public static GraphPackage init() {
        if (isInited)
            return (GraphPackage) EPackage.Registry.INSTANCE.getEPackage(GraphPackage.eNS_URI);

        // A GraphPackageImpl already in the registry under the namespace URI is reused. Any other
        // registry value, including none, leads to a new instance.
        Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
        GraphPackageImpl thePackage = registered instanceof GraphPackageImpl ? (GraphPackageImpl) registered
                : new GraphPackageImpl();

        // The flag is set before building starts, so a call to init() during or after the build
        // does not build the contents a second time.
        isInited = true;

        // Creation must come before initialization, because initializePackageContents()
        // dereferences the meta-class fields that creation fills.
        thePackage.createPackageContents();
        thePackage.initializePackageContents();
        // After freeze() the package is marked as complete, so its meta-model is not meant to
        // change further.
        thePackage.freeze();

        EPackage.Registry.INSTANCE.put(GraphPackage.eNS_URI, thePackage);
        return thePackage;
    }

    @Override
    public EClass getGModel() {
        return gModelEClass;
    }

    @Override
    public EReference getGModel_Nodes() {
        // getEStructuralFeatures() lists only the features declared on the class itself, in the
        // order createPackageContents() created them. Each index here must match that order: nodes
        // 0, connections 1, owningNode 2.
        return (EReference) gModelEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getGModel_Connections() {
        return (EReference) gModelEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getGModel_OwningNode() {
        return (EReference) gModelEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EClass getGConnectable() {
        return gConnectableEClass;
    }

    @Override
    public EReference getGConnectable_Connectors() {
        // GConnectable has one declared feature, connectors, at index 0.
        return (EReference) gConnectableEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getGNode() {
        return gNodeEClass;
    }

    @Override
    public EAttribute getGNode_Id() {
        // Indices count only GNode's own features. The connectors feature it inherits from
        // GConnectable is not in this list, so id is at 0.
        return (EAttribute) gNodeEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getGNode_Type() {
        return (EAttribute) gNodeEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getGNode_X() {
        return (EAttribute) gNodeEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EAttribute getGNode_Y() {
        return (EAttribute) gNodeEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EAttribute getGNode_Width() {
        return (EAttribute) gNodeEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public EAttribute getGNode_Height() {
        return (EAttribute) gNodeEClass.getEStructuralFeatures().get(5);
    }

    @Override
    public EReference getGNode_Subgraph() {
        // subgraph is created last for GNode, after the six attributes, so it sits at index 6.
        return (EReference) gNodeEClass.getEStructuralFeatures().get(6);
    }

    @Override
    public EClass getGConnector() {
        return gConnectorEClass;
    }

    @Override
    public EAttribute getGConnector_Id() {
        return (EAttribute) gConnectorEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getGConnector_Type() {
        return (EAttribute) gConnectorEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getGConnector_Parent() {
        // For GConnector the order mixes attributes and references: id 0, type 1, parent 2,
        // connections 3, x 4, y 5, connectionDetachedOnDrag 6.
        return (EReference) gConnectorEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EReference getGConnector_Connections() {
        return (EReference) gConnectorEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EAttribute getGConnector_X() {
        return (EAttribute) gConnectorEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public EAttribute getGConnector_Y() {
        return (EAttribute) gConnectorEClass.getEStructuralFeatures().get(5);
    }

    @Override
    public EAttribute getGConnector_ConnectionDetachedOnDrag() {
        return (EAttribute) gConnectorEClass.getEStructuralFeatures().get(6);
    }

    @Override
    public EClass getGConnection() {
        return gConnectionEClass;
    }

    @Override
    public EAttribute getGConnection_Id() {
        return (EAttribute) gConnectionEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getGConnection_Type() {
        return (EAttribute) gConnectionEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getGConnection_Source() {
        // source, target and joints follow id and type at indices 2, 3 and 4.
        return (EReference) gConnectionEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EReference getGConnection_Target() {
        return (EReference) gConnectionEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EReference getGConnection_Joints() {
        return (EReference) gConnectionEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public EClass getGJoint() {
        return gJointEClass;
    }

    @Override
    public EAttribute getGJoint_Id() {
        return (EAttribute) gJointEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getGJoint_Type() {
        return (EAttribute) gJointEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getGJoint_Connection() {
        // connection is created between type and x, so it is at index 2 while x and y are at 3 and
        // 4.
        return (EReference) gJointEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EAttribute getGJoint_X() {
        return (EAttribute) gJointEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EAttribute getGJoint_Y() {
        return (EAttribute) gJointEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public GraphFactory getGraphFactory() {
        // This returns the factory given to the superclass constructor, cast to GraphFactory.
        return (GraphFactory) getEFactoryInstance();
    }

    /**
     * Creates the meta-model objects; the order gives the classifier and feature ids.
     */
    public void createPackageContents() {
        // A second call returns here. The fields are kept, so the features are not created twice.
        if (isCreated)
            return;
        isCreated = true;

        gModelEClass = createEClass(GMODEL);
        // The getters depend on this call order. For example, swapping the GNODE__ID and GNODE__X
        // lines would make getGNode_Id() return the x attribute.
        createEReference(gModelEClass, GMODEL__NODES);
        createEReference(gModelEClass, GMODEL__CONNECTIONS);
        createEReference(gModelEClass, GMODEL__OWNING_NODE);

        gConnectableEClass = createEClass(GCONNECTABLE);
        createEReference(gConnectableEClass, GCONNECTABLE__CONNECTORS);

        gNodeEClass = createEClass(GNODE);
        createEAttribute(gNodeEClass, GNODE__ID);
        createEAttribute(gNodeEClass, GNODE__TYPE);
        createEAttribute(gNodeEClass, GNODE__X);
        createEAttribute(gNodeEClass, GNODE__Y);
        createEAttribute(gNodeEClass, GNODE__WIDTH);
        createEAttribute(gNodeEClass, GNODE__HEIGHT);
        createEReference(gNodeEClass, GNODE__SUBGRAPH);

        gConnectorEClass = createEClass(GCONNECTOR);
        createEAttribute(gConnectorEClass, GCONNECTOR__ID);
        createEAttribute(gConnectorEClass, GCONNECTOR__TYPE);
        createEReference(gConnectorEClass, GCONNECTOR__PARENT);
        createEReference(gConnectorEClass, GCONNECTOR__CONNECTIONS);
        createEAttribute(gConnectorEClass, GCONNECTOR__X);
        createEAttribute(gConnectorEClass, GCONNECTOR__Y);
        createEAttribute(gConnectorEClass, GCONNECTOR__CONNECTION_DETACHED_ON_DRAG);

        gConnectionEClass = createEClass(GCONNECTION);
        createEAttribute(gConnectionEClass, GCONNECTION__ID);
        createEAttribute(gConnectionEClass, GCONNECTION__TYPE);
        createEReference(gConnectionEClass, GCONNECTION__SOURCE);
        createEReference(gConnectionEClass, GCONNECTION__TARGET);
        createEReference(gConnectionEClass, GCONNECTION__JOINTS);

        gJointEClass = createEClass(GJOINT);
        createEAttribute(gJointEClass, GJOINT__ID);
        createEAttribute(gJointEClass, GJOINT__TYPE);
        createEReference(gJointEClass, GJOINT__CONNECTION);
        createEAttribute(gJointEClass, GJOINT__X);
        createEAttribute(gJointEClass, GJOINT__Y);
    }

    /**
     * Names, types, multiplicities, containment and opposites of the meta-model objects.
     */
    public void initializePackageContents() {
        // This method runs once per instance and needs createPackageContents() to have run first.
        // Otherwise gNodeEClass is null when the supertype is added.
        if (isInitialized)
            return;
        isInitialized = true;

        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // GNode gains GConnectable as supertype, so nodes inherit the connectors list whose
        // opposite end is GConnector.parent.
        gNodeEClass.getESuperTypes().add(getGConnectable());

        // The attribute types on the following lines (EInt, EString, EDouble, EBoolean) come from
        // the Ecore package.
        EcorePackage ecore = EcorePackage.eINSTANCE;

        initEClass(gModelEClass, GModel.class, "GModel", false, false, true);
        // The upper bound -1 means unbounded. The fourth boolean marks nodes as a containment
        // reference, so the model owns its nodes.
        initEReference(getGModel_Nodes(), getGNode(), null, "nodes", null, 0, -1, GModel.class,
                false, false, true, true, false, false, true, false, true);
        initEReference(getGModel_Connections(), getGConnection(), null, "connections", null, 0, -1, GModel.class,
                false, false, true, true, false, false, true, false, true);
        // owningNode is the opposite end of GNode.subgraph. It is transient, not changeable and
        // not containment, so it is set only through the subgraph side.
        initEReference(getGModel_OwningNode(), getGNode(), getGNode_Subgraph(), "owningNode", null, 0, 1,
                GModel.class, true, false, false, false, false, false, true, false, true);

        // The two true flags make GConnectable abstract and an interface.
        initEClass(gConnectableEClass, GConnectable.class, "GConnectable", true, true, true);
        initEReference(getGConnectable_Connectors(), getGConnector(), getGConnector_Parent(), "connectors", null, 0,
                -1, GConnectable.class, false, false, true, true, false, false, true, false, true);

        initEClass(gNodeEClass, GNode.class, "GNode", false, false, true);
        // A node's id is an EInt, while the ids of connectors, connections and joints are
        // EStrings.
        initEAttribute(getGNode_Id(), ecore.getEInt(), "id", null, 0, 1, GNode.class,
                false, false, true, false, false, true, false, true);
        initEAttribute(getGNode_Type(), ecore.getEString(), "type", null, 0, 1, GNode.class,
                false, false, true, false, false, true, false, true);
        // When no value is set, x and y default to 0.0. A new node then starts at 0.0, 0.0 with
        // width 151.0 and height 101.0 from the next lines.
        initEAttribute(getGNode_X(), ecore.getEDouble(), "x", "0.0", 0, 1, GNode.class,
                false, false, true, false, false, true, false, true);
        initEAttribute(getGNode_Y(), ecore.getEDouble(), "y", "0.0", 0, 1, GNode.class,
                false, false, true, false, false, true, false, true);
        initEAttribute(getGNode_Width(), ecore.getEDouble(), "width", "151.0", 0, 1, GNode.class,
                false, false, true, false, false, true, false, true);
        initEAttribute(getGNode_Height(), ecore.getEDouble(), "height", "101.0", 0, 1, GNode.class,
                false, false, true, false, false, true, false, true);
        // subgraph is a containment reference of at most one GModel, whose owningNode points back
        // to the node.
        initEReference(getGNode_Subgraph(), getGModel(), getGModel_OwningNode(), "subgraph", null, 0, 1,
                GNode.class, false, false, true, true, false, false, true, false, true);

        initEClass(gConnectorEClass, GConnector.class, "GConnector", false, false, true);
        initEAttribute(getGConnector_Id(), ecore.getEString(), "id", null, 0, 1, GConnector.class,
                false, false, true, false, false, true, false, true);
        initEAttribute(getGConnector_Type(), ecore.getEString(), "type", null, 0, 1, GConnector.class,
                false, false, true, false, false, true, false, true);
        // parent has bounds 1..1 and is the container end of GConnectable.connectors. Like
        // owningNode, it is transient and not changeable.
        initEReference(getGConnector_Parent(), getGConnectable(), getGConnectable_Connectors(), "parent", null, 1,
                1, GConnector.class, true, false, false, false, false, false, true, false, true);
        // A connector's connections list is neither containment nor the opposite of
        // GConnection.source or target. Connections belong to GModel.connections, and each list
        // must be updated on its own.
        initEReference(getGConnector_Connections(), getGConnection(), null, "connections", null, 0, -1,
                GConnector.class, false, false, true, false, true, false, true, false, true);
        initEAttribute(getGConnector_X(), ecore.getEDouble(), "x", "0.0", 0, 1, GConnector.class,
                false, false, true, false, false, true, false, true);
        initEAttribute(getGConnector_Y(), ecore.getEDouble(), "y", "0.0", 0, 1, GConnector.class,
                false, false, true, false, false, true, false, true);
        // connectionDetachedOnDrag defaults to true.
        initEAttribute(getGConnector_ConnectionDetachedOnDrag(), ecore.getEBoolean(), "connectionDetachedOnDrag",
                "true", 0, 1, GConnector.class, false, false, true, false, false, true, false, true);

        initEClass(gConnectionEClass, GConnection.class, "GConnection", false, false, true);
        initEAttribute(getGConnection_Id(), ecore.getEString(), "id", null, 0, 1, GConnection.class,
                false, false, true, false, false, true, false, true);
        initEAttribute(getGConnection_Type(), ecore.getEString(), "type", null, 0, 1, GConnection.class,
                false, false, true, false, false, true, false, true);
        // source and target are single, required references with no opposite. Setting them does
        // not add the connection to the connector's connections list.
        initEReference(getGConnection_Source(), getGConnector(), null, "source", null, 1, 1, GConnection.class,
                false, false, true, false, true, false, true, false, true);
        initEReference(getGConnection_Target(), getGConnector(), null, "target", null, 1, 1, GConnection.class,
                false, false, true, false, true, false, true, false, true);
        // Joints are contained by their connection, and each joint's connection reference points
        // back as the opposite end.
        initEReference(getGConnection_Joints(), getGJoint(), getGJoint_Connection(), "joints", null, 0, -1,
                GConnection.class, false, false, true, true, false, false, true, false, true);

        initEClass(gJointEClass, GJoint.class, "GJoint", false, false, true);
        initEAttribute(getGJoint_Id(), ecore.getEString(), "id", null, 0, 1, GJoint.class,
                false, false, true, false, false, true, false, true);
        initEAttribute(getGJoint_Type(), ecore.getEString(), "type", null, 0, 1, GJoint.class,
                false, false, true, false, false, true, false, true);
        // connection is the 1..1 container end of GConnection.joints.
        initEReference(getGJoint_Connection(), getGConnection(), getGConnection_Joints(), "connection", null, 1, 1,
                GJoint.class, true, false, false, false, false, false, true, false, true);
        initEAttribute(getGJoint_X(), ecore.getEDouble(), "x", "0.0", 0, 1, GJoint.class,
                false, false, true, false, false, true, false, true);
        initEAttribute(getGJoint_Y(), ecore.getEDouble(), "y", "0.0", 0, 1, GJoint.class,
                false, false, true, false, false, true, false, true);

        // This creates a resource for the package under its namespace URI.
        createResource(eNS_URI);
    }
}
