/*
 * Reads auth rows joined with account; each gives a user id, zone id and rid plus the account's
 * name and creation time. Five lookups share one column list and differ only in the WHERE filter:
 * by zone, by user, by user and zone, by rid and zone, or no filter. Each counts its call,
 * prepares and binds through the Context and converts rows with getResult. On failure it passes
 * the exception to context.setException and returns null. The Context-less overloads get their
 * Context from ApplicationThreadFrameWork.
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

public final class AcquirePrivilege {

	private Integer userid;
	private Integer zoneid;
	private Integer rid;
	private String name;
	private Date creatime;

	public AcquirePrivilege() {
	}

	public Integer getUserid() {
		return userid;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public Integer getZoneid() {
		return zoneid;
	}

	public void setZoneid(Integer zoneid) {
		this.zoneid = zoneid;
	}

	public Integer getRid() {
		return rid;
	}

	public void setRid(Integer rid) {
		this.rid = rid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getCreatime() {
		return creatime;
	}

	public void setCreatime(Date creatime) {
		this.creatime = creatime;
	}

	public static List<AcquirePrivilege> selectbyZid(Context context, Object zoneid) {
		CounterHolder.storage.increment("AcquirePrivilege.selectbyZid");
		try {
			// The join on au.userid = u.id drops any auth row whose user has no account row, so
			// results can hold fewer rows than the auth table has for that zone.
			PreparedStatement pst = context
					.prepareStatement("SELECT au.userid AS userid,au.zoneid AS zoneid,au.rid AS rid,u.name AS name,u.creatime AS creatime FROM auth au,account u WHERE au.userid = u.id AND au.zoneid = ?");
			pst.setObject(1, zoneid);
			ResultSet rs = pst.executeQuery();
			return AcquirePrivilege.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<AcquirePrivilege> selectbyZid(Object zoneid) {
		return selectbyZid(ApplicationThreadFrameWork.getContext(), zoneid);
	}

	/**
	 * Returns one entry per zone in which the user has an auth row, each carrying the same account
	 * name and creation time.
	 */
	public static List<AcquirePrivilege> selectbyUid(Context context, Object userid) {
		CounterHolder.storage.increment("AcquirePrivilege.selectbyUid");
		try {
			PreparedStatement pst = context
					.prepareStatement("SELECT au.userid AS userid,au.zoneid AS zoneid,au.rid AS rid,u.name AS name,u.creatime AS creatime FROM auth au,account u WHERE au.userid = u.id AND au.userid = ?");
			pst.setObject(1, userid);
			ResultSet rs = pst.executeQuery();
			return AcquirePrivilege.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<AcquirePrivilege> selectbyUid(Object userid) {
		return selectbyUid(ApplicationThreadFrameWork.getContext(), userid);
	}

	/**
	 * Parameter 1 binds the user id and parameter 2 the zone id, in the order the placeholders
	 * appear. Swapping them would quietly query the wrong pair.
	 */
	public static List<AcquirePrivilege> selectbyUidZid(Context context, Object userid, Object zoneid) {
		CounterHolder.storage.increment("AcquirePrivilege.selectbyUidZid");
		try {
			PreparedStatement pst = context
					.prepareStatement("SELECT au.userid AS userid,au.zoneid AS zoneid,au.rid AS rid,u.name AS name,u.creatime AS creatime FROM auth au,account u WHERE au.userid = u.id AND au.userid = ? AND au.zoneid = ?");
			pst.setObject(1, userid);
			pst.setObject(2, zoneid);
			ResultSet rs = pst.executeQuery();
			return AcquirePrivilege.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<AcquirePrivilege> selectbyUidZid(Object userid, Object zoneid) {
		return selectbyUidZid(ApplicationThreadFrameWork.getContext(), userid, zoneid);
	}

	/**
	 * Lists the users holding a given rid in a zone. For example, rid 5 and zone 2 bind to the
	 * first and second placeholders, in that order.
	 */
	public static List<AcquirePrivilege> selectbyRidZid(Context context, Object rid, Object zoneid) {
		CounterHolder.storage.increment("AcquirePrivilege.selectbyRidZid");
		try {
			PreparedStatement pst = context
					.prepareStatement("SELECT au.userid AS userid,au.zoneid AS zoneid,au.rid AS rid,u.name AS name,u.creatime AS creatime FROM auth au,account u WHERE au.userid = u.id AND au.rid = ? AND au.zoneid = ?");
			pst.setObject(1, rid);
			pst.setObject(2, zoneid);
			ResultSet rs = pst.executeQuery();
			return AcquirePrivilege.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<AcquirePrivilege> selectbyRidZid(Object rid, Object zoneid) {
		return selectbyRidZid(ApplicationThreadFrameWork.getContext(), rid, zoneid);
	}

	/**
	 * With no filter, every auth row that has a matching account is loaded into one list, so its
	 * size grows with the whole table.
	 */
	public static List<AcquirePrivilege> selectbyAll(Context context) {
		CounterHolder.storage.increment("AcquirePrivilege.selectbyAll");
		try {
			PreparedStatement pst = context
					.prepareStatement("SELECT au.userid AS userid,au.zoneid AS zoneid,au.rid AS rid,u.name AS name,u.creatime AS creatime FROM auth au,account u WHERE au.userid = u.id");
			ResultSet rs = pst.executeQuery();
			return AcquirePrivilege.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<AcquirePrivilege> selectbyAll() {
		return selectbyAll(ApplicationThreadFrameWork.getContext());
	}

	/**
	 * Columns are read by position, so the SELECT list must keep userid, zoneid, rid, name,
	 * creatime in that order.
	 */
	public AcquirePrivilege(final ResultSet rs) throws Exception {
		userid = (Integer) rs.getObject(1);
		zoneid = (Integer) rs.getObject(2);
		rid = (Integer) rs.getObject(3);
		name = (String) rs.getObject(4);
		creatime = (Date) rs.getObject(5);
	}

	/**
	 * Returns an empty list when no row matches, which leaves null to mean failure in the query
	 * methods.
	 */
	public static List<AcquirePrivilege> getResult(final ResultSet rs) throws Exception {
		List<AcquirePrivilege> lst = new ArrayList<AcquirePrivilege>();
		while (rs.next()) {
			lst.add(new AcquirePrivilege(rs));
		}
		return lst;
	}

}
