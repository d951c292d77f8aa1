/*
 * Builds the SMS door-leaf properties tab with its own layout instead of the base one. It has four
 * status slots (1, 2, 3 and 5), each with a name, LED-on, LED-off and logic field, plus three
 * alerts and save, default and load buttons. The constructor puts the button row south and the
 * content grid in the centre, then fills components and calls addChangedListener. ButtonListener
 * handles the buttons, while the tab's own actionPerformed tracks edits. Saving writes the notify
 * value and the getSql text to two tables through FastSQL, and calls setLastValue(false) only when
 * neither update returns a negative result.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropLedField;
import com.dalrato.tmssoft.inputfield.PropSignalField;
import com.dalrato.tmssoft.inputfield.PropTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class DoorSmsPropertisTab extends PropertiesTab 
								 implements ActionListener {
	
	 private TmsButton  	    defaultButton;
	    
	    
	    /**
	     * The status fields skip slot 4, so every group below has four members and components
	     * lists them in slot order 1, 2, 3, 5.
	     */
	    private PropTextField status1Name;
	    private PropTextField status2Name;
	    private PropTextField status3Name;
	    private PropTextField status5Name;

	    
	    private PropLedField  statusLedOn1;
	    private PropLedField  statusLedOn2;
	    private PropLedField  statusLedOn3;
	    private PropLedField  statusLedOn5;
	    private PropLedField  statusLedOff1;
	    private PropLedField  statusLedOff2;
	    private PropLedField  statusLedOff3;
	    private PropLedField  statusLedOff5;
	    

	    private PropSignalField status1Logic;
	    private PropSignalField status2Logic;
	    private PropSignalField status3Logic;
	    private PropSignalField status5Logic;

	    private PropAlertField  alert1;
	    private PropAlertField  alert2;
	    private PropAlertField  alert3;
	    private PropAlertField  alert4;		
	
	public DoorSmsPropertisTab(DoorLeaf p_doorLeaf) {
		doorLeaf = p_doorLeaf;
    	// createContentPane puts the buttons into buttoPanel and returns the grid panel that goes
    	// in the centre. Here the returned panel is used, so that method must return a real panel.
    	panel.add(buttoPanel, BorderLayout.SOUTH) ;
    	panel.add(this.createContentPane(), BorderLayout.CENTER);

				
		// This must come after createContentPane, because every field listed is assigned there.
		// The alert row holds only alert2, alert3 and alert4.
		components = new Object[] {   status1Name,   status2Name,   status3Name,   status5Name,
										  statusLedOn1,  statusLedOn2,  statusLedOn3,  statusLedOn5, 
			                              statusLedOff1, statusLedOff2, statusLedOff3, statusLedOff5, 
			                              status1Logic,  status2Logic,  status3Logic,  status5Logic,
			                                             alert2,        alert3,        alert4
									          };		
		
		this.addChangedListener();
	}
	
	
	@Override
	protected JPanel createContentPane() {
		// gbl and panel are locals, separate from the panel field the constructor adds this result
		// to. All five groups are laid out in this new panel.
		GridBagLayout gbl  = new GridBagLayout();
		JPanel  panel = new JPanel(gbl);
		
		// One listener instance serves all three buttons and tells them apart by comparing the
		// event source by reference.
		DoorSmsPropertisTab.ButtonListener buttonListener = new DoorSmsPropertisTab.ButtonListener();
		defaultButton = new TmsButton( 936 );
		saveButton = new TmsButton( 23 );
		loadButton = new TmsButton( 173 );

		
		saveButton.addActionListener( buttonListener ); 
		loadButton.addActionListener( buttonListener );
		defaultButton.addActionListener(buttonListener);
		
		buttoPanel.add(saveButton);
		buttoPanel.add(defaultButton);
		buttoPanel.add(loadButton);
				
		
		
		// Each name field passes its own first id and 1773 as its second argument. Slots 2 and 3
		// reuse ReadIni.getText(1740) and append " 2" or " 3" to tell them apart.
		status1Name = new PropTextField ( 4003, 1773, ReadIni.getText( 4064 ), 
		        "Status1Text", false 
		                       );
		
		status2Name = new PropTextField ( 4004, 1773, ReadIni.getText( 1740 )+" 2",
                "Status2Text", false
                               );
		
		status3Name = new PropTextField ( 4005, 1773, ReadIni.getText( 1740 )+" 3", 
                "Status3Text", false
                               );
		
		status5Name = new PropTextField ( 4006, 1773, ReadIni.getText( 533  ), 
                "Status5Text", false
                               );

        
       // The same seven-entry array, "0" to "6", is shared by all eight LED fields. The last
       // argument differs per field: 1, 2, 2, 3 for the on fields and 2, 4, 4, 4 for the off
       // fields.
       String[] strings = { "0", "1", "2", "3", "4", "5", "6" }; 
       
       statusLedOn1 = new PropLedField( strings, 0,  "IconOnS1", 1 );
       
       statusLedOn2 = new PropLedField( strings, 0,  "IconOnS2", 2 );

       statusLedOn3 = new PropLedField( strings, 0,  "IconOnS3", 2);
       
       statusLedOn5 = new PropLedField( strings, 0,  "IconOnS5", 3 );
       
       
       statusLedOff1 = new PropLedField( strings, 0,  "IconOffS1", 2 );

       statusLedOff2 = new PropLedField( strings, 0,  "IconOffS2", 4 );
              
       statusLedOff3 = new PropLedField( strings, 0,  "IconOffS3", 4 );
       
       statusLedOff5 = new PropLedField( strings, 0,  "IconOffS5", 4 );
       
       HorizontalPanel statusLedOn = new HorizontalPanel( 4013,
                                                          new Object[] { statusLedOn1, statusLedOn2, statusLedOn3, statusLedOn5 }, 
                                                          90,
                                                          -1
                                                        );
       
       HorizontalPanel statusLedOff = new HorizontalPanel( 4014,
                                                           new Object[] { statusLedOff1, statusLedOff2, statusLedOff3, statusLedOff5 }, 
                                                           90,
                                                           -1
                                                         );
       
		HorizontalPanel hpanel = new HorizontalPanel ( 
		        				 1770, 
		        				 new Object[] {status1Name,  status2Name,  status3Name,  status5Name }, 
		        				 250, 
		        				 -1 
		        				);
		
		// Same grid pattern as the other door tabs: the text, LED-on, LED-off and signal panels
		// take first arguments 0 to 3 with 2 as the second, and the alert panel uses 3 there.
		GridBagConstraints gbc = makegbc(0, 2, 1, 1, 0.0, 0.0);
		gbl.setConstraints(hpanel, gbc);
		panel.add(hpanel);
		
		gbc = makegbc(1, 2, 1, 1, 0.0, 0.0);
		gbl.setConstraints(statusLedOn, gbc);
		panel.add(statusLedOn);
					
		gbc = makegbc(2, 2, 1, 1, 0.0, 0.0);
		gbl.setConstraints(statusLedOff, gbc);
		panel.add(statusLedOff);
	    
		hpanel = getSignalProp();
		gbc = makegbc(3, 2, 1, 1, 0.0, 0.0);
		gbl.setConstraints(hpanel, gbc);
		panel.add(hpanel);
		
		hpanel = getAlertProp();
		gbc = makegbc(0, 3, 3, 1, 0.0, 0.0);
		gbl.setConstraints(hpanel, gbc);
		panel.add(hpanel);
		
		return panel;
    }	

    
    private HorizontalPanel getSignalProp() {
       // Slots 1 to 3 use the SMS model with last arguments 1, 0 and 0. Slot 5 switches to the
       // alert model with 1.
       PropSignalModel model = PropSignalModel.getSmsModel();

       status1Logic = new PropSignalField( model, 4348,
                                           "Status1Logic", 1
                                         );

       status2Logic = new PropSignalField( model, 4349, 
                                           "Status2Logic", 0
                                         );

       status3Logic = new PropSignalField( model, 4350, 
                                           "Status3Logic", 0
                                         );

       model = PropSignalModel.getAlertModel();
       
       status5Logic = new PropSignalField( model, 4351, 
                                           "Status5Logic", 1
                                         );
       
       HorizontalPanel hPanel = new HorizontalPanel ( 
                                4352, 
                                new Object[] { status1Logic,
                                               status2Logic,
                                               status3Logic,
      		                                   status5Logic 
                                             }, 
                                250, 
                                -1 
                              );
       return hPanel;
    }
    
    
    private HorizontalPanel getAlertProp() {
        
    	// Three alerts share notify and 1.0, with distinct single-bit values 2, 4 and 8; the value
    	// 1 is not used in this tab.
    	alert2 = new PropAlertField( notify, 4438, 2, 1.0);
    	alert3 = new PropAlertField( notify, 4440, 4, 1.0);
    	alert4 = new PropAlertField( notify, 4441, 8, 1.0);	    
        
        HorizontalPanel hPanel = new HorizontalPanel ( 
                4354,  
                new Object[] { alert2,
                               alert3,
                               alert4
                             }, 
                -1,                                        
                -1                                                            
              );
        return hPanel;
     }

	@Override
	public void actionPerformed(ActionEvent e) {
        // istChanged is read after updateNotifyStatus has handled the event, and the save button's
        // red state follows that result.
        updateNotifyStatus(e);
        saveButton.setRed(istChanged());
	}
	
    private class ButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            Object obj = e.getSource();
    		
    		// Saving goes ahead only when rangeViolation() returns true; otherwise the click does
    		// nothing.
    		if ( obj == saveButton ) {
    			if( rangeViolation() ) {	    					
    				// The save runs between stopUpdateStatus and startUpdateStatus, and
    				// setFetchStatusParameter(true) is set before the restart. The button stays
    				// red only when saveParam returns false.
    				ViewDoorStatus.stopUpdateStatus();
    				saveButton.setRed(!saveParam() );
    				ViewDoorStatus.setFetchStatusParameter( true );
    				ViewDoorStatus.startUpdateStatus();			
    			}
    		} else if ( obj == loadButton ) {
    			loadParam();
				// After a load the save button is cleared directly, without asking istChanged.
				setLastValue(false);
				saveButton.setRed(false);			    		
    		} else if ( obj == defaultButton ) {
	    		setDefaultValue();
				// Defaults may or may not equal the last stored values, so the red state is
				// recomputed from istChanged rather than forced.
				saveButton.setRed(istChanged());		    		
    		}
        }
    }
    
    private void updateDoorPanel() {
		doorLeaf.getDoorPanel().updateDoorPanelII();
    }
    
	private boolean saveParam() {
		new FastSQL();

		int ret = 0;
		showRangeError();

		String query = getSql();

		// quotes in the user name are doubled so they stay inside the SQL literal
		ret += FastSQL.executeUpdate(" UPDATE visual SET Notify = "
				+ notify.getValue() + " WHERE Adresse = "
				+ doorLeaf.getAddress() + " AND User = '"
				+ String.valueOf(ReadIni.getUser()).replace("'", "''") + "'");

		// ret keeps the smaller of the two results, so one negative result is enough for failure.
		// For example, 1 from the first update and -1 from the second gives min(1, -1) = -1 and
		// the error branch. Two results of 0 give 0, which counts as success.
		ret = Math.min(ret, FastSQL.executeUpdate(" UPDATE doorpanel_param SET "
				+ query + " WHERE Address = " + doorLeaf.getAddress()));

		// On failure, error 3032 is reported and setLastValue is not called. On success, the
		// change baseline is reset and the door leaf's update flag is set.
		if (ret < 0) {
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			return false;
		} else {
			setLastValue(false);
			doorLeaf.setUpdataFlag(true);
			return true;
		}
	}

}
