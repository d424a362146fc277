/*
 * Per-thread state for one statement cycle. It selects a pool by name, starting from the
 * application's default, and borrows a JDBC connection in prepareStatement or prepareCall. The
 * statement, result set and connection stay in fields until doFinally closes them and releases the
 * connection. Each prepare call needs its own doFinally, because a second prepare overwrites conn
 * without returning it. An exception slot lets code record an error and read it back later.
 */
package com.tortatix.db;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

public class Context{
	private Application application;
	
	private String connection_name;
	private Connection connection;
	
	private Exception exception;
	
	private java.sql.Connection conn;
	private PreparedStatement ps;
	private CallableStatement cs;
	private ResultSet rs;
	
	public Context(Application application){
		this.application = application;
		connection_name = application.getDefaultConnectionName();
		connection = application.getConnection(connection_name);
	}
	
	public String getConnectionName(){
		return connection_name;
	}
	
	public void setConnectionName(String name){
		// Unknown names are ignored, so the current pool stays selected.
		Connection conn = application.getConnection(name);
		if(conn != null){
			connection_name = name;
			connection = conn;
		}
	}
	
	public java.sql.Connection getConnection(){
		return connection.getConnection();
	}
	
	public void returnConnection(java.sql.Connection conn){
		connection.returnConnection(conn);
	}
	
	public void discardConnection(java.sql.Connection conn){
		connection.discardConnection(conn);
	}
	
	public void setException(Exception e){
		exception = e;
	}
	
	public Exception getException(){
		// Reading clears the slot, unlike peekException.
		Exception e = exception;
		exception = null;
		return e;
	}

	public Exception peekException(){
		return exception;
	}

	public PreparedStatement prepareStatement(String sql) throws Exception{
		conn = connection.getConnection();
		return ps = conn.prepareStatement(sql);
	}
	
	public CallableStatement prepareCall(String sql) throws Exception{
		conn = connection.getConnection();
		return cs = conn.prepareCall(sql);
	}
	
	public ResultSet executeQuery() throws Exception{
		return rs = ps.executeQuery();
	}
	
	// Closes the open statements; if any close fails the connection is discarded instead of returned to the pool
	public void doFinally(){
		boolean succ = true;
		
		try{
			if(rs != null)
				rs.close();
		}catch(Exception e){
			succ = false;
		}
		try{
			if(ps != null)
				ps.close();
		}catch(Exception e){
			succ = false;
		}
		try{
			if(cs != null)
				cs.close();
		}catch(Exception e){
			succ = false;
		}
		
		if(succ)
			returnConnection(conn);
		else
			discardConnection(conn);

		// Clearing the fields means a later doFinally finds no statements left to close.
		rs = null;
		ps = null;
		cs = null;
		conn = null;
	}

	public int insert(String table_name, List<String> column_names, List<Object> values) throws Exception{
		// For columns [a, b] this builds two placeholders; values are bound in list order and must
		// match column_names in count and order.
		prepareStatement("INSERT INTO " + table_name + Application.makeListString(column_names) + " VALUES " + Application.makeListString("?", column_names.size()));
		int value_idx = 1;
		for(Object val : values){
			ps.setObject(value_idx ++ , val);
		}
		return ps.executeUpdate();
	}
}
