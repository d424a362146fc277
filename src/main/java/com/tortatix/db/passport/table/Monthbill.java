/*
 * Holds one "monthbill" row. Callers set fields through the constructor or the setters. insert
 * then sends each non-null field, in declaration order, as a column name plus a value through a
 * Context. On failure the exception goes to the Context and the method returns -1. The Context's
 * doFinally step runs after every attempt.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Monthbill {
	private Integer uid ;
	private Integer aid ;
	private Integer usepoint ;
	private Integer monthcount ;
	/**
	 * enddate and usedate are java.util.Date and are passed to the Context without conversion.
	 */
	private Date enddate ;
	private Date usedate ;

	public Monthbill() {
	}

	public Monthbill(Integer uid, Integer aid, Integer usepoint, Integer monthcount, Date enddate, Date usedate) {
		this.uid = uid ;
		this.aid = aid ;
		this.usepoint = usepoint ;
		this.monthcount = monthcount ;
		this.enddate = enddate ;
		this.usedate = usedate ;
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

	public Integer getUsepoint() {
		return usepoint;
	}

	public void setUsepoint(Integer usepoint) {
		this.usepoint = usepoint;
	}

	public Integer getMonthcount() {
		return monthcount;
	}

	public void setMonthcount(Integer monthcount) {
		this.monthcount = monthcount;
	}

	public Date getEnddate() {
		return enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	public Date getUsedate() {
		return usedate;
	}

	public void setUsedate(Date usedate) {
		this.usedate = usedate;
	}

	/**
	 * Counts the call first, then builds the two parallel lists. With uid=4, usepoint=30 and
	 * usedate set, the columns are [uid, usepoint, usedate] with the three matching values.
	 */
	public int insert(Context context) {
		CounterHolder.storage.increment("Monthbill.insert");
		List<String> columns = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		if (this.uid != null) {
			columns.add("uid");
			values.add(this.uid);
		}
		if (this.aid != null) {
			columns.add("aid");
			values.add(this.aid);
		}
		if (this.usepoint != null) {
			columns.add("usepoint");
			values.add(this.usepoint);
		}
		if (this.monthcount != null) {
			columns.add("monthcount");
			values.add(this.monthcount);
		}
		if (this.enddate != null) {
			columns.add("enddate");
			values.add(this.enddate);
		}
		if (this.usedate != null) {
			columns.add("usedate");
			values.add(this.usedate);
		}
		try {
			// If no field is set, both lists are empty when they are passed here.
			return context.insert("monthbill", columns, values);
		} catch (Exception e) {
			context.setException(e);
			return -1;
		} finally {
			context.doFinally();
		}
	}

	/**
	 * Uses the Context returned by ApplicationThreadFrameWork.getContext().
	 */
	public int insert() {
		return this.insert(ApplicationThreadFrameWork.getContext());
	}
}
