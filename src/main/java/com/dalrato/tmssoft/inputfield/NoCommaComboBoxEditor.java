package com.dalrato.tmssoft.inputfield;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * 
 * Diese Klasse sagt uns welche Eingabefeld für eine Buchstabenkombination in einer Comboboxzeile  <br><br>
 * 
 */
@SuppressWarnings("serial")
public class NoCommaComboBoxEditor extends BasicComboBoxEditor
{
    public NoCommaComboBoxEditor()
    {
        // Replaces the base editor's text field with a NonCommaTextField.
        editor = new NonCommaTextField();
    }
}
