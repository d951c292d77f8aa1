/*
 * Lays out a list of items as rows of a GridBagLayout panel, one row per item, with an optional
 * label column, the item's component and an optional button column. Each item must implement
 * GroupsPanel.ComponentInterface; its other interfaces and its component's type decide which
 * columns it fills and how it is aligned. The constructors with items and getHorizontalPanel each
 * work out a size and pass it to ini, which sets the border and adds the rows. When no height is
 * given, the height grows by 26 pixels per item after the first. testLabelWidth is called during
 * ini for InputDatum rows and warns in a dialog when a label is too wide for the space left beside
 * its component.
 */
package com.dalrato.tmssoft.panel;

import Template.GroupsPanel;

import com.dalrato.tmssoft.inputfield.InputDatum;
import com.dalrato.tmssoft.inputfield.interfaces.ButtonInterface;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class HorizontalPanelRight extends JPanel {

    private final GridBagLayout gbl = new GridBagLayout();
    /**
     * Default insets copied into every constraint made by makegbc; setInsets only affects rows
     * laid out by a later ini call.
     */
    private Insets insets = new Insets(5, 5, 5, 5);

    public HorizontalPanelRight() {
        super();

    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    /**
     * Lays out the items on a panel built with the no-argument constructor and returns that same
     * panel; a negative height means derive it from the item count, e.g. 4 items give 50 + 26 * 3
     * = 128.
     */
    public HorizontalPanelRight getHorizontalPanel(int titel, Object[] items, int width, int height) {
        Dimension dimension;
        if (height < 0) {
            height = 50 + 26 * (items.length - 1);
            dimension = new Dimension(width, height);
        } else {
            dimension = new Dimension(width, height);
        }
        ini(titel, items, dimension);
        return this;
    }

    /**
     * Fixed width of 350 and derived height, e.g. 2 items give a 350 x 76 panel.
     */
    public HorizontalPanelRight(int titel, Object[] items) {
        super();
        int width = 350;
        int height = 50 + 26 * (items.length - 1);
        Dimension dimension = new Dimension(width, height);
        ini(titel, items, dimension);
    }

    public HorizontalPanelRight(int titel, Object[] items, int width, int height) {
        Dimension dimension;
        if (height < 0) {
            height = 50 + 26 * (items.length - 1);
            dimension = new Dimension(width, height);
        } else {
            dimension = new Dimension(width, height);
        }
        ini(titel, items, dimension);
    }

    /**
     * Each call adds every item's label and component again without removing earlier ones, so it
     * is meant to run once per panel.
     */
    public void ini(int titel, Object[] items, Dimension dimension) {
        setLayout(gbl);
        setPreferredSize(dimension);
        setMaximumSize(dimension);
        setMaximumSize(dimension);
        // A positive title number gives a titled border, zero gives a gray line border and a
        // negative number leaves the border unchanged.
        if (titel > 0) {
            TmsTitledBorder tb = new TmsTitledBorder(titel);
            setBorder(tb);
        }
        if (titel == 0) {
            setBorder(BorderFactory.createLineBorder(Color.GRAY));
        }
        GridBagConstraints gbc;
        JLabelBlack labelBlack;

        for (int i = 0; i < items.length; i++) {
            // Any item not implementing GroupsPanel.ComponentInterface throws ClassCastException
            // here.
            Component component = ((GroupsPanel.ComponentInterface) items[i]).getComponent();
//---------- Setze Label
            if (component instanceof InputDatum) {
                // An InputDatum row also requires the item itself to be a LabelInterface; its
                // label goes left-aligned in column 0 with the only horizontal weight in the row,
                // so it takes the spare width.
                labelBlack = ((LabelInterface) items[i]).getLabelBlack();
                // Measures the label against the item's maximum width and may shrink the label and
                // show a warning dialog before the panel is shown.
                testLabelWidth(labelBlack, items[i], dimension);
                gbc = makegbc(0, i, 1, 1, 1, 0);
                gbc.insets = new Insets(0, 20, 5, 5);
                gbc.fill = GridBagConstraints.NONE;
                gbc.anchor = GridBagConstraints.LINE_START;
                gbl.setConstraints(labelBlack, gbc);
                add(labelBlack);
            } else if (items[i] instanceof LabelInterface) {
                labelBlack = ((LabelInterface) items[i]).getLabelBlack();
                if (labelBlack != null) {
                    // A label from any other LabelInterface item goes right-aligned in column 1; a
                    // null label leaves that column empty.
                    gbc = makegbc(1, i, 1, 1, 1, 0);
                    if (i == 0) {
                        gbc.insets = new Insets(5, 5, 5, 5);
                    }
                    gbc.anchor = GridBagConstraints.LINE_END;
                    gbl.setConstraints(labelBlack, gbc);
                    add(labelBlack);
                }
            }
//---------- Setze Component
            if (component instanceof JCheckBox) {
                // A check box spans columns 0 to 2 with no insets and fills its cells, so the
                // check box text stands in for a separate label.
                gbc = makegbc(0, i, 3, 1, 1, 0);
                gbc.insets = new Insets(0, 0, 0, 0);
                gbc.fill = GridBagConstraints.BOTH;
                gbc.anchor = GridBagConstraints.LINE_START;
                gbl.setConstraints(component, gbc);
                add(component);
            } else if (items[i] instanceof ButtonInterface) {
                // A ButtonInterface row puts the component in column 1 and the item's own button
                // in column 2, both without weight.
                gbc = makegbc(1, i, 1, 1, 0, 0);
                gbc.fill = GridBagConstraints.NONE;
                gbc.anchor = GridBagConstraints.WEST;
                gbl.setConstraints(component, gbc);
                add(component);

                gbc = makegbc(2, i, 1, 1, 0, 0);
                gbc.fill = GridBagConstraints.BOTH;
                gbc.anchor = GridBagConstraints.WEST;
                JButton button = ((ButtonInterface) items[i]).getButton();
                gbl.setConstraints(button, gbc);
                add(button);
            } else {
                // Plain components go into column 0 (column 1 beside an InputDatum label) with no
                // weight, so they keep their preferred size.
                gbc = makegbc(component instanceof InputDatum ? 1 : 0, i, 1, 1, 0, 0);
                // The first row always gets 5-pixel insets, even when setInsets supplied other
                // values.
                if (i == 0) {
                    gbc.insets = new Insets(5, 5, 5, 5);
                }
                gbc.fill = GridBagConstraints.NONE;
                gbc.anchor = GridBagConstraints.LINE_END;
                gbl.setConstraints(component, gbc);
                add(component);
            }

        }

    }

    /**
     * Builds constraints for a cell at (x, y) spanning w by h cells, using the panel's current
     * insets and no internal padding; fill and anchor are left for the caller to set.
     */
    private GridBagConstraints makegbc(int x, int y, int w, int h, double wx, double wy) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.weightx = wx;
        gbc.weighty = wy;
        gbc.insets = insets;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        return gbc;
    }

    /**
     * Shrinks the label and shows a warning if its text does not fit beside the component.
     *
     * @param label     JLabel with text for testing
     * @param component component placed in the same row
     */
    public void testLabelWidth(JLabelBlack label, Object component, Dimension dimension) {
        // Space is the panel width minus 15 pixels and the item's maximum width, e.g. 350 - 15 -
        // 200 = 135; a label 150 pixels wide gives diff -15, so the label's minimum width drops to
        // 135 and the warning appears.
        int labelWidth = label.getStringWidth();
        int labelHeight = label.getMaximumSize().height;
        int Maximum = ((JComponent) component).getMaximumSize().width;
        int space = dimension.width - 10 - 5 - Maximum;
        int diff = space - labelWidth;
        if (diff < 0) {
            label.setMinimumSize(new Dimension(space, labelHeight));
            // The message joins text 222, the word " text", the label's text looked up by its
            // number and, on a new line, the label's current text; text 225 is the dialog title.
            String wert = ReadIni.getText(222) + " text";
            wert = wert + label.getText4Number();
            wert = wert + "\n" + label.getText();
            Object panelWarning[] = {wert};
            JOptionPane.showMessageDialog(this, panelWarning, ReadIni.getText(225), JOptionPane.WARNING_MESSAGE);
        }
    }

}
