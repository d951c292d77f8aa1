/*
 * Reuses the inherited SVP node skin, changing only the module-name format string and the instance
 * reference.
 */
package GUI.elements;

import GUI.elements.components.GNode;

public class SVP_2xxx_DCW_NodeSkin extends SVP_NodeSkin implements PropertiesInterface {

	public SVP_2xxx_DCW_NodeSkin(GNode node)
	{
		super(node);
		modulName = "SVP 2xxx DCW %s";
		instance = this;
	}
	
}
