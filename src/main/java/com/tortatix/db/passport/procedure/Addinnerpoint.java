/*
 * Calls the database function addinnerpoint with an account name, aid, zoneid, addpoint, enddate,
 * monthcount, addscore and operator, plus an in-out error code. It returns the function's integer
 * result. After a successful call the error field holds the value the database returned in
 * parameter 10. execute() uses the current thread's context. execute(Context) records any
 * exception on the context and returns -1, leaving error unchanged.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Addinnerpoint {

	private String name;
	private Integer aid;
	private Integer zoneid;
	private Integer addpoint;
	/**
	 * Passed to the database as a String, with no parsing or checking in this class.
	 */
	private String enddate;
	private Integer monthcount;
	private Integer addscore;
	private String operator;
	private Integer error;

	public Addinnerpoint() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAid() {
		return aid;
	}

	public void setAid(Integer aid) {
		this.aid = aid;
	}

	public Integer getZoneid() {
		return zoneid;
	}

	public void setZoneid(Integer zoneid) {
		this.zoneid = zoneid;
	}

	public Integer getAddpoint() {
		return addpoint;
	}

	public void setAddpoint(Integer addpoint) {
		this.addpoint = addpoint;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public Integer getMonthcount() {
		return monthcount;
	}

	public void setMonthcount(Integer monthcount) {
		this.monthcount = monthcount;
	}

	public Integer getAddscore() {
		return addscore;
	}

	public void setAddscore(Integer addscore) {
		this.addscore = addscore;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Integer getError() {
		return error;
	}

	public void setError(Integer error) {
		this.error = error;
	}

	public Addinnerpoint(String name, Integer aid, Integer zoneid,
			Integer addpoint, String enddate, Integer monthcount,
			Integer addscore, String operator, Integer error) {
		this.name = name;
		this.aid = aid;
		this.zoneid = zoneid;
		this.addpoint = addpoint;
		this.enddate = enddate;
		this.monthcount = monthcount;
		this.addscore = addscore;
		this.operator = operator;
		this.error = error;
	}

	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Addinnerpoint");

		int returnValue = -1;
		try {
			// Index 1 is the return marker, so the nine fields bind at 2 through 10: name at 2,
			// operator at 9, error at 10.
			CallableStatement call = context
					.prepareCall("{?=call addinnerpoint(?,?,?,?,?,?,?,?,?)}");
			call.registerOutParameter(1, Types.INTEGER);

			call.setObject(2, name);
			call.setObject(3, aid);
			call.setObject(4, zoneid);
			call.setObject(5, addpoint);
			call.setObject(6, enddate);
			call.setObject(7, monthcount);
			call.setObject(8, addscore);
			call.setObject(9, operator);
			call.setObject(10, error);
			// Registration comes before execute, as JDBC requires; the earlier setObject still
			// sends the current error value in.
			call.registerOutParameter(10, Types.INTEGER);

			call.execute();
			returnValue = call.getInt(1);
			// A null out value leaves error null, where getInt would have turned it into 0.
			error = (Integer) call.getObject(10);
		} catch (Exception e) {
			context.setException(e);

		} finally {
			context.doFinally();
		}
		return returnValue;
	}
}
