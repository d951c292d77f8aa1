package com.dalrato.tmssoft.visual;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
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
import java.awt.geom.Line2D;
import java.util.ArrayList;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DoorStatusTab extends JScrollPane implements CreateButtonListener, StatusTabInterface {

    private DoorLeaf doorLeaf;
    private int m_Notify;

    /**
     * Draws the door leaves, the escape area, the lock bar and a running counter from the extended
     * status telegram 2.
     */
    private class EsFftVisualPanel_II extends JPanel implements UpdateStatusInterface {
        private ArrayList<Element> elements = null;
        private ArrayList<Line2D> lineList = null;
        
        private int FLUCHT    = 0;
        private int L_FL__GEL = 1;
        private int R_FL__GEL = 2;
        private int VERRIGELUNG = 3;
        private int RAHMEN = 4;
        private int L2_FL__GEL = 5;
        private int R2_FL__GEL = 6;
        
        public EsFftVisualPanel_II() {
            setBackground(Defines.PANEL_BACKGROUND);
            elements = new ArrayList<Element>();
            lineList = new ArrayList<Line2D>();
        }
        
        public GridBagConstraints getGBC() {
            return makegbc(0,0,1,2,0,0);
        }
        
        public void setVoid() {
            // setVoid can run before updatePanel has built the elements.
            if (elements.size() == 0) createRectangle();
            elements.get(L_FL__GEL).stoerung = ReadIni.getText(439);
            // The right leaf is null for type 0.
            if (elements.get(R_FL__GEL) != null) elements.get(R_FL__GEL).stoerung = ReadIni.getText(439);
        }
        
        
        
        boolean create = false;
        private int typ = -1;

        public float counterTransparenz = 0.0f;
        private int counter = 0;
        
        public int textX = 0;
        public int textY = 0;
        public Font allFont = Defines.TMS_FONT_11;
        public Font counterFont = Defines.TMS_FONT_11;
        int counterSize = 11;
        
        int panelWidth = 0;
        int halfWingWidth = 0;
        int wingWidth = 0;
        
        private void createRectangle() {
            java.awt.Rectangle rec = getBounds();
            int recWidth  = rec.width;
            
            elements.clear();
            
            // Seven elements are indexed by the constants above, and paint draws them in list
            // order.
            for (int i=0; i<7; i++) {
                elements.add(new Element());
            }
            
            elements.get(L2_FL__GEL).transparenz = 0.1f;
            elements.get(R2_FL__GEL).transparenz = 0.1f;
            
            elements.get(L_FL__GEL).transparenz = 0.1f;
            elements.get(R_FL__GEL).transparenz = 0.1f;

            elements.get(FLUCHT).color = Color.WHITE;
            elements.get(FLUCHT).transparenz = 1.0f;
            
            elements.get(VERRIGELUNG).color = Color.GRAY;
            elements.get(VERRIGELUNG).transparenz = 0.5f;
            
            int vHeight = 5;
            // The width loses a 50 pixel margin and is rounded down to a multiple of 4. Example: a
            // width of 450 gives panelWidth 400, halfWingWidth 50 and wingWidth 100.
            panelWidth = ((recWidth - 50) / 4) * 4; 
            halfWingWidth = panelWidth / 8;
            wingWidth = panelWidth / 4;

            int height = rec.height - 40 - vHeight;
            
            elements.get(R_FL__GEL).xStoerungText = panelWidth / 2 + 20;
            elements.get(R_FL__GEL).yStoerungText = height;

            elements.get(L_FL__GEL).xStoerungText = panelWidth / 2 - 80;
            elements.get(L_FL__GEL).yStoerungText = height;
            
            // The single-leaf door gets a quarter-width escape area instead of a half-width one.
            int x_0 = panelWidth / 4 + 2, y_0 = vHeight, w_0, h_0 = height;
            if (typ == 0 ) w_0 = panelWidth / 4 - 4;
            else w_0 = panelWidth / 2 - 4;
            
            int x_3, y_3 = 0, w_3 = 20, h_3 = vHeight;  
            if (typ == 0 ) x_3 = panelWidth / 2 - 20;
            else x_3 = panelWidth / 2 - 10;
            
            Polygon rectangle = elements.get(FLUCHT).rectangle;
            rectangle.addPoint(x_0, y_0);
            rectangle.addPoint(x_0 + w_0, y_0);
            rectangle.addPoint(x_0 + w_0, y_0 + h_0);
            rectangle.addPoint(x_0, y_0 + h_0);
            
            int x_1 = panelWidth / 4 , y_1 = vHeight, w_1 = halfWingWidth, h_1 = height - 1;
            rectangle = elements.get(RAHMEN).rectangle;
            rectangle.addPoint(x_1, y_1);
            rectangle.addPoint(x_1 + 3, y_1);
            rectangle.addPoint(x_1 + 3, y_1 + h_1);
            rectangle.addPoint(x_1, y_1 + h_1);

            int spalt = 1;
            int x1w1s = x_1 + w_1 - spalt;
            rectangle = elements.get(L_FL__GEL).rectangle;
            rectangle.addPoint(x_1, y_1);
            rectangle.addPoint(x1w1s, y_1);
            rectangle.addPoint(x1w1s, y_1 + h_1);
            rectangle.addPoint(x_1, y_1 + h_1);

            elements.get(L_FL__GEL).x_1 = x1w1s;
            elements.get(L_FL__GEL).y_1 = y_1;
            elements.get(L_FL__GEL).y_2 = y_1 + h_1;
            elements.get(L_FL__GEL).r = halfWingWidth - 1;

            rectangle = elements.get(L2_FL__GEL).rectangle;
            rectangle.addPoint(x_1 + w_1, y_1);
            rectangle.addPoint(x_1 + 2*w_1, y_1);
            rectangle.addPoint(x_1 + 2*w_1, y_1 + h_1);
            rectangle.addPoint(x_1 + w_1, y_1 + h_1);

            elements.get(L2_FL__GEL).x_1 = x_1 + w_1 ;
            elements.get(L2_FL__GEL).y_1 = y_1;
            elements.get(L2_FL__GEL).y_2 = y_1 + h_1;
            elements.get(L2_FL__GEL).r = halfWingWidth - 1;
            
            // A single-leaf door has no right leaf. Its slot becomes null, and every later access
            // to it checks for that. R2_FL__GEL keeps an empty polygon.
            if (typ == 0) elements.set(R_FL__GEL, null);
            
            if (typ != 0) {
                int x_2 = halfWingWidth * 5, y_2 = vHeight, w_2 = halfWingWidth, h_2 = h_1;
                int x2ws = x_2 + spalt;
                rectangle = elements.get(R_FL__GEL).rectangle;
                rectangle.addPoint(x2ws  , y_2);
                rectangle.addPoint(x_2 + w_2, y_2);
                rectangle.addPoint(x_2 + w_2, y_2 + h_2);
                rectangle.addPoint(x2ws, y_2 + h_2);

                elements.get(R_FL__GEL).x_1 = x2ws; 
                elements.get(R_FL__GEL).y_1 = y_2;
                elements.get(R_FL__GEL).y_2 = y_2 + h_2;
                elements.get(R_FL__GEL).r = halfWingWidth;
                
                rectangle = elements.get(R2_FL__GEL).rectangle;
                rectangle.addPoint(x_2 - w_2, y_1);
                rectangle.addPoint(x_2, y_1);
                rectangle.addPoint(x_2, y_2 + h_2);
                rectangle.addPoint(x_2 - w_2, y_2 + h_2);

                elements.get(R2_FL__GEL).x_1 = x_2; 
                elements.get(R2_FL__GEL).y_1 = y_2;
                elements.get(R2_FL__GEL).y_2 = y_2 + h_2;
                elements.get(R2_FL__GEL).r = halfWingWidth;
            }

            if (typ == 0) {
                textX = panelWidth / 4 + 40;
                textY = height; 
            } else {
                textX = panelWidth / 2 - 20;
                textY = height; 
            }
            
            rectangle = elements.get(VERRIGELUNG).rectangle;
            rectangle.addPoint(x_3, y_3);
            rectangle.addPoint(x_3 + w_3, y_3);
            rectangle.addPoint(x_3 + w_3, y_3 + h_3);
            rectangle.addPoint(x_3, y_3 + h_3);
        }
        
        
        public void updatePanel() {
            Element element = null;
            int c = 0;
            int b = 0;
            
            int newTyp = doorLeaf.getFluegelType();
            int maxBreite = doorLeaf.getOeffnungsweite();
            // A change of leaf type forces the polygons to be rebuilt, because the single-leaf
            // layout drops the right leaf and uses narrower widths.
            if (newTyp != typ) {
                typ = newTyp;
                create = false;
            }
            
            Rectangle p = getBounds();            
            String tlg = doorLeaf.getStatusExt(2);
            // Before layout the bounds are zero and no geometry can be derived. Returning here
            // keeps create false, so the shapes are built on the first update with a real width.
            if (p.width == 0)  return;
            if (!create) {
                create = true;
                createRectangle();
            }
            
            // The telegram must reach at least index 15 to hold the position field, so anything
            // shorter shows the fault text instead. This check runs after createRectangle so that
            // setVoid finds the seven elements.
            if (tlg == null || tlg.length() < 15) {
                setVoid();
                return;
            }

            int verrigelt = 0;
            int zu = 0;
            // Fixed telegram layout: characters 3-6 hold the closed state, 6-9 the lock state,
            // 9-15 the hex position and 28-33 the hex counter.
            verrigelt = Tools.getIntAt(tlg.substring(6, 9));
            zu = Tools.getIntAt(tlg.substring(3, 6));
            
            
            element = elements.get(L_FL__GEL);
            // A valid telegram clears the fault text. An empty string is still drawn, while null
            // is skipped in paint.
            if (element != null) element.stoerung = "";
            element = elements.get(R_FL__GEL);
            if (element != null) element.stoerung = "";
            
       
            // State 2 shows the lock opaque red. Anything else shows it half-transparent green.
            elements.get(VERRIGELUNG).color = (verrigelt == 2 ? Color.RED : Color.GREEN);
            elements.get(VERRIGELUNG).transparenz = 0.5f;
            if (verrigelt == 2) elements.get(VERRIGELUNG).transparenz = 1.0f;
            
            int x = getPosition(tlg);
            // unknown position
            if (x >= 32767){
                x = 0;
            }
            
            int dx = 0;
            // Scales the reported position down to panel pixels. Example: maxBreite 1000 and
            // panelWidth 400 give k = 500 / 50 = 10, so a position of 400 gives dx = 200 / 10 =
            // 20. When k is 0, dx stays 0 and the leaves are drawn closed.
            int k = (maxBreite / 2) / (panelWidth / 8);
            if (k != 0) dx = (x / 2) / k;
            b = halfWingWidth - dx;
            c = halfWingWidth;
            
            // a is the downward shift of the swung leaf edge, with c as the leaf radius and b as
            // what remains of it horizontally. Example: c = 50, b = 30 gives a = 40. Once dx
            // exceeds twice halfWingWidth, the root argument is negative, the root is NaN and the
            // cast yields 0.
            int a = (int)Math.sqrt((c * c) - (b * b));
            Polygon rectangle = elements.get(L_FL__GEL).rectangle;
            
            // ================================================= linker Flügel
            x = elements.get(L_FL__GEL).x_1;
            x -= dx;
            int y = elements.get(L_FL__GEL).y_1;
            y += a;
            // The polygon points are indexed in the order they were added in createRectangle: 0
            // top-left, 1 top-right, 2 bottom-right, 3 bottom-left. Only the edges that move are
            // rewritten.
            rectangle.xpoints[1] = x;
            rectangle.ypoints[1] = y;
            
            element = elements.get(L_FL__GEL);
            x = elements.get(L_FL__GEL).x_1;
            x -= dx;
            y = elements.get(L_FL__GEL).y_2;
            y += a;
            rectangle.xpoints[2] = x;
            rectangle.ypoints[2] = y;
            
            rectangle = elements.get(L2_FL__GEL).rectangle;
            x = elements.get(L2_FL__GEL).x_1;
            x -= dx;
            y = elements.get(L2_FL__GEL).y_1;
            y += a;
            rectangle.xpoints[0] = x;
            rectangle.ypoints[0] = y;
                        
            x = elements.get(L2_FL__GEL).x_1;
            x -= dx;
            y = elements.get(L2_FL__GEL).y_2;
            y += a;
            rectangle.xpoints[3] = x;
            rectangle.ypoints[3] = y;
 
            // Moves the outer edge of the inner left panel, but never closer than wingWidth + 10
            // to the left, so the panel keeps some width.
            int w = panelWidth / 2 + 1 - 2;
            x = w - (dx * 2);
            if (x < wingWidth + 10) x = wingWidth + 10; 
            rectangle.xpoints[1] = x;
            rectangle.xpoints[2] = x;
            
            element = elements.get(R_FL__GEL);
            if (element != null) {
                rectangle = element.rectangle;
                rectangle.xpoints[0] = elements.get(R_FL__GEL).x_1 + dx;
                rectangle.ypoints[0] = elements.get(R_FL__GEL).y_1 + a;
                
                rectangle.xpoints[3] = elements.get(R_FL__GEL).x_1 + dx;
                rectangle.ypoints[3] = elements.get(R_FL__GEL).y_2 + a;
                
                
                rectangle = elements.get(R2_FL__GEL).rectangle;
                rectangle.xpoints[1] = elements.get(R2_FL__GEL).x_1 + dx;
                rectangle.ypoints[1] = elements.get(R2_FL__GEL).y_1 + a;
                
                rectangle.xpoints[2] = elements.get(R2_FL__GEL).x_1 + dx;
                rectangle.ypoints[2] = elements.get(R2_FL__GEL).y_2 + a;
                
                w = panelWidth / 2 + 1;
                x = w + (dx * 2);
                // Mirror of the left-side clamp: the right inner panel's edge stops wingWidth - 10
                // past the centre.
                if (x > w + wingWidth - 10) x = w + wingWidth - 10; 
                rectangle.xpoints[0] = x;
                rectangle.xpoints[3] = x;
            }
            
            // Without the counter field, the counter drops to 0 at once and the fade values are
            // left unchanged.
            if (tlg.length() < 33) {
                counter = 0;
            } else {
                // Spaces are stripped before the hex parse. Any other non-hex character throws
                // NumberFormatException.
                counter = Integer.parseInt(tlg.substring(28, 33).replace(" ", ""), 16);

                // The counter text fades in by 0.02 per update and fades out by 0.05. The bounds
                // keep the alpha within 0 to 1, which AlphaComposite requires. The font grows back
                // to 11 and shrinks no lower than 4.
                if (counter > 0 && counterTransparenz < 0.9f) {
                    counterTransparenz += 0.02f;
                    if (counterSize < 11) counterFont = new Font("Arial",0,++counterSize);
                }
                else if (counter == 0 && counterTransparenz > 0.05) {
                    counterTransparenz -= 0.05f;
                    if (counterSize > 4) counterFont = new Font("Arial",0,--counterSize);
                }
            }
            repaint();
        }
            
            
        private int getPosition(String tlg) {
            return Integer.parseInt(tlg.substring(9, 15).replace(" ", ""), 16);
        }

        private AlphaComposite makeComposite(float alpha) {
            int type = AlphaComposite.SRC_OVER;
            return(AlphaComposite.getInstance(type, alpha));
        }
        
        
        public void paint(Graphics g) {   
            super.paint(g);
            Graphics2D g2 = (Graphics2D)g;
            int x = counter;
            int std = 0;
            int min = 0;
            int sec = 0;
            
            // The counter is taken as seconds. Example: 3725 shows as 01:02:05. The hours are not
            // wrapped at 24.
            std  = x / 3600;
            x -= (std * 3600);
            min  = x / 60;
            x -= (min * 60);
            sec  = x;
            
            String textCounter = String.format("%02d:%02d:%02d", std, min, sec);
            for (int i=0; i<elements.size(); i++) {
                Element element = elements.get(i);
                if (element != null) {
                    g2.setColor(element.color);
                    g2.setComposite(makeComposite(element.transparenz));
                    Polygon r = element.rectangle;
                    g2.fill(r);

                    g2.setComposite(makeComposite(0.3f));
                    g2.drawString(element.t, element.xText, element.yText);

                    if (element.stoerung !=  null) {
                        g2.setColor(element.stoerungColor);
                        g2.setComposite(makeComposite(element.stoerungTransp));
                        g2.drawString(element.stoerung, element.xStoerungText, element.yStoerungText);
                    }
                }
            }
            
            g2.setComposite(makeComposite(counterTransparenz));
            g2.setFont(counterFont);
            g2.drawString(textCounter, textX, textY);
            g2.setFont(allFont);
        }
        
    }
    
    /**
     * Mutable shape plus display state for one drawn part. A null stoerung means no fault text is
     * drawn.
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
        
        public Color    stoerungColor = Color.RED;
        public int      xStoerungText = 0;
        public int      yStoerungText = 0;
        public String   stoerung = null;
        public float    stoerungTransp = 1.0f;

        public Element() {}
    }

    
    
    private class Svps4xAlertPanel extends MyPanel implements UpdateStatusInterface{
        private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9;
        
        public Svps4xAlertPanel(){
            super(502);

            // All arrays are parallel, so entry i of each one describes the same label. They must
            // keep equal lengths. Pairing follows array position, not the label names.
            allJLabel   = new JLabel[] { 
                jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_9, jLabel_8,
            };
            allMask     = new int[] {
                32,     64,     1,      64,     2,      16,     8,      16,     1,
            };
            allMaskType = new int[] {
                1,      1,      1,      1,      1,      1,      1,      1,      1,
            };
            allNotifyMask = new int[] {
                8192,   16384,  1,      4194304, 2,     16,     8,      1048576, 65536, 
            };
            allTexte = new int[] {
                512,    513,    515,    4380,   516,    517,    6605,   6577,   4371,
            };
            allNotifyVersion = new double[] {   
                1,      1,      1,      1,      1,      1,      1,      4.7,      1,
            };
            
            alleBytes = new int[]{0,0,1,2,1,1,1,2,2};
            alleBytesAnzahl = new int[]{1,1,1,1,1,1,1,1,1};
            alleLedColor = new int[]{6,6,6,6,6,6,6,6,6};

            
            super.ini();
        }
        public void updatePanel(){            
            updateNotify(doorLeaf);
            updatePanel(doorLeaf);
        }
        public GridBagConstraints getGBC(){
            return makegbc(1,0,1,1,0,0);
        }
    }
    private class Svp4xErrorPanel extends MyPanel implements UpdateStatusInterface{
        private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4;
        
        public Svp4xErrorPanel(){
            super(439);

            allJLabel   = new JLabel[] { 
                jLabel_1, jLabel_2, jLabel_3, jLabel_4,
            };
            allJLabelCol_2   = new JLabel[] { 
                null,null,null,null,
            };
            allMask     = new int[] {
                64,   128,    2,        4,
            };
            allMaskType = new int[] {
                1,   1,       1,        1,
            };
            allNotifyMask = new int[] {
                64,   128,    131072,   262144,
            };
            allNotifyVersion = new double[] {   
                1,     1,     1,        4.7,
            };
            allTexte = new int[] {
                519,   522,  5428,      6591,
            };
            allToolTipText = new int[] {
                -1, -1, -1, -1,
            };
            alleBytes = new int[]{1,1,2,2};
            alleBytesAnzahl = new int[]{1,1,1,1};
            alleLedColor = new int[]{4,4,4,4};
            
            ini();
        }
        
        public GridBagConstraints getGBC(){
            return makegbc(1,1,1,1,0,0);
        }
        
        public void updatePanel(){
            updatePanel(doorLeaf.getStatus());
            updateNotify(doorLeaf);
        }
    }
    
    
    private class EsFiaAlertsPanel extends MyPanel implements UpdateStatusInterface{
        private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7;
        
        public EsFiaAlertsPanel(){
            super(4664);

            allJLabel   = new JLabel[] { 
                jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7,
            };
            allJLabelCol_2 = new JLabel[] {
                null, null, null,   null,   null,   null,   null,    
            };

            allMask     = new int[] {
                16,  32,  2,  1,  64,   4,  128,    
            };
            allMaskType = new int[] {
                1, 1, 1, 1, 2, 1, 1,    
            };
            allNotifyMask = new int[] {
                16,  32,  2,  1,  64,   4,  128,    
            };
            allTexte = new int[] {
                5072,   5091,   4662,   4663,   4725,   4661,   5565,   
            };
            allToolTipText = new int[] {
                -1, -1, -1, -1, -1, -1, -1,    
            };
            alleBytes = new int[]{10,10,10,10,0,10,10};
            alleBytesAnzahl = new int[]{1,1,1,1,1,1,1};
            alleLedColor = new int[]{6,6,6,6,7,6,6};
            super.ini();
            // Adds 160 pixels of height to the size that ini produced. This has to come after ini
            // so getBounds is already set.
            setMinimumSize(new Dimension(getBounds().width, getBounds().height+160));
            setPreferredSize(new Dimension(getBounds().width, getBounds().height+160));
        }
        public GridBagConstraints getGBC(){
            return makegbc(1,1,2,1,0,0);
        }
        public void updatePanel(){
            // Reads the extended status telegram 3, unlike the other panels.
            updatePanel(doorLeaf.getStatusExt(3));
            updateNotify(doorLeaf);
        }
    }

    public int getNotify() {
        return m_Notify;
    }
    
}
