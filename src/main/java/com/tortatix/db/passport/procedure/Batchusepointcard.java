/*
 * Calls the batchusepointcard stored function with two agent/number string pairs, fromname bytes,
 * a toname string, aid, zoneid, ip and an error code, and returns the function's integer result.
 * error is an in/out parameter: its current value is sent in, and after a successful call the
 * field is overwritten with the value the function returns, so read it with getError after
 * execute. On failure result stays -1 and error keeps whatever it held before.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

public final class Batchusepointcard
{

	private String agent1;

	private String number1;

	private String agent2;

	private String number2;

	private byte[] fromname;

	private String toname;

	private Integer aid;

	private Integer zoneid;

	private Integer ip;

	/**
	 * Both input and output. execute replaces it after a successful call, so reusing an instance
	 * sends the previous output back in as input.
	 */
	private Integer error;

	public Batchusepointcard()
	{
	}

	public String getAgent1()
	{
		return agent1;
	}

	public void setAgent1(String agent1)
	{
		this.agent1 = agent1;
	}

	public String getNumber1()
	{
		return number1;
	}

	public void setNumber1(String number1)
	{
		this.number1 = number1;
	}

	public String getAgent2()
	{
		return agent2;
	}

	public void setAgent2(String agent2)
	{
		this.agent2 = agent2;
	}

	public String getNumber2()
	{
		return number2;
	}

	public void setNumber2(String number2)
	{
		this.number2 = number2;
	}

	public byte[] getFromname()
	{
		return fromname;
	}

	public void setFromname(byte[] fromname)
	{
		this.fromname = fromname;
	}

	public String getToname()
	{
		return toname;
	}

	public void setToname(String toname)
	{
		this.toname = toname;
	}

	public Integer getAid()
	{
		return aid;
	}

	public void setAid(Integer aid)
	{
		this.aid = aid;
	}

	public Integer getZoneid()
	{
		return zoneid;
	}

	public void setZoneid(Integer zoneid)
	{
		this.zoneid = zoneid;
	}

	public Integer getIp()
	{
		return ip;
	}

	public void setIp(Integer ip)
	{
		this.ip = ip;
	}

	public Integer getError()
	{
		return error;
	}

	public void setError(Integer error)
	{
		this.error = error;
	}

	public Batchusepointcard(
			String agent1,
			String number1,
			String agent2,
			String number2,
			byte[] fromname,
			String toname,
			Integer aid,
			Integer zoneid,
			Integer ip,
			Integer error)
	{
		this.agent1 = agent1;
		this.number1 = number1;
		this.agent2 = agent2;
		this.number2 = number2;
		this.fromname = fromname;
		this.toname = toname;
		this.aid = aid;
		this.zoneid = zoneid;
		this.ip = ip;
		this.error = error;
	}

	public int execute()
	{
		return execute(ApplicationThreadFrameWork.getContext());
	}

	public int execute(Context context)
	{
		CounterHolder.storage.increment("Procedure.Batchusepointcard");
		int result = -1;
		try
		{
			// Ten placeholders follow the return slot, matching agent1 through error at indexes 2
			// to 11.
			java.sql.CallableStatement statement = context
					.prepareCall("{?=call batchusepointcard(?,?,?,?,?,?,?,?,?,?)}");
			statement.registerOutParameter(1, java.sql.Types.INTEGER);
			statement.setObject(2, agent1);
			statement.setObject(3, number1);
			statement.setObject(4, agent2);
			statement.setObject(5, number2);
			statement.setObject(6, fromname);
			statement.setObject(7, toname);
			statement.setObject(8, aid);
			statement.setObject(9, zoneid);
			statement.setObject(10, ip);
			statement.setObject(11, error);
			// Binding index 11 as an input and then registering it as an output makes parameter 11
			// in/out.
			statement.registerOutParameter(11, java.sql.Types.INTEGER);
			statement.execute();
			result = statement.getInt(1);
			// getObject gives null when the output is NULL. If the driver returned a non-Integer,
			// the cast would throw ClassCastException, which the catch hands to the context while
			// result already holds the function's value.
			error = (Integer) statement.getObject(11);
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
