/*
 * Holds one function row of eleven nullable Integer fields and writes it through a Context. The
 * fields are set through the constructor or the setters. insert(Context) then collects the name
 * and value of each non-null field into two parallel lists and passes them with the name function
 * to ctx.insert. insert() does the same with the Context from
 * ApplicationThreadFrameWork.getContext(). The class name matches java.util.function.Function, so
 * a file that imports both must qualify one of them.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

public final class Function {

    /**
     * Every field is an Integer, and null means the column is left out of the insert; 0 is a real
     * value and is sent.
     */
    private Integer uid;
    private Integer adduptime;
    private Integer score;
    private Integer func;
    private Integer funcparm;
    private Integer addupmoney;
    private Integer adduppoint;
    private Integer addupscore;
    private Integer coin;
    private Integer addupcoin;
    private Integer soldpoint;

    /**
     * Leaves every field null, so an immediate insert passes empty column and value lists to
     * ctx.insert.
     */
    public Function() {
        super();

    }

    /**
     * All eleven parameters are Integer, so the compiler cannot detect arguments passed in the
     * wrong order. The order must match the field order, which is also the column order insert
     * produces.
     */
    public Function(Integer uid, Integer adduptime, Integer score, Integer func, Integer funcparm, Integer addupmoney, Integer adduppoint, Integer addupscore, Integer coin, Integer addupcoin, Integer soldpoint) {
        super();
        this.uid = uid;
        this.adduptime = adduptime;
        this.score = score;
        this.func = func;
        this.funcparm = funcparm;
        this.addupmoney = addupmoney;
        this.adduppoint = adduppoint;
        this.addupscore = addupscore;
        this.coin = coin;
        this.addupcoin = addupcoin;
        this.soldpoint = soldpoint;
    }

    public Integer getUid() {
        return this.uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getAdduptime() {
        return this.adduptime;
    }

    public void setAdduptime(Integer adduptime) {
        this.adduptime = adduptime;
    }

    public Integer getScore() {
        return this.score;
    }

    public void setScore(Integer score) {
        this.score = score;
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

    public Integer getAddupmoney() {
        return this.addupmoney;
    }

    public void setAddupmoney(Integer addupmoney) {
        this.addupmoney = addupmoney;
    }

    public Integer getAdduppoint() {
        return this.adduppoint;
    }

    public void setAdduppoint(Integer adduppoint) {
        this.adduppoint = adduppoint;
    }

    public Integer getAddupscore() {
        return this.addupscore;
    }

    public void setAddupscore(Integer addupscore) {
        this.addupscore = addupscore;
    }

    public Integer getCoin() {
        return this.coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public Integer getAddupcoin() {
        return this.addupcoin;
    }

    public void setAddupcoin(Integer addupcoin) {
        this.addupcoin = addupcoin;
    }

    public Integer getSoldpoint() {
        return this.soldpoint;
    }

    public void setSoldpoint(Integer soldpoint) {
        this.soldpoint = soldpoint;
    }

    /**
     * Increments the Function.insert counter before building the lists, then returns ctx.insert's
     * result, or -1 when it throws.
     */
    public int insert(Context ctx) {
        CounterHolder.storage.increment("Function.insert");
        List<String> cols = new ArrayList<String>();
        List<Object> vals = new ArrayList<Object>();

        // The checks follow declaration order, so the columns always appear in that order, and
        // each check adds a name and a value together. For example, uid = 5, coin = 0 and every
        // other field null gives cols [uid, coin] and vals [5, 0].
        if (null != uid) {
            cols.add("uid");
            vals.add(uid);
        }
        if (null != adduptime) {
            cols.add("adduptime");
            vals.add(adduptime);
        }
        if (null != score) {
            cols.add("score");
            vals.add(score);
        }
        if (null != func) {
            cols.add("func");
            vals.add(func);
        }
        if (null != funcparm) {
            cols.add("funcparm");
            vals.add(funcparm);
        }
        if (null != addupmoney) {
            cols.add("addupmoney");
            vals.add(addupmoney);
        }
        if (null != adduppoint) {
            cols.add("adduppoint");
            vals.add(adduppoint);
        }
        if (null != addupscore) {
            cols.add("addupscore");
            vals.add(addupscore);
        }
        if (null != coin) {
            cols.add("coin");
            vals.add(coin);
        }
        if (null != addupcoin) {
            cols.add("addupcoin");
            vals.add(addupcoin);
        }
        if (null != soldpoint) {
            cols.add("soldpoint");
            vals.add(soldpoint);
        }

        // An Exception from ctx.insert is passed to ctx.setException rather than rethrown, so -1
        // is the only sign of failure the caller gets. ctx.doFinally runs on both paths, and ctx
        // must be non-null because both handlers call it.
        try {
            return ctx.insert("function", cols, vals);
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
