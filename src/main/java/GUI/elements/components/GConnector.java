package GUI.elements.components;

import GUI.Ref;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A connector of a node. Its id has the form "&lt;nodeId&gt;:&lt;name&gt;"; the name is the connector
 * name stored in the layout tables (e.g. "NN1", "3", "N144" or a function number).
 */
public interface GConnector extends EObject {

    public String getId();

    public void setId(String id);

    /**
     * The type selects the connector and tail skin and names side and direction, e.g.
     * "Function-left-input-grey".
     */
    public String getType();

    public void setType(String type);

    public GConnectable getParent();

    /**
     * The connections attached to this connector (not owned by it; the model owns them).
     */
    public EList<GConnection> getConnections();

    public double getX();

    public void setX(double x);

    public double getY();

    public void setY(double y);

    public boolean isConnectionDetachedOnDrag();

    public void setConnectionDetachedOnDrag(boolean connectionDetachedOnDrag);

    /**
     * "Line", "Reference" or "Both".
     */
    public String getLineType();

    public void setLineType(String lineType);

    public String getAllowedFunctionsList();

    public void setAllowedFunctionsList(String allowedFunctionsList);

    public String getAssemblerCode();

    public void setAssemblerCode(String assemblerCode);

    public boolean getInvertOut();

    public void setInvertOut(boolean invertOut);

    public String getText();

    public void setText(String text);

    /**
     * The node id, the part of the id before the first ':'.
     */
    public String getNodeId();

    /**
     * The connector name, the part of the id after the first ':'.
     */
    public String getConnectorId();

    /**
     * Same as getConnectorId: the name stored in the SourceConnectorName/TargetConnectorName columns.
     */
    public String getConnectorName();

    /**
     * The trailing number of the connector name ("NN2" gives 2), 0 when the name ends in no digit.
     */
    public int getInputNumber();

    /**
     * The reference numbers (above 0) of the connections of the given connector, each once; the
     * connector skins draw one badge per entry.
     */
    public ArrayList<Integer> getCountReferenceConnections(GConnector connector);

    /**
     * The reference numbers (above 0) of this connector's connections, each once.
     */
    public ArrayList<Integer> getReferences_2();

    /**
     * Gives every connection of this connector the reference number.
     */
    public void setReferenzNumber(int referenzNumber);

    /**
     * Each connector skin registers itself here when it is created.
     */
    public void setSkinInstance(GConnectorSkin skin);

    /**
     * The reference drawing (lines, number box) of the connector skin.
     */
    public void setReferences(Ref references);

    public Ref getReferences();

    public void setRefVisible(boolean visible);

    public void setConVisible(boolean visible);

    public boolean isConnected();

    public boolean isConnectedTo(GConnector connector);

    public boolean isConnectorIn();

    public boolean isConnectorOut();

    /**
     * A connector of a function (signal) node: not logic or Merker and a numeric name.
     */
    public boolean isFunction();

    /**
     * A connector of a gate node.
     */
    public boolean isLogic();

    /**
     * A connector of a gate node or of a Merker (type 145).
     */
    public boolean isLogicOrMerker();

    /**
     * A connector that may only be joined to logic (set by the Mains).
     */
    public boolean isOnlyLogic();

    public void setLOnlyLogic(boolean onlyLogic);

    /**
     * A parameter connector: not logic or Merker and a name of 'N' and digits (e.g. "N144").
     */
    public boolean isParameter();
}
