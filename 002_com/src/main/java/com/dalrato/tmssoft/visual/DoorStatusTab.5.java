package com.dalrato.tmssoft.visual;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public class DoorStatusTab extends JScrollPane implements CreateButtonListener,StatusTabInterface {

	/**
	 * One FlowLayout instance is shared by the alarm panel and its nested logic panel. It holds
	 * only alignment and gaps, so sharing it is harmless.
	 */
	private final FlowLayout FLOW_LAYOUT = new FlowLayout(FlowLayout.LEFT, 5, 5 );
	private final Dimension DIMENSION_LOGIC_ALERTS = new Dimension(270, 130);
	private final Dimension DIMENSION_230_15 = new Dimension(320, 15);
	private final Dimension DIMENSION_Alert_TV = new Dimension(370, 290);

	/**
	 * Starts empty, so getStatus returns null only after setStatus(null).
	 */
	private String m_Status = "";

	/**
	 * Every inner panel reads this leaf on each update, so it must be non-null before any
	 * updatePanel or updateView call.
	 */
	private DoorLeaf doorLeaf;
	
	/**
	 * Lists one row per view panel. The constructor sets no layout, so the default centered
	 * FlowLayout stacks the 270-wide rows one per line inside the 285-wide panel.
	 */
	private class Scmc80TvPanel extends JPanel implements UpdateStatusInterface {
		private Scmc80TvPanel.ViewPanel viewPanel_1;
		private Scmc80TvPanel.ViewPanel viewPanel_2;
		private Scmc80TvPanel.ViewPanel viewPanel_3;
		private Scmc80TvPanel.ViewPanel viewPanel_4;
		private Scmc80TvPanel.ViewPanel viewPanel_5;
		private Scmc80TvPanel.ViewPanel viewPanel_6;
		private Scmc80TvPanel.ViewPanel viewPanel_7;
		private Scmc80TvPanel.ViewPanel viewPanel_8;
		
		
		public Scmc80TvPanel() {
			setBorder(new TmsTitledBorder( ReadIni.getText(1740) ));
			Dimension dim = new Dimension(285, 300);
			setPreferredSize( dim );
			setMinimumSize( dim );
			
			viewPanel_1 = new ViewPanel(1);
			viewPanel_2 = new ViewPanel(2);
			viewPanel_3 = new ViewPanel(3);
			viewPanel_4 = new ViewPanel(4);
			viewPanel_5 = new ViewPanel(5);
			viewPanel_6 = new ViewPanel(6);
			viewPanel_7 = new ViewPanel(7);
			viewPanel_8 = new ViewPanel(8);
			
			add( viewPanel_1 );
			add( viewPanel_2 );
			add( viewPanel_3 );
			add( viewPanel_4 );
			add( viewPanel_5 );
			add( viewPanel_6 );
			add( viewPanel_7 );
			add( viewPanel_8 );
		}

		private class ViewPanel extends JPanel {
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
	
			public ViewPanel( int index ) {
				setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
				TmsTitledBorder tmsTitledBorder = new TmsTitledBorder( 0 );
				Insets insets = new Insets(7, 5, 5, 5);
				tmsTitledBorder.setInsets( insets );
				setBorder( tmsTitledBorder );
				setPreferredSize( new Dimension( 270, 40 ));
				
				Dimension buttonDim = new Dimension( 27, 27);
				// Images are resolved through the system class loader, so they must be on the
				// class path.
				activIcon_1 = new ImageIcon(ClassLoader.getSystemResource("bilder/tastezu_hell.png"));
				pasivIcon_1 = new ImageIcon(ClassLoader.getSystemResource("bilder/tastezu.png"));
				activIcon_2 = new ImageIcon(ClassLoader.getSystemResource("bilder/tasteauf_hell.png"));
				pasivIcon_2 = new ImageIcon(ClassLoader.getSystemResource("bilder/tasteauf.png"));
				button1 = new JButton( pasivIcon_1 );
				button2 = new JButton( pasivIcon_2 );
				button1.setPreferredSize(buttonDim);
				button2.setPreferredSize(buttonDim);
				
				// The three LED labels start gray until a status arrives; the fourth label holds
				// text 55.
				label1 = createIconLabel(1);
				label2 = createIconLabel(2);
				label3 = createIconLabel(3);
				label4 = createTextLabel(4, 55 );
				
				add( label1 );
				add( label2 );
				add( label3 );
				add( label4 );
				add( button1 );
				add( button2 );
			}
			
			/**
			 * Resets only the two buttons; the LED and text labels are left as they are.
			 */
			public void setVoid() {
				button1.setIcon( pasivIcon_1 );
				button2.setIcon( pasivIcon_2 );
			}
			
			public void updateView( DoorLeaf doorLeaf ) {
				
				String status = doorLeaf.getStatus();
				
				// Shorter statuses leave both buttons unchanged rather than resetting them.
				if( status.length() > 5 ){
					// third status byte: bit 1 lights button 1, bit 0 lights button 2
					int statusByte = Integer.parseInt(status.substring(4, 6), 16);
					
					if( (statusByte & 2) != 0 )   button1.setIcon( activIcon_1 );
					else 						button1.setIcon( pasivIcon_1 );

					if( (statusByte & 1) != 0 )   button2.setIcon( activIcon_2 );
					else 		 				button2.setIcon( pasivIcon_2 );
				}
			}
		}	
	
		private JLabel createTextLabel(int number, int textNumber) {
			String text = ReadIni.getText(textNumber);
			JLabel label = new JLabel( text );
			label.setName( Integer.toString(number) );
			label.setPreferredSize( new Dimension( 140, 22) );
			return label;
		}
		
		private JLabel createIconLabel( int number ) {
			JLabel label = new JLabel();
			label.setIcon( Defines.GRAY_LED );
			label.setName( Integer.toString(number) );
			return label;
		}

		@Override
		public void updatePanel() {
			String status = doorLeaf.getStatus();
			
			// A status shorter than six characters cannot hold the third byte that updateView
			// reads, so every row is reset to its passive buttons instead.
			if( status.length() < 6 ){
				setVoid();
			}else{
				int statusByte = doorLeaf.getStatusByte_1();
				
				// Only the row whose number equals the first status byte is refreshed. All other
				// rows keep their last icons, and values outside the listed cases change nothing.
				switch( statusByte ) {
				case 1: 
					viewPanel_1.updateView( doorLeaf );
					break;
				case 2: 
					viewPanel_2.updateView( doorLeaf );
					break;
				case 3: 
					viewPanel_3.updateView( doorLeaf );
					break;
				case 4: 
					viewPanel_4.updateView( doorLeaf );
					break;
				case 5: 
					viewPanel_5.updateView( doorLeaf );
					break;
				case 6: 
					viewPanel_6.updateView( doorLeaf );
					break;

				default: break;
				}
			}
		}

		@Override
		public void setVoid() {
			viewPanel_1.setVoid();
			viewPanel_2.setVoid();
			viewPanel_3.setVoid();
			viewPanel_4.setVoid();
			viewPanel_5.setVoid();
			viewPanel_6.setVoid();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 1, 1 );
		}
	}
	
	/**
	 * Laid out and updated the same way as the other TV panel, with six rows.
	 */
	private class Te60TvPanel extends JPanel implements UpdateStatusInterface {
		private Te60TvPanel.ViewPanel viewPanel_1;
		private Te60TvPanel.ViewPanel viewPanel_2;
		private Te60TvPanel.ViewPanel viewPanel_3;
		private Te60TvPanel.ViewPanel viewPanel_4;
		private Te60TvPanel.ViewPanel viewPanel_5;
		private Te60TvPanel.ViewPanel viewPanel_6;
		
		
		public Te60TvPanel() {
			setBorder(new TmsTitledBorder( ReadIni.getText(1740) ));
			Dimension dim = new Dimension(285, 300);
			setPreferredSize( dim );
			setMinimumSize( dim );
			
			viewPanel_1 = new ViewPanel(1);
			viewPanel_2 = new ViewPanel(2);
			viewPanel_3 = new ViewPanel(3);
			viewPanel_4 = new ViewPanel(4);
			viewPanel_5 = new ViewPanel(5);
			viewPanel_6 = new ViewPanel(6);
			
			add( viewPanel_1 );
			add( viewPanel_2 );
			add( viewPanel_3 );
			add( viewPanel_4 );
			add( viewPanel_5 );
			add( viewPanel_6 );
		}

		private class ViewPanel extends JPanel {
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
	
			public ViewPanel( int index ) {
				setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
				TmsTitledBorder tmsTitledBorder = new TmsTitledBorder( 0 );
				Insets insets = new Insets(7, 5, 5, 5);
				tmsTitledBorder.setInsets( insets );
				setBorder( tmsTitledBorder );
				setPreferredSize( new Dimension( 270, 40 ));
				
				Dimension buttonDim = new Dimension( 27, 27);
				activIcon_1 = new ImageIcon(ClassLoader.getSystemResource("bilder/tastezu_hell.png"));
				pasivIcon_1 = new ImageIcon(ClassLoader.getSystemResource("bilder/tastezu.png"));
				activIcon_2 = new ImageIcon(ClassLoader.getSystemResource("bilder/tasteauf_hell.png"));
				pasivIcon_2 = new ImageIcon(ClassLoader.getSystemResource("bilder/tasteauf.png"));
				button1 = new JButton( pasivIcon_1 );
				button2 = new JButton( pasivIcon_2 );
				button1.setPreferredSize(buttonDim);
				button2.setPreferredSize(buttonDim);
				
				label1 = createIconLabel(1);
				label2 = createIconLabel(2);
				label3 = createIconLabel(3);
				label4 = createTextLabel(4, 55 );
				
				add( label1 );
				add( label2 );
				add( label3 );
				add( label4 );
				add( button1 );
				add( button2 );
			}
			
			public void setVoid() {
				button1.setIcon( pasivIcon_1 );
				button2.setIcon( pasivIcon_2 );
			}
			
			public void updateView( DoorLeaf doorLeaf ) {
				
				String status = doorLeaf.getStatus();
				
				if( status.length() > 5 ){
					// third status byte: bit 1 lights button 1, bit 0 lights button 2
					int statusByte = Integer.parseInt(status.substring(4, 6), 16);
					
					if( (statusByte & 2) != 0 )   button1.setIcon( activIcon_1 );
					else 						button1.setIcon( pasivIcon_1 );

					if( (statusByte & 1) != 0 )   button2.setIcon( activIcon_2 );
					else 		 				button2.setIcon( pasivIcon_2 );
				}
			}
		}	

		private JLabel createTextLabel(int number, int textNumber) {
			String text = ReadIni.getText(textNumber);
			JLabel label = new JLabel( text );
			label.setName( Integer.toString(number) );
			label.setPreferredSize( new Dimension( 140, 22) );
			return label;
		}
		
		private JLabel createIconLabel( int number ) {
			JLabel label = new JLabel();
			label.setIcon( Defines.GRAY_LED );
			label.setName( Integer.toString(number) );
			return label;
		}

		@Override
		public void updatePanel() {
			
			String status = doorLeaf.getStatus();

			if( status.length() < 6 ){
				setVoid();
			}else{
				int statusByte = doorLeaf.getStatusByte_1();
				
				switch( statusByte ) {
				case 1: 
					viewPanel_1.updateView( doorLeaf );
					break;
				case 2: 
					viewPanel_2.updateView( doorLeaf );
					break;
				case 3: 
					viewPanel_3.updateView( doorLeaf );
					break;
				case 4: 
					viewPanel_4.updateView( doorLeaf );
					break;
				case 5: 
					viewPanel_5.updateView( doorLeaf );
					break;
				case 6: 
					viewPanel_6.updateView( doorLeaf );
					break;

				default: break;
				}
			}
		}

		@Override
		public void setVoid() {
			viewPanel_1.setVoid();
			viewPanel_2.setVoid();
			viewPanel_3.setVoid();
			viewPanel_4.setVoid();
			viewPanel_5.setVoid();
			viewPanel_6.setVoid();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 1, 1 );
		}
		
	}

	/**
	 * Holds five configurable logic alert rows in a nested panel, plus one row driven by a status
	 * bit.
	 */
	private class IoAlarmPanel extends JPanel implements UpdateStatusInterface {
		private JLabel jLabel1;
		private JLabel jLabel2;
		private JLabel jLabel3;
		private JLabel jLabel4;
		private JLabel jLabel5;
		private JLabel jLabel6;

		public IoAlarmPanel() {
			setLayout( FLOW_LAYOUT );
			setBorder( new TmsTitledBorder( ReadIni.getText(502) ));
			setPreferredSize(DIMENSION_Alert_TV);
			setMinimumSize( DIMENSION_Alert_TV );
			setBackground( Defines.PANEL_BACKGROUND );

			JPanel logicAlertsPanel = new JPanel( FLOW_LAYOUT );
			logicAlertsPanel.setBorder( new TmsTitledBorder( ReadIni.getText(4019) ));
			logicAlertsPanel.setPreferredSize(DIMENSION_LOGIC_ALERTS);
			logicAlertsPanel.setMinimumSize( DIMENSION_LOGIC_ALERTS );
			logicAlertsPanel.setBackground( Defines.PANEL_BACKGROUND );
			
			// All five rows start with text 1735 until updateAlertRow supplies a configured
			// caption.
			logicAlertsPanel.add( jLabel1 = createLabelIcon(1735, DIMENSION_230_15 ) );
			logicAlertsPanel.add( jLabel2 = createLabelIcon(1735, DIMENSION_230_15 ) );
			logicAlertsPanel.add( jLabel3 = createLabelIcon(1735, DIMENSION_230_15 ) );
			logicAlertsPanel.add( jLabel4 = createLabelIcon(1735, DIMENSION_230_15 ) );
			logicAlertsPanel.add( jLabel5 = createLabelIcon(1735, DIMENSION_230_15 ) );
			add( logicAlertsPanel );
			add( jLabel6 = createLabelIcon( 1106, DIMENSION_230_15 ) );
		}


		@Override
		public void updatePanel() {
			// Row texts and visibility are refreshed before the length check, so rows are shown or
			// hidden even while the status is too short to drive their LEDs.
			updateAlertRow( "Status1Logic", jLabel1 );
			updateAlertRow( "Status2Logic", jLabel2 );
			updateAlertRow( "Status3Logic", jLabel3 );
			updateAlertRow( "Status4Logic", jLabel4 );
			updateAlertRow( "Status5Logic", jLabel5 );

			String status = doorLeaf.getStatus();
			
			// When the status is too short, all six LEDs go gray.
			if( status.length() < 6 ){
				setVoid();
			}else{
	
				int statusByte = doorLeaf.getStatusByte_1();

				DoorPanel doorPanel = doorLeaf.getDoorPanel();

				boolean b = doorPanel.parseLogic("Status1Logic", doorLeaf );
				setLabel( jLabel1, b, 1, doorLeaf );

				b = doorPanel.parseLogic("Status2Logic", doorLeaf );
				setLabel( jLabel2, b, 2, doorLeaf );

				b = doorPanel.parseLogic("Status3Logic", doorLeaf );
				setLabel( jLabel3, b, 3, doorLeaf );

				b = doorPanel.parseLogic("Status4Logic", doorLeaf );
				setLabel( jLabel4, b, 4, doorLeaf );

				b = doorPanel.parseLogic("Status5Logic", doorLeaf );
				setLabel( jLabel5, b, 5, doorLeaf );

				// Bit 4 of the first status byte drives the last row. For example, 0x13 = 19, and
				// 19 & 16 = 16, so the alert is on; 0x0F gives 0, so it is off.
				b = (statusByte & 16) != 0;
				setLabel( jLabel6, b, 5, doorLeaf );
			}
		}

		
		/**
		 * With icons enabled, the alert state is shown as an LED icon. Otherwise the icon is
		 * cleared and the state is shown through the background colour.
		 */
		private void setLabel( JLabel label, boolean b, int ledMask, DoorLeaf doorLeaf) {
			if( ReadIni.getWithIcon() ){
				label.setIcon( Tools.getAlertLed( b, ledMask, doorLeaf )); 
			}else{
				label.setIcon( null );
				label.setBackground( Tools.getLabelAlertColor(b) );
			}
		}

		/**
		 * A missing or empty panel parameter hides the row entirely. Otherwise the parameter text
		 * becomes the row caption.
		 */
		private void updateAlertRow(String name, JLabel label) {
			String text = doorLeaf.getPanelParam( name );
			if( text != null && text.length() > 0 ){
				label.setText( text );
				label.setVisible( true );
			}else{
				label.setVisible( false );
			}
		}

		@Override
		public void setVoid() {
			jLabel1.setIcon( Defines.GRAY_LED );
			jLabel2.setIcon( Defines.GRAY_LED );
			jLabel3.setIcon( Defines.GRAY_LED );
			jLabel4.setIcon( Defines.GRAY_LED );
			jLabel5.setIcon( Defines.GRAY_LED );
			jLabel6.setIcon( Defines.GRAY_LED );
		}

		private ImageIcon isLedOn(int value, int mask) {
			if( (value & mask) != 0 )
				return Defines.YELLOW_LED;
			else
				return Defines.GRAY_LED;
		}

		@Override
		public GridBagConstraints getGBC() {
			// Zero weights keep this panel at its preferred size in column 1, spanning two rows,
			// while the panels built with weight 1 absorb any extra space.
			return makegbc(1, 0, 1, 2, 0, 0 );
		}
	}
	
	/**
	 * Builds constraints that fill the whole cell with no insets or padding. EAST only matters if
	 * the fill is ever reduced.
	 */
	private GridBagConstraints makegbc(int x, int y, int gwidht, int gheight, double wx, double wy ) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = gwidht;
		gbc.gridheight = gheight;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.insets = new Insets(0,0,0,0);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		return gbc;
	}

	
	public void setStatus( String status ) {
		m_Status = status;
	}

	public String getStatus() {
		return m_Status;
	}

}
