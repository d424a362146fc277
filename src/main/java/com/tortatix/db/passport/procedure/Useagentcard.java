/*
 * Calls the database function useagentcard with ten input values and an error code, and returns
 * the function's integer result. billid, aid, cardtype, money, addpoint, addscore, cookie1 and
 * cookie2 go in as Integers, and agent and name as Strings. error is sent and then read back, so
 * after execute getError() holds the value the function left there. execute increments its
 * counter, reports any exception to the Context without throwing, and calls doFinally whether or
 * not the call succeeds.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

/**
* 调用函数useagentcard。
*/
public final class Useagentcard
{
    private Integer billid;
    private String agent;
    private String name;
    private Integer aid;
    private Integer cardtype;
    private Integer money;
    private Integer addpoint;
    private Integer addscore;
    private Integer cookie1;
    private Integer cookie2;
    /**
     * The only field execute writes: before the call it holds the input, afterwards the function's
     * output.
     */
    private Integer error;

    public Useagentcard()
    {
    }

    public Integer getBillid()
    {
        return this.billid;
    }

    public void setBillid(Integer billid)
    {
        this.billid = billid;
    }

    public String getAgent()
    {
        return this.agent;
    }

    public void setAgent(String agent)
    {
        this.agent = agent;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Integer getAid()
    {
        return this.aid;
    }

    public void setAid(Integer aid)
    {
        this.aid = aid;
    }

    public Integer getCardtype()
    {
        return this.cardtype;
    }

    public void setCardtype(Integer cardtype)
    {
        this.cardtype = cardtype;
    }

    public Integer getMoney()
    {
        return this.money;
    }

    public void setMoney(Integer money)
    {
        this.money = money;
    }

    public Integer getAddpoint()
    {
        return this.addpoint;
    }

    public void setAddpoint(Integer addpoint)
    {
        this.addpoint = addpoint;
    }

    public Integer getAddscore()
    {
        return this.addscore;
    }

    public void setAddscore(Integer addscore)
    {
        this.addscore = addscore;
    }

    public Integer getCookie1()
    {
        return this.cookie1;
    }

    public void setCookie1(Integer cookie1)
    {
        this.cookie1 = cookie1;
    }

    public Integer getCookie2()
    {
        return this.cookie2;
    }

    public void setCookie2(Integer cookie2)
    {
        this.cookie2 = cookie2;
    }

    public Integer getError()
    {
        return this.error;
    }

    public void setError(Integer error)
    {
        this.error = error;
    }

    public Useagentcard(Integer billid,
            String agent,
            String name,
            Integer aid,
            Integer cardtype,
            Integer money,
            Integer addpoint,
            Integer addscore,
            Integer cookie1,
            Integer cookie2,
            Integer error)
    {
        this.billid = billid;
        this.agent = agent;
        this.name = name;
        this.aid = aid;
        this.cardtype = cardtype;
        this.money = money;
        this.addpoint = addpoint;
        this.addscore = addscore;
        this.cookie1 = cookie1;
        this.cookie2 = cookie2;
        this.error = error;
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context)
    {
        // Incremented before the call is prepared, so failed attempts are included.
        CounterHolder.storage.increment("Procedure.Useagentcard");
        int result = -1;
        try
        {
            // Eleven argument placeholders follow the return slot: indexes 2 to 11 are inputs, and
            // 12 is error.
            CallableStatement cstmt = context.prepareCall(
                    "{?=call useagentcard(?,?,?,?,?,?,?,?,?,?,?)}");
            cstmt.registerOutParameter(1, Types.INTEGER);
            cstmt.setObject(2, billid);
            cstmt.setObject(3, agent);
            cstmt.setObject(4, name);
            cstmt.setObject(5, aid);
            cstmt.setObject(6, cardtype);
            cstmt.setObject(7, money);
            cstmt.setObject(8, addpoint);
            cstmt.setObject(9, addscore);
            cstmt.setObject(10, cookie1);
            cstmt.setObject(11, cookie2);
            cstmt.setObject(12, error);
            // Registering index 12 after setObject turns it into an in-out parameter; the input
            // value set above is still sent.
            cstmt.registerOutParameter(12, Types.INTEGER);

            cstmt.execute();
            // result and error are read only after execute returns; getInt gives 0 for a SQL NULL
            // return.
            result = cstmt.getInt(1);
            // Reached only when every step above succeeded. On an exception, error keeps its
            // previous value while result stays -1, so check the returned int before relying on
            // getError(). getObject gives null for SQL NULL.
            error = (Integer)cstmt.getObject(12);
        }
        catch (Exception e)
        {
            context.setException(e);
        }
        finally
        {
            context.doFinally();
        }
        return result;
    }
}
