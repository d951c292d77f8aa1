package com.dalrato.tmssoft.visual;

import GUI.Globals;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

public class DoorStatusTab extends JScrollPane implements CreateButtonListener, StatusTabInterface {


	// Button
	private CreateButton jButtonKurzzeit = new CreateButton(541, 'K', 906, this, true);
	private CreateButton jButtonLangzeit = new CreateButton(542, 'L', 907, this, true);
	private CreateButton jButtonDauer = new CreateButton(543,	'D', 908, this, true);
	private CreateButton jButtonVerriegeln = new CreateButton(5071,	'V', 905, this, true);
	private CreateButton jButtonFrei = new CreateButton(4732, 'O', 4731, this, true);


	private JPanel m_panel;

	JPanel zusattzButtonsPanel;

	private ArrayList<CreateButton> standardTasten;

	private DoorLeaf doorLeaf;
	private GridBagLayout gbl;

	/**
	 * Drawing data for one shape of the door picture. The polygon is filled with color at alpha
	 * transparenz. A null stoerung draws no fault text.
	 */
	private class Element {
		public Polygon rectangle = new Polygon();
		public Color color = Color.BLUE;
		public float transparenz = 0.1f;
		
		public int x_1 = 0;
		public int y_1 = 0;
		public int y_2 = 0;
		public int r = 0;
		public int xText = 0;
		public int yText = 0;
		public String t = "";
		
		public Color stoerungColor = Color.RED;

		public int xStoerungText = 0;
		public int yStoerungText = 0;

		public String stoerung = null;
		public float stoerungTransp = 1.0f;

		public Element() {}

	}

	/**
	 * Draws the door from above, with the leaves swinging to the angle reported in the status
	 * telegram. Elements are read by the index constants below, so elements must hold exactly five
	 * entries once created.
	 */
	private class EdVisualPanel extends JPanel implements UpdateStatusInterface {

		private ArrayList<Element> elements;

		private ArrayList<Line2D> lineList;

		private int FLUCHT = 0;
		private int L_FLÜGEL = 1;
		private int R_FLÜGEL = 2;
		private int VERRIGELUNG = 3;
		private int RAHMEN = 4;

		boolean create = false;

		/**
		 * Starts at -1 so the first updatePanel always sees a type change and builds the shapes.
		 */
		private int typ = -1;

		/**
		 * Alpha of the counter text. The steps in updatePanel keep it between 0 and about 0.92,
		 * inside the 0..1 range AlphaComposite.getInstance accepts.
		 */
		public float counterTransparenz = 0.0f;

		private int counter = 0;
		public int textX = 0;
		public int textY = 0;

		public Font allFont = Defines.TMS_FONT_11;
		public Font counterFont = Defines.TMS_FONT_11;

		/**
		 * Starts at full size, so the counter font only grows again after it has first shrunk.
		 */
		int counterSize = 11;

		public EdVisualPanel() {
			super();

			setBackground(Defines.PANEL_BACKGROUND);

			elements = new ArrayList<Element>();
			lineList = new ArrayList<Line2D>();
		}

		@Override
		public GridBagConstraints getGBC() {

			return (makegbc( 0, 0, 1, 2, 0.0, 0.0));
		}

		/**
		 * Puts the fault text on the leaves when no usable telegram is present. The right leaf
		 * entry is null for a single-leaf door, hence its check.
		 */
		@Override
		public void setVoid() {
			if (elements.size() != 0) {
				elements.get(L_FLÜGEL).stoerung = ReadIni.getText(439);
				if (elements.get(R_FLÜGEL) != null) {
					elements.get(R_FLÜGEL).stoerung = ReadIni
							.getText(439);
				}
			}
		}

		/**
		 * Rebuilds all five shapes for the given panel size. The list is cleared first because
		 * addPoint only appends; reusing old polygons would give them more than four corners.
		 */
		private void createRectangle(Rectangle bounds) {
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

			int x_0;
			int y_0;
			int h_0;
			int w_0;

			int x_1;
			int y_1;
			int h_1;
			int w_1;

			int x_2;
			int y_2;
			int h_2;
			int w_2;

			int x_3;
			int y_3;
			int h_3;
			int w_3;
			
			int vHeight = 5;
			int width = (bounds.width - 50);
			// Rounds the width down to a multiple of 4 so the quarter and half offsets stay whole.
			// Example: a width of 455 gives 405, then 404.
			width = (width / 4) * 4;
			// Example: a height of 200 gives a leaf height of 155 below the 5-pixel lock strip.
			int height = (bounds.height - 40 - vHeight);

			int typ = doorLeaf.getFluegelType();

			elements.get(R_FLÜGEL).xStoerungText = (width / 2) + 20;
			elements.get(R_FLÜGEL).yStoerungText = height;

			elements.get(L_FLÜGEL).xStoerungText = (width / 2) - 80;
			elements.get(L_FLÜGEL).yStoerungText = height;

			x_0 = ((width / 4) + 2);
			y_0 = vHeight;
			w_0 = (width / 4) - 4;
			h_0 = height;
			
			// A door with two leaves gets a white area twice as wide, covering both leaves.
			if (typ != 0) {
				w_0 = (width / 2) - 4;
			}
			
			x_1 = (width / 4);
			y_1 = vHeight;
			w_1 = width / 4;
			h_1 = height - 1;

			x_2 = (width / 2) + 1;
			y_2 = vHeight;
			w_2 = (width / 4) - 1;
			h_2 = h_1;
			
			x_3 = (width / 2) - 10;
			if (typ == 0) {
				x_3 = (width / 2) - 20;
			}
			y_3 = 0;
			w_3 = 20;
			h_3 = vHeight;

			Polygon rectangle;

			// Corners are added top-left, top-right, bottom-right, bottom-left. updatePanel relies
			// on this order when it moves corners by index.
			rectangle = elements.get(FLUCHT).rectangle;
			rectangle.addPoint(x_0, y_0);
			rectangle.addPoint(x_0 + w_0, y_0);
			rectangle.addPoint(x_0 + w_0, y_0 + h_0);
			rectangle.addPoint(x_0, y_0 + h_0);

			rectangle = elements.get(RAHMEN).rectangle;
			rectangle.addPoint(x_1, y_1);
			rectangle.addPoint(x_1 + 3, y_1);
			rectangle.addPoint(x_1 + 3, y_1 + h_1);
			rectangle.addPoint(x_1, y_1 + h_1);

			rectangle = elements.get(L_FLÜGEL).rectangle;
			rectangle.addPoint(x_1, y_1);
			rectangle.addPoint(x_1 + w_1, y_1);
			rectangle.addPoint(x_1 + w_1, y_1 + h_1);
			rectangle.addPoint(x_1, y_1 + h_1);
			elements.get(L_FLÜGEL).x_1 = x_1;
			elements.get(L_FLÜGEL).y_1 = y_1;
			elements.get(L_FLÜGEL).y_2 = y_1 + h_1;
			elements.get(L_FLÜGEL).r = w_1;
			elements.get(L_FLÜGEL).t = ReadIni.getText(4971);

			// A single-leaf door has no right leaf. Every later use of R_FLÜGEL must allow for
			// null.
			if (typ == 0) {
				elements.set(R_FLÜGEL, null);
			}
			if (typ != 0) {

				rectangle = elements.get(R_FLÜGEL).rectangle;
				rectangle.addPoint(x_2, y_2);
				rectangle.addPoint(x_2 + w_2, y_2);
				rectangle.addPoint(x_2 + w_2, y_2 + h_2);
				rectangle.addPoint(x_2, y_2 + h_2);

				elements.get(R_FLÜGEL).x_1 = x_2;
				elements.get(R_FLÜGEL).y_1 = y_2;
				elements.get(R_FLÜGEL).y_2 = y_2 + h_2;
				elements.get(R_FLÜGEL).r = w_2;
				elements.get(R_FLÜGEL).t = ReadIni.getText(4972);
			}
			if (typ == 0) {
				this.textX = (bounds.width / 4) + 40;
				this.textY = height;

			} else {
				this.textX = (width / 2) - 20;
				this.textY = height;
			}

			rectangle = elements.get(VERRIGELUNG).rectangle;
			rectangle.addPoint(x_3, y_3);
			rectangle.addPoint(x_3 + w_3, y_3);
			rectangle.addPoint(x_3 + w_3, y_3 + h_3);
			rectangle.addPoint(x_3, y_3 + h_3);

		}

		@Override
		public void updatePanel() {

			int angleGangfluegel = 0;
			int angleStandfluegel = 0;
			int radiusGangfluegel = 0;
			int radiusStandfluegel = 0;

			Element element = null;

			// A changed leaf type forces the shapes to be rebuilt on the next sized update.
			int newTyp = doorLeaf.getFluegelType();
			if (newTyp != typ) {
				typ = newTyp;
				create = false;
			}

			Rectangle bounds = this.getBounds();

			String tlg = doorLeaf.getStatusExt(2);
			String tlg_2 = null;

			// Before layout the panel has no width, so nothing is built yet. create stays false
			// and the build is retried later.
			if (bounds.width == 0) {
				return;
			}

			if (create == false) {
				create = true;
				createRectangle(bounds);
			}

			// Characters 3-6 and 6-9 of the telegram hold the closed and lock values as decimal
			// text. Characters 12-18 hold the angle and 28-33 the counter, both hex with spaces
			// removed.
			if (tlg != null && tlg.length() >= 15) {
			
				int verrigelt = 0;
				int zu = 0;

				// For types 2 and 4 the roles swap. This leaf's own telegram moves to tlg_2 and
				// drives the right leaf, while the twin's telegram drives the left leaf and the
				// lock.
				if (typ == 2 || typ == 4) {
					tlg_2 = tlg;
					DoorLeaf zwilling = ViewDoorStatus.doorLeafsMap.get(doorLeaf.getFlugelAdr());									
					if (zwilling != null) {
						tlg = zwilling.getStatusExt(2);					
						if (tlg != null && tlg.length() >= 18) {
							verrigelt = Tools.getIntAt(tlg.substring(6, 9));
							zu = Tools.getIntAt(tlg.substring(3, 6));
						}
					}
				} else {
					verrigelt = Tools.getIntAt(tlg.substring(6, 9));
					zu = Tools.getIntAt(tlg.substring(3, 6));
				}

				// Clears old fault text. The twin checks below may set it again.
				element = elements.get(L_FLÜGEL);
				if (element != null) {
					element.stoerung = "";
				}

				element = elements.get(R_FLÜGEL);
				if (element != null) {
					element.stoerung = "";
				}

				// Lock value 5 takes precedence and is drawn yellow and opaque. Otherwise the
				// strip is red only when lock is 2 and closed is 5.
				elements.get(VERRIGELUNG).color = (verrigelt == 2 & zu == 5)? Color.RED : Color.GREEN;
				elements.get(VERRIGELUNG).transparenz = 0.5f;
				
				if (verrigelt == 5) {
					elements.get(VERRIGELUNG).color = Color.YELLOW;
					elements.get(VERRIGELUNG).transparenz = 1f;
				}

				// Gangflügel

				if (typ == 1 || typ == 0 || typ == 3) {

					// Example: " 00 5A" becomes "005A", which is 90 degrees.
					angleGangfluegel = Integer.parseInt(tlg.substring(12, 18)
							.replace(" ", ""), 16);
					radiusGangfluegel = elements.get(L_FLÜGEL).r;
				}

				DoorLeaf zwilling;
				
				// Standflügel

				if (typ == 1 || typ == 3) {										
					zwilling = ViewDoorStatus.doorLeafsMap.get(doorLeaf.getFlugelAdr());
					if (zwilling != null) {			
						tlg_2 = zwilling.getStatusExt(2);					
						if (tlg_2 != null && tlg_2.length() >= 18) {
							angleStandfluegel = Integer.parseInt(tlg_2.substring(12, 18).replace(" ", ""), 16);
							radiusStandfluegel = elements.get(R_FLÜGEL).r;	
							
						
							elements.get(L_FLÜGEL).stoerung = null;					
						}else {
							elements.get(L_FLÜGEL).stoerung = ReadIni.getText(439);					
						}

					}
				}

				if (typ == 2 || typ == 4) {
					Polygon rectangle = elements.get(R_FLÜGEL).rectangle;
					if (rectangle != null) {
						angleStandfluegel = Integer.parseInt(tlg_2.substring(
								12, 18).replace(" ", ""), 16);

						radiusStandfluegel = elements.get(R_FLÜGEL).r;
					}
					
					zwilling = ViewDoorStatus.doorLeafsMap.get(doorLeaf.getFlugelAdr());
					if(zwilling!=null) {
					
					tlg = zwilling.getStatusExt(2);
					

					if (tlg == null || tlg.length() < 18) {
						elements.get(R_FLÜGEL).stoerung = ReadIni.getText(439);
					} else {
						angleGangfluegel = Integer.parseInt(
								tlg.substring(12, 18).replace(" ", ""), 16);
						radiusGangfluegel = elements.get(L_FLÜGEL).r;

						elements.get(R_FLÜGEL).stoerung = null;
					}
					}

				}

				// Example: radius 100 at 90 degrees gives dx 0 and dy 100, so the free edge swings
				// down by the full leaf width.
				int dx = (int) ((radiusGangfluegel)
						* (Math.cos((double) angleGangfluegel * Math.PI / 180.)));
				int dy = (int) (radiusGangfluegel * (Math
						.sin((double) angleGangfluegel * Math.PI / 180.)));

				Polygon rectangle = elements.get(L_FLÜGEL).rectangle;

				int x = elements.get(L_FLÜGEL).x_1 + dx;
				int y = elements.get(L_FLÜGEL).y_1 + dy;
				// Only corners 1 and 2, the free edge, move. Corners 0 and 3 stay at the hinge.
				rectangle.xpoints[1] = x;
				rectangle.ypoints[1] = y;
				element = elements.get(L_FLÜGEL);
				element.xText = x - 60;
				element.yText = y + 10;

				x = elements.get(L_FLÜGEL).x_1 + dx;
				y = elements.get(L_FLÜGEL).y_2 + dy;
				rectangle.xpoints[2] = x;
				rectangle.ypoints[2] = y;

				// For the right leaf corners 0 and 3 are the free edge, so those move instead.
				element = elements.get(R_FLÜGEL);
				if (element != null) {
					rectangle = element.rectangle;
					dx = (int) ((radiusStandfluegel)
							* (Math.sin((double) angleStandfluegel * Math.PI
									/ 180.)));
					dy = (int) (radiusStandfluegel * (Math
							.sin((double) angleStandfluegel * Math.PI / 180.)));

					x = elements.get(R_FLÜGEL).x_1 + dx;
					y = elements.get(R_FLÜGEL).y_1 + dy;
					rectangle.xpoints[0] = x;
					rectangle.ypoints[0] = y;
					element.xText = x + 10;
					element.yText = y + 10;

					x = elements.get(R_FLÜGEL).x_1 + dx;
					y = elements.get(R_FLÜGEL).y_2 + dy;
					rectangle.xpoints[3] = x;
					rectangle.ypoints[3] = y;
				}
				if (tlg != null && tlg.length() >= 33) {
					counter = Integer.parseInt(tlg.substring(28, 33)
							.replace(" ", ""), 16);
					// Each update fades the counter in by 0.02 while it runs and out by 0.05 once
					// it reads 0. The font also steps between sizes 4 and 11.
					if (counter > 0 && counterTransparenz < 0.9f) {
						counterTransparenz = counterTransparenz + 0.02f;
						if (counterSize < 11) {
							counterSize++;
							counterFont = new Font("Arial", Font.PLAIN,
									counterSize);
						}
					} else if (counter == 0 && counterTransparenz > 0.05) {
						counterTransparenz = counterTransparenz - 0.05f;
						if (counterSize > 4) {
							counterSize--;
							counterFont = new Font("Arial", Font.PLAIN,
									counterSize);
						}

					}

				} else {
					counter = 0;
				}

				repaint();
			} else {
				setVoid();
			}

		}

		private AlphaComposite makeComposite(float alpha) {
			int type = AlphaComposite.SRC_OVER;
			return (AlphaComposite.getInstance(type, alpha));
		}

		@Override
		public void paint(Graphics g) {

			super.paint(g);

			Element element;
			int x;
			Graphics2D g2 = (Graphics2D) g;

			int std = 0;
			int min = 0;
			int sec = 0;

			// The counter is in seconds. Example: 3725 is shown as 01:02:05.
			x = counter;
			std = x / 3600;
			x = x - 3600 * std;
			min = x / 60;
			x = x - 60 * min;
			sec = x;

			String textCounter = String.format("%02d:%02d:%02d", std, min, sec);

			for (int i = 0; i < elements.size(); i++) {
				element = elements.get(i);
				if (element != null) {

					g2.setColor(element.color);
					g2.setComposite(makeComposite(element.transparenz));

					Polygon r = element.rectangle;

					g2.fill(r);

					// Leaf labels are always drawn at 30 % alpha, whatever the fill alpha.
					g2.setComposite(makeComposite(0.3f));

					g2.drawString(element.t, element.xText, element.yText);

					if (element.stoerung != null) {
						g2.setColor(element.stoerungColor);
						g2.setComposite(makeComposite(element.stoerungTransp));
						g2.drawString(element.stoerung, element.xStoerungText,
								element.yStoerungText);
					}
				}
			}

			g2.setComposite(makeComposite(counterTransparenz));
			g2.setFont(counterFont);
			g2.drawString(textCounter, this.textX, this.textY);

			// Restores the normal font so the counter font does not carry over to later drawing.
			g2.setFont(allFont);

		}

	}

	private class Es2020DoorTypPanel extends MyPanel implements
	UpdateStatusInterface {

		private JLabel jLabel_2		;
		
		/**
		 * Device 42 selects a different label text. All other settings are the same.
		 */
		public Es2020DoorTypPanel(int device) {
			super(5260);
			allJLabel = new JLabel[] {jLabel_2}; 
			allJLabelCol_2 = new JLabel[1];
			allMask = new int[] {0x40};
			allMaskType = new int[] {2};
			if(device == 42) {
				allTexte = new int[] {5561};
			}
			else
			{
				allTexte = new int[] {9076};
			}
			allToolTipText = new int[] {-1};
			alleBytes = new int[]  {7};
			alleBytesAnzahl = new int[] {1};
			alleLedColor = new int[] {2};

			super.ini();
		}
		
		@Override
		public GridBagConstraints getGBC() {

			return (makegbc( 0, 3, 1, 1, 0.0, 0.0));
		}

		@Override
		public void updatePanel() {
						
			String data = doorLeaf.getStatusExt(2);

			if (allJLabel[0] != null && data != null && data.length() >= 1) {
				data = data.trim();
				// Splits the trimmed telegram at spaces and tests the second character of the
				// binary text of token 7.
				String s[] = data.split(" ");
				String b =Globals.HexToBinary(s[7]);				
				char[] Bits = b.toCharArray();		
				if (Bits[1] == '1') {
					allJLabel[0].setBackground(Defines.RED_COLOR);

				} else
				{
					// Fully transparent colour, so the label shows no highlight.
					allJLabel[0].setBackground(new Color (0, 0, 0, 0));
				}

				repaint();
			}

			
		}

	}

	private class EsDoorTypPanel extends MyPanel implements
			UpdateStatusInterface {

		private JLabel jLabel_1	;
		private JLabel jLabel_2		;
		
		public EsDoorTypPanel() {
			super(5260);
			allJLabel = new JLabel[] {jLabel_1, jLabel_2}; 
			allJLabelCol_2 = new JLabel[2];
			allMask = new int[] {0x0001,0x0004};
			allMaskType = new int[] {1,1};
			allTexte = new int[] {5261,5561};
			allToolTipText = new int[] {-1, -1};
			alleBytes = new int[]  {7,7};
			alleBytesAnzahl = new int[] {1,1};
			alleLedColor = new int[] {1,4};

			super.ini();
		}

		@Override
		public GridBagConstraints getGBC() {

			return (makegbc( 0, 3, 1, 1, 0.0, 0.0));
		}

		@Override
		public void updatePanel() {
			
			// The second label is enabled only when the door leaf reports isEsFia.
			if (allJLabel[1] != null)
				allJLabel[1].setEnabled(doorLeaf.isEsFia());			
			
			String data = doorLeaf.getStatusExt(2);

			updatePanel(data);

		}

	}

	public DoorStatusTab(DoorLeaf doorLeaf) {

		super();
		
		m_panel = new JPanel(new BorderLayout());
		m_panel.setBackground(Defines.PANEL_BACKGROUND);

		this.getViewport().add(m_panel);
		this.getViewport().setBackground(Defines.PANEL_BACKGROUND);

		int deviceType = doorLeaf.getDeviceTyp();
		
		init(deviceType);
		// This sets the dismiss delay on the shared manager, so it applies to every tooltip in the
		// application.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);		
	}

	private void init(int deviceType) {
		JPanel buttonsPanel = new JPanel(new BorderLayout());
		buttonsPanel.setBackground(Defines.PANEL_BACKGROUND);
		JPanel standardButtonsPanel = new JPanel();
		standardButtonsPanel.setBackground(Defines.PANEL_BACKGROUND);

		
		
		standardTasten = new ArrayList<CreateButton>();

		jButtonKurzzeit.setPreferredSize(new Dimension(200, 30));
		
		jButtonLangzeit.setPreferredSize(new Dimension(200, 30));
		jButtonDauer.setPreferredSize(new Dimension(200, 30));
		jButtonVerriegeln.setPreferredSize(new Dimension(200, 30));
		jButtonFrei.setPreferredSize(new Dimension(200, 30));
		
		standardTasten.add(jButtonKurzzeit);
		standardTasten.add(jButtonLangzeit);
		standardTasten.add(jButtonDauer);
		standardTasten.add(jButtonVerriegeln);
		standardTasten.add(jButtonFrei);

		zusattzButtonsPanel = new JPanel();
		zusattzButtonsPanel.setBackground(Defines.PANEL_BACKGROUND);

		for (int i = 0; i < standardTasten.size(); i++) {
			standardButtonsPanel.add(standardTasten.get(i));
		}

		// Buttons are numbered 1 to 5 in list order. This is the same order and numbering that
		// processButtonEvent sends, so both must change together.
		for (int i = 0; i < standardTasten.size(); i++) {
			standardTasten.get(i).setIMT(i + 1);
		}

		buttonsPanel.add(standardButtonsPanel, BorderLayout.SOUTH);

		m_panel.add(buttonsPanel, BorderLayout.SOUTH);
		
		iniPanels();

		gbl = new GridBagLayout();
		
		createDoorStatus(deviceType);
		
	}

	/**
	 * Maps each button to the code matching its number from init: Kurzzeit 1, Langzeit 2, Dauer 3,
	 * Verriegeln 4, Frei 5.
	 */
	@Override
	public void processButtonEvent(CreateButtonEvent e) {
		int source = e.getID();
		if (source == jButtonVerriegeln.getID()) {
			sendButtonEvent(4);
		} else if (source == jButtonKurzzeit.getID()) {
			sendButtonEvent(1);
		} else if (source == jButtonLangzeit.getID()) {
			sendButtonEvent(2);
		} else if (source == jButtonDauer.getID()) {
			sendButtonEvent(3);
		} else if (source == jButtonFrei.getID()) {
			sendButtonEvent(5);
		}
	}

}
