package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the function table, looked up by uid. All fields are boxed, so a SQL NULL column
 * stays null rather than becoming 0.
 */
public final class Getfunction {

    /**
     * column: f.uid
     */
    private Integer uid;

    /**
     * column: f.adduptime
     */
    private Integer adduptime;

    /**
     * column: f.score
     */
    private Integer score;

    /**
     * column: f.func
     */
    private Integer func;

    /**
     * column: f.funcparm
     */
    private Integer funcparm;

    /**
     * column: f.addupmoney
     */
    private Integer addupmoney;

    /**
     * column: f.adduppoint
     */
    private Integer adduppoint;

    /**
     * column: f.addupscore
     */
    private Integer addupscore;

    /**
     * column: f.coin
     */
    private Integer coin;

    /**
     * column: f.addupcoin
     */
    private Integer addupcoin;

    /**
     * column: f.soldpoint
     */
    private Integer soldpoint;

    public Getfunction() {
    }

    /**
     * getter for f.uid
     * @return value for f.uid
     * @see uid
     */
    public Integer getUid() {
        return uid;
    }

    /**
     * setter for f.uid
     * @see uid
     */
    public void setUid(Integer uid) {
        this.uid = uid;
    }

    /**
     * getter for f.adduptime
     * @return value for f.adduptime
     * @see adduptime
     */
    public Integer getAdduptime() {
        return adduptime;
    }

    /**
     * setter for f.adduptime
     * @see adduptime
     */
    public void setAdduptime(Integer adduptime) {
        this.adduptime = adduptime;
    }

    /**
     * getter for f.score
     * @return value for f.score
     * @see score
     */
    public Integer getScore() {
        return score;
    }

    /**
     * setter for f.score
     * @see score
     */
    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * getter for f.func
     * @return value for f.func
     * @see func
     */
    public Integer getFunc() {
        return func;
    }

    /**
     * setter for f.func
     * @see func
     */
    public void setFunc(Integer func) {
        this.func = func;
    }

    /**
     * getter for f.funcparm
     * @return value for f.funcparm
     * @see funcparm
     */
    public Integer getFuncparm() {
        return funcparm;
    }

    /**
     * setter for f.funcparm
     * @see funcparm
     */
    public void setFuncparm(Integer funcparm) {
        this.funcparm = funcparm;
    }

    /**
     * getter for f.addupmoney
     * @return value for f.addupmoney
     * @see addupmoney
     */
    public Integer getAddupmoney() {
        return addupmoney;
    }

    /**
     * setter for f.addupmoney
     * @see addupmoney
     */
    public void setAddupmoney(Integer addupmoney) {
        this.addupmoney = addupmoney;
    }

    /**
     * getter for f.adduppoint
     * @return value for f.adduppoint
     * @see adduppoint
     */
    public Integer getAdduppoint() {
        return adduppoint;
    }

    /**
     * setter for f.adduppoint
     * @see adduppoint
     */
    public void setAdduppoint(Integer adduppoint) {
        this.adduppoint = adduppoint;
    }

    /**
     * getter for f.addupscore
     * @return value for f.addupscore
     * @see addupscore
     */
    public Integer getAddupscore() {
        return addupscore;
    }

    /**
     * setter for f.addupscore
     * @see addupscore
     */
    public void setAddupscore(Integer addupscore) {
        this.addupscore = addupscore;
    }

    /**
     * getter for f.coin
     * @return value for f.coin
     * @see coin
     */
    public Integer getCoin() {
        return coin;
    }

    /**
     * setter for f.coin
     * @see coin
     */
    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    /**
     * getter for f.addupcoin
     * @return value for f.addupcoin
     * @see addupcoin
     */
    public Integer getAddupcoin() {
        return addupcoin;
    }

    /**
     * setter for f.addupcoin
     * @see addupcoin
     */
    public void setAddupcoin(Integer addupcoin) {
        this.addupcoin = addupcoin;
    }

    /**
     * getter for f.soldpoint
     * @return value for f.soldpoint
     * @see soldpoint
     */
    public Integer getSoldpoint() {
        return soldpoint;
    }

    /**
     * setter for f.soldpoint
     * @see soldpoint
     */
    public void setSoldpoint(Integer soldpoint) {
        this.soldpoint = soldpoint;
    }


    /**
     * Returns all function rows for the given uid, or an empty list if there are none. If any
     * exception occurs it returns null and records the exception on ctx. The query sets no row
     * limit, so several rows come back if uid is not unique in the table.
     */
    public static List<Getfunction> selectbyuid(Context ctx, Object uid) {
        CounterHolder.storage.increment("Getfunction.selectbyuid");
        List<Getfunction> rv = null;
        try {
            PreparedStatement stmt = ctx.prepareStatement("SELECT f.uid AS uid,f.adduptime AS adduptime,f.score AS score,f.func AS func,f.funcparm AS funcparm,f.addupmoney AS addupmoney,f.adduppoint AS adduppoint,f.addupscore AS addupscore,f.coin AS coin,f.addupcoin AS addupcoin,f.soldpoint AS soldpoint FROM function f WHERE f.uid = ?");

            // The value is bound with setObject, so its SQL type follows the Java type the caller
            // passes; a String uid is sent as text, not as a number.
            stmt.setObject(1, uid);

            ResultSet rs = stmt.executeQuery();
            rv = Getfunction.getResult(rs);
        } catch (Exception e) {
            ctx.setException(e);
        } finally {
            // Always runs, whether the query succeeded or failed.
            ctx.doFinally();
        }
        return rv;
    }

    /**
     * see selectbyuid(Context ctx,Object uid)
     */
    public static List<Getfunction> selectbyuid(Object uid) {
        // Uses the context from ApplicationThreadFrameWork.getContext(); callers that already hold
        // a context can pass it to the other overload.
        return selectbyuid(ApplicationThreadFrameWork.getContext(), uid);
    }

    /**
     * Maps the current row by position: eleven columns, read in the same order as the SELECT list.
     * Adding, removing or reordering a column in the query without doing the same here shifts
     * every later field. Each cast throws ClassCastException if the driver returns something other
     * than Integer, for example Long or BigDecimal for a wider column.
     */
    public Getfunction(ResultSet rs) throws Exception {
        int p = 1;
        this.uid = (Integer)rs.getObject(p++);
        this.adduptime = (Integer)rs.getObject(p++);
        this.score = (Integer)rs.getObject(p++);
        this.func = (Integer)rs.getObject(p++);
        this.funcparm = (Integer)rs.getObject(p++);
        this.addupmoney = (Integer)rs.getObject(p++);
        this.adduppoint = (Integer)rs.getObject(p++);
        this.addupscore = (Integer)rs.getObject(p++);
        this.coin = (Integer)rs.getObject(p++);
        this.addupcoin = (Integer)rs.getObject(p++);
        this.soldpoint = (Integer)rs.getObject(p++);

    }

    /**
     * Walks the rest of the result set. Returns an empty list, not null, when no rows remain.
     */
    public static List<Getfunction> getResult(ResultSet rs) throws Exception {
        List<Getfunction> rv = new ArrayList<Getfunction>();
        while (rs.next()) {
            rv.add(new Getfunction(rs));
        }
        return rv;
    }
}
