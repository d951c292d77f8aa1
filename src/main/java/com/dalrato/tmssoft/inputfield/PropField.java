/*
 * A text field for a numeric database column. Its document keeps only digits and fires the field's
 * action listeners on each insertion. Every load path (ResultSet, the gateway's TpgParam, a
 * communication parameter file) reads the string stored under dbName and hands it to
 * setValue(String), which returns 1 once the text is set. On a failed read the field shows
 * defaultValue, the exception and a formatted message go to ErrorMessage, and 2 is returned.
 * setLastValue snapshots the text as the baseline for istChanged and can log old and new text
 * first. getSql and getDbValue emit the text as it stands.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class PropField
	extends JTextField
	implements LabelInterface, InputComponentsInterface
{

    private JLabelBlack label = null;
    /**
     * Used both as the preferred and the minimum size.
     */
    final java.awt.Dimension DIMENSION = new java.awt.Dimension(130,22);
    /**
     * Stays null until setLastValue runs. While it is null, istChanged reports no change and
     * setLastValue logs nothing.
     */
    protected String lastValue;
    protected String defaultValue;
    protected String dbName;
    private String path = "...";

    public void setPath(String p)
    {
        path = p;
    }

    public String getPath()
    {
        return path;
    }

    public PropField(int textNumber,
            int toolTip,
            String defaultValue,
            String dbName)
    {
        this.defaultValue = defaultValue;
        // link to database
        this.dbName = dbName;
        // The tooltip is built from a ReadIni template that takes the default value as its only
        // argument.
        setToolTipText(ReadIni.getText(toolTip, new String[]
                {
                    defaultValue
                }));
        setPreferredSize(DIMENSION);
        setMinimumSize(DIMENSION);
        label = new JLabelBlack(textNumber);
        NumberFormat integerFormatter = NumberFormat.getNumberInstance(Locale.US);
        integerFormatter.setParseIntegerOnly(true);
        setName("PropField" + textNumber);
        // ToolTipManager.sharedInstance is shared across Swing, so this dismiss delay applies to
        // every tooltip.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    } // PropField()

    public JLabelBlack getLabelBlack()
    {
        return label;
    }

    public String getDbValue()
    {
        return getText();
    }

    public String getDbName()
    {
        return dbName;
    }

    public String getSql()
    {
        return "" + dbName + " = " + getText();
    }

    public void setEnabled(boolean value)
    {
        label.setEnabled(value);
        super.setEnabled(value);
    }

    public void reset()
    {
        // Restores defaultValue.
        setValue(defaultValue);
    }

    public boolean istChanged()
    {
        // no entries possible
        if (!super.isEnabled())
        {
            return false;
        }
        // The field counts as changed only when both texts exist and differ, compared without
        // regard to case.
        if (getText() != null && lastValue != null && !lastValue.equalsIgnoreCase(getText()))
        {
            return true;
        }
        return false;
    }

    public void setActionListener(java.awt.event.ActionListener value)
    {
        super.addActionListener(value);

    }

    // set old (last) value
    public void setLastValue(boolean logChanged)
    {
        String labelName;
        if (logChanged)
        {
            // Logs only when a baseline exists. Unlike istChanged, this comparison is case
            // sensitive.
            if (lastValue != null && !lastValue.equals(getText()))
            {
                ErrorMessage error = new ErrorMessage();
                labelName = "";
                if (label != null)
                {
                    labelName = label.getText();
                }
                // The log arguments are the column, "path / label", the old text and the new text.
                error.setLog(ReadIni.getText(1505, new String[]
                        {
                            dbName,
                            getPath() + " / " + labelName,
                            lastValue,
                            getText()
                        }));
            }
        }
        lastValue = getText();
    }

    // set default value
    public void updateDefault(boolean logChanged)
    {
        String labelName;
        if (logChanged)
        {
            // A null default is never logged, but it is still passed to setValue below.
            if (defaultValue != null && !defaultValue.equals(getText()))
            {
                ErrorMessage error = new ErrorMessage();
                labelName = "";
                if (label != null)
                {
                    labelName = label.getText();
                }
                error.setLog(ReadIni.getText(1505, new String[]
                        {
                            dbName,
                            getPath() + " / " + labelName,
                            defaultValue,
                            getText()
                        }));
            }
        }
        setValue(defaultValue);
    }

    public int setValue(java.sql.ResultSet rs)
    {
        int ret = 0;
        String value = "";
        try
        {
            value = rs.getString(dbName);
            // ret comes from setValue(String), which returns 1 when the text was set.
            ret = setValue(value);
        }
        catch (Exception e)
        {
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
            ret = 2;
            // The fallback text is set with setText directly. The returned 2 tells the caller that
            // the database value was not used.
            setText(defaultValue);
            String name = "";
            if (label != null)
            {
                name = label.getText();
            }
            error.setError(ReadIni.getText(3015, new String[]
                    {
                        value,
                        dbName,
                        getPath() + " / " + name,
                        getPath() + " / " + name,
                        defaultValue
                    }), false);
        }
        return ret;
    }
    // update from tpgparam

    public int setValue(TmsGateway gateway)
    {
        int ret = 0;
        String value = "";
        try
        {
            // Same flow as the ResultSet overload, but reading the gateway's TpgParam under the
            // same column name.
            value = gateway.getTpgParam().getString(dbName);
            ret = setValue(value);
        }
        catch (Exception e)
        {
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
            ret = 2;
            setText(defaultValue);
            String name = "";
            if (label != null)
            {
                name = label.getText();
            }
            error.setError(ReadIni.getText(3015, new String[]
                    {
                        value,
                        dbName,
                        getPath() + " / " + name,
                        getPath() + " / " + name,
                        defaultValue
                    }), false);
        }
        return ret;
    }

    public int setValueII(CommunicationParam comParam)
    {
        int ret = 0;
        String value = "";
        try
        {
            // Same flow again, this time reading the communication parameter file by dbName.
            value = comParam.getString(dbName);
            ret = setValue(value);
        }
        catch (Exception e)
        {
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
            ret = 2;
            setText(defaultValue);
            String name = "";
            if (label != null)
            {
                name = label.getText();
            }
            error.setError(ReadIni.getText(3015, new String[]
                    {
                        value,
                        dbName,
                        getPath() + " / " + name,
                        getPath() + " / " + name,
                        defaultValue
                    }), false);
        }
        return ret;
    }

    public int setValue(String value)
    {
        int ret = 0;
        try
        {
            // setText runs through InputTextFieldDocument, so non-digits are dropped. For example,
            // "12a3" becomes "123" with one beep. The insertion also fires the action listeners.
            setText(value);
            // 1 means the given text was set, and 2 means the default was used instead.
            ret = 1;
        }
        catch (Exception e)
        {
            ErrorMessage error = new ErrorMessage();
            ret = 2;
            setText(defaultValue);
            String name = "";
            if (label != null)
            {
                name = label.getText();
            }
            error.setError(ReadIni.getText(3015, new String[]
                    {
                        value,
                        dbName,
                        getPath() + " / " + name,
                        getPath() + " / " + name,
                        defaultValue
                    }), false);
        }
        return ret;
    } // setValue()

    protected void showRangeError()
    {
    }

    public boolean isInRange()
    {
        // no constraintsetting possible
        return true;
    }

    // document that accepts digits only
    protected Document createDefaultModel()
    {
        // Swing calls createDefaultModel while constructing the field, so every PropField gets the
        // digit filter.
        return new InputTextFieldDocument();
    }

    // class for filtering the inputted strings down to digits
    protected class InputTextFieldDocument extends PlainDocument
    {
        // override to filter

        public void insertString(int offs,
                String text,
                AttributeSet attributes)
                throws BadLocationException
        {
            // A character is kept only if Character.isDigit is true for it, and each rejected
            // character beeps once. Character.isDigit also accepts digits from non-Latin scripts.
            char source[] = text.toCharArray();
            char result[] = new char[source.length];
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            int j = 0;
            for (int i = 0; i < result.length; i++)
            {
                if (Character.isDigit(source[i]))
                {
                    result[j++] = source[i];
                }
                else
                {
                    toolkit.beep();
                }
            }
            // Only the first j kept characters form the inserted text. If every character is
            // rejected, an empty string is inserted.
            String newString = new String(result, 0, j);
            StringBuffer isValue = new StringBuffer(getText(0, getLength()));
            isValue.insert(offs, newString);

            super.insertString(offs, newString, attributes);
            // Notifies the field's action listeners after every insertion, including those from
            // setText in the load methods.
            fireActionPerformed();
        } // insertString()
    } // class InputTextFieldDocument

    public JLabelBlack getLabelUnitText()
    {
        // This field has no unit label.
        return null;
    }
// ----------------------------------------------------------------------------
}
