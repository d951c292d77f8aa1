/*
 * Keeps a static enabled flag that load() sets by checking the current user's code, stored in the
 * User table, against a key derived from a local serial. getSerialCode reads a 24-byte serial from
 * a file and creates that file with random content when it does not exist. The serial encodes
 * eight characters as three decimal-digit bytes each, which getStringSerialCode and isCodeVerify
 * rebuild before use. setEnabled records in changed whether the last call actually flipped the
 * flag.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.sql.FastSQL;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Random;

import javax.swing.JOptionPane;

public class ZM208Access
{
	/**
	 * Static, so every instance shares it; it starts true, and load() overwrites it only when a
	 * row for the user is found.
	 */
	private static boolean enabled = true;
	/**
	 * Starts true, so isChanged() reports true until the first setEnabled call.
	 */
	private static boolean changed = true;

	// Doubles single quotes so the value can be used inside an SQL string literal
	private static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	public void load()
	{
	    FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();

		ResultSet rs = null;
		try	
		{
  			// The user name is escaped before it goes into the query; if no row matches, enabled
  			// keeps its previous value.
  			rs =  sql.getResultSet(stmt, "SELECT ZM208Code FROM User WHERE Name ='"+escapeSql(ReadIni.getUser()) + "'");
			if(rs.next())
			{
				String code = rs.getString(1);
				enabled = ZM208Access.isCodeVerify(code);
			}
		} 
		catch (SQLException e) 
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}
		// Reached after both the success path and the SQLException path, but not when another
		// exception escapes the try.
		FastSQL.releaseStatement(stmt);
	}

	public static boolean isEnabled()
	{
		return enabled;
	}
    
	public static byte[] getSerialCode()
	{
		byte[] serial = new byte[24];

		try
		{
	        // With the myDir property set, the file sits in a subfolder under it, joined with
	        // Windows separators; otherwise the bare file name is resolved against the working
	        // directory.
	        String myDir = System.getProperty("myDir");
	        if (myDir == null)
	        {
	        	myDir = "keynrtms.dll";
	        }
	        else
	        {
	        	myDir = myDir + "\\examplevendor\\keynrtms.dll";
	        	
	        }
			File file = new File(myDir);
			// Only a run that finds no file creates one; later runs read back the same serial.
			if (!file.exists())
			{
				Random random = new Random();
				int number;
				int index = 0;
				String sNumber = "";
				// each character is stored as three decimal digits
				for (int i = 0; i < serial.length / 3; i++)
				{
					do
					{
						// Draws values 0–255 until one falls in 48–57, 65–90 or 95–122; because &
						// binds tighter than |, the condition rejects values below 48, 58–64,
						// 91–94 and above 122.
						number = 0xFF &  random.nextInt();
					}while((number < 48 | number > 57 & number < 65 | number > 90 & number < 95 | number > 122));
					sNumber = Integer.toString(number);
					// Left-pads to three digits and stores each digit as a byte from 0 to 9, so 65
					// becomes the bytes 0, 6, 5.
					for (int j = sNumber.length(); j < 3; j++)
					{
						sNumber = "0" + sNumber;
					}
					for (int j = 0; j < 3; j++)
					{
						serial[index++] = Byte.parseByte(sNumber.substring(j, j+1));
					}
				}
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(serial);
			} 
			
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            // Reads the file back over the array, so on a first run the freshly written bytes are
            // re-read; after any caught exception the array is returned as filled so far.
            bis.read(serial, 0, serial.length);
		}
		catch (FileNotFoundException fnfe)
		{
			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), "getSerialCode() FileNotFoundException \n" + ReadIni.getText(1394), ReadIni.getText(101), JOptionPane.WARNING_MESSAGE);
			fnfe.printStackTrace();
		}
		catch (IOException ioe)
		{
			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), "getSerialCode() IOException \n" + ReadIni.getText(1394), ReadIni.getText(101), JOptionPane.WARNING_MESSAGE);
			ioe.printStackTrace();
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(1394), ReadIni.getText(101), JOptionPane.WARNING_MESSAGE);
			e.printStackTrace();
		}
		return serial;
	}

	public static String getStringSerialCode()
	{
		byte[] serial = getSerialCode();
		String result = "";
		for (int i=0; i < serial.length; i+=3)
		{
			// Reverses the encoding: the bytes 0, 6, 5 give 65, one char per triple, eight chars
			// in all.
			int value = serial[i]*100 + serial[i+1]*10 + serial[i+2];
			char ch = (char)value;
			result = result + ch;
		}
		return result;
	}

	public static boolean isCodeVerify(String code)
	{
	    String keyString = "";
		byte[] serial = getSerialCode();
		int value = 0;
		for (int i=0; i < serial.length; i+=3)
		{
			int sum = serial[i]*100 + serial[i+1]*10 + serial[i+2];
			value = (char)sum;
			// Each character is pushed upward by the truncated value of |cos(value)*10| (0 to 10),
			// wrapping to 48 once past 122, until it is a letter or digit within 48–122; the loop
			// runs at least once even when the value is already in range.
			do
			{
				if(value > 122)
				{
					value = 48;
				}
				double cosine = Math.cos(value);
				value = value + (int)Math.abs(cosine*10);
			} while((value < 48 || value > 122) || !Character.isLetterOrDigit((char)value));
			char ch = (char)value;
			keyString = keyString + ch;
		}
		// The key is computed, and the serial file possibly created, before a null code is
		// rejected.
		if(code == null)
		{
			return false;
		}
		else
		{
			return code.equals(keyString);
		}
	}
	
	public static void setEnabled(boolean enabled)
	{
		// changed tells whether this call flipped the flag; a second call with the same value sets
		// it to false.
		if(ZM208Access.enabled != enabled)
		{
			changed = true;
		}
		else
		{
			changed = false;
		}
		ZM208Access.enabled = enabled;
	}

	public static boolean isChanged()
	{
		return changed;
	}
}
