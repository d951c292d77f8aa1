/*
 * Shows a one-line status text that switches to an error look when an error message arrives, then
 * falls back to its default text when a timer fires. The constructor stores the default text and
 * builds the timer. run sets the colors and registers the bar with ErrorMessage, so the colors
 * exist and errors arrive only after run has been invoked. handleError rewrites the message, shows
 * it, starts the timer and may open an ErrorDialog on its own thread.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.error.ErrorDialog;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.error.ErrorMsgEvent;
import com.dalrato.tmssoft.error.ErrorMsgListener;
import com.dalrato.tmssoft.thread.TmsTimer;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * StatusBar.
 * <p>Implement <code>ErrorMsgListener</code> for error messages.</p>
 */
@SuppressWarnings("serial")
public class StatusBar extends JLabel implements ErrorMsgListener, Runnable {

    // Variablen
    private String sMessage;
    private String sError;

    private Color cDefTxt;
    private Color cDefBack;
    private Color cErrTxt;
    private Color cErrBack;
    /**
     * Used only in run, to register this bar as an error listener.
     */
    private ErrorMessage error=new ErrorMessage();
    private TmsTimer activityMonitorWait;


    /**
     * Handle inserted error message.
     *
     * @param evt Error-message event.
     */
    public void handleError(ErrorMsgEvent evt) {
        sError = evt.getErrorMessage();
        // Wenn Fehlermeldung mit "[01ABC] " beginnt
        if (sError != null && sError.startsWith("[")) {
            // The text up to and including the last "]" is replaced by ReadIni text 45 and a
            // space. For example "[01ABC] Door open" becomes text 45, a space, then " Door open",
            // keeping the space that followed the bracket.
            sError = ReadIni.getText(45) + " "
                   + sError.substring(sError.lastIndexOf("]") + 1,
                                      sError.length());
        }
        if ((sError != null) && (sError.length() > 0)) {
            // Null, empty and "ResultSet is closed" messages (in any case) are dropped: they get
            // no status text and no dialog.
            if (!sError.equalsIgnoreCase("ResultSet is closed")) {
                if (evt.getShowStatus()) {
                    // Newlines become spaces so the message fits the single label line.
                    setText(sError.replace('\n', ' '));
                    setForeground(cErrTxt);
                    setBackground(cErrBack);
                    //start of activity monitoring
                    activityMonitorWait.startTimer();                
                }
                // Fehler-Dialog wird angezeigt
                if (evt.getShowDialog()) {

                    ErrorDialog errorDialog =new
                        ErrorDialog(sError,(JFrame)JOptionPane.getRootFrame());

                    // The dialog runs on its own thread, so handleError returns without waiting
                    // for it.
                    Thread errorDialogD=
                        new Thread(errorDialog,"ErrorDialog");
                    errorDialogD.start();
                }
            }
        }
    }

    /**
     * init background and foreground color
     * and add <code>ErrorList</code> for errormessages.
     * Adjust layout.
     */
    public void run() {

        cDefTxt = Color.darkGray;
        cDefBack = null;

        cErrTxt = Color.white;
        cErrBack = Color.red;

        setBackground(cDefBack);
        setForeground(cDefTxt);
        setOpaque(true);
        setText(sMessage);
        setLayout(new FlowLayout(FlowLayout.CENTER));
        
        error.addErrorListener(this);
    }

    /**
     * Creates the status bar.
     *
     * @param initString Default text of the statusbar.
     */
    public StatusBar(String initString) {
            
        sMessage = initString;
        sError = initString;
        activityMonitorWait=
            new TmsTimer( 
                    3000, 
                    new ActionListener() {
                        public void actionPerformed(ActionEvent event) {
                            
                            // The timer stops itself on firing, so each startTimer call restores
                            // sMessage and the default colors once; a new error restarts it.
                            activityMonitorWait.stopTimer();
                            setText(sMessage);
                            setForeground(cDefTxt);
                            setBackground(cDefBack);
                            
                        }
                    } , //ActionListener
                    "Timer StatusBar"	// timer threadname
            ); //new Timer
        
    }
    



}
