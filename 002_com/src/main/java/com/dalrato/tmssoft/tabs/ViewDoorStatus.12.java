package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.inputfield.InputAddressField;
import com.dalrato.tmssoft.inputfield.InputAlertNotify;
import com.dalrato.tmssoft.inputfield.InputHistoryPolling;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadEmpty;
import com.dalrato.tmssoft.thread.ThreadTelegramE;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DcwTabbedPane;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.InternTabbedPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ViewDoorStatus extends JPanelExt implements ActionListener, ChangeListener, CreateButtonListener,
		DescriptionInterface {

	private ErrorMessage error = new ErrorMessage();
	private FastSQL sql = new FastSQL();
	private UpdateDcwThread updateDcwThread;
	public DcwTabbedPane dcwTabbedPane = null;
	public InternTabbedPane internTabbedPane = null;
	private DefaultTreeModel treeModel = new DefaultTreeModel(root);
	public JTree visualTree = new JTree(treeModel);
	InputHistoryPolling inputHistoryPolling;
	InputAlertNotify inputAlertNotify;
	private ThreadEmpty[] tSend;
	private final Statement stmtTree = FastSQL.getStatement();

	private class ListenerNodeName implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			JTextField jTextField = (JTextField) event.getSource();
			String nodeName = jTextField.getText();
			DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot();
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) rootNode.getFirstChild();

			// The search starts after the root's first child and walks the whole tree in preorder
			// via getNextNode; the first DoorLeaf whose name matches is selected, and getNextNode
			// returns null at the end, which ends the loop.
			do {
				node = node.getNextNode();
				if ((node != null) && (node.getUserObject() instanceof DoorLeaf)) {
					DoorLeaf doorLeaf = (DoorLeaf) node.getUserObject();
					// The typed text is spliced unescaped into a regex, so the match is
					// case-insensitive and partial, but characters such as '(' or '*' are read as
					// regex syntax and a malformed pattern throws PatternSyntaxException.
					if (doorLeaf.getName().matches("(?i).*" + nodeName + ".*")) {
						TreeNode[] nodes = treeModel.getPathToRoot(node);
						TreePath path = new TreePath(nodes);
						visualTree.scrollPathToVisible(path);
						TreeSelectionModel tsm = visualTree.getSelectionModel();
						tsm.setSelectionPath(path);
						return;
					}
				}
			} while (node != null);
			// Reached only when no DoorLeaf matched; error 1121 is reported to the user.
			error.setError(1121, true);
		}

	}

	private class ListenerNodeAddress implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			InputAddressField inputAddressField = (InputAddressField) e.getSource();
			// A non-numeric entry throws NumberFormatException from here, before any tree access.
			int value = Integer.parseInt(inputAddressField.getText());
			DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot();
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) rootNode.getFirstChild();

			// Unlike the name search, this preorder walk covers only the subtree of the root's
			// first child, including that child itself.
			Enumeration<TreeNode> enumeration = node.preorderEnumeration();
			while (enumeration.hasMoreElements()) {
				node = ((DefaultMutableTreeNode) enumeration.nextElement());
				if ((node != null) && (node.getUserObject() instanceof DoorLeaf)) {
					// A negative address ends the search silently without showing error 1121; the
					// check only runs once the first DoorLeaf is reached.
					if (value < 0)
						return;
					DoorLeaf doorLeaf = (DoorLeaf) node.getUserObject();
					if (doorLeaf.getAddress() == value) {
						TreeNode[] nodes = treeModel.getPathToRoot(node);
						TreePath path = new TreePath(nodes);
						visualTree.scrollPathToVisible(path);
						TreeSelectionModel tsm = visualTree.getSelectionModel();
						tsm.setSelectionPath(path);
						return;
					}
				}
			}
			error.setError(1121, true);
		}
	}

	private class ListenerSendParam implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			sendParameter();
		}
	}

	private class ListenerConfigRequest implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			configRequest();
		}
	}

	private class ListenerPolingHisOnce implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Statement stmt = FastSQL.getStatement();
			try {
				setStartHistoryPolling(stmt, 0);
			} catch (Exception exp) {
				error.setError(exp, true);
			}
			FastSQL.releaseStatement(stmt);
		}
	}

	private class ListenerPolingAbord implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Statement stmt = FastSQL.getStatement();
			try {
				String query;
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree
						.getLastSelectedPathComponent();
				if (selectedNode == null) {
					// The statement taken from FastSQL must be released on this early return as
					// well, since the release at the end is skipped.
					FastSQL.releaseStatement(stmt);
					return;
				}
				String text = ReadIni.getText(1131) + " " + ReadIni.getText(1133);
				error.setLog(text);

				// Breadth-first over the selected node and all descendants; every DoorLeaf found
				// sets its HistoryPolling row to State 2, and all updates go out as one batch.
				Enumeration breadthEmun = selectedNode.breadthFirstEnumeration();
				DefaultMutableTreeNode node;
				DoorLeaf doorLeaf;
				while (breadthEmun.hasMoreElements()) {
					node = (DefaultMutableTreeNode) breadthEmun.nextElement();
					if (node.getUserObject() instanceof DoorLeaf) {
						doorLeaf = (DoorLeaf) node.getUserObject();
						query = "UPDATE HistoryPolling SET State = 2 " + "WHERE Address = "
								+ Integer.toString(doorLeaf.getAddress());
						sql.addBatch(stmt, query);
					}
				}
				sql.executeSQL(stmt);
			} catch (Exception exp) {
				error.setError(exp, true);
			}
			FastSQL.releaseStatement(stmt);
		}
	}

	private class ListenerUdateDCW implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			try {
				String data;
				DoorLeaf m_doorLeaf;
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree
						.getLastSelectedPathComponent();
				if ((selectedNode != null) && (selectedNode.getUserObject() instanceof DoorLeaf)) {
					m_doorLeaf = (DoorLeaf) selectedNode.getUserObject();
					if ((m_doorLeaf != null) && Tools.isAbleToSentOnAddress(m_doorLeaf.getAddress(), false)) {
						data = getYdata(m_doorLeaf);
						// getYdata returns colon-separated payloads; one ThreadTelegramE is
						// started per piece, so "06:03" yields two telegrams.
						String[] d = data.split(":");
						ThreadEmpty tSend;
						for (int i = 0; i <= d.length - 1; i++) {
							tSend = new ThreadTelegramE(m_doorLeaf.getAddress(), d[i]);
							tSend.start();
						}
					}
				}
			} catch (Exception exep) {
				ErrorMessage error = new ErrorMessage();
				error.setError(exep, false);
			}
		}

		private String getYdata(DoorLeaf m_doorLeaf) {
			// The default "00:" splits to just "00", since String.split drops trailing empty
			// strings; the empty TMS-MSVP string splits to one empty payload, so one telegram is
			// still sent.
			String data = "00:";
			// Clears the cached DCW value before a fresh request is sent.
			m_doorLeaf.setDcw("");
			if (m_doorLeaf.isTmsMsvp()) {
				data = "";
			} else if (m_doorLeaf.isEs2020()) {
				data = "06:03";
			}
			return data;
		}
	}

	private class ListenerDelUdateDCW implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			try {
				DoorLeaf m_doorLeaf;
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree
						.getLastSelectedPathComponent();
				if ((selectedNode != null) && (selectedNode.getUserObject() instanceof DoorLeaf)) {
					m_doorLeaf = (DoorLeaf) selectedNode.getUserObject();
					if (Tools.isAbleToSentOnAddress(m_doorLeaf.getAddress(), false)) {
						if (m_doorLeaf != null) {
							m_doorLeaf.setDcw("");
							sendDelUpdate(m_doorLeaf.getAddress());
						}

						// Entferne alle Child
						int childCount = selectedNode.getChildCount();
						for (int i = 0; i < childCount; i++) {
							DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectedNode.getChildAt(0);
							removeNodeFromParent(node);
						}
						visualTree.repaint();
					}
				}
			} catch (Exception exep) {
				ErrorMessage error = new ErrorMessage();
				error.setError(exep, false);
			}
		}
	}

	private void sendDelUpdate(int address) {
		Vector<TelegramContainer> vector = new Vector<TelegramContainer>();
		TelegramContainer telegramContainer = null;
		DoorDeviceAddress door;

		door = new DoorDeviceAddress(address);

		// If the address is not initialized the vector stays empty and the SendBox is still shown,
		// with nothing to send.
		boolean initialized = door.isAdrInitialized();
		if (initialized) {
			Telegram[] telegrams;
			// With divisor 3 and frame type 0x45, telegram 0x0161 carries the single byte 01.
			String hexTlg = " 01";
			int divisor = 3;
			int frameType = 0x45;
			int tlgName = 0x0161;
			telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);
			telegramContainer = new TelegramContainer(door, " 00 00");
			telegramContainer.add(telegrams);
			vector.add(telegramContainer);
		}

		SendBox sendBox = new SendBox(JOptionPane.getRootFrame(), vector.toArray());
		sendBox.addActionListener(this);
		sendBox.setVisible(true);
		sendBox = null;
	}

	private void sendNextDcwAdr(DcwLeaf dcwLeaf) {
		Vector<TelegramContainer> vector = new Vector<TelegramContainer>();
		TelegramContainer telegramContainer = null;
		DoorDeviceAddress door;
		int address = dcwLeaf.getDoorLeafAddress();
		int dcwAdr = dcwLeaf.getModulAddress();

		door = new DoorDeviceAddress(address);
		// The module address is the first byte; the M-SVP variant below changes the fourth byte
		// from 86 to 50.
		String hexTlg = Tools.getHexOneByte(dcwAdr) + " 01 10 86 00";

		boolean initialized = door.isAdrInitialized();
		if (initialized) {
			Telegram[] telegrams;
			if (dcwLeaf.getName().contains("M-SVP")) {
				hexTlg = Tools.getHexOneByte(dcwAdr) + " 01 10 50 00";
			}
			int divisor = 96;
			int frameType = 0x73;
			int tlgName = 0x1a26;
			telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);
			telegramContainer = new TelegramContainer(door, " 00 00");
			telegramContainer.add(telegrams);
			vector.add(telegramContainer);
		}

		SendBox sendBox = new SendBox(JOptionPane.getRootFrame(), vector.toArray());
		sendBox.addActionListener(this);
		sendBox.setVisible(true);
		sendBox = null;
	}

	private class ListenerUpdateDcwModul implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree
					.getLastSelectedPathComponent();
			if ((dcwTabbedPane != null) && (selectedNode != null) && (selectedNode.getUserObject() instanceof DcwLeaf)) {
				dcwTabbedPane.update((DcwLeaf) selectedNode.getUserObject());
			}
		}
	}

	private class ListenerUpdateIntModul implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree
					.getLastSelectedPathComponent();
			if ((selectedNode != null) && (selectedNode.getUserObject() instanceof IntModulLeaf)) {
				internTabbedPane.update((IntModulLeaf) selectedNode.getUserObject());
			}
		}
	}

	private class ListenerPolingHisCiclicaly implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (inputHistoryPolling == null) {
				inputHistoryPolling = new InputHistoryPolling();
				inputHistoryPolling.addActionListener(new ListenerPolingDlg());
			}
			String title = ReadIni.getText(1130) + ": " + getSelectedNodeName();
			inputHistoryPolling.setTitle(title);
			// Cyclic history polling uses a minimum interval of 3, DCW polling below uses 1; both
			// share one dialog, so the action command tells ListenerPolingDlg which mode was
			// confirmed.
			inputHistoryPolling.setMin(3);

			inputHistoryPolling.setActionCommand("HistoryPollingChanged");
			inputHistoryPolling.setVisible(true);
			// Der Dialog wird nicht freigegeben
		}

	}

	private class ListenerPolingDcwAbord implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// updateDcwThread is created only when DCW polling is first confirmed, so aborting
			// before that throws NullPointerException, which is not caught here.
			updateDcwThread.stopUpdate();
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree
					.getLastSelectedPathComponent();
			if ((selectedNode != null) && (selectedNode.getUserObject() instanceof DoorLeaf)) {
				DoorLeaf doorLeaf = (DoorLeaf) selectedNode.getUserObject();
				doorLeaf.setDcwPollingFlag(false);
			}
		}
	}

	private class ListenerPolingDcwCiclicaly implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree
					.getLastSelectedPathComponent();
			if ((selectedNode != null) && (selectedNode.getUserObject() instanceof DoorLeaf)) {
				DoorLeaf m_doorLeaf = (DoorLeaf) selectedNode.getUserObject();
				if (Tools.isAbleToSentOnAddress(m_doorLeaf.getAddress(), false)) {

					if (inputHistoryPolling == null) {
						inputHistoryPolling = new InputHistoryPolling();
						inputHistoryPolling.addActionListener(new ListenerPolingDlg());
					}
					String title = ReadIni.getText(4458) + ": " + getSelectedNodeName();
					inputHistoryPolling.setTitle(title);
					inputHistoryPolling.setMin(1);
					inputHistoryPolling.setActionCommand("DcwPollingChanged");
					inputHistoryPolling.setVisible(true);
				}
			}
		}
	}

	private class ListenerPolingDlg implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Statement stmt = FastSQL.getStatement();
			try {
				int intervall;
				if (e.getActionCommand().equals("HistoryPollingChanged")) {
					InputHistoryPolling inputHistoryPolling = (InputHistoryPolling) e.getSource();
					intervall = inputHistoryPolling.getInterval();
					setStartHistoryPolling(stmt, intervall);
				} else if (e.getActionCommand().equals("DcwPollingChanged")) {
					if (updateDcwThread == null)
						updateDcwThread = new UpdateDcwThread();
					// Reads the interval from the shared field, whereas the history branch uses
					// the event source; both refer to the same dialog.
					updateDcwThread.setTime(inputHistoryPolling.getInterval());
					updateDcwThread.startUpdate();
					DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree
							.getLastSelectedPathComponent();
					if ((selectedNode != null) && (selectedNode.getUserObject() instanceof DoorLeaf)) {
						DoorLeaf doorLeaf = (DoorLeaf) selectedNode.getUserObject();
						doorLeaf.setDcwPollingFlag(true);
					}
				}
			} catch (Exception exp) {
				error.setError(exp, true);
			}
			FastSQL.releaseStatement(stmt);
		}
	}

	/**
	 * Registers history polling with the given interval for the door devices
	 * below the selected tree node.
	 * 
	 * @param stmt
	 * @param intervall
	 */
	private void setStartHistoryPolling(Statement stmt, int intervall) {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree.getLastSelectedPathComponent();
		String query;
		if (selectedNode == null)
			return;
		String text = ReadIni.getText(1131) + " " + ReadIni.getText(1132);
		error.setLog(text);

		Enumeration breadthEmun = selectedNode.breadthFirstEnumeration();
		DefaultMutableTreeNode node;
		DoorLeaf doorLeaf;
		boolean isLeaf = true;
		if (selectedNode.getAllowsChildren())
			isLeaf = false;

		while (breadthEmun.hasMoreElements()) {
			node = (DefaultMutableTreeNode) breadthEmun.nextElement();
			if (!(node.getUserObject() instanceof DoorLeaf))
				continue;

			doorLeaf = (DoorLeaf) node.getUserObject();
			if (!Tools.isAbleToSentOnAddress(doorLeaf.getAddress(), true))
				continue;

			if (doorLeaf.isPollingHistory()) {
				String user = ReadIni.getUser();
				if (user != null) {
					// Quote characters in the user name must not end the SQL literal
					user = user.replace("'", "''");
				}
				// REPLACE INTO keeps a single row per address, so re-registering overwrites the
				// interval and resets State to 0; interval 0 comes from the one-shot menu.
				query = " REPLACE INTO HistoryPolling (Address, UserName, IntervalTime, "
						+ "State, Command) VALUES(" + doorLeaf.getAddress() + "," + "'" + user + "',"
						+ intervall + "," + "0," + "'01'" + ")";
				sql.addBatch(stmt, query);
			} else {
				text = ReadIni.getText(1131) + ". " + ReadIni.getText(931) + ": "
						+ Integer.toString(doorLeaf.getAddress()) + "\n" + ReadIni.getText(1500);
				if (isLeaf) {
					error.setError(text, true);
				} else {
					error.setLog(text);
				}
			}
			// Once an SCMC20 node has been handled, the walk stops, so devices after it in
			// breadth-first order are not registered.
			if (isScmc20(node))
				break;
		}
		// All queued REPLACE statements are executed together only after the walk has finished.
		sql.executeSQL(stmt);
	}

	private class ListenerMenuAlertNotify implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			if (inputAlertNotify == null) {
				inputAlertNotify = new InputAlertNotify();
				inputAlertNotify.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (e.getActionCommand().equals("MaskChanged")) {
							DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree
									.getLastSelectedPathComponent();
							if (selectedNode == null)
								return;

							Enumeration breadthEmun = selectedNode.breadthFirstEnumeration();
							DefaultMutableTreeNode node;
							DoorLeaf doorLeaf;
							int m_Notify;
							try {
								while (breadthEmun.hasMoreElements()) {
									node = (DefaultMutableTreeNode) breadthEmun.nextElement();
									if (node.getUserObject() instanceof DoorLeaf) {
										doorLeaf = (DoorLeaf) node.getUserObject();
										int gk = doorLeaf.getDeviceTyp();
										// The mask and active flag are looked up per device type;
										// only doors whose notify value actually changed are
										// written to the database, through the shared stmtTree
										// statement.
										m_Notify = inputAlertNotify.getMask(gk);
										if (inputAlertNotify.getActivFlag(gk)) {
											if (doorLeaf.updateNotify(m_Notify)) {
												// Update notwendig
												DbTool.updateVisualNotify(m_Notify, doorLeaf.getAddress(), stmtTree);
											}
										}
									}
								}
							} catch (SQLException e1) {
								// An SQLException aborts the rest of the walk; doors not yet
								// visited keep their old notify value.
								FastSQL.testDatabaseLost(e1);
								e1.printStackTrace();
							}
						}
					}
				});
			}
			inputAlertNotify.setTitle(getSelectedNodeName());
			inputAlertNotify.setVisible(true);
		}
	}

	class ListenerMonTest implements ActionListener {
		public void actionPerformed(ActionEvent event) {

		}
	}
}
