/*
 * Fetches matrixnew rows with a given id and returns each as a Querynewmatrix carrying its
 * recordid, id and binary matrix. selectid counts the call, binds the id through the Context and
 * maps the ResultSet with getResult. getResult builds one object per row through the positional
 * constructor. Any exception is passed to context.setException and gives a null return instead of
 * a list, and context.doFinally runs afterwards in both cases.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class Querynewmatrix
{
	public Querynewmatrix(){
	}
	private Integer recordid;
	private String id;
	private byte[] matrix;

	public Integer getRecordid(){
		return this.recordid;
	}
	public void setRecordid(Integer param){
		this.recordid=param;
	}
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
	public static List<Querynewmatrix> selectid(Context context, Object id){
		CounterHolder.storage.increment("Querynewmatrix.selectid");
		PreparedStatement pstmt = null;
		try{
			pstmt = context.prepareStatement("SELECT mn.recordid AS recordid,mn.id AS id,mn.matrix AS matrix FROM matrixnew mn WHERE mn.id = ? ");
			pstmt.setObject(1, id);
			return Querynewmatrix.getResult(pstmt.executeQuery());
		}catch(Exception e){
			context.setException( e );
			return null;
		}finally{
			context.doFinally();
		}
	}
	public static List<Querynewmatrix> selectid(Object id){
		return Querynewmatrix.selectid(ApplicationThreadFrameWork.getContext(),id);
	}
	/**
	 * Reads columns 1 to 3 in the SELECT order. recordid must map to Integer and matrix to byte[],
	 * or the cast throws and selectid returns null.
	 */
	public Querynewmatrix(ResultSet rs)throws Exception{
		this.recordid = (Integer)rs.getObject(1);
		this.id = (String)rs.getObject(2);
		this.matrix = (byte[])rs.getObject(3);
	}
	public static List<Querynewmatrix> getResult(ResultSet rs)throws Exception{
		List<Querynewmatrix> result = new ArrayList<Querynewmatrix>();
		while(rs.next()){
			result.add(new Querynewmatrix(rs));
		}
		return result;
	}

}
