/*
 * A non-modal log window that shows progress text while a device search or add runs. The working
 * code appends lines through setNote, setErrorNote and setDt, and each one rebuilds an HTML
 * document and scrolls to its end. The working code also polls isCanceled, which becomes true once
 * the user presses Cancel or Escape or closes the window. Progress numbers are accepted through
 * the interface and ignored.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.Interfaces.ProgressMonitorInterface;
import com.dalrato.tmssoft.tool.DateAndTime;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class SeartchAddDeviceMonitor extends JDialog implements ActionListener, ProgressMonitorInterface
{
	private Dimension maxFrameSize = new Dimension(600, 400);
	private TmsButton cancelButton;
	private Object parent;
	private MyTextPaneII textPane;
	private SeartchAddDeviceMonitor instance;
	private String action = "canceled";
	private JLabel label;
	/**
	 * Set by Cancel, by Escape and by closing the window. Nothing in this class clears it, so once
	 * true it stays true for this instance.
	 */
	private boolean canceled;
	private static final String newline = "\n";
	private DateAndTime DT;

	public SeartchAddDeviceMonitor(Object parent)
	{
		// Non-modal, so showing the dialog does not block the thread that feeds it text.
		super(JOptionPane.getRootFrame(), "", false);
		init(parent);
	}

	private void init(Object parent)
	{
		DT = new DateAndTime();
		instance = this;
		this.parent = parent;
		setTitle(ReadIni.getText(5661));
		getContentPane().add(createContentPane());
		setDialogSize();
		setResizable(true);
	}

	/**
	 * Ignores progress values, because this monitor shows only text.
	 */
	@Override
  public void setProgress(int progress)
	{
	}

	/**
	 * Looks up the title by text id; JDialog's own setTitle(String) still works alongside it.
	 */
	public void setTitle(int textNumber)
	{
		super.setTitle(ReadIni.getText(textNumber));
	}

	public void setHeaderText(int textNumber)
	{
		label.setText(ReadIni.getText(textNumber));
	}

	public void setHeaderText(String text)
	{
		label.setText(text);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		e.getSource();
	}

	@Override
	public void setNote(String htmlText)
	{
		textPane.append(htmlText + newline, MyTextPaneII.STANDART);
		// Moving the caret to the end of the document after each append keeps the newest line in
		// view.
		textPane.setCaretPosition(textPane.getDocument().getLength());
	}

	public void setNote(int textNummer)
	{
		String htmlText = ReadIni.getText(textNummer);
		textPane.append(htmlText + newline, MyTextPaneII.STANDART);
		textPane.setCaretPosition(textPane.getDocument().getLength());
	}

	public void setErrorNote(String htmlText)
	{
		textPane.append(htmlText + newline, MyTextPaneII.ERROR);
		textPane.setCaretPosition(textPane.getDocument().getLength());
	}

	public void setDt()
	{
		// Writes a separator carrying the current date and time in HEADER format, so it is not
		// wrapped in h1; the newlines around it become <br>.
		textPane.append(newline + "--------------  " + DT.getStringDateTime() + "  --------------" + newline,
		    MyTextPaneII.HEADER);
		textPane.setCaretPosition(textPane.getDocument().getLength());
	}

	private void setDialogSize()
	{
		setSize(maxFrameSize);
		setLocationRelativeTo(Defines.tmsFrame);
	}

	private JPanel createContentPane()
	{
		// Create a panel that uses BorderLayout
		JPanel panel = new JPanel(new BorderLayout());
		textPane = new MyTextPaneII();
		JScrollPane sPane = new JScrollPane(textPane);
		// Registered on the dialog itself, so it sees keys only while the dialog has focus; Enter
		// is caught but does nothing.
		this.addKeyListener(new KeyAdapter() {
			@Override
      public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
				}
				else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
				{
					setVisible(false);
					canceled = true;
				}
			}
		});

		// Both the closing and the closed events set the flag, so a cancel is recorded whichever
		// event arrives.
		addWindowListener(new WindowAdapter() {
			@Override
      public void windowClosed(WindowEvent e)
			{
				setVisible(false);
				canceled = true;
			}

			@Override
      public void windowClosing(WindowEvent e)
			{
				setVisible(false);
				canceled = true;
			}
		});
		JPanel buttoPanel = new JPanel();
		JPanel headPanel = new JPanel();
		label = new JLabel("");
		label.setPreferredSize(new Dimension(350, 20));
		headPanel.add(label);
		cancelButton = new TmsButton(6123);
		ButtonListener buttonListener = new ButtonListener();
		cancelButton.addActionListener(buttonListener);
		buttoPanel.add(cancelButton);
		panel.add(headPanel, BorderLayout.NORTH);
		panel.add(sPane, BorderLayout.CENTER);
		panel.add(buttoPanel, BorderLayout.SOUTH);
		return panel;
	}

	// Class for Actionslistener
	private class ButtonListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			Object obj = e.getSource();
			if (obj == cancelButton)
			{
				setVisible(false);
				canceled = true;
			}
		}
	}

	@Override
	public boolean isCanceled()
	{
		return canceled;
	}

	private class MyTextPaneII extends JEditorPane
	{
		/**
		 * Only ERROR changes the output; HEADER and STANDART text is inserted unwrapped.
		 */
		private static final int HEADER = 0;
		private static final int STANDART = 1;
		private static final int ERROR = 2;
		private SimpleAttributeSet[] attribute = null;

		public MyTextPaneII()
		{
			setEditable(false);
			HTMLEditorKit kit = new HTMLEditorKit();
			setEditorKit(kit);
			StyleSheet styleSheet = kit.getStyleSheet();
			// Error lines, which append wraps in h1, are drawn in red by this rule.
			styleSheet.addRule("h1 {color: red;font : 9px monaco;}");
			styleSheet.addRule("h2 {color: #ff0000;}");
			styleSheet.addRule("pre {font : 8px monaco; color : black; background-color : #fafafa; }");
			// Starts with an empty body, which gives append a closing body tag to insert before.
			String htmlString = "<html>\n<body>\n</body>\n";
			Document doc = kit.createDefaultDocument();
			setDocument(doc);
			setText(htmlString);
		}

		// Inserts the text before the closing body tag; error text is shown as a heading
		public void append(String text, int format)
		{
			int offset;
			// Each call reads the whole serialized HTML, inserts the new text and parses
			// everything again through setText, so the cost grows with the length of the log.
			StringBuffer sb = new StringBuffer(getText());
			offset = sb.indexOf("</body>");
			// For example, setErrorNote("x") arrives here as "x\n", becomes "x<br>", and then
			// "<h1>x<br></h1>".
			text = text.replaceAll(newline, "<br>");
			// The literal 2 matches ERROR.
			if (format == 2)
			{
				text = "<h1>" + text + "</h1>";
			}

			sb.insert(offset, text);
			setText(sb.toString());
		}
	}
}
