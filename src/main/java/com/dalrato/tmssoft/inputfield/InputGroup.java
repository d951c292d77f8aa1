/*
 * Builds mutually exclusive radio buttons for one parameter, each carrying a numeric action
 * command as its value, with the first one selected. The first constructor numbers the commands
 * consecutively from command and registers owner on every button, so owner must implement
 * ActionListener. The second takes one command per button and registers no one, leaving that to
 * rbAddActionListener. For parameter 0x013F, the second and third buttons also get a mouse
 * listener that asks for confirmation when the clicked value differs from the owner's last value;
 * this requires owner to implement LastValueInterface.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.inputfield.interfaces.LastValueInterface;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.EventListnerExt;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

/**
 * Auswahlmenue.
 * 
 */
public class InputGroup extends EventListnerExt {
	/** Auswahloptionen. */
	protected JRadioButton[] radioButtons;
	/** Anzahl Auswahloptionen. */
	protected int counter; // Anzahl der Anzuzeigenden RadioButtons

	protected ButtonGroup buttonGroup;
	protected Object owner;

	// -------------------------------------------------------------------------
	/**
	 * Konstruktor
	 * @param radioButtonNames
	 *            String Array mit dem Text der Auswahloptionen
	 * @param command
	 *            Absolute Wertigkeit des ersten Optionsbutton
	 * @param iParameter
	 *            Parameternummer
	 * @param owner
	 *            Hoerer
	 */
	// -------------------------------------------------------------------------

	public InputGroup(final String[] radioButtonNames, int command, final int iParameter, final Object owner) {
		super();
		this.owner = owner;
		counter = radioButtonNames.length;
		radioButtons = new JRadioButton[counter];
		buttonGroup = new ButtonGroup();

		for (int i = 0; i < radioButtonNames.length; i++) {
			radioButtons[i] = new JRadioButton(radioButtonNames[i], i == 0);
			radioButtons[i].setName("JRadioButton" + iParameter + "_" + i);
			radioButtons[i].setFont(Defines.TMS_FONT_12);
			radioButtons[i].setBackground(Defines.PANEL_BACKGROUND);
			// For example, command 3 with three names gives the commands "3", "4" and "5".
			radioButtons[i].setActionCommand(Integer.toString(command));
			command++;

			if ((iParameter == 0x013F) && ((i == 1) || (i == 2))) {
				radioButtons[i].addMouseListener(new MyListener());
			}

			radioButtons[i].addActionListener((ActionListener) this.owner);

			buttonGroup.add(radioButtons[i]);
		}
	}

	// -------------------------------------------------------------------------
	/**
	 * Konstruktor
	 * @param radioButtonNames
	 *            String Array mit dem Text der Auswahloptionen
	 * @param command
	 *            Int Array mit den Absoluten Wertigkeiten der Optionsbuttons
	 * @param iParameter
	 *            Parameternummer
	 * @param owner
	 *            Hoerer
	 */
	// -------------------------------------------------------------------------

	public InputGroup(final String[] radioButtonNames, final int[] command, final int iParameter, final Object owner) {
		super();
		this.owner = owner;
		counter = radioButtonNames.length;
		radioButtons = new JRadioButton[counter];
		buttonGroup = new ButtonGroup();

		for (int i = 0; i < radioButtonNames.length; i++) {
			radioButtons[i] = new JRadioButton(radioButtonNames[i], i == 0);
			radioButtons[i].setName("JRadioButton" + iParameter + "_" + i);
			radioButtons[i].setFont(Defines.TMS_FONT_12);
			radioButtons[i].setBackground(Defines.PANEL_BACKGROUND);
			// command needs at least one entry per name, matched by index.
			radioButtons[i].setActionCommand(Integer.toString(command[i]));

			if ((iParameter == 0x013F) && ((i == 1) || (i == 2))) {
				radioButtons[i].addMouseListener(new MyListener());
			}

			buttonGroup.add(radioButtons[i]);
		}
	}

	public void rbAddActionListener(final ActionListener al) {

		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].addActionListener(al);

		}

	}

	public int getStandardMax() {
		// Highest option index, e.g. 2 for three buttons.
		return counter - 1;
	}

	/**
	 * Acts on mouse release only.
	 */
	private class MyListener implements MouseListener {

		@Override
		public void mouseClicked(final MouseEvent e) {

		}

		@Override
		public void mouseEntered(final MouseEvent e) {
		}

		@Override
		public void mouseExited(final MouseEvent e) {
		}

		@Override
		public void mousePressed(final MouseEvent e) {
		}

		@Override
		public void mouseReleased(final MouseEvent e) {

			final String zahl = ((JRadioButton) e.getSource()).getActionCommand();
			final ButtonModel bm = buttonGroup.getSelection();
			final String text = bm.getActionCommand();

			final LastValueInterface lvi = (LastValueInterface) owner;

			// Nachfrage auf Aenderungen nur, wenn nicht null
			if (lvi != null) {

				// Compares the clicked button's command with the owner's last value; when they are
				// equal, no question is asked.
				if (!lvi.getLastValue().equals(zahl)) {

					final String question = ReadIni.getText(1699);
					final Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };

					final int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), // Parent Component
							question, ReadIni.getText(101), // Title Box
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, // kein eigenes Icon
							options,
							options[1]); // default button title
					// Index 1 is the second option, text 8, and choosing it passes the owner's
					// last value back to setLastValue. Closing the dialog returns -1 and does
					// nothing.
					if (n == 1) {
						lvi.setLastValue(lvi.getLastValue());
					}
				}
			}

		}

	}

	/**
	 * main.
	 * @param args Namen
	 */
	public static void main(final String[] args) {
	}

}
