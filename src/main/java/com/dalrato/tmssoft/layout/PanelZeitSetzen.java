/*
 * Shows and edits the clock and daylight-saving settings of one door device, and moves them
 * between the screen, the database table Zeit and the device. loadData and saveData fill and store
 * the widgets. getTelegram and sendData encode them into a frame of type 84. The HoleUhr thread
 * reads the device clock, and setFromTelegram decodes the reply back into the widgets on the Swing
 * thread. The fields shownTime, summerTime and winterTime hold the state the widgets display, and
 * a one-second timer keeps shownTime ticking. Two snapshots feed change detection: the _Old fields
 * for saving and the _Sent fields for sending. Widgets must exist before buildPanel runs, and
 * buildPanel must run before showAZ, which toggles the warning panel and the real-time button it
 * creates.
 */
package com.dalrato.tmssoft.layout;

import GUI.Globals;

import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.inputfield.Item;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.panel.dialogs.CalendarBox;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadTelegramGClock;
import com.dalrato.tmssoft.thread.ThreadTelegramT;
import com.dalrato.tmssoft.thread.TmsTimer;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DateAndTime;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.BufferedWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * The panel is its own ActionListener for the three calendar buttons and the six formula combo
 * boxes, so actionPerformed tells them apart by event source.
 */
public class PanelZeitSetzen extends PanelDisplay implements PanelParameterInterface, ActionListener {

	public static class BierComparator implements Comparator<JPanel> {
		@Override
		public int compare(JPanel b1, JPanel b2) {		
			return 1;
		}
	}

	/**
	 * getFrameType returns this value, setFromTelegram rejects reply frames of any other type, and
	 * getTelegram builds its outgoing telegram with the same 84.
	 */
	protected final int frameType = 84;
	/**
	 * Starts at 0. TimeReadListener1 sets it to 1 and TimeReadListener2 sets it to 2 before a read
	 * thread starts; the decoding of the reply then fills the door clock fields (1) or the
	 * daylight-saving dates (2).
	 */
	private int option = 0;
	public LocalDate Geraetedatum;	
	private JButton readTimeButton1;
	private JButton readTimeButton2;
	private JButton sendRealTimeButton;
	private JButton sendTimeButton;
	private JLabel warning;
	private JLabel warning1;
	private JPanel warningPanel;

	/**
	 * While true, getTelegram returns null. showAZ sets it to the negation of useSysDef, and
	 * TimeSendListener clears it only around its own getTelegram call.
	 */
	private boolean sendStoped;
	/**
	 * The SendBox currently open; the send and read listeners compare an event's source with it to
	 * tell dialog results from button clicks.
	 */
	private SendBox sendTime = null;
	private Color redButton=new Color(255, 128, 128);
	/**
	 * Epoch milliseconds of the daylight-saving start and end dates; 0 means unset and is replaced
	 * by the default dates in saveData.
	 */
	private long summerTime = 0;
	private long winterTime = 0;
	
	public JCheckBox useSysDef;
	/**
	 * The *_Old values are the state at the last load or save (updateLastValue) and feed
	 * testChanged; the *_Sent values are the state at the last confirmed send (updateSentValue)
	 * and feed testSent.
	 */
	private boolean useSysDef_Old;
	public JCheckBox useDST;
	private boolean useDST_Old;
	private boolean useDST_Sent;
	public JCheckBox useDSTDef;
	private boolean useDSTDef_Old;
	private JTextField stDateField;
	private String stDateField_Old = "";
	private String stDateField_Sent = "";
	private JLabelBlack stDateLabel;
	private JTextField wtDateField;
	private String wtDateField_Old;
	private String wtDateField_Sent = "";
	private JLabelBlack wtDateLabel;
	public JTextField dateField,  doorDateField;
	private JLabelBlack aDateLabel, doorDateLabel;
	public JTextField timeField, doorTimeField;
	private JLabelBlack aTimeLabel, doorTimeLabel;
	/**
	 * Passed as the time argument to ThreadTelegramT in sendData.
	 */
	private long ct;
	/**
	 * Fires once per second into monTimeListener; FListener stops it while the date or time field
	 * has focus and restarts it after a valid edit.
	 */
	public TmsTimer setTimeField = new TmsTimer(1000, new monTimeListener(),"Timer PanelZeiSetzen");
	private PanelZeitSetzen thisComponent;
	/**
	 * az serves only as a helper for date strings and default dates; shownTime is the time shown
	 * in dateField and timeField and the time sent when the system clock is not used.
	 */
	public DateAndTime az, shownTime;	
	private DoorDeviceAddress door = null;
	private static final Font FONT = Defines.TMS_FONT_12;
	/**
	 * Placeholders shown when no value is known; SendTime and monTimeListener test for them to
	 * detect "no value".
	 */
	private static final String NULL_DATE = "__.__.____";
	private static final String NULL_TIME = "__:__:__";
	private TmsButton bsButton;
	private TmsButton esButton;
	private TmsButton dateButton;
	public JCheckBox useFormel;
	/**
	 * Each side's formula, index and day boxes are packed into one byte: day in bits 1-0, index in
	 * bits 3-2, formula selection plus one in bits 7-4 (see getFormelHex and setFormelItems).
	 */
	private JComboBox<Item> monFormelStart;
	private JComboBox<MyItem> monIndexStart;
	private JComboBox<MyItem> monDayStart;
	private JLabelBlack labelMonStart;
	private JComboBox<Item> monFormelEnd;
	private JComboBox<MyItem> monIndexEnd;	
	private JComboBox<MyItem> monDayEnd;
	private JLabelBlack labelMonEnd;
	private int monFormelStart_old;
	private int monIndexStart_old;
	private int monDayStart_old;
	private int monFormelEnd_old;
	private int monIndexEnd_old;
	private int monDayEnd_old;
	private int monFormelStart_sent;
	private int monIndexStart_sent;
	private int monDayStart_sent;
	private int monFormelEnd_sent;
	private int monIndexEnd_sent;
	private int monDayEnd_sent;
	private boolean useFormel_old;
	private boolean useFormel_sent;


	public PanelZeitSetzen(DoorDeviceAddress door) {			
		thisComponent = this;
		this.door = door; 
		sendStoped = false;
		az = new DateAndTime(); shownTime = new DateAndTime();
				
		// Widgets are created before buildPanel because the panel builders add and size them.
		stDateField = new JTextField(); wtDateField = new JTextField();
		timeField = new JTextField(NULL_TIME); dateField = new JTextField(NULL_DATE);
		doorDateField = new JTextField(NULL_DATE); doorTimeField = new JTextField(NULL_TIME);		
		doorDateLabel = new JLabelBlack(ReadIni.getText(974));
		doorTimeLabel = new JLabelBlack(ReadIni.getText(975));
		wtDateLabel = new JLabelBlack(ReadIni.getText(362));
		stDateLabel = new JLabelBlack(ReadIni.getText(361));
		aDateLabel = new JLabelBlack(ReadIni.getText(363));
		aTimeLabel = new JLabelBlack(ReadIni.getText(364));

		useSysDef = new JCheckBox(ReadIni.getText(354));
		useDST = new JCheckBox(ReadIni.getText(360));
		useDSTDef = new JCheckBox(ReadIni.getText(359));		
		Color color = new Color(168, 0, 84);
		useDSTDef.setForeground(color);
		useDSTDef.setToolTipText(ReadIni.getText(389));
		useSysDef.setForeground(color);
		useSysDef.setToolTipText(ReadIni.getText(389));		

		useSysDef.setFont(FONT);
		useDST.setFont(FONT);
		useDSTDef.setFont(FONT);		
		// useDST and useDSTDef share one listener, because either change requires showSZ to
		// re-evaluate visibility and the default dates.
		useDST.addActionListener(new DSTDefListener());
		useSysDef.addActionListener(new SysDefListener()); 
		useDSTDef.addActionListener(new DSTDefListener());
		dateField.addFocusListener(new FListener());
		timeField.addFocusListener(new FListener());		
		// The start and end date fields accept no typing; they change only through the calendar
		// buttons, loadData, calcSummerTime or a device reply.
		stDateField.setEditable(false); wtDateField.setEditable(false);
		stDateField.addFocusListener(new FListener());
		wtDateField.addFocusListener(new FListener());	
		
		sendTimeButton = new JButton(ReadIni.getText(1081)); 
		sendTimeButton.addActionListener(new TimeSendListener());
		readTimeButton1 = new JButton(ReadIni.getText(6233)); 
		readTimeButton1.addActionListener(new TimeReadListener1());
		
		readTimeButton2 = new JButton(ReadIni.getText(8729)); 
		readTimeButton2.addActionListener(new TimeReadListener2());	
		
		bsButton = makeButton();	
		esButton = makeButton();	
		dateButton = makeButton();
		useFormel = new JCheckBox(ReadIni.getText(6381));
		useFormel.addActionListener(new UseFormel());
		
		labelMonStart = new JLabelBlack(ReadIni.getText(6377));
		labelMonEnd = new JLabelBlack(ReadIni.getText(6380));
		// Text ids become combo items whose value is their position; the code reads
		// getSelectedIndex, so item order defines the encoded bits.
		int[] texte = {373, 372, 371, 6372};
		this.monDayStart=makeSchaltBox_II(texte);
		this.monDayEnd=makeSchaltBox_II(texte);
		monDayStart.addActionListener(this);
		monDayEnd.addActionListener(this);
	
		texte = new int[] {6373, 6374, 6375, 6376};
		this.monIndexStart=makeSchaltBox_II(texte);
		this.monIndexEnd=makeSchaltBox_II(texte);
		monIndexStart.addActionListener(this);
		monIndexEnd.addActionListener(this);
		
		texte = new int[] {6373, 6374, 6375, 6376};
		// The formula choices come from value list 38 of CBStringsValues; setFormelItems subtracts
		// one from the stored nibble to get the index here.
		monFormelStart =new JComboBox<Item>(CBStringsValues.getItems(38, 0,null).getCbModel());
		monFormelEnd = new JComboBox<Item>(CBStringsValues.getItems(38, 0,null).getCbModel());
		monFormelStart.addActionListener(this);
		monFormelEnd.addActionListener(this);
		
		buildPanel();
		// The timer starts after buildPanel so that its first tick finds the date and time fields
		// in place.
		setTimeField.startTimer();		
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
		
	}	
	
	
	
	/**
	 * Builds a combo box whose item values equal their positions, with labels taken from the given
	 * text ids.
	 */
	private JComboBox<MyItem> makeSchaltBox(int[] texte) {
		ArrayList<MyItem> items = new ArrayList<MyItem>();
		for (int i = 0; i < texte.length; i++) {			
			MyItem item = new MyItem(ReadIni.getText(texte[i]), i);
			items.add(item);
		}
		JComboBox<MyItem> ret = new JComboBox<MyItem>(new Vector<MyItem>(items));
		return ret;
	}
	
	/**
	 * Combo item pairing a display label with its position; toString returns the label so
	 * JComboBox renders it directly.
	 */
	private class MyItem{
		private String text;
		private int value;
		public MyItem(String text, int value) {
			super();
			this.text = text;
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		public void setValue(int value) {
			this.value = value;
		}
		@Override
		public String toString() {
			return text;
		}		
	}
	
	private JComboBox<MyItem> makeSchaltBox_II(int[] texte) {
		ArrayList<MyItem> items = new ArrayList<MyItem>();
		for (int i = 0; i < texte.length; i++) {			
			MyItem item = new MyItem(ReadIni.getText(texte[i]), i);
			items.add(item);
		}
		JComboBox<MyItem> ret = new JComboBox<MyItem>(new Vector<MyItem>(items));
		return ret;
	}

	/**
	 * Every calendar button registers this panel as listener, so actionPerformed distinguishes
	 * them by comparing the source with bsButton, esButton and dateButton.
	 */
	private TmsButton makeButton() {
		TmsButton ret = new TmsButton(Defines.CAL_1_DAY);
		ret.setToolTipText(ReadIni.getText(4726));
		ret.setPreferredSize(new Dimension(25,20));
		ret.setMaximumSize(new Dimension(25,20));
		ret.setMinimumSize(new Dimension(25,20));
		ret.addActionListener(this);
		return ret;
	}

	/**
	 * Parses doorDateField with pattern dd.MM.yyyy and rebuilds it as a LocalDate, e.g.
	 * "05.03.2024" gives 2024-03-05. The placeholder "__.__.____" or text in another layout throws
	 * ParseException, which is printed, and null is returned. SimpleDateFormat is lenient by
	 * default, so "31.02.2024" rolls over to 2024-03-02.
	 */
	public LocalDate getGeräteDatum() {
		LocalDate dp = null;
		DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
		try {			
			Date d = (Date)format.parse(doorDateField.getText());
			if (d != null) {
				int DateYear,DateMonth,DateDay;
				DateYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(d));
				DateMonth = Integer.parseInt(new SimpleDateFormat("MM").format(d));
				DateDay = Integer.parseInt(new SimpleDateFormat("dd").format(d));
				dp = LocalDate.of(DateYear, DateMonth, DateDay);		
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dp;
	}

	
	/**
	 * Same parsing as getGeräteDatum, applied to the PC-side dateField.
	 */
	public LocalDate getDatum() {
		LocalDate dp = null;		
		DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
		try {			
			Date d = (Date)format.parse(dateField.getText());
			if (d != null) {
				int DateYear,DateMonth,DateDay;
				DateYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(d));
				DateMonth = Integer.parseInt(new SimpleDateFormat("MM").format(d));
				DateDay = Integer.parseInt(new SimpleDateFormat("dd").format(d));
				dp = LocalDate.of(DateYear, DateMonth, DateDay);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dp;
	}

	public Long getBeginnSommerzeit() {
		return summerTime;
	}

	/**
	 * Wrapping the value in a Date and calling getTime returns the same milliseconds; the field
	 * text is refreshed so the display follows.
	 */
	public void setBeginnSommerzeit(long lDateField) {
		Date dt = new Date(lDateField); 
		summerTime = dt.getTime();
		stDateField.setText(az.getStringDate(summerTime));
	}

	public Long getEndeSommerzeit() {
		return winterTime;
	}

	public void setEndeSommerzeit(long lDateField) {
		winterTime = lDateField; 
		wtDateField.setText(az.getStringDate(winterTime));
	}

	/**
	 * Each calendar button opens a calendar dialog at the current value and takes the date it
	 * returns. Combo box changes fall into the last branch and only report "isChanged".
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if (obj == bsButton) {
			// The dialog is seeded with the current start date; the date it returns replaces
			// summerTime and the field text.
			CalendarBox calendarBox = Tools.startCalendar( summerTime);			
			Date dt = calendarBox.getCalendar().getTime(); 
			summerTime = dt.getTime();
			stDateField.setText(az.getStringDate(summerTime));
			fireActionEvent(new ActionEvent(thisComponent,
					0, "isChanged"));
		} else if (obj == esButton) {
			CalendarBox calendarBox = Tools.startCalendar( winterTime);			
			Date dt = calendarBox.getCalendar().getTime(); 
			winterTime = dt.getTime();
			wtDateField.setText(az.getStringDate(winterTime));
			fireActionEvent(new ActionEvent(thisComponent,
					0, "isChanged"));
		} else if (obj == dateButton) {
			// The dialog starts at the shown time; only the date part is replaced, and timeField
			// keeps its text.
			CalendarBox calendarBox = Tools.startCalendar(shownTime.getTimeInMillis() );			
			Date dt = calendarBox.getCalendar().getTime(); 
			long date = dt.getTime();
			dateField.setText(az.getStringDate(date));
			// The chosen date is combined with the current time field. If the result does not
			// parse, shownTime keeps its previous value.
			Date x = shownTime.getDate(dateField.getText() + " " + timeField.getText());
			if (x != null) {
				shownTime = new DateAndTime(x);
			}
			fireActionEvent(new ActionEvent(thisComponent,
					0, "isChanged"));
		} else
			fireActionEvent(new ActionEvent(thisComponent,
					0, "isChanged"));
	}

	/**
	 * Returns false for a null telegram, a disabled panel, a foreign frame type, fewer than 11
	 * data bytes or unparsable clock fields. Otherwise it sets the DST checkbox from bytes 7 to
	 * 10, then chooses formula or date decoding, and with option 1 also fills the door clock
	 * fields.
	 */
	@Override
	public boolean setFromTelegram(TelegramFrame telegram) {
		boolean ret = true;
		if ((telegram != null)&& isEnabledExt()) {
			int tlgFrameType = telegram.getFrameTyp();
			if (tlgFrameType != getFrameType())
				return false;
			else if (telegram.getDataLength() < 11) {
				error.setError(3003, true);
				return false;
			}

			else if (testTelegramFormat(telegram)) {
				ret = true;
				if (isDstOn(telegram)) {
					boolean flag = true;
					useDST.setSelected(flag);
					updateDstItems(flag);

					// The formula form is only accepted for devices for which Tools.istScu returns
					// true; elsewhere the date decoding in setDstItems is used even if the marker
					// bytes are present.
					if (Tools.istScu(door.getGK()) && isFormelOn(telegram)) {
						useFormel.setSelected(true);
						setFormelItems(telegram);
						// updateDstItems runs again after useFormel changes, because it decides
						// between formula and date widgets from that checkbox.
						updateDstItems(flag);
					} else {
						useFormel.setSelected(false);
						ret = setDstItems(telegram);
						updateDstItems(flag);
					}

				} else {
					boolean flag = false;
					useDST.setSelected(flag);
					updateDstItems(flag);
				}

				// With option 2 the dates were already filled by setDstItems; only a clock read
				// (option 1) fills the door date and time fields.
				if (option == 1) {
					setTimeData(telegram);
				}
			} else
				ret = false;

			return ret;
		} else
			return false;
	}

	/**
	 * Reads the device clock from the hex string, where byte k occupies characters 3k+1 to 3k+2
	 * after a leading space. Bytes 0 to 4 are second, minute, hour, day and month, byte 6 is the
	 * year after 2000, and byte 5 is skipped. Each pair is parsed as a decimal number. For example
	 * " 30 15 09 24 12 xx 23" gives 24.12.2023 09:15:30.
	 */
	private void setTimeData(TelegramFrame telegram) {
		String sb = telegram.getDataHexString();
		GregorianCalendar gregorianCalendar = new GregorianCalendar();

		int second, minute, hour, date, month, year;
		year = 2000;
		// If a pair does not parse, set is never reached and the calendar keeps the current PC
		// time, which is then shown in the door fields.
		try {
			year += Integer.parseInt(sb.substring(19, 21));
			second = Integer.parseInt(sb.substring(1, 3));
			minute = Integer.parseInt(sb.substring(4, 6));
			hour = Integer.parseInt(sb.substring(7, 9));
			date = Integer.parseInt(sb.substring(10, 12));
			month = Integer.parseInt(sb.substring(13, 15)) - 1; // minus 1 for
																// JAVA
			gregorianCalendar.set(year, month, date, hour, minute, second);
		} catch (Exception e) {
			error.setError(3003, true);
		}
		// Formats with the default locale's styles, so the text may not match the dd.MM.yyyy
		// pattern that getGeräteDatum parses.
		DateFormat dateFormat = DateFormat.getDateInstance();
		String datum = dateFormat.format(gregorianCalendar.getTime());
		dateFormat = DateFormat.getTimeInstance();
		String zeit = dateFormat.format(gregorianCalendar.getTime());
		doorDateField.setText(datum);
		doorTimeField.setText(zeit);

	}

	/**
	 * Returns true when the six clock pairs parse as integers and false, with error 3003, when one
	 * does not or the string is too short. The calendar is only built to run the parse;
	 * GregorianCalendar is lenient, so a value such as month 13 still passes.
	 */
	private boolean testTelegramFormat(TelegramFrame telegram) {
		boolean ret = true;
		int second, minute, hour, date, month, year;
		year = 2000;
		String sb = telegram.getDataHexString();
		GregorianCalendar gregorianCalendar = null;
		try {
			year += Integer.parseInt(sb.substring(19, 21));
			second = Integer.parseInt(sb.substring(1, 3));
			minute = Integer.parseInt(sb.substring(4, 6));
			hour = Integer.parseInt(sb.substring(7, 9));
			date = Integer.parseInt(sb.substring(10, 12));
			month = Integer.parseInt(sb.substring(13, 15)) - 1; // minus 1 for
																// JAVA
			gregorianCalendar = new GregorianCalendar(year, month, date, hour,
					minute, second);
		} catch (Exception e) {
			error.setError(3003, true);
			ret = false;
		}
		return ret;
	}

	/**
	 * Parses the clock as testTelegramFormat does. With option 2 it also reads bytes 7 to 10 as
	 * start day, start month, end day and end month, and dates both in the clock's year. For
	 * example year 2023 with " 26 03 29 10" gives 26.03.2023 and 29.10.2023 at local midnight. Any
	 * other option writes the clock into the door fields instead.
	 */
	private boolean setDstItems(TelegramFrame telegram) {
		boolean ret = true;
		int second, minute, hour, date, month, year;
		year = 2000;
		String sb = telegram.getDataHexString();
		GregorianCalendar gregorianCalendar = null;
		
		// Datum
		try {
			year += Integer.parseInt(sb.substring(19, 21));
			second = Integer.parseInt(sb.substring(1, 3));
			minute = Integer.parseInt(sb.substring(4, 6));
			hour = Integer.parseInt(sb.substring(7, 9));
			date = Integer.parseInt(sb.substring(10, 12));
			month = Integer.parseInt(sb.substring(13, 15)) - 1; // minus 1 for
			// JAVA
			gregorianCalendar = new GregorianCalendar(year, month, date, hour,
					minute, second);

		} catch (Exception e) {
			error.setError(3003, true);
			ret = false;
		}

		// Sommersteit + Wintersteit
		if (ret) {
			
			if (option != 2) {
				
				DateFormat dateFormat = DateFormat.getDateInstance();
				String datum = dateFormat.format(gregorianCalendar.getTime());
				dateFormat = DateFormat.getTimeInstance();
				String zeit = dateFormat.format(gregorianCalendar.getTime());
				doorDateField.setText(datum);
				doorTimeField.setText(zeit);

			} else if (option == 2) {

				int dateSummer, monthSummer, dateWinter, monthWinter;
				// These parses sit outside the try, so a non-decimal pair here throws out of the
				// method instead of setting ret to false.
				dateSummer = Integer.parseInt(sb.substring(22, 24));
				monthSummer = Integer.parseInt(sb.substring(25, 27)); 
				dateWinter =Integer.parseInt(sb.substring(28, 30)); 
				monthWinter = Integer.parseInt(sb.substring(31, 33)); 
				
				
				summerTime = getDate(year, monthSummer-1, dateSummer).getTime();
				stDateField.setText(az.getStringDate(summerTime));
				winterTime = getDate(year, monthWinter-1, dateWinter).getTime();
				wtDateField.setText(az.getStringDate(winterTime));
			}
		}

		return ret;
	}

	/**
	 * Byte 8 encodes the start formula and byte 10 encodes the end formula, reversing
	 * getFormelHex. For example 0x36 gives formula index 3-1=2, index (0x36>>2)&3=1 and day
	 * 0x36&3=2. A formula nibble of 0 gives index -1, which JComboBox treats as clearing the
	 * selection.
	 */
	private void setFormelItems(TelegramFrame telegram) {
		
		// summer time
		int a =telegram.getDataByteAt(8);
		monFormelStart.setSelectedIndex(((a >> 4) & 0xf)-1);
		monIndexStart.setSelectedIndex((a >> 2) & 0x3);
		monDayStart.setSelectedIndex((a & 0x3));
		
		
		// winter time
		a =telegram.getDataByteAt(10);
		monFormelEnd.setSelectedIndex(((a >> 4) & 0xf)-1);
		monIndexEnd.setSelectedIndex((a >> 2) & 0x3);
		monDayEnd.setSelectedIndex((a & 0x3));

	}

	/**
	 * Daylight saving counts as on only when all four bytes 7 to 10 are nonzero; getTelegram
	 * writes " 00 00" twice when DST is off. The non-short-circuit & evaluates every byte.
	 */
	private boolean isDstOn(TelegramFrame telegram) {		
		boolean ret = false;
		ret = ((telegram.getDataByteAt(7) != 0) & (telegram.getDataByteAt(8) != 0)
				& (telegram.getDataByteAt(9) != 0) & (telegram.getDataByteAt(10) != 0)) ? true
				: false;
		return ret;
	}
	
	/**
	 * Formula mode is marked by 0xff in bytes 7 and 9, the " FF" prefixes that getFormelHex puts
	 * before each formula byte.
	 */
	private boolean isFormelOn(TelegramFrame telegram) {
		boolean ret = false;
		ret = ((telegram.getDataByteAt(7) == 0xff) & (telegram.getDataByteAt(9) == 0xff)) ? true
				: false;
		return ret;
	}
	
	/**
	 * The month is zero-based, as GregorianCalendar expects, and the time is local midnight.
	 */
	private Date getDate(int year, int month, int date) {

		GregorianCalendar gregorianCalendar = new GregorianCalendar(year,
				month, date);
		return gregorianCalendar.getTime();
	}

	/**
	 * Packs the three selections into one byte and prefixes the " FF" marker. For example formula
	 * index 2, index 1 and day 2 give 2 | 4 | 48 = 54 = 0x36.
	 */
	private String getFormelHex(JComboBox<?> formel, JComboBox<?> index, JComboBox<?> day) {
		int x = day.getSelectedIndex() | (index.getSelectedIndex() << 2) | ((formel.getSelectedIndex() + 1) << 4);
		return " FF" + Tools.getHexOneByte(x);
	}

	/**
	 * Runs setFromTelegram on the Swing event thread and waits for it, because it changes widgets.
	 * The one-element array carries the result out of the lambda. If invokeAndWait throws, the
	 * error is recorded and false is returned. It must not be called from the event thread itself;
	 * HoleUhr calls it from its own thread.
	 */
	private boolean setFromTelegramOnEdt(TelegramFrame telegram) {
		final boolean[] ret = new boolean[1];
		try {
			SwingUtilities.invokeAndWait(() -> ret[0] = setFromTelegram(telegram));
		} catch (Exception e) {
			error.setError(e, false);
		}
		return ret[0];
	}

	/**
	 * Runs only when the panel is enabled and setAll is true, and returns true in every case.
	 * Address 0 falls back to the standard door's address. The first matching row sets the
	 * checkboxes and formula boxes. The stored dates are taken only when the default option is
	 * off; otherwise calcSummerTime recomputes them. A null column makes equalsIgnoreCase throw,
	 * and the generic catch records it, leaving earlier settings applied.
	 */
	@Override
	public boolean loadData(DoorDeviceAddress door, boolean setIsChanged, boolean setAll) {
		
		if (this.isEnabled()& setAll) {
			int address = door.getAddressInt();
			if(address == 0){				
				DoorDeviceAddress standardDoor = sql.getStandardDoor(door);
				if(standardDoor != null) address = standardDoor.getAddressInt();
			}

			Statement stmt = FastSQL.getStatement();
			try {
				ResultSet rs = sql.getResultSet(stmt, "SELECT * FROM Zeit WHERE Adresse =" + address);
				if (rs.next()) {
					useSysDef.setSelected(rs.getString("useSysDef").equalsIgnoreCase("T"));
					useDSTDef.setSelected(rs.getString("useDSTDef").equalsIgnoreCase("T"));
					useDST.setSelected(rs.getString("useDST").equalsIgnoreCase("T"));
					if (useDSTDef.isSelected() == false) {
						summerTime = rs.getLong("StartSummertime");
						winterTime = rs.getLong("EndSummertime");
					}

					useFormel.setSelected(rs.getString("useFormel").equalsIgnoreCase("1"));
					monFormelStart.setSelectedIndex(rs.getInt("monFormelStart"));
					monIndexStart.setSelectedIndex(rs.getInt("monIndexStart"));
					monDayStart.setSelectedIndex(rs.getInt("monDayStart"));
					monFormelEnd.setSelectedIndex(rs.getInt("monFormelEnd"));
					monIndexEnd.setSelectedIndex(rs.getInt("monIndexEnd"));
					monDayEnd.setSelectedIndex(rs.getInt("monDayEnd"));
				}
			} catch (Exception e) {
				error.setError(e, false);
			}
			FastSQL.releaseStatement(stmt);

			// Recompute dates first, then refresh DST visibility, then the time area, then formula
			// versus date widgets, because each step reads checkbox states set by the query.
			calcSummerTime();
			showSZ();
			showAZ();

			updateDstItems(useDST.isSelected());

			if (setIsChanged) {
				fireActionEvent(new ActionEvent(this, 0, "isChanged"));
			}
		}
		return true;
	}

	/**
	 * Stores the widgets with an UPDATE, so a door without a Zeit row gains none. With DST off
	 * both dates are zeroed and then replaced by the default dates that calcSummerTime also uses.
	 * On success updateLastValue logs changes and refreshes the _Old snapshot. On failure it
	 * returns false and leaves the snapshot, so testChanged keeps reporting a change.
	 */
	@Override
	public boolean saveData(DoorDeviceAddress door) {
		int address = door.getInt();

		if (!useDST.isSelected()) {
			summerTime = 0; winterTime = 0;
		}
		if (summerTime == 0) summerTime = az.getMillisOfLastSunday(2);
		if (winterTime == 0) winterTime = az.getMillisOfLastSunday(9);

		Statement stmt = FastSQL.getStatement();
		try {			
			String query = " UPDATE Zeit SET " 
					+ " useSysDef = '" + (useSysDef.isSelected() ? 'T' : 'F') + "'," 
					+ " useDSTDef = '" + (useDSTDef.isSelected() ? 'T' : 'F') + "',"
					+ " useDST = '" + (useDST.isSelected() ? 'T' : 'F') + "'," 
					+ " StartSummertime =" + summerTime + ","
					+ " EndSummertime = " + winterTime + "," 
					+ " useFormel = '" + (useFormel.isSelected() ? '1' : '0') + "'," 
					+ " monFormelStart = '" + monFormelStart.getSelectedIndex() + "'," 
					+ " monIndexStart = '" + monIndexStart.getSelectedIndex() + "'," 
					+ " monDayStart = '" + monDayStart.getSelectedIndex() + "'," 
					+ " monFormelEnd = '" + monFormelEnd.getSelectedIndex() + "'," 
					+ " monIndexEnd = '" + monIndexEnd.getSelectedIndex() + "'," 
					+ " monDayEnd = '" + monDayEnd.getSelectedIndex() + "'" 
					+ " WHERE Adresse =" + address;
			FastSQL.executeUpdate(query);
		} catch (Exception e) {
			error.setError(e, false);
			FastSQL.releaseStatement(stmt);
			return false;
		}
		FastSQL.releaseStatement(stmt);
		updateLastValue(true);
		return true;
	}

	/**
	 * Encodes the DST parts as getTelegram does: formula bytes, plain dates, or " 00 00" each when
	 * DST is off. It then runs ThreadTelegramT and polls every 50 ms until that thread stops,
	 * blocking the caller, and returns true regardless of the answer.
	 */
	public boolean sendData(DoorDeviceAddress door) {

		DateAndTime dateSz = new DateAndTime(summerTime);
		DateAndTime datelWz = new DateAndTime(winterTime);		
		String hSz, hWz;

		if (useDST.isSelected() && this.useFormel.isSelected()) {
			int x = 0;
			int a = monDayStart.getSelectedIndex(); //Tag
			int b = monIndexStart.getSelectedIndex() << 2; //Bit 3,2
			int c = (monFormelStart.getSelectedIndex() + 1) << 4; //Bit 7-4
			x = a | b | c;
			
			hSz = " FF" + Tools.getHexOneByte(x);
			
			x = 0;
			
			a = monDayEnd.getSelectedIndex(); //Tag
			b = monIndexEnd.getSelectedIndex() << 2; //Bit 3,2
			c = (monFormelEnd.getSelectedIndex() + 1) << 4; //Bit 7-4
			x = a | b | c;
			
			hWz = " FF" + Tools.getHexOneByte(x);							

		} else if (useDST.isSelected() && !useFormel.isSelected()) {
			hSz = dateSz.getHexDate();
			hWz = datelWz.getHexDate();
		} else {
			
			hSz = " 00 00";
			hWz = " 00 00";
		}
		tSend = new ThreadTelegramT(door, ct, hSz, hWz);
		tSend.start();
		while (tSend.isRunning()) {
			getSomeSleep(50);
		}
		return true;
	}

	@Override
	public int getFrameType() {
		return frameType;
	}

	/**
	 * Builds one telegram of type 71 with data " 01" and counter 1 and records it through
	 * sql.setTelegramToDb; on an exception the stack trace is printed and the array slot stays
	 * null.
	 */
	public Telegram[] getPolingDateTelegram(DoorDeviceAddress door) {
		Telegram[] telegrams = new Telegram[1];
		String data = " 01"; //$NON-NLS-1$
		try {
			telegrams[0] = new Telegram(door, 71);
			int counter = 1;
			telegrams[0].setLfNr(sql.setTelegramToDb(data, door, 71, counter));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return telegrams;
	}

	/**
	 * Returns null without building anything for ES_ED doors, while sendStoped is set, for TMS
	 * devices with firmware below 2.0, and in only-new-parameter mode when testSent finds nothing
	 * changed. It also returns null when building or recording the telegram fails.
	 */
	@Override
	public Telegram[] getTelegram(DoorDeviceAddress value) {

		door = value;
		Telegram[] telegrams = null;
		Date date;
		if (door.isES_ED() || (sendStoped) ) return telegrams; // Abbruch!
		else if (door.istTms() && (value.getFirmwareVersion() < 2.0))	return telegrams;
		else if(door.getOnlyNewParam()&!this.testSent())return telegrams;
		// The door clock fields are reset because the values read earlier no longer describe the
		// device once new time data goes out.
		doorDateField.setText(NULL_DATE);
		doorTimeField.setText(NULL_TIME);
		telegrams = new Telegram[1];
		
		// With the system clock option the current PC time is taken and shownTime is reset to it;
		// otherwise the shown date and time fields are parsed.
		if (useSysDef.isSelected()) {
			shownTime = new DateAndTime();
			date = shownTime.getTime();			
		} else {			
			date = shownTime.getDate(dateField.getText() + " " + timeField.getText());
		}
		DateAndTime dateSz = new DateAndTime(summerTime);
		DateAndTime datelWz = new DateAndTime(winterTime);		
		String hSz, hWz;

		if (useDST.isSelected() && this.useFormel.isSelected()) {					
			
			int x = 0;
			int a = monDayStart.getSelectedIndex(); //Tag
			int b = monIndexStart.getSelectedIndex() << 2; //Bit 3,2
			int c = (monFormelStart.getSelectedIndex() + 1) << 4; //Bit 7-4
			x = a | b | c;
						
			hSz = " FF" + Tools.getHexOneByte(x);		
			
			x = 0;			
			a = monDayEnd.getSelectedIndex(); //Tag
			b = monIndexEnd.getSelectedIndex() << 2; //Bit 3,2
			c = (monFormelEnd.getSelectedIndex() + 1) << 4; //Bit 7-4
			x = a | b | c;						
			hWz = " FF" + Tools.getHexOneByte(x);

		} else if (useDST.isSelected() && !useFormel.isSelected()) {
			hSz = dateSz.getHexDate();
			hWz = datelWz.getHexDate();
		} else {
			hSz = " 00 00";
			hWz = " 00 00";
		}

		DateAndTime lTime = new DateAndTime(date);
		// Clock data comes first and the start and end parts follow, so on the reply side the DST
		// parts are bytes 7 to 10, as isDstOn, isFormelOn and setFormelItems read them.
		String data = lTime.getHexTime() + lTime.getHexDate() + lTime.getHexDayOfWeek()
				+ lTime.getHexYear(); 
		data = data+hSz+hWz;
		try {
			telegrams[0] = new Telegram(door, 84);
			telegrams[0].setLfNr(sql.setTelegramToDb(data, door, 84));

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
			telegrams = null;
		} catch (Exception e) {
			error.setError(e, true);
			telegrams = null;
		}
		return telegrams;
	}

	/**
	 * Holds the explicit send button, coloured red, with two warning lines; showAZ shows the whole
	 * panel only while the system clock option is off.
	 */
	private JPanel warningPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0)); 
		panel.setBackground(Defines.PANEL_BACKGROUND);
		panel.setPreferredSize(new Dimension(750, 130));
		panel.setBorder(BorderFactory.createTitledBorder(ReadIni.getText(972)));
		warning = new JLabel(ReadIni.getText(1082));		
		warning.setPreferredSize(new Dimension(650,25));
		warning.setForeground(Color.red);
		warning1=new JLabel(ReadIni.getText(1083));		
		warning1.setPreferredSize(new Dimension(650,45));
		warning1.setForeground(Color.red);
		panel.add(warning);
		panel.add(warning1);
		sendTimeButton.setBackground(redButton);
		panel.add(sendTimeButton);
		return panel;
	}

	/**
	 * dateField is not editable, so the date changes through dateButton; timeField starts disabled
	 * and showAZ enables it when the system clock option is off. sendRealTimeButton is created
	 * here, which is why showAZ, which hides it, must run after buildPanel.
	 */
	private JPanel DateTime_TMSSoft() {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 6));
		p.setBackground(Defines.PANEL_BACKGROUND);
		p.setBorder(new TmsTitledBorder(ReadIni.getText(357)));
		dateField .setPreferredSize(new Dimension(120,25));
		dateField .setEditable(false);
		aDateLabel.setPreferredSize(new Dimension(200,25));
		aDateLabel.setEnabled(false);
		timeField .setPreferredSize(new Dimension(120,25));
		timeField .setEnabled(false);
		aTimeLabel.setPreferredSize(new Dimension(200,25));
		aTimeLabel.setEnabled(false);
		sendRealTimeButton=new JButton(ReadIni.getText(9110));
		sendRealTimeButton.addActionListener(new TimeSendRealTimeListener());
		p.add(dateField);	p.add(dateButton);
		p.add(aDateLabel);	p.add(timeField);
		p.add(aTimeLabel);	p.add(sendRealTimeButton);
		p.setPreferredSize(new Dimension(480,130));
		return p;
	}

	private JPanel Settings_TMSSoft() {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		JLabelBlack info=new JLabelBlack();
		info.setText(ReadIni.getText(9346));
		info.setPreferredSize(new Dimension(440, 70));
		p.setBackground(Defines.PANEL_BACKGROUND);
		p.setBorder(new TmsTitledBorder(ReadIni.getText(8728)));
		p.add(useSysDef);
		p.add(info);
		p.setPreferredSize(new Dimension(480,140));
		return p;
	}

	/**
	 * Read-only display of the device's clock; readTimeButton1 starts a clock read with option 1.
	 */
	private JPanel DateTime_Door() {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		p.setBackground(Defines.PANEL_BACKGROUND);
		p.setBorder(new TmsTitledBorder(ReadIni.getText(8727)));
		doorDateField.setPreferredSize(new Dimension(120,25));
		doorDateField.setEnabled(false);
		doorDateLabel.setPreferredSize(new Dimension(120,25));
		doorDateLabel.setEnabled(false);
		doorTimeField.setPreferredSize(new Dimension(120,25));
		doorTimeField.setEnabled(false);
		doorTimeLabel.setPreferredSize(new Dimension(120, 25));
		doorTimeLabel.setEnabled(false);
		p.add(doorDateField);	p.add(doorDateLabel);
		p.add(doorTimeField);	p.add(doorTimeLabel);
		p.add(readTimeButton1);
		p.setPreferredSize(new Dimension(270,280));
		return p;
	}
	
	/**
	 * Shows or hides the date-based DST widgets as a group; updateDstItems and UseFormel call it
	 * with the opposite flag to showFormelItems.
	 */
	private void showDstItems(boolean aFlag){	
		stDateField.setVisible(aFlag);
		bsButton.setVisible(aFlag);
		stDateLabel.setVisible(aFlag);	
		wtDateField.setVisible(aFlag);
		esButton.setVisible(aFlag);
		wtDateLabel.setVisible(aFlag);			
		useDSTDef.setVisible(aFlag);
		readTimeButton2.setVisible(aFlag);
	}

	/**
	 * Groups the DST checkboxes, the start and end date fields with their calendar buttons, and
	 * readTimeButton2, which reads the device's DST dates with option 2.
	 */
	private JPanel SummerTime_TMSSoft() {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		p.setBackground(Defines.PANEL_BACKGROUND);		
		p.setBorder(new TmsTitledBorder(ReadIni.getText(358)));
		useDST.setPreferredSize(new Dimension(400, 25));
		useDSTDef.setPreferredSize(new Dimension(400, 25));
		stDateField.setPreferredSize(new Dimension(120,25));
		stDateLabel.setPreferredSize(new Dimension(200, 25));
		wtDateField.setPreferredSize(new Dimension(120, 25));
		wtDateLabel.setPreferredSize(new Dimension(200, 25));
		p.add(useDST);
		p.add(useDSTDef);
		p.add(stDateField);	p.add(bsButton); p.add(stDateLabel);
		p.add(wtDateField);	p.add(esButton); p.add(wtDateLabel);
		p.add(readTimeButton2);
		p.setPreferredSize(new Dimension(480,190));
		return p;
	}
	
	private void showFormelItems(boolean aFlag){		
		labelMonStart.setVisible(aFlag);
		monFormelStart.setVisible(aFlag);
		monIndexStart.setVisible(aFlag);
		monDayStart.setVisible(aFlag);
		labelMonEnd.setVisible(aFlag);
		monFormelEnd.setVisible(aFlag);
		monIndexEnd.setVisible(aFlag);
		monDayEnd.setVisible(aFlag);
	}
	
	/**
	 * With DST on and the default option set, both dates are recomputed through
	 * az.getMillisOfLastSunday with 2 and 9. With DST on and the default option off, the stored
	 * values are only redisplayed. With DST off both fields show the placeholder, while summerTime
	 * and winterTime stay unchanged.
	 */
	private void calcSummerTime(){
		if (useDST.isSelected()) {
			if (useDSTDef.isSelected()) {
				summerTime = az.getMillisOfLastSunday(2);
				winterTime = az.getMillisOfLastSunday(9);
				stDateField.setText(az.getStringDate(summerTime));
				wtDateField.setText(az.getStringDate(winterTime));
			} else {
				stDateField.setText(az.getStringDate(summerTime));
				wtDateField.setText(az.getStringDate(winterTime));
			}
		} else {
			wtDateField.setText(NULL_DATE);
			stDateField.setText(NULL_DATE);
		}
	}

	/**
	 * warningPanel is kept in a field because showAZ toggles its visibility later.
	 */
	private void buildPanel() {
		addComponent(DateTime_TMSSoft(), 0, 0, 1, 1, 0.0, 0.0);
		addComponent(SummerTime_TMSSoft(), 0, 1, 1, 1, 0.0, 0.0);
		addComponent(Settings_TMSSoft(), 0, 2, 1, 1, 0.0, 0.0);
		addComponent(DateTime_Door(), 1, 0, 1, 3, 0.0, 0.0);
		warningPanel = warningPanel();
		addComponent(warningPanel, 0, 4, 2, 1, 0.0, 0.0);

	}

	/**
	 * Visibility follows useDST. The calendar buttons and date labels are enabled only when DST is
	 * on and the default option is off, and the default checkbox is enabled only with DST on.
	 * calcSummerTime then refreshes the date texts.
	 */
	private void showSZ(){
		boolean showfields = useDST.isSelected();
		stDateLabel.setVisible(showfields);
		wtDateLabel.setVisible(showfields);
		bsButton.setVisible(showfields);
		esButton.setVisible(showfields);
		useDSTDef.setVisible(showfields);
		stDateField.setVisible(showfields);	
		wtDateField.setVisible(showfields);
		readTimeButton2.setVisible(showfields);
		stDateLabel.setEnabled(!useDSTDef.isSelected()&useDST.isSelected());
		wtDateLabel.setEnabled(!useDSTDef.isSelected()&useDST.isSelected());
		bsButton.setEnabled(!useDSTDef.isSelected()&useDST.isSelected());
		esButton.setEnabled(!useDSTDef.isSelected()&useDST.isSelected());
		useDSTDef.setEnabled(useDST.isSelected());
		calcSummerTime();
	}

	/**
	 * Refreshes the shown date and time. With the system clock option set, manual editing and the
	 * warning panel with its send button are disabled. sendStoped becomes the negation of the
	 * option, so in manual mode getTelegram sends nothing unless TimeSendListener clears the flag
	 * for an explicit send.
	 */
	private void showAZ(){
		dateField.setText(shownTime.getStringDate());
		timeField.setText(shownTime.getStringTime());
		boolean flag = useSysDef.isSelected();		
		if (flag == true) {
			dateButton.setEnabled(false);
			aDateLabel.setEnabled(false);
			timeField.setEnabled(false);
			aTimeLabel.setEnabled(false);
			sendTimeButton.setVisible(false);
			warningPanel.setVisible(false);
		} else {
			dateButton.setEnabled(true);
			aDateLabel.setEnabled(true);
			timeField.setEnabled(true);
			aTimeLabel.setEnabled(true);
			sendTimeButton.setVisible(true);
			warningPanel.setVisible(true);
		}
		sendRealTimeButton.setVisible(false);
		sendStoped=!flag;
	}
	
	/**
	 * Shared by useDST and useDSTDef: either change re-evaluates visibility and dates and reports
	 * a change.
	 */
	class DSTDefListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			showSZ();
			fireActionEvent(new ActionEvent(thisComponent,
					0, "isChanged"));

		}

	}
	
	/**
	 * The formula checkbox appears only with DST on and a device for which Tools.istScu returns
	 * true. Formula boxes and date widgets are shown exclusively, depending on useFormel.
	 */
	private void updateDstItems(boolean flag){

		useFormel.setVisible(flag & Tools.istScu(door.getGK()));
		showFormelItems(flag & useFormel.isSelected());
		showDstItems(flag & !useFormel.isSelected());
	}

	/**
	 * Switching to the system clock resets shownTime to now before showAZ redisplays it; switching
	 * off keeps the last shown time as the starting point for manual editing.
	 */
	class SysDefListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (useSysDef.isSelected()) {
				shownTime = new DateAndTime();
			}
			showAZ();
			fireActionEvent(new ActionEvent(thisComponent,
					0, "isChanged"));

		}

	}

	/**
	 * Handles three cases. A "Send" event from the open SendBox records the sent snapshot and
	 * reports a change. "Send_Canceled" does nothing. Any other event, namely the send button,
	 * builds and shows a SendBox for this door's telegram.
	 */
	class TimeSendListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {

			if ((e.getSource() == sendTime)& (e.getActionCommand().equals("Send"))) {
				stDateField_Sent=stDateField.getText();
				wtDateField_Sent=wtDateField.getText();
				useDST_Sent=useDST.isSelected();
				updateSentValue();
				fireActionEvent(new ActionEvent(thisComponent,
						0, "isChanged"));				
				sendTime = null;

			}

			else if ((e.getSource() == sendTime)&(e.getActionCommand().equals("Send_Canceled"))) {
				return;
			}

			else {
				TelegramContainer tlgs[] = new TelegramContainer[1];
				TelegramContainer tlg = new TelegramContainer(door, " 05 00");
				// getTelegram returns null while sendStoped is true, so the flag is cleared just
				// for this call and set again afterwards, keeping other senders from picking up
				// the manual time.
				sendStoped = false;
				tlg.add(getTelegram(door));
				int tldNumber = tlg.getTlgNumber();
				CommunicationParam comParam;
				comParam = new CommunicationParam(door.getInt());
				// The timeout is looked up for the number of telegrams in the container through
				// CommunicationParam.
				int timeout = comParam.getTimeOut(tldNumber);
				tlg.setTimeout(timeout);
				sendStoped = true;
				tlgs[0] = tlg;

				sendTime = new SendBox(JOptionPane
						.getFrameForComponent(thisComponent), tlgs);

				sendTime.addActionListener(this);
				sendTime.setVisible(true);
				sendTime = null;
			}
		}
	}

	// ##################################################
	// echt Zeit senden!!
	// ###################################################

	class TimeSendRealTimeListener implements ActionListener {
		/**
		 * Parses the shown date and time, first with dd.MM.yyyy HH:mm:ss, then with dd/MM/yyyy
		 * hh:mm:ss (12-hour clock). If both fail, t stays 0, the epoch. The send then runs on a
		 * SendTime thread so the event thread stays free. In formula mode the two formula bytes
		 * replace the day and month parts taken from the date fields.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			long t = 0;
			SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
			try {
				Date d = f.parse(dateField.getText() + " " + timeField.getText());
				t = d.getTime();
			} catch (ParseException e1) {

				try {
					f = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
					Date d = f.parse(dateField.getText() + " "+ timeField.getText());
					t = d.getTime();
				} catch (ParseException e2) {
					e2.printStackTrace();
				}
				e1.printStackTrace();
			}
			SendTime sendtime = new SendTime(door, t, stDateField.getText(), wtDateField.getText());
			if (useDST.isSelected() && useFormel.isSelected()) {
				sendtime.sz = getFormelHex(monFormelStart, monIndexStart, monDayStart);
				sendtime.wz = getFormelHex(monFormelEnd, monIndexEnd, monDayEnd);
			}
			sendtime.start();
		}

	}

	// ##################################################
	// Neutrale Zeit lesen!!
	// ###################################################

	class TimeReadListener1 implements ActionListener {
		/**
		 * Ignores result events from the SendBox; a button click sets option 1 before starting the
		 * read thread, because the reply decoding checks option.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {

			if ((e.getSource() == sendTime)& (e.getActionCommand().equals("Send"))) 
				return;				
			else if ((e.getSource() == sendTime)& (e.getActionCommand().equals("Send_Canceled"))) 
				return;			
			else {
				option = 1;
				HoleUhr holeUhr = new HoleUhr(door);
				holeUhr.start();
			}
		}
	}

	// ##################################################
	// Sommer- / Winter- Zeit lesen!!
	// ###################################################

	class TimeReadListener2 implements ActionListener {
		/**
		 * Like TimeReadListener1, but option 2 makes setDstItems take the start and end dates from
		 * the reply.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {

			if ((e.getSource() == sendTime)& (e.getActionCommand().equals("Send"))) 
				return;
			else if ((e.getSource() == sendTime)& (e.getActionCommand().equals("Send_Canceled"))) 
				return;
			else {
				option = 2;
				HoleUhr holeUhr = new HoleUhr(door);
				holeUhr.start();
			}
		}
	}

	// ############################################################################
	// sende Thread extra damit nicht der Hauptthread belegt ist
	// ############################################################################

	private class SendTime extends Thread {

		private ThreadTelegramT gTlg = null;
		private DoorDeviceAddress door;
		private long t;
		String sz = "";
		String wz = "";

		/**
		 * Turns "dd.MM.yyyy" text into " DD MM" from characters 0-2 and 3-5, e.g. "26.03.2023"
		 * gives " 26 03". Empty text or the placeholder leaves " 00 00", the marker isDstOn reads
		 * as DST off.
		 */
		public SendTime(DoorDeviceAddress p_door, long time, String summertime, String wintertime) {
			door = p_door; 
			t = time;			
			sz =  " 00 00";
			wz =  " 00 00";
			if (!(summertime.isEmpty())) {
				if (!(summertime.equals(NULL_DATE))) {					
					String sz_day = summertime.substring(0, 2);
					String sz_month = summertime.substring(3, 5);
					sz =  " " + Globals.FillEmptySpace(sz_day, 2) + " " + Globals.FillEmptySpace(sz_month, 2);					
				}
			}
			if (!(wintertime.isEmpty())) {
				if (!(wintertime.equals(NULL_DATE))) {					
					String wz_day = wintertime.substring(0, 2);
					String wz_month = wintertime.substring(3, 5);
					wz = " " + Globals.FillEmptySpace(wz_day, 2) + " "+ Globals.FillEmptySpace(wz_month, 2);					
				}
			}
			setName("sendtime");
		}

		@Override
		public void run() {
			gTlg = new ThreadTelegramT(door, t, sz, wz);
			gTlg.start();
			// Polls every 100 ms until an answer object exists and either it is a real answer or
			// the send thread has stopped; only then is getAck read.
			while (gTlg.getAnswer() == null ||(gTlg.getAnswer().isAnswer() == false && gTlg.isRunning())) {
				warte(100);
			}
			if (gTlg.getAnswer().getAck())
				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
						ReadIni.getText(9204),
						ReadIni.getText(9195), JOptionPane.INFORMATION_MESSAGE);
			else
				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
						ReadIni.getText(9205),
						ReadIni.getText(9195), JOptionPane.WARNING_MESSAGE);

		}

		private void warte(int time) {
			try {
				sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	// ############################################################################
	// lese Thread
	// ############################################################################

	private class HoleUhr extends Thread {

		/**
		 * Thread that requests the device clock with data " 01" and hands an acknowledged reply to
		 * setFromTelegramOnEdt; every failure path shows the same warning text.
		 */
		private ThreadTelegramGClock gTlg = null;
		private DoorDeviceAddress door;

		public HoleUhr(DoorDeviceAddress p_door) {
			door = p_door;
			setName("holeUhrThread");
		}

		@Override
		public void run() {	
			
			String data = " 01";
			int counter = 0;			
			gTlg = new ThreadTelegramGClock(door, data, counter);
			gTlg.start();
			while (gTlg.getAnswer() == null
					|| (gTlg.getAnswer().isAnswer() == false && gTlg
							.isRunning())) {
				warte(100);				
			}
			// A missing acknowledgement, a missing telegram and a rejected telegram each lead to
			// the same warning; only a reply that setFromTelegram accepts gives the success
			// message.
			if (gTlg.getAnswer().getAck()) {
				TelegramFrame telegram = gTlg.getAnswer().getTelegram();
				if (telegram != null){
					if (!setFromTelegramOnEdt(telegram)) {
						JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
								ReadIni.getText(9207),
								ReadIni.getText(9195), JOptionPane.WARNING_MESSAGE);
					} else
						JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
								ReadIni.getText(9206),
								ReadIni.getText(9195), JOptionPane.INFORMATION_MESSAGE);
				}
				else
					JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
							ReadIni.getText(9207),
							ReadIni.getText(9195), JOptionPane.WARNING_MESSAGE);
			}
			else
				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
						ReadIni.getText(9207),
						ReadIni.getText(9195), JOptionPane.WARNING_MESSAGE);
		}

		private void warte(int time) {
			try {
				sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Also registered on the two DST date fields; for those, a focus loss only reports a change.
	 */
	class FListener implements FocusListener {
		@Override
		public void focusGained(FocusEvent e) {
			// The timer is stopped while the user edits, so the one-second tick does not overwrite
			// the typed text.
			if ((e.getSource() == timeField) || (e.getSource() == dateField))
				setTimeField.stopTimer();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Temporary focus changes, such as switching windows, are ignored.
			if (!e.isTemporary()) {
				Object obj = e.getSource();
				if (obj == dateField || obj == timeField) {
					Date date = shownTime.getDate(dateField.getText() + " " + timeField.getText());
					// Invalid date or time text pulls focus back to the field and leaves the timer
					// stopped until the text parses.
					if (date == null) {
						((JTextField) obj).requestFocus();
						return;
					}
					shownTime = new DateAndTime(date); setTimeField.startTimer();
				}
				fireActionEvent(new ActionEvent(thisComponent,
						0, "isChanged"));
			}
		}
	}

	@Override
	public boolean testRangeViolation() {
		return true;
	}

	/**
	 * Compares the widgets with the _Old snapshot and reports true when any differ; a disabled
	 * panel reports false. wtDateField_Old stays null until the first updateLastValue and is
	 * skipped until then, while stDateField_Old starts as "" and so differs from any field text.
	 * useSysDef counts here but not in testSent.
	 */
	@Override
	public boolean testChanged() {		
		boolean ret = false;
		if (isEnabled()) {
			if (stDateField_Old.equals( stDateField.getText()) == false) {
				ret = true;
			}
			if (wtDateField_Old != null) {
				if (wtDateField_Old.equals( wtDateField.getText()) == false) {
					ret = true;
				}
			}
			if (useDSTDef_Old != useDSTDef.isSelected()) {
				ret = true;
			}
			if (useDST_Old != useDST.isSelected()) {
				ret = true;
			}			
			if (useSysDef_Old != useSysDef.isSelected()) {
				ret = true;
			}
			ret |= useFormel_old ^ useFormel.isSelected();
			ret |= monFormelStart_old !=  monFormelStart.getSelectedIndex();
			ret |= monIndexStart_old !=  monIndexStart.getSelectedIndex();
			ret |= monDayStart_old !=  monDayStart.getSelectedIndex();
			ret |= monFormelEnd_old !=  monFormelEnd.getSelectedIndex();
			ret |= monIndexEnd_old !=  monIndexEnd.getSelectedIndex();
			ret |= monDayEnd_old !=  monDayEnd.getSelectedIndex();
		}

		return ret;
	}

	/**
	 * Compares against the values last sent to the device. It decides whether getTelegram sends
	 * anything when only new parameters are requested. useFormel is recorded as sent and is
	 * compared here as well.
	 */
	@Override
	public boolean testSent(){
		boolean ret=false;
		// The _Sent values start as "", false and 0, so the first call reports a change as soon as
		// the fields hold any text.
		if (stDateField_Sent.equals( stDateField.getText()) == false) {
			ret = true;
		}
		if (wtDateField_Sent.equals( wtDateField.getText()) == false) {
			ret = true;
		}
		if (useDST_Sent != useDST.isSelected()) {
			ret = true;
		}
		ret |= useFormel_sent ^ useFormel.isSelected();
		ret |= monFormelStart_sent !=  monFormelStart.getSelectedIndex();
		ret |= monIndexStart_sent !=  monIndexStart.getSelectedIndex();
		ret |= monDayStart_sent !=  monDayStart.getSelectedIndex();
		ret |= monFormelEnd_sent !=  monFormelEnd.getSelectedIndex();
		ret |= monIndexEnd_sent !=  monIndexEnd.getSelectedIndex();
		ret |= monDayEnd_sent !=  monDayEnd.getSelectedIndex();
		return ret;
	}
	
	/**
	 * Called after a confirmed send from the SendBox; the snapshot covers the same widgets that
	 * testSent compares.
	 */
	@Override
	public void updateSentValue() {
		stDateField_Sent=stDateField.getText();
		wtDateField_Sent=wtDateField.getText();
		useDST_Sent =useDST.isSelected();
		useFormel_sent = this.useFormel.isSelected();
		monFormelStart_sent = monFormelStart.getSelectedIndex();
		monIndexStart_sent = monIndexStart.getSelectedIndex();
		monDayStart_sent = monDayStart.getSelectedIndex();
		monFormelEnd_sent = monFormelEnd.getSelectedIndex();
		monIndexEnd_sent = monIndexEnd.getSelectedIndex();
		monDayEnd_sent = monDayEnd.getSelectedIndex();
	}
	
	/**
	 * Change tracking here uses the _Old and _Sent snapshots only.
	 */
	@Override
	public void updateTestValue() {}

	@Override
	public void setDoor(DoorDeviceAddress door) {
		this.door = door;
	}
		
	/**
	 * When logChanged is set, each changed date field and checkbox is logged with its old and new
	 * value; the formula boxes are only snapshotted, not logged. The snapshot is always refreshed
	 * afterwards, so testChanged reports false until the next edit.
	 */
	@Override
	public void updateLastValue(boolean logChanged) {
	
		if (logChanged) {
			if (stDateField_Old != null) {
				if (stDateField_Old.equals(stDateField.getText()) == false) {
					error.setLog(ReadIni.getText(1505,new String[]{"",ReadIni.getText(2215)+" / "+ReadIni.getText(361),
							stDateField_Old, stDateField.getText()}));
				}
			}

			if (wtDateField_Old != null) {
				if (wtDateField_Old.equals(wtDateField.getText()) == false) {
					error.setLog(ReadIni.getText(1505,new String[]{"",ReadIni.getText(2215)+" / "+ReadIni.getText(362),
							wtDateField_Old, wtDateField.getText()}));
				}
			}

			if (useDSTDef_Old ^ useDSTDef.isSelected()) {
				error.setLog(ReadIni.getText(1505,new String[]{"",ReadIni.getText(2215)+" / "+ReadIni.getText(359),
								useDSTDef_Old ? ReadIni.getText(1375): ReadIni.getText(1376),
								useDSTDef.isSelected() ? ReadIni.getText(1375) : ReadIni.getText(1376)}));
			}
	
			if (useDST_Old ^ useDST.isSelected()) {
				error.setLog(ReadIni.getText(1505,new String[]{"",ReadIni.getText(2215) +" / "+ ReadIni.getText(360),
								useDST_Old ? ReadIni.getText(1375): ReadIni.getText(1376),
								useDST.isSelected() ? ReadIni.getText(1375) : ReadIni.getText(1376)}));
			}
	
			
			if (useSysDef_Old ^ useSysDef.isSelected()) {
				error.setLog(ReadIni.getText(1505,new String[]{"",ReadIni.getText(2215)+" / "+ ReadIni.getText(354),
						useSysDef_Old ? ReadIni.getText(1375): ReadIni.getText(1376),
						useSysDef.isSelected() ? ReadIni.getText(1375) : ReadIni.getText(1376)}));
		
			}

		}
		wtDateField_Old = wtDateField.getText();		
		useDSTDef_Old =useDSTDef.isSelected();	
		useDST_Old =useDST.isSelected();
		stDateField_Old = stDateField.getText();
		useSysDef_Old =useSysDef.isSelected();
		useFormel_old=useFormel.isSelected();
		monFormelStart_old=monFormelStart.getSelectedIndex();
		monIndexStart_old=monIndexStart.getSelectedIndex();
		monDayStart_old=monDayStart.getSelectedIndex();
		monFormelEnd_old=monFormelEnd.getSelectedIndex();
		monIndexEnd_old=monIndexEnd.getSelectedIndex();
		monDayEnd_old=monDayEnd.getSelectedIndex();
	}

	@Override
	public void updateMinValue() {}

	@Override
	public void updateMaxValue() {}

	@Override
	public void updateMinPlusValue(int offset) {

	}

	/**
	 * Runs on each timer tick. In manual mode the shown time advances by one second; in system
	 * clock mode it is reloaded from the PC clock. While timeField still holds the placeholder the
	 * fields are not written, so nothing appears before showAZ first fills them.
	 */
	class monTimeListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (!PanelZeitSetzen.this.useSysDef.isSelected()) {
				shownTime.add(Calendar.SECOND, 1);				
			} else {
				shownTime = new DateAndTime();
			}
			if (!timeField.getText().equals(NULL_TIME)){
				timeField.setText(shownTime.getStringTime());
				dateField.setText(shownTime.getStringDate());
			}
			
		}
	}
	
	/**
	 * Switches between formula boxes and date widgets and reports a change; updateDstItems also
	 * applies the DST checkbox and device check that this listener does not consult.
	 */
	public class UseFormel implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			showFormelItems(useFormel.isSelected());
			showDstItems(!useFormel.isSelected());
			fireActionEvent(new ActionEvent(thisComponent,
					0, "isChanged"));
		}
	}
	
	@Override
	public void processBeforeDeviceLoad() {}

   @Override
   public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out) {
   }

   @Override
   public void setVisable4Lizenz(DoorDeviceAddress door) {
   }



}
