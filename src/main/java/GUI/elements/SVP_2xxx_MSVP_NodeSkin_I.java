/*
 * Reuses SVP_NodeSkin, setting its module name to text 9272 followed by a %s placeholder.
 */
package GUI.elements;

import GUI.elements.components.GNode;

import com.dalrato.tmssoft.tool.ReadIni;

public class SVP_2xxx_MSVP_NodeSkin_I extends SVP_NodeSkin implements PropertiesInterface{

	public SVP_2xxx_MSVP_NodeSkin_I(GNode node) {
		
		super(node);
		modulName = ReadIni.getText(9272) +" %s";
		this.instance = this;
	}
	
}
