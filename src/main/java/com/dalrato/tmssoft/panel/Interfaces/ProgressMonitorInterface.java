/*
 * Minimal progress-reporting contract: a cancel query, an int progress value and a note string.
 */
package com.dalrato.tmssoft.panel.Interfaces;

public interface ProgressMonitorInterface {
	public boolean isCanceled();
	public void setProgress(int i);
	public void setNote(String s);
}
