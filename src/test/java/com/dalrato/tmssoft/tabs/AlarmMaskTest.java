package com.dalrato.tmssoft.tabs;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.inputfield.InputAlertNotify;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.DoorLeaf;

/** The alarm mask dialog (1122) of the visualisation tab's area menu. */
public class AlarmMaskTest {

	private static final String DB = "visalarm_" + ProcessHandle.current().pid();

	/** device types TMS and M-SVP, their groups in the dialog and the alarm checked in each (main 0x4000, pre 0x2000) */
	private static final int[] TYPES = { 2, 14 };
	private static final String[] GROUPS = { "TMS", "M-SVP" };
	private static final int[] ALARMS = { 513, 512 };

	private static ViewDoorStatus view;
	private static final String[] addresses = new String[TYPES.length];

	@BeforeClass
	public static void start() throws Exception {
		view = TestProgram.start(DB).doorViewStatus;
		for (int i = 0; i < TYPES.length; i++) {
			TestProgram.newDoor(TYPES[i], "13");
			addresses[i] = TabHelp.value(DB, "SELECT MAX(Adresse) FROM ausweisdatei");
			// the door in the first area, with the mask a door added to the tree gets
			TestProgram.execute(DB, "INSERT INTO visual (Adresse, User, Path, Notify) VALUES (?, ?, ?, 65535)", addresses[i],
					TestProgram.USER, ReadIni.getText(920) + "/");
		}
		SwingUtilities.invokeAndWait(view::makeNewTree);
	}

	@AfterClass
	public static void stop() throws Exception {
		TestProgram.dropDatabase(DB);
	}

	/** An alarm checked in a door's own group of the area's alarm mask is that door's stored mask. */
	@Test
	public void maskOfTheDoorsOwnGroupIsStored() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) view.visualTree.getModel().getRoot()).getFirstChild();
		// the tree's update thread has read the doors' device types
		TestProgram.waitUntil(() -> {
			Set<Integer> types = new HashSet<>();
			for (int i = 0; i < area.getChildCount(); i++)
				types.add((int) ((DoorLeaf) ((DefaultMutableTreeNode) area.getChildAt(i)).getUserObject()).getDeviceTyp());
			return types.equals(Set.of(TYPES[0], TYPES[1]));
		}, 10000);
		// item 1122 of the area's right-click menu, clicked later as its dialog is modal
		ViewDoorStatusTest.view = view; // its clickPopup reads it
		ViewDoorStatusTest.clickPopup(area, 1122);
		InputAlertNotify dialog = (InputAlertNotify) TestProgram.waitForWindow(InputAlertNotify.class, 10000);
		JTree profiles = TestProgram.find(dialog, JTree.class);
		Set<String> labels = new HashSet<>();
		int[] groups = new int[1];
		TabHelp.onEdt(() -> {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) profiles.getModel().getRoot();
			groups[0] = root.getChildCount();
			// as a user clicks it: the alarm in the door's group (the group checks itself), then apply
			for (int i = 0; i < root.getChildCount(); i++) {
				DefaultMutableTreeNode group = (DefaultMutableTreeNode) root.getChildAt(i);
				labels.add(group.toString());
				for (int k = 0; k < TYPES.length; k++)
					for (int j = 0; j < group.getChildCount(); j++)
						if (group.toString().equals(String.format(ReadIni.getText(5303), GROUPS[k]))
								&& group.getChildAt(j).toString().equals(ReadIni.getText(ALARMS[k]))) {
							DefaultMutableTreeNode alarm = (DefaultMutableTreeNode) group.getChildAt(j);
							profiles.setSelectionPath(new TreePath(alarm.getPath()));
							((JCheckBox) alarm.getUserObject()).doClick();
						}
			}
			for (AbstractButton b : TabHelp.findAll(dialog, JButton.class))
				if (b.getText().equals(ReadIni.getTextMnemonic(1123)[0]))
					b.doClick();
		});
		assertEquals("each device group has its own label", groups[0], labels.size());
		TestProgram.waitUntil(() -> !dialog.isShowing(), 5000);
		assertEquals(String.valueOf(0x4000), TabHelp.value(DB, "SELECT Notify FROM visual WHERE Adresse = ?", addresses[0]));
		assertEquals(String.valueOf(0x2000), TabHelp.value(DB, "SELECT Notify FROM visual WHERE Adresse = ?", addresses[1]));
	}
}
