/*
 * Wraps one call of the database function recordonline_free, sending uid, aid and zoneid as
 * input-only arguments 2 to 4 after the integer return value in slot 1. execute leaves all fields
 * unchanged and returns the function's integer result. Each call increments the counter
 * "Procedure.Recordonline_free"; exceptions inside the call are passed to the Context and leave
 * the result at -1, and context.doFinally runs either way.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Recordonline_free {
    private Integer uid;
    private Integer aid;
    private Integer zoneid;

    public Recordonline_free() {
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getAid() {
        return aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }

    public Integer getZoneid() {
        return zoneid;
    }

    public void setZoneid(Integer zoneid) {
        this.zoneid = zoneid;
    }
    public Recordonline_free(Integer uid, Integer aid, Integer zoneid) {
        this.uid = uid;
        this.aid = aid;
        this.zoneid = zoneid;
    }
    /**
     * Uses the Context from ApplicationThreadFrameWork.getContext().
     */
    public int execute() {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context) {
        int ret = -1;
        CounterHolder.storage.increment("Procedure.Recordonline_free");
        try {
            CallableStatement call = context.prepareCall("{?=call recordonline_free(?,?,?)}");
            call.registerOutParameter(1, java.sql.Types.INTEGER);
            call.setObject(2, this.uid);
            call.setObject(3, this.aid);
            call.setObject(4, this.zoneid);
            call.execute();
            // Skipped when an exception is thrown earlier, in which case -1 is returned.
            ret = call.getInt(1);
        } catch (Exception e) {
            context.setException(e);
        } finally {
            context.doFinally();
        }
        return ret;
    }
}
