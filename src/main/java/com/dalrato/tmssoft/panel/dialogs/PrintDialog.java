/*
 * Shows a modal dialog that lists door names and addresses read from the Parameter table and
 * starts a print thread for the chosen door. The inner DoorTableModel loads the rows once when the
 * dialog is built, and the selection tab shows them in a single-selection table. OK starts a
 * ThreadPrintDataTMS only when the option check box is ticked and a row is selected. The dialog
 * registers itself as the thread's ActionListener and interrupts the thread when it reports
 * "Printed".
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.sql.CachedConnection;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadPrintDataTMS;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class PrintDialog extends JDialog implements CreateButtonListener, ActionListener {

    private Dimension sSize, maxSize;

    private ThreadPrintDataTMS tPrint;
	
	private CreateButton bOk = new CreateButton(1,'O',39,this,true);
	CreateButton bCancel = new CreateButton(31,'A',40,this,true);
	private ErrorMessage error=new ErrorMessage();
	private InputCheckBox cB = new InputCheckBox("N",152,0);
	
	// FastSql objekt erzeugen
	public CachedConnection con;
	public FastSQL sql = new FastSQL();
	
	private DoorTableModel tableModel = new DoorTableModel();
	private JTable doorsTable = new JTable(tableModel);
	// ctor der Dialogbox
	public PrintDialog(JFrame t) {
		super(t,"",true);

		sSize = Toolkit.getDefaultToolkit().getScreenSize();
		maxSize = new Dimension(300, 300);
		
		try {
			setSize(maxSize);
			setResizable(false);
			setModal(true);

			// zentrieren des dialogs
			setTitle(ReadIni.getText(42));
			// Any exception from building the content panes is passed to error.setError(e,false)
			// instead of escaping the constructor.
			setLocationRelativeTo( Defines.tmsFrame );
	
			getContentPane().add(flowContentPane(),BorderLayout.CENTER );
			getContentPane().add(flowButtonRow(),BorderLayout.SOUTH );
		}
		catch(Exception e){error.setError(e,false);}
		}	
	
	/** processen des Aktions des threads
	 * 
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equalsIgnoreCase("Printed")) {
			// tPrint is set before this dialog is added as its listener, so it is never null when
			// the thread's "Printed" action arrives.
			tPrint.interrupt();
		}
	}

	// processen des Windows Events
	protected void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			// Closing the window only hides the dialog, so the same instance and its loaded table
			// can be shown again.
			setVisible(false);
		}
	}
	
	// processen der Button mittels interemn CreateButtonListener
	public void processButtonEvent(CreateButtonEvent e)
	{
	    if(e.getID() == bOk.getID())
		{
	    	// With the check box cleared or no door selected, OK does nothing and the dialog stays open.
	    	if(cB.isSelected() && doorsTable.getSelectedRow() >= 0) {
	    		setVisible(false);
	    		// The selected row index matches the model row here because the table has no
	    		// sorter.
	    		int index = doorsTable.getSelectedRow();
    			int address = tableModel.getAddressAt(index);
    			tPrint = new ThreadPrintDataTMS(address);
                // The listener is registered before start() so that no action from the running
                // thread can be missed.
                tPrint.addActionListener(this);
	    		tPrint.start();
	    	}
		}
	    	
	    else if (e.getID() == bCancel.getID())
		{
			setVisible(false);
		}				
	}

	// panel für die Auswahl des Tür, Adresse und Bezeichnung
	private JPanel tabbedPanelSelection() {

	    JPanel p = new JPanel( new BorderLayout());
		doorsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Preselecting row 0 when there is data lets OK work without a click; with an empty result
		// there is no selection and OK stays inert.
		if (doorsTable.getRowCount() >= 1)
		{
			doorsTable.setRowSelectionInterval(0,0);
		}
				
		JScrollPane jScrollPane = new JScrollPane();
		jScrollPane.getViewport().add(doorsTable);	
		p.add( jScrollPane );
		return( p );
	}

	private JPanel tabbedPanelOptions() {
	    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT,20,20));
	    // The check box starts ticked, and OK requires it to be ticked.
	    cB.setSelected(true);
	    p.add(cB);
		return(p);
	}

	
	private JTabbedPane flowContentPane() {
		JTabbedPane p = new JTabbedPane();
		p.add( ReadIni.getText(43), tabbedPanelSelection() );
		p.add( ReadIni.getText(44), tabbedPanelOptions() );
		return p;
	}	

	// Button Zeile
	private JPanel flowButtonRow() {
		JPanel bRow = new JPanel( new FlowLayout( FlowLayout.CENTER,5,5));
		bRow.add(bCancel);
		bRow.add(bOk);
		return bRow;
	}

	private class DoorTableModel extends DefaultTableModel
	{
		private Vector columnNames = new Vector();
		private Vector rowData = new Vector();
		private Vector col;
		
	  public DoorTableModel()
	{
	  // The two header slots are created empty and then filled, because setElementAt needs
	  // existing positions.
	  for(int i=0;i<2;i++) columnNames.add("");
		columnNames.setElementAt(ReadIni.getText(931), 0);
		columnNames.setElementAt(ReadIni.getText(932), 1);
		rowData = fetchData();
		setDataVector(rowData, columnNames);
	}
	  
	public void updateData()
		{
		  Vector newRowData = fetchData();
		  // updateData refills the existing rowData Vector in place and then signals the table,
		  // instead of assigning a new Vector.
		  rowData.removeAllElements();
		  for(int i=0;i<newRowData.size();i++) rowData.add(newRowData.get(i));
		  fireTableDataChanged();
		}
	    
 
	
	  public Vector fetchData()
	  {
		Vector Data = new Vector();
		Statement stmt = sql.getStatement();
		try{	
			// Rows come back sorted by Adresse, so the table shows them in ascending address
			// order.
			ResultSet rs = sql.getResultSet( stmt, " SELECT Name,Adresse FROM Parameter  ORDER BY Adresse");
			while(rs.next()){
				col = new Vector(2);
				for(int i=0;i<2;i++) col.add("");
				String string = rs.getString("Name");
				// A NULL column value is stored as the text "error" so that every row always has
				// two non-null strings.
				if(string == null) string = "error";
				// Storage order is fixed by the constants: ADDRESS=0 holds the address and NAME=1
				// holds the name, so column 0 shows the address.
				col.setElementAt(string,NAME);
				string = rs.getString("Adresse");
				if(string == null) string = "error";
				col.setElementAt(string,ADDRESS);
				Data.add(col);
	
			}
		}catch (SQLException ex)
		{
		  FastSQL.testDatabaseLost(ex);
		  System.out.println(ex);
		  error.setError(ex,true);
		  // On any failure the method returns an empty Vector.
		  Data = new Vector();
		}
		catch (Exception ex)
		{
		  System.out.println(ex);
		  error.setError(ex,true);
		  Data = new Vector();
		}
		// Both catch blocks fall through, so the statement is released after success and after any
		// caught Exception.
		FastSQL.releaseStatement( stmt );
		return Data;
	  }
 

  
	  public boolean isCellEditable(int row,int col)
		{
			return false;
		}
 
	  public static final int ADDRESS = 0;
	  public static final int NAME = 1;

	  public int getRowIndexAt(int Address)
	  {
	      for(int i = 0;i < rowData.size();i++)
		{
		  Object obj =((Vector)rowData.elementAt(i)).elementAt(ADDRESS);
		  // The match is on text, so an address of 12 matches "12" but not "012"; -1 means no row
		  // matched.
		  if(obj.equals(Integer.toString(Address)))
		    return i;
		}
	      return -1;
	  }	  

	  public int getAddressAt(int index)
	  {
		  String adr = (String)((Vector)rowData.elementAt(index)).elementAt(ADDRESS);
	      // This throws NumberFormatException if the cell is not an integer string, for example
	      // the "error" placeholder.
	      int address = Integer.parseInt(adr);
	      return address;
	  }	

	  public String getNameAt(int index)
	  {
		  String name = (String)((Vector)rowData.elementAt(index)).elementAt(NAME);
	      return name;
	  }	
	}
}
