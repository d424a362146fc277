/*
 * Holds one cardused row of eight nullable fields and writes it through a Context. The setters or
 * the all-argument constructor fill the fields. insert(Context) then pairs each non-null field's
 * column name with its value in two parallel lists and hands them, with the name cardused, to
 * ctx.insert. insert() repeats this using the Context from
 * ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Cardused {

    private Integer rid;
    private String number;
    private String namefrom;
    private String nameto;
    /**
     * usedate keeps the caller's Date reference rather than a copy, so later changes to that Date
     * show up in the next insert.
     */
    private Date usedate;
    private Integer ip;
    private Integer aid;
    private Integer zoneid;

    public Cardused() {
        super();
    }

    /**
     * Parameter order matches the field and column order. rid, ip, aid and zoneid are all Integer,
     * so the compiler cannot catch a swap among them.
     */
    public Cardused(Integer rid, String number, String namefrom, String nameto, Date usedate, Integer ip, Integer aid, Integer zoneid) {
        super();
        this.rid = rid;
        this.number = number;
        this.namefrom = namefrom;
        this.nameto = nameto;
        this.usedate = usedate;
        this.ip = ip;
        this.aid = aid;
        this.zoneid = zoneid;
    }

    public Integer getRid() {
        return this.rid;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNamefrom() {
        return this.namefrom;
    }

    public void setNamefrom(String namefrom) {
        this.namefrom = namefrom;
    }

    public String getNameto() {
        return this.nameto;
    }

    public void setNameto(String nameto) {
        this.nameto = nameto;
    }

    public Date getUsedate() {
        return this.usedate;
    }

    public void setUsedate(Date usedate) {
        this.usedate = usedate;
    }

    public Integer getIp() {
        return this.ip;
    }

    public void setIp(Integer ip) {
        this.ip = ip;
    }

    public Integer getAid() {
        return this.aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }

    public Integer getZoneid() {
        return this.zoneid;
    }

    public void setZoneid(Integer zoneid) {
        this.zoneid = zoneid;
    }

    /**
     * Increments the Cardused.insert counter, builds the column and value lists, and returns
     * ctx.insert's result, or -1 if it throws.
     */
    public int insert(Context ctx) {
        CounterHolder.storage.increment("Cardused.insert");
        List<String> cols = new ArrayList<String>();
        List<Object> vals = new ArrayList<Object>();

        // Each check adds a name and a value together, which keeps index i of cols matched to
        // index i of vals. For example, only number = "A1" and zoneid = 3 set gives cols [number,
        // zoneid] and vals ["A1", 3].
        if (null != rid) {
            cols.add("rid");
            vals.add(rid);
        }
        if (null != number) {
            cols.add("number");
            vals.add(number);
        }
        if (null != namefrom) {
            cols.add("namefrom");
            vals.add(namefrom);
        }
        if (null != nameto) {
            cols.add("nameto");
            vals.add(nameto);
        }
        if (null != usedate) {
            cols.add("usedate");
            vals.add(usedate);
        }
        if (null != ip) {
            cols.add("ip");
            vals.add(ip);
        }
        if (null != aid) {
            cols.add("aid");
            vals.add(aid);
        }
        if (null != zoneid) {
            cols.add("zoneid");
            vals.add(zoneid);
        }

        // A thrown Exception is recorded through ctx.setException and turned into -1.
        // ctx.doFinally runs afterwards on both the success and the failure path.
        try {
            return ctx.insert("cardused", cols, vals);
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
