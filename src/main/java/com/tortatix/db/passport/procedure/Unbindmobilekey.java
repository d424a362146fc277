/*
 * Calls the database function unbindmobilekey with one userid and returns the integer it produces,
 * or -1 if preparing or running the call throws. The exception is stored on the Context rather
 * than thrown, and doFinally runs afterwards in either case.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

/**
* 调用函数unbindmobilekey。
*/
public final class Unbindmobilekey
{
    private Integer userid;

    public Unbindmobilekey()
    {
    }

    public Integer getUserid()
    {
        return this.userid;
    }

    public void setUserid(Integer userid)
    {
        this.userid = userid;
    }

    public Unbindmobilekey(Integer userid)
    {
        this.userid = userid;
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context)
    {
        CounterHolder.storage.increment("Procedure.Unbindmobilekey");
        int result = -1;
        try
        {
            CallableStatement cstmt = context.prepareCall(
                    "{?=call unbindmobilekey(?)}");
            // The return value takes index 1, which is why userid binds at 2 for the single
            // placeholder in the argument list.
            cstmt.registerOutParameter(1, Types.INTEGER);
            cstmt.setObject(2, userid);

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
