/*
 * Shows and edits, for each of seven days, a door device's vacation time-zone setting in a Swing
 * table: a type code 0–3 (no times, one start/end pair, two pairs, or the fixed pair 00:00–23:59)
 * and up to two start/end time pairs. Rows are loaded from and saved to the VacationTimeZone
 * database table by door address. They are encoded into two telegrams of this panel's frame type
 * (index 00 for the first pair, 01 for the second), and received telegrams are written back into
 * the table, after which each row's type is derived from its times. The inner table model keeps
 * per-cell editability in step with the type, and edits fire an "isChanged" action event.
 * Snapshots of the type and time columns drive change detection, change logging and the decision
 * whether to send again.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputTimeField;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.TestInputIndex;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class PanelVacationTimeZone extends PanelDisplay implements PanelParameterInterface, TestInputIndex
{

	/**
	 * Frame type that setFromTelegram requires on incoming telegrams and that both outgoing
	 * telegrams are built with.
	 */
	private final int 		frameType = 0x49;
	private JTable 			table ; 
	private PanelVacationTimeZone.TimeZoneTableModel timeZoneTableModel;
	private final int 		daysNumber = 7;
	/**
	 * Snapshot of columns 1 to 5 (type text and four times) per day, taken by updateLastValue;
	 * entries stay null until that first runs, and testChanged needs them filled.
	 */
	private String[][]		oldValues = new String[daysNumber][5];
	/**
	 * Snapshot of the same columns as they were last sent, filled by updateSentValue; testSent
	 * reads it, and getTelegram always calls testSent.
	 */
	private String[][]		sentValues = new String[daysNumber][5];
	/**
	 * Reference to this panel, used as the ActionEvent source inside anonymous listeners, where
	 * this would name the listener instead.
	 */
	public  PanelVacationTimeZone panelZeitZonen = this;
	
//==============================================================================
	
	public PanelVacationTimeZone(DoorDeviceAddress door)
	{
		super();
		
		
		setLayout( new FlowLayout( FlowLayout.CENTER, 5, 50 ));
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setPreferredSize( new Dimension( 700, 138 ));
		scrollPane.getViewport().add(buildTable());
		
		add( scrollPane );
		// The delay is set on Swing's shared ToolTipManager, so it applies to every tooltip in the
		// application, not only to this table's.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

//==============================================================================	

	public boolean setFromTelegram(TelegramFrame telegram)
	{
		int tlgFrameType = telegram.getFrameTyp();
		// Any other frame type returns false without touching the table.
		if (tlgFrameType != frameType) return false;

		// Data that is too short reports error 3002 and leaves the table unchanged.
		if (telegram.getDataLength() < 28)
		{
			error.setError(3002, false);
			return false;
		}
		int paramLength = 6;
		// Fourteen times: a start and an end for each of the seven days, in day order.
		int count = 14;
		String[] times = new String[count];
		//get the byte index from telegram
		StringBuffer sb = new StringBuffer(telegram.getDataHexString());
		// The data string is read as a separator plus two hex digits per byte; the first byte
		// picks the pair, 0 for zone 1 (columns 2–3) and 1 for zone 2 (columns 4–5), and any other
		// value rejects the telegram.
		int value = Integer.parseInt(sb.substring(1,3), 16) ;
		int zone;
		if( value == 0) zone = 1;
		else if( value == 1) zone = 2;
		else return false;
		
		// Drops the index byte so that each following 6-character field is one time: a minute
		// byte, then an hour byte.
		sb.delete(0, 3);

		for (int i=0;i<count;++i)
		{
			// E.g. the fields " 30 08" and " 00 17" become "08:30" and "17:00", the start and end
			// of row 0.
			times[i] = formatParameter(sb.substring(0, paramLength));
			sb.delete(0, paramLength);
		}
				
		// fillData puts times[2k] and times[2k+1] into row k.
		fillData(times, zone);
		
		return true;
	} // End of setFromTelegram

//=============================================================

	private void fillData(String[] times, int zone)
	{	

		//correction of time for display
		for (int i=0; i<times.length; i+=2)
		{
			// A pair that is 00:00 to 00:00 is the closed form getTelegramTyp0 sends, so it is
			// shown as the empty marker "__:__"; a single 00:00 next to another time is kept.
			if( times[i].equals("00:00") & times[i+1].equals("00:00"))
			{
				times[i] = "__:__";
				times[i+1] = "__:__";
			}
		}
	
		// Only the columns of the received pair are overwritten; the other pair keeps its current
		// values, and updateZoneTime uses those too.
		if(zone == 1)
		{
			for (int i=0; i<times.length; i+=2)
			{
				timeZoneTableModel.setValueAt(times[i], i/2, 2);
				timeZoneTableModel.setValueAt(times[i+1], i/2, 3);
			}
		}
		else if (zone == 2)
		{
			for (int i=0; i<times.length; i+=2)
			{
				timeZoneTableModel.setValueAt(times[i], i/2, 4);
				timeZoneTableModel.setValueAt(times[i+1], i/2, 5);
			}
		}
		// Derives every row's type from its four time cells and sets the cells' edit flags to
		// match.
		timeZoneTableModel.updateZoneTime();
	}

	// -------------------------------------------------------------------

	  //
	  //in telegram there is reverse order hour minutes
	  //
	private String formatParameter( String parameterString )
	{
		// Field layout is separator, minute digits, separator, hour digits; e.g. " 05 09" gives
		// first "05" and second "09" and returns "09:05".
		String first = parameterString.substring( 1, 3 ),
				second = parameterString.substring( 4, 6 );
		
		// Parsing in base 10 and padding again keeps each part at two digits; content that is not
		// digits throws NumberFormatException.
		first = Integer.toString(Integer.parseInt(first, 10));
		if( first.length() == 1 ) first = "0" + first;
		second = Integer.toString(Integer.parseInt(second, 10));
		if( second.length() == 1 ) second = "0" + second;
		return second + ":" + first;
		
	}

	
	// -------------------------------------------------------------------
	//
	//	L E S E N  
	//
	// -------------------------------------------------------------------
	
	public boolean loadData(DoorDeviceAddress door,boolean setIsChanged, boolean setAll)
	{
		// A disabled panel is skipped unless setAll forces the load; both paths return true.
		if (!isEnabled() && !setAll) return true;
		
		int index = door.getAddressInt();		
		// Address 0 uses the rows of the standard door from sql.getStandardDoor; if there is none,
		// address 0 itself is queried.
		if (index == 0)
		{
			DoorDeviceAddress standardDoor = sql.getStandardDoor(door);
			if (standardDoor != null) index = standardDoor.getAddressInt();
		} // if
		
		ResultSet rs;
		Statement stmt=FastSQL.getStatement();
		try
		{
			// Rows come sorted by Tag, so the i-th row fills table row i; each missing row logs an
			// error naming the day index and leaves that table row unchanged.
			rs = sql.getResultSet(stmt," SELECT * FROM VacationTimeZone " + " WHERE Adresse=" 
					+ index + " ORDER BY Tag ");
			for (int i = 0; i < daysNumber; ++i)
			{
				if (rs.next())
				{
					// j counts down from column 5 (end of zone 2) to column 2 (start of zone 1),
					// one step per setValueAt.
					int j=5, type;

					type = rs.getInt("Auswahl");
					// setZoneType first resets the row's times and edit flags for this type, then
					// the switch below overwrites the times from the stored row.
					timeZoneTableModel.setZoneType(i, type);
					
					switch(type)
					{
						case 0:
							timeZoneTableModel.setValueAt("__:__", i, j--);
							timeZoneTableModel.setValueAt("__:__", i, j--);
							timeZoneTableModel.setValueAt("__:__", i, j--);
							timeZoneTableModel.setValueAt("__:__", i, j--);
							break;
						case 1:
							timeZoneTableModel.setValueAt("__:__", i, j--);
							timeZoneTableModel.setValueAt("__:__", i, j--);
							timeZoneTableModel.setValueAt(rs.getString("EndZ1"), i, j--);
							timeZoneTableModel.setValueAt(rs.getString("StartZ1"), i, j--);
							break;
						case 2:
							timeZoneTableModel.setValueAt(rs.getString("EndZ2"), i, j--);
							timeZoneTableModel.setValueAt(rs.getString("StartZ2"), i, j--);
							timeZoneTableModel.setValueAt(rs.getString("EndZ1"), i, j--);
							timeZoneTableModel.setValueAt(rs.getString("StartZ1"), i, j--);
							break;
						case 3:
							timeZoneTableModel.setValueAt("__:__", i, j--);
							timeZoneTableModel.setValueAt("__:__", i, j--);
							// Type 3 ignores the stored times and always shows the whole-day pair
							// 00:00 to 23:59.
							timeZoneTableModel.setValueAt("23:59", i, j--);
							timeZoneTableModel.setValueAt("00:00", i, j--);
							break;
	
						default:
							error.setError("PanelVacationTimeZone.loadData(): ungültige Type", true);
							break;
					}
				}
				else error.setError("PanelVacationTimeZone.loadData(): TimeZone not found. DayID="+ i + " DoorAddress=" + index, false);			
			}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			error.setError(e, false);
		}
		catch (Exception e)
		{
			error.setError(e, true);
		}
		// The statement is released on every path: after success and after either catch.
		FastSQL.releaseStatement(stmt);
		if(setIsChanged) fireActionEvent(new ActionEvent(panelZeitZonen, 0, "isChanged"));
		return true;
	} // End of loadData
	
//==============================================================================
	
	
	private boolean testRanges()
	{
		// Checks for each day that every active pair ends strictly after it starts, using
		// getMinutes, which counts "__:__" as 0; e.g. 08:00–08:00 (480 ≤ 480) fails. Types 0 and 3
		// are not checked.
		int type = 0;
		boolean errorFlag = false;
		for( int i = 0; i < daysNumber; i++)
		{
			type = timeZoneTableModel.getZoneType(i);
			switch (type)
			{
				case 0:
					break;
				case 1:
					if(timeZoneTableModel.getMinutes(i, 3) <= timeZoneTableModel.getMinutes(i, 2)) 
					{
						errorFlag = true;
					}
					break;
				case 2:
					if( (timeZoneTableModel.getMinutes(i, 3) <= timeZoneTableModel.getMinutes(i, 2)) || (timeZoneTableModel.getMinutes(i, 5) <= timeZoneTableModel.getMinutes(i, 4)))
					{
						errorFlag = true;
					}
					break;
				case 3:
					break;
	
				default:
					break;
			}
			// Stops at the first failing day with message 3027, filled with the pair number ("1"
			// for type 1, otherwise "2") and the weekday name.
			if(errorFlag)
			{
				String[] strings = new String[2];
				strings[1] = timeZoneTableModel.getWeekDay(i);
				strings[0] = (type == 1)? "1" : "2"; 
				String text = ReadIni.getText(3027, strings);
				error.setError(text, true);
				return false;
			}
		}
		return true;
	}

//==============================================================================
	
	
	public boolean saveData(DoorDeviceAddress door)
	{
		// door.getInt() is the address used in every WHERE clause below.
		int  address = door.getInt();
		
		// Nothing is written if any day fails the range check.
		if (testRanges() == false) return false;
		
		String sPre = "UPDATE VacationTimeZone SET Auswahl = ";
		String s[] = new String[7];
		StringBuffer sb = new StringBuffer(500);
		
		// One UPDATE per day; Tag is the day counted from 1 (row 0 gives Tag 1), matching the
		// order loadData reads them in. Empty slots are stored as the text "__:__", which loadData
		// shows again as it is.
		for(int i = 0; i < daysNumber; ++i)
		{
			sb.append(sPre);
			sb.append(timeZoneTableModel.getZoneType(i));
			sb.append(",StartZ1  = '");
			sb.append(timeZoneTableModel.getValueAt(i, 2));
			sb.append("',EndZ1   = '");
			sb.append(timeZoneTableModel.getValueAt(i, 3));
			sb.append("',StartZ2 = '");
			sb.append(timeZoneTableModel.getValueAt(i, 4));
			sb.append("',EndZ2   = '");
			sb.append(timeZoneTableModel.getValueAt(i, 5));
			sb.append("' WHERE Tag = ");
			sb.append(i+1);
			sb.append(" AND ");
			sb.append("Adresse = ");
			sb.append(address);
			s[i] = sb.toString();
			// Empties the buffer so the next day's statement starts fresh.
			sb.delete(0, sb.length());
		}
		
		Statement stmt = FastSQL.getStatement();
		
		try
		{
			for (int i=0; i < daysNumber; i++)
			{
				sql.addBatch(stmt, s[i]);
			}
			// All seven updates are sent together as one batch.
			sql.executeSQL(stmt, 110);
		}
		catch (Exception e)
		{
			error.setError(e, false);
			FastSQL.releaseStatement(stmt);
			return false;
		}
		
		FastSQL.releaseStatement(stmt);
		// After a successful write, updateLastValue(true) logs each changed cell and takes a new
		// snapshot, so testChanged reports false until the next edit.
		updateLastValue(true);
		return true;
	} // End of saveData

//==============================================================================

	
	public int getFrameType()
	{
		return frameType;
	}

//==============================================================================	
	
	public Telegram[] getTelegram(DoorDeviceAddress door)
	{
		Telegram[] telegrams=null;
		String tlgData[];
		
		// Returns null for firmware below 4.0, or when the door takes only new parameters and
		// nothing differs from the last-sent snapshot. The non-short-circuit | and & evaluate
		// testSent() on every call, so updateSentValue must have filled sentValues first.
		if(door.getFirmwareVersion() < 4.0 | (door.getOnlyNewParam() & (testSent())==false))
		{
			return telegrams;
		}
		
		// Two telegrams: index 00 carries each day's first pair, index 01 each day's second pair.
		int i, entryCount=2;
		
		tlgData = new String[entryCount];
		tlgData[0] = getTelegramTyp0();
		tlgData[1] = getTelegramTyp1();
		
		telegrams = new Telegram[entryCount];
		try
		{
			for (i=0; i<entryCount;i++)
			{
				telegrams[i] = new Telegram(door, frameType);
				// Each data string goes to sql.setTelegramToDb, and the number it returns is set
				// on the telegram with setLfNr.
				telegrams[i].setLfNr(sql.setTelegramToDb(tlgData[i], door, frameType));
			} // For
		} // try
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
			// Any failure drops the whole array, so the caller gets null rather than a partial
			// set.
			telegrams = null;
		} // Catch
		catch (Exception e)
		{
			error.setError(e, true);
			telegrams = null;
		} // Catch
	
		return telegrams;
	} // End of getTelegram
	
//==============================================================================	
	
	private String getTelegramTyp0()
	{
		// 00 - ZC.T0<1.Pair>...<7.Pair>  3
		// Zeitzone Woche Tag 0
		StringBuffer sb1 = new StringBuffer(400);
		// Index byte 00, then four bytes per day in the order setFromTelegram reads: start minute,
		// start hour, end minute, end hour.
		sb1.append(" 00");

		// Full day is 00:00 to 23:59 written as minute/hour bytes; closed is all zeros, which
		// setFromTelegram turns back into "__:__".
		String sF = " 00 00 59 23";   // Full day
		String sC = " 00 00 00 00";   // Closed day
		int type;
		
		// Erstelle Pakete von Menuanzeige
		for(int day=0; day<daysNumber; day++)
		{
			type = timeZoneTableModel.getZoneType(day);
			switch(type)
			{
				case 0: sb1.append(sC); break;
				// Types 1 and 2 both send their first pair in this telegram.
				case 1: sb1.append(timeZoneTableModel.getHex(day, 1)); break;
				case 2: sb1.append(timeZoneTableModel.getHex(day, 1)); break;
				case 3: sb1.append(sF); break;
				// An unknown type reports an error and adds no bytes for that day, which makes the
				// data shorter.
				default: error.setError("PanelVacationTimeZone.sendData(): ungültige Feldrefferenz", true);
			}
		}
		return sb1.toString();
	} // End of getTelegramTyp0

//==============================================================================	
	
	private String getTelegramTyp1()
	{
		// 01 - ZC.T0<1.Pair>...<7.Pair>  3
		// Zeitzone Woche Tag 1
		StringBuffer sb2 = new StringBuffer(400);
		// Index byte 01 marks the telegram for the second pair.
		sb2.append(" 01");

		String sC = " 00 00 00 00";   // Closed day
		int type;
		
		// Erstelle Pakete von Menuanzeige
		for(int day=0; day<daysNumber; day++)
		{
			type = timeZoneTableModel.getZoneType(day);
			
			switch(type)
			{
				case 0: sb2.append(sC); break;
				case 1: sb2.append( sC ); break;
				// Only type 2 has a second pair; every other type sends it as closed, all zeros.
				case 2: sb2.append(timeZoneTableModel.getHex(day, 2)); break;
				case 3: sb2.append( sC ); break;
				default: error.setError("PanelZeitZonen.sendData: ungültige Feldrefferenz", true);
			} // switch
		} // for
		
		return sb2.toString();
	} // end of getTelegramTyp1

//==============================================================================	
	
	private JTable buildTable()
	{
		// The model and table fields must be assigned before the two editor setters run, because
		// both read PanelVacationTimeZone.this.table.
		timeZoneTableModel = new TimeZoneTableModel();
		table = new JTable(timeZoneTableModel);
		// Single selection matters: the type editor's listener takes the edited row from
		// getSelectedRow.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if(table.getRowCount() > 0) table.setRowSelectionInterval(0, 0);
	
		timeZoneTableModel.setZoneEditor();
		timeZoneTableModel.setZoneTypeEditor();
		return table;
	}

//============================================================================== 
//
//
//		Tabellenmodel
//
//
//==============================================================================

	public class TimeZoneTableModel extends DefaultTableModel
	{
		private static final long serialVersionUID = -6849794470754667710L;
		
		/**
		 * Header texts, put in place by the constructor.
		 */
		private Vector columnNames = new Vector(6);
		private Vector rowData = new Vector(7);
		/**
		 * Scratch row vector that setDefaultRows fills again for every row.
		 */
		private Vector col;
		/**
		 * Column indexes used throughout: 0 day name, 1 type text, 2–5 the start and end of the
		 * two pairs.
		 */
		public static final int DAY = 0;
		public static final int TIME_ZONE = 1;
		public static final int START_ZONE_1 = 2;
		public static final int END_ZONE_1 = 3;		
		public static final int START_ZONE_2 = 4;
		public static final int END_ZONE_2 = 5;		
		public static final int maxCol = 6;
		public static final int maxRow = 7;
		/**
		 * weekDays holds the seven row labels; typeZone holds the four type texts, whose index is
		 * the type code 0–3 used in the database and the telegrams; timeZone holds the initial
		 * time cells.
		 */
		private String[] weekDays;
		private String typeZone[];
		private String[] timeZone;
		
		/**
		 * Per-cell edit flags for columns 2–5, set by updateRow and updateCellEnabled and read by
		 * isCellEditable; all false at first, so no time cell can be edited until a type is set.
		 */
		boolean[][] zoneEnabled = new boolean[maxRow][maxCol];

		//--------------------------------------------------------------------------	
				
		public TimeZoneTableModel()
		{
			weekDays = new String[] {ReadIni.getText(367), ReadIni.getText(368), ReadIni.getText(369), 
					ReadIni.getText(370), ReadIni.getText(371), ReadIni.getText(372),ReadIni.getText(373)};
			typeZone = new String[] {ReadIni.getText(1077), ReadIni.getText(1078), ReadIni.getText(1079), ReadIni.getText(1080)};
			timeZone = new String[] {"__:__","__:__","__:__","__:__"};

			// Six empty placeholders go in first so that setElementAt can put each header at its
			// column constant.
			for (int i=0; i<6;i++)
			{
				columnNames.add("");
			}
			
			columnNames.setElementAt(ReadIni.getText(366), DAY);
			columnNames.setElementAt(ReadIni.getText(374), TIME_ZONE);
			columnNames.setElementAt(ReadIni.getText(376), START_ZONE_1);
			columnNames.setElementAt(ReadIni.getText(377), END_ZONE_1);
			columnNames.setElementAt(ReadIni.getText(378), START_ZONE_2);
			columnNames.setElementAt(ReadIni.getText(379), END_ZONE_2);

			rowData = setDefaultRows();
			
			setDataVector( rowData, columnNames );
		} // End of constructor

//--------------------------------------------------------------------------	

		private Vector setDefaultRows()
		{
			// Every row starts with type code 0 and all four times empty.
			Vector data = new Vector(maxRow);
			for(int day=0; day<maxRow; day++)
			{
				col = new Vector(maxCol);
				for (int colCount=0; colCount<maxCol;colCount++) col.add("");
				col.setElementAt(weekDays[day], DAY);
				col.setElementAt(typeZone[0], TIME_ZONE);
				col.setElementAt(timeZone[0], START_ZONE_1);
				col.setElementAt(timeZone[1], END_ZONE_1);
				col.setElementAt(timeZone[2], START_ZONE_2);
				col.setElementAt(timeZone[3], END_ZONE_2);
				data.add(col);
			}
			
			return data;
		}

//--------------------------------------------------------------------------	

		public boolean isCellEditable(int row, int col)
		{
			// The day column is never editable, the type column always is, and the time columns
			// follow zoneEnabled.
			if(col == DAY) return false;
			else if(col == TIME_ZONE) return true;
			else if(col > TIME_ZONE) return zoneEnabled[row][col];
			else return false;
		} // End of isCellEditable

//--------------------------------------------------------------------------

		public void setZoneType(int row, int index)
		{
			// updateRow runs before the text is set, so the row's times and edit flags always
			// follow the new type; index must be 0–3 because it indexes typeZone.
			int col = 1;
			updateRow(row, index);
			PanelVacationTimeZone.this.timeZoneTableModel.setValueAt(typeZone[index], row, col);
		}
		
	
		//--------------------------------------------------------------------------	

		private int getMinutes(int row, int col)
		{
			int minutes=0;
			
			//Stop editing the cell e.g. not while edited.
	    	if(PanelVacationTimeZone.this.table.isEditing())
	    	{
	    		// A running time edit is committed first, so the typed value is the one checked.
	    		// All four time columns share one MyCellEditor, and if it rejects the input the
	    		// cell keeps its previous value.
	    		DefaultCellEditor cellEditor = (DefaultCellEditor) PanelVacationTimeZone.this.table.getCellEditor(row, col);
	    		cellEditor.stopCellEditing();
	    	}
			String value = (String)getValueAt(row, col);
			// The empty marker counts as 0 minutes.
			if(value.equals("__:__")) return 0;   
				
			// E.g. "08:30" gives 8×60+30 = 510.
			minutes = Integer.parseInt(value.substring(0,2))  * 60 
					+ Integer.parseInt(value.substring(3, 5));
			return minutes;

		} // End of getMinutes

//--------------------------------------------------------------------------	
		
//Gibt für die Zonen ein korrekt formatierter String zurück für SetFrame
		public String getHex(int row, int zone)
		{
			// Produces " MM HH MM HH" for one pair (zone 1 from columns 2–3, zone 2 from columns
			// 4–5), minutes before hours; e.g. 08:30–17:00 gives " 30 08 00 17". Cells must hold
			// HH:MM, since their characters are copied as they are.
			String time;
			StringBuffer value = new StringBuffer(12);
			if(zone == 1)
			{
				value.append(" ");
				time = (String)getValueAt(row, 2);
				value.append(time.substring(3, 5));
				value.append(" ");
				value.append(time.substring(0,2));
				value.append(" ");
				time = (String)getValueAt(row, 3);
				value.append(time.substring(3, 5));
				value.append(" ");
				value.append(time.substring(0,2));
			}	
			else if(zone == 2)
			{
				value.append(" ");
				time = (String)getValueAt(row, 4);
				value.append(time.substring(3, 5));
				value.append(" ");
				value.append(time.substring(0,2));
				value.append(" ");
				time = (String)getValueAt(row, 5);
				value.append(time.substring(3, 5));
				value.append(" ");
				value.append(time.substring(0,2));
			}
			else 
			{
				// Any other zone number reports an error and returns a closed pair.
				PanelVacationTimeZone.this.error.setError("TimeZoneTableModel.getHex()- Unknown time-zone.",true);
				value.append(" 00 00 00 00");
			}
			return value.toString();
		} // End of getHex
	
//--------------------------------------------------------------------------	

		public int getZoneType(int row)
		{
			// Maps the shown type text back to its index; text that matches none of the four gives
			// 0.
			int col=1, type=0;		
			String value = (String)getValueAt(row, col);
	
			for (int i=0; i < typeZone.length; i++)
			{
				if ((typeZone[i]).equals(value))
				{
					type=i;
					break;
				}
			} // for
			
			return type;
		} // end of getZoneType

//--------------------------------------------------------------------------	

		public String getWeekDay(int row)
		{
			return weekDays[row];
		}
		
//--------------------------------------------------------------------------	

		public void updateRow(int row, int type)
		{
			// Resets the row's four time cells to the type's defaults and sets their edit flags:
			// type 0 all empty and locked, type 1 first pair 00:00 and editable, type 2 both pairs
			// 00:00 and editable, type 3 fixed 00:00–23:59 and locked. Other values change
			// nothing.
			switch (type)
			{
				case 0:
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("__:__", row, 2);
					zoneEnabled[row][2] = false;
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("__:__", row, 3);
					zoneEnabled[row][3] = false;
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("__:__", row, 4);
					zoneEnabled[row][4] = false;
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("__:__", row, 5);
					zoneEnabled[row][5] = false;
					break;
		
				case 1:
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("00:00", row, 2);
					zoneEnabled[row][2] = true;
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("00:00", row, 3);
					zoneEnabled[row][3] = true;
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("__:__", row, 4);
					zoneEnabled[row][4] = false;
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("__:__", row, 5);
					zoneEnabled[row][5] = false;
					break;
		
				case 2:
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("00:00", row, 2);
					zoneEnabled[row][2] = true;
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("00:00", row, 3);
					zoneEnabled[row][3] = true;
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("00:00", row, 4);
					zoneEnabled[row][4] = true;
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("00:00", row, 5);
					zoneEnabled[row][5] = true;
					break;
		
				case 3:
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("00:00", row, 2);
					zoneEnabled[row][2] = false;
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("23:59", row, 3);
					zoneEnabled[row][3] = false;
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("__:__", row, 4);
					zoneEnabled[row][4] = false;
					PanelVacationTimeZone.this.timeZoneTableModel.setValueAt("__:__", row, 5);
					zoneEnabled[row][5] = false;
					break;
	
				default:
					break;
			} // switch
		} // End of updateRow
	
//--------------------------------------------------------------------------
		public void updateZoneTime()
		{
			// Derives each row's type from its times without resetting them, which is why it sets
			// the type text directly rather than through setZoneType.
			int type=0;
			for(int row=0;row<maxRow;row++)
			{
				//if all time zone are empty
				if(PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 2).equals("__:__")
					& PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 3).equals("__:__")
					& PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 4).equals("__:__") 
					& PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 5).equals("__:__"))
				{
					// All four cells empty gives type 0.
					type = 0;
					updateCellEnabled(row, type);
					setValueAt(typeZone[type], row, TIME_ZONE);	
				}
				else if(!(PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 2).equals("00:00") 
					& PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 3).equals("23:59")) 
					& PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 4).equals("__:__") 
					& PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 5).equals("__:__"))
				{
					// Second pair empty and first pair not exactly 00:00–23:59 gives type 1; e.g.
					// 08:00–17:00 with zone 2 empty.
					type = 1;
					updateCellEnabled(row, type);
					setValueAt(typeZone[type], row, TIME_ZONE);
				}
				// if first pair and second pair not empty
				else if (!PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 2).equals("__:__") 
					& !PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 3).equals("__:__") 
					& !PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 4).equals("__:__") 
					& !PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 5).equals("__:__"))
				{
					// All four cells filled gives type 2.
					type = 2;
					updateCellEnabled(row, type);
					setValueAt(typeZone[type], row, TIME_ZONE);
				}

				else if(PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 2).equals("00:00") 
						& PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 3).equals("23:59") 
						& PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 4).equals("__:__") 
						& PanelVacationTimeZone.this.timeZoneTableModel.getValueAt(row, 5).equals("__:__"))
					{
						// First pair 00:00–23:59 with the second pair empty gives type 3. A row
						// matching none of these, such as one with only one second-pair cell
						// filled, keeps its previous type and edit flags.
						type = 3;
						updateCellEnabled(row, type);
						setValueAt(typeZone[type], row, TIME_ZONE);
					}
			}
		}
		
//--------------------------------------------------------------------------


		public void updateCellEnabled(int row, int type)
		{
			// Sets only the edit flags for a type and leaves the cell values as they are.
			switch(type)
			{
				case 0:
					zoneEnabled[row][2] = false;
					zoneEnabled[row][3] = false;
					zoneEnabled[row][4] = false;
					zoneEnabled[row][5] = false;
					break;
			
				case 1:
					zoneEnabled[row][2] = true;
					zoneEnabled[row][3] = true;
					zoneEnabled[row][4] = false;
					zoneEnabled[row][5] = false;
					break;
			
				case 2:
					zoneEnabled[row][2] = true;
					zoneEnabled[row][3] = true;
					zoneEnabled[row][4] = true;
					zoneEnabled[row][5] = true;
					break;
			
				case 3:
					zoneEnabled[row][2] = false;
					zoneEnabled[row][3] = false;
					zoneEnabled[row][4] = false;
					zoneEnabled[row][5] = false;
					break;
			
				default:
					break;

			}
		}
		
//--------------------------------------------------------------------------	

		public void setZoneEditor()
		{
			// One MyCellEditor on an InputTimeField of width 5 serves all four time columns.
			MyCellEditor zoneEditor = new MyCellEditor( new InputTimeField(5) );
			zoneEditor.addCellEditorListener(new CellEditorListener()
			{
				public void editingStopped(ChangeEvent e)
				{
					Object obj = e.getSource();
					// Every stopped time edit marks the panel as changed with an isChanged action
					// event.
					if (obj instanceof DefaultCellEditor)
					{
						fireActionEvent(new ActionEvent(panelZeitZonen, 0, "isChanged"));
					} // if
				} // End of editingStopped

					
				public void editingCanceled(ChangeEvent e)
				{
				}
			});
			// Collect the TableColumn object from the table
		 	TableColumn tableColumn = PanelVacationTimeZone.this.table.getColumnModel().getColumn(START_ZONE_1);
		 	tableColumn.setCellEditor(zoneEditor);
		 	tableColumn = PanelVacationTimeZone.this.table.getColumnModel().getColumn(END_ZONE_1);
		 	tableColumn.setCellEditor(zoneEditor);
		 	tableColumn = PanelVacationTimeZone.this.table.getColumnModel().getColumn(START_ZONE_2);
		 	tableColumn.setCellEditor(zoneEditor);
		 	tableColumn = PanelVacationTimeZone.this.table.getColumnModel().getColumn(END_ZONE_2);
		 	tableColumn.setCellEditor(zoneEditor);
		 	
		 	// tableColumn still points at the END_ZONE_2 column here, so this tooltip renderer is
		 	// set on that column only.
		 	DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		 	renderer.setToolTipText( ReadIni.getText(955,2) );
		 	tableColumn.setCellRenderer(renderer);
		} // End of setZoneEditor

//--------------------------------------------------------------------------	
		
// JComboBox wurde als Editor für die Tabellenzelle gesetzt.
// Im Event editingStopped wird der jeweils ausgewählte
// Eintrag in der Zelle angezeigt.		 	

	private void setZoneTypeEditor()
 {
	    TableColumn tableColumn = PanelVacationTimeZone.this.table.getColumnModel().getColumn(TIME_ZONE);
	    // Items are added in typeZone order, so the selected index equals the type code.
	    JComboBox comboBox = new JComboBox();
	    for ( int i = 0; i < typeZone.length; i++) comboBox.addItem(typeZone[i]);
	    comboBox.setFont( Defines.TMS_FONT_12 );
	    DefaultCellEditor tableCellEditor = new DefaultCellEditor( comboBox );
	    // The combo opens only on a double click.
	    tableCellEditor.setClickCountToStart(2);
	    tableColumn.setCellEditor(tableCellEditor);
	    
	    tableCellEditor.addCellEditorListener(new CellEditorListener()
		{
			public void editingStopped(ChangeEvent e)
			{
				int type, row;
				Object obj = e.getSource();
				if (obj instanceof DefaultCellEditor)
				{
					Component comp = ((DefaultCellEditor)obj).getComponent();
					// The row comes from the table's selection, which buildTable keeps single;
					// updateRow resets that row's times to the type's defaults, also when the same
					// type is picked again.
					type = ((JComboBox)comp).getSelectedIndex();
					row = PanelVacationTimeZone.this.table.getSelectedRow();					
					updateRow(row, type);	
					fireActionEvent(new ActionEvent( panelZeitZonen, 0, "isChanged"));
				}
			} // End of editingStopped
			
			public void editingCanceled(ChangeEvent e)
			{
			}
		});
	    
 	 	DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
 	 	// Tooltip for the type column.
 	 	renderer.setToolTipText( ReadIni.getText(955) );
 		tableColumn.setCellRenderer(renderer);
 	 	
 	} // End of setZoneTypeEditor

//--------------------------------------------------------------------------	

		
		private class MyCellEditor extends DefaultCellEditor
	    {

			public MyCellEditor(JTextField jTextField)
	    	{
				super(jTextField);
	    	}
			
//--------------------------------------------------------------------------

			public boolean stopCellEditing()
	    	{
				String str = (String) getCellEditorValue();
				// Input shorter than five characters or with no colon at index 2 is rejected with
				// message 3025; returning false keeps the cell in edit.
				if( str.length() < 5 || str.charAt(2) != ':' ) 
	    		{
					error.setError(3025, true);
					return false;
	    		}
				// Testen, ob die End-Zeit  o k  ist, wenn ja super() ausführen
				int col = PanelVacationTimeZone.this.table.getEditingColumn();
				int row = PanelVacationTimeZone.this.table.getEditingRow();
				
				// For an end column the start is the column just before it; an end earlier than
				// its start gives message 3026. Equal times pass here but fail testRanges on save.
				// getMinutes here takes (col, row), the reverse of the model's method.
				if( (col == END_ZONE_1 || col == END_ZONE_2) &&  getMinutes(str) < getMinutes(col-1, row))
	    		{
					error.setError(3026, true);
					return false;
	    		}
	    		return super.stopCellEditing();
	    	}

			
//--------------------------------------------------------------------------	
			
			public boolean shouldSelectCell(EventObject anEvent)
	    	{
	    		// Returning false means the click that starts a time edit does not change the
	    		// selected row.
	    		return false;
	    	}
			
//--------------------------------------------------------------------------

			private int getMinutes(int col, int row)
			{
				int minutes=0;
				// Reads the table cell as HH:MM; unlike the model's getMinutes there is no "__:__"
				// case, so that marker throws NumberFormatException.
				String value = (String)PanelVacationTimeZone.this.table.getValueAt(row, col);
				minutes = Integer.parseInt(value.substring(0,2))  * 60 
						+ Integer.parseInt(value.substring(3, 5));
				return minutes;
			} // end of getMinutes
			
//--------------------------------------------------------------------------

			private int getMinutes(String value)
			{
				int minutes=0;
				// E.g. "17:45" gives 17×60+45 = 1065.
				minutes = Integer.parseInt(value.substring(0,2))  * 60 
						+ Integer.parseInt(value.substring(3, 5));
				return minutes;
			} // end of getMinutes

	    }

//--------------------------------------------------------------------------
	
	} // End of Class TimeZoneTableModel

//==============================================================================
//	Interface PanelParameterInterface
//==============================================================================

// Unused methods
	
	public boolean testRangeViolation()
	{
		// Always reports no violation; range checks for this panel run in testRanges during
		// saveData.
		return true;
	}
	
	public void processBeforeDeviceLoad()
	{
		
	}
	
	public void setDoor(DoorDeviceAddress door)
	{
		
	}
	
	public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out)
	{
		
	}
//==============================================================================
//	Interface TestInputIndex
//==============================================================================

	
	public boolean testIndexType( int type )
	{
	    // Only index types 0 and 1 are accepted.
	    if (type != 0 && type != 1) return false;
	      
	    return true;
	 }

//==============================================================================
	
	public boolean testChanged()
	{
		// Compares columns 1–5 of each row (type text and four times) with oldValues, where j maps
		// to column j+1, and returns true at the first difference. A null entry, left until
		// updateLastValue first runs, throws NullPointerException.
		int i=0, j=0, col=1, row=0;
		for(i=0; i < daysNumber; i++)
		{
			col = TimeZoneTableModel.TIME_ZONE;
			for(j=0; j < 5; j++)
			{
				String oldValue = oldValues[i][j];
				String isValue = (String)table.getValueAt(row, col);
				if(!oldValue.equals(isValue)) return true;
				col++;
			}
			row++;
		}
		return false;
	} // End of testChanged
	
//==============================================================================	
	
	public boolean testSent()
	{
		// Same comparison as testChanged, but against sentValues, so it needs updateSentValue to
		// have run.
		int i=0, j=0, col=1, row=0;
		for(i=0; i < daysNumber; i++)
		{
			col = TimeZoneTableModel.TIME_ZONE;
			for(j=0; j < 5; j++)
			{
				String oldValue = sentValues[i][j];
				String isValue = (String)table.getValueAt(row, col);
				if(!oldValue.equals(isValue)) return true;
				col++;
			}
			row++;
		}
		return false;
	} // End of testSent

//==============================================================================	

	public void updateSentValue()
	{
		// Takes the snapshot that testSent compares against, from the same five columns of every
		// row.
		int i=0, j=0, col=1, row=0;
		for(i=0; i < daysNumber; i++)
		{
			col = TimeZoneTableModel.TIME_ZONE;
			for(j=0; j < 5; j++)
			{
				sentValues[i][j] = (String)table.getValueAt(row, col);
				col++;
			}
			row++;
		}
	} // End of updateSentValue

//==============================================================================
	
	public void updateTestValue()
	{
		
	}
	
//==============================================================================


	
	public void updateLastValue(boolean logChanged)
	{
		// With logChanged set, logs each cell that differs from a non-null snapshot entry, then
		// overwrites the snapshot with the current table.
		int i=0, j=0, col=1, row=0;
		for(i=0; i < daysNumber; i++)
		{
			col = TimeZoneTableModel.TIME_ZONE;
			for(j=0; j < 5; j++)
			{
				// Entries are null on the first call, so that call logs nothing and only fills the
				// snapshot.
				if (logChanged && oldValues[i][j] != null && oldValues[i][j].equals((String)table.getValueAt(row, col)) == false)
				{
					error.setLog(ReadIni.getText(1505,new String[] {"",ReadIni.getText(2221) 
							+ "/" + timeZoneTableModel.getWeekDay(i) 
							+ "/" +  timeZoneTableModel.getColumnName(col), 
							oldValues[i][j], (String)  timeZoneTableModel.getValueAt(row, col)}));
				}

				// The snapshot is updated whether or not anything was logged.
				oldValues[i][j] = (String)table.getValueAt(row, col);
				col++;
			}
			row++;
		}

	} // End of updateLastValue

//==============================================================================
	
	public void updateMinValue()
	{
		
	}
	
	
	public void updateMaxValue()
	{
		
	}

	public void updateMinPlusValue(int offset)
	{
		
	}

//==============================================================================
	
	
}
