/*
 * Restricts a text field to empty text or at most nine digits whose value is not above MaxValue.
 * Both edit paths build the text an edit would produce and apply the edit only if isValid accepts
 * it. MinValue is applied only when focus is lost: clamp then snaps an out-of-range number to the
 * nearer bound.
 */
package GUI;

import javafx.scene.control.TextField;

/**
 * TextField, das nur Ziffern annimmt. Eingaben über MaxValue werden abgewiesen,
 * beim Verlassen des Feldes wird der Wert auf MinValue..MaxValue begrenzt.
 */
public class NumericField extends TextField {
	public int MinValue = 0;
	public int MaxValue = Integer.MAX_VALUE;

	public NumericField() {
		focusedProperty().addListener((obs, oldValue, newValue) -> {
			if (!newValue) {
				clamp();
			}
		});
	}

	@Override
	public void replaceText(int start, int end, String text) {
		String newText = getText().substring(0, start) + text + getText().substring(end);
		if (isValid(newText)) {
			super.replaceText(start, end, text);
		}
	}

	@Override
	public void replaceSelection(String text) {
		String newText = getText().substring(0, getSelection().getStart()) + text + getText().substring(getSelection().getEnd());
		if (isValid(newText)) {
			super.replaceSelection(text);
		}
	}

	private boolean isValid(String text) {
		if (text.isEmpty()) return true;
		// Nine digits always fit in an int, so the parse below cannot overflow. A tenth digit is
		// refused before any parsing happens.
		if (!text.matches("\\d{1,9}")) return false;
		return Integer.parseInt(text) <= MaxValue;
	}

	private void clamp() {
		String text = getText();
		if (text == null || !text.matches("\\d{1,9}")) return;
		int value = Integer.parseInt(text);
		if (value < MinValue) setText(String.valueOf(MinValue));
		else if (value > MaxValue) setText(String.valueOf(MaxValue));
	}
}
