/*
 * Calls the addnewmatrix stored function through a JDBC CallableStatement, passing recordid,
 * matrixid and the matrix bytes, and returns the function's integer result. Fields are filled by
 * the setters or the full constructor, and execute reads them once. A failure is handed to the
 * Context instead of being thrown.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

public final class Addnewmatrix
{

	private Integer recordid;

	private String matrixid;

	private byte[] matrix;

	public Addnewmatrix()
	{
	}

	public Integer getRecordid()
	{
		return recordid;
	}

	public void setRecordid(Integer recordid)
	{
		this.recordid = recordid;
	}

	public String getMatrixid()
	{
		return matrixid;
	}

	public void setMatrixid(String matrixid)
	{
		this.matrixid = matrixid;
	}

	public byte[] getMatrix()
	{
		return matrix;
	}

	public void setMatrix(byte[] matrix)
	{
		this.matrix = matrix;
	}

	public Addnewmatrix(Integer recordid, String matrixid, byte[] matrix)
	{
		this.recordid = recordid;
		this.matrixid = matrixid;
		this.matrix = matrix;
	}

	public int execute()
	{
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context)
	{
		CounterHolder.storage.increment("Procedure.Addnewmatrix");
		// Stays -1 when prepareCall, binding or execution throws, so a returned -1 alone does not
		// show whether the function ran.
		int result = -1;
		try
		{
			// Index 1 is the function's return value, so the three fields bind to indexes 2 to 4
			// in declaration order.
			java.sql.CallableStatement statement = context.prepareCall("{?=call addnewmatrix(?,?,?)}");
			statement.registerOutParameter(1, java.sql.Types.INTEGER);
			statement.setObject(2, recordid);
			statement.setObject(3, matrixid);
			statement.setObject(4, matrix);
			statement.execute();
			result = statement.getInt(1);
		}
		catch (Exception e)
		{
			context.setException(e);
		}
		finally
		{
			context.doFinally();
		}
		return result;
	}
}
