/*
 * A holiday calendar dialog: a JCalendar sits above OK and Cancel buttons, and the chosen button's
 * action command is kept for getCommand once the dialog hides. For the displayed year, setHolidays
 * builds a list of built-in holidays (fixed dates plus days offset from the date computed by
 * setEastMonday) followed by every row of the Calendar database table, and mirrors it into a combo
 * box with matching indexes. HolidayEvaluator highlights those days in the day chooser, selecting
 * a combo entry moves the calendar, and calendar property changes select the matching entry. A
 * popup menu on a day button adds, renames or deletes database holidays for the selected day, and
 * the list is then rebuilt.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.ReadIni;
import com.toedter.calendar.IDateEvaluator;
import com.toedter.calendar.JCalendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class CalendarBox extends JDialog implements ActionListener,PropertyChangeListener,ItemListener {
    private JCalendar jcalendar;
    private static BorderLayout boxLayout = new BorderLayout();
    private static JButton okButton;
    private static JButton cancelButton;
    private static JButton newButton;
    private static Color Color = new Color(217, 215, 168);
    private JComboBox holidayField;
    private static JLabel holidayLabel;
    private static String command;
    /**
     * Index 0 holds a placeholder entry and indexes 1 onward hold the holidays; index i always
     * matches combo item i, which getHoliday, getHolidayStrings and itemStateChanged rely on.
     */
    private Vector holidays = new Vector();
    private FastSQL sql = new FastSQL();
    private ErrorMessage error = new ErrorMessage();
    /**
     * Points at this dialog so listener registration also works inside inner classes; init must
     * set it before buttonPanel or holidayPanel register it.
     */
    private CalendarBox thisDialog;
    
    
    public CalendarBox( Frame frame, String title, boolean modal ) {
	super( frame, title, modal );
	try {
	    init();
	} catch (Exception ex) {
	    ex.printStackTrace();
	}	
    }
    
    public CalendarBox() {
	this(null, "", false);
    }
    
    void init() throws Exception {
	thisDialog = this;
	// Default result, kept when the dialog is hidden without a button being pressed.
	command = "cancel";
	setSize(500,400);
	Properties p = System.getProperties();
	String version = (String) p.get("java.vm.version");
	
	// Only the leading number of the VM version, up to a second dot or any other character, is
	// parsed, so a version string such as "1.4.2" yields 1.4.
	float v = Float.parseFloat(version.replaceFirst("^(\\d+(\\.\\d+)?).*$", "$1"));
	
	// A parsed version above 1.3, such as 1.4, centres the dialog on its owner; otherwise the
	// default location is kept.
	if( v > 1.3 )
	    setLocationRelativeTo(getOwner());
	
	holidayField = new JComboBox();
	jcalendar = new JCalendar();
	Container container = getContentPane(); 
	container.setLayout(boxLayout); 
	container.add(jcalendar, BorderLayout.CENTER);
	container.add(buttonPanel(),BorderLayout.SOUTH);
     
    }
    
    public JPanel holidayPanel() {
	JPanel panel = new JPanel();
	panel.setPreferredSize(new Dimension(450,40));
	Calendar calendar = jcalendar.getCalendar();
	holidayField.addItemListener(thisDialog);
	// The holidays list must be filled before the evaluator is added, because HolidayEvaluator
	// reads it each time a day is checked.
	setHolidays(calendar);
	jcalendar.getDayChooser().addDateEvaluator(new HolidayEvaluator());
	setCalendar(calendar);
	
	holidayLabel = new JLabel(ReadIni.getText(985));
	holidayField.setPreferredSize(new Dimension(350,30));
	holidayLabel.setPreferredSize(new Dimension(100,30));
	panel.add(holidayLabel);
	panel.add(holidayField);
	return panel;
    }
    
    private void checkPopupMenu(MouseEvent event){
	// Only a popup trigger on a JButton opens the menu; both menu labels show the selected date at
	// the moment the menu opens, while the delete and rename actions read the selected date again
	// when they run.
	if(event.isPopupTrigger() & (event.getSource() instanceof JButton)){
	    JPopupMenu jPopupMenu = new JPopupMenu();
	    NonCommaTextField jTextField_Holidayname = new NonCommaTextField(25);
	    Calendar calendar = getCalendar();
	    DateFormat dateFormat = DateFormat.getDateInstance();
	    String dateString = dateFormat.format(calendar.getTime());	    
	    JMenu jMenu_AddHoliday = new JMenu(dateString+"  "+ReadIni.getText(990));
	    JMenuItem jMenuItem_DeleteHoliday = new JMenuItem(dateString+"  "+ReadIni.getText(991));
	    jMenu_AddHoliday.add(jTextField_Holidayname);
	    
	    // Pressing Enter in the name field fires this action, which stores the text for the
	    // selected day.
	    jTextField_Holidayname.addActionListener(new ActionListener(){
		public void actionPerformed (ActionEvent e) {
		    updateHolidayName(e.getSource());
		}
	    });
	    jTextField_Holidayname.addKeyListener(new KeyAdapter(){
		public void keyRelassed(KeyEvent e){
		    if( e.getKeyCode() == 10 )
			updateHolidayName(e.getSource());
		}
	    });
	    jMenuItem_DeleteHoliday.addMouseListener(new MouseAdapter(){
		public void mouseReleased(MouseEvent e){
		    Statement stmt = FastSQL.getStatement();
		    try {
			Calendar calendar = getCalendar();
			// Holidays are matched by the day of the selected Calendar, so a delete removes every
			// row stored on that day whatever its time of day.
			String query = "DELETE from Calendar WHERE "+holidayDayCondition(calendar);
			sql.addBatch(stmt,query);
			sql.executeSQL(stmt,110);
			// Rebuilding the list, reselecting the combo entry and re-setting the calendar run
			// only when the delete succeeds; the statement is released either way.
			setHolidays(calendar);
			setHolidayField(calendar);
			setCalendar(calendar);
		    } catch( Exception exep ) {
			error.setError(exep,false);
		    }
		    FastSQL.releaseStatement(stmt);
		}
	    });
	    jPopupMenu.add(jMenuItem_DeleteHoliday);
	    jPopupMenu.add(jMenu_AddHoliday);
	    jPopupMenu.show(event.getComponent(),event.getX(),event.getY());
	}
    }
    
    /**
     * Stores the given field's text as the description for the selected day: an existing row on
     * that day is renamed, otherwise one new row is inserted.
     */
    private void updateHolidayName(Object obj){
	Calendar calendar = getCalendar();
	JTextField jTextField = (JTextField)obj;
	Statement stmt = FastSQL.getStatement();
	try {
	    // quotes are doubled so the text stays inside the SQL string literal
	    String description = jTextField.getText().replace("'", "''");
	    // The inserted key is the calendar's exact millisecond time, not midnight, which is why
	    // lookups use the whole-day range from holidayDayCondition.
	    long holiday = calendar.getTime().getTime();
	    String query = "Select COUNT(Holiday)  AS counter FROM Calendar WHERE "+holidayDayCondition(calendar);
	    ResultSet rs = sql.getResultSet(stmt,query);
	    rs.next();
	    // Any count above zero renames every row on that day in one UPDATE.
	    if( rs.getInt("counter") != 0 )
		query = "UPDATE Calendar SET Description = '"+description+"' "+
		    "WHERE "+holidayDayCondition(calendar);
	    else
		query = "INSERT INTO Calendar( Holiday, Description) VALUES( "+holiday+", '"+description+"')";
	    sql.addBatch(stmt,query);
	    sql.executeSQL(stmt,110);
	} catch( Exception exep ) {
	    exep.printStackTrace();
	    error.setError(exep, true);
	}
	FastSQL.releaseStatement(stmt);
	// The field is cleared and the list rebuilt even when the database call failed.
	jTextField.setText("");
	setHolidays(calendar);
	setHolidayField(calendar);
	setCalendar(calendar);
    }
    
    /**
     * Builds a half-open range from local midnight of the calendar's day to the next midnight, in
     * epoch milliseconds; the input is cloned so the caller's calendar keeps its time. If that
     * midnight is S, the condition on an ordinary day is Holiday >= S AND Holiday < S+86400000;
     * Calendar.add keeps the end at local midnight, so on a daylight-saving change day the span is
     * 23 or 25 hours.
     */
    private String holidayDayCondition(Calendar cal){
	Calendar day = (Calendar)cal.clone();
	day.set(Calendar.HOUR_OF_DAY,0);
	day.set(Calendar.MINUTE,0);
	day.set(Calendar.SECOND,0);
	day.set(Calendar.MILLISECOND,0);
	long start = day.getTime().getTime();
	day.add(Calendar.DATE,1);
	return "Holiday >= "+start+" AND Holiday < "+day.getTime().getTime();
    }
    
    public JPanel buttonPanel() {
	JPanel panel = new JPanel();
	panel.setPreferredSize(new Dimension(450,50));
	// OK and Cancel send their action commands to actionPerformed, which stores them for
	// getCommand.
	okButton = new JButton(ReadIni.getText(5));
	cancelButton = new JButton(ReadIni.getText(1016));
	newButton = new JButton(ReadIni.getText(984));
	okButton.setPreferredSize(new Dimension(100,30));
	cancelButton.setPreferredSize(new Dimension(100,30));
	newButton.setPreferredSize(new Dimension(100,30));
	okButton.setBackground(Color);
	cancelButton.setBackground(Color);
	newButton.setBackground(Color);
	okButton.setActionCommand("ok");
	cancelButton.setActionCommand("cancel");
	newButton.setActionCommand("new");
	okButton.addActionListener(thisDialog);
	cancelButton.addActionListener(thisDialog);
	panel.add(okButton);
	panel.add(cancelButton);
	return panel;
    }
    
    /**
     * A Date carrying a display name and a type: setHolidays gives 1 to fixed-date holidays and 2
     * to the days counted from the Easter date, while rows read from the database keep 0.
     */
    public class Holiday extends Date{
	String name;
	int type = 0;
	public Holiday( long date ) {
	    super(date);
	}
	public void setName(String name){
	    this.name =  name;
	}
	public String getName(){
	    return name;
	}
	public int getType(){
	    return type;
	}
	public void setType(int newType){
	    type = newType;
	}
    }

    /**
     * Marks the days of the holidays list (from index 1, index 0 is the placeholder) in the
     * calendar, with the holiday name as tooltip.
     */
    private class HolidayEvaluator implements IDateEvaluator {
	/**
	 * Name of the holiday found by the latest matching isSpecial call; the chooser reads it
	 * through getSpecialTooltip.
	 */
	private String tooltip = null;
	public boolean isSpecial(Date date) {
	    Calendar day = Calendar.getInstance();
	    day.setTime(date);
	    // Days match on year and day of year, ignoring time; the first match in list order wins,
	    // so a built-in holiday's name is shown before a database row on the same day.
	    for( int i=1; i<holidays.size(); i++ ){
		Calendar holiday = Calendar.getInstance();
		holiday.setTime( (Date)holidays.get(i) );
		if( holiday.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR) &&
		holiday.get(Calendar.YEAR) == day.get(Calendar.YEAR)){
		    tooltip = ((Holiday)holidays.get(i)).getName();
		    return true;
		}
	    }
	    return false;
	}
	public java.awt.Color getSpecialForegroundColor() { return java.awt.Color.RED; }
	public java.awt.Color getSpecialBackroundColor() { return new java.awt.Color(255, 225, 225); }
	public String getSpecialTooltip() { return tooltip; }
	public boolean isInvalid(Date date) { return false; }
	public java.awt.Color getInvalidForegroundColor() { return null; }
	public java.awt.Color getInvalidBackroundColor() { return null; }
	public String getInvalidTooltip() { return null; }
    }

	// Gauss's Easter formula: returns Easter Sunday of the calendar's year
	public Date setEastMonday( Calendar cal ){
		// Works on a clone, so the caller's calendar is unchanged and the result keeps its time of
		// day. For 2024: s=20, m=24, n=5, a=10, b=0, c=1, d=4, e=5, so day=31 is not above 31 and
		// the result is March 31.
		Calendar calendar = (Calendar)cal.clone();
		
		int N = calendar.get( Calendar.YEAR );
		int s = N/100;
		int m = ( 10 + s - s/4 - (s-14-(s+8)/25)/3);
		int n = ( 4 + s - s/4 ) % 7;
		int a = N % 19;
		int b = N % 4;
		int c = N % 7;
		int d = ( ( m + 19 * a) % 30 );
		int e = ( ( n + 2*b + 4*c + 6*d ) % 7 );
		int day = d + e + 22; 

		// A day above 31 rolls into April as d+e-9; for example d=20 and e=6 give 48, which
		// becomes April 17.
		if( day > 31 ){
			day = d+e-9;
			calendar.set( N,Calendar.APRIL,day );
		} else {
			calendar.set( N,Calendar.MARCH,day );
		}
		// Two exceptions move the date a week back: April 26 always becomes April 19, and April 25
		// becomes April 18 only when d is 28 and a is above 10.
		if((((calendar.get(Calendar.MONTH)==Calendar.APRIL)?true:false)
		& ((calendar.get(Calendar.DATE)==26)?true:false))){
			calendar.set(N,Calendar.APRIL,19);
		} else if(((calendar.get(Calendar.MONTH)==Calendar.APRIL)?true:false)
		& ((calendar.get(Calendar.DATE)==25)?true:false)
		& ((d==28)?true:false)
		& (((a)>10)?true:false)) {
			calendar.set(N,Calendar.APRIL,18);
		}
		
		return calendar.getTime();
	}
    
    /**
     * Rebuilds the holidays list and the combo box for the year of the given calendar. The item
     * listener is removed during the rebuild so clearing and adding items does not move the
     * calendar through itemStateChanged.
     */
    private void setHolidays( Calendar cal ){
	DateFormat dateFormat = DateFormat.getDateInstance();
	int type = 1;
	Calendar calendar = (Calendar)cal.clone();
	Date eastMonday = setEastMonday( calendar );
	holidayField.removeItemListener(thisDialog);
	holidayField.removeAllItems();
	holidays.clear();
	int Year = calendar.get( Calendar.YEAR );
	// Index 0 is a placeholder dated at the given calendar's time; it goes into the combo without
	// a date prefix, and the evaluator and lookups start at index 1.
	Holiday holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1085));
	holidays.add(holiday);
	holidayField.addItem(((Holiday)holidays.get(0)).getName());
	
	calendar.set(Year,Calendar.JANUARY,1);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1086));
	holiday.setType( type );
	holidays.add(holiday);
	// Seven entries follow at offsets -2, 0, +1, +39, +49, +50 and +60 days from the date returned
	// by setEastMonday, taking indexes 2 to 8.
	type = 2;
	calendar.setTime( eastMonday );
	calendar.add(Calendar.DATE,-2);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1087));
	holiday.setType( type );
	holidays.add(holiday);
	
	calendar.setTime( eastMonday );
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1088));
	holiday.setType( type );
	holidays.add(holiday);
		    
	calendar.setTime( eastMonday );
	calendar.add(Calendar.DATE,+1);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1089));
	holiday.setType( type );
	holidays.add(holiday);
		    
	calendar.setTime( eastMonday );
	calendar.add(Calendar.DATE,39);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1090));
	holiday.setType( type );
	holidays.add(holiday);
	calendar.setTime( eastMonday );
	calendar.add(Calendar.DATE,49);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1091));
	holiday.setType( type );
	holidays.add(holiday);
	calendar.setTime( eastMonday );
	calendar.add(Calendar.DATE,50);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1092));
	holiday.setType( type );
	holidays.add(holiday);	
	calendar.setTime( eastMonday );
	calendar.add(Calendar.DATE,60);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1093));
	holiday.setType( type );
	holidays.add(holiday);

	// Fixed-date entries take indexes 9 to 14: October 3, November 1 and December 24, 25, 26 and
	// 31; getFixedHolidayStrings relies on these positions.
	type = 1;
	calendar.set(Year,Calendar.OCTOBER,3);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1094));
	holiday.setType( type );
	holidays.add(holiday);
	calendar.set(Year,Calendar.NOVEMBER,1);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1095));
	holiday.setType( type );
	holidays.add(holiday);
	
	calendar.set(Year,Calendar.DECEMBER,24);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1097));
	holiday.setType( type );
	holidays.add(holiday);
	calendar.set(Year,Calendar.DECEMBER,25);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1098));
	holiday.setType( type );
	holidays.add(holiday);
	calendar.set(Year,Calendar.DECEMBER,26);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1099));
	holiday.setType( type );
	holidays.add(holiday);
	calendar.set(Year,Calendar.DECEMBER,31);
	holiday = new Holiday(calendar.getTime().getTime());
	holiday.setName(ReadIni.getText(1100));
	holiday.setType( type );
	holidays.add(holiday);
	
	Statement stmt = FastSQL.getStatement();
	try {
	    // Every row is read regardless of year; the year check happens in HolidayEvaluator and
	    // setHolidayField. A failed read is reported without stopping, so the built-in entries
	    // still appear.
	    ResultSet rs = sql.getResultSet(stmt," SELECT * FROM Calendar ");
	    while( rs.next() ){
		holiday = new Holiday( rs.getLong("Holiday") );
		holiday.setName( rs.getString("Description") );
		holidays.add( holiday );
	    }
	} catch( Exception e ) {
	    error.setError(e,false);
	}
	FastSQL.releaseStatement(stmt);
	// Combo items from index 1 show the formatted date and the name, keeping combo and list
	// indexes aligned.
	for( int i=1; i<holidays.size(); i++ ){
	    Date date = (Date)holidays.get( i );
	    String dateString = dateFormat.format(date);
	    holidayField.addItem( dateString +"   "+ ((Holiday)holidays.get( i )).getName());
	}
	holidayField.addItemListener(thisDialog);
    }
	
    /**
     * Selects the first entry with the same year and day of year as date, or the placeholder at
     * index 0 if none, with the item listener off so the calendar is not moved back; returns
     * whether a holiday was found.
     */
    public boolean setHolidayField(Calendar date ){
	for( int i=1; i<holidays.size(); i++ ){
	    Calendar holiday = Calendar.getInstance();
	    holiday.setTime( (Date)holidays.get(i) );
	    if( holiday.get(holiday.DAY_OF_YEAR) == date.get(date.DAY_OF_YEAR) &&
	    holiday.get(holiday.YEAR) == date.get(date.YEAR)){
		holidayField.removeItemListener(thisDialog);
		holidayField.setSelectedIndex(i);
		holidayField.addItemListener(thisDialog);
		return true;
	    }
	}
	holidayField.removeItemListener(thisDialog);
	holidayField.setSelectedIndex(0);
	holidayField.addItemListener(thisDialog);
	return false;
    }
    
    public void itemStateChanged(ItemEvent e) {
	if( e.getSource() == holidayField ){
	    int state = e.getStateChange();
	    // Get the affected item
	    if( state == ItemEvent.SELECTED ){
		// The selected combo index doubles as the holidays index; choosing the placeholder jumps
		// to the date the list was built for.
		Date date = (Date)holidays.get(holidayField.getSelectedIndex());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime( date );
		// The property listener is removed while the calendar is set, so the resulting calendar
		// event does not run setHolidayField for this change.
		jcalendar.removePropertyChangeListener(thisDialog);
		jcalendar.setCalendar(calendar);
		jcalendar.addPropertyChangeListener(thisDialog);
	    }
	}
    }
    public void actionPerformed( ActionEvent e ) {
	
	if(  e.getSource() != holidayField ){
	    // Stores the action command ("ok" or "cancel" from buttonPanel) and hides the dialog,
	    // which returns control to a modal caller.
	    command = e.getActionCommand();
	    setVisible( false );
	}
		
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
	// Handles three named events: "calendar" selects the matching combo entry, "updateHolidays"
	// rebuilds the list for the Integer year it carries, and "newHoliday" opens the day popup for
	// the MouseEvent it carries.
	if (evt.getPropertyName().equals("calendar")) {
	    Calendar date = (Calendar)evt.getNewValue();
	    setHolidayField(date);
	}else
	if (evt.getPropertyName().equals("updateHolidays")) {
	    Calendar date = getCalendar();
	    int year = ((Integer)evt.getNewValue()).intValue();
	    // The returned calendar is changed in place to the new year before the list is rebuilt and
	    // the calendar re-set.
	    date.set(Calendar.YEAR,year);
	    setHolidays(date);
	    setHolidayField(date);
	    setCalendar(date);
	}else
	if (evt.getPropertyName().equals("newHoliday")) {
	    MouseEvent e = ((MouseEvent)evt.getNewValue());
	    checkPopupMenu(e);
	}
	
    }

    public Calendar getCalendar(){
	return jcalendar.getCalendar();
    }
    
    public void setCalendar( Calendar calendar ) {
	jcalendar.setCalendar( calendar );
    }
    
    public String getCommand() {
	return command;
    }
    
    /**
     * Requires setHolidays to have run, since it reads the fixed positions 1 and 9 to 14 (January
     * 1 and the six fixed dates after the Easter block); each element is a two-item array of
     * formatted date and name.
     */
    public Vector getFixedHolidayStrings(){
	Vector fixedHolidays = new Vector(11);
	DateFormat dateFormat = DateFormat.getDateInstance();
	int fixedHolidaysIndexes[] = { 1, 9, 10, 11, 12, 13, 14 };
	for( int i=0; i<fixedHolidaysIndexes.length; i++ ){
	    Holiday holiday = (Holiday)holidays.get(fixedHolidaysIndexes[i]);
	    String dateString = dateFormat.format(holiday);
	    fixedHolidays.add( new String[]{ dateString, holiday.getName() });
	}
	return fixedHolidays;
    }

    /**
     * Element 0 is the selected calendar date and element 1 the name of the selected combo entry,
     * which is the placeholder name when that day has no holiday; element 2 is not set.
     */
    public String[] getHolidayStrings(){
	String holiday[] = new String[3];
	DateFormat dateFormat = DateFormat.getDateInstance();
	holiday[0] = dateFormat.format( getCalendar().getTime());
	Holiday day = (Holiday)holidays.get(holidayField.getSelectedIndex());
	holiday[1] = day.getName();
	return holiday;
    }
	
	/**
	 * Returns the placeholder Holiday when the combo shows index 0.
	 */
	public Holiday getHoliday(){
	Holiday day = (Holiday)holidays.get(holidayField.getSelectedIndex());
	return day;
    }
    
    
}
