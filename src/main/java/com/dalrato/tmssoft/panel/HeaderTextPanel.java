/*
 * Header row 600 x 55 px: a black stripe on the left and a 34 pt label. The text can be set
 * directly, read through ReadIni for a number, or built as HTML from a door name and licence. Each
 * text also becomes the label's tooltip.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * header text with a black stripe on the left
 */
public class HeaderTextPanel extends JPanel
{
  private final JLabelBlack jL = new JLabelBlack();
  private int groupName=0;

  public HeaderTextPanel() {
    init();
  }

  /**
   * Same layout as the title row but 5 px lower, and with default flow gaps for the label. The
   * stripe panel keeps its default FlowLayout.
   */
  private void init(){
    int x = 50;
    int y = 19;
    setLayout(new BorderLayout());
    Dimension dim = new Dimension( 600, 55 );
    setMaximumSize(dim);
    setPreferredSize(dim);
    setMinimumSize(dim);
    jL.setFont(Defines.TMS_FONT_34);
    JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    labelPanel.setBackground(Defines.PANEL_BACKGROUND);
    labelPanel.add(jL);
    JPanel jpWest = new JPanel();
    jpWest.setBackground(Color.black);
    jpWest.setPreferredSize(new Dimension( 15, 10 ));
    jpWest.setMaximumSize(new Dimension( 15, 10 ));
    add( labelPanel, BorderLayout.CENTER );
    add( jpWest, BorderLayout.WEST );
  }

  /**
   * This constructor, not the int one, sets the application-wide tooltip dismiss delay.
   */
  public HeaderTextPanel(String name)
  {
    setText(name);
    init();
    ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
  }

  /**
   * groupName is kept for setFormatedText; with the other constructors it stays 0.
   */
  public HeaderTextPanel(int name)
  {
    groupName = name;
    setText(ReadIni.getText(name));
    init();
  }

  public String getText(){
    return jL.getText();
  }
  public void setText(String text){
    jL.setText(text);
    jL.setToolTipText(text);
  }

  /**
   * The result is HTML: the group text, the door name in blue, then the licence and option names
   * in a smaller coloured span, which is empty when the licence is null.
   */
  public void setFormatedText(String doorName, Lizenz lizenz){
    String lizenzName = "";
    if(lizenz!=null){
      lizenzName = lizenz.getName()+lizenz.getOptionNames();
    }
    StringBuffer sb = new StringBuffer("<html>");
    sb.append(ReadIni.getText(groupName));
    sb.append(": ");
    sb.append("<font color = \"#0000FF\">");
    sb.append(doorName);
    sb.append("</font>");
    sb.append("   ");
    String style = "<span style=\"color:#F26666;font-size:10pt\">";
    sb.append(style);
    sb.append("<").append(lizenzName).append("</span>");
    sb.append("</html>");
    setText(sb.toString());
  }
}
