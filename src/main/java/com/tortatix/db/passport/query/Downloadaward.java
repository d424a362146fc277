/*
 * Fetches the number values from awardnew for one record id, joined to awardrecord and kept only
 * while that record's status is 0. The query counts its call, runs through a Context and maps each
 * row into a single-field bean through getResult. On an error it stores the exception on the
 * Context and returns null, and doFinally always runs.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class Downloadaward {
	
	private String number;
	
	public Downloadaward() {
	}
	
	public String getNumber() {
		return number;
	}
	public void setNumber(String n) {
		this.number = n;
	}
	
	/**
	 * 查询所有领奖号
	 * @param rid 申请记录编号
	 * @return 对应数据
	 */
	public static List<Downloadaward> selectall(Context c,Object rid) {
		CounterHolder.storage.increment("Downloadaward.selectall");
		try {
			// There is no ORDER BY, so row order is whatever the database returns; a rid whose
			// awardrecord row is missing or has a status other than 0 gives an empty list.
			PreparedStatement ps = c.prepareStatement("SELECT cn.number AS number FROM awardnew cn,awardrecord cr WHERE cn.rid = ? AND cn.rid = cr.id AND cr.status = 0");
			ps.setObject(1, rid);
			ResultSet rs = ps.executeQuery();
			return getResult(rs);
		} catch(Exception e) {
			// null means the query failed, which callers must tell apart from an empty list.
			c.setException(e);
			return null;
		} finally {
			c.doFinally();
		}
	}	
	public static List<Downloadaward> selectall(Object rid) {
		return selectall(ApplicationThreadFrameWork.getContext(),rid);
	}
	
	/**
	 * 获取对应的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public Downloadaward(ResultSet rs) throws Exception {		
		// Column 1 must come back as a String, otherwise the cast fails and selectall returns
		// null.
		this.number = (String) rs.getObject(1);
	}
	
	/**
	 * 获取所有的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public static List<Downloadaward> getResult(ResultSet rs) throws Exception {
		List<Downloadaward> al = new ArrayList<Downloadaward>();
		while(rs.next()) {
			al.add(new Downloadaward(rs));
		}
		return al;	
	}
}
