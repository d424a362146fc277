/*
 * Reads rows of the matrixused table, by id or by userid, into Querymatrixused objects that carry
 * the binary matrix column as a byte array. Both selects share the same column list and order, so
 * one positional ResultSet constructor serves them through getResult. Each counts its call under
 * "Querymatrixused.<method>" and returns null after handing any exception to context.setException.
 * context.doFinally runs on every path.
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

public final class Querymatrixused
{
	public Querymatrixused(){
	}
	private String id;
	/**
	 * The getter and setter hand out and take this same array reference. A change made to the
	 * array through either one is therefore seen by the object.
	 */
	private byte[] matrix;
	private Integer userid;
	private Date begindate;
	private Date canceldate;
	private Integer ip;

	public String getId(){
		return this.id;
	}
	public void setId(String param){
		this.id=param;
	}
	public byte[] getMatrix(){
		return this.matrix;
	}
	public void setMatrix(byte[] param){
		this.matrix=param;
	}
	public Integer getUserid(){
		return this.userid;
	}
	public void setUserid(Integer param){
		this.userid=param;
	}
	public Date getBegindate(){
		return this.begindate;
	}
	public void setBegindate(Date param){
		this.begindate=param;
	}
	public Date getCanceldate(){
		return this.canceldate;
	}
	public void setCanceldate(Date param){
		this.canceldate=param;
	}
	public Integer getIp(){
		return this.ip;
	}
	public void setIp(Integer param){
		this.ip=param;
	}
	public static List<Querymatrixused> selectid(Context context, Object id){
		CounterHolder.storage.increment("Querymatrixused.selectid");
		PreparedStatement pstmt = null;
		try{
			pstmt = context.prepareStatement("SELECT m.id AS id,m.matrix AS matrix,m.userid AS userid,m.begindate AS begindate,m.canceldate AS canceldate,m.ip AS ip FROM matrixused m WHERE m.id = ?");
			pstmt.setObject(1, id);
			return Querymatrixused.getResult(pstmt.executeQuery());
		}catch(Exception e){
			context.setException( e );
			return null;
		}finally{
			context.doFinally();
		}
	}
	public static List<Querymatrixused> selectid(Object id){
		return Querymatrixused.selectid(ApplicationThreadFrameWork.getContext(),id);
	}
	/**
	 * Matches on userid rather than id, so the list holds every matrixused row linked to that
	 * user.
	 */
	public static List<Querymatrixused> selectuserid(Context context, Object userid){
		CounterHolder.storage.increment("Querymatrixused.selectuserid");
		PreparedStatement pstmt = null;
		try{
			pstmt = context.prepareStatement("SELECT m.id AS id,m.matrix AS matrix,m.userid AS userid,m.begindate AS begindate,m.canceldate AS canceldate,m.ip AS ip FROM matrixused m WHERE m.userid = ?");
			pstmt.setObject(1, userid);
			return Querymatrixused.getResult(pstmt.executeQuery());
		}catch(Exception e){
			context.setException( e );
			return null;
		}finally{
			context.doFinally();
		}
	}
	public static List<Querymatrixused> selectuserid(Object userid){
		return Querymatrixused.selectuserid(ApplicationThreadFrameWork.getContext(),userid);
	}
	/**
	 * The matrix column must come back as byte[] and ip as Integer. A driver returning another
	 * type makes the cast throw, which the select methods turn into a null result.
	 */
	public Querymatrixused(ResultSet rs)throws Exception{
		this.id = (String)rs.getObject(1);
		this.matrix = (byte[])rs.getObject(2);
		this.userid = (Integer)rs.getObject(3);
		this.begindate = (Date)rs.getObject(4);
		this.canceldate = (Date)rs.getObject(5);
		this.ip = (Integer)rs.getObject(6);
	}
	public static List<Querymatrixused> getResult(ResultSet rs)throws Exception{
		List<Querymatrixused> result = new ArrayList<Querymatrixused>();
		while(rs.next()){
			result.add(new Querymatrixused(rs));
		}
		return result;
	}

}
