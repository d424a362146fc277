/*
 * Calls the database function queryusbkey with sn as an input and passwd as an in-out byte array
 * that is replaced by the function's returned bytes. execute returns the function's integer
 * result, or -1 when the call throws.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Queryusbkey {
    private byte[] sn; // binary
    private byte[] passwd; // binary
    
    public Queryusbkey() {
    }

    public byte[] getSn() {
    	return sn;
    }

    public void setSn(byte[] sn) {
    	this.sn = sn;
    }
    
    public byte[] getPasswd() {
    	return passwd;
    }

    public void setPasswd(byte[] passwd) {
    	this.passwd = passwd;
    }
    
	public Queryusbkey(byte[] sn, byte[] passwd) {
        this.sn = sn;
		this.passwd = passwd;
	}
	
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}
	
    public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Queryusbkey");
        
		int result = -1;
		try {        	
			CallableStatement stmt = context.prepareCall("{?=call queryusbkey(?,?)}");
			// result:
			stmt.registerOutParameter(1, Types.INTEGER);
			// IN parameters:
			stmt.setObject   (2, this.sn);
			// IN and OUT parameters:
			stmt.setObject   (3, this.passwd);
			// passwd is registered as BINARY and read back with a byte[] cast; the array set
			// before execute is sent in, then replaced by the returned one.
			stmt.registerOutParameter(3, Types.BINARY);

			stmt.execute();

			// A SQL NULL return reads as 0 here, since getInt maps NULL to 0.
			result = stmt.getInt(1);
			// OUT parameters:
			this.passwd = (byte[]) stmt.getObject(3);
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
