/*
 * Declares the contract for a node in the graph editor model. It extends GConnectable and combines
 * identity and numbering (id, Nr, CompTypeID, DcwAdr), geometry (x, y, width, height),
 * string-keyed custom properties, an optional GModel subgraph, connector lookup, and display
 * actions for lines, references and marking. It holds no state or logic itself, so every value
 * comes from the implementing class. GReference depends on a connector's parent being a GNode so
 * that it can read the node's id.
 */
package GUI.elements.components;

import java.util.List;

import javafx.scene.layout.Background;

public interface GNode extends GConnectable {

    public int getId();

    public int getDcwAdr();

    public void setDcwAdr(int adr);

    public String getIOType();

    public void setIOType(String IOTyp);

    public void setId(int id);

    public String getComponentName();

    public void setComponentName(String componentName);

    public int getLogicGateArea();

    public void setLogicGateArea(int foot);

    public int getNr();

    public void setNr(int nr);

    public int getCompTypeID();

    public void setCompTypeID(int CompTypeID);

    public String getType();

    public void setType(String Type);

    /**
     * Unlike the other setters, this one returns a List of GNode, so callers get node results back
     * from changing the line type instead of void.
     */
    public List<GNode> setLineType(String lineTyp);

    public String getLineType();

    public double getX();

    public void setX(double x);

    public void MarkLines(boolean valuesMarkLines);

    public boolean isMarkLines();

    public void setIsMarkLines(boolean isMarkLines);

    public double getY();

    public void setY(double y);

    public double getWidth();

    public void setWidth(double width);

    public void setCustoms(String name, String value);

    public void addCustoms(String name, String value);

    public void deleteAllCustoms();

    public void removeCustom(String name);

    public String getCustoms(String name);

    public Boolean existCustoms(String name);

    public boolean isCustomOn(String name);

    public boolean isEndNode();

    public boolean isNodeTyp(int typ);

    public double getHeight();

    public void setHeight(double height);

    public boolean getUnlimited();

    public void setUnlimited(boolean value);

    public GModel getSubgraph();

    public void setSubgraph(GModel subgraph);

    public int getConnectionsCount();

    public void showLines();

    public void showRefLine();

    public void showReference();

    public void addConnector(int id, String connectorType);

    public void setAssemblerCommand(String assCommand);

    public String getAssemblerCommand();

    public String getAssemblerCode();

    public String getAsmParam();

    public void setAsmParam(String param);

    public String getOutputConnectorId();

    public boolean isNtDrIo();

    public boolean isLogic();

    /**
     * This method and markMyMerker both take a JavaFX Background value, not a boolean flag.
     */
    public void markConnectedNodes(Background background);

    public void setConnectorsLineType(String type);

    public void markMyMerker(Background background);

    public boolean isNodeOnline();

    public int getConnectorIndex(GConnector gc);

    /**
     * Looks up a connector by its string id, the reverse direction of getConnectorIndex, which
     * takes a GConnector and returns an int.
     */
    public GConnector seartchConnector(String conId);

}
