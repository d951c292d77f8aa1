/*
 * Builds a gate-function node for the graph editor, with one input and one output. addNode creates
 * a GNode with the gate skin and gives it a name and an id. When Globals.Max_GatterFunktion is -1,
 * it attaches an output connector and an input connector and fills the node's custom flags, either
 * from a gui_map_components row or from defaults. getActivPropertiesName turns those flags into a
 * label. Each finished node is appended to the shared Globals.Nodes list, which getNextFreeNr
 * scans to number nodes of this component type.
 */
package GUI.elements;

import GUI.Globals;
import GUI.Logic;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;
import GUI.elements.components.GraphFactory;

import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class FunktionGatter_Main extends MyDefaultMain {

	
	public boolean chkE1_IF_Error_0=false;
	

public FunktionGatter_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int compTypeID)
{
	super(graphEditor,graphEditorContainer,compTypeID);
	// The same key is used as each node's type and registered with the editor, so the editor draws
	// these nodes with Gatter_NodeSkin.
	nodeSkinKey="Gatter_NodeSkin";
	offsetY=25;
	
	graphEditor.setNodeSkin(nodeSkinKey,Gatter_NodeSkin.class);
}
@Override
public void addNode(double currentZoomFactor, String ComponentName, double PosX, double PosY, int CompID, int Nr,String leftRightPositon, int Inputs, boolean LoadFromTable)
{
		FastSQL sql = new FastSQL();
		
		node = GraphFactory.eINSTANCE.createGNode();
		node.setType(nodeSkinKey);
	
		node.setWidth(80);
		node.setHeight(50);
		node.setIsMarkLines(false);
		
		
		ResultSet rs=null;
		// This statement is used only for the table query, but it is released at the end of
		// addNode on every path.
		Statement stmt=FastSQL.getStatement();
		String query="";
		
		
		
			//Label Name	

			
			String currentFunktion=null;
			if(ComponentName!=null && !ComponentName.isEmpty())
			{
				// Stored names hold "<2C>" where a comma belongs, so each one is turned back into
				// a comma before display.
				currentFunktion=ComponentName.replaceAll("<2C>", ",");
			}
			else {
				 currentFunktion=getActivPropertiesName(node);
			}
			node.setComponentName(currentFunktion)	;			
		
			// A negative CompID marks a new node, which takes the next free id from Globals
			// instead of a stored one.
			if (CompID>=0)
				{
					node.setId(CompID);
				}
			else
			{
				
				int compId=Globals.getNextFreeId();
				
				node.setId(compId);
			}
			// Nr is always 1, so getActivPropertiesName builds keys such as "E1_NOT", which match
			// the E1_ customs set below.
			node.setNr(1);
		
			
			
			
			
			
			
			
			GConnector rightOutput=GraphFactory.eINSTANCE.createGConnector();
			GConnector leftInput1=GraphFactory.eINSTANCE.createGConnector();

			
			String ConnectorType= Globals.getDefaultLinieType();
			if (LoadFromTable)
			{
				ConnectorType= Globals.getConnectorType(CompID,"Output1Name");
			}
			String outputPos;
			String inputPos;
			
			
			// Only nodes loaded from the table can be mirrored; new nodes always get the output on
			// the right and the input on the left.
			if (leftRightPositon.contains("left") && LoadFromTable)
			{
				outputPos="Function-left-output-grey";
				inputPos="Function-right-input-grey";
				
			}
			else
			{
			outputPos="Function-right-output-grey";
			inputPos="Function-left-input-grey";	
			}
		
			// With any other value the node gets no connectors and no custom flags, and its label
			// stays whatever was set above.
			if (Globals.Max_GatterFunktion==-1)
			{
					
				// Connector ids are derived from the node id, so node 42 gets "42:3" for the
				// output and "42:NN1" for the input.
				rightOutput.setId(node.getId()+":3");
				rightOutput.setAllowedFunctionsList("UnlimitedIn");
				rightOutput.setLineType(ConnectorType);
				
				rightOutput.setType(outputPos);
				rightOutput.setConnectionDetachedOnDrag(false);
				
				node.getConnectors().add(rightOutput);
			
				
					
				
					
					// ConnectorType is reused here: on a table load the input gets its own stored
					// type, otherwise it shares the output's default type.
					if (LoadFromTable)
					{
						ConnectorType= Globals.getConnectorType(CompID,"Input1Name");
					}
					
					leftInput1.setInvertOut(false);
					leftInput1.setId(node.getId()+":"+"NN1");
					leftInput1.setAllowedFunctionsList("UnlimitedIn");
					leftInput1.setLineType(ConnectorType);
					leftInput1.setType(inputPos);
					leftInput1.setConnectionDetachedOnDrag(false);
					
					
					node.getConnectors().add(leftInput1);
					if (LoadFromTable)
					{
						
						try {
							// Each matching row is applied in turn, so if several rows match, the
							// values of the last row remain.
							query="SELECT * FROM gui_map_components WHERE Adresse = "+Globals.Adresse+" AND CompTypeID = "+CompTypeID+" AND CompID = "+CompID+";";
							rs=sql.getResultSet(stmt,query);
							
						
							while(rs.next())
							{
								node.addCustoms("E1_IF_ERROR_0",rs.getString("E1_IF_ERROR_0"));
								
								node.addCustoms("E1_IF_ERROR_1",rs.getString("E1_IF_ERROR_1"));
								
								node.addCustoms("E1_RISING_EDGE",rs.getString("E1_RISING_EDGE"));
								
								node.addCustoms("E1_FALLING_EDGE",rs.getString("E1_FALLING_EDGE"));
								
								node.addCustoms("E1_TOGGEL",rs.getString("E1_TOGGEL"));
								
								node.addCustoms("E1_STRETCH",rs.getString("E1_STRETCH"));
								
								node.addCustoms("E1_spBLINK",rs.getString("E1_spBLINK"));
								
								node.addCustoms("E1_cboBlink",rs.getString("E1_cboBlink"));
								
								node.addCustoms("E1_NOT",rs.getString("E1_NOT"));
								
								
								// Index 1 is the input connector and index 0 the output, because
								// the output was added first.
								if(rs.getBoolean("E1_NOT")) {node.getConnectors().get(1).setInvertOut(true);}
								else { node.getConnectors().get(1).setInvertOut(false);}
								
								node.addCustoms("E1_0",rs.getString("E1_0"));
								
								node.addCustoms("E1_1",rs.getString("E1_1"));
								
								
								node.addCustoms("E1_DELAY",rs.getString("E1_DELAY")); 
								node.addCustoms("E1_EXTEND",rs.getString("E1_EXTEND")); 
								
								node.addCustoms("chkE1_EXTEND",rs.getString("chkE1_EXTEND")); 
								node.addCustoms("chkE1_DELAY",rs.getString("chkE1_DELAY")); 
								
								node.addCustoms("chkE1_STRETCH",rs.getString("chkE1_STRETCH")); 
								node.addCustoms("chkE1_BLINK",rs.getString("chkE1_BLINK")); 
		
								
								node.addCustoms("Output_SIG",rs.getString("Output_SIG")); 
								node.addCustoms("Output_OUT",rs.getString("Output_OUT")); 
								node.addCustoms("Output_NOT",rs.getString("Output_NOT")); 
								node.addCustoms("Output_Merker",rs.getString("Output_Merker")); 
								
								if (rs.getString("Output_NOT").equals("true")) 
								{
									node.getConnectors().get(0).setInvertOut(true);
								}else
									node.getConnectors().get(0).setInvertOut(false);
							}
							
							
						} catch (SQLException e) {
							// If the query fails, the node keeps only the customs added before the
							// error and is still placed and registered below.
							FastSQL.testDatabaseLost(e);
							e.printStackTrace();
						} finally {
							if (rs!=null)
							{
								FastSQL.releaseResultSet(rs);
							}
						}
					}
					
					else
					{
						// For new nodes every flag starts as "false" and every numeric setting
						// starts at "1".
						node.addCustoms("E1_IF_ERROR_0","false");
						
						node.addCustoms("E1_IF_ERROR_1","false");
						
						node.addCustoms("E1_RISING_EDGE","false");
						
						node.addCustoms("E1_FALLING_EDGE","false");
						
						node.addCustoms("E1_TOGGEL","false");
						
						node.addCustoms("E1_STRETCH","1");
						node.addCustoms("E1_spBLINK","1");
						node.addCustoms("E1_cboBlink","1");
						
						node.addCustoms("E1_NOT","false");
						
						node.addCustoms("E1_0","false");
						
						node.addCustoms("E1_1","false");
						
						
						node.addCustoms("E1_DELAY","1"); 
						node.addCustoms("E1_EXTEND","1"); 
						
						node.addCustoms("chkE1_EXTEND","false"); 
						node.addCustoms("chkE1_DELAY","false"); 
						
						node.addCustoms("chkE1_STRETCH","false"); 
						node.addCustoms("chkE1_BLINK","false"); 

						
						node.addCustoms("Output_SIG","false");
						node.addCustoms("Output_OUT","false");
						node.addCustoms("Output_Merker","false");
						node.addCustoms("Output_NOT","false");
						
					}
			}
			// setUnlimited(true) is called for every node, whether or not connectors were added.
			node.setUnlimited(true);
			node.setCompTypeID(this.CompTypeID);
			// The name is recomputed now that the customs exist; with the default flags all off,
			// this yields an empty string.
			if(ComponentName==null || ComponentName.isEmpty())
			{
				node.setComponentName(getActivPropertiesName(node));
			}
	
	updatePosition(PosX,PosY);
		
		// Globals.Nodes is the shared list that getNextFreeNr scans.
		Globals.Nodes.add(node);
		
		
		FastSQL.releaseStatement(stmt);
}

/**
 * Checks the flags in a fixed order, and each match overwrites ret, so the last flag that is on
 * decides the label. For example, with NOT and E1_1 both on the result is "1 ", and with no flag
 * on it is "". Integer.valueOf throws NumberFormatException if a blink setting is not a number.
 */
private static String getActivPropertiesName(GNode node) {

	
	
	String ret="";
	int ConnectorNr=node.getNr();
	boolean found=false;
				
				
	if (node.isCustomOn("E"+ConnectorNr+"_IF_ERROR_0")==true)
	{
		ret="IF_ERROR_0 ";
	}
	if (node.isCustomOn("E"+ConnectorNr+"_IF_ERROR_1")==true)
	{
		ret="IF_ERROR_1 ";
	}
	if (node.isCustomOn("E"+ConnectorNr+"_NOT")==true)
	{
		ret="NOT ";
	}
	if (node.isCustomOn("E"+ConnectorNr+"_RISING_EDGE")==true)
	{
		ret="RISING_EDGE ";
	}
	if (node.isCustomOn("E"+ConnectorNr+"_FALLING_EDGE")==true)
	{
		ret="FALLING_EDGE ";
	}
	if (node.isCustomOn("E"+ConnectorNr+"_TOGGEL")==true)
	{
		ret="TOGGEL ";
	}
	if (node.isCustomOn("chkE"+ConnectorNr+"_DELAY")==true)
	{
	
		ret="DELAY("+node.getCustoms("E"+ConnectorNr+"_DELAY")+") ";
	}
	if (node.isCustomOn("chkE"+ConnectorNr+"_EXTEND")==true)
	{
	
		ret="EXTEND("+node.getCustoms("E"+ConnectorNr+"_EXTEND")+") ";
	}
	if (node.isCustomOn("chkE"+ConnectorNr+"_STRETCH")==true)
	{
	
		ret="STRETCH("+node.getCustoms("E"+ConnectorNr+"_STRETCH")+") ";
	}
	if (node.isCustomOn("chkE"+ConnectorNr+"_BLINK")==true)
	{
		// 3 bits blink mode followed by 9 bits blink value, read as one binary number
		int cboBlink=Integer.valueOf(node.getCustoms("E1_cboBlink"));
		int spBLINK=Integer.valueOf(node.getCustoms("E1_spBLINK"));
		// For example, cboBlink 2 and spBLINK 5 give "10" and "101"; padded to 3 and 9 digits,
		// they join as "010000000101", which parses to 1029. These keys always use E1, whatever
		// ConnectorNr is.
		String scboBlink=Integer.toBinaryString(cboBlink);
		String sspBLINK=Integer.toBinaryString(spBLINK);
		String sum=Logic.FillZero(scboBlink, 3)+Logic.FillZero(sspBLINK, 9);
		int i=Integer.parseInt(sum, 2);
		ret="BLINK("+i+") ";
	}
	if (node.isCustomOn("E"+ConnectorNr+"_0")==true)
	{
		
		ret="0 ";
	}
	
	if (node.isCustomOn("E"+ConnectorNr+"_1")==true)
	{
		ret="1 ";
	}
	
	
	
	return ret;
}


@Override
public int getNextFreeNr()
{
	int nr=1;
	// Only nodes with this component type take part in the numbering.
	List<GNode> sameTypeNodes= new ArrayList<GNode>();
	   for(GNode node:Globals.Nodes )
	    {
	    	if (node.getCompTypeID()==CompTypeID)
	    	{
	    		sameTypeNodes.add(node);
	    	}
	    }
	    
    // Returns one more than the highest Nr among nodes of this type. For example, Nrs 1 and 3 give
    // 4, and no such nodes give 1.
    if (Globals.Max_GatterFunktion==-1)
    {
    	nr=0;
    	for(GNode node:sameTypeNodes)
	    {
    		   
	        if (node.getNr()>=nr)
	        {
	        	nr=node.getNr();
	        }
	    }
    	nr++;
        return nr;
    }
    else
    {

        boolean exists=true;
        for (int x=1;x<=Globals.Max_GatterFunktion;x++)
        {
        }

        return nr;
    }
}


	
}
