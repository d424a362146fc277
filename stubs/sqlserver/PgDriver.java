package sqlserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for the SQL Server JDBC driver that the passport queries are written for. It takes
 * URLs of the form jdbc:sqlserverpg://host:port/db?... and hands every call on to PostgreSQL's
 * driver, after rewriting the SQL Server forms that the given SQL uses and binding a plain
 * java.util.Date parameter as a timestamp, as SQL Server's drivers accept it.
 */
public class PgDriver implements java.sql.Driver{
	private static final String PREFIX = "jdbc:sqlserverpg:";

	private final org.postgresql.Driver target = new org.postgresql.Driver();

	public Connection connect(String url, Properties info) throws SQLException{
		if(!acceptsURL(url))
			return null;
		return wrap(Connection.class, target.connect("jdbc:postgresql:" + url.substring(PREFIX.length()), info));
	}

	static String rewrite(String sql){
		sql = sql.replaceAll("(?i)getdate\\(\\)", "localtimestamp");
		sql = sql.replaceAll("(?i)datediff\\(\\s*ss\\s*,([^,()]+),([^,()]+)\\)", "floor(extract(epoch from ($2 - $1)))");
		sql = sql.replaceAll("(?i)dateadd\\(\\s*second\\s*,([^,()]+),([^,()]+)\\)", "($2 + ($1) * interval '1 second')");
		// Table hints have no counterpart: the planner picks the index itself.
		return sql.replaceAll("(?i)\\(\\s*index\\s+\\w+\\s*\\)", "");
	}

	// Connections rewrite the SQL they prepare; statements convert java.util.Date arguments.
	private static <T> T wrap(Class<T> type, Object real){
		InvocationHandler handler = (proxy, method, args) -> {
			if(method.getName().startsWith("prepare"))
				args[0] = rewrite((String)args[0]);
			if(method.getName().equals("setObject") && args.length == 2 && args[1] != null && args[1].getClass() == java.util.Date.class)
				args[1] = new Timestamp(((java.util.Date)args[1]).getTime());
			Object result;
			try{
				result = method.invoke(real, args);
			}catch(InvocationTargetException e){
				throw e.getCause();
			}
			if(result instanceof Statement && method.getReturnType().isInterface())
				return wrap(method.getReturnType(), result);
			return result;
		};
		return type.cast(Proxy.newProxyInstance(PgDriver.class.getClassLoader(), new Class<?>[]{type}, handler));
	}

	public boolean acceptsURL(String url){
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException{
		return target.getPropertyInfo(url, info);
	}

	public int getMajorVersion(){
		return target.getMajorVersion();
	}

	public int getMinorVersion(){
		return target.getMinorVersion();
	}

	public boolean jdbcCompliant(){
		return false;
	}

	public Logger getParentLogger(){
		return Logger.getLogger("sqlserver");
	}
}
