/*
 * Runs the database function tryLogin with a name and a password byte array and returns the
 * integer the function gives back. The call increments the Procedure.TryLogin counter, and
 * failures go to the Context instead of being thrown. context.doFinally runs whether or not the
 * call succeeds.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

/**
* 调用函数tryLogin。
*/
public final class TryLogin
{
    private String name;
    /**
     * The setter and the constructor keep the caller's array itself, so any change made to it
     * before execute is what gets sent.
     */
    private byte[] passwd;

    public TryLogin()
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

    public TryLogin(String name,
            byte[] passwd)
    {
        this.name = name;
        this.passwd = passwd;
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context)
    {
        CounterHolder.storage.increment("Procedure.TryLogin");
        // Stays -1 if an exception is raised before the return value is read.
        int result = -1;
        try
        {
            CallableStatement cstmt = context.prepareCall(
                    "{?=call tryLogin(?,?)}");
            cstmt.registerOutParameter(1, Types.INTEGER);
            cstmt.setObject(2, name);
            cstmt.setObject(3, passwd);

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
