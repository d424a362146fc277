/*
 * Reads rows of the matrixrecord table into Matrixrecordinfo objects, either by row id or by code
 * restricted to status 1. Each static select method counts its call under
 * "Matrixrecordinfo.<method>" and prepares a parameterised statement through the supplied Context.
 * It then binds its single argument and hands the ResultSet to getResult, which builds one object
 * per row through the ResultSet constructor. A failure goes to context.setException and becomes a
 * null return, so callers must tell null (error) from an empty list (no match). context.doFinally
 * runs after every attempt, whether it succeeds or fails.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public final class Matrixrecordinfo
{
	public Matrixrecordinfo(){
	}
	private String code;
	private Integer number;
	private Integer price;
	private Integer rate;
	/**
	 * expiredtime is read as a Timestamp, while creatime and auditime are read as String. Those
	 * two columns must therefore reach JDBC as character data, or the constructor's casts throw.
	 */
	private Timestamp expiredtime;
	private String creator;
	private String creatime;
	private String auditor;
	private String auditime;
	private Integer status;

	public String getCode(){
		return this.code;
	}
	public void setCode(String param){
		this.code=param;
	}
	public Integer getNumber(){
		return this.number;
	}
	public void setNumber(Integer param){
		this.number=param;
	}
	public Integer getPrice(){
		return this.price;
	}
	public void setPrice(Integer param){
		this.price=param;
	}
	public Integer getRate(){
		return this.rate;
	}
	public void setRate(Integer param){
		this.rate=param;
	}
	public Timestamp getExpiredtime(){
		return this.expiredtime;
	}
	public void setExpiredtime(Timestamp param){
		this.expiredtime=param;
	}
	public String getCreator(){
		return this.creator;
	}
	public void setCreator(String param){
		this.creator=param;
	}
	public String getCreatime(){
		return this.creatime;
	}
	public void setCreatime(String param){
		this.creatime=param;
	}
	public String getAuditor(){
		return this.auditor;
	}
	public void setAuditor(String param){
		this.auditor=param;
	}
	public String getAuditime(){
		return this.auditime;
	}
	public void setAuditime(String param){
		this.auditime=param;
	}
	public Integer getStatus(){
		return this.status;
	}
	public void setStatus(Integer param){
		this.status=param;
	}
	/**
	 * Looks up by matrixrecord.id and still returns a list. The status column is not filtered
	 * here, unlike selectbycode.
	 */
	public static List<Matrixrecordinfo> selectitem(Context context, Object id){
		CounterHolder.storage.increment("Matrixrecordinfo.selectitem");
		PreparedStatement pstmt = null;
		try{
			pstmt = context.prepareStatement("SELECT m.code AS code,m.number AS number,m.price AS price,m.rate AS rate,m.expiredtime AS expiredtime,m.creator AS creator,m.creatime AS creatime,m.auditor AS auditor,m.auditime AS auditime,m.status AS status FROM matrixrecord m WHERE m.id = ?");
			pstmt.setObject(1, id);
			return Matrixrecordinfo.getResult(pstmt.executeQuery());
		}catch(Exception e){
			// Any exception ends up here, including a ClassCastException from the row constructor.
			// A partly built list is dropped and null is returned.
			context.setException( e );
			return null;
		}finally{
			context.doFinally();
		}
	}
	public static List<Matrixrecordinfo> selectitem(Object id){
		return Matrixrecordinfo.selectitem(ApplicationThreadFrameWork.getContext(),id);
	}
	public static List<Matrixrecordinfo> selectbycode(Context context, Object code){
		CounterHolder.storage.increment("Matrixrecordinfo.selectbycode");
		PreparedStatement pstmt = null;
		try{
			// Only rows with status 1 match, so a code whose record has any other status yields an
			// empty list, not null.
			pstmt = context.prepareStatement("SELECT m.code AS code,m.number AS number,m.price AS price,m.rate AS rate,m.expiredtime AS expiredtime,m.creator AS creator,m.creatime AS creatime,m.auditor AS auditor,m.auditime AS auditime,m.status AS status FROM matrixrecord m WHERE m.code = ? and m.status = 1");
			pstmt.setObject(1, code);
			return Matrixrecordinfo.getResult(pstmt.executeQuery());
		}catch(Exception e){
			context.setException( e );
			return null;
		}finally{
			context.doFinally();
		}
	}
	public static List<Matrixrecordinfo> selectbycode(Object code){
		return Matrixrecordinfo.selectbycode(ApplicationThreadFrameWork.getContext(),code);
	}
	/**
	 * Columns are read by position, so this order must match the SELECT list of every query
	 * feeding getResult. A SQL NULL column leaves its field null.
	 */
	public Matrixrecordinfo(ResultSet rs)throws Exception{
		this.code = (String)rs.getObject(1);
		this.number = (Integer)rs.getObject(2);
		this.price = (Integer)rs.getObject(3);
		this.rate = (Integer)rs.getObject(4);
		this.expiredtime = (Timestamp)rs.getObject(5);
		this.creator = (String)rs.getObject(6);
		this.creatime = (String)rs.getObject(7);
		this.auditor = (String)rs.getObject(8);
		this.auditime = (String)rs.getObject(9);
		this.status = (Integer)rs.getObject(10);
	}
	public static List<Matrixrecordinfo> getResult(ResultSet rs)throws Exception{
		List<Matrixrecordinfo> result = new ArrayList<Matrixrecordinfo>();
		while(rs.next()){
			result.add(new Matrixrecordinfo(rs));
		}
		return result;
	}

}
