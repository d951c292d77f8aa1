/*
 * Modal picker that shows the given objects in a JList with OK and Cancel buttons. Either button
 * records "ok" or "cancel" in command and hides the dialog, after which the caller reads
 * getCommand and getSelected. setSelected can preselect rows before the dialog is shown.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ListBox extends JDialog implements CreateButtonListener {

  /**
   * Public reference to this same dialog.
   */
  public JDialog listBox;

  private CreateButton bOk = new CreateButton(1, 'O', 231, this, true);
  private CreateButton bCancel = new CreateButton(31, 'A', 230, this, true);

  private JList<Object> jList;

  private JScrollPane jScrollPane;

  private DefaultListModel<Object> listModel = new DefaultListModel<>();

  private Object[] elements;

  /**
   * Null until a button is pressed; closing the window any other way leaves it unchanged.
   */
  private String command;


  /**
   * Any exception while building the dialog is reported through ErrorMessage instead of
   * propagating. error is declared further down, but as a field initialiser it is already set when
   * this body runs.
   */
  public ListBox(Frame Frame, Object[] elements) {
	  super(Frame, "", true);
	  
	  listBox = this;
	  
	  this.elements=elements;
	  
	  Toolkit tk = Toolkit.getDefaultToolkit();
	  Dimension sSize = tk.getScreenSize();
	  
	  Dimension maxSize = new Dimension(350, 400);

	  try {
		  setSize(maxSize);
		  setResizable(false);

		  setModal(true);

		  this.setTitle(ReadIni.getText(1010));
		  this.setLocationRelativeTo(Defines.tmsFrame);

		  this.getContentPane().add(flowContentPane(), BorderLayout.CENTER);

		  this.getContentPane().add(flowButtonRow(), BorderLayout.SOUTH);

	  }
	  catch (Exception e) {
		  error.setError(e, false);
	  }

  }


  /**
   * An unknown button ID keeps the previous command but still hides the dialog.
   */
  public void processButtonEvent(CreateButtonEvent e) {
	        if (e.getID() == bOk.getID()) {
	          command = "ok";
	        }
	        else if (e.getID() == bCancel.getID()) {
	          command = "cancel";
	        }
	        this.setVisible(false);
	      }

  private ErrorMessage error = new ErrorMessage();

  private JPanel flowContentPane(){
               JPanel p = new JPanel(new BorderLayout());
               // Elements are copied in order, so list index i is elements[i]; a null array fails
               // here and ends in the constructor's catch.
               for (int i = 0; i < elements.length; i++){
                 listModel.addElement(elements[i]);
               }

               jList = new JList<Object>(listModel);


     jScrollPane = new JScrollPane(jList);
     p.add(jScrollPane );

   return p;
   }

   private JPanel flowButtonRow() {
     JPanel bRow = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
     bRow.add(bCancel);
     bRow.add(bOk);
     return bRow;
   }

   /**
    * Indices come back in ascending order; an empty array means nothing is selected.
    */
   public int[] getSelected(){
     return jList.getSelectedIndices();
   }

   /**
    * Adds each index to the current selection rather than replacing it.
    */
   public void setSelected(int[] selectedElements){
     int index;
     for (int i = 0; i < selectedElements.length; i++){
         index = selectedElements[i];
         jList.addSelectionInterval(index, index);
     }
   }

   public String getCommand(){
         return command;
     }

}
