/*
 * Calls the database function activeUser with name, code, type and an in-out error code. It
 * returns the function's integer result and writes the error code the database sends back into the
 * error field. The no-argument execute uses the current thread's context. Failures are recorded on
 * the context and yield -1.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class ActiveUser {

	private String name;
	private String code;
	private Integer type;
	private Integer error;

	public ActiveUser() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getError() {
		return error;
	}

	public void setError(Integer error) {
		this.error = error;
	}

	public ActiveUser(String name, String code, Integer type, Integer error) {
		this.name = name;
		this.code = code;
		this.type = type;
		this.error = error;
	}

	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.ActiveUser");

		int returnValue = -1;
		try {
			CallableStatement call = context
					.prepareCall("{?=call activeUser(?,?,?,?)}");
			call.registerOutParameter(1, Types.INTEGER);

			call.setObject(2, name);
			call.setObject(3, code);
			call.setObject(4, type);
			call.setObject(5, error);
			// Index 5 is bound as input and also registered as output, so the error value set
			// beforehand is sent and then replaced.
			call.registerOutParameter(5, Types.INTEGER);

			call.execute();
			returnValue = call.getInt(1);
			// The field is overwritten only on success; if anything throws earlier, error keeps
			// the value it had before the call.
			error = (Integer) call.getObject(5);
		} catch (Exception e) {
			context.setException(e);

		} finally {
			context.doFinally();
		}
		return returnValue;
	}
}
