package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.AdrLabel;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * Status tab for one door leaf. Every inner panel reads the outer doorLeaf field without a null
 * check in updatePanel, so it must be set before any panel is updated.
 */
public class DoorStatusTab extends JScrollPane implements CreateButtonListener , StatusTabInterface
{
	private final FlowLayout FLOW_LAYOUT = new FlowLayout( FlowLayout.LEFT, 5, 5 );
	
	private final Dimension DIMENSION_SVP = new Dimension( 285, 80 );
	
	private DoorLeaf doorLeaf;
	
	private class MsvpStatusPanel extends MyPanel implements UpdateStatusInterface
	{
		private JLabel jLabel_1;
		private JLabel jLabel_1_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		
		public MsvpStatusPanel() {
			super( 4369 );
			
			// Parallel arrays: entry i of each array describes label i, so all must keep the same
			// length and order. The label fields are still null here, so this array only fixes the
			// slots.
			allJLabel = new JLabel[] { jLabel_1, jLabel_1_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8 };
			allJLabelCol_2 = new JLabel[9];
			// The first two entries read the same bit (mask 1 of byte 0) but have different LED
			// colors, 4 and 5.
			allMask		    = new int[] {   1,    1,    4,    2,    4,    8,   8,    16,    128 };
			allMaskType	    = new int[] {   1,    1,    1,    1,    1,    1,   1,     1,    1 };
			allTexte        = new int[] {4370, 4377, 5058,  508,  509,  510, 521,   511,   4381 };
			allToolTipText  = new int[] {  -1,   -1,   -1,   -1,   -1,   -1,  -1,    -1,     -1};
			alleBytes    = new int[] {   0,    0,    1,    0,    0,    0,   1,     0,    2 };
			alleBytesAnzahl  = new int[] {   1,    1,    1,    1,    1,    1,   1,     1,    1 };
			alleLedColor  = new int[] {   4,    5,    1,    1,    1,    1,   1,     1,    1 };
			
			// ini() comes last, after every array it may read has been assigned.
			ini();
		}

		@Override
		public void updatePanel()
		{
			updatePanel( doorLeaf );
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}
	}
	
	private class MsvpExtStatusPanel extends MyPanel implements UpdateStatusInterface
	{
		private JLabel jLabel_3;
		
		public MsvpExtStatusPanel() {
			super( 4290 );
			
			allJLabel	   = new JLabel[]   { jLabel_3 };
			allMask	       = new int[] {  32 };
			allMaskType	       = new int[] {  1 };
			allJLabelCol_2 = new JLabel[1];
			allTexte       = new int[] {	4289   };
			allToolTipText = new int[] {	4211   };
			alleBytes   = new int[] {	2		};
			alleBytesAnzahl = new int[] {	1		};
			alleLedColor = new int[] {	1		};
			
			super.ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}

		@Override
		public void updatePanel()
		{
			updatePanel( doorLeaf );
		}
	}
		
	private class SvpSvpPanel extends JPanel implements UpdateStatusInterface
	{
		private JLabel motorBlokiert;
		private JLabel sabotageSwitch;
		private JLabel sabotageKabel;
		private JLabel aufbruch;
		
		public SvpSvpPanel()
		{
			setLayout( FLOW_LAYOUT );
			
			// The title given here is replaced a few lines below, so text 1111 is what ends up
			// shown.
			super.setBorder( new TmsTitledBorder( ReadIni.getText( 504 ) ) );
			
			super.setPreferredSize( new Dimension( 230, 130 ) );
			super.setMinimumSize( new Dimension( 230, 130 ) );
			super.setBackground( Defines.PANEL_BACKGROUND );
			
			( (TitledBorder)super.getBorder() ).setTitle( ReadIni.getText( 1111 ) );
			
			super.add( motorBlokiert = createLabelIcon( 1105 ) );
			super.add( sabotageSwitch = createLabelIcon( 1106 ) ); 
			super.add( sabotageKabel = createLabelIcon( 1107 ) );
			super.add( aufbruch = createLabelIcon( 1108 ) );
		}
		
		@Override
		public void setVoid()
		{
			motorBlokiert.setIcon( Defines.GRAY_LED );
			sabotageSwitch.setIcon( Defines.GRAY_LED );
			sabotageKabel.setIcon( Defines.GRAY_LED );
			aufbruch.setIcon( Defines.GRAY_LED );
		}
		
		@Override
		public void updatePanel()
		{
			// A status shorter than six characters counts as no status.
			if( doorLeaf.getStatus().length() < 6 )  setVoid();
			else
			{
				int byte_2 = doorLeaf.getStatusByte_2();
				  
				// Each LED reads one bit of status byte 2: 1, 16, 32 and 64.
				motorBlokiert.setIcon( Tools.getRedGrayLed( byte_2 , 1 ) );
				sabotageSwitch.setIcon( Tools.getRedGrayLed( byte_2 , 16 ) );
				sabotageKabel.setIcon( Tools.getRedGrayLed( byte_2 , 32 ) );
				aufbruch.setIcon( Tools.getRedGrayLed( byte_2 , 64 ) );
			}
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}
	}
	
	private class SvpTvPanel extends JPanel implements UpdateStatusInterface
	{
		private JLabel svpVerriegelt;
		private JLabel label_2;
		private JLabel drückerBetätigt;
		private JLabel kurzzeitentriegelung;
		private JLabel dauerentriegelung;
		private JLabel tuerZu;
		
		public SvpTvPanel()
		{
			setLayout( FLOW_LAYOUT );
			
			setBorder( new TmsTitledBorder( ReadIni.getText( 501 ) ) );
			setPreferredSize( new Dimension( 230, 200 ) );
			setMinimumSize( new Dimension( 230, 200 ) );
			setBackground( Defines.PANEL_BACKGROUND );
			
			add( svpVerriegelt = createLabelIcon( 520 ) );
			add( label_2 = createLabelIcon( 1998 ) );
				
			add( drückerBetätigt = createLabelIcon( 521 ) );
			
			add( kurzzeitentriegelung = createLabelIcon( 960 ) );
			 
			add( tuerZu = createLabelIcon( 511 ) );
			
			dauerentriegelung = createLabelIcon( 510 );
			
			add( dauerentriegelung );
		}
		
		@Override
		public void updatePanel()
		{
			// from firmware 4.0 on the permanent unlock LED is shown before the door-closed LED
			if( doorLeaf.getFirmwareDouble() >= 4 )
			{
				kurzzeitentriegelung.setText( ReadIni.getText( 508 ) );
				
				// Container.add moves a component that is already a child to the end, so removing
				// and re-adding tuerZu leaves dauerentriegelung just before it in the flow.
				remove( tuerZu );
				add( dauerentriegelung );
				add( tuerZu );
			}
			else
			{
				// Below 4 the permanent unlock LED is taken out and the short-term label gets its
				// older text.
				remove( dauerentriegelung );
				kurzzeitentriegelung.setText( ReadIni.getText( 960 ) );
			}
			
			
			if( doorLeaf.getStatus().length() < 6 )  setVoid();
				
			else
			{
				int byte_1 = doorLeaf.getStatusByte_1();
				int byte_2 = doorLeaf.getStatusByte_2();
				
				// Bit 0x80 of byte 1 chooses between two border titles.
				if( ( byte_1 & 0x80 ) == 0 )
					((TitledBorder)getBorder()).setTitle( ReadIni.getText( 1110 ) );
				else
					((TitledBorder)getBorder()).setTitle( ReadIni.getText( 1109 ) );
					
				  
				drückerBetätigt.setIcon( Tools.getGreenGrayLed( byte_1 , 1 ) );
				
				// Byte 1 bit 64 and byte 2 bit 128 select exactly one case. With bit 64 clear,
				// both LEDs are gray. With bit 64 set, byte 2 bit 128 decides which of the two
				// turns green.
				if( ( byte_1 & 64 ) == 0 )
				{
					kurzzeitentriegelung.setIcon( Defines.GRAY_LED );
					dauerentriegelung.setIcon( Defines.GRAY_LED );
				}
				else if( ( byte_1 & 64 ) != 0 && ( byte_2 & 128 ) == 0 )
				{
					dauerentriegelung.setIcon( Defines.GRAY_LED );
					kurzzeitentriegelung.setIcon( Defines.GREEN_LED );
				}
				else if( ( byte_1 & 64 ) != 0 && ( byte_2 & 128 ) != 0 )
				{
					kurzzeitentriegelung.setIcon( Defines.GRAY_LED );
					dauerentriegelung.setIcon( Defines.GREEN_LED );
				}
				
				
				// Bits 2 and 4 of byte 1 light at most one LED. Both set or both clear gives gray
				// on both, for example byte_1 = 6 or 0. With only 4, as in 0x04, label_2 goes
				// green. With only 2, as in 0x02, svpVerriegelt goes red.
				if( ( byte_1 & 6 ) == 6 || ( byte_1 & 6 ) == 0 )
				{
					svpVerriegelt.setIcon( Defines.GRAY_LED );
					label_2.setIcon( Defines.GRAY_LED );
				}
				else if( ( byte_1 & 4 ) == 4 && ( byte_1 & 2 ) == 0 )
				{
					svpVerriegelt.setIcon( Defines.GRAY_LED );
					label_2.setIcon( Defines.GREEN_LED );
				}
				else if( ( byte_1 & 4 ) == 0 && ( byte_1 & 2 ) == 2 )
				{
					svpVerriegelt.setIcon( Defines.RED_LED );
					label_2.setIcon( Defines.GRAY_LED );
				}
				
				tuerZu.setIcon( Tools.getGreenGrayLed( byte_1 , 32 ) );				
			}
		}

		@Override
		public void setVoid() {
			// setVoid may run without a door leaf. The label text is then left as it is and only
			// the icons are reset.
			if( DoorStatusTab.this.doorLeaf != null )
			{
				if( DoorStatusTab.this.doorLeaf.getFirmwareDouble() >= 4 )
					kurzzeitentriegelung.setText( ReadIni.getText( 508 ) );
				else
					kurzzeitentriegelung.setText( ReadIni.getText( 960 ) );
			}
			
			kurzzeitentriegelung.setIcon( Defines.GRAY_LED ); 
			tuerZu.setIcon( Defines.GRAY_LED ); 
			svpVerriegelt.setIcon( Defines.GRAY_LED ); 
			drückerBetätigt.setIcon( Defines.GRAY_LED ); 
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc( 0, 0, 1, 1, 0.0, 0.0 );
		}
	}
	
	private class SvpTvPanel_II extends MyPanel implements UpdateStatusInterface
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		
		public SvpTvPanel_II() {
			super( 505 );
			
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6 };
			allJLabelCol_2 = new JLabel[6];
			allMask			      = new int[] {    2,   4,    1,    64,     128,  32 };
			allLabelVersion		 = new double[] { 1,   1,    1,     1,       4,   1 };
			allMaskType	          = new int[] {    1,    1,    1,    1,     1,    1 };
			allTexte                  = new int[] {  520, 1998,  521,  960,   510,  511 };
			allToolTipText            = new int[] {   -1,   -1,   -1,   -1,    -1,   -1 };
			alleBytes          = new int[] {     0,    0,    0,    0,       1,   0 };
			alleBytesAnzahl 		  = new int[] {     1,    1,    1,    1,       1,   1 };
			alleLedColor		   = new int[] {     4,    1,    1,    1,       1,   1 };	
			
			setMinimumSize( new Dimension( 250, 140 ) );
			setPreferredSize( new Dimension( 250, 140 ) );
			ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0.0, 0.0);
		}

		@Override
		public void updatePanel() {
			updatePanel( doorLeaf );
			
			// This runs after the base update, so these text and visibility choices are the last
			// applied. Index 3 is the entry with text 960. Index 4 is the entry with text 510,
			// which has label version 4.
			if( doorLeaf.getFirmwareDouble() >= 4 )
			{
				allJLabel[3].setText( ReadIni.getText( 508 ) );
				allJLabel[4].setVisible( true );
			}
			else
			{
				allJLabel[3].setText( ReadIni.getText( 960 ) );
				allJLabel[4].setVisible( false );
			}
			
		}
	}
	
	@Deprecated
	private class TmsSvpPanel extends JPanel implements UpdateStatusInterface
	{
		private JLabel jLabel11;
		private JLabel jLabel12;
		private JLabel jLabel_2;
		
		public TmsSvpPanel() {
			super();
			
			this.setLayout( FLOW_LAYOUT );
			this.setBorder( new TmsTitledBorder( ReadIni.getText( 504 ) ) );
			this.setPreferredSize( DIMENSION_SVP );
			this.setMinimumSize( DIMENSION_SVP );
			this.setBackground( Defines.PANEL_BACKGROUND );
			
			this.add( jLabel11 = createLabelIcon( 520 ) );
			this.add( jLabel_2 = createLabelIcon( 1998 ) );	
			this.add( jLabel12 = createLabelIcon( 521 ) );
		}

		@Override
		public void updatePanel() {
			String status = doorLeaf.getStatus();
			// Unlike the other panels, this one also checks for a null status before measuring its
			// length.
			if( status == null || status.length() < 6 )
				setVoid();
			else
			{
				int byte_2 = doorLeaf.getStatusByte_2();
				
				int[] moduleStatus = new int[2];
				// Fills the two-element array with the status of module 72 for the checks below.
				doorLeaf.getModulStatusDCW( 72, moduleStatus );
				
				// The LEDs are only updated when the module is active and all communication is OK.
				// If it is active but communication fails, the icons keep their last state.
				if( doorLeaf.isModulActiv( moduleStatus ) )
				{
					if( doorLeaf.allModulCommOk( moduleStatus ) )
					{
						jLabel11.setIcon( Tools.getRedGrayLed( byte_2 , 4 ) );
						jLabel_2.setIcon( Tools.getGrayGreenLed( byte_2 , 4 ) );
						jLabel12.setIcon( Tools.getGreenGrayLed( byte_2 , 8 ));
					}
				}
				else
				{
					jLabel11.setIcon( Defines.GRAY_LED );
					jLabel_2.setIcon( Defines.GRAY_LED );
				}
			}		
		}

		@Override
		public void setVoid() {
			jLabel11.setIcon( Defines.GRAY_LED );
			jLabel12.setIcon( Defines.GRAY_LED );
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 2, 1, 1, 0.0, 0.0);
		}
	}
	
	private class Scmc20StatusPanel extends MyPanel implements UpdateStatusInterface
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;
		private JLabel jLabel_10;
		private JLabel jLabel_11;
		private JLabel jLabel_12;
		private JLabel jLabel_13;
		private JLabel jLabel_14;
		/**
		 * Second-column labels, used only by the last two entries; all other entries have null
		 * there.
		 */
		private JLabel jLabel_13_1 = new AdrLabel();
		private JLabel jLabel_14_1 = new AdrLabel();
		/**
		 * Passed to isFirmwareOk to decide visibility.
		 */
		private double firmware = 0.0;
		
		public Scmc20StatusPanel() {
			super( 530 );
			
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8,
					jLabel_9, jLabel_10, jLabel_11, jLabel_12, jLabel_13, jLabel_14 };
			allJLabelCol_2 = new JLabel[] { null, null, null, null, null, null, null, null,
					null, null, null, null, jLabel_13_1, jLabel_14_1 };
			// The last two entries read two bits each: 12 = 4 + 8 and 48 = 16 + 32. They have mask
			// type 2 instead of 1 and LED color -1, unlike the single-bit rows.
			allMask		    = new int[] {    1,    2,    8,   16,   32,  128,    1,    2,    1,    2,    4,    8,   12,   48 };
			allMaskType	    = new int[] {    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    2,    2 };
			allLabelVersion = new double[] { 0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0 };
			allTexte        = new int[] { 6345, 6346, 6347, 6348, 6349, 6350, 6351, 6352, 6355, 6356, 6357, 6678, 6681, 6680 };
			allDot          = new int[] {    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    0,    2,    4 };
			alleBytes    = new int[] {    0,    0,    0,    0,    0,    0,    1,    1,    2,    2,    2,    2,    1,    1 };
			alleBytesAnzahl  = new int[] {    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1 };
			alleLedColor  = new int[] {    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,    1,   -1,   -1 };
			
			super.ini();
		}

		@Override
		public void updatePanel() {
			updatePanel( doorLeaf );
			
			// shown only for a matching firmware or while the firmware is still unknown
			boolean activ = doorLeaf.isFirmwareOk( firmware ) || doorLeaf.getFirmwareDouble() == 0.0;
			setVisible( activ );
		}

		@Override
		public GridBagConstraints getGBC() {
			// This is the only grid cell here with height 2, against height 1 everywhere else.
			return makegbc(0, 0, 1, 2, 0.0, 0.0);
		}
	}
	
	private class Scmc20ErrorPanel extends MyPanel implements UpdateStatusInterface
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		
		public Scmc20ErrorPanel() {
			super( 19 );
			
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[4];
			allMask		        = new int[] {     64,  128,   16,    4 };
			allMaskType	        = new int[] {      1,    1,    1,    1 };
			// Notify masks equal the display masks, so each shown bit also drives updateNotify.
			allNotifyMask       = new int[] {     64,  128,   16,    4 };
			allNotifyVersion = new double[] {      0,    0,    0,    0 };
			allTexte            = new int[] {   6353, 6354, 6679, 6690 };
			allToolTipText      = new int[] {     -1,   -1,   -1,   -1 };
			alleBytes    = new int[] {      1,    1,    2,    0 };
			alleBytesAnzahl  = new int[] {      1,    1,    1,    1 };
			alleLedColor     = new int[] {      4,    4,    4,    4 };
			
			ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 1, 0.0, 0.0);
		}

		@Override
		public void updatePanel() {
			// This is called before the panel reads doorLeaf, so updatePanel and updateNotify both
			// see its result.
			doorLeaf.setAdrError();
			updatePanel( doorLeaf );
			updateNotify( doorLeaf );
		}
	}
	
	private class TmsExtStatusPanel extends MyPanel implements UpdateStatusInterface
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		/**
		 * Matches the 4.3 in allLabelVersion and is passed to isFirmwareOk to decide visibility.
		 */
		private double firmware = 4.3;
		
		public TmsExtStatusPanel() {
			super( 4290 );
			
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3 };
			allMask		        = new int[] {      8,   16,   32 };
			allMaskType	        = new int[] {      1,    1,    1 };
			allLabelVersion = new double[] {    4.3,  4.3,  4.3 };
			allTexte            = new int[] {   4287, 4288, 4289 };
			allToolTipText      = new int[] {   4211, 4211, 4211 };
			alleBytes    = new int[] {      2,    2,    2 };
			alleBytesAnzahl  = new int[] {      1,    1,    1 };
			alleLedColor     = new int[] {      1,    1,    1 };
			
			super.ini();
		}

		@Override
		public void updatePanel() {
			updatePanel( doorLeaf );
			
			// shown only for a matching firmware or while the firmware is still unknown
			boolean activ = doorLeaf.isFirmwareOk( firmware ) || doorLeaf.getFirmwareDouble() == 0.0;
			setVisible( activ );
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}
	}
	
	private class SvpErrorPanel_II extends MyPanel implements UpdateStatusInterface
	{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		
		public SvpErrorPanel_II() {
			super( 1111 );
			
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allMask		           = new int[] {      1,   16,   32,   64 };
			allMaskType	       = new int[] {      1,    1,    1,    1 };
			allTexte            = new int[] {   1105, 1106, 1107, 1108 };
			allToolTipText  = new int[] {   4211, 4211, 4211, 4211 };
			// All four bits come from byte 1, unlike SvpSvpPanel, which reads the same masks from
			// status byte 2.
			alleBytes    = new int[] {      1,    1,    1,    1 };
			alleBytesAnzahl  = new int[] {      1,    1,    1,    1 };
			alleLedColor     = new int[] {      4,    4,    4,    4 };
									
			setMinimumSize( new Dimension( 250, 120 ) );
			setPreferredSize( new Dimension( 250, 120 ) );
			super.ini();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0.0, 0.0);
		}

		@Override
		public void updatePanel() {
			updatePanel( doorLeaf );
		}
	}
}
