/*
 * Provides the graph editor API. The model is held in a JavaFX property, and most other work is
 * passed to a GraphEditorController built over a GraphEditorView. Skin registrations go straight
 * into the skin manager's maps, keyed by class name, and the validator goes to the connector drag
 * manager. Setting a model first makes sure it belongs to an EMF editing domain; the property
 * listener then passes the old and new model to the controller. The two connection callbacks are
 * stored in package-visible fields, and nothing in this class calls them.
 */
package GUI.elements.components.core;

import GUI.elements.components.GConnection;
import GUI.elements.components.GConnectionSkin;
import GUI.elements.components.GConnectorSkin;
import GUI.elements.components.GConnectorValidator;
import GUI.elements.components.GJointSkin;
import GUI.elements.components.GModel;
import GUI.elements.components.GNodeSkin;
import GUI.elements.components.GTailSkin;
import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorProperties;
import GUI.elements.components.SelectionManager;
import GUI.elements.components.SkinLookup;

import java.util.function.BiConsumer;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.layout.Region;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;

/**
 * The graph editor: renders a GModel with the registered skins in its view and edits it through
 * the command stack of the model's editing domain. The parts that do the work are reached through
 * {@link #controller}.
 */
public class DefaultGraphEditor implements GraphEditor {

    private final ObjectProperty<GModel> modelProperty = new SimpleObjectProperty<>(this, "model");
    /**
     * This is non-null from the start, and setProperties replaces a null argument with defaults,
     * so getProperties does not return null.
     */
    private GraphEditorProperties properties = new GraphEditorProperties();
    private final GraphEditorView view;

    /** The parts of the editor: skins, connecting, removal, connection layout, selection. */
    public final GraphEditorController controller;

    BiConsumer<GConnection, CompoundCommand> onConnectionCreated;
    BiConsumer<GConnection, CompoundCommand> onConnectionRemoved;

    public DefaultGraphEditor() {
        // The view is built first because the controller's constructor takes it as an argument.
        view = new GraphEditorView(this);
        controller = new GraphEditorController(this, view);
        // The listener is added last, once the controller exists. Setting the model the property
        // already holds fires no change, so the controller is not handed the same model twice.
        modelProperty.addListener((o, oldModel, newModel) -> controller.setModel(oldModel, newModel));
    }

    @Override
    public void setNodeSkin(String className, Class<? extends GNodeSkin> type) {
        controller.skinManager.nodeSkinClasses.put(className, type);
    }

    @Override
    public void setConnectorSkin(String className, Class<? extends GConnectorSkin> type) {
        controller.skinManager.connectorSkinClasses.put(className, type);
    }

    @Override
    public void setConnectionSkin(String className, Class<? extends GConnectionSkin> type) {
        controller.skinManager.connectionSkinClasses.put(className, type);
    }

    @Override
    public void setJointSkin(String className, Class<? extends GJointSkin> type) {
        controller.skinManager.jointSkinClasses.put(className, type);
    }

    @Override
    public void setTailSkin(String className, Class<? extends GTailSkin> type) {
        controller.skinManager.tailSkinClasses.put(className, type);
    }

    @Override
    public void setConnectorValidator(GConnectorValidator validator) {
        // A null argument restores the default validator, so this setter never stores null.
        controller.connectorDragManager.validator = validator != null ? validator : new DefaultConnectorValidator();
    }

    /**
     * Sets the model. A model that is not yet in a resource of an editing domain is put into a new
     * one, so that the commands (add, remove, undo) of the editor work on it.
     */
    @Override
    public void setModel(GModel graphModel) {
        // A model that already has an editing domain keeps it, and the editor's commands then run
        // on that domain's command stack.
        if (graphModel != null && AdapterFactoryEditingDomain.getEditingDomainFor(graphModel) == null) {
            // The resource item provider plus the reflective fallback let the domain build add,
            // remove and set commands for any EObject, including the graph model classes.
            ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
                    ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
            adapterFactory.addAdapterFactory(new ResourceItemProviderAdapterFactory());
            adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
            AdapterFactoryEditingDomain editingDomain = new AdapterFactoryEditingDomain(adapterFactory,
                    new BasicCommandStack());
            // The URI only names this in-memory resource; nothing here loads or saves it.
            Resource resource = new ResourceImpl(URI.createURI("graph:model"));
            editingDomain.getResourceSet().getResources().add(resource);
            // Once the model is in the contents of a resource in the domain's resource set, the
            // domain can be found from the model. Later calls to setModel with the same model
            // therefore skip this block.
            resource.getContents().add(graphModel);
        }
        // A null model goes straight into the property, and the controller's listener receives it
        // as the new model.
        modelProperty.set(graphModel);
    }

    @Override
    public GModel getModel() {
        return modelProperty.get();
    }

    /**
     * Creates all skins anew from the model.
     */
    @Override
    public void reload() {
        controller.skinManager.reload();
    }

    @Override
    public ObjectProperty<GModel> modelProperty() {
        return modelProperty;
    }

    @Override
    public Region getView() {
        return view;
    }

    @Override
    public GraphEditorProperties getProperties() {
        return properties;
    }

    @Override
    public void setProperties(GraphEditorProperties props) {
        // The view is given the same object that getProperties returns afterwards, including the
        // defaults chosen for a null argument.
        properties = props != null ? props : new GraphEditorProperties();
        view.setEditorProperties(properties);
    }

    @Override
    public SkinLookup getSkinLookup() {
        return controller.skinManager;
    }

    @Override
    public SelectionManager getSelectionManager() {
        return controller.selectionManager;
    }

    @Override
    public void setOnConnectionCreated(BiConsumer<GConnection, CompoundCommand> consumer) {
        // This replaces any earlier consumer; null is stored as given.
        onConnectionCreated = consumer;
    }

    @Override
    public void setOnConnectionRemoved(BiConsumer<GConnection, CompoundCommand> consumer) {
        onConnectionRemoved = consumer;
    }
}
