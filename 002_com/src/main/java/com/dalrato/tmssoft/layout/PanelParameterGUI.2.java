package com.dalrato.tmssoft.layout;

import GUI.FirstLoad;
import GUI.Globals;
import GUI.MainController;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.embed.swing.JFXPanel;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Cursor;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.text.Font;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

public final class PanelParameterGUI extends PanelParameter implements ActionListener, WeekPlanInterface {
    public static ViewParameter viewParameter;
    public static PanelParameter panelParameter;
    public static JFXPanel fxPanel = new JFXPanel();

    /**
     * Stores the door in the parent panel and the views in static fields, publishes the door's
     * type, firmware, license and allowed channel lists through Globals, and then queues the
     * editor reload on the FX thread. It blocks the calling thread for up to about 2 s.
     */
    public void init(DoorDeviceAddress door, ViewParameter vp, DoorsComboBox tName, PanelParameter p) {
        super.setDoor(door);
        super.setTName(tName);

        viewParameter = vp;
        panelParameter = p;
        fxPanel.setVisible(true);

        int DeviceTypeID = door.getGK();
        double Firmware = door.getFirmwareVersion();
        Lizenz Lizenz1 = door.getLizenz();
        int LizenzID = Lizenz1.getValue();
        int MT = door.getSubDoorCounter();        //MT-Anzahl
        int subDevice = door.getDoorNumber();        // Gerätenummer

        // These defaults hold whenever the switch below sets nothing, for example when MT is above
        // 4 or subDevice is outside the listed cases.
        Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
        Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
        Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
        Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));

        // Allowed_Zentrale is only set back to [1] for a single door or for subDevice 1. For any
        // other sub door, or any MT above 4, it stays empty.
        Globals.Allowed_Zentrale.clear();

        // MT is the number of sub doors and subDevice is this door's number. With one sub door or
        // none, every list keeps 1 to 4. With 2 sub doors, door 1 gets 1 and 4, and door 2 gets 2
        // and 3. With 3 sub doors, door 1 gets 1 and 4, and doors 2 and 3 get only their own
        // number. With 4 sub doors, each door gets only its own number.
        switch (MT) {
            case 1:
            case 0:
                Globals.Allowed_Zentrale = new ArrayList<Integer>(Arrays.asList(1));
                Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
                Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
                Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));

                Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
                break;
            case 2:
                // For subDevice 2 only the NT, DR, IO and STXX_DCW lists change, so
                // Allowed_Zentrale stays empty for that door.
                if (subDevice == 1) {
                    Globals.Allowed_Zentrale = new ArrayList<Integer>(Arrays.asList(1));
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(1, 4));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(1, 4));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(1, 4));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(1, 4));
                } else if (subDevice == 2) {
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(2, 3));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(2, 3));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(2, 3));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(2, 3));
                }
                break;
            case 3:
                if (subDevice == 1) {
                    Globals.Allowed_Zentrale = new ArrayList<Integer>(Arrays.asList(1));
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(1, 4));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(1, 4));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(1, 4));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(1, 4));
                } else if (subDevice == 2) {
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(2));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(2));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(2));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(2));
                } else if (subDevice == 3) {
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(3));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(3));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(3));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(3));
                }
                break;

            case 4:
                if (subDevice == 1) {
                    Globals.Allowed_Zentrale = new ArrayList<Integer>(Arrays.asList(1));
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(1));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(1));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(1));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(1));
                } else if (subDevice == 2) {
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(2));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(2));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(2));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(2));
                } else if (subDevice == 3) {
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(3));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(3));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(3));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(3));
                } else if (subDevice == 4) {
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(4));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(4));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(4));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(4));
                }
                break;
        }

        // These are written before the runLater blocks are queued, so InitializeMenu and loadNodes
        // read the values of this door.
        Globals.DeviceTypeID = DeviceTypeID;
        Globals.Firmware = Firmware;
        Globals.Lizenz = LizenzID;

        Defines.debugPrintln("Platform.runLater(new Runnable() { ");
        int timeOut= 20;
        // Polls ViewParameter.finishLoading every 100 ms for at most 20 rounds, so this thread
        // waits about 2 s at most; when the time runs out, the scene work below is queued anyway,
        // even if loading has not finished.
        while ((!ViewParameter.finishLoading) && (timeOut>0)) {
            Defines.debugPrintln("Warten auf ViwParameter.finishLoading");
            try {
                Thread.sleep(100);
                timeOut -= 1;
            } catch (InterruptedException IE) {
                IE.printStackTrace();
            }
        }
        Defines.debugPrintln("Warten auf finishLoading beendet");
        // This and the next runLater are queued in this order, and the FX thread runs them in that
        // order: the editor is cleared before loadNodes refills it, and the wait cursor set here
        // is only reset in the second block.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                Globals.MC.PaneRight.getScene().setCursor(Cursor.WAIT);
                Globals.MC.graphEditorContainer.panTo(0, 0);

                Globals.MC.InitializeMenu();
                Defines.debugPrintln(" MC.InitializeMenu() beendet");

                FirstLoad.getInstance().clearEditor();
                Globals.MC.updateToSendButton();
            }
        });
        // The short pause only delays queuing the second block; the order of the two blocks
        // already follows from the runLater queue.
        try {
            Thread.sleep(50);
        } catch (InterruptedException IE) {
            IE.printStackTrace();
        }
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                FirstLoad.getInstance().loadNodes();
                viewParameter.closeWait();
                Globals.MC.PaneRight.getScene().setCursor(Cursor.DEFAULT);
            }
        });
        // These Swing calls run right away on the calling thread, so they may take effect before
        // the queued FX blocks have run.
        tName.setEnabled(true);
        vp.btnSwitch.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        vp.panelParameterNEW_GUI.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        Defines.debugPrintln("Scene created successfully");
    }

    /**
     * Each shortcut is a separate KEY_PRESSED handler on the scene, so every handler sees every
     * key press and has to check its own combination.
     */
    public static void setSceneKeys(Scene scene) {
        /*
        Keyboard shortcuts for the editor.
         */

        //Ctrl + z
        KeyCombination ctrlZCombination = new KeyCodeCombination(KeyCode.Z, KeyCombination.CONTROL_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> _lambda$0(ctrlZCombination, event));

        //Ctrl + a
        KeyCombination ctrlACombination = new KeyCodeCombination(KeyCode.A, KeyCombination.CONTROL_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> _lambda$1(ctrlACombination, event));

        //Ctrl + d
        KeyCombination ctrlDCombination = new KeyCodeCombination(KeyCode.D, KeyCombination.CONTROL_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> _lambda$2(ctrlDCombination, event));

        //Ctrl + r
        KeyCombination ctrlRCombination = new KeyCodeCombination(KeyCode.R, KeyCombination.CONTROL_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> _lambda$3(ctrlRCombination, event));

        //Ctrl + l
        KeyCombination ctrlLCombination = new KeyCodeCombination(KeyCode.L, KeyCombination.CONTROL_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> _lambda$4(ctrlLCombination, event));

        //Ctrl + b
        KeyCombination ctrlBCombination = new KeyCodeCombination(KeyCode.B, KeyCombination.CONTROL_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> _lambda$5(ctrlBCombination, event));

        // Handler without its own key combination
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> _lambda$6(event));

        // shift + Down
        KeyCombination ctrlDownCombination = new KeyCodeCombination(KeyCode.DOWN, KeyCombination.SHIFT_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> _lambda$7(ctrlDownCombination, event));

        // Shift + Up
        KeyCombination ctrlUpCombination = new KeyCodeCombination(KeyCode.UP, KeyCombination.SHIFT_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> _lambda$8(ctrlUpCombination, event));

        //Shift + Left
        KeyCombination ctrlLeftCombination = new KeyCodeCombination(KeyCode.LEFT, KeyCombination.SHIFT_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> _lambda$9(ctrlLeftCombination, event));

        // Shift  + RIGHT
        KeyCombination ctrlRightCombination = new KeyCodeCombination(KeyCode.RIGHT, KeyCombination.SHIFT_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> _lambda$10(ctrlRightCombination, event));
    }

    /**
     * Loads Main.fxml, stores its controller in Globals.MC and wires up keys, style and listeners.
     * On any exception the trace is printed and the method returns null, or a scene that is only
     * partly set up if the error came after the Scene was built.
     */
    public static Scene createScene() {
        Scene scene = null;

        try {
            FXMLLoader loader = new FXMLLoader();
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Main.fxml"));
            Parent root = loader.load();
            scene = new Scene(root, 1200, 800);
            MainController mc = loader.getController();
            // Globals.MC has to be set before setSceneKeys and the listeners below, because they
            // reach the controller through Globals.
            Globals.MC = mc;

            setSceneKeys(scene);

			scene.getStylesheets().add(MainController.class.getClassLoader().getResource("fxml/Elements.css").toExternalForm());
            Font.loadFont(MainController.class.getClassLoader().getResource("fxml/fontawesome.ttf").toExternalForm(), 12);

			// Width and height changes both resize the minimap to TestPanel's current size instead
			// of the new scene size.
			scene.widthProperty().addListener(new ChangeListener<Number>() {
                    @Override
                    public void changed(ObservableValue<? extends Number> observableValue, Number oldSceneWidth, Number newSceneWidth) {
                        double w = Globals.MC.TestPanel.getWidth();
                        double h = Globals.MC.TestPanel.getHeight();
                        Globals.MC.graphEditorContainer.minimap.setSize(w, h);
                    }
                });

                scene.heightProperty().addListener(new ChangeListener<Number>() {
                   @Override
                   public void changed(ObservableValue<? extends Number> observableValue, Number oldSceneHeight, Number newSceneHeight) {
                       double w = Globals.MC.TestPanel.getWidth();
                       double h = Globals.MC.TestPanel.getHeight();
                       Globals.MC.graphEditorContainer.minimap.setSize(w, h);
                       }
               });

                EventHandler<WindowEvent> shownHandler =  new EventHandler<WindowEvent>() {
                    /** {@inheritDoc} */
                    @Override public void handle(WindowEvent event) {
                        Defines.debugPrintln("MainController initialized");
                    }
                };

                // Follows scene to window, so the shown handler moves along if the root changes
                // scene or window and is never left registered on an old window.
                Bindings.<Window>select(root.sceneProperty(), "window")
                        .addListener(new ChangeListener<Window>() {
                            @Override public void changed(
                                    ObservableValue<? extends Window> observable,
                                    Window oldValue,
                                    Window newValue
                            ) {
                                if (oldValue != null) {
                                    oldValue.removeEventHandler(WindowEvent.WINDOW_SHOWN, shownHandler);
                                }
                                if (newValue != null) {
                                    newValue.addEventHandler(WindowEvent.WINDOW_SHOWN, shownHandler);
                                }
                            }
                        });

                // Runs after all listeners are attached and the controller is stored.
                mc.graphEditorContainer.initializeMinimap();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return scene;
    }

    @Override
    public PanelWeekPlan getPanelWeekPlan() {
        return null;
    }
}
