/*
 * Looks up the user type of accounts with a given name, one instance per matching row. The query
 * is prepared and bound through a Context, and getResult maps the rows. On any exception,
 * context.setException receives it and null is returned.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class AcquireUserType {

	private Integer usertype;

	public AcquireUserType() {
	}

	public Integer getUsertype() {
		return usertype;
	}

	public void setUsertype(Integer usertype) {
		this.usertype = usertype;
	}

	/**
	 * The name is matched as given, and a duplicate name yields several entries. The counter
	 * increments before the try, so failures are counted too.
	 */
	public static List<AcquireUserType> selectbyName(Context context, Object name) {
		CounterHolder.storage.increment("AcquireUserType.selectbyName");
		try {
			PreparedStatement pst = context
					.prepareStatement("SELECT u.usertype AS usertype FROM account u WHERE u.name = ?");
			pst.setObject(1, name);
			ResultSet rs = pst.executeQuery();
			return AcquireUserType.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<AcquireUserType> selectbyName(Object name) {
		return selectbyName(ApplicationThreadFrameWork.getContext(), name);
	}

	public AcquireUserType(final ResultSet rs) throws Exception {
		usertype = (Integer) rs.getObject(1);
	}

	public static List<AcquireUserType> getResult(final ResultSet rs) throws Exception {
		List<AcquireUserType> lst = new ArrayList<AcquireUserType>();
		while (rs.next()) {
			lst.add(new AcquireUserType(rs));
		}
		return lst;
	}

}
