package GUI.elements.components;

import javafx.scene.shape.Path;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A connection between two connectors. Its id has the form
 * "Source:&lt;connectorId&gt;|Target:&lt;connectorId&gt;|ID:&lt;referenceNr&gt;". Besides the model values it
 * holds its drawn path, so line type and marking can be switched from the model.
 */
public interface GConnection extends EObject {

    public String getId();

    public void setId(String id);

    /**
     * The line type: "Line", "Reference" or "Both".
     */
    public String getType();

    public void setType(String type);

    public GConnector getSource();

    public void setSource(GConnector source);

    public GConnector getTarget();

    public void setTarget(GConnector target);

    public EList<GJoint> getJoints();

    /**
     * The path the connection skin draws into; hidden while only references are shown.
     */
    public Path getPath();

    /**
     * The number after "ID:" in the id, -1 if there is none.
     */
    public int getReferenceNr();

    /**
     * Writes the reference number into the id.
     */
    public void setReferenze(int referenceNr);

    /**
     * True when the end of this connection that is not the given connector belongs to a gate.
     */
    public boolean isConnected2Logic(GConnector connector);

    public boolean isLineMarked();

    public void markLine(boolean mark);

    /**
     * Sets the line type and shows the path unless the type is "Reference".
     */
    public void updateLineType(String lineType);

    /**
     * Colours the reference numbers at both ends after the marking.
     */
    public void updateRefColor();
}
