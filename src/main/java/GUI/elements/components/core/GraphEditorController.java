/*
 * Creates the editor's managers, each handed this controller as its shared route to the editor,
 * the view, the model and the command stack. setModel moves two listeners from the old model to
 * the new one. The first is a command stack listener that syncs the skins after each command. The
 * second is a content adapter that turns raw model changes into dirty marks and a deferred sync.
 */
package GUI.elements.components.core;

import GUI.elements.components.GModel;
import GUI.elements.components.GraphPackage;

import java.util.EventObject;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * The parts of a DefaultGraphEditor. Changes made through the command stack are shown at once;
 * direct changes of the model's lists and positions are shown on the next pulse (or by reload()
 * and skinManager.updateNodes).
 */
public class GraphEditorController {

    public final SkinManager skinManager;
    public final ConnectorDragManager connectorDragManager;
    public final ModelEditingManager modelEditingManager;
    public final ConnectionLayouter connectionLayouter;
    public final DefaultSelectionManager selectionManager;

    final DefaultGraphEditor graphEditor;
    final GraphEditorView view;

    private EditingDomain editingDomain;

    /**
     * Kept in a field so setModel can remove the same instance, because a second method reference
     * is not guaranteed to be equal to the first.
     */
    private final CommandStackListener commandStackListener = this::commandStackChanged;

    private final EContentAdapter modelAdapter = new EContentAdapter() {
        @Override
        public void notifyChanged(Notification notification) {
            // EContentAdapter's own handling runs first, because it attaches the adapter to added
            // children and detaches it from removed ones, so changes deep in the model keep
            // arriving.
            super.notifyChanged(notification);
            modelChanged(notification);
        }
    };

    GraphEditorController(DefaultGraphEditor graphEditor, GraphEditorView view) {
        this.graphEditor = graphEditor;
        this.view = view;
        // Each manager gets this controller while the constructor is still running, so any manager
        // field assigned further down is still null at that moment.
        skinManager = new SkinManager(this);
        connectionLayouter = new ConnectionLayouter(this);
        selectionManager = new DefaultSelectionManager(this);
        connectorDragManager = new ConnectorDragManager(this);
        modelEditingManager = new ModelEditingManager(this);
    }

    void setModel(GModel oldModel, GModel newModel) {
        if (oldModel != null) {
            oldModel.eAdapters().remove(modelAdapter);
        }
        if (editingDomain != null) {
            editingDomain.getCommandStack().removeCommandStackListener(commandStackListener);
        }
        // The domain is looked up from the new model and may be null, in which case only the
        // content adapter reports changes.
        editingDomain = newModel == null ? null : AdapterFactoryEditingDomain.getEditingDomainFor(newModel);
        if (editingDomain != null) {
            editingDomain.getCommandStack().addCommandStackListener(commandStackListener);
        }
        if (newModel != null) {
            newModel.eAdapters().add(modelAdapter);
        }
        // The selection belongs to the old model, so it is cleared before the skins are rebuilt
        // from the new one.
        selectionManager.clearSelection();
        skinManager.reload();
    }

    GModel getModel() {
        return graphEditor.getModel();
    }

    EditingDomain getEditingDomain() {
        return editingDomain;
    }

    CommandStack getCommandStack() {
        return editingDomain.getCommandStack();
    }

    private void commandStackChanged(EventObject event) {
        // Passing false places and redraws at once but leaves the rebuild of dirty node skins to
        // the scheduled sync.
        skinManager.sync(false);
    }

    /**
     * Marks the nodes whose skins show what changed and schedules a sync.
     */
    private void modelChanged(Notification notification) {
        // Touch notifications change no value, so they trigger no redraw.
        if (notification.isTouch()) {
            return;
        }
        Object feature = notification.getFeature();
        Object notifier = notification.getNotifier();
        // A change to a node's connectors or a connector's connections or type needs that node's
        // skin rebuilt, not just moved.
        if (feature == GraphPackage.Literals.GCONNECTABLE__CONNECTORS
                || feature == GraphPackage.Literals.GCONNECTOR__CONNECTIONS
                || feature == GraphPackage.Literals.GCONNECTOR__TYPE) {
            skinManager.markDirty(notifier);
            skinManager.scheduleSync();
        } else if (feature == GraphPackage.Literals.GMODEL__NODES
                || feature == GraphPackage.Literals.GMODEL__CONNECTIONS
                || feature == GraphPackage.Literals.GCONNECTION__JOINTS
                || feature == GraphPackage.Literals.GNODE__X || feature == GraphPackage.Literals.GNODE__Y
                || feature == GraphPackage.Literals.GNODE__WIDTH || feature == GraphPackage.Literals.GNODE__HEIGHT
                || feature == GraphPackage.Literals.GJOINT__X || feature == GraphPackage.Literals.GJOINT__Y) {
            // These changes alter only which objects exist or where they are, so a sync that adds,
            // removes, places and redraws is enough.
            skinManager.scheduleSync();
        }
    }
}
