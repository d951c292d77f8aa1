package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.ButtonInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tool.DateAndTime;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

/**
 * JTextField mit länderspezifischem Datumsformat, speichert Daten in long UTC.
 * 
 */
public class InputDatum extends JTextField implements InterfaceComponentLizenz,
          InterfaceInputComponents, SqlInterface, ActionListener, LabelInterface,
          ButtonInterface
{
  /** 
  * Der Prefix der Parameternamen 
  * Wird verwandt bei Erzeugung des ControlNamens
  */
  private String prefix; 
  
  /**
  * Die Parameternummer
  */
  private int thisParameter;

  /**
  * Firmwareversion, ab der das Control dargestellt werden soll
  */
  private double firmwareVersion;

  /** 
   * Wird durch InterfaceInputComponents: setLastValue()
   * gesetzt 
   */
  private long lastValue;
  
  /**
   * Der Wert, der zuletzt verschickt wurde.
   */
  private long sentValue;
  
  /** Ausgabetext für den Konfigurationsbaum */ 
  private JLabelBlack label = null;
  
  /** Aufruf zur Auswahl */ 
  private JButton button = null;
  
  /** Der Datumswert in Millisekunden UTC */
  private long value; 
  
  /** Höhe des Eingabefeldes */
  private final static int HIGHT = 22;

  /** Breite des Eingabefeldes */
  private final static int WIDTH = 70;

  /** Feste Größe des Eingabefeldes */
  private final static Dimension DIMENSION = new Dimension(WIDTH, HIGHT);

  /**
  * Die Lizenz, von der die Anzeige des Parameters abhängt
  */
  private Lizenz m_lizenz;
  
  /** Initialzustand ist false */ 
  private boolean visible = false;
  
  /** 
  * Die ID aus der Datenbank, ansonsten -1
  */
  private int id = -1;

  /** Wird für den Tooltip benötigt */
  private String tip;

  /**
   * Der Pfad zu den Parametern
   */
  private String path = "...";

  
  /**
  * Diese Funktion liefert den gespeicherten Wert.
  * 
  * @return value Der long-Wert der Zeitangabe
  */
  public long getValue()
  {
    return value;
  }
  
  /**
  * Konstruieren eines Eingabeebenen für ein Datum
  * @param prePrefix Prefix für componentName oder ParameterID z.B.
  *                  GlobalParamter --> G oder DoorParameterVKPParam 
  * @param par Parameter Nummer
  * @param labelParam Resourcennummer des Labeltextes
  * @param button Resourcennummer des Buttontextes
  * @param version Firmwareversion
  */
  public InputDatum(String prePrefix, int par, int labelParam, int button, double version)
  {
    // Konstruktor des Datums Objekte
    super(10);
    // Fixed 70 x 22 pixels so the date field never resizes in the layout.
    super.setMaximumSize(DIMENSION); 
    super.setMinimumSize(DIMENSION); 
    super.setPreferredSize(DIMENSION);
    prefix = prePrefix;
    thisParameter = par;
    firmwareVersion = version;
    this.setName("InputDatum"+par);
    label = new JLabelBlack(labelParam);
    // Den Button erzeugen
    this.button = new JButton(ReadIni.getText(button));
    this.button.setMinimumSize(new Dimension(150,22));
    this.button.addActionListener(this);
    // Placeholder shown until a real date is set; the field is read-only and changed only through
    // the button.
    super.setText("__.__.____");
    super.setEditable(false);
    m_lizenz = new Lizenz();
    ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
  } // Ende Konstruktor

  /**
   * Setzt die Lizenz 
   */
  public void setLizenz(Lizenz value)
  {
    this.m_lizenz = value;
  }
  
  /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.
  * InterfaceInputComponents#setVisable4Lizenz(
  * com.dalrato.tmssoft.tool.DoorDeviceAddress)
  */
  public void setVisable4Lizenz(DoorDeviceAddress door)
  {
    boolean ok = m_lizenz.isLizenzOk(door.getLizenz());
    if(ok == false)
    {
        visible = false;
    }
    // This AND with true changes nothing: a valid licence keeps the visibility set earlier by
    // setVisable, a failed one forces false.
    visible &= true;
    setVisibleAll(visible);
  }
  
  /**
   * Sichtbar- oder nicht sichtbar machen aller Widgets
   * der InputDatum Klasse
   * @param value Sichtbar enable in Abhängigkeit einer Lizenz
   */
  public void setVisibleAll(boolean value)
  {
    super.setVisible(value);
    button.setEnabled(value);
    if(label != null)
      label.setVisible(value);
    
  }


  /**
  * Ermittelt, ob das Widget visualisiert ist oder nicht
  * @return true/false
  */
  public boolean isParamEnabled()
  {
    return visible;
  }

  /**
  * Overwrite setVisible<br>
  * Abhängig von der Device Version einen Wert
  * setzten 
  * 
  * @param door mit geladener Firmwareversion
  */
  public void setVisable(DoorDeviceAddress door)
  {
    double value = door.getFirmwareVersion();

    // Wenn die benötigte Firmware neuer ist als die des Geräts
    // diese Parameter bitte nicht Anzeigen
    // Vrsion des door device > 0 
    if((firmwareVersion > value)&&(value != 0))
    {
      // Bitte nicht anzeigen
      visible = false;
    }
    else
    {
      // Bitte anzeigen
      visible = true;
    }
    setVisibleAll(visible);
    // Tip anpassen
    this.setToolTipText(getToolTip());
  }
  
  /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents
  * #setTip(int)
  */
  public void setTip(int i)
  { 
    tip = ReadIni.getText(i);  
    this.setToolTipText(getToolTip());
  }


  /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.
  * InterfaceInputComponents#getLabelText()
  */
  public String getLabelText()
  {
    String text = label.getText();
    return text;
  }

  /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.
  * InterfaceInputComponents#removeCompActionListener
  */
  public void removeCompActionListener(Object owner)
  {
    if(owner instanceof ActionListener)
    {
      super.removeActionListener((ActionListener) owner);
    }
  }
  
  /* (non-Javadoc) 
  * @see java.awt.event.ActionListener#actionPerformed
  */
  public void actionPerformed(ActionEvent e)
  {
     Object obj = e.getSource();
     if(obj == button)
     {
       // 0 setzt das Standarddatum
       setValue(0L);
       // Listeners are notified only after the value has been replaced, so they read the new date.
       fireActionPerformed();
     }
  }

  /*
  * (non-Javadoc)
  * @see 
  * com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents
  *                                            #addCompActionListener
  */
  public void addCompActionListener(Object owner)
  {
    if(owner instanceof ActionListener)
    {
      this.addActionListener((ActionListener) owner);
    }
  }
  
  /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.
  * InterfaceInputComponents#istChanged()
  */
  public boolean istChanged()
  {
    boolean ret = false;
    if(lastValue != value)
    {
      ret = true;
    } 
    return ret;
  }
  
  /**
   * Stellt fest, ob der aktuelle Wert verschickt wurde
   *
   * @return boolResult True wenn erfolgreich verschickt, ansonsten False
   */
  public boolean isSent()
  {
    boolean ret = false;   
    if(sentValue == value)
    {
      ret = true;
    } 
    return ret;
  }
  

  /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.
  * InterfaceInputComponents#isInRange()
  * Wird nicht ueberprueft
  */
  public boolean isInRange()
  {
    return true;
  }
  
 /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.
  * InterfaceInputComponents#isOnTheScreen()
  */
  public boolean isOnTheScreen()
  {
    return this.isShowing();
  }
  
  /**
  * Fuellt das Feld mit einem Wert
  * 
  * @param rs  Wert aus der Datenbank
  * @return  ret, Fehlercode bei Missmatch
  */
  public int setValue(ResultSet rs)
  {
    int ret = 0;
    
    try
    {
       long value = rs.getLong(getDbName());
       String tableName = rs.getMetaData().getTableName(1);
       // Rows from the parameterdefault table ignore the stored number and use the default service
       // date instead.
       if(tableName.equalsIgnoreCase("parameterdefault")==true)
       {
         // nach UTC
         Date date = DateTimeTool.getDefaultService();
         ret = setValue(date.getTime());
       }
       else
       {
         ret = setValue(value);
       }
    }
    catch(Exception e)
    {
      ErrorMessage error = new ErrorMessage();
      // Code 2 marks a read failure; the field falls back to the zero handling and the default
      // date.
      ret = 2; // Fehler beim Einlesen
      error.setError(e, true);
      setValue(0l);
      String name = "";

      if(label != null)
      {
        name = label.getText();
      }
      error.setError(String.format(ReadIni.getText(3015), Long.toString(value),
                                         prefix + thisParameter,           
                                         this.getPath() + " / " + name,
                                         this.getPath() + " / " + name,
                                         prefix + thisParameter,
                                         getText()), false);
    }
    return ret;
  }
  
  /** Setzt einen Defaultwert
  *
  * @param rs wird nicht verwendet
  */
  public void setDefaultValue(ResultSet rs)
  {
    // Defaultwert ist das Standarddatum des Service
    Date date = DateTimeTool.getDefaultService();
    long value = date.getTime();
    setValue(value);
  }

  /**
   * Default Wert für ein Datum noch nicht bestimmt, damit bitte leerer String
   * 
   * @return  Null String
   */
  public String getDefaultValue()
  {
    return "";
  }

  /**
  * Setzt eine UTC in das DateFormatierte Text Field ein 
  *
  * @param value long zur Quellle
  * @return ret, Fehlercode bei Missmatch
  */
  public int setValue(long value)
  {
    int ret = 0;
    DateFormat formatter = null;
    Date date = null;
    // Hidden or disabled fields ignore the new value completely, so value, text and return code
    // stay unchanged.
    if(isParamEnabled() && isEnabled())
    {
      formatter = DateFormat.getDateInstance();
      // 0 stands for no stored date; it is replaced by the default service date and reported with
      // code 2.
      if(value == 0) // LongValue Null Wert
      {
        ErrorMessage error = new ErrorMessage();
        ret = 2;
        date = DateTimeTool.getDefaultService();
        this.value = date.getTime();
        String name = "";

        if(label != null)
        {
          name = label.getText();
        }
        error.setError(ReadIni.getText(3015, new String[]{ Long.toString(value),
                                                                                           this.getPath(),
                                                                                           name,
                                                                                           name,
                                                                            formatter.format(date)}), false);
      }
      else  // Der eingelesen Zeitwert wird gesetzt
      {
        this.value = value;
        date = new Date(value);
        ret = 0;
      }
      // Formats in the default locale, so the shown text differs between locales while value stays
      // in milliseconds.
      setText(formatter.format(date)); // das UTC muss umgewandelt werden
    }
    return ret;
  }
  
  /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.
  * InterfaceInputComponents#setFirmware(double)
  */
  public void setFirmware(double value)
  {
    this.firmwareVersion = value;
  }
  
  

  /** Setzt eine Standard MinWert als Ganzzahl
   * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents
   * #setStandardMinValue() 
   */
  public int setStandardMinValue(int value)
  {
    int realValue = 0;
    realValue += value;
    // The int is widened to long and passed on directly as milliseconds, so 0 triggers the
    // default-date path.
    return setValue(realValue);
  }
  
  /** Setzt eine Standard MaxWert als Ganzzahl
   * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents
   * #setStandardMaxValue() 
   */
 public int setStandardMaxValue(int value)
  {
    int realValue = 0;
    // The given maximum is ignored; 1 millisecond after the epoch is stored instead.
    realValue = 1;
    return setValue(realValue); 
  }


  /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.
  * InterfaceInputComponents#getFirmwareVersion()
  */
  public double getFirmwareVersion()
  {
    return firmwareVersion;
  }
  
  /* 
   * 
   * Legt fest, ob der Wert sichbar oder nicht sichtbar wird.
   * 
   * @see  com.dalrato.tmssoft.inputfield.InputInterface#showValue(boolean)
   */
  public void showValue(boolean value)
  {
    setEnabled(value);
  }
  
  /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.
  * InterfaceComponentLizenz#getLizenz()
  */
  public Lizenz getLizenz()
  {
    return m_lizenz;
  }
  
  /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents
  *  #setSentValue()
  */
  public void setSentValue()
  {
    sentValue = value;
  }

  /**
  * Übernimmt den aktuellen Wert als letzten Wert und loggt auf Wunsch
  * eine Änderung
  */
  public void setLastValue(boolean logChanged)
  {
    if(lastValue != value)
    {
      if(logChanged)
        setChangetLog(); // Loggen des Parameterwechsels    
    }
    // lastValue is updated after the comparison so the log entry still sees the previous date.
    lastValue = value;
  }

  /**
  * Testet, ob der aktuelle Wert vom verschickten abweicht, und loggt dann
  * die Abweichung
  */
  public boolean testSentValue()
  {
    boolean ret = false;
    if(sentValue != value)
    {
      // Das Log mit der Abweichung schreiben.
      setChangetLog();
      ret = true;
    } 
    return ret;
  }
  
  /**
   * Schreibt die Parameteränderung ins Log
   */
  private void setChangetLog()
  {
    ErrorMessage error = new ErrorMessage();
    String name = "";
    if(label != null)
    {
      name = label.getText();
    }
    // Der Wert zum Vergleich
    String lastValueText = null; 
    DateFormat formatter = DateFormat.getDateInstance();
    Date date = new Date(lastValue);
    lastValueText = formatter.format(date);
    
    // Log text lists parameter, path and name, old date and new displayed text.
    String logText = ReadIni.getText(1505, new String[]{prefix + thisParameter,
                                                                               this.getPath()+" / "+ name, 
                                                                               lastValueText,
                                                                               this.getText()});
    String debugText = "";
    if(Defines.DEBUG_PARAM_TEST)
    {
      debugText = String.format(ReadIni.getText(6296), (prefix+thisParameter),
          0, 0, 0, 0, 0, lastValue, getText());
    }
    error.setLog(logText + "<br>"+ debugText);
  }
  
  /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents
  * #getParameterNumber()
  */
  public int getParameterNumber()
  {
    return thisParameter;
  }
  
  /**
  * Gibt die ParamterId aus der Datenbank zurück
  * 
  * @return id
  */
  public int getParameterId()
  {
    return id;
  }
  
  /**
  * (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents
  * #getSQL()
  */
  public String getSQL()
  {
    String ret = "";
    if(isParamEnabled() == false)
    {
      return ret;
    }
    // Produces an SQL SET fragment with trailing comma, e.g. "G12 = 1439640000000, "; disabled
    // fields contribute nothing.
    ret += prefix + thisParameter + " = " + value + ", ";
    return ret;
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
     text += "<br>"+ ReadIni.getText(938)+": " + firmwareVersion;
     // Sind alle Debugtexte zusammen gefasst
     if(Defines.DEBUG)
     {
       text += "<br><b>DEBUG:</b>";
       String l = ReadIni.getText(5575);
       text += "<br>"+ l + ": <span style=\"color:#F26666\">"+m_lizenz.getName()+"</span>";
       text += "<br>Parameter: " + prefix + thisParameter + "  (0x" + String.format("%04X",thisParameter ) + ")";
       text += "<br>ControlID: " + this.getName();      
     }    
     text += "</html>";
     return text;
     
  }

  /**
   * Legt fest, ob das Widget angezeigt wird
   * @param value true oder false
   */
  public void setHidden(boolean value)
  {
    setEnabled(value);
    label.setEnabled(value);
    button.setEnabled(value);
  }

  /**
   * Hole Länge des Datenfeldes in der Textuellen Darstellung
   * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents
   * #getParamLength()
   */
  public int getParamLength()
  {
    return 0;
  }
  
  /* (non-Javadoc)
  * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents
  * #setValue(java.lang.String)
  */
  public int setValue(String parameterString)
  {
    int ret = 0;
    return ret;
  }
  
  /** 
   * Setzt das Datum aus einem Wert, dessen Hexdarstellung Monat und
   * zweistelliges Jahr enthält, z.B. 0x815 = August 2015
   * 
   * @param parameterInteger Monat und Jahr als Zahl
   */
  public int setValue(int parameterInteger)
  {
    GregorianCalendar gcal = null;
    String hexString = Integer.toHexString(parameterInteger);
    int month = 0;
    int year = 2000;
    if(hexString.length() >=2)
    {
      // The hex digits are read back as decimal: 0x815 gives "815", year 2000 + 15 and month 8 - 1
      // = 7 (August, zero-based).
      year += Integer.parseInt(hexString.substring(hexString.length()-2, hexString.length()));
      month = Integer.parseInt(hexString.substring(0, hexString.length()-2)) - 1;
      gcal = new GregorianCalendar();
      // Day 15 at 10:00 keeps the date inside the month after time-zone shifts.
      gcal.set(Calendar.DAY_OF_MONTH, 15);
      gcal.set(Calendar.HOUR_OF_DAY, 10);
      gcal.set(Calendar.MINUTE, 0);
      gcal.set(Calendar.SECOND, 0);
      gcal.set(Calendar.MILLISECOND, 0);
      gcal.set(Calendar.MONTH, month);
      gcal.set(Calendar.YEAR,  year);
      Date date = gcal.getTime();
      long temp_value = date.getTime();
      setValue(temp_value); // Setze das Datum im komfortablen Nutzer Format
    }
    // Returns 1 in every case, also when the input has fewer than two hex digits and nothing is
    // set.
    return 1;
  }
    
  /** 
   * Parameter als Hex-String mit Monat und Jahr auslesen
   */
  public String getHex(DoorDeviceAddress door)
  {
    // Emitted only if the device firmware is at least the required one and, in only-new mode, when
    // the value sent differs from the last one.
    if(!(firmwareVersion > door.getFirmwareVersion()) 
        && (!door.getOnlyNewParam() || sentValue != lastValue))
    {
      DateAndTime dateAndTime = new DateAndTime();
      dateAndTime.setTime(new Date(this.value));
      StringBuffer s = new StringBuffer(12);

      s.append(this.getHexParameter());
      s.append(dateAndTime.getHexMonth());
      s.append(dateAndTime.getHexYear());
      return s.toString();
    }
    return "";
  }
  
  /**
   * Liefert die Parameternummer als vierstelligen Hexwert mit Leerzeichen
   * 
   * @return z.B. " 00 1f"
   */
  protected String getHexParameter()
  {
    char[] zeros = {'0', '0', '0', '0'};
    StringBuffer s = new StringBuffer(6);
    s.append(Integer.toHexString(this.thisParameter));
    // Zeros anfügen, die den Rest der 0000 Parameter sind 
    s.insert(0, zeros, 0, 4 - s.length());
    s.insert(0, " "); // das Leerzeichen kommt immer
    // Result layout is " 00 1f": a leading space and a space between the two bytes.
    s.insert(3, " "); // nach jeden zweiten Byte
    return s.toString();    
  }  
  
  /**
   * Liefert den Parameterenamen in der Datenbank
   *  
   * @return dbName Der Spaltenname
   */
  public String getDbName()
  {
    String name = prefix + thisParameter;
    return name; 
  }

  /**
   * Enable oder Disble des Labels
   * 
   * @param value True der Parameter wird angezeigt
   */
  public void setLabelEnabled(boolean value)
  {
    if(label != null)
      label.setEnabled(value);
  }

  /* (non-Javadoc)
   * @see com.dalrato.tmssoft.inputfield.interfaces.LabelInterface#getLabelBlack()
   */
  public JLabelBlack getLabelBlack()
  {
    return label;
  }

  /* (non-Javadoc)
   * @see com.dalrato.tmssoft.inputfield.interfaces.ButtonInterface#getButton()
   */
  public JButton getButton()
  {
    return button;
  }
  
  /* (non-Javadoc)
   * @see com.dalrato.tmssoft.inputfield.interfaces.LabelInterface#getLabelUnitText()
   */
  public JLabelBlack getLabelUnitText()
  {
    return null;
  }
  
  /** {@inheritDoc}
   * Setzt den Pfadnamen zum Parameter
   */
  public void setPath(String text)
  {
    this.path = text;
  }
  
  /** {@inheritDoc}
   * Gibt Pfadname zum Parameter zurück
   */
  public String getPath()
  {
    return this.path;
  }

} // Ende Klasse InputDatum
