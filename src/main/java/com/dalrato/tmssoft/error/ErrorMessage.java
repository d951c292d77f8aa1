/*
 * Turns errors and log lines into ErrorMsgEvent objects and hands them to listeners held in one
 * static list shared by all ErrorMessage instances. Each setError or setLog overload builds the
 * text from a ReadIni text number, a door address or an exception, sets the dialog, status and
 * header flags, and calls fireErrorEvent, which invokes every listener on the caller's thread in
 * registration order. A new ErrorMessage needs no setup; with no listener registered a message
 * goes nowhere.
 */
package com.dalrato.tmssoft.error;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.sql.SQLException;
import java.util.Vector;

public class ErrorMessage {
    
    /**
     * Static, so registering through any instance affects all of them; the synchronized methods
     * lock only their own instance, and the Vector's own locking guards the list.
     */
    static private Vector eListeners = new Vector();
    public static final boolean NO_DIALOG = false;
    
    // Aliase, identische Werte: in einem Fall hoert sich der Aufruf besser an!
    public static final boolean WITH_DIALOG = true;
    public static final boolean SHOW_DIALOG = true;
    
    public final synchronized void addErrorListener(ErrorMsgListener l) {
        eListeners.addElement(l);
    }
    
    public final synchronized void removeErrorListener(ErrorMsgListener l) {
        eListeners.removeElement(l);
    }
    
    public final void fireErrorEvent(ErrorMsgEvent evt) {
        
        Vector v;
        synchronized(this) {
            // Listeners run over a copy, so one that adds or removes listeners while handling an
            // event does not disturb this loop.
            v = (Vector)eListeners.clone();
        }
        
        for(int i = 0; i < v.size(); i++) {
            ErrorMsgListener listener = (ErrorMsgListener)v.elementAt(i);
            listener.handleError(evt);
        }
    }
    
    public final synchronized void setError(String error, boolean showDialog) {
        fireErrorEvent(new ErrorMsgEvent(this,error,showDialog));
    }
    
    public final synchronized void setError(int error, boolean showDialog) {
        fireErrorEvent(new ErrorMsgEvent(this,ReadIni.getText(error),showDialog));
    }
    
    public final synchronized void setError(String errorMessage, int doorAddress, boolean showDialog) {
        // Example: message "timeout" for door 12 gives text 1458, a space, 12, a newline, then
        // "timeout".
        String text = ReadIni.getText(1458)+" "+doorAddress+"\n"+errorMessage;
        fireErrorEvent(new ErrorMsgEvent(this,text,showDialog));
    }
    
    public final synchronized void setError(int error, int doorAddress, boolean showDialog) {
        fireErrorEvent(new ErrorMsgEvent(this,ReadIni.getText(error)+"\n"+ReadIni.getText(1458)+" "+doorAddress,showDialog));
    }
    public final synchronized void setError(Exception error, boolean showDialog) {
        StringBuffer sb = new StringBuffer(2000);
        
        if(error instanceof SQLException){
            sb.append("\n  SQL State: " + ((SQLException) error).getSQLState());
            sb.append("\n  Vendor Error Code: " + ((SQLException) error).getErrorCode());
        }
        
        if(error.getMessage()==null)
            sb.append("  Null Message\n");
        else
            sb.append("\n  " + error.getMessage());
        
        // getLocalizedMessage returns getMessage by default, so an exception without message
        // usually takes the else branch and is printed to standard error instead of listing its
        // stack here.
        if(error.getLocalizedMessage()!=null){
            StackTraceElement[] stackTrace = error.getStackTrace();
            for(int i=0;i<stackTrace.length;i++){
                sb.append("\n  "+stackTrace[i].toString());
            }
        } else{
            sb.append("  Null Pointer Exception \n");
            sb.append("  printStackTrace() to JAVA Console. \n");
            error.printStackTrace();
        }
        
        fireErrorEvent(new ErrorMsgEvent(this,sb.toString(),showDialog));
    }
    
    /***************************
     * Fuer die Log-Datei
     * @param text
     * @param withHeader
     */
    public final synchronized void setLog(String text, boolean withHeader) {
        boolean showDialog =false;
        boolean showStstus =false;
        // Log entries never open a dialog or status entry; only this overload lets the caller drop
        // the header.
        fireErrorEvent(new ErrorMsgEvent(this,text, showDialog, showStstus,withHeader));
    }
    public final synchronized void setLog(String text) {
        boolean showDialog =false;
        boolean showStstus =false;
        boolean withHeader =true;
        fireErrorEvent(new ErrorMsgEvent(this,text, showDialog, showStstus,withHeader));
    }
    /***************************
     * Logs an unknown parameter number when enabled in Defines
     * @param parameterNumber
     */
    public final synchronized void setUnknowParamLog(String parameterNumber) {
        // Emits nothing unless this debug switch in Defines is on; parameterNumber is passed to
        // text 3036.
        if (Defines.DEBUG_PARAM_UNKNOW) {
            boolean showDialog = false;
            boolean showStstus = false;
            String text = ReadIni.getText(3036, new String[] {parameterNumber});
            fireErrorEvent(new ErrorMsgEvent(this,text, showDialog, showStstus));
        }
    }
    public synchronized void setDebugLog(String text) {
        if(Defines.DEBUG){
            boolean showDialog =false;
            boolean showStstus =false;
            boolean withHeader =true;
            fireErrorEvent(new ErrorMsgEvent(this,text, showDialog, showStstus, withHeader));
        }
    }
    public final synchronized void setLog(int text) {
        boolean showDialog =false;
        boolean showStstus =false;
        // Uses the four-argument event, so numbered log lines carry no header.
        fireErrorEvent(new ErrorMsgEvent(this,ReadIni.getText(text), showDialog, showStstus));
    }
}
