/*
 * Calls the database function unbindKey with a name, password bytes, sn bytes and an error code,
 * and returns the function's integer result. error is both sent and read back: after a successful
 * execute the field holds the value the function left in that parameter, so read getError() only
 * once execute has returned. Exceptions go to the Context, and doFinally runs whether or not the
 * call succeeds.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

/**
* 调用函数unbindKey。
*/
public final class UnbindKey
{
    private String name;
    private byte[] passwd;
    private byte[] sn;
    private Integer error;

    public UnbindKey()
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

    public byte[] getPasswd()
    {
        return this.passwd;
    }

    public void setPasswd(byte[] passwd)
    {
        this.passwd = passwd;
    }

    public byte[] getSn()
    {
        return this.sn;
    }

    public void setSn(byte[] sn)
    {
        this.sn = sn;
    }

    public Integer getError()
    {
        return this.error;
    }

    public void setError(Integer error)
    {
        this.error = error;
    }

    public UnbindKey(String name,
            byte[] passwd,
            byte[] sn,
            Integer error)
    {
        this.name = name;
        this.passwd = passwd;
        this.sn = sn;
        this.error = error;
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context)
    {
        CounterHolder.storage.increment("Procedure.UnbindKey");
        int result = -1;
        try
        {
            CallableStatement cstmt = context.prepareCall(
                    "{?=call unbindKey(?,?,?,?)}");
            cstmt.registerOutParameter(1, Types.INTEGER);
            cstmt.setObject(2, name);
            cstmt.setObject(3, passwd);
            cstmt.setObject(4, sn);
            cstmt.setObject(5, error);
            // Registering slot 5 as output after setting it makes it an in-out parameter; the
            // value set on the line above is what the function receives.
            cstmt.registerOutParameter(5, Types.INTEGER);

            cstmt.execute();
            result = cstmt.getInt(1);
            // Reached only on success; if an exception is thrown earlier, error keeps its previous
            // value. A SQL NULL comes back as null.
            error = (Integer)cstmt.getObject(5);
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
