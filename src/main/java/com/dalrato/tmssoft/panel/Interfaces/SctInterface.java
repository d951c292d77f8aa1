/*
 * Contract for anything that can supply an SCT parameter string.
 */
package com.dalrato.tmssoft.panel.Interfaces;

public interface SctInterface {

	public String getSctParam();
}
