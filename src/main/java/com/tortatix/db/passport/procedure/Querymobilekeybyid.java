/*
 * Wraps the database function querymobilekeybyid, where uid, mobilealgorithm and mobilekey are all
 * in-out parameters: each is sent, then overwritten with the function's returned value. A caller
 * can set uid, call execute, and read the other two getters. execute returns the function's
 * integer result, or -1 when the call throws.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Querymobilekeybyid {
    private Integer uid;
    private Integer mobilealgorithm;
    private Integer mobilekey;

    public Querymobilekeybyid() {
    }

    public Integer getUid() {
    	return uid;
    }

    public void setUid(Integer uid) {
    	this.uid = uid;
    }

    public Integer getMobilealgorithm() {
    	return mobilealgorithm;
    }

    public void setMobilealgorithm(Integer mobilealgorithm) {
    	this.mobilealgorithm = mobilealgorithm;
    }

    public Integer getMobilekey() {
    	return mobilekey;
    }

    public void setMobilekey(Integer mobilekey) {
    	this.mobilekey = mobilekey;
    }
    
	public Querymobilekeybyid(Integer uid, Integer mobilealgorithm, Integer mobilekey) {
		this.uid = uid;
        this.mobilealgorithm = mobilealgorithm;
        this.mobilekey = mobilekey;
	}
	
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}
	
    public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Querymobilekeybyid");
        
		int result = -1;
		try {        	
			CallableStatement stmt = context.prepareCall("{?=call querymobilekeybyid(?,?,?)}");
			// result:
			stmt.registerOutParameter(1, Types.INTEGER);
			// IN and OUT parameters:
			stmt.setObject   (2, this.uid);
			// All three fields are registered as INTEGER and read back as Integer, so uid itself
			// may change or become null after the call.
			stmt.registerOutParameter(2, Types.INTEGER);
			stmt.setObject   (3, this.mobilealgorithm);
			stmt.registerOutParameter(3, Types.INTEGER);
			stmt.setObject   (4, this.mobilekey);
			stmt.registerOutParameter(4, Types.INTEGER);

			stmt.execute();

			result = stmt.getInt(1);
			// OUT parameters:
			this.uid = (Integer) stmt.getObject(2);
			// If a read here throws, uid already holds its new value while mobilealgorithm and
			// mobilekey keep their old ones, and the exception goes to the context.
			this.mobilealgorithm = (Integer) stmt.getObject(3);
			this.mobilekey = (Integer) stmt.getObject(4);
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
