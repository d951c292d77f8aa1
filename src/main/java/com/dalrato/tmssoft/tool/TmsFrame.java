/*
 * Telegram with a shorter header: ini moves the offsets to FC = 2, FT = 3, GK = 4 and D0 = 5, with
 * both address offsets at 0. Inherited getters then index this layout.
 */
package com.dalrato.tmssoft.tool;

public class TmsFrame extends TelegramFrame
{
	

	public TmsFrame()
	{
		ini();
	}

	/*****************************************************************************
	 * Konstruktor
	 * @param p_telegram
	 */
	public TmsFrame(String p_telegram)
	{
		super();
		ini();
		setTlg(p_telegram);
	}
	
	
	/*********************************************************
	 * Konstruktor
	 * @param ft
	 */
	public TmsFrame(int ft)
	{
		String frame = " 00 00 00 00 01";
		ini();
		setTlg(frame);
		// The 15-character template passes setTlg's length check and stores five bytes. The frame
		// type then overwrites slot 3, and lenght = 5 equals D0, so the frame counts as OK with no
		// data.
		tlg[FT] = ft;
		lenght  = 5;
	}
	private void ini()
	{
		AN 	= 0;
		VON = 0;
		FC	= 2;
		FT 	= 3;
		GK 	= 4;
		D0 	= 5;
		lenght = 0;
	}
	

}
