/*
 * Creates each of the five model objects; eINSTANCE holds the registered factory, or a new
 * GraphFactoryImpl when none is registered.
 */
package GUI.elements.components;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> of the graph model.
 */
public interface GraphFactory extends EFactory {

    GraphFactory eINSTANCE = GraphFactoryImpl.init();

    GModel createGModel();

    GNode createGNode();

    GConnector createGConnector();

    GConnection createGConnection();

    GJoint createGJoint();

    GraphPackage getGraphPackage();
}
