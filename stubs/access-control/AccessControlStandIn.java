/*
 * Stand-in for the external access-control program that the main window's access-control button
 * (text 1072) starts when tms.ini has CODIC_ON=true and CodicApplication names a program. The real
 * program is a Windows program outside this project. This one only plays its part of the link:
 *
 * - it is started as "<CodicApplication> <db> <user> <password>" and prints "started <db> <user>";
 * - it listens on CodicPort (the port the program's TMSClientSocket sends its messages to) and
 *   prints each line it gets as "received <line>"; it ends after "<Command>end</Command>";
 * - it sends "<Command> SetFocus </Command>" once to the program's TmsServerSocket on TMSPort.
 *
 * Run from the repository root with the JDK's source launcher, e.g. in tms.ini:
 *   CODIC_ON=true
 *   CodicApplication=java -DcodicPort=12334 -DtmsPort=12335 stubs/access-control/AccessControlStandIn.java
 * (the ports default to those of the shipped tms.ini, CodicPort 12334 and TMSPort 12335).
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class AccessControlStandIn {

	public static void main(String[] args) throws Exception {
		int codicPort = Integer.getInteger("codicPort", 12334);
		int tmsPort = Integer.getInteger("tmsPort", 12335);
		System.out.println("started " + (args.length > 1 ? args[0] + " " + args[1] : ""));
		try (ServerSocket server = new ServerSocket(codicPort)) {
			try (Socket s = new Socket("localhost", tmsPort); PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
				out.println("<Command> SetFocus </Command>");
				System.out.println("sent SetFocus to " + tmsPort);
			} catch (Exception e) {
				System.out.println("no program on port " + tmsPort + ": " + e);
			}
			while (true) {
				try (Socket s = server.accept();
						BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()))) {
					for (String line; (line = in.readLine()) != null;) {
						System.out.println("received " + line);
						if (line.trim().equalsIgnoreCase("<Command>end</Command>"))
							return;
					}
				}
			}
		}
	}
}
