/*
 * Modal test window where the user picks one of three fixed entries and runs
 * TMSTest.TestVisualization on it, with a scrolling text area for protocol output. The constructor
 * registers the dialog with TMSTest before building its controls. The combo box and text area are
 * public so other code can reach them. Every control is placed by absolute coordinates in a null
 * layout.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.tester.ComboBoxItem;
import com.dalrato.tmssoft.tester.TMSTest;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class TestDialog extends JDialog{
    private Dimension maxSize = null;
    /**
     * Exactly three entries, filled in the constructor; each pairs a code string with a display
     * label.
     */
    private ComboBoxItem[] itemList = new ComboBoxItem[3];
    
    public JComboBox<ComboBoxItem> cboDoor = null;
    public JTextArea txtProtocol = null;
    
    public TestDialog() {
        maxSize = new Dimension(800, 600);
        // Created before the try, so txtProtocol is non-null even if a later step of the
        // constructor fails.
        txtProtocol = new JTextArea(5, 20);

        try {
        	// Registered first, so TMSTest holds this dialog even when something after this line
        	// throws.
        	TMSTest.setTestDialog(this);
        	
            this.setSize(maxSize);
            this.setResizable(false);
            this.setModal(true);
            this.setTitle(ReadIni.getText(9349));
            // With a null layout each component needs its own setLocation and setSize, as done
            // below.
            this.setLayout(null);
             
            itemList[0] = new ComboBoxItem("32", "SCU-UP");
            itemList[1] = new ComboBoxItem("33", "SCU-DR");
            itemList[2] = new ComboBoxItem("54", "SCU-VDS");
            
            cboDoor = new JComboBox<ComboBoxItem>(itemList);
            cboDoor.setLocation(10, 10);
            cboDoor.setSize(180, 30);
            
            txtProtocol.setLocation(10, 60);
            txtProtocol.setSize(770, 500);
            JScrollPane scroll = new JScrollPane(txtProtocol, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            scroll.setLocation(10, 60);
            scroll.setSize(770, 500);
            
            JButton btnRun = new JButton("Run");
            btnRun.setLocation(200, 10);
            btnRun.setSize(150, 30);
            // Passes the GK of the selected entry; the combo box starts with its first entry
            // selected, so the cast value is present.
            btnRun.addActionListener((ActionEvent event) -> {
            	ComboBoxItem i = (ComboBoxItem) cboDoor.getSelectedItem();
            	TMSTest.TestVisualization(i.getGK());
            });
           
            this.add(cboDoor);
            this.add(btnRun);
            this.add(scroll);
            this.setLocationRelativeTo(Defines.tmsFrame);
            // Closing this window disposes just the dialog.
            this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        } catch (Exception e) {
            // The exception itself is printed, since getMessage can be null.
            System.out.println(e);
        }
    }
}
