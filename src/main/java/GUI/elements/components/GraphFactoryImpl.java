/*
 * Builds the graph model objects. Each create method returns a new Impl instance, and
 * create(EClass) maps a classifier id to one of them.
 */
package GUI.elements.components;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class GraphFactoryImpl extends EFactoryImpl implements GraphFactory {

    public static GraphFactory init() {
        try {
            // A factory registered under the package namespace URI is reused; on a failed lookup
            // the exception is printed and a new factory is made.
            GraphFactory theGraphFactory = (GraphFactory) EPackage.Registry.INSTANCE.getEFactory(GraphPackage.eNS_URI);
            if (theGraphFactory != null)
                return theGraphFactory;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return new GraphFactoryImpl();
    }

    public GraphFactoryImpl() {
        super();
    }

    /**
     * Used by EMF itself (e.g. EcoreUtil.copy) to create instances of the meta-model classes.
     */
    @Override
    public org.eclipse.emf.ecore.EObject create(EClass eClass) {
        // Ids come from GraphPackage: 0 model, 2 node, 3 connector, 4 connection, 5 joint.
        // GCONNECTABLE (1) has no case, so it reaches the default and throws.
        switch (eClass.getClassifierID()) {
        case GraphPackage.GMODEL:
            return createGModel();
        case GraphPackage.GNODE:
            return createGNode();
        case GraphPackage.GCONNECTOR:
            return createGConnector();
        case GraphPackage.GCONNECTION:
            return createGConnection();
        case GraphPackage.GJOINT:
            return createGJoint();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public GModel createGModel() {
        return new GModelImpl();
    }

    @Override
    public GNode createGNode() {
        return new GNodeImpl();
    }

    @Override
    public GConnector createGConnector() {
        return new GConnectorImpl();
    }

    @Override
    public GConnection createGConnection() {
        return new GConnectionImpl();
    }

    @Override
    public GJoint createGJoint() {
        return new GJointImpl();
    }

    @Override
    public GraphPackage getGraphPackage() {
        // Casts the package set on this factory to GraphPackage.
        return (GraphPackage) getEPackage();
    }
}
