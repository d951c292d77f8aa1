/*
 * Shows a table of status rows, each a text label that can act as an LED, an optional value label
 * and an optional button, and refreshes the rows from status telegrams. Callers fill parallel
 * arrays indexed by row (texts, byte positions, byte counts, masks, mask types, LED colors, value
 * labels, buttons, licenses, firmware versions), and ini() then lays the rows out on a
 * three-column grid. The updatePanel overloads decode each row's bytes by its mask type and
 * value-label subtype, write the value text, color the LED and build the tooltip; setVoid returns
 * every row to its idle look. The door leaf, address and participant address set beforehand decide
 * which rows are licensed or firmware-capable and which signal names are looked up in the
 * database.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DoorLeaf;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

/**
 * All per-row arrays are read at the same index i and walked up to allJLabel.length, so each
 * non-null array must be at least that long; alleBytes, alleBytesAnzahl, alleLedColor, allMask and
 * allTexte are read without a null check.
 */
public class MyPanel extends javax.swing.JPanel implements MyDcwModul1.UpdateDcwPanelInterface
{
	/**
	 * Uses the fixed DIMENSION but, unlike the two-argument constructor, sets no preferred size,
	 * grid placement or tooltip delay.
	 */
	public MyPanel(int textNummer)
	{
		super();
		setBackground(Defines.PANEL_BACKGROUND);
		// Five empty slots let alleParam.get(x) work for every slot index 0 to 4 chosen in
		// updatePanel_0 before any parameter sets are stored.
		for (int i = 0; i < 5; i++)
		{
			alleParam.add(null);
		}
		// DIMENSION is already set here because field initializers run right after super()
		// returns.
		Dimension dim = DIMENSION;
		setup(textNummer, dim);
	}
	/**
	 * muss von allen spezialisierten Panels überschrieben werden
	 */
	public int getTextNummer()
	{
		return 0;
	}

	private void setup(int textNummer, Dimension dim)
	{
		// Kept in gbl because ini() registers each row's constraints on this same layout object.
		gbl = new GridBagLayout();
		setLayout(gbl);
		tmsTitledBorder = new TmsTitledBorder(textNummer);
		setBorder(tmsTitledBorder);
		setBackground(Defines.PANEL_BACKGROUND);
	}
	/**
	 * Does not pre-fill alleParam, so until slots are added the signal-name lookup in
	 * updatePanel_0 finds no parameter set and keeps the configured texts.
	 */
	public MyPanel(int textNummer, Dimension dim)
	{
		super();
		setBackground(Defines.PANEL_BACKGROUND);
		setup(textNummer, dim);
		setPreferredSize(dim);
		// Default placement is cell (0,0), one cell wide and high, with zero weights, as later
		// returned by getGBC.
		setGBC(0, 0, 1, 1, 0, 0);
		// The delay is set on the shared ToolTipManager, so it applies to every tooltip in the
		// application, not just this panel.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	/**
	 * Only stores the values; getGBC turns them into constraints, converting the integer weights
	 * to doubles.
	 */
	public void setGBC(int px, int py, int pwidth, int pheight, int pwidthx, int pheighty)
	{
		this.x = px;
		this.y = py;
		this.width = pwidth;
		this.height = pheight;
		this.widthx = pwidthx;
		this.heighty = pheighty;
	}

	public void setTitle(int textNummer)
	{
		tmsTitledBorder.setTitle(textNummer);
	}

	/**
	 * Must run after allJLabel is allocated and the per-row arrays are filled, since it sizes the
	 * loop by allJLabel.length and stores each new label into it. Row i gets the text label in
	 * column 0 and the value label in column 1, both with horizontal weight 1, and the button in
	 * column 2 with weight 0, so extra width goes to the labels.
	 */
	public void ini()
	{
		String tip = null;
		GridBagConstraints gbc_1 = new GridBagConstraints();
		GridBagConstraints gbc_2 = new GridBagConstraints();
		GridBagConstraints gbc_3 = new GridBagConstraints();
		for (int i = 0; i < allJLabel.length; i++)
		{
			gbc_1 = this.makegbc(0, i, 1, 1, 1d, 0d);
			gbc_2 = this.makegbc(1, i, 1, 1, 1d, 0d);
			gbc_3 = this.makegbc(2, i, 1, 1, 0d, 0d);
			JLabel jLabel = createLabel(allTexte[i]);
			// Only LED indexes above zero start gray; -1 marks a row without LED.
			if (alleLedColor != null && alleLedColor[i] > 0)
			{
				setGray(jLabel);
			}
			// Unlike the other arrays, the tooltip array may be shorter than the row count.
			if (allToolTipText != null && i < allToolTipText.length && allToolTipText[i] > 0)
			{
				jLabel.setToolTipText(ReadIni.getText(allToolTipText[i]));
			}
			if (allCommands != null)
			{
				tip = allCommands[i];
			}
			allJLabel[i] = jLabel;
			gbl.setConstraints(allJLabel[i], gbc_1);
			this.add(jLabel);

			if (allJLabelCol_2 != null && allJLabelCol_2[i] != null)
			{
				gbl.setConstraints(allJLabelCol_2[i], gbc_2);
				this.add(allJLabelCol_2[i]);
			}
			if (allButtons != null)
			{
				if (allButtons[i] != null)
				{
					JButton tb = allButtons[i];
					tb.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					// Every button shares the single myMouseListener, so it must be assigned
					// before ini() runs; getIndex maps a button back to its row.
					tb.addMouseListener(myMouseListener);
					gbl.setConstraints(tb, gbc_3);
					this.add(tb);
				}
			}
		}
	}

	/**
	 * In icon mode the label shows the gray LED icon; otherwise it becomes an opaque block with
	 * the default panel background, because a JLabel paints its background only when opaque.
	 */
	public void setGray(JLabel jLabel)
	{
		if (ReadIni.getWithIcon())
		{
			jLabel.setIcon(Defines.GRAY_LED);
		}
		else
		{
			jLabel.setBorder(BorderFactory.createEmptyBorder());
			jLabel.setBackground(UIManager.getColor("Panel.background"));
			jLabel.setOpaque(true);
		}
	}
	/**
	 * Same two display modes as setGray, with the green LED icon or a green background.
	 */
	public void setGreen(JLabel jLabel)
	{
		if (ReadIni.getWithIcon())
		{
			jLabel.setIcon(Defines.GREEN_LED);
		}
		else
		{
			jLabel.setBorder(BorderFactory.createEmptyBorder());
			jLabel.setBackground(Color.green);
			jLabel.setOpaque(true);
		}
	}

	/**
	 * Setting preferred, minimum and maximum to the same value pins the panel to that size in
	 * layouts that honour them.
	 */
	public void setAllDimensionaa(Dimension dim)
	{
		this.setPreferredSize(dim);
		this.setMinimumSize(dim);
		this.setMaximumSize(dim);
	}

	/**
	 * Narrower than createLabel (170 instead of 190 pixels), and it starts with the gray LED look.
	 */
	private JLabel createLabelIcon(int textNumber)
	{
		String text = ReadIni.getText(textNumber);
		JLabel label = new JLabel(text);
		label.setFont(Defines.TMS_FONT_11);
		label.setForeground(Color.black);
		label.setPreferredSize(new Dimension(170, 15));

		setGray(label);

		return label;
	}

	/**
	 * The text comes from ReadIni by number; the tooltip is cleared so that ini and the update
	 * methods decide it.
	 */
	private JLabel createLabel(int textNumber)
	{
		String text = ReadIni.getText(textNumber);
		JLabel label = new JLabel(text);
		label.setFont(Defines.TMS_FONT_11);
		label.setForeground(Color.black);
		label.setPreferredSize(new Dimension(190, 15));
		label.setToolTipText(null);
		return label;
	}

	/**
	 * Does nothing when allNotifyMask is null. Each row's text is first grayed or blackened by the
	 * notify bits. Rows whose minimum firmware exceeds the door leaf's firmware are then disabled
	 * and get text 1500 as tooltip, replacing the one setLabel just set.
	 */
	protected void updateNotify(DoorLeaf doorLeaf)
	{
		JLabel label;
		if (allNotifyMask != null)
		{
			for (int i = 0; i < allJLabel.length; i++)
			{
				label = allJLabel[i];
				setLabel(doorLeaf, label, allNotifyMask[i]);
				if (allNotifyVersion != null && !(allNotifyVersion[i] <= doorLeaf.getFirmwareDouble()))
				{
					label.setEnabled(false);
					label.setToolTipText(ReadIni.getText(1500));
				}
				else
				{
					label.setEnabled(true);
				}
			}
		}
	}

	/**
	 * Tests whether any bit of the mask is set in the notify value. With notify 0b0101, mask
	 * 0b0100 gives black text and tooltip 4355, while mask 0b0010 gives gray text and tooltip
	 * 4356; each tooltip is filled with the label's own text.
	 */
	private void setLabel(DoorLeaf doorLeaf, JLabel p_label, int p_mask)
	{
		int notify = doorLeaf.getNotify();
		if ((notify & p_mask) == 0)
		{
			p_label.setForeground(Color.gray);
			p_label.setToolTipText(ReadIni.getText(4356, new String[] { p_label.getText()}));
		}
		else
		{
			p_label.setForeground(Color.black);
			p_label.setToolTipText(ReadIni.getText(4355, new String[] { p_label.getText()}));
		}
	}
	/**
	 * Used for VALUE_MASK rows: the icon or color comes from the "even" lookups instead of getLed
	 * and getColor.
	 */
	public void setLabelEvenColor(JLabel jLabel, int ledIndex, int byte_n, int mask)
	{
		if (ReadIni.getWithIcon())
		{
			jLabel.setIcon(getLedEven(ledIndex, byte_n, mask));
		}
		else
		{
			jLabel.setBorder(BorderFactory.createEmptyBorder());
			jLabel.setBackground(getColorEven(ledIndex, byte_n, mask));
			jLabel.setOpaque(true);
		}
	}
	/**
	 * Used for BIT_MASK rows and by setActiv and setPassiv. A null icon or color from an unmapped
	 * LED index removes the icon or lets the background follow the parent.
	 */
	public void setLabelColor(JLabel jLabel, int ledIndex, int byte_n, int mask)
	{
		if (ReadIni.getWithIcon())
		{
			jLabel.setIcon(getLed(ledIndex, byte_n, mask));
		}
		else
		{
			jLabel.setBorder(BorderFactory.createEmptyBorder());
			jLabel.setBackground(getColor(ledIndex, byte_n, mask));
			jLabel.setOpaque(true);
		}
	}

	/**
	 * Shows the row's LED as it appears for byte 1 under mask 1; setPassiv does the same with 0
	 * and 0. Both need alleLedColor to be filled.
	 */
	public void setActiv(int index)
	{
		int byte_n = 1;
		int mask = 1;
		JLabel label = allJLabel[index];
		int ledIndex = alleLedColor[index];
		setLabelColor(label, ledIndex, byte_n, mask);
	}

	public void setPassiv(int index)
	{
		int byte_n = 0;
		int mask = 0;
		JLabel label = allJLabel[index];
		int ledIndex = alleLedColor[index];
		setLabelColor(label, ledIndex, byte_n, mask);
	}

	/**
	 * Stores the door leaf first so that the license and firmware checks in updatePanel_0 use it;
	 * a door leaf without a status telegram resets the rows via setVoid.
	 */
	public void updatePanel(DoorLeaf p_doorLeaf)
	{
		doorLeaf = p_doorLeaf;
		TelegramData telegramData = p_doorLeaf.getStatusTlg();
		if (telegramData != null)
		{
			updatePanel_0(telegramData);
			if (Defines.DEBUG)
			{
				setToolTipText("Status Tlg. Data: " + p_doorLeaf.getStatus());
			}
		}
		else
		{
			this.setVoid();
		}
	}
	/**
	 * Keeps whichever door leaf was stored before; a null frame resets the rows.
	 */
	public void updatePanel(TelegramFrame p_telegram)
	{
		if (p_telegram != null)
		{
			TelegramData telegramData = p_telegram.getTelegramData();
			updatePanel_0(telegramData);
		}
		else
		{
			this.setVoid();
		}
	}
	/**
	 * Stores the door leaf even when the telegram is null, so later updates without a door leaf
	 * still apply its checks.
	 */
	public void updatePanel_0(TelegramData p_telegram, DoorLeaf p_doorLeaf)
	{
		doorLeaf = p_doorLeaf;
		if (p_telegram != null)
		{
			updatePanel_0(p_telegram);
		}
		else
		{
			this.setVoid();
		}
	}
	/**
	 * An empty parse result resets the rows instead of updating them.
	 */
	@Override
	public void updatePanel(String p_telegram)
	{
		TelegramData telegramData = new TelegramData(p_telegram);
		if (telegramData.getLength() > 0)
		{
			updatePanel_0(telegramData);
		}
		else
		{
			this.setVoid();
		}
	}
	/**
	 * For each visible row this reads its bytes, renders a value, colors the LED, swaps the label
	 * text for a database signal name if one is found, and rebuilds the tooltip. A null or empty
	 * telegram resets everything through setVoid.
	 */
	public void updatePanel_0(TelegramData tlg)
	{

		if (tlg != null && tlg.getLength() != 0)
		{
			JLabel jLabel;
			String s = "";
			int byte_n;
			int byteIndex; // Byte Index im Protokoll
			int byteCounter; // Anzahl Byte
			int ledIndex; // LED Farben Nummer
			int toolTipText = 0; // Tooltip Textnummer
			int mask;// Anzeige Maske
			// Stays -1 when allDot is null, which disables the decimal point insertion further
			// down.
			int dot = -1;
			Object jLabelCol_2 = null;
			String tooltip = "";
			for (int i = 0; i < allJLabel.length; i++)
			{
				byte_n = 0;
				s = "";
				jLabel = allJLabel[i];
				// An empty (but non-null) alleBytesAnzahl gives -1 for every row, and the same
				// holds for alleBytes below.
				if (alleBytesAnzahl.length >= 1)
				{
					byteCounter = alleBytesAnzahl[i];
				}
				else
				{
					byteCounter = -1;
				}
				if (alleBytes.length >= 1)
				{
					byteIndex = alleBytes[i];
				}
				else
				{
					byteIndex = -1;
				}
				if (allJLabelCol_2 != null)
				{
					jLabelCol_2 = allJLabelCol_2[i];
				}
				ledIndex = alleLedColor[i];
				if (allToolTipText != null)
				{
					toolTipText = allToolTipText[i];
				}
				mask = allMask[i];
				if (allDot != null)
				{
					dot = allDot[i];
				}
				// ist das Label bei der Tuer lizenziert
				if (doorLeaf != null && allLizenz != null && allLizenz[i] != null && !allLizenz[i].isLizenzOk(doorLeaf.getLizenz()))
				{
					// An unlicensed row is hidden along with its value label and gets text 5952 as
					// tooltip; no check runs while doorLeaf or the row's license entry is null.
					jLabel.setVisible(false);
					jLabel.setToolTipText(ReadIni.getText(5952));
					if (jLabelCol_2 != null && jLabelCol_2 instanceof JLabel)
					{
						((JLabel) jLabelCol_2).setVisible(false);
					}
				}
				else
				{
					jLabel.setVisible(true);
					if (jLabelCol_2 != null && jLabelCol_2 instanceof JLabel)
					{
						((JLabel) jLabelCol_2).setVisible(true);
					}
					// A row whose minimum firmware is above the door leaf's firmware is hidden
					// with tooltip 1500; a firmware value of 0 skips this check.
					if (doorLeaf != null && allLabelVersion != null && !(allLabelVersion[i] <= doorLeaf.getFirmwareDouble()) && doorLeaf.getFirmwareDouble() != 0)
					{
						jLabel.setVisible(false);
						jLabel.setToolTipText(ReadIni.getText(1500));
					}

					else
					{
						jLabel.setVisible(true);
						// A byteIndex of -1 always passes this test and leaves byte_n at 0.
						if (tlg.getLength() >= byteIndex)
						{
							if (byteIndex > -1)
							{
								byte_n = tlg.getDataByteAt(byteIndex);
							}
							// Rows without a value label, and rows whose value label is a
							// CounterLabel, go to the numeric branch below; every other value
							// label is decoded by its subtype.
							if (jLabelCol_2 != null && !(jLabelCol_2 instanceof CounterLabel))
							{
								if (jLabelCol_2 instanceof VersionLabel)
								{
									// Each byte is written in decimal and joined by dots, so bytes
									// 2, 10 and 5 give "2.10.5"; byte_n is left holding the last
									// byte.
									for (int j = 0; j < byteCounter; j++)
									{
										if (s.length() > 0)
										{
											s += ".";
										}
										byte_n = tlg.getDataByteAt(byteIndex + j);
										s += byte_n;
									}
								}
								else if (jLabelCol_2 instanceof StatusLabel)
								{
									// For VALUE_MASK rows the bytes are combined high byte first,
									// so 0x01 then 0x2C give 300; other StatusLabel rows use the
									// single byte read above.
									if (allMaskType != null && allMaskType[i] == VALUE_MASK)
									{
										byte_n = 0;
										// mehr als ein Byte einlesen
										for (int j = 0; j < byteCounter; j++)
										{
											byte_n <<= 8;
											byte_n |= tlg.getDataByteAt(byteIndex + j);
										}
									}
									s = StatusLabel.getStatusText(byte_n, ((StatusLabel) jLabelCol_2).getTyp());
									tooltip = StatusLabel.getToolTipText(byte_n, ((StatusLabel) jLabelCol_2).getTyp());
								}
								else if (jLabelCol_2 instanceof DoorPositionLabel)
								{
									// Accumulating in a short makes the result signed 16-bit. If
									// the reads return 255 then 254, x is 255 after the first
									// byte, the shift turns it into -256, and the second OR gives
									// -2.
									short x = 0;
									for (int j = 0; j < byteCounter; j++)
									{
										x <<= 8;
										x |= tlg.getDataByteAt(byteIndex + j);
									}
									s = Short.toString(x);
								}
								else if (jLabelCol_2 instanceof AdrLabel)
								{
									// The byte is masked, shifted right by the row's dot value and
									// shown one-based: 0x34 with mask 0x30 and dot 4 gives (0x30
									// >> 4) + 1 = 4.
									byte_n = tlg.getDataByteAt(byteIndex);
									byte_n &= mask;
									s = Integer.toString((1 + (byte_n >> dot)));
								}
								// kann auch ein Icon sein
								else if (jLabelCol_2 instanceof JLabel)
								{
									// Plain value labels show the on or off relay icon for the
									// masked bit; a null icon leaves the current one in place.
									Icon icon = this.getRelais(i, byte_n, mask);
									if (icon != null)
									{
										((JLabel) jLabelCol_2).setIcon(icon);
									}
								}
							}
							else
							{
								// Starting at 0 discards the single byte read above.
								byte_n = 0;
								// low byte zu Erst
								if (allMaskType != null && allMaskType[i] == LOHI_FLIESSNULL_MASK || allMaskType != null && allMaskType[i] == LOHI_VALUE_MASK)
								{
									// For the two LOHI types, byte j is shifted by 8*j, low byte
									// first: bytes 0x34 then 0x12 give 0x1234 = 4660.
									for (int j = 0; j < byteCounter; j++)
									{
										byte_n |= (tlg.getDataByteAt(byteIndex + j) << (8 * j));
									}
								}
								else
								// high byte zu Erst
								{
									// Every other type reads high byte first, so the same bytes
									// give 0x3412 = 13332.
									for (int j = 0; j < byteCounter; j++)
									{
										byte_n <<= 8;
										byte_n |= tlg.getDataByteAt(byteIndex + j);
									}
								}
								// SHORT_MASK shows the low 16 bits as signed, so 0xFFFE prints as
								// -2; LOHI_FLIESSNULL_MASK converts through Tools.fntof and drops
								// the fraction; all other types print the plain integer.
								if (allMaskType != null && allMaskType[i] == SHORT_MASK)
								{
									s = Short.toString((short) byte_n);
								}
								else if (allMaskType != null && allMaskType[i] == LOHI_FLIESSNULL_MASK)
								{
									int x = (int) Tools.fntof(byte_n);
									s = Integer.toString(x);
								}
								else
								{
									s = Integer.toString(byte_n);
								}
							}
							// A negative mask or LED index leaves the LED untouched, as do mask
							// types other than VALUE_MASK and BIT_MASK. allMaskType must be
							// non-null for any row that reaches this test.
							if (mask >= 0 && alleLedColor[i] >= 0)
							{
								if (allMaskType[i] == VALUE_MASK)
								{
									setLabelEvenColor(jLabel, ledIndex, byte_n, mask);
								}
								else if (allMaskType[i] == BIT_MASK)
								{
									setLabelColor(jLabel, ledIndex, byte_n, mask);
								}
							}
							if (jLabelCol_2 != null)
							{
								// Inserts a decimal point dot digits from the right. Example: s
								// "1234" with dot 2 gives "12.34". A string not longer than dot
								// gets leading zeros first, so "5" with dot 2 shows as "0.05". An
								// AdrLabel's dot is its shift count and leaves s unchanged.
								if (dot > 0 && !(jLabelCol_2 instanceof AdrLabel))
								{
									while (s.length() <= dot)
									{
										s = "0" + s;
									}
									s = s.substring(0, s.length() - dot) + "." + s.substring(s.length() - dot, s.length());
								}
								((JLabel) jLabelCol_2).setText(s);
								((JLabel) jLabelCol_2).setToolTipText(tooltip);
							}

							String text = null;
							String signalName = "";
							String[] alleParamNr = null;
							try
							{
								// Picks the parameter set by participant address: 5 gives slot 1,
								// 6 gives slot 2 and 8 gives slot 0, while address 1 uses slot 4
								// instead of 1.
								int x = participantAddress % 4;

								if (participantAddress == 1)
								{
									x = 4;
								}
								if (alleParam.size() > x)
								{
									alleParamNr = alleParam.get(x);
								}

								// The lookup runs only for an address above zero, so the initial
								// -1 keeps the configured texts. A null name, or the text "null"
								// in any case, falls back to the configured text and leaves the
								// tooltip's signal name empty.
								if (alleParamNr != null && alleParamNr[i] != null && address > 0)
								{
									signalName = DbTool.getSignalName(alleParamNr[i], address);
									if (signalName != null && !signalName.equalsIgnoreCase("null"))
									{
										jLabel.setText(signalName);
									}
									else
									{
										jLabel.setText(ReadIni.getText(allTexte[i]));
										signalName = "";
									}
								}
								else
								{
									jLabel.setText(ReadIni.getText(allTexte[i]));
									signalName = "";
								}
							}
							catch (SQLException e)
							{
								// On a database error the label text stays as it was and the
								// signal name is still empty; the exception is passed to
								// FastSQL.testDatabaseLost.
								FastSQL.testDatabaseLost(e);
								e.printStackTrace();
							}
							// Rebuilt per row from the row's text number; a value of 0 or less
							// means no extra text.
							tooltip = "";
							if (toolTipText > 0)
							{
								tooltip = ReadIni.getText(toolTipText);
							}
							// The HTML tooltip shows text 5439 with the row text in bold, text
							// 5438 with the signal name, and then the row's tooltip text; the
							// closing tag is added after the optional debug block.
							text = new StringBuilder("<html>").append(ReadIni.getText(5439))
								.append(": " + "<b>")
								.append(ReadIni.getText(allTexte[i]))
								.append("</b>")
								.append("<br>")
								.append(ReadIni.getText(5438))
								.append(": ")
								.append(signalName)
								.append("<br>")
								.append(tooltip)
								.toString();
							if (Defines.DEBUG)
							{
								text += "<br>" +
									"<b>DEBUG:</b>" +
									"<br>" + ReadIni.getText(5439) +
									": " + signalName +
									"<br>" + "byteIndex = " + byteIndex +
									"<br>" + "byteCounter = " + byteCounter +
									"<br>" + "mask = " + "0x" + String.format("%02X", mask) +
									"<br>" + "jLabelCol_2 = " + (jLabelCol_2 == null ? "keine" : s) +
									"<br>" + " ledIndex = " + ledIndex +
									"<br>" + " toolTipText = " + tooltip;
							}
							text += "</html>";
							jLabel.setToolTipText(text);
						}
					}
				}
			}

		}
		else
		{
			this.setVoid();
		}
		// Repaints once for the whole panel after all rows, including after a reset.
		repaint();
	}

	/**
	 * Handles a text telegram in which byte k sits at characters 3k+1 and 3k+2 as two hex digits.
	 * Rows are reset first, then decoded without license, firmware, dot or signal-name handling;
	 * allJLabelCol_2 must be non-null.
	 */
	public void updatePanelEs(String tlg)
	{
		this.setVoid();
		if (tlg != null)
		{
			JLabel jLabel;
			String s = "";
			int byte_n;
			int byteIndex; // Byte Index im Protokoll
			int byteCounter; // Anzahl Byte
			int ledIndex; // LED Farben Nummer
			int mask;// Anzeige Maske
			Object jLabelCol_2;
			for (int i = 0; i < allJLabel.length; i++)
			{
				byte_n = 0;
				s = "";
				jLabel = allJLabel[i];
				byteIndex = alleBytes[i];
				byteCounter = alleBytesAnzahl[i];
				jLabelCol_2 = allJLabelCol_2[i];
				ledIndex = alleLedColor[i];
				mask = allMask[i];
				// jedes Byte belegt im Telegramm 3 Zeichen
				if (tlg.length() >= byteIndex * 3)
				{
					byte_n = getStatusByte(tlg, byteIndex);
					// Rows without a value label, or with a CounterLabel, combine byteCounter
					// bytes high byte first into a decimal number.
					if (jLabelCol_2 == null || jLabelCol_2 instanceof CounterLabel)
					{
						byte_n = 0;
						for (int j = 0; j < byteCounter; j++)
						{
							byte_n <<= 8;
							byte_n |= getStatusByte(tlg, byteIndex + j);
						}
						s = Integer.toString(byte_n);
					}
					else if (jLabelCol_2 instanceof VersionLabel)
					{
						for (int j = 0; j < byteCounter; j++)
						{
							if (s.length() > 0)
							{
								s += ".";
							}
							byte_n = getStatusByte(tlg, byteIndex + j);
							s += byte_n;
						}
					}
					else if (jLabelCol_2 instanceof StatusLabel)
					{
						// Unlike updatePanel_0, StatusLabel rows here always combine all their
						// bytes, whatever the mask type.
						byte_n = 0;
						for (int j = 0; j < byteCounter; j++)
						{
							byte_n <<= 8;
							byte_n |= getStatusByte(tlg, byteIndex + j);
						}
						s = StatusLabel.getStatusText(byte_n, ((StatusLabel) jLabelCol_2).getTyp());
					}
					else if (jLabelCol_2 instanceof DoorPositionLabel)
					{
						short x = 0;
						for (int j = 0; j < byteCounter; j++)
						{
							x <<= 8;
							x |= getStatusByte(tlg, byteIndex + j);
						}
						s = Short.toString(x);
					}
					// The LED is always set through getLed or getColor, whatever the mask type, so
					// a negative LED index gives a null icon or color.
					if (ReadIni.getWithIcon())
					{
						jLabel.setIcon(getLed(ledIndex, byte_n, mask));
					}
					else
					{
						jLabel.setBorder(BorderFactory.createEmptyBorder());
						jLabel.setBackground(getColor(ledIndex, byte_n, mask));
						jLabel.setOpaque(true);
					}
					if (jLabelCol_2 != null)
					{
						((JLabel) jLabelCol_2).setText(s);
					}
				}
			}
		}
	}

	/**
	 * Maps the LED index to the matching Tools helper, which decides from byte_n and mask. -1 and
	 * any other unmapped index, including GREEN_GRAY_RED, return null.
	 */
	protected Icon getLed(int ledIndex, int byte_n, int mask)
	{
		Icon icon = null;
		switch (ledIndex)
		{
			case GREEN_GRAY:
				icon = Tools.getGreenGrayLed(byte_n, mask);
				break;
			case GRAY_RED:
				icon = Tools.getGrayRedLed(byte_n, mask);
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
				icon = Tools.getGrayYellowLed(byte_n, mask);
				break;
			case -1:
				break;
		}
		return icon;
	}

	/**
	 * Same mapping as getLed but to a background color; unmapped indexes give null.
	 */
	protected Color getColor(int ledIndex, int byte_n, int mask)
	{
		Color color = null;
		switch (ledIndex)
		{
			case GREEN_GRAY:
				color = Tools.getGreenGrayColor(byte_n, mask);
				break;
			case GRAY_RED:
				color = Tools.getGrayRedColor(byte_n, mask);
				break;
			case RED_GRAY:
				color = Tools.getRedGrayColor(byte_n, mask);
				break;
			case GRAY_GREEN:
				color = Tools.getGrayGreenColor(byte_n, mask);
				break;
			case YELLOW_GRAY:
				color = Tools.getYellowGrayColor(byte_n, mask);
				break;
			case GRAY_YELLOW:
				color = Tools.getGrayYellowColor(byte_n, mask);
				break;
			case -1:
				break;
		}
		return color;
	}

	/**
	 * Returns the row's on icon when any masked bit is set and its off icon otherwise: byte 0x05
	 * with mask 0x04 gives on. The result is null when the index is outside the value-label array
	 * or the icon entry is missing.
	 */
	private Icon getRelais(int index, int byte_n, int mask)
	{
		Icon icon = null;
		if (allJLabelCol_2 != null && index < allJLabelCol_2.length)
		{
			if ((byte_n & mask) != 0)
			{
				if (allJLabelCol_2_on != null && allJLabelCol_2_on[index] != null)
				{
					icon = (Icon) allJLabelCol_2_on[index];
				}
			}
			else
			{
				if (allJLabelCol_2_off != null && allJLabelCol_2_off[index] != null)
				{
					icon = (Icon) allJLabelCol_2_off[index];
				}
			}
		}
		return icon;
	}
	/**
	 * The index set differs from getLed: RED_GRAY maps to Tools.getRedGreenLedEven, and
	 * GREEN_GRAY_RED is handled and ignores the mask. GRAY_RED, GRAY_GREEN and any other index
	 * return null.
	 */
	private Icon getLedEven(int ledIndex, int byte_n, int mask)
	{
		Icon icon = null;
		switch (ledIndex)
		{
			case GREEN_GRAY:
				icon = Tools.getGreenGrayLedEven(byte_n, mask);
				break;
			case RED_GRAY:
				icon = Tools.getRedGreenLedEven(byte_n, mask);
				break;
			case YELLOW_GRAY:
				icon = Tools.getYellowGrayLedEven(byte_n, mask);
				break;
			case GRAY_YELLOW:
				icon = Tools.getGrayYellowLedEven(byte_n, mask);
				break;
			case GREEN_GRAY_RED:
				icon = Tools.getGreenGrayRedLedEven(byte_n);
				break;
		}
		return icon;
	}
	/**
	 * Pairs a fixed color with the passive color from Tools and lets Tools.getColorEven pick one
	 * by byte_n and mask. GRAY_YELLOW, GREEN_GRAY_RED and any other index return null.
	 */
	private Color getColorEven(int ledIndex, int byte_n, int mask)
	{
		Color color = null;
		switch (ledIndex)
		{
			case GREEN_GRAY:
				color = Tools.getColorEven(Color.GREEN, Tools.getPasivColor(), byte_n, mask);
				break;
			case GRAY_RED:
				color = Tools.getColorEven(Tools.getPasivColor(), Color.RED, byte_n, mask);
				break;
			case RED_GRAY:
				color = Tools.getColorEven(Color.RED, Tools.getPasivColor(), byte_n, mask);
				break;
			case GRAY_GREEN:
				color = Tools.getColorEven(Tools.getPasivColor(), Color.GREEN, byte_n, mask);
				break;
			case YELLOW_GRAY:
				color = Tools.getColorEven(Color.YELLOW, Tools.getPasivColor(), byte_n, mask);
				break;
		}
		return color;
	}

	/**
	 * Returns 0 unless the string has at least 3*offset+3 characters. It parses characters
	 * 3*offset+1 and 3*offset+2 as hex, skipping the first of each triple, so offset 2 reads
	 * substring(7, 9); non-hex text is reported through ErrorMessage and also gives 0.
	 */
	public int getStatusByte(String tlg, int offset)
	{
		if (tlg.length() < (offset * 3) + 3)
		{
			return 0;
		}
		int x = 0;
		try
		{
			x = Integer.parseInt(tlg.substring(3 * offset + 1, 3 * offset + 3), 16);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError("Status byte " + offset + " Format Error", false);
		}
		return x;
	}

	/**
	 * Affects only the text labels; value labels and buttons keep their state.
	 */
	protected void setEnabled2All(boolean p_enabled)
	{
		JLabel jLabel;
		for (int i = 0; i < allJLabel.length; i++)
		{
			jLabel = allJLabel[i];
			jLabel.setEnabled(p_enabled);

		}
	}
	/**
	 * Changes visibility (setVisible), not the enabled state, of the row's text label and value
	 * label. An index outside either array does nothing, and allJLabelCol_2 must be non-null.
	 */
	protected void setEnabledAt(int index, boolean p_enabled)
	{
		JLabel jLabel = null;
		JLabel icon = null;
		if (allJLabel.length > index && allJLabelCol_2.length > index)
		{
			jLabel = allJLabel[index];
			icon = allJLabelCol_2[index];
		}
		if (jLabel != null)
		{
			if (allJLabel.length > index && allJLabelCol_2.length > index)
			{
				jLabel.setVisible(p_enabled);
				if (icon != null)
				{
					icon.setVisible(p_enabled);
				}
			}
		}
	}

	/**
	 * Value labels keep their own tooltips.
	 */
	protected void setToolTip2All(String p_text)
	{
		JLabel jLabel;
		for (int i = 0; i < allJLabel.length; i++)
		{
			jLabel = allJLabel[i];
			jLabel.setToolTipText(p_text);

		}
	}

	protected void setDimension2AllLabel(Dimension p_dim)
	{
		JLabel jLabel;
		for (int i = 0; i < allJLabel.length; i++)
		{
			jLabel = allJLabel[i];
			jLabel.setPreferredSize(p_dim);
		}
	}

	/**
	 * Every value-label entry must be non-null here, unlike in setVoid.
	 */
	protected void setDimension2AllLabelCol2(Dimension p_dim)
	{
		JLabel jLabel;
		for (int i = 0; i < allJLabelCol_2.length; i++)
		{
			jLabel = allJLabelCol_2[i];
			jLabel.setPreferredSize(p_dim);
		}
	}

	/**
	 * Text labels with LED index 0 or above get the gray LED or the panel background, every value
	 * label's text is cleared and every button is disabled.
	 */
	@Override
	public void setVoid()
	{
		JLabel jLabel;
		for (int i = 0; i < allJLabel.length; i++)
		{
			jLabel = allJLabel[i];
			if (jLabel != null && alleLedColor[i] >= 0)
			{
				if (ReadIni.getWithIcon())
				{
					jLabel.setIcon(Defines.GRAY_LED);
				}
				else
				{
					jLabel.setBorder(BorderFactory.createEmptyBorder());
					jLabel.setBackground(UIManager.getColor("Panel.background"));
					jLabel.setOpaque(true);
				}
			}
		}
		if (allJLabelCol_2 != null)
		{
			for (int i = 0; i < allJLabelCol_2.length; i++)
			{
				jLabel = allJLabelCol_2[i];
				if (jLabel != null)
				{
					jLabel.setText("");
				}
			}
		}
		if (allButtons != null)
		{
			for (int i = 0; i < allButtons.length; i++)
			{
				JButton button = allButtons[i];
				if (button != null)
				{
					button.setEnabled(false);
				}
			}
		}
	}

	/**
	 * ini later adds the hand cursor and the shared mouse listener.
	 */
	protected JButton createButton(ImageIcon icon)
	{
		JButton ret = new JButton(icon);
		ret.setMaximumSize(new java.awt.Dimension(22, 22));
		ret.setPreferredSize(new java.awt.Dimension(22, 22));
		return ret;
	}

	/**
	 * Compares by identity, so only the exact button instance matches; returns -1 when none does.
	 * allButtons must be non-null.
	 */
	protected int getIndex(Object obj)
	{
		int ret = -1;
		for (int i = 0; i < allButtons.length; i++)
		{
			if (allButtons[i] == obj)
			{
				ret = i;
				break;
			}
		}
		return ret;
	}

	@Override
	public GridBagConstraints getGBC()
	{
		return this.makegbc(x, y, width, height, widthx, heighty);
	}

	/**
	 * Every cell gets 2 pixel top and bottom insets and 8 pixel side insets, is anchored west and
	 * fills both directions.
	 */
	public GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty)
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets(2, 8, 2, 8);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		return gbc;
	}

	/**
	 * @param p_address
	 *			  Adresse setzen
	 */
	@Override
	public void setAddress(int p_address)
	{
		// Only values above zero turn on the signal-name lookup in updatePanel_0.
		address = p_address;
	}
	/**
	 * @param address
	 *			  Teilnehmer Adresse setzen
	 */
	@Override
	public void setParticipantAddress(int address)
	{
		// Selects the alleParam slot used for signal names in updatePanel_0.
		participantAddress = address;
	}

	/**
	 * Unlike updatePanel(DoorLeaf), this only stores the leaf and triggers no update.
	 */
	public void setDoorLeaf(DoorLeaf newValue)
	{
		doorLeaf = newValue;
	}
	/**
	 * Grid placement of the panel itself, written by setGBC and read by getGBC.
	 */
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	protected int widthx;
	protected int heighty;
	/**
	 * LED color indexes stored per row in alleLedColor and mapped by getLed, getColor, getLedEven
	 * and getColorEven.
	 */
	protected final int NO_LED = -1;
	protected final int GREEN_GRAY = 1;
	protected final int GRAY_RED = 2;
	protected final int RED_GRAY = 4;
	protected final int GRAY_GREEN = 5;
	protected final int YELLOW_GRAY = 6;
	protected final int GRAY_YELLOW = 7;
	protected final int GREEN_GRAY_RED = 10;

	protected final int RELAISNC_RELAISNO = 0;
	protected final int RELAISNO_RELAISNC = 1;

	/**
	 * Each group repeats the values 1 to 128, one bit of a byte each.
	 */
	protected final int SMS_MASK_TUER_ZU = 1;
	protected final int SMS_MASK_KABINE = 2;
	protected final int SMS_MASK_PRAESENZ = 4;
	protected final int SMS_MASK_GESPERRT = 8;
	protected final int SMS_MASK_REINIGUNG = 16;
	protected final int SMS_MASK_STOERUNG_VERRIEGELUNG = 32;
	protected final int SMS_MASK_STOERUNG_ANTRIEB = 64;
	protected final int SMS_MASK_ALARM_PRAESENZ = 128;

	protected final int SMS_MASK_EINGANG_1 = 1;
	protected final int SMS_MASK_EINGANG_2 = 2;
	protected final int SMS_MASK_EINGANG_3 = 4;
	protected final int SMS_MASK_EINGANG_4 = 8;
	protected final int SMS_MASK_EINGANG_5 = 16;
	protected final int SMS_MASK_EINGANG_6 = 32;
	protected final int SMS_MASK_EINGANG_7 = 64;
	protected final int SMS_MASK_EINGANG_8 = 128;

	protected final int SMS_MASK_EINGANG_9 = 1;
	protected final int SMS_MASK_EINGANG_10 = 2;
	protected final int SMS_MASK_EINGANG_11 = 4;
	protected final int SMS_MASK_EINGANG_12 = 8;
	protected final int SMS_MASK_EINGANG_13 = 16;
	protected final int SMS_MASK_EINGANG_14 = 32;
	protected final int SMS_MASK_EINGANG_15 = 64;
	protected final int SMS_MASK_EINGANG_16 = 128;

	protected final int MASK_SENSOR_SICHERHEIT = 2;
	protected final int MASK_SENSOR_AKTIVIERUNG = 1;

	protected final int MASK_AUSGANG_1 = 1;
	protected final int MASK_AUSGANG_2 = 2;
	protected final int MASK_AUSGANG_3 = 4;
	protected final int MASK_AUSGANG_4 = 8;
	protected final int MASK_AUSGANG_5 = 16;
	protected final int MASK_AUSGANG_6 = 32;
	protected final int MASK_AUSGANG_7 = 64;
	protected final int MASK_AUSGANG_8 = 128;

	protected final int MASK_AUSGANG_9 = 1;
	protected final int MASK_AUSGANG_10 = 2;
	protected final int MASK_AUSGANG_11 = 4;
	protected final int MASK_AUSGANG_12 = 8;
	protected final int MASK_AUSGANG_13 = 16;
	protected final int MASK_AUSGANG_14 = 32;
	protected final int MASK_AUSGANG_15 = 64;
	protected final int MASK_AUSGANG_16 = 128;

	protected final int ED_BRANDSCHUTZ = 128;
	protected final int ED_FULL_ENERGY = 64;
	protected final int ED_STROMSTOSS = 32;
	protected final int ED_ERW_OFFENHALTEZEIT = 16;
	protected final int ED_SCHWESTERN = 8;
	protected final int ED_BEHINDERTENWC = 4;
	protected final int ED_SF_DCW = 2;
	protected final int ED_ = 1;

	/**
	 * Mask types stored per row in allMaskType; updatePanel_0 uses them to choose byte order,
	 * signedness and LED lookup.
	 */
	protected final int BIT_MASK = 1;
	protected final int VALUE_MASK = 2;
	protected final int SHORT_MASK = 3;
	protected final int THREE_STATE = 4;
	protected final int LOHI_FLIESSNULL_MASK = 5;
	protected final int LOHI_VALUE_MASK = 6;

	// Wartungsrequest
	protected int WARTUNG_INTERWALL = 1;
	protected int WARTUNG_ZYKLEN = 2;

	protected int AKTELLER_FEHLER = 0;

	protected int LERNFAHRT_NOTWENDIG = 16;
	protected int AUFBRUCH = 8;
	protected int SABOTAGE = 4;
	
	private final Dimension DIMENSION = new Dimension(285, 150);
	
	/**
	 * The runtime subtype of each entry selects how updatePanel_0 decodes the row; a null entry
	 * means the row has no value column.
	 */
	protected JLabel[] allJLabelCol_2;
	/**
	 * Entries are cast to Icon in getRelais, so only Icon instances or null may be stored.
	 */
	protected Object[] allJLabelCol_2_on;
	protected Object[] allJLabelCol_2_off;
	
	/**
	 * Erste Spalte Texte Label
	 */
	public JLabel[] allJLabel;
	/**
	 * Mindest-Firmwareversion je Label; bei niedrigerer Firmware wird das Label ausgeblendet
	 */
	protected double[] allLabelVersion;
	/**
	 * A negative entry skips LED coloring in updatePanel_0.
	 */
	protected int[] allMask;
	protected int[] allMaskType; // und History Maske fuer E/A und Status
	/**
	 * A null entry means the row needs no license.
	 */
	protected Lizenz[] allLizenz;
	/**
	 * Bits tested against the door leaf's notify value in updateNotify.
	 */
	protected int[] allNotifyMask;
	protected double[] allNotifyVersion;
	/**
	 * ReadIni text numbers for each row's label; the array must cover every row.
	 */
	protected int[] allTexte;
	protected int[] allToolTipText;
	protected int[] alleBytes;
	protected int[] alleBytesAnzahl;
	protected int[] alleLedColor;
	/**
	 * Holds up to five parameter-number arrays, one per participant slot; each is indexed by row
	 * and passed to DbTool.getSignalName.
	 */
	protected ArrayList<String[]> alleParam = new ArrayList<String[]>(5);
	protected String[] allCommands;
	protected JButton[] allButtons;
	/**
	 * Anzahl der Nachkommastellen hinter dem Punkt
	 */
	protected int[] allDot;
	protected MouseAdapter myMouseListener;

	protected TmsTitledBorder tmsTitledBorder;
	protected GridBagLayout gbl;
	private int dimX = 100;
	protected int esAuswertung = 0;
	private int address = -1;
	private int participantAddress;
	/**
	 * While null, the license and firmware checks are skipped.
	 */
	private DoorLeaf doorLeaf;
}
