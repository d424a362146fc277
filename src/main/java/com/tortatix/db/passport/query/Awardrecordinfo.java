/*
 * Reads rows of the awardrecord table into beans, looked up either by id or by code, with the code
 * lookup limited to rows whose status is 1. Each query method adds one to its own counter in
 * CounterHolder.storage, prepares and runs its SQL through a Context, and passes the ResultSet to
 * getResult. getResult builds one bean per row through the ResultSet constructor. An error is
 * recorded on the Context and turns into a null return, and Context.doFinally runs after every
 * call, whether it succeeded or failed.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class Awardrecordinfo {
	
	/**
	 * The ResultSet constructor fills these fields by position from the ten selected columns, in
	 * this declaration order; a SQL NULL leaves the matching field null.
	 */
	private String code;
	private Integer number;
	private String endtime;
	private String creator;
	private String creatime;
	private String auditor;
	private String auditime;
	private Integer status;
	private Integer func;
	private Integer used;
	
	public Awardrecordinfo() {
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String c) {
		this.code = c;
	}
	public Integer getNumber() {
		return number;
	}
	public void setNumber(Integer n) {
		this.number = n;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String e) {
		this.endtime = e;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String c) {
		this.creator = c;
	}
	public String getCreatime() {
		return creatime;
	}
	public void setCreatime(String c) {
		this.creatime = c;
	}
	public String getAuditor() {
		return auditor;
	}
	public void setAuditor(String a) {
		this.auditor = a;
	}
	public String getAuditime() {
		return auditime;
	}
	public void setAuditime(String a) {
		this.auditime = a;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer s) {
		this.status = s;
	}
	public Integer getFunc() {
		return func;
	}
	public void setFunc(Integer f) {
		this.func = f;
	}
	public Integer getUsed() {
		return used;
	}
	public void setUsed(Integer u) {
		this.used = u;
	}
	
	/**
	 * 根据主键查询1条数据
	 * @param id 主键参数
	 * @return 对应数据
	 */
	public static List<Awardrecordinfo> selectitem(Context c,Object id) {
		// The counter key joins class and method name, so each select method is counted separately
		// from the others.
		CounterHolder.storage.increment("Awardrecordinfo.selectitem");
		try {
			PreparedStatement ps = c.prepareStatement("SELECT c.code AS code,c.number AS number,c.endtime AS endtime,c.creator AS creator,c.creatime AS creatime,c.auditor AS auditor,c.auditime AS auditime,c.status AS status,c.func AS func,c.used AS used FROM awardrecord c WHERE c.id = ?");
			ps.setObject(1, id);
			ResultSet rs = ps.executeQuery();
			return getResult(rs);
		} catch(Exception e) {
			// Any failure, including a ClassCastException thrown by the constructor, ends up here,
			// so the caller gets null rather than an empty list and must check for null before
			// iterating.
			c.setException(e);
			return null;
		} finally {
			// This runs only after getResult has read every row, so the list is complete before
			// the Context finishes; it also runs on the failure path.
			c.doFinally();
		}
	}	
	/**
	 * Takes the Context from ApplicationThreadFrameWork.getContext() and otherwise behaves exactly
	 * like the two-argument form.
	 */
	public static List<Awardrecordinfo> selectitem(Object id) {
		return selectitem(ApplicationThreadFrameWork.getContext(),id);
	}
	
	/**
	 * 根据激活码查询领奖数据
	 * @param code 激活码
	 * @return 对应数据
	 */
	public static List<Awardrecordinfo> selectbycode(Context c,Object code) {
		CounterHolder.storage.increment("Awardrecordinfo.selectbycode");
		try {
			// Only rows with status 1 match, so a code that exists with any other status gives an
			// empty list, not null.
			PreparedStatement ps = c.prepareStatement("SELECT c.code AS code,c.number AS number,c.endtime AS endtime,c.creator AS creator,c.creatime AS creatime,c.auditor AS auditor,c.auditime AS auditime,c.status AS status,c.func AS func,c.used AS used FROM awardrecord c WHERE c.code = ? and c.status = 1");
			ps.setObject(1, code);
			ResultSet rs = ps.executeQuery();
			return getResult(rs);
		} catch(Exception e) {
			c.setException(e);
			return null;
		} finally {
			c.doFinally();
		}
	}	
	public static List<Awardrecordinfo> selectbycode(Object code) {
		return selectbycode(ApplicationThreadFrameWork.getContext(),code);
	}
	
	/**
	 * 获取对应的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public Awardrecordinfo(ResultSet rs) throws Exception {		
		// Positions 1 to 10 must follow the select list of both queries; reordering the SQL
		// columns without changing these lines puts values in the wrong fields or makes a cast
		// fail.
		this.code = (String) rs.getObject(1);
		this.number = (Integer) rs.getObject(2);
		this.endtime = (String) rs.getObject(3);
		this.creator = (String) rs.getObject(4);
		this.creatime = (String) rs.getObject(5);
		this.auditor = (String) rs.getObject(6);
		this.auditime = (String) rs.getObject(7);
		this.status = (Integer) rs.getObject(8);
		this.func = (Integer) rs.getObject(9);
		this.used = (Integer) rs.getObject(10);
	}
	
	/**
	 * 获取所有的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public static List<Awardrecordinfo> getResult(ResultSet rs) throws Exception {
		List<Awardrecordinfo> al = new ArrayList<Awardrecordinfo>();
		// Each row adds one bean in result order, and a query with no rows returns an empty list.
		while(rs.next()) {
			al.add(new Awardrecordinfo(rs));
		}
		return al;	
	}
}
