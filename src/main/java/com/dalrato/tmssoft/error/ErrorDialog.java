/*
 * Shows an error text in a modal Swing dialog when run, so it can be handed to a thread or the
 * event queue.
 */
package com.dalrato.tmssoft.error;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ErrorDialog implements Runnable{
    
    private String error;
    private static JOptionPane jOP = new JOptionPane();
    private boolean bAvail=true;
    
    @Override
    public void run() {
        jOP.setBackground(Defines.PANEL_BACKGROUND);
        // Blocks until dismissed, so bAvail becomes true again only after the user closes the
        // dialog.
        JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),error,ReadIni.getText(19),JOptionPane.ERROR_MESSAGE);
        bAvail=true;
    }
    
    public ErrorDialog(String errorMessage, JFrame jFrame) {
        if(bAvail){
            synchronized (jOP) {
                bAvail=false;
            }
            error = errorMessage; 
        }
    }
}
