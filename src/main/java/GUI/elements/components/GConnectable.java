package GUI.elements.components;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A model object that owns connectors (the super-interface of GNode).
 */
public interface GConnectable extends EObject {

    /**
     * The connectors of this object; a containment list whose opposite is GConnector.getParent().
     */
    public EList<GConnector> getConnectors();
}
