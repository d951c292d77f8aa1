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

import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Side;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Builds Nottaster nodes with two input and two output connectors, and registers the skins they
 * use.
 */
public class Nottaster_Main implements ElementsInterface {
	protected static final int TREE_NODE_INITIAL_X = 0;
	protected static final int TREE_NODE_INITIAL_Y = 0;
	private static final int MAX_CONNECTOR_COUNT = 5;

	private final GraphEditor graphEditor;
	private final GraphEditorContainer graphEditorContainer;
	private int CompTypeID = 0;
	public GNode node;
	private int offsetY = 35;
	private int compId;
	
	private boolean fromDb = false;


	int[] texte;
	String[] colName;

	ArrayList<int[]> module = new ArrayList<int[]>();

	String[] cNames;
	int[] types;

	int connNumber;

	/**
	 * Input columns receive myConnInType, which holds the output-grey type, and output columns
	 * receive myConnOutType. Both strings must match the cases in drawTriangleConnector.
	 */
	private String myConnOutType = "Nottaster-right-input-grey";
	private String myConnInType = "Nottaster-right-output-grey";
	
	int idZentrale = 4; 
	
	private String inList = CBStringsValues.getDescription(90);
	private String outList = CBStringsValues.getDescription(91);

	

	public Nottaster_Main(final GraphEditor graphEditor, final GraphEditorContainer graphEditorContainer, int compTypeID) {

		this.graphEditor = graphEditor;
		// Node type strings in addNode must match the skin names registered here.
		this.graphEditorContainer = graphEditorContainer;
		this.CompTypeID = compTypeID;



		graphEditor.setNodeSkin("Nottaster_NodeSkin", Nottaster_NodeSkin.class);
		graphEditor.setConnectorSkin(myConnInType, Named_ConnectorSkin.class);
		graphEditor.setConnectorSkin(myConnOutType, Named_ConnectorSkin.class);
		graphEditor.setConnectionSkin("default-connection", Nottaster_ConnectionSkin.class);
		
		graphEditor.setTailSkin(myConnInType, Nottaster_TailSkin.class);
		graphEditor.setTailSkin(myConnOutType, Nottaster_TailSkin.class);

		// connNumber must equal the length of texte, colName and every module row; all are indexed
		// by connector position.
		connNumber = 4;
		
		// Indexed by node Nr, so Nr must stay within 0..4; Nr 0 yields an empty suffix.
		cNames = new String[]{"", "I", "II", "III", "IV"};
		texte = new int[]         {8265, 8266, 8267, 8268};
		
		colName = new String[]     {"Input1Name", "Input2Name", "Output1Name", "Output2Name"};
		
		// Connector numbers per module: Input1, Input2, Output1, Output2
		module.add(new int[]{249, 250, 251, 252});
		// The row index is the node Nr. getNextFreeNr reads rows 1..Globals.Max_NT, so Max_NT
		// above 4 would overrun this list.
		module.add(new int[]{43, 44, 47, 48});
		module.add(new int[]{51, 52, 55, 56});
		module.add(new int[]{59, 60, 63, 64});
		module.add(new int[]{67, 68, 71, 72});

	}
	
	private void setConnectorParam(GConnector conn, int index){
		
		// The node Nr must be set before connectors are configured; a Nr outside 0..4 throws
		// IndexOutOfBoundsException.
		int[] modul = module.get(node.getNr());
			String connectionType = Globals.getDefaultLinieType();	
			
			if (fromDb){
				
				// When loading from the table, the stored line type for this column replaces the
				// default.
				connectionType = Globals.getConnectorType(compId, colName[index]);
			}

			if (colName[index].startsWith("Input")){
				
				conn.setType(myConnInType);
				conn.setAllowedFunctionsList(inList);
			}else{
				
				conn.setType(myConnOutType);
				conn.setAllowedFunctionsList(outList);
			}	
			// Id format is "<nodeId>:N<number>", e.g. node 17 with Nr 1 gives Input1 "17:N43".
			// existsNode searches for this pattern.
			conn.setId(node.getId() + ":N" + modul[index]);
			conn.setLineType(connectionType);
			conn.setText(ReadIni.getText(texte[index]));
			conn.setConnectionDetachedOnDrag(false);
			node.getConnectors().add(conn);

	}

	@Override
	public GNode getNode() {
		return node;
	}

	public void setNode(final GNode node) {
		this.node = node;
	}

	









	@Override
	public void addNode(final double currentZoomFactor, String componentName, final double PosX, final double PosY, final int CompID, int Nr, final String ConnectorPosition, final int Inputs, final boolean LoadFromTable) {
		 
		this.compId = CompID;
		fromDb = LoadFromTable;
		
		node = GraphFactory.eINSTANCE.createGNode();
		node.setType("Nottaster_NodeSkin");

		node.setIsMarkLines(false);
		node.setWidth(210);
		node.setHeight(170);
		
		node.setDcwAdr(12);
		

		// A negative CompID marks a new node, which takes the next free id.
		if (CompID >= 0){
			node.setId(CompID);
		}else{
			final int compId = Globals.getNextFreeId();
			node.setId(compId);
		}

		

		// Runs before the -1 check, so this component type always gets Nr 0.
		if (CompTypeID == idZentrale){
			Nr = 0;
		}
		
		if (Nr == -1){ 
			Nr = getNextFreeNr();
			node.setNr(Nr);		
		}else{	
			node.setNr(Nr);	
		}		


   		// Connectors are created first, then configured in list order; position i picks
   		// colName[i], texte[i] and module[Nr][i].
   		for(int i=0; i<connNumber; i++) {

   			node.getConnectors().add(GraphFactory.eINSTANCE.createGConnector());
   		}		
		
   		List<GConnector> connectors = node.getConnectors();


   		for (int i = 0; i < connectors.size(); i++) {
   			final GConnector conn = connectors.get(i);

   			setConnectorParam(conn, i);

   			if (colName[i].contains("Logic")){
   				conn.setInvertOut(true);
   			}

   		}	

   		node.setCompTypeID(CompTypeID);

   		// With Nr 2, "{{0}}" becomes "II". If the result is empty, the node keeps its previous
   		// name.
   		componentName = componentName.replace("{{0}}", cNames[Nr]);
   		if (componentName.length() != 0){
   			node.setComponentName(componentName);
   		}
   		updatePosition(PosX, PosY);

   		node.setCompTypeID(CompTypeID);


   		DbTool.setAsm(node);
  		
   	
   		Globals.Nodes.add(node);

	}
	
	
    public void updatePosition(final double x, final double y) {
        // The window offset is divided by the zoom to convert it to model coordinates before
        // adding the requested position.
        final double windowXOffset = graphEditorContainer.windowXProperty().get() / Globals.currentZoomFactor;
        final double windowYOffset = graphEditorContainer.windowYProperty().get() / Globals.currentZoomFactor;
        double posX = TREE_NODE_INITIAL_X + windowXOffset + x;
        double posY = TREE_NODE_INITIAL_Y + windowYOffset + y;

        node.setX(posX);
        node.setY(posY);
        
        // Connectors sit on the right edge, starting 20 below the top and spaced by offsetY. With
        // y 100 they land at 120, 155, 190 and 225, within the 170 node height.
        posY += 20.0;

        for (int i = 0; i < node.getConnectors().size(); i++) {
        	node.getConnectors().get(i).setX(posX + node.getWidth());
        	node.getConnectors().get(i).setY(posY + i*offsetY);
        }
    }

	/**
	 * Searches 1..Max_NT for a module whose first connector number is not used by any node of this
	 * type; returns 1 when nothing is chosen.
	 */
	@Override
	public int getNextFreeNr() {
		int nr = 1;
		List<GNode> sameTypeNodes = new ArrayList<GNode>();
		for (GNode node : Globals.Nodes) {

			if (node.getCompTypeID() == CompTypeID){
				sameTypeNodes.add(node);

			}		
		}

		boolean exists = true;


		for(int x = 1;x <= Globals.Max_NT;x++){
			exists = existsNode(module.get(x)[0], sameTypeNodes);			
			if (exists) continue;	
			if (Globals.AllowedNT.contains(x)){
				nr = x;
				break;
			}		
		}
		return nr;
	}

	private boolean existsNode(int connectorNr, List<GNode> nodes) {

		for (GNode node : nodes) {
			// Needs at least one connector on every node passed in.
			if (node.getConnectors().get(0).getId().contains("N" + connectorNr)) return true;
		}
		return false;
	}

	@Override
	public void addConnector(final Side position, final boolean input, final String ConnectorType) {
		final GModel model = graphEditor.getModel();
		final SkinLookup skinLookup = graphEditor.getSkinLookup();

		final CompoundCommand command = new CompoundCommand();
		final EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);

		for (final GNode node : model.getNodes()) {
			// Only selected nodes with fewer than five connectors on that side get one. All
			// additions form one compound command, so they undo as one step. An empty compound
			// cannot execute, so nothing runs when no node qualified.
			if (skinLookup.lookupNode(node).isSelected() && countConnectors(node, position) < MAX_CONNECTOR_COUNT) {
				final GConnector connector = GraphFactory.eINSTANCE.createGConnector();
				connector.setType(ConnectorType);

				final EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
				command.append(AddCommand.create(editingDomain, node, connectors, connector));
			}
		}

		if (command.canExecute()) {
			editingDomain.getCommandStack().execute(command);
		}
	}

	@Override
	public void clearConnectors() {
		Commands.clearConnectors(graphEditor.getModel(), graphEditor.getSelectionManager().getSelectedNodes());
	}

	@Override
	public void handlePaste() {
		graphEditor.getSelectionManager().paste();
	}

	@Override
	public void handleSelectAll() {
		graphEditor.getSelectionManager().selectAllNodes();
		graphEditor.getSelectionManager().selectAllJoints();
	}

	private int countConnectors(final GNode node, final Side side) {
		int count = 0;
		for (final GConnector connector : node.getConnectors()) {
			if (side.equals(DefaultConnectorTypes.getSide(connector.getType()))) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * This overload does nothing.
	 */
	@Override
	public void addNode(double PosX, double PosY, int CompID, int Nr, String ConnectorPosition, int Inputs,
			boolean LoadFromTable) {
		
	}
}
