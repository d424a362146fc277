/*
 * Calls the adduserpoint stored function with uid, aid and time and returns its integer result, or
 * -1 if preparing or running the call throws.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

public final class Adduserpoint
{

	private Integer uid;

	private Integer aid;

	private Integer time;

	public Adduserpoint()
	{
	}

	public Integer getUid()
	{
		return uid;
	}

	public void setUid(Integer uid)
	{
		this.uid = uid;
	}

	public Integer getAid()
	{
		return aid;
	}

	public void setAid(Integer aid)
	{
		this.aid = aid;
	}

	public Integer getTime()
	{
		return time;
	}

	public void setTime(Integer time)
	{
		this.time = time;
	}

	public Adduserpoint(Integer uid, Integer aid, Integer time)
	{
		this.uid = uid;
		this.aid = aid;
		this.time = time;
	}

	public int execute()
	{
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context)
	{
		CounterHolder.storage.increment("Procedure.Adduserpoint");
		int result = -1;
		try
		{
			// Parameter 1 is the return value registered below; uid, aid and time fill indexes 2
			// to 4.
			java.sql.CallableStatement statement = context.prepareCall("{?=call adduserpoint(?,?,?)}");
			statement.registerOutParameter(1, java.sql.Types.INTEGER);
			statement.setObject(2, uid);
			statement.setObject(3, aid);
			statement.setObject(4, time);
			statement.execute();
			result = statement.getInt(1);
		}
		catch (Exception e)
		{
			context.setException(e);
		}
		finally
		{
			// Runs after both success and failure, including after setException has recorded an
			// error.
			context.doFinally();
		}
		return result;
	}
}
