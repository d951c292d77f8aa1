/*
 * Shows a modal yes/no question and keeps the user's choice for the caller to read once the dialog
 * closes. setErrorMessage puts the question text in the centred label and resets the answer to -1.
 * The yes button stores 0, while the no button or closing the window stores 1, and each then hides
 * and disposes the dialog.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class ContinueDialog extends JDialog implements CreateButtonListener {
   private Dimension maxFrameSize = new Dimension(500, 120);
   private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
   private JLabelBlack text = new JLabelBlack();
   /**
    * Answer code: -1 after setErrorMessage, 0 for yes, 1 for no or window close; 0 until then.
    */
   private int noWorries;
   private ErrorMessage error = new ErrorMessage();
   CreateButton bYes = new CreateButton(6, 'J', 7, this, true);
   CreateButton bNo = new CreateButton(8, 'N', 9, this, true);

   protected void processWindowEvent(WindowEvent e) {
      // 201 is WindowEvent.WINDOW_CLOSING, so closing the window counts as "no"; super is not
      // called, so all other window events are dropped here.
      if(e.getID() == 201) {
         this.noWorries = 1;
         this.setVisible(false);
         this.dispose();
      }

   }

   public void processButtonEvent(CreateButtonEvent evt) {
      if(evt.getID() == this.bYes.getID() || evt.getID() == this.bNo.getID()) {
         this.noWorries = evt.getID() == this.bYes.getID()?0:1;
         this.setVisible(false);
         this.dispose();
      }

   }

   private JPanel flowButtonRow() {
      // Alignment 1 is FlowLayout.CENTER, with 5-pixel gaps.
      JPanel bRow = new JPanel(new FlowLayout(1, 5, 5));
      bRow.add(this.bNo);
      bRow.add(this.bYes);
      return bRow;
   }

   public void setErrorMessage(String errorMessage) {
      this.noWorries = -1;
      this.text.setText(errorMessage);
   }

   public int getAnswer() {
      return this.noWorries;
   }

   public boolean getBoolean() {
      // Only an explicit yes gives true; -1 (unanswered) and 1 both give false.
      return this.noWorries == 0?true:false;
   }

   public ContinueDialog() {
      this.setTitle(ReadIni.getText(101));
      // Being modal, a caller's setVisible(true) returns only after one of the handlers above
      // hides the dialog.
      this.setModal(true);

      try {
         this.text.setFont(Defines.TMS_FONT_12);
         this.text.setAlignmentX(0.5F);
         Box b = Box.createVerticalBox();
         // Glue above and below the label centres it vertically in the box.
         b.add(Box.createGlue());
         b.add(this.text);
         b.add(Box.createGlue());
         this.getContentPane().add(b, "Center");
         this.getContentPane().add(this.flowButtonRow(), "South");
         this.setSize(this.maxFrameSize);
         this.setResizable(false);
         this.setLocationRelativeTo(Defines.tmsFrame);

      } catch (Exception e) {
         // Layout failures are handed to ErrorMessage rather than thrown out of the constructor.
         this.error.setError(e, false);
      }

   }
}
