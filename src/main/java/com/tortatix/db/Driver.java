/*
 * Registers a JDBC driver with DriverManager by reflectively instantiating the class named in the
 * element's name attribute.
 */
package com.tortatix.db;

import java.sql.DriverManager;

import org.w3c.dom.Element;

class Driver{
	private Application application;
	
	Driver(Application application, Element element) throws Exception{
		this.application = application;
		
		DriverManager.registerDriver((java.sql.Driver)Class.forName(element.getAttribute("name")).newInstance());
	}
}
