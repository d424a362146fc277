/*
 * Calls the database function lockuser with uid and lockstatus as inputs. execute returns the
 * function's integer result, or -1 if the call throws. Neither field is registered for output, so
 * both keep the caller's values after the call.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Lockuser {
    private Integer uid;
    private String lockstatus;
    
    public Lockuser() {
    }

    public Integer getUid() {
    	return uid;
    }

    public void setUid(Integer uid) {
    	this.uid = uid;
    }
    
    public String getLockstatus() {
    	return lockstatus;
    }

    public void setLockstatus(String lockstatus) {
    	this.lockstatus = lockstatus;
    }
    
	public Lockuser(Integer uid, String lockstatus) {
		this.uid = uid;
        this.lockstatus = lockstatus;
	}
	
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}
	
    public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Lockuser");
        
		int result = -1;
		try {        	
			// Parameter 1 holds the return value, so uid and lockstatus bind at 2 and 3;
			// reordering the setObject calls would swap the function's arguments.
			CallableStatement stmt = context.prepareCall("{?=call lockuser(?,?)}");
			// result:
			stmt.registerOutParameter(1, Types.INTEGER);
			// IN parameters:
			stmt.setObject   (2, this.uid);
			stmt.setObject   (3, this.lockstatus);

			stmt.execute();

			// A SQL NULL return reads as 0, so 0 and NULL look alike to the caller.
			result = stmt.getInt(1);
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
