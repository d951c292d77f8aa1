package GUI.elements.components.core;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.paint.Color;

/**
 * Animates a looked-up colour of a node by writing it into the node's inline style, so a style
 * sheet can use it (e.g. "-fx-fill: -animated-color-allowed").
 */
public class ColorAnimationUtils {

    private static final String TIMELINE_KEY = "color-animation-timeline";

    /**
     * Starts the animation, replacing one already running on the node.
     */
    public static void animateColor(Node node, AnimatedColor animatedColor) {
        removeAnimation(node);

        ObjectProperty<Color> color = new SimpleObjectProperty<>(animatedColor.getFirstColor());
        color.addListener((o, oldValue, newValue) -> node.setStyle(animatedColor.getProperty() + ": " + toRgb(newValue) + ";"));
        node.setStyle(animatedColor.getProperty() + ": " + toRgb(animatedColor.getFirstColor()) + ";");

        Timeline timeline = new Timeline(
                new KeyFrame(javafx.util.Duration.ZERO, new KeyValue(color, animatedColor.getFirstColor())),
                new KeyFrame(animatedColor.getInterval(), new KeyValue(color, animatedColor.getSecondColor())));
        timeline.setAutoReverse(true);
        timeline.setCycleCount(Animation.INDEFINITE);
        node.getProperties().put(TIMELINE_KEY, timeline);
        timeline.play();
    }

    /**
     * Stops an animation started on the node and removes the colour from its inline style.
     */
    public static void removeAnimation(Node node) {
        Object timeline = node.getProperties().remove(TIMELINE_KEY);
        if (timeline instanceof Timeline) {
            ((Timeline) timeline).stop();
            node.setStyle("");
        }
    }

    private static String toRgb(Color color) {
        return String.format("rgba(%d,%d,%d,%s)", (int) Math.round(color.getRed() * 255),
                (int) Math.round(color.getGreen() * 255), (int) Math.round(color.getBlue() * 255),
                Double.toString(color.getOpacity()));
    }
}
