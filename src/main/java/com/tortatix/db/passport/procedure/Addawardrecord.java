/*
 * Calls the database function addawardrecord with code, endtime, creator, func and an in-out id.
 * It returns the function's integer result and stores the id the database sends back. endtime and
 * creator are passed as plain Strings with no conversion in this class.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Addawardrecord {

	private String code;
	private String endtime;
	private String creator;
	private Integer func;
	private Integer id;

	public Addawardrecord() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Integer getFunc() {
		return func;
	}

	public void setFunc(Integer func) {
		this.func = func;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Addawardrecord(String code, String endtime, String creator,
			Integer func, Integer id) {
		this.code = code;
		this.endtime = endtime;
		this.creator = creator;
		this.func = func;
		this.id = id;
	}

	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Addawardrecord");

		int returnValue = -1;
		try {
			CallableStatement call = context
					.prepareCall("{?=call addawardrecord(?,?,?,?,?)}");
			call.registerOutParameter(1, Types.INTEGER);

			call.setObject(2, code);
			call.setObject(3, endtime);
			call.setObject(4, creator);
			call.setObject(5, func);
			call.setObject(6, id);
			// Registering index 6 as output after binding it makes id an in-out parameter: the
			// current field value goes in and the database's value comes back.
			call.registerOutParameter(6, Types.INTEGER);

			call.execute();
			returnValue = call.getInt(1);
			// returnValue is already set at this point, so if reading or casting this value
			// throws, the method returns the function's result while the context still records the
			// exception.
			id = (Integer) call.getObject(6);
		} catch (Exception e) {
			context.setException(e);

		} finally {
			context.doFinally();
		}
		return returnValue;
	}
}
