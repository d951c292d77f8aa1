package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.dataModel.AllTpg;
import com.dalrato.tmssoft.dataModel.TmsPcGatParam;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.interfaces.NodeInterface;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.ImageIcon;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node model for one TMS-PC gateway; status fields are string stamps read from the
 * Communication table, where an empty stamp means the event has not happened.
 */
public class TmsGateway implements NodeInterface {
	public String computerName = "";
	private String driver = "";
	private String rs232 = "";
	/**
	 * Six zero bytes mean no network id assigned yet; isDoorInitialisiert compares against this
	 * exact text.
	 */
	private String netzId = " 00 00 00 00 00 00";
	private int watchdogInterval = 2000;
	/**
	 * Must stay a parseable number, because setWatchdogStamp calls Long.parseLong on the previous
	 * value.
	 */
	private String watchdogStamp = "0";
	private String startStamp = "";
	private String stopStamp = "";
	private String pauseStamp = "";
	private String lanStamp = "";
	private String lonStamp = "";
	private String tc65Stamp = "";
	private String rs232Stamp = "";
	private String toolTipText = null;
	/**
	 * getID always returns 2.
	 */
	private int id = 2;
	private DefaultMutableTreeNode lonNode;
	private DefaultMutableTreeNode lanNode;
	private DefaultMutableTreeNode tc65Node;
	private DefaultMutableTreeNode emuNode;
	private DefaultMutableTreeNode rs232Node;
	private int counter = 0;
	/**
	 * 0 means the watchdog is alive; 1 is set once the countdown runs out and makes isOnline
	 * return false until a newer stamp arrives.
	 */
	private int wachdogAlarm = 0;
	private TmsPcGatParam tmsPcParam;
	private CommunicationParam comParamLan = null;
	private String gsmHost;
	
	
	/**
	 * Constructor
	 */
	public TmsGateway(int address) {
		// Looks the gateway up by the address of a device it drives, rather than by computer name.
		loadStatus(address);
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	/**
	 * Contructor
	 */
	public TmsGateway(String computerName) {
		this.computerName = computerName;
		loadStatus();
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
	
	public TmsGateway() {
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
	
	@Override
	public int getID() { 
		return id;
	}



	/**
	 *  Liefert den Status (gelb, grün, rot) des TMS-TPG zurück.
	 *  @return Das entsprechend Statussymbol ( gelb, grün, rot)
	 */
	public ImageIcon getIcon(){
		// Starts yellow, but both branches overwrite it, so the result is only green, yellow or
		// red.
		ImageIcon icon = Defines.ICON_YELLOW;
		if (isOnline()){
			icon = Defines.ICON_GREEN; 
			// Online with an enabled LON, LAN or TC65 link that is not up gives yellow; the first
			// failing link decides.
			if (isLonOn() && !isLonOnline())
				icon = Defines.ICON_YELLOW; 
			else if (isLanOn() && !isLanOnline())
				icon = Defines.ICON_YELLOW; 
			else if (isTc65On() && !isTc65Online())
				icon = Defines.ICON_YELLOW; 
		}else{
			icon = Defines.ICON_RED; 
		}
		return icon;
	}
	

	/**
	 *  Liefert den ToolTipText des TMS-TPG zurück. 
	 *  @return Der ToolTipText
	 */
	public String getToolTipText() {
		// Label for the LON or RS232 row of the tooltip, chosen by the driver type.
		String value;
		if (driver.equalsIgnoreCase("rs232"))
			value = "RS232 "+ ReadIni.getText(1905);
		else
			value = "LON " + ReadIni.getText(1909);
		
		// Throws a NullPointerException when tmsPcParam was never loaded, for example after the
		// no-argument constructor or with an empty computer name.
		value = ("<html>"
				+"<tr><td align=right>"+ReadIni.getText(5437)+":"+"</td><td><b>"+tmsPcParam.getString("TPG_Version")+"</b></td>"
				+"<tr><td align=right>"+ReadIni.getText(1805)+":"+"</td><td><b>"+this.getLonDriverName() + ((isLanOn() ? ", LAN" : ""))+"</b></td>"
				+"<tr><td align=right>"+ReadIni.getText(274)+":"+"</td><td><b>"+tmsPcParam.getString("LastDatabase")+"</b></td>"
				+"<tr><td align=right>"+ReadIni.getText(1905)+"</td><td><b>"+
				DateTimeTool.formatTimeData(startStamp)+"</b></td>"
				+"<tr><td align=right>"+value+"</td><td><b>"+
				DateTimeTool.formatTimeData(lonStamp)+"</b></td>"
				+"<tr><td align=right>"+ReadIni.getText(1910)+"</td><td><b>"+
				DateTimeTool.formatTimeData(lanStamp)+"</b></td>"
				+"<tr><td align=right>"+ReadIni.getText(1908)+"</td><td><b>"+
				DateTimeTool.formatTimeData(stopStamp)+"</b></td>"
				+"<tr><td align=right>"+ReadIni.getText(6358)+":"+"</td><td><b>"+tmsPcParam.getString("uid")+"</b></td>"
				+"</html>");
		
	return value;
	}
		
	/**
	 *  Setzt den ToolTipText des TMS-TPG.
	 */
	public void setToolTipText(String toolTipText) {
		this.toolTipText = toolTipText;
	}
	
	

	/**
	 *  Liefert den Status des TMS-TPG als boolischen Wert zurück. 
	 *  @return boolean ( true ) = Online, ( false ) = Offline
	 */
	public boolean isOnline(){
		boolean ret = false;
		// Online requires a start stamp, no pause or stop stamp, and no watchdog alarm; a null
		// pause or stop stamp from the database throws here.
		if (  pauseStamp.equals("") && 
				!startStamp.equals("") &&
					stopStamp.equals("") &&
						(wachdogAlarm == 0)){
			ret = true;
		}else{
			ret = false;
		}
		return ret;
	}

	/**
	 *  Ermittelt, ob in der Communication-Tabelle ein Eintrag mit dem Treiber RS232 steht.<br>
	 *  Falls ja, wird dessen Computername übernommen.
	 *  @return boolean ( true ) = Eintrag gefunden, ( false ) = Kein Eintrag gefunden.
	 */
	private boolean isDirectConnection(){
		boolean ret = false;
		FastSQL sql = new FastSQL();
		Statement statement = FastSQL.getStatement();
		try{
			// Only the first RS232 row is used, and its computer name replaces this gateway's name
			// as a side effect.
			ResultSet res = sql.getResultSet(statement, "SELECT computer FROM Communication WHERE driver = 'RS232'");
			if (res.next()){
				this.setComputerName(res.getString("computer"));
				ret = true;
			}
		}catch (SQLException e){
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		FastSQL.releaseStatement(statement);
		return ret;
	}

	
	/**
	 *  Ermittelt ob ein ACTIVE-Telegramm in RS232 steht
	 *  @return boolean ( true ) = Ja, ( false ) = Nein.
	 */
	public boolean isRS232Activ() {
		boolean ret = false;
		if (rs232.equalsIgnoreCase("active")) ret = true;
		return ret;
	}

	
	/**
	 *  Ermittelt ob der Treiber RS232 ist. 
	 *  @return boolean ( true ) = Ja, ( false ) = Nein.
	 */
	public boolean isRS232On(){
		boolean ret = false;
		if (driver.equalsIgnoreCase("RS232")) ret = true; 
		return ret;
	}
	
	
	/**
	 * Ermittelt ob die gesamte Anlage jemals Initalisiert worden ist.
	 * @return boolean ( true ) = Anlage ist Initialisiert, ( false ) = Anlage ist NICHT Initialisiert.
	 */
	public boolean isDoorInitialisiert(){
		boolean ret = true;
		
		// An RS232 gateway always counts as initialised; other gateways need a network id that is
		// neither empty nor six zero bytes.
		if (!isRS232On()){
			if (netzId.isEmpty()
					|| netzId.equalsIgnoreCase(" 00 00 00 00 00 00"))
				ret = false;
		}
		return ret;
	}
	

	/**
	 *  Ermittelt den Status des Lan. 
	 *  @return boolean ( true ) = Online, ( false ) = Offline
	 */
	public boolean isLanOnline(){
		// Every link online test also requires the gateway itself to be online.
		if (lanStamp != null){
			if (!lanStamp.equalsIgnoreCase("") && isOnline()){
				return true;
			}else{
				return false;
			}
		}else{ 
			return false;
		}
	}
	
	
	/**
	 *  Ermittelt den Status des Lon. 
	 *  @return boolean ( true ) = Online, ( false ) = Offline
	 */
	public boolean isLonOnline(){
		if (lonStamp != null){
			if (!lonStamp.equalsIgnoreCase("") && isOnline()){
				return true;
			}else{
				return false;
			}
		}else{ 
			return false;
		}
	}


	/**
	 *  Ermittelt ob der Lan-Gateway-Treiber eingeschaltet ist. 
	 *  @return boolean ( true ) = Ein, ( false ) = Aus
	 */
	public boolean isLanOn(){
		boolean ret = false;
		// With Defines.BASIC set to anything but 0, LAN and LON are always reported off.
		if (Defines.BASIC == 0){
			ret = tmsPcParam.getIntTmsPcParam("LanOn") == 1;
		}
		return ret;
	}
	
	
	/**
	 *  Ermittelt ob der Lon-Gateway-Treiber eingeschaltet ist. 
	 *  @return boolean ( true ) = Ein, ( false ) = Aus
	 */
	public boolean isLonOn(){
		boolean ret = false;
		if (Defines.BASIC == 0){
			ret = tmsPcParam.getIntTmsPcParam("LonOn") == 1;
		}
		return ret;
	}


	/**
	 * Gibt den Computernamen zurück und ist für die Baumansicht da.
	 * @return Der Computername als String.
	 */
	public String toString() {
		return (" TMS-PC-Gateway (" + computerName + ")");
	}



	/**
	 * Aktualisiert den Status und die Symbole der Baumknoten anhand der Datenbank
	 */
	public void loadStatus(){
		FastSQL sql = new FastSQL();
		Statement statement = FastSQL.getStatement();
		PreparedStatement query = null;
		try{
			// Reloads the stamps for this computer and then recolours any attached tree nodes:
			// green when the link is enabled and up, yellow when enabled but down, gray otherwise.
			query = statement.getConnection().prepareStatement("SELECT * FROM Communication WHERE computer = ?");
			query.setString(1, computerName);
			ResultSet res = query.executeQuery();
			if(res.next()){
				this.setDriver(res.getString("driver"));
				this.setStartStamp(res.getString("start"));
				this.setStopStamp(res.getString("stop"));
				this.setPauseStamp(res.getString("pause"));
				this.setWatchdogInterval(res.getInt("WatchdogInterval"));
				// Must follow setWatchdogInterval, because the countdown size is taken from the
				// interval already stored.
				this.setWatchdogStamp(res.getString("Watchdog"));
				this.setLanStamp(res.getString("LAN"));
				this.setLonStamp(res.getString("LON"));
				this.setTc65Stamp(res.getString("TC65"));
				this.setRS232Stamp(res.getString("RS232"));
				
				// The RS232 yellow case tests the stamp like the green case, so an enabled link
				// without a stamp turns yellow.
				if (rs232Node != null){
					this.getLonDriverName();
					
					//RS232 grün setzen
					if (this.isOnline() && 
							this.isRS232On()  && this.isRs232Online()){
						((ViewCommunication.TmsNode)rs232Node.getUserObject()).setIcon(Defines.TMS_NET); 
					//RS232 gelb setzen
					}else if (this.isOnline() && this.isRS232On() && !this.isRs232Online()){
						((ViewCommunication.TmsNode)rs232Node.getUserObject()).setIcon(Defines.TMS_NET_YELOW); 
					}else{//RS232 grau
						((ViewCommunication.TmsNode)rs232Node.getUserObject()).setIcon(Defines.TMS_NET_GRAY); 
					}
					
					
				}	
				if (lonNode != null){
					String driverName = this.getLonDriverName();
					((ViewCommunication.TmsNode)lonNode.getUserObject()).setName(driverName);
					//LON grün setzen
					if (this.isOnline() && this.isLonOn() && this.isLonOnline()){
						((ViewCommunication.TmsNode)lonNode.getUserObject()).setIcon(Defines.TMS_NET);
					//LON gelb setzen
					}else if (this.isOnline() && this.isLonOn() && !this.isLonOnline()){
						((ViewCommunication.TmsNode)lonNode.getUserObject()).setIcon(Defines.TMS_NET_YELOW);
					}else{
						((ViewCommunication.TmsNode)lonNode.getUserObject()).setIcon(Defines.TMS_NET_GRAY); //LON grau
					}
				}	
				
				if (lanNode != null){
					//LAN grün setzen
					if (this.isOnline() && this.isLanOn() && this.isLanOnline()){
						((ViewCommunication.TmsNode)lanNode.getUserObject()).setIcon(Defines.TMS_NET); 
					//LAN gelb setzen
					}else if (this.isOnline() && this.isLanOn() && !this.isLanOnline()){
						((ViewCommunication.TmsNode)lanNode.getUserObject()).setIcon(Defines.TMS_NET_YELOW);
					}else{//LAN grau
						((ViewCommunication.TmsNode)lanNode.getUserObject()).setIcon(Defines.TMS_NET_GRAY);
					}
				}	
				if (tc65Node != null) {
					//TC65 grün setzen
					if (this.isOnline() && this.isTc65On() && this.isTc65Online()){
						((ViewCommunication.TmsNode)tc65Node.getUserObject()).setIcon(Defines.TMS_NET); 
					//TC65 gelb setzen
					}else if (this.isOnline() && this.isTc65On() && !this.isTc65Online()){
						((ViewCommunication.TmsNode)tc65Node.getUserObject()).setIcon(Defines.TMS_NET_YELOW);
					}else{//TC65 grau setzen
						((ViewCommunication.TmsNode)tc65Node.getUserObject()).setIcon(Defines.TMS_NET_GRAY);
					}
				}
			}		
			
			// tmsPcParam
			if (!this.computerName.equalsIgnoreCase("")){
				AllTpg val = AllTpg.getInstance();
				tmsPcParam = val.getTpg(computerName);
				
				CommunicationParam comParam = new CommunicationParam(4, computerName);
				gsmHost = comParam.getString("HostNumber");
			}
		}catch (SQLException e){
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		// Runs after a caught SQLException as well; other exceptions skip both releases.
		closeStatement(query);
		FastSQL.releaseStatement(statement);
	}
	
	
	
	/**
	 *  Prüft ob TC65 in den Parametern eingeschaltet ist. 
	 *  @return boolean ( true ) = Ein, ( false ) = Aus
	 */
	public boolean isTc65On() {
		// Unlike isLanOn and isLonOn, this does not check Defines.BASIC.
		if (tmsPcParam.getIntTmsPcParam("TC65On") == 1) return true;
		return false;
	}
	
	/**
	 *  Prüft ob die TC65-Verbindung online ist. 
	 *  @return boolean ( true ) = Online, ( false ) = Offline
	 */
	public boolean isTc65Online() {
		if (tc65Stamp != null){
			if (!tc65Stamp.equalsIgnoreCase("") && isOnline()){
				return true;
			}else{
				return false;
			}
		}else{ 
			return false;
		}
	}
	
	/**
	 *  Prüft ob die RS232-Verbindung online ist. 
	 *  @return boolean ( true ) = Online, ( false ) = Offline
	 */
	public boolean isRs232Online() {
		if (rs232Stamp != null){
			if (!rs232Stamp.equalsIgnoreCase("") && isOnline()){
				return true;
			}else{
				return false;
			}
		}else{ 
			return false;
		}
	}

	
	

	
	/**
	 * Lädt den Status des Gateways anhand der Datenbank
	 * @param adresse Adresse des aktuellen Gateways
	 */
	public void loadStatus(int adresse){
		// Built on string concatenation, so adresse must be an int; with several joined rows the
		// last row wins.
		new FastSQL();
		ResultSet res;
		Statement pstmState = FastSQL.getStatement();
		try{
			// When any RS232 connection exists, the Communication row is not joined by computer
			// name, so every parameter row with this address is paired with that RS232 row.
			if (isDirectConnection()){
				res = pstmState.executeQuery(
						" SELECT driver, start, stop, pause, WatchdogInterval, Watchdog, communication.Computer, communication.LAN, communication.LON, parameter.RS232, parameter.LON as NetzId"+
								" FROM communication, parameter "+
								"WHERE communication.driver = 'RS232' AND "+
								"parameter.Adresse = "+ adresse);
			}else{
				res = pstmState.executeQuery(
						" SELECT driver, start, stop, pause, WatchdogInterval, Watchdog, communication.Computer, communication.LAN, communication.LON, parameter.RS232, parameter.LON as NetzId "+
								" FROM communication, parameter "+
								"WHERE communication.computer = parameter.computer  AND "+
								"parameter.Adresse = "+ adresse);
			}
			
			while(res.next()){
				netzId = res.getString("NetzId");
				rs232 = res.getString("RS232");
				this.computerName = res.getString("Computer");
				this.setDriver(res.getString("driver"));
				this.setStartStamp(res.getString("start"));
				this.setStopStamp(res.getString("stop"));
				this.setPauseStamp(res.getString("pause"));
				this.setWatchdogInterval(res.getInt("WatchdogInterval"));
				this.setWatchdogStamp(res.getString("Watchdog"));
				// Sets the same column as the line above; column names are matched without case in
				// JDBC.
				this.setComputerName(res.getString("computer"));
				this.setLanStamp(res.getString("LAN"));
				this.setLonStamp(res.getString("LON"));
			}		
			
			// tmsPcParam
			if (!this.computerName.equalsIgnoreCase("")){
				AllTpg val = AllTpg.getInstance();
				// Uses get here, while loadStatus() uses getTpg.
				tmsPcParam = val.get(computerName);
			}
		}catch (SQLException e){
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		FastSQL.releaseStatement(pstmState);
	}

	public TmsPcGatParam getTpgParam(){
		return tmsPcParam;
	}
	

	public void loadTmsPcParam(){
		tmsPcParam.loadTmsPcParam();
	}
	
	/**
	 * 	 
	 * @return computerName
	 */
	public String getComputerName() {
		return computerName;
	}

	/**
	 * Liefert <code>true</code> zurück wenn das Gateway vom aktuellen 
	 * Leitrechner gefahren wird, sonst <code>false</code>
	 * @return <code>true</code> wenn das Gateway vom aktuellen 
	 * Leitrechner gefahren wird
	 */
	public boolean isLocal(){
		boolean ret = false;
		// True only when the stored name equals the local machine name exactly, including case.
		if (computerName.equals(Tools.getComputerName())) ret = true;
		return ret;
	}
	
	
	
	/**
	 * 
	 * @param p_computerName computerName, der gesetzt werden soll
	 */
	public void setComputerName(String p_computerName) {
		this.computerName = p_computerName;
	}

	
	/**
	 * 
	 * @return driver
	 */
	public String getDriver() {
		return driver;
	}

	
	/**
	 * 
	 * @param p_driver driver, der gesetzt werden soll
	 */
	public void setDriver(String p_driver) {
		this.driver = p_driver;
	}

	
	/**
	 * 
	 * @return startStamp
	 */
	public String getStartStamp() {
		return startStamp;
	}

	
	/**
	 * Verwirft die zwischengespeicherten LAN-Parameter
	 */
	public void clrComParamLan(){
		this.comParamLan = null;
	}
	
	/**
	 * 
	 * @return LanPort
	 */
	public int getPort(){
		// The LAN parameters are cached on the first call to any LAN getter; clrComParamLan forces
		// a reload.
		if (this.comParamLan == null)
			this.comParamLan = new CommunicationParam(6, this.getComputerName());
		return this.comParamLan.getInt("LanPort");
	}
	
	/**
	 * 
	 * @return LanPortEtms
	 */
	public int getEtmsPort(){
		if (this.comParamLan == null)
			this.comParamLan = new CommunicationParam(6, this.getComputerName());
		return this.comParamLan.getInt("LanPortEtms");
	}
	
	/**
	 * 
	 * @return LanPortPas
	 */
	public int getXPort(){
		if (this.comParamLan == null)
			this.comParamLan = new CommunicationParam(6, this.getComputerName());
		return this.comParamLan.getInt("LanPortPas");
	}

	/**
	 * 
	 * @return LeitrechnerIP
	 */
	public String getTpgIp(){
		if (this.comParamLan == null)
			this.comParamLan = new CommunicationParam(6, this.getComputerName());
		return this.comParamLan.getString("LeitrechnerIP");
	}
	
	/**
	 * 
	 * @param p_startStamp startStamp, der gesetzt werden soll
	 */
	public void setStartStamp(String p_startStamp) {
		this.startStamp = p_startStamp;
	}

	
	/**
	 * 
	 * @return pauseStamp
	 */
	public String getPauseStamp() {
		return pauseStamp;
	}

	
	/**
	 * 
	 * @param p_pauseStamp pauseStamp, der gesetzt werden soll
	 */
	public void setPauseStamp(String p_pauseStamp) {
		this.pauseStamp = p_pauseStamp;
	}

	
	/**
	 * 
	 * @return stopStamp
	 */
	public String getStopStamp() {
		return stopStamp;
	}

	
	/**
	 * 
	 * @param p_stopStamp stopStamp, der gesetzt werden soll
	 */
	public void setStopStamp(String p_stopStamp) {
		this.stopStamp = p_stopStamp;
	}

	
	/**
	 * 
	 * @return watchdogInterval
	 */
	public int getWatchdogInterval() {
		return watchdogInterval;
	}

	
	/**
	 * 
	 * @param p_watchdogInterval watchdogInterval, der gesetzt werden soll
	 */
	public void setWatchdogInterval(int p_watchdogInterval) {
		this.watchdogInterval = p_watchdogInterval;
	}

	
	/**
	 * 
	 * @return watchdogStamp
	 */
	public String getWatchdogStamp() {
		return watchdogStamp;
	}

	
	/**
	 * 
	 * @param p_lanStamp lanStamp, der gesetzt werden soll
	 */
	public void setLanStamp(String p_lanStamp) {
		this.lanStamp = p_lanStamp;
	}
	
	
	/**
	 * 
	 * @param p_lonStamp lonStamp, der gesetzt werden soll
	 */
	public void setLonStamp(String p_lonStamp) {
		this.lonStamp = p_lonStamp;
	}
	
	/**
	 * 
	 * @param p_tc65Stamp tc65Stamp, der gesetzt werden soll
	 */
	public void setTc65Stamp(String p_tc65Stamp) {
		this.tc65Stamp = p_tc65Stamp;
	}
	
	/**
	 * 
	 * @param p_rs232Stamp rs232Stamp, der gesetzt werden soll
	 */
	public void setRS232Stamp(String p_rs232Stamp) {
		this.rs232Stamp = p_rs232Stamp;
	}
	
	/**
	 * 
	 * @param p_watchdogStamp watchdogStamp, der gesetzt werden soll
	 */
	public void setWatchdogStamp(String p_watchdogStamp) {
		// An empty new stamp counts as 0, but a non-numeric one throws NumberFormatException.
		long wasTime = Long.parseLong(this.watchdogStamp);
		long isTime = ((p_watchdogStamp.equals("")) ? 0 : Long.parseLong(p_watchdogStamp));
		if ( isTime > wasTime ){ //Timestamp vergrößert sich -> Watchdog ist lebendig
			this.watchdogStamp = p_watchdogStamp;
			int factor = Integer.parseInt(ReadIni.getEntryIni("WatchdogFaktor"));
			// The ini factor is raised to at least 2; a missing or non-numeric entry throws.
			if (factor < 2) factor = 2;
			// Example: an interval of 2000 and factor 2 give 2000/333 = 6, times 2 = 12 calls
			// allowed without a newer stamp.
			int test = this.watchdogInterval / 333;
			counter = test*factor;		//Anzahl erlaubter Aufrufe ohne neuen Stempel
			wachdogAlarm = 0;		//Watchdog ist aktiv
		}else if ( isTime == wasTime ){
			counter--;
			if (counter < 0){   //Wachgdog ist "stehen geblieben"
				// History is written once per outage and only while the gateway has not been
				// stopped regularly.
				if (stopStamp.equals("") && wachdogAlarm == 0){
					watchgogToHistory();
					wachdogAlarm = 1;
				}
			}
		}
	}
	
	/**
	 * Erzeugt bei "WatchdogStamp erreicht" einen Eintragt in der Historie
	 */
	public void watchgogToHistory(){
		FastSQL sql = new FastSQL();
		Statement pstmHistory = FastSQL.getStatement();
		PreparedStatement query = null;
		try{
			int i_address = 0;
			String time = DateTimeTool.makeTimeNumber();
		
			// One history row is written for every parameter address of this computer; all rows go
			// out as a single batch.
			query = pstmHistory.getConnection().prepareStatement("Select Adresse FROM Parameter WHERE Computer = ?");
			query.setString(1, this.computerName);
			ResultSet res = query.executeQuery();
			while(res.next()){
				i_address = res.getInt(1);
			
				// Alarm type ' FF FF' with source 259 marks the watchdog timeout.
				sql.addBatch(pstmHistory,"INSERT INTO Historie (LfNr, Adresse, Zeit, Alarmart, AlertSource)"+	"VALUES (NULL,"+i_address+",'"+time+"'"+",' FF FF', "+259+")");
			
				if (Defines.DEBUG_WATCHDOG_ON){
					sql.addBatch(pstmHistory,"UPDATE Status SET Telegramm = ' 00 00 00 00 00 00 00' WHERE "+
							"AddressInt = " + i_address);
				}
			}
			sql.executeSQL(pstmHistory);
		}catch (Exception e){
			// Errors are only printed; wachdogAlarm is still set by the caller, so the entry is
			// not retried.
			System.out.println(e);
		}	
		closeStatement(query);
		FastSQL.releaseStatement(pstmHistory);
	}

	private static void closeStatement(Statement s) {
		if (s != null) {
			try {
				s.close();
			} catch (SQLException e) {
				System.out.println(e);
			}
		}
	}
	

	/**
	 * 
	 * @return Ein entsprechendes ImageIcon
	 */
	public ImageIcon getStateIcon() {
		ImageIcon ret = Defines.GRAY_LED;
		
		// Gray when never started, green when running, yellow when stopped; a null stop stamp
		// throws here.
		if (startStamp != null && !startStamp.equals("")){
			if (stopStamp.equals("")){
				ret = Defines.GREEN_LED;
			}else{
				ret = Defines.YELLOW_LED;
			}
		} 
		
		return ret;
	}	

	public DefaultMutableTreeNode getLonNode() {
		return lonNode;
	}

	public void setLonNode(DefaultMutableTreeNode lonNode) {
		this.lonNode = lonNode;
	}
	
	public DefaultMutableTreeNode getLanNode() {
		return lanNode;
	}

	public void setLanNode(DefaultMutableTreeNode lanNode) {
		this.lanNode = lanNode;
	}

	public void setEmuNode(DefaultMutableTreeNode emuNode) {
		this.emuNode = emuNode;		
	}
	
	public void setRs232Node(DefaultMutableTreeNode rs232Node) {
		this.rs232Node = rs232Node;
	}

	public DefaultMutableTreeNode getTc65Node() {
		return tc65Node;
	}
	

	public void setTc65Node(DefaultMutableTreeNode tc65Node) {
		this.tc65Node = tc65Node;
	}

	public int getLanAesOn() {
		if (this.comParamLan == null)
			this.comParamLan = new CommunicationParam(6, this.getComputerName());
		return this.comParamLan.getInt("LanAesOn");
	}
	
	public int getLanAesLenght() {
		if (this.comParamLan == null)
			this.comParamLan = new CommunicationParam(6, this.getComputerName());
		return this.comParamLan.getInt("LanAesLenght");
	}
	
	public String getLanAesKey() {
		if (this.comParamLan == null)
			this.comParamLan = new CommunicationParam(6, this.getComputerName());
		return this.comParamLan.getString("LanAesKey");
	}

	public String getGsmHost() {
		return gsmHost;
	}

	public String getLonDriverName() {
		// Returned when COMMUNICATION is missing or not 1 to 3; a non-numeric value throws
		// NumberFormatException.
		String ret = "LON-..."; // invalid Value
		
		String s = tmsPcParam.get("COMMUNICATION");
		if (s != null){
			int key = Integer.parseInt(s);
			switch (key) {
			case 1:			ret = "LON-Gateway";
							break;
			case 2:			ret = "LON-ILS";
							break;
			case 3:			ret = "LON-LDV";
							break;
			}
		}
		
		return ret;
	}
}
