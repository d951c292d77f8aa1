/*
 * Two named placements a window can be positioned at.
 */
package GUI.elements.components.window;

public enum WindowPosition {
    TOP_CENTER,
    CENTER
}
