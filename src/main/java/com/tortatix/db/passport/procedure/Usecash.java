/*
 * Calls the database function usecash, binding userid, zoneid, sn, aid, point, cash, status and
 * error as arguments 2 to 9, and returns the function's integer result. Setup happens through the
 * constructor or setters; execute() without arguments uses the context from
 * ApplicationThreadFrameWork. Only error is read back, since it is registered as an output after
 * being set. Any exception is passed to the context and the method returns -1, unless the result
 * was already read.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Usecash
{
    private Integer userid;
    private Integer zoneid;
    private Integer sn;
    private Integer aid;
    private Integer point;
    private Integer cash;
    private Integer status;
    /**
     * Holds the input sent as argument 9 until a successful call replaces it with the output
     * value.
     */
    private Integer error;

    public Usecash()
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

    public Integer getSn()
    {
        return sn;
    }

    public void setSn(Integer sn)
    {
        this.sn = sn;
    }

    public Integer getAid()
    {
        return aid;
    }

    public void setAid(Integer aid)
    {
        this.aid = aid;
    }

    public Integer getPoint()
    {
        return point;
    }

    public void setPoint(Integer point)
    {
        this.point = point;
    }

    public Integer getCash()
    {
        return cash;
    }

    public void setCash(Integer cash)
    {
        this.cash = cash;
    }

    public Integer getStatus()
    {
        return status;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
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
     * Parameters appear in the same order they are bound in execute.
     */
    public Usecash(Integer userid, Integer zoneid, Integer sn, Integer aid, Integer point, Integer cash, Integer status, Integer error)
    {

        this.userid = userid;
        this.zoneid = zoneid;
        this.sn = sn;
        this.aid = aid;
        this.point = point;
        this.cash = cash;
        this.status = status;
        this.error = error;
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context)
    {
        CounterHolder.storage.increment("Procedure.Usecash");
        // -1 doubles as the failure marker, so a -1 from the procedure itself cannot be told apart
        // without checking the context.
        int rval = -1;
        try
        {
            // Placeholder 1 receives the function result; the eight after it are positional and
            // must match the procedure's parameter order.
            CallableStatement stmt = context.prepareCall("{?=call usecash(?,?,?,?,?,?,?,?)}");
            stmt.registerOutParameter(1, Types.INTEGER);

            stmt.setObject(2, userid);
            stmt.setObject(3, zoneid);
            stmt.setObject(4, sn);
            stmt.setObject(5, aid);
            stmt.setObject(6, point);
            stmt.setObject(7, cash);
            stmt.setObject(8, status);
            stmt.setObject(9, error);

            stmt.registerOutParameter(9, Types.INTEGER);
            stmt.execute();
            rval = stmt.getInt(1);

            error = (Integer) stmt.getObject(9);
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
