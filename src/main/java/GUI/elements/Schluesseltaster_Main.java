/*
 * Builds the node model for a key-switch component with seven output connectors stacked on its
 * right edge, and provides the editor actions the element interface requires. The constructor
 * registers the skins and fills the module table, in which each node number selects a row of seven
 * connector-id suffixes. addNode creates the node and its connectors, naming each connector
 * through setConnectorParam from that row, and positions them with updatePosition. getNextFreeNr
 * chooses a node number by checking which module rows are already used by nodes of the same
 * component type.
 */
package GUI.elements;

import GUI.Globals;
import GUI.elements.components.Commands;
import GUI.elements.components.GConnector;
import GUI.elements.components.GModel;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;
import GUI.elements.components.GraphFactory;
import GUI.elements.components.GraphPackage;
import GUI.elements.components.SkinLookup;
import GUI.elements.components.core.DefaultConnectorTypes;

import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Side;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

public class Schluesseltaster_Main implements ElementsInterface 
{

    private double offsetY = 35;

    private final GraphEditor graphEditor;
    private final GraphEditorContainer graphEditorContainer;
    private int CompTypeID;

    private int compId;
    private boolean fromDb = false;
    private String myConnType = "ST-right-output-grey";
    /**
     * Indexed by connector position: texte gives each connector's caption id for ReadIni, and
     * colName gives the database column its line type is read from when the node is loaded from a
     * table.
     */
    int[] texte = {8030,8032,8033,8034,6627,6628,8031};
    String[] colName =
    {
        "OutputLogic1",
        "Output1Name",
        "Output2Name",
        "Output3Name",
        "Output4Name",
        "Output5Name",
        "OutputLogic2"
    };
    /**
     * Row n holds the seven id suffixes for node number n, so node numbers must stay within 0..4.
     */
    ArrayList<String[]> module = new ArrayList<String[]>();
    
    /**
     * A node of this component type id always gets node number 0, and therefore row 0 of the
     * module table.
     */
    int idZentrale = 19;


    protected static final int TREE_NODE_INITIAL_X = 0;
    protected static final int TREE_NODE_INITIAL_Y = 0;

    public GNode node;
    /**
     * Limit used by addConnector for connectors on one side of a selected node.
     */
    private static final int MAX_CONNECTOR_COUNT = 5;

    public Schluesseltaster_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int CompTypeID) 
    {
        this.graphEditor = graphEditor;
        this.graphEditorContainer = graphEditorContainer;
        this.CompTypeID = CompTypeID;

        // The node skin is registered under the name addNode later assigns as the node type, and
        // the connector and tail skins under the connector type every connector gets.
        graphEditor.setNodeSkin("Schluesseltaster_NodeSkin", STXX_DCW_NodeSkin.class);
        graphEditor.setConnectorSkin(myConnType, Named_ConnectorSkin.class);
        graphEditor.setConnectionSkin("default-connection", Schluesseltaster_ConnectionSkin.class);
        graphEditor.setTailSkin(myConnType, Schluesseltaster_TailSkin.class);
        
        // Definiere die Module
        module.add(new String[]{"N413","N122","N123","N124","N125","N292","N412"});
        module.add(new String[]{"N404","N38","N39","N40","N41","N42","N405"});
        module.add(new String[]{"N406","N23","N24","N25","N26","N27","N407"});
        module.add(new String[]{"N408","N28","N29","N30","N31","N32","N409"});
        module.add(new String[]{"N410","N33","N34","N35","N36","N37","N411"});
        
    }
    
    @Override
    public GNode getNode() 
    {
        return node;
    }
    
    public void setNode(GNode newNode) 
    {
        this.node = newNode;
    }

    
    /**
     * Example: for node id 17 with number 2, index 1 gets the id "17:N23" and the caption from
     * text 8032. Without database loading, every connector gets the default line type.
     */
    private void setConnectorParam(GConnector conn,int Index)
    {
        String [] modul = module.get(node.getNr());
        String ConnType = Globals.getDefaultLinieType();
        String List = "st_r_eu";
        if (fromDb == true){ConnType = Globals.getConnectorType(compId,colName[Index]);}
      
        // getNextFreeNr finds taken numbers by looking at these ids, so the suffix at index 1 must
        // stay unique per row.
        conn.setId(node.getId() + ":" + modul[Index]);
        conn.setAllowedFunctionsList(List);
        conn.setLineType(ConnType);
        conn.setText(ReadIni.getText(texte[Index]));
        conn.setType(myConnType);
        conn.setConnectionDetachedOnDrag(false);
        node.getConnectors().add(conn);
        
    }

    @Override
    public void addNode(double currentZoomFactor, String componentName, double posX, double posY, int CompID, int Nr, String ConnectorPosition, int Inputs, boolean LoadFromTable) 
    {
        // Snapped to the raster on each call, because it sets the vertical distance between
        // connectors in updatePosition.
        offsetY = Globals.roundToRaster(offsetY);
        fromDb = LoadFromTable;
        compId = CompID;
        
        node = GraphFactory.eINSTANCE.createGNode();
        node.setType("Schluesseltaster_NodeSkin");
        node.setIsMarkLines(false);
        node.setWidth(210);
        node.setHeight(170);
        
        // Set DCW-Adress for Tooltip
        node.setDcwAdr(12);

        // A negative CompID means a new component, which takes the next free id from Globals.
        if (CompID >= 0) node.setId(CompID);
        else
        {
            int compId =  Globals.getNextFreeId();
            node.setId(compId);
        }
        
        if (Nr == -1)
        {
            Nr = getNextFreeNr();
            node.setNr(Nr);
        }
        else node.setNr(Nr);

        String[] cNames = {"", "I", "II", "III", "IV"};
        // Overrides any number passed in or found, so this type's name suffix becomes the empty
        // string and it uses module row 0.
        if (CompTypeID == idZentrale) { Nr = 0; node.setNr(Nr); }
        // Example: number 3 turns "{{0}}" into "III"; a number outside 0..4 would throw here.
        componentName = componentName.replace("{{0}}", cNames[Nr]);

        for (int i=0;i<7;i++)
        {
            node.getConnectors().add(GraphFactory.eINSTANCE.createGConnector());
        }    
        
        List<GConnector> Co = node.getConnectors();

        for (int i=0; i < Co.size(); i++) 
        {
            GConnector conn = Co.get(i);
            setConnectorParam(conn, i);
        }
        // Komponente
        node.setCompTypeID(CompTypeID);
        if (componentName.length() != 0) node.setComponentName(componentName);
        updatePosition(posX, posY);
        // Runs after the connectors have their ids and types, and before the node is added to the
        // global node list.
        DbTool.setAsm(node);
        Globals.Nodes.add(node);
    }
    /**
     * The container's scroll position is divided by the zoom factor to turn it into model
     * coordinates before px and py are added.
     */
    public void updatePosition(double px, double py)
    {
         double windowXOffset = graphEditorContainer.windowXProperty().get()/ Globals.currentZoomFactor ;
         double windowYOffset = graphEditorContainer.windowYProperty().get()/ Globals.currentZoomFactor ;
         
         double posX = 0;
         double posY = 0;
         
         posX = Globals.roundToRaster(posX +  windowXOffset + px);
         posY = Globals.roundToRaster(posY +  windowYOffset + py);
 
         node.setX(posX);
         node.setY(posY);
         // Example: a node at y = 100 with offsetY 35 puts its connectors at y = 80, 115, 150 and
         // so on before rounding, all at x = node x + 210.
         posY -= 20;
 
         // Connectors stacked on the right edge of the node
         for (int i = 0; i < node.getConnectors().size(); i++)
         {
             double x = Globals.roundToRaster(posX + node.getWidth());
             double y = Globals.roundToRaster(posY + i * offsetY);
 
             node.getConnectors().get(i).setX(x);
             node.getConnectors().get(i).setY(y);
         }
     }
    
    @Override
    public void addNode(double px1, double py1, int CompID, int Nr, String ConnectorPosition, int Input, boolean LoadFromTable)
    {}

    @Override
    public void addConnector(Side side, boolean computeSide,String ConnectorType)
    {
        GModel model = graphEditor.getModel();
        SkinLookup skinLookup = graphEditor.getSkinLookup();
        CompoundCommand command = new CompoundCommand();
        EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);

        // Check model and add connectors
        for (GNode node : model.getNodes())
        {
            if (!skinLookup.lookupNode(node).isSelected()) continue;

            if (countConnectors(node, side) < MAX_CONNECTOR_COUNT)
            {
                GConnector connector = GraphFactory.eINSTANCE.createGConnector();
                connector.setType(ConnectorType);
                EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
                // Adds are collected into one compound command, so a single undo removes the
                // connectors added to all selected nodes.
                command.append(AddCommand.create(editingDomain, node, connectors, connector));
            }
        }

        // A compound command with no entries cannot execute, so the stack is untouched when no
        // selected node had room for another connector.
        if (command.canExecute()) editingDomain.getCommandStack().execute(command);
    }
   
    @Override
    public void clearConnectors()
    {
        Commands.clearConnectors(graphEditor.getModel(), graphEditor.getSelectionManager().getSelectedNodes());
    }

    @Override
    public void handlePaste()
    {
        graphEditor.getSelectionManager().paste();
    }
    
    @Override
    public int getNextFreeNr()
    {
        // first module number 1..4 that is available for the door and not yet used by a node of this type
        int nr = 1;
        boolean exist;
        boolean available;

        List<GNode> sameTypeNodes = new ArrayList<GNode>();
        for (GNode n : Globals.Nodes)
        {
            if (n.getCompTypeID() == CompTypeID) sameTypeNodes.add(n);
        }

        // Nr ermitteln
        exist=true;
        for (int x=1; x<=4; x++)
        {
            available = Tools.isDcwModul4DoorVisable(Globals.door, x);

            // Each marker is the index-1 suffix of module rows 1 to 4, so a match means a node
            // already uses that row.
            if (x == 1){exist = existsNode("N38", sameTypeNodes); if (exist==false && available) {nr = x; return nr;}}
            if (x == 2){exist = existsNode("N23", sameTypeNodes); if (exist==false && available) {nr = x; return nr;}}
            if (x == 3){exist = existsNode("N28", sameTypeNodes); if (exist==false && available) {nr = x; return nr;}}
            if (x == 4){exist = existsNode("N33", sameTypeNodes); if (exist==false && available) {nr = x; return nr;}}
        }
        return nr;
    }

    private boolean existsNode(String connector, List<GNode> n)
    {
        for (GNode nn : n)
        {
            // Checks only the connector at index 1 and matches by substring, so each node needs at
            // least two connectors.
            if (nn.getConnectors().get(1).getId().contains(connector)) return true;
        }
        return false;
    }

    // "Alles markieren"
    @Override 
    public void handleSelectAll()
    {
        graphEditor.getSelectionManager().selectAllNodes();
        graphEditor.getSelectionManager().selectAllJoints();

    }
    
    private int countConnectors(GNode node, Side side) 
    {
        int count = 0;
        for (GConnector connector : node.getConnectors()) 
        {
            // The side is derived from the connector type, so connectors whose type maps to no
            // side are not counted.
            if (side.equals(DefaultConnectorTypes.getSide(connector.getType()))) count++;
        }
        return count;
    }
}
