package com.dalrato.tmssoft.tool;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.sql.ProfileFields;
import com.dalrato.tmssoft.visual.DoorLeaf;
import java.io.File;
import java.io.FilenameFilter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.JOptionPane;

public class DbTool
	{
	//<editor-fold defaultstate="collapsed" desc="Attribute">
	private static FastSQL sql = new FastSQL();
	//</editor-fold>

	private class CsvFilenameFilter implements FilenameFilter
		{

		private File backupOrdner = new File(ReadIni.getEntryIni("BackupPath"));

		@Override
		public boolean accept(File fileDir, String name)
			{
			if (!fileDir.equals(backupOrdner))
				{
				return false;
				}
			String extension = getExtension(name);
			if (extension != null && extension.equalsIgnoreCase("csv"))
				{
				return true;
				}
			else
				return false;
			}

		public void setBackupOrdner(File backupOrdner)
			{
			this.backupOrdner = backupOrdner;
			}

		public String getExtension(String name)
			{
			String ext = null;
			String fileName = name;
			int dotIndex = fileName.lastIndexOf('.');

			if ((dotIndex > 0) && (dotIndex < (fileName.length() - 1)))
				{
				ext = fileName.substring(dotIndex + 1).toLowerCase();
				}
			return ext;
			}
		}

	public boolean updateDoorRights(Statement stmt) throws SQLException
		{
		boolean ret = false;
		Vector<String> v_addresses = new Vector<>();
		Vector<Integer> v_gk = new Vector<>();
		Vector<String> v_user = new Vector<>();
		Vector<String> v_profile = new Vector<>();
		ProfileFields profilesFields = new ProfileFields();
		String fields = profilesFields.getFieldsForInsert();
		String sqlSET = null;
		Object[] values = null;

		ResultSet rs = sql.getResultSet(stmt, " SELECT profile FROM rights_profiles WHERE profile > 100");
		while (rs.next())
			{
			values = getTableRow(new StringBuilder("Select ")
											 .append(fields).append(" FROM rights_profiles WHERE Profile = '")
											 .append(rs.getString("Profile")).append("'").toString(),
									  profilesFields.getSize());
			sqlSET = profilesFields.getFieldsForUpdate(values);
			sql.addBatch(stmt, new StringBuilder(" UPDATE door_rights SET ")
												 .append(sqlSET)
												 .append(" WHERE Rights =")
												 .append(rs.getString("profile")).toString()
			);
			}

		rs = sql.getResultSet(stmt,
											" SELECT Parameter.adresse, GK FROM Parameter "
											+ " left join ausweisdatei on ausweisdatei.Adresse = Parameter.adresse"
											+ " LEFT JOIN door_rights ON Parameter.adresse = door WHERE door IS NULL ORDER BY Adresse");
		while (rs.next())
			{
			v_addresses.add(rs.getString("adresse"));
			v_gk.add(rs.getInt("GK"));
			}

		rs = sql.getResultSet(stmt, " SELECT Name, Rechte FROM User ");
		while (rs.next())
			{
			v_user.add(rs.getString(1));
			v_profile.add(rs.getString(2));
			}

		sql.executeSQL(stmt);

		String replaceQuery = new StringBuilder(" REPLACE INTO door_rights (User,door,")
									 .append(fields).append(")")
									 .append(" SELECT 'default',0,")
									 .append(fields).append(" FROM rights_profiles ")
									 .append(" WHERE profile = ?")
									 .append(" AND Device = ?").toString();
		String updateQuery = " UPDATE door_rights SET "
			+ " Door = ?, "
			+ " User = ?, "
			+ " Rights = ?"
			+ " WHERE User = 'default' AND Door = 0 ";

		try (PreparedStatement replaceStmt = stmt.getConnection().prepareStatement(replaceQuery);
			 PreparedStatement updateStmt = stmt.getConnection().prepareStatement(updateQuery))
			{
			for (int j = 0; j < v_user.size(); j++)
				{
				String user = v_user.get(j);
				String profile = v_profile.get(j);

				for (int i = 0; i < v_addresses.size(); i++)
					{
					String address = v_addresses.get(i);
					int gk = v_gk.get(i);

					replaceStmt.setString(1, profile);
					replaceStmt.setString(2, Tools.getDeviceText(gk));
					replaceStmt.executeUpdate();

					updateStmt.setString(1, address);
					updateStmt.setString(2, user);
					updateStmt.setString(3, profile);
					updateStmt.executeUpdate();
					}
				}
			}
		return ret;
		}



	public static void insertIntoRights(Statement stmt, int address, int gk) throws SQLException
		{
		Vector<String> v_user = new Vector<>();
		Vector<String> v_profile = new Vector<>();
		ProfileFields profilesFields = new ProfileFields();
		String fields = profilesFields.getFieldsForInsert();

		// Eintrag in door_rights für die neue Tür anlegen
		ResultSet rs = sql.getResultSet(stmt, "SELECT Name, Rechte FROM User");
		while (rs.next())
			{
			v_user.add(rs.getString(1));
			v_profile.add(rs.getString(2));
			}

		String replaceQuery = new StringBuilder("REPLACE INTO door_rights (User,Door,")
									 .append(fields).append(")")
									 .append(" SELECT 'default',0,")
									 .append(fields).append(" FROM rights_profiles ")
									 .append(" WHERE profile = ?")
									 .append(" AND Device = ?").toString();
		String updateQuery = " UPDATE door_rights SET "
			+ " Door = ?, "
			+ " User = ?, "
			+ " Rights = ?"
			+ " WHERE User = 'default' AND Door = 0 ";

		try (PreparedStatement replaceStmt = stmt.getConnection().prepareStatement(replaceQuery);
			 PreparedStatement updateStmt = stmt.getConnection().prepareStatement(updateQuery))
			{
			for (int i = 0; i < v_user.size(); i++)
				{
				String userName = v_user.get(i);
				String profile = v_profile.get(i);

				replaceStmt.setString(1, profile);
				replaceStmt.setString(2, DeviceTools.getDeviceText(gk));
				replaceStmt.executeUpdate();

				updateStmt.setInt(1, address);
				updateStmt.setString(2, userName);
				updateStmt.setString(3, profile);
				updateStmt.executeUpdate();
				}
			}
		sql.executeSQL(stmt);
		}

	/**
	 * Met à jour la table "Ausweisdatei" en fonction du device reconnu
	 * @param p_door Porte à mettre à jour
	 * @return true si toutes les mises à jour ont réussi
	 */
	public static boolean updateDeviceChanged(DoorDeviceAddress p_door)

		{
		boolean ret = true;
		int address = p_door.getAddressInt();

		Statement stmt = FastSQL.getStatement();

		updateDoorPanelParam(stmt, p_door.getGK(), address);
		if (p_door.isTe60())
			{
			insertTe60(stmt, address);
			}
		else if (p_door.isScmc80())
			{
			insertScmc80(stmt, address);
			}
		ret &= sql.executeUpdate(stmt, new StringBuilder(" UPDATE Ausweisdatei SET GK ='")
												 .append(p_door.getGkStr())
												 .append("' WHERE Adresse = ").append(address).toString()) > 0;

		ret &= updateCCsoftTag(stmt, p_door);

		FastSQL.releaseStatement(stmt);
		return ret;
		}

	/**
	 * Met à jour le champ CCSoft dans la table Parameter en fonction de la version de la porte
	 *
	 * @param stmt Statement
	 * @param door Porte à mettre à jour
	 * @return false si la version de la porte est trop ancienne
	 */
	private static boolean updateCCsoftTag(Statement stmt, DoorDeviceAddress door)
		{
		boolean ret = true;
		int address = door.getAddressInt();
		double firmwareVersion = door.getFirmwareVersion();
		if (door.getZuko() & (firmwareVersion >= 3 | firmwareVersion == 0.0))
			{
			sql.addBatch(stmt, new StringBuilder(" UPDATE Parameter SET CCSoft ='T'")
												 .append(" WHERE Adresse = ").append(address).toString()
			);
			Tools.notifyChangeToCCSoft("InsertDoor=" + address);
			}
		else if (door.getZuko() & firmwareVersion < 3)
			{
			ErrorMessage error = new ErrorMessage();
			String message = ReadIni.getText(1503, new String[]
					{
					Double.toString(firmwareVersion)
			});
			error.setError(message, true);
			ret = false;
			}
		else
			{
			sql.addBatch(stmt, new StringBuilder(" UPDATE Parameter SET CCSoft ='F'")
												 .append(" WHERE Adresse = ").append(address).toString()
			);
			Tools.notifyChangeToCCSoft("DeleteDoor=" + address);
			}
		sql.executeSQL(stmt);
		return ret;
		}

	/**
	 * Update Notify de la tabelle Visual
	 *
	 * @param p_Notify Valeur de Notify
	 * @throws SQLException
	 */
	public static void updateVisualNotify(int p_Notify, int p_Address, Statement p_stmt) throws SQLException
		{
		String query;

		query = " UPDATE Visual SET Notify = "
			+ Integer.toString(p_Notify)
			+ " WHERE Adresse = "
			+ Integer.toString(p_Address)
			+ " AND (User = '" + ReadIni.getUser() + "'"
			+ " OR User = 'AllUser')";
		FastSQL.executeUpdate(query);
		}

	public static void updateIoDcw(boolean value, int[] p_Addresses)
		{
		String query;

		Statement stmt = FastSQL.getStatement();
		for (int j = 0; j < p_Addresses.length; j++)
			{
			query = " UPDATE Ausweisdatei SET "
				+ "ioDcw = "
				+ (value ? 1 : 0)
				+ " WHERE Adresse = "
				+ p_Addresses[j];

			sql.addBatch(stmt, query);
			}

		sql.executeSQL(stmt);
		FastSQL.releaseStatement(stmt);
		}

	public static void updateFstParam(DoorLeaf doorLeaf, Boolean fstActiv)
		{
		int n100Value = 0;
		int n51Value = 10;
		String query;

		if (fstActiv)
			{
			n51Value = 55;
			n100Value = 1;
			}

		query = " UPDATE Parameter SET n100 = "
			+ n100Value
			+ " WHERE Adresse = "
			+ doorLeaf.getAddress();
		FastSQL.executeUpdate(query);

		query = " UPDATE minparameter SET n51 ="
			+ n51Value
			+ " WHERE Adresse = "
			+ doorLeaf.getAddress();
		FastSQL.executeUpdate(query);
		}

	public static void updateES2020MinMaxParam(int address)
		{
		String query;

		query = " UPDATE minparameter SET "
			+ "N1 = 0,"
			+ "N2 = 0,"
			+ "N3 = 1,"
			+ "N5 = 0,"
			+ "N7 = 0,"
			+ "N9 = 1,"
			+ "N11 = 1,"
			+ "N50 = 0, "
			+ "N51 = 0, "
			+ "N52 = 0, "
			+ "N53 = 0, "
			+ "N54 = 0, "
			+ "N55 = 5, "
			+ "N71 = 0, "
			+ "N72 = 0, "
			+ "N108 = 0, "
			+ "N57 = 0, "
			+ "N64 = 0, "
			+ "N79 = 0, "
			+ "N66 = 0, "
			+ "N67 = 0, "
			+ "N58 = 0, "
			+ "N59 = 10, "
			+ "N60 = 0, "
			+ "N61 = 0, "
			+ "N62 = 3, "
			+ "N63 = 5, "
			+ "N75 = 0, "
			+ "N76 = 0, "
			+ "N77 = 20, "
			+ "N56 = 700, "
			+ "N78 = 250, "
			+ "N120 = 0, "
			+ "N117 = 0, "
			+ "N105 = 0, "
			+ "N106 = 0, "
			+ "N112 = 0, "
			+ "N115 = 0, "
			+ "N81 = 0, "
			+ "N122 = 0, "
			+ "N80 = 0, "
			+ "N128 = 0, "
			+ "N125 = 0, "
			+ "N114 = 0, "
			+ "N129 = 0, "
			+ "N68 = 0, "
			+ "N40 = 0, "
			+ "N70 = 0, "
			+ "N41 = 0, "
			+ "T221 = '', "
			+ "N135 = 0, "
			+ "N136 = 0, "
			+ "N142 = 0, "
			+ "N246 = 0, "
			+ "N247 = 0, "
			+ "N248 = 0, "
			+ "N249 = 0, "
			+ "N250 = 0, "
			+ "N251 = 0, "
			+ "N252 = 0, "
			+ "N253 = 0, "
			+ "N254 = 0, "
			+ "N256 = 0, "
			+ "N140 = 0, "
			+ "N141 = 0, "
			+ "N102 = 0, "
			+ "N103 = 0, "
			+ "N104 = 0, "
			+ "N145 = 0, "
			+ "N146 = 0, "
			+ "N147 = 0, "
			+ "N172 = 0, "
			+ "N173 = 0, "
			+ "N174 = 0, "
			+ "N175 = 0, "
			+ "N213 = 0, "
			+ "N207 = 0, "
			+ "N208 = 0, "
			+ "N205 = 0, "
			+ "N206 = 0, "

			+ "N240 = '',"
			+ "N241 = '',"
			+ "N192 = '', "
			+ "N242 = '',"
			+ "N195 = '', "
			+ "N47 = '', "
			+ "N48 = '', "
			+ "N193 = '', "
			+ "N194 = 0, "
			+ "N196 = 0, "
			+ "N133 = 0, "
			+ "N134 = 0, "
			+ "N189 ='', "
			+ "N190 ='', "
			+ "N191 = 0, "
			+ "N198 = 9, "
			+ "N197 = 9, "

			+ "N401 = 0, "
			+ "N402 = 1, "
			+ "N403 = 0, "
			+ "N404 = 0, "
			+ "N405 = 1, "
			+ "N406 = 0, "
			+ "N407 = 0, "
			+ "N408 = 0, "
			+ "N409 = 0, "
			+ "N410 = 0, "
			+ "N411 = 0, "
			+ "N255 = 0, "
			+ "N413 = 1, "
			+ "N414 = 0, "
			+ "N771 = 0, "
			+ "N420 = 0, "
			+ "N421 = 1, "
			+ "N422 = 0, "
			+ "N423 = 0, "
			+ "N424 = 1, "

			+ "N430 = 0, "
			+ "N431 = 0, "
			+ "N432 = 0, "
			+ "N433 = 0, "
			+ "N434 = 0, "
			+ "N440 = 0, "
			+ "N441 = 0, "
			+ "N442 = 1, "
			+ "N443 = 0, "
			+ "N772 = 0, "
			+ "N444 = 0, "
			+ "N450 = 1, "
			+ "N451 = 0, "
			+ "N452 = 0, "
			+ "N453 = 1, "
			+ "N454 = 0, "
			+ "N455 = 0, "
			+ "N456 = 0, "
			+ "N457 = 0, "
			+ "N458 = 0, "
			+ "N459 = 0, "
			+ "N460 = 0, "
			+ "N461 = 1, "
			+ "N462 = 0, "
			+ "N773 = 0, "
			+ "N463 = 0, "
			+ "N464 = 1, "
			+ "N465 = 0, "
			+ "N466 = 0, "
			+ "N467 = 1, "
			+ "N468 = 0, "
			+ "N469 = 0, "
			+ "N470 = 0, "
			+ "N471 = 0, "
			+ "N472 = 0, "
			+ "N473 = 0, "
			+ "N474 = 0, "
			+ "N480 = 1, "
			+ "N481 = 0, "
			+ "N774 = 0, "
			+ "N482 = 0, "
			+ "N483 = 1, "
			+ "N484 = 0, "

			+ "N500 = 0, "
			+ "N501 = 1, "
			+ "N502 = 0, "
			+ "N503 = 0, "
			+ "N504 = 0, "
			+ "N505 = 0, "
			+ "N506 = 0, "
			+ "N507 = 0, "
			+ "N508 = 0, "
			+ "N509 = 1, "
			+ "N510 = 0, "
			+ "N780 = 0, "
			+ "N511 = 0, "
			+ "N512 = 1, "
			+ "N513 = 0, "
			+ "N514 = 0, "

			+ "N520 = 1, "
			+ "N521 = 0, "
			+ "N522 = 0, "
			+ "N523 = 0, "
			+ "N524 = 0, "
			+ "N530 = 0, "
			+ "N531 = 0, "
			+ "N532 = 0, "
			+ "N533 = 1, "
			+ "N534 = 0, "
			+ "N781 = 0, "
			+ "N540 = 0, "
			+ "N541 = 1, "
			+ "N542 = 0, "
			+ "N543 = 0, "
			+ "N544 = 1, "

			+ "N550 = 0, "
			+ "N551 = 0, "
			+ "N552 = 0, "
			+ "N553 = 0, "
			+ "N554 = 0, "
			+ "N560 = 0, "
			+ "N561 = 0, "
			+ "N562 = 1, "
			+ "N563 = 0, "
			+ "N782 = 0, "
			+ "N564 = 0, "
			+ "N570 = 1, "
			+ "N571 = 0, "
			+ "N572 = 0, "
			+ "N573 = 1, "
			+ "N574 = 0, "

			+ "N580 = 0, "
			+ "N581 = 0, "
			+ "N582 = 0, "
			+ "N583 = 0, "
			+ "N584 = 0, "
			+ "N600 = 0, "
			+ "N601 = 1, "
			+ "N602 = 0, "
			+ "N783 = 0"
			+ " WHERE Adresse = " + address;
		FastSQL.executeUpdate(query);

		query = " UPDATE maxparameter SET "
			+ "N1 = 2,"
			+ "N2 = 2,"
			+ "N3 = 2,"
			+ "N5 = 1,"
			+ "N7 = 4,"
			+ "N9 = 2,"
			+ "N11 = 3,"
			+ "N50 = 9, "
			+ "N51 = 90, "
			+ "N52 = 9, "
			+ "N53 = 30, "
			+ "N54 = 9, "
			+ "N55 = 30, "
			+ "N71 = 9, "
			+ "N72 = 6, "
			+ "N108 = 10, "
			+ "N57 = 180, "
			+ "N64 = 180, "
			+ "N79 = 60, "
			+ "N66 = 3, "
			+ "N67 = 3, "
			+ "N58 = 9, "
			+ "N59 = 90, "
			+ "N60 = 9, "
			+ "N61 = 30, "
			+ "N62 = 9, "
			+ "N63 = 31, "
			+ "N75 = 9, "
			+ "N76 = 9, "
			+ "N77 = 800, "
			+ "N56 = 8000, "
			+ "N78 = 8000, "
			+ "N120 = 1, "
			+ "N117 = 8, "
			+ "N105 = 2, "
			+ "N106 = 2, "
			+ "N112 = 1, "
			+ "N115 = 1, "
			+ "N81 = 3, "
			+ "N122 = 2, "
			+ "N80 = 800, "
			+ "N128 = 1, "
			+ "N125 = 60, "
			+ "N114 = 1, "
			+ "N129 = 1, "
			+ "N68 = 1, "
			+ "N40 = 1, "
			+ "N70 = 3, "
			+ "N41 = 1, "
			+ "T221 = '', "
			+ "N135 = 24, "
			+ "N136 = 24, "
			+ "N142 = 4294967295, "
			+ "N246 = 3, "
			+ "N247 = 99, "
			+ "N248 = 99, "
			+ "N249 = 99, "
			+ "N250 = 99, "
			+ "N251 = 3, "
			+ "N252 = 3, "
			+ "N253 = 3, "
			+ "N254 = 3, "
			+ "N256 = 3, "
			+ "N140 = 99, "
			+ "N141 = 99, "
			+ "N102 = 99, "
			+ "N103 = 99, "
			+ "N104 = 11, "
			+ "N145 = 11, "
			+ "N146 = 11, "
			+ "N147 = 11, "
			+ "N172 = 1, "
			+ "N173 = 1, "
			+ "N174 = 1, "
			+ "N175 = 1, "
			+ "N213 = 4, "
			+ "N207 = 16, "
			+ "N208 = 16, "
			+ "N205 = 16, "
			+ "N206 = 16, "

			+ "N240 = '',"
			+ "N241 = '',"
			+ "N192 = '', "
			+ "N242 = '',"
			+ "N195 = '', "
			+ "N47 = '', "
			+ "N48 = '', "
			+ "N193 = '', "
			+ "N194 = 5, "
			+ "N196 = 5, "
			+ "N133 = 255, "
			+ "N134 = 255, "
			+ "N189 ='', "
			+ "N190 ='', "
			+ "N191 = 60, "
			+ "N198 = 1000, "
			+ "N197 = 1, "

			+ "N401 = 9, "
			+ "N402 = 7, "
			+ "N403 = 2, "
			+ "N404 = 2, "
			+ "N405 = 2, "
			+ "N406 = 9, "
			+ "N407 = 1, "
			+ "N408 = 9, "
			+ "N409 = 2, "
			+ "N410 = 1, "
			+ "N411 = 9, "
			+ "N255 = 7, "
			+ "N413 = 9, "
			+ "N414 = 3, "
			+ "N771 = 3, "
			+ "N420 = 9, "
			+ "N421 = 7, "
			+ "N422 = 2, "
			+ "N423 = 2, "
			+ "N424 = 2, "

			+ "N430 = 9, "
			+ "N431 = 1, "
			+ "N432 = 9, "
			+ "N433 = 2, "
			+ "N434 = 1, "
			+ "N440 = 9, "
			+ "N441 = 7, "
			+ "N442 = 9, "
			+ "N443 = 3, "
			+ "N772 = 3, "
			+ "N444 = 9, "
			+ "N450 = 7, "
			+ "N451 = 2, "
			+ "N452 = 2, "
			+ "N453 = 2, "
			+ "N454 = 9, "
			+ "N455 = 1, "
			+ "N456 = 9, "
			+ "N457 = 2, "
			+ "N458 = 1, "
			+ "N459 = 9, "
			+ "N460 = 7, "
			+ "N461 = 9, "
			+ "N462 = 3, "
			+ "N773 = 3, "
			+ "N463 = 9, "
			+ "N464 = 7, "
			+ "N465 = 2, "
			+ "N466 = 2, "
			+ "N467 = 2, "
			+ "N468 = 9, "
			+ "N469 = 1, "
			+ "N470 = 9, "
			+ "N471 = 2, "
			+ "N472 = 1, "
			+ "N473 = 9, "
			+ "N474 = 7, "
			+ "N480 = 9, "
			+ "N481 = 3, "
			+ "N774 = 3, "
			+ "N482 = 9, "
			+ "N483 = 7, "
			+ "N484 = 2, "

			+ "N500 = 2, "
			+ "N501 = 2, "
			+ "N502 = 9, "
			+ "N503 = 1, "
			+ "N504 = 9, "
			+ "N505 = 2, "
			+ "N506 = 1, "
			+ "N507 = 9, "
			+ "N508 = 7, "
			+ "N509 = 9, "
			+ "N510 = 3, "
			+ "N780 = 3, "
			+ "N511 = 9, "
			+ "N512 = 7, "
			+ "N513 = 2, "
			+ "N514 = 2, "
			+ "N520 = 2, "
			+ "N521 = 9, "
			+ "N522 = 1, "
			+ "N523 = 9, "
			+ "N524 = 2, "
			+ "N530 = 1, "
			+ "N531 = 9, "
			+ "N532 = 7, "
			+ "N533 = 9, "
			+ "N534 = 3, "
			+ "N781 = 3, "
			+ "N540 = 9, "
			+ "N541 = 7, "
			+ "N542 = 2, "
			+ "N543 = 2, "
			+ "N544 = 2, "
			+ "N550 = 9, "
			+ "N551 = 1, "
			+ "N552 = 9, "
			+ "N553 = 2, "
			+ "N554 = 1, "
			+ "N560 = 9, "
			+ "N561 = 7, "
			+ "N562 = 9, "
			+ "N563 = 3, "
			+ "N782 = 3, "
			+ "N564 = 9, "
			+ "N570 = 7, "
			+ "N571 = 2, "
			+ "N572 = 2, "
			+ "N573 = 2, "
			+ "N574 = 9, "
			+ "N580 = 1, "
			+ "N581 = 9, "
			+ "N582 = 2, "
			+ "N583 = 1, "
			+ "N584 = 9, "
			+ "N600 = 7, "
			+ "N601 = 9, "
			+ "N602 = 3, "
			+ "N783 = 3"
			+ " WHERE Adresse = " + address;
		FastSQL.executeUpdate(query);
		}

	public static void updateVisualStatusNotify(int p_Notify, int p_Address)
		{
		String query;
		Statement stmt = FastSQL.getStatement();

		query = " UPDATE Visual SET "
			+ "StatusNotify = "
			+ Integer.toString(p_Notify)
			+ " WHERE Adresse = "
			+ Integer.toString(p_Address)
			+ " AND (User = '" + ReadIni.getUser() + "'"
			+ " OR User = 'AllUser')";

		sql.addBatch(stmt, query);
		sql.executeSQL(stmt);
		FastSQL.releaseStatement(stmt);
		}

	/**
	 * Liste des bases de données du serveur ayant une version valide
	 *
	 * @return database names in the server
	 */
	public static Object[] getDatabases()
		{
		Vector databases = new Vector();
		Statement stmt;
		ResultSet rs;
		ErrorMessage error;
		stmt = FastSQL.getStatement();
		try
			{
			rs = sql.getResultSet(stmt, "SHOW DATABASES");
			while (rs.next())
				{
				String s = rs.getString(1);
				if (is2Ignore(s) == false && testDbVersion(s))
					{
					databases.add(s);
					}
				}
			}
		catch (Exception e)
			{
			error = new ErrorMessage();
			error.setError(e, false);
			}
		FastSQL.releaseStatement(stmt);
		return databases.toArray();
		}

	public static Object[] getDatabasesForDelete()
		{
		Vector databases = new Vector();
		Statement stmt;
		ResultSet rs;
		ErrorMessage error;
		stmt = FastSQL.getStatement();
		try
			{
			rs = sql.getResultSet(stmt, "SHOW DATABASES");
			while (rs.next())
				{
				String s = rs.getString(1);
				if (is2Ignore(s) == false)
					{
					databases.add(s);
					}
				}
			}
		catch (Exception e)
			{
			error = new ErrorMessage();
			error.setError(e, false);
			}
		FastSQL.releaseStatement(stmt);
		return databases.toArray();
		}

	/**
	 * Return true if a name is in an array
	 *
	 * @param value value to test
	 * @return true if item is in the array
	 */
	private static boolean is2Ignore(String value)
		{
		String toIgnore[] =
			{"mysql", "test", "INFORMATION_SCHEMA", "PUBLIC", "PG_CATALOG", "performance_schema"
		};
		boolean ret = false;
		for (int i = 0; i < toIgnore.length; i++)
			{
			if (toIgnore[i].equalsIgnoreCase(value) == true)
				{
				ret = true;
				break;
				}
			}
		return ret;
		}

	/**
	 * Test if a database has the correct version
	 *
	 * @param dbName name of the database
	 * @return true if it is a good database version
	 */
	private static boolean testDbVersion(String dbName)
		{
		boolean ret = true;
		ResultSet rs;
		Statement stmt = null;
		double dbVersion = 0;
		try
			{
			stmt = FastSQL.getStatement();
			rs = stmt.executeQuery(new StringBuilder(" SELECT version FROM ")
														.append(dbName).append(".dbversion").toString()
			);
			if (rs.next())
				dbVersion = rs.getDouble("version");
			if (dbVersion < 5.047003)
				ret = false;
			}
		catch (SQLException e)
			{
			ret = false;
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			}
		FastSQL.releaseStatement(stmt);
		return ret;
		}

	/**
	 * Create a firmware String Version format X.xx
	 *
	 * @param firmwareText hexadecimal parts of the version before and after the point
	 * @return the decimal version text
	 */
	private String formatFirmwareDecimal(String firmwareText)
		{
		String decimalText = "00";
		int integerValue = 0;
		String integerText;
		int decimalValue = 0;

		String firmware;
		if (firmwareText == null)
			{
			firmware = "0.00";
			}
		else
			{
			integerText = firmwareText.substring(0, firmwareText.indexOf("."));
			decimalText = firmwareText.substring(firmwareText.indexOf(".") + 1, firmwareText.length());
			integerValue = Integer.parseInt(integerText, 16);
			decimalValue = Integer.parseInt(decimalText, 16);
			decimalText = Integer.toString(decimalValue);

			if (decimalText.length() == 1)
				{
				decimalText = "0" + decimalText;
				}
			}
		firmware = Integer.toString(integerValue) + "." + decimalText;
		return firmware;
		}

	/**
	 * Return if a CSV file is already in a directory
	 *
	 * @param backupOrdner Directory in which the search is done
	 * @param fileName comparision String
	 * @return true if fileName exist.
	 */
	private boolean isAvailable(File backupOrdner, String fileName)
		{
		String[] csvList;
		CsvFilenameFilter filter = new CsvFilenameFilter();
		filter.setBackupOrdner(backupOrdner);

		csvList = backupOrdner.list(filter);


		if (csvList != null)

			{
			for (int i = 0; i < csvList.length; i++)
				{
				if (csvList[i].equalsIgnoreCase(fileName))
					{
					return true;
					}
				}

			}
		return false;
		}

	/**
	 * Asking, if an existing file is to be replaced.
	 *
	 * @param backupOrdner Directory, where the file is located
	 * @param fileName File to test.
	 * @return the index of the selected option, 1 if the file does not exist
	 */
	private int isToUpdate(File backupOrdner, String fileName)
		{
		int i = 1;
		String wo = backupOrdner.getPath();
		String frage = ReadIni.getText(1032, new String[]
				{
				wo + "\\" + fileName
		});

		Object[] options =
			{ReadIni.getText(1014), ReadIni.getText(1017), ReadIni.getText(8), ReadIni.getText(1016)};

		if (isAvailable(backupOrdner, fileName))
			i = JOptionPane.showOptionDialog(
					JOptionPane.getRootFrame(), frage,
					ReadIni.getText(901), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, options, options[3]);

		return i;
		}

	public void exportAllTables(String backupPath, int exportArt, int showingMessage, boolean OnlyUser)
		{
		DbExportThread dbExportThread = new DbExportThread(backupPath, exportArt, showingMessage, OnlyUser);
		dbExportThread.start();
		dbExportThread = null;
		}

	}
