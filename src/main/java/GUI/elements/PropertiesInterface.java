/*
 * Operations each node skin provides: properties dialog, references, lines, connector toggling.
 */
package GUI.elements;

public interface PropertiesInterface {
    public void openProp();
    public void ShowReference();
    public void ShowLines();
    public void ShowRefLines();
    public void toggleConnectorPosition();
}
