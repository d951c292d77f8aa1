package com.dalrato.tmssoft.layout;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.WaitBoxModal;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadTelegramV;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Implement ActionListener.
 * Confirm the reset of the door with an option dialog.
 * If the confirm was <samp>Yes</samp>, send the reset to the door and poll the reset bit.
 * If the reset bit is set in the door, ask every second whether the bit was cleared again.
 * The max. read time is 150sec.
 */
public class ResetActionListener implements ActionListener {

	private WaitBoxModal waitBox;
	private DoorDeviceAddress door;

    /**
     * init door.
     *
     * @param p_door door object.
     */
    public ResetActionListener(DoorDeviceAddress p_door) {
		door = p_door;
	}

	/**
	 * The dialog's default button is the second option, so pressing Enter does not confirm the
	 * reset; only YES_OPTION (the first button) starts it.
	 */
	public void actionPerformed(ActionEvent e) {
        String question = ReadIni.getText(5545);
        Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
		int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
                                             question,
                                             ReadIni.getText(101),
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.WARNING_MESSAGE,
                                             null,     //do not use a custom Icon
                                             options,  //the titles of buttons
                                             options[1]); //default button title

        if (n == JOptionPane.YES_OPTION) {
            ErrorMessage error = new ErrorMessage();
            error.setLog(ReadIni.getText(4941));
			// The wait box is assigned and shown before the thread starts (setVisible does not
			// block, the box runs on its own thread), so the thread never meets a null box and its
			// hide cannot come before the show.
			ResetThread t = new ResetThread();
            waitBox = new WaitBoxModal();
			waitBox.setVisible(true);
            waitBox.setText1(4942);
			t.start();
        }
	}


    private class ResetThread extends Thread {
        /**
         * Constructor
         *
         */
        public ResetThread() {
        }

        /*
         * Send the reset telegram and wait until the door has set and cleared the reset bit.
         */
        public void run(){
            
            int counter = 0;
            String t = "";
            boolean ResetSetzen = false;
            char[] Bits;
            ThreadTelegramV vTlg = new ThreadTelegramV(door, " 00 11", 4939);
            vTlg.start();
            // The telegram thread is polled every 100 ms, so 150 passes give at most about 15
            // seconds for an answer.
            while ((!vTlg.getAnswer().isAnswer()) && (counter < 150)) {       //wenn gelingt oder nach 15sec Schluß
                counter ++;
                warte(100);
            }
            /*
             * wenn der Reset übertragen ist, über status_ext
             * nachfragen, ob es gesetzt ist.
             * Reset ist im Byte 12 Bit 2
             */
            if (vTlg.getAnswer().getAck()){
                // After the acknowledgement, one second is left for the status table to catch up
                // before it is polled.
                warte(1000);
                ResetSetzen = false;
                counter = 0;

                // This loop has no sleep between queries and no cancel check, so up to 1500
                // queries run back to back.
                while ((!ResetSetzen) && (counter < 1500)) {
                    counter ++;
                    t = FastSQL.con.getStringValue("SELECT Data FROM status_ext WHERE Address = "+door.getAddressInt()+" AND TlgIndex = 2");
           
                    // The Data column is read as hex bytes separated by spaces; byte 12 is the
                    // thirteenth token, so at least 13 tokens are needed.
                    String[] s = t.split(" ");
                    if (s.length >= 13) {
                        // Bits[2] is the third character of the binary string, counted from the
                        // left as HexToBinary returns it.
                        t = Globals.HexToBinary(s[12]);
                        Bits = t.toCharArray();
                        if (Bits[2] == '1') {
                            ResetSetzen = true; // wenn das richtige Bit gesetzt ist, das Flag setzen -> wir machen weiter!!!
                        }
                    }
                }
                if (ResetSetzen){
                    //jetzt warten bis das Reset-Bit von der Tür wieder gelöscht wird
                    
                    counter = 0;
                    // Each pass sleeps one second, so the door has at most about 150 seconds to
                    // clear the bit.
                    while ((ResetSetzen) && (counter < 150)){       //wenn gelingt oder nach 150sec Schluß
                        counter ++;
                        t = FastSQL.con.getStringValue("SELECT Data FROM status_ext WHERE Address = "+door.getAddressInt()+" AND TlgIndex = 2");
                        String[] s = t.split(" ");
                        if (s.length >= 13) {
                            t = Globals.HexToBinary(s[12]);
                            Bits = t.toCharArray();
                            if (Bits[2] == '0') {
                                // This test passes for any 0 or 1, so only bit 2 decides that the
                                // reset is finished.
                                if ((Bits[3] == '1') || (Bits[3] == '0')){
                                    ResetSetzen = false; // Reset-Bit gelöscht -> fertig
                                }
                            }
                        }
                        // A cancel in the wait box ends the wait at once; the finish text is then
                        // not shown.
                        if (waitBox.isCanceled()){
                            waitBox.setVisible(false);
                            return;
                        }
                        warte(1000);
                    }
                    waitBox.setText1(4943);
                    warte(1000);
                    waitBox.setVisible(false);    
                }

            }
            // This hides the box on every path, including a missing acknowledgement or a bit that
            // was never seen set.
            waitBox.setVisible(false);
            
            
        }
        

        /**
         * An interrupt is only printed, so the thread goes on polling with a shorter wait.
         */
        private void warte(int time){
            try {
                this.sleep(time);
                }
            catch (InterruptedException e) {
                e.printStackTrace();
            }        
            
        }
    }
    
}
