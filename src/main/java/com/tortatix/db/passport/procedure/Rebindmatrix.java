/*
 * Wraps one call of the database function rebindmatrix, sending userid, matrixidold, matrixid and
 * ip as arguments 2 to 5 after the integer return value in slot 1. None of the arguments is
 * registered for output, so execute leaves every field unchanged and reports only the function's
 * integer result. Each call increments the counter "Procedure.Rebindmatrix"; exceptions inside the
 * call are handed to the Context and leave the result at -1, and context.doFinally runs either
 * way.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Rebindmatrix {
    private Integer userid;
    private String matrixidold;
    private String matrixid;
    private Integer ip;

    public Rebindmatrix() {
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getMatrixidold() {
        return matrixidold;
    }

    public void setMatrixidold(String matrixidold) {
        this.matrixidold = matrixidold;
    }

    public String getMatrixid() {
        return matrixid;
    }

    public void setMatrixid(String matrixid) {
        this.matrixid = matrixid;
    }

    public Integer getIp() {
        return ip;
    }

    public void setIp(Integer ip) {
        this.ip = ip;
    }
    public Rebindmatrix(Integer userid, String matrixidold, String matrixid, Integer ip) {
        this.userid = userid;
        this.matrixidold = matrixidold;
        this.matrixid = matrixid;
        this.ip = ip;
    }
    /**
     * Runs against the Context returned by ApplicationThreadFrameWork.getContext().
     */
    public int execute() {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context) {
        int ret = -1;
        CounterHolder.storage.increment("Procedure.Rebindmatrix");
        try {
            CallableStatement call = context.prepareCall("{?=call rebindmatrix(?,?,?,?)}");
            call.registerOutParameter(1, java.sql.Types.INTEGER);
            call.setObject(2, this.userid);
            call.setObject(3, this.matrixidold);
            call.setObject(4, this.matrixid);
            call.setObject(5, this.ip);
            call.execute();
            // If preparing or executing the call throws, this line is skipped and -1 is returned.
            ret = call.getInt(1);
        } catch (Exception e) {
            context.setException(e);
        } finally {
            context.doFinally();
        }
        return ret;
    }
}
