/*
 * Fetches the number values from cardnew for one record id, joined to cardrecord and kept only
 * while that record's status is 0, sorted by number. The query counts its call, runs through a
 * Context and maps each row into a single-field bean through getResult. On an error it stores the
 * exception on the Context and returns null, and doFinally always runs.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class Downloadcard {
	
	private String number;
	
	public Downloadcard() {
	}
	
	public String getNumber() {
		return number;
	}
	public void setNumber(String n) {
		this.number = n;
	}
	
	/**
	 * 查询所有激活码
	 * @param rid 申请记录编号
	 * @return 对应数据
	 */
	public static List<Downloadcard> selectall(Context c,Object rid) {
		CounterHolder.storage.increment("Downloadcard.selectall");
		try {
			// Rows are sorted by cn.number as the database compares that column; a rid whose
			// cardrecord row is missing or has a status other than 0 gives an empty list.
			PreparedStatement ps = c.prepareStatement("SELECT cn.number AS number FROM cardnew cn,cardrecord cr WHERE cn.rid = ? AND cn.rid = cr.id AND cr.status = 0 ORDER BY cn.number");
			ps.setObject(1, rid);
			ResultSet rs = ps.executeQuery();
			return getResult(rs);
		} catch(Exception e) {
			// null means failure, which is different from the empty list returned when nothing
			// matches.
			c.setException(e);
			return null;
		} finally {
			c.doFinally();
		}
	}	
	public static List<Downloadcard> selectall(Object rid) {
		return selectall(ApplicationThreadFrameWork.getContext(),rid);
	}
	
	/**
	 * 获取对应的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public Downloadcard(ResultSet rs) throws Exception {		
		// Column 1 must arrive as a String; any other type fails the cast and selectall returns
		// null.
		this.number = (String) rs.getObject(1);
	}
	
	/**
	 * 获取所有的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public static List<Downloadcard> getResult(ResultSet rs) throws Exception {
		List<Downloadcard> al = new ArrayList<Downloadcard>();
		while(rs.next()) {
			al.add(new Downloadcard(rs));
		}
		return al;	
	}
}
