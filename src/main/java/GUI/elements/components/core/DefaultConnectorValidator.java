/*
 * Decides whether a drag between two connectors may become a connection. prevalidate does a quick
 * null and identity check. validate runs an ordered chain of connector-kind rules, then
 * function-list and assembler-code checks, and returns the message of the last failed rule, or
 * null when every rule passes. The helpers read connector flags (input, output, function, logic or
 * merker), node component type IDs looked up through Globals, and assembler code strings;
 * multipleConnectorsAllowed instead reads a per-component-type flag from the database.
 */
package GUI.elements.components.core;

import GUI.Globals;
import GUI.Logic;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GConnectorValidator;
import GUI.elements.components.GNode;

import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.sql.ResultSet;
import java.sql.Statement;

public class DefaultConnectorValidator implements GConnectorValidator {

    /**
     * Rejects a missing end, or a connector dropped on itself as decided by equals.
     */
    @Override
    public boolean prevalidate(GConnector source, GConnector target) {
        boolean ret = true;

        if (source == null || target == null || source.equals(target)) {
            ret = false;
        }
        return (ret);
    }
    
    /**
     * True only when the target node's component type has a row whose MultipleConnectors value is
     * at least 1. Any exception, including one from a node that cannot be found, is printed and
     * leaves the result false.
     */
    boolean multipleConnectorsAllowed(GConnector target) {
    	Boolean ret = false;
    	Statement stmt = FastSQL.getStatement();
    	try {
    		GNode node = Globals.getNodeByID(target.getNodeId());
    		int CompTypeID = node.getCompTypeID();
    		String query = "SELECT MultipleConnectors FROM componenttype WHERE ComponentTypeID=" + CompTypeID;
    		ResultSet rs = stmt.executeQuery(query);
    		if(rs.next()) {
    			if(rs.getInt("MultipleConnectors") >= 1) {
    				ret = true;
    			}
    		}
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
    	// Placed after the try so the statement is released on both success and failure.
    	FastSQL.releaseStatement(stmt);
    	return ret;
    }

    /**
     * A null result means the connection is allowed. The else-if chain stops at its first failing
     * rule, but the checks after it always run and overwrite the message when they also fail; a
     * missing type (9294) can be replaced this way.
     */
    @Override
    public String validate(GConnector source, GConnector target) {
    	
    	boolean result = true;
    	String meldung = null; 
        // Check Connector Type
        if (source.getType() != null && target.getType() != null) {
            if (isInput2Input(source,target) == true) {
                meldung = ReadIni.getText(9295);
                result = false;
            } else if (isOutput2Output(source,target) == true) {
                meldung = ReadIni.getText(9296);
                result = false;
                // source output mit 1 eingang verbunden und trag versucht 
            } else if (isTwoOutput2Input(source,target) == true) {
                meldung = ReadIni.getText(9297);
                result = false;
                
            } else if (source.getParent().equals(target.getParent())) {
                meldung = ReadIni.getText(9298);
                result = false;
            } else if (source.isConnectedTo(target)) {
                meldung = ReadIni.getText(9299);
                result = false;

            } else if (isSignal2Signal(source, target) == true) {
                meldung = ReadIni.getText(9300);
                result = false;
            } else if (isOutput2Input2Funktion(source, target) == true) {
                meldung = ReadIni.getText(9301);
                result = false;
            }
            else if((source.isConnectorIn()) && (source.isConnected()) && (!source.isFunction())|| ((target.isConnectorIn()) && (target.isConnected()) && (!target.isFunction()))) {
            	meldung = ReadIni.getText(9302);
            	result = false;
            }  else if( (((source.isConnectorOut()) && (source.isConnected()) && (!source.isFunction()))) && !(source.isLogicOrMerker()) && !(target.isLogicOrMerker())
           || ((target.isConnectorOut()) && (target.isConnected()) && (!target.isFunction())) && !(target.isLogicOrMerker()) && !(source.isLogicOrMerker()))    {
            	meldung = ReadIni.getText(9303);
            	result = false;
            } else if(istStNode(source) || istStNode(target)) {
            	if(isStLogicConnector(source) || isStLogicConnector(target)) {
            		if(!isStLogic2Logic(source, target)) {
            			meldung = ReadIni.getText(9304);
                    	result = false;
            		}
            	}else if(!isSt2Funktion(source, target)) {
            		meldung = ReadIni.getText(9305);
                	result = false;
            	}
            }
        }else{meldung = ReadIni.getText(9294);result = false;}
    	if(!isMyFunktion(source,target)) {
    		meldung = ReadIni.getText(9306);result = false;
    	}
    
    	//keine SRC adresse
    	if(((target.isLogicOrMerker()) && (source.isParameter()) && (isNull(source)))|| 
    	((source.isLogicOrMerker()) && (target.isParameter()) && (isNull(target)))  ){
    		// Reached when a parameter connector without usable assembler code meets a logic or
    		// merker connector.
    		meldung = ReadIni.getText(6671);
    		result = false;
    	}
    	// merker an etwas was keine function ist geht nicht
    	    GNode snode = Globals.getMyNode(source);
    	    GNode tnode = Globals.getMyNode(target);
    	    if( (!Logic.isGatterFunktion(snode.getCompTypeID()) && (target.isLogicOrMerker()) && (isNull(source)))|| 
        	(!Logic.isGatterFunktion(tnode.getCompTypeID()) && (source.isLogicOrMerker()) && (isNull(target)))  ){
        		meldung = ReadIni.getText(6671);
        		result = false;
        	}
    	  	    	
    	if(!result) {
    		Defines.debugPrintln(meldung);
    	}
    	
    	
        return (meldung);
    }

    /**
     * Prueft, ob der Assembler-Code fehlt oder "null" enthaelt.
     */
	private boolean isNull(GConnector con) {
		if(con.getAssemblerCode() == null) {
			return true;
		}
		// Substring test, so code containing "null" anywhere counts as missing.
		if(con.getAssemblerCode().contains("null")) {
			return true;
		}
		return false;
	}

    /**
     * Source is checked first; if it is on an ST node, the target's own ST status is ignored.
     */
    private boolean isStLogic2Logic(GConnector source, GConnector target) {
		boolean ret = false;
		if(istStNode(source)) {
			if(isStLogicConnector(source) && target.isLogicOrMerker()) {
				ret = true;
			}
		}else if(istStNode(target)){
			if(isStLogicConnector(target) && source.isLogicOrMerker()) {
				ret = true;
			}
		}
		
		return ret;
	}


	/**
	 * The ST-side connector must not be an ST logic connector, and the other end must not be logic
	 * or merker.
	 */
	private boolean isSt2Funktion(GConnector source, GConnector target) {
		boolean ret = false;
		if(istStNode(source)) {
			if((!isStLogicConnector(source) && !target.isLogicOrMerker())) {
				ret = true;
			}
		}else if(istStNode(target)){
			if((!isStLogicConnector(target)) && (!source.isLogicOrMerker())) {
				ret = true;
			}
		}
		
		return ret;
	}

	/**
	 * Applies only when neither end is logic or merker and one is a function, with source
	 * preferred. The function end's connector ID is parsed as an int, or -1 if not numeric, and
	 * must be found in the other end's allowed-functions list for the door's firmware version.
	 * Returns true when no function end is involved.
	 */
	private boolean isMyFunktion(GConnector source, GConnector target) {
    	boolean ret = true;
    	
    	String typKennung = "";
    	GConnector con = null;
    	int value = -1;
    	if(!(source.isLogicOrMerker()) && !(target.isLogicOrMerker())) {
    		if(source.isFunction()) {
    			con  = source;
    			typKennung = target.getAllowedFunctionsList();
    		}else if(target.isFunction()) {
    			con = target;
    			typKennung = source.getAllowedFunctionsList();
    		}
    	}
		if(con != null) {
			try {
				value = Integer.parseInt(con.getConnectorId());
			}catch(Exception e) {
				value = -1;
			}
	 		int index = CBStringsValues.getIndex(value, typKennung, Globals.door.getFirmwareVersion(), Globals.door);
	 		if(index < 0) {
	 			ret = false; 
	 		}
		}
    	return ret;
    }

    /**
     * True for component type IDs 54, 19 or 66; false when the node ID resolves to no node.
     */
    private boolean istStNode(GConnector conn) {
    	boolean ret = false;
    	GNode node = Globals.getNodeByID(conn.getNodeId());
    	if(node != null) {
	    	if(node.getCompTypeID() == 54 || node.getCompTypeID() == 19 || node.getCompTypeID() == 66) {
	    		ret = true;
	    	}
    	}
    	return ret;
    }
    /**
     * Case-sensitive "IN" test on the assembler code; null code counts as not logic.
     */
    private boolean isStLogicConnector(GConnector conn) {
		boolean ret = false;
		String code = conn.getAssemblerCode();
		if(code != null) {
			if(code.contains("IN")) {
				ret = true;
			}
		}
		return ret;
	}
   
    
    private boolean isSignal2Signal(GConnector source, GConnector target) {
    	boolean ret = false;
    	if(!source.isFunction() && !source.isLogicOrMerker()
    	&& !target.isFunction() && !target.isLogicOrMerker()) {
    		ret = true;
    	}
    	return ret;
    }
    
    private boolean isOutput2Output(GConnector sourceConnector, GConnector targedConnector)
    {
    	boolean ret = (sourceConnector.isConnectorOut() && targedConnector.isConnectorOut());
    	return ret;
    }

    private boolean isInput2Input(GConnector sourceConnector, GConnector targedConnector) {
    	boolean ret = (sourceConnector.isConnectorIn() && targedConnector.isConnectorIn());
    	return ret;
    }
    /**
     * Prueft, ob ein Ausgang auf einen bereits verbundenen Eingang gelegt werden soll.
     */
    private boolean isTwoOutput2Input(GConnector sourceConnector, GConnector targedConnector) {
    	boolean ret = false;
    	// First case: a non-function source output onto an already-connected non-function target
    	// input. Second case: the roles are reversed, with the function test applied to the
    	// source.
    	if(sourceConnector.isConnectorOut() && !sourceConnector.isFunction() && targedConnector.isConnectorIn() && targedConnector.isConnected() && !targedConnector.isFunction()) {
    		ret = true;
    	}else if(targedConnector.isConnectorOut() && !sourceConnector.isFunction() && sourceConnector.isConnectorIn() && sourceConnector.isConnected()) {
    		ret = true;
    	}
    	return ret;
        
    }
    /**
     * Funktion auf funktion
     */
    private boolean isOutput2Input2Funktion(GConnector sourceConnector, GConnector targedConnector) {
       	boolean ret = false;
    	if(sourceConnector.isFunction() && !sourceConnector.isLogicOrMerker() && targedConnector.isFunction() && !targedConnector.isLogicOrMerker() ) {
    		ret = true;
    	}
    	return ret;
       
    }
    /**
     * Prueft, ob eine der Verbindungen des Connectors zu einer Logik geht.
     */
  private boolean isConnected2Logic(GConnector source) {
		// Stops at the first connection reporting a link to logic; false for a connector with no
		// connections.
		for (GConnection con : source.getConnections()) {
			if(con.isConnected2Logic(source)) {
				return true;
			}
		}
		return false;
	}
    

    @Override
    public String createConnectionType(GConnector sourceConnector, GConnector targedConnector) {
    	// This validator assigns no connection type and always returns null.
    	return null;

    }
    
    @Override
    public String createJointType(GConnector sourceConnector, GConnector targedConnector) {
    	return null;
    }

    

}
