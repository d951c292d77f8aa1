package com.dalrato.tmssoft.tool;

import java.util.EventObject;

/**
 *<b>Ereignis, das von ProgressCounter zur Steuerung von ProgressBar 
 *verschickt wird
 */
public class ProgressEvent extends EventObject {

    /**
     * Step number carried to the listener; run sends 1 to 50, then 250 and finally 0.
     */
    private int counter;
    public ProgressEvent (Object source, int counter) 
	{
        super(source);
        this.counter = counter;
    }
    
    public int getCounter()
	{
        return(this.counter);
    }
}
