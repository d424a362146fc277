/*
 * Reads only the rid values from auth for one user in one zone, one instance per matching row. The
 * query goes through a Context and getResult maps the rows. Failures are reported to
 * context.setException, and null is returned.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class AcquireUserPrivilege {

	private Integer rid;

	public AcquireUserPrivilege() {
	}

	public Integer getRid() {
		return rid;
	}

	public void setRid(Integer rid) {
		this.rid = rid;
	}

	/**
	 * Unlike the joined lookups in AcquirePrivilege, this one needs no account row, so auth rows
	 * for users missing from account still appear. uid binds to the first placeholder and zid to
	 * the second.
	 */
	public static List<AcquireUserPrivilege> selectbyUidZid(Context context, Object uid, Object zid) {
		CounterHolder.storage.increment("AcquireUserPrivilege.selectbyUidZid");
		try {
			PreparedStatement pst = context
					.prepareStatement("SELECT au.rid AS rid FROM auth au WHERE au.userid = ? AND au.zoneid = ?");
			pst.setObject(1, uid);
			pst.setObject(2, zid);
			ResultSet rs = pst.executeQuery();
			return AcquireUserPrivilege.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<AcquireUserPrivilege> selectbyUidZid(Object uid, Object zid) {
		return selectbyUidZid(ApplicationThreadFrameWork.getContext(), uid, zid);
	}

	public AcquireUserPrivilege(final ResultSet rs) throws Exception {
		rid = (Integer) rs.getObject(1);
	}

	public static List<AcquireUserPrivilege> getResult(final ResultSet rs) throws Exception {
		List<AcquireUserPrivilege> lst = new ArrayList<AcquireUserPrivilege>();
		while (rs.next()) {
			lst.add(new AcquireUserPrivilege(rs));
		}
		return lst;
	}

}
