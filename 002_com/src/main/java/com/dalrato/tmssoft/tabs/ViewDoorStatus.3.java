package com.dalrato.tmssoft.tabs;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.nodes.BereichNode;
import com.dalrato.tmssoft.visual.nodes.TreeBranch;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class ViewDoorStatus extends JPanelExt implements ActionListener, ChangeListener, CreateButtonListener, DescriptionInterface
{
    private ErrorMessage error = new ErrorMessage();

    public static HashMap<Integer, DoorLeaf> doorLeafsMap = null;

    private FastSQL sql = new FastSQL();

    private DefaultMutableTreeNode root = new DefaultMutableTreeNode(new BereichNode("Root", 10), true);
    private DefaultTreeModel treeModel = new DefaultTreeModel(root);
    public JTree visualTree = new JTree(treeModel);

    private DefaultListModel<ListDoorLeaf> listModel = new DefaultListModel<>();

    /**
     * Describes one SCMC slot: z is the module index, y is the slot 1..8, hi and lo form the UID,
     * dn is the device number, safety is the safety flag, and adr is the address looked up from
     * UID and dn.
     */
    public class Modul
    {
        int adr = 0;
        public int z = -1;
        public int y = -1;

        public int safety = -1;
        public int lo;
        public int hi;
        public int dn;

        public Modul(int adr, int z, int y, int lo, int hi, int dn, int safty)
        {
            this.adr = adr;
            this.z = z;
            this.y = y;
            this.lo = lo;
            this.hi = hi;
            this.dn = dn;
            safety = safty;
        }

        public String getUidDn()
        {
            // The UID is hi then lo as two-byte hex, followed by ":" and dn as one-byte hex. This
            // string is the key used to compare modules.
            return Tools.getHexTwoByte(hi) + Tools.getHexTwoByte(lo) + ":" + Tools.getHexOneByte(dn);
        }

        public String getUid()
        {
            return Tools.getHexTwoByte(hi) + Tools.getHexTwoByte(lo);
        }

        public int getDn()
        {
            return dn;
        }

        public int getScmcIndex()
        {
            return z;
        }
    }

    /**
     * Fills the list with all doors that have no Visual entry for the selected user.
     */
    public void makeList()
    {
        ListDoorLeaf lstLeaf;
        Statement stmt = FastSQL.getStatement();
        listModel = null;
        listModel = new DefaultListModel<>();
        try
        {
            // Single quotes in the user name are doubled before it is put into the SQL string.
            String user = String.valueOf(DoorIndex.getSelectedUser()).replace("'", "''");
            // The LEFT JOIN onto Visual, combined with "Visual.Adresse IS NULL", keeps only doors
            // with no Visual row for this user.
            ResultSet rs = sql.getResultSet(stmt, " SELECT ipAddress, Parameter.Adresse, GK, Name, LON, T221, Visual.User FROM Parameter " + " LEFT JOIN Ausweisdatei ON Parameter.adresse = Ausweisdatei.adresse" + " LEFT JOIN xportdoors ON Parameter.adresse = xportdoors.address" + " LEFT JOIN Visual ON Parameter.Adresse = Visual.Adresse " + " AND Visual.User = '" + user + "'" + " WHERE Visual.Adresse IS NULL" + " Order by Adresse");
            while (rs.next())
            {
                lstLeaf = new ListDoorLeaf();
                lstLeaf.setAddress(rs);
                lstLeaf.setDevice(rs);
                lstLeaf.setName(rs);
                lstLeaf.setLonid(rs);
                lstLeaf.setIpAddress(rs);
                lstLeaf.makeListName();
                listModel.addElement(lstLeaf);
            } // end of while (.next)
        } // end of try
        catch (Exception e)
        {
            error.setError(e, true);
        }
        // The statement is released after the try block, so it is returned on errors as well.
        FastSQL.releaseStatement(stmt);
    }

    public class ListDoorLeaf
    {
        private short m_device = 0;
        private String m_name = "";
        private int m_address = 0;
        private String m_Lonid = " 00 00 00 00 00 00";
        private String m_IpAddress = "";
        private ImageIcon m_icon;
        private String listName;

        public final void setLonid(ResultSet rs) throws SQLException
        {
            String LonId = rs.getString("LON");
            // A LON value that is missing or shorter than 18 characters is replaced by the
            // all-zero default text.
            if ((LonId == null) || (LonId.length() < 18))
            {
                LonId = " 00 00 00 00 00 00";
            }
            m_Lonid = LonId;
        }

        public void setIpAddress(ResultSet rs) throws SQLException
        {
            Object value = rs.getString("ipAddress");
            if (value == null)
            {
                value = "";
            }
            String IpAddress = (String) value;

            m_IpAddress = IpAddress;
        }

        public final void setAddress(int address)
        {
            m_address = address;
        }

        public final void setAddress(ResultSet rs) throws SQLException
        {
            m_address = rs.getInt("Adresse");
        }

        public final int getAddress()
        {
            return (m_address);
        }

        public final String getName()
        {
            return (m_name);
        }

        public final ImageIcon getIcon()
        {
            return (m_icon);
        }

        public String getIpAddress()
        {
            return (m_IpAddress);
        }

        public final short getDevice()
        {
            return (m_device);
        }

        public String getListName()
        {
            return (listName);
        }

        private void makeListName()
        {
            // Uses m_name and m_address, so it must be called after setName and setAddress.
            listName = m_name + "    " + ReadIni.getText(56) + ": " + m_address;
        }

        public final void setName(ResultSet rs) throws SQLException
        {
            String name = rs.getString("Name");
            // A missing or empty name becomes text 919 from the ini file followed by the address.
            // This is why setAddress must run before setName.
            if ((name == null) || (name.length() == 0))
            {
                String unbekannt = ReadIni.getText(919);
                name = unbekannt + m_address;
            }

            m_name = name;
        }

        public final void setDevice(ResultSet rs) throws SQLException
        {
            String sdevice = rs.getString("GK");
            int value = Tools.getIntAt(sdevice);
            m_icon = Defines.getIcon(value);

            m_device = (short) value;
        }

        @Override
        public String toString()
        {
            return listName;
        }

    }

    public void cleanupTree()
    {
        Vector<DefaultMutableTreeNode> nodes = new Vector<>();
        HashMap<Integer, Integer> addressMap = getAddressesMap();

        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot();
        Enumeration enumeration = rootNode.breadthFirstEnumeration();
        while (enumeration.hasMoreElements())
        {
            DefaultMutableTreeNode nodeLeaf = (DefaultMutableTreeNode) enumeration.nextElement();
            if (nodeLeaf.getUserObject() instanceof DoorLeaf)
            {
                // Leaves directly under SCMC20 or DCW SCMC80 nodes are never pruned, because they
                // come from module slots rather than addresses.
                if (!(isScmc20((DefaultMutableTreeNode) nodeLeaf.getParent()) || isDcwScmc80((DefaultMutableTreeNode) nodeLeaf.getParent())))
                {
                    DoorLeaf doorLeaf = (DoorLeaf) nodeLeaf.getUserObject();
                    if (addressMap.get(new Integer(doorLeaf.getAddress())) == null)
                    {
                        nodes.add(nodeLeaf);
                    }
                }
            }
        }
        // Nodes are collected first and removed afterwards, because removing them during the
        // breadth-first enumeration would disturb it.
        for (int i = 0; i < nodes.size(); i++)
        {
            removeNodeFromParent(nodes.elementAt(i));
        }
        visualTree.updateUI();
    }

    public void makeTreeII()
    {
        TreeBranch treeBranch;
        DefaultMutableTreeNode treeNode;
        DefaultMutableTreeNode parentTreeNode;
        DoorLeaf doorLeaf = null;

        Vector<TreeBranch> visualVec = loadVisual();
        // Replaces the shared static map, so other users of doorLeafsMap see the leaves from this
        // load.
        doorLeafsMap = makeLeafsMap();

        // For each Visual entry, walks its path from the root. The path reuses existing children
        // whose text equals the path element, and creates the rest of the path with makeBranch
        // once a level has no match. The door leaf is attached at the deepest node.
        for (int j = 0; j < visualVec.size(); j++)
        {
            treeBranch = visualVec.get(j);
            Vector<String> pathName = treeBranch.getPathName();
            Integer address = treeBranch.getAddress();
            doorLeaf = doorLeafsMap.get(address);
            parentTreeNode = root;
            for (int i = 0; i < pathName.size(); i++)
            {
                int index = parentTreeNode.getChildCount();
                // A node with no children cannot match, so the remaining path is built from level
                // i and the walk ends here.
                if (index == 0)
                {
                    parentTreeNode = makeBranch(i, treeBranch, parentTreeNode);
                    addDoorLeaf(parentTreeNode, doorLeaf);
                    break;
                }

                for (int k = 0; k < index; k++)
                {
                    treeNode = (DefaultMutableTreeNode) (parentTreeNode.getChildAt(k));
                    VisualNodeInterface vni;
                    vni = (VisualNodeInterface) treeNode.getUserObject();
                    vni.makeTreeToolTip();
                    String a = treeNode.getUserObject().toString();
                    String b = pathName.elementAt(i);

                    if (!a.equals(b))
                    {
                        // Only after the last child has failed to match is a new branch made.
                        // Setting i to the path size ends the outer loop once this loop breaks.
                        if (k == parentTreeNode.getChildCount() - 1)
                        {
                            parentTreeNode = makeBranch(i, treeBranch, parentTreeNode);
                            addDoorLeaf(parentTreeNode, doorLeaf);
                            i = pathName.size();
                        }
                        continue;
                    }
                    else
                    {
                        parentTreeNode = treeNode;
                        // When an existing branch matches the whole path, the leaf is added under
                        // it. Otherwise the walk goes one level deeper.
                        if (i == pathName.size() - 1)
                        {
                            addDoorLeaf(parentTreeNode, doorLeaf);
                        }
                        break;
                    }
                }
            }
        }
    }

    private void addDoorLeaf(DefaultMutableTreeNode oldNode, DoorLeaf doorLeaf)
    {
        // A Visual entry whose address has no DoorLeaf is skipped, which leaves its branch without
        // a door.
        if (doorLeaf != null)
        {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(doorLeaf);
            // ETS doors get one extra, non-expandable child node, labelled with text 6317 from the
            // ini file.
            if (isETS(node))
            {
                BereichNode doorNode = new BereichNode(ReadIni.getText(6317), 10);
                DefaultMutableTreeNode n = new DefaultMutableTreeNode(doorNode, false);
                node.add(n);
            }
            oldNode.add(node);
            loadTeDevices(node);
        }
    }

    private void loadTeDevices(DefaultMutableTreeNode node)
    {
        if (isTe6080(node))
        {
            loadTe60Doors(node);
        }
        else
        {
            if (isTe25(node))
            {
                loadTe25Devices(node);
            }
            else
            {
                isScmc20(node);
            }
        }
    }

    //*******************************************************************************************
// SCMC20
//*******************************************************************************************
    private void loadScmc20Devices(DefaultMutableTreeNode scmc20Node)
    {
        ArrayList<Modul> modulList;
        Modul modul = null;
        int adr;
        int childIndex = 0;

        Object obj = scmc20Node.getUserObject();
        if (obj instanceof DoorLeaf)
        {
            DoorLeaf scmc20 = (DoorLeaf) obj;
            adr = scmc20.getAddress();
            modulList = loadSafetyDevice4Scmc20(adr);
            for (int i = 0; i < modulList.size(); i++)
            {
                modul = modulList.get(i);
                // Skips modules whose "UID:dn" text already appears under this node. childIndex is
                // taken before the add, so it equals the position the new child receives.
                if (isNotAvailable(modul.getUidDn(), scmc20Node))
                {
                    childIndex = scmc20Node.getChildCount();
                    scmc20.setModul(modul, childIndex);
                    DoorLeaf scu = doorLeafsMap.get(modul.adr);
                    DefaultMutableTreeNode newNode;
                    if (scu != null)
                    {
                        scu.setScmc20SafetyFlag(modul.safety);
                        newNode = new DefaultMutableTreeNode(scu, true);
                    }
                    else
                    {
                        scu = new DoorLeaf(modul);
                        newNode = new DefaultMutableTreeNode(scu, true);
                    }
                    scmc20Node.add(newNode);
                }
            }
        }
    }

    //*******************************************************************************************
// SCMC20 - check each device if available - insert if needed
//*******************************************************************************************
    private void updateScmc20Devices(DefaultMutableTreeNode scmc20Node)
    {
        ArrayList<Modul> modulList;
        Modul modul = null;
        int adr;
        int childIndex = 0;

        Object obj = scmc20Node.getUserObject();
        if (obj instanceof DoorLeaf)
        {
            DoorLeaf scmc20 = (DoorLeaf) obj;
            adr = scmc20.getAddress();
            modulList = loadSafetyDevice4Scmc20(adr);
            if (modulList != null)
            {
                for (int i = 0; i < modulList.size(); i++)
                {
                    modul = modulList.get(i);
                    // The status index is the SCMC index plus 31. For example, z = 1 reads status
                    // 32. A device is added only while that status reads 0.
                    if (scmc20.getModulStatusDCW(modul.getScmcIndex() + 32 - 1) == 0)
                    {
                        DoorLeaf scu = doorLeafsMap.get(modul.adr);
                        DefaultMutableTreeNode newNode;
                        if (scu != null)
                        {
                            scu.setScmc20SafetyFlag(modul.safety);
                            newNode = new DefaultMutableTreeNode(scu, true);
                            scu.setScmcModul(modul);
                        }
                        else
                        {
                            scu = new DoorLeaf(modul);
                            newNode = new DefaultMutableTreeNode(scu, true);
                        }
                        // A node is inserted only if no matching child already exists, which keeps
                        // repeated updates from adding duplicates.
                        int index = isParentAvailable(newNode, scmc20Node);
                        if (index < 0)
                        {
                            // Goes through insertNodeInto so that the tree model notifies the
                            // JTree, unlike a plain add().
                            insertNodeInto(newNode, scmc20Node, scmc20Node.getChildCount());
                        }
                    }
                }
            }
        }
    }

    private void removeAllDoorleafs(DefaultMutableTreeNode scmc20Node)
    {
        // A fresh enumeration is taken after every removal, because removing a child while
        // enumerating the old one would skip entries or fail.
        Enumeration<TreeNode> childern = scmc20Node.children();
        DefaultMutableTreeNode node;
        while (childern.hasMoreElements())
        {
            node = (DefaultMutableTreeNode) childern.nextElement();
            if (node.getUserObject() instanceof DoorLeaf)
            {
                removeNodeFromParent(node);
                childern = scmc20Node.children();
            }
        }
        int deb = 0;
    }

    //*******************************************************************************************
// DCW SCMC80
//*******************************************************************************************
    private ArrayList<DoorLeaf> loadDcwScmc80Devices(DefaultMutableTreeNode dcwScmc80Node, DefaultMutableTreeNode scmc20Node)
    {
        // Pre-fills 8 nulls so that ret.set(modul.y - 1, ...) can place each device at its slot
        // position. Slots without a device stay null. A y outside 1..8 would throw.
        ArrayList<DoorLeaf> ret = new ArrayList<>(8);
        for (int i = 0; i < 8; i++)
        {
            ret.add(null);
        }
        DoorLeaf scu;
        ArrayList<Modul> modulList;
        Modul modul = null;
        int scmc20Address = 0;
        int dcwAdr;

        Object obj = scmc20Node.getUserObject();
        if (obj instanceof DoorLeaf)
        {
            DoorLeaf scmc20 = (DoorLeaf) obj;
            scmc20Address = scmc20.getAddress();
        }

        obj = dcwScmc80Node.getUserObject();
        if (obj instanceof DcwLeaf)
        {
            DcwLeaf scmc80 = (DcwLeaf) obj;
            dcwAdr = scmc80.getAddress();

            modulList = loadDeviceList4DcwScmc80(dcwAdr, scmc20Address);
            for (int i = 0; i < modulList.size(); i++)
            {
                modul = modulList.get(i);
                scu = doorLeafsMap.get(modul.adr);
                if (scu == null)
                {
                    scu = new DoorLeaf(modul);
                }
                if ((modul != null) && (scu != null))
                {
                    scu.setScmc20SafetyFlag(modul.safety);
                    ret.set(modul.y - 1, scu);
                }
                else
                {
                    if ((modul != null) && (scu == null))
                    {
                        ErrorMessage error = new ErrorMessage();
                        error.setError("SCMS20 beinhaltet:" + modul.getUidDn(), true);
                    }
                }
            }
            return ret;
        }

        return ret;
    }

    private void clrScmc20(DoorLeaf modul, DefaultMutableTreeNode scmc20Node)
    {
        Object obj = scmc20Node.getUserObject();
        if (obj instanceof DoorLeaf)
        {
            DoorLeaf scmc20 = (DoorLeaf) obj;
            Enumeration<TreeNode> enumerationDcwLeafs = scmc20Node.children();
            DefaultMutableTreeNode child;
            String childName = "";
            while (enumerationDcwLeafs.hasMoreElements())
            {
                child = (DefaultMutableTreeNode) enumerationDcwLeafs.nextElement();
                if (child.getUserObject() instanceof DoorLeaf)
                {
                    childName = ((DoorLeaf) child.getUserObject()).getName();
                    if ((childName == null) || (modul == null))
                    {
                        int deb = 0;
                    }
                    // Removes every DoorLeaf child whose name matches the given module's name,
                    // ignoring case.
                    if (childName.equalsIgnoreCase(modul.getName()))
                    {
                        treeModel.removeNodeFromParent(child);
                    }
                }
            }
        }
    }

    private void delScuInScmc20(Modul modul, DefaultMutableTreeNode scmc20Node)
    {
        Object obj = scmc20Node.getUserObject();
        if (obj instanceof DoorLeaf)
        {
            DoorLeaf scmc20 = (DoorLeaf) obj;
            ArrayList<Modul> modulList = scmc20.getModulList();
            if (modulList != null)
            {
                for (int i = 0; i < modulList.size(); i++)
                {
                    Modul value = (Modul) modulList.get(i);
                    // A module is matched by its (y, z) slot position. The list index is also used
                    // as the child index of scmc20Node, which assumes the children and modulList
                    // are in the same order.
                    if ((value != null) && (value.y == modul.y) &&
                        (value.z == modul.z))
                    {
                        // The tree node is removed directly and not through the tree model, so
                        // listeners are not told about this change.
                        scmc20Node.remove(i);
                        modulList.remove(i);
                        return;
                    }
                }
            }
            else
            {
                int deb = 0;
            }
        }
    }

    private Modul is4Scmc20(int nr, String scuId, ArrayList<Modul> modulList)
    {
        Modul ret = null;
        int y;
        for (int i = 0; i < modulList.size(); i++)
        {
            String value = (String) modulList.get(i).getUidDn();
            y = (int) modulList.get(i).y;
            // Matches on the "UID:dn" text, ignoring case, and on the slot number y. The first
            // match wins.
            if (value.equalsIgnoreCase(scuId) && (y == nr))
            {
                ret = modulList.get(i);
                break;
            }
        }
        return ret;
    }

    private Modul is4Scmc20(String scuId, ArrayList<Modul> modulList)
    {
        Modul ret = null;
        for (int i = 0; i < modulList.size(); i++)
        {
            String value = (String) modulList.get(i).getUidDn();
            // Like the overload above, but requires the safety flag to be 1 instead of matching a
            // slot number.
            if (value.equalsIgnoreCase(scuId) && (modulList.get(i).safety == 1))
            {
                ret = modulList.get(i);
                break;
            }
        }
        return ret;
    }

    //*******************************************************************************************
// SafetyModul aus DatenBank
//*******************************************************************************************
    private ArrayList<Modul> loadDeviceList4DcwScmc80(int dcwAdr, int adr)
    {
        Statement stmt4Update = FastSQL.getStatement();
        ArrayList<Modul> modulList = new ArrayList<>();
        String uid = "";
        int nr = 1;
        ResultSet rs = null;

        StringBuffer parameter = new StringBuffer();
        // Builds the column list for the 8 slots (y = 1..8) of one DCW SCMC80 module, whose index
        // is z = dcwAdr - 31. Each slot uses four columns "N" + (z*100 + y*10 + x) with x = 0 (hi
        // word), 1 (lo word), 2 (dn), 4 (safety flag). For example, dcwAdr 33 gives z = 2, so slot
        // 3 reads N231, N230, N232 and N234.
        for (int j = 1; j < 9; j++)
        {
            int z = 1 + (dcwAdr - 32);
            int y = j;
            int x = 0;
            int param_0 = z * 100 + y * 10 + (x + 0);
            int param_1 = z * 100 + y * 10 + (x + 1);
            int param_2 = z * 100 + y * 10 + (x + 2);
            int param_4 = z * 100 + y * 10 + (x + 4);
            parameter.append("N" + param_1 + ",");
            parameter.append("N" + param_0 + ",");
            parameter.append("N" + param_2 + ",");
            parameter.append("N" + param_4 + ",");
        }

        // Drops the trailing comma left by the last append, so the SELECT list is valid SQL.
        parameter.deleteCharAt(parameter.length() - 1);
        try
        {
            rs =
                    sql.getResultSet(stmt4Update,
                            "SELECT " + parameter.toString() + " from parameter WHERE Adresse = "
                                    + adr);
            if (rs.next())
            {
                for (int j = 1; j < 9; j++)
                {

                    // The column numbers must be rebuilt exactly as in the SELECT above, or getInt
                    // would name a column that was not selected.
                    int z = 1 + (dcwAdr - 32);
                    int y = j;
                    int x = 0;
                    int param_0 = z * 100 + y * 10 + (x + 0);
                    int param_1 = z * 100 + y * 10 + (x + 1);
                    int param_2 = z * 100 + y * 10 + (x + 2);
                    int param_4 = z * 100 + y * 10 + (x + 4);
                    int lo = rs.getInt("N" + param_1);
                    int hi = rs.getInt("N" + param_0);
                    int dn = rs.getInt("N" + param_2);
                    int safty = rs.getInt("N" + param_4);
                    uid = Tools.getHexTwoByte(hi) + Tools.getHexTwoByte(lo);
                    // The adr parameter is reused here for the address found from uid and dn. The
                    // query above has already run with the original value.
                    adr = DbTool.getAdr4UidDn(uid, dn);
                    Modul modulInfo = new Modul(adr, z, y, lo, hi, dn, safty);
                    // A slot whose hi and lo are both 0 counts as empty and is left out. The list
                    // holds only filled slots, in ascending y.
                    if ((lo != 0) || (hi != 0))
                    {
                        modulList.add(modulInfo);
                    }
                    nr++;
                }
            }
        }
        catch (SQLException e)
        {
            FastSQL.testDatabaseLost(e);
            error.setError(e, false);
        }
        FastSQL.releaseStatement(stmt4Update);
        return modulList;
    }

    //*******************************************************************************************
// SafetyModul aus DatenBank
//*******************************************************************************************
    private ArrayList<Modul> loadSafetyDevice4Scmc20(int adr)
    {
        ArrayList<Modul> modulList = new ArrayList<>();
        String uid = "";
        int nr = 1;
        Statement stmt = FastSQL.getStatement();
        try
        {
            ResultSet rs = sql.getResultSet(stmt, "SELECT * from parameter WHERE Adresse = " + adr);
            if (rs.next())
            {
                // Scans the whole 8 x 8 grid (z = 1..8 and y = 1..8) from one "SELECT *" row,
                // using the same N column scheme as loadDeviceList4DcwScmc80. If no row matches,
                // the list stays empty.
                for (int i = 0; i < 8; i++)
                {
                    for (int j = 1; j < 9; j++)
                    {

                        int z = i + 1;
                        int y = j;
                        int x = 0;
                        int param_0 = z * 100 + y * 10 + (x + 0);
                        int param_1 = z * 100 + y * 10 + (x + 1);
                        int param_2 = z * 100 + y * 10 + (x + 2);
                        int param_4 = z * 100 + y * 10 + (x + 4);
                        int lo = rs.getInt("N" + param_1);
                        int hi = rs.getInt("N" + param_0);
                        int safety = rs.getInt("N" + param_4);
                        // Only entries flagged as safety (value 1) that have a non-zero UID become
                        // a Modul. The dn column is read only for those entries.
                        if (safety == 1)
                        {
                            if ((lo != 0) || (hi != 0))
                            {
                                int dn = rs.getInt("N" + param_2);
                                uid = Tools.getHexTwoByte(hi) + Tools.getHexTwoByte(lo);
                                adr = DbTool.getAdr4UidDn(uid, dn);
                                Modul modul = new Modul(adr, z, y, lo, hi, dn, safety);
                                modulList.add(modul);
                            }
                        }
                        nr++;
                    }
                }
            }
        }
        catch (SQLException e)
        {
            FastSQL.testDatabaseLost(e);
            error.setError(e, false);
        }
        FastSQL.releaseStatement(stmt);
        return modulList;
    }
}
