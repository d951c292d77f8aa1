/*
 * Builds a modal dialog where the user types how many doors to add and ticks one or more device
 * types, grouped into six titled panels. Each checkbox comes from a DeviceItem in the items list
 * and carries that item's list index as its name, so a click can find and flag the item again.
 * Ticking a box also asks the database for a standard door of that type and shows the result in
 * the head label. Add, Enter, Cancel and Escape only hide the dialog, and isChanged records
 * whether a valid count was confirmed. Once the modal call returns, the caller reads isChanged,
 * getCounter and getDoors.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DeviceTools;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class AddMoreDoors extends JDialog implements ActionListener{

  private Dimension maxFrameSize = new Dimension(800, 750);
  private TmsButton addButton;
  private TmsButton cancelButton;
  private Object parent;
  private MyTextField eingabeFeld;
  /**
   * Set to true only when the count passes rangeViolation on Add or Enter. Cancel and Escape leave
   * it false, so a caller can tell a confirmed dialog from an aborted one.
   */
  private boolean isChanged;
  private final GridBagLayout gbl = new GridBagLayout();  
  private DoorDeviceAddress door; 
  private JLabel headLabel;
  private JCheckBox[] radioButtons;
  
  /**
   * Group ids: each DeviceItem carries one, and getAll compares against it to decide which panel
   * shows the item's checkbox, so the six values must stay distinct.
   */
  private int G_TMS = 1;
  private int G_AUTOMATIC = 2;
  private int G_TABLEAU = 3;
  private int G_SVP = 4;
  private int G_TMS_EU = 5;
  private int G_TMS_IO = 6;
  
  /**
   * Filled once in createPanel. Checkbox names are indexes into this list, so its order must not
   * change after getAll has built the checkboxes.
   */
  private ArrayList<DeviceItem> items;
  
  public AddMoreDoors(Object parent) {
    // Modal, so setVisible(true) blocks the caller until one of the listeners hides the dialog.
    super(JOptionPane.getRootFrame(), "", true);
    this.parent = parent;
    setTitle(ReadIni.getText(4152));
    getContentPane().add(createContentPane());
    setDialogSize();
    setResizable(false);
    ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);   
    isChanged = false;
    door = new DoorDeviceAddress();
    door.setGK(16);
  }
  
  public void actionPerformed(ActionEvent e) {    
    // Get information about the checkbox that was pressed
    Object obj = e.getSource();    
    // Ticking and unticking only flip the item's selected flag. getDoors reads these flags later.
    if (((JCheckBox)obj).isSelected()){
      String index = ((JCheckBox)obj).getName();      
      // The checkbox name is the item's list index, set in getAll.
      DeviceItem item = items.get(Integer.valueOf(index));
      item.setSelected(true);
      
      // set the headLabel text
      FastSQL sql = new FastSQL();
      DoorDeviceAddress standardDoor = sql.getStandardDoor(item.makeDoor());
      if (standardDoor != null){
        headLabel.setText(ReadIni.getText(4155, new String[]{standardDoor.getAddress()}));
      } else {
        headLabel.setText(ReadIni.getText(4156));
      }
      
    } else {
      String index = ((JCheckBox)obj).getName();      
      DeviceItem item = items.get(Integer.valueOf(index));
      item.setSelected(false);
      
    }
    
  }  
  
  private void setDialogSize() {
    setSize(maxFrameSize);    
    setLocationRelativeTo(Defines.tmsFrame);
  }

  private JPanel createContentPane() {
    JPanel panel = new JPanel(new BorderLayout());
    JPanel buttoPanel = new JPanel();
    JPanel headPanel = new JPanel();
    String text = "";
    ReadIni.getText(1711);    
    headLabel = new JLabel(text);    
    headLabel.setPreferredSize(new Dimension(400,40));
    headPanel.add(headLabel); 
    
    // Must run before the listeners are wired, because createPanel is what creates eingabeFeld.
    final Component contentPanel = createPanel();
    addButton = new TmsButton(5);
    cancelButton = new TmsButton(31);
    ButtonListener buttonListener = new ButtonListener();
    MyKeyListener myKeyListener = new MyKeyListener();
    addButton.addActionListener(buttonListener);
    addButton.addKeyListener(myKeyListener);
    cancelButton.addActionListener(buttonListener);
    cancelButton.addKeyListener(myKeyListener);
    // Enter and Escape work from the count field and both buttons, but not while a checkbox has
    // focus, since no key listener is added to the checkboxes.
    eingabeFeld.addKeyListener(myKeyListener);
    buttoPanel.add(addButton);
    buttoPanel.add(cancelButton);
    panel.add(headPanel, BorderLayout.NORTH);
    panel.add(contentPanel, BorderLayout.CENTER);
    panel.add(buttoPanel, BorderLayout.SOUTH);
    return panel;
  }

  private Component createPanel(){
    final int mitZuKo = 1;
    final int ohneZuKo = 0; 
    eingabeFeld = new MyTextField(6);
    Dimension dimension = new Dimension(200,22);
    setPreferredSize(dimension);
    setMaximumSize(dimension);
    setMaximumSize(dimension);
    eingabeFeld.setText("1");
    final JLabelBlack label = new JLabelBlack(1711);
    eingabeFeld.setLabel(label);
    
    JPanel panel = new JPanel();
    // Row 0 holds the count field across both columns. Column 0 stacks TMS EU, SVP and TMS, and
    // column 1 stacks Automatic, TMS IO and Tableau.
    panel.setLayout(gbl);
    
    // create data items
    items = new ArrayList<DeviceItem>();
    // These seven use the licence constructor, so they have no ZuKo, and the licence name is
    // appended to the label and passed on to the door.
    items.add(new DeviceItem(5586,32,G_TMS_EU,Lizenz.getBasicLizenz()));
    items.add(new DeviceItem(5587,32,G_TMS_EU,Lizenz.getStandardLizenz()));
    items.add(new DeviceItem(5588,32,G_TMS_EU,Lizenz.getPremiumLizenz()));
    items.add(new DeviceItem(5620,33,G_TMS_EU,Lizenz.getBasicLizenz()));
    items.add(new DeviceItem(5621,33,G_TMS_EU,Lizenz.getStandardLizenz()));
    items.add(new DeviceItem(5622,33,G_TMS_EU,Lizenz.getPremiumLizenz()));
    items.add(new DeviceItem(9247,54,G_TMS_EU,Lizenz.getPremiumLizenz()));    
    // The third argument picks the ZuKo variant (1 with, 0 without). It is set on the new door
    // and getItemText appends the ZuKo text to the item label.
    items.add(new DeviceItem(5591,2,ohneZuKo,G_TMS));
    items.add(new DeviceItem(5593,2,mitZuKo,G_TMS));
    items.add(new DeviceItem(5592,16,ohneZuKo,G_TMS));
    items.add(new DeviceItem(5595,3,ohneZuKo,G_TMS));
    items.add(new DeviceItem(5596,3,mitZuKo,G_TMS));    
    items.add(new DeviceItem(5598,5,ohneZuKo,G_SVP));
    items.add(new DeviceItem(5599,14,ohneZuKo,G_SVP));
    items.add(new DeviceItem(5601,19,ohneZuKo,G_SVP));
    items.add(new DeviceItem(5604,8,ohneZuKo,G_TABLEAU));
    items.add(new DeviceItem(5605,7,ohneZuKo,G_TABLEAU));
    items.add(new DeviceItem(6480,43,ohneZuKo,G_TABLEAU));
    items.add(new DeviceItem(6479,35,ohneZuKo,G_TABLEAU));
    items.add(new DeviceItem(5606,4,ohneZuKo,G_AUTOMATIC));
    items.add(new DeviceItem(5607,27,ohneZuKo,G_AUTOMATIC));
    items.add(new DeviceItem(5611,18,ohneZuKo,G_AUTOMATIC));
    items.add(new DeviceItem(5608,12,ohneZuKo,G_AUTOMATIC));
    items.add(new DeviceItem(5609,13,ohneZuKo,G_AUTOMATIC));
    items.add(new DeviceItem(5610,28,ohneZuKo,G_AUTOMATIC));
    items.add(new DeviceItem(9074,42,ohneZuKo,G_AUTOMATIC));
    items.add(new DeviceItem(9075,41,ohneZuKo,G_AUTOMATIC));
    items.add(new DeviceItem(9289,49,ohneZuKo,G_AUTOMATIC));
    items.add(new DeviceItem(5603,6,ohneZuKo,G_TMS_IO));
    
    // Eingabefeld Anzahl
    HorizontalPanel hp = new HorizontalPanel(0, new Object[] {eingabeFeld},300, 22);
    GridBagConstraints gbc = makegbc(0, 0, 2, 1, 0.0, 0.0);
    gbl.setConstraints(hp, gbc);
    panel.add(hp);
    
    // TMS EU
    hp = new HorizontalPanel(5614, getAll(G_TMS_EU),250, 260);
    gbc = makegbc(0, 1, 1, 1, 0.0, 0.0);
    gbl.setConstraints(hp, gbc);
    panel.add(hp);
    
    // SVP
    hp = new HorizontalPanel(5615, getAll(G_SVP),250, 110);
    gbc = makegbc(0, 2, 1, 1, 0.0, 0.0);
    gbl.setConstraints(hp, gbc);
    panel.add(hp);
    
    // TMS
    hp = new HorizontalPanel(5612, getAll(G_TMS), 250, 160);
    gbc = makegbc(0, 3, 1, 1, 0.0, 0.0);
    gbl.setConstraints(hp, gbc);
    panel.add(hp);
    
    // Automatic
    hp = new HorizontalPanel(5613, getAll(G_AUTOMATIC), 250, 260);
    gbc = makegbc(1, 1, 1, 1, 0.0, 0.0);
    gbl.setConstraints(hp, gbc);
    panel.add(hp);
    
    // TMS IO
    hp = new HorizontalPanel(5677, getAll(G_TMS_IO),250, 110);
    gbc = makegbc(1, 2, 1, 1, 0.0, 0.0);
    gbl.setConstraints(hp, gbc);
    panel.add(hp);
    
    // Tableau
    hp = new HorizontalPanel(5616, getAll(G_TABLEAU),250, 160);
    gbc = makegbc(1, 3, 1, 1, 0.0, 0.0);
    gbl.setConstraints(hp, gbc);
    panel.add(hp);
      
    // The grid sits in a scroll pane, so it can still be scrolled if it grows beyond the fixed
    // 800x750 dialog.
    JScrollPane sp = new JScrollPane();
    sp.getViewport().add(panel);
    return sp;
  }
  
  /**
   * Returns an array as long as items, filled only at the indexes of items in the given group,
   * with every other slot left null. A development-only item is included only when
   * Defines.ONLY_DEVELOPMENT is true. Example: for G_SVP the items at indexes 12, 13 and 14 match,
   * so only those three slots get checkboxes.
   */
  private JCheckBox[] getAll(int group){
    JCheckBox[] allCb = new JCheckBox[items.size()];
    for (int i = 0; i < items.size(); i++) {
      boolean od = items.get(i).isOnlyDevelopment();
      if ((items.get(i).getGroup() == group) && (!od || od == Defines.ONLY_DEVELOPMENT)){
        JCheckBox cb = new JCheckBox(items.get(i).getItemText());
        cb.setToolTipText(items.get(i).getDescription());
        allCb[i] = cb;
        // Stores the list index, so actionPerformed can map the click back to this item.
        cb.setName(String.valueOf(i));
        cb.addActionListener(this);
      } 
    }
    return allCb;
  }
  
  /**
   * Every cell gets no fill, top anchoring and a 5-pixel margin on the left, right and bottom.
   * Callers choose only position, span and weights.
   */
  private GridBagConstraints makegbc(int x, int y, 
                                  int width, int height,
                                  double weightx, double weighty){
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = x; gbc.gridy = y; 
    gbc.gridwidth = width; gbc.gridheight = height;
    gbc.weightx = weightx; gbc.weighty = weighty;
    gbc.insets = new Insets(0, 5, 5, 5);
    gbc.ipadx = 0;
    gbc.ipady = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.NORTH;
    return gbc;
  }  
  
  /**
   * Returns true when the count lies in 1..65535 and false otherwise. An empty or non-numeric
   * field gives 0 from getCounter and therefore false. Values entered through the field's document
   * stay at or below 1000.
   */
  private boolean rangeViolation(){
    boolean ret = true;
    if ((getCounter() < 1) || (getCounter() > 65535)){
      ret = false;
    }     
    return ret;
  }

  public boolean isChanged() {
    return isChanged;
  }

  /**
   * Any text that does not parse as an int, including an empty field after deletion, yields 0,
   * which rangeViolation rejects.
   */
  public int getCounter(){
    int ret = 0;
    try{
      ret = Integer.parseInt(eingabeFeld.getText());
    } catch (NumberFormatException e) {
      ret = 0;
    }
    return ret;
  }
  
  private class ButtonListener implements ActionListener{
    public void actionPerformed(final ActionEvent e){
      final Object obj = e.getSource();
      // With an out-of-range count, Add does nothing and the dialog stays open.
      if(obj == addButton){
        if(rangeViolation()){
          isChanged = true;
          setVisible(false);
        }        
      } else if (obj == cancelButton){
        setVisible(false);          
      }      
    }
  }
  
  private class MyKeyListener extends KeyAdapter{
    public void keyReleased(final KeyEvent e) { //Close when ESC
      // Escape closes without setting isChanged, just as Cancel does. Enter behaves exactly like
      // Add.
      if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
        setVisible(false);        
      } else if (e.getKeyCode() == KeyEvent.VK_ENTER){        
        if (rangeViolation()){
          isChanged = true;
          setVisible(false);
        }        
      }
    }
  }
  
  /**
   * Builds a fresh door for each ticked item, in items order rather than click order. With nothing
   * ticked the list is empty. The count from getCounter is not applied to these doors.
   */
  public ArrayList<DoorDeviceAddress> getDoors(){
    ArrayList<DoorDeviceAddress> doors = new ArrayList<DoorDeviceAddress>();
    for (int i = 0; i < items.size(); i++) {      
      DeviceItem item = items.get(i);
      if (item.isSelected()){
        doors.add(item.makeDoor());
      }         
    }
    return doors;
  }
  
  /**
   * Count field for the dialog. setLabel ties it to the label created in createPanel, and
   * getLabelUnitText returns no unit label.
   */
  private class MyTextField extends JTextField implements LabelInterface{

    private JLabelBlack label;
    public MyTextField(int counter) {
      super(counter);
      setMinimumSize(new Dimension(100,22));
    }
    
    protected Document createDefaultModel() {
       return new InputTextFieldDocument();
    }

    private class InputTextFieldDocument extends PlainDocument {

      /**
       * Filters every insertion, typed or pasted. The kept digits are merged into the current text
       * at offs and the whole value is parsed. If that value exceeds 1000 or cannot be parsed, the
       * insertion is dropped entirely. Example: with "10" in the field, typing "01" at the end
       * gives "1001", which is over 1000, so nothing is inserted. A lone letter typed into an
       * empty field leaves j at 0, and "" fails to parse.
       */
      public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException {
        char[] source = text.toCharArray();
        char[] result = new char[source.length];
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        int j = 0;
        // A non-digit beeps and cuts the text off there. For example, pasting "12a34" keeps "12".
        for (int i = 0; i < result.length; i++) {
          if(Character.isDigit(source[i])){          
            result[j++] = source[i];
          }else {
            toolkit.beep();            
            break;
          }
        }
        String newString = new String(result, 0, j);        
        StringBuffer isValue = new StringBuffer(getText(0, getLength()));
        isValue.insert(offs, newString);        
        try{
          int x = Integer.parseInt(isValue.substring(0));
          if(x>1000) newString = "";          
        }catch (Exception e) {          
          newString = "";
        }        
        super.insertString(offs, newString, attributes);        
        // Notifies the field's action listeners after every insertion, including one that was
        // dropped.
        fireActionPerformed();
      }
   }    

    @Override
    public JLabelBlack getLabelBlack() {      
      return label;
    }    
    public JLabelBlack getLabel() {
    
      return label;
    }
    public void setLabel(JLabelBlack label) {
    
      this.label = label;
    }

    @Override
    public JLabelBlack getLabelUnitText() {
      return null;
    } 
  }
  
  /**
   * Represents one selectable device type: its label and tooltip text, GK device type, ZuKo flag,
   * optional licence, panel group, selection state and development-only flag.
   */
  private class DeviceItem {
    
    JCheckBox gui = null;
    private String description = null;
    private String itemText = null;
    private int zuko = 0;
    private Lizenz lizenz = null;
    private int dialogGroup = 0;
    private boolean selected;
    private boolean onlyDevelopment;    

    
    /**
     * Here zuKo only shapes the label text through DeviceTools. The zuko field stays 0, so
     * makeDoor produces a door without ZuKo and getItemText adds no ZuKo suffix.
     */
    public DeviceItem(int tooltipText, int p_deviceTyp, int zuKo, int group, boolean dev) {      
      this.description = ReadIni.getText((tooltipText)); 
      this.deviceTyp = p_deviceTyp;
      this.itemText = DeviceTools.getDeviceText(p_deviceTyp,zuKo);
      this.dialogGroup = group;
      this.onlyDevelopment = dev;      
    }
    
    /**
     * Licence variant: zuko stays 0, and each door made from this item carries the licence.
     */
    public DeviceItem(int tooltipText, int p_deviceTyp, int group, Lizenz p_lizenz) {      
      this.description = ReadIni.getText((tooltipText)); 
      this.deviceTyp = p_deviceTyp;
      this.itemText = DeviceTools.getDeviceText(p_deviceTyp,0);
      this.dialogGroup = group;
      this.lizenz = p_lizenz;     
      this.onlyDevelopment = false;      
    }
    
    public DeviceItem(int tooltipText, int p_deviceTyp, int zuKo, int group) {      
      this.description = ReadIni.getText((tooltipText)); 
      this.deviceTyp = p_deviceTyp;
      this.zuko = zuKo;
      this.itemText = DeviceTools.getDeviceText(p_deviceTyp,0);
      this.dialogGroup = group;  
      this.onlyDevelopment = false;  
    }    
    
    /**
     * Each call returns a new door numbered 1 with this item's type. lizenz is null for items
     * built without a licence.
     */
    public DoorDeviceAddress makeDoor(){
      DoorDeviceAddress door = new DoorDeviceAddress();
      door.setGK(deviceTyp);      
      door.setZuko(zuko == 1);
      door.setLizenz(lizenz);      
      door.setDoorNumber(1);
      return door;
    }

    public boolean isOnlyDevelopment() {
      return onlyDevelopment;
    }

    public void setOnlyDevelopment(boolean onlyDevelopment) {
      this.onlyDevelopment = onlyDevelopment;
    }

    public boolean isSelected() {
      return selected;
    }

    public void setSelected(boolean b) {
      selected = b;
    }

    /**
     * Example: an item with zuko 1 and no licence shows its device text, a space and text 5590. A
     * licensed item shows its device text, a space and the licence name.
     */
    public String getItemText() {
      String ret = itemText;
      if (zuko == 1){
        ret += " " + ReadIni.getText(5590);
      }     
      if (lizenz != null){
        ret += " "+ lizenz.getName();
      }      
      return ret;
    }
    
    public int getGroup() {
      return dialogGroup;
    }

    public void setItemText(String itemText) {
      this.itemText = itemText;
    }

    /**
     * Set by every constructor and read by makeDoor as the door's GK value.
     */
    private int deviceTyp = 0;

    public int getDeviceTyp() {
      return deviceTyp;
    }

    public void setDeviceTyp(int deviceTyp) {
      this.deviceTyp = deviceTyp;
    }

    public String getDescription() {
      return description;
    }    
    
    public Icon getIcon(){
      Icon icon = Defines.getIcon(deviceTyp);
      return icon;
    }
  }

}
