/*
 * Base panel for the layout classes that sets the panel background colour and gives subclasses a
 * FastSQL instance plus send-thread and connection fields, left unset here.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.sql.CachedConnection;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadEmpty;
import com.dalrato.tmssoft.tool.Defines;

public class PanelDisplay extends JPanelExt {

	public FastSQL sql = new FastSQL();

	public ThreadEmpty tSend;

	public CachedConnection con;

	public PanelDisplay() {

		setBackground(Defines.PANEL_BACKGROUND);
	}
}
