package com.dalrato.tmssoft.tool;

import java.awt.Component;
import java.util.Vector;

/**
 *<b>Zaehler, der ProgressEvents an angemeldete Listener verschickt<br>
 */
public class ProgressCounter extends Component implements Runnable
{
	/**Zeit die zwischen den zu inkrementierenden Steps liegt*/	
	private volatile int timeCounter;
	/**Menge an Bloecken insgesamt*/	
	private int max=50; 
    /**
     * Static, so listeners are shared by all counters while add and remove lock only the single
     * instance.
     */
    private static Vector pcListeners = new Vector();
    private Thread t = null;
	
	/**Laesst den Thread schlafen
	 *@param	sizeOfSleep	Anzahl der Millisekunden*/	
	private void getSomeSleep(int sizeOfSleep)
	{
		try 
		{
			// wait with a timeout serves as an interruptible sleep; it needs the monitor, hence
			// the synchronized block.
			synchronized (this){this.wait(sizeOfSleep);}
		} 
		catch(Exception e) 
		{
			System.out.checkError();
		}
	}
	
	/**Ein Element das Events erhalten will, bindet sich unter Angabe eines 
	 *Referenz-Objekts an. */
    public synchronized void addProgressListener(ProgressListener l){
        pcListeners.addElement(l);
	}

	/**Ein Element das Events erhalten will, meldet sich unter Angabe eines 
	 *Referenz-Objekts ab. */
    public synchronized void removeProgressListener(ProgressListener l) {
        pcListeners.removeElement(l);
    }
    
    /**Diese Methode feuert alle Events*/
	public void fireProgressEvent(ProgressEvent evt) 
	{
        Vector v = null;

        synchronized (this) 
		{
            // Listeners are notified from a copy so they may add or remove listeners during
            // notification.
            v = (Vector)pcListeners.clone();
        }

		for(int i=0; i<v.size();++i)
		{
			ProgressListener l = (ProgressListener)v.elementAt(i);
           	l.handleProgress(evt);
        }
    }

    
	public void stopCounter()
	{
		this.timeCounter=0;
		this.setName("");
	}

	public void setTime(int i){
		// Spreads the total time over the max of 50 steps; example: 5000 ms gives 100 ms per step.
		// Values below 50 give 0 and end run early.
		timeCounter = i/max;
	}

    public void run()
    {

		for (int i=1;i<=max;i++)
		{
			fireProgressEvent(new ProgressEvent(this,i));
			// A zero step time, from stopCounter or a short total, stops stepping after the first
			// event.
			if (timeCounter==0) break;
			getSomeSleep(timeCounter);
		}
		// 250 is sent to fill the bar, then 0 after 300 ms to reset it.
		fireProgressEvent(new ProgressEvent(this,250));
		getSomeSleep(300);
		fireProgressEvent(new ProgressEvent(this,0));
		this.setName("");	
    }


	public ProgressCounter(int timeCounterDing)
	{
		super();
		if (timeCounterDing > 0)
		{
			// Only a positive total starts the thread; example: 2500 ms gives 50 ms per step.
			this.timeCounter=timeCounterDing/max;
			t = new Thread(this);
			t.start();
		}
    }
}
