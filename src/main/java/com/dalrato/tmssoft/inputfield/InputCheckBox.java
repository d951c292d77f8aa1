/*
 * A Swing check box that holds one on/off device parameter and moves it between the screen, a
 * database row and hex device telegrams. Values come in as a database string (setValue(ResultSet),
 * setDefaultValue), as a hex telegram (setValue(String)) or as an integer code (setValue(int));
 * strings and codes are mapped through the selected/unselected pairs and
 * selectedValue/unselectedValue. Values go out as an SQL assignment fragment (getSQL) and as a hex
 * key plus value (getHex). Change tracking compares the tick with two baselines: prevValue, set by
 * setLastValue, and sendValue, set by setSentValue. License and firmware checks against a
 * DoorDeviceAddress decide visibility, and a hidden box ignores incoming values.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.ToolTipManager;

/**
 * Registers itself as its own ActionListener, so ticking or unticking can raise the warning dialog
 * in actionPerformed.
 */
public class InputCheckBox
	extends JCheckBox
	implements InterfaceComponentLizenz, InterfaceInputComponents, SqlInterface, ActionListener
{
	private static final long serialVersionUID = 1L;

	Component zm208 = null;

	/**
	 * Tick at the last setLastValue call; istChanged, resetBox and the change log compare against
	 * it.
	 */
	protected boolean prevValue = false;
	/**
	 * Tick recorded by setSentValue; isSent and testSentValue compare against it.
	 */
	protected boolean sendValue = false;
	/**
	 * Raw database string stored by setDefaultValue; it stays null until then, and getToolTip
	 * shows it only once set.
	 */
	private String defaultValue;

	/**
	 * Joined with prefix, this forms the database column name, and it is the hex key whenever id
	 * is negative.
	 */
	protected int thisParameter;

	/**
	 * Lowest door firmware at which the box shows; the default 0 lets every firmware pass.
	 */
	private double firmwareVersion = 0;

	private double firmwareVersionTo = 99.9;

	protected String prefix;

	/**
	 * Two tooltip slots: setTip(int) fills slot 0 first and then slot 1, but only slot 0 appears
	 * in the tooltip.
	 */
	private String[] tip = new String[2];

	/**
	 * Database strings for the two states; getSQL writes these, and reads also accept the _2
	 * spellings below.
	 */
	private String unselected = "F";

	private String selected = "T";

	/**
	 * Second spellings, accepted only when reading; setUnselSel leaves them unchanged.
	 */
	private String unselected_2 = "F";

	private String selected_2 = "T";

	/**
	 * Integer codes for the two states, matched by setValue(int) and sent by getHex; with the
	 * defaults, a ticked box sends the hex of 101.
	 */
	private int unselectedValue = 100;

	private int selectedValue = 101;

	/**
	 * Length reported by getParamLength; it is set directly or derived from a message pack type in
	 * setMsgPackTypLen.
	 */
	private int paramLength = 4;

	private int text1509 = 1509;

	/**
	 * License the door must hold; null skips the license check.
	 */
	private Lizenz m_lizenz;

	private boolean firmwareEnabled;

	/**
	 * Appended to the red blocked line of the tooltip when the license check fails;
	 * setDefaultValue clears it.
	 */
	private String gesperrt = "";

	/**
	 * Result of the latest license and firmware checks; getSQL and isParamEnabled read it rather
	 * than the Swing visibility.
	 */
	protected boolean visible = true;

	/**
	 * Text number of a warning question; actionPerformed asks only when it is positive.
	 */
	int warningMesage = -1;

	/**
	 * Linked component; if it implements InterfaceInputComponents, confirming the warning sets it
	 * to code 100.
	 */
	private Object ioEingang = null;

	/**
	 * Key for getHex when it is 0 or more; -1 means thisParameter is used instead.
	 */
	public int id = -1;

	/**
	 * With 0xC1 the value sits at a fixed position in the telegram; any other type moves it and
	 * sets its length in getValue4String.
	 */
	private int msgPackTyp = 0xC1;

	/**
	 * Points at this same box once the constructor has run.
	 */
	private JCheckBox gui = null;

	/**
	 * Label path put before the text in log and error messages.
	 */
	private String path = "...";

	
	/**
	 * Takes its label from text number iDescription, fixes the height at 22 pixels and builds the
	 * tooltip. No default, tip or license is known yet at this point, so setters that change the
	 * tooltip rebuild it (setTip, setVisable).
	 */
	public InputCheckBox(String prefix, int iDescription, int iParameter)
	{
		gui = this;

		thisParameter = iParameter;
		setText(ReadIni.getText(iDescription));

		setName("InputCheckBox" + iParameter);

		decor();

		this.prefix = prefix;
		setMaximumSize(new Dimension(400, 22));
		setMinimumSize(new Dimension(300, 22));
		setPreferredSize(new Dimension(400, 22));
		
		addActionListener(this);
		
		setToolTipText(getToolTip());
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);

	}


	private void decor()
	{
		setFont(Defines.TMS_FONT_12);
		setBackground(Defines.PANEL_BACKGROUND);
	}


	/**
	 * A door reporting a lower, non-zero firmware than this version hides the box in setVisable.
	 */
	public InputCheckBox(String prefix, int iDescription, int iParameter, double firmwareVersion)
	{
		this(prefix, iDescription, iParameter);
		setName("InputCheckBox" + iParameter);
		this.firmwareVersion = firmwareVersion;
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}


	/**
	 * Also reads the label path from text number labelText.
	 */
	public InputCheckBox(String prefix, int iDescription, int iParameter, double firmwareVersion, int labelText)
	{
		this(prefix, iDescription, iParameter, firmwareVersion);
		setName("InputCheckBox" + iParameter);
		setPath(ReadIni.getText(labelText));
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}




	/**
	 * Also sets the telegram length and the id that getHex uses as its key.
	 */
	public InputCheckBox(String prefix, int iDescription, int iParameter, double firmwareVersion, int paramTlgLength, int id)
	{
		this(prefix, iDescription, iParameter, firmwareVersion);

		setName("InputCheckBox" + iParameter);
		setParamLength(paramTlgLength);
		setId(id);
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	/**
	 * Sets both the length, looked up through Tools.getLen4MsgPackTyp, and the type that
	 * getValue4String uses to locate the value.
	 */
	public void setMsgPackTypLen(int msgPack)
	{
		setParamLength(Tools.getLen4MsgPackTyp(msgPack));
		msgPackTyp = msgPack;
	}


	public void setId(int id)
	{
		this.id = id;
	}


	@Override
	public int getParameterId()
	{
		return id;
	}


	public double getFirmwareVersionTo()
	{
		return firmwareVersionTo;
	}

	public void setFirmwareVersionTo(double firmwareVersionTo)
	{
		this.firmwareVersionTo = firmwareVersionTo;
	}

	/**
	 * Same as the labelText variant, but takes the path as a ready string.
	 */
	public InputCheckBox(String prefix, int iDescription, int iParameter, double firmwareVersion, String labelText)
	{
		this(prefix, iDescription, iParameter, firmwareVersion);

		setName("InputCheckBox" + iParameter);
		setPath(labelText);
	}


	/**
	 * Builds HTML: the bold label, the default shown as one of two texts, the red blocked line,
	 * tip slot 0 when set, and, in debug mode only, firmware range, license, parameter numbers,
	 * state codes and component name.
	 */
	private String getToolTip()
	{

		String text = "<html>";
		
		text += "<b>" + getText() + "</b>";
		if(defaultValue != null)
		{
		// Any default other than the two unselected strings is shown as the ticked text.
		text += "<br>"+ReadIni.getText(113)+": ";
			text += !defaultValue.equals(unselected)
							&& !defaultValue.equals(unselected_2)
									? ReadIni.getText(52)
									: ReadIni.getText(53);
		}
		text += "<br><span style=\"color:#F26666\">" + ReadIni.getText(5576) + ": " + gesperrt
						+ "</span>";

		if(tip[0] != null)
		{
			text += "<br>"+ReadIni.getText(4861)+": ";
			text += tip[0];
		}
		
		if(Defines.DEBUG)
		{
			text += "<span style=\"color:#A9A9A9\"><br><b>DEBUG:</b>"; 
			text += "<br>"+ReadIni.getText(938)+": " + firmwareVersion;
			text += "<span style=\"color:#A9A9A9\"><br><b>DEBUG:</b>"; 
			text += "<br>"+ReadIni.getText(6320)+": " + firmwareVersionTo;
			
			String lizenzText = "";
			if(m_lizenz != null)
			{
				lizenzText = m_lizenz.getName();
			}
			String optionText = "";
			if((m_lizenz != null) && (m_lizenz.getOption(0) != null))
			{
				optionText = m_lizenz.getOption(0).getName();
			}
			
			text += "<br>"+ReadIni.getText(5575)+":"+lizenzText+". " + optionText;
			// %04X prints four hex digits; parameter 0x140 shows as 0140.
			text += "<br>Parameter: " + prefix + thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")"; 
			text += "<br>ParameterID: " + prefix + id + "  (0x" + String.format("%04X", id) + ")"; 
			
			text += "<br>unelectedValue: " + unselectedValue; 
			text += "<br>selectedValue: " + selectedValue; 
			text += "<br>unelected: " + unselected; 
			text += "<br>selected: " + selected; 
			text += "<br>unelected_2: " + unselected_2;
			text += "<br>selected_2: " + selected_2;
			text += "<br>ControlID: " + getName();
	}

		text += "</html>";
		
		return text;
	}



	

	/**
	 * True when the tick still equals the one recorded at the last send.
	 */
	@Override
	public boolean isSent()
	{
		boolean x = this.isSelected();

		if(x == sendValue)
			return true;
		else
			return false;
	}


	/**
	 * A disabled box never counts as changed; otherwise the tick is compared with prevValue.
	 */
	@Override
	public boolean istChanged()
	{
		if(!super.isEnabled())
			return false;
		boolean x = this.isSelected();

		if(x != prevValue)
			return true;
		else
			return false;
	}


	/**
	 * A check box has only two states, so every value counts as in range.
	 */
	@Override
	public boolean isInRange()
	{
		return true;
	}




	/**
	 * Only ever clears visible, and only when the door's license fails; without a license, visible
	 * keeps the result of earlier checks. Either way the Swing visibility is then set from
	 * visible.
	 */
	@Override
	public void setVisable4Lizenz(DoorDeviceAddress door)
	{
		if(m_lizenz != null)
		{
			boolean ok = m_lizenz.isLizenzOk(door.getLizenz());

			if(!ok)
			{
				gesperrt += ReadIni.getText(5575);
				visible = false;

				if(Defines.DEBUG_PARAM_VISIBLE)
				{
					ErrorMessage error = new ErrorMessage();
					error.setLog(String.format("Parameter: <b>%s</b> duch Lizenz: <b>%s</b> gesperrt", getDbName(), getLizenzName()));
				}
			}
		}
		super.setVisible(visible);
	}


	/**
	 * Reports the license and firmware result, not the visibility that showValue toggles.
	 */
	@Override
	public boolean isParamEnabled()
	{
		return visible;
	}

	private String getLizenzName()
	{
		String ret = "";
		if(m_lizenz != null)
			ret = m_lizenz.getName();
		return ret;
	}

	/**
	 * Resets visible to true before checking, so it overrides a license block from an earlier
	 * setVisable4Lizenz call.
	 */
	@Override
	public void setVisable(DoorDeviceAddress door)
	{
		if(thisParameter == 0x98)
		{
			int o = 0;
		}
		
		double value = door.getFirmwareVersion();
		visible = true;

		// On doors where istTms() is true: 0x140 shows only above 4.0 and not at exactly 4.16, and
		// 0x133 shows only up to 4.0.
		if(door.istTms())
		{
			if((thisParameter == 0x133) && (value > 4.0))
			{
				visible = false;
			}
			else
				if((thisParameter == 0x140) && (value <= 4.0))
				{
					visible = false;
				}
				else
					if((thisParameter == 0x140) && (value == 4.16))
					{
						visible = false;
					}
		}

		// Firmware 0 means unknown and never hides the box; with firmwareVersion 4.1, a door at
		// 4.0 hides it and a door at 0 does not.
		if(firmwareVersion > value && value != 0)
		{
			visible = false;
		}
		// Same check at the upper end; the default 99.9 lets ordinary versions pass.
		if(firmwareVersionTo < value && value != 0)
		{
			visible = false;
		}

		if(!visible & Defines.DEBUG_PARAM_VISIBLE)
		{
			ErrorMessage error = new ErrorMessage();
			error.setLog(String.format("Parameter:%s duch Firmwareversion:%s gesperrt", getDbName(),
							getFirmwareVersion()));
		}

		setVisible(visible);
		// Rebuilt so the debug firmware lines match the latest check.
		setToolTipText(getToolTip());
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		firmwareEnabled = enabled;
	}

	public void setFirmware(double value)
	{
		this.firmwareVersion = value;
	}


	public void setLizenz(Lizenz value)
	{
		m_lizenz = value;
	}


	/**
	 * Makes the current tick the new baseline; with logChanged, it first logs the change if the
	 * tick differs from the old baseline.
	 */
	@Override
	public void setLastValue(boolean logChanged)
	{
		if(logChanged)
		{
			if(prevValue != isSelected())
			{
				setChangetLog();
			}
		}
		prevValue = isSelected();
	}


	/**
	 * Toggles only Swing visibility and leaves visible, and with it getSQL, unchanged; the
	 * setValue methods check Swing visibility, so a box hidden here ignores incoming values.
	 */
	@Override
	public void showValue(boolean value)
	{
		super.setVisible(value);
	}


	/**
	 * Called after sending, so isSent and testSentValue have a baseline.
	 */
	@Override
	public void setSentValue()
	{
		sendValue = gui.isSelected();

	}


	/**
	 * Returns true and logs when the tick has moved since setSentValue; the log shows prevValue as
	 * the old value, not sendValue.
	 */
	@Override
	public boolean testSentValue()
	{
		boolean ret = false;
		if(sendValue != gui.isSelected())
		{
			setChangetLog();
			ret = true;
		}

		return ret;
	}

	/**
	 * Text 1505 is filled with the column name, path and label, then the old and new ticks as text
	 * 1375 or 1376.
	 */
	private void setChangetLog()
	{
		ErrorMessage error = new ErrorMessage();		
		String text_1 = ReadIni.getText(1505, new String[] { prefix + thisParameter, getPath() + " / " + gui.getText(),
						prevValue ? ReadIni.getText(1375) : ReadIni.getText(1376),
						gui.isSelected() ? ReadIni.getText(1375) : ReadIni.getText(1376) });

		String text_2 = "";
		error.setLog(text_1 + "<br>" + text_2);
	}


	/**
	 * Returns setValue's 1 on a match, 2 when the string is unknown or reading fails, and 0 when
	 * the box is hidden; "t" matches "T" case-insensitively and sets selectedValue, ticking the
	 * box.
	 */
	@Override
	public int setValue(ResultSet rs)
	{
		int ret = 0;

		if(super.isVisible())
		{
			try
			{
				Defines.debugParam(thisParameter);
				String value = rs.getString(getDbName());
				
			if(value.equalsIgnoreCase(unselected) || value.equalsIgnoreCase(unselected_2))
			{
				ret = setValue(unselectedValue);
			}
			else
			if(value.equalsIgnoreCase(selected) || value.equalsIgnoreCase(selected_2))
				{
					ret = setValue(selectedValue);
			}
			else
			{
				// An unknown string falls back to the default: any default that is not an
				// unselected string ticks the box, and an error names the bad value.
				ErrorMessage error = new ErrorMessage();
				ret = 2;

							setValue(
											!defaultValue.equals(unselected) && !defaultValue.equals(unselected_2) ? selectedValue
															: unselectedValue);

					error
									.setError(
													ReadIni
													.getText(
											3015,
											new String[] {
																				value,
																				prefix + thisParameter,
																				getPath() + " / " + getText(),
																				getPath() + " / " + getText(),
																				!defaultValue.equals(selected) && !defaultValue.equals(selected_2) ? ReadIni
																								.getText(1376)
																								: ReadIni.getText(1375) }),
													false);
					}
			}

			catch(Exception e)
			{
				// Any exception lands here, including a null column value reaching
				// equalsIgnoreCase; the same default fallback applies and the error shows ??? for
				// the value.
				ErrorMessage error = new ErrorMessage();
				error.setError(e, false);
				ret = 2;
							setValue(
											!defaultValue.equals(unselected) && !defaultValue.equals(unselected_2) ? selectedValue
															: unselectedValue);


					error.setError(
									ReadIni.getText(3015, new String[] { "???", prefix + thisParameter, getPath() + " / " + getText(),
											getPath() + " / " + getText(), !defaultValue.equals(selected) && !defaultValue.equals(selected_2) ? ReadIni.getText(1376)
															: ReadIni.getText(1375) }), false);
				}
			
		}
		return ret;
	}


	public void setText1509(int text1509)
	{
		this.text1509 = text1509;
	}

	/**
	 * Sets the linked component to code 100 only when it implements InterfaceInputComponents;
	 * otherwise it does nothing.
	 */
	private void setI_O_Modul2NoFunktion()
	{

		if((ioEingang != null) && (ioEingang instanceof InterfaceInputComponents))
		{
			InterfaceInputComponents iic = (InterfaceInputComponents) this.ioEingang;
			iic.setValue(100);

		}

	}


	/**
	 * Only runs while visible. The match is case-sensitive, unlike setValue(ResultSet); a value
	 * outside the four strings stores the unselected string and is reported.
	 */
	@Override
	public void setDefaultValue(ResultSet rs)
	{
		this.gesperrt = "";
		
		if(super.isVisible())
	{
			try
			{
				String value = rs.getString(getDbName());
				if(value.equals(selected) || value.equals(unselected) || value.equals(selected_2) || value.equals(unselected_2))
				{
				defaultValue = value;
			}
			else
				{
					ErrorMessage error = new ErrorMessage();
					defaultValue = unselected;
                    error.setError("setDefaultValue()\n"+ReadIni.getText(
					3017,
									new String[] { value, prefix + thisParameter,
											getPath() + " / " + getText(), getPath() + " / " + getText(),
											ReadIni.getText(1376) }), false);
				}
			}
			

			catch(Exception e)
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
							}
		}
	}


	@Override
	public String getDefaultValue()
	{
		return defaultValue;
	}




	/**
	 * Reads the code from a hex telegram and applies it the way setValue(int) does; a too-short
	 * string gives -1, which matches neither code and takes the default fallback.
	 */
	@Override
	public int setValue(String parameterString)
	{
		int ret = 0;
		Defines.debugParam(thisParameter);
		if(super.isVisible())
		{

			int value = 0; 

			value = getValue4String(parameterString);

			if(value == unselectedValue)
			{
				super.setSelected(false);
				ret = 1;
			}
			else
				if(value == selectedValue)
				{
					super.setSelected(true);
					ret = 1;
				}
				else
				{

					ErrorMessage error = new ErrorMessage();
                    ret = 2;
				setValue(!defaultValue.equals(unselected) && !defaultValue.equals(unselected_2) ? selectedValue
								: unselectedValue);

				error.setError(
										ReadIni
													.getText(
												3015,
											new String[] {
																				Integer.toString(value),
																				prefix + thisParameter,
																				getPath() + " / " + getText(),
																				getPath() + " / " + getText(),
																				!defaultValue.equals(selected) && !defaultValue.equals(selected_2) ? ReadIni
																								.getText(1376)
																								: ReadIni.getText(1375) }),
										false);

			}
			// The 2 set in the error branch is kept, so a rejected value is reported to the
			// caller.
			if(ret != 2)
				ret = 1;
		}

		return ret;
	}


	/**
	 * Reads len bytes starting at byte index; with 0xC1 this parses characters 6 up to 12, so the
	 * string needs at least 12 characters.
	 */
	private int getValue4String(String parameterString)
	{
		int ret = 0;

		// each byte occupies three characters in the hex parameter string
		int index = 2;
		int len = 2;
		if(this.msgPackTyp != 0xC1)
		{
			index = 3;
			// The low two bits give the length minus one: 0xC2 reads 3 bytes starting at character
			// 9 and needs 18 characters.
			len = (msgPackTyp & 0x03) + 1;
		}

		
		if(parameterString.length() >= (len + index) * 3)
		{
			ret = Tools.getIntAt(parameterString.substring(index * 3, (index + len) * 3));
		}
		else
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(String.format("ParameterFormatException Parameter %s , MsgPackTyp %02X",parameterString, msgPackTyp), false);
			ret = -1;
		}
		return ret;
	}


	/**
	 * Ticks or unticks for the two codes and repaints; returns 1 on a match, 2 for a rejected
	 * code, and 0 when hidden.
	 */
	@Override
	public int setValue(int value)
	{
		int ret = 0;
		Defines.debugParam(thisParameter);
		if(super.isVisible())
		{
			if(value == unselectedValue)
			{
				super.setSelected(false);
				ret = 1;
			}
			else
				if(value == selectedValue)
				{
					super.setSelected(true);
					ret = 1;
				}
				else
				{

					// Parameters 0xD9 to 0xDC each accept one extra code that ticks the box; any
					// other unmatched code on them returns 0, with no fallback and no error.
					switch(thisParameter)
					{
					case 0xD9:
								if(value == 102)
						{
							this.setSelected(true);
								ret = 1;
						}
								break;
							case 0xDA:
						if(value == 103)
								{
							this.setSelected(true);
                                    ret = 1;
								}
								break;
							case 0xDB:
								if(value == 104)
								{
							this.setSelected(true);
                                    ret = 1;
								}
								break;
							case 0xDC:
						if(value == 106)
						{
							this.setSelected(true);
								ret = 1;
							}
								break;
							// For every other parameter, an unmatched code falls back to the
							// default and is reported.
							default:

					ErrorMessage error = new ErrorMessage();
										ret = 2;

					setValue(!defaultValue.equals(unselected) && !defaultValue.equals(unselected_2) ? selectedValue
													: unselectedValue);

						error.setError(
									ReadIni
													.getText(
									3015,
													new String[] {
																						Integer.toString(value),
																						prefix + thisParameter,
																						getPath() + " / " + getText(),
																						getPath() + " / " + getText(),
																						!defaultValue.equals(selected) && !defaultValue.equals(selected_2) ? ReadIni
																										.getText(1376)
																										: ReadIni.getText(1375) }),
																false);

								break;
							}
				}
			repaint();
			}

			return ret;
		}

	/**
	 * Restores the tick recorded by the last setLastValue.
	 */
	public void resetBox()
	{
		this.setSelected(prevValue);
}


	/**
	 * Ends in a comma and space so fragments can be joined; with prefix P and parameter 12, a
	 * ticked box gives P12='T', and a box hidden by the checks gives an empty string.
	 */
	@Override
	public String getSQL()
	{
		if(!isParamEnabled())
			return "";
		String ret = "";
		boolean x = isSelected();

		ret += prefix + thisParameter + "='" + (x ? selected : unselected) + "', ";

		return ret;
	}


	public boolean getSelectedValue()
	{
		return isSelected();

	}

	/**
	 * Two-byte hex key: id when it is 0 or more, otherwise thisParameter.
	 */
	protected String getHexParameter()
	{
		String ret = "";
		if(id >= 0)
			ret = Tools.getHexTwoByte(id);
		else
			ret = Tools.getHexTwoByte(thisParameter);
		return ret;
	}


	@Override
	public int getParameterNumber()
	{
		return thisParameter;
	}


	@Override
	public String getDbName()
	{
		return prefix + thisParameter;
	}


	@Override
	public String getHex(DoorDeviceAddress door)
{
		// Empty when door firmware is below firmwareVersion, when the door wants only new values
		// and sendValue equals prevValue (&& binds before ||), for parameters 0x136 and 0xF3, or
		// for 0x140 at firmware 4.16.
		if(firmwareVersion > door.getFirmwareVersion() || door.getOnlyNewParam() && sendValue == prevValue || thisParameter == 0x136
						|| thisParameter == 0xF3 || (door.getFirmwareVersion() == 4.16 && thisParameter == 0x140))
	{
			return "";
		}
		String ret = "";
		if(isSelected())
	{
			// The value bytes are the codes for selected and unselected that setUnselSel sets, the
			// same codes setValue reads back.
			ret += getHexParameter() + Tools.getHexTwoByte(selectedValue);
	}
		else
	{
			ret += getHexParameter() + Tools.getHexTwoByte(unselectedValue);
		}

		return ret;
	}


	/**
	 * With a warning set, ticking opens a yes/no dialog that defaults to the second option, and
	 * choosing the first resets the linked input. For 0x140 and 0x88, unticking also asks;
	 * choosing the second option ticks the box again, and for 0x140 the event is fired again to
	 * the listeners.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{

		if(warningMesage > 0 && ((JCheckBox) e.getSource()).isSelected())
	{

			String question = ReadIni.getText(warningMesage);
			Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };


		int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
														JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
		if(n == 0)
			{

				setI_O_Modul2NoFunktion();
	}
		}
		else
			if(warningMesage > 0 && ((JCheckBox) e.getSource()).isSelected() == false
								&& (thisParameter == 0x140 || thisParameter == 0x88))
			{
				String question = ReadIni.getText(warningMesage);
				Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
				int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
								JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
				if(n == 1)
				{
					((JCheckBox) e.getSource()).setSelected(true);

					if(thisParameter == 0x140)
					{
						fireActionPerformed(e);
					}
				}

			}
	}


	public void setZM208(Component component)
	{
		this.zm208 = component;
	}


	/**
	 * Removes the owner only if it is an ActionListener; any other object is ignored.
	 */
	@Override
	public void removeCompActionListener(Object owner)
	{
		if(owner instanceof ActionListener)
			super.removeActionListener((ActionListener) owner);
	}


	/**
	 * Sets slot 0 directly without rebuilding the tooltip.
	 */
	public void setTip(String tip)
	{
		this.tip[0] = tip;
	}

	/**
	 * A tip set later is stored in slot 1, but only slot 0 is displayed.
	 */
	@Override
	public void setTip(int tipNummer)
{
		if(tip[0] == null)
			tip[0] = ReadIni.getText(tipNummer);
		else
			tip[1] = ReadIni.getText(tipNummer);
		setToolTipText(getToolTip());
}



	/**
	 * Replaces only the primary strings and codes; the _2 spellings stay, so reads still accept
	 * them.
	 */
	public void setUnselSel(String unselString, String selString, int unsel, int sel)
	{
		unselected = unselString;
		selected = selString;
		unselectedValue = unsel;
		selectedValue = sel;
}


	@Override
	public int getParamLength()
	{
		return paramLength;
	}


	public void setParamLength(int paramLength)
	{
		this.paramLength = paramLength;
	}


	@Override
	public double getFirmwareVersion()
	{
		return this.firmwareVersion;
	}


	@Override
	public Lizenz getLizenz()
	{
		return m_lizenz;
	}


	@Override
	public void addCompActionListener(Object owner)
	{
		if(owner instanceof ActionListener)
			super.addActionListener((ActionListener) owner);

	}


	public int getWarningMesage()
	{
		return warningMesage;
	}


	public void setWarningMesage(int warningMesage)
	{
		this.warningMesage = warningMesage;
}


	@Override
	public boolean isOnTheScreen()
	{
		return isShowing();
	}


	/**
	 * The offset is ignored; the minimum is the unselected code and the maximum is the selected
	 * code.
	 */
	@Override
	public int setStandardMinValue(int offset)
	{
		return setValue(unselectedValue);
	}


	@Override
	public int setStandardMaxValue(int offset)
	{
		return setValue(selectedValue);
	}


	/**
	 * A later warning confirmation in actionPerformed uses this object.
	 */
	public void setIoEingang(Object obj)
	{
		this.ioEingang = obj;
	}
	
	@Override
	public void setPath(String text)
{
		path = text;
	}


	@Override
	public String getPath()
	{
		return path;
	}


	@Override
	public String getLabelText()
	{
		return getText();
	}
}
