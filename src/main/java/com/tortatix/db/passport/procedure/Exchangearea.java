/*
 * Wraps one call of the database function exchangearea. name, srcaid, destaid and time are sent
 * only as inputs, while error is sent in and then overwritten with the value the function hands
 * back. A caller sets the fields, by setter or the five-argument constructor, calls execute, and
 * then reads getError.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Exchangearea {
    private String name;
    
    private Integer srcaid;
    private Integer destaid;
    private Integer time;
    private Integer error;
    
    public Exchangearea() {
    }

    public String getName() {
    	return name;
    }

    public void setName(String name) {
    	this.name = name;
    }
    
    public Integer getSrcaid() {
    	return srcaid;
    }

    public void setSrcaid(Integer srcaid) {
    	this.srcaid = srcaid;
    }
    
    public Integer getDestaid() {
    	return destaid;
    }

    public void setDestaid(Integer destaid) {
    	this.destaid = destaid;
    }
    
    public Integer getTime() {
    	return time;
    }

    public void setTime(Integer time) {
    	this.time = time;
    }
    
    public Integer getError() {
    	return error;
    }

    public void setError(Integer error) {
    	this.error = error;
    }
    
	public Exchangearea(String name, Integer srcaid, Integer destaid, Integer time, Integer error) {
        this.name = name;
		this.srcaid = srcaid;
		this.destaid = destaid;
		this.time = time;
		this.error = error;
	}
	
	/**
	 * Runs the call against the context returned by ApplicationThreadFrameWork.getContext()
	 * instead of one supplied by the caller.
	 */
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}
	
    public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Exchangearea");
        
		// Stays -1 when preparing or running the call throws, so -1 tells the caller the
		// function's value was never read.
		int result = -1;
		try {        	
			// Parameter 1 is the return value, so field arguments start at index 2; adding a field
			// shifts every later index here and in the reads below.
			CallableStatement stmt = context.prepareCall("{?=call exchangearea(?,?,?,?,?)}");
			// result:
			stmt.registerOutParameter(1, Types.INTEGER);
			// IN parameters:
			stmt.setObject   (2, this.name);
			stmt.setObject   (3, this.srcaid);
			stmt.setObject   (4, this.destaid);
			stmt.setObject   (5, this.time);
			// IN and OUT parameters:
			stmt.setObject   (6, this.error);
			// error is bound as input before being registered for output, so the function sees the
			// caller's value, and that value is gone after execute.
			stmt.registerOutParameter(6, Types.INTEGER);

			stmt.execute();

			result = stmt.getInt(1);
			// OUT parameters:
			this.error = (Integer) stmt.getObject(6);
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
