/*
 * Calls the database function addcardrecord with a card code, price, rate, pointcard,
 * exchangepoint, endtime, creator, func, funcparm and score, plus an in-out id. It returns the
 * function's integer result and stores the id the database sends back. execute() uses the context
 * bound to the current thread. execute(Context) counts the call under Procedure.Addcardrecord and
 * binds the fields to indices 2 to 12. On any exception it records the exception on the context
 * and returns -1.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Addcardrecord {

	private String code;
	private Integer price;
	private Integer rate;
	private Integer pointcard;
	private Integer exchangepoint;
	private String endtime;
	private String creator;
	private Integer func;
	private Integer funcparm;
	private Integer score;
	/**
	 * Also an output: after a successful execute this holds the value the database put in
	 * parameter 12, which may differ from what was set.
	 */
	private Integer id;

	public Addcardrecord() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public Integer getPointcard() {
		return pointcard;
	}

	public void setPointcard(Integer pointcard) {
		this.pointcard = pointcard;
	}

	public Integer getExchangepoint() {
		return exchangepoint;
	}

	public void setExchangepoint(Integer exchangepoint) {
		this.exchangepoint = exchangepoint;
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

	public Integer getFuncparm() {
		return funcparm;
	}

	public void setFuncparm(Integer funcparm) {
		this.funcparm = funcparm;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Addcardrecord(String code, Integer price, Integer rate,
			Integer pointcard, Integer exchangepoint, String endtime,
			String creator, Integer func, Integer funcparm, Integer score,
			Integer id) {
		this.code = code;
		this.price = price;
		this.rate = rate;
		this.pointcard = pointcard;
		this.exchangepoint = exchangepoint;
		this.endtime = endtime;
		this.creator = creator;
		this.func = func;
		this.funcparm = funcparm;
		this.score = score;
		this.id = id;
	}

	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Addcardrecord");

		int returnValue = -1;
		try {
			CallableStatement call = context
					.prepareCall("{?=call addcardrecord(?,?,?,?,?,?,?,?,?,?,?)}");
			call.registerOutParameter(1, Types.INTEGER);

			call.setObject(2, code);
			call.setObject(3, price);
			call.setObject(4, rate);
			call.setObject(5, pointcard);
			call.setObject(6, exchangepoint);
			call.setObject(7, endtime);
			call.setObject(8, creator);
			call.setObject(9, func);
			call.setObject(10, funcparm);
			call.setObject(11, score);
			call.setObject(12, id);
			// Binding and then registering index 12 makes it in-out, so the id set beforehand is
			// passed in.
			call.registerOutParameter(12, Types.INTEGER);

			call.execute();
			returnValue = call.getInt(1);
			// Read through getObject and cast, so a null out value becomes a null id; getInt would
			// turn a SQL NULL into 0.
			id = (Integer) call.getObject(12);
		} catch (Exception e) {
			context.setException(e);

		} finally {
			context.doFinally();
		}
		return returnValue;
	}
}
