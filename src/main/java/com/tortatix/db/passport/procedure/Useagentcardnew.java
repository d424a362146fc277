/*
 * Calls the database function useagentcardnew through JDBC, passing fifteen field values as
 * positional arguments and returning its integer result. Callers fill the fields through the
 * constructor or setters, then call execute; the no-argument form takes its context from
 * ApplicationThreadFrameWork. The error field is an in-out argument and holds the procedure's
 * output afterwards. Failures are handed to the context rather than thrown, and the method then
 * returns -1 unless the result had already been read.
 */
package com.tortatix.db.passport.procedure;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.CallableStatement;
import java.sql.Types;

public final class Useagentcardnew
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
    private Integer addcoin;
    private Integer awarduid;
    private Integer awardpoint;
    private Integer awardscore;
    /**
     * Sent as argument 16 and, after a successful call, replaced with that argument's output
     * value, so its value before execute is the input.
     */
    private Integer error;

    public Useagentcardnew()
    {
    }

    public Integer getBillid()
    {
        return billid;
    }

    public void setBillid(Integer billid)
    {
        this.billid = billid;
    }

    public String getAgent()
    {
        return agent;
    }

    public void setAgent(String agent)
    {
        this.agent = agent;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Integer getAid()
    {
        return aid;
    }

    public void setAid(Integer aid)
    {
        this.aid = aid;
    }

    public Integer getCardtype()
    {
        return cardtype;
    }

    public void setCardtype(Integer cardtype)
    {
        this.cardtype = cardtype;
    }

    public Integer getMoney()
    {
        return money;
    }

    public void setMoney(Integer money)
    {
        this.money = money;
    }

    public Integer getAddpoint()
    {
        return addpoint;
    }

    public void setAddpoint(Integer addpoint)
    {
        this.addpoint = addpoint;
    }

    public Integer getAddscore()
    {
        return addscore;
    }

    public void setAddscore(Integer addscore)
    {
        this.addscore = addscore;
    }

    public Integer getCookie1()
    {
        return cookie1;
    }

    public void setCookie1(Integer cookie1)
    {
        this.cookie1 = cookie1;
    }

    public Integer getCookie2()
    {
        return cookie2;
    }

    public void setCookie2(Integer cookie2)
    {
        this.cookie2 = cookie2;
    }

    public Integer getAddcoin()
    {
        return addcoin;
    }

    public void setAddcoin(Integer addcoin)
    {
        this.addcoin = addcoin;
    }

    public Integer getAwarduid()
    {
        return awarduid;
    }

    public void setAwarduid(Integer awarduid)
    {
        this.awarduid = awarduid;
    }

    public Integer getAwardpoint()
    {
        return awardpoint;
    }

    public void setAwardpoint(Integer awardpoint)
    {
        this.awardpoint = awardpoint;
    }

    public Integer getAwardscore()
    {
        return awardscore;
    }

    public void setAwardscore(Integer awardscore)
    {
        this.awardscore = awardscore;
    }

    public Integer getError()
    {
        return error;
    }

    public void setError(Integer error)
    {
        this.error = error;
    }

    /**
     * Arguments follow the same order as the call's parameters 2 to 16.
     */
    public Useagentcardnew(Integer billid, String agent, String name, Integer aid, Integer cardtype, Integer money, Integer addpoint, Integer addscore, Integer cookie1, Integer cookie2, Integer addcoin, Integer awarduid, Integer awardpoint, Integer awardscore, Integer error)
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
        this.addcoin = addcoin;
        this.awarduid = awarduid;
        this.awardpoint = awardpoint;
        this.awardscore = awardscore;
        this.error = error;
    }

    public int execute()
    {
        return execute(ApplicationThreadFrameWork.getContext());
    }

    public int execute(Context context)
    {
        // Counted before the call, so the tally includes attempts that later fail.
        CounterHolder.storage.increment("Procedure.Useagentcardnew");
        // Stays -1 if anything throws before the result is read; since the procedure could also
        // return -1, only the exception recorded in the context tells the two cases apart.
        int rval = -1;
        try
        {
            // Placeholder 1 is the function result and placeholders 2 to 16 are positional, so the
            // setObject order below must match the procedure's parameter list.
            CallableStatement stmt = context.prepareCall("{?=call useagentcardnew(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
            stmt.registerOutParameter(1, Types.INTEGER);

            stmt.setObject(2, billid);
            stmt.setObject(3, agent);
            stmt.setObject(4, name);
            stmt.setObject(5, aid);
            stmt.setObject(6, cardtype);
            stmt.setObject(7, money);
            stmt.setObject(8, addpoint);
            stmt.setObject(9, addscore);
            stmt.setObject(10, cookie1);
            stmt.setObject(11, cookie2);
            stmt.setObject(12, addcoin);
            stmt.setObject(13, awarduid);
            stmt.setObject(14, awardpoint);
            stmt.setObject(15, awardscore);
            stmt.setObject(16, error);

            // Registering 16 as an output after setting it makes it an in-out parameter.
            stmt.registerOutParameter(16, Types.INTEGER);
            stmt.execute();
            // The result is read before error, so if reading or casting argument 16 fails, the
            // procedure's result is still returned while error keeps its old value.
            rval = stmt.getInt(1);

            error = (Integer) stmt.getObject(16);
        }
        catch (Exception e)
        {
            // Exceptions are not rethrown here; they go to the context, and the method returns
            // whatever rval holds at that point.
            context.setException(e);
        }
        finally
        {
            // Runs on success and failure alike.
            context.doFinally();
        }

        return rval;
    }
}
