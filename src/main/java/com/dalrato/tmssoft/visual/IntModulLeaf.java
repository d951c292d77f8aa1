/*
 * Models one module of a door as a tree node. It derives the module's activity and fault state
 * from the owning DoorLeaf and turns that state into an icon, a status text and an HTML tooltip.
 * It also starts a status telegram for the module. isModulActiv and isModulFault hold the
 * device-specific rules. getStatus, getNodeIcon and the tooltip all build on those two methods.
 * The tooltip is cached in a field, so getTreeToolTip returns null until makeTreeToolTip has run.
 * Every status method reads doorLeaf, so it must be set first.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.thread.ThreadEmpty;
import com.dalrato.tmssoft.thread.ThreadTelegramE;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.Dcw_60_TvWcExt;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.ImageIcon;

public class IntModulLeaf implements VisualNodeInterface {

	/**
	 * An empty or null title makes toString and getTitle fall back to name.
	 */
	private String title = "";

	private String name;

	private int address = 0;

	private DoorLeaf doorLeaf = null;

	private String extStatus = null;

	private Dcw_60_TvWcExt dcwTvWcExt = null;

	private String description = "";

	public IntModulLeaf(int p_address, String p_Name, DoorLeaf p_doorLeaf) {

		name = p_Name;
		doorLeaf = p_doorLeaf;
		address = p_address;

	}

	/**
	 * Example: title "" and name "M1" give "M1".
	 */
	@Override
	public final String toString() {
		if ((title == null) || (title.length() == 0)) {
			return name;
		} else {
			return title;
		}
	}

	public int getModulAddress() {
		return address;
	}

	public int getAddress() {
		return address;
	}

	public void setAddress(int address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	/**
	 * Holds the last text built by makeTreeToolTip. It is a snapshot and does not follow later
	 * status changes.
	 */
	private String tooltip = null; //buffer

	public String getTreeToolTip() {
		
		return tooltip;
	}

	public void makeTreeToolTip()
	{
		// Newlines in the description become <br> so they render inside the HTML tooltip. A null
		// description shows as empty.
		String text=description;
		if(text!=null)
			text=text.replace("\n", "<br>");
		else
			text="";

		// This uses the raw title field, not getTitle, so an empty title shows as an empty cell
		// rather than the name.
		tooltip = "<html>" +
				"<tr><td align=right>" + ReadIni.getText(4444) + ":</td><td><b>"
				+ title + "</b></td>" + "<tr><td align=right>"
				+ ReadIni.getText(4729) + ":</td><td><b>" + address + "</b></td>"
				+ "<tr><td align=right>" + ReadIni.getText(4728) + ":</td><td><b>"
				+ name + "</b></td>" + "<tr><td align=right>"
				+ ReadIni.getText(4730) + ":</td><td><b>" + getStatusText() + "</b></td>"
				+
				"<tr><td align=right>" + ReadIni.getText(978) + ":</td><td>"
				+ text + "</td>" + "</html>";

	}

	/**
	 * getStatus only returns 0, 1 or 2, so the default branch is never reached.
	 */
	private String getStatusText() {
		int status = getStatus();
		String ret;
		switch (status) {
		case 0:
			ret = ReadIni.getText(918);
			break;
		case 1:
			ret = ReadIni.getText(525);
			break;
		case 2:
			ret = ReadIni.getText(526);
			break;

		default:
			ret = "";
			break;
		}
		return ret;
	}

	// 0 = inactive, 1 = active with fault, 2 = active without fault
	private int getStatus() {
		int ret = 0;
		if (isModulActiv()) {
			// Fault is checked only for an active module. An inactive module reports 0 even if it
			// is faulty.
			if (isModulFault()) {
				ret = 1;
			} else {
				ret = 2;
			}
		}
		return ret;
	}

	public int getType() {
		return 0;
	}

	/**
	 * The icon is gray when the module is inactive and yellow when it has a fault. When it is
	 * healthy, the icon is lilac while DCW polling is flagged and green otherwise.
	 */
	public ImageIcon getNodeIcon() {
		ImageIcon imageIcon = Defines.LED_GRAY;

		if (isModulActiv()) {
			if (!isModulFault()) {
				if (doorLeaf.isDcwPollingFlag()) {
					imageIcon = Defines.DCW_LED_LILA;
				} else {
					imageIcon = Defines.LED_GREEN;
				}
			} else {
				imageIcon = Defines.LED_YELLOW;
			}
		}

		return imageIcon;
	}

	public boolean setType(int newTyp) {
		return false;
	}

	public DoorLeaf getDoorLeaf() {
		return doorLeaf;
	}

	public void setDoorLeaf(DoorLeaf p_doorLeaf) {
		doorLeaf = p_doorLeaf;
	}

	public String getCommandText(int commando) {

		String s = "";
		// Only exact single values match. A combined value such as 0x3, or an unlisted one such as
		// 0x4, returns "".
		switch (commando) {
		case 0x1:
			s = ReadIni.getText(4510);
			break;
		case 0x2:
			s = ReadIni.getText(4509);
			break;
		case 0x8:
			s = ReadIni.getText(4521);
			break;
		case 0x10:
			s = ReadIni.getText(4547);
			break;
		case 0x20:
			s = ReadIni.getText(4546);
			break;
		default:
			break;
		}

		return s;
	}

	public String getTitle() {
		if ((title == null) || (title.length() == 0)) {
			return name;
		} else {
			return title;
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle(int title) {
		this.title = ReadIni.getText(title);
	}

	public void setDcwExtStatus(String dcwStatus) {
		extStatus = dcwStatus;
	}

	public String getDcwExtStatus() {
		return extStatus;
	}

	public String getDescription() {

		String text = "";
		// This local variable shadows the field but holds the same object.
		DoorLeaf doorLeaf = getDoorLeaf();
		// SCU-DR is tested first, so a door that also reports isScu gets the SCU-DR form. For
		// other door types the text starts with "<br>" and the description. Unlike the tooltip,
		// newlines are not converted here.
		if (doorLeaf.isScuDr()) {
			text = "SCU-DR (";
			text += getName() + ") ";
			text += "<br>UID:" + doorLeaf.getUid();
		} else if(doorLeaf.isScu() || doorLeaf.isScmc20()){
			text = getName() + " ";
			text+="<br> UID:" + doorLeaf.getUid();
		}
		if(description!=null)
			text+="<br>"+description;
		return text;
	}

	public void setDescription(String p_description) {
		description = p_description;
	}



	public Dcw_60_TvWcExt getDcwTvWcExt() {
		return dcwTvWcExt;
	}

	public void setDcwTvWcExt(Dcw_60_TvWcExt dcwTvWcExt) {
		this.dcwTvWcExt = dcwTvWcExt;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void updateGuiStatus(Object participant, Object groundPanel)
	{
		ThreadEmpty tSend = null;
		// The branches are tried in order. The first one requires status to be available, while
		// the ES2020 and Ed/ES200 branches do not.
		if( ( (doorLeaf.isTmsMsvp()||doorLeaf.isScu() || doorLeaf.isScmc20()) && (doorLeaf.isStatusAvailable()) ))
		{
			// The telegram is " 02" or " 05" followed by the module address in hex, sent on a new
			// ThreadTelegramE for the door address.
			tSend = new ThreadTelegramE(doorLeaf.getAddress(), (" 02" + Tools.toHex(address)), participant, groundPanel);
			tSend.start();
		}
		else if (Tools.isES2020(doorLeaf.getDeviceTyp()))
		{
			tSend = new ThreadTelegramE(doorLeaf.getAddress(), (" 05" + Tools.toHex(address)), participant, groundPanel);
			tSend.start();
		}
		else if (Tools.istEd(doorLeaf.getDeviceTyp()) || Tools.isES200(doorLeaf.getDeviceTyp()))
		{
			tSend = new ThreadTelegramE(doorLeaf.getAddress(), (" 02" + Tools.toHex(address)), participant, groundPanel);
			tSend.start();
		}
		else
		{
			((UpdateInterface)participant).updateStatus(null);
		}
	}
	/**
	 * No module is active without door status. With status, ES2020 and SCU/SCMC20 doors always
	 * count as active, Es/Ed doors need MPgs active, and TMS MSVP doors need firmware 4.0 or
	 * higher. Any other door type gives false.
	 */
	public boolean isModulActiv()
	{
		boolean ret=false;

		if(doorLeaf.isStatusAvailable())
		{
			if(doorLeaf.isEs2020())
				ret=true;
			else if(doorLeaf.isEsEd() && doorLeaf.isMPgsActiv())
			{
				ret = true;
			}
			else if (doorLeaf.isTmsMsvp() && doorLeaf.getFirmwareDouble() >= 4.0)
			{
				ret = true;
			}
			else if(doorLeaf.isScu())
			{
				ret = true;
			}
			else if(doorLeaf.isScmc20())
			{
				ret=true;
			}
		}

		return ret;
	}
	public boolean isModulFault()
	{
		boolean ret = false;

		// ES200 is checked before the MSVP rule, so an ES200 door is judged only by its extended
		// status.
		if (Tools.isES200(doorLeaf.getDeviceTyp()))
		{
			String tlg = doorLeaf.getStatusExt(2);

			if (tlg != null)
			{
				// The telegram must have at least three characters. The characters at indexes 1
				// and 2 are compared, so " FF…" means fault.
				if (tlg.substring(1, 3).equals("FF"))
					ret = true;
			}
		}
		else if (doorLeaf.isTmsMsvp() && doorLeaf.getFirmwareDouble() >= 4.0)
		{
			// A TMS MSVP module with firmware 4.0 or higher never reports a fault.
			ret = false;
		}
		else if(doorLeaf.isEd())
		{
			String tlg = doorLeaf.getStatusExt(2);

			if (tlg != null)
			{
				if (tlg.substring(1, 3).equals("32"))
					ret = true;
			}
		}
		else if(doorLeaf.isScu())
		{
			TelegramFrame configTlg=getDoorLeaf().getConfigTlg();
			if (configTlg != null)
			{
				// An SCU module has a fault when the config telegram does not mark its address as
				// configured. Without a config telegram it reports no fault.
				ret=!Tools.isNTConfigured(getModulAddress(), configTlg);
			}
		}
		return ret;
	}
}
