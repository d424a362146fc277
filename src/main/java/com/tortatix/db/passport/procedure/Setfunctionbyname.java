/*
 * Wraps one call of the database function setfunctionbyname, which takes a name in place of a
 * numeric id: name, func and funcparm go in as input-only arguments 2 to 4 after the integer
 * return value in slot 1. execute changes no field and returns only the function's integer result.
 * Each call increments the counter "Procedure.Setfunctionbyname"; exceptions inside the call go to
 * the Context and leave -1 as the result, and context.doFinally runs on both paths.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;

public final class Setfunctionbyname {
    private String name;
    private Integer func;
    private Integer funcparm;

    public Setfunctionbyname() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
    public Setfunctionbyname(String name, Integer func, Integer funcparm) {
        this.name = name;
        this.func = func;
        this.funcparm = funcparm;
    }
    /**
     * Uses the Context from ApplicationThreadFrameWork.getContext().
     */
    public int execute() {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context) {
        int ret = -1;
        CounterHolder.storage.increment("Procedure.Setfunctionbyname");
        try {
            CallableStatement call = context.prepareCall("{?=call setfunctionbyname(?,?,?)}");
            call.registerOutParameter(1, java.sql.Types.INTEGER);
            call.setObject(2, this.name);
            call.setObject(3, this.func);
            call.setObject(4, this.funcparm);
            call.execute();
            // Skipped when preparing or executing the call throws, so -1 is returned instead.
            ret = call.getInt(1);
        } catch (Exception e) {
            context.setException(e);
        } finally {
            context.doFinally();
        }
        return ret;
    }
}
