/*
 * Builds buttons that are green by default and red on request, with a label and mnemonic read from
 * numbered texts or given directly. Size is a fixed 125 by 30, or is taken from an icon. A button
 * can carry an on and an off command string, chosen by the activ flag, and a hidden flag that
 * keeps it disabled. setEnabled and setHidden swap the tooltip between the text stored by
 * setToolTip and fixed numbered texts. Each constructor reports any exception through ErrorMessage
 * instead of throwing, which can leave a button only partly set up.
 */
package com.dalrato.tmssoft.inputfield;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class TmsButton extends JButton
{
	private static final Color GREEN_BUTTON = new Color(155, 240, 180);
	private static final Color BUTTON_RED = new Color(255, 128, 128);

	private boolean red = false;
	private String cmdOn = null;
	private String cmdOff = null;
	private boolean activ = false;
	boolean hidden = false;
	private String tipText = null;
	
	public TmsButton(int textIndex, char mnemonic, int toolTip, Object parent, boolean enable)
	{
		try
		{
			setRed(false);
			// setEnabled may set a tooltip here, but the tooltip set below replaces it.
			setEnabled( enable );
			
			String s[] = com.dalrato.tmssoft.tool.ReadIni.getTextMnemonic( textIndex );
			
			setText( s[0] );
	
			// An "x" in the mnemonic part means the text has none, so the passed mnemonic is used;
			// otherwise the first character of that part is used.
			if( s[ 1 ].equals( "x" ) )
				setMnemonic( mnemonic );
				else
				setMnemonic( s[ 1 ].charAt( 0 ) );					
			
			setToolTipText(com.dalrato.tmssoft.tool.ReadIni.getText( toolTip) );			
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			setPreferredSize(new Dimension( 125, 30 ) );
		}
		catch (Exception e)
		{
			e.printStackTrace();
			com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
			error.setError( e, false );
		}
	}

	public TmsButton(int textIndex)
	{
		try
		{
			setRed(false);
			
			// An index of 0 or less leaves the button without text or mnemonic.
			if( textIndex > 0 )
			{
				String s[] = com.dalrato.tmssoft.tool.ReadIni.getTextMnemonic( textIndex );
				
				setText( s[0] );
		
				if( !s[ 1 ].equals( "x" ) )
					setMnemonic( s[ 1 ].charAt( 0 ) );					
			}
			
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			setPreferredSize(new Dimension( 125, 30 ) );
		}
		catch (Exception e)
		{
			e.printStackTrace();
			com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
			error.setError( e, false );
		}
	}

	public TmsButton( ImageIcon icon )
	{
		try
		{
			setRed(false);
			
			final int margin = 8;
			final int doubleMargin = margin * 2;
						
			setMargin( new Insets( margin, margin, margin, margin ) );			
			setIcon( icon );
			setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
			// Size is the icon plus 8 on each side, so a 32 by 32 icon gives a 48 by 48 button.
			setPreferredSize( new Dimension( ( icon.getIconWidth() + doubleMargin ), ( icon.getIconHeight() + doubleMargin ) ) );
			setMinimumSize( new Dimension( ( icon.getIconWidth() + doubleMargin ), ( icon.getIconHeight() + doubleMargin ) ) );
		}
		catch (Exception e)
		{
			e.printStackTrace();
			com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
			error.setError( e, false );
		}
	}

	public TmsButton(int textIndex, int toolTipText)
	{
		try
		{
			setRed(false);
			String s[] = com.dalrato.tmssoft.tool.ReadIni.getTextMnemonic( textIndex );
			
			setText( s[0] );
	
			if( !s[ 1 ].equals( "x" ) )
				setMnemonic( s[ 1 ].charAt( 0 ) );					
						
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			setPreferredSize(new Dimension( 125, 30 ) );
			setToolTipText(com.dalrato.tmssoft.tool.ReadIni.getText( toolTipText) );
		}
		catch (Exception e)
		{
			e.printStackTrace();
			com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
			error.setError( e, false );
		}
	}

	public TmsButton(String text)
	{
		try
		{
			setRed(false);

			setText( text );
	
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			setPreferredSize(new Dimension( 125, 30 ) );
			
			//Die ToolTips sollen solange angezeigt werden wie die Maus darueber steht und keine Taste gedrueckt wird
			javax.swing.ToolTipManager.sharedInstance().setDismissDelay(com.dalrato.tmssoft.tool.Defines.TOOLTIP_DELAY);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
			error.setError( e, false );
		}
	}

	public void setRed(boolean p_red)
	{
		red = p_red;
		setBackground(red ? BUTTON_RED : GREEN_BUTTON);
	}
	
	public void setText( int textIndex )
	{
		String s[] = com.dalrato.tmssoft.tool.ReadIni.getTextMnemonic( textIndex );
		
		super.setText( s[0] );

		if( !s[ 1 ].equals( "x" ) )
			setMnemonic( s[ 1 ].charAt( 0 ) );		
	}
	
	public boolean isRed()
	{
		return red;
	}

	public String getCmd()
	{
		String ret = cmdOn;
		// Returns cmdOff only while the button is active and an off command is set; otherwise it
		// returns cmdOn, which may be null. For example, an active button with cmdOff null gives
		// cmdOn.
		if( activ && cmdOff != null )
		{
			ret = cmdOff;
		}
		return ret;
	}

	public void setCmdOn( String p_cmd )
	{
		cmdOn = p_cmd;
	}

	public void setCmdOff( String p_cmd )
	{
		cmdOff = p_cmd;
	}

	public boolean isActiv()
	{
		return activ;
	}

	public void setActiv( boolean activ )
	{
		this.activ = activ;
	}

	@Override
	public void setEnabled( boolean b )
	{
		if( b )
		{
			// A hidden button stays disabled even when enabling is asked for.
			if( !isHidden() )
			{
				// tipText comes only from setToolTip, so a tooltip given to a constructor is
				// replaced here, by null if setToolTip was never called.
				setToolTipText( tipText );
				super.setEnabled( true );
			} else
			{
				super.setEnabled( false );
			}
		} else
		{
			setToolTipText( com.dalrato.tmssoft.tool.ReadIni.getText( 5141 ) );
			super.setEnabled( false );
		}
	}

	/**
	 * Only the flag and the tooltip change here; the enabled state follows on the next setEnabled
	 * call.
	 */
	public void setHidden( boolean value )
	{
		hidden = value;
		if( value )
		{
			setToolTipText( com.dalrato.tmssoft.tool.ReadIni.getText( 5140 ) );
		} else
		{
			setToolTipText( tipText );
		}
	}

	public boolean isHidden()
	{
		return hidden;
	}
	
	/**
	 * Stores the text without showing it; it takes effect on the next setEnabled(true) or
	 * setHidden(false).
	 */
	public void setToolTip( String text )
	{
		tipText = text;
	}
	
}
