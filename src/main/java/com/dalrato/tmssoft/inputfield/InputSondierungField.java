package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.ButtonInterface;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.panel.dialogs.WaitBoxModal;
import com.dalrato.tmssoft.thread.ThreadTelegramGOne;
import com.dalrato.tmssoft.thread.ThreadTelegramV;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class InputSondierungField extends InputNumberField implements ButtonInterface
{
	private TmsButton amButton = null;
	private JPanel sondPanel = null;
	private JLabel sondField = null;
	
	private DoorDeviceAddress iAddress = null;
	
	private WaitBoxModal waitBox;
	
	public InputSondierungField(int size, int min, int max, String prefix, int stellen, int labelName)
	{
		super(size, min, max, prefix, stellen, labelName);
		
		init();
	}

	public void init() 
	{
		amButton = new TmsButton(Defines.START);          
		amButton.setToolTipText(ReadIni.getText(4903));                   
		amButton.setPreferredSize(new Dimension(28,28));
		amButton.setMaximumSize(new Dimension(28,28));
		amButton.addActionListener(this);
			
		sondPanel = new JPanel();
		sondField = new JLabel();
		sondField.setPreferredSize(new Dimension(100, 140));
		sondField.setText("");
		sondPanel.setBorder(new TmsTitledBorder(4871));
		sondPanel.add(sondField);
		
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object obj = e.getSource();
		
		if(obj == amButton)
		{
			String question = ReadIni.getText(4905);
						
			Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
			int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
		    question, ReadIni.getText(101), JOptionPane.YES_NO_OPTION,
		    JOptionPane.WARNING_MESSAGE, null, options, options[1]);
			
			if(n == JOptionPane.YES_OPTION)
			{
				ErrorMessage error = new ErrorMessage();
				error.setLog(ReadIni.getText(4909));
				
				SondierungThread t = new SondierungThread(sondField);
				
				// The box is assigned and shown before the thread starts, so the thread never
				// meets a null box and its hide cannot come before the show.
				waitBox = new WaitBoxModal();
				waitBox.setVisible(true);
				waitBox.setText1(4872);
				t.start();
			}
				
		}
	}

	/**
	 * Runs the probe sequence off the event thread so the modal wait box stays responsive. It
	 * writes its result into the label it was given and always hides the wait box before
	 * returning.
	 */
	private class SondierungThread extends Thread
	{
		JLabel label;
		ThreadTelegramGOne gTlg = null;
		
		public SondierungThread(JLabel textLabel)
		{
			label = textLabel;
		}

		@Override
		public void run() {
			
			label.setText("");
			
			// The V telegram is sent first, and the probe only goes on if the device acknowledges
			// it. A negative answer, or none before the telegram thread ends, skips straight to
			// hiding the wait box and leaves the label empty.
			ThreadTelegramV vTlg = new ThreadTelegramV(iAddress, " 00 0C" , 4872);
			vTlg.start();
			
			while(vTlg.isRunning()) warte(100);
			
			if(vTlg.getAnswer().getAck())
			{
			
				// Gives the device a second after the acknowledged start before the first result
				// query is sent.
				warte(1000);
				
				String param = " 73 00 2F";
				gTlg = new ThreadTelegramGOne(iAddress, param, 4871);
				
				// poll until the device delivers the complete result
				while(!isVorgangBeendet(param))
				{
					// A negative answer or a user cancel ends the run with the label still empty,
					// so a partial result is never shown.
					if(gTlg.getAnswer().isNack() || waitBox.isCanceled())
					{
						waitBox.setVisible(false);
						return;
					}
				}
				
				// Reached only after isVorgangBeendet accepted an acknowledged answer longer than
				// 7, so gTlg holds that answer.
				label.setText(formatAnswer(gTlg.getAnswer().getTelegram()));
			}
			
			waitBox.setVisible(false);
			
		}
		
		/**
		 * Splits the answer data into 6-character groups and puts each on its own HTML line in
		 * millimetres. For example, 13 characters give two lines, and the trailing character is
		 * dropped.
		 */
		private String formatAnswer(TelegramFrame tlgFrame)
		{
			String data = "<html>";
			
			String tmpdata = tlgFrame.getData_2();
			
			while(tmpdata.length() >= 6)
			{
				data += "<br>";
				data += String.format("%d mm", Tools.getIntAt(tmpdata.substring(0, 6)));
				tmpdata = tmpdata.substring(6);
			}
			
			data += "</html>";
			
			return data;
		}
		
		/**
		 * Each call creates and starts a new query telegram and replaces gTlg. It blocks, checking
		 * every 4 seconds, until the telegram thread has ended (its answer is null before). The run
		 * counts as finished only when the answer is acknowledged and its data length is above 7.
		 */
		private boolean isVorgangBeendet(String param)
		{
			boolean ret = false;
			
			gTlg = new ThreadTelegramGOne(iAddress, param, 4871);		           
            gTlg.start();
            
            while(gTlg.isRunning()) warte(4000);
			
			if(gTlg.getAnswer().isAck())
			{
				TelegramFrame telegramFrame = gTlg.getAnswer().getTelegram();
				
				if(telegramFrame.getDataLength() > 7)
				{
					ret = true;
				}
			}

			return ret;
		}
		
		/**
		 * An interrupt only ends this sleep early and is printed. The polling loops keep running.
		 */
		private void warte(int time)
		{
			try {
				sleep(time);
			} 
			catch (InterruptedException e) {
				e.printStackTrace();
			}			
		}
		
	}
	@Override
	public TmsButton getButton()
	{
		return amButton;
	}
	
	public JPanel getSondPanel()
	{
		return sondPanel;
	}

	public void setIaddress(DoorDeviceAddress adr)
	{
		iAddress = adr;
	}

	/**
	 * Keeps the device address that later telegrams are sent to, then applies the normal firmware
	 * visibility check.
	 */
	@Override
	public void setVisable(DoorDeviceAddress note)
	{
		iAddress = note;
		super.setVisable(note);
	}

}
