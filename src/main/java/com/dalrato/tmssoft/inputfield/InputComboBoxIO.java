package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.ToolTipManager;

/**
 * Eine individuelle ComboBox Klasse
 *
 */
public class InputComboBoxIO extends JComboBox implements LabelInterface 
{
  /**
   * Das Label zur ComboBox
   */
  private JLabelBlack label = null;

  /**
   * Die ResourcenId, wird standardmäßig auf Null gesetzt
  */
  protected int labelText = 0;
  
  /**
   * Jede ComBox kann einem Vector mit Texten und Values zugeordnet werden
   * Auf diesen vektor beziehen sich die folgenden variablen. 
   */
  protected int paramType;
  
  /**
   * gibt die Firmwareversion des kombuboxtypes an, 
   * Default = 1
   */
  protected double comboboxVersion = 1;

  /** Wird für den Tooltip benötigt */
  private String tip;

  /**
   * Dier Parameternummer aus der Datenbank
   */
  protected int thisParameter;
  
  /**
   * Der Prefix der Parameternamen
   */
  protected String prefix;

  /**
   * Der Pfad zu den Parametern
   */
  private String path = "...";

  /**
   * Konstruktor
   * @param prePrefix Prefix für componentName oder ParameterID z.B. 
   *                  GlobalParamter --> G oder DoorParameterVKPParam
   *                  --> DVKP0 dem char[] wird der Paramteabstand je nach
   *                  Wert angehängt
   * @param par Parameter Nummer
   * @param ctype Der Query vector genau aus der ComboxText Kasse
   * @param p_labeltext ToolTip: ComboxText.getText(LabelText)
   * @param firmwarecombotext Firmwar Version 
   * @param fileId Die id in der Iniddatei für den Pfad zu den Parametern
   */
  public InputComboBoxIO(String prePrefix, int par, int ctype, int p_labeltext,
                        double firmwarecombotext, int fileId)
  { // Konstruktor des ComboBox Objekte
    // The item list depends on ctype and the firmware version, so the entries exist before any
    // setValue index lookup.
    super(CBStringsValues.getTextArray(ctype, firmwarecombotext));
    // The component name combines prefix and parameter number, e.g. prefix "G" and parameter 12
    // give "InputComboBoxIOG12".
    this.setName("InputComboBoxIO" + prePrefix + par); 
    this.setPath(ReadIni.getText(fileId));
    this.prefix = prePrefix;
    thisParameter = par;
    paramType = ctype;
    comboboxVersion = firmwarecombotext;
    // Zur Labelerzeugung wird der labelparam verwandt
    labelText = p_labeltext;
    // neues Label zur ComboBox
    label = new JLabelBlack(labelText);
    // The label carries the plain parameter name without the class prefix, e.g. "G12".
    label.setName(prePrefix + par);
    Dimension dimension = new Dimension(200, 22);
    // Setting minimum, maximum and preferred size alike keeps layout managers from stretching the
    // box.
    setAllSize(dimension);
    setTip(5113);
    ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);  
  } // Ende Konstruktor
  
  /**
   * Setzt alle Größen einer ComboBox, sprich keine variablen Dimensionen
   * 
   * @param dimension Eine Dimension zum Setzen der Größen
   * 
   */
  public void setAllSize(Dimension dimension)
  {
    setMaximumSize(dimension);
    setMinimumSize(dimension);
    setPreferredSize(dimension);
    setSize(dimension);
  }
  
  /**
   * Wählt den Eintrag zum übergebenen Wert aus
   * 
   * @param value Der FeldWert, der in der ComboBox einen bestimmten platz hat
   * @return immer 0
   */
  public int setValue(int value)
  {
      int ret = 0;
      // comboboxVersion holds the firmware passed to the constructor, so the lookup uses the
      // same table as the items.
      int index = CBStringsValues.getIndex(value, paramType, comboboxVersion);
      this.setSelectedIndex(index);
      repaint();
      // Callers receive 0 regardless of whether the value was found in the table.
      return ret;
  } 
  
  /**
   * Das interface Class muss implementiert werden
   * @return JLabelBlack return widget
   */
  public JLabelBlack getLabelBlack()
  {
      return label;
  }
  
  /** 
   * Das Setzen des Tooltips ist bei der Conbox etwas anders zu Handhaben
   * deshalb wir die getToolTip verwendet
   * @param i Die Id mit dem String des Tooltips
   */ 
  public void setTip(int i)
  { 
    tip = ReadIni.getText(i); 
    this.setToolTipText(getToolTip());
  }
  
  /** 
   * Jedes Control muss seinen Tooltip haben, insbesondere if DEBUG
   * @return tip String mit dem DEBUG tooltip 
   */
  private String getToolTip()
  {
    // Jedes Control muss seinen Tooltip haben
    // insbesondere if DEBUG
    String text = "<html>";
    // Sind alle Debugtexte zusammen gefasst
    if(Defines.DEBUG)
    {
      // Shows the parameter both decimal and as four hex digits, e.g. 389 gives "0x0185".
      text += ("Parameter: "+ prefix + thisParameter + "  (0x" 
                    + String.format("%04X",thisParameter ) + ")");
      text += "<br>ComboTyp: " + paramType;
      text += "<br>ControlID: " + this.getName();
    }
    // Without a tip text only the debug block, or an empty html body, is shown.
    if(tip != null)
    {
      text += "<br>";
      text += ReadIni.getText(4861)+": " ;
      text += tip;  
    }
    
    text += "</html>";
    return text;
   }

  /** {@inheritDoc}
   * Hier nicht verwandt
   */
  public JLabelBlack getLabelUnitText()
  {
    // Combo boxes have no unit label; callers must handle null.
    return null;
  }

  /**
   * Setzt den Pfad auf von den Namen der Parameter in der Anzeige
   * 
   * @param text Der Pfadname
   */
  public void setPath(String text)
  {
    path = text;
  }
  
  /**
   * Gibt den Pfadnamen zurück
   * 
   * @return Pfadname als String
   */
  public String getPath()
  {
    return path;
  }

} // Ende Klasse InputComboBoxIO
