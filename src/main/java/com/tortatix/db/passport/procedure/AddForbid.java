/*
 * Calls the database function addForbid with a user id, a type, forbid_time, a reason given as raw
 * bytes and a gmroleid, and returns the function's integer result. execute() uses the thread's
 * context. execute(Context) counts the call and binds the five fields to indices 2 to 6, after the
 * return slot at index 1. It reports any exception to the context and then returns -1.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class AddForbid {

	private Integer userid;
	private Integer type;
	private Integer forbid_time;
	/**
	 * The array is stored and returned as the same object, not a copy, so changing it after
	 * setting changes what the next execute sends.
	 */
	private byte[] reason;
	private Integer gmroleid;

	public AddForbid() {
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

	public AddForbid(Integer userid, Integer type, Integer forbid_time,
			byte[] reason, Integer gmroleid) {
		this.userid = userid;
		this.type = type;
		this.forbid_time = forbid_time;
		this.reason = reason;
		this.gmroleid = gmroleid;
	}

	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.AddForbid");

		int returnValue = -1;
		try {
			CallableStatement call = context
					.prepareCall("{?=call addForbid(?,?,?,?,?)}");
			call.registerOutParameter(1, Types.INTEGER);

			call.setObject(2, userid);
			call.setObject(3, type);
			call.setObject(4, forbid_time);
			call.setObject(5, reason);
			call.setObject(6, gmroleid);

			call.execute();
			returnValue = call.getInt(1);
		} catch (Exception e) {
			context.setException(e);

		} finally {
			// Runs after success and failure alike, once the result has been read or the exception
			// recorded.
			context.doFinally();
		}
		return returnValue;
	}
}
