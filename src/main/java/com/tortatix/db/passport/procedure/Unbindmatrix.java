/*
 * Calls the database function unbindmatrix with userid, matrixid and ip and returns its integer
 * result. All three are plain inputs, so no field changes during execute, and the only outcome is
 * the returned int. That int is left at -1 when an exception is raised and passed to the Context.
 * The no-argument execute uses the Context from ApplicationThreadFrameWork.getContext(), and
 * doFinally runs whether the call succeeds or not.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

/**
* 调用函数unbindmatrix。
*/
public final class Unbindmatrix
{
    private Integer userid;
    private String matrixid;
    private Integer ip;

    public Unbindmatrix()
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

    public String getMatrixid()
    {
        return this.matrixid;
    }

    public void setMatrixid(String matrixid)
    {
        this.matrixid = matrixid;
    }

    public Integer getIp()
    {
        return this.ip;
    }

    public void setIp(Integer ip)
    {
        this.ip = ip;
    }

    public Unbindmatrix(Integer userid,
            String matrixid,
            Integer ip)
    {
        this.userid = userid;
        this.matrixid = matrixid;
        this.ip = ip;
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context)
    {
        // Incremented before the try, so failed calls are counted too.
        CounterHolder.storage.increment("Procedure.Unbindmatrix");
        int result = -1;
        try
        {
            CallableStatement cstmt = context.prepareCall(
                    "{?=call unbindmatrix(?,?,?)}");
            cstmt.registerOutParameter(1, Types.INTEGER);
            cstmt.setObject(2, userid);
            cstmt.setObject(3, matrixid);
            cstmt.setObject(4, ip);

            cstmt.execute();
            // A SQL NULL return becomes 0 through getInt.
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
