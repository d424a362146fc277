/*
 * Lists ids from the cardrecord table: all of them, only those with status 0, or only those with
 * status 1, with the largest id first in each case. Each query counts its call, runs through a
 * Context and maps the rows through getResult into beans that hold only the id. On an error it
 * records the exception on the Context and returns null, and doFinally runs either way. Each query
 * also has an overload that takes the Context from ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class Cardrecordids {
	
	private Integer id;
	
	public Cardrecordids() {
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer i) {
		this.id = i;
	}
	
	/**
	 * 查询所有申请记录编号记录
	 * @return 对应数据
	 */
	public static List<Cardrecordids> selectall(Context c) {
		CounterHolder.storage.increment("Cardrecordids.selectall");
		try {
			// ORDER BY c.id DESC returns the highest id first; for example, ids 3, 7 and 5 come
			// back as 7, 5, 3.
			PreparedStatement ps = c.prepareStatement("SELECT c.id AS id FROM cardrecord c ORDER BY c.id DESC");		
			ResultSet rs = ps.executeQuery();
			return getResult(rs);
		} catch(Exception e) {
			// A null return means failure; an empty table gives an empty list instead.
			c.setException(e);
			return null;
		} finally {
			c.doFinally();
		}
	}	
	public static List<Cardrecordids> selectall() {
		return selectall(ApplicationThreadFrameWork.getContext());
	}
	
	/**
	 * 查询所有未审核申请记录编号记录
	 * @return 对应数据
	 */
	public static List<Cardrecordids> selectnew(Context c) {
		CounterHolder.storage.increment("Cardrecordids.selectnew");
		try {
			// Rows whose status is neither 0 nor 1 appear only in selectall, never here or in
			// selectaudited.
			PreparedStatement ps = c.prepareStatement("SELECT c.id AS id FROM cardrecord c WHERE c.status = 0 ORDER BY c.id DESC");		
			ResultSet rs = ps.executeQuery();
			return getResult(rs);
		} catch(Exception e) {
			c.setException(e);
			return null;
		} finally {
			c.doFinally();
		}
	}	
	public static List<Cardrecordids> selectnew() {
		return selectnew(ApplicationThreadFrameWork.getContext());
	}	
	
	/**
	 * 查询所有已审核申请记录编号记录
	 * @return 对应数据
	 */
	public static List<Cardrecordids> selectaudited(Context c) {
		CounterHolder.storage.increment("Cardrecordids.selectaudited");
		try {
			PreparedStatement ps = c.prepareStatement("SELECT c.id AS id FROM cardrecord c WHERE c.status = 1 ORDER BY c.id DESC");		
			ResultSet rs = ps.executeQuery();
			return getResult(rs);
		} catch(Exception e) {
			c.setException(e);
			return null;
		} finally {
			c.doFinally();
		}
	}	
	public static List<Cardrecordids> selectaudited() {
		return selectaudited(ApplicationThreadFrameWork.getContext());
	}	
	
	/**
	 * 获取对应的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public Cardrecordids(ResultSet rs) throws Exception {		
		// Column 1 must arrive as an Integer; any other numeric type fails the cast, and the
		// calling query then returns null.
		this.id = (Integer) rs.getObject(1);
	}
	
	/**
	 * 获取所有的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public static List<Cardrecordids> getResult(ResultSet rs) throws Exception {
		List<Cardrecordids> al = new ArrayList<Cardrecordids>();
		while(rs.next()) {
			al.add(new Cardrecordids(rs));
		}
		return al;	
	}
}
