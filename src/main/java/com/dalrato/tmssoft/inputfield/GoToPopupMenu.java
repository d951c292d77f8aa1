/*
 * A popup menu with one "go to" submenu that holds three further submenus, each containing a
 * single text field for a node name, address or LON id. Every Enter press and every caret move in
 * any of these fields is forwarded as an ActionEvent to the listeners registered through
 * addActionListener. Caret moves are converted into an ActionEvent with the command "CaretEvent",
 * so listeners can tell typing apart from Enter. The menu labels come from ReadIni by text number.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.EventListenerList;

public class GoToPopupMenu extends JPopupMenu implements ActionListener, CaretListener
{
  private static final long serialVersionUID = 1L;

  /**
   * Unlike the other two fields, this one has package access rather than private.
   */
  NonCommaTextField      jTF_NodeName     = new NonCommaTextField(20);
  private InputAddressField  jTF_NodeAddress  = new InputAddressField(5);
  private InputLonidField    jTF_NodeLonID    = new InputLonidField(12);
  private JMenu          jMenu_GoTo;
  private JMenu          jMenu_GoToName;
  private JMenu          jMenu_GoToAddress;
  private JMenu          jMenu_GoToLonID;

  
  private EventListenerList myListenerList = new EventListenerList();

  public GoToPopupMenu()
  {
    jMenu_GoToName    = new JMenu();
    jMenu_GoToAddress = new JMenu();
    jMenu_GoToLonID   = new JMenu();
    jMenu_GoTo        = new JMenu();
    
    jMenu_GoTo.add(jMenu_GoToName);
    jMenu_GoTo.add(jMenu_GoToAddress);
    jMenu_GoTo.add(jMenu_GoToLonID);
    add(jMenu_GoTo);

    setTextMnemonic(1120, jMenu_GoTo);  
    jMenu_GoToName.setText(ReadIni.getText(932));
    jMenu_GoToAddress.setText(ReadIni.getText(931));  
    jMenu_GoToLonID.setText(ReadIni.getText(933));  
    
    jMenu_GoToName.add(jTF_NodeName);
    jMenu_GoToAddress.add(jTF_NodeAddress);
    jMenu_GoToLonID.add(jTF_NodeLonID);
    
    jTF_NodeName.addActionListener(this);
    jTF_NodeName.addCaretListener(this);
    jTF_NodeLonID.addActionListener(this);
    jTF_NodeAddress.addActionListener(this);
    jTF_NodeLonID.addCaretListener(this);
    jTF_NodeAddress.addCaretListener(this);
  }


  /**
   * set Mnemonic and name for the menu item
   * @param textNo
   * @param menu
   */
  private void setTextMnemonic(int textNo, JMenu menu)
  {
    String[] strings = ReadIni.getTextMnemonic(textNo);
    menu.setText(strings[0]);
    // Only a null entry is skipped; an empty string here would make charAt(0) throw.
    if(strings[1] != null)
      menu.setMnemonic(strings[1].charAt(0));

  }
  
  public void actionPerformed(ActionEvent e)
  {    
    fireActionEvent(e);    
  }
  
  /**
   * 
   * @param l ActionListener für die ListenerList setzen.
   */
  public void addActionListener(ActionListener l){
    myListenerList.add(ActionListener.class, l);
  }
  
  /**
   * 
   * @param l ActionListener aus der ListenerList entfernen.
   */
  public void removeActionListener(ActionListener l){
    myListenerList.remove(ActionListener.class, l);
  }

  /**
   * Diese Methode sendet das Action-Event an alle registrierten Listener.
   * @param e Event-Auslöser
   */
  protected void fireActionEvent(ActionEvent e) {
    Object[] listeners = myListenerList.getListenerList();
    // The listener array stores class and listener in alternating pairs, so the loop steps by two
    // from the end and delivers in reverse registration order.
    for (int i = listeners.length - 2; i >= 0; i -= 2) 
        if (listeners[i] == ActionListener.class)
        	((ActionListener) listeners[i + 1]).actionPerformed(e);
  }

  public void caretUpdate(CaretEvent e)
  {    
    // The source stays the text field whose caret moved, so listeners can tell which field
    // changed.
    fireActionEvent(new ActionEvent(e.getSource(),1,"CaretEvent"));
  } 
}
