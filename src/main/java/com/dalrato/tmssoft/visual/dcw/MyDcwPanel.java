/*
 * Shows the decoded state of a device telegram as a grid of rows. Each row has a caption label
 * that can carry an LED icon, an optional value or icon component, and an optional button. Row
 * settings live in parallel arrays indexed by row, which must be filled before ini() lays the rows
 * out; updatePanel, updatePanelEs, updateNotify and setVoid then read the same arrays. Each
 * telegram byte takes three characters, with its two hex digits at positions 3k+1 and 3k+2. How a
 * row's bytes are combined and shown depends on the runtime class of its second-column component
 * and on its mask type.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DoorLeaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class MyDcwPanel extends JPanel implements MyDcwModul1.UpdateDcwPanelInterface {
	/**
	 * LED colour schemes stored per row in alleLedColor; ini, setVoid and updatePanel_0 only give
	 * a row an LED when its scheme is 0 or above.
	 */
	protected final int NO_LED				= -1;
	protected final int RED_GREEN			=  0;
	protected final int GREEN_GRAY			=  1;
	protected final int GRAY_RED			=  2;
	protected final int YELLOW_GREEN		=  3;
	protected final int RED_GRAY			=  4;
	protected final int GRAY_GREEN			=  5;
	protected final int YELLOW_GRAY			=  6;
	protected final int GRAY_YELLOW			=  7;
	protected final int GREEN_YELLOW		=  8;
	
	protected final int GREEN_RED			=  9;

	protected final int RELAISNC_RELAISNO   =  0;
	protected final int RELAISNO_RELAISNC   =  1;


	/**
	 * Bit masks ANDed with a single status byte, each selecting one bit of that byte.
	 */
	protected final int SMS_MASK_TUER_ZU         = 0x01;
	protected final int SMS_MASK_KABINE          = 0x02;
	protected final int SMS_MASK_PRAESENZ        = 0x04;
	protected final int SMS_MASK_GESPERRT        = 0x08;
	protected final int SMS_MASK_REINIGUNG       = 0x10;
	protected final int SMS_MASK_STOERUNG_VERRIEGELUNG       = 0x20;
	protected final int SMS_MASK_STOERUNG_ANTRIEB       = 0x40;
	protected final int SMS_MASK_ALARM_PRAESENZ  = 0x80;
	
	/**
	 * Inputs 9 to 16 reuse the bit values of inputs 1 to 8, so a mask only names an input together
	 * with the byte index it is tested against.
	 */
	protected final int SMS_MASK_EINGANG_1       = 0x01;
	protected final int SMS_MASK_EINGANG_2       = 0x02;
	protected final int SMS_MASK_EINGANG_3       = 0x04;
	protected final int SMS_MASK_EINGANG_4       = 0x08;
	protected final int SMS_MASK_EINGANG_5       = 0x10;
	protected final int SMS_MASK_EINGANG_6       = 0x20;
	protected final int SMS_MASK_EINGANG_7       = 0x40;
	protected final int SMS_MASK_EINGANG_8       = 0x80;
	
	protected final int SMS_MASK_EINGANG_9       = 0x01;
	protected final int SMS_MASK_EINGANG_10      = 0x02;
	protected final int SMS_MASK_EINGANG_11      = 0x04;
	protected final int SMS_MASK_EINGANG_12      = 0x08;
	protected final int SMS_MASK_EINGANG_13      = 0x10;
	protected final int SMS_MASK_EINGANG_14      = 0x20;
	protected final int SMS_MASK_EINGANG_15      = 0x40;
	protected final int SMS_MASK_EINGANG_16      = 0x80;
	
	/**
	 * Outputs follow the same two-byte bit layout as the inputs.
	 */
	protected final int MASK_AUSGANG_1       = 0x01;
	protected final int MASK_AUSGANG_2       = 0x02;
	protected final int MASK_AUSGANG_3       = 0x04;
	protected final int MASK_AUSGANG_4       = 0x08;
	protected final int MASK_AUSGANG_5       = 0x10;
	protected final int MASK_AUSGANG_6       = 0x20;
	protected final int MASK_AUSGANG_7       = 0x40;
	protected final int MASK_AUSGANG_8       = 0x80;
	
	protected final int MASK_AUSGANG_9       = 0x01;
	protected final int MASK_AUSGANG_10       = 0x02;
	protected final int MASK_AUSGANG_11       = 0x04;
	protected final int MASK_AUSGANG_12       = 0x08;
	protected final int MASK_AUSGANG_13       = 0x10;
	protected final int MASK_AUSGANG_14       = 0x20;
	protected final int MASK_AUSGANG_15       = 0x40;
	protected final int MASK_AUSGANG_16       = 0x80;
	
	
	
	protected final int ED_BRANDSCHUTZ			 = 0x80;
	protected final int ED_FULL_ENERGY			 = 0x40;
	protected final int ED_STROMSTOSS			 = 0x20;
	protected final int ED_ERW_OFFENHALTEZEIT	 = 0x10;
	protected final int ED_SCHWESTERN			 = 0x08;
	protected final int ED_BEHINDERTENWC		 = 0x04;
	protected final int ED_SF_DCW				 = 0x02;
	protected final int ED_						 = 0x01;


	/**
	 * Values of allMaskType. BIT_MASK rows take their LED from getLed. VALUE_MASK rows use
	 * getLedEven and, for StatusLabel rows, a value combined from all their bytes.
	 */
	protected final int BIT_MASK			 = 1;
	protected final int VALUE_MASK			 = 2;

	
	protected int WARTUNG_INTERWALL    =  1;
	protected int WARTUNG_ZYKLEN       =  2;
	protected int AKTELLER_FEHLER      =  0;
	protected int LERNFAHRT_NOTWENDIG   =  0x10;
	protected int AUFBRUCH             = 8;
	protected int SABOTAGE             = 4;
	
	private final Dimension DIMENSION = new Dimension(285, 150);	
	
	// Input Tabel
	protected Object[] allJLabelCol_2 = null;
	/*
	 * Anzeigen an dem Relais
	 */
	protected Object[] allJLabelCol_2_on = null;
	/**
	 * Icons shown for the off state of a relay row, chosen by getRelais when the row's mask bit is
	 * clear; the matching on icons sit in allJLabelCol_2_on.
	 */
	protected Object[] allJLabelCol_2_off = null;
	protected JLabel[] allJLabel = null;
	/**
	 * Per-row mask tested against the row's value; a negative mask turns off the LED update in
	 * updatePanel_0.
	 */
	protected int[] allMask = null;
	/**
	 * Per-row BIT_MASK or VALUE_MASK.
	 */
	protected int[] allMaskType = null;
	/**
	 * Per-row bit tested against DoorLeaf.getNotify() in updateNotify.
	 */
	protected int[] allNotifyMask = null;
	/**
	 * Text numbers passed to ReadIni.getText for the row captions.
	 */
	protected int[] allTexte = null;
	/**
	 * Text numbers for extra tooltip text; 0 or less means none, and ini tolerates an array
	 * shorter than the rows.
	 */
	protected int[] allToolTipText = null;
	/**
	 * Index of each row's first telegram byte.
	 */
	protected int[] alleBytes = null;
	/**
	 * Number of consecutive bytes per row, combined most significant first.
	 */
	protected int[] alleBytesAnzahl = null;
	protected int[] alleLedColor = null;
	/**
	 * Four slots, each holding per-row parameter names for DbTool.getSignalName;
	 * participantAddress % 4 picks the slot.
	 */
	protected ArrayList<String[]> alleParam = new ArrayList<String[]>(4);
	protected String[] allCommands = null;
	/**
	 * Optional per-row buttons for the third column; a null entry leaves that row without a
	 * button.
	 */
	protected JButton[] allButtons = null;
	// Position des Dezimalpunkts in der Anzeige, vom Ende des Wertes gezaehlt
	protected int[] allDot = null;
	
	/**
	 * Attached to every button in ini, so it must be set before ini runs.
	 */
	protected MouseAdapter myMouseListener = null;
	private TmsTitledBorder tmsTitledBorder;
	protected GridBagLayout gbl = null;
	private int dimX = 100;
	protected int esAuswertung = 0;
	/**
	 * Stays -1 until setAddress; signal names are looked up only while it is above 0.
	 */
	private int address = -1;
	private int participantAddress;
	
	/**
	 * Uses the fixed DIMENSION size. Unlike the other constructor, it also sets the shared tooltip
	 * dismiss delay, which applies to every tooltip in the application.
	 */
	public MyDcwPanel(int textNummer)
	{
		super();
		// The four null slots let alleParam.get(participantAddress % 4) succeed before any
		// parameter set is stored.
		for (int i = 0; i < 4; i++) {
			alleParam.add(null);
		}
		Dimension dim = DIMENSION;
		setup(textNummer, dim);
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
	
	/**
	 * Installs the GridBagLayout that ini reaches through gbl, and a titled border whose title
	 * setTitle can later replace.
	 */
	private void setup(int textNummer, Dimension dim) {
		gbl = new GridBagLayout();  
		setLayout(gbl);	
		
		tmsTitledBorder = new TmsTitledBorder(textNummer);
		setBorder(tmsTitledBorder);
	}
	public MyDcwPanel(int textNummer, Dimension dim)
	{
		super();
		for (int i = 0; i < 4; i++) {
			alleParam.add(null);
		}
		setup(textNummer, dim);
	}
	
	public void setTitle(int textNummer) {
		tmsTitledBorder.setTitle(textNummer);
	}

	/**
	 * Adds one grid row per slot of allJLabel: caption in column 0, allJLabelCol_2 in column 1,
	 * button in column 2. allJLabel must already have one slot per row, and allTexte,
	 * allJLabelCol_2 and allToolTipText must be non-null. alleLedColor, allCommands and allButtons
	 * may be null. Each call adds a new set of components.
	 */
	public void ini()
	{
		String tip = null;
		String cmd = null;
		GridBagConstraints gbc_1 = new GridBagConstraints();
		GridBagConstraints gbc_2 = new GridBagConstraints();
		GridBagConstraints gbc_3 = new GridBagConstraints();

		for(int i = 0; i < allJLabel.length; ++i)
		{
			// Columns 0 and 1 share extra width, while column 2 keeps only its preferred width.
			gbc_1 = makegbc(0, i, 1, 1, 1.0, 0.0);
			gbc_2 = makegbc(1, i, 1, 1, 1.0, 0.0);
			gbc_3 = makegbc(2, i, 1, 1, 0.0, 0.0);
			JLabel jLabel = createLabel(allTexte[i]);
			// LED rows start with the gray LED until the first telegram arrives.
			if(alleLedColor != null && alleLedColor[i] >= 0)
				jLabel.setIcon(Defines.GRAY_LED);
			if(i < allToolTipText.length && allToolTipText[i] > 0) {
				tip = ReadIni.getText(allToolTipText[i]);
				jLabel.setToolTipText(tip);
			}
			if (allCommands != null) {
				cmd = allCommands[i];
			}
			allJLabel[i] = jLabel;
			gbl.setConstraints(allJLabel[i], gbc_1);	
			add(jLabel);
			
			if (allJLabelCol_2[i] != null) {
				gbl.setConstraints((Component)allJLabelCol_2[i], gbc_2);	
				add((Component)allJLabelCol_2[i]);	
			}
			if (allButtons != null) {
				JButton tb = allButtons[i];
				if (tb != null) {
					tb.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					tb.addMouseListener(myMouseListener);
					gbl.setConstraints(tb, gbc_3);
					add(tb);
				}
			}
		}
	}	
	
	/**
	 * Pins the panel to one size by making preferred, minimum and maximum size equal.
	 */
	public void setAllDimensionaa(Dimension dim) {
		setPreferredSize(dim);
		setMinimumSize(dim);
		setMaximumSize(dim);
	}
	
	private JLabel createLabelIcon(int textNumber) {
		String text = ReadIni.getText(textNumber);
		JLabel label = new JLabel(text);
		label.setFont(Defines.TMS_FONT_12);
		label.setForeground(Color.black);
		label.setPreferredSize(new Dimension(170, 15));
		label.setIcon(Defines.GRAY_LED);
		return label;
	}

	/**
	 * Captions get a preferred size of 190 by 15 pixels, which setDimension2AllLabel can change
	 * later.
	 */
	private JLabel createLabel(int textNumber) {
		String text = ReadIni.getText(textNumber);
		JLabel label = new JLabel(text);
		label.setFont(Defines.TMS_FONT_12);
		label.setForeground(Color.black);
		label.setPreferredSize(new Dimension(190, 15));
		label.setToolTipText(null);
		return label;
	}
	
	/**
	 * Blackens each row whose allNotifyMask bit is set in the leaf's notify value and grays the
	 * others. Nothing happens when allNotifyMask is null; otherwise it needs an entry per row.
	 */
	protected void updateNotify(DoorLeaf doorLeaf) {
		if(allNotifyMask != null) {
			for(int i = 0; i < allJLabel.length; ++i) {
				JLabel jLabel = allJLabel[i];				
				setLabel(doorLeaf, jLabel, allNotifyMask[i]);
			}
		}
		else
			return;
	}
	
	/**
	 * Example: notify 0x05 with mask 0x04 gives a black label and text 4355, while mask 0x02 gives
	 * gray and text 4356. The tooltip embeds the caption the label holds at that moment.
	 */
	private void setLabel(DoorLeaf doorLeaf, JLabel p_label, int p_mask) {
		int notify = doorLeaf.getNotify();
		if((notify & p_mask) == 0) {
			// Bit deaktivieren
			p_label.setForeground(Color.gray);
			p_label.setToolTipText(ReadIni.getText(4356, new String[] { p_label.getText()} ));
		}
		else {
			// Bit aktivieren
			p_label.setForeground(Color.black);
			p_label.setToolTipText(ReadIni.getText(4355, new String[] { p_label.getText()} ));
		}
	}
	
	/**
	 * A null telegram blanks the panel through setVoid instead of decoding it.
	 */
	public void updatePanel(String p_telegram) {
		if (p_telegram != null) {
			updatePanel_0(p_telegram);
		}
		else {
			setVoid();
		}
	}

		
	/**
	 * Telegrams under 3 characters blank the panel. Otherwise each row reads alleBytesAnzahl bytes
	 * from alleBytes, formats them by the class of its second-column component, and updates its
	 * LED, caption and tooltip. The panel is repainted at the end. alleLedColor, allToolTipText
	 * and allMask need one entry per row.
	 */
	public void updatePanel_0(String tlg)
	{
		int byte_n = 0;
		if(tlg == null || tlg.length() < 3) {
			setVoid();
		}
		else {
			int dot = -1;
			String s = "";
			String tooltip = null;
			for(int i = 0; i < allJLabel.length; ++i)
			{
				byte_n = 0;
				s = "";
				JLabel jLabel = allJLabel[i];				
				int byteIndex = alleBytes[i];
				int byteCounter = alleBytesAnzahl[i];
				Object jLabelCol_2 = allJLabelCol_2[i];
				int ledIndex = alleLedColor[i];
				int toolTipText = allToolTipText[i];
				tooltip = null;
				
				int mask = allMask[i];	
				if (allDot != null) {
					dot = allDot[i];
				}
				// A row is only refreshed when the telegram reaches 3*byteIndex+3 characters.
				// Shorter telegrams leave that row's previous LED and text untouched.
				if (tlg.length() >= byteIndex*3 + 3) {
					// The single first byte, used as is by the VersionLabel, relay and BIT_MASK
					// cases; the other cases rebuild it.
					byte_n = getStatusByte(tlg, byteIndex);
					// Bytes are combined most significant first: with byteCounter 2 and bytes 0x01
					// 0x2C the value is 0x012C, shown as 300. A byteCounter of 0 yields 0.
					if(jLabelCol_2 == null || jLabelCol_2 instanceof CounterLabel) {
						byte_n = 0;
						for (int j = 0; j < byteCounter; j++) {
							byte_n <<= 8;
							byte_n |= getStatusByte(tlg, byteIndex+j);
						}
						s = Integer.toString(byte_n);
						
					}
					else if(jLabelCol_2 instanceof VersionLabel) {
						// Each byte becomes a decimal part joined by dots, so bytes 0x02 0x0A give
						// 2.10; byte_n ends up holding the last byte.
						for (int j = 0; j < byteCounter; j++) {
							if (s.length() > 0) {
								s += ".";
							}
							byte_n = getStatusByte(tlg, byteIndex+j);
							s += byte_n;
						}
					}
					else if(jLabelCol_2 instanceof StatusLabel) {
						// Only VALUE_MASK rows combine their bytes; otherwise the status text
						// comes from the first byte alone.
						if (allMaskType != null && allMaskType[i] == VALUE_MASK) {
							byte_n = 0;
							for (int j = 0; j < byteCounter; j++) {
								byte_n <<= 8;
								byte_n |= getStatusByte(tlg, byteIndex+j);
							}
						}
						s = StatusLabel.getStatusText(byte_n, ((StatusLabel)jLabelCol_2).getTyp());
						tooltip = StatusLabel.getToolTipText(byte_n, ((StatusLabel)jLabelCol_2).getTyp());
					}
					else if(jLabelCol_2 instanceof DoorPositionLabel) {
						// The compound shifts narrow to short, so the result is signed 16-bit:
						// bytes 0xFF 0xFE give -2.
						short x = 0;
						for (int j = 0; j < byteCounter; j++) {
							x <<= 8;
							x |= getStatusByte(tlg, byteIndex+j);
						}
						s = Short.toString(x);
					}
					else if(jLabelCol_2 instanceof JLabel) {// Icon
						// Reached only by second-column labels of none of the classes above. They
						// show an on or off icon for the mask bit of the first byte, and s stays
						// empty, so their text is cleared below.
						Icon icon = getRelais(i, byte_n, mask);
						if (icon != null) {
							((JLabel)jLabelCol_2).setIcon(icon);
						}
					} 
	
					// allMaskType must be set for rows reaching here. A scheme that getLed or
					// getLedEven does not list yields a null icon, which removes the LED.
					if(mask >= 0 && alleLedColor[i] >= 0) {// LED
						if(allMaskType[i] == VALUE_MASK) {
							jLabel.setIcon(getLedEven(ledIndex, byte_n, mask));
						}
						else if(allMaskType[i] == BIT_MASK){
							jLabel.setIcon(getLed(ledIndex, byte_n, mask));
						}
					}	
					
					if (jLabelCol_2 != null) {
						// Puts a decimal point before the last dot characters: with dot 1, "123"
						// becomes "12.3". s must have at least dot characters.
						if (dot > 0) {
							s = s.substring(0, s.length()-dot) + "." + s.substring(s.length()-dot, s.length());
						}
						((JLabel)jLabelCol_2).setText(s);
						((JLabel)jLabelCol_2).setToolTipText(tooltip);
					}
					
					String text2 = "";
					String signalName = "";
					// participantAddress 6 picks slot 2 of alleParam. A database name replaces the
					// caption only when that slot has a parameter for this row and address is
					// above 0; otherwise the configured text is restored. On SQLException the
					// caption keeps its old text and the tooltip gets an empty signal name.
					try {
						int x = participantAddress % 4;
						String[] alleParamNr = alleParam.get(x);
						if (alleParamNr != null && alleParamNr[i] != null && address > 0) {
							
							signalName = DbTool.getSignalName(alleParamNr[i], address);
							if(signalName != null) {
								jLabel.setText(signalName);
							}
							else
							{
								jLabel.setText(ReadIni.getText(allTexte[i]));
								signalName = "";
							}
						} else {
							jLabel.setText(ReadIni.getText(allTexte[i]));
							signalName = "";
						}
					}
					catch (SQLException e) {
						FastSQL.testDatabaseLost(e);
						e.printStackTrace();
					}

					
					// The debug tooltip lists the row's configuration and decoded text. The normal
					// one shows caption, signal name, and the row's extra text when its number is
					// above 0.
					if (Defines.DEBUG) {
						text2 = 
							"<html><b>" + ReadIni.getText(allTexte[i]) + "</b>" +
							"<br>" + ReadIni.getText(5439) + ": " + signalName + 
							"<br>byteIndex = " + byteIndex + 
							"<br>byteCounter = " + byteCounter +
							"<br>mask = 0x" + String.format("%02X", mask) + 
							"<br>jLabelCol_2 = " + (jLabelCol_2 == null ? "keine" : s) +
							"<br> ledIndex = " + ledIndex + 					
							"<br> toolTipText = " + toolTipText	+
							"</html>";
					} else {
						text2 = 
							"<html><b>" + ReadIni.getText(allTexte[i]) + "</b>" +
							"<br>" + ReadIni.getText(5453) + ": " + signalName + 
							"<br>" + (toolTipText > 0 ? ReadIni.getText(toolTipText) : "") +
							"</html>";
					}
					jLabel.setToolTipText(text2);
					
				}				
			}
		}

		repaint();
	}
	

	
	/**
	 * Blanks every row through setVoid first, so a null telegram leaves the panel blank. It sets
	 * no tooltips, signal names or decimal points, always combines StatusLabel bytes, and takes
	 * every LED from getLedEven whatever the mask type. Its length check is looser than
	 * updatePanel_0's: with byteIndex 2 a 6-character telegram passes, and getStatusByte then
	 * returns 0.
	 */
	public void updatePanelEs(String tlg)
	{
		int byte_n = 0;
		setVoid();
		if(tlg != null)
		{
			String s = "";
			for(int i = 0; i < allJLabel.length; ++i)
			{
				byte_n = 0;
				s = "";
				JLabel jLabel = allJLabel[i];
				int byteIndex = alleBytes[i];
				int byteCounter = alleBytesAnzahl[i];
				Object jLabelCol_2 = allJLabelCol_2[i];
				int ledIndex = alleLedColor[i];
				int mask = allMask[i];
				if (tlg.length() >= byteIndex*3) {
					byte_n = getStatusByte(tlg, byteIndex);
					if(jLabelCol_2 == null || jLabelCol_2 instanceof CounterLabel) {
						byte_n = 0;
						for (int j = 0; j < byteCounter; j++) {
							byte_n <<= 8;
							byte_n |= getStatusByte(tlg, byteIndex+j);
						}
						s = Integer.toString(byte_n);
						
					}
					else if(jLabelCol_2 instanceof VersionLabel) {
						for (int j = 0; j < byteCounter; j++) {
							if (s.length() > 0) {
								s += ".";
							}
							byte_n = getStatusByte(tlg, byteIndex+j);
							s += byte_n;
						}
					}
					else if(jLabelCol_2 instanceof StatusLabel) {
						byte_n = 0;
						for (int j = 0; j < byteCounter; j++) {
							byte_n <<= 8;
							byte_n |= getStatusByte(tlg, byteIndex+j);
						}
						s = StatusLabel.getStatusText(byte_n, ((StatusLabel)jLabelCol_2).getTyp());
					}
					else if(jLabelCol_2 instanceof DoorPositionLabel) {
						short x = 0;
						for (int j = 0; j < byteCounter; j++) {
							x <<= 8;
							x |= getStatusByte(tlg, byteIndex+j);
						}
						s = Short.toString(x);
					}
					jLabel.setIcon(getLedEven(ledIndex, byte_n, mask));
					if (jLabelCol_2 != null) {
						((JLabel)jLabelCol_2).setText(s);
					}
				}				
			}
		}
	}
	
	/**
	 * Maps the row's scheme to the Tools helper that picks an icon from byte_n and mask; GRAY_RED,
	 * GREEN_YELLOW and NO_LED match no case and give null.
	 */
	private Icon getLed(int ledIndex, int byte_n, int mask) {
		Icon icon = null;
		switch(ledIndex)
		{
			case RED_GREEN:
				icon = Tools.getRedGreenLed(byte_n, mask);
				break;
			case GREEN_GRAY:
				icon = Tools.getGreenGrayLed(byte_n, mask);
				break;
			case YELLOW_GREEN:
				icon = Tools.getYellowGreenLed(byte_n, mask);
				break;
			case RED_GRAY:
				icon = Tools.getRedGrayLed(byte_n, mask);
				break;
			case GRAY_GREEN:
				icon = Tools.getGrayGreenLed(byte_n, mask);
				break;
			case YELLOW_GRAY:
				icon = Tools.getYellowGrayLed(byte_n, mask);
				break;
			case GRAY_YELLOW:
				icon  = Tools.getGrayYellowLed(byte_n, mask);
				break;
			case GREEN_RED:
				icon  = Tools.getGreenRedLed(byte_n, mask);
				break;
		}		
		return icon;
	}
	
	/**
	 * Picks the on icon when the mask bit is set and the off icon otherwise, so byte 0x05 with
	 * mask 0x04 is on. Returns null when that state has no icon or index is beyond allJLabelCol_2;
	 * the caller then keeps the icon shown before.
	 */
	private Icon getRelais(int index, int byte_n, int mask){
		Icon icon = null;
		if(allJLabelCol_2 != null && index < allJLabelCol_2.length) {
			if((byte_n & mask) != 0) {
				if(allJLabelCol_2_on != null && allJLabelCol_2_on[index] != null)
					icon = (Icon)allJLabelCol_2_on[index];
			}
			else {
				if(allJLabelCol_2_off != null && allJLabelCol_2_off[index] != null)
					icon = (Icon)allJLabelCol_2_off[index];
			}
		}
		else
			return icon;
		return icon;
	}
	
	/**
	 * Same mapping through the Even helpers used for VALUE_MASK rows. Here GREEN_YELLOW is
	 * handled, while GRAY_RED, RED_GRAY, GRAY_GREEN, GREEN_RED and NO_LED give null.
	 */
	private Icon getLedEven(int ledIndex, int byte_n, int mask) {
		Icon icon = null;
		switch(ledIndex) {
			case RED_GREEN:
				icon = Tools.getRedGreenLedEven(byte_n, mask);
				break;
			case GREEN_GRAY:
				icon = Tools.getGreenGrayLedEven(byte_n, mask);
				break;
			case YELLOW_GREEN:
				icon = Tools.getYellowGreenLedEven(byte_n, mask);
				break;
			case GREEN_YELLOW:
				icon = Tools.getGreenYellowLedEven(byte_n, mask);
				break;
			case YELLOW_GRAY:
				icon = Tools.getYellowGrayLedEven(byte_n, mask);
				break;
			case GRAY_YELLOW:
				icon  = Tools.getGrayYellowLedEven(byte_n, mask);
				break;
		}		
		return icon;
	}
	
	/* liefert aus der Telegram nach der Status Byte. Byte start mit 0 */
	public int getStatusByte(String tlg, int offset) {
		// Byte k is the two hex digits at characters 3k+1 and 3k+2, so the first character of each
		// group is skipped; offset 1 reads characters 4 and 5. An offset starting past the end
		// gives 0.
		if(tlg.length() < (offset*3) + 1)
			return 0;
			
		int x = 0;
		try	{
			x = Integer.parseInt(tlg.substring((3*offset)+1, (3*offset)+3), 16);
		}
		catch(Exception e)	{
			ErrorMessage error = new ErrorMessage();
			error.setError("Status byte " + offset + " Format Error", false);
		}
		return x;
	}
	
	/**
	 * Affects only the first-column captions, not second-column components or buttons.
	 */
	protected void setEnabled2All(boolean p_enabled) {
		for (int i = 0; i < allJLabel.length; i++) {
			JLabel jLabel = allJLabel[i];				
			jLabel.setEnabled(p_enabled);
		}
	}
	
	/**
	 * Changes visibility, not the enabled state, of the row's caption and second-column label. An
	 * index outside either array does nothing, and the second-column entry must be a JLabel or
	 * null.
	 */
	protected void setEnabledAt(int index, boolean p_enabled) {
		JLabel jLabel = null;
		JLabel icon = null;
		if (allJLabel.length > index && allJLabelCol_2.length > index) {
			jLabel = allJLabel[index];
			icon = (JLabel) allJLabelCol_2[index];
		}
		if (jLabel != null && allJLabel.length > index && allJLabelCol_2.length > index) {
			jLabel.setVisible(p_enabled);
			if (icon != null) {
				icon.setVisible(p_enabled);
			}
		}
	}
	
	protected void setToolTip2All(String p_text) {
		for (int i = 0; i < allJLabel.length; i++) {
			JLabel jLabel = allJLabel[i];				
			jLabel.setToolTipText(p_text);
		}
	}

	protected void setDimension2AllLabel(Dimension p_dim) {
		for (int i = 0; i < allJLabel.length; i++) {
			JLabel jLabel = allJLabel[i];				
			jLabel.setPreferredSize(p_dim);
		}
	}
	
	/**
	 * Returns every row to its idle look: LED rows get the gray LED, second-column labels lose
	 * their text but keep any icon, and all buttons are disabled. alleLedColor needs an entry per
	 * row, and every second-column entry must be a JLabel or null.
	 */
	public void setVoid() {
		for(int i = 0; i < allJLabel.length; ++i)
		{
			JLabel jLabel = allJLabel[i];
			if(jLabel != null) {
				if(alleLedColor[i] >= 0)
					jLabel.setIcon(Defines.GRAY_LED);
			}
		}		
		for(int i = 0; i < allJLabelCol_2.length; ++i)
		{
			JLabel jLabel = (JLabel)allJLabelCol_2[i];
			if(jLabel != null) {
				jLabel.setText("");
			}
		}
		if (allButtons != null) {
			for(int i = 0; i < allButtons.length; ++i)
			{
				JButton button = allButtons[i];
				if(button != null) {
					button.setEnabled(false);
				}
			}
		}
	}

	
	/**
	 * Buttons are 22 by 22 pixels; ini puts them in column 2 with a hand cursor and
	 * myMouseListener.
	 */
	protected JButton createButton(ImageIcon icon) {
		JButton ret = new JButton(icon);
		ret.setMaximumSize(new Dimension(22, 22));
		ret.setPreferredSize(new Dimension(22, 22));
		return ret;
	}

	/**
	 * Finds a button's row by identity, returning -1 when obj is none of allButtons; allButtons
	 * must not be null.
	 */
	protected int getIndex(Object obj)	{
		int ret = -1;
		for(int i = 0; i < allButtons.length; ++i)	{
			if(allButtons[i] == obj) {
				ret = i;
				break;
			}
		}
		return ret;
	}

	public GridBagConstraints getGBC()
	{
		return null;
	}

	/**
	 * Every cell gets 2 pixels of vertical and 8 of horizontal inset, fills its cell and anchors
	 * west; only position, span and weights vary.
	 */
	public GridBagConstraints makegbc(int x, int y, int width, 
				int height, double weightx, double weighty)
	{
		final int ipadx = 0;
		final int ipady = 0;
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets(2, 8, 2, 8);
		gbc.ipadx = ipadx;
		gbc.ipady = ipady;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		return(gbc);
	}

	/**
	 * An address above 0 enables the database lookup of signal names in updatePanel_0.
	 */
	public void setAddress(int p_address) {
		address = p_address;
	}

	/**
	 * Only its remainder modulo 4 is used, to pick the alleParam slot.
	 */
	public void setParticipantAddress(int address) {
		participantAddress = address;
	}


}
