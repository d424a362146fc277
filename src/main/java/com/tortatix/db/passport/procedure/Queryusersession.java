/*
 * Wraps one call of the database function queryusersession: the nine fields form its argument list
 * in declaration order, and execute sends them and then copies the values the function leaves back
 * into every field except name. A caller fills the fields through the constructor or setters,
 * calls execute, checks the integer it returns, then reads the refreshed fields through the
 * getters. Each call first increments the counter "Procedure.Queryusersession". Exceptions raised
 * inside the call go to the Context instead of being thrown, so a failure shows only as -1 plus
 * what the context recorded.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Queryusersession {
    /**
     * Sent as argument 2, the only argument not registered for output, so execute never changes
     * it.
     */
    private String name;
    private Integer userid;
    /**
     * Exchanged as BINARY; the array passed in is sent, and the field is then replaced by whatever
     * object the driver returns for index 4.
     */
    private byte[] passwd;
    private Integer usertype;
    private String creatime;
    private Integer func;
    private Integer funcparm;
    private Integer adduppoint;
    private Integer soldpoint;

    public Queryusersession() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public byte[] getPasswd() {
        return passwd;
    }

    public void setPasswd(byte[] passwd) {
        this.passwd = passwd;
    }

    public Integer getUsertype() {
        return usertype;
    }

    public void setUsertype(Integer usertype) {
        this.usertype = usertype;
    }

    public String getCreatime() {
        return creatime;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }

    public Integer getFunc() {
        return func;
    }

    public void setFunc(Integer func) {
        this.func = func;
    }

    public Integer getFuncparm() {
        return funcparm;
    }

    public void setFuncparm(Integer funcparm) {
        this.funcparm = funcparm;
    }

    public Integer getAdduppoint() {
        return adduppoint;
    }

    public void setAdduppoint(Integer adduppoint) {
        this.adduppoint = adduppoint;
    }

    public Integer getSoldpoint() {
        return soldpoint;
    }

    public void setSoldpoint(Integer soldpoint) {
        this.soldpoint = soldpoint;
    }
    /**
     * Stores passwd by reference without copying, so changes the caller makes to that array before
     * execute are what gets sent.
     */
    public Queryusersession(String name, Integer userid, byte[] passwd, Integer usertype, String creatime, Integer func, Integer funcparm, Integer adduppoint, Integer soldpoint) {
        this.name = name;
        this.userid = userid;
        this.passwd = passwd;
        this.usertype = usertype;
        this.creatime = creatime;
        this.func = func;
        this.funcparm = funcparm;
        this.adduppoint = adduppoint;
        this.soldpoint = soldpoint;
    }
    /**
     * Same as execute(Context) using the Context returned by
     * ApplicationThreadFrameWork.getContext().
     */
    public int execute() {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    /**
     * context.doFinally runs whether the call succeeds or fails.
     */
    public int execute(Context context) {
        int ret = -1;
        // Counted before the try, so failed calls are counted too.
        CounterHolder.storage.increment("Procedure.Queryusersession");
        try {
            // The leading ?= makes placeholder 1 the return value, so each field sits one index
            // past its position: name is 2, userid 3, and so on up to soldpoint at 10.
            CallableStatement call = context.prepareCall("{?=call queryusersession(?,?,?,?,?,?,?,?,?)}");
            call.registerOutParameter(1, java.sql.Types.INTEGER);
            call.setObject(2, this.name);
            call.setObject(3, this.userid);
            // Registering after setObject turns index 3 into an in-out parameter: the current
            // userid is sent, and the value the function leaves there is read back after execute.
            call.registerOutParameter(3, java.sql.Types.INTEGER);
            call.setObject(4, this.passwd);
            call.registerOutParameter(4, java.sql.Types.BINARY);
            call.setObject(5, this.usertype);
            call.registerOutParameter(5, java.sql.Types.INTEGER);
            call.setObject(6, this.creatime);
            call.registerOutParameter(6, java.sql.Types.VARCHAR);
            call.setObject(7, this.func);
            call.registerOutParameter(7, java.sql.Types.INTEGER);
            call.setObject(8, this.funcparm);
            call.registerOutParameter(8, java.sql.Types.INTEGER);
            call.setObject(9, this.adduppoint);
            call.registerOutParameter(9, java.sql.Types.INTEGER);
            call.setObject(10, this.soldpoint);
            call.registerOutParameter(10, java.sql.Types.INTEGER);
            call.execute();
            // Read before the out parameters; if a later read or cast throws, ret keeps this value
            // and only the fields assigned before that point are refreshed.
            ret = call.getInt(1);
            // getObject yields null for an SQL NULL, so any of these fields can become null; a
            // value of another Java type makes the cast throw ClassCastException, which the catch
            // below records.
            this.userid=(Integer) call.getObject(3);
            this.passwd=(byte[]) call.getObject(4);
            this.usertype=(Integer) call.getObject(5);
            this.creatime=(String) call.getObject(6);
            this.func=(Integer) call.getObject(7);
            this.funcparm=(Integer) call.getObject(8);
            this.adduppoint=(Integer) call.getObject(9);
            this.soldpoint=(Integer) call.getObject(10);
        } catch (Exception e) {
            context.setException(e);
        } finally {
            context.doFinally();
        }
        return ret;
    }
}
