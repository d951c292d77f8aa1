package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DateAndTime;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.Vacation;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

public class ThreadPrintDataTMS extends ThreadWithListener implements Printable {

	public enum RowTyp {
		HEADER,
		STANDARD,
		STANDARD_2,
		STANDARD_3,
		EMPTY_ROW,
		LINE,
		SPANE,
		NEXT_PAGE
	}

	private Font bigFont = new Font("SansSerif", Font.PLAIN, 15);
	private Font defFont = new Font("SansSerif", Font.PLAIN, 8);
	private Font kursivFont = new Font("SansSerif", Font.ITALIC, 9);
	private Font smallFont = new Font("SansSerif", Font.PLAIN, 6);
	private int lineCount;
	private int startPoint;
	private PageFormat pageFormat;
	private ResultSet rs;
	private ResultSet rs_2;
	private Statement stmt;
	private int pageCounter;
	private int gk;
	private double firmware;
	private Graphics2D g2;             // graphics context
	private int address ;                   // Door Address (Hardware Address)
	private TmsPages tmsPages = new TmsPages();
	private TmsPages scuDrPages = new TmsPages();
	private TmsPages scuUpPages = new TmsPages();
	private TmsBasicPages tmsBasicPages = new TmsBasicPages();
	private TmsMsvpPages tmsMsvpPages = new TmsMsvpPages();
	private TmsSvps4xPages tmsSvps4xPages = new TmsSvps4xPages();
	private EsPages esPages = new EsPages();
	private Es2020PagesFST es2020PagesFST = new Es2020PagesFST();
	private Es2020PagesSTANDARD es2020PagesSTANDARD = new Es2020PagesSTANDARD();
	private EdPages edPages = new EdPages();
	private SvpPages svpPages = new SvpPages();
	private IoPages ioPages = new IoPages();
	private Te60Pages te60Pages = new Te60Pages();
	private Te60Pages scmc80Pages = new Te60Pages();
	private final int TEXT_OFFSET = 250;
	private final int COL_1_OFFSET = 180;
	private final int COL_2_OFFSET = 320;
	public static final ErrorMessage error = new ErrorMessage();
	public FastSQL sql = new FastSQL();

	private ArrayList <DayPlan> usedDayPlans ;
	private ArrayList <WeekPlan> usedWeekPlans ;
	private ArrayList <PrintRow> allRows;
	private DoorDeviceAddress door;
	private int ROWS_PRO_SITE = 55;

	public ThreadPrintDataTMS(int address) {
		// Left margin in points inside the imageable area for every text column.
		startPoint = 15;
		this.address = address;
		door = new DoorDeviceAddress ( address );

		
		allRows = new ArrayList<PrintRow>(100);
	}


	public String getText (int index) {
		return ReadIni.getText(index);
	}

	
	
	private String printSVPRadioBoxString (int index) {
		
		String text = null;
		
		switch (index) {
		// 100 maps to text 1075 and 101 to 1074; any other value prints "unknown".
		case 100:
			text = getText(1075);
			break;
		case 101:
			text = getText(1074);
			break;
		default:
			text = "unknown";
		}
		
		return text;
	}
	
	private String [] printAlertLimitation (String [] values) {
		
		Statement stmt = FastSQL.getStatement();
		try {
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM AlertVolume WHERE Address = " + address );
			String on = ReadIni.getText(52);
			String off = ReadIni.getText(53);
			if (rs.next()) {
				// A set 0x0800 bit means off. Only slots 1 to 7 are written, in place. If no row
				// is found, the caller's values stay as they were. Slot 4 holds N325, so the order
				// differs from printAlertVolume.
				values [1] =        (rs.getInt("N236") & 0x0800) != 0 ? off : on ; // N236
				values [2] =        (rs.getInt("N237") & 0x0800) != 0 ? off : on ; // N237
				values [3] =        (rs.getInt("N238") & 0x0800) != 0 ? off : on ; // N238
				values [4] =        (rs.getInt("N325") & 0x0800) != 0 ? off : on ; // N325
				values [5] =        (rs.getInt("N239") & 0x0800) != 0 ? off : on ; // N239
				values [6] =        (rs.getInt("N241") & 0x0800) != 0 ? off : on ; // N241
				values [7] =        (rs.getInt("N244") & 0x0800) != 0 ? off : on ; // N244
			}
		}  catch (SQLException e)  {
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
		} 
		// Reached after an SQLException as well, because the catch does not return.
		FastSQL.releaseStatement(stmt);
		
		return values;
	}

	private String [] printAlertQuittierung (String [] values) {
		Statement stmt = FastSQL.getStatement();
		try {
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM AlertVolume WHERE Address = " + address );
			String on = ReadIni.getText(52);
			String off = ReadIni.getText(53);
			if (rs.next()) {
				// Exactly 100 means off; any other value means on. Only slots 1 to 5 are written.
				values [1] =        							(rs.getInt("N278") == 100 ? off : on ); // N278
				values [2] =        							(rs.getInt("N321") == 100 ? off : on ); // N321 
				values [3] =        							(rs.getInt("N322") == 100 ? off : on ); // N322
				values [4] =        							(rs.getInt("N323") == 100 ? off : on ); // N323
				values [5] =        							(rs.getInt("N324") == 100 ? off : on ); // N324
			}
		}  catch (SQLException e)  {
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
		} 
		FastSQL.releaseStatement(stmt);
		
		return values;
	}
	
	private String [] printAlertVolume () {
		// Nine slots, left null when no row is found or the query fails.
		String [] values = new String[9];
		Statement stmt = FastSQL.getStatement();
		try {
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM AlertVolume WHERE Address = " + address );
			if (rs.next()) {
				values [0] = getAlertVolume(rs.getInt("N235")); // N235
				values [1] = getAlertVolume(rs.getInt("N236")); // N236
				values [2] = getAlertVolume(rs.getInt("N237")); // N237
				values [3] = getAlertVolume(rs.getInt("N238")); // N238
				values [4] = getAlertVolume(rs.getInt("N239")); // N239
				values [5] = getAlertVolume(rs.getInt("N241")); // N241
				values [6] = getAlertVolume(rs.getInt("N244")); // N244
				values [7] = getAlertVolume(rs.getInt("N245")); // N245
				values [8] = getAlertVolume(rs.getInt("N246")); // N246
			}
		}  catch (SQLException e)  {
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
		} 
		FastSQL.releaseStatement(stmt);
		
		return values;
	}
	
	
	
	public String  getAlertVolume (int param) {
		String returnValue = null;
		
		// The lowest set bit wins, so 0x06 gives text 1524 (the 0x02 case). 0 or any higher bit
		// alone falls back to the same text as 0x01.
		if ((param & 0x01) != 0) {
			// Uhrzeit
			returnValue = ReadIni.getText(1527);
		} else if ((param & 0x02) != 0 ) {
			// 100%
			returnValue = ReadIni.getText(1524);
		} else if ((param & 0x04) != 0 ) {
			// vorprogrammiert
			returnValue = ReadIni.getText(1525);
		} else if ((param & 0x08) != 0 ) {
			// Zufallsgesteuert
			returnValue = ReadIni.getText(1526);
		} else {
			// Uhrzeit
			returnValue = ReadIni.getText(1527) ;
		}
		
		return returnValue;
		
	}

	private void drawIntersection (Graphics2D gb, PageFormat pf) {
		
		// Advances 8 points before drawing. It always draws on the field g2 set in print(), not on
		// a passed context.
		lineCount +=8;
		double h = lineCount;
		double xl = 1;
		double yl = h;
		double xr = pf.getImageableWidth() - 1;
		double yr = h;

		gb.draw(new Line2D.Double(xl, yl, xr, yr));
	}
	
	private void drawCropMarks (Graphics2D g, PageFormat pf, int page) {

		double h = pf.getImageableWidth();		
		double height = pf.getImageableHeight();


		// Frame runs from y = 10 to 25 points above the imageable bottom; the page number sits 15
		// points below the frame.
		double top = 10;
		double bottom = height -25;
		
		g.setFont(smallFont);

	    //Oberer Strich
	    g.draw(new Line2D.Double(0, top, h, top));

	    //Linker Strich
	    g.draw(new Line2D.Double(0, top, 0, bottom));
	    
	    //Rechter Strich
	    g.draw(new Line2D.Double(h, top, h, bottom));
	    
	    //Unterer Strich
	    g.draw(new Line2D.Double(0, bottom, h, bottom));

	    StringBuffer seite =new StringBuffer(getText(54) + " " + page);
	    
		g.drawString(seite.toString(), (int)(double)(h/2 -10) , (int)(double)(bottom +15));

	}
	
	private void drawHeader (Graphics gb, PageFormat pf) {
		
		DateAndTime dT = new DateAndTime();

		
		try {
			lineCount += 12;
			gb.setFont(new Font("SansSerif", Font.PLAIN, 9));			
			gb.drawString(getText(2300) + " " + Defines.getSoftwareVersion(), startPoint , lineCount);
			gb.drawString(getText(2305), startPoint + 320, lineCount);
			gb.drawString(":  " + dT.getStringDate(), startPoint + 360, lineCount);
			lineCount += 12;
			gb.drawString(getText(2306), startPoint + 320, lineCount);
			gb.drawString(":  " + dT.getStringTime(), startPoint + 360, lineCount);
			lineCount += 18;
			gb.setFont(bigFont);
			gb.drawString(getText(2301), startPoint + 150 , lineCount );
			
			gb.setFont(new Font("SansSerif", Font.PLAIN, 9));

			lineCount += 12;
			gb.drawString(getText(2303), startPoint, lineCount);
			gb.drawString(":   " + rs.getString("Adresse"), startPoint + 90, lineCount);
			
			lineCount += 12;
			gb.drawString(getText(2302), startPoint, lineCount);
			gb.drawString(":   " + rs.getString("Name"), startPoint + 90, lineCount);
			
			lineCount += 12;
			gb.drawString(getText(2304), startPoint, lineCount);
			gb.drawString(":  " + rs.getString("LON"), startPoint + 90, lineCount);
			
			drawIntersection (g2, pf);
			lineCount += 12;
			gb.setFont(new Font("SansSerif", Font.BOLD, 10));
			gb.drawString(getText(2307), startPoint + 50, lineCount);
			gb.drawString(getText(2308), startPoint + 270, lineCount);
			drawIntersection (g2, pf);
			
			
		} catch (Exception e ) {
			// Failures, such as rs not being on a row, are only logged, and the page is drawn
			// without the rest of the header.
			error.setError(e, false);
		}
		
		
	}

	private void drawKursivTitle (Graphics g, PageFormat pf, int title ) {
		lineCount += 18;
		g.setFont(kursivFont);
		g.drawString(getText(title), startPoint, lineCount);
	}

	private void drawKursivTitle (Graphics g, PageFormat pf, String title ) {
		lineCount += 18;
		g.setFont(kursivFont);
		g.drawString(title, startPoint, lineCount);
	}

	private void drawNormalText (Graphics g, PageFormat pf, String col_1, String col_2 ) {
		lineCount += 10;
		g.setFont(defFont);
		g.drawString(col_1, startPoint, lineCount);
		// With startPoint 15, the value column starts at x = 265.
		g.drawString(col_2, startPoint + TEXT_OFFSET, lineCount);
	}

	private void drawNormalText (Graphics g, PageFormat pf, String col_1, String col_2, String col_3 ) {
		lineCount += 10;
		g.setFont(defFont);
		g.drawString(col_1, startPoint, lineCount);
		// Three-column rows place columns at x = 195 and x = 335.
		g.drawString(col_2, startPoint + COL_1_OFFSET, lineCount);
		g.drawString(col_3, startPoint + COL_2_OFFSET, lineCount);
	}

	private void drawNormalText (Graphics g, PageFormat pf, int col_1, String col_2 ) {
		lineCount += 10;
		g.setFont(defFont);
		g.drawString(getText(col_1), startPoint
				, lineCount);
		g.drawString(col_2, startPoint + TEXT_OFFSET
				, lineCount);
	}
	
	private void drawASection (Graphics g,  Graphics2D g2, PageFormat pf, int [] title, String [] value ) {
		// Summary
		drawKursivTitle (g, pf,title [0] );
		// value[i-1] pairs with title[i], so value needs at least title.length - 1 entries.
		for (int i = 1; i < title.length; i++) {
			drawNormalText (g, pf, title [i], value [i-1]);
		}
	}

	private void drawASection (Graphics g, PageFormat pf, int title, Vector<Vector <String>> cols ) {
		// Summary
		drawKursivTitle (g, pf, title );
		// Draws only the heading unless there are exactly two columns. The second column must be
		// at least as long as the first.
		if (cols.size() == 2) {
			for (int i = 0; i < cols.elementAt(0).size(); i++) {
				drawNormalText (g, pf, cols.elementAt(0).get(i), cols.elementAt(1).get(i));
			}
		}
	}

	private void drawASection (Graphics g, PageFormat pf, int title, Vector<String> col_1, Vector<String> col_2 ) {
		// Summary
		drawKursivTitle (g, pf, title );
		// col_1 sets the row count; the other columns must be at least as long.
		for (int i = 0; i < col_1.size(); i++) {
			drawNormalText (g, pf, col_1.get(i), col_2.get(i));
		}
	}


	private void drawASection (Graphics g, PageFormat pf, int title, 
			Vector<String> col_1, Vector<String> col_2, Vector<String> col_3 ) {
		// Summary
		drawKursivTitle (g, pf, title );
		for (int i = 0; i < col_1.size(); i++) {
			drawNormalText (g, pf, col_1.get(i), col_2.get(i), col_3.get(i));
		}
	}
	
	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex)
			throws PrinterException {

		// The print system may call this more than once for the same page, so lineCount is reset
		// here and each call draws the page from scratch.
		lineCount = 10;		
		g2 = (Graphics2D) g;		
        // user (0,0) is typically outside the imageable area, so we must
        // translate by the X and Y values in the PageFormat to avoid clipping.
        g2.translate(pf.getImageableX(), pf.getImageableY());
		
		// pageCounter comes from run() and is not reset, so a device type that sets no page count
		// keeps the previous job's value, or 0 on the first job, which prints nothing. Listeners
		// also get "Printed" from run(), so they can receive it more than once per job.
		if (pageIndex >= (pageCounter)) { 
			fireActionEvent("Printed");
			return Printable.NO_SUCH_PAGE;
		}
        // reset the font color to black
        g.setColor(Color.black);
        
		// draw cropmarks
		drawCropMarks (g2, pf, pageIndex + 1);

		// draw Header
		drawHeader (g2, pf );		
		
		boolean nextRow = false;
		boolean newPage = true;
		// Each page takes a fixed slice of 55 rows, so page 2 (pageIndex 2) starts at row 110
		// whatever was drawn before it.
		int index = ROWS_PRO_SITE * pageIndex;
		if ( index < allRows.size() ) {

			newPage = false;
			for (int i = 0; i < ROWS_PRO_SITE; i++) {
				index =  i + (ROWS_PRO_SITE  * pageIndex) ;
				if ( index< allRows.size() ) {
					PrintRow pr = allRows.get( index );
					nextRow = printRow ( g, pf, pr ) ;
					
					// A row type printRow does not handle (NEXT_PAGE) ends this page early; the
					// next page still starts at the next 55-row slice.
					if (!nextRow) {
						break;
					}
				} else {
					break;
				}
			}
		} else {
			newPage = true;
		}
		return newPage ? Printable.NO_SUCH_PAGE : Printable.PAGE_EXISTS;
	}



	private boolean printRow(Graphics g, PageFormat pf, PrintRow pr ) {
		boolean fertig = false;
		RowTyp typ = pr.getTyp();
		switch (typ) {
		case  HEADER:
			drawHeader( g, pf ) ;
			fertig = true;
			break;
		case  STANDARD:
		case  STANDARD_2:
			// STANDARD and STANDARD_2 render identically.
			drawNormalText(g, pf, pr.description, pr.getValue()) ;
			fertig = true;
			break;
		case  STANDARD_3:
			drawNormalText(g, pf, pr.getValue(), pr.getValue2(), pr.getValue3()) ;
			fertig = true;
			break;
					
		case  EMPTY_ROW:
			fertig = true;
			break;
		case  LINE:
			drawIntersection( g2, pf) ;
			fertig = true;
			break;
		case  SPANE:
			drawKursivTitle(g, pf, pr.description) ;
			fertig = true;
			break;
		default:
			fertig = false;				
		}
		return fertig;
	}		
	
	@Override
	public void run() {

		// get the printer job
		PrinterJob printJob = PrinterJob.getPrinterJob();

		// create a page format object
		pageFormat = printJob.defaultPage();

		// create a paper object
		Paper paper = pageFormat.getPaper();
		// Imageable area in points (1/72 inch): 799.40 pt / 72 × 2.54 ≈ 28.2 cm high and 495.04 pt
		// ≈ 17.46 cm wide.
		double heightALO = 799.3984251968503;				// 	A4 portrait Height 28 cm for printing dimensions
		double widthALO = 495.04251968503934;	// 	A4 portrait Width 17.5 cm for printing dimensions

		// 72 pt is exactly one inch (2.54 cm) of left margin; 14.14 pt is about 0.5 cm of top
		// margin.
		double startALOX = 72.0;							//: 	horizontal position of our printing origin 
		double startALOY = 14.144881889763779;				//	vertical position of our printing origin

		// set the origin and dimensions of the imageable area of the paper.
		// syntax: paper.setImageableArea(x,y,w,h);
		paper.setImageableArea(startALOX, startALOY, widthALO, heightALO);

		// set the page format paper size
		pageFormat.setPaper(paper);

		// pass an instance of this class (which implements Printable)
		// and the page format. Page painting is done here (refer Print Method);
		printJob.setPrintable(this, pageFormat);

		if (printJob.printDialog()) {
			allRows.clear();
			
			
			stmt = FastSQL.getStatement();
			try {				
				// Used only when the Ausweisdatei lookup finds no row.
				gk = 2;
				String query = " SELECT GK,Firmware FROM Ausweisdatei  WHERE Adresse = " + address;
				rs = sql.getResultSet(stmt,query );			

				if (rs.next()) {
					String value = rs.getString("GK");
					gk = Tools.getIntAt(value);
					firmware = rs.getDouble("Firmware"); 
				}
								
				// The first matching test wins, so the order of these branches matters. SCU uses
				// the TMS page set, and types 42 and 41 are matched by number.
				if (Tools.istSvp(gk)) {
					
					pageCounter = svpPages.getRows();
					
				} else if (Tools.istIo(gk)){
					
					pageCounter = ioPages.getRows();
					
				} else if (Tools.istTe25(gk)) {
					// TE25 has no page set
					
				} else if (Tools.istTe60(gk)) {
					pageCounter = te60Pages.getRows();				
				} else if (Tools.istTms(gk)) {
					
					pageCounter = tmsPages.getRows();
					
				} else if (Tools.istScu(gk)) {
					
					pageCounter = tmsPages.getRows();
					
				} else if (Tools.istTmsBasic(gk)) {
					
					pageCounter = tmsBasicPages.getRows();
			
				} else if (Tools.istSx4(gk)) {
					
					pageCounter = tmsSvps4xPages.getRows();
					
				} else if (Tools.istMsvp(gk)) {
										
					pageCounter = tmsMsvpPages.getRows();
					
				} else if (Tools.isES200(gk)) {
					pageCounter = esPages.getRows();
				} else if (gk == 42) {
					// ES2020 FST
					pageCounter = es2020PagesFST.getRows();
				} else if (gk == 41) {
					// ES2020 standard
					pageCounter = es2020PagesSTANDARD.getRows();
					
				} else if (Tools.istEd(gk)) {
					pageCounter = edPages.getRows();
					
				} else if (Tools.istScuDr(gk)) {
					pageCounter = scuDrPages.getRows();
					
				} else if (Tools.istScuUp(gk)) {
					pageCounter = scuUpPages.getRows();
					
				} else if (Tools.istScmc80(gk)) {
					pageCounter = scmc80Pages.getRows();
					
				} else if (Tools.istScmc20(gk)) {
					// SCMC20 has no page set
					
				} else if (Tools.isPas(gk)) {
					// PAS has no page set
					
				}				
				
				query = " SELECT Adresse, Name, LON FROM parameter WHERE Adresse = "
				+ address;

				// This must be the last query assigned to rs before printing, because drawHeader
				// reads Adresse, Name and LON from it for every page.
				rs = sql.getResultSet(stmt,query );				

				if (rs.next()) {
					printJob.print();
				} else {
					error.setError("Error run()", false);
				}
			} catch (Exception e) {
				error.setError(e, false);
			}
			FastSQL.releaseStatement(stmt);
		}
		// Fired even when the dialog is cancelled or the query fails.
		fireActionEvent("Printed");
	}
	
	private boolean isAvailable (DayPlan dayPlan) {
		boolean ret = false;
		
		for (int i = 0; i < usedDayPlans.size(); i++) {
			// Matches by getIntId only, not by object identity.
			if ( usedDayPlans.get(i).getIntId() == dayPlan.getIntId() ) {
				ret = true;
			}				
		}
		
		return ret;
	}
	

	private void printDayPlans (int res) {
		String title;
		
		
		DayPlan dayPlan;
		int counter = 0;
		
		Object [] ody = usedDayPlans.toArray();
		// Plans before index res are skipped.
		for (int j = res; j < ody.length; j++) {
			dayPlan = (DayPlan)ody[j];	
			title =  ReadIni.getText(4042) + " / " + 
			dayPlan.getDescription() ;
			allRows.add(new PrintRow (RowTyp.SPANE, title));
			counter = dayPlan.getZoneCounter();
			// A plan with no zones still gets one row built from zone 0.
			if (counter >= 1) {
				for (int k = 0; k < counter; k++) {
					allRows.add(new PrintRow(RowTyp.STANDARD, dayPlan.getZoneDescription(k), dayPlan.getTimeWindow(k)));					
				}
			} else  {
				allRows.add(new PrintRow(RowTyp.STANDARD, dayPlan.getZoneDescription(0), dayPlan.getTimeWindow(0)));									
			}
		}
	}

	private void printWeekPlans (boolean isPcTimeSwitch, int res) {
		String title;
		int i;
		
		
		WeekPlan weekPlan;
		int counter = 0;
		
		Object [] ody = usedWeekPlans.toArray();
		for (i = res; i < ody.length; i++) {
			weekPlan = (WeekPlan)ody[i];
			
			String weekDesc = weekPlan.getDescription();
			DayPlan [] dps = weekPlan.getDayPlans();			
			title = weekDesc + " / " + ReadIni.getText(4044);
			allRows.add(new PrintRow (RowTyp.SPANE, title));

			for(int j = 0; j < dps.length;j++){
				// Weekday rows pass 2223 + j, so the seventh day plan gets 2229.
				allRows.add(new PrintRow (RowTyp.STANDARD, 2223 + j, dps[j].getDescription() ));
			}
									
			// Special-day plans are listed only for a PC time switch; every week plan is then
			// closed by a LINE row.
			if (isPcTimeSwitch) {
				dps = weekPlan.getSpecialDayPlans();
				title = weekDesc + " / " + ReadIni.getText(4045);
				allRows.add(new PrintRow (RowTyp.SPANE, title));

				for(int j = 0; j < dps.length;j++){
					String s = ReadIni.getText(4046) + " " + 
							Integer.toString(j + 1);
					allRows.add(new PrintRow (RowTyp.STANDARD,  s,  dps[j].getDescription() ));
				}
			}
			allRows.add(new PrintRow (RowTyp.LINE));
							
		}
	}
	
	
	public void getHolidaysArray (Vector <String> col_1, Vector <String> col_2, Vector <String> col_3) throws SQLException {

		ArrayList <Vacation> holidays = new ArrayList<Vacation>();

		DbTool.loadHolidays(holidays, address);
		
		Vacation vacation;
		
		for (int i = 0; i < holidays.size(); i++) {
			vacation = holidays.get(i);
			// Null entries are skipped for all three columns together, so the vectors stay equal
			// in length. Rows are appended, not replacing earlier contents.
			if (vacation != null) {
			col_1.add(vacation.getDateFrom());
			col_2.add(vacation.getDescription());
			col_3.add(getText(4046) + " " + vacation.getSpecialDayPlanId());
			}		
		}		
	}

	public String [] getZeitzonenArray (String table) throws SQLException {
		
		// Exactly seven slots, one per row ordered by Tag. Missing rows leave null, and more than
		// seven rows throw ArrayIndexOutOfBoundsException.
		String [] strings = new String [7];      
		// Uses the field stmt, so this only works while run() holds the statement. It also
		// replaces rs, which drawHeader reads during printing.
		rs = sql.getResultSet(stmt,
				" SELECT * FROM " + table + " WHERE Adresse = "
						+ address + " ORDER BY Tag ");
		int i = 0;
		while (rs.next()) {
			strings [i] = 
					rs.getString ("StartZ1") + "   "
					+ rs.getString ("EndZ1") + "   " 
					+ rs.getString ("StartZ2") + "   " 
					+ rs.getString ("EndZ2") ;
			i++;
		}
		
		return strings;
	}

}
