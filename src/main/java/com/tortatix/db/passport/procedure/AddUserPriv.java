/*
 * Calls the database function addUserPriv with userid, zoneid and rid, and returns its integer
 * result, or -1 if any step throws. The parameterless execute takes the context bound to the
 * current thread. Both paths count the call under Procedure.AddUserPriv before running it.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class AddUserPriv {

	private Integer userid;
	private Integer zoneid;
	private Integer rid;

	public AddUserPriv() {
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

	public AddUserPriv(Integer userid, Integer zoneid, Integer rid) {
		this.userid = userid;
		this.zoneid = zoneid;
		this.rid = rid;
	}

	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.AddUserPriv");

		int returnValue = -1;
		try {
			CallableStatement call = context
					.prepareCall("{?=call addUserPriv(?,?,?)}");
			// Slot 1 is the function's return marker, so the three fields start at index 2.
			call.registerOutParameter(1, Types.INTEGER);

			call.setObject(2, userid);
			call.setObject(3, zoneid);
			call.setObject(4, rid);

			call.execute();
			returnValue = call.getInt(1);
		} catch (Exception e) {
			// The exception is kept on the context, not rethrown; callers see only the -1.
			context.setException(e);

		} finally {
			context.doFinally();
		}
		return returnValue;
	}
}
