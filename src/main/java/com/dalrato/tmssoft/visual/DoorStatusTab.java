/*
 * Builds a scrollable status tab for one DoorLeaf: five standard command buttons at the bottom
 * and, chosen by device type in createDoorStatus, inner status panels placed in a GridBagLayout
 * grid through each panel's getGBC. update(DoorLeaf) is the refresh entry point: it replaces the
 * shared doorLeaf field that every inner panel reads, calls updatePanel, or setVoid on an empty
 * status, on each panel in creation order, then recomputes the standard buttons. Most inner panels
 * only fill parallel arrays of texts, bit masks and status byte indices for MyPanel or
 * MyStatusPanel before calling ini. Command handlers send through ThreadCommand or
 * ThreadTelegramV_Dcw and often wait on the calling thread until sending ends.
 */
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
import java.sql.SQLException;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import javax.swing.ToolTipManager;
import com.dalrato.tmssoft.thread.ThreadTelegramV_Dcw;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import java.awt.Component;
import java.awt.Insets;
import javax.swing.ImageIcon;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.dialogs.IoVisual;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.AdrLabel;
import javax.swing.border.TitledBorder;
import com.dalrato.tmssoft.visual.dcw.Dcw_60_TvWcExt;
import com.dalrato.tmssoft.visual.dcw.DoorPositionLabel;
import com.dalrato.tmssoft.visual.dcw.StatusLabel;
import com.dalrato.tmssoft.sql.Access;

/**
 * The viewport holds m_panel, which keeps the button row in its SOUTH slot and the grid of status
 * panels in its CENTER slot. Every inner class reads the enclosing doorLeaf field instead of
 * holding its own leaf, so a panel always shows whichever leaf the last update call stored.
 */
public class DoorStatusTab extends JScrollPane implements CreateButtonListener, StatusTabInterface{

  /**
   * Receives the error text that createDoorStatus produces when the device number matches none of
   * its cases.
   */
  private final ErrorMessage error = new ErrorMessage();
  private final FastSQL sql = new FastSQL();
  /**
   * One FlowLayout instance, left aligned with 5 pixel gaps, is handed to many panels; it only
   * holds alignment and gap settings, so the panels share those settings and nothing else.
   */
  private final FlowLayout FLOW_LAYOUT = new FlowLayout(FlowLayout.LEFT, 5, 5);
  /**
   * Filled by createDoorStatus in the order the create methods add panels, and walked in that same
   * order by update. update and createDoorStatus cast every entry to UpdateStatusInterface, so
   * only components implementing it may be added here.
   */
  public ArrayList<JComponent> panels;
  private final Font FONT_11 = Defines.TMS_FONT_11;
  /**
   * Fixed pixel sizes shared by the inner panels; DIMENSION_Alert_TV (370 x 290) is the default
   * size of MyStatusPanel and of the IO panels, DIMENSION_HIS sizes both history panels.
   */
  private final Dimension TE25_DIMENSION_Alert_TV = new Dimension(285, 150);
  private final Dimension DIMENSION_18_16 = new Dimension(18, 16);
  private final Dimension DIMENSION_LOGIC_ALERTS = new Dimension(270, 130);
  private final Dimension DIMENSION_210_16 = new Dimension(210, 16);
  private final Dimension DIMENSION_SVP_HIS = new Dimension(285, 70);
  private final Dimension DIMENSION_320_15 = new Dimension(320, 15);
  private final Dimension DIMENSION_Alert_TV = new Dimension(370, 290);
  private final Dimension DIMENSION_SVP = new Dimension(285, 80);
  private final Dimension DIMENSION_HIS = new Dimension(370, 70);
  /**
   * Assigned only by createEs2020Panel. update dereferences it whenever the leaf reports
   * isEs2020_FST or isEs2020_STANDARD, so those flags may only be true for a tab built for device
   * 41 or 42.
   */
  private Es2020DoorTypPanel es2020DoorTypPanel = null;
  /**
   * Assigned by createEs2020Panel so the instance added to panels can be reached by name;
   * createEs20Panel adds its own instance without storing it here.
   */
  private Es2020PgsPanel es2020PgsPanel = null;
  /**
   * Copy of the leaf's status string taken at the last update; an empty string makes update call
   * setVoid on every panel instead of updatePanel.
   */
  private String m_Status = "";
  /**
   * Set by the constructor before init runs, which matters because ScuTvPanel_II reads it while
   * being constructed; replaced on each update call.
   */
  private DoorLeaf doorLeaf;
  /**
   * Created in init just before createDoorStatus, which uses it as the layout of the central
   * status panel and to register each inner panel's constraints.
   */
  private GridBagLayout gbl;
  /**
   * Snapshot of the leaf's notify mask taken by update and returned by getNotify.
   */
  private int m_Notify;

  /**
   * The five standard buttons. processButtonEvent maps their ids to event numbers 1 to 5, and init
   * gives them IMT values 1 to 5 in list order, which updateButtons uses to fetch each button's
   * name, icon and enable flag from the leaf.
   */
  private CreateButton jButtonKurzzeit = new CreateButton(541,'K',906,this,true);
  private CreateButton jButtonLangzeit = new CreateButton(542,'L',907,this,true);
  private CreateButton jButtonDauer = new CreateButton(543,'D',908,this,true);
  private CreateButton jButtonVerriegeln = new CreateButton(5071,'V',905,this,true);
  private CreateButton jButtonFrei = new CreateButton(4732,'O',4731,this,true);
  private JButton jButtonTest = new JButton();
  /**
   * Root component inside the viewport, created with a BorderLayout in the constructor before init
   * adds anything to it.
   */
  private JPanel m_panel;
  
  /**
   * Created in init; updateButtons makes it visible only when Tools.isES200 is true for the leaf's
   * device type.
   */
  JPanel zusattzButtonsPanel;
  
  /**
   * Order matters: index i holds the button with IMT i + 1, and updateButtons hides index 4,
   * jButtonFrei, for devices where Tools.istIo is true.
   */
  private ArrayList<CreateButton> standardTasten;
  
  /**
   * Created by every create method except createTe25Panel and the device 7 and 43 cases; update
   * passes it the new leaf only when it exists.
   */
  Description description;

  /**
   * Never assigned another value, so getRightsKey always returns null.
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
    /**
     * These fields stay null; the constructor copies them into allJLabel, and updatePanel reads
     * the labels from that array after super.ini() has filled it.
     */
    private JLabel jLabel_1;
    private JLabel jLabel_2;
    private JLabel jLabel_3;
    private JLabel jLabel_4;
    private JLabel jLabel_5;

    /**
     * One button per mode icon; the button at index i sends allCommands[i] when clicked, and
     * updatePanel enables it from one bit of the leaf's PGS access value.
     */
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
      // All arrays below are indexed by the same row number and must keep five entries in the same
      // order, because the mouse listener maps a clicked button's index straight to allCommands.
      allButtons = new JButton[] {button_1, button_2, button_3, button_4, button_5};
      allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5};
      allJLabelCol_2 = new JLabel[6];
      // With mask type 1 each row tests a single bit; the fourth row uses 16 and the fifth 8, so
      // their bit order is swapped relative to the row order.
      allMask = new int [] {1, 2, 4, 16, 8};
      allMaskType = new int [] {1, 1, 1, 1, 1};
      allTexte = new int [] {4579, 4578, 4577, 4576, 4575};
      allToolTipText = new int [] {-1, -1, -1, -1, -1};
      alleBytes = new int [5];
      alleBytesAnzahl = new int [] {1, 1, 1, 1, 1};
      alleLedColor = new int [] {1, 1, 1, 1, 1};
      myMouseListener = new MyMouseListener();
      // Command strings sent by ThreadCommand for buttons 0 to 4 respectively.
      allCommands = new String [] {" 00 04", " 00 05", " 00 06", " 00 07", " 00 08"};
      super.ini();
      // Runs after super.ini(), once the label array has been filled, so every label gets the 100
      // x 15 size.
      setDimension2AllLabel(new Dimension(100, 15));
    }

    /**
     * MyMouseListener
     */
    public class MyMouseListener extends MouseAdapter {
      @Override
      public void mouseClicked(final MouseEvent e) {
        Object obj = e.getSource();
        // Only a single click sends; the second click of a double click reports a count of 2 and
        // is ignored.
        if (e.getClickCount() == 1) {
          int i = getIndex(obj);
          if (i >= 0 && ((JButton) obj).isEnabled()) {
            // Position polling is paused while the command thread runs and resumed afterwards. The
            // wait loop runs inside the mouse handler, so the Swing event thread is blocked for
            // the whole send, checked every 500 ms.
            Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
            ThreadCommand tSend = new ThreadCommand(doorLeaf, allCommands[i]);
            tSend.start();
            while (tSend.isRunning()) {
              //wait while
              try {
                Thread.sleep(500);
              }
              catch (InterruptedException e1) {
                // An interrupt is only printed; the loop keeps waiting until the thread reports it
                // has stopped.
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
      // Column 1, row 2 of the status grid, one cell wide and high; createDoorStatus later
      // replaces the insets.
      return makegbc(1,2,1,1,0,0);
    }

    /**
     * updatePanel
     */
    @Override
    public void updatePanel()
    {
      // Status strings hold each byte as a space followed by two hex digits, so characters 1 to 3
      // are the first byte: " 04 12" gives "04". A non-null string must therefore have at least
      // three characters; "FF" in that byte grays and disables every label.
      String tlg = doorLeaf.getStatusExt(2);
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
      // Buttons take bits 128, 64, 32, 16 and 8 in order. Example: a PGS access value of 0xA0
      // (160) enables button 0 (128) and button 2 (32) and disables the other three.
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

    /**
     * Same icons and commands as EsPgsPanel; this variant differs in how updatePanel decides which
     * buttons are enabled.
     */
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
      // Mask type 2 with the values 1 to 5 instead of the single bits used by EdPgsPanel; how
      // MyPanel interprets type 2 is decided there.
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
      // Spans two grid rows starting at column 1, row 2.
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
          // cmd is null for a negative index, but testeNorm is never called with it because the &&
          // chain stops at i >= 0.
          String cmd = i >= 0 ? allCommands[i] : null;
          if (i >= 0 && ((JButton) obj).isEnabled() && doorLeaf.getDoorPanel().testeNorm(cmd)) {
            Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
            ThreadCommand tSend = new ThreadCommand(doorLeaf, allCommands[i]);
            tSend.start();
            running = true;
            // Equivalent to waiting while tSend.isRunning(), checked every 500 ms on the event
            // thread; polling restarts only once the thread has ended.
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
    
      // Defaults: a wrong type until the device answers otherwise, and mode FF until the status
      // proves otherwise, which keeps every button disabled.
      boolean IsBetriebsartentypCorrect = false;
      boolean IsBetriebsartFF = true;
      String result = "";

        // Prüfen ob Betriebstyp ES200 Serie
        String cmd = "02 00 07 CC";
        // On every refresh a query telegram is sent to the leaf's address; the loop below waits in
        // 100 ms steps until the answer object exists and reports either an answer or an error.
        DoorDeviceAddress door = new DoorDeviceAddress(doorLeaf.getAddress());
        ThreadTelegramGOne gTlg = new ThreadTelegramGOne(door, cmd, 0);
        gTlg.start();
        while ((gTlg.getAnswer() == null || (!gTlg.getAnswer().isAnswer() && !gTlg.getAnswer().isError()))) {
          try {
            Thread.sleep(100);
          }
          catch (InterruptedException e) {
            e.printStackTrace();
          }
        }

        // Only an acknowledged reply is inspected; for any other reply IsBetriebsartentypCorrect
        // stays false, which later disables buttons 1 to 4.
        if(gTlg.getAnswer().getAck()) {

          TelegramFrame tlgFrame = gTlg.getAnswer().getTelegram();
          result = tlgFrame.getDataHexString();

          // Ergebnis formatieren
          if (result.length() >= 1) {
            // Strips one leading space so split yields the bytes from index 0. Example: " 00 07 00
            // 02" becomes "00 07 00 02", v[3] is "02" and the type counts as correct; the reply
            // must hold at least four bytes.
            if (result.substring(0, 1).equals(" ")) result = result.substring(1, result.length());
            String v[] = result.split(" ");
            if (v[3].equals("02") || v[3].equals("04"))
              IsBetriebsartentypCorrect = true;
          }

        }

      // Prüfen ob Betriebsart < FF
      TelegramData tlg = new TelegramData(doorLeaf.getStatusExt(2));
      // Data byte 0 equal to 255 keeps IsBetriebsartFF true; any other value clears it and lights
      // the labels through updatePanel_0.
      if (tlg != null) {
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
        // Mode FF: every LED is shown gray and disabled.
        for (int i = 0; i < allJLabel.length; i++) {
          allJLabel[i].setIcon(Defines.GRAY_LED);
          allJLabel[i].setEnabled(false);
        }

      }

      // Prüfen ob pgs Kommando erlaubt ist
      long accsess = doorLeaf.getPgsAccess();
      // The access value is turned into a binary text of width 32 by Globals.DualToBinary;
      // split("") breaks it into single characters, so b[1] to b[4] are its second to fifth
      // characters.
      String s = Globals.DualToBinary(accsess, 32);
      String[] b = s.split("");

      // Button 0 is always disabled and mode FF disables all buttons. Buttons 1 to 4 each need the
      // character b[i] to be "1" and the acknowledged type check to have passed.
      for (int i = 0; i < allButtons.length; i++) {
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
        // Tooltips are rebuilt for every button on every refresh, whether or not it ended up
        // enabled.
        allButtons[i].setToolTipText(getButtonToolTipText(i));
      }
    }

    /**
     * Builds an HTML tooltip from text template 5574 filled with the row text, text 1761 and a
     * rights note; in DEBUG mode the button's action command is appended before the closing tag.
     */
    public String getButtonToolTipText(int index) {
      String ret = "<html>";
      JButton button = allButtons[index];
      boolean enabled = true;
      // Rows 0 and 2 depend on isButtonActive(4); all other rows count as allowed.
      if (index == 0) {
        enabled = doorLeaf.isButtonActive(4);
      }
      else if (index == 2) {
        enabled = doorLeaf.isButtonActive(4);
      }
      // A missing right adds text 5572 followed by a comma; the second note is appended only when
      // Tools.isES200 holds for the device type and isMPgsActiv() is true.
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
         // As in the Es2020 variant, testeNorm is reached only for a valid index because the
         // condition short-circuits.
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
     // Wraps extended status 2; the PGS LEDs come from its data bytes through updatePanel_0.
     TelegramData tlg = new TelegramData(doorLeaf.getStatusExt(2));
     
     boolean fstAktiv = doorLeaf.isFstActiv();
     // Passes the leaf's current isFstActiv() flag to DbTool.updateFstParam on every refresh,
     // before any LED is drawn.
     DbTool.updateFstParam(doorLeaf, fstAktiv);
    
     // Data byte 0 equal to 64 grays and disables all LEDs; any other value enables them and draws
     // them from the telegram.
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
     // Same bit walk as EdPgsPanel: button i tests 128 shifted right i times. When
     // isDcwPgsEnabled() is false the access value is forced to 0, which disables every button.
     int mask = 128;
     long accsess = doorLeaf.getPgsAccess();
     if(!doorLeaf.isDcwPgsEnabled())
       accsess = 0;
     for (int i = 0; i < allButtons.length; i++) {
       boolean rights = true;
       // Button 0 additionally needs getVerriegelnFlag(); example: access 0x80 with the flag false
       // leaves button 0 disabled.
       if(i == 0) 
       {
         rights = doorLeaf.getVerriegelnFlag();
       }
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


	/**
	 * One drawable part of the door picture: a polygon filled in color with alpha transparenz, an
	 * optional caption t at xText/yText, and an optional stoerung text in stoerungColor. A null
	 * stoerung is not drawn at all.
	 */
	private class Element {
		public Polygon rectangle = new Polygon();
		public Color color = Color.BLUE;
		public float transparenz = 0.1f;
		
		/**
		 * Hinge geometry for leaf elements: x_1 is the fixed edge's x, y_1 and y_2 its top and
		 * bottom, r the leaf width used as swing radius by updatePanel.
		 */
		public int x_1 = 0;
		public int y_1 = 0;
		public int y_2 = 0;
		public int r = 0;
		public int xText = 0;
		public int yText = 0;
		public String t = "";
		
		public Color stoerungColor = Color.RED;

		public int xStoerungText = 0;
		public int yStoerungText = 0;

		/**
		 * null suppresses the red text in paint; updatePanel sets an empty string to clear it and
		 * text 439 to show it.
		 */
		public String stoerung = null;
		public float stoerungTransp = 1.0f;

		public Element() {}

	}

	/**
	 * Draws a door from above with one or two leaves swung by the angles found in the extended
	 * status telegrams. Geometry is built lazily on the first update with a non-zero width and
	 * rebuilt when the leaf type changes; paint only draws the stored polygons and the counter
	 * text.
	 */
	private class EdVisualPanel extends JPanel implements UpdateStatusInterface {

		/**
		 * Five entries after createRectangle, addressed by the index constants below; the R_FLÜGEL
		 * slot holds null for a single-leaf door, so every access to it must check for null.
		 */
		private ArrayList<Element> elements;

		private ArrayList<Line2D> lineList;

		private int FLUCHT = 0;
		private int L_FLÜGEL = 1;
		private int R_FLÜGEL = 2;
		private int VERRIGELUNG = 3;
		private int RAHMEN = 4;

		/**
		 * false forces createRectangle on the next update; reset whenever the leaf type changes.
		 */
		boolean create = false;

		/**
		 * Starts at -1 so the first update always sees a type change and builds the geometry.
		 */
		private int typ = -1;

		/**
		 * Alpha of the counter text; it fades in while the counter is non-zero and out while it is
		 * zero.
		 */
		public float counterTransparenz = 0.0f;

		private int counter = 0;
		public int textX = 0;
		public int textY = 0;

		public Font allFont = Defines.TMS_FONT_11;
		public Font counterFont = Defines.TMS_FONT_11;

		/**
		 * Current counter font size, shrunk down to 4 while fading out and grown back up to 11.
		 */
		int counterSize = 11;

		public EdVisualPanel() {
			super();

			setBackground(Defines.PANEL_BACKGROUND);

			elements = new ArrayList<Element>();
			lineList = new ArrayList<Line2D>();
		}

		@Override
		public GridBagConstraints getGBC() {

			return (makegbc( 0, 0, 1, 2, 0.0, 0.0));
		}

		@Override
		public void setVoid() {
			// Nothing happens before the geometry exists; afterwards text 439 is placed under the
			// left leaf and, for a two-leaf door, under the right leaf too.
			if (elements.size() != 0) {
				elements.get(L_FLÜGEL).stoerung = ReadIni.getText(439);
				if (elements.get(R_FLÜGEL) != null) {
					elements.get(R_FLÜGEL).stoerung = ReadIni
							.getText(439);
				}
			}
		}

		private void createRectangle(Rectangle bounds) {
			elements.clear();
			// The list is rebuilt from scratch so the polygons start empty; addPoint would
			// otherwise append to points left from an earlier layout.
			for (int i = 0; i < 5; i++) {
				elements.add(new Element());
			}

			elements.get(L_FLÜGEL).transparenz = 0.1f;
			elements.get(R_FLÜGEL).transparenz = 0.1f;
			elements.get(FLUCHT).color = Color.WHITE;
			elements.get(FLUCHT).transparenz = 1f;
			elements.get(VERRIGELUNG).color = Color.GRAY;
			elements.get(VERRIGELUNG).transparenz = 0.5f;

			int x_0;
			int y_0;
			int h_0;
			int w_0;

			int x_1;
			int y_1;
			int h_1;
			int w_1;

			int x_2;
			int y_2;
			int h_2;
			int w_2;

			int x_3;
			int y_3;
			int h_3;
			int w_3;
			
			// Worked example for bounds 450 x 250: width = 400 (already a multiple of 4), height =
			// 250 - 40 - 5 = 205; the left leaf starts at x 100 and is 100 wide, the right leaf
			// starts at x 201 and is 99 wide.
			int vHeight = 5;
			int width = (bounds.width - 50);
			// Rounds width down to a multiple of 4 so its quarters divide evenly; 403 becomes 400.
			width = (width / 4) * 4;
			int height = (bounds.height - 40 - vHeight);

			// Local copy read fresh from the leaf; 0 means a single leaf and drops the right-leaf
			// element below.
			int typ = doorLeaf.getFluegelType();

			// stoerung text positions: 20 pixels right of centre for the right leaf, 80 left of
			// centre for the left leaf, both on the bottom line.
			elements.get(R_FLÜGEL).xStoerungText = (width / 2) + 20;
			elements.get(R_FLÜGEL).yStoerungText = height;

			elements.get(L_FLÜGEL).xStoerungText = (width / 2) - 80;
			elements.get(L_FLÜGEL).yStoerungText = height;

			// The white escape area starts just inside the left leaf; for a single leaf it is a
			// quarter minus 4 wide, e.g. 96 for width 400.
			x_0 = ((width / 4) + 2);
			y_0 = vHeight;
			w_0 = (width / 4) - 4;
			h_0 = height;
			
			// Two leaves: the escape area covers both, half the width minus 4, e.g. 196.
			if (typ != 0) {
				w_0 = (width / 2) - 4;
			}
			
			x_1 = (width / 4);
			y_1 = vHeight;
			w_1 = width / 4;
			h_1 = height - 1;

			x_2 = (width / 2) + 1;
			y_2 = vHeight;
			w_2 = (width / 4) - 1;
			h_2 = h_1;
			
			// The lock bar is centred across both leaves for a double door (x 190 for width 400)
			// and shifted left for a single leaf (x 180).
			x_3 = (width / 2) - 10;
			if (typ == 0) {
				x_3 = (width / 2) - 20;
			}
			y_3 = 0;
			w_3 = 20;
			h_3 = vHeight;

			Polygon rectangle;

			// Points are added top left, top right, bottom right, bottom left; updatePanel later
			// moves points 1 and 2 of the left leaf and points 0 and 3 of the right leaf, so this
			// order must not change.
			rectangle = elements.get(FLUCHT).rectangle;
			rectangle.addPoint(x_0, y_0);
			rectangle.addPoint(x_0 + w_0, y_0);
			rectangle.addPoint(x_0 + w_0, y_0 + h_0);
			rectangle.addPoint(x_0, y_0 + h_0);

			// A 3 pixel wide strip along the left leaf's hinge edge.
			rectangle = elements.get(RAHMEN).rectangle;
			rectangle.addPoint(x_1, y_1);
			rectangle.addPoint(x_1 + 3, y_1);
			rectangle.addPoint(x_1 + 3, y_1 + h_1);
			rectangle.addPoint(x_1, y_1 + h_1);

			rectangle = elements.get(L_FLÜGEL).rectangle;
			rectangle.addPoint(x_1, y_1);
			rectangle.addPoint(x_1 + w_1, y_1);
			rectangle.addPoint(x_1 + w_1, y_1 + h_1);
			rectangle.addPoint(x_1, y_1 + h_1);
			elements.get(L_FLÜGEL).x_1 = x_1;
			elements.get(L_FLÜGEL).y_1 = y_1;
			elements.get(L_FLÜGEL).y_2 = y_1 + h_1;
			elements.get(L_FLÜGEL).r = w_1;
			elements.get(L_FLÜGEL).t = ReadIni.getText(4971);

			// For a single leaf the right element is removed but the list keeps five slots, so the
			// index constants stay valid.
			if (typ == 0) {
				elements.set(R_FLÜGEL, null);
			}
			if (typ != 0) {

				rectangle = elements.get(R_FLÜGEL).rectangle;
				rectangle.addPoint(x_2, y_2);
				rectangle.addPoint(x_2 + w_2, y_2);
				rectangle.addPoint(x_2 + w_2, y_2 + h_2);
				rectangle.addPoint(x_2, y_2 + h_2);

				elements.get(R_FLÜGEL).x_1 = x_2;
				elements.get(R_FLÜGEL).y_1 = y_2;
				elements.get(R_FLÜGEL).y_2 = y_2 + h_2;
				elements.get(R_FLÜGEL).r = w_2;
				elements.get(R_FLÜGEL).t = ReadIni.getText(4972);
			}
			// Counter text position: for a single leaf it is computed from the raw bounds width,
			// for two leaves from the rounded width.
			if (typ == 0) {
				this.textX = (bounds.width / 4) + 40;
				this.textY = height;

			} else {
				this.textX = (width / 2) - 20;
				this.textY = height;
			}

			// Lock bar 20 wide and vHeight high at the top edge of the panel.
			rectangle = elements.get(VERRIGELUNG).rectangle;
			rectangle.addPoint(x_3, y_3);
			rectangle.addPoint(x_3 + w_3, y_3);
			rectangle.addPoint(x_3 + w_3, y_3 + h_3);
			rectangle.addPoint(x_3, y_3 + h_3);

		}

		@Override
		public void updatePanel() {

			int angleGangfluegel = 0;
			int angleStandfluegel = 0;
			int radiusGangfluegel = 0;
			int radiusStandfluegel = 0;

			Element element = null;

			// A changed leaf type clears create so the next pass rebuilds the geometry for the new
			// number of leaves.
			int newTyp = doorLeaf.getFluegelType();
			if (newTyp != typ) {
				typ = newTyp;
				create = false;
			}

			// Bounds are read each time; a zero width means the panel has not been laid out, and
			// the method returns before building geometry from it.
			Rectangle bounds = this.getBounds();

			String tlg = doorLeaf.getStatusExt(2);
			String tlg_2 = null;

			if (bounds.width == 0) {
				return;
			}

			if (create == false) {
				create = true;
				createRectangle(bounds);
			}

			// At least five bytes of 3 characters are needed; shorter or missing telegrams show
			// the stoerung texts through setVoid.
			if (tlg != null && tlg.length() >= 15) {
			
				int verrigelt = 0;
				int zu = 0;

				// Types 2 and 4 keep their own telegram in tlg_2 and take the lock state from the
				// twin leaf found by getFlugelAdr in ViewDoorStatus.doorLeafsMap; without a twin
				// both values stay 0.
				if (typ == 2 || typ == 4) {
					tlg_2 = tlg;
					DoorLeaf zwilling = ViewDoorStatus.doorLeafsMap.get(doorLeaf.getFlugelAdr());									
					if (zwilling != null) {
						tlg = zwilling.getStatusExt(2);					
						if (tlg != null && tlg.length() >= 18) {
							verrigelt = Tools.getIntAt(tlg.substring(6, 9));
							zu = Tools.getIntAt(tlg.substring(3, 6));
						}
					}
				} else {
					// Byte 2 (characters 6 to 9) is the lock value and byte 1 (characters 3 to 6)
					// the closed value, both read through Tools.getIntAt.
					verrigelt = Tools.getIntAt(tlg.substring(6, 9));
					zu = Tools.getIntAt(tlg.substring(3, 6));
				}

				// Clears earlier stoerung texts so only the checks below can set them again.
				element = elements.get(L_FLÜGEL);
				if (element != null) {
					element.stoerung = "";
				}

				element = elements.get(R_FLÜGEL);
				if (element != null) {
					element.stoerung = "";
				}

				// Red only when lock value 2 and closed value 5 coincide, otherwise green; a lock
				// value of 5 overrides both with opaque yellow.
				elements.get(VERRIGELUNG).color = (verrigelt == 2 & zu == 5)? Color.RED : Color.GREEN;
				elements.get(VERRIGELUNG).transparenz = 0.5f;
				
				if (verrigelt == 5) {
					elements.get(VERRIGELUNG).color = Color.YELLOW;
					elements.get(VERRIGELUNG).transparenz = 1f;
				}

				// Gangflügel

				if (typ == 1 || typ == 0 || typ == 3) {

					// Angle from characters 12 to 18 with spaces removed, read as hex: " 00 5A"
					// gives "005A", 90 degrees. The swing radius is the left leaf's width.
					angleGangfluegel = Integer.parseInt(tlg.substring(12, 18)
							.replace(" ", ""), 16);
					radiusGangfluegel = elements.get(L_FLÜGEL).r;
				}

				DoorLeaf zwilling;
				
				// Standflügel

				if (typ == 1 || typ == 3) {										
					// Types 1 and 3: the standing leaf's angle comes from the twin's telegram; a
					// short twin telegram puts text 439 under the left leaf, and a missing twin
					// leaves the angle at 0.
					zwilling = ViewDoorStatus.doorLeafsMap.get(doorLeaf.getFlugelAdr());
					if (zwilling != null) {			
						tlg_2 = zwilling.getStatusExt(2);					
						if (tlg_2 != null && tlg_2.length() >= 18) {
							angleStandfluegel = Integer.parseInt(tlg_2.substring(12, 18).replace(" ", ""), 16);
							radiusStandfluegel = elements.get(R_FLÜGEL).r;	
							
						
							elements.get(L_FLÜGEL).stoerung = null;					
						}else {
							elements.get(L_FLÜGEL).stoerung = ReadIni.getText(439);					
						}

					}
				}

				// Types 2 and 4: this leaf's own telegram, kept in tlg_2, gives the right leaf's
				// angle, and the twin's telegram gives the left leaf's angle or text 439 under the
				// right leaf.
				if (typ == 2 || typ == 4) {
					Polygon rectangle = elements.get(R_FLÜGEL).rectangle;
					if (rectangle != null) {
						angleStandfluegel = Integer.parseInt(tlg_2.substring(
								12, 18).replace(" ", ""), 16);

						radiusStandfluegel = elements.get(R_FLÜGEL).r;
					}
					
					zwilling = ViewDoorStatus.doorLeafsMap.get(doorLeaf.getFlugelAdr());
					if(zwilling!=null) {
					
					tlg = zwilling.getStatusExt(2);
					

					if (tlg == null || tlg.length() < 18) {
						elements.get(R_FLÜGEL).stoerung = ReadIni.getText(439);
					} else {
						angleGangfluegel = Integer.parseInt(
								tlg.substring(12, 18).replace(" ", ""), 16);
						radiusGangfluegel = elements.get(L_FLÜGEL).r;

						elements.get(R_FLÜGEL).stoerung = null;
					}
					}

				}

				// Rotates the left leaf's free edge around the hinge: dx = r cos(angle), dy = r
				// sin(angle). For r = 100, angle 0 gives dx 100, dy 0 (flat); 90 gives dx 0, dy
				// 100.
				int dx = (int) ((radiusGangfluegel)
						* (Math.cos((double) angleGangfluegel * Math.PI / 180.)));
				int dy = (int) (radiusGangfluegel * (Math
						.sin((double) angleGangfluegel * Math.PI / 180.)));

				Polygon rectangle = elements.get(L_FLÜGEL).rectangle;

				// Moves points 1 and 2, the free edge, and anchors the caption 60 pixels left of
				// and 10 below the top free corner.
				int x = elements.get(L_FLÜGEL).x_1 + dx;
				int y = elements.get(L_FLÜGEL).y_1 + dy;
				rectangle.xpoints[1] = x;
				rectangle.ypoints[1] = y;
				element = elements.get(L_FLÜGEL);
				element.xText = x - 60;
				element.yText = y + 10;

				x = elements.get(L_FLÜGEL).x_1 + dx;
				y = elements.get(L_FLÜGEL).y_2 + dy;
				rectangle.xpoints[2] = x;
				rectangle.ypoints[2] = y;

				// Only a two-leaf door has this element; its points 0 and 3, the edge nearest the
				// centre, are moved by offsets computed from angleStandfluegel and
				// radiusStandfluegel.
				element = elements.get(R_FLÜGEL);
				if (element != null) {
					rectangle = element.rectangle;
					dx = (int) ((radiusStandfluegel)
							* (Math.sin((double) angleStandfluegel * Math.PI
									/ 180.)));
					dy = (int) (radiusStandfluegel * (Math
							.sin((double) angleStandfluegel * Math.PI / 180.)));

					x = elements.get(R_FLÜGEL).x_1 + dx;
					y = elements.get(R_FLÜGEL).y_1 + dy;
					rectangle.xpoints[0] = x;
					rectangle.ypoints[0] = y;
					element.xText = x + 10;
					element.yText = y + 10;

					x = elements.get(R_FLÜGEL).x_1 + dx;
					y = elements.get(R_FLÜGEL).y_2 + dy;
					rectangle.xpoints[3] = x;
					rectangle.ypoints[3] = y;
				}
				// For types 2 and 4, tlg now holds the twin's telegram, so the counter is read
				// from the twin; characters 28 to 33 read as hex give seconds.
				if (tlg != null && tlg.length() >= 33) {
					counter = Integer.parseInt(tlg.substring(28, 33)
							.replace(" ", ""), 16);
					// Fade in by 0.02 per update up to 0.9, about 45 updates from invisible; fade
					// out by 0.05 while the counter is 0, with the font growing back to 11 or
					// shrinking to 4 in steps of one point.
					if (counter > 0 && counterTransparenz < 0.9f) {
						counterTransparenz = counterTransparenz + 0.02f;
						if (counterSize < 11) {
							counterSize++;
							counterFont = new Font("Arial", Font.PLAIN,
									counterSize);
						}
					} else if (counter == 0 && counterTransparenz > 0.05) {
						counterTransparenz = counterTransparenz - 0.05f;
						if (counterSize > 4) {
							counterSize--;
							counterFont = new Font("Arial", Font.PLAIN,
									counterSize);
						}

					}

				} else {
					// A short telegram resets the counter to 0 but leaves its transparency as it
					// is.
					counter = 0;
				}

				repaint();
			} else {
				// No usable telegram: the stoerung texts are set, but no repaint is requested
				// here.
				setVoid();
			}

		}

		/**
		 * SRC_OVER with the given alpha; used for every fill and text so parts overlay each other.
		 */
		private AlphaComposite makeComposite(float alpha) {
			int type = AlphaComposite.SRC_OVER;
			return (AlphaComposite.getInstance(type, alpha));
		}

		@Override
		public void paint(Graphics g) {

			super.paint(g);

			Element element;
			int x;
			Graphics2D g2 = (Graphics2D) g;

			int std = 0;
			int min = 0;
			int sec = 0;

			// Splits the seconds counter into hours, minutes and seconds: 3725 gives 01:02:05.
			x = counter;
			std = x / 3600;
			x = x - 3600 * std;
			min = x / 60;
			x = x - 60 * min;
			sec = x;

			String textCounter = String.format("%02d:%02d:%02d", std, min, sec);

			for (int i = 0; i < elements.size(); i++) {
				element = elements.get(i);
				// Null entries, the missing right leaf of a single door, are skipped.
				if (element != null) {

					g2.setColor(element.color);
					g2.setComposite(makeComposite(element.transparenz));

					Polygon r = element.rectangle;

					g2.fill(r);

					// Captions are drawn at 30 percent alpha in the element's own color, after its
					// fill.
					g2.setComposite(makeComposite(0.3f));

					g2.drawString(element.t, element.xText, element.yText);

					if (element.stoerung != null) {
						g2.setColor(element.stoerungColor);
						g2.setComposite(makeComposite(element.stoerungTransp));
						g2.drawString(element.stoerung, element.xStoerungText,
								element.yStoerungText);
					}
				}
			}

			// The counter is drawn last, at its fading alpha and in counterFont; allFont is
			// restored afterwards.
			g2.setComposite(makeComposite(counterTransparenz));
			g2.setFont(counterFont);
			g2.drawString(textCounter, this.textX, this.textY);

			g2.setFont(allFont);

		}

	}

	private class Es2020DoorTypPanel extends MyPanel implements
	UpdateStatusInterface {

		private JLabel jLabel_2		;
		
		/**
		 * Device 42 shows text 5561, every other device text 9076; update later rewrites the label
		 * text from the leaf's Es2020 flags.
		 */
		public Es2020DoorTypPanel(int device) {
			super(5260);
			allJLabel = new JLabel[] {jLabel_2}; 
			allJLabelCol_2 = new JLabel[1];
			// Mask, byte and color settings for the shared base; updatePanel below reads its bit
			// directly instead of using them.
			allMask = new int[] {0x40};
			allMaskType = new int[] {2};
			if(device == 42) {
				allTexte = new int[] {5561};
			}
			else
			{
				allTexte = new int[] {9076};
			}
			allToolTipText = new int[] {-1};
			alleBytes = new int[]  {7};
			alleBytesAnzahl = new int[] {1};
			alleLedColor = new int[] {2};

			super.ini();
		}
		
		@Override
		public GridBagConstraints getGBC() {

			return (makegbc( 0, 3, 1, 1, 0.0, 0.0));
		}

		@Override
		public void updatePanel() {
						
			String data = doorLeaf.getStatusExt(2);

			// Needs a non-null first label and telegram; after trimming, s[7] is the eighth byte,
			// so the telegram must hold at least eight bytes.
			if (allJLabel[0] != null && data != null && data.length() >= 1) {
				data = data.trim();
				String s[] = data.split(" ");
				String b =Globals.HexToBinary(s[7]);				
				char[] Bits = b.toCharArray();		
				// Bits[1] is the second character of Globals.HexToBinary's result for byte 7; '1'
				// gives a red background, anything else a fully transparent one.
				if (Bits[1] == '1') {
					allJLabel[0].setBackground(Defines.RED_COLOR);

				} else
				{
					allJLabel[0].setBackground(new Color (0, 0, 0, 0));
				}

				repaint();
			}

			
		}

	}

	private class EsDoorTypPanel extends MyPanel implements
			UpdateStatusInterface {

		private JLabel jLabel_1	;
		private JLabel jLabel_2		;
		
		public EsDoorTypPanel() {
			super(5260);
			allJLabel = new JLabel[] {jLabel_1, jLabel_2}; 
			allJLabelCol_2 = new JLabel[2];
			allMask = new int[] {0x0001,0x0004};
			allMaskType = new int[] {1,1};
			allTexte = new int[] {5261,5561};
			allToolTipText = new int[] {-1, -1};
			alleBytes = new int[]  {7,7};
			alleBytesAnzahl = new int[] {1,1};
			alleLedColor = new int[] {1,4};

			super.ini();
		}

		@Override
		public GridBagConstraints getGBC() {

			return (makegbc( 0, 3, 1, 1, 0.0, 0.0));
		}

		@Override
		public void updatePanel() {
			
			// The second row is enabled only when isEsFia() holds; the first row stays as the base
			// code leaves it.
			if (allJLabel[1] != null)
				allJLabel[1].setEnabled(doorLeaf.isEsFia());			
			
			String data = doorLeaf.getStatusExt(2);

			// The generic base update reads byte 7 with masks 0x0001 and 0x0004 from extended
			// status 2.
			updatePanel(data);

		}

	}

	/**
	 * The leaf must be non-null: its device type is read at once to pick the inner panels.
	 */
	public DoorStatusTab(DoorLeaf doorLeaf) {

		super();
		
		m_panel = new JPanel(new BorderLayout());
		m_panel.setBackground(Defines.PANEL_BACKGROUND);

		// m_panel becomes the viewport's view; both get the panel background so unused space
		// matches.
		this.getViewport().add(m_panel);
		this.getViewport().setBackground(Defines.PANEL_BACKGROUND);

		// Stored before init because panel constructors such as ScuTvPanel_II read the field.
		this.doorLeaf = doorLeaf;
		int deviceType = doorLeaf.getDeviceTyp();
		
		init(deviceType);
		// ToolTipManager.sharedInstance() is global, so this dismiss delay applies to every
		// tooltip in the application.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);		
	}

	private void init(int deviceType) {
		JPanel buttonsPanel = new JPanel(new BorderLayout());
		buttonsPanel.setBackground(Defines.PANEL_BACKGROUND);
		JPanel standardButtonsPanel = new JPanel();
		standardButtonsPanel.setBackground(Defines.PANEL_BACKGROUND);

		
		
		// Sizes, panel order and IMT numbers all follow this list's order.
		standardTasten = new ArrayList<CreateButton>();

		jButtonKurzzeit.setPreferredSize(new Dimension(200, 30));
		
		jButtonLangzeit.setPreferredSize(new Dimension(200, 30));
		jButtonDauer.setPreferredSize(new Dimension(200, 30));
		jButtonVerriegeln.setPreferredSize(new Dimension(200, 30));
		jButtonFrei.setPreferredSize(new Dimension(200, 30));
		
		standardTasten.add(jButtonKurzzeit);
		standardTasten.add(jButtonLangzeit);
		standardTasten.add(jButtonDauer);
		standardTasten.add(jButtonVerriegeln);
		standardTasten.add(jButtonFrei);

		zusattzButtonsPanel = new JPanel();
		zusattzButtonsPanel.setBackground(Defines.PANEL_BACKGROUND);

		for (int i = 0; i < standardTasten.size(); i++) {
			standardButtonsPanel.add(standardTasten.get(i));
		}

		// IMT values run 1 to 5 in list order: Kurzzeit 1, Langzeit 2, Dauer 3, Verriegeln 4, Frei
		// 5.
		for (int i = 0; i < standardTasten.size(); i++) {
			standardTasten.get(i).setIMT(i + 1);
		}

		buttonsPanel.add(standardButtonsPanel, BorderLayout.SOUTH);

		// The button row goes SOUTH; createDoorStatus later puts the status grid in CENTER.
		m_panel.add(buttonsPanel, BorderLayout.SOUTH);
		
		// panels must exist before createDoorStatus starts adding to it.
		iniPanels();

		gbl = new GridBagLayout();
		
		createDoorStatus(deviceType);
		
	}

	@Override
	public void processButtonEvent(CreateButtonEvent e) {
		// Maps the pressed button to an event number: Kurzzeit 1, Langzeit 2, Dauer 3, Verriegeln
		// 4, Frei 5; unknown ids are ignored.
		int source = e.getID();
		if (source == jButtonVerriegeln.getID()) {
			sendButtonEvent(4);
		} else if (source == jButtonKurzzeit.getID()) {
			sendButtonEvent(1);
		} else if (source == jButtonLangzeit.getID()) {
			sendButtonEvent(2);
		} else if (source == jButtonDauer.getID()) {
			sendButtonEvent(3);
		} else if (source == jButtonFrei.getID()) {
			sendButtonEvent(5);
		}
	}


	/**
	 * Device type 15 sends a V telegram to every DCW extension of the leaf and returns; all other
	 * types send one ThreadCommand with the event number after testeNorm accepts the matching
	 * command string.
	 */
	private void sendButtonEvent(int event) {
		if (doorLeaf != null) {
			// TelegramV an alle DCW-Erweiterungen der Tuerstation
			if (doorLeaf.getDeviceTyp() == 15) {

				HashMap<String, DcwLeaf> map = doorLeaf.getAllDcwExt();
				Set entries = map.entrySet();
				Iterator it = entries.iterator();
				// Event 1 sends 8, event 2 sends 2, event 4 sends 1; events 3 and 5 match no case
				// and pass -1 on unchanged.
				int cmd = -1;
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					switch (event) {

					case 1:
						cmd = 8;
						break;
					case 2:
						cmd = 2;
						break;
					case 4:
						cmd = 1;
						break;

					default:
						break;
					}
					Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus(); // wir brauchen im dieser Phase nicht um die Tuerstellungsabfrage
					// Extensions are handled one after another: each send starts only after the
					// previous thread has stopped, and position polling is paused and resumed
					// around every single send.
					ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(((DcwLeaf) entry.getValue()), cmd);
					tSend.start();

					// warten bis der Thread tSend fertig ist
					while (tSend.isRunning()) {
						try {
							Thread.sleep(500);

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus(); // jetzt dürfen wir wieder Status abfragen

				}
				// Type 15 never reaches the single-command path below.
				return;

			}

			// Telegramm an alle andere Tuerstationen
			String cmd = doorLeaf.getDoorPanel().getCommand(event);
			// The command string only decides whether testeNorm allows sending; ThreadCommand
			// itself receives the event number, is not waited for, and position polling is not
			// paused here.
			if (doorLeaf.getDoorPanel().testeNorm(cmd)) {

				{
					ThreadCommand tSend = new ThreadCommand(doorLeaf, event);
					tSend.start();
				}

			}
		}
	}

	/**
	 * The check box name carries its notify bit as decimal text; clicking flips that bit in the
	 * leaf's notify mask by XOR and stores the new mask in the database.
	 */
	private JCheckBox createCheckBox(int TextNumber) {

		JCheckBox jCheckBox = new JCheckBox();
		jCheckBox.setName(Integer.toString(TextNumber));
		jCheckBox.setPreferredSize(DIMENSION_18_16);
		jCheckBox.setFocusPainted(false);
		// Starts selected regardless of the stored mask; panels that use it, such as
		// Te25AlarmPanel, set the real state in updatePanel.
		jCheckBox.setSelected(true);
		jCheckBox.setToolTipText(ReadIni.getText(1743));

		jCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {

				Object obj = event.getSource();

				String mask = ((JCheckBox) obj).getName();

				int m_Notify = DoorStatusTab.this.doorLeaf.getNotify();

				// XOR toggles one bit: notify 0x05 with mask "1" becomes 0x04, a second click
				// restores 0x05.
				m_Notify = m_Notify ^ Integer.parseInt(mask);

				DoorStatusTab.this.doorLeaf.updateNotify(m_Notify);
				try {
					// The leaf is updated before the database, so a failed write leaves the leaf
					// changed; SQLException goes to FastSQL.testDatabaseLost.
					DbTool.updateVisualNotify(m_Notify, DoorStatusTab.this.doorLeaf.getAddress(), null);
				} catch (SQLException e) {
					FastSQL.testDatabaseLost(e);
				}
			}
		});
		return jCheckBox;
	}

	/**
	 * With icons enabled in ReadIni the label gets a gray LED; otherwise it becomes an opaque
	 * label whose background shows the alert color for false.
	 */
	private JLabel createLabelIcon(final int textNumber) {
		String text = ReadIni.getText(textNumber);
		final JLabel label = new JLabel(text);
		label.setFont(FONT_11);
		label.setForeground(Color.black);
		label.setPreferredSize(DIMENSION_320_15);
		if (ReadIni.getWithIcon()) {
			label.setIcon(Defines.GRAY_LED);
		} else {
			label.setBorder(BorderFactory.createEmptyBorder());
			label.setOpaque(true);
			label.setBackground(Tools.getLabelAlertColor(false));
		}
		return label;
	}

	/**
	 * Same as the one-argument form but with a caller-given preferred size.
	 */
	private JLabel createLabelIcon(final int textNumber, Dimension dim) {
		String text = ReadIni.getText(textNumber);
		final JLabel label = new JLabel(text);
		label.setFont(FONT_11);
		label.setForeground(Color.black);
		label.setPreferredSize(dim);
		if (ReadIni.getWithIcon()) {
			label.setIcon(Defines.GRAY_LED);
		} else {
			label.setBorder(BorderFactory.createEmptyBorder());
			label.setOpaque(true);
			label.setBackground(Tools.getLabelAlertColor(false));
		}
		return label;
	}

	/**
	 * Output label showing the switched-off icon until updatePanel sets the real state.
	 */
	private JLabel createOutputLabelIcon() {
		final JLabel label = new JLabel(Defines.SWITCHOFF);
		return label;
	}

	/**
	 * Plain 11 point black label, 320 x 15.
	 */
	private JLabel createLabel(final String text) {
		final JLabel label = new JLabel(text);
		label.setFont(FONT_11);
		label.setForeground(Color.black);
		label.setPreferredSize(DIMENSION_320_15);
		return label;
	}

	/**
	 * Main refresh entry: must run before the panels are read, since they all use the field it
	 * sets.
	 */
	public void update(DoorLeaf p_doorLeaf) {

		this.doorLeaf = p_doorLeaf;

		if(description!=null) {
			description.setLeaf(doorLeaf);
		}
		// es2020DoorTypPanel exists only for device 41 or 42 tabs, so these flags must be false
		// for other leaves.
		if (p_doorLeaf.isEs2020_FST()) {
			es2020DoorTypPanel.allJLabel[0].setText(ReadIni.getText(5561));

		}else if(p_doorLeaf.isEs2020_STANDARD()){
			es2020DoorTypPanel.allJLabel[0].setText(ReadIni.getText(9076));
		}


        this.m_Notify = p_doorLeaf.getNotify();
		this.m_Status = p_doorLeaf.getStatus();


		for (JComponent comp : panels) {

			// Only an empty status selects setVoid; any other status, even a short one, reaches
			// updatePanel, and each panel checks the length itself.
			if (m_Status.equals("")) {
				((UpdateStatusInterface) comp).setVoid();
			} else {
				((UpdateStatusInterface) comp).updatePanel();
			}
		}

		// Buttons are recomputed after the panels.
		updateButtons(p_doorLeaf);
	}

	/**
	 * First sets every standard button from the leaf by its IMT, then applies device-specific
	 * overrides; the overrides must come after the loop because they replace its enable and
	 * visibility results.
	 */
	private void updateButtons(DoorLeaf m_doorLeaf) {

		for (int i = 0; i < standardTasten.size(); i++) {
			CreateButton button = standardTasten.get(i);
			int imt = button.getIMT();
			// Zustandabhangig enabled schalten (an Turentyp und Status angepasst)
			boolean en;
			// Only leaf types 0, 1 and 3 may enable buttons; types 2 and 4 disable all five.
			if (m_doorLeaf.getFluegelType() == 1 || m_doorLeaf.getFluegelType() == 0
					|| m_doorLeaf.getFluegelType() == 3) {
				en = m_doorLeaf.getButtonFlag(imt);
			} else {
				en = false;
			}

			// text setzen
			button.setText(m_doorLeaf.getButtonName(imt));

			// Icon setzen
			button.setIcon(m_doorLeaf.getButtonIcon(imt));

			// Flag setzen
			button.setEnabled(en);
		}

		// maschinentyp abhangig buttons sichtbar schalten... oder nicht...
		if (Tools.istIo(m_doorLeaf.getDeviceTyp())) {
			// Index 4 is jButtonFrei; it is disabled and hidden for IO devices.
			CreateButton button = standardTasten.get(4);
			button.setEnabled(false);
			button.setVisible(false);
		}

		// Zusatzbuttons anzeigen oder nicht... ES200
		if (Tools.isES200(m_doorLeaf.getDeviceTyp())) {
			// The extra button panel is shown only for ES200 device types.
			zusattzButtonsPanel.setVisible(true);
		} else {
			zusattzButtonsPanel.setVisible(false);
		}

		// Zusatzbuttons anzeigen oder nicht... ES / Ed
		if (Tools.istAllEsEd(m_doorLeaf.getDeviceTyp())) {

			long accsess = m_doorLeaf.getPgsAccess();
			boolean enabled = m_doorLeaf.isDcwPgsEnabled();

			// Dauer needs access bit 0x08, Verriegeln bit 0x80, both need isDcwPgsEnabled() and
			// their own leaf flag. Example: access 0x88 with both flags true enables both.
			jButtonDauer.setEnabled((accsess & 0x00000008) != 0 && enabled && m_doorLeaf.getDauerFlag());
			jButtonVerriegeln.setEnabled(
					(accsess & 0x00000080) != 0 && enabled && m_doorLeaf.getVerriegelnFlag());

			boolean isPGS_AUS_active = true;

			// Reads this.doorLeaf, which update has just set to the same leaf as the parameter.
			TelegramData tlg = new TelegramData(doorLeaf.getStatusExt(2));
			if (tlg != null) {
				// A first data byte of 1 disables Kurzzeit; any other value enables it.
				if(tlg.getDataByteAt(0) == 1){
					isPGS_AUS_active = true; // AUS
				}else{
					isPGS_AUS_active = false; // EIN
				}
			}
			if(isPGS_AUS_active) {
				jButtonKurzzeit.setEnabled(false);
			}else{
				jButtonKurzzeit.setEnabled(true);
			}
		}

		// Zusatzbuttons anzeigen oder nicht... ES2020
		if (Tools.isES2020(m_doorLeaf.getDeviceTyp())) {

			// Freigeben
			long access = m_doorLeaf.getPgsAccess();

			
			// Same binary text as in Es2020PgsPanel; b[8] gates Kurzzeit and b[17] gates Frei.
			String s = Globals.DualToBinary(access, 32);
            String[] b = s.split("");


			boolean isPGS_AUS_active = true;

			TelegramData tlg = new TelegramData(doorLeaf.getStatusExt(2));
			if (tlg != null) {
				if(tlg.getDataByteAt(0) == 1){
					isPGS_AUS_active = true; // AUS
				}else{
					isPGS_AUS_active = false; // EIN
				}
			}

			jButtonKurzzeit.setVisible(true);
		    // Kurzzeit is always shown for Es2020 but enabled only when b[8] is "1" and the first
		    // data byte is not 1.
		    if(b[8].equals("1")) {
		    	if(isPGS_AUS_active) {
		    		jButtonKurzzeit.setEnabled(false);
		    	}else {
		    		jButtonKurzzeit.setEnabled(true);
		    	}

		    }else {
		    	jButtonKurzzeit.setEnabled(false);
		    }

		    // Es2020 hides Langzeit, Dauer and Verriegeln entirely.
		    jButtonLangzeit.setVisible(false);
		    jButtonDauer.setVisible(false);
		    jButtonVerriegeln.setVisible(false);

		    // Frei is shown and enabled together when b[17] is "1", otherwise hidden and disabled.
		    if(b[17].equals("1")) {
		    	jButtonFrei.setEnabled(true);
		    	jButtonFrei.setVisible(true);
		    }else {
		    	jButtonFrei.setEnabled(false);
		    	jButtonFrei.setVisible(false);
		    }


		}
	}

	/**
	 * Gray text with tooltip 4356 when the label's notify bit is clear, black with tooltip 4355
	 * when it is set; both tooltips embed the label's own text.
	 */
	private void setLabel(JLabel p_label, int p_mask) {
		int notify = doorLeaf.getNotify();
		if ((notify & p_mask) == 0) {
			p_label.setForeground(Color.gray);
			p_label.setToolTipText(ReadIni.getText(4356, new String[] { p_label.getText() }));
		} else {
			p_label.setForeground(Color.black);
			p_label.setToolTipText(ReadIni.getText(4355, new String[] { p_label.getText() }));
		}
	}

	// IoIn Panel
	private class IoInPanel_II extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		public IoInPanel_II() {
			super(448);

			// alleBytes is left all zero, so every row reads status byte 0 with its mask.
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[4];

			// Low four bits of byte 0, one per input.
			allMask = new int[] { 0x00000001, 0x00000002, 0x00000004, 0x00000008 };
			allMaskType = new int[] { 1, 1, 1, 1 };
			allTexte = new int[] { 265, 266, 267, 268 };
			allToolTipText = new int[] { 5681, 5682, 5683, 5684 };
			alleBytes = new int[4];
			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1 };
			super.ini();
		}

		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}

		public void updatePanel() {

			// The generic update draws the LEDs; the label texts are then replaced by configured
			// panel parameters.
			updatePanel(DoorStatusTab.this.doorLeaf);

			// nun noch Text setzen...
			DoorStatusTab.this.updateText(allJLabel[0], "E1_Text");
			DoorStatusTab.this.updateText(allJLabel[1], "E2_Text");
			DoorStatusTab.this.updateText(allJLabel[2], "E3_Text");
			DoorStatusTab.this.updateText(allJLabel[3], "E4_Text");
		}
	}

	/**
	 * A null parameter keeps the label's current text.
	 */
	private void updateText(JLabel label, String key) {
		String s = doorLeaf.getPanelParam(key);
		if (s != null) {
			label.setText(s);
		}
	}

	// IoOut Panel
	private class IoOutPanel_II extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		/**
		 * Relay icons shown in the second column of each row.
		 */
		private JLabel output1Icon = new JLabel(Defines.RELAISNC);
		private JLabel output2Icon = new JLabel(Defines.RELAISNC);
		private JLabel output3Icon = new JLabel(Defines.RELAISNC);
		private JLabel output4Icon = new JLabel(Defines.RELAISNC);

		public IoOutPanel_II() {
			super(449);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[] { output1Icon, output2Icon, output3Icon, output4Icon };

			allMask = new int[] { 0x00000001, 0x00000002, 0x00000004, 0x00000008 };
			allMaskType = new int[] { 1, 1, 1, 1 };
			allTexte = new int[] { 446, 447, 271, 272 };
			allToolTipText = new int[] { 5685, 5686, 5687, 5688 };
			// Every output row reads byte 1 with the low four bits.
			alleBytes = new int[] { 1, 1, 1, 1 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1 };
			// Relay icons per row for a set bit (RELAISNC) and a clear bit (RELAISNO).
			allJLabelCol_2_on = new Object[] { Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC };
			allJLabelCol_2_off = new Object[] { Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO };
			super.ini();
		}

		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}

		public void updatePanel() {

			updatePanel(DoorStatusTab.this.doorLeaf);

			// nun noch Text setzen...
			DoorStatusTab.this.updateText(allJLabel[0], "TextButton1");
			DoorStatusTab.this.updateText(allJLabel[1], "TextButton2");
			DoorStatusTab.this.updateText(allJLabel[2], "TextButton3");
			DoorStatusTab.this.updateText(allJLabel[3], "TextButton4");
		}
	}

	/**
	 * Same history display as TmsHistoryPanel, placed at column 1, row 3.
	 */
	private class MsvpHistoryPanel extends TmsHistoryPanel {

		private MsvpHistoryPanel() {
			super();
		}

		@Override
		public GridBagConstraints getGBC() {
			return DoorStatusTab.this.makegbc(1, 3, 1, 1, 0.0, 0.0);
		}
	}

	private class MsvpExtStatusPanel extends MyPanel implements UpdateStatusInterface {

		private JLabel jLabel_3;

		public MsvpExtStatusPanel() {
			super (4290);

			allJLabel = new JLabel[] {jLabel_3};
			// One LED: bit 32 of status byte 2, with tooltip 4211.
			allMask = new int[] {32};
			allMaskType = new int[] {1};
			allJLabelCol_2 = new JLabel[1];
			allTexte = new int[] {4289};
			allToolTipText = new int[] {4211};
			alleBytes = new int[] {2};
			alleBytesAnzahl = new int[] {1};
			alleLedColor = new int[] {1};

			super.ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}
		@Override
		public void updatePanel() {
			super.updatePanel(DoorStatusTab.this.doorLeaf);
		}

	}

	/**
	 * Input and output view built from two titled sub-panels, each with its own GridBagLayout;
	 * updatePanel fills texts from panel parameters and LEDs from the first two status bytes.
	 */
	private class IoTvPanel extends JPanel implements UpdateStatusInterface {

		private GridBagLayout gbl_E;
		private JPanel pE;
		private GridBagLayout gbl_A;
		private JPanel pA;
		/**
		 * Shared by addLineE and addLineA and never reset, so the output rows are numbered 4 to 7
		 * after the four input rows.
		 */
		private int rowIndex = 0;
		private JLabel jLabel1, jLabel2, jLabel3, jLabel4;
		private JLabel jLabel5, jLabel6, jLabel7, jLabel8;
		private JLabel jLabel05, jLabel06, jLabel07, jLabel08;
		/**
		 * Status notify mask, reloaded from the leaf on each update and toggled by this class's
		 * check boxes.
		 */
		private int m_StatusNotify;

		public IoTvPanel() {
			GridBagLayout gbl = new GridBagLayout();
			setLayout(gbl);
			setBorder(new TmsTitledBorder(ReadIni.getText(1740)));
			setPreferredSize(DIMENSION_Alert_TV);
			setMinimumSize(DIMENSION_Alert_TV);
			setBackground(Defines.PANEL_BACKGROUND);

			pE = new JPanel(gbl_E = new GridBagLayout());
			pE.setBorder(new TmsTitledBorder(ReadIni.getText(1741)));
			pE.setBackground(Defines.PANEL_BACKGROUND);
		
			jLabel1 = createLabelIcon(1735, DIMENSION_210_16);
			addLineE(new Component[]{createLabel(1730), jLabel1});

			jLabel2 = createLabelIcon(1735, DIMENSION_210_16);
			addLineE(new Component[]{createLabel(1731), jLabel2});

			jLabel3 = createLabelIcon(1735, DIMENSION_210_16);
			addLineE(new Component[]{createLabel(1732), jLabel3});

			jLabel4 = createLabelIcon(1735, DIMENSION_210_16);
			addLineE(new Component[]{createLabel(1733), jLabel4});

			pA = new JPanel(gbl_A = new GridBagLayout());
			pA.setBackground(Defines.PANEL_BACKGROUND);
			pA.setBorder(new TmsTitledBorder(ReadIni.getText(1742)));

			jLabel5 = createLabelIcon(1735, DIMENSION_210_16);
			jLabel05 = createOutputLabelIcon();
			addLineA(new Component[] {createLabel(1736), jLabel05, jLabel5});

			jLabel6 = createLabelIcon(1735, DIMENSION_210_16);
			jLabel06 = createOutputLabelIcon();
			addLineA(new Component[] {createLabel(1737), jLabel06, jLabel6});

			jLabel7 = createLabelIcon(1735, DIMENSION_210_16);
			jLabel07 = createOutputLabelIcon();
			addLineA(new Component[] {createLabel(1738), jLabel07, jLabel7});

			jLabel8 = createLabelIcon(1735, DIMENSION_210_16);
			jLabel08 = createOutputLabelIcon();
			addLineA(new Component[] {createLabel(1739), jLabel08, jLabel8});

			GridBagConstraints gbc = makegbc(0, 0, 1, 1, 1, 0.0);
			gbl.setConstraints(pE, gbc);
			add(pE);

			gbc = makegbc(0, 1, 1, 1, 1, 0.0);
			gbl.setConstraints(pA, gbc);
			add(pA);
		}

		private JCheckBox createCheckBox(int TextNumber) {
			final JCheckBox jCheckBox = new JCheckBox();
			jCheckBox.setName(Integer.toString(TextNumber));
			jCheckBox.setPreferredSize(DIMENSION_18_16);
			jCheckBox.setFocusPainted(false);
			jCheckBox.setSelected(true);
			jCheckBox.setToolTipText(ReadIni.getText(1744));
			jCheckBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent event) {
					Object obj = event.getSource();
					String mask = ((JCheckBox) obj).getName();
					// XOR flips the check box's bit, which is then stored and the leaf marked for
					// update.
					m_StatusNotify = Integer.parseInt(mask) ^ m_StatusNotify;
					DbTool.updateVisualStatusNotify(m_StatusNotify,doorLeaf.getAddress());
					doorLeaf.setUpdataFlag(true);

				}
			});
			return jCheckBox;
		}

		private JLabel createLabel(int textNumber) {
			String text = ReadIni.getText(textNumber);
			JLabel label = new JLabel(text);
			return label;
		}

		private JLabel createELabelIcon(int textNumber, Dimension dim) {
			String text = ReadIni.getText(textNumber);
			JLabel label = new JLabel(text);
			label.setFont(FONT_11);
			label.setForeground(Color.black);
			label.setPreferredSize(dim);
			label.setIcon(Defines.GRAY_LED);
			return label;
		}

		/**
		 * Column 0 gets a 5 pixel left inset, later columns 27 pixels.
		 */
		private void addLineE(Component[] component) {
		    for (int i = 0; i < component.length; i++) {
		    	GridBagConstraints gbc = makegbc (i, rowIndex, 1, 1, 1.0, 0.0);
		    	if (i == 0) {
		    		gbc.insets = new Insets(0, 5, 0, 0);
		    	} else {
		    		gbc.insets = new Insets(0, 27, 0, 0);
		    	}
		    	gbl_E.setConstraints(component[i], gbc);
		    	pE.add(component[i]);
		    }
		    rowIndex++;
		}

		private void addLineA(Component[] component){
		    for (int i = 0; i < component.length; i++) {
		    	// Output rows start at column 1, leaving column 0 empty; only the first component
		    	// gets a 5 pixel inset.
		    	GridBagConstraints gbc = makegbc (i+1, rowIndex, 1, 1, 1.0, 0.0);
		    	if (i == 0) {
		    		gbc.insets = new Insets(0, 5, 0, 0);
		    	}
		    	gbl_A.setConstraints(component[i], gbc);
		    	pA.add(component[i]);
		    }
		    rowIndex++;
		}

		/**
		 * Local constraints: LINE_START anchor and HORIZONTAL fill, unlike the outer makegbc.
		 */
		private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty) {
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = x;
			gbc.gridy = y;
			gbc.gridwidth = width;
			gbc.gridheight = height;
			gbc.weightx = weightx;
			gbc.weighty = weighty;
			gbc.insets = new Insets(0, 0, 0, 0);
			gbc.ipadx = 0;
			gbc.ipady = 0;
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			return gbc;
		}

		@Override
		public void updatePanel() {
			m_StatusNotify = doorLeaf.getStatusNotify();
			jLabel1.setText(doorLeaf.getPanelParam("E1_Text"));
			jLabel2.setText(doorLeaf.getPanelParam("E2_Text"));
			jLabel3.setText(doorLeaf.getPanelParam("E3_Text"));
			jLabel4.setText(doorLeaf.getPanelParam("E4_Text"));

			jLabel5.setText(doorLeaf.getPanelParam("TextButton1"));
			jLabel6.setText(doorLeaf.getPanelParam("TextButton2"));
			jLabel7.setText(doorLeaf.getPanelParam("TextButton3"));
			jLabel8.setText(doorLeaf.getPanelParam("TextButton4"));
			
			
			String status = doorLeaf.getStatus();
			// Fewer than six characters means fewer than two bytes, so every LED goes gray.
			if (status.length() < 6) {
				setVoid();
			} else {
				// Byte 1 from characters 1 to 3, byte 2 from characters 4 to 6: " 05 03" gives
				// inputs 1 and 3 lit and outputs 1 and 2 on.
				int byte_1 = Integer.parseInt(status.substring(1, 3), 16);
				int byte_2 = Integer.parseInt(status.substring(4, 6), 16);

				jLabel1.setIcon(Tools.isInputLedOn(byte_1, 1, doorLeaf));
				jLabel2.setIcon(Tools.isInputLedOn(byte_1, 2, doorLeaf));
				jLabel3.setIcon(Tools.isInputLedOn(byte_1, 4, doorLeaf));
				jLabel4.setIcon(Tools.isInputLedOn(byte_1, 8, doorLeaf));

				// Output rows show both a switch icon and an LED for the same bit of byte 2.
				jLabel05.setIcon(isSwitchOn(byte_2, 1));
				jLabel06.setIcon(isSwitchOn(byte_2, 2));
				jLabel07.setIcon(isSwitchOn(byte_2, 4));
				jLabel08.setIcon(isSwitchOn(byte_2, 8));

				jLabel5.setIcon(isLedOn(byte_2, 1));
				jLabel6.setIcon(isLedOn(byte_2, 2));
				jLabel7.setIcon(isLedOn(byte_2, 4));
				jLabel8.setIcon(isLedOn(byte_2, 8));
			}
		}

		/**
		 * Grays the LEDs only; switch icons keep their last state.
		 */
		@Override
		public void setVoid() {
			jLabel1.setIcon(Defines.GRAY_LED);
			jLabel2.setIcon(Defines.GRAY_LED);
			jLabel3.setIcon(Defines.GRAY_LED);
			jLabel4.setIcon(Defines.GRAY_LED);

			jLabel5.setIcon(Defines.GRAY_LED);
			jLabel6.setIcon(Defines.GRAY_LED);
			jLabel7.setIcon(Defines.GRAY_LED);
			jLabel8.setIcon(Defines.GRAY_LED);
		}

		private ImageIcon isLedOn(int value, int mask) {
			if ((value & mask) != 0) {
				return Defines.GREEN_LED;
			}
			return Defines.GRAY_LED;
		}

		private ImageIcon isSwitchOn(int value, int mask) {
			if ((value & mask) != 0) {
				return Defines.SWITCHON;
			}
			return Defines.SWITCHOFF;
		}

		private boolean isStatusNotifyOn(int mask) {
			if ((m_StatusNotify & mask) != 0) {
				return true;
			}
			return false;
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}

	}

	private void iniPanels() {
		panels = new ArrayList<JComponent>();
	}

	/**
	 * Builds the central grid: picks the panel set by device number, then gives each panel its own
	 * constraints with 5 and 4 pixel insets and adds it; an unknown number reports an error and
	 * leaves the grid empty.
	 */
	public void createDoorStatus(int device) {
		JPanel panel = new JPanel(gbl);
		panel.setBackground(Defines.PANEL_BACKGROUND);
		// Device numbers sharing a builder: 2, 3, 16 TMS; 4, 18, 27 ES; 12, 13, 28 ED; 32, 33, 54
		// SCU; 41, 42 Es2020; 7 and 43 add one panel directly.
		switch (device) {
			case 2:
				createTmsPanel();
				break;
			case 3:
				createTmsPanel();
				break;
			case 4:
				createEsPanel(device);
				break;
			case 5:
				createSvpPanel();
				break;
			case 6:
				createIOPanel();
				break;
			case 7:
				panels.add(new Te60TvPanel());
				break;
			case 8:
				createTe25Panel();
				break;
			case 12:
				createEdPanel();
				break;
			case 13:
				createEdPanel();
				break;
			case 14:
				createMsvpPanel();
				break;
			case 15:
				createSmsPanel();
				break;
			case 16:
				createTmsPanel();
				break;
			case 18:
				createEsPanel(device);
				break;
			case 19:
				createSvps4xPanel();
				break;
			case 27:
				createEsPanel(device);
				break;
			case 28:
				createEdPanel();
				break;
			case 32:
			case 54:
				createScuPanel();
				break;
			case 33:
				createScuPanel();
				break;
			case 35:
				createScmc20Panel();
				break;
			case 41:
			case 42:
				createEs2020Panel(device);
				break;
			case 43:
				panels.add(new Scmc80TvPanel());
				break;
			default:
				error.setError("Device number fault " + device, false);
		}

		Iterator<JComponent> iterator = panels.iterator();
		while (iterator.hasNext()) {
			JComponent comp = iterator.next();
			// Every panel must return non-null constraints, since insets are set on the result
			// right away.
			GridBagConstraints gbc = ((UpdateStatusInterface) comp).getGBC();
			// These insets replace whatever insets the panel's getGBC chose.
			gbc.insets = new Insets(5, 4, 5, 4);
			gbl.setConstraints(comp, gbc);
			panel.add(comp);
		}
		m_panel.add(panel, BorderLayout.CENTER);

	}

	private void createScmc20Panel () {
		Dimension dim = new Dimension(350, 300);
		// Sets this scroll pane's own preferred and minimum size to 350 x 300 before adding the
		// panels.
		setPreferredSize(dim);
		setMinimumSize(dim);
		Scmc20StatusPanel scmc = new Scmc20StatusPanel();
		scmc.setAllDimensionaa(dim);
		panels.add(scmc);
		panels.add(new Scmc20ErrorPanel());
		description = new Description(978);
		// The description spans two columns at row 5, below all status panels.
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	/**
	 * TMS layout: six status panels in their own cells plus the description.
	 */
	private void createTmsPanel() {
		panels.add(new TmsTvPanel_II());
		panels.add(new TmsSvpPanel_II());
		panels.add(new TmsHistoryPanel());
		panels.add(new TmsAlertPanel_II());
		panels.add(new TmsErrorPanel_II());
		panels.add(new TmsExtStatusPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	/**
	 * SCU variant of the TMS layout; ScuTvPanel_II picks its row count from the leaf's isScuVDS
	 * flag.
	 */
	private void createScuPanel() {
		panels.add(new ScuTvPanel_II());
		panels.add(new TmsSvpPanel_II());
		panels.add(new ScuHistoryPanel());
		panels.add(new ScuAlertPanel_II());
		panels.add(new ScuErrorPanel());
		panels.add(new ScuExtStatusPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createMsvpPanel() {
		panels.add(new MsvpStatusPanel());
		panels.add(new MsvpExtStatusPanel());
		panels.add(new MsvpHistoryPanel());
		panels.add(new MsvpAlertPanel());
		panels.add(new MsvpErrorPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	/**
	 * The 285 x 300 size is applied both to this scroll pane and to the status panel.
	 */
	private void createSvps4xPanel() {
		Dimension dim = new Dimension(285, 300);
		setPreferredSize(dim);
		setMinimumSize(dim);
		Svps4xStatusPanel svp4x = new Svps4xStatusPanel();
		svp4x.setAllDimensionaa(dim);
		panels.add(svp4x);
		panels.add(new MsvpExtStatusPanel());
		panels.add(new MsvpHistoryPanel());
		panels.add(new Svps4xAlertPanel());
		panels.add(new Svp4xErrorPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createSvpPanel() {
		panels.add(new SvpErrorPanel_II());
		panels.add(new SvpTvPanel_II());
		panels.add(new SvpAlertPanel_II());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createIOPanel() {
		panels.add(new IoInPanel_II());
		panels.add(new IoOutPanel_II());
		panels.add(new IoAlarmPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createSmsPanel() {
		panels.add(new Tv10Panel());
		panels.add(new SmsAlertPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	/**
	 * Device 18 gets the FIA alert panel; device 27 gets the FFT door picture instead of the
	 * button panel and the plain ES picture.
	 */
	private void createEsPanel(int device) {
		panels.add(new EsDoorTypPanel());
		panels.add(new Es200StatusPanel());
		if (device == 18) {
			panels.add(new EsFiaAlertsPanel());
		} else {
			panels.add(new EsAlertsPanel());
		}
		panels.add(new EsWartungPanel());
		panels.add(new EsInputPanel());
		if (device == 27) {
			EsFftVisualPanel_II e = new EsFftVisualPanel_II();
			panels.add(e);
		} else {
			panels.add(new EsButtonPanel(device));
			panels.add(new EsVisualPanel());
		}
		panels.add(new EsPgsPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createEs2020Panel(int device) {
		// Kept in the field because update rewrites this panel's label text from the leaf's flags.
		es2020DoorTypPanel = new Es2020DoorTypPanel(device);
		panels.add(es2020DoorTypPanel);
		panels.add(new Es2020StatusPanel());
		panels.add(new Es2020AlertsPanel());
		panels.add(new EsWartungPanel());
		panels.add(new Es2020InputPanel());
		panels.add(new Es2020Input_II_Panel());
		panels.add(new Es2020ButtonPanel(device));
		panels.add(new EsVisualPanel());
		es2020PgsPanel = new Es2020PgsPanel();
		panels.add(es2020PgsPanel);
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	/**
	 * Es2020 panel set chosen by device number in the same way as createEsPanel.
	 */
	private void createEs20Panel(int device) {
		panels.add(new EsDoorTypPanel());
		panels.add(new Es2020StatusPanel());
		if (device == 18) {
			panels.add(new EsFiaAlertsPanel());
		} else {
			panels.add(new Es2020AlertsPanel());
		}
		panels.add(new EsWartungPanel());
		panels.add(new Es2020InputPanel());
		panels.add(new Es2020Input_II_Panel());
		if (device == 27) {
			EsFftVisualPanel_II e = new EsFftVisualPanel_II();
			panels.add(e);
		} else {
			panels.add(new Es2020ButtonPanel(device));
			panels.add(new EsVisualPanel());
		}
		panels.add(new Es2020PgsPanel());
		description = new Description(978);
		description.setGBC(0, 5, 2, 1, 0, 0);
		panels.add (description);
	}

	private void createEdPanel() {
		panels.add(new EdStatusPanel());
		panels.add(new EdAlertsPanel());
		panels.add(new EdWartungPanel());
		panels.add(new EdInputPanel());
		panels.add(new EdVisualPanel());
		panels.add(new EdPgsPanel());
		description = new Description(978);
		// Description spans three columns because the ED panels occupy columns 0 to 2.
		description.setGBC(0, 5, 3, 1, 0, 0);
		panels.add (description);
	}

	/**
	 * True when the given bit is set in the leaf's current notify mask.
	 */
	private boolean isNotifyOn(int mask) {
		int m_Notify = doorLeaf.getNotify();
		if ((m_Notify & mask) != 0) {
			return true;
		}
		return false;
	}

	private void createTe25Panel() {
		panels.add(new Te25AlarmPanel());
		panels.add(new Te25TvPanel());
	}
	
	/**
	 * Eight view rows; each update refreshes only the row whose number equals status byte 1, and
	 * other rows keep their last icons.
	 */
	private class Scmc80TvPanel extends JPanel implements UpdateStatusInterface {
		private Scmc80TvPanel.ViewPanel viewPanel_1;
		private Scmc80TvPanel.ViewPanel viewPanel_2;
		private Scmc80TvPanel.ViewPanel viewPanel_3;
		private Scmc80TvPanel.ViewPanel viewPanel_4;
		private Scmc80TvPanel.ViewPanel viewPanel_5;
		private Scmc80TvPanel.ViewPanel viewPanel_6;
		private Scmc80TvPanel.ViewPanel viewPanel_7;
		private Scmc80TvPanel.ViewPanel viewPanel_8;
		
		
		public Scmc80TvPanel() {
			setBorder(new TmsTitledBorder( ReadIni.getText(1740) ));
			Dimension dim = new Dimension(285, 300);
			setPreferredSize( dim );
			setMinimumSize( dim );
			
			viewPanel_1 = new ViewPanel(1);
			viewPanel_2 = new ViewPanel(2);
			viewPanel_3 = new ViewPanel(3);
			viewPanel_4 = new ViewPanel(4);
			viewPanel_5 = new ViewPanel(5);
			viewPanel_6 = new ViewPanel(6);
			viewPanel_7 = new ViewPanel(7);
			viewPanel_8 = new ViewPanel(8);
			
			add( viewPanel_1 );
			add( viewPanel_2 );
			add( viewPanel_3 );
			add( viewPanel_4 );
			add( viewPanel_5 );
			add( viewPanel_6 );
			add( viewPanel_7 );
			add( viewPanel_8 );
		}

		private class ViewPanel extends JPanel {
			private JButton button1;
			private JButton button2;
			private JLabel label1;
			private JLabel label2;
			private JLabel label3;
			private JLabel label4;
			
			private ImageIcon activIcon_1;
			private ImageIcon pasivIcon_1;
			private ImageIcon activIcon_2;
			private ImageIcon pasivIcon_2;
	
			public ViewPanel( int index ) {
				setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
				TmsTitledBorder tmsTitledBorder = new TmsTitledBorder( 0 );
				Insets insets = new Insets(7, 5, 5, 5);
				tmsTitledBorder.setInsets( insets );
				setBorder( tmsTitledBorder );
				setPreferredSize( new Dimension( 270, 40 ));
				
				Dimension buttonDim = new Dimension( 27, 27);
				// Each row loads its four button images from the classpath itself.
				activIcon_1 = new ImageIcon(ClassLoader.getSystemResource("bilder/tastezu_hell.png"));
				pasivIcon_1 = new ImageIcon(ClassLoader.getSystemResource("bilder/tastezu.png"));
				activIcon_2 = new ImageIcon(ClassLoader.getSystemResource("bilder/tasteauf_hell.png"));
				pasivIcon_2 = new ImageIcon(ClassLoader.getSystemResource("bilder/tasteauf.png"));
				button1 = new JButton( pasivIcon_1 );
				button2 = new JButton( pasivIcon_2 );
				button1.setPreferredSize(buttonDim);
				button2.setPreferredSize(buttonDim);
				
				label1 = createIconLabel(1);
				label2 = createIconLabel(2);
				label3 = createIconLabel(3);
				label4 = createTextLabel(4, 55 );
				
				add( label1 );
				add( label2 );
				add( label3 );
				add( label4 );
				add( button1 );
				add( button2 );
			}
			
			public void setVoid() {
				button1.setIcon( pasivIcon_1 );
				button2.setIcon( pasivIcon_2 );
			}
			
			public void updateView( DoorLeaf doorLeaf ) {
				
				String status = doorLeaf.getStatus();
				
				// Needs at least two bytes; the existing comment names the bits of the third byte:
				// 0x03 lights both buttons, 0x02 only button 1.
				if( status.length() > 5 ){
					// third status byte: bit 1 lights button 1, bit 0 lights button 2
					int statusByte = Integer.parseInt(status.substring(4, 6), 16);
					
					if( (statusByte & 2) != 0 )   button1.setIcon( activIcon_1 );
					else 						button1.setIcon( pasivIcon_1 );

					if( (statusByte & 1) != 0 )   button2.setIcon( activIcon_2 );
					else 		 				button2.setIcon( pasivIcon_2 );
				}
			}
		}	
	
		private JLabel createTextLabel(int number, int textNumber) {
			String text = ReadIni.getText(textNumber);
			JLabel label = new JLabel( text );
			label.setName( Integer.toString(number) );
			label.setPreferredSize( new Dimension( 140, 22) );
			return label;
		}
		
		private JLabel createIconLabel( int number ) {
			JLabel label = new JLabel();
			label.setIcon( Defines.GRAY_LED );
			label.setName( Integer.toString(number) );
			return label;
		}

		@Override
		public void updatePanel() {
			String status = doorLeaf.getStatus();
			
			if( status.length() < 6 ){
				setVoid();
			}else{
				// Status byte 1 selects the row: 3 updates viewPanel_3; 0 or any value above 8
				// updates nothing.
				int statusByte = doorLeaf.getStatusByte_1();
				
				switch( statusByte ) {
				case 1: 
					viewPanel_1.updateView( doorLeaf );
					break;
				case 2: 
					viewPanel_2.updateView( doorLeaf );
					break;
				case 3: 
					viewPanel_3.updateView( doorLeaf );
					break;
				case 4: 
					viewPanel_4.updateView( doorLeaf );
					break;
				case 5: 
					viewPanel_5.updateView( doorLeaf );
					break;
				case 6: 
					viewPanel_6.updateView( doorLeaf );
					break;
				case 7: 
					viewPanel_7.updateView( doorLeaf );
					break;
				case 8: 
					viewPanel_8.updateView( doorLeaf );
					break;

				default: break;
				}
			}
		}

		@Override
		public void setVoid() {
			viewPanel_1.setVoid();
			viewPanel_2.setVoid();
			viewPanel_3.setVoid();
			viewPanel_4.setVoid();
			viewPanel_5.setVoid();
			viewPanel_6.setVoid();
			viewPanel_7.setVoid();
			viewPanel_8.setVoid();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 1, 1 );
		}
	}
	
	/**
	 * Six-row version of the Scmc80 panel, with the same selection by status byte 1.
	 */
	private class Te60TvPanel extends JPanel implements UpdateStatusInterface {
		private Te60TvPanel.ViewPanel viewPanel_1;
		private Te60TvPanel.ViewPanel viewPanel_2;
		private Te60TvPanel.ViewPanel viewPanel_3;
		private Te60TvPanel.ViewPanel viewPanel_4;
		private Te60TvPanel.ViewPanel viewPanel_5;
		private Te60TvPanel.ViewPanel viewPanel_6;
		
		
		public Te60TvPanel() {
			setBorder(new TmsTitledBorder( ReadIni.getText(1740) ));
			Dimension dim = new Dimension(285, 300);
			setPreferredSize( dim );
			setMinimumSize( dim );
			
			viewPanel_1 = new ViewPanel(1);
			viewPanel_2 = new ViewPanel(2);
			viewPanel_3 = new ViewPanel(3);
			viewPanel_4 = new ViewPanel(4);
			viewPanel_5 = new ViewPanel(5);
			viewPanel_6 = new ViewPanel(6);
			
			add( viewPanel_1 );
			add( viewPanel_2 );
			add( viewPanel_3 );
			add( viewPanel_4 );
			add( viewPanel_5 );
			add( viewPanel_6 );
		}

		private class ViewPanel extends JPanel {
			private JButton button1;
			private JButton button2;
			private JLabel label1;
			private JLabel label2;
			private JLabel label3;
			private JLabel label4;
			
			private ImageIcon activIcon_1;
			private ImageIcon pasivIcon_1;
			private ImageIcon activIcon_2;
			private ImageIcon pasivIcon_2;
	
			public ViewPanel( int index ) {
				setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
				TmsTitledBorder tmsTitledBorder = new TmsTitledBorder( 0 );
				Insets insets = new Insets(7, 5, 5, 5);
				tmsTitledBorder.setInsets( insets );
				setBorder( tmsTitledBorder );
				setPreferredSize( new Dimension( 270, 40 ));
				
				Dimension buttonDim = new Dimension( 27, 27);
				activIcon_1 = new ImageIcon(ClassLoader.getSystemResource("bilder/tastezu_hell.png"));
				pasivIcon_1 = new ImageIcon(ClassLoader.getSystemResource("bilder/tastezu.png"));
				activIcon_2 = new ImageIcon(ClassLoader.getSystemResource("bilder/tasteauf_hell.png"));
				pasivIcon_2 = new ImageIcon(ClassLoader.getSystemResource("bilder/tasteauf.png"));
				button1 = new JButton( pasivIcon_1 );
				button2 = new JButton( pasivIcon_2 );
				button1.setPreferredSize(buttonDim);
				button2.setPreferredSize(buttonDim);
				
				label1 = createIconLabel(1);
				label2 = createIconLabel(2);
				label3 = createIconLabel(3);
				label4 = createTextLabel(4, 55 );
				
				add( label1 );
				add( label2 );
				add( label3 );
				add( label4 );
				add( button1 );
				add( button2 );
			}
			
			public void setVoid() {
				button1.setIcon( pasivIcon_1 );
				button2.setIcon( pasivIcon_2 );
			}
			
			public void updateView( DoorLeaf doorLeaf ) {
				
				String status = doorLeaf.getStatus();
				
				if( status.length() > 5 ){
					// third status byte: bit 1 lights button 1, bit 0 lights button 2
					int statusByte = Integer.parseInt(status.substring(4, 6), 16);
					
					if( (statusByte & 2) != 0 )   button1.setIcon( activIcon_1 );
					else 						button1.setIcon( pasivIcon_1 );

					if( (statusByte & 1) != 0 )   button2.setIcon( activIcon_2 );
					else 		 				button2.setIcon( pasivIcon_2 );
				}
			}
		}	

		private JLabel createTextLabel(int number, int textNumber) {
			String text = ReadIni.getText(textNumber);
			JLabel label = new JLabel( text );
			label.setName( Integer.toString(number) );
			label.setPreferredSize( new Dimension( 140, 22) );
			return label;
		}
		
		private JLabel createIconLabel( int number ) {
			JLabel label = new JLabel();
			label.setIcon( Defines.GRAY_LED );
			label.setName( Integer.toString(number) );
			return label;
		}

		@Override
		public void updatePanel() {
			
			String status = doorLeaf.getStatus();

			if( status.length() < 6 ){
				setVoid();
			}else{
				// Values 1 to 6 select a row; anything else leaves every row unchanged.
				int statusByte = doorLeaf.getStatusByte_1();
				
				switch( statusByte ) {
				case 1: 
					viewPanel_1.updateView( doorLeaf );
					break;
				case 2: 
					viewPanel_2.updateView( doorLeaf );
					break;
				case 3: 
					viewPanel_3.updateView( doorLeaf );
					break;
				case 4: 
					viewPanel_4.updateView( doorLeaf );
					break;
				case 5: 
					viewPanel_5.updateView( doorLeaf );
					break;
				case 6: 
					viewPanel_6.updateView( doorLeaf );
					break;

				default: break;
				}
			}
		}

		@Override
		public void setVoid() {
			viewPanel_1.setVoid();
			viewPanel_2.setVoid();
			viewPanel_3.setVoid();
			viewPanel_4.setVoid();
			viewPanel_5.setVoid();
			viewPanel_6.setVoid();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 1, 1 );
		}
		
	}

	/**
	 * Five logic rows named by panel parameters Status1Logic to Status5Logic plus one fixed row
	 * driven by bit 16 of status byte 1.
	 */
	private class IoAlarmPanel extends JPanel implements UpdateStatusInterface {
		private JLabel jLabel1;
		private JLabel jLabel2;
		private JLabel jLabel3;
		private JLabel jLabel4;
		private JLabel jLabel5;
		private JLabel jLabel6;

		public IoAlarmPanel() {
			setLayout( FLOW_LAYOUT );
			setBorder( new TmsTitledBorder( ReadIni.getText(502) ));
			setPreferredSize(DIMENSION_Alert_TV);
			setMinimumSize( DIMENSION_Alert_TV );
			setBackground( Defines.PANEL_BACKGROUND );

			JPanel logicAlertsPanel = new JPanel( FLOW_LAYOUT );
			logicAlertsPanel.setBorder( new TmsTitledBorder( ReadIni.getText(4019) ));
			logicAlertsPanel.setPreferredSize(DIMENSION_LOGIC_ALERTS);
			logicAlertsPanel.setMinimumSize( DIMENSION_LOGIC_ALERTS );
			logicAlertsPanel.setBackground( Defines.PANEL_BACKGROUND );
			
			logicAlertsPanel.add( jLabel1 = createLabelIcon(1735, DIMENSION_320_15 ) );
			logicAlertsPanel.add( jLabel2 = createLabelIcon(1735, DIMENSION_320_15 ) );
			logicAlertsPanel.add( jLabel3 = createLabelIcon(1735, DIMENSION_320_15 ) );
			logicAlertsPanel.add( jLabel4 = createLabelIcon(1735, DIMENSION_320_15 ) );
			logicAlertsPanel.add( jLabel5 = createLabelIcon(1735, DIMENSION_320_15 ) );
			add( logicAlertsPanel );
			// The fixed row sits outside the logic group, below it.
			add( jLabel6 = createLabelIcon( 1106, DIMENSION_320_15 ) );
		}


		@Override
		public void updatePanel() {
			// Rows without a configured text are hidden; the text refresh runs before the status
			// length check, so it also happens when the LEDs go gray.
			updateAlertRow( "Status1Logic", jLabel1 );
			updateAlertRow( "Status2Logic", jLabel2 );
			updateAlertRow( "Status3Logic", jLabel3 );
			updateAlertRow( "Status4Logic", jLabel4 );
			updateAlertRow( "Status5Logic", jLabel5 );

			String status = doorLeaf.getStatus();
			
			if( status.length() < 6 ){
				setVoid();
			}else{
	
				int statusByte = doorLeaf.getStatusByte_1();

				DoorPanel doorPanel = doorLeaf.getDoorPanel();

				// Each row's state comes from DoorPanel.parseLogic evaluated for the leaf.
				boolean b = doorPanel.parseLogic("Status1Logic", doorLeaf );
				setLabel( jLabel1, b, 1, doorLeaf );

				b = doorPanel.parseLogic("Status2Logic", doorLeaf );
				setLabel( jLabel2, b, 2, doorLeaf );

				b = doorPanel.parseLogic("Status3Logic", doorLeaf );
				setLabel( jLabel3, b, 3, doorLeaf );

				b = doorPanel.parseLogic("Status4Logic", doorLeaf );
				setLabel( jLabel4, b, 4, doorLeaf );

				b = doorPanel.parseLogic("Status5Logic", doorLeaf );
				setLabel( jLabel5, b, 5, doorLeaf );

				b = (statusByte & 16) != 0;
				// The fixed row uses LED mask 5, the same as the fifth logic row.
				setLabel( jLabel6, b, 5, doorLeaf );
			}
		}

		
		/**
		 * With icons the LED comes from Tools.getAlertLed; without icons the icon is removed and
		 * the background shows the alert color.
		 */
		private void setLabel( JLabel label, boolean b, int ledMask, DoorLeaf doorLeaf) {
			if( ReadIni.getWithIcon() ){
				label.setIcon( Tools.getAlertLed( b, ledMask, doorLeaf )); 
			}else{
				label.setIcon( null );
				label.setBackground( Tools.getLabelAlertColor(b) );
			}
		}

		private void updateAlertRow(String name, JLabel label) {
			String text = doorLeaf.getPanelParam( name );
			if( text != null && text.length() > 0 ){
				label.setText( text );
				label.setVisible( true );
			}else{
				label.setVisible( false );
			}
		}

		@Override
		public void setVoid() {
			jLabel1.setIcon( Defines.GRAY_LED );
			jLabel2.setIcon( Defines.GRAY_LED );
			jLabel3.setIcon( Defines.GRAY_LED );
			jLabel4.setIcon( Defines.GRAY_LED );
			jLabel5.setIcon( Defines.GRAY_LED );
			jLabel6.setIcon( Defines.GRAY_LED );
		}

		private ImageIcon isLedOn(int value, int mask) {
			if( (value & mask) != 0 )
				return Defines.YELLOW_LED;
			else
				return Defines.GRAY_LED;
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 2, 0, 0 );
		}
	}
	
	/**
	 * Shared constraints for grid cells: EAST anchor, BOTH fill, zero insets that createDoorStatus
	 * replaces.
	 */
	private GridBagConstraints makegbc(int x, int y, int gwidht, int gheight, double wx, double wy ) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = gwidht;
		gbc.gridheight = gheight;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.insets = new Insets(0,0,0,0);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		return gbc;
	}

	
	public void setStatus( String status ) {
		m_Status = status;
	}

	public String getStatus() {
		return m_Status;
	}




	/**
	 * Die Grundtemplates für StatusTabs
	 */
	private class MyStatusPanel extends JPanel implements UpdateStatusInterface{
		/** Array mit allen TextNummern der JLabels */
		protected int[] allTexte;

		/** Array mit allen ToolTipTexten der JLabels */
		protected int[] allToolTipText;

		/** JLabel Array für die Panelanzeige */
		protected JLabel[] allJLabel;

		/** Welches Byte soll ausgelesen werden */
		protected int[] alleBytes;

		/** Array mit allen NotifyMasken der JLabels */
		protected int[] allNotifyMask;



		/** Masken aus den Bytes */
		protected int[] allMask;

		/**
		 * Konstruktor für den MyStatuspanel Templates
		 * */
		public MyStatusPanel(int textNummer) {
			// Default template: shared flow layout, titled border and the 370 x 290 alert size.
			this.setLayout(FLOW_LAYOUT);
			this.setBorder(new TmsTitledBorder(textNummer));
			this.setPreferredSize(DIMENSION_Alert_TV);
			this.setMinimumSize(DIMENSION_Alert_TV);
			this.setBackground(Defines.PANEL_BACKGROUND);
		}
	
	
		
		/**
		 * Konstruktor für den MyStatuspanel Templates
		 * */
		public MyStatusPanel(int textNummer, Dimension dim) {
			// Sized variant; unlike the other constructor it sets no background.
			this.setLayout(FLOW_LAYOUT);			
			this.setBorder(new TmsTitledBorder(textNummer));
			this.setPreferredSize(dim);			
			this.setMinimumSize(dim);
		}
	


		/**
		 * Initialisieren aller JLabel
		 */
		public void ini(){
			// Creates one label per text number and adds it in array order; a tooltip is set only
			// for indices inside allToolTipText.
			for(int i=0; i<allJLabel.length; i++){
				JLabel jLabel = createLabelIcon(allTexte[i]);

				if(i < allToolTipText.length){
					jLabel.setToolTipText(ReadIni.getText(allToolTipText[i]));
				}
				allJLabel[i]  = jLabel;
				this.add(jLabel);
			}
		}
	



		/**
		 * Sperren bzw. Freigeben aller Labels
		 */
		protected void setEnabled2All(boolean p_enabled){
			for(int i=0; i<allJLabel.length; i++){
				final JLabel jLabel = allJLabel[i];
				jLabel.setEnabled(p_enabled);
			}
		}

		/**
		 * Zeigt allen Labels denselben ToolTip
		 */
		protected void setToolTip2All(String p_text){
			for(int i=0; i<allJLabel.length; i++){
				final JLabel jLabel = allJLabel[i];
				jLabel.setToolTipText(p_text);
			}
		}

		/**
		 * Alle LEDs grau anzeigen
		 */
		public void setVoid() {
			for(int i=0; i<allJLabel.length; i++){
				final JLabel jLabel = allJLabel[i];
				jLabel.setIcon(Defines.GRAY_LED);
			}
		}
		
		
		
		/**
		 * Aktualisieren des Panels
		 */
		public void updatePanel(){
			// Each status byte takes three characters; labels whose byte index times 3 exceeds the
			// status length keep their icon.
			if(doorLeaf.getStatus().length() >= 3){
				for(int i=0; i<allJLabel.length; i++){
					JLabel jLabel = allJLabel[i];
					
					//Byte oder 2Byte Status ?
					int index = alleBytes[i];
					if(doorLeaf.getStatus().length() >= (index * 3)){
						int byte_n = doorLeaf.getStatusByte(index);
						jLabel.setIcon(Tools.getGreenGrayLed(byte_n, allMask[i]));
					}
				}// for
			}else{
				this.setVoid();
			}
		}
		
		
		
		/**
		 * Aktualisieren der Status LED's
		 */
		public void updateAlerts(){
			// Same walk as updatePanel but draws yellow or gray LEDs.
			if(doorLeaf.getStatus().length() >= 3){
				for(int i=0; i<allJLabel.length; i++){
					JLabel jLabel = allJLabel[i];
					
					//Byte oder 2Byte Status ?
					int index = alleBytes[i];
					if(doorLeaf.getStatus().length() >= (index * 3)){
						int byte_n = doorLeaf.getStatusByte(index);
						jLabel.setIcon(Tools.getYellowGrayLed(byte_n, allMask[i]));
					}
				}// for
			}else{
				this.setVoid();
			}
		}

		
		
		
		/**
		 * Anzeigen ob eine Nachricht an zu Türen angemeldet ist
		 */
		protected void updateNotify(){
			for(int i=0; i<allJLabel.length; i++){
				JLabel jLabel = allJLabel[i];
				setLabel(jLabel, allNotifyMask[i]);
			}
		}

		
		/**
		 * Anzeigen per Textfarbe ob ein Alert an Visual gesendet wird
		 */
		private void setLabel(JLabel p_label, int p_mask){
			// Same notify coloring as the outer setLabel, applied per row with allNotifyMask.
			int notify = doorLeaf.getNotify();

			if((notify & p_mask) == 0){
				//Nachrichtenmeldung an Visual ist nicht gesetzt
				p_label.setForeground(Color.gray);
				p_label.setToolTipText(ReadIni.getText(4356, new String[]{p_label.getText()}));

			}else{
				//Nachricht über Alert an Visual ist angemeldet
				p_label.setForeground(Color.black);
				p_label.setToolTipText(ReadIni.getText(4355, new String[]{p_label.getText()}));
			}
		}


		/**
		 * Returns null, so subclasses added to the grid must override it, as SmsAlertPanel does.
		 */
		@Override
		public GridBagConstraints getGBC() {
			return null;
		}



		public void setDimension(Dimension dimension){
			this.setPreferredSize(dimension);
			this.setMinimumSize(dimension);
			
		}

	}//MyStatusPanel







	/**
	 * Panel für den Parameterbutton
	 *
	 */
	private class ParamButtonPanel extends JPanel implements UpdateStatusInterface{
		/**
		 * Holds one button that opens the IO parameter dialog for the current leaf.
		 */
		private Dimension MyDimension = new Dimension(285, 80);

		public ParamButtonPanel(){
			this.setLayout(FLOW_LAYOUT);
			this.setPreferredSize(MyDimension);
			this.setMinimumSize(MyDimension);

			TmsButton paramButton = new TmsButton(1749);
			paramButton.addActionListener(new MyActionListener());
			this.add(paramButton);

		}

		public GridBagConstraints getGBC() {			
			return makegbc(0, 1, 1, 1, 0, 0);
		}

		public void updatePanel() {}
		public void setVoid() {}
	}

	class MyActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// Global status polling is stopped while the dialog is shown; after setVisible
			// returns, the tab is refreshed, a parameter fetch is requested and polling restarts.
			ViewDoorStatus.stopUpdateStatus();
			IoVisual ioVisual = new IoVisual(doorLeaf);
			ioVisual.setVisible(true);
			
			update(doorLeaf);
			ViewDoorStatus.setFetchStatusParameter(true);
			ViewDoorStatus.startUpdateStatus();
		}
	}



	/**
	 * TV-Panel auf Basis von MyPanel
	 */
	private class TmsTvPanel_II  extends MyPanel implements UpdateStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;

		public TmsTvPanel_II(){
			super(505);

			// Label order differs from field order: jLabel_6 is the second row.
			allJLabel			= new JLabel[]{jLabel_1, jLabel_6, jLabel_2, jLabel_3, jLabel_4, jLabel_5};
			allJLabelCol_2		= new JLabel[allJLabel.length];
			// Rows 1 and 2 both test bit 0x01 but use LED colors 4 and 5.
			allMask				= new int[]{0x01, 0x01, 0x02, 0x04, 0x08, 0x10};
			allMaskType			= new int[]{1, 1, 1, 1, 1, 1};
			allLizenz 			= null;

			allTexte 			= new int[]{507, 5680, 508, 509, 510, 511};
			allToolTipText		= new int[]{-1, -1, -1, -1, -1, -1};

			alleBytes			= new int[allJLabel.length];
			alleBytesAnzahl		= new int[]{1, 1, 1, 1, 1, 1};


			alleLedColor			= new int[]{4, 5, 1, 1, 1, 5};

			this.ini();
		}


		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0, 0);
		}


		public void updatePanel(){
			// allTexte[0] and allToolTipText[0] are changed in place before every generic update.
			if (doorLeaf.isTvSimulation()){
				allTexte[0] = 1722;
				allToolTipText[0] = 1723;
			}else{
				allTexte[0] = 507;
				allToolTipText[0] = -1;
			}

			//Generische Updatemethode
			updatePanel(doorLeaf);

		}
	}




	/**
	 * Alle TVs und Notausfunktionen<p>
	 * <ul>
	 * <li>TV</li>
	 * <li>Kurzzeitentriegelung</li>
	 * <li>Dauerentriegelung/Offen</li>
	 * <li>Notaus-Modus</li>
	 * <li>Tür Zu</li>
	 * </ul>
	 */
	@Deprecated
	private class TmsTvPanel extends JPanel implements UpdateStatusInterface{
		private JLabel tvVerriegelt;
		private JLabel kurzzeitentriegelung;
		private JLabel dauerentriegelung;
		private JLabel jLabel4;
		private JLabel tuerZu;
		private Dimension MyDimension = new Dimension(285, 190);

		public TmsTvPanel(){
			this.setLayout(FLOW_LAYOUT);
			this.setBorder(new TmsTitledBorder(ReadIni.getText(501)));			
			this.setPreferredSize(MyDimension);			
			this.setMinimumSize(MyDimension);
			this.setBackground(Defines.PANEL_BACKGROUND);
			
			
			tvVerriegelt = createLabelIcon(507);
			this.add(tvVerriegelt);
	
			kurzzeitentriegelung = createLabelIcon(508);
			this.add(kurzzeitentriegelung);
	
			dauerentriegelung = createLabelIcon(509);
			this.add(dauerentriegelung);
	
			jLabel4 = createLabelIcon(510);
			this.add(jLabel4);
	
			tuerZu = createLabelIcon(511);
			this.add(tuerZu);
		}




		public void updatePanel() {
			String status = doorLeaf.getStatus();
			// Needs two bytes; the TV row's text and tooltip are reset first so a cleared
			// simulation bit restores them.
			if(status != null && status.length() >= 6){
				int byte_1 = Integer.parseInt(status.substring(1, 3),16);

				tvVerriegelt.setText(ReadIni.getText(507));
				tvVerriegelt.setToolTipText(ReadIni.getText(1724));

				//Byte 3 hat TV Bits (Simulation ab Firmware 4.2)
				if(status.length() > 7 && doorLeaf.getFirmwareDouble() >= 4.2){
					// Byte 3 is read only from firmware 4.2 on and when the status is long enough;
					// bit 0x02 switches to texts 1722 and 1723.
					int byte_3 = Integer.parseInt(status.substring(7, 9), 16);

					if((byte_3 & 0x02) != 0){
						//TMS Simulation
						tvVerriegelt.setText(ReadIni.getText(1722));
						tvVerriegelt.setToolTipText(ReadIni.getText(1723));
					}
				}


				// Byte 1 bits: 0x01 green or red, 0x02, 0x04, 0x08 green or gray, 0x10 red or
				// green.
				tvVerriegelt.setIcon(Tools.getGreenRedLed(byte_1, 0x01));
				kurzzeitentriegelung.setIcon(Tools.getGreenGrayLed(byte_1, 0x02));
				dauerentriegelung.setIcon(Tools.getGreenGrayLed(byte_1, 0x04));
				jLabel4.setIcon(Tools.getGreenGrayLed(byte_1, 0x08));
				tuerZu.setIcon(Tools.getRedGreenLed(byte_1, 0x10));
			}else{
				setVoid();
			}
		}
		
		
		public void setVoid() {			
			tvVerriegelt.setIcon(Defines.GRAY_LED);
			kurzzeitentriegelung.setIcon(Defines.GRAY_LED);
			dauerentriegelung.setIcon(Defines.GRAY_LED);
			jLabel4.setIcon(Defines.GRAY_LED);
			tuerZu.setIcon(Defines.GRAY_LED);
		}
	
	
	
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0, 0);
		}
	}
	



  	/**
	 * LED's Anzeigen im Bereich Fehler
	 */
	private class TmsErrorPanel_II extends MyPanel implements UpdateStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		
		public TmsErrorPanel_II(){
			super(19);
			allJLabel			= new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4};
			allJLabelCol_2		= new JLabel[allJLabel.length];
			allMask				= new int[]{0x20, 0x40, 0x80, 0x04};
			allMaskType			= new int[]{1, 1, 1, 1};
			// Notify masks per row; the last row reads byte 2 and its notify entry is tied to
			// version 4.3 in allNotifyVersion.
			allNotifyMask		= new int[]{0x20, 0x40, 0x80, 0x1000};
			allNotifyVersion	= new double[]{1.0, 1.0, 1.0, 4.3};

			allTexte 			= new int[]{518, 519, 522, 4286};
			allToolTipText		= new int[]{-1, -1, -1, -1};

			alleBytes			= new int[]{1, 1, 1, 2};
			alleBytesAnzahl		= new int[]{1, 1, 1, 1};


			alleLedColor			= new int[]{4, 4, 4, 4};

			this.ini();
		}

	
	
		public GridBagConstraints getGBC() {			
			return makegbc(1, 2, 1, 1, 0, 0);
		}

		
		
		public void updatePanel() {
			updatePanel(doorLeaf.getStatus());
			updateNotify(doorLeaf);
		}
	}
	
	
	
	
	/**
	 * LED's Anzeigen im Bereich Alert
	 */
	private class TmsAlertPanel_II extends MyPanel implements UpdateStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;
		
		public TmsAlertPanel_II(){
			super(502);
			allJLabel			= new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9};
			allJLabelCol_2		= new JLabel[allJLabel.length];
			// Rows 1 to 3 read byte 0, rows 4 to 8 byte 1, row 9 byte 2; row 5 spans two bytes.
			allMask				= new int[]{0x20, 0x40, 0x80, 0x01, 0x40, 0x02, 0x10, 0x08, 0x01};
			allMaskType			= new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1};
			allNotifyMask		= new int[]{0x2000, 0x4000,	0x8000,	0x0001, 0x200, 0x02, 0x10, 0x08, 0x04};
			allNotifyVersion	= new double[]{1.0, 1.0, 1.0, 1.0, 4.3, 1.0, 1.0, 1.0, 4.2};

			allTexte 			= new int[]{512, 513, 514, 515, 4508, 516, 517, 521, 1721};
			allToolTipText		= new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1};

			alleBytes			= new int[]{0, 0, 0, 1, 1, 1, 1, 1, 2};
			alleBytesAnzahl		= new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1};


			alleLedColor			= new int[]{6, 6, 6, 6, 6, 6, 6, 6, 6};

			this.ini();
		}

	
	
		public GridBagConstraints getGBC() {			
			return makegbc(1, 0, 1, 2, 0, 0);
		}

		
		
		public void updatePanel() {
			updatePanel(doorLeaf);
			updateNotify(doorLeaf);

			//Bits 0x0E im ersten Statusbyte gesetzt?
			int byte_1 = doorLeaf.getStatusByte_1();
			// Any of bits 0x02, 0x04, 0x08 in byte 1 marks row index 7 passive; example byte 0x04
			// does.
			if((byte_1 & 0x0E) != 0){
				setPassiv(7);
			}
		}
	}




	/**
	 * Alert-Panel mit einzelnen LED-Labels
	 */
	private class TmsAlertPanel extends JPanel implements UpdateStatusInterface{
		private JCheckBox jCheckBox6;
		private JCheckBox jCheckBox7;
		private JCheckBox jCheckBox8;
		private JCheckBox jCheckBox9;
		private JCheckBox jCheckBox10;
		private JCheckBox jCheckBox13;
		private JCheckBox jCheckBox14;
		private JCheckBox jCheckBox15;
		private JCheckBox jCheckBox16;
		private JCheckBox jCheckBox17;
		private JCheckBox wartungCheckBox;
		private JCheckBox jCheckBox19;
		
		//Die Label zu den Bildern
		private JLabel jLabel6;
		private JLabel jLabel7;
		private JLabel jLabel8;
		private JLabel jLabel9;
		private JLabel jLabel10;
		private JLabel jLabel13;
		private JLabel jLabel14;
		private JLabel jLabel15;
		private JLabel jLabel16;
		private JLabel jLabel17;
		private JLabel jLabel18;
		private JLabel jLabel19;
		private JLabel jLabel20;
		
		/**
		 * Older alert panel with one field per LED; labels are created and added in fixed order.
		 */
		public TmsAlertPanel(){
			this.setLayout(FLOW_LAYOUT);			
			this.setBorder(new TmsTitledBorder(ReadIni.getText(502)));
			this.setPreferredSize(DIMENSION_Alert_TV);
			this.setMinimumSize(DIMENSION_Alert_TV);
			this.setBackground(Defines.PANEL_BACKGROUND);
			


			//*****************************************************byte_1
			jLabel6 = createLabelIcon(512);
			this.add(jLabel6);

			jLabel7 = createLabelIcon(513);
			this.add(jLabel7);

			jLabel8 = createLabelIcon(514);
			this.add(jLabel8);

			jLabel9 = createLabelIcon(515);
			this.add(jLabel9);

			jLabel20 = createLabelIcon(4508);
			this.add(jLabel20);


			//************************************************byte_2
			jLabel10 = createLabelIcon(516);
			this.add(jLabel10);

			jLabel13 = createLabelIcon(517);
			this.add(jLabel13);

			jLabel14 = createLabelIcon(518);
			this.add(jLabel14);

			jLabel15 = createLabelIcon(519);
			this.add(jLabel15);

			jLabel16 = createLabelIcon(522);
			this.add(jLabel16);

			jLabel17 = createLabelIcon(521);
			this.add(jLabel17);

			jLabel18 = createLabelIcon(1721);
			this.add(jLabel18);

			jLabel19 = createLabelIcon(4286);
			this.add(jLabel19);
		}
	
	
	
		public void setVoid() {
			jLabel6.setIcon(Defines.GRAY_LED);
			jLabel7.setIcon(Defines.GRAY_LED);
			jLabel8.setIcon(Defines.GRAY_LED);
			jLabel9.setIcon(Defines.GRAY_LED);
			jLabel10.setIcon(Defines.GRAY_LED);
			jLabel13.setIcon(Defines.GRAY_LED);
			jLabel14.setIcon(Defines.GRAY_LED);
			jLabel15.setIcon(Defines.GRAY_LED);
			jLabel16.setIcon(Defines.GRAY_LED);
			jLabel17.setIcon(Defines.GRAY_LED);
			jLabel18.setIcon(Defines.GRAY_LED);

			jLabel19.setIcon(Defines.GRAY_LED);
			jLabel20.setIcon(Defines.GRAY_LED);
		}
	
	
	
		/**
		 * Aktualisieren des Panels
		 */
		public void updatePanel(){
			//Anzeigen ob andere Messages Angemeldet sind
			updateNotify();
	
	
			String status =  doorLeaf.getStatus();
			
			// Needs two bytes; the third byte is read for jLabel18 only with a 3 byte status and
			// firmware 4.2 or later.
			if(status != null && status.length() >= 6){
				int byte_1 = Integer.parseInt(doorLeaf.getStatus().substring(1, 3),16);
				int byte_2 = Integer.parseInt(doorLeaf.getStatus().substring(4, 6),16);

				//3 Byte Status ?
				if(doorLeaf.is3ByteStatus() && doorLeaf.isFirmwareOk(4.2)){
					int byte_3 = Integer.parseInt(doorLeaf.getStatus().substring(7, 9),16);
					jLabel18.setIcon(Tools.getGrayYellowLed(byte_3, 0x01));
				}
				
				//******************************************************byte_1
				jLabel6.setIcon(Tools.getGrayYellowLed(byte_1, 0x20));
				jLabel7.setIcon(Tools.getGrayYellowLed(byte_1, 0x40));
				jLabel8.setIcon(Tools.getGrayYellowLed(byte_1, 0x80));
				jLabel9.setIcon(Tools.getGrayYellowLed(byte_2, 0x01));
				
				//*****************************************************byte_2
				jLabel10.setIcon(Tools.getGrayYellowLed(byte_2, 0x02));
				jLabel13.setIcon(Tools.getGrayYellowLed(byte_2, 0x10));
				jLabel14.setIcon(Tools.getGrayYellowLed(byte_2, 0x20));
				jLabel15.setIcon(Tools.getGrayYellowLed(byte_2, 0x40));
				jLabel16.setIcon(Tools.getGrayYellowLed(byte_2, 0x80));
				
				// Yellow only when byte 2 bit 0x08 is set and byte 1 has none of bits 0x0E;
				// example byte 1 0x02 gives green.
				if(((byte_2 & 0x08) != 0) && ((byte_1 & 0x0E) == 0)){
					jLabel17.setIcon(Defines.YELLOW_LED);
				}
				else{
					jLabel17.setIcon(Defines.GREEN_LED);
				}


				//byte3
				if(doorLeaf.is3ByteStatus() && doorLeaf.isFirmwareOk(4.3)){
					// From firmware 4.3 on, bits 0x04 and 0x40 of byte 3 drive jLabel19 and
					// jLabel20.
					int byte_3 = doorLeaf.getStatusByte(2);
					jLabel19.setIcon(Tools.getGrayYellowLed(byte_3, 0x04));
					jLabel20.setIcon(Tools.getGrayYellowLed(byte_3, 0x40));
				}


			}else{
				this.setVoid();
			}
		}
	
	
	
	
		/**
		 * Anzeigen ob eine Nachricht an zu Türen angemeldet ist
		 */
		private void updateNotify(){
			setLabel(jLabel6, 0x2000);
			setLabel(jLabel7, 0x4000);
			setLabel(jLabel8, 0x8000);
			setLabel(jLabel9, 0x0001);
			setLabel(jLabel10, 0x0002);	
			setLabel(jLabel13, 0x0010);
			setLabel(jLabel14, 0x0020);
			setLabel(jLabel15, 0x0040);
			setLabel(jLabel16, 0x0080);
			setLabel(jLabel17, 0x0008);
			setLabel(jLabel18, 0x0004);
			setLabel(jLabel19, 0x1000);

			//Labels je nach Firmwareversion sperren
			double firmwareVer = doorLeaf.getFirmwareDouble();
			// A firmware of 0 counts as unknown and keeps the labels enabled; only a known version
			// below 4.2 or 4.3 disables them.
			if(!(firmwareVer >= 4.2) && firmwareVer != 0){
				//Bit sperren
				jLabel18.setEnabled(false);
				jLabel18.setToolTipText(ReadIni.getText(1500));
			}else{
				//Bit entsperren
				jLabel18.setEnabled(true);
			}
			

			if(!(firmwareVer >= 4.3) && firmwareVer != 0){
				//Bit sperren
				jLabel19.setEnabled(false);
				jLabel19.setToolTipText(ReadIni.getText(1500));
				
				jLabel20.setEnabled(false);
				jLabel20.setToolTipText(ReadIni.getText(1500));
			}else{
				//Bit entsperren
				jLabel19.setEnabled(true);
				jLabel20.setEnabled(true);
			}
		}
	
	
	
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 2, 0, 0);
		}
	}



	private class ScuTvPanel_II extends MyPanel implements
			UpdateStatusInterface {
		public JLabel jLabel_1;
		public JLabel jLabel_2;
		public JLabel jLabel_3;
		public JLabel jLabel_4;
		public JLabel jLabel_5;
		public JLabel jLabel_6;
		public JLabel jLabel_7;

		public ScuTvPanel_II() {
			super(505);
			// Runs during construction, so the outer constructor's doorLeaf assignment must come
			// first; isScuVDS adds a seventh row.
			if (doorLeaf != null && doorLeaf.isScuVDS()) {
				allJLabel = new JLabel[] { jLabel_1, jLabel_6, jLabel_2,
						jLabel_3, jLabel_4, jLabel_5, jLabel_7 };
				allJLabelCol_2 = new JLabel[7];
				allMask = new int[] { 1, 1, 2, 4, 8, 16, 128 };
				allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1 };
				allLizenz = new Lizenz[] { null, null, null,
						Defines.STANDARD_LIZENZ, null, null, null };
				allTexte = new int[] { 507, 5680, 508, 509, 510, 511, 9251 };
				allToolTipText = new int[] { -1, -1, -1, -1, -1, -1, -1 };
				// The seventh row reads byte 4 with mask 128.
				alleBytes = new int[] { 0, 0, 0, 0, 0, 0, 4 };
				alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1 };
				alleLedColor = new int[] { 4, 5, 1, 1, 1, 5, 1 };
			} else {
				allJLabel = new JLabel[] { jLabel_1, jLabel_6, jLabel_2,
						jLabel_3, jLabel_4, jLabel_5 };
				allJLabelCol_2 = new JLabel[6];
				allMask = new int[] { 1, 1, 2, 4, 8, 16 };
				allMaskType = new int[] { 1, 1, 1, 1, 1, 1 };
				allLizenz = new Lizenz[] { null, null, null,
						Defines.STANDARD_LIZENZ, null, null };
				allTexte = new int[] { 507, 5680, 508, 509, 510, 511 };
				allToolTipText = new int[] { -1, -1, -1, -1, -1, -1 };
				alleBytes = new int[] { 0, 0, 0, 0, 0, 0 };
				alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1 };
				alleLedColor = new int[] { 4, 5, 1, 1, 1, 5 };
			}
			ini();
		}

		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0, 0.0);
		}

		public void updatePanel() {
			if (doorLeaf != null && doorLeaf.isTvSimulation()) {
				allTexte[0] = 1722;
				allToolTipText[0] = 1723;
			} else {
				allTexte[0] = 507;
				allToolTipText[0] = -1;
			}
			updatePanel(doorLeaf);
		}
	}

	private class TmsSvpPanel_II extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;

		public TmsSvpPanel_II() {
			super(504);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3 };
			allJLabelCol_2 = new JLabel[3];
			allMask = new int[] { 4, 4, 8 };
			allMaskType = new int[] { 1, 1, 1 };
			allTexte = new int[] { 520, 1998, 521 };
			allToolTipText = new int[] { -1, -1, -1 };
			alleBytes = new int[] { 1, 1, 1 };
			alleBytesAnzahl = new int[] { 1, 1, 1 };
			alleLedColor = new int[] { 4, 5, 1 };
			ini();
		}

		public GridBagConstraints getGBC() {
			return makegbc(0, 3, 1, 1, 0, 0.0);
		}

		public void updatePanel() {
			boolean activ = doorLeaf.isSvpActiv();
			// Texts are chosen only when SVP is active; an inactive panel is hidden without
			// updating.
			if (activ) {
				if (doorLeaf.isSvaSvi()) {
					allTexte[0] = 6579;
					allTexte[1] = 6578;
					allTexte[2] = 6577;
				} else {
					allTexte[0] = 520;
					allTexte[1] = 1998;
					allTexte[2] = 521;
				}
				updatePanel(doorLeaf);
			}
			setVisible(activ);
		}
	}

	private class ScuAlertPanel_II extends MyPanel implements UpdateStatusInterface {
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

		public ScuAlertPanel_II() {
			super(502);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4,
					jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10 };
			allJLabelCol_2 = new JLabel[10];
			allMask = new int[] { 32, 64, 64, 128, 1, 64, 2, 16, 8, 1 };
			allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			allNotifyMask = new int[] { 8192, 16384, 2048, 32768, 0x01, 0x0200,
					0x02, 0x10, 0x08, 0x04 };
			allNotifyVersion = new double[] { 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1,
					0.1, 0.1, 0.1 };
			allTexte = new int[] { 512, 513, 4050, 6263, 515, 4508, 516, 517,
					521, 1721 };
			allToolTipText = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
			alleBytes = new int[] { 0, 0, 4, 0, 1, 2, 1, 1, 1, 2 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			alleLedColor = new int[] { 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 };
			ini();
		}

		public GridBagConstraints getGBC() {
			return makegbc(1, 1, 1, 1, 0.0, 0.0);
		}

		public void updatePanel() {
			updatePanel(doorLeaf);
			updateNotify(doorLeaf);
			int b = doorLeaf.getStatusByte_1();
			// Mask 14 equals 0x0E: any of bits 1 to 3 of byte 1 marks row index 7 passive.
			if ((b & 14) != 0) {
				setPassiv(7);
			}
		}
	}

	private class ScuErrorPanel extends MyPanel implements
			UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		public ScuErrorPanel() {
			super(19);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[4];
			allMask = new int[] { 32, 64, 128, 4 };
			allMaskType = new int[] { 1, 1, 1, 1 };
			allNotifyMask = new int[] { 32, 64, 128, 4096 };
			allLizenz = new Lizenz[] { null, null, null, Defines.standardLizenzAndLogic };
			allNotifyVersion = new double[] { 0.1, 0.1, 0.1, 0.1 };
			allTexte = new int[] { 518, 519, 522, 6267 };
			allToolTipText = new int[] { -1, -1, -1, -1 };
			alleBytes = new int[] { 1, 1, 1, 2 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			alleLedColor = new int[] { 4, 4, 4, 4 };
			ini();
		}

		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 1, 0.0, 0.0);
		}

		public void updatePanel() {
			boolean activ = doorLeaf.isSvpActiv();
			// Row 2 is visible only while SVP is active.
			allJLabel[1].setVisible(activ);
			if (activ) {
				if (doorLeaf.isSvaSvi()) {
					allTexte[2] = 6633;
				} else {
					allTexte[2] = 522;
				}
			}
			updatePanel(doorLeaf);
			updateNotify(doorLeaf);
		}
	}

	private class ScuExtStatusPanel extends MyPanel implements
			UpdateStatusInterface {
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
		private JLabel jLabel_11;
		private JLabel jLabel_12 = new JLabel();
		private JLabel jLabel_13 = new JLabel();
		private JLabel jLabel_14;

		private JLabel jLabel_12_1 = new CounterLabel();
		private JLabel jLabel_13_1 = new CounterLabel();

		public ScuExtStatusPanel() {
			super(4290);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4,
					jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10,
					jLabel_11, jLabel_12, jLabel_13 };
			allJLabelCol_2 = new JLabel[13];
			// Rows 12 and 13 carry counter labels in their second column.
			allJLabelCol_2[11] = jLabel_12_1;
			allJLabelCol_2[12] = jLabel_13_1;

			allMask = new int[] { 8, 16, 32, 64, 128, 2, 1, 2, 4, 8, 16, 16, 32 };
			allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2 };

			allLabelVersion = new double[] { 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1,
					0.1, 0.1, 0.1, 0.1, 0.1, 0.1 };

			allLizenz = new Lizenz[] { null, null, null, Defines.standardLizenzAndSluis,
					Defines.standardLizenzAndSluis, null, Defines.AUS_LIZENZ, Defines.AUS_LIZENZ,
					Defines.AUS_LIZENZ, Defines.AUS_LIZENZ, Defines.AUS_LIZENZ,
					Defines.BASIC_AND_VERZOEGERUNG_TIMER_1, Defines.PREMIUM_LIZENZ };

			allTexte = new int[] { 4287, 4288, 4289, 6028, 6029, 6030, 5736,
					5737, 5738, 5739, 410, 2484, 2485 };
			allToolTipText = new int[] { 4211, 4211, 4211, -1, -1, -1, -1, -1,
					-1, -1, -1, -1, -1 };

			alleBytes = new int[] { 2, 2, 2, 3, 3, 2, 4, 4, 4, 4, 4, 3, 3 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			alleLedColor = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			ini();
		}

		public void updatePanel() {
			boolean activ = doorLeaf.isSvpActiv();
			allJLabel[1].setVisible(activ);
			if (activ) {
				if (doorLeaf.isSvaSvi()) {
					allTexte[1] = 6632;
				} else {
					allTexte[1] = 4288;
				}
			}
			updatePanel(doorLeaf);

			int b3 = doorLeaf.getStatusByte(3);
			int b5 = doorLeaf.getStatusByte(5);

			// Both counters are reset each time; at most one is shown afterwards.
			jLabel_12_1.setVisible(false);
			jLabel_13_1.setVisible(false);
			setGray(allJLabel[11]);
			setGray(allJLabel[12]);

			// Bit 32 of byte 3 wins: b3 0x30 with b5 7 shows "7" on row 13 only; bit 16 alone
			// shows it on row 12; b5 0 shows neither.
			if ((b3 & 32) != 0 && b5 > 0) {
				jLabel_13_1.setVisible(true);
				jLabel_13_1.setText(b5 + "");
				setGreen(allJLabel[12]);
			} else {
				if ((b3 & 16) != 0 && b5 > 0) {
					jLabel_12_1.setVisible(true);
					jLabel_12_1.setText(b5 + "");
					setGreen(allJLabel[11]);
				}
			}
		}

		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}
	}

	private class TmsHistoryPanel extends JPanel implements UpdateStatusInterface {

		private JLabel interval;

		private JLabel intervalData;

		public TmsHistoryPanel() {
			super();
			setLayout(FLOW_LAYOUT);
			setBorder(new TmsTitledBorder(ReadIni.getText(1131)));
			setPreferredSize(DIMENSION_HIS);
			setMinimumSize(DIMENSION_HIS);

			interval = createLabelIcon(1129);
			add(interval);

			intervalData = createLabel(ReadIni.getText(1138));

			add(intervalData);

			setBackground(Defines.PANEL_BACKGROUND);
		}

		/**
		 * Shown only for firmware 3.4 or later; the firmware text must parse as a number.
		 */
		public void updatePanel() {
			String status = doorLeaf.getStatus();
			if (status == null || status.length() < 6) {
				setVoid();
			} else {
				boolean firmware = Double
						.parseDouble(doorLeaf.getFirmware()) >= 3.4;
				if (firmware) {

					setVisible(true);
					// Lila LED while history recording is on, gray otherwise.
					if (doorLeaf.isHistoryOn()) {
						interval.setIcon(Defines.LILA_LED);
					} else {
						interval.setIcon(Defines.GRAY_LED);
					}

					// Interval 0 shows text 1133; any other interval shows the number followed by
					// text 1135.
					if (doorLeaf.getHistoryInterval() == 0) {
						interval.setText(ReadIni
								.getText(1129)
								+ ": "
								+ " "
								+ ReadIni.getText(1133));
					} else {
						interval.setText(ReadIni
								.getText(1129)
								+ ": "
								+ Integer.toString(doorLeaf
										.getHistoryInterval())
								+ " "
								+ ReadIni.getText(1135));
					}

					intervalData
							.setText(ReadIni
									.getText(1138)
									+ " "
									+ DateTimeTool.getDateTimeText(doorLeaf
											.getHistoryStampTime()));
				} else {
					setVisible(false);
				}
			}
		}

		public void setVoid() {
			interval.setIcon(Defines.GRAY_LED);
			interval.setText(ReadIni.getText(1129) + ": ");
			intervalData.setText(ReadIni
					.getText(1138));
		}

		public GridBagConstraints getGBC() {
			return makegbc(1, 3, 1, 1, 0.0, 0.0);
		}
	}

	private class ScuHistoryPanel extends JPanel implements
			UpdateStatusInterface {

		private JLabel interval;

		private JLabel intervalData;

		public ScuHistoryPanel() {
			super();
			setLayout(FLOW_LAYOUT);
			setBorder(new TmsTitledBorder(ReadIni.getText(1131)));
			setPreferredSize(DIMENSION_HIS);
			setMinimumSize(DIMENSION_HIS);

			interval = createLabelIcon(1129);
			add(interval);

			intervalData = createLabel(ReadIni.getText(1138));

			add(intervalData);

			setBackground(Defines.PANEL_BACKGROUND);
		}

		public void updatePanel() {
			String status = doorLeaf.getStatus();
			if (status == null || status.length() < 6) {
				setVoid();
			} else {
				// Needs firmware 0.2 and the standard licence; otherwise the panel is hidden.
				boolean firmware = doorLeaf.isFirmwareOk(0.2);
				if (firmware && doorLeaf.isLizenzOk(Lizenz.getStandardLizenz())) {

					setVisible(true);
					if (doorLeaf.isHistoryOn()) {
						interval.setIcon(Defines.LILA_LED);
					} else {
						interval.setIcon(Defines.GRAY_LED);
					}

					if (doorLeaf.getHistoryInterval() == 0) {
						interval.setText(ReadIni
								.getText(1129)
								+ ": "
								+ " "
								+ ReadIni.getText(1133));
					} else {
						interval.setText(ReadIni
								.getText(1129)
								+ ": "
								+ Integer.toString(doorLeaf
										.getHistoryInterval())
								+ " "
								+ ReadIni.getText(1135));
					}

					intervalData
							.setText(ReadIni
									.getText(1138)
									+ " "
									+ DateTimeTool.getDateTimeText(doorLeaf
											.getHistoryStampTime()));
				} else {
					setVisible(false);
				}
			}
		}

		public void setVoid() {
			interval.setIcon(Defines.GRAY_LED);
			interval.setText(ReadIni.getText(1129) + ": ");
			intervalData.setText(ReadIni
					.getText(1138));
		}

		public GridBagConstraints getGBC() {
			return makegbc(1, 3, 1, 1, 0.0, 0.0);
		}
	}
	
	private class MsvpStatusPanel extends MyPanel implements UpdateStatusInterface
	{
		private JLabel jLabel_1;
		private JLabel jLabel_1_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		
		public MsvpStatusPanel() {
			super( 4369 );
			
			allJLabel = new JLabel[] { jLabel_1, jLabel_1_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8 };
			allJLabelCol_2 = new JLabel[9];
			// Rows 1 and 2 both test bit 1 of byte 0 with LED colors 4 and 5.
			allMask		    = new int[] {   1,    1,    4,    2,    4,    8,   8,    16,    128 };
			allMaskType	    = new int[] {   1,    1,    1,    1,    1,    1,   1,     1,    1 };
			allTexte        = new int[] {4370, 4377, 5058,  508,  509,  510, 521,   511,   4381 };
			allToolTipText  = new int[] {  -1,   -1,   -1,   -1,   -1,   -1,  -1,    -1,     -1};
			alleBytes    = new int[] {   0,    0,    1,    0,    0,    0,   1,     0,    2 };
			alleBytesAnzahl  = new int[] {   1,    1,    1,    1,    1,    1,   1,     1,    1 };
			alleLedColor  = new int[] {   4,    5,    1,    1,    1,    1,   1,     1,    1 };
			
			ini();
		}

		@Override
		public void updatePanel()
		{
			updatePanel( doorLeaf );
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}
	}
		
	private class SvpSvpPanel extends JPanel implements UpdateStatusInterface
	{
		private JLabel motorBlokiert;
		private JLabel sabotageSwitch;
		private JLabel sabotageKabel;
		private JLabel aufbruch;
		
		public SvpSvpPanel()
		{
			setLayout( FLOW_LAYOUT );
			
			// The title set here is replaced at once by text 1111.
			super.setBorder( new TmsTitledBorder( ReadIni.getText( 504 ) ) );
			
			super.setPreferredSize( new Dimension( 230, 130 ) );
			super.setMinimumSize( new Dimension( 230, 130 ) );
			super.setBackground( Defines.PANEL_BACKGROUND );
			
			( (TitledBorder)super.getBorder() ).setTitle( ReadIni.getText( 1111 ) );
			
			super.add( motorBlokiert = createLabelIcon( 1105 ) );
			super.add( sabotageSwitch = createLabelIcon( 1106 ) ); 
			super.add( sabotageKabel = createLabelIcon( 1107 ) );
			super.add( aufbruch = createLabelIcon( 1108 ) );
		}
		
		@Override
		public void setVoid()
		{
			motorBlokiert.setIcon( Defines.GRAY_LED );
			sabotageSwitch.setIcon( Defines.GRAY_LED );
			sabotageKabel.setIcon( Defines.GRAY_LED );
			aufbruch.setIcon( Defines.GRAY_LED );
		}
		
		@Override
		public void updatePanel()
		{
			if( doorLeaf.getStatus().length() < 6 )  setVoid();
			else
			{
				// Byte 2 bits 1, 16, 32 and 64 light red LEDs.
				int byte_2 = doorLeaf.getStatusByte_2();
				  
				motorBlokiert.setIcon( Tools.getRedGrayLed( byte_2 , 1 ) );
				sabotageSwitch.setIcon( Tools.getRedGrayLed( byte_2 , 16 ) );
				sabotageKabel.setIcon( Tools.getRedGrayLed( byte_2 , 32 ) );
				aufbruch.setIcon( Tools.getRedGrayLed( byte_2 , 64 ) );
			}
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}
	}
	
	private class SvpTvPanel extends JPanel implements UpdateStatusInterface
	{
		private JLabel svpVerriegelt;
		private JLabel label_2;
		private JLabel drückerBetätigt;
		private JLabel kurzzeitentriegelung;
		private JLabel dauerentriegelung;
		private JLabel tuerZu;
		
		public SvpTvPanel()
		{
			setLayout( FLOW_LAYOUT );
			
			setBorder( new TmsTitledBorder( ReadIni.getText( 501 ) ) );
			setPreferredSize( new Dimension( 230, 200 ) );
			setMinimumSize( new Dimension( 230, 200 ) );
			setBackground( Defines.PANEL_BACKGROUND );
			
			add( svpVerriegelt = createLabelIcon( 520 ) );
			add( label_2 = createLabelIcon( 1998 ) );
				
			add( drückerBetätigt = createLabelIcon( 521 ) );
			
			add( kurzzeitentriegelung = createLabelIcon( 960 ) );
			 
			add( tuerZu = createLabelIcon( 511 ) );
			
			// Created last so updatePanel can place it before or after tuerZu.
			dauerentriegelung = createLabelIcon( 510 );
			
			add( dauerentriegelung );
		}
		
		@Override
		public void updatePanel()
		{
			// from firmware 4.0 on the permanent unlock LED is shown before the door-closed LED
			if( doorLeaf.getFirmwareDouble() >= 4 )
			{
				kurzzeitentriegelung.setText( ReadIni.getText( 508 ) );
				
				// Adding a component already in this panel moves it to the end, so from firmware 4
				// the order ends with dauerentriegelung, then tuerZu.
				remove( tuerZu );
				add( dauerentriegelung );
				add( tuerZu );
			}
			else
			{
				remove( dauerentriegelung );
				kurzzeitentriegelung.setText( ReadIni.getText( 960 ) );
			}
			
			
			if( doorLeaf.getStatus().length() < 6 )  setVoid();
				
			else
			{
				int byte_1 = doorLeaf.getStatusByte_1();
				int byte_2 = doorLeaf.getStatusByte_2();
				
				// Bit 0x80 of byte 1 picks title 1109, otherwise 1110.
				if( ( byte_1 & 0x80 ) == 0 )
					((TitledBorder)getBorder()).setTitle( ReadIni.getText( 1110 ) );
				else
					((TitledBorder)getBorder()).setTitle( ReadIni.getText( 1109 ) );
					
				  
				drückerBetätigt.setIcon( Tools.getGreenGrayLed( byte_1 , 1 ) );
				
				// Bit 64 of byte 1 off grays both; on, byte 2 bit 128 chooses dauer over kurzzeit.
				if( ( byte_1 & 64 ) == 0 )
				{
					kurzzeitentriegelung.setIcon( Defines.GRAY_LED );
					dauerentriegelung.setIcon( Defines.GRAY_LED );
				}
				else if( ( byte_1 & 64 ) != 0 && ( byte_2 & 128 ) == 0 )
				{
					dauerentriegelung.setIcon( Defines.GRAY_LED );
					kurzzeitentriegelung.setIcon( Defines.GREEN_LED );
				}
				else if( ( byte_1 & 64 ) != 0 && ( byte_2 & 128 ) != 0 )
				{
					kurzzeitentriegelung.setIcon( Defines.GRAY_LED );
					dauerentriegelung.setIcon( Defines.GREEN_LED );
				}
				
				
				// Bits 4 and 2 of byte 1: both or neither gray both LEDs, only 4 lights label_2
				// green, only 2 lights svpVerriegelt red.
				if( ( byte_1 & 6 ) == 6 || ( byte_1 & 6 ) == 0 )
				{
					svpVerriegelt.setIcon( Defines.GRAY_LED );
					label_2.setIcon( Defines.GRAY_LED );
				}
				else if( ( byte_1 & 4 ) == 4 && ( byte_1 & 2 ) == 0 )
				{
					svpVerriegelt.setIcon( Defines.GRAY_LED );
					label_2.setIcon( Defines.GREEN_LED );
				}
				else if( ( byte_1 & 4 ) == 0 && ( byte_1 & 2 ) == 2 )
				{
					svpVerriegelt.setIcon( Defines.RED_LED );
					label_2.setIcon( Defines.GRAY_LED );
				}
				
				tuerZu.setIcon( Tools.getGreenGrayLed( byte_1 , 32 ) );				
			}
		}

		@Override
		public void setVoid() {
			if( DoorStatusTab.this.doorLeaf != null )
			{
				if( DoorStatusTab.this.doorLeaf.getFirmwareDouble() >= 4 )
					kurzzeitentriegelung.setText( ReadIni.getText( 508 ) );
				else
					kurzzeitentriegelung.setText( ReadIni.getText( 960 ) );
			}
			
			kurzzeitentriegelung.setIcon( Defines.GRAY_LED ); 
			tuerZu.setIcon( Defines.GRAY_LED ); 
			svpVerriegelt.setIcon( Defines.GRAY_LED ); 
			drückerBetätigt.setIcon( Defines.GRAY_LED ); 
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc( 0, 0, 1, 1, 0.0, 0.0 );
		}
	}
	
	private class SvpTvPanel_II extends MyPanel implements UpdateStatusInterface
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		
		public SvpTvPanel_II() {
			super( 505 );
			
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6 };
			allJLabelCol_2 = new JLabel[6];
			allMask			      = new int[] {    2,   4,    1,    64,     128,  32 };
			// Row 5 is tied to version 4 and shown only for firmware 4 or later by updatePanel.
			allLabelVersion		 = new double[] { 1,   1,    1,     1,       4,   1 };
			allMaskType	          = new int[] {    1,    1,    1,    1,     1,    1 };
			allTexte                  = new int[] {  520, 1998,  521,  960,   510,  511 };
			allToolTipText            = new int[] {   -1,   -1,   -1,   -1,    -1,   -1 };
			alleBytes          = new int[] {     0,    0,    0,    0,       1,   0 };
			alleBytesAnzahl 		  = new int[] {     1,    1,    1,    1,       1,   1 };
			alleLedColor		   = new int[] {     4,    1,    1,    1,       1,   1 };	
			
			setMinimumSize( new Dimension( 250, 140 ) );
			setPreferredSize( new Dimension( 250, 140 ) );
			ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}

		@Override
		public void updatePanel() {
			updatePanel( doorLeaf );
			
			if( doorLeaf.getFirmwareDouble() >= 4 )
			{
				allJLabel[3].setText( ReadIni.getText( 508 ) );
				allJLabel[4].setVisible( true );
			}
			else
			{
				allJLabel[3].setText( ReadIni.getText( 960 ) );
				allJLabel[4].setVisible( false );
			}
			
		}
	}
	
	@Deprecated
	private class TmsSvpPanel extends JPanel implements UpdateStatusInterface
	{
		private JLabel jLabel11;
		private JLabel jLabel12;
		private JLabel jLabel_2;
		
		public TmsSvpPanel() {
			super();
			
			this.setLayout( FLOW_LAYOUT );
			this.setBorder( new TmsTitledBorder( ReadIni.getText( 504 ) ) );
			this.setPreferredSize( DIMENSION_SVP );
			this.setMinimumSize( DIMENSION_SVP );
			this.setBackground( Defines.PANEL_BACKGROUND );
			
			this.add( jLabel11 = createLabelIcon( 520 ) );
			this.add( jLabel_2 = createLabelIcon( 1998 ) );	
			this.add( jLabel12 = createLabelIcon( 521 ) );
		}

		@Override
		public void updatePanel() {
			String status = doorLeaf.getStatus();
			if( status == null || status.length() < 6 )
				setVoid();
			else
			{
				int byte_2 = doorLeaf.getStatusByte_2();
				
				int[] moduleStatus = new int[2];
				doorLeaf.getModulStatusDCW( 72, moduleStatus );
				
				// Icons change only when the module is active and all module communication is
				// fine; active with a communication problem leaves them unchanged.
				if( doorLeaf.isModulActiv( moduleStatus ) )
				{
					if( doorLeaf.allModulCommOk( moduleStatus ) )
					{
						jLabel11.setIcon( Tools.getRedGrayLed( byte_2 , 4 ) );
						jLabel_2.setIcon( Tools.getGrayGreenLed( byte_2 , 4 ) );
						jLabel12.setIcon( Tools.getGreenGrayLed( byte_2 , 8 ));
					}
				}
				else
				{
					jLabel11.setIcon( Defines.GRAY_LED );
					jLabel_2.setIcon( Defines.GRAY_LED );
				}
			}		
		}

		@Override
		public void setVoid() {
			jLabel11.setIcon( Defines.GRAY_LED );
			jLabel12.setIcon( Defines.GRAY_LED );
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 2, 1, 1, 0.0, 0.0);
		}
	}
	
	private class Scmc20StatusPanel extends MyPanel implements UpdateStatusInterface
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
		private JLabel jLabel_11;
		private JLabel jLabel_12;
		private JLabel jLabel_13;
		private JLabel jLabel_14;
		private JLabel jLabel_13_1 = new AdrLabel();
		private JLabel jLabel_14_1 = new AdrLabel();
		/**
		 * 0.0 makes the panel visible whenever isFirmwareOk(0.0) holds or the firmware is unknown.
		 */
		private double firmware = 0.0;
		
		public Scmc20StatusPanel() {
			super( 530 );
			
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8,
					jLabel_9, jLabel_10, jLabel_11, jLabel_12, jLabel_13, jLabel_14 };
			allJLabelCol_2 = new JLabel[] { null, null, null, null, null, null, null, null,
					null, null, null, null, jLabel_13_1, jLabel_14_1 };
			// The last two rows use mask type 2 with two-bit masks 12 and 48 and show address
			// labels.
			allMask		    = new int[] {    1,    2,    8,   16,   32,  128,    1,    2,    1,    2,    4,    8,   12,   48 };
			allMaskType	    = new int[] {    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    2,    2 };
			allLabelVersion = new double[] { 0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0 };
			allTexte        = new int[] { 6345, 6346, 6347, 6348, 6349, 6350, 6351, 6352, 6355, 6356, 6357, 6678, 6681, 6680 };
			allDot          = new int[] {    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    2,    4 };
			alleBytes    = new int[] {    0,    0,    0,    0,    0,    0,    1,    1,    2,    2,    2,    2,    1,    1 };
			alleBytesAnzahl  = new int[] {    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1 };
			alleLedColor  = new int[] {    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,   -1,   -1 };
			
			super.ini();
		}

		@Override
		public void updatePanel() {
			updatePanel( doorLeaf );
			
			// shown only for a matching firmware or while the firmware is still unknown
			boolean activ = doorLeaf.isFirmwareOk( firmware ) || doorLeaf.getFirmwareDouble() == 0.0;
			setVisible( activ );
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 2, 0.0, 0.0);
		}
	}
	
	private class Scmc20ErrorPanel extends MyPanel implements UpdateStatusInterface
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		
		public Scmc20ErrorPanel() {
			super( 19 );
			
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[4];
			allMask		        = new int[] {     64,  128,   16,    4 };
			allMaskType	        = new int[] {      1,    1,    1,    1 };
			allNotifyMask       = new int[] {     64,  128,   16,    4 };
			allNotifyVersion = new double[] {      0,    0,    0,    0 };
			allTexte            = new int[] {   6353, 6354, 6679, 6690 };
			allToolTipText      = new int[] {     -1,   -1,   -1,   -1 };
			alleBytes    = new int[] {      1,    1,    2,    0 };
			alleBytesAnzahl  = new int[] {      1,    1,    1,    1 };
			alleLedColor     = new int[] {      4,    4,    4,    4 };
			
			ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 1, 0.0, 0.0);
		}

		@Override
		public void updatePanel() {
			// setAdrError runs before the generic update and notify coloring.
			doorLeaf.setAdrError();
			updatePanel( doorLeaf );
			updateNotify( doorLeaf );
		}
	}
	
	private class TmsExtStatusPanel extends MyPanel implements UpdateStatusInterface
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		/**
		 * Panel shown only from firmware 4.3 or while the firmware is unknown.
		 */
		private double firmware = 4.3;
		
		public TmsExtStatusPanel() {
			super( 4290 );
			
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3 };
			allMask		        = new int[] {      8,   16,   32 };
			allMaskType	        = new int[] {      1,    1,    1 };
			allLabelVersion = new double[] {    4.3,  4.3,  4.3 };
			allTexte            = new int[] {   4287, 4288, 4289 };
			allToolTipText      = new int[] {   4211, 4211, 4211 };
			alleBytes    = new int[] {      2,    2,    2 };
			alleBytesAnzahl  = new int[] {      1,    1,    1 };
			alleLedColor     = new int[] {      1,    1,    1 };
			
			super.ini();
		}

		@Override
		public void updatePanel() {
			updatePanel( doorLeaf );
			
			// shown only for a matching firmware or while the firmware is still unknown
			boolean activ = doorLeaf.isFirmwareOk( firmware ) || doorLeaf.getFirmwareDouble() == 0.0;
			setVisible( activ );
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}
	}
	
	private class SvpErrorPanel_II extends MyPanel implements UpdateStatusInterface
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		
		public SvpErrorPanel_II() {
			super( 1111 );
			
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allMask		           = new int[] {      1,   16,   32,   64 };
			allMaskType	       = new int[] {      1,    1,    1,    1 };
			allTexte            = new int[] {   1105, 1106, 1107, 1108 };
			allToolTipText  = new int[] {   4211, 4211, 4211, 4211 };
			alleBytes    = new int[] {      1,    1,    1,    1 };
			alleBytesAnzahl  = new int[] {      1,    1,    1,    1 };
			alleLedColor     = new int[] {      4,    4,    4,    4 };
									
			setMinimumSize( new Dimension( 250, 120 ) );
			setPreferredSize( new Dimension( 250, 120 ) );
			super.ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}

		@Override
		public void updatePanel() {
			updatePanel( doorLeaf );
		}
	}

	private class Svps4xStatusPanel extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_1_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;

		public Svps4xStatusPanel() {
			super(5425);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_1_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6,
					jLabel_7, jLabel_8, jLabel_9 };
			this.allMask = new int[] { 1, 1, 2, 4, 8, 8, 16, 8, 32, 16 };
			this.allJLabelCol_2 = new JLabel[10];

			// ---------- Traduction ----------
			this.allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			this.allTexte = new int[] { 6593, 6592, 508, 509, 510, 6605, 511, 6576, 6575, 6577 };
			this.allToolTipText = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
			this.alleBytes = new int[] { 0, 0, 0, 0, 0, 1, 0, 2, 1, 2 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			this.allNotifyVersion = new double[] { 1.0, 4.7, 1.0, 1.0, 1.0, 1.0, 1.0, 4.7, 4.7, 4.7 };
			this.alleLedColor = new int[] { 4, 5, 1, 1, 1, 1, 1, 4, 1, 1 };
			// ---------- Traduction ----------
			super.ini();
		}

		@Override
		public void updatePanel() {
			// Uses the generic string update on the main status.
			super.updatePanel(doorLeaf.getStatus());
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}
	}

	/**
	 * Rebuilt on every update: children are removed, then one panel is added per DCW leaf at
	 * indices 96 to 111 that has an extended status.
	 */
	public class Tv10Panel extends JPanel implements UpdateStatusInterface {
		public Tv10Panel() {
			super();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}

		@Override
		public void updatePanel() {
			removeAll();
			final int start = 96;
			final int ende = 112;
			for (int i = start; i < ende; i++) {
				final DcwLeaf l = doorLeaf.getDcwLeaf(i);
				if (l != null) {
					final String tlg = l.getDcwExtStatus();
					Dcw_60_TvWcExt p = l.getDcwTvWcExt();
					if (tlg != null) {
						// The panel object is cached on the DcwLeaf, so later updates only feed it
						// the new telegram.
						if (p != null) {
							p.update(tlg);
						} else {
							p = new Dcw_60_TvWcExt(l);
							p.setTitle(l.getTitle());
							p.update(tlg);
							l.setDcwTvWcExt(p);
						}
						add(p.getPanel());
						p.getPanel().repaint();
					}
				}
			}
		}

		/**
		 * Does nothing; the panel keeps its last content.
		 */
		@Override
		public void setVoid() {
		}
	}

	private class Es200ParamPanel extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_1_1 = new CounterLabel();
		private JLabel jLabel_2_1 = new CounterLabel();
		private JLabel jLabel_3_1 = new CounterLabel();

		public Es200ParamPanel() {
			super(4678);
			this.allJLabel = new JLabel[] { jLabel_1 };
			this.allJLabelCol_2 = new JLabel[] { jLabel_1_1 };
			this.allMask = new int[] { 0 };

			// ---------- Traduction ----------
			this.allMaskType = new int[] { 1 };
			this.allTexte = new int[] { 4679 };
			this.allToolTipText = new int[] { -1 };
			// Reads two bytes starting at byte 3 of extended status 2 into a counter label.
			this.alleBytes = new int[] { 3 };
			this.alleBytesAnzahl = new int[] { 2 };
			this.alleLedColor = new int[] { -1 };
			// ---------- Traduction ----------
			super.ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 2, 1, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(2));
		}
	}

	private class EdWartungPanel extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_1_1 = new CounterLabel();
		private JLabel jLabel_2_1 = new CounterLabel();
		private JLabel jLabel_3_1 = new CounterLabel();
		private JLabel jLabel_4_1 = new CounterLabel();
		private JLabel jLabel_5_1 = new CounterLabel();

		public EdWartungPanel() {
			super(4608);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5 };
			this.allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1, jLabel_5_1 };
			this.allMask = new int[] { 0, 0, 0, 0, 0 };

			// ---------- Traduction ----------
			this.allTexte = new int[] { 4605, 4656, 4606, 5524, 5525 };
			this.allToolTipText = new int[] { -1, -1, -1, -1, -1 };
			// Five 4-byte counters from extended status 4 at byte offsets 0, 8, 4, 16 and 20.
			this.alleBytes = new int[] { 0, 8, 4, 16, 20 };
			this.alleBytesAnzahl = new int[] { 4, 4, 4, 4, 4 };
			this.alleLedColor = new int[] { -1, -1, -1, -1, -1 };
			// ---------- Traduction ----------
			super.ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 2, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(4));
		}
	}

	private class EdAlertsPanel extends MyPanel implements UpdateStatusInterface {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;

		public EdAlertsPanel() {
			super(4664);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5 };
			this.allJLabelCol_2 = new JLabel[] { null, null, null, null, null };
			this.allMask = new int[] { LERNFAHRT_NOTWENDIG, WARTUNG_ZYKLEN, WARTUNG_INTERWALL, AKTELLER_FEHLER,
					SABOTAGE };

			// ---------- Traduction ----------
			this.allMaskType = new int[] { 1, 1, 1, 2, 1, 1, 1 };
			this.allNotifyMask = new int[] { 16, 2, 1, 64, 4 };
			this.allTexte = new int[] { 5072, 4662, 4663, 4725, 4661 };

			this.allToolTipText = new int[] { -1, -1, -1, -1, -1 };
			// Byte 10 of extended status 3 holds four rows; row 4 reads byte 0 with mask type 2.
			this.alleBytes = new int[] { 10, 10, 10, 0, 10 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1 };
			this.alleLedColor = new int[] { 6, 6, 6, 7, 6 };
			// ---------- Traduction ----------
			super.ini();
			// Height is the current bounds height plus 140, taken at construction time.
			setMinimumSize(new Dimension(getBounds().width, getBounds().height + 140));
			setPreferredSize(new Dimension(getBounds().width, getBounds().height + 140));

		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 1, 2, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(3));
			updateNotify(doorLeaf);
		}
	}

	private class EsAlertsPanel extends MyPanel implements UpdateStatusInterface {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;

		public EsAlertsPanel() {
			super(4664);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5 };
			this.allJLabelCol_2 = new JLabel[] { null, null, null, null, null };
			this.allMask = new int[] { 16, 32, 2, 1, 64 };

			// ---------- Traduction ----------

			this.allMaskType = new int[] { 1, 1, 1, 1, 2 };
			this.allNotifyMask = new int[] { 16, 32, 2, 1, 64 };

			this.allTexte = new int[] { 5072, 5091, 4662, 4663, 4725 };
			this.allToolTipText = new int[] { -1, -1, -1, -1, -1 };
			// Same byte layout as the ED alerts: byte 10 for rows 1 to 4, byte 0 for row 5.
			this.alleBytes = new int[] { 10, 10, 10, 10, 0 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1 };
			this.alleLedColor = new int[] { 6, 6, 6, 6, 7 };
			// ---------- Traduction ----------

			super.ini();
			setMinimumSize(new Dimension(getBounds().width, getBounds().height + 120));
			setPreferredSize(new Dimension(getBounds().width, getBounds().height + 120));

		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 1, 2, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(3));
			updateNotify(doorLeaf);
		}
	}

	private class Es2020AlertsPanel extends MyPanel implements UpdateStatusInterface {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		public Es2020AlertsPanel() {
			super(4664);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			this.allJLabelCol_2 = new JLabel[] { null, null, null, null };
			this.allMask = new int[] { 128, 64, 32, 16 };

			// ---------- Traduction ----------

			this.allMaskType = new int[] { 1, 1, 1, 1 };
			this.allNotifyMask = new int[] { 128, 64, 32, 16 };

			this.allTexte = new int[] { 9209, 9210, 9211, 9212 };
			this.allToolTipText = new int[] { -1, -1, -1,
					-1 };
			// All four rows read byte 29 of extended status 3 with masks 128 to 16.
			this.alleBytes = new int[] { 29, 29, 29, 29 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
			this.alleLedColor = new int[] { 6, 6, 6, 6 };
			// ---------- Traduction ----------

			super.ini();
			setMinimumSize(new Dimension(getBounds().width, getBounds().height + 120));
			setPreferredSize(new Dimension(getBounds().width, getBounds().height + 120));

		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 1, 2, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			String tlg = doorLeaf.getStatusExt(3);
			super.updatePanel(tlg);
			updateNotify(doorLeaf);
		}
	}

	private class EdInputPanel extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_0;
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
		private JLabel jLabel_11;
		private JLabel jLabel_12;
		private JLabel jLabel_13;
		private DoorPositionLabel jLabel_0_1 = new DoorPositionLabel();

		private int BODYGUARD = 0x01;
		private int RAUCHMELDER = 0x02;
		private int SL_BGS = 0x04;
		private int SL_BS = 0x08;
		private int NOTAUS = 0x10;
		private int NACHTBANK = 0x20;
		private int AUSSENMELDER = 0x40;
		private int INNENMELDER = 0x80;

		private int LERNFAHRT_GEMACHT = 0x08;
		private int KURZZEIT = 0x10;
		private int LANGZEIT = 0x20;
		private int MECH_PGS = 0x40;
		private int PUSH_GO = 0x80;

		public EdInputPanel() {
			super(4621);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7,
					jLabel_8, jLabel_9 };
			this.allJLabelCol_2 = new JLabel[] { null, null, null, null, null, null, null, null, null };
			// Byte 6 holds eight input bits, byte 7 bit 0x80 the last row.
			this.allMask = new int[] { INNENMELDER, AUSSENMELDER, NACHTBANK, NOTAUS, SL_BS, SL_BGS,
					RAUCHMELDER, BODYGUARD, PUSH_GO };
			// ---------- Traduction ----------
			this.allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1 };

			this.allTexte = new int[] { 4610, 4611, 4612, 4613, 5039, 5040, 5041, 5042, 5043 };
			this.allToolTipText = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1 };
			this.alleBytes = new int[] { 6, 6, 6, 6, 6, 6, 6, 6, 7 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			this.alleLedColor = new int[] { 1, 1, 1, 4, 1, 1, 1, 1, 1 };
			// ---------- Traduction ----------
			super.ini();
			setDimension2AllLabel(new Dimension(230, 15));
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(2, 2, 1, 2, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(2));
		}
	}

	private class EdStatusPanel extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private StatusLabel jLabel_1_1 = new StatusLabel(5);
		private StatusLabel jLabel_2_1 = new StatusLabel(4);
		private DoorPositionLabel jLabel_3_1 = new DoorPositionLabel();
		private StatusLabel jLabel_4_1 = new StatusLabel(6);

		public EdStatusPanel() {
			super(505);
			this.jLabel_4_1.setPreferredSize(new Dimension(300, 40));
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			this.allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1 };
			this.allMask = new int[] { 0, 0, 0, 0 };
			// ---------- Traduction ----------
			this.allMaskType = new int[] { 2, 2, 2, 2 };

			this.allTexte = new int[] { 4603, 4609, 5044, 5120 };
			this.allToolTipText = new int[] { -1, -1, -1, -1 };
			// Row 3 spans two bytes starting at byte 4 and shows a door position label.
			this.alleBytes = new int[] { 1, 2, 4, 11 };
			this.alleBytesAnzahl = new int[] { 1, 1, 2, 1 };
			this.alleLedColor = new int[] { -1, -1, -1, -1 };
			// ---------- Traduction ----------
			ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 2, 1, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(2));
		}
	}

	private class Es200VerrigelungPanel extends StatusTextPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private StatusLabel jLabel_1_1 = new StatusLabel(2);

		public Es200VerrigelungPanel() {
			super(4609);

			// Only the second column is used; its StatusLabel shows byte 2 of extended status 2.
			this.allJLabel = new JLabel[] { null };
			this.allJLabelCol_2 = new StatusLabel[] { jLabel_1_1 };
			this.allMask = new int[] { -1 };

			// ---------- Traduction ----------
			this.allTexte = new int[] { -1 };
			this.allToolTipText = new int[] { -1 };
			this.alleBytes = new int[] { 2 };
			this.alleBytesAnzahl = new int[] { 1 };
			this.alleLedColor = new int[] { -1 };
			// ---------- Traduction ----------
			setup();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatusExt(2));
		}
	}

	private class SmsAlertPanel extends MyStatusPanel {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;

		public SmsAlertPanel() {
			super(4566);
			// Overrides the template size before ini adds the labels.
			super.setDimension(new Dimension(350, 100));
			this.allJLabel = new JLabel[] { jLabel_2, jLabel_3, jLabel_4 };
			this.allMask = new int[] { 2, 4, 8 };
			this.allNotifyMask = new int[] { 2, 4, 8 };

			// ---------- Traduction ----------
			this.allTexte = new int[] { 4438, 4440, 4441 };
			this.allToolTipText = new int[] { -1, 4439, 4442 };
			this.alleBytes = new int[] { 0, 0, 0 };
			// ---------- Traduction ----------
			super.ini();
		}

		@Override
		public void updatePanel() {
			// Notify coloring first, then yellow or gray LEDs from status byte 0.
			updateNotify();
			updateAlerts();
		}

		@Override
		public GridBagConstraints getGBC() {
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.insets = new Insets(20, 0, 0, 0);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			return gbc;
		}
	}

	private class MsvpErrorPanel extends MyPanel implements UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;

		public MsvpErrorPanel() {
			super(439);
			this.allMask = new int[] { 64, 128, 2 };

			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3 };
			this.allJLabelCol_2 = new JLabel[] { null, null, null };

			// ---------- Traduction ----------
			this.allMaskType = new int[] { 1, 1, 1 };
			// Row 3 uses notify bit 131072 (0x20000).
			this.allNotifyMask = new int[] { 64, 128, 131072 };
			this.allNotifyVersion = new double[] { 1.0, 1.0, 1.0 };

			this.allTexte = new int[] { 519, 522, 5428 };
			this.allToolTipText = new int[] { -1, -1, -1 };
			this.alleBytes = new int[] { 1, 1, 2 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1 };
			this.alleLedColor = new int[] { 4, 4, 4 };
			// ---------- Traduction ----------

			ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 1, 1, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			updatePanel(doorLeaf.getStatus());
			updateNotify(doorLeaf);
		}
	}

	private class MsvpAlertPanel extends MyPanel implements UpdateStatusInterface {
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
		private JLabel jLabel_11;

		public MsvpAlertPanel() {
			super(502);
			this.allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7,
					jLabel_8 };
			this.allMask = new int[] { 32, 64, 1, 64, 2, 16, 8, 1 };

			this.allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			this.allNotifyMask = new int[] { 8192, 16384, 1, 512, 2, 16, 8, 4 };
			this.allTexte = new int[] { 512, 513, 515, 4380, 516, 517, 521, 4371 };

			this.alleBytes = new int[] { 0, 0, 1, 2, 1, 1, 1, 2 };
			this.alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1 };
			this.alleLedColor = new int[] { 6, 6, 6, 6, 6, 6, 6, 6 };

			// ---------- Traduction ----------
			super.ini();
		}

		@Override
		public void updatePanel() {
			super.updatePanel(doorLeaf.getStatus());
			updateNotify(doorLeaf);
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 1, 0, 0);
		}
	}

  private class SvpAlertPanel_II extends MyPanel implements UpdateStatusInterface {
    private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6;

    public SvpAlertPanel_II() {
      super(502);
      allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6};
      allMask = new int[]{4, 8, 8, 2, 16, 1};
      // Notify masks differ from the bit masks; the last row reports under notify 256.
      allNotifyMask = new int[]{4, 8, 2048, 2, 4096, 256};
      allMaskType = new int[]{1, 1, 1, 1, 1, 1};
      allTexte = new int[]{512, 513, 515, 516, 522, 521};
      allToolTipText = new int[]{4211, 4211, 4211, 4211, 4211, 4211};
      alleBytes = new int[]{1, 1, 0, 1, 0, 0};
      alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1};
      alleLedColor = new int[]{6, 6, 6, 6, 6, 6};
      setMinimumSize(new Dimension(250, 140));
      setPreferredSize(new Dimension(250, 140));
      super.ini();
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf);
      updateNotify(doorLeaf);
      final int byte_1 = doorLeaf.getStatusByte_1();
      // Bit 0x40 of byte 1 marks row index 5 passive.
      if ((byte_1 & 0x40) != 0) {
        setPassiv(5);
      }
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(1, 0, 1, 1, 0.0, 0.0);
    }
  }

  private class SvpAlertPanel extends JPanel implements UpdateStatusInterface {

    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JLabel jLabel10;
    private JLabel jLabel12;
    private JLabel jLabel17;
    /**
     * Last status word seen; written on every full update.
     */
    int statusWordOld;

    public SvpAlertPanel() {
      setLayout(FLOW_LAYOUT);
      setBorder(new TmsTitledBorder(ReadIni.getText(502)));
      setPreferredSize(new Dimension(285, 170));
      setMinimumSize(new Dimension(285, 170));

      setBackground(Defines.PANEL_BACKGROUND);
      add(jLabel6 = createLabelIcon(512));
      add(jLabel7 = createLabelIcon(513));
      add(jLabel9 = createLabelIcon(515));
      add(jLabel10 = createLabelIcon(516));
      add(jLabel12 = createLabelIcon(522));
      add(jLabel17 = createLabelIcon(521));
    }

    @Override
    public void updatePanel() {
      updateNotify();

      if (doorLeaf.getStatus().length() < 6) {
        setVoid();
        return;
      }

      // One status word covers both bytes, so masks above 255, such as 2048 and 4096, address the
      // second byte.
      final int statusWord = doorLeaf.getStatusWord();
      jLabel6.setIcon(Tools.getYellowGrayLed(statusWord, 4));
      jLabel7.setIcon(Tools.getYellowGrayLed(statusWord, 8));
      jLabel9.setIcon(Tools.getYellowGrayLed(statusWord, 2048));

      jLabel10.setIcon(Tools.getYellowGrayLed(statusWord, 2));

      jLabel12.setIcon(Tools.getYellowGrayLed(statusWord, 4096));

      // when the status byte marks the entry as passive the LED keeps its state
      if ((statusWord & 0x100) == 0) {
        // Bit 0x100 clear grays the LED; set with byte 1 bit 0x40 clear lights it yellow; set with
        // 0x40 set keeps the previous icon.
        jLabel17.setIcon(Defines.GRAY_LED);
      } else if ((statusWord & 0x100) != 0 && (doorLeaf.getStatusByte_1() & 0x40) == 0) {
        jLabel17.setIcon(Defines.YELLOW_LED);
      }
      statusWordOld = statusWord;
    }

    @Override
    public void setVoid() {
      jLabel6.setIcon(Defines.GRAY_LED);
      jLabel7.setIcon(Defines.GRAY_LED);
      jLabel9.setIcon(Defines.GRAY_LED);
      jLabel10.setIcon(Defines.GRAY_LED);
      jLabel12.setIcon(Defines.GRAY_LED);
      jLabel17.setIcon(Defines.GRAY_LED);
    }

    private void updateNotify() {
      setLabel(jLabel6, 4);

      setLabel(jLabel7, 8);

      setLabel(jLabel9, 2048);

      setLabel(jLabel10, 2);

      setLabel(jLabel12, 4096);

      setLabel(jLabel17, 256);
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(1, 0, 1, 1, 0.0, 0.0);
    }
  }

  private class Te25TvPanel extends JPanel implements UpdateStatusInterface {

    private GridBagLayout gbl;
    private GridBagConstraints gbc;
    private JLabel jLabel1, jLabel2, jLabel3, jLabel4;

    public Te25TvPanel() {
      gbl = new GridBagLayout();
      setLayout(FLOW_LAYOUT);
      setBorder(new TmsTitledBorder(ReadIni.getText(1740)));
      setPreferredSize(TE25_DIMENSION_Alert_TV);
      setMinimumSize(TE25_DIMENSION_Alert_TV);
      jLabel1 = createLabelIcon(4083, DIMENSION_210_16);
      add(jLabel1);
      jLabel2 = createLabelIcon(4084, DIMENSION_210_16);
      makegbc(0, 1, 1, 1, 1, 0);
      add(jLabel2);
      jLabel3 = createLabelIcon(4085, DIMENSION_210_16);
      add(jLabel3);
      jLabel4 = createLabelIcon(4086, DIMENSION_210_16);
      add(jLabel4);
    }

    private void addLine(JComponent c) {
      gbl.setConstraints(c, gbc);
      add(c);
    }

    /**
     * Shadows the outer makegbc: NORTHEAST anchor and a 5 pixel left inset, and also stores the
     * result in the gbc field.
     */
    private GridBagConstraints makegbc(int x, int y, int w, int h, double wx, double wy) {
      gbc = new GridBagConstraints();
      gbc.gridx = x;
      gbc.gridy = y;
      gbc.gridwidth = w;
      gbc.gridheight = h;
      gbc.weightx = wx;
      gbc.weighty = wy;
      gbc.insets = new Insets(0, 5, 0, 0);
      gbc.ipadx = 0;
      gbc.ipady = 0;
      gbc.anchor = GridBagConstraints.NORTHEAST;
      gbc.fill = GridBagConstraints.BOTH;
      return gbc;
    }

    @Override
    public void updatePanel() {
      final String status = doorLeaf.getStatus();
      if (status.length() < 6) {
        setVoid();
        return;
      }

      final int byte_1 = Integer.parseInt(status.substring(1, 3), 16);

      // Byte 1 bits 32, 4 and 8 green or gray, bit 16 red or gray.
      jLabel1.setIcon(Tools.getGreenGrayLed(byte_1, 32));
      jLabel2.setIcon(Tools.getGreenGrayLed(byte_1, 4));
      jLabel3.setIcon(Tools.getGreenGrayLed(byte_1, 8));
      jLabel4.setIcon(Tools.getRedGreyLED(byte_1, 16));
    }

    @Override
    public void setVoid() {
      jLabel1.setIcon(Defines.GRAY_LED);
      jLabel2.setIcon(Defines.GRAY_LED);
      jLabel3.setIcon(Defines.GRAY_LED);
      jLabel4.setIcon(Defines.GRAY_LED);
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(0, 0, 1, 1, 1, 1);
    }
  }

  private class Te25AlarmPanel extends JPanel implements UpdateStatusInterface {

    private JLabel jLabel6;
    private JCheckBox jCheckBox6;

    public Te25AlarmPanel() {
      setLayout(FLOW_LAYOUT);
      setBorder(new TmsTitledBorder(ReadIni.getText(502)));
      setPreferredSize(TE25_DIMENSION_Alert_TV);
      setMinimumSize(TE25_DIMENSION_Alert_TV);
      // Check box for notify bit 1; updatePanel sets its selection from the stored mask.
      add(jCheckBox6 = createCheckBox(1));
      add(jLabel6 = createLabelIcon(4087, DIMENSION_320_15));
    }

    @Override
    public void updatePanel() {
      jCheckBox6.setSelected(isNotifyOn(1));

      final String status = doorLeaf.getStatus();
      if (status.length() < 6) {
        setVoid();
        return;
      }

      // Bit 1 of byte 1 lights the single alarm LED yellow.
      final int byte_1 = Integer.parseInt(status.substring(1, 3), 16);
      jLabel6.setIcon(Tools.getGrayYellowLed(byte_1, 1));
    }

    @Override
    public void setVoid() {
      jLabel6.setIcon(Defines.GRAY_LED);
    }

    private ImageIcon isLedOn(int value, int mask) {
      if ((value & mask) != 0) {
        return Defines.YELLOW_LED;
      } else {
        return Defines.GREEN_LED;
      }
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(0, 1, 1, 1, 1, 1);
    }
  }

  private class EdLockPanel extends MyPanel implements UpdateStatusInterface {

    private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4;

    public EdLockPanel() {
      super(239);
      allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3};
      allJLabelCol_2 = new JLabel[3];

      // Rows read bits 16, 32 and 1 of byte 7 in extended status 2.
      allMask = new int[]{16, 32, 1};
      allMaskType = new int[]{1, 1, 1};
      allTexte = new int[]{508, 509, 510};
      allToolTipText = new int[]{-1, -1, -1};
      alleBytes = new int[]{7, 7, 7};
      alleBytesAnzahl = new int[]{1, 1, 1};
      alleLedColor = new int[]{1, 1, 1};

      super.ini();
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(0, 0, 1, 1, 0, 0);
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf.getStatusExt(2));
    }
  }

  private class EsWartungPanel extends MyPanel implements UpdateStatusInterface {

    private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4;
    private JLabel jLabel_1_1 = new CounterLabel();
    private JLabel jLabel_2_1 = new CounterLabel();
    private JLabel jLabel_3_1 = new CounterLabel();
    private JLabel jLabel_4_1 = new CounterLabel();

    public EsWartungPanel() {
      super(4608);
      allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4};
      allJLabelCol_2 = new JLabel[]{jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1};

      allMask = new int[]{0, 0, 0, 0};
      allMaskType = new int[]{1, 1, 1, 1};
      allTexte = new int[]{4605, 4656, 4606, 4607};
      allToolTipText = new int[]{-1, -1, -1, -1};
      // Four 4-byte counters at offsets 0, 12, 4 and 8 of extended status 4.
      alleBytes = new int[]{0, 12, 4, 8};
      alleBytesAnzahl = new int[]{4, 4, 4, 4};
      alleLedColor = new int[]{-1, -1, -1, -1};
      super.ini();
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(1, 0, 2, 1, 0, 0);
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf.getStatusExt(4));
    }
  }

  private class EsInputPanel extends MyPanel implements UpdateStatusInterface {

    private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7;

    private int LICHTSCHRANKE_2 = 0x04;
    private int LICHTSCHRANKE_1 = 0x08;
    private int NOTAUS = 0x10;
    private int NACHTBANK = 0x20;
    private int AUSSENMELDER = 0x40;
    private int INNENMELDER = 0x80;
    /**
     * Same value as NOTAUS but read from byte 6 instead of byte 5.
     */
    private int PROGRAMSCHALTER = 0x10;

    public EsInputPanel() {
      super(4621);
      allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7};
      allJLabelCol_2 = new JLabel[7];

      allMask = new int[]{INNENMELDER, AUSSENMELDER, NACHTBANK, NOTAUS, LICHTSCHRANKE_1, LICHTSCHRANKE_2, PROGRAMSCHALTER};
      allMaskType = new int[]{1, 1, 1, 1, 1, 1, 1};
      allTexte = new int[]{4610, 4611, 4612, 4613, 4614, 4615, 4655};
      allToolTipText = new int[]{-1, -1, -1, -1, -1, -1, -1};
      alleBytes = new int[]{5, 5, 5, 5, 5, 5, 6};
      alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1};
      alleLedColor = new int[]{1, 1, 1, 4, 1, 1, 1};
      super.ini();
      setDimension2AllLabel(new Dimension(210, 15));
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(2, 2, 1, 3, 0, 0);
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf.getStatusExt(2));
    }
  }

  private class Es2020InputPanel extends MyPanel implements UpdateStatusInterface {

    private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10, jLabel_11;

    /**
     * AUSSENMELDER_1 and AUSSENMELDER_4 share 0x40 but read bytes 5 and 11.
     */
    private int AUSSENMELDER_1 = 0x40;
    private int AUSSENMELDER_2 = 0x01;
    private int AUSSENMELDER_3 = 0x80;
    private int AUSSENMELDER_4 = 0x40;

    private int NOTAUF = 0x10;

    private int EW_BA_PGS = 0x40;
    private int NACHTBANK = 0x20;

    private int INNENMELDER_1 = 0x80;
    private int INNENMELDER_2 = 0x08;
    private int INNENMELDER_3 = 0x04;
    private int INNENMELDER_4 = 0x02;

    public Es2020InputPanel() {
      super(8695);
      allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10, jLabel_11};
      allJLabelCol_2 = new JLabel[11];

      allMask = new int[]{INNENMELDER_1, INNENMELDER_2, INNENMELDER_3, INNENMELDER_4, AUSSENMELDER_1, AUSSENMELDER_2, AUSSENMELDER_3, AUSSENMELDER_4, NACHTBANK, NOTAUF, EW_BA_PGS};
      allMaskType = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
      allTexte = new int[]{8669, 8670, 8671, 8672, 6218,
                           6219, 6220, 6221, 4612, 6096, 6216};
      allToolTipText = new int[]{-1, -1, -1, -1, -1, -1,
                                 -1, -1, -1, -1, -1};
      // Byte index per row; rows spread over bytes 5, 6, 10 and 11.
      alleBytes = new int[]{5, 10, 10, 10, 5, 10, 11, 11, 5, 5, 6};
      alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1,
                                  1, 1};
      alleLedColor = new int[]{1, 1, 1, 1, 1, 1, 1, 1,
                               1, 1, 1};
      super.ini();
      setDimension2AllLabel(new Dimension(210, 15));
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(2, 2, 1, 3, 0, 0);
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf.getStatusExt(2));
    }
  }

  private class Es2020Input_II_Panel extends MyPanel implements UpdateStatusInterface {

    private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8;

    private int ES_HAUPTSCHLIESSKANTE_1 = 0x08;
    private int ES_HAUPTSCHLIESSKANTE_2 = 0x04;
    private int ES_HAUPTSCHLIESSKANTE_3 = 0x80;
    private int ES_HAUPTSCHLIESSKANTE_4 = 0x40;
    private int ES_HAUPTSCHLIESSKANTE_5 = 0x20;
    private int ES_HAUPTSCHLIESSKANTE_6 = 0x10;

    private int ES_NEBENSCHLIESSKANTE_1 = 0x02;
    private int ES_NEBENSCHLIESSKANTE_2 = 0x01;

    public Es2020Input_II_Panel() {
      super(8696);
      allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8};
      allJLabelCol_2 = new JLabel[8];

      allMask = new int[]{ES_HAUPTSCHLIESSKANTE_1, ES_HAUPTSCHLIESSKANTE_2, ES_HAUPTSCHLIESSKANTE_3, ES_HAUPTSCHLIESSKANTE_4,
                          ES_HAUPTSCHLIESSKANTE_5, ES_HAUPTSCHLIESSKANTE_6, ES_NEBENSCHLIESSKANTE_1, ES_NEBENSCHLIESSKANTE_2};
      allMaskType = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
      allTexte = new int[]{6210, 6211, 6212, 6213, 6222,
                           6223, 4616, 4617};
      allToolTipText = new int[]{-1, -1, -1, -1, -1, -1, -1, -1};
      // Rows read bytes 5 and 10 of extended status 2.
      alleBytes = new int[]{5, 5, 10, 10, 10, 10, 5, 5};
      alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
      alleLedColor = new int[]{1, 1, 1, 1, 1, 1, 1, 1,};
      super.ini();
      setDimension2AllLabel(new Dimension(210, 15));
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(3, 2, 1, 3, 0, 0);
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf.getStatusExt(2));
    }
  }

  private class EdVerrigelungPanel extends StatusTextPanel implements UpdateStatusInterface {

    private JLabel jLabel_1;
    private StatusLabel jLabel_1_1 = new StatusLabel(4);

    public EdVerrigelungPanel() {
      super(4609);
      allJLabel = new JLabel[1];
      allJLabelCol_2 = new StatusLabel[]{jLabel_1_1};

      allMask = new int[1];
      allTexte = new int[]{-1};
      allToolTipText = new int[]{-1};
      alleBytes = new int[]{2};
      alleBytesAnzahl = new int[]{1};
      alleLedColor = new int[]{-1};
      setup();
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(0, 1, 1, 1, 0, 0);
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf.getStatusExt(2));
    }
  }


	private class Es200StatusPanel extends MyPanel implements UpdateStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private StatusLabel jLabel_1_1 = new StatusLabel(0);
		private StatusLabel jLabel_2_1 = new StatusLabel(2);
		private DoorPositionLabel jLabel_3_1 = new DoorPositionLabel();
		public Es200StatusPanel() {
			super(505);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3 };
			allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1, jLabel_3_1 };
			allMask = new int[3];
			allMaskType = new int[] { 2, 2, 2 };
			allTexte = new int[] { 4603, 6208, 4679 };
			allToolTipText = new int[] { -1, -1, -1 };
			// Rows read byte 1, byte 2, and two bytes from byte 3 for the door position.
			alleBytes = new int[] { 1, 2, 3 };
			alleBytesAnzahl = new int[] { 1, 1, 2 };
			alleLedColor = new int[] { -1, -1, -1 };
			ini();
		}
		public GridBagConstraints getGBC() {
			return makegbc(0, 2, 1, 1, 0, 0);
		}
		@Override
		public void updatePanel() {
			updatePanel(doorLeaf.getStatusExt(2));
		}

	};
	private class Es2020StatusPanel extends MyPanel implements UpdateStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private StatusLabel jLabel_1_1 = new StatusLabel(15);
		private StatusLabel jLabel_2_1 = new StatusLabel(16);
		private StatusLabel jLabel_3_1 = new StatusLabel(16);
		private DoorPositionLabel jLabel_4_1 = new DoorPositionLabel();

		public Es2020StatusPanel() {
			super(505);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1 };
			allMask = new int[4];
			allMaskType = new int[] { 2, 2, 2, 2 };
			allTexte = new int[] { 4603, 6208, 6209, 4679 };
			allToolTipText = new int[] { -1, -1, -1, -1 };
			// The third row reads byte 12.
			alleBytes = new int[] { 1, 2, 12, 3 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 2 };
			alleLedColor = new int[] { -1, -1, -1, -1};
			ini();
		}
		public GridBagConstraints getGBC() {
			return makegbc(0, 2, 1, 1, 0, 0);
		}
		@Override
		public void updatePanel() {
			updatePanel(doorLeaf.getStatusExt(2));
		}

	};
	public class Es2020ButtonPanel extends JPanel implements UpdateStatusInterface {
		private TmsButton button_1 = null;
		private TmsButton button_2 = null;
		private TmsButton button_3 = null;
		private TmsButton button_4 = null;
		private TmsButton button_5 = null;
		public Es2020ButtonPanel(int device) {
			if (button_1 == null) {
				// Each button gets a name text, tooltip text and on and off commands; buttons with
				// an off command act as toggles marked by an LED icon.
				button_1 = createZusatzButton(4705, 4935, " 00 02", null);
			}
			if (button_2 == null) {
				button_2 = createZusatzButton(5564, 5570, " 00 19", " 00 1A");
				button_2.setPreferredSize(new Dimension(180, 30));
				button_2.setVisible(false);
				add(button_2);
			}
			if (button_3 == null) {
				button_3 = createZusatzButton(4657, 4658, " 00 17", " 00 18");
				add(button_3);
			}
			if (button_4 == null) {
				button_4 = createZusatzButton(4707, 4962, " 00 0F", null);
				add(button_4);
			}

			if (button_5 == null) {
				button_5 = createZusatzButton(4937, 4963, " 00 09", null);
				add(button_5);
			}
		}
		/**
		 * Builds a 145 x 30 button; in DEBUG mode the tooltip lists the on and off commands.
		 */
		private TmsButton createZusatzButton(int buttonName, int toolTip, String cmdOn, String cmdOff) {
			TmsButton button = new TmsButton(buttonName);
			if (Defines.DEBUG) {
				String text = "<html>";
				text += ReadIni.getText(toolTip);
				text += "<br" + "DEBUG" + "{<br>" + "Kommand ON: " + cmdOn + "<br>";
				if (cmdOff != null) {
					text += "Kommand OFF: " + cmdOff + "<br>";
				}
				text += "}";
				text += "</html>";
				button.setToolTip(text);
			} else {
				button.setToolTip(ReadIni.getText(toolTip));
			}
			button.setPreferredSize(new Dimension(145, 30));
			button.setCmdOn(cmdOn);
			button.setCmdOff(cmdOff);
			// Only toggle buttons get the gray LED icon at start.
			if (cmdOff != null) {
				button.setIcon(Defines.GRAY_LED);
			}
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					TmsButton b = (TmsButton) e.getSource();
					// getCmd picks which of the stored commands to send; the wait loop blocks the
					// event thread until ThreadCommand stops.
					String cmd = b.getCmd();
					Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
					ThreadCommand tSend = new ThreadCommand(doorLeaf, cmd);
					tSend.start();
					while (tSend.isRunning()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
					Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus();
				}
			});
			return button;
		}
		public GridBagConstraints getGBC() {
			return makegbc(0, 5, 3, 1, 0, 0);
		}
		@Override
		public void updatePanel() {
			// Every refresh hides all five buttons.
			button_1.setVisible(false);
			button_2.setVisible(false);
			button_3.setVisible(false);
			button_4.setVisible(false);
			button_5.setVisible(false);
		}

		@Override
		public void setVoid() {
		}
	}
	public class EsButtonPanel extends JPanel implements UpdateStatusInterface{
		private TmsButton button_1 = null;
		private TmsButton button_2 = null;
		private TmsButton button_3 = null;
		private TmsButton button_4 = null;
		private TmsButton button_5 = null;

		public EsButtonPanel(int device) {
			if (button_1 == null) {
				button_1 = createZusatzButton(4705, 4935, " 00 02", null);
			}
			if (button_2 == null) {
				button_2 = createZusatzButton(5564, 5570, " 00 19", " 00 1A");
				button_2.setPreferredSize(new Dimension(180, 30));
				button_2.setVisible(false);
				add(button_2);
			}
			if (button_3 == null) {
				button_3 = createZusatzButton(4657, 4658, " 00 17", " 00 18");
				add(button_3);
			}
			if (button_4 == null) {
				button_4 = createZusatzButton(4707, 4962, " 00 0F", null);
			}

			if (button_5 == null) {
				button_5 = createZusatzButton(4937, 4963, " 00 09", null);
			}
		}
		private TmsButton createZusatzButton(int buttonName, int toolTip, String cmdOn, String cmdOff) {
			TmsButton button = new TmsButton(buttonName);
			if (Defines.DEBUG) {
				String text = "<html>";
				text += ReadIni.getText(toolTip);
				text += "<br" + "DEBUG" + "{<br>" + "Kommand ON: " + cmdOn + "<br>";
				if (cmdOff != null) {
					text += "Kommand OFF: " + cmdOff + "<br>";
				}
				text += "}";
				text += "</html>";
				button.setToolTip(text);
			} else {
				button.setToolTip(ReadIni.getText(toolTip));
			}
			button.setPreferredSize(new Dimension(145, 30));
			button.setCmdOn(cmdOn);
			button.setCmdOff(cmdOff);
			if (cmdOff != null) {
				button.setIcon(Defines.GRAY_LED);
			}
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					TmsButton b = (TmsButton) e.getSource();
					String cmd = b.getCmd();
					Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
					ThreadCommand tSend = new ThreadCommand(doorLeaf, cmd);
					tSend.start();
					while (tSend.isRunning()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
					Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus();
				}
			});
			return button;
		}
		public GridBagConstraints getGBC() {
			return makegbc(0, 5, 3, 1, 0, 0);
		}
		@Override
		public void updatePanel() {
			boolean activ = false;
			boolean value = false;
			// Access decides, per named key, whether a button is marked hidden.
			Access access = new Access(doorLeaf.getAddress());
			// Buttons 2 and 3 are hidden first; at most one of them is shown again below.
			if (button_3 != null) {
				button_3.setHidden(true);
				button_3.setVisible(false);
			}
			if (button_2 != null) {
				button_2.setHidden(true);
				button_2.setVisible(false);
			}
			// With isEsApothekeNbEnabled, button 3 shows the state as green or gray LED and is
			// enabled only when bit 8 of the second access value and isEsApothekenEnabled() are
			// both set.
			if (doorLeaf.isEsApothekeNbEnabled()) {
				activ = doorLeaf.isEsApothekenActiv();
				if (activ) {
					button_3.setIcon(Defines.GREEN_LED);
				} else {
					button_3.setIcon(Defines.GRAY_LED);
				}
				button_3.setActiv(activ);
				value = access.getAccess("ZM208SF") ;
				button_3.setHidden(!value);
				button_3.setVisible(true);
				button_2.setVisible(false);
				boolean enabled = ((doorLeaf.getEsEdButtonAccssesII() & 8) != 0) & doorLeaf.isEsApothekenEnabled();
				button_3.setEnabled(enabled);
			} else {
				// Otherwise a FIA leaf uses button 2 for the state from isEsNBActiv().
				if (doorLeaf.isEsFia() && !doorLeaf.isEsApothekeNbEnabled()) {
					activ = doorLeaf.isEsNBActiv();
					if (activ) {
						button_2.setIcon(Defines.GREEN_LED);
					} else {
						button_2.setIcon(Defines.GRAY_LED);
					}
					button_2.setActiv(activ);
					button_3.setVisible(false);
					button_2.setVisible(true);
					value = access.getAccess("ZM208SF") ;
					button_2.setHidden(!value);
				}
			}
			value = access.getAccess("TE60_Moduls") ;
			button_4.setHidden(!value);
			// Button 4 is enabled by bit 2 and button 5 by bit 0x20 of the leaf's button access
			// value.
			button_4.setEnabled((doorLeaf.getEsEdButtonAccsses() & 2) != 0);
			value = access.getAccess("TE60_Times") ;
			button_5.setHidden(!value);
			button_5.setEnabled((doorLeaf.getEsEdButtonAccsses() & 0x20) != 0);
		}
		@Override
		public void setVoid() {
		}
	}
	/**
	 * Simpler door picture with rectangles: leaves slide apart by the door position instead of
	 * swinging, and the STOERUNG element carries the failure text.
	 */
	private class EsVisualPanel extends JPanel implements UpdateStatusInterface {
		private ArrayList<Element> elements;
		private ArrayList<Line2D> lineList;
		private int FLUCHT = 0;
		private int L_FLÜGEL = 1;
		private int R_FLÜGEL = 2;
		private int VERRIGELUNG = 3;
		/**
		 * Fifth element, used only for the failure text.
		 */
		private int STOERUNG = 4;
		int width;
		int vHeight = 5;
		int h_1;
		int x_1;
		int x_2;
		int w_1;
		int w_2;
		boolean create = false;
		private int typ = -1;
		public float counterTransparenz = 0f;
		private int counter = 0;
		public int textX = 0;
		public int textY = 0;
		public Font allFont = Defines.TMS_FONT_11;
		public Font counterFont = Defines.TMS_FONT_11;
		int counterSize = 11;

		public EsVisualPanel() {
			setBackground(Defines.PANEL_BACKGROUND);
			elements = new ArrayList<Element>();
			lineList = new ArrayList<Line2D>();
		}
		/**
		 * Rectangle-based element, separate from the outer polygon Element.
		 */
		private class Element {
			public Rectangle rectangle = new Rectangle();
			public Color color = Color.BLUE;
			public float transparenz = 0.1f;
			public Color stoerungColor = Color.RED;
			public int xStoerungText = 0;
			public int yStoerungText = 0;
			public String stoerung = null;
			public float stoerungTransp = 1.0f;

			public Element() {}
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 2, 0, 0);
		}
		@Override
		public void setVoid() {
			// Marks failure: leaves red, failure text opaque, lock gray; nothing is repainted
			// here.
			if (elements != null && elements.size() > 0) {
				elements.get(L_FLÜGEL).color = Color.RED;
				if (elements.get(R_FLÜGEL) != null) {
					elements.get(R_FLÜGEL).color = Color.RED;
				}
				elements.get(STOERUNG).stoerungTransp = 1.0f;
				elements.get(VERRIGELUNG).color = Color.GRAY;
			}
		}
		private void createRectangle(Rectangle p) {
			elements.clear();
			for (int i = 0; i < 5; i++) {
				elements.add(new Element());
			}
			elements.get(L_FLÜGEL).transparenz = 0.1f;
			elements.get(R_FLÜGEL).transparenz = 0.1f;
			elements.get(FLUCHT).color = Color.WHITE;
			elements.get(FLUCHT).transparenz = 1f;
			elements.get(VERRIGELUNG).color = Color.GRAY;
			elements.get(VERRIGELUNG).transparenz = 0.5f;

			// Unlike EdVisualPanel no margin is subtracted: width 403 becomes 400.
			width = (p.width / 4) * 4;
			int height = p.height - vHeight;
			int x_0 = width / 4 + 2;
			int y_0 = vHeight;
			int w_0 = width / 2 - 4;
			int h_0 = height;
			int typ = doorLeaf.getFluegelType();
			// single-leaf door: no right leaf
			if (typ == 0) {
				w_0 = width / 4 - 4;
				elements.set(R_FLÜGEL, null);
			}
			x_1 = width / 4;
			int y_1 = vHeight;
			w_1 = width / 4;
			h_1 = height - 1;
			x_2 = (width / 2) + 1;
			int y_2 = vHeight;
			w_2 = (width / 4) - 1;
			int h_2 = h_1;
			int x_3;
			if (typ == 0) {
				x_3 = (width / 2) - 20;
			} else {
				x_3 = (width / 2) - 10;
			}
			int y_3 = 0;
			int w_3 = 20;
			int h_3 = vHeight;
			// The failure text is created once here and shown or hidden only through its
			// transparency.
			elements.get(STOERUNG).stoerung = ReadIni.getText(439);
			elements.get(STOERUNG).stoerungColor = Color.RED;
			if (typ == 0) {
				elements.get(STOERUNG).xStoerungText = (width / 2) - 60;
			} else {
				elements.get(STOERUNG).xStoerungText = (width / 2) - 20;
			}
			elements.get(STOERUNG).yStoerungText = height - 10;
			Rectangle rectangle = elements.get(FLUCHT).rectangle;
			rectangle.setBounds(x_0, y_0, w_0, h_0);
			rectangle = elements.get(L_FLÜGEL).rectangle;
			rectangle.setBounds(x_1, y_1, w_1, h_1);
			if (elements.get(R_FLÜGEL) != null) {
				rectangle = elements.get(R_FLÜGEL).rectangle;
				rectangle.setBounds(x_2, y_2, w_2, h_2);
			}
			rectangle = elements.get(VERRIGELUNG).rectangle;
			rectangle.setBounds(x_3, y_3, w_3, h_3);
			if (typ == 0) {
				textX = p.width / 4 + 40;
				textY = height;
			} else {
				textX = (width / 2) - 20;
				textY = height;
			}
		}
		@Override
		public void updatePanel() {
			Rectangle p = getBounds();
			int newTyp = doorLeaf.getFluegelType();
			if (newTyp != typ) {
				typ = newTyp;
				create = false;
			}
			int maxBreite = doorLeaf.getOeffnungsweite();
			if (p.width == 0) {
				return;
			}
			if (create == false) {
				create = true;
				createRectangle(p);
			}
			// Hides the failure text and resets the left leaf to blue on every update.
			elements.get(STOERUNG).stoerungTransp = 0.0f;
			elements.get(L_FLÜGEL).color=Color.BLUE;
			int verrigelt = doorLeaf.getStatus2Data(2);
			elements.get(VERRIGELUNG).color = Color.GREEN;
			// Lock value 2 turns the bar red, 5 opaque yellow, anything else half transparent
			// green.
			if (verrigelt == 2) {
				elements.get(VERRIGELUNG).color = Color.RED;
			}
			elements.get(VERRIGELUNG).transparenz = 0.5f;
			if (verrigelt == 5) {
				elements.get(VERRIGELUNG).color = Color.YELLOW;
				elements.get(VERRIGELUNG).transparenz = 1f;
			}
			// door position from two status bytes; values from 32767 up count as invalid
			int x = doorLeaf.getStatus2Data(3) * 256 + doorLeaf.getStatus2Data(4);
			// Position = byte 3 * 256 + byte 4; 32767 and above count as invalid and become 0.
			if (x >= 32767) {
				x = 0;
			}
			// Scale: with width 400 and opening width 2000, a = 1000 / 100 = 10; position 1000
			// gives dx = 500 / 10 = 50.
			int a = maxBreite / 2 / (width / 4);
			int dx = 0;
			if (a != 0) {
				dx = x / 2 / a;
			}
			// Continuing the example, the left leaf moves to x 50, the right to 251; left is
			// clamped at 0 and right at three quarters of the width.
			x_1 = width / 4 - dx;
			if (x_1 < 0) {
				x_1 = 0;
			}
			x_2 = width / 2 + 1 + dx;
			if (x_2 > (width / 4) * 3) {
				x_2 = (width / 4) * 3;
			}
			int typ = doorLeaf.getFluegelType();
			if (elements.size() > 0) {
				Rectangle rectangle = elements.get(L_FLÜGEL).rectangle;
				rectangle.setBounds(x_1, vHeight, w_1, h_1);
				if (typ != 0) {
					elements.get(R_FLÜGEL).color = Color.BLUE;

					rectangle = elements.get(R_FLÜGEL).rectangle;
					rectangle.setBounds(x_2, vHeight, w_2, h_1);
				}
				repaint();
			}
			// Fades by 0.08 per update and changes the font by two points, faster than the
			// swinging pictures.
			counter = doorLeaf.getCounter();
			if (counter > 0 && counterTransparenz < 0.9f) {
				counterTransparenz = counterTransparenz + 0.08f;
				if (counterSize < 11) {
					counterSize = counterSize + 2;
					counterFont = new Font("Arial", Font.PLAIN, counterSize);
				}
			} else if (counter == 0 && counterTransparenz > 0.05) {
				counterTransparenz = counterTransparenz - 0.05f;
				if (counterSize > 4) {
					counterSize = counterSize - 2;
					counterFont = new Font("Arial", Font.PLAIN, counterSize);
				}
			}
		}

		private AlphaComposite makeComposite(float alpha) {
			int type = AlphaComposite.SRC_OVER;
			return (AlphaComposite.getInstance(type, alpha));
		}
		@Override
		public void paint(Graphics g) {
			super.paint(g);
			Graphics2D g2 = (Graphics2D) g;
			int x = counter;
			int std = 0;
			int min = 0;
			int sec = 0;
			std = x / 3600;
			x = x - (std * 3600);
			min = x / 60;
			x = x - (min * 60);
			sec = x;
			String textCounter = String.format("%02d:%02d:%02d", std, min, sec);
			for (int i = 0; i < elements.size(); i++) {
				Element element = elements.get(i);

				if (element != null) {
					g2.setColor(element.color);
					g2.setComposite(makeComposite(element.transparenz));
					Rectangle r = element.rectangle;
					g2.fill(r);
					g2.setComposite(makeComposite(0.3f));

					if (element.stoerung != null) {
						g2.setColor(element.stoerungColor);
						g2.setComposite(makeComposite(element.stoerungTransp));
						g2.drawString(element.stoerung, element.xStoerungText, element.yStoerungText);

					}
				}
			}
			// The counter is always drawn in blue.
			g2.setColor(Color.BLUE);
			g2.setComposite(makeComposite(counterTransparenz));
			g2.setFont(counterFont);
			g2.drawString(textCounter, textX, textY);
			g2.setFont(allFont);
		}
	}

    /**
     * Folding door picture: each side has an outer and inner leaf half, and opening moves the fold
     * point inward while the halves fold downward.
     */
    private class EsFftVisualPanel_II extends JPanel implements UpdateStatusInterface {
        private ArrayList<Element> elements = null;
        private ArrayList<Line2D> lineList = null;
        
        private int FLUCHT    = 0;
        private int L_FL__GEL = 1;
        private int R_FL__GEL = 2;
        private int VERRIGELUNG = 3;
        private int RAHMEN = 4;
        private int L2_FL__GEL = 5;
        private int R2_FL__GEL = 6;
        
        public EsFftVisualPanel_II() {
            setBackground(Defines.PANEL_BACKGROUND);
            elements = new ArrayList<Element>();
            lineList = new ArrayList<Line2D>();
        }
        
        public GridBagConstraints getGBC() {
            return makegbc(0,0,1,2,0,0);
        }
        
        public void setVoid() {
            if (elements.size() == 0) createRectangle();
            elements.get(L_FL__GEL).stoerung = ReadIni.getText(439);
            if (elements.get(R_FL__GEL) != null) elements.get(R_FL__GEL).stoerung = ReadIni.getText(439);
        }
        
        
        
        boolean create = false;
        private int typ = -1;

        public float counterTransparenz = 0.0f;
        private int counter = 0;
        
        public int textX = 0;
        public int textY = 0;
        public Font allFont = Defines.TMS_FONT_11;
        public Font counterFont = Defines.TMS_FONT_11;
        int counterSize = 11;
        
        int panelWidth = 0;
        int halfWingWidth = 0;
        int wingWidth = 0;
        
        private void createRectangle() {
            java.awt.Rectangle rec = getBounds();
            int recWidth  = rec.width;
            
            elements.clear();
            
            // Seven elements: the five standard ones plus L2 and R2 for the second halves.
            for (int i=0; i<7; i++) {
                elements.add(new Element());
            }
            
            elements.get(L2_FL__GEL).transparenz = 0.1f;
            elements.get(R2_FL__GEL).transparenz = 0.1f;
            
            elements.get(L_FL__GEL).transparenz = 0.1f;
            elements.get(R_FL__GEL).transparenz = 0.1f;

            elements.get(FLUCHT).color = Color.WHITE;
            elements.get(FLUCHT).transparenz = 1.0f;
            
            elements.get(VERRIGELUNG).color = Color.GRAY;
            elements.get(VERRIGELUNG).transparenz = 0.5f;
            
            int vHeight = 5;
            // Example for width 450: panelWidth 400, halfWingWidth 50, wingWidth 100.
            panelWidth = ((recWidth - 50) / 4) * 4; 
            halfWingWidth = panelWidth / 8;
            wingWidth = panelWidth / 4;

            int height = rec.height - 40 - vHeight;
            
            elements.get(R_FL__GEL).xStoerungText = panelWidth / 2 + 20;
            elements.get(R_FL__GEL).yStoerungText = height;

            elements.get(L_FL__GEL).xStoerungText = panelWidth / 2 - 80;
            elements.get(L_FL__GEL).yStoerungText = height;
            
            int x_0 = panelWidth / 4 + 2, y_0 = vHeight, w_0, h_0 = height;
            // Reads the field typ, which updatePanel sets before calling this method.
            if (typ == 0 ) w_0 = panelWidth / 4 - 4;
            else w_0 = panelWidth / 2 - 4;
            
            int x_3, y_3 = 0, w_3 = 20, h_3 = vHeight;  
            if (typ == 0 ) x_3 = panelWidth / 2 - 20;
            else x_3 = panelWidth / 2 - 10;
            
            Polygon rectangle = elements.get(FLUCHT).rectangle;
            rectangle.addPoint(x_0, y_0);
            rectangle.addPoint(x_0 + w_0, y_0);
            rectangle.addPoint(x_0 + w_0, y_0 + h_0);
            rectangle.addPoint(x_0, y_0 + h_0);
            
            // The left outer half spans 50 pixels from x 100 in the example, with a 1 pixel gap
            // before its free edge.
            int x_1 = panelWidth / 4 , y_1 = vHeight, w_1 = halfWingWidth, h_1 = height - 1;
            rectangle = elements.get(RAHMEN).rectangle;
            rectangle.addPoint(x_1, y_1);
            rectangle.addPoint(x_1 + 3, y_1);
            rectangle.addPoint(x_1 + 3, y_1 + h_1);
            rectangle.addPoint(x_1, y_1 + h_1);

            int spalt = 1;
            int x1w1s = x_1 + w_1 - spalt;
            rectangle = elements.get(L_FL__GEL).rectangle;
            rectangle.addPoint(x_1, y_1);
            rectangle.addPoint(x1w1s, y_1);
            rectangle.addPoint(x1w1s, y_1 + h_1);
            rectangle.addPoint(x_1, y_1 + h_1);

            elements.get(L_FL__GEL).x_1 = x1w1s;
            elements.get(L_FL__GEL).y_1 = y_1;
            elements.get(L_FL__GEL).y_2 = y_1 + h_1;
            elements.get(L_FL__GEL).r = halfWingWidth - 1;

            rectangle = elements.get(L2_FL__GEL).rectangle;
            rectangle.addPoint(x_1 + w_1, y_1);
            rectangle.addPoint(x_1 + 2*w_1, y_1);
            rectangle.addPoint(x_1 + 2*w_1, y_1 + h_1);
            rectangle.addPoint(x_1 + w_1, y_1 + h_1);

            elements.get(L2_FL__GEL).x_1 = x_1 + w_1 ;
            elements.get(L2_FL__GEL).y_1 = y_1;
            elements.get(L2_FL__GEL).y_2 = y_1 + h_1;
            elements.get(L2_FL__GEL).r = halfWingWidth - 1;
            
            // Single-leaf doors drop the right leaf; R2 stays in the list but keeps an empty
            // polygon.
            if (typ == 0) elements.set(R_FL__GEL, null);
            
            if (typ != 0) {
                int x_2 = halfWingWidth * 5, y_2 = vHeight, w_2 = halfWingWidth, h_2 = h_1;
                int x2ws = x_2 + spalt;
                rectangle = elements.get(R_FL__GEL).rectangle;
                rectangle.addPoint(x2ws  , y_2);
                rectangle.addPoint(x_2 + w_2, y_2);
                rectangle.addPoint(x_2 + w_2, y_2 + h_2);
                rectangle.addPoint(x2ws, y_2 + h_2);

                elements.get(R_FL__GEL).x_1 = x2ws; 
                elements.get(R_FL__GEL).y_1 = y_2;
                elements.get(R_FL__GEL).y_2 = y_2 + h_2;
                elements.get(R_FL__GEL).r = halfWingWidth;
                
                rectangle = elements.get(R2_FL__GEL).rectangle;
                rectangle.addPoint(x_2 - w_2, y_1);
                rectangle.addPoint(x_2, y_1);
                rectangle.addPoint(x_2, y_2 + h_2);
                rectangle.addPoint(x_2 - w_2, y_2 + h_2);

                elements.get(R2_FL__GEL).x_1 = x_2; 
                elements.get(R2_FL__GEL).y_1 = y_2;
                elements.get(R2_FL__GEL).y_2 = y_2 + h_2;
                elements.get(R2_FL__GEL).r = halfWingWidth;
            }

            if (typ == 0) {
                textX = panelWidth / 4 + 40;
                textY = height; 
            } else {
                textX = panelWidth / 2 - 20;
                textY = height; 
            }
            
            rectangle = elements.get(VERRIGELUNG).rectangle;
            rectangle.addPoint(x_3, y_3);
            rectangle.addPoint(x_3 + w_3, y_3);
            rectangle.addPoint(x_3 + w_3, y_3 + h_3);
            rectangle.addPoint(x_3, y_3 + h_3);
        }
        
        
        public void updatePanel() {
            Element element = null;
            int c = 0;
            int b = 0;
            
            int newTyp = doorLeaf.getFluegelType();
            int maxBreite = doorLeaf.getOeffnungsweite();
            if (newTyp != typ) {
                typ = newTyp;
                create = false;
            }
            
            Rectangle p = getBounds();            
            String tlg = doorLeaf.getStatusExt(2);
            // Zero width means not yet laid out; nothing is built or drawn.
            if (p.width == 0)  return;
            if (!create) {
                create = true;
                createRectangle();
            }
            
            // Short or missing telegrams show the failure texts and stop.
            if (tlg == null || tlg.length() < 15) {
                setVoid();
                return;
            }

            int verrigelt = 0;
            int zu = 0;
            verrigelt = Tools.getIntAt(tlg.substring(6, 9));
            zu = Tools.getIntAt(tlg.substring(3, 6));
            
            
            element = elements.get(L_FL__GEL);
            if (element != null) element.stoerung = "";
            element = elements.get(R_FL__GEL);
            if (element != null) element.stoerung = "";
            
       
            // Lock value 2 gives opaque red, anything else half transparent green.
            elements.get(VERRIGELUNG).color = (verrigelt == 2 ? Color.RED : Color.GREEN);
            elements.get(VERRIGELUNG).transparenz = 0.5f;
            if (verrigelt == 2) elements.get(VERRIGELUNG).transparenz = 1.0f;
            
            // Position from characters 9 to 15, two bytes read as hex.
            int x = getPosition(tlg);
            // unknown position
            if (x >= 32767){
                x = 0;
            }
            
            int dx = 0;
            // Example: opening width 2000 and panelWidth 400 give k = 1000 / 50 = 20; position 600
            // gives dx = 15.
            int k = (maxBreite / 2) / (panelWidth / 8);
            if (k != 0) dx = (x / 2) / k;
            b = halfWingWidth - dx;
            c = halfWingWidth;
            
            // Fold height from Pythagoras: with halfWingWidth 50 and dx 30, b = 20 and a =
            // sqrt(2500 - 400) = 45.
            int a = (int)Math.sqrt((c * c) - (b * b));
            Polygon rectangle = elements.get(L_FL__GEL).rectangle;
            
            // ================================================= linker Flügel
            x = elements.get(L_FL__GEL).x_1;
            x -= dx;
            int y = elements.get(L_FL__GEL).y_1;
            y += a;
            rectangle.xpoints[1] = x;
            rectangle.ypoints[1] = y;
            
            element = elements.get(L_FL__GEL);
            x = elements.get(L_FL__GEL).x_1;
            x -= dx;
            y = elements.get(L_FL__GEL).y_2;
            y += a;
            rectangle.xpoints[2] = x;
            rectangle.ypoints[2] = y;
            
            rectangle = elements.get(L2_FL__GEL).rectangle;
            x = elements.get(L2_FL__GEL).x_1;
            x -= dx;
            y = elements.get(L2_FL__GEL).y_1;
            y += a;
            rectangle.xpoints[0] = x;
            rectangle.ypoints[0] = y;
                        
            x = elements.get(L2_FL__GEL).x_1;
            x -= dx;
            y = elements.get(L2_FL__GEL).y_2;
            y += a;
            rectangle.xpoints[3] = x;
            rectangle.ypoints[3] = y;
 
            // The inner half's far edge moves by twice dx, clamped so it stays at least wingWidth
            // + 10 from the left.
            int w = panelWidth / 2 + 1 - 2;
            x = w - (dx * 2);
            if (x < wingWidth + 10) x = wingWidth + 10; 
            rectangle.xpoints[1] = x;
            rectangle.xpoints[2] = x;
            
            element = elements.get(R_FL__GEL);
            if (element != null) {
                rectangle = element.rectangle;
                rectangle.xpoints[0] = elements.get(R_FL__GEL).x_1 + dx;
                rectangle.ypoints[0] = elements.get(R_FL__GEL).y_1 + a;
                
                rectangle.xpoints[3] = elements.get(R_FL__GEL).x_1 + dx;
                rectangle.ypoints[3] = elements.get(R_FL__GEL).y_2 + a;
                
                
                rectangle = elements.get(R2_FL__GEL).rectangle;
                rectangle.xpoints[1] = elements.get(R2_FL__GEL).x_1 + dx;
                rectangle.ypoints[1] = elements.get(R2_FL__GEL).y_1 + a;
                
                rectangle.xpoints[2] = elements.get(R2_FL__GEL).x_1 + dx;
                rectangle.ypoints[2] = elements.get(R2_FL__GEL).y_2 + a;
                
                w = panelWidth / 2 + 1;
                x = w + (dx * 2);
                // Mirrored clamp for the right side: at most w + wingWidth - 10.
                if (x > w + wingWidth - 10) x = w + wingWidth - 10; 
                rectangle.xpoints[0] = x;
                rectangle.xpoints[3] = x;
            }
            
            if (tlg.length() < 33) {
                counter = 0;
            } else {
                // Counter read as in EdVisualPanel from characters 28 to 33.
                counter = Integer.parseInt(tlg.substring(28, 33).replace(" ", ""), 16);

                if (counter > 0 && counterTransparenz < 0.9f) {
                    counterTransparenz += 0.02f;
                    if (counterSize < 11) counterFont = new Font("Arial",0,++counterSize);
                }
                else if (counter == 0 && counterTransparenz > 0.05) {
                    counterTransparenz -= 0.05f;
                    if (counterSize > 4) counterFont = new Font("Arial",0,--counterSize);
                }
            }
            repaint();
        }
            
            
        private int getPosition(String tlg) {
            return Integer.parseInt(tlg.substring(9, 15).replace(" ", ""), 16);
        }

        private AlphaComposite makeComposite(float alpha) {
            int type = AlphaComposite.SRC_OVER;
            return(AlphaComposite.getInstance(type, alpha));
        }
        
        
        public void paint(Graphics g) {   
            super.paint(g);
            Graphics2D g2 = (Graphics2D)g;
            int x = counter;
            int std = 0;
            int min = 0;
            int sec = 0;
            
            std  = x / 3600;
            x -= (std * 3600);
            min  = x / 60;
            x -= (min * 60);
            sec  = x;
            
            String textCounter = String.format("%02d:%02d:%02d", std, min, sec);
            for (int i=0; i<elements.size(); i++) {
                Element element = elements.get(i);
                if (element != null) {
                    g2.setColor(element.color);
                    g2.setComposite(makeComposite(element.transparenz));
                    Polygon r = element.rectangle;
                    g2.fill(r);

                    g2.setComposite(makeComposite(0.3f));
                    g2.drawString(element.t, element.xText, element.yText);

                    if (element.stoerung !=  null) {
                        g2.setColor(element.stoerungColor);
                        g2.setComposite(makeComposite(element.stoerungTransp));
                        g2.drawString(element.stoerung, element.xStoerungText, element.yStoerungText);
                    }
                }
            }
            
            g2.setComposite(makeComposite(counterTransparenz));
            g2.setFont(counterFont);
            g2.drawString(textCounter, textX, textY);
            g2.setFont(allFont);
        }
        
    }

    
    
    private class Svps4xAlertPanel extends MyPanel implements UpdateStatusInterface{
        private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9;
        
        public Svps4xAlertPanel(){
            super(502);

            // Label order swaps jLabel_9 and jLabel_8; the last two rows read byte 2.
            allJLabel   = new JLabel[] { 
                jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_9, jLabel_8,
            };
            allMask     = new int[] {
                32,     64,     1,      64,     2,      16,     8,      16,     1,
            };
            allMaskType = new int[] {
                1,      1,      1,      1,      1,      1,      1,      1,      1,
            };
            // Notify masks reach up to 4194304, bits above the first two bytes.
            allNotifyMask = new int[] {
                8192,   16384,  1,      4194304, 2,     16,     8,      1048576, 65536, 
            };
            allTexte = new int[] {
                512,    513,    515,    4380,   516,    517,    6605,   6577,   4371,
            };
            allNotifyVersion = new double[] {   
                1,      1,      1,      1,      1,      1,      1,      4.7,      1,
            };
            
            alleBytes = new int[]{0,0,1,2,1,1,1,2,2};
            alleBytesAnzahl = new int[]{1,1,1,1,1,1,1,1,1};
            alleLedColor = new int[]{6,6,6,6,6,6,6,6,6};

            
            super.ini();
        }
        /**
         * Notify coloring runs before the LED update here.
         */
        public void updatePanel(){            
            updateNotify(doorLeaf);
            updatePanel(doorLeaf);
        }
        public GridBagConstraints getGBC(){
            return makegbc(1,0,1,1,0,0);
        }
    }
    private class Svp4xErrorPanel extends MyPanel implements UpdateStatusInterface{
        private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4;
        
        public Svp4xErrorPanel(){
            super(439);

            allJLabel   = new JLabel[] { 
                jLabel_1, jLabel_2, jLabel_3, jLabel_4,
            };
            allJLabelCol_2   = new JLabel[] { 
                null,null,null,null,
            };
            allMask     = new int[] {
                64,   128,    2,        4,
            };
            allMaskType = new int[] {
                1,   1,       1,        1,
            };
            // Row 4 uses notify bit 262144 and needs version 4.7.
            allNotifyMask = new int[] {
                64,   128,    131072,   262144,
            };
            allNotifyVersion = new double[] {   
                1,     1,     1,        4.7,
            };
            allTexte = new int[] {
                519,   522,  5428,      6591,
            };
            allToolTipText = new int[] {
                -1, -1, -1, -1,
            };
            alleBytes = new int[]{1,1,2,2};
            alleBytesAnzahl = new int[]{1,1,1,1};
            alleLedColor = new int[]{4,4,4,4};
            
            ini();
        }
        
        public GridBagConstraints getGBC(){
            return makegbc(1,1,1,1,0,0);
        }
        
        public void updatePanel(){
            updatePanel(doorLeaf.getStatus());
            updateNotify(doorLeaf);
        }
    }
    
    
    private class EsFiaAlertsPanel extends MyPanel implements UpdateStatusInterface{
        private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7;
        
        public EsFiaAlertsPanel(){
            super(4664);

            allJLabel   = new JLabel[] { 
                jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7,
            };
            allJLabelCol_2 = new JLabel[] {
                null, null, null,   null,   null,   null,   null,    
            };

            // Row 5 reads byte 0 with mask type 2; the others read byte 10.
            allMask     = new int[] {
                16,  32,  2,  1,  64,   4,  128,    
            };
            allMaskType = new int[] {
                1, 1, 1, 1, 2, 1, 1,    
            };
            allNotifyMask = new int[] {
                16,  32,  2,  1,  64,   4,  128,    
            };
            allTexte = new int[] {
                5072,   5091,   4662,   4663,   4725,   4661,   5565,   
            };
            allToolTipText = new int[] {
                -1, -1, -1, -1, -1, -1, -1,    
            };
            alleBytes = new int[]{10,10,10,10,0,10,10};
            alleBytesAnzahl = new int[]{1,1,1,1,1,1,1};
            alleLedColor = new int[]{6,6,6,6,7,6,6};
            super.ini();
            // Height is the current bounds height plus 160.
            setMinimumSize(new Dimension(getBounds().width, getBounds().height+160));
            setPreferredSize(new Dimension(getBounds().width, getBounds().height+160));
        }
        public GridBagConstraints getGBC(){
            return makegbc(1,1,2,1,0,0);
        }
        public void updatePanel(){
            updatePanel(doorLeaf.getStatusExt(3));
            updateNotify(doorLeaf);
        }
    }

    /**
     * Returns the mask saved by the last update; check box toggles change the leaf, not this
     * field, until the next update.
     */
    public int getNotify() {
        return m_Notify;
    }
    
}
