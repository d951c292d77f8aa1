/*
 * Runs an automated visual test of the door-status tab. It loads status items for each device type
 * from the automatedtest table. A background thread then walks the visualization tree, switches
 * each item on in turn and writes the resulting status telegrams into the status tables. After
 * each step it compares the background colours of configured labels against expected colour
 * strings. All state is static: devicePanels is rebuilt at the start of every TestVisualization
 * run and is read by updateStatus2Db through getKeyInt. Results go to standard output and to the
 * TestDialog registered through setTestDialog.
 */
package com.dalrato.tmssoft.tester;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.TestDialog;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.nodes.BereichNode;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class TMSTest {
	
	/**
	 * Passed straight to tabPane.setSelectedIndex, so each value must match the position of its
	 * tab in the main frame.
	 */
	public static int TAB_VISUALIZATION = 0;
	public static int TAB_COMMUNICATION = 1;
	public static int TAB_PARAMETRISING = 2;
	public static int TAB_USER_MANAGEMENT = 3;
	public static int TAB_ERRORS = 4;
	public static int TAB_HISTORY = 5;
	public static int TAB_TEMPLATES = 6;

	/**
	 * Panels keyed by device type, replaced on every TestVisualization call and read afterwards
	 * from the test thread.
	 */
	private static DevicePanels devicePanels;
	/**
	 * Looked up by the DcwLeaf address that getKeyInt returns, in updateDcwStatus2Db.
	 */
	private static DevicePanels dcwPanels;

	// Status message type
	private static final int BLOCK1 = 1;
	private static final int BLOCK2 = 2;
	private static final int BLOCK3 = 3;
	private static final int BLOCK4 = 4;
	
	/**
	 * Receiver of protocol lines; WriteProtocol needs it set before any colour check runs.
	 */
	private static TestDialog testdialog = null;

	
	/**
	 * Registers the dialog whose txtProtocol area receives the test results.
	 */
	public static void setTestDialog(TestDialog t){
		testdialog = t;
	}
	
	/**
	 * Switches the main frame to the given tab. Any failure, such as an index outside the tab
	 * count, is shown as a warning dialog instead of being thrown.
	 */
	public static void SelectTab(int tabindex){
		
		try{
		Defines.tmsFrame.tabPane.setSelectedIndex(tabindex);
		}catch(Exception e){
			JOptionPane.showMessageDialog(JOptionPane
					.getRootFrame(), e.toString(), "Error",
					JOptionPane.WARNING_MESSAGE);
		}
		
	}
	/**
	 * Empties the visualization tree by dropping its model. TestVisualization reads the root of
	 * the current model, so the tree needs a model again before another run.
	 */
	public static void Visualization_ClearTree(){
	
		try{
			JTree tree = Defines.tmsFrame.doorViewStatus.visualTree;
			tree.setModel(null);
		}catch(Exception e){
			JOptionPane.showMessageDialog(JOptionPane
					.getRootFrame(), e.toString(), "Error",
					JOptionPane.WARNING_MESSAGE);
		}
		
	}
	
	/**
	 * Runs the visual test for doors of device type GK. Panels are loaded from the database and
	 * the tab is selected on the calling thread. The slow walk runs on a new thread, so the caller
	 * returns at once. A failure while loading the panels is shown in a dialog and stops before
	 * the thread starts.
	 */
	public static void TestVisualization(final String GK) {
		
		try{
		createDevicePanels();
		SelectTab(TAB_VISUALIZATION);
		
			final Thread t = new Thread(new Runnable()
			{
				public void run()
				{
					try{
						
						JTree tree = Defines.tmsFrame.doorViewStatus.visualTree;
						// The tree must hold a DefaultTreeModel; any other model fails this cast
						// and ends the walk in the warning dialog.
						DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
						DefaultMutableTreeNode parent = (DefaultMutableTreeNode) model.getRoot();
						
						// Depth-first enumeration is post-order: children come before their
						// parent, so a door's child nodes are visited before the door and the root
						// comes last.
						Enumeration< ? > e = parent.depthFirstEnumeration();
						while (e.hasMoreElements()) {
							final DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
							
							// Root and company nodes are skipped by their display text, not by
							// type.
							if (node.toString().equals("Root") || node.toString().equals("Firma"))
								continue;
	
							// Select tree node
							final TreePath tpath = new TreePath(node.getPath());
							// Expanding and selecting the path makes the status tab show this node
							// while its items are switched.
							tree.expandPath(tpath);
							tree.setSelectionPath(tpath);
	
							if (node != null) {
	
								// Write logging message
								WriteLog(node, tpath);
	
								// Visualize current selected door/dcw
								if (node.getUserObject() instanceof DoorLeaf) {
									// Panels are keyed by the device type getKeyInt takes from a
									// DoorLeaf. A door whose type has no loaded panel gets the
									// warning below, once per such door.
									DevicePanel devicePanel = (DevicePanel)devicePanels.get(getKeyInt(node));
									
									if (devicePanel != null) {
										
										// Only doors whose panel type matches GK are stepped
										// through; other doors are just selected, logged and
										// paused on.
										if(devicePanel.getDeviceType().equals(GK)) {
											
											if (devicePanel != null) {
												Item[] items = devicePanel.getItems();
	
												// Each step switches the previous byte-indexed item
												// off and the current one on, so the write that
												// follows carries the current item without the one
												// before it. For items A, B, C the writes show A,
												// then B, then C. Items with a negative byte index
												// are never switched.
												for (int i = 0; i <= items.length - 1; i++) {
	
													if (i >= 1 && items[i - 1].getByteIndex() >= 0)
														items[i - 1].setActive(false);
	
													if (items[i].getByteIndex() >= 0)
														items[i].setActive(true);
													
													// The status is written first, then the thread waits
													// one second before the label colours are read.
													updateStatus2Db(node);
													TimeUnit.MILLISECONDS.sleep(1000);
													
													
													// Up to four label checks per item. A panel index of
													// -1 marks an unused slot, the value getInt returns
													// for a NULL column.
													int Panel1 = items[i].getDependencyPanel1();
													int Panel2 = items[i].getDependencyPanel2();
													int Panel3 = items[i].getDependencyPanel3();
													int Panel4 = items[i].getDependencyPanel4();
													
													int Label1 = items[i].getDependencyLabel1();
													int Label2 = items[i].getDependencyLabel2();
													int Label3 = items[i].getDependencyLabel3();
													int Label4 = items[i].getDependencyLabel4();
													
													String ResultColor1 = items[i].getDependencyResultColor1();
													String ResultColor2 = items[i].getDependencyResultColor2();
													String ResultColor3 = items[i].getDependencyResultColor3();
													String ResultColor4 = items[i].getDependencyResultColor4();
													
													String TMS_Name = items[i].getTMS_Name();
													
													if(Panel1 != -1){
														MyPanel t = (MyPanel) Defines.doorStatusTab.panels.get(Panel1);
														// The label index picks from the panel's allJLabel
														// array and must be in range. Color.toString gives
														// text such as java.awt.Color[r=255,g=0,b=0], so an
														// expected value of r=255,g=0,b=0 passes; the test
														// is a plain substring match.
														Color c = t.allJLabel[Label1].getBackground();
														
														String out = TMS_Name + ": " + c + " -> ";
														
														if (c.toString().contains(ResultColor1))
															WriteProtocol(out + "OK");
														else
															WriteProtocol(out + "NOT OK");
													}
													
													if(Panel2 != -1){
														MyPanel t = (MyPanel) Defines.doorStatusTab.panels.get(Panel2);
														Color c = t.allJLabel[Label2].getBackground();
														
														String out = TMS_Name + ": " + c + " -> ";
														
														if (c.toString().contains(ResultColor2))
															WriteProtocol(out + "OK");
														else
															WriteProtocol(out + "NOT OK");
													}
													
													if(Panel3 != -1){
														MyPanel t = (MyPanel) Defines.doorStatusTab.panels.get(Panel3);
														Color c = t.allJLabel[Label3].getBackground();
														
														String out = TMS_Name + ": " + c + " -> ";
														
														if (c.toString().contains(ResultColor3))
															WriteProtocol(out + "OK");
														else
															WriteProtocol(out + "NOT OK");
													}
													
													if(Panel4 != -1){
														MyPanel t = (MyPanel) Defines.doorStatusTab.panels.get(Panel4);
														Color c = t.allJLabel[Label4].getBackground();
														
														String out = TMS_Name + ": " + c + " -> ";
														
														if (c.toString().contains(ResultColor4))
															WriteProtocol(out + "OK");
														else
															WriteProtocol(out + "NOT OK");
													}
													
													// Second pause after the checks, so each item takes
													// about two seconds.
													TimeUnit.MILLISECONDS.sleep(1000);
	
												}// end for
												
												// The last item is switched off here, but no status
												// is written afterwards, so the database keeps it
												// active until the next write for this door.
												if (items.length > 0 && items[items.length - 1].getByteIndex() >= 0)
													items[items.length - 1].setActive(false);
												
											}// end if(devicePanel != null)
										}
	
									}// end if(devicePanel != null)
									else {
										JOptionPane.showMessageDialog(
												JOptionPane.getRootFrame(),
												"devicePanel ist null",
												"Error", JOptionPane.WARNING_MESSAGE);
										
									}
								} else if (node.getUserObject() instanceof DcwLeaf) {
	
									// Nothing
								} else if (node.getUserObject() instanceof BereichNode) {
	
									// Area nodes are looked up by their own type, then every item
									// is stepped through without colour checks. An area's type is
									// its LED state (1, 4, 9, 10), no device type: no panel, no items.
									DevicePanel devicePanel = (DevicePanel)devicePanels.get(getKeyInt(node));
									Item[] items = devicePanel != null ? devicePanel.getItems() : new Item[0];
	
									// activate each status item in turn
									for (int i = 0; i <= items.length - 1; i++) {
	
										if (i >= 1 && items[i - 1].getByteIndex() >= 0)
											items[i - 1].setActive(false);
	
										if (items[i].getByteIndex() >= 0)
											items[i].setActive(true);
	
										// For an area node updateStatus2Db writes nothing: it
										// returns when no panel exists, and otherwise acts only on
										// DoorLeaf nodes.
										updateStatus2Db(node);
										TimeUnit.MILLISECONDS.sleep(1000);
	
									}
								}
	
								// Three-second pause after every visited node, whatever its type.
								TimeUnit.MILLISECONDS.sleep(3000);
							}// end if(node != null)
							
						}// end while(e.hasMoreElements())
					}catch(Exception e){
						// Any exception, including an interrupted sleep, ends the whole walk, not
						// just the current node, because the catch lies outside the loop.
						JOptionPane.showMessageDialog(JOptionPane
								.getRootFrame(), e.toString(), "Error",
								JOptionPane.WARNING_MESSAGE);
					}
				}
			});
			
			t.start();
			
		}catch(Exception e){
			JOptionPane.showMessageDialog(JOptionPane
					.getRootFrame(), e.toString(), "Error",
					JOptionPane.WARNING_MESSAGE);
		}
	}
	
	/**
	 * Echoes a result to the console and appends it as one line to the dialog's protocol area; it
	 * is called from the test thread.
	 */
	private static void WriteProtocol(String t){
		System.out.println(t);
		testdialog.txtProtocol.append(t + "\n");
	}
	
	/**
	 * Prints the tree path together with the address and device type of the door; for an area
	 * only the path. For a DcwLeaf, and for any other node type, the door data is taken from the
	 * parent node.
	 */
	private static void WriteLog(DefaultMutableTreeNode node, TreePath tpath){
		
		int adresse = -1;
		
		if (node.getUserObject() instanceof DoorLeaf) {
			
			DoorLeaf doorLeaf = (DoorLeaf) node.getUserObject();
			adresse = doorLeaf.getAddress();
			System.out.println(tpath + ", Adresse: " + adresse + ", DeviceTypeID: " + doorLeaf.getDeviceTyp());

		}else if (node.getUserObject() instanceof DcwLeaf) {
			
			DefaultMutableTreeNode treenode = (DefaultMutableTreeNode)node.getParent();
			// The parent must hold a DoorLeaf; anything else throws ClassCastException, which ends
			// the walk in TestVisualization. The final else branch relies on the same rule.
			DoorLeaf doorLeaf = (DoorLeaf) treenode.getUserObject();
			
			adresse = doorLeaf.getAddress();
			System.out.println(tpath + ", Adresse: " + adresse + ", DeviceTypeID: " + doorLeaf.getDeviceTyp());
			
		}else if (node.getUserObject() instanceof BereichNode) {
			
			System.out.println(tpath);
			
		}else{
			
			DefaultMutableTreeNode treenode = (DefaultMutableTreeNode)node.getParent();
			DoorLeaf doorLeaf = (DoorLeaf) treenode.getUserObject();
			
			adresse = doorLeaf.getAddress();
			System.out.println(tpath + ", Adresse: " + adresse + ", DeviceTypeID: " + doorLeaf.getDeviceTyp());
		}
	}
	
	/**
	 * Rebuilds devicePanels from automatedtest for device types 32, 33 and 54, in three blocks
	 * that differ only in the GK value. Rows with Use = 1 are read in SortOrder, which becomes the
	 * stepping order in TestVisualization. An SQLException in one block is reported and leaves
	 * that type out while the other blocks still load. Any other exception, such as a malformed
	 * TMS_Item, escapes to the caller.
	 */
	private static void createDevicePanels() {

		devicePanels = new DevicePanels();

		ArrayList<Item> a = new ArrayList<Item>();
		//items for device type 32
		Statement stmt = FastSQL.getStatement();
		try {

			FastSQL sql = new FastSQL();
			
			ResultSet rs = sql.getResultSet(stmt, "SELECT * FROM automatedtest WHERE GK = 32 AND automatedtest.Use = 1 ORDER BY SortOrder");

			while (rs.next()) {
				
				String TMS_Item = rs.getString("TMS_Item");
				// TMS_Item holds three fields separated by a vertical bar: a hex mask with an
				// optional 0x prefix, a text id or literal text, and a number. For 0x1A|Open|3
				// this gives mask 26, text Open and number 3. A value with fewer than three fields
				// throws ArrayIndexOutOfBoundsException.
				String s[] = TMS_Item.split("\\|");
				
				
				int hex = Integer.parseInt(s[0].replace("0x", ""),16);
				String txt = "";
				
				// A numeric second field is a text id resolved through ReadIni.getText; anything
				// else is used as the text itself.
				if(Globals.IsNumeric(s[1]))
					txt = ReadIni.getText(Integer.parseInt(s[1]));
				else
					txt = s[1];
				
				int number = Integer.parseInt(s[2]);

				//Dependency
				String Dependency_panelname = rs.getString("Dependency_Panel_Name1");
				
				// getInt turns a NULL column into -1, the marker TestVisualization reads as no
				// check for that slot.
				int Dependency_panel1 = getInt(rs, "Dependency_Panel1");
				int Dependency_panel2 = getInt(rs, "Dependency_Panel2");
				int Dependency_panel3 = getInt(rs, "Dependency_Panel3");
				int Dependency_panel4 = getInt(rs, "Dependency_Panel4");
				
				int Dependency_labell = getInt(rs, "Dependency_Label1");
				int Dependency_label2 = getInt(rs, "Dependency_Label2");
				int Dependency_label3 = getInt(rs, "Dependency_Label3");
				int Dependency_label4 = getInt(rs, "Dependency_Label4");
				
				String Dependency_resultcolor1 = rs.getString("Dependency_ResultColor1");
				String Dependency_resultcolor2 = rs.getString("Dependency_ResultColor2");
				String Dependency_resultcolor3 = rs.getString("Dependency_ResultColor3");
				String Dependency_resultcolor4 = rs.getString("Dependency_ResultColor4");
				
				String TMS_Name = rs.getString("TMS_Name");
				
				Item i = new Item(hex, txt, number, TMS_Name, 
						Dependency_panelname, 
						Dependency_panel1, Dependency_labell, Dependency_resultcolor1,
						Dependency_panel2, Dependency_label2, Dependency_resultcolor2,
						Dependency_panel3, Dependency_label3, Dependency_resultcolor3,
						Dependency_panel4, Dependency_label4, Dependency_resultcolor4);
				a.add(i);
				
			}// end while
			
			Item[] items = new Item[a.size()];
			
			for (int i = 0; i <= a.size()-1; i++) {
				items[i] = a.get(i);
			}

			DevicePanel devicepanel = new DevicePanel(32);
			devicepanel.setDcwDevices(new int[] { 0x48, 1, 0x44, 1 });
			devicepanel.setTlgLenght(6);
			devicepanel.setItems(items);
			devicepanel.setPanel();

			int dataLehgth = 6;

			devicepanel.setDataLength(dataLehgth);
			devicePanels.put(devicepanel.getDeviceType(), devicepanel);

		} catch (SQLException e) {
			// FastSQL checks for a lost connection before the error is shown. The finally block
			// returns the statement even when row parsing fails with another exception.
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		} finally {
			FastSQL.releaseStatement(stmt);
		}
		Item[] items = null;
		////////////////////////////////////////////////////////////////////////////////////
		
		//-----------------------
		//items for device type 33
		//-----------------------
		a = new ArrayList<Item>();
		stmt = FastSQL.getStatement();
		try {
			FastSQL sql = new FastSQL();
			
			ResultSet rs = sql.getResultSet(stmt, "SELECT * FROM automatedtest WHERE GK = 33 AND automatedtest.Use = 1 ORDER BY SortOrder");

			while (rs.next()) {
				
				String TMS_Item = rs.getString("TMS_Item");
				String s[] = TMS_Item.split("\\|");
				
				int hex = Integer.parseInt(s[0].replace("0x", ""),16);
				String txt = "";
				
				if(Globals.IsNumeric(s[1]))
					txt = ReadIni.getText(Integer.parseInt(s[1]));
				else
					txt = s[1];
				
				int number = Integer.parseInt(s[2]);
				
				//Dependency
				String Dependency_panelname = rs.getString("Dependency_Panel_Name1");
				
				int Dependency_panel1 = getInt(rs, "Dependency_Panel1");
				int Dependency_panel2 = getInt(rs, "Dependency_Panel2");
				int Dependency_panel3 = getInt(rs, "Dependency_Panel3");
				int Dependency_panel4 = getInt(rs, "Dependency_Panel4");
				
				int Dependency_labell = getInt(rs, "Dependency_Label1");
				int Dependency_label2 = getInt(rs, "Dependency_Label2");
				int Dependency_label3 = getInt(rs, "Dependency_Label3");
				int Dependency_label4 = getInt(rs, "Dependency_Label4");
				
				String Dependency_resultcolor1 = rs.getString("Dependency_ResultColor1");
				String Dependency_resultcolor2 = rs.getString("Dependency_ResultColor2");
				String Dependency_resultcolor3 = rs.getString("Dependency_ResultColor3");
				String Dependency_resultcolor4 = rs.getString("Dependency_ResultColor4");
				
				String TMS_Name = rs.getString("TMS_Name");
				
				Item i = new Item(hex, txt, number, TMS_Name, 
						Dependency_panelname, 
						Dependency_panel1, Dependency_labell, Dependency_resultcolor1,
						Dependency_panel2, Dependency_label2, Dependency_resultcolor2,
						Dependency_panel3, Dependency_label3, Dependency_resultcolor3,
						Dependency_panel4, Dependency_label4, Dependency_resultcolor4);

				a.add(i);
			
			}// end while

			items = new Item[a.size()];
			
			for (int i = 0; i <= a.size()-1; i++) {
				items[i] = a.get(i);
			}

			DevicePanel devicepanel = new DevicePanel(33);
			devicepanel.setDcwDevices(new int[] { 0x48, 1, 0x44, 1 });
			devicepanel.setTlgLenght(6);
			devicepanel.setItems(items);
			devicepanel.setPanel();

			int dataLehgth = 6;

			devicepanel.setDataLength(dataLehgth);
			devicePanels.put(devicepanel.getDeviceType(), devicepanel);

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		} finally {
			FastSQL.releaseStatement(stmt);
		}

		////////////////////////////////////////////////////////////////////////////////////
		
		//-----------------------
		//items for device type 54
		//-----------------------
		items = null;
		a = new ArrayList<Item>();
		
		stmt = FastSQL.getStatement();
		try {
			FastSQL sql = new FastSQL();
			
			ResultSet rs = sql.getResultSet(stmt, "SELECT * FROM automatedtest WHERE GK = 54 AND automatedtest.Use = 1 ORDER BY SortOrder");

			while (rs.next()) {
				
				String TMS_Item = rs.getString("TMS_Item");
				String s[] = TMS_Item.split("\\|");
				
				int hex = Integer.parseInt(s[0].replace("0x", ""),16);
				String txt = "";
				
				if(Globals.IsNumeric(s[1]))
					txt = ReadIni.getText(Integer.parseInt(s[1]));
				else
					txt = s[1];
				
				int number = Integer.parseInt(s[2]);
				
				//Dependency
				String Dependency_panelname = rs.getString("Dependency_Panel_Name1");
				
				int Dependency_panel1 = getInt(rs, "Dependency_Panel1");
				int Dependency_panel2 = getInt(rs, "Dependency_Panel2");
				int Dependency_panel3 = getInt(rs, "Dependency_Panel3");
				int Dependency_panel4 = getInt(rs, "Dependency_Panel4");
				
				int Dependency_labell = getInt(rs, "Dependency_Label1");
				int Dependency_label2 = getInt(rs, "Dependency_Label2");
				int Dependency_label3 = getInt(rs, "Dependency_Label3");
				int Dependency_label4 = getInt(rs, "Dependency_Label4");
				
				String Dependency_resultcolor1 = rs.getString("Dependency_ResultColor1");
				String Dependency_resultcolor2 = rs.getString("Dependency_ResultColor2");
				String Dependency_resultcolor3 = rs.getString("Dependency_ResultColor3");
				String Dependency_resultcolor4 = rs.getString("Dependency_ResultColor4");
				
				String TMS_Name = rs.getString("TMS_Name");
				
				Item i = new Item(hex, txt, number, TMS_Name, 
						Dependency_panelname, 
						Dependency_panel1, Dependency_labell, Dependency_resultcolor1,
						Dependency_panel2, Dependency_label2, Dependency_resultcolor2,
						Dependency_panel3, Dependency_label3, Dependency_resultcolor3,
						Dependency_panel4, Dependency_label4, Dependency_resultcolor4);

				a.add(i);
			
			}// end while

			items = new Item[a.size()];
			
			for (int i = 0; i <= a.size()-1; i++) {
				items[i] = a.get(i);
			}

			DevicePanel devicepanel = new DevicePanel(54);
			devicepanel.setDcwDevices(new int[] { 0x48, 1, 0x44, 1 });
			devicepanel.setTlgLenght(6);
			devicepanel.setItems(items);
			devicepanel.setPanel();
			
			int dataLehgth = 6;

			devicepanel.setDataLength(dataLehgth);
			devicePanels.put(devicepanel.getDeviceType(), devicepanel);

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		} finally {
			FastSQL.releaseStatement(stmt);
		}

		////////////////////////////////////////////////////////////////////////////////////
	}

	/**
	 * Fixed item table in display order. Entries built from mask 0, a string and -1 serve as
	 * section headings. The rest pass a bit mask, a text id or name and two further values to
	 * Item.
	 */
	private static Item[] getItemsES200() {

		final int LICHTSCHRANKE_2 = 0x04;
		final int LICHTSCHRANKE_1 = 0x08;
		final int NOTAUS = 0x10;
		final int NACHTBANK = 0x20;
		final int AUSSENMELDER = 0x40;
		final int INNENMELDER = 0x80;

		// Same value as NOTAUS; the two entries differ in their third argument (7 versus 6).
		final int PROGRAMSCHALTER = 0x10;

		final int MASK_ZU_Verrigelt = 0x05;
		final int MASK_Verriegelt = 0x02;

		final int AUTOMATIC = 2;
		// Fehler_4 and VALUE are both 4, so swapping them changes nothing.
		final int Fehler_4 = 4;
		final int VALUE = 4;

		Item items[] = { 
				new Item(0, "--- Status ---", -1),
				new Item(MASK_ZU_Verrigelt, 0x11fb, BLOCK2, AUTOMATIC),
				new Item(MASK_Verriegelt, 0x1841, BLOCK3, AUTOMATIC),
				new Item(Fehler_4, 0x1267, BLOCK4, AUTOMATIC),

				new Item(0, "--- FST ---", -1),
				new Item(0x01, 0x148d, 8, AUTOMATIC),
				new Item(Fehler_4, 0x15b9, 8, AUTOMATIC),

				new Item(0, "Wartungsz\u00E4hler", -1),
				new Item(VALUE, 0x11fd, BLOCK1, Fehler_4),
				new Item(VALUE, 0x1230, 13, Fehler_4),
				new Item(VALUE, 0x11fe, 5, Fehler_4),
				new Item(VALUE, 0x11ff, 9, Fehler_4),

				new Item(0, "--- Alarme ---", -1),
				new Item(0x10, 0x13d0, 11, 3),
				new Item(0x20, 0x13e3, 11, 3),
				new Item(0x02, 0x1236, 11, 3),
				new Item(0x01, 0x1237, 11, 3),

				new Item(0, "--- Erweiterter Status/ Fehlermeldungen ---", -1),
				new Item(Fehler_4, 0x1275, BLOCK1, 3),
				new Item(Fehler_4, "Historie_1", BLOCK2, 3),

				new Item(0, "--- PGS ---", -1),
				new Item(0x01, 0x11e3, BLOCK1, AUTOMATIC),
				new Item(0x02, 0x11e2, BLOCK1, AUTOMATIC),
				new Item(0x03, 0x11e1, BLOCK1, AUTOMATIC),
				new Item(0x04, 0x11e0, BLOCK1, AUTOMATIC),
				new Item(0x05, 0x11df, BLOCK1, AUTOMATIC),

				new Item(0, "--- Eing\u00E4nge ---", -1),
				new Item(INNENMELDER, 0x1202, 6, AUTOMATIC),
				new Item(AUSSENMELDER, 0x1203, 6, AUTOMATIC),
				new Item(NACHTBANK, 0x1204, 6, AUTOMATIC),
				new Item(NOTAUS, 0x1205, 6, AUTOMATIC),
				new Item(LICHTSCHRANKE_1, 0x1206, 6, AUTOMATIC),
				new Item(LICHTSCHRANKE_2, 0x1207, 6, AUTOMATIC),

				new Item(PROGRAMSCHALTER, 0x122f, 7, AUTOMATIC), };

		return items;
	}
	
	/**
	 * Same table layout as getItemsES200. Several entries use different masks and third arguments,
	 * and it adds further input entries.
	 */
	private static Item[] getItemsED() {

		final int LICHTSCHRANKE_2 = 0x04;
		final int LICHTSCHRANKE_1 = 0x08;
		final int NOTAUS = 0x10;
		final int NACHTBANK = 0x20;
		final int AUSSENMELDER = 0x40;
		final int INNENMELDER = 0x80;
		
		final int SL_BGS = 0x04;
		final int SL_BS = 0x08;
		
		final int BODYGUARD = 0x01;
		final int RAUCHMELDER = 0x02;
		final int PUSH_GO = 0x80;

		final int PROGRAMSCHALTER = 0x10;

		final int MASK_ZU_Verrigelt = 0x05;
		final int MASK_Verriegelt = 0x02;

		final int AUTOMATIC = 2;
		final int Fehler_4 = 4;
		final int VALUE = 4;

		Item items[] = { 
				new Item(0, "--- Status ---", -1),
				new Item(MASK_ZU_Verrigelt, 0x11fb, BLOCK2, AUTOMATIC),
				new Item(MASK_Verriegelt, 0x1841, BLOCK3, AUTOMATIC),
				new Item(0x28, 0x1267, 6, AUTOMATIC),
				new Item(0x01, 0x1400, 12, AUTOMATIC),
				
				new Item(0, "Wartungsz\u00E4hler", -1),
				new Item(VALUE, 0x11fd, BLOCK1, Fehler_4),
				new Item(VALUE, 0x1230, 9, Fehler_4),
				new Item(VALUE, 0x11fe, 5, Fehler_4),
				new Item(VALUE, 0x1594, 17, Fehler_4),
				new Item(VALUE, 0x1595, 21, Fehler_4),

				new Item(0, "--- Alarme ---", -1),
				new Item(0x10, 0x13d0, 11, 3),
				new Item(0x02, 0x1236, 11, 3),
				new Item(0x01, 0x1237, 11, 3),
				new Item(0x04, 0x1235, 11, 3),

				new Item(0, "--- Erweiterter Status/ Fehlermeldungen ---", -1),
				new Item(Fehler_4, 0x1275, BLOCK1, 3),
				new Item(Fehler_4, "Historie_1", BLOCK2, 3),

				new Item(0, "--- PGS ---", -1),
				new Item(0x01, 0x11e3, BLOCK1, AUTOMATIC),
				new Item(0x02, 0x11e2, BLOCK1, AUTOMATIC),
				new Item(0x04, 0x11e1, BLOCK1, AUTOMATIC),
				new Item(0x10, 0x11e0, BLOCK1, AUTOMATIC),
				new Item(0x08, 0x11df, BLOCK1, AUTOMATIC),

				new Item(0, "--- Eing\u00E4nge ---", -1),
				new Item(INNENMELDER, 0x1202, 7, AUTOMATIC),
				new Item(AUSSENMELDER, 0x1203, 7, AUTOMATIC),
				new Item(NACHTBANK, 0x1204, 7, AUTOMATIC),
				new Item(NOTAUS, 0x1205, 7, AUTOMATIC),

				new Item(SL_BS, 0x13af, 7, AUTOMATIC),
				new Item(SL_BGS, 0x13b0, 7, AUTOMATIC),
				new Item(RAUCHMELDER, 0x13b1, 7, AUTOMATIC),
				new Item(BODYGUARD, 0x13b2, 7, AUTOMATIC),
				
				new Item(PUSH_GO, 0x13b3, 8, AUTOMATIC),
				};

		return items;
	}

	/**
	 * Writes the DCW status of one node. It builds a frame-0x42 telegram for the panel registered
	 * under the node's key, clears every byte-indexed item, then sets the active ones. Only a
	 * DcwLeaf of a type outside Tools.istAllEsEd leads to database writes; for ES/ED types nothing
	 * is written.
	 */
	private static void updateDcwStatus2Db(DefaultMutableTreeNode node) {

		Telegram dcwStatus = null;

		DevicePanel devicePanel = dcwPanels.get(getKeyInt(node));

		if (devicePanel == null)
			return;

		dcwStatus = getDcwStatus(devicePanel, 0x42); //66
		
		// Clear all statusbytes 
		Item items[] = devicePanel.getItems();

		for (int i = 0; i < items.length; i++) {

			if (items[i].getByteIndex() >= 0) {
				dcwStatus.clrStatusByte(items[i]);
			}
		}
				
		//set statusbytes
		for (int i = 0; i < items.length; i++) {

			if (items[i].isActive())
				dcwStatus.setStatusByte(items[i]);
		}

		String telegram = "";
		String adresse = "";
		String query = "";

		boolean isAllEsEd = Tools.istAllEsEd(devicePanel.getDeviceTypeInt());

		if (isAllEsEd) {

			if (node.getUserObject() instanceof DoorLeaf) {
				// Currently nothing
			}

		} else if (node.getUserObject() instanceof DcwLeaf) {

			DcwLeaf doorLeaf = (DcwLeaf) node.getUserObject();
			// Status_dcw_io is keyed by the address of the door leaf the DCW belongs to, while
			// Status_dcw_ext also stores the DCW's own address and its data telegram.
			int addressInt = doorLeaf.getDoorLeafAddress();

			adresse = Tools.getHexAddress(addressInt);
			telegram = dcwStatus.getTelegram();

			query = "REPLACE INTO Status_dcw_io(Adresse, Telegramm, AddressInt ) VALUES('%s', '%s', %d)";
			query = String.format(query, adresse, telegram, addressInt);
			FastSQL.executeUpdate(query);
			
			// DCW_TESTDATA -------------------------------------------------------------------------------------------
			
			String data = dcwStatus.getDcwDataTelegram();
			int dcwAddress = doorLeaf.getAddress();
			
			query = "REPLACE INTO Status_dcw_ext(AddressInt, DCW_Address, Data ) VALUES('%s', '%s', '%s')";
			query = String.format(query, addressInt, dcwAddress, data);
			FastSQL.executeUpdate(query);



		}
	}

	/**
	 * Writes a door's current item states into the status tables. It builds telegrams for blocks 1
	 * to 4 plus a frame-0x59 DCW telegram, clears all byte-indexed items in their block, then sets
	 * the active ones. Nodes other than DoorLeaf, and keys without a panel, produce no writes.
	 */
	private static void updateStatus2Db(DefaultMutableTreeNode node) {

		Telegram statusTlgs[] = new Telegram[4];
		Telegram dcwStatus = null;

		DevicePanel devicePanel = devicePanels.get(getKeyInt(node));

		if (devicePanel == null)
			return;
			
		// getStatus picks StatusEtms or StatusTms for the panel's type; i + 1 yields blocks 1 to
		// 4.
		for (int i = 0; i < statusTlgs.length; i++) {
			statusTlgs[i] = getStatus(devicePanel, i + 1);

		}
		
		dcwStatus = getDcwStatus(devicePanel, 0x59); //89
		
		// Clear all statusbytes 
		Item items[] = devicePanel.getItems();

		for (int i = 0; i < items.length; i++) {

			if (items[i].getByteIndex() >= 0) {
				// A block id of 2 selects statusTlgs[1]. An id of 0 or above 4 throws
				// ArrayIndexOutOfBoundsException and ends the test walk.
				statusTlgs[items[i].getBlockId() - 1].clrStatusByte(items[i]);
			}
		}

		// Setting runs only after every clear, so clearing one item cannot undo another active
		// item that shares its byte.
		for (int i = 0; i < items.length; i++) {

			if (items[i].isActive())
				statusTlgs[items[i].getBlockId() - 1].setStatusByte(items[i]);
		}

		String telegram = "";
		String tlgData = "";
		String adresse = "";
		String query = "";

		int gk = devicePanel.getDeviceTypeInt();

		boolean isAllEsEd = Tools.istAllEsEd(gk);

		if (isAllEsEd) {

			if (node.getUserObject() instanceof DoorLeaf) {
				DoorLeaf doorLeaf = (DoorLeaf) node.getUserObject();
				int addressInt = doorLeaf.getAddress();

				// ES/ED types store each block's data telegram as its own Status_ext row, keyed by
				// address and block number.
				for (int i = 0; i < statusTlgs.length; i++) {

					tlgData = statusTlgs[i].getDataTelegram();
					query = "REPLACE INTO Status_ext (Address, TlgIndex, Data ) VALUES(%d, %d, '%s')";
					query = String.format(query, addressInt, statusTlgs[i].getBlockNr(), tlgData);
					FastSQL.executeUpdate(query);

				}

				adresse = Tools.getHexAddress(addressInt);
				// The Status row for these types is a fixed frame: the hex address, the bytes 03
				// 58, the type byte and constant filler. The item states are stored only in
				// Status_ext.
				telegram = adresse + " 03 58" + Tools.getHexOneByte(gk) 
				+ " 01 11 11 11 11 11 11 11 11 11 11 11 11 11";
				
				// REPLACE INTO is MySQL's insert-or-overwrite, so a write whose key matches an
				// existing row replaces that row instead of adding one.
				query = "REPLACE INTO Status(Adresse, Telegramm, AddressInt ) VALUES('%s', '%s', %d)";
				query = String.format(query, adresse, telegram, addressInt);
				FastSQL.executeUpdate(query);
			}
		
		} else {
			
			if (node.getUserObject() instanceof DoorLeaf) {
				
				DoorLeaf doorLeaf = (DoorLeaf) node.getUserObject();
				int doorNumber = doorLeaf.getDoorNumber();
				int addressInt = doorLeaf.getAddress();

				adresse = Tools.getHexAddress(addressInt);

				// Other types carry the states in block 1's telegram. Address, door number and
				// device type are set on it before getTelegram, so the telegram includes them.
				statusTlgs[0].setAddress(addressInt);
				statusTlgs[0].setDoorNumber(doorNumber);
				statusTlgs[0].setDevice(gk);
				
				telegram = statusTlgs[0].getTelegram();
				query = "REPLACE INTO Status(Adresse, Telegramm, AddressInt ) VALUES('%s', '%s', %d)";
				query = String.format(query, adresse, telegram, addressInt);
				FastSQL.executeUpdate(query);
				
				// DCW_TESTDATA -------------------------------------------------------------------------------------------
				
				if (devicePanel != null && devicePanel.getData() != null) {

					// Status_dcw gets the DCW telegram under the same address as the Status row.
					telegram = dcwStatus.getTelegram();
					query = "REPLACE INTO Status_dcw(Adresse, Telegramm, AddressInt ) VALUES('%s', '%s', %d)";
					query = String.format(query, adresse, telegram, addressInt);
					FastSQL.executeUpdate(query);

				}
			}
		}
	}

	/**
	 * Derives the panel key: device type for a DoorLeaf, type for a BereichNode, address for a
	 * DcwLeaf, and 0 for any other user object. A door and an area whose values coincide map to
	 * the same panel.
	 */
	private static int getKeyInt(final DefaultMutableTreeNode node) {

		int key = 0x00;
		Object nodeObject = node.getUserObject();

		if (nodeObject instanceof DoorLeaf)
			key = Short.valueOf(((DoorLeaf) nodeObject).getDeviceTyp());
		else if (nodeObject instanceof BereichNode)
			key = Integer.valueOf(((BereichNode) nodeObject).getType());
		else if (nodeObject instanceof DcwLeaf)
			key = Integer.valueOf(((DcwLeaf) nodeObject).getAddress());

		return key;
	}

	/**
	 * Returns -1 for SQL NULL, where rs.getInt alone would give 0. It also returns -1 after
	 * printing the stack trace of an SQLException, such as an unknown column name.
	 */
	private static int getInt(ResultSet rs, String colname) {
		try {
			
			if(rs.getObject(colname) == null)
				return -1;
			
			return rs.getInt(colname);
		
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return -1;
	}
	
	/**
	 * updateStatus2Db passes frame type 0x59 and updateDcwStatus2Db passes 0x42. The ETMS variant
	 * is built for the types isEtmsDevice accepts, and the TMS variant for all others.
	 */
	private static Telegram getDcwStatus(DevicePanel devicePanel, int frameType) {

		Telegram telegram = null;

		if (isEtmsDevice(devicePanel))
			telegram = new DcwStatusEtms(devicePanel, frameType);
		else
			telegram = new DcwStatusTms(devicePanel, frameType);

		return telegram;
	}

	/**
	 * block runs from 1 to 4 as passed by updateStatus2Db.
	 */
	private static Telegram getStatus(DevicePanel devicePanel, int block) {

		Telegram telegram = null;

		if (isEtmsDevice(devicePanel)) {
			telegram = new StatusEtms(devicePanel, block);
		} else {
			telegram = new StatusTms(devicePanel, block);
		}

		return telegram;
	}
	
	/**
	 * Builds a DoorLeaf for each row of Parameter joined with Ausweisdatei, xportdoors and visual,
	 * keyed by Adresse. When the joins yield several rows for one address, the last row read wins.
	 * Any exception is printed and the map built so far is returned, so the result may be partial;
	 * the statement is released after the catch.
	 */
	public static HashMap<Integer, DoorLeaf> makeLeafsMap() {

		HashMap<Integer, DoorLeaf> doorLeafMap = new HashMap<Integer, DoorLeaf>();
		DoorLeaf doorLeaf;
		Statement stmt = FastSQL.getStatement();
		FastSQL sql = new FastSQL();

		try {
			ResultSet rs = sql.getResultSet(stmt, " SELECT ipAddress, Parameter.Adresse, GK, Name, LON, T221, Zeit, " +
					"Alarmart, Notify, StatusNotify, subDevice FROM Parameter  LEFT JOIN Ausweisdatei ON Parameter.adresse = Ausweisdatei.adresse LEFT JOIN xportdoors ON Parameter.adresse = xportdoors.address" +
					" LEFT JOIN visual ON Parameter.adresse = xportdoors.address");

			while (rs.next()) {
				doorLeaf = new DoorLeaf();
				Integer address = new Integer(rs.getInt("Adresse"));
				
				doorLeaf.setAddress(address);
				// The remaining columns are read by the DoorLeaf itself from the current row
				// through updateDevice, updateName, setLonid, setIpAddress and setFreiName.
				doorLeaf.updateDevice(rs);
				doorLeaf.updateName(rs);
				doorLeaf.setLonid(rs);
				doorLeaf.setIpAddress(rs);
				doorLeaf.setFreiName(rs);
				doorLeaf.setInterval(rs.getInt("Zeit"));
				doorLeaf.setAlarmArt(rs.getInt("Alarmart"));
				doorLeaf.setNotify(rs.getInt("Notify"));
				doorLeaf.setStatusNotify(rs.getInt("StatusNotify"));
				doorLeaf.setSubDevice(rs.getInt("subDevice"));

				doorLeafMap.put(address, doorLeaf);
				
			}
		} catch (Exception e) {
			System.out.println(e);
		}

		FastSQL.releaseStatement(stmt);
		
		return doorLeafMap;
	}

	/**
	 * Device types 0x20, 0x21, 0x23 and 0x36 (32, 33, 35 and 54) use the ETMS layout, as
	 * Tools.istEtms has them.
	 */
	private static boolean isEtmsDevice(DevicePanel devicePanel) {

		boolean ret = false;

		if (devicePanel.getDeviceTypeInt() == 0x20
				|| devicePanel.getDeviceTypeInt() == 0x21
				|| devicePanel.getDeviceTypeInt() == 0x23
				|| devicePanel.getDeviceTypeInt() == 0x36)
			ret = true;

		return ret;
	}
	
	
}
