/*
 * Shows plain modal message dialogs on JOptionPane's root frame, with either given text or a
 * ReadIni text looked up by number.
 */
package com.dalrato.tmssoft.error;

import com.dalrato.tmssoft.tool.ReadIni;

import javax.swing.JOptionPane;

public class Message {
  public static void showMessage(String text)
  {
    JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),text);
  }

  public static void showMessage(int textNummer)
  {
    JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),ReadIni.getText(textNummer));
  }
}
