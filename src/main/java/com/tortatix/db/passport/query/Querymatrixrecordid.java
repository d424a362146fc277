/*
 * Looks up the id of matrixrecord rows with a given code and returns each as a Querymatrixrecordid
 * holding only that id. selectid counts the call, binds the code through the Context and maps the
 * rows with getResult. An exception goes to context.setException and yields null, and
 * context.doFinally runs either way.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class Querymatrixrecordid
{
	public Querymatrixrecordid(){
	}
	private Integer id;

	public Integer getId(){
		return this.id;
	}
	public void setId(Integer param){
		this.id=param;
	}
	public static List<Querymatrixrecordid> selectid(Context context, Object code){
		CounterHolder.storage.increment("Querymatrixrecordid.selectid");
		PreparedStatement pstmt = null;
		try{
			// Unlike Matrixrecordinfo.selectbycode, there is no status filter, so records of every
			// status are returned. The ids returned are the same values that
			// Matrixrecordinfo.selectitem filters on.
			pstmt = context.prepareStatement("SELECT m.id AS id FROM matrixrecord m WHERE m.code = ?");
			pstmt.setObject(1, code);
			return Querymatrixrecordid.getResult(pstmt.executeQuery());
		}catch(Exception e){
			context.setException( e );
			return null;
		}finally{
			context.doFinally();
		}
	}
	public static List<Querymatrixrecordid> selectid(Object code){
		return Querymatrixrecordid.selectid(ApplicationThreadFrameWork.getContext(),code);
	}
	public Querymatrixrecordid(ResultSet rs)throws Exception{
		this.id = (Integer)rs.getObject(1);
	}
	public static List<Querymatrixrecordid> getResult(ResultSet rs)throws Exception{
		List<Querymatrixrecordid> result = new ArrayList<Querymatrixrecordid>();
		while(rs.next()){
			result.add(new Querymatrixrecordid(rs));
		}
		return result;
	}

}
