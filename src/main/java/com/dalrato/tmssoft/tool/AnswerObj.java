/*
 * Holds the result of one exchange with a device: ack and answer flags, an error number, a device
 * error code, the firmware version and the received telegram frame. Firmware comes either from a
 * text telegram or from the frame's data bytes. The device type, the partner uid, the frame-based
 * ack test, the licence and the broadcast flag all read the stored frame, so setTelegram must be
 * called before them. errorNrToMessage turns fehlerNr, deviceError and address into a message
 * built from ReadIni texts.
 */
package com.dalrato.tmssoft.tool;

public class AnswerObj{
	
	private String device="01";
	private boolean ack= false;
	private boolean answer= false;
	private String firmware= "0.00";
	/**
	 * Starts at 2, so isError reports an error until setFehlerNr(0) is called.
	 */
	private int fehlerNr=2;
	private int deviceError=2;
	private TelegramFrame tlgFrame =  null;
	
	private int firmware_1=0;
	private int firmware_2 =0;
	
	private int revision =0;

	private int address = 0;
	
	public AnswerObj(){
		super();
	}

	public AnswerObj(boolean ack,boolean answer){
		super();
		
		this.ack = ack;
		this.answer = answer;
	}
	
	
	
	
	public int getAddress() {
		return address;
	}



	public void setAddress(int address) {
		this.address = address;
	}



	public void setACK(boolean a){
		ack = a;
	}// end of setACK()
	
	public void setAnswer(boolean a){
		answer = a;
	}// end setAnswer()
	
	public void setFirmware(String firmware){
		if (device==null){
			this.firmware  = "0.00";
			this.firmware_1=0;
			this.firmware_2 =0;
			this.revision=0;
		}else{
			
//			 set named revision, if argument device is a eTMS
			if (firmware.length()>11){
				// Needs at least 12 characters, because substring(6,12) reads six characters.
				int x = Tools.getIntAt(firmware.substring(6,12));
				this.revision = x;
			}else{
				this.revision=0;
			}
			// The first three characters give the major number and the next three the minor, so
			// any text shorter than six characters throws here.
			String s1= firmware.substring(0,3);
			String s2 = firmware.substring(3,6);
			
			this.firmware_1= Tools.getIntAt(s1);
			this.firmware_2= Tools.getIntAt(s2);
			
			// For device type 5, a minor value of 16 becomes 0 before the scaling below.
			if(this.getGkInt()==5){
				if (firmware_2==16){
					
					firmware_2=0;
				}
			}
			
			// A minor value above 9 is divided by 10; if the two parts yield 1 and 16, the
			// firmware becomes "1.1", or "1.0" for device type 5.
			if (firmware_2>9){
				firmware_2 = (firmware_2 /10); 
			}
			s2 = Integer.toString(firmware_2);
			this.firmware  = Integer.toString(firmware_1)+"."+s2;
		}// end if
	}

	public void setBoolean(boolean ack,boolean answer)
	{
		this.ack = ack;
		this.answer = answer;
	}
	
	public void setAckAnswer(boolean ack, boolean answer) {
		this.ack = ack;
		this.answer = answer;
	}
	

	public String getGK()
	{
		if (tlgFrame != null)
			return tlgFrame.getDeviceString();
		else
			return "";
	}

//	 return the uid of the comunication partner
	public String getVonUid() {
		String ret="";
		// The uid is given only for device types that Tools.istEtms accepts; otherwise, or with no
		// frame, the result is empty.
		if( tlgFrame != null && Tools.istEtms(this.getGkInt())){
			ret = tlgFrame.getCpuUid();
		}else{
			ret ="";
		}
		return ret;
	}



	public int getGkInt()
	{
		if (tlgFrame != null)
			return tlgFrame.getDevice();
		else
			return -1;
	}
	

	public boolean getAck()
	{
		return ack;
	}
	
	public boolean isAck() {
		boolean ret = false;
		if( tlgFrame!=null){
			// Judges the ack from the frame type alone, independent of the flag set by setACK.
			int ft = tlgFrame.getFrameTyp();
			if (ft==117 || ft ==81){
				ret = true;
			}
		}
		return ret; 
	}
	
	
	public boolean getAnswer()
	{
		return answer;
	}
	
	public boolean isAnswer() {
		return answer;
	}



	public String getFirmware()
	{
		return firmware;
	}
	
	public void setFehlerNr(int nr){
		fehlerNr=nr;
	}
	
	public int getFehlerNr(){
		return fehlerNr;
	}
	
	public void setTelegram(TelegramFrame tlgFrame){
		this.tlgFrame = tlgFrame;
	}

	public TelegramFrame getTelegram(){
		return tlgFrame;
	}

	public boolean isNack(){
		// An answer without an ack counts as NACK, and neither of them counts as timeout.
		return (!getAck() &  getAnswer());
	}
	
	public boolean isTimeOut(){
		return (!getAck() &  !getAnswer());
	}
	
	public boolean isAckTlg(String tlg){
		boolean ret=false;
		
		if (tlg.length()>11){
			// Characters 9 to 11 hold the frame type with its leading space.
			if (tlg.substring(9,12).equalsIgnoreCase(" 51"))
				ret= true;
		}// end if
		
		return ret;
	}

	public boolean isNackTlg(String tlg){
		boolean ret=false;
		
		if (tlg.length()>11){
			if (tlg.substring(9,12).equalsIgnoreCase(" 4E"))
				ret= true;
		}// end if
		
		return ret;
	}
	
	public boolean isTlg(String tlg){
		if (tlg.length()>14)
			return true;
		else
			return false;
	}

	public boolean isFirmware(String tlg){
		if (tlg.length()>20)
			return true;
		else
			return false;
	}

	public void setDeviceError(String tlg){
		if (tlg.length()>20)
			deviceError = Integer.parseInt(tlg.substring(19,21),16);
		else
			deviceError=-1;
	}

	public void setDeviceError(TelegramFrame tlgFrame){
		deviceError = tlgFrame.getDataByteAt(1);
	}

	public void setDeviceError(int deviceError)
	{
		this.deviceError = deviceError;
	}
	
	public int getDeviceError(){
		return deviceError;
	}
	
	public String errorNrToMessage(int gk){
		// A negative device type forces error 512, so the wrong-format text is chosen.
		if (gk < 0) {
			setFehlerNr(512);
		}
		
		String ret="";
		// Fallback text index, used when no branch below sets another, e.g. a gateway with
		// deviceError 5.
		int messageNr=220+1;

		int fehlerNr = getFehlerNr();
		if (fehlerNr==0){
			// no error
			messageNr= 934+1; // OK
		}else if (fehlerNr==512){
			// rtms-format
			messageNr= 5529+1; // falsches Tlg-Format
		}
		else if (fehlerNr==513){
			// Empfangen Telegramm wird nicht an die Tlg-Warteschlange haengen
			messageNr= 5698+1; // Empfangen Telegramm wird nicht an die Tlg-Warteschlange haengen
		}else if (Tools.istGateway(gk)){
			// Gateway
			ret = ReadIni.getText(1806+1);
			switch (deviceError) {
			case 0:
				messageNr = 147+1;
				break;
			case 1:
				messageNr = 148+1;
				break;
			} // end switch
		}else if(Tools.istPc(gk)){
			// PC or virtual ILS
			ret = ReadIni.getText(5297+1)+" ";
			switch(deviceError){
			case 0: messageNr=467+1; break; // wrong Address
			case 2: messageNr=468+1; break; // item not found
			}
		}else{
			ret = String.format(ReadIni.getText(5289+1), address) + " "+ ReadIni.getText(5290+1)+": ";
			messageNr = Tools.nackCodeToText(deviceError,gk);
		}// end if

		ret="<html>"+ret+"<b> "+ReadIni.getText(messageNr)+" </b>";
		return ret;
	}// end errorNrToMessage

	public int getRevision() {
		return revision;
	}



	public void setFirmware(TelegramFrame tlg) {
		this.firmware_1 = tlg.getDataByteAt(0);
		this.firmware_2 = tlg.getDataByteAt(1);
		// Bytes 2 and 3 form a big-endian value, e.g. 1 and 44 give 300.
		this.revision = tlg.getDataByteAt(2)*256+ tlg.getDataByteAt(3);
		this.firmware  = firmware_1+"."+firmware_2;
	}
	
	public Lizenz getLizenz() {
		Lizenz lizenz =  new Lizenz();
		if (tlgFrame != null) {
			// Byte 4 holds the length of the licence text that starts at byte 5.
			int lenght = tlgFrame.getDataByteAt(4);
			String l = tlgFrame.getDataStringAt(5, lenght);
			lizenz.setLizenz(l);
		}

		return lizenz;
	}



	public boolean isError() {		
		if ( this.fehlerNr ==0)
			return false;
		else
			return true;
	}



	public boolean wasBroadcast() {
		return  tlgFrame.isBroadcast();
	}
}// end class
