/*
 * Reads rows of the agentbill table into QueryAgentBill objects by bill id, by bill id plus agent,
 * or by user id within a usedate range. All three queries select the same fifteen columns in the
 * same order, which lets them share getResult and the positional ResultSet constructor. Each
 * select counts its call under "QueryAgentBill.<method>" and binds its arguments through the
 * supplied Context. If anything throws, it calls context.setException and returns null, and
 * context.doFinally runs on every path. The overloads without a Context take it from
 * ApplicationThreadFrameWork.getContext().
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

public final class QueryAgentBill
{
	public QueryAgentBill(){
	}
	private Integer billid;
	private String agent;
	private Integer uid;
	private Integer aid;
	private Integer cardtype;
	private Integer money;
	private Integer addpoint;
	private Integer addscore;
	private Date usedate;
	private Integer cookie1;
	private Integer cookie2;
	private Integer addcoin;
	private Integer awarduid;
	private Integer awardpoint;
	private Integer awardscore;

	public Integer getBillid(){
		return this.billid;
	}
	public void setBillid(Integer param){
		this.billid=param;
	}
	public String getAgent(){
		return this.agent;
	}
	public void setAgent(String param){
		this.agent=param;
	}
	public Integer getUid(){
		return this.uid;
	}
	public void setUid(Integer param){
		this.uid=param;
	}
	public Integer getAid(){
		return this.aid;
	}
	public void setAid(Integer param){
		this.aid=param;
	}
	public Integer getCardtype(){
		return this.cardtype;
	}
	public void setCardtype(Integer param){
		this.cardtype=param;
	}
	public Integer getMoney(){
		return this.money;
	}
	public void setMoney(Integer param){
		this.money=param;
	}
	public Integer getAddpoint(){
		return this.addpoint;
	}
	public void setAddpoint(Integer param){
		this.addpoint=param;
	}
	public Integer getAddscore(){
		return this.addscore;
	}
	public void setAddscore(Integer param){
		this.addscore=param;
	}
	public Date getUsedate(){
		return this.usedate;
	}
	public void setUsedate(Date param){
		this.usedate=param;
	}
	public Integer getCookie1(){
		return this.cookie1;
	}
	public void setCookie1(Integer param){
		this.cookie1=param;
	}
	public Integer getCookie2(){
		return this.cookie2;
	}
	public void setCookie2(Integer param){
		this.cookie2=param;
	}
	public Integer getAddcoin(){
		return this.addcoin;
	}
	public void setAddcoin(Integer param){
		this.addcoin=param;
	}
	public Integer getAwarduid(){
		return this.awarduid;
	}
	public void setAwarduid(Integer param){
		this.awarduid=param;
	}
	public Integer getAwardpoint(){
		return this.awardpoint;
	}
	public void setAwardpoint(Integer param){
		this.awardpoint=param;
	}
	public Integer getAwardscore(){
		return this.awardscore;
	}
	public void setAwardscore(Integer param){
		this.awardscore=param;
	}
	/**
	 * Narrows selectbyBillid to a single agent. Both arguments must match, so a bill id paired
	 * with a different agent yields an empty list.
	 */
	public static List<QueryAgentBill> selectbyBillidAgent(Context context, Object billid,Object agent){
		CounterHolder.storage.increment("QueryAgentBill.selectbyBillidAgent");
		PreparedStatement pstmt = null;
		try{
			pstmt = context.prepareStatement("SELECT b.billid AS billid,b.agent AS agent,b.uid AS uid,b.aid AS aid,b.cardtype AS cardtype,b.money AS money,b.addpoint AS addpoint,b.addscore AS addscore,b.usedate AS usedate,b.cookie1 AS cookie1,b.cookie2 AS cookie2,b.addcoin AS addcoin,b.awarduid AS awarduid,b.awardpoint AS awardpoint,b.awardscore AS awardscore FROM agentbill b WHERE b.billid = ? and b.agent = ?");
			pstmt.setObject(1, billid);
			pstmt.setObject(2, agent);
			return QueryAgentBill.getResult(pstmt.executeQuery());
		}catch(Exception e){
			// A ClassCastException from a column whose JDBC type differs from the constructor's
			// cast also lands here and becomes a null return.
			context.setException( e );
			return null;
		}finally{
			context.doFinally();
		}
	}
	/**
	 * Runs the same query on the Context obtained from ApplicationThreadFrameWork.getContext()
	 * instead of one passed in.
	 */
	public static List<QueryAgentBill> selectbyBillidAgent(Object billid,Object agent){
		return QueryAgentBill.selectbyBillidAgent(ApplicationThreadFrameWork.getContext(),billid,agent);
	}
	/**
	 * Returns every agentbill row with this billid regardless of agent, so the list is not limited
	 * to one entry.
	 */
	public static List<QueryAgentBill> selectbyBillid(Context context, Object billid){
		CounterHolder.storage.increment("QueryAgentBill.selectbyBillid");
		PreparedStatement pstmt = null;
		try{
			pstmt = context.prepareStatement("SELECT b.billid AS billid,b.agent AS agent,b.uid AS uid,b.aid AS aid,b.cardtype AS cardtype,b.money AS money,b.addpoint AS addpoint,b.addscore AS addscore,b.usedate AS usedate,b.cookie1 AS cookie1,b.cookie2 AS cookie2,b.addcoin AS addcoin,b.awarduid AS awarduid,b.awardpoint AS awardpoint,b.awardscore AS awardscore FROM agentbill b WHERE b.billid = ?");
			pstmt.setObject(1, billid);
			return QueryAgentBill.getResult(pstmt.executeQuery());
		}catch(Exception e){
			context.setException( e );
			return null;
		}finally{
			context.doFinally();
		}
	}
	public static List<QueryAgentBill> selectbyBillid(Object billid){
		return QueryAgentBill.selectbyBillid(ApplicationThreadFrameWork.getContext(),billid);
	}
	public static List<QueryAgentBill> selectbyUidDateRange(Context context, Object uid,Object beginDate,Object endDate){
		CounterHolder.storage.increment("QueryAgentBill.selectbyUidDateRange");
		PreparedStatement pstmt = null;
		try{
			// The FROM clause names the index ind_agentbill_uidaid in a parenthesised hint. That
			// is not standard SQL, so this statement depends on a database that accepts that form.
			pstmt = context.prepareStatement("SELECT b.billid AS billid,b.agent AS agent,b.uid AS uid,b.aid AS aid,b.cardtype AS cardtype,b.money AS money,b.addpoint AS addpoint,b.addscore AS addscore,b.usedate AS usedate,b.cookie1 AS cookie1,b.cookie2 AS cookie2,b.addcoin AS addcoin,b.awarduid AS awarduid,b.awardpoint AS awardpoint,b.awardscore AS awardscore FROM agentbill b (index ind_agentbill_uidaid) WHERE b.uid = ? and b.usedate >= ? and b.usedate <= ?");
			// Parameters follow the placeholders: uid first, then the lower and upper usedate
			// bounds, both inclusive. Swapping the dates when beginDate is before endDate gives an
			// empty list rather than an error.
			pstmt.setObject(1, uid);
			pstmt.setObject(2, beginDate);
			pstmt.setObject(3, endDate);
			return QueryAgentBill.getResult(pstmt.executeQuery());
		}catch(Exception e){
			context.setException( e );
			return null;
		}finally{
			context.doFinally();
		}
	}
	public static List<QueryAgentBill> selectbyUidDateRange(Object uid,Object beginDate,Object endDate){
		return QueryAgentBill.selectbyUidDateRange(ApplicationThreadFrameWork.getContext(),uid,beginDate,endDate);
	}
	/**
	 * Fifteen positional reads follow the SELECT order. For example, column 2 is agent and must be
	 * character data for the String cast. Column 9 (usedate) arrives as a java.sql date type,
	 * which the java.util.Date cast accepts.
	 */
	public QueryAgentBill(ResultSet rs)throws Exception{
		this.billid = (Integer)rs.getObject(1);
		this.agent = (String)rs.getObject(2);
		this.uid = (Integer)rs.getObject(3);
		this.aid = (Integer)rs.getObject(4);
		this.cardtype = (Integer)rs.getObject(5);
		this.money = (Integer)rs.getObject(6);
		this.addpoint = (Integer)rs.getObject(7);
		this.addscore = (Integer)rs.getObject(8);
		this.usedate = (Date)rs.getObject(9);
		this.cookie1 = (Integer)rs.getObject(10);
		this.cookie2 = (Integer)rs.getObject(11);
		this.addcoin = (Integer)rs.getObject(12);
		this.awarduid = (Integer)rs.getObject(13);
		this.awardpoint = (Integer)rs.getObject(14);
		this.awardscore = (Integer)rs.getObject(15);
	}
	/**
	 * Advances the cursor until next() returns false. A query with no matching rows gives an empty
	 * list, which callers can tell apart from the null error return.
	 */
	public static List<QueryAgentBill> getResult(ResultSet rs)throws Exception{
		List<QueryAgentBill> result = new ArrayList<QueryAgentBill>();
		while(rs.next()){
			result.add(new QueryAgentBill(rs));
		}
		return result;
	}

}
