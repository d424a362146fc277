/*
 * Calls the database function updateIndulge with uid and verfied and returns its integer result.
 * The values come from the two-argument constructor or the setters. execute increments its
 * counter, binds uid at index 2 and verfied at 3 after the return slot, and reports failures
 * through the Context while leaving the result at -1.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

/**
* 调用函数updateIndulge。
*/
public final class UpdateIndulge
{
    private Integer uid;
    private Integer verfied;

    public UpdateIndulge()
    {
    }

    public Integer getUid()
    {
        return this.uid;
    }

    public void setUid(Integer uid)
    {
        this.uid = uid;
    }

    public Integer getVerfied()
    {
        return this.verfied;
    }

    public void setVerfied(Integer verfied)
    {
        this.verfied = verfied;
    }

    public UpdateIndulge(Integer uid,
            Integer verfied)
    {
        this.uid = uid;
        this.verfied = verfied;
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    /**
     * Callers that hold their own Context can use this overload directly; the no-argument overload
     * only looks one up through ApplicationThreadFrameWork before delegating here.
     */
    public int execute(Context context)
    {
        CounterHolder.storage.increment("Procedure.UpdateIndulge");
        int result = -1;
        try
        {
            CallableStatement cstmt = context.prepareCall(
                    "{?=call updateIndulge(?,?)}");
            cstmt.registerOutParameter(1, Types.INTEGER);
            cstmt.setObject(2, uid);
            cstmt.setObject(3, verfied);

            cstmt.execute();
            result = cstmt.getInt(1);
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
