/*
 * Parses an XML settings file into named connections. Every driver element becomes a Driver before
 * any connection element is read. Each connection element then becomes a Connection, stored by its
 * name, and the first one read becomes the default. Contexts made by createContext look
 * connections up through getConnection. The two static helpers build parenthesized,
 * comma-separated lists.
 */
package com.tortatix.db;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Application{
	/**
	 * Keyed by each connection's name; a later element with the same name replaces the earlier
	 * entry, while the default name stays the one read first.
	 */
	private Map<String, Connection> connections = new HashMap<String, Connection>();
	
	private String default_connection_name;
	
	// Drivers are registered before any connection opens, whatever their order in the file.
	public Application(File file) throws Exception{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		NodeList drivers = root.getElementsByTagName("driver");
		for(int i = 0; i < drivers.getLength(); i++)
			new Driver(this, (Element)drivers.item(i));
		NodeList conns = root.getElementsByTagName("connection");
		for(int i = 0; i < conns.getLength(); i++){
			Connection conn = new Connection(this, (Element)conns.item(i));
			// Only the first connection element sets the default; a file with no connection
			// elements leaves it null.
			if(default_connection_name == null)
				default_connection_name = conn.getName();
			connections.put(conn.getName(), conn);
		}
	}
	
	public String getDefaultConnectionName(){
		return default_connection_name;
	}
	
	/**
	 * Package-private lookup; an unknown name gives null.
	 */
	Connection getConnection(String name){
		return connections.get(name);
	}
	
	public Context createContext(){
		return new Context(this);
	}
	
	public static String makeListString(List<String> list){
		return "(" + String.join(",", list) + ")";
	}
	
	/**
	 * makeListString("?", 3) gives "(?,?,?)" and a count of 0 gives "()"; Collections.nCopies
	 * throws IllegalArgumentException on a negative count.
	 */
	public static String makeListString(String item, int count){
		return "(" + String.join(",", Collections.nCopies(count, item)) + ")";
	}
}
