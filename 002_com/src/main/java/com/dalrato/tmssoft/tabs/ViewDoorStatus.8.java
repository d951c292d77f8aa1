package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.dataModel.AllDevices;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadEmpty;
import com.dalrato.tmssoft.thread.ThreadTelegramM;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.TabletNode;
import com.dalrato.tmssoft.visual.nodes.BereichNode;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Statement;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ViewDoorStatus extends JPanelExt implements ActionListener,
ChangeListener, CreateButtonListener, DescriptionInterface {

    /**
     * Owner of the confirmation dialogs; a null value centres them on the screen.
     */
    private JFrame						m_jFrame;
    private FastSQL						sql						= new FastSQL();

    // Visual Tree

    private DefaultTreeModel			treeModel				= new DefaultTreeModel(root);
    public JTree						visualTree				= new JTree(treeModel);

    private ThreadEmpty[]				tSend;

    private ListenerMyTreeModel			listenerMyTreeModel;

    /**
     * Shared statement for the tree updates, created once with the panel.
     */
    private final Statement				stmtTree				= FastSQL.getStatement();

    /**
     * Slot coordinates and identity of an SCU placed under an SCMC controller: z is the controller
     * number, y the 1-based module position, and -1 marks an unset value.
     */
    public class Modul {
        int	adr	= 0;

        public Modul(int adr, int z, int y, int lo, int hi, int dn, int safty) {
            this.adr = adr;
            this.z = z;
            this.y = y;
            this.lo = lo;
            this.hi = hi;
            this.dn = dn;
            safety = safty;
        }

        /**
         * The uid as four hex bytes, high word first, then ':' and the door number as one byte.
         */
        public String getUidDn() {
            return Tools.getHexTwoByte(hi) + Tools.getHexTwoByte(lo) + ":"
                    + Tools.getHexOneByte(dn);
        }

        public String getUid() {
            return Tools.getHexTwoByte(hi) + Tools.getHexTwoByte(lo);
        }

        public int getDn() {
            return dn;
        }

        public int getScmcIndex() {
            return z;
        }

        public int	z	= -1;
        public int	y	= -1;

        public int	lo;
        public int	hi;
        public int	dn;
        public int	safety	= -1;
    }

    /**
     * Assigns the SCU door in newNode to the SCMC80 (DCW) node and pushes its uid, door number and
     * safety flag to the parent SCMC20. scmc80Node must sit directly under an SCMC20 DoorLeaf
     * node, or the casts fail.
     */
    private boolean setDoor2Scmc80(DefaultMutableTreeNode scmc80Node, DefaultMutableTreeNode newNode,
            int parentChildIndex) {
        boolean ret = false;
        DefaultMutableTreeNode scmc20Node = (DefaultMutableTreeNode) scmc80Node.getParent();
        int scmc80Index = scmc20Node.getIndex(scmc80Node);

        DoorLeaf scmc20DoorLeaf = (DoorLeaf) ((DefaultMutableTreeNode) scmc80Node.getParent())
                .getUserObject();

        DcwLeaf scmc80DoorLeaf = (DcwLeaf) scmc80Node.getUserObject();

        DoorLeaf scuDoorLeaf = (DoorLeaf) newNode.getUserObject();
        DoorLeaf scu20DoorLeaf = (DoorLeaf) scmc20Node.getUserObject();
        DoorDeviceAddress door = AllDevices.getInstance().get(
                "" + scu20DoorLeaf.getAddress());

        // y counts from 1, so the first child under the SCMC80 node is module position 1; position
        // 0 is reserved and suppresses the telegram on removal.
        int y = 1 + parentChildIndex;
        int z = scmc80DoorLeaf.getScmc80Nummer4DcwAdr();
        int lo = scuDoorLeaf.getLowUid();
        int hi = scuDoorLeaf.getHighUid();
        int dn = scuDoorLeaf.getDoorNumber();
        int safety = scuDoorLeaf.getScmc20SafetyFlag();
        int adr = scuDoorLeaf.getAddress();

        // A door with an all-zero uid gets no module assignment and sends no telegram, and the
        // caller sees false.
        if ((lo != 0) || (hi != 0)) {
            Modul modul = new Modul(adr, z, y, lo, hi, dn, safety);
            scmc80DoorLeaf.setModul(modul);
            int x = 0;
            // Slot numbers pack z into the hundreds, y into the tens and the field offset into the
            // units; z=2, y=3 gives slots 230, 231, 232 and 234. The device is never written at
            // offset 3.
            int slot0 = (z * 100) + (y * 10) + (x + 0);
            int slot1 = (z * 100) + (y * 10) + (x + 1);
            int slot2 = (z * 100) + (y * 10) + (x + 2);
            int slot4 = (z * 100) + (y * 10) + (x + 4);

            // Four (slot, value) pairs, each written as two hex bytes: uid high word, uid low
            // word, door number, safety flag. The order matches the removal telegram in
            // removeDoorFromScmc20.
            String hexData = "";
            hexData += Tools.getHexTwoByte(slot0);
            hexData += Tools.getHexTwoByte(hi);
            hexData += Tools.getHexTwoByte(slot1);
            hexData += Tools.getHexTwoByte(lo);
            hexData += Tools.getHexTwoByte(slot2);
            hexData += Tools.getHexTwoByte(dn);
            hexData += Tools.getHexTwoByte(slot4);
            hexData += Tools.getHexTwoByte(safety);

            // The record is saved to the database before the telegram thread starts, so the stored
            // state is written even if sending fails later.
            DbTool.saveScu2Scmc80(hexData, scmc20DoorLeaf.getAddress());
            // The telegram goes to the device for the SCMC20 parent's address, not the SCU's own
            // address.
            ThreadEmpty tSend = new ThreadTelegramM(door, hexData, true);
            tSend.start();
            ret = true;
        }
        return ret;
    }

    private void removeDoorFromScmc20(DefaultMutableTreeNode selectedNode) {
        DoorLeaf scu = null;
        int y = 0;
        int z = 0;

        if (selectedNode.getUserObject() instanceof DoorLeaf) {
            scu = (DoorLeaf) selectedNode.getUserObject();

        }

        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedNode
                .getParent();
        int parentChildIndex = parentNode.getIndex(selectedNode);

        DefaultMutableTreeNode scmc20Node;
        if (isScmc20(parentNode)) {
            scmc20Node = parentNode;
        }
        else {
            scmc20Node = (DefaultMutableTreeNode) parentNode.getParent();
        }

        DoorLeaf scmc20DoorLeaf = (DoorLeaf) scmc20Node.getUserObject();

        // A door directly under an SCMC20 takes y and z from its stored module. Under an SCMC80
        // they come from the tree position, with the same 1-based rule as setDoor2Scmc80.
        if (isScmc20(parentNode) && (scu != null)) {
            y = scu.getScmcModul().y;
            z = scu.getScmcModul().z;
        }
        else if (isDcwScmc80(parentNode)) {
            DcwLeaf scmc80DoorLeaf = (DcwLeaf) parentNode.getUserObject();
            y = 1 + parentChildIndex;
            z = scmc80DoorLeaf.getScmc80Nummer4DcwAdr();

        }

        int x = 0;
        int slot0 = (z * 100) + (y * 10) + (x + 0);
        int slot1 = (z * 100) + (y * 10) + (x + 1);
        int slot2 = (z * 100) + (y * 10) + (x + 2);
        int slot4 = (z * 100) + (y * 10) + (x + 4);

        // If either coordinate stays 0 (no DoorLeaf, or a parent of another kind), nothing is
        // sent; the tree is still changed below.
        if (!(z == 0) && !(y == 0)) {
            DoorDeviceAddress scmc20Door = AllDevices.getInstance().get(
                    "" + scmc20DoorLeaf.getAddress());

            // Clears the slots: uid high and low become 0, the door number becomes 1 and the
            // safety flag 0.
            String hexData = "";
            hexData += Tools.getHexTwoByte(slot0);
            hexData += Tools.getHexTwoByte(0);
            hexData += Tools.getHexTwoByte(slot1);
            hexData += Tools.getHexTwoByte(0);
            hexData += Tools.getHexTwoByte(slot2);
            hexData += Tools.getHexTwoByte(1);
            hexData += Tools.getHexTwoByte(slot4);
            hexData += Tools.getHexTwoByte(0);

            DbTool.saveScu2Scmc80(hexData, scmc20DoorLeaf.getAddress());
            ThreadEmpty tSend = new ThreadTelegramM(scmc20Door, hexData, true);
            tSend.start();
        }
        else {
            int i = 0;
        }

        // Under an SCMC20 the node is removed from the tree. Under an SCMC80 it stays as an empty
        // numbered placeholder, so the positions of its siblings, and so their y values, do not
        // shift.
        if (isScmc20(parentNode)) {
            selectedNode.removeAllChildren();

            treeModel.removeNodeFromParent(selectedNode);

        }
        else {
            selectedNode.removeAllChildren();

            int childIndex = parentNode.getIndex(selectedNode);

            // The placeholder label is the 1-based child index, the same numbering used for y.
            BereichNode doorNode = new BereichNode(
                    Integer.toString(childIndex + 1), 10);
            selectedNode.setUserObject(doorNode);

        }
    }

    private void clearTe25InTableau() {
        // No WHERE clause: this resets the TE25 link on every Tableau row, not only the removed
        // door's row.
        String query = "UPDATE Tableau Set Te25Address = -1, Te25Index = -1";
        FastSQL.executeUpdate(query);
    }

    private void updateTe25InTableau(DefaultMutableTreeNode newNode,
            DefaultMutableTreeNode parentNode) throws SQLException {

        DoorLeaf newDoorLeaf = (DoorLeaf) newNode.getUserObject();
        // The TE25 index is the 0-based child position; nothing is written when the parent holds
        // no DoorLeaf.
        int te25Index = parentNode.getIndex(newNode);

        if (parentNode.getUserObject() instanceof DoorLeaf) {
            DoorLeaf parentDoorLeaf = (DoorLeaf) parentNode.getUserObject();
            int te25Address = parentDoorLeaf.getAddress();

            String query = "UPDATE Tableau Set Te25Address = " + te25Address
                    + ", Te25Index = " + te25Index + " WHERE TeAddress = "
                    + newDoorLeaf.getAddress();
            sql.executeUpdate(stmtTree, query);
        }

    }

    private void updateTe60InTableau(DefaultMutableTreeNode newNode,
            DefaultMutableTreeNode parentNode, int childIndex) throws SQLException {

        DoorLeaf parentDoorLeaf = (DoorLeaf) parentNode.getUserObject();
        int te60Address = parentDoorLeaf.getAddress();
        int doorAddress;

        if (newNode.getUserObject() instanceof DoorLeaf) {
            DoorLeaf newDoorLeaf = (DoorLeaf) newNode.getUserObject();
            doorAddress = newDoorLeaf.getAddress();
        }
        else {
            doorAddress = -1;
        }

        // Tableau IDs are 1-based slot numbers under a TE60. A node without a DoorLeaf stores -1,
        // which empties the slot.
        String query = "UPDATE tableau Set DoorAddress = " + doorAddress
                + " WHERE TeAddress = " + te60Address + " AND ID = "
                + (childIndex + 1);
        // The statement is built by concatenating values. Only integers are inserted here, so no
        // quoting is needed.
        sql.executeUpdate(stmtTree, query);
    }

    private void updateTeDoor2Visual(DefaultMutableTreeNode node)
            throws SQLException {
        if (node.getUserObject() instanceof DoorLeaf) {

            DoorLeaf doorLeaf = (DoorLeaf) node.getUserObject();
            String adresse = Integer.toString(doorLeaf.getAddress());

            String strPath = getPathFromNode(node);
            String user = "AllUser";

            StringBuffer sB = new StringBuffer("");
            // REPLACE keeps one Visual row per address, and every save sets the notify value
            // again.
            sB.append("Replace INTO Visual(Adresse, Path, Notify, Zeit, Alarmart, user)");
            sB.append("VALUES(");
            sB.append(adresse);
            sB.append(",'");
            // The path is user-visible text, so single quotes are doubled to keep the SQL literal
            // intact.
            sB.append(strPath.replace("'", "''"));
            sB.append("',"+doorLeaf.getNotify()+",0,0,");
            sB.append("'"+user+"')");

            FastSQL.executeUpdate(sB.toString());
            DbTool.updateVisualNotify(doorLeaf.getNotify(), doorLeaf.getAddress(), stmtTree);
        }
    }

    /**
     * How a node is removed depends on its parent's type. TE60/SCMC80 parents keep a numbered
     * placeholder so slot IDs stay fixed. SCMC20/DCW parents also send a clearing telegram. TE25
     * parents only reset the tableau links. Any other node is dropped, together with its stored
     * range.
     */
    public void removeNodeFromParent(DefaultMutableTreeNode node) {
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();

        // isTe6080 is checked first, because an SCMC80 DoorLeaf parent must take the placeholder
        // path, not the DCW path below.
        if (isTe6080(parentNode)) {
            removeDbTreeRange(node);
            node.removeAllChildren();

            // The index is read after the children are removed; the node itself stays in place, so
            // the slot number does not change.
            int childIndex = parentNode.getIndex(node);
            BereichNode doorNode = new BereichNode(
                    Integer.toString(childIndex + 1), 10);
            node.setUserObject(doorNode);
            try {
                // Any SQL failure is only printed; the tree has already changed and the database
                // may then be out of step with it.
                updateTe6080(doorNode, parentNode, childIndex);
                listenerMyTreeModel.updateChildIndex2Db(node);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // updateUI is called because the user object was swapped in place, which the tree
            // model does not report.
            visualTree.updateUI();
        }
        else if (isDcwScmc80(parentNode) || isScmc20(parentNode)) {

            removeDbTreeRange(node);
            removeDoorFromScmc20(node);
            visualTree.updateUI();

        }
        else if (isTe25(parentNode)) {
            // A TE25 child's stored range is not removed here, only the tableau links.
            clearTe25InTableau();
            treeModel.removeNodeFromParent(node);
        }
        else {
            removeDbTreeRange(node);
            treeModel.removeNodeFromParent(node);
        }
    }

    private void goToNode(DefaultMutableTreeNode node) {
        TreeNode[] nodes = treeModel.getPathToRoot(node);
        TreePath path = new TreePath(nodes);
        visualTree.scrollPathToVisible(path);
        visualTree.setSelectionPath(path);
    }

    /**
     * Returns the device type when the node holds a TE DoorLeaf, otherwise -1, which also covers a
     * null node or a user object that is not a DoorLeaf.
     */
    public int getTe60orTe25(DefaultMutableTreeNode node) {
        int ret = -1;
        int deviceTyp = 0;

        if (node != null) {
            Object obj = node.getUserObject();
            if (obj != null) {
                if (obj instanceof DoorLeaf) {
                    deviceTyp = ((DoorLeaf) obj).getDeviceTyp();
                    if (Tools.istTe(deviceTyp)) {
                        ret = deviceTyp;
                    }
                }
            }
        }
        return ret;
    }

    private boolean isDevice(DefaultMutableTreeNode node, int searchDevice) {
        boolean ret = false;
        int device = 0;

        if (node != null) {
            Object obj = node.getUserObject();
            if (obj != null) {
                if (obj instanceof DoorLeaf) {
                    device = ((DoorLeaf) obj).getDeviceTyp();
                    if (device == searchDevice) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    private DoorLeaf getDoorLeaf(DefaultMutableTreeNode node) {
        DoorLeaf ret = null;

        if (node != null) {
            Object obj = node.getUserObject();
            if (obj != null) {
                if (obj instanceof DoorLeaf) {
                    ret = (DoorLeaf) obj;
                }
            }
        }
        return ret;
    }

    private DcwLeaf getDcwLeaf(DefaultMutableTreeNode node) {
        DcwLeaf ret = null;

        if (node != null) {
            Object obj = node.getUserObject();
            if (obj != null) {
                if (obj instanceof DcwLeaf) {
                    ret = (DcwLeaf) obj;
                }
            }
        }
        return ret;
    }

    private boolean isNodeDevice(DefaultMutableTreeNode node, int gk) {
        boolean ret = false;
        int device = 0;
        if (node != null) {
            Object obj = node.getUserObject();
            if (obj != null) {
                if (obj instanceof DoorLeaf) {
                    device = ((DoorLeaf) obj).getDeviceTyp();
                    if (device == gk) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    private boolean isTe60(DefaultMutableTreeNode node) {
        boolean ret = false;
        int device = 0;

        if (node != null) {
            Object obj = node.getUserObject();
            if (obj != null) {
                if (obj instanceof DoorLeaf) {
                    device = ((DoorLeaf) obj).getDeviceTyp();
                    if (Tools.istTe60(device)) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    private boolean isScmc80(DefaultMutableTreeNode node) {
        boolean ret = false;
        int device = 0;

        if (node != null) {
            Object obj = node.getUserObject();
            if (obj != null) {
                if (obj instanceof DoorLeaf) {
                    device = ((DoorLeaf) obj).getDeviceTyp();
                    if (Tools.istScmc80(device)) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    private boolean isScmc20(DefaultMutableTreeNode node) {
        boolean ret = false;
        int device = 0;

        if (node != null) {
            Object obj = node.getUserObject();
            if (obj != null) {
                if (obj instanceof DoorLeaf) {
                    device = ((DoorLeaf) obj).getDeviceTyp();
                    if (Tools.istScmc20(device)) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * True for TE60 and SCMC80 devices alike; both use fixed, numbered child slots.
     */
    private boolean isTe6080(DefaultMutableTreeNode node) {
        boolean ret = false;
        int device = 0;

        if (node != null) {
            Object obj = node.getUserObject();
            if (obj != null) {
                if (obj instanceof DoorLeaf) {
                    device = ((DoorLeaf) obj).getDeviceTyp();
                    if (Tools.istTe60(device) || Tools.istScmc80(device)) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    private boolean isTe25(DefaultMutableTreeNode node) {
        boolean ret = false;
        int device = 0;

        if (node != null) {
            Object obj = node.getUserObject();

            if (obj != null) {
                if (obj instanceof DoorLeaf) {
                    device = ((DoorLeaf) obj).getDeviceTyp();
                    if (Tools.istTe25(device)) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    private boolean isETS(DefaultMutableTreeNode node) {
        boolean ret = false;
        int device = 0;

        if (node != null) {
            Object obj = node.getUserObject();

            if (obj != null) {
                if (obj instanceof DoorLeaf) {
                    device = ((DoorLeaf) obj).getDeviceTyp();
                    if (Tools.isPas(device)) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Tests the parent's device type, not the node's own; a root node with no parent gives false.
     */
    private boolean isETSParent(DefaultMutableTreeNode node) {
        boolean ret = false;
        int device = 0;

        if (node != null) {
            DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node
                    .getParent();
            if (parentNode != null) {
                Object obj = parentNode.getUserObject();

                if (obj != null) {
                    if (obj instanceof DoorLeaf) {
                        device = ((DoorLeaf) obj).getDeviceTyp();
                        if (Tools.isPas(device)) {
                            ret = true;
                        }
                    }
                }
            }
        }
        return ret;
    }

    private boolean isTe(DefaultMutableTreeNode node) {
        boolean ret = false;
        int device = 0;

        if (node != null) {
            Object obj = node.getUserObject();
            if (obj != null) {
                if (obj instanceof DoorLeaf) {
                    device = ((DoorLeaf) obj).getDeviceTyp();
                    if (Tools.istTe(device)) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    private boolean isDevice(DefaultMutableTreeNode node) {
        boolean ret = false;
        int device = 0;

        if (node != null) {
            Object obj = node.getUserObject();
            if (obj != null) {
                if (obj instanceof DoorLeaf) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * IntModulLeaf nodes count as DCW devices as well.
     */
    private boolean isDcwDevice(DefaultMutableTreeNode node) {
        boolean ret = false;
        if (node != null) {
            Object obj = node.getUserObject();
            if (obj != null) {
                if ((obj instanceof DcwLeaf) || (obj instanceof IntModulLeaf)) {

                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Needs both a DCW-range address and the DCW module type, so other modules at such an address
     * do not match.
     */
    private boolean isDcwScmc80(DefaultMutableTreeNode node) {
        boolean ret = false;
        if (node != null) {
            Object obj = node.getUserObject();

            if (obj != null) {
                if (obj instanceof DcwLeaf) {
                    DcwLeaf dcw = (DcwLeaf) obj;
                    if (Tools.isDcwScmc80(dcw.getAddress())
                            && (dcw.getModulTyp().equals(Defines.DCW_TYP))) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Deletes the selected node after confirmation, with the dialog depending on what the node
     * holds. An empty BereichNode is removed without asking. Afterwards the parent is selected,
     * because the node may be gone.
     */
    private void removeTreeRange(DefaultMutableTreeNode selectedNode) {

        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedNode
                .getParent();

        Object userObj = selectedNode.getUserObject();

        if (userObj instanceof BereichNode) {

            // Only the childless range skips the question, since no subtree can be lost.
            if (selectedNode.getChildCount() == 0) {
                clearTe25FlagsInDevice(selectedNode);
                removeNodeFromParent(selectedNode);
                goToNode(parentNode);

            }
            else {
                // Entfernen?
                String question = ReadIni.getText(866, new String[]{selectedNode.toString()});
                Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};

                int ret = JOptionPane.showOptionDialog(m_jFrame, question,
                        ReadIni.getText(901), JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

                if (ret == JOptionPane.YES_OPTION) {
                    removeNodeFromParent(selectedNode);
                    goToNode(parentNode);
                }
            }
        }
        else if(userObj instanceof TabletNode) {
                String question = ReadIni.getText(5414, new String[]{selectedNode.toString()});
                Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
                int ret = JOptionPane.showOptionDialog(m_jFrame, question,
                        ReadIni.getText(901), JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

                if (ret == JOptionPane.YES_OPTION) {
                    // Tablet rows are deleted before the tree node, while the node still has its
                    // path and name.
                    delTabletFromDB(selectedNode);
                    removeNodeFromParent(selectedNode);
                    goToNode(parentNode);
                }

        }
        else {

            String question = ReadIni.getText(900, new String[]{selectedNode.toString()});
            Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
            int ret = JOptionPane.showOptionDialog(m_jFrame, question,
                    ReadIni.getText(901), JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

            if (ret == JOptionPane.YES_OPTION) {
                // TE25 flags are cleared before removal, while the node still sits in the tree.
                clearTe25FlagsInDevice(selectedNode);
                removeNodeFromParent(selectedNode);
                goToNode(parentNode);
            }
        }
    }

    private void delTabletFromDB(DefaultMutableTreeNode selectedNode){

        // Delete the tablet by name and its visual entry by path

        String path = getPathFromNode(selectedNode) + selectedNode.toString()+"/";

        // Tablets are matched by display name, so every tablet with that name is deleted.
        String query = "DELETE FROM Tablets WHERE Name = '"+selectedNode.toString().replace("'", "''")+"'";
        FastSQL.executeUpdate(query);

        query = "DELETE FROM Visual WHERE Path = '"+path.replace("'", "''")+"'";
        FastSQL.executeUpdate(query);

        }

}
