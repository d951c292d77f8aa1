package com.dalrato.tmssoft.tester;

import com.dalrato.tmssoft.tool.ReadIni;

import javax.swing.JCheckBox;

/**
 * One status flag in the telegram: the bits in mask within the data byte at byteIndex, together
 * with optional dependency settings.
 */
public class Item {
    private String name = null;
    private int mask = 0;
    private int byteIndex = 0;
    private JCheckBox gui;
    private int block = 1;

    private String dependency_panel_name;
    private int dependency_panel1;
    private int dependency_panel2;
    private int dependency_panel3;
    private int dependency_panel4;

    private int dependency_label1;
    private int dependency_label2;
    private int dependency_label3;
    private int dependency_label4;

    private String dependency_resultcolor1;
    private String dependency_resultcolor2;
    private String dependency_resultcolor3;
    private String dependency_resultcolor4;

    private String TMS_Name;

    /**
     * @param p_mask
     * @param p_TextnNumber
     * @param p_index
     */
    public Item(int p_mask, int p_TextnNumber, int p_index) {
	name = ReadIni.getText(p_TextnNumber);
	mask = p_mask;
	// The index is taken as 1-based; p_index 0 gives -1, which marks a separator header with no
	// checkbox.
	byteIndex = (p_index - 1); // byte index starts with 0

    }

    /**
     * @param p_mask
     * @param p_Textn
     * @param p_index
     */
    public Item(int p_mask, String p_Textn, int p_index, String TMS_Name, String dependency_panel_name,
	    int dependency_panel1, int dependency_label1, String dependency_resultcolor1, int dependency_panel2,
	    int dependency_label2, String dependency_resultcolor2, int dependency_panel3, int dependency_label3,
	    String dependency_resultcolor3, int dependency_panel4, int dependency_label4, String dependency_resultcolor4) {
	name = p_Textn;
	mask = p_mask;
	byteIndex = (p_index - 1); // byte index starts with 0

	this.dependency_panel_name = dependency_panel_name;

	this.dependency_panel1 = dependency_panel1;
	this.dependency_panel2 = dependency_panel2;
	this.dependency_panel3 = dependency_panel3;
	this.dependency_panel4 = dependency_panel4;

	this.dependency_label1 = dependency_label1;
	this.dependency_label2 = dependency_label2;
	this.dependency_label3 = dependency_label3;
	this.dependency_label4 = dependency_label4;

	this.dependency_resultcolor1 = dependency_resultcolor1;
	this.dependency_resultcolor2 = dependency_resultcolor2;
	this.dependency_resultcolor3 = dependency_resultcolor3;
	this.dependency_resultcolor4 = dependency_resultcolor4;

	this.TMS_Name = TMS_Name;
    }

    /**
     * @param p_mask
     * @param p_Textn
     * @param p_index
     */
    public Item(int p_mask, String p_Textn, int p_index) {
	name = p_Textn;
	mask = p_mask;
	byteIndex = (p_index - 1); // byte index starts with 0

    }

    /**
     * @param p_mask
     * @param p_TextnNumber
     * @param p_index
     * @param block
     */
    public Item(int p_mask, int p_TextnNumber, int p_index, int block) {
	name = ReadIni.getText(p_TextnNumber);
	mask = p_mask;
	byteIndex = (p_index - 1); // byte index starts with 0
	this.block = block;
    }

    public Item(int p_mask, String p_Textn, int p_index, int block) {
	name = p_Textn;
	mask = p_mask;
	byteIndex = (p_index - 1); // byte index starts with 0
	this.block = block;
    }

    /**
     * @return the dependency_panel_name
     */
    public String getDependencyPanelName() {
	return this.dependency_panel_name;
    }

    /**
     * @return the dependency_panel1
     */
    public int getDependencyPanel1() {
	return this.dependency_panel1;
    }

    /**
     * @return the dependency_panel2
     */
    public int getDependencyPanel2() {
	return this.dependency_panel2;
    }

    /**
     * @return the dependency_panel3
     */
    public int getDependencyPanel3() {
	return this.dependency_panel3;
    }

    /**
     * @return the dependency_panel4
     */
    public int getDependencyPanel4() {
	return this.dependency_panel4;
    }

    /**
     * @return the dependency_label1
     */
    public int getDependencyLabel1() {
	return this.dependency_label1;
    }

    /**
     * @return the dependency_label2
     */
    public int getDependencyLabel2() {
	return this.dependency_label2;
    }

    /**
     * @return the dependency_label3
     */
    public int getDependencyLabel3() {
	return this.dependency_label3;
    }

    /**
     * @return the dependency_label4
     */
    public int getDependencyLabel4() {
	return this.dependency_label4;
    }

    /**
     * @return the name
     */
    public String getName() {
	return name;
    }

    /**
     * @return the dependency_resultcolor1
     */
    public String getDependencyResultColor1() {
	return dependency_resultcolor1;
    }

    /**
     * @return the dependency_resultcolor2
     */
    public String getDependencyResultColor2() {
	return dependency_resultcolor2;
    }

    /**
     * @return the dependency_resultcolor3
     */
    public String getDependencyResultColor3() {
	return dependency_resultcolor3;
    }

    /**
     * @return the dependency_resultcolor4
     */
    public String getDependencyResultColor4() {
	return dependency_resultcolor4;
    }

    /**
     * @return the TMS_Name
     */
    public String getTMS_Name() {
	return TMS_Name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
	this.name = name;
    }

    /**
     * @return the mask
     */
    public int getMask() {
	return mask;
    }

    /**
     * @param mask
     *            the mask to set
     */
    public void setMask(int mask) {
	this.mask = mask;
    }

    /**
     * @return the byteIndex
     */
    public int getByteIndex() {
	// byte index starts with 0
	return byteIndex;
    }

    /**
     * @param p_component
     *            the gui to set
     */
    public void setGui(JCheckBox p_component) {
	this.gui = p_component;
    }

    /**
     * @param value
     */
    public void setActive(Boolean value) {
	// Items with a negative index have no checkbox, so the guard prevents a null dereference.
	if (byteIndex >= 0) {
	    gui.setSelected(value);
	}

    }

    public boolean isActive() {
	boolean ret = false;
	if (byteIndex >= 0) {
	    ret = gui.isSelected();
	}

	return ret;
    }

    public int getBlockId() {
	return block;
    }

}
