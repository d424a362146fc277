/*
 * Keeps a fixed-size blocking pool of open JDBC connections for one named URL and credential set,
 * all read from an XML element. Callers take a connection with getConnection and hand it back
 * through returnConnection, or through discardConnection, which closes it and opens a fresh
 * replacement so that the pool keeps its size.
 */
package com.tortatix.db;

import java.sql.DriverManager;
import java.util.concurrent.LinkedBlockingQueue;

import org.w3c.dom.Element;

class Connection{
	private Application application;
	
	private String name;
	private String url;
	private String username;
	private String password;
	
	private LinkedBlockingQueue<java.sql.Connection> pool;
	
	Connection(Application application, Element element) throws Exception{
		this.application = application;
		
		name = element.getAttribute("name");
		url = element.getAttribute("url");
		username = element.getAttribute("username");
		password = element.getAttribute("password");
		
		// Opens poolsize connections up front; poolsize must parse as an int, and any failed
		// connect aborts construction after closing the connections already opened.
		pool = new LinkedBlockingQueue<java.sql.Connection>(Integer.parseInt(element.getAttribute("poolsize")));
		while(pool.remainingCapacity() > 0){
			try{
				pool.offer(DriverManager.getConnection(url, username, password));
			}catch(Exception e){
				for(java.sql.Connection conn : pool)
					conn.close();
				throw e;
			}
		}
	}
	
	java.sql.Connection getConnection(){
		java.sql.Connection conn = null;
		try{
			// Blocks until a connection is free; on interruption the error is printed and null is
			// returned.
			conn = pool.take();
		}catch(Exception e){
			e.printStackTrace();
		}
		return conn;
	}
	
	void returnConnection(java.sql.Connection conn){
		try{
			pool.put(conn);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	void discardConnection(java.sql.Connection conn){
		try{
			conn.close();
		}catch(Exception e){}
		try{
			// If reconnecting fails here, the pool holds one fewer connection from then on.
			pool.put(DriverManager.getConnection(url, username, password));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	String getName(){
		return name;
	}
}
