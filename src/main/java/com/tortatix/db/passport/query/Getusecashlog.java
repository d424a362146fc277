package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One row of usecashlog. Unlike Getusecashnow it also carries fintime. Both Date fields accept
 * java.sql.Timestamp, which is a subclass of java.util.Date.
 */
public final class Getusecashlog {

    /**
     * column: u.userid
     */
    private Integer userid;

    /**
     * column: u.zoneid
     */
    private Integer zoneid;

    /**
     * column: u.sn
     */
    private Integer sn;

    /**
     * column: u.aid
     */
    private Integer aid;

    /**
     * column: u.point
     */
    private Integer point;

    /**
     * column: u.cash
     */
    private Integer cash;

    /**
     * column: u.status
     */
    private Integer status;

    /**
     * column: u.creatime
     */
    private Date creatime;

    /**
     * column: u.fintime
     */
    private Date fintime;

    public Getusecashlog() {
    }

    /**
     * getter for u.userid
     * @return value for u.userid
     * @see userid
     */
    public Integer getUserid() {
        return userid;
    }

    /**
     * setter for u.userid
     * @see userid
     */
    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    /**
     * getter for u.zoneid
     * @return value for u.zoneid
     * @see zoneid
     */
    public Integer getZoneid() {
        return zoneid;
    }

    /**
     * setter for u.zoneid
     * @see zoneid
     */
    public void setZoneid(Integer zoneid) {
        this.zoneid = zoneid;
    }

    /**
     * getter for u.sn
     * @return value for u.sn
     * @see sn
     */
    public Integer getSn() {
        return sn;
    }

    /**
     * setter for u.sn
     * @see sn
     */
    public void setSn(Integer sn) {
        this.sn = sn;
    }

    /**
     * getter for u.aid
     * @return value for u.aid
     * @see aid
     */
    public Integer getAid() {
        return aid;
    }

    /**
     * setter for u.aid
     * @see aid
     */
    public void setAid(Integer aid) {
        this.aid = aid;
    }

    /**
     * getter for u.point
     * @return value for u.point
     * @see point
     */
    public Integer getPoint() {
        return point;
    }

    /**
     * setter for u.point
     * @see point
     */
    public void setPoint(Integer point) {
        this.point = point;
    }

    /**
     * getter for u.cash
     * @return value for u.cash
     * @see cash
     */
    public Integer getCash() {
        return cash;
    }

    /**
     * setter for u.cash
     * @see cash
     */
    public void setCash(Integer cash) {
        this.cash = cash;
    }

    /**
     * getter for u.status
     * @return value for u.status
     * @see status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * setter for u.status
     * @see status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * getter for u.creatime
     * @return value for u.creatime
     * @see creatime
     */
    public Date getCreatime() {
        return creatime;
    }

    /**
     * setter for u.creatime
     * @see creatime
     */
    public void setCreatime(Date creatime) {
        this.creatime = creatime;
    }

    /**
     * getter for u.fintime
     * @return value for u.fintime
     * @see fintime
     */
    public Date getFintime() {
        return fintime;
    }

    /**
     * setter for u.fintime
     * @see fintime
     */
    public void setFintime(Date fintime) {
        this.fintime = fintime;
    }


    /**
     * Returns log rows for one user in one zone. Like every select here, it gives an empty list
     * when nothing matches, and null after an exception, which is handed to ctx.setException.
     */
    public static List<Getusecashlog> selectbyuserzone(Context ctx, Object userid, Object zoneid) {
        CounterHolder.storage.increment("Getusecashlog.selectbyuserzone");
        List<Getusecashlog> rv = null;
        try {
            PreparedStatement stmt = ctx.prepareStatement("SELECT u.userid AS userid,u.zoneid AS zoneid,u.sn AS sn,u.aid AS aid,u.point AS point,u.cash AS cash,u.status AS status,u.creatime AS creatime,u.fintime AS fintime FROM usecashlog u WHERE u.userid = ? AND u.zoneid = ?");

            // Parameter indexes are 1-based and follow the order of the ? marks: userid first,
            // then zoneid.
            stmt.setObject(1, userid);
            stmt.setObject(2, zoneid);

            ResultSet rs = stmt.executeQuery();
            rv = Getusecashlog.getResult(rs);
        } catch (Exception e) {
            ctx.setException(e);
        } finally {
            ctx.doFinally();
        }
        return rv;
    }

    /**
     * see selectbyuserzone(Context ctx,Object userid,Object zoneid)
     */
    public static List<Getusecashlog> selectbyuserzone(Object userid, Object zoneid) {
        return selectbyuserzone(ApplicationThreadFrameWork.getContext(), userid, zoneid);
    }

    /**
     * Narrows selectbyuserzone by sn as well. The query does not enforce a single result, so
     * callers still get a list and must handle zero or several rows.
     */
    public static List<Getusecashlog> selectbyuserzonesn(Context ctx, Object userid, Object zoneid, Object sn) {
        CounterHolder.storage.increment("Getusecashlog.selectbyuserzonesn");
        List<Getusecashlog> rv = null;
        try {
            PreparedStatement stmt = ctx.prepareStatement("SELECT u.userid AS userid,u.zoneid AS zoneid,u.sn AS sn,u.aid AS aid,u.point AS point,u.cash AS cash,u.status AS status,u.creatime AS creatime,u.fintime AS fintime FROM usecashlog u WHERE u.userid = ? AND u.zoneid = ? AND u.sn = ?");

            stmt.setObject(1, userid);
            stmt.setObject(2, zoneid);
            stmt.setObject(3, sn);

            ResultSet rs = stmt.executeQuery();
            rv = Getusecashlog.getResult(rs);
        } catch (Exception e) {
            ctx.setException(e);
        } finally {
            ctx.doFinally();
        }
        return rv;
    }

    /**
     * see selectbyuserzonesn(Context ctx,Object userid,Object zoneid,Object sn)
     */
    public static List<Getusecashlog> selectbyuserzonesn(Object userid, Object zoneid, Object sn) {
        return selectbyuserzonesn(ApplicationThreadFrameWork.getContext(), userid, zoneid, sn);
    }

    /**
     * Returns the user's rows across all zones. There is no ORDER BY, so row order is whatever the
     * database gives.
     */
    public static List<Getusecashlog> selectbyuser(Context ctx, Object userid) {
        CounterHolder.storage.increment("Getusecashlog.selectbyuser");
        List<Getusecashlog> rv = null;
        try {
            PreparedStatement stmt = ctx.prepareStatement("SELECT u.userid AS userid,u.zoneid AS zoneid,u.sn AS sn,u.aid AS aid,u.point AS point,u.cash AS cash,u.status AS status,u.creatime AS creatime,u.fintime AS fintime FROM usecashlog u WHERE u.userid = ?");

            stmt.setObject(1, userid);

            ResultSet rs = stmt.executeQuery();
            rv = Getusecashlog.getResult(rs);
        } catch (Exception e) {
            ctx.setException(e);
        } finally {
            ctx.doFinally();
        }
        return rv;
    }

    /**
     * see selectbyuser(Context ctx,Object userid)
     */
    public static List<Getusecashlog> selectbyuser(Object userid) {
        return selectbyuser(ApplicationThreadFrameWork.getContext(), userid);
    }

    /**
     * Reads nine columns by position. The order here must match all three SELECT lists, which
     * share one column list. A NULL column yields a null field, while a value that is not Integer
     * or Date throws ClassCastException.
     */
    public Getusecashlog(ResultSet rs) throws Exception {
        int p = 1;
        this.userid = (Integer)rs.getObject(p++);
        this.zoneid = (Integer)rs.getObject(p++);
        this.sn = (Integer)rs.getObject(p++);
        this.aid = (Integer)rs.getObject(p++);
        this.point = (Integer)rs.getObject(p++);
        this.cash = (Integer)rs.getObject(p++);
        this.status = (Integer)rs.getObject(p++);
        this.creatime = (Date)rs.getObject(p++);
        this.fintime = (Date)rs.getObject(p++);

    }

    /**
     * Returns an empty list, not null, when the result set has no rows.
     */
    public static List<Getusecashlog> getResult(ResultSet rs) throws Exception {
        List<Getusecashlog> rv = new ArrayList<Getusecashlog>();
        while (rs.next()) {
            rv.add(new Getusecashlog(rs));
        }
        return rv;
    }
}
