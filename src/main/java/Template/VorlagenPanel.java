/*
 * Assembles a panel with a table area and a settings area side by side in a split pane, above a
 * row of save, load and delete buttons. One listener handles all three buttons by checking which
 * one fired. Load re-enables save and delete; save runs only when the range check passes and marks
 * the panel saved. The items list backs the id lookup and the search for the lowest free id.
 */
package Template;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.Interfaces.ListElementListener;
import com.dalrato.tmssoft.tabs.ViewTemplate;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

public class VorlagenPanel implements ViewTemplate.IniInterface {

	protected JTable table = null;
	protected JPanel component;
	protected TmsButton loadButton;
	protected TmsButton saveButton;
	protected TmsButton delButton;
	/**
	 * Initialised with the declaration, so it exists before the constructor wires it to the
	 * buttons.
	 */
	protected ButtonListener buttonListener = new ButtonListener();
	protected ArrayList<Imt> items;
	protected ImtPanel.MyListSelectionListener myListSelectionListener;
	protected boolean saved;
	protected JPanel settingPanel;

	protected int currentIndex;

	/**
	 * The builder methods are public and overridable; any override runs inside this constructor,
	 * before a subclass's own field initializers.
	 */
	public VorlagenPanel() {
		JSplitPane jSplitPane = new JSplitPane();
		jSplitPane.setDividerLocation(300);
		jSplitPane.add(buildTablePanel(), JSplitPane.LEFT);
		jSplitPane.add(buildSetingsPanel(), JSplitPane.RIGHT);
		JPanel panel = createPanel(new BorderLayout());
		panel.add(jSplitPane, BorderLayout.CENTER);
		panel.add(buildButtonsPanel(), BorderLayout.SOUTH);
		this.component = panel;
	}

	public void ini() {

	}

	public Component getComponent() {
		return component;
	}

	public boolean isSaved() {
		return saved;
	}

	public void setSaved(boolean value) {
		saved = value;
	}

	private class ButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Object obj = e.getSource();
			// Sources are compared by identity against the three button fields set in
			// buildButtonsPanel.
			if (obj == loadButton) {
				load();
				selectIfAvallable();
				saveButton.setRed(false);
				saveButton.setEnabled(true);
				setDelButton(true);
			} else if (obj == saveButton) {
				if (isInRange()) {
					save();
					saved = true;
					selectIfAvallable();
				}
			} else if (obj == delButton) {
				removeItem();
			}
		}
	}

	private boolean isInRange() {

		boolean ret = true;
		return ret;
	}

	private boolean testChanged() {
		boolean ret = false;
		return ret;
	}

	protected void removeItem() {
	}

	protected void save() {
		int deb = 0;
	}

	protected void load() {
	}

	protected void selectIfAvallable() {
	}

	/**
	 * Example with item ids 1, 2 and 4: 1 and 2 are in use so val reaches 3, which isIdAvailable
	 * reports as -1, ending the loop with 3. With an empty list the loop body never runs and 1 is
	 * returned. Requires items to be non-null.
	 */
	protected int getFreeEntry() {
		int max = 65000;
		int val = 1;
		int i = 0;
		// advance val past ids already in use, at most once per item
		for (; i < items.size() && isIdAvailable(val) >= 0 && val <= max; val++, i++) {
		}
		return val;
	}

	/**
	 * Returns the index of the first item whose id equals val, or -1 when none does, so a result
	 * of 0 or more means the id is taken.
	 */
	public int isIdAvailable(int val) {
		int ret = -1;
		for (int j = 0; j < items.size(); j++) {
			ListElementListener element = items.get(j);
			if (element.getIdInt() == val) {
				ret = j;
				break;
			}
		}
		return ret;
	}

	public void setDelButton(boolean value) {
		int row = table.getSelectedRow();
		delButton.setEnabled(value);
	}

	public JPanel buildButtonsPanel() {
		// Passing null keeps JPanel's default FlowLayout, which lines the three buttons up in the
		// order added: save, load, delete.
		JPanel panel = createPanel(null);

		int size1 = 160;
		loadButton = new TmsButton(173);
		loadButton.setPreferredSize(new Dimension(size1, 30));
		saveButton = new TmsButton(23);
		saveButton.setPreferredSize(new Dimension(size1, 30));
		delButton = new TmsButton(1117);
		delButton.setPreferredSize(new Dimension(size1, 30));

		loadButton.setIcon(Defines.DB_UPDATE);
		saveButton.setIcon(Defines.DB_COMIT);
		delButton.setIcon(Defines.DB_REMOVE);

		loadButton.setToolTipText(ReadIni.getText(1475));
		saveButton.setToolTipText(ReadIni.getText(1474));
		delButton.setToolTipText(ReadIni.getText(1476));

		// All three buttons share one listener, which tells them apart by event source.
		delButton.addActionListener(buttonListener);
		loadButton.addActionListener(buttonListener);
		saveButton.addActionListener(buttonListener);
		panel.add(saveButton);
		panel.add(loadButton);
		panel.add(delButton);
		return panel;
	}

	public JScrollPane buildTablePanel() {

		JScrollPane jScrollPane = new JScrollPane();
		return jScrollPane;

	}

	public JScrollPane buildSetingsPanel() {
		return null;
	}

	/**
	 * Null layout means the panel keeps its default layout; every panel made here gets the common
	 * background color.
	 */
	protected JPanel createPanel(LayoutManager layout) {
		JPanel panel = new JPanel();
		if (layout != null)
			panel.setLayout(layout);
		panel.setBackground(Defines.PANEL_BACKGROUND);
		return panel;
	}

	@Override
	public String getTabText() {
		return null;
	}
}
