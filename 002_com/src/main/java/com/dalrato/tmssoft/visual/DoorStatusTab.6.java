package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.panel.dialogs.IoVisual;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DoorStatusTab extends JScrollPane implements CreateButtonListener, StatusTabInterface {

	/**
	 * One layout instance is shared by every panel of this tab, so changing its alignment or gaps
	 * changes all of them.
	 */
	private final FlowLayout FLOW_LAYOUT = new FlowLayout(FlowLayout.LEFT, 5, 5);


	/**
	 * Dimension der AlertPanels
	 */
	private final Dimension DIMENSION_Alert_TV = new Dimension(370, 290);

	/**
	 * Referenz auf das Türblatt
	 */
	private DoorLeaf doorLeaf;



	/**
	 * Die Grundtemplates für StatusTabs
	 */
	private class MyStatusPanel extends JPanel implements UpdateStatusInterface{
		/** Array mit allen TextNummern der JLabels */
		protected int[] allTexte;

		/** Array mit allen ToolTipTexten der JLabels */
		protected int[] allToolTipText;

		/** JLabel Array für die Panelanzeige */
		protected JLabel[] allJLabel;

		/** Welches Byte soll ausgelesen werden */
		protected int[] alleBytes;

		/** Array mit allen NotifyMasken der JLabels */
		protected int[] allNotifyMask;



		/** Masken aus den Bytes */
		protected int[] allMask;

		/**
		 * Konstruktor für den MyStatuspanel Templates
		 * */
		public MyStatusPanel(int textNummer) {
			// Each panel gets its own titled border from the text number but shares the fixed
			// alert/TV size.
			this.setLayout(FLOW_LAYOUT);
			this.setBorder(new TmsTitledBorder(textNummer));
			this.setPreferredSize(DIMENSION_Alert_TV);
			this.setMinimumSize(DIMENSION_Alert_TV);
			this.setBackground(Defines.PANEL_BACKGROUND);
		}
	
	
		
		/**
		 * Konstruktor für den MyStatuspanel Templates
		 * */
		public MyStatusPanel(int textNummer, Dimension dim) {
			// Unlike the other constructor, this one leaves the background unset.
			this.setLayout(FLOW_LAYOUT);			
			this.setBorder(new TmsTitledBorder(textNummer));
			this.setPreferredSize(dim);			
			this.setMinimumSize(dim);
		}
	


		/**
		 * Initialisieren aller JLabel
		 */
		public void ini(){
			// allJLabel must already be allocated with its final length, and allTexte must be at
			// least as long; each slot is replaced by a new label here.
			for(int i=0; i<allJLabel.length; i++){
				JLabel jLabel = createLabelIcon(allTexte[i]);

				// allToolTipText may be shorter than allJLabel; labels beyond its end get no
				// tooltip.
				if(i < allToolTipText.length){
					jLabel.setToolTipText(ReadIni.getText(allToolTipText[i]));
				}
				allJLabel[i]  = jLabel;
				this.add(jLabel);
			}
		}
	



		/**
		 * Sperren bzw. Freigeben aller Labels
		 */
		protected void setEnabled2All(boolean p_enabled){
			for(int i=0; i<allJLabel.length; i++){
				final JLabel jLabel = allJLabel[i];
				jLabel.setEnabled(p_enabled);
			}
		}

		/**
		 * Zeigt allen Labels denselben ToolTip
		 */
		protected void setToolTip2All(String p_text){
			for(int i=0; i<allJLabel.length; i++){
				final JLabel jLabel = allJLabel[i];
				jLabel.setToolTipText(p_text);
			}
		}

		/**
		 * Alle LEDs grau anzeigen
		 */
		public void setVoid() {
			for(int i=0; i<allJLabel.length; i++){
				final JLabel jLabel = allJLabel[i];
				jLabel.setIcon(Defines.GRAY_LED);
			}
		}
		
		
		
		/**
		 * Aktualisieren des Panels
		 */
		public void updatePanel(){
			// Fewer than 3 characters means not even one complete byte, so every LED is shown gray
			// instead.
			if(doorLeaf.getStatus().length() >= 3){
				for(int i=0; i<allJLabel.length; i++){
					JLabel jLabel = allJLabel[i];
					
					//Byte oder 2Byte Status ?
					int index = alleBytes[i];
					// Each byte takes 3 characters of the status string, so byte index 2 is read
					// only when the string has at least 6 characters; labels that fail this check
					// keep their previous icon.
					if(doorLeaf.getStatus().length() >= (index * 3)){
						int byte_n = doorLeaf.getStatusByte(index);
						jLabel.setIcon(Tools.getGreenGrayLed(byte_n, allMask[i]));
					}
				}// for
			}else{
				this.setVoid();
			}
		}
		
		
		
		/**
		 * Aktualisieren der Status LED's
		 */
		public void updateAlerts(){
			// Same rules as updatePanel, but a set bit is shown yellow instead of green.
			if(doorLeaf.getStatus().length() >= 3){
				for(int i=0; i<allJLabel.length; i++){
					JLabel jLabel = allJLabel[i];
					
					//Byte oder 2Byte Status ?
					int index = alleBytes[i];
					if(doorLeaf.getStatus().length() >= (index * 3)){
						int byte_n = doorLeaf.getStatusByte(index);
						jLabel.setIcon(Tools.getYellowGrayLed(byte_n, allMask[i]));
					}
				}// for
			}else{
				this.setVoid();
			}
		}

		
		
		
		/**
		 * Anzeigen ob eine Nachricht an zu Türen angemeldet ist
		 */
		protected void updateNotify(){
			for(int i=0; i<allJLabel.length; i++){
				JLabel jLabel = allJLabel[i];
				setLabel(jLabel, allNotifyMask[i]);
			}
		}

		
		/**
		 * Anzeigen per Textfarbe ob ein Alert an Visual gesendet wird
		 */
		private void setLabel(JLabel p_label, int p_mask){
			// Any tooltip set in ini is replaced here by one built from the label's own text.
			int notify = doorLeaf.getNotify();

			if((notify & p_mask) == 0){
				//Nachrichtenmeldung an Visual ist nicht gesetzt
				p_label.setForeground(Color.gray);
				p_label.setToolTipText(ReadIni.getText(4356, new String[]{p_label.getText()}));

			}else{
				//Nachricht über Alert an Visual ist angemeldet
				p_label.setForeground(Color.black);
				p_label.setToolTipText(ReadIni.getText(4355, new String[]{p_label.getText()}));
			}
		}


		@Override
		public GridBagConstraints getGBC() {
			// This template supplies no grid position; callers receive null.
			return null;
		}



		public void setDimension(Dimension dimension){
			this.setPreferredSize(dimension);
			this.setMinimumSize(dimension);
			
		}

	}//MyStatusPanel







	/**
	 * Panel für den Parameterbutton
	 *
	 */
	private class ParamButtonPanel extends JPanel implements UpdateStatusInterface{
		private Dimension MyDimension = new Dimension(285, 80);

		public ParamButtonPanel(){
			this.setLayout(FLOW_LAYOUT);
			this.setPreferredSize(MyDimension);
			this.setMinimumSize(MyDimension);

			TmsButton paramButton = new TmsButton(1749);
			paramButton.addActionListener(new MyActionListener());
			this.add(paramButton);

		}

		public GridBagConstraints getGBC() {			
			return makegbc(0, 1, 1, 1, 0, 0);
		}

		public void updatePanel() {}
		public void setVoid() {}
	}

	class MyActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// The order matters: polling stops before the dialog opens, and the parameter fetch
			// flag is set before polling restarts, so the first new cycle fetches parameters.
			ViewDoorStatus.stopUpdateStatus();
			IoVisual ioVisual = new IoVisual(doorLeaf);
			ioVisual.setVisible(true);
			
			update(doorLeaf);
			ViewDoorStatus.setFetchStatusParameter(true);
			ViewDoorStatus.startUpdateStatus();
		}
	}



	/**
	 * TV-Panel auf Basis von MyPanel
	 */
	private class TmsTvPanel_II  extends MyPanel implements UpdateStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;

		public TmsTvPanel_II(){
			super(505);

			// The label fields are still null here; the array fixes how many labels there are and
			// in what order, and each array below has one entry per label in that same order.
			allJLabel			= new JLabel[]{jLabel_1, jLabel_6, jLabel_2, jLabel_3, jLabel_4, jLabel_5};
			allJLabelCol_2		= new JLabel[allJLabel.length];
			allMask				= new int[]{0x01, 0x01, 0x02, 0x04, 0x08, 0x10};
			allMaskType			= new int[]{1, 1, 1, 1, 1, 1};
			allLizenz 			= null;

			allTexte 			= new int[]{507, 5680, 508, 509, 510, 511};
			allToolTipText		= new int[]{-1, -1, -1, -1, -1, -1};

			// All zeros: every label reads the first status byte.
			alleBytes			= new int[allJLabel.length];
			alleBytesAnzahl		= new int[]{1, 1, 1, 1, 1, 1};


			alleLedColor			= new int[]{4, 5, 1, 1, 1, 5};

			this.ini();
		}


		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0, 0);
		}


		public void updatePanel(){
			// Both branches write slot 0, so the simulation text and tooltip are reverted as soon
			// as simulation ends; this is done before the generic update runs.
			if (doorLeaf.isTvSimulation()){
				allTexte[0] = 1722;
				allToolTipText[0] = 1723;
			}else{
				allTexte[0] = 507;
				allToolTipText[0] = -1;
			}

			//Generische Updatemethode
			updatePanel(doorLeaf);

		}
	}




	/**
	 * Alle TVs und Notausfunktionen<p>
	 * <ul>
	 * <li>TV</li>
	 * <li>Kurzzeitentriegelung</li>
	 * <li>Dauerentriegelung/Offen</li>
	 * <li>Notaus-Modus</li>
	 * <li>Tür Zu</li>
	 * </ul>
	 */
	@Deprecated
	private class TmsTvPanel extends JPanel implements UpdateStatusInterface{
		private JLabel tvVerriegelt;
		private JLabel kurzzeitentriegelung;
		private JLabel dauerentriegelung;
		private JLabel jLabel4;
		private JLabel tuerZu;
		private Dimension MyDimension = new Dimension(285, 190);

		public TmsTvPanel(){
			this.setLayout(FLOW_LAYOUT);
			this.setBorder(new TmsTitledBorder(ReadIni.getText(501)));			
			this.setPreferredSize(MyDimension);			
			this.setMinimumSize(MyDimension);
			this.setBackground(Defines.PANEL_BACKGROUND);
			
			
			tvVerriegelt = createLabelIcon(507);
			this.add(tvVerriegelt);
	
			kurzzeitentriegelung = createLabelIcon(508);
			this.add(kurzzeitentriegelung);
	
			dauerentriegelung = createLabelIcon(509);
			this.add(dauerentriegelung);
	
			jLabel4 = createLabelIcon(510);
			this.add(jLabel4);
	
			tuerZu = createLabelIcon(511);
			this.add(tuerZu);
		}




		public void updatePanel() {
			String status = doorLeaf.getStatus();
			// With 3 characters per byte, byte n sits at characters 3n-2 and 3n-1: byte 1 at 1..2,
			// byte 2 at 4..5, byte 3 at 7..8.
			if(status != null && status.length() >= 6){
				int byte_1 = Integer.parseInt(status.substring(1, 3),16);

				// The normal text is restored on every update, so the simulation text only stays
				// while bit 0x02 of byte 3 is set.
				tvVerriegelt.setText(ReadIni.getText(507));
				tvVerriegelt.setToolTipText(ReadIni.getText(1724));

				//Byte 3 hat TV Bits (Simulation ab Firmware 4.2)
				if(status.length() > 7 && doorLeaf.getFirmwareDouble() >= 4.2){
					int byte_3 = Integer.parseInt(status.substring(7, 9), 16);

					if((byte_3 & 0x02) != 0){
						//TMS Simulation
						tvVerriegelt.setText(ReadIni.getText(1722));
						tvVerriegelt.setToolTipText(ReadIni.getText(1723));
					}
				}


				tvVerriegelt.setIcon(Tools.getGreenRedLed(byte_1, 0x01));
				kurzzeitentriegelung.setIcon(Tools.getGreenGrayLed(byte_1, 0x02));
				dauerentriegelung.setIcon(Tools.getGreenGrayLed(byte_1, 0x04));
				jLabel4.setIcon(Tools.getGreenGrayLed(byte_1, 0x08));
				tuerZu.setIcon(Tools.getRedGreenLed(byte_1, 0x10));
			}else{
				setVoid();
			}
		}
		
		
		public void setVoid() {			
			tvVerriegelt.setIcon(Defines.GRAY_LED);
			kurzzeitentriegelung.setIcon(Defines.GRAY_LED);
			dauerentriegelung.setIcon(Defines.GRAY_LED);
			jLabel4.setIcon(Defines.GRAY_LED);
			tuerZu.setIcon(Defines.GRAY_LED);
		}
	
	
	
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0, 0);
		}
	}
	



  	/**
	 * LED's Anzeigen im Bereich Fehler
	 */
	private class TmsErrorPanel_II extends MyPanel implements UpdateStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		
		public TmsErrorPanel_II(){
			super(19);
			allJLabel			= new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4};
			allJLabelCol_2		= new JLabel[allJLabel.length];
			// The last label reads bit 0x04 of byte index 2, which is the third status byte, and
			// its notify entry requires version 4.3.
			allMask				= new int[]{0x20, 0x40, 0x80, 0x04};
			allMaskType			= new int[]{1, 1, 1, 1};
			allNotifyMask		= new int[]{0x20, 0x40, 0x80, 0x1000};
			allNotifyVersion	= new double[]{1.0, 1.0, 1.0, 4.3};

			allTexte 			= new int[]{518, 519, 522, 4286};
			allToolTipText		= new int[]{-1, -1, -1, -1};

			alleBytes			= new int[]{1, 1, 1, 2};
			alleBytesAnzahl		= new int[]{1, 1, 1, 1};


			alleLedColor			= new int[]{4, 4, 4, 4};

			this.ini();
		}

	
	
		public GridBagConstraints getGBC() {			
			return makegbc(1, 2, 1, 1, 0, 0);
		}

		
		
		public void updatePanel() {
			updatePanel(doorLeaf.getStatus());
			updateNotify(doorLeaf);
		}
	}
	
	
	
	
	/**
	 * LED's Anzeigen im Bereich Alert
	 */
	private class TmsAlertPanel_II extends MyPanel implements UpdateStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;
		
		public TmsAlertPanel_II(){
			super(502);
			allJLabel			= new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9};
			allJLabelCol_2		= new JLabel[allJLabel.length];
			allMask				= new int[]{0x20, 0x40, 0x80, 0x01, 0x40, 0x02, 0x10, 0x08, 0x01};
			allMaskType			= new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1};
			allNotifyMask		= new int[]{0x2000, 0x4000,	0x8000,	0x0001, 0x200, 0x02, 0x10, 0x08, 0x04};
			allNotifyVersion	= new double[]{1.0, 1.0, 1.0, 1.0, 4.3, 1.0, 1.0, 1.0, 4.2};

			allTexte 			= new int[]{512, 513, 514, 515, 4508, 516, 517, 521, 1721};
			allToolTipText		= new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1};

			// Byte indices are zero based: 0 is the first status byte, 2 the third.
			alleBytes			= new int[]{0, 0, 0, 1, 1, 1, 1, 1, 2};
			alleBytesAnzahl		= new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1};


			alleLedColor			= new int[]{6, 6, 6, 6, 6, 6, 6, 6, 6};

			this.ini();
		}

	
	
		public GridBagConstraints getGBC() {			
			return makegbc(1, 0, 1, 2, 0, 0);
		}

		
		
		public void updatePanel() {
			updatePanel(doorLeaf);
			updateNotify(doorLeaf);

			//Bits 0x0E im ersten Statusbyte gesetzt?
			int byte_1 = doorLeaf.getStatusByte_1();
			// Index 7 is the label with text 521, which reads bit 0x08 of byte index 1; it is made
			// passive whenever any of bits 0x02, 0x04 or 0x08 is set in the first byte.
			if((byte_1 & 0x0E) != 0){
				setPassiv(7);
			}
		}
	}




	/**
	 * Alert-Panel mit einzelnen LED-Labels
	 */
	private class TmsAlertPanel extends JPanel implements UpdateStatusInterface{
		private JCheckBox jCheckBox6;
		private JCheckBox jCheckBox7;
		private JCheckBox jCheckBox8;
		private JCheckBox jCheckBox9;
		private JCheckBox jCheckBox10;
		private JCheckBox jCheckBox13;
		private JCheckBox jCheckBox14;
		private JCheckBox jCheckBox15;
		private JCheckBox jCheckBox16;
		private JCheckBox jCheckBox17;
		private JCheckBox wartungCheckBox;
		private JCheckBox jCheckBox19;
		
		//Die Label zu den Bildern
		private JLabel jLabel6;
		private JLabel jLabel7;
		private JLabel jLabel8;
		private JLabel jLabel9;
		private JLabel jLabel10;
		private JLabel jLabel13;
		private JLabel jLabel14;
		private JLabel jLabel15;
		private JLabel jLabel16;
		private JLabel jLabel17;
		private JLabel jLabel18;
		private JLabel jLabel19;
		private JLabel jLabel20;
		
		public TmsAlertPanel(){
			this.setLayout(FLOW_LAYOUT);			
			this.setBorder(new TmsTitledBorder(ReadIni.getText(502)));
			this.setPreferredSize(DIMENSION_Alert_TV);
			this.setMinimumSize(DIMENSION_Alert_TV);
			this.setBackground(Defines.PANEL_BACKGROUND);
			


			//*****************************************************byte_1
			jLabel6 = createLabelIcon(512);
			this.add(jLabel6);

			jLabel7 = createLabelIcon(513);
			this.add(jLabel7);

			jLabel8 = createLabelIcon(514);
			this.add(jLabel8);

			jLabel9 = createLabelIcon(515);
			this.add(jLabel9);

			jLabel20 = createLabelIcon(4508);
			this.add(jLabel20);


			//************************************************byte_2
			jLabel10 = createLabelIcon(516);
			this.add(jLabel10);

			jLabel13 = createLabelIcon(517);
			this.add(jLabel13);

			jLabel14 = createLabelIcon(518);
			this.add(jLabel14);

			jLabel15 = createLabelIcon(519);
			this.add(jLabel15);

			jLabel16 = createLabelIcon(522);
			this.add(jLabel16);

			jLabel17 = createLabelIcon(521);
			this.add(jLabel17);

			jLabel18 = createLabelIcon(1721);
			this.add(jLabel18);

			jLabel19 = createLabelIcon(4286);
			this.add(jLabel19);
		}
	
	
	
		public void setVoid() {
			jLabel6.setIcon(Defines.GRAY_LED);
			jLabel7.setIcon(Defines.GRAY_LED);
			jLabel8.setIcon(Defines.GRAY_LED);
			jLabel9.setIcon(Defines.GRAY_LED);
			jLabel10.setIcon(Defines.GRAY_LED);
			jLabel13.setIcon(Defines.GRAY_LED);
			jLabel14.setIcon(Defines.GRAY_LED);
			jLabel15.setIcon(Defines.GRAY_LED);
			jLabel16.setIcon(Defines.GRAY_LED);
			jLabel17.setIcon(Defines.GRAY_LED);
			jLabel18.setIcon(Defines.GRAY_LED);

			jLabel19.setIcon(Defines.GRAY_LED);
			jLabel20.setIcon(Defines.GRAY_LED);
		}
	
	
	
		/**
		 * Aktualisieren des Panels
		 */
		public void updatePanel(){
			//Anzeigen ob andere Messages Angemeldet sind
			updateNotify();
	
	
			String status =  doorLeaf.getStatus();
			
			if(status != null && status.length() >= 6){
				int byte_1 = Integer.parseInt(doorLeaf.getStatus().substring(1, 3),16);
				int byte_2 = Integer.parseInt(doorLeaf.getStatus().substring(4, 6),16);

				//3 Byte Status ?
				if(doorLeaf.is3ByteStatus() && doorLeaf.isFirmwareOk(4.2)){
					// Unlike the other LEDs in this panel, this one has no else branch: when the
					// condition fails, jLabel18 keeps the icon it had before.
					int byte_3 = Integer.parseInt(doorLeaf.getStatus().substring(7, 9),16);
					jLabel18.setIcon(Tools.getGrayYellowLed(byte_3, 0x01));
				}
				
				//******************************************************byte_1
				jLabel6.setIcon(Tools.getGrayYellowLed(byte_1, 0x20));
				jLabel7.setIcon(Tools.getGrayYellowLed(byte_1, 0x40));
				jLabel8.setIcon(Tools.getGrayYellowLed(byte_1, 0x80));
				jLabel9.setIcon(Tools.getGrayYellowLed(byte_2, 0x01));
				
				//*****************************************************byte_2
				jLabel10.setIcon(Tools.getGrayYellowLed(byte_2, 0x02));
				jLabel13.setIcon(Tools.getGrayYellowLed(byte_2, 0x10));
				jLabel14.setIcon(Tools.getGrayYellowLed(byte_2, 0x20));
				jLabel15.setIcon(Tools.getGrayYellowLed(byte_2, 0x40));
				jLabel16.setIcon(Tools.getGrayYellowLed(byte_2, 0x80));
				
				// Yellow only if bit 0x08 of byte 2 is set and bits 0x0E of byte 1 are all clear;
				// for example, byte_2 = 0x08 with byte_1 = 0x02 gives green.
				if(((byte_2 & 0x08) != 0) && ((byte_1 & 0x0E) == 0)){
					jLabel17.setIcon(Defines.YELLOW_LED);
				}
				else{
					jLabel17.setIcon(Defines.GREEN_LED);
				}


				//byte3
				if(doorLeaf.is3ByteStatus() && doorLeaf.isFirmwareOk(4.3)){
					int byte_3 = doorLeaf.getStatusByte(2);
					jLabel19.setIcon(Tools.getGrayYellowLed(byte_3, 0x04));
					jLabel20.setIcon(Tools.getGrayYellowLed(byte_3, 0x40));
				}


			}else{
				this.setVoid();
			}
		}
	
	
	
	
		/**
		 * Anzeigen ob eine Nachricht an zu Türen angemeldet ist
		 */
		private void updateNotify(){
			// These run before the firmware locks below, so on older firmware the lock tooltip
			// replaces the notify tooltip; jLabel20 gets no notify mask.
			setLabel(jLabel6, 0x2000);
			setLabel(jLabel7, 0x4000);
			setLabel(jLabel8, 0x8000);
			setLabel(jLabel9, 0x0001);
			setLabel(jLabel10, 0x0002);	
			setLabel(jLabel13, 0x0010);
			setLabel(jLabel14, 0x0020);
			setLabel(jLabel15, 0x0040);
			setLabel(jLabel16, 0x0080);
			setLabel(jLabel17, 0x0008);
			setLabel(jLabel18, 0x0004);
			setLabel(jLabel19, 0x1000);

			//Labels je nach Firmwareversion sperren
			double firmwareVer = doorLeaf.getFirmwareDouble();
			// A version of 0 counts as unknown and leaves the labels enabled; a known version
			// below 4.2 locks jLabel18.
			if(!(firmwareVer >= 4.2) && firmwareVer != 0){
				//Bit sperren
				jLabel18.setEnabled(false);
				jLabel18.setToolTipText(ReadIni.getText(1500));
			}else{
				//Bit entsperren
				jLabel18.setEnabled(true);
			}
			

			// Below 4.3, both third-byte labels are locked together.
			if(!(firmwareVer >= 4.3) && firmwareVer != 0){
				//Bit sperren
				jLabel19.setEnabled(false);
				jLabel19.setToolTipText(ReadIni.getText(1500));
				
				jLabel20.setEnabled(false);
				jLabel20.setToolTipText(ReadIni.getText(1500));
			}else{
				//Bit entsperren
				jLabel19.setEnabled(true);
				jLabel20.setEnabled(true);
			}
		}
	
	
	
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 2, 0, 0);
		}
	}


}
