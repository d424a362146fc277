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
 * One row of card usage joined with its card record. Fields come from both the cardused (cu) and
 * cardrecord (cr) tables. Every field is a boxed type, so a SQL NULL column stays null.
 */
public final class Getcardused {

    /**
     * column: cu.namefrom
     */
    private String namefrom;

    /**
     * column: cu.nameto
     */
    private String nameto;

    /**
     * column: cu.number
     */
    private String number;

    /**
     * column: cu.usedate
     */
    private Date usedate;

    /**
     * column: cr.pointcard
     */
    private Integer pointcard;

    /**
     * column: cr.exchangepoint
     */
    private Integer exchangepoint;

    /**
     * column: cu.ip
     */
    private Integer ip;

    /**
     * column: cu.aid
     */
    private Integer aid;

    /**
     * column: cu.zoneid
     */
    private Integer zoneid;

    public Getcardused() {
    }

    /**
     * getter for cu.namefrom
     * @return value for cu.namefrom
     * @see namefrom
     */
    public String getNamefrom() {
        return namefrom;
    }

    /**
     * setter for cu.namefrom
     * @see namefrom
     */
    public void setNamefrom(String namefrom) {
        this.namefrom = namefrom;
    }

    /**
     * getter for cu.nameto
     * @return value for cu.nameto
     * @see nameto
     */
    public String getNameto() {
        return nameto;
    }

    /**
     * setter for cu.nameto
     * @see nameto
     */
    public void setNameto(String nameto) {
        this.nameto = nameto;
    }

    /**
     * getter for cu.number
     * @return value for cu.number
     * @see number
     */
    public String getNumber() {
        return number;
    }

    /**
     * setter for cu.number
     * @see number
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * getter for cu.usedate
     * @return value for cu.usedate
     * @see usedate
     */
    public Date getUsedate() {
        return usedate;
    }

    /**
     * setter for cu.usedate
     * @see usedate
     */
    public void setUsedate(Date usedate) {
        this.usedate = usedate;
    }

    /**
     * getter for cr.pointcard
     * @return value for cr.pointcard
     * @see pointcard
     */
    public Integer getPointcard() {
        return pointcard;
    }

    /**
     * setter for cr.pointcard
     * @see pointcard
     */
    public void setPointcard(Integer pointcard) {
        this.pointcard = pointcard;
    }

    /**
     * getter for cr.exchangepoint
     * @return value for cr.exchangepoint
     * @see exchangepoint
     */
    public Integer getExchangepoint() {
        return exchangepoint;
    }

    /**
     * setter for cr.exchangepoint
     * @see exchangepoint
     */
    public void setExchangepoint(Integer exchangepoint) {
        this.exchangepoint = exchangepoint;
    }

    /**
     * getter for cu.ip
     * @return value for cu.ip
     * @see ip
     */
    public Integer getIp() {
        return ip;
    }

    /**
     * setter for cu.ip
     * @see ip
     */
    public void setIp(Integer ip) {
        this.ip = ip;
    }

    /**
     * getter for cu.aid
     * @return value for cu.aid
     * @see aid
     */
    public Integer getAid() {
        return aid;
    }

    /**
     * setter for cu.aid
     * @see aid
     */
    public void setAid(Integer aid) {
        this.aid = aid;
    }

    /**
     * getter for cu.zoneid
     * @return value for cu.zoneid
     * @see zoneid
     */
    public Integer getZoneid() {
        return zoneid;
    }

    /**
     * setter for cu.zoneid
     * @see zoneid
     */
    public void setZoneid(Integer zoneid) {
        this.zoneid = zoneid;
    }


    /**
     * Returns the usage rows whose nameto equals the argument, or an empty list when none match.
     * On any exception the error is handed to ctx.setException and null is returned instead, so
     * callers must tell null apart from empty.
     */
    public static List<Getcardused> selectbyname(Context ctx, Object nameto) {
        // Counts each call under a key made of class and method name; keep the key in step if the
        // method is renamed.
        CounterHolder.storage.increment("Getcardused.selectbyname");
        List<Getcardused> rv = null;
        try {
            // The inner join keeps only usage rows whose rid matches a cardrecord id. A usage row
            // with no matching record is never returned.
            PreparedStatement stmt = ctx.prepareStatement("SELECT cu.namefrom AS namefrom,cu.nameto AS nameto,cu.number AS number,cu.usedate AS usedate,cr.pointcard AS pointcard,cr.exchangepoint AS exchangepoint,cu.ip AS ip,cu.aid AS aid,cu.zoneid AS zoneid FROM cardused cu,cardrecord cr WHERE cu.rid = cr.id AND cu.nameto = ?");

            stmt.setObject(1, nameto);

            ResultSet rs = stmt.executeQuery();
            rv = Getcardused.getResult(rs);
        } catch (Exception e) {
            ctx.setException(e);
        } finally {
            // Runs after both success and failure, so per-call cleanup is left to the context.
            ctx.doFinally();
        }
        return rv;
    }

    /**
     * see selectbyname(Context ctx,Object nameto)
     */
    public static List<Getcardused> selectbyname(Object nameto) {
        return selectbyname(ApplicationThreadFrameWork.getContext(), nameto);
    }

    /**
     * Same result shape and failure rule as selectbyname, but matches number with LIKE instead of
     * equality.
     */
    public static List<Getcardused> selectbycard(Context ctx, Object number) {
        CounterHolder.storage.increment("Getcardused.selectbycard");
        List<Getcardused> rv = null;
        try {
            // Because of LIKE, any % or _ in the argument acts as a wildcard. "12%" would match
            // every number starting with 12, while a value without wildcards matches only that
            // exact number.
            PreparedStatement stmt = ctx.prepareStatement("SELECT cu.namefrom AS namefrom,cu.nameto AS nameto,cu.number AS number,cu.usedate AS usedate,cr.pointcard AS pointcard,cr.exchangepoint AS exchangepoint,cu.ip AS ip,cu.aid AS aid,cu.zoneid AS zoneid FROM cardused cu,cardrecord cr WHERE cu.rid = cr.id AND cu.number like ?");

            stmt.setObject(1, number);

            ResultSet rs = stmt.executeQuery();
            rv = Getcardused.getResult(rs);
        } catch (Exception e) {
            ctx.setException(e);
        } finally {
            ctx.doFinally();
        }
        return rv;
    }

    /**
     * see selectbycard(Context ctx,Object number)
     */
    public static List<Getcardused> selectbycard(Object number) {
        return selectbycard(ApplicationThreadFrameWork.getContext(), number);
    }

    /**
     * Reads the current row by column position, not by name, so this order must stay in step with
     * the SELECT list in both queries. The cursor must already be on a row. Each cast throws
     * ClassCastException if the driver returns another type, such as Long for an int column.
     */
    public Getcardused(ResultSet rs) throws Exception {
        int p = 1;
        this.namefrom = (String)rs.getObject(p++);
        this.nameto = (String)rs.getObject(p++);
        this.number = (String)rs.getObject(p++);
        this.usedate = (Date)rs.getObject(p++);
        this.pointcard = (Integer)rs.getObject(p++);
        this.exchangepoint = (Integer)rs.getObject(p++);
        this.ip = (Integer)rs.getObject(p++);
        this.aid = (Integer)rs.getObject(p++);
        this.zoneid = (Integer)rs.getObject(p++);

    }

    /**
     * Consumes the result set from its current position to the end. An empty set gives an empty
     * list, never null.
     */
    public static List<Getcardused> getResult(ResultSet rs) throws Exception {
        List<Getcardused> rv = new ArrayList<Getcardused>();
        while (rs.next()) {
            rv.add(new Getcardused(rs));
        }
        return rv;
    }
}
