/*
 * Shows a modal wait dialog (two text lines, a logo and a cancel button) on its own thread, so the
 * caller can keep working while the modal setVisible(true) blocks inside run. The caller sets
 * texts and titles through the wrappers, calls setVisible(true) to start the thread, polls
 * isCanceled, and calls setVisible(false) to close it. The hideRequested flag links the caller's
 * thread, this thread and the event thread, so that a hide arriving before the window opens still
 * takes effect. The close box, Escape and the cancel button all hide the dialog and set canceled.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TitleImage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class WaitBoxModal extends Thread {

	private Dimension maxFrameSize 	= new Dimension(360, 180);
	private Dimension screenSize 		= Toolkit.getDefaultToolkit().getScreenSize();

	private boolean canceled;
	/**
	 * Volatile because the caller's thread writes it while this thread and the event thread read
	 * it.
	 */
	private volatile boolean hideRequested;
	private JLabelBlack text1;
	private JLabelBlack text2;
	private MyDialog myDialog = new MyDialog();
	private TmsButton cancel;

	public void run() {
		// The modal dialog blocks here until hidden; if a hide was requested before the thread got
		// this far, the dialog is never shown.
		if(!hideRequested) myDialog.setVisible(true);
	}

	class MyDialog extends JDialog implements ActionListener {

		protected void processWindowEvent(WindowEvent e) {
			super.processWindowEvent(e);
			if(e.getID() == WindowEvent.WINDOW_CLOSING) {
		     setVisible(false);
		     canceled = true;
		  }
			// Covers a hide that comes after the check in run but before the window opened: the
			// opened window closes itself at once.
			if(e.getID() == WindowEvent.WINDOW_OPENED && hideRequested) {
				setVisible(false);
			}
	 }

		public MyDialog() {
			// Owner is the JOptionPane root frame and true makes the dialog modal, which is why
			// run blocks.
			super(JOptionPane.getRootFrame(), true);
			setTitle(ReadIni.getText(4));
			this.setLayout(new BorderLayout());
			setSize(maxFrameSize);
			this.setLocationRelativeTo(Defines.tmsFrame);

			GridBagLayout gbl = new GridBagLayout();
			JPanel buttoPanel = new JPanel();
			JPanel headPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			JPanel centerPanel = new JPanel(gbl);

			addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent ke) {
	 				if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
	 					canceled = true;
	 					setVisible(false);
	 				}
				}
			});
			
			// Button erzeugen
			cancel = new TmsButton(1016);
			cancel.addActionListener(this);
			buttoPanel.add(cancel);

			// Text erzeugen
			text1 = new JLabelBlack();
			text2 = new JLabelBlack();
			text1.setFont(Defines.TMS_FONT_12);
			text2.setFont(Defines.TMS_FONT_12);
			text1.setPreferredSize(new Dimension(300, 48));
			text2.setPreferredSize(new Dimension(300, 48));
			text1.setMinimumSize(new Dimension(300, 48));
			text2.setMinimumSize(new Dimension(300, 48));
			text1.setIcon(new ImageIcon(ClassLoader.getSystemResource("bilder/image002.gif")));

			// Logo
			TitleImage pic2 = Defines.LOGO_II;
			pic2.setPreferredSize(new Dimension(100, 11));
			headPanel.add(pic2,"RIGHT");

			// Text im Layout platzieren
			GridBagConstraints gbc = makegbc(0,0,1,1,0.0,0.0);
			gbl.setConstraints(text1, gbc);
			centerPanel.add(text1);
			gbc = makegbc(0,1,1,1,0.0,0.0);
			gbl.setConstraints(text2, gbc);
			centerPanel.add(text2);

			getContentPane().add(headPanel,BorderLayout.NORTH);
			getContentPane().add(centerPanel,BorderLayout.CENTER);
			getContentPane().add(buttoPanel,BorderLayout.SOUTH);
		}

		/**
		 * Every cell is anchored east with no fill, no internal padding and a 5 pixel gap on the
		 * left and right.
		 */
		private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty) {

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = x; gbc.gridy = y;
			gbc.gridwidth = width; gbc.gridheight = height;
			gbc.weightx = weightx; gbc.weighty = weighty;
			gbc.insets = new Insets(0,5,0,5);
			gbc.ipadx = 0; gbc.ipady = 0;
			gbc.anchor = GridBagConstraints.EAST;
			gbc.fill = GridBagConstraints.NONE;
			return gbc;
		}

		public void setText1(String s) {
			text1.setText(s);
		}

		public void setText2(String s) {
			text2.setText(s);
		}

		public void beenden() {
			setVisible(false);
			canceled = true;
		}

		public void actionPerformed(ActionEvent e) {
			beenden();
		}
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setVisible(boolean b) {
		if(b) {
			// Cleared before start so that run actually shows the dialog.
			hideRequested = false;
			try {
				start();
			} catch(IllegalThreadStateException e) {
				// thread already started: dialog is shown once only
			}
		}
		else {
			// Set before hiding so that a run that has not yet reached its check, or a window
			// still opening, hides as well.
			hideRequested = true;
			myDialog.setVisible(false);
		}
	}

	public void setTitle(int i) {
		myDialog.setTitle(ReadIni.getText(i));
	}

	public void setText1(int i) {
		myDialog.setText1(ReadIni.getText(i));
	}

	public void setText2(int i) {
		myDialog.setText2(ReadIni.getText(i));
	}

	public void setText1(String s) {
		myDialog.setText1(s);
	}

	public void setText2(String s) {
		myDialog.setText2(s);
	}

	/**
	 * The cancel button is created in the dialog's constructor during field initialisation, so it
	 * already exists here.
	 */
	public void setButtonText(int i) {
		cancel.setText(ReadIni.getText(i));
	}
}
