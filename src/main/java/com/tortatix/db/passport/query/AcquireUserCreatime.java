/*
 * Fetches the creation time of the account with a given id, wrapping each row in an instance.
 * selectbyUid runs the query through a Context and getResult builds the list. Any exception is
 * handed to context.setException, and null is returned. The one-argument overload takes its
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

public final class AcquireUserCreatime {

	private Date creatime;

	public AcquireUserCreatime() {
	}

	public Date getCreatime() {
		return creatime;
	}

	public void setCreatime(Date creatime) {
		this.creatime = creatime;
	}

	/**
	 * An unknown id yields an empty list, not null, so only null signals a failed query. The
	 * counter increments even when the query fails.
	 */
	public static List<AcquireUserCreatime> selectbyUid(Context context, Object uid) {
		CounterHolder.storage.increment("AcquireUserCreatime.selectbyUid");
		try {
			PreparedStatement pst = context
					.prepareStatement("SELECT u.creatime AS creatime FROM account u WHERE u.id = ?");
			pst.setObject(1, uid);
			ResultSet rs = pst.executeQuery();
			return AcquireUserCreatime.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<AcquireUserCreatime> selectbyUid(Object uid) {
		return selectbyUid(ApplicationThreadFrameWork.getContext(), uid);
	}

	public AcquireUserCreatime(final ResultSet rs) throws Exception {
		creatime = (Date) rs.getObject(1);
	}

	public static List<AcquireUserCreatime> getResult(final ResultSet rs) throws Exception {
		List<AcquireUserCreatime> lst = new ArrayList<AcquireUserCreatime>();
		while (rs.next()) {
			lst.add(new AcquireUserCreatime(rs));
		}
		return lst;
	}

}
