/*
 * Swing panel for managing database users: a name combo, a read-only password field filled from a
 * dialog, a profile combo and a combo that picks another user whose Visual rows are copied. The
 * fields user, profile and visual hold the last loaded values, and isChanged compares the widgets
 * against them to set the Save button's red flag. Save runs updateUser, which either changes an
 * existing User row or inserts a new one with its database account and door_rights rows. Item
 * listeners are removed while combos are changed in code, so itemStateChanged only sees selections
 * made by the person using the panel.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.inputfield.ProfileComboBox;
import com.dalrato.tmssoft.inputfield.UsersComboBox;
import com.dalrato.tmssoft.inputfield.VisualComboBox;
import com.dalrato.tmssoft.panel.dialogs.CheckPassBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.sql.ProfileFields;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tabs.ViewUser;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class UserPanel extends JPanelExt implements CreateButtonListener, ItemListener, ActionListener, SavedInterface{



	private CreateButton  bNew;
	private CreateButton  bSave;
	private CreateButton  bDelete;
	private CreateButton  bBack;
	private UsersComboBox jCb_userNames;
	private ProfileComboBox jCb_profile;
	private JPasswordField  jPf_password;
	private VisualComboBox  jCb_visualisierung;
	/**
	 * Baseline values from the last load or save; isChanged compares the combos against these
	 * three fields.
	 */
	private String user;
	private String profile;
	private String visual;
	private FastSQL sql  = new FastSQL();
	/**
	 * Lets the anonymous button listener find the enclosing frame for the dialog.
	 */
	private UserPanel userPanel;
	private CheckPassBox checkPassBox;
	/**
	 * User combo index saved on a DESELECTED event; -1 makes load take the user from DoorIndex
	 * instead.
	 */
	private int lastIndex = -1;


	
	public UserPanel(){

      super();
      setLayout(new BorderLayout());
      add(flowContentPane() , BorderLayout.CENTER);
	  add(flowButtonRow()   , BorderLayout.SOUTH);
	  userPanel = this;
	}

	private final JPanel flowContentPane(){
		JPanel panel  = createGridBagLayoutPanel();
		
		panel.setBorder(new TmsTitledBorder(""));
			
        panel.setPreferredSize(new Dimension(550, 500));


		jCb_userNames = new UsersComboBox();
		JPanel jP_user = createPanel(jCb_userNames,295);
		jCb_userNames.addItemListener(this);
		jCb_userNames.getEditor().addActionListener(this);
		
		jPf_password = new JPasswordField(25);
		// Not editable, so the password can only arrive through the CheckPassBox dialog.
		jPf_password.setEditable(false);

		JPanel jP_userPass = createPanel(jPf_password,35);
		JButton jButton1 = new JButton(">>");
		jButton1.setPreferredSize(new Dimension(60,25));
		jButton1.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(checkPassBox == null) {
					checkPassBox = new CheckPassBox(JOptionPane.getFrameForComponent(userPanel));
				}
				checkPassBox.setVisible(true);
				// getPassword is read as soon as setVisible returns; a null result leaves the
				// field and the Save flag unchanged.
				if(checkPassBox.getPassword() != null) {
					jPf_password.setText(new String(checkPassBox.getPassword()));
					bSave.setRed(isChanged());
				}
				// The dialog is dropped after each use, so every click builds a new one.
				checkPassBox = null;
			}
		});
		jP_userPass.add(jButton1);
		jCb_profile = new ProfileComboBox();
		JPanel jP_profile = createPanel(jCb_profile ,1160);
		jCb_profile.addItemListener(this);	
		
	     jCb_visualisierung = new VisualComboBox();
	     JPanel jP_visual = createPanel4Visual(jCb_visualisierung,5137);
	     jCb_visualisierung.addItemListener(this);
		
       
        // The four rows are stacked in column 0, rows 0 to 3, with no extra weight.
        addComponent(panel ,jP_user    ,0   ,0  ,1  ,1 ,0.0 ,0.0 );
        addComponent(panel ,jP_userPass   ,0   ,1  ,1  ,1 ,0.0 ,0.0 );
        addComponent(panel ,jP_profile ,0   ,2  ,1  ,1 ,0.0 ,0.0 );
        addComponent(panel ,jP_visual     ,0   ,3  ,1  ,1 ,0.0 ,0.0 );
        
		return panel;		
   }
   
   /**
    * Works like createPanel, but the component is 150 wide and sits between two fixed labels in a
    * 550-wide panel.
    */
   public JPanel createPanel4Visual(JComponent com1, int textNumber){
   		com1.setPreferredSize( new Dimension(150,25));
   		
		JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,5,10));
        jPanel.setBackground(Defines.PANEL_BACKGROUND);
		jPanel.setBorder(new TmsTitledBorder( ReadIni.getText(textNumber)));
		jPanel.setPreferredSize( new Dimension(550,80));
		 JLabelBlack label_1 = new JLabelBlack(5452);
		 JLabelBlack label_2 = new JLabelBlack(5453);
		jPanel.add(label_1);	      
		jPanel.add(com1);
		jPanel.add(label_2);	      

		return(jPanel);

   }
   


   /**
    * Gives the component a size of 350x25 and places it in a centred 450x80 flow panel titled with
    * the ReadIni text for textNumber.
    */
   public JPanel createPanel(JComponent com1, int textNumber){
   		com1.setPreferredSize( new Dimension(350,25));
   		
		JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,5,10));
        jPanel.setBackground(Defines.PANEL_BACKGROUND);
		jPanel.setBorder(new TmsTitledBorder( ReadIni.getText(textNumber)));
		jPanel.setPreferredSize( new Dimension(450,80));

		jPanel.add(com1);	      
		

		return(jPanel);
   }



	/**
	 * Selecting a user loads that user and passes the name and the profile code to DoorIndex. A
	 * profile or visual change only recomputes the Save flag.
	 */
	public void itemStateChanged(ItemEvent e) {
		
		if ( e.getStateChange() == ItemEvent.SELECTED){
	 				 
            Object obj = e.getSource();
			if ( obj == jCb_userNames ){
				{
					String user = (String) jCb_userNames.getSelectedItem();
					setUser(user);
					DoorIndex.setSelectedUser(user);
					DoorIndex.setCurrentUserProfile(jCb_profile.getIntProfil());
				}    
			}
			else{
				if(obj == jCb_profile || obj == jCb_visualisierung)	{
					bSave.setRed(this.isChanged());					
				}
			}
       }
       else {
       		if(e.getStateChange() == ItemEvent.DESELECTED){
       			// A DESELECTED event from any of the three combos stores the user combo's current
       			// index.
       			lastIndex = jCb_userNames.getSelectedIndex();
       		}	
		}
    }
    /**
     * The user combo's editor fires this, for example when Enter is pressed while typing a new
     * name; text 305 is shown if that name already exists in User.
     */
    public void actionPerformed(ActionEvent e){
    	
		String item = e.getActionCommand();
	
		if (isUserAvailable(item))
			error.setError(ReadIni.getText(305),true);         

    }

	/**
	 * Picks the action by comparing the event id with each button's id.
	 */
	public void processButtonEvent(CreateButtonEvent e) {
   		if (e.getID() == bDelete.getID()){
   			removeUser();
   		}   			      
   		else if (e.getID() == bNew.getID()){
   			createUser();
   		}   			      
   		else if (e.getID() == bSave.getID()){
   			bSave.setFocusable(true);
   			updateUser();
   		}   			      
   		else if (e.getID() == bBack.getID()){
   			setOldValues();
   		}   			      
   	}

	private JPanel flowButtonRow(){

		JPanel bRow  = new JPanel(new FlowLayout(FlowLayout.CENTER,5,5));
		bRow.setBackground(Defines.PANEL_BACKGROUND);
		bNew   = new CreateButton(  223 , 'N' , 224 , this, true);
		bSave  = new CreateButton(   23 , 'S' , 303 , this, true);
		bDelete= new CreateButton(  301 ,'L' ,302 , this, true);
  		bBack  = new CreateButton(  173 , 'Z' , 174 , this, true);

	  	bRow.add(bNew);
	  	bRow.add(bBack);
	  	bRow.add(bDelete);
	  	bRow.add(bSave);

		return bRow;
	}

	/**
	 * Removes listeners first so that reloading the combos and restoring the selection cannot run
	 * setUser or change the Save flag. Then it resets the baselines and clears the flag.
	 */
	public void load(){

      jCb_userNames.removeItemListener(this);
   	  jCb_profile.removeItemListener(this);
   	  jCb_visualisierung.removeItemListener(this);

      jCb_userNames.load();
      jCb_profile.load();
      jCb_visualisierung.load();
	  
	  if( lastIndex < 0){
	  	user = DoorIndex.getSelectedUser();
	  	jCb_userNames.setSelectedItem( user );
	  }
	  else{
	  	jCb_userNames.setSelectedIndex(lastIndex);
	  }
	  // The profile comes from the selected user's entry and is pushed into the profile combo, so
	  // isChanged starts as false.
	  profile = jCb_userNames.getSelectedProfile();
	  jCb_profile.setProfile(profile);
	  DoorIndex.setCurrentUserProfile(jCb_profile.getIntProfil());
	  jPf_password.setText("");
	  visual = (String) jCb_visualisierung.getSelectedItem() ;
	  bSave.setRed(false);
	  
	  jCb_profile.addItemListener(this);
      jCb_userNames.addItemListener(this);
      jCb_visualisierung.addItemListener(this);
	  
	}
	/**
	 * Leaves create mode by making the name combo non-editable again. The visual combo's listener
	 * stays attached here.
	 */
	public void setUser(String value){

   	  jCb_profile.removeItemListener(this);
      jCb_userNames.removeItemListener(this);
      jCb_userNames.setSelectedItem(value);
	  user = value;
	  profile = jCb_userNames.getSelectedProfile();
	  jCb_profile.setProfile(profile);
	  jPf_password.setText("");
	  jCb_userNames.setEditable(false);
	  bSave.setRed(false);
	  
	  jCb_profile.addItemListener(this);
      jCb_userNames.addItemListener(this);
	  

	}
	public void addItemListener(ViewUser viewUser ){
		jCb_userNames.addItemListener(viewUser);
	}

	/**
	 * Checks in this order and stops at the first difference: profile, name, non-empty password,
	 * visual. For example, typing only a password makes it true while both combos still match.
	 */
	public boolean isChanged(){

		boolean b = false;
		
		if ( ! jCb_profile.getSelectedProfile().equals(profile) )
		  b = true;	
		else if ( ! ((String) jCb_userNames.getSelectedItem()).equals(user) )
		  b = true;
		else if ( ! new String(jPf_password.getPassword()).equals("") )
		  b = true;
		else if ( ! ((String) jCb_visualisierung.getSelectedItem()).equals(visual) )
		  b = true;
		  
		return b;
	}

	/**
	 * Uses the baseline name, not the combo text. Clearing the field afterwards stops isChanged
	 * from seeing the password again.
	 */
	public boolean updatePassword(Statement stmt) throws SQLException {

	  String password = new String(jPf_password.getPassword());

	  if (password.length() > 0){
		DbTool.setDbPassword2User(user,password);	      
	  	jPf_password.setText("");
	  	return true;
	  }
	  return true;
	}
	/**
	 * Does nothing unless the profile combo differs from the baseline. A user whose current
	 * profile is "111" cannot be moved away while isLastAdmin holds; false then makes updateUser
	 * skip the password step.
	 */
	public boolean updateProfile(Statement stmt)  throws SQLException{

	  String newProfile = jCb_profile.getSelectedProfile();
	  String dB = this.sql.getDb();

	  if(!newProfile.equals(profile)){

		if (profile.equals("111") & isLastAdmin()){
			error.setError(ReadIni.getText(220,new String[]{user}),true);         
			return false;
		}

        // The new profile decides which DbTool call sets up the database account.
        if (newProfile.equals("111") )
       		DbTool.setAdminUser(user,dB);
	  	else
	  		DbTool.standardDbUser(user,dB);

		executeUserUpdate(stmt," UPDATE User" +
	  						  " SET Rechte = '"+newProfile+ "'"+
	  						  " WHERE Name = ?", user);

	  	executeUserUpdate(stmt," UPDATE door_rights"+
	  						         " SET  Rights = "+newProfile+
					     			 " WHERE User = ?", user);

		// This must run after door_rights.Rights is set to newProfile, because its queries and
		// updates filter on Rights = newProfile.
		updateProfileOnAllDoors(newProfile);		
	
	  	jCb_userNames.setProfile(newProfile);
	  	profile = newProfile;

	  }
      return true;
 }


// Copies the rights of the new profile onto the matching doors of the current user
private void updateProfileOnAllDoors(String newProfile)throws SQLException{
	// Three separate statements are needed: rs from stmtRights is still being read while the other
	// two run queries, and a JDBC statement closes its open ResultSet when it executes again.
	Statement stmtRights = FastSQL.getStatement();
	Statement stmtDoors  = FastSQL.getStatement();
	Statement stmtUpdate = FastSQL.getStatement();
	try {

	ProfileFields profileFields = new ProfileFields();
	String [] fields = profileFields.getFields();

	StringBuffer sb = new StringBuffer(500);
	ResultSet rsDoors = null;
	
	String device,where;
	int adresse;
	
	ResultSet rs =	sql.getResultSet(stmtRights, " SELECT * FROM rights_profiles" +
						 					 " WHERE Profile = "+newProfile);

	// Each rights_profiles row belongs to one device. Its field values are turned into a SET list
	// such as "A = 'x', B = 'y', ".
	while( rs.next() ){
		for( int i = 0 ; i < fields.length;i++ ){
			String fieldName = fields[i];
			String value = rs.getString( fieldName );
			sb.append(fieldName+" = "+"'"+value+"'"+", ");
		}	
		
		// Removes only the comma before the trailing space, so "A = 'x', B = 'y', " becomes "A =
		// 'x', B = 'y' ".
		String setParam = sb.delete(sb.length()-2,sb.length()-1).toString();
		// An end index past the length is clamped, so this empties the buffer for the next device
		// row.
		sb.delete(0,sb.length()+1);
        device = rs.getString("Device");

        where = DbTool.getDeviceWhere(device);
        
        // Device rows without a condition from getDeviceWhere are skipped.
        if(where != null)
        {
        	String query = "Select door, rights, gk from door_rights "+
        				   " left join ausweisdatei on ausweisdatei.Adresse = door_rights.door "+
        				   " Where (" + where + ") AND rights = "+newProfile;  
        	
        	rsDoors = sql.getResultSet(stmtDoors,query);
			// One batched update is made per device, with one entry for each matching door of this
			// user, and it is closed even if the batch fails.
			PreparedStatement psUpdate = stmtUpdate.getConnection().prepareStatement(
					   " UPDATE door_rights SET "+ setParam +
					   " WHERE Rights = "+newProfile  +
					   " AND User = ?"   +
					   " AND door = ?");
			try {
				while( rsDoors.next() ){
					adresse = rsDoors.getInt("door");
					psUpdate.setString(1, user);
					psUpdate.setInt(2, adresse);
					psUpdate.addBatch();
				}
				psUpdate.executeBatch();
			}
			finally {
				psUpdate.close();
			}
        }
	} 		   

	}
	finally {
     // The statements are released on every path, including when a SQLException is thrown above.
     FastSQL.releaseStatement(stmtRights);
	 FastSQL.releaseStatement(stmtDoors);
	 FastSQL.releaseStatement(stmtUpdate);
	}
   }

	  /**
	   * Throws NumberFormatException if the selected profile code is not numeric.
	   */
	  public int getProfile(){
	  	int ret = -1;
	  	ret = Integer.parseInt(jCb_profile.getSelectedProfile());	  	

	  	return ret;
	  }

    /**
     * A password is required; without one, text 1953 is shown with the arguments "5" and "16". The
     * User row stores an empty PASSWORT, and the password goes only to the database account, which
     * is an admin account when the profile is 111.
     */
    public boolean newUser(Statement stmt)throws SQLException{

	  boolean ret = false;
      String user = (String) jCb_userNames.getSelectedItem();
      String profile = jCb_profile.getSelectedProfile();
      String password = new String(jPf_password.getPassword());
      String dB = ReadIni.getEntryIni("db");

     if (password.length()>0){
	  	executeUserUpdate(stmt," INSERT INTO User (Name, Rechte, PASSWORT) VALUES (?,"+
				   		profile +","+"'')", user );

		if(getProfile() == 111) {
			DbTool.addAdminDbUser(user,password,dB);
		}
		else{
			DbTool.addDbUser(user,password,dB);
		}	
	  	ret = true;
      }
	  else{
		error.setError(ReadIni.getText( 1953, new String[]{"5","16"}) ,true);	  	
	    ret =  false;
	  }	    	  

	  return ret;
    }

    public void updateUser(){
        Statement stmt = FastSQL.getStatement();
		// Index 0 means no visual source; a higher index copies that user's Visual rows to the
		// saved user.
		int index = jCb_visualisierung.getSelectedIndex();
		String copyUser = (String)jCb_visualisierung.getSelectedItem();

	  try{
      	boolean ret = false;
      	String user = (String) jCb_userNames.getSelectedItem();
      	
      	
      	// Names longer than 16 characters are rejected before any database work, and the statement
      	// is released here because of the early return.
      	if (user.length() > 16) {
      		error.setError(ReadIni.getText(1508), true);
      		FastSQL.releaseStatement(stmt);
      		return;
      	}
      	else if ( !user.equals(this.user) && isUserAvailable(stmt,user) ) {
      		error.setError(ReadIni.getText(305),true);
      	}
      	else if ( isUserAvailable(stmt,user) )
      	{
			ret = updateProfile(stmt);
			if(index > 0){
				// Copying a user onto itself is skipped, but the combo is still reset to index 0.
				if( !user.equalsIgnoreCase(copyUser)){
					clearVisual(stmt,user);
					updateVisual(stmt,copyUser,user);
					ViewDoorStatus.setMakeNewTree(true);
					ViewDoorStatus.setFetchStatusParameter(true);
					
				}
				jCb_visualisierung.setSelectedIndex(0);
			}	
			if(ret){
				ret = updatePassword(stmt);
			}
        }
        else{
			ret = newUser(stmt);		
        	if (ret) {
                // load lists the new name, and setUser selects it and sets the user and profile
                // fields. insertDoors reads those fields, so it has to come after these calls.
                load();
                setUser(user);
				insertDoors(stmt);
				if(index > 0){
					clearVisual(stmt,user);
					updateVisual(stmt,copyUser,user);
					jCb_visualisierung.setSelectedIndex(0);
					ViewDoorStatus.setMakeNewTree(true);
					ViewDoorStatus.setFetchStatusParameter(true);
					jCb_visualisierung.load();
				}
            }
        }	    	
	    	// The Save flag is cleared only when the save succeeded.
	    	if(ret){
	    		bSave.setRed(false);
	    	}
	  }
	  catch(SQLException ex){
		FastSQL.testDatabaseLost(ex);
	    error.setError(ex,true);

	  }
	  catch(Exception ex){
	    error.setError(ex,true);
	  }
	  
	  FastSQL.releaseStatement(stmt);
    }
    
    /**
     * Copies every Visual row of copyUser to newUser: the rows go into a temporary table, their
     * User column is rewritten, and they are replaced back. Rows of newUser with the same Adresse
     * and Path are overwritten through the primary key.
     */
    private void updateVisual(Statement stmt,String copyUser,String newUser){
    	try{
    		
    		String tableName = "Visual";
			String createParam =" Adresse INT NOT NULL, "+
				"Path CHAR(255) NOT NULL, "+
			    "Notify INT, "+
			    "Zeit INT,  "+
			    "Alarmart INT, "+
			    "User CHAR(20) DEFAULT '' NOT NULL, "+
			    "FreeSwitch CHAR(2)  DEFAULT 'F' NOT NULL  , "+
			    "TreeIndex INT, "+
			    "StatusNotify INT, "+
			    "Colindex INT, "+
			    "PRIMARY KEY (Adresse, Path, User)";

			// The same column list is used on both sides of each INSERT and REPLACE, so the
			// columns line up.
			String param =sql.getAllFields(tableName);			
		
			sql.addBatch (stmt,"CREATE TEMPORARY TABLE TempTable ("+createParam+" )");
			sql.executeSQL(stmt);
			executeUserUpdate(stmt," INSERT INTO TempTable( "+param+") SELECT "+ param+ " FROM "+tableName+
																			" WHERE User = ?", copyUser);
			executeUserUpdate(stmt,"UPDATE TempTable SET User = ?", newUser);
			sql.addBatch (stmt,"REPLACE INTO "+tableName+"("+param+") SELECT "+ param + " FROM TempTable");
			sql.addBatch (stmt,"DROP TABLE TempTable");
			sql.executeSQL(stmt);

		}
		catch(Exception e){
			error.setError(e,true);
		}
		finally{
			// Clears any leftover batch and drops the temporary table if an error left it behind,
			// so the next CREATE TEMPORARY TABLE does not clash. Errors here are ignored.
			try{
				stmt.clearBatch();
				stmt.execute("DROP TEMPORARY TABLE IF EXISTS TempTable");
			}
			catch(SQLException e){
			}
		}
    }
    
    
	/**
	 * Reports errors instead of throwing them, so updateVisual still runs after a failed delete.
	 */
	private void clearVisual(Statement stmt,String user) {
	
		
			try{
				executeUserUpdate(stmt," DELETE FROM visual WHERE User = ?", user);
			}
			catch(SQLException e){
				error.setError(e,true);
			}
		
	}

	/**
	 * Binds userName to the query's single placeholder on the statement's connection, returns the
	 * affected row count and always closes the prepared statement.
	 */
	private int executeUserUpdate(Statement stmt, String query, String userName) throws SQLException {
		PreparedStatement pstmt = stmt.getConnection().prepareStatement(query);
		try {
			pstmt.setString(1, userName);
			return pstmt.executeUpdate();
		}
		finally {
			pstmt.close();
		}
	}

	/**
	 * Doubles backslashes and single quotes so the name fits in a quoted literal; for example
	 * O'Neil becomes O''Neil.
	 */
	private static String escapeLiteral(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}
    public boolean isSaved(){
    	return !isChanged();
    }
	/**
	 * Only a selected user with profile "111" is counted. A count of 1 or less, no result row, or
	 * any error gives true, which makes the callers refuse a delete or a demotion. Two such users
	 * give 2, which gives false.
	 */
	public boolean isLastAdmin(){
		Statement stmt = FastSQL.getStatement();
		boolean ret = false;

		try{
			int number = 1;
	  	    String profile = jCb_userNames.getSelectedProfile();

	  	    if ( profile.equals("111") ){
	  	    	ResultSet rs = sql.getResultSet(stmt," SELECT COUNT(Rechte) AS Anzahl"+
			 										 " FROM User " +
			 										 " WHERE Rechte = "+profile);
				
	  	    	if ( rs.next())
	  	    		number = rs.getInt(1);

	  	    	if (number <= 1)
	  	    		ret = true;
	  	    }
		}
	    catch(SQLException ex){
			FastSQL.testDatabaseLost(ex);
	        System.out.println(ex);
	        error.setError(ex,true);
	        ret = true;
	    }		
		catch(Exception ex){
	        System.out.println(ex);
	        error.setError(ex,true);
	        ret = true;
	    }		

	    
	    FastSQL.releaseStatement(stmt);
	    return ret;
	}

    /**
     * The user must exist and must not be the last admin. Then the visual, User and door_rights
     * rows and the grants on the current database are removed.
     */
    public void removeUser(){
      	Statement stmt = FastSQL.getStatement();
    	try{
    		int number = 1;
    		String user = (String) jCb_userNames.getSelectedItem();
			if ( ! isUserAvailable(user) ){    			
	  	  		
	  	  		error.setError(ReadIni.getText(1963,new String[]{user}) ,true);//Der User ist nicht definiert 
	  			FastSQL.releaseStatement(stmt);
	  			return;
	  	    }
		    
     		if ( isLastAdmin() ){
			
	  	  		
	  	  		error.setError(ReadIni.getText(220,new String[]{user}) ,true);
	  			FastSQL.releaseStatement(stmt);
				return;    			
	  	  	}

    	   executeUserUpdate(stmt," DELETE FROM visual     WHERE User = ?", user);
    	   executeUserUpdate(stmt," DELETE FROM User       WHERE Name = ?", user);
    	   executeUserUpdate(stmt," DELETE FROM door_rights WHERE User = ?", user);
    	   DbTool.removeUser4Db(user, sql.getDb() ) ;
						
			// User komplett loeschen falls dieser in keiner Datenbank mehr enthalten ist. 

			if (!DbTool.isDb4UserAvailable(user) ){
			 	// The account is dropped for both host forms once no database lists the user any
			 	// more.
			 	sql.addBatch(stmt,"DROP USER '"+escapeLiteral(user)+"'@'localhost'");
			 	sql.addBatch(stmt,"DROP USER '"+escapeLiteral(user)+"'@'%'");
				sql.executeSQL(stmt);
			}

	 		// The combo entry is removed only after every database step has succeeded.
	 		jCb_userNames.removeSelectedItem();

    	}
	    catch(Exception ex){
		    error.setError(ex,true);
		    error.setError(219,true);
  		}
  		FastSQL.releaseStatement(stmt);
  		// Runs on every path, so a failed delete also leaves Save not red.
  		bSave.setRed(false);
    } 	
    
    /**
     * Removes the listener so that typing a new name does not run setUser; load, setUser or
     * setOldValues attaches it again.
     */
    public void createUser(){

		jCb_userNames.removeItemListener(this);  		
  		jCb_userNames.setEditable(true);
  		jCb_userNames.setSelectedItem("");
  		jCb_userNames.requestFocus();

  		jPf_password.setText("");	    	
  		bSave.setRed(true);
    }	

    public void setOldValues(){

		// Removing before adding keeps a single registration, whether or not createUser had
		// removed it.
		jCb_userNames.removeItemListener(this);
		jCb_userNames.addItemListener(this);  		
  		jCb_userNames.setEditable(false);
  		jCb_userNames.setSelectedItem(user);
  		jPf_password.setText("");	    	
	  	profile = jCb_userNames.getSelectedProfile();
	  	jCb_profile.setProfile(profile);
  		bSave.setRed(false);
    }  
    /**
     * Opens its own statement and returns false if the check throws.
     */
    public boolean isUserAvailable(String user){

  	  	boolean ret = false;
  		Statement stmt  = FastSQL.getStatement();

	    try{
			if ( isUserAvailable(stmt,user) ) {
				ret = true;
			}

   		}
	    catch(Exception ex){
	    	System.out.println(ex);
		    error.setError(ex,true);
  		}
  		
  		FastSQL.releaseStatement(stmt);

  		return ret;
    }
  	public boolean isUserAvailable(Statement stmt, String user)throws SQLException{

  	  	boolean  ret = false;

		if ( sql.isEntry(stmt,"Name","User",user,false) ){
			ret = true;
		}

  		return ret;
    }
    

    /**
     * For each door address in Parameter, writes a door_rights row for the current user using the
     * profile's rights from the rights_profiles row whose DEVICE is 'ALL'.
     */
    public boolean insertDoors(Statement stmt) throws SQLException{

	  	boolean ret = false;
		Vector addresses = new Vector();
		String address;
		String fields;
		ProfileFields  profilesFields = new ProfileFields();

  		fields = profilesFields.getFieldsForInsert() ;

		ResultSet rs = sql.getResultSet( stmt," SELECT Adresse FROM Parameter ORDER BY Adresse" );
		
		while(rs.next()){
			addresses.add(rs.getString(1));
		}

		for(int i = 0 ; i < addresses.size() ; i++){
			address = (String)addresses.get(i);
			// The address and profile are put into the SQL text, and only the user name is bound
			// as a parameter.
			executeUserUpdate(stmt," REPLACE INTO door_rights (User, Door, Rights, "+fields+")"+
	     					   " SELECT ?, "+address+", "+profile+", "+fields+
	     					   " FROM rights_profiles "+
	     					   " WHERE profile = "+profile+" AND DEVICE = 'ALL'", user);
		}

	  	return ret;
    }



    
}
