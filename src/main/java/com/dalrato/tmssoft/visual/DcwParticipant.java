/*
 * Builds a fixed-size button for one participant address, titled with the localized text at id
 * address plus 550 and styled by a status byte. Status 0 draws it gray as inactive, 1 shows a red
 * LED and 2 a green one, each with its own text and tooltip. Any other status leaves the text and
 * icon unset but keeps the titled border and size.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

class DcwParticipant extends JButton {

    private JLabel jLabel1 = new JLabel("aaa");
    private TitledBorder titledBorder = new TitledBorder("aaa");
    private JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    private static final Font FONT_1_11 = Defines.TMS_FONT_11;
    private int address = 0;

    public DcwParticipant(int address, byte status) {
        this.address = address;
        int offset = 550;
        // Addresses below 0 or above 256 return early, leaving a plain unstyled button whose
        // getAddress still reports the given value.
        if ((address + offset) < offset || (address + offset)
                > offset + 256) {
            return;
        }
        jLabel1.setFont(FONT_1_11);
        setLayout(new BorderLayout(0, 0));
        titledBorder.setTitle(ReadIni.getText(address + offset));
        titledBorder.setTitleFont(FONT_1_11);
        setPreferredSize(new Dimension(140, 45));
        titledBorder.setTitlePosition(TitledBorder.ABOVE_TOP);
        setBorder(titledBorder);
        switch (status) {
            case 0:
                setText(ReadIni.getText(918));
                setIcon(Defines.GRAY_LED);
                setForeground(Color.gray);
                setToolTipText(ReadIni.getText(1533));
                titledBorder.setTitleColor(Color.gray);
                // Only the inactive case replaces the border line with a gray one; the other
                // states keep the titled border's default line.
                titledBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
                break;
            case 1:
                setText(ReadIni.getText(525));
                setIcon(Defines.RED_LED);
                setForeground(Color.black);
                setToolTipText(ReadIni.getText(1531));
                titledBorder.setTitleColor(Color.black);
                break;
            case 2:
                setText(ReadIni.getText(526));
                setIcon(Defines.GREEN_LED);
                setForeground(Color.black);
                setToolTipText(ReadIni.getText(1532));
                titledBorder.setTitleColor(Color.black);
                break;
        }
        jPanel.add(jLabel1);
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

}
