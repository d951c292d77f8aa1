/*
 * Builds on SVP_NodeSkin, setting the module name format from ini text 9273 with a %s placeholder
 * and dcwAdr 68, then calling setOnline.
 */
package GUI.elements;

import GUI.elements.components.GNode;

import com.dalrato.tmssoft.tool.ReadIni;

public class SVP_I_O_NodeSkin_I extends SVP_NodeSkin implements PropertiesInterface{
	
	public SVP_I_O_NodeSkin_I(final GNode node) {
		super(node);
		modulName = ReadIni.getText(9273) + " %s";
		instance = this;
		dcwAdr = 68;
        setOnline();
	}
}
