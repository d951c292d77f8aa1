/*
 * Asks for a database name and creates the database through DbTool. One button only creates it;
 * the other also makes it the configured database and restarts the application. Door status
 * polling is paused around each creation. The dialog uses absolute positioning, so each component
 * gets an explicit location and size.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class NewDatabaseDialog extends JDialog
{
	private Dimension maxSize 	= new Dimension(500, 130);

	public NewDatabaseDialog( DbTool dbTool)
	{
		try
		{
			this.setSize(this.maxSize);
			this.setResizable(false);
			this.setModal(true);
			this.setTitle(ReadIni.getText(9359));
			this.setLayout(null);
			// Pre-filled with the prefix TMS_DB_; whatever text the field holds is passed to
			// createDatabase unchanged.
			final JTextField jTextField_DbName = new JTextField("TMS_DB_", 16);
			jTextField_DbName.setToolTipText(ReadIni.getText(1047));
			jTextField_DbName.setName("textFeld");
			jTextField_DbName.setLocation(25, 20);
			jTextField_DbName.setSize(445, 20);
		
			JButton btnRun = new JButton(ReadIni.getText(9357));
			btnRun.setLocation(25, 50);
			btnRun.setSize(180, 30);
			btnRun.addActionListener(event -> 
			{
				String dbName = jTextField_DbName.getText();
				// Status polling is stopped for the creation and restarted afterwards whether it
				// succeeded or not; on failure the dialog stays open for another attempt.
				ViewDoorStatus.stopUpdateStatus();
				dbTool.createDatabase( dbName );
				boolean r = Arrays.asList( DbTool.getDatabases() ).contains( dbName );
				ViewDoorStatus.startUpdateStatus();
				if( r )
				{
					setVisible( false );
					dispose();
				}
			});

			JButton btnRunAnsStartNew = new JButton(ReadIni.getText(9358));
			btnRunAnsStartNew.setLocation(220, 50);
			btnRunAnsStartNew.setSize(250, 30);
			btnRunAnsStartNew.addActionListener(event -> 
			{
				String dbName = jTextField_DbName.getText();
				ViewDoorStatus.stopUpdateStatus();
				dbTool.createDatabase( dbName );
				boolean r = Arrays.asList( DbTool.getDatabases() ).contains( dbName );
				ViewDoorStatus.startUpdateStatus();
				if( r )
				{
					// The new name is stored and written to the ini before the restart, so the
					// relaunched program opens this database.
					ReadIni.setDb(dbName);
					ReadIni.writeIni();
					setVisible( false );	
					dispose();
					reload();
				}
			});

			this.add(btnRun);
			this.add(btnRunAnsStartNew);
			this.add(jTextField_DbName);
			this.setLocationRelativeTo(Defines.tmsFrame);
			// Closing the window through its frame control disposes only this dialog.
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		}
		catch (Exception e) 
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e.getMessage().toString(), false);
		}
	}
	
	public void reload()
	{
		setVisible( false );	
		try 
		{
			String 	executionPath = System.getProperty("user.dir");
			// The restart needs tms.bat in the working directory, joined with a Windows backslash.
			// If it exists it is launched there and the JVM exits; otherwise an error message is
			// shown and the program keeps running.
			File 	batFile = new File( executionPath + "\\tms.bat" );
			if( batFile.exists() )
 			{
 				Runtime.getRuntime().exec(batFile.getAbsolutePath(), null, new File(executionPath));
	     		System.exit( 0 );
	     		return;
			} 
			
			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
					ReadIni.getText(9362),
					ReadIni.getText(8753),
					JOptionPane.ERROR_MESSAGE);
		} 
		catch (IOException ex) 
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(ex.getMessage().toString(), false);
		}
	}
}
