package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TitleImage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * Show the title and system informations
 */
public class AboutBox extends JDialog implements CreateButtonListener
{
    /** Build number */
    private final String build = "048";

    /** The max frame size */
    private Dimension maxFrameSize  = new Dimension( 450, 180);

    /** Size of the current screen */
    private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    /** close button */
    CreateButton bOk = new CreateButton( 1, 'O', 2, this, true);

    /**
     * AboutBox constructor
     */
    public AboutBox()
    {  
        setTitle( ReadIni.getText( 3));
        setModal( true);

        // Any failure while building the content is reported through ErrorMessage and leaves the
        // dialog partly filled, never thrown out of the constructor.
        try
        {                        
            // set tooltip dismiss delay        
            ToolTipManager.sharedInstance().setDismissDelay( Defines.TOOLTIP_DELAY);

            // create the label elements
            JLabelBlack titel = new JLabelBlack( Defines.getSoftwareVersion());
            // The version text and this line are centred in a vertical box, with glue above and
            // below to centre them vertically.
            JLabelBlack text = new JLabelBlack( "Copyright Example Door Systems Ltd ");

            // set the text fonts
            titel.setFont( Defines.TMS_FONT_34);
            // The build number appears only as the title tooltip.
            titel.setToolTipText( build);           
            text.setFont( Defines.TMS_FONT_12);
            titel.setAlignmentX(0.5f);
            text.setAlignmentX(0.5f);
                  
            // generate the label box
           	Box b = Box.createVerticalBox();
    		b.add( Box.createGlue());
    		b.add( titel);
    		b.add( text);
    		b.add( Box.createGlue());

    		JPanel p2 = new JPanel();
    		p2.add( bOk);

    		TitleImage pic2 = Defines.LOGO_II;
    		// The shared logo gets a fixed preferred size before it is placed in the north panel.
    		pic2.setPreferredSize( new Dimension( 100, 11));
   			JPanel p       = new JPanel( new FlowLayout( FlowLayout.RIGHT));
    		p.add( pic2);
        	
        	// add a logo picture
            getContentPane().add( p,  BorderLayout.NORTH);
			getContentPane().add( b,  BorderLayout.CENTER);
			getContentPane().add( p2, BorderLayout.SOUTH);
            
            // set the size of the window
            setSize( maxFrameSize);
            setResizable( false);
            // Placed relative to the main frame after the fixed size is set, so centring uses the
            // final size.
            setLocationRelativeTo( Defines.tmsFrame);
        }
        catch(Exception e)
        {
            // error handling
			ErrorMessage error = new ErrorMessage();
		    error.setError( e, false);
        }
    }

   /**
    * Hide the dialog when the window is closing
	*
	*@param e the window event
	*/
	protected void processWindowEvent(WindowEvent e)
	{
    	// The closing event is handled by the parent first; the dialog is then only hidden, so it
    	// can be shown again.
    	super.processWindowEvent(e);

    	if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
        	setVisible( false);
    	}
	}
    
    /**
	 * CreateButtonListener event, hides the dialog on the close button
	 *
	 *@param evt the button event
	 */
	public void processButtonEvent( CreateButtonEvent evt)
    {
        // Only the close button is handled; other button events are ignored.
        if( evt.getID()== bOk.getID())
        {
            setVisible( false);
        }  
    }
}
