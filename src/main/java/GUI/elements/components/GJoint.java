package GUI.elements.components;

import org.eclipse.emf.ecore.EObject;

/**
 * A bend point of a connection, owned by the connection.
 */
public interface GJoint extends EObject {

    public String getId();

    public void setId(String id);

    public String getType();

    public void setType(String type);

    public GConnection getConnection();

    public double getX();

    public void setX(double x);

    public double getY();

    public void setY(double y);
}
