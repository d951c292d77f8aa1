package GUI;

import javafx.animation.AnimationTimer;
import javafx.css.PseudoClass;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/**
 * Double spinner that repeats steps while an arrow button is held, clamped to Min and Max.
 */
public class SpinnerBugFixedDouble extends Spinner<Double> {
    //pseudo Klasse für Button gedrückt
    private static final PseudoClass PRESSED = PseudoClass.getPseudoClass("pressed");
    
    private Spinner<Double> spinner;
    
    /**
     * Step size and bounds used to rebuild the value factory on each step; set them before use.
     */
    public double ChangeValue = 1.0;
    public double Min = 1.0;
    public double Max = 1.0;
    
    public SpinnerBugFixedDouble() {
        spinner = this;
            
        // Wiederholt Inkrement/Dekrement, solange ein Pfeil-Button gedrückt bleibt
        class IncrementHandler implements EventHandler<MouseEvent> {
            // Wenn nicht gesetzt, dann wird dekrementiert
            private boolean increment;
            private long startTimestamp;
            /**
             * 750 ms in nanoseconds, matching AnimationTimer timestamps.
             */
            private static final long DELAY = 750L * 1000 * 1000;
            private Node button;
            private final AnimationTimer timer = new AnimationTimer() {
                @Override
                public void handle(long now) {
                    // After the delay, steps every frame while held.
                    if (now - startTimestamp >= DELAY) {
                        if(increment) {
                            // Exact != on doubles; once the value reaches Max no more steps
                            // follow.
                            if(spinner.getValue() != Max) {
                                // A new factory per step; the factory clamps the value to
                                // Min..Max.
                                spinner.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(Min, Max, spinner.getValue() + ChangeValue));
                            }
                        } else {
                            if(spinner.getValue() != Min) {
                                spinner.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(Min, Max, spinner.getValue() - ChangeValue));                    
                            }
                        }
                }}
            };

            @Override
            public void handle(MouseEvent event) {
                // Wenn nicht die linke Maustaste gedrückt wurde, wird abgebrochen
                if (event.getButton() != MouseButton.PRIMARY) 
                    return;
                
                // Ob dies ein Button für Inkrement oder Dekrement ist,
                // wird der Style-Klasse des Knotens entnommen
                Node node = event.getPickResult().getIntersectedNode();
                // default = null ; inc = true; dec = false;
                Boolean increment = null;
                
                // Die "Hierarchie" des Knotens nach oben durchsteigen, 
                // bis Knoten mit "increment-arrow-button" oder "decrement-arrow-button"
                // gefunden wurde. Breche ab, wenn der Spinner erreicht wurde.
                while(increment == null && node != spinner) {
                    if (node.getStyleClass().contains("increment-arrow-button")) 
                        increment = Boolean.TRUE;
                    else if (node.getStyleClass().contains("decrement-arrow-button")) 
                        increment = Boolean.FALSE;
                    else 
                        node = node.getParent();
                }
                
                // Kein Pfeil-Button gefunden: abbrechen
                if(increment == null) 
                    return;
                
                // Ereignis verbrauchen
                event.consume();
                // JavaFX-Spinner setzt den Fokus; nun ja, dann machen wir das halt auch
                spinner.requestFocus();
                // Aktuellen Modus, aktuellen Startzeitpunkt und den JavaFX-ArrowButton übernehmen
                this.increment = increment;
                // Starting at now and calling handle with startTimestamp + DELAY makes the first
                // step happen at once.
                this.startTimestamp = System.nanoTime();
                this.button = node;
                // Pseudoklasse des JavaFX-ArrowButtons aktualisieren
                node.pseudoClassStateChanged(PRESSED, true);
                // Ersten Schritt sofort ausführen, dann den Timer starten
                this.timer.handle(startTimestamp + DELAY);
                this.timer.start();
            }
        
            // Wird beim Loslassen der Maus aufgerufen
            public void stop() {
                timer.stop();
                // button is only set after a press on an arrow button.
                if (button != null) {
                    button.pseudoClassStateChanged(PRESSED, false);
                    button = null;
                }
            }
        }
        
        IncrementHandler handler = new IncrementHandler();
        
        // Handler beim Drücken der Maus registrieren
        addEventFilter(MouseEvent.MOUSE_PRESSED, handler);
        // Stoppe den Handler, wenn die Maus losgelassen wurde.
        addEventFilter(MouseEvent.MOUSE_RELEASED, evt -> {
            // Stops wherever the primary button is released.
            if (evt.getButton() == MouseButton.PRIMARY) {
                handler.stop();
            }
        });
    }
}
