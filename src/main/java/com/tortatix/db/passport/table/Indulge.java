/*
 * Holds one indulge row (id, a byte-array name, an idcard string and verfied) and writes it
 * through a Context. insert(Context) passes the non-null fields as parallel name and value lists,
 * with the name indulge, to ctx.insert. insert() uses the Context from
 * ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

public final class Indulge {

    private Integer id;
    /**
     * name is a byte array, unlike idcard, and is stored and sent as the caller's own array, so
     * later writes into it change what insert passes.
     */
    private byte[] name;
    private String idcard;
    private Integer verfied;

    public Indulge() {
        super();
    }

    public Indulge(Integer id, byte[] name, String idcard, Integer verfied) {
        super();
        this.id = id;
        this.name = name;
        this.idcard = idcard;
        this.verfied = verfied;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public byte[] getName() {
        return this.name;
    }

    public void setName(byte[] name) {
        this.name = name;
    }

    public String getIdcard() {
        return this.idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public Integer getVerfied() {
        return this.verfied;
    }

    public void setVerfied(Integer verfied) {
        this.verfied = verfied;
    }

    /**
     * Increments the Indulge.insert counter, skips null fields, and returns ctx.insert's result,
     * or -1 if it throws. With only id = 3 and verfied = 0 set, cols is [id, verfied] and vals is
     * [3, 0].
     */
    public int insert(Context ctx) {
        CounterHolder.storage.increment("Indulge.insert");
        List<String> cols = new ArrayList<String>();
        List<Object> vals = new ArrayList<Object>();

        if (null != id) {
            cols.add("id");
            vals.add(id);
        }
        if (null != name) {
            cols.add("name");
            vals.add(name);
        }
        if (null != idcard) {
            cols.add("idcard");
            vals.add(idcard);
        }
        if (null != verfied) {
            cols.add("verfied");
            vals.add(verfied);
        }

        // The Exception is handed to ctx.setException, and ctx.doFinally runs whether or not it
        // was thrown.
        try {
            return ctx.insert("indulge", cols, vals);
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
