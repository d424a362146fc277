/*
 * Queries card data through the database function querycardnew. number is the only pure input; the
 * other thirteen fields are sent as in-out parameters and then overwritten with the values the
 * function returns. A caller can set number, call execute and read the getters, and execute
 * returns the function's integer result, or -1 when the call throws. Because all thirteen fields
 * are replaced on success, reusing the object for another card sends the previous card's values as
 * in-out inputs. Field order matches parameter order, from number at index 2 to error at index 15.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Querycardnew {
    private String number;
    private String numberall;
    private Integer cnstatus;
    private String code;
    private Integer price;
    private Integer rate;
    private Integer pointcard;
    private Integer exchangepoint;
    private String strendtime;
    private Integer crstatus;
    private Integer func;
    private Integer funcparm;
    private Integer score;
    private Integer error;
    
    public Querycardnew() {
    }

    public String getNumber() {
    	return number;
    }

    public void setNumber(String number) {
    	this.number = number;
    }
    
    public String getNumberall() {
    	return numberall;
    }

    public void setNumberall(String numberall) {
    	this.numberall = numberall;
    }
    
    public Integer getCnstatus() {
    	return cnstatus;
    }

    public void setCnstatus(Integer cnstatus) {
    	this.cnstatus = cnstatus;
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
    
    public String getStrendtime() {
    	return strendtime;
    }

    public void setStrendtime(String strendtime) {
    	this.strendtime = strendtime;
    }
    
    public Integer getCrstatus() {
    	return crstatus;
    }

    public void setCrstatus(Integer crstatus) {
    	this.crstatus = crstatus;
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
    
    public Integer getError() {
    	return error;
    }

    public void setError(Integer error) {
    	this.error = error;
    }
    
	/**
	 * Arguments follow parameter order shifted by one; for example the ninth argument, strendtime,
	 * becomes parameter 10 in execute.
	 */
	public Querycardnew(String number, String numberall, Integer cnstatus, String code, Integer price, Integer rate, Integer pointcard, Integer exchangepoint, String strendtime, Integer crstatus, Integer func, Integer funcparm, Integer score, Integer error) {
        this.number = number;
		this.numberall = numberall;
		this.cnstatus = cnstatus;
        this.code = code;
		this.price = price;
		this.rate = rate;
		this.pointcard = pointcard;
		this.exchangepoint = exchangepoint;
		this.strendtime = strendtime;
		this.crstatus = crstatus;
		this.func = func;
		this.funcparm = funcparm;
		this.score = score;
		this.error = error;
	}
	
	/**
	 * Uses the context from ApplicationThreadFrameWork.getContext() rather than a caller-supplied
	 * one.
	 */
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}
	
    public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Querycardnew");
        
		// Stays -1 only if an exception occurs before the return value is read.
		int result = -1;
		try {        	
			// One ? before call holds the return value and fourteen inside the parentheses hold
			// the fields, fifteen indices in all; the placeholder count must match the binds
			// below.
			CallableStatement stmt = context.prepareCall("{?=call querycardnew(?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
			// result:
			stmt.registerOutParameter(1, Types.INTEGER);
			// IN parameters:
			stmt.setObject   (2, this.number);
			// IN and OUT parameters:
			stmt.setObject   (3, this.numberall);
			// The three text fields, numberall, code and strendtime, are registered as VARCHAR and
			// the rest as INTEGER; the casts in the reads below follow the same split.
			stmt.registerOutParameter(3, Types.VARCHAR);
			stmt.setObject   (4, this.cnstatus);
			stmt.registerOutParameter(4, Types.INTEGER);
			stmt.setObject   (5, this.code);
			stmt.registerOutParameter(5, Types.VARCHAR);
			stmt.setObject   (6, this.price);
			stmt.registerOutParameter(6, Types.INTEGER);
			stmt.setObject   (7, this.rate);
			stmt.registerOutParameter(7, Types.INTEGER);
			stmt.setObject   (8, this.pointcard);
			stmt.registerOutParameter(8, Types.INTEGER);
			stmt.setObject   (9, this.exchangepoint);
			stmt.registerOutParameter(9, Types.INTEGER);
			stmt.setObject   (10, this.strendtime);
			stmt.registerOutParameter(10, Types.VARCHAR);
			stmt.setObject   (11, this.crstatus);
			stmt.registerOutParameter(11, Types.INTEGER);
			stmt.setObject   (12, this.func);
			stmt.registerOutParameter(12, Types.INTEGER);
			stmt.setObject   (13, this.funcparm);
			stmt.registerOutParameter(13, Types.INTEGER);
			stmt.setObject   (14, this.score);
			stmt.registerOutParameter(14, Types.INTEGER);
			stmt.setObject   (15, this.error);
			stmt.registerOutParameter(15, Types.INTEGER);

			stmt.execute();

			// The return value is read first, and a NULL return reads as 0 because getInt maps SQL
			// NULL to 0. A NULL OUT value read with getObject instead leaves its field null.
			result = stmt.getInt(1);
			// OUT parameters:
			this.numberall = (String) stmt.getObject(3);
			this.cnstatus = (Integer) stmt.getObject(4);
			this.code = (String) stmt.getObject(5);
			this.price = (Integer) stmt.getObject(6);
			this.rate = (Integer) stmt.getObject(7);
			this.pointcard = (Integer) stmt.getObject(8);
			this.exchangepoint = (Integer) stmt.getObject(9);
			this.strendtime = (String) stmt.getObject(10);
			this.crstatus = (Integer) stmt.getObject(11);
			this.func = (Integer) stmt.getObject(12);
			this.funcparm = (Integer) stmt.getObject(13);
			this.score = (Integer) stmt.getObject(14);
			this.error = (Integer) stmt.getObject(15);
		}
		catch (Exception e) {
            // Reached on any exception from prepare, bind, execute or the reads. Fields already
            // read before the throw keep their new values, and later fields keep their old ones.
            context.setException(e);
        }
        finally {
        	context.doFinally();
        }
		
		return result;
	}
}
