/*
 * Carries one row of the agentbill table, fifteen fields wide, and writes it out. insert walks the
 * fields in declaration order and adds each non-null one as a column name and a value. It passes
 * the two lists to Context.insert, sends any exception to context.setException, and then calls the
 * Context's doFinally whether or not the insert threw. The no-argument insert uses the Context
 * returned by ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
* 表agentbill的映射类。
*/
 public final class Agentbill {
	/**
	* billid
	*/
	private Integer billid;

	/**
	* 操作者昵称
	*/
	private String agent;

	/**
	* 被操作帐号
	*/
	private Integer uid;

	/**
	* 被操作id
	*/
	private Integer aid;

	/**
	* 操作类型
	*/
	private Integer cardtype;

	/**
	* money
	*/
	private Integer money;

	/**
	* 点卡类型为点卡是的点数
	*/
	private Integer addpoint;

	/**
	* 点卡类型为月卡时充值的虚拟币
	*/
	private Integer addscore;

	/**
	* 操作时间
	*/
	private Date usedate;

	/**
	* 卡号 或  充值方式
	*/
	private Integer cookie1;

	/**
	* 内部才用来标识用的
	*/
	private Integer cookie2;

	/**
	* 点卡类型为币卡时充值的金币
	*/
	private Integer addcoin;

	/**
	* 邀请uid
	*/
	private Integer awarduid;

	/**
	* awardpoint
	*/
	private Integer awardpoint;

	/**
	* awardscore
	*/
	private Integer awardscore;

	public Agentbill() {
		
	}

	/**
	 * Arguments come in field order. Most of the fifteen are Integer, so swapping two neighbours
	 * still compiles; match the order at every call.
	 */
	public Agentbill (
		Integer billid,String agent,Integer uid,Integer aid,Integer cardtype,Integer money,Integer addpoint,Integer addscore,Date usedate,Integer cookie1,Integer cookie2,Integer addcoin,Integer awarduid,Integer awardpoint,Integer awardscore
	) {
		
		this.billid = billid;
		this.agent = agent;
		this.uid = uid;
		this.aid = aid;
		this.cardtype = cardtype;
		this.money = money;
		this.addpoint = addpoint;
		this.addscore = addscore;
		// Keeps the Date object itself, so changing it afterwards changes what insert sends.
		this.usedate = usedate;
		this.cookie1 = cookie1;
		this.cookie2 = cookie2;
		this.addcoin = addcoin;
		this.awarduid = awarduid;
		this.awardpoint = awardpoint;
		this.awardscore = awardscore;
	}

	public Integer getBillid() {
	    return billid;
	}
	public void setBillid(Integer billid) {
	    this.billid = billid;
	}
	public String getAgent() {
	    return agent;
	}
	public void setAgent(String agent) {
	    this.agent = agent;
	}
	public Integer getUid() {
	    return uid;
	}
	public void setUid(Integer uid) {
	    this.uid = uid;
	}
	public Integer getAid() {
	    return aid;
	}
	public void setAid(Integer aid) {
	    this.aid = aid;
	}
	public Integer getCardtype() {
	    return cardtype;
	}
	public void setCardtype(Integer cardtype) {
	    this.cardtype = cardtype;
	}
	public Integer getMoney() {
	    return money;
	}
	public void setMoney(Integer money) {
	    this.money = money;
	}
	public Integer getAddpoint() {
	    return addpoint;
	}
	public void setAddpoint(Integer addpoint) {
	    this.addpoint = addpoint;
	}
	public Integer getAddscore() {
	    return addscore;
	}
	public void setAddscore(Integer addscore) {
	    this.addscore = addscore;
	}
	public Date getUsedate() {
	    return usedate;
	}
	public void setUsedate(Date usedate) {
	    this.usedate = usedate;
	}
	public Integer getCookie1() {
	    return cookie1;
	}
	public void setCookie1(Integer cookie1) {
	    this.cookie1 = cookie1;
	}
	public Integer getCookie2() {
	    return cookie2;
	}
	public void setCookie2(Integer cookie2) {
	    this.cookie2 = cookie2;
	}
	public Integer getAddcoin() {
	    return addcoin;
	}
	public void setAddcoin(Integer addcoin) {
	    this.addcoin = addcoin;
	}
	public Integer getAwarduid() {
	    return awarduid;
	}
	public void setAwarduid(Integer awarduid) {
	    this.awarduid = awarduid;
	}
	public Integer getAwardpoint() {
	    return awardpoint;
	}
	public void setAwardpoint(Integer awardpoint) {
	    this.awardpoint = awardpoint;
	}
	public Integer getAwardscore() {
	    return awardscore;
	}
	public void setAwardscore(Integer awardscore) {
	    this.awardscore = awardscore;
	}

        /**
         * Returns the result of context.insert, or -1 when that call throws. Example: a bill with
         * uid 7, money 100 and usedate set, and every other field null, produces columns [uid,
         * money, usedate] and values [7, 100, that Date].
         */
        public int insert(Context context) {
            // The key is recorded before any column is gathered, so calls that later fail are
            // counted as well.
            CounterHolder.storage.increment("Agentbill.insert");
            List<String> fieldName = new ArrayList<String>();
	    List<Object> fieldValue = new ArrayList<Object>();

	    // A null billid leaves the column out of the statement. Each check adds to both lists
	    // together, so names and values stay the same length and in the same order.
	    if ( billid != null ) {
		fieldName.add("billid");
		fieldValue.add(billid);
	    }

	    if ( agent != null ) {
		fieldName.add("agent");
		fieldValue.add(agent);
	    }

	    if ( uid != null ) {
		fieldName.add("uid");
		fieldValue.add(uid);
	    }

	    if ( aid != null ) {
		fieldName.add("aid");
		fieldValue.add(aid);
	    }

	    if ( cardtype != null ) {
		fieldName.add("cardtype");
		fieldValue.add(cardtype);
	    }

	    if ( money != null ) {
		fieldName.add("money");
		fieldValue.add(money);
	    }

	    if ( addpoint != null ) {
		fieldName.add("addpoint");
		fieldValue.add(addpoint);
	    }

	    if ( addscore != null ) {
		fieldName.add("addscore");
		fieldValue.add(addscore);
	    }

	    // usedate is passed as the Date object; any conversion is left to the Context.
	    if ( usedate != null ) {
		fieldName.add("usedate");
		fieldValue.add(usedate);
	    }

	    if ( cookie1 != null ) {
		fieldName.add("cookie1");
		fieldValue.add(cookie1);
	    }

	    if ( cookie2 != null ) {
		fieldName.add("cookie2");
		fieldValue.add(cookie2);
	    }

	    if ( addcoin != null ) {
		fieldName.add("addcoin");
		fieldValue.add(addcoin);
	    }

	    if ( awarduid != null ) {
		fieldName.add("awarduid");
		fieldValue.add(awarduid);
	    }

	    if ( awardpoint != null ) {
		fieldName.add("awardpoint");
		fieldValue.add(awardpoint);
	    }

	    if ( awardscore != null ) {
		fieldName.add("awardscore");
		fieldValue.add(awardscore);
	    }

	    // Stays -1 if context.insert throws.
	    int ret = -1;
	    try {
                ret = context.insert("agentbill",fieldName,fieldValue);
	    } catch(Exception e) {
		// The exception is stored on the Context rather than rethrown, so callers see only the -1.
		context.setException(e);
	    } finally {
		// Runs after both success and failure.
		context.doFinally();
	    }
	    return ret;
        }

	public int insert() {
		return insert(ApplicationThreadFrameWork.getContext());
	}
}
