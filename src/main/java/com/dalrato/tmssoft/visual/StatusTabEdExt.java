/*
 * Builds a scrollable status tab for one door leaf. It stacks several sub-panels (firmware,
 * openings, ED errors, temperature, extension modules and command buttons) in a GridBag grid, with
 * a refresh button below them. The constructor creates the sub-panels in createPanel, then
 * addPanels places each one using the constraints it reports. update(DoorLeaf) swaps the leaf and
 * makes every sub-panel clear itself and redraw from the leaf's cached extended status. The
 * refresh button instead starts a background UpdateThread: for each sub-panel that returns a
 * command list, it sends the commands to the door one after another and passes the joined hex
 * answer data to that panel's updatePanel(String). All inner classes share the doorLeaf field, and
 * the worker thread reads it too.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JPanelDecorated;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.thread.ThreadCommand;
import com.dalrato.tmssoft.thread.ThreadTelegramGOne;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.StatusLabel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateExtStatusInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

/**
 * The viewport holds a BorderLayout panel whose center is centerPanel, and every sub-panel plus
 * the refresh button is laid out on centerPanel's grid.
 */
public class StatusTabEdExt extends JScrollPane implements StatusTabInterface
{
  /**
   * The leaf whose address and status every sub-panel reads; update() replaces it, and button
   * handlers and the worker thread read it at the moment they run.
   */
  private DoorLeaf doorLeaf ; 
  private GridBagLayout gbl;  
  private JPanel panel ;
  private JPanel centerPanel ;
  private JScrollPane scrollPane ;
  /**
   * Sub-panels in creation order; addPanels, update and UpdateThread all iterate this list, so a
   * sub-panel not added here is neither laid out nor refreshed.
   */
  private ArrayList<JComponent> panels;
  
  private TmsButton buttonUpdateStatus = new TmsButton(5307, 'T', 5308, this, true);
  
  private FirmwarePanel firmwarepanel ;
  private ErweiterungsModulePanel erweiterungsModulePanel;

  private EdErrorsPanel edErrorsPanel ; 
  

  /**
   * Final and null, so getRightsKey always returns null.
   */
  private final String rightsKey = null; 
  @Override
  public String getRightsKey()
  {return rightsKey;}
  
  
  /**
   * The steps run in this order because createPanel needs the panels list and addPanels needs gbl
   * and centerPanel to exist.
   */
  public StatusTabEdExt(DoorLeaf p_doorLeaf)
  { super(); 
    this.doorLeaf = p_doorLeaf ; 
    gbl = new GridBagLayout();
    panel = new JPanelDecorated(new BorderLayout());
    // Making the BorderLayout panel the viewport's view lets the whole grid of sub-panels scroll
    // as one.
    this.getViewport().add(panel);
    centerPanel = new JPanelDecorated(gbl) ; 

    JPanel  buttonsPanel = new JPanelDecorated();
      buttonUpdateStatus.addActionListener(new ListenerUdate());
      buttonUpdateStatus.setPreferredSize(new Dimension (300,30));
      buttonsPanel.add(buttonUpdateStatus);  

    panel.add(centerPanel,BorderLayout.CENTER);
    
    
    // ToolTipManager is a shared singleton, so this dismiss delay applies to every tooltip in the
    // application, not only this tab.
    ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY );
    panels = new ArrayList<JComponent>();
    createPanel();  
    addPanels(); 
  } // end StatusTabEdExt()


////////////////////////////////////////////////////////////////////////////////  

  private class ListenerUdate implements ActionListener
  { @Override
    public void actionPerformed(ActionEvent event)
    { 
      // Each click starts a new independent thread, so the GUI thread never waits for the door's
      // telegram answers.
      UpdateThread ut = new UpdateThread() ;
      ut.start(); 
    } // end actionPerformed()
  } // end class ListenerUdate 

////////////////////////////////////////////////////////////////////////////////
  private class UpdateThread extends Thread
  {
    /**
     * Holds the telegram thread for the command currently being sent; getParam replaces it for
     * every command.
     */
    ThreadTelegramGOne gTlg = null ;
    DoorDeviceAddress door ;  
    
    public UpdateThread()
    {}
    
    @Override
    public void run()
    {
      // The address is read once when the thread starts, so calling update() with another leaf
      // mid-run does not redirect commands already queued for this pass.
      door= new DoorDeviceAddress(doorLeaf.getAddress()) ; 
    	Iterator<JComponent> iterator = panels.iterator() ; 
      while(iterator.hasNext())
      { JComponent comp = iterator.next(); 
        // Only panels that return a non-null command list are polled: TemperaturPanel and
        // OeffnungPanel do, while EdErrorsPanel, FirmwarePanel and ErweiterungsModulePanel return
        // null and are skipped. A panel receives null when one of its commands was not
        // acknowledged.
        if (comp instanceof UpdateExtStatusInterface)
        { String [] param2Update = ((UpdateExtStatusInterface)comp).getParam2Update() ;
          if (param2Update != null)
          { String tlg = getParam(param2Update);
            ((UpdateExtStatusInterface)comp).updatePanel(tlg);
          } // end if
        } // end if
      } // end while()
    } // end run()
      
    // sends each command and concatenates the answer data, null if one is not acknowledged
    private String getParam(String [] param)
    { String tlg = ""; 
      // Sends the commands strictly in array order and appends each answer's data hex string, so a
      // panel's byte offsets index into the joined string. For example, the four TemperaturPanel
      // answers end up in one string that is read at offsets 2, 10, 18 and 26.
      for (int i = 0; i < param.length; i++)
      { 
        String cmd= param[i]; 
        gTlg =new ThreadTelegramGOne(door,cmd,0);  
        gTlg.start();
        while(gTlg.isRunning()) warte(100);
        // The first answer without acknowledge aborts the remaining commands and discards the data
        // already collected, so the caller gets null rather than a partial string.
        if (gTlg.getAnswer().getAck() == false) {tlg = null; break;}
        TelegramFrame tlgFrame =gTlg.getAnswer().getTelegram();
        tlg =tlg+tlgFrame.getDataHexString() ;
        // Pauses 50 ms before sending the next command to the same door.
        warte (50);
      } // end for
      return tlg;
    } // end getParam()
    
    /**
     * Sleeps on the worker thread; an interruption is printed and swallowed, so the polling loop
     * simply carries on.
     */
    private void warte(int time)
    {
      try
      {  sleep(time);
      } catch (InterruptedException e){e.printStackTrace();}
    } // end warte()
  } // end class UpdateThread

//////////////////////////////////////////////////////////////////////////////// 



  private void createPanel()
  { 
    // The add order only sets iteration order for layout and refresh; grid position comes from
    // each panel's own getGBC.
    JComponent comp ;
    comp = new EdButtonPanel();
    panels.add(comp);
    firmwarepanel = new FirmwarePanel();
    panels.add(firmwarepanel);
    comp = new OeffnungPanel();
    panels.add(comp);
    comp = new EdErrorsPanel();
    panels.add(comp);
    
    comp = new TemperaturPanel();
    panels.add(comp);
    erweiterungsModulePanel = new  ErweiterungsModulePanel();
    panels.add(erweiterungsModulePanel);

  } // end createPanel()

////////////////////////////////////////////////////////////////////////////////
  
  public void addPanels()
  { GridBagConstraints gbc;
    Iterator<JComponent> iterator = panels.iterator() ; 
    while(iterator.hasNext())
    {       
      JComponent comp = iterator.next() ; 
      // Every list entry is cast to UpdateStatusInterface, so a component that does not implement
      // it throws ClassCastException. Insets and fill are overwritten here, which means
      // EdButtonPanel's own NONE fill ends up as BOTH.
      gbc = ((UpdateStatusInterface) comp).getGBC(); 
      gbc.insets = new Insets(12, 10, 12, 10); // tlo,llo,brnd,rnd
      gbc.fill = GridBagConstraints.BOTH;
      gbl.setConstraints(comp, gbc);
      centerPanel.add(comp);      
    } // end whiel()
    
    JComponent comp = buttonUpdateStatus ;
    // The refresh button is placed with no weights and NONE fill, so it keeps its preferred 300x30
    // size, centered in its cell.
    gbc = Tools.makegbc(0, 1,2,1, 0.0,0.0);
    gbc.anchor = GridBagConstraints.CENTER ;
    gbc.fill = GridBagConstraints.NONE ;    
    gbl.setConstraints(comp, gbc);
    centerPanel.add(comp);
    
  } // end addPanels()

////////////////////////////////////////////////////////////////////////////////

  // ruft setVoid() und updatePanel() jedes Panels auf 
  public void update(DoorLeaf p_doorLeaf)
  {  
    // Clearing with setVoid before updatePanel means that sub-panels with an empty updatePanel
    // (OeffnungPanel, TemperaturPanel) stay blank until the refresh button is pressed.
    this.doorLeaf = p_doorLeaf ;
    Iterator<JComponent> iterator = panels.iterator() ; 
    while(iterator.hasNext())
    {       
      JComponent comp = iterator.next() ; 
      ((UpdateStatusInterface) comp).setVoid(); 
        
      ((UpdateStatusInterface) comp).updatePanel();
    } // end while()
    
  } // end update()

////////////////////////////////////////////////////////////////////////////////

  protected Component getPanel()
  { return scrollPane;
  } // end getPanel()
  
////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////
//                P A N E L   zum Updaten                                   //
////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////

 
////////////////////////////////////////////////////////////////////////////////
  private class EdErrorsPanel extends StatusTextPanel implements UpdateExtStatusInterface
  {
    private JLabel jLabel_1; 
    private JLabel jLabel_2; 
    private JLabel jLabel_3; 
    private JLabel jLabel_4; 
    private JLabel jLabel_5; 
    private JLabel jLabel_6; 
    private JLabel jLabel_7; 
    private JLabel jLabel_8; 
    private JLabel jLabel_9; 
    private JLabel jLabel_10;
    private StatusLabel jLabel_1_1 = new StatusLabel(7);  
    private StatusLabel jLabel_1_2 = new StatusLabel(7);
    private StatusLabel jLabel_1_3 = new StatusLabel(7);
    private StatusLabel jLabel_1_4 = new StatusLabel(7);
    private StatusLabel jLabel_1_5 = new StatusLabel(7);
    private StatusLabel jLabel_1_6 = new StatusLabel(7);
    private StatusLabel jLabel_1_7 = new StatusLabel(7);
    private StatusLabel jLabel_1_8 = new StatusLabel(7);
    private StatusLabel jLabel_1_9 = new StatusLabel(7);
    private StatusLabel jLabel_1_10 = new StatusLabel(7);
////////////////////////////////////////////////////////////////////////////////    
    public EdErrorsPanel()
    { super(4622);
      // Ten rows; the label array and the StatusLabel array are paired by index.
      allJLabel     = new JLabel  [] {jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10 };
      allJLabelCol_2= new StatusLabel[] {jLabel_1_1, jLabel_1_2, jLabel_1_3, jLabel_1_4, jLabel_1_5, jLabel_1_6, jLabel_1_7, jLabel_1_8, jLabel_1_9, jLabel_1_10};
      allTexte      = new int  [] { 4650, 5075, 5076, 5077, 5078, 5079, 5080, 5081, 5082, 5083};
      allToolTipText= new int  [] {   -1,   -1,   -1,   -1,   -1,   -1,   -1,   -1,   -1,   -1};
      // Row i reads the single byte at offset i of extended status 3, so rows cover bytes 0 to 9.
      alleBytes     = new int  [] {    0,    1,    2,    3,    4,    5,    6,    7,    8,    9};
      alleBytesAnzahl=new int  [] {    1,    1,    1,    1,    1,    1,    1,    1,    1,    1};
      alleLedColor  = new int  [] {   -1,   -1,   -1,   -1,   -1,   -1,   -1,   -1,   -1,   -1};
      // Called only after every array above has been assigned.
      setup() ;
    } // end EdErrorsPanel()
////////////////////////////////////////////////////////////////////////////////    
    @Override
    public GridBagConstraints getGBC()
    {  return makegbc(2, 0,1,3, 0.0,0.0); }  
////////////////////////////////////////////////////////////////////////////////    
    public void updatePanel()
    { updatePanel(doorLeaf.getStatusExt(3));
    } // end updatePanel()
    /**
     * Returning null keeps this panel out of the refresh thread; its data comes only from update()
     * via getStatusExt(3).
     */
    @Override
    public String[] getParam2Update()
    {return null;}
////////////////////////////////////////////////////////////////////////////////
  }  // end class EdErrorsPanel

////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////

  
 ////////////////////////////////////////////////////////////////////////////////
  private class ErweiterungsModulePanel extends  MyPanel implements UpdateExtStatusInterface,UpdateStatusInterface
  {
    private JLabel jLabel_1; 
    private JLabel jLabel_2; 
    private JLabel jLabel_3; 
    private JLabel jLabel_4; 
    private JLabel jLabel_5; 
    private JLabel jLabel_6; 
    private JLabel jLabel_7; 
       
////////////////////////////////////////////////////////////////////////////////    
    public ErweiterungsModulePanel()
    { super(4862);  
      allJLabel      = new JLabel  [] { jLabel_1,jLabel_2,jLabel_3,jLabel_4,jLabel_5,jLabel_6,jLabel_7};
      allJLabelCol_2 = new JLabel  [] { null, null, null, null, null, null, null};
      // The seven rows test bits 7 down to 1 of byte 8; for example, byte 0xA0 matches masks 128
      // and 32, which are rows one and three.
      allMask        = new int     [] { 128,  64,   32,   16,   8,    4,    2};
      allMaskType    = new int     [] { 1,1,1,1,1,1,1};
      allTexte       = new int     [] {4202, 4203, 4204, 4205, 4206, 4208, 4209 };
      allToolTipText = new int     [] {  -1,   -1,   -1,   -1,   -1,    -1,   -1 };
      alleBytes      = new int     [] {   8 ,  8 ,  8 ,  8,  8 ,  8, 8};
      alleBytesAnzahl= new int     [] {   1,   1,    1,   1,   1,   1,   1 }; 
      alleLedColor   = new int     [] {   1,   1,    1,   1,   1,   1,   1 }; 
      super.ini();
    } // end ErweiterungsModulePanel()
////////////////////////////////////////////////////////////////////////////////    
    @Override
    public GridBagConstraints getGBC()
    {  return makegbc(1,2,1,1,0.0,0.0); }  
////////////////////////////////////////////////////////////////////////////////    
    public void updatePanel()
    { 
      // Draws from the leaf's cached extended status 2.
      updatePanel(doorLeaf.getStatusExt(2));
    } // end updatePanel()
////////////////////////////////////////////////////////////////////////////////
    @Override
    public String[] getParam2Update()
    {return null;}
////////////////////////////////////////////////////////////////////////////////
  }  // end class ErweiterungsModulePanel 
////////////////////////////////////////////////////////////////////////////////

 ////////////////////////////////////////////////////////////////////////////////
  
  private class FirmwarePanel extends  MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface
  {
    private JLabel jLabel_1; 
    private JLabel jLabel_2; 
    private JLabel jLabel_3; 
    private JLabel jLabel_4; 
    private JLabel jLabel_1_1 =new  CounterLabel(); 
    private JLabel jLabel_2_1 =new  CounterLabel(); 
    private JLabel jLabel_3_1 =new  CounterLabel(); 
    private JLabel jLabel_4_1 =new  CounterLabel(); 
    
     
    public FirmwarePanel()
    { super(4568);  
      // Three rows, each built from four consecutive bytes at offsets 0, 4 and 12.
      allJLabel     = new JLabel   [] {jLabel_1  ,jLabel_2  , jLabel_4  };
      allJLabelCol_2= new JLabel   [] {jLabel_1_1,jLabel_2_1, jLabel_4_1};
      allMask       = new int      [] {0          ,0          , 0        };
      allTexte      = new int      [] {5035       ,4571       ,5045      };
      allToolTipText= new int      [] {-1         ,-1         , -1       };
      alleBytes     = new int      [] { 0         , 4         , 12       };
      alleBytesAnzahl=new int      [] { 4         , 4         ,   4      };
      alleLedColor  = new int      [] {-1         ,-1         , -1       };
      super.ini();
    } // end FirmwarePanel()
    
    @Override
    public String[] getParam2Update()
    {return null;}
    
    public GridBagConstraints getGBC()
    {  return makegbc(0, 2, 1,1,0.0,0.0); }
  
    /**
     * Both the cached status 1 path and the telegram path below go through updatePanel_2, so the
     * dotted format replaces the base class rendering.
     */
    public void updatePanel()
    { updatePanel_2(doorLeaf.getStatusExt(1));
    } // end updatePanel()
    
    @Override
    public void updatePanel(String tlg)
    { updatePanel_2(tlg) ;
    } // end updatePanel(String)
    
    // shows the version bytes as a dotted number
    public void updatePanel_2(String tlg)
    { 
      // With no data, the rows are cleared instead of showing stale values.
      if (tlg == null) 
      {setVoid(); return ; }
      
      for(int i = 0, x; i < allJLabel.length; i++)
      { int byteIndex = alleBytes[i]; 
        int byteCounter = alleBytesAnzahl[i]; 
        // Assumes three characters per byte in the hex string; a row is skipped when the string
        // does not reach its start offset. For example, offset 12 needs at least 36 characters.
        if (tlg.length() <  byteIndex * 3) continue ;  // length != data 
        
        x = 0 ;
        // Combines the four bytes as b0*10000 + b1*1000 + b2*256 + b3. For example, bytes 1, 2, 0,
        // 5 give 12005.
        for (int j = 0, statusByte; j < byteCounter; j++)
        { statusByte = getStatusByte(tlg, byteIndex + j) ;
          int value = 0 ;
          if (j == 0) x = statusByte * 10000 ;
          else if (j == 1) x = x + (statusByte * 1000) ;
          else if (j == 2) x = x + (statusByte * 256 ) ;
          else if (j == 3) x = x + (statusByte  ) ;
        } // end for j
        // Padding to at least five characters keeps both inserts in range. 12005 becomes "1.2005"
        // and then "1.2.005", while 0 stays "    0" without dots.
        StringBuffer sb = new StringBuffer(String.format("%5d", x)) ; 
        if (x > 0 && sb.length() > 0)
        { sb.insert(sb.length() - 4  , ".");
          sb.insert(sb.length() - 3 , ".");
        } // end if
        // Only the second column is written; a null entry in the value array leaves that row
        // untouched.
        if (allJLabelCol_2[i] !=null) allJLabelCol_2[i].setText(sb.toString()) ;
      }  // end for i
    } // end updatePanel_2(String)
////////////////////////////////////////////////////////////////////////////////
  }  // end class

  
  private class FstPanel extends  MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface
  {
    private JLabel jLabel_1; 
    private JLabel jLabel_2; 
    private JLabel jLabel_3;
    private JLabel jLabel_1_1 =new  CounterLabel(); 
    private JLabel jLabel_2_1 =new  CounterLabel(); 
    private JLabel jLabel_3_1 =new  CounterLabel(); 
    
     
    public FstPanel()
    { super(4955);
      allJLabel     = new JLabel   [] { jLabel_1  , jLabel_2,  jLabel_3};
      allJLabelCol_2= new JLabel   [] { jLabel_1_1, jLabel_2_1,jLabel_3_1};
      allMask       = new int      [] { 0,          0,           0};
      allTexte      = new int      [] { 4952,       4954,        4953};
      allToolTipText= new int      [] { -1,         -1,          -1};
      alleBytes     = new int      [] {  0 ,         2,           4};
      alleBytesAnzahl=new int      [] {  2 ,         2,           2};
      alleLedColor  = new int      [] { -1,         -1,           -1};
      super.ini();
    } // end FstPanel()

    @Override
    public String[] getParam2Update()
    {String[] param = new String[] {" 70 00 B2"," 70 00 A4"," 70 00 13"};
    return param;}

    public GridBagConstraints getGBC()
    {  return makegbc(0, 1, 2,1,0.0,0.0); }
  
    /**
     * Empty, so update() leaves this panel cleared.
     */
    public void updatePanel()
    {
    } // end updatePanel()
    
////////////////////////////////////////////////////////////////////////////////
  }  // end class


////////////////////////////////////////////////////////////////////////////////

  
  private class OeffnungPanel extends  MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface
  {
    private JLabel jLabel_1; 
    private JLabel jLabel_2; 
    private JLabel jLabel_1_1 =new  CounterLabel(); 
    private JLabel jLabel_2_1 =new  CounterLabel(); 

    public OeffnungPanel()
    { super(4949);  
      allJLabel     = new JLabel   [] {jLabel_1  ,jLabel_2  };
      allJLabelCol_2= new JLabel   [] {jLabel_1_1,jLabel_2_1};
      allMask       = new int      [] {0          ,0          };
      allTexte      = new int      [] {5046       ,4767       };
      allToolTipText= new int      [] {-1         ,-1         };
      // Reads two-byte values at offsets 2 and 10 of the joined answers to the two commands in
      // getParam2Update.
      alleBytes     = new int      [] { 2         ,10         };
      alleBytesAnzahl=new int      [] { 2         ,2          };
      alleLedColor  = new int      [] {-1         ,-1         }; 
      super.ini();
    } // end OeffnungPanel
    
    

    @Override
    public GridBagConstraints getGBC()
    {  return makegbc(1,0, 1,1,0.0,0.0); }
  
    /**
     * Does nothing, so after update() clears it, the values only come back through the refresh
     * thread.
     */
    public void updatePanel()
    { } // end updatePanel()

    



    @Override
    public String[] getParam2Update()
    {String[] param = new String[] {" 70 00 33"," 70 00 08"};
    return param;}
    
////////////////////////////////////////////////////////////////////////////////
  }  // end class


  
  
  private class TemperaturPanel extends  MyPanel implements UpdateExtStatusInterface,UpdateStatusInterface
  {
    private JLabel jLabel_1; 
    private JLabel jLabel_2; 
    private JLabel jLabel_3; 
    private JLabel jLabel_4; 
    private JLabel jLabel_1_1 =new  CounterLabel(); 
    private JLabel jLabel_2_1 =new  CounterLabel(); 
    private JLabel jLabel_3_1 =new  CounterLabel(); 
    private JLabel jLabel_4_1 =new  CounterLabel(); 
    
//////////////////////////////////////////////////////////////////////////////// 
    public TemperaturPanel()
    { super(5047);  
      allJLabel     = new JLabel   [] { jLabel_1  ,jLabel_2  ,jLabel_3  ,jLabel_4  };
      allJLabelCol_2= new JLabel   [] { jLabel_1_1,jLabel_2_1,jLabel_3_1,jLabel_4_1};
      allMask       = new int      [] { 0          ,0          ,0          ,0          };
      allMaskType   = new int      [] { 3,3,3,3};
      allTexte      = new int      [] { 5048       ,5049       ,5050       ,5051       };
      allToolTipText= new int      [] { -1         ,-1         ,-1         ,-1         };
      // Offsets step by 8 across the joined answers of the four commands sent in getParam2Update,
      // one row per command.
      alleBytes     = new int      [] { 2          ,10         ,18         ,26         };
      alleBytesAnzahl=new int      [] { 2          ,2          ,2          ,2         };
      alleLedColor  = new int      [] { -1         ,-1         ,-1         ,-1         };
      super.ini();
    } // end TemperaturPanel
    
    @Override
    public GridBagConstraints getGBC()
    {  return makegbc(0,0, 1,1,0.0,0.0); }
  
    /**
     * Has no visible effect, so cached status never fills this panel; only the refresh thread
     * does.
     */
    public void updatePanel()
    {
     int i = 0 ;
     i++;
    } // end updatePanel()
    
    @Override
    public void updatePanel(TelegramFrame telegram)
    { 
      // Passes the telegram unchanged to MyPanel's handling.
      super.updatePanel(telegram); 
     
    } // end updatePanel(telegram)
    
////////////////////////////////////////////////////////////////////////////////  
    @Override
    public String[] getParam2Update()
    { String[] param = new String[] {" 70 00 DF", " 70 00 E0", " 70 00 F7", " 70 00 A3"};
      return param;
    }  // end getParam2Update() 

   
  }  // end class TemperaturPanel



////////////////////////////////////////////////////////////////////////////////
  private class EdButtonPanel extends JPanelDecorated implements UpdateStatusInterface
  {
    /**
     * Only button_4 and button_5 are ever created; the other fields stay null.
     */
    private TmsButton button_1 = null;
    private TmsButton button_2 = null;
    private TmsButton button_3 = null;
    private TmsButton button_4 = null;
    private TmsButton button_5 = null;
////////////////////////////////////////////////////////////////////////////////    
    public EdButtonPanel()
    { super();
      setMinimumSize(new Dimension(260,60));
      
      if (button_4 == null)
      { button_4 = createZusatzButton( 4707,4962, " 00 0F") ;
        button_4.setPreferredSize(new Dimension (220,30));
        add(button_4);
      } // end if 
      
      if (button_5 == null)
      { button_5 = createZusatzButton(4937, 4963, " 00 09"); 
        button_5.setPreferredSize(new Dimension (160,30));
        add(button_5);
      } // end if
     
    } // end EdButtonPanel()
    
////////////////////////////////////////////////////////////////////////////////    
    private TmsButton createZusatzButton(int buttonName, int toolTip, String cmd)
    { TmsButton button = new TmsButton(buttonName);
      // In debug mode the tooltip also shows the raw command string ahead of the localized text.
      if (Defines.DEBUG) button.setToolTipText("<html>Kommand: "+cmd+"<br>"+ReadIni.getText(toolTip)+"</html>"); 
      else               button.setToolTipText(ReadIni.getText(toolTip)) ;
      button.setPreferredSize(new Dimension (130,30));
      button.setCmdOn(cmd);
      button.addActionListener(new ActionListener()
      { @Override
      	public void actionPerformed(ActionEvent e)
      	{  TmsButton b = (TmsButton) e.getSource();
      	   String cmd = b.getCmd() ; 
           // The command goes to whichever leaf doorLeaf holds at click time, on its own thread so
           // the GUI is not blocked.
           ThreadCommand tSend = new ThreadCommand(doorLeaf,cmd);
           tSend.start();
      	} // end actionPerformed()
      }); // end buttonListener() 
      return button ; 
    } // end createZusatzButton()
    
////////////////////////////////////////////////////////////////////////////////    
    @Override
    public GridBagConstraints getGBC()
    {  GridBagConstraints gbc = Tools.makegbc(2,4, 1,1, 0.0,0.0); 
       gbc.fill = GridBagConstraints.NONE ;
      return gbc ;
    } // end getGBC()
  
////////////////////////////////////////////////////////////////////////////////    
    public void updatePanel()
    { boolean value ;
      value = (doorLeaf.getFluegelType() == 0 ||
               doorLeaf.getFluegelType() == 1 ||
               doorLeaf.getFluegelType() == 3 ) ;
      String address = Integer.toString(doorLeaf.getAddress()) ;
      Access access = new Access(address) ; 
      // Visibility depends on the per-address access right, while enabled state depends on bits of
      // getEsEdButtonAccsses: mask 2 for button_4 and 0x20 for button_5. For example, 0x22 enables
      // both buttons and 0x02 enables only button_4.
      value = access.getAccess("TE60_Moduls");
      button_4.setHidden(!value) ;
      button_4.setEnabled((doorLeaf.getEsEdButtonAccsses() & 2) !=0) ; 
      value = access.getAccess("TE60_Times");
      button_5.setHidden(!value) ;
      button_5.setEnabled((doorLeaf.getEsEdButtonAccsses() & 0x20) != 0) ;
    } // end updatePanel()
    
////////////////////////////////////////////////////////////////////////////////    
    public void setVoid()
    { button_4.setEnabled(false);
      button_5.setEnabled(false);      
    } // end setVoid()

////////////////////////////////////////////////////////////////////////////////    
  } // end class EdButtonPanel


////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////


  
  
} // end StatusTabEdExt
