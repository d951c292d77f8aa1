package com.dalrato.tmssoft.tabs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.tool.ReadIni;

/** Small Swing helpers for the tests of the Admin, History and program log tabs. */
public final class TabHelp {

	private TabHelp() {
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static Component selectTab(JTabbedPane tp, Class<?> type) throws Exception {
		Component[] found = new Component[1];
		onEdt(() -> {
			for (int i = 0; i < tp.getTabCount(); i++)
				if (type.isInstance(tp.getComponentAt(i))) {
					tp.setSelectedIndex(i);
					found[0] = tp.getComponentAt(i);
				}
		});
		return found[0];
	}

	/** Clicks the CreateButton with text number text below c. */
	static void click(Container c, int text) throws Exception {
		AbstractButton b = button(c, text);
		onEdt(b::doClick);
	}

	/** Clicks it later, for buttons that open a modal dialog. */
	static void clickLater(Container c, int text) {
		SwingUtilities.invokeLater(button(c, text)::doClick);
	}

	static AbstractButton button(Container c, int text) {
		String label = ReadIni.getTextMnemonic(text)[0];
		for (CreateButton b : findAll(c, CreateButton.class))
			if (label.equals(b.getText()) && b.isShowing())
				return b;
		throw new AssertionError("no button " + label);
	}

	static <T> T find(Component c, Class<T> type) {
		return TestProgram.find(c, type);
	}

	public static <T> List<T> findAll(Component c, Class<T> type) {
		List<T> all = new ArrayList<>();
		if (type.isInstance(c))
			all.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				all.addAll(findAll(child, type));
		return all;
	}

	/** The first column of the first row of a query on database db. */
	static String value(String db, String sql, Object... params) throws Exception {
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + db, TestProgram.USER, TestProgram.PASSWORD);
				PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** A showing JOptionPane dialog with this title: press the button with this text. */
	static void answer(String title, String buttonText) throws Exception {
		TestProgram.waitUntil(() -> dialog(title) != null, 10000);
		JDialog d = dialog(title);
		for (JButton b : findAll(d, JButton.class))
			if (buttonText.equals(b.getText()))
				onEdt(b::doClick);
		TestProgram.waitUntil(() -> !d.isShowing(), 10000);
	}

	public static JDialog dialog(String title) {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
				return (JDialog) w;
		return null;
	}

	/** The program log (ViewMonitor's protokoll.html) holds the message; its error dialogs are closed. */
	static void assertLogged(String message) throws Exception {
		// the log is written in the default charset
		String text = new String(message.replace("\n", "<br>").getBytes());
		TestProgram.waitUntil(() -> logText().contains(text), 10000);
		String title = ReadIni.getText(19);
		TestProgram.waitUntil(() -> dialog(title) != null, 10000);
		while (dialog(title) != null)
			answer(title, find(dialog(title), JButton.class).getText());
	}

	static String logText() {
		try {
			return new String(Files.readAllBytes(new File(ReadIni.getMyDir() + "protokoll.html").toPath()));
		} catch (Exception e) {
			return "";
		}
	}
}
