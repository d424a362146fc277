/*
 * Its execute returns the stored function's integer result, or -1 after any exception in
 * preparing, binding or running the call. That exception goes to context.setException instead of
 * propagating.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

/**
 * Wraps bindmatrix with userid, matrixid and ip. Unlike BindKey and BindPhone, it has no error
 * output.
 */
public final class Bindmatrix
{

	private Integer userid;

	private String matrixid;

	private Integer ip;

	public Bindmatrix()
	{
	}

	public Integer getUserid()
	{
		return userid;
	}

	public void setUserid(Integer userid)
	{
		this.userid = userid;
	}

	public String getMatrixid()
	{
		return matrixid;
	}

	public void setMatrixid(String matrixid)
	{
		this.matrixid = matrixid;
	}

	public Integer getIp()
	{
		return ip;
	}

	public void setIp(Integer ip)
	{
		this.ip = ip;
	}

	public Bindmatrix(Integer userid, String matrixid, Integer ip)
	{
		this.userid = userid;
		this.matrixid = matrixid;
		this.ip = ip;
	}

	public int execute()
	{
		// Delegates with the context from ApplicationThreadFrameWork, so both overloads count and
		// run the call the same way.
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context)
	{
		CounterHolder.storage.increment("Procedure.Bindmatrix");
		int result = -1;
		try
		{
			// Three inputs occupy indexes 2 to 4 after the return slot. Since nothing else is
			// registered as an output, getInt(1) is the only value read back.
			java.sql.CallableStatement statement = context.prepareCall("{?=call bindmatrix(?,?,?)}");
			statement.registerOutParameter(1, java.sql.Types.INTEGER);
			statement.setObject(2, userid);
			statement.setObject(3, matrixid);
			statement.setObject(4, ip);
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
