/*
 * Builds the skin for one connector of a NAND gate node. It draws a 10-by-10 square polygon with
 * optional lead lines, an inversion circle and a column of numbered reference boxes, all inside
 * one unmanaged pane. The constructor registers the skin on its connector, then
 * drawTriangleConnector places the shapes by connector type. After that, one rectangle-and-label
 * pair is built for each entry of the connector's reference list and handed to the connector as a
 * Ref. Later, applyStyle swaps colour animations and pseudo-classes on the polygon while a
 * connection is dragged over it.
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

public class NANDGatter_ConnectorSkin extends GConnectorSkin {

	/**
	 * The base class is added to the polygon together with the connector type, so stylesheets can
	 * match on either one.
	 */
	private static final String STYLE_CLASS_BASE = "white-connector";
	private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
	private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");
	/**
	 * Names of the animated colour properties; each one fades from white to green (allowed) or to
	 * tomato (forbidden) over 500 ms.
	 */
	private static final String ALLOWED = "-animated-color-allowed";
	private static final String FORBIDDEN = "-animated-color-forbidden";
	/**
	 * Side length reported by getWidth and getHeight; it matches the 10-unit square drawn by
	 * drawHorizontal.
	 */
	private static final double SIZE = 10;

	private final Pane root = new Pane();
	private final Polygon polygon = new Polygon();
	/**
	 * Replaced on every addContextMenu call, so each reference label gets its own menu instance.
	 */
	private ContextMenu contextMenu;

	/**
	 * l1 and l2 draw the bracket leading to the reference boxes and l3 draws the connector lead;
	 * all three start hidden until drawTriangleConnector shows them.
	 */
	public final Rectangle l1 = new Rectangle();
	public final Rectangle l2 = new Rectangle();
	public final Rectangle l3 = new Rectangle();
	/**
	 * Inversion bubble, made visible only when the connector's invert-out flag is set.
	 */
	public final Circle circle = new Circle();

	/**
	 * Holds one rectangle per entry of the connector's reference list, in list order.
	 */
	public Rectangle[] recNumberRef = null;
	private final AnimatedColor animatedColorAllowed;
	private final AnimatedColor animatedColorForbidden;
	
	/**
	 * Captured by the label mouse handler so that it can call MarkReference on this skin.
	 */
	private NANDGatter_ConnectorSkin instance = this;

	public NANDGatter_ConnectorSkin(GConnector connector) {
		super(connector);
		
		connector.setSkinInstance(this);
		
		performChecks();

		// The pane and its shapes are unmanaged, so parent layout does not move them; their
		// positions come only from the explicit coordinates set here and in drawTriangleConnector.
		root.setManaged(false);
		
		root.resize(SIZE, SIZE);
		// Clicks on empty parts of the pane pass through, and only the shapes themselves receive
		// mouse events.
		root.setPickOnBounds(false);
		polygon.setManaged(false);
		polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
		l1.setManaged(false);
		l2.setManaged(false);
		l3.setManaged(false);
		l1.setVisible(false);
		l2.setVisible(false);
		l3.setVisible(false);
		circle.setManaged(false);
		circle.setVisible(false);
		
		// Shapes are positioned before they are added to the pane. For a connector type that
		// drawTriangleConnector does not match, the polygon gets no points and the extra shapes
		// stay hidden.
		drawTriangleConnector(connector.getType(), polygon, connector.getLineType(), l1, l2, l3, circle, connector.getConnections().size(), connector.getInvertOut());
		root.getChildren().add(polygon);
		root.getChildren().add(l1);
		root.getChildren().add(l2);
		root.getChildren().add(l3);
		root.getChildren().add(circle);

		/*Bezugsknoten für Outputs*/
		String lineType = connector.getLineType();
		// One integer per referenced connection. The list size decides how many numbered boxes are
		// drawn, and an empty list draws none.
		ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector); /* Liste der Referenzen von Ansteuerungen*/
		Label[] lblNumberRef = null;
		this.recNumberRef = new Rectangle[CountReference.size()];
		lblNumberRef = new Label[CountReference.size()];
		if (recNumberRef != null && lblNumberRef != null)
		{
			// Vertical offset of the current box; each box sits 18 units below the previous one.
			// For example, three references give rectangles at Y -1, 17 and 35 and labels at Y 0,
			// 18 and 36.
			int y = 3;
			for (int i = 0; i <= CountReference.size() - 1; i++)
			{
				recNumberRef[i] = new Rectangle();
				recNumberRef[i].setVisible(true);
		        // Boxes sit to the right of right-hand connectors (X 35) and to the left of all
		        // other connectors (X -49). Each label is inset by one unit so its 18-wide text
		        // fits inside the 20-wide box.
		        if (connector.getType().contains("right"))
		        {
		            recNumberRef[i].setX(35);
		        } else
		        {
		            recNumberRef[i].setX(-49);
		        }
		        recNumberRef[i].setY(y - 4);
		        recNumberRef[i].setWidth(20);
		        recNumberRef[i].setHeight(12);
		        recNumberRef[i].prefHeight(12);
				recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
				
				lblNumberRef[i] = new Label();			
				lblNumberRef[i].setVisible(true);
		        if (connector.getType().contains("right"))
		        {
		        	lblNumberRef[i].setLayoutX(36);
		        } else
		        {
		        	lblNumberRef[i].setLayoutX(-48);
		        }
		        lblNumberRef[i].setLayoutY(y - 3);
		        lblNumberRef[i].setPrefWidth(18);
		        lblNumberRef[i].setMaxWidth(18);
		        lblNumberRef[i].setMinWidth(18);
			    lblNumberRef[i].setPrefHeight(8);
		        lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
				lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
				lblNumberRef[i].setAlignment(Pos.CENTER);
				
				// A fresh context menu is built for every label, offering the line-type dialog and
				// deletion of this connector's connection.
				addContextMenu();
				
				lblNumberRef[i].setContextMenu(contextMenu);

				root.getChildren().add(recNumberRef[i]);
				root.getChildren().add(lblNumberRef[i]);
					
				// Each pass creates a new Ref over the same shared arrays and stores it on the
				// connector, so the Ref from the last pass is the one kept. During earlier passes,
				// array entries past the current index are still null.
				Ref Ref = new Ref(l1, l2, recNumberRef, lblNumberRef);
				connector.setReferences(Ref);
			    
				// References are shown only for the REFERENCE or BOTH line types; a null or any
				// other line type hides them.
				if (lineType != null)
				{
					if (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH))
					{
						Ref.setVisible(true);
					} else
					{
						Ref.setVisible(false);
					}
				} else
				{
					Ref.setVisible(false);
				}

				// Pressing a label marks this reference using the id of the parent node. The cast
				// throws if the connector's parent is not a GNode.
				lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
					@Override
					public void handle(MouseEvent event) 
					{
						  int NodeID = ((GNode) (connector.getParent())).getId();
						  
						  instance.MarkReference(event, NodeID, connector);
					}
				});
				
				y += 18;
			}
		}
		
	    animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
	    animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));
		
		polygon.setOnMousePressed(new EventHandler<MouseEvent>() 
	    {
	        @Override
	        public void handle(MouseEvent event) 
	        {
	        }
	    });
		
	}
	
	/**
	 * Builds a two-item menu whose texts are read from ReadIni by numeric key. Both actions act on
	 * this skin's connector through Globals.
	 */
	private void addContextMenu() 
	{
		contextMenu = new ContextMenu();
		
		MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
		MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));
       
        mnuLines.setStyle("-fx-padding: 0 25 0 5");
        mnuLines.setOnAction(new EventHandler<ActionEvent>() 
        {
            @Override
            public void handle(ActionEvent event) 
            {
                Globals.showLineTyp("Line", getConnector());
            }
        });
        mnuDel.setStyle("-fx-padding: 0 25 0 5");
        mnuDel.setOnAction(new EventHandler<ActionEvent>() 
        {
            @Override
            public void handle(ActionEvent event) 
            {
            	Globals.deleteConnection(getConnector());
            }
        });

        contextMenu.getItems().addAll(mnuLines, mnuDel);
	}

	@Override
	public Node getRoot() {
		return root;
	}

	/**
	 * Width and height report only the 10-unit square, not the lead lines or reference boxes that
	 * extend beyond it.
	 */
	@Override
	public double getWidth() {
		return SIZE;
	}

	@Override
	public double getHeight() {
		return SIZE;
	}

	/**
	 * Every case sets both pseudo-classes, so at most one of them is active. DEFAULT also removes
	 * any running colour animation from the polygon.
	 */
	@Override
	public void applyStyle(GConnectorStyle style) {
		switch(style) {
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
	 * Places shapes for the two NAND connector types only; any other type leaves everything
	 * unchanged. Null l1, l2, l3 or circle arguments are skipped. A ConnectionsCount below 1 hides
	 * l1 and l2. A LineType of "Reference" or "Both" shows them, any other non-null value hides
	 * them, and null leaves them untouched.
	 */
	public static void drawTriangleConnector(String type, Polygon polygon, String LineType, Rectangle l1, Rectangle l2, Rectangle l3, Circle circle, int ConnectionsCount, boolean InvertOut) {
		switch (type) {
		case "NANDGatter-left-input-grey":  
			drawHorizontal(true, polygon);
			// The input square is shifted 4 to the right, covering X 4 to 14. Its lead l3 runs
			// from X -14 to 3 at mid-height Y 4, and the bubble is centred at X -1.
			polygon.setLayoutX(4);

			if (l3 != null)
			{
				l3.setVisible(true);
				l3.setX(-14);
				l3.setY(4);
				l3.setWidth(17);
				l3.setHeight(1);
				l3.prefHeight(1);
				l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}
				
			if (InvertOut)
			{
				if (circle != null)
				{
					circle.setCenterX(-1);
					circle.setCenterY(5);
					circle.setRadius(5);
					circle.setVisible(true);
					circle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
				}
			}

				// Here l1 spans X -22 to 1 and l2 is a 9-high vertical bar at X -23, together
				// forming the bracket toward the reference boxes on the left.
				if ((l1 != null & l2 != null))
				{
					if (ConnectionsCount >= 1)
					{
						if (LineType != null)
						{
							if (LineType.equals("Reference") || LineType.equals("Both"))
							{
								l1.setVisible(true);
								l1.setX(-22);
								l1.setY(4);
								l1.setWidth(23);
								l1.setHeight(1);
								l1.prefHeight(1);
								l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
					
								l2.setVisible(true);
								l2.setX(-23);
								l2.setY(0);
								l2.setWidth(1);
								l2.setHeight(9);	
								l2.prefHeight(23);
								l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
							} else
							{
								l1.setVisible(false);
								l2.setVisible(false);
							}
						}
					} else
					{
						l1.setVisible(false);
						l2.setVisible(false);
					}
				}	

			break;
			
		case "NANDGatter-right-output-grey":  
			// The output square is shifted 8 to the left, covering X -8 to 2. Its lead l3 runs
			// from X 3 to 20, and the bubble is centred at X 7.
			polygon.setLayoutX(-8);
			drawHorizontal(true, polygon);
			
			if (l3 != null)
			{
				l3.setVisible(true);
				l3.setX(3);
				l3.setY(4);
				l3.setWidth(17);
				l3.setHeight(1);
				l3.prefHeight(1);
				l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}
				
			if (InvertOut)
			{
				if (circle != null)
				{
					circle.setCenterX(7);
					circle.setCenterY(5);
					circle.setRadius(5);
					circle.setVisible(true);
					circle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
				}
			}
			
				// Here l1 runs from X 11 to 28 and l2 stands at X 28, mirroring the input case on
				// the right-hand side.
				if ((l1 != null & l2 != null))
				{
					if (ConnectionsCount >= 1)
					{
						if (LineType != null)
						{
							if (LineType.equals("Reference") || LineType.equals("Both"))
							{
								l1.setVisible(true);
								l1.setX(11);
								l1.setY(4);
								l1.setWidth(17);
								l1.setHeight(1);
								l1.prefHeight(1);
								l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
					
								l2.setVisible(true);
								l2.setX(28);
								l2.setY(0);
								l2.setWidth(1);
								l2.setHeight(9);	
								l2.prefHeight(9);
								l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
							} else
							{
								l1.setVisible(false);
								l2.setVisible(false);
							}
						}
					} else
					{
						l1.setVisible(false);
						l2.setVisible(false);
					}
				}	

			break;
		}
	}

	/**
	 * Appends the four corners of a 10-by-10 square to whatever points the polygon already holds.
	 */
	private static void drawHorizontal(boolean pointingRight, Polygon polygon) {
		if (pointingRight) {
			
			polygon.getPoints().addAll(new Double[] { 0.0, 0.0,10.0, 0.0, 10.0, 10.0, 0.0, 10.0 });		
			
		} else {
			polygon.getPoints().addAll(new Double[] { 0.0, 0.0,10.0, 0.0, 10.0, 10.0, 0.0, 10.0 });		
		}
	}
	
	/**
	 * Reports an unsupported connector type on standard output, but the constructor still
	 * continues.
	 */
	private void performChecks() {
		if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
			System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
		}
	}
	
}
