/*
 * Shows a modal dialog that follows the sending of telegram containers, with one table row and
 * progress bar per container, and reports the outcome to registered ActionListeners. The
 * constructor computes an expected end time, builds the table and buttons, and starts a MonSend
 * thread. That thread checks one container at a time, refreshes the bars and the countdown label,
 * and enables OK and Repeat once a whole pass finds every container finished. For each container
 * that answered 0 it writes a history entry and updates the lock flag, and only if every container
 * answered 0 does it press OK itself. OK, Cancel and closing the window all run cleanSend, which
 * stops the thread, clears each send table and empties the array, before firing "Send" or
 * "Send_Canceled"; Repeat queues NACK'd telegrams again and starts a new thread.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Diese Klasse erzeugt und verwaltet das Sendefenster.
 */
public class SendBox extends JDialog implements CreateButtonListener {

    JPanel                   cPane;                                // Container des Sendefenster

    private CreateButton     buttonCancel, buttonOK, buttonRepeat;
    /**
     * Shared with MonSend and the table model; entries are TelegramContainer or null, and
     * cleanSend sets each slot to null once its send table is cleared.
     */
    private Object[]         telegramContainers;
    /**
     * The current watcher thread; sendRepeat replaces it with a new one, and cleanSend stops
     * whichever one is current.
     */
    private MonSend          monSend;
    private MyTable          table;
    private EventListenerList listenerList    = new EventListenerList();
    /**
     * Telegram count shown in the label; setTimeOut sets it to the total, and each NACK'd telegram
     * in sendRepeat adds its container's full telegram count again.
     */
    private int              tldCounter;
    private FastSQL           sql = new FastSQL();
    /**
     * Expected end time in milliseconds since the epoch; the label shows ende minus now in whole
     * seconds.
     */
    private long             ende;
    JLabel                   jLabel;

    /**
     * Konstruktor fuer Sendefenster.
     * 
     * Dieser Konstruktor baut das Sendefenster zusammen.
     * 
     * @param jFrame
     *            der Frame, der dieses Sendefenster erzeugt
     * @param telegramContainers
     *            Array mit den Devices fuer die gesendet werden soll
     */
    public SendBox(Frame jFrame, Object[] telegramContainers) {

        // Modal, so the dialog blocks input to jFrame while it is shown.
        super(jFrame, true);

        this.telegramContainers = telegramContainers;

        // ContentPane holen und Layout zuweisen
        cPane = (JPanel) getContentPane();
        cPane.setLayout(new BorderLayout());
        setSize(700, 400);
        setTitle(ReadIni.getText(1064));

        setLocationRelativeTo(JOptionPane.getRootFrame());

        // Closing the window is handled like Cancel, with the same log entry 4409, cleanup and
        // Send_Canceled event; hiding is left to the dialog's default close operation.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                ErrorMessage error = new ErrorMessage();
                error.setLog(4409);
                cleanSend();
                fireActionEvent("Send_Canceled");
            }
        });

        JPanel buttonsPanel = new JPanel();
        table = new MyTable();

        JScrollPane jScrollPane = new JScrollPane(table);

        jLabel = new JLabel("...");

        buttonCancel = new CreateButton(1016, 'A', 1061, this, true);
        buttonOK = new CreateButton(1, 'O', 1062, this, false);
        buttonRepeat = new CreateButton(1015, 'E', 1063, this, false);

        buttonsPanel.add(buttonCancel);
        buttonsPanel.add(buttonOK);
        buttonsPanel.add(buttonRepeat);

        // Komponenten hinzufuegen
        cPane.add(jLabel, BorderLayout.NORTH);
        cPane.add(jScrollPane, BorderLayout.CENTER);
        cPane.add(buttonsPanel, BorderLayout.SOUTH);

        // Sendvorgang wird hier angestossen
        // und eine Thread gestartet, der das senden beobachtet
        // und uebernimmt
        setTimeOut();

        // Started last, after the table, label and buttons exist, because the thread updates them
        // from its first step.
        monSend = new MonSend();
        monSend.start();

    }

    /**
     * Diese Methode zaehlt die Telegramme, laesst von jedem TelegramContainer
     * die Zeit errechnen und addiert diese zur erwarteten Endzeit.
     */
    private void setTimeOut() {
        tldCounter = 0;
        int timeout = 0;
        for (int i = 0; i < telegramContainers.length; i++) {
            TelegramContainer telegramContainer = (TelegramContainer) telegramContainers[i];
            if (telegramContainer != null) {
                tldCounter += telegramContainer.getTlgNumber();
                // Passes the running total, not this container's own count: for containers of 3
                // and 5 telegrams the calls are setTimeout(3) and then setTimeout(8), and the
                // returned milliseconds are summed.
                timeout += telegramContainer.setTimeout(tldCounter);
            }
        }
        ende = System.currentTimeMillis() + timeout;
        // Sets the dismiss delay on the shared ToolTipManager, so it applies to every tooltip in
        // the application, including the status-bar tooltips here.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    /**
     * Diese Methode rauemt bei einem Schliessen der Dialogbox fuer das senden
     * der Datentelegramme die restlichen Referenzen
     * 
     */
    private void cleanSend() {
        // Asks the thread to leave its loop after its current step; the thread sets stoped only
        // after its final licence checks.
        monSend.setRunning(false);

        int counter = 0;

        // Polls every 100 ms and gives up after 101 polls, about ten seconds, then clears the
        // containers even if the thread has not finished.
        while (!monSend.isStoped()) {
            try {
                counter++;
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (counter > 100) {
                break;
            }
        }

        // Clears each container's send table in the database and removes it from the array, so
        // later loops that skip null entries ignore it.
        for (int i = 0; i < telegramContainers.length; i++) {
            TelegramContainer telegramContainer = (TelegramContainer) telegramContainers[i];
            if (telegramContainer != null) {
                String sendTable = telegramContainer.getSendTable();
                telegramContainer.clearDb(sendTable);
                telegramContainers[i] = null;
            }
        }
        System.gc();
    }

    // implementierung der Methode von CreateButtonListener
    // IN: das Event mit der ID des Buttons
    public void processButtonEvent(CreateButtonEvent e) {
        // Abbruch
        if (e.getID() == buttonCancel.getID()) {
            // Same log entry 4409 as closing the window.
            ErrorMessage error = new ErrorMessage();
            error.setLog(4409);
            cleanSend();
            fireActionEvent("Send_Canceled");
            // Hiding happens after the listeners have been told, and it ends the modal show call
            // of whoever opened the dialog.
            this.setVisible(false);

        }
        // OK
        else if (e.getID() == buttonOK.getID()) {
            // Also reached when MonSend presses OK itself; cleanSend then finds the thread already
            // marked stopped and does not wait.
            cleanSend();
            fireActionEvent("Send");
            this.setVisible(false);
        }

        // Repeat
        else if (e.getID() == buttonRepeat.getID()) {
            sendRepeat();
        }
    }

    /**
     * For each telegram marked NACK in a non-null, non-empty container, clears the container's
     * all-sent flag, passes the telegram's LfNr and the container's send table to
     * DbTool.setRepeatSend, gives the telegram a new AnswerObj holding only its address, and
     * extends the timeout.
     */
    private void sendRepeat() {
        int timeout = 0;

        for (Object object : telegramContainers) {
            TelegramContainer telegramContainer = (TelegramContainer) object;

            if (telegramContainer != null) {
                if (!telegramContainer.istEmty()) {
                    Iterator iterator = telegramContainer.iterator();

                    while (iterator.hasNext()) {
                        Telegram tlg = (Telegram) iterator.next();
                        if (tlg != null) {
                            if (tlg.isNack()) {
                                telegramContainer.setAllSend(false);

                                DbTool.setRepeatSend(tlg.getLfNr(), telegramContainer.getSendTable());
                                AnswerObj answerObj = new AnswerObj();
                                answerObj.setAddress(tlg.getAddressInt());

                                tlg.setAnswerObj(answerObj);

                                // Adds the whole container's telegram count for each NACK'd
                                // telegram: a container of 4 with 2 NACKs raises tldCounter by 8,
                                // and setTimeout receives the growing total each time.
                                tldCounter += telegramContainer.getTlgNumber();
                                timeout += telegramContainer.setTimeout(tldCounter);
                            }
                        }
                    }
                }
            }
        }

        // Replaces the end time rather than extending it; with no NACKs the timeout stays 0 and
        // the countdown starts at zero.
        ende = System.currentTimeMillis() + timeout;

        // As at the start, only Cancel is enabled until the new thread has seen every container
        // finish, so no second thread is started beside it and OK waits for its answers.
        buttonOK.setEnabled(false);
        buttonCancel.setEnabled(true);
        buttonRepeat.setEnabled(false);

        // A new thread is needed because a finished Thread cannot be started again; Repeat is only
        // enabled once the previous thread has set itself to stop.
        monSend = new MonSend();
        monSend.start();

    }

    /**
     * Diese Methode erlaubt es andere Klassen ein ActionListener an dem
     * Sendefenster zu anzumelden, der nach dem senden <OK> oder <Cancel> ueber
     * das ActionEvent informiert wird. Mittels den String "Send_Canceled" wird
     * zwischen abbruch und ok ("Send") unterschieden.
     * 
     * @param l
     *            der ActionListener, der dann ueber das Event informiert wird.
     */
    public void addActionListener(ActionListener l) {
        // EventListenerList keeps duplicates, so a listener added twice is notified twice.
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    /**
     * Diese Methode erzeugt das ActionEvent, mit der Uebergabe des Parameters,
     * der die Infos ueber den Sendevorgang beinhaltet.
     * 
     * @param action
     *            "Send" oder "Send_Canceled"
     */
    public void fireActionEvent(String action) {
        // The action command carries the string, so listeners tell OK from Cancel through
        // getActionCommand.
        fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action));
    }

    protected void fireActionEvent(ActionEvent e) {
        // The list alternates class and listener entries; walking the pairs from the end notifies
        // listeners in reverse order of registration.
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                ((ActionListener) listeners[i + 1]).actionPerformed(e);
            }
        }
    }

    // ****************************************************************
    // ****************************************************************
    // ****************************************************************

    /**
     * Diese Klasse ist der eigentliche Sendevorgang, hier wird die Ueberwachung
     * gemacht, daher wurde diese Klasse als Thread definiert.
     */
    class MonSend extends Thread {
        /**
         * Loop flag, cleared by the thread itself when sending finishes or by cleanSend through
         * setRunning.
         */
        boolean running;
        /**
         * Set as the thread's last state change before the optional automatic OK; cleanSend waits
         * for it.
         */
        boolean stoped;

        public MonSend() {
            this.running = true;
            this.stoped = false;
        }

        public void run() {
            // Set only when the send ends by itself below, so a send stopped by cleanSend (Cancel,
            // closing the window) never presses OK.
            boolean boxOff = false;
            // With no containers the loop must not run, since it reads index 0 first; OK is
            // enabled and Cancel disabled at once, and no automatic OK follows.
            if (telegramContainers.length == 0) {
                this.running = false;
                boxOff = false;
                buttonOK.setEnabled(true);
                buttonCancel.setEnabled(false);
            }
            // True while every container checked in the current pass has finished; set back to
            // true when a new pass begins.
            boolean allTlgContainerSend = true;
            TelegramContainer telegramContainer;
            int index = 0;
            // Each step checks the container at index and then advances; a pass ends when index
            // reaches the array length.
            while (this.running) {

                telegramContainer = (TelegramContainer) telegramContainers[index];
                if (telegramContainer != null) {

                    // An empty container has nothing to send, so its answer is set to 0 and it
                    // counts as finished.
                    if (telegramContainer.istEmty()) {
                        allTlgContainerSend = true;
                        telegramContainer.setAnswer(0);
                    }

                    // watchAnswer 0 means still busy and forces another pass; 1, 2 and 3 count as
                    // finished; any other value leaves the flag unchanged.
                    switch (telegramContainer.watchAnswer()) {
                        case 0:
                            allTlgContainerSend &= false;
                            break;
                        case 1:
                        case 2:
                            allTlgContainerSend &= true;
                            break;
                        case 3:
                            allTlgContainerSend &= true;
                            break;
                    }

                    // Die Table updaten
                    table.updateData();
                    // Recomputes the end time on each step from every container's current timeout,
                    // so the countdown follows the containers' own estimates rather than the value
                    // from setTimeOut.
                    int time = 0;
                    for (int i = 0; i < telegramContainers.length; i++) {
                        telegramContainer = (TelegramContainer) telegramContainers[i];
                        time += telegramContainer.getTimeOut();
                    }
                    ende = System.currentTimeMillis() + time;

                    index++;

                    // At the end of a pass, any busy container restarts the pass at index 0:
                    // answers 1, 0 and 2 from three containers lead to another pass; all finished
                    // ends sending.
                    if (index >= telegramContainers.length && allTlgContainerSend == false) {
                        index = 0;
                        allTlgContainerSend = true;
                    } else if (index >= telegramContainers.length && allTlgContainerSend == true) {
                        // das senden ist beendet
                    	this.running= false;
                    	// Automatic OK is assumed here and withdrawn below if any container's
                    	// answer is not 0.
                    	boxOff = true;
                        buttonOK.setEnabled(true);
                        buttonCancel.setEnabled(false);
                        buttonRepeat.setEnabled(true);

                        // Containers that answered 0 get a history entry and their lock flag
                        // updated; any other answer leaves the dialog open for the user to decide.
                        for (int i = 0; i < telegramContainers.length; i++) {
                            telegramContainer = (TelegramContainer) telegramContainers[i];
                            if(telegramContainer.getAnswer()==0)
                           	 {
                            	commandToLog((TelegramContainer) telegramContainers[i]);
                                commandLocked2Db((TelegramContainer) telegramContainers[i]);
                           	 }
                           else
                           boxOff = false;
                        }

                    }

                    // Remaining seconds use integer division: 12500 ms left shows 12, and the
                    // value goes negative once the estimate is passed.
                    String text = "  " + tldCounter + " - " + ReadIni.getText(1421) + ":   " + ReadIni.getText(540)
                            + "= " + (ende - System.currentTimeMillis()) / 1000 + " " + ReadIni.getText(1135);
                    jLabel.setText(text);

                } else {
                    index++;
                }

                try {
                    // 30 ms pause between container checks; with 4 containers each one is checked
                    // about every 120 ms plus the work done per step.
                    sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            // After the loop, each container whose address was set runs its licence comparison.
            for (int i = 0; i < telegramContainers.length; i++) {
                telegramContainer = (TelegramContainer) telegramContainers[i];
                if (telegramContainer.wasSetAddress()) {
                    telegramContainer.isDeviceLizenzEqualsSoftLizenz();
                }
            }
            // Must come before pressing OK: the OK handler runs cleanSend on this thread, which
            // would otherwise wait its full ten seconds for this very thread to stop.
            stoped = true;
            // Pressing OK runs processButtonEvent on this thread, so cleanup and the Send event
            // happen without user input.
            if(boxOff)buttonOK.fireButtonEvent(new CreateButtonEvent(buttonOK, buttonOK.getID()));
        }

        /**
         * Maps the container's command type to the lock flag of the matching Ausweisdatei row: "
         * 81 00 00" (compared ignoring case, leading space included) sets Sperre to 0, " 01 00 00"
         * sets it to 1, and any other or null type changes nothing.
         */
        private void commandLocked2Db(TelegramContainer p_telegramContainer) {
            try {
                String s_address = p_telegramContainer.getAddress();
                // Parsing to int puts only a number into the SQL; a non-numeric or null address
                // throws and is reported through ErrorMessage without being rethrown.
                int i_address = Integer.parseInt(s_address);
                if (p_telegramContainer.getType() != null) {
                    if (p_telegramContainer.getType().equalsIgnoreCase(" 81 00 00")) {
                        FastSQL.executeUpdate(" UPDATE Ausweisdatei SET Sperre = 0 WHERE Adresse = " + i_address);
                    } else {
                        if (p_telegramContainer.getType().equalsIgnoreCase(" 01 00 00")) {
                            FastSQL.executeUpdate(" UPDATE Ausweisdatei SET Sperre = 1 WHERE Adresse = " + i_address);
                        }
                    }
                }
            } catch (Exception e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, false);
            }
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        public boolean isStoped() {
            return stoped;
        }

        public void setStoped(boolean stoped) {
            this.stoped = stoped;
        }

        public boolean isRunning() {
            return running;
        }
    }

    // ****************************************************************
    // ****************************************************************
    //*****************************************************************
    /**
     * Alle HistoryPolling Eintraege der Devices ohne Fehlerantwort werden
     * auf den State 2 gesetzt.
     * 
     */
    public void offHistoryPolling()
    {
    	// The statement comes from FastSQL and is released after the try block, whether or not the
    	// batch succeeded.
    	Statement stmt = FastSQL.getStatement();
    	try
    	{
    		for(int i=0; i<telegramContainers.length; i++)
			{
				TelegramContainer telegramContainer = (TelegramContainer) telegramContainers[i];
			  	
				// Only containers that answered 0 are batched, and all updates run together in one
				// executeSQL call, so an exception while building the batch, such as a non-numeric
				// address, means none of them runs.
				if(telegramContainer.getAnswer()==0)
				{
					String s_address= telegramContainer.getAddress();
					int i_address= Integer.parseInt(s_address);
	            	sql.addBatch(stmt, " UPDATE historypolling SET State= 2 WHERE Address =" +       		 
	            	    					i_address);
	            }
			}
            sql.executeSQL(stmt);          	
    	}
    	catch(Exception e)
		{
    		ErrorMessage error = new ErrorMessage();
    		error.setError( e, false);
		}
    	FastSQL.releaseStatement(stmt);	 
    }

    public void commandToLog(TelegramContainer tc) {
        try {
            String s_address = tc.getAddress();
            int i_address = Integer.parseInt(s_address);

            // die Berechtigung wird geholt
            Access access = new Access(s_address);
            // The history row is written only if the access rights for this address include
            // CommandLog.
            if (access.getAccess("CommandLog")) {
                new DateTimeTool();
                String time = DateTimeTool.makeTimeNumber();

                // The address is numeric from parseInt, the text values are escaped with sqlQuote,
                // and AlertSource is always 257.
                FastSQL.executeUpdate("INSERT INTO Historie (LfNr, Adresse, Zeit, Command, Quser, AlertSource)"
                        + "VALUES (NULL," + i_address + ",'" + time + "','" + sqlQuote(tc.getType()) + "','"
                        + sqlQuote(ReadIni.getUser()) + "'," + 257 + ")");
            }
        } catch (Exception ex) {
            // Errors are reported, not rethrown, so one failing container does not stop the
            // finishing loop in MonSend.
            ErrorMessage error = new ErrorMessage();
            error.setError(ex, false);
        }

    }

    // verdoppelt einfache Anfuehrungszeichen fuer ein SQL-Stringliteral
    private static String sqlQuote(String value) {
        // String.valueOf turns null into the text "null" instead of throwing; "it's" becomes
        // "it''s".
        return String.valueOf(value).replace("'", "''");
    }

    // ***************************************************************
    // ***************************************************************

    /**
     * Diese Klasse baut die Tabelle
     */
    class MyTable extends JTable {

        // das TableModel
        private MyTableModel tableModel = new MyTableModel();

        // date for Columns
        public static final int ADDRESS = 0;
        public static final int NAME = 1;
        public static final int STATUS = 2;
        public static final int COLUMNS = 3;

        // Konstruktor , dieser setzt das TableModel und die Columnbreite
        public MyTable() {
            // The model is set first so that column 2 exists when the renderer is attached.
            setModel(tableModel);

            // get the Statusrow ad set cellrender as ProgressBar
            TableColumn tableColumn = getColumnModel().getColumn(2);
            // Returns the cell value itself, so each STATUS cell must hold a JProgressBar; these
            // are the bars updateData changes in place, and the renderer's own bar is never shown.
            class ProgressRenderer extends JProgressBar implements TableCellRenderer {

                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                        boolean hasFocus, int row, int column) {
                    return (JProgressBar) value;
                }
            }
            ProgressRenderer renderer = new ProgressRenderer();

            tableColumn.setCellRenderer(renderer);

            // set the Columnwighth
            for (int i = 0; i < COLUMNS; i++) {
                // Minimum widths of 80 + 200 + 320 = 600 px fit inside the 700 px dialog.
                tableColumn = getColumnModel().getColumn(i);
                switch (i) {
                    case ADDRESS:
                        tableColumn.setMinWidth(80);
                        break;
                    case NAME:
                        tableColumn.setMinWidth(200);
                        break;
                    case STATUS:
                        tableColumn.setMinWidth(320);
                        break;
                }
            }
        }

        // update the data
        public void updateData() {
            tableModel.updateData();
        }

        // Tooltiptext support for progBar
        public String getToolTipText(MouseEvent e) {
            String tip = null;
            int fehlerNr = 0;
            Point p = e.getPoint();
            // Uses the outer table field, which refers to this same table once the constructor has
            // assigned it.
            int rowIndex = table.rowAtPoint(p);
            int colIndex = table.columnAtPoint(p);
            int realColumnIndex = table.convertColumnIndexToModel(colIndex);

            // The view column is converted to the model index so the check still holds after
            // columns are reordered; only the status column has a tooltip, the container's error
            // message.
            if (realColumnIndex == STATUS) {
                // Status Column mouseOver
                JProgressBar value = (JProgressBar) table.getValueAt(rowIndex, colIndex);
                tip = value.getToolTipText();
            }
            return tip;
        }

        // ***************************************************************
        // ***************************************************************
        /**
         * Diese klasse stellt das Tablemodel zur verfuegung hier werden die
         * Daten aus den TelegramContainern gelesen
         */
        class MyTableModel extends DefaultTableModel {

            // Vectoren fuer das Model
            private Vector columnNames = new Vector();
            private Vector rowData = new Vector();
            private Vector col;

            // date for Columns
            public static final int ADDRESS = 0;
            public static final int NAME = 1;
            public static final int STATUS = 2;
            public static final int COLUMNS = 3;

            // Konstruktor , dieser ruft die fetchData methode auf
            // um sicher zu stellen das auf Data zugegriffen werden kann
            public MyTableModel() {
                // realy no Data now
                for (int i = 0; i < COLUMNS; i++) {
                    // Placeholders first, so that setElementAt can set each title by its column
                    // constant.
                    columnNames.add("");
                }

                // set the Columntiles
                columnNames.setElementAt(ReadIni.getText(931), ADDRESS);
                columnNames.setElementAt(ReadIni.getText(932), NAME);
                columnNames.setElementAt(ReadIni.getText(935), STATUS);

                // Rows are built once here; later updates change the bars in place rather than
                // rebuilding the rows.
                rowData = fetchData();
                setDataVector(rowData, columnNames);
            }

            // abzufragenden Daten in einem Vektor sammeln
            // dient auch dem befuellen der Table bei der Tabellenerzeugung,
            // hohlt die daten
            public Vector fetchData() {

                Vector data = new Vector();

               
                for (int i = 0; i < telegramContainers.length; i++) {

                    // for Row
                    Vector col = new Vector(COLUMNS);

                    for (int k = 0; k < COLUMNS; k++) {
                        col.add("");
                    }

                    // now get TlgContainer
                    TelegramContainer tContainer = (TelegramContainer) telegramContainers[i];

                    // A null container gets no row.
                    if (tContainer != null) {

                        // now fill the row
                        String string = tContainer.getName();
                        if (string == null)
                            string = "";
                        col.setElementAt(string, NAME);

                        col.setElementAt(createBar(tContainer), STATUS);

                        string = tContainer.getAddress();
                        if (string == null)
                            string = "";
                        col.setElementAt(string, ADDRESS);

                        // vector and back
                        data.add(col);
                    }
                }
                return data;
            }

            // create progressbar for status table column
            public JProgressBar createBar(TelegramContainer tContainer) {
                // The bar runs from 0 to the container's telegram count; with 5 telegrams, a
                // current index of 3 fills three fifths.
                JProgressBar progressBar = new JProgressBar(0, tContainer.getTlgNumber());
                progressBar.setStringPainted(true);
                progressBar.setValue(0);
                progressBar.setString(tContainer.getCurrentTelegram());
                return progressBar;
            }

            // nobody is allow to edit the Cells
            public boolean isCellEditable(int row, int col) {
                return false;
            }

            public Class getColumnClass(int c) {
                // Reads row 0, so each column's class comes from the first row's cell: String for
                // address and name, JProgressBar for status.
                return getValueAt(0, c).getClass();
            }

            // to update the Data
            public void updateData() {

                // Looks up each bar using the container's array index i as the row index.
                for (int i = 0; i < telegramContainers.length; i++) {

                    TelegramContainer tContainer = (TelegramContainer) telegramContainers[i];

                    if (tContainer != null) {

                        JProgressBar theBar = (JProgressBar) getValueAt(i, STATUS);
                        // Once everything is sent, the bar is emptied and shows the answer text
                        // instead of progress.
                        if (tContainer.getAllSend()) {
                            theBar.setValue(0);
                            theBar.setString(tContainer.getAnswerText());
                            theBar.setToolTipText(tContainer.getErrorMessage());

                        } else {

                            theBar.setValue(tContainer.getCurrentIndex());
                            theBar.setString(tContainer.getCurrentTelegram());
                            theBar.setToolTipText(tContainer.getErrorMessage());

                        }

                    }
                }

                // Notifies the JTable so that it repaints with the changed bars.
                fireTableDataChanged();
            }
        }

    }
}
