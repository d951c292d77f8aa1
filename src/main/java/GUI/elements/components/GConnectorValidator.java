package GUI.elements.components;

/**
 * Decides whether two connectors may be joined.
 */
public interface GConnectorValidator {

    /**
     * A quick check before validate, e.g. while hovering.
     * @return false if the connection is impossible
     */
    public boolean prevalidate(GConnector source, GConnector target);

    /**
     * @return null if the connection is allowed, otherwise the message to show
     */
    public String validate(GConnector source, GConnector target);

    /**
     * @return the type of a new connection, null for the default
     */
    public String createConnectionType(GConnector source, GConnector target);

    /**
     * @return the type of the joints of a new connection, null for the default
     */
    public String createJointType(GConnector source, GConnector target);
}
