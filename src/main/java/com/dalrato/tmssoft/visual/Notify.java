/*
 * Holds a single mutable int, starting at zero, behind a getter and setter.
 */
package com.dalrato.tmssoft.visual;

public class Notify {

	private int notify = 0;

	public int getValue() {
		return notify;
	}

	public void setValue(int notify) {
		this.notify = notify;
	}

}
