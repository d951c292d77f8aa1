package GUI.elements.components;

import java.util.function.BiConsumer;

import javafx.beans.property.ObjectProperty;
import javafx.scene.layout.Region;

import org.eclipse.emf.common.command.CompoundCommand;

/**
 * The graph editor: holds the model, its view and the skins used to render it.
 * 
 */
public interface GraphEditor {
    
    /**
     * Sets the {@link GNodeSkin} to use for nodes in the graph editor.
     */
    public void setNodeSkin(String className, Class<? extends GNodeSkin> type);
    
    /**
     * Sets the {@link GConnectorSkin} to use for connectors in the graph editor.
     */
    public void setConnectorSkin(String className, Class<? extends GConnectorSkin> type);
    
    /**
     * Sets the {@link GConnectionSkin} to use for connections in the graph editor.
     */
    public void setConnectionSkin(String className, Class<? extends GConnectionSkin> type);
    
    /**
     * Sets the {@link GJointSkin} to use for joints in the graph editor.
     */
    public void setJointSkin(String className, Class<? extends GJointSkin> type);

    /**
     * Sets the {@link GTailSkin} to use for tails in the graph editor.
     */
    public void setTailSkin(String className, Class<? extends GTailSkin> type);
    
    /**
     * Sets the connector validator to use.
     * @param validator a single object implementing the {@link GConnectorValidator}
     * interface
     */
    public void setConnectorValidator(GConnectorValidator validator);
    
    /**
     * Sets the model from which the graph editor is rendered.
     * @param graphModel the model from which the graph editor is rendered 
     */
    public void setModel(GModel graphModel);
    
    /**
     * Returns the model from which the graph editor is rendered.
     * @return the model from which the graph editor is rendered
     */
    public GModel getModel();
    
    /**
     * Reloads the graph editor.
     */
    public void reload();
    
    /**
     * Returns the property storing the model to use with the graph editor.
     * @return the property storing the model to use with the graph editor.
     */
    public ObjectProperty<GModel> modelProperty();
    
    /**
     * Returns the view associated with this graph editor instance.
     * @return the view associated with this graph editor instance
     */
    public Region getView();
    
    /**
     * Returns the properties used in this graph editor object.
     * @return the properties used in this graph editor object
     */
    public GraphEditorProperties getProperties();
    
    /**
     * Sets the properties to use in this graph editor object.
     */
    public void setProperties(GraphEditorProperties props);
    
    /**
     * Returns the skin lookup for this graph editor.
     * @return the skin lookup for this graph editor
     */
    public SkinLookup getSkinLookup();
    
    /**
     * Returns the selection manager for this graph editor.
     * @return the selection manager associated with this graph editor
     */
    public SelectionManager getSelectionManager();
    
    /**
     * Sets the action to be performed when a connection is created.
     * It accepts two arguments - the first is the created connection and the
     * second is a {@link CompoundCommand}.
     */
    public void setOnConnectionCreated(BiConsumer<GConnection, CompoundCommand> consumer);
    
    /**
     * Sets the action to be performed when a connection is removed.
     * It accepts two arguments - the first is the removed connection and the
     * second is a {@link CompoundCommand}.
     */
    public void setOnConnectionRemoved(BiConsumer<GConnection, CompoundCommand> consumer);
}
