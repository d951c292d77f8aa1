/*
 * Shows a status tab for one external sensor attached to a door, made of four bordered panels in a
 * two-by-two grid and a button that reads fresh values from the device. The constructor turns the
 * DCW leaf's address into a sensor number and an update command, then builds the panels and lays
 * them out. Pressing the button starts a background thread that sends that update command and asks
 * each panel for its parameter telegrams. It then writes each telegram to the database through
 * FastSQL and polls the send_antwort table for the reply. The command strings live in fields
 * shared by the panels and the thread, so a reply reaches its label by comparing the sent command
 * with those fields.
 */
package com.dalrato.tmssoft.visual;

import GUI.Globals;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadCommand;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.interfaces.UpdateExtStatusInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class StatusTabExtSensor {

  private DoorLeaf doorLeaf;
  private DcwLeaf dcwLeaf;
  private GridBagLayout gbl;
  private JPanel panel;
  private JPanel centerPanel;
  private JScrollPane scrollPane;
  private ArrayList<JComponent> panels;
  
  private int DCW_Address = 0;
  /**
   * Set once in the constructor from the DCW leaf; it stays 0 when the address is outside 31 to
   * 38, which makes every parameter offset SensorNr - 1 equal to -1.
   */
  private int SensorNr = 0;
  
  //Main Status:
  private String ErrorRegister = "";
  /**
   * Each of these holds the telegram text last built for its parameter by a panel's
   * getParam2Update; sendParamPoling compares the sent command with them to pick the label for the
   * answer, so the ones left empty never match a command starting with " 02".
   */
  private String ManufacturerDeviceName = "";
  private String ManufacturerHardwareVersion = "";
  private String SoftwareVersion = "";
  private String VendorID = "";
  private String ProductCode = "";
  private String SerialNumber = "";
  private String RevisionNumber = "";
  
  //UIM Status:
  private String EndOfLineResistor = "";
  private String Setup = "";
  
  //Miscellaneous Status:
  private String PowerSupply = "";
  
  //Sensor Position Status:
  private String SensorPosition = "";
  
  // ---------------------- Variablen:
  private TmsButton buttonUpdateStatus = new TmsButton(5309, 'F', 5310, this, true);

  // ________________________________________________________________________
  public StatusTabExtSensor(DoorLeaf newDoorLeaf, DcwLeaf newDcwLeaf) {
    doorLeaf = newDoorLeaf;
    dcwLeaf = newDcwLeaf;
    
    DCW_Address = dcwLeaf.getAddress();
    // Addresses 31 to 38 map to sensor numbers 1 to 8, each with its own update command; any other
    // address falls to the default, leaving SensorNr 0 and cmd_UpdateES2020 empty, and that empty
    // command is what the update thread then sends.
    switch (DCW_Address) {
      case 31: //DCW_Address 31 -> ExtSensorNr 1
        SensorNr = 1;
        cmd_UpdateES2020 = "00 22";
        break;
        
      case 32: //DCW_Address 32 -> ExtSensorNr 2
        SensorNr = 2;
        cmd_UpdateES2020 = "00 23";
        break;
        
      case 33: //DCW_Address 33 -> ExtSensorNr 3
        SensorNr = 3;
        cmd_UpdateES2020 = "00 24";
        break;
        
      case 34: //DCW_Address 34 -> ExtSensorNr 4
        SensorNr = 4;
        cmd_UpdateES2020 = "00 25";
        break;
        
      case 35: //DCW_Address 35 -> ExtSensorNr 5
        SensorNr = 5;
        cmd_UpdateES2020 = "00 26";
        break;
        
      case 36: //DCW_Address 36 -> ExtSensorNr 6
        SensorNr = 6;
        cmd_UpdateES2020 = "00 27";
        break;
        
      case 37: //DCW_Address 37 -> ExtSensorNr 7
        SensorNr = 7;
        cmd_UpdateES2020 = "00 28";
        break;
        
      case 38: //DCW_Address 38 -> ExtSensorNr 8
        SensorNr = 8;
        cmd_UpdateES2020 = "00 29";
        break;

      default:
        break;
    }

    // Layout
    gbl = new GridBagLayout();
    panel = new JPanel(new BorderLayout());
    scrollPane = new JScrollPane();
    // The viewport shows panel, and panel holds centerPanel in its centre, so the scroll pane
    // returned by getPanel wraps the whole tab.
    scrollPane.getViewport().add(panel);
    centerPanel = new JPanel(gbl);
    centerPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));

    // Listener
    buttonUpdateStatus.addActionListener(new ListenerUdate());
    buttonUpdateStatus.setPreferredSize(new Dimension(300, 30));
    buttonUpdateStatus.setMinimumSize(new Dimension(300, 30));

    panel.add(centerPanel, BorderLayout.CENTER);

    // createPanel must run before addPanels, because addPanels walks the panels list that
    // createPanel creates.
    createPanel();
    addPanels();
  }
  
  private class ListenerUdate implements ActionListener {

    /**
     * Each press starts a new UpdateThread, so the one-second and 200 ms waits do not block the
     * Swing event thread; two quick presses run two threads over the same shared fields.
     */
    public void actionPerformed(ActionEvent event) {
      UpdateThread ut = new UpdateThread();
      ut.start();
    }
  }
  /**
   * Set only by the constructor's switch and read by UpdateES2020 each time the button is pressed.
   */
  String cmd_UpdateES2020 = "";

  private class UpdateThread extends Thread {

    DoorDeviceAddress door;

    public UpdateThread() {
    }

    public void run() {
      // A fresh DoorDeviceAddress is built from the current doorLeaf on every run, so a leaf
      // passed in through update() is used by the next press.
      door = new DoorDeviceAddress(doorLeaf.getAddress());
      // The update command is sent first; its result only decides, after all parameters are
      // polled, whether the warning dialog appears, and a missing acknowledgement does not stop
      // the polling.
      boolean b = UpdateES2020();

      Iterator<JComponent> iterator = panels.iterator();
      while (iterator.hasNext()) {
        JComponent comp = iterator.next();
        // Calling getParam2Update also rewrites the shared command fields, which has to happen
        // before sendParamPoling compares replies against them.
        if (comp instanceof UpdateExtStatusInterface) {
          String[] param2Update = ((UpdateExtStatusInterface) comp).getParam2Update();
          if (param2Update != null) {
            sendParamPoling(param2Update);
          }
        }
      }
      if (!b) {
        JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9194), ReadIni.getText(9195),
                JOptionPane.WARNING_MESSAGE);
      }
    }

    /**
     * Starts a ThreadCommand with the update command and checks once a second, waiting while there
     * is no answer yet, or while the answer is not final and the command thread still runs; the
     * result is the answer's acknowledgement flag.
     */
    private boolean UpdateES2020() {

      ThreadCommand tSend = new ThreadCommand(doorLeaf, cmd_UpdateES2020);
      tSend.start();

      while (tSend.getAnswer() == null || (!tSend.getAnswer().isAnswer() && tSend.isRunning())) {
        warte(1000);
      }

      if (tSend.getAnswer().getAck()) {
        return true;
      }
      return false;
    }

    /**
     * Sends each command in param in turn, waits for its reply and decodes it into the matching
     * panel's label; returns the data hex string of the last reply, or an empty string if the last
     * command got none.
     */
    private String sendParamPoling(String[] param) {

      String tlg = "";
      String cmd = "";
      String s = "";
      FastSQL sql = new FastSQL();
      Statement stmt = FastSQL.getStatement();
      int LfNr = 0;
      int time = 0;
      int paramLength = 0;

      //Setzt an die Tür senden
      for (int i = 0; i < param.length; i++) {
        cmd = param[i];
        time = 0;
        tlg = "";
        try {
          // The returned LfNr is the key used to find the reply in send_antwort; the same 71 is
          // passed to getTelegramFrame below when the reply is parsed.
          LfNr = sql.setTelegramToDb(cmd, door, 71, 1);
        } catch (Exception e) {
          e.printStackTrace();
          continue;
        }
        // Antwort holen
        while (time < 10000) {
          try {
            ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM send_antwort WHERE LfNr = "
                    + LfNr + " ORDER BY LFIdx ASC");

            if (rs.next()) {
              TelegramFrame tlgFrame = door.getTelegramFrame(71);
              tlgFrame.setTlg(rs.getString("Antwort"));
              // tlg stays empty when no reply arrives in time, and then none of the branches below
              // does anything for this command.
              tlg = tlgFrame.getDataHexString();
              System.out.println("[rs->" + rs.getString("Antwort") + "]");
              time = 20000;
            }
          } catch (Exception e) {
            e.printStackTrace();
            time = 20000;
          }
          time = time + 200;
          warte(200);
        }
        
        //ErrorRegister
        if (tlg != "" && cmd.equals(ErrorRegister)) {
        } 

        //ManufacturerDeviceName
        else if (tlg != "" && cmd.equals(ManufacturerDeviceName)) {
        } 

        //ManufacturerHardwareVersion
        else if (tlg != "" && cmd.equals(ManufacturerHardwareVersion)) {
          paramLength = Tools.getParamLen(tlg);
          // The parameter value starts at index 9 of the data string and ends at the position
          // Tools.getParamLen returns; it is then split into space-separated hex bytes.
          s = tlg.substring(9, paramLength);
          s = s.trim();
          String[] m = s.split(" ");
          String s_res = "";
          //Wenn der Subindex nicht mehr belegt ist kommt nur 00 00
          if (m[0].equals("00") && m[1].equals("00")) {
            s_res = "";
          } else {
            // Needs at least two bytes; each of the first two is turned into a character by
            // Globals.HexToChar and the two are joined.
            s_res = Globals.HexToChar(m[0]) + Globals.HexToChar(m[1]);
          }
          mainStatus.lblAllgemein_1_2.setText(s_res);
        } 
        
        else if (tlg != "" && cmd.equals(SoftwareVersion)) {
          paramLength = Tools.getParamLen(tlg);
          s = tlg.substring(9, paramLength);
          s = s.trim();
          String[] m = s.split(" ");
          String s_res = "";
          //Wenn der Subindex nicht mehr belegt ist kommt nur 00 00 00 00
          if (m[0].equals("00") && m[1].equals("00") 
                  && m[2].equals("00") && m[3].equals("00")) {
            s_res = "";
          } else {
            // Four bytes become two characters, a dot and two more characters, so the label reads
            // like ab.cd.
            s_res = Globals.HexToChar(m[0]) + Globals.HexToChar(m[1]) + "." + Globals.HexToChar(m[2]) + Globals.HexToChar(m[3]);
          }
          mainStatus.lblAllgemein_2_2.setText(s_res);
        } 
        
        //VendorID
        else if (tlg != "" && cmd.equals(VendorID)) {
        } 

        //ProductCode
        else if (tlg != "" && cmd.equals(ProductCode)) {
        }  
        
        //SerialNumber
        else if (tlg != "" && cmd.equals(SerialNumber)) {
        }  
        
        //RevisionNumber
        else if (tlg != "" && cmd.equals(RevisionNumber)) {
        } 
        
        //End Of Line Resistor
        else if (tlg != "" && cmd.equals(EndOfLineResistor)) {
          paramLength = Tools.getParamLen(tlg);
          s = tlg.substring(9, paramLength);
          s = s.trim();
          String[] m = s.split(" ");
          // Only the first data byte counts: 00 and 01 each pick their own text, and any other
          // value picks a third text.
          if (m[0].equals("00")) {
            uimStatus.lblAllgemein_1_2.setText(ReadIni.getText(9241));
          }
          else if (m[0].equals("01")) {
            uimStatus.lblAllgemein_1_2.setText(ReadIni.getText(9242));
          }
          else {
            uimStatus.lblAllgemein_1_2.setText(ReadIni.getText(9243));
          }
        }
        
        //Setup
        else if (tlg != "" && cmd.equals(Setup)) {
          paramLength = Tools.getParamLen(tlg);
          s = tlg.substring(9, paramLength);
          s = s.trim();
          String[] m = s.split(" ");
          // First byte 00, 01 or 02 picks one of three texts; any other value clears the label.
          if (m[0].equals("00")) {
            uimStatus.lblAllgemein_2_2.setText(ReadIni.getText(9244));
          }
          else if (m[0].equals("01")) {
            uimStatus.lblAllgemein_2_2.setText(ReadIni.getText(9245));
          }
          else if (m[0].equals("02")) {
            uimStatus.lblAllgemein_2_2.setText(ReadIni.getText(9246));
          }
          else {
            uimStatus.lblAllgemein_2_2.setText("");
          }
        }
        
        else if (tlg != "" && cmd.equals(PowerSupply)) {
          paramLength = Tools.getParamLen(tlg);
          s = tlg.substring(9, paramLength);
          s = s.trim();
          String[] m = s.split(" ");
          
          // The four bytes are joined into one eight-digit hex string, turned into a number and
          // divided by 1000 as a float; if HexToDecimal_INT reads hex, bytes 00 00 5D C0 give
          // 24000 and the label shows 24.0 V.
          float v = Globals.HexToDecimal_INT(m[0]+m[1]+m[2]+m[3]);
          v = v / 1000;
          miscellaneousStatus.lblAllgemein_1_2.setText(String.valueOf(v) + " V");
        }
        
        else if (tlg != "" && cmd.equals(SensorPosition)) {
          paramLength = Tools.getParamLen(tlg);
          s = tlg.substring(9, paramLength);
          s = s.trim();
          // The trimmed data bytes are joined and read as one hex number, e.g. "0A" shows as 10;
          // Integer.parseInt throws NumberFormatException on non-hex data.
          int v = Integer.parseInt(s.replace(" ", ""), 16);
          sensor_positionStatus.lblAllgemein_1_2.setText(String.valueOf(v));
        }
      }
      return tlg;
    }

    /**
     * Sleeps the calling UpdateThread; an interrupt is only printed, so the wait just ends early
     * and polling carries on.
     */
    private void warte(int time) {
      try {
        sleep(time);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  MainStatus mainStatus;
  UIMStatus uimStatus;
  MiscellaneousStatus miscellaneousStatus;
  SensorPositionStatus sensor_positionStatus;

  /**
   * The four panels are kept in panels in this order; addPanels, update and UpdateThread.run all
   * walk this list, and addPanels and update cast every entry to UpdateStatusInterface.
   */
  private void createPanel() {
    mainStatus = new MainStatus();
    uimStatus = new UIMStatus();
    miscellaneousStatus = new MiscellaneousStatus();
    sensor_positionStatus = new SensorPositionStatus();
    panels = new ArrayList<JComponent>();
    panels.add(mainStatus);
    panels.add(uimStatus);
    panels.add(miscellaneousStatus);
    panels.add(sensor_positionStatus);
  }

  /**
   * Inserts a space after the first two of exactly four characters, e.g. 18DB becomes 18 DB; any
   * other length gives an empty string, and the telegram built from it then has no address bytes
   * between " 02 " and the last byte.
   */
  private String splitHex(String s){
    String r = "";
    if(s.length() == 4){
      r = s.substring(0, 2) + " " + s.substring(2, 4);
    }
    else{
      r = "";
    }
    return r;
  }
  
  // ____________________________________MainStatus__________________________________________
  private class MainStatus extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {

    private JLabel lblAllgemein_1;
    private JLabel lblAllgemein_2;
    /**
     * Public and written by UpdateThread with the decoded hardware and software versions; the
     * first-column labels are still null when placed in allJLabel, and their texts come from the
     * ids in allTexte.
     */
    public JLabel lblAllgemein_1_2 = new CounterLabel();
    public JLabel lblAllgemein_2_2 = new CounterLabel();

    public MainStatus() {
      super(8556);

      // These arrays are parallel, one entry per row, and are all filled before super.ini() is
      // called.
      allJLabel = new JLabel[]{
        lblAllgemein_1,
        lblAllgemein_2
      };

      allJLabelCol_2 = new JLabel[]{
        lblAllgemein_1_2,
        lblAllgemein_2_2
      };

      allTexte = new int[]{
        8551,
        8552
      };

      allToolTipText = new int[]{
        -1,
        -1
      };

      allMaskType = new int[]{
        2,
        2,
      };

      alleBytes = new int[]{
        1,
        1,
      };

      alleBytesAnzahl = new int[]{
        4,
        4,
      };

      alleLedColor = new int[]{
        -1,
        -1,
      };

      allMask = new int[]{
        -1,
        -1
      };

      super.ini();
	  setDimension2AllLabelCol2(new Dimension(180, 15));
    }

    public String[] getParam2Update() {
      // Each telegram uses a base value plus SensorNr - 1, so sensor 3 uses 0x18D9 + 2 = 0x18DB;
      // the result is stored in the shared field before it is returned, which is what lets
      // sendParamPoling recognise the reply.
      ManufacturerHardwareVersion = Globals.DualToHex((0x18D9 + (SensorNr - 1)));
      ManufacturerHardwareVersion = " 02 " + splitHex(ManufacturerHardwareVersion) + " A4";
      SoftwareVersion = Globals.DualToHex((0x1901 + (SensorNr - 1)));
      SoftwareVersion = " 02 " + splitHex(SoftwareVersion) + " A4";
      
      return new String[]{ManufacturerHardwareVersion, SoftwareVersion};
    }

    public void updatePanel() {
    }

    @Override
    public GridBagConstraints getGBC() {
      // Top-left cell of the two-by-two grid; UIMStatus is top-right, SensorPositionStatus
      // bottom-left and MiscellaneousStatus bottom-right.
      return makegbc(0, 0, 1, 1, 0.0, 0.0);
    }
  }
  // ____________________________________/MainStatus__________________________________________
  
  // ____________________________________UIMStatus__________________________________________
  private class UIMStatus extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {

    private JLabel lblAllgemein_1;
    private JLabel lblAllgemein_2;
    /**
     * Private, yet UpdateThread writes to them; Java allows this because all these classes are
     * nested in the same outer class.
     */
    private JLabel lblAllgemein_1_2 = new CounterLabel();
    private JLabel lblAllgemein_2_2 = new CounterLabel();

    public UIMStatus() {
      super(8558);

      allJLabel = new JLabel[]{
        lblAllgemein_1,
        lblAllgemein_2
      };

      allJLabelCol_2 = new JLabel[]{
        lblAllgemein_1_2,
        lblAllgemein_2_2
      };

      allTexte = new int[]{
        8564,
        8565
      };

      allToolTipText = new int[]{
        -1,
        -1
      };

      allMaskType = new int[]{
        2,
        2,
      };

      alleBytes = new int[]{
        1,
        1,
      };

      alleBytesAnzahl = new int[]{
        1,
        1,
      };

      alleLedColor = new int[]{
        -1,
        -1,
      };

      allMask = new int[]{
        -1,
        -1
      };

      super.ini();
	  setDimension2AllLabelCol2(new Dimension(180, 15));
    }

    public String[] getParam2Update() {
      // Same scheme as MainStatus but ending in CC; sensor 1 uses the base values 0x1C71 and
      // 0x1C99 unchanged.
      EndOfLineResistor = Globals.DualToHex((0x1C71 + (SensorNr - 1)));
      EndOfLineResistor = " 02 " + splitHex(EndOfLineResistor) + " CC";
      Setup = Globals.DualToHex((0x1C99 + (SensorNr - 1)));
      Setup = " 02 " + splitHex(Setup) + " CC";
      
      return new String[]{EndOfLineResistor, Setup};
    }

    public void updatePanel() {
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(1, 0, 1, 1, 0.0, 0.0);
    }
  }
  // ____________________________________/UIMStatus__________________________________________
  
  // ____________________________________MiscellaneousStatus__________________________________________
  private class MiscellaneousStatus extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {

    private JLabel lblAllgemein_1;
    private JLabel lblAllgemein_1_2 = new CounterLabel();

    public MiscellaneousStatus() {
      super(8559);

      allJLabel = new JLabel[]{
        lblAllgemein_1
      };

      allJLabelCol_2 = new JLabel[]{
        lblAllgemein_1_2
      };

      allTexte = new int[]{
        8566
      };

      allToolTipText = new int[]{
        -1
      };

      allMaskType = new int[]{
        2,
      };

      alleBytes = new int[]{
        1,
      };

      alleBytesAnzahl = new int[]{
        1,
      };

      alleLedColor = new int[]{
        -1,
      };

      allMask = new int[]{
        -1
      };

      super.ini();
	  setDimension2AllLabelCol2(new Dimension(180, 15));
    }

    public String[] getParam2Update() {
      // A single four-byte reading, ending in CE, which sendParamPoling turns into volts.
      PowerSupply = Globals.DualToHex((0x1CC1 + (SensorNr - 1)));
      PowerSupply = " 02 " + splitHex(PowerSupply) + " CE";
      return new String[]{PowerSupply};
    }

    public void updatePanel() {
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(1, 1, 1, 1, 0.0, 0.0);
    }
  }
  // ____________________________________/MiscellaneousStatus__________________________________________
  
  // ____________________________________SensorPositionStatus__________________________________________
  private class SensorPositionStatus extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {

    private JLabel lblAllgemein_1;
    private JLabel lblAllgemein_1_2 = new CounterLabel();

    public SensorPositionStatus() {
      super(8560);

      allJLabel = new JLabel[]{
        lblAllgemein_1
      };

      allJLabelCol_2 = new JLabel[]{
        lblAllgemein_1_2
      };

      allTexte = new int[]{
        8567
      };

      allToolTipText = new int[]{
        -1
      };

      allMaskType = new int[]{
        2,
      };

      alleBytes = new int[]{
        1,
      };

      alleBytesAnzahl = new int[]{
        1,
      };

      alleLedColor = new int[]{
        -1,
      };

      allMask = new int[]{
        -1
      };

      super.ini();
	  setDimension2AllLabelCol2(new Dimension(180, 15));
    }

    public String[] getParam2Update() {
      // One telegram, ending in CC, whose reply sendParamPoling parses as a plain decimal number.
      SensorPosition = Globals.DualToHex((0x1CE9 + (SensorNr - 1)));
      SensorPosition = " 02 " + splitHex(SensorPosition) + " CC";
      return new String[]{SensorPosition};
    }

    public void updatePanel() {
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(0, 1, 1, 1, 0.0, 0.0);
    }
  }
  // ____________________________________/SensorPositionStatus__________________________________________

  /**
   * Alle Panel-Blöcke zusammenfügen und anordnen.
   *
   */
  public void addPanels() {
    //GUI
    Iterator<JComponent> iterator = panels.iterator();
    while (iterator.hasNext()) {
      JComponent comp = iterator.next();
      // Each panel takes its own cell from getGBC, with 12-pixel top and bottom and 10-pixel side
      // insets added here.
      GridBagConstraints gbc = ((UpdateStatusInterface) comp).getGBC();

      gbc.insets = new Insets(12, 10, 12, 10);
      gbl.setConstraints(comp, gbc);
      centerPanel.add(comp);
    }
    JComponent comp = buttonUpdateStatus;
    // The button sits in row 6 across both columns, below the grid's rows 0 and 1; the empty rows
    // between take no space, and NONE keeps it at its preferred 300 by 30 size.
    GridBagConstraints gbc = Tools.makegbc(0, 6, 2, 1, 0.0, 0.0);
    
    gbc.anchor = GridBagConstraints.CENTER;
    
    gbc.fill = GridBagConstraints.NONE;

    gbl.setConstraints(comp, gbc);
    centerPanel.add(comp);
  }

  /**
   * Die Anzeige aktualisieren
   *
   * @param newDoorLeaf aktuelle Eintrag aus der Balkenzeile, der gerade
   * ausgewählt wurde.
   */
  public void update(DoorLeaf newDoorLeaf) {
    // Only the door leaf is replaced; the DCW leaf, and with it SensorNr and the update command,
    // stay as set in the constructor. setVoid runs on each panel before updatePanel, which is
    // empty in all four panels here.
    doorLeaf = newDoorLeaf;
    Iterator<JComponent> iterator = panels.iterator();
    while (iterator.hasNext()) {
      JComponent comp = iterator.next();
      ((UpdateStatusInterface) comp).setVoid();
      ((UpdateStatusInterface) comp).updatePanel();
    }
  }

  protected Component getPanel() {
    // Returns the scroll pane rather than panel, so callers get the scrolling wrapper around the
    // whole grid and button.
    return scrollPane;
  }
}
