/*
 * Reads rows of the cardrecord table into beans with sixteen fields, looked up either by id or by
 * code, with the code lookup limited to status 1. Both query methods follow the same path: they
 * count the call in CounterHolder.storage, prepare and run the SQL through a Context, and let
 * getResult build one bean per row through the ResultSet constructor. An exception is stored on
 * the Context and the method returns null, and Context.doFinally runs after both success and
 * failure. The overloads without a Context use ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class Cardrecordinfo {
	
	/**
	 * These are filled by position from the sixteen selected columns, in this declaration order; a
	 * SQL NULL column leaves its field null.
	 */
	private String code;
	private Integer number;
	private Integer price;
	private Integer rate;
	private Integer pointcard;
	private Integer exchangepoint;
	private String endtime;
	private String creator;
	private String creatime;
	private String auditor;
	private String auditime;
	private Integer status;
	private Integer func;
	private Integer funcparm;
	private Integer used;
	private Integer score;
	
	public Cardrecordinfo() {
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
	public Integer getPrice() {
		return price;
	}
	public void setPrice(Integer p) {
		this.price = p;
	}
	public Integer getRate() {
		return rate;
	}
	public void setRate(Integer r) {
		this.rate = r;
	}
	public Integer getPointcard() {
		return pointcard;
	}
	public void setPointcard(Integer p) {
		this.pointcard = p;
	}
	public Integer getExchangepoint() {
		return exchangepoint;
	}
	public void setExchangepoint(Integer e) {
		this.exchangepoint = e;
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
	public Integer getFuncparm() {
		return funcparm;
	}
	public void setFuncparm(Integer f) {
		this.funcparm = f;
	}
	public Integer getUsed() {
		return used;
	}
	public void setUsed(Integer u) {
		this.used = u;
	}
	public Integer getScore() {
		return score;
	}
	public void setScore(Integer s) {
		this.score = s;
	}
	
	/**
	 * 根据主键查询1条数据
	 * @param id 主键参数
	 * @return 对应数据
	 */
	public static List<Cardrecordinfo> selectitem(Context c,Object id) {
		// Counted under its own key, separate from selectbycode.
		CounterHolder.storage.increment("Cardrecordinfo.selectitem");
		try {
			// The select list is identical to the one in selectbycode; both have to keep this
			// column order because the constructor reads by index.
			PreparedStatement ps = c.prepareStatement("SELECT c.code AS code,c.number AS number,c.price AS price,c.rate AS rate,c.pointcard AS pointcard,c.exchangepoint AS exchangepoint,c.endtime AS endtime,c.creator AS creator,c.creatime AS creatime,c.auditor AS auditor,c.auditime AS auditime,c.status AS status,c.func AS func,c.funcparm AS funcparm,c.used AS used,c.score AS score FROM cardrecord c WHERE c.id = ?");
			ps.setObject(1, id);
			ResultSet rs = ps.executeQuery();
			return getResult(rs);
		} catch(Exception e) {
			// The caller sees null for any error, including a failed cast in the constructor, and
			// an empty list when no row matches.
			c.setException(e);
			return null;
		} finally {
			// This runs after getResult has already consumed every row, and on the error path as
			// well.
			c.doFinally();
		}
	}	
	/**
	 * Same query as above, run on the Context from ApplicationThreadFrameWork.getContext().
	 */
	public static List<Cardrecordinfo> selectitem(Object id) {
		return selectitem(ApplicationThreadFrameWork.getContext(),id);
	}
	
	/**
	 * 根据激活码查询已审核的申请记录数据
	 * @param code 激活码
	 * @return 对应数据
	 */
	public static List<Cardrecordinfo> selectbycode(Context c,Object code) {
		CounterHolder.storage.increment("Cardrecordinfo.selectbycode");
		try {
			// The extra status = 1 filter means a code whose record has any other status returns
			// an empty list.
			PreparedStatement ps = c.prepareStatement("SELECT c.code AS code,c.number AS number,c.price AS price,c.rate AS rate,c.pointcard AS pointcard,c.exchangepoint AS exchangepoint,c.endtime AS endtime,c.creator AS creator,c.creatime AS creatime,c.auditor AS auditor,c.auditime AS auditime,c.status AS status,c.func AS func,c.funcparm AS funcparm,c.used AS used,c.score AS score FROM cardrecord c WHERE c.code = ? and c.status = 1");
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
	public static List<Cardrecordinfo> selectbycode(Object code) {
		return selectbycode(ApplicationThreadFrameWork.getContext(),code);
	}
	
	/**
	 * 获取对应的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public Cardrecordinfo(ResultSet rs) throws Exception {		
		// The indexes track the select list one for one; for example, funcparm is column 14,
		// between func at 13 and used at 15, so inserting a column in the SQL shifts every later
		// index.
		this.code = (String) rs.getObject(1);
		this.number = (Integer) rs.getObject(2);
		this.price = (Integer) rs.getObject(3);
		this.rate = (Integer) rs.getObject(4);
		this.pointcard = (Integer) rs.getObject(5);
		this.exchangepoint = (Integer) rs.getObject(6);
		this.endtime = (String) rs.getObject(7);
		this.creator = (String) rs.getObject(8);
		this.creatime = (String) rs.getObject(9);
		this.auditor = (String) rs.getObject(10);
		this.auditime = (String) rs.getObject(11);
		this.status = (Integer) rs.getObject(12);
		this.func = (Integer) rs.getObject(13);
		this.funcparm = (Integer) rs.getObject(14);
		this.used = (Integer) rs.getObject(15);
		this.score = (Integer) rs.getObject(16);
	}
	
	/**
	 * 获取所有的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public static List<Cardrecordinfo> getResult(ResultSet rs) throws Exception {
		List<Cardrecordinfo> al = new ArrayList<Cardrecordinfo>();
		// One bean per row in result order; no rows gives an empty list.
		while(rs.next()) {
			al.add(new Cardrecordinfo(rs));
		}
		return al;	
	}
}
