/*
 * Builds the look of one connector on a graph node. The constructor makes a triangle marker, a
 * text box holding the connector's text, two thin bars that form a reference line, and one
 * numbered box per entry of the connector's reference counts, all inside an unmanaged 10x10 pane.
 * Layout and bar visibility come from drawTriangleConnector. Each number label gets a context menu
 * and a press handler that calls MarkReference with the parent node's id. applyStyle later
 * recolours only the triangle, using the drag state.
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

public class STXX_DCW_ConnectorSkin extends GConnectorSkin {

	/*------------------------------------------------------------------------------------------------------------------
	 * 	  Constants
	 *------------------------------------------------------------------------------------------------------------------
	 */

	private static final String STYLE_CLASS_BASE = "grey-connector";


	/**
	 * Toggled in applyStyle so stylesheets can style the triangle while a drag is over it.
	 */
	private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
	private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");

	/**
	 * Passed as the first argument of the two AnimatedColor objects built in the constructor.
	 */
	private static final String ALLOWED = "-animated-color-allowed";
	private static final String FORBIDDEN = "-animated-color-forbidden";

	/**
	 * Width and height of the pane and of the triangle; getWidth and getHeight report only this,
	 * though the text box and number boxes are drawn outside it.
	 */
	private static final double SIZE = 10.0;


	/*------------------------------------------------------------------------------------------------------------------
	 * 	  Attributes
	 *------------------------------------------------------------------------------------------------------------------
	 */

	private final Rectangle rectangle = new Rectangle();
	/**
	 * Replaced in the constructor by a flow holding the connector's text.
	 */
	private TextFlow textFlow1 = new TextFlow();
	/**
	 * Horizontal (l1) and vertical (l2) bars of the reference line; they start hidden and
	 * drawTriangleConnector decides whether they show.
	 */
	public final Rectangle l1 = new Rectangle();
	public final Rectangle l2 = new Rectangle();
	/**
	 * One box per reference count, filled in the constructor.
	 */
	public Rectangle[] recNumberRef = null;

	private final Pane root = new Pane();
	private final Polygon polygon = new Polygon();

	private final AnimatedColor animatedColorAllowed;
	private final AnimatedColor animatedColorForbidden;

	/**
	 * Lets the anonymous press handler call MarkReference on this skin.
	 */
	private STXX_DCW_ConnectorSkin instance = this;
	/**
	 * Rebuilt on each addContextMenu call, so it holds the most recently built menu.
	 */
	private ContextMenu contextMenu;
	
	/*------------------------------------------------------------------------------------------------------------------
	 * 	  Constructors
	 *------------------------------------------------------------------------------------------------------------------
	 */

	public STXX_DCW_ConnectorSkin(final GConnector connector)
	{
		super(connector);
		// Registers the skin before performChecks, which reads the connector through
		// getConnector().
		connector.setSkinInstance(this);
		performChecks();

		// Unmanaged, so a parent layout neither moves nor resizes it, which is why the size is set
		// by hand.
		root.setManaged(false);
		root.resize(SIZE, SIZE);
		// Clicks hit only the drawn shapes, not the pane's empty area.
		root.setPickOnBounds(false);

		polygon.setManaged(false);
		// The base class plus the connector type lets stylesheets target each connector type.
		polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
		rectangle.setManaged(false);
		textFlow1.setManaged(false);
		l1.setManaged(false);
		l2.setManaged(false);
		
		l1.setVisible(false);
		l2.setVisible(false);
		
		Text txt1 = new Text(connector.getText());
		txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
		textFlow1 = new TextFlow(txt1);


		// An "IN(" assembler code selects the logic variant: a transparent, borderless box at x
		// -85, width 87, instead of a bordered white box at x -85, width 92.
		if(connector.getAssemblerCode().startsWith("IN("))
		{
			drawTriangleConnector(connector.getType(),polygon, rectangle, textFlow1, connector.getLineType(), l1, l2, connector.getConnections().size(), true);
		}
		else
		{
			drawTriangleConnector(connector.getType(),polygon, rectangle, textFlow1, connector.getLineType(), l1, l2, connector.getConnections().size(), false);
		}
		
		// Child order sets paint order, so the triangle is drawn over the box and text.
		root.getChildren().add(rectangle);
		root.getChildren().add(textFlow1);
		root.getChildren().add(l1);
		root.getChildren().add(l2);
		root.getChildren().add(polygon);


		String LineType = connector.getLineType();
		ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
		Label lblNumberRef[] = null;
		// Both arrays match the count list; with an empty list the loop does not run and no number
		// boxes are added.
		recNumberRef = new Rectangle[CountReference.size()];
		lblNumberRef = new Label[CountReference.size()];
		
		if(recNumberRef != null && lblNumberRef != null)
		{
			for (int i = 0; i <= CountReference.size()-1  ; i++)
			{
				recNumberRef[i] = new Rectangle();
				recNumberRef[i].setVisible(true);
				// Each box sits one box width to the right of the previous one, so every box is seen.
				recNumberRef[i].setX(52 + i * 20);
				recNumberRef[i].setY(-2);
				recNumberRef[i].setWidth(20);
				recNumberRef[i].setHeight(15);
				recNumberRef[i].prefHeight(15);
				recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

				lblNumberRef[i] = new Label();
				lblNumberRef[i].setVisible(true);
				// The label sits 1 px inside its box, inside the 1 px stroke; for i = 2 the box
				// spans x 92 to 112 and the label spans 93 to 111.
				lblNumberRef[i].setLayoutX(53 + i * 20);
				lblNumberRef[i].setLayoutY(-1);
				lblNumberRef[i].setPrefWidth(18);
				lblNumberRef[i].setMaxWidth(18);
				lblNumberRef[i].setMinWidth(18);
				lblNumberRef[i].setPrefHeight(13);
				lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));

				lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
				lblNumberRef[i].setAlignment(Pos.CENTER);

				// The Ref wraps both bars and the whole box and label arrays. It is shown only for
				// Globals.REFERENCE or Globals.BOTH, and hidden for any other or null line type.
				Ref ref = new Ref(l1, l2, recNumberRef, lblNumberRef);
				connector.setReferences(ref);
				if (LineType != null)
				{
					if (LineType.equals(Globals.REFERENCE) || LineType.equals(Globals.BOTH))
					{
						ref.setVisible(true);
					}
					else
					{
						ref.setVisible(false);
					}
				}
				else
				{
					ref.setVisible(false);
				}
				// Each label gets a menu for choosing the line type and for deleting the
				// connection.
				addContextMenu();
				lblNumberRef[i].setContextMenu(contextMenu);
				

				root.getChildren().add(recNumberRef[i]);
				root.getChildren().add(lblNumberRef[i]);

				lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>()
				{
					@Override
					public void handle(MouseEvent event)
					{
						// Needs the connector's parent to be a GNode, or the cast throws.
						int NodeID = ((GNode)connector.getParent()).getId();
						instance.MarkReference(event, NodeID, connector);
					}
				});
			}
		}

		// Both animations run for 500 ms, from white to green (allowed) or to tomato (forbidden).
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
	private void addContextMenu()
	{
		contextMenu = new ContextMenu();

		// Menu captions are read by numeric id from ReadIni.
		MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
		MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));

		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				// Both menu actions hand this skin's connector to Globals.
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
	/*------------------------------------------------------------------------------------------------------------------
	 * 	  Methods
	 *------------------------------------------------------------------------------------------------------------------
	 */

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

		// DEFAULT removes the animation and clears both pseudo-classes; each drag case starts its
		// own animation and sets exactly one pseudo-class; any other style leaves the triangle
		// unchanged.
		switch (style)
		{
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
	 * Static, and acts only for type "STXX-right-output-grey"; any other type leaves every shape
	 * as passed in. A null rectangle or text flow is skipped.
	 */
	public static void drawTriangleConnector(String type,
			final Polygon polygon, Rectangle rectangle, TextFlow textFlow1, String LineType, Rectangle l1, Rectangle l2, int ConnectionsCount, boolean isLogic) {
		switch (type) {
			case "STXX-right-output-grey":
				drawHorizontal(true, polygon);
				// Shifts the 10x10 triangle to span x 2 to 12 and y 5 to 15.
				polygon.setLayoutX(2);
				polygon.setLayoutY(5);

				if(rectangle != null)
				{
					if(!isLogic)
					{
						// -75-10 gives x -85, and width 72+20 gives 92, so the box ends at x 7,
						// overlapping the triangle's start at 2.
						rectangle.setX(-75-10);
						rectangle.setY(0);
						rectangle.setWidth(72+20);
						rectangle.setHeight(20);
						rectangle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
					}
					else
					{
						rectangle.setX(-85);
						rectangle.setY(0);
						rectangle.setWidth(87);
						rectangle.setHeight(20);
						rectangle.setStyle("-fx-stroke: white; -fx-stroke-type: inside; -fx-stroke-width: 0; -fx-fill: transparent");
					}
				}
				if(textFlow1 != null)
				{
					textFlow1.setLayoutX(-75);					
					textFlow1.setLayoutY(4);
					textFlow1.setPrefWidth(65);
				}

				// The bars show only with at least one connection and a line type of "Reference"
				// or "Both". A null line type with connections leaves their visibility as it was.
				if((l1 != null) & (l2 != null))
				{
					if (ConnectionsCount >= 1)
					{
						if (LineType != null)
						{
							if (LineType.equals("Reference") || LineType.equals("Both"))
							{
								l1.setVisible(true);
								// l1 runs from the triangle tip at x 12 to x 43 at y 9. l2 stands
								// at x 40 from y -2 to 21, so the two cross.
								l1.setX(12);
								l1.setY(9);
								l1.setWidth(31);
								l1.setHeight(1);
								l1.prefHeight(1);
								l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

								l2.setVisible(true);
								l2.setX(40);
								l2.setY(-2);
								l2.setWidth(1);
								l2.setHeight(23);
								l2.prefHeight(23);
								l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
							}
							else
							{
								l1.setVisible(false);
								l2.setVisible(false);
							}
						}

					}
					else
					{
						l1.setVisible(false);
						l2.setVisible(false);
					}
				}
				break;
			default:
		}
	}

	// Always draws the right-pointing triangle, whatever pointingRight says
	private static void drawHorizontal(final boolean pointingRight, final Polygon polygon) {
		// Points (0,0), (10,5) and (0,10) form a triangle whose tip is at mid-height on the right
		// edge.
		polygon.getPoints().addAll(
				0.0, 0.0,
				SIZE, SIZE / 2,
				0.0, SIZE
		);
	}

	private void performChecks()
	{
		// An unknown type only prints a line to standard output; building the skin goes on.
		if( !DefaultConnectorTypes.isValid(getConnector().getType()))
		{
			System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
		}
	}

}
