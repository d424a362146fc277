/*
 * Looks up a user's second password bytes by account name, joining account and users on their
 * shared id. selectbyName prepares and runs the query through a Context, and getResult turns each
 * row into an instance. Failures go to context.setException, and null is returned.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class AcquireIdPasswd2 {

	private Integer id;
	private byte[] passwd2;

	public AcquireIdPasswd2() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public byte[] getPasswd2() {
		return passwd2;
	}

	public void setPasswd2(byte[] passwd2) {
		this.passwd2 = passwd2;
	}

	public static List<AcquireIdPasswd2> selectbyName(Context context, Object name) {
		CounterHolder.storage.increment("AcquireIdPasswd2.selectbyName");
		try {
			// A name with no account, or an account without a users row of the same id, gives an
			// empty list rather than null.
			PreparedStatement pst = context
					.prepareStatement("SELECT u.id AS id,u.passwd2 AS passwd2 FROM account a,users u WHERE a.id=u.id AND a.name = ?");
			pst.setObject(1, name);
			ResultSet rs = pst.executeQuery();
			return AcquireIdPasswd2.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<AcquireIdPasswd2> selectbyName(Object name) {
		return selectbyName(ApplicationThreadFrameWork.getContext(), name);
	}

	/**
	 * Column 1 is the id and column 2 the passwd2 bytes, matching the SELECT order.
	 */
	public AcquireIdPasswd2(final ResultSet rs) throws Exception {
		id = (Integer) rs.getObject(1);
		passwd2 = (byte[]) rs.getObject(2);
	}

	public static List<AcquireIdPasswd2> getResult(final ResultSet rs) throws Exception {
		List<AcquireIdPasswd2> lst = new ArrayList<AcquireIdPasswd2>();
		while (rs.next()) {
			lst.add(new AcquireIdPasswd2(rs));
		}
		return lst;
	}

}
