/*
 * Holds one forbid row (userid, type, ctime, forbid_time, a byte-array reason and gmroleid) and
 * writes it through a Context. insert(Context) lists the column name and value of each non-null
 * field in parallel and passes both lists with the name forbid to ctx.insert. insert() uses the
 * Context from ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Forbid {

    private Integer userid;
    private Integer type;
    private Date ctime;
    private Integer forbid_time;
    /**
     * reason is held as the caller's own array: setReason, getReason and insert all share that one
     * array, so writing into it after setReason changes the bytes that are sent.
     */
    private byte[] reason;
    private Integer gmroleid;

    public Forbid() {
        super();
    }

    /**
     * Arguments follow the column order insert uses; userid, type, forbid_time and gmroleid are
     * all Integer, so a swap among them still compiles.
     */
    public Forbid(Integer userid, Integer type, Date ctime, Integer forbid_time, byte[] reason, Integer gmroleid) {
        super();
        this.userid = userid;
        this.type = type;
        this.ctime = ctime;
        this.forbid_time = forbid_time;
        this.reason = reason;
        this.gmroleid = gmroleid;
    }

    public Integer getUserid() {
        return this.userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Date getCtime() {
        return this.ctime;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    public Integer getForbid_time() {
        return this.forbid_time;
    }

    public void setForbid_time(Integer forbid_time) {
        this.forbid_time = forbid_time;
    }

    public byte[] getReason() {
        return this.reason;
    }

    public void setReason(byte[] reason) {
        this.reason = reason;
    }

    public Integer getGmroleid() {
        return this.gmroleid;
    }

    public void setGmroleid(Integer gmroleid) {
        this.gmroleid = gmroleid;
    }

    /**
     * Increments the Forbid.insert counter, then returns ctx.insert's result, or -1 when it
     * throws.
     */
    public int insert(Context ctx) {
        CounterHolder.storage.increment("Forbid.insert");
        List<String> cols = new ArrayList<String>();
        List<Object> vals = new ArrayList<Object>();

        // Null fields are skipped, while an empty reason array is non-null and is included. With
        // only userid = 10 and type = 1 set, cols is [userid, type] and vals is [10, 1].
        if (null != userid) {
            cols.add("userid");
            vals.add(userid);
        }
        if (null != type) {
            cols.add("type");
            vals.add(type);
        }
        if (null != ctime) {
            cols.add("ctime");
            vals.add(ctime);
        }
        if (null != forbid_time) {
            cols.add("forbid_time");
            vals.add(forbid_time);
        }
        if (null != reason) {
            cols.add("reason");
            vals.add(reason);
        }
        if (null != gmroleid) {
            cols.add("gmroleid");
            vals.add(gmroleid);
        }

        // The Exception goes to ctx.setException instead of the caller, and ctx.doFinally runs in
        // every case.
        try {
            return ctx.insert("forbid", cols, vals);
        } catch (Exception ex) {
            ctx.setException(ex);
            return -1;
        } finally {
            ctx.doFinally();
        }
    }

    public int insert() {
        return insert(ApplicationThreadFrameWork.getContext());
    }
}
