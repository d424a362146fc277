/*
 * Holds one innerbill row of nine nullable fields and writes it through a Context. insert(Context)
 * pairs each non-null field's column name with its value in two parallel lists and hands them,
 * with the name innerbill, to ctx.insert. insert() does the same using the Context from
 * ApplicationThreadFrameWork.getContext(). Fields are filled through the all-argument constructor
 * or the setters before insert is called.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Innerbill {

    private Integer uid;
    private Integer aid;
    private Integer addpoint;
    private String operator;
    /**
     * enddate and usedate keep the caller's Date objects rather than copies, so changing those
     * objects after setting them alters the next insert.
     */
    private Date enddate;
    private Date usedate;
    private Integer monthcount;
    private Integer addscore;
    private Integer zoneid;

    public Innerbill() {
        super();
    }

    /**
     * The parameter order is the column order insert produces. enddate and usedate are both Date,
     * and several parameters are Integer, so swapped arguments still compile.
     */
    public Innerbill(Integer uid, Integer aid, Integer addpoint, String operator, Date enddate, Date usedate, Integer monthcount, Integer addscore, Integer zoneid) {
        super();
        this.uid = uid;
        this.aid = aid;
        this.addpoint = addpoint;
        this.operator = operator;
        this.enddate = enddate;
        this.usedate = usedate;
        this.monthcount = monthcount;
        this.addscore = addscore;
        this.zoneid = zoneid;
    }

    public Integer getUid() {
        return this.uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getAid() {
        return this.aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }

    public Integer getAddpoint() {
        return this.addpoint;
    }

    public void setAddpoint(Integer addpoint) {
        this.addpoint = addpoint;
    }

    public String getOperator() {
        return this.operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Date getEnddate() {
        return this.enddate;
    }

    public void setEnddate(Date enddate) {
        this.enddate = enddate;
    }

    public Date getUsedate() {
        return this.usedate;
    }

    public void setUsedate(Date usedate) {
        this.usedate = usedate;
    }

    public Integer getMonthcount() {
        return this.monthcount;
    }

    public void setMonthcount(Integer monthcount) {
        this.monthcount = monthcount;
    }

    public Integer getAddscore() {
        return this.addscore;
    }

    public void setAddscore(Integer addscore) {
        this.addscore = addscore;
    }

    public Integer getZoneid() {
        return this.zoneid;
    }

    public void setZoneid(Integer zoneid) {
        this.zoneid = zoneid;
    }

    /**
     * Increments the Innerbill.insert counter first, so every attempt is counted, then returns
     * ctx.insert's result, or -1 when it throws.
     */
    public int insert(Context ctx) {
        CounterHolder.storage.increment("Innerbill.insert");
        List<String> cols = new ArrayList<String>();
        List<Object> vals = new ArrayList<Object>();

        // Each non-null field adds its name and its value at the same index. For example, uid = 9,
        // addpoint = 100 and monthcount = 0 give cols [uid, addpoint, monthcount] and vals [9,
        // 100, 0]; the 0 is kept because only null is skipped.
        if (null != uid) {
            cols.add("uid");
            vals.add(uid);
        }
        if (null != aid) {
            cols.add("aid");
            vals.add(aid);
        }
        if (null != addpoint) {
            cols.add("addpoint");
            vals.add(addpoint);
        }
        if (null != operator) {
            cols.add("operator");
            vals.add(operator);
        }
        if (null != enddate) {
            cols.add("enddate");
            vals.add(enddate);
        }
        if (null != usedate) {
            cols.add("usedate");
            vals.add(usedate);
        }
        if (null != monthcount) {
            cols.add("monthcount");
            vals.add(monthcount);
        }
        if (null != addscore) {
            cols.add("addscore");
            vals.add(addscore);
        }
        if (null != zoneid) {
            cols.add("zoneid");
            vals.add(zoneid);
        }

        // A failure from ctx.insert is recorded through ctx.setException rather than propagated,
        // so callers must test for -1. ctx.doFinally runs afterwards in both cases, and ctx must
        // be non-null because the catch and finally blocks use it.
        try {
            return ctx.insert("innerbill", cols, vals);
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
