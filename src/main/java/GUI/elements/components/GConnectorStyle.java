package GUI.elements.components;

/**
 * The styles a connector skin shows while a connection is dragged.
 */
public enum GConnectorStyle {
    DEFAULT,
    DRAG_OVER_ALLOWED,
    DRAG_OVER_FORBIDDEN
}
