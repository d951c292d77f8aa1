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

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Diese Klasse repraesentiert das DCW Reader Modul.
 *
 */
public class Dcw_A0_Reader implements UpdateInterface, UpdateParticipantInterface {
	/**
	 * Base block address 160 (0xA0). Participant addresses 160 to 163 select reader 1 to 4 in
	 * updateStatus.
	 */
	private static final int BLOCK_ADDRESS = 160; // Block Adresse im DCW
	private ReaderStatus readerStatus = null;
	private GridBagLayout gbl = new GridBagLayout();
	private GridBagConstraints gbc;
	private JPanel panel = new JPanel(gbl);
	private int participantAddress;
  private DcwLeaf dcwLeaf;

/**
 * Erzeugt Layout
 * @param x
 * @param y
 * @param width
 * @param height
 * @param weightx
 * @param weighty
 * @return gbc
 */

	private GridBagConstraints makegbc(int x, int y, int width, int height,
			double weightx, double weighty) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets(0, 5, 0, 5);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		return gbc;
	}

/**Setzt das Layout*/
	private void setGui(){
		// The reader panel is centred in the outer panel instead of using the LINE_START anchor
		// from makegbc.
		gbc = makegbc(0, 0, 1, 1, 1.0d, 0.0d);
		gbc.anchor = GridBagConstraints.CENTER ;
		gbl.setConstraints(readerStatus.getPanel(), gbc);
		panel.add(readerStatus.getPanel());
		panel.updateUI();
	}

/**
* Anzeige wird ueber den Parameter (Hex String) aktualisiert<BR>
*@param p_telegram
*/

	@Override
	public void updateStatusParticipant(String p_telegram) {
		panel.removeAll();
		// A new ReaderStatus is built on each call, and 510 is used as its title text number. The
		// old panel was removed just before, so only one reader panel is ever shown.
		readerStatus = new ReaderStatus(510);
		// Throws NumberFormatException if the telegram is not a valid hex string after spaces are
		// removed.
		readerStatus.update(toInteger(p_telegram));
		setGui();
	}
/**
 * Anzeige wird wegen A0 DCW Telegramm aktualisiert<BR>
 * Zwei Bytes pro Reader
 * @param telegram
 */

	@Override
	public void updateStatus(TelegramFrame telegram) {
		// A telegram that is null or of another type is logged as error 3032. A 0x42 telegram for
		// another DCW block is ignored silently.
		if (telegram != null && telegram.isTlg(0x42)) {
			if(telegram.isDcwAddress(BLOCK_ADDRESS)){
				panel.removeAll();
				// Each reader takes two bytes, starting at byte 1. Reader n is read at index 2n-1,
				// so reader 2 is at 3.
				switch (participantAddress) {
				case BLOCK_ADDRESS: //Reader 1
					readerStatus = new ReaderStatus(710);
					readerStatus.update(telegram.getDcwIntAt(1));
					break;
				case BLOCK_ADDRESS+1: //Reader 2
					readerStatus = new ReaderStatus(711);
					readerStatus.update(telegram.getDcwIntAt(3));
					break;
				case BLOCK_ADDRESS+2: //Reader 3
					readerStatus = new ReaderStatus(712);
					readerStatus.update(telegram.getDcwIntAt(5));
					break;
				case BLOCK_ADDRESS+3: //Reader 4
					readerStatus = new ReaderStatus(713);
					readerStatus.update(telegram.getDcwIntAt(7));
					break;
				// For any other participant address the panel stays empty, but setGui still runs
				// with the previous readerStatus, which may be null.
				default:
					break;
				}
				setGui();
			}
		} else {
			ErrorMessage error1 = new ErrorMessage();
			error1.setError(3032,true);
			error1.setLog("DcwReader.update()- Telegramm:'"+telegram+"'");
		}
	}
/**
 * Aktualisiert die Teilnehmer Adresse
 * @param p_dcwLeaf Reference auf dcw_leaf
 */

	@Override
	public void setParticipantAddress(Object p_dcwLeaf) {
	  dcwLeaf=(DcwLeaf)p_dcwLeaf;
    participantAddress = dcwLeaf.getAddress();
  }

/**
 * Aktiviert/Deaktiviert die Anzeige<BR>
 * @param address
 * @param state
 */

	@Override
	public void setEnabled(int address, int state) {
		// Any state other than 0 enables the display. readerStatus must already exist, so an update
		// has to come first.
		if (state==0){
			readerStatus.setEnadled(false);
		} else {
			readerStatus.setEnadled(true);
		}

	}

	/**
	 * Setzt den Hex String in eine Integer um<BR>
	 * @param value [String] Hex String, Leerzeichen werden entfernt
	 * @return Hex in Integer umgesetzt
	 */
	private int toInteger(String value){
	  int status=0;
	  // Spaces are stripped so that "10 05" parses as 0x1005 = 4101.
	  String hex=value.replaceAll(" ","");
	  status=Integer.parseInt(hex,16);
	  return status;
	 }

	 @Override
	 public JPanel getPanel() {
		return panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

 /**
  * Reader display with a sabotage LED and icon, and an error counter taken from the low status
  * byte.
  */
 private class ReaderStatus {
		private JLabelBlack sabotage;
		private JLabel sabotageIcon;
		private JLabelBlack errorCounter;
		private CounterLabel counter;
		private JPanel panel = null;

	/**
	 * Anzeige des Reader Status'
	 *
	 */

		public ReaderStatus(int title) {
			Dimension dimension = new Dimension(300, 150);

			sabotage = new JLabelBlack(4058,Defines.GRAY_LED);
			sabotageIcon = new JLabel(Defines.OPEN);

			String text = ReadIni.getText(1968);
			errorCounter = new JLabelBlack(text);
			counter = new CounterLabel();

			// Uses its own layout but the outer class's gbc field, so it overwrites the shared gbc.
			GridBagLayout gbl = new GridBagLayout();
			panel = new JPanel(gbl);
			panel.setBorder(new TmsTitledBorder(ReadIni.getText(title)));
			panel.setPreferredSize(dimension);
			panel.setMinimumSize(dimension);

			gbc = makegbc(0, 0, 1, 1, 1.0d, 0.0d);
			gbl.setConstraints(sabotage, gbc);
			panel.add(sabotage);

			gbc = makegbc(1, 0, 1, 1, 0.0d, 0.0d);
			gbl.setConstraints(sabotageIcon, gbc);
			panel.add(sabotageIcon);

			gbc = makegbc(0, 1, 1, 1, 1.0d, 0.0d);
			gbl.setConstraints(errorCounter, gbc);
			panel.add(errorCounter);

			gbc = makegbc(1, 1, 1, 1, 1.0d, 0.0d);
			gbl.setConstraints(counter, gbc);
			panel.add(counter);
		}
		/**
		 * Dient zum aktivieren der Anzeige
		 * @param value [boolean] <ul><li>true</li><li>false</li></ul>
		 */
		private void setEnadled(boolean value){
			sabotage.setEnabled(value);
			errorCounter.setEnabled(value);
		  sabotageIcon.setEnabled(value);
			counter.setEnabled(value);
		}

		public JPanel getPanel() {
			return panel;
		}

		public void setPanel(JPanel panel) {
			this.panel = panel;
		}

		private void update(int status) {
			// Bit 0x1000 set means sabotage: red LED and the open icon.
			if ((status & 0x1000) != 0) {
				sabotage.setIcon(Defines.RED_LED);
				sabotageIcon.setIcon(Defines.OPEN);
			} else {
				sabotage.setIcon(Defines.GRAY_LED);
				sabotageIcon.setIcon(Defines.CLOSE);
			}
			// The low byte sets the counter colour: 0 is green, 1 to 0x7f is yellow, above 0x7f is
			// red. Example:
			// status 0x1005 gives sabotage with a yellow counter showing 5.
			if ((status & 0x00ff) == 0) {
				errorCounter.setIcon(Defines.GREEN_LED);
			} else if ((status & 0x00ff) <= 0x7f) {
				errorCounter.setIcon(Defines.YELLOW_LED);
			} else if ((status & 0x00ff) > 0x7f) {
				errorCounter.setIcon(Defines.RED_LED);
			}
			counter.setText(Integer
					.toString(status & 0xff));
		}
	}

  	/**
    * Liefert die Blockadresse des Moduls
    * @return
    */
    @Override
    public int getBlockAddress(){
    	return BLOCK_ADDRESS;
    }

  	/**
    * Liefert die Textnummer fuer die Beschriftung<BR>
    * @return
    */
    @Override
    public int getTextNummer(){
    	// 0 is returned, which means there is no text number for the label.
    	return 0;
    }

  }
