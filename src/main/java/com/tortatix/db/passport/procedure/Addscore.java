/*
 * Runs the addscore stored function for one uid with an addscore amount and returns the function's
 * integer result, or -1 if the call throws.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

public final class Addscore
{

	private Integer uid;

	private Integer addscore;

	public Addscore()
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

	public Integer getAddscore()
	{
		return addscore;
	}

	public void setAddscore(Integer addscore)
	{
		this.addscore = addscore;
	}

	public Addscore(Integer uid, Integer addscore)
	{
		this.uid = uid;
		this.addscore = addscore;
	}

	public int execute()
	{
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context)
	{
		// The count is taken before the try, so calls that later fail are still counted under
		// Procedure.Addscore.
		CounterHolder.storage.increment("Procedure.Addscore");
		int result = -1;
		try
		{
			java.sql.CallableStatement statement = context.prepareCall("{?=call addscore(?,?)}");
			statement.registerOutParameter(1, java.sql.Types.INTEGER);
			statement.setObject(2, uid);
			statement.setObject(3, addscore);
			statement.execute();
			// JDBC getInt yields 0 when the function returns SQL NULL, so a NULL result comes back
			// as 0 rather than -1.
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
