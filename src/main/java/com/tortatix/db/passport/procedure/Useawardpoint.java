/*
 * Calls the database function useawardpoint with name, aid, fromname and error as positional
 * arguments 2 to 5 and returns its integer result, or -1 when an exception is caught before the
 * result is read. The error field is in-out: it is sent as the last argument and overwritten with
 * the output afterwards. Exceptions go to the context instead of propagating, and doFinally runs
 * either way.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Useawardpoint
{
    private String name;
    private Integer aid;
    private String fromname;
    /**
     * Input value before execute, output value after a successful one.
     */
    private Integer error;

    public Useawardpoint()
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

    public Integer getAid()
    {
        return aid;
    }

    public void setAid(Integer aid)
    {
        this.aid = aid;
    }

    public String getFromname()
    {
        return fromname;
    }

    public void setFromname(String fromname)
    {
        this.fromname = fromname;
    }

    public Integer getError()
    {
        return error;
    }

    public void setError(Integer error)
    {
        this.error = error;
    }

    public Useawardpoint(String name, Integer aid, String fromname, Integer error)
    {

        this.name = name;
        this.aid = aid;
        this.fromname = fromname;
        this.error = error;
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context)
    {
        // Counted before the call, so failed attempts are included.
        CounterHolder.storage.increment("Procedure.Useawardpoint");
        int rval = -1;
        try
        {
            CallableStatement stmt = context.prepareCall("{?=call useawardpoint(?,?,?,?)}");
            stmt.registerOutParameter(1, Types.INTEGER);

            stmt.setObject(2, name);
            stmt.setObject(3, aid);
            stmt.setObject(4, fromname);
            stmt.setObject(5, error);

            stmt.registerOutParameter(5, Types.INTEGER);
            stmt.execute();
            // Read before error, so a failure reading argument 5 still returns the procedure's
            // result but leaves error unchanged.
            rval = stmt.getInt(1);

            error = (Integer) stmt.getObject(5);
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
