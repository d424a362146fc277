/*
 * Fetches monthbill rows for the account with a given name whose usedate falls within a date
 * range, turning each row into a Monthexchanged object. selectbyname counts the call and binds the
 * name and both dates through the Context's prepared statement. It then passes the ResultSet to
 * getResult, which calls the ResultSet constructor once per row. An exception is reported to
 * context.setException and yields null rather than an empty list, and context.doFinally runs
 * either way.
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

public final class Monthexchanged
{
	public Monthexchanged(){
	}
	private Integer uid;
	private Integer aid;
	private Integer usepoint;
	private Integer monthcount;
	private Date enddate;
	private Date usedate;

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
	public Integer getUsepoint(){
		return this.usepoint;
	}
	public void setUsepoint(Integer param){
		this.usepoint=param;
	}
	public Integer getMonthcount(){
		return this.monthcount;
	}
	public void setMonthcount(Integer param){
		this.monthcount=param;
	}
	public Date getEnddate(){
		return this.enddate;
	}
	public void setEnddate(Date param){
		this.enddate=param;
	}
	public Date getUsedate(){
		return this.usedate;
	}
	public void setUsedate(Date param){
		this.usedate=param;
	}
	public static List<Monthexchanged> selectbyname(Context context, Object name,Object beginDate,Object endDate){
		CounterHolder.storage.increment("Monthexchanged.selectbyname");
		PreparedStatement pstmt = null;
		try{
			// The account table serves only to filter by name; none of its columns are selected.
			// Both bounds are inclusive, so a beginDate equal to endDate matches only rows whose
			// usedate equals that value exactly.
			pstmt = context.prepareStatement("SELECT m.uid AS uid,m.aid AS aid,m.usepoint AS usepoint,m.monthcount AS monthcount,m.enddate AS enddate,m.usedate AS usedate FROM account u,monthbill m WHERE u.id = m.uid AND u.name = ? AND m.usedate >= ? and m.usedate <= ? ");
			pstmt.setObject(1, name);
			pstmt.setObject(2, beginDate);
			pstmt.setObject(3, endDate);
			return Monthexchanged.getResult(pstmt.executeQuery());
		}catch(Exception e){
			context.setException( e );
			return null;
		}finally{
			context.doFinally();
		}
	}
	public static List<Monthexchanged> selectbyname(Object name,Object beginDate,Object endDate){
		return Monthexchanged.selectbyname(ApplicationThreadFrameWork.getContext(),name,beginDate,endDate);
	}
	/**
	 * enddate and usedate are cast to java.util.Date. That accepts the java.sql.Date and Timestamp
	 * values JDBC returns, since both extend it.
	 */
	public Monthexchanged(ResultSet rs)throws Exception{
		this.uid = (Integer)rs.getObject(1);
		this.aid = (Integer)rs.getObject(2);
		this.usepoint = (Integer)rs.getObject(3);
		this.monthcount = (Integer)rs.getObject(4);
		this.enddate = (Date)rs.getObject(5);
		this.usedate = (Date)rs.getObject(6);
	}
	public static List<Monthexchanged> getResult(ResultSet rs)throws Exception{
		List<Monthexchanged> result = new ArrayList<Monthexchanged>();
		while(rs.next()){
			result.add(new Monthexchanged(rs));
		}
		return result;
	}

}
