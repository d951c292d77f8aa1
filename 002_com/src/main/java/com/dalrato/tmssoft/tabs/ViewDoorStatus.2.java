package com.dalrato.tmssoft.tabs;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.inputfield.InputAddressField;
import com.dalrato.tmssoft.inputfield.InputLonidField;
import com.dalrato.tmssoft.panel.HeaderTextPanel;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.JPanelDecorated;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.dialogs.AlertDialog;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadCommand;
import com.dalrato.tmssoft.thread.ThreadEmpty;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.DoorPanel;
import com.dalrato.tmssoft.visual.TreeTransferHandler;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.nodes.BereichNode;
import com.dalrato.tmssoft.visual.nodes.SluisNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.DropMode;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ViewDoorStatus extends JPanelExt implements ActionListener, ChangeListener, CreateButtonListener,
        DescriptionInterface {
    private JFrame m_jFrame;
    private JPanel statusPanel;
    private JSplitPane jSplitPane1 = new JSplitPane();
    private JScrollPane treeScrollPane = new JScrollPane();
    private JScrollPane statusScrollPane = new JScrollPane();
    private DefaultTreeModel treeModel = new DefaultTreeModel(root);
    public JTree visualTree = new JTree(treeModel);
    private JPanel statusTabsPanel = new JPanel();

    private CreateButton jButtonKurzzeit = new CreateButton(541, 'K', 906, this, true);
    private JButton jButtonTest = new JButton();

    private JTextField jTF_NodeName = new JTextField(20);
    private InputAddressField jTF_NodeAddress = new InputAddressField(5);
    private InputLonidField jTF_NodeLonID = new InputLonidField(13);
    private JMenu jMenu_GoTo;
    private JMenu jMenu_GoToName;
    private JMenu jMenu_GoToAddress;
    private JMenu jMenu_GoToLonID;
    private JMenuItem jM_AlertNotify;
    private JMenuItem jMI_SendParameter;
    private JMenuItem jMI_HistoryPolling;
    private JMenuItem jMI_PollingCyclically;
    private JMenuItem jMI_PollingOnce;
    private JMenuItem jMI_PollingAbort;
    private JMenuItem jMenuItem_AddBereich;
    private JMenuItem jMenuItem_AddTablet;
    private JMenuItem jMenuItem_DelTablet;
    private JMenuItem jMenuItem_SetTablet;
    private JMenuItem jMenuItem_BereichLoeschen;
    private JMenu m_DcwSluis;
    private JMenu mi_AddDcwSluis;
    private JMenuItem mi_AddDcwSluis_1;
    private JMenuItem mi_AddDcwSluis_2;
    private JMenuItem mi_AddDcwSluis_3;
    private JMenuItem mi_DelDcwSluis;
    private JMenuItem mi_DcwSluisRename;
    private JMenuItem jMenuItem_Deskription;
    private JMenuItem jMenuItem_DcwBezeichnung;
    private JMenuItem jMenu_AddDoor;
    private JMenuItem jMenuItem_Loeschen;
    private JMenuItem jMenuItem_Kopieren;
    private JMenuItem jMenuItem_Insert;
    private JMenuItem jMenuItem_Umbenenen;
    private JMenuItem jMI_DcwPolling;
    private JMenuItem jMI_DcwPollingCyclically;
    private JMenuItem jMI_DcwPollingAbort;
    private JMenuItem jMI_DcwAktualisieren;
    private JMenuItem jMI_DcwLoeschenAktualisieren;
    private JMenuItem menuItem_ConfigRequest;


    public HeaderTextPanel flowTitleRow = new HeaderTextPanel(500);
    private AlertDialog alertDialog;
    private DbTool dbTool = new DbTool();
    private String doorpanelParam;
    private String updateParamQuery;

    private MyMouseAdapter myMouseAdapter = new MyMouseAdapter();

    private String currentUser;
    private static boolean makeNewTree = false;
    private ListenerMyTreeModel listenerMyTreeModel;

    private class MyTreeCellEditor extends DefaultTreeCellEditor {

        public MyTreeCellEditor(JTree tree, DefaultTreeCellRenderer
                renderer) {
            super(tree, renderer);
        }

        public MyTreeCellEditor(JTree tree, DefaultTreeCellRenderer
                renderer, TreeCellEditor editor) {
            super(tree, renderer, editor);
        }

        /**
         * Renaming writes the edited text into the node's own object, not a new string, so the
         * node keeps its type. Commas become underscores, e.g. "Hall,1" is stored as "Hall_1". The
         * replacement is done only for BereichNode and SluisNode; other node objects come back
         * unchanged.
         */
        public Object getCellEditorValue() {
            Object obj = null;
            DefaultMutableTreeNode node = null;
            String editorText = (String) super.getCellEditorValue();
            // lastPath is the path the editor was opened on; it is assumed non-null while an edit
            // is being committed.
            TreePath path = lastPath;
            if (path.getLastPathComponent() instanceof DefaultMutableTreeNode) {
                node = (DefaultMutableTreeNode) path.getLastPathComponent();
                obj = node.getUserObject();
                if ((obj instanceof BereichNode) || (obj instanceof SluisNode)) {
                    ((VisualNodeInterface) obj).setName(editorText.replaceAll(",", "_"));
                }
            }
            return obj;
        }
    }

    private class ListenerTestButton implements ActionListener {
        public void actionPerformed(ActionEvent event) {

        }
    }

    private class ListenerSendParam implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            sendParameter();
        }
    }

    private class ListenerConfigRequest implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            configRequest();
        }
    }

    private class ListenerPolingHisOnce implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The statement is released even after an error because the catch does not rethrow; 0
            // is passed as the polling argument for a single run.
            Statement stmt = FastSQL.getStatement();
            try {
                setStartHistoryPolling(stmt, 0);
            } catch (Exception exp) {
                error.setError(exp, true);
            }
            FastSQL.releaseStatement(stmt);
        }
    }

    /**
     * Builds the whole view. The order matters: menus are created before the popup mouse listener
     * can use them, and the tree is filled by makeNewTree only after renderer, editor and
     * listeners are in place.
     */
    private void doorViewStatusInit() throws Exception {
        statusPanel = new JPanelDecorated();
        doorpanelParam = dbTool.getFieldsForInsert("doorpanel_param");
        // One row per Parameter address, left-joined so that doors with no card, panel or
        // description rows still appear with nulls. The doorpanel_param column list is read at
        // runtime, so this query changes when that table changes. Rows are sorted by address.
        updateParamQuery = new StringBuilder(" SELECT Parameter.Adresse, Name,  N135, N136, N217, N218, N219, N220, N221, T217, T218, T219, T220, T221, N88, N89, N90, N91, ")
            .append("GK , Firmware, Revision, Lizenz, SubDevice, deviceSubDoor, ")
            .append(" Computer, LON, T221, K221,  N314, N316, N317, N318, T318, N400, N401, N402, N403, N240, N701, N702, N703, N704, N705, N706, text,dcwName, N10, N11, N4, N82, N83, N77, ")
            .append("N78, N79, N39, N139, N142, N143, N144, N100, N101, K1, ")
            .append(doorpanelParam)
            .append(" FROM Parameter ")
            .append(" LEFT JOIN Ausweisdatei ON (Parameter.Adresse = Ausweisdatei.Adresse)")
            .append(" LEFT JOIN doorpanel_param ON (Parameter.Adresse = doorpanel_param.Address)")
            .append(" LEFT JOIN description ON description.Address = Parameter.Adresse")
            .append("  ORDER BY Parameter.Adresse").toString();
        jButtonTest.setText("StartTest");
        jButtonTest.addActionListener(new ListenerTestButton());

        currentUser = ReadIni.getUser();
        DoorIndex.setSelectedUser(currentUser);


        BorderLayout BUTTON_BORDER_LAYOUT = new BorderLayout();
        statusTabsPanel.setLayout(BUTTON_BORDER_LAYOUT);


        statusTabsPanel.add(statusScrollPane, BorderLayout.CENTER);
        // Set Panal in ScrollPan
        statusScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        statusScrollPane.setAlignmentY(Component.TOP_ALIGNMENT);
        statusScrollPane.getViewport().add(statusPanel);
        // Large scroll step so that one wheel notch moves about one door panel instead of a few
        // pixels.
        statusScrollPane.getVerticalScrollBar().setUnitIncrement(190);
        // Set Tree in ScrollPan
        treeScrollPane.getViewport().add(visualTree);
        // Set ScrollPanes into the SplitPanel
        jSplitPane1.setDividerLocation(250);

        jSplitPane1.add(treeScrollPane, JSplitPane.LEFT);
        jSplitPane1.add(statusTabsPanel, JSplitPane.RIGHT);

        this.setLayout(new BorderLayout());
        this.add(flowTitleRow, BorderLayout.NORTH);
        this.add(jSplitPane1, BorderLayout.CENTER);

        makeMenuItems();

        visualTree.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                checkPopupMenu(e);
            }
        });
        // With this false, leaf status comes from the child count, so an empty area node shows as
        // a leaf.
        treeModel.setAsksAllowsChildren(false);

        listenerMyTreeModel = new ListenerMyTreeModel();
        treeModel.addTreeModelListener(listenerMyTreeModel);

        visualTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                viewLeafs();
                setDoorIndex(e);
            }
        });
        visualTree.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Delete removes the selected range; with nothing selected, null is passed on.
                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree.getLastSelectedPathComponent();
                    removeTreeRange(selectedNode);
                }
            }
        });

        // Leaving an edit, for example by clicking elsewhere, commits the text instead of
        // discarding it.
        visualTree.setInvokesStopCellEditing(true);
        TreeSelectionModel tsm = new DefaultTreeSelectionModel();
        // Single selection is required: the send and delete paths read only
        // getLastSelectedPathComponent.
        tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        visualTree.setSelectionModel(tsm);
        visualTree.putClientProperty("JTree.lineStyle", "Angled");
        // Re-applies the look and feel so the Angled line style set just before takes effect.
        SwingUtilities.updateComponentTreeUI(visualTree);
        ToolTipManager.sharedInstance().registerComponent(visualTree);

        MyRenderer renderer = new MyRenderer();
        renderer.setClosedIcon(null);
        renderer.setOpenIcon(null);
        renderer.setLeafIcon(null);

        visualTree.setCellRenderer(renderer);
        // Editor and renderer share one instance so editing looks like the rendered cell.
        visualTree.setCellEditor(new MyTreeCellEditor(visualTree, renderer));
        visualTree.setRootVisible(false);
        visualTree.setDragEnabled(true);
        // ON_OR_INSERT lets a drop land on a node or between nodes; the transfer handler receives
        // this panel to act on it.
        visualTree.setDropMode(DropMode.ON_OR_INSERT);
        visualTree.setTransferHandler(new TreeTransferHandler(this));

        renderer.setMinimumSize(new Dimension(100, 20));
        makeNewTree();
        alertDialog = new AlertDialog();
        alertDialog.addAlarmListener(myMouseAdapter);
    }

    private void makeMenuItems() {
        jMI_SendParameter = createMenuItem(1173, null);
        jMI_SendParameter.addActionListener(new ListenerSendParam());
        jM_AlertNotify = createMenuItem(1122, null);
        jM_AlertNotify.addActionListener(new ListenerMenuAlertNotify());
        jMenu_GoTo = createMenu(1120, null);
        jMenu_GoToName = createMenu(932, null);
        jMenu_GoToAddress = createMenu(931, null);
        jMenu_GoToLonID = createMenu(933, null);
        jMenu_GoToName.add(jTF_NodeName);
        jMenu_GoToAddress.add(jTF_NodeAddress);
        jMenu_GoToLonID.add(jTF_NodeLonID);
        jMenu_GoTo.add(jMenu_GoToName);
        jMenu_GoTo.add(jMenu_GoToAddress);
        jMenu_GoTo.add(jMenu_GoToLonID);
        jTF_NodeName.addActionListener(new ListenerNodeName());
        jTF_NodeLonID.addActionListener(new ListenerNodeLonID());
        jTF_NodeAddress.addActionListener(new ListenerNodeAddress());
        jMenuItem_AddBereich = createMenuItem(546, null);
        jMenuItem_AddBereich.addActionListener(this);
        m_DcwSluis = createMenu(6032, null);
        mi_AddDcwSluis = createMenu(6033, null);
        mi_DcwSluisRename = createMenuItem(6038, null);
        mi_DcwSluisRename.addActionListener(this);
        mi_AddDcwSluis_1 = createMenuItem(6035, null);
        mi_AddDcwSluis_1.addActionListener(this);
        mi_AddDcwSluis_2 = createMenuItem(6036, null);
        mi_AddDcwSluis_2.addActionListener(this);
        mi_AddDcwSluis_3 = createMenuItem(6037, null);
        mi_AddDcwSluis_3.addActionListener(this);
        mi_AddDcwSluis.add(mi_AddDcwSluis_1);
        mi_AddDcwSluis.add(mi_AddDcwSluis_2);
        mi_AddDcwSluis.add(mi_AddDcwSluis_3);
        mi_DelDcwSluis = createMenuItem(6034, null);
        mi_DelDcwSluis.addActionListener(this);
        m_DcwSluis.add(mi_AddDcwSluis);
        m_DcwSluis.add(mi_DelDcwSluis);
        jMenuItem_AddTablet = createMenuItem(5406, null);
        jMenuItem_AddTablet.addActionListener(this);
        jMenuItem_DelTablet = createMenuItem(5407, null);
        jMenuItem_DelTablet.addActionListener(this);
        jMenuItem_SetTablet = createMenuItem(5408, null);
        jMenuItem_SetTablet.addActionListener(this);
        jMenuItem_BereichLoeschen = createMenuItem(865, null);
        jMenuItem_BereichLoeschen.addActionListener(this);
        jMenuItem_Deskription = createMenuItem(4338, null);
        jMenuItem_Deskription.addActionListener(this);
        jMenuItem_DcwBezeichnung = createMenuItem(4553, null);
        jMenuItem_DcwBezeichnung.addActionListener(this);
        jMenuItem_Loeschen = createMenuItem(809, null);
        jMenuItem_Loeschen.addActionListener(this);
        jMenuItem_Kopieren = createMenuItem(807, null);
        jMenuItem_Kopieren.addActionListener(this);
        jMenuItem_Insert = createMenuItem(808, null);
        // The braces are appended to the paste entry's text, and the entry stays disabled until
        // something is copied.
        jMenuItem_Insert.setText(jMenuItem_Insert.getText() + " { }");
        jMenuItem_Insert.addActionListener(this);
        jMenuItem_Insert.setEnabled(false);
        jMenuItem_Umbenenen = createMenuItem(811, null);
        jMenuItem_Umbenenen.addActionListener(this);
        jMenu_AddDoor = createMenuItem(537, null);
        jMenu_AddDoor.addActionListener(this);
        jMI_HistoryPolling = createMenu(1131, null);
        jMI_PollingOnce = createMenuItem(1133, null);
        jMI_PollingAbort = createMenuItem(1137, null);
        jMI_PollingCyclically = createMenuItem(1132, null);
        jMI_DcwPolling = createMenu(4418, null);
        // Abort and cyclic polling for DCW are separate items from the history-polling ones, even
        // though the text numbers are shared, so each menu gets its own listeners.
        jMI_DcwPollingAbort = createMenuItem(1137, null);
        jMI_DcwPollingCyclically = createMenuItem(1132, null);
        jMI_DcwPollingCyclically.addActionListener(new ListenerPolingDcwCiclicaly());
        jMI_DcwPollingAbort.addActionListener(new ListenerPolingDcwAbord());
        jMI_DcwAktualisieren = createMenuItem(4419, null);
        jMI_DcwAktualisieren.setToolTipText(ReadIni.getText(965));
        jMI_DcwAktualisieren.addActionListener(new ListenerUdateDCW());
        jMI_DcwLoeschenAktualisieren = createMenuItem(4420, null);
        jMI_DcwLoeschenAktualisieren.setToolTipText(ReadIni.getText(966));
        jMI_DcwLoeschenAktualisieren.addActionListener(new ListenerDelUdateDCW());
        jMI_PollingOnce.addActionListener(new ListenerPolingHisOnce());
        jMI_PollingCyclically.addActionListener(new ListenerPolingHisCiclicaly());
        jMI_PollingAbort.addActionListener(new ListenerPolingAbord());

        menuItem_ConfigRequest = createMenuItem(5915, null);
        menuItem_ConfigRequest.addActionListener(new ListenerConfigRequest());
    }

    /**
     * Gives an empty string, never null, when nothing is selected.
     */
    private String getSelectedNodeName() {
        String name = "";
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree.getLastSelectedPathComponent();
        if (selectedNode != null) name = selectedNode.toString();
        return name;
    }

    /**
     * Text and mnemonic come from the language file by number. Index 0 is the label and index 1
     * the optional mnemonic, of which only the first character is used.
     */
    private JMenu createMenu(int textNummer, String iconUrl) {
        JMenu item = new JMenu();
        String[] strings = ReadIni.getTextMnemonic(textNummer);
        item.setText(strings[0]);
        if (strings[1] != null) item.setMnemonic(strings[1].charAt(0));
        if (iconUrl != null) {
            // The icon is resolved through the system class loader; an icon path that cannot be
            // found is not checked here.
            ImageIcon icon = new ImageIcon(ClassLoader.getSystemResource(iconUrl));
            item.setIcon(icon);
        }
        return item;
    }

    private JMenuItem createMenuItem(int textNummer, String iconUrl) {
        JMenuItem item = new JMenuItem();
        String[] strings = ReadIni.getTextMnemonic(textNummer);
        item.setText(strings[0]);
        if (strings[1] != null) item.setMnemonic(strings[1].charAt(0));
        if (iconUrl != null) {
            ImageIcon icon = new ImageIcon(ClassLoader.getSystemResource(iconUrl));
            item.setIcon(icon);
        }
        return item;
    }

    /**
     * Makes sure the tree always has at least one area: an empty root gets a default BereichNode,
     * named from text 920 with the value 10. The first child is then expanded and selected, which
     * also fires the selection listener.
     */
    private void insertAndShowRootNode() {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot();
        int childCount = rootNode.getChildCount();
        if (childCount == 0) {
            rootNode.add(new DefaultMutableTreeNode(new BereichNode(ReadIni.getText(920), 10), true));
        }
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) rootNode.getFirstChild();
        TreeNode[] nodes = treeModel.getPathToRoot(node);
        TreePath path = new TreePath(nodes);
        visualTree.expandPath(path);
        TreeSelectionModel tsm = visualTree.getSelectionModel();
        tsm.setSelectionPath(path);
        visualTree.setRootVisible(false);
        visualTree.repaint();
    }


    public void processButtonEvent(CreateButtonEvent e) {
        // Maps each command button to an event code: Kurzzeit 1, Langzeit 2, Dauer 3, Verriegeln
        // 4, Frei 5. Ids matching no button are ignored.
        int source = e.getID();
        if (source == jButtonVerriegeln.getID()) {
            sendButtonEvent(4);
        } else if (source == jButtonKurzzeit.getID()) {
            sendButtonEvent(1);
        } else if (source == jButtonLangzeit.getID()) {
            sendButtonEvent(2);
        } else if (source == jButtonDauer.getID()) {
            sendButtonEvent(3);
        } else if (source == jButtonFrei.getID()) {
            sendButtonEvent(5);
        }
    }

    private void sendButtonEvent(int event) {
        int butttonId = 0;
        // Which branch runs depends on the first child of the status panel: a JTabbedPane there
        // means a single door is shown and the command goes through a thread, otherwise every
        // DoorPanel child is collected. An empty status panel makes getComponent(0) throw, so this
        // must only run after a view has been built.
        if (!(statusPanel.getComponent(0) instanceof JTabbedPane)) {
            // Several door panels are shown: collect one telegram per active door and send them together
            Component[] comp = statusPanel.getComponents();
            Vector<TelegramContainer> vector = new Vector<TelegramContainer>();
            for (int i = 0; i < comp.length; i++) {
                // Skips null entries and anything that is not a DoorPanel; the non-short-circuit |
                // is harmless here because the instanceof test alone covers null.
                if (!(comp[i] == null | !(comp[i] instanceof DoorPanel))) {
                    DoorPanel doorPanel = (DoorPanel) comp[i];
                    DoorLeaf doorLeaf = doorPanel.getDoorLeaf();
                    int doorAddress = doorPanel.getDoorLeaf().getAddress();
                    // The logical event (1 to 5) is mapped per door to that door's own button id,
                    // so the same event can hit a different button on each door.
                    butttonId = doorLeaf.getLink(event);
                    // A door is included only if its mapped button is active and its address may
                    // be sent to; doors failing either test are silently left out, so the vector
                    // can be empty.
                    if (doorPanel.getDoorLeaf().isButtonActive(butttonId) &&
                            Tools.isAbleToSentOnAddress(doorLeaf.getAddress(), false)) {
                        // One container per door, keyed by the door address and holding the
                        // command and telegram for the mapped button.
                        TelegramContainer telegramContainer = new TelegramContainer(doorAddress, doorPanel.getCommand(butttonId));
                        telegramContainer.add(doorPanel.getTelegram(butttonId));
                        vector.add(telegramContainer);
                    }
                }
            }
            // The SendBox is shown with setVisible and the field is cleared right after, which
            // assumes the dialog is modal and blocks until closed.
            visualSend = new SendBox(m_jFrame, vector.toArray());
            visualSend.addActionListener(this);
            visualSend.setVisible(true);
            // Cleared so later code does not act on a closed dialog; this panel stays registered
            // only as the box's action listener.
            visualSend = null;
            return;
        } else {
            // Single-door path: a missing selection is reported as error 170 instead of sending.
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree.getLastSelectedPathComponent();
            if (selectedNode == null) {
                error.setError(170, true);
                return;
            }
            // The selected node's user object is cast straight to DoorLeaf, so this branch relies
            // on a door node being selected whenever a tabbed door view is shown.
            DoorLeaf doorLeaf = (DoorLeaf) selectedNode.getUserObject();
            // Replaces any earlier thread array; a thread started before keeps running on its own.
            tSend = new ThreadEmpty[1];
            tSend[0] = new ThreadCommand(doorLeaf, event);
            tSend[0].start();
        }
    }

}
