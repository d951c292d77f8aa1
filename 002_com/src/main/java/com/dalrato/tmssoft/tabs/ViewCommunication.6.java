package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.error.Message;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.JScrollPaneExt;
import com.dalrato.tmssoft.panel.dialogs.AddLonId;
import com.dalrato.tmssoft.panel.dialogs.AssignDoorDialog;
import com.dalrato.tmssoft.panel.dialogs.NetIdInterface;
import com.dalrato.tmssoft.panel.dialogs.PropertiesDialog;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadDelLONDoorII;
import com.dalrato.tmssoft.thread.ThreadSearchLonIDsII;
import com.dalrato.tmssoft.thread.TmsTimer;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class ViewCommunication extends JPanel implements ChangeListener, ActionListener{

    private TmsGateway selectedGateway = null;
    private MonitorPanel monitorPanel = null;
    /**
     * Polls the monitor table every 330 (timer units) through MonitorListener. It starts only
     * through startUpdate() or the stop/start button.
     */
    public TmsTimer monitorTimer = new TmsTimer(330,
                                 new MonitorListener(), "Timer Monitor");
    private String nameFilter = "<DEVICE>_<ADDRESS>_<LIZENZ>";
    private String groupName  = "new Device";

    public class LonPanel extends DevicePanel implements NetIdInterface, ActionListener {

        public LonDoorsTable  lonDoorsTable;
        private JLabel counter;
        private TmsButton searchLonIdButton = null;
        private TmsButton assignButton      = null;
        private TmsButton lonIdUpdateButton = null;
        private TmsButton addLonIdButton    = null;
        private TmsButton removeButton      = null;
        private AddLonId addLonIdDialog     = null;
        private AssignDoorDialog  tmsAssignDialog;
        private int actuelleIndex           = 0;
        String [] netAddresses;
        private ThreadSearchLonIDsII  threadSearchLonIDs;
        private boolean add2Visual          = true;
        private boolean addDevice           = true;
        private JMenu changeDeviceNameFormatMenu;
        private JMenu changeGroupNameMenu;
        private JMenuItem deviceConnect;
        private JMenuItem deviceDisConnect;
        private JMenuItem deviceUpdateLon;
        private JMenuItem delLonModul;
        private LonPanel instance;
        private final JPopupMenu menu;


        private class ChangeDeviceFilter implements ActionListener {
            public void actionPerformed(ActionEvent e) {
               // The filter and group name are stored on the outer view only when Enter fires the
               // field's action. Typing without Enter leaves the old value.
               nameFilter = ((JTextField) e.getSource()).getText();
            }
            
        }
        private class ChangeGroupName implements ActionListener {
            public void actionPerformed(ActionEvent e) {
               groupName = ((JTextField) e.getSource()).getText();
            }
            
        }

        private class AssignListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                Object obj = e.getSource();
                // The menu item and the button share this listener. Nothing happens unless
                // isLonOnAndStarted() succeeds. The dialog is built once and reused for later
                // assignments.
                if (obj == LonPanel.this.assignButton || LonPanel.this.deviceConnect == obj){
                   if (isLonOnAndStarted()){
                        netAddresses = lonDoorsTable.getSelectedNetAddresses();
                        // With no row selected, a message is shown instead of opening the dialog.
                        if (netAddresses.length > 0){
                            if (tmsAssignDialog == null){
                                tmsAssignDialog =
                                        new AssignDoorDialog(lonPanel);
                            }
                            tmsAssignDialog.start(true);
                        }
                        else{
                            ErrorMessage error = new ErrorMessage();
                            error.setError(ReadIni.getText(3028), true);
                        } 
                   }
                }
            }
        }
        private class DisconnectRemoveListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                Object obj = e.getSource();
                if (obj == LonPanel.this.removeButton  || LonPanel.this.deviceDisConnect == obj){
                    // Removal runs on its own thread with the value 6000 passed in. With nothing
                    // selected, a message is shown instead.
                    if ( lonPanel.getSelected().length > 0){
                        ThreadDelLONDoorII threadDelLONDoorII = 
                                new ThreadDelLONDoorII(lonPanel, 6000); 
                        threadDelLONDoorII.start();
                    }   
                     
                    else if (lonPanel.getSelected().length == 0){
                        ErrorMessage error = new ErrorMessage();
                        error.setError(ReadIni.getText(3028), true);
                    }
                }
            }
        }
        public class AddLonIdListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                Object obj = e.getSource();
                if (obj == LonPanel.this.addLonIdButton){
                    //preselect the gateway in the dialog if one is selected
                    if (selectedGateway != null){
                        // A new dialog is built on every click, so it always shows the gateway
                        // selected at that moment. An empty name is passed when no gateway is
                        // selected.
                        addLonIdDialog = 
                                new AddLonId(lonPanel, selectedGateway.computerName);
                    }   
                    else{
                        addLonIdDialog = new AddLonId(lonPanel, "");
                    }
                        addLonIdDialog.setVisible(true);
                }
            }
        }
        public LonPanel(){
            super();
            super.setLayout(new BorderLayout(3,3));
            instance = this;
            // The default device name pattern uses the placeholders DEVICE, ADDRESS and LIZENZ and
            // can be edited from the popup menu.
            NonCommaTextField changeNameField = new NonCommaTextField(20);
            changeDeviceNameFormatMenu = new JMenu(ReadIni.getText(5667));
            changeDeviceNameFormatMenu.add(changeNameField);
            changeNameField.addActionListener(new ChangeDeviceFilter());
            changeNameField.setText(nameFilter);
            changeNameField.setToolTipText("OLD_NAME - aktuelle Bezeichnung DEVICE - Gerätetyp, ADDRESS- Adresse, LIZENZ-Lizenz");
           
            
            
            NonCommaTextField changeGroupField = new NonCommaTextField(20);
            changeGroupNameMenu = new JMenu(ReadIni.getText(5666));
            changeGroupNameMenu.add(changeGroupField);
            changeGroupField.addActionListener(new ChangeGroupName());
            changeGroupField.setText(groupName);
            deviceConnect = new JMenuItem(ReadIni.getText(1641));
            deviceConnect.addActionListener(new AssignListener());
            deviceDisConnect = new JMenuItem(ReadIni.getText(1862));
            deviceDisConnect.addActionListener(new DisconnectRemoveListener());
            deviceUpdateLon = new JMenuItem(ReadIni.getText(999));
            deviceUpdateLon.addActionListener(new UpdateListener());
            delLonModul = new JMenuItem(ReadIni.getText(6324));
            delLonModul.addActionListener(new ActionListener(){
               // The table is reloaded and the counter label refreshed right after removal, so the
               // display matches the stored data before listeners are notified.
               public void actionPerformed(ActionEvent e) {
                   lonDoorsTable.removeSelectedLonId();
                   updateTable();
                   notifyChanged();
                } 
            });
            menu = new JPopupMenu();
            menu.add(deviceConnect);
            menu.add(deviceDisConnect);
            menu.add(deviceUpdateLon);
            menu.add(delLonModul);
            counter = new JLabel(ReadIni.getText(1639));
            JScrollPaneExt jScrollPane = new JScrollPaneExt();
            lonDoorsTable = new LonDoorsTable();
            // The table is filled before it is placed in the scroll pane, so the panel opens with
            // data. The counter label keeps its plain text until updateTable() runs.
            lonDoorsTable.updateTable();
            jScrollPane.getViewport().add(lonDoorsTable.getMyTable());
            lonDoorsTable.getMyTable().setComponentPopupMenu(menu);
            searchLonIdButton = new TmsButton(1860);
            searchLonIdButton.setPreferredSize(new Dimension(180, 30));
            assignButton      = new TmsButton(1641);
            assignButton.setPreferredSize(new Dimension(180, 30));
            removeButton      = new TmsButton(1862);
            removeButton.setPreferredSize(new Dimension(180, 30));
            addLonIdButton    = new TmsButton(1875);
            addLonIdButton.setPreferredSize(new Dimension(180, 30));
            lonIdUpdateButton = new TmsButton(999);
            lonIdUpdateButton.setPreferredSize(new Dimension(180, 30));
            JScrollPane scrollPane = new JScrollPane();
            JPanel buttoPanel =  new JPanel();
            buttoPanel.add(searchLonIdButton);
            buttoPanel.add(addLonIdButton);
            buttoPanel.add(assignButton);
            buttoPanel.add(removeButton);
            buttoPanel.add(lonIdUpdateButton);
            scrollPane.getViewport().setView(buttoPanel);
            searchLonIdButton.addActionListener(new SearchLonIdListener());
            addLonIdButton.addActionListener(new AddLonIdListener());
            assignButton.addActionListener(new AssignListener());
            removeButton.addActionListener(new DisconnectRemoveListener());
            lonIdUpdateButton.addActionListener(new UpdateListener());
            super.add(counter, BorderLayout.NORTH);
            super.add(jScrollPane, BorderLayout.CENTER);
            super.add(scrollPane, BorderLayout.SOUTH);
        }
        public void updateTable() {
            lonDoorsTable.updateTable();
            // The label shows the fixed text followed by the current row count, e.g. "<text> 12".
            counter.setText(ReadIni.getText(1639)+" "+lonDoorsTable.getCounter());    
        }
        public void notifyChanged() {
       
              lonDoorsTable.notifyChanged();
        }
    }
    
     /*****************************************************************************
    * Monitor Panel and functions
    ****************************************************************************/
    public class MonitorPanel extends JPanelExt  implements ActionListener{

        private MyFrame frame;
        private boolean isFrameView;
        private JTextArea textArea;
        private TmsButton stopButton;
        private TmsButton windowButton;
        private TmsButton clrButton;
        private JScrollPane monitorScrollPane;
        private long lfnr;
        private JLabel historyNumber;
        private JLabel historyMax;
        private JLabel historyTotal;
        private String maxMonitorLength;
        private String monitorTotal;
        private JPanel monitorContent;
        private boolean isToStart = true;
        private int max = 0;

        

        public MonitorPanel(){
            super.setLayout(new BorderLayout(3,3));
            super.setLayout(new BorderLayout(3,3));
            isFrameView = false;
            monitorScrollPane = new JScrollPane();
            textArea = new JTextArea();
            textArea.setEditable(false);
            textArea.setFont(Defines.MONITOR_FONT_12);
            // The text area is focusable only while the monitor is stopped. This keeps polling
            // appends from fighting with a user selection.
            textArea.setFocusable(false);//until stop
            monitorScrollPane.getViewport().add(textArea);

            JPanel buttoPanel =  new JPanel();
            stopButton = new TmsButton(1666);
            windowButton = new TmsButton(1667);
            clrButton = new TmsButton(1117);
            buttoPanel.add(stopButton);
            buttoPanel.add(windowButton);
            buttoPanel.add(clrButton);
            stopButton.addActionListener(this);
            windowButton.addActionListener(this);
            clrButton.addActionListener(this);
            monitorContent = new JPanel(new BorderLayout(3,3));
            monitorContent.add(monitorScrollPane, BorderLayout.CENTER);
            monitorContent.add(buttoPanel, BorderLayout.SOUTH);
            super.add(createMonitorHeader(), BorderLayout.NORTH);
            super.add(monitorContent, BorderLayout.CENTER);
            setMax();
        }
        /**
         * Clears the shown text and resets lfnr before polling, so switching gateways shows only
         * the new gateway's rows from the start. The timer is restarted at the end only if the
         * user has not stopped it.
         */
        public void load(){
            try {
                lfnr = 0;
                textArea.getDocument().remove (0, textArea.getDocument().getLength());
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
            loadParam();
            updateTextArea();
            textArea.repaint();
            if (frame != null){
                if (selectedGateway == null){
                    frame.setTitle(ReadIni.getText(1800));
                }    
                else{
                    frame.setTitle(selectedGateway.computerName);
                }
            }
            updateMonitorHeader();
            startUpdate();
        }
        private JPanel createMonitorHeader(){
            GridBagConstraints gbc;
            GridBagLayout gbl = new GridBagLayout();
            JPanel headerPanel = new JPanel(gbl);
            historyMax = new JLabel();
            historyTotal = new JLabel();
            historyNumber = new JLabel();
            setMonitorNumber("");
            setMonitorMax("");
            setMonitorTotal("");
            JButton maxButton = new JButton(">>");
            maxButton.setToolTipText(ReadIni.getText(1919));
            maxButton.addActionListener(new MaxMonitorAction());
            gbc = makegbcII(0, 0, 1, 1, 1.0, 0.0);
            gbl.setConstraints(historyNumber, gbc);
            headerPanel.add(historyNumber);
            gbc = makegbcII(1, 0, 1, 1, 1.0, 0.0);
            gbl.setConstraints(historyTotal, gbc);
            headerPanel.add(historyTotal);
            gbc = makegbcII(2, 0, 1, 1, 0.0, 0.0);
            gbl.setConstraints(historyMax, gbc);
            headerPanel.add(historyMax);
            gbc = makegbcII(3, 0, 1, 1, 0.0, 0.0);
            gbc.insets = new Insets(0, 10, 0, 0);
            gbl.setConstraints(maxButton, gbc);
            headerPanel.add(maxButton);
            return headerPanel;
        }
        private void setMonitorNumber(String value){
            // The value is wrapped in HTML so it is shown in bold. An empty value at construction
            // shows only the caption.
            historyNumber.setText("");
            historyNumber.setText("<html>"+ReadIni.getText(1673)+
                                    ": <b>"+value+"</b>  </html>");
        }

        private void setMonitorMax(String value){
            historyMax.setText("<html>"+ReadIni.getText(1818)+
                                    " <b>"+value+"</b>  </html>");
        }
        private void setMonitorTotal(String value){
        }
        public void startUpdate(){
            if(isToStart) monitorTimer.startTimer();
        }
        public void stopUpdate(){
            monitorTimer.stopTimer();
        }
        private class MaxMonitorAction implements ActionListener{
            public void actionPerformed(ActionEvent e){
                PropertiesDialog propertiesDialog = new PropertiesDialog(
                        (JFrame)JOptionPane.getRootFrame());
                propertiesDialog.setActivTab(1);
                propertiesDialog.setVisible(true);
                // setVisible(true) is assumed to block while the dialog is modal. The header is
                // reloaded afterwards, so a changed maximum shows at once.
                propertiesDialog = null;
                updateMonitorHeader();
            }
        }
        private void updateMonitorHeader(){
            loadParam();
            setMonitorTotal(monitorTotal);
            setMonitorMax(maxMonitorLength);
        }
        private boolean updateTextArea(){
            boolean ret = true;
            FastSQL sql = new FastSQL();
            Statement stmt = sql.getStatement();
            // setMax() runs on every poll, so a changed MaxMonitorLength takes effect on the next
            // tick without rebuilding the panel. A non-numeric value throws NumberFormatException,
            // which the generic catch below reports.
            setMax();
            try{
                Document doc =textArea.getDocument();
                
                ResultSet rs;
                if (selectedGateway == null){
                    rs = sql.getResultSet(stmt,
                    " SELECT text, LfNr FROM monitor WHERE LfNr > "+lfnr+" ORDER BY lfnr ASC");
                }
                else{
                    rs = sql.getResultSet(stmt,
                     " SELECT text, LfNr FROM monitor WHERE " +
                     "Computer ='"+String.valueOf(getSelectedGateway().computerName).replace("'", "''")+"' "+
                     "AND lfnr > "+lfnr+" ORDER BY LfNr ASC");
                }
                // Rows arrive in ascending LfNr and lfnr is set to the last one read, so the next
                // poll only fetches rows newer than what is already shown. Resetting lfnr to 0
                // reloads the whole table.
                while (rs.next()){
                    textArea.append(rs.getString(1)+"\n");
                    lfnr = rs.getLong(2);
                    // keep at most max lines by dropping the oldest one
                    if (textArea.getLineCount() > max){
                         int endOfLine =
                                textArea.getLineEndOffset(0);
                         doc.remove(0, endOfLine);
                    }
                }
                // Each appended text ends with "\n", so the document always has one trailing empty
                // line. Subtracting 1 gives the number of real entries, e.g. 3 appended rows give
                // a line count of 4 and a displayed count of 3.
                setMonitorNumber(Integer.toString(textArea.getLineCount()-1));
            }catch (SQLException e){
                sql.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e, false);
                ret = false;
            } catch (Exception e){
                ErrorMessage error = new ErrorMessage();
                error.setError(e, false);
                ret = false;
            }
            // The statement is released whether or not the query failed, because both catch blocks
            // fall through to here instead of returning.
            sql.releaseStatement(stmt);
            return ret;
        }
        private void setMax(){
            if (maxMonitorLength != null){
                max =  Integer.parseInt(maxMonitorLength); 
            }
        }
        public boolean isFrameView(){
            return isFrameView;
        }
        private void loadParam(){
            FastSQL sql = new FastSQL(); 
            Statement stmt = sql.getStatement();
            try {
                ResultSet rs = sql.getResultSet(stmt,
                 " SELECT count(Lfnr) FROM Monitor");
                
                if (rs.next()){
                    monitorTotal = rs.getString(1);
                }
                rs = sql.getResultSet(stmt,
                 " SELECT MaxMonitorLength FROM tms_pc_param ");
                if (rs.next()){
                    maxMonitorLength = rs.getString("MaxMonitorLength");
                }
            }catch (SQLException e){ 
               sql.testDatabaseLost(e);
               // Error 1016 triggers a repair of both Monitor and Historie, using the same
               // statement, before the error is shown to the user.
               if (e.getErrorCode() == 1016){
                   sql.executeUpdate(stmt,
                    "REPAIR TABLE Monitor, Historie");
                   ErrorMessage error = new ErrorMessage();
                   error.setError(e,true);
               }
               else{
                    sql.testDatabaseLost(e);
                    ErrorMessage error = new ErrorMessage();
                    error.setError(e,true);
               }
            }
            sql.releaseStatement(stmt);
        }
        public void actionPerformed(ActionEvent e){
            Object obj = e.getSource();
            if (obj == stopButton){
                // Stopping also makes the text area focusable so it can be selected and copied.
                // isToStart records the user's choice so that load() through startUpdate() does
                // not restart a monitor the user paused.
                if (monitorTimer.isStarted()){
                    monitorTimer.stopTimer();
                    stopButton.setText(ReadIni.getText(1701));
                    textArea.setFocusable(true);
                    isToStart = false;
                }    
                else{
                    textArea.setFocusable(false);
                    monitorTimer.startTimer(); 
                    stopButton.setText(ReadIni.getText(1666));
                    isToStart = true;
                }
            }   
            else if (obj == windowButton){
                windowButton.setEnabled(false);
                remove(monitorContent); 
                repaint();
                // The frame is created once and reused. On first creation the screen is split: the
                // main window takes the top half and the monitor frame takes the bottom half, less
                // 100 pixels of height.
                if (frame == null){
                    frame = new MyFrame();
                    Toolkit tK = Toolkit.getDefaultToolkit();
                    Dimension preferredSize = new Dimension(1024, 768);     
                    Dimension sSize = tK.getScreenSize();
                    Frame tmsFrame = JOptionPane.getRootFrame();
                    Dimension frameSize = sSize;
                    frame.setSize(sSize.width, (sSize.height - 100) / 2);
                    frame.setLocation(0, sSize.height / 2);
                    tmsFrame.setSize(sSize.width, sSize.height / 2);
                    tmsFrame.setLocation(0, 0);
                    
                }
                frame.addMonitorPanel(monitorContent);  
                isFrameView = true;
            }   
            else if (obj == clrButton){
                // The timer is stopped around the delete, so no poll runs while the table and text
                // are being cleared and lfnr is reset.
                monitorTimer.stopTimer();
                clrProtokol();
                monitorTimer.startTimer();
            }  
        }
        public void clrProtokol(){
            String question = ReadIni.getText(1702);
            int ret = JOptionPane.showConfirmDialog(JOptionPane.getRootFrame(),
            question, ReadIni.getText(1020), JOptionPane.YES_NO_OPTION);
            // Nothing is deleted unless the user confirms. Closing the dialog counts as "no".
            if ( ret != JOptionPane.YES_OPTION ) return;

            String query;
            // Without a selected gateway, every monitor row of all computers is deleted. Otherwise
            // only the rows of that computer are deleted, with its name quoted as in the select.
            if (selectedGateway == null){
                query = "Delete From Monitor";
            }
            else{
                query = "Delete From Monitor " + 
                    "WHERE Computer = '"+String.valueOf(selectedGateway.computerName).replace("'", "''")+"'";
            }
            ret = 0;
            FastSQL sql = new FastSQL();
            ret =  sql.executeUpdate(query); 
            lfnr = 0;
            Document doc =textArea.getDocument();
            try {
                doc.remove(0, doc.getLength());
            } catch (BadLocationException e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
            }
            String text = ReadIni.getText(1672);
            Message.showMessage(text);
        }
        class MyFrame extends JFrame{

            public MyFrame(){
                // Window events must be enabled so that processWindowEvent below receives the
                // closing event.
                enableEvents(AWTEvent.WINDOW_EVENT_MASK);
                if (selectedGateway == null){
                    setTitle(ReadIni.getText(1800));
                }    
                else{
                    setTitle(selectedGateway.computerName);
                }      
                setIconImage(Defines.ICON.getImage());
                setSize(new Dimension(600, 400));
            }
            public void addMonitorPanel(JPanel monitorPanel){
                getContentPane().add(monitorPanel);
                setVisible(true);
            }
            protected void processWindowEvent(WindowEvent e) {
                // Only WINDOW_CLOSING is handled, and super.processWindowEvent is not called, so
                // the window is hidden and kept for reuse rather than disposed.
                if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                    // move the monitor content back into the panel instead of closing
                    remove(monitorContent); 
                    // monitorPanel here is the outer field of ViewCommunication, not the enclosing
                    // MonitorPanel, so the content returns to whatever that field refers to.
                    monitorPanel.add(monitorContent, BorderLayout.CENTER);
                    windowButton.setEnabled(true);
                    setVisible(false);
                    isFrameView = false;
                }
            }
        } 
    }    
}
