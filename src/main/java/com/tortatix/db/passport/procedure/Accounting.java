/*
 * Wraps the database function accounting. The fields uid, aid and type are its inputs, and execute
 * returns the function's integer result. execute() runs on the context from
 * ApplicationThreadFrameWork.getContext(). execute(Context) does the work and reports failures to
 * the context instead of throwing.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Accounting {

	private Integer uid;
	private Integer aid;
	private Integer type;

	public Accounting() {
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public Integer getAid() {
		return aid;
	}

	public void setAid(Integer aid) {
		this.aid = aid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Accounting(Integer uid, Integer aid, Integer type) {
		this.uid = uid;
		this.aid = aid;
		this.type = type;
	}

	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
		// The counter is bumped before the call is tried, so failed calls are counted too.
		CounterHolder.storage.increment("Procedure.Accounting");

		// Callers get -1 if any step throws before the result is read.
		int returnValue = -1;
		try {
			CallableStatement call = context
					.prepareCall("{?=call accounting(?,?,?)}");
			call.registerOutParameter(1, Types.INTEGER);

			call.setObject(2, uid);
			call.setObject(3, aid);
			call.setObject(4, type);

			call.execute();
			returnValue = call.getInt(1);
		} catch (Exception e) {
			context.setException(e);

		} finally {
			context.doFinally();
		}
		return returnValue;
	}
}
