/*
 * A modal dialog that asks for a password twice and hands it back through getPassword. OK checks
 * that the first entry's length lies between minLength and maxLength and that both entries are
 * equal; on failure an error message is shown and the dialog stays open. Cancel or closing the
 * window clears the first field, so the caller then gets an empty password. Both fields use a
 * document that caps the text at maxLength and, in NUMBER mode, accepts only digits.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class CheckPassBox extends JDialog implements CreateButtonListener {
    
    private CreateButton bOk = new CreateButton(1, 'O', 231, this, true);
    private CreateButton bCancel = new CreateButton(31, 'A', 230, this, true);
    private ErrorMessage error = new ErrorMessage();
    private PasswordField jPasswordField1;
    private PasswordField jPasswordField2;
    private JLabelBlack jL_pass;
    private JLabelBlack jL_passRepeat;
    /**
     * Bounds for the first password's length, checked on OK; maxLength is also enforced while
     * typing.
     */
    private int maxLength;
    private int minLength;
    public static final int NUMBER = 0;
    public static final int CHAR = 1;
    /**
     * NUMBER or CHAR, read by the field documents on every insert; CHAR allows any text.
     */
    private int art;
    
    /**
     * Defaults: 5 to 16 characters of any kind.
     */
    public CheckPassBox(Frame frame) {
	super(frame,"",true);
	minLength = 5;
	maxLength = 16;
	art = CHAR;
	iniThis();
    }
    
    public CheckPassBox(Frame frame,int minLength,int maxLength, int art) {
	super(frame,"",true);
	this.minLength = minLength;
	this.maxLength = maxLength;
	this.art = art;
	iniThis();
    }
    
    public void iniThis(){
	Toolkit.getDefaultToolkit().getScreenSize();
	
	Dimension maxSize = new Dimension(400,150);
	
	try {
	    setSize(maxSize);
	    setResizable(false);
	    setModal(true);
	    setTitle(ReadIni.getText(35));
	    setLocationRelativeTo(Defines.tmsFrame);
	    getContentPane().add(flowContentPane(), BorderLayout.CENTER);
	    getContentPane().add(flowButtonRow(), BorderLayout.SOUTH);
	    // Closing the window counts as Cancel: the first field is cleared.
	    addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    jPasswordField1.setText("");
		}
	    });
	} catch(Exception e) {
	    error.setError(e,false);
	}
    }
    
    public void processButtonEvent(CreateButtonEvent e) {
	String pass1;
	String pass2;
	if(e.getID() == bOk.getID()) {
	    pass1 = new String(jPasswordField1.getPassword());
	    pass2 = new String(jPasswordField2.getPassword());
	    // With the defaults, a 4-character password fails here; returning skips setVisible(false),
	    // so the dialog stays open for another try.
	    if(pass1.length() > maxLength || pass1.length() < minLength) {
		String texte[] = {Integer.toString(minLength),Integer.toString(maxLength)};
		JOptionPane.showMessageDialog(null,ReadIni.getText(1953,texte),ReadIni.getText(35),JOptionPane.ERROR_MESSAGE);
		return;
	    }
	    // The match check runs only after the length check has passed.
	    if(!pass1.equals(pass2)) {
		JOptionPane.showMessageDialog(null,ReadIni.getText(1048),ReadIni.getText(35),JOptionPane.ERROR_MESSAGE);
		return;
	    }
	} else if(e.getID() == bCancel.getID()) {
	    // Clearing the field makes getPassword return an empty array after Cancel.
	    jPasswordField1.setText("");
	    
	}
	setVisible(false);
	
    }
    private JPanel flowContentPane() {
	JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER,10,10));
	jL_pass = new JLabelBlack(ReadIni.getText(35));
	jL_pass.setPreferredSize(new Dimension(130,20));
	jPasswordField1 = new PasswordField(18);
	jL_passRepeat = new JLabelBlack(ReadIni.getText(294));
	jL_passRepeat.setPreferredSize(new Dimension(130,20));
	jPasswordField2 = new PasswordField(18);
	p.add(jL_pass);
	p.add(jPasswordField1);
	p.add(jL_passRepeat);
	p.add(jPasswordField2);
	return p;
    }
    
    private JPanel flowButtonRow() {
	JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER,5,5));
	
	
	panel.add(bCancel);
	panel.add(bOk);
	return panel;
    }
    
    /**
     * Meant to be read after the modal dialog hides; only the first field is returned, since OK
     * has already checked that both fields match.
     */
    public char[] getPassword() {
	return jPasswordField1.getPassword();
    }
    
    protected class PasswordField extends JPasswordField {
	
	public PasswordField(int columns){
	    super(columns);
	}
	
	protected Document createDefaultModel() {
	    return new InputTextFieldDocument();
	}
	
	protected class InputTextFieldDocument extends PlainDocument {
	    
	    public void insertString(int offs, String text, AttributeSet attr)
	    throws BadLocationException
	    {
		// In NUMBER mode a non-digit beeps and drops the whole insert, so pasting "12a3" keeps
		// nothing.
		char [] source = text.toCharArray();
		char [] result = new char[source.length];
		int j = 0;
		String newString;
		if( art == NUMBER ) {
		    for (int i = 0; i < result.length; i++) {
			if (Character.isDigit(source[i]))
			    result[j++] = source[i];
			else {
			    Toolkit.getDefaultToolkit().beep();
			    j = 0;
			    break;
			}
		    }
		    newString = new String(result, 0, j);
		}else{
		    newString = text;
		}
		// The length cap applies to the text after insertion: with maxLength 16 and 15 characters
		// present, pasting "ab" inserts nothing, while typing one more character still fits.
		StringBuffer isValue  = new StringBuffer(getText(0, getLength()));
		isValue.insert(offs,newString);
		try {
		    if( isValue.length() > maxLength )
			newString = "";
		} catch( Exception e ){
		    newString = "";
		}
		super.insertString(offs,newString,attr);
	    }
	    
	}
    }
    
}
