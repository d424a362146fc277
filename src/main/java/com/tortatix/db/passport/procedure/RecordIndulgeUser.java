/*
 * Wraps one call of the database function recordIndulgeUser, sending name, truename, idcard and
 * verfied as input-only arguments 2 to 5 behind the integer return value in slot 1. execute
 * changes none of the fields and returns only the function's integer result. Every call increments
 * the counter "Procedure.RecordIndulgeUser" before running; exceptions inside the call are passed
 * to context.setException rather than thrown, leaving -1 as the result, and context.doFinally runs
 * in both cases.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class RecordIndulgeUser {
    private String name;
    /**
     * Given to setObject as a byte array with no explicit SQL type, so JDBC's default mapping for
     * byte arrays applies.
     */
    private byte[] truename;
    private String idcard;
    private Integer verfied;

    public RecordIndulgeUser() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getTruename() {
        return truename;
    }

    public void setTruename(byte[] truename) {
        this.truename = truename;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public Integer getVerfied() {
        return verfied;
    }

    public void setVerfied(Integer verfied) {
        this.verfied = verfied;
    }
    public RecordIndulgeUser(String name, byte[] truename, String idcard, Integer verfied) {
        this.name = name;
        this.truename = truename;
        this.idcard = idcard;
        this.verfied = verfied;
    }
    public int execute() {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context) {
        int ret = -1;
        CounterHolder.storage.increment("Procedure.RecordIndulgeUser");
        try {
            CallableStatement call = context.prepareCall("{?=call recordIndulgeUser(?,?,?,?)}");
            call.registerOutParameter(1, java.sql.Types.INTEGER);
            call.setObject(2, this.name);
            call.setObject(3, this.truename);
            call.setObject(4, this.idcard);
            call.setObject(5, this.verfied);
            call.execute();
            // Reached only when the call succeeded; otherwise -1 is returned.
            ret = call.getInt(1);
        } catch (Exception e) {
            context.setException(e);
        } finally {
            context.doFinally();
        }
        return ret;
    }
}
