/*
 * Loads the iplimit rows for one uid into beans that hold the uid, three address and mask pairs,
 * and three string settings. selectbyUid counts its call, prepares and runs the query through a
 * Context, and passes the ResultSet to getResult, which builds one bean per row with the ResultSet
 * constructor. An exception is recorded on the Context and returned as null, and Context.doFinally
 * runs after both outcomes. The one-argument overload takes its Context from
 * ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class GetIPLimit {
	
	/**
	 * The addresses are typed Integer and the masks String, each pair numbered 1 to 3; the
	 * constructor sets them by column position in this declaration order.
	 */
	private Integer uid;
	private Integer ipaddr1;
	private String ipmask1;
	private Integer ipaddr2;
	private String ipmask2;
	private Integer ipaddr3;
	private String ipmask3;
	private String enable;
	private String lockstatus;
	private String autolock;
	
	public GetIPLimit() {
	}
	
	public Integer getUid() {
		return uid;
	}
	public void setUid(Integer u) {
		this.uid = u;
	}
	public Integer getIpaddr1() {
		return ipaddr1;
	}
	public void setIpaddr1(Integer i) {
		this.ipaddr1 = i;
	}
	public String getIpmask1() {
		return ipmask1;
	}
	public void setIpmask1(String i) {
		this.ipmask1 = i;
	}
	public Integer getIpaddr2() {
		return ipaddr2;
	}
	public void setIpaddr2(Integer i) {
		this.ipaddr2 = i;
	}
	public String getIpmask2() {
		return ipmask2;
	}
	public void setIpmask2(String i) {
		this.ipmask2 = i;
	}
	public Integer getIpaddr3() {
		return ipaddr3;
	}
	public void setIpaddr3(Integer i) {
		this.ipaddr3 = i;
	}
	public String getIpmask3() {
		return ipmask3;
	}
	public void setIpmask3(String i) {
		this.ipmask3 = i;
	}
	public String getEnable() {
		return enable;
	}
	public void setEnable(String e) {
		this.enable = e;
	}
	public String getLockstatus() {
		return lockstatus;
	}
	public void setLockstatus(String l) {
		this.lockstatus = l;
	}
	public String getAutolock() {
		return autolock;
	}
	public void setAutolock(String a) {
		this.autolock = a;
	}
	
	/**
	 * 根据UID查询数据
	 * @param id 用户UID
	 * @return 对应数据
	 */
	public static List<GetIPLimit> selectbyUid(Context c,Object id) {
		CounterHolder.storage.increment("GetIPLimit.selectbyUid");
		try {
			// Every row with this uid is returned, so a uid with several rows yields several
			// beans.
			PreparedStatement ps = c.prepareStatement("SELECT i.uid AS uid,i.ipaddr1 AS ipaddr1,i.ipmask1 AS ipmask1,i.ipaddr2 AS ipaddr2,i.ipmask2 AS ipmask2,i.ipaddr3 AS ipaddr3,i.ipmask3 AS ipmask3,i.enable AS enable,i.lockstatus AS lockstatus,i.autolock AS autolock FROM iplimit i WHERE i.uid = ?");
			ps.setObject(1, id);
			ResultSet rs = ps.executeQuery();
			return getResult(rs);
		} catch(Exception e) {
			// A null return means the lookup failed, whereas a uid with no rows gives an empty
			// list.
			c.setException(e);
			return null;
		} finally {
			// This runs after getResult has finished reading, so the beans are complete before the
			// Context cleans up.
			c.doFinally();
		}
	}	
	/**
	 * Same lookup, run on the Context from ApplicationThreadFrameWork.getContext().
	 */
	public static List<GetIPLimit> selectbyUid(Object id) {
		return selectbyUid(ApplicationThreadFrameWork.getContext(),id);
	}
	
	/**
	 * 获取对应的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public GetIPLimit(ResultSet rs) throws Exception {		
		// The ten indexes must follow the select list; the pairs alternate, so address 2 is column
		// 4 and mask 2 is column 5, and a type other than the cast throws, which makes selectbyUid
		// return null.
		this.uid = (Integer) rs.getObject(1);
		this.ipaddr1 = (Integer) rs.getObject(2);
		this.ipmask1 = (String) rs.getObject(3);
		this.ipaddr2 = (Integer) rs.getObject(4);
		this.ipmask2 = (String) rs.getObject(5);
		this.ipaddr3 = (Integer) rs.getObject(6);
		this.ipmask3 = (String) rs.getObject(7);
		this.enable = (String) rs.getObject(8);
		this.lockstatus = (String) rs.getObject(9);
		this.autolock = (String) rs.getObject(10);
	}
	
	/**
	 * 获取所有的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public static List<GetIPLimit> getResult(ResultSet rs) throws Exception {
		List<GetIPLimit> al = new ArrayList<GetIPLimit>();
		// Builds one bean per row in result order and stops when next() returns false.
		while(rs.next()) {
			al.add(new GetIPLimit(rs));
		}
		return al;	
	}
}
