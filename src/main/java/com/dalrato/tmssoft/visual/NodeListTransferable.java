package com.dalrato.tmssoft.visual;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;

/**
 * Transferable für Drag and Drop im Baum: überträgt die Liste der gezogenen Knoten innerhalb
 * derselben JVM.
 */
public class NodeListTransferable implements Transferable {

	/** JVM-lokaler Flavor: die Knoten werden nicht serialisiert */
	public static DataFlavor LIST_FLAVOR;

	static {
		try {
			LIST_FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=java.util.ArrayList");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	private ArrayList nodes;

	public NodeListTransferable(ArrayList nodes) {
		this.nodes = nodes;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { LIST_FLAVOR };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return LIST_FLAVOR.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return nodes;
	}
}
