package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.thread.ThreadCommand;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.dcw.DoorPositionLabel;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.StatusLabel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DoorStatusTab extends JScrollPane implements CreateButtonListener, StatusTabInterface {
	private DoorLeaf doorLeaf;

	private class Element {
		public Polygon rectangle = new Polygon();
		public Color color = Color.BLUE;
		public float transparenz = 0.1f;
		public int x_1 =0;
		public int y_1 =0;
		public int y_2=0;
		public int r=0;
		public int xText=0;
		public int yText=0;
		public String t = "";
		public Color stoerungColor = Color.RED;
		public int xStoerungText=0;
		public int yStoerungText=0;
		public String stoerung = null;
		public float stoerungTransp = 1.0f;

		public Element() {}
	}

	private class Es200StatusPanel extends MyPanel implements UpdateStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private StatusLabel jLabel_1_1 = new StatusLabel(0);
		private StatusLabel jLabel_2_1 = new StatusLabel(2);
		private DoorPositionLabel jLabel_3_1 = new DoorPositionLabel();
		public Es200StatusPanel() {
			super(505);
			// The arrays each hold one entry per label, in the order of allJLabel, so their
			// lengths must match.
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3 };
			allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1, jLabel_3_1 };
			allMask = new int[3];
			allMaskType = new int[] { 2, 2, 2 };
			allTexte = new int[] { 4603, 6208, 4679 };
			allToolTipText = new int[] { -1, -1, -1 };
			alleBytes = new int[] { 1, 2, 3 };
			alleBytesAnzahl = new int[] { 1, 1, 2 };
			alleLedColor = new int[] { -1, -1, -1 };
			ini();
		}
		public GridBagConstraints getGBC() {
			return makegbc(0, 2, 1, 1, 0, 0);
		}
		@Override
		public void updatePanel() {
			updatePanel(doorLeaf.getStatusExt(2));
		}

	};
	private class Es2020StatusPanel extends MyPanel implements UpdateStatusInterface{
		private JLabel jLabel_1;
		private JLabel jLabel_2;
		private JLabel jLabel_3;
		private JLabel jLabel_4;
		private StatusLabel jLabel_1_1 = new StatusLabel(15);
		private StatusLabel jLabel_2_1 = new StatusLabel(16);
		private StatusLabel jLabel_3_1 = new StatusLabel(16);
		private DoorPositionLabel jLabel_4_1 = new DoorPositionLabel();

		public Es2020StatusPanel() {
			super(505);
			allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
			allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1 };
			allMask = new int[4];
			allMaskType = new int[] { 2, 2, 2, 2 };
			allTexte = new int[] { 4603, 6208, 6209, 4679 };
			allToolTipText = new int[] { -1, -1, -1, -1 };
			alleBytes = new int[] { 1, 2, 12, 3 };
			alleBytesAnzahl = new int[] { 1, 1, 1, 2 };
			alleLedColor = new int[] { -1, -1, -1, -1};
			ini();
		}
		public GridBagConstraints getGBC() {
			return makegbc(0, 2, 1, 1, 0, 0);
		}
		@Override
		public void updatePanel() {
			updatePanel(doorLeaf.getStatusExt(2));
		}

	};
	public class Es2020ButtonPanel extends JPanel implements UpdateStatusInterface {
		private TmsButton button_1 = null;
		private TmsButton button_2 = null;
		private TmsButton button_3 = null;
		private TmsButton button_4 = null;
		private TmsButton button_5 = null;
		public Es2020ButtonPanel(int device) {
			if (button_1 == null) {
				button_1 = createZusatzButton(4705, 4935, " 00 02", null);
			}
			if (button_2 == null) {
				button_2 = createZusatzButton(5564, 5570, " 00 19", " 00 1A");
				button_2.setPreferredSize(new Dimension(180, 30));
				button_2.setVisible(false);
				add(button_2);
			}
			if (button_3 == null) {
				button_3 = createZusatzButton(4657, 4658, " 00 17", " 00 18");
				add(button_3);
			}
			if (button_4 == null) {
				button_4 = createZusatzButton(4707, 4962, " 00 0F", null);
				add(button_4);
			}

			if (button_5 == null) {
				button_5 = createZusatzButton(4937, 4963, " 00 09", null);
				add(button_5);
			}
		}
		private TmsButton createZusatzButton(int buttonName, int toolTip, String cmdOn, String cmdOff) {
			TmsButton button = new TmsButton(buttonName);
			if (Defines.DEBUG) {
				String text = "<html>";
				text += ReadIni.getText(toolTip);
				text += "<br" + "DEBUG" + "{<br>" + "Kommand ON: " + cmdOn + "<br>";
				if (cmdOff != null) {
					text += "Kommand OFF: " + cmdOff + "<br>";
				}
				text += "}";
				text += "</html>";
				button.setToolTip(text);
			} else {
				button.setToolTip(ReadIni.getText(toolTip));
			}
			button.setPreferredSize(new Dimension(145, 30));
			button.setCmdOn(cmdOn);
			button.setCmdOff(cmdOff);
			// Only buttons with an off command get the LED icon. It starts gray until updatePanel
			// sets it.
			if (cmdOff != null) {
				button.setIcon(Defines.GRAY_LED);
			}
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					TmsButton b = (TmsButton) e.getSource();
					String cmd = b.getCmd();
					// Door position polling is paused before the command thread starts. The loop
					// checks every 500 ms, and the listener returns only after the thread has
					// ended and polling has been restarted.
					Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
					ThreadCommand tSend = new ThreadCommand(doorLeaf, cmd);
					tSend.start();
					while (tSend.isRunning()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
					Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus();
				}
			});
			return button;
		}
		public GridBagConstraints getGBC() {
			return makegbc(0, 5, 3, 1, 0, 0);
		}
		@Override
		public void updatePanel() {
			button_1.setVisible(false);
			button_2.setVisible(false);
			button_3.setVisible(false);
			button_4.setVisible(false);
			button_5.setVisible(false);
		}

		@Override
		public void setVoid() {
		}
	}
	public class EsButtonPanel extends JPanel implements UpdateStatusInterface{
		private TmsButton button_1 = null;
		private TmsButton button_2 = null;
		private TmsButton button_3 = null;
		private TmsButton button_4 = null;
		private TmsButton button_5 = null;

		public EsButtonPanel(int device) {
			if (button_1 == null) {
				button_1 = createZusatzButton(4705, 4935, " 00 02", null);
			}
			if (button_2 == null) {
				button_2 = createZusatzButton(5564, 5570, " 00 19", " 00 1A");
				button_2.setPreferredSize(new Dimension(180, 30));
				button_2.setVisible(false);
				add(button_2);
			}
			if (button_3 == null) {
				button_3 = createZusatzButton(4657, 4658, " 00 17", " 00 18");
				add(button_3);
			}
			if (button_4 == null) {
				button_4 = createZusatzButton(4707, 4962, " 00 0F", null);
			}

			if (button_5 == null) {
				button_5 = createZusatzButton(4937, 4963, " 00 09", null);
			}
		}
		private TmsButton createZusatzButton(int buttonName, int toolTip, String cmdOn, String cmdOff) {
			TmsButton button = new TmsButton(buttonName);
			if (Defines.DEBUG) {
				String text = "<html>";
				text += ReadIni.getText(toolTip);
				text += "<br" + "DEBUG" + "{<br>" + "Kommand ON: " + cmdOn + "<br>";
				if (cmdOff != null) {
					text += "Kommand OFF: " + cmdOff + "<br>";
				}
				text += "}";
				text += "</html>";
				button.setToolTip(text);
			} else {
				button.setToolTip(ReadIni.getText(toolTip));
			}
			button.setPreferredSize(new Dimension(145, 30));
			button.setCmdOn(cmdOn);
			button.setCmdOff(cmdOff);
			if (cmdOff != null) {
				button.setIcon(Defines.GRAY_LED);
			}
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					TmsButton b = (TmsButton) e.getSource();
					String cmd = b.getCmd();
					// Same sequence as in Es2020ButtonPanel: polling is paused, the loop waits in
					// 500 ms steps until the command thread ends, then polling is restarted.
					Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
					ThreadCommand tSend = new ThreadCommand(doorLeaf, cmd);
					tSend.start();
					while (tSend.isRunning()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
					Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus();
				}
			});
			return button;
		}
		public GridBagConstraints getGBC() {
			return makegbc(0, 5, 3, 1, 0, 0);
		}
		@Override
		public void updatePanel() {
			boolean activ = false;
			boolean value = false;
			Access access = new Access(doorLeaf.getAddress());
			// Buttons 2 and 3 are hidden first. At most one of them is shown below, depending on
			// the enabled mode.
			if (button_3 != null) {
				button_3.setHidden(true);
				button_3.setVisible(false);
			}
			if (button_2 != null) {
				button_2.setHidden(true);
				button_2.setVisible(false);
			}
			if (doorLeaf.isEsApothekeNbEnabled()) {
				activ = doorLeaf.isEsApothekenActiv();
				if (activ) {
					button_3.setIcon(Defines.GREEN_LED);
				} else {
					button_3.setIcon(Defines.GRAY_LED);
				}
				button_3.setActiv(activ);
				value = access.getAccess("ZM208SF") ;
				button_3.setHidden(!value);
				button_3.setVisible(true);
				button_2.setVisible(false);
				// The non-short-circuit & evaluates both calls. The button needs bit 8 of the
				// second access byte and the enabled flag.
				boolean enabled = ((doorLeaf.getEsEdButtonAccssesII() & 8) != 0) & doorLeaf.isEsApothekenEnabled();
				button_3.setEnabled(enabled);
			} else {
				if (doorLeaf.isEsFia() && !doorLeaf.isEsApothekeNbEnabled()) {
					activ = doorLeaf.isEsNBActiv();
					if (activ) {
						button_2.setIcon(Defines.GREEN_LED);
					} else {
						button_2.setIcon(Defines.GRAY_LED);
					}
					button_2.setActiv(activ);
					button_3.setVisible(false);
					button_2.setVisible(true);
					value = access.getAccess("ZM208SF") ;
					button_2.setHidden(!value);
				}
			}
			value = access.getAccess("TE60_Moduls") ;
			button_4.setHidden(!value);
			// Buttons 4 and 5 are enabled by bits 2 and 0x20 of the access byte. Whether they are
			// hidden depends on the user's access right.
			button_4.setEnabled((doorLeaf.getEsEdButtonAccsses() & 2) != 0);
			value = access.getAccess("TE60_Times") ;
			button_5.setHidden(!value);
			button_5.setEnabled((doorLeaf.getEsEdButtonAccsses() & 0x20) != 0);
		}
		@Override
		public void setVoid() {
		}
	}
	private class EsVisualPanel extends JPanel implements UpdateStatusInterface {
		private ArrayList<Element> elements;
		private ArrayList<Line2D> lineList;
		private int FLUCHT = 0;
		private int L_FLÜGEL = 1;
		private int R_FLÜGEL = 2;
		private int VERRIGELUNG = 3;
		private int STOERUNG = 4;
		int width;
		int vHeight = 5;
		int h_1;
		int x_1;
		int x_2;
		int w_1;
		int w_2;
		boolean create = false;
		private int typ = -1;
		public float counterTransparenz = 0f;
		private int counter = 0;
		public int textX = 0;
		public int textY = 0;
		public Font allFont = Defines.TMS_FONT_11;
		public Font counterFont = Defines.TMS_FONT_11;
		int counterSize = 11;

		public EsVisualPanel() {
			setBackground(Defines.PANEL_BACKGROUND);
			elements = new ArrayList<Element>();
			lineList = new ArrayList<Line2D>();
		}
		/**
		 * This Element shadows DoorStatusTab.Element. The elements list of this panel holds this
		 * one, which uses a Rectangle.
		 */
		private class Element {
			public Rectangle rectangle = new Rectangle();
			public Color color = Color.BLUE;
			public float transparenz = 0.1f;
			public Color stoerungColor = Color.RED;
			public int xStoerungText = 0;
			public int yStoerungText = 0;
			public String stoerung = null;
			public float stoerungTransp = 1.0f;

			public Element() {}
		}

		@Override
		public GridBagConstraints getGBC() {
			return makegbc(0, 0, 1, 2, 0, 0);
		}
		@Override
		public void setVoid() {
			// The list is empty until the first layout, so the indices below are only used after
			// createRectangle has run.
			if (elements != null && elements.size() > 0) {
				// Marks the state as unknown by showing red leaves, a gray lock and the fault text
				// at full opacity.
				elements.get(L_FLÜGEL).color = Color.RED;
				if (elements.get(R_FLÜGEL) != null) {
					elements.get(R_FLÜGEL).color = Color.RED;
				}
				elements.get(STOERUNG).stoerungTransp = 1.0f;
				elements.get(VERRIGELUNG).color = Color.GRAY;
			}
		}
		/**
		 * Rebuilds all five elements. Their index is also their paint order, so the opaque white
		 * escape area is drawn first and the translucent leaves on top of it.
		 */
		private void createRectangle(Rectangle p) {
			elements.clear();
			for (int i = 0; i < 5; i++) {
				elements.add(new Element());
			}
			elements.get(L_FLÜGEL).transparenz = 0.1f;
			elements.get(R_FLÜGEL).transparenz = 0.1f;
			elements.get(FLUCHT).color = Color.WHITE;
			elements.get(FLUCHT).transparenz = 1f;
			elements.get(VERRIGELUNG).color = Color.GRAY;
			elements.get(VERRIGELUNG).transparenz = 0.5f;

			// Rounds down to a multiple of 4 so the quarter positions line up. Example: p.width
			// 203 gives width 200, a left leaf at x 50 and 50 wide, and a right leaf at x 101 and
			// 49 wide. The escape area is at x 52 and 96 wide, and the two-leaf lock is at x 90
			// and 20 wide.
			width = (p.width / 4) * 4;
			int height = p.height - vHeight;
			int x_0 = width / 4 + 2;
			int y_0 = vHeight;
			int w_0 = width / 2 - 4;
			int h_0 = height;
			// This local typ shadows the field typ and is read fresh from the door leaf.
			int typ = doorLeaf.getFluegelType();
			// single-leaf door: no right leaf
			if (typ == 0) {
				w_0 = width / 4 - 4;
				// The slot is set to null rather than removed, so the fixed indices stay valid.
				// paint, setVoid and createRectangle skip the null slot.
				elements.set(R_FLÜGEL, null);
			}
			x_1 = width / 4;
			int y_1 = vHeight;
			w_1 = width / 4;
			h_1 = height - 1;
			x_2 = (width / 2) + 1;
			int y_2 = vHeight;
			w_2 = (width / 4) - 1;
			int h_2 = h_1;
			int x_3;
			if (typ == 0) {
				x_3 = (width / 2) - 20;
			} else {
				x_3 = (width / 2) - 10;
			}
			int y_3 = 0;
			int w_3 = 20;
			int h_3 = vHeight;
			elements.get(STOERUNG).stoerung = ReadIni.getText(439);
			elements.get(STOERUNG).stoerungColor = Color.RED;
			if (typ == 0) {
				elements.get(STOERUNG).xStoerungText = (width / 2) - 60;
			} else {
				elements.get(STOERUNG).xStoerungText = (width / 2) - 20;
			}
			elements.get(STOERUNG).yStoerungText = height - 10;
			Rectangle rectangle = elements.get(FLUCHT).rectangle;
			rectangle.setBounds(x_0, y_0, w_0, h_0);
			rectangle = elements.get(L_FLÜGEL).rectangle;
			rectangle.setBounds(x_1, y_1, w_1, h_1);
			if (elements.get(R_FLÜGEL) != null) {
				rectangle = elements.get(R_FLÜGEL).rectangle;
				rectangle.setBounds(x_2, y_2, w_2, h_2);
			}
			rectangle = elements.get(VERRIGELUNG).rectangle;
			rectangle.setBounds(x_3, y_3, w_3, h_3);
			if (typ == 0) {
				// This uses p.width, not the rounded width, for the single-leaf text position.
				textX = p.width / 4 + 40;
				textY = height;
			} else {
				textX = (width / 2) - 20;
				textY = height;
			}
		}
		@Override
		public void updatePanel() {
			Rectangle p = getBounds();
			int newTyp = doorLeaf.getFluegelType();
			// A change of leaf type forces createRectangle again, because the single-leaf layout
			// has no right leaf and different text and lock positions.
			if (newTyp != typ) {
				typ = newTyp;
				create = false;
			}
			int maxBreite = doorLeaf.getOeffnungsweite();
			// The layout is built only once the panel has a width, so elements stays empty until
			// then.
			if (p.width == 0) {
				return;
			}
			if (create == false) {
				create = true;
				createRectangle(p);
			}
			// Each update hides the fault text. Only setVoid makes it visible again.
			elements.get(STOERUNG).stoerungTransp = 0.0f;
			elements.get(L_FLÜGEL).color=Color.BLUE;
			int verrigelt = doorLeaf.getStatus2Data(2);
			elements.get(VERRIGELUNG).color = Color.GREEN;
			// Lock status 2 shows red and 5 shows opaque yellow. Any other value shows
			// half-transparent green.
			if (verrigelt == 2) {
				elements.get(VERRIGELUNG).color = Color.RED;
			}
			elements.get(VERRIGELUNG).transparenz = 0.5f;
			if (verrigelt == 5) {
				elements.get(VERRIGELUNG).color = Color.YELLOW;
				elements.get(VERRIGELUNG).transparenz = 1f;
			}
			// door position from two status bytes; values from 32767 up count as invalid
			int x = doorLeaf.getStatus2Data(3) * 256 + doorLeaf.getStatus2Data(4);
			if (x >= 32767) {
				x = 0;
			}
			// Scales door travel to pixels. Example: opening width 2000 and width 200 give a =
			// 2000 / 2 / 50 = 20, so x = 1000 gives dx = 1000 / 2 / 20 = 25. Then x_1 = 50 - 25 =
			// 25 and x_2 = 101 + 25 = 126. If a is 0, the leaves stay closed.
			int a = maxBreite / 2 / (width / 4);
			int dx = 0;
			if (a != 0) {
				dx = x / 2 / a;
			}
			x_1 = width / 4 - dx;
			if (x_1 < 0) {
				x_1 = 0;
			}
			x_2 = width / 2 + 1 + dx;
			// Clamped to three quarters of the width. Example: width 200 caps x_2 at 150.
			if (x_2 > (width / 4) * 3) {
				x_2 = (width / 4) * 3;
			}
			int typ = doorLeaf.getFluegelType();
			if (elements.size() > 0) {
				Rectangle rectangle = elements.get(L_FLÜGEL).rectangle;
				rectangle.setBounds(x_1, vHeight, w_1, h_1);
				if (typ != 0) {
					elements.get(R_FLÜGEL).color = Color.BLUE;

					rectangle = elements.get(R_FLÜGEL).rectangle;
					rectangle.setBounds(x_2, vHeight, w_2, h_1);
				}
				repaint();
			}
			counter = doorLeaf.getCounter();
			// The counter fades in by 0.08 per update while it runs, stopping at 0.96, and fades
			// out by 0.05 once it is 0. The font grows or shrinks by 2 per update, between 3 and
			// 11. Alpha stays inside the 0 to 1 range that AlphaComposite accepts.
			if (counter > 0 && counterTransparenz < 0.9f) {
				counterTransparenz = counterTransparenz + 0.08f;
				if (counterSize < 11) {
					counterSize = counterSize + 2;
					counterFont = new Font("Arial", Font.PLAIN, counterSize);
				}
			} else if (counter == 0 && counterTransparenz > 0.05) {
				counterTransparenz = counterTransparenz - 0.05f;
				if (counterSize > 4) {
					counterSize = counterSize - 2;
					counterFont = new Font("Arial", Font.PLAIN, counterSize);
				}
			}
		}

		/**
		 * Blends with SRC_OVER at the given alpha.
		 */
		private AlphaComposite makeComposite(float alpha) {
			int type = AlphaComposite.SRC_OVER;
			return (AlphaComposite.getInstance(type, alpha));
		}
		@Override
		public void paint(Graphics g) {
			super.paint(g);
			Graphics2D g2 = (Graphics2D) g;
			int x = counter;
			int std = 0;
			int min = 0;
			int sec = 0;
			// Seconds are split into hours, minutes and seconds, with no wrap at 24 hours.
			// Example: 3725 gives 01:02:05 and 100000 gives 27:46:40.
			std = x / 3600;
			x = x - (std * 3600);
			min = x / 60;
			x = x - (min * 60);
			sec = x;
			String textCounter = String.format("%02d:%02d:%02d", std, min, sec);
			for (int i = 0; i < elements.size(); i++) {
				Element element = elements.get(i);

				if (element != null) {
					g2.setColor(element.color);
					g2.setComposite(makeComposite(element.transparenz));
					Rectangle r = element.rectangle;
					g2.fill(r);
					g2.setComposite(makeComposite(0.3f));

					if (element.stoerung != null) {
						g2.setColor(element.stoerungColor);
						g2.setComposite(makeComposite(element.stoerungTransp));
						g2.drawString(element.stoerung, element.xStoerungText, element.yStoerungText);

					}
				}
			}
			g2.setColor(Color.BLUE);
			g2.setComposite(makeComposite(counterTransparenz));
			g2.setFont(counterFont);
			g2.drawString(textCounter, textX, textY);
			g2.setFont(allFont);
		}
	}
}
