/*
 * Builds the JavaFX visuals for one connector. These are a triangle marker, a white label box with
 * two text flows, a two-segment bracket line, and one small numbered badge per reference count.
 * The constructor creates every shape and hands them to the static drawTriangleConnector, which
 * places them according to the connector type. It then adds them to an unmanaged root pane, which
 * getRoot returns to the editor. Each badge label gets a context menu and a press handler that
 * calls MarkReference through the static instance. While a drag is in progress, applyStyle
 * switches the triangle between plain, allowed and forbidden looks using pseudo-classes and color
 * animations.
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
import javafx.scene.text.TextFlow;
import javafx.util.Duration;

@SuppressWarnings("all")
public class Nottaster_ConnectorSkin extends GConnectorSkin {
	
    /**
     * CSS class added to the triangle together with the connector's type string, so stylesheets
     * can target either one.
     */
    private static final String STYLE_CLASS_BASE = "grey-connector";
    /**
     * Toggled only by applyStyle, which never leaves both of them on at the same time.
     */
    private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
    private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");
    
	/**
	 * Property names given to the two AnimatedColor instances built at the end of the constructor.
	 */
	private final static String ALLOWED = "-animated-color-allowed"; //$NON-NLS-1$
	private final static String FORBIDDEN = "-animated-color-forbidden"; //$NON-NLS-1$
	  
    /**
     * Bracket segments: l1 runs horizontally away from the triangle and l2 stands vertically at
     * its end. Both start hidden, and drawTriangleConnector shows them only for reference-style
     * lines.
     */
    public final Rectangle l1 = new Rectangle();
    public final Rectangle l2 = new Rectangle();
    /**
     * One bordered box per entry of the connector's reference-count list; the constructor sizes
     * the array from that list.
     */
    public Rectangle[] recNumberRef = null;
	
	/**
	 * Width and height reported to the editor and given to the root pane. The label box and badges
	 * lie outside this square, which works because a Pane does not clip its children by default.
	 */
	private static final double SIZE = 12;
	private final Pane root = new Pane();
	
	public final Polygon polygon = new Polygon();
	public final Rectangle rectangle = new Rectangle();
	public TextFlow textFlow1 = new TextFlow();
	public TextFlow textFlow2 = new TextFlow();
	
    private final AnimatedColor animatedColorAllowed;
    private final AnimatedColor animatedColorForbidden;

	/**
	 * Static, so it holds the most recently constructed skin of this class; the badge press
	 * handlers call MarkReference through it.
	 */
	private static Nottaster_ConnectorSkin instance;
	private ContextMenu contextMenu;

    public Nottaster_ConnectorSkin(GConnector connector) {
        super(connector);
        instance = this;
        connector.setSkinInstance(this);
        performChecks();
        
        // Unmanaged, so the parent's layout neither moves nor sizes the pane, and the explicit
        // resize supplies its size. Turning pick-on-bounds off means clicks register only on the
        // shapes, not on the pane's empty area.
        root.setManaged(false);
        root.resize(SIZE, SIZE);
        root.setPickOnBounds(false);
      
		polygon.setManaged(false);
		polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
	
		rectangle.setManaged(false);

		textFlow1.setManaged(false);

		l1.setManaged(false);
		l2.setManaged(false);

		// Hidden before drawing because drawTriangleConnector leaves the bracket untouched when
		// the line type is null, so this is its state in that case.
		l1.setVisible(false);
		l2.setVisible(false);

		textFlow2.setManaged(false);

		// The handler body is empty, so pressing the triangle runs no code of its own here.
		polygon.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
			}
		});
		
		// Places the triangle, box, text flows and bracket for this connector type; the current
		// number of connections decides whether the bracket may appear.
		drawTriangleConnector(
				  connector.getType(),
				  polygon,
				  rectangle,
				  textFlow1,
				  textFlow2,
				  connector.getLineType(),
				  l1,
				  l2,
				connector.getConnections().size());
		
		// Adding order sets stacking, since later children paint on top: the white box lies under
		// the texts, and the triangle, bracket and badges lie above it.
		root.getChildren().add(rectangle);
		root.getChildren().add(textFlow1);
		root.getChildren().add(textFlow2);
		root.getChildren().add(polygon);
		root.getChildren().add(l1);
		root.getChildren().add(l2);

		String LineType = connector.getLineType();
		ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);

		Label[] lblNumberRef = null;
	    // Badges are created one per list entry; an empty list creates none and never calls
	    // setReferences.
	    recNumberRef = new Rectangle[CountReference.size()];
	    lblNumberRef = new Label[CountReference.size()];

	    if (recNumberRef != null && lblNumberRef != null) {
		    for (int i = 0; i <= recNumberRef.length-1; i++) {
				recNumberRef[i] = new Rectangle();
				recNumberRef[i].setVisible(true);
				// The badge box spans x 52 to 72 and y -2 to 13, just right of the vertical
				// bracket segment at x 42. The label below is inset by one pixel so it stays
				// inside the box's 1-pixel stroke.
				recNumberRef[i].setX(52 + i * 20);
				recNumberRef[i].setY(-2);
				recNumberRef[i].setWidth(20);
				recNumberRef[i].setHeight(15);
				recNumberRef[i].prefHeight(15);
				recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

				lblNumberRef[i] = new Label();
				lblNumberRef[i].setVisible(true);
				lblNumberRef[i].setLayoutX(53 + i * 20);
				lblNumberRef[i].setLayoutY(-1);
				lblNumberRef[i].setPrefWidth(18);
				lblNumberRef[i].setMaxWidth(18);
				lblNumberRef[i].setMinWidth(18);
				lblNumberRef[i].setPrefHeight(13);
				lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
				lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
				lblNumberRef[i].setAlignment(Pos.CENTER);

				// Each Ref wraps the bracket and the whole badge arrays, and each pass replaces
				// the one stored on the connector. Its visibility follows the line type: it is
				// shown only for the reference and both types.
				Ref ref = new Ref(l1, l2, recNumberRef, lblNumberRef);
				connector.setReferences(ref);

				if (LineType != null && (LineType.equals(GUI.Globals.REFERENCE) || LineType.equals(GUI.Globals.BOTH))) {
					ref.setVisible(true);
				} else {
					ref.setVisible(false);
				}

				// A fresh menu is built for each badge and stored in the field, so after the loop
				// the field holds the last badge's menu.
				addContextMenu();
				lblNumberRef[i].setContextMenu(contextMenu);
				
				root.getChildren().add(recNumberRef[i]);
				root.getChildren().add(lblNumberRef[i]);

			    lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
					@Override
					public void handle(MouseEvent event) {
						// Assumes the connector's parent is a GNode; any other parent makes this
						// cast throw at press time.
						int NodeID = ((GNode)connector.getParent()).getId();
						instance.MarkReference(event, NodeID, connector);
					}
				});
						
			}
	    }	// lblNumberRef && recNumberRef

		// Both colors fade from white to their target color over half a second once applyStyle
		// starts them.
		animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN,
				Duration.millis(500));
		animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO,
				Duration.millis(500));
    }

	/**
	 * Item texts come from ReadIni by numeric id. The line item opens Globals.showLineTyp for this
	 * skin's connector, resolved when the item is clicked.
	 */
	private void addContextMenu() {
		contextMenu = new ContextMenu();

		MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
		MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));
		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent e) {
				Globals.showLineTyp("Line", getConnector());
			}
		});

		mnuDel.setStyle("-fx-padding: 0 25 0 5");
		mnuDel.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent e) {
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
    public void applyStyle(GConnectorStyle style) {
        // DEFAULT stops the animation and clears both pseudo-classes. Each drag case starts its
        // own animation and turns on exactly one pseudo-class, so stylesheet rules for allowed and
        // forbidden never apply together. Any other style value leaves the triangle unchanged.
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
        }
    }

	/**
	 * Static and stateless, so it can lay out shapes not owned by a skin. Only the two Nottaster
	 * right-side types are handled, and any other type string leaves every shape untouched. The
	 * polygon must be non-null, while the box, texts and bracket are each skipped when null. The
	 * bracket appears only with at least one connection and a line type of Reference or Both.
	 */
	public static void drawTriangleConnector (
			String type,
			Polygon polygon,
			Rectangle rec,
			TextFlow text1,
			TextFlow text2,
			String LineType,
			Rectangle l1,
			 Rectangle l2,
			 int ConnectionsCount
									) {

		switch (type) {
			case "Nottaster-right-output-grey":
				drawHorizontal(true, polygon, false);
				polygon.setLayoutX(-2);
				polygon.setLayoutY(5);
				if (rec != null) {
					// The box spans x -96 to 4 and y -5 to 25, so it sits left of the triangle and
					// overlaps it by a few pixels; the two text lines start 12 px inside it and
					// lie 12 px apart.
					rec.setX(-96);
					rec.setY(-5);
					rec.setWidth(100);
					rec.setHeight(30);
					rec.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
				}
				if (text1 != null) {
					text1.setLayoutX(-84);
					text1.setLayoutY(-3);
					text1.setPrefWidth(100);
				}
				if (text2 != null) {
					text2.setLayoutX(-84);
					text2.setLayoutY(9);
					text2.setPrefWidth(100);
				}

				if ((l1 != null) & (l2 != null)) {
					if (ConnectionsCount >= 1) {
						// With a null line type the bracket keeps whatever visibility it already
						// had.
						if (LineType != null) {
							if (LineType.equals("Reference") || LineType.equals("Both")) {
								l1.setVisible(true);
								// l1 spans x 12 to 42 at y 9, and l2 stands at x 42 from y -2 to
								// 21, forming a bracket that ends just before the badges start at
								// x 52.
								l1.setX(12);
								l1.setY(9);
								l1.setWidth(30);
								l1.setHeight(1);
								l1.prefHeight(1);
								l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

								l2.setVisible(true);
								l2.setX(42);
								l2.setY(-2);
								l2.setWidth(1);
								l2.setHeight(23);
								l2.prefHeight(23);
								l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

							} else {
								l1.setVisible(false);
								l2.setVisible(false);
							}
						}				
					} else {
						l1.setVisible(false);
						l2.setVisible(false);
					}
				} // lines
				break;

			// Placement here is identical to the output case; only the triangle's direction
			// differs.
			case "Nottaster-right-input-grey":
				drawHorizontal(true, polygon, true);
				polygon.setLayoutX(-2);
				polygon.setLayoutY(5);
				if (rec != null) {
					rec.setX(-96);
					rec.setY(-5);
					rec.setWidth(100);
					rec.setHeight(30);
					rec.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
				}
				if (text1 != null) {
					text1.setLayoutX(-84);
					text1.setLayoutY(-3);
					text1.setPrefWidth(100);
				}
				if (text2 != null) {
					text2.setLayoutX(-84);
					text2.setLayoutY(9);
					text2.setPrefWidth(100);
				}

				if ((l1 != null) & (l2 != null)) {
					if (ConnectionsCount >= 1) {

						if (LineType != null) {
							if (LineType.equals("Reference") || LineType.equals("Both")) {
								l1.setVisible(true);
								l1.setX(12);
								l1.setY(9);
								l1.setWidth(30);
								l1.setHeight(1);
								l1.prefHeight(1);
								l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

								l2.setVisible(true);
								l2.setX(42);
								l2.setY(-2);
								l2.setWidth(1);
								l2.setHeight(23);
								l2.prefHeight(23);
								l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

							} else {
								l1.setVisible(false);
								l2.setVisible(false);
							}
						}				
						
					} else {
						l1.setVisible(false);
						l2.setVisible(false);
					}
				} // lines
				break;
		}
	}


	/**
	 * Appends to the existing points rather than replacing them, so each polygon must be drawn
	 * only once. For input the tip is at (0,6) with the base at x 12, so the triangle points left.
	 * For output the tip is at (12,6), so it points right. With pointingRight false nothing is
	 * added.
	 */
	private static void drawHorizontal (boolean pointingRight, Polygon polygon, boolean input) {
		if(pointingRight && input) {
			polygon.getPoints().addAll(new Double[] {
					0.0, 6.0,
					12.0, 0.0,
					12.0, 12.0
					});
		} else if (pointingRight && !input) {
			polygon.getPoints().addAll(new Double[]{
					0.0, 0.0,
					12.0, 6.0,
					0.0, 12.0 });
		}
	}

    /**
     * An unsupported type only prints a placeholder message instead of throwing, so construction
     * continues and the connector still gets a skin.
     */
    private void performChecks() {
        if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
            // TODO LogMessages.UNSUPPORTED_CONNECTOR
            System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
        }
    }
}
