package com.dalrato.tmssoft.visual;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadCommand;
import com.dalrato.tmssoft.thread.ThreadTelegramGOne;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.Description;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DoorStatusTab extends JScrollPane implements CreateButtonListener, StatusTabInterface{

  private final ErrorMessage error = new ErrorMessage();
  private final FastSQL sql = new FastSQL();
  private final FlowLayout FLOW_LAYOUT = new FlowLayout(FlowLayout.LEFT, 5, 5);
  public ArrayList<JComponent> panels;
  private final Font FONT_11 = Defines.TMS_FONT_11;
  private final Dimension TE25_DIMENSION_Alert_TV = new Dimension(285, 150);
  private final Dimension DIMENSION_18_16 = new Dimension(18, 16);
  private final Dimension DIMENSION_LOGIC_ALERTS = new Dimension(270, 130);
  private final Dimension DIMENSION_210_16 = new Dimension(210, 16);
  private final Dimension DIMENSION_SVP_HIS = new Dimension(285, 70);
  /**
   * Despite its name, this is 320 by 15.
   */
  private final Dimension DIMENSION_230_15 = new Dimension(320, 15);
  private final Dimension DIMENSION_Alert_TV = new Dimension(370, 290);
  private final Dimension DIMENSION_SVP = new Dimension(285, 80);
  private final Dimension DIMENSION_HIS = new Dimension(370, 70);
  private Es2020DoorTypPanel es2020DoorTypPanel = null;
  private Es2020PgsPanel es2020PgsPanel = null;
  private String m_Status = "";
  private DoorLeaf doorLeaf;
  private GridBagLayout gbl;
  private int m_Notify;

  private CreateButton jButtonKurzzeit = new CreateButton(541,'K',906,this,true);
  private CreateButton jButtonLangzeit = new CreateButton(542,'L',907,this,true);
  private CreateButton jButtonDauer = new CreateButton(543,'D',908,this,true);
  private CreateButton jButtonVerriegeln = new CreateButton(5071,'V',905,this,true);
  private CreateButton jButtonFrei = new CreateButton(4732,'O',4731,this,true);
  private JButton jButtonTest = new JButton();
  private JPanel m_panel;
  
  JPanel zusattzButtonsPanel;
  
  private ArrayList<CreateButton> standardTasten;
  
  Description description;

  /**
   * This is always null, so this tab never reports a rights key.
   */
  private final String rightsKey = null;

  @Override
  public String getRightsKey() {
    return rightsKey;
  }

  /**
   * Zeigt einen Ed Pgs Block
   */
  private class EdPgsPanel extends MyPanel implements UpdateStatusInterface
  {
    private JLabel jLabel_1;
    private JLabel jLabel_2;
    private JLabel jLabel_3;
    private JLabel jLabel_4;
    private JLabel jLabel_5;

    private JButton button_1 = createButton(Defines.ED_AUS_PGS);
    private JButton button_2 = createButton(Defines.ED_AUTOMATIC_PGS);
    private JButton button_3 = createButton(Defines.ED_AUSGANG_PGS);
    private JButton button_4 = createButton(Defines.ED_TEILOFFEN_PGS);
    private JButton button_5 = createButton(Defines.ED_DAUERAUF_PGS);

    /**
     * Konstruktor
     */
    public EdPgsPanel()
    {
      super(4985);
      allButtons = new JButton[] {button_1, button_2, button_3, button_4, button_5};
      allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5};
      allJLabelCol_2 = new JLabel[6];
      // The masks are listed per label in the order 1, 2, 4, 16, 8, so the fourth label tests 16
      // and the fifth tests 8.
      allMask = new int [] {1, 2, 4, 16, 8};
      allMaskType = new int [] {1, 1, 1, 1, 1};
      allTexte = new int [] {4579, 4578, 4577, 4576, 4575};
      allToolTipText = new int [] {-1, -1, -1, -1, -1};
      alleBytes = new int [5];
      alleBytesAnzahl = new int [] {1, 1, 1, 1, 1};
      alleLedColor = new int [] {1, 1, 1, 1, 1};
      myMouseListener = new MyMouseListener();
      allCommands = new String [] {" 00 04", " 00 05", " 00 06", " 00 07", " 00 08"};
      // ini() is called only after every array has been assigned. The label size is set
      // afterwards.
      super.ini();
      setDimension2AllLabel(new Dimension(100, 15));
    }

    /**
     * MyMouseListener
     */
    public class MyMouseListener extends MouseAdapter {
      @Override
      public void mouseClicked(final MouseEvent e) {
        Object obj = e.getSource();
        if (e.getClickCount() == 1) {
          int i = getIndex(obj);
          if (i >= 0 && ((JButton) obj).isEnabled()) {
            // Door position polling is stopped while the command thread runs and restarted only
            // after it ends. An interrupt is printed and the wait goes on, so the restart is
            // always reached once the thread stops.
            Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
            ThreadCommand tSend = new ThreadCommand(doorLeaf, allCommands[i]);
            tSend.start();
            // The wait runs on the thread that delivered the click, checking every 500 ms, so the
            // panel is not repainted until the command thread finishes.
            while (tSend.isRunning()) {
              //wait while
              try {
                Thread.sleep(500);
              }
              catch (InterruptedException e1) {
                e1.printStackTrace();
              }
            }
            Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus();
          }
        }
      }
    }

    @Override
    public GridBagConstraints getGBC()
    {
      return makegbc(1,2,1,1,0,0);
    }

    /**
     * updatePanel
     */
    @Override
    public void updatePanel()
    {
      String tlg = doorLeaf.getStatusExt(2);
      // The text must have at least three characters. Characters 1 and 2 are the first hex byte
      // after the leading character; "FF" greys out all labels instead of showing their state.
      if (tlg != null && !tlg.substring(1, 3).equals("FF")) {
        for (int i = 0; i < allJLabel.length; i++) {
          allJLabel[i].setEnabled(true);
        }
        updatePanelEs(tlg);
      }
      else {
        for (int i = 0; i < allJLabel.length; i++) {
          allJLabel[i].setIcon(Defines.GRAY_LED);
          allJLabel[i].setEnabled(false);
        }
      }
      // one access bit per button, starting with the highest bit of the low byte
      int mask = 128;
      for (int i = 0; i < allButtons.length; i++) {
        allButtons[i].setEnabled((doorLeaf.getPgsAccess() & mask) != 0);
        mask >>= 1;
      }
    }
  }

  /**
   * Zeigt einen Es2020 Pgs Block
   */
  private class Es2020PgsPanel extends MyPanel implements UpdateStatusInterface
  {
    private JLabel jLabel_1;
    private JLabel jLabel_2;
    private JLabel jLabel_3;
    private JLabel jLabel_4;
    private JLabel jLabel_5;

    private JButton button_1 = createButton(Defines.ES_PGS_AUS_ICON);
    private JButton button_2 = createButton(Defines.ES_PGS_AUTOMATIC_ICON);
    private JButton button_3 = createButton(Defines.ES_PGS_AUSGANG_ICON);
    private JButton button_4 = createButton(Defines.ES_PGS_TEILOFFEN_ICON);
    private JButton button_5 = createButton(Defines.ES_PGS_DAUERAUFS_ICON);

    /**
     * Konstruktor
     */
    public Es2020PgsPanel()
    {
      super(5074);
      allButtons = new JButton[] {button_1, button_2, button_3, button_4, button_5};
      allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5};
      allJLabelCol_2 = new JLabel[] {null, null, null, null, null,null};
      allMask = new int [] {1, 2, 3, 4, 5};
     allMaskType = new int [] {2, 2, 2, 2, 2};
      allTexte = new int [] {4579, 4578, 4577, 4576, 4575};
      allToolTipText = new int [] {-1, -1, -1, -1, -1};
      alleBytes = new int [5];
      alleBytesAnzahl = new int [] {1, 1, 1, 1, 1};
      alleLedColor = new int [] {1, 1, 1, 1, 1};
      myMouseListener = new MyMouseListener();
      allCommands = new String [] {" 00 04", " 00 05", " 00 06", " 00 07", " 00 08"};
      super.ini();
      setDimension2AllLabel(new Dimension(100, 15));
    }

    @Override
    public GridBagConstraints getGBC()
    {
      return makegbc(1,2,1,2,0,0);
    }

    /**
     * MyMouseListener
     */
    public class MyMouseListener extends MouseAdapter {
      @Override
      public void mouseClicked(final MouseEvent e) {

        boolean running = false;
        Object obj = e.getSource();
        if (e.getClickCount() == 1) {
          int i = getIndex(obj);
          // The command is looked up only for a valid index, so a click on a component that is not
          // one of the buttons never reads allCommands[-1].
          String cmd = i >= 0 ? allCommands[i] : null;
          // The door panel's testeNorm must accept the command before anything is sent.
          if (i >= 0 && ((JButton) obj).isEnabled() && doorLeaf.getDoorPanel().testeNorm(cmd)) {
            Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
            ThreadCommand tSend = new ThreadCommand(doorLeaf, allCommands[i]);
            tSend.start();
            running = true;
            // This waits like the Ed panel, checking every 500 ms, but through a flag that is
            // cleared once the command thread has stopped.
            while (running) {
              //wait while
              if (tSend.isRunning()) {
                try {
                  Thread.sleep(500);
                }
                catch (InterruptedException e1) {
                  e1.printStackTrace();
                }
              }
              else {
                running = false;
              }
            }
            Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus();
          }
        }
      }
    }

    /**
     * updatePanel
     */
    @Override
    public void updatePanel()
    {
    
      boolean IsBetriebsartentypCorrect = false;
      boolean IsBetriebsartFF = true;
      String result = "";

        // Prüfen ob Betriebstyp ES200 Serie
        String cmd = "02 00 07 CC";
        DoorDeviceAddress door = new DoorDeviceAddress(doorLeaf.getAddress());
        ThreadTelegramGOne gTlg = new ThreadTelegramGOne(door, cmd, 0);
        gTlg.start();
        // This waits every 100 ms until the answer is either a reply or an error. There is no time
        // limit.
        while ((gTlg.getAnswer() == null || (!gTlg.getAnswer().isAnswer() && !gTlg.getAnswer().isError()))) {
          try {
            Thread.sleep(100);
          }
          catch (InterruptedException e) {
            e.printStackTrace();
          }
        }

        // Without an acknowledgement the type stays incorrect, which keeps buttons 1 to 4
        // disabled.
        if(gTlg.getAnswer().getAck()) {

          TelegramFrame tlgFrame = gTlg.getAnswer().getTelegram();
          result = tlgFrame.getDataHexString();

          // Ergebnis formatieren
          if (result.length() >= 1) {
            // One leading space is removed so the split starts with a real byte. For example, " 01
            // 02 03 04" becomes tokens 01, 02, 03, 04, and v[3] = "04" counts as a correct type.
            // The reply needs at least four bytes.
            if (result.substring(0, 1).equals(" ")) result = result.substring(1, result.length());
            String v[] = result.split(" ");
            if (v[3].equals("02") || v[3].equals("04"))
              IsBetriebsartentypCorrect = true;
          }

        }

      // Prüfen ob Betriebsart < FF
      TelegramData tlg = new TelegramData(doorLeaf.getStatusExt(2));
      if (tlg != null) {
        // A first data byte of 255 (FF) means there is no valid operating mode. The labels are
        // then greyed and buttons 1 to 4 are disabled.
        if(tlg.getDataByteAt(0) != 255)
          IsBetriebsartFF = false;
        else
          IsBetriebsartFF = true;
      }


      if(!IsBetriebsartFF) {
        for (int i = 0; i < allJLabel.length; i++) {
          allJLabel[i].setEnabled(true);
        }
        updatePanel_0(tlg, doorLeaf);


      }
      else{
        for (int i = 0; i < allJLabel.length; i++) {
          allJLabel[i].setIcon(Defines.GRAY_LED);
          allJLabel[i].setEnabled(false);
        }

      }

      // Prüfen ob pgs Kommando erlaubt ist
      long accsess = doorLeaf.getPgsAccess();
      String s = Globals.DualToBinary(accsess, 32);
      // Each character of the binary string becomes one element. Button i is governed by character
      // i, so elements 1 to 4 decide buttons 1 to 4.
      String[] b = s.split("");

      for (int i = 0; i < allButtons.length; i++) {
        // Button 0 is never enabled on this panel, whatever the access bits say.
        if(i == 0)
          allButtons[i].setEnabled(false);
        else if(IsBetriebsartFF)
          allButtons[i].setEnabled(false);
        else {

          switch (i) {

            case 1:
              if(b[1].equals("1") && IsBetriebsartentypCorrect)
                allButtons[i].setEnabled(true);
              else
                allButtons[i].setEnabled(false);

              break;

            case 2:
              if(b[2].equals("1") && IsBetriebsartentypCorrect)
                allButtons[i].setEnabled(true);
              else
                allButtons[i].setEnabled(false);

              break;

            case 3:
              if(b[3].equals("1") && IsBetriebsartentypCorrect)
                allButtons[i].setEnabled(true);
              else
                allButtons[i].setEnabled(false);

              break;

            case 4:
              if(b[4].equals("1") && IsBetriebsartentypCorrect)
                allButtons[i].setEnabled(true);
              else
                allButtons[i].setEnabled(false);

              break;

            default:
              break;
          }

        }
        // The tooltip is refreshed for every button, whether it is enabled or not, so the rights
        // text follows the current door state.
        allButtons[i].setToolTipText(getButtonToolTipText(i));
      }
    }

    public String getButtonToolTipText(int index) {
      String ret = "<html>";
      JButton button = allButtons[index];
      boolean enabled = true;
      // Buttons 0 and 2 depend on door button 4. When it is inactive, text 5572 and a comma are
      // put in front of the rights text.
      if (index == 0) {
        enabled = doorLeaf.isButtonActive(4);
      }
      else if (index == 2) {
        enabled = doorLeaf.isButtonActive(4);
      }
      String rights = enabled ? "" : ReadIni.getText(5572) + ",";
      // On ES200 devices with MPGS active, text 5573 is added to the rights text.
      rights += (Tools.isES200(doorLeaf.getDeviceTyp()) && doorLeaf.isMPgsActiv()) ? ReadIni.getText(5573) : "";
      ret += ReadIni.getText(5574, new String[] {ReadIni.getText(allTexte[index]), ReadIni.getText(1761), rights});
      if (Defines.DEBUG) {
        ret += "<br>DEBUG{<br> Kommando AN Code: <b>(" + button.getActionCommand() + ")</b><br>";
        ret += "}";
      }
      ret += "</html>";
      return ret;
    }
  }

  /**
   * Zeigt einen Es Pgs Block
   */
  private class EsPgsPanel extends MyPanel implements UpdateStatusInterface
  {
   private JLabel jLabel_1;
   private JLabel jLabel_2;
   private JLabel jLabel_3;
   private JLabel jLabel_4;
   private JLabel jLabel_5;
   private JLabel jLabel_6;

   private JButton button_1 = createButton(Defines.ES_PGS_AUS_ICON);
   private JButton button_2 = createButton(Defines.ES_PGS_AUTOMATIC_ICON);
   private JButton button_3 = createButton(Defines.ES_PGS_AUSGANG_ICON);
   private JButton button_4 = createButton(Defines.ES_PGS_TEILOFFEN_ICON);
   private JButton button_5 = createButton(Defines.ES_PGS_DAUERAUFS_ICON);

   /**
    * Konstruktor
    */
   public EsPgsPanel()
   {
     super(5074);
     allButtons = new JButton[] {button_1, button_2, button_3, button_4, button_5};
     allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5};
     allJLabelCol_2 = new JLabel[] {null, null, null, null, null,null};
     allMask = new int [] {1, 2, 3, 4, 5};
     allMaskType = new int [] {2, 2, 2, 2, 2};
     allTexte = new int [] {4579, 4578, 4577, 4576, 4575};
     allToolTipText = new int [] {-1, -1, -1, -1, -1};
     alleBytes = new int [5];
     alleBytesAnzahl = new int [] {1, 1, 1, 1, 1};
     alleLedColor = new int [] {1, 1, 1, 1, 1};
     myMouseListener = new MyMouseListener();
     allCommands = new String [] {" 00 04", " 00 05", " 00 06", " 00 07", " 00 08"};
     super.ini();
     setDimension2AllLabel(new Dimension(100, 15));
   }

   @Override
   public GridBagConstraints getGBC()
   {
     return makegbc(1,2,1,2,0,0);
   }

   /**
    * MyMouseListener
    */
   public class MyMouseListener extends MouseAdapter {
     @Override
     public void mouseClicked(final MouseEvent e) {
       Object obj = e.getSource();
       if (e.getClickCount() == 1) {
         int i = getIndex(obj);
         String cmd = i >= 0 ? allCommands[i] : null;
         if (i >= 0 && ((JButton) obj).isEnabled() && doorLeaf.getDoorPanel().testeNorm(cmd)) {
           Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
           ThreadCommand tSend = new ThreadCommand(doorLeaf, allCommands[i]);
           tSend.start();
           while (tSend.isRunning()) {
             //wait while
             try {
               Thread.sleep(500);
             }
             catch (InterruptedException e1) {
               e1.printStackTrace();
             }
           }
           Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus();
         }
       }
     }
   }

   /**
    * updatePanel
    */
   @Override
   public void updatePanel()
   {
     TelegramData tlg = new TelegramData(doorLeaf.getStatusExt(2));
     
     boolean fstAktiv = doorLeaf.isFstActiv();
     // The FST parameter is written on every refresh, before the status is read.
     DbTool.updateFstParam(doorLeaf, fstAktiv);
    
     // This panel greys out on a first data byte of 64, not on 255 as the ES2020 panel does.
     if (tlg == null || tlg.getDataByteAt(0) == 64) {
       for (int i = 0; i < allJLabel.length; i++) {
         allJLabel[i].setIcon(Defines.GRAY_LED);
         allJLabel[i].setEnabled(false);
       }
     }
     else {
       for (int i = 0; i < allJLabel.length; i++) {
         allJLabel[i].setEnabled(true);
       }
       updatePanel_0(tlg);
     }
     int mask = 128;
     long accsess = doorLeaf.getPgsAccess();
     // When DCW PGS is disabled, the access value is forced to 0, which disables every button.
     if(!doorLeaf.isDcwPgsEnabled())
       accsess = 0;
     for (int i = 0; i < allButtons.length; i++) {
       boolean rights = true;
       // Button 0 needs the lock flag in addition to its access bit (mask 128).
       if(i == 0) 
       {
         rights = doorLeaf.getVerriegelnFlag();
       }
       // The mask is shifted the same way as in the Ed panel: 128, 64, 32, 16, 8.
       allButtons[i].setEnabled((accsess & mask) != 0 && rights);
       mask >>= 1;
       allButtons[i].setToolTipText(getButtonToolTipText(i));
     }
   }

   public String getButtonToolTipText(int index) {
     String ret = "<html>";
     JButton button = allButtons[index];
     doorLeaf.getDoorPanel();
     boolean enabled = true;
     if (index == 0) {
       enabled = doorLeaf.isButtonActive(4);
     }
     else if (index == 2) {
       enabled = doorLeaf.isButtonActive(4);
     }
     String rights = enabled ? "" : ReadIni.getText(5572) + ",";
     rights += (Tools.isES200(doorLeaf.getDeviceTyp()) && doorLeaf.isMPgsActiv()) ? ReadIni.getText(5573) : "";
     ret += ReadIni.getText(5574, new String[] {ReadIni.getText(allTexte[index]), ReadIni.getText(1761), rights});
     if (Defines.DEBUG) {
       ret += "<br>DEBUG{<br> Kommando AN Code: <b>(" + button.getActionCommand() + ")</b><br>";
       ret += "}";
     }
     ret += "</html>";
     return ret;
   }
 }

}
