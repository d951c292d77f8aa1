package GUI.elements.components;

/**
 * Geometry helpers for skins.
 */
public class GeometryUtils {

    private static final double HALF_A_PIXEL = 0.5;

    /**
     * Moves a coordinate onto the middle of a pixel, so 1-pixel lines are drawn sharp:
     * e.g. 10.2 gives 10.5, 10.9 gives 10.5.
     *
     * @param position a coordinate
     * @return the nearest pixel-centre coordinate below or at the pixel containing it
     */
    public static double moveOnPixel(double position) {
        return Math.floor(position) + HALF_A_PIXEL;
    }
}
