/*
 * Shows one door device as a Swing panel. The panel is a titled frame holding a status panel of
 * LED labels and an action panel of command buttons, plus a mode-selection panel for some device
 * types; each is chosen from the device type number the DoorLeaf reports. updateDoorPanelII is the
 * refresh entry point: it rebuilds the sub-panels only when the type changes, then calls
 * updatePanel on each. The update methods read hex status pairs from the DoorLeaf and set icons,
 * colours, enablement and the leaf's on-flags. Button presses go through mouse adapters that start
 * ThreadCommand or ThreadTelegramV threads, and getTelegram turns a button id into stored Telegram
 * objects with a follow-up SQL update.
 */
package com.dalrato.tmssoft.visual;

import GUI.Globals;

import com.dalrato.tmssoft.StatusInputParser;
import com.dalrato.tmssoft.TokenMgrError;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadCommand;
import com.dalrato.tmssoft.thread.ThreadEmpty;
import com.dalrato.tmssoft.thread.ThreadTelegramGOne;
import com.dalrato.tmssoft.thread.ThreadTelegramV;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.StringReader;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;

/**
 * updateDoorPanelII is the DoorPanelInterface method that drives every refresh. All inner panel
 * classes are non-static, so they read the enclosing panel's m_doorLeaf and write its tSend field.
 */
public class DoorPanel extends JPanel implements DoorPanelInterface 
{
    private boolean m_funcTaste = true;
    private DoorLeaf m_doorLeaf;
    
    /**
     * The outer panel centres its sub-panels with no gaps, so their preferred sizes alone decide
     * the spacing inside PANEL_SIZE.
     */
    private static final FlowLayout FLOW_LAYOUT = new FlowLayout(FlowLayout.CENTER, 0, 0);
    
    private static final FlowLayout STATUS_IO_PANEL_LAYOUT = new FlowLayout(FlowLayout.LEFT, 3, 0);
    
    private static final FlowLayout STATUS_PANEL_LAYOUT = new FlowLayout(FlowLayout.LEFT, 3, 3);
    private static final FlowLayout ACTION_PANEL_LAYOUT = new FlowLayout(FlowLayout.CENTER, 3, 3);
    private static final FlowLayout ACTION_PANEL_LAYOUT2 = new FlowLayout(FlowLayout.LEFT, 3, 3);
    
    /**
     * These two borders are static, so one border instance is shared by every status panel and
     * every action panel of every DoorPanel. Changing its title or inner border changes it
     * everywhere.
     */
    private static final TmsTitledBorder statusTitledBorder = new TmsTitledBorder(530);
    private static final TmsTitledBorder actionTitledBorder = new TmsTitledBorder(524);
    
    private static final Font FONT2 = Defines.TMS_FONT_11;

    private static final Dimension BUTTON_SIZE = new Dimension(26, 26);
    private static final Dimension LABEL_ESED_SIZE = new Dimension(85, 16);
    private static final Dimension LABEL_IO_SIZE = new Dimension(125, 14);
    private static final Dimension FREE_BUTTON_SIZE = new Dimension(113, 20);
    /**
     * Besides sizing the outer panel, the width of PANEL_SIZE sets the title limit in fitToWidth:
     * 160 - 11 = 149 pixels.
     */
    private static final Dimension PANEL_SIZE = new Dimension(160, 235);
    private static final Dimension STATUS_PANEL_SIZE = new Dimension(140, 110);
    private static final Dimension ACTION_PANEL_SIZE = new Dimension(140, 75);
    private static final Dimension STATUS_IO_PANEL_SIZE = new Dimension(140, 110);
    private static final Dimension ACTION_IO_PANEL_SIZE = new Dimension(140, 75);
    
    private static final Border PANEL_BORDER = BorderFactory.createEtchedBorder();
    
    /**
     * These texts are read once, when the class is initialised, so ReadIni must already be able to
     * answer then. Later changes to the text source are not picked up.
     */
    private static final String KURZZEITENTRIGELUNG = ReadIni.getText(508);
    private static final String LANGZEITENTRIGELUNG = ReadIni.getText(509);
    private static final String DAUERENTRIGELUNG = ReadIni.getText(510);
    private static final String VERRIGELN = ReadIni.getText(534);
    private static final String KOMMAND5 = ReadIni.getText(4732);
    
    private static final String dl_permanent_releaseEntry = ReadIni.getText(8429);
    private static final String dl_lock = ReadIni.getText(8430);
    private static final String dl_permanent_releaseExit = ReadIni.getText(8431);
    private static final String dl_release_entry = ReadIni.getText(8432);
    private static final String dl_free_Passage = ReadIni.getText(8433);
    private static final String dl_release_exit = ReadIni.getText(8434);
    
    private static final String AUS = ReadIni.getText(4740);
    private static final String AUTOMATIK = ReadIni.getText(4741);
    private static final String AUSGANG = ReadIni.getText(4742);
    private static final String TEILOFEN = ReadIni.getText(4743);
    private static final String DAUERAUF = ReadIni.getText(4744);
    
    /**
     * statusPanel holds whichever panel getStatusPanel returned for the current type. It is typed
     * as JPanel and cast to UpdateStatusInterface on refresh, so every status panel returned there
     * must implement that interface.
     */
    private JPanel statusPanel;
    private ActionPanel actionPanel;
    private ActionPanelETS actionPanelETS;
    private JPanel pgsPanel;
    private final MyTitledBorder titledBorder;
    /**
     * Holds the most recently started command thread. Every button press that passes its checks
     * replaces it, so it is only a reference to the last send.
     */
    public ThreadEmpty tSend;
    
    private final Icon statusActivIcon = Defines.RED_BIG;
    private final Icon statusInactivIcon = Defines.GREEN_BIG;
    
    private StatusInputParser parser;

    /**
     * The device type for which the sub-panels were last built. It starts at 0, so the first
     * refresh with any non-zero type builds them, while a type of 0 never does.
     */
    private int m_device;

    /**
     * Each of these keeps the last panel of its kind that getStatusPanel created; the panel
     * actually shown is the one in statusPanel.
     */
    private SvpStatusPanel svpStatusPanel;
    private TmsStatusPanel tmsStatusPanel;
    private Es200StatusPanel_II esStatusPanel;
    private ES2020StatusPanel es2020StatusPanel;
    private IOStatusPanel_II iOStatusPanel;
    private Te25StatusPanel te25StatusPanel;
    private Te60StatusPanel te60StatusPanel;
    private SmsStatusPanel smsStatusPanel;
    private Scmc20StatusPanel scmc20StatusPanel;
    private Scmc80StatusPanel scmc80StatusPanel;
    private SvpS4xStatusPanel svpS4xStatusPanel;
    
    /**
     * Base five-LED status panel. updatePanel refreshes the captions and then the LEDs, and
     * subclasses change only how an LED is judged by overriding setSignalIcon, setAlertIcon and
     * setTvIcon.
     */
    private class StatusPanel extends JPanel implements UpdateStatusInterface
    {
        protected MyLabel labelLed1;
        protected MyLabel labelLed2;
        protected MyLabel labelLed3;
        protected MyLabel labelLed4;
        protected MyLabel labelLed5;
        
        public StatusPanel() 
        {
            setBackground(Defines.PANEL_BACKGROUND);
            setLayout(STATUS_PANEL_LAYOUT);
            setBorder(statusTitledBorder);
            setPreferredSize(STATUS_PANEL_SIZE);
            
            // Each label gets a placeholder caption that updatePanel replaces, the name of the
            // panel parameter holding its hex mask, and a firmware threshold that only
            // update2Firmware reads.
            labelLed1 = new MyLabel("Signal 1", "Status1Logic", 0.1);
            labelLed2 = new MyLabel("Signal 2", "Status2Logic", 0.1);
            labelLed3 = new MyLabel("Signal 3", "Status3Logic", 0.1);
            labelLed4 = new MyLabel("Signal 4", "Status4Logic", 0.1);
            labelLed5 = new MyLabel("Signal 5", "Status5Logic", 0.1);
            
            // This runs after MyLabel's own setup and sets the gray LED icon without checking the
            // icon/colour mode, so every label starts with that icon until the first update.
            iniIO_Label(labelLed1);
            iniIO_Label(labelLed2);
            iniIO_Label(labelLed3);
            iniIO_Label(labelLed4);
            iniIO_Label(labelLed5);
            
            add(labelLed1);
            add(labelLed2);
            add(labelLed3);
            add(labelLed4);
            add(labelLed5);
        }
        
        @Override
        public void updatePanel()
        {
            // Captions are re-read from the panel parameters on every refresh, so a changed
            // configuration shows without rebuilding the panel.
            labelLed1.setText(m_doorLeaf.getPanelParam("Status1Text"));
            labelLed2.setText(m_doorLeaf.getPanelParam("Status2Text"));
            labelLed3.setText(m_doorLeaf.getPanelParam("Status3Text"));
            labelLed4.setText(m_doorLeaf.getPanelParam("Status4Text"));
            labelLed5.setText(m_doorLeaf.getPanelParam("Status5Text"));
            
            updateLabels(); 
        }
        
        /**
         * Sets visibility first and the LEDs second, so a label whose mask is switched off stays
         * hidden even while the status is void.
         */
        private void updateLabels()
        {
            String status = m_doorLeaf.getStatus();

            // A mask parameter equal to this text hides its label; see MyLabel.setVisible.
            final String OFF_VALUE = "00000000";
            
            labelLed1.setVisible(m_doorLeaf, OFF_VALUE);
            labelLed2.setVisible(m_doorLeaf, OFF_VALUE);
            labelLed3.setVisible(m_doorLeaf, OFF_VALUE);
            labelLed4.setVisible(m_doorLeaf, OFF_VALUE);
            labelLed5.setVisible(m_doorLeaf, OFF_VALUE);
            
            // The status needs at least six characters, meaning two hex pairs such as " 25 00".
            // Anything shorter, or null, resets all five LEDs to the neutral state.
            if( status == null || (status != null && status.length() < 6 ) )
            {
                setVoid();
            }
            else
            {
                setSignalIcon(labelLed1);
                
                setSignalIcon(labelLed2);
                
                setSignalIcon(labelLed3);

                setSignalIcon(labelLed4);
                
                // The fifth label is treated as the alert LED in every StatusPanel; the first four
                // show masked status bits.
                setAlertIcon(labelLed5);
            }
        }

        
        /**
         * Returns the alert flag as well as drawing it. The callers in this panel ignore the
         * return value.
         */
        protected boolean setAlertIcon(MyLabel p_label) {
            
            boolean ret = false;
            
            ret = m_doorLeaf.isAlert();
            p_label.setAlertIcon(ret, m_doorLeaf);
            
            return ret;
        
        }
        
        /**
         * Default rule: the LED is active when the door panel status ANDed with the label's hex
         * mask is non-zero (see MyLabel.isSignalActiv).
         */
        protected void setSignalIcon(MyLabel p_label) {
            
            p_label.setSignalIconColor(m_doorLeaf);
            
        }
        
        /**
         * Does nothing in the base class; it is only reached from the setSignalIcon overrides of
         * subclasses that detect a special mask.
         */
        protected void setTvIcon(MyLabel p_label) {
        }
        
        @Override
        public void setVoid()
        {
            // State 0 maps to the gray LED in icon mode or light gray in colour mode (getLed and
            // getColor).
            final int state = 0;
            
            setState(labelLed1, state);
            setState(labelLed2, state);
            setState(labelLed3, state);
            setState(labelLed4, state);
            setState(labelLed5, state);
        }
        
        @Override
        public GridBagConstraints getGBC()
        {
            return null;
        }
    }
    
    /**
     * Shows six module slots, one ViewPanel each, stacked with a 1-pixel vertical gap. The panel
     * is 156 pixels high to fit them.
     */
    private class Te60StatusPanel extends JPanel implements UpdateStatusInterface
    {
        private ViewPanel viewPanel_1;
        private ViewPanel viewPanel_2;
        private ViewPanel viewPanel_3;
        private ViewPanel viewPanel_4;
        private ViewPanel viewPanel_5;
        private ViewPanel viewPanel_6;
        
        private int m_StatusNotify;
        
        public Te60StatusPanel() 
        {
            setLayout(new FlowLayout(FlowLayout.CENTER, 0, 1));
            
            Dimension dim = new Dimension(140, 155 + 1);
            
            setPreferredSize(dim);
            
            viewPanel_1 = new ViewPanel(1);
            viewPanel_2 = new ViewPanel(2);
            viewPanel_3 = new ViewPanel(3);
            viewPanel_4 = new ViewPanel(4);
            viewPanel_5 = new ViewPanel(5);
            viewPanel_6 = new ViewPanel(6);
            
            add(viewPanel_1);
            add(viewPanel_2);
            add(viewPanel_3);
            add(viewPanel_4);
            add(viewPanel_5);
            add(viewPanel_6);
        }
        
        @Override
        public void updatePanel()
        {
            // Expects getStatus to return non-null here, since length is called without a null
            // check.
            String status = m_doorLeaf.getStatus();
            
            if( status.length() < 6 )
            {
                setVoid();
            }
            else
            {
                // Each view is given its slot number, which it uses both to match the status's
                // first byte and to look up the module in that slot.
                viewPanel_1.updateView(m_doorLeaf, 1);
                viewPanel_2.updateView(m_doorLeaf, 2);
                viewPanel_3.updateView(m_doorLeaf, 3);
                viewPanel_4.updateView(m_doorLeaf, 4);
                viewPanel_5.updateView(m_doorLeaf, 5);
                viewPanel_6.updateView(m_doorLeaf, 6);
            }
        }
        
        @Override
        public void setVoid()
        {
            viewPanel_1.setVoid();
            viewPanel_2.setVoid();
            viewPanel_3.setVoid();
            viewPanel_4.setVoid();
            viewPanel_5.setVoid();
            viewPanel_6.setVoid();
        }
        
        @Override
        public GridBagConstraints getGBC()
        {
            return null;
        }
    }
    
    /**
     * Same layout as the six-slot panel but with eight ViewPanels. The height of 210 leaves room
     * for the two extra rows.
     */
    private class Scmc80StatusPanel extends JPanel implements UpdateStatusInterface
    {
        private ViewPanel viewPanel_1;
        private ViewPanel viewPanel_2;
        private ViewPanel viewPanel_3;
        private ViewPanel viewPanel_4;
        private ViewPanel viewPanel_5;
        private ViewPanel viewPanel_6;
        private ViewPanel viewPanel_7;
        private ViewPanel viewPanel_8;
        
        private int m_StatusNotify;
        
        public Scmc80StatusPanel() 
        {
            setLayout(new FlowLayout(FlowLayout.CENTER, 0, 1));
            
            Dimension dim = new Dimension(140, 210);
            
            setPreferredSize(dim);
            
            viewPanel_1 = new ViewPanel(1);
            viewPanel_2 = new ViewPanel(2);
            viewPanel_3 = new ViewPanel(3);
            viewPanel_4 = new ViewPanel(4);
            viewPanel_5 = new ViewPanel(5);
            viewPanel_6 = new ViewPanel(6);
            viewPanel_7 = new ViewPanel(7);
            viewPanel_8 = new ViewPanel(8);
            
            add(viewPanel_1);
            add(viewPanel_2);
            add(viewPanel_3);
            add(viewPanel_4);
            add(viewPanel_5);
            add(viewPanel_6);
            add(viewPanel_7);
            add(viewPanel_8);
        }
        
        private JLabel createTextLabel(int number, int textNumber)
        {
            String text = ReadIni.getText(textNumber);
            JLabel label = new JLabel(text);
            
            label.setName(Integer.toString(number));
            label.setPreferredSize(new Dimension(6, 16));
            
            return label;
        }
        
        private JLabel createTextLabel(int number, String text)
        {
            JLabel label = new JLabel(text);
            
            label.setName(Integer.toString(number));
            label.setPreferredSize(new Dimension(6, 16));
            
            return label;
        }
        
        private JLabel createIconLabel(int number)
        {
            JLabel label = new JLabel();
            
            label.setIcon(Defines.GRAY_LED);
            label.setName(Integer.toString(number));
            
            return label;
        }
        
        @Override
        public void updatePanel()
        {
            // As in the six-slot panel, a null status is not checked before length is read.
            String status = m_doorLeaf.getStatus();
            
            if( status.length() < 6 )
            {
                setVoid();
            }
            else
            {
                viewPanel_1.updateView(m_doorLeaf, 1);
                viewPanel_2.updateView(m_doorLeaf, 2);
                viewPanel_3.updateView(m_doorLeaf, 3);
                viewPanel_4.updateView(m_doorLeaf, 4);
                viewPanel_5.updateView(m_doorLeaf, 5);
                viewPanel_6.updateView(m_doorLeaf, 6);
                viewPanel_7.updateView(m_doorLeaf, 7);
                viewPanel_8.updateView(m_doorLeaf, 8);
            }
        }
        
        @Override
        public void setVoid()
        {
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
        public GridBagConstraints getGBC()
        {
            return null;
        }
    }
    
    /**
     * Status panel that uses the TMS alert flag and treats two exact mask values specially when
     * choosing an LED icon.
     */
    private class TmsStatusPanel extends StatusPanel
    {
        private TmsStatusPanel() 
        {
            super();
        }
        
        @Override
        protected boolean setAlertIcon(MyLabel p_label) {
            
            boolean ret = false;
            
            ret = m_doorLeaf.isTmsAlert();
            p_label.setAlertIcon(ret, m_doorLeaf);
            
            return ret;
        
        }
        
        @Override
        protected void setSignalIcon(MyLabel p_label) {
            
            // The comparison is with the whole mask value, not a bit test. Only a parameter that
            // parses to exactly 0x10000100 takes the per-mode icon path.
            if ( p_label.isSignalLogicSignal(m_doorLeaf, 0x10000100) ) {
                setTvIcon(p_label);
            }
            else if ( p_label.isSignalLogicSignal(m_doorLeaf, 0x00001000) ) {
                p_label.setNotSignalIcon(m_doorLeaf);
            }                
            else
                p_label.setSignalIconColor(m_doorLeaf);
            
        }
        
        @Override
        protected void setTvIcon(MyLabel p_label) {

            int byte_1 = m_doorLeaf.getStatusByte_1();
            m_doorLeaf.getStatusByte_2();
            
            int mask = 0;
            mask = p_label.getSignalLogic(m_doorLeaf);

            
            // This branch runs when bit 0x01 is clear and at least one of 0x02, 0x04 or 0x08 is
            // set, so one of the three inner cases always applies. Example: byte_1 = 0x06 gives
            // 0x06 & 0x0E = 6, and 0x02 is set, so the KURZ icon is shown. When several bits are
            // set, the lowest one wins.
            if( ( ( byte_1 & 0x01 ) == 0 ) && ( ( byte_1 & 0x0E ) != 0 ) )
            {
                if( (byte_1 & 0x02 ) != 0 ) 
                {
                    setLabel(p_label, Defines.KURZ);
                    // The tooltip reuses the same text entry as the KURZZEITENTRIGELUNG constant.
                    p_label.setToolTipText( ReadIni.getText(508) );
                }  
                else if( ( byte_1 & 0x04 ) != 0 ) 
                {
                    setLabel(p_label, Defines.LANG);
                    p_label.setToolTipText( ReadIni.getText(509) );
                }
                else if( ( byte_1 & 0x08 ) != 0 ) 
                {
                    setLabel(p_label, Defines.GREEN_LED);
                    p_label.setToolTipText( ReadIni.getText(510) );
                } 
            }
            else if ( ( ( byte_1 & 0x01 ) != 0 ) && ( ( byte_1 & 0x0E ) == 0 ) ) 
            {
                p_label.setSignalIconColor(m_doorLeaf);
            }
            else
                p_label.setSignalIconColor(m_doorLeaf);
            
            // The extra check needs a status longer than seven characters, so a third byte is
            // present, and firmware 4.2 or newer.
            if (m_doorLeaf.getStatus().length() > 7 && m_doorLeaf.getFirmwareDouble() >= 4.2)
            {
                if ( mask == 2) {
                    
                    int byte_3 = m_doorLeaf.getStatusByte_3();
                    
                    // When bit 0x02 of the third byte is set, the caption is replaced with text
                    // entry 1725. It stays that way until the next updatePanel rewrites the
                    // caption from Status1Text to Status5Text.
                    if( ( byte_3 & 0x02 ) != 0 )
                        p_label.setText( ReadIni.getText(1725) );

                }
                
            }
        
        }
        
    }
    
    /**
     * Status panel that uses the SVP S4x alert flag. It takes the same mask-based dispatch as the
     * TMS panel, but also checks bit 0x08 of the third byte.
     */
    private class SvpS4xStatusPanel extends StatusPanel
    {
        private SvpS4xStatusPanel() 
        {
            super();
        }
        
        @Override
        protected boolean setAlertIcon(MyLabel p_label) {
            
            boolean ret = false;
            
            ret = m_doorLeaf.isSvps4xAlert();
            p_label.setAlertIcon(ret, m_doorLeaf);
            
            return ret;
        
        }
        
        @Override
        protected void setSignalIcon(MyLabel p_label) {
            
            if ( p_label.isSignalLogicSignal(m_doorLeaf, 0x10000100) ) {
                setTvIcon(p_label);
            }
            else if ( p_label.isSignalLogicSignal(m_doorLeaf, 0x00001000) ) {
                p_label.setNotSignalIcon(m_doorLeaf);
            }                
            else
                p_label.setSignalIconColor(m_doorLeaf);
            
        }
        
        @Override
        protected void setTvIcon(MyLabel p_label) {

            int byte_1 = m_doorLeaf.getStatusByte_1();
            m_doorLeaf.getStatusByte_2();
            int byte_3 = m_doorLeaf.getStatusByte_3();
            
            int mask = 0;
            mask = p_label.getSignalLogic(m_doorLeaf);
            
            // The mode icons are chosen only when bit 0x01 of byte 1 and bit 0x08 of byte 3 are
            // clear and at least one of 0x02/0x04/0x08 in byte 1 is set. As in the TMS panel, the
            // lowest set bit picks the icon.
            if( ( ( byte_1 & 0x01 ) == 0 ) && ( ( byte_3 & 0x08 ) == 0 ) && ( ( byte_1 & 0x0E ) != 0 ) )
            {
                if( (byte_1 & 0x02 ) != 0 ) 
                {
                    setLabel(p_label, Defines.KURZ);
                    p_label.setToolTipText( ReadIni.getText(508) );
                }  
                else if( ( byte_1 & 0x04 ) != 0 ) 
                {
                    setLabel(p_label, Defines.LANG);
                    p_label.setToolTipText( ReadIni.getText(509) );
                }
                else if( ( byte_1 & 0x08 ) != 0 ) 
                {
                    setLabel(p_label, Defines.GREEN_LED);
                    p_label.setToolTipText( ReadIni.getText(510) );
                } 
            }
            else if ( ( ( byte_1 & 0x01 ) != 0 ) && ( ( byte_1 & 0x0E ) == 0 ) && ( (byte_3 & 0x08) != 0 ) ) 
            {
                p_label.setSignalIconColor(m_doorLeaf);
            }
        
        }
        
    }
    
    /**
     * Status panel that uses the SVP alert flag. Only a mask of exactly 0x10000200 takes the
     * per-mode icon path.
     */
    private class SvpStatusPanel extends StatusPanel implements UpdateStatusInterface
    {
        private SvpStatusPanel() 
        {
            super();
        }
        
        @Override
        protected void setSignalIcon(MyLabel p_label) {
            
            if ( p_label.isSignalLogicSignal(m_doorLeaf, 0x10000200) ) {
                setTvIcon(p_label);
            }
            else {
                p_label.setSignalIconColor(m_doorLeaf);
            }
            
        }
        
        @Override
        protected void setTvIcon(MyLabel p_label) {
            
                // 6 is 0x02 | 0x04. The code reads the two bits as a pair, and only a pair with
                // exactly one of them set is shown in colour.
                final int SVP_ENT_VER = 6;
            
                int byte_1 = m_doorLeaf.getStatusByte_1();
                int byte_2 = m_doorLeaf.getStatusByte_2();
                
                // Both bits set, or neither set, gives the gray LED.
                if( ( ( byte_1 & SVP_ENT_VER ) == SVP_ENT_VER ) || ( ( byte_1 & SVP_ENT_VER ) == 0 ) ) 
                {
                    setLabel(p_label, Defines.GRAY_LED);
                }
                else
                {
                    // Only 0x04 is set here. Example with firmware 4.1: byte_1 = 0x44 and byte_2 =
                    // 0x00. The pair check gives 4, bit 0x80 of byte_2 is clear and bit 0x40 of
                    // byte_1 is set, so the KURZ icon is shown.
                    if( ( ( byte_1 & 0x04 ) != 0 ) && ( ( byte_1 & 0x02 ) == 0 ) )
                    {
                        // With firmware below 4.0 the extra bits are not read, and the LED falls
                        // back to the masked-status colour.
                        if( m_doorLeaf.getFirmwareDouble() >= 4.0 )
                        {
                            if( ( byte_2 & 0x80 ) != 0 ) 
                            {
                                p_label.setToolTipText( ReadIni.getText(510) );
                                setLabel(p_label, Defines.GREEN_LED);
                            }  
                            else if( ( byte_1 & 0x40 ) != 0 ) 
                            {
                                p_label.setToolTipText( ReadIni.getText(508) );
                                setLabel(p_label, Defines.KURZ);
                            }
                            else
                            {
                                p_label.setSignalIconColor(m_doorLeaf);
                            }
                        }
                        else
                        {
                            p_label.setSignalIconColor(m_doorLeaf);
                        }
                    }
                    else if( ( byte_1 & 0x04 ) == 0 && ( ( byte_1 & 0x02 ) != 0 ) )
                    {
                        p_label.setSignalIconColor(m_doorLeaf);
                    }
                }
        
        }
        
        @Override
        protected boolean setAlertIcon(MyLabel p_label) {
            
            boolean ret = false;
            
            ret = m_doorLeaf.isAlertSvp();
            p_label.setAlertIcon(ret, m_doorLeaf);
            
            return ret;
            
        }
        
    }
    
    /**
     * Inherits the base five-LED behaviour with the ordinary alert flag. Every signal LED uses the
     * masked-status rule.
     */
    private class Scmc20StatusPanel extends StatusPanel implements UpdateStatusInterface
    {
        private Scmc20StatusPanel() 
        {
            super();
        }
        
        @Override
        protected void setSignalIcon(MyLabel p_label) {
            
            p_label.setSignalIconColor(m_doorLeaf);
            
        }
        
    }
    
    /**
     * Status panel whose LEDs come from logic expressions rather than bit masks. Each label's
     * parameter is evaluated by parseLogic against the current status.
     */
    private class IOStatusPanel_II extends StatusPanel implements UpdateStatusInterface
    {
        public IOStatusPanel_II() 
        {
            super();
        }
        
        @Override
        protected void setSignalIcon(MyLabel p_label) {
            
            p_label.setLogicSignalIcon(m_doorLeaf);
            
        }
        
        @Override
        protected boolean setAlertIcon(MyLabel p_label) {
            
            boolean ret = false;
            
            // The fifth label is also judged by its logic expression, so this override always
            // returns false and never reads an alert flag.
            p_label.setLogicSignalIcon(m_doorLeaf);
            
            return ret;
            
        }
        
    }
    
    private class Te25StatusPanel_II extends StatusPanel implements UpdateStatusInterface
    {
        private Te25StatusPanel_II() 
        {
            super();
        }
    }

    /**
     * Fixed five-LED panel with captions from text entries 4090-4094. It reads the first status
     * byte directly, with no per-label masks.
     */
    private class Te25StatusPanel extends JPanel implements UpdateStatusInterface
    {
        private final JLabel labelLed1 = new JLabel(ReadIni.getText(4090));
        private JLabel labelLed2 = new JLabel(ReadIni.getText(4091));
        private JLabel labelLed3 = new JLabel(ReadIni.getText(4092));
        private JLabel labelLed4 = new JLabel(ReadIni.getText(4093));
        private JLabel labelLed5 = new JLabel(ReadIni.getText(4094));
        
        public Te25StatusPanel() 
        {
            setLayout(STATUS_IO_PANEL_LAYOUT);
            setBorder(statusTitledBorder);
            setPreferredSize(STATUS_IO_PANEL_SIZE);
            
            iniIO_Label(labelLed1);
            iniIO_Label(labelLed2);
            iniIO_Label(labelLed3);
            iniIO_Label(labelLed4);
            iniIO_Label(labelLed5);
            
            add(labelLed1);
            add(labelLed2);
            add(labelLed3);
            add(labelLed4);
            add(labelLed5);
        }
        
        @Override
        public void updatePanel()
        {
            int byte_1 = 0;
            String status = m_doorLeaf.getStatus();
            if (status.length() < 6)
            {
                setVoid();
            }
            else
            {
                // Reads the first hex pair after the leading space. Example: status " 25 00" gives
                // byte_1 = 0x25. LEDs 1 and 3 turn green for 0x20 and 0x04, LEDs 2 and 4 stay gray
                // because 0x10 and 0x08 are clear, and LED 5 turns yellow because 0x01 is set.
                byte_1 = Integer.parseInt(status.substring(1, 3), 16);
            
                labelLed1.setIcon(isLedGrayGreen(byte_1, 0x20));
                labelLed2.setIcon(isLedGrayGreen(byte_1, 0x10));
                labelLed3.setIcon(isLedGrayGreen(byte_1, 0x04));
                labelLed4.setIcon(isLedGrayGreen(byte_1, 0x08));
                labelLed5.setIcon(isLedGreenYellow(byte_1, 0x01));
            }
        }
        
        @Override
        public void setVoid()
        {
            labelLed1.setIcon(Defines.GRAY_LED);
            labelLed2.setIcon(Defines.GRAY_LED);
            labelLed3.setIcon(Defines.GRAY_LED);
            labelLed4.setIcon(Defines.GRAY_LED);
            labelLed5.setIcon(Defines.GRAY_LED);
        }
        
        @Override
        public GridBagConstraints getGBC()
        {
            return null;
        }
    }

    /**
     * Four-LED variant with no fourth label. Its private helpers copy the base StatusPanel flow
     * but use the TMS alert flag for the last LED.
     */
    private class SmsStatusPanel extends JPanel implements UpdateStatusInterface
    {
        private MyLabel labelLed1;
        private MyLabel labelLed2;
        private MyLabel labelLed3;
        private MyLabel labelLed5;
        
        public SmsStatusPanel() 
        {
            setLayout(STATUS_PANEL_LAYOUT);
            setBorder(statusTitledBorder);
            setPreferredSize(STATUS_PANEL_SIZE);
            
            labelLed1 = new MyLabel("Signal 1", "Status1Logic", 1.0);
            labelLed2 = new MyLabel("Signal 2", "Status2Logic", 2.0);
            labelLed3 = new MyLabel("Signal 3", "Status3Logic", 2.0);
            labelLed5 = new MyLabel("Signal 5", "Status5Logic", 2.0);
            
            iniIO_Label(labelLed1);
            iniIO_Label(labelLed2);
            iniIO_Label(labelLed3);
            iniIO_Label(labelLed5);
            
            add(labelLed1);
            add(labelLed2);
            add(labelLed3);
            add(labelLed5);
        }
        
        @Override
        public void setVoid()
        {
            labelLed1.setIcon(Defines.GRAY_LED);
            labelLed2.setIcon(Defines.GRAY_LED);
            labelLed3.setIcon(Defines.GRAY_LED);
            labelLed5.setIcon(Defines.GRAY_LED);
        }
        
        @Override
        public GridBagConstraints getGBC()
        {
            return null;
        }
        
        private void updateLabels()
        {
            String status = m_doorLeaf.getStatus();
            
            final String OFF_VALUE = "00000000";
            
            labelLed1.setVisible(m_doorLeaf, OFF_VALUE);
            labelLed2.setVisible(m_doorLeaf, OFF_VALUE);
            labelLed3.setVisible(m_doorLeaf, OFF_VALUE);
            labelLed5.setVisible(m_doorLeaf, OFF_VALUE);
            
            // Unlike the base StatusPanel, a null status is not checked before length is read.
            if( status.length() < 6 )
            {
                setVoid();
            }
            else
            {
                setSignalIcon(labelLed1);

                setSignalIcon(labelLed2);
                
                setSignalIcon(labelLed3);

                setAlertIcon(labelLed5);
            }
            
        }
        
        
        private void setAlertIcon(MyLabel p_label) {
            
            boolean ret = false;
            
            ret = m_doorLeaf.isTmsAlert();
            p_label.setAlertIcon(ret, m_doorLeaf);
        
        }
        
        private void setSignalIcon(MyLabel p_label) {
            
                p_label.setSignalIconColor(m_doorLeaf);
            
        }
        
        @Override
        public void updatePanel()
        {
            labelLed1.setText(m_doorLeaf.getPanelParam("Status1Text"));
            labelLed2.setText(m_doorLeaf.getPanelParam("Status2Text"));
            labelLed3.setText(m_doorLeaf.getPanelParam("Status3Text"));
            labelLed5.setText(m_doorLeaf.getPanelParam("Status5Text"));
            
            updateLabels();
        }
    }

    private class SmsActionPanel extends ActionPanel implements UpdateStatusInterface
    {
        public SmsActionPanel()
        {
            super();
        }
    }

    /**
     * Action panel for I/O devices. Buttons 1-4 reflect the output bits of the second status byte,
     * and the fifth button is hidden.
     */
    private class IOActionPanel extends ActionPanel implements UpdateStatusInterface
    {
        public IOActionPanel()
        {
            super();
            
            setPreferredSize(ACTION_IO_PANEL_SIZE);
            
            // Called in the constructor so the buttons start gray and disabled until the first
            // status arrives.
            setVoid();
        }
        
        
        
        @Override
        public void setButtonCommands()
        {
            // Unlike the base ActionPanel, each button has separate ON and OFF strings here, so
            // getCommand's choice between them changes the telegram that is sent.
            button1CommandON = " 01 00";
            button1CommandOFF = " 10 00";

            button2CommandON = " 02 00";
            button2CommandOFF = " 20 00";

            button3CommandON = " 04 00";
            button3CommandOFF = " 40 00";

            button4CommandON = " 08 00";
            button4CommandOFF = " 80 00";

            button5CommandON = " 10 00";
            button5CommandOFF = " 20 00";
        }
        
        @Override
        public void setVoid()
        {
            kommand_1.setIcon(Defines.ICON_A1_GRAY);
            kommand_2.setIcon(Defines.ICON_A2_GRAY);
            kommand_3.setIcon(Defines.ICON_A3_GRAY);
            kommand_4.setIcon(Defines.ICON_A4_GRAY);
            
            boolean value = false;
            
            kommand_1.setEnabled(value);
            kommand_2.setEnabled(value);
            kommand_3.setEnabled(value);
            kommand_4.setEnabled(value);
            // The fifth button is disabled and hidden every time the panel is voided.
            kommand_5.setEnabled(false);
            
            kommand_5.setVisible(false);
        }
        
        @Override
        public void updateButtonIcons()
        {
            String status = m_doorLeaf.getStatus();
            
            if( status == null || (status != null && status.length() < 6) )
            {
                setVoid();
            }
            else
            {
                // The second hex pair (characters 4-5) holds the output bits.
                int byte_2 = Integer.parseInt(status.substring(4, 6), 16);
                
                // Bits 0x01, 0x02, 0x04 and 0x08 drive buttons 1-4 in order, and each result is
                // written back to the matching on-flag of the leaf. Example: byte_2 = 0x05 lights
                // buttons 1 and 3 and clears the flags of 2 and 4.
                if( isLedOn(byte_2, 1) )
                {
                    kommand_1.setIcon(Defines.ICON_A1_GREEN);

                    m_doorLeaf.updateOnFlagKurzzeit(true);
                }
                else
                {
                    kommand_1.setIcon(Defines.ICON_A1_GRAY);

                    m_doorLeaf.updateOnFlagKurzzeit(false);
                }

                if( isLedOn(byte_2, 2) )
                {
                    kommand_2.setIcon(Defines.ICON_A2_GREEN);
                    
                    m_doorLeaf.updateOnFlagLangzeit(true);
                }
                else
                {
                    kommand_2.setIcon(Defines.ICON_A2_GRAY);

                    m_doorLeaf.updateOnFlagLangzeit(false);
                }

                if( isLedOn(byte_2, 4) )
                {
                    kommand_3.setIcon(Defines.ICON_A3_GREEN);
                    
                    m_doorLeaf.updateDauerOnFlag(true);
                }
                else
                {
                    kommand_3.setIcon(Defines.ICON_A3_GRAY);

                    m_doorLeaf.updateDauerOnFlag(false);
                }

                if( isLedOn(byte_2, 8) )
                {
                    kommand_4.setIcon(Defines.ICON_A4_GREEN);
                    
                    m_doorLeaf.updateOnFlagVerriegeln(true);
                }
                else
                {
                    kommand_4.setIcon(Defines.ICON_A4_GRAY);

                    m_doorLeaf.updateOnFlagVerriegeln(false);
                }

            }
        }
    }

    /**
     * Action panel whose four buttons are assigned standard functions by the leaf. A function code
     * picks the icon pair and the bit in the first status byte that lights the button.
     */
    private class ScuActionPanel extends ActionPanel implements UpdateStatusInterface
    {
        public ScuActionPanel()
        {
            super();
            
        }
        
        @Override
        public void updateButtonIcons()
        {
            
        	String status = m_doorLeaf.getStatus();
            
            if( status == null || (status != null && status.length() < 6) )
            {
                setVoid();
            }
            else {
                // byte_1 is kept as its two hex characters, because isActive converts it to binary
                // text itself.
                String byte_1 = status.substring(1, 3);
                
                int standardbutton1 = m_doorLeaf.getButton1StandardFunction();
                int standardbutton2 = m_doorLeaf.getButton2StandardFunction();
                int standardbutton3 = m_doorLeaf.getButton3StandardFunction();
                int standardbutton4 = m_doorLeaf.getButton4StandardFunction();
                
                
                // A code of zero or less shows the generic icon. A positive code other than 102,
                // 103, 104 or 106 gets null from getIcon_on and getIcon_off, which removes the
                // button's icon.
                if (standardbutton1 > 0) {
                	ImageIcon icon_on = getIcon_on(standardbutton1);
                	ImageIcon icon_off = getIcon_off(standardbutton1);
                	if (isActive(byte_1, standardbutton1)){
                		kommand_1.setIcon(icon_on);
                	}
                	else {
                		kommand_1.setIcon(icon_off);
                	}
                }
                else {
                	kommand_1.setIcon(Defines.ICON_OTHER);
                }
                	
                if (standardbutton2 > 0) {
                	ImageIcon icon_on = getIcon_on(standardbutton2);
                	ImageIcon icon_off = getIcon_off(standardbutton2);
                	if (isActive(byte_1, standardbutton2)){
                		kommand_2.setIcon(icon_on);
                	}
                	else {
                		kommand_2.setIcon(icon_off);
                	}
                }
                else {
                	kommand_2.setIcon(Defines.ICON_OTHER);
                }
                
                if (standardbutton3 > 0) {
                	ImageIcon icon_on = getIcon_on(standardbutton3);
                	ImageIcon icon_off = getIcon_off(standardbutton3);
                	if (isActive(byte_1, standardbutton3)){
                		kommand_3.setIcon(icon_on);
                	}
                	else {
                		kommand_3.setIcon(icon_off);
                	}
                }
                else {
                	kommand_3.setIcon(Defines.ICON_OTHER);
                }
                
                if (standardbutton4 > 0) {
                	ImageIcon icon_on = getIcon_on(standardbutton4);
                	ImageIcon icon_off = getIcon_off(standardbutton4);
                	if (isActive(byte_1, standardbutton4)){
                		kommand_4.setIcon(icon_on);
                	}
                	else {
                		kommand_4.setIcon(icon_off);
                	}
                }
                else {
                	kommand_4.setIcon(Defines.ICON_OTHER);
                }
                
            }
                
        }
        
        /**
         * Maps a function code to one character of the binary text: 102 reads index 6, 103 index
         * 5, 104 index 4 and 106 index 7. Any other code returns false.
         */
        private boolean isActive(String byte_1, int value){
        	
        	boolean active = false;
        	String binary = Globals.HexToBinary(byte_1);

        	// split("") breaks the binary text into one-character strings, which are then compared
        	// with "1".
        	String[] bits = binary.split("");
        	if (value == 102) {
        		if (bits[6].equals("1")) {
        			active = true;
        		}
        	}
        	else if (value == 103) {
        		if (bits[5].equals("1")) {
        			active = true;
        		}
        	}
        	else if (value == 104) {
        		if (bits[4].equals("1")) {
        			active = true;
        		}
        	}
        	else if (value == 106) {
        		if (bits[7].equals("1")) {
        			active = true;
        		}
        	}
        	
        	return active;
        }
        
        /**
         * Gives the lit icon for function codes 102, 103, 104 and 106 and null for any other code.
         * getIcon_off follows the same mapping with the unlit icons.
         */
        private ImageIcon getIcon_on(int value){
        	
        	ImageIcon icon = null;
        	
        	if (value == 102) {
        		icon = Defines.ICON_KURZ_ON;
        	}
        	else if (value == 103) {
        		icon = Defines.ICON_LANG_ON;
        	}
        	else if (value == 104) {
        		icon = Defines.ICON_DAUER_ON;
        	}
        	else if (value == 106) {
        		icon = Defines.ICON_LOCK_ON;
        	}
        	
        	return icon;
        }
        
        private ImageIcon getIcon_off(int value){
        	
        	ImageIcon icon = null;
        	
        	if (value == 102) {
        		icon = Defines.ICON_KURZ;
        	}
        	else if (value == 103) {
        		icon = Defines.ICON_LANG;
        	}
        	else if (value == 104) {
        		icon = Defines.ICON_DAUER;
        	}
        	else if (value == 106) {
        		icon = Defines.ICON_LOCK;
        	}
        	
        	return icon;
        }
        
        @Override
        public void setButtonCommands()
        {
        	// ON and OFF are the same three-pair string for each button, so getCommand sends the
        	// same telegram whichever way a button's state points.
        	button1CommandON = " 01 00 00";
            button1CommandOFF = " 01 00 00";

            button2CommandON = " 02 00 00";
            button2CommandOFF = " 02 00 00";

            button3CommandON = " 04 00 00";
            button3CommandOFF = " 04 00 00";

            button4CommandON = " 08 00 00";
            button4CommandOFF = " 08 00 00";

            button5CommandON = " 10 00 00";
            button5CommandOFF = " 10 00 00";
        }
        
    }
    
    /**
     * Action panel for SVP devices. Icons and on-flags are reset first and then turned on only
     * from bits the device reports with firmware 4.0 or newer.
     */
    private class SvpActionPanel extends ActionPanel implements UpdateStatusInterface
    {
        public SvpActionPanel()
        {
            super();
        }
        
        @Override
        public void updateButtonIcons()
        {
            String status = m_doorLeaf.getStatus();
            
            if( status == null || (status != null && status.length() < 6) )
            {
                setVoid();
            }
            else {
                // Every refresh starts from all off. On older firmware, or when no condition below
                // matches, the icons and the Kurzzeit, Dauer and Verriegeln flags stay off.
                kommand_1.setIcon(Defines.ICON_KURZ);
                
                m_doorLeaf.updateOnFlagKurzzeit(false);
                
                kommand_3.setIcon(Defines.ICON_DAUER);
                
                m_doorLeaf.updateDauerOnFlag(false);
                
                kommand_4.setIcon(Defines.ICON_LOCK);
                
                m_doorLeaf.updateOnFlagVerriegeln(false);

                if( m_doorLeaf.isFirmwareOk(4.0) )
                {
                    int byte_1 = Integer.parseInt(status.substring(1, 3), 16);
                    int byte_2 = Integer.parseInt(status.substring(4, 6), 16);

                    // The same bit 0x40 of byte 1 lights either KURZ or DAUER, and bit 0x80 of
                    // byte 2 decides which. Example: byte_1 = 0x42, byte_2 = 0x80 lights DAUER and
                    // LOCK but not KURZ.
                    if ( isLedOn(byte_1, 64) && !isLedOn(byte_2, 128) )
                    {
                        kommand_1.setIcon(Defines.ICON_KURZ_ON);

                        m_doorLeaf.updateOnFlagKurzzeit(true);
                    }
                    
                    if ( isLedOn(byte_1, 64) && isLedOn(byte_2, 128) )
                    {
                        kommand_3.setIcon(Defines.ICON_DAUER_ON);

                        m_doorLeaf.updateDauerOnFlag(true);
                    }

                    if ( isLedOn(byte_1, 2) )
                    {
                        kommand_4.setIcon(Defines.ICON_LOCK_ON);

                        m_doorLeaf.updateOnFlagVerriegeln(true);
                    }
                }
            }
            
        }
    }
    
    /**
     * Base command-button panel. It holds four icon buttons and a wide free button, each with an
     * ON and an OFF command string. updatePanel loads the strings, tooltips and enablement from
     * the leaf, and then lets a subclass repaint the icons.
     */
    public class ActionPanel extends JPanel implements UpdateStatusInterface
    {
        protected final MyButton kommand_1;
        protected final MyButton kommand_2;
        protected final MyButton kommand_3;
        protected final MyButton kommand_4;
        protected final MyButton kommand_5;
        protected final MyButton kommand_6;
        protected final MyButton kommand_7;
        protected final MyButton kommand_8;
        
        /**
         * These initial strings apply only until the first updatePanel, because setButtonCommands
         * overwrites them on every refresh. Buttons a subclass does not set in its override keep
         * these values.
         */
        protected String button1CommandON = " 01 00";
        protected String button1CommandOFF = " 10 00";

        protected String button2CommandON = " 02 00";
        protected String button2CommandOFF = " 20 00";

        protected String button3CommandON = " 04 00";
        protected String button3CommandOFF = " 40 00";

        protected String button4CommandON = " 08 00";
        protected String button4CommandOFF = " 80 00";

        protected String button5CommandON = " 10 00";
        protected String button5CommandOFF = " 20 00";
        
        protected String button1Command_Oeffnungsimpuls = " 00 02";
        protected String button2Command_NachtBankOeffnung = " 00 14";
        
        /**
         * A reference to this panel that the mouse adapter uses to ask for the command of the
         * pressed button.
         */
        private ActionPanel instance;
        
        
        public ActionPanel()
        {
            instance = this;
            
            // kommand_6 to kommand_8 are created but never added to the panel, so only the first
            // five appear.
            kommand_1 = new MyButton(Defines.ICON_KURZ);
            kommand_2 = new MyButton(Defines.ICON_LANG);
            kommand_3 = new MyButton(Defines.ICON_DAUER);
            kommand_4 = new MyButton(Defines.ICON_LOCK);
            kommand_5 = new MyButton(Defines.GRAY_LED);
            kommand_6 = new MyButton(Defines.GRAY_LED);
            kommand_7 = new MyButton(Defines.GRAY_LED);
            kommand_8 = new MyButton(Defines.GRAY_LED);
            
            // The free button is added first, so FlowLayout places it ahead of the four icon
            // buttons.
            add(kommand_5);
            add(kommand_1);
            add(kommand_2);
            add(kommand_3);
            add(kommand_4);
            
            setBackground(Defines.PANEL_BACKGROUND);
            setLayout(ACTION_PANEL_LAYOUT);
            setBorder(actionTitledBorder);
            setPreferredSize(ACTION_PANEL_SIZE);
            
            setButton(kommand_1, KURZZEITENTRIGELUNG, 1);
            setButton(kommand_2, LANGZEITENTRIGELUNG, 2);
            setButton(kommand_3, DAUERENTRIGELUNG, 3);
            setButton(kommand_4, VERRIGELN, 4);
            
            // setFreeButton reads tooltip text from m_doorLeaf. The enclosing panel must therefore
            // have its leaf set before any ActionPanel is constructed, which the DoorPanel
            // constructor ensures.
            setFreeButton(kommand_5);
        }
        
        private void setActive(boolean value)
        {
            kommand_1.setEnabled(value);
            kommand_2.setEnabled(value);
            kommand_3.setEnabled(value);
            kommand_4.setEnabled(value);
            kommand_5.setEnabled(value);
        }
        
        /**
         * Restores the unlit icons and disables the five visible buttons. The free button's text
         * is not touched.
         */
        @Override
        public void setVoid()
        {
            kommand_1.setIcon(Defines.ICON_KURZ);
            kommand_2.setIcon(Defines.ICON_LANG);
            kommand_3.setIcon(Defines.ICON_DAUER);
            kommand_4.setIcon(Defines.ICON_LOCK);
            
            boolean value = false;
            
            kommand_1.setEnabled(value);
            kommand_2.setEnabled(value);
            kommand_3.setEnabled(value);
            kommand_4.setEnabled(value);
            kommand_5.setEnabled(value);
        }
        

        private void setFreeButton(MyButton jButtonFrei)
        {
            jButtonFrei.setHorizontalAlignment(SwingConstants.LEFT);
            jButtonFrei.setPreferredSize(FREE_BUTTON_SIZE);
            jButtonFrei.setToolTipText(m_doorLeaf.getButtonToolTipText(5));
            jButtonFrei.setFocusPainted(false);
            jButtonFrei.addMouseListener(new MyMouseAdapter());
            jButtonFrei.setId(5);
        }
        
       @Override
       public GridBagConstraints getGBC()
       {
           return null;
       }
       
       /**
        * Ids outside 1-5 return " 00 00". The id is the one given by setButton or setFreeButton.
        */
       public String getOnCommand(int button)
       {
           String cmd = " 00 00";
           
           switch (button)
           {
           case 1:
                cmd = button1CommandON;
           break;
           
           case 2:
                cmd = button2CommandON;
           break;
           
           case 3:
                cmd = button3CommandON;
           break;
           
           case 4:
                cmd = button4CommandON;
           break;
           
           case 5:
                cmd = button5CommandON;
           break;
           
           default:
           break;
           
           }
           
           return cmd;
       }

       
       public String getOffCommand(int button)
       {
           String cmd = " 00 00";
           
           switch (button)
           {
           case 1:
                cmd = button1CommandOFF;
           break;
           
           case 2:
                cmd = button2CommandOFF;
           break;
           
           case 3:
                cmd = button3CommandOFF;
           break;
           
           case 4:
                cmd = button4CommandOFF;
           break;
           
           case 5:
                cmd = button5CommandOFF;
           break;
           
           default:
           break;
           
           }
           
           return cmd;
       }
       
       /**
        * The OFF string is chosen only when the leaf reports that the button is not a plain button
        * (isButton false) and is currently on. Every other case gets the ON string. Example: for
        * button 3 with isButton(3) false and isButtonOn(3) true, the result is button3CommandOFF.
        */
       public String getCommand(int buttonId)
       {
            String cmd = " 00 00";
            
            m_doorLeaf.getDeviceTyp();
            
            switch (buttonId)
            {
            case 1:
                if( !m_doorLeaf.isButton(1) && m_doorLeaf.isButtonOn(1) )
                {
                    cmd = button1CommandOFF;
                }
                else
                {
                    cmd = button1CommandON;
                }
            break;
            
            case 2:
                if( !m_doorLeaf.isButton(2) && m_doorLeaf.isButtonOn(2) )
                {
                    cmd = button2CommandOFF;
                }
                else
                {
                    cmd = button2CommandON;
                }
            break;
            
            case 3:
                if( !m_doorLeaf.isButton(3) && m_doorLeaf.isButtonOn(3) )
                {
                    cmd = button3CommandOFF;
                }
                else
                {
                    cmd = button3CommandON;
                }
            break;
            
            case 4:
                if( !m_doorLeaf.isButton(4) && m_doorLeaf.isButtonOn(4))
                {
                    cmd = button4CommandOFF;
                }
                else
                {
                    cmd = button4CommandON;
                }
            break;
            
            case 5:
                if( !m_doorLeaf.isButton(5) && m_doorLeaf.isButtonOn(5) )
                {
                    cmd = button5CommandOFF;
                }
                else
                {
                    cmd = button5CommandON;
                }
            break;
            
            default:
            break;
            
            }
            
            return cmd;

       }

       /**
        * Builds a caption for a command: the configured button text, or the free-button name for
        * id 5, followed by text entry 871 when getCommand would pick OFF and entry 870 otherwise.
        */
       public String getCommandText(int buttonId)
       {
           String cmd = "";
           
           switch (buttonId)
           {
           case 1:
                cmd = m_doorLeaf.getPanelParam("TextButton1");
           break;
           
           case 2:
                cmd = m_doorLeaf.getPanelParam("TextButton2");
           break;
           
           case 3:
                cmd = m_doorLeaf.getPanelParam("TextButton3");
           break;
           
           case 4:
                cmd = m_doorLeaf.getPanelParam("TextButton4");
           break;
           
           case 5:
                cmd = m_doorLeaf.getFreiName();
           break;
           
           default:
           break;
           
           }
           
           if( !m_doorLeaf.isButton(buttonId) && m_doorLeaf.isButtonOn(buttonId) )
           {
               cmd = cmd + " " + ReadIni.getText(871);
           }
           else
           {
               cmd = cmd + " " + ReadIni.getText(870);
           }
           
           return cmd;

       }
       
       @Override
       public void updatePanel()
       {
            // setButtonCommands must run before anything that calls getCommand. setButtonsEnabled
            // runs before updateButtonIcons, so a subclass can still disable a button there after
            // the flags have enabled it.
            setButtonCommands();
            setButtonsToolTip();
             
            // The leaf updates the free button itself, for example its text, on each refresh.
            m_doorLeaf.updateFreeButton(kommand_5);
            
            setButtonsEnabled();
            updateButtonIcons();
       }

       /**
        * Hook for subclasses. The base class leaves the icons as they are.
        */
       public void updateButtonIcons()
       {
       }
      
       /**
        * Wires an icon button: it is 26x26, starts with the given tooltip, and gets the id that
        * the mouse adapter later turns into a command.
        */
       private final void setButton(MyButton button, String tooltipText, int id)
       {
            button.setPreferredSize(BUTTON_SIZE);
            button.setToolTipText(tooltipText);
            button.setFocusPainted(false);
            button.addMouseListener(new MyMouseAdapter());
            button.setId(id);
       }
       
       /**
        * Each button is enabled by its matching permission flag from the leaf.
        */
       protected final void setButtonsEnabled()
       {
            kommand_1.setEnabled(m_doorLeaf.getKurzzeitFlag());
            kommand_2.setEnabled(m_doorLeaf.getLangzeitFlag());
            kommand_3.setEnabled(m_doorLeaf.getDauerFlag());
            kommand_4.setEnabled(m_doorLeaf.getVerriegelnFlag());
            kommand_5.setEnabled(m_doorLeaf.getFreeFlag());
       }
       
       protected void setButtonsToolTip()
       {
            kommand_1.setToolTipText(m_doorLeaf.getButtonToolTipText(1));
            kommand_2.setToolTipText(m_doorLeaf.getButtonToolTipText(2));
            kommand_3.setToolTipText(m_doorLeaf.getButtonToolTipText(3));
            kommand_4.setToolTipText(m_doorLeaf.getButtonToolTipText(4));
            kommand_5.setToolTipText(m_doorLeaf.getButtonToolTipText(5));
       }
       
       /**
        * Base mapping: ON and OFF are equal for buttons 1-4, so getCommand's choice makes no
        * difference to them. Only the free button has distinct strings.
        */
       public void setButtonCommands()
       {
           button1CommandON = " 01 00";
           button1CommandOFF = " 01 00";

           button2CommandON = " 02 00";
           button2CommandOFF = " 02 00";

           button3CommandON = " 04 00";
           button3CommandOFF = " 04 00";

           button4CommandON = " 08 00";
           button4CommandOFF = " 08 00";

           button5CommandON = " 10 00";
           button5CommandOFF = " 20 00";
       }
       
       /**
        * Acts on mouse press, not on click. A disabled button still receives the event, so
        * isEnabled is checked before anything is sent.
        */
       private final class MyMouseAdapter extends MouseAdapter
       {
        @Override
        public void mousePressed(MouseEvent e)
        {
            Object obj = e.getSource();
            MyButton myButton = (MyButton) obj;
            int id = myButton.getId();
            
            // The command string is fetched only for the ES200 confirmation check. ThreadCommand
            // is given the leaf and the button id, not this string.
            String cmd = instance.getCommand(id);
            
            if (myButton.isEnabled() && testeNorm(cmd))
            {
                // Stores the thread in the enclosing panel's tSend before starting it, replacing
                // any earlier reference.
                tSend = new ThreadCommand(m_doorLeaf, id);
                tSend.start();
            }
            
            return;
        }
        
        @Override
        public void mouseReleased(MouseEvent e)
        {
        }
       }
    }
    
    /**
     * Base mode-selection panel. Three icon buttons with ids 6-8 send fixed ON strings through
     * ThreadTelegramV, and subclasses supply the strings and the icon logic.
     */
    public class ActionPgsPanel extends JPanel implements UpdateStatusInterface
    {
        protected final MyButton kommand_1;
        protected final MyButton kommand_2;
        protected final MyButton kommand_3;
        protected final MyButton kommand_4;
        protected final MyButton kommand_5;
        
        /**
         * All command strings start empty. They become usable only after a subclass's
         * setButtonCommands fills them.
         */
        protected String button1CommandON = "";
        protected String button1CommandOFF = "";

        protected String button2CommandON = "";
        protected String button2CommandOFF = "";

        protected String button3CommandON = "";
        protected String button3CommandOFF = "";

        protected String button4CommandON = "";
        protected String button4CommandOFF = "";

        protected String button5CommandON = "";
        protected String button5CommandOFF = "";
        
        private ActionPgsPanel instance;
        
        
        public ActionPgsPanel()
        {
            kommand_1 = new MyButton(Defines.ICON_KURZ);
            kommand_2 = new MyButton(Defines.ICON_LANG);
            kommand_3 = new MyButton(Defines.ICON_DAUER);
            kommand_4 = new MyButton(Defines.ICON_LOCK);
            kommand_5 = new MyButton(Defines.GRAY_LED);
            // Only kommand_1 to kommand_3 are added. kommand_4 and kommand_5 exist and are
            // configured but never shown.
            add(kommand_1);
            add(kommand_2);
            add(kommand_3);
            
            setLayout(DoorPanel.ACTION_PANEL_LAYOUT);
            setBorder(new TmsTitledBorder(4929));
            Dimension dim = new Dimension(40, 120);
            setPreferredSize(dim);
            
            // Ids 6-9 carry on after the ActionPanel ids 1-5, so getButtonToolTipText and
            // getButtonName can tell these buttons apart.
            setButton(kommand_1, "", 6);
            setButton(kommand_2, "", 7);
            setButton(kommand_3, "", 8);
            setButton(kommand_4, "", 9);
            
            // The button names come from the same text entries as the AUTOMATIK, AUSGANG and
            // TEILOFEN constants. getButtonName reads them back as command captions.
            kommand_1.setName(ReadIni.getText(4741));
            kommand_2.setName(ReadIni.getText(4742));
            kommand_3.setName(ReadIni.getText(4743));
        }
        
        @Override
        public void setVoid()
        {
        }
        
        private String getButtonTypText(int buttonId)
        {
            String text = "";
            
            text = ReadIni.getText(1986);

            return text;
        }
        
        /**
         * Ids 6-10 map to kommand_1 to kommand_5, and any other id gives an empty name.
         */
        private String getButtonName(int button)
        {
            String name = "";
            
            switch (button)
            {
            case 6:
                 name = kommand_1.getName();
            break;
            
            case 7:
                 name = kommand_2.getName();
            break;
            
            case 8:
                 name = kommand_3.getName();
            break;
            
            case 9:
                 name = kommand_4.getName();
            break;
            
            case 10:
                 name = kommand_5.getName();
            break;
            
            default:
            break;
            
            }
            
            return name;
        }
        
        /**
         * The caption is the button's name followed by text entry 870 in every case, since these
         * buttons have no OFF state.
         */
        public String getCommandText(int buttonId)
        {
            String cmd = "";
            
            cmd = getButtonName(buttonId);
            
            cmd = cmd + " " + ReadIni.getText(870);

            return cmd;

        }

        private void setFreeButton(MyButton jButtonFrei)
        {
            jButtonFrei.setHorizontalAlignment(SwingConstants.LEFT);
            jButtonFrei.setPreferredSize(FREE_BUTTON_SIZE);
            jButtonFrei.setToolTipText(m_doorLeaf.getButtonToolTipText(5));
            jButtonFrei.setFocusPainted(false);
            jButtonFrei.addMouseListener(new MyMouseAdapter());
            jButtonFrei.setId(5);
        }
        
       @Override
       public GridBagConstraints getGBC()
       {
           return null;
       }
       
       public String getOnCommand(int button)
       {
           String cmd = "";
           
           switch (button)
           {
           case 4:
                cmd = button1CommandON;
           break;
           
           case 5:
                cmd = button2CommandON;
           break;
           
           case 6:
                cmd = button3CommandON;
           break;
           
           case 7:
                cmd = button4CommandON;
           break;
           
           case 8:
                cmd = button5CommandON;
           break;
           
           default:
           break;
           
           }
           
           return cmd;
       }
       
       

       
       public String getOffCommand(int button)
       {
           String cmd = "";
           
           switch (button)
           {
           case 6:
                cmd = button1CommandOFF;
           break;
           
           case 7:
                cmd = button2CommandOFF;
           break;
           
           case 8:
                cmd = button3CommandOFF;
           break;
           
           case 9:
                cmd = button4CommandOFF;
           break;
           
           case 10:
                cmd = button5CommandOFF;
           break;
           
           default:
           break;
           
           }
           
           return cmd;
       }
       
       /**
        * Ids 6-10 always map to the ON strings of buttons 1-5, and any other id returns an empty
        * string.
        */
       public String getCommand(int buttonId)
       {
           String cmd = "";
           
           switch (buttonId)
           {
           case 6:
                cmd = button1CommandON;
           break;
           
           case 7:
                cmd = button2CommandON;
           break;
           
           case 8:
                cmd = button3CommandON;
           break;
           
           case 9:
                cmd = button4CommandON;
           break;
           
           case 10:
                cmd = button5CommandON;
           break;
           
           default:
           break;
           
           }
           
           return cmd;
       }
       
       /**
        * Same order as ActionPanel.updatePanel but without a free-button update. Subclasses
        * re-disable buttons in updateButtonIcons after setButtonsEnabled has turned all five on.
        */
       @Override
       public void updatePanel()
       {
            setButtonCommands();
            setButtonsToolTip();
            
            setButtonsEnabled();
            updateButtonIcons();
       }

       public void updateButtonIcons() {}
      
       private final void setButton(MyButton button, String tooltipText, int id)
       {
            button.setPreferredSize(BUTTON_SIZE);
            button.setToolTipText(tooltipText);
            button.setFocusPainted(false);
            button.addMouseListener(new MyMouseAdapter());
            button.setId(id);
       }
       
       /**
        * Unlike ActionPanel, enablement here does not depend on leaf flags; all five start enabled
        * on each refresh.
        */
       protected final void setButtonsEnabled()
       {
            kommand_1.setEnabled(true);
            kommand_2.setEnabled(true);
            kommand_3.setEnabled(true);
            kommand_4.setEnabled(true);
            kommand_5.setEnabled(true);
       }
       
       /**
        * Leaves kommand_5 untouched. Subclasses call this to switch the three visible buttons, and
        * kommand_4, together.
        */
       protected void setActiv(boolean value)
       {
            kommand_1.setEnabled(value);
            kommand_2.setEnabled(value);
            kommand_3.setEnabled(value);
            kommand_4.setEnabled(value);
       }
       
       protected void setButtonsToolTip()
       {
            kommand_1.setToolTipText(m_doorLeaf.getButtonToolTipText(6));
            kommand_2.setToolTipText(m_doorLeaf.getButtonToolTipText(7));
            kommand_3.setToolTipText(m_doorLeaf.getButtonToolTipText(8));
            kommand_4.setToolTipText(m_doorLeaf.getButtonToolTipText(9));
            kommand_5.setToolTipText(m_doorLeaf.getButtonToolTipText(10));
       }
       
       public void setButtonCommands()
       {
       }
       
       /**
        * Each press sends directly, with no ES200 confirmation: the command string and caption for
        * the button's id go to a new ThreadTelegramV addressed by the leaf's address.
        */
       private final class MyMouseAdapter extends MouseAdapter
       {
        @Override
        public void mousePressed(MouseEvent e)
        {
            Object obj = e.getSource();
            MyButton myButton = (MyButton) obj;
            int id = myButton.getId();
            
            if (myButton.isEnabled())
            {
                
                // tSend here is a local variable, so this thread is not stored in the enclosing
                // DoorPanel's tSend field.
                DoorDeviceAddress door = new DoorDeviceAddress(m_doorLeaf.getAddress());

                ThreadTelegramV tSend = new ThreadTelegramV(door, getCommand(id), getCommandText(id));

                tSend.start();
                
            }
            
            return;
        }
        
        @Override
        public void mouseReleased(MouseEvent e)
        {
        }
       }
    }
    
    /**
     * Six-button action panel whose commands are complete fixed telegram strings. Buttons 1, 2, 3
     * and 5 toggle between ON and OFF using the leaf's ETS flags, while 4 and 6 only have ON
     * strings.
     */
    public class ActionPanelETS extends JPanel implements UpdateStatusInterface
    {
        protected final MyButton kommand_1;
        protected final MyButton kommand_2;
        protected final MyButton kommand_3;
        protected final MyButton kommand_4;
        protected final MyButton kommand_5;
        protected final MyButton kommand_6;
        
        /**
         * Buttons 4 and 6 have no OFF string, and getCommand always gives ON for them.
         */
        protected String button1CommandON = " 05 51 23 00 00 00 00 01 E1 8B";
        protected String button2CommandON = " 05 51 26 00 00 00 00 01 E1 DE";
        protected String button3CommandON = " 05 51 24 00 00 00 00 01 E0 3C";
        protected String button4CommandON = " 05 51 21 00 00 00 00 01 E0 69";
        protected String button5CommandON = " 05 51 25 00 00 00 00 01 E1 ED";
        protected String button6CommandON = " 05 51 22 00 00 00 00 01 E0 5A";
        protected String button1CommandOFF = " 05 51 23 00 00 00 00 00 20 4B";
        protected String button2CommandOFF = " 05 51 26 00 00 00 00 00 20 1E";
        protected String button3CommandOFF = " 05 51 24 00 00 00 00 00 21 FC";
        protected String button5CommandOFF = " 05 51 25 00 00 00 00 00 20 2D";
        

        public ActionPanelETS()
        {
            kommand_1 = new MyButton(Defines.ICON_ETS1_OFF);
            kommand_2 = new MyButton(Defines.ICON_ETS2_OFF);
            kommand_3 = new MyButton(Defines.ICON_ETS3_OFF);
            kommand_4 = new MyButton(Defines.ICON_ETS4_OFF);
            kommand_5 = new MyButton(Defines.ICON_ETS5_OFF);
            kommand_6 = new MyButton(Defines.ICON_ETS6_OFF);
            
            add(kommand_1);
            add(kommand_2);
            add(kommand_3);
            add(kommand_4);
            add(kommand_5);
            add(kommand_6);
            
            setBackground(Defines.PANEL_BACKGROUND);
            setLayout(new FlowLayout(FlowLayout.CENTER, 5, 4));
            setBorder(actionTitledBorder);
            // actionTitledBorder is the static border shared with every ActionPanel. Clearing its
            // title and inner border here also changes how those panels are drawn.
            actionTitledBorder.setTitle("");
            
            // Rand um Panel mit Actionbuttons entfernen:
            actionTitledBorder.setBorder(BorderFactory.createEmptyBorder());
            
            setPreferredSize(new Dimension(140, 110));
            
            setButton(kommand_1, dl_permanent_releaseEntry, 1);
            setButton(kommand_2, dl_lock, 2);
            setButton(kommand_3, dl_permanent_releaseExit, 3);
            setButton(kommand_4, dl_release_entry, 4);
            setButton(kommand_5, dl_free_Passage, 5);
            setButton(kommand_6, dl_release_exit, 6);
        }
        
        @Override
        public void setVoid()
        {
            kommand_1.setIcon(Defines.ICON_ETS1_OFF);
            kommand_2.setIcon(Defines.ICON_ETS2_OFF);
            kommand_3.setIcon(Defines.ICON_ETS3_OFF);
            kommand_4.setIcon(Defines.ICON_ETS4_OFF);
            kommand_5.setIcon(Defines.ICON_ETS5_OFF);
            kommand_6.setIcon(Defines.ICON_ETS6_OFF);
            
            boolean value = false;
            
            kommand_1.setEnabled(value);
            kommand_2.setEnabled(value);
            kommand_3.setEnabled(value);
            kommand_4.setEnabled(value);
            kommand_5.setEnabled(value);
            kommand_6.setEnabled(value);
        }
        
       @Override
       public GridBagConstraints getGBC()
       {
           return null;
       }

       /**
        * For buttons 1, 2, 3 and 5 a set ETS flag picks OFF and a clear one picks ON. Example:
        * with getETS2Flag true, button 2 yields button2CommandOFF. Ids outside 1-6 return an empty
        * string.
        */
       public String getCommand(int button)
       {
           String cmd = "";
           
           switch (button)
           {
           case 1:
                if ( m_doorLeaf.getETS1Flag() )
                {
                    cmd = button1CommandOFF;
                }
                else
                {
                    cmd = button1CommandON;
                }
            break;
            
            case 2:
                 if ( m_doorLeaf.getETS2Flag() )
                 {
                     cmd = button2CommandOFF;
                 }
                 else
                 {
                     cmd = button2CommandON;
                 }
             break;
            
            case 3:
                 if ( m_doorLeaf.getETS3Flag() )
                 {
                     cmd = button3CommandOFF;
                 }
                 else
                 {
                     cmd = button3CommandON;
                 }
             break;
            
            case 4:
                cmd = button4CommandON;
            break;
            
            case 5:
                 if ( m_doorLeaf.getETS5Flag() )
                 {
                     cmd = button5CommandOFF;
                 }
                 else
                 {
                     cmd = button5CommandON;
                 }
             break;
            
            case 6:
                 cmd = button6CommandON;
             break;
            
            default:
            break;
            
            }
            
            return cmd;
        }

        /**
         * Same caption rule as ActionPanel.getCommandText, but covering ids 1-8 from TextButton1
         * to TextButton8 and with no free-button case.
         */
        public String getCommandText(int buttonId)
        {
           String cmd = "";
           
           switch (buttonId)
           {
           case 1:
                cmd = m_doorLeaf.getPanelParam("TextButton1");
           break;
           
           case 2:
                cmd = m_doorLeaf.getPanelParam("TextButton2");
           break;
           
           case 3:
                cmd = m_doorLeaf.getPanelParam("TextButton3");
           break;
           
           case 4:
                cmd = m_doorLeaf.getPanelParam("TextButton4");
           break;
           
           case 5:
                cmd = m_doorLeaf.getPanelParam("TextButton5");
           break;
           
           case 6:
                cmd = m_doorLeaf.getPanelParam("TextButton6");
           break;
           
           case 7:
                cmd = m_doorLeaf.getPanelParam("TextButton7");
           break;
           
           case 8:
                cmd = m_doorLeaf.getPanelParam("TextButton8");
           break;
           
           default:
           break;
           
           }
           
           if( !m_doorLeaf.isButton(buttonId) && m_doorLeaf.isButtonOn(buttonId) )
           {
               cmd = cmd + " " + ReadIni.getText(871);
           }
           else
           {
               cmd = cmd + " " + ReadIni.getText(870);
           }
           
           return cmd;
        }
        
        /**
         * Enablement comes from the ETS flags first. A subclass's updateButtonIcons may then
         * override it.
         */
        @Override
        public void updatePanel()
        {
            setButtonsEnabled();
            updateButtonIcons();
        }
        
        public void updateButtonIcons() {}
        
        /**
         * ETS buttons are 36x36 instead of the usual 26x26.
         */
        private final void setButton(MyButton button, String tooltipText, int id)
        {
            button.setPreferredSize(new Dimension(36, 36));
            button.setToolTipText(tooltipText);
            button.setFocusPainted(false);
            button.addMouseListener(new MyMouseAdapter());
            button.setId(id);
        }

        protected final void setButtonsEnabled()
        {
            kommand_1.setEnabled(m_doorLeaf.getETS1Flag());
            kommand_2.setEnabled(m_doorLeaf.getETS2Flag());
            kommand_3.setEnabled(m_doorLeaf.getETS3Flag());
            kommand_4.setEnabled(m_doorLeaf.getETS4Flag());
            kommand_5.setEnabled(m_doorLeaf.getETS5Flag());
            kommand_6.setEnabled(m_doorLeaf.getETS6Flag());

        }

        private final class MyMouseAdapter extends MouseAdapter
        {
         @Override
         public void mousePressed(MouseEvent e)
         {
             Object obj = e.getSource();
             MyButton myButton = (MyButton) obj;
             int id = myButton.getId();

             // ActionPanelETS.this is used to reach this panel's getCommand, because the enclosing
             // DoorPanel has its own getCommand.
             String cmd = ActionPanelETS.this.getCommand(id);

             if (myButton.isEnabled() && testeNorm(cmd))
             {
                 tSend = new ThreadCommand(m_doorLeaf, id);
                 tSend.start();
             }

             return;
         }

         @Override
         public void mouseReleased(MouseEvent e)
         {
         }
        }
    }
    
    /**
     * ETS action panel that reads the six button states from the fifth hex pair of the status and
     * writes them back to the leaf's ETS flags.
     */
    public class EtsActionPanel extends ActionPanelETS implements UpdateStatusInterface
    {
        public EtsActionPanel()
        {
            super();
        }
        
        @Override
        public void updateButtonIcons()
        {
            String status = m_doorLeaf.getStatus();
            
            // Fifteen characters are needed so that characters 13-14, the fifth hex pair, can be
            // read.
            if( status == null || (status != null && status.length() < 15) )
            {
                setVoid();
            }
            else {
            
                String hex = status.substring(13, 15);
                String binary = Globals.HexToBinary(hex);
                char[] Bits = binary.toCharArray();
                
                // Characters are counted from the left of the binary text: index 6 drives button
                // 4, 5 button 6, 4 button 1, 3 button 3, 2 button 5 and 1 button 2. Every button
                // is enabled whichever way its bit reads, so on a valid status all six end up
                // enabled after the flag-based pass.
                if(Bits[6]=='1'){
                	
                	m_doorLeaf.updateOnETS4Flag(true);
                	
                    kommand_4.setIcon(Defines.ICON_ETS4_ON);
                    kommand_4.setEnabled(true);
                }
                else {
                	
                	m_doorLeaf.updateOnETS4Flag(false);
                	
                	kommand_4.setIcon(Defines.ICON_ETS4_OFF);
                	kommand_4.setEnabled(true);
                }
                if(Bits[5]=='1'){
                	
                	m_doorLeaf.updateOnETS6Flag(true);
                	
                	kommand_6.setIcon(Defines.ICON_ETS6_ON);
                	kommand_6.setEnabled(true);
                }
                else {
                	
                	m_doorLeaf.updateOnETS6Flag(false);
                	
                	kommand_6.setIcon(Defines.ICON_ETS6_OFF);
                	kommand_6.setEnabled(true);
                }
                if(Bits[4]=='1'){
                	
                	m_doorLeaf.updateOnETS1Flag(true);
                	
                	kommand_1.setIcon(Defines.ICON_ETS1_ON);
                	kommand_1.setEnabled(true);
                }
                else {
                	
                	m_doorLeaf.updateOnETS1Flag(false);
                	
                	kommand_1.setIcon(Defines.ICON_ETS1_OFF);
                	kommand_1.setEnabled(true);
                }
                if(Bits[3]=='1'){
                	
                	m_doorLeaf.updateOnETS3Flag(true);
                	
                	kommand_3.setIcon(Defines.ICON_ETS3_ON);
                	kommand_3.setEnabled(true);
                }
                else {
                	
                	m_doorLeaf.updateOnETS3Flag(false);
                	
                	kommand_3.setIcon(Defines.ICON_ETS3_OFF);
                	kommand_3.setEnabled(true);
                }
                if(Bits[2]=='1'){

                	m_doorLeaf.updateOnETS5Flag(true);
                	
                	kommand_5.setIcon(Defines.ICON_ETS5_ON);
                	kommand_5.setEnabled(true);
                }
                else {
                	
                	m_doorLeaf.updateOnETS5Flag(false);
                	
                	kommand_5.setIcon(Defines.ICON_ETS5_OFF);
                	kommand_5.setEnabled(true);
                }
                if(Bits[1]=='1'){
                	
                	m_doorLeaf.updateOnETS2Flag(true);
                	
                	kommand_2.setIcon(Defines.ICON_ETS2_ON);
                	kommand_2.setEnabled(true);
                }
                else {
                	
                	m_doorLeaf.updateOnETS2Flag(false);
                	
                	kommand_2.setIcon(Defines.ICON_ETS2_OFF);
                	kommand_2.setEnabled(true);
                }
            
            }
            
        }
    }
    
    /**
     * Action panel for ED devices. It reads the extended status block 2, lets wing type and access
     * bits decide enablement, and maps two status bytes onto the icons and leaf flags.
     */
    private class EdActionPanel extends ActionPanel implements UpdateStatusInterface
    {
        public EdActionPanel()
        {
            super();
            
            // The constructor voids the panel so it starts disabled. setVoid reads the free-button
            // name, so the leaf must already be set.
            setVoid();
        }
        
        @Override
        public void setButtonCommands()
        {
            // The OFF strings for buttons 1-4 and the ON string for button 4 are " 00 04".
            // isAusCmd matches exactly that string, so testeNorm may ask for confirmation before
            // sending them.
            button1CommandON = " 00 02";
            button1CommandOFF = " 00 04";
            button2CommandON = " 00 03";
            button2CommandOFF = " 00 04";
            button3CommandON = " 00 08";
            button3CommandOFF = " 00 04";
            button4CommandON = " 00 04";
            button4CommandOFF = " 00 04";
            
            button5CommandON = " 00 12";
            button5CommandOFF = " 00 13";
       }
        
        @Override
        public void updateButtonIcons()
        {
            // A wing type other than 0, 1 or 3 disables all five buttons before the status is even
            // checked.
            if (m_doorLeaf.getFluegelType() != 1 && m_doorLeaf.getFluegelType() != 0
     			   && m_doorLeaf.getFluegelType() != 3)
    	   {
         	   setActiv(false);
    	   }
            
           String status = m_doorLeaf.getStatusExt(2);
            
           // && binds tighter than ||, so this reads as null, or shorter than 24 characters, or
           // first pair "FF". Short-circuiting means the substring is only taken once the length
           // is known to be at least 24.
           if( status == null || (status != null && status.length() < 24 || status.substring(1, 3).equalsIgnoreCase("FF")))
           {
               setVoid();
           }
           else
           {
               // On a valid status only wing types 0 and 1 are enabled, so type 3, which passed
               // the first check, ends up disabled here.
               if(m_doorLeaf.getFluegelType() != 1 && m_doorLeaf.getFluegelType() != 0)
               {
                   setActiv(false);
               }
               else
               {
                   setActiv(true);
               }
				
        	   // Buttons 3 and 4 also need access bits 0x08 and 0x80 and the leaf's DCW/PGS
        	   // permission. These checks run after setActiv, so they can narrow what it enabled.
        	   long accsess = m_doorLeaf.getPgsAccess();
        	   
        	   kommand_3.setEnabled(((accsess & 0x08L) != 0) && m_doorLeaf.isDcwPgsEnabled());
        	   kommand_4.setEnabled(((accsess & 0x80L) != 0) && m_doorLeaf.isDcwPgsEnabled());
               
               int byte_1 = Integer.parseInt(status.substring(1, 3), 16);
               // Characters 22-23 form the eighth hex pair of the extended status. This is why the
               // length check requires 24 characters.
               int byte_2 = Integer.parseInt(status.substring(22, 24), 16);

               // Bits 0x10 and 0x20 of the eighth pair light buttons 1 and 2 and set the Kurzzeit
               // and Langzeit flags.
               if ( isLedOn(byte_2, 0x10) )
               {
                   kommand_1.setIcon(Defines.ICON_KURZ_ON);
                   
                   m_doorLeaf.updateOnFlagKurzzeit(true);
                   m_doorLeaf.updateOnFlagKurzzeit(true);
               }
               else
               {
                   kommand_1.setIcon(Defines.ICON_KURZ);
                   
                   m_doorLeaf.updateOnFlagKurzzeit(false);
               }
               
               if ( isLedOn(byte_2, 0x20) )
               {
                   kommand_2.setIcon(Defines.ICON_LANG_ON);
                   
                   m_doorLeaf.updateOnFlagLangzeit(true);
               }
               else
               {
                   kommand_2.setIcon(Defines.ICON_LANG);
                   
                   m_doorLeaf.updateOnFlagLangzeit(false);
               }

             // Button 3 is judged by the first byte's whole value, not by single bits. Its state
             // is stored in the leaf's Verriegeln flag.
             if(byte_1 == 0x08)  // Daueraus
             {
                kommand_3.setIcon(Defines.ED_DAUERAUF_PGS_ON);
                
                m_doorLeaf.updateOnFlagVerriegeln(true);
             }
             else
             {
                kommand_3.setIcon(Defines.ED_DAUERAUF_PGS);
                
                m_doorLeaf.updateOnFlagVerriegeln(false);
            
             }
             
             // This runs after the byte_2 check and writes the Kurzzeit flag again, so after a
             // refresh that flag follows byte_1 == 0x01.
             if(byte_1 == 0x01)
             {
                kommand_4.setIcon(Defines.ED_AUS_PGS_ON);
                
                m_doorLeaf.updateOnFlagKurzzeit(true);
            
             }
             else
             {
                kommand_4.setIcon(Defines.ED_AUS_PGS);
                
                m_doorLeaf.updateOnFlagKurzzeit(false);
             }

           }
       }

        /**
         * Switches all five buttons, including the free button, at once.
         */
        private void setActiv(boolean value)
        {
            kommand_1.setEnabled(value);
            kommand_2.setEnabled(value);
            kommand_3.setEnabled(value);
            kommand_4.setEnabled(value);
            kommand_5.setEnabled(value);
        }

        /**
         * Disables everything, shows the unlit icons, and refreshes the free button's text from
         * the leaf.
         */
        @Override
        public void setVoid()
        {
           setActiv(false);

           kommand_1.setIcon(Defines.ICON_KURZ);
           kommand_2.setIcon(Defines.ICON_LANG);
           kommand_3.setIcon(Defines.ED_DAUERAUF_PGS);
           kommand_4.setIcon(Defines.ED_AUS_PGS);
           kommand_5.setText(m_doorLeaf.getFreiName());
       }
   }

   /**
    * Action panel for ES200 devices. It reads extended status block 2 like the ED panel, but takes
    * enablement from the leaf's flags and does not write flags back.
    */
   private class Es200ActionPanel extends ActionPanel implements UpdateStatusInterface
   {
       public Es200ActionPanel()
       {
           super();
           
           setVoid();
       }
       
       @Override
       public void setButtonCommands()
       {
           
           button1CommandON = " 00 02";
           button1CommandOFF = " 00 04";
           button2CommandON = " 00 03";
           button2CommandOFF = " 00 04";
           button3CommandON = " 00 08";
           button3CommandOFF = " 00 04";
           button4CommandON = " 00 04";
           button4CommandOFF = " 00 04";
           
           button5CommandON = " 00 12";
           button5CommandOFF = " 00 13";

       }
       
       @Override
       public void updateButtonIcons()
       {
           String status = m_doorLeaf.getStatusExt(2);
            
           // Short-circuiting means the substring is only taken once the status is at least 21
           // characters long, enough for the seventh hex pair at characters 19-20.
           if( status == null || (status != null && status.length() < 21 ||
        		   status.substring(1, 3).equalsIgnoreCase("FF")))
           {
               setVoid();
           }
           else
           {
               
               // The flags are applied first, and buttons 3 and 4 are then narrowed by the DCW/PGS
               // permission.
               setButtonsEnabled();
               
               int byte_1 = Integer.parseInt(status.substring(1, 3), 16);
               int byte_2 = Integer.parseInt(status.substring(19, 21), 16);
               
               // A non-short-circuit & on booleans gives the same result as && here; both operands
               // are already evaluated.
               boolean enabled = m_doorLeaf.isDcwPgsEnabled() ;
               boolean rights = m_doorLeaf.getDauerFlag();
               kommand_3.setEnabled(enabled & rights);
               
               rights = m_doorLeaf.getVerriegelnFlag();
               kommand_4.setEnabled(enabled & rights);

               // Bits 0x04 and 0x08 of the seventh pair light buttons 1 and 2.
               if ( isLedOn(byte_2, 0x04) )
               {
                   kommand_1.setIcon(Defines.ICON_KURZ_ON);
               }
               else
               {
                   kommand_1.setIcon(Defines.ICON_KURZ);
               }
               
               if ( isLedOn(byte_2, 0x08) )
               {
                   kommand_2.setIcon(Defines.ICON_LANG_ON);
               }
               else
               {
                   kommand_2.setIcon(Defines.ICON_LANG);
               }

               // As on ED, buttons 3 and 4 reflect whole values of the first byte: 0x05 lights
               // button 3 and 0x01 lights button 4.
               if(byte_1 == 0x05)
               {
                  kommand_3.setIcon(Defines.ES_DAUERAUF_PGS_ON);
               }
               else
               {
                  kommand_3.setIcon(Defines.ES_PGS_DAUERAUFS_ICON);
               }
               
               if(byte_1 == 0x01)
               {
                  kommand_4.setIcon(Defines.ES_AUS_PGS_ON);
               }
               else
               {
                  kommand_4.setIcon(Defines.ES_PGS_AUS_ICON);
               }
           }
       }
       
       @Override
       public void setVoid()
       {
          kommand_1.setIcon(Defines.ICON_KURZ);
          kommand_2.setIcon(Defines.ICON_LANG);
          kommand_3.setIcon(Defines.ES_PGS_DAUERAUFS_ICON);
          kommand_4.setIcon(Defines.ES_PGS_AUS_ICON);
          kommand_5.setText(m_doorLeaf.getFreiName());
          
          boolean value = false;
          
          kommand_1.setEnabled(value);
          kommand_2.setEnabled(value);
          kommand_3.setEnabled(value);
          kommand_4.setEnabled(value);
          kommand_5.setEnabled(value);
      }
   }
   
   /**
    * Action panel for ES2020 devices. Only the free button is visible, and its enablement comes
    * from one access bit.
    */
   private class ES2020ActionPanel extends ActionPanel implements UpdateStatusInterface
   {
       public ES2020ActionPanel()
       {
           super();
           
           setVoid();
       }
       
       @Override
       public void setButtonCommands()
       {
           // Only buttons 1 and 5 are set here. Buttons 2-4 keep their field defaults because this
           // override does not call the base version.
           button1CommandON = " 00 02";
           button1CommandOFF = " 00 04";
           button5CommandON = " 00 12";
           button5CommandOFF = " 00 13";
       }
       
       @Override
       public void updateButtonIcons()
       {
            // The access word is turned into binary text with a width argument of 32, and one
            // character of it decides whether the free button can be used.
            long access = m_doorLeaf.getPgsAccess();
            String binary = Globals.DualToBinary(access, 32);
            
            String[] bits = binary.split("");
            
            // The character at index 17 of the split text must be "1" to enable the free button.
            if(bits[17].equals("1")){
            	kommand_5.setEnabled(true);
            }
            else{
            	kommand_5.setEnabled(false);
            }
       }

       /**
        * Hides the four icon buttons, puts the free-button name on kommand_5 and makes sure the
        * unused extra buttons stay hidden.
        */
       @Override
       public void setVoid()
       {
    	   
    	   kommand_1.setVisible(false);
    	   kommand_2.setVisible(false);
    	   kommand_3.setVisible(false);
    	   kommand_4.setVisible(false);
    	   
          kommand_5.setText(m_doorLeaf.getFreiName());
          
          kommand_6.setVisible(true);
          kommand_6.setVisible(false);
          kommand_7.setVisible(false);
          kommand_8.setVisible(false);
      }
   }
   
   /**
    * Five-LED status panel for ES2020 devices. Its narrower labels fit a 100-pixel-wide panel, and
    * the last LED shows the ES2020 alert.
    */
   private class ES2020StatusPanel extends StatusPanel implements UpdateStatusInterface
   {
       public ES2020StatusPanel()
       {
           super();
           
           Dimension dim = new Dimension(100, 120);
           setPreferredSize(dim);
           
           // Applied after the base constructor, so these label sizes replace the LABEL_IO_SIZE
           // set by iniIO_Label.
           iniEsEd_Labels(labelLed1);
           iniEsEd_Labels(labelLed2);
           iniEsEd_Labels(labelLed3);
           iniEsEd_Labels(labelLed4);
           iniEsEd_Labels(labelLed5);
       }
       
       private final void iniEsEd_Labels(MyLabel label)
       {
           label.setMinimumSize(LABEL_ESED_SIZE);
           label.setPreferredSize(LABEL_ESED_SIZE);
       }
       
       @Override
       protected boolean setAlertIcon(MyLabel p_label) {
           
           boolean ret = false;
           
           ret = m_doorLeaf.isEs2020Alert();
           p_label.setAlertIcon(ret, m_doorLeaf);
           
           return ret;
       
       }
       
       @Override
       protected void setSignalIcon(MyLabel p_label) {
           
           p_label.setSignalIconColor(m_doorLeaf);
           
       }
   }
   
   /**
    * Same layout as the ES2020 panel but 110 pixels high and using the ES200 alert flag.
    * getStatusPanel uses it for both the ES200 and the ED type groups.
    */
   private class Es200StatusPanel_II extends StatusPanel implements UpdateStatusInterface
   {
       public Es200StatusPanel_II()
       {
           super();
           
           Dimension dim = new Dimension(100, 110);
           setPreferredSize(dim);
           
           iniEsEd_Labels(labelLed1);
           iniEsEd_Labels(labelLed2);
           iniEsEd_Labels(labelLed3);
           iniEsEd_Labels(labelLed4);
           iniEsEd_Labels(labelLed5);
       }
       
       private final void iniEsEd_Labels(MyLabel label)
       {
           label.setMinimumSize(LABEL_ESED_SIZE);
           label.setPreferredSize(LABEL_ESED_SIZE);
       }
       
       @Override
       protected boolean setAlertIcon(MyLabel p_label) {
           
           boolean ret = false;
           
           ret = m_doorLeaf.isEs200Alert();
           p_label.setAlertIcon(ret, m_doorLeaf);
           
           return ret;
       
       }
       
       @Override
       protected void setSignalIcon(MyLabel p_label) {
           
           p_label.setSignalIconColor(m_doorLeaf);
           
       }
   }
   
   /**
    * Four-LED ES200 variant with no fourth label. Unlike its siblings, it checks for null and then
    * length before reading status bytes.
    */
   private class Es200StatusPanel extends JPanel implements UpdateStatusInterface
   {
       private MyLabel labelLed1;
       private MyLabel labelLed2;
       private MyLabel labelLed3;
       private MyLabel labelLed5;
       
       public Es200StatusPanel()
       {
           Dimension dim = new Dimension(100, 110);
           setPreferredSize(dim);
           
           setLayout(STATUS_PANEL_LAYOUT);
           setBorder(statusTitledBorder);
           
           labelLed1 = new MyLabel("Signal 1", "Status1Logic", 1.0);
           labelLed2 = new MyLabel("Signal 2", "Status2Logic", 2.0);
           labelLed3 = new MyLabel("Signal 3", "Status3Logic", 2.0);
           labelLed5 = new MyLabel("Signal 5", "Status5Logic", 2.0);
           
           iniIO_Label(labelLed1);
           iniIO_Label(labelLed2);
           iniIO_Label(labelLed3);
           iniIO_Label(labelLed5);
           
           add(labelLed1);
           add(labelLed2);
           add(labelLed3);
           add(labelLed5);
       }
       
       @Override
       public void setVoid()
       {
           labelLed1.setIcon(Defines.GRAY_LED);
           labelLed2.setIcon(Defines.GRAY_LED);
           labelLed3.setIcon(Defines.GRAY_LED);
           labelLed5.setIcon(Defines.GRAY_LED);
       }
       
       @Override
       public GridBagConstraints getGBC()
       {
           return null;
       }
       
       private void updateLabels()
       {
           String status = m_doorLeaf.getStatus();
           
           final String OFF_VALUE = "00000000";
           
           labelLed1.setVisible(m_doorLeaf, OFF_VALUE);
           labelLed2.setVisible(m_doorLeaf, OFF_VALUE);
           labelLed3.setVisible(m_doorLeaf, OFF_VALUE);
           labelLed5.setVisible(m_doorLeaf, OFF_VALUE);
           
           if( status != null && status.length() >= 6 )
           {
               setSignalIcon(labelLed1);
               
               setSignalIcon(labelLed2);
               
               setSignalIcon(labelLed3);
               
               setAlertIcon(labelLed5);
           }
           else
           {
               setVoid();
           }
       }
       
       private void setAlertIcon(MyLabel p_label) {
           
           boolean ret = false;
           
           ret = m_doorLeaf.isEs200Alert();
           p_label.setAlertIcon(ret, m_doorLeaf);
       
       }
       
       private void setSignalIcon(MyLabel p_label) {
           
           p_label.setSignalIconColor(m_doorLeaf);
           
       }
       
       @Override
       public void updatePanel()
       {
           labelLed1.setText(m_doorLeaf.getPanelParam("Status1Text"));
           labelLed2.setText(m_doorLeaf.getPanelParam("Status2Text"));
           labelLed3.setText(m_doorLeaf.getPanelParam("Status3Text"));
           labelLed5.setText(m_doorLeaf.getPanelParam("Status5Text"));
           
           updateLabels();
       }
   }
   
   /**
    * Mode-selection panel for ES200 devices. The first status byte is read as a whole value that
    * lights one of three buttons, and each button's state is written to a leaf flag.
    */
   private class Es200PgsPanel extends ActionPgsPanel implements UpdateStatusInterface
   {
       public Es200PgsPanel()
       {
           super();
       }
       
       @Override
       public void setButtonCommands()
       {
           // Buttons 1-3 have the ids 6-8, and getCommand maps those ids to these three strings.
           button1CommandON = " 00 05";
           button2CommandON = " 00 06";
           button3CommandON = " 00 07";
       }
       
       @Override
       public void updateButtonIcons()
       {
           String status = m_doorLeaf.getStatusExt(2);

           // The length check of at least 3 is only enough for the first hex pair, which is all
           // this method reads.
           if( status == null || (status != null && status.length() < 3 || status.substring(1, 3).equalsIgnoreCase("FF")) )
           {
               setVoid();
           }
           else
           {
               long accsess = m_doorLeaf.getPgsAccess();
               boolean fstAktiv = false;
               boolean gangEinFluegel = false;
               
               // Only wing types 0 and 1 allow these buttons.
               if(m_doorLeaf.getFluegelType() != 1 && m_doorLeaf.getFluegelType() != 0)
               {
                   gangEinFluegel = false;
               }
               else
               {
            	   gangEinFluegel = true;
               }
               
               boolean enabled = m_doorLeaf.isDcwPgsEnabled(); 
               
               // != binds tighter than &, so each line reads as (wing ok & access bit set) &&
               // DCW/PGS enabled. Example: access 0x60 on wing type 1 with DCW enabled enables
               // buttons 1 and 2 but not button 3.
               kommand_1.setEnabled(gangEinFluegel & (accsess & 0x40L) != 0 && enabled);
               kommand_2.setEnabled(gangEinFluegel & (accsess & 0x20L) != 0 && enabled);
               kommand_3.setEnabled(gangEinFluegel & (accsess & 0x10L) != 0 && enabled);

               // Despite its name, byte_2 holds the first hex pair of the extended status.
               int byte_2 = Integer.parseInt(status.substring(1, 3), 16);

               // Values 2, 3 and 4 light buttons 1, 2 and 3 and set the Langzeit, Dauer and
               // Kurzzeit flags. Any other value leaves all three unlit with their flags cleared.
               if ( byte_2 == 2 ) // Automatik
               {
                   kommand_1.setIcon(Defines.AUTOMATIC_PGS_ON);
                   
                   m_doorLeaf.updateOnFlagLangzeit(true);
               }
               else
               {
                   kommand_1.setIcon(Defines.ES_PGS_AUTOMATIC_ICON);
                   
                   m_doorLeaf.updateOnFlagLangzeit(false);
               }
                   
               if ( byte_2 == 3 ) // Ausgang
               {
                   kommand_2.setIcon(Defines.ES_AUSGANG_PGS_ON);
                   
                   m_doorLeaf.updateDauerOnFlag(true);
               }
               else
               {
                   kommand_2.setIcon(Defines.ES_PGS_AUSGANG_ICON);

                   m_doorLeaf.updateDauerOnFlag(false);
               }

               if ( byte_2 == 4 ) // Teiloffen
               {
                   kommand_3.setIcon(Defines.ES_TEILOFFEN_PGS_ON);
                   
                   m_doorLeaf.updateOnFlagKurzzeit(true);
               }
               else
               {
                  kommand_3.setIcon(Defines.ES_PGS_TEILOFFEN_ICON);

                   m_doorLeaf.updateOnFlagKurzzeit(false);
               }

           }

       }

       @Override
       public void setVoid()
       {
           kommand_1.setIcon(Defines.ES_PGS_AUTOMATIC_ICON);
           kommand_2.setIcon(Defines.ES_PGS_AUSGANG_ICON);
           kommand_3.setIcon(Defines.ES_PGS_TEILOFFEN_ICON);
           kommand_4.setIcon(Defines.ES_PGS_DAUERAUFS_ICON);
           
           boolean value = false;
           
           kommand_1.setEnabled(value);
           kommand_2.setEnabled(value);
           kommand_3.setEnabled(value);
           kommand_4.setEnabled(value);
           kommand_5.setEnabled(value);
       }


   }
   
   /**
    * Mode-selection panel for ES2020 devices. It lights a mode from the extended status, then
    * queries the device synchronously to decide which modes may be selected.
    */
   private class ES2020PgsPanel extends ActionPgsPanel implements UpdateStatusInterface
   {
       public ES2020PgsPanel()
       {
           super();
       }
       
       @Override
       public void setButtonCommands()
       {
           button1CommandON = " 00 05";
           button2CommandON = " 00 06";
           button3CommandON = " 00 07";
       }
       
       @Override
       public void updateButtonIcons()
       {
            // Starts every refresh with all three icons unlit, so only the mode found below is
            // shown as active.
            kommand_1.setIcon(Defines.ES_PGS_AUTOMATIC_ICON);
            kommand_2.setIcon(Defines.ES_PGS_AUSGANG_ICON);
            kommand_3.setIcon(Defines.ES_PGS_TEILOFFEN_ICON);
            
            String status = m_doorLeaf.getStatusExt(2);
            
            // The extended status is trimmed and split on spaces, so parts[0] is the first hex
            // pair in upper-case text such as "02".
            if ( status != null )
            {   
                status = status.trim();
            
                String[] parts = status.split(" ");
                
                if ( parts[0].equals("02") )
                {
                    kommand_1.setIcon(Defines.AUTOMATIC_PGS_ON);
                }
                else if ( parts[0].equals("03") )
                {
                    kommand_2.setIcon(Defines.ES_AUSGANG_PGS_ON);
                }
                else if ( parts[0].equals("04") )
                {
                    kommand_3.setIcon(Defines.ES_TEILOFFEN_PGS_ON);
                }
            }
            
            // IsBetriebsartentypCorrect stays false unless the device answers the query with a
            // matching value. The three buttons can only be enabled when it is true.
            String result = "";
            boolean IsBetriebsartentypCorrect = false;
            
            // Starts as true, so if the address cannot be sent to, the buttons end up disabled and
            // gray.
            boolean IsBetriebsartFF = true;
            
            // The fixed query telegram sent to the device on each refresh. Its answer is examined
            // below.
            String cmd = "02 00 07 CC";
            
            
        	if(Tools.isAbleToSentOnAddress(m_doorLeaf.getAddress(), false))
        	  {
                DoorDeviceAddress door = new DoorDeviceAddress(m_doorLeaf.getAddress());
                
                ThreadTelegramGOne gTlg = new ThreadTelegramGOne(door,cmd,0);

               // The query runs with its error message suppressed. This method then waits in 100
               // ms steps until the thread has an answer that is either a reply or an error.
               gTlg.setNoErrorMessage();
                gTlg.start();
                // wait until the device has answered or reported an error
                while(gTlg.getAnswer()==null||(!gTlg.getAnswer().isAnswer()&&!gTlg.getAnswer().isError()))
				{
					try {
						Thread.sleep(100);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				
				// Only an acknowledged answer is examined. A non-acknowledged one leaves
				// IsBetriebsartentypCorrect false.
				if(gTlg.getAnswer().getAck())
				{
					TelegramFrame tlgFrame = gTlg.getAnswer().getTelegram();
					result = tlgFrame.getDataHexString();
					result = result.trim();
					
					if(result.length()>=1)
					{
						String[] values = result.split(" ");
						// The fourth value of the reply's data bytes must be "02" or "04" for the
						// mode buttons to be enabled.
						if( values[3].equals("02") || values[3].equals("04") )
						{
							IsBetriebsartentypCorrect = true;
						}
					
					}
				}
				
				// The extended status is parsed again as telegram data. A first data byte of 0xFF
				// marks the state handled in the next block.
				TelegramData tlg = new TelegramData(m_doorLeaf.getStatusExt(2));
				if(tlg != null)
				{
					if( tlg.getDataByteAt(0) != 0xFF )
					{
						IsBetriebsartFF = false;
					}
					else
					{
						IsBetriebsartFF = true;
					}
				}
            }
        
            // In this state the three buttons are disabled and gray, replacing any mode highlight
            // set above.
            if ( IsBetriebsartFF )
            {
                kommand_1.setEnabled(false);
                kommand_2.setEnabled(false);
                kommand_3.setEnabled(false);
                
                kommand_1.setIcon(Defines.GRAY_LED);
                kommand_2.setIcon(Defines.GRAY_LED);
                kommand_3.setIcon(Defines.GRAY_LED);
            }
            else
            {
                // Otherwise each button needs its own access bit and an accepted reply from the
                // device.
                long accsess = m_doorLeaf.getPgsAccess();

                String binary = Globals.DualToBinary(accsess, 32);

                String[] bits = binary.split("");

                // Indexes 1, 2 and 3 of the split binary text enable buttons 1, 2 and 3.
                if(bits[1].equals("1") && IsBetriebsartentypCorrect){
                        kommand_1.setEnabled(true);
                }
                else{
                        kommand_1.setEnabled(false);
                }
                if(bits[2].equals("1") && IsBetriebsartentypCorrect){
                        kommand_2.setEnabled(true);
                }
                else{
                        kommand_2.setEnabled(false);
                }
                if(bits[3].equals("1") && IsBetriebsartentypCorrect){
                        kommand_3.setEnabled(true);
                }
                else{
                        kommand_3.setEnabled(false);
                }
           }
       }

       /**
        * Restores the unlit icons and hides the two extra buttons. Enablement is left to
        * updateButtonIcons.
        */
       @Override
       public void setVoid()
       {
           kommand_1.setIcon(Defines.ES_PGS_AUTOMATIC_ICON);
           kommand_2.setIcon(Defines.ES_PGS_AUSGANG_ICON);
           kommand_3.setIcon(Defines.ES_PGS_TEILOFFEN_ICON);
           kommand_4.setVisible(false);
           kommand_5.setVisible(false);
       }


   }
   
   /**
    * Mode-selection panel for ED devices. It uses the same structure as the ES200 one but with
    * different icons, different mode values, and setActiv for wing types other than 0 and 1.
    */
   private class EdPgsPanel extends ActionPgsPanel implements UpdateStatusInterface
   {
       public EdPgsPanel()
       {
           super();
       }
       
       @Override
       public void setButtonCommands()
       {
           button1CommandON = " 00 05";
           button2CommandON = " 00 06";
           button3CommandON = " 00 07";
       }
       
       @Override
       public void updateButtonIcons()
       {
           String status = m_doorLeaf.getStatusExt(2);

           if( status == null || (status != null && status.length() < 3 || status.substring(1, 3).equalsIgnoreCase("FF")) )
           {
               setVoid();
           }
           else
           {
               if(m_doorLeaf.getFluegelType() != 1 && m_doorLeaf.getFluegelType() != 0)
               {
            	   setActiv(false);
               }
               else
               {
            	   setActiv(true);
               }
            	   
               long accsess = m_doorLeaf.getPgsAccess();
               
               boolean enabled = m_doorLeaf.isDcwPgsEnabled(); 
               
               // These run after setActiv, so the access bits and DCW/PGS permission have the
               // final say for buttons 1-3.
               kommand_1.setEnabled((accsess & 0x40L) != 0 && enabled);
               kommand_2.setEnabled((accsess & 0x20L) != 0 && enabled);
               kommand_3.setEnabled((accsess & 0x10L) != 0 && enabled);

               int byte_2 = Integer.parseInt(status.substring(1, 3), 16);

               if ( byte_2 == 2 ) // Automatik
               {
                   kommand_1.setIcon(Defines.ED_AUTOMATIC_PGS_ON);
                   
                   m_doorLeaf.updateOnFlagLangzeit(true);
               }
               else
               {
                   kommand_1.setIcon(Defines.ED_AUTOMATIC_PGS);
                   
                   m_doorLeaf.updateOnFlagLangzeit(false);
               }
                   
               // ED devices report mode values 2, 4 and 16, where ES200 uses 2, 3 and 4.
               if ( byte_2 == 4 ) // Ausgang
               {
                   kommand_2.setIcon(Defines.ED_AUSGANG_PGS_ON);
                   
                   m_doorLeaf.updateDauerOnFlag(true);
               }
               else
               {
                   kommand_2.setIcon(Defines.ED_AUSGANG_PGS);

                   m_doorLeaf.updateDauerOnFlag(false);
               }

               if ( byte_2 == 16 ) // Teiloffen
               {
                   kommand_3.setIcon(Defines.ED_TEILOFFEN_PGS_ON);
                   
                   m_doorLeaf.updateOnFlagKurzzeit(true);
               }
               else
               {
                   kommand_3.setIcon(Defines.ED_TEILOFFEN_PGS);

                   m_doorLeaf.updateOnFlagKurzzeit(false);
               }

           }

       }

       @Override
       public void setVoid()
       {
           kommand_1.setIcon(Defines.ED_AUTOMATIC_PGS);
           kommand_2.setIcon(Defines.ED_AUSGANG_PGS);
           kommand_3.setIcon(Defines.ED_TEILOFFEN_PGS);
           kommand_4.setIcon(Defines.ED_DAUERAUF_PGS);
       }


   }
   
   /**
    * Same code and icons as EdPgsPanel, with no setVoid override of its own.
    */
   private class PgsETSPanel extends ActionPgsPanel implements UpdateStatusInterface
   {
       public PgsETSPanel()
       {
           super();
       }
       
       @Override
       public void setButtonCommands()
       {
           button1CommandON = " 00 05";
           button2CommandON = " 00 06";
           button3CommandON = " 00 07";
       }
       
       @Override
       public void updateButtonIcons()
       {
           String status = m_doorLeaf.getStatusExt(2);

           if( status == null || (status != null && status.length() < 3 || status.substring(1, 3).equalsIgnoreCase("FF")) )
           {
               setVoid();
           }
           else
           {
               if(m_doorLeaf.getFluegelType() != 1 && m_doorLeaf.getFluegelType() != 0)
               {
            	   setActiv(false);
               }
               else
               {
            	   setActiv(true);
               }
            	   
               long accsess = m_doorLeaf.getPgsAccess();
               
               boolean enabled = m_doorLeaf.isDcwPgsEnabled(); 
               
               kommand_1.setEnabled((accsess & 0x40L) != 0 && enabled);
               kommand_2.setEnabled((accsess & 0x20L) != 0 && enabled);
               kommand_3.setEnabled((accsess & 0x10L) != 0 && enabled);

               int byte_2 = Integer.parseInt(status.substring(1, 3), 16);

               if ( byte_2 == 2 ) // Automatik
               {
                   kommand_1.setIcon(Defines.ED_AUTOMATIC_PGS_ON);
                   
                   m_doorLeaf.updateOnFlagLangzeit(true);
               }
               else
               {
                   kommand_1.setIcon(Defines.ED_AUTOMATIC_PGS);
                   
                   m_doorLeaf.updateOnFlagLangzeit(false);
               }
                   
               if ( byte_2 == 4 ) // Ausgang
               {
                   kommand_2.setIcon(Defines.ED_AUSGANG_PGS_ON);
                   
                   m_doorLeaf.updateDauerOnFlag(true);
               }
               else
               {
                   kommand_2.setIcon(Defines.ED_AUSGANG_PGS);

                   m_doorLeaf.updateDauerOnFlag(false);
               }

               if ( byte_2 == 16 ) // Teiloffen
               {
                   kommand_3.setIcon(Defines.ED_TEILOFFEN_PGS_ON);
                   
                   m_doorLeaf.updateOnFlagKurzzeit(true);
               }
               else
               {
                   kommand_3.setIcon(Defines.ED_TEILOFFEN_PGS);

                   m_doorLeaf.updateOnFlagKurzzeit(false);
               }

           }

       }

   }
   
   public DoorPanel(DoorLeaf doorLeaf)
   {
      
      // The leaf must be set before ini, which reads its name and tooltip. It also has to be set
      // before any inner panel is built, because their constructors read it.
      m_doorLeaf = doorLeaf;
      titledBorder = new MyTitledBorder("");
      
      ini();
      
      // ToolTipManager.sharedInstance is application-wide, so this dismiss delay applies to every
      // tooltip, not only this panel's.
      ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
   }
   
   private final void ini()
   {
      setBackground(Defines.PANEL_BACKGROUND);
      setLayout(FLOW_LAYOUT);
      
      // Long names are shortened with "..." to fit the panel width; see fitToWidth.
      titledBorder.setTitle(this.fitToWidth(m_doorLeaf.getName()));
      setToolTipText(m_doorLeaf.getTreeToolTip());
      titledBorder.setTitleFont(FONT2);
      titledBorder.setTitleColor(SystemColor.black);
      titledBorder.setBorder(PANEL_BORDER);
      
      setBorder(titledBorder);
      setPreferredSize(PANEL_SIZE);
      
   }

   /**
    * Shared label setup. It sets the gray LED icon and the 125x14 size whether or not icon mode is
    * on.
    */
   private final void iniIO_Label(JLabel label)
   {
        label.setForeground(Color.black);
        label.setBorder(BorderFactory.createEmptyBorder());
        label.setOpaque(true);
        label.setIcon(Defines.GRAY_LED);
        label.setMinimumSize(LABEL_IO_SIZE);
        label.setPreferredSize(LABEL_IO_SIZE);
   }
   
   /**
    * Shows a neutral, green or red state as an LED icon or as a background colour, depending on
    * the global ReadIni icon setting.
    */
   private void setState(JLabel jLabel, int state)
   {
        
       if( ReadIni.getWithIcon() )
       {
           jLabel.setIcon(getLed(state));
       }
       else
       {
           jLabel.setIcon(null);
           jLabel.setBackground(getColor(state));
       }

   }
   
    /**
     * In colour mode the chosen icon is ignored and the label gets the inactive colour for its LED
     * number, so distinct mode icons only show in icon mode.
     */
    private void setLabel(MyLabel p_label, ImageIcon icon)
    {
        
        if( ReadIni.getWithIcon() )
        {
            p_label.setIcon(icon);
        }
        else
        {
            boolean b = false;
            p_label.setBackground(Tools.getLabelStatusColor(b, p_label.getLedMask(), m_doorLeaf));
        }
    }
    
    /**
     * State 1 is green and 2 is red; every other value, 0 included, is gray.
     */
    private Icon getLed(int state)
   {
        Icon icon = Defines.GRAY_LED;
        
        if ( state == 1 )
        {
            icon = Defines.GREEN_LED;
        }
        else if ( state == 2 )
        {
            icon = Defines.RED_LED;
        }
        
        return icon;
   }

   private Color getColor(int state)
   {
       Color color = Color.lightGray;
        
        if ( state == 1 )
        {
            color = Color.green;
        }
        else if ( state == 2 )
        {
            color = Color.red;
        }
        
        return color;
   }
   
   /**
    * When an ETS panel exists its result replaces the action panel's, so the ETS panel wins if
    * both fields are set.
    */
   public String getCommand(int buttonId)
   {
       String ret = "";
       
       if ( actionPanel != null )
       {
           ret = actionPanel.getCommand(buttonId);
       }
       if ( actionPanelETS != null )
       {
           ret = actionPanelETS.getCommand(buttonId);
       }
       
       return ret;
   }

   /**
    * Reads the parameter ButtonLinkA plus the id and maps its number to a button text. Example: id
    * 2 with ButtonLinkA2 = "7" gives the AUSGANG text. A missing, empty or unmapped value gives an
    * empty string.
    */
   public String getCommandLinkText(int buttonId)
   {
       String ret = "";
       
    	   String linkParam = m_doorLeaf.getPanelParam("ButtonLinkA" + buttonId);
           if( linkParam != null && !linkParam.isEmpty() )
           {
               // A non-numeric parameter throws a NumberFormatException, which is not caught here.
               int index = Integer.parseInt(linkParam);
               
               switch (index)
               {
               case 1:
            	   ret = KURZZEITENTRIGELUNG;
               break;
               
               case 2:
            	   ret = LANGZEITENTRIGELUNG;
               break;
               
               case 3:
            	   ret = DAUERENTRIGELUNG;
               break;
               
               case 4:
            	   ret = VERRIGELN;
               break;
               
               case 5:
            	   ret = KOMMAND5;
               break;
               
               case 6:
            	   ret = AUTOMATIK;
               break;
               
               case 7:
            	   ret = AUSGANG;
               break;
               
               case 8:
            	   ret = TEILOFEN;
               break;
               
               default:
               break;
               }
               
           }
       
       return ret;
   }
   
   /**
    * Returns a link text only when a standard action panel exists.
    */
   public String getCommandLink(int buttonId)
   {
       String ret = "";
       
       if ( actionPanel != null )
       {
           ret = getCommandLinkText(buttonId);
       }
       
       return ret;
   }
   
   /**
    * Like getOffCommand below, this forwards to the action panel and returns an empty string when
    * there is none.
    */
   public String getOnCommand(int buttonId)
   {
       String ret = "";
       
       if ( actionPanel != null )
       {
           ret = actionPanel.getOnCommand(buttonId);
       }
       
       return ret;
   }
   
   public String getOffCommand(int buttonId)
   {
       String ret = "";
       
       if ( actionPanel != null )
       {
           ret = actionPanel.getOffCommand(buttonId);
       }
       
       return ret;
   }
   
   /**
    * Picks text entry 1986 when the leaf reports the id as a button, and 1985 otherwise.
    */
   public String getButtonTypText(int button)
   {
       String text = "";
       
       if ( m_doorLeaf.isButton(button) )
       {
           text = ReadIni.getText(1986);
       }
       else
       {
           text = ReadIni.getText(1985);
       }

       return text;
   }
   
   @Override
   public void updateDoorPanelII()
   {
       int device = m_doorLeaf.getDeviceTyp();
       
       titledBorder.setTitle(this.fitToWidth(m_doorLeaf.getName()));
       
       setToolTipText(m_doorLeaf.getTreeToolTip());
       
       // Rebuilding only on a type change keeps existing panels and their listeners across
       // ordinary status refreshes.
       if ( m_device != device)
       {
           m_device = device;
           
           // removeAll drops the old children before the new set is added in order: status, mode
           // panel, then action panel.
           removeAll();
           
           // getStatusPanel also assigns pgsPanel for the ES/ED type groups, so it must run before
           // the pgsPanel check below.
           statusPanel = getStatusPanel(device);

           if ( statusPanel != null )
           {
               add(statusPanel);
           }
           
           if ( Tools.istAllEsEd(device)  && pgsPanel != null )
           {
               add(pgsPanel);
           }
           // Types that Tools.isPas accepts get the ETS action panel instead of a standard one.
           if( Tools.isPas(device) )
           {
        	   actionPanelETS = new EtsActionPanel();
        	   if(actionPanelETS != null)
        	   {
        		   add(actionPanelETS);
        	   }
           }
           else
           {
        	   actionPanel = getActionPanel(device);
        	   if ( actionPanel != null )
        	   {
        		   add(actionPanel);
        	   }
           }

       }

       // Every refresh, not only a rebuild, calls updatePanel on each existing sub-panel so it
       // reads the latest status.
       if ( statusPanel != null )
       {
           ((UpdateStatusInterface)statusPanel).updatePanel();
       }
       
       if ( actionPanel != null )
       {
           actionPanel.updatePanel();
       }
       
       if ( actionPanelETS != null )
       {
           actionPanelETS.updatePanel();
       }
       
       
       if ( pgsPanel != null )
       {
           ((UpdateStatusInterface)pgsPanel).updatePanel();
       }
       
       // validate lays out any newly added children, and repaint redraws the new icons and title.
       validate();
       repaint();
   }
   
   /**
    * Maps a device type number to its action panel. Several types share a panel class, and the
    * unlisted types get the TMS panel.
    */
   private ActionPanel getActionPanel(int device) 
   {
       ActionPanel panel;
       
       switch (device)
       {
       case 2:
       case 3:
       case 14:
       case 16:
       case 19:
            panel = new TmsActionPanel();
       break;
       
       case 4:
       case 18:
       case 27:
            panel = new Es200ActionPanel();
       break;
       
       case 5:
            panel = new SvpActionPanel();
       break;
       
       case 6:
            panel = new IOActionPanel();
       break;
       
       // These types get no action panel, so only the status panel and, where set, the mode panel
       // are shown.
       case 7:
            panel = null;
       break;
       
       case 8:
            panel = null;
       break;
       
       case 12:
       case 13:
       case 28:
            panel = new EdActionPanel();
       break;
       
       case 15:
            panel = null;
       break;
       
       case 32:
       case 33:
       case 54:
    	   panel = new ScuActionPanel();
       break;
       
       case 35:
            panel = null;
       break;
       
       case 41:
       case 42:
            panel = new ES2020ActionPanel();
       break;
       
       case 43:
            panel = null;
       break;
       
       default:
    	   panel = new TmsActionPanel();
       break;
       }
       
       return panel;
   }

   /**
    * Maps a device type number to its status panel. For three type groups it also creates the
    * matching mode-selection panel in pgsPanel.
    */
   private JPanel getStatusPanel(int device) 
   {
       JPanel panel;
       
       switch (device)
       {
       case 2:
       case 3:
       case 16:
       case 32:
       case 33:
       case 54:
            tmsStatusPanel = new TmsStatusPanel();
            panel = tmsStatusPanel;
       break;
       
       case 4:
       case 18:
       case 27:
            esStatusPanel = new Es200StatusPanel_II();
            pgsPanel = new Es200PgsPanel();
            panel = esStatusPanel;
       break;
       
       case 5:
            svpStatusPanel = new SvpStatusPanel();
            panel = svpStatusPanel;
       break;
       
       case 6:
            iOStatusPanel = new IOStatusPanel_II();
            panel = iOStatusPanel;
       break;
       
       case 7:
            te60StatusPanel = new Te60StatusPanel();
            panel = te60StatusPanel;
       break;
       
       case 8:
            te25StatusPanel = new Te25StatusPanel();
            panel = te25StatusPanel;
       break;
       
       case 12:
       case 13:
       case 28:
            esStatusPanel = new Es200StatusPanel_II();
            pgsPanel = new EdPgsPanel();
            panel = esStatusPanel;
       break;
       
       case 14:
       case 19:
             svpS4xStatusPanel = new SvpS4xStatusPanel();
             panel = svpS4xStatusPanel;
       break;
       
       case 15:
           smsStatusPanel = new SmsStatusPanel();
           panel = smsStatusPanel;
       break;
           
       case 35:
           scmc20StatusPanel = new Scmc20StatusPanel();
           panel = scmc20StatusPanel;
       break;
       
       case 41:
       case 42:
            es2020StatusPanel = new ES2020StatusPanel();
            pgsPanel = new ES2020PgsPanel();
            panel = es2020StatusPanel;
       break;
       
       case 43:
           scmc80StatusPanel = new Scmc80StatusPanel();
           panel = scmc80StatusPanel;
       break;
       
       // Unlisted types show no status panel.
       default:
            panel = null;
       break;
       }
       
       return panel;
   }
   
   /**
    * Action panel whose four buttons follow single bits of the first status byte, and whose
    * results are written to the leaf's on-flags.
    */
   private class TmsActionPanel extends ActionPanel implements UpdateStatusInterface
   {
       public TmsActionPanel()
       {
           super();
       }
       
       @Override
       public void updateButtonIcons()
       {
           String status = m_doorLeaf.getStatus();

           
           if( status == null || (status != null && status.length() < 6) )
           {
               setVoid();
           }
           else
           {
               int byte_1 = Integer.parseInt(status.substring(1, 3), 16);
               
               // Bit 0x02 drives button 1, 0x04 button 2, 0x08 button 3 and 0x01 button 4.
               // Example: byte_1 = 0x09 lights buttons 3 and 4 and clears the Kurzzeit and
               // Langzeit flags.
               if(isLedOn(byte_1, 0x2))  
               {
                   kommand_1.setIcon(Defines.ICON_KURZ_ON);
                   
                   m_doorLeaf.updateOnFlagKurzzeit(true);
               }
               else
               {
                   kommand_1.setIcon(Defines.ICON_KURZ);
                   
                   m_doorLeaf.updateOnFlagKurzzeit(false);
               }


               if(isLedOn(byte_1, 0x4))
               {
                   kommand_2.setIcon(Defines.ICON_LANG_ON);
                   
                   m_doorLeaf.updateOnFlagLangzeit(true);
               }
               else
               {
                   kommand_2.setIcon(Defines.ICON_LANG);
                   
                   m_doorLeaf.updateOnFlagLangzeit(false);
               }

               if(isLedOn(byte_1, 0x8))
               {
                   kommand_3.setIcon(Defines.ICON_DAUER_ON);
                   
                   m_doorLeaf.updateDauerOnFlag(true);
               }
               else
               {
                   kommand_3.setIcon(Defines.ICON_DAUER);
                   
                   m_doorLeaf.updateDauerOnFlag(false);
               }

               if(isLedOn(byte_1, 0x1))
               {
                   kommand_4.setIcon(Defines.ICON_LOCK_ON);
                   
                   m_doorLeaf.updateOnFlagVerriegeln(true);
               }
               else
               {
                   kommand_4.setIcon(Defines.ICON_LOCK);
                   
                   m_doorLeaf.updateOnFlagVerriegeln(false);
               }
           }
       }
   }
   
   /**
    * Overrides updatePanel completely: it sets tooltips from the TipTextButton parameters and
    * fixed icons, skipping the command, free-button and icon steps of the base class.
    */
   private class Te25ActionPanel extends ActionPanel implements UpdateStatusInterface
   {
       public Te25ActionPanel()
       {
           super();
       }
       
       @Override
       public void updatePanel()
       {
           kommand_1.setToolTipText(m_doorLeaf.getPanelParam("TipTextButton1"));
           kommand_2.setToolTipText(m_doorLeaf.getPanelParam("TipTextButton2"));
           kommand_3.setToolTipText(m_doorLeaf.getPanelParam("TipTextButton3"));
           kommand_4.setToolTipText(m_doorLeaf.getPanelParam("TipTextButton4"));
           
           kommand_3.setIcon(Defines.ICON_DAUER);
           kommand_4.setIcon(Defines.ICON_LOCK);
           
           setButtonsEnabled();
       }
   }

   /**
    * True when any bit of the mask is set in value. Example: value 0x42 with mask 64 (0x40) is
    * true.
    */
   private boolean isLedOn(int value, int mask)
   {
       if ((value & mask) != 0)
       {
           return true;
       }
       
       return false;
   }
   
   private ImageIcon isLedGrayGreen(int value, int mask)
   {
       if ((value & mask) != 0)
       {
           return Defines.GREEN_LED;
       }
       
       return Defines.GRAY_LED;
   }
   
   /**
    * The inverse of isLedGrayGreen: a clear bit shows green and a set bit shows yellow.
    */
   private ImageIcon isLedGreenYellow(int value, int mask)
   {
       if ((value & mask) == 0)
       {
           return Defines.GREEN_LED;
       }
       
       return Defines.YELLOW_LED;
   }

   /**
    * Maps the numbers 1-8 from a text to button icons. Non-numeric text is treated as 0, which,
    * like any unmapped number, gives null.
    */
   private ImageIcon indexToIcon(String value)
   {
       int index = 0;
       
       try
       {
           index = Integer.parseInt(value);
       }
       catch (NumberFormatException ex)
       {
           index = 0;
       }
       
       ImageIcon icon;
       
       switch (index)
       {
       case 1:
            icon = Defines.ICON_KURZ;
       break;
       
       case 2:
            icon = Defines.ICON_LANG;
       break;
       
       case 3:
            icon = Defines.ICON_DAUER;
       break;
       
       case 4:
            icon = Defines.ICON_LOCK;
       break;
       
       case 5:
            icon = Defines.ICON_A1;
       break;
       
       case 6:
            icon = Defines.ICON_A2;
       break;
       
       case 7:
            icon = Defines.ICON_A3;
       break;
       
       case 8:
            icon = Defines.ICON_A4;
       break;
       
       default:
            icon = null;
       break;
       }
       
       return icon;
   }
   
   /**
    * Evaluates the logic expression stored in the leaf's parameter logicIndex against the leaf's
    * status. It returns false when the expression is empty or cannot be parsed.
    */
   public boolean parseLogic( String logicIndex, DoorLeaf doorLeaf )
   {
       boolean result = false;
       String status = doorLeaf.getStatus();

       String x = "";
       
       try
       {
           x = doorLeaf.getPanelParam(logicIndex);
           
           // A missing or empty expression counts as false without touching the parser.
           if( x == null || x.length() == 0 )
           {
               return result;
           }
           
           // The parser is used through static parse and ReInit calls, so a single parser serves
           // every evaluation. A new one is built only when getInstance returns none.
           StatusInputParser parser = StatusInputParser.getInstance();
           
           if( parser == null )
           {
               parser = new StatusInputParser( x );
           }
           else
           {
               StatusInputParser.ReInit( new StringReader(x) );
           }
           
           // The status is set after the expression is loaded and before parse is called.
           parser.setStatus( status );
           result = StatusInputParser.parse();
       }
       catch (Exception ex)
       {
           ErrorMessage error = new ErrorMessage();
           error.setError(ex, false);
           
           String text = ReadIni.getText(4122, new String[] { ex.getMessage(), logicIndex });
           error.setError(text, true);
           
           // After an error the expression is cleared, so later refreshes see an empty parameter
           // and return false instead of reporting the same error again.
           doorLeaf.setPanelParam(logicIndex, "");
       }
       catch (TokenMgrError ex)
       {
           // TokenMgrError is caught separately because the Exception clause above does not cover
           // it. The message is reported the same way and the expression is cleared here too.
           ErrorMessage error = new ErrorMessage();
           
           String text = ReadIni.getText(4122, new String[] { ex.getMessage(), logicIndex });
           error.setError(text, true);
           
           doorLeaf.setPanelParam(logicIndex, "");
       }
       
       return result;
   }

    
   /**
    * Combines the five logic results into one bit field: Status1 to Status4 set 1, 2, 4 and 8, and
    * Status5 sets 0x10000000. Example: if only Status1Logic and Status3Logic are true, the result
    * is 5.
    */
   public int isIO_Logic_Alert() {
    
        int ret = 0;

        boolean b = false;
        
        String status = m_doorLeaf.getStatus();
        
        // With a status shorter than two hex pairs the parser is not called, and the result is 0.
        if (status.length() < 6)
        {
            ret = 0;
        }
        else {
            
            b = parseLogic("Status1Logic", m_doorLeaf);
            ret = b ? ret | 1 : ret;
            b = parseLogic("Status2Logic", m_doorLeaf);
            ret = b ? ret | 2 : ret;
            b = parseLogic("Status3Logic", m_doorLeaf);
            ret = b ? ret | 4 : ret;
            b = parseLogic("Status4Logic", m_doorLeaf);
            ret = b ? ret | 8 : ret;
            b = parseLogic("Status5Logic", m_doorLeaf);
            ret = b ? ret | 0x10000000 : ret;
            
        }

        return ret;
    }
    
    /**
     * Each of these five handlers sends only when the leaf grants the matching permission flag.
     * The id is passed through to ThreadCommand.
     */
    private final void jButtonKurzzeit_mouseClicked(int id)
    {
        if( m_doorLeaf.getKurzzeitFlag() )
        {
            tSend = new ThreadCommand(m_doorLeaf, id); // Kurzzeiteintrigelung
            tSend.start();
        }
        
        return;
    }
    
    private final void jButtonLangzeit_mouseClicked(int id)
    {
        if( m_doorLeaf.getLangzeitFlag() )
        {
            tSend = new ThreadCommand(m_doorLeaf, id); // Langzeiteintrigelung
            tSend.start();
        }

        return;
    }
    
    /**
     * ViewPanel buttons call this on a module's own DoorPanel, with id 4 and id 1. In both cases
     * the module's Dauer flag decides whether anything is sent.
     */
    private final void jButtonDauer_mouseClicked(int id)
    {
        if( m_doorLeaf.getDauerFlag() )
        {
            tSend = new ThreadCommand(m_doorLeaf, id); // Dauereintrigelung
            tSend.start();
        }
        
        return;
    }
    
    public final void jButtonVerriegeln_mouseClicked(int id)
    {
        if( m_doorLeaf.getVerriegelnFlag() )
        {
            tSend = new ThreadCommand(m_doorLeaf, id);
            tSend.start();
        }
        
        return;
    }
    
    private final void jButtonFrei_mouseClicked(int id)
    {
        if( m_doorLeaf.getFreeFlag() )
        {
            tSend = new ThreadCommand(m_doorLeaf, id); // Frei
            tSend.start();
        }
        
        return;
    }
    
    
    /**
     * Same caption rule as ActionPanel.getCommandText. getTelegram calls it through the leaf's
     * DoorPanel to name its telegrams.
     */
    public String getCommandText(int buttonId)
    {
           String cmd = "";
           
           switch (buttonId)
           {
           case 1:
                cmd = m_doorLeaf.getPanelParam("TextButton1");
           break;
           
           case 2:
                cmd = m_doorLeaf.getPanelParam("TextButton2");
           break;
           
           case 3:
                cmd = m_doorLeaf.getPanelParam("TextButton3");
           break;
           
           case 4:
                cmd = m_doorLeaf.getPanelParam("TextButton4");
           break;
           
           case 5:
                cmd = m_doorLeaf.getFreiName();
           break;
           
           default:
           break;
           
           }
           
           if( !m_doorLeaf.isButton(buttonId) && m_doorLeaf.isButtonOn(buttonId) )
           {
               cmd = cmd + " " + ReadIni.getText(871);
           }
           else
           {
               cmd = cmd + " " + ReadIni.getText(870);
           }
           
           return cmd;

    }
    
    /**
     * Turns a button press into up to two Telegram objects of type 86. Each is stored through
     * FastSQL first to get its number. Each telegram carries an SQL update that records the button
     * state in doorpanel_param after the device acknowledges it. Any exception makes the result
     * null.
     */
    public final Telegram[] getTelegram(int buttonId)
    {
        FastSQL sql = new FastSQL();
        Telegram[] telegrams = new Telegram[2];
        DoorDeviceAddress door = new DoorDeviceAddress();
        
        StringBuffer query = new StringBuffer(128);
        
        // The statement is released after the try block, which both catch blocks fall through to,
        // so it is released on success and on failure.
        Statement stmt = FastSQL.getStatement();
        
        try
        {
            door.updateDeviceInfo( m_doorLeaf.getAddress(), true );
            
            String cmd = getCommand(buttonId);
            
            // The command is stored first, and the number it returns is put on the telegram.
            int lfNr = sql.setTelegramToDb(cmd, door, 86);
            
            telegrams[0] = new Telegram( door, (byte) 86 );
            telegrams[0].setLfNr(lfNr);
            telegrams[0].setName(m_doorLeaf.getDoorPanel().getCommandText(buttonId));
            // The timeout is an absolute time: the current time plus the door's timeout.
            telegrams[0].setTimeOut(System.currentTimeMillis() + door.getTimeout());
            telegrams[0].setAddress(door.getAddress());

            query = new StringBuffer();
            // Example: button 2, an ON command and address 12 give "UPDATE doorpanel_param SET A2
            // = 1 Where Address = 12".
            query.append("UPDATE doorpanel_param ");
            query.append("SET " + "A" + buttonId + " = " + (isCommandOn(buttonId) ? "1" : "0") + " ");
            query.append("Where Address = " + m_doorLeaf.getAddress());
            
            telegrams[0].setAfterAckQuery(query.toString());
            
            // Bei A5 -> 0 und 1 !!
            telegrams[1] = null;
            
            // A second telegram is built only for the free button, id 5, when the leaf reports it
            // as a button and the command chosen is ON. It sends the OFF string and resets A5 to
            // 0.
            if ( buttonId == 5 && m_doorLeaf.isButton(buttonId) && isCommandOn(buttonId) )
            {
                // isCommandOn is false when actionPanel is null, so this branch only runs with an
                // action panel present.
                cmd = actionPanel.getOffCommand(buttonId);
                
                lfNr = sql.setTelegramToDb(cmd, door, 86);

                telegrams[1] = new Telegram( door, (byte) 86 );
                telegrams[1].setLfNr(lfNr);
                telegrams[1].setName(m_doorLeaf.getDoorPanel().getCommandText(buttonId));
                telegrams[1].setTimeOut(System.currentTimeMillis() + door.getTimeout());
                telegrams[1].setAddress(door.getAddress());

                query = new StringBuffer();
                query.append("UPDATE doorpanel_param ");
                query.append("SET " + "A" + buttonId + " = 0 ");
                query.append("Where Address = " + m_doorLeaf.getAddress());

                telegrams[1].setAfterAckQuery(query.toString());
            }
        }
        catch (SQLException ex)
        {
            // Before reporting the error, FastSQL.testDatabaseLost gets a chance to react to a
            // lost database connection.
            FastSQL.testDatabaseLost(ex);
            
            ErrorMessage error = new ErrorMessage();
            error.setError(ex, true);
            telegrams = null;
        }
        catch (Exception ex)
        {
            ErrorMessage error = new ErrorMessage();
            error.setError(ex, true);
            telegrams = null;
        }
        
        FastSQL.releaseStatement(stmt);
        
        return telegrams;
    }
    
    /**
     * Compares the command getCommand would send with the ON string. Where a panel's ON and OFF
     * strings are equal, as the base setButtonCommands sets them for buttons 1-4, this is true
     * whichever branch getCommand took.
     */
    private boolean isCommandOn(int buttonId)
    {
        boolean ret = false;
        
        if ( actionPanel != null )
        {
            ret = actionPanel.getCommand(buttonId).equals(actionPanel.getOnCommand(buttonId));
        }
        
        return ret;
    }
    
    /**
     * Shortens a name until it fits 149 pixels in FONT2. Each pass removes six characters and adds
     * "...", so the text shrinks by three characters a pass and is measured again. Example: a
     * 30-character name that is too wide becomes 27 characters, then 24, and so on until it fits.
     */
    private final String fitToWidth(String value)
    {
        StringBuffer name = new StringBuffer(value);
        
        FontMetrics fontmetrics = this.getFontMetrics(FONT2);
        
        int width = fontmetrics.stringWidth(value);
        final int maxTextWidth = PANEL_SIZE.width - 11;
        
        while (width > maxTextWidth)
        {
            name.setLength(name.length() - 6);
            name.append("...");
            width = fontmetrics.stringWidth(name.toString());
        }
        
        return name.toString();
    }
    
    public final DoorLeaf getDoorLeaf()
    {
        return m_doorLeaf;
    }
    
    /**
     * A button that carries the numeric id its mouse adapter uses to pick a command.
     */
    public final class MyButton extends JButton
    {
        private int id = 0;
        
        public MyButton(Icon icon)
        {
            super(icon);
        }
        
        public void setId(int id)
        {
            this.id = id;
        }
        
        public int getId()
        {
            return id;
        }
    }
    
    /**
     * Status label that knows which panel parameter holds its hex mask. It draws itself from that
     * mask as an LED icon or a background colour.
     */
    private class MyLabel extends JLabel
    {
        /**
         * The threshold read by update2Firmware. It is set in the constructor and not changed
         * afterwards.
         */
        private double firmware;
        private String statusLogic;
        
        public MyLabel(String labelText, String p_statusLogic, double p_firmware)
        {
            super(labelText);
            
            firmware = p_firmware;
            statusLogic = p_statusLogic;
            
            iniIO_Label();
        }
        
        private final void iniIO_Label()
        {
            setForeground(Color.black);
            setBorder(BorderFactory.createEmptyBorder());
            setOpaque(true);
            
            if( ReadIni.getWithIcon() )
            {
                setIcon(Defines.GRAY_LED);
            }
            else
            {
                setIcon(null);
                setBackground(Tools.getColor(0));
            }
            
            setMinimumSize(LABEL_IO_SIZE);
            setPreferredSize(LABEL_IO_SIZE);
        }
        
        /**
         * Reads the mask as a hexadecimal int. A value above 7FFFFFFF or a non-hex value reads as
         * 0, while isSignalActiv's parseLong accepts the larger range.
         */
        private int getSignalLogic(DoorLeaf p_doorLeaf)
        {
            int mask = 0;
            
            try
            {
                mask = Integer.parseInt(p_doorLeaf.getPanelParam(statusLogic), 16);
            }
            catch (NumberFormatException ex)
            {
                mask = 0;
            }
            
            return mask;
        }
        
        /**
         * Hides the label when its mask parameter is exactly offValue. This overload takes a
         * DoorLeaf, so it does not replace JComponent.setVisible(boolean).
         */
        public void setVisible(DoorLeaf m_doorLeaf, String offValue)
        {
            super.setVisible(!m_doorLeaf.getPanelParam(statusLogic).equals(offValue));
        }
        
        /**
         * The label is hidden only when the leaf reports a known firmware, one other than 0.0,
         * that fails the threshold. An unknown firmware keeps it visible.
         */
        public void update2Firmware(DoorLeaf p_doorLeaf)
        {
            if( !p_doorLeaf.isFirmwareOk(firmware) && p_doorLeaf.getFirmwareDouble() != 0.0 )
            {
                setVisible(false);
            }
            else
            {
                setVisible(true);
            }
        }
        
        /**
         * Turns the parameter name back into LED number 1-5 for the Tools colour and icon lookups.
         * Any other name gives 0.
         */
        public int getLedMask()
        {
            int ret = 0;
            
            if ( statusLogic.equalsIgnoreCase("Status1Logic") )
            {
                ret = 1;
            }
            else if ( statusLogic.equalsIgnoreCase("Status2Logic") )
            {
                ret = 2;
            }
            else if ( statusLogic.equalsIgnoreCase("Status3Logic") )
            {
                ret = 3;
            }
            else if ( statusLogic.equalsIgnoreCase("Status4Logic") )
            {
                ret = 4;
            }
            else if ( statusLogic.equalsIgnoreCase("Status5Logic") )
            {
                ret = 5;
            }
            
            return ret;
        }
        
        private void setSignalIcon(DoorLeaf p_doorLeaf)
        {
            boolean b = isSignalActiv(p_doorLeaf);
            
            setIcon(Tools.getLabelStatusLed(b, getLedMask(), p_doorLeaf));
        }
        
        /**
         * Draws the masked-status result as an icon or as a background colour, following the
         * global ReadIni icon setting.
         */
        private void setSignalIconColor(DoorLeaf p_doorLeaf)
        {
            boolean b = isSignalActiv(p_doorLeaf);
            
            if( ReadIni.getWithIcon() )
            {
                setIcon(Tools.getLabelStatusLed(b, getLedMask(), p_doorLeaf));
            }
            else
            {
                setIcon(null);
                setBackground(Tools.getLabelStatusColor(b, getLedMask(), p_doorLeaf));
            }
        }
        
        /**
         * Uses the logic expression instead of the bit mask. The tooltip shows text entry 4018
         * followed by the expression itself.
         */
        private void setLogicSignalIcon(DoorLeaf p_doorLeaf)
        {
            boolean b = parseLogic(statusLogic, m_doorLeaf);
            
            if( ReadIni.getWithIcon() )
            {
                setIcon(Tools.getLabelStatusLed(b, getLedMask(), p_doorLeaf));
            }
            else
            {
                setIcon(null);
                setBackground(Tools.getLabelStatusColor(b, getLedMask(), p_doorLeaf));
            }
            
            setToolTipText(ReadIni.getText(4018) + m_doorLeaf.getPanelParam(statusLogic));
        }
        
        /**
         * The same drawing as setSignalIconColor but with the result inverted, so the LED is lit
         * when none of the masked bits are set.
         */
        private void setNotSignalIcon(DoorLeaf p_doorLeaf)
        {
            boolean b = !isSignalActiv(p_doorLeaf);
            
            if( ReadIni.getWithIcon() )
            {
                setIcon(Tools.getLabelStatusLed(b, getLedMask(), p_doorLeaf));
            }
            else
            {
                setIcon(null);
                setBackground(Tools.getLabelStatusColor(b, getLedMask(), p_doorLeaf));
            }
        }
        
        public void setAlertIcon(boolean value, DoorLeaf p_doorLeaf)
        {
            if( ReadIni.getWithIcon() )
            {
                setIcon(Tools.getLabelStatusLed(value, getLedMask(), p_doorLeaf));
            }
            else
            {
                setIcon(null);
                setBackground(Tools.getLabelStatusColor(value, getLedMask(), p_doorLeaf));
            }
        }
        
        /**
         * Active when any bit of the hex mask is set in the leaf's door panel status. Example:
         * mask "00000100" is 0x100, and a status of 0x0301 gives 0x100, which is active.
         */
        public boolean isSignalActiv(DoorLeaf p_doorLeaf)
        {
            boolean activ = false;
            long status = 0L;
            long mask = 0L;
            
            status = p_doorLeaf.getDoorPanelStatus();
            
            try
            {
                mask = Long.parseLong(p_doorLeaf.getPanelParam(statusLogic), 16);
            }
            catch (NumberFormatException ex)
            {
                mask = 0L;
            }
            
            activ = (status & mask) != 0L;
            
            return activ;
        }
        
        /**
         * Matches the whole parsed mask against one exact value, not single bits.
         */
        private boolean isSignalLogicSignal(DoorLeaf p_doorLeaf, int p_signal)
        {
            if ( getSignalLogic(p_doorLeaf) == p_signal )
            {
                return true;
            }
            
            return false;
        }
    }
    
    /**
     * One module slot in the six- and eight-slot panels. Three LEDs show the module's alert,
     * closed and open state, and two buttons send commands to the module's own DoorPanel.
     */
    private class ViewPanel extends JPanel implements ActionListener
    {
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
        
        /**
         * The slot number, from 1 up. It picks the module that the two buttons act on.
         */
        int index = 0;
        
        /**
         * Set by updateView. Until the first update it is null, and button presses do nothing.
         */
        DoorLeaf te60doorLeaf;
        
        public ViewPanel(int index)
        {
            this.index = index;
            setLayout(new FlowLayout(FlowLayout.CENTER, 6, 0));
            
            TmsTitledBorder tmsTitledBorder = new TmsTitledBorder(0);
            
            Insets insets = new Insets(5, 5, 5, 5);
            tmsTitledBorder.setInsets(insets);
            
            setBorder(tmsTitledBorder);
            setPreferredSize(new Dimension(130, 25));
            
            Dimension buttonDim = new Dimension(16, 16);
            
            // The icons are loaded from the class path with ClassLoader.getSystemResource. Each
            // ViewPanel loads its own copies.
            activIcon_1 = new ImageIcon(ClassLoader.getSystemResource("bilder/tastezu_hell.png"));
            pasivIcon_1 = new ImageIcon(ClassLoader.getSystemResource("bilder/tastezu.png"));
            activIcon_2 = new ImageIcon(ClassLoader.getSystemResource("bilder/tasteauf_hell.png"));
            pasivIcon_2 = new ImageIcon(ClassLoader.getSystemResource("bilder/tasteauf.png"));
            
            button1 = new JButton(pasivIcon_1); // Zutaste
            button2 = new JButton(pasivIcon_2); // Auftaste
            
            button1.setPreferredSize(buttonDim);
            button2.setPreferredSize(buttonDim);
            
            button1.addActionListener(this);
            button2.addActionListener(this);
            
            label1 = createIconLabel(1); // Alarm
            label2 = createIconLabel(2); // Zu
            label3 = createIconLabel(3); // Auf
            // The text label shows the slot number.
            label4 = createTextLabel(4, "" + index);
            
            add(label1);
            add(label2);
            add(label3);
            add(label4);

            add(button1);
            add(button2);
        }
        
        private JLabel createTextLabel(int number, int textNumber)
        {
            String text = ReadIni.getText(textNumber);
            JLabel label = new JLabel(text);
            
            label.setName(Integer.toString(number));
            label.setPreferredSize(new Dimension(6, 16));
            
            return label;
        }
        
        private JLabel createTextLabel(int number, String text)
        {
            JLabel label = new JLabel(text);
            
            label.setName(Integer.toString(number));
            label.setPreferredSize(new Dimension(6, 16));
            
            return label;
        }
        
        private JLabel createIconLabel(int number)
        {
            JLabel label = new JLabel();
            
            label.setIcon(Defines.GRAY_LED);
            label.setName(Integer.toString(number));
            
            return label;
        }
        
        /**
         * Resets the LEDs and both buttons to the unlit state.
         */
        public void setVoid()
        {
            label1.setIcon(Defines.GRAY_LED);
            label2.setIcon(Defines.GRAY_LED);
            label3.setIcon(Defines.GRAY_LED);
            button1.setIcon(pasivIcon_1);
            button2.setIcon(pasivIcon_2);
        }

        /**
         * The buttons show the state only for the slot that the leaf's first status byte names.
         * The LEDs are taken from the module in slot id, whatever that byte says.
         */
        public void updateView(DoorLeaf te60doorLeaf, int id)
        {
            this.te60doorLeaf = te60doorLeaf;
            
            String status = te60doorLeaf.getStatus();
            int byte_1 = te60doorLeaf.getStatusByte_1();
            
            // Example: byte_1 = 3 in the view for slot 3 reads byte_2. Bit 0x02 lights the first
            // button and bit 0x01 the second. Views for other slots keep their previous button
            // icons.
            if( status.length() > 5 && byte_1 == id )
            {
                int byte_2 = te60doorLeaf.getStatusByte_2();
                
                if( (byte_2 & 0x02) != 0 )
                {
                    button1.setIcon(activIcon_1);
                }
                else
                {
                    button1.setIcon(pasivIcon_1);
                }
                
                if( (byte_2 & 0x01) != 0 )
                {
                    button2.setIcon(activIcon_2);
                }
                else
                {
                    button2.setIcon(pasivIcon_2);
                }
            }
            
            // A missing module leaves device null and gives gray LEDs, because each icon helper
            // checks the module before reading it.
            DoorLeaf doorLeaf = te60doorLeaf.getModul(id);
            
            String device = null;
            
            if (doorLeaf != null)
            {
                setToolTipText(ReadIni.getText(4107) + id + " - " + doorLeaf.getName());
                device = te60doorLeaf.getModulType(id);
            }

            label1.setIcon(getAlertIcon4Status(doorLeaf, device));
            label2.setIcon(getCloseIcon4Status(doorLeaf, device));
            label3.setIcon(getOpenIcon4Status(doorLeaf, device));
            
        }
        
        private Icon getOpenIcon4Status(DoorLeaf doorLeaf, String device)
        {
            Icon icon = Defines.GRAY_LED;
            
            // Unlike the closed and alert LEDs, the open LED also needs the module to report an
            // available status.
            if (doorLeaf != null && doorLeaf.isStatusAvailable())
            {
                boolean open = doorLeaf.isUnlock(device);
                
                if (open)
                {
                    icon = Defines.GREEN_LED;
                }
                
            }
            
            return icon;
        }

        private Icon getCloseIcon4Status(DoorLeaf doorLeaf, String device)
        {
            Icon icon = Defines.GRAY_LED;
            
            if (doorLeaf != null)
            {
                boolean open = doorLeaf.isLock(device);
                
                if (open)
                {
                    icon = Defines.RED_LED;
                }
                
            }
            
            return icon;
        }
        
        private Icon getAlertIcon4Status(DoorLeaf doorLeaf, String device)
        {
            Icon icon = Defines.GRAY_LED;
            
            if (doorLeaf != null)
            {
                boolean alert = doorLeaf.isAlert();
                
                if (alert)
                {
                    icon = Defines.YELLOW_LED;
                }
            }
            
            return icon;
        }

        /**
         * Both buttons call the Dauer handler on the module's own DoorPanel, the first with id 4
         * and the second with id 1. That module's Dauer flag decides whether a command is sent.
         */
        @Override
        public void actionPerformed(ActionEvent event)
        {
            Object obj = event.getSource();
            
            if( obj == button1 )
            {
                if (te60doorLeaf != null)
                {
                    DoorLeaf doorLeaf = te60doorLeaf.getModul(index);
                    
                    if (doorLeaf != null)
                    {
                        doorLeaf.getDoorPanel().jButtonDauer_mouseClicked(4);
                    }
                }
            }
            else if( obj == button2 )
            {
                if (te60doorLeaf != null)
                {
                    DoorLeaf doorLeaf = te60doorLeaf.getModul(index);
                    
                    if (doorLeaf != null)
                    {
                        doorLeaf.getDoorPanel().jButtonDauer_mouseClicked(1);
                    }
                }
            }
        }
    }
    
    /**
     * Returns true unless a confirmation is needed and refused. Only ES200 types with FST active,
     * sending the command that isAusCmd recognises, are asked. Every other case passes unchanged.
     */
    public boolean testeNorm(String cmd)
     {
     	// Normsicherung ES200
     	boolean ret = true;
             
             if(Tools.isES200(m_doorLeaf.getDeviceTyp()) && m_doorLeaf.isFstActiv())
     	    {
                 if (isAusCmd(cmd))
                 {
     	            String question = ReadIni.getText(5571);
     	    	    Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
     			 // The dialog offers two texts, with the second preselected. showOptionDialog
     			 // returns the index of the chosen option, or -1 when the dialog is closed.
     			 int choice = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question,
     			    ReadIni.getText(101), JOptionPane.YES_NO_OPTION,
     			    JOptionPane.WARNING_MESSAGE, null, options, options[1]);
     			    
                     // Only the first option allows the send. Choosing the second or closing the
                     // dialog blocks it.
                     if ( choice == 0 )
     			 {
     				 ret = true;
     			 }
     	         else
     	         {
                     ret = false;
     	         }
                 
                 }
     	    }
             
             return ret;
             
     }
     
     /**
      * An exact, case-insensitive match with " 00 04", leading space included. Strings with other
      * spacing do not match.
      */
     private boolean isAusCmd( String cmd )
     {
         boolean ret = false;
         
         if( cmd.equalsIgnoreCase(" 00 04") )
         {
             ret = true;
         }
         
         return ret;
     }
    
}
