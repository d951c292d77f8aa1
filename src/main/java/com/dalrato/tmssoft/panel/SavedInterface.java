/*
 * Reports whether a panel's edits have been stored.
 */
package com.dalrato.tmssoft.panel;

public interface SavedInterface {
	public boolean isSaved();
}
