/*
 * Prints the table supplied by a PrintTableInterface on its own thread. run shows the page setup
 * and print dialogs, stores the chosen format back and starts the PrinterJob, which then calls
 * print once or more per page index. Each page gets a frame with its number, a header with date,
 * time, title and column names, then up to 59 rows. rowPointer carries the next row from page to
 * page, and FilePrintHelper records each page's first row so a page requested again draws the same
 * rows. lineCount is the vertical drawing position, reset for every page.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.tool.DateAndTime;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ThreadPrintTable extends ThreadEmpty implements Printable { 
	private Font bigFont = new Font("SansSerif", Font.PLAIN, 15); 
	private Font smallFont = new Font("SansSerif", Font.PLAIN, 6);
	private Font normalFont = new Font("SansSerif", Font.PLAIN, 9);
	/**
	 * Baseline y in points from the imageable origin; print resets it to 10 and each drawing step
	 * moves it down.
	 */
	private int lineCount;
	private int startPoint=5;
	/**
	 * Set by print before anything is drawn; drawHeader passes this field, not its own parameter,
	 * to drawIntersection.
	 */
	private Graphics2D g2;
	private JTable table;
	private String name;
	/**
	 * Index of the next table row to print; run resets it to 0 and print advances it row by row.
	 */
	private int rowPointer;
	private final static int MAX_ROW_TO_PAGE=59;
	private FilePrintHelper fph;
	private PrintTableInterface printTableInterface=null;
	
	public ThreadPrintTable(String name, PrintTableInterface printTableInterface){
		super(0, Thread.NORM_PRIORITY);
		this.name=name;
		fph = new FilePrintHelper();
		this.printTableInterface=printTableInterface;
		table = printTableInterface.getTable();
	}
	
    /**
     * Moves 8 points down, then rules a line across the imageable width, inset 1 point on each
     * side.
     */
    private void drawIntersection(Graphics2D g, PageFormat pf){
 		lineCount += 8;
 		double i = lineCount;
        g.draw(new Line2D.Double(1, i, pf.getImageableWidth() - 1, i));
	}
    
    /**
     * Frames the area from y=10 down to the imageable height and writes the page label p 15 points
     * below the bottom edge.
     */
    private void drawCropMarks(Graphics2D g, PageFormat pf, int p) {
 		double w = pf.getImageableWidth();
 		double h = pf.getImageableHeight();
        g.setFont(smallFont);

        g.draw(new Line2D.Double(0,  10, w, 10));
        g.draw(new Line2D.Double(0, 10, 0, h));
        g.draw(new Line2D.Double(w, 10, w, h));
        g.draw(new Line2D.Double(0, h, w, h));
        
        StringBuffer t = new StringBuffer(getText(54)+" "+p);
        g.drawString(t.toString(), (int)(w/2.0-10), (int)(h + 15));
    }
    
    /**
     * Starting at lineCount 10, the title and date sit at 22, the time at 34, the name at 52, a
     * rule at 60, the column names at 72 and a second rule at 80.
     */
    private void drawHeader(Graphics g, PageFormat pf) {
 		DateAndTime dT = new DateAndTime();
 		try {
	 		lineCount +=12;
	 		g.setFont(normalFont);
	 		g.drawString(getText(2300), startPoint, lineCount);
	 		g.drawString(getText(2305), startPoint+320, lineCount);
	 		g.drawString(":  "+dT.getStringDate(), startPoint+360, lineCount);
	 		lineCount +=12;
	 		g.drawString(getText(2306), startPoint+320, lineCount);
	 		g.drawString(":  "+dT.getStringTime(), startPoint+360, lineCount);
	 		
	 		lineCount +=18;
	 		g.setFont(bigFont);
	 		g.drawString(name, startPoint+150, lineCount);
	 		g.setFont(normalFont);
	 		drawIntersection(g2, pf);
	 		
	 		lineCount +=12;
			g.setFont(smallFont);

			int columns=table.getColumnCount();
			int drawPointer=startPoint;
			for (int i = 0; i < columns; i++) {
				String colName=table.getColumnName(i);
				TableColumn  tc=table.getColumnModel().getColumn(i);
				g.drawString(colName, drawPointer, lineCount);
				// Columns advance by half their on-screen width: widths 100 and 60 put names at x
				// 5, 55 and 85, the same steps the rows use.
				drawPointer+=tc.getWidth() / 2;
			}
			
	 		drawIntersection(g2, pf);
	 		
         }catch(Exception e) {
     		// Header errors are reported without ending the job, so the page is still printed.
     		error.setError(e, false);
     	}
    }

    
    /**
     * Keeps one Entry per page index holding that page's first row, -1 until set; createPage fills
     * every missing index up to the given page.
     */
    public class FilePrintHelper
    {
       	 Vector pageinfo = new Vector();

       	 class Entry
       	 {
       		 public int fileoffset;

       		public Entry() {
       			fileoffset = -1;
       		}
       	 }

       	public void createPage(int page) {
       		 for (int i = pageinfo.size(); i <= page; i++)
       		 {
       			 pageinfo.addElement(new Entry());
       		 }
       	 }

       	 public boolean knownPage(int page) {
       		 if (page < pageinfo.size())
       			 return true;
       		 return false;
       	 }

       	 public int getFileOffset(int page) {
       		 Entry entry = (Entry) pageinfo.elementAt(page);
       		 return entry.fileoffset;
       	 }

       	 public void setFileOffset(int page, int fileoffset) {
       		 Entry entry = (Entry) pageinfo.elementAt(page);
       		 entry.fileoffset = fileoffset;
       	 }

    }

    public int print(Graphics g, PageFormat pf, int page) throws PrinterException {
		lineCount = 10;
		g2 = (Graphics2D) g;
		g2.translate(pf.getImageableX(), pf.getImageableY());
		int rows=table.getRowCount();
		int ret=Printable.PAGE_EXISTS;
		// A page seen before restores its recorded first row, so drawing it again repeats the same
		// rows.
		if (fph.knownPage(page)) {
      		 rowPointer=fph.getFileOffset(page);
      	 }
      	 else
      	 {
      		 // A new page starts where the last drawn page stopped; once that is past the last
      		 // row, NO_SUCH_PAGE ends the job.
      		 int offset=rowPointer;
      		 if(rowPointer>=rows){
        		 ret=Printable.NO_SUCH_PAGE;
      			 
      		 } else {
	      		 fph.createPage(page);
	      		 fph.setFileOffset(page, offset);
      		 }
      	 }
		
		if(ret==Printable.PAGE_EXISTS) {
			
	        g2.setColor(Color.black);
	        drawCropMarks(g2, pf, page+1);
			drawHeader(g2,pf);
	    	g2.setFont(smallFont);
	
	    	TableModel tableModel=table.getModel();
	    	TableColumnModel tcm=table.getColumnModel();
	    	
	    	String string ="";
			int columns = table.getColumnCount();
	       	int drawPointer=startPoint;
	       // rows becomes the exclusive end index: with 130 rows, pages 0, 1 and 2 cover 0-58,
	       // 59-117 and 118-129, and page 3 starts at 130 and does not exist.
	       if (table.getRowCount()-rowPointer>MAX_ROW_TO_PAGE)
	           	rows=rowPointer+MAX_ROW_TO_PAGE;
	       else 
	          	rows=table.getRowCount();
	    	
		    for (int i = rowPointer; i < rows; i++) {
				lineCount += 10;
				for (int j = 0; j < columns; j++) {
					Object obj=tableModel.getValueAt(i, j);
					
					// Values that are neither String nor Integer (empty cells) print empty.
					if(obj instanceof String){
						string=(String) obj;
					} else if(obj instanceof Integer){
						string=((Integer)obj).toString();
					} else {
						string="";
					}
					g2.drawString(string, drawPointer, lineCount);
					TableColumn  tc=tcm.getColumn(j);
					drawPointer+=tc.getWidth() / 2;
				}
				// Advancing here is what lets the next new page begin after this one.
				rowPointer++;
				drawPointer=startPoint;
			}
		}
		return ret;
	}

    public void run(){
    	PrinterJob job = PrinterJob.getPrinterJob();
		PageFormat pageFormat=printTableInterface.getPageFormat();
		// With no stored format, the default page turned to reverse landscape is offered.
		if(pageFormat==null){
	    	pageFormat = job.defaultPage();
	    	pageFormat.setOrientation(PageFormat.REVERSE_LANDSCAPE);		
		}
    	
		pageFormat= job.pageDialog(pageFormat);
		// The format from the page dialog is stored so the next print starts from it.
		printTableInterface.setPageFormat(pageFormat);
		job.setPrintable(this, pageFormat);
		rowPointer=0;
		int rows=table.getRowCount();

		// An empty table or a cancelled print dialog prints nothing, but the counter and running
		// flag are still cleared.
		if(rows>0){
			if(job.printDialog()) {
				    try {
				    	job.print();
				    } catch (Exception e) {
				    	error.setError(e, true);
				    }
		    }
		}
		stopCounter();
		setRunning(false);
    }
    
}
