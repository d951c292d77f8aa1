/*
 * Builds a parameter printout for one device address from the database and sends it to a printer.
 * run() shows the print dialog, reads the device type and firmware from Ausweisdatei, and lets one
 * inner page class append titled sections, separator lines and value rows to allRows; that class's
 * getRows() returns allRows.size() / 55 + 1, which becomes pageCounter. run() then points rs at
 * the Adresse, Name and LON row that the page header reads and starts the job. The print system
 * calls print() once or more per page index, and each call draws the frame, the header and that
 * page's slice of 55 rows. The inner classes share the outer rs, rs_2, stmt, firmware, allRows and
 * used-plan lists, so their steps must keep the order their getRows() calls them in: later steps
 * replace rs or read lists that earlier steps filled.
 */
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
import GUI.Globals;
import com.dalrato.tmssoft.layout.data.WeekPlans;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import com.dalrato.tmssoft.inputfield.CBStringsValues;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.dalrato.tmssoft.tool.DateTimeTool;

/**
 * Acts both as the worker that builds the row list and as the Printable the job calls back. One
 * instance serves one address; its page-class fields and allRows are kept between runs of the
 * instance, and run() clears allRows before each build so rows are never carried over.
 */
public class ThreadPrintDataTMS extends ThreadWithListener implements Printable {

	/**
	 * Kinds of PrintRow. printRow() decides per kind what to draw and how far the pen moves: 10
	 * points for value rows, 18 for titles, 8 for separator lines, nothing for EMPTY_ROW.
	 * NEXT_PAGE has no case there, so such a row ends the current page's loop in print().
	 */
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

	/**
	 * The 15-point font is used only for the big heading in drawHeader(); value rows use the
	 * 8-point defFont, section titles the 9-point italic font, and the page label under the frame
	 * the 6-point font.
	 */
	private Font bigFont = new Font("SansSerif", Font.PLAIN, 15);
	private Font defFont = new Font("SansSerif", Font.PLAIN, 8);
	private Font kursivFont = new Font("SansSerif", Font.ITALIC, 9);
	private Font smallFont = new Font("SansSerif", Font.PLAIN, 6);
	/**
	 * Vertical pen position in points inside the imageable area. print() resets it to 10 for every
	 * page, and each draw helper first adds its own line height and then draws at the new value,
	 * so rows stack downwards.
	 */
	private int lineCount;
	/**
	 * Left margin of every text column, set to 15 in the constructor; the column offsets below are
	 * added to it.
	 */
	private int startPoint;
	/**
	 * Page format set up in run() and handed to the job together with this Printable; print()
	 * itself draws with the format the job passes in.
	 */
	private PageFormat pageFormat;
	/**
	 * Shared result set. The page classes point it at one query after another while building rows,
	 * and some steps release it; run() finally points it at the Adresse, Name and LON row, which
	 * drawHeader() reads on every page while printing.
	 */
	private ResultSet rs;
	/**
	 * Second result set holding the Paramname row for the address; the getName() helpers add its
	 * column values in brackets to the IO module labels.
	 */
	private ResultSet rs_2;
	/**
	 * Statement taken from FastSQL in run() for one build and released there; every query of the
	 * page classes except the AlertVolume helpers runs on it.
	 */
	private Statement stmt;
	/**
	 * Number of page indexes print() accepts, set from the chosen page class in run(). Device
	 * types without a page class leave it unchanged.
	 */
	private int pageCounter;
	/**
	 * Device type code from the GK column of Ausweisdatei; run() sets it to 2 before the query, so
	 * a missing row still yields a defined value for the type tests.
	 */
	private int gk;
	/**
	 * Firmware number from the Firmware column. Many sections print "---" unless it reaches a
	 * given number, and those checks accept 0.0 as well, so a device with firmware 0 gets every
	 * section.
	 */
	private double firmware;
	private Graphics2D g2;             // graphics context
	private int address ;                   // Door Address (Hardware Address)
	/**
	 * One page-class object per supported family; run() calls getRows() on exactly one of them per
	 * build. TmsPages objects also serve the istScu, istScuDr and istScuUp types, and a Te60Pages
	 * object serves the SCMC80 type.
	 */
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
	/**
	 * Start of the value column in two-column rows: startPoint 15 plus 250 puts values at x 265.
	 */
	private final int TEXT_OFFSET = 250;
	/**
	 * Offsets of the second and third columns of three-column rows, placing them at x 195 and x
	 * 335 with startPoint 15.
	 */
	private final int COL_1_OFFSET = 180;
	private final int COL_2_OFFSET = 320;
	/**
	 * Shared error reporter. Every step catches its own exceptions and reports them here, so a
	 * failing section ends only that section and the build and print continue.
	 */
	public static final ErrorMessage error = new ErrorMessage();
	/**
	 * Query helper shared by all page classes; its results land in the shared rs or rs_2.
	 */
	public FastSQL sql = new FastSQL();

	/**
	 * Day plans collected while building the week-plan and vacation sections, each id at most
	 * once; printDayPlans() turns them into rows. Created anew by the week-plan step of each
	 * build.
	 */
	private ArrayList <DayPlan> usedDayPlans ;
	/**
	 * Week plans printWeekPlans() lists: the address's own plan first, then each vacation's plan
	 * whose id is not present yet.
	 */
	private ArrayList <WeekPlan> usedWeekPlans ;
	/**
	 * All rows of the printout in print order. print() reads rows pageIndex * 55 to pageIndex * 55
	 * + 54 of it for each page.
	 */
	private ArrayList <PrintRow> allRows;
	/**
	 * Wrapper of the address; EdPages checks its GK value and the ES2020 classes use its address
	 * for the zeit and CAN status lookups.
	 */
	private DoorDeviceAddress door;
	/**
	 * Rows per page, used both by the page-count formula in every getRows() and by the slicing in
	 * print(), so both always agree. Example: 120 rows give 120 / 55 + 1 = 3 pages holding 55, 55
	 * and 10 rows.
	 */
	private int ROWS_PRO_SITE = 55;

	/**
	 * Only stores the address and creates the empty row list; no database access happens until
	 * run().
	 */
	public ThreadPrintDataTMS(int address) {
		startPoint = 15;
		this.address = address;
		door = new DoorDeviceAddress ( address );

		
		// Initial capacity only; the list grows as the page classes append rows.
		allRows = new ArrayList<PrintRow>(100);
	}


	/**
	 * Returns the text with this number from the loaded language file via ReadIni.
	 */
	public String getText (int index) {
		return ReadIni.getText(index);
	}

	
	
	/**
	 * Maps the radio-box codes 100 and 101 to texts 1075 and 1074; any other code, 0 included,
	 * prints the literal "unknown".
	 */
	private String printSVPRadioBoxString (int index) {
		
		String text = null;
		
		switch (index) {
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
	
	/**
	 * Fills slots 1 to 7 of the caller's array from bit 0x0800 of seven AlertVolume columns: a set
	 * bit gives text 53, a clear bit text 52. Example: N236 = 0x0801 has the bit set, so slot 1
	 * receives text 53. Slot 0 and slots after 7 keep what the caller put there, and without a row
	 * every slot stays unchanged. The same array is returned.
	 */
	private String [] printAlertLimitation (String [] values) {
		
		// Takes its own statement from FastSQL, so the shared stmt and rs of the running build
		// keep their rows.
		Statement stmt = FastSQL.getStatement();
		try {
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM AlertVolume WHERE Address = " + address );
			String on = ReadIni.getText(52);
			String off = ReadIni.getText(53);
			if (rs.next()) {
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
		// Runs after the try, so the statement is handed back also when the query failed.
		FastSQL.releaseStatement(stmt);
		
		return values;
	}

	/**
	 * Fills slots 1 to 5 from five AlertVolume columns: a value of exactly 100 gives text 53, any
	 * other value text 52. Example: N321 = 100 puts text 53 into slot 2. The remaining slots keep
	 * the caller's "---".
	 */
	private String [] printAlertQuittierung (String [] values) {
		Statement stmt = FastSQL.getStatement();
		try {
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM AlertVolume WHERE Address = " + address );
			String on = ReadIni.getText(52);
			String off = ReadIni.getText(53);
			if (rs.next()) {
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
	
	/**
	 * Returns nine texts, one for each AlertVolume column from N235 to N246, each decoded by
	 * getAlertVolume(). Without a row for the address every slot stays null; the query uses its
	 * own statement like the two helpers above.
	 */
	private String [] printAlertVolume () {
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
	
	
	
	/**
	 * Tests the bits 0x01, 0x02, 0x04 and 0x08 in that order and returns the text of the first one
	 * set. Example: 0x06 has 0x01 clear and 0x02 set, so text 1524 is returned; a value with none
	 * of these bits, such as 0 or 0x10, falls to the last branch and gets text 1527 like 0x01.
	 */
	public String  getAlertVolume (int param) {
		String returnValue = null;
		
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

	/**
	 * Moves the pen down 8 points and draws a rule across the imageable width, one point in from
	 * each edge, at that height.
	 */
	private void drawIntersection (Graphics2D gb, PageFormat pf) {
		
		lineCount +=8;
		double h = lineCount;
		double xl = 1;
		double yl = h;
		double xr = pf.getImageableWidth() - 1;
		double yr = h;

		gb.draw(new Line2D.Double(xl, yl, xr, yr));
	}
	
	/**
	 * Draws the page frame from y 10 down to 25 points above the bottom of the imageable area,
	 * then the page label centred below it. With the 495.04 by 799.40 point area run() sets up,
	 * the bottom edge lies at y 774.4 and the label starts at x 237, y 789.
	 */
	private void drawCropMarks (Graphics2D g, PageFormat pf, int page) {

		double h = pf.getImageableWidth();		
		double height = pf.getImageableHeight();


		// Frame and label use fixed coordinates and leave lineCount alone, so the rows that follow
		// are placed independently of them.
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

	    // The page number is one-based; print() passes pageIndex + 1.
	    StringBuffer seite =new StringBuffer(getText(54) + " " + page);
	    
		g.drawString(seite.toString(), (int)(double)(h/2 -10) , (int)(double)(bottom +15));

	}
	
	/**
	 * Draws the header and moves the pen 106 points: from the start value 10 the row area begins
	 * at y 116. The address, name and LON lines read the current row of the shared rs, so rs must
	 * still point at run()'s header query while pages print. Any exception, such as reading a
	 * released rs, is reported and leaves the header partly drawn.
	 */
	private void drawHeader (Graphics gb, PageFormat pf) {
		
		DateAndTime dT = new DateAndTime();

		
		try {
			// Each header line moves the pen first and then draws, as all draw helpers do; the
			// title line takes 18 points for the bigger font.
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
			// Values are drawn 90 points right of their labels, at x 105.
			gb.drawString(":   " + rs.getString("Adresse"), startPoint + 90, lineCount);
			
			lineCount += 12;
			gb.drawString(getText(2302), startPoint, lineCount);
			gb.drawString(":   " + rs.getString("Name"), startPoint + 90, lineCount);
			
			lineCount += 12;
			gb.drawString(getText(2304), startPoint, lineCount);
			gb.drawString(":  " + rs.getString("LON"), startPoint + 90, lineCount);
			
			// The rules are drawn on the saved g2 rather than on gb; when called from print() both
			// refer to the same page graphics.
			drawIntersection (g2, pf);
			lineCount += 12;
			gb.setFont(new Font("SansSerif", Font.BOLD, 10));
			// Column headings above the label column at x 65 and the value column at x 285.
			gb.drawString(getText(2307), startPoint + 50, lineCount);
			gb.drawString(getText(2308), startPoint + 270, lineCount);
			drawIntersection (g2, pf);
			
			
		} catch (Exception e ) {
			error.setError(e, false);
		}
		
		
	}

	/**
	 * Section title by text number: 18 points down, italic, at the left margin.
	 */
	private void drawKursivTitle (Graphics g, PageFormat pf, int title ) {
		lineCount += 18;
		g.setFont(kursivFont);
		g.drawString(getText(title), startPoint, lineCount);
	}

	/**
	 * Same as the text-number variant, for titles assembled at build time such as week-plan names.
	 */
	private void drawKursivTitle (Graphics g, PageFormat pf, String title ) {
		lineCount += 18;
		g.setFont(kursivFont);
		g.drawString(title, startPoint, lineCount);
	}

	/**
	 * Two-column row, 10 points high, with the label at the margin and the value at x 265; this is
	 * what STANDARD and STANDARD_2 rows draw.
	 */
	private void drawNormalText (Graphics g, PageFormat pf, String col_1, String col_2 ) {
		lineCount += 10;
		g.setFont(defFont);
		g.drawString(col_1, startPoint, lineCount);
		g.drawString(col_2, startPoint + TEXT_OFFSET, lineCount);
	}

	/**
	 * Three-column row, 10 points high, with columns at x 15, 195 and 335; this is what STANDARD_3
	 * rows draw.
	 */
	private void drawNormalText (Graphics g, PageFormat pf, String col_1, String col_2, String col_3 ) {
		lineCount += 10;
		g.setFont(defFont);
		g.drawString(col_1, startPoint, lineCount);
		g.drawString(col_2, startPoint + COL_1_OFFSET, lineCount);
		g.drawString(col_3, startPoint + COL_2_OFFSET, lineCount);
	}

	/**
	 * Same as the string variant, with the label resolved from a text number at drawing time.
	 */
	private void drawNormalText (Graphics g, PageFormat pf, int col_1, String col_2 ) {
		lineCount += 10;
		g.setFont(defFont);
		g.drawString(getText(col_1), startPoint
				, lineCount);
		g.drawString(col_2, startPoint + TEXT_OFFSET
				, lineCount);
	}
	
	/**
	 * Draws a section straight onto the page: title[0] is the title text number and each further
	 * title[i] labels value[i - 1], the same pairing addASection() uses for rows. value needs at
	 * least title.length - 1 entries; surplus entries are not drawn.
	 */
	private void drawASection (Graphics g,  Graphics2D g2, PageFormat pf, int [] title, String [] value ) {
		// Summary
		drawKursivTitle (g, pf,title [0] );
		for (int i = 1; i < title.length; i++) {
			drawNormalText (g, pf, title [i], value [i-1]);
		}
	}

	/**
	 * Draws label and value rows only when exactly two column vectors are passed; with any other
	 * count only the title appears.
	 */
	private void drawASection (Graphics g, PageFormat pf, int title, Vector<Vector <String>> cols ) {
		// Summary
		drawKursivTitle (g, pf, title );
		if (cols.size() == 2) {
			for (int i = 0; i < cols.elementAt(0).size(); i++) {
				drawNormalText (g, pf, cols.elementAt(0).get(i), cols.elementAt(1).get(i));
			}
		}
	}

	/**
	 * The row count comes from col_1; col_2 must hold at least as many entries.
	 */
	private void drawASection (Graphics g, PageFormat pf, int title, Vector<String> col_1, Vector<String> col_2 ) {
		// Summary
		drawKursivTitle (g, pf, title );
		for (int i = 0; i < col_1.size(); i++) {
			drawNormalText (g, pf, col_1.get(i), col_2.get(i));
		}
	}


	/**
	 * Three-column section drawn directly; col_2 and col_3 must be at least as long as col_1.
	 */
	private void drawASection (Graphics g, PageFormat pf, int title, 
			Vector<String> col_1, Vector<String> col_2, Vector<String> col_3 ) {
		// Summary
		drawKursivTitle (g, pf, title );
		for (int i = 0; i < col_1.size(); i++) {
			drawNormalText (g, pf, col_1.get(i), col_2.get(i), col_3.get(i));
		}
	}
	
	/**
	 * Called by the print system for page index 0, 1, 2 and so on until it returns NO_SUCH_PAGE,
	 * possibly several times for the same index. Because of that repetition the pen is reset on
	 * entry and the output depends only on pageIndex and allRows.
	 */
	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex)
			throws PrinterException {

		// Reset on every call so a repeated call for the same page draws the same positions.
		lineCount = 10;		
		g2 = (Graphics2D) g;		
        // user (0,0) is typically outside the imageable area, so we must
        // translate by the X and Y values in the PageFormat to avoid clipping.
        g2.translate(pf.getImageableX(), pf.getImageableY());
		
		// pageCounter comes from run() and is not reset, so a device type that sets no page count
		// keeps the previous job's value, or 0 on the first job, which prints nothing. Listeners
		// get "Printed" from run() once the job is spooled (the print dialog interrupts this
		// thread on it, which here would abort the spooling of the job).
		if (pageIndex >= (pageCounter)) { 
			return Printable.NO_SUCH_PAGE;
		}
        // reset the font color to black
        g.setColor(Color.black);
        
		// draw cropmarks
		drawCropMarks (g2, pf, pageIndex + 1);

		// draw Header
		drawHeader (g2, pf );		
		
		// The frame and header are already drawn at this point, so an index past the end of
		// allRows draws them and still reports NO_SUCH_PAGE. Example: 110 rows give pageCounter 3,
		// and page index 2 starts at row 110, which equals allRows.size(), so the job ends after
		// two pages.
		boolean nextRow = false;
		boolean newPage = true;
		// First row of this page; pages follow each other in blocks of 55 rows.
		int index = ROWS_PRO_SITE * pageIndex;
		if ( index < allRows.size() ) {

			newPage = false;
			// Draws at most 55 rows, stopping early at the end of allRows or at a row kind
			// printRow() does not handle.
			for (int i = 0; i < ROWS_PRO_SITE; i++) {
				index =  i + (ROWS_PRO_SITE  * pageIndex) ;
				if ( index< allRows.size() ) {
					PrintRow pr = allRows.get( index );
					nextRow = printRow ( g, pf, pr ) ;
					
					// A false result ends this page; the rows after it are not drawn on this page,
					// and the next page starts at its own fixed slice.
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
		// PAGE_EXISTS whenever at least the first row index of the page was inside allRows.
		return newPage ? Printable.NO_SUCH_PAGE : Printable.PAGE_EXISTS;
	}



	/**
	 * Draws one row at the pen position and returns false only for kinds without a case here,
	 * which is NEXT_PAGE. STANDARD and STANDARD_2 draw description and value; STANDARD_3 draws
	 * value, value2 and value3 and ignores description; EMPTY_ROW returns true without moving the
	 * pen.
	 */
	private boolean printRow(Graphics g, PageFormat pf, PrintRow pr ) {
		boolean fertig = false;
		RowTyp typ = pr.getTyp();
		switch (typ) {
		case  HEADER:
			// A HEADER row repeats the whole page header, 106 points high, at the current pen
			// position.
			drawHeader( g, pf ) ;
			fertig = true;
			break;
		case  STANDARD:
		case  STANDARD_2:
			drawNormalText(g, pf, pr.description, pr.getValue()) ;
			fertig = true;
			break;
		case  STANDARD_3:
			drawNormalText(g, pf, pr.getValue(), pr.getValue2(), pr.getValue3()) ;
			fertig = true;
			break;
					
		// EMPTY_ROW counts against the 55 rows of the page but takes no vertical space.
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
		// Any kind without a case, NEXT_PAGE included, makes print() stop the current page.
		default:
			fertig = false;				
		}
		return fertig;
	}		
	
	/**
	 * Runs the whole job on this thread: page setup, dialog, row build for the device type, header
	 * query and printing. The "Printed" event is fired at the end in every case, also after a
	 * cancelled dialog or a failed build.
	 */
	@Override
	public void run() {

		// get the printer job
		PrinterJob printJob = PrinterJob.getPrinterJob();

		// create a page format object
		pageFormat = printJob.defaultPage();

		// create a paper object
		Paper paper = pageFormat.getPaper();
		// Imageable area in points at 72 points per inch; print() and drawCropMarks() take their
		// sizes from this area.
		double heightALO = 799.3984251968503;				// 	A4 portrait Height 28 cm for printing dimensions
		double widthALO = 495.04251968503934;	// 	A4 portrait Width 17.5 cm for printing dimensions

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

		// Nothing is queried or printed unless the user confirms the dialog.
		if (printJob.printDialog()) {
			// Rows from an earlier run of this instance are dropped so the new build starts empty.
			allRows.clear();
			
			
			// One statement serves the whole build and is released after the try.
			stmt = FastSQL.getStatement();
			try {				
				// Fallback type code used when Ausweisdatei has no row for the address; firmware
				// then keeps its current value, 0.0 on a new instance.
				gk = 2;
				String query = " SELECT GK,Firmware FROM Ausweisdatei  WHERE Adresse = " + address;
				rs = sql.getResultSet(stmt,query );			

				// GK is read as text and converted by Tools.getIntAt(); Firmware is read as a
				// number, and an SQL NULL reads as 0.0.
				if (rs.next()) {
					String value = rs.getString("GK");
					gk = Tools.getIntAt(value);
					firmware = rs.getDouble("Firmware"); 
				}
								
				// The first test that accepts gk wins, so the order of these checks decides the
				// page class for a code that several tests accept. Each chosen getRows() appends
				// to allRows and returns its page count.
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
				
				// Runs after getRows(), because the page classes point rs at their own queries and
				// some of them release it; drawHeader() reads this row on every page.
				query = " SELECT Adresse, Name, LON FROM parameter WHERE Adresse = "
				+ address;

				rs = sql.getResultSet(stmt,query );				

				// Without a parameter row the job is not started and only an error is reported.
				if (rs.next()) {
					// print() is called back from inside this call for each page index; a
					// PrinterException lands in the catch below like any other error.
					printJob.print();
				} else {
					error.setError("Error run()", false);
				}
			} catch (Exception e) {
				error.setError(e, false);
			}
			// Released whether the build and printing succeeded or not.
			FastSQL.releaseStatement(stmt);
		}
		// Fired outside the dialog check, so listeners are told also after a cancel or a failure.
		fireActionEvent("Printed");
	}
	
	/**
	 * True when a plan with the same getIntId() is already in usedDayPlans; the list must have
	 * been created by the week-plan step before this is called.
	 */
	private boolean isAvailable (DayPlan dayPlan) {
		boolean ret = false;
		
		for (int i = 0; i < usedDayPlans.size(); i++) {
			if ( usedDayPlans.get(i).getIntId() == dayPlan.getIntId() ) {
				ret = true;
			}				
		}
		
		return ret;
	}
	

	/**
	 * Adds a titled block per collected day plan, starting at list index res: the title is text
	 * 4042, " / " and the plan description, followed by one row per zone with its time window. A
	 * plan whose zone count is 0 or less still gets one row for zone 0. printStandardDays() passes
	 * 0, printSpetialDays() passes 8.
	 */
	private void printDayPlans (int res) {
		String title;
		
		
		DayPlan dayPlan;
		int counter = 0;
		
		// Walks an array copy, so the list is read as it stands when the call starts.
		Object [] ody = usedDayPlans.toArray();
		for (int j = res; j < ody.length; j++) {
			dayPlan = (DayPlan)ody[j];	
			title =  ReadIni.getText(4042) + " / " + 
			dayPlan.getDescription() ;
			allRows.add(new PrintRow (RowTyp.SPANE, title));
			counter = dayPlan.getZoneCounter();
			// Zone rows are STANDARD rows: zone description on the left, time window as the value.
			if (counter >= 1) {
				for (int k = 0; k < counter; k++) {
					allRows.add(new PrintRow(RowTyp.STANDARD, dayPlan.getZoneDescription(k), dayPlan.getTimeWindow(k)));					
				}
			} else  {
				allRows.add(new PrintRow(RowTyp.STANDARD, dayPlan.getZoneDescription(0), dayPlan.getTimeWindow(0)));									
			}
		}
	}

	/**
	 * Adds a block per week plan from list index res: a title of the plan description, " / " and
	 * text 4044, then one row per day plan labelled 2223 for position 0, 2224 for position 1 and
	 * so on. Each plan ends with a separator line.
	 */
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
				// The label text number grows with the position of the day plan in the week plan.
				allRows.add(new PrintRow (RowTyp.STANDARD, 2223 + j, dps[j].getDescription() ));
			}
									
			// With the time switch set, a second block lists the special day plans labelled text
			// 4046 followed by 1, 2 and so on.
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
			// Separator after each week plan, so plans are visually split even when printed back
			// to back.
			allRows.add(new PrintRow (RowTyp.LINE));
							
		}
	}
	
	
	/**
	 * Appends one entry per holiday to each column: start date, description, and text 4046 with
	 * the special day plan id. Null entries in the loaded list are skipped and the loop goes on,
	 * unlike the vacation helpers, which stop at the first null.
	 */
	public void getHolidaysArray (Vector <String> col_1, Vector <String> col_2, Vector <String> col_3) throws SQLException {

		ArrayList <Vacation> holidays = new ArrayList<Vacation>();

		// DbTool fills the list for this address; an SQLException from it goes to the caller.
		DbTool.loadHolidays(holidays, address);
		
		Vacation vacation;
		
		for (int i = 0; i < holidays.size(); i++) {
			vacation = holidays.get(i);
			if (vacation != null) {
			col_1.add(vacation.getDateFrom());
			col_2.add(vacation.getDescription());
			col_3.add(getText(4046) + " " + vacation.getSpecialDayPlanId());
			}		
		}		
	}

	/**
	 * Reads the rows of the named table for the address, ordered by Tag, into a seven-slot array;
	 * each slot holds StartZ1, EndZ1, StartZ2 and EndZ2 separated by three spaces, and slots
	 * without a row stay null. It replaces the shared rs and uses the shared stmt, so it only
	 * works while run() holds stmt.
	 */
	public String [] getZeitzonenArray (String table) throws SQLException {
		
		String [] strings = new String [7];      
		rs = sql.getResultSet(stmt,
				" SELECT * FROM " + table + " WHERE Adresse = "
						+ address + " ORDER BY Tag ");
		// The slot index follows the row order, so the first day by Tag lands in slot 0.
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


	/**
	 * Row builder for the istEd types: general parameters, week plans and holidays, standard and
	 * special day plans, then the login and date block, in that order.
	 */
	private class EdPages extends Pages {

		public EdPages() {
			super();
		}

		public int getRows() throws SQLException {

			// printSite_0() reads the row this query positions; the helper steps that follow
			// replace rs.
			rs = sql.getResultSet(stmt, " SELECT * FROM Parameter " +
					" WHERE Adresse = " + address);

			// Header
			if (rs.next()) {

				// printWickplansHolidays() creates and fills usedDayPlans, which the two day-plan
				// steps read, so it must come first.
				printSite_0();
				printWickplansHolidays();
				printStandardDays();
				printSpetialDays();
				// The day-plan steps leave rs on a four-column query, which is why printSite_1()
				// runs its own Parameter query.
				printSite_1();
			}

			// Page count from every row added, including those from the shared helper steps.
			return allRows.size() / ROWS_PRO_SITE + 1;
		}


		/**
		 * Generelles zum Objekt
		 */
		private int printSite_0() {

			try {

				/** Default STRINGS */
				String body[] = null;

				// Ten labels after title 5242, paired in order with ten values: raw columns, coded
				// values decoded with lists 60 and 61, and flags that print as present when the
				// column reads "1".
				addASection (new int []{5242, 4968, 5004, 4967, 5005, 4964, 4969, 5064, 4996, 5028, 4999},
						new String[]{rs.getString("N1"), rs.getString("N45"),  rs.getString("N3"), rs.getString("N9"), getReleasePrintString (rs.getString("N4"), 60), getReleasePrintString (rs.getString("N10"), 61), rs.getString("N701"), printExists (rs.getString("N43").equalsIgnoreCase("1")), printExists (rs.getString("N30").equalsIgnoreCase("1")), printExists (rs.getString("N168").equalsIgnoreCase("1"))});

				addASection (new int []{5243, 4992, 4989, 4573},
						new String[]{printExists (rs.getString("N67").equalsIgnoreCase("1")), getReleasePrintString (rs.getString("N11"), 63), getReleasePrintString (rs.getString("N18"), 64)});

				addASection (new int []{5244, 5000, 5002, 4982, 4837, 4995},
						new String[]{printExists (rs.getString("N171").equalsIgnoreCase("1")), printExists (rs.getString("N172").equalsIgnoreCase("1")), printExists (rs.getString("N16").equalsIgnoreCase("1")),  getReleasePrintString (rs.getString("N14"), 62), getReleasePrintString (rs.getString("N68"), 65), printExists (rs.getString("N901").equalsIgnoreCase("1"))});

				// Type 28 has no N49, so its value and its label 4998 are left out.
				if (door.getGK() == 28) {

					addASection (new int []{5242, 4983, 4984, 4994},
							new String[]{rs.getString("N6"), rs.getString("N17"), printExists (rs.getString("N7").equalsIgnoreCase("1"))});

				} else {

					addASection (new int []{5242, 4983, 4984, 4998, 4994},
							new String[]{rs.getString("N6"), rs.getString("N17"), rs.getString("N49"), printExists (rs.getString("N7").equalsIgnoreCase("1"))});
				}

				// STRICH
				allRows.add (new PrintRow(RowTyp.LINE));

				addASection (new int []{5219, 5006, 5008},
						new String[]{rs.getString("N53"), rs.getString("N57")});

				addASection (new int []{5220, 5007, 5009},
						new String[]{rs.getString("N58"), rs.getString("N62")});

				addASection (new int []{5221, 5010, 5011, 5477},
						new String[]{rs.getString("N63"), rs.getString("N64"), rs.getString("N87")});

				// For type 28 label 5016 shows the N88 flag and label 5478 the raw N174; for other
				// types they show the N78 and N88 flags.
				if (door.getGK() == 28){
					addASection (new int []{5222, 5012, 5013, 5014, 5015, 5016, 5478},
							new String[]{rs.getString("N52"), rs.getString("N65"), rs.getString("N71"), rs.getString("N44"), rs.getString("N39"), printExists (rs.getString("N88").equalsIgnoreCase("1")), rs.getString("N174")});
				} else {
					addASection (new int []{5222, 5012, 5013, 5014, 5015, 5016, 5478},
							new String[]{rs.getString("N52"), rs.getString("N65"), rs.getString("N71"), rs.getString("N44"), rs.getString("N39"), printExists (rs.getString("N78").equalsIgnoreCase("1")), printExists (rs.getString("N88").equalsIgnoreCase("1"))});
				}

				// Three coded values decoded with lists 66, 68 and 66.
				addASection (new int []{5245, 5017, 5022, 5023},
						new String[]{getReleasePrintString (rs.getString("N34"), 66), getReleasePrintString (rs.getString("N35"), 68), getReleasePrintString (rs.getString("N36"), 66)});
				// STRICH
				allRows.add (new PrintRow(RowTyp.LINE));

				// K221 of "100" selects text 1985, any other value text 1986; N82 and N83 both
				// decode with list 72.
				addASection (new int []{5227, 395, 4933, 4934, 1984},
						new String[]{rs.getString("T221"), getReleasePrintString (rs.getString("N82"), 72), getReleasePrintString (rs.getString("N83"), 72), rs.getString("K221").equalsIgnoreCase("100") ? ReadIni.getText(1985):ReadIni.getText(1986) });

				// Five flags from bits 128 down to 8 of N77, each present only when its bit is
				// set. Example: N77 = 0xA0 marks the rows for 128 and 32 present and the other
				// three absent.
				addASection (new int []{5228, 4740, 4741, 4742, 4743, 4744},
						new String[]{printExists (rs.getInt("N77"), 128), printExists (rs.getInt("N77"), 64), printExists (rs.getInt("N77"), 32), printExists (rs.getInt("N77"), 16), printExists (rs.getInt("N77"), 8)});

				// Eight flags from every bit of N78, then two from bits 128 and 64 of N79.
				addASection (new int []{5229, 4705, 4959, 4937, 327, 5056, 4916, 4707, 4873, 4939, 4732},
						new String[]{printExists (rs.getInt("N78"), 128), printExists (rs.getInt("N78"), 64), printExists (rs.getInt("N78"), 32),
						printExists (rs.getInt("N78"), 16), printExists (rs.getInt("N78"), 8), printExists (rs.getInt("N78"), 4), printExists (rs.getInt("N78"), 2), printExists (rs.getInt("N78"), 1),
						printExists (rs.getInt("N79"), 128), printExists (rs.getInt("N79"), 64)});

				// STRICH
				allRows.add (new PrintRow(RowTyp.LINE));

			} catch (Exception e) {
				error.setError(e, false);
			}
			return 0;
		}


		/**
		 * Sonderlogik f. Codeausgabe oder Ablaufzeiten
		 */
		private int printSite_1() {

			try {

				// Fresh query because the day-plan steps left rs on a query without these columns.
				rs = sql.getResultSet(stmt, " SELECT * FROM Parameter" +
						" WHERE Adresse = " + address);

				// The result of next() is not checked; with no row the reads below throw and the
				// catch reports it.
				rs.next();

				// STRICH
				allRows.add (new PrintRow(RowTyp.LINE));

				// Title 5246 and two labels for the two values decoded with list 39.
				int body[] = new int [] {5246, 4289, 5118};
				String _bool[] = new String[]{getReleasePrintString (rs.getString("N80"), 39), getReleasePrintString (rs.getString("N81"), 39)};
				addASection (body, _bool);

				// STRICH
				allRows.add (new PrintRow(RowTyp.LINE));

				// N173 and N85 are millisecond timestamps printed as month and year by
				// printDatum().
				addASection (new int []{5233, 4880, 4709, 4708, 4727},
						new String[]{printDatum (rs.getLong("N173")), printDatum (rs.getLong("N85")),
						rs.getString("N167"), rs.getString("N198")});

				addASection (new int []{5234, 5032},
						new String[]{getReleasePrintString (rs.getString("N25"), 69)});

				/* AUSWEISE */
				allRows.add (new PrintRow(RowTyp.LINE));

				// printAusweise() replaces rs; the section has one label, so only the first of its
				// three values appears.
				addASection (new int []{5235, 411}, printAusweise());

			} catch (Exception e) {
				error.setError(e, false);
			}
			return 0;
		}
	}

	/**
	 * Row builder for device code 42. getRows() first reads the daylight-saving settings and the
	 * sensor presence flags that printSite_1() needs, then builds both parts from one Parameter
	 * row.
	 */
	private class Es2020PagesFST extends Pages {

		/**
		 * Start and end of summer time from the zeit table, printed through
		 * DateAndTime.getStringDate(); 0 until a zeit row is read.
		 */
		long EndeSommerzeit;
		long BeginnSommerzeit;
		boolean useSysDef;
		boolean useDSTDef;
		boolean useDST;

		/**
		 * Sensor presence flags from the CAN status; each gates one sensor section in
		 * printSite_1(). They start false and keep their last values when the status cannot be
		 * read.
		 */
		boolean Sensor1Exists;
		boolean Sensor2Exists;
		boolean Sensor3Exists;
		boolean Sensor4Exists;
		boolean Sensor5Exists;
		boolean Sensor6Exists;
		boolean Sensor7Exists;
		boolean Sensor8Exists;

		public Es2020PagesFST() {
			super();

			BeginnSommerzeit = 0; // Uhrzeit Anfang Sommerzeit
			EndeSommerzeit = 0; // Uhrzeit Ende Sommerzeit

			useSysDef = false; // Zeitzonen-Ermittlung vom System
			useDSTDef = false; // Sommerzeit-Ermittlung vom System
			useDST = false; 

			Sensor1Exists = false;
			Sensor2Exists = false;
			Sensor3Exists = false;
			Sensor4Exists = false;
			Sensor5Exists = false;
			Sensor6Exists = false;
			Sensor7Exists = false;
			Sensor8Exists = false;
		}

		public int getRows() throws SQLException {

			try {

				// Timezone-Daten lesen
				ResultSet rsDate = sql.getResultSet(stmt, "SELECT * FROM zeit WHERE Adresse = " + door.getAddress());

				if (rsDate.next()) {
					BeginnSommerzeit = rsDate.getLong("StartSummertime");
					EndeSommerzeit = rsDate.getLong("EndSummertime");

					// Each flag is true only for the text "T", in any letter case.
					useSysDef = rsDate.getString("useSysDef").equalsIgnoreCase("T");
					useDSTDef = rsDate.getString("useDSTDef").equalsIgnoreCase("T");
					useDST = rsDate.getString("useDST").equalsIgnoreCase("T");
				}
				rsDate.close();

				// CAN Daten lesen
				String can_status = DbTool.getStatusCAN (door.getAddressInt());

				// A missing CAN status leaves all sensor flags unchanged.
				if (can_status != null) {

					can_status = can_status.trim();
					String CANs[] =  can_status.split(" ");

					// At least 23 space-separated tokens are required before tokens 7 and 8 are
					// read; a shorter status changes no flag.
					if (CANs != null && CANs.length >= 23) {

						// Sensoren 1-4: je zwei Bits aus CAN-Byte 7
						String b = (Globals.HexToBinary(CANs[7]));
						// Padded to eight characters so indexes 0 to 7 exist; split("") then
						// yields one string per character. A sensor is present when either
						// character of its pair is "1": indexes 6 and 7 for sensor 1, 4 and 5 for
						// sensor 2, 2 and 3 for sensor 3, 0 and 1 for sensor 4. Example:
						// "00010000" has "1" at index 3, so only sensor 3 is present.
						b = Globals.FillEmptySpace(b, 8);
						String bit[] = b.split("");
						
	                	if (bit[7].equals("1") || bit[6].equals("1")) {
	                		Sensor1Exists = true;
	                	}
	                	else {
	                		Sensor1Exists = false;
	                	}
	                	
	                	if (bit[5].equals("1") || bit[4].equals("1")) {
	                		Sensor2Exists = true;
	                	}
	                	else {
	                		Sensor2Exists = false;
	                	}
	                	if (bit[3].equals("1") || bit[2].equals("1")) {
	                		Sensor3Exists = true;
	                	}
	                	else {
	                		Sensor3Exists = false;
	                	}
	                	if (bit[1].equals("1") || bit[0].equals("1")) {
	                		Sensor4Exists = true;
	                	}
	                	else {
	                		Sensor4Exists = false;
	                	}

						// Sensoren 5-8: je zwei Bits aus CAN-Byte 8
						b = (Globals.HexToBinary(CANs[8]));
						b = Globals.FillEmptySpace(b, 8);
						bit = b.split("");
						
	                	if (bit[7].equals("1") || bit[6].equals("1")) {
	                		Sensor5Exists = true;
	                	}
	                	else {
	                		Sensor5Exists = false;
	                	}
	                	
	                	if (bit[5].equals("1") || bit[4].equals("1")) {
	                		Sensor6Exists = true;
	                	}
	                	else {
	                		Sensor6Exists = false;
	                	}
	                	
	                	if (bit[3].equals("1") || bit[2].equals("1")) {
	                		Sensor7Exists = true;
	                	}
	                	else {
	                		Sensor7Exists = false;
	                	}
	                	
	                	if (bit[1].equals("1") || bit[0].equals("1")) {
	                		Sensor8Exists = true;
	                	}
	                	else {
	                		Sensor8Exists = false;
	                	}
					}
				}

				// The row read here feeds both printSite_0() and printSite_1().
				rs = sql.getResultSet(stmt, " SELECT * FROM Parameter " +
						" WHERE Adresse = " + address);

				// Header
				if (rs.next()) {

					printSite_0();
					printSite_1();
				}
			}
			catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
				// Reported through a new local reporter with the flag true instead of the shared
				// one.
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}

			// Returned also after a failed query, counting whatever rows were added so far.
			return allRows.size() / ROWS_PRO_SITE + 1;
		}

		/**
		 * Generelles zum Objekt
		 */
		private int printSite_0() {

			try {

				// Title 4666 and six coded values, each decoded with its own list number from 99
				// to 126.
				addASection (new int []{4666, 5930, 239, 4760, 8613, 5934, 6112},
						new String[]{getReleasePrintString (rs.getString("N1"), 99), getReleasePrintString (rs.getString("N2"), 100),  getReleasePrintString (rs.getString("N3"), 115), getReleasePrintString (rs.getString("N5"), 42), getReleasePrintString (rs.getString("N7"), 102), getReleasePrintString (rs.getString("N9"), 126)});
				allRows.add (new PrintRow(RowTyp.LINE));

				// Raw column values printed as stored, paired in order with the labels after title
				// 9038.
				addASection (new int []{9038, 9173, 9174, 9175, 9176, 9177, 9177, 6071, 6072, 6186},
						new String[]{rs.getString("N50"), rs.getString("N51"),  rs.getString("N52"), rs.getString("N53"), rs.getString("N54"), rs.getString("N55"), rs.getString("N71"), rs.getString("N72"), rs.getString("N108")});

				addASection (new int []{9039, 9181, 9182, 9183, 9184, 9185, 6080, 9186, 6075},
						new String[]{rs.getString("N58"), rs.getString("N59"), rs.getString("N60"), rs.getString("N61"), rs.getString("N62"), rs.getString("N63"), rs.getString("N75"), rs.getString("N76")});
								
				addASection (new int []{9040, 9179, 9180, 6079},
						new String[]{rs.getString("N57"), rs.getString("N64"),  rs.getString("N79")});

				addASection (new int []{9001, 8615, 8616},
						new String[]{rs.getString("N66"), rs.getString("N67")});

				// N69 prints as present only when it reads "1".
				addASection (new int []{9002, 6076, 9178, 5557, 6077},
						new String[]{rs.getString("N77"), rs.getString("N56"),  rs.getString("N78"), printExists (rs.getString("N69").equalsIgnoreCase("1"))});

				allRows.add (new PrintRow(RowTyp.LINE));

			} catch (Exception e) {
				error.setError(e, false);
			}
			return 0;
		}

		/**
		 * Three-column section: a title row, then one STANDARD_3 row per col_1 entry; col_2 and
		 * col_3 must be at least as long.
		 */
		private void addASection (int titel, Vector<String> col_1, Vector<String> col_2, Vector<String> col_3) {
			allRows.add (new PrintRow(RowTyp.SPANE, titel));
			for (int i = 0; i < col_1.size(); i++) {
				allRows.add (new PrintRow(RowTyp.STANDARD_3, col_1.get(i), col_2.get(i), col_3.get(i)));
			}
		}

		/**
		 * Ferien pro ES
		 */
		private void getFerien (Vector<String> col_1, Vector<String> col_2, Vector<String> col_3) {

			// Per vacation, its description and window go to columns 1 and 2 and its week plan's
			// description to column 3; the week plan and its day plans join the used lists without
			// duplicate ids. The first null entry ends the loop.
			Vector<Vacation> vacations = new Vector<Vacation>();

			DbTool.loadVacations (vacations, address);

			WeekPlans weekPlans = new WeekPlans();
			weekPlans.loadWeekPlans();

			Vacation vacation;
			for (int i = 0; i < vacations.size(); i++) {

				vacation = vacations.get(i);

				// Ends the loop rather than skipping, so vacations after a null entry are not
				// listed.
				if (vacation == null) {
					break;
				}

				col_1.add (vacation.getDescription());
				col_2.add (vacation.getVacationWindow());

				// The plan is looked up by the vacation's week plan id among all plans loaded
				// above.
				WeekPlan weekPlan = weekPlans.getWeekPlan4Id(vacation.getWeekPlanId());
				add2UsedDayPlans(weekPlan);
				
				col_3.add (weekPlan.getDescription());
				add2UsedDayPlans (weekPlan.getDayPlans());
			}
		}

		/**
		 * Appends each plan whose id is not in usedDayPlans yet, so a plan reached through several
		 * week plans is listed once.
		 */
		private void add2UsedDayPlans (DayPlan dayPlans[]) {

			for (int j = 0; j < dayPlans.length; j++) {
				DayPlan dayPlan = dayPlans[j];

				if (isAvailable(dayPlan) == false) {
					usedDayPlans.add(dayPlan);
				}
			}
		}
		
		/**
		 * Second part for device code 42, called from getRows() after printSite_0(); it reads the
		 * same Parameter row and then the week-plan and vacation data.
		 */
		@SuppressWarnings("unused")
		private int printSite_1(){
			try {
				
				String[] values = new String[1];
				// N120 of 0 selects text 4848, any other value 4849; N128 likewise picks 4856 or
				// 4857.
				if(rs.getInt("N120") == 0)
					values[0] = ReadIni.getText(4848);
				else
					values[0] = ReadIni.getText(4849);
				addASection(new int[]{9003,9005}, values);
				
				values = new String[1];
				if(rs.getInt("N128") == 0)
					values[0] = ReadIni.getText(4856);
				else
					values[0] = ReadIni.getText(4857);
				addASection(new int[]{9004,9006}, values);
				
				// Ten labels after title 9007: decoded values with lists 112, 46, 47, 124, 125 and
				// 159, present flags for "1", and N80 raw.
				addASection(new int[]{9007,4837,4803,4807,5321,4836,6175,6173,6272,6174,9100},
						new String[]{getReleasePrintString(rs.getString("N117"),112),	
									 getReleasePrintString(rs.getString("N105"),46),
									 getReleasePrintString(rs.getString("N106"),47),
									 printExists(rs.getString("N112").equalsIgnoreCase("1")),
									 printExists(rs.getString("N115").equalsIgnoreCase("1")),
									 getReleasePrintString(rs.getString("N81"),124),
									 getReleasePrintString(rs.getString("N122"),125),
									 printExists(rs.getString("N46").equalsIgnoreCase("1")),
									 rs.getString("N80"),
									 getReleasePrintString(rs.getString("N68"),159)});
				
				addASection(new int[]{9009,9187,4833,4835},
							new String[]{rs.getString("N125"),
										 printExists(rs.getString("N114").equalsIgnoreCase("1")),
										 printExists(rs.getString("N129").equalsIgnoreCase("1"))});
				allRows.add(new PrintRow(RowTyp.LINE));
				
				addASection(new int[]{9099,9102,9101,9103},
						new String[]{printExists(rs.getString("N40").equalsIgnoreCase("1")),
									 rs.getString("N70"),
									 printExists(rs.getString("N41").equalsIgnoreCase("1"))});
				allRows.add(new PrintRow(RowTyp.LINE));
				

				// a mode is only printed when its value is above 9
				String Mode1 = "";
				String Mode2 = "";
				String Mode3 = "";
				String Mode4 = "";														
				// A mode value of 9 or less leaves its companion text empty; above 9 its companion
				// column n251 to n254 is decoded with list 119. Example: n247 = 12 prints the n251
				// text, n247 = 9 prints an empty value.
				if(rs.getInt("n247") <= 9){
					Mode1 = "";
				}
				else{
					Mode1 = getReleasePrintString(rs.getString("n251"),119);
				}				
				if(rs.getInt("n248") <= 9){
					Mode2 = "";
				}
				else{
					Mode2 = getReleasePrintString(rs.getString("n252"),119);
				}	
				if(rs.getInt("n249") <= 9){
					Mode3 = "";
				}
				else{
					Mode3 = getReleasePrintString(rs.getString("n253"),119);
				}	
				if(rs.getInt("n250") <= 9){
					Mode4 = "";
				}
				else{
					Mode4 = getReleasePrintString(rs.getString("n254"),119);
				}			
						 
				// The mode values n247 to n250 print with list 118, followed by the four companion
				// texts built above.
				addASection(new int[]{9154,6157,6144,6145,6146,6147,9014,9015,9016,9017},
						new String[]{getReleasePrintString(rs.getString("n246"),121),
									 getReleasePrintString(rs.getString("n247"),118),
									 getReleasePrintString(rs.getString("n248"),118),
									 getReleasePrintString(rs.getString("n249"),118),
									 getReleasePrintString(rs.getString("n250"),118),
									 Mode1,Mode2,Mode3,Mode4});
																										
				// Temperatures use list 171, the four middle values list 120 and the last four
				// list 172.
				addASection(new int[]{9155,6157,265,266,267,268,9022,9023,9024,9025,6107,6108,6109,6110},
						new String[]{
									 getReleasePrintString(rs.getString("n256"),122),
									 getReleasePrintString(rs.getString("n140"),171), //pool temp
									 getReleasePrintString(rs.getString("n141"),171), 
									 getReleasePrintString(rs.getString("n102"),171),
									 getReleasePrintString(rs.getString("n103"),171),
									 getReleasePrintString(rs.getString("n172"),120),
									 getReleasePrintString(rs.getString("n173"),120),
									 getReleasePrintString(rs.getString("n174"),120),
									 getReleasePrintString(rs.getString("n175"),120),
									 getReleasePrintString(rs.getString("n104"),172),
									 getReleasePrintString(rs.getString("n145"),172),
									 getReleasePrintString(rs.getString("n146"),172),
									 getReleasePrintString(rs.getString("n147"),172)});
				allRows.add(new PrintRow(RowTyp.LINE));
				
							
				// n213 decodes with list 166, then two pairs with lists 168 and 169.
				addASection(new int[]{9168,6157,6163,6164,6165,6166},
						new String[]{getReleasePrintString(rs.getString("n213"),166),//entering pressure
									 getReleasePrintString(rs.getString("n207"),168),//Auf Temp1
									 getReleasePrintString(rs.getString("n208"),169),	
									 getReleasePrintString(rs.getString("n205"),168),
									 getReleasePrintString(rs.getString("n206"),169)});
				allRows.add(new PrintRow(RowTyp.LINE));
				
				// Each sensor section is added only when its flag was set in getRows(); all eight
				// share the same fourteen labels and differ in the t50x name, the t-column and the
				// n-columns read.
				if(Sensor1Exists == true){
					addASection(new int[]{9042,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},
							new String[]{rs.getString("t501"),
										 rs.getString("t45"),//Return Line Sensor
										 getReleasePrintString(rs.getString("n401"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n402"),142),
										 getReleasePrintString(rs.getString("n403"),143),
										 getReleasePrintString(rs.getString("n404"),144),
										 getReleasePrintString(rs.getString("n405"),145),
										 getReleasePrintString(rs.getString("n406"),146),
										 getReleasePrintString(rs.getString("n407"),147),
										 getReleasePrintString(rs.getString("n410"),150),//I Adjustment Period
										 getReleasePrintString(rs.getString("n412"),152),
										 getReleasePrintString(rs.getString("n411"),151),
										 getReleasePrintString(rs.getString("n413"),153),
										 getReleasePrintString(rs.getString("n414"),154)});
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if(Sensor2Exists == true){
					addASection(new int[]{9043,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},
							new String[]{rs.getString("t502"),
							 			 rs.getString("t46"),//Return Line Sensor
							 			 getReleasePrintString(rs.getString("n420"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n421"),142),
										 getReleasePrintString(rs.getString("n422"),143),
										 getReleasePrintString(rs.getString("n423"),144),
										 getReleasePrintString(rs.getString("n424"),145),
										 getReleasePrintString(rs.getString("n430"),146),
										 getReleasePrintString(rs.getString("n431"),147),
										 getReleasePrintString(rs.getString("n434"),150),//I Adjustment Period: Min
										 getReleasePrintString(rs.getString("n441"),152),
										 getReleasePrintString(rs.getString("n440"),151),
										 getReleasePrintString(rs.getString("n442"),153),
										 getReleasePrintString(rs.getString("n443"),154)});
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if(Sensor3Exists == true){
					addASection(new int[]{9044,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},//Sensor3 
							new String[]{rs.getString("t503"),
										 rs.getString("t49"),//Return Line Sensor
										 getReleasePrintString(rs.getString("n444"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n450"),142),
										 getReleasePrintString(rs.getString("n451"),143),
										 getReleasePrintString(rs.getString("n452"),144),
										 getReleasePrintString(rs.getString("n453"),145),
										 getReleasePrintString(rs.getString("n454"),146),
										 getReleasePrintString(rs.getString("n455"),147),
										 getReleasePrintString(rs.getString("n458"),150),//I Adjustment Period: Min
										 getReleasePrintString(rs.getString("n460"),152),
										 getReleasePrintString(rs.getString("n459"),151),
										 getReleasePrintString(rs.getString("n461"),153),
										 getReleasePrintString(rs.getString("n462"),154)});
					allRows.add(new PrintRow(RowTyp.LINE));
					}
				
				if(Sensor4Exists == true){	
					addASection(new int[]{9045,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},//Sensor4
							new String[]{rs.getString("t504"),
										 rs.getString("t50"),//Return Line Sensor
										 getReleasePrintString(rs.getString("n463"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n464"),142),
										 getReleasePrintString(rs.getString("n465"),143),
										 getReleasePrintString(rs.getString("n466"),144),
										 getReleasePrintString(rs.getString("n467"),145),
										 getReleasePrintString(rs.getString("n468"),146),
										 getReleasePrintString(rs.getString("n469"),147),
										 getReleasePrintString(rs.getString("n472"),150),//I Adjustment Period: Min
										 getReleasePrintString(rs.getString("n474"),152),
										 getReleasePrintString(rs.getString("n473"),151),
										 getReleasePrintString(rs.getString("n480"),153),
										 getReleasePrintString(rs.getString("n481"),154)});
					allRows.add(new PrintRow(RowTyp.LINE));
					}
				
				if(Sensor5Exists == true){
					addASection(new int[]{9046,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},//Sensor5
							new String[]{rs.getString("t505"),
										 rs.getString("t53"),//Return Line Sensor
										 getReleasePrintString(rs.getString("n482"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n483"),142),
										 getReleasePrintString(rs.getString("n484"),143),
										 getReleasePrintString(rs.getString("n500"),144),
										 getReleasePrintString(rs.getString("n501"),145),
										 getReleasePrintString(rs.getString("n502"),146),
										 getReleasePrintString(rs.getString("n505"),149),
										 getReleasePrintString(rs.getString("n506"),150),//I Adjustment Period: Min
										 getReleasePrintString(rs.getString("n508"),152),
										 getReleasePrintString(rs.getString("n507"),151),
										 getReleasePrintString(rs.getString("n509"),153),
										 getReleasePrintString(rs.getString("n510"),154)});
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				
				if(Sensor6Exists == true){	
					addASection(new int[]{9047,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},//Sensor6
							new String[]{rs.getString("t506"),
										 rs.getString("t54"),//Return Line Sensor
										 getReleasePrintString(rs.getString("n511"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n512"),142),
										 getReleasePrintString(rs.getString("n513"),143),
										 getReleasePrintString(rs.getString("n514"),144),
										 getReleasePrintString(rs.getString("n520"),145),
										 getReleasePrintString(rs.getString("n521"),146),
										 getReleasePrintString(rs.getString("n524"),149),
										 getReleasePrintString(rs.getString("n530"),150),//I Adjustment Period: Min
										 getReleasePrintString(rs.getString("n532"),152),
										 getReleasePrintString(rs.getString("n531"),151),
										 getReleasePrintString(rs.getString("n533"),153),
										 getReleasePrintString(rs.getString("n534"),154)});
				    allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if(Sensor7Exists == true){
					addASection(new int[]{9048,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},//Sensor7
							new String[]{rs.getString("t507"),
										 rs.getString("t57"),//Return Line Sensor
										 getReleasePrintString(rs.getString("n540"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n541"),142),
										 getReleasePrintString(rs.getString("n542"),143),
										 getReleasePrintString(rs.getString("n543"),144),
										 getReleasePrintString(rs.getString("n544"),145),
										 getReleasePrintString(rs.getString("n550"),146),
										 getReleasePrintString(rs.getString("n553"),149),
										 getReleasePrintString(rs.getString("n554"),150),//I Adjustment Period: Min
										 getReleasePrintString(rs.getString("n561"),152),
										 getReleasePrintString(rs.getString("n560"),151),
										 getReleasePrintString(rs.getString("n562"),153),
										 getReleasePrintString(rs.getString("n563"),154)});
				    allRows.add(new PrintRow(RowTyp.LINE));
				}

													   	
					if(Sensor8Exists == true){
						addASection(new int[]{9049,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},//Sensor8
								new String[]{rs.getString("t508"),
											 rs.getString("t58"),//Return Line Sensor
											 getReleasePrintString(rs.getString("n564"),141),//Dead bandwidh
											 getReleasePrintString(rs.getString("n570"),142),
											 getReleasePrintString(rs.getString("n571"),143),
											 getReleasePrintString(rs.getString("n572"),144),
											 getReleasePrintString(rs.getString("n573"),145),
											 getReleasePrintString(rs.getString("n574"),146),
											 getReleasePrintString(rs.getString("n582"),149),
											 getReleasePrintString(rs.getString("n583"),150),//I Adjustment Period: Min
											 getReleasePrintString(rs.getString("n600"),152),
											 getReleasePrintString(rs.getString("n584"),151),
											 getReleasePrintString(rs.getString("n601"),153),
											 getReleasePrintString(rs.getString("n602"),154)});
						
					    allRows.add(new PrintRow(RowTyp.LINE));
					}
			
				// Nine raw values and two coded values decoded with lists 156 and 157.
				addASection(new int[]{9041,4876,4877,4878,4881,4882,6111,4883,4879,8637,8638},
						new String[]{rs.getString("N240"),
									 rs.getString("N241"),
									 rs.getString("N192"),
									 rs.getString("N242"),
									 rs.getString("N195"),
									 rs.getString("N47"),
									 rs.getString("N48"),
									 rs.getString("N193"),
									 getReleasePrintString(rs.getString("n194"),156),//Group Of All DHW Tanks
									 getReleasePrintString(rs.getString("n196"),157)});//Set Group Of All DHW Tanks
				allRows.add(new PrintRow(RowTyp.LINE));
				
				// K412 equal to "T" prints as present and also turns on the special-day-plan
				// blocks in printWeekPlans() below.
				boolean pcTimeSwitch = rs.getString("K412").equalsIgnoreCase("T");
				addASection(new int[]{9028,4297},//Time synch from PC
						new String[]{printExists(pcTimeSwitch)});
				allRows.add(new PrintRow(RowTyp.LINE));
				
			
				// Date and time of the row build on this computer, formatted as day.month.year and
				// hours:minutes:seconds.
				DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd.MM.yyyy");
		
				LocalDate localDate = LocalDate.now();
				LocalDateTime localDateTime = LocalDateTime.now();

				DateTimeFormatter tf = DateTimeFormatter.ofPattern("HH:mm:ss");
				
				addASection(new int[]{9036,363,364}, //current date // time
						new String[]{dtf.format(localDate) ,tf.format(localDateTime)});
				allRows.add(new PrintRow(RowTyp.LINE));
				
				// The summer-time bounds come from the zeit table read in getRows(); without a
				// zeit row both are 0.
				DateAndTime dtBeginnSommerzeit = new DateAndTime();
				DateAndTime dtEndeSommerzeit = new DateAndTime();
				
				addASection(new int[]{9037,360,359,361,362},//DST
						new String[]{printExists(useDST),printExists(useDSTDef),dtBeginnSommerzeit.getStringDate(BeginnSommerzeit),dtEndeSommerzeit.getStringDate(EndeSommerzeit),printExists(useSysDef)});
				allRows.add(new PrintRow(RowTyp.LINE));

				// Loads the address's own week plan; its description becomes the single value of
				// the section below.
				WeekPlan weekPlan = DbTool.loadWeekPlan(address);
				String weekDesc = weekPlan.getDescription();
				String[] strings = new String[]{weekDesc};
				// This class does not run printWickplansHolidays(), so it creates the used-plan
				// lists itself, starting with the own week plan.
				usedDayPlans = new ArrayList<DayPlan>();
				usedWeekPlans = new ArrayList<WeekPlan>();
				usedWeekPlans.add(weekPlan);
				
				addASection(new int[]{9030,346},//weekplan
	   					strings);   	
				allRows.add(new PrintRow(RowTyp.LINE));
				
				Vector<String> col_1 = new Vector<String>();
				Vector<String> col_2 = new Vector<String>();
				Vector<String> col_3 = new Vector<String>();

				// Holidays and vacations share the three column vectors, which are cleared between
				// the two sections.
				getHolidaysArray(col_1, col_2, col_3);		       
				addASection(9031,  col_1, col_2, col_3);             
				allRows.add(new PrintRow(RowTyp.LINE));
		       
				// Clears only the vectors; the holiday rows already copied into allRows stay.
				col_1.clear();
				col_2.clear();
				col_3.clear();
				getFerien(col_1, col_2, col_3); 
				addASection(9032, col_1, col_2, col_3);
               			     				
				allRows.add(new PrintRow(RowTyp.LINE));				
				// Lists the own week plan and every vacation week plan collected by getFerien(),
				// with special days when K412 is "T".
				printWeekPlans(pcTimeSwitch, 0);   			
	
				// Two values decoded with list 39.
				addASection(new int[] {9029,4289,5118},//Bypass on master
					new String[]{
						getReleasePrintString(rs.getString("n133"),39),
						getReleasePrintString(rs.getString("n134"),39)});
				allRows.add(new PrintRow(RowTyp.LINE));
			
				// N189 and N190 print as month and year, N197 as a present flag, n11 decoded with
				// list 161.
				addASection(new int[]{9034,4880,4709,9188,4727,4874,9150},				
							new String[]{ printDatum( rs.getLong("N189")),
										  printDatum(rs.getLong("N190")),
										  rs.getString("N191"),
										  rs.getString("N198"),
										  printExists(rs.getString("N197").equalsIgnoreCase("1")),
										  getReleasePrintString(rs.getString("n11"),161)});
				allRows.add(new PrintRow(RowTyp.LINE));
				
			}
			catch(Exception e){
				error.setError(e, false);
			}
		    // PAGE_EXISTS, which is 0; getRows() ignores the result.
		    return Printable.PAGE_EXISTS;
		}
	}


	/**
	 * Row builder for device code 41; same flow as Es2020PagesFST, with an extra section 9008 and
	 * other list numbers for several coded values.
	 */
	private class Es2020PagesSTANDARD extends Pages {

		/**
		 * Daylight-saving values from the zeit table; 0 and false until getRows() reads a row.
		 */
		long BeginnSommerzeit = 0;
		long EndeSommerzeit = 0;
		boolean useSysDef = false;
		boolean useDSTDef = false;
		boolean useDST = false;

		/**
		 * Sensor flags gating the sensor sections; they keep their values when the CAN status is
		 * missing or short.
		 */
		boolean Sensor1Exists = false;
		boolean Sensor2Exists = false;

		boolean Sensor3Exists = false;
		boolean Sensor4Exists = false;
		boolean Sensor5Exists = false;

		boolean Sensor6Exists = false;
		boolean Sensor7Exists = false;
		boolean Sensor8Exists = false;

		public Es2020PagesSTANDARD() {
			super();
		}

		public int getRows() throws SQLException {
			try {
				// Read once per build from the zeit table for the door address and closed right
				// after.
				ResultSet rsDate = sql.getResultSet(stmt, "SELECT * FROM zeit WHERE Adresse = " + door.getAddress());

				if (rsDate.next()) {
					BeginnSommerzeit = rsDate.getLong("StartSummertime");
					EndeSommerzeit = rsDate.getLong("EndSummertime");
					useSysDef = rsDate.getString("useSysDef").equalsIgnoreCase("T");
					useDSTDef = rsDate.getString("useDSTDef").equalsIgnoreCase("T");
					useDST = rsDate.getString("useDST").equalsIgnoreCase("T");
				}
				rsDate.close();

				// CAN status for the door; null leaves all eight flags unchanged.
				String can_status = DbTool.getStatusCAN(door.getAddressInt());
				if (can_status != null) {
					can_status = can_status.trim();
					String[] CANs = can_status.split(" ");
					// Fewer than 23 tokens also leaves all flags unchanged.
					if (CANs.length >= 23) {
						// A sensor is present when either of its two bits in CAN bytes 7 and 8 is set
						String b = Globals.HexToBinary(CANs[7]);
						b = Globals.FillEmptySpace(b, 8);
						String[] bit = b.split("");
						if (bit[7].equals("1") || bit[6].equals("1")) {
							Sensor1Exists = true;
						} else {
							Sensor1Exists = false;
						}
						if (bit[5].equals("1") || bit[4].equals("1")) {
							Sensor2Exists = true;
						} else {
							Sensor2Exists = false;
						}
						if (bit[3].equals("1") || bit[2].equals("1")) {
							Sensor3Exists = true;
						} else {
							Sensor3Exists = false;
						}
						if (bit[1].equals("1") || bit[0].equals("1")) {
							Sensor4Exists = true;
						} else {
							Sensor4Exists = false;
						}
						b = Globals.HexToBinary(CANs[8]);
						b = Globals.FillEmptySpace(b, 8);
						bit = b.split("");
						if (bit[7].equals("1") || bit[6].equals("1")) {
							Sensor5Exists = true;
						} else {
							Sensor5Exists = false;
						}
						if (bit[5].equals("1") || bit[4].equals("1")) {
							Sensor6Exists = true;
						} else {
							Sensor6Exists = false;
						}
						if (bit[3].equals("1") || bit[2].equals("1")) {
							Sensor7Exists = true;
						} else {
							Sensor7Exists = false;
						}
						if (bit[1].equals("1") || bit[0].equals("1")) {
							Sensor8Exists = true;
						} else {
							Sensor8Exists = false;
						}
					}
				}

				// Both parts read this Parameter row.
				rs = sql.getResultSet(stmt,
						" SELECT * FROM Parameter  WHERE Adresse = " + address);

				if (rs.next()) {
					printSite_0();
					printSite_1();
				}
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}

			// Page count, returned also after a failed query.
			return allRows.size() / ROWS_PRO_SITE + 1;
		}

		/**
		 * First part: general settings and five raw-value sections, closed with a separator line.
		 */
		private int printSite_0() {
			try {
				addASection(new int[] { 4666, 5930, 239, 4760, 8613, 5934, 6112 },
						new String[] { getReleasePrintString(rs.getString("N1"), 99),
								getReleasePrintString(rs.getString("N2"), 100),
								getReleasePrintString(rs.getString("N3"), 115),
								getReleasePrintString(rs.getString("N5"), 42),
								getReleasePrintString(rs.getString("N7"), 102),
								getReleasePrintString(rs.getString("N9"), 126) });
				allRows.add(new PrintRow(RowTyp.LINE));

				addASection(new int[] { 9038, 9173, 9174, 9175, 9176, 9177, 9178, 6071, 6072, 6186 },
						new String[] { rs.getString("N50"), rs.getString("N51"), rs.getString("N52"),
								rs.getString("N53"), rs.getString("N54"), rs.getString("N55"), rs.getString("N71"),
								rs.getString("N72"), rs.getString("N108") });

				addASection(new int[] { 9039, 9181, 9182, 9183, 9184, 9185, 6080, 9186, 6075 },
						new String[] { rs.getString("N58"), rs.getString("N59"), rs.getString("N60"), rs.getString("N61"),
								rs.getString("N62"), rs.getString("N63"), rs.getString("N75"), rs.getString("N76") });

				addASection(new int[] { 9040, 9179, 9180, 6079 },
						new String[] { rs.getString("N57"), rs.getString("N64"), rs.getString("N79") });

				addASection(new int[] { 9001, 8615, 8616 }, new String[] { rs.getString("N66"), rs.getString("N67") });

				addASection(new int[] { 9002, 6076, 9178, 5557, 6077 },
						new String[] { rs.getString("N77"), rs.getString("N56"), rs.getString("N78"),
								printExists(rs.getString("N69").equalsIgnoreCase("1")) });
				allRows.add(new PrintRow(RowTyp.LINE));

			} catch (Exception e) {
				error.setError(e, false);
			}
			return 0;
		}

		/**
		 * Title row followed by one three-column row per col_1 entry.
		 */
		private void addASection(int titel, Vector<String> col_1, Vector<String> col_2, Vector<String> col_3) {
			allRows.add(new PrintRow(RowTyp.SPANE, titel));
			for (int i = 0; i < col_1.size(); i++) {
				allRows.add(new PrintRow(RowTyp.STANDARD_3, col_1.get(i), col_2.get(i), col_3.get(i)));
			}
		}

		/**
		 * A null entry ends the loop; each vacation's week plan and day plans go into the used
		 * lists without duplicates.
		 */
		private void getFerien(Vector<String> col_1, Vector<String> col_2, Vector<String> col_3) {
			Vector<Vacation> vacations = new Vector<Vacation>();
			DbTool.loadVacations(vacations, address);		
			
			WeekPlans weekPlans = new WeekPlans();
			weekPlans.loadWeekPlans();			

			for (int i = 0; i < vacations.size(); i++) {
				Vacation vacation = vacations.get(i);
				if (vacation == null) {
					break;
				}

				col_1.add(vacation.getDescription());
				col_2.add(vacation.getVacationWindow());

				WeekPlan weekPlan = weekPlans.getWeekPlan4Id(vacation.getWeekPlanId());
				add2UsedDayPlans(weekPlan);
				col_3.add(weekPlan.getDescription());
				
				add2UsedDayPlans(weekPlan.getDayPlans());
			}
		}

		/**
		 * Skips plans whose id is already in usedDayPlans.
		 */
		private void add2UsedDayPlans(DayPlan[] dayPlans) {			
			for (int j = 0; j < dayPlans.length; j++) {
				DayPlan dayPlan = dayPlans[j];
				if (!isAvailable(dayPlan))
					usedDayPlans.add(dayPlan);
			}			
		}		
		
		/**
		 * Second part for device code 41; same order of sections as the FST class with different
		 * list numbers.
		 */
		private int printSite_1() {

			try {

				String[] values = new String[1];
				

				// N120 and N128 each pick one of two texts: 0 gives the first, any other value the
				// second.
				if (rs.getInt("N120") == 0) {
					values[0] = ReadIni.getText(4848);
				} else {
					values[0] = ReadIni.getText(4849);
				}
				addASection(new int[] { 9003, 9005 }, values);

				values = new String[1];
			

				if (rs.getInt("N128") == 0) {
					values[0] = ReadIni.getText(4856);
				} else {
					values[0] = ReadIni.getText(4857);
				}
				addASection(new int[] { 9004, 9006 }, values);
				
				// Nine labels after title 9007 for nine values; N80 prints raw.
				addASection(new int[] { 9007, 4837, 4803, 4807, 5321, 4836, 6175, 6173, 6272, 6174 },	// StringOutput
						new String[] { getReleasePrintString(rs.getString("N117"),112), getReleasePrintString(rs.getString("N105"),46),
								getReleasePrintString(rs.getString("N106"),47), printExists(rs.getString("N112").equalsIgnoreCase("1")),
								printExists(rs.getString("N115").equalsIgnoreCase("1")),
								getReleasePrintString(rs.getString("N81"),124),
								
								getReleasePrintString(rs.getString("N122"),125),
								printExists(rs.getString("N46").equalsIgnoreCase("1")),
								
								rs.getString("N80") });
				

				// Section only this class adds: N110 raw, N123 as a flag, N111 decoded with list
				// 49 and N109 with list 128.
				addASection(new int[] { 9008, 4820, 4826, 4821, 6268 },	// StringOutput
						new String[] { rs.getString("N110"), printExists(rs.getString("N123").equalsIgnoreCase("1")), getReleasePrintString(rs.getString("N111"),49), getReleasePrintString(rs.getString("N109"),128) });

				addASection(new int[] { 9009, 9187, 4833, 4835 },
						new String[] {rs.getString("N125"), printExists(rs.getString("N114").equalsIgnoreCase("1")), printExists(rs.getString("N129").equalsIgnoreCase("1")) });
				
				allRows.add(new PrintRow(RowTyp.LINE));
				
				// a mode text is only printed for mode values above 9
				String Mode1 = "";
				String Mode2 = "";
				String Mode3 = "";
				String Mode4 = "";

				if (rs.getInt("n247") <= 9) { Mode1 = ""; }
				else { Mode1 = getReleasePrintString(rs.getString("n251"),119); }

				if (rs.getInt("n248") <= 9) { Mode2 = ""; }
				else { Mode2 = getReleasePrintString(rs.getString("n252"),119); }

				if (rs.getInt("n249") <= 9) { Mode3 = ""; }
				else { Mode3 = getReleasePrintString(rs.getString("n253"),119); }

				if (rs.getInt("n250") <= 9) { Mode4 = ""; }
				else { Mode4 = getReleasePrintString(rs.getString("n254"),119); }

				// Mode values use list 170 here, n246 list 203, and the companion texts list 119.
				addASection(new int[]{ 9154, 6157, 6144, 6145, 6146, 6147, 9014, 9015, 9016, 9017},	// StringOutput
						new String[] { getReleasePrintString(rs.getString("n246"),203),
									   getReleasePrintString(rs.getString("n247"),170),	//	Mode_1
									   getReleasePrintString(rs.getString("n248"),170),	//	Mode_2
									   getReleasePrintString(rs.getString("n249"),170),	//	Mode_3
									   getReleasePrintString(rs.getString("n250"),170),	//	Mode_4
									   Mode1,
									   Mode2,
									   Mode3,
									   Mode4
								});
								
				// Temperatures use lists 173 and 174 here and list 120 for the four middle values.
				addASection(new int[]{ 9155, 6157,
								265,
								266,
								267,
								268,
								9022, 9023, 9024, 9025,
								6107, 6108, 6109, 6110},	// StringOutput
						new String[] { getReleasePrintString(rs.getString("n256"),122),
									   getReleasePrintString(rs.getString("n140"),173),
									   getReleasePrintString(rs.getString("n141"),173),
									   getReleasePrintString(rs.getString("n102"),173),
									   getReleasePrintString(rs.getString("n103"),173),
									   getReleasePrintString(rs.getString("n172"),120),
									   getReleasePrintString(rs.getString("n173"),120),
									   getReleasePrintString(rs.getString("n174"),120),
									   getReleasePrintString(rs.getString("n175"),120),
									   getReleasePrintString(rs.getString("n104"),174),
									   getReleasePrintString(rs.getString("n145"),174),
									   getReleasePrintString(rs.getString("n146"),174),
									   getReleasePrintString(rs.getString("n147"),174),
								});	
				allRows.add(new PrintRow(RowTyp.LINE));

				// Pairs use lists 162 and 163 here.
				addASection(new int[]{ 9168, 6157, 6163, 6164, 6165, 6166 },	// StringOutput
						new String[] { getReleasePrintString(rs.getString("n213"),166),
									   getReleasePrintString(rs.getString("n207"),162),
									   getReleasePrintString(rs.getString("n208"),163),
									   getReleasePrintString(rs.getString("n205"),162),
									   getReleasePrintString(rs.getString("n206"),163),
								});
				allRows.add(new PrintRow(RowTyp.LINE));
				

				// Sensor sections appear only for sensors marked present in getRows().
				if (Sensor1Exists) {
					addASection(new int[] {9042, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t501"), rs.getString("t45"), getReleasePrintString(rs.getString("n401"),141), getReleasePrintString(rs.getString("n402"),142), getReleasePrintString(rs.getString("n403"),143), getReleasePrintString(rs.getString("n404"),144), getReleasePrintString(rs.getString("n405"),145), getReleasePrintString(rs.getString("n406"),146), getReleasePrintString(rs.getString("n407"),147), getReleasePrintString(rs.getString("n410"),150), getReleasePrintString(rs.getString("n412"),152), getReleasePrintString(rs.getString("n411"),151), getReleasePrintString(rs.getString("n413"),153), getReleasePrintString(rs.getString("n414"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor2Exists) {
					addASection(new int[] {9043, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t502"), rs.getString("t46"), getReleasePrintString(rs.getString("n420"),141), getReleasePrintString(rs.getString("n421"),142), getReleasePrintString(rs.getString("n422"),143), getReleasePrintString(rs.getString("n423"),144), getReleasePrintString(rs.getString("n424"),145), getReleasePrintString(rs.getString("n430"),146), getReleasePrintString(rs.getString("n431"),147), getReleasePrintString(rs.getString("n434"),150), getReleasePrintString(rs.getString("n441"),152), getReleasePrintString(rs.getString("n440"),151), getReleasePrintString(rs.getString("n442"),153), getReleasePrintString(rs.getString("n443"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor3Exists) {
					addASection(new int[] {9044, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t503"), rs.getString("t49"), getReleasePrintString(rs.getString("n444"),141), getReleasePrintString(rs.getString("n450"),142), getReleasePrintString(rs.getString("n451"),143), getReleasePrintString(rs.getString("n452"),144), getReleasePrintString(rs.getString("n453"),145), getReleasePrintString(rs.getString("n454"),146), getReleasePrintString(rs.getString("n455"),147), getReleasePrintString(rs.getString("n458"),150), getReleasePrintString(rs.getString("n460"),152), getReleasePrintString(rs.getString("n459"),151), getReleasePrintString(rs.getString("n461"),153), getReleasePrintString(rs.getString("n462"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor4Exists) {
					addASection(new int[] {9045, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t504"), rs.getString("t50"), getReleasePrintString(rs.getString("n463"),141), getReleasePrintString(rs.getString("n464"),142), getReleasePrintString(rs.getString("n465"),143), getReleasePrintString(rs.getString("n466"),144), getReleasePrintString(rs.getString("n467"),145), getReleasePrintString(rs.getString("n468"),146), getReleasePrintString(rs.getString("n469"),147), getReleasePrintString(rs.getString("n472"),150), getReleasePrintString(rs.getString("n474"),152), getReleasePrintString(rs.getString("n473"),151), getReleasePrintString(rs.getString("n480"),153), getReleasePrintString(rs.getString("n481"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor5Exists) {
					addASection(new int[] {9046, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t505"), rs.getString("t53"), getReleasePrintString(rs.getString("n482"),141), getReleasePrintString(rs.getString("n483"),142), getReleasePrintString(rs.getString("n484"),143), getReleasePrintString(rs.getString("n500"),144), getReleasePrintString(rs.getString("n501"),145), getReleasePrintString(rs.getString("n502"),146), getReleasePrintString(rs.getString("n505"),149), getReleasePrintString(rs.getString("n506"),150), getReleasePrintString(rs.getString("n508"),152), getReleasePrintString(rs.getString("n507"),151), getReleasePrintString(rs.getString("n509"),153), getReleasePrintString(rs.getString("n510"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor6Exists) {
					addASection(new int[] {9047, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t506"), rs.getString("t54"), getReleasePrintString(rs.getString("n511"),141), getReleasePrintString(rs.getString("n512"),142), getReleasePrintString(rs.getString("n513"),143), getReleasePrintString(rs.getString("n514"),144), getReleasePrintString(rs.getString("n520"),145), getReleasePrintString(rs.getString("n521"),146), getReleasePrintString(rs.getString("n524"),149), getReleasePrintString(rs.getString("n530"),150), getReleasePrintString(rs.getString("n532"),152), getReleasePrintString(rs.getString("n531"),151), getReleasePrintString(rs.getString("n533"),153), getReleasePrintString(rs.getString("n534"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor7Exists) {
					addASection(new int[] {9048, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t507"), rs.getString("t57"), getReleasePrintString(rs.getString("n540"),141), getReleasePrintString(rs.getString("n541"),142), getReleasePrintString(rs.getString("n542"),143), getReleasePrintString(rs.getString("n543"),144), getReleasePrintString(rs.getString("n544"),145), getReleasePrintString(rs.getString("n550"),146), getReleasePrintString(rs.getString("n553"),149), getReleasePrintString(rs.getString("n554"),150), getReleasePrintString(rs.getString("n561"),152), getReleasePrintString(rs.getString("n560"),151), getReleasePrintString(rs.getString("n562"),153), getReleasePrintString(rs.getString("n563"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor8Exists) {
					addASection(new int[] {9049, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t508"), rs.getString("t58"), getReleasePrintString(rs.getString("n564"),141), getReleasePrintString(rs.getString("n570"),142), getReleasePrintString(rs.getString("n571"),143), getReleasePrintString(rs.getString("n572"),144), getReleasePrintString(rs.getString("n573"),145), getReleasePrintString(rs.getString("n574"),146), getReleasePrintString(rs.getString("n582"),149), getReleasePrintString(rs.getString("n583"),150), getReleasePrintString(rs.getString("n600"),152), getReleasePrintString(rs.getString("n584"),151), getReleasePrintString(rs.getString("n601"),153), getReleasePrintString(rs.getString("n602"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
										
				// Same final section as in the FST class: nine raw values and two decoded with
				// lists 156 and 157.
				addASection(new int[] {9041, 4876, 4877, 4878, 4881, 4882, 6111, 4883, 4879, 8637, 8638},	// StringOutput
									new String[] {rs.getString("N240"), rs.getString("N241"), rs.getString("N192"), rs.getString("N242"), rs.getString("N195"), rs.getString("N47"), rs.getString("N48"), rs.getString("N193"), getReleasePrintString(rs.getString("n194"),156), getReleasePrintString(rs.getString("n196"),157) });
				allRows.add(new PrintRow(RowTyp.LINE));
				

				// K412 "T" also turns on the special-day-plan blocks in printWeekPlans() below.
				boolean pcTimeSwitch = rs.getString("K412").equalsIgnoreCase("T");
				

				addASection(new int[] {9028, 4297},	// StringOutput
										new String[] {printExists(pcTimeSwitch)});
				allRows.add(new PrintRow(RowTyp.LINE));

				// current date and time
				DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd.MM.yyyy");  
				// Date and time of the build on this computer.
				LocalDate localDate = LocalDate.now();
				LocalDateTime localDateTime = LocalDateTime.now();
				DateTimeFormatter tf = DateTimeFormatter.ofPattern("HH:mm:ss");
				addASection(new int[] {9036, 363, 364},	// StringOutput
										new String[] {dtf.format(localDate), tf.format(localDateTime)});
				allRows.add(new PrintRow(RowTyp.LINE));

				
				// Sommer- oder Winterzeit
				DateAndTime dtBeginnSommerzeit = new DateAndTime();
				DateAndTime dtEndeSommerzeit = new DateAndTime();
				// The two boolean settings print as present or absent and the bounds as dates.
				addASection(new int[] {9037, 360, 359, 361, 362},	// StringOutput
									new String[] {printExists(useDST), printExists(useDSTDef), dtBeginnSommerzeit.getStringDate(BeginnSommerzeit), dtEndeSommerzeit.getStringDate(EndeSommerzeit), printExists(useSysDef)} );
				allRows.add(new PrintRow(RowTyp.LINE));

				// Wochenplan
				WeekPlan weekPlan = DbTool.loadWeekPlan(address);
				String weekDesc = weekPlan.getDescription();
				String[] strings = {weekDesc};



				// Fresh used-plan lists starting with the own week plan; getFerien() adds the
				// vacations' plans.
				usedDayPlans = new ArrayList<DayPlan>();
				usedWeekPlans = new ArrayList<WeekPlan>();
				usedWeekPlans.add(weekPlan);


				addASection(new int[] {9030, 346},	// StringOutput
									strings);
				allRows.add(new PrintRow(RowTyp.LINE));

				// Feiertage
				Vector<String> col_1 = new Vector<String>();
				Vector<String> col_2 = new Vector<String>();
				Vector<String> col_3 = new Vector<String>();
				// Three-column holiday rows: start date, description and special day plan label.
				getHolidaysArray(col_1, col_2, col_3);
				addASection( 9031 , col_1, col_2, col_3 );
				allRows.add(new PrintRow(RowTyp.LINE));

				// Ferien
				col_1.clear();
				col_2.clear();
				col_3.clear();
				// Fills the columns and the used lists at once.
				getFerien(col_1, col_2, col_3);
				addASection( 9032 , col_1, col_2, col_3 );
				allRows.add(new PrintRow(RowTyp.LINE));
				


				// Wochenpläne
				printWeekPlans( pcTimeSwitch, 0 );

				// Two values decoded with list 39.
				addASection(new int[]{9029, 4289, 5118},
						new String[]{getReleasePrintString(rs.getString("n133"),39), getReleasePrintString(rs.getString("n134"),39)});
				allRows.add(new PrintRow(RowTyp.LINE));

				addASection(new int[]{9034, 4880, 4709, 9188, 4727, 4874, 9150},	// StringOutput
						new String[] {printDatum(rs.getLong("N189")), printDatum(rs.getLong("N190")), rs.getString("N191"), rs.getString("N198"), printExists(rs.getString("N197").equalsIgnoreCase("1")), getReleasePrintString(rs.getString("n11"),161) });
				allRows.add(new PrintRow(RowTyp.LINE));





			} catch (Exception e) 	{ error.setError(e, false); };

			// PAGE_EXISTS, ignored by getRows().
			return PAGE_EXISTS;
		}
		

	}

	/**
	 * Collects the rows for the parameter printout of the current address.
	 */
	private class EsPages extends Pages {

		public EsPages() {
			super();
		}

		/**
		 * Builds the general section from this row, then the week-plan, holiday and day-plan
		 * steps, which replace rs, and finally printSite_1(), which runs its own query.
		 */
		public int getRows() throws SQLException {
			rs = sql.getResultSet(stmt,
					" SELECT * FROM Parameter  WHERE Adresse = "
							+ String.valueOf(address));
			if (rs.next()) {
				printSite_0();
				printWickplansHolidays();
				printStandardDays();
				printSpetialDays();
				printSite_1();

			}

			return allRows.size() / ROWS_PRO_SITE + 1;

		}

		private int printSite_0() {

			// Reused for each section; each array must hold one entry per label after the title.
			String[] all = null;
			try {

				// Five coded values decoded with lists 40 to 44.
				all = new String[] { getReleasePrintString(rs.getString("N0"), 40),
						getReleasePrintString(rs.getString("N1"), 41),
						getReleasePrintString(rs.getString("N3"), 42),
						getReleasePrintString(rs.getString("N4"), 43),
						getReleasePrintString(rs.getString("N6"), 44)
				};

				addASection(new int[] { 4666, 4746, 4750, 4757, 4760, 4763 },
						all);

				allRows.add(new PrintRow(RowTyp.LINE));

				all = new String[] {
				rs.getString("N50"),
						rs.getString("N51"),
						rs.getString("N52"),
						rs.getString("N53"),
						rs.getString("N54"),
						rs.getString("N55")
				};

				addASection(new int[] { 5219, 4768, 4769, 4770, 4771, 4772,
						4773 }, all);

				all = new String[] {
				rs.getString("N58"),
						rs.getString("N59"),
						rs.getString("N60"),
						rs.getString("N61"),
						rs.getString("N62"),
						rs.getString("N63"),
						rs.getString("N70")
				};
				addASection(new int[] { 5220, 4776, 4777, 4778, 4779, 4780,
						4781, 4782 }, all);

				all = new String[] {
				rs.getString("N56"),
						rs.getString("N57"),
						rs.getString("N64")
				};
				addASection(new int[] { 5221, 4774, 5010, 5011 }, all);

				// N69 prints as present when it reads "T" here, not "1".
				all = new String[] {
				rs.getString("N65"),
						rs.getString("N68"),
						printExists(rs.getString("N69")
								.equalsIgnoreCase("T"))
				};

				addASection(new int[] { 5222, 4784, 4785, 4775 }, all);

				allRows.add(new PrintRow(RowTyp.LINE));

				all = new String[3];
				// Each of N120, N128 and N126 selects one of a text pair: 0 the first, anything
				// else the second.
				if (rs.getInt("N120") == 0) {
					all[0] = ReadIni.getText(4848);
				} else {
					all[0] = ReadIni.getText(4849);
				}

				if (rs.getInt("N128") == 0) {
					all[1] = ReadIni.getText(4856);
				} else {
					all[1] = ReadIni.getText(4857);
				}
				if (rs.getInt("N126") == 0) {
					all[2] = ReadIni.getText(4852);
				} else {
					all[2] = ReadIni.getText(4853);
				}
				addASection(new int[] { 1590, 4847, 4855, 4851 }, all);

				all = new String[] {
				printExists(rs.getString("N116").equalsIgnoreCase(
						"1")),
						printExists(rs.getString("N127").equalsIgnoreCase(
								"1"))
				};
				addASection(new int[] { 5223, 4816, 4817 }, all);

				all = new String[] {
				printExists(rs.getString("N123").equalsIgnoreCase(
						"1")),
						getReleasePrintString(rs.getString("N111"), 49)

				};
				addASection(new int[] { 5224, 4826, 4821 }, all);

				all = new String[] {
				rs.getString("N125"),
						printExists(rs.getString("N114").equalsIgnoreCase(
								"1")),
						printExists(rs.getString("N129").equalsIgnoreCase(
								"1"))

				};
				addASection(new int[] { 5225, 4834, 4833, 4835 }, all);

				all = new String[] {
				getReleasePrintString(rs.getString("N117"), 51),
						getReleasePrintString(rs.getString("N118"), 58),
						getReleasePrintString(rs.getString("N105"), 46),
						getReleasePrintString(rs.getString("N106"), 47),
						getReleasePrintString(rs.getString("N107"), 48),
						getReleasePrintString(rs.getString("N113"), 50),

						rs.getString("N101"),

						printExists(rs.getString("N112").equalsIgnoreCase(
								"1")),
						printExists(rs.getString("N115").equalsIgnoreCase(
								"1"))
				};
				addASection(new int[] { 5226, 4837, 4842, 4803, 4807, 4811,
						4828, 4802, 4827, 4836 }, all);

				allRows.add(new PrintRow(RowTyp.LINE));

				// K221 of "100" selects text 1985, otherwise 1986; N135 and N136 decode with list
				// 59.
				all = new String[] {
				rs.getString("T221"),
						getReleasePrintString(rs.getString("N135"), 59),
						getReleasePrintString(rs.getString("N136"), 59),

						rs.getString("K221").equalsIgnoreCase("100") ? ReadIni
								.getText(1985) : ReadIni.getText(1986)
				};
				addASection(new int[] { 5227, 395, 4933, 4934, 1984 }, all);

				// Five flags from bits 128 to 8 of N142, each present only when its bit is set.
				all = new String[] {
				printExists(rs.getInt("N142"), 128),
						printExists(rs.getInt("N142"), 64),
						printExists(rs.getInt("N142"), 32),
						printExists(rs.getInt("N142"), 16),
						printExists(rs.getInt("N142"), 8)
				};
				addASection(new int[] { 5228, 4740, 4741, 4742, 4743, 4744 }, all);

				// All eight bits of N143, then bits 128, 64, 16 and 8 of N144, for twelve labels.
				all = new String[] {
				printExists(rs.getInt("N143"), 128),
						printExists(rs.getInt("N143"), 64),
						printExists(rs.getInt("N143"), 32),
						printExists(rs.getInt("N143"), 16),
						printExists(rs.getInt("N143"), 8),
						printExists(rs.getInt("N143"), 4),
						printExists(rs.getInt("N143"), 2),
						printExists(rs.getInt("N143"), 1),
						printExists(rs.getInt("N144"), 128),
						printExists(rs.getInt("N144"), 64),
						printExists(rs.getInt("N144"), 16),
						printExists(rs.getInt("N144"), 8)
				};
				addASection(new int[] { 5229, 4705, 4959, 4937, 327, 5056,
						4916, 4707, 4873, 4939, 4732, 4602, 4657 }, all);

				allRows.add(new PrintRow(RowTyp.LINE));

				// Fixed language texts fill the first four rows and the last row; only the three
				// middle values come from the device, decoded with list 45.
				all = new String[] {
				ReadIni.getText(5110),
						ReadIni.getText(5111),
						ReadIni.getText(5112),
						ReadIni.getText(5098),

						getReleasePrintString(rs.getString("N102"), 45),
						getReleasePrintString(rs.getString("N103"), 45),
						getReleasePrintString(rs.getString("N104"), 45),
						ReadIni.getText(5110)
				};
				addASection(new int[] { 5238, 265, 266, 267, 268, 269, 270,
						271, 272 }, all);

				// Fixed texts mixed with N108 decoded with list 45 and N109 with list 57.
				all = new String[] {
				ReadIni.getText(5095),
						ReadIni.getText(5096),
						ReadIni.getText(5097),
						ReadIni.getText(5098),

						getReleasePrintString(rs.getString("N108"), 45),
						ReadIni.getText(5097), ReadIni.getText(5095),

						getReleasePrintString(rs.getString("N109"), 57)
				};

				addASection(new int[] { 5239, 265, 266, 267, 268, 269, 270,
						271, 272 }, all);

				// Fixed texts mixed with N119 decoded with list 52.
				all = new String[] {
				ReadIni.getText(5098),
						ReadIni.getText(5112),
						ReadIni.getText(5111),
						ReadIni.getText(5110),

						getReleasePrintString(rs.getString("N119"), 52),
						ReadIni.getText(5109), ReadIni.getText(5109),
						ReadIni.getText(5109)

				};

				addASection(new int[] { 5240, 265, 266, 267, 268, 269, 270,
						271, 272 }, all);
				allRows.add(new PrintRow(RowTyp.LINE));

				// Eight raw values and N193 as a present flag.
				all = new String[] {
				rs.getString("N240"),
						rs.getString("N241"),
						rs.getString("N192"),
						rs.getString("N242"),
						rs.getString("N195"),
						rs.getString("N48"),
						rs.getString("N49"),
						rs.getString("N196"),
						printExists(rs.getString("N193").equalsIgnoreCase(
								"1"))
				};

				addASection(new int[] { 5231, 4876, 4877, 4878, 4881, 4882,
						4883, 4884, 4885, 4879 }, all);

				all = new String[] {
				rs.getString("N199")

				};

				addASection(new int[] { 5232, 4870 }, all);

				allRows.add(new PrintRow(RowTyp.LINE));

			} catch (Exception e) {

				error.setError(e, false);
			}

			return 0;
		}

		/**
		 * Second block: bypass values, dates, two coded values and the first login value.
		 */
		private int printSite_1() {

			try {

				rs = sql.getResultSet(stmt,
						" SELECT * FROM Parameter WHERE Adresse = "
								+ String.valueOf(address));

				// Returns 0 early without adding rows when the address has no Parameter row.
				if (!rs.next())
					return 0;

				allRows.add(new PrintRow(RowTyp.LINE));

				addASection(
						new int[] { 5246, 4289, 5118 },
						new String[] {
								getReleasePrintString(rs.getString("N133"), 39),
								getReleasePrintString(rs.getString("N134"), 39)

						});

				allRows.add(new PrintRow(RowTyp.LINE));

				// N189 and N190 are millisecond timestamps printed as month and year.
				addASection(
						new int[] { 5233, 4880, 4709, 4708, 4727 },
						new String[] {
								printDatum(rs.getLong("N189")),
								printDatum(rs.getLong("N190")),
								rs.getString("N191"),
								rs.getString("N198") });

				// N147, N148 and N131 decode with lists 53, 54 and 55.
				addASection(
						new int[] { 5234, 4874, 4875, 4886, 4892, 4896 },
						new String[] {
								printExists(rs.getString("N197")
										.equalsIgnoreCase("1")),
								rs.getString("N185"),
								getReleasePrintString(rs.getString("N147"), 53),
								getReleasePrintString(rs.getString("N148"), 54),
								getReleasePrintString(rs.getString("N131"), 55) });

				allRows.add(new PrintRow(RowTyp.LINE));

				// printAusweise() replaces rs; only the first of its three values has a label
				// here.
				addASection(new int[] { 5235, 411 }, printAusweise());

			} catch (Exception e) {
				error.setError(e, false);
			}
			return 0;
		}

	}

    //Configurier alle Zeilentypen
    private class PrintRow {
        /**
         * Kind of row; printRow() uses it to choose which fields are drawn.
         */
        private RowTyp typ = RowTyp.STANDARD;
        /**
         * Left column text of STANDARD rows and the title of SPANE rows.
         */
        private String description = null;
        /**
         * Value column of two-column rows and first column of three-column rows.
         */
        private String value  = null;
        private String value2  = null;
        private String value3  = null;

        /**
         *
         * @param p_typ
         * @param textNummer
         * @param p_value
         */
        public PrintRow(RowTyp p_typ, int textNummer, String p_value) {
            // The text number is resolved once, when the row is built.
            description = ReadIni.getText(textNummer);
            value = p_value;
            typ = p_typ;
        }

        /**
         *
         * @param p_typ
         * @param p_value     1.   Wert
         * @param p_value2    2.   Wert
         */
        public PrintRow(RowTyp p_typ, String p_value, String p_value2) {
            // For two-column rows: the first string is the label, the second the value.
            description = p_value;
            value = p_value2;
            typ = p_typ;
        }

        /**
         *
         * @param p_typ
         * @param p_value     1.   Wert
         * @param p_value2    2.   Wert
         * @param p_value3    3.   Wert
         */
        public PrintRow(RowTyp p_typ, String p_value, String p_value2, String p_value3) {

            // Three-column rows keep all three strings in the value fields and leave description
            // null; printRow() draws them from value, value2 and value3.
            value = p_value;
            value2 = p_value2;
            value3 = p_value3;
            typ = p_typ;
        }
        /**
         *
         * @param p_typ
         */
        public PrintRow(RowTyp p_typ) {
            // For rows without text, such as LINE and EMPTY_ROW.
            typ = p_typ;
        }

        /**
         *
         * @param p_typ
         * @param textNummer
         */
        public PrintRow(RowTyp p_typ, int textNummer) {
            // For SPANE titles given by text number.
            description = ReadIni.getText(textNummer);
            typ = p_typ;
        }

        /**
         *
         * @param p_typ
         * @param text
         */
        public PrintRow(RowTyp p_typ, String text) {
            description = text;
            typ = p_typ;
        }

        public RowTyp getTyp() {
            return typ;
        }

        public String getDescription() {
           return description;
        }
        public void setDescription(String description) {
           this.description = description;
        }

        public String getValue() {
           return value;
        }
        
        public String getValue2() {
           return value2;
        }
        
        public String getValue3() {
           return value3;
        }
        public void setValue(String value) {
           this.value = value;
        }

        public void setTyp(RowTyp typ) {
           this.typ = typ;
        }

      }
       
    /**
     * Base of all page classes: shared section helpers, value formatters, and the week-plan,
     * holiday and day-plan steps. All its methods write into the outer allRows and query through
     * the outer rs and stmt, so the subclasses call them in a fixed order inside getRows().
     */
    private class Pages {

        /**
         * Page count from the rows collected in allRows; the page classes override it.
         */
        public int getRows() throws SQLException {
            // Example: 54 rows give 54 / 55 + 1 = 1 page and 55 rows give 2, the second without
            // rows.
            return allRows.size() / ROWS_PRO_SITE + 1;
        }

        /**
         * Draws no page of its own; page classes with their own layout override it.
         */
        public int printPage(Graphics g, PageFormat pf, int pageIndex) {
            // Default for classes without direct drawing: no page at any index.
            return Printable.NO_SUCH_PAGE;
        }

        /**
         * Schaue ob die Id schon vorhanden ist, wenn Nein dann füge sie hinzu
         *
         * @param dayPlans
         */
        private void add2UsedDayPlans(DayPlan[] dayPlans) {
            // Compares by getIntId(), so two distinct objects with the same id count as the same
            // plan.
            for (int j = 0; j < dayPlans.length; j++) {
                DayPlan dayPlan = dayPlans[j];
                if (!isAvailable(dayPlan)) { //Keine Doppelte
                    usedDayPlans.add(dayPlan);
                }
            }

        }

        /**
         * Adds the time-switch flag, the own week plan, holidays, vacations and the week-plan
         * blocks. It creates usedDayPlans and usedWeekPlans anew, so it must run before
         * printStandardDays() and printSpetialDays(), which print what it collected.
         */
        protected int printWickplansHolidays() {

            try {
                // Own query because the caller's rs may point at another table; without a row the
                // unchecked next() makes the K412 read fail into the catch, and none of these
                // sections are added.
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter "
                        + " WHERE Adresse = " + address);
                rs.next();
                boolean pcTimeSwitch = rs.getString("K412").equalsIgnoreCase("T");
                {//Wich Plan für den IO exisiteren und welches zeit Art
                    // K412 "T" prints as present and decides below whether special-day-plan blocks
                    // are listed.
                    addASection(new int[]{2253, 4297}, new String[]{ printExists(pcTimeSwitch)});
                }
                WeekPlan weekPlan = DbTool.loadWeekPlan(address);
                usedDayPlans = new ArrayList<>();
                usedWeekPlans = new ArrayList<>();
                usedWeekPlans.add(weekPlan);
                /**
                 * Show Day Plan Categorie
                 */
                DayPlan[] dayPlans = weekPlan.getDayPlans();
                // Standard and special day plans of the own week plan are both collected, without
                // duplicate ids.
                add2UsedDayPlans(dayPlans);
                {
                    dayPlans = weekPlan.getSpecialDayPlans();
                    add2UsedDayPlans(dayPlans);
                }
                /**
                 * Week Plan Section
                 */
                String weekDesc = weekPlan.getDescription();
                String[] strings = new String[]{weekDesc};
                addASection(new int[]{4326, 346}, strings);
                allRows.add(new PrintRow(RowTyp.LINE));
                /**
                 * Feiertage
                 */
                Vector<String> col_1 = new Vector<>(); //Day Plan
                Vector<String> col_2 = new Vector<>(); //Date
                Vector<String> col_3 = new Vector<>(); //Describtion
                // getHolidaysArray() fills the columns as start date, description and special day
                // plan label.
                ThreadPrintDataTMS.this.getHolidaysArray(col_1, col_2, col_3);
                addASection(2246, col_1, col_2, col_3);
                /**
                 * Ferien
                 */
                col_1.clear();
                col_2.clear();
                col_3.clear();
                // Vacations add their week plans and day plans to the used lists while their rows
                // are built.
                getFerien(col_1, col_2, col_3);
                addASection(4327, col_1, col_2, col_3);
                allRows.add(new PrintRow(RowTyp.LINE));
                /**
                 * Week Plans Section
                 */
                printWeekPlans(pcTimeSwitch,0);

            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }

        /**
         * Tagesplän für die Verwendute Wochen Plän
         */
        protected int printStandardDays() {
            // Replaces rs with a four-column query; callers that read further Parameter columns
            // afterwards must query again.
            try {
                rs = sql.getResultSet(stmt, " SELECT Adresse, Name, LON, K412 FROM Parameter "
                        + " WHERE Adresse = " + address);
                if (rs.next()) { //only one IO
                    // All collected day plans, from index 0.
                    ThreadPrintDataTMS.this.printDayPlans(0);
                }
            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }

        /**
         * Sonder Tage für die Verwendute Wochen Plän
         */
        protected int printSpetialDays() {
            try {
                rs = sql.getResultSet(stmt, " SELECT Adresse, Name, LON, K412 FROM Parameter "
                        + " WHERE Adresse = " + address);
                if (rs.next()) { //only one IO
                    // Starts at list index 8, so only plans from the ninth collected one on are
                    // listed.
                    ThreadPrintDataTMS.this.printDayPlans(8);
                }
            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }
        /**
         * ablegen nur wenn ids noch nicht vorhanden
         *
         * @param p_weekPlan
         */
        protected void add2UsedDayPlans(WeekPlan p_weekPlan) {
            // Returns early when a week plan with the same id is listed already; otherwise appends
            // it.
            for (int i = 0; i < usedWeekPlans.size(); i++) {
                if (usedWeekPlans.get(i).getIntId() == p_weekPlan.getIntId()) {
                    return;
                }
            }
            usedWeekPlans.add(p_weekPlan);

        }

        /**
         * Lade die Ferien des IO und lege die Strings in den Vectoren ab
         *
         * @param col_1 Description
         * @param col_2 Zeitfenster
         * @param col_3 Week Plan
         */
        private void getFerien(Vector<String> col_1, Vector<String> col_2, Vector<String> col_3) {
            // A null entry ends the loop; each vacation's week plan and its day plans join the
            // used lists.
            Vector<Vacation> vacations = new Vector<>();
            DbTool.loadVacations(vacations, address);
            WeekPlans weekPlans = new WeekPlans();
            weekPlans.loadWeekPlans();
            for (int i = 0; i < vacations.size(); i++) {
                Vacation vacation = vacations.get(i);
                if(vacation==null) {
                    break;
                }
                col_1.add(vacation.getDescription());
                col_2.add(vacation.getVacationWindow());
                WeekPlan weekPlan = weekPlans.getWeekPlan4Id(vacation.getWeekPlanId());
                add2UsedDayPlans(weekPlan);
                col_3.add(weekPlan.getDescription());	
                add2UsedDayPlans(weekPlan.getDayPlans());	
            }
        }

        protected String printDatum(long value) {
            // Four or more M letters give the full month name in the default locale, followed by
            // the four-digit year; value is read as milliseconds since the epoch, as
            // java.util.Date takes it, in the default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("MMMMMMMMMMM yyyy");
            Date date = new Date(value);
            return formatter.format(date);
        }

        /**
         * Rufe die Daten aus der Datenbank und bereite zum anzeigen
         */
        protected String[] printAusweise() throws SQLException {
            // Replaces rs with a three-column query; without a row the three strings stay empty.
            int i = 0;            
            rs = sql.getResultSet(stmt, " SELECT Passwort, User, Service FROM Ausweisdatei "
                    + " WHERE Adresse = " + address);
            String[] strings = new String[]{"", "", ""};
            if (rs.next()) {
                strings[i++] =(rs.getString("Passwort"));  
                strings[i++] = (rs.getString("User"));  
                strings[i++] =  (rs.getString("Service"));
            }                         
            return strings;
        }
        
        /**
         * 
         * @param textNummer   Erster Eintrag ist die Bezeichnung der Sektion, die weiteren die Bezeichnungen der Zeilen
         * @param text         Werte der Zeilen
         */
        protected void addASection(int[] textNummer, String[] text) {
            // The first number is the title; each further number labels text[i - 1], so text needs
            // at least textNummer.length - 1 entries and surplus entries are not printed. Example:
            // {5219, 5006, 5008} with two values adds one title row and two value rows.
            allRows.add(new PrintRow(RowTyp.SPANE, textNummer [0]));  //Bezeichnung
        
            for (int i = 1; i < textNummer.length; i++) {
                int nummer = textNummer[i];
                allRows.add(new PrintRow(RowTyp.STANDARD, nummer, text[i - 1]));                
            } 
        }
        
        /**
         * Trage eine Sektion mit drei Spalten ein
         * 
         * @param titel  Textnummer der Bezeichnung
         * @param col_1 Spalte_1
         * @param col_2 Spalte_2
         * @param col_3 Spalte_3
         */
        private void addASection(int titel, Vector<String> col_1,
                Vector<String> col_2, Vector<String> col_3 ){

            allRows.add(new PrintRow(RowTyp.SPANE, titel));  //Bezeichnung

            // The row count comes from col_1; col_2 and col_3 must be at least as long.
            for (int i = 0; i < col_1.size(); i++) {
                //alle Spalten befinden gleichen Status und werden gemeinsam beurteilt
                allRows.add(new PrintRow(RowTyp.STANDARD_3, col_1.get(i), col_2.get(i), col_3.get(i)));

            }

        }


        /**
         * Turns a numeric code into the display text of list typ for the current firmware. A value
         * that does not parse, null included, is looked up as 0. When CBStringsValues has no index
         * for the number, the result is the raw value between question marks. Example: "7" with no
         * match gives "?7?".
         */
        protected String getReleasePrintString(String value, int typ) {
            int i = 0;
            String s = "";
            try {
                i = Integer.parseInt(value);
            } catch (Exception e1) {
                s = "???";
            }

            // firmware takes part in the lookup, so the same code can map to different texts on
            // different devices.
            int index = CBStringsValues.getIndex(i, typ,firmware);

            if (index == -1) {
                s = "?" + value + "?";
            } else {
                // The index from getIndex() is used directly into the array for the same list and
                // firmware.
                String[] x = CBStringsValues.getTextArray(typ,firmware);
                s = x[index];
            }
            return s;
        }

        /**
         * Text für vorhanden / nicht vorhanden
         *
         * @param message
         * @return
         */
        protected String printExists(boolean message) {

            // true gives text 52 and false text 53, the same pair the alert helpers and the N136
            // checks use.
            if (message) {
                return getText(52);
            } else {
                return getText(53);
            }
        }
        
        /**
         * Text für vorhanden / nicht vorhanden, je nachdem ob alle Bits der Maske gesetzt sind
         *
         * @param value
         * @param mask
         * @return
         */
        protected String printExists(int value, int mask) {
            // Every bit of the mask must be set. Example: value 0x30 with mask 0x20 gives text 52,
            // with mask 0x40 text 53.
            if ((value & mask) == mask) {
                return getText(52);
            } else {
                return getText(53);
            }
        }
    }
    
    /**
     * Row builder for the istIo types, plus printPage(), which draws two fixed pages directly.
     */
    private class IoPages extends Pages {
        /**
         * Loaded on first use by either array helper and reused afterwards.
         */
        private WeekPlans weekPlans =null;
        
        /**
         * Berechne, Wichplän, Standard plän Sonder Plän 
         * @return
         * @throws SQLException 
         */
        public int getRows() throws SQLException {
            // printSite_0() reads this row; the later steps replace rs.
            rs = sql.getResultSet(stmt, " SELECT * FROM Parameter "
                    + " WHERE Adresse = " + address);
            // Week plans, holidays and day plans follow the IO section in the shared order.
            if (rs.next()) { //only one IO
                printSite_0();
                printWickplansHolidays();       //Pakate für Wochepkan und ferien
                printStandardDays();
                printSpetialDays();                    
            }
            return (allRows.size()/ROWS_PRO_SITE)+1;
        }  
        
        /**
         * Draws page 0 or 1 directly onto the graphics and reports any other index as missing.
         */
        public int printPage(Graphics g, PageFormat pf, int pageIndex) {
            switch (pageIndex) {  //Falls mehrere Seiten berechnen wird
                case 0:
                    printSite_0(g, pf, pageIndex);
                    break;
                case 1:
                    printSite_1(g, pf, pageIndex);
                    break;
                default:
                    return Printable.NO_SUCH_PAGE;
            }
            return Printable.PAGE_EXISTS;

        }
        
        /**
         * Twenty values for twenty labels: four codes decoded with list 19 and their four T texts,
         * four codes with list 17, four with list 7 and their four T texts.
         */
        private int printSite_0() {  //IO
            try {
                String[] strings = new String[]{getReleasePrintString(rs.getString("N404"), 19),
                    getReleasePrintString(rs.getString("N405"), 19),
                    getReleasePrintString(rs.getString("N406"), 19),
                    getReleasePrintString(rs.getString("N407"), 19),
                    rs.getString("T404"), rs.getString("T405"), rs.getString("T406"), rs.getString("T407"),
                    getReleasePrintString(rs.getString("N400"), 17), getReleasePrintString(rs.getString("N401"), 17), getReleasePrintString(rs.getString("N402"), 17), getReleasePrintString(rs.getString("N403"), 17),
                    getReleasePrintString(rs.getString("N408"), 7), getReleasePrintString(rs.getString("N409"), 7), getReleasePrintString(rs.getString("N410"), 7), getReleasePrintString(rs.getString("N411"), 7),
                    rs.getString("T408"), rs.getString("T409"), rs.getString("T410"), rs.getString("T411")};
                // Title 2527 first, then the twenty labels in the order of the values above.
                int[] k = new int[]{2527,
                    2125, 2126, 2523, 2524, 2127, 2128, 2525, 2526,
                    2105, 2106, 2107, 2108, 2109, 2110, 2111, 2112, 2113,
                    2114, 2115, 2116
                };
                addASection( k, strings);
            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }
        
        /**
         * Direct-draw version of the same section, followed by the N412 value and up to sixteen
         * holiday lines.
         */
        private int printSite_0(Graphics g, PageFormat pf, int pageIndex) {  //IO
            try {
                // The header moves the pen 106 points before the first section.
                drawHeader(g2, pf);
                String[] strings = new String[]{getReleasePrintString(rs.getString("N404"), 19),
                    getReleasePrintString(rs.getString("N405"), 19),
                    getReleasePrintString(rs.getString("N406"), 19),
                    getReleasePrintString(rs.getString("N407"), 19),
                    rs.getString("T404"), rs.getString("T405"), rs.getString("T406"), rs.getString("T407"),
                    getReleasePrintString(rs.getString("N400"), 17), getReleasePrintString(rs.getString("N401"), 17), getReleasePrintString(rs.getString("N402"), 17), getReleasePrintString(rs.getString("N403"), 17),
                    getReleasePrintString(rs.getString("N408"), 7), getReleasePrintString(rs.getString("N409"), 7), getReleasePrintString(rs.getString("N410"), 7), getReleasePrintString(rs.getString("N411"), 7),
                    rs.getString("T408"), rs.getString("T409"), rs.getString("T410"), rs.getString("T411")};
                int[] k = new int[]{2527,
                    2125, 2126, 2523, 2524, 2127, 2128, 2525, 2526,
                    2105, 2106, 2107, 2108, 2109, 2110, 2111, 2112, 2113,
                    2114, 2115, 2116
                };
                drawASection( g, g2, pf, k, strings);  
                //Priorität
                strings = new String[]{rs.getString("N412")}; 
                // One label for the single N412 value.
                drawASection( g, g2, pf, new int[]{4049,4047}, strings);
                {
                    /**
                     * Alle Feiertage auflisten
                     */
                    String[] holidays = getIoHolidaysArray();
                    // Sixteen labels for the sixteen holiday slots.
                    drawASection( g, g2, pf, new int[]{2246, 2230, 2231, 2232, 2233, 2234, 2235, 2236, 2237, 2238,
                        2239, 2240, 2241, 2242, 2243, 2244, 2245
                    }, holidays);
                }
            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }
        
        private int printSite_1(Graphics g, PageFormat pf, int pageIndex) {  //IO
            try {
                drawHeader(g2, pf);
                // Fourteen vacation lines under fourteen labels after title 2497.
                String[] vacations = getIoVacationArray();
                drawASection( g, g2, pf, 
                        new int[]{2497, 2498, 2499, 2500, 2501, 2502, 2503, 2504, 2505, 2506, 2507, 2508, 2509, 2510, 2511}, vacations);
            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }
        
        /**
         * Fin die Eizelne Zeit Fenster aus den Ferien und geben zum drucken
         *
         * @return
         */
        private String[] getIoVacationArray() {
            // Fourteen slots, one per vacation in load order; a null entry prints "---" and the
            // loop continues. Each line is the start date, " -:- ", the end date and the week
            // plan's description.
            String[] strings = new String[14];
            if (weekPlans == null) {
                weekPlans = new WeekPlans();
                weekPlans.loadWeekPlans();
            }
            Vector<Vacation> vacations = new Vector<>();
            DbTool.loadVacations(vacations, address);
            String row;
            for (int i = 0; i < vacations.size(); i++) {
                Vacation vacation =  vacations.elementAt(i);
                if(vacation==null) {
                    row = "---";
                }else {
                    row = vacation.getDateFrom()+" -:-  "+vacation.getDateTo()+"  /  "+
                        weekPlans.getWeekPlan4Id(vacation.getWeekPlanId()).getDescription();
                }
                strings[i]= row;
            } 

            return strings;
        }

        /**
         * Finde die Feiertage des IO und gebe sie zum drucken
         *
         * @return
         */
        private String[] getIoHolidaysArray() throws SQLException {
            // Sixteen slots, one line per holiday: name of the special day plan, start date and
            // description. The special day plan is looked up in the address's own week plan.
            String[] strings = new String[16];
            if (weekPlans == null) {
                weekPlans = new WeekPlans();
                weekPlans.loadWeekPlans();
            }
            WeekPlan weekPlan = weekPlans.getWeekPlan4Adr(address);
            ArrayList<Vacation> holidays = new ArrayList<>();
            DbTool.loadHolidays(holidays, address);
            String row;
            for (int i = 0; i < holidays.size(); i++) {
                Vacation holiday = holidays.get(i);
                row = getDayPlanRow(weekPlan, holiday.getSpecialDayPlanId()) + "  /  "+ holiday.getDateFrom()+"  /  "+ holiday.getDescription();
                strings[i]= row;
            } 
            return strings;
        }

        /**
         * Name des Sondertagesplans mit der Id
         *
         * @param weekPlan
         * @param id
         * @return
         */
        private String getDayPlanRow(WeekPlan weekPlan, String id) {
            // Looks up the special day plan with this id and returns its name.
            DayPlan dp = weekPlan.getSpecialDayPlan(id);
            return dp.getName();
        }

    }

    ;

    /**
     * Row builder for the istSvp types. printSite_1() runs its own query because the day-plan
     * steps before it leave rs on four columns; printPage() draws two pages directly.
     */
    class SvpPages extends Pages {

        public SvpPages() {
            super();
        }

        @Override
        public int getRows() throws SQLException {
            // printSite_0() reads this row.
            rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
            if (rs.next()) {
                //print the first site
                printSite_0();
                printWickplansHolidays();
                printStandardDays();
                printSpetialDays();
                // print the second site
                printSite_1();
            }
            return allRows.size() / ROWS_PRO_SITE + 1;
        }

        //print the first site
        private int printSite_0() {
            try {
                String[] values;
                addASection
                        (
                                new int[]{
                                        2445, 2451
                                },
                                new String[]{
                                        printExists(rs.getString("N301").equalsIgnoreCase("T"))
                                }
                        );
                addASection
                        (
                                new int[]{
                                        2446, 2450
                                },
                                new String[]{
                                        rs.getString("N300")
                                }
                        );
                addASection
                        (
                                new int[]{
                                        2470, 2471
                                },
                                new String[]{
                                        printExists(rs.getString("T310").equalsIgnoreCase("T"))
                                }
                        );
                addASection
                        (
                                new int[]{
                                        62, 63, 64, 65
                                },
                                new String[]{
                                        rs.getString("N308"),
                                        rs.getString("N309"),
                                        rs.getString("N310")
                                }
                        );
                // "---" stays when the firmware is below 4 or N319 is not 100, 101 or 102; those
                // codes map to texts 1694, 1695 and 1696.
                values = new String[]{"---"};
                if (firmware >= 4) {
                    int x = rs.getInt("N319");
                    switch (x) {
                        case 100:
                            values[0] = ReadIni.getText(1694);
                            break;
                        case 101:
                            values[0] = ReadIni.getText(1695);
                            break;
                        case 102:
                            values[0] = ReadIni.getText(1696);
                            break;
                        default:
                            values[0] = "---";
                            break;
                    }
                }
                addASection(
                        new int[]{
                                451, 2476
                        },
                        values);

                allRows.add(new PrintRow(RowTyp.LINE));

                values = new String[]{"---", "---"};
                // printSVPRadioBoxString() gives text 1075 for 100, 1074 for 101 and "unknown"
                // otherwise.
                values[0] = printSVPRadioBoxString(rs.getInt("N313"));

                // Exactly 4.0 reads the flag from N307 as "1"; 4.1 and up read N320 as "T";
                // anything between, such as 4.05, or below 4 leaves "---".
                if (firmware == 4) {
                    values[1] = printExists(rs.getString("N307").equalsIgnoreCase("1"));
                } else if (firmware >= 4.1) {
                    values[1] = printExists(rs.getString("N320").equalsIgnoreCase("T"));
                }
                int[] v =
                        {
                                2076, 2472, 2494
                        };

                addASection(
                        v,
                        values
                );


                // Seven slots for six labels after title 2001; all stay "---" before firmware 4.0.
                values = new String[]{"---", "---", "---", "---", "---", "---", "---"};
                if (firmware >= 4.0) {
                    values[0] = printExists(rs.getString("N314").equalsIgnoreCase("T"));
                    values[1] = printExists(rs.getString("N316").equalsIgnoreCase("T"));
                    values[2] = printExists(rs.getString("N317").equalsIgnoreCase("T"));
                    values[3] = getReleasePrintString(rs.getString("N318"), 16);
                    values[4] = rs.getString("T318");
                    // K318 of 100 selects text 1985, any other value 1986.
                    values[5] = rs.getInt("k318") == 100 ? ReadIni.getText(1985) : ReadIni.getText(1986);
                }
                int[] w = {
                        2001, 406, 408, 409, 410, 395, 1984
                };
                addASection(
                        w,
                        values
                );


                allRows.add(new PrintRow(RowTyp.LINE));
                // Nine values for the nine labels after title 2063; slot 2 comes from N315 only
                // from firmware 4.
                values = new String[9];

                values[0] = getReleasePrintString(rs.getString("N302"), 10);
                values[1] = getReleasePrintString(rs.getString("N303"), 10);
                values[2] = "---";
                values[3] = getReleasePrintString(rs.getString("N304"), 11);
                values[4] = getReleasePrintString(rs.getString("N305"), 11);
                values[5] = getReleasePrintString(rs.getString("N311"), 7);
                values[6] = getReleasePrintString(rs.getString("N312"), 7);
                values[7] = rs.getString("T311");
                values[8] = rs.getString("T312");
                if (firmware >= 4) {
                    values[2] = getReleasePrintString(rs.getString("N315"), 10);
                }

                int[] Se =
                        {
                                2063, 2055, 2056, 2103, 2057, 2058, 2059, 2060, 2061, 2062
                        };
                addASection
                        (
                                Se,
                                values
                        );

                allRows.add(new PrintRow(RowTyp.LINE));


            } catch (Exception x) {
                error.setError(x, false);
            }
            return 0;
        }


        private int printSite_1() {
            try {
                // Fresh query because the day-plan steps left rs without N306.
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
                rs.next();

                addASection
                        (
                                new int[]{
                                        2248,
                                        2473,
                                },
                                new String[]{
                                        getReleasePrintString(rs.getString("N306"), 12),
                                }
                        );

            } catch (Exception x) {
                error.setError(x, true);
            }
            return 0;
        }


        /**
         * Direct-draw path with two fixed pages.
         */
        @Override
        public int printPage(Graphics g, PageFormat pf, int pageIndex) {

            switch (pageIndex) {

                case 0:
                    printSite_0(g, pf, pageIndex);
                    break;
                case 1:
                    printSite_1(g, pf, pageIndex);
                    break;
                default:
                    return Printable.NO_SUCH_PAGE;

            }

            return Printable.PAGE_EXISTS;
        }

        //print the first site
        private int printSite_0(Graphics g, PageFormat pf, int pageIndex) {
            // Same sections as the row-building printSite_0(), drawn immediately after the header.
            try {
                String[] values;
                drawHeader(g2, pf);

                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        2445, 2451
                                },
                                new String[]{
                                        printExists(rs.getString("N301").equalsIgnoreCase("T"))
                                }
                        );
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        2446, 2450
                                },
                                new String[]{
                                        rs.getString("N300")
                                }
                        );
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        2470, 2471
                                },
                                new String[]{
                                        printExists(rs.getString("T310").equalsIgnoreCase("T"))
                                }
                        );
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        62, 63, 64, 65
                                },
                                new String[]{
                                        rs.getString("N308"),
                                        rs.getString("N309"),
                                        rs.getString("N310")
                                }
                        );
                // Same mapping as in the row version: 100 to 102 give texts 1694 to 1696 from
                // firmware 4.
                values = new String[]{"---"};

                if (firmware >= 4) {
                    int x = rs.getInt("N319");
                    switch (x) {
                        case 100:
                            values[0] = ReadIni.getText(1694);
                            break;
                        case 101:
                            values[0] = ReadIni.getText(1695);
                            break;
                        case 102:
                            values[0] = ReadIni.getText(1696);
                            break;
                        default:
                            values[0] = "---";
                            break;
                    }
                }
                drawASection(
                        g,
                        g2,
                        pf,
                        new int[]{
                                451, 2476
                        },
                        values);

                // The separator moves the pen 8 points, like a LINE row.
                drawIntersection(g2, pf);


                // Same firmware rules as the row version: exactly 4.0 reads N307, 4.1 and up read
                // N320.
                values = new String[]{"---", "---"};
                values[0] = printSVPRadioBoxString(rs.getInt("N313"));

                if (firmware == 4) {
                    values[1] = printExists(rs.getString("N307").equalsIgnoreCase("1"));
                } else if (firmware >= 4.1) {
                    values[1] = printExists(rs.getString("N320").equalsIgnoreCase("T"));
                }
                int[] v =
                        {
                                2076, 2472, 2494
                        };

                drawASection(
                        g,
                        g2,
                        pf,
                        v,
                        values
                );


                // All seven slots stay "---" before firmware 4.0.
                values = new String[]{"---", "---", "---", "---", "---", "---", "---"};
                if (firmware >= 4.0) {
                    values[0] = printExists(rs.getString("N314").equalsIgnoreCase("T"));
                    values[1] = printExists(rs.getString("N316").equalsIgnoreCase("T"));
                    values[2] = printExists(rs.getString("N317").equalsIgnoreCase("T"));
                    values[3] = getReleasePrintString(rs.getString("N318"), 16);
                    values[4] = rs.getString("T318");
                    values[5] = rs.getInt("k318") == 100 ? ReadIni.getText(1985) : ReadIni.getText(1986);
                }
                int[] w = {
                        2001, 406, 408, 409, 410, 395, 1984
                };
                drawASection(
                        g,
                        g2,
                        pf,
                        w,
                        values
                );


                drawIntersection(g2, pf);
                // Slot 2 comes from N315 only from firmware 4.
                values = new String[9];

                values[0] = getReleasePrintString(rs.getString("N302"), 10);
                values[1] = getReleasePrintString(rs.getString("N303"), 10);
                values[2] = "---";
                values[3] = getReleasePrintString(rs.getString("N304"), 11);
                values[4] = getReleasePrintString(rs.getString("N305"), 11);
                values[5] = getReleasePrintString(rs.getString("N311"), 7);
                values[6] = getReleasePrintString(rs.getString("N312"), 7);
                values[7] = rs.getString("T311");
                values[8] = rs.getString("T312");
                if (firmware >= 4) {
                    values[2] = getReleasePrintString(rs.getString("N315"), 10);
                }
                int[] Se =
                        {
                                2063, 2055, 2056, 2103, 2057, 2058, 2059, 2060, 2061, 2062
                        };
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                Se,
                                values
                        );
            } catch (Exception x) {
                error.setError(x, false);
            }
            return 0;
        }


        //print the second site
        private int printSite_1(Graphics g, PageFormat pf, int pageIndex) {

            // Second drawn page: own query, then header, one setting, the weekday time zones,
            // holidays, vacation list, vacation descriptions and vacation time zones, in that
            // order.
            try {
                String[] values;
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
                rs.next();

                drawHeader(g2, pf);
                drawASection(
                        g,
                        g2,
                        pf,
                        new int[]{
                                2248,
                                2473,
                        },
                        new String[]{
                                getReleasePrintString(rs.getString("N306"), 12),
                        }
                );


                // Seven weekday rows ordered by Tag under labels 2223 to 2229; this call replaces
                // rs.
                values = getZeitzonenArray("Zeitzonen");
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        2222,
                                        2223,
                                        2224,
                                        2225,
                                        2226,
                                        2227,
                                        2228,
                                        2229
                                },
                                values
                        );


                //feriendaten

                Vector<String> col_1 = new Vector<String>();
                ;
                Vector<String> col_2 = new Vector<String>();
                ;
                Vector<String> col_3 = new Vector<String>();
                ;

                // Holidays as date, description and special day plan label.
                getHolidaysArray(col_1, col_2, col_3);

                drawASection(
                        g,
                        pf,
                        2246,
                        col_1, col_2, col_3
                );


                // Urlaub Tabelle
                values = getVacationArray();
                // Fourteen vacation lines under fourteen labels after title 2495.
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        2495,
                                        2498,
                                        2499,
                                        2500,
                                        2501,
                                        2502,
                                        2503,
                                        2504,
                                        2505,
                                        2506,
                                        2507,
                                        2508,
                                        2509,
                                        2510,
                                        2511
                                },
                                values
                        );


                // Lists every vacation with a description as text 2497 with its id and a colon,
                // next to that description.
                drawDescription(rs, g, pf);

                // Zeitzonen für Urlaub
                values = getZeitzonenArray("VacationTimezone");
                // Vacation time zones under the same weekday labels as the regular ones.
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        2496,
                                        2223,
                                        2224,
                                        2225,
                                        2226,
                                        2227,
                                        2228,
                                        2229
                                },
                                values
                        );


            } catch (Exception x) {
                error.setError(x, true);
            }
            return 0;
        }

        /**
         * The rs parameter is overwritten by a new query on the shared stmt; the query joins
         * vacation with vacationlist for this address and leaves out rows whose Description is
         * null.
         */
        private void drawDescription(ResultSet rs, Graphics g, PageFormat pf) throws SQLException {
            String id = "", description = "";
            String query = " SELECT vacation.id, Description, UseZone,  DateFrom, DateTo from vacation ".
                    concat(" left join vacationlist ON  vacationlist.id = vacation.id  AND address = ").concat(address + "").
                    concat(" WHERE Description is not null");

            rs = sql.getResultSet(stmt, query);

            // One two-column line per vacation row.
            while (rs.next()) {
                description = rs.getString("Description");
                id = ReadIni.getText(2497) + rs.getString("id") + ":";
                drawNormalText(g, pf, id,
                        description);
            }
        }

        /**
         * Fourteen slots prefilled with dashes. Only for device code 5 with firmware 4 or higher
         * does it fill one slot per vacation row: start date, end date, text 2514 with the id,
         * then text 2512 when UseZone is "1", otherwise 2513.
         */
        private String[] getVacationArray() throws SQLException {
            StringBuffer sb = new StringBuffer();
            String[] strings = new String[14];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = "----   ----   ----   ----   ";
            }
            if (gk == 5 && !(firmware < 4)) {
                String query = " SELECT vacation.id, Description, UseZone,  DateFrom, DateTo from vacation ".
                        concat(" left join vacationlist ON  vacationlist.id = vacation.id  AND address = ").concat(address + "").
                        concat(" WHERE Description is not null");

                rs = sql.getResultSet(stmt, query);

                // The slot index follows the row order of the query.
                for (int i = 0; rs.next(); i++) {

                    sb.append(rs.getString("DateFrom") + "   ");
                    sb.append(rs.getString("DateTo") + "   ");
                    sb.append(ReadIni.getText(2514) + rs.getString("id") + "   ");
                    sb.append("1".equals(rs.getString("UseZone")) ? ReadIni.getText(2512) : ReadIni.getText(2513));
                    strings[i] = sb.toString();
                    // Cleared after each row so the buffer builds the next line from scratch.
                    sb.delete(0, sb.length());
                }
                return strings;


            }
            // Other devices and older firmware get the fourteen dash lines.
            return strings;
        }


    }


    /**
     * Row builder for the istTe60 and SCMC80 types: one section of N701 to N706 decoded with list
     * 20 and one with the raw N700 and N707.
     */
    private class Te60Pages extends Pages {

        private Te60Pages() {
            super();
        }

        /**
         * A single Parameter row feeds the only section block; no week-plan steps run for these
         * types.
         */
        @Override
        public int getRows() throws SQLException {
            rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
            if (rs.next()) {
                //print the only site
                printSite_0();
            }

            return allRows.size() / ROWS_PRO_SITE + 1;
        }

        @Override
        public int printPage(Graphics g, PageFormat pf, int pageIndex) {

            // Draws page 0 directly; any other index has no page.
            switch (pageIndex) {


                case 0:
                    printSite_0(g, pf, pageIndex);
                    break;
                default:
                    return Printable.NO_SUCH_PAGE;

            }

            return Printable.PAGE_EXISTS;
        }


        private int printSite_0() {

            try {
                String[] values;

                values = new String[]{getReleasePrintString(rs.getString("N701"), 20),
                        getReleasePrintString(rs.getString("N702"), 20),
                        getReleasePrintString(rs.getString("N703"), 20),
                        getReleasePrintString(rs.getString("N704"), 20),
                        getReleasePrintString(rs.getString("N705"), 20),
                        getReleasePrintString(rs.getString("N706"), 20)
                };


                addASection
                        (
                                new int[]{
                                        4106, 4095, 4096,
                                        4097, 4098, 4099,
                                        4100
                                },
                                values
                        );

                addASection
                        (
                                new int[]{
                                        2522, 4109,
                                        4110,
                                },
                                new String[]{
                                        rs.getString("N700"),
                                        rs.getString("N707")
                                }

                        );

            } catch (Exception x) {
                error.setError(x, false);
            }
            return 0;
        }

        /**
         * Direct-draw version of the same two sections on one page.
         */
        private int printSite_0(Graphics g, PageFormat pf, int pageIndex) {
            try {
                drawHeader(g2, pf);
                String[] values;
                values = new String[]{getReleasePrintString(rs.getString("N701"), 20),
                        getReleasePrintString(rs.getString("N702"), 20),
                        getReleasePrintString(rs.getString("N703"), 20),
                        getReleasePrintString(rs.getString("N704"), 20),
                        getReleasePrintString(rs.getString("N705"), 20),
                        getReleasePrintString(rs.getString("N706"), 20)
                };

                drawASection
                        (
                                g,
                                g2, pf,
                                new int[]{
                                        4106, 4095, 4096,
                                        4097, 4098, 4099,
                                        4100
                                },
                                values
                        );

                drawASection
                        (
                                g,
                                g2, pf,
                                new int[]{
                                        2522, 4109,
                                        4110,
                                },
                                new String[]{
                                        rs.getString("N700"),
                                        rs.getString("N707")
                                }

                        );

            } catch (Exception x) {
                error.setError(x, false);
            }
            return 0;
        }

    }


    /**
     * Row builder for the istTmsBasic types. printSite_1_a() opens rs_2 on Paramname,
     * printSite_2() and printSite_3() read it, printSite_2() releases rs, and printSite_3() and
     * printSite_4() query rs again before the week-plan and day-plan steps.
     */
    private class TmsBasicPages extends Pages {

        public TmsBasicPages() {
            super();
        }

        /**
         * add a Section to the Rows table.
         *
         * @param titel
         * @param col_1
         * @param col_2
         */
        private void addASection(int titel, Vector<String> col_1, Vector<String> col_2) {
            // Two-column rows from two vectors; col_2 needs at least col_1.size() entries.
            allRows.add(new PrintRow(RowTyp.SPANE, titel));

            for (int i = 0; i < col_1.size(); i++) {
                allRows.add(new PrintRow(RowTyp.STANDARD_2, col_1.get(i), col_2.get(i)));
            }
        }


        /**
         * add a Section: the first text number is the title, every further one gets the preceding text
         *
         * @param textNummer
         * @param text
         */
        private void addASectionAAA(int[] textNummer, String[] text) {


            // Same pairing as Pages.addASection(): the first number is the title, number i labels
            // text[i - 1].
            allRows.add(new PrintRow(RowTyp.SPANE, textNummer[0]));

            for (int i = 1; i < textNummer.length; i++) {
                allRows.add(new PrintRow(RowTyp.STANDARD, textNummer[i], text[i - 1]));
            }
        }


		/**
		 * Adds value rows only for exactly two columns: labels from the first vector, values from
		 * the second.
		 */
		private void addASection(int titel, Vector<Vector<String>> cols) {
			ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.SPANE, titel));
			if (cols.size() == 2) {
				for (int i = 0; i < cols.elementAt(0).size(); i++) {
					ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.STANDARD_2, cols.elementAt(0).get(i), cols
							.elementAt(1).get(i)));
				}
				return;
			}
		}

		public int getRows() throws SQLException {

			// parameter seiete
			ThreadPrintDataTMS.this.rs = ThreadPrintDataTMS.this.sql.getResultSet(ThreadPrintDataTMS.this.stmt,
					" SELECT * FROM Parameter " + " WHERE Adresse = " + ThreadPrintDataTMS.this.address);
			// All steps run only when the address has a Parameter row.
			if (ThreadPrintDataTMS.this.rs.next()) {
				printSite_0();
				printSite_1();
				printSite_1_a(); // IO-Modul
				printSite_2(); // IO-Module
				printSite_3();
				printSite_4();
				printWickplansHolidays();
				printStandardDays(); // Standard tage
				printSpetialDays(); // Spetialtage

			}
			// Page count from every row added by all steps.
			return ((ThreadPrintDataTMS.this.allRows.size() / ThreadPrintDataTMS.this.ROWS_PRO_SITE) + 1);
		}

		/**
		 * General settings, alarm tone options, the five temperature release blocks and the option
		 * flags.
		 */
		private int printSite_0() {
			try {

				// *********************************************************************************
				String[] values = null, valuesII = null;
				// **********************************************************************************

				addASection(new int[] { 190, 191, 192 }, new String[] { ThreadPrintDataTMS.this.rs.getString("N102"),
						ThreadPrintDataTMS.this.rs.getString("N103") });

				// N100 and N101 feed two sections: special values are marked with "X" in the
				// option section and shown as "---" in the value section. Example: N100 = 0 and
				// N101 = 25500 give options X, ---, X and values ---, ---.
				values = new String[] { "---", "---", "---" }; // Alarmton
				valuesII = new String[] { ThreadPrintDataTMS.this.rs.getString("N100"),
						ThreadPrintDataTMS.this.rs.getString("N101") };
				if (ThreadPrintDataTMS.this.rs.getInt("N100") == 0) {
					values[0] = "X";
					valuesII[0] = "---";
				} else if (ThreadPrintDataTMS.this.rs.getInt("N100") == 25500) {
					values[1] = "X";
					valuesII[0] = "---";
				}
				if (ThreadPrintDataTMS.this.rs.getInt("N101") == 25500) {
					values[2] = "X";
					valuesII[1] = "---";
				}
				addASection(new int[] { 2049, 59, 60 }, valuesII);
				addASection(new int[] { 383, 1610, 1611, 1612 }, values); // Alarmton

				addASection(new int[] { 193, 63, 64 }, new String[] {

						ThreadPrintDataTMS.this.rs.getString("N108"),
						ThreadPrintDataTMS.this.rs.getString("N109")
				});

				String helpString = "---";
				// Firmware 0.0 counts as new enough here and in every check below.
				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0)) {
					values = new String[] { ThreadPrintDataTMS.this.rs.getString("N247"),
							ThreadPrintDataTMS.this.rs.getString("N248"), };
				} else {
					values = new String[] { helpString, helpString };
				}
				addASection(new int[] { 380, 63, 64 }, values);

				addASection(new int[] { 381, 65 },
						new String[] { ThreadPrintDataTMS.this.rs.getString("N110")
									});

				ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.LINE));
				// Five labels after title 66 for five values; the first three decode with list 29,
				// the last two with list 70.
				addASection(new int[] { 66, 67, 68, 69, 2007, 2008 }, // relase
																		// temperatur
																		// zeile<1>
						new String[] {

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N122"), 29),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N123"), 29),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N124"), 29),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N125"), 70),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N292"), 70)
						});

				addASection(new int[] { 71, 67, 68, 69, 2007, 2008 }, // relase
																		// temperatur
																		// zeile<2>
						new String[] {

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N112"),
										29),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N113"),
										29),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N114"),
										29),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N115"),
										70),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N293"),
										70)

						});

				// The three smaller release blocks each decode one value with list 29 and one with
				// list 70.
				addASection(new int[] { 72, 208, 2007 }, // relase temperatur
															// zeile<3>
						new String[] {

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N116"),
										29),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N117"),
										70)
								});

				addASection(new int[] { 73, 208, 2007 }, // relase temperatur
															// zeile<4>
						new String[] {

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N118"),
										29),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N119"),
										70)
								});

				addASection(new int[] { 74, 208, 2007 }, // relase temperatur
															// zeile<5>
						new String[] {

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N120"),
										29),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N121"),
										70)
								});

				ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.LINE));

				// N133 decodes with list 71, N134 with list 70.
				addASection(new int[] { 2050, 2051, 2052 }, new String[] { getReleasePrintString(
						ThreadPrintDataTMS.this.rs.getString("N133"),
						71),

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N134"), 70)

						});

				values = new String[6];
				values[0] = printExists(ThreadPrintDataTMS.this.rs.getString("N131").equalsIgnoreCase("T"));
				values[1] = printExists(ThreadPrintDataTMS.this.rs.getString("N132").equalsIgnoreCase("T"));
				values[2] = "---";
				values[3] = "---";
				values[4] = "---";
				values[5] = "---";
				// Slot 5 needs firmware above 3.3, slots 2 and 3 firmware 4, slot 4 firmware 4.2;
				// slots not reached keep "---".
				if ((ThreadPrintDataTMS.this.firmware > 3.3) || (ThreadPrintDataTMS.this.firmware == 0)) {
					values[5] = ThreadPrintDataTMS.this.printSVPRadioBoxString(ThreadPrintDataTMS.this.rs.getInt("N313"));
				}
				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0)) {
					// N136 of 101 marks the first option present, 102 the second; any other value
					// marks both absent.
					values[2] = ThreadPrintDataTMS.this.rs.getInt("N136") == 101 ? ReadIni.getText(52)
							: ReadIni.getText(53);
					values[3] = ThreadPrintDataTMS.this.rs.getInt("N136") == 102 ? ReadIni.getText(52)
							: ReadIni.getText(53);
				}
				if ((ThreadPrintDataTMS.this.firmware >= 4.2) || (ThreadPrintDataTMS.this.firmware == 0)) {
					values[4] = printExists(ThreadPrintDataTMS.this.rs.getString("N137").equalsIgnoreCase("T"));
				}
				addASection(new int[] { 2273, 2053, 2054, 2047, 1696, 1921, 2048 }, values);

			} catch (final Exception e) {

				ThreadPrintDataTMS.error.setError(e, false);
			}

			return 0;
		}

		private int printSite_1() {
			try {
				// Two direction sections with lists 30, 31 and 7 and the raw T texts.
				addASection(
						new int[] { 2063, 2055, 2056, 2057, 2058, 2059, 2060, 2061, 2062 },
						new String[] {

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N222"),
								30),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N223"),
										30),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N224"),
										31),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N225"),
										31),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N230"),
										7),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N231"),
										7),
								ThreadPrintDataTMS.this.rs.getString("T230"),
								ThreadPrintDataTMS.this.rs.getString("T231")
						});

				addASection(new int[] { 2064, 2065, 2066, 2067, 2068, 2069, 2070, 2071, 2072 }, new String[] {

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N226"), 30),

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N227"), 30),

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N228"), 31),

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N229"), 31),

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N232"),
								7),

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N233"), 7),

						ThreadPrintDataTMS.this.rs.getString("T232"),

						ThreadPrintDataTMS.this.rs.getString("T233")

				});

				ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.LINE));
				String helpString = "---";
				String[] helpArray = new String[] { helpString, helpString, helpString, helpString, helpString,
						helpString, helpString, helpString, helpString };
				helpArray[0] = (printExists(ThreadPrintDataTMS.this.rs.getString("N127").equalsIgnoreCase("T")));
				helpArray[1] = (printExists(ThreadPrintDataTMS.this.rs.getString("N128").equalsIgnoreCase("T")));
				helpArray[2] = (printExists(ThreadPrintDataTMS.this.rs.getString("N130").equalsIgnoreCase("T")));

				// Slots 3 and 4 need firmware 4; slots 7 and 8 need 4.3, and slot 8 stays "---"
				// when N281 is not 100, 101 or 102.
				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0)) {
					helpArray[3] = (printExists(ThreadPrintDataTMS.this.rs.getString("N272").equalsIgnoreCase("T")));
					helpArray[4] = (printExists(ThreadPrintDataTMS.this.rs.getString("N273").equalsIgnoreCase("T")));
				}
				helpArray[5] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N135"),
						4));
				helpArray[6] = (printExists(ThreadPrintDataTMS.this.rs.getString("N126").equalsIgnoreCase("T")));

				if ((ThreadPrintDataTMS.this.firmware >= 4.3) || (ThreadPrintDataTMS.this.firmware == 0)) {

					helpArray[7] = (printExists(ThreadPrintDataTMS.this.rs.getString("N280").equalsIgnoreCase("T")));
					if (ThreadPrintDataTMS.this.rs.getInt("N281") == 100) {
						helpArray[8] = ReadIni.getText(4145);
					} else if (ThreadPrintDataTMS.this.rs.getInt("N281") == 101) {
						helpArray[8] = ReadIni.getText(4146);
					} else if (ThreadPrintDataTMS.this.rs.getInt("N281") == 102) {
						helpArray[8] = ReadIni.getText(4147);
					}

				}

				addASection(new int[] { 2076, 2077, 2078, 2080, 1948, 1949, 2081, 2079, 4143, 4148 }, helpArray);

				helpString = "---";
				helpArray = new String[] { helpString, helpString };
				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0)) {

					// Exactly one of the two rows is present when N291 is 100 or 101; any other
					// value marks both absent.
					helpArray[0] = (printExists(ThreadPrintDataTMS.this.rs.getInt("N291") == 100));
					helpArray[1] = (printExists(ThreadPrintDataTMS.this.rs.getInt("N291") == 101));

				}
				addASection(new int[] { 4517, 4516, 4291 }, helpArray);

				helpString = "---";
				helpArray = new String[] { helpString, helpString, helpString, helpString, helpString, helpString,
						helpString };
				helpArray[0] = (printExists(ThreadPrintDataTMS.this.rs.getString("N217").equalsIgnoreCase("T")));
				helpArray[1] = (printExists(ThreadPrintDataTMS.this.rs.getString("N218").equalsIgnoreCase("T")));
				helpArray[2] = (printExists(ThreadPrintDataTMS.this.rs.getString("N219").equalsIgnoreCase("T")));
				helpArray[3] = (printExists(ThreadPrintDataTMS.this.rs.getString("N220").equalsIgnoreCase("T")));

				// older firmware keeps the source in k221, newer in N240
				if (!(ThreadPrintDataTMS.this.firmware >= 4.2) && (ThreadPrintDataTMS.this.firmware != 0)) {
					helpArray[4] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N221"),
							9));
					helpArray[5] = (ThreadPrintDataTMS.this.rs.getString("T221"));
					helpArray[6] = (ThreadPrintDataTMS.this.rs.getInt("k221") == 100) ? ReadIni.getText(1985) :
							ReadIni.getText(1986);
				} else {

					helpArray[4] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N221"),
							9));
					helpArray[5] = (ThreadPrintDataTMS.this.rs.getString("T221"));
					helpArray[6] = (ThreadPrintDataTMS.this.rs.getInt("N240") == 100) ? ReadIni.getText(1985) :
							ReadIni.getText(1986);
				}

				addASection(new int[] { 2001, 406, 407, 408, 409, 410, 395, 1984 }, helpArray);

				helpString = "---";
				helpArray = new String[] { helpString, helpString, helpString, helpString, helpString, helpString,
						helpString, helpString, helpString, helpString };
				// From firmware 4 slots 1 to 7 come from the AlertVolume table; slot 0 and slots 8
				// and 9 stay "---".
				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0))
					ThreadPrintDataTMS.this.printAlertLimitation(helpArray);

				addASection(new int[] { 2075, 244, 245, 4050, 4051, 4513, 4052, 4053, 253, 1112, 1113 }, helpArray);

				helpString = "---";
				helpArray = new String[] { helpString, helpString, helpString, helpString, helpString, helpString,
						helpString, helpString, helpString, helpString };
				// From firmware 4 slots 1 to 5 come from AlertVolume; the other slots stay "---".
				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0))
					ThreadPrintDataTMS.this.printAlertQuittierung(helpArray);

				addASection(new int[] { 4738, 244, 245, 4050, 4051, 4513, 4052, 4053, 253, 1112, 1113 }, helpArray);

			} catch (final Exception e) {
				ThreadPrintDataTMS.error.setError(e, false);
			}

			return 0;
		}

		/**
		 * Returns the label text, with the column's value from rs2 in brackets when it is not
		 * null. Example: label "Input" and name "Pump" give "Input (Pump)". An SQLException, such
		 * as one for a column the row lacks or for a row set without a current row, gives the
		 * plain label.
		 */
		private String getName(final int textNumber, final ResultSet rs2, final String columnName) {
			String text = ReadIni.getText(textNumber);
			String name = "";
			try {
				name = rs2.getString(columnName);
				if (name != null) {
					text = ReadIni.getText(textNumber) + " (" + name + ")";
				}
			} catch (final SQLException e) {
				FastSQL.testDatabaseLost(e);
			}
			return text;
		}

		/**
		 * Alarm Ansicht mit IO-Modul
		 * 
		 * @return 0
		 */
		private int printSite_1_a() {
			try {
				String[] values;
				// ********************** ANLALG LEISTUNG *************************

				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0))

					values = ThreadPrintDataTMS.this.printAlertVolume();

				else {

					values = new String[] { "---", "---", "---", "---", "---", "---", "---", "---", "---", "---", };
				}
				addASection(new int[] { 2074, 244, 245, 4050, 4051, 4052, 4053, 253, 1112, 1113 }, values);

				// ****************************************************************
				ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.LINE));
				// ****************************************************************

				values = new String[] { "---", "---", "---", "---", };
				// Both direction blocks need firmware 4.2; older devices show dashes.
				if ((ThreadPrintDataTMS.this.firmware >= 4.2) || (ThreadPrintDataTMS.this.firmware == 0)) {

					values[0] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N138"),
							30));
					values[1] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N139"),
							30));
					values[2] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N198"),
							30));
					values[3] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N199"),
							30));
				}

				addASection(new int[] { 1788, 1790, 1791, 1792, 1793 }, values);

				values = new String[] { "---", "---", "---", "---", };
				if ((ThreadPrintDataTMS.this.firmware >= 4.2) || (ThreadPrintDataTMS.this.firmware == 0)) {

					values[0] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N201"),
							31));
					values[1] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N202"),
							31));
					values[2] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N203"),
							31));
					values[3] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N204"),
							31));
				}
				addASection(
						new int[] { 1789, 1794, 1795, 1796, 1797 },
						values);
				ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.LINE));

				// Kept in rs_2 for printSite_2() and printSite_3(); a missing row is reported and
				// the build goes on with labels without names.
				ThreadPrintDataTMS.this.rs_2 = ThreadPrintDataTMS.this.sql.getResultSet(ThreadPrintDataTMS.this.stmt,
						"SELECT * FROM Paramname WHERE Adresse =" + ThreadPrintDataTMS.this.address);
				if (!ThreadPrintDataTMS.this.rs_2.next()) {
					ThreadPrintDataTMS.error.setError("printSite_2()- ResultSet Error", false);
				}
				final Vector<String> col_1 = new Vector<String>();

				// IO-Modul PRG 1+2
				col_1.add(getName(2101, ThreadPrintDataTMS.this.rs_2, "N249"));
				col_1.add(getName(2102, ThreadPrintDataTMS.this.rs_2, "N250"));

				col_1.add(ReadIni.getText(2125));
				col_1.add(ReadIni.getText(2126));
				col_1.add(ReadIni.getText(2127));
				col_1.add(ReadIni.getText(2128));

				// IO-Modul PRG 3+4
				col_1.add(getName(2105, ThreadPrintDataTMS.this.rs_2, "N251"));
				col_1.add(getName(2106, ThreadPrintDataTMS.this.rs_2, "N252"));
				col_1.add(ReadIni.getText(2109));
				col_1.add(ReadIni.getText(2110));
				col_1.add(ReadIni.getText(2113));
				col_1.add(ReadIni.getText(2114));

				// From firmware 4 the twelve values decode with lists 30, 15, 31 and 7, with the T
				// texts raw; older devices show dashes.
				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0)) {
					values = new String[] {

					// IO-Modul PRG 1+2
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N249"), 30),
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N250"), 30),
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N275"), 15),
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N276"), 15),
							ThreadPrintDataTMS.this.rs.getString("T275"),
							ThreadPrintDataTMS.this.rs.getString("T276"),

							// IO-Modul PRG 3+4
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N251"), 31),
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N252"), 31),
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N253"),
									7),
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N254"), 7),

							ThreadPrintDataTMS.this.rs.getString("T253"),

							ThreadPrintDataTMS.this.rs.getString("T254")
					};
				} else
					values = new String[] { "---", "---", "---", "---", "---", "---", "---", "---", "---", "---", "---",
							"---" };

				// Twelve values line up with the twelve labels in col_1.
				final Vector<String> col_2 = strings2Vectror(values);
				addASection(2120, col_1, col_2);
			} catch (final Exception e) {
				ThreadPrintDataTMS.error.setError(e, false);
			}
			return 0;
		}

		/**
		 * IO-Module aus der Tabelle Paramname
		 * 
		 * @return 0
		 */
		private int printSite_2() {
			try {

				// The same sixteen label numbers serve all three modules; only the column names
				// change.
				int[] textNumbers = new int[] { 2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108, 2109, 2110, 2111,
						2112, 2113, 2114, 2115, 2116 };

				String[] colNames = new String[] { "N140", "N141", "N142", "N143", "N144", "N145", "N146", "N147",
						"N172", "N173", "N174", "N175", "T172", "T173", "T174", "T175" };
				// Labels come from rs_2, values from the Parameter row in rs.
				Vector<Vector<String>> cols = drawIoModul(ThreadPrintDataTMS.this.rs_2, textNumbers, colNames);
				addASection(2121, cols);

				colNames = new String[] { "N148", "N149", "N150", "N151", "N152", "N153", "N154", "N155", "N176",
						"N177", "N178", "N179", "T176", "T177", "T178", "T179" };
				cols = drawIoModul(ThreadPrintDataTMS.this.rs_2, textNumbers, colNames);
				addASection(2122, cols);

				colNames = new String[] { "N156", "N157", "N158", "N159", "N160", "N161", "N162", "N163", "N180",
						"N181", "N182", "N183", "T180", "T181", "T182", "T183" };
				cols = drawIoModul(ThreadPrintDataTMS.this.rs_2, textNumbers, colNames);
				addASection(2123, cols);

			} catch (final Exception e) {
				ThreadPrintDataTMS.error.setError(e, false);
			}
			// This sits outside the try, so the Parameter result set is released even when a
			// section failed; drawIoModul above reads its values from rs, and printSite_3 opens
			// rs anew.
			FastSQL.releaseResultSet(ThreadPrintDataTMS.this.rs);
			return 0;
		}


        /**
         * Builds the label and value columns for one IO module: labels from getName() over rs_2
         * and the column names, values from the shared rs. The first four columns decode with list
         * 30, the next four with 31, the next four with 7, and the last four print raw.
         */
        private Vector<Vector<String>> drawIoModul(ResultSet rs_2, int[] texteNummern, String[] colNames) throws SQLException {
            Vector<String> col_1 = new Vector<>();
            Vector<String> col_2 = new Vector<>();

            for (int i=0; i < colNames.length; i++)
                 col_1.add(getName(texteNummern[i], rs_2, colNames[i]));


            String[] values =
                    {
                            getReleasePrintString(rs.getString( colNames[0] ), 30),
                            getReleasePrintString(rs.getString( colNames[1] ), 30),
                            getReleasePrintString(rs.getString( colNames[2] ), 30),
                            getReleasePrintString(rs.getString( colNames[3] ), 30),
                            getReleasePrintString(rs.getString( colNames[4] ), 31),
                            getReleasePrintString(rs.getString( colNames[5] ), 31),
                            getReleasePrintString(rs.getString( colNames[6] ), 31),
                            getReleasePrintString(rs.getString( colNames[7] ), 31),
                            getReleasePrintString(rs.getString( colNames[8] ), 7),
                            getReleasePrintString(rs.getString( colNames[9] ),7),
                            getReleasePrintString(rs.getString( colNames[10] ),7),
                            getReleasePrintString(rs.getString( colNames[11] ),7),
                            rs.getString( colNames[12] ),
                            rs.getString( colNames[13] ),
                            rs.getString( colNames[14] ),
                            rs.getString( colNames[15] )
                     };

            col_2 = strings2Vectror(values);

            Vector<Vector<String>> ret = new Vector<>();
            ret.add(col_1);
            ret.add(col_2);
            return ret;
        }

        /**
         * Copies the array into a new vector in the same order.
         */
        private Vector<String> strings2Vectror(String[] str ) {
            Vector<String> vec = new Vector<>();
            for (int i=0; i < str.length; i++) vec.add(str[i]);
            return vec;
        }

        private int printSite_3() {
            try {
                // Fresh Parameter row after printSite_2() released rs; rs_2 still holds the
                // Paramname row for the last module's labels.
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
                rs.next();

                int[] textNumbers = new int[]{2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108, 2109, 2110, 2111, 2112,2113,2114,2115,2116} ;
                String[] colNames = new String[]{"N164", "N165", "N166", "N167", "N168", "N169","N170","N171", "N184","N185","N186","N187","T184","T185","T186","T187"};

                Vector<Vector<String>> cols = drawIoModul(rs_2, textNumbers, colNames);
                addASection(2124, cols);
                allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.LINE));

                // Nineteen values for the nineteen labels after title 2199, all read regardless of
                // firmware.
                String[] values = {"---", "---", "---", "---", "---", "---","---", "---", "---", "---", "---", "---","---", "---", "---", "---","---", "---", "---"};
                values[0] = getReleasePrintString(rs.getString("N188"), 31);
                values[1] = getReleasePrintString(rs.getString("N189"), 31);
                values[2] = getReleasePrintString(rs.getString("N190"), 30);
                values[3] = getReleasePrintString(rs.getString("N262"), 8);
                values[4] = getReleasePrintString(rs.getString("N263"), 8);
                values[5] = getReleasePrintString(rs.getString("N264"), 8);
                values[6] = getReleasePrintString(rs.getString("N191"), 31);
                values[7] = getReleasePrintString(rs.getString("N319"), 31);
                values[8] = getReleasePrintString(rs.getString("N320"), 31);
                values[9] = getReleasePrintString(rs.getString("N192"), 31);
                values[10] = getReleasePrintString(rs.getString("N193"), 31);
                values[11] = getReleasePrintString(rs.getString("N194"), 8);
                values[12] = getReleasePrintString(rs.getString("N195"), 8);
                values[13] = getReleasePrintString(rs.getString("N196"), 8);
                values[14] = getReleasePrintString(rs.getString("N197"), 8);
                values[15] = getReleasePrintString(rs.getString("N265"), 8);
                values[16] = getReleasePrintString(rs.getString("N266"), 8);
                values[17] = getReleasePrintString(rs.getString("N267"), 8);
                values[18] = getReleasePrintString(rs.getString("N268"), 8);
                addASection(new int[]{2199, 2200, 2201, 2202, 2011, 2012, 2013, 2203, 2204, 5250, 5251, 2205, 2206, 2207,
                        2208, 2209, 2014, 2015, 2016, 2017}, values);

                // A second section titled 2199 lists N295 to N302.
                values = new String[]{"---", "---", "---", "---", "---", "---", "---", "---"};
                values[0] = getReleasePrintString(rs.getString("N295"), 8);
                values[1] = getReleasePrintString(rs.getString("N296"), 8);
                values[2] = getReleasePrintString(rs.getString("N297"), 8);
                values[3] = getReleasePrintString(rs.getString("N298"), 8);
                values[4] = getReleasePrintString(rs.getString("N299"), 8);
                values[5] = getReleasePrintString(rs.getString("N300"), 8);
                values[6] = getReleasePrintString(rs.getString("N301"), 8);
                values[7] = getReleasePrintString(rs.getString("N302"), 8);
                addASection(new int[]{2199, 5252, 5253, 5254, 5255, 5256, 5257, 5258, 5259}, values);

                // Four sections share labels 2018 to 2021; the title takes the first number, so
                // three labels read the first three values of each array.
                values = new String[]{"---", "---", "---", "---"};
                values[0] = getReleasePrintString(rs.getString("N255"), 8);
                values[1] = getReleasePrintString(rs.getString("N256"), 8);
                values[2] = getReleasePrintString(rs.getString("N257"), 8);
                values[3] = getReleasePrintString(rs.getString("N258"), 8);
                addASection(new int[]{2018, 2019, 2020, 2021}, values);


                values = new String[]{"---", "---", "---", "---"};
                values[0] = getReleasePrintString(rs.getString("N303"), 8);
                values[1] = getReleasePrintString(rs.getString("N304"), 8);
                values[2] = getReleasePrintString(rs.getString("N305"), 8);
                values[3] = getReleasePrintString(rs.getString("N306"), 8);
                addASection(new int[]{2018, 2019, 2020, 2021}, values);


                values = new String[]{"---", "---", "---", "---"};
                values[0] = getReleasePrintString(rs.getString("N307"), 8);
                values[1] = getReleasePrintString(rs.getString("N308"), 8);
                values[2] = getReleasePrintString(rs.getString("N309"), 8);
                values[3] = getReleasePrintString(rs.getString("N310"), 8);
                addASection(new int[]{2018, 2019, 2020, 2021}, values);


                values = new String[]{"---", "---", "---", "---"};
                values[0] = getReleasePrintString(rs.getString("N311"), 8);
                values[1] = getReleasePrintString(rs.getString("N312"), 8);
                values[2] = getReleasePrintString(rs.getString("N313"), 8);
                values[3] = getReleasePrintString(rs.getString("N314"), 8);
                addASection(new int[]{2018, 2019, 2020, 2021}, values);

                // Values only exist from firmware 4.0 on (0.0 = unknown firmware)
                values = new String[]{"---", "---", "---"};
                if (firmware >= 4.0 || firmware == 0.0) {
                    values[0] = getReleasePrintString(rs.getString("N259"), 8);
                    values[1] = getReleasePrintString(rs.getString("N260"), 8);
                    values[2] = getReleasePrintString(rs.getString("N261"), 8);
                   }
                addASection(new int[]{5248,2022, 2023, 2024}, values);

                values = new String[]{"---", "---", "---"};
                // N282 to N290 need firmware 4.3 or 0.0; older devices show dashes.
                if (firmware >= 4.3 || firmware == 0.0) {
                    values[0] = getReleasePrintString(rs.getString("N282"), 8);
                    values[1] = getReleasePrintString(rs.getString("N283"), 8);
                    values[2] = getReleasePrintString(rs.getString("N284"), 8);
                }
                addASection(new int[]{4140,2022, 2023, 2024}, values);


                values = new String[]{"---", "---", "---"};
                if (firmware >= 4.3 || firmware == 0.0) {
                    values[0] = getReleasePrintString(rs.getString("N285"), 8);
                    values[1] = getReleasePrintString(rs.getString("N286"), 8);
                    values[2] = getReleasePrintString(rs.getString("N287"), 8);
                }
                addASection(new int[]{4141,2022, 2023, 2024}, values);


                values = new String[]{"---", "---", "---"};
                if (firmware >= 4.3 || firmware == 0.0) {
                    values[0] = getReleasePrintString(rs.getString("N288"), 8);
                    values[1] = getReleasePrintString(rs.getString("N289"), 8);
                    values[2] = getReleasePrintString(rs.getString("N290"), 8);
                }
                addASection(new int[]{4142,2022, 2023, 2024}, values);

                allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.LINE));

            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }

        private int printSite_4() {
            try {
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
                rs.next();

                // Title 2248 and five labels: N213 and N214 decode with list 13, N215 with 70,
                // N216 with 2 and L412 with 12.
                int[] typTexte = new int[]{2248,2249,2250,2251,2252,4322};
                String[] strings = {getReleasePrintString(rs.getString("N213"),13), getReleasePrintString(rs.getString("N214"),13), getReleasePrintString(rs.getString("N215"),70),
                                    getReleasePrintString(rs.getString("N216"), 2), getReleasePrintString(rs.getString("L412"),12)};


                addASection(typTexte, strings);
              } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }
    }



    /**
     * Row builder for the istMsvp types; same step order as TmsBasicPages, with list numbers 21,
     * 22, 24 and 26 and three IO module layouts.
     */
    private class TmsMsvpPages extends Pages {

        public TmsMsvpPages() {
            super();
        }

        /**
         * Same pairing as Pages.addASection().
         */
        private void addASectionAAA(int[] textNummer, String[] text) {
            allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.SPANE, textNummer[0]));
            for (int i = 1; i < textNummer.length; i++) allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.STANDARD, textNummer[i], text[i-1]));
        }

        /**
         * Two-column rows from two vectors.
         */
        private void addASection(int titel, Vector<String> col_1, Vector<String> col_2) {
            allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.SPANE, titel));
            for (int i=0; i < col_1.size(); i++) allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.STANDARD_2, col_1.get(i), col_2.get(i)));
        }


        /**
         * Adds value rows only when exactly two columns are passed.
         */
        private void addASection(int titel, Vector<Vector<String>> cols) {
            allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.SPANE, titel));
            if (cols.size() == 2) {
                for (int i = 0; i < cols.elementAt(0).size(); i++) {
                   allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.STANDARD_2, cols.elementAt(0).get(i), cols.elementAt(1).get(i)));
                 }
            }
        }

        /**
         * All steps run only when the address has a Parameter row.
         */
        public int getRows() throws SQLException {
            rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
            if (rs.next()) {
                printSite_0();
                printSite_1();
                printSite_1_a();
                printSite_2();
                printSite_3();
                printSite_4();
                printWickplansHolidays();
                printStandardDays();
                printSpetialDays();
            }
            return allRows.size() / ROWS_PRO_SITE + 1;
        }



        private int printSite_0() {
            try {
                String[] strI = null, strII = null;


                addASection(new int[]{190,191,192},  new String[]{rs.getString("N102"), rs.getString("N103")});

                // 0 and 25500 are special values that are marked with "X" instead of being printed
                strI = new String[]{"---", "---", "---"};
                // N100 and N101 drive the option marks and values as in TmsBasicPages: 0 and 25500
                // print "X" in the option section and "---" as value.
                strII  =  new String[]{ rs.getString("N100"), rs.getString("N101")};
                if      ( rs.getInt("N100") == 0     ) {strI[0] = "X"; strII[0] = "---";}
                else if ( rs.getInt("N100") == 25500 ) {strI[1] = "X"; strII[0] = "---";}
                if ( rs.getInt("N101") == 25500 ) {strI[2] = "X"; strII[1] = "---";}
                addASection(new int[]{2049,59,60},  strII);
                addASection(new int[]{383, 1610,1611,1612}, strI);

                addASection(new int[]{193, 63, 64},  new String[]{rs.getString("N108"), rs.getString("N109")});
                // Firmware 4.0 and up, or 0.0, prints N247 and N248; otherwise two dashes.
                strII = (firmware >= 4.0 || firmware == 0.0) ? new String[]{rs.getString("N247"), rs.getString("N248")} : new String[]{"---", "---"};
                addASection(new int[]{380, 63, 64},  strII);
                addASection(new int[]{381,65},  new String[]{rs.getString("N110")});
                allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.LINE));
                // The four release values decode with list 24.
                addASection(new int[]{71,67, 68, 69, 2007}, new String[]{getReleasePrintString(rs.getString("N112"), 24), getReleasePrintString(rs.getString("N113"),24), getReleasePrintString(rs.getString("N114"),24), getReleasePrintString(rs.getString("N115"),24)});
                addASection(new int[]{72,208,2007}, new String[]{getReleasePrintString(rs.getString("N116"),24), getReleasePrintString(rs.getString("N117"),24)});
                addASection(new int[]{73,208,2007}, new String[]{getReleasePrintString(rs.getString("N118"),24), getReleasePrintString(rs.getString("N119"),24)});
                addASection(new int[]{74,208,2007}, new String[]{getReleasePrintString(rs.getString("N120"),24), getReleasePrintString(rs.getString("N121"),24)});
                allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.LINE));
                // Compared as strings: N136 must read exactly "101" or "102" for the option to
                // show as present.
                strII = new String[]{printExists(rs.getString("N132").equalsIgnoreCase("T")), printExists(rs.getString("N136").equalsIgnoreCase("101")), printExists(rs.getString("N136").equalsIgnoreCase("102"))};
                addASection(new int[]{2273,5065,2047,1696}, strII);
             } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }


		/**
		 * 1. Seite TMS-MSVP-Printout
		 */
		private int printSite_1() {
			try {
				// Starts with a separator line, then outputs, direction blocks and three values.
				allRows.add(new PrintRow(RowTyp.LINE));
				String[] values = { "---", "---", "---", "---" };
				values[0] = printExists(rs.getString("N130").equalsIgnoreCase("T"));
				values[1] = printExists(rs.getString("N272").equalsIgnoreCase("T"));
				values[2] = getReleasePrintString(rs.getString("N135"), 4);
				values[3] = printExists(rs.getString("N126").equalsIgnoreCase("T"));
				int val[] = { 2076, 2080, 1948, 2081, 2079 };
				addASection(val, values);

				values = new String[] { "---", "---", "---", "---", "---", "---", "---" };
				values[0] = printExists(rs.getString("N217").equalsIgnoreCase("T"));
				values[1] = printExists(rs.getString("N218").equalsIgnoreCase("T"));
				values[2] = printExists(rs.getString("N219").equalsIgnoreCase("T"));
				values[3] = printExists(rs.getString("N220").equalsIgnoreCase("T"));
				// Ab Firmware 4.2 (oder 0.0) wird N240 statt k221 ausgewertet
				if (firmware >= 4.2 || firmware == 0) {
					values[4] = getReleasePrintString(rs.getString("N221"), 9);
					values[5] = rs.getString("T221");
					values[6] = (rs.getInt("N240") == 100) ? ReadIni.getText(1985) : ReadIni.getText(1986);

				} else {
					values[4] = getReleasePrintString(rs.getString("N221"), 9);
					values[5] = rs.getString("T221");
					values[6] = (rs.getInt("k221") == 100) ? ReadIni.getText(1985) : ReadIni.getText(1986);
				}

				val = new int[] { 2001, 406, 407, 408, 409, 410, 395, 1984 };
				addASection(val, values);

				// 3 Spalten
				values = new String[] { "---", "---", "---" };
				// Three values from N269 to N271 with list 5, only from firmware 4.0.
				if (firmware >= 4.0 || firmware == 0) {
					values[0] = getReleasePrintString(rs.getString("N269"), 5);
					values[1] = getReleasePrintString(rs.getString("N270"), 5);
					values[2] = getReleasePrintString(rs.getString("N271"), 5);
				}
				val = new int[] { 2073, 312, 313, 314 };
				addASection(val, values);

			} catch (Exception e) {

				error.setError(e, false);
			}

			return Printable.PAGE_EXISTS;
		}

		/**
		 * Label text with the rs_2 column value in brackets; on an SQLException the plain label.
		 */
		private String getName(int nr, ResultSet p_rs_2, String p_col) {
			String text = ReadIni.getText(nr);
			String name = "";
			try {
				name = p_rs_2.getString(p_col);
				if (name != null)
					text = ReadIni.getText(nr) + " (" + name + ")";
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
			}
			return text;
		}

		private int printSite_1_a() {
			try {
				allRows.add(new PrintRow(RowTyp.LINE));
				String[] values = { "---", "---", "---", "---" };
				// Below firmware 4.2 both direction sections show dashes.
				if (firmware >= 4.2 || firmware == 0) {

					values[0] = getReleasePrintString(rs.getString("N201"), 22);
					values[1] = getReleasePrintString(rs.getString("N202"), 22);
					values[2] = getReleasePrintString(rs.getString("N203"), 22);
					values[3] = getReleasePrintString(rs.getString("N204"), 22);
				}
				int[] val = { 1789, 1794, 1795, 1796, 1797 };
				addASection(val, values);

				values = new String[] { "---", "---", "---", "---" };
				if (firmware >= 4.2 || firmware == 0) {
					values[0] = getReleasePrintString(rs.getString("N138"), 21);
					values[1] = getReleasePrintString(rs.getString("N139"), 21);
					values[2] = getReleasePrintString(rs.getString("N198"), 21);
					values[3] = getReleasePrintString(rs.getString("N199"), 21);
				}
				val = new int[] { 1788, 1790, 1791, 1792, 1793 };
				addASection(val, values);

			} catch (Exception e) {
				error.setError(e, false);
			}

			return Printable.PAGE_EXISTS;
		}

		/**
		 * 2. Seite TMS-MSVP-Printout
		 */
		private int printSite_2() {
			try {
				allRows.add(new PrintRow(RowTyp.LINE));

				// Tabelle Paramname liefert die IO-Modul-Namen
				rs_2 = sql.getResultSet(stmt, "SELECT * FROM Paramname WHERE Adresse =" + address);
				// A missing Paramname row is reported; getName() then falls back to plain labels.
				if (rs_2.next() == false)
					error.setError("printSite_2()- ResultSet Error", false);
				Vector<String> col_1 = new Vector<String>();
				col_1.add(getName(2101, rs_2, "N249"));
				col_1.add(getName(2102, rs_2, "N250"));
				col_1.add(ReadIni.getText(2125));
				col_1.add(ReadIni.getText(2126));
				col_1.add(ReadIni.getText(2127));
				col_1.add(ReadIni.getText(2128));
				col_1.add(getName(2105, rs_2, "N251"));
				col_1.add(getName(2106, rs_2, "N252"));
				col_1.add(ReadIni.getText(2109));
				col_1.add(ReadIni.getText(2110));
				col_1.add(ReadIni.getText(2113));
				col_1.add(ReadIni.getText(2114));

				// Twelve labels and columns: two decoded with list 21, two with 7, two T texts,
				// two with 22, two with 7, two T texts.
				int[] texte_nummer = { 2101, 2102, 2125, 2126, 2127, 2128, 2105, 2106, 2109, 2110, 2113, 2114 };
				String[] col_names = { "N249", "N250", "N275", "N276", "T275", "T276", "N251", "N252", "N253", "N254",
						"T253", "T254" };

				Vector<Vector<String>> cols = drawIoModul_2(rs_2, texte_nummer, col_names);
				addASection(2120, cols);

				// Ten columns for section 5247: four with list 21, two with 22, two with 7 and two
				// raw T texts.
				texte_nummer = new int[] { 4414, 4415, 4416, 4417, 2107, 2108, 2111, 2112, 2115, 2116 };
				col_names = new String[] { "N122", "N123", "N124", "N125", "N292", "N293", "N294", "N295", "T294",
						"T295" };

				cols = drawIoModul_3(rs_2, texte_nummer, col_names);
				addASection(5247, cols);

				// Four modules use the sixteen-column layout of drawIoModul().
				texte_nummer = new int[] {
						// TextNummern
						2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108, 2109, 2110, 2111, 2112, 2113, 2114, 2115, 2116 };
				col_names = new String[] {
						"N140", "N141", "N142", "N143", "N144", "N145", "N146", "N147", "N172", "N173", "N174", "N175",
						"T172", "T173", "T174", "T175" };

				cols = drawIoModul(rs_2, texte_nummer, col_names);
				addASection(2121, cols);

				col_names = new String[] {
						"N148", "N149", "N150", "N151", "N152", "N153", "N154", "N155", "N176", "N177", "N178", "N179",
						"T176", "T177", "T178", "T179" };

				cols = drawIoModul(rs_2, texte_nummer, col_names);
				addASection(2122, cols);

				col_names = new String[] {
						"N156", "N157", "N158", "N159", "N160", "N161", "N162", "N163", "N180", "N181", "N182", "N183",
						"T180", "T181", "T182", "T183" };

				cols = drawIoModul(rs_2, texte_nummer, col_names);
				addASection(2123, cols);

				texte_nummer = new int[] {
						// TextNummern
						2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108, 2109, 2110, 2111, 2112, 2113, 2114, 2115, 2116 };
				col_names = new String[] {
						"N164", "N165", "N166", "N167", "N168", "N169", "N170", "N171", "N184", "N185", "N186", "N187",
						"T184", "T185", "T186", "T187" };

				cols = drawIoModul(rs_2, texte_nummer, col_names);
				addASection(2124, cols);

			} catch (Exception e) {
				error.setError(e, false);
			}
			// Outside the try, so rs_2 is released also after a failed section.
			FastSQL.releaseResultSet(rs_2);
			return Printable.PAGE_EXISTS;
		}

		/**
		 * Twelve-column layout: labels from rs_2, values from the shared Parameter row in rs.
		 */
		private Vector<Vector<String>> drawIoModul_2(ResultSet rs_2, int[] texteNummern, String[] colNames)
				throws SQLException {
			Vector<String> col_1 = new Vector<String>();
			Vector<String> col_2 = new Vector<String>();

			for (int i = 0; i < colNames.length; i++) {
				col_1.add(getName(texteNummern[i], rs_2, colNames[i]));
			}

			// Bei IO-Modul verwendet-Spalten werden die Inhalte unterschiedlich kodiert.
			// Daher müssen diese extra behandelt werden
			String[] values = {
					getReleasePrintString(rs.getString(colNames[0]), 21),
					getReleasePrintString(rs.getString(colNames[1]), 21),
					getReleasePrintString(rs.getString(colNames[2]), 7),
					getReleasePrintString(rs.getString(colNames[3]), 7),
					rs.getString(colNames[4]),
					rs.getString(colNames[5]),

					getReleasePrintString(rs.getString(colNames[6]), 22),
					getReleasePrintString(rs.getString(colNames[7]), 22),
					getReleasePrintString(rs.getString(colNames[8]), 7),
					getReleasePrintString(rs.getString(colNames[9]), 7),
					rs.getString(colNames[10]),
					rs.getString(colNames[11]), };
			col_2 = strings2Vectror(values);

			Vector<Vector<String>> ret = new Vector<Vector<String>>();
			ret.add(col_1);
			ret.add(col_2);

			return ret;
		}

		/**
		 * Ten-column layout for the section with titles 4414 to 4417.
		 */
		private Vector<Vector<String>> drawIoModul_3(ResultSet rs_2, int[] texteNummern, String[] colNames)
				throws SQLException {
			Vector<String> col_1 = new Vector<String>();
			Vector<String> col_2 = new Vector<String>();

			for (int i = 0; i < colNames.length; i++) {
				col_1.add(getName(texteNummern[i], rs_2, colNames[i]));
			}

			// Bei IO-Modul verwendet-Spalten werden die Inhalte unterschiedlich kodiert.
			// Daher müssen diese extra behandelt werden
			String[] values = {
					getReleasePrintString(rs.getString(colNames[0]), 21),
					getReleasePrintString(rs.getString(colNames[1]), 21),
					getReleasePrintString(rs.getString(colNames[2]), 21),
					getReleasePrintString(rs.getString(colNames[3]), 21),

					getReleasePrintString(rs.getString(colNames[4]), 22),
					getReleasePrintString(rs.getString(colNames[5]), 22),

					getReleasePrintString(rs.getString(colNames[6]), 7),
					getReleasePrintString(rs.getString(colNames[7]), 7),

					rs.getString(colNames[8]), rs.getString(colNames[9]), };
			col_2 = strings2Vectror(values);

			Vector<Vector<String>> ret = new Vector<Vector<String>>();
			ret.add(col_1);
			ret.add(col_2);

			return ret;
		}

		/**
		 * Sixteen-column layout: lists 21, 22 and 7 for four columns each, then four raw texts.
		 */
		private Vector<Vector<String>> drawIoModul(ResultSet rs_2, int[] texteNummern, String[] colNames)
				throws SQLException {
			Vector<String> col_1 = new Vector<String>();
			Vector<String> col_2 = new Vector<String>();

			for (int i = 0; i < colNames.length; i++) {
				col_1.add(getName(texteNummern[i], rs_2, colNames[i]));
			}

			// Bei IO-Modul verwendet-Spalten werden die Inhalte unterschiedlich kodiert.
			// Daher müssen diese extra behandelt werden
			String[] values = {
					getReleasePrintString(rs.getString(colNames[0]), 21),
					getReleasePrintString(rs.getString(colNames[1]), 21),
					getReleasePrintString(rs.getString(colNames[2]), 21),
					getReleasePrintString(rs.getString(colNames[3]), 21),

					getReleasePrintString(rs.getString(colNames[4]), 22),
					getReleasePrintString(rs.getString(colNames[5]), 22),
					getReleasePrintString(rs.getString(colNames[6]), 22),
					getReleasePrintString(rs.getString(colNames[7]), 22),

					getReleasePrintString(rs.getString(colNames[8]), 7),
					getReleasePrintString(rs.getString(colNames[9]), 7),
					getReleasePrintString(rs.getString(colNames[10]), 7),
					getReleasePrintString(rs.getString(colNames[11]), 7),

					rs.getString(colNames[12]), rs.getString(colNames[13]), rs.getString(colNames[14]),
					rs.getString(colNames[15]), };
			col_2 = strings2Vectror(values);

			Vector<Vector<String>> ret = new Vector<Vector<String>>();
			ret.add(col_1);
			ret.add(col_2);

			return ret;
		}

		private Vector<String> strings2Vectror(String[] str) {
			Vector<String> vec = new Vector<String>();
			for (int i = 0; i < str.length; i++) {
				vec.add(str[i]);
			}
			return vec;
		}

		/**
		 * 3. Seite TMS-MSVP-Printout
		 */
		private int printSite_3() {
			try {

				// Fresh Parameter row; rs_2 was released by printSite_2() and is not read here.
				rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
				rs.next();
				allRows.add(new PrintRow(RowTyp.LINE));
				// Twenty-two slots and twenty-one labels after the title; slots 3 to 5 and 13 to
				// 20 stay "---" before firmware 4.0.
				String[] values = { "---", "---", "---", "---", "---", "---", "---", "---", "---", "---",

						"---", "---", "---", "---", "---", "---", "---", "---", "---", "---",

						"---", "---" };
				values[0] = getReleasePrintString(rs.getString("N188"), 22);
				values[1] = getReleasePrintString(rs.getString("N189"), 22);
				values[2] = getReleasePrintString(rs.getString("N190"), 21);
				if (firmware >= 4.0 || firmware == 0) {
					values[3] = getReleasePrintString(rs.getString("N262"), 8);
					values[4] = getReleasePrintString(rs.getString("N263"), 8);
					values[5] = getReleasePrintString(rs.getString("N264"), 8);

				}
				values[6] = getReleasePrintString(rs.getString("N191"), 22);
				values[7] = getReleasePrintString(rs.getString("N192"), 22);
				values[8] = getReleasePrintString(rs.getString("N193"), 22);
				values[9] = getReleasePrintString(rs.getString("N194"), 8);
				values[10] = getReleasePrintString(rs.getString("N195"), 8);
				values[11] = getReleasePrintString(rs.getString("N196"), 8);
				values[12] = getReleasePrintString(rs.getString("N197"), 8);
				if (firmware >= 4.0 || firmware == 0) {
					values[13] = getReleasePrintString(rs.getString("N265"), 8);
					values[14] = getReleasePrintString(rs.getString("N266"), 8);
					values[15] = getReleasePrintString(rs.getString("N267"), 8);
					values[16] = getReleasePrintString(rs.getString("N268"), 8);
					values[17] = getReleasePrintString(rs.getString("N255"), 8);
					values[18] = getReleasePrintString(rs.getString("N256"), 8);
					values[19] = getReleasePrintString(rs.getString("N257"), 8);
					values[20] = getReleasePrintString(rs.getString("N258"), 8);
				}
				int val[] = { 2199, 2200, 2201, 2202, 2011, 2012, 2013, 2203, 2204, 2205, 2206,
						2207, 2208, 2209, 2014, 2015, 2016, 2017, 2018, 2019, 2020, 2021 };
				addASection(val, values);

				// N259 to N261 from firmware 4.0; the three following blocks need 4.3.
				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.0 || firmware == 0) {
					values[0] = getReleasePrintString(rs.getString("N259"), 8);
					values[1] = getReleasePrintString(rs.getString("N260"), 8);
					values[2] = getReleasePrintString(rs.getString("N261"), 8);
				}
				val = new int[] { 5248, 2022, 2023, 2024 };
				addASection(val, values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.3 || firmware == 0) {
					values[0] = getReleasePrintString(rs.getString("N282"), 8);
					values[1] = getReleasePrintString(rs.getString("N283"), 8);
					values[2] = getReleasePrintString(rs.getString("N284"), 8);
				}
				val = new int[] { 4140, 2022, 2023, 2024 };
				addASection(val, values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.3 || firmware == 0) {
					values[0] = getReleasePrintString(rs.getString("N285"), 8);
					values[1] = getReleasePrintString(rs.getString("N286"), 8);
					values[2] = getReleasePrintString(rs.getString("N287"), 8);
				}
				val = new int[] { 4141, 2022, 2023, 2024 };
				addASection(val, values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.3 || firmware == 0) {
					values[0] = getReleasePrintString(rs.getString("N288"), 8);
					values[1] = getReleasePrintString(rs.getString("N289"), 8);
					values[2] = getReleasePrintString(rs.getString("N290"), 8);
				}
				val = new int[] { 4142, 2022, 2023, 2024 };
				addASection(val, values);

				allRows.add(new PrintRow(RowTyp.LINE));
			} catch (Exception e) {
				error.setError(e, false);
			}

			return Printable.PAGE_EXISTS;
		}

		

		private int printSite_4() {
			 		 // Index into the three login values below.
			 		 int i=0;
					  try{
						
						rs= sql.getResultSet(stmt," SELECT * FROM Parameter  WHERE Adresse = "+address);
			 			rs.next();
			 		//Jingles	
			 		 
			 		 int[] typTexte = {2259,2260,2261,2262,2263,2264};
			 		 String[] valuesStr = new String[]{
			 				getReleasePrintString(rs.getString("N205"),24),
			 				getReleasePrintString(rs.getString("N206"),24),
			 				getReleasePrintString(rs.getString("N207"),24),
			 				getReleasePrintString(rs.getString("N208"),24),
			 				getReleasePrintString(rs.getString("N209"),24)
			 		 		 
			 				 };
			 		// Five values decoded with list 24.
			 		addASection(typTexte, valuesStr);
			 		typTexte = new int[]{2265,2266,2267,2268 };
			 		valuesStr= new String[]{
			 				getReleasePrintString(rs.getString("N210"),24),
			 				getReleasePrintString(rs.getString("N211"),24),
			 				getReleasePrintString(rs.getString("N212"),24)
			 				};
			 		addASection(typTexte, valuesStr);
			 		//Fahrstrasse
			 		 typTexte = new int[]{2269,2270};
			 		 String[] values = new String[]{
			 				 printExists(rs.getString("N200").equalsIgnoreCase("T")),	 		 
			 		 };
			 		 addASection(typTexte, values);
			 		 // The N274 flag and the H277 timestamp text need firmware 4 or 0.0.
			 		 if(firmware >= 4 || firmware == 0.0) {
			 			 values = new String[]{
			 					 printExists(rs.getString("N274").equalsIgnoreCase("T")),
			 					 DateTimeTool.getDateText(rs.getLong("H277"))
			 			 };
			 		 }else {
						 values = new String[]{
								 "---",
								 "---"
						 };	 
					 }
			 		 
			 		 typTexte = new int[]{2271,1352,1354};
			 		 addASection(typTexte, values);
			 		//passwort	 	 		 
							
			 		rs= sql.getResultSet(stmt," SELECT Passwort,User,Service FROM Ausweisdatei  WHERE Adresse = "+address);
			 		// rs now holds the login row; the three values stay empty without a row.
			 		values = new String[]{"","",""};
			 		if(rs.next()){
			 			values[i++] = rs.getString("Passwort");			 			
			 			values[i++] = rs.getString("User");
			 			values[i++] = rs.getString("Service");			 	 
			 		}
			 		typTexte = new int[]{2255,2256,2257,2258};
			 		addASection(typTexte, values);
			 				 		
					
					// Parameter is queried again because rs points at Ausweisdatei above.
					rs= sql.getResultSet(stmt," SELECT * FROM Parameter WHERE Adresse = "+address);
			 		rs.next();
			 		allRows.add(new PrintRow(RowTyp.LINE));
			 		//LED SK
			 		 typTexte = new int[]{2248,2249,2250,2251,2252,4322};		 		
			 		 // N213 and N214 decode with list 26, N215 and N216 with 24, L412 with 12.
			 		 values = new String[]{			 				
			 				 getReleasePrintString(rs.getString("N213"),26),
			 				 getReleasePrintString(rs.getString("N214"),26),
			 				 getReleasePrintString(rs.getString("N215"),24),
			 				 getReleasePrintString(rs.getString("N216"),24),
			 				 getReleasePrintString(rs.getString("L412"),12),
			 				 
			 		 };
			 		 addASection(typTexte, values);			
			 		
					  }catch(Exception e){ error.setError( e,false);}
					return 0;
		 	}
    }



	/**
	 * Row builder for the istTms and istScu types and for the scuDr and scuUp fields. It uses list
	 * numbers 1 to 7, opens rs_2 in printSite_1_a(), releases it at the end of printSite_3(), and
	 * releases rs at the end of printSite_4().
	 */
	private class TmsPages extends Pages {
	
		public TmsPages(){
			super();
		}
		 
		/**
		 * Same pairing as Pages.addASection().
		 */
		private void addASectionAAA(int[] textNummer, String[] text){
					allRows.add(new PrintRow(RowTyp.SPANE,textNummer[0]));
					for (int i = 1; i < textNummer.length; i++) {
						allRows.add(new PrintRow(RowTyp.STANDARD,textNummer[i],text[i-1]));
					}			 		
		}
		/**
		 * Two-column rows, as many as col_1 has.
		 */
		private void addASection(int titel, Vector<String> col_1, Vector<String> col_2){
    		allRows.add(new PrintRow(RowTyp.SPANE, titel));
    		for (int i = 0; i < col_1.size(); i++) {
    			allRows.add(new PrintRow(RowTyp.STANDARD_2, col_1.get(i), col_2.get(i)));
    		}	    		
    	}
		
		/**
		 * Add a Section
		 * @param titel		Title MUST BE a int with getText() String
		 * @param cols		Two table with colum-> the values
		 */
		private void addASection(int titel, Vector<Vector<String>> cols){
			allRows.add(new PrintRow(RowTyp.SPANE, titel));			
			// With any count other than two only the title row is added.
			if(cols.size() != 2){				
			} else
				for (int i = 0; i < cols.elementAt(0).size(); i++) {
	    			allRows.add(new PrintRow(RowTyp.STANDARD_2, cols.elementAt(0).get(i), cols.elementAt(1).get(i)));
	    		}	
		}
		
		/**
		 * The week-plan step after printSite_4() runs its own query, so the release of rs in
		 * printSite_4() does not affect it.
		 */
		public int getRows() throws SQLException{
			rs= sql.getResultSet(stmt," SELECT * FROM Parameter  WHERE Adresse = "+address);
			if(rs.next()){
				printSite_0();
				printSite_1();
				printSite_1_a();
				printSite_2();
				printSite_3();
				printSite_4();			
				printWickplansHolidays();
				printStandardDays();
				printSpetialDays();
				
			}
			return allRows.size()/ROWS_PRO_SITE +1;
		}
		
		private int printSite_0(){
			try{
				String[] values = null;
				String[] valuesII = null;
				addASection(
						new int[]{190,191,192},
						new String[]{
								rs.getString("N102"),
								rs.getString("N103")
						}
				);
				// 0 and 25500 in N100 or 25500 in N101 print "X" in the option section and "---"
				// as value.
				values = new String[]{ "---", "---", "---" };
				valuesII = new String[]{
						rs.getString("N100"),
						rs.getString("N101")
				};
				// 0 and 25500 are special values, marked in the second section instead
				if(rs.getInt("N100") == 0) {
					values[0] = "X";
					valuesII[0] = "---";
				} else if(rs.getInt("N100") == 25500) {
					values[1] = "X";
					valuesII[0] = "---";
				}
				if(rs.getInt("N101") == 25500) {
					values[2] = "X";
					valuesII[1] = "---";
				}
				addASection(
						new int[]{2049,59,60},
						valuesII
				);
				addASection(
						new int[]{383,1610,1611,1612},
						values
				);
				addASection(
						new int[]{193,63,64},
						new String[]{
								rs.getString("N108"),
								rs.getString("N109")
						}
				);
				// N247 and N248 need firmware 4 or 0.0.
				if(firmware >= 4 || firmware == 0.0) {
					values = new String[]{
							rs.getString("N247"),
							rs.getString("N248")
					};
				}else {
					values = new String[]{
							"---",
							"---"
					};
				}
				addASection(
						new int[]{380,63,64},
						values
				);
				addASection(
						new int[]{381,65},
						new String[]{ rs.getString("N110") }
				);
				allRows.add(new PrintRow(RowTyp.LINE));
				// Values decoded with list 1, except the last value of several blocks with list 2.
				addASection(
						new int[]{66,67,68,69,2007},
						new String[]{
								getReleasePrintString(rs.getString("N122"),1),
								getReleasePrintString(rs.getString("N123"),1),
								getReleasePrintString(rs.getString("N124"),1),
								getReleasePrintString(rs.getString("N125"),1)
						}
				);
				addASection(
						new int[]{71,67,68,69,2007},
						new String[]{
								getReleasePrintString(rs.getString("N112"),1),
								getReleasePrintString(rs.getString("N113"),1),
								getReleasePrintString(rs.getString("N114"),1),
								getReleasePrintString(rs.getString("N115"),2)
						}
				);
				addASection(
						new int[]{72,208,2007},
						new String[]{
								getReleasePrintString(rs.getString("N116"),1),
								getReleasePrintString(rs.getString("N294"),1),
								getReleasePrintString(rs.getString("N117"),2)
						}
				);
				addASection(
						new int[]{73,208,2007},
						new String[]{
								getReleasePrintString(rs.getString("N118"),1),
								getReleasePrintString(rs.getString("N119"),2)
						}
				);
				addASection(
						new int[]{74,208,2007},
						new String[]{
								getReleasePrintString(rs.getString("N120"),1),
								getReleasePrintString(rs.getString("N121"),2)
						}
				);
				allRows.add(new PrintRow(RowTyp.LINE));
				// N133 decodes with list 3 and N134 with list 2.
				addASection(
						new int[]{2050,2051,2052},
						new String[]{
								getReleasePrintString(rs.getString("N133"),3),
								getReleasePrintString(rs.getString("N134"),2)
						}
				);
				// Slot 5 needs firmware above 3.3, slots 2 and 3 firmware 4, slot 4 firmware 4.2.
				values = new String[6];
				values[0] = printExists(rs.getString("N131").equalsIgnoreCase("T"));
				values[1] = printExists(rs.getString("N132").equalsIgnoreCase("T"));
				values[2] = "---";
				values[3] = "---";
				values[4] = "---";
				values[5] = "---";
				if(firmware > 3.3 || firmware == 0.0) {
					values[5] = printSVPRadioBoxString(rs.getInt("N313"));
				}
				if(firmware >= 4 || firmware == 0.0) {
					values[2] = rs.getInt("N136") == 101 ? ReadIni.getText(52) : ReadIni.getText(53);
					values[3] = rs.getInt("N136") == 102 ? ReadIni.getText(52) : ReadIni.getText(53);
				}
				if(firmware >= 4.2 || firmware == 0.0) {
					values[4] = printExists(rs.getString("N137").equalsIgnoreCase("T"));
				}
				addASection(
						new int[]{2273,2053,2054,2047,1696,1921,2048},
						values
				);
			}catch(Exception e){ error.setError( e,false);}
			return 0;
		}
		
		/**
		 * Returns 0, which equals PAGE_EXISTS, for any index without drawing.
		 */
		public int printPage(Graphics g, PageFormat pf, int pageIndex){
			return 0;
		}

		private int printSite_1() {
			   
			 try{ 
			 // Direction sections decode with lists 5, 6 and 7 and print the T texts raw.
			 String[] values = new String[]{
					 getReleasePrintString(rs.getString("N222"),5),
					 getReleasePrintString(rs.getString("N223"),5),
					 getReleasePrintString(rs.getString("N224"),6),
					 getReleasePrintString(rs.getString("N225"),6),
					 getReleasePrintString(rs.getString("N230"),7),
					 getReleasePrintString(rs.getString("N231"),7),
					 rs.getString("T230"),
					 rs.getString("T231")					 			 
			 };
			 addASection(
				 new int[]{2063,2055,2056,2057,2058,2059,2060,2061,2062},
				 values	 
			 );
			 values = new String[]{
					 getReleasePrintString(rs.getString("N226"),5),
					 getReleasePrintString(rs.getString("N227"),5),
					 getReleasePrintString(rs.getString("N228"),6),
					 getReleasePrintString(rs.getString("N229"),6),
					 getReleasePrintString(rs.getString("N232"),7),
					 getReleasePrintString(rs.getString("N233"),7),
					 rs.getString("T232"),
					 rs.getString("T233")
					 		 
			 };
			 addASection( 
				 new int[]{2064,2065,2066,2067,2068,2069,2070,2071,2072},
				 values
			 );
			                   
			 allRows.add(new PrintRow(RowTyp.LINE));
			 
			  values = new String[]{			 				
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
				};
			 values[0] = printExists(rs.getString("N127").equalsIgnoreCase("T"));
			 values[1] = printExists(rs.getString("N128").equalsIgnoreCase("T"));
			 values[2] = printExists(rs.getString("N130").equalsIgnoreCase("T"));
			 if(firmware >= 4 || firmware == 0.0) {
				 values[3] = printExists(rs.getString("N272").equalsIgnoreCase("T"));
				 values[4] = printExists(rs.getString("N273").equalsIgnoreCase("T"));
			 }
			 values[5] = getReleasePrintString(rs.getString("N135"),4);
			 values[6] = printExists(rs.getString("N126").equalsIgnoreCase("T"));
			 // Slot 8 stays "---" for N281 values other than 100, 101 and 102.
			 if(firmware >= 4.3 || firmware == 0.0) {
				 values[7] = printExists(rs.getString("N280").equalsIgnoreCase("T"));
				 if(rs.getInt("N281") == 100) {
					 values[8] = ReadIni.getText(4145);
				 } else if(rs.getInt("N281") == 101) {
					 values[8] = ReadIni.getText(4146);
				 } else if(rs.getInt("N281") == 102) {
					 values[8] = ReadIni.getText(4147);
				 }
			 }
			 
			    addASection(
	              new int[]{2076,2077,2078,2080,1948,1949,2081,2079, 4143, 4148},
	              values
	  	        );
			    
			    values = new String[]{ "---", "---" };
			    if(firmware >= 4 || firmware == 0.0) {
			    	values[0] = printExists(rs.getInt("N291") == 100);
			    	values[1] = printExists(rs.getInt("N291") == 101);
			    }
			    addASection(
        			new int[]{4517, 4516, 4291}, values
        		); 
			    
			   values = new String[]{			 				
					   "---",
					   "---",
					   "---",
					   "---",
					   "---",
					   "---",
					   "---",
			   };
			   values[0] = printExists(rs.getString("N217").equalsIgnoreCase("T"));
			   values[1] = printExists(rs.getString("N218").equalsIgnoreCase("T"));
			   values[2] = printExists(rs.getString("N219").equalsIgnoreCase("T"));
			   values[3] = printExists(rs.getString("N220").equalsIgnoreCase("T"));
			   // From firmware 4.2, or 0.0, N240 decides the slot-6 text; older devices use k221;
			   // 100 selects text 1985.
			   if(firmware >= 4.2 || firmware == 0.0) {
				   values[4] = getReleasePrintString(rs.getString("N221"), 9);
				   values[5] = rs.getString("T221");
				   values[6] = rs.getInt("N240") == 100 ? ReadIni.getText(1985) : ReadIni.getText(1986);
			   } else {
				   values[4] = getReleasePrintString(rs.getString("N221"), 9);
				   values[5] = rs.getString("T221");
				   values[6] = rs.getInt("k221") == 100 ? ReadIni.getText(1985) : ReadIni.getText(1986);
			   }
			   addASection(
					new int[]{2001,406,407,408,409,410, 395, 1984},
					values
					);
			
			   values = new String[]{			 				
				   "---",
				   "---",
				   "---",
				   "---",
			   };
             if(firmware >= 4 || firmware == 0.0) {
                 values[0] = getReleasePrintString(rs.getString("N269"),5);
                 values[1] = getReleasePrintString(rs.getString("N270"),5);
                 values[2] = getReleasePrintString(rs.getString("N271"),5); 
			   }
			   // Slot 3 for label 2275 needs firmware 4.2.
			   if(firmware >= 4.2 || firmware == 0.0) {
				   values[3] = printExists(rs.getString("N279").equalsIgnoreCase("T"));
			   }
			   addASection(
					new int[]{2073, 312, 313,314, 2275},
					values
					);
			
				values = new String[]{
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
				};
				// From firmware 4 slots 1 to 7 come from AlertVolume bits.
				if(firmware >= 4 || firmware == 0.0) {
						printAlertLimitation(values);
				}	
				addASection(
						new int[]{2075,244,245,4050,4051,4513,4052,4053,  253, 1112, 1113},
						values
				);
				
				values = new String[]{
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
				};
				// From firmware 4 slots 1 to 5 come from AlertVolume values.
				if(firmware >= 4 || firmware == 0.0) {
					printAlertQuittierung(values);
				}
				addASection(
						new int[]{4738,244,245,4050,4051,4513,4052,4053,  253, 1112, 1113},
						values
				);
								
			}catch(Exception e){ error.setError( e,false);}
			return 0;
		}
		/**
		 * Label text, with the rs_2 value in brackets when not null; plain label on an
		 * SQLException.
		 */
		private String getName(int nr, ResultSet p_rs_2, String p_col){
    		String text = ReadIni.getText(nr);
    		String name = "";
			try {
				name = p_rs_2.getString(p_col);
				if(name != null)
	    		   text = ReadIni.getText(nr)+" ("+name+")";
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
			}
    		return text;
    	}	

		/**
		 * Parameters site 1
		 */
		private int printSite_1_a() {
			try {
				String values[];
				// printAlertVolume() fills nine slots for the nine labels.
				if (firmware >= 4.0 || firmware == 0.0)
					values = printAlertVolume();
				else
					values = new String[] { "---", "---", "---", "---", "---", "---", "---", "---", "---", "---" };
				addASection(new int[] { 2074, 244, 245, 4050, 4051, 4052, 4053, 253, 1112, 1113, }, values);
				allRows.add(new PrintRow(RowTyp.LINE));
				values = new String[] { "---", "---", "---", "---" };
				if (firmware >= 4.2 || firmware == 0.0) {
					values[0] = getReleasePrintString(rs.getString("N138"), 5);
					values[1] = getReleasePrintString(rs.getString("N139"), 5);
					values[2] = getReleasePrintString(rs.getString("N198"), 5);
					values[3] = getReleasePrintString(rs.getString("N199"), 5);
				}
				addASection(new int[] { 1788, 1790, 1791, 1792, 1793 }, values);
				values = new String[] { "---", "---", "---", "---" };
				if (firmware >= 4.2 || firmware == 0.0) {
					values[0] = getReleasePrintString(rs.getString("N201"), 6);
					values[1] = getReleasePrintString(rs.getString("N202"), 6);
					values[2] = getReleasePrintString(rs.getString("N203"), 6);
					values[3] = getReleasePrintString(rs.getString("N204"), 6);
				}
				addASection(new int[] { 1789, 1794, 1795, 1796, 1797 }, values);
				values = new String[] { "---", "---", "---" };
				// N242 raw, N243 as present when not 0, then N243 raw.
				values[0] = rs.getString("N242");
				values[1] = printExists(rs.getInt("N243") != 0);
				values[2] = rs.getString("N243");
				addASection(new int[] { 2486, 384, 2482, 385, }, values);
				allRows.add(new PrintRow(RowTyp.LINE));
				// rs_2 holds the Paramname row for this address; getName reads from it below and in
				// printSite_2 and printSite_3, which releases it.
				rs_2 = sql.getResultSet(stmt, "SELECT * FROM Paramname WHERE Adresse =" + address + "");
				if (!rs_2.next()) {
					error.setError("printSite_2()- ResultSet Error", false);
				}

				// Rows for N249 to N252 carry names from Paramname; the others are plain texts.
				Vector<String> col_1 = new Vector<String>();
				col_1.add(getName(2101, rs_2, "N249"));
				col_1.add(getName(2102, rs_2, "N250"));

				col_1.add(ReadIni.getText(2125));
				col_1.add(ReadIni.getText(2126));
				col_1.add(ReadIni.getText(2127));
				col_1.add(ReadIni.getText(2128));

				col_1.add(getName(2105, rs_2, "N251"));
				col_1.add(getName(2106, rs_2, "N252"));

				col_1.add(ReadIni.getText(2109));
				col_1.add(ReadIni.getText(2110));

				col_1.add(ReadIni.getText(2113));
				col_1.add(ReadIni.getText(2114));

				// Before firmware 4.0 all twelve values print as dashes.
				if (!(firmware >= 4.0 || firmware == 0.0)) {
					values = new String[] { "---", "---", "---", "---", "---", "---", "---", "---", "---", "---", "---",
							"---" };
				} else {
					values = new String[] { getReleasePrintString(rs.getString("N249"), 5),
							getReleasePrintString(rs.getString("N250"), 5),
							getReleasePrintString(rs.getString("N275"), 15),
							getReleasePrintString(rs.getString("N276"), 15),
							rs.getString("T275"), rs.getString("T276"),
							getReleasePrintString(rs.getString("N251"), 6),
							getReleasePrintString(rs.getString("N252"), 6),
							getReleasePrintString(rs.getString("N253"), 7),
							getReleasePrintString(rs.getString("N254"), 7),
							rs.getString("T253"), rs.getString("T254") };
				}
				Vector<String> col_2 = strings2Vectror(values);

				addASection(2120, col_1, col_2);
			} catch (Exception e) {
				error.setError(e, false);
			}
			return 0;
		}

		/**
		 * Parameter site 2
		 */
		private int printSite_2() {
			try {
				int[] texteNummern = new int[] { 2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108, 2109, 2110, 2111,
						2112, 2113, 2114, 2115, 2116 };
				String colNames[] = { "N140", "N141", "N142", "N143", "N144", "N145", "N146", "N147", "N172", "N173",
						"N174", "N175", "T172", "T173", "T174", "T175" };
				// drawIoModul() here decodes with lists 5, 6 and 7.
				Vector<Vector<String>> cols = drawIoModul(rs_2, texteNummern, colNames);
				addASection(2121, cols);
				colNames = new String[] { "N148", "N149", "N150",
						"N151", "N152", "N153", "N154", "N155", "N176", "N177",
						"N178", "N179", "T176", "T177", "T178", "T179" };
				cols = drawIoModul(rs_2, texteNummern, colNames);
				addASection(2122, cols);

				colNames = new String[] { "N156", "N157", "N158",
						"N159", "N160", "N161", "N162", "N163", "N180", "N181",
						"N182", "N183", "T180", "T181", "T182", "T183" };
				cols = drawIoModul(rs_2, texteNummern, colNames);
				addASection(2123, cols);

			} catch (Exception e) {
				error.setError(e, false);
			}
			return 0;
		}

		/**
		 * Sixteen-column layout: lists 5, 6 and 7 for four columns each, then four raw T texts.
		 */
		private Vector<Vector<String>> drawIoModul(ResultSet rs_2, int[] texteNummern, String[] colNamen)
				throws SQLException {
			Vector<String> col_1 = new Vector<String>();
			Vector<String> col_2 = new Vector<String>();

			for (int i = 0; i < colNamen.length; i++) {
				col_1.add(getName(texteNummern[i], rs_2, colNamen[i]));
			}
			String values[] = { getReleasePrintString(rs.getString(colNamen[0]), 5),
					getReleasePrintString(rs.getString(colNamen[1]), 5),
					getReleasePrintString(rs.getString(colNamen[2]), 5),
					getReleasePrintString(rs.getString(colNamen[3]), 5),

					getReleasePrintString(rs.getString(colNamen[4]), 6),
					getReleasePrintString(rs.getString(colNamen[5]), 6),
					getReleasePrintString(rs.getString(colNamen[6]), 6),
					getReleasePrintString(rs.getString(colNamen[7]), 6),

					getReleasePrintString(rs.getString(colNamen[8]), 7),
					getReleasePrintString(rs.getString(colNamen[9]), 7),
					getReleasePrintString(rs.getString(colNamen[10]), 7),
					getReleasePrintString(rs.getString(colNamen[11]), 7),

					rs.getString(colNamen[12]), rs.getString(colNamen[13]), rs.getString(colNamen[14]),
					rs.getString(colNamen[15]) };
			col_2 = strings2Vectror(values);
			Vector<Vector<String>> ret = new Vector<Vector<String>>();
			ret.add(col_1);
			ret.add(col_2);
			return ret;
		}

		private Vector<String> strings2Vectror(String[] strings) {
			Vector<String> vec = new Vector<String>();
			for (int i = 0; i < strings.length; i++) {
				vec.add(strings[i]);
			}
			return vec;
		}

		/**
		 * Parameter site 3
		 */
		private int printSite_3() {
			try {
				// Fresh Parameter row for the values below; the module labels still come from
				// rs_2, which is released at the end.
				rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
				rs.next();
				int[] texteNummern = new int[] { 2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108, 2109, 2110, 2111,
						2112, 2113, 2114, 2115, 2116 };
				String colNames[] = { "N164", "N165", "N166", "N167", "N168", "N169", "N170", "N171", "N184", "N185",
						"N186", "N187", "T184", "T185", "T186", "T187" };
				Vector<Vector<String>> cols = drawIoModul(rs_2, texteNummern, colNames);
				addASection(2124, cols);
				allRows.add(new PrintRow(RowTyp.LINE));
				String values[] = { "---", "---", "---", "---", "---", "---", "---", "---", "---", "---", "---", "---",
						"---", "---", "---", "---", "---", "---", "---", "---", "---", "---" };
				values[0] = getReleasePrintString(rs.getString("N188"), 6);
				values[1] = getReleasePrintString(rs.getString("N189"), 6);
				values[2] = getReleasePrintString(rs.getString("N190"), 5);
				if (firmware >= 4.0 || firmware == 0.0) {
					values[3] = getReleasePrintString(rs.getString("N262"), 8);
					values[4] = getReleasePrintString(rs.getString("N263"), 8);
					values[5] = getReleasePrintString(rs.getString("N264"), 8);
				}
				values[6] = getReleasePrintString(rs.getString("N191"), 6);
				values[7] = getReleasePrintString(rs.getString("N192"), 6);
				values[8] = getReleasePrintString(rs.getString("N193"), 6);
				values[9] = getReleasePrintString(rs.getString("N194"), 8);
				values[10] = getReleasePrintString(rs.getString("N195"), 8);
				values[11] = getReleasePrintString(rs.getString("N196"), 8);
				values[12] = getReleasePrintString(rs.getString("N197"), 8);
				if (firmware >= 4.0 || firmware == 0.0) {
					values[13] = getReleasePrintString(rs.getString("N265"), 8);
					values[14] = getReleasePrintString(rs.getString("N266"), 8);
					values[15] = getReleasePrintString(rs.getString("N267"), 8);
					values[16] = getReleasePrintString(rs.getString("N268"), 8);

					values[17] = getReleasePrintString(rs.getString("N255"), 8);
					values[18] = getReleasePrintString(rs.getString("N256"), 8);
					values[19] = getReleasePrintString(rs.getString("N257"), 8);
					values[20] = getReleasePrintString(rs.getString("N258"), 8);
				}
				addASection(
						new int[] { 2199, 2200, 2201, 2202, 2011, 2012, 2013, 2203, 2204, 2205, 2206, 2207, 2208, 2209,
								2014, 2015, 2016, 2017, 2018, 2019, 2020, 2021 },
						values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.0 || firmware == 0.0) {
					values[0] = getReleasePrintString(rs.getString("N259"), 8);
					values[1] = getReleasePrintString(rs.getString("N260"), 8);
					values[2] = getReleasePrintString(rs.getString("N261"), 8);
				}
				addASection(new int[] { 5248, 2022, 2023, 2024 }, values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.3 || firmware == 0.0) {
					values[0] = getReleasePrintString(rs.getString("N282"), 8);
					values[1] = getReleasePrintString(rs.getString("N283"), 8);
					values[2] = getReleasePrintString(rs.getString("N284"), 8);
				}
				addASection(new int[] { 4140, 2022, 2023, 2024 }, values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.3 || firmware == 0.0) {
					values[0] = getReleasePrintString(rs.getString("N285"), 8);
					values[1] = getReleasePrintString(rs.getString("N286"), 8);
					values[2] = getReleasePrintString(rs.getString("N287"), 8);
				}
				addASection(new int[] { 4141, 2022, 2023, 2024 }, values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.3 || firmware == 0.0) {
					values[0] = getReleasePrintString(rs.getString("N288"), 8);
					values[1] = getReleasePrintString(rs.getString("N289"), 8);
					values[2] = getReleasePrintString(rs.getString("N290"), 8);
				}
				addASection(new int[] { 4142, 2022, 2023, 2024 }, values);
				allRows.add(new PrintRow(RowTyp.LINE));
			} catch (Exception e) {
				error.setError(e, false);
			}
			// Released outside the try, also after a failed section.
			FastSQL.releaseResultSet(rs_2);
			return 0;
		}

		/**
		 * Parameter site 4
		 */
		private int printSite_4() {
			try {
				rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
				rs.next();

				// Four values decoded with list 1 and N209 with list 2.
				addASection(new int[] { 2259, 2260, 2261, 2262, 2263, 2264 },
						new String[] { getReleasePrintString(rs.getString("N205"), 1),
								getReleasePrintString(rs.getString("N206"), 1),
								getReleasePrintString(rs.getString("N207"), 1),
								getReleasePrintString(rs.getString("N208"), 1),
								getReleasePrintString(rs.getString("N209"), 2) });

				addASection(new int[] { 2265, 2266, 2267, 2268 },
						new String[] { getReleasePrintString(rs.getString("N210"), 1),
								getReleasePrintString(rs.getString("N211"), 1),
								getReleasePrintString(rs.getString("N212"), 1) });

				addASection(new int[] { 2269, 2270 },
						new String[] { printExists(rs.getString("N200").equalsIgnoreCase("T")) });

				String[] values;
				if (firmware >= 4.0 || firmware == 0.0) {
					values = new String[] {
							printExists(rs.getString("N274").equalsIgnoreCase("T")),
							DateTimeTool.getDateText(rs.getLong("H277")) };
				} else {
					values = new String[] { "---", "---" };
				}
				addASection(new int[] { 2271, 1352, 1354 }, values);

				// rs now holds the login row, so Parameter is queried again for the last section.
				rs = sql.getResultSet(stmt,
						" SELECT Passwort,User,Service FROM Ausweisdatei  WHERE Adresse = " + address);
				String[] strings = new String[] { "", "", "" };
				int i = 0;
				if (rs.next()) {
					strings[i++] = rs.getString("Passwort");
					strings[i++] = rs.getString("User");
					strings[i++] = rs.getString("Service");
				}
				addASection(new int[] { 2255, 2256, 2257, 2258 }, strings);

				rs = sql.getResultSet(stmt, " SELECT * FROM Parameter WHERE Adresse = " + address);
				rs.next();
				allRows.add(new PrintRow(RowTyp.LINE));

				int[] typTexte = new int[] { 2248, 2249, 2250, 2251, 2252, 4322 };
				strings = new String[] { getReleasePrintString(rs.getString("N213"), 13),
						getReleasePrintString(rs.getString("N214"), 13),
						getReleasePrintString(rs.getString("N215"), 2),
						getReleasePrintString(rs.getString("N216"), 2),
						getReleasePrintString(rs.getString("L412"), 12) };

				addASection(typTexte, strings);
			} catch (Exception e) {
				error.setError(e, false);
			}
			// Released here; run() points rs at the header query afterwards.
			FastSQL.releaseResultSet(rs);
			return 0;
		}
	}

	/**
	 * Row builder for the istSx4 types; same step order as TmsMsvpPages, with list numbers 21, 24,
	 * 26, 77 and 78.
	 */
	private class TmsSvps4xPages extends Pages {
		public TmsSvps4xPages() {
			super();
		}

		/**
		 * The first text number is the section title, the others are paired
		 * with the texts in order.
		 */
		private void addASectionAAA(int[] textNummer, String[] text) {
			// Same pairing as Pages.addASection().
			allRows.add(new PrintRow(RowTyp.SPANE, textNummer[0]));
			for (int i = 1; i < textNummer.length; i++) {
				allRows.add(new PrintRow(RowTyp.STANDARD, textNummer[i], text[i - 1]));
			}
		}

		private void addASection(int titel, Vector<String> col_1, Vector<String> col_2) {
			allRows.add(new PrintRow(RowTyp.SPANE, titel));
			for (int i = 0; i < col_1.size(); i++) {
				allRows.add(new PrintRow(RowTyp.STANDARD_2, col_1.get(i), col_2.get(i)));
			}
		}

		/**
		 * Adds value rows only for exactly two columns.
		 */
		private void addASection(int titel, Vector<Vector<String>> cols) {
			allRows.add(new PrintRow(RowTyp.SPANE, titel));
			if (cols.size() == 2) {
				for (int i = 0; i < cols.elementAt(0).size(); i++) {
					allRows.add(new PrintRow(RowTyp.STANDARD_2, cols.elementAt(0).get(i), cols.elementAt(1).get(i)));
				}
				return;
			}
		}

	    public int getRows() throws SQLException {
		    
		    rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
            // All steps run only when the address has a Parameter row.
            if (rs.next()) {
		        printSite_0();
		        printSite_1();
		        printSite_1_a();
		        printSite_2();
		        printSite_3();
		        printSite_4();
		        printWickplansHolidays();
		        printStandardDays();
		        printSpetialDays();
            }

		    return allRows.size()/ROWS_PRO_SITE + 1;
	    }
	    
	    /**
	     * Seite 1
	     * @return 0
	     */
	    private int printSite_0() {
	    	try {
			    String[] inhalt = null;
				String[] inhaltII = null; 
						
				// 190 / 101
				addASection( 	new int [] {190, 191, 192}, 
								new String [] {rs.getString("N102"), rs.getString("N103")} );
			
		
				//383 / Optionen 
				inhalt = new String [] {"---", "---", "---"};
				// 0 and 25500 in N100 or 25500 in N101 print "X" in the option section and "---"
				// as value.
				inhaltII = new String [] {rs.getString("N100"), rs.getString("N101")};
				if(rs.getInt("N100") == 0) {							
					inhalt[0] = "X";
					inhaltII[0] = "---";
				}else
					if(rs.getInt("N100") == 25500){
						inhalt[1] = "X";
						inhaltII[0] = "---";
					}
		    
				if(rs.getInt("N101") == 25500){
					inhalt[2] = "X";
					inhaltII[1] = "---";
				}
		    
				addASection(  new int [] { 2049, 59, 60 },	inhaltII);
				addASection( 	new int [] { 383, 1610, 1611, 1612 },	inhalt);
                
				// 193 - AE
				addASection(new int [] { 193, 63, 64 },  new String [] {rs.getString("N108"), rs.getString("N109")});
				
				//380 - AE
				if (firmware  >= 4 || firmware == 0){    	
					inhalt = new String [] {rs.getString("N247"), rs.getString("N248")};
				}else{
					inhalt = new String [] {"---", "---"};
				}
				
				addASection(  	new int [] { 380, 63, 64 }, inhalt);
				
				// 381 - Ausgang
				addASection(  	new int [] { 381, 65 },	new String [] {rs.getString("N110")});
				
				allRows.add(new PrintRow(RowTyp.LINE));
		    
				// 71 - Ki1						
				addASection(  new int [] { 71, 67, 68, 69, 2007 }, 
						 new String [] {	getReleasePrintString(rs.getString("N112"), 24), 
								 			getReleasePrintString(rs.getString("N113"), 24),
								 			getReleasePrintString(rs.getString("N114"), 24), 
								 			getReleasePrintString(rs.getString("N115"), 24)  } );
		    
				// 72 - Ki2
				addASection( new int [] { 72, 208, 2007 },new String [] {getReleasePrintString(rs.getString("N116"), 24), getReleasePrintString(rs.getString("N117"), 24)});
		    
				//73 - Ki3
				addASection( new int [] { 73, 208, 2007 },new String [] {getReleasePrintString(rs.getString("N118"), 24), getReleasePrintString(rs.getString("N119"), 24)});
				           
				//74 - Ki4
				addASection( new int [] { 74, 208, 2007 },new String [] {getReleasePrintString(rs.getString("N120"), 24), getReleasePrintString(rs.getString("N121"), 24)});
				        
				allRows.add(new PrintRow(RowTyp.LINE));
				
				// N132 as a flag, N136 compared with "101" and "102", N296 with "100", then N222
				// and N223 decoded with list 77.
				inhalt = new String [] {
					 		        		printExists(((rs.getString("N132").equalsIgnoreCase("T")))),
					 		        		printExists((rs.getString("N136").equalsIgnoreCase("101"))),
					 		        		printExists((rs.getString("N136").equalsIgnoreCase("102"))),
					 		        		printExists((rs.getString("N296").equalsIgnoreCase("100"))),
					 		        		getReleasePrintString(rs.getString("N222"), 77),
					 		        		getReleasePrintString(rs.getString("N223"), 77) };
		        
				addASection(  new int [] { 2273, 5065, 2047, 1696, 5420, 5418, 5419 }, inhalt);
					    
	    	} catch (Exception ex) {
	    		error.setError(ex, false);
	    	}	    
		    
		    return 0;
	    }
	    
	    /**
	     * Separator line in the printout.
	     */
	    private void alleRowsLine() {
	    	allRows.add(new PrintRow(RowTyp.LINE));
	    }

	    /**
	     * Drucken von allen Ausgaengen
	     * 
	     * @return 0
	     */
	    private int printSite_1() {
	    	try {		
				alleRowsLine();
	        
				// 130 - Ea1
				String[] valuesSty = new String [] {"---","---","---","---"};
			        
				//----------------------------------
				valuesSty[0] = printExists((rs.getString("N130").equalsIgnoreCase("T")));
				
				valuesSty[1] = printExists((rs.getString("N272").equalsIgnoreCase("T")));
				
				// N135 decodes with list 4.
				valuesSty[2] = getReleasePrintString(rs.getString("N135"), 4);
				valuesSty[3] = printExists((rs.getString("N126").equalsIgnoreCase("T")));
				addASection(   	new int [] { 2076, 2080, 1948, 2081, 2079 },valuesSty);
		    
		        
				//----------------------------------
				valuesSty = new String [] { "---", "---", "---", "---", "---", "---", "---" };
				valuesSty[0] = printExists((rs.getString("N217").equalsIgnoreCase("T")));
								
				valuesSty[1] = printExists((rs.getString("N218").equalsIgnoreCase("T")));
				
				valuesSty[2] =  printExists((rs.getString("N219").equalsIgnoreCase("T")));
				valuesSty[3] = printExists((rs.getString("N220").equalsIgnoreCase("T")));
				// vor Firmware 4.2 wird k221 verwendet, sonst N240
				if (!(firmware >= 4.2) && firmware != 0){
					valuesSty[4] = getReleasePrintString(rs.getString("N221"), 9);
					valuesSty[5] = rs.getString("T221");                            
					valuesSty[6] = (rs.getInt("k221") == 100) ? ReadIni.getText(1985) : ReadIni.getText(1986);
				} else{
					valuesSty[4] = getReleasePrintString(rs.getString("N221"), 9);
					valuesSty[5] = rs.getString("T221");
					valuesSty[6] = (rs.getInt("N240") == 100) ? ReadIni.getText(1985) : ReadIni.getText(1986);
				}
				addASection(  new int [] { 2001, 406, 407, 408, 409, 410, 395, 1984 }, valuesSty);
	        
				//-----------------    	
				valuesSty = new String [] { "---", "---", "---"};
				// N269 to N271 need firmware 4.0.
				if (firmware >= 4.0 || firmware == 0){
					valuesSty[0] = getReleasePrintString(rs.getString("N269"), 5);
					valuesSty[1] = getReleasePrintString(rs.getString("N270"), 5);
					valuesSty[2] = getReleasePrintString(rs.getString("N271"), 5);
				}
		        
				addASection(	new int [] { 2073, 312, 313, 314 }, valuesSty);
		    
	    	} catch (Exception ex) {
	    		error.setError(ex, false);
	    	}
	    	return 0;
	    }

	    /**
	     * Liefert den Text; ist in der Spalte ein Name vorhanden, wird er in Klammern angehaengt
	     * 
	     * @param nr - Textnummer
	     * @param p_rs_2 - ResultSet mit den Namen
	     * @param p_col - Spaltenname
	     * @return Text
	     */
	    private String getName(int nr, ResultSet p_rs_2, String p_col) {
	    	String text = ReadIni.getText(nr);
	    	String name = "";
	    	try {
	    		name = p_rs_2.getString(p_col);
	    		if (name != null) {
	    			text = String.valueOf(ReadIni.getText(nr)) + " (" + name + ")";
	    		}
	    	} catch (SQLException ex) {
	    		FastSQL.testDatabaseLost(ex);
	    	}
	    	return text;
	    }
		    
	    /**
	     * Ausgeben von allen Abgaengen
	     * 
	     * @return 0
	     */
		    private int printSite_1_a()   {	    			
				try		    {
					allRows.add(new PrintRow(RowTyp.LINE));
			        // Richtung 1
			    	String[] valuesSty = new String [] { "---", "---", "---", "---" };
			
			        // Richtung 1 - Abgang
			        if (firmware >= 4.2 || firmware == 0){        	    	
			        	// Both direction sections need firmware 4.2 or 0.0; direction 1 decodes
			        	// with list 78, direction 2 with list 21.
			        	valuesSty[0] = getReleasePrintString(rs.getString("N201"), 78);
			        	valuesSty[1] = getReleasePrintString(rs.getString("N202"), 78);
			        	valuesSty[2] = getReleasePrintString(rs.getString("N203"), 78);
			        	valuesSty[3] = getReleasePrintString(rs.getString("N204"), 78);
			        }
					addASection(  new int [] { 1789, 1794, 1795, 1796, 1797 }, valuesSty);
			        
			        // ---------------------------------------------------------------------------------------
			        // Richtung 2
			        valuesSty = new String [] { "---", "---", "---", "---" };
			
			        // Richtung 2 - Abgang
			        if (firmware >= 4.2 || firmware == 0){        	    	
			        	valuesSty[0] = getReleasePrintString(rs.getString("N138"), 21);
			        	valuesSty[1] = getReleasePrintString(rs.getString("N139"), 21);
			        	valuesSty[2] = getReleasePrintString(rs.getString("N198"), 21);
			        	valuesSty[3] = getReleasePrintString(rs.getString("N199"), 21);
			        }
					addASection(  new int [] { 1788, 1790, 1791, 1792, 1793 }, valuesSty);
	
				} catch (Exception ex) {
					error.setError(ex, false);
	    		}
				return 0; 
			}
		    
		    /**
		     * Ausgeben von allen IO Modulen
		     * 
		     * @return 0
		     */
			private int printSite_2()  {
				try {
					allRows.add(new PrintRow(RowTyp.LINE));
					// Opened and released within this method; the later steps do not read it.
					rs_2 = sql.getResultSet(stmt, "SELECT * FROM " + "Paramname" + " WHERE Adresse =" + address);
					
					if (rs_2.next() == false){
						error.setError("printSite_2()- ResultSet Error", false);
					}
				
					Vector<String> col_1;
				
					col_1 = new Vector<String>();
					col_1.add(getName(2101, rs_2, "N249")); //Richtung: 1
					col_1.add(getName(2102, rs_2, "N250")); //Richtung: 2
					col_1.add(ReadIni.getText(2125)); //1StrQuitt
					col_1.add(ReadIni.getText(2126)); //1StrQuAusg
					col_1.add(ReadIni.getText(2127)); //2StrQuitt				
					col_1.add(ReadIni.getText(2128)); //2StrQuAusg
					
					col_1.add(getName(2105, rs_2, "N251")); //HupAusgR1
					col_1.add(getName(2106, rs_2, "N252"));// HupAusgR2
										
					col_1.add(ReadIni.getText(2109)); //GrErhschein
					col_1.add(ReadIni.getText(2110)); //GrErhQuitt	
					col_1.add(ReadIni.getText(2113)); //DirErhschein
					col_1.add(ReadIni.getText(2114)); //DirErhQuitt
					
					int[] textNumbers = new int[] {  	2101, 	2102, 	    2125, 	 2126, 	  2127, 	2128,
													2105, 	2106, 	   	2109,   2110,  2113, 2114  };
					
					String[] coloumsName = new String[] { "N249", "N250", 
														  "N275", "N276", "T275", "T276",
														  "N251", "N252",
														  "N253", "N254", "T253", "T254"};
					
					// Twelve-column module for section 2120.
					Vector<Vector<String>> cols = drawIoModul_2(rs_2, textNumbers, coloumsName);
					
					addASection(2120, cols);
					
					textNumbers = new int[] {  		4414, 	4415, 	4416, 	4417,    
													2107, 	2108, 	   	2111,   2112,  2115, 2116  };
					coloumsName = new String[] { "N122", "N123", "N124", "N125",
														  "N292", "N293",
														  "N294", "N295", "T294", "T295"};
					// Ten-column module for section 5436.
					cols = drawIoModul_3(rs_2, textNumbers, coloumsName);				
					addASection(5436, cols);
				
				    // ------------------------------------
					
					textNumbers = new int[] {  2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108,
										2109,  2110,  2111,  2112, 2113, 	2114, 2115, 2116  };
					
					coloumsName = new String[] { "N140", "N141", "N142", "N143", "N144",	"N145", "N146", "N147",
												"N172", "N173",	"N174", "N175",
												"T172", "T173",	"T174", "T175"};
					
					cols = drawIoModul(rs_2, textNumbers, coloumsName);
					addASection(2121, cols);
					
					coloumsName = new String[] { "N148", "N149", "N150", "N151", "N152", "N153", "N154", "N155",
											   	 "N176", "N177", "N178", "N179", 
											   	 "T176", "T177", "T178", "T179"};
					
					cols = drawIoModul(rs_2, textNumbers, coloumsName);
					addASection(2122, cols);
					
					coloumsName = new String[] { "N156", "N157", "N158", "N159", "N160", "N161", "N162", "N163",											   
											   "N180", "N181", "N182", "N183", 	
											   "T180", "T181", "T182", "T183"};
					
					cols = drawIoModul(rs_2, textNumbers, coloumsName);
					addASection(2123, cols);						
					
					// --------------------
					textNumbers = new int[] { 2101, 2102, 2103,	2104,  2105, 2106, 2107, 2108,
											  2109, 2110, 2111,	2112,  2113, 2114, 2115, 2116};
					
					coloumsName = new String[] { "N164",  "N165", "N166", "N167", "N168", "N169", "N170", "N171",
												 "N184", "N185", "N186", "N187", 												 
												 "T184", "T185", "T186", "T187" };
					
					cols = drawIoModul(rs_2, textNumbers, coloumsName);
					addASection( 2124, cols );

				}catch (Exception ex) {
					error.setError(ex, false);
				}
				
				//---------
				FastSQL.releaseResultSet(rs_2);		
				return 0;
			}		
			
			/**
			 * Erstellt die Titel- und Wertespalte fuer das IO Modul mit 12 Spalten
			 * 
			 * @param rs_2 - ResultSet mit den Namen
			 * @param texteNummern - Textnummern der Titel
			 * @param coloumsName - Spaltennamen
			 * @return Titel- und Wertespalte
			 * @throws SQLException
			 */
			private Vector<Vector<String>> drawIoModul_2(ResultSet rs_2, int[] texteNummern, String [] coloumsName) throws SQLException {				
				Vector<String> col_1 = new Vector<String>();
				Vector<String> col_2 = new Vector<String>();
				
				//Titel
				for (int i = 0; i < coloumsName.length; i++) {
					// Inserting at index i appends, because the vector grows by one each pass.
					col_1.add(i, getName(texteNummern[i], rs_2, coloumsName[i]));				
				}
				
				// Lists 77 and 78 for the direction pairs, 7 for the two coded pairs, and the T
				// texts raw.
				String[] values =   {	
						getReleasePrintString(rs.getString(coloumsName[0]), 77),
						getReleasePrintString(rs.getString(coloumsName[1]), 77),
						
						getReleasePrintString(rs.getString(coloumsName[2]), 7),
						getReleasePrintString(rs.getString(coloumsName[3]), 7),
						rs.getString(coloumsName[4]),
						rs.getString(coloumsName[5]),
						
						getReleasePrintString(rs.getString(coloumsName[6]), 78),
						getReleasePrintString(rs.getString(coloumsName[7]), 78),
						
						getReleasePrintString(rs.getString(coloumsName[8]), 7),
						getReleasePrintString(rs.getString(coloumsName[9]), 7),
						rs.getString(coloumsName[10]),
						rs.getString(coloumsName[11])
						
				};
				
				col_2 = strings2Vectror(values);
				
				Vector<Vector<String>> ret = new Vector<Vector<String>>();
				ret.add(col_1);
				ret.add(col_2);
				
				return ret;
			}			
			
			private Vector<Vector<String>> drawIoModul_3(ResultSet rs_2, int[] texteNummern, String [] coloumsName) throws SQLException {				
				Vector<String> col_1 = new Vector<String>();
				Vector<String> col_2 = new Vector<String>();
				
				//Titel
				for (int i = 0; i < coloumsName.length; i++) {
					col_1.add(i, getName(texteNummern[i], rs_2, coloumsName[i]));				
				}
								
				// Lists 77 for four columns, 78 and 7 for two each, then two raw T texts.
				String[] values =   {	
						getReleasePrintString(rs.getString(coloumsName[0]), 77),
						getReleasePrintString(rs.getString(coloumsName[1]), 77),
						
						getReleasePrintString(rs.getString(coloumsName[2]), 77), 
						getReleasePrintString(rs.getString(coloumsName[3]), 77), 

						getReleasePrintString(rs.getString(coloumsName[4]), 78),	
						getReleasePrintString(rs.getString(coloumsName[5]), 78),
						
						getReleasePrintString(rs.getString(coloumsName[6]), 7),
						getReleasePrintString(rs.getString(coloumsName[7]), 7),
						
						rs.getString(coloumsName[8]),
						rs.getString(coloumsName[9])
						
				};
				
				col_2 = strings2Vectror(values);
				
				Vector<Vector<String>> ret = new Vector<Vector<String>>();
				ret.add(col_1);
				ret.add(col_2);
				
				return ret;
			}
			
			/**
			 * Erstellt die Titel- und Wertespalte fuer ein IO Modul mit 16 Spalten
			 * 
			 * @param rs_2 - ResultSet mit den Namen
			 * @param textNumbers - Textnummern der Titel
			 * @param coloumsName - Spaltennamen
			 * @return Titel- und Wertespalte
			 * @throws SQLException
			 */
			private Vector<Vector<String>> drawIoModul(ResultSet rs_2, int [] textNumbers, String [] coloumsName) throws SQLException  {
				
				Vector<String> col_1 = new Vector<String>();
				Vector<String> col_2 = new Vector<String>();
				
				//Titel
				for (int i = 0; i < coloumsName.length; i++) {
					col_1.add(i, getName(textNumbers[i], rs_2, coloumsName[i]));				
				}
			
				
				// Lists 77, 78 and 7 for four columns each, then the four T texts raw.
				String[] values =   {	
					getReleasePrintString(rs.getString(coloumsName[0]), 77),
					getReleasePrintString(rs.getString(coloumsName[1]), 77),
								
					    getReleasePrintString(rs.getString(coloumsName[2]), 77),
					    getReleasePrintString(rs.getString(coloumsName[3]), 77),
					                                                                                	
					    getReleasePrintString(rs.getString(coloumsName[4]), 78),
					    getReleasePrintString(rs.getString(coloumsName[5]), 78),
						
						getReleasePrintString(rs.getString(coloumsName[6]), 78),
						getReleasePrintString(rs.getString(coloumsName[7]), 78),
								
						getReleasePrintString(rs.getString(coloumsName[8]), 7),
						getReleasePrintString(rs.getString(coloumsName[9]), 7),
						getReleasePrintString(rs.getString(coloumsName[10]), 7),
						getReleasePrintString(rs.getString(coloumsName[11]), 7),
						
						rs.getString(coloumsName[12]),
						rs.getString(coloumsName[13]),
						
						rs.getString(coloumsName[14]),
						rs.getString(coloumsName[15]),
					
				};
				
				col_2 = strings2Vectror(values);
				
				Vector<Vector<String>> ret = new Vector<Vector<String>>();
				ret.add(col_1);
				ret.add(col_2);
				
				return ret;
			}
			
			private Vector<String> strings2Vectror(String[] str) {
				Vector<String> vec= new Vector<String>();
				for (int i = 0; i < str.length; i++) {
					vec.add(str[i]);
				}
				
				return vec;
			}

        
        private int printSite_3(){
            try{
                // Fresh Parameter row; rs_2 was released by printSite_2().
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
                rs.next();
                allRows.add(new PrintRow(RowTyp.LINE));
                // Twenty-two slots and twenty-one labels; firmware-gated slots keep "---" before
                // 4.0.
                String[] col_2 = {"---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---"};
                col_2[0] = getReleasePrintString(rs.getString("N188"),78);
                col_2[1] = getReleasePrintString(rs.getString("N189"),78);
                col_2[2] = getReleasePrintString(rs.getString("N190"),21);
                if( firmware >= 4 || firmware == 0 ){
                    col_2[3] = getReleasePrintString(rs.getString("N262"),8);
                    col_2[4] = getReleasePrintString(rs.getString("N263"),8);
                    col_2[5] = getReleasePrintString(rs.getString("N264"),8);
                }
                col_2[6] = getReleasePrintString(rs.getString("N191"),78);
                col_2[7] = getReleasePrintString(rs.getString("N192"),78);
                col_2[8] = getReleasePrintString(rs.getString("N193"),78);
                col_2[9] = getReleasePrintString(rs.getString("N194"),8);
                col_2[10] = getReleasePrintString(rs.getString("N195"),8);
                col_2[11] = getReleasePrintString(rs.getString("N196"),8);
                col_2[12] = getReleasePrintString(rs.getString("N197"),8);
                if( firmware >= 4 || firmware == 0 ){
                    col_2[13] = getReleasePrintString(rs.getString("N265"),8);
                    col_2[14] = getReleasePrintString(rs.getString("N266"),8);
                    col_2[15] = getReleasePrintString(rs.getString("N267"),8);
                    col_2[16] = getReleasePrintString(rs.getString("N268"),8);
                    col_2[17] = getReleasePrintString(rs.getString("N255"),8);
                    col_2[18] = getReleasePrintString(rs.getString("N256"),8);
                    col_2[19] = getReleasePrintString(rs.getString("N257"),8);
                    col_2[20] = getReleasePrintString(rs.getString("N258"),8);
                }
                addASection(new int[]{2199,2200,2201,2202,2011,2012, 2013,2203,2204,2205,2206, 2207, 2208, 2209, 2014, 2015, 2016, 2017, 2018, 2019, 2020, 2021}, col_2); 
                col_2 = new String[] {"---","---","---"};
                if( firmware >= 4 || firmware == 0 ){
                    col_2[0] = getReleasePrintString(rs.getString("N259"),8);
                    col_2[1] = getReleasePrintString(rs.getString("N260"),8);
                    col_2[2] = getReleasePrintString(rs.getString("N261"),8);
                }
                addASection(new int[]{5248,2022,2023,2024}, col_2); 
                col_2 = new String[] {"---","---","---"};
                // N282 to N290 need firmware 4.3 or 0.0.
                if( firmware >= 4.3 || firmware == 0 ){
                    col_2[0] = getReleasePrintString(rs.getString("N282"),8);
                    col_2[1] = getReleasePrintString(rs.getString("N283"),8);
                    col_2[2] = getReleasePrintString(rs.getString("N284"),8);
                }
                addASection(new int[]{4140,2022,2023,2024}, col_2); 
                col_2 = new String[] {"---","---","---"};
                if( firmware >= 4.3 || firmware == 0 ){
                    col_2[0] = getReleasePrintString(rs.getString("N285"),8);
                    col_2[1] = getReleasePrintString(rs.getString("N286"),8);
                    col_2[2] = getReleasePrintString(rs.getString("N287"),8);
                }
                addASection(new int[]{4141,2022,2023,2024}, col_2); 
                col_2 = new String[] {"---","---","---"};
                if( firmware >= 4.3 || firmware == 0 ){
                    col_2[0] = getReleasePrintString(rs.getString("N288"),8);
                    col_2[1] = getReleasePrintString(rs.getString("N289"),8);
                    col_2[2] = getReleasePrintString(rs.getString("N290"),8);
                }
                addASection(new int[]{4142,2022,2023,2024}, col_2); 
                allRows.add(new PrintRow(RowTyp.LINE));
            }catch (Exception e) {
                error.setError(e, false);
            } 
            return 0;
        }
        
        private int printSite_4(){
            try{
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
                rs.next();
                // Five values decoded with list 24.
                addASection(new int[]{2259,2260,2261,2262,2263,2264},
                            new String[]{getReleasePrintString(rs.getString("N205"),24),
                                         getReleasePrintString(rs.getString("N206"),24),
                                         getReleasePrintString(rs.getString("N207"),24),
                                         getReleasePrintString(rs.getString("N208"),24),
                                         getReleasePrintString(rs.getString("N209"),24)});
                
                String[] col_2 = new String[] {"---","---","---"};
                col_2[0] = getReleasePrintString(rs.getString("N210"),24);
                col_2[1] = getReleasePrintString(rs.getString("N211"),24);
                col_2[2] = getReleasePrintString(rs.getString("N212"),24);
                addASection(new int[]{2265,2266,2267,2268}, col_2);
                addASection(new int[]{2269,2270}, new String[]{printExists(rs.getString("N200").equalsIgnoreCase("T"))});
                // Before firmware 4 the two rows show dashes.
                if( firmware >= 4 || firmware == 0 ) col_2 = new String[]{printExists(rs.getString("N274").equalsIgnoreCase("T")), DateTimeTool.getDateText(rs.getLong("H277"))};
                else col_2 = new String[]{"---","---"};
                addASection(new int[]{2271,1352,1354}, col_2);
                // rs points at the login row here and is queried again for the last section.
                rs = sql.getResultSet(stmt, " SELECT Passwort,User,Service FROM Ausweisdatei  WHERE Adresse = " + address);
                col_2 = new String[] {"","",""};
                int row = 0;
                if(rs.next()){
                    col_2[row++] = rs.getString("Passwort"); 
                    col_2[row++] = rs.getString("User"); 
                    col_2[row++] = rs.getString("Service");
                }
                addASection(new int[]{2255,2256,2257,2258}, col_2);
                
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter WHERE Adresse = " + address);
                rs.next();
                allRows.add(new PrintRow(RowTyp.LINE));
                
                // N213 and N214 decode with list 26, N215 and N216 with 24, L412 with 12.
                col_2 = new String[] {"---","---","---","---","---"};
                col_2[0] = getReleasePrintString(rs.getString("N213"),26);
                col_2[1] = getReleasePrintString(rs.getString("N214"),26);
                col_2[2] = getReleasePrintString(rs.getString("N215"),24);
                col_2[3] = getReleasePrintString(rs.getString("N216"),24);
                col_2[4] = getReleasePrintString(rs.getString("L412"),12);
                addASection(new int[]{2248,2249,2250,2251,2252,4322}, col_2);
            }catch (Exception e) {
                error.setError(e, false);
            } 
            return 0;
        }
        
	}
}
