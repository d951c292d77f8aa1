/*
 * Holds one bus telegram as an int array of byte values, filled from whitespace-separated hex
 * strings by setTlg, setTlgAt and setData, which also set the valid length. All other methods read
 * or write fixed positions given by the offset fields, such as the frame type at FT and data from
 * D0. Most readers first check the valid length and return a sentinel or an empty string when the
 * bytes are missing. The offset fields are not final, and TmsFrame reassigns them, so every index
 * computation follows whichever layout the instance uses.
 */
package com.dalrato.tmssoft.tool;

import java.util.StringTokenizer;

/****************************************************
 *	KP70 BUS-TELEGRAMM:
 *	00 86 00 00 (00)... 00 00 ..     00 00
 *	AN     VON  FC FT  TA ...d0..    CRC
 ****************************************************/
public class TelegramFrame
{
	public boolean isDeviceStatus()
	{
		// Reads tlg[FT] without checking lenght, so it sees whatever value that array slot holds.
		if(tlg[FT] == 0x42)
			return true;
		return false;
		
	}

	public boolean isTlg(int ft)
	{
		if(tlg[FT] == ft)
			return true;
		return false;
	}

	public int[] getTlg()
	{
		return tlg;
	}

	public boolean isDcwAddress(int p_dcwAddress)
	{
		if(tlg[D0] == p_dcwAddress)
			return true;
		return false;
	}

	/**
	 * Positions inside tlg: AN and VON are the four-byte address blocks, FC, FT and GK are single
	 * header bytes, and D0 is where the data part starts. LEN, GROUP, KEY, Installation and Subkey
	 * reuse slots inside the address blocks, for example KEY equals VON.
	 */
	protected int AN 		= 0;
	protected int VON 		= 4;
	protected int FC 		= 8;
	protected int FT 		= 9;
	protected int GK 		= 10;
	protected int DN 		= 11;
	protected int D0 		= 12;
	protected int LEN 		= 2;
	protected int GROUP 	= 3;
	protected int KEY 		= 4;
	protected int Installation 	= 6;
	protected int Subkey 	= 7;

	
	/**
	 * Fixed capacity: setTlgAt throws ArrayIndexOutOfBoundsException once a token would land at
	 * index 500 or beyond.
	 */
	protected int[] tlg 	= new int[500];
	/**
	 * Set by setTlgAt to one past the last written index, counted from 0 even when writing starts
	 * at an offset.
	 */
	protected int lenght = 0;
	String telegram = null;
	
	public int getOneByteStatus(int byteIndex)
	{
		// 256 lies outside the byte range and marks an index at or beyond lenght.
		int ret = 256;
		if(byteIndex < lenght)
			ret = tlg[byteIndex];
		return ret;
	}	

	public int getTmsStatusByte(int byteIndex)
	{
		int ret = 256;
		if(byteIndex < lenght)
			ret = tlg[byteIndex];
		return ret;
	}	
	public TelegramFrame()
	{
	}
	
	
	public int getAddress()
	{
		// 0x10000 exceeds every 16-bit result and marks a frame that is too short. The first two
		// bytes form a big-endian value, so 0x12 and 0x34 give 0x1234 = 4660.
		int ret = 0x10000;
		if(isTelegramOk())
		{
			ret = tlg[0]*256+tlg[1];
		}
		return ret;
	}

	public int[] getAnAddress()
	{
		int ret[] = null;
		if(isTelegramOk())
		{
			ret = new int[4];
			ret[0] = tlg[0];
			ret[1] = tlg[1];
			ret[2] = tlg[2];
			ret[3] = tlg[3];
		}
		return ret;
	}

	public int[] getVonAddress()
	{
		int ret[] = null;
		if(isTelegramOk())
		{
			ret = new int[4];
			ret[0] = tlg[4];
			ret[1] = tlg[5];
			ret[2] = tlg[6];
			ret[3] = tlg[7];
		}
		return ret;
	}
	
	public int getDevice()
	{
		int ret = 256;
		if(GK < lenght)
			ret = tlg[GK];
		return ret;
	}

	public int getDeviceError()
	{
		int ret = 0;
		// No length check, so this reads the slot even on a short frame.
		ret = tlg[D0+1];
		return ret;
	}
	
	public int getDataByteAt(int index)
	{
		int ret = 0x100;
		// Needs lenght >= D0+index+1, so the requested byte is present. With D0 = 12 and index 0,
		// lenght must be at least 13.
		if(isTelegramOk(D0+index+1))
			ret = tlg[D0+index];
		return ret;
	}
	
	public String getDataStringAt(int index)
	{
		String ret = "";
		if(D0+index < lenght)
			ret = String.format(" %02X", tlg[D0+index]);
		return ret;
	}
	
	public String getDataStringAt(int x, int anzahl)
	{
		String ret = "";
		int i = x;
		// Requires all anzahl bytes to be present. For x = 2 and anzahl = 3 it reads tlg[14..16]
		// and needs lenght >= 17.
		if(isTelegramOk(D0+x+anzahl))
		{
			for(int j=0;j<anzahl;j++)
				ret += String.format(" %02X", tlg[D0+i++]);
			return ret;
		}
		return ret;
	}
	public String getData_2()
	{
		String ret = "";
		if(isTelegramOk())
		{
			// Starts one past D0, so the first data byte is left out.
			for(int i=D0+1;i<lenght;i++)
				ret += String.format(" %02X", tlg[i]);
			return ret;
		}
		return ret;
	}
	
	public String getDataHexString()
	{
		String ret = "";
		if(isTelegramOk())
		{
			for(int i=D0;i<lenght;i++)
				ret += String.format(" %02X", tlg[i]);
			return ret;
		}
		return ret;
	}
	/****************************************
	 * Holt die Telegramdaten und wandelt diese
	 * in ein telegramData Objekt um
	 ****************************************/
	public TelegramData getTelegramData(){
		
		return new TelegramData(getDataHexString());
	}
	
	public String getCpuUid()
	{
		String ret = "";
		if(isTelegramOk())
			ret = String.format(" %02X %02X %02X %02X", tlg[7],tlg[6], tlg[5], tlg[4]);
		return ret;
	}

	
	public String getConfigCpuUid(int n)
	{
		String ret = "";
		// Each configured entry takes 3 bytes, so n = 2 starts at D0+6. Bytes 01 02 03 give
		// "00030201". An all-zero entry parses to 0 and returns "".
		int index = D0+n*3;
		if(isTelegramOk(index+3))
		{
			ret = String.format("00%02X%02X%02X", tlg[index+2], tlg[index+1], tlg[index]);
			if(Integer.parseInt(ret, 16) == 0)
				ret = "";
		}
		return ret;
	}
	
	
	public int[] getCpuUidArray()
	{
		int a[] = new int[4];
		int i = 0;
		// Same reversed order as getCpuUid, but without a length check.
		a[i++] = tlg[7];
		a[i++] = tlg[6]; 
		a[i++] = tlg[5];
		a[i++] = tlg[4];
		return a;
	}
	
	public String getSubTelegram(int x, int y)
	{
		String ret = "";
		// The bounds are relative to DN and half-open. Bytes DN+x up to DN+y-1 are printed when
		// lenght >= DN+y.
		if(isTelegramOk(DN+y))
		{
			for(int i=DN+x;i<DN+y;i++)
				ret += String.format( " %02X", tlg[i]);
			return ret;
		}
		return ret;
	}

	public String getSubTelegram(int x)
	{
		return getSubTelegram(x, x);
	}
	
	public String getSubTelegramII(int x, int y)
	{
		StringBuffer ret = new StringBuffer();
		// The indices are absolute, and the whole range needs lenght >= y.
		if(isTelegramOk(y))
		{
			for(int i=x;i<y;i++)
				ret.append( String.format( " %02X", tlg[i]));
		}
		return ret.toString();
	}
	
	public String getTelegramHex()
	{
		return getSubTelegramII(0, lenght);
	}
	
	
	public int getFrameTyp()
	{
		return tlg[FT];
	}

	public boolean isStatusModul_Int()
	{
		if(tlg[D0] == 0x01)
			return true;
		return false;
	}

	public int getStatusModul_1()
	{
		// Each status word is a big-endian pair of data bytes. The bytes 0x01 0x00 at D0+1 and
		// D0+2 give 256.
		return tlg[D0+1]*256+tlg[D0+2];
	}

	public int getStatusModul_2()
	{
		return tlg[D0+3]*256+tlg[D0+4];
	}

	public int getStatusModul_3()
	{
		return tlg[D0+5]*256+tlg[D0+6];
	}

	public int getStatusModul_4()
	{
		return tlg[D0+7]*256+tlg[D0+8];
	}

	private int toInteger(String value)
	{
		int status = 0;
		// Removes the spaces before parsing, so " 01 02" becomes "0102" = 258. Non-hex text throws
		// NumberFormatException.
		String str = value.replaceAll( " ", "");
		status = Integer.parseInt(str, 16);
		return status;
	}

	public int getIntAt(int index)
	{
		return tlg[index];
	}

	public int getDcwByteAt(int index)
	{
		return tlg[D0+index];
	}

	public void setDcwAddress(int adr)
	{
		tlg[D0] = adr;
	}

	public int getDcwIntAt(int index)
	{
		return tlg[D0+index]*256+tlg[D0+1+index];
	}
	
	public int getShortAt(int index)
	{
		return tlg[index]*256+tlg[index+1];
	}
	
	public boolean isNull()
	{
		if(lenght==0)
			return true;
		return false;
	}

	public boolean isTelegramOk()
	{
		// True as soon as the header is complete, even if there are no data bytes.
		if(lenght >= D0)
		{
			return true;
		}
		return false;
	}

	public boolean isTelegramOk(int y)
	{
		if(lenght >= y)
		{
			return true;
		}
		return false;
	}

	public boolean isFirmware()
	{
		return isTelegramOk(D0+2);
	}
	
	public boolean isBlockAddress(int blockAddress)
	{
		boolean ret = false;
		if(lenght > D0)
		{
			// Matches a data byte inside a block of four: blockAddress 8 accepts 8 through 11.
			if(tlg[D0] >= blockAddress && tlg[D0] < blockAddress +4)
				ret = true;
		}
		return ret;
	}
	
	public int getDataLength()
	{
		// Negative when the frame is shorter than its header.
		return lenght - D0;
	}

	public void setTlgAt( String p_telegram, int index)
	{
			// Each token is parsed as hex and stored at successive slots, and lenght advances with
			// it. For example, " 01 02" at index 12 leaves lenght at 14, even if lenght was larger
			// before. A bad token throws NumberFormatException after the earlier tokens are
			// already stored.
			StringTokenizer st = new StringTokenizer(p_telegram);
			int i = index;
			while(st.hasMoreTokens ())
			{
			    tlg[i++] = Integer.parseInt(st.nextToken(),16);
			    lenght = i;
			}
	}

	public void setTlg( String p_telegram)
	{
		// Strings of 14 characters or fewer count as empty. Only lenght is cleared and the old
		// array contents remain, while " 00 00 00 00 01" (15 characters) is parsed.
		if(p_telegram == null || p_telegram.equalsIgnoreCase("empty") || p_telegram.length() <= 14)
			lenght = 0;
		else
			setTlgAt(p_telegram, 0);
	}

	public boolean isEmpty()
	{
		if(lenght == 0)
			return true;
		else
			return false;
	}

	public void setData( String data)
	{
		// Header slots keep their previous values, and lenght becomes D0 plus the token count.
		setTlgAt(data, D0);
	}

	public void setDataAt( String data, int index)
	{
		setTlgAt(data, D0+index);
	}

	public void setDoorNumber(int dn)
	{
	}
	public void setAnAdr(int an[])
	{
		// Copies as many bytes as the argument holds, starting at AN, and leaves lenght unchanged.
		for(int i=0;i<an.length;i++)
		{
			tlg[AN+i]=an[i]; 
		}
	}
	public void setVonAdr(int[] von)
	{
		for(int i=0;i<von.length;i++)
		{
			tlg[VON+i]=von[i]; 
		}
	}
	public void setLength(int l)
	{
		// Writes the value into array slot LEN; the lenght field is not touched.
		tlg[LEN] = l;
	}
	public String getDeviceString()
	{
		return String.format( " %02X", getDevice());
	}

	public int getLength()
	{
		return lenght;
	}

	public int[] getDcwStatus(int index)
	{
		int offset = index*2;
		int ret[] = new int[2];
		// Both bytes of pair index must lie below lenght, or the result stays {0, 0}. Index 1
		// reads D0+2 and D0+3.
		if(D0+offset+1 < lenght)
		{	
			ret[0] = tlg[D0+offset];
			ret[1] = tlg[D0+offset+1];
		}
		return ret;
	}

	public void setGk(int value)
	{
		tlg[GK] = value;
	}

	public boolean isBroadcast()
	{
		// Starts as broadcast and turns false at the first non-zero byte among the four AN bytes.
		boolean ret = true;
		for(int i=AN;i<AN+4;i++)
		{
			if(tlg[i] != 0)
			{
				ret = false;
				break;
			}
		}
		return ret;
	}

	@Override
	public String toString()
	{
		return getTelegramHex();
	}

	
	public boolean	isNewData(TelegramFrame p_config)
	{
		boolean ret = false;
		// Frames of different lengths return false. Only bytes from D0 onward are compared, so
		// changes in the header are ignored.
		if(lenght == p_config.getLength())
		{
			int[] newTlg = p_config.getTlg();
			for(int i=D0;i< lenght;i++)
			{
				if(tlg[i] != newTlg[i])
				{
					ret = true;
					break;
				}
			}
		}
		return ret;
	}
}



// ***************************************************************
// **************** Ende *****************************************
// ***************************************************************
