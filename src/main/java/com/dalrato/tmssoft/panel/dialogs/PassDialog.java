/*
 * Login dialog with user, password and database fields, plus a read-only server field. OK, or
 * Enter in the user, password or edited database field, runs testPW, which checks the account
 * through FastSQL. On success it stores the database and password in ReadIni and hides the dialog;
 * on failure the dialog stays open. Cancel or closing the window exits the JVM. The form fields
 * are static, so the static getters read whichever dialog was built last and need one to exist.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TitleImage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class PassDialog extends JDialog implements CreateButtonListener {

	private JPanel sRow;
	private FastSQL sql = new FastSQL();
	private Dimension maxSize = new Dimension(810, 620);
	private Toolkit tk = Toolkit.getDefaultToolkit();
	private Dimension sSize = tk.getScreenSize();
	private JLabelBlack sMessage = new JLabelBlack();

	/**
	 * Shared across instances; set only by testPW and read through hasPassed.
	 */
	private static boolean  pwPassed = false;
	/**
	 * Static so getURL, getUser and getPassWord can be called without a dialog reference; each new
	 * dialog replaces these fields.
	 */
	private static JPasswordField pwField;

	private static JTextField userField;

	private static JTextField dbServerField;
	private static JComboBox dbField;

	private FlowLayout buttonLayout = new FlowLayout(FlowLayout.CENTER, 5, 5);
	CreateButton bOk = new CreateButton(1, 'O', 30, this, true);
	CreateButton bCancel = new CreateButton(31, 'A', 32, this, true);

	public PassDialog(Frame frame) {
		super(frame, true);
		init();
	}

	// Fenster Event verarbeiten
	protected void processWindowEvent(java.awt.event.WindowEvent e) {
		// super runs first, so the normal close handling is done before the exit.
		super.processWindowEvent(e);
		// Beim Schliessen beenden
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			System.exit(0);
		}
	}

	// Button Event verarbeiten
	public void processButtonEvent(CreateButtonEvent e) {
		// OK geklickt
		if (e.getID() == bOk.getID()) {
			// A failed check neither hides the dialog nor sets a message, so the user can simply
			// retry.
			testPW();
		}
		// Abbrechen geklickt
		else if (e.getID() == bCancel.getID()) {
			System.exit(0);
		}
	}

	public static String getURL() {
		// Built from the ini entries, not from the disabled server field. Example: prefix "p",
		// server "s" and database "d" give "ps" for H2 and "psd" otherwise.
		String ret = ReadIni.getEntryIni("prefaceUrlDb") + ReadIni.getEntryIni("dbServer");
		if (!FastSQL.isH2Db() ) {
			ret = ret + dbField.getSelectedItem();
		}

		return ret;
	}

	public static String getUser() {
		return userField.getText();
	}

	public static String getPassWord() {
		// JPasswordField returns a char array, which is turned into a String here on every call.
		return new String(pwField.getPassword());
	}

	/**
	 * Synchronized because several listeners call it. The selected database is passed both inside
	 * the URL and on its own. On success the ini is written before the dialog hides, and the
	 * password is stored after.
	 */
	private synchronized void testPW() {
		String dbName = (String) dbField.getSelectedItem();
		pwPassed =  sql.isValidAccount(getPassWord(), getUser(), getURL(), dbName);

		if (pwPassed) {
			ReadIni.setDb(dbName);
			ReadIni.writeIni();

			setVisible(false);
			String s = getPassWord();
			ReadIni.setPassword(s);

		}


	}

	// Panel mit Buttons
	private JPanel flowButtonRow() {
		JPanel bRow = new JPanel(buttonLayout);
		bRow.setBackground(Defines.PANEL_BACKGROUND);
		bRow.add(bCancel);
		bRow.add(bOk);
		return bRow;
	}

	// Panel mit Password
	private JPanel flowPassRow() {
		JPanel p = new JPanel(new BorderLayout());
		p.setBackground(Defines.PANEL_BACKGROUND);
		Dimension feldDimension = new Dimension(400, 28);

		// Prefilled with the last user; Enter in this field starts the check.
		userField = new JTextField(ReadIni.getLastUser(), 20);
		userField.setPreferredSize(feldDimension);
		userField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				testPW();
			}
		});

		// This local flag shadows the static pwPassed; it only decides whether the database list
		// comes from DbTool or is just the ini's db entry.
		boolean pwPassed =  sql.getDefaultAccount();
		Object[] dbs;
		if (pwPassed) {
			dbs = DbTool.getDatabases();
		}
		else {
			dbs = new Object[] { ReadIni.getEntryIni("db") };
		}

		dbField = new JComboBox(dbs);
		// Editable so an unlisted name can be typed. JComboBox fires "comboBoxEdited" when the
		// editor commits, so Enter after typing starts the check, while picking from the list
		// ("comboBoxChanged") does not.
		dbField.setEditable(true);
		dbField.setSelectedItem(ReadIni.getEntryIni("db"));
		dbField.setPreferredSize(feldDimension);
		dbField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getActionCommand().equalsIgnoreCase("comboBoxEdited")) {
					testPW();
				}
			}
		});
		

		dbServerField = new JTextField(ReadIni.getLastDbServer(), 20);
		dbServerField.setPreferredSize(feldDimension);
		// Read-only display of the last server; getURL takes the server from the ini instead.
		dbServerField.setEnabled(false);

		// If the ini's Password entry is "default", the field is prefilled with a fixed literal;
		// otherwise it starts empty.
		if (ReadIni.getEntryIni("Password").equals("default")) {
			pwField = new JPasswordField("DEFAULT_PASSWORD", 20);
		}
		else {
			pwField = new JPasswordField("", 20);
		}
		pwField.setEchoChar('*');
		pwField.setPreferredSize(feldDimension);
		pwField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				testPW();
			}
		});

		p.add(BorderLayout.CENTER, new TitleImage("bilder/splash.png"));

		// Labels are given in the same order as the fields. Title 33 has no effect because
		// HorizontalPanel resets it to 0.
		p.add(BorderLayout.SOUTH, new HorizontalPanel(33, new Object[] { userField, pwField, dbField, dbServerField },
		        new Object[]{ReadIni.getText(34), ReadIni.getText(35), ReadIni.getText(274), ReadIni.getText(5734)}
		        ,
		        240, 150));

		return p;
	}

	/**
	 * Lays out one row per item, with the label in column 0 and the component in column 1; only
	 * column 1 gets extra width. text must have at least as many entries as items, each a String,
	 * or the constructor throws.
	 */
	private  class HorizontalPanel extends JPanel {
		private HorizontalPanel(int titel, Object[] items, Object[] text, int width, int height) {
			setBackground(Defines.PANEL_BACKGROUND);
			JLabelBlack label;
			Component component;
			GridBagLayout gbl = new GridBagLayout();
			GridBagConstraints gbc;
			Dimension dimension = new Dimension(width, height);
			setLayout(gbl);
			setPreferredSize(dimension);
			setMaximumSize(dimension);
			setMaximumSize(dimension);

			// With titel forced to 0, the border branch below never runs.
			titel=0;
			if (titel > 0) {
				TmsTitledBorder tb = new TmsTitledBorder(titel);
				setBorder(tb);
			}
			for (int i = 0; i < items.length; i++) {

				label = new JLabelBlack((String) text[i]);

				gbc = makegbc(0, i, 1, 1, 0, 0);
				// The label's insets replace the default 5 pixels from makegbc, with 10 on the
				// left; the component keeps the defaults.
				gbc.insets = new Insets(0, 10, 5, 5);
				gbc.fill = GridBagConstraints.BOTH;
				gbc.anchor = GridBagConstraints.EAST;
				gbl.setConstraints(label, gbc);
				add(label);

				component = (Component) items[i];

				gbc = makegbc(1, i, 1, 1, 1.0, 0.0);
				gbc.fill = GridBagConstraints.BOTH;
				gbc.anchor = GridBagConstraints.WEST;
				gbl.setConstraints(component, gbc);
				add(component);
			}
		}

		/**
		 * The space left for the label is the panel width minus 15 minus the component's maximum
		 * width. For example, a width of 240 and a component width of 200 leave 25, so a 40-pixel
		 * label is given a minimum width of 25 and a warning dialog is shown. Empty labels are
		 * skipped.
		 */
		public void testLabelWidth(JLabelBlack label, Object component, Dimension dimension) {
			if (!label.getText().equals("")) {
				int textWidth = label.getStringWidth();
				int textHeight = (int) label.getMaximumSize().height;
				int componentWidth = (int) ((JComponent) component).getMaximumSize().width;
				int textSpace = (int) dimension.width - 15 - componentWidth;
				if ((textSpace - textWidth) < 0) {
					label.setMinimumSize(new Dimension(textSpace, textHeight));

					JOptionPane.showMessageDialog(this, new Object[] { ReadIni.getText(222) + " text" + label.getText4Number() + "\n" + label.getText() }, ReadIni.getText(225), JOptionPane.WARNING_MESSAGE);
				}
			}
		}

		/**
		 * Builds constraints with 5-pixel insets and no internal padding; callers override fields
		 * as needed.
		 */
		private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty) {
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = x;
			gbc.gridy = y;
			gbc.gridwidth = width; // Anzahl Zellen die ein Feld einnehmen soll
			gbc.gridheight = height;
			gbc.weightx = weightx; // wie viel Platz soll jeder Spalte (x) angeboten werden
			gbc.weighty = weighty;
			gbc.insets = new Insets(5, 5, 5, 5); // Rand Feld
			gbc.ipadx = 0;
			gbc.ipady = 0;

			return gbc;
		}

	}

	/**
	 * True only after testPW has accepted the account.
	 */
	public static boolean hasPassed() {
		return pwPassed;
	}

	private void init() {
		setBackground(Defines.PANEL_BACKGROUND);
		setTitle(ReadIni.getText(37));
		sRow = new JPanel(buttonLayout);
		sRow.setBackground(Defines.PANEL_BACKGROUND);

		sRow.add(sMessage);
		sRow.setPreferredSize(new Dimension(maxSize.width, 25));

		// Any exception while building the form is only printed, so the dialog may then show
		// incomplete.
		try {
			getContentPane().add(flowPassRow(), BorderLayout.CENTER);
			getContentPane().add(flowButtonRow(), BorderLayout.SOUTH);
			setSize(maxSize);
			setResizable(false);

			setLocationRelativeTo(Defines.tmsFrame);

			// A non-empty access error is shown in white on red above the form; the message row is
			// added to the dialog only then.
			if (ReadIni.getFileAccessError().length() > 0) { // Fehler beim Schreibzugriff auf ini oder log Datei
				sMessage.setText(ReadIni.getFileAccessError());
				sMessage.setForeground(Color.white);
				sRow.setBackground(Color.red);
				getContentPane().add(sRow, BorderLayout.NORTH);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
