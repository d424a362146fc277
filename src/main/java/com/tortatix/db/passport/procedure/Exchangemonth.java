/*
 * Wraps one call of the database function exchangemonth. name, aid and monthcount are sent only as
 * inputs; error, remain and strenddate are sent and then replaced by what the function returns.
 * After execute those three fields hold the function's output rather than the caller's values, and
 * execute itself returns the function's integer result, or -1 if the call failed.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Exchangemonth {
    private String name;
    
    private Integer aid;
    private Integer monthcount;
    private Integer error;
    private Integer remain;
    private String strenddate;
    
    public Exchangemonth() {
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
    
    public Integer getMonthcount() {
    	return monthcount;
    }

    public void setMonthcount(Integer monthcount) {
    	this.monthcount = monthcount;
    }
    
    public Integer getError() {
    	return error;
    }

    public void setError(Integer error) {
    	this.error = error;
    }
    
    public Integer getRemain() {
    	return remain;
    }

    public void setRemain(Integer remain) {
    	this.remain = remain;
    }
    
    public String getStrenddate() {
    	return strenddate;
    }

    public void setStrenddate(String strenddate) {
    	this.strenddate = strenddate;
    }
    
	public Exchangemonth(String name, Integer aid, Integer monthcount, Integer error, Integer remain, String strenddate) {
        this.name = name;
		this.aid = aid;
		this.monthcount = monthcount;
		this.error = error;
		this.remain = remain;
		this.strenddate = strenddate;
	}
	
	/**
	 * Uses the context from ApplicationThreadFrameWork.getContext(), so the caller need not pass
	 * one.
	 */
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}
	
    public int execute(Context context) {
		// The counter is bumped before the try, so calls that fail later are counted too.
		CounterHolder.storage.increment("Procedure.Exchangemonth");
        
		// Remains -1 if any step before the return value is read throws.
		int result = -1;
		try {        	
			CallableStatement stmt = context.prepareCall("{?=call exchangemonth(?,?,?,?,?,?)}");
			// result:
			stmt.registerOutParameter(1, Types.INTEGER);
			// IN parameters:
			stmt.setObject   (2, this.name);
			stmt.setObject   (3, this.aid);
			stmt.setObject   (4, this.monthcount);
			// IN and OUT parameters:
			stmt.setObject   (5, this.error);
			stmt.registerOutParameter(5, Types.INTEGER);
			stmt.setObject   (6, this.remain);
			stmt.registerOutParameter(6, Types.INTEGER);
			// strenddate is the only text in-out parameter, registered as VARCHAR while the other
			// two are INTEGER; the read below casts it to String to match.
			stmt.setObject   (7, this.strenddate);
			stmt.registerOutParameter(7, Types.VARCHAR);

			stmt.execute();

			// getInt maps a SQL NULL return to 0, so 0 here can mean either a real zero or no
			// value.
			result = stmt.getInt(1);
			// OUT parameters:
			this.error = (Integer) stmt.getObject(5);
			this.remain = (Integer) stmt.getObject(6);
			this.strenddate = (String) stmt.getObject(7);
		}
		catch (Exception e) {
            context.setException(e);
        }
        finally {
        	context.doFinally();
        }
		
		return result;
	}
}
