/*
 * Contract for status panels: refreshing, grid placement and setVoid.
 */
package com.dalrato.tmssoft.visual;

import java.awt.GridBagConstraints;

public interface UpdateStatusInterface
{

    public void updatePanel();

    public GridBagConstraints getGBC();
    
    
    public  void setVoid();
}
