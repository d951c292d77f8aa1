package GUI;

import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import javafx.application.Platform;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.thread.ThreadNewDoor;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;

public class LogicEditorTest {

	private static final String DB = "tms_issue5_editor";
	private static TMSFrame frame;
	private static ViewParameter view;

	@BeforeClass
	public static void start() throws Exception {
		frame = TestProgram.start(DB);
		newDoor(32, "13");
		newDoor(33, "13");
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
		TestProgram.dropDatabase(DB);
	}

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

	/** Presses the button of the given text in the next option dialog shown within 5 s, if one comes. */
	static void answer(String button) throws Exception {
		try {
			java.awt.Window w = TestProgram.waitForWindow(javax.swing.JDialog.class, 5000);
			SwingUtilities.invokeAndWait(() -> {
				for (javax.swing.JButton b : buttons(w))
					if (button.equals(b.getText()))
						b.doClick();
			});
		} catch (IllegalStateException none) {
		}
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

	@Test
	public void explore() throws Exception {
		System.out.println("DOORS " + view.tName.getItemCount());
		if (view.tName.getSelectedIndex() != 0) {
			SwingUtilities.invokeLater(() -> view.tName.setSelectedIndex(0));
			answer(com.dalrato.tmssoft.tool.ReadIni.getText(8));
		}
		TestProgram.waitUntil(() -> view.tName.isEnabled(), 60000);
		System.out.println("door gk " + view.door.getGK() + " scu " + view.door.istScu() + " btn " + view.btnSwitch.isVisible());
		SwingUtilities.invokeLater(() -> view.btnSwitch.doClick());
		Thread.sleep(6000);
		fx(() -> null);
		Thread.sleep(1000);
		fx(() -> null);
		System.out.println("MC " + Globals.MC + " nodes " + fx(() -> Globals.MC.graphEditor.getModel().getNodes().size()));
		assertNotNull(Globals.MC);
	}
}
