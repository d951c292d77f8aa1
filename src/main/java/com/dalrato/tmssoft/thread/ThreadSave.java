/*
 * Writes a list of "column = value" assignments to a device's row in the Parameter table. run
 * checks the table for the address and for the name. When neither is found it first inserts a row
 * for the address. When only the name is found it reads that row's stored address into oldAdr, so
 * the updates hit the existing row. Every assignment becomes an UPDATE filtered by oldAdr, batched
 * with any insert and executed once.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.ResultSet;
import java.sql.Statement;

public class ThreadSave extends ThreadEmpty {
	private String[] query;
	private String name;
	private int adr;
	private int oldAdr;
	private boolean singleEvent;

	/**
	 * Returns the enableButtonsWhenFinished flag given to the constructor.
	 */
	public  boolean getEnableButtons() {
			return singleEvent;
	}

	public void run() {

		boolean newAdr = false;
		boolean changedAdr = false;
		Statement stmt = FastSQL.getStatement();
		

		try {
			newAdr = (!sql.isEntry(stmt, "Adresse", "Parameter", Integer
					.toString(adr), true) & !sql.isEntry(stmt, "Name",
					"Parameter", name, false));

			// changedAdr is only evaluated when no new row is needed.
			if (!newAdr) {
				changedAdr = (!sql.isEntry(stmt, "Adresse", "Parameter", Integer
						.toString(adr), true)  & sql.isEntry(stmt, "Name",
						"Parameter", name, false));
			}

			if (newAdr) {
				sql.addBatch(stmt, "INSERT INTO Parameter (Adresse) VALUES ("
						+ adr + ");");
			} else if (changedAdr) {
				// Adresse änderung vorbereiten
				// single quotes in the name are doubled for the SQL literal
				ResultSet rs = sql.getResultSet(stmt,
						"SELECT Adresse FROM Parameter WHERE Name = '"
								+ (name == null ? null : name.replace("'", "''"))
								+ "'");
				// If no row matches the name, reading it fails; the error is reported without
				// ending the run and oldAdr keeps adr.
				try {
					rs.next();
					oldAdr = rs.getInt(1);
				} catch (Exception e) {
					error.setError(e, false);
				}
			}

			// Query an Dateanbank übergeben
			for (int i = 0; i < query.length; i++) {
				// Each entry is inserted as raw SQL text, so callers must pass complete SET
				// clauses.
				sql.addBatch(stmt, "UPDATE Parameter SET " + query[i]
						+ " WHERE Adresse=" + oldAdr);
			}
			sql.executeSQL(stmt);

		} catch (Exception e) {
			error.setError(e, true);
		}
		FastSQL.releaseStatement(stmt);
			stopCounter();
		setRunning(false);
	}

	public ThreadSave(int lAdr, String lName, String[] lQuery, boolean enableButtonsWhenFinished) {
		// A 1000 progress counter is created only when buttons are to be enabled afterwards.
		super((enableButtonsWhenFinished?1000:0), Thread.NORM_PRIORITY);
		adr = lAdr;
		oldAdr = adr;
		name = lName;
		query = new String[lQuery.length];
		query = lQuery;
		singleEvent=enableButtonsWhenFinished;
	}
}
