/*
 * Immutable carrier of one error or log text with flags telling listeners whether to show a
 * dialog, a status entry and a header.
 */
package com.dalrato.tmssoft.error;

import java.util.EventObject;

public class ErrorMsgEvent extends EventObject{
    
    private String error;
    private boolean showDialog;
    private boolean showStatus;
    /**
     * Stays false unless the five-argument constructor sets it; showStatus is likewise false after
     * the three-argument constructor.
     */
    private boolean withHeader = false; 
    private static final long serialVersionUID = 1L;
    
    public ErrorMsgEvent(Object source, String text, boolean showDialog) {
        super(source);
        this.error = text;
        this.showDialog = showDialog;
    }
    
    /**
     * withHeader is a Boolean and is unboxed, so passing null throws NullPointerException.
     */
    public ErrorMsgEvent(Object source, String text, boolean showDialog, boolean showStatus, Boolean withHeader) {
        super(source);
        this.error = text;
        this.showDialog = showDialog;
        this.showStatus = showStatus;
        this.withHeader = withHeader;
    }
    
    public ErrorMsgEvent(Object source, String text, boolean showDialog, boolean showStatus) {
        super(source);
        this.error = text;
        this.showDialog = showDialog;
        this.showStatus = showStatus;
    }

    public synchronized String getErrorMessage() {
        return error;
    }
    
    public synchronized boolean getShowDialog() {
        return showDialog;
    }
    
    public synchronized boolean getShowStatus() {
        return showStatus;
    }
    
    public boolean isHeaderOn() {
        return withHeader;
    }
    
}
