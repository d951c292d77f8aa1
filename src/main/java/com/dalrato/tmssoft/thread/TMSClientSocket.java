/*
 * Sends command lines over a TCP socket to the host and port given by the CodicHost and CodicPort
 * ini entries, one println per array element, and then closes the connection. It runs as its own
 * thread and reads no reply.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.tool.ReadIni;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

public class TMSClientSocket extends Thread {
	private Socket socket;
	private PrintWriter out = null;
	boolean withAnswer;
	private String[] command;
	private InetAddress codicHost;

	public TMSClientSocket(String[] command, boolean withAnswer) {
		this.command = command;
	}

	@Override
	public void run() {

		String portStr = ReadIni.getEntryIni("CodicPort");
		// The entry value XXXXX, in any case, selects port 12334; likewise for the host at 553.
		if (portStr.equalsIgnoreCase("XXXXX")) {
			portStr = "12334"; // Standardwert
		}
		int codicPort = Integer.parseInt(portStr);
		try {
			String server = ReadIni.getEntryIni("CodicHost");
			if (server.equalsIgnoreCase("XXXXX")) {
				server = "localhost";
			}

			codicHost = InetAddress.getByName(server);

			// connect to the server
			socket = new Socket(codicHost, codicPort);
			out = new PrintWriter(socket.getOutputStream());
			for (int i = 0; i < command.length; i++) {
				String line = command[i];
				out.println(line);
			}
			// Closing the writer flushes the buffered lines before the socket closes.
			out.close();
			socket.close();
		} catch (IOException e) {
			// Covers a failed host lookup as well as a failed connect, since UnknownHostException
			// is an IOException; both are only printed.
			System.err.println("Could not listen on port: " + codicPort
					+ " Host: " + codicHost);
		}
	}

}
