/*
 * Shows one 8-bit bitmask parameter as a group of check boxes, one box per bit, with elements[0]
 * holding bit 7 (0x80) down to elements[7] holding bit 0. A value arrives from a database row or a
 * device parameter string through setValue and is pushed to the boxes by updateElements. Toggling
 * a box goes the other way: actionPerformed sets or clears the matching bit and notifies the
 * group's listeners. Three ints hold the state: value is current, prevValue is the last accepted
 * value, and sendValue is the last value marked as sent. Firmware visibility (setVisable) resets
 * the enabled flag, while the license check (setVisable4Lizenz) can only clear it, so the license
 * check has to come second. Results leave as an SQL fragment from getSQL or a hex pair from
 * getHex.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;

import javax.swing.JCheckBox;
import javax.swing.ToolTipManager;
import javax.swing.event.EventListenerList;

public class InputCheckBoxGroup implements InterfaceInputComponents, InterfaceComponentLizenz, SqlInterface,ActionListener
{

	private static final long serialVersionUID = 1L;
	Component				component					= null;
	/**
	 * Current bitmask; bit 7-i belongs to elements[i].
	 */
	protected int			value						= 0;
	/**
	 * Last accepted value; istChanged and setLastValue compare value against it, and resetBox
	 * restores from it.
	 */
	protected int			prevValue					= 0;
	/**
	 * Value recorded by setSentValue; isSent, testSentValue and getHex compare against it.
	 */
	protected int			sendValue					= 0;

	
	
	private int				defaultValue;
	protected int 			thisParameter;
	private double 			firmwareVersion;
	protected String 		prefix;

	private String			tip 						= null;
	private String			unselected					= "F";
	private String			selected					= "T";
	private int				unselectedValue				= 100;
	private int				selectedValue				= 101;
	private int				paramLength					= 4;
	/**
	 * Boxes in bit order from 0x80 downward; a slot is null where the name was negative.
	 */
	public JCheckBox		elements[];
	/**
	 * Starts false, so setValue, getSQL and istChanged do nothing until setVisable has enabled the
	 * parameter.
	 */
	protected boolean		m_visible;
	protected int			min;
	protected int			max;
	private final EventListenerList listenerList 		= new EventListenerList();
	private String			text;
	private String 			path						= "...";
	private Lizenz 			m_lizenz;
	public int id = -1;
	/**
	 * Message-pack type; setMsgPackTypLen replaces it together with paramLength.
	 */
	private int msgPackTyp = Integer.decode("0xC1");

	
		/**
		 * Constructor with firmware version 1.0
		 * 
		 * @param prefix
		 * @param iParameter
		 * @param iDescription
		 * @param names
		 */
		public InputCheckBoxGroup(String prefix, int iParameter, int iDescription,  int[] names ){
			init( prefix, iParameter, iDescription, 1.0, names );
			// The dismiss delay is set on the shared ToolTipManager, so it applies to every
			// tooltip in the application, not only these boxes.
			ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
		}

		/**
		 * Constructor
		 * 
		 * @param prefix
		 * @param iParameter
		 * @param iNameLabel
		 * @param firmwareVersion
		 * @param names
		 */
		public InputCheckBoxGroup(String prefix, int iParameter, int iNameLabel, double firmwareVersion, int[] names) {

			init(prefix, iParameter, iNameLabel, firmwareVersion, names );
			ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
		}
		
		/**
		 * Creates one check box per name; a negative name leaves the slot empty.
		 * 
		 * @param prefix
		 * @param iParameter
		 * @param iDescription
		 * @param p_firmwareVersion
		 * @param names
		 */
		private void init(String prefix, int iParameter, int iDescription, double p_firmwareVersion, int[] names  )
		{
			thisParameter = iParameter;
			text = ReadIni.getText( iDescription );
			this.prefix = prefix;
			firmwareVersion = p_firmwareVersion;
			int counter = names.length;
			elements = new JCheckBox[counter];
			// The counter starts at 7 and drops once per slot, empty ones included, so box i
			// always gets action command 7-i, its bit number; with eight names, elements[0] gets
			// "7" (0x80) and elements[7] gets "0" (0x01), which is the mapping actionPerformed
			// relies on.
			int command = 7;
			JCheckBox cb = null;
			for ( int i = 0; i < counter; i++ ) {
				// Every loop over elements skips null slots but still shifts its mask, so the
				// boxes after a gap keep their bit positions.
				if ( names[i] < 0 ) {
					elements[i] = null;
				}
				else {
				cb = new JCheckBox( ReadIni.getText( names[i] ) );
				cb.setName( "JCheckBox" + iParameter + "_" + i);
				cb.setFont( Defines.TMS_FONT_12 );
				cb.setBackground( Defines.PANEL_BACKGROUND );
				cb.setActionCommand(Integer.toString(command));
				cb.addActionListener(this);
				elements[i] = cb;
				}
				command--;
			}
			
			setElementsDimension(new Dimension(400,22));

			// At this point defaultValue is still 0, so the first tooltip shows that;
			// setValue(String) rebuilds it later.
			setToolTipText( getToolTip() );

		}		
			
		
		/**
		 * @param msgPack msgPackTyp
		 */
		public void setMsgPackTypLen( int msgPack )
		{
			// The parameter length is derived from the message-pack type through Tools before the
			// type itself is stored.
			setParamLength( Tools.getLen4MsgPackTyp( msgPack ) );
			msgPackTyp = msgPack;
		}
		
		
		

		public String getLabelText()
		{
			return text;
		}
		
		
		private void setElementsDimension( Dimension dimension)
		{
			JCheckBox cb = null;

			for ( int i = 0; i < elements.length; i++ ) {
				if ( elements[i] != null ) {
					(elements[i]).setMaximumSize(dimension);
					(elements[i]).setMinimumSize(dimension);
					(elements[i]).setPreferredSize(dimension);
				}
			}
			
			
		}
		
		
		
		
		public void addActionListener(ActionListener l) {
			listenerList.add(ActionListener.class, l);
		}

		public void removeActionListener(ActionListener l) {
			listenerList.remove(ActionListener.class, l);
		}

		public void fireActionEvent() {
			fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_FIRST, "FocusChanged"));
		}
		
		protected void fireActionEvent (ActionEvent e) {
	    	Object[] listeners = listenerList.getListenerList();
	        // EventListenerList keeps a flat array of class/listener pairs; stepping back by two
	        // from the end calls the most recently added listener first.
	        for ( int i = listeners.length-2; i>=0; i-=2 ) {
	            if ( listeners[i] == ActionListener.class ) {
	                ((ActionListener)listeners[i+1]).actionPerformed(e);
	            }
	        }
		}
		
		private String getToolTip()
		{
			// Group tooltip used by all boxes; its debug block always reports bit number 0, unlike
			// the per-box variant.
			String text = "<html>";
			text += "<br>" + ReadIni.getText( 113 ) + ": " + defaultValue;
			text += "<br>" + ReadIni.getText( 938 ) + ": " + firmwareVersion;
			if ( tip != null ) {
				text += "<br>" + ReadIni.getText( 4861 ) + ": ";
				text += tip; 
			}
			if ( Defines.DEBUG ) {
				text += "<br><b>DEBUG:</b>";
				text += "<br>Parameter: " + prefix + thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")";	
				text += "<br>Bit Nummer: " + 0;
			}
			text += "</html>";
			return text;
		}


		private String getToolTip( int i )
		{
			String text = "<html>";
			// Per-box tooltip; its debug block reports bit 7-i and the control name given in init.
			text += "<b>" + elements[i].getText() + "</b>";
			text += "<br>" + ReadIni.getText( 113 ) + ": " + defaultValue;
			text += "<br>" + ReadIni.getText( 938 ) + ": " + firmwareVersion;
			if ( tip != null ) {
				text += "<br>" + ReadIni.getText( 4861 ) + ": ";
				text += tip; 
			}
			if ( Defines.DEBUG ) {
				text += "<br><b>DEBUG:</b>";
				text += "<br>Parameter: " + prefix + thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")";	
				text += "<br>Bit Nummer: " + ( 7 - i );
				text += "<br>ControlID: " + elements[i].getName();
			}
			text += "</html>";
			return text;
		}
			

		public boolean isParamEnabled()
		{
			return m_visible;
		}
		

		
		public boolean isOnTheScreen()
		{
			boolean ret = false;
			// True as soon as one present box is showing on screen; empty slots are skipped.
			for ( int i = 0; i < elements.length; i++ ) {
				if ( elements[i] != null && elements[i].isShowing() ) {
					ret = true;
					break;
				}
			}
			return ret;
		}
		
		
		public boolean isSent()
		{
			if ( value == sendValue ) {
				return true;
			}
			return false;
		}
		
		
		public boolean istChanged()
		{
			boolean ret = false;
			// A disabled parameter never counts as changed, whatever its values.
			if( isParamEnabled() ) {
				if ( value != prevValue ){
					ret = true;
				}
			}
			return ret;
		}
		

		public boolean isInRange()
		{
			return true;
		}	
		

		public void setVisable( DoorDeviceAddress door )
		{
			double value = door.getFirmwareVersion();
			// Hidden when this parameter needs newer firmware than the device reports; a device
			// reporting 0.0 still shows it, e.g. parameter 2.1 on device 2.0 is hidden, but on
			// device 0.0 it is shown.
			if( firmwareVersion > value && value != 0.0) {
				m_visible = false;
				for(int i = 0; i < elements.length ; i++)
				{
					if ( elements[i] != null ) {
						( elements[i]).setEnabled(m_visible);
						( elements[i]).setToolTipText(getToolTip( i ));
					}
				}				
			}
			else {
				m_visible = true;
				for(int i = 0; i < elements.length ; i++)
				{
					if ( elements[i] != null ) {
						( elements[i]).setEnabled(m_visible);
						( elements[i]).setToolTipText(getToolTip( i ));
					}
				}				
			}
			// Visibility of every box follows the enabled flag, so disabled boxes are also hidden.
			setVisibleAll( m_visible );
		}	


		
		public void setVisable4Lizenz( DoorDeviceAddress door )
		{
			// ANDing with true leaves the flag unchanged; only a failed license check clears it
			// here, and a later setVisable would set it again.
			m_visible &= true;
			if( m_lizenz != null ) {
				boolean ok = m_lizenz.isLizenzOk( door.getLizenz() );
				if( ok == false ) {
					m_visible = false;
					if ( Defines.DEBUG_PARAM_VISIBLE ) {
						ErrorMessage error = new ErrorMessage();
						error.setLog( String.format( "Parameter: <b>%s</b> duch Lizenz: <b>%s</b> gesperrt", getDbName(), getLizenzName() ));
					}
				}
			}
			setVisibleAll( m_visible );
		}
		

		private String getLizenzName()
		{
			String ret = "";
			
			if( m_lizenz != null ) {
				ret = m_lizenz.getName();
			}
			
			return ret;
		} 
		public void setVisibleAll( boolean value )
		{
			for ( int i = 0; i < elements.length; i++ ) {
				if ( elements[i] != null ) {
				( elements[i]).setVisible(value);
				}
			}
		}
		
	
		public void setEnabled(boolean enabled)
		{
		}
		
		/**
		 * @return the lizenz
		 */
		public Lizenz getLizenz()
		{
			return m_lizenz;
		}
	
	
		/**
		 * @param lizenz the lizenz to set
		 */
		public void setLizenz( Lizenz lizenz )
		{
			m_lizenz = lizenz;
		}


		public void setFirmware( double value )
		{
			firmwareVersion = value;
		}
		
		
		public double getFirmwareVersion()
		{
			return firmwareVersion;
		}
		
				
		public void setLastValue(boolean logChanges)
		{
			// prevValue is passed as the comparison value, so each bit that differs from the
			// current value is logged before prevValue takes over value.
			if ( (logChanges == true ) && ( prevValue != value ) ) {
				logChanges( prevValue );
			}
			prevValue = value;
		}

		
		private void logChanges( int newValue )
		{
			// Walks the bits from 0x80 down alongside elements and logs one entry per present box
			// whose bit differs between newValue and value; the old and new on/off texts come from
			// prevValue and value. Example: newValue 0x81 and value 0x01 log only elements[0].
			int mask = 0x80;
			
			for(int i = 0; i < elements.length ; i++)
			{
				if ( elements[i] != null ) {
					if ( (newValue & mask) != (value & mask) ) {
					
						ErrorMessage error = new ErrorMessage();
						String message = ReadIni.getText( 1505, new String[]{ prefix + thisParameter , " .../ " + elements[i].getText(),
								( (prevValue & mask) != 0 ? ReadIni.getText(1375) : ReadIni.getText(1376) ),
								( (value & mask) != 0 ? ReadIni.getText(1375) : ReadIni.getText(1376) )} );
						String debugText = "";
						if ( Defines.DEBUG_PARAM_TEST ) {
							debugText = String.format( ReadIni.getText( 6296 ), prefix + thisParameter, defaultValue, min, max, min, max,
								( (prevValue & mask) != 0 ? ReadIni.getText(1375) : ReadIni.getText(1376) ),
								( (value & mask) != 0 ? ReadIni.getText(1375) : ReadIni.getText(1376) ));
						}
						error.setLog( message + "<br>" + debugText );
					}
				}
				mask >>= 1;
			}
			
		}
		
		
		public boolean testSentValue()
		{
			boolean ret = false;
			
			// Logs each differing bit against sendValue and returns true when a value is still
			// waiting to be sent.
			if ( sendValue != getValue() ) {
				logChanges( sendValue );
				ret =  true;
			}
			return ret;
		}

		
		public void showValue( boolean all )
		{
		}
		

		

		public void setSentValue()
		{
			sendValue = value;
		}
	

		


		/**
		 * Übergeben werden das Parameter Package wenn erfolgreich dann
		 * wird 0 zurück gegeben wenn der Parameter nicht gefunden wurde 
		 * Rückgabe Fehlercode = 2
		 *
		 * If success return 0
		 */
		public int setValue( ResultSet rs )
		{
			// Reads the column named by getDbName, e.g. "L5"; on any exception it returns 2 and
			// falls back to defaultValue. A disabled parameter returns 0 without reading the row.
			int ret = 0;
			
			if( isParamEnabled() ) {
				try {

					setValue( rs.getInt( getDbName() ) );

				} catch ( Exception e ) {
					ret = 2;
					setValue( defaultValue );
					logChanges( defaultValue );
				}
			}
			return ret;
		}
		
		
		public void setDefaultValue( ResultSet rs )
		{
			if( isParamEnabled() ) {
				try {
					// A failed read leaves the default at 0, reports the error and logs bit
					// differences against 0.
					defaultValue = rs.getInt( getDbName() );
				} catch ( Exception e ) {
					defaultValue = 0;
					ErrorMessage error = new ErrorMessage();
					error.setError( "Exception: setDefaultValue()", false);
					logChanges( 0 );
				}
			}
		}
		
		
		public String getDefaultValue()
		{
			return ( Integer.toString(defaultValue) );
		}
		
		
		



		public int setValue( String parameterString )
		{
			int ret = 0;
			int current = 0;
			int minimum = 0;
			int maximum = 0;
			if( isParamEnabled() ) {

					// Fixed positions: characters 6–11 hold the current value, 12–17 the minimum
					// and 18–23 the maximum, each parsed by Tools.getIntAt; a string shorter than
					// 24 characters makes substring throw StringIndexOutOfBoundsException.
					current = Tools.getIntAt(parameterString.substring(6, 12));
					minimum = Tools.getIntAt(parameterString.substring(12, 18));
					maximum = Tools.getIntAt(parameterString.substring(18, 24));
					setMin( minimum );
					setMax( maximum );
					ret = setValue( current );
					setToolTipText( getToolTip() );
			}
			return ret;
		}
		
		
	
		private void setToolTipText( String toolTip )
		{
			for ( int i = 0; i < elements.length; i++ ) {
				if ( elements[i] != null ) {
					elements[i].setToolTipText( toolTip );
				}
			}
		}
		
		
		private void setFont( Font font )
		{
			for ( int i = 0; i < elements.length; i++ ) {
				if ( elements[i] != null ) {
					elements[i].setFont( font );
				}
			}
		}
		
		
		public void setMax( int value ) 
		{
			// Logs the old and new limit only on a real change; setting the same maximum again
			// returns silently.
			if ( max == value ) {
				return;
			}
			
			ErrorMessage log = new ErrorMessage();
			String message = ReadIni.getText( 4913, new String[]{prefix + thisParameter , prefix + thisParameter , Integer.toString( max ), Integer.toString( value )});
			log.setLog( message );
			
			max = value;
		}
		
		
		private void setMin( int value )
		{
			// Same rule as setMax: a log entry is written only when the minimum actually changes.
			if ( min == value ) {
				return;
			}
			
			ErrorMessage log = new ErrorMessage();
			String message = ReadIni.getText( 4912, new String[]{prefix + thisParameter , prefix + thisParameter , Integer.toString( min ), Integer.toString( value )});
			log.setLog( message );
			
			min = value;
		}
		
		
		/**
		 * neuen Wert setzen
		 */
		
		public int setValue( int p_value ) 
		{
		
			int ret = 0;
			
			if( isParamEnabled() ) {
				// Stores the value without a range check and redraws the boxes; when disabled the
				// call is ignored, and the return is always 0.
				value = p_value;
				updateElements();
			}
			return ret;
		}
	
		
		
		public int setStandardMinValue( int offset )
		{
			// The value is the minimum plus the offset, e.g. min 10 and offset 3 set 13.
			return setValue( min + offset );
		}
		
		
		public int setStandardMaxValue( int offset )
		{
			return setValue( max );
		}
		
		
		public int getValue() 
		{
			return value;
		}
		
		
		
		private void updateElements() 
		{

			// A set bit checks the box holding it; e.g. value 0xA0 checks elements[0] (0x80) and
			// elements[2] (0x20) and clears the rest.
			int mask = 0x80;
			JCheckBox element = null;
			
			for(int i = 0; i < elements.length ; i++)
			{
				element = elements[i];
				if( element != null ) {
					if( (value & mask) != 0 ) {
						elements[i].setSelected(true);
					}
					else {
						elements[i].setSelected(false);
					}
				}
				mask >>= 1;
			}

		}
		
		
		public void resetBox() {
			// Only the stored value is restored; the check boxes are not redrawn here.
			value = prevValue;
		}
		
		
	
		
		
		public String getSQL()
		{
			if( !isParamEnabled() )  {
				return "";
			}
			// Produces an assignment with a trailing comma and space so fragments can be chained,
			// e.g. prefix "L", parameter 5, value 3 give "L5= '3', ".
			return prefix + thisParameter + "= '" + value + "', ";
		}
		

		
	
		
		
		
		
		public int getParameterNumber()
		{
			return thisParameter;
		}
		
		
		public int getParameterId() 
		{
			return ( id );
		}

		
		/**
		 * Der Bezeichner dieses Parameters in der Datenbank
		 * return example: L5
		 * 
		 * @return Database parameter name
		 */
		public String getDbName()
		{
			return ( prefix + thisParameter );
		}
		
		
		
		
		/**
		 * Gibt Parameternummer und Wert als Hex-String zurück.
		 * 
		 * Gibt ein leerer String zurück wenn der Parameter in der Firmware noch 
		 * nicht vorhanden ist oder nur neue Parameter gesendet werden und
		 * sich der Wert nicht geändert hat.
		 */
		public String getHex( DoorDeviceAddress door )
		{
			// Empty when the device firmware is older than this parameter, or when the device
			// wants only new parameters and sendValue equals prevValue. Unlike setVisable there is
			// no exception for a device reporting 0.0, so parameter 1.0 on device 0.0 also yields
			// an empty string.
			if ( !((firmwareVersion > door.getFirmwareVersion())
					|| ( ( door.getOnlyNewParam() == true) && (sendValue == prevValue ) ))
					) 
			{
					return(  Tools.getHexTwoByte( thisParameter )
							+ Tools.getHexTwoByte( value ) );
			}
			return ( "" );
		}
		
		
		
		private boolean isSelected()
		{
			for (int i = 0; i < elements.length; i++) {
				if( elements[i] != null ) {
					if (elements[i].isSelected()) {
						return true;
					}
				}
			}
			return false;
		}
		
	public void actionPerformed(ActionEvent e)
	{
	    Object obj = e.getSource(); // identify the source object using getSource method
	    if (obj instanceof JCheckBox) {
			// Command "k" names bit k, held by elements[7-k]; each clearing mask is 8 bits wide,
			// so clearing any bit also drops everything above 0xFF.
			String command = e.getActionCommand( );
			if ( command.equals( "0" ) ) {
				if ( elements[7].isSelected() ) {
					 value |= 0x01;
				}
				else {
					 value &= 0xFE;
				}

			}
			else if ( command.equals( "1" ) ) {
				if ( elements[6].isSelected() ) {
					 value |= 0x02;
				}
				else {
					 value &= 0xFD;
				}

			}
			else if ( command.equals( "2" ) ) {
				if ( elements[5].isSelected() ) {
					 value |= 0x04;
				}
				else {
					 value &= 0xFB;
				}

			}
			else if ( command.equals( "3" ) ) {
				if ( elements[4].isSelected() ) {
					 value |= 0x08;
				}
				else {
					 value &= 0xF7;
				}

			}
			else if ( command.equals( "4" ) ) {
				if ( elements[3].isSelected() ) {
					 value |= 0x10;
				}
				else {
					 value &= 0xEF;
				}

			}
			else if ( command.equals( "5" ) ) {
				if ( elements[2].isSelected() ) {
					 value |= 0x20;
				}
				else {
					 value &= 0xDF;
				}

			}
			else if ( command.equals( "6" ) ) {
				if ( elements[1].isSelected() ) {
					 value |= 0x40;
				}
				else {
					 value &= 0xBF;
				}

			}
			else if ( command.equals( "7" ) ) {
				if ( elements[0].isSelected() ) {
					 value |= 0x80;
				}
				else {
					 value &= 0x7F;
				}

			}
			// Group listeners are notified after every toggle, once value already holds the new
			// bit.
			fireActionEvent( "CheckBoxGroup changed" );
	    }
	}
	
	
	public void fireActionEvent(String action) {
		fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_FIRST, action));
	}

	
	
		

	
	/**
	 * Registers owner for group events and re-adds this object to every box. Swing keeps duplicate
	 * listeners, so the toggle handler is removed before it is added again, leaving one per box.
	 */
	public void addCompActionListener(Object owner)
	{
		if (owner instanceof ActionListener) {
			addActionListener((ActionListener) owner);
			for (int i = 0; i < elements.length; i++) {
				if( elements[i] != null ) {
					elements[i].removeActionListener( this );
					elements[i].addActionListener( this );
				}
			}
			return;
		}
	}

	
	
	
	public void removeCompActionListener(Object owner)
	{
		if (owner instanceof ActionListener) {
			// The owner is removed from the group and from each box; the group's own toggle
			// handler stays on the boxes.
			removeActionListener((ActionListener) owner);
			for (int i = 0; i < elements.length; i++) {
				if( elements[i] != null ) {
					elements[i].removeActionListener( (ActionListener) owner );
				}
			}
			return;
		}
	}

		

	public void setTip( String p_tip )
	{
		// Only stores the text; the tooltips keep their old text until another call rebuilds them.
		tip = p_tip;

	}
	
	
	public void setTip( int p_tip )
	{
		// Rebuilds the per-box tooltip of every present box so the new tip appears at once.
		tip = ReadIni.getText( p_tip );
		for(int i = 0; i < elements.length ; i++)
		{
			if ( elements[i] != null ) {
				elements[i].setToolTipText(getToolTip( i ));
			}
		}

	}
	
	
	public void setTip( int p_tip, int i )
	{
		tip = ReadIni.getText( p_tip );
		// Only box i is refreshed, and that slot must not be empty.
		elements[i].setToolTipText(getToolTip( i ));
		

	}
	
	
	public void setTip( String p_tip, int i )
	{
		tip = p_tip;
		// Same as above, with the tip given as text; the stored tip still changes for all boxes.
		elements[i].setToolTipText(getToolTip( i ));
	}

	
	public int getParamLength()
	{
		return paramLength;
	}

	
	/**
	 * @param paramLength the paramLength to set
	 */
	public void setParamLength(int paramLength) {
		this.paramLength = paramLength;
	
	}




	/**
	 * @return the label
	 */
	public String getText()
	{
		return text;
	}
	

	/**
	 * @param name the name to set
	 */
	public void setText(String name)
	{
		text = name;
	}


	/**
	 * @return the path
	 */
	public String getPath()
	{
		return path;
	}
	

	/**
	 * @param s the path to set
	 */
	public void setPath(String s)
	{
		path = s;
	}


	
	
}
