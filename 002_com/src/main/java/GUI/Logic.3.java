package GUI;
import GUI.elements.components.GConnection;
import GUI.elements.components.GNode;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Logic {
    public static boolean SET_SIG = false;
    public static boolean SET_OUT = false;
    public static boolean SET_M = false;
    private static Map<Integer, KeyValuePairs4> Readed_AssemblerCode = new HashMap<Integer, KeyValuePairs4>();
    private static ArrayList<KeyValuePairs3Int> LGA_Rows = new ArrayList<KeyValuePairs3Int>();  
    private static List<GNode> UO = new ArrayList<GNode>(); //UO ==> Nodes Listen die unlimited gesetzt werden
    private static int HighestUnlimitedObjectColumn = 0;
    private static int gatterInputNumber = 0;

    public static void transformAssemblerCode(){
	    gatterInputNumber = 0;
	    String AC1 = "";
	    String AC2 = "";
	    int LogicGateArea = 0;
	    int MerkerNr=0;
	    int column = 1;
	    int row = 1;
	    String GK = Globals.door.getGkStr();
	    boolean NOT = false;
		LGA_Rows.clear();
    	HighestUnlimitedObjectColumn = 0;		
	    AC1 = FastSQL.con.getStringValue("SELECT AssemblerCode FROM logicscript WHERE Adresse = " + Globals.Adresse);
	    AC2 =  FastSQL.con.getStringValue("SELECT AssemblerCode FROM parameter WHERE Adresse = " + Globals.Adresse);
	    if (AC1==null) AC1 = "";
	    if (AC2==null) AC2 = "";
	    if (!AC1.equals(AC2)){
	        String ComponentName = "";
	        UO.clear();
	    	int Logic_x = 0;
	    	int startY = 0;
	    	int x = 1;
	    	int y = 1;
	        Readed_AssemblerCode.clear();
	        if (!AC1.isEmpty()){
		        String[] c = AC1.split(" ");
		        int i = 0;
		        //Eintragen aller AssemblerCodes in eine HashMap
		        //Value2 true: schon bearbeitet; false: noch nicht bearbeitet
		        //Value3: LogicGateArea
		        for (int z = (c.length-1); z >= 0; z--){
		            if (c[z].contains("SET_OUT") || c[z].contains("SET_SIG") || c[z].contains("DEF_M")) LogicGateArea++;
                    KeyValuePairs4 k = new KeyValuePairs4(String.valueOf(i), c[z], "false", String.valueOf(LogicGateArea));
                    Readed_AssemblerCode.put(i, k);
                    i++;               
		        }           
		        Defines.println("Search DEFs");        
		        //wir haben uns nun alles an AssemblerCodes eingelesen und setzen nun die ersten Objekte
		        for (Map.Entry<Integer, KeyValuePairs4> entry : Readed_AssemblerCode.entrySet()) {
		            int CompTypeID = 0;
		            KeyValuePairs4 k = entry.getValue();		
		            if (k.getValue2().equals("false") && k.getValue1().contains("DEF_M")){
		                    if (column>HighestUnlimitedObjectColumn){						            	
		                    	HighestUnlimitedObjectColumn = column;
		                    } 
		        		    KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
		        		    LGA_Rows.add(KVP3);             
		                    String value = getFunktionValue(k);
		                    String[] v = value.split(",");
		                    CompTypeID = Globals.MARKER;
		                    int MerkerID = 0;
		                    if (Globals.IsNumeric(v[0])) MerkerID = Integer.parseInt(v[0]);
		                    ComponentName = v[1].replace("\"", "");
		                    GNode n = Globals.SearchMerker(MerkerID);
		                    if (n==null){
		                        MerkerNr++;
		                        n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, MerkerNr, "left", 0, false);
		                        Defines.println("created Node Typ:" + k.getValue1());
		                    }
		                    k.setValue2("true");
		                    entry.setValue(k);   
		                    SET_SIG = false;
		                    SET_OUT = false;
		                    SET_M = true;	                    
        				    if (n!=null){
								n.setLogicGateArea(Integer.parseInt(k.getValue3()));
								n.setCustoms("MerkerID", String.valueOf(MerkerID));
								n.setCustoms("Merker_Ausgang", "true");
        					    UO.add(n); //Extra liste mit objekten welche unlmited gesetzt werden sollen anlegen
	                            Globals.setMatrixCellInUse(n);
							    CreateNextObject(1, n, "0", column, row, Integer.parseInt(k.getValue3()), 0); //Create Next Objects
	    				    }
		                    SET_SIG = false;
		                    SET_OUT = false;
		                    SET_M = false;
		                    column = 1;
		                    row = 1;
		                }		                
		        }
		        
		        for (Map.Entry<Integer, KeyValuePairs4> entry : Readed_AssemblerCode.entrySet()) {
		        	int typGater = 0;
		        	KeyValuePairs4 k = entry.getValue();			               
		        	if (k.getValue2().equals("false") && k.getValue1().contains("AND")) {
		                    createNodeLogic(9, column, row, entry);   
		        	}
		        	else if(k.getValue2().equals("false") && k.getValue1().contains("OR")) {
		        		createNodeLogic(10, column, row, entry);
		        	}
		        	else if(k.getValue2().equals("false") && k.getValue1().contains("XOR")) {
		        		createNodeLogic(107, column, row, entry);
		        	}
		        	else if(k.getValue2().equals("false") && k.getValue1().equals("NAND")) {
		        		createNodeLogic(13, column, row, entry);
		        	}
		        	else if(k.getValue2().equals("false") && k.getValue1().equals("RS_FF")) {
		        		createNodeLogic(111, column, row, entry);
		        	}
		        	else if(k.getValue2().equals("false") && k.getValue1().contains("SET_SIG")) {							
							int CompTypeID = 0;
						    int Nr = 0;
						    String value = getFunktionValue(k);
					        CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'SIGNAL'");
					        Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'SIGNAL'");
					        String ConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'SIGNAL'");
						    ComponentName = Globals.getName4ComponentTypeId(CompTypeID);
						    GNode n = Globals.GetNode(CompTypeID, ConnectorName); 
						    k.setValue2("true");
						    entry.setValue(k);
						    SET_SIG = true;
						    SET_OUT = false;
						    SET_M = false;
						    if (n==null){										    	
							    n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, Nr, "left", 0, false);									    	
							    String sConnectorName = n.getConnectors().get(0).getId().split(":")[1];  //Name des ersten Connectos
								Defines.println("created Node:" + k.getValue1() + "(" + ComponentName + ") add connect to Con:" + sConnectorName);
						    	CreateNextObject(1, n, sConnectorName, column, row, Integer.parseInt(k.getValue3()), 0); //Create Next Objects					    
						    }
						    SET_SIG = false;
						    SET_OUT = false;
						    SET_M = false;
			                column = 1;
			                row = 1;	
		        	}					
		        	else if(k.getValue2().equals("false") && k.getValue1().contains("SET_OUT")) {								
							int CompTypeID = 0;
						    int Nr = 0;
						    String value = getFunktionValue(k);
						    String ConnectorName = "";
						    if (value.equals("0") || value.equals("1")) {
						        CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT' AND GK = " + GK);
						        Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT' AND GK = " + GK);
						        ConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT' AND GK = " + GK);
						    }
						    else {
							    CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT'");
							    Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT'");
							    ConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT'");
						    }
						    ComponentName = Globals.getName4ComponentTypeId(CompTypeID);
						    GNode n = Globals.GetNode(CompTypeID, ConnectorName); 
						    k.setValue2("true");
						    entry.setValue(k);
						    SET_SIG = false;
						    SET_OUT = true;
						    SET_M = false;
						    if (n==null){										    	
							    n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, Nr, "left", 0, false);									    	
							    String sConnectorName = n.getConnectors().get(0).getId().split(":")[1];
								Defines.println("created Node:" + k.getValue1() + "(" + ComponentName + ") add connect to Cone:" + sConnectorName);
						    	CreateNextObject(1, n, sConnectorName, column, row, Integer.parseInt(k.getValue3()), 0); //Create Next Objects					    
						    }
						    SET_SIG = false;
						    SET_OUT = false;
						    SET_M = false;
			                column = 1;
			                row = 1;
		        	}
		        	else if(k.getValue2().equals("false") && k.getValue1().contains("M(") && !k.getValue1().contains("_M(")) { // M Eingang
		        	    column++;						                     
	                    if (column>HighestUnlimitedObjectColumn){						            	
	                    	HighestUnlimitedObjectColumn = column;
	                    }
	        		    KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
	        		    LGA_Rows.add(KVP3);             
		                int CompTypeID = 145;
		                String value = getFunktionValue(k);
			            int MerkerID = 0;
			            if (Globals.IsNumeric(value)){
			            	MerkerID = Integer.parseInt(value);
			            }
	                    GNode n = Globals.SearchMerker(MerkerID);
	                    if (n!=null){
	                    	ComponentName = n.getComponentName();
	                    }
	                    else ComponentName = "";
	                    if (n==null){
	                        MerkerNr++;
	                        n = Globals.createAddNode(CompTypeID, ComponentName, column, 0.0, -1, MerkerNr, "left", 0, false); 
	                        Defines.println("created Node Typ:" + k.getValue1());
	                    }
			            k.setValue2("true");
			            entry.setValue(k);        		       
	                    SET_SIG = false;
	                    SET_OUT = false;
	                    SET_M = true;
    				    if (n!=null){
							n.setLogicGateArea(Integer.parseInt(k.getValue3()));
							n.setCustoms("MerkerID", String.valueOf(MerkerID));
							n.setCustoms("Merker_Eingang", "true");
    					    UO.add(n);
    					    Globals.SetMatrixCellInUse((int)n.getX(), (int)n.getY(), (int)n.getWidth(), (int)n.getHeight());
    					    CreateNextObject(1, n, "0", column, row, Integer.parseInt(k.getValue3()), 0); //Create Next Objects
	                       }
	                    SET_SIG = false;
	                    SET_OUT = false;
	                    SET_M = false;
	                    column = 1;
	                    row = 1;
	                  }
		        	else if(k.getValue2().equals("false") && k.getValue1().contains("DEF_M")) {  // M Ausgang
                    if (column>HighestUnlimitedObjectColumn){						            	
                    	HighestUnlimitedObjectColumn = column;
                    }
        		    KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
        		    LGA_Rows.add(KVP3);             
                    String value = getFunktionValue(k);
                    String[] v = value.split(",");
                    int CompTypeID = 145;
                    int MerkerID = 0;
                    if (Globals.IsNumeric(v[0])) MerkerID = Integer.parseInt(v[0]);
                    ComponentName = v[1].replace("\"", "");
                    GNode n = Globals.SearchMerker(MerkerID);
                    if (n==null){
                        MerkerNr++;
                        n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, MerkerNr, "left", 0, false);
                        Defines.println("created Node:" + k.getValue1() + "(" + ComponentName + ")");
                    }
                    k.setValue2("true");
                    entry.setValue(k);   
                    SET_SIG = false;
                    SET_OUT = false;
                    SET_M = true;
			        if (n!=null){
						n.setLogicGateArea(Integer.parseInt(k.getValue3()));
						n.setCustoms("MerkerID", String.valueOf(MerkerID));
						n.setCustoms("Merker_Ausgang", "true");
	                    UO.add(n); //Extra liste mit objekten welche unlmited gesetzt werden sollen anlegen		                    
	                    Globals.SetMatrixCellInUse((int)n.getX(), (int)n.getY(), (int)n.getWidth(), (int)n.getHeight());
					    CreateNextObject(1, n, "0", column, row, Integer.parseInt(k.getValue3()), 0); //Create Next Objects
			        } 
                    SET_SIG = false;
                    SET_OUT = false;
                    SET_M = false;
                    column = 1;
                    row = 1;		                  
                }      		

		        	else k.setValue2("true");
		        	entry.setValue(k);
		        }
	        }
        
	        
            List<GNode> objects = new ArrayList<GNode>();
	        //die Nodes werden einer neuen ListNode hinzugefügt für zusätzliche Operationen
            for (GNode node :  Globals.Nodes) {
            	if(isLogicNodeType(node) || (node.getCompTypeID() == 145)) {
                            objects.add(node);
            	}
            }
            //suche Y Position
            for (GNode node :  objects){
            	if (node.getY() >= startY) startY = (int) (node.getY()+node.getHeight());
            }
            startY = startY + 60;
            //Setzte Objekte welche unlimitert sind
            
            for ( x = 1; x <= LogicGateArea; x++) {
                Logic_x = 430 + (200 * HighestUnlimitedObjectColumn);
                int HighestYCountOfObjects = 1;
                for (GNode node : UO) { //ermittle höchste YZahl der LGA
                	if (node.getLogicGateArea() == x && node.getUnlimited() && node.getY() > HighestYCountOfObjects) {
                		HighestYCountOfObjects = (int) node.getY();
                	}
                }
                
                List<Integer> ObjectsWithHighestYCount = new ArrayList<Integer>();
                for (GNode node : UO) { //suche Objekte welche die höchste ZahlY haben 
                	if (node.getLogicGateArea() == x && node.getUnlimited() && node.getY() == HighestYCountOfObjects) {
                		//check ob schon Treffer vorhanden in der LGA welche auf der zielsumme y stehen. wenn nicht dann eintragen
                		if (!ObjectsWithHighestYCount.contains((int)node.getX()))ObjectsWithHighestYCount.add((int) node.getX());
                	}
                }
                
                //TotalHeight = Anzahl der Höhe aller Objekte in einer LGC
                //StartY muss bei jeder x Reihe hinzuaddiert werden
                int TotalHeight = (HighestYCountOfObjects*120)-60;
                
                for ( y = 1; y <= HighestUnlimitedObjectColumn; y++) {	                    	
                	for (GNode node : UO) {	
                		if (node.getLogicGateArea() == x && node.getUnlimited() && node.getX() == y) {
                			if (ObjectsWithHighestYCount.contains((int)node.getX())) node.setY((node.getY() * 120) - 120 + startY);
                			else if (node.getY() < HighestYCountOfObjects) {
                    			int SumObjects = Get_LGA_Rows_RowValue(x, (int)node.getX());
                    			int space = (TotalHeight - (SumObjects * 60));
                    			int CalculatedSpace = space / (SumObjects + 1);                   			
                    			if (((node.getY() * 60) -60) == 0) node.setY((node.getY() * CalculatedSpace) + startY);
                    			else  node.setY((node.getY() * CalculatedSpace)+((node.getY() * 60) -60) + startY);
                    		}
                			node.setX(Logic_x);	                    			
                			Globals.SetMatrixCellInUse((int)node.getX(), (int)node.getY(), (int)node.getWidth(), (int)node.getHeight());
                		}
                	}
                	Logic_x = Logic_x - 200;
                }
                startY = startY + TotalHeight + 50;
            }
            
            // Ausgang Signal und Ausgang OUT werden nun gesetzt 
            for (GNode node :  objects){
                if (node.getCustoms("Output_SIG").equals("true") || node.getCustoms("Output_OUT").equals("true")){
                	for (int i=0; i<= node.getConnectors().size() -1; i++){  
                		if (node.getConnectors().get(i).getId().equals(node.getId() + ":3")){
                			GConnection c = (GConnection)node.getConnectors().get(i).getConnections().get(0);
                			String[] Val = c.getId().split("\\|");
                			String[] ID1 = Val[0].split(":");
                			int SourceConnectorID = Integer.parseInt(ID1[1]);
        		        	String SourceConnectorName = ID1[2];
                			String[] ID2 = Val[1].split(":");
                			int TargetConnectorID = Integer.parseInt(ID2[1]);
        		        	String TargetConnectorName = ID2[2];
                			if (!SourceConnectorName.equals("3")){
                				GNode n = Globals.GetNodeByID(SourceConnectorID);
                				n.setX(node.getX() + 60 + 150);
                				y = (int)node.getY() + 30;
                				n.setY(y -(n.getHeight()/2));
		                        Globals.SetMatrixCellInUse((int)node.getX(), (int)node.getY(), (int)node.getWidth(), (int)node.getHeight());
                			}
                			else if (!TargetConnectorName.equals("3")){
                				GNode n = Globals.GetNodeByID(TargetConnectorID);
                				n.setX(node.getX() + 60 + 150);	
                				y = (int)node.getY() + 30;
                				n.setY(y -(n.getHeight()/2));
		                        Globals.SetMatrixCellInUse((int)node.getX(), (int)node.getY(), (int)node.getWidth(), (int)node.getHeight());
                			}
                		}
                	}
                }
            }
            
            // Eingang Merker Ausgang wird nun gesetzt 
            for (GNode node :  objects){
                if (node.getCustoms("Merker_Eingang").equals("true")){
                	for (int i=0; i<= node.getConnectors().size() -1; i++){  
                		if (node.getConnectors().get(i).getId().equals(node.getId() + ":NNM")){
                			GConnection c = (GConnection)node.getConnectors().get(i).getConnections().get(0);
                			String[] Val = c.getId().split("\\|");
                			String[] ID1 = Val[0].split(":");
                			int SourceConnectorID = Integer.parseInt(ID1[1]);
        		        	String SourceConnectorName = ID1[2];
                			String[] ID2 = Val[1].split(":");
                			int TargetConnectorID = Integer.parseInt(ID2[1]);
        		        	String TargetConnectorName = ID2[2];
                			if (!SourceConnectorName.equals("NNM")){
                				GNode n = Globals.GetNodeByID(SourceConnectorID);
                				if (n.getCompTypeID()!=9 && n.getCompTypeID()!=10 && n.getCompTypeID()!=13 && n.getCompTypeID()!=107 && n.getCompTypeID()!=111 && n.getCompTypeID()!=145){
                    				n.setX(node.getX() + 60 + 150);
                    				y = (int)node.getY() + 30;
                    				n.setY(y -(n.getHeight()/2));
    		                        Globals.SetMatrixCellInUse((int)node.getX(), (int)node.getY(), (int)node.getWidth(), (int)node.getHeight());
                				}
                			}
                			else if (!TargetConnectorName.equals("NNM")){
                				GNode n = Globals.GetNodeByID(TargetConnectorID);
                				if (n.getCompTypeID()!=9 && n.getCompTypeID()!=10 && n.getCompTypeID()!=13 && n.getCompTypeID()!=107 && n.getCompTypeID()!=111 && n.getCompTypeID()!=145){
                    				n.setX(node.getX() + 60 + 150);	
                    				y = (int)node.getY() + 30;
                    				n.setY(y -(n.getHeight()/2));
    		                        Globals.SetMatrixCellInUse((int)node.getX(), (int)node.getY(), (int)node.getWidth(), (int)node.getHeight());
                				}
                			}
                		}
                	}
                }
            }		                
            
            //Verbindungen welche in UnlimitedObjekt liegt wird nun  gelöscht
	        List<GConnection> connectionsToDelete = new ArrayList<GConnection>();           
            for (GNode node : UO){ //Alle Verbindungen der unlimited Objekte sammeln
            	if (node.getUnlimited()){
	                for (int i=0; i<= node.getConnectors().size() -1; i++){
	                	for (GConnection connection : node.getConnectors().get(i).getConnections()) {
	                		if (!connectionsToDelete.contains(connection)) {
	                		   	connectionsToDelete.add(connection);
	                		   	}              	    	            	    
                		}
	                }
            	} 
            }
            Globals.DeleteConnection(connectionsToDelete);	            
            // Verbinde nun alle Objekte wieder
            for (int i=0; i<= connectionsToDelete.size() -1; i++){
        		GConnection c = connectionsToDelete.get(i);	            		
        		String[] Val = c.getId().split("\\|");
        		String[] ID1 = Val[0].split(":");
        		int SourceConnectorID = Integer.parseInt(ID1[1]);
	        	String SourceConnectorName = ID1[2];
        		String[] ID2 = Val[1].split(":");
        		int TargetConnectorID = Integer.parseInt(ID2[1]);
	        	String TargetConnectorName = ID2[2];
            	Globals.AddConnection(SourceConnectorID, TargetConnectorID, SourceConnectorName, TargetConnectorName, c.getId(), true, true);	            	 
            }
            Globals.updateSkinManager(UO); 
            Globals.MC.setIsToSave(true);	  
            return;
	    }   
    }
}
