/*
 * Modal dialog that edits the input, output and status display parameters of one door leaf, kept
 * in the doorpanel_param row whose Address equals the leaf's address. The constructor builds every
 * field, gathers them in the components array, loads the row and then records the loaded state,
 * and from then on edit events recompute whether anything changed to colour the save button.
 * Saving first checks the logic expressions and output link/type pairs, then writes one UPDATE
 * assembled from each component's SQL fragment and a second UPDATE with generated tooltip texts. A
 * template combo box can overwrite the fields with preset values, and the load button rereads the
 * database row.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.StatusInputParser;
import com.dalrato.tmssoft.TokenMgrError;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PropButtonField;
import com.dalrato.tmssoft.inputfield.PropLedField;
import com.dalrato.tmssoft.inputfield.PropLinkField;
import com.dalrato.tmssoft.inputfield.PropTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.DoorLeaf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.StringReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Serves as ActionListener for every field and as FocusListener for the input and output name
 * fields, so edits in those fields refresh the save button state.
 */
public class IoVisual extends JDialog implements ActionListener, FocusListener {
	// Dialog size
	private Dimension maxFrameSize = new Dimension(800, 600);
	/**
	 * Turned red whenever a component reports a change or a save fails, and cleared after a
	 * successful save or a load.
	 */
	private TmsButton saveButton;
	private TmsButton loadButton;
	private TmsButton cancelButton;
	/**
	 * Template selector whose index 0 to 4 picks the case in loadParam(JComboBox); index 0 applies
	 * nothing and is also where focusLost puts it back.
	 */
	private JComboBox defaultButton;

	private PropTextField status1Name;
	private PropTextField status2Name;
	private PropTextField status3Name;
	private PropTextField status4Name;
	private PropTextField status5Name;

	private PropTextField status1Logic;
	private PropTextField status2Logic;
	private PropTextField status3Logic;
	private PropTextField status4Logic;
	private PropTextField status5Logic;

	private PropTextField inputName1;
	private PropTextField inputName2;
	private PropTextField inputName3;
	private PropTextField inputName4;
	private PropTextField outputName1;
	private PropTextField outputName2;
	private PropTextField outputName3;
	private PropTextField outputName4;

	private PropButtonField outputButtonType1;
	private PropButtonField outputButtonType2;
	private PropButtonField outputButtonType3;
	private PropButtonField outputButtonType4;

	private PropLedField inputLedOn1;
	private PropLedField inputLedOn2;
	private PropLedField inputLedOn3;
	private PropLedField inputLedOn4;

	private PropLedField inputLedOff1;
	private PropLedField inputLedOff2;
	private PropLedField inputLedOff3;
	private PropLedField inputLedOff4;

	private PropLedField statusLedOn1;
	private PropLedField statusLedOn2;
	private PropLedField statusLedOn3;
	private PropLedField statusLedOn4;
	private PropLedField statusLedOn5;

	private PropLedField statusLedOff1;
	private PropLedField statusLedOff2;
	private PropLedField statusLedOff3;
	private PropLedField statusLedOff4;
	private PropLedField statusLedOff5;

	private PropLinkField outputLink1;
	private PropLinkField outputLink2;
	private PropLinkField outputLink3;
	private PropLinkField outputLink4;

	/**
	 * Every loop in the dialog goes through this array (load, reset, change check, setLastValue,
	 * SQL and range checks), so a new field must be added here to be loaded, saved and
	 * change-tracked; its order is the order of the fragments in getSql.
	 */
	Object[] components;
	private DoorLeaf doorLeaf;
	/**
	 * Index values of the outputButtonType fields, whose choices are "0" and "1"; rangeViolation
	 * rejects an output that has a link while its type is SWITCH.
	 */
	private static final int SWITCH = 0;
	private static final int BUTTON = 1;
	/**
	 * The values of KEINE_FUNKTION and SHORT_UNLOCK to BOLT_LOCK match positions 0 to 4 of
	 * linkValues, which every output link field chooses from.
	 */
	private static final int KEINE_FUNKTION = 0;
	// Elektrische Öffnung
	public static final int SHORT_UNLOCK = 1;
	// Verlängerte Öffnung
	public static final int LONG_UNLOCK = 2;
	// Dauerhafte Öffnung / Start Dauerhaft auf
	public static final int PERMANENT_UNLOCK = 3;
	// Beende Dauerhaft auf
	public static final int BOLT_LOCK = 4;
	/**
	 * Choice texts shared by all four link fields and looked up by selected index in
	 * getToolTipSql; assigned in createParamPanel, so it stays null until the content pane has
	 * been built.
	 */
	private Object[] linkValues;

	public IoVisual(DoorLeaf doorLeaf) {

		// Modal with the option pane root frame as owner, so setVisible(true) blocks the caller
		// until the dialog is hidden again.
		super(JOptionPane.getRootFrame(), "", true);
		this.doorLeaf = doorLeaf;
		setTitle(ReadIni.getText(1750));
		getContentPane().add(createContentPane());
		setDialogSize();
		setResizable(false);

		// Must follow createContentPane, because the fields are only created there; before that
		// every entry would be null and the loops below would fail.
		components = new Object[] { inputName1, inputName2, inputName3, inputName4, outputName1, outputName2, outputName3,
				outputName4, outputLink1, outputLink2, outputLink3, outputLink4, outputButtonType1, outputButtonType2,
				outputButtonType3, outputButtonType4, inputLedOn1, inputLedOn2, inputLedOn3, inputLedOn4, inputLedOff1,
				inputLedOff2, inputLedOff3, inputLedOff4, status1Name, status2Name, status3Name, status4Name,
				status5Name, status1Logic, status2Logic, status3Logic, status4Logic, status5Logic, statusLedOn1,
				statusLedOn2, statusLedOn3, statusLedOn4, statusLedOn5, statusLedOff1, statusLedOff2, statusLedOff3,
				statusLedOff4, statusLedOff5 };
		// Loads the stored row first and only then passes false to every component's setLastValue,
		// so the freshly loaded values count as the starting point and the save button starts
		// uncoloured.
		loadParam();
		setLastValue(false);
		saveButton.setRed(false);
	}

	public void actionPerformed(ActionEvent e) {
		// Registered on every field, so each edit event recomputes whether any component has
		// changed and colours the save button to match.
		saveButton.setRed(istChanged());
	}

	/**
	 * Writes the current field values for this door leaf and returns whether the main UPDATE
	 * succeeded; ButtonListener calls it only after rangeViolation has approved the values.
	 */
	private boolean saveParam() {

		FastSQL sql = new FastSQL();
		int ret = 0;
		showRangeError();

		// Only this UPDATE's result is added to ret; a negative value from executeUpdate leads to
		// error 3032 and a false return.
		ret += sql.executeUpdate(" UPDATE doorpanel_param SET " + getSql() + " WHERE Address = "
				+ doorLeaf.getAddress());

		// The tooltip UPDATE runs even when the first one failed, and its result does not affect
		// the returned value.
		sql.executeUpdate(" UPDATE doorpanel_param SET " + getToolTipSql() + " WHERE Address = " + doorLeaf.getAddress());
		if (ret < 0) {
			ErrorMessage error = new ErrorMessage();
			error.setError(3032, true);
			return false;
		}
		// Reached only when the main UPDATE did not report a negative count; after this the door
		// leaf's update flag is set and the true return lets ButtonListener clear the red save
		// button.
		setLastValue(true);
		doorLeaf.setUpdataFlag(true);
		return true;
	}

	/**
	 * Reads the doorpanel_param row for this leaf and lets each component take its own value from
	 * the ResultSet; the result is the sum of the setValue returns. When no row matches, no field
	 * is touched and 0 is returned.
	 */
	public int loadParam() {
		int ret = 0;
		FastSQL sql = new FastSQL();
		ResultSet rs = null;
		// Obtained from FastSQL and handed back by releaseStatement below, which runs after both
		// the normal path and the SQLException path.
		Statement stmt = FastSQL.getStatement();
		try {
			rs = sql.getResultSet(stmt,
					"SELECT * FROM doorpanel_param " + " WHERE Address = " + doorLeaf.getAddress());
			if (rs.next()) {
				for (int i = 0; i < components.length; i++) {
					ret += ((InputComponentsInterface) components[i]).setValue(rs);
				}
			}
		} catch (SQLException e) {
			// The exception goes to FastSQL.testDatabaseLost and then to an error dialog; ret
			// keeps whatever the components had added before the failure.
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		FastSQL.releaseStatement(stmt);
		return ret;
	}

	/**
	 * Applies the preset chosen in the template combo: 0 does nothing, 1 to 3 reset every
	 * component and then fill names, LED choices, links and logic expressions, and 4 or any other
	 * index only resets. The return value is 0 on every path.
	 */
	public int loadParam(JComboBox defaultButton) {
		int ret = 0;
		switch (defaultButton.getSelectedIndex()) {
		case 0: // Vorlage auswählen
			break;
		case 1: // Standard Router
			// Resetting first makes every field not named below fall back to its reset state
			// instead of keeping values from the previous template or from the database.
			resetAll();
			inputName1.setValue(ReadIni.getText(4023)); // Freigabe
			inputName2.setValue(ReadIni.getText(240)); // Tür
			inputName3.setValue(ReadIni.getText(1767)); // Bedienung
			inputName4.setValue("");
			outputName1.setValue(ReadIni.getText(508)); // Auf
			outputName2.setValue("");
			outputName3.setValue(ReadIni.getText(510)); // Dauerhaft
			outputName4.setValue(ReadIni.getText(534)); // Entriegeln

			outputLink2.setSelectedIndex(0);
			inputLedOn1.setSelectedIndex(1); // grün leuchtend
			inputLedOff1.setSelectedIndex(2); // grün blinkend
			inputLedOn2.setSelectedIndex(3); // gelb leuchtend
			inputLedOff2.setSelectedIndex(4); // aus
			inputLedOn4.setSelectedIndex(4); // aus
			inputLedOff4.setSelectedIndex(4); // aus

			status1Name.setValue(ReadIni.getText(4023)); // Freigabe
			status2Name.setValue("");
			status3Name.setValue(ReadIni.getText(1767)); // Bedienung
			status4Name.setValue("");
			status5Name.setValue(ReadIni.getText(240)); // Tür

			// The logic expressions are built from texts 1730 to 1734, the same texts passed to
			// the five logic fields in createParamPanel; status 5 joins text 1734, " or " text
			// 1731 and " or NOT " text 1733 into one expression.
			status1Logic.setValue(ReadIni.getText(1730));
			status2Logic.setValue("");
			status3Logic.setValue(ReadIni.getText(1732));
			status4Logic.setValue("");
			status5Logic.setValue(ReadIni.getText(1734)
					+ " or " + ReadIni.getText(1731) + " or NOT "
					+ ReadIni.getText(1733));

			statusLedOn1.setSelectedIndex(1); // grün leuchtend
			statusLedOn5.setSelectedIndex(3); // gelb leuchtend
			statusLedOff1.setSelectedIndex(2); // grün blinkend
			statusLedOff5.setSelectedIndex(4); // aus
			break;
		case 2: // Tuernahe Aufstellung
			resetAll();
			inputName1.setValue(ReadIni.getText(133)); // Auf
			inputName2.setValue(ReadIni.getText(520)); // Zu
			inputName3.setValue(ReadIni.getText(1998)); // T-Begrenzer
			inputName4.setValue(ReadIni.getText(4022)); // Störung

			outputName1.setValue(ReadIni.getText(508)); // Auf
			outputName2.setValue(""); // leer
			outputName3.setValue(ReadIni.getText(4017)); // Zu
			outputName4.setValue(""); // leer

			inputLedOn2.setSelectedIndex(1); // grün leuchtend
			inputLedOff2.setSelectedIndex(4); // aus
			inputLedOn4.setSelectedIndex(3); // gelb leuchtend
			inputLedOff4.setSelectedIndex(4); // aus

			outputButtonType3.setSelectedIndex(0);
			outputLink1.setSelectedIndex(1); // Link 1 Öffnung
			outputLink2.setSelectedIndex(0); // Link 2 Keine Funktion
			outputLink3.setSelectedIndex(0); // Link 3 Keine Funktion
			outputLink4.setSelectedIndex(0); // Link 4 Keine Funktion

			status1Name.setValue(ReadIni.getText(520)); // Zu
			status2Name.setValue(ReadIni.getText(133)); // Auf
			status3Name.setValue(""); // leer
			status4Name.setValue(""); // leer
			status5Name.setValue(ReadIni.getText(240)); // Tür

			statusLedOn1.setSelectedIndex(1); // grün leuchtend
			statusLedOn5.setSelectedIndex(3); // gelb leuchtend
			statusLedOff1.setSelectedIndex(2); // grün blinkend
			statusLedOff5.setSelectedIndex(4); // aus

			// Status 1 is bound to text 1731 and status 2 to text 1730 here, and the status 5
			// expression uses only texts 1734 and 1733.
			status1Logic.setValue(ReadIni.getText(1731));
			status2Logic.setValue(ReadIni.getText(1730));
			status3Logic.setValue("");
			status4Logic.setValue("");
			status5Logic.setValue(ReadIni.getText(1734) + " OR NOT "
					+ ReadIni.getText(1733));
			break;
		case 3: // Standard mit Revere
			resetAll();
			inputName1.setValue(ReadIni.getText(4023)); // Freigabe
			inputName2.setValue(ReadIni.getText(240)); // Tür
			inputName3.setValue(ReadIni.getText(1767)); // Bedienung
			inputName4.setValue(ReadIni.getText(4002)); // Rückmeldung
			outputName1.setValue(ReadIni.getText(508)); // Auf
			outputName2.setValue("");
			outputName3.setValue(ReadIni.getText(510)); // Dauerhaft
			outputName4.setValue(ReadIni.getText(534)); // Entriegeln

			outputLink2.setSelectedIndex(0);
			inputLedOn1.setSelectedIndex(1); // grün leuchtend
			inputLedOff1.setSelectedIndex(2); // grün blinkend
			inputLedOn2.setSelectedIndex(3); // gelb leuchtend
			inputLedOff2.setSelectedIndex(4); // aus
			inputLedOn4.setSelectedIndex(4); // aus
			inputLedOff4.setSelectedIndex(3); // gelb leuchtend

			status1Name.setValue(ReadIni.getText(4023)); // Freigabe
			status2Name.setValue("");
			status3Name.setValue(ReadIni.getText(1767)); // Bedienung
			status4Name.setValue("");
			status5Name.setValue(ReadIni.getText(240)); // Tür

			status1Logic.setValue(ReadIni.getText(1730));
			status2Logic.setValue("");
			// Compared with case 1 this preset negates text 1732 for status 3, names input 4, and
			// gives inputLedOff4 index 3 instead of 4.
			status3Logic.setValue("NOT " + ReadIni.getText(1732));
			status4Logic.setValue("");
			status5Logic.setValue(ReadIni.getText(1734) + " or "
					+ ReadIni.getText(1731) + " or NOT "
					+ ReadIni.getText(1733));

			statusLedOn1.setSelectedIndex(1); // grün leuchtend
			statusLedOn5.setSelectedIndex(3); // gelb leuchtend
			statusLedOff1.setSelectedIndex(2); // grün blinkend
			statusLedOff5.setSelectedIndex(4); // aus

			break;
		// Clears every field without filling any preset, the same as the default branch.
		case 4: // Simulation T-Router
			resetAll();
			break;

		default:
			resetAll();
			break;
		}
		return ret;
	}

	/**
	 * Calls reset on each component; every template case except index 0 starts with it.
	 */
	private void resetAll() {

		for (int i = 0; i < components.length; i++) {
			((InputComponentsInterface) components[i]).reset();
		}
	}

	/**
	 * Uses |= rather than ||, so istChanged is called on every component even after one has
	 * returned true; the result is true if any component reports a change.
	 */
	public boolean istChanged() {
		boolean ret = false;
		for (int i = 0; i < components.length; i++) {
			ret |= ((InputComponentsInterface) components[i]).istChanged();
		}

		return ret;
	}

	/**
	 * Forwards the flag to every component; it is called with false after loading and with true
	 * after a successful save.
	 */
	private void setLastValue(boolean value) {
		for (int i = 0; i < components.length; i++) {
			((InputComponentsInterface) components[i]).setLastValue(value);
		}

	}

	/**
	 * Joins the components' SQL fragments in array order for the SET clause. An empty fragment
	 * adds nothing and gets no comma, e.g. the fragments "A=1", "" and "B=2" give "A=1,B=2".
	 */
	private String getSql() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < components.length; i++) {
			String value = ((InputComponentsInterface) components[i]).getSql();
			sb.append(value);
			if (i != components.length - 1 && !value.equals("")) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	// Verdoppelt einfache Hochkommas für SQL-String-Literale
	private static String escapeSql(String value) {
		// Example: the text it's becomes it''s, so it can be placed inside a quoted SQL literal;
		// null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Builds the four assignments TipTextButton1 to TipTextButton4, each from text 4295 filled
	 * with the output's button type value, its name and the link text at its selected link index.
	 * Each link index must be a valid position in linkValues (0 to 4). The first three end with a
	 * comma and the last does not, so the result fits straight into the SET clause.
	 */
	private String getToolTipSql() {
		String typeText = "";
		StringBuffer sb = new StringBuffer();

		typeText = outputButtonType1.getSelectedValue();
		// escapeSql is applied to the whole formatted text, so quotes typed into an output name
		// are doubled before the text is wrapped in single quotes.
		sb.append("TipTextButton1 = '" + escapeSql(ReadIni.getText(4295,
				new String[] { typeText, outputName1.getText(), (String) linkValues[outputLink1.getSelectedIndex()] }))
				+ "'," );

		typeText = outputButtonType2.getSelectedValue();
		sb.append("TipTextButton2 = '" + escapeSql(ReadIni.getText(4295,
				new String[] { typeText, outputName2.getText(), (String) linkValues[outputLink2.getSelectedIndex()] }))
				+ "'," );

		typeText = outputButtonType3.getSelectedValue();
		sb.append("TipTextButton3 = '" + escapeSql(ReadIni.getText(4295,
				new String[] { typeText, outputName3.getText(), (String) linkValues[outputLink3.getSelectedIndex()] }))
				+ "'," );

		typeText = outputButtonType4.getSelectedValue();
		sb.append("TipTextButton4 = '" + escapeSql(ReadIni.getText(4295,
				new String[] { typeText, outputName4.getText(), (String) linkValues[outputLink4.getSelectedIndex()] }))
				+ "'" );
		return sb.toString();
	}

	// **************************************************************************
	/**
	 * Verknüpft die isInRange-Ergebnisse aller Komponenten per ODER.
	 */
	// **************************************************************************
	private boolean showRangeError() {
		// Every component is queried because |= does not short-circuit; saveParam calls this
		// before running its UPDATE.
		boolean value = false;

		for (int i = 0; i < components.length; i++) {
			value |= ((InputComponentsInterface) components[i]).isInRange();
		}

		return value;
	}

	// **************************************************************************
	/**
	 * Einstellung der Dialog Größe
	 */
	// **************************************************************************
	private void setDialogSize() {
		// Centres the fixed size on the main frame held in Defines.tmsFrame.
		setSize(maxFrameSize);
		setLocationRelativeTo(Defines.tmsFrame);
	}

	/**
	 * Lays out a white header strip at the top, the parameter grid in the centre and a row with
	 * save, template combo, load and cancel at the bottom.
	 */
	private JPanel createContentPane() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel buttoPanel = new JPanel();

		JPanel headPanel = new JPanel();
		headPanel.setBackground(Color.WHITE);
		JLabel headLabel = new JLabel("");
		headLabel.setPreferredSize(new Dimension(200, 20));
		headPanel.add(headLabel);

		// Built before the buttons and the combo; this call creates every field object that the
		// constructor later gathers in the components array.
		Component paramPanel = createParamPanel();

		ButtonListener buttonListener = new ButtonListener();
		// The five entries line up with cases 0 to 4 of loadParam(JComboBox), so reordering them
		// changes which preset each entry applies.
		Object[] obj = { ReadIni.getText(4294), ReadIni.getText(1764), ReadIni.getText(1765), ReadIni.getText(4021),
				ReadIni.getText(1766) };
		defaultButton = new JComboBox(obj);
		defaultButton.setPreferredSize(new Dimension(170, 30));
		saveButton = new TmsButton(23);
		loadButton = new TmsButton(173);
		cancelButton = new TmsButton(291);

		saveButton.addActionListener(buttonListener);
		cancelButton.addActionListener(buttonListener);
		loadButton.addActionListener(buttonListener);

		// Only SELECTED events apply a template, so the deselect event of the previous item is
		// ignored and each change runs loadParam once. The listener is added after the combo
		// receives its items, so building the combo applies no template.
		ItemListener itemListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {

				if (e.getStateChange() == ItemEvent.SELECTED)
					loadParam(defaultButton);
			}
		};

		defaultButton.addItemListener(itemListener);

		buttoPanel.add(saveButton);
		buttoPanel.add(defaultButton);
		buttoPanel.add(loadButton);
		buttoPanel.add(cancelButton);

		panel.add(headPanel, BorderLayout.NORTH);
		panel.add(paramPanel, BorderLayout.CENTER);
		panel.add(buttoPanel, BorderLayout.SOUTH);

		return panel;
	}

	/**
	 * Creates every field, registers this dialog as its listener, and arranges the groups in a
	 * grid: row 0 holds input names, LED on and LED off; row 1 holds output names, links across
	 * columns 1 and 2, and button types in column 3; row 2 holds status names, LED on, LED off and
	 * logic.
	 */
	private Component createParamPanel() {

		GridBagLayout gbl = new GridBagLayout();
		JPanel jPanel = new JPanel(gbl);

		// Text 4016 is filled with texts 1730 to 1734 followed by 1730 to 1732 again, and the same
		// result is given to all five logic fields.
		String text = ReadIni.getText(4016,
				new String[] { ReadIni.getText(1730), ReadIni.getText(1731), ReadIni.getText(1732), ReadIni.getText(1733),
						ReadIni.getText(1734), ReadIni.getText(1730), ReadIni.getText(1731), ReadIni.getText(1732) });

		status1Name = new PropTextField(4003, 1773, ReadIni.getText(1740) + " 1", "Status1Text", false);
		status2Name = new PropTextField(4004, 1773, ReadIni.getText(1740) + " 2", "Status2Text", false);
		status3Name = new PropTextField(4005, 1773, ReadIni.getText(1740) + " 3", "Status3Text", false);
		status4Name = new PropTextField(4006, 1773, ReadIni.getText(1740) + " 4", "Status4Text", false);
		status5Name = new PropTextField(1772, 1774, ReadIni.getText(531), "Status5Text", false);

		status1Name.addActionListener(this);
		status2Name.addActionListener(this);
		status3Name.addActionListener(this);
		status4Name.addActionListener(this);
		status5Name.addActionListener(this);

		status1Logic = new PropTextField(4007, text, ReadIni.getText(1730), "Status1Logic");
		status2Logic = new PropTextField(4008, text, ReadIni.getText(1731), "Status2Logic");
		status3Logic = new PropTextField(4009, text, ReadIni.getText(1732), "Status3Logic");
		status4Logic = new PropTextField(4010, text, ReadIni.getText(1733), "Status4Logic");
		status5Logic = new PropTextField(4011, text, ReadIni.getText(1734), "Status5Logic");

		status1Logic.addActionListener(this);
		status2Logic.addActionListener(this);
		status3Logic.addActionListener(this);
		status4Logic.addActionListener(this);
		status5Logic.addActionListener(this);

		inputName1 = new PropTextField(265, 1751, ReadIni.getText(4024),
				"E1_Text", false);
		inputName2 = new PropTextField(266, 1751, ReadIni.getText(4025),
				"E2_Text", false);
		inputName3 = new PropTextField(267, 1751, ReadIni.getText(4026),
				"E3_Text", false);
		inputName4 = new PropTextField(268, 1751, ReadIni.getText(4027),
				"E4_Text", false);

		inputName1.addActionListener(this);
		inputName2.addActionListener(this);
		inputName3.addActionListener(this);
		inputName4.addActionListener(this);

		// Only the input and output name fields get focus listeners, so leaving one of them
		// refreshes the save button and may reset the template combo in focusLost.
		inputName1.addFocusListener(this);
		inputName2.addFocusListener(this);
		inputName3.addFocusListener(this);
		inputName4.addFocusListener(this);

		outputName1 = new PropTextField(269, 1752, ReadIni.getText(4028),
				"TextButton1", false);
		outputName2 = new PropTextField(270, 1752, ReadIni.getText(4029),
				"TextButton2", false);
		outputName3 = new PropTextField(271, 1752, ReadIni.getText(4030),
				"TextButton3", false);
		outputName4 = new PropTextField(272, 1752, ReadIni.getText(4031),
				"TextButton4", false);
		outputName1.addActionListener(this);
		outputName2.addActionListener(this);
		outputName3.addActionListener(this);
		outputName4.addActionListener(this);

		outputName1.addFocusListener(this);
		outputName2.addFocusListener(this);
		outputName3.addFocusListener(this);
		outputName4.addFocusListener(this);

		// Positions 0 and 1 of these choices correspond to the SWITCH and BUTTON constants used by
		// rangeViolation.
		String[] strings = { "0", "1" };

		outputButtonType1 = new PropButtonField(strings, 0, "ButtonTypA1", 1);
		outputButtonType2 = new PropButtonField(strings, 0, "ButtonTypA2", 1);
		outputButtonType3 = new PropButtonField(strings, 0, "ButtonTypA3", 1);
		outputButtonType4 = new PropButtonField(strings, 0, "ButtonTypA4", 1);

		outputButtonType1.addActionListener(this);
		outputButtonType2.addActionListener(this);
		outputButtonType3.addActionListener(this);
		outputButtonType4.addActionListener(this);

		strings = new String[] { "0", "1", "2", "3" };

		inputLedOn1 = new PropLedField(strings, 0, "IconOnE1", 2);
		inputLedOn2 = new PropLedField(strings, 0, "IconOnE2", 2);
		inputLedOn3 = new PropLedField(strings, 0, "IconOnE3", 2);
		inputLedOn4 = new PropLedField(strings, 0, "IconOnE4", 2);
		inputLedOn1.addActionListener(this);
		inputLedOn2.addActionListener(this);
		inputLedOn3.addActionListener(this);
		inputLedOn4.addActionListener(this);

		inputLedOff1 = new PropLedField(strings, 0, "IconOffE1", 4);
		inputLedOff2 = new PropLedField(strings, 0, "IconOffE2", 4);
		inputLedOff3 = new PropLedField(strings, 0, "IconOffE3", 4);
		inputLedOff4 = new PropLedField(strings, 0, "IconOffE4", 4);
		inputLedOff1.addActionListener(this);
		inputLedOff2.addActionListener(this);
		inputLedOff3.addActionListener(this);
		inputLedOff4.addActionListener(this);

		statusLedOn1 = new PropLedField(strings, 0, "IconOnS1", 2);
		statusLedOn2 = new PropLedField(strings, 0, "IconOnS2", 2);
		statusLedOn3 = new PropLedField(strings, 0, "IconOnS3", 2);
		statusLedOn4 = new PropLedField(strings, 0, "IconOnS4", 2);
		statusLedOn5 = new PropLedField(strings, 0, "IconOnS5", 3);
		statusLedOn1.addActionListener(this);
		statusLedOn2.addActionListener(this);
		statusLedOn3.addActionListener(this);
		statusLedOn4.addActionListener(this);
		statusLedOn5.addActionListener(this);

		statusLedOff1 = new PropLedField(strings, 0, "IconOffS1", 4);
		statusLedOff2 = new PropLedField(strings, 0, "IconOffS2", 4);
		statusLedOff3 = new PropLedField(strings, 0, "IconOffS3", 4);
		statusLedOff4 = new PropLedField(strings, 0, "IconOffS4", 4);
		statusLedOff5 = new PropLedField(strings, 0, "IconOffS5", 4);
		statusLedOff1.addActionListener(this);
		statusLedOff2.addActionListener(this);
		statusLedOff3.addActionListener(this);
		statusLedOff4.addActionListener(this);
		statusLedOff5.addActionListener(this);

		// Position 0 is the entry the presets use where an output has no function; positions 1 to
		// 4 are the texts of the unlock actions.
		linkValues = new Object[] { ReadIni.getText(1776), ReadIni.getText(508), ReadIni.getText(509),
				ReadIni.getText(510), ReadIni.getText(534) };

		// Every link field gets the same linkValues array, so an index from any of them is also a
		// valid position for the lookup in getToolTipSql.
		outputLink1 = new PropLinkField(linkValues, 0, "ButtonLinkA1", 1);
		outputLink2 = new PropLinkField(linkValues, 0, "ButtonLinkA2", 2);
		outputLink3 = new PropLinkField(linkValues, 0, "ButtonLinkA3", 3);
		outputLink4 = new PropLinkField(linkValues, 0, "ButtonLinkA4", 4);
		outputLink1.addActionListener(this);
		outputLink2.addActionListener(this);
		outputLink3.addActionListener(this);
		outputLink4.addActionListener(this);

		HorizontalPanel panelText = new HorizontalPanel(1770, new Object[] { status1Name, status2Name, status3Name,
				status4Name, status5Name }, 250, -1);

		HorizontalPanel statusLedOn = new HorizontalPanel(4013, new Object[] { statusLedOn1, statusLedOn2,
				statusLedOn3, statusLedOn4, statusLedOn5 }, 155, -1);

		HorizontalPanel statusLedOff = new HorizontalPanel(4014, new Object[] { statusLedOff1, statusLedOff2,
				statusLedOff3, statusLedOff4, statusLedOff5 }, 155, -1);

		HorizontalPanel logicText = new HorizontalPanel(4012, new Object[] { status1Logic, status2Logic, status3Logic,
				status4Logic, status5Logic }, 250, -1);

		HorizontalPanel inputText = new HorizontalPanel(1751, new Object[] { inputName1, inputName2, inputName3,
				inputName4 }, 250, -1);
		HorizontalPanel inputLedOn = new HorizontalPanel(1755, new Object[] { inputLedOn1, inputLedOn2, inputLedOn3,
				inputLedOn4 }, 155, -1);
		HorizontalPanel inputLedOff = new HorizontalPanel(1762, new Object[] { inputLedOff1, inputLedOff2, inputLedOff3,
				inputLedOff4 }, 155, -1);

		HorizontalPanel outputText = new HorizontalPanel(1752, new Object[] { outputName1, outputName2, outputName3,
				outputName4 }, 250, -1);
		HorizontalPanel outputLink = new HorizontalPanel(1753, new Object[] { outputLink1, outputLink2, outputLink3,
				outputLink4 }, 155, -1);
		HorizontalPanel outputType = new HorizontalPanel(1754, new Object[] { outputButtonType1, outputButtonType2,
				outputButtonType3, outputButtonType4 }, 155, -1);

		GridBagConstraints gbc = makegbc(0, 0, 1, 1, 0.0, 0.0);
		gbl.setConstraints(inputText, gbc);
		jPanel.add(inputText);

		gbc = makegbc(1, 0, 1, 1, 0.0, 0.0);
		gbl.setConstraints(inputLedOn, gbc);
		jPanel.add(inputLedOn);

		gbc = makegbc(2, 0, 1, 1, 0.0, 0.0);
		gbl.setConstraints(inputLedOff, gbc);
		jPanel.add(inputLedOff);

		gbc = makegbc(0, 1, 1, 1, 0.0, 0.0);
		gbl.setConstraints(outputText, gbc);
		jPanel.add(outputText);

		// A width of 2 lets the link group span columns 1 and 2, which places the button types in
		// column 3, the same column as the logic group in row 2.
		gbc = makegbc(1, 1, 2, 1, 0.0, 0.0);
		gbl.setConstraints(outputLink, gbc);
		jPanel.add(outputLink);

		gbc = makegbc(3, 1, 1, 1, 0.0, 0.0);
		gbl.setConstraints(outputType, gbc);
		jPanel.add(outputType);

		gbc = makegbc(0, 2, 1, 1, 0.0, 0.0);
		gbl.setConstraints(panelText, gbc);
		jPanel.add(panelText);

		gbc = makegbc(1, 2, 1, 1, 0.0, 0.0);
		gbl.setConstraints(statusLedOn, gbc);
		jPanel.add(statusLedOn);

		gbc = makegbc(2, 2, 1, 1, 0.0, 0.0);
		gbl.setConstraints(statusLedOff, gbc);
		jPanel.add(statusLedOff);

		gbc = makegbc(3, 2, 1, 1, 0.0, 0.0);
		gbl.setConstraints(logicText, gbc);
		jPanel.add(logicText);
		return jPanel;
	}

	/**
	 * Each cell gets zero insets and padding, no fill and a LINE_START anchor; since every caller
	 * passes weights of 0.0, the grid keeps its preferred size and GridBagLayout centres it in the
	 * panel.
	 */
	private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_START;

		return gbc;
	}

	/**
	 * Returns true when saving may go ahead. Each logic field is first parsed by testeLogic, which
	 * reports its own errors without changing this result. Then any output whose link index is not
	 * 0 while its button type is SWITCH makes the result false; for example link index 3 with type
	 * index 0 on output 2 blocks the save, and error 3042 is shown once for all such outputs.
	 */
	private boolean rangeViolation() {
		boolean ret = true;
		testeLogic(status1Logic);
		testeLogic(status2Logic);
		testeLogic(status3Logic);
		testeLogic(status4Logic);
		testeLogic(status5Logic);
		if (outputLink1.getSelectedIndex() != 0 && outputButtonType1.getSelectedIndex() == SWITCH) {
			ret = false;
		}
		if (outputLink2.getSelectedIndex() != 0 && outputButtonType2.getSelectedIndex() == SWITCH) {
			ret = false;
		}

		if (outputLink3.getSelectedIndex() != 0 && outputButtonType3.getSelectedIndex() == SWITCH) {
			ret = false;
		}
		if (outputLink4.getSelectedIndex() != 0 && outputButtonType4.getSelectedIndex() == SWITCH) {
			ret = false;
		}

		if (!ret) {
			ErrorMessage error = new ErrorMessage();
			error.setError(3042, true);
		}

		return ret;

	}

	/**
	 * Parses the text of one logic field with the shared StatusInputParser and skips empty text.
	 * Parse failures are shown as text 4122 naming the field. The returned value is false on every
	 * path, so a caller learns of a failure only through the dialogs.
	 */
	public boolean testeLogic(PropTextField statusLogic) {

		boolean ret = false;
		doorLeaf.getStatus();
		String x = "";

		try {
			x = statusLogic.getText();
			if (x == null | x.length() == 0)
				return ret; // if the String is empty NPE must not be thrown
			StatusInputParser parser = StatusInputParser.getInstance();
			// The parser is used as a single shared instance; when one exists it is only
			// reinitialized with the new text. Then the text is parsed.
			if (parser == null)
				parser = new StatusInputParser(x);
			else
				StatusInputParser.ReInit(new StringReader(x));
			StatusInputParser.parse();

		} catch (Exception e) {
			// setError is called twice: once with the exception itself and flag false, then with
			// the formatted text 4122 and flag true.
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			String text = ReadIni.getText(4122, new String[] { e.getMessage(), statusLogic.getName() });
			error.setError(text, true);
			ret = false;
		} catch (TokenMgrError e) {
			ErrorMessage error = new ErrorMessage();
			String text = ReadIni.getText(4122, new String[] { e.getMessage(), statusLogic.getName() });
			error.setError(text, true);
		}

		return ret;
	}

	private int addToDb() {
		int ret = 0;

		return ret;
	}

	/**
	 * Sends save, cancel and load clicks to their handlers; save runs only if rangeViolation
	 * approves, and the save button stays red when saveParam reports a failure.
	 */
	private class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {

			Object obj = e.getSource();
			if (obj == saveButton) {
				if (rangeViolation()) {
					saveButton.setRed(!saveParam());
				}
			} else if (obj == cancelButton) {
				// Hiding the modal dialog ends the blocking setVisible(true) call of the code that
				// opened it; nothing is written.
				setVisible(false);
			} else if (obj == loadButton) {
				// If no row matches, loadParam leaves the edited values in the fields, but
				// setLastValue(false) and the cleared save button still follow.
				loadParam();
				setLastValue(false);
				saveButton.setRed(false);
			} else if (obj == defaultButton) {
				loadParam(defaultButton);
				saveButton.setRed(istChanged());
			}
		}
	}

	public void focusGained(FocusEvent e) {
	}

	/**
	 * Runs when an input or output name field loses focus. If any field differs, the combo is set
	 * back to index 0 so it no longer shows a template; when this changes the selection, the item
	 * listener runs case 0 of loadParam, which changes nothing.
	 */
	public void focusLost(FocusEvent e) {
		saveButton.setRed(istChanged());
		if (istChanged())
			defaultButton.setSelectedIndex(0);
	}

}
