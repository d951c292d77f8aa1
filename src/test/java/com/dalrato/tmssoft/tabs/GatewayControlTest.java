package com.dalrato.tmssoft.tabs;

import static com.dalrato.tmssoft.tabs.CommunicationTabTest.gatewayNode;
import static com.dalrato.tmssoft.tabs.CommunicationTabTest.popups;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.Test;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

/**
 * Control of this PC's gateway program from the Communication tab (1632): the program runs
 * TMS-PC-Gateway.exe, here stubs/gateway/bin/TMS-PC-Gateway.exe (on PATH through the pom), which
 * starts and stops the gateway stand-in.
 */
public class GatewayControlTest {

	private static final String DB = "tms_gwctl_" + ProcessHandle.current().pid();
	private static ViewCommunication view;

	@AfterClass
	public static void end() throws Exception {
		Tools.stopTmsPcGateway();
		TestProgram.dropDatabase(DB);
	}

	/** Register (5451, on the network root) and start (1913) start the gateway, stop (1914) stops it. */
	@Test
	public void startAndStop() throws Exception {
		TMSFrame frame = TestProgram.start(DB);
		view = frame.viewCommunication;
		CommunicationTabTest.view = view; // its gatewayNode reads it
		SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedComponent(view));
		String host = Tools.getComputerName();
		File pid = new File("stubs/gateway/bin/gateway.pid");

		long clicked = System.currentTimeMillis();
		menu((DefaultMutableTreeNode) TestProgram.find(view, JTree.class).getModel().getRoot(), 5451);
		TestProgram.waitUntil(() -> gatewayNode(host) != null && ((TmsGateway) gatewayNode(host).getUserObject()).isOnline(), 30000);
		assertTrue(pid.exists());
		TestProgram.waitUntil(() -> Long.parseLong(column("Watchdog", host)) > clicked, 5000);

		menu(gatewayNode(host), 1914);
		TestProgram.waitUntil(() -> !"".equals(column("Stop", host)), 15000);
		TestProgram.waitUntil(() -> !((TmsGateway) gatewayNode(host).getUserObject()).isOnline(), 5000);
		assertFalse(pid.exists());

		menu(gatewayNode(host), 1913);
		TestProgram.waitUntil(() -> ((TmsGateway) gatewayNode(host).getUserObject()).isOnline(), 30000);
		menu(gatewayNode(host), 1914);
		TestProgram.waitUntil(() -> !"".equals(column("Stop", host)), 15000);
	}

	/** A column of the computer's row in communication. */
	private static String column(String name, String computer) {
		try {
			return TabHelp.value(DB, "SELECT " + name + " FROM communication WHERE Computer = ?", computer);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Selects the node, right-clicks it (popup trigger on press, as on X11) and clicks the item with text number n of the popup menu shown. */
	private static void menu(DefaultMutableTreeNode node, int n) throws Exception {
		JTree tree = TestProgram.find(view, JTree.class);
		SwingUtilities.invokeAndWait(() -> {
			tree.setSelectionPath(new TreePath(node.getPath()));
			Rectangle r = tree.getPathBounds(tree.getSelectionPath());
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, true,
					MouseEvent.BUTTON3));
		});
		JMenuItem[] item = new JMenuItem[1];
		TestProgram.waitUntil(() -> {
			for (JPopupMenu m : popups())
				for (java.awt.Component c : m.getComponents())
					if (c instanceof JMenuItem && ReadIni.getText(n).equals(((JMenuItem) c).getText()))
						item[0] = (JMenuItem) c;
			return item[0] != null;
		}, 5000);
		SwingUtilities.invokeAndWait(() -> {
			((JPopupMenu) item[0].getParent()).setVisible(false);
			item[0].doClick(0);
		});
	}
}
