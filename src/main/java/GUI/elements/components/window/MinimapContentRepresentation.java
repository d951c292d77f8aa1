/*
 * Abstract JavaFX node group whose subclasses redraw themselves for a minimap scale.
 */
package GUI.elements.components.window;

import javafx.scene.Group;

public abstract class MinimapContentRepresentation extends Group {

	abstract public void draw(double scale);
}
