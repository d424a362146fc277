/*
 * Wraps the database function querymatrixnewbyid, sending recordid, id, matrix and ret as in-out
 * parameters and replacing each one with the function's returned value. execute gives the
 * function's integer return value, or -1 when the call throws. ret is a separate OUT field read
 * after the call, so a caller has two integer results to check.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Querymatrixnewbyid {
    private Integer recordid;
    private String id;
    private byte[] matrix;
    private Integer ret;
    
    public Querymatrixnewbyid() {
    }

    public Integer getRecordid() {
    	return recordid;
    }

    public void setRecordid(Integer recordid) {
    	this.recordid = recordid;
    }
    
    public String getId() {
    	return id;
    }

    public void setId(String id) {
    	this.id = id;
    }
    
    public byte[] getMatrix() {
    	return matrix;
    }

    public void setMatrix(byte[] matrix) {
    	this.matrix = matrix;
    }
    
    public Integer getRet() {
    	return ret;
    }

    public void setRet(Integer ret) {
    	this.ret = ret;
    }
    
	public Querymatrixnewbyid(Integer recordid, String id, byte[] matrix, Integer ret) {
		this.recordid = recordid;
        this.id = id;
		this.matrix = matrix;
		this.ret = ret;
	}
	
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}
	
    public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Querymatrixnewbyid");
        
		int result = -1;
		try {        	
			CallableStatement stmt = context.prepareCall("{?=call querymatrixnewbyid(?,?,?,?)}");
			// result:
			stmt.registerOutParameter(1, Types.INTEGER);
			// IN and OUT parameters:
			stmt.setObject   (2, this.recordid);
			stmt.registerOutParameter(2, Types.INTEGER);
			stmt.setObject   (3, this.id);
			stmt.registerOutParameter(3, Types.VARCHAR);
			stmt.setObject   (4, this.matrix);
			// matrix is registered as VARBINARY and id as VARCHAR, and they are read back below as
			// byte[] and String.
			stmt.registerOutParameter(4, Types.VARBINARY);
			stmt.setObject   (5, this.ret);
			stmt.registerOutParameter(5, Types.INTEGER);

			stmt.execute();

			// Read before the OUT fields; if a later read throws, result keeps this value, while
			// fields after the failing one stay as they were.
			result = stmt.getInt(1);
			// OUT parameters:
			this.recordid = (Integer) stmt.getObject(2);
			this.id = (String) stmt.getObject(3);
			this.matrix = (byte[]) stmt.getObject(4);
			// A SQL NULL here leaves ret null, unlike the return value, where getInt maps NULL to
			// 0.
			this.ret = (Integer) stmt.getObject(5);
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
