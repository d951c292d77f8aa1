/*
 * Declares what a component element offers the editor: adding nodes and connectors, clearing
 * connectors, paste and select-all handling, access to its node, and a new number for an added
 * element.
 */
package GUI.elements;

import GUI.elements.components.GNode;

import javafx.geometry.Side;

public interface ElementsInterface {
    
    /**
     * In this overload, name sits between x and y.
     */
    public void addNode(double x, String name, double y, double width, int nr, int CompTypeID, String Gattertyp, int Inputs, boolean addNodeToGlobals);
    
    public void addNode(double x, double y, int Width, int Height, String name, int nr, boolean addNodeToGlobals);
    
    public void addConnector(Side side, boolean in, String name);
    
    public void clearConnectors();
        
    public void handlePaste();
        
    public void handleSelectAll();
    
    public GNode getNode();    
    
    
    //=============================================================
    //NewComponent
    //=============================================================
    // Get a new unique number for the Element
    public int getNextFreeNr();
    
    
}
