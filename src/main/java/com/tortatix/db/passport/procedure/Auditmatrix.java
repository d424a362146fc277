/*
 * Sends id, auditor and status to the auditmatrix stored function and returns its integer result,
 * or -1 with the exception recorded on the Context.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

public final class Auditmatrix
{

	private Integer id;

	private String auditor;

	private Integer status;

	public Auditmatrix()
	{
	}

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public String getAuditor()
	{
		return auditor;
	}

	public void setAuditor(String auditor)
	{
		this.auditor = auditor;
	}

	public Integer getStatus()
	{
		return status;
	}

	public void setStatus(Integer status)
	{
		this.status = status;
	}

	public Auditmatrix(Integer id, String auditor, Integer status)
	{
		this.id = id;
		this.auditor = auditor;
		this.status = status;
	}

	public int execute()
	{
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context)
	{
		CounterHolder.storage.increment("Procedure.Auditmatrix");
		int result = -1;
		try
		{
			// Same three-input shape as auditaward and auditcard. Only the function name here and
			// the counter key above differ.
			java.sql.CallableStatement statement = context.prepareCall("{?=call auditmatrix(?,?,?)}");
			statement.registerOutParameter(1, java.sql.Types.INTEGER);
			statement.setObject(2, id);
			statement.setObject(3, auditor);
			statement.setObject(4, status);
			statement.execute();
			result = statement.getInt(1);
		}
		catch (Exception e)
		{
			context.setException(e);
		}
		finally
		{
			// Runs whether the call succeeded or setException was reached, so it always follows
			// the try.
			context.doFinally();
		}
		return result;
	}
}
