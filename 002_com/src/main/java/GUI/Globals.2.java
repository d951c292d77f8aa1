package GUI;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;
import GUI.elements.components.core.DefaultGraphEditor;
import com.dalrato.tmssoft.sql.FastSQL;
import java.util.ArrayList;
import java.util.List;
import javafx.geometry.Point2D;

/**
 * Globals Klasse für alle globalen Variablen.
 *
 */
public final class Globals {

    public static String DEFAULT_LINE_TYP = LINE;
    public static MainController MC;
    public static int Adresse;
 
    /**
     * Filled by makePosMatrix. Cell arrays are changed in place, so every holder of a returned
     * array sees the change to the inUse flag.
     */
    public static ArrayList<int[]> matrix = new ArrayList<>();
    
    /**
     * Shared list of nodes awaiting a connection update. Entries are added without duplicates by
     * addConnection with joint positions.
     */
    public static List<GNode> nodesToUpdateForConnection = new ArrayList<>();

    /**
     * Reads one connector column for the component at the current Adresse. The stored value is
     * colon-separated and its third part is the type, e.g. "x:y:z" gives "z". Any miss, such as
     * CompID below 1, an empty column name, no row, or fewer than three parts, yields
     * DEFAULT_LINE_TYP.
     */
    public static String getConnectorType(int CompID, String ConnectorColumn){
        String ConnectorType = "";
        if (CompID>=1 && !ConnectorColumn.isEmpty()){
            // The column name and ids are concatenated into the SQL text, not bound as parameters.
            String query = new StringBuilder().append("SELECT ").append(ConnectorColumn).append(" FROM ")
                    .append("gui_map_components").append(" WHERE CompID = ").append(CompID).append(" AND Adresse = ").append(Adresse).toString();
            String s = FastSQL.getStringValue(query);
            if (s != null && !s.isEmpty()){
                String[] parts = s.split(":");
                if (parts.length>2)
                    ConnectorType = parts[2];
            }
        }
        if (ConnectorType.isEmpty())
            ConnectorType = Globals.DEFAULT_LINE_TYP;
        return ConnectorType;
    }

    /**
     * Only null, empty, a value containing 'N', or a non-digit character give false. Signs and
     * decimal points make it false, so "-1" and "1.5" are rejected. Character.isDigit also accepts
     * non-ASCII Unicode digits.
     */
    public static boolean IsNumeric(String value) {
        if (value == null) {
            return false;
        } else if (value.equals("")){
            return false;
        } else if (value.contains("N")){
            return false;
        }
        for( char c : value.toCharArray() ) {
            if ( Character.isDigit( c ) != true ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false when either id is 0, when either connector name is not found, or when no drag
     * manager exists. A save is flagged only after the connection is added.
     */
    public static boolean AddConnection(int SourceID, int TargetID, String SourceConnectorName, String TargetConnectorName, String conID, boolean visible, boolean DoorChanged){
        if (SourceID == 0 || TargetID == 0)
            return false;
        GConnector ConnectorSource = null;
        GConnector ConnectorTarget = null;
        
        GNode SourceNode = Globals.GetNodeByID(SourceID);
        GNode TargetNode = Globals.GetNodeByID(TargetID);
        
        for (int i = 0; i<=SourceNode.getConnectors().size()-1;i++){
            // Connector ids are expected to hold at least two colon-separated parts, and the
            // second part is the connector name. An id without a colon throws
            // ArrayIndexOutOfBoundsException.
            String[] tmpConID = SourceNode.getConnectors().get(i).getId().split(":");
            if (tmpConID[1].equals( SourceConnectorName)){
                ConnectorSource = SourceNode.getConnectors().get(i);
                break;
            }
        }
        
        for (int i = 0; i<=TargetNode.getConnectors().size()-1;i++){
            String[] tmpConID = TargetNode.getConnectors().get(i).getId().split(":");
            if (tmpConID[1].equals( TargetConnectorName)){
                ConnectorTarget = TargetNode.getConnectors().get(i);
                break;
            }
        }
        
        
        if ((ConnectorSource != null && ConnectorTarget != null)){
            DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;
            if (d.controller.connectorDragManager != null ){
                if (d.controller.connectorDragManager.tailManager != null){
                    // Snapping runs before addConnection so the connection is created at the
                    // snapped positions.
                    d.controller.connectorDragManager.tailManager.snapPosition(ConnectorSource, ConnectorTarget, true);
                }    
                d.controller.connectorDragManager.addConnection(ConnectorSource, ConnectorTarget, conID, visible, true);
                MC.setIsToSave(DoorChanged);
                return true;
            }
        }
        return false;
    }
    
    public static boolean addConnection(GConnector sourceConnector, GConnector targetConnector, String connectionType, boolean visible, boolean doorChanged){
        boolean ret = false;
        if ((sourceConnector != null) && (targetConnector != null)){
            DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;
            if (d.controller.connectorDragManager != null ){
                if (d.controller.connectorDragManager.tailManager != null){
                    d.controller.connectorDragManager.tailManager.snapPosition(sourceConnector, targetConnector, true);
                }    
                d.controller.connectorDragManager.addConnection(sourceConnector, targetConnector, connectionType, visible, false);
                MC.setIsToSave(doorChanged);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Unlike the other overloads this one does not snap. It records both end nodes in
     * nodesToUpdateForConnection, each at most once, for a later update pass.
     */
    public static boolean addConnection(GConnector sourceConnector, GConnector targetConnector, List<Point2D> jointPositions, String connectionType, boolean visible, boolean doorChanged){
        boolean ret = false;
        if ((sourceConnector != null) && (targetConnector != null)){
            DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;
            if (d.controller.connectorDragManager != null ){
                d.controller.connectorDragManager.addConnection(sourceConnector, targetConnector, jointPositions, connectionType, true,  true);
                GNode sourceNode = Globals.getNodeByID(sourceConnector.getNodeId());
                GNode targetNode = Globals.getNodeByID(targetConnector.getNodeId());
                if(!nodesToUpdateForConnection.contains(sourceNode)){
                    nodesToUpdateForConnection.add(sourceNode);
                }

                if(!nodesToUpdateForConnection.contains(targetNode)){
                    nodesToUpdateForConnection.add(targetNode);
                }

                MC.setIsToSave(doorChanged);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns the first cell whose inUse flag is 0, in id order. If every cell is in use it
     * returns cell 1, so a caller cannot tell a full matrix from a free first cell. An empty
     * matrix throws IndexOutOfBoundsException.
     */
    public static int[] GetMatrixFreeCell(){
        int[] free;
        for (int[] cell : matrix){
            free = cell;
            if (free[1] == 0)
                return free;
        }
        return matrix.get(0);
    }

    /**
     * An id that matches no cell leaves the matrix unchanged. This covers neighbours past the last
     * row or column, such as id+8 from column 4.
     */
    public static void SetMatrixCellInUse(int index){
        int[] cell;
        for (int[] s : matrix){
            cell = s;
            if (cell[0] == index){
                cell[1] = 1;
                // The list position is taken as id-1. This holds only while entries stay in id
                // order, as makePosMatrix adds them.
                matrix.set(index-1, cell);
                break;
            }
        }
    }

    public static void SetMatrixCellInUse(int x1, int y1, int width, int height){
        int[] cell;
        for (int[] s : matrix){
            cell = s;
            // The area must lie wholly inside one cell, checked against all four corners. For
            // example, x1=100, y1=100, width=200, height=150 ends at 300,250 and fits cell 1.
            if (x1>=cell[2] && y1 >= cell[3] && x1 >= cell[4] && 
           y1+height <= cell[5] && x1+width <= cell[6] && 
           y1+height <= cell[7] && x1+width <= cell[8] && y1 >= cell[9]){
                cell[1] = 1;
                matrix.set(cell[0]-1, cell);
                return;
            }
        }
        // no single cell holds the area: mark the neighbouring cells it overlaps
        for (int[] m1 : matrix){
            // The area crosses this cell's bottom edge with its left x inside the cell, so this
            // cell and the one below (id+1) are marked.
            if (y1 < m1[5] && (y1+height) > m1[5])
                if (x1 <= m1[8] && x1 >= m1[2]){
                    SetMatrixCellInUse(m1[0]);
                    SetMatrixCellInUse(m1[0]+1);
                }
        }
        for (int[] m1 : matrix){
            // The area crosses this cell's right edge with its top inside the cell, so this cell
            // and the one to the right (id+8) are marked.
            if (x1 < m1[8] && (x1+width) > m1[8])
                if (y1 <= m1[5] && y1 >= m1[3]){
                    SetMatrixCellInUse(m1[0]);
                    SetMatrixCellInUse(m1[0]+8);
                }
        }
        for (int[] m1 : matrix){
            // The area crosses both the bottom and right edges, so all four cells around that
            // corner are marked.
            if (x1 < m1[8] && (x1+width) > m1[8])
                if (y1 < m1[5] && (y1+height) > m1[5]){
                    SetMatrixCellInUse(m1[0]);
                    SetMatrixCellInUse(m1[0]+8);
                    SetMatrixCellInUse(m1[0]+1);
                    SetMatrixCellInUse(m1[0]+8+1);
                }
        }
    }
    
    /**
     * Same placement rule as the area overload. Node position and size are cut to int before
     * testing, so fractions are dropped.
     */
    public static void setMatrixCellInUse(GNode N){
        final int x1 = (int)N.getX();
        final int y1 = (int)N.getY();
        final int width = (int)N.getWidth();
        final int height = (int)N.getHeight();
        int[] cell;
        for (int[] s : matrix){
            cell = s;
            if (x1>=cell[2] && y1 >= cell[3] && x1 >= cell[4] && 
           y1+height <= cell[5] && x1+width <= cell[6] && 
           y1+height <= cell[7] && x1+width <= cell[8] && y1 >= cell[9]){
                cell[1] = 1;
                matrix.set(cell[0]-1, cell);
                return;
            }
        }
        // no single cell holds the node: mark the neighbouring cells it overlaps
        for (int[] m1 : matrix){
            if (y1 < m1[5] && (y1+height) > m1[5])
                if (x1 <= m1[8] && x1 >= m1[2]){
                    SetMatrixCellInUse(m1[0]);
                    SetMatrixCellInUse(m1[0]+1);
                }
        }
        for (int[] m1 : matrix){
            if (x1 < m1[8] && (x1+width) > m1[8])
                if (y1 <= m1[5] && y1 >= m1[3]){
                    SetMatrixCellInUse(m1[0]);
                    SetMatrixCellInUse(m1[0]+8);
                }
        }
        for (int[] m1 : matrix){
            if (x1 < m1[8] && (x1+width) > m1[8])
                if (y1 < m1[5] && (y1+height) > m1[5]){
                    SetMatrixCellInUse(m1[0]);
                    SetMatrixCellInUse(m1[0]+8);
                    SetMatrixCellInUse(m1[0]+1);
                    SetMatrixCellInUse(m1[0]+8+1);
                }
        }
    }

    /**
     * Builds the fixed layout of 32 cells, 4 columns of 8 rows, replacing any earlier contents.
     * Each entry is {id, inUse, x,y top-left, x,y bottom-left, x,y bottom-right, x,y top-right}.
     * Cell 1 spans x 50..665 and y 50..300; columns are 615 wide and rows 250 high. Ids run top to
     * bottom within a column, so id+1 is the cell below and id+8 the cell to the right.
     */
    private static void makePosMatrix(){
        matrix.clear();
        int[] index01 = {1,0,50,50,50,300,665,300,665,50};
        matrix.add(index01);
        int[] index02 = {2,0,50,300,50,550,665,550,665,300};
        matrix.add(index02);
        int[] index03 = {3,0,50,550,50,800,665,800,665,550};
        matrix.add(index03);
        int[] index04 = {4,0,50,800,50,1050,665,1050,665,800};
        matrix.add(index04);
        int[] index05 = {5,0,50,1050,50,1300,665,1300,665,1050};
        matrix.add(index05);
        int[] index06 = {6,0,50,1300,50,1550,665,1550,665,1300};
        matrix.add(index06);
        int[] index07 = {7,0,50,1550,50,1800,665,1800,665,1550};
        matrix.add(index07);
        int[] index08 = {8,0,50,1800,50,2050,665,2050,665,1800};
        matrix.add(index08);
        int[] index09 = {9,0,666,50,666,300,1281,300,1281,50};
        matrix.add(index09);
        int[] index10 = {10,0,666,300,666,550,1281,550,1281,300};
        matrix.add(index10);
        int[] index11 = {11,0,666,550,666,800,1281,800,1281,550};
        matrix.add(index11);
        int[] index12 = {12,0,666,800,666,1050,1281,1050,1281,800};
        matrix.add(index12);
        int[] index13 = {13,0,666,1050,666,1300,1281,1300,1281,1050};
        matrix.add(index13);
        int[] index14 = {14,0,666,1300,666,1550,1281,1550,1281,1300};
        matrix.add(index14);
        int[] index15 = {15,0,666,1550,666,1800,1281,1800,1281,1550};
        matrix.add(index15);
        int[] index16 = {16,0,666,1800,666,2050,1281,2050,1281,1800};
        matrix.add(index16);
        int[] index17 = {17,0,1282,50,1282,300,1897,300,1897,50};
        matrix.add(index17);
        int[] index18 = {18,0,1282,300,1282,550,1897,550,1897,300};
        matrix.add(index18);
        int[] index19 = {19,0,1282,550,1282,800,1897,800,1897,550};
        matrix.add(index19);
        int[] index20 = {20,0,1282,800,1282,1050,1897,1050,1897,800};
        matrix.add(index20);
        int[] index21 = {21,0,1282,1050,1282,1300,1897,1300,1897,1050};
        matrix.add(index21);
        int[] index22 = {22,0,1282,1300,1282,1550,1897,1550,1897,1300};
        matrix.add(index22);
        int[] index23 = {23,0,1282,1550,1282,1800,1897,1800,1897,1550};
        matrix.add(index23);
        int[] index24 = {24,0,1282,1800,1282,2050,1897,2050,1897,1800};
        matrix.add(index24);
        int[] index25 = {25,0,1898,50,1898,300,2513,300,2513,50};
        matrix.add(index25);
        int[] index26 = {26,0,1898,300,1898,550,2513,550,2513,300};
        matrix.add(index26);
        int[] index27 = {27,0,1898,550,1898,800,2513,800,2513,550};
        matrix.add(index27);
        int[] index28 = {28,0,1898,800,1898,1050,2513,1050,2513,800};
        matrix.add(index28);
        int[] index29 = {29,0,1898,1050,1898,1300,2513,1300,2513,1050};
        matrix.add(index29);
        int[] index30 = {30,0,1898,1300,1898,1550,2513,1550,2513,1300};
        matrix.add(index30);
        int[] index31 = {31,0,1898,1550,1898,1800,2513,1800,2513,1550};
        matrix.add(index31);
        int[] index32 = {32,0,1898,1800,1898,2050,2513,2050,2513,1800};
        matrix.add(index32);
    }
}
