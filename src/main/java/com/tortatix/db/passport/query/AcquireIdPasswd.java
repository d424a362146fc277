/*
 * Fetches account rows by name or by id and maps each one into this bean: id, right-trimmed name,
 * password bytes, creation time and user type. Both lookups share the same column list and the
 * same path. Each counts the call, prepares and binds through the Context, and converts the
 * ResultSet with getResult. On failure it reports to the Context and returns null. The
 * single-argument overloads take their Context from ApplicationThreadFrameWork.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AcquireIdPasswd {

	private Integer id;
	private String name;
	private byte[] passwd;
	private Date creatime;
	private Integer usertype;

	public AcquireIdPasswd() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte[] getPasswd() {
		return passwd;
	}

	public void setPasswd(byte[] passwd) {
		this.passwd = passwd;
	}

	public Date getCreatime() {
		return creatime;
	}

	public void setCreatime(Date creatime) {
		this.creatime = creatime;
	}

	public Integer getUsertype() {
		return usertype;
	}

	public void setUsertype(Integer usertype) {
		this.usertype = usertype;
	}

	/**
	 * Returns every account whose name equals the argument, so a duplicate name yields several
	 * entries and an unknown one an empty list. The name in each result is right-trimmed by rtrim
	 * in the SQL.
	 */
	public static List<AcquireIdPasswd> selectbyName(Context context, Object name) {
		CounterHolder.storage.increment("AcquireIdPasswd.selectbyName");
		try {
			PreparedStatement pst = context
					.prepareStatement("SELECT u.id AS id,rtrim(u.name) AS name,u.passwd AS passwd,u.creatime AS creatime,u.usertype AS usertype FROM account u WHERE u.name = ?");
			pst.setObject(1, name);
			ResultSet rs = pst.executeQuery();
			return AcquireIdPasswd.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<AcquireIdPasswd> selectbyName(Object name) {
		return selectbyName(ApplicationThreadFrameWork.getContext(), name);
	}

	/**
	 * Same columns as selectbyName, filtered on the id. Null is returned on any exception after
	 * context.setException, and doFinally runs either way.
	 */
	public static List<AcquireIdPasswd> selectbyId(Context context, Object id) {
		CounterHolder.storage.increment("AcquireIdPasswd.selectbyId");
		try {
			PreparedStatement pst = context
					.prepareStatement("SELECT u.id AS id,rtrim(u.name) AS name,u.passwd AS passwd,u.creatime AS creatime,u.usertype AS usertype FROM account u WHERE u.id = ?");
			pst.setObject(1, id);
			ResultSet rs = pst.executeQuery();
			return AcquireIdPasswd.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<AcquireIdPasswd> selectbyId(Object id) {
		return selectbyId(ApplicationThreadFrameWork.getContext(), id);
	}

	/**
	 * Positional reads must follow the SELECT column order; for example, column 3 is the password
	 * bytes and column 4 the creation time.
	 */
	public AcquireIdPasswd(final ResultSet rs) throws Exception {
		id = (Integer) rs.getObject(1);
		name = (String) rs.getObject(2);
		passwd = (byte[]) rs.getObject(3);
		creatime = (Date) rs.getObject(4);
		usertype = (Integer) rs.getObject(5);
	}

	/**
	 * An empty ResultSet gives an empty list, so callers can tell no match apart from the null
	 * that a failure returns.
	 */
	public static List<AcquireIdPasswd> getResult(final ResultSet rs) throws Exception {
		List<AcquireIdPasswd> lst = new ArrayList<AcquireIdPasswd>();
		while (rs.next()) {
			lst.add(new AcquireIdPasswd(rs));
		}
		return lst;
	}

}
