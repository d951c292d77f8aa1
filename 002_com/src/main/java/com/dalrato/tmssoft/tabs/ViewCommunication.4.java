package com.dalrato.tmssoft.tabs;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PropNumberField;
import com.dalrato.tmssoft.inputfield.PropOnField;
import com.dalrato.tmssoft.inputfield.PropTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.T_P_G_Command;
import com.dalrato.tmssoft.thread.T_P_G_Restart;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TitleImage;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

// Communication settings view. The inner properties panel builds the settings tabs,
// loads and saves the parameters per driver and enables the fields that apply.
public class ViewCommunication extends JPanel implements ChangeListener, ActionListener
{
  private GatewaysTree gatewaysTree = null;
  private TmsGateway selectedGateway = null;


  public class PropertiesPanel extends JPanelExt implements ActionListener
  {
    private TmsComboBox commPort = null;
    private TmsComboBox lonPort = null;

    private PropTextField leitrechnetIp = null;

    private TmsButton saveButton = null;
    private TmsButton okButton = null;
    private TmsButton defButton = null;
    JTabbedPaneExt tabbedPane;
    PropNumberField status;
    PropNumberField statusRep;
    PropNumberField statusTimeout;
    PropNumberField telegramRep;
    PropNumberField group;
    PropNumberField nextGroup;
    PropNumberField block;
    PropNumberField nextBlock;
    PropNumberField telegramTimeout;
    PropNumberField lanPort;
    PropNumberField emuPort;
    PropNumberField lanEtmsPort;
    PropNumberField lanPasPort;
    PropOnField aesOn;
    PropNumberField dcwStatus;
    PropNumberField te60StatusUpdate;
    PropNumberField hostNumber;
    PropNumberField pin;
    PropNumberField puk;
    private JRadioButton sms;
    private JRadioButton gprs;

    Object[] components;

    int driver;

    public PropertiesPanel()
        {
        super.setLayout(new BorderLayout(3, 3));
        tabbedPane = new JTabbedPaneExt();
        tabbedPane.addTab(ReadIni.getText(1855), createGeneralProp());
        tabbedPane.addTab(ReadIni.getText(1850), createRs232Prop());
        tabbedPane.addTab(ReadIni.getText(1856), createLanProp());
        tabbedPane.addTab(ReadIni.getText(1886), createLdvProp());

        JPanel buttoPanel = new JPanel();

        okButton = new TmsButton(5);
        buttoPanel.add(okButton);
        okButton.addActionListener(this);

        saveButton = new TmsButton(4339);
        buttoPanel.add(saveButton);
        saveButton.addActionListener(this);

        defButton = new TmsButton(936);
        defButton.addActionListener(this);
        buttoPanel.add(defButton);

        super.add(tabbedPane, BorderLayout.CENTER);
        super.add(buttoPanel, BorderLayout.SOUTH);
        components = new Object[] {status, statusRep, statusTimeout, telegramRep, group, nextGroup, block, nextBlock, telegramTimeout,
            lanPort, lanEtmsPort, lanPasPort, aesOn,
             commPort, lonPort,  leitrechnetIp, dcwStatus,te60StatusUpdate,hostNumber,pin, puk,emuPort};
        }

    public void setDefaults()
      {
      for (int i = 0; i < components.length; i++)
        {
        InputComponentsInterface icf = (InputComponentsInterface) components[i];

        if (i == 15)
          {
          int i1 = 0;
          }

        if (icf != null)
          icf.updateDefault(true);
        else
          {
          int i1 = 0;
          }
        }
      }

    private JPanel createRs232Prop()
        {
        GridBagLayout gbl = new GridBagLayout();
        JPanel jPanel = createPanel(gbl);
        // ----------------  parameter linia --------------
        String[] texte = new String[255];

        for (int i = 0; i < texte.length; i++)
          {
          texte[i] = ReadIni.getText(1812) + (i + 1);
          }

        commPort = new TmsComboBox(texte, 1811, "ComPort");
        commPort.addActionListener(this);
        HorizontalPanel commPanel = new HorizontalPanel(1809, new Object[] {commPort}, 357, -1);
        GridBagConstraints gbc = makegbcII(0, 4, 1, 1, 0, 0);
        gbl.setConstraints(commPanel, gbc);
        jPanel.add(commPanel);

        return jPanel;
        }

    private JPanel createGsmProp()
        {
        GridBagLayout gbl = new GridBagLayout();
        JPanel jPanel = createPanel(gbl);

        Dimension dim = new Dimension(330, 22);
        sms = new JRadioButton();
        sms.setText(ReadIni.getText(4543));
        sms.setSelected(true);
        sms.setEnabled(false);
        sms.setPreferredSize(dim);
        sms.setMinimumSize(dim);
        gprs = new JRadioButton();
        gprs.setText(ReadIni.getText(4544));
        gprs.setSelected(false);
        gprs.setEnabled(false);
        gprs.setPreferredSize(dim);
        gprs.setMinimumSize(dim);
        hostNumber = new PropNumberField(0, 9999999999999999L, 4550, 4551,
                                         "000000000000", "HostNumber");
        hostNumber.addActionListener(this);
        hostNumber.setDimension(100, 22);
        pin = new PropNumberField(0, 9999, 4526, 4529, "0000", "GsmPin");
        pin.addActionListener(this);
        puk = new PropNumberField(0, 99999999, 4527, 4530, "00000000", "GsmPuk");
        puk.addActionListener(this);
            puk.setDimension(70, 22);
        // ----------------  SMS , GPRS -------------
        HorizontalPanel portPanel = new HorizontalPanel(4528, new Object[] {hostNumber, pin,puk}, 357, -1);
        GridBagConstraints gbc = makegbcII(0, 0, 1, 1, 0, 0);
        gbl.setConstraints(portPanel, gbc);
        jPanel.add(portPanel);

        // ----------------  parameter linia --------------
        HorizontalPanel typePanel = new HorizontalPanel(4542, new Object[] {sms, gprs}, 357, -1);
        gbc = makegbcII(0, 1, 1, 1, 0, 0);
        gbl.setConstraints(typePanel, gbc);
        jPanel.add(typePanel);


        return jPanel;
        }

    private JPanel createEmuProp()
        {
        GridBagLayout gbl = new GridBagLayout();
        JPanel jPanel = createPanel(gbl);
        // ----------------  Emulator   -------------------------
        emuPort = new PropNumberField(10000, 65530, 6572, 1858, "443", "EmuPort");
        emuPort.addActionListener(this);

        HorizontalPanel portPanel = new HorizontalPanel(5449, new Object[] {emuPort}, 357, -1);
        GridBagConstraints gbc = makegbcII(0, 0, 1, 1, 0, 0);
        gbl.setConstraints(portPanel, gbc);
        jPanel.add(portPanel);
        return jPanel;
        }

    private JPanel createLanProp()
        {
        GridBagLayout gbl = new GridBagLayout();
        JPanel jPanel = createPanel(gbl);
        // ----------------  Lan   -------------------------
        lanPort = new PropNumberField(10000, 65530, 1857, 1858, "10001", "LanPort");
        lanPort.addActionListener(this);
        lanEtmsPort = new PropNumberField(10000, 65530, 5916, 1858, "10010", "LanPortEtms");
        lanEtmsPort.addActionListener(this);


        lanPasPort=new PropNumberField(10000, 65530, 6392, 1858, "10015", "LanPortPas");
        lanPasPort.addActionListener(this);

        HorizontalPanel portPanel = new HorizontalPanel(5449, new Object[] {lanPort,lanEtmsPort,lanPasPort}, 357, -1);
        GridBagConstraints gbc = makegbcII(0, 0, 1, 1, 0, 0);
        gbl.setConstraints(portPanel, gbc);
        jPanel.add(portPanel);
        // ----------------  AES on off  ------------------
         aesOn=new PropOnField(5447,5448,1,"LanAesOn");
         aesOn.addActionListener(this);
        HorizontalPanel aesPanel=new HorizontalPanel(5446,new Object[]{aesOn},357,-1);
        gbc = makegbcII(0, 1, 1, 1, 0, 0);
        gbl.setConstraints(aesPanel, gbc);
        jPanel.add(aesPanel);
        // ----------------  Leitrechner IP --- ------------
         leitrechnetIp=new PropTextField(6259,
                                          6260,"","LeitrechnerIP",false);
          leitrechnetIp.addActionListener(this);
       HorizontalPanel ipPanel=new HorizontalPanel(6260,new Object[]{leitrechnetIp},357,-1);
        gbc=makegbcII(0,2,1,1,0,0);
        gbl.setConstraints(ipPanel,gbc);
        jPanel.add(ipPanel);

        return jPanel;
        }

        private JPanel createLdvProp()
            {
            GridBagLayout gbl = new GridBagLayout();
            JPanel jPanel = createPanel(gbl);
            // ----------------  parameter linia --------------
            String[] texte = new String[255];

            for (int i = 0; i < texte.length; i++)
              {
              texte[i] = ReadIni.getText(1887) + (i + 1);
              }

            lonPort = new TmsComboBox(texte, 1885, "LonPort");
            lonPort.addActionListener(this);
            HorizontalPanel commPanel = new HorizontalPanel(1886, new Object[] {lonPort}, 357, -1);
            GridBagConstraints gbc = makegbcII(0, 4, 1, 1, 0, 0);
            gbl.setConstraints(commPanel, gbc);
            jPanel.add(commPanel);

            return jPanel;
            }

    private JPanel createGeneralProp()
        {
        GridBagLayout gbl = new GridBagLayout();
        JPanel jPanel = createPanel(gbl);


        int n = 429467295;
        status = new PropNumberField(1, n, 1826, 1827, "10", "TimeLive");


	    statusRep = new PropNumberField(1, n, 1830, 1831,
                                        "2", "StatusRepeatNumber");




	    statusTimeout = new PropNumberField(1, n, 1828, 1829,
                                            "5", "StatusTimeout");

                dcwStatus=new PropNumberField(0,n,1937,1938,
                                       "0","TimeLiveDcwIO");
  te60StatusUpdate=new PropNumberField(0,n,1832,1833,
                                       "0","TimeLiveTE60");

            status.addActionListener(this);
	    statusRep.addActionListener(this);
            statusTimeout.addActionListener(this);
            dcwStatus.addActionListener(this);
            te60StatusUpdate.addActionListener(this);
	    HorizontalPanel statusPanel = new HorizontalPanel(1825,
                                                          new Object[] {status, statusTimeout, statusRep ,dcwStatus,te60StatusUpdate
                                                          }, 500, -1);

            // -----------------  Communication ---------------------------
            telegramRep = new PropNumberField(1, n, 1846, 1847,
                                              "2", "TlgRepeatNumber");
            telegramTimeout = new PropNumberField(1, n, 1848, 1849,
                                                  "3", "TlgTimeout");
            telegramRep.addActionListener(this);
            telegramTimeout.addActionListener(this);

            HorizontalPanel tlgPanel = new HorizontalPanel(1845,
                                                           new Object[] {telegramRep, telegramTimeout}, 500, -1);


            group = new PropNumberField(1, n, 1836, 1837, "5",
                                        "TlgNumberInPacket");
          nextGroup = new PropNumberField(10, n, 1838, 1839, "100",
                                            "PacketTime");
            block = new PropNumberField(1, n, 1840, 1841, "2", "TlgBlock");
            nextBlock = new PropNumberField(2, n, 1842, 1843, "5",
                                            "TlgBlockDelay");

            group.addActionListener(this);
          nextGroup.addActionListener(this);
            block.addActionListener(this);
            nextBlock.addActionListener(this);

            HorizontalPanel groupPanel = new HorizontalPanel(1835,
                                                             new Object[] {group, nextGroup, block, nextBlock}, 500,
                                                             -1);
            // -----------------  Bitmap --------------------------------
            TitleImage picture = new TitleImage("bilder/bitmap5.jpg");
            picture.setPreferredSize(new Dimension(320, 154));
            picture.setMinimumSize(new Dimension(320, 154));
            // -----------------  Paramter ------------------------------
            // Picture
            GridBagConstraints gbc = makegbcII(0, 0, 1, 1, 0, 0);
            gbc.insets=new Insets( 0, 90, 0, 0);
            gbl.setConstraints(picture, gbc);
            jPanel.add(picture);
            // group
            gbc = makegbcII(1, 0, 1, 1, 0, 0);
            gbl.setConstraints(groupPanel, gbc);
            jPanel.add(groupPanel);
            // Status  , Top und Timeout
            gbc = makegbcII(0, 1, 1, 1, 0, 0);
            gbl.setConstraints(statusPanel, gbc);
            jPanel.add(statusPanel);
            // Antworttelegramme ( kein Status telegramm )
            gbc = makegbcII(1, 1, 1, 1, 0, 0);
            gbl.setConstraints(tlgPanel, gbc);
            jPanel.add(tlgPanel);


            return jPanel;
            }

        @Override
        public void actionPerformed(ActionEvent e)
            {
            Object obj = e.getSource();

            if (obj == status)
            {}
            else if ((obj == aesOn))
               {

            if (!aesOn.isSelected() )
                     {
                    ErrorMessage error=new ErrorMessage();
                     error.setError(5450,true);
                      }
               }
            else if (obj == okButton)
            {
                saveParamII();

                if (selectedGateway.isOnline())
                 {
                 String tlg =" 00 00 00 03";
                 T_P_G_Command tSend = new T_P_G_Command(selectedGateway,tlg);
                 tSend.start();
              }
              else if (selectedGateway.isLocal())
                {
                T_P_G_Restart thread = new T_P_G_Restart(selectedGateway);
                thread.start();


                }


                gatewaysTree.updateUI();
                selectedGateway.clrComParamLan();
                okButton.setRed(false);
            }

            else if (obj == saveButton)
                {
                okButton.setRed(isChanged());
                saveParamII();
                }
            else if (obj == defButton)
                {
                setDefaults();
                }

            saveButton.setRed(isChanged());
            }

        private boolean saveParamII()
            {
            boolean ret = true;
            showRangeError();
            ret &= updateParam(status);
            ret &= updateParam(statusRep);
            ret &= updateParam(statusTimeout);
            ret &= updateParam(telegramRep);
            ret &= updateParam(telegramTimeout);
            ret &= updateParam(group);
          ret &= updateParam(nextGroup);
            ret &= updateParam(block);
            ret &= updateParam(nextBlock);
            // ---------------- Zusatzparameter ----------------------------
            ret &= updateParam(dcwStatus);
            ret &= updateParam(te60StatusUpdate);
            if (driver == 6)
            {
              ret &= updateParam(lanPort);
              ret &= updateParam(lanEtmsPort);
              ret &= updateParam(lanPasPort);
              ret &= updateParam(aesOn);
              ret &= updateParam(leitrechnetIp);
            }
            if (driver == 3)
            {
            ret &= updateParam(lonPort);
             }
            // ---------------  RS 232 -------------------------------------
            if ((driver == 1) || (driver == 0))
                ret &= updateParam(commPort);
            // ---------------- Gsm -----------------------------------
            if (driver == 4)
              {
              ret &= updateParam(commPort);
              ret &= updateParam(hostNumber);
              ret &= updateParam(pin);
              ret &= updateParam(puk);
              }

            if (!ret)
                {
                ErrorMessage error = new ErrorMessage();
                error.setError(3032, true);
                return false;
                }

            setLastValue(true);
            return true;
            }

        private boolean updateParam(InputComponentsInterface field)
            {
            int ret = 0;
            FastSQL db = new FastSQL();
            String computerName = selectedGateway.getComputerName();
            String driverName = Tools.getDriverName(driver);
            ret = db.executeUpdate(
                "REPLACE INTO communication_param (" + "Driver, " + "Computer, " + "Param_Name, " + "Value) "
                + "VALUES ('" + driverName + "', '" + computerName + "', '" + field.getDbName() + "', '"
                + field.getDbValue() + "')");
            return (ret >= 0);
            }

        private boolean updateParam(TmsComboBox field)
            {
            int ret = 0;
            FastSQL db = new FastSQL();
            String computerName = selectedGateway.getComputerName();
            String driverName = Tools.getDriverName(driver);
            ret = db.executeUpdate(
                "REPLACE INTO communication_param (" + "Driver, " + "Computer, " + "Param_Name, " + "Value) "
                + "VALUES ('" + driverName + "', '" + computerName + "', '" + field.getDbName() + "', '"
                + field.getText() + "')");
            return (ret >= 0);
            }

        private boolean loadParamII(int typ)
            {
            // Einstellungen
            // TAB-Panes
            tabbedPane.setEnabledAt(0, true);
            tabbedPane.setEnabledAt(1, true);

            tabbedPane.setEnabledAt(2, false);
            tabbedPane.setEnabledAt(3,false);
            String computerName = selectedGateway.getComputerName();
            group.setDefault("5");
            resetcomponents();

            switch (typ)
                {
                case 7:
                    tabbedPane.setEnabledAt(1, false);
                    tabbedPane.setSelectedIndex(0);
                    driver = 2;
                    CommunicationParam comParamX = new CommunicationParam(driver, computerName);
                    updateTlgTab(comParamX);
                    setParamPaneEnebled(true);
                    break;
                case 8:
                    tabbedPane.setEnabledAt(1, false);
                    tabbedPane.setEnabledAt(2, true);
                    tabbedPane.setSelectedIndex(0);
                    driver = 6;
                    CommunicationParam comParam = new CommunicationParam(driver, computerName);
                    updateTlgTab(comParam);
                    lanPort.setValueII(comParam);
                    lanEtmsPort.setValueII(comParam);
                    lanPasPort.setValueII(comParam);
                    leitrechnetIp.setValueII(comParam);


                    setParamPaneEnebled(true);
                    group.setDefault("200");
                    break;
                case 9:
                    tabbedPane.setSelectedIndex(0);
                    driver = 0;
                    CommunicationParam comParamE = new CommunicationParam(driver, computerName);
                    commPort.setValueII(comParamE);
                    updateTlgTab(comParamE);
                    block.setValue("2");
                    setRs232ParamPaneEnebled();
                    break;
                case 10:
                    tabbedPane.setSelectedIndex(0);
                    driver = 1;
                    CommunicationParam comParamEts = new CommunicationParam(driver, computerName);
                    commPort.setValueII(comParamEts);
                    updateTlgTab(comParamEts);

                    setParamPaneEnebled(true);
                    break;
                case 11:
                    tabbedPane.setEnabledAt(1, false);
                    tabbedPane.setEnabledAt(3, true);
                    tabbedPane.setSelectedIndex(0);
                    driver = 3;
                    CommunicationParam comParamL = new CommunicationParam(driver, computerName);
                    lonPort.setValue(comParamL.getInt("LonPort"));
                    updateTlgTab(comParamL);
                    setParamPaneEnebled(true);
                    break;
                case 12:
                    tabbedPane.setEnabledAt(5, true);
                    tabbedPane.setSelectedIndex(0);
                    driver = 4;
                    CommunicationParam comParamG = new CommunicationParam(driver, computerName);
                    commPort.setValueII(comParamG);
                    this.hostNumber.setValueII(comParamG);
                    pin.setValueII(comParamG);
                    puk.setValueII(comParamG);
                    updateTlgTab(comParamG);
                    setParamPaneEnebled(true);
                    break;
                case 15:
                    tabbedPane.setEnabledAt(1,false);
                    tabbedPane.setEnabledAt(4,true);
                    tabbedPane.setSelectedIndex(0);
                   driver = 7;
                   CommunicationParam comParamE1 = new CommunicationParam(driver, computerName);
                   updateTlgTab(comParamE1);
                   emuPort.setValueII(comParamE1);
                   leitrechnetIp.setValueII(comParamE1);
                    setParamPaneEnebled(true);
                    break;

                default:
                    driver = 1;
                    setParamPaneEnebled(true);
                    break;
                }

            setLastValue(false);
            saveButton.setRed(false);

            return true;
            }

        private void setRs232ParamPaneEnebled()
            {
            setParamPaneEnebled(false);

            boolean value = true;
            nextBlock.setEnabled(value);
            status.setEnabled(value);
            statusRep.setEnabled(value);
            statusTimeout.setEnabled(value);
            telegramRep.setEnabled(value);
            telegramTimeout.setEnabled(value);
            }

        private void updateTlgTab(CommunicationParam comParam)
            {
            status.setValueII(comParam);
            statusRep.setValueII(comParam);
            statusTimeout.setValueII(comParam);

            telegramRep.setValueII(comParam);
            telegramTimeout.setValueII(comParam);

            group.setValueII(comParam);
          nextGroup.setValueII(comParam);
            block.setValueII(comParam);
            nextBlock.setValueII(comParam);
            dcwStatus.setValueII(comParam);
            te60StatusUpdate.setValueII(comParam);

            }

        private void resetcomponents()
            {
            for (int i = 0; i < components.length; i++)
                {
                if (components[i] != null)
                    ((InputComponentsInterface) components[i]).reset();
                }
            }

        private void setParamPaneEnebled(boolean value)
            {
            group.setEnabled(value);
          nextGroup.setEnabled(value);
            block.setEnabled(value);
            nextBlock.setEnabled(value);
            status.setEnabled(value);
            statusRep.setEnabled(value);
            statusTimeout.setEnabled(value);
            dcwStatus.setEnabled(value);
            te60StatusUpdate.setEnabled(value);
            telegramRep.setEnabled(value);
            telegramTimeout.setEnabled(value);
            }
        }



}
