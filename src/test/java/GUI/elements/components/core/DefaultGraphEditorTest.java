/*
 * Tests that drive DefaultGraphEditor on the JavaFX application thread. Each test attaches a new
 * model to a fresh editor and adds nodes through Commands. It then edits the model and checks the
 * model, the connector state and the skin lookups, both after the edit and after undo. startJavaFx
 * starts the toolkit once for the class, onFxThread runs each test body on the FX thread, and node
 * builds the nodes with one connector each.
 */
package GUI.elements.components.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import GUI.elements.components.Commands;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GModel;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The model as the editor jobs use it: nodes and connections added and removed through the
 * editing domain's command stack, the skins following, and undo. Needs a display (Xvfb).
 */
public class DefaultGraphEditorTest {

    @BeforeClass
    public static void startJavaFx() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        try {
            // Platform.startup throws IllegalStateException when the toolkit is already running in
            // this JVM, so that case counts the latch down itself.
            Platform.startup(started::countDown);
        } catch (IllegalStateException alreadyRunning) {
            started.countDown();
        }
        // await returns false after the ten-second timeout, which fails the class setup instead of
        // letting it hang.
        assertTrue(started.await(10, TimeUnit.SECONDS));
    }

    /**
     * Runs the body with runLater and blocks on the future, so an assertion error thrown on the FX
     * thread reaches JUnit as an ExecutionException. A body that never finishes fails after 20
     * seconds with a TimeoutException.
     */
    private static void onFxThread(Runnable test) throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                test.run();
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        done.get(20, TimeUnit.SECONDS);
    }

    /**
     * The connector id is the node id, a colon and connectorName, so node(1, "3", ...) gives the
     * connector "1:3".
     */
    private static GNode node(int id, String connectorName, String connectorType) {
        GNode node = GraphFactory.eINSTANCE.createGNode();
        node.setId(id);
        node.setType("tree-node");
        GConnector connector = GraphFactory.eINSTANCE.createGConnector();
        connector.setId(id + ":" + connectorName);
        connector.setType(connectorType);
        node.getConnectors().add(connector);
        return node;
    }

    @Test
    public void connectionThroughTheCommandStackIsUndone() throws Exception {
        onFxThread(() -> {
            DefaultGraphEditor editor = new DefaultGraphEditor();
            GModel model = GraphFactory.eINSTANCE.createGModel();
            editor.setModel(model);
            GNode gate = node(1, "3", "ANDGatter-right-output-grey");
            GNode function = node(2, "405", "Function-left-input-grey");
            Commands.addNode(model, gate);
            Commands.addNode(model, function);
            assertNotNull(editor.getSkinLookup().lookupNode(gate));

            GConnector output = gate.getConnectors().get(0);
            GConnector input = function.getConnectors().get(0);
            // Arguments are the source connector and its name, the target connector and its name,
            // two nulls, a line kind, reference number 7 and two true flags.
            GConnection connection = editor.controller.connectorDragManager.createConnection(output, "3", input,
                    "405", null, null, "Line", 7, true, true);

            // The id is built from both connector ids ("1:3" and "2:405") and the reference number
            // 7.
            assertEquals("Source:1:3|Target:2:405|ID:7", connection.getId());
            assertEquals(7, connection.getReferenceNr());
            assertTrue(output.isConnectedTo(input));
            assertEquals(Collections.singletonList(7), input.getReferences_2());
            assertNotNull(editor.controller.skinManager.lookupConnection(connection));

            // Only the last command is undone, so both nodes added earlier stay and the count is
            // still 2.
            Commands.undo(model);
            assertTrue(model.getConnections().isEmpty());
            assertFalse(output.isConnected());
            assertFalse(input.isConnected());
            assertNull(editor.controller.skinManager.lookupConnection(connection));
            assertEquals(2, model.getNodes().size());
        });
    }

    @Test
    public void removingANodeTakesItsConnectionsAndUndoBringsThemBack() throws Exception {
        onFxThread(() -> {
            DefaultGraphEditor editor = new DefaultGraphEditor();
            GModel model = GraphFactory.eINSTANCE.createGModel();
            editor.setModel(model);
            GNode gate = node(1, "3", "ANDGatter-right-output-grey");
            GNode function = node(2, "405", "Function-left-input-grey");
            Commands.addNode(model, gate);
            Commands.addNode(model, function);
            GConnector input = function.getConnectors().get(0);
            GConnection connection = editor.controller.connectorDragManager.createConnection(
                    gate.getConnectors().get(0), "3", input, "405", null, null, "Line", 7, true, true);

            // Only the gate is passed, with an empty list of connections, yet its connection must
            // disappear as well.
            editor.controller.modelEditingManager.remove(Arrays.asList(gate), Collections.emptyList());
            assertEquals(Collections.singletonList(function), model.getNodes());
            assertTrue(model.getConnections().isEmpty());
            assertFalse(input.isConnected());
            assertNull(editor.getSkinLookup().lookupNode(gate));

            // A single undo brings back both the node and its connection, so the removal has to be
            // recorded as one command.
            Commands.undo(model);
            assertEquals(2, model.getNodes().size());
            assertEquals(Collections.singletonList(connection), model.getConnections());
            assertTrue(input.isConnectedTo(gate.getConnectors().get(0)));
            assertNotNull(editor.getSkinLookup().lookupNode(gate));
        });
    }

    @Test
    public void eachMerkerConnectorKeepsItsOwnStubLine() throws Exception {
        onFxThread(() -> {
            DefaultGraphEditor editor = new DefaultGraphEditor();
            GModel model = GraphFactory.eINSTANCE.createGModel();
            editor.setModel(model);
            // The skin class is registered for this connector type before any node is added, so
            // both connectors get that skin.
            editor.setConnectorSkin("Merker-right-output-grey", GUI.elements.Merker_ConnectorSkin_II.class);
            GNode first = node(1, "3", "Merker-right-output-grey");
            Commands.addNode(model, first);
            Commands.addNode(model, node(2, "3", "Merker-right-output-grey"));

            // The check looks at the first connector after the second node with the same type and
            // connector id was added. The first connector's skin must still show a visible
            // Rectangle.
            javafx.scene.Parent root = (javafx.scene.Parent) editor.controller.skinManager.lookupConnector(first.getConnectors().get(0)).getRoot();
            assertTrue(root.getChildrenUnmodifiable().stream().anyMatch(n -> n instanceof javafx.scene.shape.Rectangle && n.isVisible()));
        });
    }
}
