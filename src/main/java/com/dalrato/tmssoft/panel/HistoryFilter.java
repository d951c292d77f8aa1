/*
 * Modal dialog for editing the history filter. Each titled sub-panel pairs an on/off checkbox with
 * input widgets and reads and writes its own entries in the shared ParameterForHisFilter, keyed by
 * the panel's component name. Panels load their stored values while flowContentPane builds them,
 * so filterParam must exist before that call. OK runs save(), which copies the three top
 * checkboxes and every panel into filterParam and then calls storeData; Cancel and the close box
 * only hide the dialog. Callers get the chosen command, alert and history codes back as SQL
 * condition fragments through getCommInBlock, getAlertBlock and getHistorySource.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.inputfield.InputAddressField;
import com.dalrato.tmssoft.inputfield.SpinField;
import com.dalrato.tmssoft.panel.dialogs.CalendarBox;
import com.dalrato.tmssoft.panel.dialogs.ListBox;
import com.dalrato.tmssoft.sql.CachedConnection;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ParameterForHisFilter;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

/**
 * Panel with filter for history 
 */
public class HistoryFilter extends JDialog implements CreateButtonListener  {
	   /**
	    * maxSize is the fixed dialog size; the dialog is not resizable, so the 450-pixel-wide
	    * panels always lay out inside this 500x600 area.
	    */
	   private Dimension sSize, maxSize;
	   /**
	    * Both buttons report to this dialog through processButtonEvent, which tells them apart by
	    * comparing event IDs with getID().
	    */
	   private CreateButton
        bOk   = new CreateButton(1,'O',231,this, true);
	   CreateButton
        bCancel   = new CreateButton(31,'A',230,this, true);
	   private ErrorMessage error = new ErrorMessage();
	   private  CachedConnection con;
	   /**
	    * Holds this dialog so the anonymous listeners in the inner panels can pass it to
	    * JOptionPane.getFrameForComponent as the owner of the calendar and list pop-ups.
	    */
	   public JDialog filterDialog;
	   /**
	    * These mirror filterParam's CommandFilterOn, AlertFilterOn and HistoryFilterOn flags; they
	    * are filled in flowContentPane and in load(), and read back in save().
	    */
	   private JCheckBox jChB_command, jChB_alert, jChB_history;
	   
	   /**
	    * Each panel is created once in flowContentPane. The name passed to its constructor is the
	    * key under which filterParam stores its values, so two panels of the same class
	    * ("User"/"Name", "ActionStart"/"ActionStop") keep separate settings.
	    */
	   private CreatePanelText createPanelUser, createPanelName;
	   private CreatePanelType createPanelAlertComm;
	   private CreatePanelAction createPanelActionStart, createPanelActionStop;
	   private CreatePanelAddress createPanelAddress;
	   private CreatePanelLimit createPanelLimit;
	   
	   private DateTimeTool dateTimeTool;
	   /**
	    * A single calendar dialog, created on first use and then reused by both date buttons of
	    * both action panels.
	    */
	   private CalendarBox calendarBox;
	   /**
	    * Holds every filter value shown here. Panels change it only when save() runs; storeData()
	    * at the end of save() is the step that persists it.
	    */
	   public ParameterForHisFilter filterParam;
	   

                                                                                                                                  
   //*******************************************************************************
   // Generating of components
   //*******************************************************************************
   public HistoryFilter (Frame frame) {
      // Passing true makes the dialog modal, so a caller's setVisible(true) blocks until OK,
      // Cancel or the close box hides it again. The empty title is replaced below from ReadIni.
      super(frame,"", true); 
      // Must come before flowContentPane(), because each panel constructor ends with load(), which
      // reads this object.
      filterParam= new ParameterForHisFilter();
      filterDialog = this;
      dateTimeTool = new DateTimeTool();
      sSize = Toolkit.getDefaultToolkit().getScreenSize();
      maxSize = new Dimension(500,600);
      
      jChB_command = new JCheckBox(ReadIni.getText(488));  
  	  jChB_alert = new JCheckBox(ReadIni.getText(487));
  	  jChB_history = new JCheckBox(ReadIni.getText(490));
  	 
  	  jChB_command.setPreferredSize(new Dimension(160,20));
  	  jChB_alert.setPreferredSize(new Dimension(160,20));
  	  jChB_history.setPreferredSize(new Dimension(160,20));

      // If building the content throws, the error goes to ErrorMessage and the constructor still
      // finishes. Panel fields that were not yet assigned stay null, and load()/save() would then
      // fail on them.
      try    {                                                                
	      setSize(maxSize);
         setResizable(false);

         setModal(true);
	      setTitle(ReadIni.getTextMnemonic(496)[0]);
	   	// Centering uses Defines.tmsFrame, not the frame argument, which only serves as the
	   	// dialog's owner.
	   	setLocationRelativeTo(Defines.tmsFrame);
                                              
	      // flowContentPane creates every panel field, so the outer load(), save() and the three
	      // getters work only after this line has run.
	      getContentPane().add(flowContentPane(), BorderLayout.CENTER);
	      getContentPane().add(flowButtonRow(), BorderLayout.SOUTH);

      }    
      catch (Exception e)      {    
         error.setError(e,false); 
      }    


     // This changes the dismiss delay of the shared ToolTipManager, so it affects every tooltip in
     // the application, not just those in this dialog.
     ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
   }



   //*******************************************************************************
	// Window event
   //*******************************************************************************
	protected void processWindowEvent(WindowEvent e) {
	   // The superclass handles the event first so registered window listeners still see it.
	   // Closing then only hides the dialog, like Cancel: nothing is saved and the dialog is not
	   // disposed, so it can be shown again.
	   super.processWindowEvent(e); 
	   if(e.getID()==WindowEvent.WINDOW_CLOSING)
	       setVisible(false);
	}

	//*******************************************************************************
   // Event of button
   //*******************************************************************************
	public void processButtonEvent(CreateButtonEvent e) {
	   // OK first writes all widgets to filterParam and storage. It then refreshes the
	   // alert/command tooltip from the current selection.
	   if(e.getID()==bOk.getID()){
		   save();
		   createPanelAlertComm.setTooltip();
	   }
	   if(e.getID()==bCancel.getID()){
	   }
	   // Both buttons end here. Hiding a modal dialog releases the caller blocked in
	   // setVisible(true). After Cancel the widgets keep whatever was typed until load() runs
	   // again, while filterParam still holds the last saved values.
	   setVisible(false);
	}

	public void setElementsEnabled(boolean flag) {
	}

	/**
	 * Address filter: a checkbox, a combo box with three entries whose selected index is stored,
	 * and an InputAddressField whose text is stored, all under the key passed as name.
	 */
	private class CreatePanelAddress extends JPanel{
		private JCheckBox  jChB;
		private InputAddressField inputAddressField;
		private JComboBox addressFilter;
		
		  public CreatePanelAddress(int title, String name){
			  setName(name);
			  setLayout(new FlowLayout(FlowLayout.LEFT,5,0));
			  setBorder(new TmsTitledBorder(title));
			  setPreferredSize(new Dimension(450,55));
			  
			  jChB = new JCheckBox(ReadIni.getText(5));  
			  jChB.setName(name);
			  jChB.setPreferredSize(new Dimension(130,20));
			  // The listener calls this panel's setEnabled override, which toggles only the combo
			  // box and address field. The checkbox itself stays usable, so the filter can be
			  // switched back on.
			  jChB.addActionListener(new ActionListener(){  //вкл/откл данного фильтра
					public void actionPerformed(ActionEvent e){
						boolean value = ((JCheckBox) e.getSource()).isSelected();
						setEnabled(value);
					}
				});
			  
			  Object[] items = {ReadIni.getText(491),
						        ReadIni.getText(492),
						        ReadIni.getText(493)};
			  addressFilter = new JComboBox(items);
			  
			  add(jChB);
			  add(addressFilter);
			  
			  inputAddressField = new InputAddressField(5);
			  add(inputAddressField);
			  	
			  load();
		  }
		  
			/**
			 * This override does not call JPanel.setEnabled, so the panel and its checkbox stay
			 * enabled and only the two input widgets follow the flag.
			 */
			public void setEnabled(boolean flag){
				addressFilter.setEnabled(flag);
				inputAddressField.setEnabled(flag);
			}
			
			/**
			 * Stores three values under the panel name: the on/off flag, the raw address text and
			 * the combo index (0 to 2, or -1 when nothing is selected).
			 */
			public void save(){
				String namePrefix = getName();
				
				filterParam.setFilterOn(namePrefix, jChB.isSelected());
				filterParam.setFilterText(namePrefix, inputAddressField.getText());
				filterParam.setIndex(namePrefix, addressFilter.getSelectedIndex());
				
		     }
			
			/**
			 * The stored index must lie between -1 and 2, because JComboBox.setSelectedIndex
			 * throws IllegalArgumentException for anything outside its item range.
			 */
			public void load(){
				String namePrefix = getName();
				
				boolean value = filterParam.getFilterOn(namePrefix);
				setEnabled(value);
				jChB.setSelected(value);
				String s = filterParam.getFilterText(namePrefix);
				inputAddressField.setText(s);
				addressFilter.setSelectedIndex(filterParam.getIndex(namePrefix));
		     }
			
	}

	/**
	 * Time-range filter. Row 0 holds the checkbox; rows 1 and 2 each hold a label, a read-only
	 * date field, a ">>" button that opens the calendar, a second label and a free-text time
	 * field. A date and its time are stored together as a single long per row.
	 */
	private class CreatePanelAction extends JPanel{
		private JCheckBox  jChB;
		private JTextField inputTimeField1,inputTimeField2, //ввод времени 
		                   jTextField1, jTextField2;        // ввод даты
		private JLabel jL1,jL2,jL3,jL4;
		private JButton jButton1, jButton2;
		private GridBagLayout g;
		/**
		 * Hold the from/to values last read from filterParam in load(); save() recomputes the
		 * values from the text fields and does not use these.
		 */
		private long fromTime=0L, toTime =0L;
		
		  public CreatePanelAction(int title, String name){
			  setName(name);
			  g = new GridBagLayout();
			  setLayout(g);
			  setBorder(new TmsTitledBorder(title));
			  setPreferredSize(new Dimension(450,110));
			  
			  jChB = new JCheckBox(ReadIni.getText(5));  
			  jChB.setName(name);
			  jChB.setPreferredSize(new Dimension(300,20));
			  jChB.addActionListener(new ActionListener(){  //вкл/откл данного фильтра
				  public void actionPerformed(ActionEvent e){
						boolean value = ((JCheckBox) e.getSource()).isSelected();
						setEnabled(value);
					}
				});
			 
			  inputTimeField1 = new JTextField(8);
			  inputTimeField2 = new JTextField(8);
              inputTimeField1.setPreferredSize(new Dimension(60,20));
			  inputTimeField2.setPreferredSize(new Dimension(60,20));
			  
			  jTextField1 = new JTextField(12);
			  jTextField2 = new JTextField(12);
			  jTextField1.setMaximumSize(new Dimension(120,20));
			  jTextField2.setMaximumSize(new Dimension(120,20));
			  // The date fields are read-only, so their text changes only through the calendar
			  // dialog or load().
			  jTextField1.setEditable(false);
			  jTextField2.setEditable(false);
			  
			  jL1 = new JLabel(ReadIni.getText(494));
			  jL2 = new JLabel(ReadIni.getText(495));
			  jL1.setMaximumSize(new Dimension(50,20));
			  jL2.setMaximumSize(new Dimension(50,20));
			  jL3 = new JLabel(ReadIni.getText(489));
			  jL4 = new JLabel(ReadIni.getText(489));
			  jL3.setMaximumSize(new Dimension(40,20));
			  jL4.setMaximumSize(new Dimension(40,20));
			
			  jButton1 = new JButton(">>");
			  jButton2 = new JButton(">>");
			  jButton1.setPreferredSize(new Dimension(60,20));
			  jButton2.setPreferredSize(new Dimension(60,20));
				
			  // The shared calendar dialog is created lazily and reused. Its command is read right
			  // after setVisible returns, and only "ok" copies the chosen date into the field,
			  // formatted with DateFormat.getDateInstance() (default style and locale). Any other
			  // command leaves the field as it was.
			  jButton1.addActionListener(new ActionListener(){	//вызов диалога выбора даты
					public void actionPerformed(ActionEvent e){
						if (calendarBox==null)
							calendarBox = new CalendarBox(JOptionPane.getFrameForComponent(filterDialog), ReadIni.getText(986), true);
						calendarBox.setVisible(true);
						if (calendarBox.getCommand().equals("ok")){
							DateFormat dateFormat = DateFormat.getDateInstance();
							jTextField1.setText(dateFormat.format((calendarBox.getCalendar()).getTime()));
						}  
					}
				});
		        
			  jButton2.addActionListener(new ActionListener(){ //вызов диалога выбора даты
					public void actionPerformed(ActionEvent e){
						if (calendarBox==null)
							calendarBox = new CalendarBox(JOptionPane.getFrameForComponent(filterDialog),ReadIni.getText(986), true);
						calendarBox.setVisible(true);
						if (calendarBox.getCommand().equals("ok")){
							DateFormat dateFormat = DateFormat.getDateInstance();
							jTextField2.setText(dateFormat.format((calendarBox.getCalendar()).getTime()));
						}  
					}
				});
		      
			  // Each row is placed through addComponent, which uses gridx as the column and gridy
			  // as the row. The checkbox spans the four leftmost columns of row 0.
			  addComponent(this,jChB,0,0,4,1, 5.0, 5.0);
			  addComponent(this,jL1,0,1,1,1, 5.0, 5.0);
			  addComponent(this,jTextField1,1,1,1,1, 5.0, 5.0);
			  addComponent(this,jButton1,2,1,1,1, 5.0, 5.0);
			  addComponent(this,jL3,3,1,1,1, 5.0, 5.0);
			  addComponent(this,inputTimeField1,4,1,1,1, 5.0, 5.0);
			  addComponent(this,jL2,0,2,1,1, 5.0, 5.0);
			  addComponent(this,jTextField2,1,2,1,1, 5.0, 5.0);
			  addComponent(this,jButton2,2,2,1,1, 5.0, 5.0);
			  addComponent(this,jL4,3,2,1,1, 5.0, 5.0);
			  addComponent(this,inputTimeField2,4,2,1,1, 5.0, 5.0);
			  
			  load();
		  }
		  
			/**
			 * Toggles only the date buttons and the date and time fields; the checkbox stays
			 * enabled so the filter can be switched back on.
			 */
			public void setEnabled(boolean flag){
				jButton1.setEnabled(flag);
				inputTimeField1.setEnabled(flag);
				jButton2.setEnabled(flag);
				inputTimeField2.setEnabled(flag);
				
				jTextField1.setEnabled(flag);
				jTextField2.setEnabled(flag);
			}
			
			/**
			 * Each bound is built as date text, one space, then time text, and turned into a long
			 * by DateTimeTool.getTimeLong. When both fields are empty, the string passed is a
			 * single space, and the result depends on getTimeLong.
			 */
			public void save(){
				String namePrefix = getName();
				filterParam.setFilterOn(namePrefix, jChB.isSelected());
				
			    String time = jTextField1.getText() + " " + inputTimeField1.getText();
			    filterParam.setFromTimeFilter(namePrefix, dateTimeTool.getTimeLong(time));
			   
			    time = jTextField2.getText() + " " + inputTimeField2.getText();
			    filterParam.setToTimeFilter(namePrefix, dateTimeTool.getTimeLong(time));
			    
		     }
			
			/**
			 * This mirrors save(): each stored long is split back into a date string for the
			 * read-only field and a time string for the editable one, using DateTimeTool's static
			 * helpers.
			 */
			public void load(){
				String namePrefix = getName();
				boolean value = filterParam.getFilterOn(namePrefix);
				jChB.setSelected(value);
				setEnabled(value);
			    fromTime = filterParam.getFromTimeFilter(namePrefix);
				toTime = filterParam.getToTimeFilter(namePrefix);
				
				String s1 = DateTimeTool.getTimeText(fromTime);
				String s2 = DateTimeTool.getDateText(fromTime);   
				inputTimeField1.setText(s1);
				jTextField1.setText(s2);
				
				s1 = DateTimeTool.getTimeText(toTime);
				s2 = DateTimeTool.getDateText(toTime); 
				inputTimeField2.setText(s1);
				jTextField2.setText(s2);
		  
		     }
			
			/**
			 * Builds fresh constraints for each call: no stretching, left-aligned, with the given
			 * grid cell, span and weights. Every caller in this class passes 5.0 for both weights,
			 * so spare space is spread evenly over the grid cells.
			 */
			public void addComponent(Container cont, Component comp, int i,
					                 int j, int numCols, int numRows, double wx, double wy)  {
			    GridBagConstraints gbc = new GridBagConstraints();  
			    gbc.fill = GridBagConstraints.NONE;               
			    gbc.anchor = GridBagConstraints.WEST;	             
				gbc.gridx = i;                                                    
				gbc.gridy = j;                                               
			    gbc.gridwidth = numCols;                                      
			    gbc.gridheight = numRows;                                        
			    gbc.weightx = wx;                                             
			    gbc.weighty = wy;                                             
			    // Constraints go to the layout g before the component is added to cont, so cont
			    // must be the panel that uses g.
			    g.setConstraints (comp, gbc);                    
			    cont.add(comp);                                        
		    }
			
	}

	/**
	 * Plain text filter used for both "User" and "Name". It stores the on/off flag and the
	 * unmodified text of one field under the panel name.
	 */
	private class CreatePanelText extends JPanel{
		private JCheckBox  jChB;
		private JTextField textField;
		  public CreatePanelText(int title, String name){
			  setName(name);
			  setLayout(new FlowLayout(FlowLayout.LEFT,5,0));
			  setBorder(new TmsTitledBorder(title));
			  setPreferredSize(new Dimension(450,55));
			  
			  jChB = new JCheckBox(ReadIni.getText(5));  
			  // The checkbox gets its own name, but load() and save() use the panel's name, not
			  // this one, as the storage key.
			  jChB.setName(name+"FieldOn");
			  jChB.setPreferredSize(new Dimension(130,20));
			  jChB.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e){
						boolean value = ((JCheckBox) e.getSource()).isSelected();
						setEnabled(value);
					}
				});
			  
			  textField = new JTextField(25);  
			  textField.setToolTipText(ReadIni.getText(4397));
			  
			  add(jChB);
			  add(textField);
			  
				
			  load();
		  }
		  
			public void setEnabled(boolean flag){
				textField.setEnabled(flag);
			}
			
			public void load(){
				String namePrefix = getName();
				boolean value = filterParam.getFilterOn(namePrefix);
				jChB.setSelected(value);
				setEnabled(value);
				textField.setText(filterParam.getFilterText(namePrefix));
		     }
			
			public void save(){
				filterParam.setFilterOn(getName(), jChB.isSelected());
				filterParam.setFilterText(getName(), textField.getText());
		     }
			
	}

	/**
	 * Alert/command/history picker. The user chooses entries of listElements in a ListBox. The
	 * chosen indices are kept in selectedElements, shown as text and as a tooltip, stored as a
	 * ':'-terminated index list, and turned into SQL condition fragments by the getSelected...
	 * methods.
	 */
	private class CreatePanelType extends JPanel{
		private JCheckBox  jChB;
		private JTextField textField;
		private JButton jButton;
		/**
		 * save() stores positions in this array, not the entries themselves, so inserting,
		 * removing or reordering entries changes the meaning of filters that are already stored.
		 * DESCRIPTION rows act as group headers and match none of the three SQL builders.
		 */
		private ListField[] listElements;
		/**
		 * Indices into listElements. load() fills it from filterParam during construction, and it
		 * is replaced only when the ListBox is confirmed with "ok".
		 */
		private int [] selectedElements;
		private ListBox listBox;
		
		  public CreatePanelType(int title, String name){
			  setName(name);
			  setLayout(new FlowLayout(FlowLayout.LEFT,5,0));
			  setBorder(new TmsTitledBorder(title));
			  setPreferredSize(new Dimension(450,55));
			  
			  jChB = new JCheckBox(ReadIni.getText(5));  
			  jChB.setName(name+"FieldOn");
			  jChB.setPreferredSize(new Dimension(130,20));
			  jChB.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e){
						boolean value = ((JCheckBox) e.getSource()).isSelected();
						setEnabled(value);
					}
				});
			 
			  //создаем перечень возможных команд. формируем шаблон для команд в alertindile
              //индекс(номер): описание команды; соответствующий ей адрес команды начиная 
              //с нулевого; тип
			  listElements = new ListField[]{
					  new ListField(ReadIni.getText(1575),"","",ListField.DESCRIPTION),//command
					  new ListField(ReadIni.getText(4395)," 00 00","",ListField.COMMAND),
					  new ListField(ReadIni.getText(508)," 01 00","",ListField.COMMAND),
					  new ListField(ReadIni.getText(509)," 02 00","",ListField.COMMAND),
					  new ListField(ReadIni.getText(510)," 04 00","",ListField.COMMAND),
					  new ListField(ReadIni.getText(4391)," 08 00","",ListField.COMMAND),
					  new ListField(ReadIni.getText(4393)," 20 00","",ListField.COMMAND),
					  new ListField(ReadIni.getText(4392)," 10 00","",ListField.COMMAND),
					  new ListField(ReadIni.getText(357)," 05 00","",ListField.COMMAND),
					  new ListField(ReadIni.getText(923)," 03 00","",ListField.COMMAND),
					  
					  new ListField(ReadIni.getText(1575),"","",ListField.DESCRIPTION),//command I/O
					  new ListField(ReadIni.getText(4400)," 01 00","I/O",ListField.COMMAND),				  
					  new ListField(ReadIni.getText(4401)," 02 00","I/O",ListField.COMMAND),				  
					  new ListField(ReadIni.getText(4402)," 04 00","I/O",ListField.COMMAND),				  
					  new ListField(ReadIni.getText(4403)," 08 00","I/O",ListField.COMMAND),				  
					  new ListField(ReadIni.getText(4404)," 10 00","I/O",ListField.COMMAND),				  
					  new ListField(ReadIni.getText(4405)," 20 00","I/O",ListField.COMMAND),				  
					  new ListField(ReadIni.getText(4406)," 40 00","I/O",ListField.COMMAND),				  
					  new ListField(ReadIni.getText(4407)," 80 00","I/O",ListField.COMMAND),				  
					  new ListField(ReadIni.getText(4395)," 00 00","I/O",ListField.COMMAND),
					  new ListField(ReadIni.getText(923)," 03 00","I/O",ListField.COMMAND),
					  
					  
					  new ListField(ReadIni.getText(4394),"","",ListField.DESCRIPTION),//command with parameter
					  new ListField(ReadIni.getText(1671)," FF FF","",ListField.ALERT),
					  new ListField(ReadIni.getText(523)," 00 00","",ListField.ALERT),
					  
					  new ListField(ReadIni.getText(1578),"","",ListField.DESCRIPTION),//alert TMS 
					  new ListField(ReadIni.getText(512)," 20 00","TMS",ListField.ALERT),
					  new ListField(ReadIni.getText(513)," 40 00","TMS",ListField.ALERT),
					  new ListField(ReadIni.getText(514)," 80 00","TMS",ListField.ALERT),
					  new ListField(ReadIni.getText(515)," 00 01","TMS",ListField.ALERT),
					  new ListField(ReadIni.getText(516)," 00 02","TMS",ListField.ALERT),
					  new ListField(ReadIni.getText(517)," 00 10","TMS",ListField.ALERT),
					  new ListField(ReadIni.getText(518)," 00 20","TMS",ListField.ALERT),
					  new ListField(ReadIni.getText(519)," 00 40","TMS",ListField.ALERT),
					  new ListField(ReadIni.getText(520)," 00 04","TMS",ListField.ALERT),
					  new ListField(ReadIni.getText(521)," 00 08","TMS",ListField.ALERT),
					  new ListField(ReadIni.getText(522)," 00 80","TMS",ListField.ALERT),
					  new ListField(ReadIni.getText(499)," 00 08","TMS",ListField.ALERT),
					  
					  new ListField(ReadIni.getText(1577),"","",ListField.DESCRIPTION),//alert SVP 
					  new ListField(ReadIni.getText(499)," 01 00","SVP",ListField.ALERT),
					  new ListField(ReadIni.getText(515)," 08 00","SVP",ListField.ALERT),
					  new ListField(ReadIni.getText(516)," 00 02","SVP",ListField.ALERT),
					  new ListField(ReadIni.getText(522)," 10 00","SVP",ListField.ALERT),
					  new ListField(ReadIni.getText(512)," 00 04","SVP",ListField.ALERT),
					  new ListField(ReadIni.getText(513)," 00 08","SVP",ListField.ALERT),
					  
					  new ListField(ReadIni.getText(1576),"","S",ListField.DESCRIPTION), //alert S 
					  new ListField(ReadIni.getText(1540),"01","S",ListField.HISTORY),
					  new ListField(ReadIni.getText(1541),"02","S",ListField.HISTORY),
					  new ListField(ReadIni.getText(1542),"04","S",ListField.HISTORY),
					  new ListField(ReadIni.getText(1543),"0C","S",ListField.HISTORY),
					  new ListField(ReadIni.getText(1544),"40","S",ListField.HISTORY),
					  new ListField(ReadIni.getText(1545),"44","S",ListField.HISTORY),
					  new ListField(ReadIni.getText(1546),"48","S",ListField.HISTORY),
					  new ListField(ReadIni.getText(1547),"A0","S",ListField.HISTORY),
					  new ListField(ReadIni.getText(1548),"C0","S",ListField.HISTORY),
					  
					  new ListField(ReadIni.getText(1574),"","N",ListField.DESCRIPTION), //alert N 
					  new ListField(ReadIni.getText(1550),"01","N",ListField.HISTORY),
					  new ListField(ReadIni.getText(1551),"02","N",ListField.HISTORY),
					  new ListField(ReadIni.getText(1552),"03","N",ListField.HISTORY),
					  
					  new ListField(ReadIni.getText(1582),"","R",ListField.DESCRIPTION), //alert R
					  new ListField(ReadIni.getText(1553),"01","R",ListField.HISTORY),
					  new ListField(ReadIni.getText(1554),"02","R",ListField.HISTORY),
					  new ListField(ReadIni.getText(1555),"03","R",ListField.HISTORY),
					  
					  new ListField(ReadIni.getText(1583),"","E",ListField.DESCRIPTION), //alert E
					  new ListField(ReadIni.getText(1556),"01","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1557),"02","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1558),"03","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1559),"04","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1560),"05","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1561),"06","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1586),"07","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1589),"08","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1590),"09","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1591),"0A","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1562),"0C","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1563),"40","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1564),"41","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1565),"42","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1566),"43","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1567),"44","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1568),"45","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1569),"46","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1570),"47","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1571),"48","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1572),"49","E",ListField.HISTORY),
					  new ListField(ReadIni.getText(1573),"2C","E",ListField.HISTORY),
			  };
			  
			  
			  
			  textField = new JTextField(20);  
			  textField.setEditable(false);
			  jButton = new JButton(">>");
			  jButton.setPreferredSize(new Dimension(60,25));
				
			  jButton.addActionListener(new ActionListener(){//вызов окна со списками для формирования полей фильтра
					public void actionPerformed(ActionEvent e){
						if (listBox==null)
							listBox = new ListBox(JOptionPane.getFrameForComponent(filterDialog), listElements);
						
						// The list box opens with the current choice, which is the stored one
						// until a new pick has been confirmed.
						if (selectedElements == null)
							selectedElements = getSelected();
						listBox.setSelected(selectedElements);						  
						listBox.setVisible(true);
						if (listBox.getCommand().equals("ok")){
							// A confirmed pick replaces the selection at once, before the main
							// dialog's OK, so the SQL getters reflect it even if the dialog is
							// then cancelled. The display text has one "device - name," part per
							// entry, trailing comma included.
							selectedElements = listBox.getSelected();
							String text ="";
							for (int i=0;i<selectedElements.length;i++)
								text +=listElements[selectedElements[i]].toString()+",";
							textField.setText(text);
							textField.setCaretPosition(0);
							setTooltip();
							return;
						}
					  
					}
				});
				
			  add(jChB);
			  add(textField);
			  add(jButton);
			  
			  load();
		  }
		  
			public void setEnabled(boolean flag){
				jButton.setEnabled(flag);
				textField.setEnabled(flag);
			}
			
			/**
			 * Builds at most two OR-joined groups. Example: if indices 1 and 11 are chosen, index
			 * 1 is a COMMAND with an empty device and index 11 is an I/O command. The result is "
			 * (command IN (' 00 00') AND GK != 06 ) OR  (command IN (' 01 00') AND GK = 06 )".
			 * With no commands chosen, it returns an empty string.
			 */
			public String getSelectedCommand(){
				String field1="", field2="";
				String name="", name1="";
				
				// First pass: only COMMAND entries whose device is empty. Each code string is
				// wrapped in single quotes and the codes are joined by commas.
				for (int i=0;i<selectedElements.length;i++){
					name1 = listElements[selectedElements[i]].getDevice();
					if (listElements[selectedElements[i]].isCommand() && name1.equals("")){
						if  (!field1.equals("")) field1+=",";
						field1+="'"+listElements[selectedElements[i]].getCommandString()+"'";
						
						if (!name1.equals(name))
							name=name1;
					}
				}
				
			    if  (!field1.equals("")){
				   if (!field2.equals(""))field2+=" OR ";
				   field2+=" (command IN ("+field1+") AND GK != 06 )";
				   field1="";
			    }
				
				// Second pass: only COMMAND entries whose device is "I/O". field1 was reset above,
				// so this builds a separate IN list.
				for (int i=0;i<selectedElements.length;i++){
					name1 = listElements[selectedElements[i]].getDevice();
					if (listElements[selectedElements[i]].isCommand() && name1.equals("I/O")){
						name1 = listElements[selectedElements[i]].getDevice();
						if  (!field1.equals("")) field1+=",";
						field1+="'"+listElements[selectedElements[i]].getCommandString()+"'";
					}
				}
				
			    if  (!field1.equals("")){
				   if (!field2.equals(""))field2+=" OR ";
				   field2+=" (command IN ("+field1+") AND GK = 06 )";
				   field1="";
			    }
		        
			    return field2;
		     }
			
			/**
			 * Joins the condition of each chosen ALERT entry with " OR ", in selection order.
			 * Example: choosing index 23 (" 00 00") gives "alarmart = ' 00 00'". Choosing nothing
			 * gives an empty string.
			 */
			public String getSelectedAlert(){
				String field1="";
				
				for (int i=0;i<selectedElements.length;i++){
					if (listElements[selectedElements[i]].isAlert()){
						if (!field1.equals("")) field1+=" OR ";
						field1+=listElements[selectedElements[i]].getAlertString();
					}
				}
				return field1;
		     }
			
			/**
			 * Groups chosen HISTORY codes by device S, N, R or E, but returns a condition for one
			 * group only, the first non-empty one in that order. Example: S codes "01" and "0C"
			 * give "substring(alertSource,1,2) IN('01','0C')". If S and E are both chosen, only
			 * the S part is returned.
			 */
			public String getSelectedHistory(){
				String field1="";
				String field4 = "", field5 = "", field6 = "", field7 = "";
				
				for (int i=0;i<selectedElements.length;i++){
					ListField o = listElements[selectedElements[i]];
					if (o.isHistory()){
						if  (o.isItemS()) field4 +="'"+o.getCodeString()+"',";
						else if (o.isItemN()) field5 +="'"+o.getCodeString()+"',";
						else if (o.isItemR()) field6 +="'"+o.getCodeString()+"',";
						else if (o.isItemE()) field7 +="'"+o.getCodeString()+"',";
						
					}
				}
				
			    if  (!field4.equals("")){
			    	// Each code was appended with a trailing comma, so the last character is cut
			    	// off before the list is put in IN(...). The groups read two characters at
			    	// positions 1, 4, 7 and 10 of alertSource.
			    	field1="substring(alertSource,1,2) IN("+field4.substring(0,field4.length()-1)+")";
				   
			    }
			    else if (!field5.equals("")){
			    	field1="substring(alertSource,4,2) IN("+field5.substring(0,field5.length()-1)+")";
			    	
			    }
			    else if (!field6.equals("")){
			    	field1="substring(alertSource,7,2) IN("+field6.substring(0,field6.length()-1)+")";
				   
			    }
			    else if (!field7.equals("")){
			    	field1="substring(alertSource,10,2) IN("+field7.substring(0,field7.length()-1)+")";
			    	
			    }
				return field1;
		     }
			
			
			
			/**
			 * Builds an HTML tooltip with one "device - name" line per chosen entry. With an empty
			 * selection it does nothing, so any earlier tooltip stays in place.
			 */
			private void setTooltip() {
				String text = null;
				if (selectedElements.length>0){
					text="<html>";
					for (int i=0;i<selectedElements.length;i++){
						ListField o = listElements[selectedElements[i]];
						text += o.toString()+"<br>";
					}
					text+="</html>";
					textField.setToolTipText(text);
				}
			}


			/**
			 * Parses the stored text into indices by taking each piece that ends in ':'. Example:
			 * "3:7:" yields {3, 7}, and an empty string yields an empty array. Text after the last
			 * colon is ignored, and each piece must be a decimal integer or parseInt throws.
			 */
			public int[] getSelected() {
				String namePrefix = getName();
				
				int k=0, j=k;
				String s="";
				Vector v = new Vector();
				s = filterParam.getFilterText(namePrefix);
				String num1;
				// stored indices are separated by ':'
				while ((k=s.indexOf(":",j))>0){
					num1=s.substring(j, k);
					v.add(num1);
					j=k+1;
				}
				int []result =new int[v.size()];
				for (int i=0;i<v.size();i++){
					result[i] =Integer.parseInt((String) v.get(i));
				}
				
				return result;
			}

			public void load(){
					String namePrefix = getName();
					boolean value = filterParam.getFilterOn(namePrefix);
					jChB.setSelected(value);
					setEnabled(value);
					
					// Resets selectedElements to the stored selection, dropping any ListBox pick
					// that was never saved.
					selectedElements = getSelected();
					String s = "";
					for (int i=0; i<selectedElements.length;i++){
						s+= listElements[selectedElements[i]].toString()+",";
					}
					textField.setText(s);
					textField.setCaretPosition(0);
					setTooltip();
		     }
			
			/**
			 * Writes each index followed by ':' (for example {3, 7} becomes "3:7:"), which is the
			 * format getSelected() expects. The trailing colon is needed, since without it the
			 * last index would not be read back.
			 */
			public void save(){
				String namePrefix = getName();
				String s = "";
				
				
				filterParam.setFilterOn(namePrefix, jChB.isSelected());
				for (int i=0; i<selectedElements.length;i++)
					s+=selectedElements[i]+":";
				filterParam.setFilterText(getName(), s);
		     }

			/**
			 * One pickable row: a display name, a code string, a device tag, and a type that
			 * decides which SQL builder uses it.
			 */
			class ListField{
				private String name;
				private String codeString;
			    private String device;
			    private int type;
			    public final static int COMMAND=0,ALERT=1,DESCRIPTION=2,HISTORY=3;
			    
			    /**
			     * The int code is not stored, so rows built this way have a null codeString. The
			     * list above uses only the String constructor.
			     */
			    public ListField(String name,int code,String device,int type){
			    	this.name = name;
			    	this.device = device;
			    	this.type = type;
			    }
			    public String getDevice(){
			    	return device;
			    	
			    }
			    
			    public ListField(String name,String codeString,String device,int type){
			    	this.name = name;
			    	this.codeString = codeString;
			    	this.device = device;
			    	this.type = type;
			    }
			    
			    public String getCommandString(){
			    	return codeString;
			    }
			    
			    /**
			     * Turns one ALERT row into a SQL condition. " 00 00" and " FF FF" compare the
			     * whole alarmart value; any other code becomes a one-character REGEXP test on a
			     * single position of alarmart.
			     */
			    public String  getAlertString(){
			    	String s=null;
			    	String pattern = "0";
			    	int k=0,n=0;
			    	
			    	if (codeString.equals(" 00 00")){
			    		s="alarmart = ' 00 00'"; 
			    		return s;
			    	}
			    	if (codeString.equals(" FF FF")){
			    		s="alarmart = ' FF FF'"; 
			    		return s;
			    	}
			    	
			    	// find the hex digit holding the alert bit and build a REGEXP over all digits containing it
			    	for (int i=0;i<6;i++){
			    		// Positions 0 and 3 hold the spaces of the " XX XX" layout. n becomes the
			    		// 1-based position of the digit for SQL substring. If several digits are
			    		// 1, 2, 4 or 8, the last one found wins; other digits leave pattern and n
			    		// unchanged.
			    		if (i==0|i==3) continue;
		    			String s1 = codeString.substring(i,i+1);
		    			k= Integer.parseInt(s1, 16);
		    			switch(k){
		    			case 1:pattern = "13579BDF"; n=i+1;
		    			       break;
		    			case 2:pattern = "2367ABEF"; n=i+1;
		    			       break;  
		    			case 4:pattern = "4567CDEF"; n=i+1;
		    			       break;  
		    			case 8:pattern = "89ABCDEF"; n=i+1;
		    			       break;  
		    		    default:
		    			       break;
		    		}
			    	}
			    	
			    	// Example: " 20 00" with device "TMS" has digit 2 at position 1. That gives
			    	// "(substring(alarmart, 2, 1) REGEXP "[2367ABEF]" AND GK = <code for TMS> AND
			    	// alarmart != ' FF FF')", where the GK value comes from Tools.gkText2Code.
			    	s = "(substring(alarmart, "+n+", 1) REGEXP \"[" +pattern+"]\" AND GK = "+ Tools.gkText2Code(device)+" AND alarmart != ' FF FF')";
			    	return s;
			    }

			    public String getCodeString(){
			    	return codeString;
			    	
			    }
			    
			    public boolean isCommand(){
			    	if (type==COMMAND)
			    	   return true;
			    	else return false;
			    }
			    public boolean isAlert(){
			    	if (type==ALERT)
			    	   return true;
			    	else return false;
			    }
			    
			    public boolean isItemS(){
			    	if (device.equals("S"))
			    		 return true;
			    	return false;
			    }
			    
			    public boolean isItemN(){
			    	if (device.equals("N"))
			    		  return true;
				    return false;
			    }
			    
			    public boolean isItemR(){
			    	if (device.equals("R"))
			    		   return true;
				    return false;
			    }
			    public boolean isItemE(){
			    	if (device.equals("E"))
			    		   return true;
				    return false;
			    }
			    public boolean isItemF(){
			    	if (device.equals("F"))
			    		   return true;
				    return false;
			    }
			    /**
			     * Used for the picker's display text and tooltip. Rows with an empty device show
			     * as " - name".
			     */
			    public String toString(){
			    	return device+" - "+name;
			    }
			    public boolean isHistory(){
			    	if (type==HISTORY)
			    		   return true;
				    else return false;
			    }
			    
			    
			}
	}
	
	/**
	 * Reloads every widget from filterParam, discarding unsaved edits. It needs the panels that
	 * only the Frame constructor creates.
	 */
	public void load(){
		boolean value = filterParam.AlertFilterOn;
        jChB_alert.setSelected(value);
        
        value = filterParam.CommandFilterOn;
        jChB_command.setSelected(value);
        
        value = filterParam.HistoryFilterOn;
        jChB_history.setSelected(value);
        
        createPanelUser.load();
        createPanelName.load();
        createPanelAlertComm.load();
        createPanelActionStart.load();
        createPanelActionStop.load();
        createPanelAddress.load();
        createPanelLimit.load();
     }
	
	/**
	 * Panels write into filterParam first; storeData() runs last so it persists a complete set of
	 * values.
	 */
	public void save(){
	
		filterParam.AlertFilterOn = jChB_alert.isSelected();
		filterParam.CommandFilterOn = jChB_command.isSelected();
		filterParam.HistoryFilterOn = jChB_history.isSelected();
		createPanelUser.save();
		createPanelName.save();
		createPanelAlertComm.save();
		createPanelActionStart.save();
		createPanelActionStop.save();
		createPanelAddress.save();
		createPanelLimit.save();
		
		filterParam.storeData();
     }
	
	/**
	 * Panels are created and added top to bottom in this order, and each loads its own stored
	 * values in its constructor. The names passed here are the storage keys, so renaming one
	 * leaves its earlier settings unread.
	 */
	private JPanel flowContentPane() {
	      JPanel 
	      p = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
	      
	      boolean value = filterParam.AlertFilterOn;
	      jChB_alert.setSelected(value);
	         
	      value = filterParam.CommandFilterOn;
	      jChB_command.setSelected(value);
	        
          value = filterParam.HistoryFilterOn;
          jChB_history.setSelected(value);
          
	      p.add(jChB_command);
	      p.add(jChB_alert);
	      p.add(jChB_history);
	      
	      createPanelAddress = new CreatePanelAddress(923,"Address");
	      p.add(createPanelAddress);
	      
	      createPanelName = new CreatePanelText(927,"Name");
	      p.add(createPanelName);
	      
	      createPanelActionStart = new CreatePanelAction(924,"ActionStart");
	      p.add(createPanelActionStart);
	      createPanelActionStop = new CreatePanelAction(925,"ActionStop");
	      p.add(createPanelActionStop);
	      
	      createPanelAlertComm = new CreatePanelType(1587,"AlertComm");
	      p.add(createPanelAlertComm);
	      
	      createPanelUser =new CreatePanelText(497,"User");
	      p.add(createPanelUser);
	      
	      createPanelLimit =new CreatePanelLimit(486,"Limit");
	      p.add(createPanelLimit);
	      
	      return p;
     }
	   
	/**
	 * Cancel is added before OK, so it appears on the left.
	 */
	private JPanel flowButtonRow() {
	      JPanel   bRow = new JPanel(new FlowLayout (FlowLayout.CENTER,5,5));
	      
	      bRow.add (bCancel);
	      bRow.add (bOk);
	      
	      return (bRow);
     }
	
	/**
	 * Result-count limit: a checkbox and a SpinField whose value is stored as decimal text under
	 * the panel name.
	 */
	private class CreatePanelLimit extends JPanel{
		private JCheckBox  jChB;
		private SpinField spinField;
		  public CreatePanelLimit(int title, String name){
			  setName(name);
			  setLayout(new FlowLayout(FlowLayout.LEFT,5,0));
			  setBorder(new TmsTitledBorder(title));
			  setPreferredSize(new Dimension(450,55));
			  
			  jChB = new JCheckBox(ReadIni.getText(5));  
			  jChB.setName(name+"FieldOn");
			  jChB.setPreferredSize(new Dimension(130,20));
			  jChB.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e){
						boolean value = ((JCheckBox) e.getSource()).isSelected();
						setEnabled(value);
					}
				});
			  
			  spinField = new SpinField(); 
			  spinField.setPreferredSize(new Dimension(100,28));
			  
			  add(jChB);
			  add(spinField);
			  
				
			  load();
		  }
		  
			public void setEnabled(boolean flag){
				spinField.setEnabled(flag);
			}
			
			public void load(){
				String namePrefix = getName();
				boolean value = filterParam.getFilterOn(namePrefix);
				jChB.setSelected(value);
				setEnabled(value);
				// The bounds 10 and 100000 are set before the stored value is applied. Empty or
				// non-numeric stored text makes parseInt throw NumberFormatException, and the
				// value then falls back to 10.
				int number = 10;
				spinField.setMinimum(10);
				spinField.setMaximum(100000);
				try{
				   number = Integer.parseInt((filterParam.getFilterText(namePrefix)));
					
				}catch (NumberFormatException nfe){
					number = 10;
				}
				spinField.setValue(number);
		     }
			
			public void save(){
				String namePrefix = getName();
				filterParam.setFilterOn(namePrefix, jChB.isSelected());
				// Stored as text, which load() parses back with Integer.parseInt.
				filterParam.setFilterText(namePrefix, Integer.toString(spinField.getValue()));
			}
	}
	


    /**
     * The three getters return fragments built from the picker's current selection. They do not
     * check the picker's checkbox or the three top checkboxes; those on/off flags are in
     * filterParam.
     */
    public String getCommInBlock(){
    	String result="";
    	result=createPanelAlertComm.getSelectedCommand();
    	return result;
    }
    
    public String getAlertBlock(){
    	String result="";
    	result=createPanelAlertComm.getSelectedAlert();
    	return result;
    }
    
    public String getHistorySource(){
    	String result="";
    	result=createPanelAlertComm.getSelectedHistory();
    	return result;
    }
    
    /**
     * This constructor creates neither filterParam nor any panel, so load(), save() and the SQL
     * getters can be used only on a dialog made with the Frame constructor.
     */
    public HistoryFilter() {
    	 try {
             jbInit();
     	 } 
          catch(Exception e) {
             e.printStackTrace();
          }
      }

      private void jbInit() throws Exception {
      }

}
