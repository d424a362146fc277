/*
 * Calls the database function addmatrixrecord with code, number, price, rate, expiredtime and
 * creator, plus an in-out id. It returns the function's integer result and replaces id with the
 * value the database returns. execute() runs on the context bound to the current thread.
 * execute(Context) counts the call, runs it, and hands any exception to the context, returning -1.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Addmatrixrecord {

	private String code;
	private Integer number;
	private Integer price;
	private Integer rate;
	/**
	 * Kept as a String and bound unchanged, like code and creator.
	 */
	private String expiredtime;
	private String creator;
	private Integer id;

	public Addmatrixrecord() {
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

	public String getExpiredtime() {
		return expiredtime;
	}

	public void setExpiredtime(String expiredtime) {
		this.expiredtime = expiredtime;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Addmatrixrecord(String code, Integer number, Integer price,
			Integer rate, String expiredtime, String creator, Integer id) {
		this.code = code;
		this.number = number;
		this.price = price;
		this.rate = rate;
		this.expiredtime = expiredtime;
		this.creator = creator;
		this.id = id;
	}

	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Addmatrixrecord");

		int returnValue = -1;
		try {
			CallableStatement call = context
					.prepareCall("{?=call addmatrixrecord(?,?,?,?,?,?,?)}");
			call.registerOutParameter(1, Types.INTEGER);

			call.setObject(2, code);
			call.setObject(3, number);
			call.setObject(4, price);
			call.setObject(5, rate);
			call.setObject(6, expiredtime);
			call.setObject(7, creator);
			call.setObject(8, id);
			// Index 8, the last marker, is both input and output, so id travels into the function
			// and back.
			call.registerOutParameter(8, Types.INTEGER);

			call.execute();
			returnValue = call.getInt(1);
			// Reached only if execute and getInt succeed; otherwise id keeps its previous value.
			id = (Integer) call.getObject(8);
		} catch (Exception e) {
			context.setException(e);

		} finally {
			// Runs on every path, after either the out values are read or the exception is stored.
			context.doFinally();
		}
		return returnValue;
	}
}
