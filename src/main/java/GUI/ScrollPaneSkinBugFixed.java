package GUI;

import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.skin.ScrollPaneSkin;

/**
 * ScrollPaneSkin ohne Cache am Viewport: der Standard-Skin cached den Viewport,
 * wodurch Text und Bilder im Inhalt unscharf dargestellt werden.
 */
public class ScrollPaneSkinBugFixed extends ScrollPaneSkin {
	public ScrollPaneSkinBugFixed(ScrollPane scrollPane) {
		super(scrollPane);
		for (Node n : getChildren()) {
			if (n.getStyleClass().contains("viewport")) {
				n.setCache(false);
			}
		}
	}
}
