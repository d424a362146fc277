/*
 * Wraps the database function getcardstatus. fromnumber, tonumber, status and op are pure inputs,
 * and retcount is sent and then replaced by the function's OUT value. execute returns the
 * function's integer result, or -1 when preparing or running the call throws. In that case the
 * exception is handed to the context rather than rethrown.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Getcardstatus {
    private String fromnumber;
    private String tonumber;
    private Integer status;
    private String op;
    private Integer retcount;
    
    public Getcardstatus() {
    }

    public String getFromnumber() {
    	return fromnumber;
    }

    public void setFromnumber(String fromnumber) {
    	this.fromnumber = fromnumber;
    }
    
    public String getTonumber() {
    	return tonumber;
    }

    public void setTonumber(String tonumber) {
    	this.tonumber = tonumber;
    }
    
    public Integer getStatus() {
    	return status;
    }

    public void setStatus(Integer status) {
    	this.status = status;
    }
    
    public String getOp() {
    	return op;
    }

    public void setOp(String op) {
    	this.op = op;
    }
    
    public Integer getRetcount() {
    	return retcount;
    }

    public void setRetcount(Integer retcount) {
    	this.retcount = retcount;
    }
    
	public Getcardstatus(String fromnumber, String tonumber, Integer status, String op, Integer retcount) {
		this.fromnumber = fromnumber;
		this.tonumber = tonumber;
		this.status = status;
        this.op = op;
		this.retcount = retcount;
	}
	
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}
	
    public int execute(Context context) {
		// The counter is bumped before the try, so calls that later fail are still counted.
		CounterHolder.storage.increment("Procedure.Getcardstatus");
        
		int result = -1;
		try {        	
			CallableStatement stmt = context.prepareCall("{?=call getcardstatus(?,?,?,?,?)}");
			// result:
			stmt.registerOutParameter(1, Types.INTEGER);
			// IN parameters:
			stmt.setObject   (2, this.fromnumber);
			stmt.setObject   (3, this.tonumber);
			stmt.setObject   (4, this.status);
			stmt.setObject   (5, this.op);
			// IN and OUT parameters:
			stmt.setObject   (6, this.retcount);
			stmt.registerOutParameter(6, Types.INTEGER);

			stmt.execute();

			result = stmt.getInt(1);
			// OUT parameters:
			this.retcount = (Integer) stmt.getObject(6);
		}
		catch (Exception e) {
            context.setException(e);
        }
        finally {
        	// doFinally runs on both the success and the failure path, after any OUT value has
        	// been read.
        	context.doFinally();
        }
		
		return result;
	}
}
