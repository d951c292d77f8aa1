/*
 * A Swing button that relays each click to its registered CreateButtonListeners as a
 * CreateButtonEvent carrying the button's numeric id. The constructor takes a unique id from a
 * class-wide counter, loads the label and mnemonic from ReadIni by text index, and registers the
 * parent as the first listener. It also adds an ActionListener that fires the event on every
 * click. fireButtonEvent copies the listener vector under the instance lock before dispatching, so
 * a listener may add or remove listeners while the event is being delivered.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

public class CreateButton extends JButton
{
	private static final long			serialVersionUID	= 1L;

  private static final Color GREEN_BUTTON = new Color(155, 240, 180);
  private static final Color RED_BUTTON = new Color(255, 128, 128); // #FF8080;
  
  private  Vector<CreateButtonListener> dbL = new Vector<CreateButtonListener>();
  
  /**
   * Shared by every instance and read-and-incremented only under the class lock, so ids start at 0
   * and no two buttons built in this JVM share one.
   */
  private static int   idCounter;
  private int          id;
  /**
   * Stored and returned as given; nothing in this class reads it.
   */
  private int imt;
  
  public void setRed(boolean red)
  {
    if(red)
      setBackground(RED_BUTTON);
    else
      setBackground(GREEN_BUTTON);      
  }
  
  public int getID()
  {
    return id;
  }

  public synchronized void addButtonListener(CreateButtonListener l)
  {
    dbL.addElement(l);
  }
  
  public synchronized void removeButtonListener(CreateButtonListener l)
  {
    dbL.removeElement(l);
  }

  
  public void fireButtonEvent(CreateButtonEvent evt)
  {
    Vector v = null;
    synchronized (this)
    {
      // Dispatching from a snapshot keeps a listener that calls add or removeButtonListener from
      // changing the vector mid-loop.
      v = (Vector) dbL.clone();
    }
    for (int i = 0; i < v.size(); i++)
    {
      CreateButtonListener l = (CreateButtonListener) v.elementAt(i);
      l.processButtonEvent(evt);
    }
  } 
  
  public CreateButton(int textIndex, char mnemonic, int toolTip, Object parent, boolean enable)
  {
    try
    {
      synchronized (CreateButton.class)
      {
        id = idCounter++;
      } 
      
      setRed(false);
      setEnabled(enable);
      // Index 0 holds the label and index 1 the mnemonic, where "x" means use the mnemonic
      // argument instead.
      String[] strings = ReadIni.getTextMnemonic(textIndex);
      
      setText(strings[0]);
      if(strings[1].equals("x"))
        setMnemonic(mnemonic);      
      else
        setMnemonic(strings[1].charAt(0));
      
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      
      setPreferredSize(new Dimension(135, 30));
      // set Listener
      addButtonListener ((CreateButtonListener)parent);
      addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        {
          fireButtonEvent(new CreateButtonEvent(this, id));
        }        
      });          
    }
    catch (Exception e)
    {
      ErrorMessage error = new ErrorMessage();
      error.setError(e, false);
    }
  }
  
  public void setText(int textIndex)
  {
    String[] strings = ReadIni.getTextMnemonic(textIndex);
    
    setText(strings[0]);
    // An "x" leaves the current mnemonic unchanged here, unlike the constructor, which falls back
    // to its argument.
    if(!strings[1].equals("x"))
      setMnemonic(strings[1].charAt(0));
  }
  
  public void fireButtonEvent()
  {
    fireButtonEvent(new CreateButtonEvent(this, id));  
  }

	public int getIMT() {
		return imt;
	}

	public void setIMT(int p_imt) {
		this.imt = p_imt;
	}
}
