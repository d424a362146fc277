/*
 * Calls the database function testandlockuser with a single uid and returns its integer result.
 * The uid comes from the constructor or the setter, and execute uses either the Context passed in
 * or the one from ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

/**
* 调用函数testandlockuser。
*/
public final class Testandlockuser
{
    private Integer uid;

    public Testandlockuser()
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

    public Testandlockuser(Integer uid)
    {
        this.uid = uid;
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context)
    {
        CounterHolder.storage.increment("Procedure.Testandlockuser");
        // Returned unchanged as -1 if preparing, binding or executing fails; the exception goes to
        // context.setException rather than to the caller.
        int result = -1;
        try
        {
            CallableStatement cstmt = context.prepareCall(
                    "{?=call testandlockuser(?)}");
            cstmt.registerOutParameter(1, Types.INTEGER);
            cstmt.setObject(2, uid);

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
