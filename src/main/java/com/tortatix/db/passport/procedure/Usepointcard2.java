/*
 * Calls the database function usepointcard2, which takes the same arguments as usepointcard plus a
 * leading agent string, binding them as arguments 2 to 9 and returning the integer result.
 * fromname is passed as a raw byte array. The error field is in-out and receives argument 9's
 * output after a successful call. Exceptions are recorded in the context rather than thrown,
 * doFinally always runs, and the return is -1 when the failure comes before the result is read.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Usepointcard2
{
    private String agent;
    private String number;
    /**
     * Stored and returned by reference, not copied.
     */
    private byte[] fromname;
    private String toname;
    private Integer aid;
    private Integer zoneid;
    private Integer ip;
    private Integer error;

    public Usepointcard2()
    {
    }

    public String getAgent()
    {
        return agent;
    }

    public void setAgent(String agent)
    {
        this.agent = agent;
    }

    public String getNumber()
    {
        return number;
    }

    public void setNumber(String number)
    {
        this.number = number;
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

    /**
     * Argument order matches the binding order in execute, with agent first.
     */
    public Usepointcard2(String agent, String number, byte[] fromname, String toname, Integer aid, Integer zoneid, Integer ip, Integer error)
    {

        this.agent = agent;
        this.number = number;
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
        CounterHolder.storage.increment("Procedure.Usepointcard2");
        // Returned unchanged when prepareCall, binding or execute throws.
        int rval = -1;
        try
        {
            CallableStatement stmt = context.prepareCall("{?=call usepointcard2(?,?,?,?,?,?,?,?)}");
            stmt.registerOutParameter(1, Types.INTEGER);

            stmt.setObject(2, agent);
            stmt.setObject(3, number);
            stmt.setObject(4, fromname);
            stmt.setObject(5, toname);
            stmt.setObject(6, aid);
            stmt.setObject(7, zoneid);
            stmt.setObject(8, ip);
            stmt.setObject(9, error);

            stmt.registerOutParameter(9, Types.INTEGER);
            stmt.execute();
            // Result is read before error, so a failure fetching argument 9 still returns this
            // value while error keeps its input value.
            rval = stmt.getInt(1);

            error = (Integer) stmt.getObject(9);
        }
        catch (Exception e)
        {
            // Not rethrown; the context receives it.
            context.setException(e);
        }
        finally
        {
            context.doFinally();
        }

        return rval;
    }
}
