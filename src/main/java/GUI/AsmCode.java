/*
 * Splits one text command of the circuit view into a command name (asmCmd) and a parameter string
 * (asmParam), plus a marker name for DEF_M, and answers questions about the result. The
 * constructor picks the command once, and the query methods then work from the stored asmCmd and
 * asmParam. Methods that go through getIntAsmParam need a numeric parameter.
 */
package GUI;

import com.dalrato.tmssoft.tool.ReadIni;

/*
 * ASM View auf den Schaltplan
 */

public class AsmCode {
	String asmCmd = " ";
	String asmParam = "0";
	String merkerName ="";

	/**
	 * The tests run in this order and the first match wins, so OUT anywhere in the text beats a
	 * leading IN: "OUT(3)" gives OUT with "3". Text that matches no test is kept whole as the
	 * command, and its parameter stays "0".
	 */
	public AsmCode(String code) {
		if(code.contains("OUT")) {
			asmCmd = "OUT";
			asmParam=getParam(code);
		}else
			if(code.startsWith("IN")) {
				asmCmd = "IN";
				asmParam=getParam(code);
			} else
				if(code.contains("SIG")) {
					asmCmd = "SIGNAL";
					asmParam=getParam(code);
				} else
					if(code.contains("STATUS")) {
						asmCmd = "STATUS";
						asmParam = getParam(code);
					} else
						if(code.contains("BEFORE")) {
							asmCmd = "BEFORE";
						} else
							if(Logic.isLogic(code)) {
								// Only the last character is split off as the input count, and
								// only when it is a digit; without a digit the count defaults to
								// "2".
								if(Character.isDigit(code.charAt(code.length()-1))) {
									asmParam = code.substring(code.length()-1);
									asmCmd = code.substring(0, code.length()-1);
								}
								else {
									asmParam = "2";
									asmCmd = code;
								}
							} else
								if(Logic.isFunktion(getPrefix(code))) {
									asmCmd = getPrefix(code);
									asmParam = getParam(code);
								} else
									if(code.startsWith("DEF_M")) {

										asmCmd = "DEF_M";
										asmParam=getDefId(code);
										merkerName = getMerkerName(code);
									} else
										if(code.startsWith("M")) {

											asmCmd = "M";
											asmParam=getParam(code);
									}else

				asmCmd = code;
	}

	private String getDefId(String asmCode) {
		return asmCode.substring(asmCode.indexOf('(')+1, asmCode.indexOf(','));
	}

	/**
	 * Starts at the first double quote and drops the last two characters, so DEF_M(3,"Pump")
	 * yields "Pump with its opening quote kept.
	 */
	private String getMerkerName(String code) {
		return code.substring(code.indexOf('"'), code.length() -2);
	}

	private String getPrefix(String asmCode) {
		String ret  ="";
		int x = asmCode.indexOf('(');
		if(x>=0)
			ret = asmCode.substring(0, x);
		else ret = asmCode.substring(0, asmCode.length());
		return ret;
	}
	//* Getter und Setter **********************************************//
	public String getAsmCmd() {
		return asmCmd;
	}

	public void setAsmCmd(String asmCmd) {
		this.asmCmd = asmCmd;
	}

	public String getAsmParam() {
		return asmParam;
	}

	public void setAsmParam(String asmParam) {
		this.asmParam = asmParam;
	}

	/**
	 * Returns the text between the first '(' and the first ')'. It returns an empty string when
	 * either bracket is missing or nothing lies between them, as in "OUT()".
	 */
	private String getParam(String asmCode) {
		String ret ="";
		int x1 = asmCode.indexOf('(');
		int x2 = asmCode.indexOf(')');
		if(x1>=0 && x2 > x1+1)
			ret = asmCode.substring(x1+1, x2);
		else ret = "";
		return ret;
	}

	public boolean isLogic() {
		return Logic.isLogic(asmCmd);
	}

	public int getLogicId() {
		return Logic.asmLogic2ComponentTypeID(asmCmd);
	}

	@Override
	public String toString() {
		return asmCmd+"("+asmParam+")";
	}



	/**
	 * bestimmt ob es sich um den Endknoten handelt
	 */
	public boolean isEndNode() {
		boolean ret = false;
		// End nodes are OUT commands without a lowercase x, SIGNAL commands with a parameter below
		// 200, and marker definitions. A SIGNAL whose parameter is not numeric throws
		// NumberFormatException here.
		if((asmCmd.contains("x") == false && asmCmd.contains("OUT")) || (asmCmd.contains("SIGNAL") && getIntAsmParam()< 200) || isMerkerDef())
			ret = true;
		return ret;
	}

	// liefert den Zählerwer für den Zählerbaustein
	public int getLogicCouner() {
		return Integer.parseInt(asmParam);
	}

	public int getIntAsmParam() {
		return Integer.parseInt(asmParam);
	}

	public boolean isLogicControl() {
		return Logic.isFunktion(asmCmd);
	}

	/**
	 *
	 * @return Anzeigename
	 */
	public String getName() {
		String ret = asmCmd;
		if(isFunktionBlink(asmCmd)){
			ret = "BLINK 1/"+getcboBlink()+"("+getSpBlink()+")";
		}else
			if(isLogicControl()) {
				if(asmParam.isEmpty())
					ret = asmCmd ;
				else {
					// The parameter is divided by 10 for display, so "25" is shown as "2.5".
					double x =  (double)Double.parseDouble(asmParam) /  (double)10;
					ret = asmCmd +" "+x;
				}
			}else
				if(isMerkerOut())
					ret = "M"+asmParam+"["+ReadIni.getText(6426)+"]";
				else
					if(isMerkerDef())
						ret = "M"+asmParam+"["+ReadIni.getText(6427)+"]";
		return ret;
	}

	private  boolean isFunktionBlink(String cmd) {
		return asmCmd.equalsIgnoreCase("BLINK");
	}

	public boolean isMerkerOut() {
		return 	asmCmd.equalsIgnoreCase("M");
	}

	public boolean isMerkerDef() {
		return 	asmCmd.equalsIgnoreCase("DEF_M");
	}

	public int getIn() {
		int ret = 1;
		if(this.isLogic())
			ret = getIntAsmParam();
		return ret;
	}

	public boolean isMerker() {
		if(isMerkerDef() ||isMerkerOut())
			return true;
		return false;
	}

	// Blink-Parameter: untere 9 Bit
	public String getSpBlink() {
		String ret = "1";
		if (getAsmCmd().equalsIgnoreCase("BLINK"))
				ret = ""+(getIntAsmParam() & 0x01FF);
		return ret;
	}

	// Blink-Parameter: Bits 9 bis 11
	public String getcboBlink() {
		String ret = "1";
		if (getAsmCmd().equalsIgnoreCase("BLINK"))
				ret = "" +((getIntAsmParam() >> 9 ) & 0x0007);
		return ret;
	}



}
