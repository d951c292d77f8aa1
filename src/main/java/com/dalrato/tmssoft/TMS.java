package com.dalrato.tmssoft;

import java.io.File;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

/**
 * Start of the program: reads the INI, loads the debug and Codic switches, creates the main
 * window and runs its thread (login, menus, tabs).
 * The INI "tms.ini" is looked up in the folder given by -DmyDir, else in the working folder.
 */
public class TMS {

	public static void main(String[] args) {
		if (System.getProperty("myDir") == null) {
			System.setProperty("myDir", System.getProperty("user.dir") + File.separator);
		}
		ReadIni.getNewIni(args.length > 0 ? args[0] : "tms.ini");
		Defines.loadDebug();
		Defines.loadCodic();
		TMSFrame frame = new TMSFrame();
		Defines.tmsFrame = frame;
		frame.initializeLookAndFeel();
		frame.t = new Thread(frame);
		frame.t.start();
	}
}
