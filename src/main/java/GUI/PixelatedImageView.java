package GUI;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * ImageView, das Bilder ohne Glättung (pixelgenau) darstellt.
 */
public class PixelatedImageView extends ImageView {
	public PixelatedImageView(Image image) {
		super(image);
		setSmooth(false);
	}
}
