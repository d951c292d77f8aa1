/*
 * Asks the user to confirm, then starts a worker thread that sends the telegram " 00 0E" to the
 * door and waits for its acknowledgement. The worker then polls the status_ext row of telegram
 * index 2 for bit 4 of its thirteenth byte to become '1' and later '0', updating the modal wait
 * box as it goes. When that sequence finishes it reloads the panel's device parameters. The
 * waitBox field is shared between the Swing handler that creates it and the worker that changes
 * its text and hides it.
 */
package com.dalrato.tmssoft.layout;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.WaitBoxModal;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadTelegramV;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class WerksParamActionListener implements ActionListener
{
	private WaitBoxModal waitBox;
	private DoorDeviceAddress door;
	private PanelParameter panelParam;

	public WerksParamActionListener(DoorDeviceAddress p_door, PanelParameter p_panelParam)
	{
		this.door = p_door;
		this.panelParam = p_panelParam;
	}

	public void actionPerformed(ActionEvent e)
	{
		String question = ReadIni.getText(5544);
		Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
		// The default button is options[1]. Only YES_OPTION, the first option, proceeds, so the
		// second button or closing the dialog does nothing.
		int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
		if (n == JOptionPane.YES_OPTION)
		{
			ErrorMessage error = new ErrorMessage();
			error.setLog(ReadIni.getText(4911));
			WerksParamThread t = new WerksParamThread();
			// The wait box is assigned and shown before the worker starts (setVisible does not
			// block, the box runs on its own thread), so the worker never meets a null box, its
			// hide cannot come before the show and its text 5324 is not overwritten by 4916.
			waitBox = new WaitBoxModal();
			waitBox.setVisible(true);
			waitBox.setText1(4916);
			t.start();
		}
	}

	/**
	 * An interrupt is printed and swallowed, so the polling loops keep counting after one.
	 */
	private void warte(int time)
	{
		try
		{
			Thread.sleep(time);
		} catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}
	}

	private class WerksParamThread extends Thread
	{
		public WerksParamThread()
		{
		}

		public void run()
		{
			ThreadTelegramV vTlg = new ThreadTelegramV(door, " 00 0E", 4916);
			vTlg.start();

			int counter = 0;
			// Waits at most 150 × 100 ms, about 15 seconds, for an answer. After a timeout the
			// result of getAck alone decides whether the polling goes on.
			while (!vTlg.getAnswer().isAnswer() && counter < 150)
			{
				warte(100);
				counter++;
			}

			if (vTlg.getAnswer().getAck())
			{
				warte(1000);

				boolean WerkseinstellungenAktiv = false;

				counter = 0;
				// Queries up to 1500 times with no pause between them, and stops as soon as bit 4
				// reads '1'.
				while (!WerkseinstellungenAktiv && counter < 1500)
				{
					String t = FastSQL.con.getStringValue("SELECT Data FROM status_ext WHERE Address = " + door.getAddressInt() + " AND TlgIndex = 2");
					String[] s = t.split(" ");

					if (s.length > 12)
					{
						// Bits[4] is the fifth character of the binary string built from the
						// thirteenth space-separated token of the status data.
						String b = Globals.HexToBinary(s[12]);
						char[] Bits = b.toCharArray();

						if (Bits[4] == '1')
							WerkseinstellungenAktiv = true;
					}
					counter++;
				}
				if(WerkseinstellungenAktiv)
				{
					waitBox.setText1(5324);

					counter = 0;
					// The second phase polls once a second, up to 150 times, until bit 4 reads '0'
					// while bit 5 holds '0' or '1'.
					while (WerkseinstellungenAktiv && counter < 150)
					{
						String t = FastSQL.con.getStringValue("SELECT Data FROM status_ext WHERE Address = " + door.getAddressInt() + " AND TlgIndex = 2");
						String[] s = t.split(" ");

						if (s.length > 12)
						{
							String b = Globals.HexToBinary(s[12]);
							char[] Bits = b.toCharArray();

							if (Bits[4] == '0')
							{
								if (Bits[5] == '1' || Bits[5] == '0')
									WerkseinstellungenAktiv = false;
							}
						}
						// Cancelling hides the box and returns without reloading the device
						// parameters.
						if (waitBox.isCanceled())
						{
							waitBox.setVisible(false);
							return;
						}
						warte(1000);
						counter++;
					}

					// Reached both when the bit cleared and when the 150 passes ran out, so the
					// parameters are reloaded in either case.
					waitBox.setText1(4922);

					warte(1000);
					waitBox.setVisible(false);
					panelParam.loadDeviceParameter();
				}
			}
			// Reached on every path except cancel; after a successful reload the box is simply
			// hidden again.
			waitBox.setVisible(false);
		}
	}
}
