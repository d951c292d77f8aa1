/*
 * Draws a function node in the graph editor and opens a modal properties dialog for it. The
 * constructor sets tree-node style classes and the name, and adds an image for timer nodes, which
 * are those whose first connector id contains :400 to :403. layoutConnectors spreads connectors
 * evenly along one edge, and getConnectorPosition returns the point on the node's edge where a
 * connection attaches. openProp loads Properties.fxml and fills its PropertiesController with the
 * node, its connection list and its connection side. It then branches on the middle field of the
 * first connector id: timer ids get counter spinner settings, and other listed ids get a change
 * combo filled by the Fill helpers through getCbInhalt and selected by setCbItem.
 */
package GUI.elements;

import GUI.Globals;
import GUI.KeyValuePair;
import GUI.MainController;
import GUI.PropertiesController;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GConnectorSkin;
import GUI.elements.components.GNode;
import GUI.elements.components.GeometryUtils;
import GUI.elements.components.core.DefaultConnectorTypes;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Point2D;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class Funktion_NodeSkin extends MyDefaultNodeSkin implements PropertiesInterface
{

    /**
     * The three style class names are set after super(node) but before ini() and setName. The
     * timer check reads connector 0, so the node must have at least one connector or get(0)
     * throws.
     */
    @SuppressWarnings("LeakingThisInConstructor")
    public Funktion_NodeSkin(final GNode node)
    {
        super(node);
        instance = this;

        STYLE_CLASS_BORDER = "tree-node-border";
        STYLE_CLASS_BACKGROUND = "tree-node-background";
        STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";
        ini();
        setName(node.getComponentName());
        if (istTimerFunktion())
        {
            name.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10.0d));
            Image im = new Image("fxml/Downcounter.png");
            ImageView iv = new ImageView(im);
            // Inserting at index 1 places the image right after the first child and needs vbox to
            // hold at least one child already, otherwise add throws IndexOutOfBoundsException.
            vbox.getChildren().add(1, iv);
        }
    }

    /**
     * Only the first connector's id is checked, with a plain substring test, so an id such as
     * N:401:A counts as a timer.
     */
    private boolean istTimerFunktion()
    {
        boolean ret = false;
        GNode node = getNode();
        if (node.getConnectors().get(0).getId().contains(":400")
                || node.getConnectors().get(0).getId().contains(":401")
                || node.getConnectors().get(0).getId().contains(":402")
                || node.getConnectors().get(0).getId().contains(":403"))
            {
            ret = true;
        }
        return ret;
    }

    @Override
    protected void layoutConnectors(final List<GConnectorSkin> connectorSkins, final boolean vertical, final double offset)
    {
        // The edge length is split into count + 1 equal gaps and connector i is centred at (i + 1)
        // gaps. For example, a height of 100 with 3 connectors gives gaps of 25, so centres fall
        // at 25, 50 and 75; a skin 10 high gets layoutY 20, 45 and 70. With no connectors the loop
        // does nothing.
        final int count = connectorSkins.size();
        for (int i = 0; i < count; i++)
        {
            final GConnectorSkin skin = connectorSkins.get(i);
            final Node root = skin.getRoot();
            if (vertical)
            {
                final double offsetY = getRoot().getHeight() / (count + 1);
                // offset locates the edge the connectors sit on, and the minor offset for this
                // connector shifts it across that edge.
                double offsetX = getMinorOffsetX(skin.getConnector());
                root.setLayoutX(GeometryUtils.moveOnPixel(offset - skin.getWidth() / 2.0 + offsetX));
                root.setLayoutY(GeometryUtils.moveOnPixel((i + 1) * offsetY - skin.getHeight() / 2.0));
            }
            else
            {
                final double offsetX = getRoot().getWidth() / (count + 1);
                double offsetY = getMinorOffsetY(skin.getConnector());
                root.setLayoutX(GeometryUtils.moveOnPixel((i + 1) * offsetX - skin.getWidth() / 2.0));
                root.setLayoutY(GeometryUtils.moveOnPixel(offset - skin.getHeight() / 2.0 + offsetY));
            }
        }
    }

    @Override
    public Point2D getConnectorPosition(final GConnectorSkin connectorSkin)
    {
        final Node connectorRoot = connectorSkin.getRoot();
        final Point2D position;
        // The point lies on the node's border on the connector's side and is centred on the
        // connector along that border. For example, a right-side connector at layoutY 45 with
        // height 10 on a node 120 wide gives (120, 50).
        final Side side = DefaultConnectorTypes.getSide(connectorSkin.getConnector().getType());
        final double x;
        final double y;
        if (side.equals(Side.LEFT))
        {
            x = 0;
            y = connectorRoot.getLayoutY() + connectorSkin.getHeight() / 2.0;
        }
        else if (side.equals(Side.RIGHT))
        {
            x = getRoot().getWidth();
            y = connectorRoot.getLayoutY() + connectorSkin.getHeight() / 2.0;
        }
        else if (side.equals(Side.TOP))
        {
            x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2.0;
            y = 0;
        }
        else
        {
            x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2.0;
            y = getRoot().getHeight();
    }
        position = new Point2D(x, y);
        return position;
    }

    @Override
    public void openProp()
    {
        System.out.println("openProperties DblClick");
        // If loading the FXML throws IOException, the trace is printed and no dialog appears.
        // Other runtime failures, such as a bad number in a connection id, are not caught here.
        try
        {
            final Stage stage = new Stage();
            final Parent root;
            final FXMLLoader loader = new FXMLLoader();

            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
            root = loader.load();

            PropertiesController pc = (PropertiesController) loader.getController();

            // The controller gets the node and the name label directly, so it can work on both.
            pc.node = getNode();
            pc.name = name;

            pc.txtComponentname.setText(getNode().getComponentName());

            pc.cboAnschluss.setDisable(false);

            pc.DisableModeProperties();
            pc.lblChange.setText("");
            pc.cboChange.setVisible(false);

            // Tabs for other node kinds are removed. The timer tab stays for now and is removed
            // further down for every id except 400 to 403.
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
            pc.tpProperties.getTabs().remove(pc.tabSVPOptions);
            pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateIN);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
            pc.tpProperties.getTabs().remove(pc.tabMerkerID);
            pc.rtObjektEigenschaften.setHeight(395.0f);
            
            pc.rtUmwandeln.setVisible(false);
            pc.lblUmwandeln.setVisible(false);

            for (int a = 0; a <= pc.node.getConnectors().size() - 1; a++)
            {
                for (GConnection c : pc.node.getConnectors().get(a).getConnections())
                {
                    Label l = new Label();
                    // A connection id holds two endpoint ids separated by '|', each split on ':'
                    // with a numeric node id in field 1 and a connector label in field 2. For
                    // example, a:12:X|b:7:Y lists the name of node 12 [X] and the name of node 7
                    // [Y], joined by texts 8035 and 8036. A malformed id throws and ends openProp.
                    String[] val = c.getId().split("\\|");
                    String[] ID1 = val[0].split(":");
                    String[] ID2 = val[1].split(":");
                    String ConnectionText = ReadIni.getText(8035);
                    String ToText = ReadIni.getText(8036);
                    l.setText(ConnectionText + " " + (Globals.GetNodeByID(Integer.parseInt(ID1[1]))).getComponentName() + " [" + ID1[2] + "] " + ToText + " " + (Globals.GetNodeByID(Integer.parseInt(ID2[1]))).getComponentName() + " [" + ID2[2] + "]");
                    l.setPadding(new Insets(5, 5, 5, 5));
                    l.setCache(false);
                    pc.vbConnections.getChildren().add(l);
                }
            }

            // The side comes from the first connector's type, and "right" is tested before "left".
            // If the type contains neither, the combo gets no value and CurrentAnschluss keeps its
            // prior value.
            if (pc.node.getConnectors().get(0).getType().contains("right"))
            {
                KeyValuePair k = new KeyValuePair("Rechts", ReadIni.getText(8111));
                pc.cboAnschluss.setValue(k);
                pc.CurrentAnschluss = "Rechts";
            }
            else if (pc.node.getConnectors().get(0).getType().contains("left"))
            {
                KeyValuePair k = new KeyValuePair("Links", ReadIni.getText(8110));
                pc.cboAnschluss.setValue(k);
                pc.CurrentAnschluss = "Links";
            }

            // Field 1 of the first connector id selects the branch below. An id with no ':' throws
            // ArrayIndexOutOfBoundsException.
            final String[] text = pc.node.getConnectors().get(0).getId().split(":");
            String ConnectorName = text[1];

            // the connector type id decides which options the dialog shows
            switch (ConnectorName)
            {
                // Timer ids get a spinner ranging from 1 to 1024, starting at the node's Counter
                // custom value. Double.valueOf throws if that value is null or not numeric. The
                // three timer branches differ only in label text and width, and they keep the
                // timer tab.
                case "400":
                case "403":
                    pc.lblCounter.setText("  " + ReadIni.getText(8370));

                    pc.cboChange.setVisible(false);
                    pc.txtCounter.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 1024, Double.valueOf(pc.node.getCustoms("Counter"))));
                    pc.txtCounter.ChangeValue = 1;
                    pc.txtCounter.Min = 1;
                    pc.txtCounter.Max = 1024;
                    pc.lblCounter.setMinWidth(170);
                    pc.lblCounter.prefWidth(170);
                    break;

                case "401":
                    pc.lblCounter.setText("  " + ReadIni.getText(8371));

                    pc.cboChange.setVisible(false);
                    pc.txtCounter.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 1024, Double.valueOf(pc.node.getCustoms("Counter"))));
                    pc.txtCounter.ChangeValue = 1;
                    pc.txtCounter.Min = 1;
                    pc.txtCounter.Max = 1024;
                    pc.lblCounter.setMinWidth(225);
                    pc.lblCounter.prefWidth(225);
                    break;

                case "402":
                    pc.lblCounter.setText("  " + ReadIni.getText(8372));

                    pc.cboChange.setVisible(false);
                    pc.txtCounter.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 1024, Double.valueOf(pc.node.getCustoms("Counter"))));
                    pc.txtCounter.ChangeValue = 1;
                    pc.txtCounter.Min = 1;
                    pc.txtCounter.Max = 1024;
                    pc.lblCounter.setMinWidth(225);
                    pc.lblCounter.prefWidth(225);
                    break;
                
                // In each change branch, the combo is filled before setCbItem, because setCbItem
                // only searches items that are already present.
                case "252":
                case "253":
                case "255":
                case "256":
                    FillTouchsensor(pc);
                    setCbItem(pc);
                    pc.lblChange.setText(ReadIni.getText(8084));
                    pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
                    break;
                
                case "157":
                case "158":
                case "159":
                case "160":
                case "163":
                    FillLEDSCUNottaster(pc);
                    setCbItem(pc);
                    pc.lblChange.setText(ReadIni.getText(8083));
                    pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
                    break;
                
                case "151":
                case "152":
                case "155":
                case "156":
                    FillLEDST(pc);
                    setCbItem(pc);
                    pc.lblChange.setText(ReadIni.getText(8082));
                    pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
                    break;

                case "149":
                case "150":
                case "161":
                case "162":
                    FillTouchsensorST(pc);
                    setCbItem(pc);
                    pc.lblChange.setText(ReadIni.getText(8081));
                    pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
                    break;
                default:
                    pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
                    break;
            }

            // initModality and initOwner must run before show, because a stage's modality and
            // owner cannot be changed once it has been shown. The owner is set only when
            // Globals.MC exists.
            Scene scene = new Scene(root, 500, 500);
            stage.setScene(scene);
            Image img = new Image("bilder/icon24.png");
            stage.getIcons().add(img);
            stage.setTitle(ReadIni.getText(8021));
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setAlwaysOnTop(true);

            stage.resizableProperty().setValue(false);
            
            if (Globals.MC != null)
            {
                stage.initOwner(Globals.MC.getWindow());
            }

            stage.show();

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The combo is made visible, then the first item whose toString equals the component name is
     * selected and stored as CurrentChange. If nothing matches, the combo is shown with no
     * selection and CurrentChange is unchanged.
     */
    private void setCbItem(PropertiesController pc)
    {
        String item = pc.node.getComponentName();
        pc.cboChange.setVisible(true);

        for (KeyValuePair kvp : pc.cboChange.getItems())
        {
            if (kvp.toString().equals(item))
            {
                pc.cboChange.setValue(kvp);
                pc.CurrentChange = kvp;
                break;
            }
        }
        
    }

    /**
     * Builds up to four items for indices 1 to 4, skipping each index the door reports as not
     * visible. Each key is the prefix plus the index, and the label is text number textNummer with
     * {{0}} replaced by the index. For example, prefix TS with only 1 and 3 visible gives TS1 and
     * TS3. If no index is visible, the list is empty.
     */
    private ArrayList<KeyValuePair> getCbInhalt(String key, int textNummer)
    {
        ArrayList<KeyValuePair> items = new ArrayList<>();
        for (int i = 1; i < 5; i++)
        {
            if (Tools.isDcwModul4DoorVisable(Globals.door, i))
            {
                KeyValuePair k = new KeyValuePair(key + i, ReadIni.getText(textNummer).replace("{{0}}", i + ""));
                items.add(k);
            }
        }
        return items;
    }

    /**
     * The items use keys TS1 to TS4 and text 6522.
     */
    private void FillTouchsensorST(PropertiesController pc)
    {
        ArrayList<KeyValuePair> items = getCbInhalt("TS", 6522);
        pc.cboChange.getItems().addAll(items);
    }

    private void FillLEDSCUNottaster(PropertiesController pc)
    {
        // When the door's SCU is up, LED_NT_0 is added ahead of the numbered items, with {{0}}
        // filled from text 6609 instead of a digit.
        if (Globals.door.isScuUp())
        {
            KeyValuePair k = new KeyValuePair("LED_NT_0", ReadIni.getText(6520).replace("{{0}}", ReadIni.getText(6609)));
            pc.cboChange.getItems().add(k);
        }
        ArrayList<KeyValuePair> items = getCbInhalt("LED_NT_", 6520);
        pc.cboChange.getItems().addAll(items);
    }

    /**
     * This uses the same LED_NT_ key prefix as FillLEDSCUNottaster but a different label text,
     * 6521.
     */
    private void FillLEDST(PropertiesController pc)
    {
        ArrayList<KeyValuePair> items = getCbInhalt("LED_NT_", 6521);
        pc.cboChange.getItems().addAll(items);
    }

    /**
     * The items use keys Signal_T_1 to Signal_T_4 and text 6519.
     */
    private void FillTouchsensor(PropertiesController pc)
    {
        ArrayList<KeyValuePair> items = getCbInhalt("Signal_T_", 6519);
        pc.cboChange.getItems().addAll(items);
    }

}
