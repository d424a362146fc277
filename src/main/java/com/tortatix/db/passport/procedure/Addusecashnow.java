/*
 * Invokes the addusecashnow stored function with userid, zoneid, aid and cash and returns its
 * integer result. The no-argument execute fetches the Context from ApplicationThreadFrameWork and
 * delegates, so both entry points share one code path.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

public final class Addusecashnow
{

	private Integer userid;

	private Integer zoneid;

	private Integer aid;

	private Integer cash;

	public Addusecashnow()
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

	public Integer getZoneid()
	{
		return zoneid;
	}

	public void setZoneid(Integer zoneid)
	{
		this.zoneid = zoneid;
	}

	public Integer getAid()
	{
		return aid;
	}

	public void setAid(Integer aid)
	{
		this.aid = aid;
	}

	public Integer getCash()
	{
		return cash;
	}

	public void setCash(Integer cash)
	{
		this.cash = cash;
	}

	public Addusecashnow(Integer userid, Integer zoneid, Integer aid, Integer cash)
	{
		this.userid = userid;
		this.zoneid = zoneid;
		this.aid = aid;
		this.cash = cash;
	}

	public int execute()
	{
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context)
	{
		CounterHolder.storage.increment("Procedure.Addusecashnow");
		int result = -1;
		try
		{
			// Four placeholders follow the return slot, and the setObject indexes 2 to 5 must stay
			// in the same order as the function's parameters.
			java.sql.CallableStatement statement = context.prepareCall("{?=call addusecashnow(?,?,?,?)}");
			statement.registerOutParameter(1, java.sql.Types.INTEGER);
			statement.setObject(2, userid);
			statement.setObject(3, zoneid);
			statement.setObject(4, aid);
			statement.setObject(5, cash);
			statement.execute();
			result = statement.getInt(1);
		}
		catch (Exception e)
		{
			// The exception is recorded on the context instead of rethrown, and result keeps its
			// initial -1.
			context.setException(e);
		}
		finally
		{
			context.doFinally();
		}
		return result;
	}
}
