/*
 * Stacks a group's radio buttons in a one-column grid under a titled border, fixing preferred,
 * minimum and maximum size to one value so layouts cannot stretch it. Visibility is decided later
 * by setVisable4Lizenz from the licence given to setLizenz and the minimum firmware from
 * setFirmware.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.inputfield.interfaces.RadioInterface;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JRadioButton;

/**
 * RadioButtonGroupPanel with radioButtons from ButtonGroup
 *
 * 
 */
public class RadioBGroupPanel extends JPanelExt {
  
  /**
   * Minimum firmware with the revision folded in as a fraction; stays 0 until setFirmware is
   * called.
   */
  private double firmware = 0;
  
  
  /**
   * The group must implement RadioInterface or the cast throws ClassCastException. Height is 20
   * plus 30 per button, so three buttons give 110.
   */
  public RadioBGroupPanel(int title, Object group, int width) {
    JRadioButton[] radioButtons = ((RadioInterface)group).getRadioButtons();
    final int counter = radioButtons.length;
    final int high_a = 20;
    
    this.setLayout(new GridLayout(counter, 1, 5, 5));
    this.setBorder(new TmsTitledBorder(title));
    this.setPreferredSize( new Dimension(width, high_a + 30 * counter) );
    this.setMaximumSize( new Dimension(width, high_a + 30 * counter) );
    this.setMinimumSize( new Dimension(width, high_a + 30 * counter) );

    for( int i = 0; i < radioButtons.length; i++ ) {
      this.add(radioButtons[i]);
    }
  }
  
  /**
   * Takes the buttons directly with no gaps between rows; height is 5 plus 30 per button, so three
   * give 95.
   */
  public RadioBGroupPanel(int title, JRadioButton[] p_radioButtons, int width) {
    final int counter = p_radioButtons.length;
    final int high_a = 5;
        
    this.setLayout(new GridLayout(counter, 1, 0, 0));
    this.setBorder(new TmsTitledBorder(title));
    this.setPreferredSize( new Dimension(width, high_a + 30 * counter) );
    this.setMaximumSize( new Dimension(width, high_a + 30 * counter) );
    this.setMinimumSize( new Dimension(width, high_a + 30 * counter) );
    
    for( int i = 0; i < p_radioButtons.length; i++ ) {
      this.add(p_radioButtons[i]);
    }
  }
  
  /**
   * Uses the caller's height as is instead of deriving it from the button count.
   */
  public RadioBGroupPanel(int title, RadioInterface group, int width, int high) {
    JRadioButton[] radioButtons = group.getRadioButtons();
    final int counter = radioButtons.length;
    
    this.setLayout(new GridLayout(counter, 1, 5, 0));
    this.setBorder(new TmsTitledBorder(title));
    this.setPreferredSize( new Dimension(width, high) );
    this.setMaximumSize( new Dimension(width, high) );
    this.setMinimumSize( new Dimension(width, high) );
    
    for( int i = 0; i < radioButtons.length; i++ ) {
      this.add(radioButtons[i]);
    }
  }

  /**
   * testet ob die Panel Sichtbar sein muss
   * wenn nötig wird das Panel nicht sichtbar geschaltet
   *
   * @param door
   */
	@Override
	public void setVisable4Lizenz( DoorDeviceAddress door ) {
		// Without a licence object the licence check passes and only the firmware test can hide
		// the panel.
		boolean value = true;
		if( m_lizenz != null ) {
			value = m_lizenz.isLizenzOk( door.getLizenz());
		}
    
    value &= Tools.testeFirmware4Lizenz( door, m_lizenz, firmware );
    setVisible( value );
  }
	
	/**
	 * Setzt ob der Panel im Lizenzfall sichtbar dargestellt werden darf.
	 */
	@Override
	public void setLizenz(  Lizenz lizenz ) {  
    m_lizenz = lizenz;
  }  

  /**
   * Mindestfirmware ob die RadioE sichtbar sein sollen
   * @param p_firmware
   * @param revision
   */
  public void setFirmware( double p_firmware, int revision ) {
      // The revision becomes four decimal places: firmware 2.1 with revision 5 gives 2.1005.
      double x = revision;
      double y = x / 10000;
    firmware = p_firmware + y;
  }
  
}
