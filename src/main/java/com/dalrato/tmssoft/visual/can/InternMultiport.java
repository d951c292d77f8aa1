/*
 * Shows the direction and mode of four ports of an internal module answering to block address 1.
 * updateStatus takes the first five bytes of a matching telegram through the overridden getMyPart.
 * It passes them to update, or calls setVoid when nothing usable arrives. The inner OutStatus
 * panel first lets the base panel handle the bytes. It then rewrites each port label from two
 * direction bits in byte 0 and a mode byte from bytes 1 to 4.
 */
package com.dalrato.tmssoft.visual.can;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.dcw.MyDcwModul1;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.UpdateParticipantInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InternMultiport extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

    /**
     * getMyPart filters telegrams on this block, and getBlockAddress returns it.
     */
    private static final int BLOCK_ADDRESS = 1;

    private IntModulLeaf dcwLeaf;

    private int VALUE = 0x3; //00000011(b): mask for Bit-0 and Bit-1

    public InternMultiport(){

        // The panel must be in panels before createPane runs.
        outStatus = new OutStatus(6152);
        panels.add(outStatus);		
        createPane();
    }

    @Override
    public void updateStatus(TelegramFrame p_telegram) {
        String tlg = getMyPart(p_telegram);
        if(tlg != null){
            update(tlg);
        }else{
            // A wrong block, a null telegram or data that is too short all end here.
            setVoid(); 
        }

    }

    @Override
    protected String getMyPart(TelegramFrame p_telegram) {
        String tlg = null;
        int bytes  = 5;
        // Each byte takes three characters, two hex digits and a separator, so five bytes need 15
        // characters.
        int zeichen = 3 * bytes;

        if((p_telegram != null) && p_telegram.isBlockAddress(BLOCK_ADDRESS)){
            int index  = 0;
            String data = p_telegram.getData_2();
            // index is fixed at 0, so the slice is characters 0 to 15, and anything shorter than
            // 15 characters returns null.
            if(data.length() < zeichen * index + zeichen){
                return tlg;
            }
            data =  data.substring(zeichen * index, zeichen * index + zeichen);
            tlg = data;
        }else{
            // A null telegram or one for another block logs this error and returns null, which
            // makes updateStatus call setVoid.
            ErrorMessage error = new ErrorMessage();
            error.setError("Error on getMyPart(): 'Modul address not correct.' Tlg.:",false);
        }
        return tlg;
    }

    @Override
    public void updateStatusParticipant(String p_telegram) {
        update(p_telegram);
    }

    @Override
    public void setParticipantAddress(Object p_dcwLeaf) {
        // Throws ClassCastException unless the leaf is an IntModulLeaf.
        dcwLeaf = (IntModulLeaf)p_dcwLeaf;
        dcwLeaf.getAddress();
    }

    @Override
    public void setEnabled(int address, int state) {
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////

    private OutStatus outStatus;
    private class OutStatus extends MyPanel{

        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;

        public OutStatus(int title) {
            super(title);

            allJLabel 		= new JLabel[] {jLabel_1,jLabel_2,jLabel_3,jLabel_4};
            // One row per port: each reads one byte (bytes 1 to 4) through the two-bit mask VALUE,
            // and each shows LED colour 10.
            allMask 		= new int[] {VALUE,VALUE,VALUE,VALUE};
            allTexte 		= new int[] {6144,6145,6146,6147};
            allToolTipText 	= new int[] {-1, -1, -1, -1};
            alleBytes 		= new int[] {1,2,3,4};
            alleBytesAnzahl	= new int[] {1,1,1,1};
            allMaskType 	= new int[] {2, 2, 2, 2};
            alleLedColor 	= new int[] {10, 10, 10, 10};

            super.ini();
        }

        @Override
        public void updatePanel(String p_telegram){
            // The base panel handles the telegram first; the texts set below replace its label
            // texts.
            super.updatePanel(p_telegram);

            // outStatus is the outer field, assigned only after this constructor returns, so any
            // earlier call skips the custom labels.
            if(outStatus != null){
                outStatus.allJLabel[0].setPreferredSize(new Dimension(300,15));
                outStatus.allJLabel[1].setPreferredSize(new Dimension(300,15));
                outStatus.allJLabel[2].setPreferredSize(new Dimension(300,15));
                outStatus.allJLabel[3].setPreferredSize(new Dimension(300,15));

                TelegramData telegramData = new TelegramData(p_telegram);
                if(telegramData.getLength() > 0){
                    // Byte 0 holds two direction bits per port; bytes 1 to 4 hold each port's
                    // mode.
                    int outByte = telegramData.getDataByteAt(0);
                    String bitString = Globals.DualToBinary(outByte);
                    // Port 1 reads bits[6] and bits[7], port 2 reads [4] and [5], port 3 reads [2]
                    // and [3], and port 4 reads [0] and [1]. For the string "01100001", ports 1
                    // and 4 are outputs, port 3 is an input, and port 2 falls back to text 11.
                    char bits[] = bitString.toCharArray();

                    String label = ReadIni.getText(allTexte[0]);
                    int mode = telegramData.getDataByteAt(1);
                    String suffix = "";
                    // The pair "01" appends text 6205 and the output mode, "10" appends text 6204
                    // and the input mode, and "00" or "11" shows text 11 with no mode.
                    if((bits[6] == '0' && bits[7] == '1')){ // ausgang
                        suffix = ReadIni.getText(6205);
                        suffix += getAusgang(mode);
                    }else if(bits[6] == '1' && bits[7] == '0'){ // eingang
                        suffix = ReadIni.getText(6204);
                        suffix += getEingang(mode);
                    }else{
                    	suffix = ReadIni.getText(11);
                    }

                    allJLabel[0].setText(label + " - " + suffix);

                    label = ReadIni.getText(allTexte[1]);
                    mode = telegramData.getDataByteAt(2);
                    suffix = "";
                    if((bits[4] == '0' && bits[5] == '1')){ // ausgang
                        suffix = ReadIni.getText(6205);
                        suffix += getAusgang(mode);
                    }else if(bits[4] == '1' && bits[5] == '0'){ // eingang
                        suffix = ReadIni.getText(6204);
                        suffix += getEingang(mode);
                    }else{
                    	suffix = ReadIni.getText(11);
                    }

                    allJLabel[1].setText(label + " - " + suffix);

                    label = ReadIni.getText(allTexte[2]);
                    mode = telegramData.getDataByteAt(3);
                    suffix = "";
                    if((bits[2] == '0' && bits[3] == '1')){ // ausgang
                        suffix = ReadIni.getText(6205);
                        suffix += getAusgang(mode);
                    }else if(bits[2] == '1' && bits[3] == '0'){ // eingang
                        suffix = ReadIni.getText(6204);
                        suffix += getEingang(mode);
                    }else{
                    	suffix = ReadIni.getText(11);
                    }

                    allJLabel[2].setText(label + " - " + suffix);

                    label = ReadIni.getText(allTexte[3]);
                    mode = telegramData.getDataByteAt(4);
                    suffix = "";
                    if((bits[0] == '0' && bits[1] == '1')){ // ausgang
                        suffix = ReadIni.getText(6205);
                        suffix += getAusgang(mode);
                    }else if(bits[0] == '1' && bits[1] == '0'){ // eingang
                        suffix = ReadIni.getText(6204);
                        suffix += getEingang(mode);
                    }else{
                    	suffix = ReadIni.getText(11);
                    }
                    allJLabel[3].setText(label + " - " + suffix);

                }
            }
        }

        /**
         * Mode 0 gives text 9160 and mode 1 gives text 9161; any other mode returns "", so the
         * label ends after the direction text.
         */
        private String getAusgang(int mode){
            String ret = "";
            if(mode == 0){
                ret += " - " + ReadIni.getText(9160);
            }else if(mode == 1){
                ret += " - " + ReadIni.getText(9161);
            }
            return ret;
        }

        /**
         * Inputs know three modes, from 0 to 2 (texts 9157 to 9159); other values add nothing.
         */
        private String getEingang(int mode){
            String ret = "";
            if(mode == 0){
                ret += " - " + ReadIni.getText(9157);
            }else if(mode == 1) {
                ret += " - " + ReadIni.getText(9158);
            }else if(mode == 2){
                ret += " - " + ReadIni.getText(9159);
            }
            return ret;
        }

        @Override
        public GridBagConstraints getGBC() {
            return makegbc(1, 0, 4, 1, 0.0, 0.0);
        }
    }    

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //GET SET
    @Override
    public JPanel getPanel() {
        return panel;
    }
    public void setPanel(JPanel panel) {
        this.panel = panel;
    }

    @Override
    public int getBlockAddress() {
        // This constant matches the filter in getMyPart and does not depend on the leaf set in
        // setParticipantAddress.
        return BLOCK_ADDRESS;
    }    



}
