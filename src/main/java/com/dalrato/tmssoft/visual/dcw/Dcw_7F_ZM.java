/*
 * Shows a status box for block address 0x7F, with two LED labels driven by bits 8 and 9 of a
 * status word and an LED plus a number for the count in its low byte. Each update clears the outer
 * panel, builds a fresh inner Status panel and centers it. The word comes either from a hex string
 * in updateStatusParticipant or, in updateStatus, from module 1 of a checked telegram when the
 * leaf address set by setParticipantAddress is 0x7F. The inner Status class uses the outer makegbc
 * and writes the outer gbc field, so that field is shared scratch state. setEnabled acts on the
 * last Status built, so an update must run first.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Klasse derealisiert den Modul der Anzeige
 * an der Tuer zustaetzlich
 */
public class Dcw_7F_ZM implements UpdateInterface, UpdateParticipantInterface
{
    /**
     * Replaced by a new instance on each rebuilding update; it is null until the first one, and
     * setEnabled depends on it.
     */
    private Status           tlsStatus       = null;
    private GridBagLayout    gbl             = new GridBagLayout();      // GridBagLayout -Objekt
    /**
     * Scratch constraints used by both the outer update methods and the Status constructor; the
     * value matters only between a makegbc call and the following setConstraints.
     */
    private GridBagConstraints gbc;
    /**
     * Cleared and refilled on every update; its layout gbl is the object that receives the
     * constraints for the inner box.
     */
    private JPanel           panel           = new JPanel(gbl);          // Komponentenpanel fuer die zusetzliche Stellwerk(DCW)
    /**
     * Copied from the leaf in setParticipantAddress; updateStatus builds a new Status only when it
     * equals BLOCK_ADDRESS, so it must be set before telegrams arrive.
     */
    private int              participantAddress;
    private DcwLeaf          dcwLeaf;
    private static final int BLOCK_ADDRESS = 0x7F;            // Blockadresse

    
    
    /**
     * methode im sinn die GridBadConstraints-Objekt zurrueckzukehren
     */
    private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty)
    {
        // A fresh object on each call, so constraints for different components never share state;
        // the insets give 5 pixels left and right, and components keep their preferred size at
        // line start unless the caller changes anchor.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx      = x;
        gbc.gridy      = y;
        gbc.gridwidth  = width;
        gbc.gridheight = height;
        gbc.weightx    = weightx;
        gbc.weighty    = weighty;
        gbc.insets     = new Insets(0,5,0,5);
        gbc.ipadx      = 0;
        gbc.ipady      = 0;
        gbc.anchor     = GridBagConstraints.LINE_START;
        gbc.fill       = GridBagConstraints.NONE;
   
        return gbc;
    }
   
    
    
    // ==================================================================
    // ==================================================================
    //                                  Public
    // ==================================================================
    // ==================================================================


    public void updateStatusParticipant(String tlgValue)
    {
        //-------------------------------------------
        // Panel leeren
        //-------------------------------------------
        panel.removeAll();

        // 0x2A5 is passed to the Status constructor, which uses it as the ReadIni text key for the
        // box's border title.
        tlsStatus = new Status(0x2A5);
        // For example "03 05" becomes 0x305: bits 8 and 9 turn both time LEDs green, and the low
        // byte 5 gives a yellow LED and the text 5.
        tlsStatus.update(toInteger(tlgValue));
     
        gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
        // Overrides the LINE_START anchor from makegbc so the fixed-size box sits centered in the
        // outer panel.
        gbc.anchor = GridBagConstraints.CENTER;
        // Status builds its panel on its own GridBagLayout, so only the constraints registered
        // here go into the outer panel's layout object.
        gbl.setConstraints(tlsStatus.getPanel(), gbc); 
        panel.add(tlsStatus.getPanel());
        // updateUI resets the UI delegate, which revalidates and repaints, so the swapped child
        // becomes visible.
        panel.updateUI();
    }
    

    /**
     * Die Methode performt die Panel
     * DCW_ZM Updating
     * @param tlg Telegramm
     */
    public void updateStatus(TelegramFrame tlg)
    {
        //------------------------------------------------
        // Validierung
        //   - Korrektheit des Telegramms
        //   - Zielgruppe
        //------------------------------------------------
        if (tlg == null || !tlg.isTlg(66))
        {
            // For a null telegram, or one where isTlg(66) is false, error 3032 is raised and the
            // telegram text logged; the panel keeps its old content.
            ErrorMessage error = new ErrorMessage();
            error.setError(3032, true);
            error.setLog("DcwZm208.update()- Telegramm:'" + tlg + "'");
            return;
        }
        // Telegrams for another DCW address return quietly before the panel is cleared.
        if (!tlg.isDcwAddress(BLOCK_ADDRESS))
        {
            return;    
        }
        //-------------------------------------------
        // Panel leeren
        //-------------------------------------------
        panel.removeAll();

        //---------------------------------------------
        // nach Adresse
        //---------------------------------------------
        switch(participantAddress)
        {
           // Only BLOCK_ADDRESS builds a new Status; for any other participant address tlsStatus
           // keeps its previous value, and that object is re-added below.
           case BLOCK_ADDRESS:
               tlsStatus = new Status(0x2A5);
               tlsStatus.update(tlg.getStatusModul_1());
           break;
       }
     
        // Same centered placement as in updateStatusParticipant.
        gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(tlsStatus.getPanel(), gbc); 
        panel.add(tlsStatus.getPanel());
        panel.updateUI();
    }
    
    
    /**
     * Dieses Methode setz das Leaf-objekt innerhalt des GUIWorker-objekt
     */
    public void setParticipantAddress(Object aLeaf)        
    {
        // The cast throws ClassCastException if the argument is not a DcwLeaf.
        dcwLeaf            = (DcwLeaf)aLeaf;
        participantAddress = dcwLeaf.getAddress();
    }
    
    /**
     * Diese Methode setz die gui(andere Modul) aktiv
     */
    public void setEnabled(int address, int state)        
    {
        // Any nonzero state enables all four labels and 0 disables them; tlsStatus must have been
        // created by an earlier update.
        if(state==0)
            tlsStatus.setEnadled(false);
        else
            tlsStatus.setEnadled(true);

    }
    
    // ==================================================================
    // ==================================================================
    //                                  Private
    // ==================================================================
    // ==================================================================

   
    /**
     * Methode umwandelt das eingetretene Strig
     * in eine ganze binaer/hex Zahl
     */
    private int toInteger(String tmp)
    {
        int status = 0;
        
        // Spaces are stripped so grouped hex such as "03 05" parses as "0305". A null argument
        // throws NullPointerException here, and an empty or non-hex remainder, or a value above
        // 7FFFFFFF, makes parseInt throw NumberFormatException.
        String temp = tmp.replaceAll(" ", "");
        status      = Integer.parseInt(temp, 16);
 
        return status;
    }
    
    // ==================================================================
    // ==================================================================
    //                                  Getter/Setter
    // ==================================================================
    // ==================================================================

    
    public JPanel getPanel()
    {
        return panel;
    }

    public void setPanel(JPanel panel)
    {
        // The update methods keep registering constraints on gbl, so a replacement panel lays out
        // as before only if it uses that same layout object.
        this.panel = panel;
    }
    

    //-----------------------------------------------------------
    //
    //                  Status
    //
    //-----------------------------------------------------------    

    private class Status
    {
        /**
         * time1 mirrors bit 8 and time2 bit 9 of the status word; errorCounter carries the LED for
         * the low-byte count, and counter shows that count as text.
         */
        private JLabelBlack   time1;
        private JLabelBlack   time2;
        private JLabelBlack   errorCounter;
        private CounterLabel  counter;
        
        private JPanel    panel = null;
        
        /**
         * Konstruktor besetz den Grundanzustand des aktuellen Modul
         */
        public Status(int privateUse)
        {
            // The box has a fixed 300 by 150 preferred and minimum size, so the outer
            // GridBagLayout does not shrink it.
            Dimension dim = new Dimension(300,150);

            // Both start with the gray LED until update sets them.
            time1        = new JLabelBlack(2484, Defines.GRAY_LED);
            time2        = new JLabelBlack(2485, Defines.GRAY_LED);
            String tmp   = ReadIni.getText(1968); 
            errorCounter = new JLabelBlack (tmp);
            counter      = new CounterLabel();

            // A local layout separate from the outer gbl: the box's own labels register here,
            // while the outer methods set the box's own placement on the outer gbl.
            GridBagLayout gbl = new GridBagLayout();
            panel        = new JPanel(gbl);
            panel.setBorder(new TmsTitledBorder(ReadIni.getText(privateUse)));       
            panel.setPreferredSize(dim);
            panel.setMinimumSize  (dim);
       
           
            // Writes the outer gbc field through the enclosing instance. time1 goes in row 0 and
            // time2 in row 1, and the label and number share row 2 in columns 0 and 1.
            gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
            gbl.setConstraints(time1, gbc);
            panel.add(time1);
       
            gbc = makegbc(0, 1, 1, 1, 1.0, 0.0);
            gbl.setConstraints(time2, gbc);
            panel.add(time2);
       
            gbc = makegbc(0, 2, 1, 1, 1.0, 0.0);
            gbl.setConstraints(errorCounter, gbc);
            panel.add(errorCounter);
       
            gbc = makegbc(1, 2, 1, 1, 1.0, 0.0);
            gbl.setConstraints(counter, gbc);
            panel.add(counter);
        }

        // ========================== Setters / Getters ===========================

        private void setEnadled(boolean neu)        
        {
            // All four labels switch together.
            time1.setEnabled(neu);
            time2.setEnabled(neu);
            errorCounter.setEnabled(neu);
            counter.setEnabled(neu);
        }
        
        public JPanel getPanel()
        {
            return panel;
        }


        public void setPanel(JPanel panel)
        {
            this.panel = panel;
        }
        
        // ============================== Private =================================

        
        /**
         * Methode updatet die Status-Gui
         */
        private void update(int status)
        {
            // For example, with 0x1FF bit 8 is set, so time1 turns green, and bit 9 is clear, so
            // time2 stays gray.
            if ((status & 0x0100) != 0)
            {
                time1.setIcon(Defines.GREEN_LED);
            }
            else
                time1.setIcon(Defines.GRAY_LED);

            if ((status & 0x0200) != 0)
            {
                time2.setIcon(Defines.GREEN_LED);
            }
            else
                time2.setIcon(Defines.GRAY_LED);
            
            // Bits 0–7 hold the error count (0..255): zero shows green, 1..127 yellow, 128..255
            // red; the number is still written below.
            if((status & 0x00FF)==0)
                errorCounter.setIcon(Defines.GREEN_LED);
            else if ((status & 0x00FF)<=127)
                errorCounter.setIcon(Defines.YELLOW_LED);
            else
                errorCounter.setIcon(Defines.RED_LED);
 
            // Only the low byte is shown, and bits above 9 are not read anywhere in this method;
            // with 0x1FF the text is 255 and the LED red.
            counter.setText(Integer.toString(status & 0x00FF));
        }
    }

    @Override
    public int getBlockAddress() {
            // Same value as BLOCK_ADDRESS.
            return 0x7F;
    }

    @Override
    public int getTextNummer() {
            // Always returns 0.
            return 0;
    }
}
