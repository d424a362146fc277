package com.tortatix.db;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base of the tests: loads the shipped settings file once, empties every table before each test
 * and runs raw SQL through the framework's own pool to set up and check rows.
 */
public abstract class DbTest{
	@BeforeClass
	public static void load() throws Exception{
		if(ApplicationThreadFrameWork.getApplication() == null)
			ApplicationThreadFrameWork.createInstance(new File("src/main/resources/passport.xml"));
	}

	@Before
	public void empty() throws Exception{
		List<Object[]> tables = rows("SELECT tablename FROM pg_tables WHERE schemaname = 'public'");
		StringBuilder sql = new StringBuilder("TRUNCATE ");
		for(Object[] t : tables)
			sql.append(sql.length() > 9 ? "," : "").append('"').append(t[0]).append('"');
		exec(sql.toString());
	}

	/** Runs an update and returns its count. */
	public static int exec(String sql, Object... args) throws Exception{
		Context ctx = ApplicationThreadFrameWork.getContext();
		try{
			PreparedStatement ps = ctx.prepareStatement(sql);
			for(int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			return ps.executeUpdate();
		}finally{
			ctx.doFinally();
		}
	}

	/** Runs a query and returns its rows as arrays. */
	public static List<Object[]> rows(String sql, Object... args) throws Exception{
		Context ctx = ApplicationThreadFrameWork.getContext();
		List<Object[]> rows = new ArrayList<Object[]>();
		try{
			PreparedStatement ps = ctx.prepareStatement(sql);
			for(int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ResultSet rs = ctx.executeQuery();
			while(rs.next()){
				Object[] row = new Object[rs.getMetaData().getColumnCount()];
				for(int i = 0; i < row.length; i++)
					row[i] = rs.getObject(i + 1);
				rows.add(row);
			}
			return rows;
		}finally{
			ctx.doFinally();
		}
	}

	/** The first column of the first row, or null when there is none. */
	public static Object value(String sql, Object... args) throws Exception{
		List<Object[]> rows = rows(sql, args);
		return rows.isEmpty() ? null : rows.get(0)[0];
	}
}
