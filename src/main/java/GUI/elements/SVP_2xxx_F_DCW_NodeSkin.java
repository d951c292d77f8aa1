/*
 * Node skin built on SVP_NodeSkin that sets a module name pattern and stores itself in the
 * inherited instance field.
 */
package GUI.elements;

import GUI.elements.components.GNode;

public class SVP_2xxx_F_DCW_NodeSkin extends SVP_NodeSkin implements  PropertiesInterface  {

    public SVP_2xxx_F_DCW_NodeSkin(GNode node) {
        super(node);

        modulName = "SVP 2xxx F DCW %s";
        instance = this;

    }
}
