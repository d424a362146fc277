/*
 * Wraps one call of the database function remaintime: uid and aid are sent as inputs, while remain
 * and freetimeleft are sent and then replaced by the values the function leaves in them. A caller
 * sets uid and aid, calls execute, checks the returned integer, and then reads remain and
 * freetimeleft. Each call increments the counter "Procedure.Remaintime"; exceptions inside the
 * call go to context.setException, leave -1 as the result, and context.doFinally runs on every
 * path.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Remaintime {
    private Integer uid;
    private Integer aid;
    private Integer remain;
    private Integer freetimeleft;

    public Remaintime() {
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

    public Integer getRemain() {
        return remain;
    }

    public void setRemain(Integer remain) {
        this.remain = remain;
    }

    public Integer getFreetimeleft() {
        return freetimeleft;
    }

    public void setFreetimeleft(Integer freetimeleft) {
        this.freetimeleft = freetimeleft;
    }
    public Remaintime(Integer uid, Integer aid, Integer remain, Integer freetimeleft) {
        this.uid = uid;
        this.aid = aid;
        this.remain = remain;
        this.freetimeleft = freetimeleft;
    }
    public int execute() {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    /**
     * Returns the function's integer from slot 1, or -1 when something before that read throws.
     */
    public int execute(Context context) {
        int ret = -1;
        CounterHolder.storage.increment("Procedure.Remaintime");
        try {
            CallableStatement call = context.prepareCall("{?=call remaintime(?,?,?,?)}");
            call.registerOutParameter(1, java.sql.Types.INTEGER);
            call.setObject(2, this.uid);
            call.setObject(3, this.aid);
            call.setObject(4, this.remain);
            // Registering after setObject makes index 4 in-out, so whatever remain holds,
            // including null, is sent before the function's value is read back.
            call.registerOutParameter(4, java.sql.Types.INTEGER);
            call.setObject(5, this.freetimeleft);
            call.registerOutParameter(5, java.sql.Types.INTEGER);
            call.execute();
            ret = call.getInt(1);
            // getObject returns null for an SQL NULL, so either field can be null afterwards; a
            // non-Integer value makes the cast throw, which the catch records.
            this.remain=(Integer) call.getObject(4);
            this.freetimeleft=(Integer) call.getObject(5);
        } catch (Exception e) {
            context.setException(e);
        } finally {
            context.doFinally();
        }
        return ret;
    }
}
