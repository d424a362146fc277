/*
 * Reads rows of the usecashnow table into Getusecashnow objects, one per row, through four
 * queries: by status with an age limit, by user and zone, by user, zone and sn, and by user alone.
 * Each query method counts its call under its own name in CounterHolder.storage, then prepares and
 * runs its SQL through the given Context, and hands the ResultSet to getResult, which builds each
 * object with the ResultSet constructor. Errors go to the Context instead of being thrown, so a
 * failed query returns null while a query with no matches returns an empty list. Each overload
 * without a Context uses the one from ApplicationThreadFrameWork.getContext().
 */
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
 * Holds one usecashnow row; its eight fields match the eight columns every query here selects, in
 * the same order.
 */
public final class Getusecashnow {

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

    public Getusecashnow() {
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
     * Finds rows with the given status whose creatime is more than 200 seconds before the database
     * server's current time, as given by dateadd(second,-200,getdate()); for example, if the
     * server clock reads 12:00:00 the cutoff is 11:56:40, so a row created at 11:56:39 matches and
     * one created at 11:56:41 does not.
     */
    public static List<Getusecashnow> selectbystatus(Context ctx, Object status) {
        // The counter key joins the class and method name, so each query is counted on its own.
        CounterHolder.storage.increment("Getusecashnow.selectbystatus");
        // Stays null if any step below throws, which is how a caller can tell a failure from a
        // query that matched nothing.
        List<Getusecashnow> rv = null;
        try {
            PreparedStatement stmt = ctx.prepareStatement("SELECT u.userid AS userid,u.zoneid AS zoneid,u.sn AS sn,u.aid AS aid,u.point AS point,u.cash AS cash,u.status AS status,u.creatime AS creatime FROM usecashnow u WHERE status = ? AND creatime < dateadd(second,-200,getdate())");

            // The only placeholder is the status; the 200-second age limit is fixed in the SQL and
            // takes no parameter.
            stmt.setObject(1, status);

            ResultSet rs = stmt.executeQuery();
            rv = Getusecashnow.getResult(rs);
        } catch (Exception e) {
            // The exception is handed to the Context rather than rethrown, so the method still
            // returns, with rv left null.
            ctx.setException(e);
        } finally {
            // Runs on success and on failure alike; on success the result list has already been
            // fully built by this point.
            ctx.doFinally();
        }
        return rv;
    }

    /**
     * see selectbystatus(Context ctx,Object status)
     */
    public static List<Getusecashnow> selectbystatus(Object status) {
        return selectbystatus(ApplicationThreadFrameWork.getContext(), status);
    }

    public static List<Getusecashnow> selectbyuserzone(Context ctx, Object userid, Object zoneid) {
        CounterHolder.storage.increment("Getusecashnow.selectbyuserzone");
        List<Getusecashnow> rv = null;
        try {
            PreparedStatement stmt = ctx.prepareStatement("SELECT u.userid AS userid,u.zoneid AS zoneid,u.sn AS sn,u.aid AS aid,u.point AS point,u.cash AS cash,u.status AS status,u.creatime AS creatime FROM usecashnow u WHERE u.userid = ? AND u.zoneid = ?");

            // Parameters bind by position, so userid must go to placeholder 1 and zoneid to
            // placeholder 2 to match the WHERE clause.
            stmt.setObject(1, userid);
            stmt.setObject(2, zoneid);

            ResultSet rs = stmt.executeQuery();
            rv = Getusecashnow.getResult(rs);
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
    public static List<Getusecashnow> selectbyuserzone(Object userid, Object zoneid) {
        return selectbyuserzone(ApplicationThreadFrameWork.getContext(), userid, zoneid);
    }

    public static List<Getusecashnow> selectbyuserzonesn(Context ctx, Object userid, Object zoneid, Object sn) {
        CounterHolder.storage.increment("Getusecashnow.selectbyuserzonesn");
        List<Getusecashnow> rv = null;
        try {
            PreparedStatement stmt = ctx.prepareStatement("SELECT u.userid AS userid,u.zoneid AS zoneid,u.sn AS sn,u.aid AS aid,u.point AS point,u.cash AS cash,u.status AS status,u.creatime AS creatime FROM usecashnow u WHERE u.userid = ? AND u.zoneid = ? AND u.sn = ?");

            stmt.setObject(1, userid);
            stmt.setObject(2, zoneid);
            // sn narrows the user and zone match further; the method still returns a list, which
            // may hold zero, one or more rows.
            stmt.setObject(3, sn);

            ResultSet rs = stmt.executeQuery();
            rv = Getusecashnow.getResult(rs);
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
    public static List<Getusecashnow> selectbyuserzonesn(Object userid, Object zoneid, Object sn) {
        return selectbyuserzonesn(ApplicationThreadFrameWork.getContext(), userid, zoneid, sn);
    }

    /**
     * Returns the user's usecashnow rows across all zones, with no filter on status or age.
     */
    public static List<Getusecashnow> selectbyuser(Context ctx, Object userid) {
        CounterHolder.storage.increment("Getusecashnow.selectbyuser");
        List<Getusecashnow> rv = null;
        try {
            PreparedStatement stmt = ctx.prepareStatement("SELECT u.userid AS userid,u.zoneid AS zoneid,u.sn AS sn,u.aid AS aid,u.point AS point,u.cash AS cash,u.status AS status,u.creatime AS creatime FROM usecashnow u WHERE u.userid = ?");

            stmt.setObject(1, userid);

            ResultSet rs = stmt.executeQuery();
            rv = Getusecashnow.getResult(rs);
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
    public static List<Getusecashnow> selectbyuser(Object userid) {
        return selectbyuser(ApplicationThreadFrameWork.getContext(), userid);
    }

    /**
     * Reads columns by position 1 to 8, so it relies on every query selecting userid, zoneid, sn,
     * aid, point, cash, status and creatime in that order; a value of another type than the cast
     * expects throws ClassCastException, which reaches the calling query method and is passed to
     * its Context.
     */
    public Getusecashnow(ResultSet rs) throws Exception {
        int p = 1;
        // p advances after each read, so moving or removing one of these lines shifts every later
        // field onto the wrong column.
        this.userid = (Integer)rs.getObject(p++);
        this.zoneid = (Integer)rs.getObject(p++);
        this.sn = (Integer)rs.getObject(p++);
        this.aid = (Integer)rs.getObject(p++);
        this.point = (Integer)rs.getObject(p++);
        this.cash = (Integer)rs.getObject(p++);
        this.status = (Integer)rs.getObject(p++);
        this.creatime = (Date)rs.getObject(p++);

    }

    /**
     * Walks the cursor from its current position to the end, adding one object per row; when no
     * row remains the list is empty, never null.
     */
    public static List<Getusecashnow> getResult(ResultSet rs) throws Exception {
        List<Getusecashnow> rv = new ArrayList<Getusecashnow>();
        while (rs.next()) {
            rv.add(new Getusecashnow(rs));
        }
        return rv;
    }
}
