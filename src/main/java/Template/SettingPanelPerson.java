/*
 * Edits the data of one person record (Imt) in a Swing form: id, designation, code, two function
 * combos, first name and surname, week plan, vacations and description. updatePaneItems fills the
 * fields and keeps a copy of the record, and updateImt reads the fields back into a record.
 * isChanged compares the two. Every edit, caret move, combo change or vacation-panel action is
 * reported as a "Changed" action event. The code field's focus listener and testRange check the
 * code before saving.
 */
package Template;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.inputfield.InputImtField;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.layout.PanelIOVacation;
import com.dalrato.tmssoft.layout.data.WeekPlans;
import com.dalrato.tmssoft.panel.HorizontalPanelLeft;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class SettingPanelPerson extends JPanelExt
{
  private JTextField id;
  public TmsButton idButton;
  private String descriptionOld = "";
  private String idOld = "";
  private InputImtField imtCode;
  private NonCommaTextField designation;
  private NonCommaTextField name;
  private NonCommaTextField vorname;
  private JComboBox<String> comb1;
  private JComboBox<String> comb2;
  private WeekPlans allWeekPlans = new WeekPlans();
  private JComboBox<String> cbWochenplan;
  private PanelIOVacation piov;
  private NonCommaTextField description;
  private DefaultComboBoxModel model;
  /**
   * Snapshot of the record as last loaded; it stays null until updatePaneItems runs, so isChanged
   * needs that call first.
   */
  private Imt oldImt = null;
  /**
   * Set by the code field's focus listener, reset by updatePaneItems, and read by testRange to
   * reject a code already stored.
   */
  protected boolean imtDoppel = false;

  public SettingPanelPerson(ActionListener listener)
  {
    Dimension dim = new Dimension(60, 20);
    description = new NonCommaTextField(50);
    description.setPreferredSize(dim);
    
    designation = new NonCommaTextField(50);
    designation.setPreferredSize(dim);
    
    name = new NonCommaTextField(50);
    name.setPreferredSize(dim);

    JLabelBlack  descriptionLabel = new JLabelBlack(978);
    JLabelBlack designationLabel = new JLabelBlack(5495);
    JLabelBlack idLabel = new JLabelBlack(5411);
    id = new JTextField(20);
    id.setEditable(false);
    id.setMinimumSize(new Dimension(60,20));

    idButton = new TmsButton(ReadIni.getText(6231));
    idButton.setIcon(Defines.NEW);
    idButton.setPreferredSize(new Dimension(160,30));
    idButton.setToolTipText(ReadIni.getText(6231));
    dim = new Dimension(100, 20);
    setDimension(idButton, dim);
    comb1 = new JComboBox<>(CBStringsValues.getTextArray(127, 0.0));
    comb2 = new JComboBox<>(CBStringsValues.getTextArray(127, 0.0));
        
    // Both function combos use the same CBStringsValues table, which is read with 127 and 0.0 here
    // and again in updatePaneItems and updateImt.
    InputItem itemFunktion1 = new InputItem(2007, comb1);
    InputItem itemFunktion2 = new InputItem(2008, comb2);
    HorizontalPanelLeft hp = new HorizontalPanelLeft(0, itemFunktion1,itemFunktion2);
    
    vorname = new NonCommaTextField(20);
    name = new NonCommaTextField(20);
    Dimension nameDim = new Dimension(100, 20);
    vorname.setMinimumSize(nameDim);
    name.setMinimumSize(nameDim);
    InputItem itemVorname = new InputItem(6235, vorname);
    InputItem itemName = new InputItem(6236, name);
    HorizontalPanelLeft hpNames = new HorizontalPanelLeft(0,itemVorname, itemName);
    
    // The combo model is built from the list just loaded, so combo indexes line up with
    // allWeekPlans indexes, which updateImt relies on.
    allWeekPlans.loadWeekPlans();
    model = new DefaultComboBoxModel(allWeekPlans.getComboboxModel());
    
    cbWochenplan = new JComboBox(model);

    DoorDeviceAddress door = new DoorDeviceAddress();
    piov = new PanelIOVacation(door);
    piov.setTableDimension(new Dimension(520,160));
    imtCode = new InputImtField(6);
    // Must run after every input component exists, because it attaches listeners to the text
    // fields, combos and vacation panel.
    setChangedListener(listener);
    imtCode.addFocusListener(new FocusListener()
    {
        @Override
        public void focusLost(FocusEvent e)
        {
            // remember whether the entered code already exists in the database
            if(!imtCode.getText().isEmpty())
            {
              // Any record that DbTool.loadImt returns for this code marks the code as a
              // duplicate.
              if(e.getSource() == imtCode && DbTool.loadImt(imtCode.getText())!=null)
                imtDoppel = true;
              else
                imtDoppel = false;
            }
        }

        @Override
        public void focusGained(FocusEvent e)
        {
            
        }
    });

    int row = 0;
    gbc = makegbcII(0, row, 1, 1, 0.0, 0.0);
    add(idLabel, gbc);
    gbc = makegbcII(1, row, 1, 1, 0.0, 0.0);
    add(id, gbc);
    gbc = makegbcII(2, row, 1, 1, 0.0, 0.0);
    // NONE keeps the button at its own preferred size instead of stretching to the grid cell.
    gbc.fill = GridBagConstraints.NONE;
    add(idButton, gbc);
    row++;
    gbc = makegbcII(0, row, 1, 1, 0.0, 0.0);
    add(designationLabel, gbc);
    gbc = makegbcII(1, row, 1, 1, 0.0, 0.0);
    add(designation, gbc);
    row++;
    gbc = makegbcII(0, row, 1, 1, 0.0, 0.0);
    add(new JLabelBlack(6239), gbc);
    gbc = makegbcII(1, row, 1, 1, 0.0, 0.0);
    add(imtCode, gbc);
    row++;
    gbc = makegbcII(0, row, 1, 1, 0.0, 0.0);
    add(new JLabelBlack(5438), gbc);
    gbc = makegbcII(1, row, 1, 1, 0.0, 0.0);
    add(hp, gbc);
    row++;
    gbc = makegbcII(0, row, 1, 1, 0.0, 0.0);
    add(new JLabelBlack(6234), gbc);
    gbc = makegbcII(1, row, 1, 1, 0.0, 0.0);
    add(hpNames, gbc);
    row++;
    gbc = makegbcII(0, row, 1, 1, 0.0, 0.0);
    add(new JLabelBlack(1748), gbc);
    gbc = makegbcII(1, row, 1, 1, 0.0, 0.0);
    add(cbWochenplan, gbc);
    row++;
    gbc = makegbcII(0, row, 1, 1, 0.0, 0.0);
    add(new JLabelBlack(6240), gbc);
    gbc = makegbcII(1, row, 1, 1, 0.0, 0.0);
    // The vacation panel gets no insets, unlike the other rows, which use whatever makegbcII sets.
    gbc.insets = new Insets(0,0,0,0);
    add(piov, gbc);
    row++;
    gbc = makegbcII(0, row, 1, 1, 0.0, 0.0);
    add(descriptionLabel, gbc);
    gbc = makegbcII(1, row, 1, 1, 0.0, 0.0);
    add(description, gbc);
  }
  
  private void setChangedListener (ActionListener listener)
  {
    this.addActionListener(listener);
    MyCaretListener myCaretListener = new MyCaretListener();
    this.setCaretListener(myCaretListener);
    MyItemListener myItemListener = new MyItemListener();
    cbWochenplan.addItemListener(myItemListener);
    comb1.addItemListener(myItemListener);
    comb2.addItemListener(myItemListener);
    piov.addActionListener(new ActionListener()
    {
     @Override
     public void actionPerformed(ActionEvent e)
     {
       // Vacation-panel actions are passed on under the same "Changed" command as field edits.
       fireActionEvent("Changed");
     }
   });
  }
  
  /**
   * A JComboBox selection change raises both a DESELECTED and a SELECTED item event, so one change
   * produces two "Changed" events.
   */
  class MyItemListener implements ItemListener
  {
    @Override
    public void itemStateChanged(ItemEvent e)
    {
      fireActionEvent("Changed");
    }  
  }
  
  
  /**
   * Caret events come from any caret movement, not only from edits, so listeners may get "Changed"
   * without an actual content change.
   */
  class MyCaretListener implements CaretListener
  {
    @Override
    public void caretUpdate(CaretEvent e)
    {
      fireActionEvent("Changed");
    }
  }
  
  
  public void setIdButtonListener(ActionListener buttonListener)
  {
    idButton.addActionListener(buttonListener);
  }
  
  private void setDimension(JComponent comp, Dimension dim)
  {
    comp.setMaximumSize(dim);
    comp.setMinimumSize(dim);
  }
 
  /**
   * Covers all five text inputs; the id field is left out because it is read-only.
   */
  public void setCaretListener(CaretListener cl)
  {
    description.addCaretListener(cl);
    designation.addCaretListener(cl);
    vorname.addCaretListener(cl);
    name.addCaretListener(cl);
    imtCode.addCaretListener(cl);
  }
  
  public void removeCaretListener(CaretListener cl)
  {
    description.removeCaretListener(cl);
    designation.removeCaretListener(cl);
    vorname.removeCaretListener(cl);
    name.removeCaretListener(cl);
    imtCode.removeCaretListener(cl);
  }

  public TmsButton getIdButton()
  {
    return idButton;
  }

  public void updatePaneItems(Imt imt)
  {
    // The copy is the baseline that isChanged compares against, so later field edits do not alter
    // it.
    oldImt = imt.copy();
    imtDoppel = false;
    id.setText(imt.getId());
    designation.setText(imt.getDesignationCode());
    imtCode.setText(imt.getImtCode());
    comb1.setSelectedIndex(CBStringsValues.getIndex(imt.getFunktion1Int(), 127, 0.0));
    comb2.setSelectedIndex(CBStringsValues.getIndex(imt.getFunktion2Int(), 127, 0.0));
    name.setText(imt.getName());
    vorname.setText(imt.getVorname());
    // Week plans are reloaded and a fresh model is set on every record load, so the combo shows
    // the current plans and its indexes match allWeekPlans.
    allWeekPlans.loadWeekPlans();
    DefaultComboBoxModel model = new DefaultComboBoxModel(allWeekPlans.getComboboxModel());
    cbWochenplan.setModel(model);
    // Maps the stored week plan id to its position in the reloaded list.
    int index = allWeekPlans.getIndex4WeekPlanId(imt.getWeekPlanIdInt());
    cbWochenplan.setSelectedIndex(index);
    piov.update4Imt(imt.getVacations());
    description.setText(imt.getDescription());
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    id.setEnabled(enabled);
    designation.setEnabled(enabled);
    imtCode.setEnabled(enabled);
    comb1.setEnabled(enabled);
    comb2.setEnabled(enabled);
    name.setEnabled(enabled);
    vorname.setEnabled(enabled);
    cbWochenplan.setEnabled(enabled);
    piov.setEnabledComponents(enabled);
    description.setEnabled(enabled);
    // The id button is hidden rather than disabled when the form is read-only.
    idButton.setVisible(enabled);
  }

  public boolean isChanged()
  {
    boolean ret = false;
    Imt imt = new Imt();
    // Passing true also reads the code and id, so a change to either counts as a change.
    updateImt(imt, true);
    if(!oldImt.compare(imt))
      ret = true;
    return ret;
  }

  public boolean testRange(boolean saved)
  {
    boolean ret = true;
    // The length check comes first, so the duplicate message appears only for codes of at least
    // four characters. For example, "123" gives error 6266, while a four-character code that is
    // already stored gives 6305.
    if(imtCode.getText().length() < 4)
    {
      ErrorMessage meldung = new ErrorMessage();
      meldung.setError(6266, true);
      ret = false;
    }
    else
    {  
      if(imtDoppel)
      {
        ErrorMessage meldung = new ErrorMessage();
        meldung.setError(6305, true);
        ret = false;
      }
    }
    return ret;
  }

  public void updateLastValue()
  {
    idOld = id.getText();
    descriptionOld = description.getText();
  }

  /**
   * Builds default values for a new record without touching the form. With newId 42, the id is
   * "42", the code "000042", the first name "Vorname42" and the description "description42".
   */
  public Imt getNewImt(int newId)
  {
    Imt imt = new Imt();
    imt.setId(newId + "");
    imt.setDesignationCode("designation " + newId);
    String imtCode = String.format("%06d", newId);
    imt.setImtCode(imtCode);
    imt.setFunktion1(100 + "");
    imt.setFunktion2(100 + "");
    imt.setVorname("Vorname" + newId);
    imt.setName("Name" + newId);
    // New records start on the week plan with id "1" and get every vacation from the database.
    imt.setWeekPlanId("1");
    imt.setVacations(DbTool.loadAllVacationsVec());
    imt.setDescription("description" + newId);
    return imt;
  }

  /**
   * When mitImtCode is false, the record keeps its existing code and id, and only the other fields
   * are overwritten.
   */
  public void updateImt(Imt imt, Boolean mitImtCode)
  {
    if(mitImtCode)
    {
      imt.setImtCode(imtCode.getText());
      imt.setId(id.getText());
    }  
    imt.setDesignationCode(designation.getText());
    imt.setFunktion1(Tools.itoa(CBStringsValues.getInt(comb1.getSelectedIndex(), 127, 0.0)));
    imt.setFunktion2(Tools.itoa(CBStringsValues.getInt(comb2.getSelectedIndex(), 127, 0.0)));
    imt.setVorname(vorname.getText());
    imt.setName(name.getText());
    // The selected combo index is used directly as an index into allWeekPlans, which holds only
    // while the combo model was built from that same list.
    imt.setWeekPlanId(allWeekPlans.get(cbWochenplan.getSelectedIndex()).getId());
    imt.setVacations(piov.getVacations());
    imt.setDescription(description.getText());
  }

  public void setImtCodeEnabled(boolean enabled)
  {
    imtCode.setEnabled(enabled);
  }

  /**
   * Integer.parseInt throws NumberFormatException if the id field is empty or not numeric, for
   * example before any record is loaded.
   */
  public int getId()
  {
    return Integer.parseInt(id.getText());
  }

  public boolean testChanged()
  {
    boolean ret = false;
    ret = isChanged();
    return ret;
  }

  public void update(Imt item)
  {
    updatePaneItems(item);
  }

  /**
   * Reloads only the allWeekPlans list; the combo model is rebuilt from it only in the constructor
   * and in updatePaneItems.
   */
  public void loadAllWeekPlans()
  {
    allWeekPlans.loadWeekPlans();
    
  }

}
