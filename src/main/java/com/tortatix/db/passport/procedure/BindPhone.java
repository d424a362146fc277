/*
 * Calls the bindPhone stored function with a name, a phone string and an in/out error code, and
 * returns its integer result, or -1 when the call throws. It follows the same pattern as BindKey
 * except that the phone value is a String rather than a byte array. After a successful execute,
 * getError holds the code the function wrote back.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

public final class BindPhone
{

    private String name;
    private String phone;
    /**
     * Sent to the function as input and replaced by its output after each successful call, so
     * reusing an instance feeds the previous output back in.
     */
    private Integer error;

    public BindPhone()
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

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public Integer getError()
    {
        return error;
    }

    public void setError(Integer error)
    {
        this.error = error;
    }

    public BindPhone(String name, String phone, Integer error)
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
        /* 统计 */
        CounterHolder.storage.increment("Procedure.BindPhone");
        int result = -1;
        try
        {
            java.sql.CallableStatement statement = context.prepareCall("{?=call bindPhone(?,?,?)}");
            statement.registerOutParameter(1, java.sql.Types.INTEGER);
            statement.setObject(2, name);
            statement.setObject(3, phone);
            statement.setObject(4, error);
            // Registering the same index that was just set as an input turns parameter 4 into an
            // in/out slot.
            statement.registerOutParameter(4, java.sql.Types.INTEGER);
            statement.execute();
            result = statement.getInt(1);
            // Null if the function leaves the output NULL, because getObject does not turn NULL
            // into 0 the way getInt does.
            error = (Integer) statement.getObject(4);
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
