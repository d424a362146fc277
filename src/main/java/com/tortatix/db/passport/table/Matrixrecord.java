/*
 * Holds the fifteen fields of a "matrixrecord" row and inserts them through a Context. insert
 * walks the fields in declaration order. For each non-null field it appends the column name to one
 * list and the value to a second, parallel list, so the write names only the columns actually set.
 * A failed insert is recorded on the Context and returned as -1 instead of thrown. The Context's
 * doFinally step runs after each attempt, whatever the outcome.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public final class Matrixrecord {
	private Integer id ;
	private String code ;
	private Integer number ;
	private Integer price ;
	private Integer rate ;
	/**
	 * expiredtime is a Timestamp, while creatime and auditime below are Strings. Each goes into
	 * values with its own type, and this class does no conversion.
	 */
	private Timestamp expiredtime ;
	private String creator ;
	private String creatime ;
	private String auditor ;
	private String auditime ;
	private Integer status ;
	private Integer reserve1 ;
	private Integer reserve2 ;
	private Integer reserve3 ;
	private Integer reserve4 ;

	public Matrixrecord() {
	}

	/**
	 * No checks are made: any argument may be null, and a null simply leaves that column out of
	 * insert.
	 */
	public Matrixrecord(Integer id, String code, Integer number, Integer price, Integer rate, Timestamp expiredtime, String creator, String creatime, String auditor, String auditime, Integer status, Integer reserve1, Integer reserve2, Integer reserve3, Integer reserve4) {
		this.id = id ;
		this.code = code ;
		this.number = number ;
		this.price = price ;
		this.rate = rate ;
		this.expiredtime = expiredtime ;
		this.creator = creator ;
		this.creatime = creatime ;
		this.auditor = auditor ;
		this.auditime = auditime ;
		this.status = status ;
		this.reserve1 = reserve1 ;
		this.reserve2 = reserve2 ;
		this.reserve3 = reserve3 ;
		this.reserve4 = reserve4 ;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getRate() {
		return rate;
	}

	public void setRate(Integer rate) {
		this.rate = rate;
	}

	public Timestamp getExpiredtime() {
		return expiredtime;
	}

	public void setExpiredtime(Timestamp expiredtime) {
		this.expiredtime = expiredtime;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreatime() {
		return creatime;
	}

	public void setCreatime(String creatime) {
		this.creatime = creatime;
	}

	public String getAuditor() {
		return auditor;
	}

	public void setAuditor(String auditor) {
		this.auditor = auditor;
	}

	public String getAuditime() {
		return auditime;
	}

	public void setAuditime(String auditime) {
		this.auditime = auditime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getReserve1() {
		return reserve1;
	}

	public void setReserve1(Integer reserve1) {
		this.reserve1 = reserve1;
	}

	public Integer getReserve2() {
		return reserve2;
	}

	public void setReserve2(Integer reserve2) {
		this.reserve2 = reserve2;
	}

	public Integer getReserve3() {
		return reserve3;
	}

	public void setReserve3(Integer reserve3) {
		this.reserve3 = reserve3;
	}

	public Integer getReserve4() {
		return reserve4;
	}

	public void setReserve4(Integer reserve4) {
		this.reserve4 = reserve4;
	}

	public int insert(Context context) {
		// Counted before the lists are built, so failed inserts are counted too.
		CounterHolder.storage.increment("Matrixrecord.insert");
		// Index i of columns always names the value at index i of values, so a new field's two add
		// calls must stay together to keep that. Example: id=3, status=0 and reserve2=5 give [id,
		// status, reserve2] and [3, 0, 5].
		List<String> columns = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		if (this.id != null) {
			columns.add("id");
			values.add(this.id);
		}
		if (this.code != null) {
			columns.add("code");
			values.add(this.code);
		}
		if (this.number != null) {
			columns.add("number");
			values.add(this.number);
		}
		if (this.price != null) {
			columns.add("price");
			values.add(this.price);
		}
		if (this.rate != null) {
			columns.add("rate");
			values.add(this.rate);
		}
		if (this.expiredtime != null) {
			columns.add("expiredtime");
			values.add(this.expiredtime);
		}
		if (this.creator != null) {
			columns.add("creator");
			values.add(this.creator);
		}
		if (this.creatime != null) {
			columns.add("creatime");
			values.add(this.creatime);
		}
		if (this.auditor != null) {
			columns.add("auditor");
			values.add(this.auditor);
		}
		if (this.auditime != null) {
			columns.add("auditime");
			values.add(this.auditime);
		}
		// A status of 0 is still sent, because the test is for null only, so 0 and null behave
		// differently here.
		if (this.status != null) {
			columns.add("status");
			values.add(this.status);
		}
		if (this.reserve1 != null) {
			columns.add("reserve1");
			values.add(this.reserve1);
		}
		if (this.reserve2 != null) {
			columns.add("reserve2");
			values.add(this.reserve2);
		}
		if (this.reserve3 != null) {
			columns.add("reserve3");
			values.add(this.reserve3);
		}
		if (this.reserve4 != null) {
			columns.add("reserve4");
			values.add(this.reserve4);
		}
		// With all fifteen fields null, the two lists are empty when they reach context.insert.
		try {
			return context.insert("matrixrecord", columns, values);
		} catch (Exception e) {
			// The exception is passed to the context and not rethrown, so the caller sees only the
			// -1.
			context.setException(e);
			return -1;
		} finally {
			// Runs after both the success return and the -1 return.
			context.doFinally();
		}
	}

	/**
	 * Same insert, using the Context from ApplicationThreadFrameWork.getContext().
	 */
	public int insert() {
		return this.insert(ApplicationThreadFrameWork.getContext());
	}
}
