/*
 * Builds the JavaFX drawing of one connector: a small triangle, a white box holding two lines of
 * text, and an optional row of numbered boxes showing reference counts. The constructor does all
 * the building once. It picks the two texts from the second segment of the connector id and
 * positions every shape through the static drawTriangleConnector. It then adds one count box and
 * one label per entry of the connector's reference-count list, each with a context menu and a
 * mouse-press handler that calls MarkReference. Later, applyStyle changes only the triangle's
 * pseudo-classes and color animation while a drag is over the connector.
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
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.util.Duration;

/**
 * All shapes sit in one unmanaged Pane at fixed coordinates relative to the connector origin, so
 * moving any one of them means moving its partners by the same amounts.
 */
public class SVP_S2x_ConnectorSkin extends GConnectorSkin {
	
    /**
     * Added to the triangle together with the connector type, so CSS can style all grey connectors
     * and each type separately.
     */
    private static final String STYLE_CLASS_BASE = "grey-connector";
	/**
	 * Toggled on the triangle by applyStyle during drags; the two string constants below are the
	 * CSS property names handed to AnimatedColor.
	 */
	private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
    private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");
    private static final String ALLOWED = "-animated-color-allowed";
    private static final String FORBIDDEN = "-animated-color-forbidden";
    /**
     * Side length of the triangle and the size reported by getWidth/getHeight; the Y offsets below
     * derive from it, e.g. box top SIZE-6 = 5 and box height SIZE+19 = 30.
     */
    private static final double SIZE = 11;
    
    /**
     * Public because they are also handed to Ref; they start hidden and drawTriangleConnector
     * sizes and shows them only for reference line types.
     */
    public final Rectangle l1 = new Rectangle();
    public final Rectangle l2 = new Rectangle();
    /**
     * Replaced in the constructor by an array with one box per reference-count entry.
     */
    public Rectangle[] recNumberRef = null;
    private final Pane root = new Pane();
	private final Polygon polygon = new Polygon();
	private final Rectangle rectangle = new Rectangle();
	/**
	 * Not final: the constructor swaps in flows that hold the texts for recognized ids, and ids it
	 * does not recognize keep these empty ones.
	 */
	private TextFlow textFlow1 = new TextFlow();
	private TextFlow textFlow2 = new TextFlow();
	private final AnimatedColor animatedColorAllowed;
	private final AnimatedColor animatedColorForbidden;
	/**
	 * Inside the anonymous mouse handler, this is the handler itself, so the skin is reached
	 * through this field to call MarkReference.
	 */
	private SVP_S2x_ConnectorSkin instance;
	/**
	 * Top of every count box; the labels sit one pixel lower.
	 */
	private int posY = 13;
	/**
	 * X of the first count box on right-side connectors; drawTriangleConnector also places l2 at
	 * posX_r-5 = 23 to meet that box.
	 */
	static int posX_r = 28;
	/**
	 * Height of the count boxes and of the vertical line l2.
	 */
	private static int refRecHight = 14;

	
	/**
	 * Overwritten by every call to addContextMenu, so each count label gets the menu built in its
	 * own loop pass.
	 */
	private ContextMenu contextMenu;
	
	/**
	 * The skin registers itself on the connector before building any child shapes.
	 */
	public SVP_S2x_ConnectorSkin(GConnector connector) {
		super(connector);		
		instance = this;
		connector.setSkinInstance(this);
		
		performChecks();
		
		// Unmanaged so the parent's layout neither resizes nor moves the pane; pick-on-bounds off
		// means only clicks on drawn shapes hit, not empty pane area.
		root.setManaged(false);
        root.resize(SIZE, SIZE);
        root.setPickOnBounds(false);
        
        polygon.setManaged(false);
        polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());

        rectangle.setManaged(false);
        textFlow1.setManaged(false);
        textFlow2.setManaged(false);
        l1.setManaged(false);
        l2.setManaged(false);
        l1.setVisible(false);
        l2.setVisible(false);
        Text txt1 = null;
        Text txt2 = null;
        // The id must contain at least one ':'; with none, ID[1] throws
        // ArrayIndexOutOfBoundsException before anything is drawn.
        String[] ID = connector.getId().split(":");
        // Six ids are recognized, and each builds two 10-pt fontawesome Text nodes from ReadIni
        // entries. For any other id, txt1 and txt2 stay null and the flows stay empty.
        switch (ID[1]) {
		case "N222": {
			 txt1 = new Text(ReadIni.getText(8281));
			 txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			 textFlow1 = new TextFlow(txt1);
			 txt2 = new Text(ReadIni.getText(8282));
			 txt2.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			 textFlow2 = new TextFlow(txt2);
			 break;
		}
		case "N223" : {
			 txt1 = new Text(ReadIni.getText(8281));
			 txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			 textFlow1 = new TextFlow(txt1);
			 txt2 = new Text(ReadIni.getText(8283));
			 txt2.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			 textFlow2 = new TextFlow(txt2);
			 break;
		}
		case "N224" : {
			 txt1 = new Text(ReadIni.getText(8281));
			 txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			 textFlow1 = new TextFlow(txt1);
			 txt2 = new Text(ReadIni.getText(8279));
			 txt2.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			 textFlow2 = new TextFlow(txt2);
			 break;
		}
		case "N225" : {
			 txt1 = new Text(ReadIni.getText(8281));
			 txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			 textFlow1 = new TextFlow(txt1);
			 txt2 = new Text(ReadIni.getText(8280));
			 txt2.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			 textFlow2 = new TextFlow(txt2);
			 break;
		}
		case "N133" : {
			 txt1 = new Text(ReadIni.getText(8311));
			 txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			 textFlow1 = new TextFlow(txt1);
			 txt2 = new Text(ReadIni.getText(8312));
			 txt2.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			 textFlow2 = new TextFlow(txt2);
			 break;
		}
		case "N134" : {
			 txt1 = new Text(ReadIni.getText(8313));
			 txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			 textFlow1 = new TextFlow(txt1);
			 txt2 = new Text(ReadIni.getText(8314));
			 txt2.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			 textFlow2 = new TextFlow(txt2);
			 break;
		}
		}

        // Must run after the switch, because the switch replaces textFlow1 and textFlow2; called
        // earlier, it would position the discarded empty flows.
        drawTriangleConnector(connector.getType(), polygon, rectangle, textFlow1, textFlow2, connector.getLineType(), l1, l2, connector.getConnections().size());
        
        // Order of children sets paint order: the white box goes first so the triangle and the
        // text draw on top of it.
        root.getChildren().add(rectangle);
        root.getChildren().add(polygon);
        root.getChildren().add(textFlow1);
        root.getChildren().add(textFlow2);
        root.getChildren().add(l1);
        root.getChildren().add(l2);
        
        // Only when both texts exist does the connector get them, joined by a single space.
        if (txt1 != null & txt2 != null) {
        	connector.setText(txt1.getText() + " " + txt2.getText());
        }
        
        String lineType = connector.getLineType();

      //************* Section to insert Number of References  **************************************************

        int posX_l = -41;

        // One rectangle and one label are built per entry, each one box width further out than the
        // previous; an empty list creates none and no Ref is set.
        ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
        
        Label lblNumberRef[] = null;
        // Both arrays have one slot per count entry; an empty list yields empty arrays and the
        // loop never runs.
        recNumberRef = new Rectangle[CountReference.size()];
        lblNumberRef = new Label[CountReference.size()];
        
        if (recNumberRef != null && lblNumberRef != null) {
        for (int i = 0; i <= CountReference.size()-1; i++) {

        		recNumberRef[i] = new Rectangle();
        		recNumberRef[i].setVisible(true);
        		
        		// The side is chosen by the substring "right" in the type. Boxes step 20 px
        		// outward, e.g. entry 2 sits at X 28+40 = 68 on the right or -41-40 = -81 on the
        		// left.
        		if (connector.getType().contains("right")) {
        			recNumberRef[i].setX(posX_r + i * 20);;  // Correction for right connector  
            	}
            	else {
            		recNumberRef[i].setX(posX_l - i * 20);;  // Correction for left connector  
            	}
        		recNumberRef[i].setY(posY);
        		recNumberRef[i].setWidth(20);
        		recNumberRef[i].setHeight(refRecHight);
        		recNumberRef[i].prefHeight(refRecHight);
        		// Inline style gives a 1-px black border drawn inside the 20x14 box with a white
        		// fill.
        		recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
        		
        		// label showing the reference count
   		 	 	lblNumberRef[i]= new Label();
   		 	 	lblNumberRef[i].setVisible(true);
   		 	 	if (connector.getType().contains("right")) {
   		 	 		// Each label sits 1 px right of and below its box, 18 px wide inside the 20-px
   		 	 		// box and refRecHight-4 = 10 high, e.g. right entry 1 at X 29+20 = 49.
   		 	 		lblNumberRef[i].setLayoutX(posX_r+1 + i * 20);   // Correction for Label without rectangle
            	}
            	else {
            		lblNumberRef[i].setLayoutX(posX_l+1 - i * 20);   //  Correction for Label without rectangle
              	}
   		 	 	lblNumberRef[i].setLayoutY(posY+1);      //  Correction for Label without rectangle
   		 	 	lblNumberRef[i].setPrefWidth(18);     // Correction for Label without rectangle
   		 	 	lblNumberRef[i].setMaxWidth(18);     // Correction for Label without rectangle
   		 	 	lblNumberRef[i].setMinWidth(18);     // Correction for Label without rectangle
   		 	 	lblNumberRef[i].setPrefHeight(refRecHight-4);    // Correction for Rectangle without Label
   		 	 	// Shows the count value for this entry as text.
   		 	 	lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
   		 	 	lblNumberRef[i].setFont(Globals.REF_FONT);
   		 	 	lblNumberRef[i].setAlignment(Pos.CENTER);
        		
   		 	 	// A Ref over l1, l2 and both arrays is built on each pass and passed to the
   		 	 	// connector.
   		 	 	Ref ref = new Ref(l1, l2,recNumberRef,lblNumberRef);
   		 	 	connector.setReferences(ref);
        		
        		// The count row is shown only for the REFERENCE or BOTH line types; any other
        		// value, or null, hides it.
        		if (lineType != null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH))) { 
        			ref.setVisible(true);
        		}
        		else {
        			ref.setVisible(false);	
            	}
        		// A fresh menu with the lines and delete items is built here and attached to this
        		// label only.
        		addContextMenu();   // generates context Menu for the the connectors
        		lblNumberRef[i].setContextMenu(contextMenu);
        		// Added after the triangle and texts so the count boxes paint over them, and each
        		// label after its box so the number shows over the white fill.
        		root.getChildren().add(recNumberRef[i]);
        		root.getChildren().add(lblNumberRef[i]);
 		 	 	
   		 	 	// Pressing a count label calls MarkReference with the event, the id of the owning
   		 	 	// node and this connector.
   		 	 	lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {     // marks the references of this connector

           		  @Override
           		  public void handle(MouseEvent event) {
           			  
           			// The connector's parent must be a GNode; any other parent type throws
           			// ClassCastException when the label is pressed.
           			int NodeID = ((GNode) connector.getParent()).getId();
           			  
           			instance.MarkReference(event,NodeID,connector);
           		     
           		  }
            	});
        	}
        }
        
        // Both animations fade between white and green or red over 500 ms, keyed by the CSS
        // property names above. applyStyle starts them during drags.
        animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
        animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));
	}
	
	/**
	 * Builds a lines and a delete item and adds both to the menu.
	 */
	private void  addContextMenu() {   // generates context Menu for the the connectors
		
		// Replaces any earlier menu held in the field.
		contextMenu = new ContextMenu();

		//Creating different menu items
		MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
		MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));
		//Styling the lines context menu (Style class)

		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		// Opens the line-type choice for this skin's connector, passing the literal "Line".
		mnuLines.setOnAction( new EventHandler<ActionEvent>(){ 
			@Override
			public void handle(ActionEvent event){ 
				Globals.showLineTyp("Line",getConnector());
			} 
		});
		// Styling delete context menu  (style class)
		mnuDel.setStyle("-fx-padding: 0 25 0 5");
		// Hands this skin's connector to Globals.deleteConnection.
		mnuDel.setOnAction( new EventHandler<ActionEvent>(){ 
			@Override
			public void handle(ActionEvent event){ 
				Globals.deleteConnection(getConnector());
			} 
		});
		
		contextMenu.getItems().addAll(mnuLines, mnuDel);
	}
		
	
	/**
	 * The whole drawing, count boxes included, hangs under this one pane.
	 */
	@Override
	public Node getRoot() {
		return root;
	}
	
	/**
	 * Reports only the triangle size, SIZE = 11, even though the box and count row reach well
	 * beyond it.
	 */
	@Override
	public double getWidth() {
		return SIZE;
	}

	@Override
	public double getHeight() {
		return SIZE;
	}

	@Override
	public void applyStyle(GConnectorStyle style) {
		switch(style) {
	        // Stops any running color animation and clears both pseudo-classes, returning the
	        // triangle to its base CSS look.
	        case DEFAULT:
	        	ColorAnimationUtils.removeAnimation(polygon);
	            polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, false);
	            polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, false);
	            break;

	        // Sets exactly one of the two pseudo-classes, so CSS never sees allowed and forbidden
	        // at once.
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

	        // Any other style value leaves the triangle unchanged.
	        default:
	            break;
		}
	}

	/**
	 * Static and driven only by its arguments, so it can lay out shapes that are not part of this
	 * skin. Only three type strings are handled; any other type leaves every passed shape
	 * untouched. Null checks let callers pass null for shapes they do not need, but l1 and l2 are
	 * touched only when both are given.
	 */
	public static void drawTriangleConnector(String type, Polygon polygon, Rectangle rectangle, TextFlow textFlow1, TextFlow textFlow2, String LineType, Rectangle l1, Rectangle l2, int ConnectionsCount) {
		int conPosRight = -2;      //  Correction for right port
		int conPosLeft = -2;      //  Correction for left port
		
		switch(type) {
		
	    // Triangle on the left, box extending right from X 3 to 103. Triangle top SIZE+4 = 15 puts
	    // its middle at 20.5, near the box middle at 5+30/2 = 20.
	    case("SVP-S2X-left-output-grey"):
	    	drawHorizontal(false,false,polygon);
	        polygon.setLayoutX(conPosLeft);
	        polygon.setLayoutY(SIZE+4);
	        if (rectangle != null)
	        {
	        rectangle.setX(3);
	        rectangle.setY(SIZE-6);
	        rectangle.setWidth(100);
	        rectangle.setHeight(SIZE+19);
	        rectangle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
	        }
	        if (textFlow1 != null)
	        {
	        textFlow1.setLayoutX(10);
	        textFlow1.setLayoutY(SIZE-4);
	        textFlow1.setPrefWidth(100);
	        }
	        if (textFlow2 != null)
	        {
	        textFlow2.setLayoutX(10);
	        textFlow2.setLayoutY(SIZE+8);
	        textFlow2.setPrefWidth(100);
	        }
	        // l1 becomes a 16x1 horizontal line from X -17 to -1 at Y 20, and l2 a 1x14 vertical
	        // line at X -17 from Y 13 to 27, linking the triangle to the left count row that
	        // starts at -41.
	        if (l1 != null & l2 != null)
	        {
		        // Here the geometry is set only when the line type equals the literal text
		        // "Reference" or "Both".
		        if (LineType != null && (LineType.equals("Reference") || LineType.equals("Both"))) { 
		            
		        	l1.setVisible(true);
		        	l1.setX(-17);
		        	l1.setY(SIZE+9);
		        	l1.setWidth(16);
		        	l1.setHeight(1);
		        	l1.prefHeight(1);
		        	l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
		        	l2.setVisible(true);
		        	l2.setX(-17);;
		        	l2.setY(SIZE+2);
		        	l2.setWidth(1);
		        	l2.setHeight(refRecHight);
		        	l2.prefHeight(refRecHight);
		        	l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
		        }
		        
		        // This check against the Globals constants only switches visibility and sets no
		        // geometry.
		        if (LineType != null && (LineType.equals(Globals.REFERENCE) || LineType.equals(Globals.BOTH))) { 
	            	l1.setVisible(true);
		        	l2.setVisible(true);
	            }
	        }
	        break;
	        
	    // Mirror of the left case: the box spans X -97 to 3, the texts start at -92, and the
	    // triangle points right.
	    case("SVP-S2X-right-output-grey"):
	    	drawHorizontal(true,false,polygon);
	        polygon.setLayoutX(conPosRight);
	        polygon.setLayoutY(SIZE+4);
	        if (rectangle != null)
	        {
	        rectangle.setX(-97);
	        rectangle.setY(SIZE-6);
	        rectangle.setWidth(100);
	        rectangle.setHeight(SIZE+19);
	        rectangle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
	        }
	        if (textFlow1 != null)
	        {
	        textFlow1.setLayoutX(-92);
	        textFlow1.setLayoutY(SIZE-4);
	        textFlow1.setPrefWidth(100);
	        }
	        if (textFlow2 != null)
	        {
	        textFlow2.setLayoutX(-92);
	        textFlow2.setLayoutY(SIZE+8);
	        textFlow2.setPrefWidth(100);
	        }
	        if (l1 != null & l2 != null)
	        {
	        	if (LineType != null && (LineType.equals("Reference") || LineType.equals("Both"))) { 
	            
	        	l1.setVisible(true);
	        	// l1 runs from X 8 to 24 and l2 stands at posX_r-5 = 23, just left of the first
	        	// right count box at 28.
	        	l1.setX(8);
	        	l1.setY(SIZE+9);
	        	l1.setWidth(16);
	        	l1.setHeight(1);
	        	l1.prefHeight(1);
	        	l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
	        	l2.setVisible(true);
	        	l2.setX(posX_r-5);
	        	l2.setY(SIZE+2);
	        	l2.setWidth(1);
	        	l2.setHeight(refRecHight);
	        	l2.prefHeight(refRecHight);
	        	l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
	        	}
	        
	            if (LineType != null && (LineType.equals(Globals.REFERENCE) || LineType.equals(Globals.BOTH))) { 
	            	l1.setVisible(true);
		        	l2.setVisible(true);
	            }
	        }
	        break;
	        
	    // Same layout as the right output; only the triangle differs, with its tip at the left,
	    // pointing into the box.
	    case("SVP-S2X-right-input-grey"):
	    	
	    	drawHorizontal(true,true,polygon);
	        polygon.setLayoutX(conPosRight);
	        polygon.setLayoutY(SIZE+4);
	        if (rectangle != null)
	        {
	        rectangle.setX(-97);
	        rectangle.setY(SIZE-6);
	        rectangle.setWidth(100);
	        rectangle.setHeight(SIZE+19);
	        rectangle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
	        }
	        if (textFlow1 != null)
	        {
	        textFlow1.setLayoutX(-92);
	        textFlow1.setLayoutY(SIZE-4);
	        textFlow1.setPrefWidth(100);
	        }
	        if (textFlow2 != null)
	        {
	        textFlow2.setLayoutX(-92);
	        textFlow2.setLayoutY(SIZE+8);
	        textFlow2.setPrefWidth(100);
	        }
	        if (l1 != null & l2 != null)
	        {
	        	if (LineType != null && (LineType.equals("Reference") || LineType.equals("Both"))) { 
	            
	        	l1.setVisible(true);
	        	l1.setX(8);
	        	l1.setY(SIZE+9);
	        	l1.setWidth(16);
	        	l1.setHeight(1);
	        	l1.prefHeight(1);
	        	l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
	        	l2.setVisible(true);
	        	l2.setX(posX_r-5);
	        	l2.setY(SIZE+2);
	        	l2.setWidth(1);
	        	l2.setHeight(refRecHight);
	        	l2.prefHeight(refRecHight);
	        	l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
	        	}
	        
	            if (LineType != null && (LineType.equals(Globals.REFERENCE) || LineType.equals(Globals.BOTH))) { 
	            	l1.setVisible(true);
		        	l2.setVisible(true);
	            }
	        }
	        break;
	    }
	}
	
	/**
	 * Appends three points without clearing the list, so a second call on the same polygon adds
	 * three more. The right-input and left-output cases give the same triangle with its tip at
	 * x=0. Right-output and left-input give the mirror image, tip at x=SIZE.
	 */
	private static void drawHorizontal(boolean pointingRight, boolean input, Polygon polygon) {
		
		if (pointingRight && input) {
        polygon.getPoints().addAll(new Double[]{
        		0.0, SIZE / 2,
                SIZE, 0.0,
                SIZE, SIZE
       });
        } else if (pointingRight && !input) {
        	polygon.getPoints().addAll(new Double[]{
            		0.0, 0.0,
            		SIZE, SIZE / 2,
            		0.0, SIZE
           });
		} else if (!pointingRight && input) {
        	polygon.getPoints().addAll(new Double[]{
            		0.0, 0.0,
            		0.0, SIZE,
            		SIZE, SIZE / 2
           });
		} else if (!pointingRight && !input) {
			polygon.getPoints().addAll(new Double[]{
            		0.0, SIZE / 2,
            		SIZE, 0.0,
            		SIZE, SIZE
            		});
		}
	}
	
	/**
	 * Both branches append the same four corners of a SIZE square, so pointingRight has no effect
	 * on the shape.
	 */
	private static void drawHorizontal(boolean pointingRight, Polygon polygon) {
		if (pointingRight) {
        polygon.getPoints().addAll(new Double[]{
        		0.0, 0.0,
                SIZE, 0.0,
                SIZE, SIZE,
                0.0, SIZE
       });
        } else {
        	polygon.getPoints().addAll(new Double[]{
            		0.0, 0.0,
            		SIZE, 0.0,
            		SIZE, SIZE,
            		0.0, SIZE
           });
		}
	}

	/**
	 * An unrecognized connector type only prints a fixed message to standard output, and
	 * construction goes on.
	 */
	private void performChecks() {
		if (! DefaultConnectorTypes.isValid(getConnector().getType())) {
            System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
        }
	}
	
}
