/*
 * Title row 600 x 60 px: a narrow black stripe on the left and a 34 pt label filling the rest. The
 * label's text is set directly, read through ReadIni for a number, or built as HTML from a door
 * name and licence. Every text is also set as the tooltip, so the full title can be read even when
 * the fixed width cuts it off.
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
 * title row with a black stripe on the left
 */
public class FlowTitleRow extends JPanel
{
  private final JLabelBlack jL = new JLabelBlack();
  private int groupName=0;

  public FlowTitleRow() {
    init();
  }

  /**
   * Sizes are fixed at 600 x 60 for all three settings. The label panel is left-aligned with a 20
   * px horizontal gap and a 19 px vertical gap, which places the 34 pt text within the row.
   */
  private void init(){
    int x = 50;
    int y = 19;
    setLayout(new BorderLayout());
    Dimension dim = new Dimension( 600, 60 );
    setMaximumSize(dim);
    setPreferredSize(dim);
    setMinimumSize(dim);
    jL.setFont(Defines.TMS_FONT_34);
    JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, y));
    labelPanel.setBackground(Defines.PANEL_BACKGROUND);
    labelPanel.add(jL);
    JPanel jpWest = new JPanel(new FlowLayout(FlowLayout.CENTER, x, y));
    jpWest.setBackground(Color.black);
    // The west stripe asks for a width of 15, which BorderLayout keeps as the stripe's width.
    jpWest.setPreferredSize(new Dimension( 15, 10 ));
    jpWest.setMaximumSize(new Dimension( 15, 10 ));
    add( labelPanel, BorderLayout.CENTER );
    add( jpWest, BorderLayout.WEST );
  }

  /**
   * setText may run before init because jL is created as a field initializer.
   */
  public FlowTitleRow(String name)
  {
    setText(name);
    init();
  }

  /**
   * groupName is stored only here, for setFormatedText. The tooltip dismiss delay is set on the
   * shared ToolTipManager, so it applies to every tooltip in the application.
   */
  public FlowTitleRow(int name)
  {
    groupName = name;
    setText(ReadIni.getText(name));
    init();
    ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
  }

  public String getText(){
    return jL.getText();
  }
  public void setText(String text){
    jL.setText(text);
    jL.setToolTipText(text);
  }

  /**
   * Builds an HTML title: the ReadIni text for groupName, a colon, the door name in blue, then the
   * licence name and option names in a smaller coloured span. A null licence leaves that span with
   * no name.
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
