package com.dalrato.tmssoft.tool;

import com.dalrato.copydata.CreateTmsDb;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.AddTPG;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class DbTool {
	
	private static FastSQL sql = new FastSQL();
	private MyProgressMonitor progressMonitor;
	private int progress = 0;
	ArrayList<String> newTPG = null;
	
	private class CsvFilenameFilter implements FilenameFilter {
		private File backupOrdner = new File(ReadIni.getEntryIni("BackupPath"));
	    public boolean accept(File fileDir, String name) {
	    	if (!fileDir.equals(backupOrdner))
	    		return false;
	        String extension = getExtension(name);
	        if (extension != null && extension.equalsIgnoreCase("csv")) {
	            return true;
	        }
	        return false;
	    }
		public void setBackupOrdner(File backupOrdner) {
			this.backupOrdner = backupOrdner;
		}
	    public String getExtension(String name) {

	    	String ext = null;
	        String s = name;
	        int i = s.lastIndexOf('.');
	        if (i > 0 &&  i < s.length() - 1) {
	            ext = s.substring(i+1).toLowerCase();
	        }
	        return ext;
	    }
	}

	private class SqlFilenameFilter implements FilenameFilter {
		private File backupOrdner = new File(ReadIni.getEntryIni("BackupPath"));
	    public boolean accept(File fileDir, String name) {
	    	if (!fileDir.equals(backupOrdner))
	    		return false;
	        String extension = getExtension(name);
	        if (extension != null && extension.equalsIgnoreCase("sql")) {
	            return true;
	        }
	        return false;
	    }
		public void setBackupOrdner(File backupOrdner) {
			this.backupOrdner = backupOrdner;
		}
	    public String getExtension(String name) {

	    	String ext = null;
	        String s = name;
	        int i = s.lastIndexOf('.');
	        if (i > 0 &&  i < s.length() - 1) {
	            ext = s.substring(i+1).toLowerCase();
	        }
	        return ext;
	    }
	}
	
	public void importFiles2Tables(boolean OnlyUser) { 
		
		ErrorMessage error = new ErrorMessage();
		ImportFileChooser fc = null;
		if (OnlyUser)
	        fc = new ImportFileChooser(false, true);
		else			
	        fc = new ImportFileChooser(true, false);
	        
	    File[] files = null;
	    Statement stmt = FastSQL.getStatement();
	    
		try {
			error.setLog(472);
	        int returnVal = fc.showDialog(JOptionPane.getRootFrame(), ReadIni.getText(5));
	        boolean existsFilesToImport = false;
			boolean existsFilesNotToImport = false;
	        ArrayList<String> TPG = new ArrayList<String>();
        	newTPG = new ArrayList<String>();
        	
	        if (returnVal != JFileChooser.APPROVE_OPTION)
	        	return;
	        
	        String path = fc.getSelectedFile().getAbsolutePath();
	        if (Files.exists(Paths.get(path))) {
	        files = fc.getSelectedFiles();
	        String whereFrom = fc.getCurrentDirectory().getPath();

	        if (files.length >= 1) {

	        	if (files[0].isDirectory()) {
	        		CsvFilenameFilter filter1 = new CsvFilenameFilter();
	        		SqlFilenameFilter filter2 = new SqlFilenameFilter();
	        		if (OnlyUser) {
	            		filter2.setBackupOrdner(files[0]);
	            		files = files[0].listFiles(filter2);
	        		}
	        		else {
	            		filter1.setBackupOrdner(files[0]);
	            		files = files[0].listFiles(filter1);
	        		}
	            		
	        		if (files == null || files.length == 0) {
	    	            JOptionPane.setDefaultLocale(null);
	    				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9259), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
	    				return;	        			
	        		}
	        		
	            	whereFrom = files[0].getParent();
	            	if (OnlyUser) {
	            		int found = 0;
	            		for (int i = 0; i <= files.length-1; i++) {
	            			String fileName = files[i].getName();
	            			if (FastSQL.getDbTyp() == 1) {
	            				if (fileName.equals("mysql.user.sql"))
	                    			found++;
	            				if (fileName.equals("mysql.user_rights.sql"))
	            					found++;
	            			}	            			
	            			if (FastSQL.getDbTyp() == 4) {
	            				if (fileName.equals("mariadb.user.sql"))
	                    			found++;
	            				if (fileName.equals("mariadb.user_rights.sql"))
	            					found++;
	            			}
	            		}
	        			if (found != 2) {
	        				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9339), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
	        				return;
	        			}
	            	}
	            	
	        	}
	        	else {
            		if (OnlyUser) {
	            		int found = 0;
	            		for (int i = 0; i <= 1; i++) {
	            			String fileName = files[i].getName();
	            			if (FastSQL.getDbTyp() == 1) {
	            				if (fileName.equals("mysql.user.sql"))
	                    			found++;
	            				if (fileName.equals("mysql.user_rights.sql"))
	            					found++;
	            			}	            			
	            			if (FastSQL.getDbTyp() == 4) {
	            				if (fileName.equals("mariadb.user.sql"))
	                    			found++;
	            				if (fileName.equals("mariadb.user_rights.sql"))
	            					found++;
	            			}
	            		}
	        			if (found != 2) {
	        				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9339), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
	        				return;
	        			}
	            	}
	        	}

	            String question = "";
	            Object[] options = {ReadIni.getText(6), ReadIni.getText(1016)};
        	    int ret = -1;
        	    if (OnlyUser) {       	    	
        	    	question = ReadIni.getText(9338, new String[]{ReadIni.getEntryIni("db"), whereFrom});
	            	ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(901), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        	    }
        	    else {
        	    	question = ReadIni.getText(1029, new String[]{ReadIni.getEntryIni("db"), whereFrom});
	            	ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(901), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        	    }
	            
        	    if (ret == 0) {	            	

        	    	if (OnlyUser) {
	                	progressMonitor.setMinimum(0);
	    	    		progressMonitor.setMaximum(4);
	                	progressMonitor.setProgress(progress++);
	                    if (importUser(whereFrom)) {
	        				String t = ReadIni.getText(1023, new String[]{whereFrom});
			                JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), t, ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
	                    }
	                    else {
	        				String t = ReadIni.getText(9341, new String[]{whereFrom});
			                JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), t, ReadIni.getText(1019), JOptionPane.ERROR_MESSAGE);	                    	
	                    }	
        	    	}
        	    	else {

        	    		TPG = getTPGs();
    	        		double version = testDBVersion(whereFrom);
    	        		if (version <= 5.047003) {
    	        			progressMonitor.setProgress(progress++);
    	        			if ((version < 4) && (version >= 0))
    	        				importFilesV2(files, whereFrom);
    	        			else
    	        				importFiles(files, whereFrom);
    	        			if (progressMonitor.isClosed) {
    			        		JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    			        		return;	            	        				
    	        			}
    	        			if ((version <= 3) && (version >= 0)) {
    	        				progressMonitor.setProgress(progress++);
    	        				updateFieldsForV3();
            	        		if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    			        			return;
    	            	        }
    	        			}
    	        			if ((version <= 4.0) && (version >= 0)) {
    	        				progressMonitor.setProgress(progress++);
    	        				updateZM208();
		        				if (progressMonitor.isClosed) {
				        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
	    	        				return;
	    			        	}
    	        			}
    	        			if ((version <= 4.1) && (version >= 0)) {
    	        				progressMonitor.setProgress(progress++);
    	        				updateFromV4_1ToV4_2(stmt);
    			        		if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }    	        				
    	        			}
    	        			if ((version <= 4.2) && (version >= 0)) {
    	        				progressMonitor.setProgress(progress++);
    	        				updateFromV4_2ToV4_3(stmt);
    			        		if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }    	        				
    	        			}
    	        			if ((version <= 4.33) && (version >= 0)) {
    	        				progressMonitor.setProgress(progress++);
    	        				updateFromV4_3ToV4_41(stmt);
                                if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }
    	        			}
    	        			if ((version <= 4.531) && (version >= 0)) {
    	        				updateToV4_5(stmt);
                                if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }
    	        			}
    	        			if ((version <= 5.0) && (version >= 0)) {
    	        				updateToV5(stmt);
                                if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }
    	        			}
    	        			if ((version <= 5.0401) && (version >= 0)) {
    	        				updateSperre(stmt);
                                if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }
    	        			}
    	        			if ((version <= 5.046) && (version >= 0)) {
    	        				setOnlyGuiMapsLogic();
    	        				updateSVP(stmt);
                                if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }
    	        			}
    			        	sql.addBatch(stmt, "DELETE FROM status");
    			        	sql.addBatch(stmt, "DELETE FROM status_ext");
    			        	sql.addBatch(stmt, "DELETE FROM status_dcw");
    			        	sql.addBatch(stmt, "DELETE FROM status_dcw_io");
    			        	sql.addBatch(stmt, "DELETE FROM status_dcw_ext");
    			        	sql.executeSQL(stmt);
    			        	updareStandardProfiles(stmt);
    	                	updateDoorRights(stmt);
    	                	updateN294(stmt);
    	                	
    	                	// Imported data comes from a single other TPG: offer to map it onto an existing one
    	                	boolean changeTPG = false;
    	                	if (newTPG.size() == 1) {
    	                		if (TPG.size() >= 2)
    	                			changeTPG = true;
    	                		else {
    	                			if ((TPG.size() == 1) && (!TPG.get(0).equals(newTPG.get(0))))
    	                				changeTPG = true;
    	                		}
    	                	}
    	        			if (changeTPG) {
    			    			AddTPG d = new AddTPG(TPG);
    			    			d.setVisible(true);
    			    			if (d.OK_Button_Clicked) {
        			            	sql.addBatch(stmt, "UPDATE parameter SET Computer = '"+d.selectedTPG+"' WHERE Computer = '" + newTPG.get(0) + "'");
        			            	sql.addBatch(stmt, "UPDATE xportdoors SET Computer = '"+d.selectedTPG+"' WHERE Computer = '" + newTPG.get(0) + "'");
        			            	sql.addBatch(stmt, "UPDATE xportdoors SET neuelonadressen = '"+d.selectedTPG+"' WHERE Computer = '" + newTPG.get(0) + "'");
        			            	sql.executeSQL(stmt);
        			            	FastSQL.releaseStatement(stmt);
    			            	}
    			    			d = null;
    	        			}
    		        		String t = ReadIni.getText(1023, new String[]{whereFrom});
    		                JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), t, ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
    	        		}
    	        		else 
    	        			error.setError(ReadIni.getText(3031, new String[]{Double.toString(version)}), true);

	                	if (ViewCommunication.systemPanel != null) 
	                		ViewCommunication.systemPanel.startUpdate();
        	    	}
        	    	
	            }
	        }
	        }
	        else {
        		JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9258), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
	        }
		}
		catch (Exception e) {
			error.setError(e, false);
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(3033), ReadIni.getText(101), JOptionPane.ERROR_MESSAGE);
		}
		FastSQL.releaseStatement(stmt);
	}		

	private boolean importUser(String whereFrom) throws Exception {
        String line;
        String query = "";
        String filename;
        BufferedReader bufRead;
        boolean r = true;
		try {
		int ret = 0;
        progressMonitor.setProgress(progress++);
        progressMonitor.setNote("mysql.user.sql");            
        filename = "";
		if (FastSQL.getDbTyp() == 1) 
			filename = "mysql.user.sql";
		else if (FastSQL.getDbTyp() == 4)
			filename = "mariadb.user.sql";
        bufRead = new BufferedReader(new FileReader(whereFrom+"\\"+filename));
        line = bufRead.readLine();
        if (line != null && !line.isEmpty()) {
        	do {
				String[] v = line.split("@");
				v[0] = v[0].replace("'", "");
				v[1] = v[1].replace("'", "");
				if ((v[0].equals("root")) || (v[0].equals("mariadb.sys")) || (v[0].equals("Configurator")) || (v[0].equals("Administrator")) || (v[0].equals("Communication")) ) {
//					system users are kept
				}
				else {
					query = "DELETE FROM mysql.user WHERE user = '"+v[0]+"';";
					ret = FastSQL.executeUpdate(query);
					if (ret == -1)
						r = false;
					query = "DELETE FROM mysql.db WHERE user = '"+v[0]+"';";
					ret = FastSQL.executeUpdate(query);
					if (ret == -1)
						r = false;
					if (FastSQL.getDbTyp() == 4) {
						query = "DELETE FROM mysql.global_priv WHERE user = '"+v[0]+"';";
						ret = FastSQL.executeUpdate(query);
						if (ret == -1)
							r = false;
						query = "DELETE FROM mysql.tables_priv WHERE user = '"+v[0]+"';";
						ret = FastSQL.executeUpdate(query);
						if (ret == -1)
							r = false;
					}					
		            query = "flush privileges";
					ret = FastSQL.executeUpdate(query);
					if (ret == -1)
						r = false;
				}
        	} while ((line = bufRead.readLine()) != null);
        }
        bufRead.close();

		if (FastSQL.getDbTyp() == 4) {
	        progressMonitor.setProgress(progress++);
	        bufRead = new BufferedReader(new FileReader(whereFrom+"\\"+filename));
	        line = bufRead.readLine();
	        if (line != null && !line.isEmpty()) {
	        	do {
					String[] v = line.split("@");
					v[0] = v[0].replace("'", "");
					v[1] = v[1].replace("'", "");
					if ((v[0].equals("root")) || (v[0].equals("mariadb.sys")) || (v[0].equals("Configurator")) || (v[0].equals("Administrator")) || (v[0].equals("Communication")) ) {
//						system users are kept
					}
					else {
						query = "CREATE USER '"+v[0]+"'@'"+v[1]+"' IDENTIFIED BY 'PASSWORD_PLACEHOLDER'";
						ret = FastSQL.executeUpdate(query);
						if (ret == -1)
							r = false;
						query = "flush privileges";
						ret = FastSQL.executeUpdate(query);
						if (ret == -1)
							r = false;
					}
	        	} while ((line = bufRead.readLine()) != null);
	        }
	        bufRead.close();
		}

        if (FastSQL.getDbTyp() == 1) 
			filename = "mysql.user_rights.sql";
		else if (FastSQL.getDbTyp() == 4)
			filename = "mariadb.user_rights.sql";
        
        progressMonitor.setProgress(progress++);
        progressMonitor.setNote(filename);            
        bufRead = new BufferedReader(new FileReader(whereFrom+"\\"+filename));
        line = bufRead.readLine();
        String database = ReadIni.getEntryIni("db"); 
        if (line != null && !line.isEmpty()) {
        	do {
        		line = line.replace("[DB]", database);
				ret = FastSQL.executeUpdate(line);
				if (ret == -1)
					r = false;
				query = "flush privileges";
				ret = FastSQL.executeUpdate(query);
				if (ret == -1)
					r = false;
        	} while ((line = bufRead.readLine()) != null);
        }
        bufRead.close();
        
        progressMonitor.setProgress(progress++);

		}
		catch (Exception e) {
	        ErrorMessage error = new ErrorMessage();
	        error.setError(e, false);			
		}

		return r;		
	}

	private void setOnlyGuiMapsLogic() {
		
        String query = "Update Parameter SET AssemblerCode = 'END', ByteCode=' FF FF'";
        FastSQL.executeUpdate(query);
        
        query = "Update LogicScript SET AssemblerCode = 'END', ByteCode=' FF FF'";
        FastSQL.executeUpdate(query);
        
	}

	private void updareStandardProfiles(Statement stmt) {
		
		CreateTmsDb.updateStdRightsProfile(stmt, ReadIni.getProperty("db"));
	
	}
	

	private void updateToV4_5(Statement stmt) {

		FastSQL sql = new FastSQL();
		try {
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM communication_param  WHERE Param_name = 'TlgBlockDelay'");
			while (rs.next()) {
				int value = rs.getInt("value");
				String driver = rs.getString("driver");
				if (value < 10) {   					
					String query = "UPDATE communication_param SET Value = '50' WHERE Param_Name = 'TlgBlockDelay' AND driver = '"+driver+"'";
					FastSQL.executeUpdate(query);
				}
			}

			String query = "REPLACE INTO alertvolume (Address) Values(0)";
			FastSQL.executeUpdate(query);
			
			updateProfils(stmt);

			int gk = 0;
			rs = sql.getResultSet(stmt, " SELECT parameter.adresse, GK FROM parameter Left join Ausweisdatei On parameter.adresse = Ausweisdatei.adresse "
														+ "WHERE gk = 10 AND (N294='T' OR N294='F')");
			while (rs.next()) {
				query = "Update parameter set N294 = 100 where Adresse = "+rs.getShort("adresse");   					
				FastSQL.executeUpdate(query);
			}

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

	}

	private void updateSperre(Statement stmt) {

		String query = "UPDATE ausweisdatei SET Sperre = 3 WHERE Sperre = 0 AND (TRIM(GK) = '2B' || TRIM(GK) = '20' || TRIM(GK) = '21' || TRIM(GK) = '36' || TRIM(GK) = '1C' || TRIM(GK) = '0D' || TRIM(GK) = '0C' || TRIM(GK) = '12' || TRIM(GK) = '1B' || TRIM(GK) = '04' || TRIM(GK) = '0E' || TRIM(GK) = '13' || TRIM(GK) = '29' || TRIM(GK) = '2A')";   					
	    FastSQL.executeUpdate(query);
		query = "UPDATE ausweisdatei SET Sperre = 3 WHERE Sperre = 0 AND (TRIM(GK) = '02' || TRIM(GK) = '03') AND (Firmware = 0 || Firmware >= 4.3)";
	    FastSQL.executeUpdate(query);
		query = "UPDATE ausweisdatei SET Sperre = 2 WHERE Sperre = 0";
	    FastSQL.executeUpdate(query);

	}

	private void updateSVP(Statement stmt) {
		
	    String query = "Update Parameter SET K1 = 6 WHERE K1 = 1;";
		FastSQL.executeUpdate(query);
		query = "Update Parameter SET K1 = 98 WHERE K1 = 2;";
		FastSQL.executeUpdate(query);
		query = "Update Parameter SET K1 = 143 WHERE K1 = 3;";
		FastSQL.executeUpdate(query);
		query = "Update Parameter SET K1 = 144 WHERE K1 = 4;";
		FastSQL.executeUpdate(query);
		query = "Update Parameter SET K1 = 190 WHERE K1 = 5;";
		FastSQL.executeUpdate(query);

	}
	
	private void updateToV5(Statement stmt) {

		String query = "UPDATE parameter SET N277 = H277 Where N277 != H277";
		FastSQL.executeUpdate(query);

	}
	

}
