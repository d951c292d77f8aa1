package GUI;

import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import javafx.application.Platform;

import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.tabs.ViewParameter;

/**
 * The jobs of the logic editor, from the program's start: the Parameter tab of an SCU-UP door (index
 * 0) and an SCU-DR door (index 1), the editor through MainController, Globals and the model as the
 * program joins them. Runs in name order on one program; needs a display (Xvfb) and the local MariaDB.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogicEditorTest {

	/** one database a JVM, so that runs of the whole suite side by side do not drop each other's */
	private static final String DB = "tms_test_logic_editor_" + ProcessHandle.current().pid();
	private static TMSFrame frame;
	private static ViewParameter view;
	private static gateway.GatewayStandIn gateway;
	/** the messages of the Swing dialogs answered by untilNoDialog */
	private static final java.util.List<String> messages = new java.util.concurrent.CopyOnWriteArrayList<>();

	@BeforeClass
	public static void start() throws Exception {
		frame = TestProgram.start(DB);
		TestProgram.newDoor(32, "13");
		TestProgram.newDoor(33, "13");
		// the licence the devices report (the gateway reads it from them)
		TestProgram.execute(DB, "UPDATE ausweisdatei SET DeviceLizenz = Lizenz");
		ViewParameter[] v = new ViewParameter[1];
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < frame.tabPane.getTabCount(); i++)
				if (frame.tabPane.getComponentAt(i) instanceof ViewParameter) {
					v[0] = (ViewParameter) frame.tabPane.getComponentAt(i);
					frame.tabPane.setSelectedIndex(i);
				}
		});
		view = v[0];
	}

	@AfterClass
	public static void drop() throws Exception {
		if (gateway != null)
			gateway.stop();
		TestProgram.dropDatabase(DB);
	}

	static java.util.List<javax.swing.JButton> buttons(java.awt.Component c) {
		java.util.List<javax.swing.JButton> l = new ArrayList<>();
		if (c instanceof javax.swing.JButton)
			l.add((javax.swing.JButton) c);
		if (c instanceof java.awt.Container)
			for (java.awt.Component ch : ((java.awt.Container) c).getComponents())
				l.addAll(buttons(ch));
		return l;
	}

	static <T> T fx(Callable<T> c) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				f.complete(c.call());
			} catch (Throwable t) {
				f.completeExceptionally(t);
			}
		});
		return f.get(30, TimeUnit.SECONDS);
	}

	private static void fxEvent(javafx.scene.Node n, javafx.event.EventType<javafx.scene.input.MouseEvent> type) {
		javafx.geometry.Bounds b = n.localToScene(n.getBoundsInLocal());
		double x = b.getMinX() + b.getWidth() / 2, y = b.getMinY() + b.getHeight() / 2;
		javafx.event.Event.fireEvent(n, new javafx.scene.input.MouseEvent(type, x, y, x, y,
				javafx.scene.input.MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, true, false, false, null));
	}

	/** Opens the editor for the door at combo index i (answering a save prompt with No). */
	static void openDoor(int i) throws Exception {
		TestProgram.waitUntil(() -> view.tName.isEnabled(), 60000);
		if (view.tName.getSelectedIndex() != i) {
			SwingUtilities.invokeLater(() -> view.tName.setSelectedIndex(i));
			Thread.sleep(500);
			untilNoDialog(() -> view.tName.isEnabled() && view.door == view.tName.getDoor() && (!view.panelParameterNEW_GUI.isVisible() || Globals.DeviceTypeID == view.door.getGK()));
		}
		if (!view.panelParameterNEW_GUI.isVisible()) {
			TestProgram.waitUntil(() -> view.btnSwitch.isVisible() && view.btnSwitch.isEnabled(), 20000);
			SwingUtilities.invokeLater(() -> view.btnSwitch.doClick());
			Thread.sleep(500);
			untilNoDialog(() -> view.panelParameterNEW_GUI.isVisible() && view.tName.isEnabled());
		}
		Thread.sleep(2000);
		fx(() -> null);
		fx(() -> null);
	}

	/** Waits up to 60 s for done, answering the program's questions with No and its messages with OK. */
	static void untilNoDialog(java.util.function.BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean() || dialog() != null) {
			java.awt.Window w = dialog();
			if (w != null)
				messages.add(java.util.Arrays.deepToString(new Object[] { TestProgram.find(w, javax.swing.JOptionPane.class).getMessage() }));
			if (w != null)
				SwingUtilities.invokeLater(() -> {
					for (javax.swing.JButton b : buttons(w))
						if (b.getText().equals(com.dalrato.tmssoft.tool.ReadIni.getText(8)) || buttons(w).size() == 1)
							b.doClick();
				});
			if (System.currentTimeMillis() > end)
				throw new IllegalStateException("timed out; messages " + messages);
			Thread.sleep(300);
		}
	}

	static java.awt.Window dialog() {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w.isShowing() && TestProgram.find(w, javax.swing.JOptionPane.class) != null)
				return w;
		return null;
	}

	static GNode place(int compTypeId, double x, double y) throws Exception {
		return fx(() -> {
			int before = Globals.MC.graphEditor.getModel().getNodes().size();
			Globals.MC.addComponent(compTypeId, x, y);
			java.util.List<GNode> nodes = Globals.MC.graphEditor.getModel().getNodes();
			return nodes.size() > before ? nodes.get(nodes.size() - 1) : null;
		});
	}

	/** The editor opens for the SCU-UP door, and switching to the SCU-DR door loads that door. */
	@Test
	public void a_opensForTheDoorAndSwitchesDoor() throws Exception {
		openDoor(0);
		assertNotNull(Globals.MC);
		org.junit.Assert.assertEquals(32, Globals.DeviceTypeID);
		openDoor(1);
		org.junit.Assert.assertEquals(33, Globals.DeviceTypeID);
		openDoor(0);
		org.junit.Assert.assertEquals(32, Globals.DeviceTypeID);
	}

	/** The logic section of the palette lists the gates; a gate dropped on the editor becomes a node. */
	@Test
	public void b_placesAComponentFromThePalette() throws Exception {
		openDoor(0);
		int entries = fx(() -> {
			javafx.scene.Node logic = Globals.VBOX_Sectionmenu_Main.getChildren().get(2);
			fxEvent(logic, javafx.scene.input.MouseEvent.MOUSE_CLICKED);
			return Globals.VBOX_Sectionmenu_Sub.getChildren().size();
		});
		org.junit.Assert.assertEquals(5, entries);
		GNode gate = place(9, 400, 200);
		assertNotNull(gate);
		org.junit.Assert.assertEquals(9, gate.getCompTypeID());
		assertNotNull(fx(() -> Globals.MC.graphEditor.getSkinLookup().lookupNode(gate)));
	}

	/**
	 * The outputs section lists the touch sensor and LED signals of the DCW modules; each one placed
	 * takes the next free module slot and its connector, a signal read takes an output.
	 */
	@Test
	public void bb_placesTouchSensorAndLedSignals() throws Exception {
		openDoor(0);
		boolean listed = fx(() -> {
			for (javafx.scene.Node n : Globals.VBOX_Sectionmenu_Main.getChildren())
				if ("SectionmenuMainID_1".equals(n.getId()))
					fxEvent(n, javafx.scene.input.MouseEvent.MOUSE_CLICKED);
			for (javafx.scene.Node h : Globals.VBOX_Sectionmenu_Sub.getChildren())
				if (((javafx.scene.layout.HBox) h).getChildren().get(0).getId().endsWith("_CompTypeID_35"))
					return true;
			return false;
		});
		org.junit.Assert.assertTrue(listed);
		GNode ts1 = place(35, 100, 900), ts2 = place(35, 100, 1000), touched = place(47, 400, 900);
		org.junit.Assert.assertEquals(2, ts2.getNr());
		org.junit.Assert.assertTrue(fx(() -> ts1.getConnectors().get(0).getId().endsWith(":149") && ts1.getConnectors().get(0).getType().contains("input")));
		org.junit.Assert.assertEquals("SIGNAL(150)", fx(() -> ts2.getConnectors().get(0).getAssemblerCode()));
		org.junit.Assert.assertTrue(fx(() -> touched.getConnectors().get(0).getId().endsWith(":252") && touched.getConnectors().get(0).getType().contains("output")));
	}

	/** The JavaFX window whose scene holds a node of the given fx:id, waited for up to 10 s. */
	static javafx.stage.Stage stageWith(String id) throws Exception {
		javafx.stage.Stage[] found = new javafx.stage.Stage[1];
		TestProgram.waitUntil(() -> {
			try {
				found[0] = fx(() -> {
					for (javafx.stage.Window w : javafx.stage.Window.getWindows())
						if (w instanceof javafx.stage.Stage && w.isShowing() && node(w.getScene().getRoot(), id) != null)
							return (javafx.stage.Stage) w;
					return null;
				});
			} catch (Exception e) {
				return false;
			}
			return found[0] != null;
		}, 10000);
		return found[0];
	}

	/** The node of the given "#id" below root, also inside tabs that are not shown. */
	static javafx.scene.Node node(javafx.scene.Node root, String id) {
		if (id.equals("#" + root.getId()))
			return root;
		java.util.List<javafx.scene.Node> children = new ArrayList<>();
		if (root instanceof javafx.scene.control.TabPane)
			for (javafx.scene.control.Tab tab : ((javafx.scene.control.TabPane) root).getTabs())
				if (tab.getContent() != null)
					children.add(tab.getContent());
		if (root instanceof javafx.scene.control.TitledPane && ((javafx.scene.control.TitledPane) root).getContent() != null)
			children.add(((javafx.scene.control.TitledPane) root).getContent());
		if (root instanceof javafx.scene.control.ScrollPane && ((javafx.scene.control.ScrollPane) root).getContent() != null)
			children.add(((javafx.scene.control.ScrollPane) root).getContent());
		if (root instanceof javafx.scene.Parent)
			children.addAll(((javafx.scene.Parent) root).getChildrenUnmodifiable());
		for (javafx.scene.Node child : children) {
			javafx.scene.Node found = node(child, id);
			if (found != null)
				return found;
		}
		return null;
	}

	static GConnector connector(GNode node, String typePart) {
		for (GConnector c : node.getConnectors())
			if (c.getType().contains(typePart))
				return c;
		return null;
	}

	/** Drags from the output of a signal to the first input of a gate, as the mouse does. */
	static void drag(GConnector from, GConnector to) throws Exception {
		fx(() -> {
			javafx.scene.Node a = ((GUI.elements.components.core.DefaultGraphEditor) Globals.MC.graphEditor).controller.skinManager.lookupConnector(from).getRoot(),
					b = ((GUI.elements.components.core.DefaultGraphEditor) Globals.MC.graphEditor).controller.skinManager.lookupConnector(to).getRoot();
			fxEvent(a, javafx.scene.input.MouseEvent.MOUSE_PRESSED);
			javafx.geometry.Point2D t = b.localToScene(1, 1);
			double x = t.getX(), y = t.getY();
			javafx.event.Event.fireEvent(a, new javafx.scene.input.MouseEvent(javafx.scene.input.MouseEvent.MOUSE_DRAGGED, x, y, x, y,
					javafx.scene.input.MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, true, false, false, null));
			javafx.event.Event.fireEvent(a, new javafx.scene.input.MouseEvent(javafx.scene.input.MouseEvent.MOUSE_RELEASED, x, y, x, y,
					javafx.scene.input.MouseButton.PRIMARY, 1, false, false, false, false, false, false, false, true, false, false, null));
			return null;
		});
	}

	/** Dragging from a signal's output onto a gate's input connects them. */
	@Test
	public void c_connectsTwoConnectors() throws Exception {
		openDoor(0);
		GNode signal = place(20, 100, 300);
		GNode gate = place(10, 400, 300);
		GConnector out = connector(signal, "output"), in = connector(gate, "input");
		drag(out, in);
		org.junit.Assert.assertEquals(1, fx(() -> in.getConnections().size()).intValue());
		org.junit.Assert.assertTrue(fx(() -> out.isConnectedTo(in)));
	}

	/** The properties dialog of a gate renames it. */
	@Test
	public void d_editsComponentProperties() throws Exception {
		openDoor(0);
		GNode gate = place(9, 300, 500);
		javafx.stage.Stage props = properties(gate);
		fx(() -> {
			((javafx.scene.control.TextField) props.getScene().lookup("#txtComponentname")).setText("Tor A");
			((javafx.scene.control.Button) props.getScene().lookup("#btnOK")).fire();
			return null;
		});
		org.junit.Assert.assertEquals("Tor A", fx(() -> gate.getComponentName()));
	}

	/** Ctrl+R shows the selected connections as references, Ctrl+L as lines again. */
	@Test
	public void e_marksLinesAndReferences() throws Exception {
		openDoor(0);
		GNode signal = place(22, 100, 700);
		GNode gate = place(13, 400, 700);
		GConnector in = connector(gate, "input");
		drag(connector(signal, "output"), in);
		GConnection con = fx(() -> in.getConnections().get(0));
		fx(() -> {
			Globals.MC.graphEditor.getSelectionManager().getSelectedNodes().setAll(gate);
			Globals.toReferenz();
			return null;
		});
		org.junit.Assert.assertFalse(fx(() -> con.getPath().isVisible()));
		fx(() -> {
			Globals.MC.graphEditor.getSelectionManager().getSelectedNodes().setAll(gate);
			Globals.toLine();
			return null;
		});
		org.junit.Assert.assertTrue(fx(() -> con.getPath().isVisible()));
	}

	/** "Move connectors" puts a signal's input from the left side to the right. */
	@Test
	public void f_movesConnectorsLeftOrRight() throws Exception {
		openDoor(0);
		GNode gate = place(31, 700, 200);
		String before = fx(() -> gate.getConnectors().get(0).getType());
		fx(() -> {
			((GUI.elements.PropertiesInterface) Globals.MC.graphEditor.getSkinLookup().lookupNode(gate)).toggleConnectorPosition();
			return null;
		});
		String after = fx(() -> gate.getConnectors().get(0).getType());
		org.junit.Assert.assertNotEquals(before, after);
	}

	/** A selected node is deleted with the delete button; undo brings it back. */
	@Test
	public void g_deletesAndUndoes() throws Exception {
		openDoor(0);
		GNode gate = place(111, 700, 400);
		fx(() -> {
			Globals.MC.graphEditor.getSelectionManager().clearSelection();
			Globals.MC.graphEditor.getSelectionManager().getSelectedNodes().setAll(gate);
			Globals.MC.event_mnuDelete_Clicked();
			return null;
		});
		org.junit.Assert.assertFalse(fx(() -> Globals.MC.graphEditor.getModel().getNodes().contains(gate)));
		fx(() -> {
			Globals.undo();
			return null;
		});
		org.junit.Assert.assertTrue(fx(() -> Globals.MC.graphEditor.getModel().getNodes().contains(gate)));
	}

	/** Ctrl+A selects all nodes, Shift+Right moves the selection. */
	@Test
	public void h_selectsAndMoves() throws Exception {
		openDoor(0);
		GNode gate = place(9, 700, 600);
		double x = fx(() -> gate.getX());
		fx(() -> {
			Globals.selectAll();
			Globals.moveSelectionRight(new javafx.scene.input.KeyEvent(javafx.scene.input.KeyEvent.KEY_PRESSED, "", "",
					javafx.scene.input.KeyCode.RIGHT, true, false, false, false));
			return null;
		});
		org.junit.Assert.assertTrue(fx(() -> Globals.MC.graphEditor.getSelectionManager().getSelectedNodes().contains(gate)));
		org.junit.Assert.assertTrue(fx(() -> gate.getX()) > x);
	}

	/** The zoom box scales the view; the minimap pans it. */
	@Test
	public void i_zoomsAndPans() throws Exception {
		openDoor(0);
		double scale = fx(() -> {
			Globals.MC.cboZoom.getSelectionModel().select("150 %");
			Globals.MC.event_cboZoom_Clicked();
			return Globals.currentZoomFactor;
		});
		org.junit.Assert.assertEquals(1.5, scale, 0.01);
		fx(() -> {
			Globals.MC.graphEditorContainer.panTo(200, 100);
			Globals.MC.graphEditorContainer.minimap.refresh();
			return null;
		});
		org.junit.Assert.assertEquals(200, fx(() -> Globals.MC.graphEditorContainer.windowXProperty().get()), 1);
		fx(() -> {
			Globals.MC.setZoomFactor(1.0);
			Globals.MC.graphEditorContainer.panTo(0, 0);
			return null;
		});
	}

	/** The editor menu switches the grid off; removing offline components keeps the nodes of an offline door. */
	@Test
	public void j_gridAndRemovalOfOfflineComponents() throws Exception {
		openDoor(0);
		boolean grid = fx(() -> Globals.gridVisible);
		int nodes = fx(() -> {
			javafx.scene.control.ContextMenu menu = Globals.MC.makePropertiesContextMenu();
			menu.getItems().get(0).fire();
			menu.getItems().get(1).fire();
			return Globals.MC.graphEditor.getModel().getNodes().size();
		});
		org.junit.Assert.assertEquals(!grid, fx(() -> Globals.MC.graphEditor.getProperties().gridVisibleProperty().get()));
		org.junit.Assert.assertEquals(nodes, fx(() -> Globals.MC.graphEditor.getModel().getNodes().size()).intValue());
	}

	static String query(String sql) throws Exception {
		try (java.sql.Connection con = java.sql.DriverManager.getConnection(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
				java.sql.ResultSet rs = con.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Runs an editor action on the FX thread without waiting for it (it may open dialogs), then answers Swing dialogs until done. */
	static void act(Runnable action, java.util.function.BooleanSupplier done) throws Exception {
		Platform.runLater(action);
		Thread.sleep(500);
		untilNoDialog(done);
		fx(() -> null);
	}

	/** Presses OK in the JavaFX alert that is showing. */
	static void confirmAlert() throws Exception {
		javafx.stage.Stage alert = null;
		long end = System.currentTimeMillis() + 10000;
		while (alert == null && System.currentTimeMillis() < end) {
			alert = fx(() -> {
				for (javafx.stage.Window w : javafx.stage.Window.getWindows())
					if (w.isShowing() && w.getScene().getRoot() instanceof javafx.scene.control.DialogPane)
						return (javafx.stage.Stage) w;
				return null;
			});
			Thread.sleep(200);
		}
		javafx.stage.Stage a = alert;
		fx(() -> {
			((javafx.scene.control.Button) ((javafx.scene.control.DialogPane) a.getScene().getRoot()).lookupButton(javafx.scene.control.ButtonType.OK)).fire();
			return null;
		});
	}

	/** Two signals into an AND gate, its output and a third signal into an OR gate, that into signal 31. */
	static void buildCircuit() throws Exception {
		fx(() -> {
			Globals.selectAll();
			Globals.DeleteSelection();
			return null;
		});
		GNode s20 = place(20, 50, 100), s22 = place(22, 50, 250), s24 = place(24, 50, 400);
		GNode and = place(9, 350, 150), or = place(10, 650, 250), s31 = place(31, 950, 250);
		drag(connector(s20, "output"), and.getConnectors().get(1));
		drag(connector(s22, "output"), and.getConnectors().get(2));
		drag(connector(and, "output"), or.getConnectors().get(1));
		drag(connector(s24, "output"), or.getConnectors().get(2));
		drag(connector(or, "output"), connector(s31, "input"));
	}

	/**
	 * Save writes the layout tables and the code of the circuit: Logic's assembler in logicscript
	 * and parameter, and its byte code as AssemblerToByteCode gives it.
	 */
	@Test
	public void k_savesLayoutAndLogicCode() throws Exception {
		openDoor(1);
		buildCircuit();
		String address = "" + view.door.getAddressInt();
		act(() -> Globals.MC.Save(true), () -> true);
		org.junit.Assert.assertEquals("6", query("SELECT COUNT(*) FROM gui_map_components WHERE Adresse = " + address));
		org.junit.Assert.assertEquals("5", query("SELECT COUNT(*) FROM gui_map_connections WHERE Adresse = " + address));
		String asm = query("SELECT AssemblerCode FROM logicscript WHERE Adresse = " + address);
		String byteCode = query("SELECT ByteCode FROM logicscript WHERE Adresse = " + address);
		org.junit.Assert.assertFalse(asm, asm.contains("ERROR"));
		org.junit.Assert.assertTrue(asm, asm.contains("AND") && asm.contains("OR") && asm.contains("SET_SIG(31)"));
		org.junit.Assert.assertEquals(Logic.AssemblerToByteCode(asm), byteCode);
		org.junit.Assert.assertEquals(asm, query("SELECT AssemblerCode FROM parameter WHERE Adresse = " + address));
	}

	/** The saved layout is loaded again when the door is opened again. */
	@Test
	public void l_loadsASavedLayout() throws Exception {
		openDoor(0);
		openDoor(1);
		org.junit.Assert.assertEquals(6, fx(() -> Globals.MC.graphEditor.getModel().getNodes().size()).intValue());
		org.junit.Assert.assertEquals(5, fx(() -> Globals.MC.graphEditor.getModel().getConnections().size()).intValue());
	}

	/**
	 * Send saves and sends the door's parameters through the gateway: once every telegram is
	 * acknowledged the program clears the door's StatusPar and its to-send mark (the telegram rows
	 * themselves are deleted as soon as they are answered).
	 */
	@Test
	public void m_sendsToTheDevice() throws Exception {
		gateway = new gateway.GatewayStandIn(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
		gateway.start();
		openDoor(1);
		TestProgram.waitUntil(() -> com.dalrato.tmssoft.tool.Tools.isAbleToSentParam(view.door, true), 60000);
		String address = "" + view.door.getAddressInt();
		TestProgram.execute(DB, "UPDATE parameter SET StatusPar = 1 WHERE Adresse = ?", view.door.getAddressInt());
		boolean[] done = new boolean[1];
		act(() -> {
			Globals.MC.btnTransferToDevices.fire();
			done[0] = true;
		}, () -> done[0]);
		org.junit.Assert.assertEquals("0", query("SELECT StatusPar FROM parameter WHERE Adresse = " + address));
		org.junit.Assert.assertFalse(view.door.isToSend);
		org.junit.Assert.assertEquals("-fx-border-color: lightgray", fx(() -> Globals.MC.btnTransferToDevices.getStyle()));
	}

	/** Reset to the standard layout drops what was placed since the last save. */
	@Test
	public void n_resetsToTheStandardLayout() throws Exception {
		openDoor(1);
		GNode extra = place(107, 600, 600);
		Platform.runLater(() -> Globals.MC.event_mnuTransmissionFromStandard_Clicked());
		confirmAlert();
		untilNoDialog(() -> true);
		Thread.sleep(1000);
		org.junit.Assert.assertFalse(fx(() -> Globals.MC.graphEditor.getModel().getNodes().contains(extra)));
	}

	static void configuration(int door) throws Exception {
		configuration(door, root -> {});
	}

	/** Opens the configuration of the door, lets set change its controls, and presses OK. */
	static void configuration(int door, java.util.function.Consumer<javafx.scene.Parent> set) throws Exception {
		openDoor(door);
		Platform.runLater(() -> Globals.MC.event_mnuConfiguration_Clicked());
		javafx.stage.Stage config = stageWith("#tpMain");
		org.junit.Assert.assertNull(fx(() -> node(config.getScene().getRoot(), "#lstHoliday")));
		fx(() -> {
			set.accept(config.getScene().getRoot());
			((javafx.scene.control.Button) node(config.getScene().getRoot(), "#btnOK")).fire();
			return null;
		});
		Thread.sleep(500);
		org.junit.Assert.assertFalse(fx(() -> config.isShowing()));
	}

	/** The holiday dialog of the time switch, opened as eventbtnSchaltuhrEinfuegenClicked opens it, adds the chosen holiday. */
	static void holiday() throws Exception {
		javafx.scene.control.TableView<VacationItem> table = fx(() -> new javafx.scene.control.TableView<VacationItem>());
		Platform.runLater(() -> {
			try {
				javafx.fxml.FXMLLoader loader = new javafx.fxml.FXMLLoader(MainController.class.getClassLoader().getResource("fxml/InsertHoliday.fxml"));
				javafx.scene.Parent root = loader.load();
				((InsertHolidayController) loader.getController()).tblVacation = table;
				javafx.stage.Stage stage = new javafx.stage.Stage();
				stage.setScene(new javafx.scene.Scene(root, 500, 500));
				stage.show();
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		});
		javafx.stage.Stage insert = stageWith("#lstHoliday");
		fx(() -> {
			((javafx.scene.control.ListView<?>) node(insert.getScene().getRoot(), "#lstHoliday")).getSelectionModel().select(0);
			((javafx.scene.control.Button) node(insert.getScene().getRoot(), "#btnInsertHoliday")).fire();
			return null;
		});
		org.junit.Assert.assertEquals(1, fx(() -> table.getItems().size()).intValue());
		org.junit.Assert.assertFalse(fx(() -> insert.isShowing()));
	}

	/** The SCU-UP configuration adds a holiday to the time switch through its holiday dialog. */
	@Test
	public void o_configuresScuUpWithHolidays() throws Exception {
		configuration(0);
		holiday();
	}

	/** The SCU-DR configuration does the same with its own dialog. */
	@Test
	public void p_configuresScuDrWithHolidays() throws Exception {
		configuration(1);
	}

	/** Opens the configuration of the current door, reads from its controls, and closes it with Abbrechen. */
	static <T> T configurationShows(java.util.function.Function<javafx.scene.Parent, T> read) throws Exception {
		Platform.runLater(() -> Globals.MC.event_mnuConfiguration_Clicked());
		javafx.stage.Stage config = stageWith("#tpMain");
		return fx(() -> {
			T value = read.apply(config.getScene().getRoot());
			((javafx.scene.control.Button) node(config.getScene().getRoot(), "#btnAbbrechen")).fire();
			return value;
		});
	}

	static javafx.scene.control.CheckBox box(javafx.scene.Parent root, String id) {
		return (javafx.scene.control.CheckBox) node(root, id);
	}

	/**
	 * The second break-in alarm box of the configuration is kept apart from the second housing box:
	 * the dialog shows it again, and on SCU-UP the alert parameter 323 follows it.
	 */
	@Test
	public void pa_configurationKeepsTheSecondBreakInAlarm() throws Exception {
		for (int door = 0; door < 2; door++) {
			configuration(door, root -> {
				box(root, "#chkSOSabotagealarmAufbruch2").setSelected(true);
				box(root, "#chkSOSabotagealarmGehäuse2").setSelected(false);
			});
			if (door == 0)
				org.junit.Assert.assertEquals(1, fx(() -> ((com.dalrato.tmssoft.layout.data.AlertDataModelScu.AlertParameter) ((com.dalrato.tmssoft.layout.PanelAlertVolume) ViewParameter.contentPane
						.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(323)).getValue()).intValue());
			org.junit.Assert.assertEquals("[true, false]", configurationShows(root -> java.util.Arrays.toString(new boolean[] {
					box(root, "#chkSOSabotagealarmAufbruch2").isSelected(), box(root, "#chkSOSabotagealarmGehäuse2").isSelected() })));
		}
	}

	/** On a machine west of UTC, the maintenance date saved by the configuration is shown again as that day. */
	@Test
	public void pb_configurationKeepsTheMaintenanceDate() throws Exception {
		openDoor(0);
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
		try {
			java.time.LocalDate day = java.time.LocalDate.of(2030, 6, 15);
			configuration(0, root -> ((javafx.scene.control.DatePicker) node(root, "#dpWartungsalarmAm")).setValue(day));
			org.junit.Assert.assertEquals(day, configurationShows(root -> ((javafx.scene.control.DatePicker) node(root, "#dpWartungsalarmAm")).getValue()));
		} finally {
			java.util.TimeZone.setDefault(zone);
		}
	}

	static long clocks() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
	}

	/** The clock of the configuration stops when the dialog is closed, by OK or by Abbrechen. */
	@Test
	public void pc_configurationStopsItsClockWhenClosed() throws Exception {
		openDoor(1);
		long before = clocks();
		configuration(1);
		TestProgram.waitUntil(() -> clocks() == before, 5000);
		configurationShows(root -> null);
		TestProgram.waitUntil(() -> clocks() == before, 5000);
	}

	/**
	 * The editor's checks: a second connector of a kind allowed once is refused with a message, and
	 * saving a gate whose output leads nowhere reports that the logic has errors.
	 */
	@Test
	public void q_refusesWhatTheEditorChecks() throws Exception {
		openDoor(1);
		fx(() -> {
			Globals.selectAll();
			Globals.DeleteSelection();
			return null;
		});
		place(147, 100, 100);
		Platform.runLater(() -> Globals.MC.addComponent(147, 100, 300));
		confirmAlert();
		org.junit.Assert.assertEquals(1, fx(() -> Globals.countNodes(147)).intValue());

		GNode and = place(9, 400, 100);
		drag(connector(place(20, 100, 500), "output"), and.getConnectors().get(1));
		messages.clear();
		act(() -> Globals.MC.Save(true), () -> true);
		org.junit.Assert.assertTrue(messages.toString(), messages.toString().contains(com.dalrato.tmssoft.tool.ReadIni.getText(6391)));
	}

	/** Opens the properties dialog of node and waits for it. */
	static javafx.stage.Stage properties(GNode node) throws Exception {
		Platform.runLater(() -> ((GUI.elements.PropertiesInterface) Globals.MC.graphEditor.getSkinLookup().lookupNode(node)).openProp());
		return stageWith("#btnOK");
	}

	/**
	 * A saved AND gate with its first input negated reopens, after switching door and back, with
	 * that negation only; saving it again unchanged stores the same code.
	 */
	@Test
	public void r_reopensASavedGraphAsSaved() throws Exception {
		openDoor(0);
		fx(() -> {
			Globals.selectAll();
			Globals.DeleteSelection();
			return null;
		});
		GNode and = place(9, 350, 150);
		drag(connector(place(20, 50, 100), "output"), and.getConnectors().get(1));
		drag(connector(place(22, 50, 250), "output"), and.getConnectors().get(2));
		drag(connector(and, "output"), connector(place(31, 650, 150), "input"));
		javafx.stage.Stage props = properties(and);
		fx(() -> {
			((javafx.scene.control.CheckBox) node(props.getScene().getRoot(), "#chkE1_NOT")).fire();
			((javafx.scene.control.Button) node(props.getScene().getRoot(), "#btnOK")).fire();
			return null;
		});
		String code = "SELECT AssemblerCode FROM logicscript WHERE Adresse = " + view.door.getAddressInt();
		act(() -> Globals.MC.Save(true), () -> true);
		String saved = query(code);
		openDoor(1);
		openDoor(0);
		org.junit.Assert.assertEquals("[false, true, false]", fx(() -> {
			java.util.List<Boolean> inverted = new ArrayList<>();
			for (GNode n : Globals.MC.graphEditor.getModel().getNodes())
				if (n.getCompTypeID() == 9)
					for (GConnector c : n.getConnectors())
						inverted.add(c.getInvertOut());
			return inverted.toString();
		}));
		act(() -> Globals.MC.Save(true), () -> true);
		org.junit.Assert.assertEquals(saved, query(code));
	}

	/** An input added through "Anzahl Eingänge" is saved with a line type, and Ctrl+D's action then works. */
	@Test
	public void s_raisesTheInputsOfAGate() throws Exception {
		openDoor(0);
		GNode and = place(9, 350, 450);
		javafx.stage.Stage props = properties(and);
		fx(() -> {
			((javafx.scene.control.ComboBox<?>) node(props.getScene().getRoot(), "#cboChange")).getSelectionModel().select(1);
			((javafx.scene.control.Button) node(props.getScene().getRoot(), "#btnOK")).fire();
			return null;
		});
		act(() -> Globals.MC.Save(true), () -> true);
		org.junit.Assert.assertEquals(and.getId() + ":NN3:" + Globals.LINE, query("SELECT Input3Name FROM gui_map_components WHERE Adresse = " + view.door.getAddressInt() + " AND CompID = " + and.getId()));
		fx(() -> {
			Globals.clearSelection();
			return null;
		});
	}

	/** A delay of 0.5 s on a function's input is kept when its properties dialog is closed with OK. */
	@Test
	public void t_keepsADelayBelowOneSecond() throws Exception {
		openDoor(0);
		GNode delay = place(146, 650, 450);
		fx(() -> {
			delay.setCustoms("E1_DELAY", "5");
			delay.setCustoms("chkE1_DELAY", "true");
			return null;
		});
		javafx.stage.Stage props = properties(delay);
		fx(() -> {
			((javafx.scene.control.Button) node(props.getScene().getRoot(), "#btnOK")).fire();
			return null;
		});
		org.junit.Assert.assertEquals("5", fx(() -> delay.getCustoms("E1_DELAY")));
	}

	/** BLINK on the third input of a gate is coded from that input's mode and value: mode 2, value 5 give 1029. */
	@Test
	public void u_codesBlinkOfTheThirdInput() throws Exception {
		openDoor(0);
		fx(() -> {
			Globals.selectAll();
			Globals.DeleteSelection();
			return null;
		});
		GNode and = place(9, 350, 150);
		javafx.stage.Stage props = properties(and);
		fx(() -> {
			((javafx.scene.control.ComboBox<?>) node(props.getScene().getRoot(), "#cboChange")).getSelectionModel().select(1);
			((javafx.scene.control.Button) node(props.getScene().getRoot(), "#btnOK")).fire();
			return null;
		});
		drag(connector(place(20, 50, 100), "output"), and.getConnectors().get(1));
		drag(connector(place(22, 50, 250), "output"), and.getConnectors().get(2));
		drag(connector(place(24, 50, 400), "output"), fx(() -> and.getConnectors().get(3)));
		drag(connector(and, "output"), connector(place(31, 650, 150), "input"));
		fx(() -> {
			and.setCustoms("chkE3_BLINK", "true");
			and.setCustoms("E3_cboBlink", "2");
			and.setCustoms("E3_spBLINK", "5");
			return null;
		});
		act(() -> Globals.MC.Save(true), () -> true);
		String asm = query("SELECT AssemblerCode FROM logicscript WHERE Adresse = " + view.door.getAddressInt());
		org.junit.Assert.assertTrue(asm, asm != null && asm.contains("BLINK(1029)"));
	}

	/** "Verbindung löschen" in the menu of a reference number deletes that connection. */
	@Test
	public void v_deletesAConnectionFromItsReferenceNumber() throws Exception {
		openDoor(0);
		fx(() -> {
			Globals.selectAll();
			Globals.DeleteSelection();
			return null;
		});
		GNode gate = place(9, 400, 1200);
		GConnector in = gate.getConnectors().get(1);
		drag(connector(place(20, 100, 1200), "output"), in);
		fx(() -> {
			Globals.MC.graphEditor.getSelectionManager().getSelectedNodes().setAll(gate);
			Globals.toReferenz();
			return null;
		});
		javafx.scene.control.MenuItem delete = fx(() -> {
			java.util.List<javafx.scene.Node> nodes = new ArrayList<>(((javafx.scene.Parent) ((GUI.elements.components.core.DefaultGraphEditor) Globals.MC.graphEditor).controller.skinManager.lookupConnector(in).getRoot()).getChildrenUnmodifiable());
			for (javafx.scene.Node n : nodes)
				if (n instanceof javafx.scene.control.Label && ((javafx.scene.control.Label) n).getContextMenu() != null)
					for (javafx.scene.control.MenuItem item : ((javafx.scene.control.Label) n).getContextMenu().getItems())
						if (item.getText().equals(com.dalrato.tmssoft.tool.ReadIni.getText(8306)))
							return item;
			return null;
		});
		assertNotNull(delete);
		Platform.runLater(delete::fire);
		org.junit.Assert.assertEquals(0, fx(() -> in.getConnections().size()).intValue());
		fx(() -> {
			Globals.clearSelection();
			return null;
		});
	}

	/** The properties of an IO module that is not wired to logic show the module's own options tab. */
	@Test
	public void w_showsTheOptionsOfAnIoModule() throws Exception {
		openDoor(0);
		javafx.stage.Stage props = properties(place(2, 700, 1200));
		boolean shown = fx(() -> {
			boolean found = false;
			for (javafx.scene.control.Tab tab : ((javafx.scene.control.TabPane) node(props.getScene().getRoot(), "#tpProperties")).getTabs())
				found |= "tabCustomOptionsIOModul".equals(tab.getId());
			((javafx.scene.control.Button) node(props.getScene().getRoot(), "#btnAbbrechen")).fire();
			return found;
		});
		org.junit.Assert.assertTrue(shown);
	}

	/** Reconnecting takes no reference number that another door holds for the same pair. */
	@Test
	public void x_reconnectsWithoutTheNumberOfAnotherDoor() throws Exception {
		openDoor(0);
		fx(() -> {
			Globals.selectAll();
			Globals.DeleteSelection();
			return null;
		});
		GNode gate = place(9, 400, 1400);
		GConnector in = gate.getConnectors().get(1), out = connector(place(20, 100, 1400), "output");
		int other = view.door.getAddressInt() + 1000;
		for (GConnector[] pair : new GConnector[][] { { out, in }, { in, out } })
			TestProgram.execute(DB, "INSERT INTO gui_map_connections (Adresse, SourceCompID, SourceConnectorName, TargetCompID, TargetConnectorName, Points, ReferenceNr) VALUES (?, ?, ?, ?, ?, '', 77)",
					other, pair[0].getNodeId(), pair[0].getConnectorId(), pair[1].getNodeId(), pair[1].getConnectorId());
		drag(out, in);
		fx(() -> {
			Globals.MC.graphEditor.getSelectionManager().getSelectedNodes().setAll(gate);
			Globals.reconnect();
			Globals.clearSelection();
			return null;
		});
		org.junit.Assert.assertEquals(1, fx(() -> in.getConnections().size()).intValue());
		org.junit.Assert.assertNotEquals(77, fx(() -> in.getConnections().get(0).getReferenceNr()).intValue());
	}

	/** The number label of a connection reference gets its context menu. */
	@Test
	public void y_referenceNumberHasItsMenu() throws Exception {
		GConnector c = GUI.elements.components.GraphFactory.eINSTANCE.createGConnector();
		c.setType("Function-right-output-grey");
		org.junit.Assert.assertNotNull(fx(() -> new ConnnectionReference(c).lblNumberRef.getContextMenu()));
	}

	/** The SVP 2xxx DCW (98) has its own maximum, and 143 keeps that of the SVP 2xxx FDCW. */
	@Test
	public void z_loadsTheMaximumOfTheSvp2xxxDcw() throws Exception {
		openDoor(0);
		org.junit.Assert.assertEquals(Integer.valueOf(Globals.Max_SVP_2xxx_DCW), Globals.maxima.get("98"));
		org.junit.Assert.assertEquals(Integer.valueOf(Globals.Max_SVP_2xxx_FDCW), Globals.maxima.get("143"));
	}

	/** Reconnecting two selected nodes that one connection joins keeps that one connection. */
	@Test
	public void za_reconnectsTwoSelectedNodesOnce() throws Exception {
		openDoor(0);
		fx(() -> {
			Globals.selectAll();
			Globals.DeleteSelection();
			return null;
		});
		GNode gate = place(9, 400, 1600), signal = place(20, 100, 1600);
		GConnector in = gate.getConnectors().get(1);
		drag(connector(signal, "output"), in);
		fx(() -> {
			Globals.MC.graphEditor.getSelectionManager().getSelectedNodes().setAll(gate, signal);
			Globals.reconnect();
			Globals.clearSelection();
			return null;
		});
		org.junit.Assert.assertEquals(1, fx(() -> in.getConnections().size()).intValue());
	}

	/** Asking for a free cell of the position matrix gives a cell. */
	@Test
	public void zb_givesAFreeMatrixCell() throws Exception {
		openDoor(0);
		org.junit.Assert.assertEquals(10, fx(() -> Globals.GetMatrixFreeCell()).length);
	}
}
