/*
 * Shows a log kept in protokoll.html under ReadIni.getMyDir() and fills it from error messages.
 * handleError, the ErrorMsgListener callback, appends each message to the file with line breaks
 * written as <br>. stateChanged rereads the file whenever the tab is selected, strips a few tags
 * and shows the result as plain text in the read-only openPane. The clear button empties both the
 * pane and the file, while insertUpdate, removeUpdate and save track and store edits through
 * saveButton. The file is opened anew for each read and write, so no stream stays open between
 * calls.
 */
package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.error.ErrorMsgEvent;
import com.dalrato.tmssoft.error.ErrorMsgListener;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.HeaderTextPanel;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.tool.DateAndTime;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;
import javax.swing.text.html.parser.ParserDelegator;

public class ViewMonitor extends JPanelExt implements ErrorMsgListener,DocumentListener,ChangeListener {
	private JPanel pMain;		// mPanel to dock components

	
	
	private MyTextPaneII textPane;
	

	
	private JEditorPane openPane;
	private JScrollPane sPane;


	private ErrorMessage error;
	private DateAndTime DT;
	private String eMessage;
	
	private TmsButton clearButton = null;
	private TmsButton saveButton  = null; 
	
	
	private final static String newline = "\n";

	// Variable declaration of fields
	private boolean initialized = false;
	
	// Variable declaration of fields
	private FileWriter fileWriter;
	private FileReader fileReader;
	
    private BufferedReader bufferedReader;
    private BufferedWriter bufferedWriter;

	private File logFile;

	
	// Constructor 
	public ViewMonitor(int idNummer) {
		super();
		// The component name is the fixed string "4"; idNummer is not used.
		setName(String.valueOf(0x04));
		init();
	}


	/**
	 * Creates an empty log file when none exists; an IOException is only printed, and readFile
	 * then prints its own failure and returns an empty buffer.
	 */
	private void createLogFile(){
		if(!logFile.exists()){
			//create the log file
			
			try {
				logFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	private void init(){
		
		// logFile must be set before createPane, which names the pane after the file.
		String logFileName = ReadIni.getMyDir() + "protokoll.html";
		
		logFile = new File(logFileName);
		createLogFile();
		
		// Set early so that stateChanged does not run init again.
		initialized = true;
		
		setLayout(new BorderLayout());

		pMain = this;
		DT = new DateAndTime();
 
		
		
		// Füge Edit-Panel in scrollPane
		
		createPane();
		
		sPane = new JScrollPane(openPane);
		
		JPanel buttonPanel = new JPanel();
		
		buttonPanel.setBackground(Defines.PANEL_BACKGROUND);
		
		
		clearButton = new TmsButton(1117);
		
		buttonPanel.add(clearButton);
		
		// Clears the shown text, then truncates the log file by opening it without append mode; a
		// failure in one step is printed and does not stop the other.
		clearButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				//clear TextPane
				Document doc = openPane.getDocument();
				
				try {
					doc.remove(0, doc.getLength());
				} catch (BadLocationException e1) {
					e1.printStackTrace();
				}
				
				//clear the file content
				try {
					FileWriter fw = new FileWriter(logFile, false);
					BufferedWriter bw = new BufferedWriter(fw);
					bw.write("");
					bw.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}	
				
			}
		});
		
		try {
			pMain.add(BorderLayout.NORTH, new HeaderTextPanel(20));
			pMain.add(BorderLayout.CENTER, sPane);
			pMain.add(BorderLayout.SOUTH, buttonPanel);
		} catch (Exception e) {
			error.setError(e, false);
		}
		
		

		// Registers this panel as listener on a new ErrorMessage, whose events arrive in
		// handleError.
		error = new ErrorMessage();
		error.addErrorListener(this);

	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		// Wird beim öffnen eines Tabs ausgeführt
		JTabbedPane tp = (JTabbedPane)e.getSource();
		
		// Acts only when the selected component of the source pane is a ViewMonitor; init runs
		// once, the file is recreated if it was deleted, and its whole content is reloaded on each
		// selection.
		if(tp.getSelectedIndex() >= 0)
			if(tp.getComponent(tp.getSelectedIndex()) instanceof ViewMonitor){
				if (!initialized)
					init();
				
			
				this.createLogFile();
				
				StringBuffer sb = this.readFile();
				
				// Strip the HTML markup for the plain text view
				String s = sb.toString();
				// readFile drops line breaks, so <br> is the only line marker left and turning it
				// into "\n" restores the lines; a header written by handleError ends in "\n", not
				// <br>, so "-- time   \n" followed by "msg<br>" shows as "-- time   msg" plus a
				// newline.
				s = s.toString().replaceAll("<html>", "");
				s = s.toString().replaceAll("<br>", "\n");
				s = s.toString().replaceAll("</html>", "");
				
				s = s.toString().replaceAll("<b>", "");
				s = s.toString().replaceAll("</b>", "");
				
				openPane.setText(s);
			}
	}
	
	/**
	 * Loads the log file into openPane through its file URL; URL and read failures are only
	 * printed.
	 */
	private void openPane() {

		URL OpenFileURL = null;
		try {
			OpenFileURL = logFile.toURI().toURL();

		} catch (MalformedURLException e) {

			e.printStackTrace();
		}

		   try {
			openPane.setPage(OpenFileURL);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * readLine strips line terminators and the lines are appended without a separator, so the file
	 * comes back as one string.
	 */
	private StringBuffer readFile(){
		 StringBuffer sb = new StringBuffer();
		try {

	    	BufferedReader bufferedReader = new BufferedReader(new FileReader(logFile));
	    	
	    	String line;
	    	while ((line = bufferedReader.readLine()) != null) {
	    		sb.append(line);
	    	  
	    	}
	
	    	bufferedReader.close();

		} catch (IOException e1) {
			e1.printStackTrace();

		}

		return sb;
	}

	private void createPane(){
			openPane = new JEditorPane();
			openPane.setEditable(false);
			
			openPane.setContentType("text/text");
			
			openPane.setName(logFile.getName());
			

			Font editofont2 = new Font("Monospaced", Font.PLAIN, 14);
			openPane.setFont(editofont2);
	}
	
	
	
	
	/**
	 * A JTextPane whose append adds plain text at the end of its document; the format argument and
	 * the attribute sets are not applied, and a BadLocationException is ignored.
	 */
	private class MyTextPane extends JTextPane {

		private final static int HEADER   		= 0;
		private final static int STANDART 	 	= 1;
		private SimpleAttributeSet[] attribute = null;
	
		public MyTextPane() {
			super();
			
			attribute = new SimpleAttributeSet[2];
			attribute[HEADER]   = new SimpleAttributeSet();
			attribute[STANDART] = new SimpleAttributeSet();
			
			this.setContentType("text/html");
		}

		
		

		public void append(String str, int format) {

			Document doc = getDocument();

			if (doc != null) {

				try {
					
					doc.insertString(doc.getLength(), str, null);

				} catch (BadLocationException e) {
				}
			}
		}
	}



	/**
	 * Class:  MyTextPaneII
	 * 
	 */
	private class MyTextPaneII extends JEditorPane {

		
		// Integer to specify text format
		private static final int HEADER			= 0;
		private static final int STANDART 		= 1;
		
		
		// Array of attributeset
		private SimpleAttributeSet[] attribute = null;
		
		
		private Document doc;
		
		/**
		 * Installs an HTMLEditorKit, adds style rules to that kit's style sheet and sets a
		 * document created by the same kit.
		 */
		public MyTextPaneII() {
			super();
			
			this.setEditable(false);
			
			HTMLEditorKit kit = new HTMLEditorKit();
			setEditorKit(kit);
			
			StyleSheet styleSheet = kit.getStyleSheet();
			styleSheet.addRule("body {color:#000; font-family:times; margin: 4px; }");
			styleSheet.addRule("h1 {color: blue;}");
			styleSheet.addRule("h2 {color: #ff0000;}");
			styleSheet.addRule("pre {font : 10px Monospace; color : black; background-color : #fafafa; }");

			// create a document and set it on the pane
			
			doc = kit.createDefaultDocument();
			setDocument(doc);
	
		}
			
	/**
	 * Rebuilds the whole HTML text on every call: the new string, with "\n" turned into <br>, is
	 * inserted just before "</body>" and the result replaces the pane's text.
	 */
	public void append(String str, int format) {

		
		StringBuffer sb = new StringBuffer(this.getText());
		
		int offset = sb.indexOf("</body>");
		
		str = str.replaceAll("\n", "<br>");
		
		sb.insert(offset, str);
		
		setText(sb.toString());
		
	}
	
	
		/**
		 * Parses logFile as HTML into a new HTMLDocument and installs it; an IOException keeps the
		 * old document, and the reader is closed in finally either way.
		 */
		public void doLoadCommand() 
		{
			FileReader reader = null;
			try {
				System.out.println("Loading");
				reader = new FileReader(logFile);
				HTMLEditorKit htmlKit = new HTMLEditorKit();
				HTMLDocument htmlDoc = (HTMLDocument)htmlKit.createDefaultDocument();
				HTMLEditorKit.Parser parser = new ParserDelegator();
				HTMLEditorKit.ParserCallback callback = htmlDoc.getReader(0);
				// The third argument makes the parser ignore a charset declared inside the file.
				parser.parse(reader, callback, true);
				
				setDocument(htmlDoc);
				System.out.println("Loaded");
		
			}
			catch (IOException exception) {
				System.out.println("Load oops");
				exception.printStackTrace();
			}
			
			finally 
			{
				if (reader != null) {
					try {
						reader.close();
					}
					catch (IOException e) {
					}
				}
			}
		}
	
	}

	/**
	 * Method:    handleError
	 * Appends the error message to the log file.
	 */
	@Override
	public void handleError(ErrorMsgEvent evt) {
		eMessage = evt.getErrorMessage();

		// A leading colon is removed before the message is written.
		if (eMessage.startsWith(":"))
			eMessage = eMessage.substring(1, eMessage.length());

		// The message "ResultSet is closed", in any letter case, is never logged.
		if(!eMessage.equalsIgnoreCase("ResultSet is closed")){
			try{


				boolean append = true;
				// The file is opened in append mode and closed again for each message.
				fileWriter = new FileWriter(logFile, append);

				// Write text
				bufferedWriter = new BufferedWriter(fileWriter);



				String text = "";

				// An optional header line, "-- " plus the current date and time, precedes the
				// message.
				if(evt.isHeaderOn()){
					text = "-- "+ DT.getStringDateTime()+ "   " ;
					text = text.replaceAll("\n", "<br>");
					text = text + "\n";

					bufferedWriter.write(text);
				}

				text = eMessage;

				// Newlines become <br> and </html> is removed; <html> stays in the file and is
				// stripped only when the file is shown.
				text = text.replaceAll("\n", "<br>");
				text = text.replaceAll("</html>", "");
				
				
				text = text + "<br>";


				// In debug mode the message is also printed, with the same tag stripping that
				// stateChanged applies.
				if(Defines.DEBUG){
					String s = text.toString();
					s = s.toString().replaceAll("<html>", "");
					s = s.toString().replaceAll("<br>", "\n");
					s = s.toString().replaceAll("</html>", "");
				
					s = s.toString().replaceAll("<b>", "");
					s = s.toString().replaceAll("</b>", "");
					
					Defines.debugPrintln(s);
				}

				bufferedWriter.append(text);
				bufferedWriter.flush();
				bufferedWriter.close();
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	
	@Override
	public void insertUpdate(DocumentEvent e) {
		// Marks the save button red while the shown text has changes that are not yet saved.
		saveButton.setRed(true);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		saveButton.setRed(true);
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		
	}
	
	/**
	 * Writes the whole pane text to "protokoll.html", resolved against the working directory, and
	 * resets the save button when it exists; a failure goes to ErrorMessage.
	 */
	public void save(){
		try {
			FileWriter fileWriter = new FileWriter("protokoll.html");
			String text = null;
			text = openPane.getText();
			fileWriter.write(text);
			fileWriter.close();
			if (saveButton != null)
				saveButton.setRed(false);
		} catch (Exception e) {
			error.setError(e, true);
			
		}
	}
	
}
