/*
 * Draws one right-pointing output connector of a node: a triangle, a label box with the
 * connector's text to its left, two thin rectangles forming a reference line, and one numbered box
 * per referenced connection. The constructor builds every shape, lays them out through the static
 * drawTriangleConnector, then hands the line and reference boxes to the connector as a Ref so
 * their visibility can be toggled later. Each reference label opens a context menu that can show
 * the line type or delete the connection. Pressing the label calls MarkReference with the parent
 * node's id. During drags, applyStyle recolours only the triangle.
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

public class Schluesseltaster_ConnectorSkin extends GConnectorSkin
{

	private static final String STYLE_CLASS_BASE = "grey-connector";
        private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
        private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");
	/**
	 * CSS property names for the two color animations; the allowed color goes from white to medium
	 * sea green, the forbidden color from white to tomato, each over 500 ms.
	 */
	private static final String ALLOWED = "-animated-color-allowed";
	private static final String FORBIDDEN = "-animated-color-forbidden";
	/**
	 * Reported width and height of the skin; it covers only the 10x10 triangle, even though the
	 * label box and reference boxes are drawn well outside it.
	 */
	private static final double SIZE = 10;
        /**
         * l1 and l2 stay hidden until drawTriangleConnector finds at least one connection whose
         * line type is shown as a reference.
         */
        public final Rectangle l1 = new Rectangle();
        public final Rectangle l2 = new Rectangle();
        /**
         * Filled in the constructor with one box per entry of the connector's reference list, so
         * it holds an empty array when there are none.
         */
        public Rectangle[] recNumberRef =null;
	private final Pane root = new Pane();
	private final Polygon polygon = new Polygon();
        private final Rectangle rectangle = new Rectangle();
	private TextFlow textFlow1 = new TextFlow();
        private final AnimatedColor animatedColorAllowed;
	private final AnimatedColor animatedColorForbidden;
        /**
         * Lets the anonymous mouse handlers reach this skin's MarkReference.
         */
        private Schluesseltaster_ConnectorSkin instance = this;
        private ContextMenu contextMenu;
        
        
        
        public Schluesseltaster_ConnectorSkin(GConnector connector)
	{
		super(connector);
		
		// Registered before any shape is built, so the connector can already reach this skin.
		connector.setSkinInstance(this);
		
		// An unsupported type is only printed to the console, and construction goes on; such a
		// type matches no case in drawTriangleConnector, so its shapes keep their default
		// geometry.
		performChecks();
		
		// Unmanaged nodes are positioned only by the explicit coordinates set below, and no layout
		// pass moves them.
		root.setManaged(false);
                root.resize(SIZE, SIZE);
		root.setPickOnBounds(false);
		
		polygon.setManaged(false);
		polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
                rectangle.setManaged(false);
		textFlow1.setManaged(false);
                l1.setManaged(false);
                l2.setManaged(false);
                l1.setVisible(false);
                l2.setVisible(false);
                Text txt1 = new Text(connector.getText());
                txt1.setFont(Font.font("fontawesome",FontWeight.NORMAL, 10.0));
		// Replaces the TextFlow created with the field, so the node added to root is this one,
		// holding the connector's text at 10 pt.
		textFlow1 = new TextFlow(txt1);

                // Check for Logic Node to hide refl. connector                                
                if (connector.getAssemblerCode() != null && connector.getAssemblerCode().startsWith("IN("))
                    {drawTriangleConnector(connector.getType(), polygon, rectangle,textFlow1,connector.getLineType(),l1,l2,connector.getConnections().size(),true);}
                else
                   {drawTriangleConnector(connector.getType(), polygon, rectangle,textFlow1,connector.getLineType(),l1,l2,connector.getConnections().size(),false);}
                
		root.getChildren().add(rectangle);
                root.getChildren().add(polygon);
		root.getChildren().add(textFlow1);
                root.getChildren().add(l1);
                root.getChildren().add(l2);
                // Reference rectangles and labels, one per referenced connection
                String lineType = connector.getLineType();
                // Each entry becomes the text of one numbered reference box, in list order.
                ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);    
                Label lblNumberRef[] = null;
                recNumberRef = new Rectangle[CountReference.size()];
                lblNumberRef = new Label[CountReference.size()];     

                if ((recNumberRef != null) && (lblNumberRef != null)){
                    for (int i = 0; i <= CountReference.size()-1; i++)
                    {
                        recNumberRef[i] = new Rectangle();
                        recNumberRef[i].setVisible(true);
                        // Each reference box sits one box width to the right of the previous one,
                        // so with several references every box is seen.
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
                        lblNumberRef[i].setFont(Font.font("fontawesome",FontWeight.NORMAL, 8.0));
                        lblNumberRef[i].setAlignment(Pos.CENTER);

                        // Set Ref to Connector
                        Ref ref = new Ref(l1,l2,recNumberRef,lblNumberRef);
                        connector.setReferences(ref);
                                
                        // Reference boxes and lines show only for the REFERENCE and BOTH line
                        // types from Globals; any other type or a null type hides them.
                        if ((lineType != null) && ((lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH))))
                            {ref.setVisible(true);}
                        else
                            {ref.setVisible(false);}                                           
                        // A fresh menu is built on each pass, so each reference label gets its own
                        // menu instance.
                        addContextMenu();
                        lblNumberRef[i].setContextMenu(contextMenu);
                        root.getChildren().add(recNumberRef[i]);
                        root.getChildren().add(lblNumberRef[i]);
                         
                        lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
                            @Override
                            public void handle(MouseEvent event) 
                                {   
                                    // Assumes the connector's parent is a GNode; another parent
                                    // type would throw a ClassCastException here.
                                    int NodeID =  ((GNode)connector.getParent()).getId();
                                    instance.MarkReference(event,NodeID,connector);
                                }
                        });   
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
         * Builds a two-item menu whose captions come from ReadIni; the first item passes the
         * connector to Globals.showLineTyp with "Line", and the second passes it to
         * Globals.deleteConnection.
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
                     Globals.showLineTyp("Line",getConnector());    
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
	public Node getRoot()
	{
		return root;
	}

	@Override
	public double getWidth()
	{
		return SIZE;
	}

	@Override
	public double getHeight()
	{
		return SIZE;
	}

	/**
	 * Exactly one of the allowed and forbidden pseudo-classes is set during a drag, and DEFAULT
	 * clears both and stops the color animation, so stylesheet rules never see both at once.
	 */
	@Override
	public void applyStyle(GConnectorStyle style)
	{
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
	 * Only the "ST-right-output-grey" type is laid out; any other type leaves every shape
	 * untouched. The label box spans x = -85 to 7 in normal mode, overlapping the triangle placed
	 * at x = 2. In logic mode it is 87 wide and ends at x = 2, with no stroke and a transparent
	 * fill. Null shapes are skipped one by one, so callers may pass only the shapes they need.
	 */
	public static void drawTriangleConnector(String type,  Polygon polygon, Rectangle rectangle,
            TextFlow textFlow1,String LineType,Rectangle l1, Rectangle l2,int ConnectionsCount,boolean IsLogic)
	{
                                    
		switch (type)
		{
                    case "ST-right-output-grey":
			drawHorizontal(true, polygon);
			polygon.setLayoutX(2);
			polygon.setLayoutY(5);
			if (rectangle != null)
                        {
                            if (IsLogic == false)
                                {
                                    rectangle.setX(-85);
                                    rectangle.setY(0);
                                    rectangle.setWidth(92);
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
			if (textFlow1 != null)
                        {                            
                            
				textFlow1.setLayoutX(-75);
                                textFlow1.setLayoutY(4);
				textFlow1.setPrefWidth(65);    
                                
                        }     
                        // The reference line needs at least one connection and a line type of
                        // "Reference" or "Both", compared here as literal strings. A null line
                        // type leaves l1 and l2 as they were, and zero connections hides them.
                        if ((l1 != null) & (l2 != null))
                        {   
                            if (ConnectionsCount >= 1)
                                {
                                                       if (LineType != null)
                                   {
                                        if (LineType.equals("Reference") || LineType.equals("Both"))
                                            { 
                                               l1.setVisible(true);
                                               // l1 is the horizontal stroke from x = 12 to 43 at y
                                               // = 9, and l2 is the vertical stroke at x = 40 from
                                               // y = -2 down to 21; together they lead to the first
                                               // reference box at x = 52.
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
            
                }
	}
	
	/**
	 * Appends the points (0,0), (10,5) and (0,10), a 10x10 triangle pointing right that matches
	 * SIZE; existing points are kept, so calling this twice on one polygon adds a second set.
	 */
	private static void drawHorizontal(boolean pointingRight, Polygon polygon)
	{
		polygon.getPoints().addAll(new Double[]{
			0.0, 0.0,
			10.0, 5.0,
			0.0, 10.0
		});

	}
	
	private void performChecks()
	{
		if (!DefaultConnectorTypes.isValid(getConnector().getType()))
		{
                       System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
		}
	}
}
