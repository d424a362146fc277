/*
 * Calls the bindKey stored function with name, the sn bytes and an in/out error code. It returns
 * the function's integer result and, after a successful call, stores the output error code in the
 * field for getError.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

public final class BindKey
{

	private String name;

	private byte[] sn;

	private Integer error;

	public BindKey()
	{
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public byte[] getSn()
	{
		return sn;
	}

	public void setSn(byte[] sn)
	{
		this.sn = sn;
	}

	public Integer getError()
	{
		return error;
	}

	public void setError(Integer error)
	{
		this.error = error;
	}

	public BindKey(String name, byte[] sn, Integer error)
	{
		this.name = name;
		this.sn = sn;
		this.error = error;
	}

	public int execute()
	{
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context)
	{
		CounterHolder.storage.increment("Procedure.BindKey");
		int result = -1;
		try
		{
			java.sql.CallableStatement statement = context.prepareCall("{?=call bindKey(?,?,?)}");
			statement.registerOutParameter(1, java.sql.Types.INTEGER);
			statement.setObject(2, name);
			statement.setObject(3, sn);
			statement.setObject(4, error);
			// Registering index 4 as an output after setting it makes error in/out, so the value
			// set beforehand is what the function receives.
			statement.registerOutParameter(4, java.sql.Types.INTEGER);
			statement.execute();
			result = statement.getInt(1);
			// Runs only after getInt succeeds, so on an exception error keeps its old value.
			error = (Integer) statement.getObject(4);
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
