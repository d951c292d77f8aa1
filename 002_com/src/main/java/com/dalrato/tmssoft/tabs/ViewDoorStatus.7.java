package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.dataModel.AllDevices;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.dialogs.AddDoor;
import com.dalrato.tmssoft.panel.dialogs.AddDoorDescription;
import com.dalrato.tmssoft.panel.dialogs.SetTabletDialog;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadEmpty;
import com.dalrato.tmssoft.thread.ThreadTelegramM;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DescriptionAddress;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.Tablet;
import com.dalrato.tmssoft.visual.TabletNode;
import com.dalrato.tmssoft.visual.Tablets;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.nodes.BereichNode;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ViewDoorStatus extends JPanelExt implements ActionListener, ChangeListener, CreateButtonListener, DescriptionInterface {

	private JFrame m_jFrame;
	private ErrorMessage error = new ErrorMessage();


	private DefaultTreeModel treeModel = new DefaultTreeModel(root);

	public JTree visualTree = new JTree(treeModel);


	private JMenuItem jMenuItem_AddBereich;
	private JMenuItem jMenuItem_AddTablet;
	private JMenuItem jMenuItem_DelTablet;
	private JMenuItem jMenuItem_SetTablet;
	private JMenuItem jMenuItem_BereichLoeschen;
	private JMenuItem jMenuItem_Deskription;
	private JMenuItem jMenuItem_DcwBezeichnung;
	private JMenuItem jMenu_AddDoor;
	private JMenuItem jMenuItem_Loeschen;
	private JMenuItem jMenuItem_Kopieren;
	private JMenuItem jMenuItem_Insert;
	private JMenuItem jMenuItem_Umbenenen;


	private DoorLeaf insertNodeBuffer;

	private ThreadEmpty[] tSend;

	private Tablets tablets = new Tablets();

	/**
	 * Menueleiste
	 *
	 * @param obj Object
	 */
	private void watchMenu(Object obj) {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree.getLastSelectedPathComponent();
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new BereichNode(), true);

		// Every menu action needs a selected node; with no selection the click is ignored.
		if (selectedNode == null) {
			return;
		}
		else if (obj.equals(jMenuItem_Umbenenen)) {
			visualTree.setEditable(true);
			TreePath path = new TreePath(selectedNode.getPath());
			visualTree.startEditingAtPath(path);
		}
		// Object kopieren
		else if (obj.equals(jMenuItem_Kopieren)) {
			if (selectedNode.getUserObject() instanceof DoorLeaf) {
				DoorLeaf doorLeaf = (DoorLeaf) selectedNode.getUserObject();
				insertNodeBuffer = doorLeaf;
				jMenuItem_Insert.setEnabled(true);
			}
		}
		else if (obj.equals(jMenuItem_Insert)) {
			// Pasting is done only if the copied door is not already present under the target.
			// After a successful paste the buffer is cleared and the menu item is reset, so a copy
			// can be pasted once.
			if (!isExistingInNode(insertNodeBuffer, selectedNode, false)) {
				addLeaf(insertNodeBuffer);
				insertNodeBuffer = null;
				String[] strings = ReadIni.getTextMnemonic(808);
				jMenuItem_Insert.setText(strings[0] + " { }");
				jMenuItem_Insert.setEnabled(false);
			}
		}
		else if (obj.equals(jMenuItem_Loeschen)) {
			removeTreeRange(selectedNode);
		}
		else if (obj.equals(jMenuItem_AddBereich)) {
			addBereich();
		}
		else if (obj.equals(jMenuItem_AddTablet)) {
			addTablet();
		}
		else if (obj.equals(jMenuItem_SetTablet)) {
			setTablet();
		}
		else if (obj.equals(jMenu_AddDoor)) {
			makeList();
			AddDoor addDoor = new AddDoor(this);
			addDoor.setVisible(true);
			addDoor = null;
		}
		else if (obj.equals(jMenuItem_BereichLoeschen) || obj.equals(jMenuItem_DelTablet)) {
			// Status updates are paused while areas or tablets are removed, so the update threads
			// do not work on nodes that are being removed.
			stopUpdateStatus();
			removeTreeRange(selectedNode);
			startUpdateStatus();
		}
		else if (obj.equals(jMenuItem_Deskription)) {
			VisualNodeInterface vni = (VisualNodeInterface) selectedNode.getUserObject();
			DoorLeaf doorLeaf = vni.getDoorLeaf();
			int modulAddress = vni.getModulAddress();

			DescriptionAddress[] addresses =
			    new DescriptionAddress[] {new DescriptionAddress(doorLeaf.getAddress(), modulAddress)};
			if (addresses.length > 0) {
				AddDoorDescription dialog = new AddDoorDescription(this, addresses, "Description");
				dialog.setVisible(true);
				setFetchStatusParameter(true);
			}
		}
		else if (obj.equals(jMenuItem_DcwBezeichnung)) {
			VisualNodeInterface vni = (VisualNodeInterface) selectedNode.getUserObject();
			DoorLeaf doorLeaf = vni.getDoorLeaf();

			int modulAddress = vni.getModulAddress();
			DescriptionAddress[] addresses =
			    new DescriptionAddress[] {new DescriptionAddress(doorLeaf.getAddress(), modulAddress)};
			if (addresses.length > 0) {
				AddDoorDescription dialog = new AddDoorDescription(this, addresses, "DCW_Title");
				dialog.setTitle(4553);
				dialog.setHeaderText(4554);
				dialog.setVisible(true);
			}
		}
	}

	/**
	 * Description of the e.g. TE60 aus dem Dialog auslesen und in die
	 * Datanbank speichern.
	 *
	 * @param doc Document
	 */
	@Override
	public void setDescription(Document doc) {
		// Only one text row is read; the whole document becomes the description of the selected
		// node's door/module address.
		int rowsCounter = 1;

		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree.getLastSelectedPathComponent();
		selectedNode.getUserObject();

		DescriptionAddress[] addresses = new DescriptionAddress[1];
		VisualNodeInterface vni = (VisualNodeInterface) selectedNode.getUserObject();
		DoorLeaf doorLeaf = vni.getDoorLeaf();
		int modulAddress = vni.getModulAddress();
		addresses[0] = new DescriptionAddress(doorLeaf.getAddress(), modulAddress);

		String[] texts = new String[rowsCounter];

		for (int i = 0; i < rowsCounter; i++) {
			try {
				texts[i] = doc.getText(0, doc.getLength());
			}
			catch (BadLocationException e) {
				// On a bad text range an empty text is stored instead.
				texts[i] = "";
			}
		}
		DbTool.updateDeviceDescription(texts, addresses);

	}

	/**
	 * Den Titel fuer den DCW_xx aus dem Dialog auslesen und in die Datanbank
	 * speichern.
	 *
	 * @param doc Document
	 */

	public void setDcwTitle(Document doc) {
		int rowsCounter = 1;
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree.getLastSelectedPathComponent();
		selectedNode.getUserObject();

		DescriptionAddress[] addresses = new DescriptionAddress[1];
		DoorLeaf doorLeaf;
		DcwLeaf dcwLeaf = null;
		IntModulLeaf intModulLeaf = null;

		VisualNodeInterface vni = (VisualNodeInterface) selectedNode.getUserObject();
		doorLeaf = vni.getDoorLeaf();
		int modulAddress = vni.getModulAddress();
		addresses[0] = new DescriptionAddress(doorLeaf.getAddress(), modulAddress);

		String[] texts = new String[rowsCounter];

		for (int i = 0; i < rowsCounter; i++) {
			try {
				texts[i] = doc.getText(0, doc.getLength());
			}
			catch (BadLocationException e) {
				texts[i] = "";
			}
		}

		DbTool.updateDeviceName(texts, addresses);

	}

    private void treeItemDelete() {
	    DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree.getLastSelectedPathComponent();
	    DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedNode.getParent();

	    int childCount = parentNode.getChildCount();

	    String question;
	    // When the selection is the only child, a different question is asked, because its now
	    // empty parents are removed as well.
	    if (childCount == 1) {
		    question = ReadIni.getText(902);
	    }
	    else {
		    question = ReadIni.getText(900, new String[] {selectedNode.toString()});
	    }
	    Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
	    int ret = JOptionPane.showOptionDialog(m_jFrame, question, ReadIni.getText(901), JOptionPane.YES_NO_OPTION,
	        JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

	    if (ret == JOptionPane.YES_OPTION) {
		    // Only leaf nodes are removed here; a node that allows children is left to the upward
		    // walk below.
		    if (!selectedNode.getAllowsChildren()) {
			    removeNodeFromParent(selectedNode);
		    }
		    if (childCount == 1) {
			    // Bereich und Tablet löschen
			    while (true) {
				    DefaultMutableTreeNode temp = parentNode;
				    parentNode = (DefaultMutableTreeNode) parentNode.getParent();

				    if (parentNode == null) {
					    break;
				    }
				    treeModel.removeNodeFromParent(temp);
				    childCount = parentNode.getChildCount();
				    if (childCount != 0) {
					    break;
				    }
			    }
		    }
	    }
	    if (parentNode == null) {
		    insertAndShowRootNode();
	    }
	    else {
		    TreeNode[] nodes = treeModel.getPathToRoot(parentNode);
		    TreePath path = new TreePath(nodes);
		    visualTree.scrollPathToVisible(path);
		    TreeSelectionModel tsm = visualTree.getSelectionModel();
		    tsm.setSelectionPath(path);
	    }
    }

	private void addBereich() {
		BereichNode doorNode;
		DefaultMutableTreeNode newNode;

		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree.getLastSelectedPathComponent();

		// sind keine Kinder slbst erweiterungen moeglich
		if (selectedNode.getAllowsChildren() == false) {
			return;
		}

		// The new area starts in edit mode, so the user can name it at once.
		doorNode = new BereichNode(ReadIni.getText(1073), 10);
		newNode = new DefaultMutableTreeNode(doorNode, true);

		// einfuegen in den Baum
		insertNodeInto(newNode, selectedNode, selectedNode.getChildCount());

		TreeNode[] nodes = treeModel.getPathToRoot(newNode);
		TreePath path = new TreePath(nodes);

		visualTree.scrollPathToVisible(path);
		TreeSelectionModel tsm = visualTree.getSelectionModel();
		tsm.setSelectionPath(path);
		visualTree.updateUI();
		visualTree.setEditable(true);
		visualTree.startEditingAtPath(path);
	}

	/**
	 * Tablett anlegen
	 */
	private void addTablet() {

		DefaultMutableTreeNode newNode;

		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree.getLastSelectedPathComponent();

		// sind keine Kinder selbst erweiterungen moeglich
		if (selectedNode.getAllowsChildren() == false) {
			return;
		}

		// A new tablet takes the current count as its index. On cancel nothing is saved and no
		// node is inserted.
		Tablet tab = new Tablet(ReadIni.getText(5405), tablets.size());
		SetTabletDialog setTabletDialog = new SetTabletDialog(tab);
		setTabletDialog.setVisible(true);
		if (setTabletDialog.isCanceled() == true) {
			return;
		}
		tablets.saveTab(tab);

		TabletNode tabletNode = new TabletNode(tab, 10);
		newNode = new DefaultMutableTreeNode(tabletNode, true);

		// einfuegen in den Baum
		insertNodeInto(newNode, selectedNode, selectedNode.getChildCount());
		TreeNode[] nodes = treeModel.getPathToRoot(newNode);
		TreePath path = new TreePath(nodes);
		visualTree.scrollPathToVisible(path);
		TreeSelectionModel tsm = visualTree.getSelectionModel();
		tsm.setSelectionPath(path);
		visualTree.updateUI();
	}

	/**
	 * Tabletten Parameter aus der Datenbank lesen und setzen
	 */
	private void setTablet() {

		String path;
		String oldPath;

		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree.getLastSelectedPathComponent();

		// sind keine Kinder selbst erweiterungen moeglich
		if (selectedNode.getAllowsChildren() == false) {
			return;
		}

		// Tablets are found by the displayed node text, so two tablets with the same name cannot
		// be told apart.
		Tablet tab = tablets.getTab4Name(selectedNode.toString());

		if (tab != null) {
			SetTabletDialog setTabletDialog = new SetTabletDialog(tab);
			setTabletDialog.setVisible(true);
			if (setTabletDialog.isCanceled() == true) {
				return;
			}
			String user = DoorIndex.getSelectedUser();
			// Tablet rows in Visual are keyed by the full path ending in "/" together with the
			// user. Renaming rewrites the rows that carry the old name to the new name. Quotes are
			// doubled so that names containing an apostrophe do not break the literal.
			path = getPathFromNode(selectedNode) + selectedNode.toString() + "/";
			oldPath = getPathFromNode(selectedNode) + tab.getOldName() + "/";

			// das Tablette ueber alte Path und user erkennen und auf den neuen Path aendern
			// (einfache Anfuehrungszeichen werden fuer das SQL-Literal verdoppelt)
			StringBuffer sB = new StringBuffer("");
			sB.append(" UPDATE Visual ");
			sB.append(" SET Path = '" + path.replace("'", "''") + "'");
			sB.append(" WHERE Path = '" + oldPath.replace("'", "''") + "'");
			sB.append(" AND User = '" + String.valueOf(user).replace("'", "''") + "'");
			FastSQL.executeUpdate(sB.toString());

			tablets.saveTab(tab);
			visualTree.updateUI();
		}
		else {
			ErrorMessage error = new ErrorMessage();
			error.setLog("Error:setTablet():tab not found!");
		}
	}

	/**
	 * Es werden neue Ordnerstrukturen (TE60,TE25, TE4) vorbereitet Die
	 * Parameter der TE60,TE25 werden gelesen und gespeichert
	 *
	 * @param newNode DefaultMutableTreeNode
	 * @param parentNode DefaultMutableTreeNode
	 * @param childIndex int
	 */
	public void insertNodeInto(DefaultMutableTreeNode newNode, DefaultMutableTreeNode parentNode, int childIndex) {

		int parentChildIndex;

		// TE60 Strucktur setzen
		if (isTe60(newNode) && newNode.getChildCount() < 6) {
			// vorhandene Eintraege lesen und in den Baum setzen
			loadTe60Doors(newNode);

			if (newNode.getChildCount() < 6) {
				for (int i = 1; i < 7; i++) {
					BereichNode doorNode = new BereichNode(Integer.toString(i), 10);
					DefaultMutableTreeNode node = new DefaultMutableTreeNode(doorNode, false);
					newNode.add(node);
				}
			}
		}
		// SCMC80 Strucktur setzen
		else if (isScmc80(newNode) && newNode.getChildCount() < 8) {
			loadTe60Doors(newNode);
			if (newNode.getChildCount() < 8) {
				for (int i = 1; i < 9; i++) {
					BereichNode doorNode = new BereichNode(Integer.toString(i), 10);
					DefaultMutableTreeNode node = new DefaultMutableTreeNode(doorNode, false);
					newNode.add(node);
				}
			}
		}
		// vorhandene TE25 geraete einsetzen 
		else if (isTe25(newNode)) {
			loadTe25Devices(newNode);
		}
		// ETS: einen festen Unterknoten anlegen
		else if (isETS(newNode)) {
			BereichNode doorNode = new BereichNode(ReadIni.getText(6317), 10);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(doorNode, false);
			newNode.add(node);
		}
		// SCMC80 Struktur setzen
		else if (isDcwScmc80(newNode) && newNode.getChildCount() < 8) {
			newNode.setAllowsChildren(true);
			if (newNode.getChildCount() < 8) {
				for (int i = 1; i < 9; i++) {
					BereichNode doorNode = new BereichNode(Integer.toString(i), 10);
					DefaultMutableTreeNode node = new DefaultMutableTreeNode(doorNode, true);
					newNode.add(node);
				}
			}
		}
		// Dropping into a slot of a TE60/80 or DCW SCMC80 replaces that slot's user object instead
		// of inserting a new tree node. Every other parent gets newNode as a real child at
		// childIndex.
		DefaultMutableTreeNode parentParentNode = (DefaultMutableTreeNode) parentNode.getParent();
		// ist Parent ein Ausgang/Rolltor
		if (isTe6080(parentParentNode)) {
			// aktuelle Position suchen
			parentChildIndex = parentParentNode.getIndex(parentNode);
			// The slot node takes over the door's user object, so the database updates below see
			// the new content at its existing position.
			parentNode.setUserObject(newNode.getUserObject());

			try {
				updateTe60InTableau(parentNode, parentParentNode, parentChildIndex);
				updateTeDoor2Visual(parentNode);

				visualTree.updateUI();
			}
			catch (SQLException e) {
				// A lost database connection is handled by FastSQL; only other SQL errors are
				// shown.
				if (!FastSQL.testDatabaseLost(e)) {
					ErrorMessage error = new ErrorMessage();
					error.setError(e, true);
				}
			}
			// Runs even if the database update failed, so the device assignment is still started.
			updateTe6080(((VisualNodeInterface) newNode.getUserObject()), parentParentNode, parentChildIndex);
		}
		// ist Parent ein Platz in einer DCW SCMC80
		else if (isDcwScmc80(parentParentNode)) {
			// aktuelle Position suchen
			parentChildIndex = parentParentNode.getIndex(parentNode);

			// Status Interval setzen
			setStatusIntervall(newNode);

			if (setDoor2Scmc20(parentParentNode, newNode, parentChildIndex) == true) {
				parentNode.setUserObject(newNode.getUserObject());
			}
		}
		// ist Parent ein Object mit fester Kindanzahl
		else if (isTe25(parentNode)) {
			treeModel.insertNodeInto(newNode, parentNode, childIndex);
		}
		else {
			treeModel.insertNodeInto(newNode, parentNode, childIndex);
		}
	}

	private void updateTe6080(VisualNodeInterface nodeInterface, DefaultMutableTreeNode parentNode, int childIndex) {

		DoorLeaf te;
		DoorLeaf doorLeaf;

		te = (DoorLeaf) parentNode.getUserObject();
		doorLeaf = nodeInterface.getDoorLeaf();

		new UpdateTe6080Thread(te, childIndex, doorLeaf).start();

	}

    /**
     * Assigns the door in newNode to slot parentChildIndex of a DCW SCMC80 node. It stores the
     * module on the DcwLeaf, saves the mapping in the database and sends it as a telegram to the
     * device of the SCMC80's parent. Returns true only when the door has a UID.
     */
    private boolean setDoor2Scmc20(DefaultMutableTreeNode scmc80Node, DefaultMutableTreeNode newNode, int parentChildIndex) {
	    DefaultMutableTreeNode scmc20Node;
	    DoorLeaf scmc20DoorLeaf;
	    DcwLeaf scmc80DoorLeaf;
	    DoorLeaf scu20DoorLeaf;
	    DoorLeaf scuDoorLeaf;
	    DoorDeviceAddress door;

	    int telegramAddr0;
	    int telegramAddr1;
	    int telegramAddr2;
	    int telegramAddr4;

	    boolean ret = false;
	    int y;
	    int z;
	    int lo;
	    int hi;
	    int adr;
	    int dn;
	    int safety;
	    int x;
	    String hexData;
	    Modul modul;
	    scmc20Node = (DefaultMutableTreeNode) scmc80Node.getParent();
	    scmc20Node.getIndex(scmc80Node);
	    scmc20DoorLeaf = (DoorLeaf) ((DefaultMutableTreeNode) scmc80Node.getParent()).getUserObject();

	    scmc80DoorLeaf = (DcwLeaf) scmc80Node.getUserObject();
	    scuDoorLeaf = (DoorLeaf) newNode.getUserObject();

	    scu20DoorLeaf = (DoorLeaf) scmc20Node.getUserObject();
	    // Devices are looked up by their address as a decimal string key.
	    door = AllDevices.getInstance().get(scu20DoorLeaf.getAddress() + "");

	    // Tree child indices are 0-based, but the slot number in the address starts at 1.
	    y = parentChildIndex + 1;

	    z = scmc80DoorLeaf.getScmc80Nummer4DcwAdr();
	    lo = scuDoorLeaf.getLowUid();
	    hi = scuDoorLeaf.getHighUid();
	    dn = scuDoorLeaf.getDoorNumber();
	    safety = 0;
	    adr = scuDoorLeaf.getAddress();

	    // A UID of all zeros on both halves means the door has no UID. In that case nothing is
	    // stored or sent and the result is false, so the caller leaves the slot's user object
	    // unchanged.
	    if (lo != 0 || hi != 0) {
		    modul = new Modul(adr, z, y, lo, hi, dn, safety);
		    scmc80DoorLeaf.setModul(modul);
		    // X-Adr immer 0
		    x = 0;
		    // Sub-address layout: z in the hundreds, y (1-based slot) in the tens, x plus a
		    // register offset in the units. Example: z=2, y=3, x=0 gives 230, 231, 232 and 234.
		    // The code assumes y stays below 10 and offsets stay below 10; beyond that the digits
		    // would run into each other.
		    telegramAddr0 = (z * 100) + (y * 10) + (x + 0);
		    telegramAddr1 = (z * 100) + (y * 10) + (x + 1);
		    telegramAddr2 = (z * 100) + (y * 10) + (x + 2);
		    telegramAddr4 = (z * 100) + (y * 10) + (x + 4);
		    // Payload is four pairs of two-byte hex fields, each a sub-address followed by its
		    // value, in the order hi UID, lo UID, door number, safety. DbTool and the telegram
		    // thread receive the same string, so any change in order changes both what is stored
		    // and what is sent.
		    hexData =
		        (new StringBuffer()).append(Tools.getHexTwoByte(telegramAddr0)).append(
		            Tools.getHexTwoByte(hi)).append(Tools.getHexTwoByte(
		                telegramAddr1)).append(Tools.getHexTwoByte(lo)).append(
		                    Tools.getHexTwoByte(telegramAddr2)).append(
		                        Tools.
		                        getHexTwoByte(dn)).append(Tools.getHexTwoByte(telegramAddr4)).append(Tools.
		                            getHexTwoByte(safety)).
		        toString();

		    // Zuordnung in der Datenbank speichern
		    DbTool.saveScu2Scmc80(hexData, scmc20DoorLeaf.getAddress());
		    ThreadEmpty tSend = new ThreadTelegramM(door, hexData, true);
		    tSend.start();

		    ret = true;
	    }
	    return ret;
    }

	/**
	 * Writes parameter 509 with value 40 both to the database and to the device as one hex
	 * parameter/value pair. Always returns true.
	 */
	private boolean setStatusIntervall(DefaultMutableTreeNode newNode) {
		DoorLeaf scuDoorLeaf;
		int paramNr = 509;
		int value = 40;
		String statusIntervallNr = Tools.getHexTwoByte(paramNr);
		String defValue = Tools.getHexTwoByte(value);
		DoorDeviceAddress door;
		String hexData;

		ThreadEmpty tSend;

		scuDoorLeaf = (DoorLeaf) newNode.getUserObject();
		door = AllDevices.getInstance().get(scuDoorLeaf.getAddress() + "");

		hexData = new StringBuffer().append(statusIntervallNr).append(defValue).toString();
		DbTool.updateTe6080ParamInDb(paramNr, value, scuDoorLeaf.getAddress());

		tSend = new ThreadTelegramM(door, hexData, true);
		tSend.start();

		return true;
	}

    /**
     * Slot assignment of a door inside a DCW SCMC80: z is the SCMC80 number, y the 1-based slot,
     * and lo/hi the door UID halves. Fields start at -1 until set by the constructor.
     */
    public class Modul {
	    int adr = 0;

	    public int z = -1;
	    public int y = -1;
	    public int safety = -1;
	    public int lo;
	    public int hi;
	    public int dn;

	    public Modul(int adr, int z, int y, int lo, int hi, int dn, int safty) {
		    this.adr = adr;
		    this.z = z;
		    this.y = y;
		    this.lo = lo;
		    this.hi = hi;
		    this.dn = dn;
		    this.safety = safty;
	    }

	    /**
	     * Format is hi and lo as two-byte hex, then ":" and the door number as one-byte hex.
	     */
	    public String getUidDn() {
		    return (new StringBuffer().append(Tools.getHexTwoByte(hi)).append(Tools.getHexTwoByte(lo)).append(
			":").append(Tools.getHexOneByte(dn))).toString();
	    }

	    public String getUid() {

		    return new StringBuffer().append(Tools.getHexTwoByte(hi)).append(Tools.
			getHexTwoByte(lo)).toString();
	    }

	    public int getDn() {

		    return dn;
	    }

	    public int getScmcIndex() {

		    return z;
	    }
    }
}
