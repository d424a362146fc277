/*
 * Holds one cardstatuslog row made of a Date, two number strings, two status integers, op and
 * retcount, and writes it through a Context. insert(Context) puts the name and value of each
 * non-null field into two parallel lists and passes them with the name cardstatuslog to
 * ctx.insert. insert() does the same with the Context from
 * ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Cardstatuslog {

    /**
     * The setter and the constructor keep the caller's Date object itself, so changing that object
     * afterwards changes what a later insert sends.
     */
    private Date date;
    private String fromnumber;
    private String tonumber;
    private Integer fromstatus;
    private Integer tostatus;
    private String op;
    private Integer retcount;

    public Cardstatuslog() {
        super();
    }

    /**
     * Arguments follow the field order and the column order insert uses; fromstatus and tostatus
     * are both Integer, so mixing them up still compiles.
     */
    public Cardstatuslog(Date date, String fromnumber, String tonumber, Integer fromstatus, Integer tostatus, String op, Integer retcount) {
        super();
        this.date = date;
        this.fromnumber = fromnumber;
        this.tonumber = tonumber;
        this.fromstatus = fromstatus;
        this.tostatus = tostatus;
        this.op = op;
        this.retcount = retcount;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getFromnumber() {
        return this.fromnumber;
    }

    public void setFromnumber(String fromnumber) {
        this.fromnumber = fromnumber;
    }

    public String getTonumber() {
        return this.tonumber;
    }

    public void setTonumber(String tonumber) {
        this.tonumber = tonumber;
    }

    public Integer getFromstatus() {
        return this.fromstatus;
    }

    public void setFromstatus(Integer fromstatus) {
        this.fromstatus = fromstatus;
    }

    public Integer getTostatus() {
        return this.tostatus;
    }

    public void setTostatus(Integer tostatus) {
        this.tostatus = tostatus;
    }

    public String getOp() {
        return this.op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public Integer getRetcount() {
        return this.retcount;
    }

    public void setRetcount(Integer retcount) {
        this.retcount = retcount;
    }

    /**
     * Increments the Cardstatuslog.insert counter first, then returns ctx.insert's result, or -1
     * when that call throws.
     */
    public int insert(Context ctx) {
        CounterHolder.storage.increment("Cardstatuslog.insert");
        List<String> cols = new ArrayList<String>();
        List<Object> vals = new ArrayList<Object>();

        // A null field adds nothing to either list, so the two stay the same length. With only
        // tostatus = 2 and retcount = 1 set, cols is [tostatus, retcount] and vals is [2, 1].
        if (null != date) {
            cols.add("date");
            vals.add(date);
        }
        if (null != fromnumber) {
            cols.add("fromnumber");
            vals.add(fromnumber);
        }
        if (null != tonumber) {
            cols.add("tonumber");
            vals.add(tonumber);
        }
        if (null != fromstatus) {
            cols.add("fromstatus");
            vals.add(fromstatus);
        }
        if (null != tostatus) {
            cols.add("tostatus");
            vals.add(tostatus);
        }
        if (null != op) {
            cols.add("op");
            vals.add(op);
        }
        if (null != retcount) {
            cols.add("retcount");
            vals.add(retcount);
        }

        // Exceptions go to ctx.setException rather than to the caller, and ctx.doFinally runs
        // whether the insert succeeded or failed.
        try {
            return ctx.insert("cardstatuslog", cols, vals);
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
