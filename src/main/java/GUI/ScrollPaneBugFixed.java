/*
 * Makes each instance of this ScrollPane use ScrollPaneSkinBugFixed as its default skin.
 */
package GUI;

import javafx.scene.control.ScrollPane;
import javafx.scene.control.Skin;

public class ScrollPaneBugFixed extends ScrollPane {
    @Override
    protected Skin<?> createDefaultSkin() {
        return new ScrollPaneSkinBugFixed(this);
    }
}
