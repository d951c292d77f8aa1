package com.dalrato.tmssoft.tabs;

import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.thread.ThreadNewDoor;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;

public class ParameterTabTest {

	private static final String DB = "tms_issue10_param";
	private static TMSFrame frame;
	private static gateway.GatewayStandIn gateway;
	static volatile int answer = 1;

	@BeforeClass
	public static void start() throws Exception {
		frame = TestProgram.start(DB);
		Thread w = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(300);
					for (Window win : Window.getWindows())
						if (win instanceof JDialog && win.isShowing() && ((JDialog) win).isModal()) {
							JOptionPane op = TestProgram.find(win, JOptionPane.class);
							String m = "DIALOG " + ((JDialog) win).getTitle() + ": " + (op != null ? msg(op.getMessage()) : texts(win));
							System.err.println(m);
							dialogs.add(m);
							if (op != null) {
								Object[] o = op.getOptions();
								SwingUtilities.invokeLater(() -> {
									op.setValue(o != null ? o[Math.min(answer, o.length - 1)] : Integer.valueOf(JOptionPane.OK_OPTION));
								});
							}
							Thread.sleep(500);
						}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		w.setDaemon(true);
		w.start();
	}

	static final java.util.List<String> dialogs = new java.util.concurrent.CopyOnWriteArrayList<>();

	static String msg(Object o) {
		if (o instanceof Object[]) {
			StringBuilder sb = new StringBuilder();
			for (Object x : (Object[]) o)
				sb.append(x instanceof Component ? texts((Component) x) : String.valueOf(x)).append(' ');
			return sb.toString();
		}
		return o instanceof Component ? texts((Component) o) : String.valueOf(o);
	}

	static String texts(Component c) {
		StringBuilder sb = new StringBuilder();
		if (c instanceof JLabel)
			sb.append(((JLabel) c).getText()).append('|');
		if (c instanceof AbstractButton)
			sb.append('[').append(((AbstractButton) c).getText()).append(']');
		if (c instanceof Container)
			for (Component ch : ((Container) c).getComponents())
				sb.append(texts(ch));
		return sb.toString();
	}

	@AfterClass
	public static void drop() throws Exception {
		if (gateway != null)
			gateway.stop();
		TestProgram.dropDatabase(DB);
	}

	/** Adds a door of device family gk as the program adds a new door (ThreadNewDoor). */
	static void newDoor(int gk, String lizenz) throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress();
		door.setGK(gk);
		door.setLizenz(new Lizenz(lizenz));
		ArrayList<DoorDeviceAddress> doors = new ArrayList<>();
		doors.add(door);
		ThreadNewDoor t = new ThreadNewDoor(null, 1, doors);
		t.start();
		t.join(60000);
	}

	@Test
	public void explore() throws Exception {
		int[] gks = { 2, 3, 5, 6, 7, 8, 14, 15, 16, 19, 32, 33, 35, 43, 54 };
		for (int gk : gks)
			newDoor(gk, "13");
		System.err.println("DOORS CREATED");
		gateway = new gateway.GatewayStandIn(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
		gateway.start();
		ViewParameter[] view = new ViewParameter[1];
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < frame.tabPane.getTabCount(); i++)
				if (frame.tabPane.getComponentAt(i) instanceof ViewParameter) {
					view[0] = (ViewParameter) frame.tabPane.getComponentAt(i);
					frame.tabPane.setSelectedIndex(i);
				}
		});
		assertNotNull(view[0]);
		ViewParameter v = view[0];
		for (int i = 0; i < gks.length; i++) {
			int idx = i;
			long t0 = System.currentTimeMillis();
			dialogs.clear();
			ViewParameter.finishLoading = false;
			SwingUtilities.invokeLater(() -> v.tName.setSelectedIndex(idx));
			try {
				TestProgram.waitUntil(() -> ViewParameter.finishLoading && v.tName.isEnabled(), 20000);
			} catch (Exception e) {
				System.err.println("TIMEOUT gk " + gks[i]);
			}
			Thread.sleep(300);
			if (ViewParameter.contentPane != null && ViewParameter.contentPane.getPanelComponents() != null)
				for (Object o : ViewParameter.contentPane.getPanelComponents())
					if (o != null) {
						boolean ok = false;
						try {
							ok = ((com.dalrato.tmssoft.inputfield.PanelParameterInterface) o).loadData(v.door, true, true);
						} catch (Throwable t) {
							System.err.println("THROW " + t);
						}
						if (!ok)
							System.err.println("FALSE " + o.getClass().getSimpleName());
						if (!ok && o instanceof com.dalrato.tmssoft.layout.TMSParameter)
							try (java.sql.Connection con = java.sql.DriverManager.getConnection(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD)) {
								java.sql.ResultSet rs = con.createStatement().executeQuery("SELECT * FROM parameter WHERE Adresse = " + v.door.getAddressInt());
								rs.next();
								StringBuilder bad = new StringBuilder();
								for (Object c : ((com.dalrato.tmssoft.layout.TMSParameter) o).getComponents()) {
									int r = -1;
									try {
										r = ((com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents) c).setValue(rs);
									} catch (Throwable t) {
										bad.append(" EX:").append(t);
									}
									if (r == 2)
										bad.append(' ').append(((com.dalrato.tmssoft.inputfield.interfaces.SqlInterface) c).getDbName()).append('=').append(rs.getString(((com.dalrato.tmssoft.inputfield.interfaces.SqlInterface) c).getDbName())).append(':').append(c.getClass().getSimpleName());
								}
								System.err.println("BAD " + bad);
							} catch (Exception e) {
								System.err.println("DIAG " + e);
							}
					}
			System.err.println("GK " + gks[i] + " door " + v.door.getGK() + " changed " + v.door.isChanged() + " pane " + (ViewParameter.contentPane == null ? null : ViewParameter.contentPane.getClass().getSimpleName()) + " ms " + (System.currentTimeMillis() - t0) + " dialogs " + dialogs.size());
		}
	}
}
