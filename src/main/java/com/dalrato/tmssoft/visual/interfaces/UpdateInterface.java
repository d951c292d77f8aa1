package com.dalrato.tmssoft.visual.interfaces;

import com.dalrato.tmssoft.tool.TelegramFrame;

import javax.swing.JPanel;

/**
 * Ein Teilnehmer (Modul) einer Tür, dessen Statusanzeige aus einem Telegramm aktualisiert wird.
 */
public interface UpdateInterface {
	void updateStatus(TelegramFrame telegram);

	void setEnabled(int address, int state);

	JPanel getPanel();

	int getBlockAddress();

	void setParticipantAddress(Object p_leaf);

	int getTextNummer();
}
