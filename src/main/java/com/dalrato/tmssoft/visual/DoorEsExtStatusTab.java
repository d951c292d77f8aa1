/*
 * Shows the extended status of an ES door leaf as a scrollable grid of sub-panels, each reading
 * bytes from a hex telegram string. The constructor fills the panel list and places each entry by
 * its own grid constraints. update(DoorLeaf) swaps the shared door leaf, which every inner panel
 * reads through the outer field, then clears and refreshes each panel from stored status data. The
 * update button starts a background thread that sends each panel's command telegrams in turn,
 * joins the reply data and passes it to that panel. Both loops cast list entries to
 * UpdateStatusInterface, so every panel added must implement it.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.thread.ThreadCommand;
import com.dalrato.tmssoft.thread.ThreadTelegramGOne;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.StatusLabel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateExtStatusInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

public class DoorEsExtStatusTab extends JScrollPane implements StatusTabInterface {
	private DoorLeaf doorLeaf;
	private GridBagLayout gbl;
	private JPanel panel;
	private JPanel centerPanel;
	private ArrayList<JComponent> panels;
	/**
	 * Created as a field initializer so the button exists before the constructor attaches its
	 * listener and addPanels places it.
	 */
	private TmsButton buttonUpdateStatus = new TmsButton(5309, 'F',5310,this, true);
	private Es200FirmwarePanel firmwarepanel;
	
	/**
	 * Always null, so getRightsKey reports no rights key for this tab.
	 */
	private final String rightsKey=null;
	@Override
	public String getRightsKey(){
		return rightsKey;
	}

	public DoorEsExtStatusTab(DoorLeaf p_doorLeaf) {
		doorLeaf = p_doorLeaf;

		gbl = new GridBagLayout();

		panel = new JPanel(new BorderLayout());
		getViewport().add(panel);

		centerPanel = new JPanel(gbl);
		JPanel buttonsPanel = new JPanel();

		buttonUpdateStatus.addActionListener(new ListenerUdate());
		buttonUpdateStatus.setPreferredSize(new Dimension(300, 30));
		buttonUpdateStatus.setMinimumSize(new Dimension(300, 30));
		// addPanels later adds this same button to centerPanel, and Swing removes a component from
		// its previous parent when it is added elsewhere, so the button ends up in the grid.
		buttonsPanel.add(buttonUpdateStatus);

		panel.add(centerPanel, BorderLayout.CENTER);

		// Sets the dismiss delay on the shared ToolTipManager, so it applies to every tooltip in
		// the application, not just this tab.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);

		// Alle Panels in Liste erzeugen
		panels = new ArrayList<JComponent>();
		// Must run before addPanels, which only places what is already in the list.
		createPanel();
		addPanels();

	}

	private class ListenerUdate implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// Each click starts its own thread so the telegram polling stays off the event
			// dispatch thread; a second click while one runs starts a parallel exchange.
			UpdateThread ut = new UpdateThread();
			ut.start();
		}
	}

	private class UpdateThread extends Thread {
		ThreadTelegramGOne gTlg = null;
		DoorDeviceAddress door;

		public UpdateThread() {

		}

		public void run() {
			String tlg = null;

			// The address is taken once per run, so a door leaf swapped by update() during a run
			// is not picked up until the next click.
			door = new DoorDeviceAddress(doorLeaf.getAddress());

			// In list order only the opening, fault, processor and diagnosis panels send
			// telegrams: firmware and errors return null commands, and the button panel does not
			// implement UpdateExtStatusInterface.
			for (JComponent comp : panels) {
				if (comp instanceof UpdateExtStatusInterface) {
					String[] param2Update = ((UpdateExtStatusInterface)comp).getParam2Update();
					if (param2Update != null) {
						// Null here means some command was not acknowledged; the panel still
						// receives that null. updatePanel runs on this worker thread, not the
						// event dispatch thread.
						tlg = getParam(param2Update);
						((UpdateExtStatusInterface)comp).updatePanel(tlg);
					}
				}
			}

		}

		/**
		 * Sends the commands one at a time, waiting for each reply before the next, and joins the
		 * reply data in command order.
		 */
		private String getParam(String[] param) {
			String tlg = "";
			for (int i = 0; i < param.length; i++) {
				String cmd = param[i];
				gTlg = new ThreadTelegramGOne(door, cmd, 0);
				gTlg.start();

				// && binds tighter than ||, so this waits until an answer object exists and it is
				// marked as an answer or an error; there is no count limit, it polls every 100 ms
				// until then.
				while (gTlg.getAnswer() == null
						|| gTlg.getAnswer().isAnswer() == false
						&& gTlg.getAnswer().isError() == false) {
					warte(100);
				}

				// One unacknowledged reply discards everything gathered so far: with two commands,
				// data from the first is dropped if the second fails.
				if (gTlg.getAnswer().getAck() == false) {
					tlg = null;
					break;
				}
				TelegramFrame tlgFrame = gTlg.getAnswer().getTelegram();
				// Starting from an empty string, the first reply's data begins the result and each
				// later reply is appended directly after it.
				tlg += tlgFrame.getDataHexString();
				// Short pause between successive commands to the same door.
				warte(50);
			}
			return tlg;
		}

		/**
		 * An interrupt is printed and swallowed, and sleep clears the interrupt flag, so
		 * interrupting the thread does not end the polling loop.
		 */
		private void warte(int time) {
			try {
				sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * List order fixes both the order telegrams are sent in and the order components are added;
	 * screen position comes from each panel's getGBC.
	 */
	private void createPanel() {
		firmwarepanel = new Es200FirmwarePanel();
		panels.add(firmwarepanel);
		panels.add(new EsOeffnungPanel());
		panels.add(new EsFehlerPanel());
		panels.add(new EsErrorsPanel());
		panels.add(new EsButtonPanel());
		panels.add(new EsProzessorPanel());
		panels.add(new EsDiagnosePanel());
	}

	public void addPanels() {
		GridBagConstraints gbc;
		
		for (JComponent comp : panels) {
			gbc = ((UpdateStatusInterface)comp).getGBC();
			// Replaces whatever insets getGBC returned, so every panel gets the same spacing.
			gbc.insets = new Insets(12, 10, 12, 10);		
			gbl.setConstraints(comp, gbc);
			centerPanel.add(comp);
		}

		// Update Button		
		JComponent comp = buttonUpdateStatus;
		// The button gets its own constraints, centred and not stretched, and keeps the insets
		// makegbc gives rather than the panel spacing.
		gbc = Tools.makegbc(0, 6, 1, 1, 0, 0);
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill=GridBagConstraints.NONE;
		gbl.setConstraints(comp, gbc);
		centerPanel.add(comp);

	}

	/**
	 * For panels whose updatePanel() is empty, only setVoid has an effect here; their values
	 * return only after the update button is pressed.
	 */
	public void update(DoorLeaf p_doorLeaf) {
		doorLeaf = p_doorLeaf;

		for (JComponent comp : panels) {
			((UpdateStatusInterface)comp).setVoid();
			((UpdateStatusInterface)comp).updatePanel();
		}

	}

	protected Component getPanel() {
		return this;
	}

	/**
	 * Shows two firmware versions read from extended status block 1, each built from four bytes
	 * starting at byte 0 and byte 8.
	 */
	private class Es200FirmwarePanel extends MyPanel implements
			UpdateExtStatusInterface, UpdateStatusInterface {
		
		private JLabel jLabel_1;
		private JLabel jLabel_2;

		private JLabel jLabel_1_1 = new CounterLabel();
		private JLabel jLabel_2_1 = new CounterLabel();


		public Es200FirmwarePanel() {
			super(4568);

			// Parallel arrays: index i of each describes one row, and updatePanel_2 walks them by
			// allJLabel.length, so all must have equal length.
			allJLabel = new JLabel[] { jLabel_1, jLabel_2 };
			allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1 };
			allMask = new int[] { -1, -1 };
			allMaskType = new int[]{2, 2};
			allTexte = new int[] { 4569, 4571 };
			allToolTipText = new int[] { -1, -1 };
			alleBytes = new int[] { 0, 8 };
			alleBytesAnzahl = new int[] { 4, 4 };
			alleLedColor = new int[] { -1, -1 };

			super.ini();
		}

		@Override
		public String[] getParam2Update() {
			// Null makes the update thread skip this panel; its data comes from the door leaf
			// instead.
			return null;
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 5, 1, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
			updatePanel(doorLeaf.getStatusExt(1));
		}

		@Override
		public void updatePanel(String tlg) {
			// The passed string is not used; the panel always reads block 1 from the door leaf.
			updatePanel_2(doorLeaf.getStatusExt(1));
		}

		public void updatePanel_2(String tlg) {
			if (tlg != null) {
				for (int i = 0; i < allJLabel.length; i++) {
					int byteIndex = alleBytes[i];
					int byteCounter = alleBytesAnzahl[i];

					// Counts three characters per byte index, so byte 8 needs a string of at least
					// 24 characters.
					if (tlg.length() >= byteIndex * 3) {
						// Version aus bis zu vier Bytes zusammensetzen
						int x = 0;
						// Bytes are weighted 10000, 1000, 256 and 1: bytes 1, 2, 0, 5 give 10000 +
						// 2000 + 0 + 5 = 12005.
						for (int j = 0; j < byteCounter; j++) {
							int byte_n = getStatusByte(tlg, byteIndex + j);
							if (j == 0) {
								x = byte_n * 10000;
							} else if (j == 1) {
								x += byte_n * 1000;
							} else if (j == 2) {
								x += byte_n * 256;
							} else if (j == 3) {
								x += byte_n;
							}
						}
						StringBuffer sb = new StringBuffer(String.format("%5d", x));
						// Punkte nur eintragen, wenn x > 0:
						if (x > 0) {
							// "%5d" always yields at least five characters, so both insert
							// positions are valid. For 12005 the first insert gives "1.2005" and
							// the second "1.2.005"; for 2005 the padded " 2005" becomes " .2.005".
							if (sb.length() > 0) {
								sb.insert(sb.length() - 4, '.');
								sb.insert(sb.length() - 3, '.');
							}
						}
						if (allJLabelCol_2[i] != null) {
							allJLabelCol_2[i].setText(sb.toString());
						}
					}
				}
			} else {
				// A missing status string clears the whole panel rather than leaving old values.
				setVoid();
			}
		}
	}

	/**
	 * Filled only by the update thread, through the updatePanel(String) it does not override; two
	 * rows of two bytes at offsets 2 and 10 of the joined replies.
	 */
	private class EsProzessorPanel extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {
		
		private JLabel jLabel_1;
		private JLabel jLabel_2;

		private StatusLabel jLabel_1_1 = new StatusLabel(12);
		private StatusLabel jLabel_2_1 = new StatusLabel(12);


		public EsProzessorPanel() {
			super(5319);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2 };
			allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1 };
			allMask = new int[] { -1, -1 };
			allMaskType = new int[]{2, 2};
			allTexte = new int[] { 5311, 5312 };
			allToolTipText = new int[] { -1, -1 };
			alleBytes = new int[] { 2, 10 };
			alleBytesAnzahl = new int[] { 2, 2 };
			alleLedColor = new int[] { -1, -1 };

			super.ini();
		}

		@Override
		public String[] getParam2Update() {
			// The replies are joined in this order, so the byte offsets above count across both
			// replies.
			return new String[] { " 70 00 11", " 70 00 12" };
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 2, 1, 1, 0, 0);
		}
		
		@Override
		public void updatePanel() {
		}
	}

	/**
	 * Single diagnosis row of two bytes at offset 2, fed by one command's reply.
	 */
	private class EsDiagnosePanel extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {
		
		private JLabel jLabel_1;

		private StatusLabel jLabel_1_1 = new StatusLabel(11);


		public EsDiagnosePanel() {
			super(5320);

			allJLabel = new JLabel[] { jLabel_1 };
			allJLabelCol_2 = new JLabel[] { jLabel_1_1 };
			allMask = new int[] { -1 };
			allMaskType = new int[]{2};
			allTexte = new int[] { 5313 };
			allToolTipText = new int[] { -1 };
			alleBytes = new int[] { 2 };
			alleBytesAnzahl = new int[] { 2 };
			alleLedColor = new int[] { -1 };

			super.ini();
		}

		@Override
		public String[] getParam2Update() {
			return new String[] { " 70 00 14" };
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 3, 1, 1, 0, 0);
		}
		
		@Override
		public void updatePanel() {
		}
	}

	/**
	 * Opening panel with two two-byte counters at offsets 2 and 10, filled from two joined replies
	 * by the update thread.
	 */
	private class EsOeffnungPanel extends MyPanel implements
			UpdateExtStatusInterface, UpdateStatusInterface {

		private JLabel jLabel_1;
		private JLabel jLabel_2;

		public JLabel jLabel_1_1 = new CounterLabel();
		public JLabel jLabel_2_1 = new CounterLabel();


		public EsOeffnungPanel() {
			super(4949);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2 };
			allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1 };
			allMask = new int[] { -1, -1 };
			allMaskType = new int[]{2, 2};
			allTexte = new int[] { 4950, 4767 };
			allToolTipText = new int[] { -1, -1 };
			alleBytes = new int[] { 2, 10 };
			alleBytesAnzahl = new int[] { 2, 2 };
			alleLedColor = new int[] { -1, -1 };

			super.ini();
		}

		@Override
		public String[] getParam2Update() {
			return new String[] {
					" 70 00 B6",
					" 70 00 07" };
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 1, 0, 0);
		}
		
		@Override
		public void updatePanel() {
		}

	}

	/**
	 * Ten single-byte rows at bytes 0 to 9 of extended status block 3, set up through setup()
	 * instead of ini().
	 */
	private class EsErrorsPanel extends StatusTextPanel implements UpdateExtStatusInterface {

		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private JLabel jLabel_5;
		private JLabel jLabel_6;
		private JLabel jLabel_7;
		private JLabel jLabel_8;
		private JLabel jLabel_9;
		private JLabel jLabel_10;

		private StatusLabel jLabel_1_1 = new StatusLabel(1);
		private StatusLabel jLabel_1_2 = new StatusLabel(1);
		private StatusLabel jLabel_1_3 = new StatusLabel(1);
		private StatusLabel jLabel_1_4 = new StatusLabel(1);
		private StatusLabel jLabel_1_5 = new StatusLabel(1);
		private StatusLabel jLabel_1_6 = new StatusLabel(1);
		private StatusLabel jLabel_1_7 = new StatusLabel(1);
		private StatusLabel jLabel_1_8 = new StatusLabel(1);
		private StatusLabel jLabel_1_9 = new StatusLabel(1);
		private StatusLabel jLabel_1_10 = new StatusLabel(1);

		public EsErrorsPanel() {
			super(4622);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4,
					jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10 };
			allJLabelCol_2 = new StatusLabel[] { jLabel_1_1, jLabel_1_2,
					jLabel_1_3, jLabel_1_4, jLabel_1_5, jLabel_1_6, jLabel_1_7,
					jLabel_1_8, jLabel_1_9, jLabel_1_10 };

			allTexte = new int[] { 4650, 5075,
					5076, 5077,
					5078, 5079,
					5080, 5081,
					5082, 5083 };
			allToolTipText = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
			alleBytes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			alleLedColor = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

			setup();
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(1, 0, 1, 4, 0, 0);
		}

		@Override
		public void updatePanel() {
			// Reads block 3 directly, so this panel refreshes through update(DoorLeaf) rather than
			// the update button.
			updatePanel(doorLeaf.getStatusExt(3));

		}

		@Override
		public String[] getParam2Update() {
			return null;
		}

	}

	/**
	 * Two command buttons whose visibility and enabled state are recomputed on each
	 * update(DoorLeaf).
	 */
	public class EsButtonPanel extends JPanel implements UpdateStatusInterface {

		private TmsButton button_4 = null;
		private TmsButton button_5 = null;

		public EsButtonPanel() {

			this.setMinimumSize(new Dimension(260, 60));

			// Buttons TE60
			if (button_4 == null) {
				button_4 = createZusatzButton(4707,
						4962, " 00 0F", null);
				add(button_4);
			}
			if (button_5 == null) {
				button_5 = createZusatzButton(4937,
						4963, " 00 09", null);
				add(button_5);
			}

		}

		/**
		 * Builds a button that sends a fixed command; in debug mode the tooltip also lists the
		 * command strings as HTML.
		 */
		private TmsButton createZusatzButton(int buttonName, int toolTip,
				String cmdOn, String cmdOff) {
			TmsButton button = new TmsButton(buttonName);
			if (Defines.DEBUG) {
				String text = null;
				text = "<html>Kommand ON: " + cmdOn + "<br>";
				if (cmdOff != null) {
					text += "<html>Kommand OFF: " + cmdOff + "<br>";
				}
				text += ReadIni.getText(toolTip) + "</html>";
				button.setToolTipText(text);
			} else {
				button.setToolTipText(ReadIni.getText(toolTip));
			}
			button.setPreferredSize(new Dimension(145, 30));

			button.setCmdOn(cmdOn);
			button.setCmdOff(cmdOff);
			// Only buttons with an off command get the gray LED icon; both buttons here pass null,
			// so neither has one.
			if (cmdOff != null) {
				button.setIcon(Defines.GRAY_LED);
			}
			// Sends whatever command the button's getCmd returns, on its own thread, to the door
			// leaf current at click time.
			button.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					TmsButton b = ((TmsButton) e.getSource());
					String cmd = b.getCmd();
					ThreadCommand tSend = new ThreadCommand(doorLeaf, cmd);
					tSend.start();
				}
			});
			return button;
		}

		@Override
		public GridBagConstraints getGBC() {
			return Tools.makegbc(1, 6, 1, 1, 0, 0);
		}

		/**
		 * Visibility comes from the rights keys; enabled state from bits of the button access
		 * value: 0x22 enables both buttons, 0x02 only button_4, 0x20 only button_5.
		 */
		@Override
		public void updatePanel() {
			boolean value = false;

			Access access = new Access(doorLeaf.getAddress());
			value = access.getAccess("TE60_Moduls");
			button_4.setHidden(!value);
			button_4.setEnabled((doorLeaf.getEsEdButtonAccsses() & 0x02) != 0);

			value = access.getAccess("TE60_Times");
			button_5.setHidden(!value);
			button_5.setEnabled((doorLeaf.getEsEdButtonAccsses() & 0x20) != 0);
		}

		@Override
		public void setVoid() {
			
		}

	}

	/**
	 * Fault panel mixing a counter row and a status row, two bytes each at offsets 2 and 10,
	 * filled from two joined replies by the update thread.
	 */
	private class EsFehlerPanel extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {
		private JLabel jLabel_1;
		private JLabel jLabel_2;

		private JLabel jLabel_1_1 = new CounterLabel();
		private StatusLabel jLabel_2_1 = new StatusLabel(10);


		public EsFehlerPanel() {
			super(4958);

			allJLabel = new JLabel[] { jLabel_1, jLabel_2 };
			allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1 };
			allMask = new int[] { -1, -1 };
			allMaskType = new int[]{2, 2};
			allTexte = new int[] { 4957, 5281 };
			allToolTipText = new int[] { -1, -1 };
			alleBytes = new int[] { 2, 10 };
			alleBytesAnzahl = new int[] { 2, 2 };
			alleLedColor = new int[] { -1, -1 };

			super.ini();
		}

		@Override
		public String[] getParam2Update() {
			return new String[] { " 70 00 A6",
									" 70 00 10" };
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 1, 1, 1, 0, 0);
		}

		@Override
		public void updatePanel() {
		}
	}
	
}
