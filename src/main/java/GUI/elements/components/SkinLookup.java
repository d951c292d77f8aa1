package GUI.elements.components;

/**
 * Finds the skin the editor currently uses for a model object.
 */
public interface SkinLookup {

    /**
     * @return the skin of the node, null if it has none
     */
    public GNodeSkin lookupNode(GNode node);
}
