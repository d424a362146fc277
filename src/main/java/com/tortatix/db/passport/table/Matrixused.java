/*
 * Models one "matrixused" row. insert sends the non-null fields, in declaration order, through a
 * Context as a column list and a matching value list. Failures are reported to the Context and
 * returned as -1.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Matrixused {
	private String id ;
	/**
	 * Kept by reference: the array given to the constructor or to setMatrix is the one inserted
	 * and the one getMatrix returns.
	 */
	private byte[] matrix ;
	private Integer userid ;
	/**
	 * Both dates are java.util.Date and are passed to context.insert unchanged.
	 */
	private Date begindate ;
	private Date canceldate ;
	private Integer ip ;

	public Matrixused() {
	}

	public Matrixused(String id, byte[] matrix, Integer userid, Date begindate, Date canceldate, Integer ip) {
		this.id = id ;
		this.matrix = matrix ;
		this.userid = userid ;
		this.begindate = begindate ;
		this.canceldate = canceldate ;
		this.ip = ip ;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public byte[] getMatrix() {
		return matrix;
	}

	public void setMatrix(byte[] matrix) {
		this.matrix = matrix;
	}

	public Integer getUserid() {
		return userid;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public Date getBegindate() {
		return begindate;
	}

	public void setBegindate(Date begindate) {
		this.begindate = begindate;
	}

	public Date getCanceldate() {
		return canceldate;
	}

	public void setCanceldate(Date canceldate) {
		this.canceldate = canceldate;
	}

	public Integer getIp() {
		return ip;
	}

	public void setIp(Integer ip) {
		this.ip = ip;
	}

	public int insert(Context context) {
		// Bumped even when the insert then fails.
		CounterHolder.storage.increment("Matrixused.insert");
		List<String> columns = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		if (this.id != null) {
			columns.add("id");
			values.add(this.id);
		}
		if (this.matrix != null) {
			columns.add("matrix");
			values.add(this.matrix);
		}
		if (this.userid != null) {
			columns.add("userid");
			values.add(this.userid);
		}
		if (this.begindate != null) {
			columns.add("begindate");
			values.add(this.begindate);
		}
		// When canceldate is null its column is omitted. A row with only id and begindate set
		// gives columns [id, begindate].
		if (this.canceldate != null) {
			columns.add("canceldate");
			values.add(this.canceldate);
		}
		if (this.ip != null) {
			columns.add("ip");
			values.add(this.ip);
		}
		try {
			return context.insert("matrixused", columns, values);
		} catch (Exception e) {
			context.setException(e);
			return -1;
		} finally {
			// Called after every attempt, including a failing one that returns -1.
			context.doFinally();
		}
	}

	public int insert() {
		return this.insert(ApplicationThreadFrameWork.getContext());
	}
}
