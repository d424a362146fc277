/*
 * Wraps one call of the database function sellpoint, passing the nine fields in declaration order
 * as arguments 2 to 10 after the integer return value in slot 1. Only status is registered for
 * output: it is sent, then replaced by what the function leaves in it, while every other field
 * stays as the caller set it. A caller fills all fields, calls execute, checks the returned
 * integer, then reads status. Each call increments the counter "Procedure.Sellpoint"; exceptions
 * inside the call are handed to the Context instead of being thrown, leave -1 as the result, and
 * context.doFinally runs either way.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Sellpoint {
    /**
     * The only in-out field: whatever value it holds is sent as argument 2 and is overwritten
     * after a successful execute.
     */
    private Integer status;
    private Integer zoneid;
    private Integer serial;
    private Integer seller;
    private Integer sellid;
    private Integer buyer;
    private Integer price;
    private Integer point;
    private Integer aid;

    public Sellpoint() {
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getZoneid() {
        return zoneid;
    }

    public void setZoneid(Integer zoneid) {
        this.zoneid = zoneid;
    }

    public Integer getSerial() {
        return serial;
    }

    public void setSerial(Integer serial) {
        this.serial = serial;
    }

    public Integer getSeller() {
        return seller;
    }

    public void setSeller(Integer seller) {
        this.seller = seller;
    }

    public Integer getSellid() {
        return sellid;
    }

    public void setSellid(Integer sellid) {
        this.sellid = sellid;
    }

    public Integer getBuyer() {
        return buyer;
    }

    public void setBuyer(Integer buyer) {
        this.buyer = buyer;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getAid() {
        return aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }
    public Sellpoint(Integer status, Integer zoneid, Integer serial, Integer seller, Integer sellid, Integer buyer, Integer price, Integer point, Integer aid) {
        this.status = status;
        this.zoneid = zoneid;
        this.serial = serial;
        this.seller = seller;
        this.sellid = sellid;
        this.buyer = buyer;
        this.price = price;
        this.point = point;
        this.aid = aid;
    }
    public int execute() {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    /**
     * Returns the function's integer from slot 1, or -1 when preparing or executing the call
     * throws.
     */
    public int execute(Context context) {
        int ret = -1;
        CounterHolder.storage.increment("Procedure.Sellpoint");
        try {
            // The ?= return slot shifts every field up by one: status 2, zoneid 3, on through aid
            // at 10.
            CallableStatement call = context.prepareCall("{?=call sellpoint(?,?,?,?,?,?,?,?,?)}");
            call.registerOutParameter(1, java.sql.Types.INTEGER);
            call.setObject(2, this.status);
            // Registered after setObject so index 2 works as both input and output.
            call.registerOutParameter(2, java.sql.Types.INTEGER);
            call.setObject(3, this.zoneid);
            call.setObject(4, this.serial);
            call.setObject(5, this.seller);
            call.setObject(6, this.sellid);
            call.setObject(7, this.buyer);
            call.setObject(8, this.price);
            call.setObject(9, this.point);
            call.setObject(10, this.aid);
            call.execute();
            ret = call.getInt(1);
            // getObject yields null for an SQL NULL, so status can end up null; a non-Integer
            // value makes the cast throw, and the catch records it while ret keeps the function's
            // value.
            this.status=(Integer) call.getObject(2);
        } catch (Exception e) {
            context.setException(e);
        } finally {
            context.doFinally();
        }
        return ret;
    }
}
