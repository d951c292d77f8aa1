/*
 * Modal dialog that collects new LAN settings for the entry selected in a
 * ViewCommunication.XportsPanel and hands itself to a ThreadUpdateXports, which reads the values
 * back through the public getters. Building the content pane pulls the current IP, subnet,
 * gateway, DHCP flag and MAC from the panel's table, and the response address, eTMS port and AES
 * flag from its gateway. The assign button validates the four address fields, and only if all of
 * them pass is the thread started and the dialog hidden. Escape in any address field, or the
 * cancel button, just hides it.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.InputIpField;
import com.dalrato.tmssoft.inputfield.InputPortField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JCheckBoxBlack;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.thread.ThreadSetIp;
import com.dalrato.tmssoft.thread.ThreadUpdateXports;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class IpParamAssign extends JDialog implements ActionListener {

	/**
	 * Fixed size applied by setDialogSize; the dialog is made non-resizable, so this is its final
	 * size.
	 */
	private Dimension maxFrameSize = new Dimension(400, 450);

	private TmsButton ipAssignButton;
	private TmsButton cancelButton;

	/**
	 * Supplies the table row, the selection count and the gateway that fill the form, and gets
	 * updateTable after a successful ThreadSetIp result.
	 */
	private ViewCommunication.XportsPanel parent;

	private InputIpField ipAddress, subnetAddress, gatewayAddress, responseAddress;
	private InputPortField portNumber;
	/**
	 * Taken from the table's net address while the content pane is built, then returned unchanged
	 * by getMac.
	 */
	private String macAddress = null;
	
	private JCheckBoxBlack code;
    private JCheckBoxBlack ipAutomatic;
    private JCheckBoxBlack eTmsProtokol;
    private JCheckBoxBlack broadcastSelected;
    private ThreadSetIp threadSetIp;
    
    /**
     * Same object as this; lets MyKeyListener hide the dialog from inside the inner class.
     */
    private IpParamAssign ipAssign;

    /**
     * IP from the table before any edit; getOldIpTlg converts it, so it must hold a dotted address
     * by then.
     */
    public String oldIp = null;
    
    private String tlg=null;

    private CommunicationParam comParam;
    
    /**
     * The content pane is built inside the constructor and reads the panel's table and gateway, so
     * these must already describe the selected entry.
     */
    public IpParamAssign(ViewCommunication.XportsPanel parent) {
        super(JOptionPane.getRootFrame(), "", true);
        
        ipAssign=this;
        
        this.parent = parent;
        
        setTitle(ReadIni.getText(4470));
        this.getContentPane().add(this.createContentPane());
        setDialogSize();
        setResizable(false);
        
        // ToolTipManager is a single shared instance, so this dismiss delay applies to every
        // tooltip in the application, not just this dialog's.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
        
    }

    public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();
        // Only events sent by a ThreadSetIp are handled; a result of 0 from the threadSetIp field
        // hides the dialog and refreshes the parent table, and any other result leaves it open.
        if (obj instanceof ThreadSetIp){
          if (threadSetIp.getResult()==0){
              this.setVisible(false);
              
              parent.updateTable();
          }
        }
    }
    
    private void setDialogSize(){
        this.setSize(maxFrameSize);
        this.setLocationRelativeTo(Defines.tmsFrame);
    }

    private JPanel createContentPane(){
    	
        JPanel _panel = new JPanel(new BorderLayout());
        JPanel buttoPanel = new JPanel();
        JPanel headPanel=new JPanel() ;
        headPanel.setBackground(Color.WHITE);
        
        
        // macAddress is set here, before createIpPanel runs, so getMac is valid once the
        // constructor returns.
        macAddress=parent.getTable().getNetAddress();
        int[] index=parent.getSelected();
        // Text 4477 is a format with one integer argument; with three rows selected, the label
        // shows it formatted with 3.
        String s=String.format(ReadIni.getText(4477), index.length);
        JLabel label=new JLabel(s);
        label.setPreferredSize(new Dimension(200,20));
        headPanel.add(label);
        
        
        Component ipPanel = this.createIpPanel();
        ipAssignButton = new TmsButton(5);
        cancelButton = new TmsButton(31);
        // One listener serves both buttons and tells them apart by event source.
        ButtonListener buttonListener = new ButtonListener();
        ipAssignButton.addActionListener(buttonListener);
        cancelButton.addActionListener(buttonListener);
        buttoPanel.add(ipAssignButton);
        buttoPanel.add(cancelButton);
        
        
        _panel.add(headPanel, BorderLayout.NORTH);
        _panel.add(ipPanel, BorderLayout.CENTER);
        _panel.add(buttoPanel, BorderLayout.SOUTH);
        return _panel;
    }

    private Component createIpPanel(){
        this.ipAutomatic = new JCheckBoxBlack(4467);

        this.ipAutomatic.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // The flag is inverted: ticking automatic addressing disables the manual IP,
                // subnet and gateway fields, and clearing it enables them.
                boolean sel = !((JCheckBoxBlack)e.getSource()).isSelected();
                enableLanAddress(sel);
            }
        });

        
        this.broadcastSelected = new JCheckBoxBlack(5299);

        this.ipAddress = new InputIpField(1646, 20);
        
        this.subnetAddress = new InputIpField(1647, 20);
        
        this.gatewayAddress = new InputIpField(1648, 20);
        this.responseAddress = new InputIpField(1649, 20);
        // The response address is filled from Tools.findIpResponse and shown read-only;
        // enableLanAddress never touches it.
        this.responseAddress.setEnabled(false);
        this.portNumber = new InputPortField(5917, 20);
        this.portNumber.setToolTipText(ReadIni.getText(4478));
        TmsGateway tpg = parent.getGateway();
        // The port comes from the gateway's eTMS port and stays read-only; getNewPort parses this
        // text back to an int.
        portNumber.setText(tpg.getEtmsPort()+"");
        portNumber.setEnabled(false);
        
        code=new JCheckBoxBlack(1650);
        code.setEnabled(false);

        oldIp=parent.getTable().getIpAddress();
        ipAddress.setText(oldIp);
        
        String subnet=parent.getTable().getSubnetAddress();
        if (subnet==null||subnet.equals("")) {
        	subnet="255.255.255.0";
        }
        subnetAddress.setText(subnet);
        gatewayAddress.setText(parent.getTable().getGatewayAddress());
        String ip=Tools.findIpResponse(parent.getGateway());
    	
    	responseAddress.setText(ip);
    	
    	// Each field gets its own listener instance; all of them react only to Escape.
    	ipAddress.addKeyListener(new MyKeyListener());
    	subnetAddress.addKeyListener(new MyKeyListener());
    	gatewayAddress.addKeyListener(new MyKeyListener());
    	responseAddress.addKeyListener(new MyKeyListener());
        
        // AES is shown as on only when the gateway reports exactly 1.
        code.setSelected(parent.getGateway().getLanAesOn()==1);
        
        // setSelected does not fire ActionListeners, so the field state is set explicitly here to
        // match the table's DHCP flag.
        if (parent.getTable().getDHCP()) {
            this.ipAutomatic.setSelected(true);
            this.enableLanAddress(false);	
        }
        else {
            this.ipAutomatic.setSelected(false);
            this.enableLanAddress(true);	
        }

        JPanel panel = new JPanel();
        
        // Both checkboxes are disabled after being set, so they only display the table's DHCP
        // state and an unticked broadcast flag.
        this.ipAutomatic.setEnabled(false);	
        this.broadcastSelected.setEnabled(false);		
        
        panel.add(this.ipAutomatic);
        panel.add(this.broadcastSelected);
        
        panel.add(new HorizontalPanel(4468, new Object[]{ responseAddress, eTmsProtokol, portNumber},340, 70));
        
        panel.add(new HorizontalPanel(1652, new Object[]{code},340, 50));
        
        return panel;
    }

    /**
     * Toggles only IP, subnet and gateway; the response address and port stay disabled in every
     * case.
     */
    private void enableLanAddress(boolean value){
        this.ipAddress.setEnabled(value);
        this.subnetAddress.setEnabled(value);
        this.gatewayAddress.setEnabled(value);
    }
    
    /**
     * Resolves a host name or literal address via InetAddress, which may do a DNS lookup; any
     * failure returns the literal "unknown" instead of throwing.
     */
    public static String getHostAddress(String p_host) {
        try{
           String name = InetAddress.getByName(p_host).getHostAddress();
           return name;
        }catch(Exception e){
           return "unknown";
        }
    }

    /**
     * Throws NumberFormatException if the port text is empty or not a decimal number.
     */
    public int getNewPort(){
        return Integer.parseInt(portNumber.getText());
    }
    
    public String getNewIp(){
        return ipAddress.getText();
    }

    public String getOldIp(){
        return oldIp;
    }
    
    // Address as space-separated two-digit hex octets
    public String getNewIpTlg(){
    	String ipString="";
        StringTokenizer st = new StringTokenizer(ipAddress.getText(), ".");
        
        while (st.hasMoreTokens()) {
        	int x=Integer.parseInt(st.nextToken());
        	String hex=Integer.toString(x, 16);
        	if (hex.length()==1) hex="0"+hex;
        	ipString=ipString+" "+hex;
        }

    	return ipString;
    }
    
    // Address as space-separated two-digit hex octets
    public String getOldIpTlg(){
    	String ipString="";
        // Same conversion on oldIp; a null oldIp makes StringTokenizer throw NullPointerException.
        StringTokenizer st = new StringTokenizer(oldIp, ".");
        
        while (st.hasMoreTokens()) {
        	int x=Integer.parseInt(st.nextToken());
        	String hex=Integer.toString(x, 16);
        	if (hex.length()==1) hex="0"+hex;
        	ipString=ipString+" "+hex;
        }

    	return ipString;
    }

    public String getMac(){
        return macAddress;
    }
    
    /**
     * Returns true when every check passes. The format checks stop at the first bad field, in the
     * order IP, gateway, subnet, response, so only one format error is shown; the equality check
     * below always runs and can add a second message.
     */
    private boolean rangeViolation(){
        boolean ret = true;
              
        if (!this.testeFormat(ipAddress)) {
        	ret=false;
        }
        else if (!this.testeFormat(gatewayAddress)) {
        	ret=false;
        }
        else if (!this.testeFormat(subnetAddress)) {
        	ret=false;
        }
        else if (!this.testeFormat(responseAddress)) {
        	ret=false;
        }
        
        if (ipAddress.getText().equals(responseAddress.getText())) {
            ErrorMessage error=new ErrorMessage();
            error.setError(ReadIni.getText(3039), true);
        	ret=false;
        }
        
        return ret;
    }
    
    /**
     * Rejects an empty field or anything other than four dot-separated decimal octets from 0 to
     * 255.
     */
    private boolean testeFormat(InputIpField ipAddrerss) {
    	boolean ret=true;
    	
    	 // An empty field reports text 3029 with the field's label; any other failure reports text
    	 // 1871 with the entered value.
    	 if (ipAddrerss.getText().equalsIgnoreCase("")){
             ErrorMessage error=new ErrorMessage();
             error.setError(ReadIni.getText(3029, new String[]{ipAddrerss.getLabelBlack().getText()}), true);
         	 ret=false;
          }
         else {
        	 StringTokenizer st = new StringTokenizer(ipAddrerss.getText(), ".");
        	 boolean bad = st.countTokens()!=4;
        	 while (!bad && st.hasMoreTokens()) {
        		 String part = st.nextToken();
        		 bad = !part.matches("\\d{1,3}") || Integer.parseInt(part)>255;
        	 }
        	 if (bad) {
        		 ErrorMessage error=new ErrorMessage();
                 error.setError(ReadIni.getText(1871, new String[]{ipAddrerss.getText()}), true);
             	 ret=false;
        	 }
         }
    	
        return ret;
    }

    private class ButtonListener implements ActionListener {
        /**
         * Valid input starts ThreadUpdateXports with this dialog and then hides it. The dialog is
         * hidden, not disposed, so the thread can still read the field values. Invalid input
         * leaves the dialog open for correction.
         */
        public void actionPerformed(ActionEvent e) {
            Object obj = e.getSource();
            if (obj == ipAssignButton){
                if (rangeViolation()){
                      ThreadUpdateXports threadUpdateXports = new ThreadUpdateXports(IpParamAssign.this);
                      threadUpdateXports.start();
                      
                      setVisible(false);
                      
                }
            }
            else if (obj == cancelButton){
                setVisible(false);
            }
        }
    }
    
    private class MyKeyListener extends KeyAdapter{
    	public void keyReleased(KeyEvent e) {
    		if (e.getKeyCode()==KeyEvent.VK_ESCAPE) {
    			ipAssign.setVisible(false);
    		}
    	}
    }

    public boolean getAesOn(){
        return this.code.isSelected();
    }

    /**
     * Same value as getDHCP; both read the automatic-addressing checkbox.
     */
    public boolean ipAutomatic(){
        return this.ipAutomatic.isSelected();
    }

    public boolean isBroadcastSelected(){
        return this.broadcastSelected.isSelected();
    }

    public boolean getDHCP(){
        return this.ipAutomatic.isSelected();
    }
    
    public String getGatewayAddress(){
        return this.gatewayAddress.getText();
    }   
    
    public String getIpResponse() {
    	return this.responseAddress.getText();
    }
    
    public String getSubnetAddress(){
    	return this.subnetAddress.getText();
    }
    
    /**
     * Returns the gateway's port, not the edited port field; getNewPort gives that one.
     */
    public int getPort() {
    	return parent.getGateway().getPort();
    }
    
  public TmsGateway getGateway() {
	  return parent.getGateway();
  }  
  
  public ViewCommunication.XportsPanel getXportsPanel() {
	  return parent;
	}
}
