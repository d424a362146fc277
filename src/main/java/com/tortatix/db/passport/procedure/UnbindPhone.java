/*
 * Calls the database function unbindPhone with a name and a phone string, passing error as an
 * in-out parameter, and returns the function's integer result. After execute, getError() gives the
 * value the function wrote back. The returned int stays -1 when the call failed before its result
 * was read.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

/**
* 调用函数unbindPhone。
*/
public final class UnbindPhone
{
    private String name;
    private String phone;
    private Integer error;

    public UnbindPhone()
    {
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPhone()
    {
        return this.phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public Integer getError()
    {
        return this.error;
    }

    public void setError(Integer error)
    {
        this.error = error;
    }

    public UnbindPhone(String name,
            String phone,
            Integer error)
    {
        this.name = name;
        this.phone = phone;
        this.error = error;
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context)
    {
        CounterHolder.storage.increment("Procedure.UnbindPhone");
        int result = -1;
        try
        {
            CallableStatement cstmt = context.prepareCall(
                    "{?=call unbindPhone(?,?,?)}");
            cstmt.registerOutParameter(1, Types.INTEGER);
            cstmt.setObject(2, name);
            cstmt.setObject(3, phone);
            cstmt.setObject(4, error);
            // Uses the same index 4 as the input above, so the function both receives error and
            // overwrites it.
            cstmt.registerOutParameter(4, Types.INTEGER);

            cstmt.execute();
            result = cstmt.getInt(1);
            // Skipped when an exception occurs, which leaves error unchanged; getObject returns
            // null for SQL NULL, and the cast keeps it null.
            error = (Integer)cstmt.getObject(4);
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
