/*
 * Holds one device's alarm volume, limitation and auto-acknowledgement settings as AlertParameter
 * objects and shows them as a four-column Swing table that the user can edit. Three parallel
 * eleven-slot arrays are indexed by table row. Every row has a volume entry, while a limitation or
 * auto-acknowledgement slot is null where the row has no such setting. Values come in from a
 * database row (setData) or a telegram (updateParamFromTlg) and reach the table through setRows;
 * table edits flow back through updateParam before getSQL builds the update text. setVisable must
 * run for a door first, because every entry starts disabled, and disabled entries give no SQL, no
 * hex output and no change flag.
 */
package com.dalrato.tmssoft.layout.data;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.layout.PanelAlertVolume;
import com.dalrato.tmssoft.panel.Interfaces.AlertDataInterface;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.CollectValues;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class AlertDataModelScu implements AlertDataInterface{
	/**
	 * One field per device parameter, named after its parameter number; the fields are only used
	 * to fill the three row-indexed arrays in the constructor.
	 */
	private AlertParameter param86;
	private AlertParameter param87;
	private AlertParameter param92;
	private AlertParameter param93;
	private AlertParameter param94;
	private AlertParameter param235;
	private AlertParameter param236;
	private AlertParameter param237;
	private AlertParameter param238;
	private AlertParameter param325;
	private AlertParameter param239;
	private AlertParameter param241;
	private AlertParameter param245;
	private AlertParameter param246;
	private AlertParameter param468;
	private AlertParameter param469;
	private AlertParameter param470;
	private AlertParameter param322;
	private AlertParameter param323;
	private AlertParameter param324;
	private AlertParameter param278;


	/**
	 * Volume entries, one per table row; none of the eleven slots is null, so loops over this
	 * array skip the null check.
	 */
	private AlertParameter[] myLautstaerkeComponents;
	/**
	 * Limitation entries aligned by row index with the volume array; slots 0, 1, 8, 9 and 10 are
	 * null because those rows have no limitation setting.
	 */
	private AlertParameter[] myBegrenzung;
	/**
	 * Auto-acknowledgement entries aligned by row index; only slots 2, 4, 5 and 6 hold a
	 * parameter.
	 */
	private AlertParameter[] myAutoquttierung;
	
	/**
	 * Built at the end of the constructor, because building the rows reads all three arrays.
	 */
	private AlertVolumeTableModel alertVolumeTableModel=null;
	
	/**
	 * Target table for getSaveQuery and for loads with a non-zero address; setTableName can
	 * replace it.
	 */
	protected String tableName="parameter";
	/**
	 * Panel notified through fireActionChanged whenever a cell edit is committed.
	 */
	private PanelAlertVolume pav;

/**
 * The door argument is not used here; per-door enabling happens later in setVisable.
 */
public AlertDataModelScu(DoorDeviceAddress p_door,PanelAlertVolume p_pav){
	ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	pav=p_pav;
		// Arguments are the label text id, parameter number, minimum firmware, licence, min, max
		// and default; volume entries range 0..3 and checkbox entries 0..1.
		param235 = new AlertParameter( 5971, 235, 1.9006, Defines.BASIC_LIZENZ, 0, 3, 3);
		param86 = new AlertParameter(5970,86, 0.1, Defines.STANDARD_LIZENZ, 0, 3, 3);
		param87 = new AlertParameter(245,87, 1.9006, Defines.BASIC_LIZENZ , 0, 3, 3);
		param468 = new AlertParameter(4050,468,  1.9006, Defines.BASIC_LIZENZ, 0, 3, 3);
		param469 = new AlertParameter(4051,469,  1.9006, Defines.BASIC_LIZENZ, 0, 3, 3);
		param470 = new AlertParameter(4513,470,  1.9006, Defines.BASIC_LIZENZ, 0, 3, 3);
		param92 = new AlertParameter(4052,92, 1.9006, Defines.BASIC_LIZENZ, 0, 3, 3);
		param93 = new AlertParameter(4053,93, 1.9006, Defines.BASIC_LIZENZ, 0, 3, 3);
		param94 = new AlertParameter(253,94, 1.9006, Defines.BASIC_LIZENZ, 0, 3, 3);
		param245 = new AlertParameter(1112,245, 1.9006, Defines.BASIC_LIZENZ, 0, 3, 3);
		param246 = new AlertParameter(1113,246, 1.9006, Defines.BASIC_LIZENZ, 0, 3, 3);

		//Schwelle
		param236 = new AlertParameter(245,236, 1.9006, Defines.BASIC_LIZENZ, 0, 1, 1);
		param237 = new AlertParameter(4050,237, 1.9006, Defines.BASIC_LIZENZ, 0, 1, 1);
		param238 = new AlertParameter(4051,238, 1.9006, Defines.BASIC_LIZENZ, 0, 1, 1);
		param325 = new AlertParameter(4513,325, 1.9006, Defines.BASIC_LIZENZ, 0, 1, 1);
		param239 = new AlertParameter(4052,239, 1.9006, Defines.BASIC_LIZENZ, 0, 1, 1);
		param241 = new AlertParameter(4053,241, 1.9006, Defines.BASIC_LIZENZ, 0, 1, 1);

		//Autoalarm
		param278 = new AlertParameter(245,278, 0.1, Defines.STANDARD_LIZENZ, 0, 1, 1);
		param322 = new AlertParameter(4051,322, 0.1, Defines.STANDARD_LIZENZ, 0, 1, 1);
		param323 = new AlertParameter(4513,323, 0.1, Defines.STANDARD_LIZENZ, 0, 1, 1);
		param324 = new AlertParameter(0,324, 0.1, Defines.STANDARD_LIZENZ, 0, 1, 1);

		// The order of this array defines the table row order, which the ROW_ constants and the
		// renderers' hidden-row lists rely on.
		myLautstaerkeComponents = new AlertParameter[]{param235, param86, param87, param468, param469, param470, param92, param93, param94, param245, param246};
		// Row 2 pairs the volume entry param87 with limitation param236 and auto-acknowledgement
		// param278, and all three use the same label text id.
		myBegrenzung = new AlertParameter[]{null, null,param236,param237,param238,param325,param239,param241,null,null,null};
		myAutoquttierung = new AlertParameter[]{null,null,param278,null,param322,param323,param324,null,null,null,null};



	// Must follow the array setup, since the table model constructor calls newRowVector for every
	// volume entry.
	alertVolumeTableModel = new AlertVolumeTableModel();
	
}

	public AlertVolumeTableModel getAlertVolumeTM(){
		return alertVolumeTableModel;
	}
	
	public AlertParameter[] getMyAlert() {
		return myLautstaerkeComponents;
	}

	public AlertParameter[] getMyLimit() {
		return myBegrenzung;
	}
	
	public AlertParameter[] getMyAcknowlegement() {
		return myAutoquttierung;
	}
	
	/**
	 * Searches all three arrays and returns null when no entry has that number. A later match
	 * would overwrite an earlier one, but the twenty-one numbers built in the constructor are all
	 * different, so at most one entry matches.
	 */
	public AlertParameter getParameter(int parameterNumber) {
		AlertParameter parameter = null;
		for (int i=0; i<myLautstaerkeComponents.length; i++) {
			if(myLautstaerkeComponents[i].getNumber() == parameterNumber){
				parameter = myLautstaerkeComponents[i];
				break;
			}
		}
		for (int i=0; i<myAutoquttierung.length; i++) {
			if(myAutoquttierung[i] != null) {
				if(myAutoquttierung[i].getNumber() == parameterNumber){
					parameter = myAutoquttierung[i];
					break;
				}
			}
		}
		for (int i=0; i<myBegrenzung.length; i++) {
			if(myBegrenzung[i] != null) {
				if(myBegrenzung[i].getNumber() == parameterNumber){
					parameter = myBegrenzung[i];
					break;
				}
			}
		}

		return parameter;
	}
	
	
	/**
	 * Copies the table's current cell values into the parameters first, so pending edits are
	 * included. The three groups are then rendered by CollectValues with the given mode and joined
	 * with commas, with null slots removed beforehand.
	 */
	public String getSQL(int what, DoorDeviceAddress door){
		alertVolumeTableModel.updateParam();
		CollectValues lautstaerkeValues = new CollectValues(myLautstaerkeComponents, what,door);
		CollectValues autoquittierungValues = new CollectValues(getNotNullArray(myAutoquttierung), what, door);
		CollectValues begrenzungValues = new CollectValues(getNotNullArray(myBegrenzung), what,door);
		return (lautstaerkeValues.getString()+","+autoquittierungValues.getString()+","+begrenzungValues.getString());
	}
	
	public String getTableName(){
		return tableName;
	}

	/**
	 * Example: address 12 and param "N235 = 3" give UPDATE parameter SET N235 = 3 WHERE Adresse
	 * =12.
	 */
	public String getSaveQuery(int address, String param){
		return "UPDATE "+ tableName +" SET "+ param +" WHERE Adresse ="+address;
	}
	
	/**
	 * Address 0 loads factory defaults from Parameterdefault for the door's device type, filtered
	 * by firmware range and, when the door has a licence, by a LIKE match on licence type plus
	 * value. Any other address loads the stored row of that address. setData reads only the
	 * columns that match its own N names, so the extra selected columns are ignored.
	 */
	public String getLoadQuery(int address, DoorDeviceAddress loadDoor){
		String query="";
		double version = loadDoor.getFirmwareVersion();
		if(address==0){
			String andLizenz="";
			if (loadDoor.getLizenz()!=null&&!loadDoor.getLizenz().isEmpty()){
				andLizenz=" AND Lizenz like '%"+ loadDoor.getLizenz().getType() + loadDoor.getLizenz().getValue() + "%'";
			}
			query = "SELECT  N235, N236, N237, N238, N239, N240,N241, N242, N243, N244, N245, N246, N278, N321, N322, N323, N324, N325, N86, N87, N468, N469, N470, N92, N93, N94 FROM Parameterdefault WHERE FromVersion <= '"+version+"' AND ToVersion >= '"+version+"' AND Device = "+loadDoor.getGK()+andLizenz ;
		}else{
			query = "SELECT  N235, N236, N237, N238, N239, N240,N241, N242, N243, N244, N245, N246, N278, N321, N322, N323, N324, N325, N86, N87, N468, N469, N470, N92, N93, N94 FROM "+tableName+" WHERE Adresse = "+address;
		}
		return query;
	}

	public void setTableName(String tableName){
		this.tableName=tableName;
	}
	/**
	 * Unlike getSQL, this neither pulls pending table edits nor puts separators between the
	 * groups; it always uses mode 0.
	 */
	public String getHexTelegram(DoorDeviceAddress door){
		CollectValues lautstaerkeValues = new CollectValues(myLautstaerkeComponents, 0,door);
		CollectValues autoquittierungValues = new CollectValues(getNotNullArray(myAutoquttierung), 0, door);
		CollectValues begrenzungValues = new CollectValues(getNotNullArray(myBegrenzung), 0, door);
		return lautstaerkeValues.getString()+autoquittierungValues.getString()+begrenzungValues.getString();
	}

	/**
	 * Removes the null slots so that CollectValues only receives real parameters; the result is an
	 * Object[], not an AlertParameter[].
	 */
	private Object[] getNotNullArray(AlertParameter[] array){
		Vector<AlertParameter> v = new Vector<AlertParameter>();

		for(int i=0; i<array.length; i++){
			if(array[i]!=null) v.add(array[i]);
		}

		return v.toArray();
	}
	
	/**
	 * Reads each parameter from the column named by getDbName. A failing column is reported and
	 * then skipped, so the remaining columns are still read and the parameter keeps its old value.
	 */
	public void setData(ResultSet rs){
		String name=null;
		
		for(int i=0; i<myLautstaerkeComponents.length; i++){
			name = myLautstaerkeComponents[i].getDbName();

			try {				
				myLautstaerkeComponents[i].setValue(rs.getInt(name));
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}
		}
		
		for(int i=0; i<myAutoquttierung.length; i++){
			if(myAutoquttierung[i] != null) {
				name = myAutoquttierung[i].getDbName();

				try {
					// Auto-acknowledgement values are only taken when the text is numeric, so a
					// missing or non-numeric column leaves the current value as it is.
					String s = rs.getString(name);
					if(Globals.IsNumeric(s)) myAutoquttierung[i].setValue(rs.getInt(name));
				} catch (SQLException e) {
					FastSQL.testDatabaseLost(e);
					ErrorMessage error = new ErrorMessage();
					error.setError(e, true);
				}
			}
		}
		
		for(int i=0; i<myBegrenzung.length; i++){
			if(myBegrenzung[i] != null) {
				name = myBegrenzung[i].getDbName();

				try {
					myBegrenzung[i].setValue(rs.getInt(name));
				} catch (SQLException e) {
					FastSQL.testDatabaseLost(e);
					ErrorMessage error = new ErrorMessage();
					error.setError(e, true);
				}
			}
		}
		
		// Refreshes the visible cells from the values just loaded.
		alertVolumeTableModel.setRows();
	}

	/**
	 * Walks the rows and combines each row's volume, limitation and auto-acknowledgement change
	 * flags. b is reset for every row, so the result is true as soon as any row has a change and
	 * false only if no row has one. Disabled entries never count as changed.
	 */
	public boolean testChanged(){
		boolean b=false;
		
		for(int i=0; i<myLautstaerkeComponents.length; i++) {
			b=myLautstaerkeComponents[i].istChanged();
			if(myAutoquttierung[i] != null) b |=myAutoquttierung[i].istChanged();
			if(myBegrenzung[i] != null) b |=myBegrenzung[i].istChanged();
			if(b) break; // Sobald eine Änderung gefunden wurde ist man fertig
		}
		
		return b;
	}
	
	/**
	 * Returns true only when every entry of every row equals its last sent value; the loop stops
	 * at the first row that is not fully sent. Unlike testChanged, disabled entries are checked
	 * too.
	 */
	public boolean testSent(){
		boolean b=false;

		for(int i=0; i<myLautstaerkeComponents.length; i++) {
			b= myLautstaerkeComponents[i].isSent();
			
			if(myAutoquttierung[i] != null) b&= myAutoquttierung[i].isSent();
			if(myBegrenzung[i] != null) b&= myBegrenzung[i].isSent();
			if(!b) break; //Sobald keine Übertragung gefunden wurde ist man fertig
		}
		
		return b;
	}
	@Override
	public boolean updateParamFromTlg(String parameterString){
		int value=0;
		boolean ret=false;
		int thisParameter = Tools.getIntAt(parameterString.substring(0, 6));
		AlertParameter parameter = getParameter(thisParameter);
		if(parameter!=null){
			value=Tools.getIntAt(parameterString.substring(6, 12));
			parameter.setValue(value);
			ret=true;
		}
		return ret;
	}

	public void updateTableModel(){
		alertVolumeTableModel.setRows();
	}
		
	/**
	 * Records the current values as transmitted, which testSent and the only-new-parameters filter
	 * in getHex compare against.
	 */
	public void updateSentValue(){
		for(int i=0; i<myLautstaerkeComponents.length; i++) myLautstaerkeComponents[i].setSentValue();
		for(int i=0; i<myAutoquttierung.length; i++) {
			if(myAutoquttierung[i] != null) myAutoquttierung[i].setSentValue();
		}
		for(int i=0; i<myBegrenzung.length; i++) {
			if(myBegrenzung[i] != null) myBegrenzung[i].setSentValue();
		}
	}

	/**
	 * Takes the current values as the new baseline for testChanged; with logChanged set, each
	 * entry whose value differs from the old baseline writes a log line first.
	 */
	public void updateLastValue(boolean logChanged) {
		for(int i=0; i<myLautstaerkeComponents.length; i++) myLautstaerkeComponents[i].setLastValue(logChanged);
		for(int i=0; i<myAutoquttierung.length; i++) {
			if(myAutoquttierung[i] != null) myAutoquttierung[i].setLastValue(logChanged);
		}
		for(int i=0; i<myBegrenzung.length; i++) {
			if(myBegrenzung[i] != null) myBegrenzung[i].setLastValue(logChanged);
		}
	}

	/**
	 * Sets every entry to its minimum, and updateMaxValue below does the same with the maximum;
	 * the table is not refreshed by either.
	 */
	public void updateMinValue() {
		for(int i=0; i<myLautstaerkeComponents.length; i++){
			int value = myLautstaerkeComponents[i].getMin();
			myLautstaerkeComponents[i].setValue(value);
		}
		for(int i=0; i<myAutoquttierung.length; i++){
			if(myAutoquttierung[i] != null){
				int value = myAutoquttierung[i].getMin();
				myAutoquttierung[i].setValue(value);
			}
		}
		for(int i=0; i<myBegrenzung.length; i++){
			if(myBegrenzung[i] != null) {
				int value = myBegrenzung[i].getMin();
				myBegrenzung[i].setValue(value);
			}
		}
	}

	public void updateMaxValue() {
		for(int i=0; i<myLautstaerkeComponents.length; i++){
			int value = myLautstaerkeComponents[i].getMax();
			myLautstaerkeComponents[i].setValue(value);
		}
		for(int i=0; i<myAutoquttierung.length; i++){
			if(myAutoquttierung[i] != null){
				int value = myAutoquttierung[i].getMax();
				myAutoquttierung[i].setValue(value);
			}
		}
		for(int i=0; i<myBegrenzung.length; i++){
			if(myBegrenzung[i] != null){
				int value = myBegrenzung[i].getMax();
				myBegrenzung[i].setValue(value);
			}
		}
	}

	/**
	 * Example: with min 0 and offset 2, every entry is set to 2; no check against getMax is made
	 * here.
	 */
	public void updateMinPlusValue(int offset) {
		int value;

		int x = offset;

		for(int i=0; i<myLautstaerkeComponents.length; i++){
			value = myLautstaerkeComponents[i].getMin()+x;
			myLautstaerkeComponents[i].setValue(value);
		}
		for(int i=0; i<myAutoquttierung.length; i++){
			if(myAutoquttierung[i] != null){
				value = myAutoquttierung[i].getMin()+x;
				myAutoquttierung[i].setValue(value);
			}
		}
		for(int i=0; i<myBegrenzung.length; i++){
			if(myBegrenzung[i] != null){
				value = myBegrenzung[i].getMin()+x;
				myBegrenzung[i].setValue(value);
			}
		}
	}

	//************************************************

	public class AlertVolumeTableModel extends DefaultTableModel {

		//spalten
		private Vector<String> columnNames = new Vector<String>(4);
		/**
		 * Holds one row vector per volume entry; setDataVector hands it to DefaultTableModel in
		 * the constructor.
		 */
		private Vector rowData;
		/**
		 * Column indexes: name, limitation checkbox, auto-acknowledgement checkbox and volume
		 * text.
		 */
		public static final int A_NAME = 0;
		public static final int A_LIMITATION = 1;
		public static final int A_AUTOALARM = 2;
		public static final int A_VOLUME = 3;
		public static final int MAX_COL = 4;
		//zeilen
		public static final int ROW_NOTTASTER = 3;
		/**
		 * Row indexes follow the order of the volume array; the renderers and isCellEditable test
		 * rows against these constants.
		 */
		public static final int ROW_SABOTAGE_AUFBRUCH = 5;
		public static final int ROW_RAUCH = 6;
		public static final int ROW_HARDWARE_F= 7;
		public static final int ROW_DRUEKER= 8;
		public static final int ROW_Q_LANGZEIT=9;
		public static final int ROW_Q_DAUERENT=10;
		public static final int ROW_VORALARM = 0;
		public static final int ROW_VORALARM_2 = 1;

		public AlertVolumeTableModel(){
			super();
			setColumnNames();
			rowData = new Vector<Vector>(myLautstaerkeComponents.length);
			for (int i=0;i<myLautstaerkeComponents.length;i++)
				rowData.add(newRowVector(i));
			setDataVector(rowData, columnNames);
		}

		// a row vector holding name, limitation, auto acknowledgement and volume of one alarm
		private Vector newRowVector(int i)
		{
			Vector rowVector = new Vector(4);
			rowVector.add(A_NAME , myLautstaerkeComponents[i].getAlertName());
			// Rows without a limitation or auto-acknowledgement entry get Boolean false, so the
			// checkbox columns always hold a Boolean.
			rowVector.add(A_LIMITATION , getBegrenzung(i));
			rowVector.add(A_AUTOALARM , getAutoalarm(i));
			rowVector.add(A_VOLUME , myLautstaerkeComponents[i].getAlertVolume());
			return rowVector;
		}

		/**
		 * A present entry yields true only when its value is exactly 1.
		 */
		private Boolean getBegrenzung(int i){
			Boolean b=new Boolean(false);
			
			if(myBegrenzung[i] != null) b=myBegrenzung[i].getAlertLimitation();
			
			return b;
		}
		
		/**
		 * A present entry yields false only when its value is exactly 0; any other value, such as
		 * the initial 2056, counts as true.
		 */
		private Boolean getAutoalarm(int i){
			Boolean b=new Boolean(false);
			
			if(myAutoquttierung[i] != null) b=myAutoquttierung[i].getAutoalarm();
			
			return b;
		}
		
		// Create the name of the columns
		private void setColumnNames()
		{
			// Header texts come from ReadIni by text id, in column order.
			columnNames.add(A_NAME, ReadIni.getText(1521));
			columnNames.add(A_LIMITATION, ReadIni.getText(1522));
			columnNames.add(A_AUTOALARM, ReadIni.getText(4512));
			columnNames.add(A_VOLUME, ReadIni.getText(1523));
		}

		/**
		 * Overwrites the cells in place instead of rebuilding the data vector, so the table keeps
		 * its column setup; rows without an entry are set back to false.
		 */
		public void setRows(){
			for(int i=0; i<myLautstaerkeComponents.length; i++){
				setValueAt(myLautstaerkeComponents[i].getAlertName(), i, A_NAME);
				setValueAt(getBegrenzung(i), i, A_LIMITATION);
				setValueAt(myLautstaerkeComponents[i].getAlertVolume(), i, A_VOLUME);
			}
			for(int i=0; i<myAutoquttierung.length; i++){
				setValueAt(getAutoalarm(i), i, A_AUTOALARM);
			}
		}

		/**
		 * Uses row 0 to pick the column class. That row has null limitation and
		 * auto-acknowledgement slots, so both columns report Boolean and JTable uses its checkbox
		 * editor for them.
		 */
		public Class getColumnClass(int c)
		{
			return getValueAt(0, c).getClass();
		}

		/**
		 * Reverse of setRows: the volume text is mapped back to 0..3 and the checkboxes to 0/1,
		 * skipping null slots.
		 */
		private void updateParam(){
			for(int i=0; i<myLautstaerkeComponents.length; i++) {
				myLautstaerkeComponents[i].setAlertVolume((String)getValueAt(i, A_VOLUME));
			}
			for(int i=0; i<myAutoquttierung.length; i++) {
				if(myAutoquttierung[i] != null) myAutoquttierung[i].setAutoalarm((Boolean)getValueAt(i, A_AUTOALARM));
			}
			for(int i=0; i<myBegrenzung.length; i++) {
				if(myBegrenzung[i] != null) myBegrenzung[i].setAlertLimitation((Boolean)getValueAt(i, A_LIMITATION));
			}
		}

		/**
		 * Writes one row's cells back into its parameters; the editor listeners call it for the
		 * selected row once an edit stops.
		 */
		public void updateParam(int row){
			
			if(myBegrenzung[row] != null)
				myBegrenzung[row].setAlertLimitation((Boolean) getValueAt(row, A_LIMITATION));
			
			myLautstaerkeComponents[row].setAlertVolume((String) getValueAt(row, A_VOLUME));
			
			if(myAutoquttierung[row] != null) 
				myAutoquttierung[row].setAutoalarm((Boolean) getValueAt(row, A_AUTOALARM));
		}

		/**
		 * The name column is never editable, and the limitation column is locked in rows 0, 1, 9
		 * and 10. Auto-acknowledgement is editable only where an enabled entry exists. In the
		 * sabotage row nothing is editable while its limitation entry is disabled.
		 */
		public boolean isCellEditable(int row, int col){
			
			//Alarm Editierbar?
			boolean ret = true;
			if(col == A_NAME ) return false;
			
			if( (col==A_LIMITATION) && (
					row==ROW_VORALARM ||
					row==ROW_VORALARM_2 ||
					row==ROW_Q_DAUERENT ||
					row==ROW_Q_LANGZEIT 
					)) return false; 
			
			if(col==A_AUTOALARM &&
					(
					myAutoquttierung[row] == null 
					|| 
					(myAutoquttierung[row] != null && !myAutoquttierung[row].isEnabled())
					)
				) ret = false;
			else ret = true;
			
			if(row == ROW_SABOTAGE_AUFBRUCH &&  !myBegrenzung[row].isEnabled()) 
				ret = false;
			
			return ret;
		}
	}

	/**
	 * One device parameter. Its value is kept in param and is read as a volume level 0..3 or as a
	 * 0/1 checkbox flag depending on which array holds the entry. lastValue and sentValue are
	 * baselines for change and transmission tracking, and enabled is set only by setVisable.
	 */
	public class AlertParameter implements SqlInterface {
		private int param;
		private int lastValue;
		private int sentValue;
		private int thisParameter;
		private boolean enabled;
		private double firmwareVersion=1;
		private Lizenz m_lizenz;
		private int m_min=0;
		private int m_max=0;
		private int m_defaultValue=0;
		
		/**
		 * Label text, set from the text id passed to the constructor.
		 */
		private String path="...";


		@Override
		public void setPath(String text) {
			path=text;
		}

		@Override
		public String getPath(){
			return path;
		}

		/**
		 * param starts at 2056 until a value is loaded; enabled stays false until setVisable is
		 * called.
		 */
		public AlertParameter( int name, int iParameter, double p_firmwareVersion, Lizenz lizenz, int min, int max, int defaultValue){
			setPath(ReadIni.getText(name));
			thisParameter=iParameter;
			param=2056;
			firmwareVersion=p_firmwareVersion;
			m_lizenz=lizenz;
			m_min = min;
			m_max = max;
			m_defaultValue = defaultValue;
		}

		/**
		 * Leaves min, max and default at 0.
		 */
		public AlertParameter(int name, int iParameter, double p_firmwareVersion, Lizenz lizenz){
			setPath(ReadIni.getText(name));
			thisParameter=iParameter;
			param=2056;
			firmwareVersion=p_firmwareVersion;
			m_lizenz=lizenz;
		}

		public Lizenz getLizenz() {
			return m_lizenz;
		}

		public void setLizenz(Lizenz m_lizenz) {
			this.m_lizenz = m_lizenz;
		}

		public void setAutoalarm(Boolean value) {
			if(value) param=1;
			else param=0;
		}

		public String getAlertName() {
			return path;
		}

		public Boolean getAutoalarm() {
			if(param == 0) return new Boolean(false);
			return new Boolean(true);
		}

		public int getNumber(){
			return thisParameter;
		}

		/**
		 * Example: parameter 235 is stored in column N235.
		 */
		public String getDbName() {
			return "N"+thisParameter;
		}
		
		/**
		 * Gives an empty string when the entry is disabled, when it needs newer firmware than the
		 * door reports, or when the door only wants new parameters and the last value equals the
		 * sent one. Otherwise the result is the parameter number followed by the value, each
		 * padded to four hex digits and split into byte pairs: number 235 with value 3 gives " 00
		 * eb 00 03". The padding only works for values up to 0xFFFF.
		 */
		public String getHex(DoorDeviceAddress door) {
			if(!isEnabled()) return "";
			if(firmwareVersion >door.getFirmwareVersion()) return "";
			if(door.getOnlyNewParam()& sentValue == lastValue) return "";
			char[] cArray = new char[]{'0','0','0','0'};
			StringBuffer s = new StringBuffer(12);
			s.append(Integer.toHexString(param));
			s.insert(0, cArray,0 ,4-s.length());
			s.insert(0 , " ");
			s.insert(3 , " ");
			s.insert(0, getHexParameter());
			return s.toString();
		}
		/**
		 * Example: 235 becomes "eb", is padded to "00eb", and the inserted spaces give " 00 eb".
		 */
		public String getHexParameter() {
			char[] cArray = new char[]{'0','0','0','0'};
			StringBuffer s = new StringBuffer(6);
			s.append(Integer.toHexString(thisParameter));
			s.insert(0, cArray,0 ,4-s.length());
			s.insert(0 , " ");
			s.insert(3 , " ");
			return s.toString();
		}

		/**
		 * Example: parameter 235 with value 3 gives "N235 = 3, ", with a trailing separator;
		 * disabled entries contribute nothing.
		 */
		public String getSQL(){
			if(!isEnabled()) return "";
			return "N"+thisParameter + " = "+ param+", ";
		}
		private boolean isEnabled()
		{
			return enabled;
		}
		
		/**
		 * Compares against the baseline set by setLastValue; disabled entries always report no
		 * change.
		 */
		public boolean istChanged(){
			if(!isEnabled()) return false;
			return (lastValue != param);
		}
		
		public boolean isSent(){
			if(sentValue == param) return true;
			return false;
		}

		/**
		 * Logs the old and new value as volume texts before overwriting the baseline, and only
		 * when changed is true and the value really differs.
		 */
		public void setLastValue(boolean changed){
			if(changed){
				if(lastValue != param){
					ErrorMessage error = new ErrorMessage();
					error.setLog(ReadIni.getText(1505, new String[]{getDbName(),
																	ReadIni.getText(1947)+": "+getAlertName(),
																	getAlertVolume(lastValue),
																	getAlertVolume(param)}));
				}
			}
			
			lastValue = param;
		}
		
		public void setSentValue(){
				sentValue = param;
		}
		
		/**
		 * Values 0 to 3 map to text ids 1527, 1524, 1525 and 1526; any other value shows the same
		 * text as 0.
		 */
		public String getAlertVolume() {
			if(param == 0) return ReadIni.getText(1527);
			else if(param == 1) return ReadIni.getText(1524);
			else if(param == 2) return ReadIni.getText(1525);
			else if(param == 3) return ReadIni.getText(1526);
			else return ReadIni.getText(1527);
		}
		
		/**
		 * Same mapping as getAlertVolume, prefixed with the volume column header, for use in log
		 * messages.
		 */
		public String getAlertVolume(int value) {
			int param = value;
			String text = ReadIni.getText(1523)+" = ";
			if(param == 0) text += ReadIni.getText(1527);
			else if(param == 1) text += ReadIni.getText(1524);
			else if(param == 2) text += ReadIni.getText(1525);
			else if(param == 3) text += ReadIni.getText(1526);
			else text += ReadIni.getText(1527);
			return text;
		}
		
		public Boolean getAlertLimitation() {
			if(param == 1) return new Boolean(true);
			else return new Boolean(false);
		}

		public void setAlertLimitation(Boolean value) {
			if(value) param=1;
			else param=0;
		}

		/**
		 * Inverse of getAlertVolume: null or an unknown text gives 0, and matching ignores case.
		 */
		public void setAlertVolume(String value) {
			
			if(value == null) {
				param=0;
				return;
			}	
			
			if(value.equalsIgnoreCase(ReadIni.getText(1527))) param=0;
			else if(value.equalsIgnoreCase(ReadIni.getText(1524))) param=1;
			else if(value.equalsIgnoreCase(ReadIni.getText(1525))) param=2;
			else if(value.equalsIgnoreCase(ReadIni.getText(1526))) param=3;
			else param=0;
		}

		
		public void setValue(int value) {
			if(thisParameter==239){
				@SuppressWarnings("unused")
				int i =0;//B E G R E N Z U N G , TODO Fehlersuche
			}
			param=value;
		}
		
		public int getValue(){
			return param;
		}

		public void setFirmware(double value){
			firmwareVersion=value;
		}

		/**
		 * Enables the entry only if the door passes both the firmware/licence test and the licence
		 * check.
		 */
		public void setVisable(DoorDeviceAddress door){
			boolean value=true;
			value=Tools.testeFirmware4Lizenz(door,m_lizenz,firmwareVersion);
			value &= m_lizenz.isLizenzOk(door.getLizenz());
			setEnabled(value);
		}

		private void setEnabled(boolean b) {
			enabled=b;
		}
		
		public double getFirmwareVersion(){
			return firmwareVersion;
		}
		
		public String getLabelText(){
			return path;
		}
		
		public int getMax(){
			return m_max;
		}
		
		public int getMin(){
			return m_min;
		}

		public int getDefault(){
			return m_defaultValue;
		}

	}

	/**
	 * Must run whenever the door changes, since it decides which entries take part in SQL, hex
	 * output, change checks and editing.
	 */
	@Override
	public void setVisable(DoorDeviceAddress door) {
			for(int i=0; i<myLautstaerkeComponents.length; i++){
				if(myLautstaerkeComponents[i] != null) myLautstaerkeComponents[i].setVisable(door);
			}
			for(int i=0; i<myAutoquttierung.length; i++){
				if(myAutoquttierung[i] != null) myAutoquttierung[i].setVisable(door);
			}
			for(int i=0; i<myBegrenzung.length; i++){
				if(myBegrenzung[i] != null) myBegrenzung[i].setVisable(door);
			}
	}
	
	/**
	 * A row counts as visible when its volume entry is enabled.
	 */
	public boolean isVisable(int row) {
			return myLautstaerkeComponents[row].isEnabled();
	}
	
	/**
	 * Used by the renderers to grey out a cell. Name cells and cells without an entry always
	 * report false.
	 */
	public boolean isEnabled(int row, int column) {
		boolean ret=false;
		
		if(column==AlertVolumeTableModel.A_AUTOALARM) {
			if(myAutoquttierung[row] != null) ret = myAutoquttierung[row].isEnabled(); 
		}
		else if(column==AlertVolumeTableModel.A_LIMITATION) {
			if(myBegrenzung[row] != null) ret = myBegrenzung[row].isEnabled(); 
		}
		else if(column==AlertVolumeTableModel.A_VOLUME) {
			if(myLautstaerkeComponents[row] != null) ret = myLautstaerkeComponents[row].isEnabled();
		}
		
		return ret;
	}

	private void updateParam(){
		alertVolumeTableModel.updateParam();
	}
	
	public void updateParam(int row){
		alertVolumeTableModel.updateParam(row);
	}

	/**
	 * The combo items are in the same order as the values 0..3, so the selected text maps straight
	 * back through setAlertVolume. Editing starts on a double click, and a committed edit writes
	 * the selected row back and notifies the panel.
	 */
	public void setVolumeEditor(final JTable table){
		String items[] = {ReadIni.getText(1527),
				ReadIni.getText(1524),
				ReadIni.getText(1525),
				ReadIni.getText(1526)};

		JComboBox comboBox = new JComboBox(items);	
		comboBox.setFont(Defines.TMS_FONT_12);
		TableColumn tableColumn = table.getColumnModel().getColumn(AlertVolumeTableModel.A_VOLUME);
		DefaultCellEditor tableCellEditor = new DefaultCellEditor(comboBox);
		tableCellEditor.setClickCountToStart(2);
		tableColumn.setCellEditor(tableCellEditor);
		tableCellEditor.addCellEditorListener(new CellEditorListener() {
			public void editingStopped(ChangeEvent e) {
				Object obj = e.getSource();
				if(obj instanceof DefaultCellEditor){
					int row = table.getSelectedRow();
					updateParam(row);
					pav.fireActionChanged();
				}
			}
			
			public void editingCanceled(ChangeEvent e) {
			}
		});

		ValueRenderer renderer = new ValueRenderer();
		renderer.setToolTipText(ReadIni.getText(955));
		tableColumn.setCellRenderer(renderer);
	}

	public void setLimitationEditor(final JTable table){
		
		// Attaches to the table's default editor for the column's class. Both checkbox columns
		// report Boolean, so this and setQuitierungEditor register on the same shared editor, and
		// an edit in either column triggers both listeners.
		table.getDefaultEditor(table.getColumnClass(1)).addCellEditorListener(new CellEditorListener() {
			
			public void editingStopped(ChangeEvent e) {
				
				int row = table.getSelectedRow();
				alertVolumeTableModel.updateParam(row);
				pav.fireActionChanged();
			}
			
			public void editingCanceled(ChangeEvent e) {
			}
		});
		
		// The renderer is set on column 1 by position, which is A_LIMITATION.
		LimitationRenderer renderer = new LimitationRenderer();
		TableColumn tableColumn = table.getColumnModel().getColumn(1);	
		tableColumn.setCellRenderer(renderer);
	}
	
	public void setQuitierungEditor(final JTable table){
	
		table.getDefaultEditor(table.getColumnClass(2)).addCellEditorListener(new CellEditorListener() {
			
			public void editingStopped(ChangeEvent e) {
				
				int row = table.getSelectedRow();
				alertVolumeTableModel.updateParam(row);
				pav.fireActionChanged();
			}
			
			public void editingCanceled(ChangeEvent e) {
			}
		});	
		// Column 2 is A_AUTOALARM.
		QuitungRenderer renderer = new QuitungRenderer();
		TableColumn tableColumn = table.getColumnModel().getColumn(2);
		tableColumn.setCellRenderer(renderer);
	}

		/**
		 * Renderer für die Auswahl der Lautstärke.
		 */
		class ValueRenderer extends DefaultTableCellRenderer {

			/**
			 * Icons for the four volume levels, loaded from the classpath in the order 0..3 of the
			 * volume values.
			 */
			private ImageIcon EXIT_VOLUME = new ImageIcon((java.net.URL)ClassLoader.getSystemResource("bilder/exit_volume.gif"));
			private ImageIcon QUIET_VOLUME = new ImageIcon((java.net.URL)ClassLoader.getSystemResource("bilder/quiet_volume.gif"));
			private ImageIcon MIDDLE_VOLUME = new ImageIcon((java.net.URL)ClassLoader.getSystemResource("bilder/middle_volume.gif"));
			private ImageIcon LOUND_VOLUME = new ImageIcon((java.net.URL)ClassLoader.getSystemResource("bilder/lound_volume.gif"));

			public ValueRenderer() {
			}
			
			@Override
			public void setValue(Object value) {
				// A null cell is shown as level 0 with no text; an unrecognised text also gets the
				// level 0 icon.
				if(value == null) {
					setText("");
					setIcon(EXIT_VOLUME);
				}
				else{
					setText((String) value);
					if(((String) value).equalsIgnoreCase(ReadIni.getText(1527)) ) setIcon(EXIT_VOLUME);
					else if(((String) value).equalsIgnoreCase(ReadIni.getText(1524)) ) setIcon(QUIET_VOLUME);
					else if(((String) value).equalsIgnoreCase(ReadIni.getText(1525)) ) setIcon(MIDDLE_VOLUME);
					else if(((String) value).equalsIgnoreCase(ReadIni.getText(1526)) ) setIcon(LOUND_VOLUME);
					else setIcon(EXIT_VOLUME);
				}
			}

			/**
			 * Applies selection colours and the font, then the per-cell enabled state from the
			 * outer isEnabled, which replaces the table-wide enabled state and tooltip set at the
			 * start.
			 */
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

				boolean enable=table.isEnabled();	
				setEnabled(enable);
				if(enable){
					setToolTipText(null);
				}else{
					setToolTipText(ReadIni.getText(1500));
				}
				
				if (isSelected) {
					setForeground(table.getSelectionForeground());
					super.setBackground(table.getSelectionBackground());
				}
				else {
					setForeground(table.getForeground());
					setBackground(table.getBackground());
				}

				// Set the font
				setFont(table.getFont());

				if (isSelected) {
					setForeground(table.getSelectionForeground());
					super.setBackground(table.getSelectionBackground());
				}
				else {
					setForeground(table.getForeground());
					setBackground(table.getBackground());
				}
				
				setValue(value);

				if(!AlertDataModelScu.this.isEnabled(row, column)){
					setEnabled(false);
					setToolTipText(ReadIni.getText(1500));
				}
				else{
					setEnabled(true);
					setToolTipText(null);
				}

				return this;
			}

		}
		
		/**
		 * Renderer für die Checkboxen der Begrenzung/Eingangsdämpfung
		 *
		 */
		private class LimitationRenderer extends JCheckBox implements TableCellRenderer {

			/**
			 * Returns null for rows 0, 1, 8, 9 and 10, the rows whose limitation slot is null, so
			 * no checkbox is drawn there.
			 */
			public LimitationRenderer(){
				super();
				setHorizontalAlignment(CENTER);
			}

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

				boolean enable=table.isEnabled();	
				setEnabled(enable);
				if(enable){
					setToolTipText(null);
				}else{
					setToolTipText(ReadIni.getText(1500));
				}

				if (isSelected) {
					setForeground(table.getSelectionForeground());
					super.setBackground(table.getSelectionBackground());
				}
				else {
					setForeground(table.getForeground());
					setBackground(table.getBackground());
				}

				// Check by value

				setSelected((value != null && ((Boolean) value).booleanValue()));

				// rows without a limitation checkbox are not rendered
				if(row == AlertVolumeTableModel.ROW_VORALARM || row == AlertVolumeTableModel.ROW_VORALARM_2 || row == AlertVolumeTableModel.ROW_DRUEKER
						|| row == AlertVolumeTableModel.ROW_Q_LANGZEIT || row == AlertVolumeTableModel.ROW_Q_DAUERENT ) return null;

				if(!AlertDataModelScu.this.isEnabled(row, column)){
					setEnabled(false);
					setToolTipText(ReadIni.getText(1500));
				}
				else{
					setEnabled(true);
					setToolTipText(null);
				}

				return this;
			}
		}
		
		/**
		 * Renderer für die Checkboxen der Autoquittierung.
		 *
		 */
		private class QuitungRenderer extends JCheckBox implements TableCellRenderer {

			
			
			/**
			 * Returns null for rows 0, 1, 3, 7, 8, 9 and 10, the rows whose auto-acknowledgement
			 * slot is null, so checkboxes appear only in rows 2, 4, 5 and 6.
			 */
			public QuitungRenderer(){
				super();
				setHorizontalAlignment(CENTER);
			}
			
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				
				boolean enable=table.isEnabled();	
				setEnabled(enable);
				if(enable){
					setToolTipText(null);
				}else{
					setToolTipText(ReadIni.getText(1500));
				}
				
				if (isSelected) {
					setForeground(table.getSelectionForeground());
					super.setBackground(table.getSelectionBackground());
				}
				else {
					setForeground(table.getForeground());
					setBackground(table.getBackground());
				}

				if (isSelected) {
					setForeground(table.getSelectionForeground());
					super.setBackground(table.getSelectionBackground());
				}
				else {
					setForeground(table.getForeground());
					setBackground(table.getBackground());
				}
				
				setSelected((value != null && ((Boolean) value).booleanValue()));

				// rows without an auto acknowledgement checkbox are not rendered
				if(row == AlertVolumeTableModel.ROW_VORALARM || row == AlertVolumeTableModel.ROW_VORALARM_2 || row == AlertVolumeTableModel.ROW_NOTTASTER
						|| row == AlertVolumeTableModel.ROW_DRUEKER || row == AlertVolumeTableModel.ROW_HARDWARE_F 
						|| row == AlertVolumeTableModel.ROW_Q_LANGZEIT || row == AlertVolumeTableModel.ROW_Q_DAUERENT) return null;
				
				if(!AlertDataModelScu.this.isEnabled(row, column)){
					setEnabled(false);
					setToolTipText(ReadIni.getText(1500));
				}
				else{
					setEnabled(true);
					setToolTipText(null);
				}	

				return this;
			}

		}
	
	
}
