/*
 * Wraps the database function querymatrixbyid with all four fields as in-out parameters. uid,
 * recordid, matrixid and matrix are each sent, then replaced by what the function returns. execute
 * returns the function's integer result, or -1 if the call throws. On success the object holds the
 * returned values, including the matrix byte array.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Querymatrixbyid {
    private Integer uid;
    private Integer recordid;
    private String matrixid;
    private byte[] matrix;
    
    public Querymatrixbyid() {
    }

    public Integer getUid() {
    	return uid;
    }

    public void setUid(Integer uid) {
    	this.uid = uid;
    }
    
    public Integer getRecordid() {
    	return recordid;
    }

    public void setRecordid(Integer recordid) {
    	this.recordid = recordid;
    }
    
    public String getMatrixid() {
    	return matrixid;
    }

    public void setMatrixid(String matrixid) {
    	this.matrixid = matrixid;
    }
    
    public byte[] getMatrix() {
    	return matrix;
    }

    public void setMatrix(byte[] matrix) {
    	this.matrix = matrix;
    }
    
	public Querymatrixbyid(Integer uid, Integer recordid, String matrixid, byte[] matrix) {
		this.uid = uid;
		this.recordid = recordid;
        this.matrixid = matrixid;
		this.matrix = matrix;
	}
	
	public int execute() {
		return execute(ApplicationThreadFrameWork.getContext());
	}
	
    public int execute(Context context) {
		CounterHolder.storage.increment("Procedure.Querymatrixbyid");
        
		int result = -1;
		try {        	
			// Four placeholders inside the parentheses map to indices 2 to 5, following field
			// order.
			CallableStatement stmt = context.prepareCall("{?=call querymatrixbyid(?,?,?,?)}");
			// result:
			stmt.registerOutParameter(1, Types.INTEGER);
			// IN and OUT parameters:
			stmt.setObject   (2, this.uid);
			stmt.registerOutParameter(2, Types.INTEGER);
			stmt.setObject   (3, this.recordid);
			stmt.registerOutParameter(3, Types.INTEGER);
			stmt.setObject   (4, this.matrixid);
			// matrixid is registered as CHAR and matrix as BINARY; the reads below cast them to
			// String and byte[] to match.
			stmt.registerOutParameter(4, Types.CHAR);
			stmt.setObject   (5, this.matrix);
			stmt.registerOutParameter(5, Types.BINARY);

			stmt.execute();

			result = stmt.getInt(1);
			// OUT parameters:
			this.uid = (Integer) stmt.getObject(2);
			this.recordid = (Integer) stmt.getObject(3);
			this.matrixid = (String) stmt.getObject(4);
			this.matrix = (byte[]) stmt.getObject(5);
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
