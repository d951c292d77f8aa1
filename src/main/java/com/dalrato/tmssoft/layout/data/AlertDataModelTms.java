/*
 * Holds the alarm-volume settings of one door device as numbered parameters and shows them in a
 * four-column Swing table. Each parameter packs a volume level, a limitation flag or an autoalarm
 * flag into one integer. Values arrive from a database ResultSet through setData or from telegram
 * strings through updateParamFromTlg, are edited in the table, and leave as SQL assignments or hex
 * telegram text through getSQL and getHexTelegram. Two parallel arrays are shared by the table
 * model, the renderers and the bulk update methods: one holds the row parameters for volume and
 * limitation, the other the autoalarm column. setVisable has to run before any output, because
 * every parameter starts disabled and a disabled parameter contributes no SQL or hex text.
 */
package com.dalrato.tmssoft.layout.data;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.layout.PanelAlertVolume;
import com.dalrato.tmssoft.panel.Interfaces.AlertDataInterface;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.CollectValues;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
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
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implements AlertDataInterface for one door: the door and the PanelAlertVolume passed to the
 * constructor decide which parameters exist and which panel hears about committed edits.
 */
public class AlertDataModelTms implements AlertDataInterface
{
    /**
     * One field per parameter; the suffix is the device parameter number given to the constructor.
     * Other methods reach them only through the two arrays filled in the constructor. When getGK
     * returns 3, parameters 321 to 324 are placed in neither array.
     */
    private AlertParameter alertParam235;
    private AlertParameter alertParam236;
    private AlertParameter alertParam237;
    private AlertParameter alertParam238;
    private AlertParameter alertParam325;
    private AlertParameter alertParam239;
    private AlertParameter alertParam241;
    private AlertParameter alertParam244;
    private AlertParameter alertParam245;
    private AlertParameter alertParam246;
    private AlertParameter alertParam321;
    private AlertParameter alertParam322;
    private AlertParameter alertParam323;
    private AlertParameter alertParam324;
    private AlertParameter alertParam278;
    //Komponenten der Tabellenzeilen
    private AlertParameter[]  myComponents;
    //Autoalarmkomponenten
    private AlertParameter[]  myAutoalarmComp;
    //Tabelle
    private AlertVolumeTableModel alertVolumeTableModel = null;
    /**
     * Table named in both the SELECT and the UPDATE text; setTableName redirects both.
     */
    protected String tableName = "AlertVolume";
    /**
     * Panel told through fireActionChanged after each committed table edit.
     */
    private PanelAlertVolume pav;
    /**
     * One device parameter: its number, the raw value sent to the device, and baseline copies used
     * to detect unsaved and unsent changes. For row parameters the value is read as a one-hot
     * volume level in the low nibble plus a limitation flag at 0x0800. For autoalarm parameters
     * only the whole values 0x0064 and 0x0065 are written.
     */
    public class AlertParameter implements SqlInterface
    {
        /**
         * Current raw value; every getter and setter below reads or rewrites this one integer.
         */
        private int param;
        /**
         * Value captured by the last setLastValue call; istChanged compares param against it.
         */
        private int lastValue;
        /**
         * Value captured by the last setSentValue call; isSent compares param with it, and getHex
         * compares it with lastValue.
         */
        private int sentValue;
        private int thisParameter;
        /**
         * Defaults to false and is set only by setVisable, so until then the parameter yields no
         * SQL or hex text and never counts as changed.
         */
        private boolean enabled;
        /**
         * Lowest door firmware version that knows this parameter; setVisable and getHex compare it
         * with the door's version.
         */
        private double firmwareVersion = 1.0;
        /**
         * Bounds read only by updateMinValue, updateMaxValue and updateMinPlusValue, which write
         * them as the whole raw value.
         */
        private int min;
        private int max;
        private String path = "..." ;
        
        public void setPath(String text)
        {
			path   = text;
		}
		
		public String getPath()
		{
            return path;
		}
        
        /**
         * name is a text id looked up through ReadIni for the row label. The start value 0x0808
         * has volume bit 0x08 and limitation bit 0x0800 set, so a new row shows volume text 1526
         * and an unticked limitation box.
         */
        public AlertParameter(int name,int iParameter,double p_firmwareVersion,int p_min,int p_max)
        {
        	setPath(ReadIni.getText(name));
            thisParameter = iParameter;
            param = 0x0808;
            firmwareVersion = p_firmwareVersion;
            min = p_min;
            max = p_max;

        }
        
        /**
         * Replaces the whole value instead of one bit, so any volume or limitation bits are
         * dropped: on writes 0x0065, off writes 0x0064.
         */
        public void setAutoalarm(Boolean value)
        {
            if(value)
            {
                param = 0x0065;       
            }
            else
            {
                param = 0x0064;
            }
        }

        public String getAlertName()
        {
			return path;
		}
		
        /**
         * Only the exact value 0x0064 reads as off. Any other value reads as on, including the
         * start value 0x0808 and the minimum 1.
         */
        public Boolean getAutoalarm()
        {
            if(param==0x0064) return new Boolean(false);
            return new Boolean(true);

        }
        
        public int getNumber()
        {
            return thisParameter;
        }
        /**
         * Database column for this parameter, e.g. N235 for parameter 235; setData reads with it
         * and getSQL writes with it.
         */
        public String getDbName()
        {
            return "N"+thisParameter;
        }
        
        /**
         * Builds the fragment "number value" with each part written as two space-prefixed byte
         * pairs, e.g. parameter 235 with value 0x0808 gives " 00 eb 08 08" in lowercase hex.
         * Returns empty text when the parameter is disabled or the door's firmware is older than
         * firmwareVersion. It is also empty when the door asks only for new parameters and
         * sentValue equals lastValue.
         */
        public String getHex(DoorDeviceAddress door)
        {
            if(!isEnabled()) return "";
            // Parameter ist in dieser Firmwareversion nicht verfügbar.
            if(firmwareVersion>door.getFirmwareVersion()) return "";
            if((door.getOnlyNewParam()&(sentValue==lastValue))) return "";
            // Padding to four hex digits. The value has to lie between 0 and 0xFFFF, because a
            // longer hex string makes the pad count negative and insert then throws.
            char[] myNull = {'0','0','0','0'};
            StringBuffer s = new StringBuffer(12);
            s.append(Integer.toHexString(param));
            // Pad, then put a space before each byte pair: "808" becomes "0808", then " 0808",
            // then " 08 08".
            s.insert(0, myNull, 0, 4-s.length());
            s.insert(0, " ");
            s.insert(3, " ");
            s.insert(0, getHexParameter());
            return s.toString();
        }
        /**
         * Same padding for the parameter number alone: 235 becomes "eb", then "00eb", then " 00
         * eb".
         */
        public String getHexParameter()
        {
            char[] myNull = {'0','0','0','0'};
            StringBuffer s = new StringBuffer(6);
            s.append(Integer.toHexString(thisParameter));
            s.insert(0, myNull, 0, 4-s.length());
            s.insert(0, " ");
            s.insert(3, " ");
            return s.toString();
        }
        
        /**
         * Returns an assignment with a trailing comma and space and the value in decimal, e.g.
         * "N235 = 2056, " for 0x0808. A disabled parameter contributes nothing.
         */
        public String getSQL()
        {
            if(!isEnabled()) return "";
            return "N"+thisParameter+" = "+param+", ";
        }
        
        private boolean isEnabled()
        { 
            return enabled;
        }

        /**
         * Compares the current value with the baseline from setLastValue; a disabled parameter
         * never counts as changed.
         */
        public boolean istChanged()
        {
            if(!isEnabled()) return false;
            return lastValue!=param;
        }
        /**
         * Unlike istChanged, this ignores the enabled flag.
         */
        public boolean isSent()
        {
            if(sentValue==param) return true;
            return false;
        }
        /**
         * Moves the baseline to the current value. When logChanged is true and the value differs,
         * it first writes a log entry with the column name, the label, and the old and new values
         * rendered by getAlertVolume(int).
         */
        public void setLastValue(boolean logChanged)
        {
            if(logChanged&(lastValue != param))
            {
                ErrorMessage error = new ErrorMessage();
                error.setLog(ReadIni.getText(1505,new String[]{getDbName() , ReadIni.getText(1947)+": "+path,getAlertVolume(lastValue) ,
                                                               getAlertVolume(param)}));
            }
            lastValue = param;
        }
        public void setSentValue()
        {
            sentValue = param;
        }
        
        public int getMax()
        {
            return max;
        }
        
        public void setMax(int max)
        {
            this.max = max;
        }
        
        public int getMin()
        {
            return min;
        }
        
        public void setMin(int min)
        {
            this.min = min;
        }
        
        /**
         * The lowest set bit of the low nibble decides, tested in the order 0x01, 0x02, 0x04,
         * 0x08. With none of them set, text 1527 is returned, the same as for 0x01. For 0x0808 the
         * result is text 1526.
         */
        public String getAlertVolume()
        {
            if((param & 0x01)!=0)
            {
                return ReadIni.getText(1527);
            }
            else if((param & 0x02)!=0)
            {
                return ReadIni.getText(1524);
            }
            else if((param & 0x04)!=0)
            {
                return ReadIni.getText(1525);
            }
            else if((param & 0x08)!=0)
            {
                return ReadIni.getText(1526);
            }
            return ReadIni.getText(1527);
        }
        
        /**
         * Produces "volume = level, limitation = state" for log entries. The level uses the same
         * bit order as getAlertVolume() and the state uses bit 0x0800, e.g. 0x0802 gives text 1524
         * and text 1376.
         */
        public String getAlertVolume(int value)
        {
            int param = value;
            String text = ReadIni.getText(1523)+" = ";
            if((param & 0x01)!=0)
            {
                text = text + ReadIni.getText(1527);
            }
            else if((param & 0x02)!=0)
            {
                text = text + ReadIni.getText(1524);
            }
            else if((param & 0x04)!=0)
            {
                text = text + ReadIni.getText(1525);
            }
            else if((param & 0x08)!=0)
            {
                text = text + ReadIni.getText(1526);
            }
            else
            {
                text = text + ReadIni.getText(1527);
            }
        
            
            param = value;
            text = text+", "+ReadIni.getText(1522) +" = ";
            if((param & 0x0800)!=0)
            {
                text = text + ReadIni.getText(1376);
            }
            else
            {
                text = text + ReadIni.getText(1375);
            }

            return text;
        }

        /**
         * Inverted sense: the box is ticked when bit 0x0800 is clear, so 0x0808 yields false and
         * 0x0008 yields true.
         */
        public Boolean getAlertLimitation()
        {
            if((param & 0x0800)!=0)
            {
                return new Boolean(false);
            }
            return new Boolean(true);
        }
        
        /**
         * Ticking clears bit 0x0800 and unticking sets it, keeping all other bits; e.g. true turns
         * 0x0808 into 0x0008.
         */
        public void setAlertLimitation(Boolean value)
        {
            if(value)
            {
                param = param &(~0x0800);      
            }
            else
            {
                param = param | 0x0800;  
            }
        }
        
        /**
         * Matches the combo text case-insensitively against the four level texts and writes the
         * matching one-hot bit into the low byte, keeping bits 8 to 15. Null or an unknown text
         * selects 0x01. Example: text 1524 turns 0x0808 into 0x0802. The 0xFF00 mask also clears
         * any bits above 15.
         */
        public void setAlertVolume(String value)
        {
             if(value==null)
             {
                 param = param &(0xFF00);      
                 param = param | 0x01;  
                 return;
             }
             if(value.equalsIgnoreCase(ReadIni.getText(1527)))
             {                 
                 param = param &(0xFF00);      
                 param = param | 0x01;  
             }
             else if(value.equalsIgnoreCase(ReadIni.getText(1524)))
             {                 
                 param = param &(0xFF00);      
                 param = param | 0x02; 
             }
             else if(value.equalsIgnoreCase(ReadIni.getText(1525)))
             {                 
                 param = param &(0xFF00);      
                 param = param | 0x04;  
             }
             else if(value.equalsIgnoreCase(ReadIni.getText(1526)))
             {                 
                 param = param &(0xFF00);      
                 param = param | 0x08;  
             }
             else
             {
                 param = param &(0xFF00);      
                 param = param | 0x01;  
             }

        };
        
        
        /**
         * Raw write used by setData, telegram updates and the min/max methods; nothing checks the
         * value against min and max.
         */
        public void setValue(int value)
        {
            param = value;
        }
        
        public void setFirmware(double value)
        {
            firmwareVersion = value;
        }
        /**
         * Disables the parameter only when it needs newer firmware than the door reports and the
         * door reports a nonzero version; a door version of 0 enables it. getHex repeats the
         * firmware comparison without the zero exception, so with a door version of 0 an enabled
         * parameter still yields no hex text.
         */
        public void setVisable(DoorDeviceAddress door)
        {
            //  Firmware ist nicht in Ordnung
            double value = door.getFirmwareVersion();
            if(firmwareVersion> value)
            {
                if( value != 0) 
                {
                    setEnabled(false);
                    return;
                }
            }
            //   Firmware der Software noch nicht festgelegt  und version > 0
            setEnabled(true);
            return;
            
        }

        private void setEnabled(boolean b)
        {
            enabled = b;
        }

        public double getFirmwareVersion()
        {
            return firmwareVersion;
        }

    /**
     * Returns the same label text as getAlertName and getPath.
     */
    public String getLabelText()
    {
        return path;
    }

    }
    
    /**
     * Linear search by parameter number through both arrays, skipping empty autoalarm slots. A
     * match in myAutoalarmComp replaces one found in myComponents. Returns null when neither array
     * holds the number.
     */
    public AlertParameter getParameter(int parameterNumber)
    {
        AlertParameter parameter = null;
        for (int i=0;i<myComponents.length;i++ )
        {
            if(myComponents[i].getNumber()==parameterNumber)
            {
                parameter  = myComponents[i];
                break;
            }                
        }
        for (int i=0;i<myAutoalarmComp.length;i++ )
        {

            if(myAutoalarmComp[i]==null) continue;
            if(myAutoalarmComp[i].getNumber()==parameterNumber)
            {
                parameter  = myAutoalarmComp[i];
                break;
            }
        }
        return parameter;
    }
    
    public String getTableName()
    {
        return tableName;
    }
    
    /**
     * param is expected to be an assignment list like the one getSQL builds; the address is
     * appended as a bare number.
     */
    public String getSaveQuery(int address,String param)
    {
        return "UPDATE "+tableName+" SET "+ param+ " WHERE Address ="+address;
    }
    
    /**
     * Builds a fixed column list for one address. setData later reads only the columns named by
     * this model's parameters from that result.
     */
    public String getLoadQuery(int address,DoorDeviceAddress loadDoor)
    {
        String query="";
        query = "SELECT ";
        query += " N235, N236, N237, N238, N239, N240,N241, N242, N243, N244, N245, N246, N278, N321, N322, N323, N324, N325, N86, N87, N468, N469, N470, N92, N93, N94 FROM " ;
        query += tableName +" WHERE Address = "+address;
        return query;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    /**
     * The first six characters give the parameter number and the next six its value, both parsed
     * by Tools.getIntAt, so the string needs at least 12 characters. Returns false and changes
     * nothing when the number belongs to no parameter here. The table is not refreshed by this
     * method.
     */
    public boolean updateParamFromTlg(String parameterString)
    {
        int value = 0;
        boolean ret = false;
        int thisParameter = Tools.getIntAt(parameterString.substring(0,6));
        AlertParameter parameter = getParameter(thisParameter);
        if(parameter!=null)
        {
            value = Tools.getIntAt(parameterString.substring(6,12));
            parameter.setValue(value);
            ret = true;
        }
        return ret;
    }
    
    /**
     * Creates every parameter with its label text id, number, minimum firmware and range 1 to 8.
     * It then fills the two row arrays and builds the table model last, because the model's
     * constructor reads those arrays.
     */
    public AlertDataModelTms(DoorDeviceAddress p_door, PanelAlertVolume p_pav)
    {
        // ToolTipManager.sharedInstance is shared, so this delay applies to every tooltip in the
        // application, not only to this table.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY); 
        pav = p_pav;
        alertParam235 = new AlertParameter( 244, 235, 4.0,   1,    8);
        alertParam236 = new AlertParameter( 245, 236, 4.0,   1,    8);
        alertParam237 = new AlertParameter(4050, 237, 4.0,   1,    8);
        alertParam238 = new AlertParameter(4051, 238, 4.0,   1,    8);

        alertParam325 = new AlertParameter(4513, 325, 4.4,   1,    8);
        alertParam239 = new AlertParameter(4052, 239, 4.0,   1,    8);
        alertParam241 = new AlertParameter(4053, 241, 4.0,   1,    8);
        alertParam244 = new AlertParameter( 253, 244, 4.0,   1,    8);
        alertParam245 = new AlertParameter(1112, 245, 4.0,   1,    8);
        alertParam246 = new AlertParameter(1113, 246, 4.0,   1,    8);

        // Label id 0 is used for parameters that appear only in the autoalarm column, whose labels
        // are never put into a table row.
        alertParam278 = new AlertParameter(   0, 278, 4.2,   1,    8);
        alertParam321 = new AlertParameter(   0, 321, 4.4,   1,    8);
        alertParam322 = new AlertParameter(   0, 322, 4.4,   1,    8);
        alertParam323 = new AlertParameter(   0, 323, 4.4,   1,    8);
        alertParam324 = new AlertParameter(   0, 324, 4.4,   1,    8);
        
        
        //Komponenten-Array für Tabellenmodell
        myComponents  = new AlertParameter[] {alertParam235,
                                             alertParam236,alertParam237,alertParam238,alertParam325,
                                             alertParam239,alertParam241,alertParam244,alertParam245,
                                             alertParam246};
        
        
       // The array index is the table row: slot i supplies the autoalarm box of row i. Both arrays
       // therefore have ten entries, and null marks a row without autoalarm. When getGK returns 3,
       // only row 1 gets one, parameter 278.
       if(p_door.getGK() == 3)
       {
          myAutoalarmComp  = new AlertParameter[] {null,
                                                   alertParam278,
                                                   null,
                                                   null,
                                                   null,
                                                   null,
                                                   null,
                                                   null,
                                                   null,
                                                   null
                                                   };
       // Raises parameter 325's firmware requirement, so setVisable disables row 4 on any door
       // reporting a nonzero version below 99.0. isCellEditable then locks that whole row.
       alertParam325.setFirmware(99.0);
       }
       else
       {
            // Otherwise rows 1 to 5 get the autoalarm parameters 278 and 321 to 324.
            myAutoalarmComp  = new AlertParameter[] {null,
                                                     alertParam278,
                                                     alertParam321,
                                                     alertParam322,
                                                     alertParam323,
                                                     alertParam324,
                                                     null,
                                                     null,
                                                     null,
                                                     null
                                                     };
       }
        
        //Tabelle
        alertVolumeTableModel=new AlertVolumeTableModel();
        
    }

   //Tabellenmodell

    public class AlertVolumeTableModel extends DefaultTableModel
    {
        /**
         * Header texts, added in the order of the A_ column constants.
         */
        private Vector<String>  columnNames = new Vector<String>(4);
        private Vector rowData;
        /**
         * Column indices; newRowVector builds each row in the same order.
         */
        public static  final int A_NAME        =0;
        public static  final int A_LIMITATION  =1;
        public static  final int A_AUTOALARM   =2;
        public static  final int A_VOLUME      =3;
        public static final int MAX_COL      =4;
        /**
         * Row indices into myComponents and myAutoalarmComp; ROW_VORALARM_2 has the same value as
         * ROW_VORALARM.
         */
        public static final int ROW_VORALARM   =0;
        public static final int ROW_VORALARM_2 =0;
        public static final int ROW_SABOTAGE_AUFBRUCH = 4;
        public static final int ROW_HARDWARE_F = 6;
        public static final int ROW_DRUEKER = 7;
        public static final int ROW_Q_LANGZEIT = 8;
        public static final int ROW_Q_DAUERENT = 9;
        
   		/**
   		 * Rows are built from myComponents, so it must already be filled when the model
   		 * is created.
   		 */
   		public AlertVolumeTableModel()
    	{
    		super();
    		setColumnNames();
            // One row per entry of myComponents, which gives ten rows.
            rowData = new Vector<Vector>(myComponents.length);
            for (int i=0;i<myComponents.length;i++ )
            {
                rowData.add(newRowVector(i));
            }
            setDataVector(rowData, columnNames);
    	}
        /**
         * Row i combines the label, limitation and volume of myComponents[i] with the autoalarm
         * flag of slot i.
         */
        private Vector newRowVector(int i)
        {
            Vector rowVector=new Vector(4);
            rowVector.add(0, myComponents[i].getAlertName());
            rowVector.add(1, myComponents[i].getAlertLimitation());
            rowVector.add(2, getAutoalarm(i));
            rowVector.add(3, myComponents[i].getAlertVolume());
            return rowVector;
        }
        /**
         * A row without an autoalarm parameter shows false.
         */
        private Boolean getAutoalarm(int i)
        {
            Boolean b = new Boolean(false);
            if(myAutoalarmComp[i]!=null) b = myAutoalarmComp[i].getAutoalarm();
            return b;
        }
        private void setColumnNames()
        {
            columnNames.add(A_NAME      ,ReadIni.getText(1521));
            columnNames.add(A_LIMITATION,ReadIni.getText(1522));
            columnNames.add(A_AUTOALARM ,ReadIni.getText(4512));
            columnNames.add(A_VOLUME    ,ReadIni.getText(1523));
        }
        /**
         * Copies current parameter values into the cells after a load or a bulk change.
         * DefaultTableModel.setValueAt fires a cell update for each call, so the view repaints.
         */
        public void setRows()
        {
            for (int i=0;i<myComponents.length;i++ )
            {
                setValueAt(myComponents[i].getAlertName(), i, A_NAME);
                setValueAt(myComponents[i].getAlertLimitation(),i,A_LIMITATION);
                setValueAt(myComponents[i].getAlertVolume(),i,A_VOLUME);
            }
            for (int i=0;i<myAutoalarmComp.length;i++ )
            {
                setValueAt(getAutoalarm(i),i,A_AUTOALARM);
            }
        }
        /**
         * Takes each column's class from row 0: String for name and volume, Boolean for the two
         * checkbox columns, which makes JTable pick its Boolean checkbox editor. Row 0 has to
         * exist and hold non-null values.
         */
        public Class getColumnClass(int c)
        {
            return getValueAt(0, c).getClass();
        }
        /**
         * Writes every row back into its parameters; getSQL calls this first so cell edits reach
         * the SQL.
         */
        private void updateParam()
        {
            for (int i=0;i<myComponents.length;i++ )
            {
                myComponents[i].setAlertLimitation((Boolean)getValueAt(i,A_LIMITATION));
                myComponents[i].setAlertVolume((String)getValueAt(i,A_VOLUME));
            }
            for (int i=0;i<myAutoalarmComp.length;i++ )
            {
                if(myAutoalarmComp[i]!= null)myAutoalarmComp[i].setAutoalarm((Boolean)getValueAt(i,A_AUTOALARM));
            }
        }
        /**
         * Single-row version used by the editor listeners after each committed edit.
         */
        public void updateParam(int row)
        {
            myComponents[row].setAlertLimitation((Boolean)getValueAt(row,A_LIMITATION));
            myComponents[row].setAlertVolume((String)getValueAt(row,A_VOLUME));
            if(myAutoalarmComp[row]!= null)myAutoalarmComp[row].setAutoalarm((Boolean)getValueAt(row,A_AUTOALARM));
        }
        /**
         * The name column is never editable. Limitation is refused in rows 0, 8 and 9. Autoalarm
         * is editable only where the slot holds an enabled parameter, and switching row 2's
         * autoalarm on first asks for confirmation.
         */
        public boolean isCellEditable(int row,int col)
        {
            boolean ret = false;
            if(col == A_NAME) return false;
            
            //Limitation für Vorwarnung und Q-Langzeit und Q-Dauerentriegelung nicht verfügbar
            if(((col==A_LIMITATION)&(    (row == ROW_VORALARM) | (row == ROW_Q_LANGZEIT) | (row == ROW_Q_DAUERENT)    ))) return false;

            // The null test comes first, so isEnabled is only called on a present slot.
            if(  (col == A_AUTOALARM) && ( myAutoalarmComp[row] == null | (myAutoalarmComp[row] != null && !myAutoalarmComp[row].isEnabled())  ))
            {
                ret = false;
            }
            else if((col == A_AUTOALARM) & (row == 2) & (alertVolumeTableModel.getAutoalarm(2).booleanValue()==false) )
            {
                String question = ReadIni.getText(4514);
                Object[] options = { ReadIni.getText(6), 
                                     ReadIni.getText(8) };
                // The second option is preselected; only index 0 allows the edit, and closing the
                // dialog returns -1, which refuses it.
                int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame() , question, ReadIni.getText(101), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
                if (n == 0)
                {
                    ret = true;
                }
                else
                {
                    ret = false;
                }
            }
            else
            {
                ret = true;
            }
            // Runs last, so it overrides every result above, including a confirmed dialog.
            if ( row == ROW_SABOTAGE_AUFBRUCH & (!myComponents[row].isEnabled()))
            {
                ret = false;
            }
            return ret;
        };
    }

    /**
     * Pushes cell values into the parameters, then joins the row parameters' output with that of
     * the present autoalarm parameters. A comma is added only when both parts are non-empty. what
     * and door are passed through to CollectValues.
     */
    public String getSQL(int what,DoorDeviceAddress door)
    {
        alertVolumeTableModel.updateParam();
        CollectValues cV = new CollectValues(myComponents,what,door);
        CollectValues cV_1 = new CollectValues(getNotNullArray(myAutoalarmComp),what,door);
        return cV.getString() + (((cV.length()==0)|(cV_1.length()==0))?"":",") + cV_1.getString();
    }
    /**
     * Unlike getSQL, this does not read the table first; it passes 0 as the mode to CollectValues
     * and joins the two parts without a separator.
     */
    public String getHexTelegram(DoorDeviceAddress door)
    {
        CollectValues cV = new CollectValues(myComponents,0,door);
        CollectValues cV_1 = new CollectValues(getNotNullArray(myAutoalarmComp),0,door);
        return cV.getString() + cV_1.getString();
    }
    /**
     * Drops empty autoalarm slots so CollectValues receives only parameters; the result is an
     * Object[].
     */
    private Object[] getNotNullArray(AlertParameter[] array)
    {
        Vector<AlertParameter> v = new Vector<AlertParameter>();
        for (int i=0;i<array.length;i++ )
        {
            if(array[i]!=null)
            {
                v.add(array[i]);
            }
        }
        return v.toArray();
    }
    /**
     * Reads each parameter's column from the current row of rs; a failing column is reported and
     * skipped so the rest still load. Baselines stay unchanged, so loaded values that differ from
     * lastValue count as changed until updateLastValue runs.
     */
    public void setData(ResultSet rs)
    {
        String name = null;
        for (int i=0;i<myComponents.length;i++ )
        {
            name  = myComponents[i].getDbName();
            try
            {
                myComponents[i].setValue(rs.getInt(name));
            }
            catch (SQLException e)
            {
            	FastSQL.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e,true);
            }
        }
        for (int i=0;i<myAutoalarmComp.length;i++ )
        {
            if(myAutoalarmComp[i]==null) continue;
            name  = myAutoalarmComp[i].getDbName();
            try
            {
                myAutoalarmComp[i].setValue(rs.getInt(name));
            }
            catch (SQLException e)
            {
            	FastSQL.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e,true);
            }
        }
        //Tabelle mit den geladenen Werten aktualisieren
        alertVolumeTableModel.setRows();
    }

    /**
     * Row i counts as changed if its row parameter or its autoalarm parameter changed; the loop
     * stops at the first changed row. myAutoalarmComp is indexed within myComponents' bounds, so
     * both arrays must keep the same length.
     */
    public boolean testChanged()
    {
        boolean b = false;
        for (int i=0;i<myComponents.length;i++ )
        {
            b = myComponents[i].istChanged();
            if(myAutoalarmComp[i]!=null) b |=myAutoalarmComp[i].istChanged();
            if(b) break;
        }
        return b;
    }
    /**
     * True only when every row parameter and every present autoalarm parameter equals its sent
     * value; the loop stops at the first unsent row. Disabled parameters count too, since isSent
     * ignores the enabled flag.
     */
    public boolean testSent()
    {
        boolean b = false;
        for (int i=0;i<myComponents.length;i++ )
        {
            b = myComponents[i].isSent();
            if(myAutoalarmComp[i]!=null) b &=myAutoalarmComp[i].isSent();
            if(!b) break;
        }
        return b;
    }
    public void updateTableModel()
    {
        alertVolumeTableModel.setRows();
    }
    /**
     * Copies each present parameter's current value into sentValue, so testSent reports true until
     * a value changes again.
     */
    public void updateSentValue()
    {
        for (int i=0;i<myComponents.length;i++ )
        {
            myComponents[i].setSentValue();
        }
        for (int i=0;i<myAutoalarmComp.length;i++ )
        {
            if(myAutoalarmComp[i]!=null) myAutoalarmComp[i].setSentValue();
        }
    }
    /**
     * Makes the current values the new baseline, so testChanged turns false. logChanged asks for a
     * log line for each parameter whose value moves.
     */
    public void updateLastValue(boolean logChanged)
    {
        for (int i=0;i<myComponents.length;i++ )
        {
            myComponents[i].setLastValue(logChanged);
        }
        for (int i=0;i<myAutoalarmComp.length;i++ )
        {
            if(myAutoalarmComp[i]!=null) myAutoalarmComp[i].setLastValue(logChanged);
        }   
    }
    /**
     * Overwrites each whole value with its minimum 1, which is volume bit 0x01 with limitation
     * ticked; an autoalarm parameter holding 1 is not 0x0064 and reads as on. The table is not
     * refreshed here; updateTableModel does that.
     */
    public void updateMinValue()
    {
        for (int i=0;i<myComponents.length;i++ )
        {
            int value = myComponents[i].getMin();
            myComponents[i].setValue(value);
        }
        for (int i=0;i<myAutoalarmComp.length;i++ )
        {
            if(myAutoalarmComp[i]!=null)
            {
                 int value = myAutoalarmComp[i].getMin();
                 myAutoalarmComp[i].setValue(value);
            } 
        }
    }    
    /**
     * Same with the maximum 8, which is volume bit 0x08 with limitation ticked.
     */
    public void updateMaxValue()
    {
        for (int i=0;i<myComponents.length;i++ )
        {
            int value = myComponents[i].getMax();
            myComponents[i].setValue(value);
        }
        for (int i=0;i<myAutoalarmComp.length;i++ )
        {
            if(myAutoalarmComp[i]!=null)
            {
                int value = myAutoalarmComp[i].getMax();
                myAutoalarmComp[i].setValue(value);
            }  
        }
    }
    /**
     * Writes min plus offset as the raw value. For example, offset 2 gives 3, which has bits 0x01
     * and 0x02 set and so reads as the first volume level.
     */
    public void updateMinPlusValue(int offset)
    {
        int x = offset;
        for (int i=0;i<myComponents.length;i++ )
        {
            int value = myComponents[i].getMin()+x;
            myComponents[i].setValue(value);
        }
        for (int i=0;i<myAutoalarmComp.length;i++ )
        {
            if(myAutoalarmComp[i]!=null)
            {
                 int value = myAutoalarmComp[i].getMin()+x;
                 myAutoalarmComp[i].setValue(value);
            }  
        }
    }

    public AlertVolumeTableModel getAlertVolumeTM()
    {
            return alertVolumeTableModel;
    }
    /**
     * Applies the door's firmware to every present parameter. This sets the enabled flags that
     * output, change detection, editing and rendering all depend on.
     */
    public void setVisable(DoorDeviceAddress door)
    {
        for (int i=0;i<myComponents.length;i++ )
        {
            if(myComponents[i]!=null)
            {
                myComponents[i].setVisable(door);
            }
        }
        for (int i=0;i<myAutoalarmComp.length;i++ )
        {
            if(myAutoalarmComp[i]!=null)
            {
                myAutoalarmComp[i].setVisable(door);
            }
        }

    }
    /**
     * Looks at the row parameter only; the row's autoalarm slot is not consulted.
     */
    public boolean isVisable(int row)
    {
        return myComponents[row].isEnabled();
    }
    /**
     * Used by the renderers to grey out cells. The autoalarm column follows slot row, where an
     * empty slot counts as disabled; every other column follows the row parameter.
     */
    public boolean isEnabled(int row,int column)
    {
        boolean ret = false;
       if(column == AlertVolumeTableModel.A_AUTOALARM)
       {
          if(myAutoalarmComp[row] != null)
          {
              ret = myAutoalarmComp[row].isEnabled();
          }        
       }
       else
       {
        ret = myComponents[row].isEnabled();
       }
       return ret;
    }
    /**
     * Lets the editor listeners push one row into its parameters.
     */
    public void updateParam(int row)
    {
        alertVolumeTableModel.updateParam(row);
    }
    /**
     * Installs a combo box editor and an icon renderer on the volume column. The items are the
     * same four texts that setAlertVolume and ValueRenderer compare against, so each choice maps
     * back to one volume bit.
     */
    public void setVolumeEditor(final JTable table)
    {
        String[] items = {ReadIni.getText(1527),
                          ReadIni.getText(1524),
                          ReadIni.getText(1525),
                          ReadIni.getText(1526)};
        JComboBox comboBox=new JComboBox(items);
        comboBox.setFont(Defines.TMS_FONT_12);
        TableColumn tableColumn = table.getColumnModel().getColumn(AlertVolumeTableModel.A_VOLUME);
        DefaultCellEditor tableCellEditor = new DefaultCellEditor(comboBox);
        // Two clicks start editing, so a single click only selects the row.
        tableCellEditor.setClickCountToStart(2);
        tableColumn.setCellEditor(tableCellEditor);
        // After a committed choice, the selected row is written to its parameter and the panel is
        // notified; the listener treats the table's selected row as the edited row.
        tableCellEditor.addCellEditorListener(new CellEditorListener()
        {
            public void editingStopped(ChangeEvent e)
            {
                Object obj = e.getSource();
                if(obj instanceof DefaultCellEditor)
                {
                    int row = table.getSelectedRow();
                    updateParam(row);
                    pav.fireActionChanged();
                }
            }
            public void editingCanceled(ChangeEvent e)
            {
            };
        });
        ValueRenderer renderer = new ValueRenderer();
        renderer.setToolTipText(ReadIni.getText(955));
        tableColumn.setCellRenderer(renderer);
    }
 
    class ValueRenderer extends DefaultTableCellRenderer
    {
        /**
         * Icons load through the system class loader from the bilder folder on the classpath.
         */
        private ImageIcon EXIT_VOLUME    = new ImageIcon(ClassLoader.getSystemResource("bilder/exit_volume.gif"));
        private ImageIcon QUIET_VOLUME   = new ImageIcon(ClassLoader.getSystemResource("bilder/quiet_volume.gif"));
        private ImageIcon MIDDLE_VOLUME  = new ImageIcon(ClassLoader.getSystemResource("bilder/middle_volume.gif"));
        private ImageIcon LOUND_VOLUME   = new ImageIcon(ClassLoader.getSystemResource("bilder/lound_volume.gif"));
        public ValueRenderer()
        {
        }
        /**
         * Picks the icon by comparing the cell text with the four level texts; null or an unknown
         * text falls back to the exit icon.
         */
        public void setValue(Object value)
        {
            if(value == null)
            {
                 setText("");
                 setIcon(EXIT_VOLUME);
            }
            else
            {
                setText((String)value);
                if(((String)value).equalsIgnoreCase(ReadIni.getText(1527)))
                {
                    setIcon(EXIT_VOLUME);
                }
                else if(((String)value).equalsIgnoreCase(ReadIni.getText(1524)))
                {
                     setIcon(QUIET_VOLUME);
                }
                else if(((String)value).equalsIgnoreCase(ReadIni.getText(1525)))
                {
                     setIcon(MIDDLE_VOLUME);
                }
                else if(((String)value).equalsIgnoreCase(ReadIni.getText(1526)))
                {
                     setIcon(LOUND_VOLUME);
                }
                else 
                {
                     setIcon(EXIT_VOLUME);
                }
            }
        }
        /**
         * Starts from the table's enabled state and the usual selection and focus colours. The
         * model's per-cell isEnabled result then overrides the enabled look and tooltip, following
         * the row parameter for this column.
         */
        public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column)
        {
            boolean enable = table.isEnabled();
            JComponent c = this;
            c.setEnabled(enable);
            if(enable)
            {
                c.setToolTipText(null);
            }
            else
            {
                c.setToolTipText(ReadIni.getText(1500));
            }
            if(isSelected)
            {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            }
            else
            {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            setFont(table.getFont());
            if(hasFocus)
            {
                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
                // This renderer is installed only on the volume column, so this query never
                // reaches the row 2 autoalarm confirmation dialog.
                if (table.isCellEditable(row, column))
                {
                    super.setForeground(UIManager.getColor("Table.focusCellForeground"));
                    super.setBackground(UIManager.getColor("Table.focusCellBackground"));
                }
            }
            else
            {
                setBorder(noFocusBorder);
            }
            setValue(value);
            if(!AlertDataModelTms.this.isEnabled(row,column))
            {
                c.setEnabled(false);
                c.setToolTipText(ReadIni.getText(1500));
            }
            else
            {
                c.setEnabled(true);
                c.setToolTipText(null);
            }
            return c;
        }
    }
    /**
     * Adds a listener to the table's default editor for the limitation column's class, Boolean,
     * and installs a centred checkbox renderer. setQuitierungEditor fetches the editor for the
     * same class. If both are called, both listeners fire on edits in either column, and each ends
     * in updateParam for the selected row.
     */
    public void setLimitationEditor(final JTable table)
    {
        TableCellEditor tableCellEditor = table.getDefaultEditor(table.getColumnClass(AlertVolumeTableModel.A_LIMITATION));
        tableCellEditor.addCellEditorListener(new CellEditorListener()
        {
            public void editingStopped(ChangeEvent e)
            {
                int row = table.getSelectedRow();
                updateParam(row);
                pav.fireActionChanged();
            }
            
            public void editingCanceled(ChangeEvent e)
            {
            };
        });
        LimitationRenderer renderer = new LimitationRenderer();
        TableColumn tableColumn = table.getColumnModel().getColumn(AlertVolumeTableModel.A_LIMITATION);
        tableColumn.setCellRenderer(renderer);
    }
    /**
     * Checkbox renderer for the limitation column. Rows 0, 8 and 9 get null instead of a
     * component, the same rows isCellEditable refuses for this column.
     */
    public class LimitationRenderer extends JCheckBox implements TableCellRenderer
    {
        public LimitationRenderer()
        {
            setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column)
        {
            boolean enable = table.isEnabled();
            JComponent c = this;
            c.setEnabled(enable);
            if(enable)
            {
                c.setToolTipText(null);
            }
            else
            {
                c.setToolTipText(ReadIni.getText(1500));
            }
            if(isSelected)
            {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            }
            else
            {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            // A null cell value renders unticked.
            setSelected((value != null && ((Boolean) value).booleanValue()));
       		if((row==AlertVolumeTableModel.ROW_VORALARM)|(row==AlertVolumeTableModel.ROW_Q_LANGZEIT)|(row==AlertVolumeTableModel.ROW_Q_DAUERENT))
       		{
       			return null;
       		}
            if(!AlertDataModelTms.this.isEnabled(row,column))
            {
                c.setEnabled(false);
                c.setToolTipText(ReadIni.getText(1500));
            }
            else
            {
                c.setEnabled(true);
                c.setToolTipText(null);
            }
            return c;
        }
    }      
    /**
     * Same wiring for the autoalarm column, using the default Boolean editor.
     */
    public void setQuitierungEditor(final JTable table)
    {
        TableCellEditor tableCellEditor = table.getDefaultEditor(table.getColumnClass(AlertVolumeTableModel.A_AUTOALARM));
        tableCellEditor.addCellEditorListener(new CellEditorListener()
        {
            public void editingStopped(ChangeEvent e)
            {
                int row = table.getSelectedRow();
                updateParam(row);
                pav.fireActionChanged();
            }
            
            public void editingCanceled(ChangeEvent e)
            {
            };
        });
        QuitungRenderer renderer = new QuitungRenderer();
        TableColumn tableColumn = table.getColumnModel().getColumn(AlertVolumeTableModel.A_AUTOALARM);
        tableColumn.setCellRenderer(renderer);
    }
    /**
     * Checkbox renderer for the autoalarm column. Rows 0, 6, 7, 8 and 9 get null instead of a
     * component; the rest are greyed out according to their slot.
     */
    private class QuitungRenderer extends JCheckBox implements TableCellRenderer
    {
        public QuitungRenderer()
        {
            setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column)
        {
            boolean enable = table.isEnabled();
            JComponent c = this;
            c.setEnabled(enable);
            if(enable)
            {
                c.setToolTipText(null);
            }
            else
            {
                c.setToolTipText(ReadIni.getText(1500));
            }
            if(isSelected)
            {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            }
            else
            {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            setSelected((value != null && ((Boolean) value).booleanValue()));
            if((row==AlertVolumeTableModel.ROW_VORALARM)
            		|(row==AlertVolumeTableModel.ROW_VORALARM_2)
            		|(row==AlertVolumeTableModel.ROW_DRUEKER)
            		|(row==AlertVolumeTableModel.ROW_HARDWARE_F)
            		|(row==AlertVolumeTableModel.ROW_Q_LANGZEIT)
            		|(row==AlertVolumeTableModel.ROW_Q_DAUERENT))
            {
            	return null;
            }
            if(!AlertDataModelTms.this.isEnabled(row,column))
            {
                c.setEnabled(false);
                c.setToolTipText(ReadIni.getText(1500));
            }
            else
            {
                c.setEnabled(true);
                c.setToolTipText(null);
            }
            return c;
        }
    }      
}
