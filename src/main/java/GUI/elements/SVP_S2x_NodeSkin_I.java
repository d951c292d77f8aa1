/*
 * Node skin registered by SVP_S2x_Main: sets modulName to an ini text followed by a %s
 * placeholder, and shows a fixed image in pane2, which is held at a height of 90 with its content
 * centred.
 */
package GUI.elements;

import GUI.elements.components.GNode;

import com.dalrato.tmssoft.tool.ReadIni;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class SVP_S2x_NodeSkin_I extends SVP_NodeSkin implements PropertiesInterface{
	public SVP_S2x_NodeSkin_I(GNode node) {
		super(node);
		modulName=ReadIni.getText(9269) + " %s";
		
		instance=this;
		
		Image im= new Image("fxml/SVP2.png");
		iv = new ImageView(im);

		setHight(100,iv);
		setWidh(80,iv);
		
		pane2.getChildren().add(iv);
		pane2.setMinHeight(90);
		pane2.setPrefHeight(90);
		pane2.setMaxHeight(90);
		pane2.setPadding(new Insets(0,11,0,15));
		pane2.setAlignment(Pos.CENTER);
				
	}
}
