package com.dalrato.tmssoft.tool;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * <P>Example of using the Nimbus look &amp; feel.</P>
 */
public class NimbusLookAndFeelExample extends JFrame {

    /**
     * Stand-alone demo; main starts it and it is not tied to the licence classes.
     */
    public NimbusLookAndFeelExample() {
        super( "NimbusLookAndFeelExample" );

        // setup the JFrame
        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        this.setPreferredSize(new Dimension(640, 480));

        // add a component to the frame - in this case InternalJFrames within a JDesktopPane
        JDesktopPane desktopPane = new JDesktopPane();
        Dimension size = new Dimension(160,120);

        for ( int i = 0 ; i < 5 ; i++ ) {                 // create 5 (smallish) InternalFrames...
            // The four flags make each internal frame resizable, closable, maximizable and
            // iconifiable.
            JInternalFrame frm = new JInternalFrame( "InternalFrame" + i, true, true, true, true );
            frm.setSize( size );
            // Internal frames are invisible by default and would not show up in the desktop pane
            // without this.
            frm.setVisible(true);

            JPanel panel = new JPanel();
            JButton button_1 = new JButton("1");
            JButton button_2 = new JButton("2");
            JButton button_3 = new JButton("3");

            panel.add(button_1);
            panel.add( button_2 );
            panel.add( button_3 );

            frm.add(panel);
            desktopPane.add(frm);
        }
        add(desktopPane);                                 // place the desktopPane in the centre area (default BorderLayout)

        this.pack();                                      // layout the JFrame
        this.setVisible(true);
    }

    public static void main(String[] args) throws Exception{
        // The look and feel must be set before any component is created, or components built
        // earlier keep the old look; this class name depends on the JDK and throws if missing.
        UIManager.setLookAndFeel(
                "com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel");

        new NimbusLookAndFeelExample();
    }
}
