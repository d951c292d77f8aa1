/*
 * Dialog that lets the user pick a whole-number interval in a spin field and confirm it with an
 * apply button. The apply button turns red whenever the spin field's value differs from the last
 * applied value, which is kept in spinFieldOld. Pressing apply checks whether the spin field
 * accepts its value. If it does, the dialog stores the value, fires an action event carrying the
 * command set by setActionCommand, and hides itself. If it does not, the dialog shows an error and
 * hides itself. Callers read the chosen value through getInterval.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.JDialogExt;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class InputHistoryPolling extends JDialogExt implements ActionListener, PropertyChangeListener
{
    private TmsButton buttonApply;
    private SpinField spinField;
    private JLabel spinLabel;
    private JLabel spinLabel2;
    /**
     * Value confirmed by the last successful apply. It stays 0 until then, so with the initial
     * range of 1 to 100000 every value in the spin field differs from it.
     */
    private int spinFieldOld;
    private final int min = 1;
    private final int max = 100000;
    private InputHistoryPolling inputHistoryPolling = this;
    @SuppressWarnings("unused")
    private int titleNumber = 0;
    /**
     * Command string passed to fireActionEvent on apply. It is empty until setActionCommand is
     * called.
     */
    private String action = "";
    
    public InputHistoryPolling()
    {
        super(JOptionPane.getRootFrame(), true);
        this.setSize(320, 140);
        GridBagLayout gbl = new GridBagLayout();
        JPanel jPanel = (JPanel) this.getContentPane();
        jPanel.setLayout(gbl);
        jPanel.setPreferredSize(new Dimension(270, 140));
        jPanel.setMaximumSize(new Dimension(270, 140));
        jPanel.setMinimumSize(new Dimension(270, 140));
        buttonApply = new TmsButton(1123);
        buttonApply.addActionListener(this);
        spinField = new SpinField(min, max, 5);
        spinField.setPreferredSize(new Dimension(80, 30));
        spinField.setMinimumSize(new Dimension(80, 30));
        spinField.addPropertyChangeListener(this);
        spinLabel = new JLabel(ReadIni.getText(1134));
        spinLabel2 = new JLabel(ReadIni.getText(1135));

        // Row 1 holds the first label, the spin field and the second label in columns 0 to 2. The
        // apply button sits on row 3, spans all three columns and has 20 pixels of space above it.
        // Row 2 stays empty.
        GridBagConstraints gbc = makegbc(0, 1, 1, 1, 0.0, 0.0);
        gbc.anchor = GridBagConstraints.EAST;
        gbl.setConstraints(spinLabel, gbc);
        jPanel.add(spinLabel);
        gbc = makegbc(1, 1, 1, 1, 0.0, 0.0);
        gbc.insets = new Insets(0, 0, 0, 0);
        gbl.setConstraints(spinField, gbc);
        jPanel.add(spinField);
        gbc = makegbc(2, 1, 1, 1, 0.0, 0.0);
        gbc.insets = new Insets(0, 5, 0, 20);
        gbc.anchor = GridBagConstraints.WEST;
        gbl.setConstraints(spinLabel2, gbc);
        jPanel.add(spinLabel2);
        gbc = makegbc(0, 3, 3, 1, 0.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(20, 0, 0, 0);
        gbl.setConstraints(buttonApply, gbc);
        jPanel.add(buttonApply);
        this.setLocationRelativeTo(JOptionPane.getRootFrame());
    }

    /**
     * Builds constraints with 5-pixel left and right insets, a LINE_START anchor and no fill.
     * Callers then override the anchor and insets where a cell needs something else.
     */
    private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = width;
        gbc.gridheight = height;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.insets = new Insets(0, 5, 0, 5);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        return gbc;
    }

   public int getInterval()
   {
      return spinField.getValue();
   }
    
    public void propertyChange(PropertyChangeEvent evt)
    {
       // Only "value" events are compared. Other property events from the spin field leave the
       // button colour as it is.
       if (evt.getPropertyName().equals("value")) 
       {
          if (spinField.getValue() !=  spinFieldOld) 
          {
             buttonApply.setRed(true);
          } 
          else 
          {
             buttonApply.setRed(false);
          }
       }   
    }

    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();
        if (obj == buttonApply)
        {
           
            // Only an accepted value becomes the new reference for the red marking. A rejected
            // value leaves spinFieldOld and the button colour unchanged.
            if (spinField.isValueAccepted()) 
            {
               spinFieldOld = spinField.getValue();
               fireActionEvent(action);
               buttonApply.setRed(false);
               inputHistoryPolling.setVisible(false);               
            }
            else 
                 if (!spinField.isValueAccepted()) 
                 {
                     // The dialog is hidden even after the error, so the user must open it again
                     // to enter another value.
                     ErrorMessage error = new ErrorMessage();
                     error.setError(1136, true);
                     inputHistoryPolling.setVisible(false);
                 }
                 else 
                 {
                     fireActionEvent(action);
                     buttonApply.setRed(false);
                     inputHistoryPolling.setVisible(false);
                 }
        }
    }

    /**
     * Overrides the dialog's setEnabled without calling super. Only the two labels and the spin
     * field change state; the apply button and the dialog itself are not touched.
     */
    public void setEnabled(boolean enabled)
    {
        spinLabel.setEnabled(enabled);
        spinLabel2.setEnabled(enabled);
        spinField.setEnabled(enabled);
    }
    
    public void setActionCommand(String value)
    {
        action = value;
    }

   /**
    * Changes only the spin field's lower bound. The min constant used at construction keeps its
    * value.
    */
   public void setMin(int in)
   {
      spinField.setMinimum(in);
   }
}
