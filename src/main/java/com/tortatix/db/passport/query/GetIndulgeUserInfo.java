/*
 * Looks up rows of the indulge table and turns each into an instance holding id, name bytes,
 * idcard and verfied. Each selector bumps a named counter, runs one parameterised SELECT through a
 * Context, and hands the ResultSet to getResult, which builds one object per row through the
 * ResultSet constructor. Any exception is passed to the context instead of being thrown, so the
 * caller gets null. The context's doFinally runs after every attempt. The one-argument overloads
 * take their Context from ApplicationThreadFrameWork.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class GetIndulgeUserInfo
{
	private Integer id;
	private byte[] name;
	private String idcard;
	private Integer verfied;
	
	public GetIndulgeUserInfo()
	{
		
	}
	
	public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

	public byte[] getName() {
        return name;
    }

    public void setName(byte[] name) {
        this.name = name;
    }

	public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

	public Integer getVerfied() {
        return verfied;
    }

    public void setVerfied(Integer verfied) {
        this.verfied = verfied;
    }
    
	/**
	 * Returns the rows whose id equals the argument. If none match it returns an empty list, and
	 * if preparing, executing or mapping fails it returns null.
	 */
	public static List<GetIndulgeUserInfo> selectbyId(Context context, Object id)
	{
	  List<GetIndulgeUserInfo> result = null;
	  // The counter is bumped before the try, so failed calls are counted too.
	  CounterHolder.storage.increment("GetIndulgeUserInfo.selectbyId");
      try
      {
          PreparedStatement ps = context.prepareStatement("SELECT i.id AS id,i.name AS name,i.idcard AS idcard,i.verfied AS verfied FROM indulge i WHERE i.id = ?");
ps.setObject(1, id);
          result = getResult(ps.executeQuery());
      }
	  catch(Exception e)
   	{
   	  context.setException(e);
   	}
	  finally
	  {
	    context.doFinally();
	  }
	  return result;
	}
	
	public static List<GetIndulgeUserInfo> selectbyId(Object id)
	{
	  return selectbyId(ApplicationThreadFrameWork.getContext(), id);
	}
	
	public static List<GetIndulgeUserInfo> selectbyName(Context context, Object name)
	{
	  List<GetIndulgeUserInfo> result = null;
	  CounterHolder.storage.increment("GetIndulgeUserInfo.selectbyName");
      try
      {
          // The subquery is compared with =, so it must yield at most one account id. When several
          // accounts share the name, the database normally rejects the query, the error goes to
          // setException and null is returned. An unknown name matches no rows and gives an empty
          // list.
          PreparedStatement ps = context.prepareStatement("SELECT i.id AS id,i.name AS name,i.idcard AS idcard,i.verfied AS verfied FROM indulge i WHERE i.id = (SELECT id FROM account WHERE name=?)");
ps.setObject(1, name);
          result = getResult(ps.executeQuery());
      }
	  catch(Exception e)
   	{
   	  context.setException(e);
   	}
	  finally
	  {
	    context.doFinally();
	  }
	  return result;
	}
	
	public static List<GetIndulgeUserInfo> selectbyName(Object name)
	{
	  return selectbyName(ApplicationThreadFrameWork.getContext(), name);
	}
	
	public static List<GetIndulgeUserInfo> selectbyIdcard(Context context, Object idcard)
	{
	  List<GetIndulgeUserInfo> result = null;
	  CounterHolder.storage.increment("GetIndulgeUserInfo.selectbyIdcard");
      try
      {
          PreparedStatement ps = context.prepareStatement("SELECT i.id AS id,i.name AS name,i.idcard AS idcard,i.verfied AS verfied FROM indulge i WHERE i.idcard = ?");
ps.setObject(1, idcard);
          result = getResult(ps.executeQuery());
      }
	  catch(Exception e)
   	{
   	  context.setException(e);
   	}
	  finally
	  {
	    context.doFinally();
	  }
	  return result;
	}
	
	public static List<GetIndulgeUserInfo> selectbyIdcard(Object idcard)
	{
	  return selectbyIdcard(ApplicationThreadFrameWork.getContext(), idcard);
	}
    
    /**
	  * 构造函数，通过查询结果集获取值
	  * @param rs 结果集
	  */
	public GetIndulgeUserInfo(ResultSet rs) throws Exception
	{
	    // Columns are read by position, so this order must match the SELECT list of every query
	    // above. Each cast throws ClassCastException if the driver returns another Java type, for
	    // example a Long for id.
	    id = (Integer)rs.getObject(1);
		    name = (byte[])rs.getObject(2);
		    idcard = (String)rs.getObject(3);
		    verfied = (Integer)rs.getObject(4);
		}
	
	  /**
	  * 通过结果集合获取类型的值
	  * @param rs resultset
	  * @return List<GetIndulgeUserInfo>
	  */
	public static List<GetIndulgeUserInfo> getResult(ResultSet rs)throws Exception
	{
	    List<GetIndulgeUserInfo> list = new ArrayList<GetIndulgeUserInfo>();
	    // Each next() moves to one row, which the constructor then reads, so an empty result set
	    // yields an empty list, never null.
	    while(rs.next())
	    {
	        list.add(new GetIndulgeUserInfo(rs));
	    }
	    return list;
	}
}
