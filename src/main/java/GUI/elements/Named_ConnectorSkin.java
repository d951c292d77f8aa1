/*
 * Draws a graph-editor connector as a JavaFX skin: a small triangle, a named box beside it, an
 * optional elbow of two thin rectangles, and a column of numbered boxes, one per entry from
 * getCountReferenceConnections. The constructor builds all shapes once, and drawTriangleConnector
 * picks the triangle shape and line side from substrings of the connector type. applyStyle later
 * swaps pseudo classes and colour animations on the triangle during drag. Clicking a number label
 * forwards to MarkReference, and its context menu forwards to Globals to change the line type or
 * delete the connection.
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

public class Named_ConnectorSkin extends GConnectorSkin {

    // -------------------------------------------------------------------------
    // Static Fields
    // -------------------------------------------------------------------------

    private static final String STYLE_CLASS_BASE = "grey-connector";

    /**
     * Pseudo classes toggled by applyStyle so stylesheets can colour the triangle per drag state;
     * the two strings below are the CSS property names handed to the AnimatedColor instances.
     */
    private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
    private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");
    private static final String ALLOWED = "-animated-color-allowed";
    private static final String FORBIDDEN = "-animated-color-forbidden";
    /**
     * Used both as the triangle's extent and as the width and height reported to the editor, so
     * the editor lays out an 11 by 11 connector even though the name box and number boxes reach
     * well outside it.
     */
    private static final double SIZE = 11;

    // -------------------------------------------------------------------------
    // Instance Fields
    // -------------------------------------------------------------------------
    private final Rectangle rectangle = new Rectangle();
    /**
     * Receives one Text per drawNameRec call; the constructor calls it once, so it holds just the
     * connector's name.
     */
    private TextFlow textFlow1= new TextFlow();
    /**
     * l1 is a one-pixel horizontal bar and l2 a one-pixel vertical bar; together they form the
     * elbow toward the number boxes and are shared with every Ref built in the constructor.
     */
    public final Rectangle l1 = new Rectangle();
    public final Rectangle l2 = new Rectangle();
    /**
     * Sized in the constructor to the number of reference entries, one box per entry.
     */
    public Rectangle[] recNumberRef = null;

    private final Pane root = new Pane();
    private final Polygon polygon = new Polygon();

    private final AnimatedColor animatedColorAllowed;
    private final AnimatedColor animatedColorForbidden;
    /**
     * Points at this skin so the anonymous mouse handler, where this means the handler, can reach
     * the skin.
     */
    private Named_ConnectorSkin instance;
    /**
     * Replaced by every addContextMenu call, so each number label gets its own menu instance.
     */
    private ContextMenu contextMenu;
    private final int cirkleRadius = 3; 
    private final int refRecHight = 12; 
    private final int refRecWidth = 20; 
    private final int refSpace = 5; 
    private final int l_Width = 14; 
    
    /**
     * Field value 2 is what getRightLine uses; the constructor's local xOffset of 8 shadows it
     * only for placing the number boxes.
     */
    private int xOffset = 2;
    private int yOffset = 0;
    
    private static final String LINE_STYLE_BLACK = "-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white";
    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

     public Named_ConnectorSkin(GConnector connector) {
        super(connector);
        instance=this;
        // With this value a right-side number box starts at x 19 + 8 = 27 and its label at 28; a
        // left-side box starts at -39 and its label at -38.
        final int xOffset = 8;
        int lOffset = 1; 
		Label lblNumberRef [] = null; 

        // Registers the skin first; performChecks then reads the type through getConnector().
        connector.setSkinInstance(this);
        performChecks();
        // Unmanaged with a fixed 11 by 11 size and picking off bounds, so only painted shapes, not
        // the empty pane area, receive mouse events.
        root.setManaged(false);
        root.resize(SIZE, SIZE);
        root.setPickOnBounds(false);

        polygon.setManaged(false);
        polygon.setLayoutX(-1);
        polygon.setLayoutY(0);
        // Adds the connector type as a style class so each of the four connector kinds can be
        // styled separately.
        polygon.getStyleClass().addAll(
                STYLE_CLASS_BASE,
                connector.getType()
        );
        
        l1.setManaged(false); 
        l2.setManaged(false);
        l1.setVisible(false);
        l2.setVisible(false);


        drawTriangleConnector(connector); 
        
        // Child order sets paint order: the name box and its text lie underneath, the triangle and
        // the elbow lines on top, and the number boxes added in the loop on top of all.
        root.getChildren().add(rectangle);
        root.getChildren().add(textFlow1);
        root.getChildren().add(polygon);
        root.getChildren().add(l1);
        root.getChildren().add(l2);  
        
        // add rec and numbers
        String lineType =connector.getLineType();
	    
    	// Each value becomes the text of one label, and the list size decides how many boxes are
    	// drawn.
    	ArrayList<Integer> CountReference=connector.getCountReferenceConnections(connector);
				
		recNumberRef = new Rectangle[CountReference.size()];
		lblNumberRef = new Label[CountReference.size()];		
    	
		if (recNumberRef!=null && lblNumberRef!=null)
		{
			int y=0;
			for (int i = 0 ; i< CountReference.size(); i++)	
			{   
				recNumberRef[i] = new Rectangle();
				recNumberRef[i].setVisible(true);
				
				// Any type containing "right" puts the boxes to the right of the triangle; every
				// other type puts them on the left.
				if (connector.getType().contains("right"))
					recNumberRef[i].setX(19 + xOffset);
				else 
					recNumberRef[i].setX(-39);

				recNumberRef[i].setY(y);
			    recNumberRef[i].setWidth(refRecWidth);
			    recNumberRef[i].setHeight(refRecHight);
			    recNumberRef[i].prefHeight(refRecHight);
			    recNumberRef[i].setStyle(LINE_STYLE_BLACK);
			
			    
			    lblNumberRef[i] = new Label();
			    lblNumberRef[i].setVisible(true);
			    if (connector.getType().contains("right"))
			    	lblNumberRef[i].setLayoutX(19 + xOffset + lOffset);
			    else 
			    	lblNumberRef[i].setLayoutX(-(39 - lOffset));
			    
			    // Label fits inside its box minus one pixel per side: width 20 - 2 = 18, height 12
			    // - 2 = 10.
			    int a = refRecWidth -lOffset*2; 
			    lblNumberRef[i].setLayoutY(y+1);
			    lblNumberRef[i].setPrefWidth(a);
			    lblNumberRef[i].setMaxWidth(a);
			    lblNumberRef[i].setMinWidth(a);
			    lblNumberRef[i].setPrefHeight(refRecHight - lOffset*2);
			    lblNumberRef[i].setText(String.valueOf(CountReference.get(i))); 
			    lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
			    lblNumberRef[i].setAlignment(Pos.CENTER);
            
			    // Built from the shared elbow lines and the arrays as they stand in this
			    // iteration; slots past i are still null at this point.
			    Ref ref = new Ref(l1,l2,recNumberRef,lblNumberRef);
			    
			    connector.setReferences(ref);
			    // Same rule as getRightLine and getLeftLine: references show only for line type
			    // REFERENCE or BOTH.
			    if (lineType!= null && ( lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH)))
			    {
                    ref.setVisible(true);
			    }
                else
                {
                    ref.setVisible(false);
                }
			    
			    addContextMenu();
			    lblNumberRef[i].setContextMenu(contextMenu);
							
				root.getChildren().add(recNumberRef[i]);
				root.getChildren().add(lblNumberRef[i]);
				
				lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() { 			    
        		    @Override
        		    public void handle(MouseEvent event) {
        		    	 	// Reads the parent at click time and assumes it is a GNode; any other
        		    	 	// parent throws ClassCastException.
        		    	 	int NodeID=((GNode)connector.getParent()).getId(); 
                        	instance.MarkReference(event, NodeID, connector);
        		    }
        		});
        					     
				// Step of 18 is the 12-pixel box height plus a 6-pixel gap, so boxes sit at y 0,
				// 18, 36 and so on.
				y= y + 18;
			}
		}
		

        // Colour fades from white to the target over 500 ms; applyStyle starts these animations on
        // the triangle during drag.
        animatedColorAllowed = new AnimatedColor(
                ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500)
        );

        animatedColorForbidden = new AnimatedColor(
                FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500)
        );
    }

    private void addContextMenu()
    {	
    	contextMenu = new ContextMenu();	    	
		// Menu captions come from ReadIni text ids; the first item opens the line-type choice for
		// this connector, the second removes its connection, both through Globals.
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

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    @Override
    public Node getRoot() {
        return this.root;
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
        // DEFAULT stops any animation and clears both pseudo classes; each drag case starts its
        // matching animation and sets exactly one pseudo class, so the two states never show
        // together. Other styles leave the current state.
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
 
    /**
     * Checks run in order and the first matching substring wins; a type containing none of the
     * four patterns gets no triangle points, no elbow lines and no name box.
     */
    public void  drawTriangleConnector(GConnector connector )
    {
        String type=connector.getType();     
        String LineType=connector.getLineType(); 
        int ConnectionsCount=connector.getConnections().size();

        boolean right = true; 
        boolean input = true; 
    
        // right input grey	
    	if (type.contains("right-input-grey")) 
    	{   		
    		right=true; input = true;
    		drawHorizontal (right, input );  	
    		getRightLine(ConnectionsCount, LineType);
    		drawNameRec(right, connector);
    		
    	}
    	
        // right output grey	
    	else if (type.contains("right-output-grey"))
    	{
    		right=true; input = false;
    		drawHorizontal (right,input );    
    		getRightLine(ConnectionsCount, LineType);
    		drawNameRec(right, connector);
    	}
    	
        // left output grey	
    	else if (type.contains("left-output-grey"))		
    	{
    		right=false; input = false;
    		drawHorizontal (right, input ); 
    		getLeftLine(ConnectionsCount, LineType);
    		drawNameRec(right, connector);
    	}
	
        // left input grey	
    	else if (type.contains("left-input-grey"))
    	{
    		right=false; input = true;
    		drawHorizontal (right, input ); 
    		getLeftLine(ConnectionsCount, LineType);
    		drawNameRec(right, connector);
    	}
    }
    
    /**
     * Box geometry is fixed: 92 by 20 at (-85, -5), spanning x from -85 to 7, with text inset to
     * (-80, -1).
     */
    private void drawNameRec(boolean right, GConnector connector )
    {
    	boolean isLogic = connector.getInvertOut();
		double recWidth = 92;
	    double recHight = 20;
		double x = -85;
	    double y = -5;
	    
		if (rectangle!= null)
    	{
    		rectangle.setX(x); 
    		rectangle.setY(y);
    		rectangle.setWidth(recWidth); 
    		rectangle.setHeight(recHight);   		
    		rectangle.setStyle(LINE_STYLE_BLACK);
    		// When getInvertOut is true the box turns transparent with a zero-width stroke, so
    		// only the name text remains visible.
    		if (isLogic)
    			rectangle.setStyle("-fx-stroke: white; -fx-stroke-type: inside; -fx-stroke-width: 0; -fx-fill: transparent");
    	}
       
        if (textFlow1 != null)
    	{
        	textFlow1.setLayoutX(x + 5);
        	textFlow1.setLayoutY(y + 4);
    		textFlow1.setPrefWidth(recWidth);
			Text txt1 = new Text(connector.getText());
			txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			textFlow1.getChildren().add(txt1);
    	}
       	
    }
    
    /**
     * Right-side elbow: l1 runs from x 5.5 + 2 = 7.5 for 14 pixels to 21.5 at y 5, and l2 drops 12
     * pixels at x 14 + 5.5 + 2 = 21.5 from y 0. Both start hidden.
     */
    private void getRightLine(int connectionsCount, String lineType)
    {
        if (l1!= null & l2!= null)
    	{
    		l1.setVisible(false); 
    		l1.setX(SIZE/2 + xOffset); 
    		l1.setY(5);
    		l1.setWidth(l_Width);  
    		l1.setHeight(1); 
    		l1.prefHeight(1);
    		l1.setStyle(LINE_STYLE_BLACK);
    		
    		l2.setVisible(false); 
    		l2.setX(l_Width+SIZE/2+ xOffset); 
    		l2.setY(-yOffset);
    		l2.setWidth(1);  
    		l2.setHeight(refRecHight); 
    		l2.prefHeight(refRecHight);
    		l2.setStyle(LINE_STYLE_BLACK);
    	}
        
        // The lines are shown only when the line type is REFERENCE or BOTH.
        if (lineType!= null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH)))
        {
        	l1.setVisible(true);
        	l2.setVisible(true);
        }
    }
    
    /**
     * Left-side elbow: l1 runs from x -14 to 0 at y 5 and l2 stands 12 pixels tall at x -14, both
     * hidden until the line-type check below.
     */
    private void getLeftLine(int connectionsCount, String lineType)
    {
    	int x =14;
        if (l1!= null & l2!= null)
   	 	{
   		 
    		l1.setVisible(false); 
    		l1.setX(-x); 
    		l1.setY(5);
    		l1.setWidth(l_Width);  
    		l1.setHeight(1); 
    		l1.prefHeight(1);
    		l1.setStyle(LINE_STYLE_BLACK);
    		
    		l2.setVisible(false); 
    		l2.setX(-x); 
    		l2.setY(-yOffset);
    		l2.setWidth(1);  
    		l2.setHeight(refRecHight); 
    		l2.prefHeight(refRecHight);
    		l2.setStyle(LINE_STYLE_BLACK);
    		
    	}
        if (lineType!= null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH)))
        {
        	l1.setVisible(true);
        	l2.setVisible(true);
        }	
    }

    /**
     * Appends three points to the polygon, so it expects an empty point list. With SIZE 11,
     * right-input and left-output put the tip at (0, 5.5) pointing left, and right-output and
     * left-input put it at (11, 5.5) pointing right.
     */
    private void drawHorizontal (boolean pointingRight, boolean input )
    {   	   	
    	if (pointingRight && input)   		
			polygon.getPoints().addAll(new Double[]{
			        0.0,      SIZE/2 ,
			        SIZE, 0.0,
			        SIZE,	  SIZE
			});
		else if (pointingRight && !input)   	
			polygon.getPoints().addAll(new Double[]{
					0.0,      0.0,
					SIZE,  SIZE/2,
					0.0,  SIZE
			});
		else if (!pointingRight && input)   		
			polygon.getPoints().addAll(new Double[]{
					0.0, 0.0,
					0.0, SIZE,
					SIZE, SIZE/2
			});
		else if (!pointingRight && !input)     	
			polygon.getPoints().addAll(new Double[]{
				      0.0,    SIZE/2,
				      SIZE, 0.0,
				      SIZE, SIZE
			});
    }
    
    /**
     * Only prints a message for an unknown type; construction continues and drawTriangleConnector
     * draws nothing for it.
     */
    private void performChecks() {
        // Check connector type
        if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
            System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
        }
    }
}
