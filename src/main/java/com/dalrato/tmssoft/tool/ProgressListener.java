package com.dalrato.tmssoft.tool;

import java.util.EventListener;

/**
 *<b>Dieser Listener ermoeglicht es einem Objekt die Ergebnisse des
 *ProgressCounters zu uebernehmen
 */
public interface ProgressListener extends EventListener
{
	/**
	 *<br>Verarbeitet ein Fortschrittsereignis
	 * @param phse Ereignis mit dem aktuellen Zaehlerstand
	 */  
	public void handleProgress(ProgressEvent phse);
}
