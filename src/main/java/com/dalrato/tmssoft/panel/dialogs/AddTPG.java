/*
 * Shows a modal dialog that lets the user pick one TPG name from a list supplied by the caller.
 * The combo box is filled in list order while the content pane is built. The OK button stores the
 * chosen entry in selectedTPG and sets OK_Button_Clicked before hiding, while Cancel only hides.
 * The caller reads the two public fields once the modal call returns.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AddTPG extends JDialog {

  private Dimension maxFrameSize = new Dimension(400, 200);
  private TmsButton addButton;
  private TmsButton cancelButton;
  private ArrayList<String> TPG;
  /**
   * Stays false after Cancel, and also after OK when the combo box is empty and nothing is
   * selected.
   */
  public boolean OK_Button_Clicked = false;
  public String selectedTPG = "";
  private JComboBox<String> cboTPG = new JComboBox<String>();

  /**
   * The list is read only while the combo box is filled, so entries added to it later do not
   * appear.
   */
  public AddTPG(ArrayList<String> newTPG) {
    super(JOptionPane.getRootFrame(), "", true);
    TPG = newTPG;
    setTitle(ReadIni.getText(9334));
    getContentPane().add(createContentPane());
    setDialogSize();
    setResizable(false);
  }

  private void setDialogSize() {
    setSize(maxFrameSize);
    setLocationRelativeTo(Defines.tmsFrame);
  }

  private JPanel createContentPane() {
    JPanel panel = new JPanel(new BorderLayout());

    JPanel headPanel = new JPanel(new BorderLayout());
    headPanel.setPreferredSize(new Dimension(400, 50));
    headPanel.setBackground(Color.WHITE);
    JLabel lblInfo = new JLabel(ReadIni.getText(9335));
    lblInfo.setHorizontalAlignment(SwingConstants.CENTER);
    headPanel.add(lblInfo);

    // Empty panel that only takes up space ahead of the combo box.
    JPanel Line = new JPanel();
    Line.setPreferredSize(new Dimension(400, 20));

    JPanel TPGPanel = new JPanel();
    for (int i = 0; i <= TPG.size() - 1; i++) {
      cboTPG.addItem(TPG.get(i));
    }
    cboTPG.setPreferredSize(new Dimension(256, 20));
    cboTPG.setMaximumSize(new Dimension(250, 20));
    cboTPG.setMinimumSize(new Dimension(250, 20));
    TPGPanel.add(Line);
    TPGPanel.add(cboTPG);

    JPanel buttoPanel = new JPanel();
    addButton = new TmsButton(1);
    cancelButton = new TmsButton(31);
    ButtonListener buttonListener = new ButtonListener();
    addButton.addActionListener(buttonListener);
    cancelButton.addActionListener(buttonListener);
    buttoPanel.add(addButton);
    buttoPanel.add(cancelButton);
    panel.add(headPanel, BorderLayout.PAGE_START);
    panel.add(TPGPanel, BorderLayout.CENTER);
    panel.add(buttoPanel, BorderLayout.PAGE_END);
    return panel;
  }

  private class ButtonListener implements ActionListener {
    public void actionPerformed(final ActionEvent e) {
      final Object obj = e.getSource();
      if (obj == addButton) {
        final Object item = cboTPG.getSelectedItem();
        // An empty list leaves no selection, so OK then closes like Cancel and leaves both public
        // fields unchanged.
        if (item != null) {
          OK_Button_Clicked = true;
          selectedTPG = item.toString();
        }
        setVisible(false);

      } else if (obj == cancelButton) {
        setVisible(false);
      }
    }
  }

}
