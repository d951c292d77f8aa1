/*
 * Defines the namespace name, URI and prefix, the classifier ids, the feature ids of each class,
 * and the getters for their meta objects. Feature ids are positions within a class, so GJOINT__X =
 * 3 and GNODE__X = 3 refer to different features. The Literals interface caches each meta object
 * by calling eINSTANCE once.
 */
package GUI.elements.components;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> of the graph model: the meta objects and the feature ids. The ids of a class
 * continue those of its super class (GNode: the inherited connectors first, then its own).
 */
public interface GraphPackage extends EPackage {

    String eNAME = "graph";

    String eNS_URI = "http://GUI.elements.components/graph";

    String eNS_PREFIX = "graph";

    /**
     * GraphPackageImpl.init() supplies this instance; Literals reads it, so Literals needs this
     * field to be set first.
     */
    GraphPackage eINSTANCE = GraphPackageImpl.init();

    /**
     * Classifier ids 0 to 5, in the order GraphFactoryImpl.create switches on.
     */
    int GMODEL = 0;
    int GMODEL__NODES = 0;
    int GMODEL__CONNECTIONS = 1;
    int GMODEL__OWNING_NODE = 2;
    int GMODEL_FEATURE_COUNT = 3;

    /**
     * GConnectable has a single feature, connectors, which GNode inherits as its feature 0.
     */
    int GCONNECTABLE = 1;
    int GCONNECTABLE__CONNECTORS = 0;
    int GCONNECTABLE_FEATURE_COUNT = 1;

    int GNODE = 2;
    /**
     * GNode ids continue after GConnectable's: connectors 0, id 1, type 2, x 3, y 4, width 5,
     * height 6, subgraph 7.
     */
    int GNODE__CONNECTORS = GCONNECTABLE__CONNECTORS;
    int GNODE__ID = GCONNECTABLE_FEATURE_COUNT + 0;
    int GNODE__TYPE = GCONNECTABLE_FEATURE_COUNT + 1;
    int GNODE__X = GCONNECTABLE_FEATURE_COUNT + 2;
    int GNODE__Y = GCONNECTABLE_FEATURE_COUNT + 3;
    int GNODE__WIDTH = GCONNECTABLE_FEATURE_COUNT + 4;
    int GNODE__HEIGHT = GCONNECTABLE_FEATURE_COUNT + 5;
    int GNODE__SUBGRAPH = GCONNECTABLE_FEATURE_COUNT + 6;
    /**
     * 1 inherited feature plus 7 of its own gives 8.
     */
    int GNODE_FEATURE_COUNT = GCONNECTABLE_FEATURE_COUNT + 7;

    int GCONNECTOR = 3;
    /**
     * GConnector ids start at 0 because it inherits no features.
     */
    int GCONNECTOR__ID = 0;
    int GCONNECTOR__TYPE = 1;
    int GCONNECTOR__PARENT = 2;
    int GCONNECTOR__CONNECTIONS = 3;
    int GCONNECTOR__X = 4;
    int GCONNECTOR__Y = 5;
    /**
     * The connector's boolean-named setting is feature 6, the last of 7.
     */
    int GCONNECTOR__CONNECTION_DETACHED_ON_DRAG = 6;
    int GCONNECTOR_FEATURE_COUNT = 7;

    int GCONNECTION = 4;
    int GCONNECTION__ID = 0;
    int GCONNECTION__TYPE = 1;
    int GCONNECTION__SOURCE = 2;
    int GCONNECTION__TARGET = 3;
    /**
     * GJointImpl uses this id when it leaves a connection, so the connection removes it from this
     * list.
     */
    int GCONNECTION__JOINTS = 4;
    int GCONNECTION_FEATURE_COUNT = 5;

    int GJOINT = 5;
    int GJOINT__ID = 0;
    int GJOINT__TYPE = 1;
    /**
     * GJointImpl compares its container feature id with this value in getConnection.
     */
    int GJOINT__CONNECTION = 2;
    int GJOINT__X = 3;
    int GJOINT__Y = 4;
    int GJOINT_FEATURE_COUNT = 5;

    EClass getGModel();

    EReference getGModel_Nodes();

    EReference getGModel_Connections();

    EReference getGModel_OwningNode();

    EClass getGConnectable();

    EReference getGConnectable_Connectors();

    EClass getGNode();

    EAttribute getGNode_Id();

    EAttribute getGNode_Type();

    EAttribute getGNode_X();

    EAttribute getGNode_Y();

    EAttribute getGNode_Width();

    EAttribute getGNode_Height();

    EReference getGNode_Subgraph();

    EClass getGConnector();

    EAttribute getGConnector_Id();

    EAttribute getGConnector_Type();

    EReference getGConnector_Parent();

    EReference getGConnector_Connections();

    EAttribute getGConnector_X();

    EAttribute getGConnector_Y();

    EAttribute getGConnector_ConnectionDetachedOnDrag();

    EClass getGConnection();

    EAttribute getGConnection_Id();

    EAttribute getGConnection_Type();

    EReference getGConnection_Source();

    EReference getGConnection_Target();

    EReference getGConnection_Joints();

    EClass getGJoint();

    EAttribute getGJoint_Id();

    EAttribute getGJoint_Type();

    EReference getGJoint_Connection();

    EAttribute getGJoint_X();

    EAttribute getGJoint_Y();

    /**
     * Gives the factory linked to this package; GraphFactoryImpl.getGraphPackage reads the package
     * the other way.
     */
    GraphFactory getGraphFactory();

    /**
     * The meta objects for each class and each feature.
     */
    interface Literals {
        /**
         * These constants are filled in when Literals is first used, each by a call on eINSTANCE.
         */
        EClass GMODEL = eINSTANCE.getGModel();
        EReference GMODEL__NODES = eINSTANCE.getGModel_Nodes();
        EReference GMODEL__CONNECTIONS = eINSTANCE.getGModel_Connections();
        EReference GMODEL__OWNING_NODE = eINSTANCE.getGModel_OwningNode();

        EClass GCONNECTABLE = eINSTANCE.getGConnectable();
        EReference GCONNECTABLE__CONNECTORS = eINSTANCE.getGConnectable_Connectors();

        /**
         * Unlike the int ids, these hold GNode's own features; the inherited connectors reference
         * is under GCONNECTABLE__CONNECTORS.
         */
        EClass GNODE = eINSTANCE.getGNode();
        EAttribute GNODE__ID = eINSTANCE.getGNode_Id();
        EAttribute GNODE__TYPE = eINSTANCE.getGNode_Type();
        EAttribute GNODE__X = eINSTANCE.getGNode_X();
        EAttribute GNODE__Y = eINSTANCE.getGNode_Y();
        EAttribute GNODE__WIDTH = eINSTANCE.getGNode_Width();
        EAttribute GNODE__HEIGHT = eINSTANCE.getGNode_Height();
        EReference GNODE__SUBGRAPH = eINSTANCE.getGNode_Subgraph();

        EClass GCONNECTOR = eINSTANCE.getGConnector();
        EAttribute GCONNECTOR__ID = eINSTANCE.getGConnector_Id();
        EAttribute GCONNECTOR__TYPE = eINSTANCE.getGConnector_Type();
        EReference GCONNECTOR__PARENT = eINSTANCE.getGConnector_Parent();
        EReference GCONNECTOR__CONNECTIONS = eINSTANCE.getGConnector_Connections();
        EAttribute GCONNECTOR__X = eINSTANCE.getGConnector_X();
        EAttribute GCONNECTOR__Y = eINSTANCE.getGConnector_Y();
        EAttribute GCONNECTOR__CONNECTION_DETACHED_ON_DRAG = eINSTANCE.getGConnector_ConnectionDetachedOnDrag();

        EClass GCONNECTION = eINSTANCE.getGConnection();
        EAttribute GCONNECTION__ID = eINSTANCE.getGConnection_Id();
        EAttribute GCONNECTION__TYPE = eINSTANCE.getGConnection_Type();
        EReference GCONNECTION__SOURCE = eINSTANCE.getGConnection_Source();
        EReference GCONNECTION__TARGET = eINSTANCE.getGConnection_Target();
        /**
         * The meta object of the joints containment, with GJOINT__CONNECTION below as the joint's
         * side of it.
         */
        EReference GCONNECTION__JOINTS = eINSTANCE.getGConnection_Joints();

        EClass GJOINT = eINSTANCE.getGJoint();
        EAttribute GJOINT__ID = eINSTANCE.getGJoint_Id();
        EAttribute GJOINT__TYPE = eINSTANCE.getGJoint_Type();
        /**
         * The reference from a joint to the connection that contains it.
         */
        EReference GJOINT__CONNECTION = eINSTANCE.getGJoint_Connection();
        EAttribute GJOINT__X = eINSTANCE.getGJoint_X();
        EAttribute GJOINT__Y = eINSTANCE.getGJoint_Y();
    }
}
