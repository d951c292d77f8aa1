/*
 * Builds the JavaFX visuals for one connector of this component: an 11-unit square marker, a white
 * label box with one or two lines of text chosen by the connector id, optional reference marker
 * lines, and one numbered box per reference connection. The constructor reads the connector's id,
 * type, line type and connections, fills the fields, and passes them to the static
 * drawTriangleConnector to be placed. It then stacks everything in one unmanaged Pane, which
 * getRoot returns. Later, applyStyle recolours only the square while a connection is dragged over
 * it.
 */
package GUI.elements;

import GUI.Globals;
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

public class SVP_2xxx_FDCW_ConnectorSkin extends GConnectorSkin {
	private static final String STYLE_CLASS_BASE = "grey-connector";

	/**
	 * Pseudo-classes switched by applyStyle; at most one of the two is on at a time, and both are
	 * off in the default style.
	 */
	private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
	private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");

	/**
	 * Names handed to the two AnimatedColor objects built at the end of the constructor.
	 */
	private static final String ALLOWED = "-animated-color-allowed";
	private static final String FORBIDDEN = "-animated-color-forbidden";
	
	/**
	 * Reference marker lines, hidden until drawTriangleConnector finds that the connector has
	 * connections and a Reference or Both line type.
	 */
	public final Rectangle l1=new Rectangle();
    public final Rectangle l2=new Rectangle();
    /**
     * Stays null unless the constructor creates reference boxes; it then holds one box per entry
     * of the reference count list.
     */
    public Rectangle[] recNumberRef=null;

	// Size of the connector before styles are applied.
	private static final double SIZE = 11;

	// Simple Shape container for applying a Background.
	private final Pane root = new Pane();
	// The visible square which is styled via CSS.
	private final Polygon polygon = new Polygon();
	
	/**
	 * White label box behind the text flows; it is added to root before the polygon, so the square
	 * is drawn over its right edge.
	 */
	private final Rectangle rectangle=new Rectangle();
	
	/**
	 * For the ids the constructor knows, these are replaced by a new TextFlow holding the label
	 * text; for other ids they stay empty but are still added to root.
	 */
	private TextFlow textFlow1 = new TextFlow();
	private TextFlow textFlow2 = new TextFlow();

	private final AnimatedColor animatedColorAllowed;
	private final AnimatedColor animatedColorForbidden;
	
	/**
	 * Outer skin, reached from inside the label mouse handler.
	 */
	private SVP_2xxx_FDCW_ConnectorSkin instance=this;

	/**
	 * Rebuilt by each addContextMenu call, so each reference label is given its own menu.
	 */
	private ContextMenu contextMenu;

	public SVP_2xxx_FDCW_ConnectorSkin(final GConnector connector) {
		super(connector);
		
		// Registered on the connector before anything else, so the connector can reach this skin.
		connector.setSkinInstance(this);
		performChecks();

		// Unmanaged nodes are not moved by parent layout, so every child position is set by hand
		// below and in drawTriangleConnector. With pick-on-bounds off, only the drawn children
		// take mouse events, not the empty area of the pane.
		root.setManaged(false);
		root.resize(SIZE, SIZE);
		root.setPickOnBounds(false);

		polygon.setManaged(false);
		// The connector type is also a style class, so CSS can style each connector type
		// separately.
		polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
		
		rectangle.setManaged(false);
		
		textFlow1.setManaged(false);
		textFlow2.setManaged(false);
		
		l1.setManaged(false);
		l2.setManaged(false);
		l1.setVisible(false);
		l2.setVisible(false);
		
		//Create TextInfo
		Text txt1 = null;
		Text txt2 = null;
		// The id has the form "<node id>:<suffix>"; for example "17:N133" gives ID[1] = "N133". An
		// id without a colon has no ID[1] and throws here.
		String[] ID = connector.getId().split(":");
		
		//--------------------------------------------------------------------------------------
		//Label texts depend on the connector id
		//--------------------------------------------------------------------------------------
		switch (ID[1]) {
			// N387 and N388 get one line of text, while N133 and N134 get two lines, shown one
			// under the other. Any other suffix leaves both text flows empty.
			case "N387":
				txt1 = new Text(ReadIni.getText(8404));
				txt1.setFont(Font.font("fontawesome",FontWeight.NORMAL,10));
				textFlow1= new TextFlow(txt1);
			break;
			case "N388":
				txt1 = new Text(ReadIni.getText(8405));
				txt1.setFont(Font.font("fontawesome",FontWeight.NORMAL,10));
				textFlow1= new TextFlow(txt1);
			break;
			case "N133":
				txt1 = new Text(ReadIni.getText(8311));
				txt1.setFont(Font.font("fontawesome",FontWeight.NORMAL,10));
				textFlow1= new TextFlow(txt1);
		        txt2 = new Text(ReadIni.getText(8312));
		        txt2.setFont(Font.font("fontawesome",FontWeight.NORMAL,10));
		        textFlow2= new TextFlow(txt2);
			break;
			case "N134":
				txt1 = new Text(ReadIni.getText(8313));
				txt1.setFont(Font.font("fontawesome",FontWeight.NORMAL,10));
				textFlow1= new TextFlow(txt1);
		        txt2 = new Text(ReadIni.getText(8314));
		        txt2.setFont(Font.font("fontawesome",FontWeight.NORMAL,10));
		        textFlow2= new TextFlow(txt2);
			break;
			
		}
		
		//draw Connectors		
		drawTriangleConnector(connector.getType(), polygon, rectangle, textFlow1, textFlow2, connector.getLineType(), l1, l2, connector.getConnections().size());
		
		// Insertion order is drawing order: box, square, texts, then the marker lines on top.
		root.getChildren().add(rectangle);
		root.getChildren().add(polygon);	
		
		root.getChildren().add(textFlow1);	
		root.getChildren().add(textFlow2);	
		root.getChildren().add(l1);	
		root.getChildren().add(l2);	
		
		//-------------------------------------------------------------------
		//Combined text of both labels as connector text
		//-------------------------------------------------------------------
		if (txt1!=null & txt2!=null) {
			connector.setText(txt1.getText()+" "+txt2.getText());
		}	
		
		//Show ReferenceNumber if lineType=reference or lineType=both 
	    //--------------------------------------------------
	    if(connector.getConnections().size()>=1 &&
	    		(connector.getLineType().equals("Reference")||connector.getLineType().equals("Both"))) {
	    	// One box and one label are built per list entry, with the entry's value as the label
	    	// text.
	    	ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
	    	Label[] lblNumberRef = null;
	    	recNumberRef = new Rectangle[CountReference.size()];
	    	lblNumberRef = new Label[CountReference.size()];
	    	
	    	if(recNumberRef!=null && lblNumberRef!=null) {
		    	for (int i = 0; i <= CountReference.size()-1; i++) {
		    		recNumberRef[i] = new Rectangle();
		    		recNumberRef[i].setVisible(true);
		    		// Right-side connectors put the box at x 52, to the right of the marker lines;
		    		// others mirror it to x -46. Each further box is placed one box width further
		    		// out, so several boxes sit side by side.
		    		if(connector.getType().contains("right")) recNumberRef[i].setX(52 + i * 20);
		    		else recNumberRef[i].setX(-46 - i * 20);
		    		    recNumberRef[i].setY(9);
		    		    recNumberRef[i].setWidth(20);
		    		    recNumberRef[i].setHeight(15);
		    		    recNumberRef[i].prefHeight(15);  
		    		    recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
		    		    lblNumberRef[i] = new Label();
		    		    lblNumberRef[i].setVisible(true);
		    		    // The label sits 1 unit inside its box (53 against 52, 10 against 9) and
		    		    // is 18 wide, so it fits within the 1-unit border of the 20-wide box. For
		    		    // i = 2 on the right, the box x is 92 and the label x is 93.
		    		    if(connector.getType().contains("right"))lblNumberRef[i].setLayoutX(53 + i * 20);
		    		    else lblNumberRef[i].setLayoutX(-45 - i * 20);
		    		    lblNumberRef[i].setLayoutY(10);
		    		    lblNumberRef[i].setPrefWidth(18);     
		    		    lblNumberRef[i].setMaxWidth(18); 
		    		    lblNumberRef[i].setMinWidth(18);  
		    		    lblNumberRef[i].setPrefHeight(13);
		    		    lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
		    		    lblNumberRef[i].setFont(Font.font("fontawesome",FontWeight.NORMAL,8));
		    		    lblNumberRef[i].setAlignment(Pos.CENTER);
		    		    addContextMenu();
		    		    lblNumberRef[i].setContextMenu(contextMenu);
		    		    root.getChildren().add(recNumberRef[i]);
		    		    root.getChildren().add(lblNumberRef[i]);
		    		    lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
		    		        
							@Override       
		    		        public void handle(MouseEvent event) {
		    		        	// The connector's parent must be a GNode, or this cast throws; its
		    		        	// id tells MarkReference which node the reference belongs to.
		    		        	int NodeID = ((GNode)connector.getParent()).getId();
		    		        	instance.MarkReference(event,NodeID,connector);
		    		        }             
		    		    });
		    	     }
		    	   } 
	    }
	
		// Drag feedback animates the square from white to green or red over 500 ms.
		animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
		animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));
		polygon.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
			public void handle(final MouseEvent event) {
			}
		});
	}
	
	//--------------------------------------------------
	//Show ContextMenu
	//--------------------------------------------------
	private void addContextMenu() {
	
		// One item passes this skin's connector to Globals.showLineTyp with "Line"; the other
		// passes it to Globals.deleteConnection.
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
		return root;
	}

	@Override
	public double getWidth() {
		return SIZE;
	}

	@Override
	public double getHeight() {
		return SIZE;
	}

	@Override
	public void applyStyle(final GConnectorStyle style) {
		// Each case sets both pseudo-classes, so switching straight between allowed and forbidden
		// leaves only the new one on. DEFAULT also removes the colour animation, and any other
		// style changes nothing.
		switch (style) {
		case DEFAULT:
			ColorAnimationUtils.removeAnimation(polygon);

			polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, false);
			polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, false);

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
	
	//Definition of Graphical Elements for Connectors
	public static void drawTriangleConnector(final String type, final Polygon polygon, final Rectangle rectangle, 
			TextFlow textFlow1, TextFlow textFlow2, String LineType, Rectangle l1, Rectangle l2, final int ConnectionsCount) {
		
		
		// Only the right-output type is laid out. Every other type, including the left-input type
		// that is also registered with this skin, falls to default and leaves all shapes as they
		// are.
		switch (type) {
		case "SVP-2xxx-FDCW-right-output-grey": {
			drawHorizontal(true, polygon);
			polygon.setLayoutX(2);
			polygon.setLayoutY(15);
			if (rectangle!=null) {
				// The box spans x -97 to 3, to the left of the square at x 2 to 13 and overlapping
				// it by one unit; the text starts 7 units into the box.
				rectangle.setX(-97);
				rectangle.setY(5);
				rectangle.setWidth(100);
				rectangle.setHeight(30);
	
				rectangle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}
			if (textFlow1!=null) {
				textFlow1.setLayoutX(-90);
				textFlow1.setLayoutY(7);
				textFlow1.setPrefWidth(100);
				
			}
			// The second text line sits 12 units under the first, at y 19 against 7.
			if (textFlow2!=null) {
				textFlow2.setLayoutX(-90);
				textFlow2.setLayoutY(19);
				textFlow2.setPrefWidth(100);
				
			}
			
			//-----------------------------------------------
			//Draw reference marker lines
			//-----------------------------------------------
			if(l1!=null & l2!=null) {
				if(ConnectionsCount>=1) {
					if(LineType!=null) {
						if(!LineType.equals("Reference")&&!LineType.equals("Both")) {
							l1.setVisible(false);
							l2.setVisible(false);
						}
						else {
							l1.setVisible(true);
							// l1 runs horizontally from x 12 to 42 at y 19, and l2 runs vertically
							// at x 42 from y 9 to 32; the first reference box starts further
							// right, at x 52.
							l1.setX(12);
							l1.setY(19);
							l1.setWidth(30);
							l1.setHeight(1);
							l1.prefHeight(1);  
							l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
	
							l2.setVisible(true);
							l2.setX(42);
							l2.setY(9);
							l2.setWidth(1);
							l2.setHeight(23);
							l2.prefHeight(23);  
							l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
						}
					}
				}
				else {
					l1.setVisible(false);
					l2.setVisible(false);
				}
			}
			break;
		}
	
		default:
			break;
		}
	}
	
	/**
	 * Points are appended, so calling this twice on one polygon adds a second set of four corners.
	 * The points form an 11 by 11 square whose origin is the polygon's layout position.
	 */
	private static void drawHorizontal(final boolean pointingRight, final Polygon polygon) {
		if (pointingRight) {
			polygon.getPoints().addAll(0d, 0d, SIZE, 0d, SIZE, SIZE, 0d, SIZE);
		} else {
			polygon.getPoints().addAll(0d, 0d, SIZE, 0d, SIZE, SIZE, 0d, SIZE);
		}
	}

	/**
	 * Called from the constructor after the skin is registered; for an unknown type it only prints
	 * a line, and construction goes on.
	 */
	private void performChecks() {
		if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
			System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
		}
	}

}
