/*
 * Shows the status of one block as a Swing panel, with a lintel section across the top row and
 * four ceiling sections in a two-by-two grid beneath it. Updates arrive either as a TelegramFrame
 * or as a string of hexadecimal fields. A TelegramFrame is used only when it is telegram type 66
 * for this block address. Both paths create the five sections on first use, rebuild the outer
 * layout, then decode status bytes into LED icons and counter texts. One GridBagLayout and one
 * constraints field are shared by the outer panel and every section. updateLintel must run before
 * the counter updates, because they read the flag it sets.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/*******************************************************************************
 * Class       : DcwRS
 *******************************************************************************
 */
public class DcwRS implements UpdateInterface, UpdateParticipantInterface
{
    /**
     * Dcw Blockadresse
     */
    private int BLOCK_ADDRESS = 0x90;

    /**
     * Panel
     */
    private LintelMessenger lintelMessenger;
    /**
     * The four ceiling sections are placed as 1 top-left, 2 top-right, 3 bottom-left and 4
     * bottom-right. Sections 1 and 3 decode the low nibble of their status byte, and sections 2
     * and 4 decode the high nibble of that same byte.
     */
    private CeilingMessenger ceilingMessenger1;
    private CeilingMessenger ceilingMessenger2;
    private CeilingMessenger ceilingMessenger3;
    private CeilingMessenger ceilingMessenger4;

    /**
     * GribBag
     */
    private GridBagLayout gbl = new GridBagLayout();
    
    /***
     * gridBagConstruiert 
     */
    private GridBagConstraints gbc;

    /**
     * Panel
     */
    private JPanel panel;

    /*******************************************************************************
     * Konstructor 
     *------------------------------------------------------------------------------
     *
     */
    public DcwRS(int address)
    {
        // Replaces the 0x90 default. updateStatus compares this value with the telegram's address,
        // and getBlockAddress returns it.
        BLOCK_ADDRESS = address;
        // The outer panel and every section panel built later use this same gbl instance.
        // GridBagLayout keeps constraints per component, so one instance can serve several
        // containers as long as each component is registered with setConstraints before it is
        // added.
        panel = new JPanel(gbl);
        // The dismiss delay is set on the shared ToolTipManager, so it applies to every tooltip in
        // the application, not only to this panel.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    /*******************************************************************************
     * Erstellt Gridbagconstraints
     *------------------------------------------------------------------------------
     *@param x
     *@param y
     *@param dx
     *@param dy
     *@param weightx
     *@param weighty
     *@return gridbagconstraints
     */
    private GridBagConstraints makegbc(int x, int y, int dx, int dy, double weightx, double weighty)
    {
        // A fresh object is made per call. Callers then change the anchor on the result, and
        // gbl.setConstraints stores a copy, so reassigning the gbc field afterwards does not alter
        // components already placed.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = dx;
        gbc.gridheight = dy;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        // Only five pixels of left spacing are added, so neighbouring columns are separated while
        // rows stay flush.
        gbc.insets = new Insets(0, 5, 0, 0);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        // LINE_START with NONE keeps each label at its preferred size against the leading edge.
        // The outer layout overrides the anchor with CENTER for the sections.
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;

        return gbc;
    }

    /**
     *  Aktualisiert die Anzeige aus dem Telegramm-String
     */
    @Override
    public void updateStatusParticipant(String telegram)
    {

        // The sections are built on the first update rather than in the constructor, so getPanel
        // returns an empty panel until one of the two update methods has run. The numbers passed
        // are title text numbers, looked up through ReadIni.getText.
        if (null == lintelMessenger)
        {
            lintelMessenger = new LintelMessenger(1983);
        }
        if (null == ceilingMessenger1)
        {
            ceilingMessenger1 = new CeilingMessenger(1979);
        }
        if (null == ceilingMessenger2)
        {
            ceilingMessenger2 = new CeilingMessenger(1980);
        }
        if (null == ceilingMessenger3)
        {
            ceilingMessenger3 = new CeilingMessenger(1981);
        }
        if (null == ceilingMessenger4)
        {
            ceilingMessenger4 = new CeilingMessenger(1982);
        }

        // The outer layout is rebuilt on every call from the same five section objects, so each
        // section keeps the icons and texts set by earlier updates.
        panel.removeAll();
        // A width of 2 lets the lintel section span both columns of row 0, above the ceiling grid.
        gbc = makegbc(0, 0, 2, 1, 0.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(lintelMessenger.getPanel(), gbc);
        panel.add(lintelMessenger.getPanel());

        // Column 0 holds sections 1 and 3 in rows 1 and 2, and column 1, set up below, holds
        // sections 2 and 4.
        gbc = makegbc(0, 1, 1, 1, 0.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger1.getPanel(), gbc);
        panel.add(ceilingMessenger1.getPanel());

        gbc = makegbc(0, 2, 1, 1, 0.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger3.getPanel(), gbc);
        panel.add(ceilingMessenger3.getPanel());

        gbc = makegbc(1, 1, 1, 1, 0.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger2.getPanel(), gbc);
        panel.add(ceilingMessenger2.getPanel());

        gbc = makegbc(1, 2, 1, 1, 0.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger4.getPanel(), gbc);
        panel.add(ceilingMessenger4.getPanel());

        // Update status bytes
        lintelMessenger.updateLintel(toInteger(telegram.substring(1, 3)));
        // Fields are read at fixed character positions: a two-character hex byte at index 1 to 2,
        // then five characters at index 4 to 8 holding two bytes with a separator. toInteger
        // removes that separator when it is a space, e.g. "01 2C" becomes 0x012C, which is 300.
        lintelMessenger.updateLintelOperating(toInteger(telegram.substring(4, 9)));
        lintelMessenger.updateLintelService(toInteger(telegram.substring(10,15)));
        lintelMessenger.updateSoiling(toInteger(telegram.substring(16,18)));
        // Both top-row sections read the same field. updateLO uses bits 0 to 3 and updateHI uses
        // bits 4 to 7. For example, 0x35 gives section 1 enabled with a gray test LED and a yellow
        // soiling LED, and section 2 enabled with a green test LED and a green soiling LED.
        ceilingMessenger1.updateLO(toInteger(telegram.substring(19,21)));
        ceilingMessenger2.updateHI(toInteger(telegram.substring(19,21)));
        ceilingMessenger3.updateLO(toInteger(telegram.substring(22,24)));
        ceilingMessenger4.updateHI(toInteger(telegram.substring(22,25)));  
        // The error counter is updated whatever the lintel enable bit says, unlike the three
        // counters before it.
        lintelMessenger.updateError(toInteger(telegram.substring(25, 27)));

        // updateUI runs after all children are re-added and changed, so the rebuilt layout and the
        // new icons and texts appear in one refresh.
        panel.updateUI();
    }

    /**
     *  Aktualisiert die Anzeige aus dem Telegramm
     */
    @Override
    public void updateStatus(TelegramFrame telegram)
    {

        // Same creation and layout rebuild as in updateStatusParticipant. Both update methods must
        // keep the same grid positions, or the arrangement would depend on which path ran last.
        if (null == lintelMessenger)
        {
            lintelMessenger = new LintelMessenger(1983);
        }
        if (null == ceilingMessenger1)
        {
            ceilingMessenger1 = new CeilingMessenger(1979);
        }
        if (null == ceilingMessenger2)
        {
            ceilingMessenger2 = new CeilingMessenger(1980);
        }
        if (null == ceilingMessenger3)
        {
            ceilingMessenger3 = new CeilingMessenger(1981);
        }
        if (null == ceilingMessenger4)
        {
            ceilingMessenger4 = new CeilingMessenger(1982);
        }

        panel.removeAll();
        gbc = makegbc(0, 0, 2, 1, 0.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(lintelMessenger.getPanel(), gbc);
        panel.add(lintelMessenger.getPanel());

        gbc = makegbc(0, 1, 1, 1, 0.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger1.getPanel(), gbc);
        panel.add(ceilingMessenger1.getPanel());

        gbc = makegbc(0, 2, 1, 1, 0.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger3.getPanel(), gbc);
        panel.add(ceilingMessenger3.getPanel());

        gbc = makegbc(1, 1, 1, 1, 0.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger2.getPanel(), gbc);
        panel.add(ceilingMessenger2.getPanel());

        gbc = makegbc(1, 2, 1, 1, 0.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(ceilingMessenger4.getPanel(), gbc);
        panel.add(ceilingMessenger4.getPanel());

        // A null telegram, or any telegram type other than 66, goes to the error branch. A type-66
        // telegram for another block address is ignored without an error, although the layout has
        // already been rebuilt above.
        if (telegram != null && telegram.isTlg(66))
        {
            if (telegram.isDcwAddress(BLOCK_ADDRESS))
            {
                // The byte indices mirror the string path: 1 is the lintel flags, 2 and 4 are the
                // 16-bit operating and service values, 6 is soiling, 7 and 9 are the ceiling
                // status bytes, and 10 is the error count.
                lintelMessenger.updateLintel(telegram.getDcwByteAt(1));
                lintelMessenger.updateLintelOperating(telegram.getDcwIntAt(2));
                lintelMessenger.updateLintelService(telegram.getDcwIntAt(4));
                lintelMessenger.updateSoiling(telegram.getDcwByteAt(6));
                // Index 7 feeds both top-row sections and index 9 feeds both bottom-row sections;
                // updateLO and updateHI split each byte into nibbles.
                ceilingMessenger1.updateLO(telegram.getDcwByteAt(7));
                ceilingMessenger2.updateHI(telegram.getDcwByteAt(7));
                ceilingMessenger3.updateLO(telegram.getDcwByteAt(9));
                ceilingMessenger4.updateHI(telegram.getDcwByteAt(9));
                lintelMessenger.updateError(telegram.getDcwByteAt(10));

                // The refresh happens only when this block's data was applied.
                panel.updateUI();
            }
        }
        else
        {
            // Error 3032 is raised with the flag set to true. The log line includes the telegram's
            // string form, which reads null for a null reference.
            ErrorMessage error = new ErrorMessage();
            error.setError(3032, true);
            // Anzeigen vom Fehlertext und Eintrag in Logfile!
            error.setLog("DcwIO.update()- Telegramm:'" + telegram + "'");
        }
    }

    /**
     * @see com.dalrato.tmssoft.visual.interfaces.UpdateInterface#getBlockAddress()
     */
    @Override
    public int getBlockAddress()
    {
        // Returns the address given to the constructor, the same value updateStatus uses to filter
        // telegrams.
        return BLOCK_ADDRESS;
    }

    /*********************************************************************
     * Wird von dieser Anzeige nicht verwendet.
     * @param p_dcwLeaf
     *******************************************************************/
    @Override
    public void setParticipantAddress(Object p_dcwLeaf)
    {}

    /**
     * Setzt den Status fuer diese Komponente auf enabled oder disabled
     * @param state 0:Disabled, sonst Enabled
     */
    @Override
    public void setEnabled(int address, int state)
    {

        // Only the lintel section is switched, and the address argument is not read. The four
        // ceiling sections keep whatever state their last status byte gave them. The lintel
        // section exists only after the first update, so this must be called after one of the
        // update methods has run.
        if (state == 0)
        {
            lintelMessenger.setEnabled(false);
        }
        else
        {
            lintelMessenger.setEnabled(true);
        }
    }

    
    /**
     *  Erzeugt aus einem String Sechzenwert ein Intwert
     * @param value String Inputwert
     * @return in Ausgabewert
     */
    private int toInteger(String value)
    {
       int status = 0;
       // Spaces are stripped and the rest is parsed as base 16, e.g. "01 2C" gives 300.
       // Integer.parseInt throws NumberFormatException on an empty or non-hex string, and nothing
       // here catches it, so such input ends the update partway through.
       String digits = value.replaceAll(" ","");
       status = Integer.parseInt(digits,16);
       return status; 
    }
    
    /**
     * @return Returns the panel.
     */
    @Override
    public JPanel getPanel()
    {
        // Empty until the first update adds the five sections.
        return panel;
    }

    /**
     * @param panel The panel to set.
     */
    public void setPanel(JPanel panel)
    {
        // Replacing the panel does not move the sections into it; the next update clears and fills
        // whichever panel this field then holds.
        this.panel = panel;
    }

    /*******************************************************************************
     * Innere Klasse Lintel Messenger
     *------------------------------------------------------------------------------
     *
     */
    private class LintelMessenger
    {

        //******************************************************************************************************************************************************
        // private Felder
        //******************************************************************************************************************************************************
        private JLabelBlack smoke;

        private JLabelBlack extern;

        private JLabelBlack fault;

        private JLabelBlack mamual;

        private JLabelBlack reset;
        private JLabelBlack resetValue;

        private JLabelBlack doorClosed;
        /**
         * Unlike the LED labels, this plain JLabel shows only an icon. Bit 0x40 of the lintel
         * status switches it between Defines.OPEN and Defines.CLOSE.
         */
        private JLabel doorClosedIcon;
        
        private JLabelBlack operatingHours;
        private CounterLabel operatingHoursCounter;

        private JLabelBlack service;
        private CounterLabel serviceTime;

        private JLabelBlack soiling;
        private CounterLabel soilingDegree;
        
        private JLabelBlack errorCounter;
        private CounterLabel counter;

        private JPanel panel = null;

        private TmsTitledBorder border;

        /**
         * Set by updateLintel from bit 0 and read by the three counter updates that follow it. It
         * starts false, so those counters are not written until a status with bit 0 set arrives.
         */
        boolean lintelEnabled = false;

        public LintelMessenger(int title)
        {
            // RS Panel
            Dimension dimension = new Dimension(405, 200);

            //*************************
            //Linke Panele
            //smoke

            smoke = new JLabelBlack(516, Defines.GRAY_LED);

            //extern
            extern = new JLabelBlack(1973, Defines.GRAY_LED);

            //Stoerung
            fault = new JLabelBlack(525, Defines.GRAY_LED);

            //Manual
            mamual = new JLabelBlack(1974, Defines.GRAY_LED);

            //Reset
            reset = new JLabelBlack(1975);

            //Open/ close auswertung
            resetValue = new JLabelBlack(1976);
            // Blue text sets the evaluation value apart from the black captions. updateLintel
            // replaces its text according to bit 0x20.
            resetValue.setForeground(Color.BLUE);

            // Tuer Oben
            doorClosed = new JLabelBlack(4059, Defines.GRAY_LED);
            // This starting icon matches the case where bit 0x40 is set.
            doorClosedIcon = new JLabel(Defines.OPEN);

            //operatingHours
            operatingHours = new JLabelBlack(1977);
            operatingHoursCounter = new CounterLabel();
            // The error counter further down is the only CounterLabel here without this call.
            operatingHoursCounter.setToolTipText(null);
            
            //service
            service = new JLabelBlack(1978);
            serviceTime = new CounterLabel();
            serviceTime.setToolTipText(null);
            
            //verschmutzung
            soiling = new JLabelBlack(1972);
            soilingDegree = new CounterLabel();
            soilingDegree.setToolTipText(null);
            
            //Error
            errorCounter = new JLabelBlack(1968);
            counter = new CounterLabel();

            // The section panel uses the outer gbl, so rows 0 to 9 here are registered in the same
            // layout object as the outer grid, each keyed by its own component.
            panel = new JPanel(gbl);
            // The title number is resolved to text once, here. The fixed 405 by 200 size is set as
            // both preferred and minimum size, so the outer grid does not shrink the section.
            border = new TmsTitledBorder(ReadIni.getText(title));
            panel.setBorder(border);
            panel.setPreferredSize(dimension);
            panel.setMinimumSize(dimension);

            // smoke
            gbc = makegbc(0, 0, 1, 1, 0.0, 0.0);
            gbl.setConstraints(smoke, gbc);
            panel.add(smoke);

            // extern
            gbc = makegbc(0, 1, 1, 1, 0.0, 0.0);
            gbl.setConstraints(extern, gbc);
            panel.add(extern);
            
            // fault
            gbc = makegbc(0, 2, 1, 1, 0.0, 0.0);
            gbl.setConstraints(fault, gbc);
            panel.add(fault);

            // mamual
            gbc = makegbc(0, 3, 1, 1, 0.0, 0.0);
            gbl.setConstraints(mamual, gbc);
            panel.add(mamual);

            // Tuer Oben
            gbc = makegbc(0, 4, 1, 1, 0.0, 0.0);
            gbl.setConstraints(doorClosed, gbc);
            panel.add(doorClosed);

            gbc = makegbc(1, 4, 1, 1, 0.0, 0.0);
            gbl.setConstraints(doorClosedIcon, gbc);
            panel.add(doorClosedIcon);

            // errorCounter
            gbc = makegbc(0, 5, 1, 1, 0.0, 0.0);
            gbl.setConstraints(errorCounter, gbc);
            panel.add(errorCounter);
            
            // A weight of 1.0 on the value column gives it the section's spare width, so the
            // captions in column 0 stay at their preferred width.
            gbc = makegbc(1, 5, 1, 1, 1.0, 0.0);
            gbl.setConstraints(counter, gbc);
            panel.add(counter);
            
            //operatingHours
            gbc = makegbc(0, 6, 1, 1, 0.0, 0.0);
            gbl.setConstraints(operatingHours, gbc);
            panel.add(operatingHours);
         
            gbc = makegbc(1, 6, 1, 1, 1.0, 0.0);
            gbl.setConstraints(operatingHoursCounter, gbc);
            panel.add(operatingHoursCounter);
            
            //service
            gbc = makegbc(0, 7, 1, 1, 0.0, 0.0);
            gbl.setConstraints(service, gbc);
            panel.add(service);
            
            gbc = makegbc(1, 7, 1, 1, 1.0, 0.0);
            gbl.setConstraints(serviceTime, gbc);
            panel.add(serviceTime);

            
            //Verschmutzung
            gbc = makegbc(0, 8, 1, 1, 0.0, 0.0);
            gbl.setConstraints(soiling, gbc);
            panel.add(soiling);
            
            gbc = makegbc(1, 8, 1, 1, 1.0, 0.0);
            gbl.setConstraints(soilingDegree, gbc);
            panel.add(soilingDegree);

            // Reset
            gbc = makegbc(0, 9, 1, 1, 0.0, 0.0);
            gbl.setConstraints(reset, gbc);
            panel.add(reset);

            // The reset value keeps a weight of 0, unlike the counter values above it.
            gbc = makegbc(1, 9, 1, 1, 0.0, 0.0);
            gbl.setConstraints(resetValue, gbc);
            panel.add(resetValue);
        }

        /**
         * Setzt den Status fuer diese Komponente auf enabled oder disabled
         * @param value true oder false 
         */
        private void setEnabled(boolean value)
        {
            smoke.setEnabled(value);
            extern.setEnabled(value);
            fault.setEnabled(value);
            mamual.setEnabled(value);
            
            reset.setEnabled(value);
            resetValue.setEnabled(value);
            
            doorClosed.setEnabled(value);
            doorClosedIcon.setEnabled(value);
            
            operatingHours.setEnabled(value);
            operatingHoursCounter.setEnabled(value);
            
            service.setEnabled(value);
            serviceTime.setEnabled(value);

            soiling.setEnabled(value);
            soilingDegree.setEnabled(value);        
            
            errorCounter.setEnabled(value);
            counter.setEnabled(value);
        }

        /**
         * @return Returns the panel.
         */
        public JPanel getPanel()
        {
            return panel;
        }

        /**
         * @param panel The panel to set.
         */
        public void setPanel(JPanel panel)
        {
            this.panel = panel;
        }

        /**
         * Status aktualisieren
         * @param status
         */
        private void updateLintel(int status)
        {
            // Bit 0 gates everything. When it is clear, every label is disabled and the icons and
            // texts keep their previous values.
            if ((status & 1) != 0) // Lintel enabled
            {
                // Every label, counters included, is re-enabled before any icon is set.
                setEnabled(true);
                lintelEnabled = true;

                if ((status & 2) != 0) // Smoke
                {
                    smoke.setIcon(Defines.RED_LED);
                }
                else
                {
                    smoke.setIcon(Defines.GRAY_LED);
                }

                if ((status & 4) != 0) // External shut
                {
                    extern.setIcon(Defines.RED_LED);
                }
                else
                {
                    extern.setIcon(Defines.GRAY_LED);
                }

                if ((status & 8) != 0) // Fault
                {
                    fault.setIcon(Defines.RED_LED);
                }
                else
                {
                    fault.setIcon(Defines.GRAY_LED);
                }

                if ((status & 0x10) != 0) // Manual Lintel
                {
                    mamual.setIcon(Defines.GREEN_LED);
                }
                else
                {
                    mamual.setIcon(Defines.GRAY_LED);
                }

                // Bit 0x20 chooses between two text numbers. Text 1976 is also the starting text
                // set in the constructor.
                if ((status & 0x20) != 0) // Open und Close evaluation
                {
                    resetValue.setText(ReadIni.getText(1994));
                }
                else
                {
                    resetValue.setText(ReadIni.getText(1976));
                }

                // Bit 0x40 set shows a gray LED with the OPEN icon; clear shows a green LED with
                // the CLOSE icon. For example, status 0x43 gives enabled, a red smoke LED, gray
                // extern, fault and manual LEDs, text 1976, and the OPEN icon.
                if ((status & 0x40) != 0) // Door Closed
                {
                    doorClosed.setIcon(Defines.GRAY_LED);
                    doorClosedIcon.setIcon(Defines.OPEN);
                }
                else
                {
                    doorClosed.setIcon(Defines.GREEN_LED);
                    doorClosedIcon.setIcon(Defines.CLOSE);
                }
            }
            else
            {
                setEnabled(false);
                lintelEnabled = false;
            }
        }

        /**
         * Status aktualisieren
         * @param status
         */
        private void updateLintelOperating(int status)
        {
            // When the lintel is disabled, only the label is greyed and the last value shown
            // stays.
            if (lintelEnabled)
            {
               operatingHoursCounter.setEnabled(lintelEnabled);
               // Only the low 16 bits are used, multiplied by 6, e.g. a raw 0x012C (300) shows
               // 1800.
               operatingHoursCounter.setText(Integer.toString((status & 0xffff)*6));
            }
            else
            {
               operatingHoursCounter.setEnabled(lintelEnabled); 
            }
        }
         
        /**
         * Status aktualisieren
         * @param status
         */
        private void updateLintelService(int status)
        {
            if (lintelEnabled)
            {
               serviceTime.setEnabled(lintelEnabled);
               // The low 16 bits are shown in decimal without scaling, e.g. 0x00FA shows 250.
               serviceTime.setText(Integer.toString((status & 0xffff)));
            }else
            {
               serviceTime.setEnabled(lintelEnabled);
            }
        }
        
        /**
         * Status aktualisieren
         * @param status
         */
        private void updateSoiling(int status)
        {
            if (lintelEnabled)
            {
               soilingDegree.setEnabled(lintelEnabled);
               // Only the low byte is shown, e.g. 0x1F shows 31.
               soilingDegree.setText(Integer.toString((status & 0xff)));
            }else
            {
               soilingDegree.setEnabled(lintelEnabled);
            }
        }
        
        
        /**
         * Status aktualisieren
         * @param status
         */
        private void updateError(int status)
        {
            // Only the low byte counts: 0 shows green, 1-127 yellow, 128-255 red. The number is
            // updated as well.
            if ((status & 0xff) == 0)
            {
                errorCounter.setIcon(Defines.GREEN_LED);
            }
            else if ((status & 0xff) <= 127)
            {
                errorCounter.setIcon(Defines.YELLOW_LED);
            }
            else if ((status & 0xff) > 127)
            {
                errorCounter.setIcon(Defines.RED_LED);
            }

            // The count text is written whether the lintel is enabled or not. A value of 0x8C
            // shows 140 next to a red LED.
            counter.setText(Integer.toString(status & 0xff));
        }

    }

    /*******************************************************************************
     * innere Klasse CeilingMessenger
     *------------------------------------------------------------------------------
     *
     */
    private class CeilingMessenger
    {

        /**
         * Its LED shows bit 1 in updateLO or bit 5 in updateHI, green when the bit is set and gray
         * when it is clear.
         */
        private JLabelBlack stoerung;

        private JLabelBlack soiling;

        private JPanel panel = null;

        private TmsTitledBorder border;

        /************************************
         * Konstructor
         * @param title
         */
        public CeilingMessenger(int title)
        {
            // Set as both preferred and minimum size, so GridBagLayout keeps each ceiling section
            // at 200 by 60.
            Dimension dimension = new Dimension(200, 60);

            //Verschmutzung
            soiling = new JLabelBlack(1972, Defines.GRAY_LED);

            //Stoerung
            stoerung = new JLabelBlack(525, Defines.GRAY_LED);

            // This again shares the outer gbl, like the lintel section.
            panel = new JPanel(gbl);
            border = new TmsTitledBorder(ReadIni.getText(title));
            panel.setBorder(border);
            panel.setPreferredSize(dimension);
            panel.setMinimumSize(dimension);

            // stoerung
            gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
            // A weight of 1.0 on both rows lets the two labels take the section's width.
            gbl.setConstraints(stoerung, gbc);
            panel.add(stoerung);

            // soiling
            gbc = makegbc(0, 1, 1, 1, 1.0, 0.0);
            gbl.setConstraints(soiling, gbc);
            panel.add(soiling);
        }

        /**
         * Setzt den Status fuer diese Komponente auf enabled oder disabled
         * @param value true oder false 
         */
        private void setEnabled(boolean value)
        {
            stoerung.setEnabled(value);
            soiling.setEnabled(value);
        }

        /**
         * @return Returns the panel.
         */
        public JPanel getPanel()
        {
            return panel;
        }

        /**
         * @param panel The panel to set.
         */
        public void setPanel(JPanel panel)
        {
            this.panel = panel;
        }

        /***************************************************************
         * Setzt status
         *--------------------------------------------------------------
         * @param status
         */
        private void updateLO(int status)
        {
            // updateLO reads bits 0 to 3 and updateHI reads bits 4 to 7 with the same meanings.
            // When the enable bit is clear, the labels are only disabled and keep their last
            // icons.
            if ((status & 1) != 0) // Lichtgitter enabled
            {
                setEnabled(true);

                if ((status & 2) != 0) // Lichtgittertest
                {
                    stoerung.setIcon(Defines.GREEN_LED);
                }
                else
                {
                    stoerung.setIcon(Defines.GRAY_LED);
                }

                // Warning is checked before alarm, so a nibble with both bits set shows yellow,
                // e.g. low nibble 0xD gives yellow rather than red.
                if ((status & 4) != 0)// verschmutzung warnung
                {
                    soiling.setIcon(Defines.YELLOW_LED);
                }
                else if ((status & 8) != 0)// verschmutzung alarm
                {
                    soiling.setIcon(Defines.RED_LED);
                }
                else
                {
                    soiling.setIcon(Defines.GREEN_LED);
                }
            }
            else
            {
                setEnabled(false);
            }
        }

        /***************************************************************
         * Setzt status
         *--------------------------------------------------------------
         * @param status
         */
        private void updateHI(int status)
        {
            // Same decoding as updateLO, shifted up by four bits. For example, 0x90 enables the
            // section; with 0x20 and 0x40 clear and 0x80 set, it shows a gray test LED and a red
            // soiling LED.
            if ((status & 0x10) != 0) // Lichtgitter enabled
            {
                setEnabled(true);

                if ((status & 0x20) != 0) // Lichtgittertest
                {
                    stoerung.setIcon(Defines.GREEN_LED);
                }
                else
                {
                    stoerung.setIcon(Defines.GRAY_LED);
                }

                if ((status & 0x40) != 0) // verschmutzung Warnung
                {
                    soiling.setIcon(Defines.YELLOW_LED);
                }
                else if ((status & 0x80) != 0) // verschmutzung Alarm
                {
                    soiling.setIcon(Defines.RED_LED);
                }
                else
                {
                    soiling.setIcon(Defines.GREEN_LED);
                }
            }
            else
            {
                setEnabled(false);
            }
        }
    }
    
    /******************************************************************************
     * Gibt die Textenummer zurueck
     * @see com.dalrato.tmssoft.visual.interfaces.UpdateInterface#getTextNummer()
     */
    @Override
    public int getTextNummer()
    {
        // Returns 0 on every call, so this display reports no text number of its own.
        return 0;
    }
}
