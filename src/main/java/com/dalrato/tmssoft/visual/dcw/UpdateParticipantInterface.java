/*
 * Contract for modules fed a participant telegram string that expose a Swing panel.
 */
package com.dalrato.tmssoft.visual.dcw;

import javax.swing.JPanel;

public interface UpdateParticipantInterface {
	void updateStatusParticipant(String p_telegram);
	JPanel getPanel();

}
