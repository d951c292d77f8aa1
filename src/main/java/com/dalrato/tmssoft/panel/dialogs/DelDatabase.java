/*
 * Modal dialog for dropping a database, built around the database list owned by the main frame.
 * The constructor argument must be a TMSFrame, since it is cast to one to fetch the list's scroll
 * pane and later to call dropDatabase. The clear button asks the frame to drop the database and
 * leaves the dialog open. Cancel only hides the dialog.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DelDatabase extends JDialog implements ActionListener {

	private Dimension maxFrameSize = new Dimension(300, 400);
	private TmsButton clrDatabase;
	private TmsButton cancelButton;
	private Object parent;
	private DelDatabase delDatabase = this;

	public DelDatabase(Object obj) {
		super(JOptionPane.getRootFrame(), "", true);
		parent = obj;

		setTitle(ReadIni.getText(1054));
		getContentPane().add(createContentPane());
		setDialogSize();
		setResizable(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

	}

	private void setDialogSize() {
		setSize(maxFrameSize);
		setLocationRelativeTo(Defines.tmsFrame);
	}

	private JPanel createContentPane() {

		JPanel panel = new JPanel(new BorderLayout());

		// Adding this scroll pane below moves it out of whatever Swing container held it before,
		// because a component has only one parent.
		JScrollPane databasesPane = ((TMSFrame)parent).getJSP_databases();

		JPanel buttoPanel = new JPanel();

		JPanel headPanel = new JPanel(new BorderLayout());
		// Blank 50-pixel label acting as a spacer on the left of the header row.
		JLabel label = new JLabel("");
		label.setPreferredSize(new Dimension(50, 20));
		headPanel.add(label, BorderLayout.WEST);
		clrDatabase = new TmsButton(1054);
		cancelButton = new TmsButton(31);
		ButtonListener buttonListener = new ButtonListener();
		clrDatabase.addActionListener(buttonListener);
		cancelButton.addActionListener(buttonListener);
		buttoPanel.add(clrDatabase);
		buttoPanel.add(cancelButton);

		panel.add(headPanel, BorderLayout.NORTH);
		panel.add(databasesPane, BorderLayout.CENTER);
		panel.add(buttoPanel, BorderLayout.SOUTH);

		return panel;
	}

	private class ButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			Object obj = e.getSource();
			if (obj == clrDatabase) {
				((TMSFrame)parent).dropDatabase();
			} else if (obj == cancelButton) {
				// Hidden, not disposed, so the same instance can be shown again.
				DelDatabase.this.setVisible(false);
			}
		}
	}
}
