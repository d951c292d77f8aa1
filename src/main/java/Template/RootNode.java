/*
 * Builds the root of a tree table from a list of groups, with one GroupNode child for each group.
 * Its text, shown in column 0, comes from the localized text table.
 */
package Template;

import com.dalrato.tmssoft.panel.TreeTable.GroupNode;
import com.dalrato.tmssoft.panel.TreeTable.MyTreeNode;
import com.dalrato.tmssoft.tool.ReadIni;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

public class RootNode extends DefaultMutableTreeNode implements MyTreeNode {

	boolean noChildren = true;

	public RootNode(ArrayList<Group> groups) {
		super();
		if (noChildren) {
			// A null list leaves the root without children.
			if (groups != null) {
				noChildren = false;
				for (int i = 0; i < groups.size(); i++) {
					GroupNode node = new GroupNode(groups.get(i));
					add(node);
				}
			}
		}
	}

	@Override
	public Object[] getChildren() {
		// Returns null, not an empty array, when no child was ever added.
		return children == null ? null : children.toArray();
	}

	@Override
	public String toString() {
		return ReadIni.getText(6232);
	}

	@Override
	public Object getValueAt(int column) {
		Object obj = null;

		switch (column) {
		case 0:
			obj = toString();
			break;
		default:
			obj = "";
			break;
		}

		return obj;
	}

}
