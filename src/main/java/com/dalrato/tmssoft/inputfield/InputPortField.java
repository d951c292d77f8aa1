/*
 * A fixed-size text field for port numbers that keeps only decimal digits. Its document model
 * drops every other typed, pasted or programmatically set character and beeps for each one
 * dropped. A label is built from the text number and is enabled or disabled together with the
 * field. A path string, "..." until set, is kept for callers to show.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;

import java.awt.Dimension;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class InputPortField extends JTextField implements LabelInterface {

	private JLabelBlack label = null;
	/**
	 * Applied as minimum, preferred, maximum and current size, so layouts cannot stretch or shrink
	 * the field.
	 */
	private static final Dimension DIMENSION = new Dimension( 100, 20);

	private NumberFormat integerFormatter;
	private String path = "...";    
	public InputPortField(int textNummer, int linesToDisplay) {
		super( linesToDisplay);
		setName( InputPortField.class.getSimpleName() + textNummer);		
		label = new JLabelBlack( textNummer);
		super.setMaximumSize( DIMENSION);
		super.setMinimumSize( DIMENSION);	
		super.setPreferredSize( DIMENSION);
		super.setSize( DIMENSION);		
		integerFormatter = NumberFormat.getNumberInstance(Locale.US);
	    integerFormatter.setParseIntegerOnly(true);
	}
	
	@Override
	public JLabelBlack getLabelBlack() {
		return label;
	}

	/**
	 * Port fields have no unit label.
	 */
	public JLabelBlack getLabelUnitText() {
		return null;
	}

    @Override
    protected Document createDefaultModel() {
        return new InputLonIpFieldDocument();
    }

    protected class InputLonIpFieldDocument extends PlainDocument {

        public void insertString(int offs, String str, AttributeSet a)
                throws BadLocationException {

            // Character.digit with radix 10 also accepts non-ASCII Unicode decimal digits, which
            // are inserted unchanged.
            char[] source = str.toUpperCase().toCharArray();
            StringBuffer result = new StringBuffer(source.length);
            StringBuffer isValue = new StringBuffer(getText(0, getLength()));

            for (int i = 0; i < source.length; i++) {
                if (Character.digit(source[i], 10) != -1) {
                    result.append(source[i]);
                } else {
                    getToolkit().beep();
                }
            }
            String newString = new String(result);
            isValue.insert( offs, newString);            
            // Even when every character was rejected, the empty string is still passed on to
            // PlainDocument.
            super.insertString( offs, newString, a);
        }
    }
    
    @Override
    public void setEnabled(boolean m_visible) {
    	super.setEnabled( m_visible);
    	label.setEnabled( m_visible);
    }
    
    /**
     * The text goes through the digit filter, so -1 is stored as "1" after one beep.
     */
    public void setText(int port) {
    	setText( Integer.toString( port));
    }    
    
    public void setPath( String path) {
    	this.path = path;
    }
    
    public String getPath() {
    	return path;
    }    
}
