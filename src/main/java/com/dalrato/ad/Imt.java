/*
 * Holds one entry's id, pin, type, label, description and integer settings as a plain data object
 * that checks none of its values. ImtPanel creates one per database row with the no-argument
 * constructor and the setters, then reads id, label and description back to fill its table. The id
 * constructor sets description and label to the same ReadIni text, while the no-argument one
 * leaves both empty.
 */
package com.dalrato.ad;

import com.dalrato.tmssoft.tool.ReadIni;

public class  Imt {
	
	String imtId = null;
	String imtPin = null;
	int imtTyp = 1;
	int imtFunction1 = 1;
	int imtFunction2 = 0;
	int imtFunction3 = 1;
	int imtActiv = 0;
	int imtAccessAssigneId = 0;
	String description = "";
	String label = "";
	/**
	 * These are the fields the getters return. setImtTyp writes imtTyp and typ, so getTyp returns
	 * the type that was set.
	 */
	private int funktion1;
	private int funktion2;
	private int funktion3;
	private int typ;
	private int activ;
	private int accessAssigneId;
	
	/**
	 * Leaves label and description as empty strings and the id and pin null.
	 */
	public Imt()
	{
		super();
	}
	public Imt(String p_imtId)
	{
		super();
		imtId = p_imtId;
		description = ReadIni.getText(5499);
		this.label = ReadIni.getText(5499);
	}
	public static void main(String[] args) {
	}
	public String getLabel() {
		return label;
	}
	
	public String getImtId()
	{
		return imtId;
	}

	public int getTyp() {
		return typ;
	}

	public int getFunctin1() {
		return funktion1;
	}

	public int getFunctin2() {
		return funktion2;
	}
	/**
	 * Returns the value last passed to setFunktion3, or 0 before any call.
	 */
	public int getFunctin13() {
		return funktion3;
	}

	public int getActiv() {
		return activ;
	}

	public String getPin()
	{
		return imtPin;
	}

	public int getAccessAssigneId() {
		return accessAssigneId;
	}

	public String getDescription() {
		return description;
	}

	public void setLabel(String value) {
		label = value;
	}

	public void setImtId(String value) {
		this.imtId = value;
	}

	public void setImtTyp(int value) {
		this.imtTyp = value;
		this.typ = value;
	}

	public void setFunktion1(int value) {
		this.funktion1 = value;
	}

	public void setFunktion2(int value) {
		this.funktion2 = value;
	}

	public void setFunktion3(int value) {
		this.funktion3 = value;
	}

	public void setActiv(int value) {
		this.activ = value;
	}

	public void setImtPin(String value) {
		this.imtPin = value;
	}

	public void setAccsessAssigneId(int value) {
		this.accessAssigneId = value;
	}

	public void setDescription(String value) {
		this.description = value;
	}

}
