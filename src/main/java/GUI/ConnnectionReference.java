/*
 * Draws a numbered reference marker beside a connector: a white 20 by 10 box with a small centred
 * label. The marker goes right of the connector when its type contains "right" and left of it
 * otherwise. The constructor sizes and places both nodes and gives the label a context menu.
 * addRef then puts the nodes on a pane, and serRefNumber sets the number shown.
 */
package GUI;

import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;

import com.dalrato.tmssoft.tool.ReadIni;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public class ConnnectionReference {
	private int SIZE;
	public final Rectangle l1 = new Rectangle();
	public final Rectangle l2 = new Rectangle();

	public  Rectangle recNumberRef = null;
	public  Label lblNumberRef = null;

	private final int cirkleRadius = 3;
	private final int refRecHight = 10;
	private final int refRecWidth = 20;
	private final int refSpace = 6;
	private final int l_Width = 15;

	/**
	 * SIZE is still 0 when this initializer runs, so xOffset is 3.
	 */
	int xOffset = cirkleRadius +SIZE / 2;
	int	lOffset= 1;

	private ContextMenu contextMenu;

	/**
	 * Builds the reference box and label for the connector and keeps the connector for the
	 * context menu.
	 */
	public ConnnectionReference(GConnector connector) {
		// The stored connector is what the context menu actions hand to Globals.
		myConnector = connector;
		int y 						= 0 ;

		recNumberRef 		= new Rectangle();
		lblNumberRef 			= new Label();
		recNumberRef.setVisible(true);

		// Look for the right connector and set reference side
		if(connector.getType().contains("right")) {
			recNumberRef.setX(xOffset + refSpace + l_Width);
			lblNumberRef.setLayoutX(xOffset + refSpace + l_Width + lOffset);
		}else {
			recNumberRef.setX(-(l_Width+refRecWidth+refSpace));
			lblNumberRef.setLayoutX(-(l_Width+refRecWidth+refSpace-lOffset));
		}

		recNumberRef.setY(y );
		recNumberRef.setWidth(refRecWidth);
		recNumberRef.setHeight(refRecHight);
		recNumberRef.prefHeight(refRecHight);
		recNumberRef.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

		lblNumberRef.setVisible(true);
		lblNumberRef.setLayoutY(y + lOffset);
		// The label is inset 1 pixel on each side, giving 18 by 8 inside the 20 by 10 box.
		final int a = refRecWidth-lOffset*2;
		lblNumberRef.setPrefWidth	(a);
		lblNumberRef.setMaxWidth	(a);
		lblNumberRef.setMinWidth	(a);
		lblNumberRef.setPrefHeight	(refRecHight -lOffset*2);
		lblNumberRef.setPrefHeight	(refRecHight -lOffset*2);
		lblNumberRef.setFont(Font.font("fontawesome", FontWeight.NORMAL, 7));
		lblNumberRef.setAlignment(Pos.CENTER);
		addContextMenu();
		lblNumberRef.setContextMenu(contextMenu );

		final GConnector connector1 	= connector; // Verbindet eine lambda expression auf einen globalen Bereich
		lblNumberRef.setOnMousePressed(new EventHandler<MouseEvent> () {

			@Override
			public void handle(MouseEvent event) {

				((GNode)connector1.getParent()).getId();
			}
		});
		y += refRecHight + 8;
	}

	public void addRef(Pane root) {
		// Add connectionMarkes to the board
		root.getChildren().add(l1);
		root.getChildren().add(l2);
		root.getChildren().add(recNumberRef);
		root.getChildren().add(lblNumberRef);

	}

	private void addContextMenu() {
		contextMenu = 							new ContextMenu();
		MenuItem mnuLines 						=  new MenuItem(ReadIni.getText(8308));
		MenuItem mnuDel							= new MenuItem(ReadIni.getText(8306));

		// Kontextmenu definieren
		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				// Opens the line type choice for this marker's connector.
				Globals.showLineTyp("Line", myConnector);
			}
		});
		//mnuDel
		mnuDel.setStyle("-fx-padding: 0 25 0 5");
		mnuDel.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				// Removes the connection of this marker's connector through Globals.
				Globals.deleteConnection(myConnector );
			}
		});
		contextMenu.getItems().addAll(mnuLines);
	}

	private GConnector myConnector;

	public void  serRefNumber(int nr) {
		// Set the reference number label
		lblNumberRef.setText(String.valueOf(nr));
	}
}
;
