/*
 * Test driver that runs two bitwise CRC variants and a byte-wise XOR checksum over a fixed
 * 18-entry sample and prints the results in hex.
 */
package com.dalrato.tmssoft.tool;

public class lrcTest
{
    static int crc_update_crc1(int signature, int inputByte)
    {
      int poloynomSafeDCW1 = 0xAE75;
      int crc = 0;
      
      // Shifting the input left by 7 lines its top bit up with bit 14, the highest bit of this
      // 15-bit register; input 0x3F from signature 0 gives 0x1F80, whose first feedback XOR
      // happens on the third pulse.
      crc = signature ^ (inputByte<<7);
      
      // erzeuge 8 Pulse
      for(int i=0; i<8; i++)
      {
	    if( (crc & 0x4000) != 0)
	    {
	      	crc <<= 1;
	      	// Bits above 14 build up from the shifts but never feed back into the lower bits, so
	      	// masking once at the end gives the same result as masking at every step.
	      	crc ^= poloynomSafeDCW1;
	    }
	    else
	    {
	    	crc <<= 1;
	    }
      }
      return (crc & 0x7FFF); //nur 15 Bit ausgeben
    } 
    static int crc_update_crc2(int signature, int inputByte)
    {
      int poloynomSafeDCW2 = 0x3D65;
      int crc = 0;
      
      // Works like crc1 but is 16 bits wide and tests bit 15; the result is returned unmasked, so
      // high bits carry into the next call and main masks with 0xFFFF when printing.
      crc = signature ^ (inputByte<<8);
      
      // erzeuge 8 Pulse
      for(int i=0; i<8; i++)
      {
	    if( (crc & 0x8000) != 0)
	    {
	      	crc <<= 1;
	      	crc ^= poloynomSafeDCW2;
	    }
	    else
	    {
	    	crc <<= 1;
	    }
      }
      return crc;
    }
  
    public static void main(String[] args) 
    {
    	// Testdaten
    	int[] bytes = new int[18]; 
    	
    	bytes[1] = 0x3F;
    	bytes[2] = 0xE3;  
      
    	bytes[5] = 0x02;
      	bytes[6] = 0x05;
      	
      	bytes[8] = 0x0B;
      	bytes[11]= 0x12;
      	bytes[12]= 0x34;
      	bytes[13]= 0x56;
      	bytes[14] = 0x0A;
      	bytes[15] = 0x0F;
      	bytes[16]= 0x80;
      	bytes[17]= 0x45;

      	int crc1=0x0000;
      	int crc2=0x0000;
      	// Both CRC loops stop before index 15, so the last three bytes enter only the LRC; crc2
      	// also skips index 0.
      	int size = 15;
      	
      	for(int i = 0;i < size;i++)
      	{//gesamt CRC
  		  crc1 = crc_update_crc1(crc1, bytes[i]);
      	}

      	for(int i = 1;i < size;i++)
      	{//gesamt CRC
  		  crc2 = crc_update_crc2(crc2, bytes[i]);
      	}
      	
      	System.out.println(String.format("crc1 = %x",crc1&0xFFFF));
      	System.out.println(String.format("crc2 = %x",crc2&0xFFFF));
      	
      	
	  	int lrc=0; 	
	  	for(int i = 0;i < bytes.length;i++)
      	{
	  		// XORing all 18 entries of this sample gives 0x60, printed as "lrc=60".
	  		lrc = lrc^bytes[i];
      	}
	  	System.out.print(String.format("lrc=%x",lrc));	
    } 
}
