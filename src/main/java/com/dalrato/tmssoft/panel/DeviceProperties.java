/*
 * JFrame subclass whose main entry point does nothing when run.
 */
package com.dalrato.tmssoft.panel;

import javax.swing.JFrame;

public class DeviceProperties extends JFrame
{
  public static void main(String[] args)
  {
  }
}
