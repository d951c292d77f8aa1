/*
 * Builds a status view for one device block, made of four panels (inputs, outputs, counters and
 * firmware versions) that each map fields of a telegram string to labels. The constructors record
 * the block address, create the panels, add them to the inherited panels list and then call
 * createPane. Incoming TelegramFrame objects go through getMyPart, and the resulting string is
 * passed to update, which the base class distributes to the panels. Each inner panel only fills
 * the parallel configuration arrays of MyPanel and calls ini; EsFirmwarePanel also overrides
 * updatePanel to format 4-byte version numbers.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Receives data both as whole telegrams (updateStatus) and as a participant's already extracted
 * string (updateStatusParticipant).
 */
public class DcwFst extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
      
    private DcwLeaf dcwLeaf;
    
    /**
     * The block address is stored before initialisieren runs, so it is set before any panel
     * exists.
     */
    public DcwFst(int dcwAddress){
        blockAddress = dcwAddress;
        initialisieren();
    }

    /**
     * Without an argument the block address defaults to 2.
     */
    public DcwFst() {
        blockAddress = 2;
        initialisieren();
    }

    /**
     * inputStatus and outputStatus are kept in fields as well as added to panels; the add order
     * sets the order of panels in the list that createPane works from.
     */
    private void initialisieren(){
        inputStatus = new InputStatus(1270);
        outputStatus = new OutputStatus(1271);
        
        panels.add(inputStatus);
        panels.add(outputStatus);
        panels.add(new Status(530));
        panels.add(new EsFirmwarePanel());

        // createPane must come after all panels are added, because it builds from the panels list.
        createPane();
    }    

    /**
     * When getMyPart returns null, nothing is updated and the labels keep their previous values.
     */
    public void updateStatus(TelegramFrame p_telegram) {
        
        String tlg = getMyPart(p_telegram);
        if (tlg != null) {
            update(tlg);
        }
    }    
    
    /**
     * The string is not checked here; a null goes on to update unchanged.
     */
    public void updateStatusParticipant(String p_telegram) {
        update(p_telegram);    
    }

    /**
     * The argument must be a DcwLeaf or the cast throws ClassCastException; unlike DcwI15, no
     * participant address is read from it here.
     */
    public void setParticipantAddress(Object p_dcwLeaf) {
      this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
    }
    
    /**
     * Does nothing for this module; the address and state arguments are ignored.
     */
    public void setEnabled(int address, int state){
    
    }    

    /**
     * Shows two firmware versions, each assembled from four consecutive telegram bytes starting at
     * byte 0 and byte 4.
     */
    private class EsFirmwarePanel extends MyPanel{

	private JLabel jLabel_1;
	private JLabel jLabel_2;
	private JLabel jLabel_3;
	private JLabel jLabel_4;
	private JLabel jLabel_1_1  = new CounterLabel();
	private JLabel jLabel_2_1 = new CounterLabel();
	private JLabel jLabel_3_1 = new CounterLabel();
	private JLabel jLabel_4_1 = new CounterLabel();
	public EsFirmwarePanel() {
            
            super(4568);
            
            // Only two rows are configured, so the loop in updatePanel runs twice; jLabel_3_1 and
            // jLabel_4_1 are not referenced by the arrays.
            allJLabel = new JLabel[]{jLabel_1, jLabel_2};
            allJLabelCol_2 = new JLabel[]{jLabel_1_1, jLabel_2_1};
            allMask = new int[]{-1, -1};
            allMaskType = new int[]{2, 2};
            allTexte = new int[]{4570, 4572};
            allToolTipText = new int[]{-1, -1};

            // Row 0 reads bytes 0 to 3 and row 1 reads bytes 4 to 7.
            alleBytes =  new int[]{0, 4};
            alleBytesAnzahl = new int[]{4, 4};
            alleLedColor = new int[]{-1, -1};
            
            super.ini();
        }
        
        /**
         * Replaces the generic update for this panel so the four version bytes can be shown as a
         * dotted version instead of a single number.
         */
        public void updatePanel(String tlg){
            if (tlg != null) {

                for (int i = 0; i < allJLabel.length; i++) {
                    int byteIndex = alleBytes[i];
                    int byteCounter = alleBytesAnzahl[i];
                    // The length is compared against three characters per byte index, e.g. row 1
                    // (byte 4) needs at least 12 characters; if the string is shorter, the row's
                    // label keeps its old text.
                    if (tlg.length()>=byteIndex*3){      
                        int byte_n;
                        int x = 0;          
                        // major, minor and build are reset for every row, so the second version
                        // does not inherit values from the first.
                        int major = 0, minor = 0, build = 0;
                        // combine the version bytes into one number, shown with dots
                        for(int j=0;j<byteCounter;j++){
                            byte_n = getStatusByte(tlg, byteIndex + j);
                            int addValue = 0;
                            
                            // Each byte is scaled by its own weight and summed, e.g. bytes 1, 2,
                            // 0, 5 give 1*10000 + 2*1000 + 0*256 + 5 = 12005. Bytes 3 and 4 form
                            // the build number (byte 3 * 256 + byte 4).
                            if(j==0){
                                addValue = byte_n;
                                addValue = addValue*10000;
                                x=addValue;
                                major = byte_n;
                            }
                            else if(j==1){
                                addValue = byte_n;
                                addValue = addValue*1000;
                                x= x + addValue;
                                minor = byte_n;
                            }
                            else if(j==2){
                                addValue = byte_n;
                                addValue = addValue * 256;
                                x = x + addValue;
                                build = addValue;
                            }
                            else if(j==3){
                                addValue = byte_n;
                                x = x+ addValue;
                                build += addValue;
                            }
                        }      

                        // "%5d" pads to at least five characters; a zero version stays "    0".
                        StringBuffer sb = new StringBuffer(String.format("%5d", x));
                        // For a zero value the padded "%5d" text is kept; any positive value is
                        // replaced by the dotted form, with build padded to at least three digits.
                        if(x>0){
                            if(sb.length()>0){
                            // Bytes 1, 2, 0, 5 become "1.2.005".
                            sb = new StringBuffer(String.format("%d.%d.%03d", major, minor, build));
                            }
                        }                        
                        // Guards rows whose second-column label is null.
                        if(allJLabelCol_2[i] != null)
                        allJLabelCol_2[i].setText(sb.toString());
                }
              }
            }
            else {
                // A null telegram string hands the panel to setVoid instead of leaving stale
                // version text.
                setVoid();
            }
        }
        
        public GridBagConstraints getGBC() {
            return makegbc(0, 2, 2, 1, 0, 0);
        } 
        
    }
    
    /**
     * Four LED rows, each testing one bit (1, 2, 4, 8) of telegram byte 8.
     */
    private class InputStatus extends MyPanel {

        private JPanel panel = null;

        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;
        private JLabel jLabel_5;
        private JLabel jLabel_6;
        private JLabel jLabel_7;
        private CounterLabel iconLabel_6_1 = new CounterLabel();
        private VersionLabel iconLabel_7_1 = new VersionLabel();

        /**
         * These values are single-bit masks, so each row reacts to one input bit independently of
         * the others.
         */
        private int PGS_II_EBENE = 1;
        private int KT8_VERRIEGELN = 2;
        private int KT8_ENTRRIEGELN = 4;
        private int INNENMELDER = 8;

        public InputStatus(int title) {
            super(title);
            esAuswertung = 1;
            
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4};
            allJLabelCol_2 = new JLabel[]{null, null, null, null};
            allMask = new int[]{PGS_II_EBENE, KT8_VERRIEGELN, KT8_ENTRRIEGELN, INNENMELDER};
            allMaskType = new int[]{1, 1, 1, 1};
            allTexte = new int[]{5092, 5093, 5094, 4610};
            allToolTipText = new int[]{-1, -1, -1, -1};

            // All four rows read the same single byte and differ only in their mask.
            alleBytes =  new int[]{8, 8, 8, 8};
            alleBytesAnzahl = new int[]{1, 1, 1, 1};
            alleLedColor = new int[]{1, 1, 1, 1};
            
            super.ini(); 
        }

        public JPanel getPanel() {
            return panel;
        }
        
        public GridBagConstraints getGBC() {
            return makegbc(0, 0, 1, 1, 0, 0);
        }

    }

    /**
     * Four LED rows testing bits 1, 2, 4 and 8 of telegram byte 10.
     */
    private class OutputStatus extends MyPanel {

        private JPanel panel = null;

        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;
        private JLabel jLabel_5;
        private JLabel jLabel_6;
        private JLabel jLabel_7;
        private CounterLabel iconLabel_6_1 = new CounterLabel();
        private VersionLabel iconLabel_7_1 = new VersionLabel();

        private int STÖRUNG = 1;
        private int MOTOR = 2;
        private int VERRIEGELUNG_ENTRIEGELN = 4;
        private int VERRIEGELUNG_VERRIEGELN = 8;

        public OutputStatus(int title) {
            super(title);
            esAuswertung = 1;
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4};
            allJLabelCol_2 = new JLabel[]{null, null, null, null};
            allMask = new int[]{STÖRUNG, MOTOR, VERRIEGELUNG_ENTRIEGELN, VERRIEGELUNG_VERRIEGELN};
            allMaskType = new int[]{1, 1, 1, 1};
            allTexte = new int[]{4556, 5278, 5279, 5280};
            allToolTipText = new int[]{-1, -1, -1, -1};

            alleBytes =  new int[]{10, 10, 10, 10};
            alleBytesAnzahl = new int[]{1, 1, 1, 1};
            alleLedColor = new int[]{1, 1, 1, 1};
            
            super.ini(); 
        }

        public JPanel getPanel() {
            return panel;
        }
        
        public GridBagConstraints getGBC() {
            return makegbc(1, 0, 1, 1, 0, 0);
        }

    }
    
    /**
     * Five counter rows: four 2-byte values starting at bytes 11, 13, 15 and 17, and one 1-byte
     * value at byte 9.
     */
    private class Status extends MyPanel {

        private JPanel panel = null;
        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;
        private JLabel jLabel_5;
        private JLabel jLabel_6;
        private JLabel jLabel_7;
	private JLabel jLabel_1_1  = new CounterLabel();
	private JLabel jLabel_2_1 = new CounterLabel();
	private JLabel jLabel_3_1 = new CounterLabel();
	private JLabel jLabel_4_1 = new CounterLabel();
	private JLabel jLabel_5_1 = new CounterLabel();

        public Status(int title) {
            
            super(title);
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5};
            allJLabelCol_2 = new JLabel[]{jLabel_1_1,jLabel_2_1, jLabel_3_1, jLabel_4_1, jLabel_5_1 };
            allMask = new int[]{-1, -1, -1, -1, -1};
            allMaskType = new int[]{ 2 , 2, 2, 2, 2   };
           
            allTexte = new int[]{4952, 5275, 4954, 4953, 1968};
            allToolTipText = new int[]{-1, -1, -1, -1, -1};
            // Offsets and widths are paired by index, e.g. row 2 reads bytes 15 and 16, and row 4
            // reads only byte 9.
            alleBytes =  new int[]{11, 13, 15, 17, 9};
            alleBytesAnzahl = new int[]{2, 2, 2, 2, 1};
            
            alleLedColor = new int[]{-1, -1, -1, -1, -1};
	    // Only rows 2 and 3 (bytes 15 and 17) have allDot set to 1; the others use -1.
	    allDot = new int[]{-1, -1, 1, 1, -1};	
          
            super.ini(); 
        }

        public JPanel getPanel() {
            return panel;
        }
        
        public GridBagConstraints getGBC() {
            return makegbc(0, 1, 2, 1, 0, 0);
        }

    }    
    
    /**
     * Assigned in initialisieren; they refer to the same objects that are held in panels.
     */
    private InputStatus inputStatus;
    private OutputStatus outputStatus;
    
    public void setPanel(JPanel panel) {
        this.panel = panel;
    }
    
    public JPanel getPanel(){ return panel; }

    /**
     * Returns the address passed to the constructor, or 2 for the no-argument constructor.
     */
    public int getBlockAddress() {
      return blockAddress;
    }

    
}
