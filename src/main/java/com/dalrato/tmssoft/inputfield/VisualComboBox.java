/*
 * Fills a combo box with the distinct users of the Visual table, led by one fixed text entry. It
 * also keeps two selection indexes so a caller can jump back to an earlier choice. setPosition
 * moves the current index into the old one before storing the new one, and goToPosition and
 * goToOldPosition reselect them.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.CachedConnection;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JComboBox;
import javax.swing.ToolTipManager;

public class VisualComboBox extends JComboBox {
    private int oldPosition = 0;

    private int position = 0;

    private FastSQL sql = new FastSQL();

    public CachedConnection con;

    public VisualComboBox() {
        setLightWeightPopupEnabled(false);
        setMaximumRowCount(10);
        setToolTipText(ReadIni.getText(5139));
        // The dismiss delay is set on the shared ToolTipManager, so it applies to every tooltip in
        // the application, not only this box.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    public void load() {
        Statement stmt = null;
        try {
            stmt = FastSQL.getStatement();
            ResultSet rs = this.sql.getResultSet(stmt,
                    "SELECT DISTINCT User FROM Visual ORDER BY User ");
            // Items are cleared only after the query has returned a result set, so a query that
            // throws leaves the earlier list in place; index 0 is the fixed text entry.
            removeAllItems();
            addItem(ReadIni.getText(5138));
            while (rs.next()) {
                // An AllUser row, in any letter case, is left out of the list.
                if (rs.getString(1).equalsIgnoreCase("AllUser")) {
                    continue;
                }

                String name = rs.getString(1);
                this.addItem(name);
            }
        } catch (Exception e) {
            ErrorMessage error = new ErrorMessage();
            error.setError(e, false);
        }
        // This runs after the catch, so the statement is released whether or not the query threw
        // an Exception.
        FastSQL.releaseStatement(stmt);
    }

    /**
     * Example: setPosition(3) then setPosition(5) leaves position 5 and oldPosition 3.
     */
    public void setPosition(int i) {
        this.oldPosition = this.position;
        this.position = i;
    }

    public void goToOldPosition() {
        // A negative index, which setPosition can move into oldPosition, is skipped instead of
        // being passed to setSelectedIndex.
        if (this.oldPosition >= 0) {
            this.setSelectedIndex(this.oldPosition);
        }
    }

    public void setOldPosition(int i) {
        // Negative values are ignored and leave the old index unchanged.
        if (i >= 0) {
            this.oldPosition = i;
        }
    }

    public void goToPosition() {
        if (this.position >= 0) {
            this.setSelectedIndex(this.position);
        }
    }
}
