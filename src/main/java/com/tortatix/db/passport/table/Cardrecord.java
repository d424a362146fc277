/*
 * Holds one cardrecord row as seventeen nullable fields and writes it out through a Context.
 * Values come in through the all-argument constructor or the setters. insert(Context) then
 * collects every non-null field into two parallel lists, one of column names and one of values,
 * and passes them with the name cardrecord to ctx.insert. insert() makes the same call using the
 * Context returned by ApplicationThreadFrameWork.getContext(). The object keeps no link to the
 * Context after the call, and each insert rebuilds both lists from the current field values, so
 * one instance can be changed and inserted again.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

public final class Cardrecord {

    /**
     * Every field is a boxed Integer or a String so that null can mean "not set"; insert leaves
     * null fields out of the column list instead of passing a null value.
     */
    private Integer id;
    private String code;
    private Integer number;
    private Integer price;
    private Integer rate;
    private Integer pointcard;
    private Integer exchangepoint;
    /**
     * endtime, creatime and auditime are plain strings, passed to ctx.insert exactly as stored
     * with no parsing or formatting in this class.
     */
    private String endtime;
    private String creator;
    private String creatime;
    private String auditor;
    private String auditime;
    private Integer status;
    private Integer func;
    private Integer funcparm;
    private Integer used;
    private Integer score;

    /**
     * Leaves every field null, so calling insert before any setter hands two empty lists to
     * ctx.insert.
     */
    public Cardrecord() {
        super();
    }

    /**
     * Arguments follow the field order, which is also the column order insert produces; swapping
     * two Integer arguments still compiles but sends the values under the wrong column names.
     */
    public Cardrecord(Integer id, String code, Integer number, Integer price, Integer rate, Integer pointcard, Integer exchangepoint, String endtime, String creator, String creatime, String auditor, String auditime, Integer status, Integer func, Integer funcparm, Integer used, Integer score) {
        super();
        this.id = id;
        this.code = code;
        this.number = number;
        this.price = price;
        this.rate = rate;
        this.pointcard = pointcard;
        this.exchangepoint = exchangepoint;
        this.endtime = endtime;
        this.creator = creator;
        this.creatime = creatime;
        this.auditor = auditor;
        this.auditime = auditime;
        this.status = status;
        this.func = func;
        this.funcparm = funcparm;
        this.used = used;
        this.score = score;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getNumber() {
        return this.number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getPrice() {
        return this.price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getRate() {
        return this.rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public Integer getPointcard() {
        return this.pointcard;
    }

    public void setPointcard(Integer pointcard) {
        this.pointcard = pointcard;
    }

    public Integer getExchangepoint() {
        return this.exchangepoint;
    }

    public void setExchangepoint(Integer exchangepoint) {
        this.exchangepoint = exchangepoint;
    }

    public String getEndtime() {
        return this.endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCreator() {
        return this.creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatime() {
        return this.creatime;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }

    public String getAuditor() {
        return this.auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getAuditime() {
        return this.auditime;
    }

    public void setAuditime(String auditime) {
        this.auditime = auditime;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getFunc() {
        return this.func;
    }

    public void setFunc(Integer func) {
        this.func = func;
    }

    public Integer getFuncparm() {
        return this.funcparm;
    }

    public void setFuncparm(Integer funcparm) {
        this.funcparm = funcparm;
    }

    public Integer getUsed() {
        return this.used;
    }

    public void setUsed(Integer used) {
        this.used = used;
    }

    public Integer getScore() {
        return this.score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * Returns whatever ctx.insert returns, or -1 if it throws. The Cardrecord.insert counter is
     * incremented before anything else, so failed attempts and attempts with no set fields are
     * counted too.
     */
    public int insert(Context ctx) {
        CounterHolder.storage.increment("Cardrecord.insert");
        // cols and vals are kept parallel: each non-null field adds its name and its value at the
        // same index. For example, with only id = 7 and status = 1 set, cols becomes [id, status]
        // and vals becomes [7, 1].
        List<String> cols = new ArrayList<String>();
        List<Object> vals = new ArrayList<Object>();

        // The checks run in declaration order, which fixes the column order. A field set to 0 or
        // to an empty string is still non-null and is included.
        if (null != id) {
            cols.add("id");
            vals.add(id);
        }
        if (null != code) {
            cols.add("code");
            vals.add(code);
        }
        if (null != number) {
            cols.add("number");
            vals.add(number);
        }
        if (null != price) {
            cols.add("price");
            vals.add(price);
        }
        if (null != rate) {
            cols.add("rate");
            vals.add(rate);
        }
        if (null != pointcard) {
            cols.add("pointcard");
            vals.add(pointcard);
        }
        if (null != exchangepoint) {
            cols.add("exchangepoint");
            vals.add(exchangepoint);
        }
        if (null != endtime) {
            cols.add("endtime");
            vals.add(endtime);
        }
        if (null != creator) {
            cols.add("creator");
            vals.add(creator);
        }
        if (null != creatime) {
            cols.add("creatime");
            vals.add(creatime);
        }
        if (null != auditor) {
            cols.add("auditor");
            vals.add(auditor);
        }
        if (null != auditime) {
            cols.add("auditime");
            vals.add(auditime);
        }
        if (null != status) {
            cols.add("status");
            vals.add(status);
        }
        if (null != func) {
            cols.add("func");
            vals.add(func);
        }
        if (null != funcparm) {
            cols.add("funcparm");
            vals.add(funcparm);
        }
        if (null != used) {
            cols.add("used");
            vals.add(used);
        }
        if (null != score) {
            cols.add("score");
            vals.add(score);
        }

        // Any Exception from ctx.insert is passed to ctx.setException instead of reaching the
        // caller, so callers must check for -1 to notice a failure. ctx.doFinally runs on both
        // paths. ctx must not be null, because the catch and finally blocks call it as well.
        try {
            return ctx.insert("cardrecord", cols, vals);
        } catch (Exception ex) {
            ctx.setException(ex);
            return -1;
        } finally {
            ctx.doFinally();
        }
    }

    /**
     * Convenience form with the same return value and failure handling as insert(Context).
     */
    public int insert() {
        return insert(ApplicationThreadFrameWork.getContext());
    }
}
