package GUI.elements.components.core;

import javafx.scene.paint.Color;
import javafx.util.Duration;

/**
 * A looked-up CSS colour that ColorAnimationUtils moves back and forth between two colours.
 */
public class AnimatedColor {

    private final String property;
    private final Color firstColor;
    private final Color secondColor;
    private final Duration interval;

    /**
     * @param property the looked-up colour, e.g. "-animated-color-allowed"
     * @param firstColor the colour at the start
     * @param secondColor the colour reached after the interval
     * @param interval the time from one colour to the other
     */
    public AnimatedColor(String property, Color firstColor, Color secondColor, Duration interval) {
        this.property = property;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.interval = interval;
    }

    public String getProperty() {
        return property;
    }

    public Color getFirstColor() {
        return firstColor;
    }

    public Color getSecondColor() {
        return secondColor;
    }

    public Duration getInterval() {
        return interval;
    }
}
