/*
 * Wraps one call of the database function recordonline with the same argument shape as its offline
 * counterpart: uid and aid are inputs only, while zoneid, zonelocalid and overwrite are sent and
 * then replaced by the values the function leaves in them. A caller fills the fields, calls
 * execute, checks the returned integer, then reads the three refreshed fields. Each call
 * increments the counter "Procedure.Recordonline"; exceptions inside the call are handed to
 * context.setException, the result stays -1, and context.doFinally always runs.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Recordonline {
    private Integer uid;
    private Integer aid;
    private Integer zoneid;
    private Integer zonelocalid;
    private Integer overwrite;

    public Recordonline() {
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

    public Integer getZonelocalid() {
        return zonelocalid;
    }

    public void setZonelocalid(Integer zonelocalid) {
        this.zonelocalid = zonelocalid;
    }

    public Integer getOverwrite() {
        return overwrite;
    }

    public void setOverwrite(Integer overwrite) {
        this.overwrite = overwrite;
    }
    public Recordonline(Integer uid, Integer aid, Integer zoneid, Integer zonelocalid, Integer overwrite) {
        this.uid = uid;
        this.aid = aid;
        this.zoneid = zoneid;
        this.zonelocalid = zonelocalid;
        this.overwrite = overwrite;
    }
    public int execute() {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    /**
     * Returns the function's integer from slot 1, or -1 when preparing or executing the call
     * throws.
     */
    public int execute(Context context) {
        int ret = -1;
        CounterHolder.storage.increment("Procedure.Recordonline");
        try {
            // Because slot 1 is the return value, the fields map to indexes 2 through 6 in
            // declaration order.
            CallableStatement call = context.prepareCall("{?=call recordonline(?,?,?,?,?)}");
            call.registerOutParameter(1, java.sql.Types.INTEGER);
            call.setObject(2, this.uid);
            call.setObject(3, this.aid);
            call.setObject(4, this.zoneid);
            // setObject followed by registerOutParameter on the same index makes it in-out, so
            // zoneid is both sent and read back.
            call.registerOutParameter(4, java.sql.Types.INTEGER);
            call.setObject(5, this.zonelocalid);
            call.registerOutParameter(5, java.sql.Types.INTEGER);
            call.setObject(6, this.overwrite);
            call.registerOutParameter(6, java.sql.Types.INTEGER);
            call.execute();
            ret = call.getInt(1);
            // If the getInt(1) above succeeded but one of these reads or casts throws, ret keeps
            // the function's value while the remaining fields keep their sent values.
            this.zoneid=(Integer) call.getObject(4);
            this.zonelocalid=(Integer) call.getObject(5);
            this.overwrite=(Integer) call.getObject(6);
        } catch (Exception e) {
            context.setException(e);
        } finally {
            context.doFinally();
        }
        return ret;
    }
}
