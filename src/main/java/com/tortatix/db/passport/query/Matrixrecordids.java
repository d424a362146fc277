/*
 * Lists ids from the matrixrecord table, highest first, wrapping each in a Matrixrecordids object.
 * selectall takes every row, selectnew only rows with status 0 and selectaudited only rows with
 * status 1. Each query counts its call in CounterHolder.storage, runs through a Context, and on
 * error reports to that Context and returns null instead of a list; overloads without a Context
 * take it from ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class Matrixrecordids {

    /**
     * column: c.id
     */
    private Integer id;

    public Matrixrecordids() {
    }

    /**
     * getter for c.id
     * @return value for c.id
     * @see id
     */
    public Integer getId() {
        return id;
    }

    /**
     * setter for c.id
     * @see id
     */
    public void setId(Integer id) {
        this.id = id;
    }


    public static List<Matrixrecordids> selectall(Context ctx) {
        CounterHolder.storage.increment("Matrixrecordids.selectall");
        List<Matrixrecordids> rv = null;
        try {
            // ORDER BY c.id DESC puts the largest id first; for example, ids 3, 7 and 5 come back
            // as 7, 5, 3.
            PreparedStatement stmt = ctx.prepareStatement("SELECT c.id AS id FROM matrixrecord c ORDER BY c.id DESC");

            ResultSet rs = stmt.executeQuery();
            rv = Matrixrecordids.getResult(rs);
        } catch (Exception e) {
            // The exception is kept in the Context, not rethrown, so the caller receives null
            // rather than a list.
            ctx.setException(e);
        } finally {
            ctx.doFinally();
        }
        return rv;
    }

    /**
     * see selectall(Context ctx)
     */
    public static List<Matrixrecordids> selectall() {
        return selectall(ApplicationThreadFrameWork.getContext());
    }

    public static List<Matrixrecordids> selectnew(Context ctx) {
        CounterHolder.storage.increment("Matrixrecordids.selectnew");
        List<Matrixrecordids> rv = null;
        try {
            // The status value 0 is written into the SQL, so unlike the other query classes no
            // parameter is bound before executing.
            PreparedStatement stmt = ctx.prepareStatement("SELECT c.id AS id FROM matrixrecord c WHERE c.status = 0 ORDER BY c.id DESC");

            ResultSet rs = stmt.executeQuery();
            rv = Matrixrecordids.getResult(rs);
        } catch (Exception e) {
            ctx.setException(e);
        } finally {
            ctx.doFinally();
        }
        return rv;
    }

    /**
     * see selectnew(Context ctx)
     */
    public static List<Matrixrecordids> selectnew() {
        return selectnew(ApplicationThreadFrameWork.getContext());
    }

    public static List<Matrixrecordids> selectaudited(Context ctx) {
        CounterHolder.storage.increment("Matrixrecordids.selectaudited");
        List<Matrixrecordids> rv = null;
        try {
            // Same shape as selectnew but keeps only status 1 rows; rows with any other status are
            // returned only by selectall.
            PreparedStatement stmt = ctx.prepareStatement("SELECT c.id AS id FROM matrixrecord c WHERE c.status = 1 ORDER BY c.id DESC");

            ResultSet rs = stmt.executeQuery();
            rv = Matrixrecordids.getResult(rs);
        } catch (Exception e) {
            ctx.setException(e);
        } finally {
            ctx.doFinally();
        }
        return rv;
    }

    /**
     * see selectaudited(Context ctx)
     */
    public static List<Matrixrecordids> selectaudited() {
        return selectaudited(ApplicationThreadFrameWork.getContext());
    }

    public Matrixrecordids(ResultSet rs) throws Exception {
        // Only column 1 is read, matching the single id column each of the three queries selects.
        this.id = (Integer)rs.getObject(1);

    }

    /**
     * Builds one object per remaining row; a query that matches no rows yields an empty list, not
     * null.
     */
    public static List<Matrixrecordids> getResult(ResultSet rs) throws Exception {
        List<Matrixrecordids> rv = new ArrayList<Matrixrecordids>();
        while (rs.next()) {
            rv.add(new Matrixrecordids(rs));
        }
        return rv;
    }
}
