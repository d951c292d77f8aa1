/*
 * Receives each event from ErrorMessage.fireErrorEvent, called on the reporting thread.
 */
package com.dalrato.tmssoft.error;

import java.util.EventListener;

public interface ErrorMsgListener extends EventListener {
    public void handleError(ErrorMsgEvent evt);
}
