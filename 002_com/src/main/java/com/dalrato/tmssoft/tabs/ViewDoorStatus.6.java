package com.dalrato.tmssoft.tabs;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.dialogs.AddDoorDescription;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.thread.ThreadAnTelegram;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.DoorPanel;
import com.dalrato.tmssoft.visual.EdTabbedPane;
import com.dalrato.tmssoft.visual.Es2020TabbedPane;
import com.dalrato.tmssoft.visual.EsTabbedPane;
import com.dalrato.tmssoft.visual.IOTabbedPane;
import com.dalrato.tmssoft.visual.MsvpTabbedPane;
import com.dalrato.tmssoft.visual.Scmc20TabbedPane;
import com.dalrato.tmssoft.visual.Scmc80TabbedPane;
import com.dalrato.tmssoft.visual.ScuTabbedPane;
import com.dalrato.tmssoft.visual.SmsTabbedPane;
import com.dalrato.tmssoft.visual.SvpTabbedPane;
import com.dalrato.tmssoft.visual.Svps4xTabbedPane;
import com.dalrato.tmssoft.visual.TE25TabbedPane;
import com.dalrato.tmssoft.visual.TE60TabbedPane;
import com.dalrato.tmssoft.visual.TmsTabbedPane;
import com.dalrato.tmssoft.visual.nodes.BereichNode;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;

public class ViewDoorStatus extends JPanelExt implements ActionListener, ChangeListener, CreateButtonListener, DescriptionInterface {
	ThreadAnTelegram sluisTelegram = null;
	private JFrame m_jFrame;
	private ErrorMessage error = new ErrorMessage();
	public static HashMap<Integer, DoorLeaf> doorLeafsMap = null;
	public DoorLeaf currentLeaf;

	private JPanel statusPanel;
	public TmsTabbedPane tmsTabbedPane = null;						// Datenblatt TMS
	public ScuTabbedPane scuTabbedPane = null;						// Datenblatt SCU
	public SvpTabbedPane svpTabbedPane = null;
	public MsvpTabbedPane msvpTabbedPane = null;					// Datenblatt MSVP
	public Svps4xTabbedPane svps4xTabbedPane = null;			// Datenblatt SVPS4x
	public IOTabbedPane ioTabbedPane = null;							// Datenblatt IO
	public TE25TabbedPane te25TabbedPane = null;					// Datenblatt TE25
	public TE60TabbedPane te60TabbedPane = null;					// Datenblatt TE60
	public SmsTabbedPane smsTabbedPane = null;						// Datenblatt SMS
	public EsTabbedPane esTabbedPane = null;
	public Es2020TabbedPane es2020TabbedPane = null;
	public EdTabbedPane edTabbedPane = null;

	public JTree visualTree = new JTree(treeModel);

	private JPanel buttonsPanel = new JPanel();
	private JPanel statusTabsPanel = new JPanel();

	private CreateButton jButtonKurzzeit			= new CreateButton(541, 'K', 906, ViewDoorStatus.this, true);
	private CreateButton jButtonLangzeit			= new CreateButton(542, 'L', 907, ViewDoorStatus.this, true);
	private CreateButton jButtonDauer				= new CreateButton(543, 'D', 908, ViewDoorStatus.this, true);
	private CreateButton jButtonVerriegeln			= new CreateButton(5071, 'V', 905, ViewDoorStatus.this, true);
	private CreateButton jButtonFrei				= new CreateButton(4732, 'O', 4731, ViewDoorStatus.this, true);

	private FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT, 5, 5);

	SendBox visualSend;
	
	public UpdateEsEdThread monEsStatus = new UpdateEsEdThread(null);

	private Scmc20TabbedPane scmc20TabbedPane;
	private Scmc80TabbedPane scmc80TabbedPane;
	
	public void drawStatusPane(DoorLeaf doorLeaf)  {
		// The panel is cleared and periodic ES/ED polling stopped before the new pane is added, so
		// a previous leaf is never polled while another one is shown.
		clrStatusPane();
		monEsStatus.stopUpdate();
		
		switch(doorLeaf.getDeviceTyp()) {
 			case 2:
 			case 3:
 			case 16: {
 				// Each pane is built once for the first leaf of its type and reused afterwards;
 				// later leaves of the same type are shown through the refresh call, not through a
 				// new constructor argument.
 				if (tmsTabbedPane == null) {
 					tmsTabbedPane = new TmsTabbedPane(doorLeaf);
					// Two listeners are registered: the anonymous one stores the selected tab and
					// refreshes the buttons, the pane itself reacts to its own tab change.
					// currentLeaf must be set before any tab switch, or the flag call fails.
					tmsTabbedPane.addChangeListener(new ChangeListener() {
	 					public void stateChanged(ChangeEvent e) {
	 						currentLeaf.setUpdataFlag(true);
	 						tmsTabbedPane.setLastIndex(((TmsTabbedPane)e.getSource()).getSelectedIndex());
	 						setButtons();
	 					}
	 				});
					tmsTabbedPane.addChangeListener(tmsTabbedPane);
 				}
 				
 				statusPanel.add(tmsTabbedPane);
 				tmsTabbedPane.updateDoorTmsTab();
 				break;
 			} case 32:
 			case 33:
 			case 54: {
 				if ((scuTabbedPane == null)) {
 					scuTabbedPane = new ScuTabbedPane(doorLeaf);
 					scuTabbedPane.addChangeListener(new ChangeListener() {
	 					public void stateChanged(ChangeEvent e) {
	 						currentLeaf.setUpdataFlag(true);
	 						scuTabbedPane.setLastIndex(((ScuTabbedPane)e.getSource()).getSelectedIndex());
	 						setButtons();
	 					}
	 				});
 					scuTabbedPane.addChangeListener(scuTabbedPane);
 				}
 				
				statusPanel.add(scuTabbedPane);
				scuTabbedPane.updateDoorTmsTab();
				break;
 			} case 14: {
				if ((msvpTabbedPane == null)) {
					msvpTabbedPane = new MsvpTabbedPane(doorLeaf);
					msvpTabbedPane.addChangeListener(new ChangeListener() {
	 					public void stateChanged(ChangeEvent e) {
	 						currentLeaf.setUpdataFlag(true);
	 						msvpTabbedPane.setLastIndex(((MsvpTabbedPane)e.getSource()).getSelectedIndex());
	 						setButtons();
	 					}
	 				});
					msvpTabbedPane.addChangeListener(msvpTabbedPane);
				}

				statusPanel.add(msvpTabbedPane);
				break;
 			} case 15: {
				if (smsTabbedPane == null) {
					smsTabbedPane = new SmsTabbedPane(doorLeaf);
				}
				statusPanel.add(smsTabbedPane);
				break;
 			} case 19: {
				// Unlike TMS, SCU and MSVP, this listener does not record the last tab index.
				if ((svps4xTabbedPane == null)) {
					svps4xTabbedPane = new Svps4xTabbedPane(doorLeaf);
					svps4xTabbedPane.addChangeListener(new ChangeListener() {
	 					public void stateChanged(ChangeEvent e) {
	 						currentLeaf.setUpdataFlag(true);
	 						setButtons();
	 					}
	 				});
					svps4xTabbedPane.addChangeListener(svps4xTabbedPane);
				}

				statusPanel.add(svps4xTabbedPane);
				svps4xTabbedPane.updateDoorTmsTab();
				break;
			} case 5: {
				if ((svpTabbedPane == null)) {
					svpTabbedPane = new SvpTabbedPane(doorLeaf);
				}
				
				statusPanel.add(svpTabbedPane);
				break;
			} case 6: {
				if ((ioTabbedPane == null)) {
					ioTabbedPane = new IOTabbedPane(doorLeaf);
				}
				
				statusPanel.add(ioTabbedPane);
				break;
			} case 7: {
				if ((te60TabbedPane == null)) {
					te60TabbedPane = new TE60TabbedPane(doorLeaf);
				}
				
				statusPanel.add(te60TabbedPane);
				break;
			}  case 8: {
				if ((te25TabbedPane == null)) {
					te25TabbedPane = new TE25TabbedPane(doorLeaf);
				}
				
				statusPanel.add(te25TabbedPane);
				break;
			}  case 4:
			case 18:
			case 27: {
				if ((esTabbedPane == null)) {
					esTabbedPane = new com.dalrato.tmssoft.visual.EsTabbedPane(doorLeaf);
				}
				
				statusPanel.add(esTabbedPane);
				statusPanel.repaint();
				
				// Only ES and ED types start telegram polling; all other device types show a
				// static pane.
				startUpdate(doorLeaf);
				break;
			} case 41: {
				
				// ES2020 panes are rebuilt on every call instead of reused, and update is called
				// after startUpdate so the first status request is already sent.
				es2020TabbedPane = new Es2020TabbedPane(doorLeaf);
				
				statusPanel.add(es2020TabbedPane);
				statusPanel.repaint();
				
				startUpdate(doorLeaf);
				es2020TabbedPane.update(doorLeaf);
				break;
			} case 42:{
				
				es2020TabbedPane = new Es2020TabbedPane(doorLeaf);
				
				statusPanel.add(es2020TabbedPane);
				statusPanel.repaint();
				
				startUpdate(doorLeaf);
				es2020TabbedPane.update(doorLeaf);
				break;
			} case 12:
			case 13:
			case 28:{
				if ((edTabbedPane == null)) {
					edTabbedPane = new com.dalrato.tmssoft.visual.EdTabbedPane(doorLeaf);
				}
				
				statusPanel.add(edTabbedPane);
				startUpdate(doorLeaf);
				break;
			}  case 35: {
				if ((scmc20TabbedPane == null)) {
					scmc20TabbedPane = new Scmc20TabbedPane(doorLeaf);
				}
			
				statusPanel.add(scmc20TabbedPane);
				break;
			}  case 43: {
				if ((scmc80TabbedPane == null)) {
					scmc80TabbedPane = new Scmc80TabbedPane(doorLeaf);
				}
			
				statusPanel.add(scmc80TabbedPane);
				break;
			}
			// Unknown types only log; the panel stays empty after the earlier clear.
			default: {
				error.setLog("drawStatusPane(DoorLeaf doorLeaf)- Unknown Device Type. ");
				break;
			}
		}
		
		statusPanel.repaint();
	}
	
	private void startUpdate(DoorLeaf doorLeaf) {
		int deviceType = doorLeaf.getDeviceTyp();
		
		if (Tools.isTpgOnline(doorLeaf.getAddress())) {
			if (doorLeaf.isRs232Direct()) {
				if (doorLeaf.isRs232Aktiv()) {
					sendGetStatus(doorLeaf);

					if (Tools.isES200(deviceType) || Tools.isES2020(deviceType))
						getEsOeffnungsweite(doorLeaf);

					// ES2020 devices always poll every 300 regardless of the configured interval;
					// all others read "EsEdUpdateIntervall" from the communication parameters of
					// that address.
					if (Tools.isES2020(deviceType)) 
						monEsStatus.setTime(300);
					else
						monEsStatus.setTime(new CommunicationParam(doorLeaf.getAddress()).getInt("EsEdUpdateIntervall"));
					
					monEsStatus.startUpdate();
				}
			} else if (Tools.isAbleToSentParamII(doorLeaf.getAddress())) {
				CommunicationParam comparam = new CommunicationParam(doorLeaf.getAddress());

				// Devices without GSM are polled without asking, starting with the second status
				// request at status number 0.
				if (!comparam.isGsmComm()) {
					// Geräte ohne GSM-Verbindung
					getEsEd_2Status(doorLeaf, 0);

					sendGetStatus(doorLeaf);

					if (Tools.isES200(deviceType) || Tools.isES2020(deviceType))
						getEsOeffnungsweite(doorLeaf);

					if (Tools.isES2020(deviceType))
						monEsStatus.setTime(300);
					else
						monEsStatus.setTime(comparam.getInt("EsEdUpdateIntervall"));

					monEsStatus.startUpdate();
				} else if (is2Send()) {
					// Alle Geräte mit GSM-Verbindung
					sendGetStatus(doorLeaf);
					if (Tools.isES200(deviceType))
						getEsOeffnungsweite(doorLeaf);
				}
			}
		}
	}

	private boolean is2Send() {
		boolean ret = false;
		String question = ReadIni.getText(5217);
		Object[] options = {ReadIni.getText(6),
						    ReadIni.getText(8)};
		
		int answer = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
														 question,
														 ReadIni.getText(101),
														 JOptionPane.YES_NO_OPTION,
														 JOptionPane.WARNING_MESSAGE,
														 null,
														 options,
														 options[1]);
		
		// Only the first option (index 0) counts as consent; the second option, closing the dialog
		// (CLOSED_OPTION, -1) and every other answer mean no.
		if (answer == 0) {
			ret = true;
		}
		
		return ret;
	}
	
	private void sendGetStatus(DoorLeaf doorLeaf) {
		Vector<TelegramContainer> vector = new Vector<TelegramContainer>();
		TelegramContainer telegramContainer = null;
		int address	= doorLeaf.getAddress();
		DoorDeviceAddress door = new DoorDeviceAddress(address);
		boolean initialized = door.isAdrInitialized();
		
		// For an uninitialized address the vector stays empty and the SendBox still opens, but
		// with no telegrams.
		if (initialized) {
			telegramContainer = new TelegramContainer(door, " 00 00");
			telegramContainer.add(getTelegram(door, 0));
			vector.add(telegramContainer);
		}
				
		SendBox sendBox = new SendBox(JOptionPane.getRootFrame(), vector.toArray());
		// The SendBox reports back through actionPerformed with "Send" or "Send_Canceled"; both
		// restart the status update.
		sendBox.addActionListener(this);
		sendBox.setVisible(true);
		sendBox = null;
	}
	
	private Telegram[] getTelegram(DoorDeviceAddress door, int statusNumber) {
		Telegram[] telegrams = null;
		// The status number becomes a one-byte hex string for the telegram payload, so it must fit
		// in 0 to 255.
		String hexTlg = Tools.getHexOneByte(statusNumber);
		int divisor = 3;
		String frameType = " 44";
		String tlgName = ReadIni.getText(5216);
		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);
		return telegrams;
	}

	public void drawLeafsPane(Vector<Object> leafs, DefaultMutableTreeNode selectedNode) {
		int leafsCount = leafs.size();
		DoorPanel doorPanel = null;
		
		statusPanel.removeAll();
		statusPanel.setBackground(Defines.PANEL_BACKGROUND);
		statusPanel.setLayout(flowLayout);
		// Drei Türpanels pro Zeile
		statusPanel.setPreferredSize(new Dimension(477, 195 + 195 * ((leafsCount - 1) / 3)));
		
		for (int i = 0; i < leafs.size(); i++) {
			Object obj = leafs.get(i);
			
			if (obj instanceof DoorLeaf) {
				DoorLeaf doorleaf = (DoorLeaf)leafs.get(i);
				if (doorleaf != null) {
					doorPanel = doorleaf.getDoorPanel();
				}
			} else if (isScmc80Dcw(obj)) {
				DcwLeaf leaf = (DcwLeaf)leafs.get(i);
				if (leaf != null) {
					doorPanel = leaf.getDoorLeaf().getDoorPanel();
				}
			} else if (obj instanceof BereichNode && !isETS(selectedNode)) {
				BereichNode doorNode = (BereichNode)leafs.get(i);
				doorPanel = new DoorLeaf(doorNode.getName()).getDoorPanel();
				// The child index is the position in leafs, so leafs must list the BereichNodes in
				// the same order and at the same positions as the children of selectedNode.
				int counter = ((DefaultMutableTreeNode)selectedNode.getChildAt(i)).getLeafCount();
				JLabel label = new JLabel(String.format(ReadIni.getText(5304), Integer.valueOf(counter)));
				doorPanel.add(label);
			}
			
			// doorPanel is not reset per iteration, so an element that matches no branch, or
			// yields a null leaf, adds the panel of the previous element a second time.
			if (doorPanel != null) {
				statusPanel.add(doorPanel);
			}
		}
		
		// An ETS node shows only its own door panel, and the door buttons are disabled; the same
		// holds when the parent of the selected node is an ETS node.
		if (isETS(selectedNode)) {
			if (selectedNode.getUserObject() instanceof DoorLeaf) {
				DoorLeaf doorleaf = (DoorLeaf)selectedNode.getUserObject();
				doorPanel = doorleaf.getDoorPanel();
				if (doorPanel != null) {
					statusPanel.add(doorPanel);
					setAllButtonsEnabled(false);
				}
			}
		} else if (isETSParent(selectedNode)) {
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)selectedNode.getParent();
			// The parent's user object is cast without a check, so an ETS parent must carry a
			// DoorLeaf.
			DoorLeaf doorleaf = (DoorLeaf)parentNode.getUserObject();
			doorPanel = doorleaf.getDoorPanel();
			if (doorPanel != null) {
				statusPanel.add(doorPanel);
				setAllButtonsEnabled(false);
			}
		} else if (isTe25(selectedNode)) {
			setAllButtonsEnabled(false);
		} else {
			setAllButtonsEnabled(true);
		}
		
		jButtonKurzzeit.setText(ReadIni.getText(508));
		jButtonLangzeit.setText(ReadIni.getText(509));
		jButtonDauer.setText(ReadIni.getText(510));
		jButtonVerriegeln.setText(ReadIni.getText(534));
		jButtonFrei.setText(ReadIni.getText(4732));
		
		// The button row is added to the south area each call; Swing moves an already added
		// component, so it appears once.
		statusTabsPanel.add(buttonsPanel, "South");
		statusPanel.repaint();
		statusPanel.validate();
	}
	
	private boolean isScmc80Dcw(Object obj) {
		boolean ret = false;
		
		if (obj instanceof DcwLeaf) {
			DcwLeaf leaf = (DcwLeaf)obj;
			ret = leaf.isAnScmc80();
		}
		
		return ret;
	}

	private void setAllButtonsEnabled(boolean enabled) {
		jButtonKurzzeit.setEnabled(enabled);
		jButtonLangzeit.setEnabled(enabled);
		jButtonDauer.setEnabled(enabled);
		jButtonVerriegeln.setEnabled(enabled);
		jButtonFrei.setEnabled(enabled);
	}
	
	private void setAllButtonsVisible(boolean visible) {
		jButtonKurzzeit.setVisible(visible);
		jButtonLangzeit.setVisible(visible);
		jButtonDauer.setVisible(visible);
		jButtonVerriegeln.setVisible(visible);
		jButtonFrei.setVisible(visible);
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		Object obj = event.getSource();
		
		if (obj instanceof JMenuItem) {
			watchMenu(obj);
		} else if (obj instanceof SendBox) {
			if (event.getActionCommand().equals("Send")) {
				visualSend = null;
				startUpdateStatus();
			} else if (event.getActionCommand().equals("Send_Canceled")) {
				visualSend = null;
				startUpdateStatus();
			}
		} else if (obj instanceof AddDoorDescription) {
			if (event.getActionCommand().equals("Description")) {
				Document doc = ((AddDoorDescription)obj).getDoc();
				setDescription(doc);
				setFetchStatusParameter(true);
			} else if (event.getActionCommand().equals("DCW_Title")) {
				Document doc = ((AddDoorDescription)obj).getDoc();
				setDcwTitle(doc);
				setFetchStatusParameter(true);
			}
		} else if (obj instanceof ThreadAnTelegram) {
			// The answer is read from the sluisTelegram field, not from the event source, so that
			// field must hold the thread that fired this event.
			AnswerObj aObj = sluisTelegram.getAnswer();
			DefaultMutableTreeNode selectedNode	= (DefaultMutableTreeNode)visualTree.getLastSelectedPathComponent();
			// doorLeafsMap is keyed by device address; an address not in the map yields null,
			// which is still passed to addDoorLeaf on an ACK.
			DoorLeaf doorLeaf				= doorLeafsMap.get(aObj.getAddress());
			
			if (aObj.isAck()) {
				addDoorLeaf(selectedNode, doorLeaf);
			}

		}
	}
	
	private class MyMouseAdapter extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			Object obj = e.getSource();
			
			if (e.getClickCount() == 2) {
				if (obj instanceof DoorPanel) {
					DoorPanel doorPanel = (DoorPanel)e.getSource();
					searchDoorLeafAndGoTo(doorPanel.getDoorLeaf());
				} else if (obj instanceof JTable) {
					int row = ((JTable)obj).getSelectedRow();
					// Column 1 of the table model holds the door name; with no selected row, row
					// is -1.
					String name = (String)((JTable)obj).getModel().getValueAt(row, 1);
					
					searchDoorLeafAndGoTo(name);
					// Iconifying and restoring the frame brings it to the front before the
					// visualization is shown.
					m_jFrame.setState(java.awt.Frame.ICONIFIED);
					m_jFrame.setState(java.awt.Frame.NORMAL);
					fireActionEvent("GoToVisualization");
				}
			}
		}
	}
}
