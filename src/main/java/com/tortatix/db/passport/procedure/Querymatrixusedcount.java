/*
 * Calls the database function querymatrixusedcount with id as input and retcount as an in-out
 * parameter whose value is replaced by the function's output. execute returns the function's
 * integer result, or -1 when the call throws. Callers read the count through getRetcount
 * afterwards.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Querymatrixusedcount {
    private Integer id;
    private Integer retcount;
    
    public Querymatrixusedcount() {
    }

    public Integer getId() {
    	return id;
    }

    public void setId(Integer id) {
    	this.id = id;
    }
    
    public Integer getRetcount() {
    	return retcount;
    }

    public void setRetcount(Integer retcount) {
    	this.retcount = retcount;
    }
    
	public Querymatrixusedcount(Integer id, Integer retcount) {
		this.id = id;
		this.retcount = retcount;
	}
	
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}
	
    public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Querymatrixusedcount");
        
		int result = -1;
		try {        	
			CallableStatement stmt = context.prepareCall("{?=call querymatrixusedcount(?,?)}");
			// result:
			stmt.registerOutParameter(1, Types.INTEGER);
			// IN parameters:
			stmt.setObject   (2, this.id);
			// IN and OUT parameters:
			stmt.setObject   (3, this.retcount);
			// retcount is sent as well as received, so the value set before execute reaches the
			// function; on an object made with the no-argument constructor it is null.
			stmt.registerOutParameter(3, Types.INTEGER);

			stmt.execute();

			// getInt maps a SQL NULL return to 0.
			result = stmt.getInt(1);
			// OUT parameters:
			this.retcount = (Integer) stmt.getObject(3);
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
