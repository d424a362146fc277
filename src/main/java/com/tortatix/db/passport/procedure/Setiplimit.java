/*
 * Wraps one call to the database function setiplimit: seven fields hold its arguments, and execute
 * binds them in declaration order, runs the call and returns the function's integer result.
 * Arguments come from the seven-argument constructor or the setters before execute is called, and
 * nothing checks them on the Java side. The no-argument execute takes its Context from
 * ApplicationThreadFrameWork.getContext(). Either form increments the Procedure.Setiplimit
 * counter, passes any exception to the context instead of throwing it, and then calls
 * context.doFinally.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

/**
* 调用函数setiplimit。
*/
public final class Setiplimit
{
    /**
     * uid is followed by three address and mask pairs; each pair goes to the function as an
     * Integer and then a String, so ipaddrN and ipmaskN sit next to each other in the call.
     */
    private Integer uid;
    private Integer ipaddr1;
    private String ipmask1;
    private Integer ipaddr2;
    private String ipmask2;
    private Integer ipaddr3;
    private String ipmask3;

    public Setiplimit()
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

    public Integer getIpaddr1()
    {
        return this.ipaddr1;
    }

    public void setIpaddr1(Integer ipaddr1)
    {
        this.ipaddr1 = ipaddr1;
    }

    public String getIpmask1()
    {
        return this.ipmask1;
    }

    public void setIpmask1(String ipmask1)
    {
        this.ipmask1 = ipmask1;
    }

    public Integer getIpaddr2()
    {
        return this.ipaddr2;
    }

    public void setIpaddr2(Integer ipaddr2)
    {
        this.ipaddr2 = ipaddr2;
    }

    public String getIpmask2()
    {
        return this.ipmask2;
    }

    public void setIpmask2(String ipmask2)
    {
        this.ipmask2 = ipmask2;
    }

    public Integer getIpaddr3()
    {
        return this.ipaddr3;
    }

    public void setIpaddr3(Integer ipaddr3)
    {
        this.ipaddr3 = ipaddr3;
    }

    public String getIpmask3()
    {
        return this.ipmask3;
    }

    public void setIpmask3(String ipmask3)
    {
        this.ipmask3 = ipmask3;
    }

    public Setiplimit(Integer uid,
            Integer ipaddr1,
            String ipmask1,
            Integer ipaddr2,
            String ipmask2,
            Integer ipaddr3,
            String ipmask3)
    {
        this.uid = uid;
        this.ipaddr1 = ipaddr1;
        this.ipmask1 = ipmask1;
        this.ipaddr2 = ipaddr2;
        this.ipmask2 = ipmask2;
        this.ipaddr3 = ipaddr3;
        this.ipmask3 = ipmask3;
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context)
    {
        CounterHolder.storage.increment("Procedure.Setiplimit");
        // Stays -1 when anything in the try block throws before getInt, because the exception is
        // only handed to the context.
        int result = -1;
        try
        {
            CallableStatement cstmt = context.prepareCall(
                    "{?=call setiplimit(?,?,?,?,?,?,?)}");
            // Index 1 is the return value, so every argument shifts by one: uid binds at 2 and
            // ipmask3 at 8, matching the seven placeholders inside the call.
            cstmt.registerOutParameter(1, Types.INTEGER);
            cstmt.setObject(2, uid);
            cstmt.setObject(3, ipaddr1);
            cstmt.setObject(4, ipmask1);
            cstmt.setObject(5, ipaddr2);
            cstmt.setObject(6, ipmask2);
            cstmt.setObject(7, ipaddr3);
            cstmt.setObject(8, ipmask3);

            cstmt.execute();
            // getInt gives 0 if the function returns SQL NULL.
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
