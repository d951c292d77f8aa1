/*
 * Shows a modeless splash-style wait dialog from its own thread while other work runs.
 * setVisible(true) sets running and starts the thread, whose run builds the dialog and re-shows it
 * every 300 ms until running turns false, then hides it. setVisible(false) only clears the flag,
 * so the dialog disappears up to about 300 ms later. Closing the window sets canceled, which the
 * waiting code can poll through isCanceled.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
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
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class WaitBox extends Thread {

	private Dimension maxFrameSize = new Dimension(420, 180);
	private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	/**
	 * Set only when the user closes the window; never reset.
	 */
	private boolean canceled;
	private JLabelBlack titel;
	private JLabelBlack text;
	private JLabelBlack text2;
	private MyDialog myDialog;

	/**
	 * running and canceled are written from other threads; running is volatile, but canceled is
	 * not, so isCanceled may not see the change right away.
	 */
	private volatile boolean running;

	public void run() {
		// The dialog is built on this thread, so it does not exist until the thread has started.
		myDialog = new MyDialog();
		while (running) {
			// Repeated every pass so the dialog keeps showing while running stays true.
			myDialog.setVisible(true);
			try {
				sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		myDialog.setVisible(false);
	}


	class MyDialog extends JDialog {
		protected void processWindowEvent(WindowEvent e) {
			super.processWindowEvent(e);
			// Closing the window both records the cancel and stops the loop in run.
			if (e.getID() == WindowEvent.WINDOW_CLOSING) {
				setVisible(false);
				canceled = true;
				running = false;
			}
		}


		public MyDialog() {
			setTitle(ReadIni.getText(4));
			try {
				titel = new JLabelBlack(Defines.getSoftwareVersion());
				text = new JLabelBlack("Copyright Example Corp ");
				titel.setFont(Defines.TMS_FONT_34);
				text.setFont(Defines.TMS_FONT_12);
				titel.setAlignmentX(CENTER_ALIGNMENT);
				text.setAlignmentX(CENTER_ALIGNMENT);

				titel.setIcon(new ImageIcon(ClassLoader
						.getSystemResource("bilder/image002.gif"))); // LOGO

				Box b = Box.createVerticalBox();
				b.add(Box.createGlue());
				b.add(titel);
				b.add(text);
				b.add(Box.createGlue());

				getContentPane().add(b, BorderLayout.CENTER);

				TitleImage pic2 = Defines.LOGO_II;
				pic2.setPreferredSize(new Dimension(100, 11));

				JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
				p.add(pic2);
				p.setPreferredSize(new Dimension(300, 48));

				getContentPane().add(p, BorderLayout.NORTH);

				setSize(maxFrameSize);
				setResizable(false);
				// Centres on the screen first, for example at 750, 450 on a 1920 by 1080 screen,
				// before positioning relative to the main frame.
				setLocation((screenSize.width - maxFrameSize.width) / 2,
						(screenSize.height - maxFrameSize.height) / 2);

				setLocationRelativeTo(Defines.tmsFrame);
			} catch (Exception e) {
				ErrorMessage error = new ErrorMessage();
				error.setError(e, false);
			}
		}
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setVisible(boolean b) {
		if (b) {
			running = true;
			// A Thread can be started only once, so a second setVisible(true) on the same instance
			// throws IllegalThreadStateException.
			start();
		} else {
			running = false;
		}
	}
}
