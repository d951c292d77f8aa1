/*
 * Holds the program's INI settings and localized texts as static state shared by the whole
 * program. getNewIni must run first: it builds the INI file's location from the myDir and myFolder
 * system properties, loads it into settings[0], derives the install path and icon, and picks the
 * "texte/resource" bundle for the configured language. The getters then read settings or the
 * bundle, and the setters change only the in-memory Properties. writeIni later copies the current
 * values back into the file's existing lines. Every synchronized method locks the class, so calls
 * from different threads run one at a time.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.error.ErrorMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Entries in TMS.INI are edited by this class
 */
public class ReadIni {

   private static String password;
   /**
    * Has a single slot, so settings[0] is the only Properties ever loaded; it stays null until
    * getNewIni runs, and any getter or setter that touches it before then throws.
    */
   private static Properties[] settings = new Properties[1];
   /**
    * Empty until a load or write fails; after that it keeps the last failure text, and nothing
    * here resets it.
    */
   private static String fileAccessError = "";
   /**
    * Install directory taken from the INI file's canonical path, ending in a separator; used for
    * help and icon paths.
    */
   private static String path;
   /**
    * getNewIni sets slots 0 and 1, but the load loop only reads the slots that settings has.
    */
   private static String[] targetFile = new String[3];
   private static ImageIcon icon;
   /**
    * Bundle for all "text<n>" lookups; while it is null, getEntry returns null and getDcwName
    * returns "".
    */
   private static ResourceBundle curentResource;
   private static String user;
   private static String computer;
   /**
    * File name given to getNewIni; writeIni reuses it, so it has to be set before any write.
    */
   private static String iniFile;

   /**
    * Writes changed settings in ini-File
    */
   public static synchronized void writeIni() {
      BufferedReader in = null;
      PrintWriter out = null;
      try {
         // Rebuilds the same directory that getNewIni used, so reading and writing refer to the
         // same file.
         String myDir = getMyDir()+File.separator+getTmsDir();
         in = new BufferedReader(
               new FileReader(new File(myDir+iniFile)));

         Vector newDatei = new Vector(20);
         String s = null;
         String sub = null;
         int index = -1;
         // Keeps the file's own line order, comments and blank lines, and swaps in only the values
         // of existing keys.
         while ((s = in.readLine()) != null) {
            index = s.indexOf("=");
            // The index check comes first, so substring(0, 1) only runs on lines with an '=',
            // which can never be empty.
            if ((index >= 0) && (!s.substring(0, 1).equals("#"))) {
               sub = s.substring(0, index);
               getEntryIni(sub);
               // The key is everything before the first '=', and the value comes from settings;
               // for example "url=a:1" with url set to "b:2" in memory is written as "url=b:2". A
               // key missing from settings is written with the value "XXXX", and keys that exist
               // only in memory are never added.
               String value = settings[0].getProperty(sub);
               newDatei.add(sub + "=" + ("".equals(value) ? value : getEntryIni(sub)));
            } else {
               newDatei.add(s);
            }
         }

         // The whole file is read into memory before it is opened for writing, because opening the
         // FileWriter empties the file.
         out = new PrintWriter(new FileWriter(myDir+iniFile));
         for (int i = 0; i < newDatei.size(); i++)
            out.println((String) newDatei.get(i));

         in.close();
         out.close();
      } catch (FileNotFoundException e) {
         fileAccessError = "TMS.INI - File Not Found ";
         JOptionPane.showMessageDialog(new JFrame(), e, "File System Error", JOptionPane.ERROR_MESSAGE);
      } catch (IOException e) {
         fileAccessError = "TMS.INI - IO Error";
         JOptionPane.showMessageDialog(new JFrame(), e, "IO Error", JOptionPane.ERROR_MESSAGE);
      } catch (Exception e) {
         fileAccessError = "TMS.INI - Unknown Error";
         JOptionPane.showMessageDialog(new JFrame(), e, "Error", JOptionPane.ERROR_MESSAGE);
      } finally {
         try {
            if (in != null) in.close();
         } catch (IOException e) {
            // do nothing
         }
         if (out != null) out.close();
      }
   }

   /**
    * Get an entry depending of kind wanted
    * @param s key to found
    * @param i selector: 0:ini, 1:resource, 2:resource (visualizer)
    * @return requested entry
    */
   private static synchronized String getEntry(String s, int i) {
      String p = null;
      String file;
      // A selector of 0 reads the INI settings, and any other value reads curentResource; 1 and 2
      // both read the same bundle.
      if (i != 0) {
         file = "resource.*";
         try {
            // Without a loaded bundle this reports the problem and returns null, not "XXXX", so
            // text callers can get null.
            if(curentResource == null) {
               ErrorMessage error = new ErrorMessage();
               error.setError("curentResource is null", false);
               return null;
            }
            p = curentResource.getString(s);

         }
         catch (Exception exp)
         {
            // A missing resource key, or any other bundle failure, is logged and turned into
            // "XXXX".
            String c = "Entry not found in " + file + ": " + s;
            System.out.println(c);
            return "XXXX";
         }
      } else {
         // This throws if getNewIni has not run, because settings[0] is still null.
         p = (String) settings[0].getProperty((String) s);
         file = iniFile;
      }
      // For INI keys, a missing entry also becomes "XXXX", so callers test for that marker rather
      // than for null.
      if (p == null) {
         String c = "Entry not found in " + file + ": " + s;
         System.out.println(c);
         return "XXXX";
      }
      // An empty value is treated like a missing one, for example "db=" gives "XXXX".
      if (p.length() == 0) {
         p = "XXXX";
      }
      return p;
   }

   /**
    * Get the resource text for the given number,
    * empty if unused ("frei") or not found
    * @param i
    * @return
    */
   public static synchronized String getDcwName(int i) {
      // Number 0 means no text.
      if (i == 0) {
         return "";
      }
      String file = "resource.*";
      String s;
      try {
         // This reads the bundle directly, not through getEntry, so a missing key or a missing
         // bundle gives "" and not "XXXX".
         s = curentResource.getString("text" + i);
      } catch (Exception exp) {
         s = "";
      }
      if (s.equalsIgnoreCase("frei") || s.equalsIgnoreCase("XXXX")) {
         return "";
      }
      return s;
   }

   /**
    * Gets an entry from tms.ini
    * @param s
    * @return
    */
   public static synchronized String getEntryIni(String s) {
      return getEntry(s, 0);
   }

   /**
    * Returns "driver" from tms.ini
    * @return driver
    */
   public static synchronized String getDriver() {
      return getEntryIni("driver");
   }

   /**
    * Returns true unless "test" is "0" in ini-file
    * @return
    */
   public static synchronized boolean getTest() {
      // A missing key gives "XXXX", which is not "0", so a missing "test" entry counts as true.
      String str = getEntryIni("test");
      if (str != null && !str.equals("0")) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Sets the Java driver on which the program runs
    * @param s driver
    */
   public static synchronized void setDriver(final String s) {
      settings[0].setProperty("driver", s);
   }

   /**
    * Sets an entry
    * @param name
    * @param value
    */
   public static synchronized void setProperty(final String name, final String value) {
      settings[0].setProperty(name, value);
   }

   /**
    * Gets and entry
    * @param name
    * @return
    */
   public static synchronized String getProperty(String name) {
      return getEntryIni(name);
   }

   /**
    * Gets the part of the URL located in tms.ini
    * behind the last ':'
    * @return
    */
   public static synchronized String getURL() {
      String s = getEntryIni("url");
      s = s.substring(s.lastIndexOf(':') + 1);
      return s;
   }

   /**
    * Get the part of the URL located in tms.ini
    * up to and including the last ':'
    * @return
    */
   public static synchronized String getURLPreface() {
      String s = getEntryIni("url");
      s = s.substring(0, s.lastIndexOf(':') + 1);
      return s;
   }

   /**
    * Sets the URL to tms.ini
    * @param s URL
    */
   public static synchronized void setURL(String s) {
      settings[0].setProperty("url", s);
   }

   /**
    * Sets the key "db" to tms.ini
    * @param s value
    */
   public static synchronized void setDb(final String s) {
      settings[0].setProperty("db", s);
   }

   /**
    * Returns the contents of key "db" in tms.ini
    * @return db
    */
   public static synchronized String getDb() {
      // Reads with get, so a missing "db" gives null and not "XXXX", unlike the getEntryIni-based
      // getters.
      return (String) settings[0].get("db");
   }

   /**
    * Sets an entry to tms.ini
    * @param s
    */
   public static synchronized void setEntryIni(String s, String s1) {
      // Both branches store the same mapping; the value only reaches the file through writeIni,
      // and only if the key is already one of its lines.
      if (settings[0].get(s) == null) {
         settings[0].put(s, s1);
      } else {
         settings[0].setProperty(s, s1);
      }
   }

   /**
    * Returns the last user of the DB
    * @return last user
    */
   public static synchronized String getLastUser() {
      return getEntryIni("lastuser");
   }

   /**
    * Returns last DB Server in ini
    * @return last DB
    */
   public static synchronized String getLastDbServer() {
      // Follows the UseTLS switch in getDbServer, not a separate last-used key.
      return getDbServer();
   }

   /**
    * Checks if the button has an icon
    * @return true if icon is to be shown
    */
   public static synchronized boolean getWithIcon() {
      // A missing key gives "XXXX", which is not "true", so icons are turned off.
      return getEntryIni("WithIcon").equalsIgnoreCase("true");
   }

   /**
    * Gets the user ID
    * @return ID
    */
   public static synchronized String getUser() {
      return user;
   }

   /**
    * Gets the computer where the program runs
    * @return computer name
    */
   public static synchronized String getComputer() {
      return Tools.getComputerName();
   }

   /**
    * Sets current user to file
    * @param s ID
    */
   public static synchronized void setUser(String s) {
      user = s;
      settings[0].setProperty("lastuser", s);
   }

   /**
    * Sets the last Database to use
    * @param s
    */
   public static synchronized void setDbServer(String s) {
      settings[0].setProperty("dbServer", s);
   }

   /**
    * Returns the website URL stored under key "dalrato"
    * @return URL
    */
   public static synchronized String getDalratoURL() {
      return getEntryIni("dalrato");
   }

   /**
    * Get path to help html-files
    * @return path
    */
   public static synchronized String getHelpURL() {
      // Relies on path, which getNewIni sets; before that, this contains "null".
      return "file://localhost/" + path + "help/";
   }

   /**
    * Get path to the backup directory below the working directory
    * @return
    */
   public static String getBackupURL() {
      File userdir = new File(System.getProperty("user.dir"));
      String dir = userdir.getPath();
      // Turns Windows separators into URL-style slashes; this does not depend on the INI state,
      // which is why it needs no lock.
      String path = dir.replace('\\', '/');     
      return path+"/DB_Backup/";
   }

   /**
    * Get icon file
    * @return icon
    */
   public static synchronized ImageIcon getIcon() {
      return icon;
   }

   /**
    * Gets the icon to program name window
    * @return filename of intended icon
    */
   public static synchronized String getIconString() {
      return path + "bilder/icon16.gif";
   }

   /**
    * Gets the title proper for program
    * @return bilder/titel.gif
    */
   public static synchronized String getTitel() {
      return "bilder/titel.gif";
   }

   /**
    * Returns the text proper for the respective number
    * @param i key (text numbers)
    * @param visualise choice of file
    * @return text proper of key
    */
   public synchronized static String getText(int i, boolean visualise) {
      if (i == 0) {
         return null;
      }
      if (i==602) {
         int i1 = 0;
      }
      return getEntry("text" + i, (visualise ? 2 : 1));
   }

   /**
    * Returns the text proper for the respective number
    * @param i key (text numbers)
    * @param datei resource to get text from
    * @return text proper of key
    */
   public synchronized static String getText(int i, int datei) {
      if (i == 0) {
         return null;
      }
      if (i==602) {
         int i1 = 0;
      }
      return getEntry("text" + i, datei);
   }

   public static String getFormatedText(int textNummer, Object... args) {
      // Uses resource selector 1, and the text's format specifiers take args in order.
      return String.format(getText(textNummer), args);
   }
   
   /**
    * Returns the text proper for the respective number in resource.ini
    * @param i key (text numbers)
    * @return text proper for the respective number
    */
   public synchronized static String getText(int i) {
      if (i == 0) {
         return null;
      }
      return getEntry("text" + i, 1);
   }

   
   /**
    * Returns the text proper for a specified string. Additional Parameters 
    * within the text has to be declared with a substitutor like <code>%s</code>
    * In Additional arrays the string witch should subsitute the <code>%s</code>
    * must be defined at the first position.
    *  
    * @param textNr identifier for the respective text
    * @param strings array of Strings to replace substitutor within text.
     *        In additonal the string witch should substitute the <code>%s</code>
     *         must be defined at the first position 
    * @return text-string witch identifier <code>textNr</code>.
    */
   public static String getText(int textNr, String[] strings) {
      if (textNr==602) {
         int i1 = 0;
      }
      String string = getEntry("text" + textNr, 1);
      int index = 0;
      // Each "%s" is replaced in turn by the next array element, for example "Door %s of %s" with
      // {"3","5"} gives "Door 3 of 5"; once no "%s" is left, any remaining elements are ignored.
      for (int k = 0; k < strings.length; k++) {
         index = string.indexOf("%s");
         if (index < 0) {
            break;
         }
         string = string.substring(0, index) + strings[k]
                  + string.substring(index + 2);
      }
      return string;
   }
   /**
    * Returns the text proper of element with key i and the character that
    * marks the mnemonic
    * @param i key
    * @return [0] = text [1] the character that marks the mnemonic
    */
   public static String[] getTextMnemonic(int i) {
      String[] strings = new String[2];
      String string = getEntry("text" + i, 1);
      int index = 0;
      // Only the first '&' counts as the mnemonic marker.
      index = string.indexOf("&");
      if (index < 0) {
         strings[0] = string;
         // With no marker, "x" is returned as the mnemonic character.
         strings[1] = "x";
      } else {
         // For example "&Open" gives {"Open", "O"}; the '&' is removed and the character after it
         // becomes the mnemonic.
         strings[1] = string.substring(index + 1, index + 2);
         strings[0] = string.substring(0, index) + string.substring(index + 1);
      }
      return strings;
   }
   /**
    * Returns the client number
    * @return Client or 0 if none found
    */
   public static synchronized int getClient() {
      if ((settings[0].getProperty("client") != null)
            && (settings[0].getProperty("client").length() != 0)) {
         int x = 0;
         try {
            // A value that is not a number leaves x at 0, the same as a missing or empty "client".
            x = Integer.parseInt(settings[0].getProperty("client"));
         } catch (Exception e) {
        	 // do nothing
         }
         return x;
      } else {
         return 0;
      }
   }

   /**
    * Sets the client to be used
    * @param i
    */
   public static synchronized void setClient(int i) {
      String s = new String(Integer.toString(i));
      settings[0].setProperty("client",s);
   }

   /**
    * Return error message if File Access failed
    * @return error message
    */
   public static synchronized String getFileAccessError() {
      return fileAccessError;
   }

   /**
    * Load entries from ini file
    * Extract path from ini file
    * Set icon and resource bundle
    */
   public static synchronized void getNewIni(String fs) {
      FileInputStream in;
	   	iniFile = fs;
	   	in = null;

	   	// The same directory expression as in writeIni, for example myDir "C:\\app" and folder
	   	// "TMS\\" give "C:\\app\\TMS\\" + fs.
	   	String myDir = getMyDir() + File.separator + getTmsDir();
	     targetFile[0] = myDir + fs;
	     targetFile[1] = "resource.ini";

      // Cutting 7 characters assumes the file name is seven long, like "tms.ini"; for example
      // "C:\\app\\TMS\\tms.ini" gives "C:\\app\\TMS\\".
      try {
         // get path of tms. ini
         File iF = new File(targetFile[0]);
         // strip "tms.ini"
         path = iF.getCanonicalPath().substring(0, 
               iF.getCanonicalPath().length() - 7);
      } 
      catch (FileNotFoundException e) {
         fileAccessError = "File Not Found: " + targetFile[0];
         JOptionPane
               .showMessageDialog(
                     JOptionPane.getRootFrame(),
                     e,
                     "File System Error",
                     JOptionPane.ERROR_MESSAGE);
         // Any failure to resolve the INI file ends the process after the dialog, so later code
         // can assume path is set.
         System.exit(0);
      } catch (IOException e) {
         fileAccessError = "IO Error: " + targetFile[0];
         JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), e,
               "IO Error", JOptionPane.ERROR_MESSAGE);
         System.exit(0);
      } catch (Exception e) {
         fileAccessError = "Unknown Error: " + targetFile[0];
         JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), e,
               "Error", JOptionPane.ERROR_MESSAGE);
         System.exit(0);
      }

      // Every slot gets a new Properties before loading, so calling this again replaces the
      // earlier settings rather than merging into them.
      for (int i = 0; i < settings.length; i++) {
         settings[i] = new Properties();
         try {
            in = new FileInputStream(targetFile[i]);
            settings[i].load(in);
            in.close();
         }
         catch (FileNotFoundException e) {
            fileAccessError = "File Not Found: " + targetFile[i];
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), e,
                  "File System Error", JOptionPane.ERROR_MESSAGE);
            // A missing or unreadable settings file ends the program, so there is no partly loaded
            // state to deal with.
            System.exit(0);
         } catch (IOException e) {
            fileAccessError = "IO Error: " + targetFile[i];
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), e,
                  "IO Error", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
         } catch (Exception e) {
            fileAccessError = "Unknown Error: " + targetFile[i];
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), e,
                  "Error", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
         }
      }
//---- Icon
      icon = new ImageIcon(Thread.currentThread().getContextClassLoader()
            .getResource("bilder/icon16.gif"));

      // The icon is loaded from the classpath, while the language is read from the settings just
      // loaded.
      String str = ReadIni.getEntryIni("language");
      Locale curentlocale;
      // "system", or a missing entry, selects the JVM default locale.
      if (str == null | str.equals("XXXX") | str.equals("system")) {
         curentlocale = Locale.getDefault();
      } else {
         // Uses the code as both language and country, for example "de" gives de_DE, which the
         // bundle lookup can fall back from to plain "de".
         curentlocale = new Locale(str, str.toUpperCase());
      }
      // The bundle is chosen once here; changing "language" later has no effect until getNewIni
      // runs again.
      curentResource = ResourceBundle.getBundle("texte/resource", curentlocale);
   }
   
   public static String getMyDir() {
      // May be null when the property is not set, and then the built paths start with "null".
      String myDir = System.getProperty("myDir");
      return myDir;
   }
      
   public static String getTmsDir() {
      String st = System.getProperty("myFolder");
      String tmsDir="";

     if (st != null) {
            // Removes the last path element, then keeps the name of the one before it; for example
            // "C:\\x\\TMS\\bin" gives "TMS".
            int Quote = st.lastIndexOf('\\');
            if (Quote >= 1) {
               st = st.substring(0, Quote);
               tmsDir = st.substring(st.lastIndexOf("\\") + 1);
            }
      }
      // A missing property, or one with no backslash after position 0, gives just the separator.
      return tmsDir+File.separator;
   }
   public static String getPassword() {
      return password;
   }

   public static void setPassword(String password) {
      ReadIni.password = password;
   }

   public static String getDbServer() {
      String dbServer="";
      // "UseTLS" must be exactly "1" to pick the TLS server entry; anything else, including a
      // missing key, uses "dbServer".
      if (getEntryIni("UseTLS").equals("1")) {
         dbServer = getEntryIni("dbServerTls");
      }
      else {
         dbServer = getEntryIni("dbServer");
      }
      return dbServer;
   }
   
}
