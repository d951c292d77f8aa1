package com.dalrato.tmssoft.tester;

/**
 * Eintrag der Geräteauswahl im Testdialog: Gerätekennung (GK) und angezeigter Name.
 */
public class ComboBoxItem {
	private String gk;
	private String label;

	public ComboBoxItem(String gk, String label) {
		this.gk = gk;
		this.label = label;
	}

	public String getGK() {
		return gk;
	}

	@Override
	public String toString() {
		return label;
	}
}
