package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.sql.DoorParameter;
import com.dalrato.tmssoft.tool.DateAndTime;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.text.html.HTMLDocument;

/**
 * Background job that writes the parameters of one door to "Print.html", then shows "DALRATO
 * TMS.htm" in a window and prints it through the printer dialog.
 */
public class ThreadData2Html extends ThreadWithListener
{

	private int[] addresses;

	/**
	 * Only the first element of p_addresses is used; an empty array makes run() throw before the
	 * HTML file is written.
	 */
	public ThreadData2Html(int[] p_addresses)
	{
		super();
		addresses = p_addresses;
	}

	/**
	 * Writes the document head and opens body and font. The opening table is written by
	 * schreibeSeitenKopf, and schreibeDateiFuss closes the table, font, body and html, so the
	 * three methods must be called in this order.
	 */
	public void schreibeDateiKopf(BufferedWriter bw, String newline) throws IOException
	{
		String header = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">" + " <html>" + "<head>"
				+ "<meta http-equiv=\"content-type\" content=\"text/html; charset=windows-1250\">" + " <title>Title</title> "
				+ " </head> " + " <body><font face=\"Helvetica, Arial\">";
		bw.write(newline);

		bw.write(header);
	}

	/**
	 * Writes the product heading, a table with date and time, and the opening row of the data
	 * table. The row stays open for the data that doorParameter.saveData writes after it.
	 */
	public void schreibeSeitenKopf(BufferedWriter bw, String newline) throws IOException
	{
		DateAndTime dT = new DateAndTime();

		String seitenKopf = "<h2>DALRATO TMS-Soft V5.0</h2>"

		+ "<font face=\"SansSerif, Plain\"><table>" + "     <th ></th>"
				+ "    <th ></th>" + "    <th >" + getText(2305) + dT.getStringDate() + "</th>" + "    <th >" + getText(2306)
				+ dT.getStringTime() + "</th>" + "</table> " + "<table width=100% cellspacing=0 border=1>"
				+ "  <tr align=center valign=top>" + "  <th >" + ReadIni.getText(2307) + "</th>" + "  <th >"
				+ ReadIni.getText(2308) + "</th>" + "  </tr>";

		bw.write(newline);
		bw.write(seitenKopf);
	}

	public void schreibeDateiFuss(BufferedWriter bw, String newline) throws IOException
	{
		bw.write("</table></font>" + "  </body>" + "</html>");
	}

	public String getText(int i)
	{
		return ReadIni.getText(i);
	}

	/**
	 * Editor pane that prints its own painted content, cut into slices of page height at a scale
	 * of 1:1.
	 */
	public class PrintableEditorPane extends JEditorPane implements Printable, Serializable
	{

		/**
		 * The page count comes from the pane's current size, so the pane must be laid out before
		 * printing. For example, a height of 1800 on a 700-high imageable area gives ceil(2.57) =
		 * 3 pages. Double buffering is switched off while printing and restored afterwards.
		 */
		public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
		{
			Graphics2D g2 = (Graphics2D) g;
			g2.setColor(Color.black);

			// turn double buffering off while printing
			RepaintManager currentManager = RepaintManager.currentManager(this);
			boolean wasDoubleBuffered = currentManager.isDoubleBufferingEnabled();
			currentManager.setDoubleBufferingEnabled(false);

			Dimension d = getSize();
			double panelWidth = d.width;
			double panelHeight = d.height;
			pf.getImageableWidth();
			double pageHeight = pf.getImageableHeight();
			double scale = 1.0;
			// With a height of 0 there are no pages, and the job stops at pageIndex 0.
			int totalNumPages = (int) Math.ceil(scale * panelHeight / pageHeight);

			// Make sure not printing empty pages
			if (pageIndex >= totalNumPages)
			{
				currentManager.setDoubleBufferingEnabled(wasDoubleBuffered);
				return Printable.NO_SUCH_PAGE;
			}

			// Shift Graphic to line up with beginning of print-imageable region
			g2.translate(pf.getImageableX(), pf.getImageableY());
			// Shift Graphic to line up with beginning of next page to print
			g2.translate(0f, -pageIndex * pageHeight);
			// Each page moves the drawing up by pageIndex page heights, so it shows the next
			// vertical slice of the same paint.
			g2.scale(scale, scale);

			try
			{
				paint(g2);
			}
			finally
			{
				currentManager.setDoubleBufferingEnabled(wasDoubleBuffered);
			}

			return Printable.PAGE_EXISTS;
		}

	} // PrintableEditorPane

	public void run()
	{
		// Throws if addresses is empty. This happens outside the try below, so that catch never
		// receives it.
		int address = addresses[0];
		DoorParameter doorParameter = new DoorParameter(address);

		String nameAusgabedatei = "Print";

		try
		{
			String newline = System.getProperty("line.separator");

			File ausgabedatei = new File(nameAusgabedatei + ".html");
			FileWriter fw = new FileWriter(ausgabedatei);
			BufferedWriter bw = new BufferedWriter(fw);
			try
			{
				schreibeDateiKopf(bw, newline);
				schreibeSeitenKopf(bw, newline);
				doorParameter.saveData(bw, newline);
				schreibeDateiFuss(bw, newline);
			}
			finally
			{
				// The writer is closed whether or not writing succeeded.
				bw.close();
			}
		}
		catch (ArrayIndexOutOfBoundsException aioobe)
		{
			// Usage text printed when the array index is out of range.
			System.out.println("Aufruf mit: java SchreibeDatei name");
			System.out.println("erzeugt eine Datei name.html");
		}
		catch (IOException ioe)
		{
			System.out.println("Habe gefangen: " + ioe);
		}

		final PrintableEditorPane jEditorPane = new PrintableEditorPane();

		jEditorPane.setEditable(false);
		jEditorPane.setContentType("text/html");
		// Preferred size in points, roughly A4 portrait.
		jEditorPane.setPreferredSize(new Dimension(594, 841)); // A4

		HTMLDocument document = new HTMLDocument();

		try
		{
			// The file displayed and printed is "DALRATO TMS.htm", not the "Print.html" written
			// above.
			File file = new File("DALRATO TMS.htm");
			String path = file.getAbsolutePath();
			String fnam = "file:///" + path;
			URL url = new URL(fnam);
			document.setBase(url);
			  jEditorPane.setPage(url);

			jEditorPane.getPage();
		    JFrame f = new JFrame();

	        f.addWindowListener(
		         new WindowAdapter()
		         {
		            // Closing the frame takes the default JFrame action, which hides the window.
		            // This listener does nothing.
		            public void windowClosing(WindowEvent e)
		            {
		            }
		         }
		      );
	        f.setSize(500, 400);
		    f.getContentPane().add(new JScrollPane(jEditorPane), BorderLayout.CENTER);
		    f.setVisible(true);  
		      
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setPrintable(jEditorPane);
			// Printing happens only when the user confirms the dialog, and printing runs on this
			// thread, not on the Swing event thread.
			boolean ok = job.printDialog();
			if (ok)
			{
			  job.print();
			}
		}
		catch (MalformedURLException e1)
		{
			e1.printStackTrace();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception ex)
		{
			System.out.println(ex);
		}
	}
}
