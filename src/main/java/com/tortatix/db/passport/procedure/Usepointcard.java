/*
 * Calls the database function usepointcard with number, fromname, toname, aid, zoneid, ip and
 * error as arguments 2 to 8, returning the function's integer result. fromname is a byte array
 * handed to the driver through setObject rather than a String. After execute, error holds argument
 * 8's output; on a caught exception the context receives it, doFinally still runs, and -1 is
 * returned if the result was not yet read.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Usepointcard
{
    private String number;
    /**
     * The setter, getter and constructor keep the caller's array reference, so changes to that
     * array before execute alter what is sent.
     */
    private byte[] fromname;
    private String toname;
    private Integer aid;
    private Integer zoneid;
    private Integer ip;
    /**
     * In-out value: input before the call, output of argument 8 after a successful one.
     */
    private Integer error;

    public Usepointcard()
    {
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

    public Usepointcard(String number, byte[] fromname, String toname, Integer aid, Integer zoneid, Integer ip, Integer error)
    {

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
        // Counted before the call, including attempts that throw.
        CounterHolder.storage.increment("Procedure.Usepointcard");
        int rval = -1;
        try
        {
            CallableStatement stmt = context.prepareCall("{?=call usepointcard(?,?,?,?,?,?,?)}");
            stmt.registerOutParameter(1, Types.INTEGER);

            stmt.setObject(2, number);
            stmt.setObject(3, fromname);
            stmt.setObject(4, toname);
            stmt.setObject(5, aid);
            stmt.setObject(6, zoneid);
            stmt.setObject(7, ip);
            stmt.setObject(8, error);

            // Registered after setObject so argument 8 is both sent and returned.
            stmt.registerOutParameter(8, Types.INTEGER);
            stmt.execute();
            rval = stmt.getInt(1);

            error = (Integer) stmt.getObject(8);
        }
        catch (Exception e)
        {
            context.setException(e);
        }
        finally
        {
            context.doFinally();
        }

        return rval;
    }
}
