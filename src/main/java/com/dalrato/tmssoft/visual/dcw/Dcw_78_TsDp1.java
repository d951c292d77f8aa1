package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * In dieser Klasse werden die Status- Bits des Dcw TsDp1
 * verwendet
 * 
 */
public class Dcw_78_TsDp1 implements UpdateInterface {
	
	/**
	 * Blockadresse für diese Klasse
	 */
	private static final int BLOCK_ADDRESS = 120;
	private ModulStatus modulStatus = null;

	private GridBagLayout gbl = new GridBagLayout();
	private GridBagConstraints gbc;
	private JPanel panel = new JPanel(gbl);
	private int participantAddress;
	private DcwLeaf dcwLeaf;

	/**
	 * Konstruktor
	 */
	public Dcw_78_TsDp1() {
		super();
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	/**
	 * Erschaffung der Layout- Constraints
	 * 
	 * @param gridx
	 *            Zelle in x- Richtung
	 * @param gridy
	 *            Zele en y- Richtung
	 * @param gridw
	 *            wieviele Zellen in x- Richtung
	 * @param gridh
	 *            wieviele Zellen in y- Richtung
	 * @param w
	 *            Gewichtung in x-
	 * @param h
	 *            Gewichtung in y-
	 * @return GridBagConstraints
	 */
	private GridBagConstraints makegbc(int gridx, int gridy, int gridw,
			int gridh, double w, double h) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridw;
		gbc.gridheight = gridh;
		gbc.weightx = w;
		gbc.weighty = h;
		gbc.insets = new Insets(0, 5, 0, 5);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		return gbc;
	}

	/**
	 * Methode zum updaten des Status dieses Moduls bekommt ein TMS- Telegramm
	 * geliefert, welches ausgewertet und je nach Bedarf dargestellt oder nicht
	 * dargestellt werden muss. Im TMS-Telegramm enthalten ist eine Information
	 * über den Bereich.
	 * 
	 * @param telegram
	 *            TMS- Telegramm wird empfangen
	 */
	public void updateStatus(TelegramFrame telegram) {
		if ((telegram!=null) && telegram.isTlg(66))
		 {
			// Only telegrams with a DCW address of this block are shown; others are dropped
			// silently, while wrong telegram types are logged in the else branch.
			if (!telegram.isDcwAddress(BLOCK_ADDRESS))
				return;
			// The panel is rebuilt on every telegram: the old module panel is removed and a new
			// ModulStatus is created.
			panel.removeAll();
			// Each of the four participants in the block reads its own module slot, 0 to 3, with
			// its own title text.
			switch (participantAddress) {
			case BLOCK_ADDRESS:
				modulStatus = new ModulStatus(670);
				modulStatus.update(0, telegram);
				break;
			case (BLOCK_ADDRESS+1):
				modulStatus = new ModulStatus(671);
				modulStatus.update(1, telegram);
				break;
			case (BLOCK_ADDRESS+2):
				modulStatus = new ModulStatus(672);
				modulStatus.update(2, telegram);
				break;
			case (BLOCK_ADDRESS+3):
				modulStatus = new ModulStatus(673);
				modulStatus.update(3, telegram);
				break;
			}
			// With a participantAddress outside 120 to 123, modulStatus keeps its previous value and
			// is added again; before any match it is null and getPanel() throws.
			gbc = makegbc(0, 0, 1, 1, 1, 0);
			gbc.anchor = GridBagConstraints.CENTER;
			gbl.setConstraints(modulStatus.getPanel(), gbc);
			panel.add(modulStatus.getPanel());
			// After removeAll and add, the UI is refreshed so the new module panel appears.
			panel.updateUI();
		} else {
			// Reached with a null telegram or one that is not type 66.
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			error.setLog("DcwZm208.update()- Telegramm:'" + telegram + "'");
		}
	}

	/**
	 * Methode übernimmt die Teilnehmer-Adresse aus dem mitgegebenen DcwLeaf
	 * 
	 * @param p_dcwLeaf
	 *            DcwLeaf des Teilnehmers
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
		participantAddress = dcwLeaf.getAddress();
	}

	/**
	 * Methode wird verwendet um eine Komponente "enabled= false" oder
	 * "enabled= true" zu setzen.
	 * 
	 * @param address
	 * @param state
	 */
	public void setEnabled(int address, int state) {
		// State 0 disables the module display, any other value enables it; modulStatus is null until
		// the first matching telegram arrives.
		if (state == 0) {
			modulStatus.setEnadled(false);
		} else {
			modulStatus.setEnadled(true);
		}
	}

	/**
	 * Methode gibt die Panels der inneren Klasse zurück
	 * 
	 * @return Panel der Inneren Klasse
	 */
	public JPanel getPanel() {
		return panel;
	}

	/**
	 * Methode weist diesem Objekt das mitgegebene Panel zu
	 * 
	 * @param TMS-Panel
	 *            Ein MVB- Panel wird mitgegeben
	 */
	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	/**
	 * Innere Klasse fuer die Darstellung der bis zu vier Module
	 * 
	 */
	private class ModulStatus {
		// Variables

		private JLabelBlack label_1;
		private JLabelBlack label_2;
		private JLabelBlack label_3;
		private JLabelBlack label_4;
		private JLabelBlack label_5;
		private JLabelBlack label_6;
		private JLabelBlack label_7;
		private JLabelBlack labelCounter_1;
		private JLabelBlack labelCounter_2;
		private JLabelBlack labelCounter_3;
		private JLabelBlack labelCounter_4;
		
		private JLabel counter_1;
		private JLabel counter_2;
		private JLabel counter_3;
		private JLabel counter_4;
		// Panels
		private JPanel panel = null;

		// Constructor

		public ModulStatus(int title) {
			Dimension dimension = new Dimension(350, 200);
			// Construction of variables
			label_1 = new JLabelBlack(508,Defines.GRAY_LED);
			label_2 = new JLabelBlack(510, Defines.GRAY_LED);
	        label_3 = new JLabelBlack(534, Defines.GRAY_LED);
			label_4 = new JLabelBlack(4281, Defines.GRAY_LED);
	        label_5 = new JLabelBlack(516,Defines.GRAY_LED);
			label_6 = new JLabelBlack(4282, Defines.GRAY_LED);
			label_7 = new JLabelBlack(4280, Defines.GRAY_LED);
			
			labelCounter_1 = new JLabelBlack(ReadIni.getText(4283));
			counter_1 = new CounterLabel();
			counter_1.setToolTipText(null);
			
			labelCounter_2 = new JLabelBlack(ReadIni.getText(4284));
			counter_2 = new CounterLabel();
			counter_2.setToolTipText(null);
			
	
			labelCounter_3 = new JLabelBlack(ReadIni.getText(4285));
			counter_3 = new CounterLabel();

			counter_3.setToolTipText(null);
			
			labelCounter_4 = new JLabelBlack(ReadIni.getText(1968));
			counter_4=new CounterLabel();
			
		
			// construction of panels
			GridBagLayout gbl = new GridBagLayout();
			panel = new JPanel(gbl);
			panel.setBorder(new TmsTitledBorder(ReadIni.getText(title)));
					panel.setPreferredSize(dimension);
					panel.setMinimumSize(dimension);

			// constraints
			gbc = makegbc(0, 0, 1, 1, 1, 0);
			gbl.setConstraints(label_1, gbc);
			panel.add(label_1);
			// constraints
			gbc = makegbc(0, 1, 1, 1, 1, 0);
			gbl.setConstraints(label_2, gbc);
			panel.add(label_2);
			// constraints
			gbc = makegbc(0, 2, 1, 1, 1, 0);
			gbl.setConstraints(label_3, gbc);
			panel.add(label_3);
			// constraints
			gbc = makegbc(0, 3, 1, 1, 1, 0);
			gbl.setConstraints(label_4, gbc);
			panel.add(label_4);
			
			
			// constraints
			gbc = makegbc(0, 4, 1, 1, 1, 0);
			gbl.setConstraints(label_5, gbc);
			panel.add(label_5);
			
			// constraints
			gbc = makegbc(0, 5, 1, 1, 1, 0);
			gbl.setConstraints(label_6, gbc);
			panel.add(label_6);
			
			// constraints
			gbc = makegbc(0, 6, 1, 1, 1, 0);
			gbl.setConstraints(label_7, gbc);
			panel.add(label_7);
			
			// constraints
			gbc = makegbc(0, 7, 1, 1, 1, 0);
			gbl.setConstraints(labelCounter_1, gbc);
			panel.add(labelCounter_1);
			// constraints
			gbc = makegbc(1, 7, 1, 1, 1, 0);
			gbl.setConstraints(counter_1, gbc);
			panel.add(counter_1);
	
			// constraints
			gbc = makegbc(0, 8, 1, 1, 1, 0);
			gbl.setConstraints(labelCounter_2, gbc);
			panel.add(labelCounter_2);
			// constraints
			gbc = makegbc(1, 8, 1, 1, 1, 0);
			gbl.setConstraints(counter_2, gbc);
			panel.add(counter_2);
					// constraints
			gbc = makegbc(0, 9, 1, 1, 1, 0);
			gbl.setConstraints(labelCounter_3, gbc);
			panel.add(labelCounter_3);
			// constraints
			gbc = makegbc(1, 9, 1, 1, 1, 0);
			gbl.setConstraints(counter_3, gbc);
			panel.add(counter_3);
			
			// constraints
			
			gbc = makegbc(0, 10, 1, 1, 1, 0);
			gbl.setConstraints(labelCounter_4, gbc);
			panel.add(labelCounter_4);
			// constraints
			gbc = makegbc(1, 10, 1, 1, 1, 0);
			gbl.setConstraints(counter_4, gbc);
			panel.add(counter_4);
			
			
			
		}

		private void setEnadled(boolean value) {
			label_1.setEnabled(value);
			label_2.setEnabled(value);
			label_3.setEnabled(value);
			label_4.setEnabled(value);
			label_5.setEnabled(value);	
			label_6.setEnabled(value);	
			label_7.setEnabled(value);	
			// Counters 2 to 4 and their captions keep their enabled state here.
			labelCounter_1.setEnabled(value);
			counter_1.setEnabled(value);
		}

		public JPanel getPanel() {
			return panel;
		}

		/**
		 * Methode weist diesem Objekt das mitgegebene Panel zu
		 * 
		 * @param TMS-Panel
		 *            Ein MVB- Panel wird mitgegeben
		 */
		public void setPanel(JPanel panel) {
			this.panel = panel;
		}

		private void update(int modul,TelegramFrame tmsTelegram) {

			// Each module has five status bytes: byte modul*5 carries the flag bits, e.g. module 2
			// reads byte 10 and its counters bytes 11 to 14.
			label_1.setIcon(Tools.getGreenGrayLed(tmsTelegram.getOneByteStatus(0+(modul*5)), 1));
			label_2.setIcon(Tools.getGreenGrayLed(tmsTelegram.getOneByteStatus(0+(modul*5)), 2));
			label_3.setIcon(Tools.getGreenGrayLed(tmsTelegram.getOneByteStatus(0+(modul*5)), 4)); //Sb.2.2
			label_4.setIcon(Tools.getGreenGrayLed(tmsTelegram.getOneByteStatus(0+(modul*5)), 8)); //Sb.2.3
			// Bits 16 and 64 use the red LED, the other bits the green one.
			label_5.setIcon(Tools.getRedGrayLed(tmsTelegram.getOneByteStatus(0+(modul*5)), 16)); //Sb.2.4
			label_6.setIcon(Tools.getGreenGrayLed(tmsTelegram.getOneByteStatus(0+(modul*5)), 32)); //Sb.2.5
			label_7.setIcon(Tools.getRedGrayLed(tmsTelegram.getOneByteStatus(0+(modul*5)), 64));
				
			// The mask with 0xFF shows the byte as an unsigned value, 0 to 255, so for instance
			// byte -1 reads as 255.
			counter_1.setText(Integer.toString(tmsTelegram.getOneByteStatus(1+(modul*5)) & 0xFF));
			counter_2.setText(Integer.toString(tmsTelegram.getOneByteStatus(2+(modul*5)) & 0xFF));
			counter_3.setText(Integer.toString(tmsTelegram.getOneByteStatus(3+(modul*5)) & 0xFF));
			counter_4.setText(Integer.toString(tmsTelegram.getOneByteStatus(4+(modul*5)) & 0xFF));
			
		}

	}

	
	
	public int getBlockAddress() {
		return BLOCK_ADDRESS;
	}

	
	public int getTextNummer(){
		return 0;
	}
	
	/**
	 * Stand-alone display test: args[0] names the ini file and is required; address 120 makes
	 * participant slot 0 the active one.
	 */
	public static void main(String[] args){
	JFrame frame = new JFrame ("test DcwTsDp1 ");
	ReadIni.getNewIni(args[0]);
	Dcw_78_TsDp1 dcwTsDp1 = new Dcw_78_TsDp1();
	DcwLeaf dcwLeaf = new DcwLeaf(120,"test", new DoorLeaf());
	dcwTsDp1.setParticipantAddress(dcwLeaf);
	frame.getContentPane().add(dcwTsDp1.getPanel());
	frame.pack();
	frame.setVisible(true);
	}
}
