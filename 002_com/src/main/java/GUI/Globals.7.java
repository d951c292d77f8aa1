package GUI;
import GUI.elements.PropertiesInterface;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;
import GUI.elements.components.GNodeImpl;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.layout.TMSParameter20;
import com.dalrato.tmssoft.layout.TMSParameter21;
import com.dalrato.tmssoft.layout.TMSParameter36;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.Alert;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.eclipse.emf.common.util.EList;

public final class Globals {

    public static String BOTH = "Both";
    public static String REFERENCE = "Reference";
    public static String LINE = "Line";
    public static MainController MC;
    public static DoorDeviceAddress door = null;
    public static int DeviceTypeID;
    public static double currentZoomFactor = 1.0;
    public static int tms = 5;
    static FastSQL sql = new FastSQL();

    public static void showNodesContexMenu(VBox vbox, MouseEvent event, GNode node,
            PropertiesInterface o) {

        boolean Ref, Line;

        ContextMenu contextMenu = new ContextMenu();
        MenuItem mnuRef = new MenuItem(ReadIni.getText(8307));
        MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
        MenuItem mnuBoth = new MenuItem(ReadIni.getText(6629));

        // Logic nodes derive the menu state from the line types of their connectors toward other
        // nodes and apply the choice through the node's own setLineType; other nodes use their
        // stored line type and the shared toReferenz, toLine and toRefLine actions.
        if (Logic.isLogicNodeType(node)) {
            Ref = false;
            Line = false;
            for (GConnector connector : node.getConnectors()) {
                for (GConnection connection : connector.getConnections()) {
                    String[] Val = connection.getId().split("\\|");
                    String[] ID1 = Val[0].split(":");
                    String[] ID2 = Val[1].split(":");

                    // Connection ids hold two endpoints separated by "|", each split on ":" into
                    // parts where index 1 is a node id and index 2 a connector name; whichever
                    // endpoint does not belong to this node is the one examined.
                    if (Integer.parseInt(ID1[1]) != node.getId()) {
                        // Connections whose far-end connector is NN1 to NN4 or "3" are ignored, so
                        // they never set the Line or Ref flags.
                        if (ID1[2].equals("NN1") || ID1[2].equals("NN2") || ID1[2].equals("NN3") || ID1[2].equals("NN4")
                                || ID1[2].equals("3")) {
                        } else {
                            // The flags record the line types of connectors that lead to other
                            // nodes; "Both" sets both flags.
                            if (connector.getLineType().equals("Line")) {
                                Line = true;
                            }
                            if (connector.getLineType().equals("Reference")) {
                                Ref = true;
                            }
                            if (connector.getLineType().equals("Both")) {
                                Ref = true;
                                Line = true;
                            }
                        }
                    } else {
                        // Reached when the first endpoint is this node, so the second endpoint is
                        // taken as the far end; if both endpoints carry this node's id, nothing is
                        // recorded.
                        if (Integer.parseInt(ID2[1]) != node.getId()) {
                            if (ID2[2].equals("NN1") || ID2[2].equals("NN2") || ID2[2].equals("NN3") || ID2[2].equals("NN4")
                                    || ID2[2].equals("3")) {
                            } else {
                                if (connector.getLineType().equals("Line")) {
                                    Line = true;
                                }
                                if (connector.getLineType().equals("Reference")) {
                                    Ref = true;
                                }
                                if (connector.getLineType().equals("Both")) {
                                    Ref = true;
                                    Line = true;
                                }
                            }
                        }
                    }
                }
            }
            // Each enable rule below is overridden by the later ones, so only the final block
            // decides the state of Reference and Lines.
            mnuRef.setStyle("-fx-padding: 0 25 0 5");
            if (Line && !Ref) {
                mnuRef.setDisable(false);
            } else {
                mnuRef.setDisable(true);
            }
            mnuRef.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    updateSkinManager(node.setLineType(REFERENCE));
                }
            });
            mnuLines.setStyle("-fx-padding: 0 25 0 5");
            if (!Line && Ref) {
                mnuLines.setDisable(false);
            } else {
                mnuLines.setDisable(true);
            }
            mnuLines.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    updateSkinManager(node.setLineType(LINE));
                }
            });
            // A mixed or empty set of line types allows switching to either single type.
            if (Line && Ref) {
                mnuLines.setDisable(false);
                mnuRef.setDisable(false);
            }
            if (!Line && !Ref) {
                mnuLines.setDisable(false);
                mnuRef.setDisable(false);
            }
            mnuBoth.setStyle("-fx-padding: 0 25 0 5");
            // This block runs last and always enables Reference and Lines; only Both depends on
            // the flags and is disabled when both types are already present.
            if (Line && Ref) {
                mnuBoth.setDisable(true);
                mnuRef.setDisable(false);
                mnuLines.setDisable(false);
            } else {
                mnuBoth.setDisable(false);
                mnuRef.setDisable(false);
                mnuLines.setDisable(false);
            }
            mnuBoth.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    updateSkinManager(node.setLineType(BOTH));
                }
            });
        } else {
            mnuRef.setStyle("-fx-padding: 0 25 0 5");
            if (node.getLineType().equals("Reference")) {
                mnuRef.setDisable(true);
            } else {
                mnuRef.setDisable(false);
            }
            mnuRef.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    toReferenz();
                }
            });
            mnuLines.setStyle("-fx-padding: 0 25 0 5");
            if (node.getLineType().equals("Line")) {
                mnuLines.setDisable(true);
            } else {
                mnuLines.setDisable(false);
            }
            mnuLines.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    toLine();
                }
            });
            mnuBoth.setStyle("-fx-padding: 0 25 0 5");
            // Disabling Both here still leaves Reference and Lines enabled, whatever the branches
            // above set.
            if (node.getLineType().equals("Both")) {
                mnuBoth.setDisable(true);
                mnuRef.setDisable(false);
                mnuLines.setDisable(false);
            } else {
                mnuBoth.setDisable(false);
                mnuRef.setDisable(false);
                mnuLines.setDisable(false);
            }
            mnuBoth.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    toRefLine();
                }
            });
        }

        MenuItem mnuProperties = new MenuItem(ReadIni.getText(8309));
        mnuProperties.setStyle("-fx-padding: 0 25 0 5");
        mnuProperties.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                o.openProp();
            }
        });

        SeparatorMenuItem SeparatorMenuItem1 = new SeparatorMenuItem();
        SeparatorMenuItem SeparatorMenuItem2 = new SeparatorMenuItem();

        MenuItem mnuDelete = new MenuItem(ReadIni.getText(8310));
        mnuDelete.setStyle("-fx-padding: 0 25 0 5");
        mnuDelete.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                DeleteNode(node);
            }
        });

        MenuItem mnuRighLeft = new MenuItem(ReadIni.getText(6390));
        mnuRighLeft.setStyle("-fx-padding: 0 25 0 5");
        mnuRighLeft.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                toggleConnectorPosition();
            }
        });

        MenuItem mnuReconnect = new MenuItem(ReadIni.getText(6630));
        mnuReconnect.setStyle("-fx-padding: 0 25 0 5");
        mnuReconnect.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                reconnect();
                MC.setIsToSave(true);
            }
        });

        MenuItem mnuReferezieren = new MenuItem(ReadIni.getText(6675));
        mnuReferezieren.setStyle("-fx-padding: 0 25 0 5");
        mnuReferezieren.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                referenzieren(node);
                MC.setIsToSave(true);
            }
        });

        MenuItem mnuDeMark = new MenuItem(ReadIni.getText(6622));
        mnuDeMark.setStyle("-fx-padding: 0 25 0 5");
        mnuDeMark.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                node.markMyMerker(Background.EMPTY);
            }
        });

        MenuItem mnuMarkMerker = new MenuItem(ReadIni.getText(6621));
        mnuMarkMerker.setStyle("-fx-padding: 0 25 0 5");
        mnuMarkMerker.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                Background background = new Background(new BackgroundFill(Color.AQUA, CornerRadii.EMPTY, Insets.EMPTY));
                node.markMyMerker(background);
            }
        });

        MenuItem mnuOutput = new MenuItem(ReadIni.getText(6425));
        mnuOutput.setStyle("-fx-padding: 0 25 0 5");
        // The node travels as user data so the handler reads it from the event source rather than
        // from the enclosing parameter.
        mnuOutput.setUserData(node);
        mnuOutput.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                GNodeImpl nodeImpl = (GNodeImpl) ((MenuItem) event.getSource()).getUserData();
                //Offset of the editor window, converted to unzoomed coordinates.
                double windowXOffset = MC.graphEditorContainer.windowXProperty().get() / currentZoomFactor;
                double windowYOffset = MC.graphEditorContainer.windowYProperty().get() / currentZoomFactor;

                // Node coordinates minus the unzoomed window offset give a position relative to
                // the visible part of the editor; at zoom 2.0 with a window X of 200, the offset
                // is 100, so a node at X 350 gets the marker at 250 + 10.
                double x = nodeImpl.getX() - windowXOffset;
                double y = nodeImpl.getY() - windowYOffset;

                nodeImpl.createOutputMarker(x + 10, y + 10);
            }
        });

        // Only merker nodes get the mark, unmark and output entries; the order of both lists fixes
        // the order of the menu entries.
        if (Logic.isMerkerType(node)) {
            contextMenu.getItems().addAll(mnuRef, mnuLines, mnuBoth, SeparatorMenuItem1, mnuProperties, SeparatorMenuItem2, mnuDelete, mnuMarkMerker, mnuDeMark, mnuRighLeft, mnuOutput, mnuReconnect);
        } else {
            contextMenu.getItems().addAll(mnuRef, mnuLines, mnuBoth, SeparatorMenuItem1, mnuProperties, SeparatorMenuItem2, mnuDelete, mnuRighLeft, mnuReconnect);
        }
        contextMenu.show(vbox, event.getScreenX(), event.getScreenY());
    }

    /**
     * Collects every connection first, then deletes them, so deleting does not alter the lists
     * being iterated; each connection is then recreated between the same connectors with line type
     * Both.
     */
    public static void reconnect(GNode node) {
        List<GConnection> connectionstoReconnect = new ArrayList<GConnection>();

        EList<GConnector> connectors = node.getConnectors();
        for (int i = 0; i < connectors.size(); i++) {
            GConnector gConnector = connectors.get(i);
            EList<GConnection> connections = gConnector.getConnections();
            if (connections != null) {
                for (int j = 0; j < connections.size(); j++) {
                    GConnection gConnection = connections.get(j);
                    connectionstoReconnect.add(gConnection);
                }
            }
        }
        DeleteConnection(connectionstoReconnect);
        for (GConnection gConnection : connectionstoReconnect) {
            GConnector source = (GConnector) gConnection.getSource();
            GConnector target = (GConnector) gConnection.getTarget();

            addConnection(source, target, BOTH, true, false);
        }
    }

    /**
     * Gives every connector on this node, and the connector at the other end of each connection,
     * one newly allocated reference number; a node without connections still takes a number from
     * getFreeReference.
     */
    public static void referenzieren(GNode node) {
        List<GConnection> connectionstoReconnect = new ArrayList<GConnection>();

        EList<GConnector> connectors = node.getConnectors();
        for (int i = 0; i < connectors.size(); i++) {
            GConnector gConnector = connectors.get(i);
            EList<GConnection> connections = gConnector.getConnections();
            if (connections != null) {
                for (int j = 0; j < connections.size(); j++) {
                    GConnection gConnection = connections.get(j);
                    connectionstoReconnect.add(gConnection);
                }
            }
        }

        FastSQL sql = FastSQL.getInstance();
        int ref = sql.getFreeReference();

        GConnector source;
        GConnector target;

        for (GConnection gConnection : connectionstoReconnect) {
            source = gConnection.getSource();
            target = gConnection.getTarget();
            source.setReferenzNumber(ref);
            target.setReferenzNumber(ref);
        }
    }

    /**
     * Only allowed while the door is unchanged; otherwise error 6676 is shown and nothing is
     * modified.
     */
    public static void referenzieren(GConnection gConnection) {
        List<GConnection> connectionstoReferenzing = new ArrayList<GConnection>();
        if (!door.isChanged()) {
            GConnector source = (GConnector) gConnection.getSource();
            GConnector target = (GConnector) gConnection.getTarget();

            // The source's list is used only when it has more than one connection; otherwise the
            // target's list is used, and a single connection sharing both sides ends up in the
            // target's list.
            if (source.getConnections().size() > 1) {
                connectionstoReferenzing = source.getConnections();
            } else if (target.getConnections().size() >= 1) {
                connectionstoReferenzing = target.getConnections();
            }

            FastSQL sql = FastSQL.getInstance();
            int ref = sql.getFreeReference();

            // Every connection in the chosen list and both of its connectors get the same
            // reference; the save flag is set once per connection and stays unset when the list is
            // empty.
            for (GConnection conn : connectionstoReferenzing) {
                conn.setReferenze(ref);
                source = (GConnector) conn.getSource();
                target = (GConnector) conn.getTarget();
                source.setReferenzNumber(ref);
                target.setReferenzNumber(ref);
                MC.setIsToSave(true);
            }
        } else {
            ErrorMessage error = new ErrorMessage();
            error.setError(6676, true);
        }
    }

    /**
     * The alert is application modal and always on top, and waits until closed; a null owner
     * leaves it without an owner window.
     */
    public static void AlertInformation(String txt, Window owner) {
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.initModality(Modality.APPLICATION_MODAL);
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.setAlwaysOnTop(true);

        if (owner != null) {
            alert.initOwner(owner);
        }

        alert.setTitle(ReadIni.getText(8109));
        alert.setHeaderText(null);
        alert.setContentText(txt);
        alert.showAndWait();
    }

    /**
     * Returns a component type id for a connector name, or -1 when none is found; 0 is returned
     * only after an SQLException.
     */
    public static int GetCompTypeID(String ConnectorName) {
        int i;
        try {
            // Single quotes are doubled so the name stays inside the SQL string literal.
            String SQL = "SELECT ComponentTypeID FROM connectors WHERE ConnectorName = '"
                    + ConnectorName.replace("'", "''") + "' LIMIT 1";
            List<String> c = new ArrayList<String>();

            // For these connector names the type comes from the k1 setting of the parameter panel
            // at index tms, not from the database; N133 is listed twice, which does not change the
            // contains test.
            c.add("N133");
            c.add("N388");
            c.add("N134");
            c.add("N387");
            c.add("N133");
            c.add("N222");
            c.add("N223");
            c.add("N224");
            c.add("N225");

            if (c.contains(ConnectorName)) {
                // Device types 32, 33 and 54 use different panel classes but the same mapping: k1
                // values 1 to 4 give 6, 98, 143 and 144, and any other value gives -1; other
                // device types also give -1.
                if (DeviceTypeID == 32) {
                    // The cast requires the panel at index tms to match the device type; any other
                    // panel raises ClassCastException, which the SQLException handler does not
                    // catch.
                    i = ((TMSParameter20) (ViewParameter.contentPane.getPanelComponents()[tms])).k1.getValue();

                    if (i == 1) {
                        return 6;
                    } else if (i == 2) {
                        return 98;
                    } else if (i == 3) {
                        return 143;
                    } else if (i == 4) {
                        return 144;
                    }

                    return -1;
                } else if (DeviceTypeID == 33) {
                    i = ((TMSParameter21) (ViewParameter.contentPane.getPanelComponents()[tms])).k1.getValue();

                    if (i == 1) {
                        return 6;
                    } else if (i == 2) {
                        return 98;
                    } else if (i == 3) {
                        return 143;
                    } else if (i == 4) {
                        return 144;
                    }
                    return -1;
                } else if (DeviceTypeID == 54) {
                    i = ((TMSParameter36) (ViewParameter.contentPane.getPanelComponents()[tms])).k1.getValue();

                    if (i == 1) {
                        return 6;
                    } else if (i == 2) {
                        return 98;
                    } else if (i == 3) {
                        return 143;
                    } else if (i == 4) {
                        return 144;
                    }
                    return -1;
                }

                return -1;
            } else {

                int ret = -1;

                Statement st = FastSQL.con.getStatement();
                ResultSet rs = st.executeQuery(SQL);

                // Only the first row is read, which LIMIT 1 makes the only one; an empty result
                // gives -1.
                if (FastSQL.con.getRowCount(rs) >= 1) {
                    rs.first();

                    int x = rs.getInt("ComponentTypeID");
                    // The result set is closed only when a row was read, while the statement is
                    // released on both paths.
                    rs.close();
                    ret = x;
                } else {
                    ret = -1;
                }

                // Not reached when executeQuery or reading the row throws, so the statement is
                // then left unreleased.
                FastSQL.releaseStatement(st);
                return ret;
            }
        } catch (SQLException E) {
            FastSQL.testDatabaseLost(E);
            E.printStackTrace();
        }
        return 0;

    }

    /**
     * Maps a numeric connector name to a node number from 0 to 4; names not listed, including
     * "154", give -1.
     */
    public static int GetNodeNr(String ConnectorName) {
        switch (ConnectorName) {
            case "149":
                return 1;
            case "150":
                return 2;
            case "151":
                return 1;
            case "152":
                return 2;
            case "155":
                return 3;
            case "156":
                return 4;
            case "157":
                return 1;
            case "158":
                return 2;
            case "159":
                return 3;
            case "160":
                return 4;
            case "161":
                return 3;
            case "162":
                return 4;
            case "163":
                return 0;
            case "252":
                return 1;
            case "253":
                return 2;
            case "255":
                return 3;
            case "256":
                return 4;
            default:
                return -1;
        }

    }
}
