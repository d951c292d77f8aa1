/*
 * Builds the JavaFX drawing for one gate connector. It draws a 30×10 bar, a horizontal stub line,
 * an optional negation circle, a state LED, a default-value label and a vertical column of
 * numbered reference boxes. The constructor does the work in a fixed order: it looks up the owning
 * GNode, hides the secondary shapes and adds them to an unmanaged root pane. drawTriangleConnector
 * then places the bar and lines from the exact connector type string, and one box with a label is
 * built per entry of getCountReferenceConnections. applyStyle later switches drag-over
 * highlighting, and each reference label's context menu hands the connector to Globals.
 */
package GUI.elements;

import GUI.Globals;
import GUI.Ref;
import GUI.elements.components.GConnector;
import GUI.elements.components.GConnectorSkin;
import GUI.elements.components.GConnectorStyle;
import GUI.elements.components.GNode;
import GUI.elements.components.core.AnimatedColor;
import GUI.elements.components.core.ColorAnimationUtils;
import GUI.elements.components.core.DefaultConnectorTypes;

import com.dalrato.tmssoft.tool.ReadIni;

import java.util.ArrayList;

import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.util.Duration;

/**
 * Responsible for the graphical representation of a connector. A connector is
 * drawn as a polygon.
 */
public class Gatter_ConnectorSkin extends GConnectorSkin {
    /**
     * Rebuilt on each pass of the reference loop in the constructor; each label keeps the menu
     * created in its own pass.
     */
    private ContextMenu contextMenu;
    /**
     * Thin black outline with white fill, shared by the reference boxes, the stub lines and the
     * negation circle.
     */
    private static final String LINE_STYLE = "-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white";

    /**
     * LED fill styles: a thin red stroke with a red, light green or gray fill.
     */
    private static final String LED_RED = "-fx-stroke: red; -fx-stroke-type: inside; -fx-stroke-width: 0.3; -fx-fill: red";
    private static final String LED_GREEN = "-fx-stroke: red; -fx-stroke-type: inside; -fx-stroke-width: 0.3; -fx-fill: lightGreen";
    private static final String LED_GRAY = "-fx-stroke: red; -fx-stroke-type: inside; -fx-stroke-width: 0.3; -fx-fill: gray";

    private static final String STYLE_CLASS_BASE = "white-connector";

    /**
     * Pseudo-classes toggled in applyStyle so CSS can style the polygon during drag-over.
     */
    private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");

    private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");

    /**
     * Property names handed to AnimatedColor for the allowed and forbidden drag-over colours.
     */
    private static final String ALLOWED = "-animated-color-allowed";

    private static final String FORBIDDEN = "-animated-color-forbidden";

    /**
     * Reported width and height and the root's size; the polygon reaches 30 px along x, so it
     * draws outside these bounds.
     */
    private static final double SIZE = 10;

    // contains all elements of the connector
    private final Pane root = new Pane();

    private final Polygon polygon = new Polygon();
    /**
     * l1 is never added to root; it is only hidden and handed to Ref.
     */
    private final Rectangle l1 = new Rectangle();   //no line for Gatterlinks, only right for reference lines
    private final Rectangle l2 = new Rectangle();   //left and right Line Gatterlinks,Gatterrechts
    private final Rectangle l3 = new Rectangle();   //right Line from Gatterlinks,Gatterrechts
    private final Circle negation = new Circle();   // Negation for outinverted 
    /**
     * One rectangle per entry of the connector's reference count list, allocated in the
     * constructor.
     */
    private Rectangle[] recNumberRef = null;      //array of Rectagnle for number of Reference

    private final AnimatedColor animatedColorAllowed;

    private final AnimatedColor animatedColorForbidden;

    /**
     * Same object as this skin, used from the anonymous label handler.
     */
    private Gatter_ConnectorSkin instance;

    /**
     * Exact type strings matched in both drawTriangleConnector switches.
     */
    public static final String INPUT_TYPE = "ANDGatter-left-input-grey";
    
    public static final String OUTPUT_TYPE = "ANDGatter-right-output-grey";

    private final int cirkleRadius = 3;

    /**
     * Inset in pixels between a reference box and its label; the label is 2*lOffset smaller than
     * the box.
     */
    int lOffset = 1;        //text offset
    private final int refRecHight = 12;
    private final int refRecWidth = 20;
    /**
     * Vertical gap between stacked reference boxes, and horizontal gap between the right stub and
     * the boxes.
     */
    private final int refSpace = 5;

    /**
     * Length of stub line l3; the reference boxes are also shifted out by this amount.
     */
    int l3_Width = 20;
    int l3_Xpos = 0;

    /**
     * Read once in the constructor; getLeftLine uses nodeWidth to place the left stub.
     */
    private double nodeWidth;
    private double nodeHigh;
    private Circle onOffLed = new Circle();
    private Label defValue = new Label();
    private GNode gnode;

    /**
     * Used by getRightLine and getLeftLine; the constructor's local xOffset of 3 shadows it only
     * for placing the reference boxes.
     */
    int xOffset = 1;
    int yOffset = 0;

    //******************************************************************************************************
    public Gatter_ConnectorSkin(GConnector connector) {
        super(connector);
        instance = this;
        // The owning GNode must be found here, because its width, custom flags and component name
        // are all read during construction.
        gnode = Globals.getMyNode(connector);
        nodeWidth = gnode.getWidth();
        nodeHigh = gnode.getHeight();
        // offset of the reference boxes; shadows the field inside this constructor
        int xOffset = 3;
        
        connector.setSkinInstance(this);
        
        performChecks();
        // Unmanaged, so the parent layout does not resize or move it; every position comes from
        // the explicit coordinates set below.
        root.setManaged(false);
        root.resize(SIZE, SIZE);
        // Clicks on empty parts of the root pass through; only the drawn shapes are picked.
        root.setPickOnBounds(false);

        polygon.setFill(Color.gray(0.8));
        polygon.setManaged(false);
        // The connector type is also added as a style class, so CSS can target each type.
        polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());

        l1.setManaged(false);                     //keine Referenzling
        l1.setVisible(false);

        l2.setManaged(false);                     //Verbindungslinie Gatterlinks, Gatterrechts
        l2.setVisible(false);
        l3.setVisible(false);

        l3.setManaged(false);                     //Waagerechte Linie durch Gatterlinks, durchs Gatterrechts
        
        negation.setManaged(false);
        negation.setVisible(false);

        createOnOffLed();
        onOffLed.setVisible(Globals.valueVisible);
        createDefValue();
        // The default value label is shown only while unconnected; applyStyle with DEFAULT
        // re-evaluates this.
        defValue.setVisible(!connector.isConnected());
        
        // Insertion order is paint order: l2 and l3 are drawn first, so the polygon, negation, LED
        // and default value lie on top of them.
        root.getChildren().add(l2);
        root.getChildren().add(l3);
        root.getChildren().add(polygon);
        root.getChildren().add(negation);
        root.getChildren().add(onOffLed);
        root.getChildren().add(defValue);

        //ein connector kann mit vielen Linien verbunden werden!!!!!
        String nName = gnode.getComponentName();
        connector.setText(nName);
//****************************************************************************************************************************
        drawTriangleConnector(connector);
//****************************************************************************************************************************   
        //reference line
        String lineType = connector.getLineType();
        // After drawTriangleConnector has placed the bar and lines, each integer in this list
        // becomes one box showing that number; an empty list creates no boxes, no Ref and no
        // context menu.
        ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
        Label[] lblNumberRef = null;        //array of Label
        // Both arrays are sized to the list, so index i matches entry i.
        recNumberRef = new Rectangle[CountReference.size()];
        lblNumberRef = new Label[CountReference.size()];
 
        if (recNumberRef != null && lblNumberRef != null) {
            
             // Top of the current box; it grows by 17 (12 + 5) per entry, giving 0, 17, 34 and so
             // on.
             int y = 0;
            
            for (int i = 0; i < CountReference.size(); i++) {
                
                recNumberRef[i] = new Rectangle();
                lblNumberRef[i] = new Label();
         
                recNumberRef[i].setVisible(true);
         
                // Right-side types put the box at 20+5+3 = 28 and the label at 29; left-side types
                // put the box at -(20+20+1) = -41 and the label at -40, beyond the stub.
                if(connector.getType().contains("right")) {
                    recNumberRef[i].setX(l3_Width+refSpace + xOffset);         //right : positiv in x-Richtung
                    lblNumberRef[i].setLayoutX(l3_Width+refSpace + xOffset + lOffset);
                }
                else
                {
                    recNumberRef[i].setX(-(refRecWidth + l3_Width + lOffset));   //left : negativ in x-Richtung
                    lblNumberRef[i].setLayoutX(-(refRecWidth + l3_Width));
                }
                
                recNumberRef[i].setY(y);
                recNumberRef[i].setWidth(refRecWidth);
                recNumberRef[i].setHeight(refRecHight);
                recNumberRef[i].setStyle(LINE_STYLE);
              
                lblNumberRef[i].setVisible(true);
                lblNumberRef[i].setLayoutY(y + lOffset);            //text offset
                
                // The label is 20-2 = 18 wide and 10 high, so its text stays inside the box
                // border.
                int labelWidth = refRecWidth-lOffset*2;
                
                lblNumberRef[i].setPrefWidth(labelWidth);
                lblNumberRef[i].setMaxWidth(labelWidth);
                lblNumberRef[i].setMinWidth(labelWidth);
                lblNumberRef[i].setPrefHeight(refRecHight-lOffset*2);
                lblNumberRef[i].setMaxHeight(refRecHight-lOffset*2);
                lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
                lblNumberRef[i].setFont(Font.font("fontawesome",FontWeight.NORMAL,8));
                lblNumberRef[i].setAlignment(Pos.CENTER);
                              
                root.getChildren().add(recNumberRef[i]);
                root.getChildren().add(lblNumberRef[i]);
        
                //setReferences
                Ref ref = new Ref(l1, l2, recNumberRef, lblNumberRef);          //no Line for left because it is fixed
                // Each pass wraps l1, l2 and both arrays in a new Ref and replaces the previous
                // one on the connector; the arrays are shared, so the Ref left after the loop
                // covers every box.
                connector.setReferences(ref);

                // The Ref is shown only for the REFERENCE or BOTH line types; any other value or
                // null hides it.
                if (lineType != null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH))) {
                    ref.setVisible(true);
                } else {
                    ref.setVisible(false);
                }
                
                addContextMenu();
   
                lblNumberRef[i].setContextMenu(contextMenu);
                
                // Pressing a reference label passes the id of the connector's parent GNode to
                // MarkReference; the cast requires the parent to be a GNode.
                lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() 
                {
                     @Override
                     public void handle(MouseEvent event) {
                        int NodeID = ((GNode)connector.getParent()).getId();
                        instance.MarkReference(event,NodeID, connector);      //GNode übergben
                      }
                });
                
                // Moves the next box down by the box height plus the gap.
                y=y+refRecHight+refSpace ;   
            }
        }   
        
        // Both colours fade from white to their target in 500 ms; applyStyle starts them on the
        // polygon.
        animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
        animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));
        
        polygon.setOnMousePressed(new EventHandler<MouseEvent>() 
            {
                 @Override
                 public void handle(MouseEvent event) {
                  }
            });
    }
            
    /**
     * The LED has radius 3 at (-2,0); right-side types move it to x=8 in drawTriangleConnector.
     */
    private void createOnOffLed(){
        onOffLed.setCenterX(-2);
        onOffLed.setCenterY(0);
        onOffLed.setRadius(3);
        onOffLed.setStyle(LED_GREEN);
    }

    /**
     * Starts as "1"; drawTriangleConnector overwrites it with "0", "1" or empty, based on the
     * node's custom flags.
     */
    private void createDefValue(){
        defValue.setFont(Font.font("fontawesome",FontWeight.NORMAL,8));
        defValue.setText("1");
        defValue.setLayoutX(-14);
        defValue.setLayoutY(-5);   
        defValue.setVisible(true);
    }
    
    //contextmenu
    private void addContextMenu() {
        
        // Item texts come from ReadIni ids. One item passes this skin's connector to
        // Globals.showLineTyp with "Line"; the other passes it to Globals.deleteConnection.
        contextMenu = new ContextMenu();
        
            MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
            MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));

            mnuLines.setStyle("-fx-padding: 0 25 0 5");
            mnuLines.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    Globals.showLineTyp("Line", getConnector());
                }
            });

            mnuDel.setStyle("-fx-padding: 0 25 0 5");
            mnuDel.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    Globals.deleteConnection(getConnector());
                }
            });

            contextMenu.getItems().addAll(mnuLines, mnuDel);
       
    }

    @Override
    public Node getRoot() {
        // The root holds every shape of this connector, including the reference boxes.
        return root;
    }

    @Override
    public double getWidth() {
        // Always 10, whatever the drawn shapes measure.
        return SIZE;
    }

    @Override
    public double getHeight() {
        return SIZE;
    }

    @Override
    public void applyStyle(GConnectorStyle style) {
        // DEFAULT stops the animation, clears both pseudo-classes and re-checks defValue, so the
        // label reappears after a disconnect; each drag state turns on exactly one pseudo-class
        // and runs the matching colour, leaving defValue alone.
        switch (style) {
            case DEFAULT:
                ColorAnimationUtils.removeAnimation(polygon);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, false);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, false);
                defValue.setVisible(!getConnector().isConnected());
                break;
            case DRAG_OVER_ALLOWED:
                ColorAnimationUtils.animateColor(polygon, animatedColorAllowed);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, false);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, true);
                break;
            case DRAG_OVER_FORBIDDEN:
                ColorAnimationUtils.animateColor(polygon, animatedColorForbidden);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, true);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, false);
                break;
            default:
                break;
        }
    }

    /**
     * Places the polygon at x=4 for left types, against 15 in the connector overload; the lines go
     * through getLeftLine and getRightLine, which use this skin's own l1, l2, l3 and negation
     * rather than the shapes passed in.
     */
    public void drawTriangleConnector(String type, Polygon polygon, String LineType, Rectangle l1, Rectangle l2, Rectangle l3, Circle circle, int ConnectionsCount, boolean InvertOut) {
        boolean isRightConnector = true;

        switch (type) {
            case "ANDGatter-left-output-grey":
                polygon.setLayoutX(4);
                isRightConnector = false;
                drawHorizontal(isRightConnector, polygon);
                getLeftLine(ConnectionsCount,LineType,InvertOut);
                break;

            case "ANDGatter-right-input-grey":
                polygon.setLayoutX(-SIZE+2);
                isRightConnector = true;
                drawHorizontal(isRightConnector, polygon);
                getRightLine(ConnectionsCount,LineType,InvertOut);
                break;
                
            case OUTPUT_TYPE:
                polygon.setLayoutX(-SIZE+2);
                isRightConnector = true;
                drawHorizontal(isRightConnector, polygon);
                getRightLine(ConnectionsCount,LineType,InvertOut);
                break;

            case INPUT_TYPE:
                isRightConnector = false;
                drawHorizontal(isRightConnector, polygon);         
                polygon.setLayoutX(4);
                getLeftLine(ConnectionsCount,LineType,InvertOut);   
                break;

            default:
                break;
        }
    }

    /**
     * Reads type, line type, connection count and invert flag from the connector and applies them
     * to this skin's shapes. drawHorizontal appends points, so each call adds another set; an
     * unknown type leaves the polygon without points and the lines hidden.
     */
    public void drawTriangleConnector(GConnector connector) {
        
        String type = connector.getType();
        String lineType = connector.getLineType();
        int connectionsCount = connector.getConnections().size();
        boolean invertOut = connector.getInvertOut();
        
        // Custom flag 0 shows "0", 1 shows "1", and -1 clears the text.
        int custom = getCustom_0_1(connector);

        if(custom == 0) defValue.setText("0");
        else if(custom == 1) defValue.setText("1");
        else defValue.setText("");
        
        // Right-side types move the LED from x=-2 to x=8.
        double LED_X_RIGHT = 8;
        boolean isRightConnector = true;

        String key = type;
        switch (key) {

            // The two output-like types hide defValue; the input types keep it.
            case "ANDGatter-left-output-grey":
                polygon.setLayoutX(15);           //Links Raus
                isRightConnector = false;
                drawHorizontal(isRightConnector, polygon);
                getLeftLine(connectionsCount,lineType,invertOut);
                defValue.setVisible(false);
                break;

            case "ANDGatter-right-input-grey":
                // -SIZE+2 = -8, so the right bar starts 8 px left of the origin.
                polygon.setLayoutX(-SIZE+2);           //Rechts Raus
                isRightConnector = true;
                drawHorizontal(isRightConnector, polygon);
                getRightLine(connectionsCount,lineType,invertOut);
                onOffLed.setCenterX(LED_X_RIGHT);
                break;
                
            case OUTPUT_TYPE:
                polygon.setLayoutX(-SIZE+2);           //Rechts Raus
                isRightConnector = true;
                drawHorizontal(isRightConnector, polygon);
                getRightLine(connectionsCount,lineType,invertOut);
                onOffLed.setCenterX(LED_X_RIGHT);
                defValue.setVisible(false);
                break;
            
            case INPUT_TYPE:
                isRightConnector = false;
                polygon.setLayoutX(15);           //Links Raus
                drawHorizontal(isRightConnector, polygon);
                getLeftLine(connectionsCount,lineType,invertOut);
                break;
                
            default:
                break;
        }
    }

    /**
     * Keys come from the connector's index in its node: index 2 checks "E2_0" and then "E2_1". A
     * true "_0" gives 0 and wins even if "_1" is also true; only a true "_1" gives 1; neither
     * gives -1.
     */
    private int getCustom_0_1(GConnector connector){
        int ret = -1;
        int index = gnode.getConnectorIndex(connector);
        String key = "E"+index+"_0";
        ret = gnode.getCustoms(key).equals("true") ? 0 : -1;
        if(ret < 0){
            key = "E"+index+"_1";
            ret = gnode.getCustoms(key).equals("true") ? 1 : -1;
        }
        return ret;
    }
    
    //an welchem Gatterteil
    //wie viele verbindungen
    //ist es eine Referenzierte verbindung
    private void getRightLine(int connectionsCount, String lineType, boolean InvertOut)
    {
        
        //connect
        if (l3 != null)
        {
            // Right stub: x = field xOffset + 2 = 3, y = 12-7 = 5, 20 wide and 1 high, so it ends
            // at x=23.
            l3.setVisible(true);
      
            l3.setVisible(true);
            l3.setX(xOffset+2);
            l3.setY(refRecHight-7);
            l3.setWidth(l3_Width);
            l3.setHeight(1);
            l3.prefHeight(1.0);
            l3.setStyle(LINE_STYLE);
        }
        
        
        //invertiert
        if (InvertOut && negation != null)
        {
            // Negation circle of radius 3 centred at (5,6), near the stub's start; it is shown
            // only when InvertOut is set and is never hidden here.
            negation.setCenterX(5);
            negation.setCenterY(6);
            negation.setRadius(3);
         
            negation.setVisible(true);
            negation.setStyle(LINE_STYLE);
        }
        
        //y Position anpassen

        if (l1 != null & l2 != null && connectionsCount >= 1)
        {
            // With at least one connection, both lines are hidden first and l2 is shown again only
            // for "Reference" or "Both"; with no connections, l2 keeps its earlier visibility.
            l1.setVisible(false);
            l2.setVisible(false);

            //Ref
            if (lineType != null && (lineType.equals("Reference") || lineType.equals("Both")))
            {
                l2.setVisible(true);
                // Vertical l2 at x = 20+1+2 = 23, the stub's right end, spanning the 12 px box
                // height from y=0.
                l2.setX(l3_Width+xOffset + 2);
                l2.setY(yOffset);
                l2.setWidth(1);
                l2.setHeight(refRecHight);
                l2.setStyle(LINE_STYLE);
            }
        }
        
    }

    /**
     * The left stub starts at -x, where x = (int)(nodeWidth - xOffset)/2; the cast applies before
     * the integer division, so nodeWidth 60 gives 59/2 = 29 and a stub from -29 to -9.
     */
    private void getLeftLine(int connectionsCount, String lineType, boolean InvertOut)
    {
        
        int x = (int) (nodeWidth-xOffset)/2;
        
        //l3:Durch das Gatter links
        if (l3 != null)
        {
            l3.setVisible(true);
            l3.setX(-x);
            l3.setY(5);   //Mitte
            l3.setWidth(l3_Width);
            l3.setHeight(1);
            l3.prefHeight(1);
            l3.setStyle(LINE_STYLE);
        }
        
        //invertiert
        if (InvertOut && negation != null)
        {
            // The left negation circle sits at (0,5), on the stub's height.
            negation.setCenterX(0);
            negation.setCenterY(5);
            negation.setRadius(3);
            negation.setVisible(true);
            negation.setStyle(LINE_STYLE);
        }
        

        // No connections hides both lines, and so does any line type other than "Reference" or
        // "Both"; a null line type leaves both unchanged.
        if (l1 != null & l2 != null)
        {
            //Ref
            if (connectionsCount < 1)
            {
                
                l1.setVisible(false);
                l2.setVisible(false);
            }
            else {
                if (lineType != null)
                {
                    if (lineType.equals("Reference") || lineType.equals("Both")){
       
                        l2.setVisible(true);
                        // Vertical l2 at the stub's left end -x, 12 high from y=0, since yOffset
                        // is 0.
                        l2.setX(-x);
                        l2.setY(-yOffset);
                        l2.setWidth(1);
                        l2.setHeight(refRecHight);     //Höhe der Referenzbos
                        l2.setStyle(LINE_STYLE);

                    } else {

                        l1.setVisible(false);
                        l2.setVisible(false);
                    }
                }
            }
        }
    }

    /**
     * Appends four corners, giving a 30×10 rectangle that extends right from the origin or,
     * mirrored, to the left; a second call on the same polygon adds a second set of points.
     */
    private static void drawHorizontal(boolean pointingRight, Polygon polygon) {
        if(pointingRight){
            polygon.getPoints().addAll(0.0,0.0,30.0,0.0,30.0, 10.0,0.0,10.0);
        }else{
            polygon.getPoints().addAll(0.0,0.0,-30.0,0.0,-30.0, 10.0,0.0,10.0);
        }
    }

    private void performChecks() {
        // An invalid type only prints a message to stdout; construction continues and both type
        // switches fall to default.
        if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
            System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
        }
    }
    
    /**
     * The direction comes from a "right" substring rather than exact type matching; points are
     * appended to the given polygon, and that same instance is returned.
     */
    public static Polygon getTail(GConnector connector, Polygon polygon) {
        String type = connector.getType();

        boolean isRightConnector = type.contains("right");
        
        drawHorizontal(isRightConnector, polygon);
        
        return polygon;

    }
}
