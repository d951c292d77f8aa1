/*
 * Makes an Integer spinner keep stepping by ChangeValue while the primary mouse button is held on
 * one of its arrow buttons. It steps once right away, then on every animation frame once 0.75
 * seconds have passed. An instance initializer builds a local handler that finds which arrow was
 * hit, marks it with the "pressed" pseudo-class and runs an AnimationTimer. A mouse-pressed filter
 * starts the handler, and a mouse-released filter on an arrow button stops it and clears the
 * pseudo-class.
 */
package GUI;

import javafx.animation.AnimationTimer;
import javafx.css.PseudoClass;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Spinner;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class SpinnerBugFixedInteger  extends Spinner<Integer>{
	private static final PseudoClass PRESSED = PseudoClass.getPseudoClass("pressed");
	private Spinner<Integer> spinner;
	/**
	 * Step size for both the first step and the repeated steps; because it is public it can change
	 * at any time, and the next frame uses the new value.
	 */
	public int ChangeValue=1;
	
    // Repeats increment/decrement by ChangeValue while an arrow button is held down
    {
			spinner=this;
			        class IncrementHandler implements EventHandler<MouseEvent> {
			            private boolean increment;
			            private long startTimestamp;
			            /**
			             * Nanoseconds from the press until repeating starts: 750,000,000 ns is
			             * 0.75 s.
			             */
			            private static final long DELAY = 750_000_000;
			            private Node button;
			            private final AnimationTimer timer = new AnimationTimer() {
			                @Override public void handle(long now) {
			                    // Runs on every frame after start(); for a press at time t, frames
			                    // before t + DELAY do nothing and every frame after that steps
			                    // once.
			                    if (now - startTimestamp >= DELAY) {
			                    	if (increment) spinner.increment(ChangeValue);
			            					else spinner.decrement(ChangeValue);
			                    }
			                }
			            }; 
			            @Override public void handle(MouseEvent event) {
			                if (event.getButton() == MouseButton.PRIMARY) {
			                    Node node = event.getPickResult().getIntersectedNode();
			                    Boolean increment = null;
			                    // Walks up from the hit node through its parents until an arrow
			                    // style class is found or the spinner itself is reached, which
			                    // leaves increment null so that a press on the text field is not
			                    // consumed.
			                    while (increment == null && node != spinner) {
			                        if (node.getStyleClass().contains("increment-arrow-button"))        increment = true;
			                        else if (node.getStyleClass().contains("decrement-arrow-button"))   increment = false;
			                        else node = node.getParent();
			                    }
			                    if (increment != null) {
			                        // Consuming the event in the filter keeps it from the
			                        // spinner's own arrow handling, so only this code steps the
			                        // value.
			                        event.consume();
			                        spinner.requestFocus();
			                        this.increment = increment;
			                        startTimestamp = System.nanoTime();
			                        this.button = node;
			                        node.pseudoClassStateChanged(PRESSED, true);
			                        // Passing a time exactly DELAY after the start makes the
			                        // timer's condition true, which gives one immediate step
			                        // before the frame-driven repeats begin.
			                        timer.handle(startTimestamp + DELAY);
			                        timer.start();
			                    }
			                }
			            }
			            public void stop() {
			                timer.stop();
			                if (button != null) {
			                    button.pseudoClassStateChanged(PRESSED, false);
			                    button = null;
			                }
			            }
			        }
			
			IncrementHandler handler = new IncrementHandler();
			
			addEventFilter(MouseEvent.MOUSE_PRESSED, handler);
			// The handler is stopped whenever the primary button is released, wherever the pointer
			// is at that moment.
			addEventFilter(MouseEvent.MOUSE_RELEASED, evt ->  {
			if (evt.getButton() == MouseButton.PRIMARY)
			  handler. stop();
			});
    }
}
