/*
 * Loads every matrixnew row for one recordid, ordered by id, into beans that carry the record id,
 * a string id and a binary matrix. The query counts its call in CounterHolder.storage, runs
 * through a Context and maps each row through getResult and the ResultSet constructor. On an error
 * it records the exception on the Context and returns null, and doFinally runs on both paths.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class Downloadmatrix {
	
	private Integer recordid;
	private String id;
	/**
	 * Holds whatever byte array the driver returned for the matrix column, or null for a SQL NULL.
	 */
	private byte[] matrix;
	
	public Downloadmatrix() {
	}
	
	public Integer getRecordid() {
		return recordid;
	}
	public void setRecordid(Integer r) {
		this.recordid = r;
	}
	public String getId() {
		return id;
	}
	public void setId(String i) {
		this.id = i;
	}
	/**
	 * Returns the stored array itself, so writes into it by a caller change this bean's contents.
	 */
	public byte[] getMatrix() {
		return matrix;
	}
	public void setMatrix(byte[] m) {
		this.matrix = m;
	}
	
	/**
	 * 查询所有
	 * @param rid 申请记录编号
	 * @return 对应数据
	 */
	public static List<Downloadmatrix> selectall(Context c,Object rid) {
		CounterHolder.storage.increment("Downloadmatrix.selectall");
		try {
			// Unlike the award and card download queries, this reads a single table with no status
			// check, so rows come back whatever state the record is in.
			PreparedStatement ps = c.prepareStatement("SELECT mn.recordid AS recordid,mn.id AS id,mn.matrix AS matrix FROM matrixnew mn WHERE mn.recordid = ? order by mn.id");
			ps.setObject(1, rid);
			ResultSet rs = ps.executeQuery();
			return getResult(rs);
		} catch(Exception e) {
			// Any error, including a failed cast below, gives null to the caller instead of a
			// partial list.
			c.setException(e);
			return null;
		} finally {
			c.doFinally();
		}
	}	
	public static List<Downloadmatrix> selectall(Object rid) {
		return selectall(ApplicationThreadFrameWork.getContext(),rid);
	}
	
	/**
	 * 获取对应的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public Downloadmatrix(ResultSet rs) throws Exception {		
		this.recordid = (Integer) rs.getObject(1);
		this.id = (String) rs.getObject(2);
		// The matrix column must come back as byte[]; a driver returning another binary type makes
		// this cast fail.
		this.matrix = (byte[]) rs.getObject(3);
	}
	
	/**
	 * 获取所有的bean内容
	 * @param rs 传入的执行结果
	 * @throws Exception
	 */
	public static List<Downloadmatrix> getResult(ResultSet rs) throws Exception {
		List<Downloadmatrix> al = new ArrayList<Downloadmatrix>();
		while(rs.next()) {
			al.add(new Downloadmatrix(rs));
		}
		return al;	
	}
}
