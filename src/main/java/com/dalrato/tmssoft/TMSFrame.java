/*
 * Main application window. run() builds the whole interface on its own thread: the login dialog
 * and Access rights first, then the menu items, a menu bar filtered by user rights, the
 * license-filtered tab pane and the status area. It then shows the window, asks the year question,
 * starts the autosave and year timers and restores the stored window geometry. Menu items are
 * created once in createMenuItems and only picked by right in createMenuBar, so that order must
 * hold. Leaving, from the menu or by closing the window, saves the parameter tab, notifies the
 * external program, stores window position and size through DbTool and ends the JVM. Nested
 * classes add a tabbed pane that refuses to leave unsaved Parameter or Admin tabs, a socket thread
 * that brings the window forward on a text command, and the two timer listeners.
 */
package com.dalrato.tmssoft;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.layout.StatusBar;
import com.dalrato.tmssoft.layout.tab.Tab;
import com.dalrato.tmssoft.layout.tab.Tabs;
import com.dalrato.tmssoft.panel.dialogs.AboutBox;
import com.dalrato.tmssoft.panel.dialogs.DelDatabase;
import com.dalrato.tmssoft.panel.dialogs.PassDialog;
import com.dalrato.tmssoft.panel.dialogs.PrintDialog;
import com.dalrato.tmssoft.panel.dialogs.PropertiesDialog;
import com.dalrato.tmssoft.panel.dialogs.TestDialog;
import com.dalrato.tmssoft.panel.dialogs.WaitBox;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tabs.ViewHistory;
import com.dalrato.tmssoft.tabs.ViewMonitor;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tabs.ViewTemplate;
import com.dalrato.tmssoft.tabs.ViewUser;
import com.dalrato.tmssoft.thread.TMSClientSocket;
import com.dalrato.tmssoft.thread.TmsTimer;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ProgressBar;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.ZM208Access;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

/**
 * Runnable so that all setup in run() can be started on its own thread; ActionListener receives
 * the door-status view's GoToVisualization command, and makeMenu also adds the frame as a listener
 * to every menu item.
 */
public class TMSFrame extends JFrame implements ActionListener ,Runnable{

	private static final long serialVersionUID = 1L;
	private JScrollPane jSP_databases;
	/**
	 * Created in run() with a one-minute period and started only after the window is visible; its
	 * listener decides on each tick whether a backup is due.
	 */
	private TmsTimer monAutosave=null;
	/**
	 * Fires once a day, so a running program asks the year question again after the year changes.
	 */
	private TmsTimer monChangeYear=null;

	private JList jL_databases; 
	private DefaultListModel listModel;
	private PassDialog pwDialog=null;
	public Thread t=null;
	private Runtime runtime;
	/**
	 * The process started by the extra toolbar button. The Exit menu destroys it, and
	 * notifyEndToCCSoft sends its end command only when it is set.
	 */
	private Process codic = null;
	/**
	 * Created lazily in createMenuBar, only when the extra application is configured.
	 * processWindowEvent stops it when the window is closing.
	 */
	private TmsServerSocket tmsServerSocket=null;
	private ErrorMessage error;
	private JPanel cPane;
	
//  --- Menu's
	private JMenuBar menuBar;
    //--- Project
    private JMenu mProj;
    private JButton buttonZUKO;
    private JMenuItem mProjPrint;
    private JMenuItem mProjExport;
    private JMenuItem mProperties;
    private JMenuItem mProjImport;
    private JMenuItem mLoginDB;
    private JMenu jMenuCreateDb;
	private JMenuItem jMenuDeleteDb;
	private JMenuItem jMenuTestTool;
	private JMenuItem jMenuExportUser;
	private JMenuItem jMenuImportUser;
	private JMenuItem jMenuCreateDefaults;
    private JMenuItem mProjExit;
    //--- Hilfe
    private JMenu mHlp;
    private JMenuItem mHlpBook;
    private JMenu mConfigTool;
    private JMenuItem mHlpAbout;
    //  --- Tabs
    public MyTabbedPane tabPane=null;
    public ViewDoorStatus doorViewStatus=null;
    public ViewCommunication viewCommunication=null;
    /**
     * The ReadIni texts are read during field initialisation, before the constructor body runs.
     */
    private String sDoorViewStatus=ReadIni.getText(151);
    public ViewParameter viewParameter=null;
    private String sViewParameter=ReadIni.getText(152);
     public ViewUser viewUser=null;
    private String sViewUser=ReadIni.getText(290);
    public ViewHistory viewHistory=null;
    private String sViewHistory=ReadIni.getText(498);
    public ViewMonitor viewMonitor;
    private ViewTemplate viewTemplate=null;
    private String sE=ReadIni.getText(20);
    private JPanel statusPanel=null;
    private StatusBar statusBar=null;
	private ProgressBar progressBar=null;
    private AboutBox aboutDialog=null;
    private PrintDialog printDialog=null;
    private DbTool dbTool=null;
	/**
	 * Kept so the anonymous listeners can pass the frame as the owner of the dialogs they open.
	 */
	private JFrame tmsFrame=this;
	private String codicApplication;
	private Access access; 
	/**
	 * Wraps tabPane with license and access filtering; it is built in createTabPane and rebuilt by
	 * setAccess.
	 */
	private Tabs tabsParam;
	
	/**
	 * Only names the window and enables window events, so processWindowEvent is called even
	 * without registered listeners; the interface itself is built later in run().
	 */
	public TMSFrame(){
		setName("TMSFrame");
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
	
  /**
   * Initialize the look and feel.
   */
    public final void initializeLookAndFeel() {
    	
    	// Sets the class loader Swing uses for look-and-feel classes; the defaults table gets this
    	// class's loader so that UI delegates resolve from the application's class path.
    	UIManager.put("ClassLoader", UIManager.class.getClassLoader());
    	UIManager.getLookAndFeelDefaults().put("ClassLoader", getClass().getClassLoader());		
	}	
  
	/**
	 * The order of steps matters here. The login dialog comes before Access is created, Access
	 * before the menu bar and the tabs that read rights, and createMenuItems before createMenuBar,
	 * which only selects the items it built.
	 */
	@Override
	public void run() {
		
		// 1000*60 = 60000 ms, one minute per tick.
		monAutosave = new TmsTimer(1000*60,new monAutosaveListener(),"Timer Autosave");
		// 24*60*60*1000 = 86400000 ms, one day per tick.
		monChangeYear = new TmsTimer(24*60*60*1000,new monChangeYearListener(),"Timer monChangeYear");

		  tmsFrame=this;
		  dbTool=new DbTool();
		 
		  error=new ErrorMessage();
		  
		  tabPane=new MyTabbedPane();
	
		  progressBar=new ProgressBar();

		  statusPanel = new JPanel(new GridLayout(1, 2));
	
		  statusBar = new StatusBar ("Copyright examplevendor GmbH ");

		  (new Thread(statusBar,"StatusBar")).start();
		  
		  // Dialogs that use JOptionPane.getRootFrame(), such as the year question and the
		  // config-tool messages, are owned by this frame from here on.
		  JOptionPane.setRootFrame(tmsFrame);
		
		// Get content pane
		cPane=(JPanel)getContentPane();
		cPane.setLayout(new BorderLayout());
	
		setTitle(Defines.getSoftwareVersion());
		
		// Shown before Access and the menus are built, since those read the logged-in user's
		// rights.
		pwDialog=new PassDialog(tmsFrame);
		pwDialog.setVisible(true);
	
		access=new Access();
		
		new ZM208Access().load();
		
		createMenuItems();
	
		//  --- Diese Klasse instanzieren aber nicht anzeigen, unsichtbar
		WaitBox waitBox = new WaitBox();
		//  --- Waitbox anzeigen
		waitBox.setVisible(true);

		String name=Defines.getSoftwareVersion();

		// The final title joins the version, the user, the database server and the database name
		// from the ini file.
		setTitle(name  + "      " + ReadIni.getText(295)+ ": " + ReadIni.getUser() + "      " + ReadIni.getText(274) + ": " + ReadIni.getEntryIni("dbServer") + " : "+ ReadIni.getEntryIni("db"));
		/* Main-Menu */
		createMenuBar();
		// -- Tabs holen und einfügen --> erfordert DB-Connect
		createTabPane();

		// statusPanel uses a 1x2 GridLayout, which ignores the BorderLayout constraints. The three
		// components fill cells in the order they are added, and GridLayout widens to three
		// columns because the row count is fixed at 1.
		statusPanel.add (statusBar, BorderLayout.NORTH);
		statusPanel.add(ProgressBar.getLabel(), BorderLayout.SOUTH);
		statusPanel.add (progressBar, BorderLayout.SOUTH);

		//  --- Menü dem Hauptfenster zuweisen
		setJMenuBar(menuBar);

		// createTabPane already added this component to the frame. Adding it again with CENTER
		// keeps one instance, now placed in the centre of the BorderLayout.
		cPane.add(tabsParam.getComponent(), BorderLayout.CENTER);
		cPane.add(statusPanel, BorderLayout.SOUTH);

		// The periodic door status refresh starts only now, after the tabs exist.
		ViewDoorStatus.startUpdateStatus();
     
      setVisible(true);

      waitBox.setVisible(false);
      //  --- Am genutzten Speicherplatz bereinigen der WaitBox
      waitBox = null;
 
		//Abrage wegen neuem Jahr
		showYearChange();
        // AutoBackup Timer Starten
		monAutosave.startTimer();
		// Überprüfen ob neues Jahr erreicht ist 
		monChangeYear.startTimer();
	        // TMS positionieren und größen anpassen 
		updatePosition(this);
		// Testtool starten
		if (ReadIni.getEntryIni("onSoftwareStart").contains("1")){
			// Any value containing the digit 1 starts the test process, e.g. "1" or "10", but "0"
			// does not.
			PropertiesDialog.startTestProcess("cmd /C ");
		}
	}
	
	/**
	 * Abfrage ob mit aktuellen Jahr
	 */
	private void showYearChange()
	{
		// Compares the calendar year with the HolydayYear ini entry and asks on a mismatch. Only a
		// ticked checkbox stores the current year, which silences the question until the year
		// changes again. The button the user pressed is not evaluated.
		Calendar clalendar;
		clalendar = Calendar.getInstance();
		String year="2000";
		 try
		   {
			 year = Integer.toString(clalendar.get(Calendar.YEAR)); 
		   }
		   catch (NumberFormatException e) 
		   {
			   error.setLog( "NumberFormatException: ViewDoorStatus.showYearChange()");
		   }   
		// The result is dereferenced below, so the HolydayYear entry must return a non-null
		// string.
		String isYear= ReadIni.getEntryIni("HolydayYear"); 

		    		 if (!isYear.equals(year)){
		    	    	// create JCheckBox  
		    	    	Object[] message = new Object[2];
		    	    	message[0] = ReadIni.getText(1386);
		    	    	JCheckBox box = new JCheckBox(ReadIni.getText(1382));
		    	    	message[1] = box;
		    	    	Object[] options = { ReadIni.getText(6),ReadIni.getText(1016) };
		    	    	JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
		    	    	                             message,
		    	    	                             ReadIni.getText(101),
		    	    	                             JOptionPane.YES_NO_OPTION,
		    	    	                             JOptionPane.WARNING_MESSAGE,
		    	    	                             null, options, options[0]);
		    	    	// An unticked box leaves the ini unchanged, so the question returns on the
		    	    	// next start or on the next daily timer tick.
		    	    	boolean noMoreMessage =  box.isSelected();
		    	    	if ( noMoreMessage )
		    	    	{   // Flag setzen und nicht wieder anzeigen.
		    	    		ReadIni.setEntryIni("HolydayYear", year);//"Merkjahr"
		    	    		ReadIni.writeIni();
		     } }
	}

	
	/**
	 * TMS positionieren und in seiner Größe neu anpassen
	 * @param frame
	 */
	private void updatePosition(TMSFrame frame)
	{	// Größe und Position aus der DB holen
		// Each stored value is applied only when DbTool returns one. Without stored values the
		// frame keeps the size and location it already has.
		Dimension frameSize=DbTool.getFrameSize();
		boolean Maximized =DbTool.getMaximized();
		Point frameLocation=DbTool.getFrameLocation();
	
		if (frameLocation!=null)
			frame.setLocation(frameLocation);	
		if (frameSize!=null)
			frame.setSize(frameSize);
		// Maximizing comes after setSize, so the stored size stays the window's normal bounds when
		// it is restored.
		if (Maximized==true){
			setExtendedState(MAXIMIZED_BOTH);
		}
	}
	  
  // Print-Dialog starten
  public void filePrint_actionPerformed(){
	  	// The field is cleared right after setVisible, so each call builds a new dialog.
	  	if (printDialog==null)
	    	printDialog = new PrintDialog(this);
	    
	    printDialog.setVisible(true);
	    printDialog=null;
  }

  // Programm beenden
  public void fileExit_actionPerformed(){
	  
	  // With AutoEnd equal to 0 the user must confirm. Any answer other than the first button
	  // (index 0), including closing the dialog (-1), cancels the exit. Any other AutoEnd value
	  // exits without asking.
	  if(ReadIni.getEntryIni("AutoEnd").equalsIgnoreCase("0"))
	    {
	    Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
	    int answer = JOptionPane.showOptionDialog(JOptionPane.getFrameForComponent(this),
	    		ReadIni.getText(4000),
	    		ReadIni.getText(291),
	      JOptionPane.YES_NO_OPTION,
	      JOptionPane.QUESTION_MESSAGE,
	      null, options, options[1]);

	    if (answer != 0)
	      {
	      return;
	      }
	    }
	  
	  // Shutdown order: save the parameter tab, notify the external program, store the window
	  // geometry, optionally stop the gateway, then end the JVM. viewParameter is always non-null
	  // here because createTabPane creates it without a license check.
	  viewParameter.save();	// Abspeichern auslösen
	  
      notifyEndToCCSoft();
      savePositionDimension();
	  if (DbTool.isTmsPcGatToEnd())	  
		  Tools.stopTmsPcGateway();
	  
      System.exit(0);
  }

  public JScrollPane getJSP_databases(){
	  return jSP_databases;
  }
  
  /**
   * The About dialog is created once and reused on every later call.
   */
  public void helpAbout_actionPerformed(){
    // --- Dialog anzeigen
	  if (aboutDialog==null)
		  aboutDialog = new AboutBox();
	    
    aboutDialog.setVisible (true);
  }
  /*
   * ConfigurationTool 
   */
  public void startConfigTool_actionPerformed(MouseEvent E){
	  // Starts an external configuration tool. It needs both the jar and a Start.bat in the tool
	  // folder, uses the second line of Start.bat as the command and appends the user, password,
	  // server and database, each replaced by XXX when missing.
	  try 
		{
		  String Path=ReadIni.getEntryIni("ConfigToolPath");
		  // A missing or empty ini entry, or the literal XXXX, falls back to
		  // Defines.ConfiguratorPath. File names are appended directly, so the path must end with
		  // a separator.
		  if (Path==null||Path.equals("")||Path.equals("XXXX"))
		  {
		    Path =Defines.ConfiguratorPath;
		   }

		  File fjar = new File(Path + "SCUKonfigurator.jar"); 
		 
		   if (fjar.exists()) 
			{			 
			  File f = new File(Path + "Start.bat");
			  	 if (f.exists()){
		    	String User=  ReadIni.getUser();
		    	String PWD=   ReadIni.getPassword();
		    	String DB=  ReadIni.getDb();
		    	String Server= ReadIni.getLastDbServer();	
		    		
		    	if (User==null  || User.length()<=0) 
		    			 User= "XXX";
		    	
		    	if (PWD==null   || PWD.length() <=0)
		    		     PWD= "XXX";
		    	
		    	if (DB==null    || DB.length()  <=0)
		    		     DB= "XXX";
		    	
		     if (Server!=null && Server.length()>0)
		      {
			     // Slashes are stripped, e.g. //dbhost/ becomes dbhost; a server made only of
			     // slashes becomes XXX.
			     Server=Server.replace("/", "");
			     if (Server==null || Server.length() <=0 )
			    	 Server="XXX";
		      }
		    else
			    Server="XXX";
		   	
		    BufferedReader br = new BufferedReader(new FileReader(f.getAbsoluteFile()));
		    ArrayList<String> startfile= new ArrayList<String>();
			try {
			    String line = br.readLine();
				   while (line != null) 
			           {
						   startfile.add(line);
					       line = br.readLine();
			            }
			} finally {
			    br.close();
		    }

			// Takes the second line of Start.bat as the command; a file with fewer than two lines
			// throws IndexOutOfBoundsException, which the outer catch prints and shows.
			String cmd = startfile.get(1);
			// %JAVA_HOME% is replaced by a fixed JRE folder, not by the environment variable's
			// value.
			cmd = cmd.replace("%JAVA_HOME%", "C:\\ProgramData\\examplevendor\\Java\\jre8\\bin"); 

			// Arguments follow in the order user, password, server, database, separated by single
			// spaces. A value that contains a space is split by cmd into two arguments.
			cmd = cmd + " "+ User + " "+ PWD + " "+ Server+ " "+ DB;
				 
			// Runs through cmd /c with the tool folder as working directory, found by removing the
			// jar name from its absolute path. The method returns without waiting for the process.
			Runtime.getRuntime().exec("cmd /c "+cmd,null,new File(fjar.getAbsolutePath().replace("SCUKonfigurator.jar","")));				 
			return;
		    	}
			else 
			{	  
				// A missing Start.bat and a missing jar show the same message.
				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9328),ReadIni.getText(8753),
				JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		else 
		{
			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
					ReadIni.getText(9328),ReadIni.getText(8753),
					JOptionPane.INFORMATION_MESSAGE);	  
		    return;
		}
	} catch (Exception e1) 
		{			
			e1.printStackTrace();
			// Errors from file reading, the index lookup or exec end up here and are reported
			// through ErrorMessage.
			error.setError(e1, true);
		}
	 } 

			
  /**
   * Picks a PDF manual by language. The ini language is used, or, when it is null, XXXXX or
   * system, the default locale's country: DE gives de; GB, UK or US give gb; ES gives es; any
   * other country gives gb. For example, country AT opens Manual_GB.pdf.
   */
  public void hlpBook_actionPerformed(ActionEvent e){
	  try {
		  Properties p = System.getProperties();
		  String s = p.getProperty("myFolder");
		  
		  // Programm Doku
		  String key = "language";
		  String LanguageiD = ReadIni.getEntryIni(key);
		  String Manual = "";
		  // Wenn kein Sprachschlüssel in der INI steht nimm System Sprache
		  if (LanguageiD == null || LanguageiD.equals("XXXXX") || LanguageiD.equals("system")) {
		   Locale curentlocale = Locale.getDefault();
		   if (curentlocale.getCountry().equals("DE")== true) {
		    LanguageiD = "de";
		   } else if (curentlocale.getCountry().equals("GB") == true || curentlocale.getCountry().equals("UK") == true || curentlocale.getCountry().equals("US") == true) {
		    LanguageiD = "gb";
		   } else if (curentlocale.getCountry().equals("ES") == true) {
		    LanguageiD = "es";
		   } else {
		    LanguageiD = "gb";
		   }
		  }
		  // The comparison is case-insensitive, so an ini value of DE opens Manual_DE.pdf. Any
		  // value other than gb, de or es falls back to the GB manual.
		  if (LanguageiD.toLowerCase().equals("gb") == true) {
		   Manual = "Manual_GB.pdf";
		  } else if (LanguageiD.toLowerCase().equals("de") == true) {
		   Manual = "Manual_DE.pdf";
		  } else if (LanguageiD.toLowerCase().equals("es") == true) {
		   Manual = "Manual_ES.pdf";
		  } else {
		   Manual = "Manual_GB.pdf";
		  }
		  // myFolder is a JVM system property; if it is unset the path is relative to the working
		  // folder.
		  File f = new File(s, "Help" + File.separator + Manual);
		  // Desktop.open hands the file to the system's default viewer. A missing file throws, and
		  // the exception is only printed.
		  Desktop.getDesktop().open(f);
		 } catch (Exception e1) {
		  e1.printStackTrace();
		 }
}
   	
    /**
     * Same language choice as hlpBook_actionPerformed, but it opens an HTML manual under WebHelp
     * in a folder named after the language.
     */
    public void webHelp_actionPerformed(ActionEvent e) {
    	try {
    		Properties p = System.getProperties();
			String s = p.getProperty("myFolder");
			
			//Web Doku
			String key = "language";
			String LanguageiD = ReadIni.getEntryIni(key);

    		if (LanguageiD == null || LanguageiD.equals("XXXXX") || LanguageiD.equals("system")) {
                Locale curentlocale = Locale.getDefault();
                if (curentlocale.getCountry().equals("DE") == true) {
                    LanguageiD = "de";
                } else if (curentlocale.getCountry().equals("GB") == true || curentlocale.getCountry().equals("UK") == true || curentlocale.getCountry().equals("US") == true) {
                    LanguageiD = "gb";
                } else if (curentlocale.getCountry().equals("ES") == true) {
                    LanguageiD = "es";
                } else {
                    LanguageiD = "gb";
                }
            }
			
			// Unknown languages become gb. A known language keeps its ini spelling, because only
			// the comparison is lowercased.
			if (LanguageiD.toLowerCase().equals("gb") != true && LanguageiD.toLowerCase().equals("de") != true && LanguageiD.toLowerCase().equals("es") != true) {
                LanguageiD = "gb"; 
            }

			// The path uses backslashes and the ini spelling, e.g. language DE gives
			// myFolder\WebHelp\DE\Manual.html.
			File f = new File(s + "\\WebHelp\\" +LanguageiD+"\\Manual.html");
			Desktop.getDesktop().open(f);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
    	
    }
    
  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e)
    {
    // Only WINDOW_CLOSING is handled, and super.processWindowEvent is not called. The default
    // close operation therefore never runs, and the window stays open when the exit question is
    // cancelled.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      {
      // stopServer runs before the exit question, whatever the answer turns out to be.
      if (tmsServerSocket !=null)
    	  tmsServerSocket.stopServer();
      fileExit_actionPerformed();
      }
    }

  //Wechsel zur Visualisierung
  public void actionPerformed(ActionEvent e)
    {
    // Selecting tab 0 goes through MyTabbedPane.setSelectedIndex, so an unsaved Parameter or Admin
    // tab can still veto the switch.
    if (e.getActionCommand().equals("GoToVisualization"))
      {
      tabPane.setSelectedIndex(0);
      }
    }

  /**
   * Erzeugt ein JMenu
   * @param textNummer Nummer des Textes laut ReadIni Class
   * @param iconUrl
   */
  private JMenu createMenu(int textNummer, String iconUrl){
    //--- Menu erzeugen
	String[] strings = ReadIni.getTextMnemonic(textNummer);  
    // strings[0] is the caption and strings[1] the optional mnemonic, of which only the first
    // character is used.
    JMenu item = new JMenu(strings[0]);
    if (strings[1] != null)
      item.setMnemonic(strings[1].charAt(0));

    //--- Bild wenn angegeben
    if (iconUrl != null){
      // The icon path is resolved on the system class path.
      ImageIcon icon = new ImageIcon (ClassLoader.getSystemResource(iconUrl));
      item.setIcon(icon);
    }
    
    return item;
  }
  
  /**
   * Erzeugt ein JMenu
   * @param textNummer Nummer des Textes laut ReadIni Class
   * @param iconUrl
   */
  private JMenu createMenu(int textNummer, ImageIcon iconUrl){
    //--- Menu erzeugen
	String[] strings = ReadIni.getTextMnemonic(textNummer);  
    JMenu item = new JMenu(strings[0]);
    if (strings[1] != null)
      item.setMnemonic(strings[1].charAt(0));

    //--- Bild wenn angegeben
    if (iconUrl != null){
      item.setIcon(iconUrl);
    }
    return item;
  }

  /**
   * Diese Methode baut die gewünschten MenuItems 
   */
  private void createMenuItems(){

	  // The extra button is built only when Defines.CODIC_ON is set and CodicApplication is
	  // neither NO nor XXXXX (case-insensitive). createMenuBar repeats the same test before adding
	  // buttonZUKO, so the two tests must stay in step.
	  if(Defines.CODIC_ON){
		  codicApplication = ReadIni.getEntryIni("CodicApplication");
		  if (!codicApplication.equalsIgnoreCase("NO")&&!codicApplication.equalsIgnoreCase("XXXXX")){
			  String[] strings =  ReadIni.getTextMnemonic(1072);
			  buttonZUKO = new JButton(strings[0]);
			  // Unlike createMenu, this dereferences the mnemonic, so text 1072 must supply one.
			  buttonZUKO.setMnemonic(strings[1].charAt(0));
			  buttonZUKO.addActionListener(new ActionListener() {
				  public void actionPerformed(ActionEvent e) {
				  	try{
				  		String database=ReadIni.getEntryIni("db");
				  		String user=ReadIni.getUser();
				  		String passwort=ReadIni.getPassword();
				  		runtime = Runtime.getRuntime();
				  		// Runtime.exec(String) splits this single string on whitespace, so the
				  		// application path must not contain spaces. The started process is kept in
				  		// codic.
				  		String command = codicApplication+" "+database+" "+user+" "+passwort;
				  		codic = runtime.exec(command);
				  	}
					catch (Exception exception) 
					{ 
						error.setError( exception, true);
					}
				  }
				});
		  } 
	  }

	  /* Project Menu */
	
	  String noIcon = null;
	  mProj = createMenu (85, noIcon);
	  mConfigTool= createMenu (9326, noIcon);
	  mProjPrint = createMenuItem(91,"bilder/drucker24x24.png");
	  mProjPrint.addActionListener (new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
	    	filePrint_actionPerformed();}
	  });
	  // Typing a name and pressing Enter creates a database with that name; the field starts with
	  // the prefix TMS_DB_.
	  JTextField jTextField_DbName = new JTextField ("TMS_DB_",16);
	  jTextField_DbName.setToolTipText(ReadIni.getText(1047));
	  jTextField_DbName.setName("textFeld");
	  jTextField_DbName.addActionListener(new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			  JTextField jTextField = (JTextField) e.getSource();
			    String dbName = jTextField.getText();
			    // Status updates are paused while the database is created and resumed afterwards.
			    ViewDoorStatus.stopUpdateStatus();
			    dbTool.createDatabase(dbName);
				ViewDoorStatus.startUpdateStatus();	
		  }
	  });
	  jMenuCreateDb=createMenu(1046, Defines.NEW_24);
	  jMenuCreateDb.add(jTextField_DbName);

	  // The same model backs jL_databases and is refilled by updateDatabaseList.
	  listModel = new DefaultListModel();
	  jL_databases = new JList(listModel);
	  jL_databases.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	
	  jSP_databases = new JScrollPane(jL_databases);
		 
	  jMenuDeleteDb= createMenuItem(1052, "bilder/del24x24.png");
	  jMenuDeleteDb.addActionListener(new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
				updateDatabaseList();
				// The list is refreshed first, so the delete dialog shows the current databases.
				DelDatabase deleteDialog = new DelDatabase(tmsFrame);
				deleteDialog.setVisible(true);
				}
	  });
	  jMenuTestTool = createMenuItem (9348, "bilder/comp.png");
	  jMenuTestTool.addActionListener(new ActionListener(){
		  public void actionPerformed(ActionEvent e) {
			  
			  TestDialog testDialog = new TestDialog();	
				testDialog.setVisible(true);
				testDialog=null;
		  }
	  });
	  jMenuExportUser =  createMenuItem (9336, "bilder/exp24x24.gif");
	  jMenuExportUser.addActionListener(new ActionListener(){
		  public void actionPerformed(ActionEvent e) {

			  dbTool.exportUserDatabase();
				
		  }
	  });
	  jMenuImportUser =  createMenuItem (9337, "bilder/imp24x24.gif");
	  jMenuImportUser.addActionListener(new ActionListener(){
		  public void actionPerformed(ActionEvent e) {

			  dbTool.importUserDatabase();
				
		  }
	  });
	  jMenuCreateDefaults=createMenuItem (5966, Defines.NEW_24);
	  jMenuCreateDefaults.addActionListener(new ActionListener(){
		  public void actionPerformed(ActionEvent e) {
			 dbTool.createDefaults(ReadIni.getDb());
		  }
	  });
	  // A double-click or the Enter key drops the selected database.
	  jL_databases.addMouseListener(new MouseAdapter() {
	      public void mouseClicked(MouseEvent e) {
	          if (e.getClickCount() == 2) { dropDatabase(); }
	      }
	    });
	  jL_databases.addKeyListener(new KeyAdapter() {
	        public void keyReleased(KeyEvent e) {
	            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	            	dropDatabase();
	            }
	        }
	    });

	  mProjExport = createMenuItem (235, "bilder/exp24x24.gif");
	  mProjExport.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {dbTool.exportDatabase();}
	  });
	  mProperties = createMenuItem (233, "bilder/fol24x24.gif");
	  mProperties.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
	    	PropertiesDialog propertiesDialog = new PropertiesDialog(tmsFrame);
	    	propertiesDialog.setVisible(true);
	    	propertiesDialog=null;
	    	}});
	  mProjImport = createMenuItem (234, "bilder/imp24x24.gif");
	  mProjImport.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
	    	// The status refresh is stopped here and not restarted by this handler.
	    	ViewDoorStatus.stopUpdateStatus();
			dbTool.importDatabase();
	      }
	    });

	  noIcon = null;
	  mLoginDB = createMenuItem (1116, noIcon);
	  mLoginDB.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {dbTool.loginDB();}});
	  mProjExit = createMenuItem (94, "bilder/beenden24x24.gif");
	  mProjExit.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
	    	// The external process is destroyed only on this menu path; closing the window goes
	    	// directly to fileExit_actionPerformed.
	    	if (codic !=null){
	    		codic.destroy();
	    	}
	    	fileExit_actionPerformed();}});

	  noIcon = null;
	  mConfigTool= createMenu(9326, noIcon);
	  mConfigTool.addMouseListener(new MouseAdapter() {
		  public void mouseClicked(MouseEvent evt) {
          startConfigTool_actionPerformed(evt);}
	  });
	  noIcon = null;
	 mHlp = createMenu (136, noIcon);
	  mHlpBook = createMenuItem (139, Defines.HELP_24);
	  mHlpBook.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	hlpBook_actionPerformed(e);      	
		      }   });
	  mHlpAbout = createMenuItem (3, Defines.ICON_24);	  	    
	  mHlpAbout.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) 
	    { 
	      helpAbout_actionPerformed(); 
	    } 
  });
  }//-- createMenuItems --Ende

  /**
   * löscht ausgewählte Datenbank 
   */
  public void dropDatabase() {
	// The list is refreshed only when DbTool reports that the drop succeeded.
	boolean ret=dbTool.dropDatabase((String)jL_databases.getSelectedValue());
	if (ret)
	  updateDatabaseList();
  }
  /**
   * aktualisiert Datenbankliste
   */
  public void updateDatabaseList() {
    // Clears the model and refills it in the order DbTool returns the database names.
    listModel.removeAllElements();
    Object[] databases = DbTool.getDatabasesForDelete();
    for (int i = 0; i < databases.length; i++) {
      listModel.addElement(databases[i]);
    }
  }

  /**
   * Erstellt die Tabs
   */
  private void createTabPane()
  {
	  // Seven slots, 0 to 6, and each view gets its slot number. Views behind a standard-license
	  // check stay null when the check fails, but a Tab is still registered for every slot, and
	  // all of them get the basic license.
	  tabsParam= new Tabs(7,tabPane);
	  tabsParam.setTabPlacement(JTabbedPane.TOP);
		
	  Lizenz standardLizenz=Lizenz.getStandardLizenz();
	  Lizenz basicLizenz=Lizenz.getBasicLizenz();
	  
	  Tab tab;
	
	  if (doorViewStatus==null && standardLizenz.isLizenzOk(Defines.PROGRAM_TYP))
	  {
		  doorViewStatus=new ViewDoorStatus(this,0);
		  // This makes the view's GoToVisualization command reach actionPerformed.
		  doorViewStatus.addActionListener(this);
		  tabPane.addChangeListener(doorViewStatus);
	  }
	  tab=new Tab (doorViewStatus, "Visual".toUpperCase(), 151);
	  tab.setLizenz(basicLizenz);
	  tabsParam.setTab(0, tab);
	
	  if (viewCommunication==null && basicLizenz.isLizenzOk(Defines.PROGRAM_TYP))
	  {
		  viewCommunication=new ViewCommunication(this, 1);
		  tabPane.addChangeListener(viewCommunication);
	  }
	  tab=new Tab (viewCommunication, "Initial".toUpperCase(), 1632);
	  tab.setLizenz(basicLizenz);
	  tabsParam.setTab(1, tab);
	  
	  if (viewParameter == null) {
		  viewParameter=new ViewParameter(2);
		  tabPane.addChangeListener(viewParameter);
	  }
	  tab=new Tab (viewParameter, "Parameter".toUpperCase(), 152);
	  tab.setLizenz(basicLizenz);
	  tabsParam.setTab(2, tab);
	  
	  if (viewUser==null && standardLizenz.isLizenzOk(Defines.PROGRAM_TYP))
	  {
		  viewUser=new ViewUser(3);
		  tabPane.addChangeListener(viewUser);
	  }
	  tab=new Tab (viewUser, "Admin".toUpperCase(), 290);
	  tab.setLizenz(basicLizenz);
	  tabsParam.setTab(3, tab);
	  
	  if (viewMonitor==null)
	  {
		  viewMonitor=new ViewMonitor(4);
		  tabPane.addChangeListener(viewMonitor);
	  }
	  // Slot 4 is the tab MyTabbedPane lets a Parameter tab switch to without the save check.
	  tab=new Tab (viewMonitor, "Error".toUpperCase(), 20);
	  tab.setLizenz(basicLizenz);
	  tabsParam.setTab(4, tab);
	  
	  if (viewHistory==null)
	  {
		  viewHistory=new ViewHistory(5);
		  tabPane.addChangeListener(viewHistory);
	  }
	  tab=new Tab (viewHistory, "History".toUpperCase(), 498);
	  tab.setLizenz(basicLizenz);
	  tabsParam.setTab(5, tab);
	  
	  if (viewTemplate==null)
	  {
		  viewTemplate=new ViewTemplate(6);
		  tabPane.addChangeListener(viewTemplate);
	  }
	  tab=new Tab (viewTemplate, "Drafts".toUpperCase(), 1778);
	  tab.setLizenz(basicLizenz);
	  tabsParam.setTab(6, tab);
	  
	  // setAccess right below clears and re-adds the tabs, this time filtered by rights and
	  // license.
	  tabsParam.addVisableTabs();
	  this.add(tabsParam.getComponent());
	  setAccess();
  }

  /**
   * Setzen der Benutzerberechtigungen
   */
  public void setAccess()
  {
		// Clears all tabs and marks them visible, then hides them by user rights and by license
		// before re-adding the rest. It is public so that it can be run again after rights change.
		tabsParam.removeAll();
		tabsParam.setFlagVisable2All();
		tabsParam.updateAccess(access);
		tabsParam.updateLizenzAccess(Defines.PROGRAM_TYP);
		tabsParam.addVisableTabs();		
 }
  
  
  
  /**
   * Null entries in menuItems become separators in makeMenu. A user with only M_ParamPrint and
   * M_DbExport, for example, gets Print, separator, Export, separator, Exit.
   */
  private void createMenuBar(){
	    // --- Menü dem Objekt zuweisen
	    menuBar = new JMenuBar();
	    
	    //--- Untermenüpunkte auf die Reihenfolge in der Tabpane abstimmen.

	    Vector<JMenuItem> menuItems=new Vector<JMenuItem>();
	 
	    if (access.getAccess("M_ParamPrint")){
	    	menuItems.add(mProjPrint);
	    }
	    if (access.getAccess("M_DbExport") || access.getAccess("M_DbImport")|| access.getAccess("M_DbMake")|| access.getAccess("M_DbDelete")){
	    	menuItems.add(null);//Trennlinie	    	
	    }   
	    if (access.getAccess("M_DbExport")){
		    menuItems.add(mProjExport);
		    }
	    
	    if (access.getAccess("M_DbImport")){
		    menuItems.add(mProjImport);
		    }
	    if (access.getAccess("M_DbMake")){
		    menuItems.add(jMenuCreateDb);
		    menuItems.add(jMenuCreateDefaults);
	     }
	    if (access.getAccess("M_DbDelete")){
		    menuItems.add(jMenuDeleteDb);
	    }
	    // UserExImAllowed only needs to contain true, in any case, while TestToolEnabled must
	    // equal true ignoring case.
	    if ((ReadIni.getEntryIni("UserExImAllowed")!=null) && ReadIni.getEntryIni("UserExImAllowed").toLowerCase().contains("true")){
	    	if(	 access.getAccess("Admin")){
					menuItems.add(null);//Trennlinie	
					menuItems.add(jMenuExportUser);
					menuItems.add(jMenuImportUser);
			}
	    }
	    if ((ReadIni.getEntryIni("TestToolEnabled")!=null)&& ReadIni.getEntryIni("TestToolEnabled").toLowerCase().equals("true")){
	    	menuItems.add(null);//Trennlinie	
			menuItems.add(jMenuTestTool);
	    }
	    if (access.getAccess("M_Config")){
	    	menuItems.add(null);//Trennlinie	
		    menuItems.add(mProperties);
	    }
	    if (access.getAccess("M_DbExport") || access.getAccess("M_DbImport")|| access.getAccess("M_DbMake")|| access.getAccess("M_DbDelete")||
	    		access.getAccess("Admin") || access.getAccess("M_Config") ){
	    	menuItems.add(null);//Trennlinie	    	
	    }   
	   
	    menuItems.add(mProjExit);

	    JMenu menu1 = makeMenu(mProj,menuItems.toArray(), this);
		// With null items the config menu gets no entries; it reacts to its mouse listener, and
		// only users with the Admin right see it.
		JMenu menu2 = makeMenu(mConfigTool,null ,this); 
		JMenu menu3 = makeMenu(mHlp,new Object[]{mHlpBook,mHlpAbout} ,this);
		
		// The preferred sizes fix the width of each top-level menu in pixels.
		menu1.setPreferredSize(new Dimension(100, 20)); // Breite Projekt
		menu2.setPreferredSize(new Dimension(230, 20)); // Breite ConfigTool
		menu3.setPreferredSize(new Dimension(100, 20)); // Breite Hilfe

	    //--- Projekt
	    menuBar.add(menu1);
	    //--- ConfigTool
	    if (access.getAccess("Admin"))
	    	menuBar.add(menu2);
	    //--- Hilfe
		menuBar.add(menu3);

	    
	    //--- Buttons erzeugen
	    JPanel buttons = new JPanel (new FlowLayout(FlowLayout.RIGHT ,0 ,0));
	    // The server socket is started at most once, and only together with the extra button.
	    if(Defines.CODIC_ON==true){
	    		if (!codicApplication.equalsIgnoreCase("NO")&&!codicApplication.equalsIgnoreCase("XXXXX")){
	    			buttons.add(buttonZUKO);
	    			if (tmsServerSocket ==null){
	    				tmsServerSocket =new TmsServerSocket();	
	    				tmsServerSocket.setName("TmsServerSocket");
	    				tmsServerSocket.start(); 
			    		}
	    		}
			}

	  //--- Buttons dem Menü zuordnen
	    menuBar.add(buttons);
  }
  
  
  	
  /**
   * Unlike createMenu, this always dereferences strings[1], so every text used here must have a
   * mnemonic.
   */
  private JMenuItem createMenuItem(int textNummer, String iconUrl){
	    //--- Menu erzeugen
	  String[] strings = ReadIni.getTextMnemonic(textNummer);   
	    JMenuItem item = new JMenuItem (strings[0], strings[1].charAt(0));
	    //--- Bild wenn angegeben
	    if (iconUrl != null){
	      ImageIcon icon = new ImageIcon (ClassLoader.getSystemResource(iconUrl));
	      item.setIcon(icon);
	    }
	    
	    return item;
}

  private JMenuItem createMenuItem(int textNummer, ImageIcon iconUrl){
	    //--- Menu erzeugen
	  String[] strings = ReadIni.getTextMnemonic(textNummer);   
	  JMenuItem item = new JMenuItem (strings[0], strings[1].charAt(0));
    //--- Bild wenn angegeben
    if (iconUrl != null){
      item.setIcon(iconUrl);
    }
    return item;
  }
 
  /**
   * A JMenu parent is reused, a String creates a new menu and any other type returns null. Null
   * items become separators. The target is added as listener to every item, and the frame's
   * actionPerformed ignores every command except GoToVisualization.
   */
  public JMenu makeMenu( Object parentMenu,Object[] items, Object target) {
      JMenu m=null;
      if ( parentMenu instanceof JMenu )
        m = (JMenu)parentMenu;
      else if ( parentMenu instanceof String )
        m = new JMenu((String)parentMenu);
      else return null;
     if ( items != null ) 
	     for( int i=0; i< items.length; i++ ) {
	         if ( items[i] == null )
	             m.addSeparator();
	         else
	           m.add(makeMenuItem(items[i], target));
	     }
      return m;
  }

  /**
   * Strings become new items and JMenuItems are reused as they are; any other type yields null.
   */
  private static JMenuItem makeMenuItem( Object item, Object target ){
      JMenuItem r=null;
      if ( item instanceof String )
        r = new JMenuItem((String)item);
      else if ( item instanceof JMenuItem )
        r = (JMenuItem)item;
      else return null;
      if ( target instanceof ActionListener )
    	  r.addActionListener((ActionListener)target);
      return r;
  }
    /**
     * Thread, der auf den TMsPCGateway lauscht.
     *
     */
    public class TmsServerSocket  extends Thread
    {
      /**
       * Read from the TMSPort ini entry when run() starts. A non-numeric value throws
       * NumberFormatException before the try block and ends the thread.
       */
      private int tmsPort;
      private ServerSocket serverSocket = null; 
      private Socket socket =null;
      private BufferedReader in =null;
      private PrintWriter out =null;
      private boolean runing = true;

      public void run()
      {
    	  String inputLine;
    	  tmsPort=Integer.parseInt(ReadIni.getEntryIni("TMSPort"));
    	try 
    		{
    		  
    		  // Bindet einen Socket an einem vorgegeben Port
    			  serverSocket = new ServerSocket(tmsPort); 
    	  			
    		  // Serves one connection at a time. runing is checked only between connections,
    		  // because accept blocks until a client connects.
    		  while(runing)
    		  {
    			  // akzeptiert einen eingehenden Verbindungsaufbau zu diesem Socket und erstellt einen neuen
    			  // blockiert den Prozess bis eine Verbindung zustande kommt. 
    			   socket =  serverSocket.accept();  
    			   try {
    			   in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    			   out = new PrintWriter(socket.getOutputStream());
    		
    			   while ((inputLine = in .readLine()) != null) 
    			   {
    				   // Lines must match exactly, including the spaces around the command word.
    				   if (inputLine.equals("<Command> SetFocus </Command>"))
    				   {   
    					   Frame m_jFrame=JOptionPane.getFrameForComponent(cPane);
    					   
    					   // Switching to ICONIFIED and back to NORMAL restores a minimised window
    					   // before it is made visible.
    					   m_jFrame.setState(JFrame.ICONIFIED);
    					   m_jFrame.setState(JFrame.NORMAL);

    					   JOptionPane.getFrameForComponent(cPane).setVisible(true);
    				   }
    				   else if (inputLine.equals("<Command> End </Command>"))
    				   {
    					   // keine Aktion
    				   }
    			   }  
    			   } catch (IOException e) {
    				   e.printStackTrace();
    			   } finally {
    				   // Each client socket is closed when its stream ends or an IOException
    				   // occurs.
    				   socket.close();
    			   }
    				   
    			   try { 
    				   // Waits 100 ms before accepting the next connection.
    				   sleep (100);
    			       }
    			   catch (InterruptedException e) {
    				   e.printStackTrace();
    			        }
    		  }
    				   
    		  // Reached only after the loop ends; each client socket is closed when its connection
    		  // ends, and an IOException from the server socket skips these closes entirely.
    		  in.close();
    		  out.close();
    		  socket.close();
    		  serverSocket.close();
    			
    		} catch (IOException e) {
    		    // An IOException from the server socket ends the server thread,
    		    // and it is only started again if tmsServerSocket is null.
    		    System.err.println("Could not listen on port: "+tmsPort);
    		 	}
    	}
    

      
      /**
       * Only clears the loop flag; a blocked accept keeps waiting for the next connection.
       */
      public void stopServer()
      {
    	  runing = false;
      }
    }
    

  //This thread continually reads from InputStream in and discards the data.
  class AnswerThread extends Thread
    {
    /**
     * Reads the stream to its end and discards the bytes. A timed-out read
     * (InterruptedIOException) is ignored and reading resumes, and a stop request is seen only
     * when the inner read loop ends.
     */
    InputStream in;
    boolean stoprequested;

    public AnswerThread(InputStream in)
      {
      this.in = in;
      stoprequested = false;
      }

    public synchronized void requestStop()
      {
      stoprequested = true;
      }

      public void run()
       {

       int c;
       try
         {
         while (!stoprequested)
           {
           try
             {

             StringBuffer sb = new StringBuffer(100);
             while ( (c = in.read()) != -1)
               {
               sb.append( (char)c);
               }
             }
           catch (InterruptedIOException e)
             {
             }
           }
         }
       catch (IOException e)
         {
         System.err.println("OutputThread: " + e.toString());
         }
       }
    }
    
  private void notifyEndToCCSoft() {
	  String[] command = new String[] { "<Command>end</Command>"};
	  // The end command is sent only when the extra process was started from this frame.
	  if (Defines.CODIC_ON  & codic!=null){
		  (new TMSClientSocket(command, false)).start();
	  }
  }    	   	
  /**
  *Speichert Position und Ausmaß des Fensters in der DB
  */
  private void savePositionDimension(){	
	  // Stores the location, the size and a maximized flag of 1 or 0, which updatePosition reads
	  // on the next start. When maximized, the stored size and location are those of the maximized
	  // window.
	  DbTool.putFrameLocation(this.getLocation());
	  int maximized=0;
	  int state=this.getExtendedState();
	  if(state==MAXIMIZED_BOTH){
		  maximized=1;
	  }  
	  DbTool.putFrameSize(this.getSize(),maximized);	  
  }

	/** 
	 * 
	 * Diese Klasse verhindert einen Tab-Wechsel, wenn der aktuelle Tab (Parameter und Admin) nicht 
	 * gespeichert wurde. 
	 *
	 */
	public class MyTabbedPane extends JTabbedPane {
		
		  private static final long serialVersionUID = 1L;

		  /**
		   * Vetoes tab switches away from unsaved Parameter or Admin tabs. oldIndex is -1 while
		   * the pane has no selection, e.g. when the first tab is added, and then the switch is
		   * always allowed.
		   */
		  public void setSelectedIndex(int index) {
		    int oldIndex = model.getSelectedIndex(); // Index des aktuell ausgewählten Tabs
		    if (oldIndex == -1) {
		      super.setSelectedIndex(index);
		      return;
		    }
		    Component component = super.getComponentAt(oldIndex);
		    ViewParameter vp;
		    ViewUser vu;
		    if (component != null) {
		      // A switch to slot 4 bypasses the Parameter checks entirely.
		      if (component instanceof ViewParameter && index != 4)   // ----- Wenn aktueller Tab = Parameter:  
		      {
		        vp = (ViewParameter) component;
		        if (vp.isSaved()==false)
		        {
		        	String question=ReadIni.getText(958,new String[] {vp.getDoor().getName()});
		        	// Yes clears the save flag and lets the switch happen; Cancel keeps the
		        	// current tab.
		        	if (Tools.askYesCancel(question)) // -- Benutzer will aussteigen  
		  	        {
		        		vp.clearSave();
		  	        }
		        	else // --- Benutzer will bleiben  
		  	        {
		  	          return;
		  	        }
		        }
		        else // gespeichert, aber noch in Bearbeitung
		        {
		        	// A saved tab that is still in edit mode blocks the switch without asking.
		        	if (vp.isDoing())
			          return;
		        }
		        	
		      }
		      else if (component instanceof ViewUser) // ----- Wenn aktueller Tab = Admin: 
		      {
		        vu = (ViewUser) component;
		        if (vu.isSaved()==false)
		        {
		        	String question=ReadIni.getText(1473);
		        	// Unlike the Parameter case, a Yes here switches without clearing the Admin
		        	// tab's save state.
		        	if (!Tools.askYesCancel(question)) // --- Benutzer will bleiben  
		  	        {
		  	          return;
		  	        }
		        }
		      }
		    }
		    super.setSelectedIndex(index);
		  }

	}

	/**
	 * Für des automatische Erstellen einer DB auf ausgewählte Menüpunkt umzuspringen
	 * 
	 * Automatisch Datenbank anlegen, wenn "Datenbank anlegen" simuliert muss sofort die 
	 * Datenbanl im Menü auftauchen und nicht erst nach Mausklick.
	 * 
	 *
	 */
	private class MyJMenu extends JMenu {
		
		private static final long serialVersionUID = -8636115380634720420L;

		/**
		 * Builds the caption, mnemonic and icon like createMenu, but as a subclass so that
		 * setSelected can be overridden.
		 */
		public MyJMenu(int textNummer, String iconUrl){

			    String[] strings = ReadIni.getTextMnemonic(textNummer);   
			    setText(strings[0]);
			    if (strings[1] != null)
			         setMnemonic(strings[1].charAt(0));
			    //--- Bild wenn angegeben
			    if (iconUrl != null){
			      ImageIcon icon = new ImageIcon (ClassLoader.getSystemResource(iconUrl));
			      setIcon(icon);
			    }
		    
		  }
		public void setSelected(boolean b)
		{
			// Refreshes the database list each time the menu's selection state is set, before
			// Swing opens it.
			updateDatabaseList();
			super.setSelected(b);
		}
	
		}

	/**
     * Prüft auf Jahreswechsel
     */
    class monChangeYearListener implements ActionListener
  	{
  			/**
  			 * aActionEvent - Information über das Event, das erzeugt wurde
  			 *
  			 * Zeigt die Abfrage zum Jahreswechsel an
  			 */
  			public void actionPerformed(ActionEvent aActionEvent)
  			{	
  				// Runs on the daily timer tick; the year question appears only when the stored
  				// year differs.
  				showYearChange();
  			}
  	}
  /**
    * Automatische Datensicherung
    */
  	class monAutosaveListener implements ActionListener
  	{
  			/**
  			 * aActionEvent - Information über das Event, das erzeugt wurde
  			 *
  			 * Führt die Datensicherung durch
  			 */
  			public void actionPerformed(ActionEvent aActionEvent)
  			{	
  				// Runs every minute, but backs up only when AutoBackup is exactly true and the
  				// interval has passed.
  				if(ReadIni.getEntryIni("AutoBackup").equals("true")){
  					
  					String autobackupTimeStamp=ReadIni.getEntryIni("AutobackupTimeStamp");
  					Calendar cal = new GregorianCalendar();
  					Date nowDate=cal.getTime();
  					Date oldDate;
  					// Hours are converted to milliseconds, e.g. 24 gives 86400000. The product
  					// fits in an int only up to 596 hours.
  					int interval=Integer.parseInt(ReadIni.getEntryIni("AutoBackupInterval"))*60*60*1000;// stunde in millisekunde
  					try{
  					 // A missing or unparsable timestamp stores the current time and skips this
  					 // tick, so the first backup comes one interval later.
  					 oldDate=new Date(Long.parseLong(autobackupTimeStamp));
  					}
  					catch (Exception ex)
  					{
  						ReadIni.setEntryIni("AutobackupTimeStamp", Long.toString(cal.getTime().getTime()));
  						ReadIni.writeIni();
  						
  						return;
  					}
  					// interval stunde in millisekunde
  					if (nowDate.getTime()>oldDate.getTime()+interval ){
  					    // The timestamp is saved before the export, so a failing export is not
  					    // retried until the next interval.
  					    ReadIni.setEntryIni("AutobackupTimeStamp", Long.toString(nowDate.getTime()));
  						ReadIni.writeIni();
  						
  					  DbTool dbTool= new DbTool();
  					  // BackupPath is concatenated without a separator, so it must end with one,
  					  // e.g. Backup\ with database tms gives Backup\Autobackup_tms.
  					  String where=ReadIni.getEntryIni("BackupPath");
  					  File w = new File(where);
  					  if (!w.exists()){
  						  w.mkdir();
  					  }
					  String defaulPath="DB_Backup"+File.separator+"Autobackup_"+ ReadIni.getEntryIni("db");
  					  String backupPath=where+"Autobackup_"+ ReadIni.getEntryIni("db");
  					  
  					  File backupOrdner =new File(backupPath);
  					  if (!backupOrdner.exists()){
  						// mkdir creates only the last folder level, so a missing parent makes it
  						// fail.
  						backupOrdner.mkdir();
  					  }//Default im eigenen Pfad 
  					  
  					  // When the folder still does not exist, the backup goes to
  					  // DB_Backup/Autobackup_<db> relative to the working folder, and the switch
  					  // is logged with both paths.
  					  if (!backupOrdner.exists()){ 						  
  						String oldPath=backupOrdner.getAbsolutePath();
  						backupOrdner=new File(defaulPath);
  						ErrorMessage error=new ErrorMessage();
  						error.setLog(ReadIni.getText(1630,new String[] {oldPath, backupOrdner.getAbsolutePath()}));
  						
  						backupOrdner =new File(defaulPath);
  						if (!backupOrdner.exists()){
  	  						backupOrdner.mkdir();
  	  					  }
  						}//wenn dann auch nichts geht nehme ich auch den "default" "lokalen" Ordner
  					    ErrorMessage error=new ErrorMessage();
  			  		    error.setLog(ReadIni.getText(275));
  						// Exports all tables into whichever folder was chosen above.
  						dbTool.exportAllTables(backupOrdner.getPath(),0,0,false);		
  					}
  				}
  			}
  	}
}
