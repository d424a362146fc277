/*
 * Loads a user's forbid rows that are still within their duration and maps each row into this
 * bean. The static query prepares and binds its statement through a Context, then passes the
 * ResultSet to getResult, which calls the ResultSet constructor once per row. The one-argument
 * overload gets its Context from ApplicationThreadFrameWork.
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

public final class AcquireForbid {

	private Integer userid;
	private Integer type;
	private Date ctime;
	private Integer forbid_time;
	private byte[] reason;
	private Integer gmroleid;

	public AcquireForbid() {
	}

	public Integer getUserid() {
		return userid;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Date getCtime() {
		return ctime;
	}

	public void setCtime(Date ctime) {
		this.ctime = ctime;
	}

	public Integer getForbid_time() {
		return forbid_time;
	}

	public void setForbid_time(Integer forbid_time) {
		this.forbid_time = forbid_time;
	}

	public byte[] getReason() {
		return reason;
	}

	public void setReason(byte[] reason) {
		this.reason = reason;
	}

	public Integer getGmroleid() {
		return gmroleid;
	}

	public void setGmroleid(Integer gmroleid) {
		this.gmroleid = gmroleid;
	}

	/**
	 * The counter is bumped before the try, so failed calls are counted too. Any exception goes to
	 * context.setException and null is returned, so null means failure and an empty list means no
	 * active row. doFinally runs on both paths.
	 */
	public static List<AcquireForbid> selectbyUid(Context context, Object userid) {
		CounterHolder.storage.increment("AcquireForbid.selectbyUid");
		try {
			// A row counts as active while the seconds elapsed since ctime do not exceed
			// forbid_time. With ctime 100 s ago and forbid_time 3600, the row is returned; once
			// 3601 s have passed, it is not.
			PreparedStatement pst = context
					.prepareStatement("SELECT fb.userid AS userid,fb.type AS type,fb.ctime AS ctime,fb.forbid_time AS forbid_time,fb.reason AS reason,fb.gmroleid AS gmroleid FROM forbid fb WHERE fb.userid = ? and datediff(ss,fb.ctime,getdate())<=fb.forbid_time");
			pst.setObject(1, userid);
			ResultSet rs = pst.executeQuery();
			return AcquireForbid.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<AcquireForbid> selectbyUid(Object userid) {
		return selectbyUid(ApplicationThreadFrameWork.getContext(), userid);
	}

	/**
	 * Columns are read by position 1 to 6, so the SELECT order must match. A column of another
	 * Java type throws ClassCastException, while SQL NULL leaves the field null.
	 */
	public AcquireForbid(final ResultSet rs) throws Exception {
		userid = (Integer) rs.getObject(1);
		type = (Integer) rs.getObject(2);
		ctime = (Date) rs.getObject(3);
		forbid_time = (Integer) rs.getObject(4);
		reason = (byte[]) rs.getObject(5);
		gmroleid = (Integer) rs.getObject(6);
	}

	public static List<AcquireForbid> getResult(final ResultSet rs) throws Exception {
		List<AcquireForbid> lst = new ArrayList<AcquireForbid>();
		while (rs.next()) {
			lst.add(new AcquireForbid(rs));
		}
		return lst;
	}

}
