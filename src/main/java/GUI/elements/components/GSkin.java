package GUI.elements.components;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;

/**
 * <p>The base class for all skin components. Any skins implemented for use with
 * the GraphEditor should inherit from either {@link GNodeSkin},
 * {@link GConnectorSkin} or {@link GConnectionSkin}.</p>
 * 
 */
public abstract class GSkin {
        
    /**
     * Selection is held in a JavaFX property, starting unselected, so other code can bind to or
     * listen on selectedProperty().
     */
    private final BooleanProperty selectedProperty = new SimpleBooleanProperty(false);
    /**
     * Stays null until setGraphEditor is called, and getGraphEditor returns null before that.
     */
    private GraphEditor graphEditor;
    
    /**
     * Sets graph editor reference.
     * @param graphEditor a graph editor reference
     */
    public void setGraphEditor(GraphEditor graphEditor) {
        this.graphEditor = graphEditor;
    }
    
    /**
     * Returns the graph editor associated with this skin.
     * @return the graph editor associated with this skin
     */
    public GraphEditor getGraphEditor() {
        return graphEditor;
    }
    
    /**
     * Returns true if this skin is currently selected in the underlying
     * graph editor.
     * @return true if this skin is currently selected
     */
    public boolean isSelected() {
        return selectedProperty.get();
    }
    
    /**
     * Sets whether this skin is selected in the graph editor.
     * @param isSelected whether this skin is selected
     */
    public void setSelected(boolean isSelected) {
        // A JavaFX property notifies listeners only when the value actually changes, so setting
        // the current value again fires nothing.
        selectedProperty.set(isSelected);
    }
    
    /**
     * Returns the selected property associated with this skin.
     * @return the selected property associated with this skin
     */
    public BooleanProperty selectedProperty() {
        return selectedProperty;
    }

    /**
     * <p>Disposes of this skin and any resources that it is using. After calling
     * this method, this skin instance is no longer valid and shouldn't be used.</p>
     * 
     * <p>Skin implementations should override this method and release any resources
     * that they are using, such as removing any listeners.</p>
     */
    public void dispose() {}
    
    /**
     * Returns the root node for this skin instance.
     * @return the root node for this skin instance
     */
    public abstract Node getRoot();
}
