/*
 * Swing tab that shows the status of a single participant on a door's field buses (DCW, CAN and EW
 * types) and asks the door for fresh status. A static registry maps keys of the form type,
 * underscore, address to participant objects, and a group of addresses often shares one object.
 * When a leaf is selected, updateDcw or updateDcw4Tlg resolves the participant with
 * getgDcwParticipant, which prefers device-specific, lazily created instances over the registry.
 * They then start a ThreadTelegramE with an E-telegram id plus the hex address, and pass it the
 * scroll pane where the result is shown. createAllParticipants must run before any lookup reaches
 * the registry, and a leaf must have been selected before the update button is used.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.thread.ThreadEmpty;
import com.dalrato.tmssoft.thread.ThreadTelegramE;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.EW.EW_BAS;
import com.dalrato.tmssoft.visual.EW.EW_IO;
import com.dalrato.tmssoft.visual.EW.EW_SIAK;
import com.dalrato.tmssoft.visual.can.CanEPS;
import com.dalrato.tmssoft.visual.can.CanEmergency;
import com.dalrato.tmssoft.visual.can.CanSensor;
import com.dalrato.tmssoft.visual.can.CanSwitch;
import com.dalrato.tmssoft.visual.dcw.Dcw_02_Fia;
import com.dalrato.tmssoft.visual.dcw.Dcw_02_Fst;
import com.dalrato.tmssoft.visual.dcw.Dcw_02_Scmc30;
import com.dalrato.tmssoft.visual.dcw.Dcw_03_Scmc40;
import com.dalrato.tmssoft.visual.dcw.Dcw_04_ScuTv;
import com.dalrato.tmssoft.visual.dcw.Dcw_04_TvII;
import com.dalrato.tmssoft.visual.dcw.Dcw_08_Scmc20;
import com.dalrato.tmssoft.visual.dcw.Dcw_0C_TLS;
import com.dalrato.tmssoft.visual.dcw.Dcw_0C_TLS_II;
import com.dalrato.tmssoft.visual.dcw.Dcw_20_Scmc80;
import com.dalrato.tmssoft.visual.dcw.Dcw_2C_AT;
import com.dalrato.tmssoft.visual.dcw.Dcw_34_Logic;
import com.dalrato.tmssoft.visual.dcw.Dcw_40_STxx;
import com.dalrato.tmssoft.visual.dcw.Dcw_44_IO_4_II;
import com.dalrato.tmssoft.visual.dcw.Dcw_48_49_SCHL;
import com.dalrato.tmssoft.visual.dcw.Dcw_48_MSVP;
import com.dalrato.tmssoft.visual.dcw.Dcw_48_SVPxx;
import com.dalrato.tmssoft.visual.dcw.Dcw_48_SvpS4x;
import com.dalrato.tmssoft.visual.dcw.Dcw_50_I_15;
import com.dalrato.tmssoft.visual.dcw.Dcw_54_O_15;
import com.dalrato.tmssoft.visual.dcw.Dcw_58_Din;
import com.dalrato.tmssoft.visual.dcw.Dcw_5A_5B_STV;
import com.dalrato.tmssoft.visual.dcw.Dcw_5C_Pgs;
import com.dalrato.tmssoft.visual.dcw.Dcw_60_TvWc;
import com.dalrato.tmssoft.visual.dcw.Dcw_78_TsDp1;
import com.dalrato.tmssoft.visual.dcw.Dcw_7F_ZM;
import com.dalrato.tmssoft.visual.dcw.Dcw_90_RS;
import com.dalrato.tmssoft.visual.dcw.Dcw_A0_Reader;
import com.dalrato.tmssoft.visual.dcw.Dcw_AC_STV;
import com.dalrato.tmssoft.visual.dcw.Dcw_C0_C1_TScreen;
import com.dalrato.tmssoft.visual.dcw.UpdateParticipantInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

/**
 * Class for GUI Tab in DoorPanel for DCW participant
 */
public class DoorDcwTab extends JPanel {

  /**
   * Raw DCW string last passed to setDcw; the deprecated updateDcw(DoorLeaf) stores the door's
   * string here.
   */
  private String m_dcw = "";

  /**
   * Holds the rows of four participant buttons that only the deprecated updateDcw(DoorLeaf)
   * builds.
   */
  private JPanel jDCWPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
  /**
   * Reassigned from the selected leaf on every update; getgDcwParticipant reads its device type
   * and flags.
   */
  private DoorLeaf m_doorLeaf = null;
  /**
   * Last selected leaf, set by updateDcw or updateExtDcw; the button listener and updateDcw4Tlg
   * dereference it without a null check.
   */
  private DcwLeaf dcwLeaf = null;
  /**
   * Its viewport shows the participant panel, and it is handed to ThreadTelegramE so the reply can
   * be displayed there.
   */
  private JScrollPane jScrollPparticipantStaus = new JScrollPane();
  /**
   * Initial viewport content; only the deprecated path replaces it with a participant's panel.
   */
  private JPanel curentParticipant = new JPanel();
  /**
   * Static, so every tab shares it; null until createAllParticipants runs, and
   * getgDcwParticipant's fallback needs it.
   */
  public static HashMap<String, Object> allDcwParticipants = null;
  /**
   * Static and created both eagerly in createAllParticipants and lazily in getgDcwParticipant when
   * still null.
   */
  private static Dcw_48_MSVP dcwMSVP;
  private static Dcw_48_SvpS4x dcwSvpS4x;
  /**
   * Created on the first lookup for address 2 on an SCMC20 device and never replaced afterwards,
   * including by createAllParticipants.
   */
  private static Dcw_02_Scmc30 dcwScmc30; // dcwXXX dient nur als Instanzmerker für den Singelton
  private static Dcw_03_Scmc40 dcwScmc40; // dcwXXX dient nur als Instanzmerker für den Singelton
  /**
   * Unlike the static holders above, these four are per tab and are created lazily on the first
   * matching lookup.
   */
  private Dcw_02_Fst dcwFst;
  private Dcw_02_Fia dcwFia;
  private Dcw_04_ScuTv dcwScuTV;
  private Dcw_0C_TLS_II dcwTlsII;

  /**
   * Row size for the deprecated overview; the height of 50 matches the dcwPanelCounter * 50 sizing
   * at the end of that method.
   */
  private Dimension panelDimension = new Dimension(650, 50);
  private FlowLayout panelLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);

  /**
   * The id 4484 here is also passed to ReadIni.getText for the polling error text in the update
   * methods.
   */
  private TmsButton jButtonUpdateDCWModul = new TmsButton(4484, 'A',
      4422, this,true);

  /**
   * Konstruktor
   */
  public DoorDcwTab(DoorLeaf m_doorLeaf) {

    // BorderLayout places the button bar at SOUTH and the scrolling status view at CENTER.
    super(new BorderLayout());
    this.m_doorLeaf = m_doorLeaf;
    // Aufbau der Buttonleiste
    JPanel buttonsPanel = new JPanel();

    // The listener re-requests status for the last selected leaf and so relies on dcwLeaf being
    // set.
    jButtonUpdateDCWModul.addActionListener(new ListenerUdateDCWModul());
    jButtonUpdateDCWModul.setPreferredSize(new Dimension(220, 30));

    buttonsPanel.add(jButtonUpdateDCWModul);
    add(buttonsPanel, BorderLayout.SOUTH);

    // The empty curentParticipant fills the viewport until a participant panel replaces it.
    jScrollPparticipantStaus.getViewport().add(curentParticipant);
    jScrollPparticipantStaus.setPreferredSize(new Dimension(1000, 750));
    add(jScrollPparticipantStaus, BorderLayout.CENTER);

    // Anzeigedauer der Tooltips setzen
    ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
  }

  /**
   * Rebuilds every registry object on each call, overwriting keys in the existing map. Addresses
   * that share a device get the same object, for example EW_12 to EW_15 all map to one
   * EW_SIAK(12), and setParticipantAddress re-targets it per leaf before use.
   */
  public static void createAllParticipants() {

    // The map is created only once, so repeated calls keep it and replace values key by key.
    if (allDcwParticipants == null) {
      allDcwParticipants = new HashMap<String, Object>();
    }

    // These two are also created on demand in getgDcwParticipant, which returns them instead of
    // the DCW_72 to DCW_75 entries on matching devices.
    dcwMSVP = new Dcw_48_MSVP();
    dcwSvpS4x = new Dcw_48_SvpS4x();

    // The constructor argument is the first address of the group the object serves.
    Object obj = new EW_SIAK(12); // (12-15) SIAK
    allDcwParticipants.put("EW_12", obj);
    allDcwParticipants.put("EW_13", obj);
    allDcwParticipants.put("EW_14", obj);
    allDcwParticipants.put("EW_15", obj);

    obj = new EW_IO(16); // (16-19) ISS-EW / IO
    allDcwParticipants.put("EW_16", obj);
    allDcwParticipants.put("EW_17", obj);
    allDcwParticipants.put("EW_18", obj);
    allDcwParticipants.put("EW_19", obj);

    obj = new EW_BAS(20); // (20-23) BAS
    allDcwParticipants.put("EW_20", obj);
    allDcwParticipants.put("EW_21", obj);
    allDcwParticipants.put("EW_22", obj);
    allDcwParticipants.put("EW_23", obj);

    // Eight CanSensor objects, each covering four consecutive addresses, span CAN_31 to CAN_62.
    obj = new CanSensor(31);
    allDcwParticipants.put("CAN_31", obj);
    allDcwParticipants.put("CAN_32", obj);
    allDcwParticipants.put("CAN_33", obj);
    allDcwParticipants.put("CAN_34", obj);

    obj = new CanSensor(35);
    allDcwParticipants.put("CAN_35", obj);
    allDcwParticipants.put("CAN_36", obj);
    allDcwParticipants.put("CAN_37", obj);
    allDcwParticipants.put("CAN_38", obj);

    obj = new CanSensor(39);
    allDcwParticipants.put("CAN_39", obj);
    allDcwParticipants.put("CAN_40", obj);
    allDcwParticipants.put("CAN_41", obj);
    allDcwParticipants.put("CAN_42", obj);

    obj = new CanSensor(43);
    allDcwParticipants.put("CAN_43", obj);
    allDcwParticipants.put("CAN_44", obj);
    allDcwParticipants.put("CAN_45", obj);
    allDcwParticipants.put("CAN_46", obj);

    obj = new CanSensor(47);
    allDcwParticipants.put("CAN_47", obj);
    allDcwParticipants.put("CAN_48", obj);
    allDcwParticipants.put("CAN_49", obj);
    allDcwParticipants.put("CAN_50", obj);

    obj = new CanSensor(51);
    allDcwParticipants.put("CAN_51", obj);
    allDcwParticipants.put("CAN_52", obj);
    allDcwParticipants.put("CAN_53", obj);
    allDcwParticipants.put("CAN_54", obj);

    obj = new CanSensor(55);
    allDcwParticipants.put("CAN_55", obj);
    allDcwParticipants.put("CAN_56", obj);
    allDcwParticipants.put("CAN_57", obj);
    allDcwParticipants.put("CAN_58", obj);

    obj = new CanSensor(59);
    allDcwParticipants.put("CAN_59", obj);
    allDcwParticipants.put("CAN_60", obj);
    allDcwParticipants.put("CAN_61", obj);
    allDcwParticipants.put("CAN_62", obj);

    // Lookups build the key from the leaf's module type, an underscore and the address, so these
    // prefixes must match what DcwLeaf.getModulTyp returns for each bus.
    obj = new CanSwitch(71); // (71-72): Switch CAN Access Control
    allDcwParticipants.put("SWITCHCAN_71", obj);
    allDcwParticipants.put("SWITCHCAN_72", obj);

    obj = new CanEPS(81); // (81,82): EPS CAN
    allDcwParticipants.put("EPSCAN_81", obj);
    allDcwParticipants.put("EPSCAN_82", obj);

    obj = new CanEmergency(91); // Emergency CAN (91,92)
    allDcwParticipants.put("EMERGENCYCAN_91", obj);
    allDcwParticipants.put("EMERGENCYCAN_92", obj);

    // This entry is reached only when no device-specific branch in getgDcwParticipant matches
    // address 2; device types 4, 27 and 28 get a separate no-argument Dcw_02_Fst instead.
    obj = new Dcw_02_Fst(2); // (2): FST
    allDcwParticipants.put("DCW_2", obj);

    obj = new Dcw_04_TvII(); // (4-7): Tür II
    allDcwParticipants.put("DCW_4", obj);
    allDcwParticipants.put("DCW_5", obj);
    allDcwParticipants.put("DCW_6", obj);
    allDcwParticipants.put("DCW_7", obj);

    obj = new Dcw_08_Scmc20(); // (8-11): SCMC20
    allDcwParticipants.put("DCW_8", obj);
    allDcwParticipants.put("DCW_9", obj);
    allDcwParticipants.put("DCW_10", obj);
    allDcwParticipants.put("DCW_11", obj);

    obj = new Dcw_0C_TLS(); // (12-15): TLS
    allDcwParticipants.put("DCW_12", obj);
    allDcwParticipants.put("DCW_13", obj);
    allDcwParticipants.put("DCW_14", obj);
    allDcwParticipants.put("DCW_15", obj);

    // One object serves all eight addresses 32 to 39.
    obj = new Dcw_20_Scmc80(); // (32-39): SCMC80
    allDcwParticipants.put("DCW_32", obj);
    allDcwParticipants.put("DCW_33", obj);
    allDcwParticipants.put("DCW_34", obj);
    allDcwParticipants.put("DCW_35", obj);
    allDcwParticipants.put("DCW_36", obj);
    allDcwParticipants.put("DCW_37", obj);
    allDcwParticipants.put("DCW_38", obj);
    allDcwParticipants.put("DCW_39", obj);

    obj = new Dcw_2C_AT(); // (44-47): Antriebseinheit EUS II
    allDcwParticipants.put("DCW_44", obj);
    allDcwParticipants.put("DCW_45", obj);
    allDcwParticipants.put("DCW_46", obj);
    allDcwParticipants.put("DCW_47", obj);

    // Unlike grouped addresses, 48 and 49 each get their own instance.
    obj = new Dcw_48_49_SCHL(48); // (48)
    allDcwParticipants.put("DCW_48", obj);
    obj = new Dcw_48_49_SCHL(49); // (49)
    allDcwParticipants.put("DCW_49", obj);

    obj = new Dcw_34_Logic(); // (52-55): Logic 8
    allDcwParticipants.put("DCW_52", obj);
    allDcwParticipants.put("DCW_53", obj);
    allDcwParticipants.put("DCW_54", obj);
    allDcwParticipants.put("DCW_55", obj);

    obj = new Dcw_40_STxx(); // (64-67)
    allDcwParticipants.put("DCW_64", obj);
    allDcwParticipants.put("DCW_65", obj);
    allDcwParticipants.put("DCW_66", obj);
    allDcwParticipants.put("DCW_67", obj);

    obj = new Dcw_44_IO_4_II(68); // (68-71): IO 4 II
    allDcwParticipants.put("DCW_68", obj);
    allDcwParticipants.put("DCW_69", obj);
    allDcwParticipants.put("DCW_70", obj);
    allDcwParticipants.put("DCW_71", obj);

    // On MSVP devices addresses 72 and 73, and on S4x devices 72 to 75, resolve to the static
    // holders instead, so this entry serves only other devices.
    obj = new Dcw_48_SVPxx(); // (72-75): SVPxx
    allDcwParticipants.put("DCW_72", obj);
    allDcwParticipants.put("DCW_73", obj);
    allDcwParticipants.put("DCW_74", obj);
    allDcwParticipants.put("DCW_75", obj);

    obj = new Dcw_50_I_15(); // (80-83): I/15
    allDcwParticipants.put("DCW_80", obj);
    allDcwParticipants.put("DCW_81", obj);
    allDcwParticipants.put("DCW_82", obj);
    allDcwParticipants.put("DCW_83", obj);

    obj = new Dcw_54_O_15(); // (84-87): O/15
    allDcwParticipants.put("DCW_84", obj);
    allDcwParticipants.put("DCW_85", obj);
    allDcwParticipants.put("DCW_86", obj);
    allDcwParticipants.put("DCW_87", obj);

    obj = new Dcw_58_Din(88); // (88)
    allDcwParticipants.put("DCW_88", obj);

    // Addresses 90 and 91 get separate instances constructed with their own address.
    obj = new Dcw_5A_5B_STV(90); // (90): ScuStv 5A
    allDcwParticipants.put("DCW_90", obj);

    obj = new Dcw_5A_5B_STV(91); // (91): ScuStv 5B
    allDcwParticipants.put("DCW_91", obj);

    obj = new Dcw_5C_Pgs(); // (92-95)
    allDcwParticipants.put("DCW_92", obj);
    allDcwParticipants.put("DCW_93", obj);
    allDcwParticipants.put("DCW_94", obj);
    allDcwParticipants.put("DCW_95", obj);

    // A single object serves all sixteen addresses 96 to 111.
    obj = new Dcw_60_TvWc(); // (96-111)
    allDcwParticipants.put("DCW_96", obj);
    allDcwParticipants.put("DCW_97", obj);
    allDcwParticipants.put("DCW_98", obj);
    allDcwParticipants.put("DCW_99", obj);
    allDcwParticipants.put("DCW_100", obj);
    allDcwParticipants.put("DCW_101", obj);
    allDcwParticipants.put("DCW_102", obj);
    allDcwParticipants.put("DCW_103", obj);
    allDcwParticipants.put("DCW_104", obj);
    allDcwParticipants.put("DCW_105", obj);
    allDcwParticipants.put("DCW_106", obj);
    allDcwParticipants.put("DCW_107", obj);
    allDcwParticipants.put("DCW_108", obj);
    allDcwParticipants.put("DCW_109", obj);
    allDcwParticipants.put("DCW_110", obj);
    allDcwParticipants.put("DCW_111", obj);

    obj = new Dcw_78_TsDp1(); // (120-123)
    allDcwParticipants.put("DCW_120", obj);
    allDcwParticipants.put("DCW_121", obj);
    allDcwParticipants.put("DCW_122", obj);
    allDcwParticipants.put("DCW_123", obj);

    obj = new Dcw_7F_ZM(); // (127)
    allDcwParticipants.put("DCW_127", obj);

    // Each of the four addresses 144 to 147 gets its own instance.
    obj = new Dcw_90_RS(144); // 144
    allDcwParticipants.put("DCW_144", obj);

    obj = new Dcw_90_RS(145); // 145
    allDcwParticipants.put("DCW_145", obj);

    obj = new Dcw_90_RS(146); // 146
    allDcwParticipants.put("DCW_146", obj);

    obj = new Dcw_90_RS(147); // 147
    allDcwParticipants.put("DCW_147", obj);

    obj = new Dcw_A0_Reader(); // (160-163)
    allDcwParticipants.put("DCW_160", obj);
    allDcwParticipants.put("DCW_161", obj);
    allDcwParticipants.put("DCW_162", obj);
    allDcwParticipants.put("DCW_163", obj);

    // Insertion order has no effect; lookups go by key only.
    obj = new Dcw_C0_C1_TScreen(); // (192-193) TScreen 1/2
    allDcwParticipants.put("DCW_192", obj);
    allDcwParticipants.put("DCW_193", obj);

    obj = new Dcw_AC_STV(); // (172-175) STV 1-4
    allDcwParticipants.put("DCW_172", obj);
    allDcwParticipants.put("DCW_173", obj);
    allDcwParticipants.put("DCW_174", obj);
    allDcwParticipants.put("DCW_175", obj);

  }

  /**
   * This action listener is called when the Button
   * "jButtonUpdateDCWModul" is pressed
   */
  private class ListenerUdateDCWModul implements ActionListener {
    /**
     * Takes the door leaf from the last selected leaf and sets polling ready so the send guard in
     * updateDcw4Tlg passes, then requests status again.
     */
    @Override
    public void actionPerformed(ActionEvent event) {

      m_doorLeaf = dcwLeaf.getDoorLeaf();
      m_doorLeaf.setDcwPollingReady(true);
      updateDcw4Tlg();

    }
  }

  /***
   * DCW Status Update anfordern wenn eins der DCW-Klötzgen ausgewählt wird
   * @param p_dcwLeaf
   */
  public void updateDcw(DcwLeaf p_dcwLeaf) {

    // Stored so that the update button can later refresh this same leaf.
    dcwLeaf = p_dcwLeaf;
    m_doorLeaf = dcwLeaf.getDoorLeaf();

    // DCW-Baum bei GSM-Seitenbetrieb nicht aufmachen
    if (m_doorLeaf.isGsmComm() == true) {
      // On GSM side operation the method returns before any lookup, leaving the display as it was.
      return;
    }

    // Stays empty for participants that do not implement UpdateParticipantInterface, and empty
    // leads to the telegram branch below.
    String tlgNr = "";
    int participantAddress = dcwLeaf.getAddress();
    // Resolved after m_doorLeaf is reassigned, because the lookup reads that door's device type.
    Object participant = getgDcwParticipant(dcwLeaf);
    String eTlg = getEtlg(dcwLeaf);

    JPanel panel = null;

    // With no participant, or with the module inactive, nothing is sent or shown.
    if (participant != null && m_doorLeaf.isModulActiv(participantAddress, dcwLeaf) == true) {

      if (participant instanceof UpdateParticipantInterface) {

        ((UpdateInterface) participant).setParticipantAddress(dcwLeaf);

        // Stored extended status is used only when the debug flag is on; otherwise null forces a
        // fresh telegram request.
        if (Defines.DEBUG_DCW_STATUS_ON == true) {
          tlgNr = m_doorLeaf.getDcwExt(Integer.toString(participantAddress));
        } else {
          tlgNr = null;
        }
      }

      // A null or empty stored status leads to requesting status by telegram, and any stored text
      // is shown directly instead.
      if (tlgNr == null || (tlgNr != null && tlgNr.isEmpty())) {

        // The panel is fetched but not placed in the viewport in this branch; the scroll pane goes
        // to ThreadTelegramE instead.
        try {
          // panel fuellen
          panel = ((UpdateInterface) participant).getPanel();

          ((UpdateInterface) participant).setParticipantAddress(dcwLeaf);

          // If polling is unavailable an error is shown; if it is available but not ready, nothing
          // is sent and no message appears.
          if (m_doorLeaf.isDcwPollingAvailable() == true) {

            if (m_doorLeaf.isDcwPollingReady() == true) {
              // The telegram text is the type id plus the hex address, for example an EW leaf at
              // address 16 gives " 08" + " 10" = " 08 10".
              ThreadEmpty tSend = new ThreadTelegramE(m_doorLeaf.getAddress(),
                  eTlg + toHex(participantAddress), participant, jScrollPparticipantStaus);
              tSend.start();
            }
          } else {
            ErrorMessage error = new ErrorMessage();
            String text = ReadIni.getText(4484) + "\n" + ReadIni.getText(1500);
            error.setError(text, true);
          }

        } catch (Exception exep) {
          // Any exception in the branch, including a failed cast to UpdateInterface, is reported
          // through ErrorMessage with false.
          ErrorMessage error = new ErrorMessage();
          error.setError(exep, false);
        }
      } else {
        // Applies the stored status string to the participant and shows its panel without sending
        // a telegram.
        UpdateParticipantInterface upi = (UpdateParticipantInterface) participant;
        upi.updateStatusParticipant(tlgNr);
        panel = upi.getPanel();
        jScrollPparticipantStaus.getViewport().add(panel);
      }
    }

  }

  /***
   * DCW Status aus dem gespeicherten erweiterten Status der Tuer (getDcwExt) anzeigen, ohne ein
   * Telegramm zu senden. Ohne gespeicherten Status bleibt die Anzeige unveraendert.
   * @param p_dcwLeaf
   */
  public void updateExtDcw(DcwLeaf p_dcwLeaf) {

    // Unlike updateDcw, this path checks neither GSM operation nor whether the module is active.
    dcwLeaf = p_dcwLeaf;
    m_doorLeaf = dcwLeaf.getDoorLeaf();

    int participantAddress = dcwLeaf.getAddress();
    Object participant = getgDcwParticipant(dcwLeaf);

    if (participant instanceof UpdateParticipantInterface) {
      // The stored status is keyed by the decimal address string, for example "72".
      String tlgNr = m_doorLeaf.getDcwExt(Integer.toString(participantAddress));
      if (tlgNr != null && !tlgNr.isEmpty()) {
        ((UpdateInterface) participant).setParticipantAddress(dcwLeaf);
        UpdateParticipantInterface upi = (UpdateParticipantInterface) participant;
        upi.updateStatusParticipant(tlgNr);
        jScrollPparticipantStaus.getViewport().add(upi.getPanel());
      }
    }
  }

  /***
   * DCW Status Update anfordern wenn das Schloss gekennzeichnet wird
   */
  public void updateDcw4Tlg() {

    // Cleared first so that the previous participant's panel is not shown while the reply is
    // pending.
    jScrollPparticipantStaus.getViewport().removeAll();

    // The telegram and the active check use the module address, while getgDcwParticipant looks up
    // by the leaf's plain address.
    int participantAddress = dcwLeaf.getModulAddress();
    Object participant = getgDcwParticipant(dcwLeaf);
    int modulAdr = participantAddress;
    // On devices that Tools.istTms_Msvp accepts, the telegram targets the participant's block
    // address instead of the module address.
    if (participant != null && Tools.istTms_Msvp(dcwLeaf.getDoorLeaf().getDeviceTyp()) == true) {
      modulAdr = ((UpdateInterface) participant).getBlockAddress();
    }
    String eTlg = getEtlg(dcwLeaf);

    // The activity check uses the module address, not a block address that may have replaced it.
    if (participant != null && m_doorLeaf.isModulActiv(participantAddress, dcwLeaf) == true) {

      try {
        ((UpdateInterface) participant).setParticipantAddress(dcwLeaf);

        if (m_doorLeaf.isDcwPollingAvailable() == true) {

          if (m_doorLeaf.isDcwPollingReady() == true) {
            // For example a CAN leaf with modulAdr 35 sends " 05" + " 23" = " 05 23".
            ThreadEmpty tSend = new ThreadTelegramE(m_doorLeaf.getAddress(),
                eTlg + toHex(modulAdr), participant, jScrollPparticipantStaus);
            tSend.start();
          }
        } else {
          // Same message as in updateDcw: the texts with ids 4484 and 1500, joined by a newline.
          ErrorMessage error = new ErrorMessage();
          String text = ReadIni.getText(4484) + "\n" + ReadIni.getText(1500);
          error.setError(text, true);
        }

      } catch (Exception exep) {
        ErrorMessage error = new ErrorMessage();
        error.setError(exep, false);
      }

    }

  }

  /***
   * Gibt je nach DCW-Typ das E-Telegram zurück
   * @param dcwLeaf
   * @return Kennung des E-Telegramms
   */
  private String getEtlg(DcwLeaf dcwLeaf) {
    // The module type must not be null, or equalsIgnoreCase throws.
    String typ = dcwLeaf.getModulTyp();
    // The default " 02" covers DCW and any type not listed below; the leading space matches toHex,
    // so the joined telegram reads as space-separated hex bytes.
    String eTlg = " 02";

    if (typ.equalsIgnoreCase(Defines.CAN_TYP) || typ.equalsIgnoreCase(Defines.EPSCAN_TYP)
        || typ.equalsIgnoreCase(Defines.EMERGENCYCAN_TYP) || typ.equalsIgnoreCase(Defines.SWITCHCAN_TYP)) {
      eTlg = " 05";
    } else if (typ.equalsIgnoreCase(Defines.EW_TYP)) {
      eTlg = " 08";
    }
    return eTlg;
  }

  /***
   * Ermittelt den DCW_Participant aus der Map bzw. wenn dch drin steckt liefert es die jeweilige Dcw_XC_XX Klasse zurück
   * @param dcwLeaf
   * @return
   */
  private Object getgDcwParticipant(DcwLeaf dcwLeaf) {

    // Delegates with the leaf's plain address, not its module address.
    int participantAddress = dcwLeaf.getAddress();
    String typ = dcwLeaf.getModulTyp();

    return getgDcwParticipant(participantAddress, typ);

  }

  /**
   * The first matching branch wins, for example address 72 on a device reporting both isMsvp and
   * istSx4 gets the MSVP object. Address 2 on device type 4 gets Fst even when isEsFia is true.
   */
  private Object getgDcwParticipant(int participantAddress, String typ) {

    Object participant = null;
    // Device type code, checked by the Tools predicates in the SCU and SCMC20 branches.
    int gk = m_doorLeaf.getDeviceTyp();

    if ((participantAddress == 72 || participantAddress == 73) && m_doorLeaf.isMsvp() == true) {
      if (dcwMSVP == null) {
        dcwMSVP = new Dcw_48_MSVP();
      }
      participant = dcwMSVP;
    } else if ((participantAddress == 72 || participantAddress == 73 || participantAddress == 74 || participantAddress == 75)
        && m_doorLeaf.istSx4() == true) {
      if (dcwSvpS4x == null) {
        dcwSvpS4x = new Dcw_48_SvpS4x();
      }
      participant = dcwSvpS4x;
    } else if (participantAddress == 2
        && (m_doorLeaf.getDeviceTyp() == 4 || m_doorLeaf.getDeviceTyp() == 28 || m_doorLeaf
            .getDeviceTyp() == 27)) {
      // Per-tab lazy creation: each tab keeps its own instance once created.
      if (dcwFst == null) {
        dcwFst = new Dcw_02_Fst();
      }
      participant = dcwFst;
    } else if (participantAddress == 2 && m_doorLeaf.isEsFia() == true) {
      if (dcwFia == null) {
        dcwFia = new Dcw_02_Fia();
      }
      participant = dcwFia;
    } else if (Tools.istScu(gk) == true && Tools.isStv(participantAddress) == true) {
      if (dcwScuTV == null) {
        dcwScuTV = new Dcw_04_ScuTv();
      }
      participant = dcwScuTV;
    } else if (Tools.istScu(gk) == true && Tools.isScuNt(participantAddress) == true) {
      if (dcwTlsII == null) {
        dcwTlsII = new Dcw_0C_TLS_II();
      }
      participant = dcwTlsII;
    } else if (Tools.istScmc20(gk) == true && participantAddress == 2) {
      if (dcwScmc30 == null) {
        dcwScmc30 = new Dcw_02_Scmc30();
      }
      participant = dcwScmc30;
    } else if (Tools.istScmc20(gk) == true && participantAddress == 3) {
      if (dcwScmc40 == null) {
        dcwScmc40 = new Dcw_03_Scmc40();
      }
      participant = dcwScmc40;
    } else {
      // Ermitteln der Daten eines DCW Geräts aus der Map
      participant = allDcwParticipants.get(typ + "_" + participantAddress);
    }

    // May be null; callers check for that before casting.
    return participant;

  }

  /***
   * Dmm Update-Methode: wird nicht mehr benötigt
   * @param doorLeaf
   */
  @Deprecated
  public void updateDcw(DoorLeaf doorLeaf) {

    // Legacy overview that decodes the raw DCW string into rows of four participant buttons.
    String dcw;
    int address, condition, dcwPanelCounter = 0;
    JPanel jPanel = null;

    // Both panels are emptied so that rows from an earlier call do not remain.
    jDCWPanel.removeAll();
    curentParticipant.removeAll();

    // The string holds 6-character records; integer division ignores a trailing partial record,
    // for example a length of 13 gives 2 records.
    if (doorLeaf.getDcw().length() >= 6) {
      for (int i = 0; i < doorLeaf.getDcw().length() / 6; i++) {
        dcw = doorLeaf.getDcw().substring(i * 6, i * 6 + 6);
        if (dcw.length() < 6) {
          return;
        }
        // Characters 1-2 give the hex base address and characters 4-5 the hex condition byte;
        // characters 0 and 3 are skipped.
        address = Integer.parseInt(dcw.substring(1, 3), 16);
        condition = Integer.parseInt(dcw.substring(4, 6), 16);
        // Each participant uses two condition bits, the low bit for active and the next for
        // defective, and both masks shift by two per participant.
        int maskActiv = 0x1;
        int maskDefect = 0x2;

        // 0x55 selects the four active bits, so a record with no active participant adds no row.
        if ((condition & 0x55) != 0) {

          dcwPanelCounter++;
          jPanel = new JPanel(panelLayout);
          jPanel.setPreferredSize(panelDimension);

          // The four participants use addresses base to base+3. For condition 0x95 (1001 0101) the
          // first three are active without the defect bit, giving status 2, and the fourth has
          // active bit 6 clear, giving status 0.
          for (int j = 0; j < 4; j++, address++, maskActiv <<= 2, maskDefect <<= 2) {

            Object participant;
            byte status;

            // 0 = nicht aktiv, 1 = gestört, 2 = betriebsbereit
            if ((condition & maskActiv) == 0) {
              status = 0;
            } else if ((condition & maskDefect) != 0) {
              status = 1;
            } else {
              status = 2;
            }

            // Every participant gets a button, but only status 2 with a registry entry gets a
            // click listener.
            final DcwParticipant dcwParticipant = new DcwParticipant(address, status);

            // Ermitteln der Daten eines DCW Geräts aus der Map
            if (status == 2) {
              // This lookup always uses the DCW prefix and bypasses the device-specific branches;
              // the click handler resolves the participant again through getgDcwParticipant.
              participant = allDcwParticipants.get("DCW_" + address);
              if (participant != null) {

                dcwParticipant.addActionListener(new ActionListener() {
                  @Override
                  public void actionPerformed(ActionEvent e) {

                    Object obj = e.getSource();
                    int participantAddress;

                    // The handler clears the current panel before resolving, so it stays empty if
                    // no participant is found.
                    DoorDcwTab.this.curentParticipant.removeAll();

                    if (obj instanceof DcwParticipant) {

                      participantAddress = ((DcwParticipant) obj).getAddress();
                      Object participant = getgDcwParticipant(participantAddress, "DCW");

                      if (participant != null) {

                        try {
                          ((UpdateInterface) participant).setParticipantAddress(dcwLeaf);
                          // The firmware string is parsed as a number; version 4 or higher sends
                          // the request, and non-numeric firmware throws and is reported below.
                          if (Double.parseDouble(DoorDcwTab.this.m_doorLeaf.getFirmware()) >= 4) {
                            // Uses the " 02" DCW telegram with the participant's block address
                            // rather than the button address.
                            ThreadEmpty tSend = new ThreadTelegramE(m_doorLeaf.getAddress(),
                                " 02"
                                    + toHex(((UpdateInterface) participant).getBlockAddress()),
                                participant);
                            tSend.start();
                          } else {
                            ErrorMessage error = new ErrorMessage();
                            // Firmware below 4 shows the error text with id 1500.
                            error.setError(1500, true);
                          }
                        } catch (Exception exep) {
                          ErrorMessage error = new ErrorMessage();
                          error.setError(exep, false);
                        }

                        // The participant panel is shown whether or not the request was sent.
                        DoorDcwTab.this.jScrollPparticipantStaus.getViewport().removeAll();

                        // curentParticipant now refers to the participant's own panel, so
                        // clearDcwStatus would clear that panel.
                        DoorDcwTab.this.curentParticipant = ((UpdateInterface) participant).getPanel();
                        DoorDcwTab.this.jScrollPparticipantStaus.getViewport()
                            .add(DoorDcwTab.this.curentParticipant);
                      }
                    }
                  }
                });
              }
            }
            // Added whether or not a listener was attached, so inactive and faulty participants
            // still appear.
            jPanel.add(dcwParticipant);

          }
          // somit nun 4 Teilnehmer in ein Panel
          jDCWPanel.add(jPanel);

        }
      }
    }

    // Height is 50 per row, matching panelDimension.
    jDCWPanel.setPreferredSize(new Dimension(430, dcwPanelCounter * 50));

    // Stores the raw string and the door leaf for later getDcw calls and click handlers.
    this.setDcw(doorLeaf.getDcw());
    m_doorLeaf = doorLeaf;
    jDCWPanel.validate();
    jDCWPanel.repaint();
  }

  /*
   * Wandelt das untere Byte eines Int in einen Hex-String mit führendem Leerzeichen um, z.B. 0x0F => " 0f"
   */
  public String toHex(int value) {
    // Masking keeps the low byte only, so 256 becomes " 00" and -1 becomes " ff".
    value &= 0xff;
    StringBuffer s = new StringBuffer(3);

    // Integer.toHexString gives lowercase digits, so 171 gives " ab".
    s.append(Integer.toHexString(value));
    // One digit gets a padding zero, for example 5 becomes " 05"; two digits get only the space.
    if (s.length() == 1) {
      s.insert(0, " 0");
    } else {
      s.insert(0, " ");
    }
    return s.toString();
  }

  public void clearDcw() {
    // Clears only the deprecated overview; updateUI refreshes its look after removal.
    jDCWPanel.removeAll();
    jDCWPanel.updateUI();
  }

  /***
   * Löscht nur das Panel mit dem Status
   */
  public void clearDcwStatus() {
    // Panels shown by updateDcw and updateExtDcw are added to the viewport directly and are not
    // curentParticipant, so this clears them only after the deprecated path replaced it.
    curentParticipant.removeAll();
    curentParticipant.updateUI();
  }

  public void setDcw(String dcw) {
    // Only stores the string; nothing is redrawn.
    m_dcw = dcw;
  }

  public String getDcw() {
    return m_dcw;
  }

}
