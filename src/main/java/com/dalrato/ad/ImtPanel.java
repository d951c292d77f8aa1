/*
 * Shows the stored entries as a read-only table beside an edit form, with a row of buttons
 * underneath, as one tab for ViewTemplate. The constructor builds the table, the form and the
 * buttons in that order, and getComponent returns the finished panel. ini reloads every row of the
 * Imt database table through FastSQL into Imt objects, copies their id, label and description into
 * the table model and selects a row. The id, load, save and delete buttons share one
 * ButtonListener, whose handler does the same thing whichever of them is pressed.
 */
package com.dalrato.ad;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewTemplate;
import com.dalrato.tmssoft.tool.DataTimePicker;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class ImtPanel implements ViewTemplate.IniInterface {
	
	private ImtPanel instance;
	
	private Component component;
	
    private boolean saved;
    
    private ButtonListener buttonListener;
    
    private TmsButton loadButton;
    private TmsButton saveButton;
    private TmsButton delButton;
    private TmsButton idButton;
    
	private NonCommaTextField descriptionTextField;
	private JTextField idTextField;
	private JTextField imtLabelText;
	private JTextField imtPinField;
	
	private ArrayList<Imt> imts = null;
	
	private MyTable table = null;
	/**
	 * Row that ini tries to select after a reload; it starts at 0 and is compared with the list
	 * size, so a shorter list falls back to row 0.
	 */
	private int currentIndex;
	private DataTimePicker from = null;
	private DataTimePicker to = null;
		
    public ImtPanel()	
    {
    	this.instance = this;
    	
    	this.saved = true;
    	// Created before the panels are built, because both the form and the button bar register
    	// it on their buttons.
    	this.buttonListener = new ButtonListener();
    	
    	JSplitPane superPanel = new JSplitPane();
    	
    	// The strings equal JSplitPane.LEFT and JSplitPane.RIGHT, so the table takes the left side
    	// and the form the right. buildTablePanel also creates the table that ini relies on.
    	superPanel.add(buildTablePanel(), "left");
    	
    	superPanel.add(buildSetingsPanel(),"right");
    	
    	JPanel panel = new JPanel(new BorderLayout());
    	
    	panel.add(superPanel, BorderLayout.CENTER);
    	
    	panel.add(buildButtonsPanel(), BorderLayout.SOUTH);
    	
    	this.component = panel;
    }
    /*********************************************************************************
    *  																				 *
    *  setting Panel                                                                 *
    *  																				 *
    * *******************************************************************************/
	
   private JPanel buildSetingsPanel()	
    {
		// Column 0 holds the labels and columns 1 to 3 the inputs; row is incremented after each
		// line, so every line of the form gets its own grid row. Only the text fields, the two
		// date pickers and idButton are kept in fields; the check boxes and combo boxes are locals
		// and are not read again after this method returns.
		GridBagLayout gbl = new GridBagLayout();
	
		JPanel	headPanel = new JPanel(gbl);
		
		headPanel.setPreferredSize(new Dimension(500,400));
		
		TmsButton newIdButton;
		newIdButton = new TmsButton(ReadIni.getText(5501));
		newIdButton.setIcon(Defines.NEW);
		
		descriptionTextField = new NonCommaTextField(42);
		JLabelBlack descriptionLabel = new JLabelBlack(978);
		
		JLabelBlack idLabel = new JLabelBlack(5490);
		JLabelBlack imtLabelLabel = new JLabelBlack(5495);
		JLabelBlack imtPinLabel = new JLabelBlack(5505);
		
		JLabelBlack funktionLabel = new JLabelBlack(5438);
		JLabelBlack funktion1Label = new JLabelBlack(204);
		JLabelBlack funktion2Label = new JLabelBlack(205);
		JLabelBlack funktion3Label = new JLabelBlack(206);
		
		JLabelBlack accessGroupLabel = new JLabelBlack(5506);
		
		JCheckBox funktion1Box = new JCheckBox(ReadIni.getText(4281));
		JCheckBox funktion2Box = new JCheckBox(ReadIni.getText(314));
		
		String[] types = new String[]{ReadIni.getText(508),
				ReadIni.getText(509),ReadIni.getText(510),
				ReadIni.getText(5502),ReadIni.getText(312),
				ReadIni.getText(313)};
		
		JComboBox<String> funktionCBox = new JComboBox<String>(types);
		
		JLabelBlack validLabel = new JLabelBlack(5503);
		JCheckBox validTyp = new JCheckBox(ReadIni.getText(5504));
    	
	    from = new DataTimePicker();
    	to = new DataTimePicker();
    	
    	
    	idTextField = new JTextField(20);
    	Dimension dim = new Dimension(200,20);
    	// Fixes the id field's minimum, maximum and preferred size at 200 by 20.
    	setDimension(idTextField,dim);
    	
    	imtLabelText = new JTextField(20);
    	imtPinField = new JTextField(20);
    	
     	idButton = new TmsButton(ReadIni.getText(5496));
    	idButton.setIcon(Defines.NEW);
    	idButton.setToolTipText(ReadIni.getText(5498));
    	idButton.addActionListener(this.buttonListener);
    	
    	// Unlike the other texts in this form, these two entries are fixed strings, not ReadIni
    	// lookups.
    	String [] groups = new String[] {"Kein Zutritt Gruppe","aaaa Gruppe"};
    	JComboBox<String> accessGroupCBox = new JComboBox<String>(groups);
    	int row=0;
    	
    	GridBagConstraints gbc = makegbc(0,row,1,1,0,0);
    	
    	headPanel.add(idLabel,gbc);

    	gbc = makegbc(1,row,1,1,0,0);
    	
    	headPanel.add(idTextField,gbc);

    	gbc = makegbc(2,row,1,1,0,0);
    	gbc.anchor = GridBagConstraints.EAST;
    	headPanel.add(idButton,gbc);

    	gbc = makegbc(3,row,1,1,0,0);
    	gbc.anchor = GridBagConstraints.EAST;
    	headPanel.add(newIdButton,gbc);

    	row++;

    	gbc = makegbc(0,row,1,1,0,0);
    	headPanel.add(imtPinLabel,gbc);

    	gbc = makegbc(1,row,1,1,0,0);
    	headPanel.add(imtPinField,gbc);

    	row++;

    	gbc = makegbc(0,row,1,1,0,0);
    	headPanel.add(imtLabelLabel,gbc);

    	// Width 2 lets the label field span columns 1 and 2, under the id field and idButton.
    	gbc = makegbc(1,row,2,1,0,0);
    	headPanel.add(imtLabelText,gbc);
    	
    	row++;

    	gbc = makegbc(0,row,1,1,0,0);
    	headPanel.add(funktionLabel,gbc);
    	    	
    	row++;

    	// The function rows start in column 1, so their labels sit indented under funktionLabel in
    	// column 0.
    	gbc = makegbc(1,row,1,1,0,0);
    	headPanel.add(funktion1Label,gbc);
    	
    	gbc = makegbc(2,row,1,1,0,0);
    	headPanel.add(funktionCBox,gbc);
    	
    	row++;
    	
    	gbc = makegbc(1,row,1,1,0,0);
    	headPanel.add(funktion2Label,gbc);
    	
    	gbc = makegbc(2,row,1,1,0,0);
    	headPanel.add(funktion1Box,gbc);
    	
    	row++;
    	
    	gbc = makegbc(1,row,1,1,0,0);
    	headPanel.add(funktion3Label,gbc);
    	
    	gbc = makegbc(2,row,1,1,0,0);
    	headPanel.add(funktion2Box,gbc);
    	
    	row++;
    	
    	gbc = makegbc(0,row,1,1,0,0);
    	headPanel.add(accessGroupLabel,gbc);
    	
    	gbc = makegbc(1,row,2,1,0,0);
    	headPanel.add(accessGroupCBox,gbc);
    	
    	row++;
    	
    	gbc = makegbc(0,row,1,1,0,0);
    	headPanel.add(validLabel,gbc);
    	
    	row++;
    	
    	gbc = makegbc(1,row,1,1,0,0);
    	headPanel.add(validTyp,gbc);
    	
    	row++;
    	
    	gbc = makegbc(1,row,1,1,0,0);
    	// The two date pickers share one row, from in column 1 and to in column 2.
    	headPanel.add(from.getPanel(),gbc);
    	gbc = makegbc(2,row,1,1,0,0);
    	headPanel.add(to.getPanel(),gbc);
    	
		row++;
		
    	gbc = makegbc(0,row,1,1,0,0);
    	headPanel.add(descriptionLabel,gbc);

    	// Width 3 stretches the description field across columns 1 to 3, the full width of the
    	// inputs.
    	gbc = makegbc(1,row,3,1,0,0);
    	headPanel.add(descriptionTextField,gbc);

		return headPanel;
	}
    
    public JPanel buildButtonsPanel() 
    {
       	JPanel panel = new JPanel();
       	
       	this.loadButton = new TmsButton(173);
       	this.saveButton = new TmsButton(23);
       	this.delButton = new TmsButton(1117);
        
        loadButton.setIcon(Defines.DB_UPDATE);
        saveButton.setIcon(Defines.DB_COMIT);
        delButton.setIcon(Defines.DB_REMOVE);
        
        loadButton.setToolTipText(ReadIni.getText(1475));
        saveButton.setToolTipText(ReadIni.getText(1474));
        delButton.setToolTipText(ReadIni.getText(1476));
    
        // All three buttons share buttonListener with idButton, and its handler ignores the event
        // source, so each press runs the same code.
        delButton.addActionListener(buttonListener);
        loadButton.addActionListener(buttonListener);
        saveButton.addActionListener(buttonListener);
        
        // A JPanel defaults to FlowLayout, so the buttons appear left to right in this order:
        // save, load, delete.
        panel.add(saveButton);
        panel.add(loadButton);
        panel.add(delButton);
        
        return panel;
    }
    
    private void save() 
    { 
    }
    
	private GridBagConstraints makegbc(int x, int y, int width, 
                                int height, double weightx, double weighty)
	{
		// Every call gets 2 pixel insets, 5 pixel internal padding, a WEST anchor and horizontal
		// fill; callers that need another anchor change it on the returned object. Every call in
		// this class passes weights of 0, so GridBagLayout gives no extra space to any cell and
		// keeps the grid together in the middle of the panel.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx 	= x;
		gbc.gridy 	= y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets(2,2,2,2);
		gbc.ipadx = 5;
		gbc.ipady = 5;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		return gbc;
	}  
	private void setDimension(JComponent comp, Dimension d) 
	{	comp.setMaximumSize(d);
		comp.setMinimumSize(d);
		comp.setPreferredSize(d);
	}
	
    public JScrollPane buildTablePanel()
    {
		JScrollPane jScrollPane =new JScrollPane();
		// ini calls update on this field, so the table must exist before ini runs; the constructor
		// creates it.
		table = new MyTable();

		jScrollPane.getViewport().add(table);
		return jScrollPane;    	
    }
    
    private class ButtonListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e) 
		{
				// Each press, from any of the four buttons registered with this listener, makes an
				// Imt with the fixed id "123456" and shows that id in idTextField; the Imt
				// constructor also looks up its description and label through ReadIni.
				Imt imt = new Imt("123456");
				idTextField.setText(imt.getImtId());
		}
		
	}
	    	
    public static void main(String[] args)
	{
	}
    
	@Override
	public void ini() 
	{
		// loadAllImt assigns this.imts itself and returns the same list, so both references point
		// to one list.
		this.imts = loadAllImt();
		this.table.update(imts);
		

		// Example: with 3 loaded rows and currentIndex 5, row 0 is selected instead. With no rows,
		// selecting row 0 makes JTable throw IllegalArgumentException, which
		// MyTable.setRowSelectionInterval catches, leaving nothing selected.
		if(this.currentIndex < this.imts.size())
		{
			this.table.setRowSelectionInterval(this.currentIndex, this.currentIndex);
		}
		else
		{
			this.table.setRowSelectionInterval(0, 0);
		}
		
		this.updateLastValue();
	}	
	
	private ArrayList<Imt> loadAllImt()
	{
		this.imts = new ArrayList<Imt>();
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		
    	    	
 		try{
			this.imts.clear();
			// SELECT * reads every column, but only IMT_ID, Description, IMT_TYP and IMT_PIN are
			// copied into each Imt, and ORDER BY IMT_ID sets the table's row order. The label
			// keeps its empty default, so the NAME column shows empty strings.
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM Imt Order by IMT_ID");
			while(rs.next())
			{
				Imt imt = new Imt();

	 			imt.setImtId(rs.getString("IMT_ID"));
	     		imt.setDescription(rs.getString("Description"));
	            imt.setImtTyp(rs.getInt("IMT_TYP"));
	            imt.setImtPin(rs.getString("IMT_PIN"));
	            
	            imts.add(imt);
			}
		}
    	catch(SQLException e){
    		FastSQL.testDatabaseLost(e);
    		ErrorMessage error = new ErrorMessage();
    		error.setError(e,true);
		}
 		
		// Runs after the try, whether the loop finished or an SQLException was caught.
		FastSQL.releaseStatement(stmt);
		
		return this.imts;
	}
	
	private void updateLastValue()
	{
		    
	}

	@Override
	public Component getComponent() {
		return this.component;
	}

	@Override
	public String getTabText() {
		// The tab caption uses text 5490, the same text as the id label and the id column header.
		return ReadIni.getText(5490);
	}
	
	public class MyTable extends JTable {
		
		/**
		 * This Vector is handed to TableModel, whose setDataVector uses it as its row storage, so
		 * update can refill it in place and then only has to fire a change event.
		 */
		private Vector<Vector<String>> rowData;
		private TableModel tableModel = null;
		
		public static final int ID = 0;
		public static final int NAME = 1;
		public static final int DESCRIPTION = 2;
		
		/**
		 * Equals 3, one past the last column index; it sizes the row template and the column-name
		 * vector.
		 */
		public static final int MAX_COL= DESCRIPTION+1;
		
		
		public MyTable()
		{
			rowData = new Vector<Vector<String>>();
			
			tableModel = new TableModel(rowData);

			super.setModel(tableModel);
			
			this.setSelectionListener();
			
			// rowData is still empty here, so a new table starts with no selection.
			if(super.getRowCount()>0) super.setRowSelectionInterval(0, 0);
			
			this.setLimitationEditor();	
		}
		
		public MyTable(DefaultTableModel tableModel)
		{
			super(tableModel);
		}
		
		@Override
		public Class getColumnClass(int c)
		{
			// Reads the cell in row 0 (ID also equals 0), so this needs at least one row. A null
			// value in column c is reported as String. An empty table makes getValueAt throw.
			Object value = this.getValueAt(ID, c);
			return value != null ? value.getClass() : String.class;		
		}
		
		/**
		 * updateRow only overwrites cells, so the model must already have at least v.size() rows
		 * before this runs.
		 */
		private void setRows(Vector<Imt> v)
		{
			for(int i=0;i<v.size();i++)
			{		
				Imt imt = v.get(i);
				updateRow(imt,i);
			}
			setRowSelectionInterval(0,0);
		}
		
		private void initColumnWidth()
		{
			TableColumn column = null;
			for (int i = 0; i < this.tableModel.getColumnCount(); i++) 
			{
	            column = this.getColumnModel().getColumn(i);
	            switch (i)
	            {
	                case    ID:
	                	column.setPreferredWidth(80);
		                break;
	                case    NAME:
	                	column.setPreferredWidth(80);
	                	break;
	                case    DESCRIPTION:
	                	column.setPreferredWidth(190);
	                	break;
	            }
			}
		}

		@Override
		public void setRowSelectionInterval(int index0, int index1)
	    {
	        // Swallows the IllegalArgumentException that JTable throws for a row outside the
	        // table, for example row 0 of an empty table, so callers can select without checking
	        // the row count.
	        try
			{	super.setRowSelectionInterval(index0, index1);
	    	}
	        catch (IllegalArgumentException e) {}
	    }

	    
		public void setSelectionListener()
		{
			this.setSelectionModel(new MyListSelectionModel());
		}
		
		private void setLimitationEditor()
		{
		}
	
		private void update(ArrayList<Imt> imts)
		{
			// vorlage fuellen
			
			Vector<String> emptyCol = new Vector<String>(MAX_COL); 
			// Template row of MAX_COL empty strings, so setElementAt can write each column by
			// index.
			for(int i=0;i<MAX_COL;i++)
			{
				emptyCol.add("");
			}
			
			// Clears the Vector shared with the model, so rows from an earlier call don't remain.
			this.rowData.removeAllElements();
			
            for(int i = 0;i < imts.size(); i++)
            {
                Imt imt = imts.get(i);
                // Each row gets its own copy of the template; adding emptyCol itself would make
                // every row share one Vector and show the last entry's values. Example: two Imts
                // with ids "1" and "2" give the rows ["1", label, description] and ["2", label,
                // description].
                Vector<String> col = (Vector<String>) emptyCol.clone();
                
            	col.setElementAt(imt.getImtId(), ID);
            	col.setElementAt(imt.getLabel(), NAME);
            	col.setElementAt(imt.getDescription(), DESCRIPTION);
            	
            	rowData.add(col);
            }
			
			// rowData was changed directly, not through the model's methods, so the table learns
			// of the new rows only through this event.
			this.tableModel.fireTableDataChanged();
		}
		
		public void updateSelectedRow(Imt vac)
		{
			// getSelectedRow returns -1 when no row is selected, and updateRow receives that value
			// unchanged as its row index.
			int row = this.getSelectedRow();
		
			updateRow(vac,row);		
		
		}
		public void updateRow(Imt imt,int row)
		{
			if(imt != null)
			{
				// setValueAt writes into the model even though isCellEditable returns false; that
				// check only limits editing by the user.
				setValueAt(imt.getLabel(), row, NAME);
				setValueAt(imt.getDescription(), row, DESCRIPTION);
				setValueAt(imt.getImtId(), row, ID);
			}
			else
			{
				// A null Imt fills all three cells with the placeholder "ups".
				setValueAt("ups", row, NAME);
				setValueAt("ups", row, DESCRIPTION);
				setValueAt("ups", row, ID);
			}
		}

		
		
private class MyListSelectionModel extends DefaultListSelectionModel
	{
		public MyListSelectionModel()
		{
			// SINGLE_SELECTION allows at most one selected row at a time.
			this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
		}

	    // only the last index is selected; a row is skipped while the row before it has an empty name
	    @Override
		public void setSelectionInterval(int index0, int index1)
	    {   
	    	// Example: with rows whose NAME cell is "", a request for row 2 checks row 1, finds ""
	    	// and returns without changing the selection. Row 0 is never checked, because index1
	    	// must be above 0.
	    	if(index1 > 0 && "".equals(getValueAt(index1-1,NAME)))
	    	{
	    		return;
	    	}
	        super.setSelectionInterval(index1, index1);
	    }
	    
	    /**
	     * Does nothing, so a call that sets only the lead index leaves the lead where it is.
	     */
	    @Override
	    public void setLeadSelectionIndex(int leadIndex) {}
	}


/**
 * Gives the table its column headers from ReadIni and makes every cell read-only for the user.
 */
public class TableModel extends DefaultTableModel
{
	private static final long serialVersionUID = -6849794470754667710L;
	
	private Vector columnNames;
	
	public TableModel(Vector rowData)
	{
      	// Names are built before setDataVector, which takes the column identifiers together with
      	// the rows.
      	columnNames = getColumnNames();

      	this.setDataVector(rowData,columnNames);

	}
	
	private Vector getColumnNames()
	{
		Vector columnNames = new Vector();// Spalten Namen
		
		// Fills the vector with MAX_COL empty strings first, because setElementAt on an empty
		// Vector would throw ArrayIndexOutOfBoundsException.
		for(int i=0;i<MAX_COL;i++)
		{
			columnNames.add("");
		}
		columnNames.setElementAt(ReadIni.getText(5490),ID);
		columnNames.setElementAt(ReadIni.getText(4444),NAME);
		columnNames.setElementAt(ReadIni.getText(978),DESCRIPTION);

        return columnNames;
	}
	
	@Override
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}
    	
}

	}
	

}
